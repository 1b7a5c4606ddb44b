/*
 * On confirming the delete dialog, it removes the shown medical record from the database, sets the
 * static BaseActivity.isFirstRun flag to true and closes the infoRegistro screen.
 */
package com.app.fichamedica;

import android.content.DialogInterface;

import com.app.fichamedica.database.MedicalRecordDbHelper;

/**
 * Listener de confirmacao de remocao de registro medico.
 *
 */

class DeleteRegistroConfirmListener implements DialogInterface.OnClickListener{

    final infoRegistro activity;

    DeleteRegistroConfirmListener(infoRegistro activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.registroDao = new MedicalRecordDbHelper(activity.getApplicationContext());
        activity.registroDao.delete(activity.registro);
        BaseActivity.isFirstRun = true;
        activity.finish();
    }
}
