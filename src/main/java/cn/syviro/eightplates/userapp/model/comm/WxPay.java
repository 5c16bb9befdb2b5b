/*
 * Gson model of WeChat Pay request parameters. Each field name matches its JSON key, except for
 * the one renamed below.
 */
package cn.syviro.eightplates.userapp.model.comm;

import com.google.gson.annotations.SerializedName;

public class WxPay {
    public String timestamp;
    public String appid;
    public String sign;
    public String partnerid;
    public String prepayid;
    /**
     * package is a Java keyword, so the JSON key "package" is mapped onto packages.
     */
    @SerializedName("package")
    public String packages;
    public String noncestr;

    @Override
    public String toString() {
        // Prints every field except packages.
        return "WxPay{" +
                "timestamp='" + timestamp + '\'' +
                ", appid='" + appid + '\'' +
                ", sign='" + sign + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                '}';
    }
}
