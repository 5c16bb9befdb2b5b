/*
 * Serializable child value with an id, text, sort order and a checked flag.
 */
package cn.syviro.eightplates.userapp.model.comm;

import java.io.Serializable;

public class SubDicBean implements Serializable{
    public int id;
    public String value;
    public int order;

    public boolean isChecked;



}
