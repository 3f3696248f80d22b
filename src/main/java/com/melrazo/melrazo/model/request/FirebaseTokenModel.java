/*
 * Wraps one token string in a Serializable object that the constructor fills and the accessors
 * read or replace without any checks.
 */
package com.melrazo.melrazo.model.request;

import java.io.Serializable;

public class FirebaseTokenModel implements Serializable {

    private String Token;

    public FirebaseTokenModel(String token) {
        Token = token;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
