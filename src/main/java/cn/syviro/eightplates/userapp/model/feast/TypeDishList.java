/*
 * Group of Dish entries under one type, with typeName, boxed typeId, and a typeNumber stored as
 * sent rather than counted from typeList.
 */
package cn.syviro.eightplates.userapp.model.feast;

import cn.syviro.eightplates.userapp.model.entity.Dish;

import com.google.gson.annotations.Expose;

import java.util.List;

public class TypeDishList {
    @Expose
    public String typeName;
    @Expose
    public Integer typeId;
    @Expose
    public Integer typeNumber;
    @Expose
    public List<Dish> typeList;
    
}
