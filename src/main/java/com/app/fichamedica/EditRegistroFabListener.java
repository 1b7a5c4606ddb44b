/*
 * Opens NewRegistroMedico with the shown record as the "Registro" extra, then finishes
 * infoRegistro so the info screen is not left on the back stack behind the editor.
 */
package com.app.fichamedica;

import android.content.Intent;
import android.view.View;

/**
 * Listener de clique em editar um registro medico.
 *
 */

class EditRegistroFabListener implements View.OnClickListener{

    final infoRegistro activity;

    EditRegistroFabListener(infoRegistro activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent( activity.getApplicationContext(), NewRegistroMedico.class);
        intent.putExtra("Registro", activity.registro);
        activity.startActivity(intent);
        activity.finish();
    }
}
