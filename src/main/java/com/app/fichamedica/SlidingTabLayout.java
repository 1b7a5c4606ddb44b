/*
 * Builds one text tab per page title of a ViewPager and keeps the indicator strip in step with the
 * pager. Scrolling the pager moves the underline, and tapping a tab moves the pager to that tab's
 * page. setViewPager must run after the pager has its adapter, because the tabs are created once
 * from the adapter's count at that moment. A tab's page is its child index in the strip, which is
 * how taps map back to pages.
 */
package com.app.fichamedica;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab bar for a ViewPager: one title per page, held in a TabIndicatorStrip whose underline follows
 * the pager as it scrolls.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the underline colour of the tab at position.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private final TabIndicatorStrip tabStrip;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // The tabs share the whole width when they fit.
        setFillViewport(true);
        tabStrip = new TabIndicatorStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    /**
     * The pager must already have its adapter; one tab is made per page title.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Clearing the strip first lets a later pager replace the old tabs instead of appending to
        // them.
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // 16 dp turned into pixels; at density 2.0 each side gets 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TabClickListener clickListener = new TabClickListener();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(clickListener);
            // Width 0 with weight 1 splits the strip equally, so with three tabs each takes a
            // third of the width.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        viewPager.addOnPageChangeListener(new TabPageChangeListener());
    }

    // move o indicador junto com o view pager
    private class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // positionOffset goes from 0 to 1 while the pager moves from position to position + 1,
            // so the strip can place the underline between the two tabs.
            tabStrip.setScrollPosition(position, positionOffset);
        }
    }

    // o toque numa aba seleciona a sua página
    private class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Tabs were added to the strip in page order, so the tapped tab's child index is its
            // page number.
            viewPager.setCurrentItem(tabStrip.indexOfChild(v));
        }
    }
}
