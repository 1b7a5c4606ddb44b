/*
 * Builds the settings list from three parallel arrays of icons, titles and descriptions, and
 * applies a language change picked from it. Each row gets a SettingsClickListener keyed by its
 * position. Picking a language calls back into changeLanguage, which saves the code, sets the
 * locale and restarts the screen. The context must be the Configuracoes activity, because
 * changeLanguage casts it to that type.
 */
package com.app.fichamedica.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.fichamedica.Configuracoes;
import com.app.fichamedica.R;

import java.util.Locale;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder> {

    /**
     * Parallel arrays: row i uses element i of each, so iconResIds and descriptions must be at
     * least as long as titles.
     */
    private int[] iconResIds;
    private String[] titles;
    private String[] descriptions;

    Context context;

    public SettingsAdapter(int[] iconResIds, String[] titles, String[] descriptions, Context context) {

        this.iconResIds = iconResIds;
        this.titles = titles;
        this.descriptions = descriptions;
        this.context = context;
    }

    @Override
    public SettingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_configuracoes, parent, false);

        return new SettingsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SettingsViewHolder holder, int position) {

        holder.iconView.setImageResource(iconResIds[position]);
        holder.titleText.setText(titles[position]);
        holder.descriptionText.setText(descriptions[position]);

        holder.container.setOnClickListener(new SettingsClickListener(this, position));
    }

    public void changeLanguage(String language) {

        // An empty code is ignored and nothing changes.
        if (!language.equalsIgnoreCase("")) {

            Locale locale = new Locale(language);
            // Saved before the locale switch, so the choice is already stored when the activity
            // restarts.
            saveLanguage(language);
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            configuration.locale = locale;
            // This changes the resources' locale, but views already on screen keep their old text,
            // which is why the activity is restarted below.
            context.getResources().updateConfiguration(configuration,
                    context.getResources().getDisplayMetrics());

            // Restart the settings screen so the new locale is applied
            ((Configuracoes) context).finish();
            ((Configuracoes) context).overridePendingTransition(0,0);

            // Starts the same intent again; FLAG_ACTIVITY_NO_ANIMATION and the zero transitions
            // above hide the swap.
            context.startActivity(((Configuracoes) context).getIntent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
        }
    }

    public void saveLanguage(String language) {

        // Stored under "language" in a private preferences file; any reader must open the file by
        // this same name.
        SharedPreferences preferences = context.getSharedPreferences("com.app.fichamedica.", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("language", language);
        editor.apply();
    }

    @Override
    public int getItemCount() {
        // The row count follows titles only.
        return titles.length;
    }

    public static class SettingsViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView titleText;
        public TextView descriptionText;

        private LinearLayout container;

        public SettingsViewHolder(View view) {
            super(view);

            iconView = (ImageView) view.findViewById(R.id.iconConfiguracoes);
            titleText = (TextView) view.findViewById(R.id.itemConfiguracoes);
            descriptionText = (TextView) view.findViewById(R.id.itemContextoConfiguracoes);

            container = (LinearLayout) view.findViewById(R.id.recyclerViewItem);
        }
    }
}
