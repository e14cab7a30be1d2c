/*
 * Backs the PayNow amount-entry screen: it fetches the "payments" content, merges it into the
 * inherited contentMap and, when both the PayNow_200 and PayNow_210 sections are present,
 * publishes a PayBaseEnterAmountViewData of labels through amountViewData. The label getters read
 * section PayNow_200 or PayNow_210 of that map with a default string. loadAccounts sends one
 * confirmAmount request at a time through the ApiConfig repository and reports the
 * TransferResponse on accountsLiveData, or a null value on the inherited error event. Rule checks
 * go through the inherited rulesManager and give false or null when it is absent.
 */
package paynow.viewmodel;

import core.ApiConfig;
import com.renvetro.mobile.payment.data.AccountData;
import java.util.List;
import app.bridge.StorageSession;
import constants.PaymentConstants;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import app.payment.qr.PaymentUtils;
import app.payment.model3.AccountDetails2;
import rules.RulesManager;
import app.transfer.model2.TransferResponse;
import paymentapi.TransferService;
import common.LiveEvent;
import common.SchedulerProvider;
import io.reactivex.rxjava3.disposables.Disposable;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionViewData;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.pay.viewmodel.PayBaseEnterAmountViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class PayNow200ViewModel extends PayBaseEnterAmountViewModel {

    private ApiConfig repository;
    /**
     * Receives each successful confirmAmount response; public and also returned by
     * getAccountsLiveData.
     */
    public LiveEvent<TransferResponse> accountsLiveData = new LiveEvent<>();
    /**
     * Non-null while a confirmAmount call is in flight; both result callbacks reset it to null,
     * which reopens loadAccounts.
     */
    private AccountDetails2 pendingRequest;

    /**
     * Passes transferService on to the superclass; the other constructor omits it, and both keep
     * repository here.
     */
    public PayNow200ViewModel(StorageSession storage, ContentApi content, ApiConfig repository, Gson gson, RulesManager featureFlags, IxteNexManager ixteNexManager, TransferService transferService) {
        super(storage, content, gson, featureFlags, ixteNexManager, transferService);

        this.repository = repository;
    }

    public PayNow200ViewModel(StorageSession storage, ContentApi content, ApiConfig repository, Gson gson, RulesManager featureFlags, IxteNexManager ixteNexManager) {
        super(storage, content, gson, featureFlags, ixteNexManager);

        this.repository = repository;
    }

    /**
     * Set to true on any content-loading failure: a synchronous exception from getContent, a
     * JSONException while parsing, or onError.
     */
    public LiveEvent<Boolean> errorSignal = new LiveEvent<>();

    /**
     * Section key for the PayNow_200 lookups in getFallbackValue and the limit texts below.
     */
    @Override
    public String getErrorKey() {
        return "PayNow_200";
    }

    @Override
    public String getFallbackValue(String key) {
        // Asks PaymentUtils.getMapValueOrDefault for key under section PayNow_200 of contentMap,
        // with PaymentConstants.DefaultStrings.DEFAULT_VALUE as the default argument.
        return PaymentUtils.getMapValueOrDefault(getErrorKey(), key, contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
    }

    /**
     * Each of the four text overrides below reads one fixed key from section PayNow_200; the key,
     * not the override's name, decides which limit text appears.
     */
    @Override
    public String getDefaultLabel() {
        return PaymentUtils.getMapValueOrDefault(getErrorKey(), "Txt_PayNow200_RemainingPayNowTransferLimit", contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
    }

    @Override
    public String getBlankText() {
        return PaymentUtils.getMapValueOrDefault(getErrorKey(), "Txt_PayNow200_RemainingTransferLimit", contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
    }

    @Override
    public String getDefaultDescription() {
        return PaymentUtils.getMapValueOrDefault(getErrorKey(), "Txt_PayNow200_EditLimit", contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
    }

    @Override
    public String getEmptyLabel() {
        return PaymentUtils.getMapValueOrDefault(getErrorKey(), "Txt_PayNow200_RemainingFASTTransferLimit", contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
    }

    @Override
    public void loadPaymentContent() {
        try {
            // Subscribes on the io scheduler and observes on ui, so the LiveData setters inside
            // the observer run on the ui scheduler.
            contentProvider.getContent("payments").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()).subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject result) {
                    if (result != null) {

                        try {
                            // The labels may be wrapped in a "content" object
                            JSONObject content = result.has("content") ? result.getJSONObject("content") : result;
                            // putAll replaces any section already stored under the same key, so
                            // repeated loads keep only the latest copy of each section.
                            contentMap.putAll(CommonBaseViewModel.toNestedMap(content));

                            // Both sections are required because the view data mixes labels from
                            // PayNow_200 and PayNow_210; if either is absent, amountViewData is
                            // left unchanged but the observer still disposes.
                            if (contentMap.get("PayNow_200") != null && contentMap.get("PayNow_210") != null) {

                                PayBaseEnterAmountViewData data = new PayBaseEnterAmountViewData();
                                data.setFromAccountLabel(contentMap.get("PayNow_200").get("Lbl_PayNow200_FromAccount"));
                                data.setAvailableBalanceLabel(contentMap.get("PayNow_210").get("Lbl_PayNow_From_Account_AvblBalance"));
                                data.setInsufficientFundsError(contentMap.get("PayNow_200").get("Err_PayNow_insufficient_funds"));
                                data.setAmountReceiveLabel(contentMap.get("PayNow_200").get("Lbl_PayNow600_AmtReceive"));
                                data.setAmountSendLabel(contentMap.get("PayNow_200").get("Lbl_PayNow600_AmtSend"));
                                data.setTransferFromLabel(contentMap.get("PayNow_210").get("Lbl_Pnt_TransferFrom"));
                                data.setCancelLabel(contentMap.get("PayNow_210").get("Lbl_PayNow_Cancel"));
                                data.setMaskedSymbol(contentMap.get("PayNow_200").get("Txt_PayNow_From_MaskedSymbol"));
                                data.setMinAmountError(contentMap.get("PayNow_200").get("Err_PayNow_minAmtValidation"));
                                data.setMaxAmountError(contentMap.get("PayNow_200").get("Err_PayNow_maxAmtValidation"));
                                data.setTapToRetryLabel(contentMap.get("PayNow_200").get("Lbl_Tap_To_Retry"));
                                data.setAvailableCreditLabel(contentMap.get("PayNow_210").get("Lbl_Available_Credit"));
                                // From here the source-of-funds texts use getMapValueOrDefault
                                // with DEFAULT_VALUE, while the labels above are read with a
                                // direct get on the section.
                                data.setStaticSofDefaultText(PaymentUtils.getMapValueOrDefault("PayNow_210", "Txt_Paynow_Static_SOFDefault", contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
                                data.setSofDefaultLabel(PaymentUtils.getMapValueOrDefault("PayNow_210", "Lbl_Paynow_SOFDefault", contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
                                data.setDefaultSofErrorTitle(PaymentUtils.getMapValueOrDefault("PayNow_210", "Hdr_Paynow_SOFDefaultMsg", contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
                                data.setDefaultSofErrorMessage(PaymentUtils.getMapValueOrDefault("PayNow_210", "Txt_Paynow_SOFDefaultMsg", contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
                                data.setDefaultSofPrimaryButtonText(PaymentUtils.getMapValueOrDefault("PayNow_210", "Btn_Paynow_SetDefault", contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
                                data.setDefaultSofSecondaryButtonText(PaymentUtils.getMapValueOrDefault("PayNow_210", "Btn_Paynow_SetTransfer", contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
                                amountViewData.setValue(data);
                            }
                            // Disposing after the first parsed result stops the subscription, so
                            // later emissions from getContent are not handled.
                            dispose();

                        } catch (JSONException exp) {
                            // A malformed "content" value reaches here and raises errorSignal with
                            // true.
                            errorSignal.setValue(true);
                            exp.printStackTrace();
                        }

                    }
                }

                @Override
                public void onError(Throwable err) {
                    // Stream failure raises errorSignal with true and ends the subscription.
                    errorSignal.setValue(true);
                    dispose();
                }

                @Override
                public void onComplete() {
                    dispose();
                }
            });
        } catch (JSONException | CitiContentException e) {
            // getContent can throw these checked exceptions before any subscription exists; they
            // raise errorSignal the same way.
            errorSignal.setValue(true);
            e.printStackTrace();
        }
    }

    public LiveEvent<TransferResponse> getAccountsLiveData() {
        return accountsLiveData;
    }

    public LiveEvent<Boolean> getErrorSignal() {
        return errorSignal;
    }

    /**
     * Sends request through repository.confirmAmount unless an earlier call is still pending; for
     * example two quick calls send only the first request, and a third call after the response
     * sends again.
     */
    public void loadAccounts(AccountDetails2 request) {
        // Only one request at a time; later calls are ignored while one is pending
        if (pendingRequest == null) {
            pendingRequest = request;
            // Results are observed on the ui scheduler, so pendingRequest is reset and the
            // LiveData values are set there.
            Disposable disp = repository.confirmAmount(request).observeOn(SchedulerProvider.ui()).subscribeOn(SchedulerProvider.io()).subscribe(response -> onAccountsLoaded(response), error -> onAccountsError(error));
            // Keeps the subscription in the inherited composite disposable rather than dropping
            // the returned Disposable.
            getCompositeDisposable().add(disp);
        }
    }

    /**
     * Clears the pending marker before publishing, so an observer reacting to the response can
     * call loadAccounts again at once.
     */
    private void onAccountsLoaded(TransferResponse response) throws Throwable {
        pendingRequest = null;
        accountsLiveData.setValue(response);
    }

    /**
     * The throwable is not forwarded: the inherited error event fires with a null value, after
     * pendingRequest is cleared.
     */
    private void onAccountsError(Throwable throwable) throws Throwable {
        pendingRequest = null;
        error.setValue(null);
    }

    /**
     * Builds fresh account-selection labels from section PayNow_210 on each call, each falling
     * back to DEFAULT_VALUE through getMapValueOrDefault.
     */
    @Override
    public PaymentAccountSelectionViewData getAccountSelection() {

        PaymentAccountSelectionViewData view = new PaymentAccountSelectionViewData();
        view.setCreditLineLabel(PaymentUtils.getMapValueOrDefault("PayNow_210", "Lbl_PayNow210_CreditLine", contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        view.setAccountsLabel(PaymentUtils.getMapValueOrDefault("PayNow_210", "Lbl_PayNow210_Accounts", contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        view.setCardsLabel(PaymentUtils.getMapValueOrDefault("PayNow_210", "Lbl_PayNow210_Cards", contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        view.setDraweeLabel(PaymentUtils.getMapValueOrDefault("PayNow_210", "Lbl_PayNow210_Drawee", contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        view.setMelmeVelLabel(PaymentUtils.getMapValueOrDefault("PayNow_210", "Txt_PayNow_MelmeVel", contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));

        return view;
    }

    /**
     * Groups the scanned payment's source accounts into accountGroups, the list the scan screens
     * observe. The payment category is the one the accounts were fetched for.
     */
    public void saveSourceAccounts(List<AccountData> accounts, boolean savingsMode, String paymentCategory) {
        // Delegates to the inherited sortAccounts with the accounts and savingsMode.
        sortAccounts(accounts, savingsMode);
    }

    // Per-scheme source-account rules of the FPS review (FPSConfirmReviewFragment): the payment
    // scheme is the rules module.
    public boolean isPayeeActive(String paymentScheme, String region) {
        // region is used as the rule name under the scheme's module; without a rulesManager the
        // answer is false.
        return rulesManager != null && rulesManager.isRuleEnabled(paymentScheme, region);
    }

    public boolean isAccountPinned(String paymentScheme) {
        // Reads the fixed rule isAccountPinned under the scheme's module; false when rulesManager
        // is null.
        return rulesManager != null && rulesManager.isRuleEnabled(paymentScheme, "isAccountPinned");
    }

    public String getDefaultSourceKey(String paymentScheme, String region) {
        // Returns the scheme module's defaultSourceKey string, or null when rulesManager is null.
        return rulesManager != null ? rulesManager.getModuleString(paymentScheme, "defaultSourceKey") : null;
    }
}
