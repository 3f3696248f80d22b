/* Stand-in for the Places SDK client (com.google.android.libraries.places): the app only keeps it. */
package com.google.android.libraries.places.api.net;

import android.content.Context;

public class PlacesClient {
    private final Context context;

    public PlacesClient(Context context) {
        this.context = context;
    }
}
