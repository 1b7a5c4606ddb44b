/*
 * Launches navigation to the marker chosen on the hospital map after the dialog from
 * StartNavigationClickListener is confirmed. The target is a google.navigation URI built from the
 * marker's coordinates, e.g. "google.navigation:q=-23.5,-46.6". Because the intent is limited to
 * the Google Maps package, startActivity throws ActivityNotFoundException where that app is
 * missing.
 */
package com.app.fichamedica;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class NavigationConfirmListener implements DialogInterface.OnClickListener{
    final StartNavigationClickListener parentListener;

    NavigationConfirmListener(StartNavigationClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri gmmIntentUri = Uri.parse("google.navigation:q="
                + parentListener.marker.getPosition().latitude + "," + parentListener.marker.getPosition().longitude);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        parentListener.fragment.startActivity(mapIntent);
    }
}
