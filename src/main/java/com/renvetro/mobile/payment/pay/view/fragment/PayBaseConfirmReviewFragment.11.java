package com.renvetro.mobile.payment.pay.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiFxCircularProgressBar;
import com.renvetro.mobile.framework.ui.views.CitiSwitch;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentPayBaseReviewConfirmBinding;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout;
import com.renvetro.mobile.payment.pay.view.ui.CurrencyConversionInputlayout;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import constants.PaymentConstants;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.inject.Inject;
import navigation2.DashboardView;
import rules.RulesManager;
import ui.DialogHelper;
import ui.PaymentViewUtils;
import app.payment.viewmodel.PaymentViewModel2;

public abstract class PayBaseConfirmReviewFragment<V extends CommonBaseViewModel> extends PaymentBaseFragment {

    protected CitiRefreshFieldLayout detailInfoField;
    private CitiRefreshFieldLayout feeLayout;
    public boolean isRefreshFlow;
    private LinearLayout commentInputLayout;
    private LinearLayout referenceInputLayout;
    private EditText referenceInput;
    private TextView referenceCountView;
    private EditText commentInput;
    private TextView commentCountView;
    protected String accountLabel;
    private CitiRefreshFieldLayout crossBorderAmountLayout;
    protected CitiRefreshFieldLayout natureOfFxField;
    private CitiRefreshFieldLayout detailsField;
    protected CitiRefreshFieldLayout transactionTypeField;
    protected CitiRefreshFieldLayout fromAccountField;
    private CitiRefreshFieldLayout pinNumberField;
    protected CitiRefreshFieldLayout toAccountField;
    private CitiRefreshFieldLayout payeeField;
    private CitiRefreshFieldLayout billPaymentModeField;
    protected CitiRefreshFieldLayout potField;
    private CitiRefreshFieldLayout payeeDetailsField;
    protected CitiRefreshFieldLayout potDetailsField;
    private CitiRefreshFieldLayout accountDetailsField;
    protected CitiRefreshFieldLayout beneficiaryResidencyField;
    protected CitiRefreshFieldLayout transferTypeField;
    protected CitiRefreshFieldLayout beneficiaryTypeField;
    private CitiRefreshFieldLayout bankDetailsField;
    @Inject
    protected RulesManager rulesManager;
    protected CitiRefreshFieldLayout beneficiaryNameField;
    protected CitiRefreshFieldLayout senderNameField;
    private LinearLayout messageLayout;
    protected LinearLayout paymentRefLayout;
    protected RelativeLayout payeeHolderLayout;
    protected LinearLayout nickNameLayout;
    private CitiSwitch feeSwitch;
    protected CitiRefreshFieldLayout chargeBearerField;
    protected CitiRefreshFieldLayout transferModeField;
    protected FragmentPayBaseReviewConfirmBinding binding;
    protected EditText paymentRefInput;
    @Inject
    DashboardView navigator;
    @Inject
    AppFlowPerfLogger perfLogger;
    protected EditText nickNameInput;
    @Inject
    protected DialogHelper dialogHelper;
    protected CurrencyConversionInputlayout currencyConversionLayout;
    private PaymentRecurringSelectionData recurringSelection;
    protected AccountDetails2 paymentData;
    private PaymentViewModel2 viewModel;
    private PaymentPreConfirmationData payeeData;
    private CitiRefreshFieldLayout extraLayout;
    private PaymentsRuleConfig.DisplayValues selectedDisplayValue;
    private CitiRefreshFieldLayout amountRowLayout;
    protected CitiRefreshFieldLayout optionalInfoField;
    private LinearLayout fromLayout;
    private boolean isProcessing = false;
    private boolean isDetailsShown = false;
    public int retryCount2 = 0;
    String feeSwitchValue = "";
    private String purposeText = "";

    // Creates a review row for every field key the flow asks for
    protected void bindReviewFields(List<String> fields) {
        for (String field : fields) {
            switch (field) {
                case "transferMode":
                    transferModeField = addRefreshField();
                    break;
                case "transferType":
                    transferTypeField = addRefreshField();
                    break;
                case "beneficiaryResidency":
                    beneficiaryResidencyField = addRefreshField();
                    break;
                case "fromAccount":
                    fromAccountField = addRefreshField();
                    break;
                case "pinNumber":
                    pinNumberField = addRefreshField();
                    break;
                case "billPaymentMode":
                    billPaymentModeField = addRefreshField();
                    break;
                case "pot":
                    potField = addRefreshField();
                    potDetailsField = addRefreshField();
                    break;
                case "nickName":
                    // The nickname card shows its bottom divider, while the payment reference card
                    // is added without a divider (id 0).
                    nickNameLayout = addCardWithDivider(R.layout.layout_refresh_review_edit_text, R.id.review_edit_text_linear_lyt, true, R.id.bottom_divider);
                    break;
                case "savePayee":
                    payeeHolderLayout = addCardRelativeLayout(R.layout.layout_refresh_review_switch, R.id.save_payee_rel_lyt, R.id.switch_top_divider);
                    break;
                case "natureOfFx":
                    natureOfFxField = addRefreshField();
                    break;
                case "chargeBearer":
                    chargeBearerField = addRefreshField();
                    break;
                case "senderName":
                    senderNameField = addRefreshField();
                    break;
                case "transactionType":
                    transactionTypeField = addRefreshField();
                    break;
                case "beneficiaryName":
                    beneficiaryNameField = addRefreshField();
                    break;
                case "beneficiaryType":
                    beneficiaryTypeField = addRefreshField();
                    break;
                case "toAccount":
                    toAccountField = addRefreshField();
                    break;
                case "paymentRef":
                    paymentRefLayout = addCardWithDivider(R.layout.layout_refresh_review_edit_text, R.id.review_edit_text_linear_lyt, false, 0);
                    break;
                default:
                    break;
            }
        }
    }

    protected String getPayeeDisplayName() {
        // Cross-border payees with a source account show that account's name. All others show the
        // payee name.
        return payeeData.isCrossBorder() && payeeData.getSourceAccount() != null ?
                payeeData.getSourceAccount().getDisplayName() : payeeData.getPayeeName();
    }

    protected CitiRefreshFieldLayout getCrossBorderAmountLayout() {
        return crossBorderAmountLayout;
    }

    protected boolean isFeeVisible() {
        return false;
    }

    protected void onBeforeSubmit() {
    }

    protected String formatCalendarDate(Calendar calendar) {
        SimpleDateFormat sdf;

        String pattern = getString(R.string.confirm_review_date_format);

        // The feature rule forces US locale formatting. Otherwise month names and digits follow
        // the language selected in the app.
        if (RuleUtils.isFeatureRuleEnable("isTransferDateEn", rulesManager)) {
            sdf = new SimpleDateFormat(pattern, Locale.US);
        } else {
            sdf = new SimpleDateFormat(pattern, CMUtils.getAppSelectedLangLocale(getContext()));
        }
        return sdf.format(calendar.getTime());
    }

    public String getProductTypeLabel() {

        // Only product type 4 gets a label. Any other payment type there, including null, is
        // labelled "Housing Loan".
        if (payeeData != null && 4 == getProductType()) {
            PaymentPreConfirmationData data = payeeData;
            if (data.getPaymentType() != null && data.getPaymentType().equals("READY_CREDIT"))
                return "Ready Credit";
            return "Housing Loan";
        }
        return "";
    }

    protected CitiRefreshFieldLayout getFeeLayout() {
        return feeLayout;
    }

    protected String buildAccountDisplayName() {
        String displayName = viewModel.prefixWithCurrency(getAmountText(), getRuleConfig().getCurrencyCode());
        if (payeeData.isCrossBorder() && payeeData.getMailingAddress() != null) {
            // The three address lines are joined with no separator and placed before the
            // currency-prefixed amount.
            String add = payeeData.getMailingAddress().getLine1() + payeeData.getMailingAddress().getLine2() + payeeData.getMailingAddress().getLine3();
            displayName = add + displayName;
        }
        return displayName;
    }

    protected boolean isFeatureAllowed(PaymentsRuleConfig ruleConnfig) {
        return ruleConnfig.isFeatureAllowed();
    }

    protected boolean isCommentEnabled() {
        return false;
    }

    protected void onFeeOptionChanged(String value) {
    }

    protected View getMessageContainer() {
        // The refresh flow uses the message layout, and the older layout uses the binding's
        // message container.
        return isRefreshFlow ? messageLayout : binding.rlParentMessage;
    }

    protected boolean isPrimaryRefreshFieldVisible() {
        return getPrimaryRefreshField() != null && getPrimaryRefreshField().getVisibility() == View.VISIBLE;
    }

    public boolean isRuleEnabled() {
        return getRuleConfig().isEnabled();
    }

    protected void submitPayment(boolean isSwipe) {
        viewModel.setInputLocked(isSwipe);
        // The recurring sheet takes priority over the refresh-flow fee check. Its first action
        // toggles recurring and its second clears the loading state.
        if (getContext() != null && isRecurringEnabled()) {
            AccountDetails2 paymentDetailsR = getPaymentData();
            PaymentViewUtils.showErrorSheetDefaultIcon(getContext(), paymentDetailsR.getTitle(), paymentDetailsR.getMessage(), paymentDetailsR.getCloseText(), paymentDetailsR.getIconName(),
                    view -> {
                        onToggleRecurring(isSwipe, view);
                    },
                    view -> {
                        clearLoadingState(view);
                    });
        } else if (isRefreshFlow) {
            AccountDetails2 paymentDetailsR = getPaymentData();
            // When context, payment data or payee data is absent, this branch neither shows the
            // dialog nor applies the recurring selection.
            if (getContext() != null && paymentDetailsR != null && payeeData != null) {
                double minFee = viewModel.getFeeAmount(getProductType(), payeeData.isCrossBorder(), PaymentConstants.AccountCurrencyStrings.FEE_CURRENCY);

                // The fee warning appears only for a tap, never for a swipe, and only when a
                // positive minimum exists and the fee reaches it. With a minimum of 5.0, a fee of
                // 7.5 shows the dialog and a fee of 4.0 goes straight to applyRecurring.
                boolean isFeeTypeValid = !isSwipe && minFee > 0 && getFeeAmount() >= minFee;
                if (isFeeTypeValid) {
                    dialogHelper.showIconErrorMessage(getContext(), paymentDetailsR.getErrorTitle(),
                            paymentDetailsR.getErrorMessage(), paymentDetailsR.getErrorIcon(),
                            () -> toggleRecurring(isSwipe), paymentDetailsR.getPrimaryButtonText(), () -> checkTimerExpiry(), paymentDetailsR.getSecondaryButtonText(), true, false);
                } else {
                    applyRecurring(recurringSelection, isSwipe);
                }

            }
        } else {
            applyRecurring(recurringSelection, isSwipe);
        }
    }

    protected boolean hasValidPreConfirmation() {
        return payeeData != null && viewModel.isPromptEnabled(payeeData.getPaymentCategory(), payeeData.isCrossBorder());
    }

    public CitiRefreshFieldLayout getExtraRefreshLayout() {
        return extraLayout;
    }

    public String lookupDisplayValue(String key) {
        // The realtime list is used only when the payee is realtime-eligible, the amount is within
        // the category limit, and the purpose is exactly "FAST_NPSS". Every other case uses the
        // default display values.
        List<PaymentsRuleConfig.DisplayValues> displayValues = (viewModel.isRealtimeEligible(payeeData) && payeeData.getAmount() <= viewModel.getLimitForType(payeeData.getPaymentCategory(), payeeData.isCrossBorder())
                && getPurpose().equals("FAST_NPSS")) ? viewModel.getDisplayList(getRuleConfig()) : getDisplayValuesList();

        for (Map.Entry<String, String> entry : buildDisplayMap(displayValues).entrySet()) {
            if (entry.getKey().equals(key))
                return entry.getValue();
        }
        // An unknown key yields a single space, not an empty string or null.
        return " ";
    }

    protected boolean isFieldEnabled(PaymentsRuleConfig ruleConfig) {
        return ruleConfig.isFieldEnabled();
    }

    protected boolean isReasonOfPaymentVisible() {
        // The reason-of-payment input needs the refresh flow, a configured and available reason
        // config, and the feature rule, all at once.
        return isRefreshFlow && getRuleConfig() != null && getRuleConfig().getReasonOfPaymentConfig() != null &&
                getRuleConfig().getReasonOfPaymentConfig().isAvailable() &&
                RuleUtils.isFeatureRuleEnable("isReasonOfPaymentEnabled", rulesManager);
    }

    protected void showPotSelection(List<PaymentsRuleConfig.DisplayValues> dataList) {

        Fragment fragment = PaymentRefreshPOTSelectionFragment.newInstance(dataList, getFromAccountLabel(), viewModel.translations, new PaymentRefreshPOTSelectionFragment.SelectionListener() {
            @Override
            public void onValueSelected(PaymentsRuleConfig.DisplayValues displayValue) {

                // With two-factor required, the chosen value also becomes the contact name and is
                // passed to onFeeOptionChanged before the display value is applied.
                if (getReviewHelper(PayBaseConfirmReviewFragment.this).isTwoFactorRequired(getRuleConfig())) {
                    applyContactName(PayBaseConfirmReviewFragment.this, displayValue.getValue());
                    onFeeOptionChanged(displayValue.getValue());
                }

                // When the limit rule allows it, the values are applied in full. Otherwise the
                // selection is only stored and shown.
                if (getReviewHelper(PayBaseConfirmReviewFragment.this).isLimitRuleAllowed(getProductType(), getPreConfirmationData(PayBaseConfirmReviewFragment.this).isCrossBorder())) {
                    applyDisplayValues(PayBaseConfirmReviewFragment.this, displayValue);
                } else {
                    setSelectedDisplayValue(PayBaseConfirmReviewFragment.this, displayValue);
                    showSelectedDisplayValue(PayBaseConfirmReviewFragment.this, displayValue);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        navigator.replaceWithFragment(null, fragment, PaymentRefreshPOTSelectionFragment.class, "payTransfer");
    }

    protected void onPaymentDataLoaded(AccountDetails2 pData) {
    }

    protected void onPreSubmit() {
    }

    protected LinearLayout getCommentInputLayout() {
        return commentInputLayout;
    }

    protected PaymentPreConfirmationData getPreConfirmationInfo() {
        return payeeData;
    }

    protected boolean isPurposeValid() {
        // Passes when the reason input is hidden, and otherwise requires non-empty text.
        return !isReasonOfPaymentVisible() || !TextUtils.isEmpty(purposeText);
    }

    public void updateProgress(int duration, boolean updateProgressBar) {
        ((CitiFxCircularProgressBar) binding.rlParentFrom.findViewById(R.id.circularProgress)).setCurrentProgress(duration);
        // The progress bar is always updated. Expiry handling runs only in the refresh flow or
        // when FX is skipped.
        if (isRefreshFlow || viewModel.isFxSkipped(isRefreshFlow)) {
            handleTimerExpiry(duration, updateProgressBar);
        }
    }

    protected void onAfterSubmit() {
    }

    protected void onPostSubmit() {
    }

    protected LinearLayout getFromLayout() {
        return fromLayout;
    }

    protected boolean isDualCurrencyAllowed(PaymentsRuleConfig ruleConfig) {
        // Dual currency needs both billing and amount enabled.
        return ruleConfig.isBillingEnabled() && ruleConfig.isAmountEnabled();
    }

    public void logErrorEvent(String moduleName, String pageName, String error) {
        // The module, page and error must be set before the log is recorded and pushed.
        perfLogger.setErrorModuleName(moduleName);
        perfLogger.setErrorPageName(pageName);
        perfLogger.setError(error);
        perfLogger.recordTheErrorLog();
        perfLogger.pushLogsToServer(true);
    }

    protected void onBeforeResume() {
    }

    protected void updateHints() {
        referenceInput.setHint(getReferenceHint());
        commentInput.setHint(getCommentHint());
    }

    protected void updateTransferVisibility() {
        PaymentsRuleConfig ruleConfig = getRuleConfig();

        if (isTransferSupported(ruleConfig)) {
            setSubtitleVisible(true);

            if (ruleConfig.isAmountSummaryEnabled()) {
                bindAmountSummary();
            }
        } else {
            setSubtitleVisible(false);
        }
    }

    protected void bindTitle() {
        accountLabel = payeeData.getAccountLabel();
        getPrimaryRefreshField().setTitleText(paymentData.getTitleText(), R.drawable.ic_tooltip);
        getPrimaryRefreshField().setTitleTexClickListener(view -> {
            onCodeClick(view);
        });
        getPrimaryRefreshField().setDesc1Text(PaymentViewUtils.getResidencyLabel(accountLabel, paymentData));
    }

    protected void onFormReset() {
    }

    public String resolveErrorCode(ApplicationException exception) {
        String errorCode;
        // The server's "code" is used only when the exception, its proxy JSON and a non-null code
        // are all present. Any gap falls back to "invalidRequest".
        if (exception != null && exception.getProxyErrorJson() != null && exception.getProxyErrorJson().get("code") != null && !exception.getProxyErrorJson().get("code").isJsonNull()) {
            errorCode = exception.getProxyErrorJson().get("code").getAsString();
        } else {
            errorCode = "invalidRequest";
        }
        return errorCode;
    }

    public CitiRefreshFieldLayout getAmountRowLayout() {
        return amountRowLayout;
    }

    protected CitiSwitch getSaveSwitch() {
        // The refresh flow looks up its own switch id, and the older layout uses sw_is_save.
        return (CitiSwitch) getRefreshHoldLayout().findViewById(isRefreshFlow ? getRefreshSwitchId() : R.id.sw_is_save);
    }

    protected void onDetailsReady() {
    }

    protected boolean isPaymentOptionEnabled(PaymentsRuleConfig ruleConfig) {
        return ruleConfig.isPaymentOptionEnabled();
    }

    protected void setupEditTextListeners() {
        // Reference and comment inputs, their counters and listeners are wired only in the refresh
        // flow. updateHints dereferences these inputs, so it must run after this method in that
        // flow.
        if (isRefreshFlow) {
            View referenceView = referenceInputLayout;
            int floatingEditText = R.id.floatingEditText;
            CitiFloatingLabelEditText referenceText = (CitiFloatingLabelEditText) referenceView.findViewById(floatingEditText);
            CitiFloatingLabelEditText commentText = (CitiFloatingLabelEditText) commentInputLayout.findViewById(floatingEditText);
            referenceText.setDefaultFocusedText(paymentData.getReferenceFocusedText());
            commentText.setDefaultFocusedText(paymentData.getCommentFocusedText());
            referenceInput = ((CitiFloatingLabelEditText) referenceInputLayout.findViewById(floatingEditText)).getEditText();
            commentInput = ((CitiFloatingLabelEditText) commentInputLayout.findViewById(floatingEditText)).getEditText();
            int tvCount = R.id.tvCount;
            (referenceCountView = (TextView) getReferenceInputLayout().findViewById(tvCount)).setVisibility(View.GONE);
            (commentCountView = (TextView) getCommentInputLayout().findViewById(tvCount)).setVisibility(View.GONE);
            referenceInput.setOnFocusChangeListener((v, hasFocus) -> onReferenceFocusChanged(v, hasFocus));
            referenceInput.setOnClickListener(v -> onReferenceClick(v));
            commentInput.setOnFocusChangeListener((v, hasFocus) -> onCommentFocusChanged(v, hasFocus));
            commentInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getCommentInput(PayBaseConfirmReviewFragment.this).requestFocus();
                }
            });
            referenceInput.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    getReferenceInput(PayBaseConfirmReviewFragment.this).requestFocus();
                    // Touching either input switches the window from the pan mode set in onCreate
                    // to resize mode. Returning false lets the EditText still handle the touch
                    // itself.
                    PayBaseConfirmReviewFragment.this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    return false;
                }
            });
            commentInput.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    getCommentInput(PayBaseConfirmReviewFragment.this).requestFocus();
                    PayBaseConfirmReviewFragment.this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    return false;
                }
            });
        }
    }

    protected void setupRightIcon() {
        // feeSwitchValue starts empty, so the optional info row stays hidden until a value is set.
        if (TextUtils.isEmpty(feeSwitchValue)) {
            optionalInfoField.setVisibility(View.GONE);
        }
        setupFeeLayout();
        getPrimaryRefreshField().setRightIconClickListener(view -> showTransferDialog(view));
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The progress maximum is set before the timer is resumed or cancelled. The tick and
        // expiry observers rely on it.
        setProgressMax(viewModel.getTimeoutMinutes(getProductType(), payeeData.isCrossBorder()), false);
        if (viewModel.isTimerFxEnabled()) {
            // The countdown resumes only if the stored end time is still in the future. Otherwise
            // the label shows zero seconds and any running timer is cancelled, so returning to the
            // screen never restarts an expired quote.
            if ((Long) viewModel.getStoredValue("TIMER_END_TIME") > Calendar.getInstance().getTimeInMillis()) {
                viewModel.startTimer(Calendar.getInstance().getTimeInMillis(), (Long) viewModel.getStoredValue("TIMER_END_TIME"));
            } else {
                binding.timerTextView.setText("00 Sec");
                viewModel.cancelTimer();
            }
        } else {
            setProgressVisible(false);
            viewModel.cancelTimer();
        }
        initViews();
        observeLoading();
        observePotResponse();

        // The countdown text is hidden in both branches. Only the progress indicator follows the
        // flag, and a null value counts as false.
        viewModel.timerFinished.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean isLoading) {
                if (isLoading != null && isLoading) {
                    binding.timerTextView.setVisibility(View.GONE);
                    setProgressVisible(true);
                } else {
                    binding.timerTextView.setVisibility(View.GONE);
                    setProgressVisible(false);
                }
            }
        });
        viewModel.timerEnded.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean isLoading) {
                binding.timerTextView.setText("00 Sec");
                // A finished countdown resets the retry counter.
                retryCount2 = 0;
            }
        });
        viewModel.timerTick.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(final Long time) {

                // Remaining seconds are whole-second differences of the end time and now, each
                // truncated first: an end of 125900 ms and a now of 60100 ms give 125 - 60 = 65.
                // The same difference is computed three times, so each use reads the clock anew
                // and can differ by a second.
                if (formatRemainingTime(PayBaseConfirmReviewFragment.this, getTimerEndTime() / 1000L - Calendar.getInstance().getTimeInMillis() / 1000L) != null) {
                    binding.timerTextView.setText(formatRemainingTime(PayBaseConfirmReviewFragment.this, getTimerEndTime() / 1000L - Calendar.getInstance().getTimeInMillis() / 1000L) + " Sec");
                    onLoadingProgress(getReviewHelper(PayBaseConfirmReviewFragment.this).
                            getTimeoutMinutes(getProductType(), getPreConfirmationData(PayBaseConfirmReviewFragment.this).isCrossBorder()), (int) (getTimerEndTime() / 1000L - Calendar.getInstance().getTimeInMillis() / 1000L));
                } else {
                    // A null from formatRemainingTime stops the countdown and resets the progress
                    // maximum with the second flag set to true. The start-up call passes false.
                    getReviewHelper(PayBaseConfirmReviewFragment.this).cancelTimer();
                    setProgressMax(getReviewHelper(PayBaseConfirmReviewFragment.this).getTimeoutMinutes(getProductType(), getPreConfirmationData(PayBaseConfirmReviewFragment.this).isCrossBorder()), true);
                }
            }
        });

        viewModel.getConfirmFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean isLoading) {
                // While confirming, the amount and rate are hidden and the FX spinners appear only
                // when FX is not skipped. When done, the spinners hide and the amount and rate
                // return only when FX is not skipped.
                if (isLoading != null && isLoading) {
                    binding.transAmt.setVisibility(View.GONE);
                    binding.getRoot().findViewById(R.id.txt_conversion_rate).setVisibility(View.GONE);
                    if (!getReviewHelper(PayBaseConfirmReviewFragment.this).isFxSkipped(isRefreshFlow)) {
                        binding.fxProgress1.setVisibility(View.VISIBLE);
                        binding.getRoot().findViewById(R.id.fxProgress2).setVisibility(View.VISIBLE);
                    }
                    setFxVisibility(PayBaseConfirmReviewFragment.this, true);
                } else {
                    binding.fxProgress1.setVisibility(View.GONE);
                    binding.getRoot().findViewById(R.id.fxProgress2).setVisibility(View.GONE);
                    if (!getReviewHelper(PayBaseConfirmReviewFragment.this).isFxSkipped(isRefreshFlow)) {
                        binding.transAmt.setVisibility(View.VISIBLE);
                        binding.getRoot().findViewById(R.id.txt_conversion_rate).setVisibility(View.VISIBLE);
                    }
                    setFxVisibility(PayBaseConfirmReviewFragment.this, false);
                }
            }
        });
        if (payeeData != null) {
            trackReviewLoad();
            updateAccountNameEllipsis();
        }
        // Both observers are registered on the model returned by createViewModel, so fee rows and
        // error descriptions follow that model rather than the payment model.
        createViewModel().getRecordLiveData().observe(this, (payload) -> showFeeLayout(payload));
        createViewModel().getErrorLiveData().observe(this, (error) -> showDescription(error));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window starts in pan mode, and touching a refresh-flow input later changes it to
        // resize.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        int anim = (isProcessing && getActivity() != null && nextAnim == 0) ? R.anim.anim_slide_down : nextAnim;
        // The details slide-out takes precedence over the processing slide-down. Both replace the
        // requested animation only when none was requested (nextAnim 0) and the fragment is still
        // attached.
        Animation animation = super.onCreateAnimation(transit, enter, (isDetailsShown && getActivity() != null && nextAnim == 0) ? R.anim.anim_slide_out_right : anim);
        return animation;
    }
}
