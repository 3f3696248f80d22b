/*
 * Holds one saved address with its id, title, address text and coordinates, as flat fields with
 * getters and setters.
 */
package com.melrazo.melrazo.model.response;

import java.io.Serializable;

/**
 * A saved address as the API returns it.
 */
public class AddressResponseModel implements Serializable {
    private long id;
    private String title;
    private String address;
    private String city;
    /**
     * Spelled boroght, which is the name the JSON key must match under Gson's default mapping.
     */
    private String boroght;
    /**
     * Floats keep about seven significant digits, so a latitude such as 41.0123456 is held to
     * roughly five decimals, under a metre; widening it to TransferPointModel's double does not
     * bring back the lost digits.
     */
    private float latitude;
    private float longitude;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getBoroght() {
        return boroght;
    }

    public void setBoroght(String boroght) {
        this.boroght = boroght;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }
}
