package com.app.fichamedica;

import android.support.design.widget.FloatingActionButton;

class PrincipalFabReshowListener extends FloatingActionButton.a {
    final PrincipalActivity principal;

    PrincipalFabReshowListener(PrincipalActivity principal){
        super();
        this.principal = principal;
    }
    @Override
    public void b(FloatingActionButton fab) {
        // Acts on principal.fab, not on the fab passed in.
        principal.fab.a();
    }
}
