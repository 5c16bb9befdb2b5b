/*
 * Detail view of one package: name, cook and company identity, price and discount, people range,
 * plus working hours, delivery fee and minimum order kept as strings. It also carries follow and
 * shop counts, tags, images and share data. imageUrl and image_url are separate keys, and either
 * may be null. canChange and isFollow are boxed, so absent flags read null.
 */
package cn.syviro.eightplates.userapp.model.feast;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 套餐详情模型
 */
public class PackageDetails {
    @Expose
    public Long id;
    @Expose
    public String name;
    @Expose
    public String numberText;
    @Expose
    public String cookName;
    @Expose
    public String at_company;
    @Expose
    public Long cookId;
    @Expose
    public String cookImg;
    @Expose
    public Long companyId;
    @Expose
    public Double price;
    @Expose
    public String peopleRange;
    @Expose
    public String working_hour;
    @Expose
    public String deliver_fee;
    @Expose
    public String min_order_price;
    @Expose
    public Integer isFollow;
    @Expose
    public Integer canChange;
    @Expose
    public Long followNumber;
    @Expose
    public List<PackageTag> tagList;
    @Expose
    public String imageUrl;
    @Expose
    public String image_url;
    @Expose
    public Long shopNumber;
    @Expose
    public Integer foodNumber;
    @Expose
    public Double discount;
    @Expose
    public String addr;
    @Expose
    public String shareUrl;
    @Expose
    public String linkname;
    @Expose
    public String linkstyle;
}
