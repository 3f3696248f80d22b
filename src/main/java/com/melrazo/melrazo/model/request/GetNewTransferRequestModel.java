/*
 * Mutable bean describing a requested transfer: origin, destination, dates, transfer type, working
 * hours and a driver note, plus the chosen vehicle, extra service and promotion. Every field
 * starts as null or 0 and changes only through its setter. No setter validates or copies its
 * argument, so callers share the objects they pass in. Dates travel as strings and are not parsed
 * here.
 */
package com.melrazo.melrazo.model.request;

import com.melrazo.melrazo.model.DestinationModel;
import com.melrazo.melrazo.model.OriginModel;
import com.melrazo.melrazo.model.response.PromotionalResponseModel;
import com.melrazo.melrazo.model.response.TransferExtraServiceModel;
import com.melrazo.melrazo.model.response.TransferVehicleModel;

public class GetNewTransferRequestModel {


    private OriginModel origin;
    private DestinationModel destination;
    /**
     * Dates are kept as raw text with no format enforced, and transfer_return_date stays null
     * unless its setter is called.
     */
    private String transfer_date;
    private String transfer_return_date;
    /**
     * Plain ints default to 0 when never set, so an unset type or hour count can't be told apart
     * from an explicit 0.
     */
    private int transfertype;
    private int work_hour;
    private String driver_note;

    public OriginModel getOrigin() {
        return origin;
    }

    public void setOrigin(OriginModel origin) {
        this.origin = origin;
    }

    public DestinationModel getDestination() {
        return destination;
    }

    public void setDestination(DestinationModel destination) {
        this.destination = destination;
    }

    public String getTransfer_date() {
        return transfer_date;
    }

    public void setTransfer_date(String transfer_date) {
        this.transfer_date = transfer_date;
    }

    public String getTransfer_return_date() {
        return transfer_return_date;
    }

    public void setTransfer_return_date(String transfer_return_date) {
        this.transfer_return_date = transfer_return_date;
    }

    public int getTransfertype() {
        return transfertype;
    }

    public void setTransfertype(int transfertype) {
        this.transfertype = transfertype;
    }

    public int getWork_hour() {
        return work_hour;
    }

    public void setWork_hour(int work_hour) {
        this.work_hour = work_hour;
    }

    public String getDriver_note() {
        return driver_note;
    }

    public void setDriver_note(String driver_note) {
        this.driver_note = driver_note;
    }

    private TransferVehicleModel vehicle_type;
    /**
     * Holds a single extra service, unlike the list in NewTransferVehicleAndExtraRequestModel; any
     * code moving data between the two must handle that difference.
     */
    private TransferExtraServiceModel extra_services;
    private PromotionalResponseModel promotion_codes;

    public TransferVehicleModel getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(TransferVehicleModel vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public TransferExtraServiceModel getExtra_services() {
        return extra_services;
    }

    public void setExtra_services(TransferExtraServiceModel extra_services) {
        this.extra_services = extra_services;
    }

    public PromotionalResponseModel getPromotion_codes() {
        return promotion_codes;
    }

    public void setPromotion_codes(PromotionalResponseModel promotion_codes) {
        this.promotion_codes = promotion_codes;
    }
}
