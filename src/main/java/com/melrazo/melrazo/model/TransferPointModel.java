/*
 * Gives one map point its latitude, longitude and address text; OriginModel and DestinationModel
 * share it and add nothing of their own.
 */
package com.melrazo.melrazo.model;

import java.io.Serializable;

/**
 * A point of a transfer: its coordinates and address. OriginModel and DestinationModel are its two ends.
 */
public class TransferPointModel implements Serializable {
    /**
     * Doubles that are 0.0 until set, so an unset point reads as 0,0 rather than as missing.
     */
    private double latitude;
    private double longitude;
    private String address;
    private String city;
    /**
     * Spelled borough here; BillModel and AddressResponseModel use other spellings for the same
     * idea.
     */
    private String borough;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBorough() {
        return borough;
    }

    public void setBorough(String borough) {
        this.borough = borough;
    }
}
