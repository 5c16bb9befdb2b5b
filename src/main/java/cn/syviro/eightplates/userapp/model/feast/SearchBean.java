/*
 * Carries a single boxed type value, marked with @Expose for Gson.
 */
package cn.syviro.eightplates.userapp.model.feast;

import com.google.gson.annotations.Expose;

public class SearchBean {

    @Expose
    public Integer type;
}
