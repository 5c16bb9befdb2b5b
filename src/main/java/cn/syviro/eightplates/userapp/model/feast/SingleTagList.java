/*
 * One entry of three strings: name, tag and url.
 */
package cn.syviro.eightplates.userapp.model.feast;

public class SingleTagList {

    public String name;
    public String tag;
    public String url;
}
