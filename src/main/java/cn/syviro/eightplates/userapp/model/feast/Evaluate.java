/*
 * Review with author name, avatar, star score, text and images; uid identifies the author and
 * createTime is a Long.
 */
package cn.syviro.eightplates.userapp.model.feast;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 评价模型
 */
public class Evaluate {
    @Expose
    public Long id;
    @Expose
    public String userName;
    @Expose
    public String avatar;
    @Expose
    public Integer star;
    @Expose
    public String text;
    @Expose
    public Long uid;
    @Expose
    public Long createTime;
    @Expose
    public List<String> imageList;

}
