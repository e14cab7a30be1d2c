/*
 * Exposes a single check of the "isPaymentRefreshCardsBillsLoans" feature rule; the session,
 * content client and Gson given to the constructor are stored but not read by any shown method.
 */
package app.payment.viewmodel;

import app.bridge.StorageSession;
import app.content.ContentApi;

import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import rules.RulesManager;

public class CardsBillsRefreshViewModel extends CommonBaseViewModel {
    private StorageSession session;
    private ContentApi contentClient;
    private RulesManager featureRules;
    private Gson gson;

    public CardsBillsRefreshViewModel(StorageSession session, ContentApi contentClient, RulesManager featureRules, Gson gson) {
        this.session = session;
        this.contentClient = contentClient;
        this.featureRules = featureRules;
        this.gson = gson;
    }

    /**
     * Asks RuleUtils with the injected rules manager on every call, so the answer follows the
     * rules at call time.
     */
    public boolean isCardsBillsRefreshEnabled(){
        return RuleUtils.isFeatureRuleEnable("isPaymentRefreshCardsBillsLoans", featureRules);
    }
}
