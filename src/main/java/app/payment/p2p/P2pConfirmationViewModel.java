/*
 * Drives the confirmation screen for person-to-person transfers. It loads the "payments" content
 * bundle, turns its P2P_700 section into a PaymentDataState of display labels, and answers rule
 * questions about the current payment. getPaymentLimitState reads the content field and the label
 * lookups read the inherited contentMap, and both are filled in loadPaymentContent's onNext, so
 * results before that callback depend only on what those already held. Rule checks go through the
 * inherited getRuleConfig, keyed by payment type and an internal flag, or through feature flags in
 * ruleConfig. The fill and post methods push payee names and reference values to the screen as
 * LiveEvent streams, each filtering on payment types 12 and 104.
 */
package app.payment.p2p;

import app.payment.qr.PaymentUtils;

import app.bridge.StorageSession;

import common.LiveEvent;

import common.SchedulerProvider;

import app.billpay.messages.BillPayStatus;

import android.text.TextUtils;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentDataState;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

import app.payment.api2.PdfDownloadApi;

import app.payment.viewmodel.PaymentConfirmViewModel;

import rules.RulesManager;

import app.content.ContentApi;

import static constants.PaymentConstants.ContentDefaults.DEFAULT_VALUE;
import static constants.PaymentConstants.ContentDefaults.SECONDARY_DEFAULT_VALUE;

/**
 * Builds on PaymentConfirmViewModel and uses its contentMap, ruleConfig, contentProvider,
 * getRuleConfig, getPaymentRuleConfig and getPaymentDataState. Content callbacks here are
 * delivered on the main thread, because the subscription observes there.
 */
public class P2pConfirmationViewModel extends PaymentConfirmViewModel {

    /**
     * Kept in addition to the copy passed to the superclass, so getPaymentLimitState can
     * deserialize BillPayStatus objects from JSON fragments.
     */
    private Gson gson;

    /**
     * Receives at most one name per fillPayeeName call, chosen by that method's priority order.
     * Nothing is posted when no source has a non-empty name.
     */
    private LiveEvent<String> payeeNames = new LiveEvent<>();
    /**
     * Posted only by postReferenceNumber, for payment type 12 with a non-empty reference number.
     */
    private LiveEvent<String> referenceNumbers = new LiveEvent<>();
    /**
     * Posted by postReferenceId for payment types 12 and 104 when the reference id is non-empty.
     */
    private LiveEvent<String> referenceIds = new LiveEvent<>();
    /**
     * Posted only by postFastPaymentRef, for payment type 104 with a non-empty fast payment
     * reference.
     */
    private LiveEvent<String> fastPaymentRefs = new LiveEvent<>();
    /**
     * Response from the last loadPaymentContent call, stored with any outer "content" wrapper
     * removed. It is null until the first response arrives, and
     * getPaymentLimitState reads it directly.
     */
    private JSONObject content;

    /**
     * The Gson instance is handed to the superclass and also stored here. localApi becomes the
     * payment service through the inherited setter, which can only run after the superclass
     * constructor has finished.
     */
    public P2pConfirmationViewModel(StorageSession session,
                                    ContentApi contentApi,
                                    RulesManager rulesManager,
                                    Gson gson,
                                    PdfDownloadApi localApi) {

        super(session, contentApi, rulesManager, gson);
        setPaymentService(localApi);
        this.gson = gson;
    }

    /**
     * True only when a rule config exists for the payment's type and internal flag and that config
     * reports itself enabled. Unlike isAdhocEnabled there is no null guard, so data and its
     * payment data must be non-null here.
     */
    public boolean isConfigEnabled(PayBaseSummaryValueData data) {
        PaymentsRuleConfig config = getRuleConfig(
                data.getPaymentType(),
                data.getPaymentData().isInternal()
        );
        return config != null && config.isConfigEnabled();
    }

    /**
     * Returns true only when the config permits ad-hoc and the payment is internal. An external
     * payment returns false even when its config allows ad-hoc. Null data or null payment data
     * returns false before any config lookup.
     */
    public boolean isAdhocEnabled(PayBaseSummaryValueData data) {
        if (data == null || data.getPaymentData() == null) return false;

        PaymentsRuleConfig config = getRuleConfig(
                data.getPaymentType(),
                data.getPaymentData().isInternal()
        );

        return config != null && config.isAdhocAllowed() && data.getPaymentData().isInternal();
    }

    /**
     * Maps a priority code to a P2P_700 label key. TextUtils.equals matches exactly, is
     * case-sensitive and treats null as unequal, so null, an empty string or an unknown code such
     * as "PRIORITY_THREE" all fall through to the CHATS key. For example, "PRIORITY_ONE_FAST"
     * looks up Lbl_P2P700_FAST_Display. Each lookup passes DEFAULT_VALUE as the fallback argument.
     */
    public String getPriorityLabel(String priority) {
        String label;

        if (TextUtils.equals(priority, "PRIORITY_TWO_FAST")) {
            label = PaymentUtils.getMapValueOrDefault("P2P_700", "Lbl_P2P700_C2_Display",
                    contentMap, DEFAULT_VALUE);
        } else if (TextUtils.equals(priority, "PRIORITY_ONE_FAST")) {
            label = PaymentUtils.getMapValueOrDefault("P2P_700", "Lbl_P2P700_FAST_Display",
                    contentMap, DEFAULT_VALUE);
        } else {
            label = PaymentUtils.getMapValueOrDefault("P2P_700", "Lbl_P2P700_CHATS_Display",
                    contentMap, DEFAULT_VALUE);
        }

        return label;
    }

    public LiveEvent<String> getReferenceIds() {
        return referenceIds;
    }

    /**
     * Null-tolerant check that fillPayeeName calls. Because it is protected, a subclass override
     * also changes when fillPayeeName takes its fast-payment branch.
     */
    protected boolean isFastPaymentEnabled(PaymentsRuleConfig config) {
        return config != null && config.isFastPaymentAllowed();
    }

    /**
     * Builds the limit or error state from the raw content JSON rather than from contentMap. The
     * "P2P_700" lookup is done at the top level of the stored content, which already has any outer
     * "content" wrapper removed. Any lookup or parsing failure is caught and
     * logged, and the method then returns null. This includes a null content before loading
     * finishes, because the resulting NullPointerException is also caught.
     */
    @Override
    public BillPayStatus getPaymentLimitState(boolean isAdHoc, boolean isPayeeSave, int paymentType) {
        // Payment type 11 reads the internal-domestic sections of P2P_700, and types 12 and 104
        // share the external-domestic sections. Any other type returns null without touching
        // content.
        if (paymentType == 11) {
            // Ad-hoc payments choose between two error objects using isPayeeSave. Non-ad-hoc
            // payments always read registerError and ignore isPayeeSave.
            if (isAdHoc) {
                try {
                    // getJSONObject throws JSONException when a key is missing or holds a
                    // non-object value. The catch below absorbs it and the method ends at the
                    // final return null.
                    JSONObject adhocJsonPath = content.getJSONObject("P2P_700")
                            .getJSONObject("payAdhocInternalDomestic");

                    JSONObject jsonPath = isPayeeSave ? adhocJsonPath.getJSONObject("adhocSavePayeeError")
                            : adhocJsonPath.getJSONObject("adhocError");

                    // The selected object is serialized back to a string and parsed by Gson. Only
                    // fields matching BillPayStatus members are filled, and extra JSON keys are
                    // ignored.
                    return gson.fromJson(jsonPath.toString(), BillPayStatus.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject jsonPath = content.getJSONObject("P2P_700")
                            .getJSONObject("payInternalDomestic")
                            .getJSONObject("registerError");

                    return gson.fromJson(jsonPath.toString(), BillPayStatus.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (paymentType == 12 || paymentType == 104) {
            // Example: paymentType 104 with isAdHoc true and isPayeeSave false follows P2P_700,
            // then payAdhocExternalDomestic, then adhocError. With isAdHoc false it reads
            // payExternalDomestic, then registerError.
            if (isAdHoc) {
                try {
                    JSONObject adhocJsonPath = content.getJSONObject("P2P_700")
                            .getJSONObject("payAdhocExternalDomestic");

                    JSONObject jsonPath = isPayeeSave ? adhocJsonPath.getJSONObject("adhocSavePayeeError")
                            : adhocJsonPath.getJSONObject("adhocError");

                    return gson.fromJson(jsonPath.toString(), BillPayStatus.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // Same path shape as the internal case above, differing only in the section
                    // name.
                    JSONObject jsonPath = content.getJSONObject("P2P_700")
                            .getJSONObject("payExternalDomestic")
                            .getJSONObject("registerError");

                    return gson.fromJson(jsonPath.toString(), BillPayStatus.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached for unmatched payment types and after any caught lookup or parse failure.
        return null;
    }

    /**
     * Applies the same rule as isFastPaymentEnabled, but resolves the config from the data's type
     * and internal flag. Returns false for null data or null payment data.
     */
    public boolean isFastPaymentEnabledFor(PayBaseSummaryValueData data) {
        if (data != null && data.getPaymentData() != null) {

            PaymentsRuleConfig config = getRuleConfig(
                    data.getPaymentType(),
                    data.getPaymentData().isInternal()
            );

            return config != null && config.isFastPaymentAllowed();
        }

        return false;
    }

    /**
     * Calls isRegisterRequired on the looked-up config without a null check. Callers must pass
     * only a type and flag combination for which getRuleConfig returns a config, otherwise a
     * NullPointerException propagates to them.
     */
    public boolean isRegisterRuleEnabled(int paymentType, boolean isInternal) {
        PaymentsRuleConfig config = getRuleConfig(paymentType, isInternal);
        return config.isRegisterRequired();
    }

    /**
     * The result comes straight from RuleUtils for this flag key and the inherited ruleConfig.
     */
    public boolean isPdfHidden() {
        return RuleUtils.isFeatureRuleEnable("isHidePT2ConfirmationPDF", ruleConfig);
    }

    /**
     * Like isRegisterRuleEnabled, this dereferences the config without a null check, so the same
     * precondition on the type and flag holds.
     */
    public boolean isPayeeRequired(int paymentType, boolean isInternal) {
        PaymentsRuleConfig config = getRuleConfig(paymentType, isInternal);
        return config.isPayeeRequired();
    }

    /**
     * A null config counts as overseas not allowed.
     */
    public boolean isOverseasEnabled(PaymentsRuleConfig config) {
        return config != null && config.isOverseasAllowed();
    }

    /**
     * A null config counts as fee not allowed.
     */
    public boolean isFeeEnabled(PaymentsRuleConfig config) {
        return config != null && config.isFeeAllowed();
    }

    /**
     * Posts one payee name from the first non-empty source, in this order: the pre-confirmation
     * payee summary name, the account name from the account-details response, then a fast-payment
     * fallback. For example, with an empty summary name and an account name present, the account
     * name is posted and the fallback is never evaluated.
     */
    public void fillPayeeName(
            PaymentPreConfirmationData paymentPreConfirmationData,
            InternalPayeeDomesticPayeeAccountDetailsResponse payeeAccountDetails
    ) {

        // TextUtils.isEmpty covers both null and empty strings, so either sends control to the
        // next source.
        if (paymentPreConfirmationData != null && paymentPreConfirmationData.getPayeeSummary() != null
                && !TextUtils.isEmpty(paymentPreConfirmationData.getPayeeSummary().getName())) {

            payeeNames.post(paymentPreConfirmationData.getPayeeSummary().getName());
        }

        else if (payeeAccountDetails != null && payeeAccountDetails.getPayeeDetailsResponse() != null
                && payeeAccountDetails.getPayeeDetailsResponse().getAccountDetails() != null && !TextUtils.isEmpty(
                payeeAccountDetails.getPayeeDetailsResponse().getAccountDetails().getAccountName()
        )) {

            // Reached only when the summary name is unusable. Each level of the response is
            // null-checked before the account name is read.
            payeeNames.post(payeeAccountDetails.getPayeeDetailsResponse().getAccountDetails().getAccountName());
        }

        else if (paymentPreConfirmationData != null && isFastPaymentEnabled(getPaymentRuleConfig())) {
            // This fallback runs only when neither earlier name was usable, the pre-confirmation
            // data is non-null and the config from getPaymentRuleConfig permits fast payment. That
            // config is the screen-level one, not the per-type one from getRuleConfig. Type 12
            // then uses the payee-details name and type 104 the recipient name; any other type
            // posts nothing.
            if (paymentPreConfirmationData.getPaymentType() == 12) {
                // Reads getPayeeDetails, a different object from the getAccountDetails used in the
                // second branch.
                if (payeeAccountDetails != null && payeeAccountDetails.getPayeeDetailsResponse() != null
                    && payeeAccountDetails.getPayeeDetailsResponse().getPayeeDetails() != null && !TextUtils.isEmpty(
                            payeeAccountDetails.getPayeeDetailsResponse().getPayeeDetails().getPayeeName()
                )) {
                    payeeNames.post(payeeAccountDetails.getPayeeDetailsResponse().getPayeeDetails().getPayeeName());
                }
            } else if (paymentPreConfirmationData.getPaymentType() == 104) {
                if (!TextUtils.isEmpty(paymentPreConfirmationData.getRecipientName())) {
                    payeeNames.post(paymentPreConfirmationData.getRecipientName());
                }
            }
        }
    }

    /**
     * Fetches the "payments" content on the io scheduler and delivers it on the main thread. Only
     * the first onNext is processed, because the observer disposes itself right after it and also
     * on error or completion. A failed fetch leaves content, contentMap and the posted state as
     * they were.
     */
    @Override
    public void loadPaymentContent() {
        // Java allows this catch only because the call chain declares these checked exceptions.
        // Errors emitted by the stream itself go to onError instead.
        try {
            contentProvider.getContent("payments")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            try {
                                // Assigned before parsing, so getPaymentLimitState can use the unwrapped
                                // response even if building the label state below throws.
                                content = jsonObject.optJSONObject("content") != null
                                        ? jsonObject.optJSONObject("content") : jsonObject;
                                // has() is true even when "content" holds a non-object value,
                                // unlike the optJSONObject test above. In that case getJSONObject
                                // throws JSONException, the catch below logs it, content keeps the
                                // whole response and no state is posted. With
                                // {"content":{"P2P_700":{...}}} both lines yield the inner object.
                                JSONObject contentJSON = (jsonObject.has("content"))
                                        ? jsonObject.getJSONObject("content") : jsonObject;

                                // putAll merges into the inherited map instead of replacing it.
                                // Keys from earlier loads survive, and a repeated load overwrites
                                // keys with the same name. The reads that follow index P2P_700
                                // twice, so that entry must be a map.
                                contentMap.putAll(CommonBaseViewModel.toNestedMap(contentJSON));
                                PaymentDataState paymentDataState = new PaymentDataState();
                                PaymentDataState.TaxInfo taxInfo = new PaymentDataState.TaxInfo();
                                // These contentMap.get(...).get(...) reads have no fallback. A
                                // missing label puts null into the state. A missing P2P_700
                                // section throws a NullPointerException here, and the catch below
                                // handles it, so no PaymentDataState is posted for that load even
                                // though content and contentMap were already updated.
                                paymentDataState.setRecipientDetails(
                                        contentMap.get("P2P_700")
                                                .get("Lbl_P2P700_RecipientDetails")
                                );
                                paymentDataState.setDone(contentMap.get("P2P_700").get("Lbl_Done"));
                                paymentDataState.setTransferComplete(contentMap.get("P2P_700")
                                        .get("Lbl_Pnt_TransferComplete"));
                                paymentDataState.setTo(contentMap.get("P2P_700").get("Lbl_P2P700_To"));
                                paymentDataState.setFrom(contentMap.get("P2P_700").get("Lbl_P2P700_From"));
                                paymentDataState.setTransDateAndType(
                                        contentMap.get("P2P_700")
                                                .get("Lbl_P2P700_TransDateandType")
                                );
                                paymentDataState.setSavedToPayeeListAs(
                                        contentMap.get("P2P_700")
                                                .get("Lbl_P2P700_SavedToPayeeListAs")
                                );
                                paymentDataState.setMiveDex(
                                        contentMap.get("P2P_700")
                                                .get("Lbl_P2P700_MiveDex")
                                );
                                paymentDataState.setPot(contentMap.get("P2P_700").get("Lbl_P2P700_POT"));
                                paymentDataState.setIncomeType(
                                        contentMap.get("P2P_700")
                                                .get("Lbl_P2P700_IncomeType")
                                );
                                paymentDataState.setTransId(
                                        contentMap.get("P2P_700")
                                                .get("Lbl_P2P700_TransID")
                                );
                                // From here most labels go through getMapValueOrDefault with
                                // DEFAULT_VALUE as the fallback argument, unlike the direct reads
                                // above.
                                paymentDataState.setEndToEndId(
                                        PaymentUtils.getMapValueOrDefault("P2P_700", "Lbl_P2P700_EndToEndID",
                                                contentMap, DEFAULT_VALUE)
                                );
                                paymentDataState.setUnableAddPayee(
                                        contentMap.get("P2P_700").get("Lbl_P2P700_UnableAddPayee")
                                );
                                paymentDataState.setFromMaskedSymbol(
                                        contentMap.get("P2P_700").get("Txt_P2P700_From_MaskedSymbol")
                                );
                                paymentDataState.setUnableAddPayeeDuplicate(
                                        contentMap.get("P2P_700").get("Lbl_P2P700_UnableAddPayeeDuplicate")
                                );
                                paymentDataState.setErrPayeePending(
                                        contentMap.get("P2P_700").get("Err_P2P700_ErrPayeePending")
                                );
                                // Reads the same key as setUnableAddPayee, so both fields hold
                                // identical text.
                                paymentDataState.setUnableAddPayeeMessage(
                                        contentMap.get("P2P_700").get("Lbl_P2P700_UnableAddPayee")
                                );
                                paymentDataState.setMelmeVel(
                                        contentMap.get("P2P_700").get("Txt_P2P_MelmeVel")
                                );
                                paymentDataState.setDisplayDate(
                                        contentMap.get("P2P_700").get("Txt_P2P_Display_Date")
                                );
                                paymentDataState.setPdfText(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_PDF", contentMap, DEFAULT_VALUE));
                                paymentDataState.setPdfLink(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Link_P2P700_PDF", contentMap, DEFAULT_VALUE));
                                paymentDataState.setPaymentDetails(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_PaymentDetails", contentMap, DEFAULT_VALUE));
                                paymentDataState.setSave(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_Save", contentMap, DEFAULT_VALUE));
                                paymentDataState.setFxScheduleRateDesc(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P_FxScheduleRateDesc", contentMap, DEFAULT_VALUE));
                                paymentDataState.setTransferSubmittedHeader(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Hdr_P2P700_TransferSubmitted", contentMap, DEFAULT_VALUE));
                                paymentDataState.setWillReach(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_WillReach", contentMap, DEFAULT_VALUE));
                                paymentDataState.setShortly(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_Shortly", contentMap, DEFAULT_VALUE));
                                paymentDataState.setTransAmtDetailsA(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_TransAmtDetailsA", contentMap, DEFAULT_VALUE));
                                paymentDataState.setTransAmtDetailsH(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_TransAmtDetailsH", contentMap, DEFAULT_VALUE));
                                paymentDataState.setTransAmtDetailsI(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_TransAmtDetailsI", contentMap, DEFAULT_VALUE));
                                paymentDataState.setTransAmtDetailsB(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_TransAmtDetailsB", contentMap, DEFAULT_VALUE));
                                paymentDataState.setTransAmtDetailsC(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_TransAmtDetailsC", contentMap, DEFAULT_VALUE));
                                paymentDataState.setTransAmtDetailsD(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_TransAmtDetailsD", contentMap, DEFAULT_VALUE));
                                paymentDataState.setTransAmtDetailsE(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_TransAmtDetailsE", contentMap, DEFAULT_VALUE));
                                paymentDataState.setTransAmtDetailsF(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_TransAmtDetailsF", contentMap, DEFAULT_VALUE));
                                paymentDataState.setTransAmtDetailsG(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_TransAmtDetailsG", contentMap, DEFAULT_VALUE));
                                paymentDataState.setWithin3Days(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_Within_3days", contentMap, DEFAULT_VALUE));
                                paymentDataState.setWithin3DaysFromTransfer(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_Within_3days_From_transfer", contentMap, DEFAULT_VALUE));
                                paymentDataState.setRepeats(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_Repeats", contentMap, DEFAULT_VALUE));
                                paymentDataState.setRepeatsFrom(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_RepeatsFrom", contentMap, DEFAULT_VALUE));
                                paymentDataState.setUntil(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_Until", contentMap, DEFAULT_VALUE));
                                paymentDataState.setUntilCancelled(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_UntilCancelled", contentMap, DEFAULT_VALUE));
                                paymentDataState.setService(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_Service", contentMap, DEFAULT_VALUE));
                                paymentDataState.setServiceType(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_ServiceType", contentMap, DEFAULT_VALUE));
                                paymentDataState.setMessage(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_Message",
                                        contentMap, DEFAULT_VALUE));
                                paymentDataState.setFees(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_P2P700_Fees",
                                        contentMap, DEFAULT_VALUE));
                                paymentDataState.setBorneByMe(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_P2P700_BorneByMe",
                                        contentMap, DEFAULT_VALUE));
                                paymentDataState.setWillBeDeducted(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_WillBeDeducted", contentMap, DEFAULT_VALUE));
                                paymentDataState.setTotalDebitAmount(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_P2P700_TotalDebitAmount", contentMap, DEFAULT_VALUE));
                                paymentDataState.setRemarkNoFee(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_RemarkNoFee", contentMap, DEFAULT_VALUE));
                                // Tax labels are collected in a separate TaxInfo object, which is
                                // attached to the state once all four are set.
                                taxInfo.setInn(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_P2P700_INN", contentMap, DEFAULT_VALUE));
                                taxInfo.setKpp(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_P2P700_KPP", contentMap, DEFAULT_VALUE));
                                taxInfo.setUip(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_P2P700_UIP", contentMap, DEFAULT_VALUE));
                                taxInfo.setFeePercentage(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_FeePercentage", contentMap, DEFAULT_VALUE));
                                paymentDataState.setTaxInfo(taxInfo);
                                paymentDataState.setFee(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P_Fee", contentMap, DEFAULT_VALUE));
                                paymentDataState.setSubPot(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_P2P700_SubPOT", contentMap, DEFAULT_VALUE));
                                paymentDataState.setTransMode(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_P2P700_TransMode", contentMap, DEFAULT_VALUE));
                                paymentDataState.setTnxPendingHeader(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Hdr_P2P700_TnxPending", contentMap, DEFAULT_VALUE));
                                paymentDataState.setTnxPending1(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_TnxPending1", contentMap, DEFAULT_VALUE));
                                paymentDataState.setToHeader(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Hdr_P2P700_to", contentMap, DEFAULT_VALUE));
                                paymentDataState.setTnxPending2(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_TnxPending2", contentMap, DEFAULT_VALUE));
                                paymentDataState.setCmamtDeny(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_CMAMTDeny", contentMap, DEFAULT_VALUE));
                                paymentDataState.setFasterPayment(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_FasterPayment", contentMap, DEFAULT_VALUE));
                                paymentDataState.setNpssPayment(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_NPSSPayment", contentMap, DEFAULT_VALUE));
                                paymentDataState.setNormalPayment(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_NormalPayment",
                                        contentMap, DEFAULT_VALUE));
                                paymentDataState.setRecipientRef(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_P2P700_RecipientRef",
                                        contentMap, DEFAULT_VALUE));
                                paymentDataState.setRecipientResidencyStatus(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_P2P700_RecipientResidencyStatus", contentMap, DEFAULT_VALUE));
                                paymentDataState.setYourResidencyStatus(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_P2P700_YourResidencyStatus", contentMap, DEFAULT_VALUE));
                                paymentDataState.setBeneficiaryName(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_P2P700_BeneficiaryName", contentMap, DEFAULT_VALUE));
                                paymentDataState.setPaymentRef(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_P2P700_PaymentRef", contentMap, DEFAULT_VALUE));
                                paymentDataState.setPaymentType(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_P2P700_PaymentType", contentMap, DEFAULT_VALUE));
                                paymentDataState.setArmyPolicePassportHeader(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_P2P700_ArmyPolicePassportHdr", contentMap, DEFAULT_VALUE));
                                paymentDataState.setReferenceNppSchemeMandate(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_P2P700ReferenceNPPSchemeMandate", contentMap, DEFAULT_VALUE));
                                paymentDataState.setFromAccountAvailableBalance(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_P2P700_From_Account_AvblBalance", contentMap, DEFAULT_VALUE));
                                // This label passes its own literal English sentence as the
                                // fallback instead of DEFAULT_VALUE.
                                paymentDataState.setNotice(PaymentUtils.getMapValueOrDefault(
                                        "P2P_700", "Txt_P2P700_Notice", contentMap,
                                        "Copy of payment order for this transaction can be " +
                                                "downloaded from account details"
                                ));
                                paymentDataState.setBeneficiaryType(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_P2P700_BeneficiaryType", contentMap, DEFAULT_VALUE));
                                paymentDataState.setTransferType(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_P2P700_TransferType", contentMap, DEFAULT_VALUE));
                                paymentDataState.setSenderName(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_P2P700_SenderName", contentMap, DEFAULT_VALUE));
                                paymentDataState.setBersamaRefNo(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_BersamaRefNo", contentMap, DEFAULT_VALUE));
                                paymentDataState.setReasonOfPay(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_ReasonOfPay", contentMap, DEFAULT_VALUE));
                                paymentDataState.setTnxNpssApto(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_TnxNPSSAPTO", contentMap, DEFAULT_VALUE));
                                paymentDataState.setTnxNpssSypc(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_TnxNPSSSYPC", contentMap, DEFAULT_VALUE));
                                paymentDataState.setTnxNpssReject(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_TnxNPSSReject", contentMap, DEFAULT_VALUE));
                                paymentDataState.setTnxNpssPdng(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_TnxNPSSPDNG", contentMap, DEFAULT_VALUE));
                                paymentDataState.setTransactionProcessing(
                                        PaymentUtils.getMapValueOrDefault(
                                                "P2P_700",
                                                "Lbl_TransactionProcessing",
                                                contentMap,
                                                DEFAULT_VALUE
                                        )
                                );

                                // Accessibility texts go into their own object, which is attached
                                // to the state after all its fields are filled.
                                PaymentDataState.AccessibilityInfo accessibilityInfo =
                                        new PaymentDataState.AccessibilityInfo();
                                accessibilityInfo.setAccountNumberEndsWith(
                                        PaymentUtils.getMapValueOrDefault("P2P_700",
                                                "A11y_P2P700_Account_Number_Ends_With",
                                                contentMap, DEFAULT_VALUE)
                                );
                                accessibilityInfo.setButton(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "A11y_P2P700_Button", contentMap, DEFAULT_VALUE));
                                accessibilityInfo.setPaymentSuccessHeader(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "A11y_P2P700_PaymentSuccessHeader", contentMap, DEFAULT_VALUE));
                                accessibilityInfo.setPaymentUnsuccessfulHeader(
                                        PaymentUtils.getMapValueOrDefault(
                                                "P2P_700",
                                                "A11y_P2P700_PaymentUnsuccessfulHeader",
                                                contentMap,
                                                DEFAULT_VALUE
                                        )
                                );
                                accessibilityInfo.setPaymentPendingHeader(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "A11y_P2P700_PaymentPendingHeader", contentMap, DEFAULT_VALUE));
                                // TradingRate and Warning pass SECONDARY_DEFAULT_VALUE as their
                                // fallback, while every other accessibility text passes
                                // DEFAULT_VALUE.
                                accessibilityInfo.setTradingRate(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "A11y_P2P700_TradingRate", contentMap, SECONDARY_DEFAULT_VALUE));
                                accessibilityInfo.setWarning(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "A11y_P2P700_Warning", contentMap, SECONDARY_DEFAULT_VALUE));
                                paymentDataState.setAccessibility(accessibilityInfo);
                                paymentDataState.setTransferCompleted(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_P2P_700_Transfer_Completed", contentMap, DEFAULT_VALUE));
                                paymentDataState.setConfirmation(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P_700_Confirmation", contentMap, DEFAULT_VALUE));
                                paymentDataState.setTransferSubmitted(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_P2P_700_Transfer_Submitted", contentMap, DEFAULT_VALUE));
                                paymentDataState.setSubmissionA(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P_700_SubmissionA", contentMap, DEFAULT_VALUE));
                                paymentDataState.setSubmissionB(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_P2P_700_SubmissionB", contentMap, DEFAULT_VALUE));
                                paymentDataState.setEsmsContentA(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_eSMSContentA", contentMap, DEFAULT_VALUE));
                                paymentDataState.setEsmsContentB(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Txt_P2P700_eSMSContentB", contentMap, DEFAULT_VALUE));
                                paymentDataState.setEsmsUrnId(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_P2P700_eSMSURNid", contentMap, DEFAULT_VALUE));
                                paymentDataState.setUnableAddPayeeDeactivated(PaymentUtils.getMapValueOrDefault("P2P_700",
                                        "Lbl_P2P700_UnableAddPayeeDeactivated", contentMap, DEFAULT_VALUE));
                                // Posting happens only after every setter above has returned. Any
                                // exception before this point skips the post, so observers never
                                // receive a partly filled state from this method.
                                getPaymentDataState().post(paymentDataState);
                            } catch (Exception e) {
                                // The exception is only printed and nothing is reported to
                                // observers. Control still reaches dispose below.
                                e.printStackTrace();
                            }
                            // Disposing inside onNext ends the subscription after the first
                            // emission, whether or not parsing succeeded.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The error is discarded without logging, and observers receive no
                            // state.
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            // Disposes on completion as onNext and onError do.
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            // Only printed. The screen gets no state and no error event for a failure at this
            // stage.
            e.printStackTrace();
        }
    }

    /**
     * Returns the same instance on every call, so all observers share the events that
     * fillPayeeName posts.
     */
    public LiveEvent<String> getPayeeNames() {
        return payeeNames;
    }

    public LiveEvent<String> getReferenceNumbers() {
        return referenceNumbers;
    }

    public LiveEvent<String> getFastPaymentRefs() {
        return fastPaymentRefs;
    }

    /**
     * Posts only for payment type 104 with a non-empty fast payment reference. Null data, any
     * other type or an empty reference posts nothing.
     */
    public void postFastPaymentRef(PaymentPreConfirmationData paymentPreData) {
        if (paymentPreData != null) {
            if (paymentPreData.getPaymentType() == 104 &&
                    !TextUtils.isEmpty(paymentPreData.getFastPaymentRef())) {
                fastPaymentRefs.post(paymentPreData.getFastPaymentRef());
            }
        }
    }

    /**
     * Only type 12 posts here. postReferenceId accepts types 12 and 104, so the same type 12 data
     * passed to both methods can publish on both referenceNumbers and referenceIds.
     */
    public void postReferenceNumber(PaymentPreConfirmationData taldaVanData) {
        if (taldaVanData != null) {
            if (taldaVanData.getPaymentType() == 12 &&
                    !TextUtils.isEmpty(taldaVanData.getReferenceNumber())) {
                referenceNumbers.post(taldaVanData.getReferenceNumber());
            }
        }
    }

    /**
     * Example: type 104 with reference id "R1" posts "R1", while type 11 posts nothing whatever
     * the id is.
     */
    public void postReferenceId(PaymentPreConfirmationData paymentPreConfirmationData) {
        if (paymentPreConfirmationData != null) {
            if ((paymentPreConfirmationData.getPaymentType() == 12 ||
                    paymentPreConfirmationData.getPaymentType() == 104) &&
                    !TextUtils.isEmpty(paymentPreConfirmationData.getReferenceId())) {
                referenceIds.post(paymentPreConfirmationData.getReferenceId());
            }
        }
    }

    /**
     * Fills a format string with three arguments in order: the currency, the raw amount text, and
     * the amount formatted by formatAmountForDisplay using the limit from getMaxAmountForType.
     * data and its payment data must be non-null, and the amount must parse as a double, or
     * Double.parseDouble throws NumberFormatException. Example: message "%s %s of %s" with
     * currency "USD" and amount text "100.00" gives "USD 100.00 of " followed by the formatted
     * amount.
     */
    public String formatAmountMessage(PayBaseSummaryValueData data, String message, String currency) {
        // Both values are checked because the amount feeds the parse, and the amount text feeds
        // both the message and the max-amount lookup. If either is null the result is an empty
        // string.
        if (data.getPaymentData().getAmount() == null || data.getPaymentData().getAmountText() == null) {
            return "";
        } else {
            return String.format(message,
                    currency,
                    data.getPaymentData().getAmountText(),
                    PaymentUtils.formatAmountForDisplay(
                            Double.parseDouble(data.getPaymentData().getAmount()),
                            getMaxAmountForType(
                                    data.getPaymentType(),
                                    data.getPaymentData().isInternal(),
                                    data.getPaymentData().getAmountText()
                            )
                    )
            );
        }
    }

    /**
     * The result comes straight from RuleUtils for this flag key and the inherited ruleConfig.
     */
    public boolean isEnhancedDisplayEnabled() {
        return RuleUtils.isFeatureRuleEnable("isEnhancedDisplayEnabled", ruleConfig);
    }

    /**
     * Same flag lookup as isEnhancedDisplayEnabled, using the key isFpsPriorityEnabled.
     */
    public boolean isFpsPriorityEnabled() {
        return RuleUtils.isFeatureRuleEnable("isFpsPriorityEnabled", ruleConfig);
    }
}
