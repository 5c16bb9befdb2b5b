/*
 * Holds a single url string with no validation.
 */
package cn.syviro.eightplates.userapp.model.comm;

public class ShareUrl {
    public String url;
}
