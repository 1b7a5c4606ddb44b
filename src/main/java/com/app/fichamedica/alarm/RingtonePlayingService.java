/*
 * Plays the default alarm sound, and optionally a repeating vibration, from the moment the service
 * is started until it is destroyed. The vibrate flag arrives as an int extra set by
 * SchedulingService, and only the value 1 turns vibration on.
 */
package com.app.fichamedica.alarm;

import android.app.Service;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.Vibrator;

public class RingtonePlayingService extends Service {
	
	protected Uri ringtoneUri;
	protected Ringtone ringtone;
	protected Vibrator vibrator;
	private final String vibrateExtraKey = "[VIBRATE-VALUE]";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		//Fetch the vibrate setting configured.
		int vibrateValue = intent.getIntExtra(vibrateExtraKey, -1);
		
		//Use the default alarm sound
		ringtoneUri = RingtoneManager.getDefaultUri(
				RingtoneManager.TYPE_ALARM);
		
		// A repeated start stops the sound already playing before replacing it.
		if (ringtone != null)
			ringtone.stop();
		ringtone = RingtoneManager.getRingtone(getApplicationContext(), ringtoneUri);
		ringtone.play();
		
		if (vibrateValue == 1) {
			
			vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
			// Starts at once, vibrates for 500 ms, then pauses for 1000 ms; repeat index 0 loops
			// the pattern until cancel() in onDestroy.
			long[] pattern = { 0, 500, 1000 };
			vibrator.vibrate(pattern, 0);
		}
		
		// If the system kills the service, it is not recreated, so the sound does not restart on
		// its own.
		return Service.START_NOT_STICKY;
	}
	
	@Override
	public void onDestroy() {
		ringtone.stop();
		if (vibrator != null)
			vibrator.cancel();
	}
}
