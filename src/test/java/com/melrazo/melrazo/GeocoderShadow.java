/*
 * A Robolectric shadow that answers both Geocoder lookups from the single static Address in known,
 * which every Geocoder instance shares until a test reassigns it.
 */
package com.melrazo.melrazo;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The device's geocoder in tests: it knows one address (AppTestSupport.geocoderAnswers). */
@Implements(Geocoder.class)
public class GeocoderShadow {
    static Address known;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // The coordinates and maxResults are ignored: any reverse lookup yields known, or an empty
        // list while it is null.
        return known == null ? Collections.emptyList() : Collections.singletonList(known);
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        boolean matches = known != null && known.getAddressLine(0).toLowerCase(Locale.ROOT).contains(locationName.toLowerCase(Locale.ROOT));
        return matches ? Collections.singletonList(known) : Collections.emptyList();
    }
}
