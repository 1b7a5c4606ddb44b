/*
 * Copies each ARGB value that animateColors produces into the window's status bar color.
 */
package com.app.fichamedica.welcome_screens;

import android.animation.ValueAnimator;

class StatusBarColorListener implements ValueAnimator.AnimatorUpdateListener {
    final Welcome welcome;

    StatusBarColorListener(Welcome welcome) {
        this.welcome = welcome;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // setStatusBarColor exists only from Lollipop onwards, so on older devices each update is
        // ignored.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            welcome.getWindow().setStatusBarColor((Integer) animator.getAnimatedValue());
        }
    }
}
