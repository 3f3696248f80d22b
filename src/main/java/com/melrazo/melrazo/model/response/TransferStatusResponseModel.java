/*
 * Carries the status of one transfer: its id, the driver's id, name, surname, image and phone, the
 * vehicle's plate and brand, an arrival time string, a show_driver_rate flag, and nested route and
 * profile objects. Every accessor stores or returns its field unchanged, with no checks or derived
 * values.
 */
package com.melrazo.melrazo.model.response;

import java.io.Serializable;

public class TransferStatusResponseModel implements Serializable {
    private int transfer_id;
    private String driver_name;
    private String driver_surname;
    private String driver_image;
    private String vehicle_plate;
    /**
     * arrival_time is a plain string and is not parsed here, so any time comparison has to parse
     * it first.
     */
    private String arrival_time;
    private String vehicle_brand;
    private int driver_id;
    private String driver_phone;
    /**
     * This flag defaults to false, so the rating stays off unless setShow_driver_rate(true) is
     * called.
     */
    private boolean show_driver_rate;
    /**
     * route is public, so callers can assign it directly as well as through setRoute; both write
     * the same field, so neither path can enforce a rule on it.
     */
    public GetRouteResponseModel route;
    /**
     * Java serialization of this object also writes the referenced route and profile objects, so a
     * non-null value of a type that is not Serializable makes writing fail.
     */
    private ProfileModel profile;

    public int getTransfer_id() {
        return transfer_id;
    }

    public void setTransfer_id(int transfer_id) {
        this.transfer_id = transfer_id;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getDriver_surname() {
        return driver_surname;
    }

    public void setDriver_surname(String driver_surname) {
        this.driver_surname = driver_surname;
    }

    public String getDriver_image() {
        return driver_image;
    }

    public void setDriver_image(String driver_image) {
        this.driver_image = driver_image;
    }

    public String getVehicle_plate() {
        return vehicle_plate;
    }

    public void setVehicle_plate(String vehicle_plate) {
        this.vehicle_plate = vehicle_plate;
    }

    public String getArrival_time() {
        return arrival_time;
    }

    public void setArrival_time(String arrival_time) {
        this.arrival_time = arrival_time;
    }

    public String getVehicle_brand() {
        return vehicle_brand;
    }

    public void setVehicle_brand(String vehicle_brand) {
        this.vehicle_brand = vehicle_brand;
    }

    public GetRouteResponseModel getRoute() {
        return route;
    }

    public void setRoute(GetRouteResponseModel route) {
        this.route = route;
    }

    public ProfileModel getProfile() {
        return profile;
    }

    public void setProfile(ProfileModel profile) {
        this.profile = profile;
    }

    public int getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(int driver_id) {
        this.driver_id = driver_id;
    }

    public boolean isShow_driver_rate() {
        return show_driver_rate;
    }

    public void setShow_driver_rate(boolean show_driver_rate) {
        this.show_driver_rate = show_driver_rate;
    }

    public String getDriver_phone() {
        return driver_phone;
    }

    public void setDriver_phone(String driver_phone) {
        this.driver_phone = driver_phone;
    }
}
