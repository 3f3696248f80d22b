/*
 * Holds one priced option for a transfer, as the API lists it, together with two selection flags.
 * It has getters and setters only, and its boolean getters are named isIs_required, isHas_selected
 * and isSelected.
 */
package com.melrazo.melrazo.model.response;

import java.io.Serializable;

/**
 * An extra service or a toll (bridge, motorway) offered for a transfer, with its price.
 * selected marks a chosen extra, has_selected a chosen toll.
 */
public class TransferExtraServiceModel implements Serializable {
    private int id;
    private String title;
    private String descriptions;
    /**
     * price is the number to compute with; display_price is ready-made text that is not derived
     * from price here, so the two can disagree if only one of them is changed.
     */
    private double price;
    private String display_price;
    private String master_image;
    /**
     * An int kind for tolls whose values this class doesn't define; it is 0 when absent.
     */
    private int toll_type;
    /**
     * Boolean fields default to false, so an option whose JSON lacks is_required counts as not
     * required.
     */
    private boolean is_required;
    private boolean has_selected;
    private boolean selected;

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

    public String getMaster_image() {
        return master_image;
    }

    public void setMaster_image(String master_image) {
        this.master_image = master_image;
    }

    public int getToll_type() {
        return toll_type;
    }

    public void setToll_type(int toll_type) {
        this.toll_type = toll_type;
    }

    public boolean isIs_required() {
        return is_required;
    }

    public void setIs_required(boolean is_required) {
        this.is_required = is_required;
    }

    public boolean isHas_selected() {
        return has_selected;
    }

    public void setHas_selected(boolean has_selected) {
        this.has_selected = has_selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
