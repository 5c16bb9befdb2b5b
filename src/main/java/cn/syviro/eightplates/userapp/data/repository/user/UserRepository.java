/*
 * Defines account calls that each emit one String result through an RxJava Observable.
 */
package cn.syviro.eightplates.userapp.data.repository.user;

import rx.Observable;

public interface UserRepository {
    Observable<String> loginApp(String mobile, String captcha);

    Observable<String> register(String mobile, String captcha, String password);
}
