/*
 * Pairs an auth id with a one-time code, both fixed by the constructor.
 */
package com.melrazo.melrazo.model.request;

public class LoginRequestModel {
    private String AuthId;
    private String OTP;


    public LoginRequestModel(String authId, String otp) {
        AuthId = authId;
        OTP = otp;
    }
}
