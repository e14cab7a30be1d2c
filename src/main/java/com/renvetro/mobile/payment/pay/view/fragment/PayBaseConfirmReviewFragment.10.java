package com.renvetro.mobile.payment.pay.view.fragment;

import app.payment.qr.PaymentUtils;
import app.payment.qr.PaymentAnalytics;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import payment.ui.FeesPaidByController;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiSwitch;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.databinding.FragmentPayBaseReviewConfirmBinding;
import com.renvetro.mobile.payment.errorhandler.PaymentErrorHandlerHelper;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import app.payment.viewmodel.PaymentViewModel2;
import app.analytics2.AnalyticsTracker;
import app.billpay.messages.FourTextHolder;
import navigation2.DashboardView;
import identity.IdentityService;
import rules.RulesManager;
import constants.PaymentConstants;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public abstract class PayBaseConfirmReviewFragment<V extends CommonBaseViewModel> extends PaymentBaseFragment {

    private EditText amountInput;
    private TextView amountHintLabel;
    public boolean isRefreshFlow;
    private EditText fromInput;
    private CitiRefreshFieldLayout amountLayout2;
    protected String selectedOption;
    private EditText commentInput;
    protected String currentDescription;
    protected String accountLabel;
    private CitiRefreshFieldLayout firstRefreshLayout;
    private CitiRefreshFieldLayout conversionLayout;
    protected CitiRefreshFieldLayout extraLayout;
    private CitiRefreshFieldLayout accountLayout2;
    private CitiRefreshFieldLayout accountField;
    protected CitiRefreshFieldLayout frequencyLayout;
    private CitiRefreshFieldLayout beneficiaryFieldLayout;
    protected CitiRefreshFieldLayout accountLayout;
    private CitiRefreshFieldLayout currencyLayout;
    @Inject
    protected RulesManager amountFormatter;
    protected PaymentsRuleConfig.ChargeBearerType selectedChargeBearer;
    private LinearLayout errorTextHolder;
    private long lastUpdateTime;
    private CitiSwitch feeSwitch;
    protected boolean confirmationFlag;
    protected FragmentPayBaseReviewConfirmBinding binding;
    protected EditText amountInput2;
    @Inject
    DashboardView navigator;
    private EditText noteInput;
    @Inject
    IdentityService analyticsHelper;
    protected EditText messageInput;
    @Inject
    protected AnalyticsTracker analyticsTracker;
    @Inject
    public CommonErrorHandler errorHandler;
    @Inject
    PaymentErrorHandlerHelper errorHelper;
    private PaymentRecurringSelectionData recurringSelection;
    private ChangeTracker reviewState;
    protected AccountDetails2 paymentData;
    private PaymentViewModel2 viewModel;
    private PaymentPreConfirmationData preConfirmationData;
    private PaymentsRuleConfig.FieldResolution feeRule;
    private LinearLayout errorContainer;
    private boolean isLoading = false;
    private boolean addressHidden = false;
    protected boolean fieldsEnabled = false;
    protected boolean isSubmitted = false;
    public int retryCount2 = 0;
    String feeOptionValue = "";


    protected void observeLoading2() {
        viewModel.getIsLoading().observe(this, this::onLoadingChanged);
    }

    protected boolean isInputValid() {
        boolean valid = false;
        if (viewModel.isRegexValidationRequired(getProductType(), preConfirmationData.isSavedPayee())) {
            // The pattern is compiled from the rule config on every call, so a config change takes
            // effect on the next check.
            Pattern pattern2 = Pattern.compile(viewModel.getDisplayText(getRuleConfig()));
            if (!TextUtils.isEmpty(getInputText().trim())) {
                Matcher matcher = pattern2.matcher(getInputText().trim());
                // With non-empty trimmed text the loading check is always satisfied, so the result
                // is just the regex match. matches() needs the whole trimmed input to match, not a
                // substring.
                return (!isLoading || !TextUtils.isEmpty(getInputText().trim())) && matcher.matches();
            }
            // Empty or blank input passes only while isLoading is false.
            if (!isLoading || !TextUtils.isEmpty(getInputText().trim()))
                valid = true;
            return valid;
        } else
            return !isLoading || !TextUtils.isEmpty(getInputText().trim());
    }

    protected void handleErrorWithListener(ApplicationException exception, View.OnClickListener listener) {
        // Nothing is shown once the fragment is detached from its activity. The refresh flow goes
        // through handleServiceError, and the listener is used only on the other path.
        if (getActivity() != null) {
            if (isRefreshFlow) {
                handleServiceError(exception);
            } else {
                errorHandler.handleError(getActivity(), buildErrorModuleWithListener(exception, listener), false);
            }

        }
    }

    protected void onReviewShown() {
    }

    protected PaymentsRuleConfig.FieldResolution buildFeeRule(PaymentsRuleConfig config, String defaultValue, String labelKey, boolean isEditable, String hintKey, boolean isVisible, String regexKey, boolean isRequired, String errorKey, boolean isMasked, boolean isTrimmed, boolean isHidden, boolean isReadOnly) {
        // Passes the arguments unchanged and in the same order to the config's builder.
        return config.buildFieldResolution(defaultValue, labelKey, isEditable, hintKey, isVisible, regexKey, isRequired, errorKey, isMasked, isTrimmed, isHidden, isReadOnly);

    }

    protected void onSubmitReady() {

    }

    protected void handleConfirmError(ApplicationException exception) {
        showCutOffExceeded(exception);
    }

    protected void checkAndRefresh() {

        // The counter resets only when something changed. The state is captured after
        // resetAmountAndRetry, so the next comparison uses the post-reset values as its baseline.
        if (hasUnsavedChanges(reviewState)) {
            retryCount2 = 0;//if change detected then reset
            resetAmountAndRetry();
            captureState();
        } else {
            showReviewErrorState();

        }
    }

    protected String getSelectedFeeType() {
        // Never returns null; with no selection it returns an empty string.
        return selectedChargeBearer != null ? selectedChargeBearer.getType() : "";
    }

    protected CitiRefreshFieldLayout getPotHolderLayout() {
        // Layouts for purpose codes take precedence when they exist. Otherwise the view is looked
        // up by id in the refresh container.
        if (viewModel != null && viewModel.hasPurposeCodes(getPreConfirmation()) && frequencyLayout != null)
            return frequencyLayout;
        return binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.pot_holder);
    }

    protected CitiRefreshFieldLayout getTransferTypeLayout() {

        if (viewModel != null && viewModel.hasPurposeCodes(getPreConfirmation()) && extraLayout != null)
            return extraLayout;
        return binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.transfer_type);
    }

    protected void onFeeScreenShown() {}

    protected String getFeeDescription2() {
        // Falls back to the default text when the layout is missing or the refresh layout is not
        // visible.
        return getFieldLayout() != null && isRefreshLayoutVisible()
                ? getFieldLayout().getDesc1Text()
                : PaymentConstants.DefaultStrings.DEFAULT_TEXT;
    }

    protected PaymentsRuleConfig.FieldResolution getFeeRule() {
        return feeRule;
    }

    protected boolean isPayeeEligible(PaymentsRuleConfig.TransmitConfig transmitConfig) {
        return analyticsHelper.isLoggedIn() && isRuleValid(transmitConfig);
    }

    public void logConfirmError(ApplicationException exception) {
        // Analytics are sent only when the shared flag allows it for this flow.
        if (PaymentAnalytics.getSharedInstance().returnFlag(isRefreshFlow)) {
            analyticsTracker.trackLinkWithData("transfer_review_confirm_error",
                    PaymentAnalytics.getSharedInstance().transferMessageEvents(getProductType(), preConfirmationData.isSavedPayee(), getErrorDescription(exception),
                            preConfirmationData.getFromAccountId(), preConfirmationData.getToAccountId()));
        }
    }

    protected void onFeeReady() {
    }

    protected void showFeePaidSelection() {
        PaymentsRuleConfig config = getRuleConfig();
        String feeOption2;
        // The current selection is reused only if it has non-empty CRB text. Otherwise the config
        // default applies, and in the refresh flow an empty default binds the secondary field.
        if (selectedChargeBearer != null && !TextUtils.isEmpty(viewModel.getCrbFeeText(selectedChargeBearer.getLabelKey(), selectedChargeBearer.getLabel()))) {
            feeOption2 = selectedChargeBearer.getType();
        } else {
            feeOption2 = config.getChargeBearerConfig().getDefaultValue();
            if (isRefreshFlow && TextUtils.isEmpty(feeOption2)) {
                bindSecondaryField2();
            }
        }
        String feeOption;

        // While the CRB fee is overridden and nothing has been submitted, the selection screen
        // gets an empty preselected option instead of the derived one.
        if(viewModel.isCrbFeeOverridden() && !isSubmitted)
            feeOption = "";
        else
            feeOption = feeOption2;

        String feePaidByTitle = viewModel.getCrbFeeText("Fees Paid By", "Hdr_CRB_Fees610_Fees");
        String feePaidByButton = viewModel.getCrbFeeText("Fees Paid By", "Link_Pnt_Back");

        if (isRefreshFlow && getRuleConfigs() != null) {

            // The load event is tracked only in the refresh flow and only when the analytics flag
            // allows it.
            if (PaymentAnalytics.getSharedInstance().returnFlag(isRefreshFlow)) {
                analyticsTracker.trackLinkWithData("fee_screen_load",
                        PaymentAnalytics.getSharedInstance().transferDetailErrorEvents(getProductType(), preConfirmationData.isSavedPayee(), "", preConfirmationData.getFromAccountId(), preConfirmationData.getToAccountId())
                );
            }

            Fragment paymentRefreshFeePaidSelection = PaymentRefreshFeePaidSelection.newInstance(feeOption, new PaymentRefreshFeePaidSelection.FeePaidSelectionListener() {
                @Override
                public void onFeeOptionSelected(PaymentsRuleConfig.ChargeBearerType option) {
                    if (PaymentAnalytics.getSharedInstance().returnFlag(isRefreshFlow)) {
                        analyticsTracker.trackLinkWithData("fee_screen_selection_click",
                                PaymentAnalytics.getSharedInstance().transactionFeeOwnerEvents(option.getLabelKey())
                        );
                    }

                    // For a refreshable charge bearer the choice is stored and the form fields are
                    // rebuilt. Otherwise it goes through applyFeeConfig like the non-refresh path.
                    if (isRefreshFlow && config.getChargeBearerConfig() != null && config.getChargeBearerConfig().isRefreshable()) {
                        selectedChargeBearer = option;
                        PayBaseConfirmReviewFragment.refreshFormFields(PayBaseConfirmReviewFragment.this);
                    } else {
                        applyFeeConfig(option, config);
                    }
                }

                @Override
                public void onDoneClicked() {}
            }, translateRules(getRuleConfigs()), feePaidByTitle, feePaidByButton);
            // The selection screen replaces the current fragment under the "payTransfer" tag.
            navigator.replaceWithFragment(null, paymentRefreshFeePaidSelection, PaymentRefreshFeePaidSelection.class, "payTransfer");

        } else {

            trackFeeScreenLoad();

            // Outside the refresh flow, every selection is applied through applyFeeConfig with the
            // config captured at the start of this method.
            FeesPaidByController.getInstance().show(getActivity(), feeOption, new FeesPaidByController.FeesPaidByListener() {
                @Override
                public void onFeeOptionSelected(PaymentsRuleConfig.ChargeBearerType option) {
                    applyFeeConfig(option, config);
                }

                @Override
                public void onDoneClicked() {
                }

            }, getRuleConfigs(), viewModel, feePaidByTitle, feePaidByButton, mAccessibilityManager);
        }
    }

    protected String getCurrencyLabel() {
        return paymentData.getCurrencyLabel();
    }

    protected void updateFeesView() {

        PaymentsRuleConfig config = getRuleConfig();
        // With no rule config, no view is touched.
        if (config != null) {
            boolean isFeeShown = isFeeSectionVisible(config);
            if (isFeeShown) {
                if (isRefreshFlow)
                    amountLayout2.setVisibility(View.VISIBLE);
                else
                    showFeesRow();
                trackFeesBearer();
                String feeOptionToShow;
                // Default bearer type: outside the supported countries, the base charge bearer
                // default is used. Inside them, the EEA default is used when that config exists,
                // otherwise the base default.
                if (!viewModel.containsSupportedCountry(getCountryCode())) {
                    String defaultChargeBearerConfig = config.getChargeBearerConfig().getDefaultValue();
                    feeOptionToShow = defaultChargeBearerConfig;
                } else {
                    String chargeBearerConfig;
                    if (config.getChargeBearerConfigForEEADestinations() != null)
                        chargeBearerConfig = config.getChargeBearerConfigForEEADestinations().getDefaultValue();
                    else
                        chargeBearerConfig = config.getChargeBearerConfig().getDefaultValue();
                    feeOptionToShow = chargeBearerConfig;
                }
                List<PaymentsRuleConfig.ChargeBearerType> options = getRuleConfigs();
                if (selectedChargeBearer == null) {
                    // The loop does not break, so when several options share the default type the
                    // last one wins. If none match, selectedChargeBearer stays null and the
                    // type-specific branches below are skipped.
                    for (PaymentsRuleConfig.ChargeBearerType option : options) {
                        if (option.getType().equals(feeOptionToShow)) {
                            selectedChargeBearer = option;
                        }
                    }
                }
                String descText;
                // Description precedence: the CRB text of the current selection if it is
                // non-empty, then the same country-based defaults as above.
                if (selectedChargeBearer != null && !TextUtils.isEmpty(viewModel.getCrbFeeText(selectedChargeBearer.getLabelKey(), selectedChargeBearer.getLabel())))
                    descText = viewModel.getCrbFeeText(selectedChargeBearer.getLabelKey(), selectedChargeBearer.getLabel());
                else if (viewModel.containsSupportedCountry(getCountryCode())) {
                    if (config.getChargeBearerConfigForEEADestinations() != null)
                        descText = config.getChargeBearerConfigForEEADestinations().getDefaultValue();
                    else
                        descText = config.getChargeBearerConfig().getDefaultValue();
                } else
                    descText = config.getChargeBearerConfig().getDefaultValue();

                if (isRefreshFlow) {
                    amountLayout2.setDesc1Text(descText);
                    if (paymentData != null) {
                        if (getProductType() == 14) {
                            amountLayout2.setTitleText(paymentData.getFeeTitle());
                            // The right icon text is set only when there is more than one option
                            // to switch between.
                            if (options.size() > 1) {
                                amountLayout2.setRightIconText(paymentData.getRightIconText());
                            }
                            if (selectedChargeBearer != null) {
                                if (TextUtils.equals(selectedChargeBearer.getType(), "SOURCE")) {
                                    if (selectedChargeBearer.isSourceFeeAllowed()) {
                                        // Zero is detected by comparing the text to "0.00", so
                                        // "0", "0.0" or any other spelling of zero is treated as a
                                        // non-zero amount.
                                        if (TextUtils.equals(getDefaultCurrency(), "0.00")) {
                                            accountField.setVisibility(View.GONE);
                                            accountField.setTopDividerVisibility(false);
                                            beneficiaryFieldLayout.setVisibility(View.GONE);
                                        } else {
                                            accountField.setVisibility(View.VISIBLE);
                                            accountField.setTopDividerVisibility(true);
                                            accountField.setTitleText(paymentData.getSourceTitle());
                                            accountField.setDesc1Text(getPlaceholder());
                                            beneficiaryFieldLayout.setVisibility(View.GONE);
                                        }
                                        // Whatever visibility the branches above chose,
                                        // accountField's final visibility always comes from
                                        // getRecurringVisibility(). The divider, title and
                                        // description set above still apply.
                                        accountField.setVisibility(getRecurringVisibility());
                                    }
                                } else if (TextUtils.equals(selectedChargeBearer.getType(), "SHARED")) {
                                    if (selectedChargeBearer.isSourceFeeAllowed()) {
                                        if (TextUtils.equals(getDefaultCurrency(), "0.00")) {
                                            accountField.setVisibility(View.GONE);
                                            accountField.setTopDividerVisibility(false);
                                        } else {
                                            accountField.setVisibility(View.VISIBLE);
                                            accountField.setTopDividerVisibility(true);
                                            accountField.setTitleText(paymentData.getSourceTitle());
                                            accountField.setDesc1Text(getPlaceholder());

                                        }
                                        accountField.setVisibility(getRecurringVisibility());
                                    }
                                    if (selectedChargeBearer.isSharedFeeAllowed()) {
                                        if (TextUtils.equals(getDefaultCurrency(), "0.00")) {
                                            beneficiaryFieldLayout.setVisibility(View.GONE);
                                            beneficiaryFieldLayout.setTopDividerVisibility(false);
                                        } else {
                                            beneficiaryFieldLayout.setVisibility(View.VISIBLE);
                                            beneficiaryFieldLayout.setTopDividerVisibility(true);
                                            beneficiaryFieldLayout.setTitleText(paymentData.getBeneficiaryTitle());
                                            beneficiaryFieldLayout.setDesc1Text(getFallbackText());
                                        }
                                    }
                                    // The returned type is not used here.
                                    getSelectedFeeType();
                                }
                            }
                        } else {
                            // the first option of the P2P fee config is preselected
                            if (viewModel.isP2pFeeApplicable(preConfirmationData, getPurpose(), config)) {
                                // Any earlier selection is replaced here. get(0) requires the P2P
                                // charge bearer list to hold at least one entry.
                                selectedChargeBearer = config.getP2pFeeConfig().getChargeBearerTypes().get(0);
                                amountLayout2.setDesc1Text(PaymentUtils.resolveLabel("P2P_600", selectedChargeBearer.getLabel(), viewModel.labelSource, selectedChargeBearer.getLabelKey()));
                            }
                            amountLayout2.setTitleText(paymentData.getP2pTitle());
                            amountLayout2.setRightIconHolderVisibility(false);
                        }
                    }
                    if (TextUtils.isEmpty(descText)) {
                        bindSecondaryField2();
                    }
                } else {
                    ((TextView) binding.rlFees.findViewById(AppResources.ViewIds.txt_shared)).setText(descText);
                }
                if (paymentData != null && selectedChargeBearer != null) {
                    if (isRefreshFlow) {
                        String desc2Text;
                        // BENEFICIARY and SOURCE have their own tooltips; SHARED and any other
                        // type use the default tooltip.
                        if (TextUtils.equals(selectedChargeBearer.getType(), "BENEFICIARY")) {
                            desc2Text = paymentData.getBeneficiaryTooltip();
                        } else if (TextUtils.equals(selectedChargeBearer.getType(), "SOURCE")) {
                            desc2Text = paymentData.getSourceTooltip();
                        } else
                            desc2Text = paymentData.getDefaultTooltip();

                        // Description-only configs show the tooltip text as is. Otherwise it is
                        // formatted into fees_tool_tip after the fees label prefix.
                        if (config.getChargeBearerConfig() != null && config.getChargeBearerConfig().isDescriptionOnly()) {
                            amountLayout2.setDesc2Text(desc2Text, AppResources.drawable.ic_tooltip);
                        } else {
                            String combined = String.format(getString(AppResources.string.fees_tool_tip), getFeesLabelPrefix(), desc2Text);
                            amountLayout2.setDesc2Text(combined, AppResources.drawable.ic_tooltip);
                        }
                    } else {
                        // The correspondent fee row is prepared every time. It is shown only when
                        // it is not hidden, the payment type allows it and the selected bearer
                        // allows it.
                        prepareCorrespondentFeeRow();
                        if (!isCorrespondentFeeHidden() && viewModel.isCorrespondentFeeAllowed(
                                preConfirmationData.getPaymentType(), preConfirmationData.isSavedPayee()) && selectedChargeBearer.isCorrespondentFeeAllowed()) {
                            showCorrespondentFeeRow();
                        } else {
                            binding.rlCorrespondentFee.setVisibility(View.GONE);
                        }
                    }
                }
                if (isRefreshFlow) {
                    if (preConfirmationData.isFeeDisplayed()) {
                        // Every option with source fees allowed rewrites the same views, so
                        // several matching options repeat identical work. Product type 14 is
                        // excluded here because its rows were set in the branch above.
                        for (PaymentsRuleConfig.ChargeBearerType chargeBearerType : options) {
                            if ((chargeBearerType.isSourceFeeAllowed())) {
                                if (paymentData != null && getFeesLabelPrefix() != null) {
                                    if (getProductType() != 14) {
                                        if (!TextUtils.equals(getDefaultCurrency(), "0.00")) {
                                            amountLayout2.setDesc1Text(paymentData.getDescription1());

                                            String descriptionText = String.format(getResources().getString(AppResources.string.fees_tool_tip), getFeesLabelPrefix(), paymentData.getFormattedFeeLabel());
                                            accountField.setVisibility(View.VISIBLE);
                                            accountField.setTopDividerVisibility(true);
                                            accountField.setTitleText(paymentData.getSourceTitle());
                                            accountField.setDesc1Text(getPlaceholder());
                                            amountLayout2.setDesc2Text(descriptionText, AppResources.drawable.ic_tooltip);
                                        } else {
                                            amountLayout2.setDesc1Text(getFeesLabelPrefix().trim());
                                            String zeroFeeDescription = paymentData.getZeroFeeDescription();
                                            accountField.setVisibility(View.GONE);
                                            amountLayout2.setDesc2Text(zeroFeeDescription);
                                        }
                                    }
                                }
                            }
                        }

                        if (TextUtils.isEmpty(descText)) {
                            bindSecondaryField2();
                        }

                        if (config.getChargeBearerConfig() != null) {
                            // The fee row is hidden for a zero amount only when the config asks
                            // for it and the amount is not locked.
                            if (config.getChargeBearerConfig().hidesWhenZeroAmount() && !isAmountLocked() && TextUtils.equals(getDefaultCurrency(), "0.00")) {
                                amountLayout2.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // When the pre-confirmation data says fees are not displayed, the
                        // refresh-flow fee row is hidden even though it was made visible earlier.
                        amountLayout2.setVisibility(View.GONE);
                    }
                }

                // This runs after every hiding step above. A refreshable charge bearer always
                // forces the fee row back to visible with desc2 hidden, so moving this block
                // earlier would let those steps hide the row again.
                if (config.getChargeBearerConfig() != null && config.getChargeBearerConfig().isRefreshable()) {
                    amountLayout2.setVisibility(View.VISIBLE);
                    amountLayout2.setDesc2Visibility(false);
                    // The right icon holder is shown for the shared option and hidden for the
                    // other option. Any other selectedOption leaves it as it was.
                    if (!TextUtils.isEmpty(selectedOption) && TextUtils.equals(selectedOption, PaymentConstants.DefaultStrings.FEE_OPTION_SHARED)) {
                        amountLayout2.setRightIconHolderVisibility(true);
                        if (getRuleConfigs().size() > 1)
                            amountLayout2.setRightIconText(paymentData.getRightIconText());
                    } else if (!TextUtils.isEmpty(selectedOption) && TextUtils.equals(selectedOption, PaymentConstants.DefaultStrings.FEE_OPTION_OTHER)) {
                        amountLayout2.setRightIconHolderVisibility(false);
                    }
                }

            } else {
                // With no fee section, whichever row this flow uses is hidden.
                if (isRefreshFlow)
                    amountLayout2.setVisibility(View.GONE);
                else
                    binding.rlFees.setVisibility(View.GONE);
            }
        }
    }

    protected boolean canProceed() {
        // Proceeding is allowed when editing is possible, when income type is disabled, or once a
        // fee option value has been captured.
        return canEdit() || !isIncomeTypeEnabled() || !TextUtils.isEmpty(feeOptionValue);
    }

    protected void setAllowEdit(boolean allowEdit) {
        // The flag is stored in addressHidden.
        this.addressHidden = allowEdit;
    }

    protected void onFeeCleared() {

    }

    protected void showOptionsDialog() {
        String feeText = getSelectedFeeText();
        FourTextHolder requestData = buildRequestData();
        // A null request data falls back to empty strings for the texts taken from it.
        if (isRefreshFlow)
            PaymentUtils.showPaymentDialog(getActivity(), requestData != null ? requestData.getThird() : "",
                    feeText
            );
        else
            PaymentUtils.showQuestionBottomSheet(getActivity(), requestData != null ? requestData.getThird() : "", feeText, -1,
                    "", requestData != null ? requestData.getFourth() : "", null, view -> noOpClick(view));
    }

    protected String getSecondaryLabel2() {
        return paymentData.getSecondaryLabel();
    }

    public TextView getErrorTextView() {
        return errorTextHolder.findViewById(AppResources.ViewIds.tvError);
    }

    protected String getAccountLabel() {
        return currentDescription;
    }

    protected void applyEditable(PayBaseSummaryValueData payBaseSummaryValueData) {

        payBaseSummaryValueData.setConfirmed(isFeeEnabled());
    }

    protected void closePrimaryKeyboard() {
        // Only the refresh flow closes this keyboard, and a field that was never bound is skipped.
        if (isRefreshFlow) {
            if (null != amountInput) {
                KeyboardListener.forceCloseKeyboard(amountInput);
                amountInput.clearFocus();
            }
        }
    }

    protected void onFeeHidden() {

    }

    protected CitiRefreshFieldLayout getDestinationFieldLayout() {
        return accountLayout2;
    }

    protected Map<String, Object> buildAnalyticsParams(PaymentsRuleConfig.TransmitConfig transmitConfig) {
        final Map<String, Object> params = new HashMap<>();
        // payeeType is always present. Every other key is added only when pre-confirmation data
        // exists.
        params.put("payeeType", transmitConfig.getPayeeType());

        if (preConfirmationData != null) {
            PaymentPreConfirmationData loginData = preConfirmationData;

            // For a saved payee the typed name is used when it passes isInputValid, otherwise the
            // stored name. A saved payee of null adds neither the name key nor the account key.
            if (loginData.isSavedPayee()) {
                if (loginData.getSavedPayee() != null) {
                    String payeeName = isInputValid() ? getInputText() : loginData.getSavedPayee().getName();
                    params.put("payeeName", payeeName);
                    params.put("beneficiaryAccountId", loginData.getSavedPayee().getAccountId());
                }
            } else {
                params.put("payeeName", loginData.getPayeeName());
                params.put("beneficiaryAccountId", loginData.getBeneficiaryAccountId());
            }

            // The amount is formatted with the decimal places for this product, payee kind and
            // currency.
            int decimalPlaces = viewModel.getDecimalPlacesForCurrency(getProductType(), loginData.isSavedPayee(), loginData.getCurrencyCode());
            params.put("transactionAmount",
                    PaymentUtils.formatAmountForDisplay(loginData.getAmount(),decimalPlaces));
            params.put("transactionCurrencyCode", loginData.getCurrencyCode());

            // The timestamp pattern has no time zone offset.
            params.put("requestDateTime",
                    formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss"));
        }
        return params;
    }

    protected void setupFeeLayout() {
        getAccountFieldLayout().setDesc1HintText(paymentData.getDescriptionHint());
        getAccountFieldLayout().setTitleText(paymentData.getTitleTooltip(), AppResources.drawable.ic_tooltip);
        getAccountFieldLayout().setTitleTexClickListener(this::onInfoClick3);

        getAccountFieldLayout().setDesc1Text(accountLabel);
        updateSourceRightIcon();

    }

    protected void setupFloatingEditText() {
        // The amount field is wired only in the refresh flow. Its count label is hidden and a
        // click requests focus.
        if (isRefreshFlow) {
            amountInput = ((CitiFloatingLabelEditText) errorContainer.findViewById(AppResources.ViewIds.floatingEditText)).getEditText();
            amountHintLabel = findCountView();
            amountHintLabel.setVisibility(View.GONE);
            amountInput.setOnFocusChangeListener((view, hasFocus) -> onAmountFocusChanged(view, hasFocus));
            amountInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayBaseConfirmReviewFragment.getAmountInput(PayBaseConfirmReviewFragment.this).requestFocus();

                }
            });
            amountInput.setOnTouchListener((v, event) -> onAmountTouch(v, event));
        }
    }

    protected void handleFeeError(ApplicationException exception) {
        onSummaryValueBound(buildErrorSummary(exception));
    }

    protected CitiRefreshFieldLayout getFeeLayout() {
        return conversionLayout;
    }

    /**
     * The payee name is cut to at most 15 characters, with an empty string when there is no name.
     * In the refresh flow "North River Garden Supply" becomes "North River Gar". Otherwise the
     * spaces are removed first, giving "NorthRiverGarde". Only space characters are removed, not
     * other whitespace.
     */
    protected String getPayeeNameTruncated() {
        String payeeName = "";
        if (preConfirmationData != null && !TextUtils.isEmpty(preConfirmationData.getPayeeName())) {
            if (isRefreshFlow) {
                payeeName = preConfirmationData.getPayeeName();
                if (payeeName.length() > 15) {
                    payeeName = payeeName.substring(0, 15);
                }
            } else {
                payeeName = preConfirmationData.getPayeeName().replaceAll(" ", "");
                if (payeeName.length() > 15) {
                    payeeName = payeeName.substring(0, 15);
                }
            }
        }
        return payeeName;
    }

    protected boolean isFeeEnabled() {
        // Reports the isLoading flag. applyEditable and handleSpecificError pass this value on.
        return isLoading;
    }

    protected void onFeeSelected() {
    }

    protected void setScrollAccessible() {
        binding.scrollView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    protected String resolveErrorText(ApplicationException exception, String errorDescription) {
        return errorDescription;
    }

    protected CitiRefreshFieldLayout getFirstRefreshLayout() {
        return firstRefreshLayout;
    }

    protected String getTransferLabel() {
        return paymentData != null ? paymentData.getTransferLabel() : PaymentConstants.DefaultStrings.DEFAULT_TEXT;
    }

    public void handleSpecificError(ApplicationException exception, PaymentPreConfirmationData loginData, String errorDescription, boolean isScheduledFlow) {
        errorHelper.handleErrorSpecificContent(getContext(), exception, isScheduledFlow, loginData.getPaymentType(), loginData.isSavedPayee(),
                errorDescription, isRefreshFlow, false, isFeeEnabled(), fieldsEnabled, new PaymentErrorHandlerHelper.PaymentErrorActionListener() {
                    @Override
                    public void onDateRangeUpdate(Calendar calendar) {
                        // A null calendar leaves the scheduled date unchanged.
                        if (null != calendar) {
                            PayBaseConfirmReviewFragment.applyScheduledMillis(PayBaseConfirmReviewFragment.this, calendar.getTimeInMillis());
                        }
                    }

                    @Override
                    public void onPaymentErrorDisplayType(String errorType) {
                        // The error types not listed here do nothing.
                        switch (errorType) {
                            case "fxExpiredAlert":
                                // An fxExpiredAlert runs the first handler's action when one
                                // exists, and otherwise resets the amount and retries.
                                if (exception.getHandlers() != null && exception.getHandlers().get(0) != null
                                        && exception.getHandlers().get(0).getAction() != null) {
                                    exception.getHandlers().get(0).getAction().run();
                                } else {
                                    resetAmountAndRetry();
                                }
                                break;
                            case "limitExceedWithSavePayeeAlert":
                                resetRefreshState();
                                break;
                            case "endOfTransaction":
                                onSummaryValueBound(null);
                                break;
                            case "manageLimitAlert":
                                openDashboardWithStatus();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    protected boolean isOverLimitSigningRequired() {
        // The feature rule "isTxnSigningNeededForOverLimitTransfer" decides this.
        return RuleUtils.isFeatureRuleEnable("isTxnSigningNeededForOverLimitTransfer", amountFormatter);
    }

    protected void closeAllKeyboards() {
        // Only the refresh flow closes these keyboards. Each field is skipped if it was never
        // bound.
        if (isRefreshFlow) {
            if (null != fromInput) {
                KeyboardListener.forceCloseKeyboard(fromInput);
                fromInput.clearFocus();
            }

            if (null != commentInput) {
                KeyboardListener.forceCloseKeyboard(commentInput);
                commentInput.clearFocus();
            }
        }
    }

    protected void onConfirmCompleted() {
    }
}
