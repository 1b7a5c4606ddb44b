package com.app.fichamedica;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.fichamedica.alarm.RingtonePlayingService;
import com.app.fichamedica.database.AlarmDatabase;

/**
 * Stops the ringing alarm, then leaves this screen for the alarm list or the alarm details.
 */
class AlarmDismissClickListener implements View.OnClickListener {
    final AlarmeRinging activity;

    AlarmDismissClickListener(AlarmeRinging activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //cancela a notificação
        try {
            // Cancels notification id 1 and stops the ringtone service. A failure is only logged,
            // and navigation still happens.
            activity.notificationManager = (NotificationManager)activity.getApplicationContext().
                    getSystemService(Context.NOTIFICATION_SERVICE);
            activity.notificationManager.cancel(1);
            Intent intent = new Intent(activity.getApplicationContext(), RingtonePlayingService.class);
            activity.getApplicationContext().stopService(intent);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        // A requestCode of -1 means there is no alarm to show, so the alarm list opens instead of the
        // details.
        if (activity.requestCode == -1) //alarme não existe mais
        {
            Intent alarmsIntent = new Intent(activity.getApplicationContext(), Alarmes.class);
            activity.startActivity(alarmsIntent);
            activity.finish(); //mata activity
        }else{
            AlarmDatabase alarmDatabase = new AlarmDatabase(activity.getApplicationContext());
            Intent infoIntent = new Intent(activity.getApplicationContext(), infoAlarm.class);
            //envia objeto do alarme
            infoIntent.putExtra("[ALARM-OBJECT]", alarmDatabase.getAlarm(activity.requestCode));
            activity.startActivity(infoIntent);
            activity.finish(); //mata activity
        }
    }
}
