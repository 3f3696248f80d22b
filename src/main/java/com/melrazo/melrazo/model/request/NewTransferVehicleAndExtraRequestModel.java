/*
 * Mutable bean for a transfer request after the vehicle and extras are chosen. It repeats the
 * route, date and note fields of GetNewTransferRequestModel and adds lists of extra services and
 * tolls, a duration, a distance, an encoded route polyline and passengers. Each field has one
 * getter and one setter that store or return the reference as given, with no copying or checks.
 * Field declarations are interleaved with the accessors, and Java resolves them regardless of that
 * order.
 */
package com.melrazo.melrazo.model.request;

import com.melrazo.melrazo.model.DestinationModel;
import com.melrazo.melrazo.model.ExtraPassengerModel;
import com.melrazo.melrazo.model.OriginModel;
import com.melrazo.melrazo.model.response.PromotionalResponseModel;
import com.melrazo.melrazo.model.response.TransferExtraServiceModel;
import com.melrazo.melrazo.model.response.TransferVehicleModel;

import java.util.List;

public class NewTransferVehicleAndExtraRequestModel {
    private OriginModel origin;
    private DestinationModel destination;
    private String transfer_date;
    private String transfer_return_date;
    /**
     * transfertype and work_hour default to 0 when no setter runs, and the class treats that
     * default no differently from a real 0.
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

    /**
     * Holds a list of extra services where GetNewTransferRequestModel holds a single one; the
     * getter returns the caller's own list, so later changes to that list show through this
     * object.
     */
    private List<TransferExtraServiceModel> extra_services;

    public TransferVehicleModel getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(TransferVehicleModel vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public List<TransferExtraServiceModel> getExtra_services() {
        return extra_services;
    }

    public void setExtra_services(List<TransferExtraServiceModel> extra_services) {
        this.extra_services = extra_services;
    }

    private TransferVehicleModel vehicle_type;

    public PromotionalResponseModel getPromotion_codes() {
        return promotion_codes;
    }

    public void setPromotion_codes(PromotionalResponseModel promotion_codes) {
        this.promotion_codes = promotion_codes;
    }

    private PromotionalResponseModel promotion_codes;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * duration and distance are whole ints with no unit enforced here, so any fractional value
     * must be rounded by whoever calls the setters.
     */
    private int duration;
    private int distance;
    /**
     * Tolls are split into two lists with the same element type as extra services; nothing here
     * keeps an entry out of both lists.
     */
    private List<TransferExtraServiceModel> toll_prices;
    private List<TransferExtraServiceModel> toll_prices_disabled;

    public List<TransferExtraServiceModel> getToll_prices() {
        return toll_prices;
    }

    public void setToll_prices(List<TransferExtraServiceModel> toll_prices) {
        this.toll_prices = toll_prices;
    }

    public List<TransferExtraServiceModel> getToll_prices_disabled() {
        return toll_prices_disabled;
    }

    public void setToll_prices_disabled(List<TransferExtraServiceModel> toll_prices_disabled) {
        this.toll_prices_disabled = toll_prices_disabled;
    }

    public String getOverview_polyline() {
        return overview_polyline;
    }

    public void setOverview_polyline(String overview_polyline) {
        this.overview_polyline = overview_polyline;
    }

    /**
     * The route polyline is kept as one opaque string and is never decoded in this class.
     */
    private String overview_polyline;
    /**
     * The passenger list stays null until setPassengers is called.
     */
    private List<ExtraPassengerModel> passengers;

    public List<ExtraPassengerModel> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<ExtraPassengerModel> passengers) {
        this.passengers = passengers;
    }
}
