/*
 * Bundles a NearByAddress with a choose flag into one event object; both fields are public and are
 * set together by the constructor.
 */
package cn.syviro.eightplates.userapp.ui.ludish.event;

import cn.syviro.eightplates.userapp.ui.ludish.resp.NearByAddress;

public class LuDishNearShopEvent {
    public NearByAddress nearShopAddress;
    public boolean isChoose = false;

    public LuDishNearShopEvent(NearByAddress nearShopAddress, boolean isChoose) {
        this.nearShopAddress = nearShopAddress;
        this.isChoose = isChoose;
    }
}
