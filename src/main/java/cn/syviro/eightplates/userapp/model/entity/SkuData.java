/*
 * Gson model pairing an attribute id and name with the Sku options that belong to it.
 */
package cn.syviro.eightplates.userapp.model.entity;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A cook attribute (e.g. taste) with its selectable options.
 */
public class SkuData {
    @Expose
    public int id;
    @Expose
    public String extensionName;
    @Expose
    public List<Sku> skuList;
}
