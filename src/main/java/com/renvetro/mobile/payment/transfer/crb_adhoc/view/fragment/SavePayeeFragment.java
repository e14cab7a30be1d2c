/*
 * Shows the screen where a user names and saves a payee after an ad hoc transfer, building its
 * rows from an ordered list of field keys taken from the rule config. The fragment reads a payee
 * model and a numeric transfer type from its arguments. Each emission of the view model's loading
 * state then rebuilds the field cards, nickname input, disclaimer and listeners. Saving runs
 * through an optional transmit signature step before the view model saves the payee, and both a
 * success response and an ApplicationException error code lead to a summary fragment. A
 * purpose-of-transfer picker feeds a fraud alert sheet: proceeding sets the purpose text, while
 * cancelling posts a cancellation request and leaves by deep link.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment;

import app.analytics2.AnalyticsTracker;

import constants.PaymentConstants;

import app.billpay.messages.FourTextHolder;
import app.billpay.messages.PaymentMenuText;

import navigation2.DashboardView;

import app.payee.AddPayeeViewModel;

import app.payment.request3.PayeeAlertRequest;

import settings.HrtSettings;
import identity.IdentityService;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.Error;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentSavePayeeNameBinding;
import com.renvetro.mobile.payment.errorhandler.PaymentErrorHandlerHelper;
import com.renvetro.mobile.payment.pay.data.model.WorldLinkData;
import com.renvetro.mobile.payment.pay.view.fragment.CurrencySelectionDialogController;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentCurrencySelection;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.SaveAdhocPayeeNameModel;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.SavePayeeResponse;
import com.renvetro.mobile.payment.transfer.p2p.view.fragment.SavePayeeSummaryFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.TransmitSignException;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Binds a FragmentSavePayeeNameBinding to an AddPayeeViewModel obtained from the injected factory.
 * Most state lives in fields that view setup fills and click handlers read later, so the order of
 * setup steps matters.
 */
public class SavePayeeFragment extends
        CommonBaseBindingFragment<AddPayeeViewModel, FragmentSavePayeeNameBinding> {

    // region Dependencies
    @Inject
    DashboardView navigator;
    /**
     * Only isEnabled is read, as the first of the two conditions in requiresSignature.
     */
    @Inject
    IdentityService featureFlags;
    /**
     * Used only to run evaluateTransmitRules for the signature step in verifySignatureThen.
     */
    @Inject
    protected HrtSettings transferService;
    /**
     * Fallback path in showGenericError when payment error code handling is off.
     */
    @Inject
    public CommonErrorHandler errorHandler;
    @Inject
    AnalyticsTracker analytics;
    /**
     * Used by handlePaymentError, which hands its navigation callback to handleNavigationAction.
     */
    @Inject
    PaymentErrorHandlerHelper paymentErrorHandler;
    private FragmentSavePayeeNameBinding binding;
    /**
     * Read from the WorldLinkdata argument and passed unchanged to savePayee.
     */
    private WorldLinkData worldLinkData;
    // endregion

    // region UI State
    private CitiButton dynamicSaveButton;
    /**
     * Filled in setupNicknameSection; refreshNicknameText rewrites it on each refresh when it
     * exists.
     */
    private TextView nicknameLabel;
    /**
     * Stays null until a payeeNickName card is built. Callers check it first, except
     * isNicknameValid, which assumes the field exists.
     */
    private EditText nicknameInput;
    private TextView nicknameCountLabel;
    /**
     * Exists only once a currencySelection card is built; the currency picker both reads it and
     * writes to it.
     */
    private EditText currencyInput;
    private TextView currencySelectionLabel;
    /**
     * Captured in bindTooltipField and rewritten when the user proceeds past the fraud alert.
     */
    private TextView transferPurposeText;
    /**
     * Receives one CardView per built field. It is set in initViews, so onViewCreated must run
     * before any refresh builds fields.
     */
    private LinearLayout ruleOrderLayout;
    // endregion

    // region Runtime Flags & Transient Data
    private int transferType;
    /**
     * Parcelable from the crb_adhoc_data argument. It is changed in place (purpose, currency,
     * account, number) and then handed to the summary screen.
     */
    private SaveAdhocPayeeNameModel payeeModel;
    /**
     * Chooses which model getter supplies the billType row value.
     */
    private boolean isEnglishLanguage;
    /**
     * Passed to getRuleConfigForType when loading the purpose tooltip config.
     */
    private boolean isInstantTransferValidated;
    // endregion

    // region Signature
    private boolean isAwaitingSignature = false;
    // endregion

    // region Payment Rules
    private List<PaymentsRuleConfig.CurrencyList> currencyList;
    /**
     * Set only for transfer type 12, defaulting to GIRO when the model has no transfer type. For
     * other types it is still null when passed to getRuleConfigForType.
     */
    private String purposeCode;
    /**
     * Holds the display values that showRopSelection lists. It is assigned only in
     * bindTooltipField, so the purpose picker depends on a transferPurpose card having been built.
     */
    private PaymentsRuleConfig.PotDisplayConfig tooltipInfo;
    /**
     * Last purpose confirmed through the fraud alert; its code is sent with savePayee.
     */
    private PaymentsRuleConfig.DisplayValues selectedDisplayValues;
    /**
     * Label of the confirmed purpose. When the ad hoc flag is on, non-empty text here is what
     * allows saving.
     */
    private String fraudAlertText;
    // endregion

    // region ViewModel
    @Inject
    IKeyValueStore keyValueStore;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Assigned only in getViewModel, so that method must have been called before onCreateView and
     * onActivityCreated use this field.
     */
    private AddPayeeViewModel viewModel;

    @Override
    protected AddPayeeViewModel getViewModel() {
        viewModel = viewModelFactory.create(AddPayeeViewModel.class);
        return viewModel;
    }
    // endregion

    public void updateNicknameCount(int characterCount, int maxLength) {
        // The counter stays hidden from setupNicknameSection until the first text change calls
        // this with the trimmed length. For example, 7 and 35 fill nickname_count with 7 and 35.
        nicknameCountLabel.setVisibility(View.VISIBLE);
        nicknameCountLabel.setText(
                String.format(getString(R.string.nickname_count), String.valueOf(characterCount),
                        String.valueOf(maxLength)));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every emission rebuilds the screen through refreshViews; the Boolean value itself is not
        // used there.
        viewModel.getLoadingState().observe(this, this::refreshViews);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragmentSavePayeeNameBinding.inflate(inflater, container, false);
        // Relies on viewModel already having been set by getViewModel.
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resize mode keeps the nickname field and the save button above the soft keyboard while
        // this screen is showing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read first because transferType and payeeModel drive every later rule
        // lookup; initViews only caches the container.
        readArguments();
        initViews();
    }

    boolean isSaveEnabled() {
        // With the ad hoc flag on for this type, a nickname such as Mum is not enough: saving
        // waits until a purpose has been confirmed and fraudAlertText is non-empty. With the flag
        // off, any non-blank nickname is enough.
        if (viewModel.isAdhocFlagEnabled(transferType)) {
            return hasNicknameInput() && !TextUtils.isEmpty(getFraudAlertText());
        }
        return hasNicknameInput();
    }

    private boolean requiresSignature(PaymentsRuleConfig.TransmitConfig transmitConfig) {
        // A signature is required only when the injected switch and the view model's check on this
        // transmit config both hold.
        return featureFlags.isEnabled()
                && viewModel.isPayeeTypeEnabled(transmitConfig);
    }

    private void onSignatureResult(Runnable onSuccess, TransmitSignException frontEndReturnException)
            throws Throwable {
        viewModel.setIsLoading(false);
        // The result comes through the callback argument itself. The continuation runs only when
        // that argument is non-null and its errorCode equals success; a null argument or any other
        // code just stops the spinner.
        if (frontEndReturnException != null
                && TextUtils.equals(frontEndReturnException.errorCode, "success")
                && onSuccess != null) {
            onSuccess.run();
        }
    }

    /**
     * Takes the clicked view only to fit the listener signature.
     */
    private static void dismissSheet(CitiBottomSheet bottomSheet, View v) {
        bottomSheet.dismiss();
    }

    /**
     * No-op listener for the single-button tooltip sheet.
     */
    private static void ignoreClick(View view) {
        // Intentionally empty.
    }

    private void handleNavigationAction(String nextAction) {
        // Only endOfTransaction is acted on; any other action string falls through with no effect.
        switch (nextAction) {
            case "endOfTransaction":
                navigateToSummary();
                break;
        }
    }

    /**
     * The steps run in this order so that the field cards, and with them nicknameInput and the
     * dynamic button, exist before the nickname config, listeners and enable state are applied to
     * them.
     */
    private void refreshViews(Boolean isLoading) {
        refreshFieldLayout();
        hideSaveButton();
        updateDisclaimerVisibility();
        refreshNicknameText();
        applyConfigSettings();
        setupListeners();
        // Sets the fixed button in the binding directly, even when getActiveSaveButton would
        // return the inflated one.
        binding.btnSave.setEnabled(isSaveEnabled());
    }

    /**
     * Back from the header removes the stored fromPage entry, closes the keyboard and then pops
     * the back stack.
     */
    private void onBackClicked(View view) {
        keyValueStore.deleteItem("fromPage");
        closeKeyboard();
        navigator.popBackStack();
    }

    private void onNicknameFocusChanged(View view, boolean hasFocus) {
        // Gaining focus toggles the keyboard. Losing focus forces the keyboard closed and, under
        // hybrid address rules, checks the nickname against the regex, so an invalid entry shows
        // the error sheet at once.
        if (hasFocus && getContext() != null) {
            KeyboardListener.toggleKeyboardVisibility(getContext());
        } else {
            KeyboardListener.forceCloseKeyboard(binding.getRoot());
            if (viewModel.isHybridAddressSupported(viewModel.getPaymentRuleConfig(transferType))
                    && !isNicknameValid()) {
                showNicknameErrorSheet();
            }
        }
    }

    private void onPayeeSaved(SavePayeeResponse response) {
        // A null response counts as failure. Otherwise the trimmed nickname is copied onto the
        // model as payee account before the summary opens.
        if (response != null) {
            if (payeeModel != null) {
                payeeModel.setPayeeAccount(getNickname());
            }
            openSummary(payeeModel);
        } else {
            showGenericError();
        }
    }

    private void updateLoadingState(Boolean isLoading) {
        // Null is treated like false, so the spinner shows only on an explicit true.
        if (isLoading != null && isLoading) {
            getActiveSaveButton().setLoading(true);
        } else {
            getActiveSaveButton().setLoading(false);
        }
    }

    private void onCurrencyClicked(View view) {
        openCurrencyPicker();
    }

    private void onPurposeClicked(View view) {
        showRopSelection();
    }

    private void onTooltipClicked(View view) {
        analytics.trackStateWithData("save_payee_pot_tooltip", PaymentAnalytics.getSharedInstance().purposeTooltipStepEvents(transferType, true));
        showPotTooltip();
    }

    /**
     * Body of the character InputFilter. Only the last character of the inserted text is looked up
     * in the given string; if it is missing, the EMPTY constant is returned in place of the whole
     * insertion, and null keeps the input as typed. For example, with the string abc, typing d is
     * replaced, typing b passes, and a deletion (empty source) always passes.
     */
    private static CharSequence filterNicknameInput(String disallowedChars, CharSequence source,
            int start, int end, Spanned dest, int dstart, int dend) {
        if (!TextUtils.isEmpty(source)) {
            String lastInputChar = source.toString().substring(end - 1, end);
            if (!disallowedChars.contains(PaymentConstants.DefaultStrings.EMPTY + lastInputChar)) {
                return PaymentConstants.DefaultStrings.EMPTY;
            }
        }
        return null;
    }

    /**
     * Proceeding on the fraud sheet commits the chosen purpose. Its formatted label becomes both
     * the on-screen purpose and the model's transfer purpose, and the save button is re-checked
     * because isSaveEnabled may now pass.
     */
    private void onFraudAlertProceed(PaymentsRuleConfig.DisplayValues values, View v) {
        analytics.trackStateWithData("save_payee_rop_fraud_alert_click",
                PaymentAnalytics.getSharedInstance().scamAlertEvents(transferType,"confirm"));
        selectedDisplayValues = values;
        fraudAlertText = viewModel.getPnTLabel(values.getLabel(), values.getValue());
        transferPurposeText.setText(fraudAlertText);
        payeeModel.setTransferPurpose(fraudAlertText);
        getActiveSaveButton().setEnabled(isSaveEnabled());
    }

    /**
     * Cancelling on the fraud sheet abandons the payee: the chosen purpose code is sent with a
     * cancellation request.
     */
    private void onFraudAlertCancel(PaymentsRuleConfig.DisplayValues values, View v) {
        analytics.trackStateWithData("save_payee_rop_fraud_alert_click",
                PaymentAnalytics.getSharedInstance().scamAlertEvents(transferType,"Cancel"));
        submitCancelTransaction(values.getCode());
    }

    private void openSummary(SaveAdhocPayeeNameModel payeeModel) {
        // The guard checks the field while the bundle carries the parameter. Both callers pass the
        // field, so the two are the same object.
        if (this.payeeModel != null) {
            Bundle data = new Bundle();
            data.putParcelable("ConfirmationData", payeeModel);

            navigator.pushFragment(data, SavePayeeSummaryFragment.newInstance(), SavePayeeSummaryFragment.class, "payTransfer");
        }
    }

    private void onDocumentClicked(@NonNull String url) {
        // An empty URL does nothing. A URL ending in .pdf opens in the document viewer titled with
        // the disclaimer website; any other URL is only passed to logEvent.
        if (!TextUtils.isEmpty(url)) {
            if (url.endsWith(".pdf")) {
                openPdf(viewModel.getDisclaimerWebsite(), url);
            } else {
                navigator.logEvent(url);
            }
        }
    }

    public static Fragment newInstance() {
        return new SavePayeeFragment();
    }

    /**
     * Builds and sends the cancellation request, then leaves the flow by deep link. No result of
     * the request is checked here.
     */
    private void submitCancelTransaction(String selectedRopCode) {
        PayeeAlertRequest payeeRequest = new PayeeAlertRequest("payments",
                "transactionCancel",
                "/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/customers/transactions/cancellation"
        );
        PayeeAlertRequest.PayeeBankDetails payeeBankDetails = new PayeeAlertRequest.PayeeBankDetails();
        // Payee bank details are copied from the model's getters as they stand; the nickname is
        // the trimmed input or an empty string.
        payeeBankDetails.setCountryCode(payeeModel.getPayeeCountry());
        payeeBankDetails.setBankCode(payeeModel.getPayeeNote());
        payeeBankDetails.setAccountNumber(payeeModel.getPayeeAddressLine());
        payeeBankDetails.setPayeeName(payeeModel.getPayeeAddress());
        payeeBankDetails.setAccountNickName(getNickname());
        payeeBankDetails.setOwnAccountFlag(false);
        PayeeAlertRequest.TransactionDetails transactionDetails = new PayeeAlertRequest.TransactionDetails();
        // The transfer type selects the payment type. 11 gives INTERNAL with the account flag
        // true; 12 and 15 give EXTERNAL; 2 gives BILLPAY_ELEC; 13, 14 and 16 give INTL_WIRE. Any
        // other type leaves both the payment type and the flag unset.
        if (transferType == 11) {
            transactionDetails.setPaymentType("INTERNAL");
            payeeBankDetails.setCitiAccountFlag(true);
        } else if (transferType == 12) {
            transactionDetails.setPaymentType("EXTERNAL");
            payeeBankDetails.setCitiAccountFlag(false);
        } else if (transferType == 15) {
            transactionDetails.setPaymentType("EXTERNAL");
            payeeBankDetails.setCitiAccountFlag(false);
        } else if (transferType == 2) {
            transactionDetails.setPaymentType("BILLPAY_ELEC");
            payeeBankDetails.setCitiAccountFlag(false);
        } else if (transferType == 13
                || transferType == 14
                || transferType == 16) {
            transactionDetails.setPaymentType("INTL_WIRE");
            payeeBankDetails.setCitiAccountFlag(false);
        }

        transactionDetails.setBeneficiaryBankDetails(payeeBankDetails);
        transactionDetails.setPaymentReason(selectedRopCode);
        payeeRequest.setTransactionDetails(transactionDetails);
        payeeRequest.setRelationshipPricingGroup(viewModel.getCustomerName());

        // Navigation below follows straight after this call in code order, without checking its
        // outcome.
        viewModel.fetchPayeeDetails(payeeRequest);


        // Types 2 and 15 go to the payBillCardLoans deep link; every other type goes to
        // payTransfer.
        if (transferType != 2 && transferType != 15) {
            navigator.openDeepLink("payTransfer");
        } else {
            navigator.openDeepLink("payBillCardLoans");
        }
    }

    private void checkAndSave() {
        // The keyboard closes before the signature step. saveNickname runs only if that step
        // succeeds or is skipped.
        closeKeyboard();
        verifySignatureThen(this::saveNickname);
    }

    private void saveNickname() {
        if (payeeModel != null) {
            // Loading is turned off again by onSaveError or showGenericError; the success path in
            // onPayeeSaved does not reset it.
            viewModel.setIsLoading(true);
            viewModel.savePayee(payeeModel, getNickname(), getSelectedDisplayCode(), worldLinkData);
        }
    }

    private void navigateToSummary() {
        Bundle data = new Bundle();
        // Reached only through the error handler's endOfTransaction action, so the summary opens
        // without a ConfirmationData model.
        data.putBoolean("isFromPaymentRefreshFlow", false);
        navigator.pushFragment(data, SavePayeeSummaryFragment.newInstance(), SavePayeeSummaryFragment.class, "payTransfer");
    }

    private void setupListeners() {
        binding.citiheaderAddNicknameHeader.getHeaderLeftActionIcon().setOnClickListener(this::onBackClicked);

        if (nicknameInput != null) {
            nicknameInput.setOnFocusChangeListener(this::onNicknameFocusChanged);
        }

        getActiveSaveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.trackStateWithData("save_payee_add_nickname_click", PaymentAnalytics.getSharedInstance().accountNicknameStepEvents(transferType,"Save"));

                // When hybrid address rules are off, the nickname is not regex-checked at all.
                // When they are on, a failing nickname shows the error sheet instead of saving.
                if (!viewModel.isHybridAddressSupported(viewModel.getPaymentRuleConfig(transferType)) || isNicknameValid()) {
                    checkAndSave();
                } else {
                    showNicknameErrorSheet();
                }
            }
        });
        // The save result and error observers use the fragment as owner, while the loading
        // observer uses the view lifecycle owner.
        viewModel.getSavePayeeResult().observe(this, this::onPayeeSaved);
        viewModel.getErrorEvent().observe(this, this::onSaveError);
        viewModel.getIsLoading().observe(getViewLifecycleOwner(), this::updateLoadingState);
        setupAccessibility();
    }

    private void setupNicknameField(String fallbackName, String accountNumberDisplay,
            int maxLength, boolean useConfigName) {

        // With useConfigName true the plain payee name is used. Otherwise the name is formatted
        // into payee_nickname_with_account_number together with the shortened account digits.
        String displayName = fallbackName;
        if (!useConfigName) {
            displayName = String.format(getString(R.string.payee_nickname_with_account_number),
                    fallbackName, accountNumberDisplay);
        }

        // Prefill happens only when isOptionEnabled holds for this type. Otherwise the field
        // starts empty and the save button stays disabled until the user types.
        if (payeeModel != null && viewModel.isOptionEnabled(transferType)) {
            nicknameInput.setText(displayName);
        }
        nicknameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter uses the trimmed length while the LengthFilter limits the raw text.
                // For example, Ann followed by a space shows 3 but occupies 4 of the allowed
                // characters.
                int inputLength = s.toString().trim().length();
                updateNicknameCount(inputLength, maxLength);
                getActiveSaveButton().setEnabled(isSaveEnabled());
            }
        });
    }

    private void setupDisclaimer(TextView txtDisclaimer) {
        // Each part passes through CMUtils.getValidString before refresh_disclaimer is filled with
        // the name-check text, the header and the website.
        String formattedText = String.format(getString(R.string.refresh_disclaimer),
                CMUtils.getValidString(viewModel.getNameCheckingText()),
                CMUtils.getValidString(viewModel.getDisclaimerHeader()),
                CMUtils.getValidString(viewModel.getDisclaimerWebsite()));
        txtDisclaimer.setText(formattedText);

        // Tapping the website span opens the PDF URL from the view model when one is set.
        ClickableSpan clickableSpanTerms = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (viewModel.getPdfUrl() != null) {
                    onDocumentClicked(viewModel.getPdfUrl());
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                applyLinkStyle(ds);

            }
        };


        SpannableStringBuilder spanDisclaimer = new SpannableStringBuilder(formattedText);
        // The website text becomes a link only when it is non-blank. The span starts at its first
        // occurrence in the formatted text and covers exactly its length.
        if (!TextUtils.isEmpty(viewModel.getDisclaimerWebsite().trim())) {
            int index = formattedText.indexOf(viewModel.getDisclaimerWebsite());
            spanDisclaimer.setSpan(clickableSpanTerms, index,
                    index + viewModel.getDisclaimerWebsite().length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            txtDisclaimer.setText(spanDisclaimer);
        }

        // LinkMovementMethod is what delivers taps to the ClickableSpan.
        txtDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
        // Highlight colour 0 is fully transparent, so tapping the link shows no highlight box.
        txtDisclaimer.setHighlightColor(0);
    }

    private void applyConfigSettings() {
        PaymentsRuleConfig paymentsRuleConfig = viewModel.getPaymentRuleConfig(transferType);
        // When the nickname config is missing or not supported, the nickname field gets no
        // prefill, no filters and no length limit; only the base listeners apply.
        if (paymentsRuleConfig == null || paymentsRuleConfig.getPayeeNickNameConfig() == null
                || !paymentsRuleConfig.getPayeeNickNameConfig().isSupported()) {
            return;
        }
        String validatedPayeeHint = viewModel.getPayeeDisplayHint(paymentsRuleConfig);

        // The display hint serves as the allowed-character string for the input filter.
        // isRemoveSuffixAccountNumber true keeps the plain name without account digits.
        setupNicknameAndFilter(validatedPayeeHint,
                paymentsRuleConfig.getPayeeNickNameConfig().getMaxLength(),
                paymentsRuleConfig.getPayeeNickNameConfig().isRemoveSuffixAccountNumber());
    }

    private void setupCurrencySelection(LinearLayout layout) {
        if (layout != null) {
            currencySelectionLabel = layout.findViewById(R.id.txt_currency_selection);
            currencySelectionLabel.setText(viewModel.getCurrencyLabel());
            layout.findViewById(R.id.divider).setVisibility(View.GONE);

            currencyInput = layout.findViewById(R.id.in_currency_selection);

            prefillCurrency();

            // The field cannot be edited or focused, so a tap reaches the click listener and opens
            // the picker instead of a keyboard.
            currencyInput.setFocusable(false);
            currencyInput.setFocusableInTouchMode(false);
            currencyInput.setLongClickable(false);
            currencyInput.setCursorVisible(false);

            currencyInput.setOnClickListener(this::onCurrencyClicked);
        }
    }

    private void verifySignatureThen(Runnable onSuccess) {
        PaymentsRuleConfig.TransmitConfig payeeTransmitConfig = viewModel.getPayeeTypeConfig(transferType);
        isAwaitingSignature = false;

        // With no transmit config, or when requiresSignature is false, the continuation runs at
        // once on the calling thread.
        if (payeeTransmitConfig == null || !requiresSignature(payeeTransmitConfig)) {
            if (onSuccess != null) {
                onSuccess.run();
            }
            return;
        }
        isAwaitingSignature = true;
        // Loading is raised before evaluation and cleared in onSignatureResult whatever the
        // outcome.
        viewModel.setIsLoading(true);
        // Parameters come from the transmit config, the model, the trimmed nickname and a local
        // timestamp in yyyy-MM-dd'T'HH:mm:ss, which is empty when no context is attached.
        transferService.evaluateTransmitRules(payeeTransmitConfig.getFlowName(),
                payeeTransmitConfig.getPolicyId(),
                viewModel.buildSavePayeeParams(payeeTransmitConfig, payeeModel, getNickname(),
                        getCurrentDateFormatted("yyyy-MM-dd'T'HH:mm:ss")),
                exception -> onSignatureResult(onSuccess, exception));
    }

    private void setupDisclaimerSection(LinearLayout layout) {
        if (layout != null) {
            setupDisclaimer(layout.findViewById(R.id.txt_info_disclaimer));
        }
    }

    /**
     * All three texts are read from the view model's labels by key; nothing is shown when the
     * fragment has no context.
     */
    private void showNicknameErrorSheet() {
        if (getContext() != null) {
            CitiBottomSheet bottomSheet = new CitiBottomSheet(getContext());
            String errorTitle = viewModel.getLabel("Hdr_NickName_Invalid_Error");
            String BUTTON_NAME = viewModel.getLabel("Btn_NickName_Invalid_Error");
            String errorMessage = viewModel.getLabel("Lbl_NickName_Invalid_Error");
            String ERROR_CODE = "ERROR";

            bottomSheet.createBottomSheet(ERROR_CODE, errorTitle, errorMessage,
                    R.drawable.error_icon, null, BUTTON_NAME);

            // Neither the back key nor an outside tap closes the sheet; only its button does.
            bottomSheet.setCancelable(false);
            bottomSheet.setCanceledOnTouchOutside(false);
            bottomSheet.setSecondaryButtonClickListener(
                    v -> dismissSheet(bottomSheet, v));
            bottomSheet.show();
        }
    }

    private void setupNicknameSection(LinearLayout layout) {
        if (layout != null) {
            nicknameLabel = layout.findViewById(R.id.txt_nickname);
            nicknameCountLabel = layout.findViewById(R.id.txt_count);
            // The counter stays hidden until the first text change calls updateNicknameCount.
            nicknameCountLabel.setVisibility(View.GONE);
            layout.findViewById(R.id.divider).setVisibility(View.GONE);
            nicknameInput = layout.findViewById(R.id.in_nickname);

            nicknameLabel.setText(viewModel.getPayeeNameLabel());
        }
    }

    private void refreshFieldLayout() {
        if (viewModel != null) {
            // When the type has no address options, the whole container is hidden and no cards are
            // built.
            boolean isVisible = viewModel.hasAddressOptions(transferType);
            setLayoutVisible(isVisible);
            if (isVisible) {
                buildFields(viewModel.getAddressOptions(transferType));
            }
        }
    }

    private void bindLabelValue(LinearLayout parentLayout, String label, String value) {
        // An empty value skips filling the row, although its card has already been added to the
        // container.
        if (parentLayout != null && !TextUtils.isEmpty(value)) {
            TextView txtLabel = parentLayout.findViewById(R.id.txt_label);
            txtLabel.setText(label);
            TextView txtValue = parentLayout.findViewById(R.id.txt_value);
            txtValue.setText(value);
        }
    }

    /**
     * Walks the ordered option keys from the rule config. Each recognised key appends one card in
     * that order, unknown keys are skipped, and some keys are further gated by flags or data.
     */
    private void buildFields(List<String> addressOptions) {
        for (String addressOption : addressOptions) {
            switch (addressOption) {
                case "transferPurpose":
                    if (viewModel.isAdhocFlagEnabled(transferType)) {
                        LinearLayout purposeLayout = inflateFieldLayout(
                                R.layout.layout_save_payee_fields,
                                R.id.rl_parent, true, R.id.divider
                        );
                        // The purpose row only appears with the ad hoc flag on, which is also when
                        // isSaveEnabled requires a confirmed purpose.
                        bindTooltipField(purposeLayout, viewModel.getPotLabel(), viewModel.getPotSelectButtonText());
                    }
                    break;
                case "payeeNickName":
                    setupNicknameSection(inflateFieldLayout(
                            R.layout.layout_review_confirm_nickname,
                            R.id.rl_parent_message, true, R.id.bottom_divider
                    ));
                    break;
                case "payeeCountry":
                    LinearLayout countryLayout = inflateFieldLayout(
                            R.layout.layout_save_payee_fields,
                            R.id.rl_parent, true, R.id.divider
                    );
                    // Each row pairs a view model label with the model getter used here, exactly
                    // as named.
                    bindLabelValue(countryLayout, viewModel.getCountryLabel(), payeeModel.getPayeeRelation());
                    break;
                case "beneCountry":
                    LinearLayout regionLayout = inflateFieldLayout(
                            R.layout.layout_save_payee_fields,
                            R.id.rl_parent, true, R.id.divider
                    );
                    bindLabelValue(regionLayout, viewModel.getCountryRegionLabel(),
                            payeeModel.getPayeeRoutingCode());
                    break;
                case "townName":
                    LinearLayout townLayout = inflateFieldLayout(
                            R.layout.layout_save_payee_fields,
                            R.id.rl_parent, true, R.id.divider
                    );
                    bindLabelValue(townLayout, viewModel.getCityLabel(), payeeModel.getPayeeIban());
                    break;
                case "payeeAccountNumber":
                    LinearLayout accountLayout = inflateFieldLayout(
                            R.layout.layout_save_payee_fields,
                            R.id.rl_parent, true, R.id.divider
                    );
                    // Sequence number 1 switches the label to the IBAN label; the value comes from
                    // the same getter either way.
                    String accountLabel = (payeeModel.getSequenceNumber() == 1)
                            ? viewModel.getIbanLabel()
                            : viewModel.getAccountNumberLabel();
                    bindLabelValue(accountLayout, accountLabel, payeeModel.getPayeeAddressLine());
                    break;
                case "payeeAddress":
                    // Under hybrid address rules no address row is built.
                    if (!viewModel.isHybridAddressSupported(viewModel.getPaymentRuleConfig(transferType))) {
                        LinearLayout addressLayout = inflateFieldLayout(
                                R.layout.layout_save_payee_fields,
                                R.id.rl_parent, true, R.id.divider
                        );
                        bindLabelValue(addressLayout, viewModel.getAddressLabel(), payeeModel.getPayeeMobile());
                    }
                    break;
                case "payeeBeneficiaryName":
                    LinearLayout beneLayout = inflateFieldLayout(
                            R.layout.layout_save_payee_fields,
                            R.id.rl_parent, true, R.id.divider
                    );
                    bindLabelValue(beneLayout, viewModel.getBeneficiaryNameLabel(),
                            viewModel.getPayeeDisplayName(payeeModel));
                    // Applies the three-line ellipsis only to the beneficiary name row.
                    ellipsizeValueView(beneLayout);
                    break;
                case "merchantCategory":
                    LinearLayout categoryLayout = inflateFieldLayout(
                            R.layout.layout_save_payee_fields,
                            R.id.rl_parent, true, R.id.divider
                    );
                    bindLabelValue(categoryLayout, viewModel.getCategoryLabel(),
                            payeeModel.getPayeeBankCountry());
                    break;
                case "payeeBankName":
                    LinearLayout bankLayout = inflateFieldLayout(
                            R.layout.layout_save_payee_fields,
                            R.id.rl_parent, true, R.id.divider
                    );
                    bindLabelValue(bankLayout, viewModel.getBankLabel(), payeeModel.getPayeeType());
                    break;
                case "addressLine1":
                    LinearLayout addrLayout = inflateFieldLayout(
                            R.layout.layout_save_payee_fields,
                            R.id.rl_parent, true, R.id.divider
                    );
                    bindLabelValue(addrLayout, viewModel.getAddressLineLabel(),
                            payeeModel.getPayeeSwiftCode());
                    break;
                case "billOrganization":
                    LinearLayout billOrgLayout = inflateFieldLayout(
                            R.layout.layout_save_payee_fields,
                            R.id.rl_parent, true, R.id.divider
                    );
                    bindLabelValue(billOrgLayout, viewModel.getBillOrgLabel(),
                            payeeModel.getPayeeNickname());
                    break;
                case "billReferenceNumber":
                    LinearLayout billRefLayout = inflateFieldLayout(
                            R.layout.layout_save_payee_fields,
                            R.id.rl_parent, true, R.id.divider
                    );
                    bindLabelValue(billRefLayout, viewModel.getBillRefLabel(),
                            payeeModel.getAccountHolderName());
                    break;
                case "billType":
                    // Built only when getPayeeBranch is non-empty. The value then comes from
                    // getPayeeCity in English and from getBankName otherwise.
                    if ((payeeModel != null) && !TextUtils.isEmpty(payeeModel.getPayeeBranch())) {
                        LinearLayout billTypeLayout = inflateFieldLayout(
                                R.layout.layout_save_payee_fields,
                                R.id.rl_parent, true, R.id.divider
                        );
                        bindLabelValue(billTypeLayout, viewModel.getBillTypeLabel(),
                                (isEnglishLanguage ? payeeModel.getPayeeCity()
                                        : payeeModel.getBankName()));
                    }
                    break;
                case "currencySelection":
                    LinearLayout currencyLayout = inflateFieldLayout(
                            R.layout.layout_currency_selection_fields,
                            R.id.rl_parent_currency_selection, true, R.id.bottom_divider
                    );
                    setupCurrencySelection(currencyLayout);
                    break;
                case "termsAndConditions":
                    // With TnC off, the disclaimer uses the fixed text view in the binding
                    // instead, through updateDisclaimerVisibility.
                    if (viewModel.isTncEnabled()) {
                        LinearLayout disclaimerLayout = inflateFieldLayout(
                                R.layout.layout_save_payee_disclaimer,
                                R.id.rl_parent_disclaimer, false, R.id.bottom_divider
                        );
                        setupDisclaimerSection(disclaimerLayout);
                    }
                    break;
                case "submit":
                    // The submit row supplies the dynamic button that getActiveSaveButton prefers.
                    // hideSaveButton hides the fixed button under the same flag.
                    if (viewModel.isTncEnabled()) {
                        LinearLayout saveButtonLayout = inflateFieldLayout(
                                R.layout.layout_save_payee_confirmbutton,
                                R.id.rl_parent_save, false, R.id.divider
                        );
                        setupSaveButton(saveButtonLayout, viewModel.getSaveButtonText());
                    }
                    break;
            }
        }
    }

    private void bindTooltipField(LinearLayout parentLayout, String label, String value) {
        if (parentLayout != null && !TextUtils.isEmpty(value)) {
            TextView txtLabel = parentLayout.findViewById(R.id.txt_label);
            txtLabel.setText(label);
            TextView txtValue = parentLayout.findViewById(R.id.txt_value);
            txtValue.setText(value);
            // The value is styled as a link because tapping it opens the purpose picker.
            TextViewCompat.setTextAppearance(parentLayout.findViewById(R.id.txt_value),
                    R.style.citiLink);
            parentLayout.findViewById(R.id.info_tooltip).setVisibility(View.VISIBLE);
            parentLayout.findViewById(R.id.info_tooltip).setOnClickListener(this::onTooltipClicked);
            transferPurposeText = parentLayout.findViewById(R.id.txt_value);
            // This lookup supplies the display values that the purpose picker offers.
            tooltipInfo = viewModel.getRuleConfigForType(transferType, purposeCode, payeeModel.getPayeeCountry(),
                    isInstantTransferValidated);
            ((TextView) parentLayout.findViewById(R.id.txt_value)).setOnClickListener(this::onPurposeClicked);
        }
    }

    private void openCurrencyPicker() {
        // Pushes the currency list screen with the field's current code as the preselection.
        // Picking a currency writes it to both the field and the model's beneficiary code. The
        // list is only loaded for type 12.
        navigateTo(PaymentCurrencySelection.newInstance(false, currencyList, false,
                currencyInput.getText().toString(), new PaymentCurrencySelection.SelectionListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onCurrencySelected(PaymentsRuleConfig.CurrencyList currency) {
                currencyInput.setText(currency.getCurrencyCode());
                payeeModel.setBeneficiaryCode(currency.getCurrencyCode());
            }
        }));
    }

    // ---- Save Button ----

    private void setupSaveButton(LinearLayout layout, String buttonLabel) {
        if (layout != null) {
            // Kept so that getActiveSaveButton can return it while TnC is on.
            dynamicSaveButton = layout.findViewById(R.id.dyn_save_btn);
            dynamicSaveButton.setButtonText(buttonLabel);
        }
    }

    private void showPotTooltip() {
        FourTextHolder holder = new FourTextHolder();
        // Each text is looked up in the strings map under P2P_Paybills_Overseas_AddPayee_400, with
        // DEFAULT_VALUE passed as the fallback.
        holder.setThird(PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400",
                "Hdr_Pnt400_POT_Drawer", viewModel.strings, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        holder.setSecond(PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400",
                "Lbl_Pnt400_POT_Drawer", viewModel.strings, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        holder.setFourth(PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400",
                "Btn_Pnt400_POT_Drawer", viewModel.strings, PaymentConstants.DefaultStrings.DEFAULT_VALUE));

        // Title and message come from the holder's third and second entries and the button text
        // from the fourth; the button listener is the no-op ignoreClick.
        PaymentUtils.showQuestionBottomSheet(getBaseActivity(),
                holder.getThird(), holder.getSecond(), -1, PaymentConstants.DefaultStrings.EMPTY,
                holder.getFourth(), null, SavePayeeFragment::ignoreClick);
    }

    private void ellipsizeValueView(LinearLayout parentLayout) {
        // Cuts long beneficiary names to three lines with an ending ellipsis, only when
        // hasPayeeNameLength holds for this type's rule config.
        if (parentLayout != null && viewModel.hasPayeeNameLength(viewModel.getPaymentRuleConfig(transferType))) {
            TextView txtValue = parentLayout.findViewById(R.id.txt_value);
            if (txtValue != null) {
                txtValue.setEllipsize(TextUtils.TruncateAt.END);
                txtValue.setMaxLines(3);
            }
        }
    }

    private void initViews() {
        ruleOrderLayout = binding.ruleOrderBasedLyt;
    }

    private int getColor(int colorResId) {
        return ContextCompat.getColor(getContext(), colorResId);
    }

    /**
     * Returns an empty string when detached, instead of formatting without a locale.
     */
    private String getCurrentDateFormatted(String format) {
        if (getContext() != null) {
            return new DateUtils().getCurrentDate(format, CMUtils.getAppSelectedLangLocale(getContext()));
        }
        return "";
    }

    private void applyNicknameFilter(String hint, int nnmLength) {
        InputFilter alphaNumericFilter = (src, start, end, dest, dstart, dend) ->
                filterNicknameInput(hint, src, start, end, dest, dstart, dend);

        // Filters run in array order, so the length cap applies before the character check sees
        // the text.
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new InputFilter.LengthFilter(nnmLength);
        filters[1] = alphaNumericFilter;
        nicknameInput.setFilters(filters);
    }

    /**
     * Wraps one inflated row in a flat CardView, appends it to ruleOrderLayout, and returns the
     * row's parent view for the caller to fill.
     */
    private LinearLayout inflateFieldLayout(int layoutId, int parentViewId, boolean showBottomDivider,
            int bottomDividerId) {
        CardView cardView = new CardView(getContext());
        cardView.setCardElevation(0.0F);

        // Inflating without attaching lets the row go into the card first.
        View inflatedView = getLayoutInflater().inflate(layoutId, ruleOrderLayout, false);
        View parent = inflatedView.findViewById(parentViewId);

        // The top divider is always hidden. When bottomDividerId is also R.id.divider, as with
        // layout_save_payee_fields and showBottomDivider true, the next step makes that same view
        // visible again, so those rows end with a visible divider. The submit row passes false, so
        // its divider stays hidden.
        if (parent.findViewById(R.id.divider) != null) {
            inflatedView.findViewById(parentViewId).findViewById(R.id.divider).setVisibility(View.GONE);
        }
        if (showBottomDivider) {
            inflatedView.findViewById(parentViewId).findViewById(bottomDividerId).setVisibility(View.VISIBLE);
        }

        cardView.addView(inflatedView);
        ruleOrderLayout.addView(cardView);
        // Returns the parentViewId view, typed as the caller's LinearLayout through the generic
        // findViewById.
        return inflatedView.findViewById(parentViewId);
    }

    private void applyLinkStyle(@NonNull TextPaint ds) {
        // Colour and font lookups need a context, so a detached fragment leaves the default link
        // style.
        if (getContext() != null) {
            ds.setUnderlineText(false);
            ds.setColor(getColor(R.color.refresh_right_icon_text_color));
            ds.setTypeface(ResourcesCompat.getFont(getContext(), R.font.citiinterstateregular));
        }
    }

    private PaymentMenuText buildFraudAlertModel(String ropCode) {
        // The rule text for the purpose code is the suffix that selects this purpose's four
        // strings under PnT_ROP_420.
        String beneficiaryName = viewModel.resolveRuleText(ropCode);
        PaymentMenuText fraudModel = new PaymentMenuText();
        // Without a context, the model is returned empty.
        if (getContext() != null) {
            // Key holds the header, title the label, subtitle the proceed button text and
            // description the cancel button text; showFraudAlertDialog passes them to the sheet in
            // that order.
            fraudModel.setKey(PaymentUtils.getMapValueOrDefault(
                    "PnT_ROP_420",
                    String.format(getContext().getString(R.string.data_format),
                            "Hdr_PNT420_", beneficiaryName),
                    viewModel.strings, PaymentConstants.DefaultStrings.DEFAULT_VALUE));

            fraudModel.setTitle(PaymentUtils.getMapValueOrDefault(
                    "PnT_ROP_420",
                    String.format(getContext().getString(R.string.data_format),
                            "Lbl_PNT420_", beneficiaryName),
                    viewModel.strings, PaymentConstants.DefaultStrings.DEFAULT_VALUE));

            fraudModel.setSubtitle(PaymentUtils.getMapValueOrDefault(
                    "PnT_ROP_420",
                    String.format(getContext().getString(R.string.data_format),
                            "Btn_PNT420_Proceed_", beneficiaryName),
                    viewModel.strings, PaymentConstants.DefaultStrings.DEFAULT_VALUE));

            fraudModel.setDescription(PaymentUtils.getMapValueOrDefault(
                    "PnT_ROP_420",
                    String.format(getContext().getString(R.string.data_format),
                            "Btn_PNT420_Cancel_", beneficiaryName),
                    viewModel.strings, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        }
        return fraudModel;
    }

    private void showFraudAlertDialog(PaymentsRuleConfig.DisplayValues values) {
        analytics.trackLinkWithData("save_payee_rop_fraud_alert",PaymentAnalytics.getSharedInstance().scamAlertPageEvents(transferType));
        PaymentMenuText fraudAlert = buildFraudAlertModel(values.getCode());
        // The proceed and cancel listeners both carry the selected values, so either choice acts
        // on the purpose just picked.
        PaymentUtils.showPayeeBottomSheet(getContext(), false,
                fraudAlert.getKey(),
                fraudAlert.getTitle(),
                fraudAlert.getSubtitle(),
                fraudAlert.getDescription(),
                (View v) -> onFraudAlertProceed(values, v),
                (View v) -> onFraudAlertCancel(values, v), null);
    }

    private String getNickname() {
        // The same trimmed value is sent to savePayee, the signature parameters and the
        // cancellation request.
        if (hasNicknameInput()) {
            return nicknameInput.getText().toString().trim();
        } else {
            return "";
        }
    }

    private void setupAccessibility() {
        // These accessibility changes apply only when the inherited accessibility manager exists
        // and is enabled.
        if (mAccessibilityManager != null && mAccessibilityManager.isEnabled()) {
            getView().setContentDescription(viewModel.getNicknameLabel());
            binding.citiheaderAddNicknameHeader.setHeaderLeftActionIconDesc(viewModel.getBackLabel());
            binding.citiheaderAddNicknameHeader.getHeaderTitleTextView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            binding.txtInfoDisclaimer.setFocusable(true);
            if (nicknameInput != null) {
                nicknameInput.setFocusable(true);
            }
        }
    }

    private String getFraudAlertText() {
        // Turns empty text into null, so isSaveEnabled and the purpose picker both see no
        // selection.
        if (TextUtils.isEmpty(fraudAlertText)) {
            return null;
        }
        else {
            return fraudAlertText;
        }
    }

    private void showGenericError() {
        ApplicationException errorException = new ApplicationException("something_wrong", null, null,
                Error.DisplayType.DIALOG, null);
        // With error code handling on, the error goes through the payment handler, whose
        // endOfTransaction action opens the summary; otherwise the common handler shows it as a
        // dialog.
        if (PaymentUtils.isErrorCodeHandlingEnabled(mRulesManager)){
            handlePaymentError(errorException);
        } else {
            errorHandler.handleError(this.getActivity(), errorException, true);
        }
        viewModel.setIsLoading(false);
    }

    private CitiButton getActiveSaveButton() {
        // The inflated button is returned only when TnC is on and the submit row was built;
        // otherwise the fixed button in the binding is returned.
        if (viewModel.isTncEnabled() && dynamicSaveButton != null) {
            return dynamicSaveButton;
        }
        return binding.btnSave;
    }

    private void prefillCurrency() {
        // Only type 12 loads a currency list. Other types leave currencyList null and nothing is
        // prefilled.
        if (transferType == 12) {
            currencyList = viewModel.getCurrencyList(transferType, true);

            // A code already on the model wins. Otherwise the first list entry is used, but only
            // if its code is non-empty.
            if (payeeModel != null && !TextUtils.isEmpty(payeeModel.getBeneficiaryCode())) {
                currencyInput.setText(payeeModel.getBeneficiaryCode());
            } else if (currencyList != null && !currencyList.isEmpty()
                    && !TextUtils.isEmpty(currencyList.get(0).getCurrencyCode())) {
                currencyInput.setText(currencyList.get(0).getCurrencyCode());
            }
        }
    }

    private String getSelectedDisplayCode() {
        String selectedDisplayCode = null;
        // Stays null until a purpose passes the fraud alert.
        if (selectedDisplayValues != null) {
            if (selectedDisplayValues.getCode() != null)
                selectedDisplayCode = selectedDisplayValues.getCode();
        }
        return selectedDisplayCode;
    }

    private void updateDisclaimerVisibility() {
        // The fixed disclaimer shows only when the payee field is visible and TnC is off. With TnC
        // on, the disclaimer comes from a termsAndConditions card instead.
        if (viewModel.isPayeeFieldVisible(transferType) && !viewModel.isTncEnabled()) {
            binding.txtInfoDisclaimer.setVisibility(View.VISIBLE);
            setupDisclaimer(binding.txtInfoDisclaimer);
        } else {
            binding.txtInfoDisclaimer.setVisibility(View.GONE);
        }
    }

    private void setLayoutVisible(boolean visible) {
        ruleOrderLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void hideSaveButton() {
        // Hidden rather than removed; the dynamic button from the submit card takes its place.
        if (viewModel.isTncEnabled()) {
            binding.btnSave.setVisibility(View.GONE);
        }
    }

    private void onSaveError(Throwable error) {
        // An ApplicationException still leads to the summary, carrying the view model's error code
        // in payeeNumber; any other error shows the generic error. Loading is cleared in both
        // cases.
        if (error instanceof ApplicationException) {
            ApplicationException appException = (ApplicationException) error;
            String resultCode = viewModel.getErrorCode(appException);

            payeeModel.setPayeeNumber(resultCode);
            openSummary(payeeModel);
        } else {
            showGenericError();
        }
        viewModel.setIsLoading(false);
    }

    private void showRopSelection() {
        // tooltipInfo must already be set by bindTooltipField. The current purpose text is passed
        // as the selection, and picking an entry opens the fraud alert instead of applying it
        // directly.
        CurrencySelectionDialogController.getInstance().open(getActivity(),
                tooltipInfo.getDisplayValues(),
                getFraudAlertText(),
                viewModel.strings,
                new CurrencySelectionDialogController.CurrencySelectionListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelect(PaymentsRuleConfig.DisplayValues values) {
                showFraudAlertDialog(values);
            }
        }, mAccessibilityManager);
    }

    private void closeKeyboard() {
        KeyboardListener.forceCloseKeyboard(binding.getRoot());
    }

    private void refreshNicknameText() {
        if (nicknameLabel != null) {
            nicknameLabel.setText(viewModel.getPayeeNameLabel());
        }
    }

    private void setupNicknameAndFilter(String hint, int maxLength, boolean useNickName) {
        // Needs the input, a model and a non-empty getPayeeAddress value, which serves as the
        // payee name here. Otherwise only the save state is recomputed.
        if (nicknameInput != null && payeeModel != null && !TextUtils.isEmpty(payeeModel.getPayeeAddress())) {
            String accountNumber;
            // Type 2 takes the digits from getAccountHolderName and other types from
            // getPayeeAddressLine; a null value falls back to a single space.
            if (transferType == 2) {
                accountNumber = payeeModel.getAccountHolderName();
            } else {
                accountNumber = payeeModel.getPayeeAddressLine();
            }
            if (accountNumber != null) {
                accountNumber = viewModel.lastFourDigits(accountNumber, transferType);
            } else {
                accountNumber = " ";
            }
            // The shortened name is what setupNicknameField uses as the prefill base.
            String fullName = viewModel.truncatePayeeName((payeeModel.getPayeeAddress()));
            setupNicknameField(fullName, accountNumber, maxLength, useNickName);
            applyNicknameFilter(hint, maxLength);
        }
        // Recomputed even when nothing was prefilled, so the button state matches the current
        // input.
        getActiveSaveButton().setEnabled(isSaveEnabled());
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Every argument is optional; with no bundle, payeeModel stays null and transferType
            // stays 0.
            payeeModel = args.getParcelable("crb_adhoc_data");
            isEnglishLanguage = args.getBoolean("isSelectedLangEN");
            isInstantTransferValidated = args.getBoolean("isCRBInstantTransferValidated", false);
            worldLinkData = args.getParcelable("WorldLinkdata");
        }
        if (payeeModel != null) {
            // The numeric transfer type is read from getPaymentLimit, and every type check in this
            // class compares against it.
            transferType = payeeModel.getPaymentLimit();

            if (!TextUtils.isEmpty(payeeModel.getBeneficiaryCode())) {
                // Types 14 and 16 remap a non-empty currency code through getMappedCurrency.
                if (transferType == 14
                        || transferType == 16) {
                    payeeModel.setBeneficiaryCode(viewModel.getMappedCurrency(transferType, payeeModel.getBeneficiaryCode()));
                }
            }

            // A validated payee's currency is replaced by the default currency, which overrides
            // the remap above.
            if (payeeModel.isValidated()) {
                String defaultCurrencyCode = viewModel.getDefaultCurrency();
                payeeModel.setBeneficiaryCode(defaultCurrencyCode);
            }

            if (transferType == 12) {
                // For example, a type 12 model with no transfer type gets GIRO, while one carrying
                // a code keeps that code.
                purposeCode = (payeeModel.getTransferType() != null) ? payeeModel.getTransferType() : "GIRO";
            }
            analytics.trackLinkWithData("save_payee_add_nickname",PaymentAnalytics.getSharedInstance().paymentServiceEvents(payeeModel.getPaymentLimit(), true));
        }
    }

    private void handlePaymentError(ApplicationException exception){
        // Passes the transfer type and handleNavigationAction as the callback; the other flags and
        // defaultPreprocess are fixed.
        paymentErrorHandler.handleErrorSpecificContent(this.getContext(), exception, false, transferType,
                false, "defaultPreprocess", false,
                false, false, this::handleNavigationAction);
    }
    //region: Protected methods.
    protected boolean hasNicknameInput() {
        // Whitespace-only input counts as empty.
        return nicknameInput != null && !TextUtils.isEmpty(nicknameInput.getText().toString().trim());
    }

    public void openPdf(String title, String pdfUrl) {
        Bundle data = new Bundle();
        data.putString("documentUrl", pdfUrl);
        data.putString("header", title);
        data.putBoolean("isFromPaymentRefreshFlow", false);
        // The document request goes to restoreState, with the URL under documentUrl and the title
        // under header.
        navigator.restoreState(data);
    }

    protected void navigateTo(Fragment targetFragment) {
        // The class argument is always PaymentCurrencySelection, whatever fragment is pushed;
        // openCurrencyPicker is the only caller.
        navigator.pushFragment(null, targetFragment,
                PaymentCurrencySelection.class, "payTransfer");
    }

    protected boolean isNicknameValid() {
        PaymentsRuleConfig paymentsRuleConfig = viewModel.getPaymentRuleConfig(transferType);
        // The beneficiary hint is compiled as a regex on every call and must match the whole
        // trimmed nickname. For example, a hint of [A-Za-z ]+ would reject Ann1. The method
        // assumes nicknameInput is set.
        Pattern pattern = Pattern.compile(viewModel.getBeneficiaryHint(paymentsRuleConfig));
        return !TextUtils.isEmpty(nicknameInput.getText().toString().trim()) &&
                pattern.matcher(nicknameInput.getText().toString().trim()).matches();
    }

    //endregion
}
