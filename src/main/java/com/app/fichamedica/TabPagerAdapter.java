/*
 * Pager adapter with pageCount pages. Position 0 builds a HistoricoPessoaFragment and every other
 * position builds a HistoricoCronologiaFragment, with the last one built kept in each field.
 * Titles are read by position, so titles needs at least pageCount entries.
 */
package com.app.fichamedica;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    protected HistoricoPessoaFragment firstFragment;
    protected HistoricoCronologiaFragment secondFragment;

    CharSequence[] titles;
    int pageCount;

    public TabPagerAdapter(FragmentManager fm, CharSequence[] titles, int pageCount) {
        super(fm);
        this.titles = titles;
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            firstFragment = new HistoricoPessoaFragment();
            return firstFragment;
        } else {
            secondFragment = new HistoricoCronologiaFragment();
            return secondFragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return pageCount;
    }


}
