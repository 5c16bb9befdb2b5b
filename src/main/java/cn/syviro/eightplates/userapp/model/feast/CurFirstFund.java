/*
 * Wraps one int flag, isfrist, which reads 0 when the key is absent.
 */
package cn.syviro.eightplates.userapp.model.feast;

import com.google.gson.annotations.Expose;

public class CurFirstFund {
    @Expose
    public int isfrist;
}
