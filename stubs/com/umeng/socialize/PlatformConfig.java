// Stand-in for Umeng share (not served by Maven Central): there is no share service, so the WeChat keys are not used.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String id, String secret) {
    }
}
