/*
 * Backs the payment menu screen. It loads lists, eligibility data and source accounts from several
 * injected services, publishes each result through its own LiveEvent, and turns a selected
 * anticipatory payment into the argument object, JSON or Bundle that the next screen takes. Each
 * network call builds a request, subscribes on the io scheduler, observes on the main thread, adds
 * its Disposable to the inherited composite so it is cleared with the view model, and routes the
 * outcome to handlers. The bills, adhoc, CRB and validate failure handlers post
 * ApplicationException to the shared applicationError event and post null to the call's own event
 * for any other error. Text getters read content strings by screen key and token, and feature
 * checks read rules from the inherited ruleConfig.
 */
package pay.menu;

import paybills.api.BillPaymentService;

import app.payment.qr.PaymentUtils;

import app.bridge.StorageSession;

import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import android.os.Bundle;
import android.text.TextUtils;

import app.content.ContentApi;
import app.sylavo.api.SylaVoService2;
import app.logging2.Logger2;
import app.payee.CrbAdhocViewModel;
import app.payments.api.PaymentsApi;
import transfer.crbadhoc.api.CrbAdhocApi;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.Observable;
import constants.PaymentConstants;
import rules.RulesManager;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.sylaVo.model.AnticipatoryPaymentListResponse;
import com.renvetro.mobile.payment.sylaVo.model.CustomerEventRequest;
import com.renvetro.mobile.payment.sylaVo.model.CustomerEventResponse;
import com.renvetro.mobile.payment.sylaVo.model.PaymentRequest;
import com.renvetro.mobile.payment.pay.paybills.data.billPayee.PayeeSourceAccountResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.AdhocBillsEligibilityResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.request.AdhocSrcAccResponse;
import com.renvetro.mobile.payment.pay.dradelin.view.DradeLinFragment;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbSourceAccountResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CurrencyRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.PayeeAccountRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PPayeeSourceAccountResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.ValidateAccountResponse;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentMenuViewModel extends PayViewModel {
    /**
     * Serves the adhoc source account call; it is filled from the constructor's crbAdhocApi
     * argument, not from crbApiService.
     */
    private PaymentsApi userService;
    /**
     * Holds the whole response wrapper rather than only its data, as billsEligibility does, unlike
     * adhocSourceAccount and validateAccount, which carry only getResponseData().
     */
    private LiveEvent<ApiResponseWrapperAlt<CMCrbSourceAccountResponse>> crbSourceAccounts = new LiveEvent<>();
    private LiveEvent<AdhocSrcAccResponse> adhocSourceAccount = new LiveEvent<>();
    private LiveEvent<ValidateAccountResponse> validateAccount = new LiveEvent<>();
    private BillPaymentService billsService;
    private LiveEvent<ApiResponseWrapperAlt<AdhocBillsEligibilityResponse>> billsEligibility = new LiveEvent<>();
    /**
     * Shared error channel: the bills-eligibility, adhoc, CRB and validate failure handlers all
     * post ApplicationException here, so one observer sees typed errors from any of those calls.
     * Other throwables never reach this event; they become a null post on the call's own event
     * instead.
     */
    private LiveEvent<ApplicationException> applicationError = new LiveEvent<>();
    private LiveEvent<AnticipatoryPaymentListResponse> anticipatoryPayments = new LiveEvent<>();
    /**
     * Content screen key for most text lookups. getTextLabel and getMaskedSymbol use the same key
     * as a string literal, so changing this field does not change what those two return.
     */
    private String screenName = "PnT_PaymentMenu_100";
    private CrbAdhocApi transferService;
    /**
     * Used only by buildPaymentBundle, which hands all payee and account values to its
     * buildPayeeBundle method to get the navigation Bundle.
     */
    private CrbAdhocViewModel flowLauncher;
    private SylaVoService2 paymentService;
    private EventBus eventBus;

    /**
     * Mind the argument-to-field mapping: crbApiService becomes transferService, used for CRB
     * source accounts and account validation, while crbAdhocApi becomes userService, used for
     * adhoc source accounts.
     */
    public PaymentMenuViewModel(ContentApi contentProvider, StorageSession sessionDataStore, Gson gson, RulesManager rulesManager, BillPaymentService billsServiceApi, CrbAdhocApi crbApiService, PaymentsApi crbAdhocApi, CrbAdhocViewModel flowLauncherModel, SylaVoService2 paymentServiceApi, EventBus eventBus) {
        super(sessionDataStore, contentProvider, rulesManager, gson);
        this.billsService = billsServiceApi;
        this.paymentService = paymentServiceApi;
        this.transferService = crbApiService;
        // Sets the inherited gson field directly, in addition to passing the same instance to the
        // superclass constructor above.
        this.gson = gson;
        this.userService = crbAdhocApi;
        this.flowLauncher = flowLauncherModel;
        this.eventBus = eventBus;
        // Runs last so that eventBus is already assigned when the subscription is built; moving
        // this call above the field assignments would dereference a null bus.
        observeEvents();
    }

    /**
     * The subscription is added to the composite, so it lives until the view model clears it.
     * Events are filtered by code on the io scheduler and then delivered on the main thread, so
     * each matching event starts a fresh anticipatory load with its own loading flag cycle and its
     * own post to anticipatoryPayments.
     */
    private void observeEvents() {
        // Reloads the anticipatory payments when event 1001 is received
        getCompositeDisposable().add(this.eventBus.listen(BusEvent.class).filter((BusEvent event) -> event.getCode() == 1001).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe((BusEvent event) -> PaymentMenuViewModel.this.loadAnticipatoryPayments()));
    }

    /**
     * Gets the account A11y label.
     *
     * @return The account A11y label
     */
    public String getAccountA11yLabel() {
        // Looks the token up under screenName in the inherited content map, passing the shared
        // default string from PaymentConstants as the fallback; every label getter in this class
        // follows this pattern.
        return PaymentUtils.getMapValueOrDefault(screenName, "A11y_Pmt100_Account_Format", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
    }

    /**
     * Loads bills eligibility information for a given account.
     *
     * @param account The account ID to check bills eligibility for
     */
    public void loadBillsEligibility(String account) {
        // Unlike the other loads, this one sets no loading flag, and the second service argument
        // is always null. On success the whole wrapper is posted to billsEligibility; an
        // ApplicationException goes to applicationError and any other error posts null to
        // billsEligibility.
        getCompositeDisposable().add(billsService.checkAdhocBillsEligibility(account, null).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(this::handleBillsEligibilityResponse, this::handleBillsEligibilityError));
    }

    /**
     * Loads anticipatory payment list from the service.
     * <p>
     * This method fetches past payment transfers by:
     * 1. Creating a request for "ALL" payment categories
     * 2. Showing loading state
     * 3. Making an async API call
     * 4. Updating the LiveEvent with the response
     * 5. Managing loading state on completion
     * </p>
     */
    public void loadAnticipatoryPayments() {
        PaymentRequest.PaymentCategoryFilter requestParam = new PaymentRequest.PaymentCategoryFilter("ALL");
        PaymentRequest request = new PaymentRequest(
                "payments",
                "retrievePastPaymentTransferList",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/pastPaymentTransfers"
        );
        // The category filter must be set on the request before it is handed to the service below,
        // because the request object is what gets sent.
        request.setReqParam(requestParam);
        // Here doOnSubscribe and doOnTerminate sit after subscribeOn and observeOn, so the loading
        // flag is set on the subscribing thread and cleared on the main thread. Termination covers
        // both success and error, so the flag is cleared either way. The start and stop helpers
        // used here carry the bills names, but this is the only call that uses them.
        getCompositeDisposable().add(paymentService.fetchAnticipatoryPaymentList(request)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe((Disposable disposable) -> PaymentMenuViewModel.this.startBillsLoading(disposable))
                .doOnTerminate(() -> PaymentMenuViewModel.this.stopBillsLoading())
                .subscribe(new Consumer<ApiResponseWrapperAlt<AnticipatoryPaymentListResponse>>() {
                    @Override
                    public void accept(ApiResponseWrapperAlt<AnticipatoryPaymentListResponse> response) throws Exception {
                        // A null wrapper and a failed call both end as a null post, so observers
                        // of anticipatoryPayments cannot tell the two apart.
                        if (response != null) {
                            // Only the response data is posted; the wrapper and anything else it
                            // carries are dropped here.
                            anticipatoryPayments.post(response.getResponseData());
                        } else {
                            anticipatoryPayments.post(null);
                        }
                    }
                }, (Throwable error) -> PaymentMenuViewModel.this.handleAnticipatoryError(error)));
    }

    /**
     * Returns the LiveEvent containing the anticipatory payment list
     *
     * @return LiveEvent with the anticipatory payment list response
     */
    public LiveEvent<AnticipatoryPaymentListResponse> getAnticipatoryPayments() {
        return anticipatoryPayments;
    }

    /**
     * Posts the full wrapper, so observers of billsEligibility unwrap the data themselves, unlike
     * the adhoc and validate handlers, which post only the data.
     */
    private void handleBillsEligibilityResponse(ApiResponseWrapperAlt<AdhocBillsEligibilityResponse> response) throws Throwable {
        if (response != null) {
            this.billsEligibility.post(response);
        } else {
            this.billsEligibility.post(null);
        }
    }

    /**
     * Splits failures by type: an ApplicationException goes to the shared applicationError event,
     * and every other throwable clears billsEligibility with a null post.
     */
    private void handleBillsEligibilityError(Throwable error) throws Throwable {
        if (error instanceof ApplicationException) {
            this.applicationError.post((ApplicationException) error);
        } else {
            this.billsEligibility.post(null);
        }
    }

    /**
     * Takes the Disposable only to fit the doOnSubscribe consumer signature. It sets the same
     * inherited loading flag as every other start helper in this class.
     */
    private void startBillsLoading(Disposable disposable) throws Throwable {
        super.setIsLoading(true);
    }

    private void stopBillsLoading() throws Throwable {
        super.setIsLoading(false);
    }

    /**
     * The anticipatory list has no typed error path: every failure, ApplicationException included,
     * ends as a null post, and nothing is logged.
     */
    private void handleAnticipatoryError(Throwable error) throws Throwable {
        this.anticipatoryPayments.post(null);
    }

    private void handleAdhocSourceAccountResponse(ApiResponseWrapperAlt<AdhocSrcAccResponse> response) throws Throwable {
        if (response != null) {
            this.adhocSourceAccount.post(response.getResponseData());
        } else {
            this.adhocSourceAccount.post(null);
        }
    }

    /**
     * The only failure handler in this class that logs. It logs after posting, in both branches,
     * and the logged message comes from error.getMessage(), which can be null.
     */
    private void handleAdhocSourceAccountError(Throwable error) throws Throwable {
        if (error instanceof ApplicationException) {
            this.applicationError.post((ApplicationException) error);
        } else {
            this.adhocSourceAccount.post(null);
        }
        Logger2.error(error.getMessage());
    }

    /**
     * The start and stop pairs for the anticipatory, adhoc, CRB and validate loads all drive one
     * inherited flag. When loads overlap, whichever terminates first clears the flag while another
     * may still be running.
     */
    private void startAdhocLoading(Disposable disposable) throws Throwable {
        super.setIsLoading(true);
    }

    private void stopAdhocLoading() throws Throwable {
        super.setIsLoading(false);
    }

    private void startCrbLoading(Disposable disposable) throws Throwable {
        super.setIsLoading(true);
    }

    private void stopCrbLoading() throws Throwable {
        super.setIsLoading(false);
    }

    /**
     * As with bills eligibility, the whole wrapper is posted; a null wrapper posts null, the same
     * value that a non-typed error produces.
     */
    private void handleCrbSourceAccountResponse(ApiResponseWrapperAlt<CMCrbSourceAccountResponse> response) throws Throwable {
        if (response != null) {
            this.crbSourceAccounts.post(response);
        } else {
            this.crbSourceAccounts.post(null);
        }
    }

    private void handleCrbSourceAccountError(Throwable error) throws Throwable {
        if (error instanceof ApplicationException) {
            this.applicationError.post((ApplicationException) error);
        } else {
            this.crbSourceAccounts.post(null);
        }
    }

    /**
     * Converts an anticipatory payment to a PayeeSourceAccountCombinations object.
     *
     * @param payment The anticipatory payment to convert
     * @return A PayeeSourceAccountCombinations object with relevant payment details
     */
    public PayeeSourceAccountResponse.PayeeSourceAccountCombinations toPayeeSourceAccount(AnticipatoryPaymentListResponse.AnticipatoryPayment payment) {
        // Requires payment and its destination account details to be non-null, since both are
        // dereferenced directly. Every field except the bill type code is copied from the
        // destination details. The bill type code comes from the payment itself, and remarks are
        // set to an empty string rather than left unset.
        PayeeSourceAccountResponse.PayeeSourceAccountCombinations data = new PayeeSourceAccountResponse.PayeeSourceAccountCombinations();
        data.setDisplayPayeeAccountNumber(payment.getDestinationAccountDetails().getDisplayAccountNumber());
        data.setMerchantNumber(payment.getDestinationAccountDetails().getMerchantNumber());
        data.setPayeeAccountCurrencyCode(payment.getDestinationAccountDetails().getCurrencyCode());
        data.setPayeeId(payment.getDestinationAccountDetails().getPayeeKey());
        data.setPayeeName(payment.getDestinationAccountDetails().getPayeeName());
        data.setPayeeNickName(payment.getDestinationAccountDetails().getPayeeNickName());
        data.setBillTypeCode(payment.getBillTypeCode());
        data.setRemarks("");
        return data;
    }

    public String getButtonA11yLabel() {
        // Uses the same screenName lookup and shared default as the other accessibility labels,
        // with the button token.
        return PaymentUtils.getMapValueOrDefault(screenName, "A11y_Pmt100_Button", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
    }

    /**
     * Gets the delete accessibility label.
     *
     * @return The delete accessibility label
     */
    public String getDeleteA11yLabel() {
        return PaymentUtils.getMapValueOrDefault(screenName, "A11y_Pmt100_Delete", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
    }

    /**
     * Builds a JSONObject with the FPS linkout data based on anticipatory payment details.
     * <p>
     * Only the non-empty payee details of the payment are added.
     * </p>
     *
     * @param payment The anticipatory payment containing payee details
     * @return JSONObject containing payee information for FPS
     */
    public JSONObject buildFpsLinkoutJson(AnticipatoryPaymentListResponse.AnticipatoryPayment payment) {
        // Starts empty and is returned empty for a null payment, so callers always get an object.
        // For example, a payment whose destination has payeeKey "K1", an empty nickname, a null
        // currency, no anticipatory payee ID and no registration name yields {"payeeKey":"K1"}.
        JSONObject j = new JSONObject();
        try {
            // Destination details and the registration name are checked separately, so a payment
            // without destination details can still contribute registeredPayeeName.
            if (payment != null && payment.getDestinationAccountDetails() != null) {
                if (!TextUtils.isEmpty(payment.getDestinationAccountDetails().getAnticipatoryPayeeId())) {
                    j.put("anticipatoryPayeeId", payment.getDestinationAccountDetails().getAnticipatoryPayeeId());
                }
                if (!TextUtils.isEmpty(payment.getDestinationAccountDetails().getPayeeKey())) {
                    j.put("payeeKey", payment.getDestinationAccountDetails().getPayeeKey());
                }
                if (!TextUtils.isEmpty(payment.getDestinationAccountDetails().getPayeeNickName())) {
                    j.put("payeeNickName", payment.getDestinationAccountDetails().getPayeeNickName());
                }
                if (!TextUtils.isEmpty(payment.getDestinationAccountDetails().getCurrencyCode())) {
                    j.put("currencyCode", payment.getDestinationAccountDetails().getCurrencyCode());
                }
            }
            if (payment != null && !TextUtils.isEmpty(payment.getRegistrationName())) {
                // The registration name goes under the registeredPayeeName key, while the payee
                // fields above keep names matching their getters.
                j.put("registeredPayeeName", payment.getRegistrationName());
            }
        } catch (JSONException e) {
            // On a JSONException the keys added before the failure are kept, and the partly filled
            // object is still returned below.
            Logger2.debug("error while LINKOUT to FPS screen " + e);
        }
        return j;
    }

    /**
     * Returns the text label for the specified token.
     *
     * @param token The text token to get the label for
     * @return The text label corresponding to the token
     */
    public String getTextLabel(String token) {
        // Uses the screen key as a literal rather than screenName, so it stays bound to this key
        // even if screenName is changed.
        return PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", token, content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
    }

    /**
     * Returns the validate account LiveEvent
     *
     * @return The LiveEvent containing account validation response
     */
    public LiveEvent<ValidateAccountResponse> getValidateAccount() {
        return validateAccount;
    }

    /**
     * Returns the masked symbol from content, sanitized.
     * A single space character is the default value.
     *
     * @return String containing the masked symbol
     */
    public String getMaskedSymbol() {
        // Looks up with a single space as the fallback instead of the shared default, then passes
        // the result through PaymentUtils.maskIfEmpty before returning it. The key here is also
        // the literal, not screenName.
        return PaymentUtils.maskIfEmpty(PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100",
                "Txt_MaskedSymbol", content, " "));
    }

    /**
     * Gets the number of days A11y label from the content provider.
     *
     * @return The number of days A11y label
     */
    public String getNoOfDaysA11yLabel() {
        // Same lookup pattern as the other label getters, using the number-of-days token under
        // screenName.
        return PaymentUtils.getMapValueOrDefault(screenName, "A11y_Pmt100_No_Of_Days", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
    }

    /**
     * Converts an anticipatory payment to a P2PPayeeSourceAccountResponse.PayeeSourceAccountCombinations object.
     *
     * @param payment The anticipatory payment to convert
     * @return A P2PPayeeSourceAccountResponse.PayeeSourceAccountCombinations object with all relevant payment details
     */
    public P2PPayeeSourceAccountResponse.PayeeSourceAccountCombinations toP2pPayeeSourceAccount(AnticipatoryPaymentListResponse.AnticipatoryPayment payment) {
        // Bank code and bank name are read from the nested bank details, so the payment, its
        // destination details and its bank details must all be non-null. A new BankDetails2 is
        // built and attached to the result.
        P2PPayeeSourceAccountResponse.PayeeSourceAccountCombinations data = new P2PPayeeSourceAccountResponse.PayeeSourceAccountCombinations();
        P2PPayeeSourceAccountResponse.BankDetails2 bankDetails = new P2PPayeeSourceAccountResponse.BankDetails2();
        bankDetails.setBankCode(payment.getDestinationAccountDetails().getBankDetails().getBankCode());
        bankDetails.setBankName(payment.getDestinationAccountDetails().getBankDetails().getBankName());
        data.setBankDetails(bankDetails);
        data.setDisplayPayeeAccountNumber(payment.getDestinationAccountDetails().getDisplayAccountNumber());
        data.setPayeeAccountCurrencyCode(payment.getDestinationAccountDetails().getCurrencyCode());
        data.setPayeeId(payment.getDestinationAccountDetails().getPayeeKey());
        data.setPayeeName(payment.getDestinationAccountDetails().getPayeeName());
        data.setPayeeNickName(payment.getDestinationAccountDetails().getPayeeNickName());
        // The payment type is copied from the payment itself; toPayeeSourceAccount sets the bill
        // type code in this role instead.
        data.setPaymentType(payment.getPaymentType());
        return data;
    }

    /**
     * Returns the LiveEvent containing bills eligibility response
     *
     * @return LiveEvent with bills eligibility response
     */
    public LiveEvent<ApiResponseWrapperAlt<AdhocBillsEligibilityResponse>> getBillsEligibility() {
        return billsEligibility;
    }

    /**
     * Converts an anticipatory payment to a DradeLin source selection
     *
     * @param payment The anticipatory payment to convert
     * @return SourceSelection containing data from the payment
     */
    public DradeLinFragment.SourceSelection toDradeLinArgs(AnticipatoryPaymentListResponse.AnticipatoryPayment payment) {
        // Argument order is display account number, currency code, payee key, payee name,
        // nickname, bank name. The bank details must be non-null because the bank name is read
        // from them.
        return new DradeLinFragment.SourceSelection(
                payment.getDestinationAccountDetails().getDisplayAccountNumber(),
                payment.getDestinationAccountDetails().getCurrencyCode(),
                payment.getDestinationAccountDetails().getPayeeKey(),
                payment.getDestinationAccountDetails().getPayeeName(),
                payment.getDestinationAccountDetails().getPayeeNickName(),
                payment.getDestinationAccountDetails().getBankDetails().getBankName()
        );
    }

    /**
     * Returns the LiveEvent containing adhoc source account response
     *
     * @return LiveEvent with adhoc source account response
     */
    public LiveEvent<AdhocSrcAccResponse> getAdhocSourceAccount() {
        return adhocSourceAccount;
    }

    /**
     * Loads adhoc source account details asynchronously
     * Handles loading states and response processing
     */
    public void loadAdhocSourceAccount() {
        // Here doOnSubscribe and doOnTerminate sit above subscribeOn and observeOn. The flag is
        // therefore set on the io thread and cleared on the thread where the source terminates,
        // before results move to the main thread, unlike loadAnticipatoryPayments.
        getCompositeDisposable().add(userService.getAdhocSourceAccounts()
                .doOnSubscribe((Disposable disposable) -> PaymentMenuViewModel.this.startAdhocLoading(disposable))
                .doOnTerminate(() -> PaymentMenuViewModel.this.stopAdhocLoading())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::handleAdhocSourceAccountResponse,
                        this::handleAdhocSourceAccountError));
    }

    /**
     * Returns the LiveEvent containing application errors
     * This allows observers to react to application errors
     *
     * @return LiveEvent containing any application errors
     */
    public LiveEvent<ApplicationException> getApplicationError() {
        return applicationError;
    }

    /**
     * Returns the tooltip text for investment view functionality
     * Gets the text from content provider using A11Y PMT100 tooltip key
     *
     * @return String containing the investment tooltip text
     */
    public String getInvestmentToolTip() {
        return PaymentUtils.getMapValueOrDefault(screenName, "A11y_Pmt100_InvestmentToolTip", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
    }

    /**
     * Returns the LiveEvent containing CRB source accounts response
     *
     * @return LiveEvent with CRB source accounts response
     */
    public LiveEvent<ApiResponseWrapperAlt<CMCrbSourceAccountResponse>> getCrbSourceAccounts() {
        return crbSourceAccounts;
    }

    /**
     * Loads CRB source accounts based on the provided search string
     * Maps search string to appropriate payment type and makes API call
     *
     * @param searchString The search string to determine payment type
     */
    public void loadCrbSourceAccounts(String searchString) {
        CurrencyRequest.CurrencyDetails details = new CurrencyRequest.CurrencyDetails();
        // A null searchString throws NullPointerException at this switch. Both international
        // values map to INTERNATIONAL; for example, EXTERNAL_INTERNATIONAL_SWIFT sends
        // INTERNATIONAL. A value matching no case leaves the payment type unset, and the request
        // is still sent.
        switch (searchString) {
            case "INTERNAL_DOMESTIC":
                details.setPaymentType("INTERNAL_DOMESTIC");
                break;
            case "INTERNAL_INTERNATIONAL_CITI_GLOBAL":
                details.setPaymentType("INTERNATIONAL");
                break;
            case "EXTERNAL_DOMESTIC":
                details.setPaymentType("EXTERNAL_DOMESTIC");
                break;
            case "EXTERNAL_INTERNATIONAL_SWIFT":
                details.setPaymentType("INTERNATIONAL");
                break;
        }

        // The details object is handed to the request constructor, so its payment type must
        // already be set when this line runs.
        CurrencyRequest request = new CurrencyRequest(
                "payments",
                "allTranserSourceAccountEligibility",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/sourceAccounts",
                details);

        // Threading and loading order match loadAdhocSourceAccount. Success posts the whole
        // wrapper to crbSourceAccounts, and an ApplicationException goes to applicationError.
        getCompositeDisposable().add(transferService.getSourceAccounts(request)
                .doOnSubscribe((Disposable disposable) -> PaymentMenuViewModel.this.startCrbLoading(disposable))
                .doOnTerminate(() -> PaymentMenuViewModel.this.stopCrbLoading())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::handleCrbSourceAccountResponse,
                        this::handleCrbSourceAccountError));
    }

    public boolean isNickNameDisplayEnabled() {
        // Reads the rule directly through ruleConfig.isRuleEnabled, while the other feature checks
        // in this class go through RuleUtils.isFeatureRuleEnable.
        return ruleConfig.isRuleEnabled("displayPayeeNickNameForAPFP");
    }

    public boolean isEnhancePayNowEnabled() {
        // Checks the enhance-pay-now rule through RuleUtils against the inherited ruleConfig.
        return RuleUtils.isFeatureRuleEnable("enhancePayNowTransfer", ruleConfig);
    }

    /**
     * Chooses one of four argument layouts by the payment's type and returns null for any other
     * type; a null payment type throws NullPointerException at the switch. Each case passes a
     * different integer in the same position, p2p-flow for the two domestic cases and crb-flow for
     * the two international ones, and it reads destination and source details, which must be
     * non-null.
     */
    public Bundle buildPaymentBundle(CMCrbSourceAccountResponse accounts, AnticipatoryPaymentListResponse.AnticipatoryPayment payment, ArrayList<String> bulkPaymentsSupportedCountry, String paymentJourneyType) {
        Bundle result = null;
        switch (payment.getPaymentType()) {
            case "INTERNAL_DOMESTIC":
                // Uses the destination's payee country code and the destination-level local bank
                // name, and passes null in the second bank-name slot. The three booleans before
                // the journey type are false, false, true.
                result =  flowLauncher.buildPayeeBundle(
                        accounts,
                        "SINGAPORE",
                        payment.getDestinationAccountDetails().getPayeeCountryCode(),
                        payment.getDestinationAccountDetails().getBankDetails().getBankName(),
                        null,
                        payment.getDestinationAccountDetails().getBankDetails().getBankCode(),
                        payment.getDestinationAccountDetails().getDisplayAccountNumber(),
                        null,
                        null,
                        payment.getDestinationAccountDetails().getPayeeName(),
                        "p2p-flow",
                        null,
                        null,
                        null,
                        null,
                        null,
                        payment.getDestinationAccountDetails().getBankDetails().getBankCode(),
                        payment.getDestinationAccountDetails().getLocalBankName(),
                        0,
                        payment.getDestinationAccountDetails().getDisplayAccountNumber(),
                        payment.getDestinationAccountDetails().getPayeeName(),
                        payment.getDestinationAccountDetails().getPayeeNickName(),
                        payment.getDestinationAccountDetails().getPayeeName(),
                        11,
                        payment.getDestinationAccountDetails().getCurrencyCode(),
                        payment.getSourceAccountDetails().getAccountNumber(),
                        bulkPaymentsSupportedCountry,
                        false,
                        false,
                        true,
                        paymentJourneyType,
                        null);
                break;
            case "EXTERNAL_DOMESTIC":
                // Same layout as the internal domestic case, except that the country code is the
                // fixed SG, the bank name fills both bank-name slots, and the local bank name is
                // null.
                result = flowLauncher.buildPayeeBundle(
                        accounts,
                        "SINGAPORE",
                        "SG",
                        payment.getDestinationAccountDetails().getBankDetails().getBankName(),
                        payment.getDestinationAccountDetails().getBankDetails().getBankName(),
                        payment.getDestinationAccountDetails().getBankDetails().getBankCode(),
                        payment.getDestinationAccountDetails().getDisplayAccountNumber(),
                        null,
                        null,
                        payment.getDestinationAccountDetails().getPayeeName(),
                        "p2p-flow",
                        null,
                        null,
                        null,
                        null,
                        null,
                        payment.getDestinationAccountDetails().getBankDetails().getBankCode(),
                        null,
                        0,
                        payment.getDestinationAccountDetails().getDisplayAccountNumber(),
                        payment.getDestinationAccountDetails().getPayeeName(),
                        payment.getDestinationAccountDetails().getPayeeNickName(),
                        payment.getDestinationAccountDetails().getPayeeName(),
                        12,
                        payment.getDestinationAccountDetails().getCurrencyCode(),
                        payment.getSourceAccountDetails().getAccountNumber(),
                        bulkPaymentsSupportedCountry,
                        false,
                        false,
                        true,
                        paymentJourneyType,
                        null);
                break;
            case "INTERNAL_INTERNATIONAL_CITI_GLOBAL":
                // International layout: the country-name slot is null, the bank code also fills
                // the country-code slot and a later slot, and the clearing code is an empty
                // string. The IBAN is read from the destination's IBAN details, which must
                // therefore be non-null.
                result = flowLauncher.buildPayeeBundle(
                        accounts,
                        null,
                        payment.getDestinationAccountDetails().getBankDetails().getBankCode(),
                        payment.getDestinationAccountDetails().getBankDetails().getBankName(),
                        payment.getDestinationAccountDetails().getBankDetails().getBankName(),
                        payment.getDestinationAccountDetails().getBankDetails().getBankCode(),
                        payment.getDestinationAccountDetails().getDisplayAccountNumber(),
                        payment.getDestinationAccountDetails().getIbanDetails().getIban(),
                        "",
                        payment.getDestinationAccountDetails().getPayeeName(),
                        "crb-flow",
                        payment.getDestinationAccountDetails().getBankDetails().getBankCode(),
                        null,
                        null,
                        null,
                        null,
                        payment.getDestinationAccountDetails().getBankDetails().getBankCode(),
                        null,
                        0,
                        payment.getDestinationAccountDetails().getDisplayAccountNumber(),
                        payment.getDestinationAccountDetails().getPayeeName(),
                        payment.getDestinationAccountDetails().getPayeeNickName(),
                        payment.getDestinationAccountDetails().getPayeeName(),
                        13,
                        payment.getSourceAccountDetails().getAccountNumber(),
                        payment.getDestinationAccountDetails().getCurrencyCode(),
                        bulkPaymentsSupportedCountry,
                        false,
                        false,
                        true,
                        paymentJourneyType,
                        null);
                break;
            case "EXTERNAL_INTERNATIONAL_SWIFT":
                // Both flags are true exactly when the destination bank details carry a non-empty
                // clearing code. For example, clearing code X1 sets both to true, while a null or
                // empty code sets both to false. They are then passed as the first two of the
                // three trailing booleans.
                boolean  isWronglyMigratedPayee = !TextUtils.isEmpty(payment.getDestinationAccountDetails().getBankDetails().getClearingCode());
                boolean isMandatoryEmpty = isWronglyMigratedPayee;
                // Uses the payee country code in both country slots and takes the local bank name
                // from the bank details, whereas the internal domestic case takes it from the
                // destination details.
                result = flowLauncher.buildPayeeBundle(
                        accounts,
                        null,
                        payment.getDestinationAccountDetails().getPayeeCountryCode(),
                        payment.getDestinationAccountDetails().getBankDetails().getBankName(),
                        payment.getDestinationAccountDetails().getBankDetails().getBankName(),
                        payment.getDestinationAccountDetails().getBankDetails().getBankCode(),
                        payment.getDestinationAccountDetails().getDisplayAccountNumber(),
                        payment.getDestinationAccountDetails().getIbanDetails().getIban(),
                        payment.getDestinationAccountDetails().getBankDetails().getClearingCode(),
                        payment.getDestinationAccountDetails().getPayeeName(),
                        "crb-flow",
                        payment.getDestinationAccountDetails().getPayeeCountryCode(),
                        null,
                        null,
                        null,
                        null,
                        payment.getDestinationAccountDetails().getBankDetails().getBankCode(),
                        payment.getDestinationAccountDetails().getBankDetails().getLocalBankName(),
                        0,
                        payment.getDestinationAccountDetails().getDisplayAccountNumber(),
                        payment.getDestinationAccountDetails().getPayeeName(),
                        payment.getDestinationAccountDetails().getPayeeNickName(),
                        payment.getDestinationAccountDetails().getPayeeName(),
                        14,
                        payment.getSourceAccountDetails().getAccountNumber(),
                        payment.getDestinationAccountDetails().getCurrencyCode(),
                        bulkPaymentsSupportedCountry,
                        isWronglyMigratedPayee,
                        isMandatoryEmpty,
                        true,
                        paymentJourneyType,
                        null);
                break;
        }
        return result;
    }

    /**
     * Sends a customer event with the given past payment details.
     * By default the event is an interest alert; for a delete payee update it is a delete alert.
     *
     * @param anticipatoryPayeeId The ID of the anticipatory payee
     * @param sourceAccountId The source account ID
     * @param transferCurrencyIndicator The transfer currency indicator
     * @param transactionReferenceId The transaction reference ID
     * @param paymentRemarks The payment remarks
     * @param deletePayeeUpdate Whether a delete alert is sent
     * @param deletePayeeUpdateAmount The amount set on the delete alert
     */
    public void triggerCustomerEvent(String anticipatoryPayeeId, String sourceAccountId,
                                     String transferCurrencyIndicator, String transactionReferenceId, String paymentRemarks,
                                     boolean deletePayeeUpdate ,
                                     String deletePayeeUpdateAmount) {
        // The fixed constructor strings and the defaults below do not depend on the caller. Caller
        // values reach the request only through the single past-payment entry and, for deletes,
        // the amount.
        CustomerEventRequest request = new CustomerEventRequest(
                "alop",
                "customerEventTriggering",
                "/GMP/REST/globalMobile/api/uris.jws/v1/communications/events");

        CustomerEventRequest.PastPayment pastPayment = new CustomerEventRequest.PastPayment();
        pastPayment.setAnticipatoryPayeeId(anticipatoryPayeeId);
        pastPayment.setPaymentRemarks(paymentRemarks);
        pastPayment.setSourceAccountId(sourceAccountId);
        pastPayment.setTransactionReferenceId(transactionReferenceId);
        pastPayment.setTransferCurrencyIndicator(transferCurrencyIndicator);
        // The event always carries exactly one past payment, wrapped in a new list.
        List<CustomerEventRequest.PastPayment> pastPaymentsList  = new ArrayList<>();
        pastPaymentsList.add(pastPayment);

        // create the payload of interest
        request.setSubFunctionId("");
        request.setBusinessFunctionId("InterestedinAlert");
        // The event transmitter and event type set here stay the same in both modes; the delete
        // branch overrides only the producer, the function IDs and the sub-function ID.
        request.setEventProducer("M63");
        request.setEventTransmitter("ESB");
        request.setEventType("PaymentStatusUpdate");
        request.setFunctionId("InterestedinAlert");

        // Delete payee update
        if (deletePayeeUpdate){
            // These overrides must run after the defaults above; reversing the order would leave
            // the interest values in place. The amount is set only in this branch, so a non-delete
            // event never carries one, even if deletePayeeUpdateAmount is passed.
            request.setEventProducer("MBK");
            request.setBusinessFunctionId("DeletedAlert");
            request.setFunctionId("DeletedAlert");
            request.setSubFunctionId("DeletedAlert");
            request.setAmount(deletePayeeUpdateAmount);
        }
        // Attached after the branch so that both modes send the same one-entry list.
        request.setPastPayments(pastPaymentsList);

        // The Disposable is still added to the composite, so clearing the view model can cancel a
        // pending request. No loading flag is toggled, and nothing is posted to any LiveEvent on
        // success or failure.
        getCompositeDisposable().add(paymentService.fetchCustomerEvents(request)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new Consumer<ApiResponseWrapperAlt<CustomerEventResponse>>() {
                    @Override
                    public void accept(ApiResponseWrapperAlt<CustomerEventResponse> response) throws Exception {
                        // The response is not used
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        // Errors are ignored
                    }
                }));
    }

    /**
     * Validates an account with the provided details.
     * This method sends the account validation request to the server and updates the LiveEvent
     * with the response.
     *
     * @param payeeName The name of the payee
     * @param payeeAccountNumber The account number to validate
     * @param payeeBankCode The bank code associated with the account
     * @param anticipatoryPayeeId The anticipatory payee ID
     */
    public void validateAccount(String payeeName, String payeeAccountNumber, String payeeBankCode, String anticipatoryPayeeId) {
        // The four caller values go into the payee details without checks, so nulls are sent as
        // given. The payment type is always INTERNAL_DOMESTIC, whatever the payee.
        PayeeAccountRequest validateAccountRequest = new PayeeAccountRequest(
                "payments",
                "ValidateCitiAccount",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accounts/validation"
        );
        PayeeAccountRequest.PayeeAccountDetails payeeAccountDetails = new PayeeAccountRequest.PayeeAccountDetails();
        payeeAccountDetails.setPayeeName(payeeName);
        payeeAccountDetails.setPayeeAccountNumber(payeeAccountNumber);
        payeeAccountDetails.setPayeeBankCode(payeeBankCode);
        payeeAccountDetails.setAnticipatoryPayeeId(anticipatoryPayeeId);

        validateAccountRequest.setPaymentType("INTERNAL_DOMESTIC");
        validateAccountRequest.setPayeeAccountDetails(payeeAccountDetails);

        // Loading and threading order match the adhoc and CRB loads. On success only the data is
        // posted to validateAccount, and an ApplicationException goes to the shared
        // applicationError event.
        getCompositeDisposable().add(transferService.validateAccount(validateAccountRequest)
                .doOnSubscribe((Disposable disposable) -> startValidateLoading(disposable))
                .doOnTerminate(() -> stopValidateLoading())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::handleValidateAccountResponse, this::handleValidateAccountError));
    }

    private void startValidateLoading(Disposable disposable) throws Throwable {
        super.setIsLoading(true);
    }

    private void stopValidateLoading() throws Throwable {
        super.setIsLoading(false);
    }

    /**
     * Posts only the data payload; a null wrapper posts null, the same value a non-typed error
     * produces below.
     */
    private void handleValidateAccountResponse(ApiResponseWrapperAlt<ValidateAccountResponse> response) throws Throwable {
        if (response != null) {
            validateAccount.post(response.getResponseData());
        } else {
            validateAccount.post(null);
        }
    }

    private void handleValidateAccountError(Throwable error) throws Throwable {
        if (error instanceof ApplicationException) {
            applicationError.post((ApplicationException) error);
        } else {
            validateAccount.post(null);
        }
    }

    // Members the frequent-payments screen (SylaVoFragment) calls.
    public boolean isRedPacketEnabled() {
        // Each feature check from here on is a RuleUtils lookup on the inherited ruleConfig, keyed
        // by a fixed rule name.
        return RuleUtils.isFeatureRuleEnable("isRedPacketEnabled", ruleConfig);
    }

    public boolean isListLayout() {
        // True when the frequent-payments list-layout rule is enabled in ruleConfig.
        return RuleUtils.isFeatureRuleEnable("isFrequentPaymentsListLayout", ruleConfig);
    }

    public boolean isPaymentKitEnabled() {
        return RuleUtils.isFeatureRuleEnable("isPayNowKitEnabled", ruleConfig);
    }

    public boolean isScheduledPaymentsInAngular() {
        return RuleUtils.isFeatureRuleEnable("enableOdysseySchedulePayments", ruleConfig);
    }

    public String getDueText() {
        // Uses screenName and the shared default value, like the other label getters, with the
        // anticipatory due token.
        return PaymentUtils.getMapValueOrDefault(screenName, "Txt_Pmt100_anticipatoryDue", content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
    }
}
