// Stand-in for AMap location (not served by Maven Central): reports one fixed point given by system properties.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

/**
 * startLocation reports one fix on the main thread, taken from the system properties amap.lat, amap.lng, amap.district,
 * amap.street, amap.streetNum, amap.aoiName and amap.floor (defaults: Xinjiekou, Nanjing). As on a device, the fix comes
 * after the screen has drawn its next frame.
 */
public class AMapLocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    /**
     * The option is ignored in this stub, so interval and one-shot settings change nothing, while
     * the real client applies them.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * This stub posts one fix per call, unlike the real client, which by default keeps reporting
     * about every two seconds until stopped.
     */
    public void startLocation() {
        started = true;
        main.post(() -> Choreographer.getInstance().postFrameCallback(frame -> main.post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(new AMapLocation(
                        Double.parseDouble(System.getProperty("amap.lat", "32.0416")),
                        Double.parseDouble(System.getProperty("amap.lng", "118.7838")),
                        System.getProperty("amap.district", "秦淮区"),
                        System.getProperty("amap.street", "中山南路"),
                        System.getProperty("amap.streetNum", "1号"),
                        System.getProperty("amap.aoiName", "新街口"),
                        System.getProperty("amap.floor", "")));
            }
        })));
    }

    public void stopLocation() {
        started = false;
    }

    /** There is no assistant (web view) location here. */
    public void stopAssistantLocation() {
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
