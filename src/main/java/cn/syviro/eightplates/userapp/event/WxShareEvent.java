package cn.syviro.eightplates.userapp.event;

/**
 * Share Event
 */
public class WxShareEvent {
}
