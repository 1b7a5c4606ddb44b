package com.app.fichamedica;

import android.content.SharedPreferences;

class FirstRunPreferenceRunnable implements Runnable {
    final MainActivity activity;

    FirstRunPreferenceRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Mode 0 is MODE_PRIVATE. The flag "key" defaults to true and is written false once.
        SharedPreferences settings = activity.context.getSharedPreferences("PREFERENCE_START_KEY", 0);
        boolean firstStart = settings.getBoolean("key", true);
        if (firstStart) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("key", false);
            editor.apply();
        }
    }
}
