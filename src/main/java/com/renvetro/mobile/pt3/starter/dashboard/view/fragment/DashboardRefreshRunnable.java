/*
 * Navigation step for CMAccountDetailsFragment: when the fragment's static check asks for it,
 * navigation is disabled first, then the app-config flag chooses between opening the dashboard and
 * opening the dashboard_ac_details screen.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

class DashboardRefreshRunnable implements Runnable {
    final CMAccountDetailsFragment fragment;

    DashboardRefreshRunnable(CMAccountDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (CMAccountDetailsFragment.shouldDisableNavigation()) {
            this.fragment.navigator.disableNavigation();
        }
        if (this.fragment.appConfig.isFeatureEnabled()) {
            this.fragment.navigator.openDashboard(null);
        } else {
            this.fragment.navigator.openScreen("dashboard_ac_details", null);
        }
    }
}
