/*
 * Carries the four string fields of a token request (phone number, transfer reference, user id and
 * validation type) with getters and setters only.
 */
package com.melrazo.melrazo.model.request;

public class MasterPassTokenRequestModel {
    private String phone_number;
    private String transfer_ref;
    /**
     * A string here, although ProfileModel holds the customer id as an int, so a caller moving
     * between the two must convert it.
     */
    private String user_id;
    private String validation_type;

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getTransfer_ref() {
        return transfer_ref;
    }

    public void setTransfer_ref(String transfer_ref) {
        this.transfer_ref = transfer_ref;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getValidation_type() {
        return validation_type;
    }

    public void setValidation_type(String validation_type) {
        this.validation_type = validation_type;
    }
}
