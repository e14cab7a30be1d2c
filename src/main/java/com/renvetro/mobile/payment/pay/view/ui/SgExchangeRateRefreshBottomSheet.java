/*
 * Adapts the exchange rate sheet to a generated view binding. inflateLayout inflates the binding,
 * and bindViews, bindData and the button wiring are replaced to use its views. The superclass
 * constructor calls these overrides, so binding is set during super; it must keep no field
 * initializer, or it would be reset after super returns. After binding the data, it may add an
 * accessibility description to the refresh rate text.
 */
package com.renvetro.mobile.payment.pay.view.ui;

import app.payment.qr.PaymentUtils;

import accessibility.AccessibilityManager2;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.renvetro.mobile.payment.databinding.SgLayoutExchangeRateRefreshSheetBinding;
import com.renvetro.mobile.payment.pay.data.model.PaymentDetails;

public class SgExchangeRateRefreshBottomSheet extends ExchangeRateRefreshBottomSheet {

    private SgLayoutExchangeRateRefreshSheetBinding binding;

    public SgExchangeRateRefreshBottomSheet(@NonNull Context context, @NonNull PaymentDetails model, @NonNull AccessibilityManager2 accessibilityPolicy) {
        super(context, model, accessibilityPolicy);
    }

    /**
     * Only the primary and secondary buttons get listeners here; they report onCancel and
     * onConfirm.
     */
    private void setupClickListeners2() {
        primaryButton.setOnClickListener(this::onPrimaryClick2);
        secondaryButton.setOnClickListener(this::onSecondaryClick2);
    }

    private void onPrimaryClick2(View view){
        if(listener != null){
            listener.onCancel();
        }
    }

    private void onSecondaryClick2(View view) {
        if(listener !=null) {
            listener.onConfirm();
        }
    }


    /**
     * Returns early when there is no enabled policy or no model. Otherwise it attaches a content
     * description that PaymentUtils builds from the model's note and the current rate text, so it
     * must run after bindData has set that text.
     */
    private void setAccessibilityDescription(@NonNull PaymentDetails model) {
        if (accessibilityPolicy == null || !accessibilityPolicy.isEnabled() || model == null)
            return;
        com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager.addAccessInfoContentDesc(
                binding.exchangeRefreshRate,
                PaymentUtils.formatCurrencyPairTemplate(model.getNote(), binding.exchangeRefreshRate.getText().toString())
        );
    }

    @Override
    protected View inflateLayout() {
        binding =
                SgLayoutExchangeRateRefreshSheetBinding.inflate(getLayoutInflater(), null, false);
        return binding.getRoot();
    }

    @Override
    protected void bindViews(@NonNull View view) {
        // Fills only the four protected view fields from the binding; the base bindViews is not
        // called.
        titleView = binding.tvTitle;
        descriptionView = binding.tvDescription;
        primaryButton = binding.btnPrimary;
        secondaryButton = binding.btnSecondary;

        setupClickListeners2();
        refreshContent();
        setAccessibilityDescription(model);
    }

    @Override
    protected void bindData() {
        titleView.setText(model.getAccountId());
        descriptionView.setText(model.getPayeeName());
        primaryButton.setButtonText(model.getBranchCode());
        secondaryButton.setButtonText(model.getScheduleDate());

        binding.tvRecipientReceives.setText(model.getReferenceNumber());
        binding.tvNewRate.setText(model.getPaymentMethod());
        binding.previousAmount.setText(model.getMemo());
        // Each block runs only when its account is present. The flag image uses the source account
        // type as a drawable id, and the destination name and bank name fill the recipient amount
        // and refresh rate texts.
        if (model.getSourceAccount() != null) {
            PaymentDetails.AccountDetails2 sourceAccount = model.getSourceAccount();
            binding.recipientCountryFlag.setImageResource(sourceAccount.getAccountType());
        }

        if (model.getDestinationAccount() != null) {
            PaymentDetails.AccountDetails2 destinationAccount = model.getDestinationAccount();

            binding.recipientAmount.setText(destinationAccount.getAccountName());
            binding.exchangeRefreshRate.setText(destinationAccount.getBankName());
        }
    }


}
