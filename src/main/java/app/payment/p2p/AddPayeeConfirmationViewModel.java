/*
 * Drives the confirmation screen for saving a payee. loadPaymentContent fetches the "payments"
 * content, flattens it into contentMap, and posts the labels of the add-payee confirmation section
 * through the live event. The other methods read ruleConfig to decide which payee-name fields,
 * hybrid address and navigation apply. They also look up failure titles and messages in
 * contentMap, falling back to generic texts. Rule checks return false, null or empty when
 * ruleConfig is not set.
 */
package app.payment.p2p;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.api2.PdfDownloadApi;
import app.payment.qr.PaymentUtils;
import app.payment.viewmodel.PaymentConfirmViewModel;

import rules.RulesManager;

import common.LiveEvent;
import common.SchedulerProvider;

import constants.PaymentConstants;

import android.text.TextUtils;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.data.model.PayeeLabels;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.SaveAdhocPayeeNameModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPayeeConfirmationViewModel extends PaymentConfirmViewModel {

    /**
     * Receives the confirmation page labels once content loads; observers get it through
     * getLiveData.
     */
    private LiveEvent<PayeeLabels> resultLiveData = new LiveEvent<>();
    private Gson gson;

    public AddPayeeConfirmationViewModel(StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson, PdfDownloadApi pdfDownloadApi) {
        super(storageSession, contentApi, rulesManager, gson);
        setPaymentService(pdfDownloadApi);
        this.gson = gson;
    }

    private boolean isRuleEnabled(int rule) {
        PaymentsRuleConfig menuConfig = getRuleConfig(rule);
        return menuConfig != null && menuConfig.getPayeeNameSettings() != null && menuConfig.getPayeeNameSettings().isEnabled();
    }

    @Override
    public void loadPaymentContent() {
        try {
            // Content is fetched on the IO scheduler and delivered on the main thread, so the
            // postValue calls in onNext run on the main thread.
            contentProvider.getContent("payments")
                    .subscribeOn((SchedulerProvider.io()))
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are dropped here: no labels and no contentLoaded value are
                            // posted.
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject json) {
                            if (json != null) {
                                try {
                                    // Reads the "content" wrapper when present, otherwise treats
                                    // the whole object as the content.
                                    JSONObject mobileConfig = json.has("content") ? json.getJSONObject("content") : json;
                                    contentMap.putAll(CommonBaseViewModel.toNestedMap(mobileConfig));
                                    // If this section is absent, optJSONObject returns null,
                                    // toString throws, and the catch below stops the label and
                                    // contentLoaded posts; contentMap has already been filled by
                                    // then.
                                    JSONObject mobileConfig2 = mobileConfig.optJSONObject("P2P_Paybills_Overseas_AddPayee_Confirmation_410");
                                    PayeeLabels labelData = new Gson().fromJson(mobileConfig2.toString(), PayeeLabels.class);
                                    resultLiveData.postValue(labelData);
                                    contentLoaded.postValue(true);
                                } catch (Exception e) {
                                    // malformed content is ignored
                                }
                            }
                            // Disposes after the first item, so only one content emission is
                            // handled.
                            dispose();

                        }
                    });
        } catch (JSONException | CitiContentException e) {
            // Failures from getContent itself are only printed; the screen gets no content event.
            e.printStackTrace();
        }
    }

    public LiveEvent<PayeeLabels> getLiveData() {
        return resultLiveData;
    }

    /**
     * Get list of payee names based on rule
     */
    public List<String> getPayeeNames(int rule) {
        List<String> names = new ArrayList<>();
        PaymentsRuleConfig menuEntity = getRuleConfig(rule);
        // Each step of the chain is null-checked, so a missing rule, setting or field list yields
        // an empty list rather than null.
        if (menuEntity != null && menuEntity.getPayeeNameSettings() != null && menuEntity.getPayeeNameSettings().getDisplayFields() != null) {
            for (PaymentsRuleConfig.DisplayFieldId fieldId : menuEntity.getPayeeNameSettings().getDisplayFields()) {
                names.add(fieldId.getId());
            }
        }
        return names;
    }

    public String getPayeeName(SaveAdhocPayeeNameModel payeeNameModel) {
        String payeeName = "";
        if (payeeNameModel != null) {
            // Only the overseas flow with a payment limit of exactly 11 takes the payee address;
            // every other case uses the account holder name. Empty values become "".
            if (isOverseasFlow() &&
                    payeeNameModel.getPaymentLimit() == 11) {
                payeeName = TextUtils.isEmpty(payeeNameModel.getPayeeAddress()) ? "" : payeeNameModel.getPayeeAddress();
            } else {
                payeeName = TextUtils.isEmpty(payeeNameModel.getAccountHolderName()) ? "" : payeeNameModel.getAccountHolderName();
            }
        }
        return payeeName;
    }

    /** Overseas (cross-border) payee saving, a feature rule of that name. */
    private boolean isOverseasFlow() {
        return ruleConfig != null && RuleUtils.isFeatureRuleEnable("isOverseasFlow", ruleConfig);
    }

    public PaymentsRuleConfig getRuleConfig(int rule) {
        // The seller-bank flag is fixed to true here, unlike isHybridAddress, which takes it from
        // the caller.
        return ruleConfig != null ? PaymentUtils.loadPaymentRuleConfig(rule, true, ruleConfig, gson) : null;
    }

    public boolean isHybridAddress(int rule, boolean isSellerBank) {
        PaymentsRuleConfig config = ruleConfig != null ? PaymentUtils.loadPaymentRuleConfig(rule, isSellerBank, ruleConfig, gson) : null;
        return config != null && config.isISOHybridAddressAndBeneNameSupported();
    }

    public boolean hasPayeeNames(int rule) {
        // A rule whose payee-name settings are disabled gives false, even if it lists display
        // fields.
        if (!isRuleEnabled(rule)) {
            return false;
        }
        List<String> names = getPayeeNames(rule);
        return names != null && !names.isEmpty();
    }

    public boolean isNavigateToPayeeListOnSave() {
        return ruleConfig != null && RuleUtils.isFeatureRuleEnable("navigateToPayeeListOnSavePayee", ruleConfig);
    }


    /**
     * Title for the given failure code, or the generic failure header when none is configured.
     */
    public String getTitle(String errorCode) {
        // Looks up the key formed from the error code, e.g. "Title_E42", and falls back to the
        // failure header when that text is empty or missing.
        String message = getPageText("Title_" + errorCode);
        return TextUtils.isEmpty(message) ? getFailureHeader() : message;
    }

    /**
     * Message for the given failure code, or the generic save failure message when none is configured.
     */
    public String getMessage(String errorCode) {
        // Same lookup as getTitle with the "Msg_" prefix, falling back to the save-failure
        // message.
        String message = getPageText("Msg_" + errorCode);
        return TextUtils.isEmpty(message) ? getSavePayeeFailureMessage() : message;
    }

    public String getFailureHeader() {
        // Returns the default text when the key is missing from contentMap, so this depends on
        // loadPaymentContent having filled the map.
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_Confirmation_410",
                "Lbl_Pnt410_Failure_Hdr", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
    }

    public String getSavePayeeFailureMessage() {
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_Confirmation_410",
                "Lbl_Pnt410_SavePayee_Fail_Cnt", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
    }

    /**
     * get content for given key
     */
    private String getPageText(String key) {
        // Uses the empty default so that getTitle and getMessage can tell a missing key apart and
        // apply their own fallbacks.
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_Confirmation_410",
                key, contentMap, PaymentConstants.DefaultStrings.EMPTY_TEXT);
    }

}
