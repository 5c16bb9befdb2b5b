/*
 * Logs a user in: execute passes a RequestValue's mobile number and password to
 * UserRepository.loginApp, and wraps the Observable of String it gets back in a ResponseValue that
 * callers read through getToken.
 */
package cn.syviro.eightplates.userapp.mvp.usecase;

import cn.syviro.eightplates.library.UseCase;
import cn.syviro.eightplates.userapp.data.repository.user.UserRepository;

import rx.Observable;

/**
 * 登录
 */

public class LoginTask extends UseCase<LoginTask.RequestValue, LoginTask.ResponseValue> {

    /**
     * The repository comes from the constructor, and every execute call goes through this one
     * instance.
     */
    private final UserRepository mUserRepository;

    public LoginTask(UserRepository userRepository) {
        mUserRepository = userRepository;
    }

    @Override
    protected ResponseValue execute(LoginTask.RequestValue requestValue) {
        // RequestValue's fields are private, but this outer class can read them directly because
        // RequestValue is nested in it.
        Observable<String> observable = mUserRepository.loginApp(requestValue.mobile, requestValue.password);
        return new ResponseValue(observable);
    }

    public static final class RequestValue implements UseCase.RequestValues {
        private final String mobile;
        private final String password;

        public RequestValue(String mobile, String password) {
            this.mobile = mobile;
            this.password = password;
        }

    }

    public static final class ResponseValue implements UseCase.ResponseValue {

        private final Observable<String> mToken;

        public ResponseValue(Observable<String> token) {
            mToken = token;
        }

        public Observable<String> getToken() {
            return mToken;
        }
    }
}
