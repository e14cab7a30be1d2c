/*
 * Opens the mutual fund sell flow for one fund when run as an RxJava Action, reading session flags
 * and the navigator from the transaction details fragment. With odyssey enabled it builds a JSON
 * payload and opens the m63 dashboard page; otherwise it passes the payload to
 * navigateToMutualFundSell.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import io.reactivex.rxjava3.functions.Action;

import android.text.TextUtils;

import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsResponse;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;

import java.util.Map;

import org.json.JSONObject;

class SellMutualFundTask implements Action {
    final CMAccountTransactionDetailsFragment fragment;
    final Map payload;
    final CMAccountDetailsResponse.MutalFundInfo fundInfo;

    SellMutualFundTask(final CMAccountTransactionDetailsFragment fragment, final Map payload,
            final CMAccountDetailsResponse.MutalFundInfo fundInfo) {
        this.fragment = fragment;
        this.payload = payload;
        this.fundInfo = fundInfo;
    }

    @Override
    public void run() throws Exception {
        if(this.fragment.sessionInfo.isOdysseyEnabled()) {
            // Writes straight into the map passed to the constructor, so the caller's map also
            // gains these two entries.
            this.payload.put("isinCode" , this.fundInfo.getISINCode());
            this.payload.put("deepLinkKey", "ODYSSEY_MF_SELL");
            JSONObject mfSellPayload = CMUtils.createPayloadMap(this.payload);
            mfSellPayload.put(Constants.OdysseyConstants.isOdysseyKey, fragment.sessionInfo.isOdyssey());
            // The ternary yields isDvp() either way.
            mfSellPayload.put("isDVP", fragment.sessionInfo.isDvp() ? fragment.sessionInfo.isDvp() : false);
            this.fragment.navigator.openCordovaPage("angular:m63Dashboard", mfSellPayload);
        } else {
            // Copies a non-empty language key to the dashboard view model before navigating.
            if(!TextUtils.isEmpty(CMAccountTransactionDetailsFragment.getLanguageKey(this.fragment))) {
                CMAccountTransactionDetailsFragment.getDashboardViewModel(this.fragment)
                        .setLanguageKey(CMAccountTransactionDetailsFragment.getLanguageKey(this.fragment));
            }

            this.fragment.navigator.navigateToMutualFundSell(CMUtils.createPayloadMap(this.payload));
        }
    }
}
