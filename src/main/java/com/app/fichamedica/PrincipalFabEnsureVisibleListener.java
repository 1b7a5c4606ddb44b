package com.app.fichamedica;

import android.support.design.widget.FloatingActionButton;

class PrincipalFabEnsureVisibleListener extends FloatingActionButton.a {
    final PrincipalActivity principal;

    PrincipalFabEnsureVisibleListener(PrincipalActivity principal){
        super();
        this.principal = principal;
    }
    @Override
    public void b(FloatingActionButton fab) {
        // Acts on principal.fab, not on the fab argument passed in.
        principal.fab.a();
    }
}
