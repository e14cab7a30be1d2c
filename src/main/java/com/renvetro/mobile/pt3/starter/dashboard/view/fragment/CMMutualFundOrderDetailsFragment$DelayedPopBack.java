package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import events.AppEvent;
import events.AppEventDispatcher;

/**
 * Runs after the slide-out delay. With accessibility on, it dispatches the focus reset event
 * before popping the back stack.
 */
class CMMutualFundOrderDetailsFragment$DelayedPopBack implements Runnable {
    final CMMutualFundOrderDetailsFragment outer;

    CMMutualFundOrderDetailsFragment$DelayedPopBack(CMMutualFundOrderDetailsFragment fragment) {
        outer = fragment;
    }

    public void run() {
        if (outer.mAccessibilityManager.isAccessibilityEnabled()) {
            AppEventDispatcher.getInstance().dispatch(new AppEvent("resetParentChildFocus", 4000));
        }
        outer.dashboardView.popBackStack();
    }
}
