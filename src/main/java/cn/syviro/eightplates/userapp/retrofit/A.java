package cn.syviro.eightplates.userapp.retrofit;

import cn.syviro.eightplates.userapp.data.repository.UserAppService;

/**
 * The ludish screens' short name for RetrofitServices; hands out the same service.
 */
public class A {

    public static UserAppService getUserAppRepository() {
        return RetrofitServices.getUserAppRepository();
    }
}
