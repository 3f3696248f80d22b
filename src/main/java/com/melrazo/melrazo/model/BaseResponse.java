/*
 * Holds one decoded API answer: the status pair, a payload whose type T each call chooses, and the
 * login session fields, which stay null or 0 on answers that don't carry them. It has plain
 * getters and setters and no checks.
 */
package com.melrazo.melrazo.model;

import java.io.Serializable;

/**
 * Envelope of every API answer: status_code and status_message, the payload in data, and
 * for the login answer the session fields.
 */
public class BaseResponse<T> implements Serializable {
    /**
     * The snake_case names stay as they are because, with the Gson converter the API client
     * registers, each field binds to the JSON key of exactly the same name.
     */
    private int status_code;
    private String status_message;
    private T data;
    private String access_token;
    /**
     * This is 0 when the answer has no auth_id, since Gson leaves a field at its default when its
     * key is absent.
     */
    private int auth_id;
    private String auth_dial_code;
    private String support_url;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getStatus_message() {
        return status_message;
    }

    public void setStatus_message(String status_message) {
        this.status_message = status_message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public int getAuth_id() {
        return auth_id;
    }

    public void setAuth_id(int auth_id) {
        this.auth_id = auth_id;
    }

    public String getAuth_dial_code() {
        return auth_dial_code;
    }

    public void setAuth_dial_code(String auth_dial_code) {
        this.auth_dial_code = auth_dial_code;
    }

    public String getSupport_url() {
        return support_url;
    }

    public void setSupport_url(String support_url) {
        this.support_url = support_url;
    }
}
