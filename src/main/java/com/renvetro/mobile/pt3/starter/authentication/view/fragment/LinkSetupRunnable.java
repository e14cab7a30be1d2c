/*
 * A task for the login fragment that shows the footer when no user is active, moves focus to the
 * login input, and then refreshes the open-a-bank-account link visibility for the current layout.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

class LinkSetupRunnable implements Runnable {

    final LoginFragment loginFragment;

    LinkSetupRunnable(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    public final void run() {
        // An empty activeUserId is the only case that shows the footer; otherwise the footer's
        // visibility is left as it was.
        if (this.loginFragment.activeUserId.isEmpty()) {
            LoginFragment.applyFooterVisibility(this.loginFragment, true);
        }
        LoginFragment.requestLoginFocus(this.loginFragment);
        // The odyssey layout has a single link; the classic layouts have three.
        if (!this.loginFragment.biometricManager.isOdyssey()) {
            // Each link gets its own visibility update, and the early return keeps the odyssey
            // link out of this branch.
            this.loginFragment.updateOpenAccountVisibility(LoginFragment.getBinding(this.loginFragment).biometricLoginBody.openABankAccountLink);
            this.loginFragment.updateOpenAccountVisibility(LoginFragment.getBinding(this.loginFragment).biometricLoginBody.openABankAccountLoginlink);
            this.loginFragment.updateOpenAccountVisibility(LoginFragment.getBinding(this.loginFragment).defaultLoginBody.openABankAccountLink);
            return;
        }
        this.loginFragment.updateOpenAccountVisibility(LoginFragment.getBinding(this.loginFragment).odysseyConstraintLayout.openABankAccountLink);
    }
}
