package com.renvetro.mobile.payment.pay.view.fragment;

import app.analytics2.AnalyticsTracker;
import app.payment.qr.ErrorDialogHandler;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import app.payment.viewmodel.PaymentViewModel2;
import constants.PaymentConstants;
import login.service.LoginService;
import rules.RulesManager;
import settings.HrtSettings;
import ui.sheet.PaymentListBottomSheet;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiSwitch;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.databinding.FragmentPayBaseReviewConfirmBinding;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PaymentDetails;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout;
import com.renvetro.mobile.payment.pay.view.ui.CurrencyConversionInputlayout;
import com.renvetro.mobile.payment.pay.view.ui.RefreshCurrencyConversionInputLayout;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.ralvirio.mobile.domain_common.common.base.BaseView;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Abstract base for the payment review and confirm screen. It drives two layouts: the refreshed
 * field layouts when isRefreshFlow is true, and the older binding views otherwise. Most steps
 * branch on that flag, so both paths need updating together.
 */
public abstract class PayBaseConfirmReviewFragment<V extends BaseView> extends PaymentBaseFragment {
    protected CitiRefreshFieldLayout primaryRefreshField;
    private EditText fromInput;
    private CitiRefreshFieldLayout remarksField;
    private CitiRefreshFieldLayout amountLayout;
    public boolean isRefreshFlow;
    private EditText amountInput;
    private TextView countView;
    protected String paymentRemark;
    protected String selectedOption;
    private boolean isRecurringConfirmed;
    protected String accountLabel;
    protected CitiRefreshFieldLayout dateField;
    protected CitiRefreshFieldLayout timerFieldLayout;
    protected CitiRefreshFieldLayout billTypeField;
    private CitiRefreshFieldLayout destinationFieldLayout;
    private CitiRefreshFieldLayout feeLayout;
    private CitiRefreshFieldLayout descLayout;
    private CitiRefreshFieldLayout amountFieldLayout;
    @Inject
    protected RulesManager amountFormatter;
    protected CitiRefreshFieldLayout entityInfoField;
    protected CitiRefreshFieldLayout serviceOptionField;
    private LinearLayout accountLayout;
    protected LinearLayout nicknameHolder;
    private LinearLayout countLayout;
    protected LinearLayout noticeHolder;
    private long selectedDateMillis;
    private CitiSwitch feeSwitch;
    private Locale locale;
    protected FragmentPayBaseReviewConfirmBinding binding;
    @Inject
    LoginService eventLogger;
    @Inject
    protected AnalyticsTracker analyticsTracker;
    @Inject
    protected HrtSettings dataStore;
    @Inject
    public CommonErrorHandler errorHandler;
    @Inject
    protected ErrorDialogHandler errorDialogHandler;
    protected CurrencyConversionInputlayout currencyConversionLayout;
    private PaymentRecurringSelectionData recurringSelection;
    protected AccountDetails2 paymentData;
    private PaymentViewModel2 viewModel;
    protected TextView fromAccountInfoView;
    private PaymentPreConfirmationData preConfirmationData;
    protected Bundle argumentsBundle;
    private PaymentsRuleConfig.FeeSelection feeSelection;
    protected CitiRefreshFieldLayout frequencyField;
    protected CitiRefreshFieldLayout feeOptionField;
    private LinearLayout detailsLayout;
    private boolean serviceError = false;
    private boolean isLoading = false;
    private boolean addressPrefilled = false;
    protected int currentCount = 0;
    private boolean isDraftSaved = false;
    private boolean isAmountEdited = false;
    private boolean isTransmitPending = false;
    String feeOptionValue = "";
    String accountName = "";
    private String frequencyValue = "";
    private String purposeText = "";

    private void applyRuleConfig() {
        InternalPayeeDomesticPayeeAccountDetailsResponse accountsResponse = (InternalPayeeDomesticPayeeAccountDetailsResponse) argumentsBundle.getParcelable("p2pAccountDetails");
        PaymentsRuleConfig config = getRuleConfig();
        if (config != null) {
            // The combination chosen for the transfer flow decides date and recurring
            // availability. It is replaced only for foreignToForeign transfers whose source and
            // target currencies are equal.
            PaymentsRuleConfig.CurrencyCombination combination = config.getCurrencyCombination(preConfirmationData.getTransferFlow());
            if ("foreignToForeign".equals(preConfirmationData.getTransferFlow()) && TextUtils.equals(preConfirmationData.getFromCurrency(), preConfirmationData.getToCurrency())) {
                // Same-currency foreign transfers use their own rules when those are configured
                PaymentsRuleConfig.CurrencyCombination sameCurrencyCombination = config.getCurrencyCombination("foreignToForeignSame");
                if (sameCurrencyCombination != null)
                    combination = sameCurrencyCombination;
            }

            // Braces are omitted here. The first else belongs to the inner isRefreshFlow check,
            // and the braced else belongs to the outer condition. The date row shows only when the
            // combination enables dates and the amount is in range; otherwise it is hidden in
            // whichever layout is active.
            if (combination.isDateEnabled() && isAmountInRange(config))
                if (isRefreshFlow)
                    dateField.setVisibility(View.VISIBLE);
                else
                    binding.rlDate.setVisibility(View.VISIBLE);
            else {
                if (isRefreshFlow)
                    dateField.setVisibility(View.GONE);
                else
                    binding.rlDate.setVisibility(View.GONE);
            }

            // The date is editable only when the config rule, the payee check and the eligibility
            // check all pass. When it is not editable, the date text is set to the plain colour.
            if (config.isDateEditable(combination,
                    viewModel.hasValue(preConfirmationData.getMobileNumber()),
                    viewModel.hasValue(preConfirmationData.getEmail()),
                    preConfirmationData.isEmailTransfer())
                    && isPayeeAllowed(config) && viewModel.isPayeeEligible(config, accountsResponse)) {
                // In the refreshed flow with no paymentData or editing disabled, no icon or
                // listener is attached, and the text colour is not changed either.
                if (isRefreshFlow) {
                    // Set the click listener for the date field's right icon in the refreshed view
                    if (paymentData != null && isEditEnabled()) {
                        dateField.setRightIconText(paymentData.getChangeText());
                        dateField.setRightIconClickListener(this::onNextClicked);
                    }
                }
                else
                    // Set the click listener for current date in the old (non-refreshed) view
                    binding.rlDate.findViewById(AppResources.ViewIds.txt_current_date).setOnClickListener(this::onTimerClick);
            } else {
                // Update text color for the current date field
                ((TextView) binding.rlDate.findViewById(AppResources.ViewIds.txt_current_date)).setTextColor(getColorCompat(AppResources.color.citiBlack));
            }

            // The recurring section needs the config rule, a future-date allowance and payee
            // eligibility. Product type 104 is passed to the config as a flag.
            if (config.isRecurringAllowed(combination, viewModel.hasValue(preConfirmationData.getMobileNumber()), viewModel.hasValue(preConfirmationData.getEmail()), preConfirmationData.isEmailTransfer(), getProductType() == 104) && isFutureDateAllowed(config)
                    && viewModel.isPayeeEligible(config, accountsResponse)) {
                getRecurringHolder().setVisibility(View.VISIBLE);
                // The two layouts expose different switch listeners, so each flow registers its
                // own callback.
                if (isRefreshFlow)
                    feeSwitch.setToggleSwitchListener(this::onCheckedChanged);
                else
                    feeSwitch.setOnCheckedChangeListener(this::onSwitchToggled);
            } else {
                getRecurringHolder().setVisibility(View.GONE);
            }

            refreshSwiftFee();
            showBannerIfNeeded();

            if (config.isFxEnabled() && config.isAmountFilterEnabled()) {
                setFxLayoutVisible(true);
                setAmountFilter(config.getAmountLimits().getMaxDigits(), config.getAmountLimits().getDecimalDigits());
            } else {
                setFxLayoutVisible(false);
            }

            // The footer is hidden if save-payee or save-favourite is unavailable in both its
            // direct and proxy forms, or if autocomplete is on. A proxy form counts only when
            // PaymentUtils also enables it.
            if ((!config.isSavePayeeEnabled() && (!config.isSavePayeeEnabledForProxy() || !PaymentUtils.isSaveFavouritePayeeEnabled(amountFormatter)))
                    || (!config.isSaveFavouriteEnabled() && (!config.isSaveFavouriteEnabledForProxy() || !PaymentUtils.isSaveFavouritePayeeEnabled(amountFormatter)))
                    || isAutoCompleteEnabled()) {
                setFooterVisible(false);
            } else {
                // A saved payee takes precedence over a registered payee. If neither exists, the
                // footer is still shown with nothing preselected.
                if (config.getSavedPayee() != null) {
                    noOpSelection(config.getSavedPayee().getProductType());
                    showMaskedAccount(config.getSavedPayee().getAccountNumber(), config.getSavedPayee().getProductType(), config.getSavedPayee().isSaveFavourite());
                } else if (config.getRegisteredPayee() != null) {
                    noOpSelection(config.getRegisteredPayee().getProductType());
                    showMaskedAccount(config.getRegisteredPayee().getAccountNumber(), config.getRegisteredPayee().getProductType(), config.getRegisteredPayee().isSaveFavourite());
                }
                setFooterVisible(true);
            }

            onReviewShown();
            onConfigApplied(config);

            // The watchlist row appears only when the rule exists, is enabled and displayed, and
            // the amount can still be edited.
            if (config.getWatchlistRule() != null && config.getWatchlistRule().isEnabled()
                    && config.getWatchlistRule().isDisplayed()
                    && canEditAmount())
                getPayeeHolderWlLayout().setVisibility(View.VISIBLE);
            else
                getPayeeHolderWlLayout().setVisibility(View.GONE);

            updateNoticeLayout(config);
            updatePotView(config, false, getPotView());
            bindDescriptionField(config);

            if (viewModel.isBillTypeEnabled())
                setupBillType();

            // onPreRefresh runs in both flows. The next three hooks run only in the refreshed flow
            // and in this order, before the date-lock checks below.
            onPreRefresh();
            if (isRefreshFlow) {
                onPreReview();
                onPostRefresh();
                onBindReviewFields();
            }

            if (isRefreshFlow) {
                // A date lock needs both the product lock and the label lock. When it applies, the
                // date icon is hidden, the text is set to the plain colour, and recurring is
                // removed.
                if(viewModel.isDateLocked(getProductType(), preConfirmationData.isMobileTransfer()) &&
                        viewModel.isDateLockedForLabel(getProductType(), preConfirmationData.isMobileTransfer(), getLabelFromConfig())){
                    dateField.setRightIconHolderVisibility(false);
                    ((TextView) binding.rlDate.findViewById(AppResources.ViewIds.txt_current_date)).setTextColor(getColorCompat(AppResources.color.citiBlack));
                    getRecurringHolder().setVisibility(View.GONE);
                }
                // An NPSS-eligible FAST_NPSS payment at or under the transfer limit also locks the
                // date. The comparison is inclusive: with a limit of 5000, an amount of 5000 locks
                // and 5000.01 does not.
                if (isRefreshFlow &&
                        (viewModel.isNpssEligible(preConfirmationData) &&
                                (preConfirmationData.getAmount() <= viewModel.getTransferLimit(preConfirmationData.getLimitType(), preConfirmationData.isMobileTransfer())) && getPurpose().equals("FAST_NPSS"))) {
                    dateField.setRightIconHolderVisibility(false);
                    ((TextView) binding.rlDate.findViewById(AppResources.ViewIds.txt_current_date)).setTextColor(getColorCompat(AppResources.color.citiBlack));
                    getRecurringHolder().setVisibility(View.GONE);
                }
            }
        }

        // These final steps run even when no rule config is available.
        updateGiroField();
        handleNonFinancialInstitution();
        onUiReady();
        bindPayButton();
        onDetailsRefresh();
    }

    private void showFromOnlyLayout() {
        // Shows the source account section and hides the repeat section
        binding.rlParentFrom.setVisibility(View.VISIBLE);
        binding.dividerHeight.setVisibility(View.VISIBLE);
        binding.rlSetRepeat.setVisibility(View.GONE);
        // Only READY_CREDIT source accounts keep the recurring holder visible. The null check
        // comes first, so a missing product hides it.
        if (preConfirmationData.getAccountProduct() != null && preConfirmationData.getAccountProduct().equals("READY_CREDIT")) {
            getRecurringHolder().setVisibility(View.VISIBLE);
        } else {
            getRecurringHolder().setVisibility(View.GONE);
        }
    }

    private void onProceedClick(View view) {
        proceedWithPayment();
    }

    private static void noOpClick(View view) {
        // Intentionally does nothing
    }

    /**
     * Static accessors let code outside the instance read or set private state. The fragment
     * argument must not be null.
     */
    static CitiRefreshFieldLayout descLayoutOf(PayBaseConfirmReviewFragment fragment) {
        return fragment.descLayout;
    }

    /**
     * Precondition: the rule config and its transmit config must both exist. Loading is switched
     * on before the evaluation starts, and the result arrives in onTransmitResult.
     */
    private void loadPaymentRules() {
        PaymentsRuleConfig.TransmitConfig transmitConfig = (getRuleConfig() != null) ? getRuleConfig().getTransmitConfig() : null;
        viewModel.setIsLoading(true);
        dataStore.evaluateTransmitRules(transmitConfig.getJourneyId(), transmitConfig.getPolicyId(), buildAnalyticsParams(transmitConfig), this::onTransmitResult);
    }

    private int getColorCompat(int colorResId) {
        return ContextCompat.getColor(getContext(), colorResId);
    }

    private CitiSwitch getRecurringSwitch() {
        // The switch id depends on the flow, so the lookup must match the inflated layout.
        return (CitiSwitch) getRecurringHolder().findViewById(isRefreshFlow ? getRefreshSwitchId() : AppResources.ViewIds.sw_is_recurring);
    }

    /**
     * Current time of day plus one calendar day. Calendar.add rolls over month and year, so 31
     * December becomes 1 January.
     */
    private Calendar getTomorrow() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        return tomorrow;
    }

    private void onTransferLimitProceedClick(View view) {
        proceedDespiteLimit();
        analyticsTracker.trackClick("transfer_limit_bottom_page_proceed_click");
    }

    private void onCancelClick(View view) {
        handleCancel();
    }

    /**
     * Restarts the FX rate countdown from the stored end time if it is still running,
     * otherwise starts a new one.
     */
    private void resumeTimer() {
        PaymentPreConfirmationData preConfirmationData = this.preConfirmationData;
        // The countdown applies only to FX transfers whose product has the timer enabled.
        // Otherwise nothing starts.
        if (preConfirmationData != null && preConfirmationData.isFxTransfer() && viewModel.isTimerEnabled(getProductType(), this.preConfirmationData.isMobileTransfer())) {
            if (viewModel.hasActiveTimer()) {
                // The end time is kept in the session as a Long. A missing value or one of another
                // type falls through to a fresh start.
                Object endTime = viewModel.getSessionValue("TIMER_END_TIME");
                if (endTime instanceof Long) {
                    Long endTimeMillis = (Long) endTime;
                    // The countdown resumes only while the end time is strictly in the future. For
                    // example, an end time 40 s away continues from now for 40 s instead of
                    // restarting.
                    if (endTimeMillis > Calendar.getInstance().getTimeInMillis()) {
                        viewModel.startCountdown(Calendar.getInstance().getTimeInMillis(), endTimeMillis);
                        return;
                    }
                }
            }
            startTimer();
        }
    }

    private void handleNonFinancialInstitution() {
        // Only applies when the VPA proxy is enabled. Mobile transfers check the recipient's
        // institution type, and other transfers scan the selectable items.
        if (PaymentUtils.isVpaProxyEnabled(amountFormatter)) {
            if (preConfirmationData.isMobileTransfer()) {
                if (TextUtils.equals(preConfirmationData.getRecipientInstitutionType(), "NON_FINANCIAL_INSTITUTION"))
                    styleDateRow();
            } else if (getSelectableItems() != null) {
                for (String accountType : getSelectableItems()) {
                    // styleDateRow runs once per matching item, so a duplicated entry styles the
                    // row more than once.
                    if (TextUtils.equals(accountType, "NON_FINANCIAL_INSTITUTION")) {
                        styleDateRow();
                    }
                }
            }
        }
    }

    private void showDoubleButtonError() {
        errorDialogHandler.showDoubleButtonErrorMessage(getContext(), paymentData.getErrorTitle(), paymentData.getErrorMessage(),
                paymentData.getErrorPositiveText(), this::onErrorDialogPrimaryClick, paymentData.getErrorNegativeText(), null,
                false);
    }

    static PaymentViewModel2 getReviewHelper(PayBaseConfirmReviewFragment fragment) {
        return fragment.viewModel;
    }

    /**
     * Runs the transmit rule check first when it is required, otherwise runs the given action right away.
     */
    private void loadRulesThen(Runnable runnable) {
        // The pending flag is cleared on every call and is true only while a transmit check is in
        // flight.
        isTransmitPending = false;
        PaymentsRuleConfig.TransmitConfig transmitConfig = (getRuleConfig() != null) ? getRuleConfig().getTransmitConfig() : null;
        if (isTransmitRequired(transmitConfig)) {
            isTransmitPending = true;
            viewModel.setIsLoading(true);
            // The runnable is carried into the callback so it runs after the transmit result
            // rather than before.
            dataStore.evaluateTransmitRules(transmitConfig.getJourneyId(), transmitConfig.getPolicyId(), buildAnalyticsParams(transmitConfig),
                    error -> onTransmitResultThen(runnable, error));
        } else if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Only SOURCE_LABEL is swapped, and only when the product rules ask for the alternate label.
     * Every other label, or any label when preConfirmationData is null, is returned unchanged.
     */
    private String resolveAccountLabel(String label) {
        return preConfirmationData != null
                && viewModel.getProductRules(getProductType(), preConfirmationData.isMobileTransfer()).usesAlternateLabel()
                && PaymentConstants.LabelOverrides.SOURCE_LABEL.equals(label)
                ? PaymentConstants.LabelOverrides.TARGET_LABEL : label;
    }

    private TextView getRecurringTextView() {
        return (TextView) getRecurringHolder().findViewById(isRefreshFlow ? getRefreshTextId() : AppResources.ViewIds.txt_is_recurring);
    }

    private void onTransferLimitCancelClick(View view) {
        analyticsTracker.trackClick("transfer_limit_bottom_page_cancel_click");
    }

    private void onConfirmProceedClick(View view) {
        handleProceed();
    }

    private void updatePayButtonPlacement() {
        // The scrollable button needs both the feature flag and the product rule. Removing
        // ALIGN_PARENT_BOTTOM lets the terms text move with the scrolling content. The else branch
        // does not add the rule back.
        if (viewModel.isScrollablePayButtonEnabled() && viewModel.isPayButtonScrollable(getProductType(), preConfirmationData.isMobileTransfer())) {
            binding.llPaynowPayButton.setVisibility(View.GONE);
            binding.llPaynowPayButtonScroll.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.tncTextview.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            binding.tncTextview.setLayoutParams(layoutParams);
        } else {
            binding.llPaynowPayButton.setVisibility(View.VISIBLE);
            binding.llPaynowPayButtonScroll.setVisibility(View.GONE);
        }
    }

    static PaymentRecurringSelectionData recurringSelectionOf(PayBaseConfirmReviewFragment fragment) {
        return fragment.recurringSelection;
    }

    private void resetFeeAndSwitch() {
        // The default fee option is applied before the switch is unchecked.
        if (hasDefaultFeeOption()) {
            applyFeeOption(getDefaultFeeValues());
        }
        if (isFeeSwitchShown()) {
            feeSwitch.getToggleSwitch().setChecked(false);
        }
    }

    private PaymentDetails.DisplayItem createDisplayItem(String cardType, String accountNumber, String subtitle, String id) {
        PaymentDetails.DisplayItem item = new PaymentDetails.DisplayItem();
        item.setId(id);
        item.setIcon(UIUtils.getCardImage(cardType));
        // The card type passes through resolveAccountLabel, so the title can show the target label
        // instead of the source label.
        item.setTitle(String.format(getString(AppResources.string.dualStringSpacedFormat), resolveAccountLabel(cardType), accountNumber));
        item.setSubtitle(subtitle);
        return item;
    }

    /**
     * Same sequence as selectFastNpss. Only the remark source and the purpose code differ.
     */
    private void selectFastPayment() {
        paymentRemark = getDefaultPaymentRemark();
        setPaymentPurpose("FAST_PAYMENT");
        updatePurposeText(selectedOption);
        refreshPurposeFields();
        updatePurposeSection();
    }

    private void onConfigClick(PaymentsRuleConfig config, View view) {
        openIncomeTypeSelection(config.getIncomeTypes());
    }

    /**
     * The click is tracked before the values are applied, the display is updated and the alert is
     * dismissed.
     */
    private void onFraudAlertConfirm(PaymentsRuleConfig.DisplayValues values, View view) {
        analyticsTracker.trackClickWithData("confirm_review_rop_fraud_alert_click", PaymentAnalytics.getInstance().buildClickData(getProductType(), "confirm"));
        applyFeeDisplayValues(values);
        updateFeeDisplay(values);
        dismissFraudAlert();
    }

    private void updateAccountNameEllipsis() {
        if(viewModel.isLongAccountNameAllowed(getRuleConfig())){
            binding.toAccountName.setEllipsize(TextUtils.TruncateAt.END);
            // Long names wrap to at most three lines, then end with an ellipsis.
            binding.toAccountName.setMaxLines(3);
        }
    }

    private void updateAccessibilityDescriptions() {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.toAccountName.setContentDescription(getSecondaryLabel());
            fromAccountInfoView.setContentDescription(getTitlePrefix());
        }
    }

    static PaymentPreConfirmationData preConfirmationDataOf(PayBaseConfirmReviewFragment fragment) {
        return fragment.preConfirmationData;
    }

    private void trackReviewState() {
        PaymentViewModel2 viewModel = this.viewModel;
        if (viewModel != null && preConfirmationData != null) {
            viewModel.trackReviewLoaded(getProductType(), preConfirmationData.getToCurrency(), getPurpose(), getPaymentMode(),
                    preConfirmationData.getPaymentReference(), isInstantPayment(), getLabelFromConfig());
        }
    }

    private TextView getReferenceCountView() {
        if (isRefreshFlow) {
            return (TextView) countLayout.findViewById(AppResources.ViewIds.tvCount);
        }
        return (TextView) binding.rlParentReference.findViewById(AppResources.ViewIds.txt_reference_count);
    }

    private void selectFastNpss() {
        paymentRemark = viewModel.getNpssRemark(getRuleConfig());
        setPaymentPurpose("FAST_NPSS");
        updatePurposeText(selectedOption);
        refreshPurposeFields();
        updatePurposeSection();
    }

    private static void dismissSheet(CitiBottomSheet bottomSheet, View view) {
        bottomSheet.dismiss();
    }

    private void onFraudAlertCancel(PaymentsRuleConfig.DisplayValues values, View view) {
        analyticsTracker.trackClickWithData("confirm_review_rop_fraud_alert_click", PaymentAnalytics.getInstance().buildClickData(getProductType(), "Cancel"));
        // Cancelling reapplies the selection by its code, using the current flow's layout.
        applyFeeSelection(values.getCode(), true, isRefreshFlow);
    }

    private void applyPrimaryDisplayValues(PaymentsRuleConfig.DisplayValues values) {
        // Null values leave the current name unchanged. Resolved text wins when it is non-empty;
        // otherwise the raw text is used.
        if (values != null) {
            String resolvedText = viewModel.resolveDisplayText(values.getText(), values.getOverrideKey());
            if (!TextUtils.isEmpty(resolvedText)) {
                accountName = resolvedText;
            } else {
                accountName = values.getText();
            }
            if (isRefreshFlow) {
                primaryRefreshField.setDesc1Text(accountName);
                refreshRightIcon();
            }
        }
    }

    private void updateHeaderAccessibility() {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.headerLayout.getHeaderRightActionIcon().setContentDescription(paymentData.getAccessibilityLabels().getCloseLabel());
            binding.headerLayout.getHeaderLeftActionIcon().setContentDescription(paymentData.getAccessibilityLabels().getBackLabel());
        }
    }

    static void setAmountEdited(PayBaseConfirmReviewFragment fragment, boolean isAmountEdited) {
        fragment.isAmountEdited = isAmountEdited;
    }

    private void onDismissAndReset(View view) {
        closeAllKeyboards();
        resetReviewState();
        updatePayButtonState();
    }

    private void onCodeClick(View view) {
        showInfoDialog(PaymentUtils.createTooltipContent(paymentData.getTooltipTitle(), paymentData.getTooltipMessage()));
    }

    private void applyFeeDisplayValues(PaymentsRuleConfig.DisplayValues values) {
        if (values != null) {
            String resolvedText = viewModel.resolveDisplayText(values.getText(), values.getOverrideKey());
            if (!TextUtils.isEmpty(resolvedText)) {
                feeOptionValue = resolvedText;
            } else {
                feeOptionValue = values.getText();
            }
            if (isRefreshFlow) {
                feeOptionField.setDesc1Text(feeOptionValue);
                updateFeeRightIcon();
                updateFieldAccessibility();
            } else {
                ((TextView) binding.getRoot().findViewById(AppResources.ViewIds.txt_others)).setText(feeOptionValue);
            }
            // With purpose display on, the value is the code for FAST_NPSS and the text otherwise,
            // and instant payments always get the code. With purpose display off, it is always the
            // code. The label is always the text. For example, code "OUR" with text "All charges"
            // stores "All charges" unless the payment is NPSS or instant.
            if (feeSelection != null) {
                if (isPurposeDisplayEnabled()) {
                    feeSelection.setValue(!TextUtils.isEmpty(getPurpose()) && getPurpose().equals("FAST_NPSS") ? values.getCode() : values.getText());
                    if (isInstantPayment()) {
                        feeSelection.setValue(values.getCode());
                    }
                } else {
                    feeSelection.setValue(values.getCode());
                }
                feeSelection.setLabel(values.getText());
                feeSelection.setOverrideKey(values.getOverrideKey());
            }
        }
    }

    /**
     * Fills the refreshed layout only when paymentData exists. In this path
     * currencyConversionLayout is cast to RefreshCurrencyConversionInputLayout, so it must be that
     * type.
     */
    private void populateRefreshFields() {
        if (paymentData != null) {
            binding.llRefreshReviewConfirm.setVisibility(View.VISIBLE);
            CitiRefreshFieldLayout fromLayout = getFromAccountLayout();
            CitiRefreshFieldLayout toLayout = getToAccountLayout();
            CitiRefreshFieldLayout feeAmountLayout = (CitiRefreshFieldLayout) binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.fee_amount_holder);
            if (viewModel.isFeeDisplayEnabled()) {
                PaymentPreConfirmationData preConfirmationData = this.preConfirmationData;
                // The fee row is made visible only for a fee above zero. It is shown in the target
                // currency.
                if (preConfirmationData != null && preConfirmationData.getFeeAmount() > 0.0) {
                    // Falls back to two decimals when the AMOUNT_decimalCount rule is absent.
                    int decimalCount = amountFormatter.getInteger("AMOUNT_decimalCount") != null ? amountFormatter.getInteger("AMOUNT_decimalCount").intValue() : 2;
                    feeAmountLayout.setTitleText(paymentData.getFeeTitle());
                    feeAmountLayout.setDesc1Text(String.format(getString(AppResources.string.acc_amount), this.preConfirmationData.getToCurrency(),
                            PaymentUtils.formatAmount(this.preConfirmationData.getFeeAmount(), decimalCount)));
                    feeAmountLayout.setVisibility(View.VISIBLE);
                }
            }
            if (isFromGwallet()) {
                fromLayout.setChipAccountGwalletStatusText(paymentData.getGwalletStatus());
            }
            fromLayout.setTitleText(paymentData.getFromTitle());
            fromLayout.setDesc1Text(CMUtils.getSpannedString(getFromAccountDescription()));
            if (viewModel.showsFromSubtitle(this.preConfirmationData.getProductCode())) {
                fromLayout.setDesc2Text(paymentData.getAccountSubtitle());
            }
            fromLayout.setVisibility(View.VISIBLE);
            if (isToGwallet()) {
                toLayout.setChipAccountGwalletStatusText(paymentData.getGwalletStatus());
            }
            // applyToAccountText runs even when a title later replaces its result in desc1.
            String toText = applyToAccountText(toLayout, CMUtils.getSpannedString(getToAccountDescription()));
            // Without a title, the description goes in desc1. With one, the title goes in desc1
            // and desc2 holds either the subtitle or the description, depending on the product
            // code.
            if (TextUtils.isEmpty(getToAccountTitle())) {
                toLayout.setDesc1Text(toText);
            } else {
                toLayout.setDesc1Text(CMUtils.getSpannedString(getToAccountTitle()));
                if (viewModel.showsToSubtitle(this.preConfirmationData.getProductCode())) {
                    toLayout.setDesc2Text(paymentData.getAccountSubtitle());
                } else {
                    toLayout.setDesc2Text(toText);
                }
            }
            toLayout.setVisibility(View.VISIBLE);
            applyFromToTitles(fromLayout, toLayout);
            int tooltipIcon = AppResources.drawable.ic_tooltip;
            frequencyField.setTitleText(paymentData.getFrequencyTitle(), tooltipIcon);
            frequencyField.setDesc1HintText(paymentData.getFrequencyHint());
            frequencyField.setTitleTexClickListener(this::onFrequencyTitleClick);
            feeOptionField.setTitleText(paymentData.getFeeOptionTitle());
            primaryRefreshField.setTitleText(paymentData.getPrimaryTitle(), tooltipIcon);
            primaryRefreshField.setDesc1HintText(paymentData.getPrimaryHint());
            feeOptionField.setDesc1HintText(paymentData.getFeeOptionHint());
            remarksField.setTitleText(paymentData.getRemarksTitle());
            dateField.setTitleText(paymentData.getDateTitle());
            ((RefreshCurrencyConversionInputLayout) currencyConversionLayout).setRefreshTimerText(paymentData.getRefreshTimerText(), paymentData.getRefreshTimerSuffix());
            ((RefreshCurrencyConversionInputLayout) currencyConversionLayout).setExchangeRefreshText(paymentData.getExchangeRefreshText());
            primaryRefreshField.setTitleTexClickListener(this::onPrimaryTitleClick);
            // The field binders run after all titles and hints are set, and accessibility is
            // refreshed before the terms field is bound.
            bindFromField();
            bindReferenceField();
            bindMessageField();
            bindChargesField();
            bindAmountField();
            bindDateField();
            bindSwiftField();
            bindRecurringField();
            updateFieldAccessibility();
            bindTermsField();
        }
    }

    private void enableMessageFocus() {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.rlParentMessage.findViewById(AppResources.ViewIds.txt_optional).setFocusable(true);
            binding.rlParentMessage.findViewById(AppResources.ViewIds.in_message).setFocusable(true);
        }
    }

    static void setRecurringConfirmed(PayBaseConfirmReviewFragment fragment, boolean isRecurringConfirmed) {
        fragment.isRecurringConfirmed = isRecurringConfirmed;
    }

    public static String getCurrentDateTime() {
        // Timestamp with millisecond precision and a numeric zone offset such as +0800, formatted
        // in the default locale.
        return new com.ralvirio.mobile.domain_common.common.utils.DateUtils()
                .getCurrentDate("yyyy-MM-dd HH:mm:ss.SSS Z", Locale.getDefault());
    }

    private int getReferenceLimit() {
        PaymentsRuleConfig config = getRuleConfig();
        // Returns 0 when there is no config or when the reference or its limit is disabled.
        if (config != null && config.isReferenceEnabled() && config.isReferenceLimitEnabled()) {
            return config.getReferenceRule().getMaxLength();
        }
        return 0;
    }

    private int getRecurringVisibility() {
        // Hidden when the source and target currencies are the same
        if (TextUtils.equals(preConfirmationData.getFromCurrency(), preConfirmationData.getToCurrency())) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    private void showFromLayout() {
        binding.rlParentFrom.setVisibility(View.VISIBLE);
        binding.dividerHeight.setVisibility(View.VISIBLE);
    }

    private boolean isPayeeAllowed(PaymentsRuleConfig config) {
        // FX transfers need both source and target accounts allowed. Other transfers check only
        // the source account.
        if (preConfirmationData.isFxTransfer()) {
            return config.isAccountAllowed(preConfirmationData.getFromCurrency(), preConfirmationData.getFromAccountType()) && config.isAccountAllowed(preConfirmationData.getToCurrency(), preConfirmationData.getToAccountType());
        }
        return config.isAccountAllowed(preConfirmationData.getFromCurrency(), preConfirmationData.getFromAccountType());
    }

    private void onResetClick(View view) {
        resetReviewState();
        updatePayButtonState();
    }

    private void showTransferDialog(View view) {
        trackRecipientResidency();
        closeAllKeyboards();
        PaymentListBottomSheet payeeSheet = new PaymentListBottomSheet(getContext(), paymentData.getPayeeList(), accountLabel,
                viewModel.getPayeeOptions(viewModel.getPayeeOptionType(getProductType(), preConfirmationData.isMobileTransfer())));
        // The listener holds both the fragment and the sheet. The sheet can be dismissed by
        // touching outside it.
        payeeSheet.setListener(new ReviewDataListener(this, payeeSheet));
        payeeSheet.setCanceledOnTouchOutside(true);
        payeeSheet.show();
    }

    private void applyFrequencyDisplayValues(PaymentsRuleConfig.DisplayValues values) {
        if (values != null) {
            String resolvedText = viewModel.resolveFrequencyText(values.getText(), values.getOverrideKey());
            if (!TextUtils.isEmpty(resolvedText)) {
                frequencyValue = resolvedText;
            } else {
                frequencyValue = values.getText();
            }
            // purposeText always takes the code, while the field shows the resolved or raw text.
            purposeText = values.getCode();
            if (isRefreshFlow) {
                frequencyField.setDesc1Text(frequencyValue);
                updateFrequencyRightIcon();
                updateFieldAccessibility();
            }
        }
    }

    private void updateFromAccountAccessibility() {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            // Read as the account label followed by the from label, separated by a space.
            getFromAccountView().setContentDescription(getFromAccountLabel() + " " + paymentData.getAccessibilityLabels().getFromLabel());
        }
    }

    static void setLoading(PayBaseConfirmReviewFragment fragment, boolean isLoading) {
        fragment.isLoading = isLoading;
    }
}
