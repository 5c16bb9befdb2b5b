// Stand-in for AMap search (not served by Maven Central): one input tip (a place name and its district).
package com.amap.api.services.help;

/**
 * The real Tip also carries an address and point.
 */
public class Tip {
    private final String district;
    private final String name;

    public Tip(String district, String name) {
        this.district = district;
        this.name = name;
    }

    public String getDistrict() {
        return district;
    }

    public String getName() {
        return name;
    }
}
