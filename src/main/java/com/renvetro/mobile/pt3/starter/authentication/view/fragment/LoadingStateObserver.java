/*
 * Watches an integer loading state, and only the value 1 triggers updateDefaultLoginLayout with
 * both flags false; any other value is ignored.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import androidx.lifecycle.Observer;

class LoadingStateObserver implements Observer<Integer> {

    final LoginFragment loginFragment;

    LoadingStateObserver(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    public final void onChanged(Integer loadingState) {
        // The Integer is auto-unboxed for this comparison, so a null value would throw
        // NullPointerException.
        if (loadingState == 1) {
            this.loginFragment.updateDefaultLoginLayout(false, false);
        }
    }
}
