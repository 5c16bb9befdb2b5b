/*
 * Tag made of a type string and a display name.
 */
package cn.syviro.eightplates.userapp.model.feast;

import com.google.gson.annotations.Expose;

public class CookTag {
    @Expose
    public String type;
    @Expose
    public String name;
}
