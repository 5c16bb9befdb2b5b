/*
 * Full detail of one mall good, with its price, freight, stock and a list of tag variants that
 * each carry their own price.
 */
package cn.syviro.eightplates.userapp.model.mall;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class MallDetail implements Serializable{


    @Expose
    public int id;

    @Expose
    public String imageUrl;

    @Expose
    public String name;

    @Expose
    public String remark;

    @Expose
    public double price;

    @Expose
    public double freight;

    @Expose
    public String origin;

    @Expose
    public long countdown_sec;

    @Expose
    public int buyNumber;

    @Expose
    public int stock;

    @Expose
    public int postType;

    @Expose
    public List<MallTag> tagList;


    /**
     * Must stay Serializable because MallDetail is Serializable and holds these objects in
     * tagList.
     */
    public static class MallTag implements Serializable{


        @Expose
        public String tagName;

        @Expose
        public int tagId;

        @Expose
        public double price;

        public boolean Selected;
    }

}
