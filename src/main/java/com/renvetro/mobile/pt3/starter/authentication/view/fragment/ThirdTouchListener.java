package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import android.view.MotionEvent;
import android.view.View;

class ThirdTouchListener implements View.OnTouchListener {

    final LoginFragment loginFragment;

    ThirdTouchListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    /**
     * Runs for every motion event of a gesture, but the tell-us screen is requested only on the
     * initial down event of each touch.
     */
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.loginFragment.navigator.openTellUs(LoginFragment.getSavedArgs(this.loginFragment));
        }
        // Returning false leaves the event unconsumed, so the view still handles it.
        return false;
    }
}
