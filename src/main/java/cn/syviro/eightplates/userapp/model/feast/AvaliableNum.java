/*
 * Holds a single count, num, filled from JSON by Gson.
 */
package cn.syviro.eightplates.userapp.model.feast;

import com.google.gson.annotations.Expose;

public class AvaliableNum {
    @Expose
    public int num;
}
