/*
 * One dish category: its name, the Dish list, and three counts stored as sent rather than derived
 * from modelList.
 */
package cn.syviro.eightplates.userapp.model.feast;

import cn.syviro.eightplates.userapp.model.entity.Dish;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 菜品模型
 */
public class DishData {
    @Expose
    public int food_num;
    @Expose
    public int food_size;
    @Expose
    public int least_food_num;
    @Expose
    public List<Dish> modelList;
    @Expose
    public String category_name;
}
