/*
 * Supplies the view for intro page 2 by inflating welcome_screen_third.
 */
package com.app.fichamedica.welcome_screens;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.fichamedica.R;

public class ThirdScreenFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager attaches the returned view itself.
        return inflater.inflate(R.layout.welcome_screen_third, container, false);
    }
}
