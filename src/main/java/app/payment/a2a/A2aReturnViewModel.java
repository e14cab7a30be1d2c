/*
 * Supplies the texts for a payment return screen from the "A2A_700" section of the inherited
 * contentMap, looked up through PaymentUtils.getMapValueOrDefault with DEFAULT_TEXT as the
 * fallback. loadPaymentContent fetches the "payments" content and merges it into contentMap. Only
 * after that merge does it publish a PaymentDataState through returnScreenData and set
 * contentLoaded, so getters called before a load return whatever the fallback gives.
 * setDefaultErrorData stores a flag that getPaymentLimitState reads later. That flag decides
 * between a failure status built from looked-up texts and one parsed with Gson from the
 * "registerError" content entry.
 */
package app.payment.a2a;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.logging2.Logger2;

import constants.PaymentConstants;

import app.payment.qr.PaymentUtils;

import rules.RulesManager;

import common.SchedulerProvider;
import common.LiveEvent;

import android.text.TextUtils;

import app.billpay.messages.BillPayStatus;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.payment.pay.data.model.PaymentDataState;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.rxjava3.observers.DisposableObserver;

import androidx.databinding.ObservableMap;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import paynow.viewmodel.PayNow700ViewModel;

public class A2aReturnViewModel extends PayNow700ViewModel {
    /**
     * The same Gson passed to the superclass, kept here to parse the "registerError" entry in
     * getPaymentLimitState.
     */
    private Gson gson5;
    /**
     * Copy of the last value given to setDefaultErrorData; false until that method is first
     * called.
     */
    private boolean fpsUnavailable;
    /**
     * Receives a new PaymentDataState each time a content load maps successfully; nothing is set
     * when the load fails or emits null.
     */
    private final LiveEvent<PaymentDataState> returnScreenData = new LiveEvent<>();

    public A2aReturnViewModel(StorageSession storageSession, final Gson gson, RulesManager rulesManager, ContentApi contentApi) {
        super(storageSession, contentApi, rulesManager, gson);
        gson5 = gson;
    }

    @Override
    public void setDefaultErrorData(boolean defaultErrorData) {
        super.setDefaultErrorData(defaultErrorData);
        // The superclass still receives the value; this copy is what getPaymentLimitState checks,
        // so the two must be set together.
        fpsUnavailable = defaultErrorData;
    }

    private String appToAppReturnContent() {
        return lookupTextKey("Txt_A2A_700_Return_Content");
    }

    private String webToAppReturnContent() {
        return lookupTextKey("Txt_W2A_700_Return_Content");
    }

    public String returnHeader() {
        return lookupTextKey("Hdr_A2A_700_Return_Header");
    }

    /**
     * Returns the primary text if non-empty, else the fallback text, else an empty string.
     * TextUtils.isEmpty treats null as empty. For example, primary null and fallback "Paid" gives
     * "Paid". A null summary or getSummary() result throws.
     */
    public String getSummaryText(PayBaseSummaryValueData summary) {
        if (!TextUtils.isEmpty(summary.getSummary().getPrimaryText())) {
            return summary.getSummary().getPrimaryText();
        } else if (!TextUtils.isEmpty(summary.getSummary().getFallbackText())) {
            return summary.getSummary().getFallbackText();
        } else {
            return "";
        }
    }

    /**
     * Same lookup as lookupTextKey, exposed publicly; getPaymentLimitState builds its failure
     * texts through this one.
     */
    public String lookupText(String key) {
        return PaymentUtils.getMapValueOrDefault("A2A_700",
                key,
                contentMap,
                PaymentConstants.DefaultStrings.DEFAULT_TEXT);
    }

    /**
     * Shared lookup for every text getter in this class, always in the "A2A_700" section.
     */
    protected String lookupTextKey(String key) {
        return PaymentUtils.getMapValueOrDefault(
                "A2A_700",
                key,
                contentMap,
                PaymentConstants.DefaultStrings.DEFAULT_TEXT
        );
    }

    /**
     * Returns the unsuccessful-payment content when FPS is unavailable, otherwise the configured register error.
     */
    @Override
    public BillPayStatus getPaymentLimitState(final boolean payFromLimitEnabled, final boolean payToLimitEnabled, final int paymentLimit) {
        // Only JsonSyntaxException from the Gson parse is caught; any other runtime failure
        // propagates to the caller.
        try {
            if (fpsUnavailable) {
                // Built from content texts rather than parsed, so this branch works even if
                // "registerError" is absent or malformed.
                BillPayStatus.FailureMessages failureMessages = new BillPayStatus.FailureMessages();
                failureMessages.setBtn_DoneTitle(lookupText("Btn_A2A_700_DoneTitle"));
                failureMessages.setLbl_Details(lookupText("Txt_FPSUnavailable_CHATS_Cnt"));
                failureMessages.setLbl_Title(lookupText("Txt_A2A_700_Unsuccessful"));

                BillPayStatus billPayStatus = new BillPayStatus();
                billPayStatus.setFailure(failureMessages);

                return billPayStatus;
            }
            // This lookup falls back to ERROR_DEFAULT_TEXT, not DEFAULT_TEXT, and whatever it
            // returns is handed to Gson when non-empty.
            String registerError = PaymentUtils.getMapValueOrDefault("A2A_700",
                    "registerError", contentMap, PaymentConstants.DefaultStrings.ERROR_DEFAULT_TEXT);
            // A null or empty lookup result means no configured error, and the method returns null
            // instead of parsing.
            if (!TextUtils.isEmpty(registerError)) {
                return gson5.fromJson(registerError, BillPayStatus.class);
            } else {
                return null;
            }
        } catch (JsonSyntaxException e) {
            // A malformed "registerError" JSON is logged and becomes null, the same result as an
            // empty entry.
            Logger2.error(JsonSyntaxException.class.getName(), e.getMessage());
            return null;
        }
    }

    public String getConfirmationText() {
        return lookupTextKey("Txt_A2A_700_Confirmation");
    }

    public String getTransferTypeText(String transferType) {

        // Starts as a single space, so a null, empty or unrecognised type yields " ". Matching is
        // exact and case-sensitive: "APP_TO_APP" picks the app-to-app text, while "app_to_app"
        // gives " ".
        String transferTypeText = " ";

        if (!TextUtils.isEmpty(transferType)) {
            if (transferType.equals("APP_TO_APP")) {
                transferTypeText = appToAppReturnContent();
            } else if (transferType.equals("WEB_TO_APP")) {
                transferTypeText = webToAppReturnContent();
            }
        }
        return transferTypeText;
    }

    public String getSubmissionATitle() {
        return lookupTextKey("Txt_A2A_700_SubmissionA");
    }

    public String getSubmissionBLabel() {
        return lookupTextKey("Lbl_A2A_700_SubmissionB");
    }

    @Override
    public void loadPaymentContent() {
        // Catches only the checked exceptions thrown when the content request is created; failures
        // during delivery arrive in onError instead.
        try {
            // Work is subscribed on the io scheduler and observed on the main thread, so onNext
            // runs on the main thread where the events below are set.
            contentProvider.getContent("payments").subscribeOn(
                    SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject jsonObject) {
                    // A null emission publishes nothing, but the observer is still disposed below.
                    if (jsonObject != null) {
                        try {
                            // Uses the nested "content" object when the response has one,
                            // otherwise the whole response, converted to a section to key to text
                            // map.
                            ObservableMap<String, ObservableMap<String, String>> content = CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject);
                            // Must come before the lookups below, which read from contentMap.
                            // putAll replaces sections with the same name and leaves other
                            // sections in place.
                            contentMap.putAll(content);
                            PaymentDataState paymentDataState = new PaymentDataState();
                            paymentDataState.setDoneTitle(lookupTextKey("Btn_A2A_700_DoneTitle"));
                            paymentDataState.setTransferCompleteLabel(lookupTextKey("Lbl_A2A_700_TransferComplete"));
                            paymentDataState.setToLabel(lookupTextKey("Lbl_A2A_700_to"));
                            paymentDataState.setRecipientDetailsLabel(lookupTextKey("Lbl_A2A_700_RecipientDetails"));
                            paymentDataState.setTransDateAndTypeLabel(lookupTextKey("Lbl_A2A_700_TransDateandType"));
                            paymentDataState.setFromLabel(lookupTextKey("Lbl_A2A_700_From"));
                            paymentDataState.setMiveDexLabel(lookupTextKey("Lbl_A2A_700_MiveDex"));
                            paymentDataState.setTransIdLabel(lookupTextKey("Lbl_A2A_700_TransID"));
                            paymentDataState.setFromMaskedSymbol(lookupTextKey("Txt_A2A_700_From_MaskedSymbol"));
                            paymentDataState.setBillNumberLabel(lookupTextKey("Lbl_A2A_700_BillNumber"));
                            paymentDataState.setDisplayDate(lookupTextKey("Txt_A2A_700_Display_Date"));
                            paymentDataState.setTransferCompletedLabel(lookupTextKey("Lbl_A2A_700_Transfer_Completed"));
                            paymentDataState.setConfirmationText(lookupTextKey("Txt_A2A_700_Confirmation"));
                            paymentDataState.setTransferSubmittedLabel(lookupTextKey("Lbl_A2A_700_Transfer_Submitted"));
                            paymentDataState.setSubmissionAText(lookupTextKey("Txt_A2A_700_SubmissionA"));
                            paymentDataState.setSubmissionBLabel(lookupTextKey("Lbl_A2A_700_SubmissionB"));
                            PaymentDataState.AccessibilityLabels accessibilityLabels = new PaymentDataState.AccessibilityLabels();
                            accessibilityLabels.setAccountNumberEndsWith(lookupTextKey("A11y_A2A_700_Account_Number_Ends_With"));
                            accessibilityLabels.setButton(lookupTextKey("A11y_A2A_700_Button"));
                            accessibilityLabels.setPaymentSuccessHeader(lookupTextKey("A11y_A2A_700_PaymentSuccessHeader"));
                            accessibilityLabels.setPaymentUnsuccessfulHeader(lookupTextKey("A11y_A2A_700_PaymentUnsuccessfulHeader"));
                            accessibilityLabels.setPaymentPendingHeader(lookupTextKey("A11y_A2A_700_PaymentPendingHeader"));
                            accessibilityLabels.setWarning(lookupTextKey("A11y_A2A_700_Warning"));
                            accessibilityLabels.setTradingRate(lookupTextKey("A11y_A2A_700_TradingRate"));

                            paymentDataState.setAccessibilityLabels(accessibilityLabels);
                            // returnScreenData is set before contentLoaded is flagged true.
                            returnScreenData.setValue(paymentDataState);
                            contentLoaded.setValue(true);
                        } catch (Exception e) {
                            Logger2.error(e.getClass().getName(), e.getMessage());
                        }
                    }
                    // Disposing after the first emission stops this observer from receiving any
                    // further emissions of the stream.
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    // The error is logged and nothing is published, so contentLoaded keeps its
                    // previous value.
                    Logger2.error(e.getClass().getName(), e.getMessage());
                    dispose();
                }

                @Override
                public void onComplete() {
                    dispose();
                }
            });
        } catch (JSONException | CitiContentException e) {
            Logger2.error(e.getClass().getName(), e.getMessage());
        }
    }

    public String getCancelText() {
        return lookupTextKey("Txt_A2A_700_Return_Cancel");
    }

    public String getProceedText() {
        return lookupTextKey("Btn_A2A_700_Return_Proceed");
    }

    /**
     * The statuses the FPS confirmation maps to a summary (SUCCESS 1, RECEIVED 3, TIMEOUT 5) count as
     * successful; any other status is not.
     */
    public boolean isTransactionSuccessful(String transactionStatus, String statusCode) {
        // Exact, case-sensitive comparison against three literals; a null transactionStatus yields
        // false.
        return "SUCCESS".equals(transactionStatus) || "RECEIVED".equals(transactionStatus) || "TIMEOUT".equals(transactionStatus);
    }
}
