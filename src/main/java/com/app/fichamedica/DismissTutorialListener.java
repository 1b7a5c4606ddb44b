package com.app.fichamedica;

import android.view.View;

/**
 * Listener de acao ao clicar no botao do tutorial de alarmes que serve para fecha-lo.
 *
 */

class DismissTutorialListener implements View.OnClickListener{

    final AlarmesFragment fragment;

    DismissTutorialListener(AlarmesFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Hides the card and stores false, so it stays hidden on later launches.
        fragment.hideTutorial();
    }
}
