/*
 * Holds one address with its coordinates, set once through the constructor; no method reads or
 * changes the fields afterwards, so outside code can reach them only through reflection.
 */
package com.melrazo.melrazo.model.request;

public class AddressRequestModel {
    private long id;
    private String title;
    private String address;
    private String city;
    private String boroght;
    private float latitude;
    private float longitude;

    public AddressRequestModel(long id, String title, String address, String city, String boroght, float latitude, float longitude) {
        this.id = id;
        this.title = title;
        this.address = address;
        this.city = city;
        this.boroght = boroght;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
