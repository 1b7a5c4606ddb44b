/*
 * Shows saved MapMarker places as cards with a title, an optional address and an optional phone
 * icon. A tap on a card opens a hidden row of delete, share and navigate buttons. Each button gets
 * a listener from this package that finds its marker by the holder's current adapter position, and
 * removeItem's notify call keeps those positions right. The delete listener sets hasChanges, which
 * other code can read to learn that the list was edited.
 */
package com.app.fichamedica.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.fichamedica.R;
import com.app.fichamedica.database.MarkerDatabase;
import com.app.fichamedica.model.MapMarker;

import java.util.ArrayList;

public class HospitalAdapter extends RecyclerView.Adapter<HospitalAdapter.HospitalViewHolder> {

    /**
     * Set true by HospitalDeleteListener after a delete; nothing in this class resets it.
     */
    public boolean hasChanges = false;
    ArrayList<MapMarker> hospitals;

    public HospitalAdapter(ArrayList<MapMarker> hospitals) {

        this.hospitals = hospitals;
    }

    @Override
    public HospitalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hospital_item, parent, false);

        return new HospitalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HospitalViewHolder holder, int position) {

        holder.nameText.setText(hospitals.get(position).getTitle());

        // The address is shown only when it is non-null and not blank.
        if (hospitals.get(position).getAddress() != null && hospitals.get(position).getAddress().trim().length() != 0) {

            holder.addressText.setText(hospitals.get(position).getAddress());
            holder.addressText.setVisibility(View.VISIBLE);
        }
        else {

            holder.addressText.setVisibility(View.GONE);
        }

        holder.cardView.setOnClickListener(new HospitalExpandListener(this, holder));
        holder.deleteButton.setOnClickListener(new HospitalDeleteListener(this, holder));
        holder.shareButton.setOnClickListener(new HospitalShareListener(this, holder));
        holder.navigationButton.setOnClickListener(new HospitalNavigationListener(this, holder));

        // A null or blank number hides the icon with INVISIBLE rather than GONE, so the icon keeps
        // its space in the card's layout.
        if (hospitals.get(position).getTelephone() != null && hospitals.get(position).getTelephone().trim().length() > 0) {

            holder.phoneIcon.setVisibility(View.VISIBLE);
            holder.phoneIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent tel = new Intent(Intent.ACTION_VIEW);
                    // Reads the position at click time, so the number matches the row even after
                    // rows above it are removed. ACTION_VIEW hands the tel: URI to whatever app
                    // handles it.
                    tel.setData(Uri.parse("tel:" + hospitals.get(holder.getAdapterPosition()).getTelephone()));
                    holder.context.startActivity(tel);
                }
            });
        }
        else {

            // The listener from an earlier bind may still be attached, but an INVISIBLE view does
            // not receive taps.
            holder.phoneIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return hospitals.size();
    }

    public void removeItem(int position) {
        // After notifyItemRemoved the rows below move up one place, and their holders report the
        // new positions to the listeners.
        hospitals.remove(position);
        notifyItemRemoved(position);
    }

    public static class HospitalViewHolder extends RecyclerView.ViewHolder {

        private final ImageView phoneIcon;
        private final TextView nameText;
        private final TextView addressText;
        private final CardView cardView;

        /**
         * Holds the delete, share and navigate buttons that HospitalExpandListener shows and
         * hides. Bind does not reset it, so a recycled view keeps the expanded state of the item
         * it showed before.
         */
        final RelativeLayout plusContainer;
        private final ImageView deleteButton;
        private final ImageView shareButton;
        private final ImageView navigationButton;
        final MarkerDatabase hospitalDao;
        final Context context;

        public HospitalViewHolder(View view) {
            super(view);

            phoneIcon = (ImageView) view.findViewById(R.id.imageViewPhone);
            nameText = (TextView) view.findViewById(R.id.textViewNomeHospital);
            cardView = (CardView) view.findViewById(R.id.cardViewHospitaItem);
            addressText = (TextView) view.findViewById(R.id.textViewEnderecoHospital);

            plusContainer = (RelativeLayout) view.findViewById(R.id.relativeContainerPlus);
            deleteButton = (ImageView) view.findViewById(R.id.fabDeletar);
            shareButton = (ImageView) view.findViewById(R.id.fabCompartilhar);
            navigationButton = (ImageView) view.findViewById(R.id.fabNavegacao);

            context = view.getContext();
            // Uses the shared getInstance helper, while the other adapters build a new database
            // object per holder.
            hospitalDao = MarkerDatabase.getInstance(context);
        }
    }
}
