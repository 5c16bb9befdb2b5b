/*
 * Holds a cook's name and index image. It has no setters, so its private fields are filled by Gson
 * through reflection.
 */
package cn.syviro.eightplates.userapp.model.feast;

import java.io.Serializable;

/**
 * A cook card from /common/indexCookList; Serializable so a card can travel in fragment arguments.
 */
public class CustomeCook implements Serializable {
    private String name;
    private String index_image;

    public String getName() {
        return name;
    }

    public String getIndex_image() {
        return index_image;
    }
}
