/*
 * Runs when the user confirms the shortcut dialog. It builds an intent that reopens MapsActivity
 * at the marker's position and wraps it in a launcher install-shortcut broadcast named after the
 * marker's title. It then shows a toast and toggles the floating menu.
 */
package com.app.fichamedica;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class ShortcutCreateConfirmListener implements DialogInterface.OnClickListener{

    final MarkerShortcutClickListener listener;

    ShortcutCreateConfirmListener(MarkerShortcutClickListener listener){
        this.listener = listener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent shortcutIntent = new Intent(listener.mapsActivity, MapsActivity.class);
        // Both values go in as Strings under LATITUDE and LONGITUDE, so MapsActivity receives
        // text, not doubles.
        shortcutIntent.putExtra("LATITUDE",String.valueOf(listener.marker.getPosition().latitude));
        shortcutIntent.putExtra("LONGITUDE",String.valueOf(listener.marker.getPosition().longitude));
        // The outer intent carries the inner intent, a name and an icon resource, which a launcher
        // reads from these standard extras.
        Intent addIntent = new Intent();
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, listener.marker.getTitle());
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(listener.mapsActivity.getApplicationContext(), R.drawable.marker_shortcut));
        // The action is set as a literal string, and sendBroadcast delivers it to any receiver
        // that handles it.
        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        listener.mapsActivity.getApplicationContext().sendBroadcast(addIntent);
        Toast.makeText(listener.mapsActivity.getApplicationContext(), listener.mapsActivity.getString(R.string.atalho_criado), Toast.LENGTH_SHORT).show();
        // Passes true here, where the marker delete path passes false to the same toggle.
        listener.mapsActivity.fabMenu.toggle(true);
    }
}
