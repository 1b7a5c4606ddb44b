/*
 * Page-change listener for Historico's pager. On every page selection it reloads both history
 * fragments through the activity's pagerAdapter, so a deletion on one tab also shows on the other.
 */
package com.app.fichamedica;

import android.support.v4.view.ViewPager;

class HistoricoPageChangeListener implements ViewPager.OnPageChangeListener{

    final Historico activity;

    HistoricoPageChangeListener(Historico activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Both fragments must have run onCreateView already, because refreshList uses the adapter
        // and dao created there.
        activity.pagerAdapter.secondFragment.refreshList();
        activity.pagerAdapter.firstFragment.refreshList();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
