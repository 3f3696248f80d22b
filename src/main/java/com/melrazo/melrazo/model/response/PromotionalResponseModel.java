/*
 * Holds one promotion as id, title, description text, code and discount rate, with getters and
 * setters only.
 */
package com.melrazo.melrazo.model.response;

import java.io.Serializable;

/**
 * A promotion code of the customer.
 */
public class PromotionalResponseModel implements Serializable {
    private int id;
    private String title;
    /**
     * Named descriptions, although it holds a single string.
     */
    private String descriptions;
    private String code;
    /**
     * A double whose scale this class doesn't fix, so code that applies it must know whether the
     * API sends a fraction or a percentage; it is 0.0 when absent.
     */
    private double discount_rate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getDiscount_rate() {
        return discount_rate;
    }

    public void setDiscount_rate(double discount_rate) {
        this.discount_rate = discount_rate;
    }
}
