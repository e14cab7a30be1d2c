/*
 * Backs bill-payment screens. It loads the payments content bundle at construction, fetches
 * eligible source accounts, and for a chosen payee and source account runs one of three request
 * chains against the bill-pay API. Each result or error is posted to a LiveEvent that the screen
 * observes. dispatchPayeeFlow picks the chain from the combination's flags; every chain first
 * fetches payee details, then searches invoices, fetches merchant details, or searches invoices
 * and then fetches merchant details, each step starting only from the previous step's success.
 * Network work subscribes on the io scheduler, results are handled on the main thread, and every
 * step toggles the one loading flag held by the base class. Account display lookups are built
 * lazily from the session's stored login profile the first time a tab getter finds its map empty.
 */
package com.renvetro.mobile.payment.id_payments.viewmodel;

import io.reactivex.rxjava3.functions.Consumer;

import common.LiveEvent;
import common.SchedulerProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.logging2.Logger2;
import app.payment.request2.InvoicePaymentRequest;
import app.payment.request2.MerchantRequest;
import app.payment.request2.PayeeListRequest2;
import app.payment.request2.PayeeRequest;

import rules.RulesManager;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillEligibilityResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillInvoiceSearchResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillMerchantDetailResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillsDetailResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.google.gson.Gson;

import idpay.bills.api.BillPayApi;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;

/**
 * Results and errors reach the screen through separate LiveEvents, so a failed payee lookup
 * (paymentError) can be told apart from a failed invoice search (invoiceSearchError) or a failed
 * merchant lookup (merchantError).
 */
public class IDPayBaseFragmentViewModel extends CommonBaseViewModel {
    protected StorageSession sessionManager;
    protected Gson gson;
    protected RulesManager appHelper;
    protected ContentApi contentManager;
    /**
     * Source of every request Observable in this class; each request object is built in a method
     * here and handed to one of its calls.
     */
    private BillPayApi apiService;

    private LiveEvent<Boolean> loadingStatus = new LiveEvent<>();
    /**
     * Receives the full four-part result of the 103 chain: invoice search plus merchant detail.
     */
    private LiveEvent<PostpaidInvoiceDetails> invoiceDetails = new LiveEvent<>();
    /**
     * Receives the 102 chain's result.
     */
    private LiveEvent<MerchantCombinationDetails> merchantDetails = new LiveEvent<>();
    /**
     * Receives the 101 chain's result, whose merchant detail is always null.
     */
    private LiveEvent<PostpaidInvoiceDetails> invoiceSearch = new LiveEvent<>();
    /**
     * Posted null on any eligibility failure, and also when the response wrapper itself is null.
     */
    private LiveEvent<IDPayBillEligibilityResponse> eligibility = new LiveEvent<>();

    private LiveEvent<String> errorMessage = new LiveEvent<>();
    /**
     * Each of these error events carries the ApplicationException when the failure is one and null
     * otherwise, so observers must accept a null payload as a failure of some other type.
     */
    private LiveEvent<ApplicationException> paymentError = new LiveEvent<>();
    private LiveEvent<ApplicationException> invoiceSearchError = new LiveEvent<>();
    private LiveEvent<ApplicationException> merchantError = new LiveEvent<>();

    /**
     * Filled from the payments content JSON by loadPaymentContent; observable maps notify bindings
     * as entries are added, so bound views update once the content arrives.
     */
    public ObservableMap<String, ObservableMap<String, String>> content = new ObservableArrayMap<>();
    /**
     * The seven tab maps share one key, the cloaked account number, and are only ever filled
     * together by loadAccountTabs, so an emptiness check on any one of them stands for all.
     */
    private Map<String, String> tabPriorityMap = new HashMap<>();
    private Map<String, String> tabTitleMap = new HashMap<>();
    private Map<String, String> tabLabelMap = new HashMap<>();
    private Map<String, String> tabDescriptionMap = new HashMap<>();
    private Map<String, String> tabIconMap = new HashMap<>();
    private Map<String, String> tabStatusMap = new HashMap<>();
    /**
     * Protected, unlike the other tab maps, and has no getter here, so subclasses read it
     * directly.
     */
    protected Map<String, String> tabExtraMap = new HashMap<>();
    /**
     * Posts true after the first content emission, even when its JSON could not be converted, and
     * false when the content fetch reports an error.
     */
    public LiveEvent<Boolean> contentLoaded = new LiveEvent<>();

    public static class PostpaidInvoiceDetails implements Parcelable {
        /**
         * Reads the four fields with each type's own class loader, in the exact order
         * writeToParcel writes them; a field written as null, such as merchantDetail from the 101
         * chain, reads back as null.
         */
        protected PostpaidInvoiceDetails(Parcel in) {
            combinations = in.readParcelable(IDPayBillEligibilityResponse.PayeeSourceAccountCombinations.class.getClassLoader());
            accountData = in.readParcelable(AccountData.class.getClassLoader());
            merchantDetail = in.readParcelable(IDPayBillMerchantDetailResponse.class.getClassLoader());
            invoiceSearch = in.readParcelable(IDPayBillInvoiceSearchResponse.class.getClassLoader());
        }

        /**
         * Standard Parcelable factory the platform uses to rebuild single instances and arrays of
         * them.
         */
        public static final Creator<PostpaidInvoiceDetails> CREATOR = new Creator<PostpaidInvoiceDetails>() {
            @Override
            public PostpaidInvoiceDetails createFromParcel(Parcel in) {
                return new PostpaidInvoiceDetails(in);
            }

            @Override
            public PostpaidInvoiceDetails[] newArray(int size) {
                return new PostpaidInvoiceDetails[size];
            }
        };

        public IDPayBillMerchantDetailResponse getMerchantDetail() {
            return merchantDetail;
        }

        public IDPayBillInvoiceSearchResponse getInvoiceSearch() {
            return invoiceSearch;
        }

        private IDPayBillInvoiceSearchResponse invoiceSearch;
        private IDPayBillEligibilityResponse.PayeeSourceAccountCombinations combinations;
        private AccountData accountData;
        private IDPayBillMerchantDetailResponse merchantDetail;

        public IDPayBillEligibilityResponse.PayeeSourceAccountCombinations getCombinations() {
            return combinations;
        }

        public AccountData getAccountData() {
            return accountData;
        }

        public PostpaidInvoiceDetails(IDPayBillInvoiceSearchResponse invoiceSearch, IDPayBillEligibilityResponse.PayeeSourceAccountCombinations combinations, AccountData accountData, IDPayBillMerchantDetailResponse merchantDetail) {
            this.invoiceSearch = invoiceSearch;
            this.combinations = combinations;
            this.accountData = accountData;
            this.merchantDetail = merchantDetail;
        }

        /**
         * Returns 0, declaring no special contents such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in the same order the parcel constructor reads them
            dest.writeParcelable(combinations, flags);
            dest.writeParcelable(accountData, flags);
            dest.writeParcelable(merchantDetail, flags);
            dest.writeParcelable(invoiceSearch, flags);
        }
    }

    /**
     * Pairs a merchant lookup with the combination it was made for; the 102 chain posts it. Unlike
     * PostpaidInvoiceDetails it is not Parcelable.
     */
    public static class MerchantCombinationDetails {
        private IDPayBillMerchantDetailResponse merchantDetail;

        public MerchantCombinationDetails(IDPayBillMerchantDetailResponse merchantDetail, IDPayBillEligibilityResponse.PayeeSourceAccountCombinations combinations) {
            this.merchantDetail = merchantDetail;
            this.combinations = combinations;
        }

        public IDPayBillMerchantDetailResponse getMerchantDetail() {
            return merchantDetail;
        }

        public IDPayBillEligibilityResponse.PayeeSourceAccountCombinations getCombinations() {
            return combinations;
        }

        private IDPayBillEligibilityResponse.PayeeSourceAccountCombinations combinations;
    }


    /**
     * Dependencies are assigned before loadPaymentContent runs because that call uses
     * contentManager; field initializers have already run by then, so content and contentLoaded
     * exist.
     */
    public IDPayBaseFragmentViewModel(StorageSession sessionManager, ContentApi contentManager, RulesManager appHelper, Gson gson, BillPayApi apiService) {
        this.sessionManager = sessionManager;
        this.contentManager = contentManager;
        this.appHelper = appHelper;
        this.gson = gson;
        this.apiService = apiService;
        loadPaymentContent();
    }

    // Fills the lookup maps keyed by cloaked account number from the profile's account clusters
    private void loadAccountTabs() {
        // Needs a LoginResponse in the session store: if the stored profile is null, calling
        // getAccountClusters on it throws NullPointerException. When two tabs share a cloaked
        // number, the later one overwrites the earlier in every map.
        for (AccountCluster cluster : getProfileData().getAccountClusters()) {
            for (ObjAccountInfoTab accountInfoTab : cluster.getObjAccountInfoTab()) {
                tabPriorityMap.put(accountInfoTab.getCloakedAccountNo(), accountInfoTab.getCategoryCode());
                tabTitleMap.put(accountInfoTab.getCloakedAccountNo(), accountInfoTab.getProductType());
                tabLabelMap.put(accountInfoTab.getCloakedAccountNo(), accountInfoTab.getAccountName());
                tabDescriptionMap.put(accountInfoTab.getCloakedAccountNo(), accountInfoTab.getOrgCode());
                tabIconMap.put(accountInfoTab.getCloakedAccountNo(), accountInfoTab.getCardlogo());
                tabStatusMap.put(accountInfoTab.getCloakedAccountNo(), accountInfoTab.getStmtOutstandingBalUnfrmtdVal());
                tabExtraMap.put(accountInfoTab.getCloakedAccountNo(), accountInfoTab.getGwenrollstatus());
            }
        }
    }

    /**
     * Each show/hide pair below sets the same base-class loading flag; the Disposable parameter
     * only matches the doOnSubscribe callback shape.
     */
    private void showEligibilityLoading(Disposable disposable) throws Throwable {
        setIsLoading(Boolean.TRUE);
    }

    private void hideEligibilityLoading() throws Throwable {
        setIsLoading(Boolean.FALSE);
    }

    /**
     * For an ApplicationException, posts the string value of the "code" member of its proxy error
     * JSON, and posts nothing to errorMessage when that JSON or member is absent. Any other
     * Throwable posts its message, which may be null. In every case eligibility is then posted
     * null, so observers waiting on it see the failure.
     */
    private void handleEligibilityError(Throwable error) throws Throwable {
        if (error instanceof ApplicationException) {
            BaseException appEx = (ApplicationException) error;
            if (appEx != null & appEx.getProxyErrorJson() != null) {
                if (appEx.getProxyErrorJson().get("code") != null) {
                    errorMessage.post(appEx.getProxyErrorJson().get("code").getAsString());
                }
            }
        } else {
            errorMessage.post(error.getMessage());
        }
        eligibility.post(null);
    }

    private void showMerchantLoading(Disposable disposable) throws Throwable {
        setIsLoading(Boolean.TRUE);
    }

    private void hideMerchantLoading() throws Throwable {
        setIsLoading(Boolean.FALSE);
    }

    private void hideDetailsLoading() throws Throwable {
        setIsLoading(Boolean.FALSE);
    }

    private void showPrepaidMerchantLoading(Disposable disposable) throws Throwable {
        setIsLoading(Boolean.TRUE);
    }

    private void hidePrepaidMerchantLoading() throws Throwable {
        setIsLoading(Boolean.FALSE);
    }

    /**
     * Prepaid (102) second step: looks up the merchant named in the combination and posts it with
     * that combination to merchantDetails. Unlike the 103 path, it runs without checking the
     * merchant inquiry flag.
     */
    private void fetchPrepaidMerchantDetails(IDPayBillEligibilityResponse.PayeeSourceAccountCombinations combinations, IDPayBillsDetailResponse idPayBillsDetailResponse) throws Throwable {
        // Captured reference to this, used by the lambdas and anonymous consumers below to reach
        // this view model's events and helpers.
        IDPayBaseFragmentViewModel idPayBaseFragmentViewModel = this;
        this.fetchMerchantDetails(combinations.getMerchantNumber()).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).doOnSubscribe((disposable) -> {
            idPayBaseFragmentViewModel.showPrepaidMerchantLoading(disposable);
        }).doFinally(() -> {
            idPayBaseFragmentViewModel.hidePrepaidMerchantLoading();
        }).subscribe(new Consumer<IDPayBillMerchantDetailResponse>() {
            @Override
            public void accept(IDPayBillMerchantDetailResponse detailResponse) throws Exception {
                idPayBaseFragmentViewModel.merchantDetailsOf(idPayBaseFragmentViewModel).post(new MerchantCombinationDetails(detailResponse, combinations));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) throws Exception {
                // Merchant failures go to merchantError rather than paymentError, so the screen
                // can tell this step's failure from the payee lookup's.
                if (error instanceof ApplicationException) {
                    idPayBaseFragmentViewModel.merchantErrorOf(idPayBaseFragmentViewModel).post((ApplicationException) error);
                } else {
                    idPayBaseFragmentViewModel.merchantErrorOf(idPayBaseFragmentViewModel).post(null);
                }
            }
        });
    }

    /**
     * Payee-details failure of the 102 chain: logged under its own tag, then posted to
     * paymentError, which all three chains share, so only the log tag tells the flows apart.
     */
    private void handlePrepaidError(Throwable error) throws Throwable {
        Logger2.error("IPaymentFlow.PREPAID", "" + error.getMessage());
        if (error instanceof ApplicationException) {
            paymentError.post((ApplicationException) error);
        } else {
            paymentError.post(null);
        }

    }

    private void showPayeeDetailsLoading(Disposable disposable) throws Throwable {
        this.setIsLoading(Boolean.TRUE);
    }

    private void hidePayeeDetailsLoading() throws Throwable {
        setIsLoading(Boolean.FALSE);
    }

    private void showRumaLoading(Disposable disposable) throws Throwable {
        setIsLoading(Boolean.TRUE);
    }

    private void hideRumaLoading() throws Throwable {
        setIsLoading(Boolean.FALSE);
    }

    /**
     * 103 chain second step: runs only when the combination's invoice inquiry flag is set, and
     * otherwise the chain ends after payee details with nothing more posted. A successful search
     * continues into onInvoiceSearchSuccess rather than posting directly.
     */
    private void fetchRumaInvoices(IDPayBillEligibilityResponse.PayeeSourceAccountCombinations combinations, AccountData data, IDPayBillsDetailResponse idPayBillsDetailResponse) throws Throwable {
        IDPayBaseFragmentViewModel idPayBaseFragmentViewModel = this;
        if (combinations.isInvoiceInquiryFlag()) {
            // observeOn comes before subscribeOn here, unlike most chains. In RxJava the position
            // of subscribeOn does not change where the source is subscribed, so the request still
            // runs on io and results still arrive on the main thread.
            this.fetchInvoiceSearch(combinations, data.getAccountId()).observeOn(SchedulerProvider.mainThread()).subscribeOn(SchedulerProvider.io()).doOnSubscribe((disposable) -> {
                idPayBaseFragmentViewModel.showRumaLoading(disposable);
            }).doFinally(() -> {
                idPayBaseFragmentViewModel.hideRumaLoading();
            }).subscribe(new Consumer<IDPayBillInvoiceSearchResponse>() {
                @Override
                public void accept(IDPayBillInvoiceSearchResponse invoiceSearchResponse) throws Exception {
                    idPayBaseFragmentViewModel.onInvoiceSearchSuccess(invoiceSearchResponse, combinations, data);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable error) throws Exception {
                    if (error instanceof ApplicationException) {
                        idPayBaseFragmentViewModel.invoiceSearchErrorOf(idPayBaseFragmentViewModel).post((ApplicationException) error);
                    } else {
                        idPayBaseFragmentViewModel.invoiceSearchErrorOf(idPayBaseFragmentViewModel).post(null);
                    }
                }
            });
        }

    }

    /**
     * Payee-details failure of the 103 chain, logged under its own tag before posting to the
     * shared paymentError.
     */
    private void handleRumaError(Throwable error) throws Throwable {
        Logger2.error("IPaymentFlow.RUMA_JAKHAT", "" + error.getMessage());
        if (error instanceof ApplicationException) {
            paymentError.post((ApplicationException) error);
        } else {
            paymentError.post(null);
        }
    }

    private void showPostpaidPayeeLoading(Disposable disposable) throws Throwable {
        setIsLoading(Boolean.TRUE);
    }

    private void hidePostpaidPayeeLoading() throws Throwable {
        setIsLoading(Boolean.FALSE);
    }

    private void showPostpaidInvoiceLoading(Disposable disposable) throws Throwable {
        setIsLoading(Boolean.TRUE);
    }

    private void hidePostpaidInvoiceLoading() throws Throwable {
        setIsLoading(Boolean.FALSE);
    }

    /**
     * 101 chain second step: also gated on the invoice inquiry flag, but it posts straight to
     * invoiceSearch with a null merchant detail instead of going on to a merchant lookup.
     */
    private void fetchPostpaidInvoices(IDPayBillEligibilityResponse.PayeeSourceAccountCombinations combinations, AccountData data, IDPayBillsDetailResponse idPayBillsDetailResponse) throws Throwable {
        IDPayBaseFragmentViewModel idPayBaseFragmentViewModel = this;
        if (combinations.isInvoiceInquiryFlag()) {
            this.fetchInvoiceSearch(combinations, data.getAccountId()).observeOn(SchedulerProvider.mainThread()).subscribeOn(SchedulerProvider.io()).doOnSubscribe((disposable) -> {
                idPayBaseFragmentViewModel.showPostpaidInvoiceLoading(disposable);
            }).doFinally(() -> {
                idPayBaseFragmentViewModel.hidePostpaidInvoiceLoading();
            }).subscribe(new Consumer<IDPayBillInvoiceSearchResponse>() {
                @Override
                public void accept(IDPayBillInvoiceSearchResponse invoiceSearchResponse) throws Exception {
                    idPayBaseFragmentViewModel.invoiceSearchOf(idPayBaseFragmentViewModel).post(new PostpaidInvoiceDetails(invoiceSearchResponse, combinations, data, null));
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable error) throws Exception {
                    if (error instanceof ApplicationException) {
                        idPayBaseFragmentViewModel.invoiceSearchErrorOf(idPayBaseFragmentViewModel).post((ApplicationException) error);
                    } else {
                        idPayBaseFragmentViewModel.invoiceSearchErrorOf(idPayBaseFragmentViewModel).post(null);
                    }
                }
            });
        }
    }

    /**
     * Same shape as the other two payee error handlers; for a non-ApplicationException the log
     * line still carries the message while the event carries null.
     */
    private void handlePostpaidError(Throwable error) throws Throwable {
        Logger2.error("IPaymentFlow.POSTPAID", "" + error.getMessage());
        if (error instanceof ApplicationException) {
            paymentError.post((ApplicationException) error);
        } else {
            paymentError.post(null);
        }
    }

    private void showDetailsLoading(Disposable error) throws Throwable {
        setIsLoading(Boolean.TRUE);
    }

    /**
     * Each accessor takes an instance and returns that instance's field; the consumers always pass
     * the captured reference, so they reach this view model's own events.
     */
    private LiveEvent<IDPayBillEligibilityResponse> eligibilityLiveDataOf(IDPayBaseFragmentViewModel idPayBaseFragmentViewModel) {
        return idPayBaseFragmentViewModel.eligibility;
    }

    private LiveEvent<ApplicationException> invoiceSearchErrorOf(IDPayBaseFragmentViewModel idPayBaseFragmentViewModel) {
        return idPayBaseFragmentViewModel.invoiceSearchError;
    }

    private LiveEvent<ApplicationException> merchantErrorOf(IDPayBaseFragmentViewModel idPayBaseFragmentViewModel) {
        return idPayBaseFragmentViewModel.merchantError;
    }

    private LiveEvent<PostpaidInvoiceDetails> invoiceDetailsOf(IDPayBaseFragmentViewModel idPayBaseFragmentViewModel) {
        return idPayBaseFragmentViewModel.invoiceDetails;
    }

    private LiveEvent<PostpaidInvoiceDetails> invoiceSearchOf(IDPayBaseFragmentViewModel idPayBaseFragmentViewModel) {
        return idPayBaseFragmentViewModel.invoiceSearch;
    }

    private LiveEvent<MerchantCombinationDetails> merchantDetailsOf(IDPayBaseFragmentViewModel idPayBaseFragmentViewModel) {
        return idPayBaseFragmentViewModel.merchantDetails;
    }

    /**
     * Bridge from the 103 invoice search to the merchant step, keeping the search response,
     * combination and account data together for the final bundle.
     */
    private void onInvoiceSearchSuccess(IDPayBillInvoiceSearchResponse response, IDPayBillEligibilityResponse.PayeeSourceAccountCombinations combinations, AccountData data) {
        this.loadPostpaidInvoiceDetails(response, combinations, data);
    }

    /**
     * Builds the invoice search request for one payee and source account with an empty invoice
     * list and returns the API's Observable for it; both the 101 and 103 chains use it.
     */
    private Observable<IDPayBillInvoiceSearchResponse> fetchInvoiceSearch(IDPayBillEligibilityResponse.PayeeSourceAccountCombinations combinations, String accountId) {
        InvoicePaymentRequest request = new InvoicePaymentRequest("payeeDetails", "invoiceDetailsSearch", "/v1/moneyMovement/billPayments/invoices/details/search");
        request.setPayeeId(combinations.getPayeeId());
        request.setSourceAccountId(accountId);
        request.setInvoice(new ArrayList<>());
        return this.apiService.searchInvoice(request);
    }

    /**
     * Final 103 step: only when the merchant inquiry flag is set does it fetch merchant detail and
     * post all four pieces to invoiceDetails. Example: merchant inquiry true, prepaid false and
     * invoice inquiry true resolve to 103, so payee details, invoice search and merchant lookup
     * run in turn and invoiceDetails receives one bundle.
     */
    private void loadPostpaidInvoiceDetails(IDPayBillInvoiceSearchResponse invoiceSearchResponse, IDPayBillEligibilityResponse.PayeeSourceAccountCombinations accountCombinations, AccountData accountData)  {
        if (accountCombinations.isMerchantInquiryFlag()) {
            IDPayBaseFragmentViewModel idPayBaseFragmentViewModel = this;
            this.fetchMerchantDetails(accountCombinations.getMerchantNumber()).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).doOnSubscribe((disposable) -> {
                idPayBaseFragmentViewModel.showMerchantLoading(disposable);
            }).doFinally(() -> {
                idPayBaseFragmentViewModel.hideMerchantLoading();
            }).subscribe(new Consumer<IDPayBillMerchantDetailResponse>() {
                @Override
                public void accept(IDPayBillMerchantDetailResponse merchantDetailResponse) throws Exception {
                    idPayBaseFragmentViewModel.invoiceDetailsOf(idPayBaseFragmentViewModel).post(new PostpaidInvoiceDetails(invoiceSearchResponse, accountCombinations, accountData, merchantDetailResponse));
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable error) throws Exception {
                    if (error instanceof ApplicationException) {
                        idPayBaseFragmentViewModel.merchantErrorOf(idPayBaseFragmentViewModel).post((ApplicationException) error);
                    } else {
                        idPayBaseFragmentViewModel.merchantErrorOf(idPayBaseFragmentViewModel).post(null);
                    }
                }
            });
        }
    }

    public LiveEvent<PostpaidInvoiceDetails> getInvoiceDetails() {
        return invoiceDetails;
    }

    public LiveEvent<MerchantCombinationDetails> getMerchantDetails() {
        return merchantDetails;
    }

    /**
     * Entry point once a payee and source account are chosen: resolves the flow number and starts
     * that chain with a payee details request. Only 101, 102 and 103 start anything, and
     * resolvePayeeFlowType returns only those three.
     */
    public void dispatchPayeeFlow(IDPayBillEligibilityResponse.PayeeSourceAccountCombinations combinations, AccountData data) {
        IDPayBaseFragmentViewModel idPayBaseFragmentViewModel = this;
        int flowId = this.resolvePayeeFlowType(combinations);
        switch (flowId) {
            // Postpaid: payee details, then invoice search, with the result on invoiceSearch.
            case 101:
                fetchPayeeDetails(combinations.getPayeeId(), combinations).subscribeOn(SchedulerProvider.io()).
                        observeOn(SchedulerProvider.mainThread()).
                        doOnSubscribe((disposable) -> {
                            idPayBaseFragmentViewModel.showPostpaidPayeeLoading(disposable);
                        }).
                        doFinally(() -> {
                            idPayBaseFragmentViewModel.hidePostpaidPayeeLoading();
                        }).subscribe((idPayBillsDetailResponse) -> {
                            idPayBaseFragmentViewModel.fetchPostpaidInvoices(combinations, data, idPayBillsDetailResponse);
                        }, (error) -> {
                            idPayBaseFragmentViewModel.handlePostpaidError(error);
                        });
                break;
            // Prepaid: payee details, then merchant lookup, with the result on merchantDetails.
            case 102:
                fetchPayeeDetails(combinations.getPayeeId(), combinations).subscribeOn(SchedulerProvider.io()).
                        observeOn(SchedulerProvider.mainThread()).
                        doOnSubscribe((disposable) -> {
                            idPayBaseFragmentViewModel.showDetailsLoading(disposable);
                        }).
                        doFinally(() -> {
                            idPayBaseFragmentViewModel.hideDetailsLoading();
                        }).subscribe((response) -> {
                            idPayBaseFragmentViewModel.fetchPrepaidMerchantDetails(combinations, response);
                        }, (error) -> {
                            idPayBaseFragmentViewModel.handlePrepaidError(error);
                        });
                break;
            // Payee details, then invoice search, then merchant lookup, with the result on
            // invoiceDetails.
            case 103:
                fetchPayeeDetails(combinations.getPayeeId(), combinations).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).
                        doOnSubscribe((disposable) -> {
                            idPayBaseFragmentViewModel.showPayeeDetailsLoading(disposable);
                        }).
                        doFinally(() -> {
                            idPayBaseFragmentViewModel.hidePayeeDetailsLoading();
                        }).
                        subscribe((response) -> {
                            idPayBaseFragmentViewModel.fetchRumaInvoices(combinations, data, response);
                        }, (error) -> {
                            idPayBaseFragmentViewModel.handleRumaError(error);
                        });
                break;
        }
    }


    /**
     * Puts payeeId into the request path and the filter, and also passes it to getBillsDetail. A
     * null payeeId throws NullPointerException from String.replace before the request object
     * exists.
     */
    public Observable<IDPayBillsDetailResponse> fetchPayeeDetails(String payeeId, IDPayBillEligibilityResponse.PayeeSourceAccountCombinations combinations) {
        PayeeRequest request = new PayeeRequest("payeeDetails", "payeeIdDetails", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees/{payeeId}/details".replace("{payeeId}", payeeId));
        PayeeRequest.PayeeFilter filter = new PayeeRequest.PayeeFilter();
        filter.setPayeeId(payeeId);
        request.setReqParam(filter);
        return this.apiService.getBillsDetail(request, payeeId);
    }


    /**
     * Called from the constructor. onNext unwraps a top-level "content" object when present and
     * otherwise uses the whole JSON, then merges it into content; disposing after the first
     * emission means later emissions are ignored.
     */
    public void loadPaymentContent() {
        try {
            contentManager.fetchJson("payments").subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject jsonObject) {
                    try {
                        JSONObject nestedContent = jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject;
                        content.putAll(toNestedMap(nestedContent));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (contentLoaded != null) {
                        contentLoaded.post(true);
                    }
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    Logger2.error("Error in fetching content");
                    contentLoaded.post(false);
                    dispose();
                }

                @Override
                public void onComplete() {
                    dispose();
                }
            });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds all tab maps on first use. If the profile has no accounts the map stays empty and
     * every call rescans. Because containsKey is checked rather than testing get for null, a key
     * stored with a null value returns null instead of defaultValue.
     */
    public String getTabLabel(String key, String defaultValue) {
        if (tabLabelMap.isEmpty()) {
            loadAccountTabs();
        }
        if (tabLabelMap.containsKey(key)) {
            return tabLabelMap.get(key);
        }
        return defaultValue;
    }

    /**
     * Falls back to an empty string for unknown keys, as do the description and title getters.
     */
    public String getTabIcon(String key) {
        if (tabIconMap.isEmpty()) {
            loadAccountTabs();
        }
        if (tabIconMap.containsKey(key)) {
            return tabIconMap.get(key);
        }
        return "";
    }

    /**
     * Falls back to "1" for unknown keys; the stored value is the tab's category code.
     */
    public String getTabPriority(String key) {
        if (tabPriorityMap.isEmpty()) {
            loadAccountTabs();
        }
        if (tabPriorityMap.containsKey(key)) {
            return tabPriorityMap.get(key);
        }
        return "1";
    }

    public String getTabDescription(String key) {
        if (tabDescriptionMap.isEmpty()) {
            loadAccountTabs();
        }
        if (tabDescriptionMap.containsKey(key)) {
            return tabDescriptionMap.get(key);
        }
        return "";
    }

    public String getTabTitle(String key) {
        if (tabTitleMap.isEmpty()) {
            loadAccountTabs();
        }
        if (tabTitleMap.containsKey(key)) {
            return tabTitleMap.get(key);
        }
        return "";
    }


    /**
     * Requests source accounts for payees with status ACTIVE, starting at nextIndex. The response
     * wrapper is unwrapped before posting; a null wrapper posts null, the same signal a failure
     * gives.
     */
    public void fetchEligibleSourceAccounts(String nextIndex) {
        PayeeListRequest2 request = new PayeeListRequest2("payments", "getEligibleSourceForBillPayment", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/payees/sourceAccounts");
        PayeeListRequest2.PayeeListFilter filters = new PayeeListRequest2.PayeeListFilter();
        filters.setPayeeStatus("ACTIVE");
        filters.setNextStartIndex(nextIndex);
        request.setReqParam(filters);
        IDPayBaseFragmentViewModel idPayBaseFragmentViewModel = this;
        Disposable eligibilityRequest = this.apiService.checkEligibility(request)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe((disposable) -> {
                    idPayBaseFragmentViewModel.showEligibilityLoading(disposable);
                })
                .doFinally(() -> {
                    idPayBaseFragmentViewModel.hideEligibilityLoading();
                }).subscribe(new Consumer<ApiResponseWrapperAlt<IDPayBillEligibilityResponse>>() {
                    @Override
                    public void accept(ApiResponseWrapperAlt<IDPayBillEligibilityResponse> response) throws Exception {
                        if (response != null) {
                            idPayBaseFragmentViewModel.eligibilityLiveDataOf(idPayBaseFragmentViewModel).post(response.getResponseData());
                        } else {
                            idPayBaseFragmentViewModel.eligibilityLiveDataOf(idPayBaseFragmentViewModel).post(null);
                        }
                    }
                }, error -> {
                    idPayBaseFragmentViewModel.handleEligibilityError(error);
                });

        // Hands the subscription to the base class's composite disposable, which then holds it.
        this.getCompositeDisposable().add(eligibilityRequest);

    }

    public LiveEvent<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveEvent<IDPayBillEligibilityResponse> getEligibility() {
        return eligibility;
    }

    /**
     * True for any of ten fixed codes: four named credit types and six numeric codes. Matching is
     * exact and case-sensitive, and a null accountType throws NullPointerException at the first
     * equals.
     */
    @Override
    public boolean isCreditProductType(String accountType) {
        return accountType.equals("LOANS") || accountType.equals("READY_CREDIT") || accountType.equals("CREDIT_CARD") || accountType.equals("CREDIT_CARDS") || accountType.equals("3") || accountType.equals("15") || accountType.equals("17") || accountType.equals("18") || accountType.equals("21") || accountType.equals("4");
    }

    /**
     * Reads the login profile stored under "ProfileData" in the session store; the cast throws
     * ClassCastException if another type is stored there.
     */
    public LoginResponse getProfileData() {
        return (LoginResponse) this.sessionManager.getStore().get("ProfileData");
    }


    /**
     * Same pattern as fetchPayeeDetails: the merchant number goes into the path, the filter and
     * the API call, and a null merchant number throws at replace.
     */
    public Observable<IDPayBillMerchantDetailResponse> fetchMerchantDetails(String merchantNumber) {
        MerchantRequest request = new MerchantRequest("merchantDetails", "merchantDetails", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/merchants/{merchantNumber}".
                replace("{merchantNumber}", merchantNumber));

        MerchantRequest.MerchantNumberFilter filter = new MerchantRequest.MerchantNumberFilter();
        filter.setMerchantNumber(merchantNumber);
        request.setReqParam(filter);
        return this.apiService.getMerchantDetail(request, merchantNumber);
    }

    public LiveEvent<ApplicationException> getMerchantError() {
        return merchantError;
    }

    public LiveEvent<ApplicationException> getPaymentError() {
        return this.paymentError;
    }

    // 101: invoice inquiry (postpaid), 102: prepaid merchant, 103: merchant inquiry
    protected int resolvePayeeFlowType(IDPayBillEligibilityResponse.PayeeSourceAccountCombinations combinations) {
        var merchantInquiryPrepaid = 102;
        var invoiceInquiry = 101;
        var merchantInquiry = 103;
        // Checks run in order and the first match wins. Example: merchant inquiry true, prepaid
        // false and invoice inquiry true gives 103, not 101. Prepaid true gives 102 whatever the
        // other flags say. A null combination, or all three flags false, falls through to 101.
        if (combinations != null) {
            if (combinations.isMerchantInquiryFlag() && !combinations.isMerchantPrepaidFlag()) {
                return merchantInquiry;
            }
            if (!combinations.isMerchantPrepaidFlag() && combinations.isInvoiceInquiryFlag()) {
                return invoiceInquiry;
            }
            if (combinations.isMerchantPrepaidFlag()) {
                return merchantInquiryPrepaid;
            }
        }
        return invoiceInquiry;
    }

    public LiveEvent<PostpaidInvoiceDetails> getInvoiceSearch() {
        return invoiceSearch;
    }
}
