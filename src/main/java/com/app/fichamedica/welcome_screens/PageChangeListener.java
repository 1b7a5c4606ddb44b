/*
 * Reacts to page changes in the welcome pager. It cross-fades the pager background and animates
 * the toolbar and status bar toward a color set for each page. It also picks the next or finish
 * button for each page. It reads Welcome.currentPage as the page being left and then overwrites
 * it, so that field must still hold the previous page when onPageSelected runs.
 */
package com.app.fichamedica.welcome_screens;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.view.ViewPager;

import com.app.fichamedica.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final Welcome welcome;

    PageChangeListener(Welcome welcome) {
        this.welcome = welcome;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The fade runs from the color of the page being left (currentPage, not yet updated) to
        // the color of the new page. backgroundColors holds strings parsed by Color.parseColor and
        // needs an entry for every position the pager can select.
        ColorDrawable[] colors = {new ColorDrawable(Color.parseColor(welcome.backgroundColors[welcome.currentPage])), new ColorDrawable(Color.parseColor(welcome.backgroundColors[position]))};
        TransitionDrawable transition = new TransitionDrawable(colors);
        welcome.viewPager.setBackgroundDrawable(transition);
        transition.startTransition(200);
        // currentPage is updated only after the transition has been built, so the next change
        // fades from this page.
        welcome.currentPage = position;

        switch (position) {
            case 0:
                welcome.showNextButton();
                // The animation starts from the toolbar's current color, so a page change during
                // an animation continues from wherever the previous one had reached. The cast
                // requires the toolbar background to be a ColorDrawable.
                welcome.animateColors(((ColorDrawable) welcome.toolbar.getBackground()).getColor(),
                        welcome.getResources()
                                .getColor(R.color.primeira_tela_background));
                break;

            case 1:
                welcome.showNextButton();
                welcome.animateColors(((ColorDrawable) welcome.toolbar.getBackground()).getColor(),
                        welcome.getResources()
                                .getColor(R.color.segunda_tela_background));
                break;

            case 2:
                welcome.showNextButton();
                welcome.animateColors(((ColorDrawable) welcome.toolbar.getBackground()).getColor(),
                        welcome.getResources()
                                .getColor(R.color.terceira_tela_background));
                break;

            // Only the last page shows the finish button. A position outside 0 to 3 changes no
            // button and no toolbar color.
            case 3:
                welcome.showFinishButton();
                welcome.animateColors(((ColorDrawable) welcome.toolbar.getBackground()).getColor(),
                        welcome.getResources()
                                .getColor(R.color.quarta_tela_background));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
