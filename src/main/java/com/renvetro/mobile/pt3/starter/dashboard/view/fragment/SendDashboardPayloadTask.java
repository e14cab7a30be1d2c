/*
 * When run as an Action, opens the angular:m63Dashboard page with the fragment's mutual fund
 * payload plus the session's odyssey flag under the shared odyssey key.
 * SendDashboardPayloadQuietTask does the same without that flag.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import io.reactivex.rxjava3.functions.Action;

import com.renvetro.mobile.pt3.starter.common.Constants;

import java.util.Map;

import org.json.JSONObject;

class SendDashboardPayloadTask implements Action {
    final CMAccountTransactionDetailsFragment fragment;
    final Map payload;

    SendDashboardPayloadTask(final CMAccountTransactionDetailsFragment fragment, final Map payload) {
        this.fragment = fragment;
        this.payload = payload;
    }

    @Override
    public void run() throws Exception {
        final JSONObject dashboardPayload =
                CMAccountTransactionDetailsFragment.createMutualFundPayload(this.fragment, this.payload);
        dashboardPayload.put(Constants.OdysseyConstants.isOdysseyKey, this.fragment.sessionInfo.isOdyssey());
        this.fragment.navigator.openCordovaPage("angular:m63Dashboard", dashboardPayload);
    }
}
