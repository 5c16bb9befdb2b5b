/*
 * Plain holder combining a category name, a selection flag, a Dish and an int type, with no logic.
 */
package cn.syviro.eightplates.userapp.model;

import cn.syviro.eightplates.userapp.model.entity.Dish;

public class DishCategoryBean {
    public String categoryName;
    public boolean selected;
    public Dish dish;
    public int type;
}
