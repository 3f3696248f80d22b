/*
 * Pairs an origin point and a destination point to ask for the route between them; each one
 * carries the five TransferPointModel fields.
 */
package com.melrazo.melrazo.model.request;

import com.melrazo.melrazo.model.DestinationModel;
import com.melrazo.melrazo.model.OriginModel;

public class TransferGetRouteRequestModel {
    /**
     * Null until set; nothing here requires both ends to be given.
     */
    private OriginModel origin;
    private DestinationModel destination;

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
}
