/*
 * Response holding the cart as data.list of Cart entries; each Cart itself also extends BaseResp.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.mall.Cart;

import com.google.gson.annotations.Expose;

import java.util.List;

public class CartResp extends BaseResp {

    @Expose
    public CartRe data;

    public static class CartRe {

        @Expose
        public List<Cart> list;
    }
}
