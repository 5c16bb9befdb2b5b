/*
 * A package's price, with a helper that formats it as a whole-number amount.
 */
package cn.syviro.eightplates.userapp.model.party;

public class PackagePrice {

    public int packageId;

    public String priceUnit;

    public double price;

    /**
     * Ignores the priceUnit field and builds the text itself: it puts the ¥ sign first and drops
     * the fraction with the int cast, so 99.9 gives "¥99" and -1.5 gives "¥-1".
     */
    public String getPriceUnit() {
        return "\u00A5" + (int) price;
    }
}
