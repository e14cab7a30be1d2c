/*
 * Specializes the shared review-and-confirm screen for PayNow transfers: onCreateView reads the
 * "PreConfirmation" parcel and flags from the fragment arguments, and the overridden hooks use
 * them to set view visibility, masked payee lines, remarks and the save-payee switch. Confirming
 * runs a chain through the view model: applyRecurring checks the signing limit and calls
 * verifyTransfer, which posts a status check. handleConfirmResponse then submits the payment on
 * success, and handlePaymentResponse handles what the make-payment LiveData emits. A success
 * either sends an alert first or goes straight to continueAfterPayment, which pushes
 * PayNowSummaryFragment or first updates the default source account; errors are routed to
 * handleSpecificError, the error handler or an error summary. Favourite-payee outcomes arrive
 * through observers registered in observeViewModel and are stored in fields that
 * buildSummaryBundle later copies into the summary arguments.
 */
package com.renvetro.mobile.payment.paynow.view.fragment;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import app.payment.ui.CurrencySelectionSheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.payment.model4.AccountUpdateRequest;
import events.BusEvent;
import events.EventBus;
import app.payment.viewmodel.PaymentViewModel2;
import identity.IdentityService;
import logging.Logger;
import login.service.LoginService;
import navigation2.DashboardView;
import app.payment.model3.AccountDetails2;
import app.payment.model3.PaymentDetails;
import constants.PaymentConstants.DefaultStrings;
import rules.RulesManager;
import app.transfer.model2.TransferResponse;
import paynow.viewmodel.PayNowPaymentViewModel;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.Error;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseConfirmReviewFragment;
import com.renvetro.mobile.payment.paynow.data.model.DoPayment.MakePaymentResponse;
import com.renvetro.mobile.payment.paynow.data.response.RegisterPayNowFavouritePayeeResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Fragment for PayNow transfer confirmation screen.
 */
public class PayNowConfirmReviewFragment extends PayBaseConfirmReviewFragment<PayNowPaymentViewModel> {

    /**
     * Factory that getViewModel uses to create the PayNowPaymentViewModel; the "FRAGMENT"
     * qualifier makes the injector supply that named binding.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Navigator that pushes PayNowSummaryFragment, pops the back stack in markDetailsShown and
     * opens the "paynow" deep link in markTooltipPending.
     */
    @Inject
    DashboardView fragmentNavigator;

    /**
     * Shows ApplicationException errors when the error-code handling rule is off, the
     * pre-confirmation data is null or the screen is in its refresh flow.
     */
    @Inject
    protected CommonErrorHandler errorHandler;

    @Inject
    LoginService featureConfig;

    /**
     * Captured in onCreateView; onReviewStart, getOptionalHeader, getPurposeText and
     * buildSummaryBundle later read its "UENNumber" entry.
     */
    protected Bundle arguments;
    /**
     * Most display and request-building methods read this object, and buildSummaryBundle writes
     * the remarks, account name and nickname back into it before parceling it into the summary.
     */
    protected PaymentPreConfirmationData preConfirmationData;
    /**
     * Assigned by getViewModel, bindViewModel or setViewModel; createViewModel hands this same
     * instance back to the base class.
     */
    protected PayNowPaymentViewModel viewModel;

    /**
     * The first two flags are set only by the observers in observeViewModel and are never reset
     * here; buildSummaryBundle forwards them. isPayeeFromApfpFlow comes from the
     * "IsPayeeFromAPFPFlow" argument and, together with the view model's save-toggle flag, hides
     * the footer and keeps the save switch off.
     */
    private boolean isSavePayeeSuccessful, isFavouritePayeeErrorReturned, isPayeeFromApfpFlow = false;
    /**
     * pmReference holds the transaction reference set by continueAfterPayment and used as the
     * summary memo; favouritePayErrorCode travels with its error flag; remarksValue is the display
     * text of the remark picked in the selection sheet.
     */
    private String pmReference, favouritePayErrorCode, remarksValue;
    /**
     * The remark option chosen in the sheet; updateRemarks sets it together with remarksValue, so
     * getOthersRemarks can rely on it whenever remarksValue is non-empty.
     */
    private PaymentsRuleConfig.DisplayValues displayValues;
    /**
     * Profile rules consulted by the PaymentUtils feature checks for saving favourite payees, VPA
     * proxies and error-code handling.
     */
    protected @Inject
    RulesManager customerProfile;
    /**
     * Fallback consulted by isDpRegistered when the login profile does not report an active
     * registration.
     */
    @Inject
    IdentityService registrationChecker;
    /**
     * Factory method to create new instance.
     *
     * @return A new instance of PayNowConfirmReviewFragment
     */
    public static Fragment newInstance() {
        // No arguments are attached here; the caller must supply a bundle containing
        // "PreConfirmation", because onCreateView reads it straight away.
        return new PayNowConfirmReviewFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Attaches the LiveData observers once the base setup has run; they depend on viewModel
        // having already been assigned through getViewModel or bindViewModel.
        observeViewModel();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // The base view is inflated first so that binding and amountInput exist before
        // applyAngbaoStyle restyles them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        arguments = getArguments();
        preConfirmationData = arguments.getParcelable("PreConfirmation");
        if (arguments != null) {
            // Defaults to false when the key is absent.
            isPayeeFromApfpFlow = arguments.getBoolean("IsPayeeFromAPFPFlow", false);
            // fieldsEnabled keeps its inherited value unless the caller sent "isSetDefaultSOF";
            // when it is true, a successful payment also updates the default source account in
            // continueAfterPayment.
            if(arguments.containsKey("isSetDefaultSOF"))
                fieldsEnabled = arguments.getBoolean("isSetDefaultSOF");
        }
        // The red-packet restyling is applied only when isDraftSaved() is true.
        if (isDraftSaved()) {
            applyAngbaoStyle();
        }
        return view;
    }

    @Override
    protected void trackReviewLoad() {
        // Both the page name and the product code passed to step3Events depend on isDraftSaved():
        // the constant 18 replaces getProductType() in that case. A null preConfirmationData makes
        // the alternate-config flag false.
        analyticsTracker.trackLinkWithData(isDraftSaved() ? "paymentreviewandconfirmangbao" : "pay_now_review_and_confirm",
                PaymentAnalytics.getSharedInstance().step3Events(
                        isDraftSaved() ? 18 : getProductType(),
                        preConfirmationData != null && preConfirmationData.usesAlternateConfig(),getPayerIdentifier(),isFeeInfoHidden()));
    }

    protected <T extends ViewModel> void bindViewModel(T viewModel) {
        // The cast assumes the base class only ever passes a PayNowPaymentViewModel; any other
        // type throws ClassCastException.
        this.viewModel = (PayNowPaymentViewModel) viewModel;
    }

    @Override
    protected boolean isOverrideEnabled() {
        return viewModel.isWalletTransferEnabled(preConfirmationData.getSourceAccountId(), preConfirmationData.getSourceAccountNumber());
    }

    @Override
    protected void onReviewStart() {
        // A non-empty "UENNumber" hides the message section and shows the from-field divider in
        // place of the height divider; a missing or empty value shows the message section.
        if (TextUtils.isEmpty(arguments.getString("UENNumber"))) {
            binding.rlParentMessage.setVisibility(View.VISIBLE);
        } else {
            binding.rlParentMessage.setVisibility(View.GONE);
            binding.dividerHeight.setVisibility(View.GONE);
            binding.fromFieldDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isShowingTerms() {
        // The terms label is set only when the display flag is not "Hide". It comes from the
        // content map under PayNow_600, with a built-in sentence as the fallback. The return value
        // repeats the same test, so a null flag counts as shown.
        if (!TextUtils.equals(preConfirmationData.getTncDisplay(), "Hide")) {
            binding.tncTextview.setText(PaymentUtils.getMapValueOrDefault("PayNow_600", "Lbl_PayNow_TermsAndConditions", viewModel.contentMap,
                    "By tapping 'Pay', you agree to the PayNow Terms and Conditions mentioned at www.bank.example/paynowtncs and proceed with the PayNow transfer"));
        }
        return !TextUtils.equals(preConfirmationData.getTncDisplay(), "Hide");
    }

    @Override
    protected void bindConfirmClickListener() {
        // Each call adds a new event-bus subscription to the view model's composite disposable
        // before the base listener is bound.
        subscribeRetryEvents();
        super.bindConfirmClickListener();
    }

    protected void setViewModel(PayNowPaymentViewModel viewModel){
        this.viewModel = viewModel;
    }
    @Override
    protected void attachTouchListeners() {
        // With isDraftSaved() true, the amount field drops the base touch handler; a click focuses
        // it and switches the window to adjust-resize so the keyboard resizes the layout.
        if (isDraftSaved()) {
            amountInput.setOnTouchListener(null);
            amountInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    amountInput.requestFocus();
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
            });
        } else {
            super.attachTouchListeners();
        }
    }

    @Override
    protected void bindFloatingEditText() {
        if (isDraftSaved()) {
            // In the red-packet layout the editable field is the et_message view inside that item,
            // and attachTouchListeners and applyAngbaoStyle then act on it.
            amountInput = (EditText) binding.llRedpacketReviewItem.findViewById(R.id.et_message);
        } else {
            super.bindFloatingEditText();
        }
    }

    @Override
    protected String getOptionalHeader() {
        // With a UEN present, the bill-reference label (content key Lbl_payNow_billRef, default
        // "Bill ref") and the bill reference are formatted through payNow_uen_confirm_review;
        // without one, null is returned.
        return !TextUtils.isEmpty(arguments.getString("UENNumber")) ?
                String.format(getString(R.string.payNow_uen_confirm_review), PaymentUtils.getMapValueOrDefault("PayNow_600", "Lbl_payNow_billRef", viewModel.contentMap, "Bill ref"),
                        preConfirmationData.getBillReference()) :
                null;
    }

    @Override
    protected String getEmptyHint() {
        // Falls back to the secondary hint only when the primary hint is null, so an empty primary
        // hint is still returned.
        return preConfirmationData.getPrimaryHint() != null
                ? preConfirmationData.getPrimaryHint()
                : preConfirmationData.getSecondaryHint();
    }

    @Override
    protected void markDetailsShown() {
        super.markDetailsShown();
        // After the base handling, leaves this screen by popping the back stack.
        fragmentNavigator.popBackStack();
    }

    @Override
    protected void markTooltipPending() {
        super.markTooltipPending();
        // Navigation is disabled before the "paynow" deep link is opened.
        fragmentNavigator.disableNavigation();
        fragmentNavigator.openDeepLink("paynow");
    }

    @Override
    protected String getAmountText() {
        // With selectable remarks (and isDraftSaved() false) the text comes from the remark sheet.
        // It is empty until a remark is chosen; after that getOthersRemarks builds it from the
        // chosen option and the typed message.
        if (viewModel.isRemarkSelectable() && !isDraftSaved()) {
            return !TextUtils.isEmpty(remarksValue) ? getOthersRemarks() : "";
        }
        return super.getAmountText();
    }

    @Override
    protected String getErrorMessage() {
        // In the red-packet layout, a non-empty angbao error message from the payment data takes
        // precedence over the base message.
        if (isDraftSaved() && getPaymentData() != null && !TextUtils.isEmpty(getPaymentData().getAngbaoErrorMessage())) {
            return getPaymentData().getAngbaoErrorMessage();
        }
        return super.getErrorMessage();
    }

    @Override
    protected int getMaxNicknameLength() {
        // Returns zero while remarks are selectable; otherwise uses the base length.
        if (viewModel.isRemarkSelectable())
            return 0;
        return super.getMaxNicknameLength();
    }

    private void onRemarksClick(View view) {
        showRemarksDialog();
    }

    private void showRemarksDialog() {
        // Opens the selection sheet with the rule's options and the current value, which is the
        // chosen text or the view model's configured default. Cancel leaves all state unchanged,
        // and a selection goes to updateRemarks.
        CurrencySelectionSheet.getInstance().show(getActivity(), viewModel.getRuleDisplayValues(), getRemarksValue(),
               viewModel.contentMap, new CurrencySelectionSheet.CurrencySelectionListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onSelect(PaymentsRuleConfig.DisplayValues remarksModelValues) {
                        updateRemarks(remarksModelValues);
                    }
                }, mAccessibilityManager);

    }

    private void updateRemarks(PaymentsRuleConfig.DisplayValues remarksModelValues) {
        // Stores the option, derives the shown text from its code and description, and shows the
        // free-text message container only for type "OTHERS", compared ignoring case.
        displayValues = remarksModelValues;
        remarksValue = viewModel.getSecondaryContentText(displayValues.getCode(),displayValues.getDescription());
        ((TextView) binding.reviewConfirmRemarks.findViewById(R.id.txt_remarks_val)).setText(remarksValue);
        if (remarksModelValues.getType().equalsIgnoreCase("OTHERS")) {
            getMessageContainer().setVisibility(View.VISIBLE);
        }else{
            getMessageContainer().setVisibility(View.GONE);
        }
    }

    private String getOthersRemarks() {
        // For "OTHERS" the remark is the typed text, prefixed through data_format when the rule
        // config defines a remarks prefix; for example, prefix "ABC" with typed text "rent"
        // formats ("ABC", "rent"). For any other type the type string itself is returned.
        if (displayValues.getType().equalsIgnoreCase("OTHERS")) {
            PaymentsRuleConfig paymentsRuleConfig = getRuleConfig();

            if ((paymentsRuleConfig == null || paymentsRuleConfig.getRemarksConfig() == null || paymentsRuleConfig.getRemarksConfig().getPrefix() == null)) {
                return super.getAmountText();
            } else {
                String messageValue = String.format(getString(R.string.data_format), paymentsRuleConfig.getRemarksConfig().getPrefix(), super.getAmountText());
                return messageValue;
            }
        } else {
            return displayValues.getType();
        }
    }

    private String getRemarksValue() {
        // Uses the view model's configured value until a remark has been picked.
        return !TextUtils.isEmpty(remarksValue) ? remarksValue : viewModel.getRuleConfigValue();
    }

    @Override
    protected String getPurposeText() {
        // Precedence of the payee line: a saved favourite payee shows its primary line piped with
        // the proxy value, or the proxy value alone; a UEN shows its label and number; with
        // save-favourite enabled the lines are masked; otherwise the raw primary and secondary
        // lines are piped.
        if(PaymentUtils.isSaveFavouritePayeeEnabled(customerProfile) && preConfirmationData.isFavouritePayee()){

            if( preConfirmationData.getPayeeDetails()!=null && preConfirmationData.getPayeeDetails().getPrimaryLine() != null) {
                return PaymentUtils.prependWithPipe(preConfirmationData.getPayeeDetails().getPrimaryLine(),preConfirmationData.getProxyValue());
            }
            return preConfirmationData.getProxyValue();
        }
        if (!TextUtils.isEmpty(arguments.getString("UENNumber"))) {
            return String.format(getString(R.string.payNow_uen_confirm_review),
                    PaymentUtils.getMapValueOrDefault("PayNow_600", "Lbl_payNow_UEN", viewModel.contentMap, "UEN"),
                    arguments.getString("UENNumber"));
        }
        if (PaymentUtils.isSaveFavouritePayeeEnabled(customerProfile)) {
            String ref = preConfirmationData.getPayeeDetails().getPrimaryLine();
            String  ref2 = preConfirmationData.getPayeeDetails().getSecondaryLine();
            if (preConfirmationData != null && preConfirmationData.getPayeeDetails() != null
                    && preConfirmationData.getPayeeDetails().getPrimaryLine() != null && paymentData != null) {

                // For a line of the form "X#Y", only the part before the first '#' is tested. If
                // that part is NRIC-shaped or phone-shaped, the whole line is formatted with 9 and
                // the mask prefix size. A phone-shaped line without '#' is formatted with 4, and
                // any other line is left raw.
                if (preConfirmationData.getPayeeDetails().getPrimaryLine().contains("#")) {
                    String[] splittedValues = preConfirmationData.getPayeeDetails().getPrimaryLine().split("#");
                    // A line made only of '#' splits into an empty array, which this check skips,
                    // so ref stays the raw primary line.
                    if (splittedValues.length > 0) {
                        String splittedValue = splittedValues[0];

                        if (isNricFormat(splittedValue) || isPhoneNumber(splittedValue)) {
                            ref = PaymentUtils.formatWithTrailingChars(preConfirmationData.getPayeeDetails().getPrimaryLine(), 9, PaymentUtils.getMaskPrefixSize(paymentData.getMaskConfig()));
                        } else {
                            ref = preConfirmationData.getPayeeDetails().getPrimaryLine();
                        }
                    }
                } else if (isPhoneNumber(preConfirmationData.getPayeeDetails().getPrimaryLine())) {
                    ref = PaymentUtils.formatWithTrailingChars(preConfirmationData.getPayeeDetails().getPrimaryLine(), 4, PaymentUtils.getMaskPrefixSize(paymentData.getMaskConfig()));
                }
            }

            // The secondary line is formatted with 4 when the payee details and payment data are
            // present; otherwise the raw ref2 is used.
            return PaymentUtils.prependWithPipe(ref, preConfirmationData != null && preConfirmationData.getPayeeDetails()
                    != null && preConfirmationData.getPayeeDetails().getSecondaryLine() != null && paymentData != null ? PaymentUtils.formatWithTrailingChars(preConfirmationData.getPayeeDetails().getSecondaryLine(), 4,
                    PaymentUtils.getMaskPrefixSize(paymentData.getMaskConfig())) : ref2);
        }

        return PaymentUtils.prependWithPipe(preConfirmationData.getPayeeDetails().getPrimaryLine(), preConfirmationData.getPayeeDetails().getSecondaryLine());
    }

    private boolean isNricFormat(String phoneNumber) {
        // Accepts exactly nine characters with a letter at each end and a phone-pattern middle;
        // for "S1234567A" the middle "1234567" is checked. Any other length returns false.
        if (phoneNumber.length() == 9 && isLetter(phoneNumber.charAt(0)) && isLetter(phoneNumber.charAt(8))) {
            // Check if the 7 characters between the letters form a valid phone number
            String phone = phoneNumber.substring(1, 8);
            return isPhoneNumber(phone);
        }
        return false;
    }

    private boolean isLetter(char c) {
        // Only ASCII letters count; Character.isLetter would also accept other scripts.
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
    }

    private boolean isPhoneNumber(String phoneNumber) {
        // matches() requires the whole string to fit Patterns.PHONE, which allows digits with
        // spaces, dots or dashes and an optional leading plus part; "abc 91234567" therefore
        // fails.
        final Pattern pattern = Patterns.PHONE;
        Matcher matcher = pattern.matcher(phoneNumber);
        return matcher.matches();
    }

    @Override
    protected void onUiReady() {
        // VPAC and UEN proxies hide the message view; other favourite or non-empty proxies show
        // it. With VPA proxies enabled and a '#'-delimited value, the view is shown only when the
        // part before '#' is phone-shaped or NRIC-shaped. An empty proxy value outside the
        // favourite case leaves visibility untouched.
        if(PaymentUtils.isSaveFavouritePayeeEnabled(customerProfile) && preConfirmationData.isFavouritePayee()){
            if(TextUtils.equals(preConfirmationData.getProxyType(),"VPAC") || TextUtils.equals(preConfirmationData.getProxyType(), "UEN")) {
                getMessageView().setVisibility(View.GONE);
            } else {
                getMessageView().setVisibility(View.VISIBLE);
            }
        } else if(PaymentUtils.isVpaProxyEnabled(customerProfile) && !TextUtils.isEmpty(preConfirmationData.getProxyValue()) && preConfirmationData.getProxyValue().contains("#")){
            String[] splittedValues = preConfirmationData.getProxyValue().split("#");
            if(isPhoneNumber(splittedValues[0]) || isNricFormat(splittedValues[0])) {
                getMessageView().setVisibility(View.VISIBLE);
            } else {
                getMessageView().setVisibility(View.GONE);
            }
        } else if(!TextUtils.isEmpty(preConfirmationData.getProxyValue())){
            if(TextUtils.equals(preConfirmationData.getProxyType(), "VPAC") || TextUtils.equals(preConfirmationData.getProxyType(), "UEN")) {
                getMessageView().setVisibility(View.GONE);
            } else {
                getMessageView().setVisibility(View.VISIBLE);
            }
        }
    }

    private View getMessageView() {
        // The red-packet layout uses the amount field as the message view.
        return isDraftSaved() ? amountInput : getMessageContainer();
    }

    /** Hook (FPSConfirmReviewFragment shows a disclaimer first); continues to the usual confirmation. */
    protected void showPdfOrConfirm() {
        // By default there is no disclaimer step.
        proceedToConfirm();
    }

    /** Hook for flows that confirm through a transmit step (FPSConfirmReviewFragment). */
    protected void startTransmitFlow() {
    }

    /** Hook for flows with their own summary screen (FPSConfirmReviewFragment). */
    protected void openSummary(PayBaseSummaryValueData data) {
    }

    /** Shows the error summary with no specific error. */
    protected void showDefaultErrorSummary() {
        Bundle args = new Bundle();
        // Passing null to buildErrorSummary produces a summary with no specific exception.
        args.putParcelable("ConfirmationData", buildErrorSummary(null));
        showSummary(args);
    }

    /** Hook: the from-account content description (FPSConfirmReviewFragment). */
    protected String getDisplayTitle() {
        return getFromAccountDescription();
    }

    @Override
    protected String getDefaultText() {

        // The third payee line is formatted with 4 when save-favourite is enabled and payment data
        // is loaded, and is returned raw otherwise; without a third line the result is the empty
        // string.
        if (preConfirmationData.getPayeeDetails().hasTertiaryLine()) {
            if(PaymentUtils.isSaveFavouritePayeeEnabled(customerProfile) && paymentData != null)
                return PaymentUtils.formatWithTrailingChars(preConfirmationData.getPayeeDetails().getTertiaryLine(), 4, PaymentUtils.getMaskPrefixSize(paymentData.getMaskConfig()));
            else
                return preConfirmationData.getPayeeDetails().getTertiaryLine();
        }
        return "";
    }


    @Override
    protected void onSummaryValueBound(PayBaseSummaryValueData confirmationData) {
        Bundle args = new Bundle();
        args.putParcelable("ConfirmationData", confirmationData);
        // Uses the same condition as continueAfterPayment. In this class the method is reached
        // with error summaries from the uenRestrictedForRC branch and from event 225, and in those
        // cases the summary also gets "DEFAULT_EOT_ERROR".
        if(fieldsEnabled && viewModel.isSourceOfFundDefault(1)) {
            args.putString("updateSOFDefaultSuccess", "DEFAULT_EOT_ERROR");
        }
        fragmentNavigator.pushFragment(args, PayNowSummaryFragment.newInstance(),
                PayNowSummaryFragment.class, "paynow");
    }

    @Override
    protected PaymentViewModel2 createViewModel() {
        // Returns the existing instance rather than creating a new one.
        return viewModel;
    }

    @Override
    protected String getEmptyDisplay() {
        // Reads "Display_Date" from the view model's content section, falling back to the default
        // string.
        return PaymentUtils.getMapValueOrDefault(viewModel.getContentSection(), "Display_Date", viewModel.contentMap, DefaultStrings.DEFAULT_VALUE);
    }

    @Override
    protected void onHelperTextBound(TextView helperTextView) {
        // Applies only to a VPAC proxy that has a reference, with payment data loaded. In that
        // case editing is allowed and the helper text shows the proxy label and the reference
        // through two_str_common.
        if (PaymentUtils.isVpaProxyEnabled(customerProfile) && TextUtils.equals(preConfirmationData.getProxyType(), "VPAC")
                && preConfirmationData.getProxyReference() != null
                && paymentData != null) {
            setAllowEdit(true);
            helperTextView.setVisibility(View.VISIBLE);
            helperTextView.setText(String.format(getString(R.string.two_str_common),
                    paymentData.getProxyLabel(), preConfirmationData.getProxyReference()));
        }
    }

    @Override
    protected void onConfigApplied(PaymentsRuleConfig config) {
        // The switch starts on only when all of these hold: save-favourite is enabled, the payee
        // is not already a favourite, the nickname config defaults the toggle on, the APFP flow is
        // not combined with a disabled toggle, and isDraftSaved() is false. Every other case sets
        // it off.
        if(PaymentUtils.isSaveFavouritePayeeEnabled(customerProfile) && !preConfirmationData.isFavouritePayee() && config.getFavouritePayeeNickNameConfig() != null && config.getFavouritePayeeNickNameConfig().isSavePayeeToggleDefaultOn() && !(viewModel.isSaveToggleDisabled() && isPayeeFromApfpFlow) && !isDraftSaved()) {
            setSwitchState(true);
        } else {
            setSwitchState(false);
        }
    }

    @Override
    protected void onReviewShown() {
        // Hides the footer for an existing favourite, or for the APFP flow when the save toggle is
        // disabled; otherwise the footer is left as it is.
        if((PaymentUtils.isSaveFavouritePayeeEnabled(customerProfile) && preConfirmationData.isFavouritePayee())) {
            setFooterVisible(false);
        } else if(viewModel.isSaveToggleDisabled() && isPayeeFromApfpFlow) {
            setFooterVisible(false);
        }
    }

    @Override
    protected boolean isFeeEnabled() {
        // Derived from the nickname row's visibility and passed to submitPayment.
        return binding.rlNickname.getVisibility() == View.VISIBLE;
    }

    @Override
    protected CommonBaseViewModel getViewModel() {
        // Each call creates a fresh view model and stores it, replacing any earlier instance.
        return viewModel = viewModelFactory.create(PayNowPaymentViewModel.class);
    }

    @Override
    protected void applyRecurring(PaymentRecurringSelectionData data, boolean editProfileEnabled) {
        // An unregistered user paying above the signing limit is sent to the "TXN_SIGNING_NO_DP"
        // feature instead of proceeding; otherwise verifyTransfer starts the request chain.
        if (isExceedingLimit()) {
            if (getBaseActivity() != null)
                getBaseActivity().launchFeature("TXN_SIGNING_NO_DP");
        } else {
            if(isDraftSaved()) {
                analyticsTracker.trackStateWithData("angbaoreviewscreennextbuttonclick",PaymentAnalytics.getSharedInstance().angbaoReviewEvents());
            }
            verifyTransfer();
        }
    }

    private boolean isExceedingLimit() {
        // Blocks only when the user is unregistered, the data is present, a limit is configured
        // and the amount is strictly greater. With a limit of 1000, 1000 passes and 1000.01 is
        // blocked; a null config or limit never blocks.
        if (!isDpRegistered() && preConfirmationData != null) {
            PaymentsRuleConfig config = getRuleConfig();
            if (config != null && config.getTransactionSigningLimit() != null
                    && preConfirmationData.getAmount() > config.getTransactionSigningLimit())
                return true;
        }
        return false;
    }

    private boolean isDpRegistered() {
        LoginResponse loginResponse = viewModel.getProfileData();
        // A "Y" registration flag in the profile counts as registered; otherwise the identity
        // service decides, and the result is false when that service is absent.
        if (loginResponse == null || !"Y".equals(loginResponse.getDPActiveReg())) {
            return registrationChecker != null && registrationChecker.isRegistered();
        } else {
            return true;
        }
    }

    @Override
    protected PaymentsRuleConfig getRuleConfig() {
        // Selected by payment type and the alternate-config flag; callers here check the result
        // for null before using it, except updateRemarksView.
        return viewModel.getConfig(preConfirmationData.getPaymentType(), preConfirmationData.usesAlternateConfig());
    }

    private Bundle buildSummaryBundle() {
        // Builds the success-summary arguments with the memo set to pmReference, payment type 1,
        // and a reference id made from the Display_Date label and today's date in Locale.US.
        Bundle bundle = new Bundle();
        PayBaseSummaryValueData confirmationData = new PayBaseSummaryValueData();
        confirmationData.setMemo(pmReference);
        confirmationData.setPaymentType(1);
        confirmationData.setReferenceId(
                String.format(getString(R.string.data_format),
                        PaymentUtils.getMapValueOrDefault(
                                "PayNow_600",
                                "Display_Date",
                                viewModel.contentMap,
                                DefaultStrings.DEFAULT_VALUE),
                        new DateUtils().getCurrentDate(getString(R.string.confirm_review_date_format),
                                Locale.US)));
        // Writes the trimmed remark and the account name into preConfirmationData, the same object
        // that is parceled into the summary below.
        preConfirmationData.setRemarks(getAmountText().trim());
        preConfirmationData.setAccountName(getAccountName());
        // When a date is selected, the payee-name field carries the timing type and the reference
        // id is overwritten with the formatted date.
        if (selectedDate != null) {
            confirmationData.setPayeeName(viewModel.getPaymentTimingType(selectedDate, getRecurringSelection()));
            confirmationData.setReferenceId(formatCalendarDate(selectedDate));
        }
        if (getRecurringSelection() != null) {
            confirmationData.setStatusText(getRecurringSelection().getLabel());
        }
        // Favourite-payee results from observeViewModel are forwarded only when the feature is
        // enabled, and the error code always travels with its flag.
        if (PaymentUtils.isSaveFavouritePayeeEnabled(customerProfile)) {
            preConfirmationData.setPayeeNickname(getInputText());
            if (isSavePayeeSuccessful) {
                bundle.putBoolean("isPayNowSaveFavouritePayeeSuccessful", isSavePayeeSuccessful);
            }
            if (isFavouritePayeeErrorReturned) {
                bundle.putBoolean("isPayNowSaveFavouritePayeeErrorCodeReturned", isFavouritePayeeErrorReturned);
                bundle.putString("payNowSaveFavouriteErrorCode", favouritePayErrorCode);
            }
        }
        confirmationData.setPreConfirmation(preConfirmationData);
        bundle.putParcelable("ConfirmationData", confirmationData);
        if (arguments != null)
            bundle.putString("UENNumber", arguments.getString("UENNumber"));
        bundle.putBoolean("isFromAngbaoFlow", isDraftSaved());
        return bundle;
    }

    private void verifyTransfer() {
        // The request carries its data in AccountDetails2 fields: account number holds
        // "verifyCASTransfer", bank name the source account id, branch code the amount as text,
        // IBAN the fee rule value or "OTHR", and swift code "Y".
        AccountDetails2 accountDetails = new AccountDetails2();
        accountDetails.setAccountNumber("verifyCASTransfer");
        accountDetails.setBankName(preConfirmationData.getSourceAccountId());
        accountDetails.setBranchCode(String.valueOf(preConfirmationData.getAmount()));
        accountDetails.setIban(getFeeRule() != null && getFeeRule().isSupported() ? getFeeRule().getValue() : "OTHR");
        // The bill reference wins; when it is empty, the remark text from getAmountText is used.
        accountDetails.setCurrency(TextUtils.isEmpty(preConfirmationData.getBillReference()) ? getAmountText() : preConfirmationData.getBillReference());
        accountDetails.setSwiftCode("Y");
        String accountType;

        // Product group "M" uses the source account number as the account type; every other group
        // uses the source account code.
        if(preConfirmationData.getProductGroupCode().equals("M")){
            accountType = preConfirmationData.getSourceAccountNumber();
        }else{
            accountType = preConfirmationData.getSourceAccountCode();
        }

        accountDetails.setAccountType(accountType);
        accountDetails.setHolderName(preConfirmationData.getBeneficiaryName());
        // Each call registers another observer on the same LiveData with this fragment as owner,
        // and LiveData also delivers any current value to a newly added observer.
        observeMakePayment();
        viewModel.checkPaymentStatus(accountDetails);
    }

    private void updateDefaultSourceAccount() {
        // Carries the default account id, the switch state and transaction type "PAYNOW", and is
        // sent through checkRemarkSelectable. On this path the summary is pushed from
        // handleSofDefaultUpdate rather than from continueAfterPayment.
        AccountUpdateRequest accountUpdateRequest = new AccountUpdateRequest("payments",
                "updateDefaultSourceAccount", "/GMP/REST/globalMobile/api/uris.jws/openapi/v1/moneyMovement/sourceAccounts/default");
        accountUpdateRequest.setAccountId(preConfirmationData.getDefaultAccountId());
        accountUpdateRequest.setDefaultSourceAccountFlag(fieldsEnabled);
        accountUpdateRequest.setDefaultAccountTransactionType("PAYNOW");

        viewModel.checkRemarkSelectable(accountUpdateRequest);
    }

    private void observeMakePayment() {
        viewModel.getMakePaymentResult().observe(this, result -> handlePaymentResponse(result));
    }

    /**
     * A success with a transfer DTO either sends an alert first (when alerts are enabled and a
     * target is set), whose callback continues, or continues directly; both then return. A missing
     * response or DTO, or an "error" status, puts an error summary into args, and the error code
     * then picks a branch.
     */
    private void handlePaymentResponse(MakePaymentResponse response) {
        Bundle args = new Bundle();
        if (response != null && response.getCastransferdto() != null) {
            if (TextUtils.equals(response.getStatus(), "success")) {
                if (preConfirmationData != null && preConfirmationData.isAlertEnabled() && !TextUtils.isEmpty(preConfirmationData.getAlertTarget()))
                    viewModel.sendPaymentAlert(preConfirmationData, () -> onPaymentSuccess(response));
                else
                    continueAfterPayment(response.getCastransferdto().getTransactionreferencenumber());
                return;
            } else if (TextUtils.equals(response.getStatus(), "error")) {
                args.putParcelable("ConfirmationData", buildErrorSummary(null));
            }
        } else {
            args.putParcelable("ConfirmationData", buildErrorSummary(null));
        }
        // Four codes under customer-limit support and two groups of three under the transfer-limit
        // flag are handled as limit errors, and uenRestrictedForRC as a screen error. Each goes to
        // handleSpecificError when error-code handling is on, the data is present and this is not
        // the refresh flow; otherwise it goes to errorHandler or the summary.
        if(viewModel.isCustomerLimitSupported() && ("customerSpecifiedDailyLimitReached".equalsIgnoreCase(response.getErrorcode())
                || "FG5067".equalsIgnoreCase(response.getErrorcode())
                || "dailyTransactionAmountLimitReached".equalsIgnoreCase(response.getErrorcode())
                || "bankSpecifiedDailyLimitReached".equalsIgnoreCase(response.getErrorcode()))) {

            ApplicationException applicationException1 = new ApplicationException(response.getErrorcode(),
                    null, null, Error.DisplayType.DIALOG, null);

            if (PaymentUtils.isErrorCodeHandlingEnabled(customerProfile) && preConfirmationData != null &&!isRefreshFlow) {
                handleSpecificError(applicationException1,preConfirmationData, "defaultConfirmation",false);
            } else {
                errorHandler.handleError(getActivity(), applicationException1, false);
            }
            viewModel.setIsLoading(false);

        }else if (viewModel.isCustomerTransferLimitEnabled() && ("overLocalCustomerSpecifiedDailyLimitReached".equalsIgnoreCase(response.getErrorcode())
                || "fastCustomerSpecifiedDailyLimitReached".equalsIgnoreCase(response.getErrorcode()) || "transferLimitExceeded".equalsIgnoreCase(response.getErrorcode()))) {
            ApplicationException applicationException = new ApplicationException(response.getErrorcode());
            if (PaymentUtils.isErrorCodeHandlingEnabled(customerProfile) && preConfirmationData != null &&!isRefreshFlow) {
                handleSpecificError(applicationException,preConfirmationData, "defaultConfirmation",false);
            } else {
                // For customer-specified limits the error module offers retry and cancel, and
                // retry calls onRetryClick2.
                errorHandler.handleError(getActivity(), buildErrorModuleWithCancel(applicationException, v -> onRetryClick2(v), null, true), false);
            }
            viewModel.setIsLoading(false);
        } else if (viewModel.isCustomerTransferLimitEnabled() && ("overLocalDailyTransactionAmountLimitReached".equalsIgnoreCase(response.getErrorcode())
                || "fastDailyTransactionAmountLimitReached".equalsIgnoreCase(response.getErrorcode()) || "bankwideTransferLimitExceeded".equalsIgnoreCase(response.getErrorcode()))) {

            ApplicationException applicationException1 = new ApplicationException(response.getErrorcode(),
                    null, null, Error.DisplayType.DIALOG, null);

            if (PaymentUtils.isErrorCodeHandlingEnabled(customerProfile) && preConfirmationData != null &&!isRefreshFlow) {
                handleSpecificError(applicationException1,preConfirmationData, "defaultConfirmation",false);
            } else {
                errorHandler.handleError(getActivity(), applicationException1, false);
            }
            viewModel.setIsLoading(false);

        } else if (response != null && TextUtils.equals(response.getStatus(), "error") &&
                !TextUtils.isEmpty(response.getErrorcode()) &&
                response.getErrorcode().equalsIgnoreCase("uenRestrictedForRC")) {

            ApplicationException applicationException2 = new ApplicationException(response.getErrorcode(),
                    null, null, Error.DisplayType.SCREEN, null);

            if (PaymentUtils.isErrorCodeHandlingEnabled(customerProfile) && preConfirmationData != null &&!isRefreshFlow) {
                handleSpecificError(applicationException2,preConfirmationData, "defaultConfirmation",false);
            } else {
                // Build error data for the summary screen
                PayBaseSummaryValueData confirmationData = buildErrorSummary(applicationException2);
                onSummaryValueBound(confirmationData);
            }
            viewModel.setIsLoading(false);
        }
        else if(response != null && response.getErrorcode() != null && PaymentUtils.isErrorCodeHandlingEnabled(customerProfile)&&preConfirmationData != null &&!isRefreshFlow) {
            handleSpecificError(new ApplicationException(response.getErrorcode()),preConfirmationData, "defaultConfirmation",false);
            viewModel.setIsLoading(false);
        }
        else {
            // When a DTO is present and the status is neither "success" nor "error", args hold
            // only this flag and the code, with no ConfirmationData.
            args.putBoolean("isFromAngbaoFlow", isDraftSaved());
            args.putString("payNowErrorCode", response.getErrorcode());
            showSummary(args);
        }
    }

    private void handleConfirmResponse(TransferResponse transferResponse) {
        // On success, the recipient UUID becomes the label, the description is "true" only when
        // isDraftSaved() is true, and the enabled flag reflects customer-limit support.
        // submitPayment also receives the fee flag, the data and the nickname text. Statuses other
        // than "success" or "error" do nothing.
        if (transferResponse != null) {
            if (TextUtils.equals(transferResponse.getStatus(), "success")) {
                PaymentDetails confirmRequest = new PaymentDetails();
                confirmRequest.setLabel(transferResponse.getCasTransferDto().getCasRecipient().getUuid());
                if (isDraftSaved()) {
                    confirmRequest.setDescription(Boolean.toString(isDraftSaved()));
                }
                confirmRequest.setEnabled(viewModel.isCustomerLimitSupported());
                viewModel.submitPayment(confirmRequest, isFeeEnabled(), preConfirmationData, getInputText());
            } else if (TextUtils.equals(transferResponse.getStatus(), "error")) {
                viewModel.setIsLoading(false);
                PaymentUtils.showErrorDialog(getContext(), transferResponse.getErrorMsg());
            }
        } else {
            viewModel.setIsLoading(false);
            PaymentUtils.showErrorDialog(getContext(), "Some thing Went Wrong");
        }
    }

    private void handlePreprocessError(ApplicationException error) {
        // Uses the "defaultPreprocess" context, and loading is cleared in both branches.
        if (PaymentUtils.isErrorCodeHandlingEnabled(customerProfile) && preConfirmationData != null && !isRefreshFlow) {
            handleSpecificError(error, preConfirmationData, "defaultPreprocess", false);
        } else {
            errorHandler.handleError(getActivity(), buildErrorModule(error), false);
        }
        viewModel.setIsLoading(false);
    }

    protected void showSummary(Bundle args) {
        // Every summary push is tagged "paynow".
        fragmentNavigator.pushFragment(args,PayNowSummaryFragment.newInstance(),
                PayNowSummaryFragment.class, "paynow");
    }
    private void onPaymentSuccess(MakePaymentResponse response) {
        continueAfterPayment(response.getCastransferdto().getTransactionreferencenumber());
    }

    /**
     * A null preConfirmationData ends the flow without showing a summary.
     */
    private void continueAfterPayment(String pmReference) {
        if (preConfirmationData == null) {
            return;
        }
        this.pmReference = pmReference;
        // With the set-default switch on and isSourceOfFundDefault(1) true, the summary waits for
        // the account update.
        if (fieldsEnabled && viewModel.isSourceOfFundDefault(1)) {
            updateDefaultSourceAccount();
        } else {
            showSummary(buildSummaryBundle());
        }
    }

    @Override
    protected void trackCancelClick() {
        // Uses the same substitution of 18 for the product type as trackReviewLoad.
        analyticsTracker.trackStateWithData("Cancel Button Clicked",
                PaymentAnalytics.getSharedInstance().reviewConfirmPageEvents(isDraftSaved() ? 18 : getProductType(),isFeeInfoHidden()));
    }

    private void observeViewModel() {
        // The first five LiveData use the fragment as owner, while getFeatureEnabled uses the view
        // lifecycle owner.
        viewModel.getPendingPayment().observe(this, transferResponse -> handleConfirmResponse(transferResponse));
        viewModel.getPaymentError().observe(this, error -> handlePreprocessError(error));
        viewModel.getFavouriteError().observe(this, e -> handleConfirmError(e));
        viewModel.getFavouriteResult().observe(this, new Observer<RegisterPayNowFavouritePayeeResponse>() {
            @Override
            public void onChanged(RegisterPayNowFavouritePayeeResponse registerPayNowFavouritePayeeResponse) {
                // The flag is set only when every link down to the favourite payee id is non-null;
                // a null emission leaves it unchanged.
                if (registerPayNowFavouritePayeeResponse != null && registerPayNowFavouritePayeeResponse.getFavoritePayee() != null
                        && registerPayNowFavouritePayeeResponse.getFavoritePayee().getDestinationAccountDetail() != null
                        && registerPayNowFavouritePayeeResponse.getFavoritePayee().getDestinationAccountDetail().getFavoritePayeeId() != null)
                    isSavePayeeSuccessful = true;
            }
        });
        viewModel.getErrorCode().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorCode) {
                // Any emission, including null, marks an error.
                isFavouritePayeeErrorReturned = true;
                favouritePayErrorCode = errorCode;
            }
        });

        viewModel.getFeatureEnabled().observe(getViewLifecycleOwner(), result -> handleSofDefaultUpdate(result));
    }

    private void handleSofDefaultUpdate(Boolean result) {
        // Rebuilds the success bundle and adds the update outcome; a null result counts as
        // "error".
        Bundle args = buildSummaryBundle();
        if (result != null && result) {
            args.putString("updateSOFDefaultSuccess", "success");
        } else {
            args.putString("updateSOFDefaultSuccess", "error");
        }
        showSummary(args);

    }

    private void applyAngbaoStyle() {
        // Restyling runs only while a context is attached; the dimension values are truncated to
        // whole pixels by the int casts.
        if (getContext() != null) {
            //Get Dimensions
            int margin12 = (int) getResources().getDimension(R.dimen.size0dp);
            int margin10 = (int) getResources().getDimension(R.dimen.size10dp);
            getResources().getDimension(R.dimen.size15dp);
            int margin25 = (int) getResources().getDimension(R.dimen.size25dp);
            getResources().getDimension(R.dimen.size30dp);
            int margin16 = (int) getResources().getDimension(R.dimen.size16sp);

            // root parent background
            binding.parent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_angbao_payment_dashboard));

            // Header changes
            binding.headerLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            binding.headerLayout.getHeaderTitleTextView().setVisibility(View.GONE);
            binding.headerLayout.setChangeIconColor(true);
            binding.headerLayout.setHeaderIconColor(ContextCompat.getColor(getContext(), R.color.globalWhite));
            binding.headerLayout.setPadding(margin12, margin10, margin12, margin25);


            // scroll view layout params
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.scrollView.getLayoutParams();
            layoutParams.setMargins(margin10, margin12, margin10, margin12);
            // An anchor of 0 clears the ABOVE rule, so the scroll view is no longer pinned above
            // another view and wraps its content.
            layoutParams.addRule(RelativeLayout.ABOVE, 0);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.scrollView.setLayoutParams(layoutParams);
            binding.scrollView.setPadding(margin12, margin25, margin12, margin12);

            // red packet bg filler view layout params
            layoutParams = (RelativeLayout.LayoutParams) binding.redpacketBgFillerView.getLayoutParams();
            layoutParams.setMargins(margin10, margin12, margin10, margin12);
            binding.redpacketBgFillerView.setLayoutParams(layoutParams);

            // amount style
            binding.transAmt.setTextAppearance(getContext(), R.style.ConfirmReviewAmountAngbaoStyle);

            // to text styles
            binding.txtTo.setTextColor(ContextCompat.getColor(getContext(), R.color.lighterBlack));
            binding.toAccountName.setTextColor(ContextCompat.getColor(getContext(), R.color.lighterBlack));
            binding.paynowContactNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.lighterBlack));
            binding.paynowContactDeviceName.setTextColor(ContextCompat.getColor(getContext(), R.color.lighterBlack));
            binding.txtAddress.setTextColor(ContextCompat.getColor(getContext(), R.color.lighterBlack));

            // button styling
            binding.llPaynowPayButton.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            binding.paynowPayButton.setBackgroundResource(R.drawable.citi_primary_btn_selector_redpacket);
            binding.paynowPayButton.setTextSize(margin16);

            // hide the regular review holder
            binding.llParentReviewHolder.setVisibility(View.GONE);

            // show the red packet review item and layer
            binding.llRedpacketReviewItem.setVisibility(View.VISIBLE);
            binding.llRedpacketLayer.setVisibility(View.VISIBLE);

            // coin icon
            ((ImageView) binding.llRedpacketReviewItem.findViewById(R.id.iv_coin)).setImageResource(
                    UIUtils.getDrawableResourceId(getContext(), "ic_angbao_coin"));

            // message edit icon on the right side
            amountInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, UIUtils.getDrawableResourceId(getContext(), "ic_angbao_message_edit"), 0);

            // background images
            binding.angbaoContainer.ivRedpacketBg.setBackgroundResource(
                    UIUtils.getDrawableResourceId(getContext(), "ic_eangbao_rnc_bg"));
            binding.angbaoContainer.ivRedpacketDragon.setImageResource(
                    UIUtils.getDrawableResourceId(getContext(), "ic_eangbao_rnc_center"));

            // scrollview background
            binding.scrollView.setBackground(
                    ContextCompat.getDrawable(getContext(), R.drawable.redpacket_confirm_review_round_corners));

            ((TextView) binding.llRedpacketReviewItem.findViewById(R.id.tv_from_account_info)).setAlpha(0.5f);
            ((TextView) binding.contentLayout.findViewById(R.id.paynow_contact_device_name)).setAlpha(0.5f);
            ((TextView) binding.contentLayout.findViewById(R.id.txt_to)).setAlpha(0.5f);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected void updateRemarksView() {
        // The remark row is used only with selectable remarks and a proxy type that is null,
        // MOBILE, NRIC or VPAR; the message container is then hidden and the labels come from
        // payment data.
        if (viewModel.isRemarkSelectable() && (preConfirmationData.getProxyType() == null || TextUtils.equals(preConfirmationData.getProxyType(), "MOBILE")
                || TextUtils.equals(preConfirmationData.getProxyType(), "NRIC")
                || TextUtils.equals(preConfirmationData.getProxyType(), "VPAR"))) {
            getMessageContainer().setVisibility(View.GONE);
            binding.rlRemarks.setVisibility(View.VISIBLE);
            ((TextView) binding.reviewConfirmRemarks.findViewById(R.id.txt_remarks)).setText(getPaymentData().getRemarksLabel());
            ((TextView) binding.reviewConfirmRemarks.findViewById(R.id.txt_remarks_val)).setText(getPaymentData().getRemarksText());
            ((TextView) binding.rlParentMessage.findViewById(R.id.txt_optional)).setText(getPaymentData().getOptionalLabel());
            ((EditText) binding.rlParentMessage.findViewById(R.id.in_message)).setHint(getPaymentData().getMessageHint());

            PaymentsRuleConfig config = getRuleConfig();
            // The prefix length is reserved from maxLength because getOthersRemarks prepends the
            // prefix later; for example, a maxLength of 35 with prefix "ABC" leaves 32 typed
            // characters.
            int prefixLength = config.getRemarksConfig().getPrefix() != null ? config.getRemarksConfig().getPrefix().length() : 0;

            applyAmountFilter(config.getRemarksConfig().getFormat(), config.getRemarksConfig().getMaxLength() - prefixLength);
            ((TextView) binding.reviewConfirmRemarks.findViewById(R.id.txt_remarks_val)).setOnClickListener(v ->
                    onRemarksClick(v));
        }
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        // In the red-packet layout, applyStatusBarColor is used on both enter and exit.
        if (isDraftSaved()) {
            applyStatusBarColor();
        } else {
            super.setStatusBarColorWhenEnter();
        }
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        if (isDraftSaved()) {
            applyStatusBarColor();
        } else {
            super.setStatusBarColorWhenExit();
        }
    }

    protected void subscribeRetryEvents() {
        // Only bus events with code 225 pass the filter, and each is handled by
        // onPaymentFailedEvent; stream errors are logged by logError. The subscription lives as
        // long as the view model's composite disposable.
        viewModel.getCompositeDisposable()
                .add(
                        EventBus.getInstance()
                                .toObservable(BusEvent.class)
                                .filter(event -> isCode225(event))
                                .subscribe(this::onPaymentFailedEvent, PayNowConfirmReviewFragment::logError)
                );
    }

    private static boolean isCode225(BusEvent event) throws Throwable {
        return event.getEventCode() == 225;
    }

    private void onPaymentFailedEvent(BusEvent busEvent) throws Throwable {

        /*
         * Set the UI to reflect that the transfer is not successful
         */
        PayBaseSummaryValueData confirmationData = buildErrorSummary(null);
        // The error summary goes through onSummaryValueBound, which pushes PayNowSummaryFragment.
        onSummaryValueBound(confirmationData);

    }

    private static void logError(Throwable e) throws Throwable {
        // Only the throwable's message is logged, without the stack trace.
        Logger.error(e.getMessage());
    }

    @Override
    protected String getPaymentType() {
        // In the red-packet layout with payment data loaded, the angbao payment type is used.
        if (isDraftSaved() && getPaymentData() != null)
            return getPaymentData().getAngbaoPaymentType();
        else
            return super.getPaymentType();
    }

    @Override
    protected void bindFromAccountInfo() {
        if (isDraftSaved()) {
            // In the red-packet layout the from-account text view comes from the red-packet item.
            fromAccountInfoView = (TextView) binding.llRedpacketReviewItem.findViewById(R.id.tv_from_account_info);
        } else {
            super.bindFromAccountInfo();
        }
    }

    @Override
    protected String getHeaderTitle() {
        if (getActivity() != null) {
            // Formats the source product name, masked display number and currency with a pipe,
            // using the mask prefix size from the payment data; without an activity the base title
            // is used.
            return PaymentUtils.formatMaskedAccountWithPipe(getActivity(), preConfirmationData.getSourceProductName(),PaymentUtils.getMaskPrefixSize(getPaymentData().getMaskConfig()),
                    preConfirmationData.getSourceDisplayNumber(), preConfirmationData.getSourceCurrency(), isDraftSaved());
        } else {
            return super.getHeaderTitle();
        }
    }
}
