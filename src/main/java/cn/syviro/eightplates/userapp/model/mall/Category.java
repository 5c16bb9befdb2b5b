/*
 * A product category with its id, display name and image.
 */
package cn.syviro.eightplates.userapp.model.mall;

import com.google.gson.annotations.Expose;

public class Category {

    @Expose
    public int id;

    @Expose
    public String name;

    @Expose
    public String cateImage;
}
