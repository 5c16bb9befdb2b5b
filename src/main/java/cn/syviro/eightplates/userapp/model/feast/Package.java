/*
 * Package listing entry with price bounds, popularity counts, cook list, type and a list position.
 * Unlike most models here it has no @Expose marks, so a Gson instance that keeps only annotated
 * fields maps none of its fields. position is a primitive int, so it reads 0 until it is assigned.
 */
package cn.syviro.eightplates.userapp.model.feast;

import java.util.List;

public class Package {
    public Long id;
    public String name;
    public String numberText;
    public String imageUrl;
    public String peopleRange;
    public Integer price;
    public Integer upPrice;
    public Integer downPrice;
    public Integer sellNumber;
    public Integer isFollow;
    public Long followNumber;
    public Long shopNumber;
    public Long likeNum;
    public Long foodNumber;
    public List<Cook> cookList;
    public Integer type;
    public int position;

    /**
     * Builds a debug string of most fields; price is printed under the label fund and position is
     * left out. Cook has no toString of its own, so each cookList entry prints as its class name
     * and hash.
     */
    @Override
    public String toString() {
        return "Package{" +
                "cookList=" + cookList +
                ", followNumber=" + followNumber +
                ", foodNumber=" + foodNumber +
                ", id=" + id +
                ", imageUrl='" + imageUrl + '\'' +
                ", isFollow=" + isFollow +
                ", name='" + name + '\'' +
                ", numberText='" + numberText + '\'' +
                ", downPrice=" + downPrice +
                ", likeNum=" + likeNum +
                ", upPrice=" + upPrice +
                ", fund=" + price +
                ", shopNumber=" + shopNumber +
                ", type=" + type +
                ", peopleRange='" + peopleRange + '\'' +
                '}';
    }
}
