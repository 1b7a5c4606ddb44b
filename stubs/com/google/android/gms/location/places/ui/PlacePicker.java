// Stand-in for Google Play services (not served for the support library): build() makes the Intent that asks a picker for a place, and
// getPlace() reads the place from the picker's result Intent (the EXTRA_* extras).
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public final class PlacePicker {
    public static final String EXTRA_NAME = "com.google.android.gms.location.places.ui.NAME";
    public static final String EXTRA_ADDRESS = "com.google.android.gms.location.places.ui.ADDRESS";
    public static final String EXTRA_PHONE_NUMBER = "com.google.android.gms.location.places.ui.PHONE_NUMBER";
    public static final String EXTRA_LATITUDE = "com.google.android.gms.location.places.ui.LATITUDE";
    public static final String EXTRA_LONGITUDE = "com.google.android.gms.location.places.ui.LONGITUDE";

    private PlacePicker() {}

    public static Place getPlace(final Intent intent, Context context) {
        return new Place() {
            public CharSequence getName() {
                return intent.getStringExtra(EXTRA_NAME);
            }

            public CharSequence getAddress() {
                return intent.hasExtra(EXTRA_ADDRESS) ? intent.getStringExtra(EXTRA_ADDRESS) : "";
            }

            public CharSequence getPhoneNumber() {
                return intent.hasExtra(EXTRA_PHONE_NUMBER) ? intent.getStringExtra(EXTRA_PHONE_NUMBER) : "";
            }

            public LatLng getLatLng() {
                return new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0), intent.getDoubleExtra(EXTRA_LONGITUDE, 0));
            }
        };
    }

    public static class IntentBuilder {
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            // The activity is ignored and the declared exceptions are never thrown here, unlike
            // Play services, where build throws them when Play services is missing or needs an
            // update.
            return new Intent("com.google.android.gms.location.places.ui.PICK_PLACE");
        }
    }
}
