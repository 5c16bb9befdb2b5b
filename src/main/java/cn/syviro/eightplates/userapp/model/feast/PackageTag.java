/*
 * Type and display-name pair, used as the element of PackageDetails.tagList.
 */
package cn.syviro.eightplates.userapp.model.feast;

import com.google.gson.annotations.Expose;

public class PackageTag {
    @Expose
    public String type;
    @Expose
    public String name;
}
