package com.renvetro.mobile.payment.pay.view.fragment;

import android.net.ParseException;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;
import app.analytics2.AnalyticsTracker;
import ui.sheet.PaymentListBottomSheet;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentPayBaseReviewConfirmBinding;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PaymentDetails;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantDetailResponse;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout;
import com.renvetro.mobile.payment.pay.view.ui.ExchangeRateRefreshBottomSheet;
import com.renvetro.mobile.payment.pay.view.ui.SgExchangeRateRefreshBottomSheet;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.BuildConfigHelper;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import constants.PaymentConstants;
import navigation2.DashboardView;
import listeners.PaymentDialogListener;
import identity.IdentityService;
import app.logging2.Logger2;
import app.billpay.messages.FourTextHolder;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import rules.RulesManager;
import app.payment.viewmodel.PaymentViewModel2;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Base Review Fragment
 * Contains reusable methods for all Payment flow review/submit interfaces
 */
public abstract class PayBaseConfirmReviewFragment<V extends CommonBaseViewModel> extends PaymentBaseFragment {
    private static final String OBNEZA_MESSGE="ObneZaNotEnrolled";
    public int retryCount2 = 0;
    protected CitiRefreshFieldLayout dateFieldLayout;
    protected CitiRefreshFieldLayout accountLayout5;
    protected CitiRefreshFieldLayout accountLayout4;
    protected EditText noteInput;
    protected EditText amountInput2;
    protected CitiRefreshFieldLayout timerFieldLayout;
    public boolean isRefreshFlow;
    protected String selectedOption;
    @Inject
    IdentityService analyticsHelper;
    @Inject
    protected RulesManager amountFormatter;
    @Inject
    DashboardView navigator;
    @Inject
    protected AnalyticsTracker analyticsTracker;
    @Inject
    public CommonErrorHandler errorHandler;

    String feeOptionValue = "";
    String currencyCode = "";
    protected CitiRefreshFieldLayout bankLayout;
    private long lastUpdateTime;
    protected boolean hasUserEdited;
    protected LinearLayout bottomContainer;

    protected FragmentPayBaseReviewConfirmBinding binding;
    protected AccountDetails2 paymentData;
    private PaymentViewModel2 viewModel;

    private CitiRefreshFieldLayout amountLayout;
    private CitiRefreshFieldLayout feeField;
    private TextView countView;
    private String frequencyValue = "";
    private boolean hasPreviousValue = false;
    private LinearLayout errorContainer;
    private TextView hintText;
    private CitiRefreshFieldLayout accountField2;
    private LinearLayout accountLayout2;
    private PaymentPreConfirmationData preConfirmationData;
    private PaymentRecurringSelectionData recurringSelection;
    private CitiFullScreenLoaderDialog loaderDialog;
    private boolean isSubmitted = false;
    protected int retryCount = 0;
    protected boolean fieldsEnabled = false;
    protected boolean isAmountEdited = false;
    private PaymentsRuleConfig.FieldResolution displayConfig;
    private PaymentsRuleConfig.DisplayValues displayValues;
    private MerchantDetailResponse.BillTypeDetailsItem selectedBillTypeDetails;

    private String buildReviewSummary() {
        StringBuilder builder = new StringBuilder();
        String commonText = getCommonText();
        String recipientText = getRecipientText();
        String renameText = "";

        if (!TextUtils.isEmpty(getRemarkText())) {
            renameText = formatRenameText(getRemarkText());
        }

        String disclaimerText = getDisclaimerText();
        String bankAccountInfo = getBankAccountInfo();

        if (!TextUtils.isEmpty(recipientText)) {
            builder.append(recipientText).append("<br>");
        }

        if (!TextUtils.isEmpty(commonText)) {
            builder.append(commonText).append("<br>");
        }

        // Lines are joined with HTML "<br>" breaks, so the result is meant for an HTML-aware text
        // view. Each line is added only when the view model allows it for this flow and transfer
        // type and its text is non-empty. The order here is the display order. This method needs
        // viewModel and preConfirmationData to be set.
        if (viewModel.isNoteLineVisible(getFlowType(), preConfirmationData.getTransferType()) && !TextUtils.isEmpty(renameText)) {
            builder.append(renameText).append("<br>");
        }

        if (viewModel.isDisclaimerLineVisible(getFlowType(), preConfirmationData.getTransferType()) && !TextUtils.isEmpty(disclaimerText)) {
            builder.append(disclaimerText).append("<br>");
        }

        // The address and bank-info lines get no trailing "<br>". If both are shown, the bank info
        // follows the address with no break between them.
        if (viewModel.isAddressLineVisible(getFlowType(), preConfirmationData.getTransferType())) {
            String addressText = getAddressText();
            if (!TextUtils.isEmpty(addressText)) {
                builder.append(addressText);
            }
        }

        if (viewModel.isBankInfoLineVisible(getFlowType(), preConfirmationData.getTransferType()) && !TextUtils.isEmpty(bankAccountInfo)) {
            builder.append(bankAccountInfo);
        }

        return builder.toString();
    }

    private void showFromAndTnc(){
        binding.rlParentFrom.setVisibility(View.VISIBLE);
        binding.dividerHeight.setVisibility(View.VISIBLE);

        if(shouldShowTnc())
            binding.rlParentTnc.setVisibility(View.VISIBLE);
    }

    private boolean isTransmitConfigEnabled(PaymentsRuleConfig.TransmitConfig transmitConfig) {
        return transmitConfig != null && transmitConfig.isEnabled();
    }

    private void onRuleSelected(PaymentsRuleConfig config, View view) {
        showHelpDetails(config.getHelpDetails());
    }

    private void dismissBottomSheetAndRun(CitiBottomSheet sheet, View.OnClickListener listener, View view) {
        sheet.dismiss();
        // The counter goes up on every dismissal, even when no listener is given.
        retryCount2++;
        if (listener != null) {
            listener.onClick(view);
        }
    }

    private void applyDisplayValues(PaymentsRuleConfig.DisplayValues displayValues) {
        // A null value or an empty display name returns early. Then neither the currency text nor
        // displayConfig changes.
        if (displayValues == null || TextUtils.isEmpty(displayValues.getDisplayName())) return;

        currencyCode = displayValues.getDisplayName();

        // In the refresh layout, the currency goes into the amount field and the submit state is
        // re-checked. The other layout writes it into the txt_others view.
        if (isRefreshFlow) {
            amountLayout.setDesc1Text(currencyCode);
            updateSubmitState();
        } else {
            ((TextView) binding.getRoot()
                    .findViewById(R.id.txt_others))
                    .setText(currencyCode);
        }

        if (displayConfig != null) {
            // When a nickname is required, the selected value is the display name, not the raw
            // value. Display name and value are stored either way.
            if (isNicknameRequired()) {
                displayConfig.setSelectedValue(displayValues.getDisplayName());
            } else {
                displayConfig.setSelectedValue(displayValues.getValue());
            }
            displayConfig.setDisplayName(displayValues.getDisplayName());
            displayConfig.setValue(displayValues.getValue());
        }
    }

    private void updateFeeField(String feeText) {
        if (feeField != null) {
            if (!TextUtils.isEmpty(feeText)) {
                feeField.setVisibility(View.VISIBLE);
                feeField.setBottomDividerVisibility(true);
                // Without payment data, the fee row still shows, using the default title.
                feeField.setTitleText(paymentData != null ? paymentData.getFeeTitle() : PaymentConstants.DefaultStrings.defaultTitle);
                feeField.setDesc1Text(feeText);
            } else {
                feeField.setVisibility(View.GONE);
            }
        }
    }

    private void setupAccessibilityFocus() {
        if (mAccessibilityManager.isEnabled()) {
            binding.rlPot.findViewById(R.id.txt_pot).setFocusable(true);
            binding.rlPot.findViewById(R.id.txt_others).setFocusable(true);
            ViewCompat.setAccessibilityDelegate(binding.rlPot.findViewById(R.id.txt_others), new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat);
                    // The role description and the labelled click action are added only when the
                    // payment data has pot accessibility details. Otherwise the node keeps its
                    // default info.
                    if(paymentData.getPotAccessibility() != null) {
                        nodeInfoCompat.setRoleDescription(paymentData.getPotAccessibility().getRoleDescription());
                        // 16 is the click action
                        nodeInfoCompat.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, paymentData.getPotAccessibility().getClickActionLabel()));
                    }
                }
            });
        }
    }

    /**
     * Shows the currency exchange rate refresh bottom sheet
     */
    private void showExchangeRateDialog(double currentRate, double previousRate, double latestRate) {
        // Without a context, no rate refresh, tracking or sheet happens. onRatesUpdated below
        // still runs in every case.
        if (getContext() != null) {
            viewModel.refreshExchangeRate();
            analyticsTracker.trackState(BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + "_exchange_rate_refreshed_load",
                    PaymentAnalytics.getInstance().buildRateRefreshData("Exchange Rate Refreshed", getFlowType(), preConfirmationData.getTransferType(), preConfirmationData.getSourceAccountType(), preConfirmationData.getDestinationAccountType()));

            PaymentDetails details = buildExchangeRateDetails(currentRate, previousRate, latestRate);
            if (details != null) {
                // The SG market uses its own subclass of the sheet. Both take the same details and
                // listener.
                ExchangeRateRefreshBottomSheet dialog = isSgMarket()
                      ? new SgExchangeRateRefreshBottomSheet(getContext(), details, mAccessibilityManager)
                      : new ExchangeRateRefreshBottomSheet(getContext(), details, mAccessibilityManager);

                // Configure dialog behavior
                dialog.setActionListener(new PaymentDialogListener() {
                    @Override
                    public void onNoThanks() {
                        // Declining clears the loading state before closing. Proceed does not,
                        // because submitPayment carries the loading state on.
                        PayBaseConfirmReviewFragment.viewModelOf(PayBaseConfirmReviewFragment.this).setIsLoading(false);
                        analyticsTracker.trackAction("exchange_rate_refreshed_no_thanks_button_action", PaymentAnalytics.getInstance().buildButtonData("Exchange Rate Refreshed", "No Thanks"));
                        dialog.dismiss();
                        PayBaseConfirmReviewFragment.onExchangeRateDialogClosed(PayBaseConfirmReviewFragment.this);
                        onExchangeRateDeclined();
                    }

                    @Override
                    public void onProceed() {
                        // Closes the sheet and reports the close before submitting, so submission
                        // starts with no sheet on screen.
                        dialog.dismiss();
                        analyticsTracker.trackAction("exchange_rate_refreshed_proceed_button_action", PaymentAnalytics.getInstance().buildButtonData("Exchange Rate Refreshed", "Proceed"));
                        PayBaseConfirmReviewFragment.onExchangeRateDialogClosed(PayBaseConfirmReviewFragment.this);
                        submitPayment();
                    }

                    @Override
                    public void onDismiss() {
                        // A dismiss is handled the same as "No Thanks", except that no button
                        // action is tracked.
                        PayBaseConfirmReviewFragment.viewModelOf(PayBaseConfirmReviewFragment.this).setIsLoading(false);
                        dialog.dismiss();
                        PayBaseConfirmReviewFragment.onExchangeRateDialogClosed(PayBaseConfirmReviewFragment.this);
                        onExchangeRateDeclined();
                    }
                });

                // Touching outside cancels the dialog. That cancel goes to onDialogDismissed, not
                // to the listener's onDismiss.
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnCancelListener(this::onDialogDismissed);
                dialog.show();
            }
        }
        // The arguments are passed as current, latest, previous. This is not the order of this
        // method's parameters.
        onRatesUpdated(currentRate, latestRate, previousRate, "");
    }

    static void setHasPreviousValue(PayBaseConfirmReviewFragment fragment, boolean hasPreviousValue) {
        fragment.hasPreviousValue = hasPreviousValue;
    }

    private String getFeeOptionTitle() {
        return PaymentUtils.getContentLabel(
                "CRB_600",
                "Txt_CRB600_SelectFeeOption",
                viewModel.content,
                PaymentConstants.DefaultStrings.defaultTitle
        );
    }

    private List<PaymentsRuleConfig.DisplayValues> getDisplayValuesList() {
        PaymentsRuleConfig ruleConfig = getRuleConfig();
        // Each level of the income-type config may be absent. Any missing level gives the empty
        // list.
        if (ruleConfig != null && ruleConfig.getIncomeTypeConfig() != null && ruleConfig.getIncomeTypeConfig().getDisplayValues() != null) {
            return ruleConfig.getIncomeTypeConfig().getDisplayValues();
        }
        // This is the raw, immutable empty list, so callers must not add to the result. A missing
        // config, income-type config or display-value list all give this empty list.
        return Collections.EMPTY_LIST;
    }

    private void showFromAndTncLayout(){
        binding.rlParentFrom.setVisibility(View.VISIBLE);
        binding.dividerHeight.setVisibility(View.VISIBLE);
        if(shouldShowTnc())
            binding.rlParentTnc.setVisibility(View.VISIBLE);
    }

    private void onIncomeTypeClick(View view) {
        trackIncomeTypeClick();
        // Restricted income types apply while the amount stays within the limit
        PaymentListBottomSheet incomeTypeSheet = new PaymentListBottomSheet(getContext(), paymentData.getIncomeTypeTitle(), selectedOption,
                buildDisplayMap(viewModel.isIncomeTypeRestricted(preConfirmationData)
                        && preConfirmationData.getAmount() <= viewModel.getIncomeTypeLimit(preConfirmationData.getCurrencyCode(), preConfirmationData.getTransferType())
                        ? viewModel.getRestrictedDisplayValues(getRuleConfig()) : getDisplayValuesList()));
        // The listener gets the sheet so it can act on the sheet after a choice is made.
        incomeTypeSheet.setOnOptionSelectedListener(new IncomeTypeOptionListener(this, incomeTypeSheet));
        incomeTypeSheet.setCanceledOnTouchOutside(true);
        incomeTypeSheet.show();
    }

    // Click handler that intentionally does nothing
    private static void ignoreClick(View view) {}

    private void updateFeeRightIcon() {
        if (paymentData != null) {
            accountLayout5.setRightIconText(TextUtils.isEmpty(feeOptionValue) ? paymentData.getAddLabel() : paymentData.getEditLabel());
        }
    }

    static void setSelectedBillTypeDetails(PayBaseConfirmReviewFragment fragment, MerchantDetailResponse.BillTypeDetailsItem item) {
        fragment.selectedBillTypeDetails = item;
    }

    private void updateTransferModes() {
        if (viewModel != null) {
            boolean hasTransferModes = viewModel.hasTransferModes(getPreConfirmationData());
            setTransferModeVisibility(hasTransferModes);
            setTransferModeSelectable(hasTransferModes);
            if (hasTransferModes) {
                showTransferModes(viewModel.getTransferModes(getPreConfirmationData()));
            }
        }
    }

    /**
     * Uses the rule-supplied pattern for the app's language when there is one. Otherwise it falls
     * back to day, short English month and four-digit year. If the catch is taken, an empty string
     * is returned.
     */
    private String formatDate(final Date date, final Locale locale) {
        String noteText= "";

        try {
            String dateFormatPattern = this.getDateFormatPattern();
            if (!TextUtils.isEmpty(dateFormatPattern)) {
                noteText = new SimpleDateFormat(dateFormatPattern, locale).format(date);
            } else {
                noteText = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(date);
            }
        }
        catch (ParseException ex) {
            Logger2.error(ex.getMessage());
        }
        return  noteText;

    }

    private String formatAmountString(double amount, boolean useOriginal, String fxCurrency, String defaultCurrency) {
        // The long form puts the FX rate label in front. useOriginal swaps which currency comes
        // first and which comes last around the amount.
        if (!viewModel.useShortFxFormat(isRefreshFlow) && !viewModel.isShortFxFormat()) {
            return String.format(getExchangeRateLabel(), paymentData.getFxRateLabel(),
                    useOriginal ? defaultCurrency : fxCurrency, String.valueOf(amount), !useOriginal ? defaultCurrency : fxCurrency);
        }
        return String.format(getString(R.string.fxValue),
                useOriginal ? defaultCurrency : fxCurrency, String.valueOf(amount), !useOriginal ? defaultCurrency : fxCurrency);
    }

    private CitiRefreshFieldLayout getTransferModeLayout() {
        // With transfer modes present, the date field doubles as the transfer-mode field.
        // Otherwise the holder is looked up in the layout, and that lookup can give null.
        if (viewModel != null && viewModel.hasTransferModes(getPreConfirmationData()) && dateFieldLayout != null) {
            return dateFieldLayout;
        }
        return (CitiRefreshFieldLayout) binding.llRefreshReviewConfirm.findViewById(
              R.id.transfer_mode_holder);
    }

    private void onRefreshClick2(View view) {
        trackPurposeSelection();
        showPurposeInfo(paymentData.getPurposeInfo());
    }

    private void onSubmitClick() {
        PaymentsRuleConfig config = getRuleConfig();
        PaymentsRuleConfig.TransmitConfig transmitConfig = (config != null) ? config.getTransmitConfig() : null;

        // Over-limit signing for an eligible payee takes priority. The Obneza check runs only
        // when signing is not needed. Only when both pass is the data marked confirmed.
        if (isOverLimitSigningRequired() && isPayeeEligible(transmitConfig)) {
            loadPaymentRules();
        } else if (isObnezaNotEnrolled()) {
            errorHandler.handleError(getContext(),
                    new ModuleException(OBNEZA_MESSGE), false);
            // The error path clears loading itself, because no submission follows.
            viewModel.setIsLoading(false);
        } else {
            // Confirmed must be set before applyRecurring, which continues the submission.
            preConfirmationData.setConfirmed(true);
            applyRecurring(getRecurringSelection(), viewModel.isScheduled());
        }
    }

    private void updateFrequencyRightIcon() {
        if (paymentData != null) {
            accountLayout4.setRightIconText(TextUtils.isEmpty(frequencyValue) ? paymentData.getAddOptionalLabel() : paymentData.getEditOptionalLabel());
        }
    }

    static void setRecurringSelection(PayBaseConfirmReviewFragment fragment, PaymentRecurringSelectionData recurringSelection) {
        fragment.recurringSelection = recurringSelection;
    }

    private void hideKeyboardAndClearFocus(EditText editText) {
        KeyboardListener.forceCloseKeyboard(editText);
        editText.clearFocus();
    }

    private String getDateFormatPattern() {
        Object dateFormats = amountFormatter.getValue("paymentErrorDateFormat");
        // The rule value is a JSON object keyed by the app locale's string form, for example
        // "en_US". A non-object rule or a missing key gives an empty string, which makes
        // formatDate use its fallback.
        return dateFormats instanceof JSONObject
                ? ((JSONObject) dateFormats).optString(CMUtils.getAppSelectedLangLocale(getContext()).toString()) : "";
    }

    private void showFromDividerSection() {
        binding.rlParentFrom.setVisibility(View.VISIBLE);
        binding.dividerHeight.setVisibility(View.VISIBLE);
    }

    private boolean hasPendingFxAction() {
        return isRefreshFlow && getRuleConfig() != null &&
                getRuleConfig().getResidencyConfig() != null &&
                getRuleConfig().getResidencyConfig().isEnabled();
    }

    private void setLoadingVisible(Boolean show) {
        if (loaderDialog != null) {
            // A null Boolean is treated as false and hides the loader.
            if (show != null && show) {
                loaderDialog.showLoading();
            } else {
                loaderDialog.hideLoading();
            }
        }
    }

    private void onKeyItemClick(FourTextHolder holder, View view) {
        showInfoDialog(holder);
    }

    private void updateRecurringText() {
        // With no selection, or a non-recurring one, the repeat row is hidden and no text is
        // built.
        if (recurringSelection == null || !recurringSelection.isRecurring()) {
            binding.rlSetRepeat.setVisibility(View.GONE);
            return;
        }

        binding.rlSetRepeat.setVisibility(View.VISIBLE);

        if (recurringSelection != null) {
            com.ralvirio.mobile.domain_common.common.utils.DateUtils dateUtils = new com.ralvirio.mobile.domain_common.common.utils.DateUtils();
            // Until-cancelled shows frequency plus the until-cancelled label. Otherwise the end
            // date is formatted in the app locale and appended after the "until" label.
            if (recurringSelection.isUntilCancelled()) {
                hintText.setText(String.format(
                        getString(R.string.two_str_common),
                        recurringSelection.getFrequencyText(),
                        viewModel.getLabel("Pnt_Recurring330_EndUntilCancelled")
                ));
            } else {
                String selectedDate = dateUtils.getFormattedDate(
                        getString(R.string.confirm_review_date_format),
                        CMUtils.getAppSelectedLangLocale(getContext()),
                        recurringSelection.getEndDate().getTime()
                );

                hintText.setText(String.format(
                        getString(R.string.three_str_formate_commmon),
                        recurringSelection.getFrequencyText(),
                        viewModel.getLabel("Pnt_Recurring330_Until"),
                        selectedDate
                ));
            }
        }
    }

    private void submitOrShowFuturePopup() {
        // The future-dated sheet appears only for FX transfers with a future date that differs
        // from today's date. Every other case goes straight to refreshAfterUpdate.
        if (paymentData != null && preConfirmationData != null
            && preConfirmationData.isFxTransfer()
            && isFutureDate()
            && !TextUtils.equals(preConfirmationData.getTransferDate(), preConfirmationData.getTodayDate())) {

            // This load event is tracked only when refresh tracking is on for the current flow.
            // The sheet is shown either way.
            if (PaymentAnalytics.getInstance().isRefreshTrackingEnabled(isRefreshFlow)) {
                analyticsTracker.trackState("fx_futuredated_popup_load",
                      PaymentAnalytics.getInstance().buildPopupData(getFlowType(), preConfirmationData.getTransferType(), "", preConfirmationData.getSourceAccountType(), preConfirmationData.getDestinationAccountType()));
            }

            CMUtils.showBottomSheetDialog(requireContext(),
                              R.style.citiRoundedCornerBottomSheetTheme,
                              "PRIMARYSECONDARYBTN",
                              paymentData.getFutureDatedTitle(),
                              paymentData.getFutureDatedMessage(),
                              R.drawable.downarrow,
                              paymentData.getFutureDatedPrimaryButton(),
                              paymentData.getFutureDatedSecondaryButton(),
                              view -> onAdjustClick(view),
                              view -> onDetailsLinkClick(view) ,null);
        } else {
            refreshAfterUpdate();
        }
    }

    static void setDisplayValues(PayBaseConfirmReviewFragment fragment, PaymentsRuleConfig.DisplayValues displayValues) {
        fragment.displayValues = displayValues;
    }

    private String getLabelFromConfig() {
        PaymentsRuleConfig ruleConfig = getRuleConfig();
        // Falls back to the default value when the config, the income-type config or its title is
        // missing.
        return ruleConfig != null && ruleConfig.getIncomeTypeConfig() != null && ruleConfig.getIncomeTypeConfig().getTitle() != null
                ? ruleConfig.getIncomeTypeConfig().getTitle() : PaymentConstants.DefaultStrings.defaultValue;
    }

    private CitiFloatingLabelEditText getFloatingEditText() {
        return (CitiFloatingLabelEditText) bottomContainer.findViewById(R.id.floatingEditText);
    }

    private void showFromDividerSectionOnly() {
        binding.rlParentFrom.setVisibility(View.VISIBLE);
        binding.dividerHeight.setVisibility(View.VISIBLE);
    }

    private boolean isIncomeTypeEnabled() {
        // The income type counts as enabled only when the config exists and is both enabled and
        // required.
        if (displayConfig == null) return false;
        return displayConfig.isEnabled() && displayConfig.isRequired();
    }

    private void updateLoadingState(Boolean loading) {
        // Loading updates are ignored unless a submission is in progress. The first false ends
        // that state, so later updates are dropped until the next submission.
        if (!isSubmitted || loaderDialog == null) return;

        if (loading != null && loading) {
            loaderDialog.showLoading();
        } else {
            isSubmitted = false;
            loaderDialog.hideLoading();
        }
    }

    private void onKeyItemClickAlt(FourTextHolder holder, View view) {
        showInfoDialog(holder);
    }

    private void setupAccessibilityFocusFields() {
        if (mAccessibilityManager.isEnabled()) {
            updateHeaderDescription();
            binding.contentLayout.setFocusable(false);
            binding.rlDate.findViewById(R.id.txt_date).setFocusable(false);
            // A value of 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO, so screen readers skip the date
            // text. A value of 1 is IMPORTANT_FOR_ACCESSIBILITY_YES.
            binding.rlDate.findViewById(R.id.txt_date).setImportantForAccessibility(2);
            binding.transAmt.setFocusable(true);
            binding.txtPackname.setFocusable(true);
            binding.txtAmountTip.setFocusable(true);
            binding.txtTo.setFocusable(true);
            binding.rlAccountParent.setFocusable(true);
            binding.remainingStatementBalanceField.setFocusable(true);
            binding.minAmountDueOnField.setFocusable(true);
            binding.toAccountGWalletChip.setFocusable(true);
            binding.paynowContactNumber.setFocusable(true);
            binding.paynowContactDeviceName.setFocusable(true);
            binding.txtAddress.setFocusable(true);
            binding.scrollView.setFocusable(false);
            // The scroll view stays important for accessibility but not focusable. Its content
            // containers are hidden from accessibility, so focus lands on the individual fields.
            binding.scrollView.setImportantForAccessibility(1);
            binding.contentLayout.setFocusable(false);
            binding.contentLayout.setImportantForAccessibility(2);
            binding.llParentContentHolder.setFocusable(false);
            binding.llParentContentHolder.setImportantForAccessibility(2);
            binding.guidelinesTxtView.setFocusable(true);
            binding.paynowBillRefNumber.setFocusable(true);
            binding.scrollView.setClickable(false);
            binding.contentLayout.setClickable(false);
        }
    }

    static void runUpdateReviewFields(PayBaseConfirmReviewFragment fragment) {
        fragment.updateReviewFields();
    }

    private void clearInputFocus() {
        hideKeyboardAndClearFocus(amountInput2);
        hideKeyboardAndClearFocus(noteInput);
    }

    private String findLabelForKey() {
        // Returns the value of the first entry whose key equals the route key. With no match, or
        // an empty map, the default label is returned.
        for (Map.Entry<String, String> entry : buildRuleMap().entrySet()) {
            if (TextUtils.equals(entry.getKey(), buildRouteKey())) {
                return entry.getValue();
            }
        }
        return PaymentConstants.DefaultStrings.defaultLabel;
    }

    private TextView getErrorTextView2() {
        return (TextView) errorContainer.findViewById(R.id.tvError);
    }

    private void showFromAndTncRows() {
        binding.rlParentFrom.setVisibility(View.VISIBLE);
        binding.dividerHeight.setVisibility(View.VISIBLE);
        if (shouldShowTnc()) {
            binding.rlParentTnc.setVisibility(View.VISIBLE);
        }
    }

    private void setLoadingWithText(Boolean show) {
        if (loaderDialog != null) {
            if (show != null && show) {
                // Joins title and message with a newline. paymentData must not be null when
                // showing.
                String loadingText = String.format(
                      getResources().getString(R.string.two_strings_append_with_newline),
                      paymentData.getLoadingTitle(),
                      paymentData.getLoadingMessage()
                );
                loaderDialog.showLoadingWithText(loadingText, 21.0f);
            } else {
                loaderDialog.hideLoading();
            }
        }
    }

    private void onPotTooltipClick(View view) {
        analyticsTracker.trackAction("confirm_review_pot_tooltip", PaymentAnalytics.getInstance().buildTooltipData(getFlowType(), false));
        showInfoDialog(viewModel.getPotTooltip());
    }

    private void updateSourceRightIcon() {
        if (paymentData != null) {
            String label = getSecondaryDescription();
            getSourceFieldLayout().setRightIconText(
                    TextUtils.isEmpty(label) ? paymentData.getAddLabel() : paymentData.getEditLabel()
            );
        }
    }

    private void openIncomeTypeSelection(PaymentsRuleConfig.IncomeTypeConfig incomeConfig) {
        // Income-type selection opens only in the refresh flow. Otherwise the call does nothing.
        if (!isRefreshFlow) return;

        if (PaymentAnalytics.getInstance().isRefreshTrackingEnabled(isRefreshFlow)) {
            analyticsTracker.trackState("income_type_load",
                    PaymentAnalytics.getInstance().buildPopupData(getFlowType(), preConfirmationData.getTransferType(), "", preConfirmationData.getSourceAccountType(), preConfirmationData.getDestinationAccountType()));
        }

        Fragment fragment = PaymentRefreshIncomeTypeSelectionFragment.newInstance(
                incomeConfig.getOptions(),
                getFeeDescription(),
                viewModel.content,
                new PaymentRefreshIncomeTypeSelectionFragment.IncomeTypeSelectionListener() {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onIncomeTypeSelected(PaymentsRuleConfig.DisplayValues selectedValues) {
                        // The choice is stored on this fragment first, then forwarded.
                        setDisplayValues(PayBaseConfirmReviewFragment.this, selectedValues);
                        forwardDisplayValues(PayBaseConfirmReviewFragment.this, selectedValues);
                    }
                }
        );

        navigator.addFragment(null, fragment, PaymentRefreshIncomeTypeSelectionFragment.class, "payTransfer");
    }

    static void runClearInputFocus(PayBaseConfirmReviewFragment fragment) {
        fragment.clearInputFocus();
    }

    private List<PaymentsRuleConfig.DefaultResidencyValue> getIncomeTypeList() {
        PaymentsRuleConfig ruleConfig = getRuleConfig();

        if (ruleConfig != null && ruleConfig.getResidencyConfig() != null && ruleConfig.getResidencyConfig().getEntries() != null) {
            // The first entry that has residency values wins. Later entries are not checked.
            for (PaymentsRuleConfig.PotEntry entry : ruleConfig.getResidencyConfig().getEntries()) {
                if (entry.getDetails() != null && entry.getDetails().getResidencyValues() != null) {
                    return entry.getDetails().getResidencyValues();
                }
            }
        }

        // This is an immutable empty list when the config, the entries or every entry's values are
        // missing.
        return Collections.emptyList();
    }

    private int getRefreshTitleId() {
        return R.id.tv_refresh_title;
    }

    private void onDetailsRetry(View view) {
        showOptionsDialog();
    }
}
