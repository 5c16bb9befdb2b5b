/*
 * A list of background pictures, each with an id, a url and a selection flag.
 */
package cn.syviro.eightplates.userapp.model.party;

import com.google.gson.annotations.Expose;

import java.util.List;

public class BgData {

    @Expose
    public List<BgPic> list;

    public static class BgPic {

        /**
         * Boxed Integer, so a missing id reads as null rather than 0.
         */
        @Expose
        public Integer id;

        @Expose
        public String url;

        @Expose
        public boolean isSelected;
    }

}
