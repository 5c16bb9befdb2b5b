/*
 * Keeps the signed-in user's state in shared preferences: phone number, the user object as JSON, a
 * login flag, the token and a pay-password flag. setLoginUser marks the user as logged in, and
 * getUser and updateUser read and replace the JSON copy. logout clears the flag, token and alias
 * flag before calling the push helper's setAlias.
 */
package cn.syviro.eightplates.userapp.data.local;

import cn.syviro.eightplates.library.utils.GSONUtils;
import cn.syviro.eightplates.userapp.UserApp;
import cn.syviro.eightplates.userapp.model.user.info.UserBean;
import cn.syviro.eightplates.userapp.utils.JPushHelper;

import com.code19.library.SPUtils;

public class LoginManager {

    public static String fileName = "user_preference";
    private static final String ISSETPAYPWD = "issetPayPwd";

    /**
     * Stores the phone number, the JSON copy and the login flag, but not the token; setToken is a
     * separate call.
     */
    public static void setLoginUser(UserBean user){
        SPUtils.setSP(UserApp.getAppContext(), "mobile", user.phone);
        SPUtils.setSP(UserApp.getAppContext(), "userJson", GSONUtils.getString(user));
        SPUtils.setSP(UserApp.getAppContext(), "isLogin", true);
    }

    public static void setLoginMobile(String mobile){
        SPUtils.setSP(UserApp.getAppContext(), "mobile", mobile);
    }

    public static void setToken(String token){
        SPUtils.setSP(UserApp.getAppContext(), "token", token);
    }

    public static void setIssetpaypwd(int isset) {
        SPUtils.setSP(UserApp.getAppContext(), ISSETPAYPWD, isset);
    }

    /**
     * Returns 0 until setIssetpaypwd has stored a value.
     */
    public static int getIsSetpaypwd() {
        return (int) SPUtils.getSp(UserApp.getAppContext(), ISSETPAYPWD, 0);
    }

    public static String getToken(){
        return (String) SPUtils.getSp(UserApp.getAppContext(), "token", "");
    }

    public static String getMobile(){
        return (String) SPUtils.getSp(UserApp.getAppContext(), "mobile", "");
    }

    public static UserBean getUser(){
        // With nothing stored, the default "{}" is parsed, so the caller gets a UserBean built
        // from an empty object rather than null.
        UserBean user = GSONUtils.getObjectByString((String) SPUtils.getSp(UserApp.getAppContext(), "userJson", "{}"), UserBean.class);
        return user;
    }

    /**
     * Reads the same "mobile" key as getMobile.
     */
    public static String getUsername(){
        return (String) SPUtils.getSp(UserApp.getAppContext(), "mobile", "");
    }

    public static void updateUser(UserBean user){
        SPUtils.setSP(UserApp.getAppContext(), "userJson", GSONUtils.getString(user));
    }

    public static boolean isLogin() {
        return (boolean) SPUtils.getSp(UserApp.getAppContext(), "isLogin", false);
    }

    /**
     * The user JSON and mobile stay in place; only the login flag, token and alias flag are reset,
     * and isAliasSaved is set to false before setAlias runs.
     */
    public static void logout() {
        SPUtils.setSP(UserApp.getAppContext(), "isLogin", false);
        SPUtils.setSP(UserApp.getAppContext(), "token", "");
        SPUtils.setSP(UserApp.getAppContext(), "isAliasSaved", false);
        JPushHelper.getInstance(UserApp.getAppContext()).setAlias();
    }
}
