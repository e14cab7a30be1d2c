/*
 * Splash screen that inflates a layout, sizes and places its loader relative to the screen height,
 * and starts and stops the loader with the fragment.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.customLoader;

/**
 * This fragment shows the splash screen.
 */
public class SplashFragment extends Fragment {

    /**
     * Public no-argument constructor, which the Fragment framework needs to recreate the fragment.
     */
    public SplashFragment() {
    }

    public static SplashFragment newInstance() {

        return new SplashFragment();
    }

    customLoader loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash, container, false);

        view.setClickable(true);
        loader = (customLoader) view.findViewById(R.id.urlClient_progressBar);

        // Width is 7% and bottom margin 40% of screen height in pixels, using integer division;
        // e.g. a 2000-pixel height gives width 140 and margin 800.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((getScreenHeight(getActivity()) * 7) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = (getScreenHeight(getActivity()) * 40) / 100;

        loader.setLayoutParams(lp);
        loader.setClickable(true);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is intentionally not saved
    }

    @Override
    public void onStart() {
        super.onStart();
        // loader is set in onCreateView, which runs before onStart, so it is non-null here.
        loader.start();
    }

    @Override
    public void onStop() {
        // Stopped before super.onStop, the reverse of onStart's order.
        loader.stop();
        super.onStop();
    }

    /**
     * Returns the y of the default display's getSize in pixels; needs a non-null Context, so the
     * fragment must be attached.
     */
    public int getScreenHeight(Context c) {
        int screenHeight = 0;
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        Point p = new Point();
        d.getSize(p);
        screenHeight = p.y;

        return screenHeight;
    }

}
