/*
 * Runs the card bill payment's review step. Preprocess and confirm requests go through
 * PaymentsApi, and their outcomes are posted to separate LiveEvents that the fragment observes,
 * with the inherited loading flag raised while a request runs. The other methods answer the screen
 * from state inherited from PaymentViewModel2: labels from the content, feature switches from
 * ruleConfig, and the refresh flag from the session store. The inner PaymentContent, CountryInfo
 * and CardContent objects read content and rules on each call, so they reflect what the view model
 * holds at that moment.
 */
package dradelin;

import android.text.TextUtils;

import javax.inject.Inject;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.qr.PaymentUtils;
import app.payment.viewmodel.PaymentViewModel2;
import app.payments.api.PaymentsApi;
import common.LiveEvent;
import common.SchedulerProvider;
import constants.PaymentConstants.DefaultStrings;
import core.ApiConfig;
import io.reactivex.rxjava3.disposables.Disposable;
import rules.RulesManager;

import com.google.gson.Gson;
import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.network.base.NetworkResource;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.dradelin.data.request.CardConfirmationRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.CardPaymentPreprocessRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentPreConfirmationResponse;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import java.util.Calendar;

/**
 * Review-and-confirm step of the card bill payment (DradeLinConfirmReviewFragment). Screen copy is
 * read from the "DradeLin_600" section of the content. The card preprocess and confirmation go
 * through PaymentsApi, as PayCard600ReviewViewModel does; results reach the view through LiveEvents.
 */
public class DradeLinViewModel extends PaymentViewModel2 {

    /**
     * The content section key passed to every label lookup.
     */
    private static final String PAGE = "DradeLin_600";

    private final PaymentsApi paymentsApi;
    /**
     * Each outcome has its own event so the fragment can tell a first preprocess, an amount
     * refresh and a failure apart. Confirmation splits adhoc payees from saved ones the same way.
     */
    private final LiveEvent<PaymentPreConfirmationResponse> preprocessResult = new LiveEvent<>();
    private final LiveEvent<PaymentPreConfirmationResponse> amountRefreshResult = new LiveEvent<>();
    private final LiveEvent<ApplicationException> preprocessError = new LiveEvent<>();
    private final LiveEvent<NetworkResource<PaymentConfirmationResponse>> confirmResult = new LiveEvent<>();
    private final LiveEvent<NetworkResource<PaymentConfirmationResponse>> adhocConfirmResult = new LiveEvent<>();
    private final LiveEvent<ApplicationException> confirmError = new LiveEvent<>();
    private final PaymentContent paymentContent = new PaymentContent();
    private final CardContent cardContent = new CardContent();

    /**
     * PaymentsApi is the only injected dependency this class keeps itself; the others go to
     * PaymentViewModel2.
     */
    @Inject
    public DradeLinViewModel(StorageSession storageSession, Gson gson, RulesManager rulesManager, ContentApi contentApi,
                             ApiConfig apiConfig, PaymentsApi paymentsApi) {
        super(storageSession, gson, rulesManager, contentApi, apiConfig);
        this.paymentsApi = paymentsApi;
    }

    /**
     * Card preprocess (adhoc requests included). The first request of a review posts to the
     * preprocess result; retries and date changes (isAddPayeeAccInqRequest false) post to the
     * amount refresh result.
     */
    public void preprocessCardPayment(CardPaymentPreprocessRequest request, boolean isAddPayeeAccInqRequest) {
        // Runs the request on the io scheduler and delivers the result on the main thread. Loading
        // is switched on when the subscription starts.
        Disposable disposable = paymentsApi.taldaVanCardPayment(request)
                .subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(d -> setIsLoading(true))
                .subscribe(response -> onPreprocessSuccess(isAddPayeeAccInqRequest, response),
                        this::onPreprocessError);
        // The subscription is kept in the inherited composite disposable rather than dropped.
        getCompositeDisposable().add(disposable);
    }

    public void preprocessAdhocCardPayment(CardPaymentPreprocessRequest request, boolean isAddPayeeAccInqRequest) {
        // Adhoc requests take the same path and post to the same events.
        preprocessCardPayment(request, isAddPayeeAccInqRequest);
    }

    private void onPreprocessSuccess(boolean isAddPayeeAccInqRequest, ApiResponseWrapperAlt<PaymentPreConfirmationResponse> response) throws Throwable {
        // A null wrapper posts null as the result instead of failing.
        PaymentPreConfirmationResponse data = response != null ? response.getResponseData() : null;
        if (isAddPayeeAccInqRequest) {
            preprocessResult.post(data);
        } else {
            // Only the refresh path clears loading here; after a first request the flag is left
            // on.
            setIsLoading(false);
            amountRefreshResult.post(data);
        }
    }

    private void onPreprocessError(Throwable e) throws Throwable {
        // Loading is cleared for every error, but only an ApplicationException is posted, so other
        // errors reach no observer.
        setIsLoading(false);
        if (e instanceof ApplicationException) {
            preprocessError.post((ApplicationException) e);
        }
    }

    /** Confirms the card payment; an adhoc payment's result goes to the adhoc result. */
    public void confirmCardPayment(CardConfirmationRequest request, boolean isAdhoc) {
        setIsLoading(true);
        // The target event is chosen before the call, so the callback posts to the one that
        // matches isAdhoc.
        LiveEvent<NetworkResource<PaymentConfirmationResponse>> result = isAdhoc ? adhocConfirmResult : confirmResult;
        paymentsApi.confirmPayment(request,
                response -> result.post(response != null && response.getResponseData() != null
                        ? NetworkResource.success(response.getResponseData()) : NetworkResource.error()),
                error -> {
                    if (error instanceof ApplicationException) {
                        confirmError.post((ApplicationException) error);
                    }
                },
                () -> setIsLoading(false));
    }

    public LiveEvent<PaymentPreConfirmationResponse> getPreprocessResult() {
        return preprocessResult;
    }

    public LiveEvent<PaymentPreConfirmationResponse> getAmountRefreshResult() {
        return amountRefreshResult;
    }

    public LiveEvent<ApplicationException> getPreprocessError() {
        return preprocessError;
    }

    public LiveEvent<NetworkResource<PaymentConfirmationResponse>> getConfirmResult() {
        return confirmResult;
    }

    public LiveEvent<NetworkResource<PaymentConfirmationResponse>> getAdhocConfirmResult() {
        return adhocConfirmResult;
    }

    public LiveEvent<ApplicationException> getConfirmError() {
        return confirmError;
    }

    public String getPageName() {
        return PAGE;
    }

    public String getLabel(String key) {
        // A missing key falls back to DefaultStrings.DEFAULT_TEXT, whereas text() falls back to
        // DefaultStrings.EMPTY.
        return PaymentUtils.getMapValueOrDefault(PAGE, key, content, DefaultStrings.DEFAULT_TEXT);
    }

    public PaymentsRuleConfig getRuleConfig(int moneyMovementType, boolean isAdhocPayee) {
        return getConfig(moneyMovementType, isAdhocPayee);
    }

    /** The refresh flow is on when the session holds the payment refresh flag. */
    public boolean isRefreshFlow() {
        // A missing item or any non-Boolean value counts as false.
        Object flag = dataStore.getStore().getItem("isFromPaymentRefreshFlow");
        return flag instanceof Boolean && (Boolean) flag;
    }

    public boolean isCardMaskingEnabled() {
        return RuleUtils.isFeatureRuleEnable("isCardMaskingEnabled", ruleConfig);
    }

    public boolean isIssuerCodeRequired() {
        return RuleUtils.isFeatureRuleEnable("isIssuerCodeRequired", ruleConfig);
    }

    public boolean isSavePayeeFeatureEnabled() {
        return RuleUtils.isFeatureRuleEnable("isSavePayeeEnabled", ruleConfig);
    }

    public boolean isSavePayeeAllowed(boolean isAdhocPayee) {
        // Saving is offered only for adhoc payees, and only when the save-payee rule is on.
        return isAdhocPayee && isSavePayeeFeatureEnabled();
    }

    /** The exchange rate is skipped in the refresh flow when its rule says so. */
    public boolean isFxSkipped(boolean refreshFlow) {
        // Both conditions must hold; outside the refresh flow the rule is not consulted.
        return refreshFlow && RuleUtils.isFeatureRuleEnable("isFxSkippedForRefresh", ruleConfig);
    }

    public boolean isTransferPurposeRequired(String flowType, boolean isAdhocPayee) {
        return ruleConfig.isRuleEnabled("transferPurposeRequired", flowType);
    }

    /** A payee is cross-currency when its currency is not the local one. */
    public boolean isCrossCurrencyPayee(String payeeId, String payeeCurrency) {
        // A null or empty currency is not cross-currency, and isDefaultCurrency is not called for
        // it.
        return !TextUtils.isEmpty(payeeCurrency) && !PaymentUtils.isDefaultCurrency(payeeCurrency);
    }

    /** The repeat text of the summary: the selection's frequency from the payment date on. */
    public String getRepeatDescription(Calendar paymentDate, PaymentRecurringSelectionData selection) {
        // A null or non-recurring selection gives null, so the summary has no repeat text.
        // Otherwise the frequency and the formatted date are joined by one space.
        if (selection == null || !selection.isRecurring()) {
            return null;
        }
        return selection.getFrequency() + " " + PaymentUtils.formatCalendarDefault(paymentDate);
    }

    public PaymentContent getPaymentContent() {
        return paymentContent;
    }

    public CardContent getCardContent() {
        return cardContent;
    }

    /**
     * Serves the inner content classes; an absent key gives DefaultStrings.EMPTY.
     */
    private String text(String key) {
        return PaymentUtils.getMapValueOrDefault(PAGE, key, content, DefaultStrings.EMPTY);
    }

    /** The screen's texts from the DradeLin_600 content, read when asked for. */
    public class PaymentContent {
        /**
         * Created once with its holder; as an inner class it reads the view model's current
         * ruleConfig on every call.
         */
        private final CountryInfo countryInfo = new CountryInfo();

        public CountryInfo getCountryInfo() { return countryInfo; }

        public String getCurrency() { return text("Lbl_DradeLin600_Currency"); }

        public String getPotText() { return text("Lbl_DradeLin600_Pot"); }

        public String getTermsStart() { return text("Txt_DradeLin600_Terms_Start"); }

        public String getTermsEnd() { return text("Txt_DradeLin600_Terms_End"); }

        public String getTermsLink() { return text("Lnk_DradeLin600_Terms"); }

        public String getNoticeTitle() { return text("Hdr_DradeLin600_Notice"); }

        public String getNoticeText() { return text("Txt_DradeLin600_Notice"); }

        public String getPayeeTitle() { return text("Lbl_DradeLin600_PayeeTitle"); }

        public String getPayeeSubtitle() { return text("Lbl_DradeLin600_PayeeSubtitle"); }

        public String getRefreshFooter() { return text("Txt_DradeLin600_RefreshFooter"); }
    }

    /** The country whose account formats the labels use (rule "countryCode"). */
    public class CountryInfo {
        public String getCountryCode() {
            // Only a String rule value is returned; a missing or differently typed value gives
            // null.
            Object code = ruleConfig.getValue("countryCode");
            return code instanceof String ? (String) code : null;
        }
    }

    /** The card texts: the mask shown before the last digits and the card number title. */
    public class CardContent {
        /**
         * Both read the page's content on each call, so updated content shows on the next read.
         */
        public String getMaskSymbol() { return text("Txt_MaskedSymbol"); }

        public String getCardNumberTitle() { return text("Lbl_DradeLin600_CardNumber"); }
    }
}
