/*
 * Drives the PayID amount entry screen. Pre-processing results from the view model, observed from
 * onActivityCreated, refresh the FX rate and both amounts. Transfer requests from the base class
 * go either to the view model, plain or converted, or through requestTransfer into a
 * PaymentPreConfirmationData, which is passed to PayIDConfirmReviewFragment under the
 * PreConfirmation key. Back navigation notifies the retry listener before popping the stack.
 */
package com.renvetro.mobile.payment.payid.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import navigation2.DashboardView;
import ui.callback.OnRetryListener;

import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentPreConfirmationResponse;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseEnterAmountFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import payid.PayIdEnterAmountViewModel;

import javax.inject.Inject;
import javax.inject.Named;

public class PayIDEnterAmountFragment extends PayBaseEnterAmountFragment<PayIdEnterAmountViewModel> {
    @Inject
    @Named("FRAGMENT")
    protected ViewModelProvider.Factory viewModelFactory;
    private Bundle fragmentArgs;
    /**
     * Holds the last non-null pre-processing result; requestTransfer reads its forex fields only
     * when input refresh is on.
     */
    private PaymentPreConfirmationResponse preConfirmationResponse;
    /**
     * Set by newInstance and kept only in this field, not in the arguments bundle.
     */
    private OnRetryListener listener;
    @Inject
    protected DashboardView navigator17;

    /**
     * A result sets the rate, the receiver amount from the credit details and the sender amount
     * from the debit details, then redraws the conversion view. A null result clears the rate to
     * (null, 0.0, null) and sets the sender amount to 0, while keeping the last stored response.
     */
    private void onPreConfirmationLoaded(PaymentPreConfirmationResponse response) {
        if (response != null) {
            this.preConfirmationResponse = response;
            this.updateFxRate(response.getForexConversionIndicator(), this.preConfirmationResponse.getForeignExchangeRate(), this.preConfirmationResponse.getForexType());
            this.applyReceiverAmount(((PayIdEnterAmountViewModel)this.viewModel).extractPrimaryAmount(this.preConfirmationResponse.getCreditDetails()));
            this.onSenderAmountInput(((PayIdEnterAmountViewModel)this.viewModel).extractSecondaryAmount(this.preConfirmationResponse.getDebitDetails()));
            this.conversionInput.updateDisplay();
        } else {
            this.updateFxRate(null, 0.0D, null);
            this.onSenderAmountInput(0.0D);
        }

    }

    @Override
    protected CommonBaseViewModel getViewModel() {
        // Scoped to this fragment and stored in the base class's viewModel field, which the other
        // methods cast back to PayIdEnterAmountViewModel.
        this.viewModel = ViewModelProviders.of(this, this.viewModelFactory).get(PayIdEnterAmountViewModel.class);
        return this.viewModel;
    }

    @Override
    protected void onBackNavigation() {
        // The listener is optional; the stack is popped either way.
        if (this.listener != null) {
            this.listener.onRetry2();
        }

        this.navigator17.popBackStack();
    }

    /**
     * Parameters map onto the data as follows: totalAmount to amount, transferAmount to total
     * amount, transferAmount2 to fee amount, and purpose to reference.
     */
    @Override
    protected void requestTransfer(AccountData sourceAccount, PayEnterAmountDestinationAccountData destinationAccount, boolean fxEnabled, double totalAmount, double transferAmount, double transferAmount2, String purpose) {
        Bundle bundle = new Bundle();
        this.fragmentArgs = this.getArguments();
        PaymentPreConfirmationData preConfirmationData = new PaymentPreConfirmationData();
        preConfirmationData.setAmount(totalAmount);
        // fxEnabled picks which side's currency the amount is in.
        preConfirmationData.setCurrencyType(fxEnabled ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
        // The forex indicator and rate come from the stored result only when input refresh is on
        // and a result exists; otherwise an empty indicator and a rate of -1.0 are sent.
        preConfirmationData.setForexConversionIndicator(this.isRefreshInput() && this.preConfirmationResponse != null ? this.preConfirmationResponse.getForexConversionIndicator() : "");
        preConfirmationData.setForexRate(this.isRefreshInput() && this.preConfirmationResponse != null ? this.preConfirmationResponse.getForeignExchangeRate() : -1.0D);
        preConfirmationData.setFxEnabled(this.isRefreshInput());
        preConfirmationData.setAccountName(sourceAccount.getAccountName());
        preConfirmationData.setSourceAccountName(sourceAccount.getAccountName());
        preConfirmationData.setAccountDisplayNumber(sourceAccount.getAccountDisplayNumber());
        preConfirmationData.setCurrencyCode(sourceAccount.getCurrencyCode());
        preConfirmationData.setAccountId(sourceAccount.getAccountId());
        // Falls back to the display number when the full number is missing.
        preConfirmationData.setAccountFullNumber(sourceAccount.getAccountFullNumber() != null ? sourceAccount.getAccountFullNumber() : sourceAccount.getAccountDisplayNumber());
        preConfirmationData.setProductType(sourceAccount.getProductType());
        preConfirmationData.setTotalAmount(transferAmount);
        // The account counts as a drawee only when its category is exactly DRAWEE.
        preConfirmationData.setDrawee(TextUtils.equals(sourceAccount.getAccountCategory(), "DRAWEE"));
        preConfirmationData.setDestinationAccountId(destinationAccount.getDestinationAccountId());
        preConfirmationData.setValueText(destinationAccount.getDestinationCurrency());
        if (destinationAccount.getAccountNumber() != null) {
            // Keeps the last four characters: 123456789 gives 6789, while 1234 or 12 is kept
            // whole. A null number leaves the field unset.
            preConfirmationData.setAccountLast4(destinationAccount.getAccountNumber().length() > 4 ? destinationAccount.getAccountNumber().substring(destinationAccount.getAccountNumber().length() - 4) : destinationAccount.getAccountNumber());
        }

        preConfirmationData.setPayeeType(destinationAccount.getPayeeType());
        preConfirmationData.setPayeeNickname(destinationAccount.getPayeeNickname());
        preConfirmationData.setPayeeAccountNumber(destinationAccount.getAccountNumber());
        preConfirmationData.setFeeAmount(transferAmount2);
        preConfirmationData.setCountryCode(destinationAccount.getCountryCode());
        preConfirmationData.setReference(purpose);
        preConfirmationData.setBankName(destinationAccount.getBankName());
        preConfirmationData.setBankAddress(destinationAccount.getBankAddress());
        preConfirmationData.setTransferType(17);
        preConfirmationData.setPayeeCurrency(destinationAccount.getPayeeCurrency());
        preConfirmationData.setPayeeBankCode(destinationAccount.getBankCode());
        preConfirmationData.setPayeeSwiftCode(destinationAccount.getSwiftCode());
        preConfirmationData.setPayeeAddressText(destinationAccount.getPayeeAddress());
        // The key must match what PayIDConfirmReviewFragment.onCreateView reads.
        bundle.putParcelable("PreConfirmation", preConfirmationData);
        this.navigateToConfirmReview(bundle);
    }

    /**
     * Plain and converted transfers differ only in the final flag passed to the view model.
     */
    @Override
    protected void executeTransfer(AccountData sourceAccount, PayEnterAmountDestinationAccountData destinationAccount, double amount) {
        ((PayIdEnterAmountViewModel)this.viewModel).submitTransfer(sourceAccount, destinationAccount, amount, false);
    }

    @Override
    protected void executeConvertedTransfer(AccountData sourceAccount, PayEnterAmountDestinationAccountData destinationAccount, double amount) {
        ((PayIdEnterAmountViewModel)this.viewModel).submitTransfer(sourceAccount, destinationAccount, amount, true);
    }

    /**
     * Arguments and listener are attached before the fragment is returned; the listener is lost if
     * the system recreates the fragment from its arguments.
     */
    public static Fragment newInstance(Bundle bundle, OnRetryListener listener) {
        PayIDEnterAmountFragment fragment = new PayIDEnterAmountFragment();
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * The fragment is the lifecycle owner, so updates arrive only while it is started.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((PayIdEnterAmountViewModel)this.viewModel).getPreConfirmationResult().observe(this, (response) -> {
            this.onPreConfirmationLoaded(response);
        });
    }

    protected void navigateToConfirmReview(Bundle bundle) {
        this.navigator17.pushFragment(bundle, PayIDConfirmReviewFragment.newInstance(), PayIDConfirmReviewFragment.class, "paynow");
    }

    public void setListener(OnRetryListener l) {
        this.listener = l;
    }


}
