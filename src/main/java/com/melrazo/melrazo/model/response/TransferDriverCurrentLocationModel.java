/*
 * Serializable snapshot of a driver on a transfer: transfer and driver ids, a location reusing
 * OriginModel, an arrival time string and an arrival flag, all behind plain accessors.
 */
package com.melrazo.melrazo.model.response;

import com.melrazo.melrazo.model.OriginModel;

import java.io.Serializable;

public class TransferDriverCurrentLocationModel implements Serializable {
    /**
     * The ids are ints and default to 0 when unset.
     */
    private int transfer_id;
    private int driver_id;

    public int getTransfer_id() {
        return transfer_id;
    }

    public void setTransfer_id(int transfer_id) {
        this.transfer_id = transfer_id;
    }

    public int getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(int driver_id) {
        this.driver_id = driver_id;
    }

    public String getArrival_time() {
        return arrival_time;
    }

    public void setArrival_time(String arrival_time) {
        this.arrival_time = arrival_time;
    }

    public OriginModel getLocation() {
        return location;
    }

    public void setLocation(OriginModel location) {
        this.location = location;
    }

    public boolean isArrival_status() {
        return arrival_status;
    }

    public void setArrival_status(boolean arrival_status) {
        this.arrival_status = arrival_status;
    }

    /**
     * arrival_time is raw text; arrival_status defaults to false and location to null until their
     * setters run.
     */
    private String arrival_time;
    private OriginModel location;
    private boolean arrival_status;
}
