/*
 * Child entry of a Diction; id, value and order carry @Expose, but image and select do not.
 */
package cn.syviro.eightplates.userapp.model.feast;

import com.google.gson.annotations.Expose;

public class Son {
    @Expose
    public int id;
    @Expose
    public String value;
    @Expose
    public int order;
    public String image;
    public int select;

}
