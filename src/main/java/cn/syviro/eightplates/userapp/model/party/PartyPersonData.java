/*
 * A list of the people in a party. Each has profile fields, money as a double, a phone, a count, a
 * remark, and integer sex and anonymous values.
 */
package cn.syviro.eightplates.userapp.model.party;

import com.google.gson.annotations.Expose;

import java.util.List;

public class PartyPersonData {

    @Expose
    public List<PartyPerson> list;

    public static class PartyPerson {

        /**
         * Boxed, so a missing id reads as null.
         */
        @Expose
        public Integer id;

        @Expose
        public String avatar;

        @Expose
        public int sex;

        @Expose
        public String nickname;

        @Expose
        public double money;

        @Expose
        public String phone;

        @Expose
        public int number;

        @Expose
        public String remark;

        @Expose
        public int anonymous;
    }

}
