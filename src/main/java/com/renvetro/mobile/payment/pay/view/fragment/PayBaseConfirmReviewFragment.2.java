package com.renvetro.mobile.payment.pay.view.fragment;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.framework.ui.views.CitiSwitch;
import com.renvetro.mobile.framework.ui.views.SwitchButton;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.databinding.FragmentPayBaseReviewConfirmBinding;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.response.POTResponse;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout;
import com.renvetro.mobile.payment.pay.view.ui.CitiToolTipView;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.TransmitSignException;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import constants.PaymentConstants;
import app.payment.qr.PaymentUtils;
import identity.IdentityService;
import rules.RulesManager;
import app.payment.viewmodel.PaymentViewModel2;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Shared base for the payment review and confirm screens. Subclasses supply the flow-specific
 * hooks, and isRefreshFlow decides which layout variant each section writes into.
 */
public abstract class PayBaseConfirmReviewFragment<V extends CommonBaseViewModel> extends PaymentBaseFragment {

    public boolean isRefreshFlow;
    private Locale locale;
    private LinearLayout accountLayout2;

    protected FragmentPayBaseReviewConfirmBinding binding;
    private CitiRefreshFieldLayout accountField2;
    private CitiRefreshFieldLayout amountLayout2;
    protected LinearLayout accountLayout3;

    private CitiRefreshFieldLayout accountHolderLayout;
    protected CitiRefreshFieldLayout accountLayout5;
    private CitiFullScreenLoaderDialog loaderDialog;
    private CitiBottomSheet bottomSheet;
    private PaymentPreConfirmationData preConfirmationData;
    private boolean isLoading = false;
    private boolean isEditing = false;
    private boolean isCounterEnabled = false;
    private TextView counterText;
    private TextView counterView;
    private PaymentViewModel2 viewModel;

    private CitiSwitch feeSwitch;
    private CitiRefreshFieldLayout amountLayout;
    private EditText amountField;
    private EditText fromInput;
    private EditText amountInput;
    private EditText amountEdit;
    private EditText commentInput;
    protected EditText amountInput2;

    String feeOptionValue = "";
    String currencyCode = "";
    @Inject
    protected RulesManager amountFormatter;
    @Inject
    IdentityService analyticsHelper;
    @Inject
    AppFlowPerfLogger perfLogger;

    protected CitiRefreshFieldLayout extraLayout;
    protected CitiRefreshFieldLayout amountLayout3;
    protected CitiRefreshFieldLayout frequencyLayout;
    protected CitiRefreshFieldLayout durationLayout;
    protected CitiRefreshFieldLayout endDateLayout;
    protected CitiRefreshFieldLayout timerFieldLayout;
    protected CitiRefreshFieldLayout detailLayout;
    protected CitiRefreshFieldLayout infoLayout;
    protected CitiRefreshFieldLayout summaryLayout;
    protected AccountDetails2 paymentData;

    /**
     * When a nickname is required, only canProceedToConfirm() counts. The view model's edit flag
     * and the split-payment check are ignored in that case.
     */
    private boolean canEdit() {
        if (isNicknameRequired()) {
            return canProceedToConfirm();
        } else {
            return (viewModel.isEditEnabled() && !isSplitPayment()) || canProceedToConfirm();
        }
    }

    private void onTimerClick(View it) {
        long l = getTimeoutMillis();
        long l2 = getRuleReferenceTime();
        showDatePicker(l, l2);
    }

    /**
     * Returns false so the touch is not consumed and the touched view still handles it after focus
     * is cleared.
     */
    private boolean onTouchDismiss(View view, MotionEvent motionEvent) {
        clearInputFocus();
        return false;
    }

    static CitiBottomSheet getBottomSheet(PayBaseConfirmReviewFragment fragment) {
        return fragment.bottomSheet;
    }

    static void callCaptureState(PayBaseConfirmReviewFragment fragment) {
        fragment.captureState();
    }

    private CitiRefreshFieldLayout getRecipientResidencyLayout() {
        // Purpose-code flows reuse endDateLayout as the residency holder. Otherwise the holder is
        // looked up by id in the refresh layout.
        if (viewModel != null && viewModel.hasPurposeCodes(getCurrentPreConfirmationData()) && endDateLayout != null) {
            return endDateLayout;
        }
        return binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.recipient_residency_holder);
    }

    private LinearLayout getMessageHolderLayout() {
        if (viewModel != null && viewModel.hasPurposeCodes(getCurrentPreConfirmationData()) && accountLayout3 != null) {
            return accountLayout3;
        }
        return binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.ll_message_holder);
    }

    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        onRecurringToggled2(buttonView.isChecked());
    }

    private void onResumeRefresh() {
        showDescription();
    }

    static TextView getCounterText(PayBaseConfirmReviewFragment fragment) {
        return fragment.counterText;
    }

    private void addInputWatcher(int maxLength) {

        amountInput2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No implementation needed
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // No implementation needed
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, before the length checks below.
                setFeeDisplayed(PayBaseConfirmReviewFragment.this, true);
                String companyText = s.toString();
                int length = companyText.length();

                updateCounter(length, maxLength);
                // count is the expected message length for this product, mode, secondary amount
                // and payment type.
                int count = getReviewHelper(PayBaseConfirmReviewFragment.this).getExpectedLength(
                        getProductType(), getTransferMode(),
                        getPreConfirmationData(PayBaseConfirmReviewFragment.this).getSecondaryAmount(),
                        getPreConfirmationData(PayBaseConfirmReviewFragment.this).getPaymentType());

                String actualText = getMessageText();
                if (isFeeVisible() && getReviewHelper(PayBaseConfirmReviewFragment.this).isLengthCheckRequired(getPreConfirmationData(PayBaseConfirmReviewFragment.this).getTransferType(), getPreConfirmationData(PayBaseConfirmReviewFragment.this).getPaymentType()) && hasInputChanged()) {

                    // Only a length exactly one off from count toggles the switch. For example,
                    // with count 10, a length of 11 calls onSwitchChanged(true), 9 calls
                    // onSwitchChanged(false), and any other length leaves the switch alone.
                    if ((actualText.length() == count + 1) || actualText.length() == count - 1) {
                        onSwitchChanged((actualText.length() == count + 1));

                    }
                }

                // Submit state is recomputed on typing only in the refresh flow.
                if (isRefreshFlow) {
                    updateSubmitState();
                }
            }
        });
    }

    private TextView findCountView() {
        return getCounterContainer().findViewById(AppResources.ViewIds.tvCount);
    }

    private void onSwitchToggled(com.renvetro.mobile.framework.ui.views.SwitchButton view, boolean isChecked) {
        onRecurringToggled2(view.isChecked());
    }

    private void showPrimarySecondarySheet(View it) {
        CMUtils.showBottomSheetDialog(requireContext(),
                AppResources.style.citiRoundedCornerBottomSheetTheme,
                "PRIMARYSECONDARYBTN",
                paymentData.getSheetTitle(),
                paymentData.getSheetMessage(),
                AppResources.drawable.downarrow,
                null,
                null,
                null,
                null,
                null
        );
    }

    private void showNickNameInvalidDialog() {
        if (getContext() != null) {
            CitiBottomSheet invalidNickName = new CitiBottomSheet(getContext());
            String title = viewModel.getContent("Hdr_CRB600_NickName_Invalid_Error");
            String subTitle = viewModel.getContent("Btn_CRB600_NickName_Invalid_Error");
            String desc = viewModel.getContent("Lbl_CRB600_NickName_Invalid_Error");
            invalidNickName.createBottomSheet("ERROR", title, desc, AppResources.drawable.error_icon, null, subTitle);
            // The sheet cannot be cancelled by back or an outside tap, so the secondary button is
            // the only way to close it.
            invalidNickName.setCancelable(false);
            invalidNickName.setCanceledOnTouchOutside(false);
            invalidNickName.setSecondaryButtonClickListener(v -> dismissSheet2(invalidNickName, v));
            invalidNickName.show();
        }
    }

    private void updateP2pInfo() {
        // The P2P row is hidden when there is no rule config or it has no P2P info.
        if (getRuleConfig() == null||getRuleConfig().getP2pInfo() == null) {
            accountField2.setVisibility(View.GONE);
        } else {
            accountField2.setVisibility(View.VISIBLE);
            // Title and description are content keys resolved through the content map, falling
            // back to the default string.
            String titleKey = PaymentUtils.getMapValueOrDefault("P2P_600", getRuleConfig().getP2pInfo().getTitle(), viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT);
            accountField2.setTitleText(titleKey);
            String valueKey = PaymentUtils.getMapValueOrDefault("P2P_600",getRuleConfig().getP2pInfo().getDescription(), viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT);
            accountField2.setDesc2Text(valueKey);
        }
    }

    static EditText getAmountInput(PayBaseConfirmReviewFragment fragment) {
        return fragment.amountInput;
    }

    private String getSafeLabel() {
        if (paymentData != null && !TextUtils.isEmpty(paymentData.getLabel())) {
            return paymentData.getLabel();
        }
        return PaymentConstants.DefaultStrings.DEFAULT;
    }

    /**
     * Yields the applicable limit, or 0 when the config is missing, either limit flag is off, or
     * the flow is not enabled. Rules are checked in priority order: fast payment, then SWIFT (only
     * with the SWIFT enhancement feature rule on), then the default rule.
     */
    private int getFeeAmount2() {
        PaymentsRuleConfig ruleConfig = getRuleConfig();

        // Return 0 unless the rule config is present and both of its limit flags are set
        if (ruleConfig == null || !ruleConfig.isLimitCheckEnabled() || !ruleConfig.isLimitApplicable()) {
            return 0;
        }

        // Return 0 if the flow does not support the limit
        if (!isEnabledForFlow()) {
            return 0;
        }

        String purpose = getPurpose();

        if ("FAST_PAYMENT".equals(purpose) &&
                ruleConfig.getFastPaymentRule() != null) {
            return ruleConfig.getFastPaymentRule().getLimit();

        } else if (viewModel.isSwiftTransfer(getTransferMode()) &&
                RuleUtils.isFeatureRuleEnable("isSwiftMsgEnhancementSupported", amountFormatter) &&
                ruleConfig.getSwiftRule() != null) {
            return ruleConfig.getSwiftRule().getLimit();

        } else if (ruleConfig.getDefaultRule() != null) {
            return ruleConfig.getDefaultRule().getLimit();
        }

        // Reached only when no rule object is present for the matched case.
        return 0;
    }

    private void hideLoader2() {
        CitiFullScreenLoader loader = binding.getRoot().findViewById(AppResources.ViewIds.loadingLayout);
        loader.hideLoading();
    }

    private void onTransmitResult(TransmitSignException signException) throws Throwable {
        viewModel.setIsLoading(false);
        // Transmit is successful only when it reports the "success" code
        boolean isSuccess = signException != null
                && TextUtils.equals(signException.errorCode, "success");

        if (isSuccess) {
            // Both the signed and sign-successful flags are set before the recurring selection is
            // applied.
            preConfirmationData.setSigned(true);
            preConfirmationData.setSignSuccessful(true);
            applyRecurring(getRecurringSelection(), viewModel.isRecurringEnabled());
        } else {
            preConfirmationData.setSignSuccessful(false);
            // On failure the signed flag is left as it was, and only the success flag is cleared.
            checkTimerExpiry();
        }
    }

    /**
     * Each click toggles the selection, and submit is enabled only while it is selected.
     */
    private void onRadioClicked(View view) {
        if (isEditing) {
            isEditing = false;
            view.setBackgroundResource(AppResources.drawable.ic_radio_unselected);
        } else {
            isEditing = true;
            view.setBackgroundResource(AppResources.drawable.ic_radio_selected);
        }
        setSubmitEnabled(isEditing);
    }

    static CitiSwitch getFeeSwitch(PayBaseConfirmReviewFragment fragment) {
        return fragment.feeSwitch;
    }

    private String getSenderName2() {
        if (paymentData != null && paymentData.getSummary() != null &&
                !TextUtils.isEmpty(paymentData.getSummary().getName())) {
            return paymentData.getSummary().getName();
        }
        return PaymentConstants.DefaultStrings.DEFAULT;
    }

    private void observeLoading() {
        if (getContext() != null) {
            // The loader dialog is created before the observers that may show it. Nothing is
            // observed when the fragment has no context.
            loaderDialog = new CitiFullScreenLoaderDialog(getContext());

            viewModel.getMutableFlag().observe(this, this::setLoadingVisible);
            viewModel.getProgressFlag().observe(this, this::updateLoadingState);
            viewModel.getLiveFlag().observe(this, this::setLoadingWithText);
        }
    }

    private void onTransmitComplete(Runnable callback, TransmitSignException exception) throws Throwable {
        boolean isSuccess = exception != null &&
                TextUtils.equals(exception.errorCode, "success");

        // On success the callback runs and the loading flag is left for the callback's flow to
        // clear.
        if (isSuccess) {
            if (callback != null) callback.run();
            return;
        }
        viewModel.setIsLoading(false);
        // Failures are logged only outside the refresh flow, with the error code when an exception
        // is present.
        if (!isRefreshFlow) {
            if (exception != null) {
                PaymentUtils.logAngularError(
                        perfLogger,
                        "Transmit Payment",
                        "Transmit Payment",
                        PaymentUtils.buildLogMessage("Transmit Payment", appendTimestamp("Transmit Api has failed due to " + exception.errorCode))
                );
            } else {
                PaymentUtils.logAngularError(
                        perfLogger,
                        "Transmit Payment",
                        "Transmit Payment",
                        PaymentUtils.buildLogMessage("Transmit Payment", appendTimestamp("Transmit Api has failed"))
                );
            }
        }
        // The timer expiry check runs after every failure, logged or not.
        checkTimerExpiry();
    }

    private void onEditClick(View view) {
        updateDateTooltip();
    }

    private void fillDisplayValues(POTResponse.PurposeOption purpose,
                                   PaymentsRuleConfig.DisplayValues displayValues) {
        displayValues.setTransferPurposeCode(purpose.getTransferPurposeCode());
        // The display code is taken from the transfer purpose code, not a separate display field.
        displayValues.setDisplayPurposeCode(purpose.getTransferPurposeCode());
        displayValues.setTransferPurposeDescription(purpose.getTransferPurposeDescription());
        displayValues.setSubPurposeCode(purpose.getSubPurposeCode());
        displayValues.setSubPurposeDescription(purpose.getSubPurposeDescription());
    }

    private void setupViews2() {

        setupAccessibilityFocusFields();
        updateHeaderAccessibility();
        focusFromLayout();
        setupDateAccessibility();
        onFeeReady();
        onFeeCleared();
        onShowKeyboard();
        setupAccessibilityFocus();
        updateMessageFocusable();
        onRefreshLayout();
        updateRightIconAccessibility();
        onHideKeyboard();
    }

    static TextView getCounterView(PayBaseConfirmReviewFragment fragment) {
        return fragment.counterView;
    }

    /**
     * Pads to two digits, so 5 gives "05" and 123 stays "123". Negative values give null.
     */
    private String formatTwoDigits(long value) {
        if (value >= 0) {
            return String.format(Locale.getDefault(), "%02d", value);
        } else {
            return null;
        }
    }

    private void showMaskedAccount(String nickName, int titleId, boolean backValid) {
        int productType = getProductType();
        String accountNumber;

        // Product type 2 masks the card number, and every other type masks the account number.
        // Only the last four characters are kept, so "123456789" becomes "6789". Values of four
        // characters or fewer pass through unchanged.
        if (productType != 2) {
            accountNumber = preConfirmationData.getAccountNumber();
            if (accountNumber != null && accountNumber.length() > 4) {
                accountNumber = accountNumber.substring(accountNumber.length() - 4);
            }
        } else {
            accountNumber = preConfirmationData.getCard().getNumber();
            if (accountNumber.length() > 4) {
                accountNumber = accountNumber.substring(accountNumber.length() - 4);
            }
        }

        // Nothing is written when the payee name is empty.
        if (!TextUtils.isEmpty(preConfirmationData.getPayeeName())) {
            setFormattedFieldText(getPayeeNameTruncated(), accountNumber, titleId, backValid);
            applyInputFilter(nickName, titleId);
        }
    }

    private boolean hasSessionFeature() {
        // Also false when the identity service was not injected.
        return analyticsHelper != null && analyticsHelper.isSessionActive();
    }

    private void onBillTypesClick(List list, View it) {
        showBillTypePicker(list);
    }

    private void onLearnMoreClick(View view) {
        showInfoDialog(
                PaymentUtils.createTooltipContent(paymentData.getInfoTitle(), paymentData.getInfoMessage())
        );
    }

    private void updateHeaderDescription() {
        if (paymentData.getSummary() != null) {
            binding.header.setContentDescription(
                    paymentData.getSummary().getTitle() + " " + binding.headerLayout.getHeaderTitleText());
        }
    }

    static EditText getFromInput(PayBaseConfirmReviewFragment fragment) {
        return fragment.fromInput;
    }

    private void addCharCounter() {
        amountField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // No implementation needed
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // No implementation needed
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString();
                int currentLength = input.length();
                // Shows the current and maximum length, for example "12/140".
                getBottomView(PayBaseConfirmReviewFragment.this).setText(String.format("%s/%s", String.valueOf(currentLength), String.valueOf(getMaxLength(PayBaseConfirmReviewFragment.this))));
            }
        });
    }

    private  String getMemo() {
        // A null or empty memo falls back to the default string, as do the label and sender name
        // getters.
        if (paymentData != null && !TextUtils.isEmpty(paymentData.getMemo())) {
            return paymentData.getMemo();
        }
        return PaymentConstants.DefaultStrings.DEFAULT;
    }

    // ============ FromAccount Section ============

    private void showFromAccountSection() {
        binding.rlParentFrom.setVisibility(View.VISIBLE);
        binding.dividerHeight.setVisibility(View.VISIBLE);
        // The repeat row is hidden whenever the from-account section is shown.
        binding.rlSetRepeat.setVisibility(View.GONE);

        Boolean checkFee = isAmountLocked();
        // Handle fees display in from account section
        if (checkFee && !TextUtils.isEmpty(getFeesLabelPrefix())) {
            String formattedAmount = String.format("%s %s",
                    getFeesLabelPrefix(),
                    paymentData.getFeeAmount());

            // The refresh flow shows the fee in amountLayout2 with a tooltip icon. The other flow
            // uses the fees tooltip view instead.
            if (isRefreshFlow) {
                amountLayout2.setDesc2Text(formattedAmount, AppResources.drawable.ic_tooltip);
                amountLayout2.setDesc2ClickListener(this::onDetailsRetry);
            } else {
                updateFeesTooltip();
                CitiToolTipView feesTooltip = binding.rlFees.findViewById(AppResources.ViewIds.txt_fees_subtitle);
                feesTooltip.setOnToolTipClickListener(this::onTimerClick2);
            }
        }
    }

    private boolean isAmountInRange(PaymentsRuleConfig ruleConfig) {

        // For dual-currency payments, both the primary and secondary amounts must be within limits
        // in their own currencies.
        if (preConfirmationData.isDualCurrency()) {
            return ruleConfig.isWithinLimit(preConfirmationData.getAmount(),preConfirmationData.getCurrency()) &&
                    ruleConfig.isWithinLimit(preConfirmationData.getSecondaryAmount(),preConfirmationData.getSecondaryCurrency());
        } else {
            return ruleConfig.isWithinLimit(preConfirmationData.getAmount(),preConfirmationData.getCurrency());
        }
    }

    private void onInfoClick2(View view) {
        onProceed();
    }

    private void onRepeatClick() {
        onDataReady();
    }

    static EditText getAmountEdit(PayBaseConfirmReviewFragment fragment) {
        return fragment.amountEdit;
    }

    private String getDisplayAccount() {
        if (paymentData != null) {
            // In the refresh flow the refresh value is returned as is, with no fallback to the
            // default string.
            return isRefreshFlow
                    ? paymentData.getRefreshDisplayValue()
                    : paymentData.getDisplayValue() != null
                    ? paymentData.getDisplayValue()
                    : PaymentConstants.DefaultStrings.DEFAULT;

        } else {
            return PaymentConstants.DefaultStrings.DEFAULT;
        }
    }

    private long getCurrentTimeMillis() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTimeInMillis();
    }

    // ============ Fees Section ============

    private void showFeesSection(boolean hasCurrencyCode,int merchantCategoryCode) {
        binding.rlParentFrom.setVisibility(View.VISIBLE);
        binding.dividerHeight.setVisibility(View.VISIBLE);
        Boolean feeVisible = isAmountLocked();
        if (feeVisible && !TextUtils.isEmpty(getFeesLabelPrefix())) {
            String formattedAmount = String.format("%s %s",
                    getFeesLabelPrefix(),
                    paymentData.getFeeAmount());
            if (isRefreshFlow) {
                amountLayout2.setDesc2Text(formattedAmount, AppResources.drawable.ic_tooltip);
                amountLayout2.setDesc2ClickListener(this::onFeeClick);

            } else {
                CitiToolTipView pToolTip = binding.rlFees.findViewById(AppResources.ViewIds.txt_fees_subtitle);
                pToolTip.setStrToolTip(formattedAmount);
                pToolTip = binding.rlFees.findViewById(AppResources.ViewIds.txt_fees_subtitle);
                pToolTip.setOnToolTipClickListener(this::onCancelClick2);
            }

        }
        // Show terms and conditions if required
        if (isShowingTerms()) {
            binding.rlParentTnc.setVisibility(View.VISIBLE);
        }
    }

    // ============ Common UI Actions ============

    private void onCancelClick(View view) {
        resetLoadingState();
    }

    /**
     * The loading flag is cleared and state captured before the reset, so the capture sees the
     * pre-reset values.
     */
    private void onDialogDismissed(DialogInterface dialog) {
        viewModel.setIsLoading(false);
        captureState();
        resetState();
    }

    private void resetFields() {
        feeOptionValue = "";
        currencyCode = "";

        accountLayout5.setDesc1Text("");
        accountLayout5.setDesc1HintText(paymentData.getFirstHint());

        // currencyCode was just cleared above, so this empties the field and leaves its hint
        // showing.
        amountLayout.setDesc1Text(currencyCode);
        amountLayout.setDesc1HintText(paymentData.getSecondHint());
        updateFeeRightIcon();
    }

    static EditText getCommentInput(PayBaseConfirmReviewFragment fragment) {
        return fragment.commentInput;
    }
}
