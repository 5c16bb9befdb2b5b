/*
 * Named, tagged group of Son children; sonSize is stored as given and is never computed from
 * sonList.
 */
package cn.syviro.eightplates.userapp.model.feast;

import com.google.gson.annotations.Expose;

import java.util.List;

public class Diction {
    @Expose
    public String tag;
    @Expose
    public int sonSize;
    @Expose
    public int id;
    @Expose
    public String name;
    @Expose
    public List<Son> sonList;
}
