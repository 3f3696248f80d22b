/*
 * Stand-in for the Places SDK's Autocomplete widget (com.google.android.libraries.places): the
 * IntentBuilder opens AutocompleteActivity, and the two readers take its answer apart.
 */
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public final class Autocomplete {
    static final String EXTRA_COUNTRY = "places.country";
    static final String EXTRA_ID = "places.id";
    static final String EXTRA_NAME = "places.name";
    static final String EXTRA_ADDRESS = "places.address";
    static final String EXTRA_LAT = "places.lat";
    static final String EXTRA_LNG = "places.lng";
    static final String EXTRA_STATUS = "places.status";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        return new Place(intent.getStringExtra(EXTRA_ID), intent.getStringExtra(EXTRA_NAME),
                intent.getStringExtra(EXTRA_ADDRESS),
                new LatLng(intent.getDoubleExtra(EXTRA_LAT, 0), intent.getDoubleExtra(EXTRA_LNG, 0)));
    }

    public static Status getStatusFromIntent(Intent intent) {
        String message = intent == null ? null : intent.getStringExtra(EXTRA_STATUS);
        // Always a new code-8 status; the real reader returns the one the widget sent.
        return new Status(8, message == null ? "Place not found" : message);
    }

    public static final class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;
        private String country;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        public IntentBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Intent build(Context context) {
            // Mode and fields are dropped, unlike the real builder, which passes both to the
            // widget.
            Intent intent = new Intent(context, AutocompleteActivity.class);
            intent.putExtra(EXTRA_COUNTRY, country);
            return intent;
        }
    }
}
