package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

// Leaves the settings screen after the exit animation has played.
class PopBackRunnable implements Runnable {
    final CMSettingsHomeFragment homeFragment;

    /**
     * Keeps a hard reference to the fragment until the delayed run happens.
     */
    PopBackRunnable(CMSettingsHomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void run() {
        // Navigation is disabled before the pop.
        this.homeFragment.dashboardNavigator.disableNavigation();
        this.homeFragment.dashboardNavigator.popBackStack();
    }
}
