package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import android.view.MotionEvent;
import android.view.View;

class FirstTouchListener implements View.OnTouchListener {

    final LoginFragment loginFragment;

    FirstTouchListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    /**
     * Runs for every motion event of a gesture, so the tell-us screen may be requested more than
     * once per touch.
     */
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.loginFragment.navigator.openTellUs(LoginFragment.getSavedArgs(this.loginFragment));
        // Returning false leaves the event unconsumed, so the view still handles it.
        return false;
    }
}
