/*
 * Holds one string, qrcode_url, read from the EnterPriseCode response data.
 */
package cn.syviro.eightplates.userapp.model.user.promotion;

public class EnterPriseCodeBean  {

    public String qrcode_url;
}
