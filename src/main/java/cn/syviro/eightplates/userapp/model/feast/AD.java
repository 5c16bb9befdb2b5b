/*
 * Plain holder for one advertisement: image address, link target, title and body text.
 */
package cn.syviro.eightplates.userapp.model.feast;

import com.google.gson.annotations.Expose;

public class AD {
    @Expose
    public String imageUrl;
    @Expose
    public String link;
    @Expose
    public String title;
    @Expose
    public String content;
}
