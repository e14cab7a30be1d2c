/*
 * When run as an Action, builds the mutual fund payload through the fragment and opens the
 * angular:m63Dashboard page with it; unlike SendDashboardPayloadTask, it adds no odyssey flag.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import io.reactivex.rxjava3.functions.Action;

import java.util.Map;

import org.json.JSONObject;

class SendDashboardPayloadQuietTask implements Action {
    final CMAccountTransactionDetailsFragment fragment;
    final Map payload;

    SendDashboardPayloadQuietTask(final CMAccountTransactionDetailsFragment fragment,
            final Map payload) {
        this.fragment = fragment;
        this.payload = payload;
    }

    @Override
    public void run() throws Exception {
        final JSONObject dashboardPayload =
                CMAccountTransactionDetailsFragment.createMutualFundPayload(this.fragment, this.payload);
        this.fragment.navigator.openCordovaPage("angular:m63Dashboard", dashboardPayload);
    }
}
