/*
 * Lists MedicalRecord entries as cards with name, diagnosis and a formatted creation date, and
 * opens the record screen on a tap. The list sits in a static field that RegistroClickListener
 * reads through the class. So every instance shares one list, and the constructor or
 * replaceRegistros changes it for all of them.
 */
package com.app.fichamedica.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.fichamedica.BaseActivity;
import com.app.fichamedica.R;
import com.app.fichamedica.model.MedicalRecord;

import java.util.ArrayList;

public class RegistroAdapter extends RecyclerView.Adapter<RegistroAdapter.RegistroViewHolder> {

    static ArrayList<MedicalRecord> registros;

    public RegistroAdapter(ArrayList<MedicalRecord> registros) {

        this.registros = registros;
    }

    @Override
    public RegistroViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.registro_item, parent, false);

        return new RegistroViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RegistroViewHolder holder, int position) {

        holder.nameText.setText(registros.get(position).getName());
        holder.diagnosisText.setText(registros.get(position).getDiagnosis());
        // The stored creation date is parsed and reformatted by BaseActivity.parseAndFormat, using
        // its dateTimeFormat and the holder's context.
        holder.dateText.setText(BaseActivity.parseAndFormat(registros.get(position).getCreatedAt(), BaseActivity.dateTimeFormat, holder.context));

        // The listener takes the holder, so it finds the record by the position current at click
        // time.
        holder.cardView.setOnClickListener(new RegistroClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return registros.size();
    }

    /**
     * Swaps the list and redraws every row with notifyDataSetChanged.
     */
    public void replaceRegistros(ArrayList<MedicalRecord> registros) {

        this.registros = registros;
        notifyDataSetChanged();
    }

    /**
     * Same swap without any notify call, so visible rows keep their old data until the
     * RecyclerView is told.
     */
    public void setRegistros(ArrayList<MedicalRecord> registros) {

        this.registros = registros;
    }

    public static class RegistroViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameText;
        private final TextView diagnosisText;
        private final TextView dateText;
        private final CardView cardView;
        final Context context;

        public RegistroViewHolder(View view) {
            super(view);

            nameText = (TextView) view.findViewById(R.id.textViewNome);
            dateText = (TextView) view.findViewById(R.id.textViewData);
            diagnosisText = (TextView) view.findViewById(R.id.textViewDiagnostico);
            cardView = (CardView) view.findViewById(R.id.cardViewRegistroItem);
            context = view.getContext();
        }
    }
}
