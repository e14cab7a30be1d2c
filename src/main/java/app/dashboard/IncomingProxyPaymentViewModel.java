/*
 * Searches transactions of the incoming proxy payment type for an amount and a query, raising the
 * loading flag for the length of the call. A successful reply is published through the inherited
 * searchTransactions field and an ApplicationException through searchError, both on the ui
 * scheduler.
 */
package app.dashboard;

import paybills.api.BillPaymentService;
import app.bridge.StorageSession;
import app.content.ContentApi;
import events.EventBus;
import common.SchedulerProvider;
import ixtenex.IxteNexManager;
import app.logging2.Logger2;
import app.network.api.CitiMobileApi;
import payment.tboa.api.TboaTransferApi;
import rules.RulesManager;
import app.mfa.MfaService;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionSearchResponse;
import com.ralvirio.mobile.domain_common.weltetec.base.HrtManager;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.Observable;

public class IncomingProxyPaymentViewModel extends DashboardViewModel4 {
    /**
     * The same API instance passed to the super constructor, kept here for the search call.
     */
    private CitiMobileApi transactionApi;

    public IncomingProxyPaymentViewModel(StorageSession storage, ContentApi contentApi, CitiMobileApi citiMobileApi,
                                         BillPaymentService accountsRepository,
                                         TboaTransferApi paymentsRepository,
                                         IxteNexManager ixteNexManager,
                                         EventBus eventBus,
                                         RulesManager rulesManager,
                                         Gson gson,
                                         IKeyValueStore keyValueStore,
                                         MfaService settingsProvider,
                                         SecureStorageManager secureStorageManager,
                                         HrtManager hrtManager) {
        super(storage, contentApi, citiMobileApi, accountsRepository, paymentsRepository, ixteNexManager, eventBus,
                rulesManager, gson, keyValueStore, settingsProvider, secureStorageManager, hrtManager);
        this.transactionApi = citiMobileApi;
    }

    private void onSearchSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onSearchFinished() throws Throwable {
        setIsLoading(false);
    }

    private void handleSearchResponse(ApiResponseWrapperAlt<CMTransactionSearchResponse> response) throws Throwable {
        // A reply whose success flag is false publishes nothing, so observers see neither a result
        // nor an error.
        if (response.getResponse().getSuccess()) {
            Logger2.debug(response.getResponse().getSuccess().toString(), "");
            CMTransactionSearchResponse searchResponse = response.getResponseData();
            // Copies the transaction history into the transaction field before publishing, so the
            // published response carries the history there as well.
            searchResponse.setTransaction(searchResponse.getTransactionHistory());
            searchTransactions.setValue(searchResponse);
        }
    }

    private void handleSearchError(Throwable throwable) throws Throwable {
        Logger2.error(throwable.getMessage());
        // Only an ApplicationException is published; any other throwable is just logged.
        if (throwable instanceof ApplicationException) {
            ApplicationException applicationException = (ApplicationException) throwable;
            searchError.setValue(applicationException);
        }
    }

    public void searchTransactions(double amount, String query) {
        // The type string limits the search to incoming proxy payments. Loading is set on
        // subscribe and cleared whether the call succeeds or fails. The subscription goes into the
        // inherited composite disposable.
        Disposable disposable = transactionApi.searchTransactions(amount, query, "INCOMING_PROXYPAYMENT_ADHOC")
                .doOnSubscribe(this::onSearchSubscribe)
                .doOnTerminate(this::onSearchFinished)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(this::handleSearchResponse, this::handleSearchError);
        getCompositeDisposable().add(disposable);
    }
}
