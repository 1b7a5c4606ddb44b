package com.app.fichamedica;

import android.support.v7.widget.RecyclerView;
import android.view.View;

// Hide or show the main floating action button
class RegistrosScrollListener extends RecyclerView.OnScrollListener{
    final RegistrosListFragment fragment;

    RegistrosScrollListener(RegistrosListFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy > 0 calls fab.hide() only while visible, dy < 0 calls fab.show() only while not; dy == 0
        // does nothing. getActivity() must be a PrincipalActivity.
        if (dy > 0 && ((PrincipalActivity) fragment.getActivity()).fab.getVisibility() == View.VISIBLE) {
            ((PrincipalActivity) fragment.getActivity()).fab.hide();
        } else if (dy < 0 && ((PrincipalActivity) fragment.getActivity()).fab.getVisibility() != View.VISIBLE) {
            ((PrincipalActivity) fragment.getActivity()).fab.show();
        }
    }
}
