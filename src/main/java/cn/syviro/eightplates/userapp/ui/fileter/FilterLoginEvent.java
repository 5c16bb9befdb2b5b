/*
 * Carries one flag, fixed in the constructor and read back through isLogin; nothing can change it
 * afterwards.
 */
package cn.syviro.eightplates.userapp.ui.fileter;

/**
 * Posted on RxBus after a log-in so the home tabs load their data.
 */
public class FilterLoginEvent {
    private boolean isLogin;

    public FilterLoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
