/*
 * Fades each pager page by how far it sits from the centre.
 */
package com.app.fichamedica.welcome_screens;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The pager slides the pages; this fades each one out as it leaves the screen.
 */
class WelcomePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Alpha is 1 - |position|, so a page halfway off (0.5) is half visible, and one beyond a
        // full width is transparent.
        page.setAlpha(position < -1 || position > 1 ? 0f : 1f - Math.abs(position));
    }
}
