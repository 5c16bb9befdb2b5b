/*
 * Holds isFollow as a boxed Integer, so a missing value stays null.
 */
package cn.syviro.eightplates.userapp.model.feast;

import com.google.gson.annotations.Expose;

/**
 * 关注模型
 */
public class Follow {
    @Expose
    public Integer isFollow;
}
