// Stand-in for Google Play services (not served for the support library): the result of a failed connection (this client never fails).
package com.google.android.gms.common;

public final class ConnectionResult {
    private ConnectionResult() {}
}
