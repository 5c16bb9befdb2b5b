/*
 * Serializable address record that holds the contact name, phone, address line, default flag and
 * city, region and state entities.
 */
package cn.syviro.eightplates.userapp.model.user.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressBean implements Serializable {
    public int id;

    /**
     * "default" is a Java keyword, so the JSON key is mapped onto isDefault instead.
     */
    @SerializedName("default")
    public int isDefault;

    public String addr;
    public String name;
    public String phone;

    public Entity cityInfo;
    public Entity regionInfo;
    public Entity stateInfo;

    /**
     * Entity does not override toString, so the three nested entities print as their default
     * object strings, not as their id and name.
     */
    @Override
    public String toString() {
        return "AddressBean{" +
                "id=" + id +
                ", addr='" + addr + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", cityInfo=" + cityInfo +
                ", regionInfo=" + regionInfo +
                ", stateInfo=" + stateInfo +
                ", isDefault=" + isDefault +
                '}';
    }
}
