package com.app.fichamedica;

import android.support.v7.widget.RecyclerView;
import android.view.View;

// Hide or show the main floating action button
class RegistrosScrollListener extends RecyclerView.m{
    final RegistrosListFragment fragment;

    RegistrosScrollListener(RegistrosListFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        super.a(recyclerView, dx, dy);
        // dy > 0 calls fab.b() only while visible, dy < 0 calls fab.a() only while not; dy == 0
        // does nothing. i() must be a PrincipalActivity.
        if (dy > 0 && ((PrincipalActivity) fragment.i()).fab.getVisibility() == View.VISIBLE) {
            ((PrincipalActivity) fragment.i()).fab.b();
        } else if (dy < 0 && ((PrincipalActivity) fragment.i()).fab.getVisibility() != View.VISIBLE) {
            ((PrincipalActivity) fragment.i()).fab.a();
        }
    }
}
