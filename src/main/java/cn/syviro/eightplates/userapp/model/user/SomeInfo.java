/*
 * Payload with two string flags, is_vip and isAgent, both Gson-exposed.
 */
package cn.syviro.eightplates.userapp.model.user;

import com.google.gson.annotations.Expose;

// vip, is agent
public class SomeInfo {
    @Expose public String is_vip;
    @Expose public String isAgent;
}
