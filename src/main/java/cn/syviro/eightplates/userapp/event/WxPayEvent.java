/*
 * Has no fields; the type of the object is the whole message.
 */
package cn.syviro.eightplates.userapp.event;

public class WxPayEvent {
}
