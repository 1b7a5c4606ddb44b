/*
 * Hides the host activity's floating button while the alarm list scrolls toward its end and shows
 * it again on scrolling back. The host must be a PrincipalActivity.
 */
package com.app.fichamedica;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Listener de scroll dos alarmes.
 *
 */

class AlarmesScrollListener extends RecyclerView.OnScrollListener {

    final AlarmesFragment fragment;

    AlarmesScrollListener(AlarmesFragment fragment){
        this.fragment = fragment;
    }

    // Esconde FloatingActionButton ao fazer descer a listagem.
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The visibility checks stop hide or show from being called again on every scroll step. A
        // dy of zero changes nothing.
        if (dy > 0 && ((PrincipalActivity) fragment.getActivity()).fab.getVisibility() == View.VISIBLE)
            ((PrincipalActivity) fragment.getActivity()).fab.hide();
        else if (dy < 0 && ((PrincipalActivity) fragment.getActivity()).fab.getVisibility() != View.VISIBLE)
            ((PrincipalActivity) fragment.getActivity()).fab.show();
    }
}
