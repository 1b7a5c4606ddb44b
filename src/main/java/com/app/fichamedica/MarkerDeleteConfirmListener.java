package com.app.fichamedica;

import android.content.DialogInterface;

class MarkerDeleteConfirmListener implements DialogInterface.OnClickListener{
    final MarkerDeleteClickListener listener;

    MarkerDeleteConfirmListener(MarkerDeleteClickListener listener){
        this.listener = listener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The store call reads getTitle() before remove() is called; fabDeleteMarker is then
        // disabled and not re-enabled here.
        listener.mapsActivity.markerStore.deleteMarkerByTitle(listener.marker.getTitle());
        listener.marker.remove();
        listener.mapsActivity.fabMenu.toggle(false);
        listener.mapsActivity.fabDeleteMarker.setEnabled(false);
        dialog.dismiss();
    }
}
