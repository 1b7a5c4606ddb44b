/*
 * Keeps the my-location button visible only while the menu is closed. The visibility is chosen
 * from the menu state before the toggle, so an open menu that is about to close shows the button,
 * and a closed menu about to open hides it.
 */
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
        if (fragment.fabMenu.isOpened()) {
            fragment.fabMyLocation.show(true);
        } else {
            fragment.fabMyLocation.hide(false);
        }
        fragment.fabMenu.toggle(true);
    }
}
