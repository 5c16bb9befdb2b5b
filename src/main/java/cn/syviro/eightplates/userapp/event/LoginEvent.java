package cn.syviro.eightplates.userapp.event;

/**
 * Login Event
 */
public class LoginEvent {
}
