/*
 * Holds the backend server's base address as a shared constant.
 */
package cn.syviro.eightplates.library.api;

public interface AppService {
    public static final String API_SERVER = "https://api.foodservice.example";    //服务器地址
}
