/*
 * Holds the route answer: the two ends, the distance and duration as whole numbers, and the route
 * line as a single string.
 */
package com.melrazo.melrazo.model.response;

import com.melrazo.melrazo.model.DestinationModel;
import com.melrazo.melrazo.model.OriginModel;
import java.io.Serializable;

/**
 * The route between the two ends: distance in metres, duration in seconds.
 */
public class GetRouteResponseModel implements Serializable {
    private OriginModel origin;
    private DestinationModel destination;
    /**
     * These are ints in whole units, so 12500 reads as 12.5 km and 900 as 15 minutes; a caller
     * that shows kilometres or minutes must divide by 1000 or 60.
     */
    private int distance;
    private int duration;
    /**
     * Kept as the string the API gives; this class does not decode it.
     */
    private String overview_polyline;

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

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getOverview_polyline() {
        return overview_polyline;
    }

    public void setOverview_polyline(String overview_polyline) {
        this.overview_polyline = overview_polyline;
    }
}
