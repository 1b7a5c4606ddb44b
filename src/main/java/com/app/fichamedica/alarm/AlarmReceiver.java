package com.app.fichamedica.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import java.util.Calendar;

/**
 * Receives each repeating alarm broadcast and passes the alarm id on to SchedulingService under a
 * wake lock. It also schedules and cancels those alarms, using the alarm id as the request code.
 */
public class AlarmReceiver extends WakefulBroadcastReceiver {
	
	private AlarmManager alarmManager;
	private PendingIntent pendingIntent;
	private final String requestCodeKey = "[REQUEST-CODE]";
	private final String updatedAlarmTag = "[NEW/UPDATED ALARM]";

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Defaults to -1 when the extra is absent, and that value is forwarded unchanged.
		int requestCode = intent.getIntExtra(requestCodeKey, -1);
		System.out.println("[BROADCASTRECEIVER] request id : " + requestCode);
		Intent notifyIntent = new Intent(context, SchedulingService.class);
		notifyIntent.putExtra(requestCodeKey, requestCode);
		// startWakefulService holds a wake lock until SchedulingService calls
		// completeWakefulIntent, so the device cannot sleep before the service runs.
		startWakefulService(context, notifyIntent);
	}
	
	/**
	 * timeHours is an interval option from 0 to 7, and any other value keeps the 24-hour default.
	 * timeAM_PM is compared with HOUR_OF_DAY, so it must be 0 to 23.
	 */
	public void scheduleAlarm(Context context, int timeHours, int timeAM_PM, int timeMin, int idActovityNumber) {
		
		// Repeat period chosen by the interval option
		long futureInMillis = 1000 * 60 * 60 * 24; //24 hours;
		
		switch (timeHours) {
		
		case 0:
			// Intervals are int milliseconds. The largest, 24 hours, is 86,400,000, which fits in
			// an int.
			futureInMillis = 1000 * 60 * 60; //1 hour  
			break;
		case 1:
			futureInMillis = 1000 * 60 * 60 * 2; //2 hours
			break;
		case 2:
			futureInMillis = 1000 * 60 * 60 * 3; //3 hours
			break;
		case 3:
			futureInMillis = 1000 * 60 * 60 * 4; //4 hours
			break;
		case 4:
			futureInMillis = 1000 * 60  * 60 * 6; //6 hours
			break;
		case 5:
			futureInMillis = 1000 * 60 * 60 * 8; //8 hours
			break;
		case 6:
			futureInMillis = 1000 * 60 * 60 * 12; //12 hours
			break;
		case 7:
			futureInMillis = 1000 * 60 * 60 * 24; //Daily 
			break;
		}  
			
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.putExtra(requestCodeKey, idActovityNumber);
		// Using the alarm id as the request code gives each alarm its own PendingIntent.
		// FLAG_CANCEL_CURRENT replaces an earlier one with the same id, so rescheduling does not
		// stack alarms.
		pendingIntent = pendingIntent.getBroadcast(context, idActovityNumber, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			
		Calendar calendar = Calendar.getInstance();
		
		// A time already past today starts tomorrow. For example, at 14:30 an alarm for 14:10
		// first fires tomorrow at 14:10. The current minute counts as today.
		if (timeAM_PM < calendar.get(Calendar.HOUR_OF_DAY)
				|| (timeAM_PM == calendar.get(Calendar.HOUR_OF_DAY) && timeMin < calendar.get(Calendar.MINUTE))) {
			
			calendar.setTimeInMillis(System.currentTimeMillis());
			// Adding to DAY_OF_MONTH rolls over month and year ends.
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			calendar.set(Calendar.HOUR_OF_DAY, timeAM_PM);
			calendar.set(Calendar.MINUTE, timeMin);
			calendar.set(Calendar.SECOND, 00);
			calendar.set(Calendar.MILLISECOND, 00);
		
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, (calendar.getTimeInMillis()), futureInMillis, pendingIntent);
		
		}else{
		
			calendar.setTimeInMillis(System.currentTimeMillis());
			calendar.set(Calendar.HOUR_OF_DAY, timeAM_PM);
			calendar.set(Calendar.MINUTE, timeMin);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
		
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, (calendar.getTimeInMillis()), futureInMillis, pendingIntent);
		}
			
		System.out.println(updatedAlarmTag + " - Invervalo: " + timeHours + ", at " + timeAM_PM + ":" + timeMin + ",id_request_code: " + idActovityNumber);
	}
	
	public void cancelAlarm(Context context, int requestCode) {
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AlarmReceiver.class);
		pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		alarmManager.cancel(pendingIntent);
		Log.v("[CANCEL-ALARM]", "Alarm cancelled - " + requestCode);
	}

}
