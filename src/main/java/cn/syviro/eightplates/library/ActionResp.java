/*
 * Gson response that adds one string result to BaseResp's respcode and msg.
 */
package cn.syviro.eightplates.library;

import com.google.gson.annotations.Expose;

/**
 * Result of an action: the id (or token) of what the server saved, in data.
 */
public class ActionResp extends BaseResp {
    @Expose public String data;
}
