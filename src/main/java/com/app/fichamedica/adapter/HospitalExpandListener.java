/*
 * Toggles the card's extra button row between shown and GONE on each tap.
 */
package com.app.fichamedica.adapter;

import android.view.View;

class HospitalExpandListener implements View.OnClickListener {
    final HospitalAdapter adapter;
    final HospitalAdapter.HospitalViewHolder holder;

    HospitalExpandListener(HospitalAdapter adapter, HospitalAdapter.HospitalViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // Any state other than VISIBLE, INVISIBLE included, counts as collapsed and is shown; GONE
        // frees the row's space so the card shrinks.
        if (holder.plusContainer.getVisibility() == View.VISIBLE)
            holder.plusContainer.setVisibility(View.GONE);
        else
            holder.plusContainer.setVisibility(View.VISIBLE);
    }
}
