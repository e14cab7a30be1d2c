/*
 * Task that refreshes the held dashboard activity's tabs through the activity's static refresh
 * method when run.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view;

class RefreshRunnable implements Runnable {
    final DashboardTabbarActivity activity;

    RefreshRunnable(DashboardTabbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DashboardTabbarActivity.refreshTabsFromActivity(activity);
    }
}
