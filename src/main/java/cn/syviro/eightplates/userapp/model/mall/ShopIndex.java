/*
 * One category block of the shop index, with the category id and name, a size and the goods shown
 * under it. Each good carries a float price and an index image.
 */
package cn.syviro.eightplates.userapp.model.mall;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ShopIndex {

    @Expose
    public int cateId;

    @Expose
    public String cateName;

    @Expose
    public int size;

    @Expose
    public List<ShopGood> goodList;

    public static class ShopGood {

        @Expose
        public int id;

        @Expose
        public float price;

        @Expose
        public String indexImg;

        @Expose
        public int goodSize;
    }

}
