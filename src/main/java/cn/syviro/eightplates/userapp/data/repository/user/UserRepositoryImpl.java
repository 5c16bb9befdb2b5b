/*
 * Carries out login by calling UserAppService and reducing the Login response to its token string.
 */
package cn.syviro.eightplates.userapp.data.repository.user;

import android.content.Context;

import cn.syviro.eightplates.userapp.data.repository.UserAppService;
import cn.syviro.eightplates.userapp.model.user.Login;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserRepositoryImpl implements UserRepository {

    private Context mContext;
    private UserAppService mUserAppService;

    public UserRepositoryImpl(UserAppService userAppService, Context context) {
        mUserAppService = userAppService;
        mContext = context;
    }

    @Override
    public Observable<String> loginApp(String mobile, String captcha) {
        // The network call subscribes on the io scheduler and delivers on the Android main thread,
        // so the map step after observeOn also runs on the main thread.
        return mUserAppService.login(mobile, captcha)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Login, String>() {
                    @Override
                    public String call(Login loginResp) {
                        // If data is null this throws a NullPointerException, which RxJava passes
                        // to the subscriber's onError instead of emitting a token.
                        return loginResp.data.token;
                    }
                });
    }

    @Override
    public Observable<String> register(String mobile, String captcha, String password) {
        return null;
    }
}
