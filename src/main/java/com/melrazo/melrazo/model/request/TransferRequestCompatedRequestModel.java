/*
 * Pairs a GetNewTransferRequestModel with a price, a driver note and a payment commit token, each
 * behind a plain getter and setter.
 */
package com.melrazo.melrazo.model.request;

public class TransferRequestCompatedRequestModel {
    private GetNewTransferRequestModel transfer_request;
    /**
     * The price is a double with no currency attached.
     */
    private double price;
    /**
     * This note is a separate field from the driver_note inside transfer_request, so setting one
     * leaves the other unchanged.
     */
    private String driver_note;
    private String masterpassCommitToken;

    public GetNewTransferRequestModel getTransfer_request() {
        return transfer_request;
    }

    public void setTransfer_request(GetNewTransferRequestModel transfer_request) {
        this.transfer_request = transfer_request;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDriver_note() {
        return driver_note;
    }

    public void setDriver_note(String driver_note) {
        this.driver_note = driver_note;
    }

    public String getMasterpassCommitToken() {
        return masterpassCommitToken;
    }

    public void setMasterpassCommitToken(String masterpassCommitToken) {
        this.masterpassCommitToken = masterpassCommitToken;
    }
}
