/*
 * Visibility callback whose onHidden calls show on the main floating action button, bringing it
 * back right after any hide given this listener.
 */
package com.app.fichamedica;

import android.support.design.widget.FloatingActionButton;

class PrincipalFabRestoreListener extends FloatingActionButton.OnVisibilityChangedListener {
    final PrincipalActivity principal;

    PrincipalFabRestoreListener(PrincipalActivity principal){
        super();
        this.principal = principal;
    }
    @Override
    public void onHidden(FloatingActionButton fab) {
        principal.fab.show();
    }
}
