/*
 * Serializable token holder whose field is public, so callers may bypass the accessors entirely.
 */
package com.melrazo.melrazo.model.request;

import java.io.Serializable;

public class MasterPass3dRequestModel implements Serializable {
    public String Token;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
