/*
 * Shows the PayID transfer result built by PayIDConfirmReviewFragment, whose summary data sits in
 * the base class's confirmationData field. The overrides set the visibility of the details block
 * and compose the status line and recipient from the pre-confirmation data. Back navigation goes
 * to the paynow deep link.
 */
package com.renvetro.mobile.payment.payid.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.payment.viewmodel.PaymentConfirmViewModel;
import navigation2.DashboardView;

import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseSummaryFragment;

import payid.PayIdTransferCompleteViewModel;

import javax.inject.Inject;
import javax.inject.Named;

public class PayIDSummaryFragment extends PayBaseSummaryFragment<PayIdTransferCompleteViewModel> {
    private PayIdTransferCompleteViewModel viewModel;
    @Inject
    @Named("FRAGMENT")
    protected ViewModelProvider.Factory viewModelFactory;
    @Inject
    protected DashboardView navigator18;

    public static Fragment newInstance() {
        Bundle args = new Bundle();
        Fragment fragment = new PayIDSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected PaymentConfirmViewModel getViewModel() {
        // Builds a fresh instance through the factory on every call instead of fetching one from a
        // ViewModelStore; getPaymentViewModel returns the last one built.
        this.viewModel = this.viewModelFactory.create(PayIdTransferCompleteViewModel.class);
        return this.viewModel;
    }

    @Override
    protected PaymentConfirmViewModel getPaymentViewModel() {
        return this.viewModel;
    }

    @Override
    protected int getHiddenVisibilityI() {
        // 0 is View.VISIBLE.
        return 0;
    }

    @Override
    protected void navigateBack() {
        this.navigator18.disableNavigation();
        this.navigator18.openDeepLink("paynow");
    }

    @Override
    protected int getDetailsVisibility() {
        PayBaseSummaryValueData data = this.confirmationData;
        // Details show (VISIBLE) only for confirmed data; missing or unconfirmed data hides them
        // with GONE.
        return data != null && data.isConfirmed() ? 0 : 8;
    }

    @Override
    protected String getStatusDescription() {
        // Uses the title text, else the fallback title, else an empty string; it assumes
        // confirmationData and its pre-confirmation are present.
        String title = !TextUtils.isEmpty(this.confirmationData.getPreConfirmation().getTitleText()) ? this.confirmationData.getPreConfirmation().getTitleText() : (!TextUtils.isEmpty(this.confirmationData.getPreConfirmation().getFallbackTitle()) ? this.confirmationData.getPreConfirmation().getFallbackTitle() : "");
        return String.format(this.getString(R.string.summary_screen_title), this.labels.getSummaryPrefix(), this.getAmountWithCurrency(), this.labels.getSummarySuffix(), title);
    }

    @Override
    protected String getRecipientName() {
        PayBaseSummaryValueData data = this.confirmationData;
        // Uses the purpose text as the recipient, or an empty string when either level is missing.
        return data != null && data.getPreConfirmation() != null ? this.confirmationData.getPreConfirmation().getPurposeText() : "";
    }
}
