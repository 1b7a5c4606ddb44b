// Stand-in for Google Play services (not served for the support library): an API that a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class Api {
}
