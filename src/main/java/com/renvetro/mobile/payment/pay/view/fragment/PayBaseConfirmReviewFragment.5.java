package com.renvetro.mobile.payment.pay.view.fragment;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.ErrorDialogHandler;
import app.payment.qr.PaymentUtils;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentPayBaseReviewConfirmBinding;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringViewData;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantDetailResponse;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout;
import com.renvetro.mobile.payment.pay.view.ui.CitiToolTipView;
import com.renvetro.mobile.payment.pay.view.ui.CurrencyConversionInputlayout;
import com.renvetro.mobile.payment.pay.view.ui.RefreshCurrencyConversionInputLayout;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import app.payment.viewmodel.PaymentViewModel2;
import app.analytics2.AnalyticsTracker;
import rules.RulesManager;
import constants.PaymentConstants;
import navigation2.DashboardView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * Base review and confirm screen for a payment. It binds the pre-confirmation data, FX amounts,
 * fees, recurring options and accessibility text.
 */
public abstract class PayBaseConfirmReviewFragment<V extends CommonBaseViewModel> extends PaymentBaseFragment {

    protected AccountDetails2 paymentData;
    private PaymentPreConfirmationData preConfirmationData;

    private  TextView counterView;
    protected EditText amountInput2;

    protected EditText noteInput;

    private TextView countView;
    private  LinearLayout bottomContainer;
    protected LinearLayout accountLayout2;
    protected LinearLayout accountLayout3;
    private  CitiRefreshFieldLayout paymentFieldLayout;
    private  CitiRefreshFieldLayout accountField;
    private  CitiRefreshFieldLayout accountField2;
    protected CitiRefreshFieldLayout dateFieldLayout;
    protected CitiRefreshFieldLayout endDateLayout;
    protected CitiRefreshFieldLayout frequencyLayout;
    protected CitiRefreshFieldLayout timerFieldLayout;
    private CitiRefreshFieldLayout descLayout;

    protected int currentCount = 0;

    public boolean isRefreshFlow;

    private boolean hasPendingChange = false;
    protected boolean isSubmitted = false;
    private PaymentRecurringSelectionData recurringSelection;

    @Inject protected RulesManager amountFormatter;
    protected FragmentPayBaseReviewConfirmBinding binding;

    protected Calendar selectedDate;
    protected int retryCount = 0;
    private long lastUpdateTime;
    private PaymentViewModel2 viewModel;
    protected CurrencyConversionInputlayout currencyConversionLayout;
    @Inject protected AnalyticsTracker analyticsTracker;
    @Inject protected ErrorDialogHandler dialogHelper;
    @Inject DashboardView navigator;
    private boolean isAmountEdited = false;
    private MerchantDetailResponse.BillTypeDetailsItem billTypeDetails;
    @Inject DashboardView secondaryNavigator;
    public int retryCount2 = 0;


    protected PaymentsRuleConfig.RecipientTypeConfig conditionalRule;

    @Inject AppFlowPerfLogger perfLogger;

    protected LinearLayout nicknameHolder;
    protected boolean hasUserEdited;

    String currencyCode = "";
    String accountName = "";

    /**
     * The soft input mode is put back to adjust-resize and the timer is cancelled before leaving,
     * so the timer cannot fire after the screen is gone.
     */
    private void onBackClick(View view) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        viewModel.cancelTimer();
        hideKeyboard();
        markDetailsShown();
    }

    /**
     * A null layout makes this a no-op. A null or empty description hides the row. The title falls
     * back to the default string when paymentData is null.
     */
    private void showDescription(String description) {
        if (descLayout != null) {
            if (!TextUtils.isEmpty(description)) {
                descLayout.setVisibility(View.VISIBLE);
                descLayout.setBottomDividerVisibility(true);
                descLayout.setTitleText(paymentData != null ? paymentData.getTitle() : PaymentConstants.DefaultStrings.defaultValue);
                descLayout.setDesc1Text(description);
            } else {
                descLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Nothing is announced unless accessibility is on and accessibility info exists. selected
     * picks the selected or unselected text.
     */
    private void announceDescription(View view, boolean selected) {
        if (mAccessibilityManager.isEnabled() && paymentData != null && paymentData.getAccessibilityInfo() != null) {
            AccessibilityManager.setAccessAnnouncement(view, selected
                    ? paymentData.getAccessibilityInfo().getSelectedText()
                    : paymentData.getAccessibilityInfo().getUnselectedText());
        }
    }

    /**
     * Static bridge to the private character filter.
     */
    static String filterAllowedCharsOf(PayBaseConfirmReviewFragment payBaseConfirmReviewFragment, String source, String allowedChars, boolean allowWildcard) {
        return payBaseConfirmReviewFragment.filterCharacters(source, allowedChars, allowWildcard);
    }

    private int getRefreshToggleId() {
        return  R.id.sw_refresh_toggle;
    }

    /**
     * Each config is changed in place, and the returned list holds the same objects as raw. raw
     * must be non-null, and an empty list gives an empty result.
     */
    private List<PaymentsRuleConfig.RecipientTypeConfig> translateRules(List<PaymentsRuleConfig.RecipientTypeConfig> raw) {
        List<PaymentsRuleConfig.RecipientTypeConfig> result = new ArrayList<>();
        for (PaymentsRuleConfig.RecipientTypeConfig c : raw) {
            c.setFeeText(viewModel.getCrbFeeText(c.getType(), c.getLabel()));
            result.add(c);
        }
        return result;
    }

    /**
     * The branch is picked by the isRefreshFlow field, not by the parameter. isFromRefreshFlow
     * only decides whether closing the refresh selector marks a refresh as pending and turns the
     * recurring toggle off.
     */
    private void openRecurringSelector(boolean isFromRefreshFlow) {
        onOpenSelectorHook();
        if (isRefreshFlow) {
            onPostDisplay();
            clearInputFocus();
            PaymentRefreshRecurringFragment fragment = PaymentRefreshRecurringFragment.newInstance();
            fragment.setListener(new PaymentRefreshRecurringFragment.RecurringEditListener() {
                // The order matters. The selection is stored first because applyRecurringSelection
                // reads it back through getRecurringSelectionData. Display values are refreshed
                // next, and the tooltip click is bound again after that.
                @Override public void onSave(PaymentRecurringSelectionData data, PaymentRecurringViewData viewData) {
                    onPostLoad();
                    updateRecurringSelection(PayBaseConfirmReviewFragment.this, data);
                    applyRecurringSelection(getRecurringSelectionData(PayBaseConfirmReviewFragment.this), viewData);
                    refreshDisplayValues(PayBaseConfirmReviewFragment.this);
                    setupTooltipClick();
                    applyFlag(PayBaseConfirmReviewFragment.this, false);
                }
                @Override public void onFrequencyPickerOpen() { if (isRefreshFlow) onTransferComplete(); }
                @Override public void onClose() { if (!isFromRefreshFlow) { onFeesLoaded(); setRefreshPending(PayBaseConfirmReviewFragment.this, true); getToggleSwitch(PayBaseConfirmReviewFragment.this).setSwitchOn(false); } }
            });
            Bundle args = new Bundle();
            args.putSerializable("PaymentRecurringSelectionData", recurringSelection);
            args.putSerializable("PaymentRecurringViewData", viewModel.getRecurringViewData());
            args.putLong("MaximumStartDate", getRuleReferenceTime());
            args.putLong("MinimumStartDate", getTimeoutMillis());
            // The start date comes from the existing recurring selection first. Otherwise it comes
            // from selectedDate, and only for a future date. If neither applies, no StartDate key
            // is put, so the selector gets no preset start.
            if (recurringSelection != null && recurringSelection.getStartDate() != null)
                args.putLong("StartDate", recurringSelection.getStartDate().getTimeInMillis());
            else if (isFutureDate() && selectedDate != null)
                args.putLong("StartDate", selectedDate.getTimeInMillis());
            args.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
            // preConfirmationData must be non-null here, because isUrgent() is read without a
            // check in both frequency arguments.
            args.putString("DEFAULT_FREQUENCY", viewModel.getDefaultOption(getProductType(), preConfirmationData.isUrgent()));
            args.putSerializable("DEFAULT_FREQUENCY_DISPLAY_VALUES", viewModel.buildValueMap(viewModel.getDisplayOptions(getProductType(), preConfirmationData.isUrgent())));
            String screenName = viewModel.getScreenName(getProductType());
            navigator.replaceWithFragment(args, fragment, PaymentAccountSelectionFragment.class, screenName);
        } else {
            PaymentRecurringSelectionFragment fragment = PaymentRecurringSelectionFragment.newInstance();
            fragment.setListener(new PaymentRecurringSelectionFragment.RecurringSelectionListener() {
                @Override public void onRecurringSelected(PaymentRecurringSelectionData data) {
                    // selectedDate must be non-null. When it is today, the scheduled time is moved
                    // to the date calendar's time before the new selection is stored.
                    if (DateUtils.isToday(selectedDate.getTimeInMillis()))
                        applyScheduledMillis(PayBaseConfirmReviewFragment.this, getDateCalendar(PayBaseConfirmReviewFragment.this).getTimeInMillis());
                    updateRecurringSelection(PayBaseConfirmReviewFragment.this, data);
                    refreshDisplayValues(PayBaseConfirmReviewFragment.this);
                    setupTooltipClick();
                    forwardAccessibilityAnnounce(PayBaseConfirmReviewFragment.this);
                }
                // Cancelling turns the recurring toggle off and puts back the previously selected
                // time, so nothing from the dismissed selector is kept.
                @Override public void onCancel() { getToggleSwitch(PayBaseConfirmReviewFragment.this).setSwitchOn(false); applyScheduledMillis(PayBaseConfirmReviewFragment.this, getSelectedTime(PayBaseConfirmReviewFragment.this)); forwardAccessibilityAnnounce(PayBaseConfirmReviewFragment.this); }
            });
            Bundle args = new Bundle();
            args.putSerializable("PaymentRecurringSelectionData", recurringSelection);
            args.putSerializable("PaymentRecurringViewData", viewModel.getRecurringViewData());
            args.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
            String screenName = viewModel.getScreenName(getProductType());
            navigator.replaceWithFragment(args, fragment, PaymentAccountSelectionFragment.class, screenName);
        }
    }

    private void onTimerClick2(View view) { showOptionsDialog(); }

    /**
     * In the refresh flow with the close speed bump enabled, a two-button dialog is shown. The
     * primary button only resets the loading state, and the secondary button cancels the transfer.
     * Analytics fire only when the shared flag allows it. Without the speed bump, the review is
     * reset only when the payment notice is hidden.
     */
    private void onCloseButtonClick(View view) {
        hideKeyboard();
        if (isRefreshFlow && viewModel.isReviewCloseSpeedBumpEnabled()) {
            if (PaymentAnalytics.getSharedInstance().returnFlag(isRefreshFlow)) {
                analyticsTracker.trackLinkWithData("cancel_transfer_reviewconfirm_load", PaymentAnalytics.getSharedInstance().transferDetailErrorEvents(getProductType(), preConfirmationData.isUrgent(), "", preConfirmationData.getPaymentType(), preConfirmationData.getTransactionRef()));
            }
            dialogHelper.showDoubleButtonErrorMessage(getContext(), getSecondaryLabel2(), getCurrencyLabel(),
                    paymentData.getPrimaryButtonText(), this::resetLoadingState, paymentData.getSecondaryButtonText(), () -> onCancelTransferClick(), false);
        } else {
            if (isPaymentNoticeHidden()) {
                analyticsTracker.trackStateWithData("confirm_review_close_button_click", PaymentAnalytics.getSharedInstance().reviewEvents(getProductType(), isRefreshFlow));
                resetReviewState();
            } else {
                resetLoadingState();
            }
        }
    }

    /**
     * Does nothing without bill type details. The English or local-language description is chosen
     * from the view model's language.
     */
    private void showBillTypeDesc() {
        if (billTypeDetails != null) {
            TextView tv = binding.getRoot().findViewById(R.id.txt_bill_type_desc);
            tv.setText(viewModel.isEnglishLanguage() ? billTypeDetails.getEnglishBillDescription() : billTypeDetails.getLocalLanguageBillDescription());
        }
    }

    /**
     * The banner is shown only when fast payment is enabled, visible is true and the container is
     * currently GONE. Every other case hides it, so calling this with true while the banner is
     * already VISIBLE hides it.
     */
    private void setBannerVisible(boolean visible) {
        getReferenceContainer().setVisibility(isFastPaymentEnabled() && visible && getReferenceContainer().getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    private String maskAccount(String currency, String account) {
        return PaymentUtils.formatCurrencyPairTemplate(currency, account);
    }

    private void initViews() {
        binding.header.setOnClickListener(this::onReviewClick);
        if (preConfirmationData != null) {
            binding.transAmt.setText(getFormattedPayable());
            if (preConfirmationData.isFxInvolved()) {
                binding.rlParentFrom.findViewById(R.id.txt_total_fx_currency).setVisibility(View.VISIBLE);
                binding.rlParentFrom.findViewById(R.id.txt_conversion_rate).setVisibility(View.VISIBLE);
                ((TextView) binding.rlParentFrom.findViewById(R.id.txt_conversion_rate)).setText(formatFxValue(preConfirmationData.getSourceCurrency(), preConfirmationData.getSourceAmount(), preConfirmationData.getTargetCurrency(), preConfirmationData.getRateText()));
                ((TextView) binding.getRoot().findViewById(R.id.txt_total_fx_currency)).setText(PaymentUtils.formatCurrencyAmountWithSymbol(preConfirmationData.getTargetCurrency(), preConfirmationData.getTargetAmount(), viewModel.getAmountLimit(getProductType(), preConfirmationData.isUrgent(), preConfirmationData.getTargetCurrency()), amountFormatter));
                if (mAccessibilityManager.isEnabled()) {
                    ((TextView) binding.getRoot().findViewById(R.id.txt_total_fx_currency)).setContentDescription(PaymentUtils.formatCurrencyAmountWithSymbol(PaymentUtils.getCurrencyDisplayName(preConfirmationData.getTargetCurrency()), preConfirmationData.getTargetAmount(), viewModel.getAmountLimit(getProductType(), preConfirmationData.isUrgent(), PaymentUtils.getCurrencyDisplayName(preConfirmationData.getTargetCurrency())), amountFormatter));
                }
            } else {
                binding.rlParentFrom.findViewById(R.id.txt_total_fx_currency).setVisibility(View.GONE);
                binding.rlParentFrom.findViewById(R.id.txt_conversion_rate).setVisibility(View.GONE);
            }
            // In the refresh flow with a pending change, the switch follows the amount lock.
            // Otherwise it is turned on. If P0 is not allowed, the switch state is left as it is.
            if (isRefreshFlow) {
                if (viewModel.isAllowedP0(getProductType(), preConfirmationData.isUrgent())) {
                    if (hasPendingChange) setSwitchState(isAmountLocked());
                    else setSwitchState(true);
                }
            } else if (viewModel.isAllowedP0(getProductType(), preConfirmationData.isUrgent())) {
                setSwitchState(true);
            }
        }

        // The two flows use different switch widgets' listener types, so each flow gets its own
        // handler.
        if (isRefreshFlow) getRecurringSwitch().setToggleSwitchListener(this::onSwitchChecked);
        else getRecurringSwitch().setOnCheckedChangeListener(this::onSwitchToggled2);

        // A conditional rule takes precedence. Without one, the fee text uses the "Shared" type
        // and the first rule config's label, and is left unset when that list is null or empty.
        if (isFeeEnabled()) {
            if (conditionalRule == null) {
                if (getRuleConfig() != null && getRuleConfigs() != null && getRuleConfigs().size() > 0) {
                    ((TextView) binding.rlFees.findViewById(R.id.txt_shared)).setText(viewModel.getCrbFeeText("Shared", getRuleConfigs().get(0).getLabel()));
                }
            } else {
                ((TextView) binding.rlFees.findViewById(R.id.txt_shared)).setText(viewModel.getCrbFeeText(conditionalRule.getType(), conditionalRule.getLabel()));
            }
        }

        binding.rlFees.findViewById(R.id.txt_shared).setOnClickListener(this::onSubmitClick2);
        setupTooltipClick();
        // Each emission first resets the scheduled time to now and then applies the transaction,
        // so a re-emitted value drops any earlier scheduled time.
        viewModel.getPaymentDataLiveData().observe(this, data -> {
            applyScheduledMillis(this, Calendar.getInstance().getTimeInMillis());
            applyTransaction(this, data);
            if (isNicknameRequired()) refreshFields(this);
            // An expired FX rate timer in the refresh flow forces a fresh review
            if (isRefreshFlow && getReviewHelper(this).isTimerFxEnabled() && (Long) getReviewHelper(this).getTimerValue("TIMER_END_TIME") <= Calendar.getInstance().getTimeInMillis()) {
                refreshReview(this);
                onTimerExpired();
            } else {
                // The amount is marked as edited automatically only for an eligible, non-urgent
                // payment the user has not edited yet.
                if (isPaymentEligible() && !hasUserEdited && !getPreConfirmationData(this).isUrgent()) {
                    setAmountEdited(this, true);
                    refreshAfterAmountEdit();
                }
                refreshTotals(this, data);
                updateReviewSections(this);
            }
        });
    }

    /**
     * For duplicate keys, the last residency value wins.
     */
    private Map<String, String> buildRuleMap() {
        Map<String, String> map = new HashMap<>();
        for (PaymentsRuleConfig.DefaultResidencyValue v : getResidencyValues()) map.put(v.getKey(), v.getValue());
        return map;
    }

    private void onFeeClick(View view) { showOptionsDialog(); }

    /**
     * paymentData must be non-null. The template's "[a]" placeholder becomes the subtitle, and
     * "[n]" becomes the account number after spaceOutCharacters.
     */
    private void setAccountDescription(String subtitle, String accountNumber) {
        if (mAccessibilityManager.isEnabled() && paymentData.getAccessibilityInfo() != null) {
            String template = paymentData.getAccessibilityInfo().getAccessibilityTemplate();
            binding.toAccountNameGWallet.setContentDescription(
                    template.replace("[a]", subtitle)
                            .replace("[n]", PaymentUtils.spaceOutCharacters(accountNumber))
            );
        }
    }

    private void showBannerIfNeeded() {
        if (isFastPaymentEnabled()) {
            getReferenceContainer().setVisibility(View.VISIBLE);
            setupAmountFilter();
        }
    }

    /**
     * paymentData and its accessibility info must be non-null whenever accessibility is enabled.
     * The tooltip lines at the end dereference them without a check.
     */
    private void setupDateAccessibility() {
        if (mAccessibilityManager.isEnabled()) {
            int tooltipId = R.id.txt_date_subtitle;
            ((CitiToolTipView) binding.rlDate.findViewById(tooltipId)).getCitiToolTipImageView()
                    .setAccessibilityTraversalBefore(binding.rlDate.findViewById(tooltipId).getId());
            ViewCompat.setAccessibilityDelegate(binding.rlDate.findViewById(tooltipId), new AccessibilityDelegateCompat() {
                @Override public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.b0(AccessibilityNodeInfoCompat.AccessibilityActionCompat.i);
                    info.j0(false);
                }
            });
            ViewCompat.setAccessibilityDelegate(binding.rlDate.findViewById(R.id.txt_current_date), new AccessibilityDelegateCompat() {
                @Override public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    // The date node's description joins the date label and the date currently
                    // shown, separated by a space.
                    info.m0(paymentData.getDateLabel() + " " + ((TextView) binding.rlDate.findViewById(R.id.txt_current_date)).getText().toString());
                    PaymentsRuleConfig config = getRuleConfig();
                    // With no rule config, the date node keeps only the description set above.
                    if (config != null) {
                        String code = config.getNormalizedCode(getPreConfirmationData(PayBaseConfirmReviewFragment.this).getPaymentType());
                        if (config.isRuleSatisfied(code,
                                getReviewHelper(PayBaseConfirmReviewFragment.this).getAccountNumber(getPreConfirmationData(PayBaseConfirmReviewFragment.this).getSourceAccount()),
                                getReviewHelper(PayBaseConfirmReviewFragment.this).getAccountNumber(getPreConfirmationData(PayBaseConfirmReviewFragment.this).getPayeeAccount()),
                                getPreConfirmationData(PayBaseConfirmReviewFragment.this).getProductCode())
                                && isConfigAllowed(PayBaseConfirmReviewFragment.this, config)
                                && paymentData.getAccessibilityInfo() != null) {
                            info.H0(paymentData.getAccessibilityInfo().getRoleDescription());
                            info.b(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, paymentData.getAccessibilityInfo().getActionDescription()));
                        } else {
                            info.b0(AccessibilityNodeInfoCompat.AccessibilityActionCompat.i);
                            info.j0(false);
                        }
                    }
                }
            });
            ((CitiToolTipView) binding.rlDate.findViewById(tooltipId)).getCitiToolTipImageView()
                    .setContentDescription(paymentData.getAccessibilityInfo().getContentDescription());
            AccessibilityManager.addAccessInfoRoleDesc(
                    ((CitiToolTipView) binding.rlDate.findViewById(tooltipId)).getCitiToolTipImageView(),
                    paymentData.getAccessibilityInfo().getRoleDescription());
        }
    }

    /**
     * Static bridge to notifyReviewState.
     */
    static void refreshFields(PayBaseConfirmReviewFragment fragment) { fragment.notifyReviewState(); }


    // Keeps only the characters listed in allowed, or supported by the character set when useSupportCheck is set
    private String filterCharacters(String s, String allowed, boolean useSupportCheck) {
        // For example, s = "a1b", allowed = "ab" and useSupportCheck false give "ab". Empty input
        // gives an empty string. When the support check is on, createViewModel() is called for
        // each character not found in allowed.
        StringBuilder out = new StringBuilder();
        int len = s.length();
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                char ch = s.charAt(i);
                if (allowed.contains(Character.toString(ch)) || (useSupportCheck && UIUtils.isSupportCharSet(Character.toString(ch), createViewModel().getCharacterSet()))) {
                    out.append(ch);
                }
            }
        }
        return out.toString();
    }

    /**
     * Falls back to the default string when paymentData is null or its default title is empty.
     */
    private String getDisplayTitle() {
        return paymentData != null && !TextUtils.isEmpty(paymentData.getDefaultTitle()) ? paymentData.getDefaultTitle() : PaymentConstants.DefaultStrings.defaultValue;
    }

    /**
     * A new formatter is built on each call, since SimpleDateFormat is not thread-safe. The
     * default locale decides the digits used in the four-digit year, month and day.
     */
    private String formatDate(Calendar cal) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return fmt.format(cal.getTime());
    }

    /**
     * Descriptions are written into the input objects, but the returned map holds only key to
     * label. For duplicate keys, the last entry wins.
     */
    private Map<String, String> buildDisplayMap(List<PaymentsRuleConfig.DisplayValues> raw) {
        List<PaymentsRuleConfig.DisplayValues> translated = new ArrayList<>();
        for (PaymentsRuleConfig.DisplayValues v : raw) {
            v.setDescription(viewModel.getDescription(v.getLabel(), v.getDetail()));
            translated.add(v);
        }
        Map<String, String> map = new HashMap<>();
        for (PaymentsRuleConfig.DisplayValues v : translated) {
            map.put(v.getKey(), v.getLabel());
        }
        return map;
    }

    private void onCancelClick2(View view) { showOptionsDialog(); }

    /**
     * In the FX case, updateConversionInputs runs 50 ms later on the calling thread's looper
     * instead of immediately. In the refresh flow without FX, currencyConversionLayout must be a
     * RefreshCurrencyConversionInputLayout, or the casts below throw.
     */
    private void setupAmountInput() {
        int maxLength = viewModel.getMaxLength();
        currencyConversionLayout.setAmountMaxLength(maxLength);
        currencyConversionLayout.setEnabledColors(false);
        if (preConfirmationData != null) {
            currencyConversionLayout.setFxInvolved(preConfirmationData.isFxInvolved());
            currencyConversionLayout.setInSufficientFund(false);
            if (preConfirmationData.isFxInvolved()) {
                new Handler().postDelayed(this::updateConversionInputs, 50L);
            } else if (isRefreshFlow) {
                if (shouldShowHeader() && amountFormatter != null) {
                    currencyConversionLayout.setAmountValueSperatorForTransAmt(preConfirmationData.getTargetCurrency(), amountFormatter);
                }
                // The same limit feeds both the account limit and the formatting of the preset
                // sender amount, so the two stay consistent.
                int txnLimit = viewModel.getAmountLimit(getProductType(), preConfirmationData.isUrgent(), preConfirmationData.getTargetCurrency());
                if (paymentData != null) {
                    ((RefreshCurrencyConversionInputLayout) currencyConversionLayout).setSingleAmountTitleText(paymentData.getAmountTitle());
                }
                currencyConversionLayout.setSelectedAccount(
                        preConfirmationData.getTargetCurrency(),
                        txnLimit,
                        viewModel.getSelectedAccountLimit(getProductType(), preConfirmationData.isUrgent()));
                ((RefreshCurrencyConversionInputLayout) currencyConversionLayout)
                        .setRefreshSingleSenderAmount(PaymentUtils.formatAmountForCurrency(preConfirmationData.getTargetAmount(), txnLimit, preConfirmationData.getTargetCurrency()));
            }
        }
    }


}
