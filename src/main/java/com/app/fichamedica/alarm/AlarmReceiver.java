/*
 * Schedules and cancels repeating wake-up alarms and passes each firing to a background service.
 * scheduleAlarm turns an interval option into a period and finds the next occurrence of the given
 * hour and minute. It then registers a broadcast back to this receiver, keyed by the alarm id,
 * which serves as both the PendingIntent request code and an extra. When the alarm fires,
 * onReceive forwards that id to SchedulingService under a wake lock, and the service releases the
 * lock when it is done. cancelAlarm must get the same id, because the request code and target
 * class identify the registered alarm.
 */
package com.app.fichamedica.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import java.util.Calendar;

public class AlarmReceiver extends WakefulBroadcastReceiver {
	
	/**
	 * Overwritten on every schedule or cancel call, so it holds only the objects from the latest
	 * call.
	 */
	private AlarmManager alarmManager;
	private PendingIntent pendingIntent;
	/**
	 * Must match the key SchedulingService reads; otherwise the id arrives as the -1 default.
	 */
	private final String requestCodeKey = "[REQUEST-CODE]";
	private final String updatedAlarmTag = "[NEW/UPDATED ALARM]";

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// A missing extra yields -1, which is still forwarded to the service.
		int requestCode = intent.getIntExtra(requestCodeKey, -1);
		System.out.println("[BROADCASTRECEIVER] request id : " + requestCode);
		Intent notifyIntent = new Intent(context, SchedulingService.class);
		notifyIntent.putExtra(requestCodeKey, requestCode);
		// startWakefulService holds a wake lock until SchedulingService calls
		// completeWakefulIntent, so the device stays awake while the service starts.
		startWakefulService(context, notifyIntent);
	}
	
	/**
	 * interval is an interval option from 0 to 7, and any other value keeps the 24-hour default.
	 * hourOfDay is compared with HOUR_OF_DAY, so it must be 0 to 23.
	 */
	public void scheduleAlarm(Context context, int interval, int hourOfDay, int minute, int alarmId) {
		
		// Repeat period chosen by the interval option
		long intervalMillis = AlarmManager.INTERVAL_DAY; //24 hours;
		
		switch (interval) {
		
		case 0:
			// Intervals are long milliseconds. The multiples below use int arithmetic; the largest,
			// 8 hours, is 28,800,000, which fits in an int.
			intervalMillis = AlarmManager.INTERVAL_HOUR; //1 hour  
			break;
		case 1:
			intervalMillis = 1000 * 60 * 60 * 2; //2 hours
			break;
		case 2:
			intervalMillis = 1000 * 60 * 60 * 3; //3 hours
			break;
		case 3:
			intervalMillis = 1000 * 60 * 60 * 4; //4 hours
			break;
		case 4:
			intervalMillis = 1000 * 60  * 60 * 6; //6 hours
			break;
		case 5:
			intervalMillis = 1000 * 60 * 60 * 8; //8 hours
			break;
		case 6:
			intervalMillis = AlarmManager.INTERVAL_HALF_DAY; //12 hours
			break;
		case 7:
			intervalMillis = AlarmManager.INTERVAL_DAY; //Daily 
			break;
		}  
			
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.putExtra(requestCodeKey, alarmId);
		// FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with this id and target, so only
		// the new one, carrying the current extras, stays usable.
		pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			
		Calendar calendar = Calendar.getInstance();
		
		// Example: at 14:30, hourOfDay 9 is earlier, so the first trigger is tomorrow at 09:00.
		// hourOfDay 14 with minute 45 takes the else branch and fires today at 14:45. A time equal
		// to the current minute also takes the else branch.
		if (hourOfDay < calendar.get(Calendar.HOUR_OF_DAY)
				|| (hourOfDay == calendar.get(Calendar.HOUR_OF_DAY) && minute < calendar.get(Calendar.MINUTE))) {
			
			calendar.setTimeInMillis(System.currentTimeMillis());
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
			calendar.set(Calendar.MINUTE, minute);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
		
			// After this first trigger, setRepeating fires again every intervalMillis.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, (calendar.getTimeInMillis()), intervalMillis, pendingIntent);
		
		}else{
		
			calendar.setTimeInMillis(System.currentTimeMillis());
			calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
			calendar.set(Calendar.MINUTE, minute);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
		
			// Seconds are zeroed, so a time within the current minute can already be a few seconds
			// past; AlarmManager delivers a past trigger time right away.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, (calendar.getTimeInMillis()), intervalMillis, pendingIntent);
		}
			
		System.out.println(updatedAlarmTag + " - Invervalo: " + interval + ", at " + hourOfDay + ":" + minute + ",id_request_code: " + alarmId);
	}
	
	public void cancelAlarm(Context context, int requestCode) {
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AlarmReceiver.class);
		// Extras are not part of PendingIntent matching, so this intent without the id extra still
		// matches the one scheduleAlarm built for the same request code.
		pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		alarmManager.cancel(pendingIntent);
		Log.v("[CANCEL-ALARM]", "Alarm cancelled - " + requestCode);
	}

}
