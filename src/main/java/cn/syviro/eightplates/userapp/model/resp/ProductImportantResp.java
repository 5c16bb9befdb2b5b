/*
 * Response wrapper whose data splits products into a top list and a mid list, each paired with its
 * own int count.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.mall.Product;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ProductImportantResp extends BaseResp{
    @Expose
    public ProductImportant data;

    public static class ProductImportant {
        /**
         * Counts are taken from the reply as given; nothing here checks them against the list
         * sizes.
         */
        @Expose
        public int midCount;
        @Expose
        public List<Product> midList;
        @Expose
        public int topCount;
        @Expose
        public List<Product> topList;
    }
}
