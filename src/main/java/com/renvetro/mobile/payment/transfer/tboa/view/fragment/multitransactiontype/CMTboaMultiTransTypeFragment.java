/*
 * Starts the multi-transaction-type transfer. Before opening the enter-amount screen, it loads
 * transfer reasons through TboaTransferReasonViewModel and puts the response into the arguments
 * under "fxData". The first request loads, and later ones reuse the cached response. The observer
 * set up in onCreate either navigates or shows a load error.
 */
package com.renvetro.mobile.payment.transfer.tboa.view.fragment.multitransactiontype;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.payment.transfer.tboa.data.request.TransactionTypeResponse;
import com.renvetro.mobile.payment.transfer.tboa.view.fragment.CMTboaFragment;

import javax.inject.Inject;
import javax.inject.Named;

import app.payment.di2.VisibilityListener;
import taldavan.TboaTransferReasonViewModel;

public class CMTboaMultiTransTypeFragment extends CMTboaFragment {

    private TboaTransferReasonViewModel transferReasonViewModel;

    @Inject
    @Named("FRAGMENTMULTI")
    ViewModelProvider.Factory viewModelFactory;

    private TransactionTypeResponse transactionTypeResponse;
    private CitiFullScreenLoaderDialog loaderDialog;

    /**
     * If the view model is still null here, no observer is registered and loaded reasons never
     * reach this screen.
     */
    private void initObserver() {
        if (transferReasonViewModel != null) {
            transferReasonViewModel.getTransferReasons()
                    .observe(this, this::onTransactionTypeLoaded);
        }
    }

    private void onTransactionTypeLoaded(TransactionTypeResponse response) {
        // A null response shows the load error and leaves the cached response unchanged, so the
        // next request loads again.
        if (response != null) {
            transactionTypeResponse = response;
            passFxDataAndNavigate();
        } else {
            showLoadError();
        }
    }

    private void setLoading(boolean isLoading) {
        if (isLoading) {
            loaderDialog.showLoading();
        } else {
            loaderDialog.hideLoading();
        }
    }

    private void openEnterAmount() {
        // This fragment is handed on as the retry listener of the enter-amount screen.
        navigator.pushFragment(
                arguments,
                CMTboaMultiTransTypeEnterAmountFragment.newInstanceWithListener(this),
                CMTboaMultiTransTypeEnterAmountFragment.class,
                "payTransfer"
        );
    }

    public static CMTboaMultiTransTypeFragment newInstance(Bundle bundle) {

        CMTboaMultiTransTypeFragment fragment = new CMTboaMultiTransTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void passFxDataAndNavigate() {
        // Writes into the inherited arguments bundle that openEnterAmount then pushes.
        arguments.putParcelable("fxData", transactionTypeResponse);
        openEnterAmount();
    }

    @Override
    protected void navigateToEnterAmount() {
        // Without a view model the screen opens immediately without "fxData". With one, the
        // reasons load once and the cached response is reused afterwards.
        if (transferReasonViewModel != null) {

            if (transactionTypeResponse == null) {
                transferReasonViewModel.loadTransferReasons();
            } else {
                passFxDataAndNavigate();
            }
        } else {
            openEnterAmount();
        }
    }

    // The given callback is replaced by one that drives the full-screen loader
    @Override
    public void setCallback(VisibilityListener callback) {
        super.setCallback(sc -> {
            setLoading(sc);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader is created before initObserver so setLoading has a dialog when loading states
        // arrive.
        loaderDialog = new CitiFullScreenLoaderDialog(
                getContext()
        );
        initObserver();
    }

    @Override
    protected TboaTransferReasonViewModel getViewModel() {
        transferReasonViewModel =
                viewModelFactory.create(TboaTransferReasonViewModel.class);
        viewModel = transferReasonViewModel;
        return transferReasonViewModel;
    }

}
