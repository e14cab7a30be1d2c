/*
 * Pops the transaction details screen. When accessibility is enabled it first posts a
 * resetParentChildFocus bus event with 4000, reading the fragment's package-visible fields.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import events.BusEvent;
import events.EventBus;

class ResetFocusTask implements Runnable {
    final CMAccountTransactionDetailsFragment fragment;

    ResetFocusTask(final CMAccountTransactionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.mAccessibilityManager.isAccessibilityEnabled()) {
            EventBus.getInstance().post(new BusEvent("resetParentChildFocus", 4000));
        }
        this.fragment.navigator.popBackStack();
    }
}
