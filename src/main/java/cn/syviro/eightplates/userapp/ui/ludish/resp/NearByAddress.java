/*
 * Carries one nearby shop as private fields exposed only through getters. The class has no
 * setters. Being Serializable, the whole object can be passed inside an Intent or an event.
 */
package cn.syviro.eightplates.userapp.ui.ludish.resp;

import java.io.Serializable;

/**
 * A ludish shop near the user: distance in km, delivery_type 1 pickup, 2 delivery, 3 next day,
 * 4 pre-sale; ranking is its stars.
 */
public class NearByAddress implements Serializable {
    /**
     * Kept as a String; ShopListActivity converts it to an int before opening the shop.
     */
    private String id;
    private String name;
    /**
     * Held as text rather than a number, so it is shown as given.
     */
    private String distance;
    private String image_url;
    private int delivery_type;
    private int ranking;
    private String addr;
    private String working_hour;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDistance() {
        return distance;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public int getRanking() {
        return ranking;
    }

    public String getAddr() {
        return addr;
    }

    public String getWorking_hour() {
        return working_hour;
    }
}
