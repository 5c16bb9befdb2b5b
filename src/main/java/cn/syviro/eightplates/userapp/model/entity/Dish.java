/*
 * Serializable model of one orderable line; Gson fills it and screens pass it along. toString
 * prints only id, name, price, count and type.
 */
package cn.syviro.eightplates.userapp.model.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A dish, wine or package line (type 1, 2 or 3); the same instance is edited in place by the
 * ordering screens, so equality stays identity.
 */
public class Dish implements Serializable {
    @Expose
    public Long id;
    @Expose
    public String name;
    @Expose
    public String imageUrl;
    @Expose
    public double price;
    @Expose
    public int count;
    @Expose
    public int type;
    @Expose
    public int category_id;
    @Expose
    public String categoryName;
    @Expose
    public Long companyId;
    @Expose
    public String description;
    @Expose
    public int position;
    @Expose
    public boolean bSelect;
    @Expose
    public int stock;
    /**
     * A boxed Double, so it is null when the answer has no refund price, unlike the primitive
     * price, which defaults to 0.
     */
    @Expose
    public Double refund_price;
    @Expose
    public long systemtime;
    @Expose
    public String typeNmae;

    public double getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public void setTypeNmae(String typeNmae) {
        this.typeNmae = typeNmae;
    }

    @Override
    public String toString() {
        return "Dish{id=" + id + ", name=" + name + ", price=" + price + ", count=" + count + ", type=" + type + "}";
    }
}
