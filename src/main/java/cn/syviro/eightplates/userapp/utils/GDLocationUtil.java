/*
 * Gets a device location from the AMap client and caches the first non-null fix in a static field.
 * getLocation answers from that cache when it holds a fix. Otherwise getCurrentLocation builds a
 * fresh high-accuracy client, starts it, and stops it after the first non-null fix, which it
 * caches for later calls. destroy releases the current client.
 */
package cn.syviro.eightplates.userapp.utils;

import android.content.Context;

import cn.syviro.eightplates.userapp.UserApp;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

public class GDLocationUtil {
    private static AMapLocationClient mlocationClient;
    private static AMapLocation sLocation;

    private static void init() {
        // Built on the application context rather than the caller's context.
        mlocationClient = new AMapLocationClient(UserApp.getAppContext());
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
    }

    public static void getLocation(MyLocationListener listener,Context context){
        if (sLocation==null){
            getCurrentLocation(listener);
        }else {
            listener.result(sLocation);
        }
    }

    public static void getCurrentLocation(final MyLocationListener listener) {
        // Each call builds a new client and replaces the stored one.
        init();
        if (mlocationClient == null) return;
        // The listener stops this local client, so a later call that replaces the static field
        // does not change which client gets stopped.
        final AMapLocationClient client = mlocationClient;
        //设置定位监听
        mlocationClient.setLocationListener(location -> {
            if (location != null) {
                client.stopLocation();
                client.stopAssistantLocation();

                sLocation = location;
                listener.result(location);
            } else {
                // A null location is passed on and nothing is cached, so the next getLocation
                // starts a new request.
                listener.result(null);
            }
        });
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * 销毁定位客户端
     */
    public static void destroy() {
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    public interface MyLocationListener {
        void result(AMapLocation location);
    }

    /**
     * A MyLocationListener that is told only of non-null fixes.
     */
    public interface OnLocationListener extends MyLocationListener {
        void onSuccess(AMapLocation location);

        @Override
        default void result(AMapLocation location) {
            if (location != null) {
                onSuccess(location);
            }
        }
    }
}
