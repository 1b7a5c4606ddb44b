/*
 * Copies each ARGB value that animateColors produces into the toolbar background. That background
 * stays a ColorDrawable, which PageChangeListener casts and reads back.
 */
package com.app.fichamedica.welcome_screens;

import android.animation.ValueAnimator;

class ToolbarColorListener implements ValueAnimator.AnimatorUpdateListener {
    final Welcome welcome;

    ToolbarColorListener(Welcome welcome) {
        this.welcome = welcome;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        welcome.toolbar.setBackgroundColor((Integer) animator.getAnimatedValue());
    }
}
