/*
 * Builds and shows a two-item popup menu anchored to the clicked view. Item clicks go to
 * FichaMedicaMenuListener, which gets this listener and so the adapter and card holder.
 */
package com.app.fichamedica.adapter;

import android.view.View;
import android.widget.PopupMenu;

import com.app.fichamedica.R;

/**
 * Opens the card's popup menu on the dots image. FichaMedicaMenuListener tells the items apart by
 * their titles.
 */
class FichaMedicaMenuClickListener implements View.OnClickListener {
    final FichaMedicaAdapter adapter;
    final FichaMedicaAdapter.FichaMedicaViewHolder holder;

    FichaMedicaMenuClickListener(FichaMedicaAdapter adapter, FichaMedicaAdapter.FichaMedicaViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(holder.context, v);
        // The items have no ids; their order is fixed, so view profile is item 0 and delete is
        // item 1.
        popup.getMenu().add(holder.context.getString(R.string.ver_perfil));
        popup.getMenu().add(holder.context.getString(R.string.excluir));
        popup.setOnMenuItemClickListener(new FichaMedicaMenuListener(this));
        popup.show();
    }
}
