/*
 * Serializable, so a response can be put into an Intent or Bundle; Gson fills the @Expose fields.
 */
package cn.syviro.eightplates.library;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Envelope of every server answer: respcode "S000" means success, msg carries the server's text.
 * Subclasses add their own data field.
 */
public class BaseResp implements Serializable {
    @Expose public String respcode;
    @Expose public String msg;
}
