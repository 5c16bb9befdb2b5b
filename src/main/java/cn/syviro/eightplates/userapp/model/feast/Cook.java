/*
 * Cook profile with id, name, avatar, star rating, list of strengths and a story. It is
 * Serializable, so goodAt must hold a serializable list for Java serialization to succeed.
 */
package cn.syviro.eightplates.userapp.model.feast;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class Cook implements Serializable {
    @Expose
    public Long id;
    @Expose
    public String name;
    @Expose
    public String avatar;
    @Expose
    public Integer star;
    @Expose
    public List<String> goodAt;
    @Expose
    public String story;
}
