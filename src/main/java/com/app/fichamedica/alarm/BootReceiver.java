package com.app.fichamedica.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.fichamedica.database.AlarmDatabase;
import com.app.fichamedica.model.Alarm;

/* 
 * This will receive the broadcast sent by the system once the device has rebooted and re-apply 
 * all active alarms accordingly
 */

public class BootReceiver extends BroadcastReceiver {

	AlarmReceiver alarmReceiver = new AlarmReceiver();
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Alarms set through AlarmManager do not survive a reboot, so they are rebuilt from the
		// database here.
		if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			this.rescheduleAlarms(context);
		}
	}

	/**
	 * Reschedule the alarms on start Called on the reboot of the device
	 * 
	 * @param context
	 *            Actividad de contexto
	 */

	
	private void rescheduleAlarms(Context context) {
		
		AlarmDatabase alarmTable = new AlarmDatabase(context);

		for (Alarm alarm : alarmTable.getAllAlarms()) {

			// Only alarms flagged active (1) are scheduled again.
			if (alarm.getActive() == 1) {
				System.out.println("[ALARM RE-BOOTED] - " + alarm.describe());
				// A failure on one alarm is caught so the remaining alarms still get rescheduled.
				try {
					alarmReceiver.scheduleAlarm(context, alarm.getInterval(), alarm.getHour(), alarm.getMinute(), alarm.getId());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
