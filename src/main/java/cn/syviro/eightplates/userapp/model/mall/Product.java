/*
 * A good as listed in the mall, with images, name, note, sales count, stock and price; postType is
 * a string here, unlike the int in MallDetail.
 */
package cn.syviro.eightplates.userapp.model.mall;

import com.google.gson.annotations.Expose;

public class Product {

    @Expose
    public int id;

    @Expose
    public String imageUrl;

    @Expose
    public String logo;

    @Expose
    public String name;

    @Expose
    public String note;

    @Expose
    public int buyNumber;

    @Expose
    public String postType;

    @Expose
    public double price;

    @Expose
    public int stock;

    @Expose
    public int location;
}
