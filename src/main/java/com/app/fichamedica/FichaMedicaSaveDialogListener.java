package com.app.fichamedica;

import android.content.DialogInterface;

import com.app.fichamedica.database.MedicalRecordDatabase;

class FichaMedicaSaveDialogListener implements DialogInterface.OnClickListener{

    final FichaMedica activity;

    FichaMedicaSaveDialogListener(FichaMedica activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Confirm action: opens a new database helper, deletes activity.record, then closes the
        // screen.
        activity.database = new MedicalRecordDatabase(activity.getApplicationContext());
        activity.database.deleteMedicalRecord(activity.record);
        activity.finish();
    }
}
