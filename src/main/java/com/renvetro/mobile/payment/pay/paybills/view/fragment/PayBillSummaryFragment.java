/*
 * Shows the bill payment result screen from the confirmation data passed by the review screen.
 * getViewModel creates the content view model and stores it, and getPaymentViewModel and
 * isCurrentAccount read it. Labels come from the ad hoc or saved payee data in confirmationData.
 */
package com.renvetro.mobile.payment.pay.paybills.view.fragment;

import app.billpay2.BillPayContentViewModel;

import app.payment.viewmodel.PaymentConfirmViewModel;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseSummaryFragment;

import navigation2.DashboardView;

import javax.inject.Inject;
import javax.inject.Named;

public class PayBillSummaryFragment extends PayBaseSummaryFragment<BillPayContentViewModel> {

    protected BillPayContentViewModel viewModel;

    @Inject
    @Named("FRAGMENT")
    protected ViewModelProvider.Factory viewModelFactory;

    @Inject
    protected DashboardView dashboardView;

    public static Fragment newInstance() {
        PayBillSummaryFragment fragment = new PayBillSummaryFragment();
        return fragment;
    }

    @Override
    protected int getFeeVisibilityDefault() {
        // The fee section is shown only when the destination account text is non-empty.
        return TextUtils.isEmpty(confirmationData.getToAccount()) ? View.GONE : View.VISIBLE;
    }

    @Override
    protected int getDetailsVisibility() {
        // Details are shown only for a confirmed ad hoc payment. For example, a confirmed payment
        // to a saved payee hides them.
        return confirmationData.getPreConfirmation().isAdhoc() && confirmationData.isConfirmed() ? View.VISIBLE
                : View.GONE;
    }

    @Override
    protected PaymentConfirmViewModel getPaymentViewModel() {
        return viewModel;
    }

    @Override
    protected String getStatusDescription() {
        // With labels, the title is built from the summary title, amount, account label and payee
        // nickname. The name is used when the nickname is null, and an empty string when there is
        // no pre-confirmation data.
        if (labels != null) {
            String toAccount = "";
            if (confirmationData.getPreConfirmation() != null) {
                if (confirmationData.getPreConfirmation().getPayeeNickname() != null) {
                    toAccount = confirmationData.getPreConfirmation().getPayeeNickname();
                } else {
                    toAccount = confirmationData.getPreConfirmation().getPayeeName();
                }
            }
            return String.format(getString(R.string.summary_screen_title), labels.getSummaryTitle(),
                    getAmountWithCurrency(), labels.getAccountLabel(), toAccount);
        }
        return super.getStatusDescription();
    }

    @Override
    protected boolean isCurrentAccount() {
        return viewModel.isOverrideAllowed(confirmationData.getPreConfirmation().getSourceAccountKey(),
                confirmationData.getPreConfirmation().getSourceAccountCurrency());
    }

    @Override
    protected String getTransactionNote() {
        return confirmationData.getToAccount();
    }

    @Override
    protected String getRecipientName() {
        // Shows the ad hoc reference for an ad hoc payment with details, and the payee account
        // number otherwise.
        return confirmationData.getPreConfirmation().isAdhoc()
                && confirmationData.getPreConfirmation().getAdhocDetails() != null
                        ? confirmationData.getPreConfirmation().getAdhocDetails().getAdHocReference()
                        : confirmationData.getPreConfirmation().getPayeeAccountNumber();
    }

    @Override
    protected void navigateBack() {

        // Navigation is disabled before the bill payment deep link is opened.
        dashboardView.disableNavigation();
        dashboardView.openDeepLink("payBillCardLoans");
    }

    @Override
    protected BillPayContentViewModel getViewModel() {
        // Keeps the created instance so that getPaymentViewModel and isCurrentAccount use the same
        // view model.
        viewModel = viewModelFactory.create(BillPayContentViewModel.class);
        return viewModel;
    }

}
