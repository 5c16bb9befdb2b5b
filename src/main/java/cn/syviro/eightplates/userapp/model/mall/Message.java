/*
 * A single message that holds only its text content.
 */
package cn.syviro.eightplates.userapp.model.mall;

import com.google.gson.annotations.Expose;

public class Message {

    @Expose
    public String content;
}
