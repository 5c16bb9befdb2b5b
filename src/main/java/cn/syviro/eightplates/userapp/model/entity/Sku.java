/*
 * Gson model of one selectable option; id and select_name come from the server, and every field is
 * marked @Expose.
 */
package cn.syviro.eightplates.userapp.model.entity;

import com.google.gson.annotations.Expose;

/**
 * One option of a cook attribute; extension_fid is set by the app to the owning SkuData id before
 * the selection is uploaded.
 */
public class Sku {
    @Expose
    public int id;
    @Expose
    public String select_name;
    @Expose
    public int extension_fid;
}
