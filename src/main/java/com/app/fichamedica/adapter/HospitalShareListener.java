/*
 * Shares a map link to the tapped marker as plain text, through the system app chooser.
 */
package com.app.fichamedica.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.fichamedica.R;

class HospitalShareListener implements View.OnClickListener {
    final HospitalAdapter adapter;
    final HospitalAdapter.HospitalViewHolder holder;

    HospitalShareListener(HospitalAdapter adapter, HospitalAdapter.HospitalViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // The title is percent-encoded. "City Hospital" at -23.5,-46.6 gives
        // "?q=City%20Hospital@-23.5,-46.6".
        String geo = "http://maps.google.com/?q=" + Uri.encode(adapter.hospitals.get(holder.getAdapterPosition()).getTitle()) + "@" + adapter.hospitals.get(holder.getAdapterPosition()).getLatitude() + "," + adapter.hospitals.get(holder.getAdapterPosition()).getLongitude();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, geo);
        // createChooser shows the app picker on every share instead of reusing a default app, and
        // its title comes from the string resource.
        holder.context.startActivity(Intent.createChooser(intent, holder.context.getString(R.string.escolha_app)));
    }
}
