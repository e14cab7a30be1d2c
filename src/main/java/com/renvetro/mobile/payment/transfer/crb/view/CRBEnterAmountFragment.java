package com.renvetro.mobile.payment.transfer.crb.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseEnterAmountFragment;
import com.renvetro.mobile.payment.transfer.crb.data.request.CRBFxResponse;
import com.renvetro.mobile.payment.transfer.crb.data.request.CrbFxDetailsBase;

import javax.inject.Inject;
import javax.inject.Named;

import crb.viewmodel.CrbAmountViewModel;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import accessibility.AccessibilityManager2;
import ui.callback.OnRetryListener;

/**
 * Amount entry of a cross-border transfer. Amounts are quoted through the indicative rate; the
 * entered transfer is turned into pre-confirmation data and goes on to the transfer mode screen.
 */
public class CRBEnterAmountFragment extends PayBaseEnterAmountFragment<CrbAmountViewModel> {

    @Inject
    protected AccessibilityManager2 featureToggle;

    @Inject
    IKeyValueStore keyValueStore;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /** Shared by every instance, as the sibling amount screens keep theirs. */
    protected static OnRetryListener backListener;

    /** The FX quote this screen was opened with (subclasses read it from their arguments). */
    protected CRBFxResponse fxResponse;

    private CrbAmountViewModel amountViewModel;

    public static Fragment newInstance(Bundle args) {
        CRBEnterAmountFragment fragment = new CRBEnterAmountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static Fragment newInstance(Bundle args, OnRetryListener listener) {
        backListener = listener;
        return newInstance(args);
    }

    @Override
    protected CrbAmountViewModel getViewModel() {
        return amountViewModel = viewModelFactory.create(CrbAmountViewModel.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        amountViewModel.getPreConfirmationLiveData().observe(this, data -> openTransferMode(data));
    }

    private void openTransferMode(PaymentPreConfirmationData data) {
        if (data != null) {
            Bundle bundle = getArguments() != null ? new Bundle(getArguments()) : new Bundle();
            bundle.putParcelable("PreConfirmation", data);
            navigator.pushFragment(bundle, TransferModeFragment.newInstance(), TransferModeFragment.class, "payTransfer");
        }
    }

    /** Hook: the FX quote's loading state changed; subclasses forward it. */
    protected void onFxLoading(boolean loading) {
    }

    /** Hook: a new FX quote was applied; subclasses may forward the transfer. */
    protected void onFxUpdated() {
    }

    /** Hook for subclasses that show their own resume-time content; nothing here calls it yet. */
    protected void onResumeFlow() {
    }

    /** Hook: subclasses lay out their own FX rate row. */
    protected void setFxRateLayout() {
    }

    @Override
    protected void onBackNavigation() {
        if (backListener != null) {
            backListener.onRetry2();
        }
        navigator.popBackStack();
    }

    @Override
    protected void requestTransfer(AccountData account, PayEnterAmountDestinationAccountData destinationAccount, boolean isSenderInput,
                                   double effectiveAmount, double senderAmount, double receiverAmount, String transferType) {
        CRBFxResponse quote = amountViewModel.fxResponseLiveData.getValue();
        CrbFxDetailsBase details = quote == null ? null
                : quote.getCrossBorderPreprocessResponse() != null ? quote.getCrossBorderPreprocessResponse()
                : quote.getCitiGlobalPreprocessResponse();
        amountViewModel.publishPreConfirmation(account, destinationAccount, !isSenderInput, senderAmount,
                effectiveAmount - senderAmount, receiverAmount, transferType, isRefreshInput(), details);
    }

    @Override
    protected void executeTransfer(AccountData account, PayEnterAmountDestinationAccountData destinationAccount, double amount) {
        amountViewModel.fetchBulkIndicativeRates(destinationAccount.getCurrencyCode(), false, true, amount, account.getCurrencyCode());
    }

    @Override
    protected void executeConvertedTransfer(AccountData account, PayEnterAmountDestinationAccountData destinationAccount, double amount) {
        amountViewModel.fetchBulkIndicativeRates(destinationAccount.getCurrencyCode(), false, false, amount, account.getCurrencyCode());
    }
}
