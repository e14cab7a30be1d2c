/*
 * The static factory stores the title in the argument bundle, which the system keeps and restores
 * along with the fragment. onCreateView reads it back into a plain TextView.
 */
package com.renvetro.mobile.framework.ui.views.tabbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * One page of a tab strip's pager: shows the title it was made for.
 */
public class SimpleCardFragment extends Fragment {

    private static final String ARG_TITLE = "title";

    public static SimpleCardFragment getInstance(String title) {
        SimpleCardFragment fragment = new SimpleCardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        // With no arguments, for example when the plain constructor was used, the text is set to
        // null and the view shows nothing.
        view.setText(getArguments() != null ? getArguments().getString(ARG_TITLE) : null);
        return view;
    }
}
