/*
 * A single article entry with an int id, a name, an image URL string and an int status.
 */
package cn.syviro.eightplates.userapp.model.user.promotion;

public class ArticleBean  {
    /**
     * id : 2
     * status : 0
     */

    public int id;
    public String name;
    public String imageUrl;
    public int status;

}
