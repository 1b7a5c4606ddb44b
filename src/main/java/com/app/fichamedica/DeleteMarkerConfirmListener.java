/*
 * Runs when the delete dialog is confirmed. The database row is matched by the marker's title, and
 * the marker is then taken off the map. The fragment is marked as changed, its FAB menu is toggled
 * and the delete button is disabled.
 */
package com.app.fichamedica;

import android.content.DialogInterface;

/**
 * Listener to delete marker from map and database
 */
class DeleteMarkerConfirmListener implements DialogInterface.OnClickListener{
    final DeleteMarkerClickListener parentListener;

    DeleteMarkerConfirmListener(DeleteMarkerClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parentListener.fragment.hospitalDatabase.deleteMarkerByTitle(
                parentListener.marker.getTitle());
        parentListener.marker.remove();
        parentListener.fragment.markersChanged = true;
        parentListener.fragment.fabMenu.toggle(false);
        // The marker this button pointed to is gone. onMarkerClick enables the button again with a
        // new listener when another marker is clicked.
        parentListener.fragment.fabDeleteMarker.setEnabled(false);
        dialog.dismiss();
    }
}
