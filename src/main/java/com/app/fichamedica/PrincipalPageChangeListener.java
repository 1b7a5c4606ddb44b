package com.app.fichamedica;

import android.support.v4.view.ViewPager;

class PrincipalPageChangeListener implements ViewPager.OnPageChangeListener{
    final PrincipalActivity principal;

    PrincipalPageChangeListener(PrincipalActivity principal){
        this.principal = principal;
    }
    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // Indices 0-2 must match the cases in PrincipalAddClickListener; page 2 sets its title
        // without prepareToolbar.
        switch (i) {
            case 0:
                principal.prepareToolbar();
                principal.toolbar.setTitle(principal.getString(R.string.alarmes));
                break;
            case 1:
                principal.prepareToolbar();
                principal.toolbar.setTitle(principal.getString(R.string.registro_medico));
                break;
            case 2:
                principal.toolbar.setTitle(principal.getString(R.string.hospitais));
                break;
        }
        // Runs for every index, including ones with no case above.
        principal.setCurrentPage(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
