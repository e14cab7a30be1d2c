package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

/**
 * Navigation is always disabled first. With new navigation the splash is hidden instead of popping
 * the back stack.
 */
class CMProfileFragment$ProfileBackTask implements Runnable {
    final CMProfileFragment outer;

    CMProfileFragment$ProfileBackTask(CMProfileFragment fragment) {
        outer = fragment;
    }

    public void run() {
        outer.settingsNavigator.disableNavigation();
        if (outer.odysseyHelper.isNewNavigationEnabled()) {
            outer.settingsNavigator.hideSplash();
        } else {
            outer.settingsNavigator.popBackStack();
        }
    }
}
