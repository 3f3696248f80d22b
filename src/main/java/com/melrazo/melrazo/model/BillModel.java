/*
 * Carries one invoice address as flat fields with getters and setters; type and ssid hold its kind
 * and number, and the rest hold its contact details and place.
 */
package com.melrazo.melrazo.model;

import java.io.Serializable;

/**
 * An invoice (bill) address: type 1 individual, 2 corporate; ssid is the identity or tax number.
 */
public class BillModel implements Serializable {
    /**
     * A long, so ids above 2,147,483,647, the int limit that ProfileModel's id has, still fit.
     */
    private long id;
    /**
     * Only 1 and 2 have a meaning given here; nothing in the class checks the value, and it is 0
     * until set.
     */
    private int type;
    private String name_surname;
    private String ssid;
    private String phonenumber;
    private String country;
    private String city;
    /**
     * Spelled bourugh, unlike borough in TransferPointModel; under Gson's default mapping the
     * field name is the JSON key, so renaming it changes what is read and written.
     */
    private String bourugh;
    private String address;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName_surname() {
        return name_surname;
    }

    public void setName_surname(String name_surname) {
        this.name_surname = name_surname;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBourugh() {
        return bourugh;
    }

    public void setBourugh(String bourugh) {
        this.bourugh = bourugh;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
