/*
 * Builds the amount-entry and source-account labels for the screen handled by PayNow200ViewModel,
 * which this class extends, and sets them on the inherited amountViewData. loadPaymentContent
 * fetches the "payments" content on the io scheduler, observes it on the main thread and merges it
 * into contentMap. It stops without output when the PayNow_200 or PayNow_210 section is missing.
 * Keys that may be absent are read through getMapValueOrDefault with DEFAULT_TEXT, and the rest
 * are read straight from the two sections. onSofDataReady lets a subclass adjust the data before
 * it is set.
 */
package app.payment.scan;

import app.payment.qr.PaymentUtils;

import ixtenex.IxteNexManager;

import app.bridge.StorageSession;

import app.content.ContentApi;

import common.SchedulerProvider;

import constants.PaymentConstants;

import paymentapi.TransferService;

import rules.RulesManager;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import core.ApiConfig;

import org.json.JSONException;
import org.json.JSONObject;

import paynow.viewmodel.PayNow200ViewModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

public class PayNowSofViewModel extends PayNow200ViewModel {
    private ApiConfig payNowRepository;
    /**
     * The same ApiConfig goes to PayNow200ViewModel. contentProvider, contentMap, dataStore,
     * rulesManager, gson and amountViewData, all used below, are inherited from it.
     */
    public PayNowSofViewModel(StorageSession configManager, ContentApi contentProvider, ApiConfig payNowRepository, Gson gson, RulesManager ruleConfig, IxteNexManager ixteNexManager, TransferService transferService) {
        super(configManager, contentProvider, payNowRepository, gson, ruleConfig, ixteNexManager,  transferService);
        this.payNowRepository = payNowRepository;
    }

    /*
    Load Content for the Sof
         */
    @Override
    public void loadPaymentContent() {
        // The fetch is moved to the io scheduler and results are delivered on the main thread, so
        // amountViewData.setValue always runs on the main thread.
        try {
            contentProvider.fetchJson("payments")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {

                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            if(jsonObject != null) {
                                try {
                                    // Content may arrive wrapped in "content" or bare. Either way
                                    // it is merged into contentMap before the sections are
                                    // checked.
                                    contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                                    // Both sections are required. Returning here skips dispose, so
                                    // the observer stays subscribed and a later emission that has
                                    // both sections can still fill the view.
                                    if(contentMap.get("PayNow_200") == null || contentMap.get("PayNow_210") == null)
                                        return;
                                    PayBaseEnterAmountViewData enterAmountViewData = new PayBaseEnterAmountViewData();

                                    // The receive label uses the SnP-specific key rather than the
                                    // Lbl_PayNow600_AmtReceive key used by
                                    // PayNowEnterAmountViewModel, and is read with DEFAULT_TEXT as
                                    // the fallback argument.
                                    enterAmountViewData.setAmountReceiveLabel(PaymentUtils.getMapValueOrDefault("PayNow_200","Lbl_PayNow200_SnPAmtReceive",contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    // Both sections were checked just above, so these direct reads
                                    // cannot fail on a missing section.
                                    enterAmountViewData.setFromAccountLabel(contentMap.get("PayNow_200").get("Lbl_PayNow200_FromAccount"));
                                    enterAmountViewData.setAvailableBalanceLabel(contentMap.get("PayNow_210").get("Lbl_PayNow_From_Account_AvblBalance"));
                                    enterAmountViewData.setInsufficientFundsError(contentMap.get("PayNow_200").get("Err_PayNow_insufficient_funds"));
                                    enterAmountViewData.setAmountSendLabel(contentMap.get("PayNow_200").get("Lbl_PayNow600_AmtSend"));
                                    enterAmountViewData.setTransferFromLabel(contentMap.get("PayNow_210").get("Lbl_Pnt_TransferFrom"));
                                    enterAmountViewData.setCancelLabel(contentMap.get("PayNow_210").get("Lbl_PayNow_Cancel"));
                                    enterAmountViewData.setMaskedSymbol(contentMap.get("PayNow_200").get("Txt_PayNow_From_MaskedSymbol"));
                                    enterAmountViewData.setMinAmountError(contentMap.get("PayNow_200").get("Err_PayNow_minAmtValidation"));
                                    enterAmountViewData.setMaxAmountError(contentMap.get("PayNow_200").get("Err_PayNow_maxAmtValidation"));
                                    // All six default-source texts come from PayNow_210 and are
                                    // read through getMapValueOrDefault, so a missing key there
                                    // does not stop the build.
                                    enterAmountViewData.setStaticSofDefaultText(PaymentUtils.getMapValueOrDefault("PayNow_210","Txt_Paynow_Static_SOFDefault",contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    enterAmountViewData.setSofDefaultLabel(PaymentUtils.getMapValueOrDefault("PayNow_210","Lbl_Paynow_SOFDefault",contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    enterAmountViewData.setDefaultSofErrorTitle(PaymentUtils.getMapValueOrDefault("PayNow_210","Hdr_Paynow_SOFDefaultMsg",contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    enterAmountViewData.setDefaultSofErrorMessage(PaymentUtils.getMapValueOrDefault("PayNow_210","Txt_Paynow_SOFDefaultMsg",contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    enterAmountViewData.setDefaultSofPrimaryButtonText(PaymentUtils.getMapValueOrDefault("PayNow_210","Btn_Paynow_SetDefault",contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    enterAmountViewData.setDefaultSofSecondaryButtonText(PaymentUtils.getMapValueOrDefault("PayNow_210","Btn_Paynow_SetTransfer",contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));

                                    // The hook runs before setValue, so observers get the object
                                    // after any subclass change.
                                    onSofDataReady(enterAmountViewData);
                                    amountViewData.setValue(enterAmountViewData);

                                    // Disposes only after a successful build. A JSONException goes
                                    // to the catch below and leaves the observer subscribed.
                                    dispose();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }

    }

    public String getQuaviTroCategory() {
        // Returns the stored value cast to String, or null when the key is absent.
        return dataStore.getStore().getValue("ElvaVelQuaviTroCategory") != null ? (String) dataStore.getStore().getValue("ElvaVelQuaviTroCategory") : null;
    }

    /**
     * Default does nothing; it gets the finished data just before it is set on amountViewData.
     */
    protected void onSofDataReady(PayBaseEnterAmountViewData data) {
    }

    /**
     * Returns a constant false in this class.
     */
    public boolean isFeatureEnabled() {
        return false;
    }

    public boolean isScanQrFlow() {
        // Reads the inherited rulesManager, where the sibling view models use their own ruleConfig
        // field.
        return PaymentUtils.isScanQrPayNowEnabled(rulesManager, gson);
    }
}
