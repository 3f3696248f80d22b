/*
 * Describes one vehicle option, with an id, a brand, a master_image string, a capacity, and a
 * price held twice, as the double price and the string display_price.
 */
package com.melrazo.melrazo.model.response;

import java.io.Serializable;

public class TransferVehicleModel implements Serializable {
    private int id;
    private String vehicle_brand;
    private String master_image;
    /**
     * price and display_price are set separately, and changing one leaves the other as it was, so
     * both must be set for them to agree.
     */
    private double price;
    private String display_price;
    /**
     * capacity is an int with no range check and defaults to 0 when never set.
     */
    private int capacity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVehicle_brand() {
        return vehicle_brand;
    }

    public void setVehicle_brand(String vehicle_brand) {
        this.vehicle_brand = vehicle_brand;
    }

    public String getMaster_image() {
        return master_image;
    }

    public void setMaster_image(String master_image) {
        this.master_image = master_image;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDisplay_price() {
        return display_price;
    }

    public void setDisplay_price(String display_price) {
        this.display_price = display_price;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }
}
