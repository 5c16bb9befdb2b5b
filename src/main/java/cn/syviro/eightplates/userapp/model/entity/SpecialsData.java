/*
 * Gson model of one offer; its toString prints the image field and then every dish through
 * Dish.toString.
 */
package cn.syviro.eightplates.userapp.model.entity;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A special offer of a package: its banner image and its dishes.
 */
public class SpecialsData {
    @Expose
    public List<Dish> typeList;
    @Expose
    public String acteimage;

    @Override
    public String toString() {
        return "SpecialsData{acteimage=" + acteimage + ", typeList=" + typeList + "}";
    }
}
