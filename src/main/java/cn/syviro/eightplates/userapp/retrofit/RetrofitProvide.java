/*
 * Builds one shared OkHttpClient lazily, with 20 second timeouts and an interceptor that runs on
 * every request. The interceptor adds the current login token and a per-install id stored in
 * shared preferences. It then checks the backend property and, when that is set, rewrites the
 * request's scheme, host and port.
 */
package cn.syviro.eightplates.userapp.retrofit;

import android.content.Context;
import android.text.TextUtils;

import cn.syviro.eightplates.userapp.UserApp;
import cn.syviro.eightplates.userapp.data.local.LoginManager;

import com.code19.library.SPUtils;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The one OkHttp client of both services. Every request carries the login token and this
 * install's device id. While the system property eightplates.backend is set (e.g.
 * http://127.0.0.1:8089) every request goes to that server instead of the hosts in the code.
 */
public class RetrofitProvide {

    public static final String BACKEND_PROPERTY = "eightplates.backend";
    private static final String UDID_KEY = "udid";

    private OkHttpClient mOkHttpClient;

    /**
     * Synchronized so that callers arriving at the same time build only one client.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        // The token and the property are read on each request, so a new login or a
                        // changed property takes effect without rebuilding the client.
                        Request.Builder request = chain.request().newBuilder()
                                .header("token", LoginManager.getToken())
                                .header("UDID", getUdid(UserApp.getAppContext()));
                        String backend = System.getProperty(BACKEND_PROPERTY);
                        if (!TextUtils.isEmpty(backend)) {
                            HttpUrl target = HttpUrl.get(backend);
                            request.url(chain.request().url().newBuilder()
                                    .scheme(target.scheme()).host(target.host()).port(target.port()).build());
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
        }
        return mOkHttpClient;
    }

    /**
     * A random id made on first use and kept, so it stays the same for this install.
     */
    private static synchronized String getUdid(Context context) {
        String udid = (String) SPUtils.getSp(context, UDID_KEY, "");
        if (TextUtils.isEmpty(udid)) {
            udid = UUID.randomUUID().toString();
            SPUtils.setSP(context, UDID_KEY, udid);
        }
        return udid;
    }
}
