/*
 * Full detail of one party: owner, time, place, head counts, media and descriptive text, plus
 * package and table numbers. Party.getPartyInfo also builds it locally and fills only part of it.
 */
package cn.syviro.eightplates.userapp.model.party;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class PartyInfo implements Serializable{

    @Expose
    public Integer id;

    @Expose
    public String theme;

    @Expose
    public String ownerName;

    @Expose
    public String ownerAvatar;

    @Expose
    public String ownerPhone;

    /**
     * An int here, whereas Party.hasNumber is a string.
     */
    @Expose
    public int hasNumber;

    @Expose
    public String description;

    @Expose
    public int partyNumber;

    @Expose
    public long partyTime;

    @Expose
    public String partyAddress;

    @Expose
    public long closingTime;

    @Expose
    public String url;

    /**
     * Declared as Object, so Gson fills it with the JSON's own shape, such as a map or a list.
     */
    @Expose
    public Object videoContent;

    @Expose
    public List<PartyPic> picContent;

    @Expose
    public String costPer;

    @Expose
    public int status;

    @Expose
    public String descOne;

    @Expose
    public String descTwo;

    @Expose
    public String descThree;

    @Expose
    public String ownerIdentity;

    @Expose
    public String myRole;

    @Expose
    public String picTheme;

    @Expose
    public int packageId;

    @Expose
    public int tableNumber;



    /**
     * Serializable because PartyInfo is Serializable and holds these objects in picContent.
     */
    public static class PartyPic implements Serializable{

        @Expose
        public String img;

        @Expose
        public int width;

        @Expose
        public int height;
    }

    public static class PartyVedio implements Serializable{

        @Expose
        public String img;


    }
}
