package com.app.fichamedica;

import android.content.DialogInterface;

class MarkerDeleteConfirmListener implements DialogInterface.OnClickListener{
    final MarkerDeleteClickListener listener;

    MarkerDeleteConfirmListener(MarkerDeleteClickListener listener){
        this.listener = listener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The store call reads marker.c() before marker.a() is called; deleteButton is then
        // disabled and not re-enabled here.
        listener.mapsActivity.markerStore.a(listener.marker.c());
        listener.marker.a();
        listener.mapsActivity.markerState.a(false);
        listener.mapsActivity.deleteButton.setEnabled(false);
        dialog.dismiss();
    }
}
