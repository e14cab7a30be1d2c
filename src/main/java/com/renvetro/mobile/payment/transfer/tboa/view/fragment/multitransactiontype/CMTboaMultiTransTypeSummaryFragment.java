/*
 * Shows the multi-transaction-type summary by overriding the base summary's visibility hooks and
 * row texts, and fills five rows from TboaPreConfirmationViewModel LiveData. onCreateView reads a
 * trading-rate format argument and subscribes the rows. onRefreshViewsBound and configureFeeLayout
 * push the pre-confirmation data into the view model. Each update method shows its row with a
 * title from labels, or the default label, when the view model's matching check passes, and hides
 * it otherwise. Method names differ from the holders they fill; for example, updateAmountRow fills
 * the nature-of-FX holder.
 */
package com.renvetro.mobile.payment.transfer.tboa.view.fragment.multitransactiontype;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.payment.transfer.tboa.view.fragment.CMTboaSummaryFragment;

import javax.inject.Inject;
import javax.inject.Named;

import constants.PaymentConstants;
import taldavan.TboaPreConfirmationViewModel;

public class CMTboaMultiTransTypeSummaryFragment extends CMTboaSummaryFragment {

    private String tradingRateFormat;

    private int getRowVisibility() {
        // Each call goes through getViewModel, which creates the view model on first use and
        // returns that same instance afterwards.
        return getViewModel() != null && getViewModel().shouldShowFxRows() ? View.VISIBLE : View.GONE;
    }

    public static CMTboaMultiTransTypeSummaryFragment newInstance() {

        return new CMTboaMultiTransTypeSummaryFragment();
    }

    /**
     * The observed text only decides visibility; the description comes from getPaymentRefreshText,
     * which is the credit description.
     */
    private void updateRateRow(String text) {
        if (summaryViewModel.canShowRecipient(text)) {
            findCreditAmountHolder().setVisibility(View.VISIBLE);
            findCreditAmountHolder().setBottomDividerVisibility(true);
            findCreditAmountHolder().setTitleText(labels != null ? labels.getCreditTitle() : PaymentConstants.DefaultStrings.DEFAULT_LABEL);
            findCreditAmountHolder().setDesc1Text(getPaymentRefreshText());
        } else {
            findCreditAmountHolder().setVisibility(View.GONE);
        }
    }

    /**
     * Fills the customer-name holder; an empty value is shown as a single space.
     */
    private void updateFeeRow(String text) {
        if (summaryViewModel.canShowPurpose(text)) {
            customerNameHolder.setVisibility(View.VISIBLE);
            customerNameHolder.setTitleText(labels != null ? labels.getCustomerNameTitle() : PaymentConstants.DefaultStrings.DEFAULT_LABEL);
            customerNameHolder.setDesc1Text(TextUtils.isEmpty(text) ? " " : text);

        } else {
            customerNameHolder.setVisibility(View.GONE);
        }
    }

    /**
     * As with the credit row, the value only gates visibility, and the text comes from
     * getDebitAmountFieldText.
     */
    private void updateTotalRow(String totalValue) {
        if (summaryViewModel.canShowAccount(totalValue)) {
            findDebitAmountHolder().setVisibility(View.VISIBLE);
            findDebitAmountHolder().setBottomDividerVisibility(true);
            findDebitAmountHolder().setTitleText(labels != null ? labels.getDebitTitle() : PaymentConstants.DefaultStrings.DEFAULT_LABEL);
            findDebitAmountHolder().setDesc1Text(getDebitAmountFieldText());
        } else {
            findDebitAmountHolder().setVisibility(View.GONE);
        }
    }

    private void updateAmountRow(String amountValue) {
        if (summaryViewModel.canShowReference(amountValue)) {
            natureOfFxHolder.setVisibility(View.VISIBLE);
            natureOfFxHolder.setTitleText(labels != null ? labels.getNatureOfFxLabel() : PaymentConstants.DefaultStrings.DEFAULT_LABEL);
            natureOfFxHolder.setDesc1Text(TextUtils.isEmpty(amountValue) ? " " : amountValue);
        } else {
            natureOfFxHolder.setVisibility(View.GONE);
        }
    }

    private void updateDateRow(String dateValue) {
        // Fills the reg-ID holder when canShowNarrative accepts the value.
        if (summaryViewModel.canShowNarrative(dateValue)) {
            regIdHolder.setVisibility(View.VISIBLE);
            regIdHolder.setTitleText(labels != null ? labels.getRegIdTitle() : PaymentConstants.DefaultStrings.DEFAULT_LABEL);
            regIdHolder.setDesc1Text(TextUtils.isEmpty(dateValue) ? " " : dateValue);
        } else {
            regIdHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Mapping: recipient info goes to nature of FX, bank name to customer name, purpose text to
     * reg ID, amount text to debit, and reference number to credit.
     */
    private void initObserver() {
        if (summaryViewModel != null) {
            summaryViewModel.getRecipientInfo()
                    .observe(this, this::updateAmountRow);
            summaryViewModel.getBankName()
                    .observe(this, this::updateFeeRow);
            summaryViewModel.getPurposeText()
                    .observe(this, this::updateDateRow);
            summaryViewModel.getAmountText()
                    .observe(this, this::updateTotalRow);
            summaryViewModel.getReferenceNumber()
                    .observe(this, this::updateRateRow);

        }
    }


    @Override
    protected int getDefaultVisible() {
        // Requires summaryViewModel to be set, which getViewModel guarantees once it has been
        // called.
        return summaryViewModel.shouldHideDefault() ? View.GONE : super.getDefaultVisible();
    }

    @Inject
    @Named("FRAGMENTMULTI")
    ViewModelProvider.Factory viewModelFactory;
    private TboaPreConfirmationViewModel summaryViewModel;

    @Override
    protected TboaPreConfirmationViewModel getViewModel() {
        // Created once and reused; the base viewModel field is reassigned to the same instance on
        // every call.
        if (summaryViewModel == null) {
            summaryViewModel = viewModelFactory.create(TboaPreConfirmationViewModel.class);
        }
        viewModel = summaryViewModel;
        return summaryViewModel;
    }

    @Override
    protected String getPaymentRefreshText() {
        // Falls back to a single space when confirmation or pre-confirmation data is missing;
        // getDebitAmountFieldText follows the same rule.
        return confirmationData != null && confirmationData.getPreConfirmation() != null ? confirmationData.getPreConfirmation().getCreditDescription() : " ";
    }

    @Override
    protected String getDebitAmountFieldText() {
        return confirmationData != null && confirmationData.getPreConfirmation() != null ? confirmationData.getPreConfirmation().getDebitDescription() : " ";
    }

    @Override
    protected void configureFeeLayout() {
        // Sets the amount text and reference number, whose observers drive the debit and credit
        // rows.
        if (summaryViewModel != null) {
            summaryViewModel.setAmountText(confirmationData.getPreConfirmation());
            summaryViewModel.setReferenceNumber(confirmationData.getPreConfirmation());
        }
    }

    @Override
    protected int getVisibleFlag() {
        // A domestic-payment-allowed result forces GONE; otherwise the base decision applies.
        return summaryViewModel.isDomesticPaymentAllowed() ? View.GONE : super.getVisibleFlag();
    }

    @Override
    protected int getAlwaysHiddenVisibility() {
        return View.GONE;
    }

    @Override
    protected int getFxRowVisibility() {
        // The FX and recipient-name hooks share one rule, so both are shown or hidden together.
        return getRowVisibility();
    }

    @Override
    protected int getRecipientNameVisibility() {
        return getRowVisibility();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (getArguments() != null) {
            // Stays null when the argument is missing and is later published as the info message.
            tradingRateFormat = getArguments().getString("TRADING_RATE_STRING_FORMAT");
        }
        initObserver();
        return view;
    }

    @Override
    protected void onRefreshViewsBound() {
        // Sets the remaining values, which drive the customer-name, nature-of-FX and reg-ID rows;
        // confirmationData must be non-null here.
        if (summaryViewModel != null) {
            summaryViewModel.publishInfoMessage(tradingRateFormat);
            summaryViewModel.setBankName(confirmationData.getPreConfirmation());
            summaryViewModel.setRecipientInfo(confirmationData.getPreConfirmation());
            summaryViewModel.setPurposeText(confirmationData.getPreConfirmation());
        }
    }

}
