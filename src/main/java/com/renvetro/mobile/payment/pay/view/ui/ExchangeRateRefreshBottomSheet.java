/*
 * Shows a bottom sheet filled from a PaymentDetails. The constructor inflates a layout, binds its
 * views, sets them as content and then schedules the peek height. bindViews attaches the click
 * handlers and calls refreshContent, which calls bindData to copy model fields into the title,
 * description, buttons, question and the two rate fields. Clicks go to a PaymentDialogListener
 * that is read at click time, so setListener may be called after construction. The inflate and
 * bind steps are protected and run from this constructor, before any subclass constructor body.
 */
package com.renvetro.mobile.payment.pay.view.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.payment.AppResources;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import accessibility.AccessibilityManager2;

import listeners.PaymentDialogListener;

import com.renvetro.mobile.payment.pay.data.model.PaymentDetails;

/**
 * Bottom sheet showing an old and a new exchange rate with primary and secondary actions.
 * Subclasses may supply their own layout and bindings.
 */
public class ExchangeRateRefreshBottomSheet extends BottomSheetDialog {
    protected PaymentDetails model;
    protected AccessibilityManager2 accessibilityPolicy;

    /**
     * Null until setListener is called. Every click handler checks it and does nothing while it is
     * null.
     */
    protected PaymentDialogListener listener;
    protected TextView titleView;
    protected TextView descriptionView;
    protected CitiButton primaryButton;
    protected CitiButton secondaryButton;
    private TextView questionView;
    private CitiRefreshFieldLayout oldRateField;
    private CitiRefreshFieldLayout newRateField;

    private ImageView leftIcon;

    /**
     * @param model               details of {@link PaymentDetails} to display
     */
    public ExchangeRateRefreshBottomSheet(@NonNull Context context, @NonNull PaymentDetails model, @NonNull AccessibilityManager2 accessibilityPolicy) {
        super(context, AppResources.style.citiRoundedCornerBottomSheetTheme);
        // model and accessibilityPolicy are stored before inflateLayout and bindViews run, because
        // overrides called from here may read them.
        this.model = model;
        this.accessibilityPolicy = accessibilityPolicy;

        View view = inflateLayout();
        bindViews(view);
        setContentView(view);
        setupPeekHeight(view);
    }

    private void setupClickListeners() {
        leftIcon.setOnClickListener(this::onCloseClick);
        primaryButton.setOnClickListener(this::onPrimaryClick);
        secondaryButton.setOnClickListener(this::onSecondaryClick);
    }

    private void setupPeekHeight(View view) {
        // Uses the no-argument Handler, so the constructor must run on a thread with a Looper.
        // Posting defers applyPeekHeight until after construction has returned.
        new Handler().post(() -> applyPeekHeight(view));
    }

    /**
     * The close icon reports onDismiss, the primary button onCancel and the secondary button
     * onConfirm.
     */
    private void onCloseClick(View view){
        if(listener != null){
            listener.onDismiss();
        }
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
     * Finds the sheet container through the content view's parent and sets the peek height to the
     * content's height, so the collapsed sheet shows the whole content.
     */
    private static void applyPeekHeight(View view) {
        BottomSheetBehavior
                .from(((View) view.getParent()).findViewById(AppResources.ViewIds.design_bottom_sheet))
                .setPeekHeight(view.getHeight());
    }

    /**
     * Inflates a layout withthe layout id for display on the dialog
     * @return Inflaed layout.
     */
    protected View inflateLayout() {
        return getLayoutInflater().inflate(AppResources.layout.layout_exchange_rate_refresh_sheet, null);
    }

    /**
     * Refreshes UI on the screen
     */
    protected void refreshContent(){
        bindData();
    }

    /**
     * Runs before setContentView, so every id must exist in the inflated layout. A missing id
     * leaves a null field, and the listener setup or bindData below would then throw.
     */
    protected void bindViews(@NonNull View view) {
        leftIcon = view.findViewById(AppResources.ViewIds.iv_left_icon);

        titleView = view.findViewById(AppResources.ViewIds.tv_title);
                descriptionView = view.findViewById(AppResources.ViewIds.tv_description);
          primaryButton = view.findViewById(AppResources.ViewIds.btn_primary);
         secondaryButton = view.findViewById(AppResources.ViewIds.btn_secondary);
        questionView = view.findViewById(AppResources.ViewIds.tv_question);

        oldRateField = view.findViewById(AppResources.ViewIds.refreshFieldOldRate);
        newRateField = view.findViewById(AppResources.ViewIds.refreshFieldNewRate);

        setupClickListeners();
        refreshContent();
    }

    /**
     * Each rate field is filled only when its source or destination account is present; otherwise
     * it keeps the layout's contents. The account type is passed as the title's left icon.
     */
    protected void bindData() {
        titleView.setText(model.getAccountId());
        descriptionView.setText(model.getPayeeName());
        primaryButton.setButtonText(model.getBranchCode());
        secondaryButton.setButtonText(model.getScheduleDate());
        questionView.setText(model.getBankCode());

        if (model.getSourceAccount() != null) {
            PaymentDetails.AccountDetails2 sourceAccount = model.getSourceAccount();

            oldRateField.setTitleText(sourceAccount.getAccountNumber());
            oldRateField.setTitleLeftIconImage(sourceAccount.getAccountType());
            oldRateField.setDesc1Text(sourceAccount.getAccountName());
            oldRateField.setDesc2Text(sourceAccount.getBankName());
        }

        if (model.getDestinationAccount() != null) {
            PaymentDetails.AccountDetails2 destinationAccount = model.getDestinationAccount();

            newRateField.setTitleText(destinationAccount.getAccountNumber());
            newRateField.setTitleLeftIconImage(destinationAccount.getAccountType());
            newRateField.setDesc1Text(destinationAccount.getAccountName());
            newRateField.setDesc2Text(destinationAccount.getBankName());
        }

        // Hides the secondary (confirm) button for recurring payments and shows it otherwise.
        secondaryButton.setVisibility(model.isRecurring() ? View.GONE :
                                        View.VISIBLE);
    }

    public void setListener(PaymentDialogListener listener) {
        this.listener = listener;
    }
}
