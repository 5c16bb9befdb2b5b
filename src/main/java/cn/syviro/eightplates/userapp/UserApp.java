/*
 * onCreate sets up the process once. In order, it fills the static context holders, then sets up
 * the session, the Fresco image pipeline, JPush and the Umeng SDKs. The context holders come first
 * so that everything started afterwards can read them. Fresco gets a custom network fetcher that,
 * when a backend is named in a system property, sends each image request to that host while
 * keeping the image's path.
 */
package cn.syviro.eightplates.userapp;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.syviro.eightplates.library.AppCacheManager;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.data.local.Session;
import cn.syviro.eightplates.userapp.retrofit.RetrofitProvide;
import cn.syviro.eightplates.userapp.utils.JPushHelper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher;
import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher.HttpUrlConnectionNetworkFetchState;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/**
 * The application: holds the app context for the static helpers and starts the SDKs that no
 * screen starts itself.
 */
public class UserApp extends Application {

    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    private static UserApp sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // The library's base screens read the application through AppCacheManager.
        AppCacheManager.init(this);
        // Until this runs, getAppContext and getContext return null.
        sInstance = this;
        Session.init(this);
        // Java-only image pipeline: heap buffers and the Java transcoder, no native libraries.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .setNetworkFetcher(imageFetcher())
                .experiment().setNativeCodeDisabled(true)
                .build(), null, false);
        JPushInterface.init(this);
        JPushHelper.setJpushNotification(this);
        // An alias is set only for a logged-in user, and only after JPush has been initialised
        // above.
        if (LoginManager.isLogin()) {
            JPushHelper.getInstance(this).setAlias();
        }
        // Umeng is started with the channel name "umeng" and an empty push secret.
        UMConfigure.init(this, UMENG_APP_KEY, "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin(WECHAT_APP_ID, WECHAT_APP_SECRET);
    }

    /**
     * Fresco's own HTTP fetcher; while the backend setting is on (see RetrofitProvide), images are
     * asked from that server too, not from the hosts in the code.
     */
    private static HttpUrlConnectionNetworkFetcher imageFetcher() {
        return new HttpUrlConnectionNetworkFetcher() {
            @Override
            public HttpUrlConnectionNetworkFetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
                return new HttpUrlConnectionNetworkFetchState(consumer, context) {
                    @Override
                    public Uri getUri() {
                        // The property is read on every fetch, so changing it affects later image
                        // loads without a restart.
                        String backend = System.getProperty(RetrofitProvide.BACKEND_PROPERTY);
                        if (TextUtils.isEmpty(backend)) return super.getUri();
                        Uri target = Uri.parse(backend);
                        // Only the scheme and the authority (host and port) are swapped; the image
                        // uri's path, query and fragment stay as they were.
                        return super.getUri().buildUpon().scheme(target.getScheme()).encodedAuthority(target.getEncodedAuthority()).build();
                    }
                };
            }
        };
    }

    public static Context getAppContext() {
        return sInstance;
    }

    /**
     * Returns the same instance as getAppContext.
     */
    public static Context getContext() {
        return sInstance;
    }
}
