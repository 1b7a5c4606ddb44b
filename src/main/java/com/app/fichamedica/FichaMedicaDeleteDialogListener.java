/*
 * Confirm-button listener of a delete dialog shown on FichaMedica. It works directly on the
 * activity's database and chart fields.
 */
package com.app.fichamedica;

import android.content.DialogInterface;

import com.app.fichamedica.database.MedicalRecordDatabase;

class FichaMedicaDeleteDialogListener implements DialogInterface.OnClickListener{

    final FichaMedica activity;

    FichaMedicaDeleteDialogListener(FichaMedica activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Confirm action: opens a new database helper, deletes activity.chart, then closes the
        // screen.
        activity.database = new MedicalRecordDatabase(activity.getApplicationContext());
        // The database field now holds the new helper, so later uses of activity.database reach
        // this same instance.
        activity.database.deleteMedicalRecord(activity.chart);
        activity.finish();
    }
}
