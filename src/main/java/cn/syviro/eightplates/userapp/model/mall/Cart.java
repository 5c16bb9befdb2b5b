/*
 * One shopping-cart entry with display data, good and tag ids, price as text and a selected flag,
 * filled by Gson from its exposed fields.
 */
package cn.syviro.eightplates.userapp.model.mall;

import cn.syviro.eightplates.library.BaseResp;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Cart extends BaseResp implements Serializable {

    @Expose
    public String imageUrl;

    @Expose
    public String name;

    /**
     * 数量
     */
    @Expose
    public int mNumber;

    @Expose
    public int id;

    @Expose
    public String tagName;

    @Expose
    public int tagId;

    @Expose
    public int goodId;

    /**
     * The price arrives as a string here, unlike the double used in MallDetail.
     */
    @Expose
    public String price;

    @Expose
    public int num;

    @Expose
    public boolean selected;

}
