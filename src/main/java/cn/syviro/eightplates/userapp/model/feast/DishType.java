/*
 * Mutable dish category row; dishCount starts at 0 while id and number start null.
 */
package cn.syviro.eightplates.userapp.model.feast;

public class DishType {

    public Integer id;
    public String name;
    public int isSelect;
    public int count;
    public Integer number;
    public Integer dishCount = 0;
}
