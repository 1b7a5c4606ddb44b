/*
 * Handles each alarm firing off the main thread. It posts a notification that opens AlarmeRinging,
 * looks up the alarm row by its id to read the vibrate setting, and starts RingtonePlayingService
 * with that setting. The intent comes from AlarmReceiver.onReceive, and its wake lock is released
 * only after these steps, so the device stays awake until the ringtone service has been started.
 * The extra keys must match those in AlarmReceiver and RingtonePlayingService.
 */
package com.app.fichamedica.alarm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.app.fichamedica.AlarmeRinging;
import com.app.fichamedica.R;
import com.app.fichamedica.database.AlarmDatabase;
import com.app.fichamedica.model.Alarm;

public class SchedulingService extends IntentService {

	private AlarmDatabase alarmDatabase;
	private Alarm alarm;
	private int requestCode;
	
	private final String requestCodeKey = "[REQUEST-CODE]";
	private final String vibrateExtraKey = "[VIBRATE-VALUE]";

	private NotificationManager notificationManager;

	public SchedulingService() {
		super("SchedulingService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		
		// The request code is the alarm's database id, or -1 when the extra is missing.
		requestCode = intent.getIntExtra(requestCodeKey, -1);
		System.out.println("[SCHEDULING-SERVICE] request id : " + requestCode);
		
		showNotification(getString(R.string.alarme_remedio), this.requestCode);
		alarmDatabase = new AlarmDatabase(getApplicationContext());
		// When no row matches, getAlarm returns a blank Alarm rather than null.
		alarm = alarmDatabase.getAlarm(this.requestCode);
		alarmDatabase.close();
		
		//Start the ringtone, vibrating if the alarm asks for it
		Intent ringtonePlayingServiceIntent = new Intent(this, RingtonePlayingService.class);
		ringtonePlayingServiceIntent.putExtra(vibrateExtraKey, alarm.getVibrate());
		startService(ringtonePlayingServiceIntent);
		
		//Release the wake lock provided by WakefulBroadcastReceiver
		AlarmReceiver.completeWakefulIntent(intent);
	}

	/*
	 * showNotification(...) : notification display logic for the alarm clock.
	 * Clicking the Notification launches AlarmeRinging
	 */

	private void showNotification(String alarmText, int requestCode) {

		notificationManager = (NotificationManager) (getSystemService(NOTIFICATION_SERVICE));

		Intent intent = new Intent(this, AlarmeRinging.class);
		intent.putExtra(requestCodeKey, requestCode);
		System.out.println("[SEND-NOTIFICATION] request id : " + requestCode);
		// Using the alarm id as the request code gives each alarm its own PendingIntent;
		// FLAG_UPDATE_CURRENT refreshes the id extra of an existing one.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		//Both Android version branches currently use the same icon
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			builder.setSmallIcon(R.drawable.ic_launcher);
		else
			builder.setSmallIcon(R.drawable.ic_launcher);
		builder
			.setContentTitle(getString(R.string.ficha_medica))
			.setStyle(new NotificationCompat.BigTextStyle().bigText(alarmText))
			.setContentText(alarmText);
					
		builder.setContentIntent(pendingIntent);

		// The notification is removed once it is tapped.
		builder.setAutoCancel(true);
		
		Notification notification = builder.build();

		// Because the id is always 1, a newer alarm notification replaces any earlier one still
		// showing.
		notificationManager.notify(1, notification);
	}
}
