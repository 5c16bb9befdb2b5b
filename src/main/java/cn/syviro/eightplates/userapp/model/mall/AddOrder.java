/*
 * Request body for placing an order: a list of items, each naming a good, a quantity and a tag.
 */
package cn.syviro.eightplates.userapp.model.mall;

import com.google.gson.annotations.Expose;

import java.util.List;

public class AddOrder {

    public List<Orders> goodsInfo;

    public static class Orders {

        @Expose
        public int goodId;

        @Expose
        public int num;

        @Expose
        public int tagId;
    }

}
