/*
 * Serializable response echoing a transfer request with its chosen vehicle and extra services,
 * plus the computed total price, a display string for that price, the route polyline and the toll
 * lists. All fields are set and read through plain accessors that neither copy nor check values.
 * Field declarations are scattered among the accessors but behave as ordinary instance fields.
 */
package com.melrazo.melrazo.model.response;

import com.melrazo.melrazo.model.DestinationModel;
import com.melrazo.melrazo.model.OriginModel;

import java.io.Serializable;
import java.util.List;

public class NewTransferVehicleAndExtraResponseModel implements Serializable {
    private OriginModel origin;
    private DestinationModel destination;
    private String transfer_date;
    private String transfer_return_date;
    /**
     * These ints default to 0 if the response never sets them.
     */
    private int transfertype;
    private int work_hour;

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
     * The driver note field sits after its accessors, and its position in the class has no effect.
     */
    private String driver_note;
    private TransferVehicleModel vehicle_type;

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

    /**
     * Extra services are held as a list, matching the request model of the same name but not
     * GetNewTransferRequestModel.
     */
    private List<TransferExtraServiceModel> extra_services;

    /**
     * Returns 0.0 when no total was ever set.
     */
    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public String getDisplay_total_price() {
        return display_total_price;
    }

    public void setDisplay_total_price(String display_total_price) {
        this.display_total_price = display_total_price;
    }

    /**
     * total_price and display_total_price are independent: setting the number never updates the
     * string, so both must be set to stay in step.
     */
    private double total_price;
    private String display_total_price;

    public String getOverview_polyline() {
        return overview_polyline;
    }

    public void setOverview_polyline(String overview_polyline) {
        this.overview_polyline = overview_polyline;
    }

    /**
     * The polyline is kept as one undecoded string.
     */
    private String overview_polyline;
    /**
     * The toll lists share the element type used for extra services and are stored without
     * copying.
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
}
