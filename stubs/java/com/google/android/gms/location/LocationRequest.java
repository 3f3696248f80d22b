/* Stand-in for Play services' fused location request (play-services-location): plain values. */
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    /**
     * Starts at high accuracy; the real request defaults to balanced power accuracy.
     */
    int priority = PRIORITY_HIGH_ACCURACY;
    long interval = 60000;
    long fastestInterval = 10000;

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }
}
