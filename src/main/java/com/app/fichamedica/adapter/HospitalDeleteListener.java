/*
 * Deletes the tapped marker from the database, removes its row, and marks the adapter as changed.
 */
package com.app.fichamedica.adapter;

import android.view.View;

class HospitalDeleteListener implements View.OnClickListener {
    final HospitalAdapter adapter;
    final HospitalAdapter.HospitalViewHolder holder;

    HospitalDeleteListener(HospitalAdapter adapter, HospitalAdapter.HospitalViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // The stored marker is deleted before removeItem, because afterwards the same position
        // names the next item.
        holder.hospitalDao.deleteMarker(adapter.hospitals.get(holder.getAdapterPosition()));
        adapter.removeItem(holder.getAdapterPosition());
        adapter.hasChanges = true;
    }
}
