/*
 * View model for the TBOA transfer confirmation page that turns loaded content into display state.
 * loadPaymentContent fetches the payments content off the main thread, keeps the raw payload in
 * tboaJson, and merges its flattened form into the inherited content map. It then builds and posts
 * one PaymentDataState from the TBOA_700 section. getPaymentLimitState later parses a status out
 * of the stored payload, so it returns null until a load has delivered data; the remaining checks
 * read feature rules from the inherited ruleConfig and ignore their arguments.
 */
package app.payments.tboa;

import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import app.payment.qr.PaymentUtils;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.payment.viewmodel.PaymentConfirmViewModel;

import constants.PaymentConstants.DefaultStrings;

import app.billpay.messages.BillPayStatus;

import common.SchedulerProvider;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.payment.pay.data.model.PaymentDataState;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

import rules.RulesManager;

public class TboaTransferPage extends PaymentConfirmViewModel {
    /**
     * The same Gson instance handed to the superclass, kept here for parsing the registerError
     * block in getPaymentLimitState.
     */
    protected Gson gson42;

    /**
     * Empty hook called from onNext with the labels filled in and the page name TBOA_700. It runs
     * before accessibility labels are added and the state is posted, so an override can adjust the
     * state at that point.
     */
    protected void applyPageLabels(PaymentDataState paymentDataState, String pageName) {
    }

    public String getAccountType() {
        // The ProfileData session entry must be a LoginResponse or the cast throws; when it is
        // absent the method returns an empty string.
        LoginResponse response = (LoginResponse) dataStore.getSession().get("ProfileData");
        return response != null ? AdobeUtils.getAccountType(response) : "";
    }

    /**
     * Raw payload from the most recent onNext, stored before any parsing; null until content has
     * loaded.
     */
    private JSONObject tboaJson;

    public TboaTransferPage(StorageSession storage, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
        super(storage, contentApi, rulesManager, gson);
        this.gson42 = gson;
    }

    /**
     * The arguments are not used. The status is parsed from TBOA_700.tboa.registerError of the
     * payload, inside its "content" object when it has one. The result is null when content has
     * not loaded yet or any key on that path is missing, because the exception is caught.
     */
    @Override
    public BillPayStatus getPaymentLimitState(boolean isBillSuccess, boolean isAlertsEnrolled, int delayTime) {
        JSONObject object;
        try {
            // Example: a payload shaped {"content":{"TBOA_700":{"tboa":{"registerError":{...}}}}}
            // and the same payload without the content wrapper both reach the same registerError
            // object.
            object = (tboaJson.has("content") ? tboaJson.getJSONObject("content") : tboaJson)
                    .getJSONObject("TBOA_700").getJSONObject("tboa").getJSONObject("registerError");
            // The registerError object is turned back into a string and bound to BillPayStatus by
            // Gson through its field names.
            return gson42.fromJson(object.toString(), BillPayStatus.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void loadPaymentContent() {
        try {
            // The fetch subscribes on the io scheduler and delivers on the main one, so onNext
            // builds and posts the state on the main thread.
            contentProvider.getContent("payments").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.main()).subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject sp) {
                    try {
                        // Stored first so getPaymentLimitState can read the payload even when the
                        // label parsing below throws.
                        storeTboaJson(TboaTransferPage.this, sp);
                        // Uses the inner content object when present and the payload itself
                        // otherwise, matching the lookup in getPaymentLimitState.
                        JSONObject contentJson = sp.has("content") ? sp.getJSONObject("content") : sp;
                        // putAll merges into the inherited map, so sections from earlier loads
                        // stay unless this payload replaces them.
                        content.putAll(CommonBaseViewModel.toNestedMap(contentJson));
                        // A new state object is built for each load, so nothing from an earlier
                        // load's state carries over.
                        PaymentDataState paymentDataState = new PaymentDataState();
                        PaymentDataState.FeeInfo feeInfo = new PaymentDataState.FeeInfo();
                        // Direct lookups throw NullPointerException when the TBOA_700 section is
                        // missing; the catch at the end then swallows it and no state is posted. A
                        // missing key inside the section only sets a null label.
                        paymentDataState.setDoneLabel(content.get("TBOA_700").get("Lbl_Tboa_Done"));
                        paymentDataState.setFromLabel(content.get("TBOA_700").get("Lbl_Tboa_From"));
                        // Lookups through getMapValueOrDefault pass a fallback string as the last
                        // argument, which is mostly DEFAULT_TEXT.
                        paymentDataState.setRecipientDetails(PaymentUtils.getMapValueOrDefault("TBOA_700", "Lbl_TBOA700_RecipientDetails", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setTransferDate(content.get("TBOA_700").get("Lbl_Transferdate"));
                        paymentDataState.setFutureDateTransText(content.get("TBOA_700").get("Txt_Tboa_FutureDateTrans"));
                        paymentDataState.setOvernightTransText(content.get("TBOA_700").get("Txt_Tboa_OvernightTrans"));
                        paymentDataState.setShareTransaction(content.get("TBOA_700").get("Lbl_Sharetransaction"));
                        paymentDataState.setTransferComplete(content.get("TBOA_700").get("Lbl_Tboa_TfrComplete"));
                        paymentDataState.setTxnId(content.get("TBOA_700").get("Lbl_Tboa_TxnID"));
                        paymentDataState.setToLabel(content.get("TBOA_700").get("Lbl_Tboa_To"));
                        paymentDataState.setMaskedSymbol(content.get("TBOA_700").get("Txt_MaskedSymbol"));

                        paymentDataState.setToLabel(content.get("TBOA_700").get("Lbl_Tboa_To"));
                        paymentDataState.setPot(PaymentUtils.getMapValueOrDefault("TBOA_700", "Lbl_TBOA700_POT", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setSubPot(PaymentUtils.getMapValueOrDefault("TBOA_700", "Lbl_TBOA700_SubPOT", content, DefaultStrings.DEFAULT_TEXT));
                        // A fixed empty value, not read from content.
                        paymentDataState.setSymbolPlaceholder("");
                        // These two use literal English fallbacks instead of DEFAULT_TEXT.
                        paymentDataState.setMelmeVel(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_MelmeVel", content, "Global Wallet"));
                        paymentDataState.setIntoMelmeVel(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_Into_Your_GWallet", content, "into your Global Wallet"));

                        paymentDataState.setDisplayDate(content.get("TBOA_700").get("Txt_Tboa_Display_Date"));
                        // Falls back to an empty string rather than DEFAULT_TEXT.
                        paymentDataState.setFxScheduleRateDesc(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_FxScheduleRateDesc", content, ""));

                        paymentDataState.setTransferSubmitted(PaymentUtils.getMapValueOrDefault("TBOA_700", "Hdr_Tboa_TransferSubmitted", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setWillReach(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_WillReach", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setShortly(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_Shortly", content, DefaultStrings.DEFAULT_TEXT));

                        paymentDataState.setTransAmtDetailsA(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_TransAmtDetailsA", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setTransAmtDetailsB(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_TransAmtDetailsB", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setTransAmtDetailsC(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_TransAmtDetailsC", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setTransAmtDetailsD(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_TransAmtDetailsD", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setTransAmtDetailsE(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_TransAmtDetailsE", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setTransAmtDetailsF(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_TransAmtDetailsF", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setTransAmtDetailsG(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_TransAmtDetailsG", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setTransAmtDetailsH(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_TransAmtDetailsH", content, DefaultStrings.DEFAULT_TEXT));

                        paymentDataState.setWithin3Days(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_Within_3days", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setWithin3DaysFromTransfer(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_Within_3days_From_transfer", content, DefaultStrings.DEFAULT_TEXT));

                        paymentDataState.setRepeats(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_Repeats", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setRepeatsFrom(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_RepeatsFrom", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setUntil(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_Until", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setUntilCancelled(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_UntilCancelled", content, DefaultStrings.DEFAULT_TEXT));

                        paymentDataState.setMessage(PaymentUtils.getMapValueOrDefault("TBOA_700", "Lbl_Tboa_Message", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setFees(PaymentUtils.getMapValueOrDefault("TBOA_700", "Lbl_Tboa_Fees", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setBorneByMe(PaymentUtils.getMapValueOrDefault("TBOA_700", "Lbl_Tboa_BorneByMe", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setWillBeDeducted(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_WillBeDeducted", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setTotalDebitAmount(PaymentUtils.getMapValueOrDefault("TBOA_700", "Lbl_Tboa_TotalDebitAmount", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setRemarkNoFee(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_RemarkNoFee", content, DefaultStrings.DEFAULT_TEXT));
                        // The fee percentage goes into a separate FeeInfo object, which the next
                        // line attaches to the state.
                        feeInfo.setPercentage(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_FeePercentage", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setFeeInfo(feeInfo);
                        paymentDataState.setFee(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_Fee", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setExtLinkedAcc(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_ExtLinkedAcc", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setTnxPending(PaymentUtils.getMapValueOrDefault("TBOA_700", "Hdr_Tboa_TnxPending", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setTnxPending1(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_TnxPending1", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setTo(PaymentUtils.getMapValueOrDefault("TBOA_700", "Hdr_Tboa_to", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setTnxPending2(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_TnxPending2", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setCmAmtDeny(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_CMAMTDeny", content, DefaultStrings.DEFAULT_TEXT));
                        paymentDataState.setService(PaymentUtils.getMapValueOrDefault("TBOA_700", "Txt_Tboa_Service", content, DefaultStrings.DEFAULT_TEXT));

                        paymentDataState.setNppSchemeMandate(PaymentUtils.getMapValueOrDefault("TBOA_700", "Lbl_Tboa_ReferenceNPPSchemeMandate", content, DefaultStrings.DEFAULT_TEXT));
                        applyPageLabels(paymentDataState, "TBOA_700");
                        // Accessibility labels
                        PaymentDataState.AccessibilityLabels accessibilityLabels = new PaymentDataState.AccessibilityLabels();
                        accessibilityLabels.setAccountNumberEndsWith(PaymentUtils.getMapValueOrDefault("TBOA_700", "A11y_TBOA700_Account_Number_Ends_With", content, DefaultStrings.DEFAULT_TEXT));
                        accessibilityLabels.setButton(PaymentUtils.getMapValueOrDefault("TBOA_700", "A11y_TBOA700_Button", content, DefaultStrings.DEFAULT_TEXT));
                        accessibilityLabels.setPaymentSuccessHeader(PaymentUtils.getMapValueOrDefault("TBOA_700", "A11y_TBOA700_PaymentSuccessHeader", content, DefaultStrings.DEFAULT_TEXT));
                        accessibilityLabels.setPaymentUnsuccessfulHeader(PaymentUtils.getMapValueOrDefault("TBOA_700", "A11y_TBOA700_PaymentUnsuccessfulHeader", content, DefaultStrings.DEFAULT_TEXT));
                        accessibilityLabels.setPaymentPendingHeader(PaymentUtils.getMapValueOrDefault("TBOA_700", "A11y_TBOA700_PaymentPendingHeader", content, DefaultStrings.DEFAULT_TEXT));
                        // These two fall back to DEFAULT_FALLBACK, unlike the other accessibility
                        // labels.
                        accessibilityLabels.setTradingRate(PaymentUtils.getMapValueOrDefault("TBOA_700", "A11y_TBOA700_TradingRate", content, DefaultStrings.DEFAULT_FALLBACK));
                        accessibilityLabels.setWarning(PaymentUtils.getMapValueOrDefault("TBOA_700", "A11y_TBOA700_Warning", content, DefaultStrings.DEFAULT_FALLBACK));
                        paymentDataState.setAccessibilityLabels(accessibilityLabels);
                        // Reached only when every step above succeeds; any exception is swallowed
                        // by the empty catch and nothing is posted for this load.
                        getPaymentDataState().post(paymentDataState);
                    } catch (Exception ignored) {
                    }
                    // Disposes after the first payload, whether or not parsing succeeded, so later
                    // emissions are not handled.
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    // A failed fetch disposes without posting state or storing a payload, leaving
                    // tboaJson as it was.
                    dispose();
                }

                @Override
                public void onComplete() {
                    dispose();
                }
            });

        } catch (JSONException e) {
            // Only exceptions thrown synchronously while requesting or subscribing land in these
            // catches; the trace is printed and nothing is posted.
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigns the given page's tboaJson; the anonymous observer calls it with its enclosing
     * instance.
     */
    static void storeTboaJson(TboaTransferPage tboaTransferPage, JSONObject jsonObject) {
        tboaTransferPage.tboaJson = jsonObject;
    }

    /**
     * isRecurring is ignored; this method and the String overload read the same isTboaFlowEnabled
     * rule.
     */
    public boolean isTboaFlowEnabled(boolean isRecurring) {
        return RuleUtils.isFeatureRuleEnable("isTboaFlowEnabled", ruleConfig);
    }

    /**
     * Each check from here on returns what RuleUtils reports for one rule key in the inherited
     * ruleConfig.
     */
    public boolean isRefreshEnabled() {
        return RuleUtils.isFeatureRuleEnable("isRefreshEnabled", ruleConfig);
    }

    public boolean isFeeDisplayEnabled() {
        return RuleUtils.isFeatureRuleEnable("isFeeDisplayEnabled", ruleConfig);
    }

    /**
     * The codes are ignored and only the isPrimaryTransferAllowed rule decides the result; the
     * secondary check below works the same way with its own rule.
     */
    public boolean isPrimaryTransferAllowed(String payerCode, String payeeCode, String routingCode) {
        return RuleUtils.isFeatureRuleEnable("isPrimaryTransferAllowed", ruleConfig);
    }

    public boolean isSecondaryTransferAllowed(String payerCode, String payeeCode, String routingCode) {
        return RuleUtils.isFeatureRuleEnable("isSecondaryTransferAllowed", ruleConfig);
    }

    /**
     * routingCode is ignored; only the isAccountNumberDisplayed rule decides.
     */
    public boolean isAccountNumberDisplayed(String routingCode) {
        return RuleUtils.isFeatureRuleEnable("isAccountNumberDisplayed", ruleConfig);
    }

    /**
     * None of the six arguments affects the result; only the isOskoEligible rule is read.
     */
    public boolean isOskoEligible(String payerCode, String payeeCode, String countryCode, PaymentPreConfirmationData data, boolean isFutureDated, boolean isRecurring) {
        return RuleUtils.isFeatureRuleEnable("isOskoEligible", ruleConfig);
    }

    public boolean isTboaFlowEnabled(String category) {
        return RuleUtils.isFeatureRuleEnable("isTboaFlowEnabled", ruleConfig);
    }

    /**
     * Reads the isGbaLinked rule rather than any account data.
     */
    public boolean isGbaLinked() {
        return RuleUtils.isFeatureRuleEnable("isGbaLinked", ruleConfig);
    }
}
