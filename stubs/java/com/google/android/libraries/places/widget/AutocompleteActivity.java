/*
 * Stand-in for the Places SDK's autocomplete screen (com.google.android.libraries.places): a text
 * field and a search button; the typed place is looked up with android.location.Geocoder and the
 * first match is returned, or RESULT_ERROR with a status message when there is none.
 */
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    EditText query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        query = new EditText(this);
        query.setHint("Adres ara");
        Button search = new Button(this);
        search.setText("Ara");
        search.setOnClickListener(v -> search(query.getText().toString()));
        layout.addView(query);
        layout.addView(search);
        setContentView(layout);
    }

    void search(String text) {
        Intent answer = new Intent();
        try {
            String country = getIntent().getStringExtra(Autocomplete.EXTRA_COUNTRY);
            List<Address> found = new Geocoder(this, Locale.getDefault()).getFromLocationName(text, 5);
            Address match = null;
            for (Address address : found) {
                // Addresses with no country code pass; the real widget keeps predictions to the
                // set country.
                if (country == null || address.getCountryCode() == null || country.equalsIgnoreCase(address.getCountryCode())) {
                    match = address;
                    break;
                }
            }
            if (match != null) {
                String line = match.getAddressLine(0) != null ? match.getAddressLine(0) : text;
                // The ID is the coordinates joined by a comma, not a real Places place ID.
                answer.putExtra(Autocomplete.EXTRA_ID, match.getLatitude() + "," + match.getLongitude());
                answer.putExtra(Autocomplete.EXTRA_NAME, match.getFeatureName() != null ? match.getFeatureName() : text);
                answer.putExtra(Autocomplete.EXTRA_ADDRESS, line);
                answer.putExtra(Autocomplete.EXTRA_LAT, match.getLatitude());
                answer.putExtra(Autocomplete.EXTRA_LNG, match.getLongitude());
                setResult(RESULT_OK, answer);
                finish();
                return;
            }
            answer.putExtra(Autocomplete.EXTRA_STATUS, "No place matches \"" + text + "\"");
        } catch (IOException | IllegalArgumentException e) {
            answer.putExtra(Autocomplete.EXTRA_STATUS, String.valueOf(e.getMessage()));
        }
        setResult(RESULT_ERROR, answer);
        finish();
    }
}
