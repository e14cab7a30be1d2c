/*
 * Click listener for the vvDisabled blocker; its empty onClick makes taps on the blocker do
 * nothing while a locked lookup runs.
 */
package com.renvetro.mobile.payment.paynow.view.fragment;

import android.view.View;

class VvDisabledClickListener implements View.OnClickListener {
    /**
     * Parent instance reference.
     */
    PayNowContactListFragment mPayNowContactListFragment;

    VvDisabledClickListener(PayNowContactListFragment payNowContactListFragment) {
        mPayNowContactListFragment = payNowContactListFragment;
    }

    @Override
    public void onClick(View view) {
        // Intentionally not implemented
    }
}
