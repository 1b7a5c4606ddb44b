/*
 * Handles taps on the settings rows by their fixed position. Row 0 opens a language picker and row
 * 1 opens an email composer for feedback; other positions do nothing.
 */
package com.app.fichamedica.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.app.fichamedica.R;

class SettingsClickListener implements View.OnClickListener {
    final SettingsAdapter adapter;
    final int position;

    SettingsClickListener(SettingsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        switch (position) {
            case 0:
                // This order must match the indexes that LanguageDialogListener maps to en, pt and
                // es.
                final CharSequence[] items = {" English ", "Português", " Español "};
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                builder.setTitle(adapter.context.getString(R.string.select_language));
                // -1 starts with no item checked, and each pick calls the listener at once with
                // its index.
                builder.setSingleChoiceItems(items, -1, new LanguageDialogListener(SettingsClickListener.this));

                builder.create();
                builder.show();

                break;
            case 1:
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                // The feedback mail is sent as a text/html ACTION_SEND, with a subject built from
                // the app name and the feedback string.
                intent.setType("text/html");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"feedback@support.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, adapter.context.getString(R.string.app_name) + " - " + adapter.context.getString(R.string.feedback));

                try {
                    // The chooser lets the user pick which app sends the mail.
                    adapter.context.startActivity(Intent.createChooser(intent, adapter.context.getString(R.string.escolha_app)));
                } catch (ActivityNotFoundException ex) {
                    // ActivityNotFoundException, thrown when no app can take the intent, becomes a
                    // short toast instead of a crash.
                    Toast.makeText(v.getContext(), adapter.context.getString(R.string.no_email_clients_installed),
                            Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
}
