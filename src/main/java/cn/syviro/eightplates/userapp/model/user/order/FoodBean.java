/*
 * Plain record of a food item's id, name, image URL, quantity and price, with the price held as a
 * String.
 */
package cn.syviro.eightplates.userapp.model.user.order;

public class FoodBean {

    public String price;
    public int id;
    public int num;
    public String name;
    public String image_url;
}
