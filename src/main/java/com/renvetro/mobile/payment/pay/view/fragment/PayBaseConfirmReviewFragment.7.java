package com.renvetro.mobile.payment.pay.view.fragment;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import app.payment.ui.PaymentErrorBottomSheet;
import app.analytics2.AnalyticsTracker;
import constants.PaymentConstants;
import rules.RulesManager;
import listeners.SimpleDialogListener;
import app.logging2.Logger2;
import login.service.LoginService;
import app.billpay.messages.PaymentMenuText;
import app.list.model.PaymentSummary;
import app.payment.viewmodel.PaymentViewModel2;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentPayBaseReviewConfirmBinding;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PaymentDetails;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.data.response.POTResponse;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout;
import com.renvetro.mobile.payment.pay.view.ui.CurrencyConversionInputlayout;
import com.renvetro.mobile.payment.pay.view.ui.CurrencyInputState;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;

// This file holds part of the PayBaseConfirmReviewFragment class: the review and confirm screen
// logic for payments, covering field binding, FX rate and amount display, and dialog handling.
public abstract class PayBaseConfirmReviewFragment<V extends CommonBaseViewModel> extends PaymentBaseFragment {

    protected CurrencyConversionInputlayout currencyConversionLayout;
    private CitiRefreshFieldLayout accountField2;
    protected EditText amountInput2;
    private LinearLayout accountLayout2, countLayout;
    private TextView errorLabel;
    private CitiRefreshFieldLayout amountLayout2;
    public boolean isRefreshFlow;
    protected PaymentsRuleConfig.ChargeBearerType conditionalRule;
    private PaymentPreConfirmationData preConfirmationData;
    private PaymentViewModel2 viewModel;
    private PaymentsRuleConfig.FieldResolution displayConfig;
    private boolean isEditing = false;
    private String purposeText =  "";
    private PaymentsRuleConfig.DisplayValues displayValues;
    private EditText amountField;
    private long lastUpdateTime;
    private TextView counterView;
    private EditText commentInput;
    protected int currentCount=0;
    private EditText amountEdit;
    protected FragmentPayBaseReviewConfirmBinding binding;
    private boolean isDetailsShown =false;
    private boolean isDraftSaved= false;
    protected  LinearLayout bottomContainer;
    @Inject
    LoginService eventLogger;
    private PaymentRecurringSelectionData recurringSelection;
    protected boolean isEditable;
    public int retryCount2 = 0;
    String feeOptionValue = "", currencyCode = "", contactName = "";
    String accountName ="";
    protected AccountDetails2 paymentData;
    protected String  selectedOption;
    private String frequencyValue = "";
    @Inject
    protected RulesManager amountFormatter;
    @Inject
    protected AnalyticsTracker analyticsTracker;
    protected CitiRefreshFieldLayout primaryRefreshField;

    private void setFxLayoutVisible(boolean visible) {
        if (visible) {
            binding.rlFxLayout.setVisibility(View.VISIBLE);
        } else {
            binding.rlFxLayout.setVisibility(View.GONE);
        }
    }

    private void bindDescriptionField(final PaymentsRuleConfig config) {
        // The field is shown only in the refresh flow, with a config whose income type setting is
        // present and enabled. In every other case it is hidden.
        if ((isRefreshFlow) && (config != null) && (config.getIncomeTypeConfig() != null) && (config.getIncomeTypeConfig().isEnabled())) {
            primaryRefreshField.setDesc1Text(accountName);
            refreshRightIcon();
            primaryRefreshField.setRightIconClickListener((view) -> onConfigClick(config, view));
            primaryRefreshField.setVisibility(View.VISIBLE);
        } else {
            primaryRefreshField.setVisibility(View.GONE);
        }
    }

    private void onPrimaryButtonClick(View v) {
        // The double-tap guard runs before the timestamp update, so a rejected tap does not extend
        // the debounce window.
        if (UIUtils.checkDoubleClickEvent(lastUpdateTime)) return;
        lastUpdateTime = SystemClock.elapsedRealtime();

        // The checks run in priority order and stop at the first match. Disclaimer handling comes
        // first, then the hidden correspondent-fee path, then the input check. Only when none of
        // them applies does the submit state get configured.
        if (isDisclaimerRequired()) {
            onReviewStart2();
            return;
        }

        if (isCorrespondentFeeHidden()) {
            onPrepareReview();
            return;
        }

        // The input check applies only to payment types the view model marks as eligible. Other
        // types go straight to the submit state.
        if (viewModel.isPaymentTypeEligible(getProductType(), preConfirmationData.getPaymentTypeCode()) && !isInputValid()) {
            showNickNameInvalidDialog();
            return;
        }

        configureSubmitState();
    }

    private void bindSecondaryField2() {
        accountField2.setDesc1HintText(getFeeOptionTitle());
        accountField2.setDesc2Text(" ");
        accountField2.setRightIconText(paymentData.getRightIconText());

    }
    private boolean isNewYorkResident() {
        return eventLogger.getDeviceId() != null && eventLogger.getDeviceId().equalsIgnoreCase("NYYY");
    }


    /**
     * The hint is cleared while the field has focus and restored from the payment data when focus
     * leaves. The count view is toggled only in the refresh flow.
     */
    private void onAmountFocusChanged2(View v, boolean hasFocus) {
        if (hasFocus) {
            amountField.setHint("");
            KeyboardListener.toggleKeyboardVisibility(requireContext());
            if (isRefreshFlow) {
                getReferenceCountView().setVisibility(View.VISIBLE);
                countLayout.findViewById(R.id.tvError).setVisibility(View.GONE);
            }
        } else {
            KeyboardListener.forceCloseKeyboard(binding.getRoot());
            amountField.setHint(paymentData.getHintText());
            if (isRefreshFlow) {
                getReferenceCountView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each of the four texts is looked up from a prefix plus the country name. The default string
     * is used when no entry is found.
     */
    private PaymentMenuText buildActionDialogButtons(String code, String name) {
        String countryName = viewModel.getCountryName(code);
        PaymentMenuText item = new PaymentMenuText();

        item.setKey(PaymentUtils.getPaymentActionName("PnT_ROP_420",
                String.format(getString(R.string.data_format),
                        "Hdr_PNT420_",
                        countryName),
                viewModel.valueMap,
                PaymentConstants.DefaultStrings.defaultValue));

        item.setTitle(PaymentUtils.getPaymentActionName("PnT_ROP_420",
                String.format(getString(R.string.data_format),
                        "Lbl_PNT420_",
                        countryName),
                viewModel.valueMap,
                PaymentConstants.DefaultStrings.defaultValue));

        item.setSubtitle(PaymentUtils.getPaymentActionName("PnT_ROP_420",
                String.format(getString(R.string.data_format),
                        "Btn_PNT420_Proceed_",
                        countryName),
                viewModel.valueMap,
                PaymentConstants.DefaultStrings.defaultValue));

        item.setDescription(PaymentUtils.getPaymentActionName("PnT_ROP_420",
                String.format(getString(R.string.data_format),
                        "Btn_PNT420_Cancel_",
                        countryName),
                viewModel.valueMap,
                PaymentConstants.DefaultStrings.defaultValue));

        return item;
    }

    private void requestInputFocus(View v) {
        amountField.requestFocus();
    }

    private void updateConversionInputs() {
        final PaymentPreConfirmationData data = preConfirmationData;
        // Without pre-confirmation data, both the rate and the conversion inputs are left
        // unchanged.
        if (data == null) return;

        updateFxRate(
                data.getTransferDirection(),
                data.getExchangeRate(),
                resolveCurrencyCode(data.getSenderAccountId()),
                resolveCurrencyCode(data.getReceiverAccountId())
        );

        CurrencyInputState senderInput = new CurrencyInputState(
                CurrencyConversionInputlayout.CurrencyInputType.INPUT_TYPE_SENDER,
                paymentData.getSenderCurrencyCode(),
                UIUtils.getCardImage(preConfirmationData.getSenderAccountId()),
                resolveCurrencyCode(preConfirmationData.getSenderAccountId())
        );
        // Both inputs are set inactive, so the amounts here can only be viewed, not edited.
        senderInput.setActive(false);
        // The maximum length is taken from the decimal places configured for each account. This
        // same value is later used to format that side's amount.
        senderInput.setMaxLength(viewModel.getDecimalPlaces(getProductType(), preConfirmationData.getPaymentTypeCode(), preConfirmationData.getSenderAccountId()));

        CurrencyInputState receiverInput = new CurrencyInputState(
                CurrencyConversionInputlayout.CurrencyInputType.INPUT_TYPE_RECEIVER,
                paymentData.getReceiverCurrencyCode(),
                UIUtils.getCardImage(preConfirmationData.getReceiverAccountId()),
                resolveCurrencyCode(preConfirmationData.getReceiverAccountId())
        );
        receiverInput.setActive(false);
        receiverInput.setMaxLength(viewModel.getDecimalPlaces(getProductType(), preConfirmationData.getPaymentTypeCode(), preConfirmationData.getReceiverAccountId()));

        currencyConversionLayout.setSenderAccount(senderInput);
        currencyConversionLayout.setReceiverAccount(receiverInput);

        // Separator formatting is applied only when recurring is allowed for the flow and a
        // formatter was injected.
        if (isRecurringAllowedForFlow() && amountFormatter != null) {
            currencyConversionLayout.setAmountValueSperatorAndsetDecimalSeparatorForTransAmtSender(
                    preConfirmationData.getSenderAccountId(), amountFormatter);
            currencyConversionLayout.setAmountValueSperatorForTransAmtRecipient(
                    preConfirmationData.getReceiverAccountId(), amountFormatter);
        }

        currencyConversionLayout.setSenderAmount(
                PaymentUtils.formatAmountForCurrency(
                        preConfirmationData.getSenderAmount(),
                        senderInput.getMaxLength(),
                        senderInput.getRawValue()));

        currencyConversionLayout.setReceiverAmount(
                PaymentUtils.formatAmountForCurrency(
                        preConfirmationData.getReceiverAmount(),
                        receiverInput.getMaxLength(),
                        receiverInput.getRawValue()));
    }

    private void updateFieldLayouts() {

        // All three layouts must contain a view with the floatingEditText id. Each lookup is
        // scoped to its own container, so the three calls return different views.
        CitiFloatingLabelEditText accountFloatingEditText = accountLayout2.findViewById(R.id.floatingEditText);
        CitiFloatingLabelEditText infoFloatingEditText = bottomContainer.findViewById(R.id.floatingEditText);
        CitiFloatingLabelEditText countFloatingEditText = countLayout.findViewById(R.id.floatingEditText);

        countFloatingEditText.setNoBottomBorderLine();
        countFloatingEditText.setDefaultFocus();

        accountFloatingEditText.setNoBottomBorderLine();
        accountFloatingEditText.setDefaultFocus();

        infoFloatingEditText.setNoBottomBorderLine();
        infoFloatingEditText.setDefaultFocus();
    }

    private void trackRecipientResidency() {
        if (isRefreshFlow) {
            analyticsTracker.trackLinkWithData("recipient_residency_status", null);
        }
    }

    private String resolveRecipientName() {
        // A non-empty purpose option label takes precedence over the purpose code. The default
        // purpose code is used when both are absent.
        String code = (preConfirmationData.getPurposeCode() != null) ? preConfirmationData.getPurposeCode() : PaymentConstants.DefaultStrings.defaultPurposeCode;
        if (preConfirmationData.getPurposeOption() != null && !TextUtils.isEmpty(preConfirmationData.getPurposeOption().getLabel())) {
            code = preConfirmationData.getPurposeOption().getLabel();
        }
        return code;
    }

    private void styleDateRow() {
        // When same-day is allowed, the date row is shown as fixed and cannot be clicked, and the
        // recurring holder is hidden.
        if (viewModel.isSameDayAllowed(getProductType(), preConfirmationData.getPaymentTypeCode())) {
            TextView dateChangeEnabled = binding.rlDate.findViewById(R.id.txt_current_date);
            dateChangeEnabled.setTextColor(getColorCompat(R.color.citiBlack));
            dateChangeEnabled.setClickable(false);
            getRecurringHolder().setVisibility(View.GONE);
        }
    }

    private boolean isFxApplicable() {
        return viewModel.isCrossBorderFlow(isRefreshFlow) || isLegacyFlow();
    }

    private boolean hasMatchingDisplayKey() {
        // This is a linear scan over the rule map. The route key is rebuilt on every iteration.
        for (Map.Entry<String, String> entry : buildRuleMap().entrySet()) {
            if (TextUtils.equals(entry.getKey(), buildRouteKey())) return true;
        }
        return false;
    }

    private static void dismissSheet2(CitiBottomSheet sheet, View v) {
        sheet.dismiss();
    }

    private void updateAmountDisplays() {
        binding.transAmt.setText(getFormattedPayable());

        String fxText = formatFxValue(preConfirmationData.getTransferDirection(), preConfirmationData.getExchangeRate(),
                preConfirmationData.getSenderAccountId(), preConfirmationData.getReceiverAccountId());
        ((TextView) binding.rlParentFrom.findViewById(R.id.txt_conversion_rate)).setText(fxText);

        ((TextView) binding.getRoot().findViewById(R.id.txt_total_fx_currency)).setText(PaymentUtils.formatCurrencyAmountWithSymbol(
                preConfirmationData.getSenderAccountId(),
                preConfirmationData.getSenderAmount(),
                viewModel.getDecimalPlaces(getProductType(), preConfirmationData.getPaymentTypeCode(), preConfirmationData.getSenderAccountId()),
                amountFormatter));

        // The conversion inputs are refreshed only when rate details exist in the refresh or
        // cross-border flow.
        if ((isRefreshFlow || viewModel.isCrossBorderFlow(isRefreshFlow)) && preConfirmationData.hasRateDetails()) {
            updateConversionInputs();
        }
    }
    private void persistLanguage(String sPosition) throws Throwable {
        viewModel.setLanguage(sPosition);
    }

    private void setLoadingState(boolean loading) {
        // When rate details are shown in the refresh or cross-border flow, the loading state goes
        // to the currency view. Otherwise it goes to the pay button.
        if ((isRefreshFlow || viewModel.isCrossBorderFlow(isRefreshFlow)) && preConfirmationData != null && preConfirmationData.hasRateDetails()) {
            updateCurrencyView(loading);
        } else {
            getPayButton().setLoading(loading);
        }
    }

    private void showTransparentLoader() {
        ((CitiFullScreenLoader) binding.getRoot().findViewById(R.id.loadingLayout)).showTransparentLoading();
    }

    private PaymentDetails buildFxDetails(double destinationAmt, double rate, double fees) {
        final PaymentPreConfirmationData dataSet = preConfirmationData;
        // This returns null when either the pre-confirmation data or the payment data is missing,
        // so callers must handle a null result.
        if (dataSet == null || paymentData == null) return null;
        String direction = preConfirmationData.getTransferDirection();
        // Both the long form "DESTINATION_TO_SOURCE" and the short form "D" count as reverse here.
        // In reverse, the two currency codes swap places in the rate text.
        boolean reverse = ("DESTINATION_TO_SOURCE".equals(direction) || "D".equals(direction));
        // The rate, the fees and the payable amount are all formatted with the sender account's
        // decimal places.
        int precision = viewModel.getDecimalPlaces(getProductType(), dataSet.getPaymentTypeCode(), dataSet.getSenderAccountId());

        String cSource = resolveCurrencyCode(dataSet.getSenderAccountId());
        String cDest = resolveCurrencyCode(dataSet.getReceiverAccountId());
        String rateText = PaymentUtils.formatAmountForDisplay(rate, precision);
        String feeText = PaymentUtils.formatAmountForDisplay(fees, precision);
        String payable = PaymentUtils.formatAmountForDisplay(preConfirmationData.getReceiverAmount(), precision);

        PaymentDetails details = new PaymentDetails();
        details.setAccountId(isFxApplicable() ? paymentData.getSourceAccountId() : paymentData.getDestinationAccountId());
        details.setPayeeName(String.format(getString(R.string.fxExchangeRateDesc), isFxApplicable() ? paymentData.getSenderLabel() : paymentData.getReceiverLabel(),
                cSource, rateText));
        details.setBranchCode(isFxApplicable() ? paymentData.getSourceBranchCode() : paymentData.getDestinationBranchCode());
        details.setBankCode(isFxApplicable() ? paymentData.getSourceBankCode() : paymentData.getDestinationBankCode());
        details.setScheduleDate(isFxApplicable() ? paymentData.getSourceBankCode() : paymentData.getDestinationScheduleDate());

        // The accessibility note is added only while an accessibility service is enabled.
        if (mAccessibilityManager != null && mAccessibilityManager.isEnabled()) {
            details.setNote(paymentData.getAccessibilityInfo().getDescription());
        }

        details.setSourceAccount(buildAccountInfo(preConfirmationData.getReceiverAccountId(), payable,
                String.format(getFxExchangeTemplate(), paymentData.getRateArgument(),
                        reverse ? cDest : cSource, String.valueOf(preConfirmationData.getExchangeRate()), reverse ? cSource : cDest),
                paymentData.getReceiverCurrencyCode()));

        details.setDestinationAccount(buildAccountInfo(preConfirmationData.getReceiverAccountId(), feeText,
                formatAmountString(destinationAmt, reverse, cSource, cDest),
                paymentData.getReceiverCurrencyCode()));

        // The recurring flag on the details mirrors the soft-limit setting for this product and
        // payment type.
        boolean softLimit = viewModel.isSoftLimitEnabled(getProductType(), preConfirmationData.getPaymentTypeCode());
        details.setRecurring(softLimit);

        // The reference number, payment method and memo are filled in only when FX applies.
        // Otherwise they stay at their defaults.
        if (isFxApplicable()) {
            details.setReferenceNumber(paymentData.getReferenceNumber());
            details.setPaymentMethod(paymentData.getPaymentMethod());
            details.setMemo(String.format(getString(R.string.three_str_formate_commmon),
                    paymentData.getFormatArgument(), resolveCurrencyCode(preConfirmationData.getReceiverAccountId()), payable));
        }
        return details;
    }

    private static void onLanguageError(Throwable throwable) throws Throwable {
        Logger2.error("Error in retrieving selected language");
    }

    private void observePotResponse() {
        if (viewModel != null) {
            // The observer is tied to this fragment's lifecycle, so fee responses stop arriving
            // once the fragment is destroyed. Nothing is observed when the view model is null.
            viewModel.getPotResponseLiveData().observe(this, new Observer<POTResponse>() {
                @Override
                public void onChanged(POTResponse potResponse) {
                    applyFeeResponse(potResponse);
                }
            });
        }
    }

    private void showCancelDialog(PaymentSummary summary) {
        PaymentErrorBottomSheet sheet = new PaymentErrorBottomSheet(getContext(), summary);
        // Accepting and dismissing both just close the sheet. No other action follows either
        // choice.
        sheet.setListener(new SimpleDialogListener() {
            @Override
            public void onAccept() {
                sheet.dismiss();
            }

            @Override
            public void onDismiss() {
                sheet.dismiss();
            }
        });
        sheet.setCancelable(true);
        sheet.show();
    }

    private void onInfoClick3(View v) {
        showInfoDialog(PaymentUtils.createTooltipContent(paymentData.getTooltipTitle(), paymentData.getTooltipBody()));
    }

    private void announceAccessibilityReview() {
        if (mAccessibilityManager.isEnabled()) {
            // While an accessibility service is enabled, the parent is removed from the
            // accessibility tree and scrolling is made accessible instead.
            binding.parent.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            binding.rlDate.findViewById(R.id.txt_date_subtitle).announceForAccessibility("");
            setScrollAccessible();
        }
    }

    private void addDisplayValue(PaymentsRuleConfig.DisplayValues values) {
        if (paymentData != null && paymentData.getDisplayValues() != null) {
            // The existing values are sorted first, and then the new entry is put at index 0. This
            // keeps the new entry first regardless of the sort order. Nothing is added when the
            // label is null or when there is no list to add to.
            Collections.sort(paymentData.getDisplayValues(), PaymentUtils.displayValuesComparator);
            if (values.getLabel() != null) paymentData.getDisplayValues().add(0, values);
        }
    }

    protected void trackReviewLoad() {
        if (PaymentAnalytics.getSharedInstance().returnFlag(isRefreshFlow)) {
            analyticsTracker.trackLinkWithData("transfer_reviewconfirm_load",
                    PaymentAnalytics.getSharedInstance().transferTaldaVanErrorEvents(getProductType(),
                            preConfirmationData.getPaymentTypeCode(), "",
                            preConfirmationData.getPaymentReference(), preConfirmationData.getScheduleFlag(), preConfirmationData));
        } else analyticsTracker.trackLinkWithData("paymentreviewandconfirm",
                PaymentAnalytics.getSharedInstance().step3Events(getProductType(), preConfirmationData.getPaymentTypeCode(), getPayerIdentifier(), isFeeInfoHidden()));
    }

    protected String getCommentText() {
        return amountEdit.getText().toString();
    }

    protected ArrayList<String> getSelectableItems() {
        return null;
    }

    protected String getFromAccountLabel() {
        return feeOptionValue;
    }

    protected void onPreRefresh() {
    }

    protected boolean shouldSkipValidation() {
        return false;
    }

    protected void applyFxRate(String d1, String d2, String d3) {

        // A non-empty rate type together with the refresh flow selects the unidirectional rate,
        // which also carries the FX rate id. Every other case uses the plain rate.
        String fxRateType   = viewModel.getFxRateType(getRuleConfig());
        boolean isFxType = !fxRateType.isEmpty();
        if (isFxType && isRefreshFlow) {
            currencyConversionLayout.setUnidirectionalFxRate(getPaymentData().getFxRateId(), d1, d2, d3, fxRateType);
        } else {
            currencyConversionLayout.setFxRate(d1, d2, d3);
        }
    }

    protected void onDetailsRefresh() {
    }

    protected void hideLoader() {
        getPayButton().setLoading(false);
    }

    protected void showFeesRow() {
        binding.rlFees.setVisibility(View.VISIBLE);

    }


    public String formatFxValue(String dir, double rate, String curr, String dest) {
        String ratePart;

        // A null or empty direction, or a non-positive rate, shows the rate as given. This also
        // keeps the inversion below from dividing by zero or producing a negative rate.
        if (dir == null || TextUtils.isEmpty(dir) || rate <= 0) {
            ratePart = String.format(getString(R.string.fxValue), curr, PaymentUtils.formatDecimalTrimmed(rate), dest);
            return ratePart;
        }

        // Only "SOURCE_TO_DESTINATION" and "M" show the rate as given. Any other non-empty
        // direction shows the inverse.
        if (dir.equals("SOURCE_TO_DESTINATION") || dir.equals("M")) {
            ratePart = String.format(getString(R.string.fxValue), curr, PaymentUtils.formatDecimalTrimmed(rate), dest);
        } else {
            // The inverse is rounded half-up to six decimals. For example, a rate of 0.8 shows as
            // 1.25, and a rate of 3 shows as 0.333333.
            double inverse = 1.0 / rate;
            inverse = BigDecimal.valueOf(inverse).setScale(6, RoundingMode.HALF_UP).doubleValue();
            ratePart = String.format(getString(R.string.fxValue), curr, String.valueOf(inverse), dest);
        }

        return ratePart;
    }

    protected PaymentPreConfirmationData getPreConfirmationData() {
        return preConfirmationData;
    }

    protected String getTransferLabel() {
        return frequencyValue;
    }

    protected void onCurrencyChanged(String code) {
    }

    protected boolean isCustomFlow() {
        return false;
    }

    protected boolean isOverrideEnabled() {
        return false;
    }

    public void applyTimerRefresh(double senderAmt, double receiverAmt, double rate, double rate2,
                                  double remainingSeconds, String key, String direction) {
        // Without pre-confirmation data there is nothing to update, so the timer refresh is
        // ignored entirely.
        if (preConfirmationData == null) {
            return;
        }
        // The flag and the retry count are set before the amounts change. This lets later steps
        // see that the reset came from the timer.
        viewModel.storeValue("IS_TIMER_RESET_FROM_PREPROCESS", Boolean.TRUE);
        retryCount2 = 1;
        // Only the exact string "DESTINATION_TO_SOURCE" selects the destination branch. The short
        // form "D" falls through to the source branch.
        final boolean isDest = direction != null && direction.equals("DESTINATION_TO_SOURCE");

        if (isDest) {
            preConfirmationData.setSenderAmount(isRefreshFlow ? senderAmt : receiverAmt);
            preConfirmationData.setExchangeRate(rate);
            preConfirmationData.setReceiverAmount(rate);
            preConfirmationData.setRateValue(rate2);
        } else {
            preConfirmationData.setSenderAmount(senderAmt);
            preConfirmationData.setExchangeRate(isRefreshFlow ? rate : rate2);
            preConfirmationData.setReceiverAmount(senderAmt);
            preConfirmationData.setRateValue(receiverAmt);
        }

        // In the refresh flow, the receiver amount chosen above is overwritten according to the
        // rate basis.
        if (isRefreshFlow) {
            preConfirmationData.setReceiverAmount(
                 TextUtils.equals(preConfirmationData.getRateBasis(), "DESTINATION_ACCOUNT_CURRENCY") ? rate : senderAmt);
        }
        // The amounts are written to the data before the displays and the timer are refreshed, so
        // the screen shows the new values.
        updateAmountDisplays();
        updateFxTimer(remainingSeconds, key);
        onRatesUpdated(remainingSeconds, rate, senderAmt, preConfirmationData.getRateBasis());
        if(isRefreshFlow)
        {
            setRefreshVisible(true);
        }
    }

    protected void onPostRefresh() {
    }

    protected void onRefreshComplete() {
    }

    protected void onReviewStart() {
    }

    protected PaymentsRuleConfig.DisplayValues getDisplayValues() {
        return displayValues;
    }

    protected PaymentRecurringSelectionData getRecurringSelection() {
        return recurringSelection;
    }

    protected String getPurposeText() {
        return purposeText;
    }

    protected void trackPayAction() {
        if (isRefreshFlow)
            analyticsTracker.trackScreen("review_pay_action");

    }

    protected boolean isRuleAllowed() {
        PaymentsRuleConfig config = getRuleConfig();
        // A missing rule config counts as allowed.
        return config == null || config.isCountryAllowed(viewModel.getCountryCode(preConfirmationData.getRecipientCountryCode()));
    }

    protected boolean isShowingTerms() {
        return false;
    }

    protected void bindConfirmClickListener() {
        getPayButton().setOnClickListener(v -> onPrimaryButtonClick(v));
    }

    protected void onPreReview() {
    }

    protected void onRecurringToggled(boolean enabled) {
    }

    protected String getFeeDescription() {
        return accountName;
    }

    protected TextView getSubtitleView() {
        return errorLabel;
    }

    protected String getToAccountLabel() {
        return currencyCode;
    }

    protected void onFeesLoaded() {
    }

    protected boolean isRuleBlocking() {
        PaymentsRuleConfig ruleConfig = getRuleConfig();
        // This is true when there is no config, when the config is not required, or when a
        // conditional rule is set.
        return ruleConfig == null || !isConfigRequired(ruleConfig) || conditionalRule != null;
    }

    protected boolean isFormValidState() {
        return isEditing;
    }

    /**
     * The error is handled first, and then the call is always run again, whatever the exception
     * was.
     */
    protected void handleErrorAndRetry(ApplicationException exception,Runnable apiCall) {
        handleDateError(exception);
        apiCall.run();
    }
    public void styleLinkText(TextPaint ds) {
        // The colour and font lookups need a context, so styling is skipped while the fragment is
        // detached.
        if (getContext() != null) {
            ds.setUnderlineText(false);
            ds.setColor(getColorCompat(R.color.refresh_right_icon_text_color));
            ds.setTypeface(ResourcesCompat.getFont(getContext(), R.font.citiinterstateregular));
        }
    }
    protected void addPotValue(POTResponse.PurposeOption option, PaymentsRuleConfig.DisplayValues values) {
        // The transfer purpose code fills both the label and the value. The sub-purpose code and
        // descriptions fill the secondary fields and the tooltip.
        values.setDisplayLabel(option.getTransferPurposeCode());
        values.setDisplayValue(option.getTransferPurposeCode());
        values.setSecondaryLabel(option.getTransferPurposeDescription());
        values.setSecondaryValue(option.getSubPurposeCode());
        values.setTooltip(option.getSubPurposeDescription());
        paymentData.getDisplayValues().add(values);
    }

    protected String getAccountName() {
        return binding.toAccountName.getText().toString();
    }

    public String getPayerLabel() {
        return feeOptionValue;
    }

    protected EditText getNoteEditText() {
        return commentInput;
    }

    protected String getPendingSelection() {
        return selectedOption;
    }

    protected void onTransferComplete() {
    }

    protected boolean isAmountLocked() {
        return false;
    }

    /**
     * The screen is marked editable before any checks run. Rules load only when the amount text
     * length is within the returned maximum.
     */
    protected void onDataReady() {
        isEditable = true;
        int length = getAmountText().length();
        int max = getFeeAmount2();
        refreshSwiftFee();
        updateDateTooltip();
        if (length <= max) {
            loadRulesThen(this::onRuleSatisfied);
        }
    }

    /**
     * The counter is shown as "length/max", for example "12/140". The shown length is also stored
     * in currentCount.
     */
    protected void updateCounter(int length, int max) {
        counterView.setText(String.format("%s/%s", String.valueOf(length), String.valueOf(max)));
        currentCount = length;
    }

    protected void onSaveState() {
    }

    /**
     * This dereferences amountInput2, so the field must be assigned by bindFloatingEditText first.
     */
    protected void attachTouchListeners() {

        amountInput2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                amountInput2.requestFocus();
                // Adjust-resize makes the window shrink to fit above the soft keyboard while
                // typing.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // Returning false lets the normal touch handling continue, such as placing the
                // cursor.
                return false;
            }
        });
        amountInput2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountInput2.requestFocus();
            }

        });
    }

    protected String getDefaultNote() {
        return null;
    }

    protected void onPostDisplay() {
    }

    protected boolean isConfigValid() {
        PaymentsRuleConfig ruleConfig = getRuleConfig();
        return isConfirmFlowEnabled(ruleConfig) && isTransferSupported(ruleConfig);
    }

    protected boolean isConfigEnabled(PaymentsRuleConfig ruleConfig) {
        return ruleConfig.isAmountEntryEnabled();
    }

    protected void onSecondaryReady() {
    }

    /**
     * The refresh flow takes the input from the floating label field inside the account layout.
     * Other flows use the message input from the root layout.
     */
    protected void bindFloatingEditText() {
        if (isRefreshFlow) {
            CitiFloatingLabelEditText edt = accountLayout2.findViewById(R.id.floatingEditText);
            amountInput2 = edt.getEditText();

        } else
            amountInput2 = binding.getRoot().findViewById(R.id.in_message);
    }

    protected void onError(ApplicationException e) {
    }

    protected void onMessage(String msg) {
    }

    protected String getOptionalHeader() {
        return null;
    }

    protected String getValidPayeeString() {
        return CMUtils.getValidString(paymentData.getPayeeName());
    }

    public PaymentPreConfirmationData.PaymentRefreshData getRefreshData() {
        if (preConfirmationData != null) {
            return preConfirmationData.getPaymentRefreshData();
        }
        return null;
    }

    protected String getEmptyHint() {
        return "";
    }

    protected void onPostLoad() {
    }

    public boolean isDraftSaved() {
        return isDraftSaved;
    }

    protected void markDetailsShown() {
        isDetailsShown = true;
    }

}
