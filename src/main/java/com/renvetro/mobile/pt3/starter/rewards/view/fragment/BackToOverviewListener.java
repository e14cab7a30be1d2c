/*
 * Click handler that returns a rewards fragment to the dashboard overview. It tells the hosting
 * activity's DashboardNavigator to go back to the overview, then pops the fragment back stack down
 * to the entry named card_only_dashboard_overview.
 */
package com.renvetro.mobile.pt3.starter.rewards.view.fragment;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;

import navigation.DashboardNavigator;

class BackToOverviewListener implements View.OnClickListener {

    final RewardsFragment rewardsFragment;

    BackToOverviewListener(RewardsFragment rewardsFragment) {
        this.rewardsFragment = rewardsFragment;
    }

    @Override
    public void onClick(final View v) {

        // The casts require the fragment to be attached to a DashboardTabbarActivity whose
        // controller is a DashboardNavigator; anything else throws ClassCastException.
        final DashboardNavigator dashboardNavigator =
                (DashboardNavigator) ( (DashboardTabbarActivity) rewardsFragment.getActivity() ).getNavigationController();
        dashboardNavigator.onBackToOverview();
        final FragmentManager manager = RewardsFragment.getTransactionManager( rewardsFragment );
        // Flag 0 keeps the named entry itself and pops only what sits above it.
        manager.popBackStack( "card_only_dashboard_overview", 0 );
    }
}
