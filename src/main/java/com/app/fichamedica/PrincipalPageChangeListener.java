/*
 * Reacts to page changes in the main ViewPager. It sets the toolbar title, closes the hospital map
 * on the first two pages, and then reports the position to PrincipalActivity.onPageChanged.
 */
package com.app.fichamedica;

import android.support.v4.view.ViewPager;

class PrincipalPageChangeListener implements ViewPager.OnPageChangeListener{
    final PrincipalActivity principal;

    PrincipalPageChangeListener(PrincipalActivity principal){
        this.principal = principal;
    }
    /**
     * Scroll progress and scroll state are ignored; only the final selected page triggers any
     * work.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Indices 0-2 must match the cases in PrincipalAddClickListener; page 2 sets its title
        // without closeHospitalMap.
        switch (position) {
            case 0:
                principal.closeHospitalMap();
                principal.toolbar.setTitle(principal.getString(R.string.alarmes));
                break;
            case 1:
                principal.closeHospitalMap();
                principal.toolbar.setTitle(principal.getString(R.string.registro_medico));
                break;
            case 2:
                principal.toolbar.setTitle(principal.getString(R.string.hospitais));
                break;
        }
        // Runs for every position, including any outside 0 to 2 that match no case in the switch.
        principal.onPageChanged(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
