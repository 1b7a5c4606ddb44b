/*
 * On confirming the delete dialog, it removes the shown medicine through a new MedicineDbHelper
 * and closes the infoRemedio screen.
 */
package com.app.fichamedica;

import android.content.DialogInterface;

import com.app.fichamedica.database.MedicineDbHelper;

/**
 * Listener de confirmacao de remocao de remedio.
 *
 */

class DeleteRemedioConfirmListener implements DialogInterface.OnClickListener{

    final infoRemedio activity;

    DeleteRemedioConfirmListener(infoRemedio activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.remedioDao = new MedicineDbHelper(activity.getApplicationContext());
        activity.remedioDao.delete(activity.remedio);
        // Finishing returns to the previous screen once the row is deleted.
        activity.finish();
    }
}
