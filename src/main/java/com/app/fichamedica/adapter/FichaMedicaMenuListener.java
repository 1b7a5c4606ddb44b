/*
 * Handles the item chosen from a chart's popup menu. Items are matched by title: the view item
 * opens the chart, and the delete item removes it from the database and from the list.
 */
package com.app.fichamedica.adapter;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.app.fichamedica.FichaMedica;
import com.app.fichamedica.R;

class FichaMedicaMenuListener implements PopupMenu.OnMenuItemClickListener {
    final FichaMedicaMenuClickListener clickListener;

    FichaMedicaMenuListener(FichaMedicaMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Matching titles rather than ids means the menu text must equal these string resources in
        // the current locale.
        if (item.getTitle().toString().equals(clickListener.holder.context.getString(R.string.ver_perfil))) {

            Intent intent = new Intent(clickListener.holder.context, FichaMedica.class);
            intent.putExtra("FichaMedica", FichaMedicaAdapter.fichas.get(clickListener.holder.getAdapterPosition()));
            clickListener.holder.context.startActivity(intent);
        } else if (item.getTitle().toString().equals(clickListener.holder.context.getString(R.string.excluir))) {
            // The database row goes first, while the position still points at this item;
            // removeItem then shifts the positions of the rows after it.
            clickListener.adapter.fichaDao.deleteMedicalRecord(FichaMedicaAdapter.fichas.get(clickListener.holder.getAdapterPosition()));
            clickListener.adapter.removeItem(clickListener.holder.getAdapterPosition());
        }
        // Returning false tells PopupMenu that the click was not consumed.
        return false;
    }
}
