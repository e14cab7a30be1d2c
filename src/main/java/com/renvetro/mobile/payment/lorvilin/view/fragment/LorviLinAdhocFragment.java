/*
 * Screen for entering a new ad-hoc payee: the user picks one of five transfer types, and each type
 * shows its own group of inputs whose labels, allowed characters, input types and minimum and
 * maximum lengths come from rules in the view model. Every type runs through switchPaymentType in
 * one of three modes: re-check the Next button, submit the entered values, or show and configure
 * that type's inputs. Clicks mostly call a view model notify method, and the LiveData observers
 * registered in initViews do the actual work: opening pickers, submitting, navigating back. A
 * submit fills a fresh LorviLinAdhoc record and asks for source accounts; the result either pushes
 * the amount screen or shows a no-source-account dialog. The binding from onCreateView and the
 * view model from getViewModel must both exist before onActivityCreated runs initViews, and the
 * default type is applied only once content-loaded fires.
 */
package com.renvetro.mobile.payment.lorvilin.view.fragment;

import ui.sheet.PaymentListBottomSheet;

import app.analytics2.AnalyticsTracker;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.framework.ui.views.CitiPayPhoneNumber;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.databinding.FragmentLorviLinAdhocBinding;
import com.renvetro.mobile.payment.lorvilin.data.response.SourceAccountListResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.CRBBankListDialogFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

import app.payment.qr.ErrorDialogHandler;
import app.lorvilin.payee.LorviLinNewPayeeViewModel;
import navigation2.DashboardView;
import payment.inject.PaymentRecyclerItem;
import transfer.model.PayeeInfo;
import ui.callback.OnRetryListener;
import ui.callback.OnTextListener;

/**
 * Collects new prompt pay details
 */
public class LorviLinAdhocFragment extends CommonBaseBindingFragment<LorviLinNewPayeeViewModel, FragmentLorviLinAdhocBinding> {

    /**
     * Factory used by getViewModel to build LorviLinNewPayeeViewModel.
     */
    @Inject
    @Named("FRAGMENT")

    ViewModelProvider.Factory viewModelFactory;
    @Inject
    DashboardView fragmentNavigator;
    @Inject
    protected ErrorDialogHandler errorDialogHelper;
    @Inject
    protected AnalyticsTracker analyticsTracker;

    /**
     * Drives validation and submit routing; set from the rule group default and reassigned by
     * the transfer-type sheet.
     */
    String selectedPaymentType = "PROMPT_PAY_ACCOUNT_NUMBER";
    protected FragmentLorviLinAdhocBinding binding;

    CitiHeaderView headerView;
    CitiBorderPaymentEditText transferTypeField;
    CitiBorderPaymentEditText bankNameField;
    CitiBorderPaymentEditText accountNumberField;
    CitiBorderPaymentEditText billerIdField;
    CitiBorderPaymentEditText billNumberField;
    CitiBorderPaymentEditText billReferenceField;
    CitiBorderPaymentEditText nationalIdField;
    CitiBorderPaymentEditText eWalletField;
    CitiPayPhoneNumber mobileNumberField;
    CitiNextButton nextButton;

    LinearLayout accountLayout;
    LinearLayout billLayout;
    LinearLayout mobileLayout;
    LinearLayout nationalIdLayout;
    LinearLayout topUpLayout;
    /**
     * Rebuilt on every submit by the active type's handler and passed to buildPayeeBundle when
     * source accounts arrive.
     */
    PayEnterAmountDestinationAccountData.LorviLinAdhoc lorviLinAdhocData;

    private CitiFullScreenLoaderDialog loaderDialog;
    private LorviLinNewPayeeViewModel viewModel;
    /**
     * Read from the isFromPaymentRefreshFlow argument in onActivityCreated and passed along when
     * the payee bundle is built.
     */
    private boolean isFromRefreshFlow;
    private CitiRecyclerAdaptor contactsAdapter;
    /**
     * The length fields hold the minimum lengths from each field's rule. They stay 0 until the
     * matching setup method finds a rule, and they are used both by focus-loss validation and by
     * the Next button checks.
     */
    private int mobileNumberLength;
    private int accountNumberLength;
    private int nationalIdLength;
    private int eWalletLength;
    private int billerIdLength;
    private int reference1Length;
    private int reference2Length;

    /**
     * Static, so it is shared by every instance of this fragment; it is notified on header back
     * before the view model is told.
     */
    protected static OnRetryListener retryListener;

    // Rejects the input when its last character is not among the allowed characters
    private static CharSequence filterAllowedCharacters(String regex, CharSequence s, int start, int end, Spanned dest, int dstart, int dend) {

        // The rule string is used as a plain list of allowed characters through contains, not as a
        // regular expression. An empty source, as when deleting, always passes. For example, with
        // "0123456789", typing "5" is accepted and typing "a" is dropped.
        if (!TextUtils.isEmpty(s) && !regex.contains("" + s.toString().substring(end - 1, end))) {
            // Returning an empty string discards the whole inserted text, while null keeps it
            // unchanged.
            return ("");
        }
        return null;
    }


    private void setNextButtonEnabled(boolean flag) {

        nextButton.setEnabled(flag);
    }


    private void setFloatingLabel(CitiBorderPaymentEditText ed, String attribute_name, String defaultValue) {

        ed.setFloatingLabelText(viewModel.translateLabel(attribute_name, defaultValue));

    }

    /**
     * Any edit to a watched field re-runs the active type's check, so the Next button follows the
     * text as the user types.
     */
    private void addChangeWatcher(EditText ed) {

        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                requestAccountNumberRefresh();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The entered text only needs to reach refLength, a minimum, not match it exactly.
     */
    private void validateField(CitiBorderPaymentEditText ed, int refLength, String attribute_name, String paymentMethod) {
        PaymentsRuleConfig.FieldValidationConfig lorviLinRule = viewModel.findPayeeRuleItem(attribute_name, paymentMethod);

        // Fields with no rule, or whose rule is not required, are left untouched, so an error
        // shown earlier stays in place.
        if (null != lorviLinRule && lorviLinRule.isRequired()) {
            if (ed.getEditText().getText().toString().length() >= refLength) {
                ed.hideError();
                ed.setBackgroundResource();
            } else {
                // The error text is the translated error label from the rule, with the rule's
                // error value as the fallback.
                ed.showError(viewModel.translateLabel(lorviLinRule.getErrorLabel(), lorviLinRule.getErrorValue()));

            }
        }
    }


    /**
     * Closes the keyboard from every input, because any one of them may hold focus when Next is
     * pressed.
     */
    private void hideKeyboards() {
        KeyboardListener.forceCloseKeyboard(bankNameEditText());
        KeyboardListener.forceCloseKeyboard(transferTypeEditText());
        KeyboardListener.forceCloseKeyboard(accountNumberEditText());
        KeyboardListener.forceCloseKeyboard(mobileNumberEditText());
        KeyboardListener.forceCloseKeyboard(billerIdEditText());
        KeyboardListener.forceCloseKeyboard(billNumberEditText());
        KeyboardListener.forceCloseKeyboard(billReferenceEditText());
        KeyboardListener.forceCloseKeyboard(nationalIdEditText());
        KeyboardListener.forceCloseKeyboard(eWalletEditText());
    }


    /**
     * Uses the rule group's default type both as the selected type and for the label shown in the
     * read-only transfer type field.
     */
    private void populateTransferType() {
        String defaultPaymentType = viewModel.getRuleGroup().getDefaultValue();
        selectedPaymentType = defaultPaymentType;
        transferTypeField.setFloatingLabelText(viewModel.getCountryLabel());
        transferTypeField.getEditText().setText(viewModel.findRuleGroupItem(defaultPaymentType, viewModel.getRuleGroup()).getValue());
        // Setup mode (false, false) shows and configures the default type's inputs without
        // submitting.
        switchPaymentType(defaultPaymentType, false, false);
    }

    /**
     * Gives the contact suggestion list a vertical layout. The adapter is attached later in
     * setContacts, once payees arrive.
     */
    private void setupContactList() {

        // Stays null when the fragment has no activity, and that null layout manager is then set
        // on the list.
        RecyclerView.LayoutManager mLayoutManager = null;
        if (getActivity() != null) {
            mLayoutManager = new LinearLayoutManager(getActivity());
        }

        // Turning off change animations makes item updates redraw in place instead of
        // cross-fading.
        RecyclerView.ItemAnimator animator = binding.recyclerMobileContactList.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        binding.recyclerMobileContactList.setLayoutManager(mLayoutManager);
    }

    private void setupMobileField(EditText ed, PaymentsRuleConfig.FieldValidationConfig fieldRule) {
        // Asks the view model to reload payees, passing whether contacts permission is granted;
        // the result reaches setContacts through getPayees.
        viewModel.refreshPayees(hasContactsPermission());
        mobileNumberField.setCountrycde(viewModel.getInputHint());
        if (fieldRule != null) {
            // A missing rule leaves mobileNumberLength at its old value, which is 0 at first, and
            // then isMobileValid cannot pass for any non-empty text.
            mobileNumberLength = fieldRule.getMinLength();
            // The phone widget is not a CitiBorderPaymentEditText, so the filter goes straight
            // onto its EditText and the translated label is set as both hint and title.
            setupInputFilter(ed, fieldRule.getValidCharSet(), fieldRule.getMaxLength());
            mobileNumberField.setHintText(viewModel.translateLabel(fieldRule.getLabel(), fieldRule.getValue()));
            mobileNumberField.setTitleText(viewModel.translateLabel(fieldRule.getLabel(), fieldRule.getValue()));

        }
    }

    /**
     * Configures the bill reference field from the Reference2 rule of the biller type.
     */
    public void setupBillReference2Field(CitiBorderPaymentEditText ed) {
        PaymentsRuleConfig.FieldValidationConfig billReference2Rule = viewModel.findPayeeRuleItem("Reference2", "PROMPT_PAY_BILLERID");
        if (null != billReference2Rule) {
            reference2Length = billReference2Rule.getMinLength();
            setupField(ed, billReference2Rule);
            ed.setInputType(viewModel.getInputType(billReference2Rule.getInputType()));
        }


    }

    /**
     * Configures the bill number field from the Reference1 rule, so reference1Length is the
     * minimum that isBillerValid applies to the bill number.
     */
    public void setupBillReferenceField(CitiBorderPaymentEditText ed) {

        PaymentsRuleConfig.FieldValidationConfig billReferenceNumberRule = viewModel.findPayeeRuleItem("Reference1", "PROMPT_PAY_BILLERID");

        if (null != billReferenceNumberRule) {
            reference1Length = billReferenceNumberRule.getMinLength();
            setupField(ed, billReferenceNumberRule);
            ed.setInputType(viewModel.getInputType(billReferenceNumberRule.getInputType()));
        }
    }

    public void setupEWalletField(CitiBorderPaymentEditText ed) {

        PaymentsRuleConfig.FieldValidationConfig eWalletRule = viewModel.findPayeeRuleItem("Topup", "PROMPT_PAY_E_WALLETID");
        if (null != eWalletRule) {
            eWalletLength = eWalletRule.getMinLength();
            setupField(ed, eWalletRule);
            ed.setInputType(viewModel.getInputType(eWalletRule.getInputType()));
        }

    }

    public void setupNationalIdField(CitiBorderPaymentEditText ed) {

        PaymentsRuleConfig.FieldValidationConfig nationalIdRule = viewModel.findPayeeRuleItem("NationalId", "PROMPT_PAY_NATIONAL_ID");
        if (null != nationalIdRule) {
            nationalIdLength = nationalIdRule.getMinLength();
            setupField(ed, nationalIdRule);
            ed.setInputType(viewModel.getInputType(nationalIdRule.getInputType()));
        }

    }

    public void setupBillerField(CitiBorderPaymentEditText ed) {

        PaymentsRuleConfig.FieldValidationConfig billerIdRule = viewModel.findPayeeRuleItem("BillerId", "PROMPT_PAY_BILLERID");
        if (null != billerIdRule) {
            billerIdLength = billerIdRule.getMinLength();
            setupField(ed, billerIdRule);
            ed.setInputType(viewModel.getInputType(billerIdRule.getInputType()));
        }

    }

    /**
     * Submits by asking for source accounts for the selected type; the answer comes back through
     * onSourceAccountsLoaded.
     */
    private void submitPayee() {

        viewModel.fetchSourceAccounts(selectedPaymentType);
    }

    /**
     * Applies the rule's allowed characters and maximum length (which also attach the change
     * watcher) and its translated floating label.
     */
    private void setupField(CitiBorderPaymentEditText ed, PaymentsRuleConfig.FieldValidationConfig fieldRule) {
        if (fieldRule != null) {
            setupInputFilter(ed.getEditText(), fieldRule.getValidCharSet(), fieldRule.getMaxLength());
            setFloatingLabel(ed, fieldRule.getLabel(), fieldRule.getValue());
        }
    }

    /**
     * Replaces the adapter on every payee update. Selecting a row goes to onContactSelected, and
     * the mobile watcher filters this adapter.
     */
    private void setContacts(ArrayList<PayeeInfo> payeeList) {
        contactsAdapter = new CitiRecyclerAdaptor(getContext(), viewModel.toRecyclerItems(payeeList), this::onContactSelected);
        binding.recyclerMobileContactList.setAdapter(contactsAdapter);
    }

    /**
     * Configures the account number field from the AccountNumber rule of the account number type.
     */
    public void setupAccountField(CitiBorderPaymentEditText ed) {

        PaymentsRuleConfig.FieldValidationConfig accountNumberRule = viewModel.findPayeeRuleItem("AccountNumber", "PROMPT_PAY_ACCOUNT_NUMBER");
        if (null != accountNumberRule) {
            accountNumberLength = accountNumberRule.getMinLength();
            setupField(ed, accountNumberRule);
            ed.setInputType(viewModel.getInputType(accountNumberRule.getInputType()));
        }


    }

    /**
     * Prepares the contact list first so that setContacts has a layout manager in place when
     * payees arrive.
     */
    public void setupMobileInput(EditText ed) {
        setupContactList();
        PaymentsRuleConfig.FieldValidationConfig mobileNumberRule = viewModel.findPayeeRuleItem("MobileNumber", "PROMPT_PAY_MOBILE");

        if (mobileNumberRule != null) {
            setupMobileField(ed, mobileNumberRule);
            ed.setInputType(viewModel.getInputType(mobileNumberRule.getInputType()));
        }
    }

    /**
     * Each handle method takes the mode from switchPaymentType: action true only re-checks the
     * Next button; action false with submit true builds the payee record and submits; action false
     * with submit false shows this type's inputs and configures them.
     */
    public void handleMobileType(boolean action, boolean submit) {
        if (action) {
            setNextButtonEnabled(isMobileValid());
        } else {
            if (submit) {
                // A new record per submit keeps values from an earlier type out of this one.
                lorviLinAdhocData = new PayEnterAmountDestinationAccountData.LorviLinAdhoc();
                lorviLinAdhocData.setTransferTypeValid(isTransferTypeValid(selectedPaymentType));
                lorviLinAdhocData.setMobileNumber(mobileNumberEditText().getText().toString());
                lorviLinAdhocData.setDestinationHint(viewModel.getDestinationHint());

                submitPayee();


            } else {

                mobileLayout.setVisibility(View.VISIBLE);
                // Running setup again each time this type is chosen also reloads payees through
                // setupMobileField.
                setupMobileInput(mobileNumberField.getEditText());
            }


        }
    }

    /**
     * Handles the e-wallet top-up type; the Next button needs an exact-length value in the
     * e-wallet field.
     */
    public void handleTopUpType(boolean action, boolean submit) {

        if (action) {
            setNextButtonEnabled(hasEWalletValue());
        } else {

            if (submit) {
                lorviLinAdhocData = new PayEnterAmountDestinationAccountData.LorviLinAdhoc();
                lorviLinAdhocData.setTransferTypeValid(isTransferTypeValid(selectedPaymentType));
                lorviLinAdhocData.setEWalletId(eWalletEditText().getText().toString());


                submitPayee();

            } else {
                topUpLayout.setVisibility(View.VISIBLE);
                // Each time this runs the rule is applied again, which adds one more change
                // watcher to the field.
                setupEWalletField(eWalletField);


            }
        }
    }

    /**
     * Handles the biller type, which collects biller id, bill number and bill reference.
     */
    public void handleBillerType(boolean action, boolean submit) {

        if (action) {
            setNextButtonEnabled(isBillerValid());
        } else {

            if (submit) {
                lorviLinAdhocData = new PayEnterAmountDestinationAccountData.LorviLinAdhoc();
                lorviLinAdhocData.setTransferTypeValid(isTransferTypeValid(selectedPaymentType));
                lorviLinAdhocData.setBillerId(billerIdEditText().getText().toString());
                lorviLinAdhocData.setBillNumber(billNumberEditText().getText().toString());
                lorviLinAdhocData.setBillReference(billReferenceEditText().getText().toString());

                submitPayee();

            } else {

                billLayout.setVisibility(View.VISIBLE);
                setupBillerField(billerIdField);
                // The bill number field takes the Reference1 rule and the bill reference field
                // takes the Reference2 rule.
                setupBillReferenceField(billNumberField);
                setupBillReference2Field(billReferenceField);

            }

        }
    }

    /**
     * Handles the national id type; the Next check it uses, isAccountNumberValid, tests the
     * national id field.
     */
    public void handleNationalIdType(boolean action, boolean submit) {

        if (action) {
            setNextButtonEnabled(isAccountNumberValid());
        } else {


            if (submit) {
                lorviLinAdhocData = new PayEnterAmountDestinationAccountData.LorviLinAdhoc();
                lorviLinAdhocData.setTransferTypeValid(isTransferTypeValid(selectedPaymentType));
                lorviLinAdhocData.setNationalId(nationalIdEditText().getText().toString());
                submitPayee();

            } else {

                nationalIdLayout.setVisibility(View.VISIBLE);
                setupNationalIdField(nationalIdField);

            }

        }
    }

    /**
     * Handles the account number type, which needs a bank chosen through the bank list plus an
     * account number.
     */
    public void handleAccountNumberType(boolean action, boolean submit) {

        if (action) {
            setNextButtonEnabled(isBankAccountValid());
        } else {

            if (submit) {
                lorviLinAdhocData = new PayEnterAmountDestinationAccountData.LorviLinAdhoc();
                lorviLinAdhocData.setTransferTypeValid(isTransferTypeValid(selectedPaymentType));
                lorviLinAdhocData.setBankName(bankNameEditText().getText().toString());
                lorviLinAdhocData.setAccountNumber(accountNumberEditText().getText().toString());
                submitPayee();

            } else {
                accountLayout.setVisibility(View.VISIBLE);
                // The bank name field only gets a label and input type. Its text comes from
                // BankSelectionCallback.
                setupBankNameField(bankNameField);
                setupAccountField(accountNumberField);

            }
        }
    }

    /**
     * Looks up the rule group entry for the type and returns whether it supports saving the payee,
     * which the submitted record carries.
     */
    private boolean isTransferTypeValid(String type) {
        return viewModel.findRuleGroupItem(type, viewModel.getRuleGroup()).isSavePayeeSupported();

    }

    protected void navigateToAmount(Bundle data) {
        fragmentNavigator.pushFragment(data, LorviLinEnterAmountFragment.newInstance(data), LorviLinEnterAmountFragment.class, "lorvilin");

    }

    /**
     * Shown when buildPayeeBundle returns null, using the view model's no-source-account text and
     * close label.
     */
    private void showErrorDialog() {

        errorDialogHelper.showSingleButtonErrorMessage(getContext(), viewModel.getNoSourceAccountLabel(),
                null, viewModel.getCloseLabel(), null, false);


    }

    /**
     * Needs the length to equal eWalletLength exactly. For example, with a minimum of 10, nine or
     * eleven characters keep Next disabled.
     */
    private boolean hasEWalletValue() {

        return eWalletField.getVisibility() == View.VISIBLE && !eWalletField.getEditText().getText().toString().isEmpty() && eWalletField.getEditText().getText().toString().length() == eWalletLength;
    }

    /**
     * Also an exact match: with a mobileNumberLength of 10, only a 10-character number enables
     * Next.
     */
    private boolean isMobileValid() {
        return mobileNumberField.getVisibility() == View.VISIBLE && !mobileNumberField.getEditText().getText().toString().isEmpty() && mobileNumberField.getEditText().getText().toString().length() == mobileNumberLength;
    }

    /**
     * All three biller inputs must be visible. Minimum lengths apply to bill number and biller id;
     * the bill reference is not length-checked here.
     */
    private boolean isBillerValid() {

        return billerIdField.getVisibility() == View.VISIBLE && billNumberField.getVisibility() == View.VISIBLE && billReferenceField.getVisibility() == View.VISIBLE && !billerIdField.getEditText().toString().isEmpty() && !billNumberField.getEditText().toString().isEmpty() && billNumberField.getEditText().getText().toString().length() >= reference1Length && billerIdField.getEditText().getText().toString().length() >= billerIdLength;
    }

    /**
     * Passes when the national id field is visible, not empty and at least nationalIdLength long.
     */
    private boolean isAccountNumberValid() {

        return nationalIdField.getVisibility() == View.VISIBLE && !nationalIdField.getEditText().getText().toString().isEmpty() && nationalIdField.getEditText().getText().toString().length() >= nationalIdLength;

    }

    /**
     * The bank name only has to be non-empty, while the account number must reach
     * accountNumberLength.
     */
    private boolean isBankAccountValid() {
        return bankNameField.getVisibility() == View.VISIBLE && accountNumberField.getVisibility() == View.VISIBLE && !bankNameField.getEditText().getText().toString().isEmpty()
                && !accountNumberField.getEditText().getText().toString().isEmpty() && accountNumberField.getEditText().getText().toString().length() >= accountNumberLength;
    }


    /**
     * The sheet lists the rule group's display values, keyed by payment type, with the current
     * type preselected.
     */
    private void showTransferTypeDialog() {
        PaymentListBottomSheet p = new PaymentListBottomSheet(getContext(), viewModel.getPayeeHint(), selectedPaymentType, viewModel.buildPayeeMap(viewModel.getRuleGroup().getDisplayValues()));

        p.setListener(new OnTextListener() {
            @Override
            public void onTextChanged(String data) {

                // The picked key indexes the same display map again to get the text shown in the
                // field.
                transferTypeField.getEditText().setText(viewModel.buildPayeeMap(viewModel.getRuleGroup().getDisplayValues()).get(data));
                selectedPaymentType = data;

                // Clearing has to come before applying the new type, because clearForm hides every
                // input group and the setup call then shows only the new type's group.
                clearAllFields(LorviLinAdhocFragment.this);
                // Clearing text fires the change watchers, so Next is forced off afterwards, since
                // the new type's inputs are empty.
                setNextEnabled(LorviLinAdhocFragment.this, false);
                applyPaymentType(LorviLinAdhocFragment.this, selectedPaymentType, false, false);
                p.dismiss();

            }

            @Override
            public void onDismiss() {
                p.dismiss();

            }
        });
        p.setCanceledOnTouchOutside(true);
        p.show();
        analyticsTracker.trackLinkWithData("lorvilin_newpayee_transfertype", null);

    }

    static int getMobileNumberLength(final LorviLinAdhocFragment fragment) {
        return fragment.mobileNumberLength;
    }

    /**
     * setFilters replaces any earlier filters on the field. The length filter runs first and caps
     * the text at maxLength, then the character filter runs.
     */
    protected void setupInputFilter(EditText ed, String inputRegex, int maxLength) {
        // Every call adds one more watcher next to any already on the field.
        addChangeWatcher(ed);

        InputFilter filter = (source, start, end, dest, dstart, dend) -> filterAllowedCharacters(inputRegex, source, start, end, dest, dstart, dend);
        ed.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), filter});

    }

    static CitiRecyclerAdaptor getContactsAdapter(final LorviLinAdhocFragment fragment) {
        return fragment.contactsAdapter;
    }

    /**
     * Reads the row from the filtered list, so position i matches what is on screen after a
     * search. The number is taken from the payee's bank code.
     */
    private void onContactSelected(CitiViewHolder citiViewHolder, View view, int i, CitiRecyclerDataItem citiRecyclerDataItem) {
        final String cellPhone = (((PayeeInfo) ((PaymentRecyclerItem) contactsAdapter.getFilteredList().get(i)).getObject()).getBankCode());
        // Keeps only the last mobileNumberLength characters. For example, a 12-character code with
        // a length of 10 loses its first 2 characters, and shorter codes are used as they are.
        final String finalNumber = cellPhone.length() > mobileNumberLength ? cellPhone.substring(cellPhone.length() - mobileNumberLength) : cellPhone;
        mobileNumberEditText().setText(finalNumber);

    }

    private AppCompatEditText transferTypeEditText() {
        return transferTypeField.getEditText();
    }

    /**
     * The static helpers give BankSelectionCallback and the anonymous listeners access to members
     * of this fragment.
     */
    static void setNextEnabled(final LorviLinAdhocFragment fragment, boolean enable) {
        fragment.setNextButtonEnabled(enable);
    }

    static void clearAllFields(final LorviLinAdhocFragment fragment) {
        fragment.clearForm();
    }

    static LorviLinNewPayeeViewModel getPromptViewModel(final LorviLinAdhocFragment fragment) {
        return fragment.viewModel;
    }

    public static Fragment newInstance() {
        return new LorviLinAdhocFragment();
    }

    static void applyPaymentType(final LorviLinAdhocFragment fragment, String paymentType, boolean action, boolean isSubmit) {
        fragment.switchPaymentType(paymentType, action, isSubmit);
    }

    /**
     * Used after a bank is picked to re-check the Next button for the current type.
     */
    static void onFieldChanged(final LorviLinAdhocFragment fragment) {
        fragment.requestAccountNumberRefresh();
    }
    private AppCompatEditText accountNumberEditText() {
        return accountNumberField.getEditText();
    }

    private AppCompatEditText bankNameEditText() {

        return bankNameField.getEditText();
    }

    private AppCompatEditText billerIdEditText() {
        return billerIdField.getEditText();
    }

    private AppCompatEditText mobileNumberEditText() {
        return mobileNumberField.getEditText();
    }

    private AppCompatEditText nationalIdEditText() {
        return nationalIdField.getEditText();
    }

    private AppCompatEditText eWalletEditText() {
        return eWalletField.getEditText();
    }

    private AppCompatEditText billNumberEditText() {
        return billNumberField.getEditText();
    }

    private AppCompatEditText billReferenceEditText() {
        return billReferenceField.getEditText();
    }

    /**
     * Routes to the handler for the type key; an unknown key does nothing in any mode.
     */
    private void switchPaymentType(String paymentMethod, boolean action, boolean submit) {

        switch (paymentMethod) {
            case "PROMPT_PAY_NATIONAL_ID":
                handleNationalIdType(action, submit);
                break;
            case "PROMPT_PAY_ACCOUNT_NUMBER":
                handleAccountNumberType(action, submit);
                break;
            case "PROMPT_PAY_MOBILE":
                handleMobileType(action, submit);
                break;
            case "PROMPT_PAY_BILLERID":
                handleBillerType(action, submit);
                break;
            case "PROMPT_PAY_E_WALLETID":
                handleTopUpType(action, submit);
                break;
            default:
                break;

        }
    }


    /**
     * The bank name and transfer type fields cannot be typed into; tapping them opens a picker
     * instead.
     */
    private void makeReadOnly(AppCompatEditText ed) {

        ed.setFocusable(false);
        ed.setCursorVisible(false);
        ed.setHorizontalScrollBarEnabled(false);
        ed.setFocusableInTouchMode(false);
        ed.setLongClickable(false);

    }


    /**
     * Skipped when the fragment is detached, because loading the font needs a Context.
     */
    private void applyTypefaces() {
        if (getContext() != null) {
            Typeface font = ResourcesCompat.getFont(getContext(), R.font.citiinterstatebold);

            transferTypeEditText().setTypeface(font);
            bankNameEditText().setTypeface(font);
            accountNumberEditText().setTypeface(font);
            nationalIdEditText().setTypeface(font);
            billerIdEditText().setTypeface(font);
            billNumberEditText().setTypeface(font);
            billReferenceEditText().setTypeface(font);
            eWalletEditText().setTypeface(font);
            mobileNumberEditText().setTypeface(font);
        }
    }

    /**
     * Blanks every input and hides every type group. The emptied text triggers the watchers, which
     * re-check the type that is currently selected.
     */
    private void clearForm(){

        bankNameField.getEditText().setText("");
        accountNumberField.getEditText().setText("");
        billerIdField.getEditText().setText("");
        billNumberField.getEditText().setText("");
        billReferenceField.getEditText().setText("");
        mobileNumberField.getEditText().setText("");
        nationalIdField.getEditText().setText("");
                eWalletField.getEditText().setText("");

        accountLayout.setVisibility(View.GONE);
        billLayout.setVisibility(View.GONE);
        mobileLayout.setVisibility(View.GONE);
        nationalIdLayout.setVisibility(View.GONE);
        topUpLayout.setVisibility(View.GONE);
        clearErrors();



    }

    /**
     * Resets the error state on the typed inputs; the bank name and transfer type fields are not
     * touched.
     */
    private void clearErrors(){

        accountNumberField.setBackgroundResource();
        accountNumberField.hideError();
        nationalIdField.setBackgroundResource();
        nationalIdField.hideError();
        eWalletField.setBackgroundResource();
        eWalletField.hideError();
        billerIdField.setBackgroundResource();
        billerIdField.hideError();
        billNumberField.setBackgroundResource();
        billNumberField.hideError();
        billReferenceField.setBackgroundResource();
        billReferenceField.hideError();
        mobileNumberField.setBackgroundResource();
        mobileNumberField.hideError();


    }


    /**
     * Builds a new view model on every call and keeps it in the field that the rest of the
     * fragment reads.
     */
    @Override
    protected LorviLinNewPayeeViewModel getViewModel() {

        viewModel = viewModelFactory.create(LorviLinNewPayeeViewModel.class);

        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLorviLinAdhocBinding.inflate(inflater, container, false);
        // Next starts disabled until a type's check enables it.
        binding.crbNextArrow.setEnabled(false);
        return binding.getRoot();
    }

    /**
     * Configures the bank name field from the BeneBank rule of the account number type.
     */
    public void setupBankNameField(CitiBorderPaymentEditText ed) {

        PaymentsRuleConfig.FieldValidationConfig refRule = viewModel.findPayeeRuleItem("BeneBank", "PROMPT_PAY_ACCOUNT_NUMBER");
        if (null != refRule) {
            ed.setFloatingLabelText(viewModel.translateLabel(refRule.getLabel(), refRule.getValue()));
            ed.setInputType(viewModel.getInputType(refRule.getInputType()));
        }

    }

    /**
     * Runs when content has loaded. It binds the view model, applies the default type and sets the
     * title again, now that rules and labels are available.
     */
    private void onViewModelReady(Boolean isReady) {

        binding.setViewModel(viewModel);

        populateTransferType();

        headerView.setHeaderTitleText(viewModel.getNewPayeeTitle());


    }

    /**
     * Observer for the flag raised after header back: it closes the keyboard and pops this screen.
     */
    private void onNavigateBack(Boolean isBack) {
        KeyboardListener.forceCloseKeyboard(binding.getRoot());
        fragmentNavigator.popBackStack();
    }

    /**
     * Turns off the Next progress state first, so it ends whether the screen then navigates or
     * shows the error.
     */
    private void onSourceAccountsLoaded(SourceAccountListResponse sourceAccountListResponse) {
        binding.crbNextArrow.setInProgress(false);
        Bundle data = viewModel.buildPayeeBundle(sourceAccountListResponse,selectedPaymentType,isFromRefreshFlow,lorviLinAdhocData);
        // A null bundle means no usable source account, so the user gets the error dialog instead
        // of the amount screen.
        if (data != null) {
            navigateToAmount(data);
        } else {
            showErrorDialog();
        }
    }

    /**
     * Check mode (true, false) only updates the Next button for the selected type.
     */
    private void requestAccountNumberRefresh() {
        switchPaymentType(selectedPaymentType, true, false);
    }

    /**
     * Next only notifies the view model; the submit itself runs in onAccountNumberRequested, which
     * observes getNoSourceAccountFlag.
     */
    private void onNextClick(View view) {

        KeyboardListener.forceCloseKeyboard(view);
        viewModel.notifyNoSourceAccounts();
    }

    /**
     * Shows progress on Next and closes all keyboards, then submits the selected type's values.
     */
    private void onAccountNumberRequested(Boolean responseResponseEvent) {

        binding.crbNextArrow.setInProgress(true);
        hideKeyboards();
        KeyboardListener.forceCloseKeyboard(binding.editAccountNumber);
        switchPaymentType(selectedPaymentType, false, true);

    }

    /**
     * Must run after onCreateView and after getViewModel, because it reads binding views and
     * registers observers on viewModel.
     */
    private void initViews() {

        headerView = binding.citiheaderAddPayee;
        transferTypeField = binding.editTransferType;
        bankNameField = binding.editBankName;
        accountNumberField = binding.editAccountNumber;
        billerIdField = binding.editBillerId;
        billNumberField = binding.editBillno;
        billReferenceField = binding.editBillReference;
        nationalIdField = binding.editNationalId;
        eWalletField = binding.editEwalletno;
        mobileNumberField = binding.editMobileNumber;

        accountLayout = binding.linearLayoutAccountNoTransfer;
        billLayout = binding.linearLayoutBillPayment;
        mobileLayout = binding.linearLayoutMobileNumber;
        nationalIdLayout = binding.linearLayoutNationalId;
        topUpLayout = binding.linearLayoutTopUpLorvilin;
        nextButton = binding.crbNextArrow;

        // Typing is blocked in both picker fields before their click listeners are attached below.
        makeReadOnly(bankNameEditText());
        makeReadOnly(transferTypeEditText());
        setupHeader();
        applyTypefaces();
        transferTypeEditText().setOnClickListener(this::onTransferTypeClick);
        binding.citiheaderAddPayee.setLeftIconOnClickListener(this::onHeaderBackClick);
        bankNameField.setOnClickListener(this::onBankNameClick);
        bankNameEditText().setOnClickListener(this::onBankNameEditClick);
        // Lifecycle-bound observers. Each flag reacts to a notify call from a click handler, and
        // the remaining ones deliver payees, source accounts and loading state.
        viewModel.getContentLoaded().observe(this, this::onViewModelReady);
        viewModel.getShowNewPayeeFlag().observe(this, this::onNavigateBack);
        binding.crbNextArrow.setNextButtonOnClickListener(this::onNextClick);
        viewModel.getNoSourceAccountFlag().observe(this, this::onAccountNumberRequested);
        viewModel.getDuplicateErrorFlag().observe(this, this::onTransferTypeRequested);
        viewModel.getPayees().observe(this, this::setContacts);
        accountNumberField.setOnFocusChangeListener(this::onAccountNumberFocusChange);
        billerIdField.setOnFocusChangeListener(this::onBillerIdFocusChange);
        billNumberField.setOnFocusChangeListener(this::onBillNumberFocusChange);
        billReferenceField.setOnFocusChangeListener(this::onBillReferenceFocusChange);
        nationalIdField.setOnFocusChangeListener(this::onNationalIdFocusChange);
        eWalletField.setOnFocusChangeListener(this::onEWalletFocusChange);
        mobileNumberField.setOnFocusChangeListener(this::onMobileFocusChange);
        mobileNumberEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Searching contacts starts at two characters; shorter text hides the suggestion
                // list.
                if (s.length() > 1) {
                    if (getContactsAdapter(LorviLinAdhocFragment.this) != null) {
                        getContactsAdapter(LorviLinAdhocFragment.this).applySearch(s.toString(), (searchText, filterResults) -> {

                            // Suggestions show only while there are matches and the number is
                            // still shorter than mobileNumberLength. For example, with a length of
                            // 10, "081" with matches shows the list and a complete 10-digit number
                            // hides it.
                            if (filterResults.getCount() > 0 && s.toString().length() < getMobileNumberLength(LorviLinAdhocFragment.this)) {
                                binding.recyclerMobileContactList.setVisibility(View.VISIBLE);
                            } else {
                                binding.recyclerMobileContactList.setVisibility(View.GONE);
                            }

                        });
                    } else {
                        // Payees have not arrived yet, so there is nothing to suggest.
                        binding.recyclerMobileContactList.setVisibility(View.GONE);
                    }
                } else {
                    binding.recyclerMobileContactList.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(final Editable editable) {

            }
        });

        viewModel.getCountryErrorFlag().observe(this, this::showBankList);
        viewModel.getSourceAccountsResult().observe(this, this::onSourceAccountsLoaded);
        viewModel.getIsLoading().observe(this, this::onLoadingChanged);

    }

    /**
     * A null value counts as not loading and hides the loader.
     */
    private void onLoadingChanged(Boolean show) {
        if (show != null && show) {
            loaderDialog.showLoading();

        } else {
            loaderDialog.hideLoading();
        }
    }

    /**
     * Opens the bank list with the selected country and this screen's payee title, and hands it a
     * callback that fills the bank name field.
     */
    private void showBankList(Boolean show) {
        KeyboardListener.forceCloseKeyboard(binding.getRoot());
        CRBBankListDialogFragment spinnerDialogFragment = new CRBBankListDialogFragment();
        Bundle bf = new Bundle();
        bf.putParcelable("SelectedCountry", viewModel.createCountryItem());
        bf.putBoolean("isFromPaymentRefreshFlow", true);
        bf.putString("paymentType", viewModel.getPayeeTitleText());
        bf.putInt("flowCode", 19);
        spinnerDialogFragment.setBankSelectionListener(new BankSelectionCallback(this));

        fragmentNavigator.replaceWithFragment(bf, spinnerDialogFragment, CRBBankListDialogFragment.class, "payTransfer");
    }

    /**
     * Both the bank name field and its inner EditText open the bank list, through the view model's
     * country error flag that showBankList observes.
     */
    private void onBankNameEditClick(View view) {
        KeyboardListener.forceCloseKeyboard(binding.getRoot());
        viewModel.notifyCountryError();
    }

    private void onBankNameClick(View view) {
        KeyboardListener.forceCloseKeyboard(binding.getRoot());
        viewModel.notifyCountryError();
    }

    /**
     * Observer for the flag raised by tapping the transfer type field.
     */
    private void onTransferTypeRequested(Boolean show) {

        showTransferTypeDialog();

    }

    /**
     * Each focus handler validates its field only when focus leaves it, against that field's rule
     * and stored minimum length.
     */
    private void onBillerIdFocusChange(View view, boolean isFocus) {
        if (!isFocus) {
            validateField(billerIdField, billerIdLength, "BillerId", "PROMPT_PAY_BILLERID");
        }
    }

    private void onAccountNumberFocusChange(View view, boolean isFocus) {
        if (!isFocus) {
            validateField(accountNumberField, accountNumberLength, "AccountNumber", "PROMPT_PAY_ACCOUNT_NUMBER");

        }
    }

    private void onEWalletFocusChange(View view, boolean isFocus) {
        if (!isFocus) {
            validateField(eWalletField, eWalletLength, "Topup", "PROMPT_PAY_E_WALLETID");

        }
    }

    private void onNationalIdFocusChange(View view, boolean isFocus) {
        if (!isFocus) {
            validateField(nationalIdField, nationalIdLength, "NationalId", "PROMPT_PAY_NATIONAL_ID");
        }
    }

    private void onBillReferenceFocusChange(View view, boolean isFocus) {
        if (!isFocus) {
            validateField(billReferenceField, reference2Length, "Reference2", "PROMPT_PAY_BILLERID");
        }
    }

    private void onBillNumberFocusChange(View view, boolean isFocus) {
        if (!isFocus) {
            validateField(billNumberField, reference1Length, "Reference1", "PROMPT_PAY_BILLERID");
        }
    }

    private void onMobileFocusChange(View view, boolean isFocus) {
        if (!isFocus) {
            // Unlike the other fields, the mobile number must match the length exactly to clear
            // its error.
            if (mobileNumberField.getEditText().getText().toString().length() == mobileNumberLength) {
                mobileNumberField.hideError();
                mobileNumberField.setBackgroundResource();
            } else {
                PaymentsRuleConfig.FieldValidationConfig mobileRule = viewModel.findPayeeRuleItem("MobileNumber", "PROMPT_PAY_MOBILE");
                if (null != mobileRule) {
                    // A wrong-length number gets an error only if the rule exists and is required.
                    if (mobileRule.isRequired()) {
                        mobileNumberField.showError(viewModel.translateLabel(mobileRule.getErrorLabel(), mobileRule.getErrorValue()));
                    }
                }
            }
        }
    }

    /**
     * Tells the shared retry listener first, then the view model; the resulting flag drives
     * onNavigateBack.
     */
    private void onHeaderBackClick(View view) {
        if (retryListener != null) {
            retryListener.onRetry2();
        }
        viewModel.notifyNewPayeeShown();
    }

    /**
     * Opens the type sheet through the view model's duplicate error flag, which
     * onTransferTypeRequested observes.
     */
    private void onTransferTypeClick(View view) {
        viewModel.notifyDuplicateError();
    }

    /**
     * Styles the header and sizes its back icon to 20dp. The title set here is set again in
     * onViewModelReady once content loads.
     */
    private void setupHeader() {
        headerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.refresh_bg_color));
        headerView.setChangeIconColor(true);
        headerView.setHeaderLeftActionIconID(R.drawable.ic_back_chevron);
        headerView.setHeaderIconColor(ContextCompat.getColor(getContext(), R.color.refresh_text_color));
        headerView.setViewSeperator(0);
        ViewGroup.LayoutParams params = headerView.getHeaderLeftActionIcon().getLayoutParams();
        params.height = (int) getResources().getDimension(R.dimen.size20dp);

        headerView.getHeaderLeftActionIcon().setLayoutParams(params);
        headerView.setHeaderTextColor(ContextCompat.getColor(getContext(), R.color.refresh_text_color));

        headerView.setHeaderTitleText(viewModel.getNewPayeeTitle());

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle argument = getArguments();
        if (argument != null) {
            isFromRefreshFlow = argument.getBoolean("isFromPaymentRefreshFlow", false);
        }
        // The loader has to exist before initViews registers the loading observer that uses it.
        loaderDialog = new CitiFullScreenLoaderDialog(getContext());
        initViews();

    }

    /**
     * Throws if the fragment has no Context, through requireNonNull.
     */
    private boolean hasContactsPermission() {
        return (ContextCompat.checkSelfPermission(Objects.requireNonNull(getContext()), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resize mode shrinks the window for the keyboard, so the inputs and the Next button stay
        // reachable.
        if (getActivity() != null)
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        analyticsTracker.trackLinkWithData("lorvilin_newPayee", null);
    }


}
