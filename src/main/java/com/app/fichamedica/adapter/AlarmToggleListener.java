/*
 * Reacts to a tap on an alarm's switch by reading its new state. Turned on, the alarm is marked
 * active and scheduled; turned off, any ringing notification and ringtone service are stopped and
 * the alarm is cancelled. Either way the changed Alarm is written back through the holder's
 * database helper.
 */
package com.app.fichamedica.adapter;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.fichamedica.alarm.RingtonePlayingService;
import com.app.fichamedica.model.Alarm;

class AlarmToggleListener implements View.OnClickListener {
    final AlarmAdapter adapter;
    final AlarmAdapter.AlarmViewHolder holder;

    AlarmToggleListener(AlarmAdapter adapter, AlarmAdapter.AlarmViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        Alarm alarm = adapter.alarms.get(holder.getAdapterPosition());

        // isChecked already holds the new state, because a Switch toggles itself before it runs
        // its click listener.
        if (holder.alarmSwitch.isChecked()) {

            alarm.setActive(1);
            holder.alarmReceiver.scheduleAlarm(holder.context, alarm.getInterval(), alarm.getHour(), alarm.getMinute(), alarm.getId());

            holder.alarmDao.updateAlarm(alarm);
        }
        else {

            // Dismiss a ringing alarm before switching it off
            try {

                adapter.notificationManager =  (NotificationManager) holder.context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Cancels the notification with id 1, whichever alarm is being switched off.
                adapter.notificationManager.cancel(1);

                Intent intent = new Intent(holder.context, RingtonePlayingService.class);
                holder.context.stopService(intent);

            }
            catch (Exception e) {

                // Failures here are only logged, so the alarm is still cancelled and saved below.
                e.printStackTrace();

            }

            alarm.setActive(0);
            holder.alarmReceiver.cancelAlarm(holder.context, alarm.getId());

            holder.alarmDao.updateAlarm(alarm);
        }
    }
}
