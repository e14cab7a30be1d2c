/*
 * Loads transfer reason codes and publishes them in a LiveEvent. loadTransferReasons sends a fixed
 * request through the repository and toggles the inherited loading state around the call. It then
 * delivers either the response or, on failure, null to transferReasons.
 */
package taldavan;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payments.tboa.TboaContactsViewModel;

import ixtenex.IxteNexManager;
import rules.RulesManager;
import common.LiveEvent;
import common.SchedulerProvider;

import com.renvetro.mobile.payment.transfer.tboa.data.request.BasicRequest;
import com.renvetro.mobile.payment.transfer.tboa.data.request.TransactionTypeResponse;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;

import payment.tboa.api.TboaTransferApi;

/**
*** View Model of Tboa Transfer Reason.
**/

public class TboaTransferReasonViewModel extends TboaContactsViewModel {

    /**
     * Kept as this class's own reference even though the same repository is also passed to the
     * superclass.
     */
    private TboaTransferApi repository;

    private LiveEvent<TransactionTypeResponse> transferReasons = new LiveEvent<>();

    public TboaTransferReasonViewModel(StorageSession storageSession,
                                ContentApi multiContentApi,
                                TboaTransferApi repository,
                                IxteNexManager eventDispatcher,
                                RulesManager cxLBrokerClient,
                                Gson gson) {
        super(storageSession, multiContentApi, repository, eventDispatcher, cxLBrokerClient, gson);
        this.repository = repository;
    }

    private void showLoading13(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoading13() throws Throwable {
        setIsLoading(false);
    }

    public void loadTransferReasons() {
        final TboaTransferReasonViewModel viewModel = this;
        final BasicRequest request = new BasicRequest("payments", "gmob_pnt_transferReasonCodes",
                "/GMP/REST/globalMobile/pnt/nor/getTransferReasonCodes.jws");
        // Loading turns on when the subscription starts and off in doFinally, which runs after
        // success, error or disposal. Both hooks sit above subscribeOn, so they run on the
        // subscribeOn scheduler rather than the observeOn one.
        final Disposable subscription = repository.getTransactionType(request)
                .doOnSubscribe( disposable -> viewModel.showLoading13(disposable))
                .doFinally( () -> viewModel.hideLoading13())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe((viewObject) -> viewModel.onReasonsLoaded(viewObject),
                        (viewErr) -> viewModel.onReasonsError(viewErr));
        // Adding the subscription to the composite lets the base class dispose it, and disposal
        // also triggers doFinally.
        getCompositeDisposable().add(subscription);
    }

    private void onReasonsLoaded(TransactionTypeResponse transactions) throws Throwable {
        // Both branches store the argument itself, so a null response is published as null.
        if(transactions != null){
            this.transferReasons.setValue(transactions);
        } else {
            this.transferReasons.setValue(null);
        }
    }

    private void onReasonsError(Throwable throwable) throws Throwable {
        // An error is published as null, so observers see a failure the same way as a null
        // response.
        transferReasons.setValue(null);
    }

    public LiveEvent<TransactionTypeResponse> getTransferReasons() {
        return transferReasons;
    }
}
