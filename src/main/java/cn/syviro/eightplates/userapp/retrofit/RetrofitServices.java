/*
 * Lazily builds and caches two Retrofit service proxies, one for UserAppService and one for
 * DNetAppService, behind static getters. Each getter checks its cached field, locks on the class,
 * checks again, then builds a Retrofit instance with a Gson date format, the provider's OkHttp
 * client, an RxJava call adapter and a custom Gson converter. The two differ only in base URL port
 * and service interface.
 */
package cn.syviro.eightplates.userapp.retrofit;

import cn.syviro.eightplates.userapp.data.repository.DNetAppService;
import cn.syviro.eightplates.userapp.data.repository.UserAppService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitServices {

    /**
     * One provider instance is shared by both getters, and each asks it for the OkHttp client.
     */
    private static final RetrofitProvide retrofitProvide = new RetrofitProvide();
    private static UserAppService mUserAppRepository;
    private static DNetAppService mDNetAppRepository;

    public static UserAppService getUserAppRepository(){
        if(mUserAppRepository == null){
            synchronized (RetrofitServices.class){
                // The second null check inside the lock keeps two threads that both saw null from
                // building the service twice.
                if(mUserAppRepository == null) {
                    // Gson reads and writes Date fields with this pattern.
                    Gson gson = new GsonBuilder()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create();
                    mUserAppRepository = new Retrofit.Builder()
                            .baseUrl("https://api.userapp.example")
                            .client(retrofitProvide.getOkHttpClient())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .addConverterFactory(MyGsonConverterFactory.create(gson))
                            .build()
                            .create(UserAppService.class);
                }
            }

        }
        return mUserAppRepository;
    }

    public static DNetAppService getDNetUserAppRepository(){
        if(mDNetAppRepository == null){
            synchronized (RetrofitServices.class){
                if(mDNetAppRepository == null) {
                    Gson gson = new GsonBuilder()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create();
                    // Built like the user service, but on port 999 and bound to DNetAppService.
                    mDNetAppRepository = new Retrofit.Builder()
                            .baseUrl("https://api.userapp.example:999")
                            .client(retrofitProvide.getOkHttpClient())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .addConverterFactory(MyGsonConverterFactory.create(gson))
                            .build()
                            .create(DNetAppService.class);
                }
            }
        }
        return mDNetAppRepository;
    }
}
