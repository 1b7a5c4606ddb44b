/*
 * Handles the next arrow by advancing the pager after a 100 ms delay. The NextPageRunnable is
 * posted on a Handler bound to the looper of the thread that handles the click.
 */
package com.app.fichamedica.welcome_screens;

import android.os.Handler;
import android.view.View;

class NextButtonListener implements View.OnClickListener {
    final Welcome welcome;

    NextButtonListener(Welcome welcome) {
        this.welcome = welcome;
    }

    @Override
    public void onClick(View v) {
        new Handler().postDelayed(new NextPageRunnable(this), 100);
    }
}
