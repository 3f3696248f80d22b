/*
 * Holds one companion's identity and contact details as five strings with getters and setters,
 * with no checks.
 */
package com.melrazo.melrazo.model;

import java.io.Serializable;

/**
 * A passenger travelling with the customer.
 */
public class ExtraPassengerModel implements Serializable {
    /**
     * Each field defaults to null, so any detail that is never set stays null; identity_number and
     * phone_number are strings, which keeps leading zeros that a number type would drop.
     */
    private String full_name;
    private String identity_number;
    /**
     * Free text; no format is checked.
     */
    private String nationality;
    private String phone_number;
    private String email_address;

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getIdentity_number() {
        return identity_number;
    }

    public void setIdentity_number(String identity_number) {
        this.identity_number = identity_number;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getEmail_address() {
        return email_address;
    }

    public void setEmail_address(String email_address) {
        this.email_address = email_address;
    }
}
