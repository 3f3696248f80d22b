/*
 * Holds the customer's profile under the API's names: id, name and surname as separate strings,
 * identity number, phone, email, country code and image. It has getters and setters and no checks.
 */
package com.melrazo.melrazo.model.response;

import java.io.Serializable;

public class ProfileModel implements Serializable {
    /**
     * An int that defaults to 0 when its key is absent, which can't be told apart from an id of 0.
     */
    private int id;
    /**
     * Name and surname are kept apart, so a caller that shows the full name must join them and
     * allow for either one being null.
     */
    private String customer_name;
    private String customer_surname;
    private String customer_identity;
    private String customer_phonenumber;
    private String customer_email;
    private String customer_country_code;
    /**
     * A string reference to the picture; this class neither loads nor checks it.
     */
    private String image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_surname() {
        return customer_surname;
    }

    public void setCustomer_surname(String customer_surname) {
        this.customer_surname = customer_surname;
    }

    public String getCustomer_identity() {
        return customer_identity;
    }

    public void setCustomer_identity(String customer_identity) {
        this.customer_identity = customer_identity;
    }

    public String getCustomer_phonenumber() {
        return customer_phonenumber;
    }

    public void setCustomer_phonenumber(String customer_phonenumber) {
        this.customer_phonenumber = customer_phonenumber;
    }

    public String getCustomer_email() {
        return customer_email;
    }

    public void setCustomer_email(String customer_email) {
        this.customer_email = customer_email;
    }

    public String getCustomer_country_code() {
        return customer_country_code;
    }

    public void setCustomer_country_code(String customer_country_code) {
        this.customer_country_code = customer_country_code;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
