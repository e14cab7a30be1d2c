package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * Fetches a tab only the first time it is selected; later selections redraw the cached response.
 * Tab 0 fetches with true, tab 1 with false. Reselecting a tab does nothing.
 */
class CMMutualFundOrderDetailsFragment$TabSelectionListener implements TabLayout.OnTabSelectedListener {
    final CMMutualFundOrderDetailsFragment outer;

    CMMutualFundOrderDetailsFragment$TabSelectionListener(CMMutualFundOrderDetailsFragment fragment) {
        outer = fragment;
    }

    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            // Set before fetching so onOrdersLoaded files the response under this tab.
            outer.selectedTab = tab.getPosition();

            if (outer.selectedTab == 0) {
                if (outer.inProgressResponse == null) {
                    CMMutualFundOrderDetailsFragment.getViewModelOf(outer).fetchMutualFundOrders(CMMutualFundOrderDetailsFragment.getAccountNumber(), true, outer.pageSize);
                } else {
                    CMMutualFundOrderDetailsFragment.showResponse(outer, outer.inProgressResponse);
                }
            }

            if (outer.selectedTab == 1) {
                if (outer.completedResponse == null) {
                    CMMutualFundOrderDetailsFragment.getViewModelOf(outer).fetchMutualFundOrders(CMMutualFundOrderDetailsFragment.getAccountNumber(), false, outer.pageSize);
                } else {
                    CMMutualFundOrderDetailsFragment.showResponse(outer, outer.completedResponse);
                }
            }
        }
    }

    public void onTabUnselected(TabLayout.Tab tab) {
    }

    public void onTabReselected(TabLayout.Tab tab) {
    }
}
