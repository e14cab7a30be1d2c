/*
 * Drives the adhoc bill-payee screen in a refreshed layout: it hides the binding's original
 * organization and reference fields and reads all input from fields inside llRefreshAdhoc.
 * onCreate takes the merchant and refresh flag from the arguments; initViews then runs
 * onInitComplete to style the header, bind the fields, prefill from the merchant's first detail
 * item and wire clicks. In the cards/bills/loans flow Next needs organization and reference
 * filled; in bill-type mode a PIN (ROADTOLL) or a payment-type picker (two TELECOM merchant
 * numbers) also gates Next through text watchers. Choosing a biller rebuilds the views through
 * onMerchantChosen, and Next pushes the enter-amount screen with extra values.
 */
package com.renvetro.mobile.payment.pay.paybills.view.pr_view;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import app.payment.qr.ErrorDialogHandler;

import app.analytics2.AnalyticsTracker;

import constants.PaymentConstants;

import ui.callback.OnRetryListener;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantDetailResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantListResponseData;
import com.renvetro.mobile.payment.pay.paybills.view.fragment.AddBillPayeeAdhocFragment;
import com.renvetro.mobile.payment.pay.paybills.view.fragment.AdhocPayBilllerSelectionFragment;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import javax.inject.Inject;

public class PRPayBillsAdhocFragment extends AddBillPayeeAdhocFragment{
    @Inject
    AnalyticsTracker analyticsTracker;
    @Inject
    ErrorDialogHandler errorDialogHelper;
    private Bundle fragmentArguments;
    /**
     * Read from the arguments in onCreate and handed on unchanged under the same key in
     * navigateToEnterAmount.
     */
    protected boolean isFromPaymentRefreshFlow;

    /**
     * Set once in onCreate from the view model; it picks the analytics event names, whether locked
     * fields stay interactive, and which Next rule onBindingUpdated installs.
     */
    private boolean isCardBillLoan;

    /**
     * These references are found by id inside llRefreshAdhoc; paymentTypeEditText is bound only in
     * onInitComplete, the others again in onBindingUpdated, so the watchers and onMerchantChosen,
     * which read them, need onInitComplete to have run first.
     */
    private CitiBorderPaymentEditText referenceNumberEditText ;
    private CitiBorderPaymentEditText sortCodeEditText;
    private CitiBorderPaymentEditText pinEditText;
    private CitiBorderPaymentEditText paymentTypeEditText;
    /**
     * The payment type picked in PaymentTypeSelection; setupMerchantPaymentType resets it to a
     * fresh DisplayValues, and navigateToEnterAmount uses its key as source account and its label
     * as the destination label.
     */
    private PaymentsRuleConfig.DisplayValues selectedDisplayValues;


    /**
     * On every edit of either field, Next is enabled only when both the organization and the
     * reference fields are non-empty.
     */
    private class NextButtonTextWatcher implements TextWatcher {

        private final CitiBorderPaymentEditText billOrgField;
        private final CitiBorderPaymentEditText billReferenceField;

        NextButtonTextWatcher(CitiBorderPaymentEditText billOrgField, CitiBorderPaymentEditText billReferenceField) {
            this.billOrgField = billOrgField;
            this.billReferenceField = billReferenceField;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The Editable argument is ignored and both fields are read each time, so the result
            // is the same whichever field changed.
            binding.billOrganizationNextArrow.setEnabled(!TextUtils.isEmpty(billOrgField.getEditText().getText()) && !TextUtils.isEmpty(billReferenceField.getEditText().getText()));
        }
    }

    /**
     * Sets the first state, and the same watcher judges every later edit of either field.
     */
    private void enableNextWhenFieldsFilled(CitiBorderPaymentEditText billOrgField, CitiBorderPaymentEditText billReferenceField) {
        NextButtonTextWatcher watcher = new NextButtonTextWatcher(billOrgField, billReferenceField);
        // One shared instance on both fields means an edit to either re-checks both.
        billOrgField.getEditText().addTextChangedListener(watcher);
        billReferenceField.getEditText().addTextChangedListener(watcher);
        // Passing null works because afterTextChanged never reads its argument.
        watcher.afterTextChanged(null);
    }


    public PRPayBillsAdhocFragment(){}

    public static PRPayBillsAdhocFragment newInstance() {
        return new PRPayBillsAdhocFragment();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentArguments = getArguments();
        if(fragmentArguments != null) {
            // The merchant is taken only when arguments exist; the non-card analytics call below
            // reads its name, so a non-null merchant is needed by then.
            selectedMerchant = fragmentArguments.getParcelable("SelectedMerchant");
            isFromPaymentRefreshFlow  = fragmentArguments.getBoolean("isFromPaymentRefreshFlow");
        }
        isCardBillLoan =  viewModel.isRefreshCardsBillsLoansEnabled();
        if(isCardBillLoan){
            analyticsTracker.trackLinkWithData("card_bill_loan_new_bill_organization_load_state", null);
        }else{
            // The event data is built from PaymentAnalytics.newPayeePrefix followed by the
            // merchant's name.
            analyticsTracker.trackLinkWithData("new_bill_organization_load_state", PaymentAnalytics.getSharedInstance().subServiceEvents(PaymentAnalytics.newPayeePrefix + selectedMerchant.getMerchantName()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater,container,savedInstanceState);
        // Starts enabled; setupPinField, setupReferenceNumberField and the text watchers may later
        // switch it off.
        binding.billOrganizationNextArrow.setEnabled(true);
        return view;
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        if (getActivity() != null && isAdded()) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.refresh_bg_color), false);
        }
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        // Exit sets the same color as enter, so leaving the screen leaves the status bar at
        // refresh_bg_color.
        if (getActivity() != null && isAdded()) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.refresh_bg_color), false);
        }
    }

    /**
     * Filters go to the reference field inside llRefreshAdhoc, the one the user types in, not to
     * the hidden editBillReferenceNumber.
     */
    @Override
    protected void setReferenceFilters(InputFilter[] filters) {
        ((CitiBorderPaymentEditText) binding.llRefreshAdhoc.findViewById(R.id.edit_bill_reference_number_pr)).getEditText().setFilters(filters);
    }

    @Override
    protected void focusBillRefNumber() {
        // Instead of moving focus, both original fields are made non-focusable; onInitComplete
        // hides them and input happens in llRefreshAdhoc.
        binding.editBillOrganization.getEditText().setFocusable(false);
        binding.editBillReferenceNumber.getEditText().setFocusable(false);
    }

    @Override
    protected void validateReferenceNumber(Editable s) {
        // Whatever s holds, Next is enabled here; gating comes from the watchers this class adds.
        binding.billOrganizationNextArrow.setEnabled(true);
    }

    @Override
    protected void updateReferenceVisibility(Boolean isRegexAvaialbe) {
        super.updateReferenceVisibility(isRegexAvaialbe);
        // Runs after super so the original reference field stays hidden whatever super decided.
        binding.editBillReferenceNumber.setVisibility(View.GONE);
    }

    @Override
    protected void openBillerSelection() {
        Bundle data = new Bundle();
        // The current merchant preselects the list, and registering this fragment as listener
        // brings the choice back through onMerchantChosen.
        data.putParcelable("SelectedBiller", selectedMerchant);
        AdhocPayBilllerSelectionFragment selectBillerScreen = new PRPayBillsAdhocBillerSelectionFragment();
        selectBillerScreen.setSelectionListener(this);
        navigator.pushFragment(data, selectBillerScreen,
                PRPayBillsAdhocBillerSelectionFragment.class,
                "payBillCardLoans");
    }

    @Override
    protected void showError(ApplicationException exception) {
        if(getActivity() != null) {
            // The exception's content is not shown; the dialog reads the fixed invalid-account
            // label with a Close button, and nothing appears when no activity is attached.
            errorDialogHelper.showSingleButtonErrorMessage(getActivity(), viewModel.getAdhocLabel("Lbl_PayBillsAdhoc300_AccountInvalid"), null, viewModel.getAdhocLabel("Lbl_PayBillsAdhoc300_Close"), null,true);        }
    }


    @Override
    public void onMerchantChosen( MerchantListResponseData.Merchants merchant, Bundle data) {
        // In bill-type mode the choice is handled here; otherwise the base class handles it.
        if (viewModel.isBillTypeDisplayEnabled()){
            selectedMerchant = merchant;
            // Clearing the reference keeps the previous merchant's number from carrying over, and
            // fires the reference watcher.
            referenceNumberEditText.getEditText().setText("");
            referenceNumberEditText.requestFocus();
            if("ROADTOLL".equalsIgnoreCase(selectedMerchant.getBillerCategory())){
                pinEditText.setVisibility(View.VISIBLE);
                pinEditText.getEditText().setText("");
                paymentTypeEditText.setVisibility(View.GONE);
            } else if ("TELECOM".equalsIgnoreCase(selectedMerchant.getBillerCategory()) && !TextUtils.isEmpty(selectedMerchant.getMerchantNumber()) && (selectedMerchant.getMerchantNumber().equals("000002") || selectedMerchant.getMerchantNumber().equals("000001"))){
                pinEditText.setVisibility(View.GONE);
                setupMerchantPaymentType(selectedMerchant.getMerchantNumber());
            }else{
                // Any other category shows neither extra field.
                pinEditText.setVisibility(View.GONE);
                paymentTypeEditText.setVisibility(View.GONE);
            }
            // The selection screen is popped before rebuilding: onMerchantLoaded stores data as
            // arguments and reruns initViews, then onBindingUpdated sets labels and the category
            // extras for the new merchant.
            navigator.popBackStack();
            onMerchantLoaded(data);
            onBindingUpdated();
        }else{
            super.onMerchantChosen(merchant, data);
        }

    }

    @Override
    protected void onMerchantLoaded(Bundle data) {
        // The bundle from the selection screen replaces the fragment's arguments before the views
        // are rebuilt.
        setArguments(data);
        initViews();
    }

    @Override
    protected String getDefaultAccountId() {
        // The account id is whatever reference number is typed in the refresh layout.
        return getBillReferenceNumber();
    }

    private String getPaymentTypeLabel(){
        return viewModel.getAdhocLabel("Lbl_PayBillsAdhoc300_PaymentType");
    }

    /**
     * The view argument is unused; field and icon both open the same picker for the same config.
     */
    private void onPaymentTypeFieldClick(PaymentsRuleConfig.PotFieldConfig potFieldConfig, View displayedInField) {
        showPaymentTypeSelection(potFieldConfig);
    }

    private void onPaymentTypeIconClick(PaymentsRuleConfig.PotFieldConfig potFieldConfig, View displayedInIcon) {
        showPaymentTypeSelection(potFieldConfig);
    }

    /**
     * Three handlers open biller selection: onInitComplete attaches the field and icon handlers in
     * bill-type mode and the tap handler otherwise.
     */
    private void onOrganizationFieldClick(View view) {
        openBillerSelection();
    }

    private void onOrganizationIconClick(View view) {
        openBillerSelection();
    }

    private void onOrganizationFieldTap(View view) {
        openBillerSelection();
    }

    private void showPaymentTypeSelection(PaymentsRuleConfig.PotFieldConfig potFieldConfig) {
        // An unsupported config opens nothing.
        if (potFieldConfig.isSupported()){
            // selectedDisplayValues is assigned in setupMerchantPaymentType before these click
            // paths are attached; its key marks the preselected entry.
            Fragment paymentTypeSelection = PaymentTypeSelection.newInstance(selectedDisplayValues.getKey(), new PaymentTypeSelection.Listener() {
                @Override
                public void onValueSelected(PaymentsRuleConfig.DisplayValues selectedKey) {
                    // Storing the choice and writing its label into the field fires the
                    // payment-type watcher, which rechecks Next.
                    PRPayBillsAdhocFragment.this.selectedDisplayValues = selectedKey;
                    refreshPaymentTypeText();
                }

                // Cancelling keeps the previous selection and text.
                @Override
                public void onCancel() {

                }
            }, potFieldConfig.getDisplayValues(), viewModel.getAdhocLabel("Hdr_PayBillsAdhoc300_PaymentType"), viewModel.getAdhocLabel("Txt_PayBillsAdhoc300_Cancel"));
            navigator.pushFragment(null, paymentTypeSelection, PaymentTypeSelection.class, "payTransfer");
        }
    }
    @Override
    protected String getDefaultSourceAccount(){
        // Falls back to the base source account only when nothing has been assigned yet.
        return  selectedDisplayValues != null ? selectedDisplayValues.getKey() : super.getDefaultSourceAccount();
    }
    @Override
    protected String getBillReferenceNumber() {
        // Read by id from llRefreshAdhoc, not from the hidden original reference field.
        CitiBorderPaymentEditText billReferenceNumber = binding.llRefreshAdhoc.findViewById(R.id.edit_bill_reference_number_pr);
        return billReferenceNumber.getEditText().getText().toString();
    }

    /**
     * The PIN wins over the reference number only when the PIN field is visible and not
     * empty.
     */
    @Override
    protected String getDefaultCategoryCode() {
        return pinEditText.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(pinEditText.getEditText().getText()) ? String.valueOf(pinEditText.getEditText().getText()) : getBillReferenceNumber();
    }

    @Override
    protected void initViews() {
        // onInitComplete runs only after super.initViews has finished.
        super.initViews();
        onInitComplete();
    }

    @Override
    protected void onBindingUpdated() {
        // All four labels come from the PayBills_AdhocBill_300 section of the view model's content
        // map.
        CitiBorderPaymentEditText editBillOrganization = binding.llRefreshAdhoc.findViewById(R.id.edit_bill_organization_pr);
        referenceNumberEditText = binding.llRefreshAdhoc.findViewById(R.id.edit_bill_reference_number_pr);
        sortCodeEditText = binding.llRefreshAdhoc.findViewById(R.id.edit_bill_sortcode_pr);
        pinEditText = binding.llRefreshAdhoc.findViewById(R.id.edit_pin_pr);
        editBillOrganization.setFloatingLabelText(viewModel.contentMap.get("PayBills_AdhocBill_300").get("Lbl_PayBillsAdhoc300_BillOrg"));
        referenceNumberEditText.setFloatingLabelText(viewModel.contentMap.get("PayBills_AdhocBill_300").get("Lbl_PayBillsAdhoc300_BillRefNumer"));
        sortCodeEditText.setFloatingLabelText(viewModel.contentMap.get("PayBills_AdhocBill_300").get("Lbl_PayBillsAdhoc300_SortCode"));
        pinEditText.setFloatingLabelText(viewModel.contentMap.get("PayBills_AdhocBill_300").get("Txt_PIN_Roadtoll"));
        if (isCardBillLoan) // refresh cards/bills/loans flow
        {
            binding.txtBillRefDesc.setText(PaymentUtils.getMapValueOrDefault("PayBills_AdhocBill_300",
                    "Txt_Default_Notification",
                    viewModel.contentMap,
                    PaymentConstants.DefaultStrings.DEFAULT_NOTIFICATION));
            // In this flow Next depends only on organization and reference both being non-empty.
            enableNextWhenFieldsFilled(editBillOrganization, referenceNumberEditText);
        } else if (viewModel.isBillTypeDisplayEnabled()) {
            // Without a biller category no extra field is set up.
            if(selectedMerchant != null && !TextUtils.isEmpty(selectedMerchant.getBillerCategory())) {
                sortCodeEditText.setVisibility(View.GONE);
                if(selectedMerchant.getBillerCategory().equalsIgnoreCase("ROADTOLL")){
                    setupPinField(pinEditText);
                } else if (selectedMerchant.getBillerCategory().equalsIgnoreCase("TELECOM") && !TextUtils.isEmpty(selectedMerchant.getMerchantNumber()) && (selectedMerchant.getMerchantNumber().equals("000002") || selectedMerchant.getMerchantNumber().equals("000001"))){
                    setupMerchantPaymentType(selectedMerchant.getMerchantNumber());
                }
            }
        }
    }

    private void setupPinField(CitiBorderPaymentEditText pinEditText) {
        pinEditText.setVisibility(View.VISIBLE);
        addPinWatcher();
        applyBoldTypeface(pinEditText.getEditText());
        // The first state checks the PIN length alone: with a bill type count of 4 and an empty
        // PIN, 0 >= 4 is false and Next is off; later edits go through updateNextButtonState,
        // which also checks the reference.
        binding.billOrganizationNextArrow.setEnabled(pinEditText.getEditText().length() >= viewModel.getBillTypeCount());
        PaymentsRuleConfig paymentsRuleConfig = viewModel.getPaymentsRuleConfig();
        // The PIN config is optional; without it input type and filters stay as they were.
        if(paymentsRuleConfig != null && paymentsRuleConfig.getPinNumberConfig() != null  ){
            pinEditText.setInputType(viewModel.getInputType(paymentsRuleConfig.getPinNumberConfig().getInputType()));
            pinEditText.getEditText().setFilters(createLengthFilter(paymentsRuleConfig.getPinNumberConfig().getValidCharSet(),paymentsRuleConfig.getPinNumberConfig().getMaxLength()));
        }
    }

    @Override
    protected void navigateToEnterAmount(Bundle data){
        PayEnterAmountDestinationAccountData destinationAccData = data.getParcelable("payeeDescAccItem");
        // Source account and label are overwritten only when the payment-type field is showing and
        // a selection exists; getDefaultSourceAccount then returns the selected key.
        if(destinationAccData != null && paymentTypeEditText != null && paymentTypeEditText.getVisibility() == View.VISIBLE && selectedDisplayValues != null){
            destinationAccData.getAccountDisplay().setSourceAccount(getDefaultSourceAccount());
            destinationAccData.getAccountDisplay().setLabel(viewModel.getAdhocLabelOrDefault(selectedDisplayValues.getLabel(),selectedDisplayValues.getDefaultValue()));
        }
        // The extras are added only with destination data present, and selectedMerchant must then
        // be non-null for its name.
        if(destinationAccData != null) {
            data.putBoolean("isFromPaymentRefreshFlow", isFromPaymentRefreshFlow);
            data.putParcelable("payeeDescAccItem", destinationAccData);
            data.putString("merchant_name", selectedMerchant.getMerchantName());
            data.putBoolean("hideLayout", true);
            // A hidden PIN field's text is never sent, even if it still holds an earlier value.
            if (pinEditText != null && pinEditText.getVisibility() == View.VISIBLE) {
                data.putString("merchant_pin", pinEditText.getEditText().getText().toString());
            }
        }
        if(isCardBillLoan){
            analyticsTracker.trackScreen("card_bill_loan_new_bill_organization_next_action");
        }else{
            analyticsTracker.trackScreen("new_bill_organization_next_action");
        }
        // The push happens even without destination data; data itself must be non-null since
        // getParcelable is called on it.
        navigator.pushFragment(data, PRPayBillsEnterAmountFragment.newInstance(data), PRPayBillsEnterAmountFragment.class, "payBillCardLoans");
    }


    @Override
    protected void exitScreen(OnRetryListener retryListener) {
        // The retry listener is unused; leaving goes through the view model's dismiss.
        viewModel.triggerDismiss();
    }


    @Override
    protected void onInitComplete() {
        super.onInitComplete();
        // The original pair is hidden and the refresh group shown, so every read after this uses
        // llRefreshAdhoc.
        binding.editBillOrganization.setVisibility(View.GONE);
        binding.editBillReferenceNumber.setVisibility(View.GONE);
        binding.llRefreshAdhoc.setVisibility(View.VISIBLE);
        CitiHeaderView headerView = binding.citiheaderAddBillPayee;


        // The cast assumes the back icon sits in a LinearLayout; the icon is resized to a 20dp
        // square.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerView.getHeaderLeftActionIcon().getLayoutParams();
        layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.size20dp);
        layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.size20dp);
        headerView.getHeaderLeftActionIcon().setLayoutParams(layoutParams);
        headerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.refresh_bg_color));
        headerView.setChangeIconColor(true);
        headerView.setHeaderLeftActionIconID(R.drawable.ic_back_chevron);
        headerView.setHeaderIconColor(ContextCompat.getColor(getContext(), R.color.refresh_text_color));
        headerView.setViewSeperator(0);
        headerView.setHeaderTextColor(ContextCompat.getColor(getContext(), R.color.refresh_text_color));

        binding.parentScrollerview.setBackgroundColor(getResources().getColor(R.color.refresh_bg_color));
        CitiBorderPaymentEditText editBillOrganization = binding.llRefreshAdhoc.findViewById(R.id.edit_bill_organization_pr);
        referenceNumberEditText = binding.llRefreshAdhoc.findViewById(R.id.edit_bill_reference_number_pr);
        sortCodeEditText = binding.llRefreshAdhoc.findViewById(R.id.edit_bill_sortcode_pr);
        pinEditText = binding.llRefreshAdhoc.findViewById(R.id.edit_pin_pr);
        // The only place paymentTypeEditText is bound.
        paymentTypeEditText = binding.llRefreshAdhoc.findViewById(R.id.edit_payment_type_pr);
        lockFieldWhenNotEditable(editBillOrganization);
        // In bill-type mode the reference gets its own editable setup with a watcher; otherwise it
        // follows the same lock rule as the other fields.
        if(viewModel.isBillTypeDisplayEnabled()) {
            setupReferenceNumberField(referenceNumberEditText);
            binding.txtBillRefDesc.setVisibility(View.GONE);
        }
        else {
            lockFieldWhenNotEditable(referenceNumberEditText);
        }
        lockFieldWhenNotEditable(sortCodeEditText);

        // Prefill needs at least one merchant detail item.
        if(selectedMerchant.getMerchantDetailResponse() != null && selectedMerchant.getMerchantDetailResponse().getMerchantDetails() != null && selectedMerchant.getMerchantDetailResponse().getMerchantDetails().size() > 0) {
            editBillOrganization.getEditText().setText(selectedMerchant.getMerchantName());
            // Prefill reference number and sort code from the first merchant detail
            if (!viewModel.isMerchantPinEnabled()){
                // The first detail item is cast to MerchantDetailsItem, and its account number is
                // turned into text with String.valueOf.
                referenceNumberEditText.getEditText().setText(String.valueOf(((MerchantDetailResponse.MerchantDetailsItem) selectedMerchant.getMerchantDetailResponse().getMerchantDetails().get(0)).getPayeeAccountNumber()));
                sortCodeEditText.getEditText().setText(selectedMerchant.getMerchantDetailResponse().getMerchantBeneficiaryBankCode());
            }
        }

        if (viewModel.isBillTypeDisplayEnabled()){
            // setOnClickListener makes the edit text clickable again after
            // lockFieldWhenNotEditable cleared it, while it stays non-focusable, so a tap opens
            // biller selection instead of the keyboard.
            editBillOrganization.getEditText().setOnClickListener(this::onOrganizationFieldClick);
            editBillOrganization.setRightActionIconOnClickListener(this::onOrganizationIconClick);
        }
        else{
            // Without bill-type mode the listener sits on the wrapper view, not on its edit text.
            editBillOrganization.setOnClickListener(this::onOrganizationFieldTap);
        }

        // The cards/bills/loans flow is checked first, so it wins when bill-type mode is also on.
        if (isCardBillLoan) {
            referenceNumberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            sortCodeEditText.setVisibility(View.GONE);
            referenceNumberEditText.getEditText().requestFocus();
            String billOrganizationName = selectedMerchant.getMerchantName();
            String blank = PaymentConstants.DefaultStrings.DEFAULT_VALUE;
            String billOrganizationAccountNumber = selectedMerchant.getMerchantNumber();
            String displayString = String.format(getString(R.string.tripleTwoStringNewLine), TextUtils.isEmpty(billOrganizationName)? blank:billOrganizationName,
                    TextUtils.isEmpty(billOrganizationAccountNumber) ? blank : billOrganizationAccountNumber);
            // The spans assume a newline between name and number; if displayString were
            // "Water\n123456" (length 12), organizationNameEnd is 5, black covers 0 to 5, and grey
            // at 0.9 size covers 6 to 12.
            int organizationNameEnd = displayString.indexOf("\n");
            SpannableString spannableString = new SpannableString(displayString);

            ForegroundColorSpan foregroundColorSpanBlack = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.citi_black_color));
            spannableString.setSpan(foregroundColorSpanBlack, 0, organizationNameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Set the text color and size for the biller account number
            ForegroundColorSpan foregroundColorSpanGrey = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.citiGreyLight));
            spannableString.setSpan(foregroundColorSpanGrey, organizationNameEnd + 1, displayString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            RelativeSizeSpan smallerTextSize = new RelativeSizeSpan(0.9f);
            spannableString.setSpan(smallerTextSize, organizationNameEnd + 1, displayString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Multi-line is switched on so the number can show on its own line under the name.
            editBillOrganization.getEditText().setSingleLine(false);

            editBillOrganization.getEditText().setText(spannableString);
        }
        else if (viewModel.isBillTypeDisplayEnabled()){
            referenceNumberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            sortCodeEditText.setVisibility(View.GONE);
            referenceNumberEditText.getEditText().requestFocus();
            editBillOrganization.getEditText().setText(selectedMerchant.getMerchantName());
            applyBoldTypeface(editBillOrganization.getEditText());
        }

        // The cast assumes a RelativeLayout parent; llEditTextParent is placed right below
        // llRefreshAdhoc with no top gap.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.llEditTextParent.getLayoutParams();
        lp.addRule(RelativeLayout.BELOW, binding.llRefreshAdhoc.getId());
        lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.size0dp);
        binding.llEditTextParent.setLayoutParams(lp);

    }

    private void setupReferenceNumberField(CitiBorderPaymentEditText billReferenceNumberField){
        billReferenceNumberField.setVisibility(View.VISIBLE);
        addReferenceNumberWatcher();
        applyBoldTypeface(billReferenceNumberField.getEditText());
        // The first state uses the category count: with 6 and a prefilled "123", 3 >= 6 is false
        // and Next is off.
        binding.billOrganizationNextArrow.setEnabled(billReferenceNumberField.getEditText().length() >= viewModel.getCategoryCount());
        PaymentsRuleConfig paymentsRuleConfig = viewModel.getPaymentsRuleConfig();
        if(paymentsRuleConfig != null && paymentsRuleConfig.getBillRefNumberConfig() != null  ){
            // The bill reference config is optional; without it no filters are set here.
            billReferenceNumberField.getEditText().setFilters(createLengthFilter(paymentsRuleConfig.getBillRefNumberConfig().getValidCharSet(),paymentsRuleConfig.getBillRefNumberConfig().getMaxLength()));
        }
    }

    /**
     * The reference, payment-type and PIN watchers all route to updateNextButtonState; each setup
     * call adds another listener, and since all compute the same state, their number doesn't
     * change the result.
     */
    private void addReferenceNumberWatcher(){
        referenceNumberEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState(s);
            }
        });
    }
    private void addPaymentTypeWatcher(){
        paymentTypeEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState(s);
            }
        });
    }
    private void addPinWatcher(){
        pinEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState(s);
            }
        });
    }
    private void updateNextButtonState(Editable s){
        if (pinEditText.getVisibility() == View.VISIBLE) { // if pinEditText is present, validate both referenceNumber and PIN
            binding.billOrganizationNextArrow.setEnabled(areRequiredFieldsValid(referenceNumberEditText, pinEditText, false));
        }else if (paymentTypeEditText.getVisibility() == View.VISIBLE) { // if paymentTypeEditText is present, validate both referenceNumber and paymentTypeEditText
            binding.billOrganizationNextArrow.setEnabled(areRequiredFieldsValid(referenceNumberEditText, paymentTypeEditText, true));
        } else { // Else validate only referenceNumber
            // Here the length checked is that of the field whose edit triggered the call.
            binding.billOrganizationNextArrow.setEnabled(s.length() >= viewModel.getCategoryCount());
        }
    }
    // Both fields must be visible and filled; the reference number needs at least the category count and,
    // unless skipMinLength is set, the required field at least the bill type count
    private boolean areRequiredFieldsValid(CitiBorderPaymentEditText referenceNumberField, CitiBorderPaymentEditText requiredField, boolean skipMinLength) {
        // With category count 6 and bill type count 4, reference "123456" and PIN "123" give
        // false, since 3 < 4; with skipMinLength set, any non-empty payment type plus that
        // reference gives true.
        return referenceNumberField != null && requiredField != null && referenceNumberField.getVisibility() == View.VISIBLE && requiredField.getVisibility() == View.VISIBLE
                && !TextUtils.isEmpty(referenceNumberField.getEditText().getText().toString()) && (skipMinLength ? !TextUtils.isEmpty(requiredField.getEditText().getText().toString()) : (!TextUtils.isEmpty(requiredField.getEditText().getText().toString()) && requiredField.getEditText().getText().toString().length() >= viewModel.getBillTypeCount()))
                && referenceNumberField.getEditText().getText().toString().length() >= viewModel.getCategoryCount();
    }
    private void lockFieldWhenNotEditable(CitiBorderPaymentEditText editText) {
        // Fields are interactive only in the cards/bills/loans flow.
        setFieldInteractable(editText, isCardBillLoan);
        if (!isCardBillLoan) { // fields stay editable only in the cards/bills/loans flow
            KeyboardListener.forceCloseKeyboard(editText); // a locked field also closes the keyboard
        }
    }
    private void setFieldInteractable(CitiBorderPaymentEditText editText, boolean isInteractable) {
        // Clearing all three flags stops focus, typing, taps and the long-press text menu on the
        // inner edit text.
        editText.getEditText().setFocusable(isInteractable);
        editText.getEditText().setClickable(isInteractable);
        editText.getEditText().setLongClickable(isInteractable);
    }
    private void applyBoldTypeface(EditText field){
        // Without a context, as when detached, the typeface is left unchanged.
        if (getContext() != null)
        field.setTypeface(ResourcesCompat.getFont(getContext(), R.font.citiinterstatebold));
    }

    protected void setupMerchantPaymentType(String displayValues){
        if(viewModel != null ){
            // At both call sites the argument is the merchant number, used to look up that
            // merchant's bill-type config.
            PaymentsRuleConfig.PotFieldConfig potFieldConfig = viewModel.findMerchantBillType(displayValues);
            if(potFieldConfig != null && !potFieldConfig.getDisplayValues().isEmpty() && potFieldConfig.getDisplayValues().size() > 0){
                // The selection is reset to an empty DisplayValues and the text cleared, so a
                // previous merchant's payment type is not kept.
                selectedDisplayValues = new PaymentsRuleConfig.DisplayValues();
                paymentTypeEditText.getEditText().setText("");
                paymentTypeEditText.setFloatingLabelText(getPaymentTypeLabel());
                addPaymentTypeWatcher();
                refreshPaymentTypeText();
                lockFieldWhenNotEditable(paymentTypeEditText);
                applyBoldTypeface(paymentTypeEditText.getEditText());
                paymentTypeEditText.setVisibility(View.VISIBLE);
                // As with the organization field, setting a click listener makes the locked field
                // clickable again, so taps open the picker while typing stays off.
                paymentTypeEditText.getEditText().setOnClickListener(v -> onPaymentTypeFieldClick(potFieldConfig,v));
                paymentTypeEditText.setRightActionIconOnClickListener(v -> onPaymentTypeIconClick(potFieldConfig,v));
            } else{
                // With no config or no display values the field is hidden.
                paymentTypeEditText.setVisibility(View.GONE);
            }
        }
    }

    private void refreshPaymentTypeText(){
        // Text is written only when the selection differs from a fresh DisplayValues, so the reset
        // value from setupMerchantPaymentType leaves the field empty.
        if(selectedDisplayValues != null && !selectedDisplayValues.equals(new PaymentsRuleConfig.DisplayValues())){
            // The field is found by id again rather than through paymentTypeEditText.
            CitiBorderPaymentEditText paymentType = binding.llRefreshAdhoc.findViewById(R.id.edit_payment_type_pr);
            paymentType.getEditText().setText(viewModel.getAdhocLabelOrDefault(selectedDisplayValues.getLabel(),selectedDisplayValues.getDefaultValue()));
        }
    }
}
