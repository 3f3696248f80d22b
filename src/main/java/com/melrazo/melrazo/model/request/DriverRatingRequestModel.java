/*
 * Carries a driver rating to send: the driver's id, the rate and a message.
 */
package com.melrazo.melrazo.model.request;

public class DriverRatingRequestModel {
    /**
     * CamelCase, unlike the snake_case of the other models, so under Gson's default mapping its
     * keys are driverId, rate and message.
     */
    private int driverId;
    private int rate;
    private String message;

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
