/*
 * Holds display values for a transfer page. Setter methods copy non-empty strings from
 * PaymentPreConfirmationData into LiveEvent fields that observers read, and canShow methods decide
 * which rows appear. Visibility combines feature rules, read from the inherited ruleConfig through
 * RuleUtils, with checks that the value to show is non-empty. applyPageLabels fills seven labels
 * from the content map, each with FALLBACK_LABEL as its default.
 */
package taldavan;

import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.qr.PaymentUtils;
import app.payments.tboa.TboaTransferPage;

import rules.RulesManager;
import common.LiveEvent;
import constants.PaymentConstants;

import android.text.TextUtils;

import com.renvetro.mobile.payment.pay.data.model.PaymentDataState;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.google.gson.Gson;

public class TboaPreConfirmationViewModel extends TboaTransferPage {

    /**
     * In this class each LiveEvent is written only by its matching setter, and only with a
     * non-empty value.
     */
    private LiveEvent<String> recipientInfo = new LiveEvent<>();
    private LiveEvent<String> bankName = new LiveEvent<>();
    private LiveEvent<String> purposeText = new LiveEvent<>();
    private LiveEvent<String> amountText = new LiveEvent<>();
    private LiveEvent<String> referenceNumber = new LiveEvent<>();



    public TboaPreConfirmationViewModel(StorageSession storageSession,
                                        ContentApi multiContentApi,
                                        RulesManager cxLBrokerClient,
                                        Gson gson) {
        super(storageSession, multiContentApi, cxLBrokerClient, gson);
    }

    // Appends the optional detail lines, each on its own line; the second only if the first is present.
    private String appendLineSeparatorInfo(PaymentPreConfirmationData preConfirmationData, String recipient) {
        // Example: recipient R with line1 L1 and line2 L2 gives R, L1 and L2 joined by
        // System.lineSeparator(). With only line2 set, the result stays R.
        if (!TextUtils.isEmpty(preConfirmationData.getRecipientDetailLine1())) {
            recipient = recipient + System.lineSeparator() + preConfirmationData.getRecipientDetailLine1();
            if (!TextUtils.isEmpty(preConfirmationData.getRecipientDetailLine2()))
                recipient = recipient + System.lineSeparator() + preConfirmationData.getRecipientDetailLine2();
        }
        return recipient;
    }

    public LiveEvent<String> getAmountText() {
        return amountText;
    }

    public LiveEvent<String> getRecipientInfo() {
        return recipientInfo;
    }

    public LiveEvent<String> getPurposeText() {
        return purposeText;
    }

    /**
     * Both the recipient and account rows depend on the domestic payment rule, so with that rule
     * off they stay hidden even when text is present.
     */
    public boolean canShowRecipient(String recipient) {
        return isDomesticPaymentAllowed() && !TextUtils.isEmpty(recipient);
    }

    public boolean canShowAccount(String accountInfo) {
        return isDomesticPaymentAllowed() && !TextUtils.isEmpty(accountInfo);
    }

    /**
     * Unlike the other row checks, the reference row has no feature rule gate and depends only on
     * the text.
     */
    public boolean canShowReference(String txnData5) {
        return !TextUtils.isEmpty(txnData5);
    }

    /** The screen's feature rules, read from the page's rule config like the base's rules. */
    public class FeatureRule {
        /**
         * Each check reads ruleConfig at call time, so the result follows whatever config the
         * enclosing page holds at that moment.
         */
        public boolean isPurposeEnabled() {
            return RuleUtils.isFeatureRuleEnable("isPurposeEnabled", ruleConfig);
        }

        public boolean isNarrativeEnabled() {
            return RuleUtils.isFeatureRuleEnable("isNarrativeEnabled", ruleConfig);
        }

        public boolean isFxRateEnabled() {
            return RuleUtils.isFeatureRuleEnable("isFxRateEnabled", ruleConfig);
        }

        public boolean isDomesticPaymentEnabled() {
            return RuleUtils.isFeatureRuleEnable("isDomesticPaymentEnabled", ruleConfig);
        }
    }

    /**
     * Created with the view model and never reassigned. As an inner class instance, it reads the
     * enclosing view model's ruleConfig.
     */
    private final FeatureRule featureRule = new FeatureRule();

    public FeatureRule featureRule() {
        return featureRule;
    }

    /**
     * A missing or empty purpose text hides the row even when the purpose rule is on.
     */
    public boolean canShowPurpose(String nfxPurpose) {
        return featureRule() != null && featureRule().isPurposeEnabled() && !TextUtils.isEmpty(nfxPurpose);
    }

    public boolean canShowNarrative(String note) {
        return featureRule() != null && featureRule().isNarrativeEnabled() && !TextUtils.isEmpty(note);
    }

    public boolean canShowFxRate() {
        return featureRule() != null && featureRule().isFxRateEnabled();
    }

    /**
     * Null data or an empty reference leaves the previous value in place rather than clearing it,
     * and the same holds for the other setters below.
     */
    public void setReferenceNumber(PaymentPreConfirmationData confirmationData) {
        if (confirmationData != null && !TextUtils.isEmpty(confirmationData.getReferenceNumber())) {
            referenceNumber.setValue(confirmationData.getReferenceNumber());
        }
    }

    public void setBankName(PaymentPreConfirmationData confirmationData) {
        if (confirmationData != null && !TextUtils.isEmpty(confirmationData.getBankName())) {
            bankName.setValue(confirmationData.getBankName());
        }
    }

    public void setAmountText(PaymentPreConfirmationData confirmationData) {
        if (confirmationData != null && !TextUtils.isEmpty(confirmationData.getAmountText())) {
            amountText.setValue(confirmationData.getAmountText());
        }
    }

    public void setRecipientInfo(PaymentPreConfirmationData confirmationData) {
        // The recipient info must be non-empty before detail lines are appended, so detail lines
        // alone never produce a value.
        if (confirmationData != null && !TextUtils.isEmpty(confirmationData.getRecipientInfo())) {
            String recipient = confirmationData.getRecipientInfo();
            recipient = appendLineSeparatorInfo(confirmationData, recipient);
            recipientInfo.setValue(recipient);
        }
    }

    public void setPurposeText(PaymentPreConfirmationData confirmationData) {
        if (confirmationData != null && !TextUtils.isEmpty(confirmationData.getPurposeText())) {
            purposeText.setValue(confirmationData.getPurposeText());
        }
    }

    @Override
    public boolean isDomesticPaymentAllowed() {
       return  featureRule()!=null && featureRule().isDomesticPaymentEnabled();
    }


    @Override
    protected void applyPageLabels(PaymentDataState paymentDataState, String errorKey) {
        // errorKey comes from the caller and content is the inherited content map; FALLBACK_LABEL
        // is the default passed for every label.
        paymentDataState.setReviewToLabel(PaymentUtils.getMapValueOrDefault(errorKey, "Txt_Tboa_reviewTo", content, PaymentConstants.DefaultStrings.FALLBACK_LABEL));
        paymentDataState.setNatureOfFxLabel(PaymentUtils.getMapValueOrDefault(errorKey, "Lbl_Tboa_NatureOfFX", content, PaymentConstants.DefaultStrings.FALLBACK_LABEL));
        paymentDataState.setTradingRateLabel(PaymentUtils.getMapValueOrDefault(errorKey, "Lbl_Tboa_TradingRate", content, PaymentConstants.DefaultStrings.FALLBACK_LABEL));
        paymentDataState.setCmIdLabel(PaymentUtils.getMapValueOrDefault(errorKey, "Lbl_Tboa_CmID", content, PaymentConstants.DefaultStrings.FALLBACK_LABEL));
        paymentDataState.setCreditAmountLabel(PaymentUtils.getMapValueOrDefault(errorKey, "Lbl_Tboa_CreditAmount", content, PaymentConstants.DefaultStrings.FALLBACK_LABEL));
        paymentDataState.setCmNameLabel(PaymentUtils.getMapValueOrDefault(errorKey, "Lbl_Tboa_CmName", content, PaymentConstants.DefaultStrings.FALLBACK_LABEL));
        paymentDataState.setDebitAmountLabel(PaymentUtils.getMapValueOrDefault(errorKey, "Lbl_Tboa_DebitAmount", content, PaymentConstants.DefaultStrings.FALLBACK_LABEL));
    }

    public LiveEvent<String> getReferenceNumber() {
        return referenceNumber;
    }

    public LiveEvent<String> getBankName() {
        return bankName;
    }

    /**
     * These two rules are read straight from ruleConfig rather than through FeatureRule.
     */
    public boolean shouldShowFxRows() {
        return RuleUtils.isFeatureRuleEnable("shouldShowFxRows", ruleConfig);
    }

    public boolean shouldHideDefault() {
        return RuleUtils.isFeatureRuleEnable("shouldHideDefault", ruleConfig);
    }
}
