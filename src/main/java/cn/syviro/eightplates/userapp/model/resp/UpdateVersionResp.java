/*
 * Gson answer that carries the newest version code inside data.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;

import com.google.gson.annotations.Expose;

/**
 * Latest app version from /app/android/client; getVersionCode is 0 when data is missing.
 */
public class UpdateVersionResp extends BaseResp {
    @Expose
    public Data data;

    /**
     * Callers can compare this with the installed code without checking data for null.
     */
    public int getVersionCode() {
        return data == null ? 0 : data.versionCode;
    }

    public static class Data {
        @Expose
        public int versionCode;
    }
}
