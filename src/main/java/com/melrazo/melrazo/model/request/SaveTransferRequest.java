/*
 * Mutable bean bundling a full NewTransferVehicleAndExtraRequestModel with the price, a
 * description, a payment commit token, client and reference identifiers, and a 3-D payment flag.
 * Each accessor stores or returns its value untouched, so any rounding or validation of the price
 * happens elsewhere.
 */
package com.melrazo.melrazo.model.request;

public class SaveTransferRequest {
    /**
     * Holds a reference to the nested request, not a copy, so later changes to that object show up
     * here.
     */
    private NewTransferVehicleAndExtraRequestModel transfer_request;
    private double price;
    private String description;
    private String masterpassCommitToken;
    private String client_id;
    private String request_reference_no;
    private String transfer_ref;
    /**
     * Defaults to false when the setter is never called; the getter is named isIs_3d_payment
     * because the field name already starts with "is".
     */
    private boolean is_3d_payment;

    public NewTransferVehicleAndExtraRequestModel getTransfer_request() {
        return transfer_request;
    }

    public void setTransfer_request(NewTransferVehicleAndExtraRequestModel transfer_request) {
        this.transfer_request = transfer_request;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMasterpassCommitToken() {
        return masterpassCommitToken;
    }

    public void setMasterpassCommitToken(String masterpassCommitToken) {
        this.masterpassCommitToken = masterpassCommitToken;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getRequest_reference_no() {
        return request_reference_no;
    }

    public void setRequest_reference_no(String request_reference_no) {
        this.request_reference_no = request_reference_no;
    }

    public String getTransfer_ref() {
        return transfer_ref;
    }

    public void setTransfer_ref(String transfer_ref) {
        this.transfer_ref = transfer_ref;
    }

    public boolean isIs_3d_payment() {
        return is_3d_payment;
    }

    public void setIs_3d_payment(boolean is_3d_payment) {
        this.is_3d_payment = is_3d_payment;
    }
}
