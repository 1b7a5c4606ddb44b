/*
 * Tab colouriser for Historico's sliding tabs. It returns the same indicator colour, colorAccent,
 * for every position.
 */
package com.app.fichamedica;

class HistoricoTabColorListener implements SlidingTabLayout.TabColorizer{

    final Historico activity;

    HistoricoTabColorListener(Historico activity){
        this.activity = activity;
    }

    @Override
    public int getIndicatorColor(int position) {
        return activity.getResources().getColor(R.color.colorAccent);
    }
}
