/*
 * Reads the ECID from AdobeUtils and passes it to the analytics tracker as the user id each time
 * refreshEcid is called. The constructor stores the new object in the static instance field, so
 * the most recently built reporter is the one reachable there.
 */
package app.analytics;

import rules.RulesManager;

import app.analytics2.AnalyticsTracker;

import app.ecid.EcidRefresher;

import android.content.Context;
import android.text.TextUtils;

import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils;

import javax.inject.Inject;

public class EcidReporter implements EcidRefresher {

    private RulesManager rulesManager;
    private Context context;
    private AnalyticsTracker analytics;

    public static EcidRefresher instance;

    @Inject
    public EcidReporter( Context context, RulesManager rulesManager, AnalyticsTracker analytics) {
        this.rulesManager = rulesManager;
        this.context = context;
        this.analytics = analytics;
        // Each construction overwrites the static reference.
        instance = this;
    }

    private void reportEcid() {
        String ecid = AdobeUtils.getEcid();
        // A null or empty ECID skips the update, and so does a null tracker.
        if (! TextUtils.isEmpty(ecid)) {
            if (analytics != null)analytics.setUserId( ecid);
        }
    }

    @Override
    public void refreshEcid() {
        reportEcid();
    }
}
