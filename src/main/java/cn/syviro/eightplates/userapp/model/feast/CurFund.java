/*
 * Pairs a fractional fundsCur amount with a whole-number stampCur count.
 */
package cn.syviro.eightplates.userapp.model.feast;

import com.google.gson.annotations.Expose;

/**
 * 当前基金模型
 */
public class CurFund {

    @Expose
    public double fundsCur;
    @Expose
    public int stampCur;
}
