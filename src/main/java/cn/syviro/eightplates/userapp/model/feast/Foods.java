/*
 * Serializable food item reduced to an id and the sname string.
 */
package cn.syviro.eightplates.userapp.model.feast;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Foods implements Serializable {
    @Expose
    public Long id;
    @Expose
    public String sname;
   
}
