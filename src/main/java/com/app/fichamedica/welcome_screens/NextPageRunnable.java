/*
 * Moves the welcome pager forward by one page when it runs.
 */
package com.app.fichamedica.welcome_screens;

import android.view.View;

class NextPageRunnable implements Runnable {
    final NextButtonListener nextListener;

    NextPageRunnable(NextButtonListener nextListener) {
        this.nextListener = nextListener;
    }

    @Override
    public void run() {
        // Pages 0 and 1 only advance. From page 2 the pager moves to page 3, the last page, and
        // the next arrow is swapped for the finish button. On page 3 nothing happens.
        if (nextListener.welcome.viewPager.getCurrentItem() < 2) {
            nextListener.welcome.viewPager.setCurrentItem(
                    nextListener.welcome.viewPager.getCurrentItem() + 1);
        } else if (nextListener.welcome.viewPager.getCurrentItem() == 2) {
            nextListener.welcome.viewPager.setCurrentItem(
                    nextListener.welcome.viewPager.getCurrentItem() + 1);
            nextListener.welcome.nextButton.setVisibility(View.GONE);
            nextListener.welcome.finishButton.setVisibility(View.VISIBLE);
        }
    }
}
