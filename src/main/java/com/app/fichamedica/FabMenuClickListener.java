package com.app.fichamedica;

import android.view.View;

/**
 * Listener for the FAB menu button on the hospital map
 */
class FabMenuClickListener implements View.OnClickListener {
    final HospitalMapFragment fragment;

    FabMenuClickListener(HospitalMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both branches end in the same menu call. Only the my-location button handling differs.
        if (fragment.fabMenu.b()) {
            fragment.fabMyLocation.a(true);
        } else {
            fragment.fabMyLocation.b(false);
        }
        fragment.fabMenu.a(true);
    }
}
