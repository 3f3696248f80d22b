/*
 * Carries a phone number, dial code and company id, all set by the constructor and readable from
 * outside the class only through reflection.
 */
package com.melrazo.melrazo.model.request;

public class AuthRequestModel {
    private String phone_number;

    private int company_id;
    private String dial_code;


    public AuthRequestModel(String phone_number, int company_id, String dial_code) {
        this.phone_number = phone_number;
        this.company_id = company_id;
        this.dial_code = dial_code;
    }
}
