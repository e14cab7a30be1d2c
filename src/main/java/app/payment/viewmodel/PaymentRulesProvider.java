/*
 * Answers payment rule questions for the payment screens, drawing on the rules manager,
 * per-payment configs loaded through Gson, and the session's login profile. Most checks are
 * stateless lookups. The one piece of cached state maps each cloaked account number to its
 * enrollment status. That map is filled from the profile when first needed and is used to spot
 * enrolled accounts whose currency differs from the primary one.
 */
package app.payment.viewmodel;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.qr.PaymentUtils;
import rules.RulesManager;

import android.text.TextUtils;

import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.utils.MelmeVelUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PaymentRulesProvider extends CommonBaseViewModel {
    private ContentApi apiConfig;
    private Gson gson;
    /**
     * Maps cloaked account number to enrollment status; loadAccountFlags fills it lazily and
     * nothing here clears it.
     */
    private Map<String, String> accountFlagMap = new HashMap<>();
    private RulesManager ruleContext;
    private StorageSession sessionManager;

    public PaymentRulesProvider(StorageSession sessionManager2, ContentApi apiConfig2, RulesManager ruleContext2, Gson gson2) {
        this.sessionManager = sessionManager2;
        this.apiConfig = apiConfig2;
        this.ruleContext = ruleContext2;
        this.gson = gson2;
    }

    /**
     * Walks every account of every cluster, and a repeated account number keeps the last status
     * seen. Does nothing when there is no login profile.
     */
    private void loadAccountFlags() {
        if (getLoginResponse() != null) {
            Iterator<AccountCluster> it = getLoginResponse().getAccountClusters().iterator();
            while (it.hasNext()) {
                for (ObjAccountInfoTab account : it.next().getObjAccountInfoTab()) {
                    this.accountFlagMap.put(account.getCloakedAccountNo(), account.getGwenrollstatus());
                }
            }
        }
    }

    /**
     * Returns the priority value PaymentUtils derives from the payment type, domestic flag and
     * mode.
     */
    public int getPaymentLimit(int paymentType, boolean isDomestic, String paymentMode) {
        return PaymentUtils.getPaymentPriority(paymentType, isDomestic, paymentMode, this.ruleContext, this.gson);
    }

    /**
     * Refills the map while it is empty, so with no profile or no accounts it retries on every
     * call. The result is true only when the account's status is exactly "true" and the currency
     * differs from the rules' primary currency; e.g. with primary HKD, USD gives true and HKD
     * gives false.
     */
    public boolean isNonLocalCurrencyAccount(String cloakedAccountNo, String currencyCode) {
        if (this.accountFlagMap.isEmpty()) {
            loadAccountFlags();
        }
        return this.accountFlagMap.containsKey(cloakedAccountNo) && TextUtils.equals(this.accountFlagMap.get(cloakedAccountNo), "true") && !TextUtils.equals(MelmeVelUtils.getRulesPrimaryCurrencyCode(this.ruleContext, this.gson), currencyCode);
    }

    /**
     * Null when the store holds no ProfileData; a value of another type would fail the cast.
     */
    public LoginResponse getLoginResponse() {
        return (LoginResponse) this.sessionManager.getStore().get("ProfileData");
    }

    public boolean isLocalCurrencyFlagDisplayed() {
        return this.ruleContext.isRuleEnabled("displayFlagImageForLocalCurrency");
    }

    public boolean isHkdVpPaymentEnabled() {
        return RuleUtils.isFeatureRuleEnable("isHKDVPPayment", this.ruleContext);
    }

    public boolean isBillPaymentEnabled() {
        return RuleUtils.isFeatureRuleEnable("isBillPaymentEnable", this.ruleContext);
    }

    public boolean isQrPaymentEnabled() {
        return RuleUtils.isFeatureRuleEnable("enablePayWithQR", this.ruleContext);
    }

    public boolean isRefreshCardsBillsEnabled() {
        return RuleUtils.isFeatureRuleEnable("isPaymentRefreshCardsBillsLoans", this.ruleContext);
    }

    public boolean isEligibleForPayment(int paymentType, boolean domestic) {
        return PaymentUtils.loadPaymentRuleConfig(paymentType, domestic, this.ruleContext, this.gson).isEligible();
    }

    /**
     * Always loads the domestic config, and needs both that config's support flag and the
     * isSourceOfFundAsDefaultEnabled feature rule.
     */
    public boolean isSourceOfFundDefault(int value) {
        PaymentsRuleConfig ruleConfig = PaymentUtils.loadPaymentRuleConfig(value, true, this.ruleContext, this.gson);
        return ruleConfig != null && ruleConfig.isSourceOfFundAsDefaultSupported() && this.ruleContext != null && RuleUtils.isFeatureRuleEnable("isSourceOfFundAsDefaultEnabled", this.ruleContext);
    }

    /**
     * True only when an allowed-currency section exists and is enabled.
     */
    public boolean hasRequiredCurrency(int value, boolean isInternational) {
        PaymentsRuleConfig ruleConfig = PaymentUtils.loadPaymentRuleConfig(value, isInternational, this.ruleContext, this.gson);
        if (ruleConfig == null || ruleConfig.getAllowedCurrencyConfig() == null || !ruleConfig.getAllowedCurrencyConfig().isEnabled()) {
            return false;
        }
        return true;
    }

    /**
     * Returns the allowed-currency field ids in config order, or an empty list, never null, when
     * any part is missing.
     */
    public List<String> getCurrencyList(int paymentType, boolean domestic) {
        List<String> currencyList = new ArrayList<>();
        PaymentsRuleConfig ruleConfig = PaymentUtils.loadPaymentRuleConfig(paymentType, domestic, this.ruleContext, this.gson);
        if (!(ruleConfig == null || ruleConfig.getAllowedCurrencyConfig() == null || ruleConfig.getAllowedCurrencyConfig().getFields() == null || TextUtils.isEmpty(ruleConfig.getAllowedCurrencyConfig().getFields().toString()))) {
            for (PaymentsRuleConfig.DisplayFieldId cfg : ruleConfig.getAllowedCurrencyConfig().getFields()) {
                currencyList.add(cfg.getId());
            }
        }
        return currencyList;
    }
}
