/*
 * Shows a bottom sheet filled from a TransactionDetails. The constructor inflates a layout, binds
 * its views, sets them as content and schedules the peek height. bindViews wires the two buttons,
 * binds the data and then sets up accessibility. The two currency rows show a flag image and text
 * taken from the model's description and remarks. The primary button reports onCancel and the
 * secondary onConfirm to a listener that is read at click time.
 */
package com.renvetro.mobile.payment.pay.view.ui;

import app.payment.qr.PaymentUtils;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.payment.AppResources;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import accessibility.AccessibilityManager2;

import listeners.PaymentDialogListener;

import com.renvetro.mobile.payment.pay.data.model.TransactionDetails;

/**
 * Bottom sheet showing a currency/country mismatch with a primary and a secondary action.
 */
public class MismatchCurrencyCountrySheet extends BottomSheetDialog {

    protected TransactionDetails model;
    protected AccessibilityManager2 accessibilityPolicy;
    private TextView toCurrencyTextView;
    private TextView selectedCurrencyTextView;
    private ImageView toCurrencyImageView;
    private ImageView selectedCurrencyImageView;

    protected PaymentDialogListener listener;
    private TextView titleView;
    private TextView descriptionView;
    private TextView subDescriptionView;
    private CitiButton primaryButton;
    private CitiButton secondaryButton;

    /**
     * @param model               details of {@link TransactionDetails} to display
     */
    public MismatchCurrencyCountrySheet(@NonNull Context context,@NonNull TransactionDetails model,
                                        @NonNull AccessibilityManager2 accessibilityPolicy) {
        super(context, AppResources.style.citiRoundedCornerBottomSheetTheme);
        this.model = model;
        // Both values are stored before inflateLayout and bindViews, which run during construction
        // and may read them.
        this.accessibilityPolicy = accessibilityPolicy;
        View view = inflateLayout();
        bindViews(view);
        setContentView(view);
        setupPeekHeight(view);


    }

    private void setupClickListeners() {
        primaryButton.setOnClickListener(this::onPrimaryClick);
        secondaryButton.setOnClickListener(this::onSecondaryClick);
    }


    private void setupPeekHeight(View view) {
        // Deferred through the thread's Handler, so construction must happen on a Looper thread;
        // the peek height is read only after the constructor returns.
        new Handler().post(() -> applyPeekHeight(view));
    }

    private void onPrimaryClick(View view){
        if(listener != null){
            listener.onCancel();
        }
    }

    private void onSecondaryClick(View view) {
        if(listener !=null) {
            listener.onConfirm();
        }
    }

    /**
     * Sets the peek height to the content view's height, found through its parent's bottom sheet
     * container.
     */
    private static void applyPeekHeight(View view) {
        BottomSheetBehavior
                .from(((View) view.getParent()).findViewById(AppResources.ViewIds.design_bottom_sheet))
                .setPeekHeight(view.getHeight());
    }

    /**
     * Does nothing unless the policy reports enabled, and the policy must be non-null because it
     * is used without a check. When enabled, the card gets one description that PaymentUtils
     * builds from the model's description, code and remarks. Both currency text views are then
     * excluded from accessibility, so screen readers do not visit them as separate items.
     */
    private void setupAccessibility(@NonNull View view) {
        if (accessibilityPolicy.isEnabled()) {
            CardView cardView = view.findViewById(AppResources.ViewIds.card_view);

            cardView.setContentDescription(PaymentUtils.replaceCurrencyPlaceholders(getContext(),
                    model.getDescription(), model.getCode(), model.getRemarks()));

            view.findViewById(AppResources.ViewIds.selectedCountryCurrencyText).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            view.findViewById(AppResources.ViewIds.toCurrencyText).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    /**
     * Inflates a layout withthe layout id for display on the dialog
     * @return Inflaed layout.
     */
    protected View inflateLayout() {
        return getLayoutInflater().inflate(AppResources.layout.layout_mismatch_currency_country_sheet, null);
    }

    /**
     * Refreshes UI on the screen
     */
    protected void refreshContent(){
        bindData();
    }

    /**
     * Listeners need the buttons and bindData needs every view field, so both run after the
     * lookups. setupAccessibility runs last on the same inflated view.
     */
    protected void bindViews(@NonNull View view) {
        titleView = view.findViewById(AppResources.ViewIds.tv_title);
                descriptionView = view.findViewById(AppResources.ViewIds.tv_description);
          primaryButton = view.findViewById(AppResources.ViewIds.btn_primary);
         secondaryButton = view.findViewById(AppResources.ViewIds.btn_secondary);
         subDescriptionView = view.findViewById(AppResources.ViewIds.sub_description);

        toCurrencyImageView = view.findViewById(AppResources.ViewIds.toCurrencyImage);
        selectedCurrencyImageView = view.findViewById(AppResources.ViewIds.selectedCountryCurrencyImage);
        toCurrencyTextView = view.findViewById(AppResources.ViewIds.toCurrencyText);
        selectedCurrencyTextView = view.findViewById(AppResources.ViewIds.selectedCountryCurrencyText);


        setupClickListeners();
        refreshContent();
        setupAccessibility(view);

    }

    /**
     * The to-currency row uses the model's description and the selected row its remarks, each
     * shown as text and passed to UIUtils.getCardImage for the image.
     */
    protected void bindData() {
        titleView.setText(model.getReferenceNumber());
        descriptionView.setText(model.getCurrency());
        primaryButton.setButtonText(model.getDate());
        secondaryButton.setButtonText(model.getStatus());
        subDescriptionView.setText(model.getAmount());

        toCurrencyImageView.setImageResource(UIUtils.getCardImage(model.getDescription()));
        selectedCurrencyImageView.setImageResource(UIUtils.getCardImage(model.getRemarks()));
        toCurrencyTextView.setText(model.getDescription());
        selectedCurrencyTextView.setText(model.getRemarks());
    }

    public void setListener(PaymentDialogListener listener) {
        this.listener = listener;
    }
}
