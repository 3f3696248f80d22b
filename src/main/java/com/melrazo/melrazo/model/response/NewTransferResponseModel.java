/*
 * Serializable response holding a transfer reference, the vehicle types on offer, the toll and
 * extra-service lists, and the payment options. Every field is exposed through a getter and setter
 * that pass the reference through unchanged.
 */
package com.melrazo.melrazo.model.response;

import java.io.Serializable;
import java.util.List;

public class NewTransferResponseModel implements Serializable {

    private String transfer_ref;

    private List<TransferVehicleModel> vehicle_types;
    private List<TransferExtraServiceModel> toll_prices;
    private List<TransferExtraServiceModel> extra_services;
    /**
     * Unlike its neighbours, this field has package access, so classes in the same package can
     * read or replace it without going through the accessors.
     */
    List<TransferExtraServiceModel> toll_prices_disabled ;

    public List<TransferVehicleModel> getVehicle_types() {
        return vehicle_types;
    }

    /**
     * Stores the given list itself, so a caller that keeps that list can still change what this
     * object returns.
     */
    public void setVehicle_types(List<TransferVehicleModel> model) {
        this.vehicle_types = model;
    }


    private PaymentTypeModel payment_type;

    public PaymentTypeModel getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(PaymentTypeModel payment_type) {
        this.payment_type = payment_type;
    }

    public String getTransfer_ref() {
        return transfer_ref;
    }

    public void setTransfer_ref(String transfer_ref) {
        this.transfer_ref = transfer_ref;
    }

    public List<TransferExtraServiceModel> getToll_prices() {
        return toll_prices;
    }

    public void setToll_prices(List<TransferExtraServiceModel> toll_prices) {
        this.toll_prices = toll_prices;
    }

    public List<TransferExtraServiceModel> getExtra_services() {
        return extra_services;
    }

    public void setExtra_services(List<TransferExtraServiceModel> extra_services) {
        this.extra_services = extra_services;
    }

    public List<TransferExtraServiceModel> getToll_prices_disabled() {
        return toll_prices_disabled;
    }

    public void setToll_prices_disabled(List<TransferExtraServiceModel> toll_prices_disabled) {
        this.toll_prices_disabled = toll_prices_disabled;
    }
}
