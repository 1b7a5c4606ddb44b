package com.app.fichamedica;

import android.view.View;

/**
 * Listener for add hospital fab on map to open Place Picker
 */
class SearchHospitalClickListener implements View.OnClickListener {
    final HospitalMapFragment fragment;

    SearchHospitalClickListener(HospitalMapFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The picked place comes back in HospitalMapFragment.onActivityResult under
     * PLACE_PICKER_REQUEST.
     */
    @Override
    public void onClick(View v) {
        fragment.openPlacePicker();
    }
}
