/*
 * Holds a mobile number string, stored unchanged without any format check.
 */
package cn.syviro.eightplates.userapp.event;

/**
 * Register Event
 */
public class RegisterEvent {

    public RegisterEvent(String mobile){
        this.mobile = mobile;
    }

    public String mobile;
}
