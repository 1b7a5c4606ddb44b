/*
 * On confirming the delete dialog, it cancels the alarm's scheduled trigger by its id and removes
 * the alarm from AlarmDatabase. It then sets BaseActivity.confirmDelete and closes the infoAlarm
 * screen.
 */
package com.app.fichamedica;

import android.content.DialogInterface;

import com.app.fichamedica.alarm.AlarmReceiver;
import com.app.fichamedica.database.AlarmDatabase;

/**
 * Listener de click de confirmacao de remocao de um alarme.
 *
 */

class DeleteAlarmConfirmListener implements DialogInterface.OnClickListener{

    final infoAlarm activity;

    DeleteAlarmConfirmListener(infoAlarm activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.alarmeDao = new AlarmDatabase(activity.getApplicationContext());
        activity.alarmReceiver = new AlarmReceiver();
        activity.alarmReceiver.cancelAlarm(activity.getApplicationContext(), activity.alarme.getId());
        activity.alarmeDao.deleteAlarm(activity.alarme);
        // The flag is static, so it outlives this finished activity for other screens to read.
        BaseActivity.confirmDelete = true;
        activity.finish();
    }
}
