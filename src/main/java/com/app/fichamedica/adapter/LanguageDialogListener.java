/*
 * Turns a choice in the language dialog into a language code for the settings adapter.
 */
package com.app.fichamedica.adapter;

import android.content.DialogInterface;

class LanguageDialogListener implements DialogInterface.OnClickListener {
    final SettingsClickListener parent;

    LanguageDialogListener(SettingsClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // which is the list index. 0, 1 and 2 match the English, Portuguese and Spanish items in
        // SettingsClickListener, in that order; any other index does nothing.
        switch (which) {
            case 0:
                parent.adapter.changeLanguage("en");
                break;
            case 1:
                parent.adapter.changeLanguage("pt");
                break;
            case 2:
                parent.adapter.changeLanguage("es");
                break;
        }
    }
}
