/*
 * Serializable id and name pair used for the city, region and state levels of an address.
 */
package cn.syviro.eightplates.userapp.model.user.info;

import java.io.Serializable;

public class Entity implements Serializable {
    public int id;
    public String name;
}
