package com.renvetro.mobile.payment.pay.view.fragment;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import constants.PaymentConstants;
import io.reactivex.rxjava3.disposables.Disposable;
import app.logging2.Logger2;
import navigation2.DashboardView;
import app.payment.qr.ErrorDialogHandler;
import app.payment.qr.PaymentUtils;
import app.billpay.messages.FourTextHolder;
import rules.RulesManager;
import app.list.model.PaymentSummary;
import app.payment.viewmodel.PaymentViewModel2;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.Error$DisplayType;
import com.renvetro.mobile.framework.common.error.ErrorAction;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.OnDateSelected;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiDatePicker;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiFxCircularProgressBar;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentPayBaseReviewConfirmBinding;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.response.POTResponse;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout;
import com.renvetro.mobile.payment.pay.view.ui.CurrencyConversionInputlayout;
import com.ralvirio.mobile.domain_common.common.base.BaseView;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Shared review-and-confirm screen for payments, switching between the refresh layout and the
 * standard layout through isRefreshFlow.
 */
public abstract class PayBaseConfirmReviewFragment<V extends BaseView>
        extends PaymentBaseFragment
{

    @Inject
    public CommonErrorHandler errorHandler;
    @Inject
    DashboardView navigator;
    @Inject
    public IKeyValueStore keyValueStore;
    @Inject
    protected RulesManager amountFormatter;
    public boolean isRefreshFlow;
    protected CitiRefreshFieldLayout extraLayout,
            amountFieldLayout,
            accountHolderLayout;
    protected Calendar selectedDate;

    protected String currentDescription;
    protected FragmentPayBaseReviewConfirmBinding binding;
    protected AccountDetails2 paymentData;

    @Inject
    protected ErrorDialogHandler dialogHelper;

    protected EditText noteInput;
    protected boolean hasUserEdited;
    protected PaymentsRuleConfig.RecipientTypeConfig conditionalRule;
    protected LinearLayout nicknameHolder;
    protected LinearLayout bottomContainer;
    protected CurrencyConversionInputlayout currencyConversionLayout;
    protected boolean isSubmitted = false;
    protected int retryCount = 0;
    public int retryCount2 = 0;
    private LinearLayout feeContainer,
            fromLayout,
            errorContainer;
    private CitiRefreshFieldLayout accountField2;
    private CitiRefreshFieldLayout amountLayout2;
    private EditText fromInput,
            amountField,
            amountInput;
    private TextView countView;
    private boolean isLoading = false;
    private PaymentViewModel2 viewModel;
    private CitiBottomSheet bottomSheet;
    private PaymentPreConfirmationData preConfirmationData;
    private Locale locale;
    private int currentStep;
    private boolean hasExactLength;
    private CitiRefreshFieldLayout accountLayout;
    private long lastUpdateTime;
    private boolean hasPreviousValue = false;

    public void setProgressShown(final boolean isShown) {
        if (isShown) {
            this.isLoading = true;
            setNicknameVisibility(View.VISIBLE);
            if (PaymentUtils.isSaveFavouritePayeeEnabled(amountFormatter)
                    && getProductType() == 1 && getContext() != null) {
                noteInput.setHintTextColor(getColorCompat(R.color.citiPaymentBlue));
            }
        } else {
            this.isLoading = false;
            setNicknameVisibility(View.GONE);
        }

        if (isRefreshFlow) {
            updateSubmitState();
        }
        // With save-favourite-payee on and product type 1, submit follows isInputValid after every
        // progress change. This comes after the refresh-flow update, so it runs last.
        if (PaymentUtils.isSaveFavouritePayeeEnabled(amountFormatter)
                && getProductType() == 1) {
                if (!isInputValid()) {
                    setSubmitEnabled(false);
                } else {
                    setSubmitEnabled(true);
                }
        }
    }

    protected void onReviewStart2() {
        // no-op

    }

    protected void setFieldText(String fullDescription, int position) {

        if (preConfirmationData != null) {
            boolean isResident = viewModel.isSpeedBumpEnabled(getProductType(),
                    preConfirmationData.isResidentTransfer());
            // The refresh flow keeps a non-empty existing note when hasPreviousValue is set and
            // overwrites it otherwise. Non-resident transfers get the amount, and only when
            // save-favourite-payee is enabled.
            if (isRefreshFlow && isResident) {
                if (hasPreviousValue && noteInput.getText() != null && !TextUtils.isEmpty(noteInput.getText().toString())) {
                    noteInput.setText(noteInput.getText().toString());
                } else {
                    noteInput.setText(fullDescription);
                }
                onBeforeSubmit();
            } else if (viewModel.isTransferRestricted() && isResident) {
                noteInput.setText(fullDescription);
            } else if (isResident) {
                noteInput.setText(fullDescription);
            } else {
                if (PaymentUtils.isSaveFavouritePayeeEnabled(amountFormatter)) {
                    noteInput.setText(preConfirmationData.getAmount());
                }
            }
        }

        // The watcher is added after the text is set, so the setText calls above do not reach it.
        noteInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit marks the rate as refreshed and updates the character count before
                // submit state is recomputed.
                setRateRefreshed(PayBaseConfirmReviewFragment.this, true);
                showNicknameCount(editable.toString().length(), position);
                if (isRefreshFlow) {
                    updateSubmitState();
                } else {
                    if (PaymentUtils.isSaveFavouritePayeeEnabled(amountFormatter)
                            && getProductType() == 1) {
                        if (!isInputValid()) {
                            setSubmitEnabled(false);
                        } else {
                            setSubmitEnabled(true);
                        }
                    }
                }
            }
        });
    }

    protected EditText getSecondaryInput() {
        return this.fromInput;
    }

    protected String getDefaultText() {
        return "";
    }

    protected boolean hasRuleFlag() {
        return getRuleConfig() != null
                && getRuleConfig().getPaymentFlags() != null
                && getRuleConfig().getPaymentFlags().isRuleFlagEnabled();
    }

    protected void onSummaryValueBound(PayBaseSummaryValueData data) {
        // no-op
    }

    protected void onFieldsReset() {
        // no-op
    }


    protected void setCurrentDescription(String description) {
        currentDescription = description;
    }

    protected boolean shouldShowExtra() {
        return false;
    }


    protected void setFormattedFieldText(String base, String extra, int position,
                                         boolean shouldNotAppend) {
        String finalText;
        if (shouldNotAppend) {
            finalText = base;
        } else {
            // Joins the two parts with an underscore; for example, "ABC" and "12" give "ABC_12".
            finalText = String.format("%s_%s", base, extra);
        }

        setFieldText(finalText, position);
    }


    protected double getMaxAmount() {
        if (paymentData != null) {
            String amount = paymentData.getMaxAmountValue();
            try {
                // Double.valueOf throws for null or non-numeric text. Any such failure falls back
                // to 50000.0. Without paymentData the result is 0.0.
                return Double.valueOf(amount);
            } catch (Exception e) {
                return 50000.0;
            }
        }

        return 0.0;
    }

    protected String getBlankText() {
        return " ";
    }

    public long getTimerEndTime() {
        if (viewModel.getSessionValue("TIMER_END_TIME") != null) {
            // The stored session value must be a Long, or the cast throws ClassCastException. A
            // missing value gives 0.
            return (Long) viewModel.getSessionValue("TIMER_END_TIME");
        }
        return 0;
    }

    protected boolean isFeeRecurring() {
        return false;
    }

    protected void configureSubmitState() {
        PaymentsRuleConfig ruleConfig = getRuleConfig();
        // A config that asks for the future popup goes through submitOrShowFuturePopup. Otherwise
        // the screen refreshes directly.
        if (ruleConfig != null && ruleConfig.isFuturePopupRequired()) {
            submitOrShowFuturePopup();
        } else {
            refreshAfterUpdate();
        }
    }


    protected void bindAmountSummary() {
        getTitleRefreshLayout().setTitleText(paymentData.getTitle(),
                R.drawable.ic_tooltip);
        getTitleRefreshLayout().setTitleTexClickListener(view -> onLearnMoreClick(view));
        getTitleRefreshLayout().setDesc1Text(
                PaymentUtils.getResidencyLabel(preConfirmationData.getCountryCode(),
                        paymentData));
    }

    protected void onBuildSummary(SpannableStringBuilder displayValue) {
        // no-op
    }

    protected void onClearFields() {
        // no-op
    }


    protected long getTimeoutMillis() {
        PaymentsRuleConfig config = getRuleConfig();
        if (config != null) {
            if (isFutureDated()) {
                return config.getFutureTimeoutMillis();
            } else {
                return config.getDefaultTimeoutMillis();
            }
        }
        // Without a rule config this returns the current wall-clock time rather than a configured
        // timeout.
        return System.currentTimeMillis();
    }

    protected TextView getHelperTextView() {
        return countView;
    }

    protected void applyFeeResponse(POTResponse result) {
        if (paymentData != null) {
            // Display values are cleared even when the response has no purposes. In that case
            // nothing is rebuilt and submit state is left unchanged.
            paymentData.getDisplayValues().clear();
        }
        PaymentsRuleConfig.DisplayValues tempDisplay = new PaymentsRuleConfig.DisplayValues();
        if (result != null && result.getTransferPurpose() != null &&
                result.getTransferPurpose().size() > 0) {
            for (POTResponse.PurposeOption option : result.getTransferPurpose()) {
                // Options that are null, or that lack a code or a description, are skipped. No
                // option is added while paymentData is null.
                if (option != null && paymentData != null && option.getTransferPurposeCode() != null
                        && option.getTransferPurposeDescription() != null) {
                    PaymentsRuleConfig.DisplayValues paymentStatus =
                            new PaymentsRuleConfig.DisplayValues();
                    if (isConfigValid()) {
                        showPaymentStatus(option, paymentStatus, tempDisplay);
                    } else {
                        addPotValue(option, paymentStatus);
                    }
                }
            }
            // With a valid config, the collected values are added, then either the other display
            // values are applied or the fields are reset when no display key matches.
            if (isConfigValid()) {
                addDisplayValue(tempDisplay);
                if (hasMatchingDisplayKey()) {
                    applyOtherDisplayValues(tempDisplay);

                } else {
                    resetFields();
                }
            }
            updateSubmitState();
        }
    }


    protected void onRefreshLayout() {
        // No-op
    }

    public void showDateErrorDialog(Runnable primaryAction, Runnable secondaryAction, String date) {
        if (getContext() != null && paymentData != null && paymentData.getDialogConfig() != null) {
            // The dialog is shown only when a context and a dialog config exist. Every "[Date]" in
            // the message is replaced by the given date, and a null message or date goes through
            // getValidString first.
            dialogHelper.showDoubleButtonErrorMessage(getContext(),
                    paymentData.getDialogConfig().getTitle(),
                    CMUtils.getValidString(paymentData.getDialogConfig().getMessage())
                            .replace("[Date]",
                                    CMUtils.getValidString(date)),
                    paymentData.getDialogConfig().getPrimaryLabel(),
                    primaryAction,
                    paymentData.getDialogConfig().getSecondaryLabel(),
                    secondaryAction, false
            );
        }
    }

    protected CitiRefreshFieldLayout getNatureOfFxLayout() {
        // The stored layout is used only when purpose codes apply and the field is set. Otherwise
        // the layout is looked up in the refresh container by id.
        if (viewModel != null && viewModel.hasPurposeCodes(getPreConfirmation()) &&
                amountFieldLayout != null) {
            return amountFieldLayout;
        }
        return binding.llRefreshReviewConfirm
                .findViewById(R.id.nature_of_fx);
    }

    protected EditText getAmountInput() {
        return amountInput;
    }

    protected CitiRefreshFieldLayout getAccountHolderLayout() {
        if (viewModel != null && viewModel.hasPurposeCodes(getPreConfirmation()) &&
                accountHolderLayout != null) {
            return accountHolderLayout;
        }
        return binding.llRefreshReviewConfirm
                .findViewById(R.id.to_account_holder);
    }

    protected void hideFeeDescription() {

    }

    protected void setSubmitEnabled(boolean enabled) {
        // Disabling always acts on the button directly. In the refresh flow, enabling is passed to
        // updateSubmitState, so the button turns on only if isFormValid agrees.
        if (isRefreshFlow && enabled) {
            updateSubmitState();
        } else {
            getPayButton().setEnabled(enabled);
        }
    }


    protected void onResetAmount() {
        // no-op
    }


    protected void showCutOffExceeded(ApplicationException e) {
        Logger2.error("show Cut Off Time Exceeded Alert", e);
    }

    protected void fillFeeDetails(PaymentSummary paymentSummary) {
        // Copies status, type, code, reference and note, so paymentData must be non-null.
        paymentSummary.setStatus(paymentData.getStatus());
        paymentSummary.setType(paymentData.getType());
        paymentSummary.setCode(paymentData.getCode());
        paymentSummary.setReference(paymentData.getReference());
        paymentSummary.setNote(paymentData.getNote());
    }

    protected List<PaymentsRuleConfig.RecipientTypeConfig> getRuleConfigs() {
        // getRuleConfig must be non-null here, since there is no null guard.
        return getRuleConfig().getCitiCardBinRangeList();
    }

    protected boolean isAmountLocked2() {
        return false;
    }

    protected boolean isCorrespondentFeeHidden() {
        return false;
    }

    protected void refreshSubmitState() {
        updateSubmitState();
    }

    protected void onHideKeyboard() {
        // no-op
    }


    protected void showDatePicker(long minDateMillis, long maxDateMillis) {
        CitiDatePicker datePicker = new CitiDatePicker(getContext(),
                viewModel.getDateRange().getMinDate(),
                viewModel.getDateRange().getMaxDate(), locale);
        datePicker.setOnDateSelectedListener(new OnDateSelected() {
            @Override
            public void onDateSelected(DatePicker view, Date selectedDate,
                                       int year, int monthOfYear,
                                       int dayOfMonth) {
                // Only year, month and day are set, so the time of day stays at the moment of
                // selection. DatePicker and Calendar both count months from zero, so monthOfYear
                // passes through unchanged.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                applyScheduledMillis(PayBaseConfirmReviewFragment.this, calendar.getTimeInMillis());
                updateDateTooltip();
            }
        });
        Calendar calendarDefault = Calendar.getInstance();
        if (selectedDate != null) {
            // This reuses the same Calendar object. The picker reads its time without changing it.
            calendarDefault = selectedDate;
        }
        // The minimum from the parameter replaces the view model's range, and the maximum is
        // applied only when the open calendar is not allowed. maxDateMillis is ignored otherwise.
        datePicker.setMinDate(new Date(minDateMillis));
        if (!PaymentUtils.isOpenCalendarAllowed(amountFormatter)) {
            datePicker.setMaxDate(new Date(maxDateMillis));
        }
        datePicker.updateDate(calendarDefault.getTime());
        datePicker.getDatePicker().show();
        datePicker.setRightActionTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.dismiss();
            }
        });

        datePicker.setLeftActionTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.dismiss();
            }
        });
    }

    protected String getInputText() {
        return noteInput.getText().toString();
    }

    protected String getSecondaryDescription() {
        // Falls back to the blank value when there is no description layout or the secondary
        // option is off.
        return getDescRefreshLayout() != null && isSecondaryEnabled()
                ? getDescRefreshLayout().getDesc1Text()
                : PaymentConstants.DefaultStrings.blankValue;
    }

    protected String getEmptyDisplay() {
        return PaymentConstants.DefaultStrings.emptyDisplay;
    }

    protected boolean isFeeVisible() {
        return false;
    }

    public void setProgressMax(final int count, boolean isUpdate) {
        CitiFxCircularProgressBar circularProgressBar = binding.rlParentFrom
                .findViewById(R.id.circularProgress);
        circularProgressBar.setMaxProgress(count);
        if (viewModel.isCurrencyBased(isRefreshFlow)) {
            currencyConversionLayout.setMaxProgress(count);
        }
        // An update starts the progress at 0, and otherwise the bar starts full at count. The
        // currency layout shares the maximum only for currency-based flows.
        if (isUpdate) {
            setProgressValue(0, true);
        } else {
            setProgressValue(count, false);
        }
    }

    protected void onHelperTextBound(TextView countView) {
        // no-op
    }

    protected void onShowKeyboard() {
        // no-op
    }

    protected void bindFeeSummary() {
        PaymentSummary paymentSummary = new PaymentSummary(
                paymentData.getSourceId(),
                paymentData.getSourceName(),
                paymentData.getTargetId(),
                paymentData.getTargetName(),
                paymentData.getCurrency(),
                paymentData.getAmount());
        fillFeeDetails(paymentSummary);
        showCancelDialog(paymentSummary);
    }


    public TextView getCountView2() {
        // The count view lives in the bottom container in the refresh flow and in the nickname row
        // otherwise.
        if (isRefreshFlow) {
            return bottomContainer.findViewById(R.id.tvCount);
        }
        return binding.rlNickname.findViewById(R.id.txt_count);
    }

    protected void setupFloatingEdit() {
        CitiFloatingLabelEditText floatingEdit = errorContainer
                .findViewById(R.id.floatingEditText);
        floatingEdit.setNoBottomBorderLine();
        floatingEdit.setDefaultFocus();
    }


    protected boolean isNicknameRequired() {
        // Requires the refresh flow and a non-null rule config and flags before reading the
        // nickname flag.
        return isRefreshFlow && getRuleConfig() != null
                && getRuleConfig().getPaymentFlags() != null
                && getRuleConfig().getPaymentFlags().isNicknameRequiredFlag();
    }

    protected void onConfigApplied(PaymentsRuleConfig configResponse) {
        // no-op
    }


    public EditText getNicknameInput() {
        // The refresh flow uses the floating edit text, and the other flow uses the nickname view
        // by id.
        if (isRefreshFlow) {
            return getFloatingEditText().getEditText();
        }
        return binding.getRoot().findViewById(R.id.in_nickname);
    }

    protected FourTextHolder buildRequestData() {
        if (preConfirmationData != null && selectedDate != null) {
            // The same-day and future-day flags are derived from the selected date as exact
            // opposites. Returns null when pre-confirmation data or a selected date is missing.
            return viewModel.buildRequest(getProductType(),
                    this.preConfirmationData.isResidentTransfer(),
                    isFutureDated(),
                    !DateUtils.isToday(selectedDate.getTimeInMillis()),
                    getPurpose(),
                    DateUtils.isToday(selectedDate.getTimeInMillis()),
                    this.preConfirmationData
            );
        } else {
            return null;
        }
    }

    protected void setupDualFloatingEdits() {
        CitiFloatingLabelEditText floatingEdit1 = fromLayout
                .findViewById(R.id.floatingEditText);
        CitiFloatingLabelEditText floatingEdit2 = feeContainer
                .findViewById(R.id.floatingEditText);


        floatingEdit1.setNoBottomBorderLine();
        floatingEdit1.setDefaultFocus();
        floatingEdit2.setNoBottomBorderLine();
        floatingEdit2.setDefaultFocus();
    }

    protected boolean isRecurringAllowed() {
        PaymentsRuleConfig ruleConfig = null;
        if (preConfirmationData != null) {
            ruleConfig = viewModel.getConfig(preConfirmationData.getTransferType(),
                    preConfirmationData.isResidentTransfer());
        }
        // Recurring is refused when there is no pre-confirmation data or no recurring config.
        if (ruleConfig != null && ruleConfig.getRecurringConfig() != null) {
            return ruleConfig.getRecurringConfig().isAllowed();
        }
        return false;
    }

    public void subscribeLanguage() {
        // An empty string is the default when no language was stored. The subscription joins the
        // view model's composite disposable so it is released with it.
        Disposable disposable = keyValueStore.retrieveString("islanguageSelected", "")
                .subscribe(
                        this::persistLanguage,
                        this::onLanguageError
                );

        viewModel.getCompositeDisposable().add(disposable);
    }

    protected void focusFromLayout() {
        // The parent container is made focusable only while accessibility services are on.
        if (mAccessibilityManager.isEnabled()) {
            binding.rlParentFrom.setFocusable(true);
        }
    }

    protected void bindTaxSummary() {
        // Same as bindFeeSummary but built from the payment-prefixed source, target, currency and
        // amount fields.
        PaymentSummary paymentSummary = new PaymentSummary(
                paymentData.getPaymentSourceId(),
                paymentData.getPaymentSourceName(),
                paymentData.getPaymentTargetId(),
                paymentData.getPaymentTargetName(),
                paymentData.getPaymentCurrency(),
                paymentData.getPaymentAmount());
        fillFeeDetails(paymentSummary);
        showCancelDialog(paymentSummary);
    }


    protected LinearLayout getNicknameHolder() {
        if (viewModel != null && viewModel.hasPurposeCodes(getPreConfirmation()) &&
                nicknameHolder != null) {
            return nicknameHolder;
        }
        return binding.llRefreshReviewConfirm
                .findViewById(R.id.ll_nickname_holder);
    }

    protected RelativeLayout getRecurringHolder() {
        // The refresh flow looks the holder up by id, and the other flow uses the bound view.
        return isRefreshFlow ?
                (RelativeLayout) binding.llRefreshReviewConfirm.findViewById(
                        R.id.set_recurring_holder) :
                binding.rlIsRecurring;
    }

    protected String getSelectedFeeText() {
        String mRegularValue = paymentData.getSharedValue();

        // conditionalRule and its type must be non-null, because switching on a null String throws
        // NullPointerException. Unknown types keep the shared value.
        switch (conditionalRule.getType()) {
            case "BENEFICIARY":
                mRegularValue = paymentData.getBeneficiaryValue();
                break;
            case "SHARED":
                mRegularValue = paymentData.getSharedValue();
                break;
            case "SOURCE":
                mRegularValue = paymentData.getSourceValue();
                break;
        }

        return mRegularValue;
    }

    protected boolean isInputLengthValid() {
        boolean isValid = true;
        // The length rule is checked only while the input container is visible. A hidden container
        // always counts as valid.
        if (getInputContainer().getVisibility() == View.VISIBLE) {
            int currentLength = getAmountText().length();
            // In exact mode the text must hold 1 to currentStep characters, so an empty field
            // fails. Otherwise only the upper bound applies, and only when currentStep is
            // positive. With currentStep 0 any length passes.
            if (hasExactLength) {
                isValid = currentLength > 0 && currentLength <= currentStep;
            } else if (currentStep > 0 && currentLength > currentStep) {
                isValid = false;
            }
        }
        return isValid;
    }

    protected void applyFeeConfig(PaymentsRuleConfig.RecipientTypeConfig matchedConfig, PaymentsRuleConfig fallbackConfig) {
        conditionalRule = matchedConfig;
        TextView feeDescription = binding.rlFees.findViewById(R.id.txt_shared);
        feeDescription.setText(viewModel.getCrbFeeText(conditionalRule.getPrimaryText(),
                conditionalRule.getSecondaryText()));
        updateFeesTooltip();

        // The correspondent fee shows only when the subclass does not hide it, the fee rule is on
        // for this transfer type and residency, and the matched config is enabled.
        if (!isCorrespondentFeeHidden() &&
        viewModel.isFeeRuleEnabled(preConfirmationData.getTransferType(), preConfirmationData.isResidentTransfer())
                && conditionalRule.isEnabled()) {
            showCorrespondentFee();
        } else {
            binding.rlCorrespondentFee.setVisibility(View.GONE);
        }

        // Charge bearer counts as on when either the standard config or the Worldlink config
        // enables it.
        boolean hasChargeBearer = (fallbackConfig.getChargeBearerConfig() != null &&
                fallbackConfig.getChargeBearerConfig().isChargeBearerEnabled()) ||
                (fallbackConfig.getChargeBearerConfigForWorldlink() != null &&
                        fallbackConfig.getChargeBearerConfigForWorldlink().isChargeBearerEnabled());

        if (hasChargeBearer) {
            amountLayout2.setDesc1Text(viewModel.getCrbFeeText(conditionalRule.getPrimaryText(),
                    conditionalRule.getSecondaryText()));

            String displayText;
            if (TextUtils.equals(conditionalRule.getType(), "BENEFICIARY")) {
                displayText = paymentData.getBeneficiaryDisplay();
            } else if (TextUtils.equals(conditionalRule.getType(), "SOURCE")) {
                displayText = paymentData.getSourceDisplay();
            } else {
                displayText = paymentData.getDefaultDisplay();
            }

            amountLayout2.setDesc2Text(displayText, R.drawable.ic_tooltip);
            amountLayout2.setRightIconText(paymentData.getRightIconText());
            updateSubmitState();
        }

        if (!hasChargeBearer) {
            hideFeeDescription();
        }

        // Submit is enabled and isSubmitted set whether or not a charge bearer applies.
        setSubmitEnabled(true);
        isSubmitted = true;
    }



    protected void onAfterFeeBind() {
        // no-op
    }


    protected boolean isDateAllowed() {
        return false;
    }

    protected String getDefaultCurrency() {
        return null;
    }

    protected String getFallbackText() {
        return null;
    }


    protected boolean hasInputChanged() {

        String inputValue = getInputValue();

        // This limit comes from the view model for the current product, account key, purpose code
        // and residency. preConfirmationData must be non-null here, since it is dereferenced
        // without a check.
        int serverCount = viewModel.getFeeRuleCount(getProductType(),
                getCurrentAccountKey(), preConfirmationData.getPurposeCode(),
                preConfirmationData.isResidentTransfer());

        boolean retryCountCondition = retryCount > serverCount;
        boolean inputLengthCondition = inputValue.length() > serverCount;

        boolean retryCountCondition2 = retryCount < serverCount;
        boolean inputLengthCondition2 = inputValue.length() < serverCount;

        // True when retryCount and the input length fall on different sides of serverCount. With
        // serverCount 3, retryCount 5 and input length 2, the first pair differs (true vs false),
        // so the result is true. When both values equal serverCount, all four flags are false and
        // the result is false.
        return (((retryCountCondition) != inputLengthCondition)
                || ((retryCountCondition2) != inputLengthCondition2));
    }

    protected void updateSubmitState() {
        getPayButton().setEnabled(isFormValid());
    }

    public void showErrorBottomSheet(String title, String message,
                                     String primaryLabel, String secondaryLabel,
                                     View.OnClickListener defaultClickListener,
                                     View.OnClickListener cancelClickListener
    ) {
        // Any open sheet is dismissed first, so only one error sheet is on screen. The new sheet
        // cannot be dismissed by back or an outside touch, only by its buttons.
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }

        bottomSheet = new CitiBottomSheet(getActivity());
        View bottomSheetView = getLayoutInflater()
                .inflate(R.layout.bottom_sheet_error, null);
        TextView txtErrorDesc = bottomSheetView.findViewById(R.id.descriptionTextView);
        txtErrorDesc.setText(message);
        bottomSheet.createBottomSheet("ERROR",
                title, bottomSheetView,
                R.drawable.error_icon,
                primaryLabel, secondaryLabel);
        bottomSheet.setCancelable(false);
        bottomSheet.setCanceledOnTouchOutside(false);
        bottomSheet.show();

        bottomSheet.setPrimaryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses the sheet before running its callback. Null callbacks just
                // close the sheet.
                getBottomSheet(PayBaseConfirmReviewFragment.this).dismiss();
                if (defaultClickListener != null) {
                    defaultClickListener.onClick(v);
                }
            }
        });
        bottomSheet.setSecondaryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBottomSheet(PayBaseConfirmReviewFragment.this).dismiss();
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                }
            }
        });
    }

    protected void validateFxRate(double newRate, double newThirdRate, double secondRate, String creditText) {

        // The rate check runs only for FX transfers that are not recurring. All other transfers
        // reset the rate display instead.
        if (preConfirmationData.isFxEnabled() && !isRecurringEnabled()) {
            // Rates are compared with exact double equality. retryCount2 of 0 marks the first
            // check. After the retry action sets it to 1, a second mismatch neither shows the
            // dialog nor raises the expired-rate error again.
            if (newRate != preConfirmationData.getOriginalRate()
                    && retryCount2 == 0) {
                if (isRefreshFlow || isFxApplicable()) {
                    showExchangeRateDialog(newRate, secondRate, newThirdRate);
                } else {
                    onRatesUpdated(newRate, newThirdRate, secondRate, creditText);
                    ErrorAction action1 = new ErrorAction("Default", new Runnable() {
                        @Override
                        public void run() {
                            refreshReview(PayBaseConfirmReviewFragment.this);
                            // The flag is set before retryPreprocess, so the check that runs from
                            // the retry already sees 1 and cannot start another retry.
                            retryCount2 = 1;
                            retryPreprocess();
                        }
                    });
                    List<ErrorAction> actions = new ArrayList<>();
                    actions.add(action1);

                    ApplicationException applicationException = new ApplicationException("preprocessFxRateExpired", null, null,
                            Error$DisplayType.DIALOG, actions);
                    // Error routing order: code-specific handling needs the feature flag,
                    // pre-confirmation data and the non-refresh flow. Otherwise the refresh flow
                    // uses the dialog helper and everything else uses the common handler.
                    if (PaymentUtils.isErrorCodeHandlingEnabled(amountFormatter) && preConfirmationData != null && !isRefreshFlow) {
                        handleSpecificError(applicationException, preConfirmationData, "defaultPreprocess", false);
                    } else if (isRefreshFlow) {
                        dialogHelper.handleError(getActivity(), applicationException, false);
                    } else {
                        errorHandler.handleError(getActivity(), applicationException, false);
                    }
                    // Loading is cleared right after the error is raised, whichever handler shows
                    // it.
                    viewModel.setIsLoading(false);
                }
            } else {
                // A matching rate refreshes the details only on the first pass. After a retry
                // nothing further happens here.
                if (retryCount2 == 0) {
                    refreshDetails();
                }
            }
        } else {
            resetRateDisplay();
        }
    }


    protected String formatCurrentDate(String str) {
        com.ralvirio.mobile.domain_common.common.utils.DateUtils dateUtils =
                new com.ralvirio.mobile.domain_common.common.utils.DateUtils();
        Locale localeSelection = CMUtils.getAppSelectedLangLocale(getContext());
        return dateUtils.getCurrentDate(str, localeSelection);
    }



    protected String getSubtitle() {
        return null;
    }

    public String getNicknameText() {
        if (!isRuleEnabled()) {
            return PaymentConstants.DefaultStrings.blankValue;
        }
        // A blank value is returned unless the rule is enabled and the field is visible.
        return (amountField.getVisibility() == View.VISIBLE) ? amountField.getText().toString()
                : PaymentConstants.DefaultStrings.blankValue;

    }

    protected String getPlaceholder() {
        return null;
    }
}
