package com.renvetro.mobile.payment.pay.view.fragment;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import app.payment.qr.QrPaymentMapper;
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
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantDetailResponse;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout;
import com.renvetro.mobile.payment.pay.view.ui.CitiToolTipView;
import com.renvetro.mobile.payment.pay.view.ui.CurrencyConversionInputlayout;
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
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.framework.ui.views.SwitchButton;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.pay.data.response.POTResponse;
import com.ralvirio.mobile.domain_common.common.model.TransmitSignException;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import identity.IdentityService;
import java.util.Locale;
import settings.HrtSettings;
import ui.sheet.PaymentListBottomSheet;
import android.os.Bundle;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import com.renvetro.mobile.payment.pay.data.model.PaymentDetails;
import com.renvetro.mobile.payment.pay.view.ui.RefreshCurrencyConversionInputLayout;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import android.net.ParseException;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.payment.pay.view.ui.ExchangeRateRefreshBottomSheet;
import com.renvetro.mobile.payment.pay.view.ui.SgExchangeRateRefreshBottomSheet;
import com.ralvirio.mobile.domain_common.common.utils.BuildConfigHelper;
import listeners.PaymentDialogListener;
import app.logging2.Logger2;
import app.billpay.messages.FourTextHolder;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import org.json.JSONObject;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.WindowManager;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringViewData;
import java.util.HashMap;
import app.billpay.messages.PaymentMenuText;
import android.view.ViewGroup;
import androidx.cardview.widget.CardView;
import app.payment.ui.PaymentErrorBottomSheet;
import listeners.SimpleDialogListener;
import app.list.model.PaymentSummary;
import android.os.SystemClock;
import android.text.TextPaint;
import androidx.core.content.res.ResourcesCompat;
import com.renvetro.mobile.payment.pay.view.ui.CurrencyInputState;
import java.math.BigDecimal;
import java.math.RoundingMode;
import android.graphics.Color;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import com.renvetro.mobile.framework.ui.views.CitiFxCircularProgressBar;
import com.renvetro.mobile.payment.transfer.p2p.data.request.StandingInstruction;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.widget.DatePicker;
import io.reactivex.rxjava3.disposables.Disposable;
import com.renvetro.mobile.framework.ui.utils.OnDateSelected;
import com.renvetro.mobile.framework.ui.views.CitiDatePicker;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import payment.ui.FeesPaidByController;
import com.renvetro.mobile.payment.errorhandler.PaymentErrorHandlerHelper;
import android.view.animation.Animation;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.widget.Scroller;
import androidx.appcompat.app.AppCompatDialog;
import com.renvetro.mobile.framework.network.model.ErrorResponse;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.google.gson.JsonNull;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.payment.transfer.p2p.data.request.FutureDatedTransaction;
import com.renvetro.mobile.pt3.PDFViewActivity;
import app.payment.request3.PayeeAlertRequest;

public abstract class PayBaseConfirmReviewFragment<V extends CommonBaseViewModel> extends PaymentBaseFragment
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
    protected EditText noteInput;
    protected EditText referenceInput;
    protected TextView titleView;
    private TextView repeatDateView;
    private TextView subtitleView;
    private CitiSwitch recurringSwitch;
    private EditText secondaryReferenceInput;
    private ChangeTracker changeTracker;
    private LinearLayout toInputContainer;
    private LinearLayout fromInputContainer;
    private TextView fromInputLabel;
    private TextView toInputLabel;
    private EditText fromInput;
    private EditText toInput;
    private LinearLayout billTypeContainer;
    private EditText remarksInput;

    protected CitiRefreshFieldLayout firstField;
    protected CitiRefreshFieldLayout scheduleField;
    private CitiRefreshFieldLayout secondField;
    private CitiRefreshFieldLayout purposeField;
    private CitiRefreshFieldLayout referenceField;
    private CitiRefreshFieldLayout notesField;
    private CitiRefreshFieldLayout billTypeField;
    private CitiRefreshFieldLayout categoryField;
    private CitiRefreshFieldLayout billTypeValueField;
    private EditText amountField;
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

    protected PaymentsRuleConfig.ChargeBearerType recipientTypeConfig;

    private boolean isRecurringOn = false;
    private boolean isTncAccepted = false;
    private boolean isAddressHidden = false;
    public boolean isNewDesign;
    protected int referenceLength = 0;
    protected CurrencyConversionInputlayout conversionInputLayout;

    /**
     * These default to empty rather than null. feeOptionValue is compared in hasUnsavedChanges.
     */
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
            if (viewModel.isBillPayment())
            {
                if (isAmountLocked2())
                {
                    binding.paynowPayButton.setEnabled(false);
                    showAlertDialog(getContext(), PaymentUtils.getMapValueOrDefault("Error_100", "Title_MerchantCannotUseCreditCards", viewModel.errorContent, PaymentConstants.DefaultStrings.DEFAULT_VALUE), PaymentUtils.getMapValueOrDefault("Error_100", "Msg_MerchantCannotUseCreditCards", viewModel.errorContent, PaymentConstants.DefaultStrings.DEFAULT_VALUE), PaymentUtils.getMapValueOrDefault("Error_100", "Msg_Close", viewModel.errorContent, PaymentConstants.DefaultStrings.DEFAULT_VALUE), null, true);
                    viewModel.setIsLoading(false);
                    return;
                }

                if (isDateAllowed())
                {
                    binding.paynowPayButton.setEnabled(false);
                    showAlertDialog(getContext(), PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_Bills600_UnableToProceed", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE), PaymentUtils.getMapValueOrDefault("PayBills_600", "Err_PayBills600_insufficient_funds", viewModel.content, PaymentUtils.getMapValueOrDefault("Bills_600", "Txt_Bills600_InsufficientFundDisclaimer", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE)), PaymentUtils.getMapValueOrDefault("PayBills_600", "Lbl_Bills600_Close", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE), null, true);
                    viewModel.setIsLoading(false);
                    return;
                }
            }
            binding.paynowPayButton.setEnabled(true);
            // The null check must come before the Boolean cast, because unboxing a missing session
            // value would throw. The FX timer path is taken only when the timer is enabled and, in
            // the new design, the rate is not locked for this product type.
            if (viewModel.getStoredItem("IS_TIMER_FX_ENABLED") != null
                    && (Boolean) viewModel.getStoredItem("IS_TIMER_FX_ENABLED")
                    && (!isNewDesign || preConfirmationData == null || !viewModel.isFxRateLocked(getProductType(), preConfirmationData.isOverride())))
            {
                // The FX quote has expired: offer a refresh instead of proceeding
                if (viewModel.getStoredItem("TIMER_END_TIME") != null
                        && (Long) viewModel.getStoredItem("TIMER_END_TIME") <= Calendar.getInstance().getTimeInMillis())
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
                    viewModel.cancelTimer();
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
                    if (getBillTypeCode().equalsIgnoreCase(billType.getBillTypeCode()))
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

            if (viewModel.isBillPayment())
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
                String zeroAmount = PaymentUtils.formatAmountForDisplay(0.0, viewModel.getMaxAmountForType(getProductType(), preConfirmationData.isOverride(), currencyCode));
                String statementdueDate = "" + String.format(getResources().getString(R.string.duedate_format), t.getDueDateLabel(), " ", PaymentUtils.formatDateForDisplay(preConfirmationData.getDueDate()));
                String balanceAsPerDate = String.format(getResources().getString(R.string.default_currency_zero_format), currencyCode, " ", zeroAmount);

                // An empty remaining balance falls back to the currency code, a space and the
                // formatted zero.
                binding.remainingStatementBalanceField.setText(String.format(getResources().getString(R.string.balance_format), t.getBalanceLabel(), " ", " | ", " ", TextUtils.isEmpty(preConfirmationData.getRemainingBalance()) ? balanceAsPerDate : preConfirmationData.getRemainingBalance()));
                // The minimum due shows the formatted amount only when it is above 0.0, and the
                // zero placeholder otherwise. With no due date, the date part is a single space.
                binding.minAmountDueOnField.setText(String.format(getResources().getString(R.string.minAmount_duedate_format), t.getMinAmountLabel(), " ", currencyCode, " ", QrPaymentMapper.parseAmount(preConfirmationData.getMinAmountDue()) > 0.0 ? PaymentUtils.formatAmountForDisplay(QrPaymentMapper.parseAmount(preConfirmationData.getMinAmountDue()), viewModel.getMaxAmountForType(getProductType(), preConfirmationData.isOverride(), currencyCode)) : zeroAmount, " ", TextUtils.isEmpty(preConfirmationData.getDueDate()) ? " " : statementdueDate));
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
            BillTypeSelectionDialog.getInstance().show(getActivity(), billTypeList, selectedBillType.getBillTypeCode(), getPaymentAccountName2(), getPaymentDefaultText(), new BillTypeSelectionDialog.BillTypeSelectionListener()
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
        createViewModel().getLiveFlag().observe(this, new Observer<Boolean>()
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


        if (viewModel.isBillPayment())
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


    public boolean isRefreshFlow;
    private Locale locale;
    private ViewGroup accountLayout2;
    private  CitiRefreshFieldLayout accountField2;
    private CitiRefreshFieldLayout amountLayout2;
    protected CitiRefreshFieldLayout accountLayout3;
    protected CitiRefreshFieldLayout accountHolderLayout;
    protected CitiRefreshFieldLayout accountLayout5;
    private CitiFullScreenLoaderDialog loaderDialog;
    private CitiBottomSheet bottomSheet;
    private boolean isLoading = false;
    private boolean isEditing = false;
    private boolean isCounterEnabled = false;
    private TextView counterText;

    private  TextView counterView;

    private CitiSwitch feeSwitch;

    private CitiRefreshFieldLayout amountLayout;


    protected EditText amountInput;
    private EditText amountEdit;
    private EditText commentInput;
    protected EditText amountInput2;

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

    /**
     * The pot/account row (accountLayout5) whose description shows the picked account label.
     */
    protected CitiRefreshFieldLayout getAccountFieldLayout() {
        return accountLayout5;
    }

    static void callCaptureState(PayBaseConfirmReviewFragment fragment) {
        fragment.captureState();
    }

    private CitiRefreshFieldLayout getRecipientResidencyLayout() {
        // Purpose-code flows reuse endDateLayout as the residency holder. Otherwise the holder is
        // looked up by id in the refresh layout.
        if (viewModel != null && viewModel.hasPurposeCodes(getPreConfirmationData()) && endDateLayout != null) {
            return endDateLayout;
        }
        return binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.recipient_residency_holder);
    }

    private ViewGroup getMessageHolderLayout() {
        if (viewModel != null && viewModel.hasPurposeCodes(getPreConfirmationData()) && accountLayout3 != null) {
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
            String title = viewModel.getDescription(PaymentConstants.DefaultStrings.DEFAULT_VALUE, "Hdr_CRB600_NickName_Invalid_Error");
            String subTitle = viewModel.getDescription(PaymentConstants.DefaultStrings.DEFAULT_VALUE, "Btn_CRB600_NickName_Invalid_Error");
            String desc = viewModel.getDescription(PaymentConstants.DefaultStrings.DEFAULT_VALUE, "Lbl_CRB600_NickName_Invalid_Error");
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
            applyRecurring(getRecurringSelection(), viewModel.isRecurringEnabled(getProductType(), preConfirmationData.isOverride()));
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
            viewModel.getMutableFlag().observe(this, this::updateLoadingState);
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
                PaymentUtils.createTooltipHolder(paymentData.getInfoTitle(), paymentData.getInfoMessage())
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
        resetReviewState();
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


    protected CitiRefreshFieldLayout primaryRefreshField;


    private TextView countView;
    protected String paymentRemark;
    protected String  selectedOption;
    private boolean isRecurringConfirmed;
    protected String accountLabel;
    protected CitiRefreshFieldLayout dateField;
    private CitiRefreshFieldLayout destinationFieldLayout;
    private CitiRefreshFieldLayout feeLayout;
    private CitiRefreshFieldLayout descLayout;
    protected CitiRefreshFieldLayout amountFieldLayout;
    protected CitiRefreshFieldLayout entityInfoField;
    protected CitiRefreshFieldLayout serviceOptionField;
    protected CitiRefreshFieldLayout accountLayout;

    protected LinearLayout nicknameHolder;
    private LinearLayout countLayout;
    protected LinearLayout noticeHolder;
    private long selectedDateMillis;
    @Inject
    LoginService eventLogger;
    @Inject
    protected HrtSettings dataStore;


    @Inject
    public CommonErrorHandler errorHandler;


    protected CurrencyConversionInputlayout currencyConversionLayout;
    protected TextView fromAccountInfoView;
    protected Bundle argumentsBundle;
    private PaymentsRuleConfig.FeeSelection feeSelection;
    protected CitiRefreshFieldLayout frequencyField;
    protected CitiRefreshFieldLayout feeOptionField;
    private LinearLayout detailsLayout;
    private boolean serviceError = false;
    private boolean addressPrefilled = false;
    protected int currentCount = 0;
    private boolean isDraftSaved = false;
    private boolean isAmountEdited = false;
    private boolean isTransmitPending = false;
    String accountName = "";
    private String frequencyValue = "";
    private String purposeText =  "";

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
                    !TextUtils.isEmpty(preConfirmationData.getMobileNumber()),
                    !TextUtils.isEmpty(preConfirmationData.getEmail()),
                    preConfirmationData.isEmailTransfer())
                    && isPayeeAllowed(config) && viewModel.isPayeeAccountValid(config, accountsResponse)) {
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
            if (config.isRecurringAllowed(combination, preConfirmationData.getSourceAccountType(), preConfirmationData.getPayeeAccountType(), preConfirmationData.isEmailTransfer(), getProductType() == 104) && isFutureDateAllowed(config)
                    && viewModel.isPayeeAccountValid(config, accountsResponse)) {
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

            if (viewModel.isBillPaymentEnabled())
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
                        (viewModel.isRealtimeEligible(preConfirmationData) &&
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
        dataStore.evaluateTransmitRules(transmitConfig.getFunctionCode(), transmitConfig.getParamKey(), buildAnalyticsParams(transmitConfig), this::onTransmitResult);
    }

    private int getColorCompat(int colorResId) {
        return ContextCompat.getColor(getContext(), colorResId);
    }

    private CitiSwitch getRecurringSwitch() {
        // The switch id depends on the flow, so the lookup must match the inflated layout.
        return (CitiSwitch) getRecurringHolder().findViewById(isRefreshFlow ? getRefreshToggleId() : AppResources.ViewIds.sw_is_recurring);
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

    /**
     * Restarts the FX rate countdown from the stored end time if it is still running,
     * otherwise starts a new one.
     */
    private void resumeTimer() {
        PaymentPreConfirmationData preConfirmationData = this.preConfirmationData;
        // The countdown applies only to FX transfers whose product has the timer enabled.
        // Otherwise nothing starts.
        if (preConfirmationData != null && preConfirmationData.isFxTransfer() && viewModel.isTimeLimitEnabled(getProductType(), this.preConfirmationData.isMobileTransfer())) {
            if (viewModel.hasActiveTimer()) {
                // The end time is kept in the session as a Long. A missing value or one of another
                // type falls through to a fresh start.
                Object endTime = viewModel.getStoredItem("TIMER_END_TIME");
                if (endTime instanceof Long) {
                    Long endTimeMillis = (Long) endTime;
                    // The countdown resumes only while the end time is strictly in the future. For
                    // example, an end time 40 s away continues from now for 40 s instead of
                    // restarting.
                    if (endTimeMillis > Calendar.getInstance().getTimeInMillis()) {
                        viewModel.startTimer(Calendar.getInstance().getTimeInMillis(), endTimeMillis);
                        return;
                    }
                }
            }
            startTimer();
        }
    }

    /** Starts a fresh FX countdown of the configured length and keeps its end time in the session. */
    private void startTimer() {
        Calendar endTime = Calendar.getInstance();
        endTime.add(Calendar.SECOND, viewModel.getTimeoutMinutes(getProductType(), preConfirmationData.isMobileTransfer()) * 60);
        viewModel.storeItem("TIMER_END_TIME", endTime.getTimeInMillis());
        viewModel.startTimer(Calendar.getInstance().getTimeInMillis(), endTime.getTimeInMillis());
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

    // Accessors the listener classes above reach the fragment through.
    static PaymentPreConfirmationData getPreConfirmationData(PayBaseConfirmReviewFragment fragment) {
        return fragment.getPreConfirmationData();
    }

    static PaymentPreConfirmationData accessPreConfirmationData(PayBaseConfirmReviewFragment fragment) {
        return fragment.preConfirmationData;
    }

    static PaymentViewModel2 accessViewModel(PayBaseConfirmReviewFragment fragment) {
        return fragment.viewModel;
    }

    static PaymentViewModel2 viewModelOf(PayBaseConfirmReviewFragment fragment) {
        return fragment.viewModel;
    }

    static TextView getTitleView(PayBaseConfirmReviewFragment fragment) {
        return fragment.getTitleView();
    }

    static void applyDisplayValues(PayBaseConfirmReviewFragment fragment, PaymentsRuleConfig.DisplayValues displayValues) {
        fragment.applyDisplayValues(displayValues);
    }

    static PaymentRecurringSelectionData getRecurringSelectionData(PayBaseConfirmReviewFragment fragment) {
        return fragment.recurringSelectionData;
    }

    static EditText getReferenceInput(PayBaseConfirmReviewFragment fragment) {
        return fragment.referenceInput;
    }

    /** The rate sheet was answered: like the retry action, it marks the rate as checked so a second mismatch shows no sheet. */
    static void onExchangeRateDialogClosed(PayBaseConfirmReviewFragment fragment) {
        fragment.retryCount2 = 1;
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
            dataStore.evaluateTransmitRules(transmitConfig.getFunctionCode(), transmitConfig.getParamKey(), buildAnalyticsParams(transmitConfig),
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
        return (TextView) getRecurringHolder().findViewById(isRefreshFlow ? getRefreshTitleId() : AppResources.ViewIds.txt_is_recurring);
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
        openIncomeTypeSelection(config.getIncomeTypeConfig());
    }

    /**
     * The click is tracked before the values are applied, the display is updated and the alert is
     * dismissed.
     */
    private void onFraudAlertConfirm(PaymentsRuleConfig.DisplayValues values, View view) {
        analyticsTracker.trackLinkWithData("confirm_review_rop_fraud_alert_click", PaymentAnalytics.getSharedInstance().buildClickData(getProductType(), "confirm"));
        applyFeeDisplayValues(values);
        updateFeeDisplay(values);
        dismissFraudAlert();
    }

    private void updateAccountNameEllipsis() {
        if(viewModel.hasOverriddenMaxLength(getRuleConfig())){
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

    protected void trackReviewState() {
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
        paymentRemark = viewModel.getRemarkText(getRuleConfig());
        setPaymentPurpose("FAST_NPSS");
        updatePurposeText(selectedOption);
        refreshPurposeFields();
        updatePurposeSection();
    }

    private static void dismissSheet(CitiBottomSheet bottomSheet, View view) {
        bottomSheet.dismiss();
    }

    private void onFraudAlertCancel(PaymentsRuleConfig.DisplayValues values, View view) {
        analyticsTracker.trackLinkWithData("confirm_review_rop_fraud_alert_click", PaymentAnalytics.getSharedInstance().buildClickData(getProductType(), "Cancel"));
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
        showInfoDialog(PaymentUtils.createTooltipHolder(paymentData.getTooltipTitle(), paymentData.getTooltipMessage()));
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
            CitiRefreshFieldLayout fromLayout = getFromAccountHolderLayout();
            CitiRefreshFieldLayout toLayout = getAccountHolderLayout();
            CitiRefreshFieldLayout feeAmountLayout = (CitiRefreshFieldLayout) binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.fee_amount_holder);
            if (viewModel.isCorrespondentFeeDisplayEnabled()) {
                PaymentPreConfirmationData preConfirmationData = this.preConfirmationData;
                // The fee row is made visible only for a fee above zero. It is shown in the target
                // currency.
                if (preConfirmationData != null && preConfirmationData.getFeeAmount() > 0.0) {
                    // Falls back to two decimals when the AMOUNT_decimalCount rule is absent.
                    int decimalCount = amountFormatter.getInteger("AMOUNT_decimalCount") != null ? amountFormatter.getInteger("AMOUNT_decimalCount").intValue() : 2;
                    feeAmountLayout.setTitleText(paymentData.getFeeTitle());
                    feeAmountLayout.setDesc1Text(String.format(getString(AppResources.string.acc_amount), this.preConfirmationData.getToCurrency(),
                            PaymentUtils.formatAmountForDisplay(this.preConfirmationData.getFeeAmount(), decimalCount)));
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
                viewModel.buildDisplayMap(viewModel.getDisplayValues(getProductType(), preConfirmationData.isMobileTransfer())));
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

    private static final String OBNEZA_MESSGE="ObneZaNotEnrolled";
    public int retryCount2 = 0;
    protected CitiRefreshFieldLayout dateFieldLayout;
    protected CitiRefreshFieldLayout accountLayout4;
    @Inject
    public DashboardView navigator;
    protected CitiRefreshFieldLayout bankLayout;
    private long lastUpdateTime;
    protected boolean hasUserEdited;
    protected LinearLayout bottomContainer;
    private CitiRefreshFieldLayout feeField;
    private boolean hasPreviousValue = false;
    private LinearLayout errorContainer;
    private TextView hintText;
    protected boolean isSubmitted = false;
    protected int retryCount = 0;
    protected boolean fieldsEnabled = false;
    private PaymentsRuleConfig.PotDisplayConfig displayConfig;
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
        return transmitConfig != null && transmitConfig.isSupported();
    }

    private void onRuleSelected(PaymentsRuleConfig config, View view) {
        showHelpDetails(config.getHelpDetails());
    }

    private void showHelpDetails(String details) {
        showAlertDialog(getContext(), null, details, PaymentUtils.getMapValueOrDefault("Error_100", "Msg_Close", viewModel.errorContent, PaymentConstants.DefaultStrings.DEFAULT_VALUE), null, true);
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
                displayConfig.setKey(displayValues.getDisplayName());
            } else {
                displayConfig.setKey(displayValues.getValue());
            }
            displayConfig.setLabel(displayValues.getDisplayName());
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
                    PaymentAnalytics.getSharedInstance().buildRateRefreshData("Exchange Rate Refreshed", getFlowType(), preConfirmationData.getTransferType(), preConfirmationData.getSourceAccountType(), preConfirmationData.getDestinationAccountType()));

            PaymentDetails details = buildExchangeRateDetails(currentRate, previousRate, latestRate);
            if (details != null) {
                // The SG market uses its own subclass of the sheet. Both take the same details and
                // listener.
                ExchangeRateRefreshBottomSheet dialog = isSgMarket()
                      ? new SgExchangeRateRefreshBottomSheet(getContext(), details, mAccessibilityManager)
                      : new ExchangeRateRefreshBottomSheet(getContext(), details, mAccessibilityManager);

                // Configure dialog behavior
                dialog.setListener(new PaymentDialogListener() {
                    @Override
                    public void onCancel() {
                        // Declining clears the loading state before closing. Proceed does not,
                        // because submitPayment carries the loading state on.
                        PayBaseConfirmReviewFragment.viewModelOf(PayBaseConfirmReviewFragment.this).setIsLoading(false);
                        analyticsTracker.trackAction("exchange_rate_refreshed_no_thanks_button_action", PaymentAnalytics.getSharedInstance().buildButtonData("Exchange Rate Refreshed", "No Thanks"));
                        dialog.dismiss();
                        PayBaseConfirmReviewFragment.onExchangeRateDialogClosed(PayBaseConfirmReviewFragment.this);
                        onExchangeRateDeclined();
                    }

                    @Override
                    public void onConfirm() {
                        // Closes the sheet and reports the close before submitting, so submission
                        // starts with no sheet on screen.
                        dialog.dismiss();
                        analyticsTracker.trackAction("exchange_rate_refreshed_proceed_button_action", PaymentAnalytics.getSharedInstance().buildButtonData("Exchange Rate Refreshed", "Proceed"));
                        PayBaseConfirmReviewFragment.onExchangeRateDialogClosed(PayBaseConfirmReviewFragment.this);
                        submitPayment(false);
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
                buildDisplayMap(viewModel.isFieldRequired(preConfirmationData)
                        && preConfirmationData.getAmount() <= viewModel.getIncomeTypeLimit(preConfirmationData.getCurrencyCode(), preConfirmationData.getTransferType())
                        ? viewModel.getDisplayList(getRuleConfig()) : getDisplayValuesList()));
        // The listener gets the sheet so it can act on the sheet after a choice is made.
        incomeTypeSheet.setListener(new IncomeTypeOptionListener(this, incomeTypeSheet));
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
            applyRecurring(getRecurringSelection(), viewModel.isSchedulePaymentAllowed());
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
                        viewModel.getRecurringText("Pnt_Recurring330_EndUntilCancelled")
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
                        viewModel.getRecurringText("Pnt_Recurring330_Until"),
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
            if (PaymentAnalytics.getSharedInstance().isRefreshTrackingEnabled(isRefreshFlow)) {
                analyticsTracker.trackState("fx_futuredated_popup_load",
                      PaymentAnalytics.getSharedInstance().buildPopupData(getFlowType(), preConfirmationData.getTransferType(), "", preConfirmationData.getSourceAccountType(), preConfirmationData.getDestinationAccountType()));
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
        return displayConfig.isSupported() && displayConfig.isDisplayOnScreen();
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
        analyticsTracker.trackAction("confirm_review_pot_tooltip", PaymentAnalytics.getSharedInstance().buildTooltipData(getFlowType(), false));
        showInfoDialog(viewModel.getRepository());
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

        if (PaymentAnalytics.getSharedInstance().isRefreshTrackingEnabled(isRefreshFlow)) {
            analyticsTracker.trackState("income_type_load",
                    PaymentAnalytics.getSharedInstance().buildPopupData(getFlowType(), preConfirmationData.getTransferType(), "", preConfirmationData.getSourceAccountType(), preConfirmationData.getDestinationAccountType()));
        }

        Fragment fragment = PaymentRefreshIncomeTypeSelectionFragment.newInstance(
                incomeConfig.getDisplayValues(),
                getFeeDescription(),
                viewModel.content,
                new PaymentRefreshIncomeTypeSelectionFragment.IncomeTypeSelectionListener() {
                    @Override
                    public void onBack() {

                    }

                    @Override
                    public void onSelected(PaymentsRuleConfig.DisplayValues selectedValues) {
                        // The choice is stored on this fragment first, then forwarded.
                        setDisplayValues(PayBaseConfirmReviewFragment.this, selectedValues);
                        applyDisplayValues(PayBaseConfirmReviewFragment.this, selectedValues);
                    }
                }
        );

        navigator.pushFragment(null, fragment, PaymentRefreshIncomeTypeSelectionFragment.class, "payTransfer");
    }

    static void runClearInputFocus(PayBaseConfirmReviewFragment fragment) {
        fragment.clearInputFocus();
    }

    private List<PaymentsRuleConfig.DefaultResidencyValue> getIncomeTypeList() {
        PaymentsRuleConfig ruleConfig = getRuleConfig();

        if (ruleConfig != null && ruleConfig.getResidencyConfig() != null && ruleConfig.getResidencyConfig().getEntries() != null) {
            // The first entry that has residency values wins. Later entries are not checked.
            for (PaymentsRuleConfig.PotEntry entry : ruleConfig.getResidencyConfig().getEntries()) {
                if (entry.getConfig() != null && entry.getConfig().getDefaultValueBasedOnResidencyCombination() != null) {
                    return entry.getConfig().getDefaultValueBasedOnResidencyCombination();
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
    private  CitiRefreshFieldLayout paymentFieldLayout;
    private  CitiRefreshFieldLayout accountField;

    private boolean hasPendingChange = false;

    protected Calendar selectedDate;
    @Inject
    protected ErrorDialogHandler dialogHelper;
    @Inject
    protected com.google.gson.Gson gson;
    private MerchantDetailResponse.BillTypeDetailsItem billTypeDetails;
    @Inject
    DashboardView secondaryNavigator;


    protected PaymentsRuleConfig.ChargeBearerType conditionalRule;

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
    private List<PaymentsRuleConfig.ChargeBearerType> translateRules(List<PaymentsRuleConfig.ChargeBearerType> raw) {
        List<PaymentsRuleConfig.ChargeBearerType> result = new ArrayList<>();
        for (PaymentsRuleConfig.ChargeBearerType c : raw) {
            c.setLabel(viewModel.getErrorText(c.getKey(), c.getLabel()));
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
                    setRecurringSelection(PayBaseConfirmReviewFragment.this, data);
                    applyRecurringSelection(getRecurringSelectionData(PayBaseConfirmReviewFragment.this), viewData);
                    refreshDisplayValues(PayBaseConfirmReviewFragment.this);
                    setupTooltipClick();
                    applyFlag(PayBaseConfirmReviewFragment.this, false);
                }
                @Override public void onFrequencyClick() { if (isRefreshFlow) onTransferComplete(); }
                @Override public void onCancel() { if (!isFromRefreshFlow) { onFeesLoaded(); setRefreshPending(PayBaseConfirmReviewFragment.this, true); getToggleSwitch(PayBaseConfirmReviewFragment.this).setSwitchOn(false); } }
            });
            Bundle args = new Bundle();
            args.putSerializable("PaymentRecurringSelectionData", recurringSelection);
            args.putSerializable("PaymentRecurringViewData", viewModel.buildRecurringViewData());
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
            String screenName = viewModel.getPaymentScreenName(getProductType());
            navigator.replaceWithFragment(args, fragment, PaymentAccountSelectionFragment.class, screenName);
        } else {
            PaymentRecurringSelectionFragment fragment = PaymentRecurringSelectionFragment.newInstance();
            fragment.setListener(new PaymentRecurringSelectionFragment.RecurringSelectionListener() {
                @Override public void onRecurringSelected(PaymentRecurringSelectionData data) {
                    // selectedDate must be non-null. When it is today, the scheduled time is moved
                    // to the date calendar's time before the new selection is stored.
                    if (DateUtils.isToday(selectedDate.getTimeInMillis()))
                        applyScheduledMillis(PayBaseConfirmReviewFragment.this, getDateCalendar(PayBaseConfirmReviewFragment.this).getTimeInMillis());
                    setRecurringSelection(PayBaseConfirmReviewFragment.this, data);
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
            args.putSerializable("PaymentRecurringViewData", viewModel.buildRecurringViewData());
            args.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
            String screenName = viewModel.getPaymentScreenName(getProductType());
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
                analyticsTracker.trackLinkWithData("cancel_transfer_reviewconfirm_load", PaymentAnalytics.getSharedInstance().transferDetailErrorEvents(getProductType(), preConfirmationData.isUrgent(), "", String.valueOf(preConfirmationData.getPaymentType()), preConfirmationData.getTransactionRef()));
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
                ((TextView) binding.getRoot().findViewById(R.id.txt_total_fx_currency)).setText(PaymentUtils.formatCurrencyAmountWithSymbol(preConfirmationData.getTargetCurrency(), QrPaymentMapper.parseAmount(preConfirmationData.getTargetAmount()), viewModel.getMaxAmountForType(getProductType(), preConfirmationData.isUrgent(), preConfirmationData.getTargetCurrency()), amountFormatter));
                if (mAccessibilityManager.isEnabled()) {
                    ((TextView) binding.getRoot().findViewById(R.id.txt_total_fx_currency)).setContentDescription(PaymentUtils.formatCurrencyAmountWithSymbol(PaymentUtils.getCurrencyDisplayName(preConfirmationData.getTargetCurrency()), QrPaymentMapper.parseAmount(preConfirmationData.getTargetAmount()), viewModel.getMaxAmountForType(getProductType(), preConfirmationData.isUrgent(), PaymentUtils.getCurrencyDisplayName(preConfirmationData.getTargetCurrency())), amountFormatter));
                }
            } else {
                binding.rlParentFrom.findViewById(R.id.txt_total_fx_currency).setVisibility(View.GONE);
                binding.rlParentFrom.findViewById(R.id.txt_conversion_rate).setVisibility(View.GONE);
            }
            // In the refresh flow with a pending change, the switch follows the amount lock.
            // Otherwise it is turned on. If P0 is not allowed, the switch state is left as it is.
            if (isRefreshFlow) {
                if (viewModel.isRealTimeOnly(getProductType(), preConfirmationData.isUrgent())) {
                    if (hasPendingChange) setSwitchState(isAmountLocked());
                    else setSwitchState(true);
                }
            } else if (viewModel.isRealTimeOnly(getProductType(), preConfirmationData.isUrgent())) {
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
                    ((TextView) binding.rlFees.findViewById(R.id.txt_shared)).setText(viewModel.getErrorText("Shared", getRuleConfigs().get(0).getLabel()));
                }
            } else {
                ((TextView) binding.rlFees.findViewById(R.id.txt_shared)).setText(viewModel.getErrorText(conditionalRule.getKey(), conditionalRule.getLabel()));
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
            if (isRefreshFlow && getReviewHelper(this).isTimerFxEnabled() && (Long) getReviewHelper(this).getStoredItem("TIMER_END_TIME") <= Calendar.getInstance().getTimeInMillis()) {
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
                    info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                    info.setClickable(false);
                }
            });
            ViewCompat.setAccessibilityDelegate(binding.rlDate.findViewById(R.id.txt_current_date), new AccessibilityDelegateCompat() {
                @Override public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    // The date node's description joins the date label and the date currently
                    // shown, separated by a space.
                    info.setContentDescription(paymentData.getDateLabel() + " " + ((TextView) binding.rlDate.findViewById(R.id.txt_current_date)).getText().toString());
                    PaymentsRuleConfig config = getRuleConfig();
                    // With no rule config, the date node keeps only the description set above.
                    if (config != null) {
                        String code = config.getNormalizedCode(getPreConfirmationData(PayBaseConfirmReviewFragment.this).getPaymentType());
                        if (config.isRuleSatisfied(code,
                                getPreConfirmationData(PayBaseConfirmReviewFragment.this).getSourceAccountNumber(),
                                getPreConfirmationData(PayBaseConfirmReviewFragment.this).getPayeeAccountNumber(),
                                getPreConfirmationData(PayBaseConfirmReviewFragment.this).getProductCode())
                                && isConfigAllowed(PayBaseConfirmReviewFragment.this, config)
                                && paymentData.getAccessibilityInfo() != null) {
                            info.setRoleDescription(paymentData.getAccessibilityInfo().getRoleDescription());
                            info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, paymentData.getAccessibilityInfo().getActionDescription()));
                        } else {
                            info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                            info.setClickable(false);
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
        int maxLength = viewModel.getAmountMaxLength();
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
                int txnLimit = viewModel.getMaxAmountForType(getProductType(), preConfirmationData.isUrgent(), preConfirmationData.getTargetCurrency());
                if (paymentData != null) {
                    ((RefreshCurrencyConversionInputLayout) currencyConversionLayout).setSingleAmountTitleText(paymentData.getAmountTitle());
                }
                currencyConversionLayout.setSelectedAccount(
                        preConfirmationData.getTargetCurrency(),
                        txnLimit,
                        viewModel.getConfigMaxValue(getProductType(), preConfirmationData.isUrgent()));
                ((RefreshCurrencyConversionInputLayout) currencyConversionLayout)
                        .setRefreshSingleSenderAmount(PaymentUtils.formatAmountForCurrency(QrPaymentMapper.parseAmount(preConfirmationData.getTargetAmount()), txnLimit, preConfirmationData.getTargetCurrency()));
            }
        }
    }

    protected LinearLayout cardContainer;
    private CitiRefreshFieldLayout feesLayout;
    private CitiRefreshFieldLayout refreshLayout;
    private CitiSwitch jfSwitch;
    private LinearLayout referenceLayout;
    String contactName = "";

    /**
     * amountField comes from a different view depending on the flow. This must run before
     * setupAmountFilter, which calls setFilters on amountField.
     */
    private void initReferenceInput() {
        if (isRefreshFlow) {
            CitiFloatingLabelEditText roundUpInputView = (CitiFloatingLabelEditText) referenceLayout
                    .findViewById(R.id.floatingEditText);
            amountField = roundUpInputView.getEditText();
        } else {
            amountField = (EditText) getReferenceContainer()
                    .findViewById(R.id.in_reference_for_fast);
        }
    }

    /**
     * With accessibility off, the existing content description is left as it is.
     */
    private void applyAccessibilityDescription(View view) {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            view.setContentDescription(CMUtils.getSpannedString(getAccessibilityText()));
        }
    }

    private void checkRuleConfig() {
        if (isRefreshFlow) {
            openReasonSelection(displayConfig.getDisplayValues());
        } else {
            CurrencySelectionDialogController.getInstance()
                    .open(
                            getActivity(),
                            displayConfig.getDisplayValues(),
                            getFromAccountLabel(),
                            viewModel.content,
                            new CurrencySelectionDialogController.CurrencySelectionListener() {

                                @Override
                                public void onSelect(PaymentsRuleConfig.DisplayValues displayValues) {

                                    // The display values are applied directly only when the view
                                    // model allows it and the payee is a transfer. Every other
                                    // case forwards the selection and then the display values, and
                                    // only then calls onDisplayValuesApplied.
                                    if (PayBaseConfirmReviewFragment.accessViewModel(PayBaseConfirmReviewFragment.this)
                                            .shouldApplyDisplayValues(PayBaseConfirmReviewFragment.this.getProductType(),
                                                    PayBaseConfirmReviewFragment.accessPreConfirmationData(PayBaseConfirmReviewFragment.this).isPayeeTransfer())
                                            && PayBaseConfirmReviewFragment.accessPreConfirmationData(PayBaseConfirmReviewFragment.this).isPayeeTransfer()) {
                                        PayBaseConfirmReviewFragment.applyDisplayValues(PayBaseConfirmReviewFragment.this, displayValues);
                                    } else {
                                        PayBaseConfirmReviewFragment.forwardReasonSelection(PayBaseConfirmReviewFragment.this, displayValues);
                                        PayBaseConfirmReviewFragment.forwardReasonDisplay(PayBaseConfirmReviewFragment.this, displayValues);
                                        PayBaseConfirmReviewFragment.this.onDisplayValuesApplied();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            },
                            mAccessibilityManager
                    );
        }
    }

    static TextView getBottomView(PayBaseConfirmReviewFragment paymentFlowCaptureAmountFragment) {
        return paymentFlowCaptureAmountFragment.getCounterTextView();
    }

    /**
     * Each call adds a new card at the end of cardContainer, so call order sets display order.
     * Inflating with attachToRoot false lets the view be wrapped in the card first. The inner
     * divider is always hidden; the banner divider is shown only on request.
     */
    private LinearLayout addCardWithDivider(
            int layoutId,
            int containerId,
            boolean showBannerDivider,
            int bannerDividerId
    ) {
        ViewGroup card = new CardView(getContext());
        View view = getLayoutInflater().inflate(layoutId, cardContainer, false);

        view.findViewById(containerId).findViewById(R.id.divider).setVisibility(View.GONE);

        if (showBannerDivider) {
            view.findViewById(containerId).findViewById(bannerDividerId).setVisibility(View.VISIBLE);
        }

        card.addView(view);
        cardContainer.addView(card);

        return (LinearLayout) view.findViewById(containerId);
    }

    /**
     * Builds "<source>_TO_<label>", for example "SAVINGS" and "CARD" give "SAVINGS_TO_CARD". If
     * either part or preConfirmationData is null, the default string is returned instead.
     */
    private String buildRouteKey() {
        if (preConfirmationData == null
                || preConfirmationData.getSourceType() == null
                || accountLabel == null) {
            return PaymentConstants.DefaultStrings.defaultValue;
        }

        return preConfirmationData.getSourceType()
                .concat("_TO_")
                .concat(accountLabel);
    }

    private void onReviewClick(View view) {
        hideKeyboard();
    }

    private void applyFxRateFormat(AccountDetails2 details) {

        // The FX text is set only when accessibility is on and FX details exist. Announcement is
        // turned off after the content is set.
        if (mAccessibilityManager.isAccessibilityEnabled()
                && details != null
                && details.getFxDetails() != null
        ) {
            currencyConversionLayout.setFxRateFormatContent(details.getFxDetails().getFxRateText());
            currencyConversionLayout.setAccessibilityManager(mAccessibilityManager);
            currencyConversionLayout.setFXAnnouncementRequired(false);
        }
    }

    /**
     * The counter is added before the filters. setFilters replaces any filters the field already
     * had. Android runs filters in array order, so the custom amount filter sees input already cut
     * to getRecurringLimit() characters.
     */
    private void setupAmountFilter() {
        addCharCounter();

        InputFilter[] amountFilters = {
                new InputFilter.LengthFilter(getRecurringLimit()),
                (source, start, end, dest, dstart, dend) ->
                        filterAmountInput(source, start, end, dest, dstart, dend)
        };
        amountField.setFilters(amountFilters);
    }

    private void showFraudAlertDialog(PaymentsRuleConfig.DisplayValues values) {
        analyticsTracker.trackLinkWithData("confirm_review_rop_fraud_alert",
                PaymentAnalytics.getSharedInstance().scamAlertPageEvents(getProductType()));

        // The scam alert analytics event is sent before the sheet is shown. Both sheet actions get
        // the same values.
        PaymentMenuText text = buildActionDialogButtons(values.getValue(), values.getMessage());
        PaymentUtils.showPayeeBottomSheet(
                getContext(),
                isRefreshFlow,
                text.getKey(),
                text.getTitle(),
                text.getSubtitle(),
                text.getDescription(),
                view -> onFraudAlertConfirm(values, view),
                view -> onFraudAlertCancel(values, view),
                null
        );
    }

    static int getMaxLength(PayBaseConfirmReviewFragment paymentFlowCaptureAmountFragment) {
        return paymentFlowCaptureAmountFragment.getRecurringLimit();
    }

    /**
     * The field is full width, starts hidden, and is added to the end of cardContainer.
     */
    protected CitiRefreshFieldLayout addRefreshField() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        CitiRefreshFieldLayout field = new CitiRefreshFieldLayout(getContext());
        field.setBottomDividerVisibility(true);
        field.setLayoutParams(params);
        field.setVisibility(View.GONE);

        cardContainer.addView(field);
        return field;
    }

    /**
     * This returns the target currency only when the pre-confirmation reference applies or the
     * flow is refresh, and data exists. It is null otherwise.
     */
    private String getPaymentReference2() {
        if (viewModel.usesPreConfirmationReference() || isRefreshFlow) {
            if (preConfirmationData != null) {
                return preConfirmationData.getTargetCurrency();
            }
        }

        return null;
    }

    private boolean isP2pPayment() {
        if (argumentsBundle != null) {
            InternalPayeeDomesticPayeeAccountDetailsResponse p2pDetails =
                    (InternalPayeeDomesticPayeeAccountDetailsResponse) argumentsBundle.getParcelable("p2pAccountDetails");

            if (p2pDetails != null
                    && p2pDetails.getPayeeDetailsResponse() != null) {
                return p2pDetails.getPayeeDetailsResponse().getInternalDomesticPayee() != null;
            }
        }

        // When the bundle carries p2p account details, the answer depends only on the account
        // number being present; the pre-confirmation check is not reached. Without such details,
        // preConfirmationData must be non-null, because it is dereferenced here.
        return preConfirmationData.isPayeeTransfer()
                && 13 == getProductType();
    }

    private void onSwitchChecked(CompoundButton buttonView, boolean isChecked) {
        setProgressShown(buttonView.isChecked());
    }

    /**
     * A null values gives an empty string to onValidationResult. The secondary action pops the
     * back stack before forwarding, so the confirmation screen is gone first.
     */
    private void showReasonOfPayment(PaymentsRuleConfig.DisplayValues values, String reason) {
        Fragment fragment =
                PaymentRefreshReasonOfPaymentConfirmationFragment.newInstance(
                        viewModel.content,
                        reason,
                        new PaymentRefreshReasonOfPaymentConfirmationFragment.ConfirmationListener() {

                            @Override
                            public void onPrimaryClick() {
                                onValidationResult(values != null ? values.getValue() : "",
                                        false,
                                        isRefreshFlow);
                            }

                            @Override
                            public void onSecondaryClick() {
                                navigator.popBackStack();
                                PayBaseConfirmReviewFragment.forwardReasonConfirmation(PayBaseConfirmReviewFragment.this, values);
                            }
                        }
                );

        navigator.addFragment(
                null,
                fragment,
                PaymentRefreshReasonOfPaymentConfirmationFragment.class,
                "reasonOfPayment",
                false
        );
    }

    private void setupReferenceField() {

        ((TextView) binding.rlParentReference.findViewById(R.id.txt_reference_optional)).setText(paymentData.getReferenceOptionalText());

        binding.rlParentReference.findViewById(R.id.img_tips).setOnClickListener(this::onInfoClick2);
    }

    /**
     * Outside the refresh flow this does nothing. value.getLabel() is passed as the fallback when
     * no text exists for a label key.
     */
    private void showItemSelection(PaymentsRuleConfig.ReasonOfPaymentConfig reasonOfPaymentConfig) {
        if (isRefreshFlow) {
            String title = PaymentUtils.getMapValueOrDefault(
                    "PnT_RoP_605",
                    "Hdr_ReasonOfPay_605",
                    viewModel.content,
                    PaymentConstants.DefaultStrings.defaultValue
            );

            Fragment fragment =
                    PaymentRefreshItemSelectionFragment.newInstance(
                            reasonOfPaymentConfig.getDisplayValues(),
                            frequencyValue,
                            title,
                            new PaymentRefreshItemSelectionFragment.ItemSelectionListener() {

                                @Override
                                public void onBack() {
                                    navigator.popBackStack();
                                }

                                @Override
                                public void onSelected(PaymentsRuleConfig.DisplayValues values, String reason) {
                                    navigator.popBackStack();
                                    PayBaseConfirmReviewFragment.showReasonDialog(PayBaseConfirmReviewFragment.this, values, reason);
                                }

                                @Override
                                public String getDisplayText(PaymentsRuleConfig.DisplayValues value) {
                                    return PaymentUtils.getMapValueOrDefault(
                                            "PnT_RoP_605",
                                            value.getLabelKey(),
                                            PayBaseConfirmReviewFragment.accessViewModel(PayBaseConfirmReviewFragment.this).content,
                                            value.getLabel()
                                    );
                                }
                            }
                    );

            navigator.addFragment(
                    null,
                    fragment,
                    PaymentRefreshItemSelectionFragment.class,
                    "itemSelection",
                    false
            );
        }
    }

    static String getFormattedDate(PayBaseConfirmReviewFragment paymentFlowCaptureAmountFragment, long timeInMillis) {
        return paymentFlowCaptureAmountFragment.formatTwoDigits(timeInMillis);
    }

    /**
     * The view found by containerId must be a RelativeLayout, or the cast at the end fails. Its
     * dividerId divider is always hidden.
     */
    private RelativeLayout addCardRelativeLayout(
            int layoutRes,
            int containerId,
            int dividerId
    ) {
        ViewGroup card = new CardView(getContext());

        View view = getLayoutInflater().inflate(layoutRes, cardContainer, false);

        View holder = view.findViewById(containerId);
        View divider = holder.findViewById(dividerId);

        divider.setVisibility(View.GONE);

        card.addView(view);
        cardContainer.addView(card);

        return (RelativeLayout) view.findViewById(containerId);
    }

    /**
     * With null preConfirmationData, the bill type row is left untouched rather than hidden. When
     * no matching bill type is found, the first in the list is used. The click handler gets the
     * whole list.
     */
    private void setupBillType() {
        if (preConfirmationData != null) {
            List<MerchantDetailResponse.BillTypeDetailsItem> billTypeList =
                    preConfirmationData.getBillTypeDetails();
            if (billTypeList != null && !billTypeList.isEmpty()) {
                billTypeDetails = getBillTypeDetails();
                if (billTypeDetails == null) {
                    billTypeDetails = billTypeList.get(0);
                }
                TextView txtBillType = (TextView)
                        binding.getRoot().findViewById(R.id.txt_bill_type_title);
                txtBillType.setText(getSafeLabel().toUpperCase());
                showBillTypeDesc();
                binding.rlBillType.setVisibility(View.VISIBLE);
                binding.getRoot()
                        .findViewById(R.id.txt_bill_type_desc)
                        .setOnClickListener(
                                v -> onBillTypesClick(billTypeList, v)
                        );
            } else {
                binding.rlBillType.setVisibility(View.GONE);
            }
        }
    }

    /**
     * `&&` binds tighter than `||`, so this is (tracker set and main fields changed) or (refresh
     * flow and tracker set and last pair changed). A null tracker always gives false. The fee
     * option and default note are compared only in the refresh flow. jfSwitch, noteInput and the
     * live switch are read directly, so they must already be bound.
     */
    private boolean hasUnsavedChanges(ChangeTracker tracker) {
        return tracker != null
                && tracker.isChanged(
                        getAmountText(),
                        jfSwitch.isSwitchOn(),
                        getLiveSwitch().isSwitchOn(),
                        noteInput.getText().toString(),
                        ((TextView) binding.rlDate.findViewById(R.id.txt_current_date)).getText().toString(),
                        recurringSelection,
                        isRefreshFlow
                )
                || isRefreshFlow
                && tracker != null
                && tracker.isLastPairChanged(
                        feeOptionValue,
                        getDefaultNote()
                );
    }

    /**
     * Progress follows buttonView.isChecked() after handleSwitchToggle runs, not the isChecked
     * argument.
     */
    private void onSwitchToggled2(SwitchButton buttonView, boolean isChecked) {
        onSwitchToggled(buttonView, isChecked);
        setProgressShown(buttonView.isChecked());
    }

    static long getSelectedTime(PayBaseConfirmReviewFragment paymentFlowCaptureAmountFragment) {
        return paymentFlowCaptureAmountFragment.getCurrentTimeMillis();
    }

    private boolean isConfirmFlowEnabled(PaymentsRuleConfig config) {
        return config.isConfirmRuleEnabled() &&
                config.isConfirmRuleActive();
    }

    private void onSubmitClick2(View view) {
        showFeePaidSelection();
    }

    /**
     * The epoch part is in whole seconds, cut by integer division. For example 123456789 ms gives
     * 123456.
     */
    public static String appendTimestamp(String tid2) {
        String data = tid2;
        data += " TIME: " + getCurrentDateTime();
        data += " UNIX EPOCH: " + (System.currentTimeMillis() / 1000L);
        return data;
    }

    /**
     * selectedDate is always rebuilt from timeInMillis, even when the text shows the current date
     * instead. In the current-date-only case the label ignores timeInMillis.
     */
    private void updateDateDisplay(long timeInMillis) {
        com.ralvirio.mobile.domain_common.common.utils.DateUtils dateUtils = new com.ralvirio.mobile.domain_common.common.utils.DateUtils();
        // When the isTransferDateEn rule is on, dates are formatted in Locale.US whatever the app
        // language is.
        Locale locale = RuleUtils.isFeatureRuleEnable("isTransferDateEn", amountFormatter) ? Locale.US : CMUtils.getAppSelectedLangLocale(getContext());
        TextView dateTextView = (TextView) binding.rlDate.findViewById(R.id.txt_current_date);
        if (viewModel.isCurrentDateOnly(preConfirmationData)) {
            dateTextView.setText(dateUtils.getCurrentDate(getString(R.string.confirm_review_date_format), locale));
            updatePaymentMethod(false);
        } else {
            // Only a date that is today gets the getEmptyDisplay() prefix and
            // updatePaymentMethod(true). Any other date uses the full-day format and passes false.
            if (dateUtils.isToday(new Date(timeInMillis)))
            {
                String currentDate = dateUtils.getCurrentDate(getString(R.string.confirm_review_date_format), locale);
                dateTextView.setText(String.format("%s%s",
                        getEmptyDisplay(),
                        currentDate));
                updatePaymentMethod(true);
            }
            else{
                dateTextView.setText(dateUtils.getFormattedDate(getString(R.string.confirm_review_full_day),
                        locale,
                        new Date(timeInMillis)));
                updatePaymentMethod(false);
            }
        }

        selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(timeInMillis);
        // This must run after dateTextView is set, because the refresh date field copies its text.
        if (isRefreshFlow) {
            dateField.setDesc1Text(dateTextView.getText().toString());
            dateField.setVisibility(View.VISIBLE);
            // A swift fee refresh is done only for product types 12 and 5.
            if (12 == getProductType() || 5 == getProductType()) {
                refreshSwiftFee();
            }
            if (viewModel.isContactDisplayEnabled(getRuleConfig())) {
                showContactName(getContactName());
            }
            if (shouldHideContent()) {
                setContentVisible2(false);
            }

        }
        // The banner follows whether timeInMillis is today, apart from the current-date-only
        // branch above. It is only touched when the FAST reference rule is enabled.
        if (isRuleEnabled()) {
            setBannerVisible(dateUtils.isToday(new Date(timeInMillis)));
        }
        updateDateTooltip();
    }

    private void setSubtitleVisible(boolean isVisible) {
        getSubtitleView().setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    static Calendar getDateCalendar(PayBaseConfirmReviewFragment paymentFlowCaptureAmountFragment) {
        return paymentFlowCaptureAmountFragment.getTomorrowCalendar();
    }

    private void setContentVisible(boolean isVisible) {
        cardContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * A cross-currency payment needs future dating allowed on both the source and the target
     * currency and country. Otherwise only the source is checked. preConfirmationData must be
     * non-null.
     */
    private boolean isFutureDateAllowed(PaymentsRuleConfig config) {
        if (preConfirmationData.isCrossCurrency()) {
            return config.isFutureDateAllowedFor(preConfirmationData.getSourceCurrency(), preConfirmationData.getSourceCountry())
                    &&
                    config.isFutureDateAllowedFor(preConfirmationData.getTargetCurrency(), preConfirmationData.getTargetCountry());
        }

        return config.isFutureDateAllowedFor(preConfirmationData.getSourceCurrency(), preConfirmationData.getSourceCountry());
    }

    /**
     * A null value counts as not loading.
     */
    private void onLoadingChanged(Boolean loading) {
        if (loading != null && loading) {
            showTransparentLoader();
            getPayButton().setLoading(true);
        } else {
            hideLoader2();
            getPayButton().setLoading(false);
        }
    }

    /**
     * A missing key counts as false. Any value present must be a Boolean, or the cast fails. An
     * empty map leaves the date icon and recurring holder as they were.
     */
    private void updateSwitchVisibility() {
        Map<?, ?> switchData = viewModel.getFutureRecurringSupport(selectedOption, getProductType(), preConfirmationData.isPayeeTransfer());
        boolean isFutureDateSupported;
        boolean isRecurring;
        if (switchData.size() > 0) {
            isFutureDateSupported = switchData.get("isFutureDateSupported") != null ? (Boolean) switchData.get("isFutureDateSupported") : false;
            isRecurring = switchData.get("isRecurringSupported") != null ? (Boolean) switchData.get("isRecurringSupported") : false;
            dateField.setRightIconHolderVisibility(isFutureDateSupported);
            getRecurringHolder().findViewById(R.id.switch_top_divider).setVisibility(isRecurring ? View.VISIBLE : View.GONE);
            getRecurringHolder().setVisibility(isRecurring ? View.VISIBLE : View.GONE);

        }
    }

    static void resetReviewState(PayBaseConfirmReviewFragment headerConfiguration) {
        headerConfiguration.hideLoader2();
    }

    /**
     * Only non-refresh flows with T&C enabled and product type 13 or 14 show the block. This
     * method only ever makes it visible; it never hides it.
     */
    private void showTncIfNeeded(boolean show, int productType) {
        if (!isRefreshFlow && isTncEnabled()) {
            if (productType == 13 || productType == 14) {
                binding.rlParentTnc.setVisibility(View.VISIBLE);
            }
        }

    }

    private void onToggleRecurring(boolean isChecked, View view) {
        applyRecurring(recurringSelection, isChecked);
    }

    static boolean isConfigAllowed(PayBaseConfirmReviewFragment paymentFlowCaptureAmountFragment, PaymentsRuleConfig config) {
        return paymentFlowCaptureAmountFragment.isPayeeAllowed(config);
    }

    /**
     * bankLayout is used only when the view model exists, the fee holder is enabled for the fee
     * config, and bankLayout is set. In every other case the fees_holder inside the refresh layout
     * is used.
     */
    private CitiRefreshFieldLayout getFeesField() {
        return viewModel != null && viewModel.isFeeHolderEnabled(getFeeConfig()) && bankLayout != null
                ? bankLayout
                : (CitiRefreshFieldLayout) binding.llRefreshReviewConfirm.findViewById(R.id.fees_holder);
    }

    private View getReferenceContainer() {
        return isRefreshFlow ? referenceLayout : binding.rlParentReference;
    }

    /**
     * FAST needs the reference rule enabled. It is excluded for product type 12 when the source
     * currency is not the default. It then also needs purpose FAST_PAYMENT or a max nickname
     * length of 0.
     */
    private boolean isFastPaymentEnabled() {
        return isRuleEnabled() &&
                !(12 == getProductType() &&
                        !PaymentUtils.isDefaultCurrency(preConfirmationData.getSourceCurrency())) &&
                ("FAST_PAYMENT".equals(getPurpose()) ||
                        getMaxNicknameLength() == 0);
    }

    private void onStopLoadingClick(View view) {
        viewModel.setIsLoading(false);
    }

    /**
     * This static entry point lets the item selection listener open the reason-of-payment screen
     * on this fragment.
     */
    static void showReasonDialog(PayBaseConfirmReviewFragment paymentFlowCaptureAmountFragment, PaymentsRuleConfig.DisplayValues values, String message) {
        paymentFlowCaptureAmountFragment.showReasonOfPayment(values, message);
    }

    private boolean isTransferSupported(PaymentsRuleConfig config) {
        return config.isTransferEnabled() &&
                config.isTransferAvailable();
    }

    // True when the FAST reference field is configured and enabled in the rule config.
    private boolean isRuleEnabled() {
        return getRuleConfig() != null && getRuleConfig().getReferenceFieldConfigForFast() != null && getRuleConfig().getReferenceFieldConfigForFast().isSupported()
                    && getRuleConfig().isFastReferenceEnabled();
    }

    private void onRecurringChanged(boolean isChecked) {
        applyRecurring(recurringSelection, isChecked);
    }

    /**
     * The same fee text goes to the fees row and to amountLayout2. A type other than BENEFICIARY
     * or SOURCE selects shared fees, and so does a null type. updateSubmitState runs last so it
     * sees the new fee choice.
     */
    private void setupFees() {
        ((TextView) binding.rlFees.findViewById(R.id.txt_shared)).setText(viewModel.getErrorText(conditionalRule.getKey(), conditionalRule.getLabel()));

        updateFeesTooltip();
        amountLayout2.setDesc1Text(viewModel.getErrorText(conditionalRule.getKey(), conditionalRule.getLabel()));
        if (TextUtils.equals(conditionalRule.getKey(), "BENEFICIARY")) {
            paymentData.selectBeneficiaryFee();
        } else if (TextUtils.equals(conditionalRule.getKey(), "SOURCE")) {
            paymentData.selectSourceFee();
        } else {
            paymentData.selectSharedFee();
        }
        amountLayout2.setDesc2Visibility(false);
        updateSubmitState();
    }

    /**
     * This does nothing when the fragment has no context. The observers are tied to this
     * fragment's lifecycle.
     */
    private void setPaymentRefreshChanges() {
        if (getContext() != null) {

            int size0dp = (int) getResources().getDimension(R.dimen.size0dp);
            int size12dp = (int) getResources().getDimension(R.dimen.size12dp);
            int size20dp = (int) getResources().getDimension(R.dimen.size20dp);

            binding.parent.setBackgroundColor(getColorCompat(R.color.refresh_bg_color));
            binding.header.setBackgroundColor(getColorCompat(R.color.refresh_bg_color));
            binding.headerLayout.setBackgroundColor(getColorCompat(R.color.refresh_bg_color));
            binding.headerLayout.setChangeIconColor(true);
            binding.headerLayout.setHeaderIconColor(getColorCompat(R.color.refresh_text_color));
            binding.headerLayout.setHeaderTextColor(getColorCompat(R.color.refresh_text_color));
            binding.headerLayout.setHeaderRightActionIconID(R.drawable.ic_cross_button);
            binding.headerLayout.setHeaderLeftActionIconID(R.drawable.ic_back_chevron);
            binding.headerLayout.setViewSeperator(0);
            ViewGroup.LayoutParams params = binding.headerLayout.getHeaderLeftActionIcon().getLayoutParams();
            params.height = size20dp;
            binding.headerLayout.getHeaderLeftActionIcon().setLayoutParams(params);

            binding.contentLayout.setVisibility(View.GONE);
            binding.llPaynowPayButton.setBackgroundColor(getColorCompat(android.R.color.transparent));
            binding.paynowPayButton.setVisibility(View.GONE);
            binding.refreshPayButton.setVisibility(View.VISIBLE);
            jfSwitch.setSwitchWithIcon();
            getLiveSwitch().setSwitchWithIcon();
            getRecurringHolder().findViewById(R.id.switch_top_divider).setVisibility(View.VISIBLE);
            getPayeeHolderLayout().findViewById(R.id.ll_switch_container).setPadding(size12dp, size0dp, size12dp, size12dp);
            getPayeeHolderWlLayout().findViewById(R.id.ll_switch_container).setPadding(size12dp, size0dp, size12dp, size12dp);

            getCountView2().setVisibility(View.GONE);
            amountLayout2.setRightIconClickListener(this::onRetryClick);
            viewModel.eFlag.observe(this, this::onPreConfirmationUpdated);
            viewModel.fFlag.observe(this, this::onTransferStatusChanged);

            // With tax fields present, the refresh important notice title and description are
            // hidden.
            if (viewModel.hasTaxFields()) {
                binding.llRefreshReviewConfirm.findViewById(R.id.refreshImportantNoticeTitle).setVisibility(View.GONE);
                binding.llRefreshReviewConfirm.findViewById(R.id.refreshImportantNoticeDesc).setVisibility(View.GONE);
            }
        }
    }
    private TextView errorLabel;
    private boolean isDetailsShown = false;
    protected boolean isEditable;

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
        if ((isRefreshFlow) && (config != null) && (config.getIncomeTypeConfig() != null) && (config.getIncomeTypeConfig().isSupported())) {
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

        item.setKey(PaymentUtils.getMapValueOrDefault("PnT_ROP_420",
                String.format(getString(R.string.data_format),
                        "Hdr_PNT420_",
                        countryName),
                viewModel.content,
                PaymentConstants.DefaultStrings.defaultValue));

        item.setTitle(PaymentUtils.getMapValueOrDefault("PnT_ROP_420",
                String.format(getString(R.string.data_format),
                        "Lbl_PNT420_",
                        countryName),
                viewModel.content,
                PaymentConstants.DefaultStrings.defaultValue));

        item.setSubtitle(PaymentUtils.getMapValueOrDefault("PnT_ROP_420",
                String.format(getString(R.string.data_format),
                        "Btn_PNT420_Proceed_",
                        countryName),
                viewModel.content,
                PaymentConstants.DefaultStrings.defaultValue));

        item.setDescription(PaymentUtils.getMapValueOrDefault("PnT_ROP_420",
                String.format(getString(R.string.data_format),
                        "Btn_PNT420_Cancel_",
                        countryName),
                viewModel.content,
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
        senderInput.setMaxLength(viewModel.getAmountMaxLength());

        CurrencyInputState receiverInput = new CurrencyInputState(
                CurrencyConversionInputlayout.CurrencyInputType.INPUT_TYPE_RECEIVER,
                paymentData.getReceiverCurrencyCode(),
                UIUtils.getCardImage(preConfirmationData.getReceiverAccountId()),
                resolveCurrencyCode(preConfirmationData.getReceiverAccountId())
        );
        receiverInput.setActive(false);
        receiverInput.setMaxLength(viewModel.getAmountMaxLength());

        currencyConversionLayout.setSenderAccount(senderInput);
        currencyConversionLayout.setReceiverAccount(receiverInput);

        // Separator formatting is applied only when recurring is allowed for the flow and a
        // formatter was injected.
        if (isRecurringAllowed() && amountFormatter != null) {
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
        if (viewModel.isSameDayAllowed(getProductType(), preConfirmationData.isObr())) {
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
                viewModel.getCurrencyDecimalPlaces(getProductType(), preConfirmationData.getSenderAccountId(), null),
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
        int precision = viewModel.getCurrencyDecimalPlaces(getProductType(), dataSet.getSenderAccountId(), null);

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
        boolean softLimit = viewModel.isSoftLimitEnabled(getProductType(), preConfirmationData.isObr());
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
        showInfoDialog(PaymentUtils.createTooltipHolder(paymentData.getTooltipTitle(), paymentData.getTooltipBody()));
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
                            preConfirmationData.isNewPayee(), "",
                            preConfirmationData.getPaymentReference(), preConfirmationData.getScheduleFlag(), preConfirmationData));
        } else analyticsTracker.trackLinkWithData("paymentreviewandconfirm",
                PaymentAnalytics.getSharedInstance().step3Events(getProductType(), preConfirmationData.isNewPayee(), getPayerIdentifier(), isFeeInfoHidden()));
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
        return paymentData != null ? paymentData.getTransferLabel() : PaymentConstants.DefaultStrings.DEFAULT_TEXT;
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
        viewModel.storeItem("IS_TIMER_RESET_FROM_PREPROCESS", Boolean.TRUE);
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

    /** Whether the current recurring selection (if any) is a recurring payment. */
    protected boolean isRecurringSelected() {
        return recurringSelection != null && recurringSelection.isRecurringSelected();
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
        handleDateErrorResponse(exception);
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
            return preConfirmationData.getRefreshData();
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
    private int currentStep;
    private TextView accountAmount;

    protected String currentDescription;
    private boolean isFastPayment;
    protected LinearLayout accountContainer;
    protected CitiRefreshFieldLayout dateField1;
    protected CitiRefreshFieldLayout accountField1;
    protected CitiRefreshFieldLayout beneficiaryField;
    private PaymentRecurringSelectionData standingInstruction;
    private PaymentViewModel2 gblViewModel;
    private boolean isUpdatingUi = false;
    private boolean ratesUpdated = false;

    protected void applyAmountFilter(final String allowedChars, final int maxLength) {
        // The maximum length is kept in currentStep and passed to the watcher and the counter, so
        // all three use the same limit.
        currentStep = maxLength;
        addInputWatcher(maxLength);

        final InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(
                     final CharSequence source, final int start, final int end,
                      final Spanned dest, final int dStart, final int dEnd) {
                // An empty source is a deletion, and null keeps it as typed, so deleting is never
                // blocked by the character rules.
                if (TextUtils.isEmpty(source)) {
                    return null;
                }

                // In the refresh flow the text returned by filterAllowedCharsOf replaces the typed
                // text, and the all-or-nothing loop below is skipped.
                if (isRefreshFlow) {
                    return PayBaseConfirmReviewFragment.filterAllowedCharsOf(PayBaseConfirmReviewFragment.this,
                            source.toString(), allowedChars, createViewModel().isAlphanumericInput());
                }

                // Rejects the whole input as soon as one character is not allowed
                for (int i = 0; i < end; i++) {
                    // Returning "" drops the whole insertion and returning null accepts it
                    // unchanged. With allowedChars "0123456789", pasting "12a" inserts nothing.
                    final String separate = source.toString().substring(i, i + 1);
                    final boolean keepOriginal = allowedChars.contains("" + separate);
                    if (!keepOriginal) {
                        return "";
                    }
                }
                return null;
            }
        };
        final InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(maxLength),
                filter
        };
        // setFilters replaces every filter set before, including any length limit from the layout,
        // so the length cap here is the only one.
        amountInput2.setFilters(filters);
        // Only the alphanumeric case changes the keyboard; otherwise the input type from the
        // layout stays.
        if (createViewModel().isAlphanumericInput()) {
            amountInput2.setInputType(InputType.TYPE_CLASS_TEXT);}
        updateCounter(maxLength);
    }

    protected void onPrepareReview() {
    }

    protected void onReviewLoaded() {
    }

    protected void updateDateTooltip() {

        // An empty first text hides the date subtitle; a null holder skips straight to the colour
        // and style steps.
        final FourTextHolder tooltip = buildRequestData();
        if (tooltip != null) {
            if (TextUtils.isEmpty(tooltip.getFirst())) {
                if (isRefreshFlow) {
                    dateField1.setDesc2Visibility(false);
                } else {
                    binding.rlDate.findViewById(AppResources.ViewIds.txt_date_subtitle).setVisibility(View.GONE);
                }
            } else {
                if (isRefreshFlow) {
                    dateField1.setDesc2Text(tooltip.getFirst(),AppResources.drawable.ic_tooltip);
                    dateField1.setDesc2ClickListener(v -> onKeyItemClick(tooltip,v));
                    // The text is set again with drawable 0, so no tooltip icon shows when there
                    // is no second text to open on click.
                    if (TextUtils.isEmpty(tooltip.getSecond())) {
                        dateField1.setDesc2Text(tooltip.getFirst(),0);
                    }
                } else {
                    ((CitiToolTipView) binding.rlDate.findViewById(AppResources.ViewIds.txt_date_subtitle)).setStrToolTip(tooltip.getFirst());
                    if (gblViewModel.isDynamicSlaEnabled() && gblViewModel.isCrossBorderEnabled(getProductType(), preConfirmationData.isObr())) {
                        if (preConfirmationData != null && !TextUtils.isEmpty(preConfirmationData.getDaysValue())) {
                            // setSecond changes the holder itself, so the click listener bound
                            // below opens the text with "[Days]" already filled in.
                            tooltip.setSecond(tooltip.getSecond().replace("[Days]", preConfirmationData.getDaysValue()));
                            ((CitiToolTipView) binding.rlDate.findViewById(AppResources.ViewIds.txt_date_subtitle)).setStrToolTip(tooltip.getFirst().replace("[Days]", preConfirmationData.getDaysValue()));
                        }
                    }
                    // GIRO purpose, deferred or future-dated payments get bold at 16 or 14
                    // depending on the enlarged-font flag; everything else gets light at 12.
                    if (gblViewModel.isToolTipBoldForGiro()) {
                        final String paymentType = getPurpose();
                        if ((paymentType != null && paymentType.equals("GIRO"))
                                || isDeferredPayment() || isFutureDate()) {
                            if (gblViewModel.isTooltipFontEnlarged()) {
                                ((CitiToolTipView) binding.rlDate.findViewById(AppResources.ViewIds.txt_date_subtitle)).setToolTipForGiro(getContext(), AppResources.font.interstatebold, 16);
                            } else {
                                ((CitiToolTipView) binding.rlDate.findViewById(AppResources.ViewIds.txt_date_subtitle)).setToolTipForGiro(getContext(), AppResources.font.interstatebold, 14);
                            }
                        } else {
                            ((CitiToolTipView) binding.rlDate.findViewById(AppResources.ViewIds.txt_date_subtitle)).setToolTipForGiro(getContext(), AppResources.font.interstatelight, 12);
                        }

                    }
                    // The hidden flag wins over any styling above, since visibility is set after
                    // it.
                    if (gblViewModel.isTooltipHidden()) {
                        ((CitiToolTipView) binding.getRoot().findViewById(AppResources.ViewIds.txt_date_subtitle)).setVisibility(View.GONE);
                    } else {
                        binding.rlDate.findViewById(AppResources.ViewIds.txt_date_subtitle).setVisibility(View.VISIBLE);
                    }

                    // The hook runs after the text and styling are set and before the click
                    // listener is attached.
                    onTooltipBound(tooltip);
                    ((CitiToolTipView) binding.rlDate.findViewById(AppResources.ViewIds.txt_date_subtitle)).setOnToolTipClickListener(v -> {
                        onKeyItemClickAlt(tooltip, v);
                    });
                }
            }
        }
        if (isFeeRecurring()) {
            ((CitiToolTipView) binding.rlDate.findViewById(AppResources.ViewIds.txt_date_subtitle)).getToolTipMessageView().setTextColor(ContextCompat.getColor(getContext(),AppResources.color.citiPaymentBlue));
        }
        if (isCorrespondentFeeHidden()) {
            if (shouldSkipValidation() && getContext() != null) {
                final TextView tv_title = ((CitiToolTipView) binding.rlDate.findViewById(AppResources.ViewIds.txt_date_subtitle)).getToolTipMessageView();
                tv_title.setTextColor(ContextCompat.getColor(getContext(), AppResources.color.instant_transfer_blue_bg));
                tv_title.setBackgroundColor(ContextCompat.getColor(getContext(), AppResources.color.instant_transfer_blue_bg));
                // Alpha 16 of 255 is about 6% opacity, so the background is a faint tint of the
                // same colour as the text.
                tv_title.getBackground().setAlpha(16);
            } else {
                ((CitiToolTipView) binding.rlDate.findViewById(AppResources.ViewIds.txt_date_subtitle)).setToolTipForGiro(getContext(), AppResources.font.interstatebold, 12);
            }
        }
        // Runs last on every path, so its styling applies on top of the branches above.
        refreshTooltipStyle();
    }

    /**
     * With display enabled and an attached activity the result is the currency joined by a pipe to
     * the masked account number. Otherwise it is the currency joined by a pipe to the number split
     * into card-style groups.
     */
    protected String formatDisplayText(String accountNumber, String currencySymbol) {
        PaymentsRuleConfig config = getRuleConfig();
        if (getActivity() != null && config != null && config.isDisplayEnabled()) {
             return PaymentUtils.appendWithPipe(currencySymbol,
                    PaymentUtils.formatMaskedAccountNumber(
                            getActivity(),
                            accountNumber,
                            PaymentUtils.formatAccountIdentifier(getSelectedAccount().getAccountNumber())
                    )
            );
        }
        return PaymentUtils.appendWithPipe(currencySymbol,PaymentUtils.formatCardNumberGroups(accountNumber));
    }

    protected String getAccountNumberText() {
        return CMUtils.getValidString(paymentData.getAccountNumber());
    }

    public AccountDetails2.CutOffDialog getTransferType() {
        if (paymentData != null) {
            return paymentData.getCutOffDialog();
        }
        return null;
    }

    protected String getSecondaryLabel(){
        return "";
    }

    protected void onTncActionClicked(){
        if (isRefreshFlow) {
            analyticsTracker.trackScreen("review_tnc_action");
        }
    }

    protected boolean isEditEnabled() {
        return true;
    }

    protected boolean isSecureMode() {
        return isCounterEnabled;
    }

    protected void markTooltipPending() {
        isUpdatingUi = true;
    }

    protected void onFieldsVisibilityChanged(int visibility) {

    }

    /**
     * Turning the switch on also shows progress, and turning it off hides it.
     */
    protected void setSwitchState(final boolean isChecked) {
        getSwitchLayout().setSwitchOn(isChecked);
        setProgressShown(isChecked);
    }

    protected void onSwitchChanged(final boolean isChecked) {

    }

    /**
     * Foreign-currency payments report the foreign amount; all others report the account amount.
     */
    protected double getPayableAmount() {
        if (preConfirmationData.isForeignCurrency()) {
            return QrPaymentMapper.parseAmount(preConfirmationData.getForeignAmount());
        }
        return preConfirmationData.getAccountAmount();
    }

    protected double getFeeAmount() {
        return 0;
    }

    protected int getProductType() {
        return preConfirmationData.getTransferType();
    }


    /**
     * Builds the standing instruction for a recurring payment. The start date always comes from
     * selectedDate, not from the selection data. Null input gives null.
     */
    protected StandingInstruction buildTransferRequest(final PaymentRecurringSelectionData standingInstruction) {
        if (standingInstruction != null) {
            final StandingInstruction transferRequest = new StandingInstruction();
            transferRequest.setStandingInstructionStartDate(formatDate(selectedDate));
            // With no end date the instruction is sent as perpetual and has no end date field.
            if (standingInstruction.getEndDate() != null) {
                transferRequest.setStandingInstructionEndDate(formatDate(standingInstruction.getEndDate()));
                transferRequest.setPerpetualFlag(false);
            } else {
                transferRequest.setPerpetualFlag(true);
            }
            // A switch on a null String throws NullPointerException, hence the null check.
            if (standingInstruction.getFrequency() != null) {
                final String frequency = standingInstruction.getFrequency();
                // Synonyms are folded to one code: "YEARLY" gives ANNUALLY, "BI MONTHLY" gives
                // QUARTERLY, "HALF YEARLY" gives SEMI_ANNUALLY, "BI WEEKLY" gives BIWEEKLY. Any
                // other value leaves the frequency unset.
                switch (frequency) {
                    case "WEEKLY":
                        transferRequest.setPaymentFrequency("WEEKLY");
                        break;
                    case "MONTHLY":
                        transferRequest.setPaymentFrequency("MONTHLY");
                        break;
                    case "YEARLY":
                    case "ANNUALLY":
                        transferRequest.setPaymentFrequency("ANNUALLY");
                        break;
                    case "BI MONTHLY":
                    case "QUARTERLY":
                        transferRequest.setPaymentFrequency("QUARTERLY");
                        break;
                    case "HALF YEARLY":
                    case "SEMI_ANNUALLY":
                        transferRequest.setPaymentFrequency("SEMI_ANNUALLY");
                        break;
                    case "BIWEEKLY":
                    case "BI WEEKLY":
                        transferRequest.setPaymentFrequency("BIWEEKLY");
                        break;
                    default:
                        break;
                }
            }
            return transferRequest;
        }
        return null;
    }

    /**
     * The first 8-digit run (yyyyMMdd) in the Detail of the first moreInfo.ProviderError entry, as
     * handleDateErrorResponse reads it; null when the error carries none.
     */
    protected String getErrorDate(ApplicationException exception) {
        final JsonObject error = exception.getProxyErrorJson();
        if (error != null && error.has("moreInfo") && error.getAsJsonObject("moreInfo").has("ProviderError")) {
            final JsonArray providerErrorList = error.getAsJsonObject("moreInfo").get("ProviderError").getAsJsonArray();
            if (providerErrorList != null && providerErrorList.size() > 0
                    && providerErrorList.get(0).getAsJsonObject().has("Detail")) {
                final Matcher matcher = Pattern.compile("(|^)\\d{8}")
                        .matcher(providerErrorList.get(0).getAsJsonObject().get("Detail").getAsString());
                if (matcher.find()) {
                    return matcher.group(0);
                }
            }
        }
        return null;
    }

    /** Flow name used in the analytics data of this screen. */
    protected String getFlowType() {
        return "payments";
    }

    protected void handleDateErrorResponse(final ApplicationException exception) {
        final String dateRegex = "(|^)\\d{8}";
        Calendar calendar;
        final Pattern pattern = Pattern.compile(dateRegex);
        final JsonObject error =  exception.getProxyErrorJson();
        // Only the first entry of moreInfo.ProviderError is read. Without moreInfo, ProviderError,
        // Detail or an 8-digit run, no dialog is shown.
        if(error.has("moreInfo")) {
            final JsonObject moreInfoJson =  error.getAsJsonObject("moreInfo");
            if (moreInfoJson.has("ProviderError")) {
                final JsonArray providerErrorList = moreInfoJson.get("ProviderError").getAsJsonArray();
                if (providerErrorList != null && providerErrorList.size() > 0) {
                    final JsonObject firstObjFromList = providerErrorList.get(0).getAsJsonObject();
                    if (firstObjFromList.has("Detail")) {
                        final String detail = firstObjFromList.get("Detail").getAsString();
                        final Matcher matcher = pattern.matcher(detail);
                        if (matcher.find()) {
                            // The matched date is laid out as yyyyMMdd
                            final String firstMatch = matcher.group(0);
                            final String year = firstMatch.substring(0, 4);
                            final String month = firstMatch.substring(4, 6);
                            final String date = firstMatch.substring(6, 8);
                            calendar = Calendar.getInstance();
                            calendar.set(Calendar.YEAR, Integer.parseInt(year));
                            // Calendar.MONTH is zero-based, so the parsed month is lowered by one.
                            // Hour, minute and second are left as the current time because only
                            // the date fields are set.
                            calendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);
                            calendar.set(Calendar.DATE, Integer.parseInt(date));
                            showErrorBottomSheet("Error",
                                    "You can make payment on " + PaymentUtils.formatCalendarDefault(calendar) + " only, Would you like to update the date?",
                                    "ok",
                                    "Cancel", new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View v) {
                                            // Only the "ok" button has a listener; it reschedules
                                            // to the parsed date in epoch milliseconds. "Cancel"
                                            // gets null.
                                            PayBaseConfirmReviewFragment.updateScheduledDate(
                                                    PayBaseConfirmReviewFragment.this, calendar.getTimeInMillis());
                                        }
                                    }, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Any selected date other than today counts, and a null date counts as not future.
     */
    protected boolean isFutureDate() {
        return selectedDate != null && !DateUtils.isToday(selectedDate.getTimeInMillis());
    }

    protected boolean canShowRuleDialog(final PaymentsRuleConfig.TransmitConfig transmitConfig) {
        return analyticsHelper.isAuthenticated() && isTransferOverLimit(transmitConfig);
    }

    /**
     * Cancels the timer and marks the tooltip as pending before click tracking is cancelled.
     */
    protected void resetLoadingState() {
        gblViewModel.cancelTimer();
        markTooltipPending();
        cancelTrackingClick();
    }

    public void showNicknameCount(int limit, int max){
        getCountView2().setText(String.format(getString(AppResources.string.nickname_count), String.valueOf(limit), String.valueOf(max)));
    }

    /**
     * The circular progress bar is shown unless the view model suppresses it for this flow; remain
     * is not used.
     */
    public void onLoadingProgress(final int remain, final int max) {
        if (!gblViewModel.isLoaderSuppressed(isRefreshFlow)) {
            ((CitiFxCircularProgressBar) binding.rlParentFrom.findViewById(AppResources.ViewIds.circularProgress)).setVisibility(View.VISIBLE);
        }
        updateProgress(max,false);
    }

    protected void bindPrimaryField() {
        getFirstLayout().setTitleText(paymentData.getPrimaryTitle());
        getFirstLayout().setDesc1Text(preConfirmationData.getPrimaryDescription());
    }

    protected String getFormattedPayable(){
        return formatAccountAmount(preConfirmationData.getAccountAmount());
    }

    /**
     * Deferred payments use the config's deferred time and others its rule time; without config
     * the current time is used.
     */
    protected long getRuleReferenceTime() {
        final PaymentsRuleConfig config = getRuleConfig();
        if (config != null) {
            if (isDeferredPayment()) {
                return config.getDeferredTime();
            } else {
                return config.getRuleTime();
            }
        }
        return System.currentTimeMillis();
    }

    protected String getInfoHint(){
        return "";
    }

    protected String getExchangeRateLabel(){
        return getString(AppResources.string.fxExchangeRateValue);
    }

    protected void updateGiroField() {
        if (isRefreshFlow && hasValidPaymentData()) {
            if (getPurpose() != null && paymentData != null) {
                destinationFieldLayout.setVisibility(View.VISIBLE);
                destinationFieldLayout.setTitleText(paymentData.getDestinationTitle());
                // && binds tighter than ||, so GIRO is chosen in two cases: batch-or-realtime with
                // a non-standard transfer or an amount above the product/country maximum, or not
                // realtime-eligible with an amount above the fast-payment threshold.
                if (preConfirmationData != null &&
                        (gblViewModel.isBatchOrRealtime(preConfirmationData)
                                && (gblViewModel.isNonStandardTransfer(preConfirmationData) || preConfirmationData.getAccountAmount() > gblViewModel.getMaxAmountFor(preConfirmationData.getProductCode(), preConfirmationData.getCountryCode()))
                                ||
                                !gblViewModel.isRealtimeEligible(preConfirmationData) && preConfirmationData.getAccountAmount() > gblViewModel.getFastAmountThreshold())) {
                    destinationFieldLayout.setDesc1Text(resolveDisplayText(PaymentConstants.DefaultStrings.GIRO_OPTION));
                    selectedOption = PaymentConstants.DefaultStrings.GIRO_OPTION;
                    setCurrentDescription("GIRO");
                    onMessage(currentDescription);
                } else {
                    // FAST_NPSS is set up only when realtime-eligible, within the product/country
                    // maximum and the purpose is exactly "FAST_NPSS"; every other case falls to
                    // setupFastPayment.
                    if (gblViewModel.isRealtimeEligible(preConfirmationData)
                            && preConfirmationData.getAccountAmount() <= gblViewModel.getMaxAmountFor(preConfirmationData.getProductCode(), preConfirmationData.getCountryCode())
                            && getPurpose().equals("FAST_NPSS")) {
                        setupFastNpss();
                    } else {
                        setupFastPayment();
                    }
                    destinationFieldLayout.setDesc1Text(resolveDisplayText(selectedOption));
                    // The right icon shows only when the data does not hide it and either realtime
                    // is not eligible or split is not disabled.
                    if (!preConfirmationData.isRightIconHidden() && (!gblViewModel.isRealtimeEligible(preConfirmationData) || !gblViewModel.isSplitDisabled())) {
                        destinationFieldLayout.setRightIconText(paymentData.getRightIconText());
                        destinationFieldLayout.setRightIconClickListener(this::onIncomeTypeClick);
                    }
                }
            }
        } else {
            // Outside the refresh flow, or without valid payment data, the destination row is
            // always hidden.
            destinationFieldLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A note is required only while the vocode row is visible; otherwise the check always passes.
     */
    protected boolean hasValidVocode() {
        if (binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.vocode_holder).getVisibility() == View.VISIBLE) {
            return getDefaultNote() != null;
        }

        return true;
    }

    /**
     * The timer is cancelled and the keyboard closed before rules reload; validateAndSubmit runs
     * only as the reload callback.
     */
    public void refreshAfterUpdate() {
        gblViewModel.setIsLoading(true);
        hideKeyboard();
        gblViewModel.cancelTimer();

        loadRulesThen(this::validateAndSubmit);
    }

    protected void onBeforeSubmit() {
    }

    /**
     * The span covers only the first occurrence of the substring. An empty substring leaves plain
     * text.
     */
    protected void setClickableSpanText(final TextView textView,
                                        final String originalText,
                                        final String clickableSubstring,
                                        final  String documentPath) {
        final ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                openDocument(documentPath);
            }

            @Override
            public void updateDrawState(final TextPaint ds) {
                super.updateDrawState(ds);
                styleLinkText(ds);
            }
        };

        final SpannableStringBuilder spannable = new SpannableStringBuilder(originalText);

        if (!TextUtils.isEmpty(clickableSubstring)) {
            final int startIndex = originalText.indexOf(clickableSubstring);
            final int endIndex = startIndex + clickableSubstring.length();
            spannable.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannable);
        // LinkMovementMethod is what delivers taps to the ClickableSpan, and the transparent
        // highlight stops the tapped text from flashing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    protected void bindSecondaryField() {
        getSecondaryLayout().setTitleText(paymentData.getSecondaryTitle());
        getSecondaryLayout().setDesc1Text(preConfirmationData.getSecondaryDescription());
    }

    protected void onRatesUpdated(final double rate, final double destinationAmount, final double accountAmount, final String updatedAt) {
        gblViewModel.setIsLoading(false);
        // ratesUpdated stays true once set here; nothing shown resets it.
        ratesUpdated = true;

        preConfirmationData.setExchangeRate(rate);
        preConfirmationData.setAccountAmount(accountAmount);
        preConfirmationData.setDestinationAmount(destinationAmount);

        // TextUtils.equals is null-safe, so a null amount basis counts as not destination-based
        // and the account amount becomes payable.
        preConfirmationData.setPayableAmount(!TextUtils.equals(preConfirmationData.getAmountBasis(), "DESTINATION_ACCOUNT_CURRENCY")
                ? accountAmount
                : destinationAmount);

        // Data is updated before initViews and bindTransaction so the rebuilt views read the new
        // rate and amounts.
        initViews();
        bindTransaction(paymentData);
        onFeeScreenShown();
    }

    /**
     * In foreign currency the amount argument is ignored and the foreign amount is shown instead.
     */
    protected String formatAccountAmount(final Double amount) {
        final String currency;
        final String value;
        if (preConfirmationData.isForeignCurrency()) {
            currency = preConfirmationData.getForeignCurrencyCode();
            value = PaymentUtils.formatAmountForDisplay(
                    QrPaymentMapper.parseAmount(preConfirmationData.getForeignAmount()),
                    gblViewModel.getCurrencyDecimalPlaces(getProductType(), preConfirmationData.getCountryCode(), currency));
        } else {
            currency = preConfirmationData.getAccountCurrency();
            value = PaymentUtils.formatAmountForDisplay(
                    amount, gblViewModel.getCurrencyDecimalPlaces(getProductType(), preConfirmationData.getCountryCode(), currency));
        }

        final String payableCurrency;
        if (currency != null && currency.equals(PaymentConstants.AccountCurrencyStrings.LEGACY_CODE)) {
            payableCurrency = PaymentConstants.AccountCurrencyStrings.DISPLAY_CODE;
        } else {
            payableCurrency = currency;
        }
        // Screen readers get the full currency name rather than the code shown on screen.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.transAmt.setContentDescription(String.format(getString(AppResources.string.acc_amount),
                    PaymentUtils.getCurrencyDisplayName(payableCurrency), value));
        }
        return String.format(getString(AppResources.string.acc_amount), payableCurrency, value);
    }

    protected String getAmountText() {
        return amountInput2.getText().toString();
    }

    /**
     * Falls back to a lookup in the refresh layout when the country is not enabled or the field
     * was never set.
     */
    protected CitiRefreshFieldLayout getSpotField() {
        if (gblViewModel != null && gblViewModel.isCountryEnabled(getConfirmationData()) && durationLayout != null) {
            return durationLayout;
        }
        return  binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.spot_holder);
    }

    protected void onDetailsChanged() {

    }

    protected boolean shouldShowFxNote() {
        return false;
    }

    protected boolean isSwitchChecked() {
        return getOptionSwitchLayout().getSwitch().isChecked();
    }

    /**
     * The fee is added only when isFeeOnly is true. For example, an account amount of 100.00 with
     * fee 2.50 gives 102.50; with isFeeOnly false it gives 100.00.
     */
    protected String formatTotalAmount(final Double fee, final boolean isFeeOnly) {
        final String currency;
        final String value;

        if (preConfirmationData.isForeignCurrency()) {
            currency = preConfirmationData.getForeignCurrencyCode();
            value = PaymentUtils.formatAmountForDisplay(
                    QrPaymentMapper.parseAmount(preConfirmationData.getForeignAmount()) + (isFeeOnly ? fee : 0),
                    gblViewModel.getCurrencyDecimalPlaces(getProductType(), preConfirmationData.getCountryCode(), currency));
        } else {
            currency = preConfirmationData.getAccountCurrency();
            value = PaymentUtils.formatAmountForDisplay(
                    preConfirmationData.getAccountAmount() + (isFeeOnly ? fee : 0),
                    gblViewModel.getCurrencyDecimalPlaces(getProductType(), preConfirmationData.getCountryCode(), currency));
        }

        // The legacy currency code is shown as its display code, the same as in
        // formatAccountAmount.
        final String displayCurrency = (currency != null && currency.equals(PaymentConstants.AccountCurrencyStrings.LEGACY_CODE))
                ? PaymentConstants.AccountCurrencyStrings.DISPLAY_CODE
                : currency;

        return String.format(getString(AppResources.string.acc_amount), displayCurrency, value);
    }

    public TextView getCountView() {
        if (isRefreshFlow) {
            return accountLayout2.findViewById(AppResources.ViewIds.tvCount);
        }
        return binding.getRoot().findViewById(AppResources.ViewIds.txt_message_count);
    }

    protected String getRemarkText() {
        return null;
    }

    protected String getDisclaimerText() {
        return "";
    }

    protected boolean isRecurringEnabled() {
       return gblViewModel.isCrossBorderEnabledForPurpose() && isDirectPayable();
    }

    protected String bindFieldTitle(final CitiRefreshFieldLayout fieldLayout, final String title) {
        if (paymentData != null) {
            fieldLayout.setTitleText(paymentData.getFieldTitle());
        }
        return title;
    }

    protected void bindTertiaryField() {
        getFirstLayoutTertiary().setTitleText(paymentData.getTertiaryTitle());
        getFirstLayoutTertiary().setDesc1Text(preConfirmationData.getTertiaryDescription());
    }

    /**
     * Same fallback as getSpotField: the stored field is used only when the country is enabled and
     * the field is set.
     */
    protected CitiRefreshFieldLayout getBeneficiaryField() {
        if (gblViewModel != null && gblViewModel.isCountryEnabled(getConfirmationData()) && beneficiaryField != null) {
            return beneficiaryField;
        }
        return (CitiRefreshFieldLayout) binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.beneficiary_name);
    }

    protected int getMaxNicknameLength() {
        return 8;
    }

    protected CitiRefreshFieldLayout getReasonField() {
        return (CitiRefreshFieldLayout) binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.reason_of_payment_holder);
    }

    protected String getPurposeText2() {
        return "";
    }

    protected void showDescription() {
        getErrorTextView().setVisibility(View.VISIBLE);
        if(paymentData != null) {
            getErrorTextView().setText(paymentData.getDescription());
        }
    }

    public void setNicknameVisibility(final int visibility) {
        if (isRefreshFlow) {
            bottomContainer.setVisibility(visibility);
        } else {
            binding.rlNickname.setVisibility(visibility);
        }
    }

    protected void setupTooltipClick() {
        ((CitiToolTipView) binding.rlDate.findViewById(AppResources.ViewIds.txt_date_subtitle)).setOnClickListener((this::onEditClick));
    }

    protected void bindFourthField() {
        getFourthLayout().setTitleText(paymentData.getFourthTitle());
        getFourthLayout().setDesc1Text(preConfirmationData.getFourthDescription());
    }

    protected TextView getTitleView() {
        return countView;
    }

    protected String getFooterText() {
        return "";
    }


    protected void hideKeyboard(){
        KeyboardListener.forceCloseKeyboard(binding.getRoot());
    }

    protected boolean isAutoCompleteEnabled() {
        return false;
    }

    protected void onValidationResult(String type, boolean isValid, boolean isEmpty) {
    }

    /**
     * isFastPayment is cleared on every toggle, so it affects only the toggle that follows its
     * being set.
     */
    public void onRecurringToggled2(final boolean on) {
        updateDateTooltip();
        if (on) {
            openRecurringSelector(false);
        } else {
            binding.rlSetRepeat.setVisibility(View.GONE);
            standingInstruction = null;
            // When switching off, recurring defaults are applied unless this is the refresh flow
            // with a fast payment.
            if (!isRefreshFlow || !isFastPayment) {
                applyRecurringDefaults(getDefaultRecurringState());
            }
        }
        isFastPayment = false;
        applySwitchState(getRecurringSwitch(), on);
    }

    protected void onTooltipBound(FourTextHolder fourTextHolder){}

    protected void onDateLabelChanged(final String dateLabel) {

    }

    protected String getSubtitleText() {
        return "";
    }

    /**
     * The refresh flow returns the reference value as is, which may be null. The older flow
     * returns the alternate reference or "". Without payment data it returns the default value.
     */
    public String getPaymentReference() {
        if (paymentData != null) {
            if (isRefreshFlow) {
                return paymentData.getReferenceValue();
            }
            return paymentData.getAltReference() != null ? paymentData.getAltReference() : "";
        }
        return PaymentConstants.DefaultStrings.DEFAULT_VALUE;
    }

    protected String getLabelFor(final String key) {
        return "";
    }

    protected void onUiReady() {

    }

    /**
     * True only in the refresh flow with a rule config whose recurring config exists and is
     * enabled.
     */
    protected boolean hasSwitchRule() {
        return isRefreshFlow && getRuleConfig() != null && getRuleConfig().getRecurringConfig() != null
                && getRuleConfig().getRecurringConfig().isEnabled();
    }
    private LinearLayout feeContainer;
    private LinearLayout fromLayout;
    private boolean hasExactLength;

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
                    noteInput.setText(preConfirmationData.getAmountText());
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

    private PayBaseSummaryValueData summaryData;

    protected void onSummaryValueBound(PayBaseSummaryValueData data) {
        summaryData = data;
    }

    protected PayBaseSummaryValueData getSummaryData() {
        return summaryData;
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
        if (viewModel.getStoredItem("TIMER_END_TIME") != null) {
            // The stored session value must be a Long, or the cast throws ClassCastException. A
            // missing value gives 0.
            return (Long) viewModel.getStoredItem("TIMER_END_TIME");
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
            if (isFutureDate()) {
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
        if (viewModel != null && viewModel.hasPurposeCodes(getPreConfirmationData()) &&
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
        if (viewModel != null && viewModel.hasPurposeCodes(getPreConfirmationData()) &&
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

    protected List<PaymentsRuleConfig.ChargeBearerType> getRuleConfigs() {
        // getRuleConfig must be non-null here, since there is no null guard.
        return getRuleConfig().getChargeBearerTypes();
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
        CitiDatePicker datePicker = new CitiDatePicker(getContext(), locale);
        datePicker.setMinDate(new Date(minDateMillis));
        datePicker.setMaxDate(new Date(maxDateMillis));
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
        if (viewModel.isCrbCurrencyBasedForTypeOne(isRefreshFlow)) {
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
                    isFutureDate(),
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
                        PayBaseConfirmReviewFragment::onLanguageError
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
        if (viewModel != null && viewModel.hasPurposeCodes(getPreConfirmationData()) &&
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
        switch (conditionalRule.getKey()) {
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

    protected void applyFeeConfig(PaymentsRuleConfig.ChargeBearerType matchedConfig, PaymentsRuleConfig fallbackConfig) {
        conditionalRule = matchedConfig;
        TextView feeDescription = binding.rlFees.findViewById(R.id.txt_shared);
        feeDescription.setText(viewModel.getErrorText(conditionalRule.getValue(),
                conditionalRule.getLabel()));
        updateFeesTooltip();

        // The correspondent fee shows only when the subclass does not hide it, the fee rule is on
        // for this transfer type and residency, and the matched config is enabled.
        if (!isCorrespondentFeeHidden() &&
        viewModel.isFeatureEnabled(preConfirmationData.getTransferType(), preConfirmationData.isResidentTransfer())
                && conditionalRule.isDisplayCorrespondentFee()) {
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
            amountLayout2.setDesc1Text(viewModel.getErrorText(conditionalRule.getValue(),
                    conditionalRule.getLabel()));

            String displayText;
            if (TextUtils.equals(conditionalRule.getKey(), "BENEFICIARY")) {
                displayText = paymentData.getBeneficiaryDisplay();
            } else if (TextUtils.equals(conditionalRule.getKey(), "SOURCE")) {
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
            if (newRate != QrPaymentMapper.parseAmount(preConfirmationData.getOriginalRate())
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
                            Error.DisplayType.DIALOG, actions);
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
    private TextView amountHintLabel;
    private CitiRefreshFieldLayout firstRefreshLayout;
    private CitiRefreshFieldLayout conversionLayout;
    private CitiRefreshFieldLayout beneficiaryFieldLayout;
    private CitiRefreshFieldLayout currencyLayout;
    protected PaymentsRuleConfig.ChargeBearerType selectedChargeBearer;
    private LinearLayout errorTextHolder;
    protected boolean confirmationFlag;
    protected EditText messageInput;
    @Inject
    PaymentErrorHandlerHelper errorHelper;
    private ChangeTracker reviewState;
    private PaymentsRuleConfig.PotDisplayConfig feeRule;
    private boolean addressHidden = false;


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

    protected PaymentsRuleConfig.PotDisplayConfig buildFeeRule(PaymentsRuleConfig config, String defaultValue, String labelKey, boolean isEditable, String hintKey, boolean isVisible, String regexKey, boolean isRequired, String errorKey, boolean isMasked, boolean isTrimmed, boolean isHidden, boolean isReadOnly) {
        // Passes the arguments unchanged and in the same order to the config's builder.
        return config.getPotDisplayConfig(defaultValue, labelKey, isEditable, hintKey, isVisible, regexKey, isRequired, errorKey, isMasked, isTrimmed, isHidden, isReadOnly);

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
        return selectedChargeBearer != null ? selectedChargeBearer.getKey() : "";
    }

    protected CitiRefreshFieldLayout getPotHolderLayout() {
        // Layouts for purpose codes take precedence when they exist. Otherwise the view is looked
        // up by id in the refresh container.
        if (viewModel != null && viewModel.hasPurposeCodes(getPreConfirmationData()) && frequencyLayout != null)
            return frequencyLayout;
        return binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.pot_holder);
    }

    protected CitiRefreshFieldLayout getTransferTypeLayout() {

        if (viewModel != null && viewModel.hasPurposeCodes(getPreConfirmationData()) && extraLayout != null)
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

    protected PaymentsRuleConfig.PotDisplayConfig getFeeRule() {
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
        if (selectedChargeBearer != null && !TextUtils.isEmpty(viewModel.getErrorText(selectedChargeBearer.getValue(), selectedChargeBearer.getLabel()))) {
            feeOption2 = selectedChargeBearer.getKey();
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

        String feePaidByTitle = viewModel.getErrorText("Fees Paid By", "Hdr_CRB_Fees610_Fees");
        String feePaidByButton = viewModel.getErrorText("Fees Paid By", "Link_Pnt_Back");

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
                public void onSelected(PaymentsRuleConfig.ChargeBearerType option) {
                    if (PaymentAnalytics.getSharedInstance().returnFlag(isRefreshFlow)) {
                        analyticsTracker.trackLinkWithData("fee_screen_selection_click",
                                PaymentAnalytics.getSharedInstance().transactionFeeOwnerEvents(option.getValue())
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
                public void onBack() {}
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
            boolean isFeeShown = isFeeShownForRules(config);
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
                if (!viewModel.containsSwiftCountry(getCountryCode())) {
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
                        if (option.getKey().equals(feeOptionToShow)) {
                            selectedChargeBearer = option;
                        }
                    }
                }
                String descText;
                // Description precedence: the CRB text of the current selection if it is
                // non-empty, then the same country-based defaults as above.
                if (selectedChargeBearer != null && !TextUtils.isEmpty(viewModel.getErrorText(selectedChargeBearer.getValue(), selectedChargeBearer.getLabel())))
                    descText = viewModel.getErrorText(selectedChargeBearer.getValue(), selectedChargeBearer.getLabel());
                else if (viewModel.containsSwiftCountry(getCountryCode())) {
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
                                if (TextUtils.equals(selectedChargeBearer.getKey(), "SOURCE")) {
                                    if (selectedChargeBearer.isDisplayTotalDebitAmount()) {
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
                                } else if (TextUtils.equals(selectedChargeBearer.getKey(), "SHARED")) {
                                    if (selectedChargeBearer.isDisplayTotalDebitAmount()) {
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
                                selectedChargeBearer = config.getChargeBearerConfig().getChargeBearerTypes().get(0);
                                amountLayout2.setDesc1Text(PaymentUtils.getMapValueOrDefault("P2P_600", selectedChargeBearer.getLabel(), viewModel.content, selectedChargeBearer.getValue()));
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
                        if (TextUtils.equals(selectedChargeBearer.getKey(), "BENEFICIARY")) {
                            desc2Text = paymentData.getBeneficiaryTooltip();
                        } else if (TextUtils.equals(selectedChargeBearer.getKey(), "SOURCE")) {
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
                        if (!isCorrespondentFeeHidden() && viewModel.isCorrespondentFeeEnabledForConfig(
                                preConfirmationData.getPaymentType(), preConfirmationData.isSavedPayee()) && selectedChargeBearer.isDisplayCorrespondentFee()) {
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
                            if ((chargeBearerType.isDisplayTotalDebitAmount())) {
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
        return destinationFieldLayout;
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
                if (loginData.getSavedPayee()) {
                    String payeeName = isInputValid() ? getInputText() : loginData.getPayeeName();
                    params.put("payeeName", payeeName);
                    params.put("beneficiaryAccountId", loginData.getPayeeId());
                }
            } else {
                params.put("payeeName", loginData.getPayeeName());
                params.put("beneficiaryAccountId", loginData.getBeneficiaryAccountId());
            }

            // The amount is formatted with the decimal places for this product, payee kind and
            // currency.
            int decimalPlaces = viewModel.getMaxAmountForType(getProductType(), loginData.isSavedPayee(), loginData.getCurrencyCode());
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
            amountInput.setOnFocusChangeListener((view, hasFocus) -> onAmountFocusChanged2(view, hasFocus));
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


    protected CitiRefreshFieldLayout detailInfoField;
    private LinearLayout commentInputLayout;
    private LinearLayout referenceInputLayout;
    private TextView referenceCountView;
    private TextView commentCountView;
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
    protected CitiRefreshFieldLayout beneficiaryNameField;
    protected CitiRefreshFieldLayout senderNameField;
    protected LinearLayout messageLayout;
    protected LinearLayout paymentRefLayout;
    protected RelativeLayout payeeHolderLayout;
    protected LinearLayout nickNameLayout;
    protected CitiRefreshFieldLayout chargeBearerField;
    protected CitiRefreshFieldLayout transferModeField;
    protected EditText paymentRefInput;
    protected EditText nickNameInput;
    private PaymentPreConfirmationData payeeData;
    private PaymentsRuleConfig.DisplayValues selectedDisplayValue;
    private CitiRefreshFieldLayout amountRowLayout;
    protected CitiRefreshFieldLayout optionalInfoField;
    private boolean isProcessing = false;
    String feeSwitchValue = "";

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
            if (data.getPaymentTypeId() != null && data.getPaymentTypeId().equals("READY_CREDIT"))
                return "Ready Credit";
            return "Housing Loan";
        }
        return "";
    }

    protected String buildAccountDisplayName() {
        String displayName = viewModel.prefixWithCurrency(getAmountText(), getRuleConfig().getMessageFieldConfig());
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

    protected void submitPayment(boolean isSwipe) {
        viewModel.setInputLocked(isSwipe);
        // The recurring sheet takes priority over the refresh-flow fee check. Its first action
        // toggles recurring and its second clears the loading state.
        if (getContext() != null && isRecurringEnabled()) {
            AccountDetails2 paymentDetailsR = getPaymentData();
            PaymentUtils.showErrorSheetDefaultIcon(getContext(), paymentDetailsR.getTitle(), paymentDetailsR.getMessage(), paymentDetailsR.getCloseText(), paymentDetailsR.getIconName(),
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
        List<PaymentsRuleConfig.DisplayValues> displayValues = (viewModel.isRealtimeEligible(payeeData) && payeeData.getAmount() <= viewModel.getConfigDoubleValue(payeeData.getPaymentCategory(), payeeData.isCrossBorder())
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
                getRuleConfig().getReasonOfPaymentConfig().isSupported() &&
                RuleUtils.isFeatureRuleEnable("isReasonOfPaymentEnabled", rulesManager);
    }

    protected void showPotSelection(List<PaymentsRuleConfig.DisplayValues> dataList) {

        Fragment fragment = PaymentRefreshPOTSelectionFragment.newInstance(dataList, getFromAccountLabel(), viewModel.content, new PaymentRefreshPOTSelectionFragment.SelectionListener() {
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
        return this.fromLayout;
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
        getPrimaryRefreshField().setDesc1Text(PaymentUtils.getResidencyLabel(accountLabel, paymentData));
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
        return (CitiSwitch) getRefreshHoldLayout().findViewById(isRefreshFlow ? getRefreshToggleId() : R.id.sw_is_save);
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
            if ((Long) viewModel.getStoredItem("TIMER_END_TIME") > Calendar.getInstance().getTimeInMillis()) {
                viewModel.startTimer(Calendar.getInstance().getTimeInMillis(), (Long) viewModel.getStoredItem("TIMER_END_TIME"));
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
    private CitiRefreshFieldLayout customerResidencyLayout;
    private CitiRefreshFieldLayout billerAccountLayout;
    private CitiRefreshFieldLayout beneficiaryLayout;
    private CitiRefreshFieldLayout extraLayout2;
    protected CitiRefreshFieldLayout otherReferenceValue;
    private CitiRefreshFieldLayout creditAmountLayout;
    protected CitiRefreshFieldLayout detailsRefLayout;
    private CitiRefreshFieldLayout rateLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Everything below depends on the fields set here. The arguments are read before
        // isRefreshFlow is first checked, and that flag picks both the layout lookups and the
        // listener behaviour. With no arguments bundle, isRefreshFlow and isDraftSaved stay false
        // and preConfirmationData stays null.
        this.binding = FragmentPayBaseReviewConfirmBinding.inflate(inflater, container, false);
        this.viewModel = createViewModel();
        this.binding.setViewModel(this.viewModel);
        this.argumentsBundle = getArguments();
        this.locale = CMUtils.getAppSelectedLangLocale(getContext());

        if (this.argumentsBundle != null) {
            this.preConfirmationData = argumentsBundle.getParcelable("PreConfirmation");
            // The value stored under "isFromAngbaoFlow" is kept in isDraftSaved and defaults to
            // false.
            this.isDraftSaved = this.argumentsBundle.getBoolean("isFromAngbaoFlow", false);
            this.isRefreshFlow = this.argumentsBundle.getBoolean("isFromPaymentRefreshFlow", false);
        }

        if (this.viewModel.isLanguageSubscriptionRequired()) {
            this.subscribeLanguage();
        }

        accountContainer = binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.rule_order_based_lyt);
        cardContainer = binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.ll_additional_reference_holder);
        // This runs only in the refresh flow, after accountContainer and cardContainer are
        // assigned and before the remaining holders are looked up.
        if (isRefreshFlow) {
            updateReviewVisibility();
        }
        accountLayout4 = getReasonField();
        accountLayout5 = getPotHolderLayout();

        primaryRefreshField = binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.income_type_holder);
        amountLayout = getSpotField();
        accountHolderLayout = getNatureOfFxLayout();
        extraLayout = getTransferTypeLayout();
        feeField = getFeesField();

        accountLayout = binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.payee_address_holder);
        dateField = binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.date_holder);
        accountField = binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.debit_amount_holder);
        creditAmountLayout = binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.credit_amount_holder);

        // In the refresh flow the holder is looked up inside llRefreshReviewConfirm; otherwise the
        // binding's own holder is used. setExchangeRefreshVisible relies on which instance ends up
        // here.
        currencyConversionLayout = isRefreshFlow ? binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.currencyConversionHolder) : this.binding.currencyConversionHolder;
        accountLayout2 = getMessageHolderLayout();
        countLayout = binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.ll_reference_holder);
        bottomContainer = getNicknameHolder();
        destinationFieldLayout = getTransferModeLayout();
        accountField2 = binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.transfer_charge_paidby_holder);
        feeLayout = binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.payment_type_holder);
        rateLayout = binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.recipient_id_selection_holder);
        errorContainer = binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.recipient_id_field_holder);
        paymentFieldLayout = getRecipientResidencyLayout();
        customerResidencyLayout = binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.customer_residency_holder);
        fromLayout = binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.ll_recipient_reference_holder);
        feeContainer = binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.ll_payment_reference_holder);
        firstRefreshLayout = binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.biller_service_name);
        billerAccountLayout = binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.biller_account_name);
        beneficiaryLayout = getBeneficiaryField();
        conversionLayout = binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.beneficiary_bank_name);

        // In the refresh flow this runs before bindFloatingEditText, so the shared binding step
        // always comes second.
        if (isRefreshFlow) {
            setupFloatingEditText();
        }
        bindFloatingEditText();
        initReferenceInput();
        this.counterView = getCountView();
        this.counterView.setVisibility(getMaxNicknameLength());
        this.amountEdit = (EditText) binding.getRoot().findViewById(AppResources.ViewIds.in_fx_contract_ref_no);
        this.noteInput = getNicknameInput();

        bindFromAccountInfo();
        bindBalanceView();
        // amountInput2 and amountField are never assigned in this class. They must be non-null by
        // this point, or these calls and the listener registrations below throw
        // NullPointerException.
        amountInput2.setSingleLine(false);
        amountInput2.setScroller(new Scroller(getContext()));
        amountInput2.setVerticalScrollBarEnabled(true);
        // Only amountInput2 outside the refresh flow gets a ScrollingMovementMethod; amountEdit
        // always gets one.
        if(!isRefreshFlow){
            amountInput2.setMovementMethod(new ScrollingMovementMethod());
        }
        amountEdit.setSingleLine(false);
        amountEdit.setScroller(new Scroller(getContext()));
        amountEdit.setVerticalScrollBarEnabled(true);
        amountEdit.setMovementMethod(new ScrollingMovementMethod());

        this.feeSwitch = getRecurringSwitch();
        this.counterText = binding.rlFxLayout.findViewById(AppResources.ViewIds.fx_contract_ref_no_subtitle);
        amountEdit.addTextChangedListener(amountTextWatcher);

        // This hook runs after all views are looked up but before any focus or click listener is
        // attached.
        onViewsInitialized();
        this.amountInput2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                // The hint is cleared while the field has focus and is restored from
                // getPaymentReference() when focus leaves. Outside the refresh flow, the title
                // only toggles when the helper reports isUnsupported().
                if (z) {
                    amountInput2.setHint("");
                    KeyboardListener.toggleKeyboardVisibility(PayBaseConfirmReviewFragment.this.getContext());
                    if(isRefreshFlow){
                        getTitleView(PayBaseConfirmReviewFragment.this).setVisibility(View.VISIBLE);
                        getErrorTextView().setVisibility(View.GONE);
                    } else {
                        if (PayBaseConfirmReviewFragment.getReviewHelper(PayBaseConfirmReviewFragment.this).isUnsupported()) {
                            getTitleView(PayBaseConfirmReviewFragment.this).setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    KeyboardListener.forceCloseKeyboard(PayBaseConfirmReviewFragment.this.binding.getRoot());
                    amountInput2.setHint(getPaymentReference());
                    if(isRefreshFlow){
                        getTitleView(PayBaseConfirmReviewFragment.this).setVisibility(View.GONE);
                    } else {
                        if (PayBaseConfirmReviewFragment.getReviewHelper(PayBaseConfirmReviewFragment.this).isUnsupported()) {
                            getTitleView(PayBaseConfirmReviewFragment.this).setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        PayBaseConfirmReviewFragment fragment = this;
        this.amountField.setOnFocusChangeListener((view, z)
                -> fragment.onAmountFocusChanged2(view, z));
        this.noteInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                if (z) {
                    KeyboardListener.toggleKeyboardVisibility(PayBaseConfirmReviewFragment.this.getContext());
                    if (isRefreshFlow) {
                        getCountView2().setVisibility(View.VISIBLE);
                    }
                } else {
                    KeyboardListener.forceCloseKeyboard(PayBaseConfirmReviewFragment.this.binding.getRoot());
                    if (isRefreshFlow) {
                        getCountView2().setVisibility(View.GONE);
                    }
                    // On losing focus, revalidation happens only when the helper requires it for
                    // this product and payment type. The submit action is forwarded only when
                    // isInputValid() returns false.
                    if (PayBaseConfirmReviewFragment.getReviewHelper(
                            PayBaseConfirmReviewFragment.this).isRevalidationRequired(
                            PayBaseConfirmReviewFragment.this.getProductType(),
                            PayBaseConfirmReviewFragment.getPreConfirmationData(
                                    PayBaseConfirmReviewFragment.this).getPaymentType())) {
                        if (!PayBaseConfirmReviewFragment.this.isInputValid()) {
                            PayBaseConfirmReviewFragment.forwardSubmitAction(
                                    PayBaseConfirmReviewFragment.this);
                        }
                    }
                }
            }
        });
        this.amountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                if (z) {
                    getInputField(PayBaseConfirmReviewFragment.this).setHint("");
                    KeyboardListener.toggleKeyboardVisibility(PayBaseConfirmReviewFragment.this.getContext());
                } else {
                    KeyboardListener.forceCloseKeyboard(PayBaseConfirmReviewFragment.this.binding.getRoot());
                    // When the payment data has no FX contract reference, the hint falls back to
                    // an empty string.
                    getInputField(PayBaseConfirmReviewFragment.this).setHint(PayBaseConfirmReviewFragment.this.paymentData.getFxContractReference() != null ? PayBaseConfirmReviewFragment.this.paymentData.getFxContractReference() : "");
                }
            }
        });
        this.amountField.setOnClickListener(view -> fragment.requestInputFocus(view));
        // A tap only moves focus to the input field; the focus listener above then handles the
        // hint and the keyboard.
        this.amountEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getInputField(PayBaseConfirmReviewFragment.this).requestFocus();
            }
        });

        // The same listener is attached to the parent, the scroll view and the content layout, so
        // a tap outside any input reaches one handler.
        binding.parent.setOnClickListener(this.doneClickListener);
        binding.scrollView.setOnClickListener(this.doneClickListener);
        binding.contentLayout.setOnClickListener(this.doneClickListener);

        // This runs last, after every view lookup and listener registration, in the refresh flow
        // only.
        if (isRefreshFlow) {
            setPaymentRefreshChanges();
        }
        return binding.getRoot();
    }

    @Override
    public void onFragmentResumed() {
        super.onFragmentResumed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected boolean isAdditionalInfoRequired() {
        return false;
    }

    /**
     * Returns an empty string when the exception or its proxy error JSON is null.
     */
    public String getErrorDetails(ApplicationException thro) {
        if (thro != null && thro.getProxyErrorJson() != null) {
            return thro.getProxyErrorJson().get("details").getAsString();
        }
        return "";
    }

    protected CitiSwitch getSaveToggle() {
        // The refresh flow uses the toggle id supplied by getRefreshToggleId(); the other flow
        // uses the fixed sw_is_save_wl id.
        return ((CitiSwitch) getPayeeHolderWlLayout().findViewById(
                this.isRefreshFlow ?  getRefreshToggleId() : AppResources.ViewIds.sw_is_save_wl));

    }

    /**
     * The module, page and status must be set before recordTheLog(), and the record must exist
     * before it is pushed.
     */
    public void logPerfEvent(String moduleName, String pageName, String elementName) {
        perfLogger.setModuleName(moduleName);
        perfLogger.setPageName(pageName);
        perfLogger.setStatus(elementName);
        perfLogger.recordTheLog();
        perfLogger.pushLogsToServer(true);
    }

    protected void onViewReady() {
    }

    protected void onPostResume() {
    }

    protected TextView findErrorText(LinearLayout linearLayout) {
        return (TextView) linearLayout.findViewById(AppResources.ViewIds.tvError);
    }

    protected CitiRefreshFieldLayout getPaymentFieldLayout() {
        return this.paymentFieldLayout;
    }

    protected TextView getSaveToPayeeText() {
        return (TextView) getPayeeHolderLayout().findViewById(
                isRefreshFlow ? getRefreshTitleId() : AppResources.ViewIds.txt_save_to_payeelist);
    }

    /**
     * Errors are handled in a fixed order. First comes the error-code handling path, but only
     * outside the refresh flow and only when pre-confirmation data exists. Next come the two
     * fund-transfer-limit codes, and only then the per-code switch. Throwables that are not
     * ApplicationException skip all of this and only clear the loading state.
     */
    public void handleThrowable(Throwable th) {
        if (th instanceof ApplicationException) {
            ApplicationException applicationException = (ApplicationException) th;
            if (PaymentUtils.isErrorCodeHandlingEnabled(this.amountFormatter)
                    && this.preConfirmationData != null && !isRefreshFlow) {
                handleSpecificError(applicationException, this.preConfirmationData, "defaultPreprocess", false);
            } else if (this.viewModel.isFundTransferLimitEnabled()
                    && PaymentUtils.getErrorCode(applicationException).equalsIgnoreCase("upperLimitAmountExceeded")) {
                this.viewModel.showUpperLimitError(this.navigator, getContext(), applicationException, this.dialogHelper);
            } else if (this.viewModel.isFundTransferLimitEnabled()
                    && PaymentUtils.getErrorCode(applicationException).equals(
                    "straightThroughProcessLimitAmountExceeded")) {
                this.viewModel.showStraightThroughLimitError(this.navigator, getContext(), applicationException, this.dialogHelper);
            } else {
                String errorCode = PaymentUtils.getErrorCode(applicationException);
                switch (errorCode) {
                    case "dailyTransactionAmountLimitReachedA2A":
                        logConfirmError(applicationException);
                        handleErrorWithListener(applicationException, null);
                        break;
                    // These three outcomes are shown as a summary, not as an error dialog, and are
                    // not logged through logConfirmError.
                    case "requestSubmitted":
                    case "transactionPendingReview":
                    case "transactionDenied":
                        onSummaryValueBound(buildErrorSummary(applicationException));
                        break;
                    // The text shown comes from the proxy error's details field; it is empty when
                    // the exception carries no proxy JSON.
                    case "businessValidationsFailed":
                        logConfirmError(applicationException);
                        onDateLabelChanged(getErrorDetails(applicationException));
                        break;
                    case "preprocessFxRateExpired":
                        logConfirmError(applicationException);
                        // When the FX rate has expired, the dialog's action is routed to
                        // onInfoClick2.
                        handleErrorWithListener(applicationException, v -> onInfoClick2(v));
                        break;
                    case "transactionAmountLimitExceeded":
                        logConfirmError(applicationException);
                        handleErrorWithListener(applicationException, null);
                        break;
                    case "ineligiblePayeeAccount":
                        logConfirmError(applicationException);
                        // When the payee account is ineligible, the dialog's action is routed to
                        // onCancelClick.
                        handleErrorWithListener(applicationException, v -> onCancelClick(v));
                        break;
                    case "invalidBusinessDate":
                    case "invalidTransactionDate":
                        logConfirmError(applicationException);
                        handleDateErrorResponse(applicationException);
                        break;
                    case "accountVerificationFailed":
                        logConfirmError(applicationException);
                        onError(applicationException);
                        break;
                    // The refresh flow logs the error and shows the generic dialog. Otherwise the
                    // error goes to handleFeeError without being logged as a confirm error.
                    case "invalidTransactionAmount":
                        if (this.isRefreshFlow){
                            logConfirmError(applicationException);
                            handleErrorWithListener(applicationException, null);
                        } else {
                            handleFeeError(applicationException);
                        }
                        break;
                    case "FASTNotSupportedByDestinationBank":
                        logConfirmError(applicationException);
                        onFastNotSupported();
                        break;
                    default:
                        logConfirmError(applicationException);
                        handleErrorWithListener(applicationException, null);
                        break;
                }
            }
        }
        // This runs after every branch, including for non-ApplicationException throwables, so the
        // loading indicator is always cleared.
        this.viewModel.setIsLoading(false);
    }

    protected boolean isPaymentEnabledForFlow() {
        return false;
    }

    /**
     * feeSwitch is assigned in onCreateView, so calling this earlier throws NullPointerException.
     * The refresh flow reads the toggle switch, and the other flow reads the plain switch.
     */
    protected boolean isSaveToggleChecked() {
        CitiSwitch citiSwitch;
        if (this.isRefreshFlow) {
            citiSwitch = this.feeSwitch;
            return citiSwitch.getToggleSwitch().isChecked();
        }
        return this.feeSwitch.getSwitch().isChecked();
    }

    /**
     * This cast fails with ClassCastException unless currencyConversionLayout is a
     * RefreshCurrencyConversionInputLayout.
     */
    public void setExchangeRefreshVisible(boolean z) {
        ((RefreshCurrencyConversionInputLayout) this.currencyConversionLayout).setExchangeRefreshVisibility(
                z);
    }

    protected void bindRefreshLayouts(CitiRefreshFieldLayout citiRefreshFieldLayout, CitiRefreshFieldLayout citiRefreshFieldLayout2) {
    }

    protected void onFastNotSupported() {
    }

    /**
     * The close icon only dismisses the sheet and does not run closeClickListener. The primary
     * button goes through dismissBottomSheetAndRun. The cancellable flag controls both back-press
     * cancelling and outside-touch cancelling.
     */
    public void showCloseBottomSheet(Context context, String title, String description, String buttonText,
                                     boolean cancellable, View.OnClickListener closeClickListener) {
        CitiBottomSheet citiBottomSheet = new CitiBottomSheet(context);
        View inflate = getLayoutInflater().inflate(AppResources.layout.citi_bottom_sheet_close, (ViewGroup) null);
        ImageView imageView = (ImageView) inflate.findViewById(AppResources.ViewIds.close);
        TextView textView = (TextView) inflate.findViewById(AppResources.ViewIds.titleTextView);
        TextView textView2 = (TextView) inflate.findViewById(AppResources.ViewIds.descriptionTextView);
        textView2.setText(description);
        textView.setText(title);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppCompatDialog dialog = citiBottomSheet;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        citiBottomSheet.createBottomSheet("ERROR", "", inflate, -1, buttonText, "");
        citiBottomSheet.setCancelable(cancellable);
        citiBottomSheet.setCanceledOnTouchOutside(cancellable);
        citiBottomSheet.setPrimaryButtonClickListener((view) -> {
            dismissBottomSheetAndRun(citiBottomSheet, closeClickListener, view);
        });
        citiBottomSheet.show();
    }

    protected void enableSubmit() {
        setSubmitEnabled(true);
    }

    protected TextView getSaveToPayeeWlText() {
        return (TextView) getPayeeHolderWlLayout().findViewById(
                isRefreshFlow ? getRefreshTitleId() : AppResources.ViewIds.txt_save_to_payeelist_wl);
    }
    protected TextView balanceTextView;

    /**
     * Routes a failed confirm call to a dialog, a bottom sheet or an error summary, depending on
     * the error code and the flow. Whatever route is taken, the processing, loading and live flags
     * are cleared at the end. Throwables that are not an ApplicationException only get that reset.
     */
    public void handleConfirmError(Throwable throwable) {
        // Every handled case leaves through "break handled", which skips the editable check at the
        // end of the switch. A plain "break" reaches that check instead.
        handled:
        {
            if (throwable instanceof ApplicationException) {
                ApplicationException appException = (ApplicationException) throwable;
                // When error-code handling is on, pre-confirmation data exists and this is not the
                // refresh flow, the whole switch below is bypassed.
                if (PaymentUtils.isErrorCodeHandlingEnabled(amountFormatter)
                        && preConfirmationData != null && !isRefreshFlow) {
                    handleSpecificError(appException, preConfirmationData, "defaultConfirmation", false);
                } else {
                    // getErrorCode is called again in several cases below, so these branches
                    // assume it returns the same code on every call.
                    switch (PaymentUtils.getErrorCode(appException)) {
                        case "invalidMerchant":
                        case "accountNotAcceptedByBiller":
                        case "amountNotAcceptedByBiller":
                        case "invalidSourceAccount":
                        case "GBAAccountNotAllowedSameDay":
                        case "insufficientFund":
                        case "debitOrCreditCCYUnavailable":
                        case "transactionAmountBelowLimit":
                        case "callDepositTransferRestricted":
                        case "billPaymentMethodDisallowed":
                        case "transactionAmountLimitExceeded":
                        case "transactionAmountExceedsMaximum":
                        case "duplicatetransaction":
                        case "invalidBillReferenceNumber":
                        case "GBAAccountCurrencyNotValidSameDay":
                        case "invalidLinkedAccount":
                        case "GBAAccountNotAllowedFutureDay":
                        case "futurePaymentRestricted":
                        case "GBAAccountCurrencyNotValidFutureDay":
                        case "inactiveSourceAccount":
                        case "DestinationProductNotAllowedFutureDay":
                        case "transactionAmountBelowMinimum":
                        case "transactionAmountMoreThanBillerExpecting":
                        case "DestinationProductNotAllowedSameDay":
                        case "invalidBankCode":
                        case "transactionAmountLessThanBillerExpecting":
                        case "GBAExoticCurrencyTransferNotAllowed":
                        case "transactionMissedCutoffTime":
                            logConfirmError(appException);
                            onErrorCodeReceived(PaymentUtils.getErrorCode(appException));
                            handleErrorWithListener(appException, null);
                            break handled;
                        // The listener lets the user retry through onRefreshClick, so a fresh rate
                        // can be fetched.
                        case "preprocessFxRateExpired":
                            logConfirmError(appException);
                            handleErrorWithListener(appException, this::onRefreshClick);
                            break handled;
                        case "overseasDailyTransactionAmountLimitReached":
                        case "overLocalDailyTransactionAmountLimitReached":
                        case "fastDailyTransactionAmountLimitReached":
                        case "bankwideTransferLimitExceeded":
                            // With customer transfer limits enabled, these bank-side limits show a
                            // plain error. Otherwise they fall into the next group, whose guard
                            // makes the same check, so they usually end up at the editable check
                            // after the switch.
                            if (viewModel.isCustomerTransferLimitEnabled()) {
                                handleErrorWithListener(appException, null);
                                break handled;
                            }
                            // falls through to the customer-specified limit handling
                        case "transferLimitExceeded":
                        case "overseasCustomerSpecifiedDailyLimitReached":
                        case "overLocalCustomerSpecifiedDailyLimitReached":
                        case "fastCustomerSpecifiedDailyLimitReached":
                        case "citiGlobalCustomerSpecifiedDailyLimitReached":
                            if (viewModel.isCustomerTransferLimitEnabled()) {
                                analyticsTracker.trackLinkWithData("transfer_limit_bottom_page", null);
                                // A proceed or cancel choice is offered so the user can act on
                                // their own transfer limit. The bottom-page view is tracked first.
                                errorHandler.handleError(getActivity(), buildErrorModuleWithCancel(appException, this::onTransferLimitProceedClick, this::onTransferLimitCancelClick,false), false);
                                break handled;
                            }
                            // When customer limits are off, these codes continue to the editable
                            // check after the switch.
                            break;
                        case "invalidDateRange":
                            logConfirmError(appException);
                            PaymentsRuleConfig config = getRuleConfig();
                            // In the refresh flow, the inline date handling is used only when the
                            // error carries a date that parses in the app's selected language
                            // locale. Otherwise the dialog or generic error is used.
                            if (isRefreshFlow && (getErrorDate(appException) != null) && (!TextUtils.isEmpty(getErrorDate(appException))) && (viewModel.parseDate(getErrorDate(appException), CMUtils.getAppSelectedLangLocale(getContext())) != null)) {
                                handleDateErrorResponse(appException);
                            } else if (config.isDateRangeDialogEnabled()) {
                                showInvalidDateRangeDialog(appException);
                            } else {
                                handleErrorWithListener(appException, null);
                            }
                            break handled;
                        case "monthlyTransactionAmountLimitReached":
                            logConfirmError(appException);
                            if (isRefreshFlow) {
                                showMonthlyLimitError();
                            } else {
                                errorHandler.handleError(getActivity(), buildErrorModule(appException), false);
                            }
                            break handled;
                        case "FastTransactionAmountLimitReached":
                            logConfirmError(appException);
                            if (isRefreshFlow) {
                                showFastLimitError();
                            } else {
                                errorHandler.handleError(getActivity(), buildErrorModule(appException), false);
                            }
                            break handled;
                        case "TWDCurrencyFxDebitAmountLimitReached":
                        case "OverdraftAmountExceeds":
                        case "TWDCurrencyFxCreditAmountLimitReached":
                        case "CNYCurrencyFxAmountLimitReached":
                        case "FutureDateLimitReached ":
                        case "dailyTransactionAmountLimitReached":
                            logConfirmError(appException);
                            // In the refresh flow these limit errors only rebind the fee summary,
                            // and no error is shown.
                            if (isRefreshFlow) {
                                bindFeeSummary();
                                break handled;
                            }
                            // This needs preConfirmationData to be set.
                            if (viewModel.isAdditionalCheckRequired(getProductType(), preConfirmationData.isEditable(), PaymentUtils.getErrorCode(appException))) {
                                onAfterFeeBind();
                            } else {
                                errorHandler.handleError(getActivity(), buildErrorModule(appException), false);
                            }
                            break handled;
                        case "customerSpecifiedDailyLimitReached":
                        case "bankSpecifiedDailyLimitReached":
                            // Order of precedence: customer-limit support first, then the
                            // additional product check, and only then the error summary. These two
                            // codes are not logged.
                            if (viewModel.isCustomerLimitSupported()) {
                                errorHandler.handleError(getActivity(), buildErrorModule(appException), false);
                            } else if (viewModel.isAdditionalCheckRequired(getProductType(), preConfirmationData.isEditable(), PaymentUtils.getErrorCode(appException))) {
                                onAfterFeeBind();
                            } else {
                                onSummaryValueBound(buildErrorSummary(appException));
                            }
                            break handled;
                        case "transactionDenied":
                        case "exceededAvailableCreditLimit":
                        case "invalidAccountStatus":
                        case "postNoDebitAccount":
                            // The refresh flow shows these as an error summary without logging
                            // them. The standard flow logs them and shows a dialog.
                            if (isRefreshFlow) {
                                onSummaryValueBound(buildErrorSummary(appException));
                            } else {
                                logConfirmError(appException);
                                handleErrorWithListener(appException, null);
                            }
                            break handled;
                        case "invalidPayeeNameICL":
                        case "invalidMaskedPayeeNameICL":
                        case "invalidAccountICL":
                        case "accountVerficationTimeoutICL":
                        case "responseTimeoutICL":
                        case "creditTransferFailedICL":
                            if (viewModel.isTransferRuleMatched(isRefreshFlow, getPreConfirmationData())) {
                                onSummaryValueBound(buildErrorSummary(appException));
                            } else {
                                handleErrorWithListener(appException, null);
                            }
                            break handled;
                        case "invalidBusinessDate":
                        case "invalidTransactionDate":
                            logConfirmError(appException);
                            handleDateErrorResponse(appException);
                            break handled;
                        case "invalidPaymentDate":
                            logConfirmError(appException);
                            if (isRefreshFlow && (getErrorDate(appException) != null) && (!TextUtils.isEmpty(getErrorDate(appException))) && (viewModel.parseDate(getErrorDate(appException), CMUtils.getAppSelectedLangLocale(getContext())) != null)) {
                                handleDateErrorResponse(appException);
                            } else {
                                handleErrorWithListener(appException, null);
                            }
                            break handled;
                        // This code skips every handler and goes straight to the editable check
                        // after the switch.
                        case "insolventBank":
                            break;
                        case "uenRestrictedForRC":
                            onSummaryValueBound(buildErrorSummary(appException));
                            break handled;
                        default:
                            onSummaryValueBound(buildErrorSummary(appException));
                            break handled;
                    }
                    // Reached only by codes that the switch leaves unhandled
                    if (preConfirmationData.isEditable()) {
                        onFeeRefresh();
                    } else {
                        onSummaryValueBound(buildErrorSummary(appException));
                    }
                }
            }
        }
        // This runs for every throwable, so the screen is never left in a loading or processing
        // state after an error.
        viewModel.setProcessing(false);
        viewModel.setIsLoading(false);
        viewModel.getLiveFlag().postValue(Boolean.FALSE);
    }

    protected boolean isRefreshLayoutVisible() {
        // Null-safe: reports false when the subclass has no refresh layout.
        return this.getRefreshLayout() != null && this.getRefreshLayout().getVisibility() == View.VISIBLE;
    }

    protected void resetRefreshState() {
    }

    protected void updateFeesTooltip() {
        // The BENEFICIARY recipient type uses the beneficiary text. Any other type, or no rule at
        // all, uses the default text.
        if (conditionalRule != null && (TextUtils.equals(conditionalRule.getKey(), "BENEFICIARY"))) {
            ((CitiToolTipView) binding.rlFees.findViewById(R.id.txt_fees_subtitle)).setStrToolTip(String.format("%s %s", getFeesLabelPrefix(), paymentData.getBeneficiaryText()));
        } else {
            ((CitiToolTipView) binding.rlFees.findViewById(R.id.txt_fees_subtitle)).setStrToolTip(String.format("%s %s", getFeesLabelPrefix(), paymentData.getDefaultText()));
        }
    }

    /**
     * Updates the FX timer display. Expiry is handled only when the countdown reaches zero and the
     * payment is not editable.
     */
    public void handleTimerExpiry(int millisUntilFinished, boolean isEditable) {
        currencyConversionLayout.setTimerValue(0, millisUntilFinished);
        if (millisUntilFinished == 0 && !isEditable) {
            // Restarting silently takes priority. Only the refresh flow falls back to an expiry
            // dialog.
            if (preConfirmationData != null && viewModel.isExpiryRestart(getProductType(), preConfirmationData.isEditable())) {
                resetReviewState();
            } else if (isRefreshFlow) {
                // This builds a local preprocessFxRateExpired error, so the shared dialog handler
                // shows the usual expiry message. Its Default action resets the state.
                ErrorAction errorAction = new ErrorAction("Default", this::resetState);
                List<ErrorAction> actions = new ArrayList(); actions.add(errorAction);
                ApplicationException appException = new ApplicationException("preprocessFxRateExpired",null,null,Error.DisplayType.DIALOG,actions);
                dialogHelper.handleError(getContext(), appException, false);
            }
        }
    }

    /**
     * Builds the summary shown after a failed or non-final confirm. It also writes the note,
     * more-info, amount text and status into the shared preConfirmationData.
     */
    public PayBaseSummaryValueData buildErrorSummary(ApplicationException appException) {
        PayBaseSummaryValueData data = new PayBaseSummaryValueData();
        data.setMemo("");
        String errorCode = null;
        ErrorResponse.ErrorMoreInfo errorMoreInfo = null;
        if (appException != null && appException.getProxyErrorJson() != null) {
            // A missing "code" and a JSON null "code" are treated the same, and both leave
            // errorCode null.
            if (appException.getProxyErrorJson().get("code") == null || appException.getProxyErrorJson().get("code") instanceof JsonNull) {
                errorCode = null;
            } else {
                errorCode = appException.getProxyErrorJson().get("code").getAsString();
            }
            if (appException.getProxyErrorJson().get("moreInfo") == null || appException.getProxyErrorJson().get("moreInfo") instanceof JsonNull) {
                errorMoreInfo = null;
            } else {
                errorMoreInfo = viewModel.parseNetworkModel(appException.getProxyErrorJson().get("moreInfo")) != null ? viewModel.parseNetworkModel(appException.getProxyErrorJson().get("moreInfo")) : null;
            }
        }

        String status = resolveErrorText(appException, errorCode);

        // When refresh is supported, an Accepted or transactionAccepted exception code replaces
        // the resolved text. Any other empty status becomes "invalidRequest".
        if (viewModel.isRuPaymentRefreshEnabled()) {
            if ((appException != null) && (appException.getCode() != null) && (("Accepted".equalsIgnoreCase(appException.getCode())) || ("transactionAccepted".equalsIgnoreCase(appException.getCode())))) {
                status = appException.getCode();
            } else if (TextUtils.isEmpty(status)) {
                status = "invalidRequest";
            }
        }

        // Payment type mapping: 2 for pending, timed-out, submitted, accepted or retryable server
        // errors, 3 for received, 4 for SDN rejections, and 0 for everything else. The branches
        // are checked in order, so a status matching an earlier branch never reaches a later one.
        if (status != null && (status.equals("bafestimeout") || status.equals("transactionPendingReview") || status.equals("requestSubmitted") || (viewModel.isRuPaymentRefreshEnabled() && status.equals("Accepted")) || ("serverUnavailable".equals(status) && isServerRetryAllowed()))) {
            data.setPaymentType(2);
        } else if (status != null && isTransactionReceived(status)) {
            data.setPaymentType(3);
        } else if (status != null && isPendingStatus(status)) {
            data.setPaymentType(2);
        } else if (status != null && (status.equals("transactionRejectedSDNHit") || status.equals("transactionRejectedDueToSDNHit"))) {
            data.setPaymentType(4);
        } else {
            data.setPaymentType(0);
        }

        data.setReferenceId(PaymentUtils.formatCalendarDefault(selectedDate));
        // Only editable payments with fees enabled take the typed note, trimmed, and have their
        // confirmation number cleared.
        if (preConfirmationData.isEditable() && isFeeEnabled()) {
            preConfirmationData.setNote(noteInput.getText().toString().trim());
            applyEditable(data);
            data.setConfirmationNumber("");
        }

        // The value is set even when null, so more-info from an earlier error does not stay
        // behind.
        preConfirmationData.setMoreInfo(errorMoreInfo);
        preConfirmationData.setAmountText(getAmountText());
        preConfirmationData.setStatus(status);
        data.setPreConfirmation(preConfirmationData);

        return data;
    }

    protected void resetReviewState() {
    }


    protected boolean isTransactionReceived(String status) {
        return status.equals("transactionReceived");
    }

    /**
     * Prefers the alternate account over the account number. Decimal places are looked up for the
     * value before SOURCE_CODE is swapped for DISPLAY_CODE, so only the label changes, not the
     * precision.
     */
    protected String formatAccountAmount2(Double amount) {
        String amountToDisplay = "";
        String account = "";
        if (preConfirmationData.hasAlternateAccount()) {
            account = preConfirmationData.getAlternateAccount();
            amountToDisplay = PaymentUtils.formatAmountForDisplay(amount, viewModel.getMaxAmountForType(getProductType(), preConfirmationData.isEditable(), account));
        } else {
            account = preConfirmationData.getAccountNumber();
            amountToDisplay = PaymentUtils.formatAmountForDisplay(amount, viewModel.getMaxAmountForType(getProductType(), preConfirmationData.isEditable(), account));
        }

        if (account.equals(PaymentConstants.CurrencyCodes.SOURCE_CODE)) {
            account = PaymentConstants.CurrencyCodes.DISPLAY_CODE;
        }
        return String.format(getString(R.string.acc_amount), account, amountToDisplay);
    }

    protected CitiRefreshFieldLayout getRefreshFieldLayout() {
        return destinationFieldLayout;
    }

    protected RelativeLayout getPayeeHolderLayout() {
        // The stored payeeHolderLayout is used only in the refresh flow, when purpose codes are
        // present and the field is set. Otherwise the holder from the matching layout is returned.
        if (viewModel != null && viewModel.hasPurposeCodes(getPreConfirmationData()) && payeeHolderLayout != null && isRefreshFlow) {
            return payeeHolderLayout;
        } else
            return isRefreshFlow ? binding.llRefreshReviewConfirm.findViewById(R.id.save_payee_holder) :
                    binding.rlIsPayeeList;
    }

    protected void onLoadingStateChanged(boolean isLoading) {

    }

    public void leavePaymentFlow() {
        // Navigation is disabled before the deep links are opened, then payTransfer is opened
        // first and the payments dashboard second.
        navigator.disableNavigation();
        navigator.openDeepLink("payTransfer");
        navigator.openDeepLink("dashboard_paymemnts");
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        if (isRefreshFlow) {
            showInfoScreen();
        } else {
            if (getContext() != null) {
                CitiStatusBarUtil.setStatusBarColor(getActivity(), getColorCompat(R.color.payments_confrim_review_start_blue), true);
            }
        }
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        // Both blocks can run. When both apply, the details colour is set last and wins.
        if (isProcessing && getActivity() != null) {
            int bgStartColor = resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.citiBgStart);
            CitiStatusBarUtil.setStatusBarColor(getActivity(), bgStartColor, true);
        }
        if (isDetailsShown && getActivity() != null) {
            if (isRefreshFlow) {
                showInfoScreen();
            } else {
                CitiStatusBarUtil.setStatusBarColor(getActivity(), getColorCompat(R.color.white), false);
            }
        }
    }

    /**
     * The parameter paymentData shadows the AccountDetails2 field. this.paymentData supplies the
     * label texts, and the parameter supplies the frequency button texts.
     */
    protected void applyRecurringSelection(PaymentRecurringSelectionData selection, PaymentRecurringViewData paymentData) {
        if (selection.getStartDate() != null) {
            // selectedDate now refers to the selection's own Calendar object, so later changes to
            // either one show in both.
            this.selectedDate = selection.getStartDate();
            this.selectedDate.setTimeInMillis(selection.getStartDate().getTimeInMillis());
        }
        if (this.paymentData != null) {
            String repeatText = "";
            String middleText = "";
            String endText = "";
            String untilText = "";
            String repeatFreqText = "";
            // Any label text that is missing stays an empty string, so the formatted message never
            // contains "null".
            if (!TextUtils.isEmpty(this.paymentData.getRepeatText())) {
                repeatText = this.paymentData.getRepeatText();
            }
            if (!TextUtils.isEmpty(this.paymentData.getMiddleText())) {
                middleText = this.paymentData.getMiddleText();
            }
            if (!TextUtils.isEmpty(this.paymentData.getEndText())) {
                endText = this.paymentData.getEndText();
            }
            if (!TextUtils.isEmpty(this.paymentData.getUntilText())) {
                untilText = this.paymentData.getUntilText();
            }
            if (paymentData != null) {
                repeatFreqText = PaymentUtils.getFrequencyLabel(selection.getFrequency(), paymentData.getButtonTexts());
            }
            // With an end date, the repeat-date format takes six arguments. Without one, the
            // until-cancelled format takes five.
            String msg = selection.getEndDate() != null ?
                    String.format(getResources().getString(R.string.refresh_recurring_repeat_date),
                            repeatText, repeatFreqText, middleText,
                            PaymentUtils.formatCalendarDefault(selection.getStartDate()), endText,
                            PaymentUtils.formatCalendarDefault(selection.getEndDate())) :
                    String.format(getResources().getString(R.string.refresh_recurring_until_cancelled),
                            repeatText, repeatFreqText, middleText,
                            PaymentUtils.formatCalendarDefault(selection.getStartDate()), untilText);
            frequencyLayout.setDesc1Text(msg);
            frequencyLayout.setVisibility(View.VISIBLE);
        }
        // Recurring fields are bound only for product types 12 and 5.
        if (12 == getProductType() || 5 == getProductType()) {
            bindRecurringFields();
        }
        if (viewModel.isTwoFactorRequired(getRuleConfig())) {
            bindPayeeText(getContactName());
        }
        if (isSummaryHidden()) {
            setContentVisible2(false);
        }
        if (isRuleEnabled()) {
            setBannerVisible(false);
        }
        updateDateTooltip();
    }

    protected void onReviewReset() {
    }

    public void setProgressVisible(boolean visible) {
        // This shows either the loader inside the currency conversion layout or the spinner in the
        // from-account section, never both.
        if (viewModel.usesCurrencyProgress(isRefreshFlow)) {
            currencyConversionLayout.setCircularProgressVisible(visible);
        } else {
            binding.rlParentFrom.findViewById(R.id.circularProgress).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected String getFeesLabelPrefix() {
        return null;
    }

    protected AccountDetails2 getPaymentData() {
        return paymentData;
    }

    protected RelativeLayout getPayeeHolderWlLayout() {
        return isRefreshFlow ? binding.llRefreshReviewConfirm.findViewById(R.id.save_payee_holder_wl) :
                binding.rlIsPayeeListWl;
    }

    protected boolean isFeeInfoHidden() {
        return false;
    }

    protected boolean isDisplayOverridden() {
        // True only in the refresh flow with an override config that is present and enabled.
        return isRefreshFlow && getRuleConfig() != null && getRuleConfig().getOverrideConfig() != null && getRuleConfig().getOverrideConfig().isEnabled();
    }

    public void openTermsWebView() {
        // Nothing is saved when there is no terms URL.
        if (paymentData != null && !TextUtils.isEmpty(paymentData.getUrl())) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
            bundle.putBoolean("closeWebView", true);
            bundle.putString("URL", paymentData.getUrl());
            navigator.saveState(bundle);
        }
    }

    protected void bindBalanceView() {
        balanceTextView = binding.getRoot().findViewById(R.id.txt_account_balance);
    }

    /**
     * Unlike updateFeesTooltip, this requires conditionalRule to be non-null.
     */
    protected void bindFeesTooltip() {
        String textToShow = String.format(getString(R.string.dualStringSpacedFormat), getFeesLabelPrefix(),
                (TextUtils.equals(conditionalRule.getKey(), "BENEFICIARY")) ?
                        paymentData.getBeneficiaryText() : paymentData.getDefaultText());

        ((CitiToolTipView) binding.rlFees.findViewById(R.id.txt_fees_subtitle)).setGravityEnd();
        ((CitiToolTipView) binding.rlFees.findViewById(R.id.txt_fees_subtitle)).setStrToolTip(textToShow);
    }

    protected void showInfoDialog(FourTextHolder dialogContent) {
        // Does nothing without an attached activity or dialog content.
        if (getActivity() == null || dialogContent == null) return;

        if (isRefreshFlow) {
            hideKeyboard();
            PaymentUtils.showPaymentDialog(getActivity(), dialogContent.getThird(), dialogContent.getSecond());
        } else {
            PaymentUtils.showQuestionBottomSheet(getActivity(), dialogContent.getThird(), dialogContent.getSecond(), -1, "", dialogContent.getFourth(), null, v -> ignoreClick(v));
        }

    }

    protected void trackFeeScreenLoad() {
        if (PaymentAnalytics.getSharedInstance().returnFlag(isRefreshFlow)) {
            analyticsTracker.trackLinkWithData("fee_screen_load", PaymentAnalytics.getSharedInstance().transferDetailErrorEvents(getProductType(), preConfirmationData.isEditable(), "", preConfirmationData.getPayeeName(), String.valueOf(preConfirmationData.getPayeeType())));
        }
    }

    protected String getDefaultFromAccountLabel() {
        return PaymentConstants.DefaultStrings.FROM_ACCOUNT_LABEL;
    }

    protected String getPaymentType() {
        // Falls back to the default string when no payment data has been set.
        return paymentData != null ? paymentData.getPaymentTypeName() : PaymentConstants.DefaultStrings.DEFAULT_VALUE;
    }

    protected String getRequestReference() {
        return paymentData != null ? paymentData.getRequestReferenceId() : PaymentConstants.DefaultStrings.DEFAULT_VALUE;
    }

    /**
     * Shows the invalid-date-range sheet using the date from the error's "details" field, which is
     * expected in yyyy-MM-dd format. A missing field, an unparseable date or a missing context
     * means no sheet is shown, and the exception is swallowed by the catch below.
     */
    protected void showInvalidDateRangeDialog(ApplicationException appException) {
        JsonObject proxyErrorJson = appException.getProxyErrorJson();
        String errorDateString = null;
        if (proxyErrorJson != null) {
            try {
                errorDateString = proxyErrorJson.get("details").getAsString();
                if (errorDateString != null && errorDateString.length() != 0 && !errorDateString.isEmpty()) {
                    SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd");
                    Date errorDate = sdfInput.parse(errorDateString);
                    String formattedDate = formatDate(errorDate, CMUtils.getAppSelectedLangLocale(getContext()));
                    if (getContext() != null) {
                        CitiBottomSheet bottomSheetDialogouter = new CitiBottomSheet(getContext());
                        String title = errorHandler.getErrorContent().optString("Title_Default");
                        String okText = errorHandler.getErrorContent() != null ? errorHandler.getErrorContent().optString("Txtok_Default") : "OK";
                        String message = errorHandler.getErrorContent().optString("Msg_NewinvalidDateRange");
                        // An empty template falls back to the literal "GenericError". Otherwise
                        // the "<date>" placeholder is replaced with the date formatted in the
                        // app's selected locale.
                        if (!message.isEmpty() && message.length() != 0) {
                            message = message.replace("<date>", formattedDate);
                        } else {
                            message = "GenericError";
                        }
                        bottomSheetDialogouter.createBottomSheet("ERROR", title, message, R.drawable.error_icon, null, okText);
                        // The sheet cannot be dismissed by back or by an outside touch, only
                        // through its button.
                        bottomSheetDialogouter.setCancelable(false);
                        bottomSheetDialogouter.setCanceledOnTouchOutside(false);
                        bottomSheetDialogouter.setSecondaryButtonClickListener(v -> dismissSheet4(bottomSheetDialogouter, v));
                        bottomSheetDialogouter.show();
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    protected boolean isPaymentNoticeHidden() {
        return false;
    }

    protected void openDashboardWithStatus() {
        hideKeyboard();
        navigator.trackScreen("3");
    }

    protected void bindFromAccountInfo() {
        fromAccountInfoView = binding.getRoot().findViewById(R.id.txt_from_account_info);
    }


    private MerchantDetailResponse.BillTypeDetailsItem billTypeDetailsItem;
    private boolean isInputFieldMandatory;
    private CitiRefreshFieldLayout payeeLayout;
    private EditText note;
    protected CitiRefreshFieldLayout fromAccountHolderLayout;
    private CitiRefreshFieldLayout noteLayout;
    private LinearLayout primaryInputContainer;
    protected LinearLayout secondaryInputContainer;
    private CitiSwitch citiSwitch;
    private EditText amountEditText;
    private PaymentRecurringSelectionData recurringSelectionData;
    private PaymentPreConfirmationData paymentPreConfirmationData;
    private PaymentsRuleConfig.PotDisplayConfig fieldResolution;
    protected CitiRefreshFieldLayout additionalInfoLayout;
    private String additionalInfoText = "";
    private View.OnClickListener infoEditHandler = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            PayBaseConfirmReviewFragment.handleInfoEditClick(PayBaseConfirmReviewFragment.this);
        }
    };

    protected void updateInputFieldRules() {
        PaymentsRuleConfig config = getRuleConfig();
        // All four conditions must hold. If any one fails, the fee container is hidden and no
        // input rules are applied.
        if (config != null && config.isInputFieldEnabled() && config.isInputFieldVisible() && isEnabledForFlow()) {
            isInputFieldMandatory = config.isInputFieldMandatory();
            setContentVisible2(true);
            // The base max length is applied first. Exactly one applyInputRules branch then sets
            // the final rules, in priority order: SWIFT, refresh-flow fast payment, extended
            // length, currency length, and then the default.
            updateInputMaxLength(config.getInputFieldRule().getMaxLength());
            if (viewModel.isSwiftTransfer(getTransferMode()) && RuleUtils.isFeatureRuleEnable("isSwiftMsgEnhancementSupported", amountFormatter)
                    && config.getSwiftInputFieldRule() != null) {
                applyInputRules(config.getSwiftInputFieldRule().getAllowedCharacters(), config.getSwiftInputFieldRule().getMaxLength());
            } else if (isRefreshFlow && config.getFastPaymentInputFieldRule() != null && "FAST_PAYMENT".equals(getPurpose())) {
                applyInputRules(config.getFastPaymentInputFieldRule().getAllowedCharacters(), config.getFastPaymentInputFieldRule().getMaxLength());
            } else if (viewModel.isExtendedLengthAllowed(paymentPreConfirmationData.getPaymentSubType())) {
                applyInputRules(config.getInputFieldRule().getAllowedCharacters(), config.getInputFieldRule().getExtendedMaxLength());
            } else if (viewModel.isCurrencyLengthRuleEnabled()
                    && viewModel.getMaxLengthForCurrency(config.getInputFieldRule(), getTransferMode(), paymentPreConfirmationData.getTransferCurrency()) > 0) {
                applyInputRules(config.getInputFieldRule().getAllowedCharacters(),
                        viewModel.getMaxLengthForCurrency(config.getInputFieldRule(), getTransferMode(), paymentPreConfirmationData.getTransferCurrency()));
            } else {
                applyInputRules(config.getInputFieldRule().getAllowedCharacters(), config.getInputFieldRule().getMaxLength());
            }
        } else {
            setContentVisible2(false);
        }
    }

    protected void showConfirmationDialog() {
        showDoubleButtonError(() -> onDialogConfirmed());
    }

    protected String getPaymentDescription() {
        return paymentData != null ? paymentData.getDescription() : PaymentConstants.DefaultStrings.defaultDescription;
    }

    protected void updateCounter(int max) {
        // The counter and length validation run only in the refresh flow.
        if (isRefreshFlow) {
            int len = getRemarkText().length();
            updateCounter(len, max);
            validateAmountLength(max);
        }
    }

    protected boolean isSourceLocked() {
        // The source is locked only in the refresh flow, and only when the remark rule marks
        // remarks as required.
        return isRefreshFlow && (getRuleConfig() != null && getRuleConfig().getRemarkRule() != null && getRuleConfig().getRemarkRule().isRequired());
    }

    protected boolean canEditAmount() {
        return false;
    }

    public void openPdf(String title, final String file_Url) {
        // If the fragment has no context, nothing is opened.
        if (getContext() == null) return;

        boolean isActivityAlive = PDFViewActivity.isActivityAlive;
        final Intent intent = new Intent(getContext(), PDFViewActivity.class);
        intent.setData(Uri.parse(file_Url));

        final Bundle bundle = new Bundle();
        bundle.putString("header", title);
        // Tells the PDF viewer whether it was opened from the refresh flow.
        bundle.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * onReviewStart is called whether the fee container is being shown or hidden.
     */
    protected void setContentVisible2(boolean boolFlag) {
        getFeeContainerView().setVisibility(boolFlag ? View.VISIBLE : View.GONE);
        onReviewStart();
    }

    protected void refreshDetails() {
        loadPreConfirmation();
    }

    /** Runs the preprocess again with the current recurring selection, as a non-refresh call. */
    protected void retryPreprocess() {
        applyRecurring(getRecurringSelection(), false);
    }

    /** Hook: the recurring submit of flows that have one (CMTboaConfirmReviewFragment). */
    protected void submitRecurring() {
    }

    /** Hook: the purpose line of flows that show one; none by default. */
    protected String getPurposeDisplayText() {
        return "";
    }

    /** Hook: balance lines under the from and to rows, for flows that show them. */
    protected void setBalanceDescriptions(CitiRefreshFieldLayout layoutFrom, CitiRefreshFieldLayout layoutTo) {
    }

    /** Who bears the fees: the selected charge bearer's key. */
    protected String getFeeBearer() {
        return getSelectedFeeType();
    }

    /** Reloads the pre-confirmation data; each flow loads its own. */
    protected void loadPreConfirmation() {
    }

    /** Whether the fee section shows for this rule config. */
    protected boolean isFeeShownForRules(PaymentsRuleConfig rule) {
        return rule.isDisplayFee();
    }

    protected String getTitlePrefix() {
        return "";
    }

    protected int getRetryCount() {
        return retryCount2;
    }

    protected void openDocument(String documentUrl) {
        if (!TextUtils.isEmpty(documentUrl)) {
            // Only URLs ending in ".pdf" open in the in-app viewer. Any other non-empty URL goes
            // to navigator.logEvent, and an empty or null URL is ignored.
            if (documentUrl.endsWith(".pdf")) {
                openPdf(PaymentConstants.DefaultStrings.pdfHeader, documentUrl);
            } else {
                navigator.logEvent(documentUrl);
            }
        }
    }

    protected void setAmountFilter(final String validCharacter, int maxCount) {
        InputFilter lengthFilter = new InputFilter.LengthFilter(maxCount);

        InputFilter[] FilterArray = new InputFilter[2];
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An empty source means a deletion, which is always kept. Otherwise only the last
                // character of the inserted text is checked against validCharacter. Returning ""
                // drops the whole insertion, and returning null keeps it.
                if (!TextUtils.isEmpty(source)) {
                    String sourceString = source.toString();
                    String lastChar = sourceString.substring(end - 1, end);
                    if (!validCharacter.contains(lastChar)) {
                        return "";
                    }
                }
                return null;
            }
        };
        // Filters run in array order, so the length filter may shorten the inserted text before
        // the character filter sees it.
        FilterArray[0] = lengthFilter;
        FilterArray[1] = filter;
        // setFilters replaces every filter already on the amount field, so this pair becomes the
        // only input rules.
        amountEditText.setFilters(FilterArray);
    }

    protected void resetPotState() {
    }

    protected void showDoubleButtonError(Runnable onPrimaryClick) {
        errorHandler.showDoubleButtonErrorMessage(getContext(), paymentData.getErrorTitle(), paymentData.getErrorMessage(),
                paymentData.getPrimaryButtonLabel(), onPrimaryClick, paymentData.getSecondaryButtonLabel(),
                null, false);
    }

    protected void setupAmountField() {
        CitiFloatingLabelEditText editText = primaryInputContainer.findViewById(R.id.floatingEditText);
        CitiFloatingLabelEditText editText2 = secondaryInputContainer.findViewById(R.id.floatingEditText);
        binding.llRefreshReviewConfirm.setOnClickListener(infoEditHandler);
        currencyConversionLayout.setOnClickListener(infoEditHandler);
        binding.llRefreshReviewConfirm.setOnTouchListener((v1, event12) -> onTouchDismiss(v1, event12));

        if (paymentData != null) {
            editText.setDefaultFocusedText(paymentData.getPrimaryFieldHint());
            editText2.setDefaultFocusedText(paymentData.getSecondaryFieldHint());
        }
        // Only the primary field gets the cut, copy and paste rule.
        editText.setIsCopyPasteAllowed(RuleUtils.isFeatureRuleEnable("isCutCopyPasteEnabled", amountFormatter));
    }

    protected void trackCancelClick() {
        if (PaymentAnalytics.getSharedInstance().returnFlag(isRefreshFlow)) {
            analyticsTracker.trackStateWithData("cancel_transfer_reviewconfirm_proceed_click", PaymentAnalytics.getSharedInstance().proceedEvents());
        } else {
            analyticsTracker.trackStateWithData("Cancel Button Clicked", PaymentAnalytics.getSharedInstance().reviewConfirmPageEvents(getProductType(), isFeeInfoHidden()));
        }
    }

    protected String getHeaderTitle() {
        return "";
    }

    protected String getBankCode() {
        return null;
    }

    protected abstract PaymentsRuleConfig getRuleConfig();

    protected boolean isCashbackEligible(PaymentsRuleConfig paymentsRuleConfig) {
        return paymentsRuleConfig.isCashbackEnabled();
    }

    public void requestTransactionCancel(app.payment.request3.PaymentDetails details) {
        // The cancellation request copies the transaction and payee fields one to one from
        // details. The validation id is sent as an empty string.
        PayeeAlertRequest request = new PayeeAlertRequest("payments", "transactionCancel",
                "/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/customers/transactions/cancellation");
        request.setAlertType(details.getAlertType());
        request.setPayeeValidationId("");
        PayeeAlertRequest.TransactionDetails transaction = new PayeeAlertRequest.TransactionDetails();
        transaction.setPaymentType(details.getPaymentType());
        transaction.setPaymentReason(details.getPaymentReason());
        transaction.setPaymentScheduleType(details.getPaymentScheduleType());
        transaction.setStandingInstructionFlag(details.isStandingInstructionFlag());
        transaction.setTransactionAmount(details.getTransactionAmount());
        transaction.setTransactionCurrencyCode(details.getTransactionCurrencyCode());
        PayeeAlertRequest.PayeeBankDetails payee = new PayeeAlertRequest.PayeeBankDetails();
        payee.setPayeeName(details.getPayeeName());
        payee.setAccountNickName(details.getAccountNickName());
        payee.setOwnAccountFlag(details.isOwnAccountFlag());
        payee.setCitiAccountFlag(details.isCitiAccountFlag());
        transaction.setBeneficiaryBankDetails(payee);
        request.setTransactionDetails(transaction);
        request.setCombinedServiceAlertId(details.getCombinedServiceAlertId());
        request.setRelationshipPricingGroup(details.getRelationshipPricingGroup());
        viewModel.onResultReceived(request);
    }

    public void resetRetryCount() {
        // Resets the retry count, clears any error, stops the timer and refreshes its view, then
        // re-enables submit.
        retryCount2 = 0;
        clearErrorState();
        viewModel.stopTimer();
        refreshTimerView();
        updateSubmitState();
    }

    protected void setupScheduleField() {
        PaymentsRuleConfig config = getRuleConfig();
        if (isScheduleFieldEnabled(config)) {
            setScheduleFieldVisible(true);
            // Recurring options take precedence over future-date options when scheduling is
            // enabled.
            if (config.isRecurringEnabled()) {
                showRecurringOptions();
            } else {
                showFutureDateOptions();
            }
        } else {
            setScheduleFieldVisible(false);
        }
    }

    protected void trackFeesBearer() {
        analyticsTracker.trackLinkWithData("selectfeesbearer", null);
    }

    protected CitiRefreshFieldLayout getFromAccountHolderLayout() {
        // The injected holder layout is used only when the view model asks for it and the layout
        // exists. Otherwise the layout is looked up by id in the binding.
        if (viewModel != null && viewModel.usesAccountHolderLayout(getPreConfirmationData()) && fromAccountHolderLayout != null) {
            return fromAccountHolderLayout;
        }
        return (CitiRefreshFieldLayout) binding.llRefreshReviewConfirm.findViewById(R.id.from_account_holder);
    }

    protected String getChargeBearer() {
        // Without a conditional rule, the charge bearer defaults to "SHARED".
        if (conditionalRule == null) {
            return "SHARED";
        }
        return conditionalRule.getValue();
    }

    protected void updateAdditionalInfoView(PaymentsRuleConfig config) {
        // Additional info is shown only in the refresh flow, and only when it is required.
        if (isRefreshFlow && isAdditionalInfoRequired()) {
            additionalInfoLayout.setDesc1Text(additionalInfoText);
            updateAdditionalInfoRightIcon();
            additionalInfoLayout.setRightIconClickListener(v -> onAdditionalInfoClick(config, v));
            additionalInfoLayout.setVisibility(View.VISIBLE);
        } else {
            additionalInfoLayout.setVisibility(View.GONE);
        }
    }

    public boolean isConfirmationRequired() {
        // Confirmation is required only when it is enabled, not skipped and not already completed.
        return isConfirmationEnabled() && !isConfirmationSkipped() && !isConfirmationCompleted();
    }

    // Live rates restart the FX countdown; any other rate type clears it.
    protected void updateFxTimer(double rate, String rateType) {
        // This flag is set before any check, so it is stored even when the FX timer is disabled or
        // the rate type is empty.
        viewModel.storeItem("IS_TIMER_RESET_FROM_PREPROCESS", Boolean.TRUE);
        if (viewModel.isTimeLimitEnabled(getProductType(), paymentPreConfirmationData.isCrossBorder()) && rateType != null && !TextUtils.isEmpty(rateType)) {
            // Only the three live rate codes keep a countdown. Any other non-empty rate type
            // clears the timer and both timer session keys.
            if (!rateType.equals("LIVE_RATE") && !rateType.equals("LIVE") && !rateType.equals("LIV")) {
                viewModel.cancelTimer();
                viewModel.removeStoredItem("TIMER_END_TIME");
                viewModel.removeStoredItem("IS_TIMER_FX_ENABLED");
            } else {
                Calendar endTime = Calendar.getInstance();
                // The end time is now plus the configured seconds. For example, with 60 seconds,
                // TIMER_END_TIME is about one minute after this call.
                endTime.add(Calendar.SECOND, viewModel.getTimeoutMinutes(getProductType(), paymentPreConfirmationData.isCrossBorder()) * 60);
                viewModel.storeItem("TIMER_END_TIME", endTime.getTimeInMillis());
                viewModel.storeItem("IS_TIMER_FX_ENABLED", Boolean.TRUE);
                viewModel.storeItem("IS_TIMER_RESET_FROM_PREPROCESS", Boolean.TRUE);
                if (viewModel.isTimerRunning()) {
                    if ((Long) viewModel.getStoredItem("TIMER_END_TIME") > Calendar.getInstance().getTimeInMillis()) {
                        viewModel.startTimer(Calendar.getInstance().getTimeInMillis(), (Long) viewModel.getStoredItem("TIMER_END_TIME"));
                    } else {
                        binding.timerTextView.setText("00 Sec");
                        viewModel.stopTimer();
                    }
                } else {
                    // A timer that is not already running is cleared rather than started. The
                    // session end time and enabled flag set above remain stored.
                    viewModel.cancelTimer();
                }
            }
        }
    }

    protected void setScheduleFieldVisible(boolean visible) {
        getScheduleFieldLayout().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void updatePotView(PaymentsRuleConfig ruleConfig, boolean b, boolean cashBackFlow) {
        // Rebuilt when not yet computed or when forced
        if (((!isRefreshFlow && TextUtils.isEmpty(feeOptionValue))) || (fieldResolution == null ||b)) {
            fieldResolution = buildFeeRule(ruleConfig, getPurpose(),
                    getPurposeCode(), paymentPreConfirmationData.isFeeApplicable(),
                    getSubtitle(), isRefreshServiceAvailable(), getPayeeNoteLabel(), isSplitPayment(),
                    paymentPreConfirmationData.getProductCode(), isQuoteApplicable(), isCorrespondentFeeHidden(),
                    cashBackFlow,
                    viewModel.getConfigDoubleValue(getProductType(), paymentPreConfirmationData.isCrossBorder()) > 0
            );
        }
        if (isConfirmFlowEnabled(getRuleConfig())) {
            if (isNicknameRequired()) {
                setupFirstField();
                setupSecondField();
            } else {
                // In the refresh flow, a fee option that has already been chosen is kept across
                // calls. Outside it, the default is recomputed on every call.
                if (!isRefreshFlow || TextUtils.isEmpty(feeOptionValue)) {
                    feeOptionValue = viewModel.getDefaultValue(fieldResolution.getValue(),
                            fieldResolution.getLabel());
                }
                if (isRefreshFlow) {
                    prepareFeeSelection();
                    accountLayout3.setDesc1Text(feeOptionValue);
                    updateFeeRightIcon();
                    accountLayout3.setRightIconClickListener(v -> onSubmitClick2(v));
                    accountLayout3.setVisibility(View.VISIBLE);
                    // The row is made visible and its listener attached first, then it is hidden
                    // again when editing is allowed.
                    if (canEdit()) {
                        accountLayout3.setVisibility(View.GONE);
                    }

                } else {
                    if (viewModel.isRealtimeFlow()) {
                        ((TextView) binding.getRoot().findViewById(R.id.txt_others)).setText(TextUtils.isEmpty(feeOptionValue)
                                ? CMUtils.getValidString(paymentPreConfirmationData.getPayeeName()) : feeOptionValue);
                    } else {
                        ((TextView) binding.getRoot().findViewById(R.id.txt_others)).setText(feeOptionValue);
                    }

                    binding.rlPot.setVisibility(View.VISIBLE);

                    showOthersPlaceholder();
                    binding.getRoot().findViewById(R.id.txt_others).setOnClickListener(v -> onRetryClick2(v));
                }
            }

        } else {
            if (isRefreshFlow) {
                accountLayout3.setVisibility(View.GONE);
            } else {
                binding.rlPot.setVisibility(View.GONE);
            }
        }

        // This runs after the branch above, so in the realtime flow it decides the final text of
        // txt_others and the visibility of rlPot, even when the confirm flow is disabled.
        if (viewModel.isRealtimeFlow()) {
            // The beneficiary code from the details and the beneficiary bank code are each
            // compared case-insensitively. The literal is on the left, so a null code simply does
            // not match.
            if ((paymentPreConfirmationData.getBeneficiaryDetails() != null && "000021".equalsIgnoreCase(paymentPreConfirmationData.getBeneficiaryDetails().getBeneficiaryCode())) || "000021".equalsIgnoreCase(paymentPreConfirmationData.getBeneficiaryBankCode())) {
                ((TextView) binding.getRoot().findViewById(R.id.txt_others)).setText(paymentPreConfirmationData.getPayeeName());
                binding.rlPot.setVisibility(View.VISIBLE);
            } else {
                binding.rlPot.setVisibility(View.GONE);
            }

        }

    }

    protected boolean isEnabledForFlow() {
        return true;
    }

    protected void resetFxTimer() {
    }

    protected void handleServiceError(ApplicationException exception) {
        dialogHelper.handleError(getActivity(), buildErrorModuleWithListener(exception, doneClickListener), false);
    }

    protected void trackPurposeSelection() {
        if (PaymentAnalytics.getSharedInstance().returnFlag(isRefreshFlow)) {
            analyticsTracker.trackLinkWithData("purpose_of_transfer_load",
                    PaymentAnalytics.getSharedInstance().transferDetailErrorEvents(getProductType(), paymentPreConfirmationData.isCrossBorder(), "",
                            paymentPreConfirmationData.getProductCode(), paymentPreConfirmationData.getTransferMode()));
        } else {
            analyticsTracker.trackLinkWithData("selectpurposeoftransfer", PaymentAnalytics.getSharedInstance().overseasTransferDetailEvents(getProductType(),
                    paymentPreConfirmationData.isNewPayee(), paymentPreConfirmationData.isCrossBorder(), paymentPreConfirmationData.getProductCode()
                    , paymentPreConfirmationData.getPaymentCategory(), paymentPreConfirmationData));
        }
    }

    /**
     * Return the correct pay button based on flow type.
     */
    protected CitiButton getPayButton() {
        // The refresh flow always uses its own button. Otherwise the scroll variant is used only
        // when both user T&C and Pay Now visibility are enabled.
        if (isRefreshFlow) {
            return binding.refreshPayButton;
        } else if (viewModel.isUserTncEnabled() && viewModel.isTncDisplayed(getProductType(), paymentPreConfirmationData.isCrossBorder())) {
            return binding.paynowPayButtonScroll;
        } else {
            return binding.paynowPayButton;
        }
    }

    protected boolean isFormValid() {
        // The checks run left to right, and evaluation stops at the first one that is false.
        return isInputLengthValid() && canProceed() && isInputValid() && isFormValidState() && isRecurringValid()
                && isScheduleValid() && isAmountValid();
    }

    protected void trackRecurringLoad() {
        if (PaymentAnalytics.getSharedInstance().returnFlag(isRefreshFlow)) {
            analyticsTracker.trackLinkWithData("recurring_screen_load", PaymentAnalytics.getSharedInstance().transferDetailErrorEvents(getProductType(), paymentPreConfirmationData.isCrossBorder(), "",
                    paymentPreConfirmationData.getProductCode(), paymentPreConfirmationData.getTransferMode()));
        } else {
            analyticsTracker.trackLinkWithData("setrecurringpayment", PaymentAnalytics.getSharedInstance().transferDetailEvents(getProductType(), paymentPreConfirmationData.isNewPayee(),
                    paymentPreConfirmationData.isCrossBorder(), paymentPreConfirmationData.getProductCode(), String.valueOf(paymentPreConfirmationData.getPaymentCategory()), paymentPreConfirmationData));
        }
    }

    protected FutureDatedTransaction buildP2pRequest() {
        FutureDatedTransaction p2pRequest = new FutureDatedTransaction();
        p2pRequest.setScheduleDate(formatDate(selectedDate));
        return p2pRequest;
    }

    protected String getPurpose() {
        return null;
    }

    protected String getPurposeCode() {
        return null;
    }

    protected boolean isDisclaimerRequired() {
        return false;
    }

    protected void setupDisclaimer() {
        // Without payment data none of the disclaimer views are updated.
        if (paymentData == null) return;
        TextView disclaimerTitleTextView = binding.llRefreshReviewConfirm.findViewById(R.id.refreshImportantNoticeTitle);
        disclaimerTitleTextView.setText(paymentData.getNoticeTitle());
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The terms link acts only on URLs ending in ".pdf", and the match is
                // case-sensitive. Any other URL makes the tap do nothing. The tap is reported
                // before the viewer opens.
                if (paymentData.getDocumentUrl() != null && paymentData.getDocumentUrl().endsWith(".pdf")) {
                    onTncActionClicked();
                    openPdf(paymentData.getDocumentTitle(), paymentData.getDocumentUrl());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                styleLinkText(ds);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openTermsWebView();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                styleLinkText(ds);
            }
        };

        String disclaimerText = String.format(
                getString(R.string.importantNoticeDisclaimerDesc),
                CMUtils.getValidString(paymentData.getDisclaimerPrefix()),
                getValidPayeeString(),
                CMUtils.getValidString(paymentData.getDisclaimerSuffix()),
                getAccountNumberText()
        );
        SpannableStringBuilder spannableString = new SpannableStringBuilder(disclaimerText);

        if (!TextUtils.isEmpty(paymentData.getTermsLinkText())) {
            // The link text has to appear exactly as given in the formatted disclaimer. Only its
            // first occurrence becomes clickable.
            int termsStart = disclaimerText.indexOf(paymentData.getTermsLinkText());
            spannableString.setSpan(clickableSpan1, termsStart, termsStart + paymentData.getTermsLinkText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(paymentData.getPrivacyLinkText())) {
            int privacyStart = disclaimerText.indexOf(paymentData.getPrivacyLinkText());
            spannableString.setSpan(clickableSpan2, privacyStart, privacyStart + paymentData.getPrivacyLinkText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Subclasses get the builder after both link spans are attached and before it is set on
        // the view.
        onBuildSummary(spannableString);
        TextView txtDescription = binding.llRefreshReviewConfirm.findViewById(R.id.refreshImportantNoticeDesc);
        txtDescription.setText(spannableString);
        // A LinkMovementMethod is needed for the ClickableSpans to receive taps. The transparent
        // highlight hides the selection colour a tap would otherwise paint.
        txtDescription.setMovementMethod(LinkMovementMethod.getInstance());
        txtDescription.setHighlightColor(Color.TRANSPARENT);
    }

    protected boolean isSplitPayment() {
        return false;
    }

    public void updateFxRate(String tier, double rate, String source, String destination) {

        // A null or empty tier, or a rate of zero or less, falls through to the final branch and
        // is shown as given in source-to-destination order, with no inversion.
        if (tier != null && !TextUtils.isEmpty(tier) && (rate) > 0) {
            if (tier.equals("SOURCE_TO_DESTINATION") || tier.equals("M")) {
                applyFxRate(source, PaymentUtils.formatDecimalTrimmed(rate), destination);
            } else {
                // The refresh flow swaps the currency order but keeps the rate unchanged, whatever
                // the tier, as long as it is not a source-to-destination tier.
                if (isRefreshFlow) {
                    applyFxRate(destination, PaymentUtils.formatDecimalTrimmed(rate), source);
                } else if (viewModel.isIsoHybridAddressEnabled() && viewModel.isCrbCurrencyBasedForTypeTwo(isRefreshFlow) && (tier.equals("DESTINATION_TO_SOURCE") || tier.equals("D"))) {
                    applyFxRate(destination, PaymentUtils.formatDecimalTrimmed(rate), source);
                } else {
                    // Shows the inverse rate rounded to 6 decimals
                    Double rateDouble = ((double) 1 / (rate));
                    // Worked example of the inverse rate: a rate of 0.75 gives 1 / 0.75 =
                    // 1.3333333…, which HALF_UP at scale 6 turns into 1.333333. This branch passes
                    // String.valueOf rather than formatDecimalTrimmed, so a rate of 0.5 is shown
                    // as "2.0".
                    rateDouble = BigDecimal.valueOf(rateDouble).setScale(6, RoundingMode.HALF_UP).doubleValue();
                    currencyConversionLayout.setFxRate(source, String.valueOf(rateDouble), destination);
                }
            }
        } else {
            applyFxRate(source, PaymentUtils.formatDecimalTrimmed(rate), destination);
        }
    }

    protected abstract void applyRecurring(PaymentRecurringSelectionData recurringSelectionData, boolean b);

    protected void setFooterVisible(boolean visible) {
        if (visible) {
            getFooterLayout().setVisibility(View.VISIBLE);
        } else {
            getFooterLayout().setVisibility(View.GONE);
        }
    }

    protected MerchantDetailResponse.BillTypeDetailsItem getBillTypeDetails() {
        return billTypeDetailsItem;
    }

    protected abstract PaymentViewModel2 createViewModel();

    /**
     * Remembers the entered values to tell whether they have changed.
     */
    static class ChangeTracker {
        private String lastKey;
        private String lastValue;
        private String accountNickname;
        private boolean recurring;
        private boolean futureDated;
        private String boxNumber;
        private String notificationEmail;
        private PaymentRecurringSelectionData recurringData;

        public ChangeTracker(String accountNickname, boolean futureDated, boolean recurring,
                             String boxNumber, String notificationEmail,
                             PaymentRecurringSelectionData recurringData) {
            this.accountNickname = accountNickname;
            this.futureDated = futureDated;
            this.recurring = recurring;
            this.boxNumber = boxNumber;
            this.notificationEmail = notificationEmail;
            this.recurringData = recurringData;
        }

        /**
         * The futureDated parameter here receives isScheduleEnable from isChanged. When it is
         * true, a missing start date counts as 0, so two selections that both lack a start date
         * compare as equal.
         */
        private boolean isScheduleChanged(boolean futureDated, PaymentRecurringSelectionData compDate) {
            if (futureDated) {
                long myDate = (this.recurringData != null && this.recurringData.getStartDate() != null) ? this.recurringData.getStartDate().getTimeInMillis() : 0;
                long userDate = (compDate != null && compDate.getStartDate() != null) ? compDate.getStartDate().getTimeInMillis() : 0;

                // Two null selections mean no change. Exactly one null selection always means a
                // change.
                return !(recurringData == null && compDate == null ||
                        recurringData != null && compDate != null && recurringData.getFrequency() == compDate.getFrequency() &&
                                recurringData.getIntervalCount() == compDate.getIntervalCount() &&
                                myDate == userDate &&
                                TextUtils.equals(recurringData.getTypeCode(), compDate.getTypeCode()));
            }

            // On this path, when both selections are present, both must have a start date, because
            // it is read without a null check.
            return !(recurringData == null && compDate == null ||
                    recurringData != null && compDate != null && recurringData.getFrequency() == compDate.getFrequency() &&
                            recurringData.getIntervalCount() == compDate.getIntervalCount() &&
                            recurringData.getStartDate().getTimeInMillis() == compDate.getStartDate().getTimeInMillis() &&
                            TextUtils.equals(recurringData.getTypeCode(), compDate.getTypeCode()));
        }


        /**
         * TextUtils.equals treats two nulls as equal, so a pair that has never been set matches
         * null inputs.
         */
        boolean isLastPairChanged(String value, String nickname) {
            return !TextUtils.equals(lastKey, value) || !TextUtils.equals(lastValue, nickname);
        }

        boolean isChanged(String accountNickname, boolean futureDated, boolean recurring,
                          String boxNumber, String notificationEmail, PaymentRecurringSelectionData mRecurringData, boolean isScheduleEnable) {
            // Stops at the first field that differs. The schedule comparison runs only when every
            // simple field matches.
            return !TextUtils.equals(this.accountNickname, accountNickname) ||
                    this.futureDated != futureDated ||
                    this.recurring != recurring ||
                    !TextUtils.equals(this.boxNumber, boxNumber) ||
                    !TextUtils.equals(this.notificationEmail, notificationEmail) ||
                    isScheduleChanged(isScheduleEnable, mRecurringData);

        }

        public void setLastKey(String key) {
            this.lastKey = key;
        }

        public void setLastValue(String value) {
            this.lastValue = value;
        }
    }

    // ---- Helpers called by this screen (written from their call sites) ----

    private boolean feeDisplayed;
    private boolean refreshPending;
    private boolean rateRefreshed;
    private boolean displayFlag;

    static void applyContactName(PayBaseConfirmReviewFragment fragment, String name) {
        fragment.contactName = name;
    }

    static void applyFlag(PayBaseConfirmReviewFragment fragment, boolean flag) {
        fragment.displayFlag = flag;
    }

    static void applyScheduledMillis(PayBaseConfirmReviewFragment fragment, long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        fragment.selectedDate = calendar;
    }

    static void updateScheduledDate(PayBaseConfirmReviewFragment fragment, long millis) {
        applyScheduledMillis(fragment, millis);
    }

    static String formatRemainingTime(PayBaseConfirmReviewFragment fragment, long seconds) {
        return seconds > 0 ? String.valueOf(seconds) : null;
    }

    static void forwardAccessibilityAnnounce(PayBaseConfirmReviewFragment fragment) {
        fragment.updateFieldAccessibility();
    }

    static EditText getInputField(PayBaseConfirmReviewFragment fragment) {
        return fragment.secondaryReferenceInput;
    }

    static CitiSwitch getToggleSwitch(PayBaseConfirmReviewFragment fragment) {
        return fragment.feeSwitch;
    }

    static void refreshDisplayValues(PayBaseConfirmReviewFragment fragment) {
        fragment.refreshSummary();
    }

    static void refreshReview(PayBaseConfirmReviewFragment fragment) {
        fragment.refreshSummary();
    }

    static void reloadDetails(PayBaseConfirmReviewFragment fragment) {
        fragment.refreshSummary();
    }

    static void refreshFormFields(PayBaseConfirmReviewFragment fragment) {
        fragment.refreshSummary();
    }

    static void setBillTypeDetails(PayBaseConfirmReviewFragment fragment, MerchantDetailResponse.BillTypeDetailsItem item) {
        fragment.selectedBillType = item;
    }

    static void setFeeDisplayed(PayBaseConfirmReviewFragment fragment, boolean displayed) {
        fragment.feeDisplayed = displayed;
    }

    static void setRefreshPending(PayBaseConfirmReviewFragment fragment, boolean pending) {
        fragment.refreshPending = pending;
    }

    static void setRateRefreshed(PayBaseConfirmReviewFragment fragment, boolean refreshed) {
        fragment.rateRefreshed = refreshed;
    }

    static void setFxVisibility(PayBaseConfirmReviewFragment fragment, boolean visible) {
        fragment.binding.rlFxLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    static void setSelectedDisplayValue(PayBaseConfirmReviewFragment fragment, PaymentsRuleConfig.DisplayValues values) {
        fragment.displayValues = values;
    }

    static void showSelectedDisplayValue(PayBaseConfirmReviewFragment fragment, PaymentsRuleConfig.DisplayValues values) {
        fragment.applyDisplayValues(values);
    }

    static void forwardReasonSelection(PayBaseConfirmReviewFragment fragment, PaymentsRuleConfig.DisplayValues values) {
        fragment.displayValues = values;
    }

    static void forwardReasonDisplay(PayBaseConfirmReviewFragment fragment, PaymentsRuleConfig.DisplayValues values) {
        fragment.applyDisplayValues(values);
    }

    static void forwardReasonConfirmation(PayBaseConfirmReviewFragment fragment, PaymentsRuleConfig.DisplayValues values) {
        fragment.applyDisplayValues(values);
        fragment.updatePayButtonState();
    }

    static void forwardSubmitAction(PayBaseConfirmReviewFragment fragment) {
        fragment.updatePayButtonState();
    }

    static void handleInfoEditClick(PayBaseConfirmReviewFragment fragment) {
        fragment.onBindReviewFields();
    }

    static void applyTransaction(PayBaseConfirmReviewFragment fragment, AccountDetails2 data) {
        fragment.paymentData = data;
    }

    static void refreshTotals(PayBaseConfirmReviewFragment fragment, AccountDetails2 data) {
        fragment.bindExtraLabels(data);
    }

    static void updateReviewSections(PayBaseConfirmReviewFragment fragment) {
        fragment.updateReviewVisibility();
    }

    // Views

    private <T extends View> T findReviewView(int id) {
        return binding.getRoot().findViewById(id);
    }

    protected View findHelperText(LinearLayout container) {
        return container.findViewById(R.id.tv_helper_text);
    }

    protected TextView getAmountLabelView() {
        return findReviewView(R.id.amount_label_view);
    }

    protected TextView getSelectionView() {
        return findReviewView(R.id.selection_view);
    }

    protected TextView getPaymentTypeView() {
        return findReviewView(R.id.payment_type_view);
    }

    protected View getFromAccountView() {
        return fromAccountInfoView;
    }

    protected View getCounterContainer() {
        return countLayout;
    }

    protected TextView getCounterTextView() {
        return counterText;
    }

    protected CitiSwitch getReminderSwitch() {
        return findReviewView(R.id.reminder_switch);
    }

    protected CitiSwitch getLiveSwitch() {
        return findReviewView(R.id.live_switch);
    }

    protected CitiSwitch getOptionSwitchLayout() {
        return findReviewView(R.id.option_switch_layout);
    }

    protected CitiSwitch getSwitchLayout() {
        return jfSwitch;
    }

    protected CitiRefreshFieldLayout getSourceFieldLayout() {
        return accountField;
    }

    protected CitiRefreshFieldLayout getFirstLayout() {
        return firstField;
    }

    protected CitiRefreshFieldLayout getSecondaryLayout() {
        return secondField;
    }

    protected CitiRefreshFieldLayout getFirstLayoutTertiary() {
        return findReviewView(R.id.first_layout_tertiary);
    }

    protected CitiRefreshFieldLayout getFourthLayout() {
        return findReviewView(R.id.fourth_layout);
    }

    protected CitiRefreshFieldLayout getTitleRefreshLayout() {
        return findReviewView(R.id.title_refresh_layout);
    }

    protected CitiRefreshFieldLayout getDescRefreshLayout() {
        return descLayout;
    }

    protected CitiRefreshFieldLayout getFieldLayout() {
        return accountField2;
    }

    protected CitiRefreshFieldLayout getPrimaryRefreshField() {
        return primaryRefreshField;
    }

    protected CitiRefreshFieldLayout getRefreshLayout() {
        return refreshLayout;
    }

    protected CitiRefreshFieldLayout getScheduleFieldLayout() {
        return scheduleField;
    }

    protected View getInputContainer() {
        return referenceLayout;
    }

    protected View getFeeContainerView() {
        return binding.rlFees;
    }

    protected View getFooterLayout() {
        return binding.llPaynowPayButton;
    }

    protected View getRefreshHoldLayout() {
        return binding.llRefreshReviewConfirm;
    }

    protected View getReferenceInputLayout() {
        return binding.rlParentReference;
    }

    protected boolean getPotView() {
        return false;
    }

    protected AccountDetails2 getSelectedAccount() {
        return accountDetails;
    }

    // Values and texts (subclasses supply their own where the screen has one)

    protected String getBillTypeCode() {
        return selectedBillType != null ? selectedBillType.getBillTypeCode() : null;
    }

    protected String getCurrencyCode() {
        return currencyCode;
    }

    protected String getEnteredAmount() {
        return amountInput != null ? amountInput.getText().toString() : "";
    }

    protected String getMessageText() {
        return noteInput != null ? noteInput.getText().toString() : "";
    }

    protected String getInputValue() {
        return referenceInput != null ? referenceInput.getText().toString() : "";
    }

    protected String getContactName() {
        return contactName;
    }

    protected String getPaymentAccountName() {
        return accountName;
    }

    protected String getPaymentAccountName2() {
        return accountName;
    }

    protected String getPaymentDefaultText() {
        return PaymentConstants.DefaultStrings.DEFAULT_VALUE;
    }

    protected String getPaymentTypeKey() {
        return null;
    }

    protected String getCustomFlowKey() {
        return null;
    }

    protected String getTransferMode() {
        return preConfirmationData != null ? String.valueOf(preConfirmationData.getTransferType()) : null;
    }

    protected String getFromAccountDescription() {
        return getSourceAccountText();
    }

    protected String getToAccountDescription() {
        return getPayeeSubtitle();
    }

    protected String getToAccountTitle() {
        return getPayeeTitle();
    }

    protected String getCommonText() {
        return "";
    }

    protected String getRecipientText() {
        return "";
    }

    protected String formatRenameText(String text) {
        return text;
    }

    protected String getBankAccountInfo() {
        return "";
    }

    protected String getAddressText() {
        return "";
    }

    protected String getDefaultPaymentRemark() {
        return paymentRemark;
    }

    protected String getPaymentMode() {
        return getTransferMode();
    }

    protected String getFxExchangeTemplate() {
        return "%s";
    }

    protected String getPayerIdentifier() {
        return null;
    }

    protected String resolveDisplayText(String key) {
        return viewModel.resolveDisplayText(key, key);
    }

    protected String getConfirmationData() {
        return getCountryCode();
    }

    protected String getCountryCode() {
        return preConfirmationData != null ? preConfirmationData.getCountryCode() : null;
    }

    protected String getCurrentAccountKey() {
        return null;
    }

    protected String getErrorDescription(ApplicationException exception) {
        return exception != null ? exception.getMessage() : null;
    }

    protected String getReferenceHint() {
        return "";
    }

    protected String getCommentHint() {
        return "";
    }

    protected String getAccessibilityText() {
        return "";
    }

    protected String getPayeeNoteLabel() {
        return null;
    }

    protected String resolveCurrencyCode(String accountId) {
        return currencyCode;
    }

    protected int getRecurringLimit() {
        return 0;
    }

    protected Calendar getTomorrowCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        return calendar;
    }

    protected PaymentsRuleConfig getFeeConfig() {
        return getRuleConfig();
    }

    protected List<PaymentsRuleConfig.DefaultResidencyValue> getResidencyValues() {
        return new ArrayList<>();
    }

    protected PaymentsRuleConfig.DisplayValues getDefaultFeeValues() {
        return displayValues;
    }

    protected PaymentDetails.AccountDetails2 buildAccountInfo(String accountId, String label, String amount, String currency) {
        PaymentDetails.AccountDetails2 info = new PaymentDetails.AccountDetails2();
        info.setAccountNumber(accountId);
        info.setAccountName(label);
        return info;
    }

    protected PaymentDetails buildExchangeRateDetails(double currentRate, double previousRate, double latestRate) {
        return new PaymentDetails();
    }

    // Conditions (subclasses override for their products)

    protected boolean isPaymentDateValid() { return selectedDate != null; }
    protected boolean isGWalletTransfer() { return false; }
    protected boolean canProceedToConfirm() { return false; }
    protected boolean isTransmitRequired(PaymentsRuleConfig.TransmitConfig transmitConfig) { return transmitConfig != null; }
    protected boolean isTransferOverLimit(PaymentsRuleConfig.TransmitConfig transmitConfig) { return false; }
    protected boolean isRuleValid(PaymentsRuleConfig.TransmitConfig transmitConfig) { return transmitConfig != null; }
    protected boolean hasDefaultFeeOption() { return getDefaultFeeValues() != null; }
    protected boolean isFeeSwitchShown() { return feeSwitch != null && feeSwitch.getVisibility() == View.VISIBLE; }
    protected boolean isInstantPayment() { return false; }
    protected boolean isPurposeDisplayEnabled() { return false; }
    protected boolean isFromGwallet() { return false; }
    protected boolean isToGwallet() { return false; }
    protected boolean shouldShowTnc() { return false; }
    protected boolean isTncEnabled() { return false; }
    protected boolean isObnezaNotEnrolled() { return false; }
    protected boolean shouldHideContent() { return false; }
    protected boolean isLegacyFlow() { return false; }
    protected boolean isConfigRequired(PaymentsRuleConfig config) { return config != null; }
    protected boolean isDeferredPayment() { return false; }
    protected boolean hasValidPaymentData() { return paymentData != null; }
    protected boolean isSecondaryEnabled() { return false; }
    protected boolean isServerRetryAllowed() { return false; }
    protected boolean isPendingStatus(String status) { return "pending".equalsIgnoreCase(status); }
    protected boolean isSummaryHidden() { return false; }
    protected boolean isScheduleFieldEnabled(PaymentsRuleConfig config) { return config != null; }
    protected boolean isConfirmationEnabled() { return false; }
    protected boolean isConfirmationSkipped() { return false; }
    protected boolean isConfirmationCompleted() { return false; }
    protected boolean isQuoteApplicable() { return false; }
    protected boolean isRefreshServiceAvailable() { return isRefreshFlow; }
    protected boolean isRecurringValid() { return true; }
    protected boolean isScheduleValid() { return true; }
    protected boolean isAmountValid() { return true; }
    protected boolean isPaymentEligible() { return false; }
    protected boolean isSgMarket() { return false; }
    protected boolean getDefaultRecurringState() { return false; }

    // Actions and view updates

    protected void proceedToConfirm(boolean confirmed) {
        if (confirmed) proceedToConfirm();
    }

    protected void onProceed() {
        handleProceed();
    }

    protected void handleProceed() {
        proceedWithPayment();
    }

    protected void proceedWithPayment() {
        submitPayment(false);
    }

    protected void proceedDespiteLimit() {
        proceedWithPayment();
    }

    protected void onDialogConfirmed() {
        proceedWithPayment();
    }

    protected void onExchangeRateDeclined() {
        resetLoadingState();
    }

    protected void onCancelTransferClick() {
        navigator.clearBackStack();
    }

    protected void onRefreshClick(View view) {
        refreshSummary();
    }

    protected void onRetryClick2(View view) {
        refreshSummary();
    }

    protected void onAdjustClick(View view) {
        navigator.clearBackStack();
    }

    protected void onDetailsLinkClick(View view) {
    }

    protected void onReferenceClick(View view) {
        view.requestFocus();
    }

    protected void onReferenceFocusChanged(View view, boolean hasFocus) {
        updateFieldAccessibility();
    }

    protected void onCommentFocusChanged(View view, boolean hasFocus) {
        updateFieldAccessibility();
    }

    protected boolean onAmountTouch(View view, MotionEvent event) {
        return false;
    }

    protected void onAdditionalInfoClick(PaymentsRuleConfig config, View view) {
        updateAdditionalInfoRightIcon();
    }

    protected void onErrorCodeReceived(String code) {
        showReviewErrorState();
    }

    protected void onTimerExpired() {
        refreshTimerView();
    }

    protected void checkTimerExpiry() {
        if (getTimerEndTime() <= Calendar.getInstance().getTimeInMillis()) onTimerExpired();
    }

    protected void refreshTimerView() {
        binding.timerTextView.setVisibility(View.GONE);
    }

    protected void onViewsInitialized() {
    }

    protected void onBindReviewFields() {
    }

    protected void onOpenSelectorHook() {
    }

    protected void onFeeRefresh() {
        refreshSwiftFee();
    }

    protected void onDisplayValuesApplied() {
        updatePayButtonState();
    }

    protected void refreshSummary() {
        updateReviewVisibility();
    }

    protected void refreshAfterAmountEdit() {
        refreshSummary();
    }

    protected void refreshSwiftFee() {
    }

    protected void refreshPurposeFields() {
    }

    protected void refreshRightIcon() {
    }

    protected void refreshTooltipStyle() {
    }

    protected void resetRateDisplay() {
    }

    protected void resetAmountAndRetry() {
        if (amountInput != null) amountInput.setText("");
    }

    protected void clearErrorState() {
        if (errorContainer != null) errorContainer.setVisibility(View.GONE);
    }

    /** Hook: a subclass shows the time-taken tooltip at the target view. */
    protected void showTimeTooltip(View targetView) {}

    protected void showReviewErrorState() {
        if (errorContainer != null) errorContainer.setVisibility(View.VISIBLE);
    }

    protected void dismissFraudAlert() {
        if (bottomSheet != null) bottomSheet.dismiss();
    }

    protected void dismissSheet4(CitiBottomSheet sheet, View view) {
        sheet.dismiss();
    }

    protected void cancelTrackingClick() {
    }

    protected void trackIncomeTypeClick() {
    }

    protected void populateConfirmFields() {
    }

    protected void showFromAccountInfo() {
        if (fromAccountInfoView != null) fromAccountInfoView.setVisibility(View.VISIBLE);
    }

    protected void applyTextStyle(TextView textView) {
    }

    protected void bindExtraLabels(AccountDetails2 data) {
    }

    protected void bindPayButton() {
        updatePayButtonState();
    }

    protected void bindFromField() {
    }

    protected void bindReferenceField() {
    }

    protected void bindMessageField() {
    }

    protected void bindChargesField() {
    }

    protected void bindAmountField() {
    }

    protected void bindDateField() {
    }

    protected void bindSwiftField() {
    }

    protected void bindRecurringField() {
    }

    protected void bindRecurringFields() {
        bindRecurringField();
    }

    protected void bindTermsField() {
        binding.rlParentTnc.setVisibility(shouldShowTnc() ? View.VISIBLE : View.GONE);
    }

    protected void applyFromToTitles(CitiRefreshFieldLayout fromLayout, CitiRefreshFieldLayout toLayout) {
    }

    protected void applySwitchState(CitiSwitch toggle, boolean on) {
        toggle.setSwitchOn(on);
    }

    protected void applyFeeSelection(String code, boolean selected, boolean refreshFlow) {
        feeOptionValue = code;
    }

    protected void applyOtherDisplayValues(PaymentsRuleConfig.DisplayValues values) {
        applyDisplayValues(values);
    }

    protected void applyInputRules(String allowedCharacters, int maxLength) {
        updateInputMaxLength(maxLength);
    }

    protected void updateInputMaxLength(int maxLength) {
        if (referenceInput != null) referenceInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    protected void validateAmountLength(int max) {
    }

    protected CharSequence filterAmountInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return null;
    }

    protected void setPaymentPurpose(String purpose) {
        purposeText = purpose;
    }

    protected void updatePurposeText(String text) {
    }

    protected void updatePurposeSection() {
    }

    protected void showPurposeInfo(String info) {
    }

    protected void updateFeeDisplay(PaymentsRuleConfig.DisplayValues values) {
        applyFeeDisplayValues(values);
    }

    protected void updatePayButtonState() {
    }

    protected void updateFieldAccessibility() {
    }

    protected void updateMessageFocusable() {
    }

    protected void updateRightIconAccessibility() {
    }

    protected void updateAdditionalInfoRightIcon() {
    }

    protected void updateCurrencyView(boolean loading) {
    }

    protected void updateNoticeLayout(PaymentsRuleConfig config) {
    }

    protected void updatePaymentMethod(boolean enabled) {
    }

    protected void updateReviewVisibility() {
    }

    protected void notifyReviewState() {
        updatePayButtonState();
    }

    protected void updateReviewFields() {
        refreshSummary();
    }

    protected void setProgressValue(int value, boolean reset) {
    }

    protected void setRefreshVisible(boolean visible) {
        if (refreshLayout != null) refreshLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setTransferModeVisibility(boolean visible) {
    }

    protected void setTransferModeSelectable(boolean selectable) {
    }

    protected void showTransferModes(List<PaymentsRuleConfig.DisplayValues> modes) {
    }

    protected void openReasonSelection(List<PaymentsRuleConfig.DisplayValues> values) {
    }

    protected void showPaymentStatus(POTResponse.PurposeOption option, PaymentsRuleConfig.DisplayValues status, PaymentsRuleConfig.DisplayValues display) {
    }

    protected void showFeeLayout(String payload) {
    }

    protected void showCorrespondentFee() {
        binding.rlCorrespondentFee.setVisibility(View.VISIBLE);
    }

    protected void prepareCorrespondentFeeRow() {
    }

    protected void showCorrespondentFeeRow() {
        showCorrespondentFee();
    }

    protected void prepareFeeSelection() {
    }

    protected void showOthersPlaceholder() {
    }

    protected void showMonthlyLimitError() {
    }

    protected void showFastLimitError() {
    }

    protected void showRecurringOptions() {
    }

    protected void showFutureDateOptions() {
    }

    protected void setupFastNpss() {
    }

    protected void setupFastPayment() {
    }

    protected void toggleRecurring(boolean isSwipe) {
        if (recurringSwitch != null) recurringSwitch.setSwitchOn(!recurringSwitch.isSwitchOn());
    }

    protected void showAlertDialog(Context context, String title, String message, String buttonText, DialogInterface.OnClickListener listener, boolean cancelable) {
        new androidx.appcompat.app.AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(buttonText, listener).setCancelable(cancelable).show();
    }

    private final View.OnClickListener doneClickListener = view -> {
        hideKeyboardAndClearFocus(amountInput2);
        hideKeyboardAndClearFocus(noteInput);
    };

    private final TextWatcher amountTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updatePayButtonState();
        }
    };

    static class IncomeTypeOptionListener implements ui.callback.OnTextListener {
        private final PayBaseConfirmReviewFragment fragment;
        private final PaymentListBottomSheet sheet;

        IncomeTypeOptionListener(PayBaseConfirmReviewFragment fragment, PaymentListBottomSheet sheet) {
            this.fragment = fragment;
            this.sheet = sheet;
        }

        @Override
        public void onTextChanged(String key) {
            fragment.selectedOption = key;
            fragment.updatePurposeText(key);
            sheet.dismiss();
        }

        @Override
        public void onDismiss() {
            sheet.dismiss();
        }
    }

    protected void applyFeeOption(PaymentsRuleConfig.DisplayValues values) {
        if (values != null) applyFeeDisplayValues(values);
    }

    protected void applyRecurringDefaults(boolean on) {
        applySwitchState(getRecurringSwitch(), on);
    }

    protected String applyToAccountText(CitiRefreshFieldLayout layout, String text) {
        layout.setDesc1Text(text);
        return text;
    }

    protected void showContactName(String name) {
        binding.paynowContactDeviceName.setText(name);
    }

    protected void bindPayeeText(String name) {
        binding.toAccountName.setText(name);
    }

    private void onErrorDialogPrimaryClick() {
        resetLoadingState();
    }

    private void onFrequencyTitleClick(View view) {
        showInfoDialog(PaymentUtils.createTooltipHolder(paymentData.getTooltipTitle(), paymentData.getTooltipMessage()));
    }

    private void onPrimaryTitleClick(View view) {
        showInfoDialog(PaymentUtils.createTooltipHolder(paymentData.getTooltipTitle(), paymentData.getTooltipMessage()));
    }

    private void onRetryClick(View view) {
        refreshSummary();
    }

    private void onPreConfirmationUpdated(Boolean updated) {
        if (Boolean.TRUE.equals(updated)) refreshSummary();
    }

    private void onTransferStatusChanged(Boolean changed) {
        if (Boolean.TRUE.equals(changed)) updatePayButtonState();
    }

    private void onRuleSatisfied() {
        updatePayButtonState();
    }

    private void resetState() {
        resetLoadingState();
    }

    private void onTransmitResultThen(Runnable runnable, TransmitSignException signException) {
        viewModel.setIsLoading(false);
        isTransmitPending = false;
        if (signException != null && TextUtils.equals(signException.errorCode, "success") && runnable != null) {
            runnable.run();
        }
    }

    private void clearLoadingState(View view) {
        resetLoadingState();
    }

    // Hooks the confirm screens override (defaults for the screens that do not)
    protected void adjustMessageLayout() {}

    protected void buildTermsText(SpannableStringBuilder spannableStringBuilder) {}

    protected void cancelSavePayee() {}

    protected String formatPayeeField(CitiRefreshFieldLayout citiRefreshFieldLayout, String value) { return null; }

    protected String formatScheduleDate(Calendar date) { return null; }

    // The retry sheet of the bill confirm screens: one retry button that runs the given listener.
    protected void showRetrySheet(Context context, String title, String description, String retryText, boolean canceledOnTouchOutside, View.OnClickListener retryListener) {
        PaymentUtils.showRetrySheet(context, title, description, retryText, () -> retryListener.onClick(null), null, null, canceledOnTouchOutside);
    }

    protected String getDisplayCurrency() { return null; }

    protected String getDisplayDate() { return null; }

    protected String getErrorMessage(ApplicationException applicationException, String finalDate) { return null; }

    protected String getFooterNote() { return null; }

    protected String getPayeeCardLabel() { return null; }

    protected String getPayeeCardText() { return null; }

    protected String getPayeeContentDescription() { return null; }

    protected String getPayeePrimaryAccount() { return null; }

    protected String getPayeeText() { return null; }

    protected String getSourceAccountContentDescription() { return null; }

    protected boolean isAcceptedStatus(String status) { return false; }

    protected boolean isCrossCurrencyPayment() { return false; }

    protected boolean isSavePayeeAvailable() { return false; }

    protected boolean isSavePayeeEnabled() { return false; }

    protected void navigateBack() {}

    protected void navigateToSummary(PayBaseSummaryValueData valueData) {}

    protected void onChangeDateClick() {}

    protected void onConfirmError(ApplicationException exception) {}

    protected void onInvalidPaymentDate(ApplicationException exception) {}

    protected void onNextClick() {}

    protected void onPayeeAdded(String referenceNo, boolean isPaymentConfirmed, boolean hasProcessingFeeInfo) {}

    protected void onRecurringChanged() {}

    protected void onReviewSubmit() {}

    public void onTermsClick() {}

    public void onTransferFailure(ApplicationException error) {}

    protected void preprocessPayment(PaymentRecurringSelectionData data, boolean isAddPayeeAccInqRequest) {}

    protected void preprocessWithPayeeInquiry() {}

    protected void refreshDateDisplay() {}

    protected void savePayee() {}

    protected void setupPayeeViews(AccountDetails2 toDetails) {}

    protected void setupRecurringAccessibility() {}

    protected void setupRepeatDateAccessibility() {}

    protected void setupScrollAccessibility() {}

    public void showSavePayeeSheet() {}

    protected void trackChangeDateAction() {}

    protected void trackFaqAction() {}

    protected void trackRecurringState() {}

    protected void updateDescriptions(CitiRefreshFieldLayout refreshReviewConfirmFirst, CitiRefreshFieldLayout refreshReviewConfirmSecond) {}

    protected void updatePotText() {}

    protected String getPayeeTitle() {
        return null;
    }

    protected String getPayeeSubtitle() {
        return null;
    }

    protected String getSourceAccountText() {
        return currentDescription;
    }

    protected void proceedToConfirm() {
        onProceed();
    }

    protected String getErrorMessage() {
        return null;
    }

    // Bridges for the sheet listeners (PaymentTypeListener, ReviewDataListener)

    static void refreshForm(PayBaseConfirmReviewFragment fragment) {
        fragment.refreshSummary();
    }

    static void onFormReady(PayBaseConfirmReviewFragment fragment) {
        fragment.updatePayButtonState();
    }

    static CitiRefreshFieldLayout getDestinationFieldLayout(PayBaseConfirmReviewFragment fragment) {
        return fragment.destinationFieldLayout;
    }

    static void refreshIncomeFields(PayBaseConfirmReviewFragment fragment) {
        fragment.refreshPurposeFields();
    }

    static int lookupValue(PayBaseConfirmReviewFragment fragment, int colorResId) {
        return fragment.getColorCompat(colorResId);
    }

    static void forwardTableRefresh(PayBaseConfirmReviewFragment fragment) {
        fragment.refreshSummary();
    }

    protected String getDisplayText(String key) {
        return resolveDisplayText(key);
    }
}
