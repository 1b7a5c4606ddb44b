/*
 * Starts navigation to the marker once the confirm dialog's positive button is pressed.
 */
package com.app.fichamedica.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class NavigationDialogListener implements DialogInterface.OnClickListener {
    final HospitalNavigationListener parent;

    NavigationDialogListener(HospitalNavigationListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The URI takes "lat,lng": latitude -23.5 and longitude -46.6 give
        // "google.navigation:q=-23.5,-46.6".
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + parent.adapter.hospitals.get(parent.holder.getAdapterPosition()).getLatitude() + "," +
                parent.adapter.hospitals.get(parent.holder.getAdapterPosition()).getLongitude());

        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Setting the package limits the intent to that one app; if it is not installed,
        // startActivity throws ActivityNotFoundException.
        mapIntent.setPackage("com.google.android.apps.maps");
        parent.holder.context.startActivity(mapIntent);
    }
}
