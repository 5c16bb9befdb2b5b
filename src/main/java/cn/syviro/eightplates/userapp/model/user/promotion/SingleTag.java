/*
 * Pairs a display tag text with a url string; ApplyPromoterContract's View receives a list of
 * these.
 */
package cn.syviro.eightplates.userapp.model.user.promotion;

public class SingleTag {

    /**
     * tag : 您以前分享过一次公众号此时分享我们会给您相对应的邀请码
     * url :
     */

    public String tag;
    public String url;
}
