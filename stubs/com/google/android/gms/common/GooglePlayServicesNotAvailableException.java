// Stand-in for Google Play services (not served for the support library): declared by PlacePicker.IntentBuilder.build.
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
}
