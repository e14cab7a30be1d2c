/*
 * Backs the PayNow completion screen: loadPaymentContent fetches "payments" content, merges it
 * into the inherited contentMap, keeps the raw response in responseJson and publishes a
 * PaymentDataState of PayNow_700 labels. getPaymentLimitState later reparses responseJson, so it
 * returns null until content has arrived. Wallet eligibility uses an account-to-enrolment map
 * built lazily from the profile, and card refreshes are reported through loadedSignal.
 */
package paynow.viewmodel;

import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import android.text.TextUtils;

import app.billpay.messages.BillPayStatus;
import app.bridge.StorageSession;
import constants.PaymentConstants;
import app.content.ContentApi;
import app.payment.qr.PaymentUtils;
import app.payment.viewmodel.PaymentConfirmViewModel;
import rules.RulesManager;
import common.LiveEvent;
import common.SchedulerProvider;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.payment.pay.data.model.PaymentDataState;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.MelmeVelUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PayNow700ViewModel extends PaymentConfirmViewModel {
    /**
     * Shared by markCardsRefreshed and getCardsRefreshed; no other method touches it.
     */
    private LiveEvent<Boolean> loadedSignal = new LiveEvent<>();
    /**
     * The constructor's Gson, used for the wallet rule lookups and for parsing the limit status.
     */
    private Gson gson4;
    /**
     * Whole content response, possibly still wrapped in "content"; null until the first non-null
     * emission.
     */
    private JSONObject responseJson;
    /**
     * Account uuid to enrolment status string, filled on the first isWalletTransferEnabled call.
     */
    private Map<String, String> walletEnrollmentMap = new HashMap<>();

    public PayNow700ViewModel(StorageSession config, ContentApi api, RulesManager featureFlags, Gson gson) {
        super(config, api, featureFlags, gson);
        gson4 = gson;
    }

    /**
     * Runs with the finished view data just before it is published; empty here, so overriding it
     * lets a subclass change the data first.
     */
    protected void onPaymentDataBuilt(PaymentDataState data) {

    }

    @Override
    public String getDefaultMessage(String key) {

        // Reads key from section PayNow_700 with DEFAULT_VALUE as the default.
        return PaymentUtils.getMapValueOrDefault("PayNow_700", key, contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
    }

    @Override
    public void loadPaymentContent() {
        try {
            contentProvider.getContent("payments").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()).subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject result) {
                    if (result != null) {

                        // Any exception in this block falls into the empty catch, so
                        // paymentDataState keeps its earlier value and no error is signalled.
                        try {

                            // Stored before unwrapping, so getPaymentLimitState repeats the
                            // "content" check itself.
                            responseJson = result;

                            // The labels may be wrapped in a "content" object
                            JSONObject content = result.has("content") ? result.getJSONObject("content") : result;

                            contentMap.putAll(CommonBaseViewModel.toNestedMap(content));

                            PaymentDataState data = new PaymentDataState();
                            data.setDoneLabel(contentMap.get("PayNow_700").get("Lbl_Done"));
                            data.setTransferCompleteMessage(contentMap.get("PayNow_700").get("Lbl_Pnt_TransferCompleteMessage"));
                            data.setToLabel(contentMap.get("PayNow_700").get("Lbl_PayNow700_To"));
                            data.setRecipientDetailsLabel(contentMap.get("PayNow_700").get("Lbl_PayNow_RecipientDetails"));
                            data.setTransactionDateAndTypeLabel(contentMap.get("PayNow_700").get("Lbl_PayNow_TransDateandtype"));
                            data.setPayNowTransferLabel(contentMap.get("PayNow_700").get("Lbl_PayNow_PayNowTransfer"));
                            data.setFromLabel(contentMap.get("PayNow_700").get("Lbl_PayNow_From"));
                            data.setShareTransactionLabel(contentMap.get("PayNow_700").get("Lbl_PayNow_MiveDex"));
                            data.setTransactionIdLabel(contentMap.get("PayNow_700").get("Lbl_PayNow_TransID"));
                            data.setFromMaskedSymbol(contentMap.get("PayNow_700").get("Txt_PayNow_From_MaskedSymbol"));
                            data.setBillReferenceLabel(contentMap.get("PayNow_700").get("Lbl_PayNow700_billRef"));
                            data.setMelmeVelText(contentMap.get("PayNow_700").get("Txt_PayNow_MelmeVel"));
                            data.setDisplayDate(contentMap.get("PayNow_700").get("Txt_PayNow_Display_Date"));
                            // From here labels fall back to DEFAULT_VALUE through
                            // getMapValueOrDefault, while the ones above come straight from the
                            // section.
                            data.setShareTransactionAngbaoLabel(PaymentUtils.getMapValueOrDefault("PayNow_700","Lbl_PayNow_MiveDexAngbao",contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
                            data.setAngBaoLabel(PaymentUtils.getMapValueOrDefault("PayNow_700","Lbl_AngBao",contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
                            data.setSavedToFavouritesLabel(PaymentUtils.getMapValueOrDefault("PayNow_700","Lbl_PayNow_Confirm_700_savedToFavourites",contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
                            data.setDuplicateAccountError(PaymentUtils.getMapValueOrDefault("PayNow_700","Err_PayNow700_ErrDupAccNum",contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
                            data.setAddFavouriteError(PaymentUtils.getMapValueOrDefault("PayNow_700","Err_PayNow700_ErrAddFav",contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));

                            onPaymentDataBuilt(data);
                            // Published after the hook so observers see any subclass changes.
                            paymentDataState.setValue(data);


                        } catch (Exception exp) {
                        }

                    }

                    // Runs for null and non-null results alike, so only the first emission is ever
                    // processed.
                    dispose();
                }

                @Override
                public void onError(Throwable err) {
                    // Failures only end the subscription; no error signal is raised.
                    dispose();
                }

                @Override
                public void onComplete() {
                    dispose();
                }
            });
        } catch (JSONException | CitiContentException e) {
            // getContent can throw these before subscribing; they are only printed.
            e.printStackTrace();
        }
    }

    @Override
    public boolean isCardEligible(String status) {
        // True only when payments of type 1 are enabled and status equals "success" or "error"
        // exactly; TextUtils.equals makes a null status simply false.
        return isPaymentEnabledForType(1) && (TextUtils.equals(status, "success") || TextUtils.equals(status, "error"));
    }

    @Override
    public void markCardsRefreshed() {
        loadedSignal.setValue(true);
    }

    @Override
    public LiveEvent<Boolean> getCardsRefreshed() {
        return loadedSignal;
    }



    @Override
    public boolean isWalletTransferEnabled(String accountID, String currencyCode) {
        // Build the account-to-enrolment lookup once
        if (walletEnrollmentMap.isEmpty()) {
            // If the profile lists no accounts the map stays empty and this scan runs again on the
            // next call; a uuid appearing twice keeps its last status.
            for (AccountCluster site : getProfileData().getAccountClusters()) {
                for (ObjAccountInfoTab acct : site.getObjAccountInfoTab()) {
                    walletEnrollmentMap.put(acct.getUuid(), acct.getGwenrollstatus());
                }
            }
        }

        // All three must hold: the account's status is the string "true", the currency differs
        // from the rules' primary currency, and wallets are enabled globally. Example: status
        // "true", primary X, currency Y, wallets on gives true; currency X gives false.
        return walletEnrollmentMap.containsKey(accountID) && TextUtils.equals(walletEnrollmentMap.get(accountID), "true")
                && !TextUtils.equals(MelmeVelUtils.getRulesPrimaryCurrencyCode(ruleConfig, gson4), currencyCode)
                && MelmeVelUtils.getGlobalRulesIsWalletEnabled(ruleConfig, gson4);
    }
    @Override
    public BillPayStatus getPaymentLimitState(boolean minVal, boolean maxVal, int currVal) {
        // Any absent level on that path, or responseJson still being null before content loads,
        // throws into the catch below and yields null.
        try {
            // Reads PayNow_700.payNow.registerError from the "content" object when the response
            // wraps its sections in one, else from the top level.
            JSONObject responseJsonObj = (responseJson.has("content") ? responseJson.getJSONObject("content") : responseJson)
                    .getJSONObject("PayNow_700").getJSONObject("payNow").getJSONObject("registerError");
            String responseString = responseJsonObj.toString();
            BillPayStatus stateObject = gson4.fromJson(responseString, BillPayStatus.class);

            return stateObject;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isAngbaoThemeEnabled() {
        // Checks the isAngbaoThemeEnabled feature rule in the inherited ruleConfig.
        return RuleUtils.isFeatureRuleEnable("isAngbaoThemeEnabled", ruleConfig);
    }
}
