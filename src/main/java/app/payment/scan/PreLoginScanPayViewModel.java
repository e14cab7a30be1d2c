package app.payment.scan;

import app.bridge.StorageSession;

import app.content.ContentApi;

import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import rules.RulesManager;

import paynow.viewmodel.PayNow700ViewModel;

public class PreLoginScanPayViewModel extends PayNow700ViewModel {

    public PreLoginScanPayViewModel(StorageSession storageSession, ContentApi contentApi, RulesManager ruleConfig, Gson gson) {
        super(storageSession, contentApi, ruleConfig, gson);
    }


    /**
     * Returns null when the config has no ElvaVelQuaviTroCategory entry. A value that is
     * not a String fails the cast.
     */
    public String getQuaviTroCategory() {
        return dataStore.getValues().get("ElvaVelQuaviTroCategory") != null ? (String) dataStore.getValues().get("ElvaVelQuaviTroCategory") : null;
    }

    public boolean isPreLoginElvaVelEnabled() {
        // Read from the feature rule of the same name.
        return RuleUtils.isFeatureRuleEnable("isPreLoginElvaVelEnabled", ruleConfig);
    }
}
