/*
 * A click handler that asks the login fragment's navigator to open the tell-us screen, passing
 * along the fragment's saved arguments.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final LoginFragment loginFragment;

    ActionClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    public final void onClick(View view) {
        this.loginFragment.navigator.openTellUs(LoginFragment.getSavedArgs(this.loginFragment));
    }
}
