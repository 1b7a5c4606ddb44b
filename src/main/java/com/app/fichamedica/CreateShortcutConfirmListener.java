/*
 * Builds and broadcasts a launcher install-shortcut request whose target intent opens MapsActivity
 * at the selected marker. It runs only after the dialog from CreateShortcutClickListener is
 * confirmed, and it takes the fragment and marker from that parent. After sending the broadcast it
 * shows a toast and toggles the fragment's FAB menu.
 */
package com.app.fichamedica;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class CreateShortcutConfirmListener implements DialogInterface.OnClickListener {
    final CreateShortcutClickListener parentListener;

    CreateShortcutConfirmListener(CreateShortcutClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Coordinates travel as strings in the LATITUDE and LONGITUDE extras, e.g. "-23.5".
        // MapsActivity must read them with the same keys.
        Intent shortcutIntent = new Intent(parentListener.fragment.getActivity(), MapsActivity.class);
        shortcutIntent.putExtra("LATITUDE", String.valueOf(parentListener.marker.getPosition().latitude));
        shortcutIntent.putExtra("LONGITUDE", String.valueOf(parentListener.marker.getPosition().longitude));
        // This outer intent is the broadcast itself. It carries the target intent, the marker
        // title as the shortcut label and an icon resource, all in the standard shortcut extras
        // that a launcher reads.
        Intent addIntent = new Intent();
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, parentListener.marker.getTitle());
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(parentListener.fragment.getActivity(), R.drawable.marker_shortcut));
        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        parentListener.fragment.getActivity().sendBroadcast(addIntent);
        // The toast appears straight after the broadcast is sent, without any reply from the
        // launcher, so it does not confirm that a shortcut was actually placed.
        Toast.makeText(parentListener.fragment.getContext(), parentListener.fragment.getString(R.string.atalho_criado),
                Toast.LENGTH_SHORT).show();
        parentListener.fragment.fabMenu.toggle(true);
    }
}
