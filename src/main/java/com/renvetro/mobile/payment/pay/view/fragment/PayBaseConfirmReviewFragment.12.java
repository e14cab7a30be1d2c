package com.renvetro.mobile.payment.pay.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import app.payment.qr.ErrorDialogHandler;
import app.payment.qr.PaymentUtils;
import app.payment.viewmodel.PaymentViewModel2;
import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiSwitch;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.databinding.FragmentPayBaseReviewConfirmBinding;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout;
import com.renvetro.mobile.payment.pay.view.ui.CurrencyConversionInputlayout;
import com.renvetro.mobile.payment.pay.view.ui.RefreshCurrencyConversionInputLayout;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import java.util.Locale;

import javax.inject.Inject;
import navigation2.DashboardView;
import rules.RulesManager;

public abstract class PayBaseConfirmReviewFragment<V extends CommonBaseViewModel>
        extends PaymentBaseFragment {

    protected CitiRefreshFieldLayout primaryRefreshField;
    private CitiRefreshFieldLayout amountLayout;
    private CitiRefreshFieldLayout paymentFieldLayout;
    private CitiRefreshFieldLayout customerResidencyLayout;
    public boolean isRefreshFlow;
    private LinearLayout feeContainer;
    private LinearLayout fromLayout;
    private CitiRefreshFieldLayout feeField;
    protected LinearLayout accountContainer;
    protected CitiRefreshFieldLayout accountLayout;
    private CitiRefreshFieldLayout firstRefreshLayout;
    protected LinearLayout cardContainer;
    protected CitiRefreshFieldLayout dateField;
    private CitiRefreshFieldLayout billerAccountLayout;
    protected CitiRefreshFieldLayout accountHolderLayout;
    private CitiRefreshFieldLayout beneficiaryLayout;
    protected CitiRefreshFieldLayout extraLayout;
    private CitiRefreshFieldLayout conversionLayout;
    private CitiRefreshFieldLayout extraLayout2;
    protected CitiRefreshFieldLayout otherReferenceValue;
    private CitiRefreshFieldLayout accountField;
    private CitiRefreshFieldLayout creditAmountLayout;
    protected CitiRefreshFieldLayout detailsRefLayout;
    private CitiRefreshFieldLayout destinationFieldLayout;
    private CitiRefreshFieldLayout accountField2;
    @Inject
    protected RulesManager amountFormatter;
    protected CitiRefreshFieldLayout durationLayout;
    private LinearLayout accountLayout2;
    private LinearLayout countLayout;
    protected LinearLayout bottomContainer;
    private CitiSwitch feeSwitch;
    private Locale locale;
    protected FragmentPayBaseReviewConfirmBinding binding;
    protected EditText amountInput2;
    @Inject
    DashboardView navigator;
    private EditText amountField;
    @Inject
    AppFlowPerfLogger perfLogger;
    protected EditText noteInput;
    private TextView counterText;
    @Inject
    protected ErrorDialogHandler dialogHelper;
    protected CurrencyConversionInputlayout currencyConversionLayout;
    private EditText amountEdit;
    protected AccountDetails2 paymentData;
    private PaymentViewModel2 viewModel;
    private PaymentPreConfirmationData preConfirmationData;
    protected Bundle argumentsBundle;
    private TextView counterView;
    private CitiRefreshFieldLayout feeLayout;
    protected CitiRefreshFieldLayout accountLayout4;
    private CitiRefreshFieldLayout rateLayout;
    protected CitiRefreshFieldLayout accountLayout5;
    private LinearLayout errorContainer;
    private boolean isDraftSaved = false;
    private boolean isAmountEdited = false;
    private String frequencyValue = "";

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
            setupFloatingEditTexts();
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

    protected boolean isAdditionalInfoRequired(String service) {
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

    protected LinearLayout getFromLayout() {
        return this.fromLayout;
    }

    protected CitiSwitch getSaveToggle() {
        // The refresh flow uses the toggle id supplied by getRefreshToggleId(); the other flow
        // uses the fixed sw_is_save_wl id.
        return ((CitiSwitch) getPayeeHolderWlLayout().findViewById(
                this.isRefreshFlow ?  getRefreshToggleId() : AppResources.ViewIds.sw_is_save_wl));

    }

    protected boolean isOverrideEnabled() {
        return false;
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
                    && getErrorCode(applicationException).equalsIgnoreCase("upperLimitAmountExceeded")) {
                this.viewModel.showUpperLimitError(this.navigator, getContext(), applicationException, this.dialogHelper);
            } else if (this.viewModel.isFundTransferLimitEnabled()
                    && getErrorCode(applicationException).equals(
                    "straightThroughProcessLimitAmountExceeded")) {
                this.viewModel.showStraightThroughLimitError(this.navigator, getContext(), applicationException, this.dialogHelper);
            } else {
                String errorCode = getErrorCode(applicationException);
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

    protected boolean isRecurringAllowed() {
        return false;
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
}
