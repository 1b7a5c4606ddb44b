/*
 * Visibility callback that shows the main floating action button again as soon as it finishes
 * hiding, so a hide call given this listener ends with the button visible.
 */
package com.app.fichamedica;

import android.support.design.widget.FloatingActionButton;

class PrincipalFabEnsureVisibleListener extends FloatingActionButton.OnVisibilityChangedListener {
    final PrincipalActivity principal;

    PrincipalFabEnsureVisibleListener(PrincipalActivity principal){
        super();
        this.principal = principal;
    }
    @Override
    public void onHidden(FloatingActionButton fab) {
        principal.fab.show();
    }
}
