/*
 * Opens the chart screen for the tapped card, passing the MedicalChart under the "FichaMedica"
 * extra key.
 */
package com.app.fichamedica.adapter;

import android.content.Intent;
import android.view.View;

import com.app.fichamedica.FichaMedica;

class FichaMedicaClickListener implements View.OnClickListener {
    final FichaMedicaAdapter adapter;
    final FichaMedicaAdapter.FichaMedicaViewHolder holder;

    FichaMedicaClickListener(FichaMedicaAdapter adapter, FichaMedicaAdapter.FichaMedicaViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(holder.context, FichaMedica.class);
        // Reads the static list at the holder's current adapter position, taken when the tap
        // happens.
        intent.putExtra("FichaMedica", FichaMedicaAdapter.fichas.get(holder.getAdapterPosition()));
        holder.context.startActivity(intent);
    }
}
