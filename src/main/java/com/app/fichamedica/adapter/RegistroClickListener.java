/*
 * Opens the record detail screen for the tapped card, passing the MedicalRecord under the
 * "Registro" extra key.
 */
package com.app.fichamedica.adapter;

import android.content.Intent;
import android.view.View;

import com.app.fichamedica.infoRegistro;

class RegistroClickListener implements View.OnClickListener {
    final RegistroAdapter adapter;
    final RegistroAdapter.RegistroViewHolder holder;

    RegistroClickListener(RegistroAdapter adapter, RegistroAdapter.RegistroViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(holder.context, infoRegistro.class);
        // Indexes the static list by the holder's current adapter position.
        intent.putExtra("Registro", RegistroAdapter.registros.get(holder.getAdapterPosition()));
        holder.context.startActivity(intent);
    }
}
