/*
 * Lists MedicalChart entries by name, opening a chart on a card tap and offering a popup menu from
 * the dots icon. The list lives in a static field, so the click and menu listeners read it through
 * the class and every instance shares it. Deleting goes through the adapter's
 * MedicalRecordDatabase and then removeItem, which keeps the RecyclerView's positions in step.
 */
package com.app.fichamedica.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.fichamedica.R;
import com.app.fichamedica.database.MedicalRecordDatabase;
import com.app.fichamedica.model.MedicalChart;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FichaMedicaAdapter extends RecyclerView.Adapter<FichaMedicaAdapter.FichaMedicaViewHolder> {

    /**
     * Static, so the constructor and replaceFichas overwrite it for every instance, and listeners
     * index it with holder positions.
     */
    static ArrayList<MedicalChart> fichas;
    MedicalRecordDatabase fichaDao;

    public FichaMedicaAdapter(ArrayList<MedicalChart> fichas, Context context) {

        this.fichas = fichas;
        fichaDao = new MedicalRecordDatabase(context);
    }

    @Override
    public FichaMedicaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ficha_medica_item, parent, false);

        return new FichaMedicaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FichaMedicaViewHolder holder, int position) {

        holder.nameText.setText(fichas.get(position).getName());

        // The listeners take the holder, not the position, so they look up the item at click time.
        holder.cardView.setOnClickListener(new FichaMedicaClickListener(this, holder));

        holder.dotsImage.setOnClickListener(new FichaMedicaMenuClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return fichas.size();
    }

    public void removeItem(int position) {
        // After notifyItemRemoved the rows below move up one place and their adapter positions
        // change with them; an out-of-range position throws IndexOutOfBoundsException.
        fichas.remove(position);
        notifyItemRemoved(position);
    }

    public void clearFichas() {

        fichas.clear();
    }

    public void replaceFichas(ArrayList<MedicalChart> fichas) {

        // Empties the current list object before dropping it, so any other reference to that same
        // list also sees it empty; no notify call follows.
        this.fichas.clear();
        this.fichas = fichas;
    }

    public static class FichaMedicaViewHolder extends RecyclerView.ViewHolder {

        private final CircleImageView profileImage;
        private final ImageView dotsImage;
        private final TextView nameText;
        private final TextView bloodTypeText;
        private final CardView cardView;
        final Context context;

        public FichaMedicaViewHolder(View view) {
            super(view);

            profileImage = (CircleImageView) view.findViewById(R.id.circleImageViewProfilePicture);
            dotsImage = (ImageView) view.findViewById(R.id.imageViewDots);
            nameText = (TextView) view.findViewById(R.id.textViewNome);
            cardView = (CardView) view.findViewById(R.id.cardViewFichaMedicaItem);
            bloodTypeText = (TextView) view.findViewById(R.id.textViewTipoSanguineo);

            context = view.getContext();
        }
    }
}
