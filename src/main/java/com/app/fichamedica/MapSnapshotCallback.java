/*
 * Puts the bitmap requested by HospitalMapFragment.takeMapSnapshot into the mapSnapshot image of
 * the hospital list page. The page is found by the pager tag built from the current item. Any
 * exception, such as a failed cast of the activity or the fragment found, is logged and the image
 * is left unchanged.
 */
package com.app.fichamedica;

import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;

/**
 * Callback for map snapshot
 */
class MapSnapshotCallback implements GoogleMap.SnapshotReadyCallback {
    final HospitalMapFragment fragment;

    MapSnapshotCallback(HospitalMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSnapshotReady(Bitmap snapshot) {
        try {
            HospitalListFragment
                    hospitalFragment = (HospitalListFragment) fragment
                    .getActivity().getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.pager + ":" + ((PrincipalActivity) fragment.getActivity()).viewPager
                            .getCurrentItem());
            // Null means no fragment is registered under that tag for the current page.
            if (hospitalFragment != null) {
                hospitalFragment.mapSnapshot.setImageBitmap(snapshot);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
