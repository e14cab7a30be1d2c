/*
 * Builds the labels for the amount-entry and review screens from the "payments" content bundle and
 * hands them to observers. loadPaymentContent subscribes to the content fetch and merges the
 * bundle, or its "content" child, into the inherited contentMap. It then fills one AccountDetails2
 * from the PayNow_600 section and one PayBaseEnterAmountViewData from the PayNow_200 and
 * PayNow_210 sections. Each object passes through an overridable hook and is then published on
 * paymentData and enterAmountData. The other members return the PayNow200ViewModel given at
 * construction, a stored category value, and several rule-driven feature flags.
 */
package app.payment.scan;

import app.payment.qr.PaymentUtils;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.payment.api2.PayNowApi;

import common.LiveEvent;

import rules.RulesManager;

import constants.PaymentConstants;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import core.ApiConfig;

import org.json.JSONException;
import org.json.JSONObject;

import paynow.viewmodel.PayNow200ViewModel;
import paynow.viewmodel.PayNowPaymentViewModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

public class PayNowEnterAmountViewModel extends PayNowPaymentViewModel {

    private PayNow200ViewModel scanPayViewModel;
    private ApiConfig payNowRepository;
    /**
     * Public event that gets the amount-entry labels after a content load succeeds;
     * getEnterAmountData returns this same instance.
     */
    public LiveEvent<PayBaseEnterAmountViewData> enterAmountData = new LiveEvent<>();

   /**
    * Everything except scanPayViewModel goes to PayNowPaymentViewModel, which supplies the
    * contentProvider, contentMap, paymentData, dataStore, ruleConfig and gson fields used below.
    */
   public PayNowEnterAmountViewModel(PayNow200ViewModel scanPayViewModel, StorageSession configManager,
  Gson gson, RulesManager ruleConfig, ContentApi contentProvider, ApiConfig payNowRepository, PayNowApi payNowRepository2) {
       super(configManager, gson,ruleConfig, contentProvider, payNowRepository,payNowRepository2);

        this.scanPayViewModel = scanPayViewModel;
        this.payNowRepository = payNowRepository;
    }

    /**
     * No schedulers are applied here, unlike PayNowSofViewModel, so the callbacks run on whatever
     * thread fetchJson emits on.
     */
    @Override
    public void loadPaymentContent() {  // Loading Content for PayNow_200, 210, 600

        try {
            // Only the checked exceptions thrown while starting the fetch are caught below. Errors
            // emitted later reach onError, which only disposes, so nothing is published for them.
            contentProvider.fetchJson("payments").subscribe(new DisposableObserver<JSONObject>() {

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
                    try {
                        // Content may arrive wrapped in a "content" object or bare. Either way its
                        // nested map is merged into contentMap, so keys from earlier loads stay
                        // unless the new bundle overwrites them.
                        contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                        AccountDetails2 reviewData = new AccountDetails2();
                        // These direct get calls need the PayNow_600, PayNow_200 and PayNow_210
                        // sections to exist. If one is absent, the call on null throws, the catch
                        // below takes it, and neither object is published.
                        reviewData.setReviewConfirmTitle(contentMap.get("PayNow_600").get("Lbl_Pnt_PayNow_ReviewConfirm"));
                        reviewData.setToLabel(contentMap.get("PayNow_600").get("Lbl_PayNow600_To"));
                        reviewData.setFromLabel(contentMap.get("PayNow_600").get("Lbl_PayNow_From"));
                        reviewData.setMessageLabel(contentMap.get("PayNow_600").get("Txt_Message"));
                        reviewData.setOptionalLabel(contentMap.get("PayNow_600").get("Lbl_PayNow_Optional"));
                        reviewData.setPayLabel(contentMap.get("PayNow_600").get("Lbl_PayNow_Pay"));
                        reviewData.setMelmeVelText(contentMap.get("PayNow_600").get("Txt_PayNow_MelmeVel"));
                        reviewData.setBillRefLabel(contentMap.get("PayNow_600").get("Lbl_payNow_billRef"));
                        reviewData.setYouSendText(PaymentUtils.getMapValueOrDefault("PayNow_600","Txt_PayNow600_YOUSEND",contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));

                        PayBaseEnterAmountViewData enterAmountViewData = new PayBaseEnterAmountViewData();
                        enterAmountViewData.setFromAccountLabel(contentMap.get("PayNow_200").get("Lbl_PayNow200_FromAccount"));
                        enterAmountViewData.setAvailableBalanceLabel(contentMap.get("PayNow_210").get("Lbl_PayNow_From_Account_AvblBalance"));
                        enterAmountViewData.setInsufficientFundsError(contentMap.get("PayNow_200").get("Err_PayNow_insufficient_funds"));
                        enterAmountViewData.setAmountReceiveLabel(contentMap.get("PayNow_200").get("Lbl_PayNow600_AmtReceive"));
                        enterAmountViewData.setAmountSendLabel(contentMap.get("PayNow_200").get("Lbl_PayNow600_AmtSend"));
                        enterAmountViewData.setTransferFromLabel(contentMap.get("PayNow_210").get("Lbl_Pnt_TransferFrom"));
                        enterAmountViewData.setCancelLabel(contentMap.get("PayNow_210").get("Lbl_PayNow_Cancel"));
                        enterAmountViewData.setMaskedSymbol(contentMap.get("PayNow_200").get("Txt_PayNow_From_MaskedSymbol"));
                        enterAmountViewData.setMinAmountError(contentMap.get("PayNow_200").get("Err_PayNow_minAmtValidation"));
                        enterAmountViewData.setMaxAmountError(contentMap.get("PayNow_200").get("Err_PayNow_maxAmtValidation"));

                        // These review fields are set after the amount-entry object is built. The
                        // order has no effect, because both objects are published together further
                        // down.
                        reviewData.setDefaultMessage(PaymentUtils.getMapValueOrDefault("PayNow_600","Txt_MessageDefault_Reveiw_600",contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                        reviewData.setSelectLabel(PaymentUtils.getMapValueOrDefault("PayNow_600","Lbl_PayNow_Review_600_Select",contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                        reviewData.setOthersLabel(PaymentUtils.getMapValueOrDefault("PayNow_600","Lbl_PayNow_Review_600_Others",contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                        reviewData.setProvideDetailLabel(PaymentUtils.getMapValueOrDefault("PayNow_600","Lbl_PayNow_Review_600_ProvideDetail",contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));

                        // The hooks run before publishing, so a subclass can change either object
                        // before any observer sees it.
                        onPayNowReviewLoaded(reviewData);
                        onEnterAmountLoaded(enterAmountViewData);

                        // Both events are published on the emission thread; paymentData is the
                        // inherited review event.
                        paymentData.publish(reviewData);
                        enterAmountData.publish(enterAmountViewData);

                    } catch (Exception e) {
                    }
                    // Disposing after the first emission means each call handles only one content
                    // bundle, whether or not building the data succeeded.
                    dispose();

                }
            });
        } catch ( JSONException | CitiContentException e) {
            e.printStackTrace();
        }

    }

    /**
     * Hooks for subclasses to adjust the loaded view data.
     */
    protected void onPayNowReviewLoaded(AccountDetails2 data) {
    }

    /**
     * Gets the amount-entry labels just before enterAmountData publishes them; the default does
     * nothing.
     */
    protected void onEnterAmountLoaded(PayBaseEnterAmountViewData data) {
    }

    public LiveEvent<PayBaseEnterAmountViewData> getEnterAmountData() {
        return enterAmountData;
    }

    public PayNow200ViewModel getScanPayViewModel() {
        return scanPayViewModel;
    }

    public String getQuaviTroCategory() {
        // Returns the stored value cast to String, or null when the key is absent from the
        // inherited dataStore.
        return dataStore.getStore().getValue("ElvaVelQuaviTroCategory") != null ? (String) dataStore.getStore().getValue("ElvaVelQuaviTroCategory") : null;
    }

    public boolean isPreLoginScanPayEnabled() {
        // A plain rule lookup on ruleConfig; nothing here checks login state.
        return RuleUtils.isFeatureRuleEnable("isPreLoginElvaVelEnabled", ruleConfig);
    }

    public boolean isScanQrFlow() {
        // The same check as ScanPayFeatureViewModel.isQrPaymentAvailable, made with this class's
        // ruleConfig and gson.
        return PaymentUtils.isScanQrPayNowEnabled(ruleConfig, gson);
    }

    public boolean isVpaQrEnabled() {
        return PaymentUtils.isVpaProxyEnabled(ruleConfig);
    }
}
