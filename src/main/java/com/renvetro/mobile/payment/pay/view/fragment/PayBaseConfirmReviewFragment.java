package com.renvetro.mobile.payment.pay.view.fragment;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import app.payment.qr.ErrorDialogHandler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.lifecycle.Observer;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.Error;
import com.renvetro.mobile.framework.common.error.ErrorAction;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.kotlin.ChipView;
import com.renvetro.mobile.framework.ui.views.CitiSwitch;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentPayBaseReviewConfirmBinding;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantDetailResponse;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout;
import com.renvetro.mobile.payment.pay.view.ui.CitiToolTipView;
import com.renvetro.mobile.payment.pay.view.ui.CurrencyConversionInputlayout;
import com.ralvirio.mobile.domain_common.common.base.BaseView;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import constants.PaymentConstants;
import app.payment.viewmodel.PaymentViewModel2;
import rules.RulesManager;
import app.analytics2.AnalyticsTracker;
import navigation2.DashboardView;
import login.service.LoginService;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public abstract class PayBaseConfirmReviewFragment<V extends BaseView> extends PaymentBaseFragment
{
    protected FragmentPayBaseReviewConfirmBinding binding;

    private PaymentRecurringSelectionData recurringSelection;
    protected AccountDetails2 accountDetails;
    private PaymentPreConfirmationData preConfirmationData;
    @Inject
    DashboardView dashboardView;
    @Inject
    protected AnalyticsTracker analyticsTracker;

    private PaymentViewModel2 viewModel;
    protected EditText noteInput, referenceInput;
    protected TextView titleView;
    private TextView repeatDateView, subtitleView;
    private CitiSwitch recurringSwitch;
    private EditText secondaryReferenceInput;
    private ChangeTracker changeTracker;
    private LinearLayout toInputContainer;
    private LinearLayout fromInputContainer;
    private TextView fromInputLabel;
    private TextView toInputLabel;
    private EditText fromInput, toInput;
    private LinearLayout billTypeContainer;
    private EditText remarksInput;

    protected CitiRefreshFieldLayout firstField;
    protected CitiRefreshFieldLayout scheduleField;
    private CitiRefreshFieldLayout secondField, purposeField, referenceField, notesField, billTypeField, categoryField, billTypeValueField;
    protected CitiRefreshFieldLayout amountField;
    private MerchantDetailResponse.BillTypeDetailsItem selectedBillType;
    private CitiRefreshFieldLayout remarksField;
    private TextView remarksLabel;


    @Inject
    public IKeyValueStore keyValueStore;

    @Inject
    DashboardView overlayDashboardView;

    @Inject
    LoginService loginService;

    @Inject
    public CommonErrorHandler commonErrorHandler;

    @Inject
    protected ErrorDialogHandler errorDialogHandler;

    @Inject
    protected RulesManager rulesManager;

    protected PaymentsRuleConfig.RecipientTypeConfig recipientTypeConfig;

    private boolean isRecurringOn = false;
    private boolean isTncAccepted = false;
    private boolean isAddressHidden = false;
    public boolean isNewDesign;
    protected int referenceLength = 0;
    protected CurrencyConversionInputlayout conversionInputLayout;

    String feeOptionValue = "";
    String feeOptionText = "";

    /**
     * The proceed event is tracked only when the analytics flag is set for this design. The
     * refresh always runs.
     */
    private void onFutureDatedProceed()
    {
        if (PaymentAnalytics.getSharedInstance().returnFlag(isNewDesign))
        {
            analyticsTracker.trackScreen("fx_futuredated_popup_proceed");
        }
        refreshAfterUpdate();
    }

    /**
     * A recurring selection reopens the recurring selector. Otherwise the switch visibility is
     * updated before the date picker opens.
     */
    private void onNextClicked(View view)
    {
        clearInputFocus();

        if (isRecurringSelected())
        {
            openRecurringSelector(true);
        }
        else
        {
            updateSwitchVisibility();
            showDatePicker(getTimeoutMillis(), getRuleReferenceTime());
        }
    }

    private boolean isDirectPayable()
    {
        // True only for a recurring or future-dated payment made in the target currency.
        return (isRecurringSelected() || isFutureDate()) && preConfirmationData.usesTargetCurrency();
    }

    private void validateAndSubmit()
    {
        // Date validity is checked first. The biller checks below run only for a valid date and
        // stop submission before the FX and confirm logic.
        if (isPaymentDateValid())
        {
            trackPayAction();
            if (viewModel.isBillerFlow())
            {
                if (isAmountLocked2())
                {
                    binding.paynowPayButton.setEnabled(false);
                    showAlertDialog(getContext(), PaymentUtils.getMapValueOrDefault("Error_100", "Title_MerchantCannotUseCreditCards", viewModel.commonContent, PaymentConstants.DefaultStrings.DEFAULT_VALUE), PaymentUtils.getMapValueOrDefault("Error_100", "Msg_MerchantCannotUseCreditCards", viewModel.commonContent, PaymentConstants.DefaultStrings.DEFAULT_VALUE), PaymentUtils.getMapValueOrDefault("Error_100", "Msg_Close", viewModel.commonContent, PaymentConstants.DefaultStrings.DEFAULT_VALUE), null, true);
                    viewModel.setIsLoading(false);
                    return;
                }

                if (isDateAllowed())
                {
                    binding.paynowPayButton.setEnabled(false);
                    showAlertDialog(getContext(), PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_Bills600_UnableToProceed", viewModel.pageContent, PaymentConstants.DefaultStrings.DEFAULT_VALUE), PaymentUtils.getMapValueOrDefault("PayBills_600", "Err_PayBills600_insufficient_funds", viewModel.pageContent, PaymentUtils.getMapValueOrDefault("Bills_600", "Txt_Bills600_InsufficientFundDisclaimer", viewModel.pageContent, PaymentConstants.DefaultStrings.DEFAULT_VALUE)), PaymentUtils.getMapValueOrDefault("PayBills_600", "Lbl_Bills600_Close", viewModel.pageContent, PaymentConstants.DefaultStrings.DEFAULT_VALUE), null, true);
                    viewModel.setIsLoading(false);
                    return;
                }
            }
            binding.paynowPayButton.setEnabled(true);
            // The null check must come before the Boolean cast, because unboxing a missing session
            // value would throw. The FX timer path is taken only when the timer is enabled and, in
            // the new design, the rate is not locked for this product type.
            if (viewModel.getSessionValue("IS_TIMER_FX_ENABLED") != null
                    && (Boolean) viewModel.getSessionValue("IS_TIMER_FX_ENABLED")
                    && (!isNewDesign || preConfirmationData == null || !viewModel.isFxRateLocked(getProductType(), preConfirmationData.isOverride())))
            {
                // The FX quote has expired: offer a refresh instead of proceeding
                if (viewModel.getSessionValue("TIMER_END_TIME") != null
                        && (Long) viewModel.getSessionValue("TIMER_END_TIME") <= Calendar.getInstance().getTimeInMillis())
                {

                    ErrorAction errorAction = new ErrorAction("Default", new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // The review is refreshed before proceedToConfirm(true) runs, so the
                            // confirm step sees the new quote rather than the expired one.
                            refreshReview(PayBaseConfirmReviewFragment.this);
                            proceedToConfirm(true);
                        }
                    });
                    List<ErrorAction> actionRels = new ArrayList<>();
                    actionRels.add(errorAction);
                    ApplicationException applicationException = new ApplicationException("preprocessFxRateExpired", null, null, Error.DisplayType.DIALOG, actionRels);


                    // Exactly one handler shows the expiry dialog. The error-code path is used
                    // only for the old design with preconfirmation data present.
                    if (PaymentUtils.isErrorCodeHandlingEnabled(rulesManager) && preConfirmationData != null && !isNewDesign)
                    {
                        handleSpecificError(applicationException, preConfirmationData, "defaultPreprocess", false);
                    }
                    else if (isNewDesign)
                    {
                        errorDialogHandler.handleError(getActivity(), applicationException, false);
                    }
                    else
                    {
                        commonErrorHandler.handleError(getActivity(), applicationException, false);
                    }
                    // The loading flag is cleared on every path that shows a dialog instead of
                    // moving on. Without this the spinner would stay up behind the dialog.
                    viewModel.setIsLoading(false);
                }
                else
                {
                    viewModel.cancelFxTimer();
                    proceedToConfirm(false);
                }
            }
            else
            {
                // Without an active FX timer, custom flows that need a secondary check go there
                // first instead of straight to confirm.
                if (isCustomFlow() && viewModel.isSecondaryCheckRequired())
                {
                    onSecondaryReady();
                }
                else
                {
                    proceedToConfirm(false);
                }
            }
        }
        else
        {
            // An invalid payment date ends the submission with a dialog, and no analytics are
            // tracked.
            ApplicationException applicationException = new ApplicationException("invalidTransactionAmount", null, null, Error.DisplayType.DIALOG, null);

            if (isNewDesign)
            {
                errorDialogHandler.handleError(getActivity(), applicationException, true);
            }
            else
            {
                commonErrorHandler.handleError(getActivity(), applicationException, true);
            }
            viewModel.setIsLoading(false);
        }
    }

    /**
     * On focus, the hint is cleared because the floating label takes its place, and the helper
     * text is hidden. On blur, the label goes away and the hint reverts to the display account.
     */
    private void onFromFocusChanged(View view, boolean hasFocus)
    {
        if (hasFocus)
        {
            fromInput.setHint("");
            KeyboardListener.toggleKeyboardVisibility(getContext());
            fromInputLabel.setVisibility(View.VISIBLE);
            findHelperText(fromInputContainer).setVisibility(View.GONE);
        }
        else
        {
            KeyboardListener.forceCloseKeyboard(binding.getRoot());
            fromInput.setHint(getDisplayAccount());
            fromInputLabel.setVisibility(View.GONE);
        }
    }

    /**
     * The first bill type whose id matches the code, ignoring case, wins. Null is returned when
     * the data, the list or the code is missing, or when nothing matches.
     */
    private MerchantDetailResponse.BillTypeDetailsItem findSelectedBillType()
    {
        if (preConfirmationData != null)
        {
            List<MerchantDetailResponse.BillTypeDetailsItem> billTypes = preConfirmationData.getBillTypeDetails();
            if (billTypes != null && getBillTypeCode() != null)
            {
                for (MerchantDetailResponse.BillTypeDetailsItem billType : billTypes)
                {
                    if (getBillTypeCode().equalsIgnoreCase(billType.getBillTypeId()))
                    {
                        return billType;
                    }
                }
            }
        }
        return null;
    }

    private void focusAmount(View view)
    {
        fromInput.requestFocus();
    }

    private void noOpSelection(int position)
    {

    }

    private void bindTransaction(AccountDetails2 t)
    {
        if (t != null)
        {
            this.accountDetails = t;
            if (isNewDesign)
            {
                // In the new design, the maximum amount is refreshed from each new set of account
                // details.
                if (preConfirmationData != null)
                    preConfirmationData.setMaxAmount(getMaxAmount());
            }

            binding.headerLayout.setHeaderTitleText(t.getScreenTitle());
            ((TextView) binding.getRoot().findViewById(R.id.txt_from)).setText(t.getFromLabel());
            getAmountLabelView().setText(t.getAmountLabel());
            ((TextView) binding.getRoot().findViewById(R.id.txt_nickname)).setText(t.getNicknameLabel());
            getNicknameInput().setHint(t.getNicknameHint());
            ((TextView) binding.getRoot().findViewById(R.id.txt_date)).setText(t.getDateLabel());
            ((CitiToolTipView) binding.getRoot().findViewById(R.id.txt_date_subtitle)).setStrToolTip(t.getDateTooltip());
            ((CitiToolTipView) binding.getRoot().findViewById(R.id.txt_date_subtitle)).setStrToolTipLeft(t.getDateTooltipLeft());

            if (viewModel.isBillerFlow())
            {
                ((TextView) binding.rlFeeItem.findViewById(R.id.txt_fee)).setText(t.getFeeItemLabel());
                ((TextView) binding.rlBillamoumtItem.findViewById(R.id.txt_billamount)).setText(t.getBillAmountLabel());
                if (preConfirmationData.isPackAvailable())
                {
                    binding.getRoot().findViewById(R.id.txt_packname).setVisibility(View.VISIBLE);
                    ((TextView) binding.getRoot().findViewById(R.id.txt_packname)).setText(preConfirmationData.getPackName());
                }

            }


            if (shouldShowExtra())
            {
                binding.remainingStatementBalanceField.setVisibility(View.VISIBLE);
                binding.minAmountDueOnField.setVisibility(View.VISIBLE);

                // The target currency is used when the payment is in it, and the source currency
                // otherwise. A legacy code is then swapped for its display code before any
                // formatting.
                String currencyCode = "";
                if (preConfirmationData.usesTargetCurrency())
                    currencyCode = preConfirmationData.getTargetCurrency();
                else
                    currencyCode = preConfirmationData.getSourceCurrency();

                if (currencyCode.equals(PaymentConstants.AccountCurrencyStrings.LEGACY_CODE))
                    currencyCode = PaymentConstants.AccountCurrencyStrings.DISPLAY_CODE;


                // The zero placeholder uses the same amount format as real amounts, so both fields
                // look alike when the data is empty.
                String zeroAmount = PaymentUtils.formatAmountForDisplay(0.0, viewModel.getAmountFormat(getProductType(), preConfirmationData.isOverride(), currencyCode));
                String statementdueDate = "" + String.format(getResources().getString(R.string.duedate_format), t.getDueDateLabel(), " ", PaymentUtils.formatDateForDisplay(preConfirmationData.getDueDate()));
                String balanceAsPerDate = String.format(getResources().getString(R.string.default_currency_zero_format), currencyCode, " ", zeroAmount);

                // An empty remaining balance falls back to the currency code, a space and the
                // formatted zero.
                binding.remainingStatementBalanceField.setText(String.format(getResources().getString(R.string.balance_format), t.getBalanceLabel(), " ", " | ", " ", TextUtils.isEmpty(preConfirmationData.getRemainingBalance()) ? balanceAsPerDate : preConfirmationData.getRemainingBalance()));
                // The minimum due shows the formatted amount only when it is above 0.0, and the
                // zero placeholder otherwise. With no due date, the date part is a single space.
                binding.minAmountDueOnField.setText(String.format(getResources().getString(R.string.minAmount_duedate_format), t.getMinAmountLabel(), " ", currencyCode, " ", preConfirmationData.getMinAmountDue() > 0.0 ? PaymentUtils.formatAmountForDisplay(preConfirmationData.getMinAmountDue(), viewModel.getAmountFormat(getProductType(), preConfirmationData.isOverride(), currencyCode)) : zeroAmount, " ", TextUtils.isEmpty(preConfirmationData.getDueDate()) ? " " : statementdueDate));
            }
            else
            {
                binding.remainingStatementBalanceField.setVisibility(View.GONE);
                binding.minAmountDueOnField.setVisibility(View.GONE);
            }


            getRecurringTextView().setText(t.getRecurringLabel());
            ((TextView) binding.getRoot().findViewById(R.id.txt_set_repeat)).setText(t.getRepeatLabel());
            ((TextView) binding.getRoot().findViewById(R.id.txt_optional)).setText(t.getOptionalLabel());
            ((TextView) binding.getRoot().findViewById(R.id.txt_fees)).setText(t.getFeesLabel());
            ((TextView) binding.getRoot().findViewById(R.id.txt_fx_contract_ref_no)).setText(t.getFxContractRefLabel());
            ((TextView) binding.getRoot().findViewById(R.id.fx_contract_ref_no_subtitle)).setText(t.getFxContractRefSubtitle());
            ((TextView) binding.getRoot().findViewById(R.id.in_fx_contract_ref_no)).setHint(t.getFxContractRefHint());

            // Both reference inputs share the same hint.
            referenceInput.setHint(getPaymentReference());
            secondaryReferenceInput.setHint(getPaymentReference());

            setupReferenceField();

            getSelectionView().setText(TextUtils.isEmpty(t.getSelectionLabel()) ? PaymentConstants.DefaultStrings.DEFAULT_VALUE : t.getSelectionLabel());
            getPaymentTypeView().setText(getPaymentType());
            binding.txtTo.setText(t.getToLabel());

            if (isOverrideEnabled())
            {
                binding.rlParentFrom.findViewById(R.id.chip_from_account_gwallet_status).setVisibility(View.VISIBLE);
                ((ChipView) binding.rlParentFrom.findViewById(R.id.chip_from_account_gwallet_status)).setText(t.getGWalletStatusLabel());
            }
            else
            {
                binding.rlParentFrom.findViewById(R.id.chip_from_account_gwallet_status).setVisibility(View.GONE);
            }

            if (isGWalletTransfer())
            {
                binding.toAccountGWalletChip.setVisibility(View.VISIBLE);
                binding.toAccountGWalletChip.setText(t.getGWalletStatusLabel());
                binding.toAccountNameGWallet.setVisibility(View.VISIBLE);
                binding.toAccountNameGWallet.setText(String.format("%s %s %s", t.getCurrencyNames().get(preConfirmationData.getTargetCurrency()), t.getGWalletAccountLabel(), preConfirmationData.getRecipientAccount()));
                setAccountDescription((String) t.getCurrencyNames().get(preConfirmationData.getTargetCurrency()), preConfirmationData.getRecipientAccount());
                binding.toAccountName.setVisibility(View.GONE);
            }
            else
            {
                binding.toAccountGWalletChip.setVisibility(View.GONE);
                binding.toAccountNameGWallet.setVisibility(View.GONE);
                binding.toAccountName.setVisibility(View.VISIBLE);
            }

            ((TextView) binding.getRoot().findViewById(R.id.txt_pot)).setText(t.getPotLabel());
            // Fields are reset before the pot tooltip is shown. The tooltip is never hidden here
            // once shown.
            if (viewModel.isPotTooltipEnabled(getProductType(), preConfirmationData.isOverride()))
            {
                onFieldsReset();
                binding.getRoot().findViewById(R.id.pot_tooltip).setVisibility(View.VISIBLE);
                binding.getRoot().findViewById(R.id.pot_tooltip).setOnClickListener((view) -> onPotTooltipClick(view));
            }

            // The layout's own label stays when no "you send" label is supplied.
            if (t.getYouSendLabel() != null)
                ((TextView) binding.getRoot().findViewById(R.id.txt_you_send)).setText(t.getYouSendLabel());

            // These run in order after all labels are bound, ending with fee selection.
            attachTouchListeners();
            updateDateTooltip();

            onRefreshComplete();
            onReviewReset();

            refreshSummary();

            onSubmitReady();

            onFeeSelected();

        }
        conversionInputLayout.setFinalRateText(getCurrencyCode());
        setupViews();
        bindExtraLabels(t);
        // The masked description is set only when accessibility is on and a conversion rate
        // exists.
        if (mAccessibilityManager.isAccessibilityEnabled() && accountDetails.getConversionRate() != null)
        {
            ((TextView) binding.rlParentFrom.findViewById(R.id.txt_conversion_rate)).setContentDescription((maskAccount(accountDetails.getConversionRate().getDescription(), ((TextView) binding.rlParentFrom.findViewById(R.id.txt_conversion_rate)).getText().toString())));
        }
        setupViews2();
    }

    private void applyInputFilter(String illegalString, int length)
    {
        // Rejects a typed character that is not in the allowed set
        InputFilter nickNameValidator = new InputFilter()
        {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
            {
                // An empty source, such as a deletion, is always let through unchanged, since
                // returning null keeps the edit as typed.
                if (!TextUtils.isEmpty(source))
                {
                    // Only the last character of the inserted text is tested. The whole insertion
                    // is dropped when illegalString lacks that character, and kept as is
                    // otherwise.
                    String last = source.toString().substring((end - 1), end);
                    if (!(illegalString.contains("" + last)))
                        return "";
                }
                return null;
            }
        };
        // Filters run in array order, so the length limit trims the input before the character
        // check sees it. setFilters replaces any filters noteInput already had.
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(length), nickNameValidator};
        noteInput.setFilters(filters);

        if (isNewDesign) {
            // The counter uses the current text length against the same limit the filter enforces.
            showNicknameCount(getInputText().length(), length);
        }
    }

    /**
     * Takes a snapshot of the editable values so later edits can be compared against it. The new
     * design also records the fee option and the default note.
     */
    private void captureState()
    {
        this.changeTracker = new ChangeTracker(getEnteredAmount(), recurringSwitch.isSwitchOn(), getReminderSwitch().isSwitchOn(),
                noteInput.getText().toString(), ((TextView) binding.rlDate.findViewById(R.id.txt_current_date)).getText().toString(), recurringSelection);
        if (isNewDesign) {
            this.changeTracker.setLastKey(feeOptionValue);
            this.changeTracker.setLastValue(getDefaultNote());
        }
    }

    private void showBillTypePicker(List<MerchantDetailResponse.BillTypeDetailsItem> billTypeList)
    {
        // The picker needs an Activity, so nothing opens while the fragment is detached.
        // selectedBillType must be set before this is called, since its id marks the current
        // choice.
        if (getActivity() != null)
        {
            BillTypeSelectionDialog.getInstance().show(getActivity(), billTypeList, selectedBillType.getBillTypeId(), getPaymentAccountName2(), getPaymentDefaultText(), new BillTypeSelectionDialog.BillTypeSelectionListener()
            {
                @Override
                public void onClose()
                {
                }

                @Override
                public void onBillTypeSelected(MerchantDetailResponse.BillTypeDetailsItem billTypeDetails)
                {
                    // The new bill type is stored before the details reload, so the reload uses
                    // it.
                    setBillTypeDetails(PayBaseConfirmReviewFragment.this, billTypeDetails);
                    reloadDetails(PayBaseConfirmReviewFragment.this);
                }
            }, getPaymentTypeKey(), mAccessibilityManager, viewModel.getBillTypeDialogOption(getProductType(), preConfirmationData.isOverride()), getCustomFlowKey());
        }
    }

    /**
     * The hint and refresh listener are set even when the field ends up hidden, so they are ready
     * if it is shown later.
     */
    private void setupFirstField()
    {
        if (accountDetails != null)
        {
            this.firstField.setDesc1HintText(this.accountDetails.getFirstFieldHint());
            updateFeeRightIcon();
            this.firstField.setRightIconClickListener(v -> onRefreshClick(v));
            this.firstField.setVisibility(View.VISIBLE);
            // An editable state hides the first field.
            if (canEdit())
                this.firstField.setVisibility(View.GONE);
        }
    }

    private void setupSecondField()
    {
        if (accountDetails != null)
        {
            this.secondField.setDesc1HintText(this.accountDetails.getSecondFieldHint());
            this.secondField.setVisibility(View.VISIBLE);
            // The second field is also hidden when a switch rule applies.
            if (canEdit() || hasSwitchRule())
                this.secondField.setVisibility(View.GONE);
        }
    }

    private void setupViews()
    {
        observeLoading2();
        // The fragment is the lifecycle owner, so refresh events are delivered only while it is
        // active. A refresh resets the review state.
        createViewModel().refreshEvent.observe(this, new Observer<Boolean>()
        {
            @Override
            public void onChanged(Boolean aBoolean)
            {
                resetReviewState(PayBaseConfirmReviewFragment.this);
            }
        });
        bindConfirmClickListener();

        binding.headerLayout.getHeaderLeftActionIcon().setOnClickListener((view) ->
        {
            onBackClick(view);
        });
        binding.headerLayout.getHeaderRightActionIcon().setOnClickListener((view) ->
        {
            onCloseButtonClick(view);
        });
        this.repeatDateView = (TextView) binding.getRoot().findViewById(R.id.txt_set_repeat_date);
        this.repeatDateView.setTextColor(getColorCompat(R.color.citiBlack));
        binding.paynowContactDeviceName.setText(getPurposeText2());
        applyTextStyle(binding.paynowContactDeviceName);


        if (viewModel.isBillerFlow())
        {
            binding.paynowContactDeviceName.setVisibility(View.GONE);
            binding.paynowContactDeviceNameForID.setVisibility(View.VISIBLE);
            binding.paynowContactDeviceNameForID.setText(getPurposeText2());
            binding.getRoot().findViewById(R.id.txt_date_subtitle).setVisibility(View.GONE);
        }
        binding.toAccountName.setText(CMUtils.getSpannedString(getEmptyHint()));
        titleView.setText(CMUtils.getSpannedString(getHeaderTitle()));
        updateAccessibilityDescriptions();
        binding.paynowContactNumber.setText(getDefaultText());
        // When recurring is on, the user's current reference is kept and only trimmed, instead of
        // being reset to the bill reference. referenceLength always records the final trimmed
        // length.
        if (preConfirmationData.getBillReference() != null && !TextUtils.isEmpty(preConfirmationData.getBillReference()))
        {
            if (isRecurringOn && referenceInput.getText() != null)
            {
                referenceInput.setText(referenceInput.getText().toString().trim());
            }
            else
                referenceInput.setText(preConfirmationData.getBillReference().trim());
            referenceLength = referenceInput.getText().toString().length();
        }
        onClearFields();

        onHelperTextBound(binding.paynowBillRefNumber);

        // getProductType() picks which from/terms/fees sections are shown. Types 1 and 17 share
        // one layout, 11 to 14 share another, and unknown types show the from section with its
        // divider.
        switch (getProductType())
        {
            case 1:
                showFromAndTncRows();
                break;
            case 2:
                if (preConfirmationData.isOverride())
                    showFromAndTncLayout();
                else
                    showFromAndTnc();
                break;
            case 3:
                showFromDividerSection();
                break;
            case 4:
                showFromOnlyLayout();
                break;
            case 5:
                showFromAccountSection();
                break;
            case 11:
            case 12:
            case 13:
            case 14:
                showTncIfNeeded(preConfirmationData.isOverride(), getProductType());
                showFeesSection(preConfirmationData.isOverride(), getProductType());
                break;
            case 17:
                showFromAndTncRows();
                break;
            case 15:
                if (preConfirmationData.isOverride())
                    showFromLayout();
                else
                    showFromDividerSectionOnly();
                break;
            default:
                binding.rlParentFrom.setVisibility(View.VISIBLE);
                binding.dividerHeight.setVisibility(View.VISIBLE);
                break;
        }


        onRecurringToggled(isRecurringOn);

        applyRuleConfig();

        // This runs after applyRuleConfig. A non-empty error message therefore replaces any bill
        // reference set above, except when recurring is on.
        if (!TextUtils.isEmpty(getErrorMessage()))
        {
            if (isRecurringOn && referenceInput.getText() != null)
            {
                referenceInput.setText(referenceInput.getText().toString().trim());
            }
            else
                referenceInput.setText(getErrorMessage().trim());
            referenceLength = referenceInput.getText().toString().length();
        }


        // The address line is shown only when there is header text and the address is not hidden.
        // It is never hidden here.
        if (!TextUtils.isEmpty(getOptionalHeader()) && !isAddressHidden)
        {
            binding.txtAddress.setVisibility(View.VISIBLE);
            binding.txtAddress.setText(getOptionalHeader());
        }
        updateFeesView();

        if (isNewDesign)
            populateConfirmFields();
        if (viewModel.shouldShowAmountInput(isNewDesign))
        {
            setupAmountInput();
            showFromAccountInfo();
        }

    }

    private void setupTermsAndConditions()
    {
        LinearLayout tncCallCenterLayout = (LinearLayout) binding.llRefreshReviewConfirm.findViewById(R.id.ll_tnc_holder);
        TextView tvTermsAndCondition = (TextView) binding.llRefreshReviewConfirm.findViewById(R.id.tv_refresh_tnc_title);
        ImageView ivTermsAndConditionSelection = (ImageView) binding.llRefreshReviewConfirm.findViewById(R.id.iv_checkbox_tnc);

        PaymentsRuleConfig ruleConfig = getRuleConfig();
        if (ruleConfig != null && ruleConfig.isTncRequired())
        {
            tncCallCenterLayout.setVisibility(View.VISIBLE);
            tvTermsAndCondition.setText(accountDetails.getTncTitle());
            ivTermsAndConditionSelection.setBackgroundResource(R.drawable.ic_radio_unselected);
            ivTermsAndConditionSelection.setOnClickListener((v) -> onRadioClicked(v));
        }
        else
        {
            tncCallCenterLayout.setVisibility(View.GONE);
            isTncAccepted = true;
        }
    }

    /**
     * Same pattern as the from input, except the blur hint is the payment account name.
     */
    private void onToFocusChanged(View view, boolean hasFocus)
    {
        if (hasFocus)
        {
            toInput.setHint("");
            KeyboardListener.toggleKeyboardVisibility(getContext());
            toInputLabel.setVisibility(View.VISIBLE);
            findHelperText(toInputContainer).setVisibility(View.GONE);
        }
        else
        {
            KeyboardListener.forceCloseKeyboard(binding.getRoot());
            toInput.setHint(getPaymentAccountName());
            toInputLabel.setVisibility(View.GONE);
        }
    }

}
