// Stand-in for AMap location (not served by Maven Central): one location fix with its address parts.
package com.amap.api.location;

/**
 * This stub is a plain holder of these seven values, filled once by its constructor, unlike the
 * real AMapLocation, which extends android.location.Location.
 */
public class AMapLocation {
    private final double latitude;
    private final double longitude;
    private final String district;
    private final String street;
    private final String streetNum;
    private final String aoiName;
    private final String floor;

    public AMapLocation(double latitude, double longitude, String district, String street, String streetNum,
                        String aoiName, String floor) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.district = district;
        this.street = street;
        this.streetNum = streetNum;
        this.aoiName = aoiName;
        this.floor = floor;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getFloor() {
        return floor;
    }
}
