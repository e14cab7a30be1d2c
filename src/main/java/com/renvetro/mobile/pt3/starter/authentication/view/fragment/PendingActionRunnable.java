/*
 * Checks the login fragment's view model for a pending action and resumes it if one is set;
 * otherwise it adds the login segment.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

class PendingActionRunnable implements Runnable {

    final LoginFragment loginFragment;

    PendingActionRunnable(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    public final void run() {
        // The two outcomes exclude each other: a resumed pending action skips adding the login
        // segment on that run.
        if (!LoginFragment.getViewModelOf(this.loginFragment).isPendingAction()) {
            this.loginFragment.addLoginSegment();
            return;
        }
        // Clear the flag before resuming so the action runs only once.
        LoginFragment.getViewModelOf(this.loginFragment).setPendingAction(false);
        LoginFragment.resumePendingAction(this.loginFragment);
    }
}
