/*
 * Two boxed counts, cold_food and hot_food, that stay null until set.
 */
package cn.syviro.eightplates.userapp.model.feast;

public class RecommendDish {
    public Integer cold_food;
    public Integer hot_food;
}
