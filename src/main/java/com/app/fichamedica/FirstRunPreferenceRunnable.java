/*
 * Marks the app's first start in private shared preferences, reached through MainActivity's
 * context field. Nothing here reads the flag back to change behavior. apply() saves
 * asynchronously, so the write may not yet be on disk when run returns.
 */
package com.app.fichamedica;

import android.content.Context;
import android.content.SharedPreferences;

class FirstRunPreferenceRunnable implements Runnable {
    final MainActivity activity;

    FirstRunPreferenceRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The flag "key" defaults to true and is written false once.
        SharedPreferences settings = activity.context.getSharedPreferences("PREFERENCE_START_KEY", Context.MODE_PRIVATE);
        boolean firstStart = settings.getBoolean("key", true);
        if (firstStart) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("key", false);
            editor.apply();
        }
    }
}
