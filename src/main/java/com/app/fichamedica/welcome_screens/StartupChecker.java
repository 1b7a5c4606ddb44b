/*
 * Runs on a worker thread and decides from a private preference flag, which defaults to true,
 * whether this is the first launch. On the first launch it posts setupViews to the UI thread and
 * clears the flag. On later launches it runs fillMissingCreatedAt on this worker thread, then
 * opens PrincipalActivity and closes Welcome.
 */
package com.app.fichamedica.welcome_screens;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.app.fichamedica.PrincipalActivity;

class StartupChecker implements Runnable {
    final Welcome welcome;

    StartupChecker(Welcome welcome) {
        this.welcome = welcome;
    }

    @Override
    public void run() {
        Context context = welcome.getApplicationContext();
        SharedPreferences preferences =
                context.getSharedPreferences("PREFERENCE_WELCOME_KEY", Context.MODE_PRIVATE);
        Boolean isFirstTime = preferences.getBoolean("welcome", true);
        if (isFirstTime) {
            // setupViews touches views, so it must run on the UI thread. runOnUiThread posts it
            // there from this worker.
            welcome.runOnUiThread(new Runnable() {
                public void run() { welcome.setupViews(); }
            });
            SharedPreferences.Editor editor = preferences.edit();
            // Cleared once the views' setup is posted to the UI thread, so the intro appears once;
            // commit writes synchronously.
            editor.putBoolean("welcome", false);
            editor.commit();
        } else {
            // The database pass runs before the main screen starts, and it stays off the UI
            // thread.
            welcome.fillMissingCreatedAt();
            welcome.startActivity(new Intent(welcome.getApplicationContext(), PrincipalActivity.class));
            welcome.finish();
        }
    }
}
