/*
 * Runs the refresh-flow beneficiary entry screen for domestic transfers, built on
 * CRBAdhocFragment. The user types an account number, and onNextClicked sends it down one of three
 * lookups, chosen from the cleaned number's length and characters and from rule config: internal
 * domestic account validation, a beneficiary-bank list lookup followed by a bank-status check, or
 * IBAN validation. initViews wires the view model's LiveData streams to handlers. Those handlers
 * fill the bank, branch, address and name fields and set the shared flags ibanChecked,
 * requestDone, ibanValid and bankLookupPending. The flags decide what the next Next click does and
 * how updateNextButton enables it. Editing the account number after a lookup clears them through
 * resetRefreshState.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.view.fragment.CCBankSelection;
import com.renvetro.mobile.payment.transfer.crb.view.CRBRefreshUpdateAddressFragment;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BeneBankStatusResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbBankListResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.ValidateAccountResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.ValidateIbanAccountResponse;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import com.google.android.gms.common.util.CollectionUtils;

import constants.PaymentConstants;
import ui.callback.OnRetryListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reuses binding, viewModel, navigator, dialogHelper and adhocFieldData from CRBAdhocFragment. The
 * lookup state below lives in this fragment and is read across several handlers, so every handler
 * that sets it must leave the flags consistent for the next click.
 */
public class CRBAdhocUAERefreshFragment extends CRBAdhocFragment {

    /**
     * Each watcher is kept in a field so applyFieldRules and setupAccountNumberField can remove it
     * before adding a new one. Both methods run more than once, and without the removal one edit
     * would fire every stacked watcher.
     */
    private TextWatcher nameWatcher;
    private TextWatcher accountNumberWatcher3;

    /**
     * Written by the TextFieldWatcher callbacks and read by nameValidator and accountValidator3.
     * The validators themselves never re-check the text.
     */
    private boolean nameValid = false;
    private boolean accountNumberValid = false;

    /**
     * Messages shown by the validators when the matching flag is false. The watcher callbacks
     * overwrite them with whatever error they report.
     */
    private String nameError = "";
    private String accountNumberError = "";

    /**
     * Rule category passed to viewModel.getRuleConfig. It starts at 11, the category
     * applyFieldRules uses for the local fields. resolveRuleCategory, setupBankFields and
     * resetRefreshState overwrite it, and updateNextButton treats 11 as the local path.
     */
    private int transferType = 11;

    /**
     * Set true once any lookup answers: IBAN success or failure, account validation, or a process
     * error. It is cleared only by resetRefreshState, and while true an edit to the account number
     * triggers that reset.
     */
    private boolean ibanChecked = false;
    private boolean accountChecked = false;
    /**
     * Set by both IBAN handlers. Once true, onNextClicked skips every lookup path and either
     * proceeds (ibanValid) or disables Next.
     */
    private boolean requestDone = false;
    private boolean ibanValid = false;

    /**
     * True after the bank list arrives or the bank-status call fails. While true, the next Next
     * click asks for the status of selectedBank instead of fetching the list again.
     */
    private boolean bankLookupPending = false;
    /**
     * Starts as an empty object, so onUpdateAddressClicked can set fields on it before any address
     * result has come back.
     */
    private PayEnterAmountDestinationAccountData payeeData = new PayEnterAmountDestinationAccountData();
    /**
     * Bank picked in the CCBankSelection screen. It is the fallback source for getBankName and
     * getBankCode, and the id passed to requestBankStatus.
     */
    private CMCrbBankListResponse.BeneficiaryBankDetailsItem selectedBank;
    /**
     * Last IBAN validation response that carried bank details. getBankName and getBankCode prefer
     * it over selectedBank.
     */
    private ValidateIbanAccountResponse ibanResponse;


    public CRBAdhocUAERefreshFragment() {
        super();
    }

    private final int defaultMode = 0;

    /**
     * The refresh flag goes into the arguments Bundle so it survives fragment recreation. onRetry
     * is assigned to paymentFlowData from a static method, so that field is shared static state
     * and the most recent newInstance call wins.
     */
    public static CRBAdhocUAERefreshFragment newInstance(OnRetryListener onRetry, boolean isRefreshFlow) {

        Bundle arguments = new Bundle();
        arguments.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
        CRBAdhocUAERefreshFragment fragment = new CRBAdhocUAERefreshFragment();
        fragment.setArguments(arguments);
        paymentFlowData = onRetry;
        return fragment;

    }

    /**
     * Empties the AE bank, branch, address and name fields. The transfer-type and foreign bank
     * fields are cleared only when transfer-type selection is allowed, matching where they are set
     * up.
     */
    public void clearBankFields() {
        binding.editBankAeRefresh.getEditText()
                .setText(PaymentConstants.DefaultStrings.EMPTY);

        binding.editUaeBranchLocalRefresh.getEditText()
                .setText(PaymentConstants.DefaultStrings.EMPTY);
        binding.editBankAddress1UaeRefresh.getEditText()
                .setText(PaymentConstants.DefaultStrings.EMPTY);
        binding.editBankAddress2UaeRefresh.getEditText()
                .setText(PaymentConstants.DefaultStrings.EMPTY);
        binding.editBeneficialNameAeLocalRefresh.getEditText()
                .setText(PaymentConstants.DefaultStrings.EMPTY);
        // Same condition that initViews uses to wire the transfer-type click.
        if (viewModel.isTransferTypeSelectionAllowed()) {
            binding.editTransferTypeAeRefresh.getEditText()
                    .setText(PaymentConstants.DefaultStrings.EMPTY);
            binding.editBankForeignRefresh.getEditText()
                    .setText(PaymentConstants.DefaultStrings.EMPTY);
        }

    }

    /**
     * Called after every Next click and on reset, so no field keeps a cursor once its contents may
     * be replaced.
     */
    public void clearAllFocus() {
        binding.editAccountNumberAeRefresh.clearFocus();
        binding.editBankAeRefresh.clearFocus();
        binding.editUaeBranchLocalRefresh.clearFocus();
        binding.editBankAddress1UaeRefresh.clearFocus();
        binding.editBankAddress2UaeRefresh.clearFocus();
        binding.editBeneficialNameAeLocalRefresh.clearFocus();
        if (viewModel.isTransferTypeSelectionAllowed()) {
            binding.editTransferTypeAeRefresh.clearFocus();
        }
    }

    /**
     * Matches ASCII letters anywhere in the string: "123456" gives false, "AE12" gives true. A
     * null input throws, and callers pass trimmed field text.
     */
    public boolean containsLetters(String input) {
        return input.matches(".*[a-zA-Z]+.*");
    }

    /**
     * All four flags are set before the null check. A response without bank details therefore
     * still marks the lookup as done and valid while the unable-to-proceed dialog shows.
     */
    private void onIbanValidated(ValidateIbanAccountResponse response) {
        setNextButtonProgress(false);
        ibanChecked = true;
        accountChecked = true;
        requestDone = true;
        ibanValid = true;

        if (response != null && response.getBankDetails() != null) {

            ibanResponse = response;
            String address = response.getBankDetails().getAddress() != null
                    ? ibanResponse.getBankDetails().getAddress().getAddressLine1()
                    : "";

            // When the view model's IBAN flag is on, the bank details' support indicator and two
            // status codes go into the field data. Otherwise those three slots are null.
            adhocFieldData = viewModel.isNpssIbanFlowEnabled()
                    ? viewModel.buildFieldData(flowType, getPayeeName2(), binding.editAccountNumberAeRefresh.getEditText().getText().toString().trim(), null, address,
                    ibanResponse.getBankDetails().getNpssSupportIndicator(),
                    ibanResponse.getBankDetails().getCitiBankStatusCode(),
                    ibanResponse.getBankDetails().getBeneficiaryBankStatusCode())
                    : viewModel.buildFieldData(flowType, getPayeeName2(), binding.editAccountNumberAeRefresh.getEditText().getText().toString().trim(), null, address, null, null, null);

            // If the bank lists an INTERNAL_DOMESTIC payment type, the number is validated again
            // as an internal domestic account instead of filling the IBAN fields here.
            if (!CollectionUtils.isEmpty(response.getBankDetails().getSuppportedPaymentType())
                    && hasInternalDomesticType(response)) {
                viewModel.validateCitiAccount(adhocFieldData, "INTERNAL_DOMESTIC");
            } else {
                // When transfer-type choice is allowed and the bank name lacks the literal tested
                // here, the transfer-type field is shown. Loading then waits for
                // onTransferTypeSelected; every other case loads the IBAN details at once.
                if (viewModel.isTransferTypeSelectionAllowed() && !getBankName().toUpperCase().contains("CITI")) {
                    binding.editTransferTypeAeRefresh.setVisibility(View.VISIBLE);
                } else {
                    loadIbanDetails();
                }
            }

        } else {
            showUnableToProceed("Err_P2PAdhoc300_VDAFailed");
        }
    }

    /**
     * Applies the category 11 rules first, which shows the name field and installs its watcher. It
     * then fills the bank name, registers a synthetic bank, shows the address rows and puts the
     * masked name into the local ("LCT") field.
     */
    private void loadIbanDetails() {
        applyFieldRules(11);
        if (ibanResponse != null && ibanResponse.getBankDetails() != null) {
            binding.editBankAeRefresh.getEditText()
                    .setText(getBankName());
            updateBankFromIban();
            applyBankAddressFields(ibanResponse.getBankDetails());
            setMaskedName(ibanResponse.getMaskedBeneficiaryName(), "LCT");
        }
    }

    /**
     * Leaves requestDone true and ibanValid false, so the next Next click disables the button.
     * That lasts until an edit to the account number resets the state, which happens because
     * ibanChecked is true.
     */
    private void onIbanFailed(ApplicationException e) {
        setNextButtonProgress(false);
        ibanChecked = true;
        accountChecked = false;
        requestDone = true;
        ibanValid = false;
        showUnableToProceed("Err_P2PAdhoc300_IBANFailed");
    }

    /**
     * The caller has already checked that the list is non-empty. The comparison ignores case, and
     * the loop stops at the first match.
     */
    private boolean hasInternalDomesticType(ValidateIbanAccountResponse response) {
        boolean result = false;
        for (ValidateIbanAccountResponse.IbanBankDetails.SupportedPaymentType paymentType : response.getBankDetails().getSuppportedPaymentType()) {
            if (paymentType.getPaymentType().equalsIgnoreCase("INTERNAL_DOMESTIC")) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Builds a one-code bank item from the IBAN data: the name is used for both name slots, the
     * code entry has an empty first value and the address is all empty. The item is handed to the
     * view model as the selected bank.
     */
    private void updateBankFromIban() {
        String bankName = getBankName();
        String bankCode = getBankCode();
        List<CMCrbBankListResponse.BeneficiaryBankCodesItem> bankCodes = new ArrayList<CMCrbBankListResponse.BeneficiaryBankCodesItem>();
        bankCodes.add(new CMCrbBankListResponse.BeneficiaryBankCodesItem("", bankCode));
        CMCrbBankListResponse.BeneficiaryBankAddress address = new CMCrbBankListResponse.BeneficiaryBankAddress("", "", "");
        CMCrbBankListResponse.BeneficiaryBankDetailsItem item = new CMCrbBankListResponse.BeneficiaryBankDetailsItem(bankName, bankName, bankCodes, address, true, false);
        viewModel.selectBeneficiaryBank(flowType, item, bankCode);
    }

    /**
     * Prefers a non-empty IBAN bank name, then the picked bank's name, then "". For example, with
     * no IBAN response and a picked bank, the picked bank's name is returned.
     */
    private String getBankName() {
        if (ibanResponse != null
                && ibanResponse.getBankDetails() != null
                && !TextUtils.isEmpty(ibanResponse.getBankDetails().getBankName())) {
            return ibanResponse.getBankDetails().getBankName();
        }
        if (selectedBank != null && !TextUtils.isEmpty(selectedBank.getBeneficiaryBankName())) {
            return selectedBank.getBeneficiaryBankName();
        }
        return "";
    }

    /**
     * Uses the same priority as getBankName. The fallback reads getBeneficiaryBankRoutingMethod
     * from the picked bank's first code entry and is skipped when that list is empty.
     */
    private String getBankCode() {
        if (ibanResponse != null
                && ibanResponse.getBankDetails() != null
                && !TextUtils.isEmpty(ibanResponse.getBankDetails().getBankCode())) {
            return ibanResponse.getBankDetails().getBankCode();
        }
        if (selectedBank != null
                && selectedBank.getBeneficiaryBankCodes().size() > 0
                && !TextUtils.isEmpty(selectedBank.getBeneficiaryBankCodes().get(0).getBeneficiaryBankRoutingMethod())) {
            return selectedBank.getBeneficiaryBankCodes().get(0).getBeneficiaryBankRoutingMethod();
        }
        return "";
    }

    /**
     * Returns "" when no bank has been picked. onNextClicked passes this value straight to
     * requestBankStatus.
     */
    private String getSelectedBankId() {
        return selectedBank != null
                ? selectedBank.getBankIdentificationCode()
                : "";
    }

    /**
     * Reads the AE local name field and returns the default empty string when the field or its
     * text is missing.
     */
    private String getPayeeName2() {
        EditText editText = binding.editBeneficialNameAeLocalRefresh.getEditText();
        if (editText != null && editText.getText() != null) {
            return editText.getText().toString();
        }
        return PaymentConstants.DefaultStrings.EMPTY;
    }

    /**
     * Looks the key up on the CRB_Adhoc_300 content page and falls back to the shared default
     * value.
     */
    private String getErrorText(String key) {
        return PaymentUtils.getMapValueOrDefault("CRB_Adhoc_300", key, viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
    }

    /**
     * Copies the form into adhocFieldData and submits it. adhocFieldData must already exist;
     * onNextClicked, onIbanValidated or onBeneBankStatus builds it.
     */
    private void saveAndProceed() {
        // Category 12 carries the INN, KPP and UIP fields
        if (transferType == 12) {
            if (binding.editInnLocalRefresh.getEditText().getText() != null) {
                adhocFieldData.setInn(binding.editInnLocalRefresh.getEditText().getText().toString().trim());
            }
            if (binding.editKppLocalRefresh.getEditText().getText() != null) {
                adhocFieldData.setKpp(binding.editKppLocalRefresh.getEditText().getText().toString().trim());
            }
            if (binding.editUipLocalRefresh.getEditText().getText() != null) {
                adhocFieldData.setUip(binding.editUipLocalRefresh.getEditText().getText().toString().trim());
            }
        }
        // The beneficiary name is taken from editBeneficialNameLocalRefresh.
        if (binding.editBeneficialNameLocalRefresh.getEditText() != null
                && binding.editBeneficialNameLocalRefresh.getEditText().getText() != null) {
            adhocFieldData.setBeneficiaryName(binding.editBeneficialNameLocalRefresh.getEditText().getText().toString().trim());
        }
        adhocFieldData.setPayeeType(transferType);
        // With no bank selected in the view model, the bank id and routing code already on
        // adhocFieldData stay unchanged.
        if (viewModel.getSelectedBankDetails() != null) {
            adhocFieldData.setBankId(viewModel.getSelectedBankDetails().getBankIdentificationCode());
            adhocFieldData.setRoutingCode(viewModel.getSelectedBankDetails().getGlobalRoutingCode());
        }
        viewModel.submitAdhocFieldData(adhocFieldData);
    }

    /**
     * The listener is attached before the push, so the selection screen can report back as soon as
     * it is shown.
     */
    private void openTransferTypeSelection() {
        TransferTypeSelectionFragment fragment = TransferTypeSelectionFragment.newInstance();
        fragment.setListener(CRBAdhocUAERefreshFragment.this::onTransferTypeSelected);
        navigator.pushFragment(null,
                fragment,
                TransferTypeSelectionFragment.class,
                "payTransfer");
    }

    private void onTransferTypeSelected(String code) {
        // For the local "LCT" code, the field shows the configured label and is locked, and the
        // IBAN details load into the AE fields.
        if ("LCT".equals(code)) {
            isReadOnly = false;
            binding.editTransferTypeAeRefresh.getEditText().setText(getTransferTypes().get(code));
            setFieldEnabled(binding.editTransferTypeAeRefresh, false);
            loadIbanDetails();

        } else {
            // For any other code, the screen switches to the foreign layout. resetForm hides the
            // AE container, the category is resolved again, and the typed account number is copied
            // into the foreign field and locked, so it matches the number already validated.
            isReadOnly = true;
            binding.editTransferTypeForeignRefresh.setVisibility(View.VISIBLE);
            binding.editTransferTypeForeignRefresh.getEditText().setText(getTransferTypes().get(code));
            setFieldEnabled(binding.editTransferTypeForeignRefresh, false);
            setAccountLabel(false);
            resetForm();

            transferType = viewModel.resolveRuleCategory(flowType);

            binding.editAccountNumberForeignRefresh.getEditText().setText(binding.editAccountNumberAeRefresh.getEditText().getText());
            binding.editAccountNumberForeignRefresh.getEditText().setEnabled(false);
        }

    }


    /**
     * A LinkedHashMap keeps the config's display order for the selection list. The map is empty
     * when the config is missing, unsupported or has no values, and each label comes from the
     * P2P_Adhoc_TransferType_310 page with the config label as fallback.
     */
    private Map<String, String> getTransferTypes() {
        PaymentsRuleConfig.TransferTypeSelectionConfig config = viewModel.getRuleConfig(transferType).getTransferTypeSelectionFieldConfig();
        Map<String, String> map = new LinkedHashMap<>();
        if (config != null && config.isSupported() && !CollectionUtils.isEmpty(config.getDisplayValues())) {
            for (PaymentsRuleConfig.FieldConfig field : config.getDisplayValues()) {
                map.put(field.getKey(), PaymentUtils.getMapValueOrDefault("P2P_Adhoc_TransferType_310", field.getValue(), viewModel.content, field.getLabel()));
            }
        }
        return map;

    }

    /**
     * Every emission of the country-changed event opens the selection screen, whatever its boolean
     * value. The transfer-type field becomes a tap-only target that does the same.
     */
    private void setupTransferTypeClick() {
        viewModel
                .getCountryChangedEvent()
                .observe(this,
                        this::onTransferTypeChanged);

        binding.editTransferTypeAeRefresh.getEditText().setOnClickListener(this::onTransferTypeClicked);
        makeReadOnly(binding.editTransferTypeAeRefresh);
    }

    private void onTransferTypeChanged(Boolean changed) {
        openTransferTypeSelection();
    }

    private void onTransferTypeClicked(View view) {
        openTransferTypeSelection();
    }


    /**
     * Blocks focus, cursor and long-press selection, so no keyboard or text selection appears.
     * Click listeners set on the edit text still fire, which is how the read-only fields open
     * selection screens.
     */
    private void makeReadOnly(CitiBorderPaymentEditText field) {
        AppCompatEditText editText = field.getEditText();
        editText.setFocusable(false);
        editText.setSingleLine(false);
        editText.setFocusableInTouchMode(false);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
    }

    /**
     * A resource id of 0 removes the down chevron, so a disabled field shows no picker icon.
     */
    private void setFieldEnabled(CitiBorderPaymentEditText field, boolean enabled) {
        field.getEditText().setEnabled(enabled);
        field.setEnabled(enabled);
        field.setRightActionIcon(enabled
                ? AppResources.drawable.ic_down_chevron_blue
                : 0);
    }

    /**
     * The button is disabled while loading so that a second tap cannot start another request.
     */
    private void setNextButtonProgress(boolean loading) {
        binding.crbNextArrow.setInProgress(loading);
        binding.crbNextArrow.setEnabled(!loading);
    }

    /**
     * bankLookupPending is set before the picker opens, so the next Next click requests the bank
     * status. Cancelling clears the flag and re-enables Next. A null selection is ignored and
     * leaves selectedBank unchanged.
     */
    private void onBankListLoaded(ApiResponseWrapperAlt<CMCrbBankListResponse> wrapper) {
        bankLookupPending = true;
        setNextButtonProgress(false);

        Fragment fragment = CCBankSelection.newInstance(wrapper.getResponseData().getBeneficiaryBankDetails(), isRefreshFlow, new CCBankSelection.SelectionListener() {
            @Override
            public void onCancelled() {
                bankLookupPending = false;
                binding.crbNextArrow.setEnabled(true);
            }

            @Override
            public void onBankSelected(CMCrbBankListResponse.BeneficiaryBankDetailsItem bankItem) {
                if (bankItem != null) {
                    selectedBank = bankItem;
                    showSelectedBankDetails(selectedBank);
                }
            }
        });
        navigator.pushFragment(null, fragment, CCBankSelection.class, "payTransfer");

    }

    /**
     * In initViews this is wired to the beneficiary-bank-status error stream. The error dialog
     * appears only in the refresh flow, and the spinner stops in every case.
     */
    private void onBankListError(ApplicationException exception) {
        setNextButtonProgress(false);
        if (isRefreshFlow) {
            dialogHelper.handleError(getActivity(), buildErrorModule(exception), false);
        }
    }

    private void onBeneBankStatus(BeneBankStatusResponse response) {
        setNextButtonProgress(true);
        if (selectedBank == null
                || selectedBank.getBeneficiaryBankAddress() == null
                || response == null) {
            return;
        }
        String addressLine1 = selectedBank.getBeneficiaryBankAddress().getAddressLine1();
        adhocFieldData = viewModel.buildFieldData(flowType,
                getPayeeName2(),
                binding.editAccountNumberAeRefresh.getEditText().getText().toString().trim(),
                null,
                addressLine1,
                response.getNpssSupportIndicator(),
                response.getCitiBankStatusCode(),
                response.getBeneficiaryBankStatusCode());
        adhocFieldData.setLocked(true);
        if (viewModel.isBankStatusSupported(response)) {
            saveAndProceed();
        } else {
            showSignedOffError();
        }
    }

    /**
     * In initViews this is wired to the beneficiary-bank error stream. Setting bankLookupPending
     * makes the next Next click request the bank status for the picked bank.
     */
    private void onBankStatusError(ApplicationException exception) {
        bankLookupPending = true;
        setNextButtonProgress(false);
        if (isRefreshFlow) {
            dialogHelper.handleError(getActivity(), buildErrorModule(exception), false);
        }
    }

    /**
     * Returns without a dialog when the fragment is detached or has no view model. Analytics
     * records the same signed-off label the dialog shows, and its single button leads back to the
     * pay-transfer screen.
     */
    private void showSignedOffError() {
        if (getContext() == null || viewModel == null) {
            return;
        }

        analytics.trackState(
                "npss_cc_signed_off_overlay_on_load",
                (HashMap) PaymentAnalytics
                        .getSharedInstance()
                        .transferErrorMessageEvents(
                                viewModel.getLabel("P2P_Adhoc_300", "Txt_P2PAdhoc300_ParticipantBankSignedOff"),
                                true));

        dialogHelper.showSingleButtonErrorMessage(
                getContext(),
                viewModel.getLabel("P2P_Adhoc_300", "Txt_P2PAdhoc300_ParticipantBankSignedOff"),
                null,
                viewModel.getLabel("P2P_Adhoc_300", "Button_P2PAdhoc300_Done"),
                this::navigateToPayTransfer,
                false);
    }

    /**
     * The title, the message selected by messageId and the button text all come from the
     * P2P_Adhoc_300 page with the default fallback. Closing the dialog tells the view model the
     * overlay was acknowledged.
     */
    private void showUnableToProceed(String messageId) {
        dialogHelper.showSingleButtonErrorMessage(getContext(), PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", "Lbl_P2PAdhoc300_unableToProceed", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE), PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", messageId, viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE), PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", "Lbl_P2PAdhoc300_closed", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE), () -> onIbanOverlayAccepted(), false);
    }

    private void onIbanOverlayAccepted() {

        viewModel.acknowledgeIbanOverlay();
    }

    /**
     * Shows a two-button dialog: proceed submits the form through onSignedOffAcceptAction, and
     * cancel leaves through onSignedOffCancelAction.
     */
    private void showIbanSignedOffOverlay() {
        if (getContext() == null) {
            return;
        }

        analytics.trackState("npss_iban_signed_off_overlay_on_load", null);

        dialogHelper.showDoubleButtonErrorMessage(
                getContext(),
                viewModel.getParticipantBankSignedOffLabel(),
                viewModel.getParticipantBankSignedOffDescription(),
                viewModel.getProceedLabel(),
                this::onSignedOffAcceptAction,
                viewModel.getCancelLabel(),
                this::onSignedOffCancelAction,
                false);
    }

    /**
     * Logs the overlay action with the proceed label as the CTA, then submits the current
     * adhocFieldData.
     */
    private void onSignedOffAcceptAction() {

        analytics.trackEvent(
                "npss_iban_signed_off_overlay_action",
                PaymentAnalytics
                        .getSharedInstance()
                        .ctaClicksEvents(
                                viewModel.getProceedLabel()));
        saveAndProceed();
    }

    /**
     * Logs the same event name as the accept path, with the cancel label as the CTA, so the two
     * actions differ only by that label.
     */
    private void onSignedOffCancelAction() {

        analytics.trackEvent(
                "npss_iban_signed_off_overlay_action",
                PaymentAnalytics
                        .getSharedInstance()
                        .ctaClicksEvents(
                                viewModel.getCancelLabel()));
        navigateToPayTransfer();
    }

    /**
     * A bank picked from the list always means a local transfer. The transfer-type field is set to
     * the "LCT" label when any types are configured, then shown and locked, and the category 11
     * field rules apply. The bank name comes from getBankName, which prefers an IBAN response when
     * one exists.
     */
    private void showSelectedBankDetails(CMCrbBankListResponse.BeneficiaryBankDetailsItem item) {
        if (!getTransferTypes().isEmpty()) {
            binding.editTransferTypeAeRefresh.getEditText().setText(getTransferTypes().get("LCT"));
        }
        binding.editTransferTypeAeRefresh.setVisibility(View.VISIBLE);
        setFieldEnabled(binding.editTransferTypeAeRefresh, false);

        applyFieldRules(11);
        binding.editBankAeRefresh.getEditText().setText(getBankName());
        viewModel.selectBeneficiaryBank(flowType, item, getBankCode());
        applyBankDetails(item);
    }

    /**
     * The address config comes from the freshly resolved rule category, not the transferType
     * field. An unsupported or missing config hides all three rows.
     */
    private void applyBankAddressFields(ValidateIbanAccountResponse.IbanBankDetails bankDetails) {
        PaymentsRuleConfig.BankAddressFieldConfig config = viewModel
                .getRuleConfig(viewModel.resolveRuleCategory(flowType))
                .getBankAddressFieldConfig();

        if (config == null || !config.isSupported()) {
            binding.editUaeBranchLocalRefresh.setVisibility(View.GONE);
            binding.editBankAddress1UaeRefresh.setVisibility(View.GONE);
            binding.editBankAddress2UaeRefresh.setVisibility(View.GONE);
            return;
        }

        // showAddressFields runs first and makes the configured rows visible. The setters that
        // follow hide any row whose value is empty, so swapping the order would leave empty rows
        // on screen.
        showAddressFields(config);
        setBranch(bankDetails.getBankBranchName());

        // Without an address object both address rows are hidden, even if the config lists them.
        if (bankDetails.getAddress() != null) {
            setBankAddress1(bankDetails.getAddress().getAddressLine1());
            setBankAddress2(bankDetails.getAddress().getAddressLine2());
        } else {
            binding.editBankAddress1UaeRefresh.setVisibility(View.GONE);
            binding.editBankAddress2UaeRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * Does the same as applyBankAddressFields, but reads the branch and address from a bank-list
     * item instead of IBAN bank details.
     */
    private void applyBankDetails(CMCrbBankListResponse.BeneficiaryBankDetailsItem item) {
        PaymentsRuleConfig.BankAddressFieldConfig config = viewModel
                .getRuleConfig(viewModel.resolveRuleCategory(flowType))
                .getBankAddressFieldConfig();

        if (config == null || !config.isSupported()) {
            binding.editUaeBranchLocalRefresh.setVisibility(View.GONE);
            binding.editBankAddress1UaeRefresh.setVisibility(View.GONE);
            binding.editBankAddress2UaeRefresh.setVisibility(View.GONE);
            return;
        }

        showAddressFields(config);
        setBranch(item.getBankBranchName());

        if (item.getBeneficiaryBankAddress() != null) {
            setBankAddress1(item.getBeneficiaryBankAddress().getAddressLine1());
            setBankAddress2(item.getBeneficiaryBankAddress().getAddressLine2());
        } else {
            binding.editBankAddress1UaeRefresh.setVisibility(View.GONE);
            binding.editBankAddress2UaeRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * Only the keys listed in the config become visible, and unknown keys are skipped. Read-only
     * configs disable the inner edit text while the wrapper stays enabled.
     */
    private void showAddressFields(PaymentsRuleConfig.BankAddressFieldConfig config) {

        for (PaymentsRuleConfig.FieldKeyLabel field : config.getFieldsList()) {

            switch (field.getFieldKey()) {

                case "BRANCH":
                    binding.editUaeBranchLocalRefresh.setVisibility(View.VISIBLE);
                    applyLengthFilter(config, binding.editUaeBranchLocalRefresh);

                    if (config.isReadOnlyFields()) {
                        binding.editUaeBranchLocalRefresh.getEditText().setEnabled(false);
                    }
                    break;

                case "ADDRESSLINE1":
                    binding.editBankAddress1UaeRefresh.setVisibility(View.VISIBLE);
                    applyLengthFilter(config, binding.editBankAddress1UaeRefresh);

                    if (config.isReadOnlyFields()) {
                        binding.editBankAddress1UaeRefresh.getEditText().setEnabled(false);
                    }
                    break;

                case "ADDRESSLINE2":
                    binding.editBankAddress2UaeRefresh.setVisibility(View.VISIBLE);
                    applyLengthFilter(config, binding.editBankAddress2UaeRefresh);

                    if (config.isReadOnlyFields()) {
                        binding.editBankAddress2UaeRefresh.getEditText().setEnabled(false);
                    }
                    break;
            }
        }
    }

    /**
     * Stores the category as transferType. It sets plain text input on the bank fields and makes
     * the bank name field tap-only.
     */
    private void setupBankFields(int category) {
        this.transferType = category;

        binding.editBankAeRefresh.setVisibility(View.VISIBLE);

        binding.editBankAeRefresh.setInputType(InputType.TYPE_CLASS_TEXT);
        binding.editUaeBranchLocalRefresh.setInputType(InputType.TYPE_CLASS_TEXT);
        binding.editBankAddress1UaeRefresh.setInputType(InputType.TYPE_CLASS_TEXT);
        binding.editBankAddress2UaeRefresh.setInputType(InputType.TYPE_CLASS_TEXT);

        makeReadOnly(binding.editBankAeRefresh);

    }

    /**
     * A null or empty branch name hides the row instead of showing a blank field.
     */
    private void setBranch(String branchName) {
        if (!TextUtils.isEmpty(branchName)) {
            binding.editUaeBranchLocalRefresh.getEditText().setText(branchName);
        } else {
            binding.editUaeBranchLocalRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty value hides the row. Any other value is written as given.
     */
    private void setBankAddress1(String address) {
        if (!TextUtils.isEmpty(address)) {
            String safeAddress = TextUtils.isEmpty(address) ? "" : address;
            binding.editBankAddress1UaeRefresh.getEditText().setText(safeAddress);
        } else {
            binding.editBankAddress1UaeRefresh.setVisibility(View.GONE);
        }
    }

    private void setBankAddress2(String address) {
        if (!TextUtils.isEmpty(address)) {
            String safeAddress = TextUtils.isEmpty(address) ? "" : address;
            binding.editBankAddress2UaeRefresh.getEditText().setText(safeAddress);
        } else {
            binding.editBankAddress2UaeRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only in the "p2p-flow" flow type. For any other flow nothing changes, including
     * transferType.
     */
    private void applyFieldRules(int category) {
        if (flowType.equals("p2p-flow")) {

            setupBankFields(category);

            PaymentsRuleConfig.PayeeNameConfig config = viewModel.getRuleConfig(category).getPayeeNameConfig();

            if (config != null) {

                // Removing the old watcher first stops repeated calls, one per IBAN load or bank
                // pick, from stacking name validators.
                if (nameWatcher != null) {
                    binding.editBeneficialNameAeLocalRefresh.getEditText().removeTextChangedListener(nameWatcher);
                }

                nameError = PaymentUtils.getMapValueOrDefault("CRB_Adhoc_300",
                        "Err_CRBAdhoc300_PayeeNameFieldValidation",
                        viewModel.content,
                        PaymentConstants.DefaultStrings.DEFAULT_VALUE);
                // The watcher checks mandatory, min and max length, and reports through
                // setNameValidation, which nameValidator then reads.
                nameWatcher = new TextFieldWatcher(config.isMandatory(),
                        config.getMinLength(),
                        config.getMaxLength(),
                        nameError,
                        PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300",
                                "Lbl_P2PAdhoc300_Name",
                                viewModel.content, ""),
                        (valid, error) -> setNameValidation(valid, error));

                binding.editBeneficialNameAeLocalRefresh.setVisibility(View.VISIBLE);
                binding.editBeneficialNameAeLocalRefresh.getEditText()
                        .addTextChangedListener(nameWatcher);
                binding.editBeneficialNameAeLocalRefresh
                        .setValidation(nameValidator);

                // Input filters are replaced only when the charset, its type and a positive max
                // length are all configured. Otherwise the field keeps its existing filters.
                if (config.getValidCharSet() != null
                        && config.getCharSetType() != null
                        && config.getMaxLength() > 0) {
                    InputFilter[] filters = getInputFilters(config.getValidCharSet(), config.getCharSetType(), config.getMaxLength());
                    binding.editBeneficialNameAeLocalRefresh.getEditText().setFilters(filters);
                }

            } else {
                binding.editBeneficialNameAeLocalRefresh.setVisibility(View.VISIBLE);
            }


        }
    }

    /**
     * Callback for the name watcher. It only stores the result and shows nothing itself.
     */
    private void setNameValidation(boolean valid, String error) {
        this.nameValid = valid;
        this.nameError = error;
    }

    /**
     * Runs on each account-number change. After a lookup, or while a bank pick is pending, any
     * edit clears the flags and bank fields, so a result for an earlier number cannot be submitted
     * with a new one.
     */
    private void setAccountValidation(boolean valid, String error) {
        binding.editAccountNumberAeRefresh.hideError();
        this.accountNumberValid = valid;
        this.accountNumberError = error;
        if (ibanChecked || bankLookupPending) {
            resetRefreshState();
        }
    }

    /**
     * Reports the flag stored by the account watcher and shows accountNumberError when it is
     * false.
     */
    CitiBorderPaymentEditText.CitiEditTextValidator accountValidator3 =
            new CitiBorderPaymentEditText.CitiEditTextValidator() {
                @Override
                public boolean isValidationSuccess(AppCompatEditText editText) {
                    if (!accountNumberValid) {
                        binding.editAccountNumberAeRefresh.setFlErrorText(accountNumberError);
                    }
                    return accountNumberValid;
                }
            };

    /**
     * Reports the flag stored by the name watcher and shows nameError when it is false.
     */
    CitiBorderPaymentEditText.CitiEditTextValidator nameValidator =
            new CitiBorderPaymentEditText.CitiEditTextValidator() {
                @Override
                public boolean isValidationSuccess(AppCompatEditText editText) {
                    if (!nameValid) {
                        binding.editBeneficialNameAeLocalRefresh.setFlErrorText(nameError);
                    }
                    return nameValid;
                }
            };

    /**
     * The type "LCT" selects the local-currency masked field, and any other value selects the
     * foreign one; resetForm passes "FCT".
     */
    private void setMaskedName(String maskedName, String type) {

        CitiBorderPaymentEditText maskedNameField =
                "LCT".equals(type)
                        ? binding.editBeneficialMaskedNameLcyAeLocalRefresh
                        : binding.editBeneficialMaskedNameFcyAeLocalRefresh;

        // The field is hidden when the masked-name feature is off or there is no view model.
        if (viewModel == null || !viewModel.isMaskedBeneficiaryNameEnabled()) {
            maskedNameField.setVisibility(View.GONE);
            return;
        }

        maskedNameField.setVisibility(View.VISIBLE);
        maskedNameField.setFloatingLabelText(viewModel.getBeneficiaryNameLabel());
        makeReadOnly(maskedNameField);

        // A non-empty masked name is shown as read-only text. An empty one shows the view model's
        // message as a grey hint instead.
        if (!TextUtils.isEmpty(maskedName)) {

            maskedNameField.getEditText().setText(maskedName);
            maskedNameField.hiddeHint();

        } else {

            maskedNameField.showHint(viewModel.getMaskedBeneNameMessage(), false);
            maskedNameField.setTextInputLayoutHintTextColor(getContext().getColor(AppResources.color.bg_color_light_grey));
        }
    }

    /**
     * Handles the result of the update-address screen, registered in
     * registerAddressResultListener.
     */
    private void onUpdateAddressResult(String requestKey, Bundle result) {

        // Without the "payeeDescAccItem" key, the previous payeeData is kept. If the parcelable is
        // null, the last* values below keep their old contents.
        if (result != null && result.containsKey("payeeDescAccItem")) {
            payeeData = result.getParcelable("payeeDescAccItem");
        }

        if (payeeData != null) {
            lastAccountNumber = payeeData.getAccountNumber();
            lastPayeeName = payeeData.getPayeeName();
            lastBankCode = payeeData.getBankCode();
            lastSwiftCode = payeeData.getSwiftCode();
            lastBankName = payeeData.getBankName();
            isFormSubmitted = payeeData.isFormSubmitted();
        }

        // The address field shows the bank name from the result. The foreign address is then
        // marked valid and the Next button state is recomputed.
        addressBorderEditText.getEditText().setText(lastBankName);
        addressForeignValid = true;
        updateNextButton();
    }

    /**
     * transferType is assigned before the early return, so it is refreshed even outside the
     * refresh p2p flow. The watcher setup below runs only inside that flow and only with an
     * account-number config.
     */
    private void setupAccountNumberField() {

        this.transferType = viewModel.resolveRuleCategory(flowType);

        if (!(isRefreshFlow && flowType.equals("p2p-flow"))) return;

        PaymentsRuleConfig.AccountNumberConfig config = viewModel.getRuleConfig(transferType).getAccountNumberConfig();

        if (config == null) return;

        // Removes the old watcher for the same reason as applyFieldRules, since onRefreshRequested
        // can run this method again.
        if (accountNumberWatcher3 != null) {
            binding.editAccountNumberAeRefresh.getEditText().removeTextChangedListener(accountNumberWatcher3);
        }

        String error = PaymentUtils.getMapValueOrDefault(
                "P2P_Adhoc_300",
                "Err_P2PAdhoc300_InvalidAccNumber",
                viewModel.content,
                PaymentConstants.DefaultStrings.DEFAULT_VALUE);

        String label = PaymentUtils.getMapValueOrDefault(
                "CRB_Adhoc_300",
                "Lbl_CRBAdhoc300_AccountNumber",
                viewModel.content,
                "");

        // Primes the validator's message before any text change, so the first validation has an
        // error to show.
        accountNumberError = error;

        accountNumberWatcher3 = new TextFieldWatcher(
                config.isMandatory(),
                config.getMinLength(),
                config.getMaxLength(),
                error,
                label,
                (valid, message) -> setAccountValidation(valid, message));

        binding.editAccountNumberAeRefresh.getEditText().addTextChangedListener(accountNumberWatcher3);
        binding.editAccountNumberAeRefresh.setValidation(accountValidator3);

        // Filters follow the same all-three rule as the name field: charset, charset type and a
        // positive max length.
        if (config.getValidCharSet() != null
                && config.getCharSetType() != null
                && config.getMaxLength() > 0) {

            InputFilter[] filters = getInputFilters(config.getValidCharSet(), config.getCharSetType(), config.getMaxLength());
            binding.editAccountNumberAeRefresh.getEditText().setFilters(filters);
        }

        // When the credit-card feature is on, the label is the combined account-or-IBAN label,
        // because the same field then accepts card numbers.
        if (viewModel.isNpssCreditCardFlowEnabled()) {
            binding.editAccountNumberAeRefresh.setFloatingLabelText(viewModel.getAccountNumberIbanLabel());
        } else {
            binding.editAccountNumberAeRefresh.setFloatingLabelText(viewModel.getAccountNumberLabel());
        }
    }

    /**
     * Returns false when the binding is gone, so a detached view does not count as an empty name.
     */
    private boolean isPayeeNameEmpty() {
        if (binding != null) {
            return TextUtils.isEmpty(binding.editBeneficialNameAeLocalRefresh.getEditText().getText().toString());
        } else {
            return false;
        }
    }

    /**
     * In the refresh flow, when the selected country has a key value for the current category, the
     * header is hidden and the country's label is shown at the bottom. Otherwise the base
     * disclaimer runs.
     */
    @Override
    protected void showDisclaimer() {
        if (isRefreshFlow
                && viewModel.getSelectedCountry() != null
                && !TextUtils.isEmpty(viewModel.getSelectedCountry().getCountryCode())
                && !TextUtils.isEmpty(viewModel.getKeyValue(validateAdhocFields(), viewModel.getSelectedCountry().getCountryCode()))) {
            headerText.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(viewModel.getCrbLabel(viewModel.getKeyValue(validateAdhocFields(), viewModel.getSelectedCountry().getCountryCode())))) {
                bottomText.setText(viewModel.getCrbLabel(viewModel.getKeyValue(validateAdhocFields(), viewModel.getSelectedCountry().getCountryCode())));
                // The padding is the dp constant converted to pixels and truncated, plus the Next
                // button's height. For example, a 20 dp constant at density 2.0 with a 120 px
                // button gives 40 + 120 = 160 px.
                float density = getContext().getResources().getDisplayMetrics().density;
                int fullRefreshPadding = (int) (PaymentConstants.DefaultStrings.BOTTOM_PADDING_DP * density) + binding.crbNextArrow.getHeight();
                binding.scrollView.setPadding(0, 0, 0, fullRefreshPadding);
            }

            return;

        }
        headerText.setVisibility(View.VISIBLE);
        super.showDisclaimer();
    }

    /**
     * Does nothing outside the refresh flow. Category 11 with a valid account uses the local
     * rules; everything else uses the foreign form's validity and the BSB rule.
     */
    @Override
    protected void updateNextButton() {
        if (!isRefreshFlow) return;
        if (transferType == 11 && accountNumberValid) {
            // Before any lookup, a valid account number is enough for Next. After a lookup it also
            // needs a payee name: category 11, valid account, ibanChecked true and an empty name
            // give a disabled button.
            if (!ibanChecked && !bankLookupPending) {
                binding.crbNextArrow.setEnabled(true);
            } else if (isPayeeNameEmpty()) {
                binding.crbNextArrow.setEnabled(false);
            } else {
                binding.crbNextArrow.setEnabled(true);
            }
            // Runs after the branches above, so blank secondary text disables Next whatever they
            // decided.
            if (getSecondaryEditText().getText() != null && getSecondaryEditText().getText().toString().trim().isEmpty()) {
                binding.crbNextArrow.setEnabled(false);
            }
        } else if (hasBankDetails && isFormValid() && accountNumberForeignValid) {
            if (isBsbRequired) {
                if (bsbValid) {
                    binding.crbNextArrow.setEnabled(true);
                } else {
                    binding.crbNextArrow.setEnabled(false);
                }
            } else {
                binding.crbNextArrow.setEnabled(true);
            }
        } else {
            binding.crbNextArrow.setEnabled(false);
        }
    }

    @Override
    protected String getAddressLabel() {
        if (isTransferTypeEnabled(validateAdhocFields())) {
            return viewModel.getAddressLine1Label();
        } else {
            return super.getAddressLabel();
        }
    }

    @Override
    protected String getBlankLabel() {
        if (isTransferTypeEnabled(validateAdhocFields())) {
            return viewModel.getAddressLine3Label();
        } else {
            return super.getBlankLabel();
        }
    }

    @Override
    protected String getBlankPlaceholder() {
        if (isTransferTypeEnabled(validateAdhocFields())) {
            return viewModel.getAddressLine2Label();
        } else {
            return super.getBlankPlaceholder();
        }
    }

    /**
     * Picking a country reopens the foreign transfer-type, bank and account fields before the base
     * class handles the choice, undoing the locks set for a non-local transfer type.
     */
    @Override
    protected void onCountryItemSelected(CitiRecyclerDataItem item) {
        if (viewModel.isTransferTypeSelectionAllowed()) {
            isReadOnly = false;
            binding.editTransferTypeForeignRefresh.setVisibility(View.GONE);
            setFieldEnabled(binding.editBankForeignRefresh, true);
            binding.editAccountNumberForeignRefresh.getEditText().setEnabled(true);
        }
        super.onCountryItemSelected(item);
    }

    /**
     * Registers the Next handler and the LiveData observers after the base views exist. The
     * fragment itself is the lifecycle owner, so observers stop when it is destroyed.
     */
    @Override
    protected void initViews() {
        super.initViews();
        binding.editAccountNumberAeRefresh.setIsCopyPasteAllowed(true);
        binding.crbNextArrow.setNextButtonClicklistener(this::onNextClicked);
        viewModel
                .getIbanValidationResult()
                .observe(
                        this,
                        this::onIbanValidated);
        viewModel
                .getIbanValidationError()
                .observe(this,
                        this::onIbanFailed);

        // The transfer-type click and the country-changed observer are wired only when
        // transfer-type selection is allowed.
        if (viewModel.isTransferTypeSelectionAllowed()) {
            setupTransferTypeClick();
        }

        // The bank list result opens the picker. The bank-list error stream goes to
        // onBankStatusError, and the status result and status error go to onBeneBankStatus and
        // onBankListError.
        viewModel
                .getBeneficiaryBankResult()
                .observe(this,
                        this::onBankListLoaded);
        viewModel
                .getBeneficiaryBankError()
                .observe(this,
                        this::onBankStatusError);
        viewModel
                .getBeneficiaryBankStatusResult()
                .observe(this,
                        this::onBeneBankStatus);
        viewModel
                .getBeneficiaryBankStatusError()
                .observe(this,
                        this::onBankListError);
    }

    /**
     * Handles Next. In the refresh p2p flow it rebuilds adhocFieldData from the form and picks the
     * next step from the lookup flags and the cleaned number's shape. Other refresh flows use the
     * base submit.
     */
    private void onNextClicked(View view) {

        if (isRefreshFlow) {

            if (flowType.equals("p2p-flow")) {

                binding.editAccountNumberAeRefresh.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
                binding.editBeneficialNameAeLocalRefresh.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);

                binding.crbNextArrow.setInProgress(true);

                // Spaces are stripped after trimming, so "AE07 0331 2345" becomes "AE0703312345";
                // it is upper-cased when passed on.
                String cleanedAccountNumber = binding.editAccountNumberAeRefresh
                        .getEditText()
                        .getText()
                        .toString()
                        .trim()
                        .replaceAll(" ", PaymentConstants.DefaultStrings.EMPTY);

                // Without an existing nickname, the field data is built fresh. Otherwise the
                // previous nickname, country name and region name go into the last three slots so
                // they survive the rebuild.
                if (adhocFieldData == null || TextUtils.isEmpty(adhocFieldData.getNickname())) {
                    adhocFieldData = viewModel.buildFieldData(flowType,
                            getPayeeName2(),
                            cleanedAccountNumber.toUpperCase(),
                            null,
                            null,
                            null,
                            null,
                            null);
                } else {
                    adhocFieldData = viewModel.buildFieldData(flowType,
                            getPayeeName2(),
                            cleanedAccountNumber.toUpperCase(),
                            null,
                            null,
                            adhocFieldData.getNickname(),
                            adhocFieldData.getCountryName(),
                            adhocFieldData.getRegionName());
                }

                transferType = viewModel.resolveRuleCategory(flowType);

                // Lookups run only while no IBAN result is recorded. Afterwards, ibanValid decides
                // between proceeding and disabling Next.
                boolean validForm = !requestDone;

                if (validForm) {

                    PaymentsRuleConfig config =
                            viewModel.getRuleConfig(transferType);

                    PaymentsRuleConfig.AccountNumberConfig accountConfig =
                            viewModel.getRuleConfig(transferType).getAccountNumberConfig();

                    if (accountConfig != null) {

                        // Numeric account within the configured length: validate as a Citi account
                        boolean ibanFlow =
                                !TextUtils.isEmpty(cleanedAccountNumber)
                                        && cleanedAccountNumber.length() <= accountConfig.getMinLength()
                                        && !containsLetters(cleanedAccountNumber)
                                        && config.isCountrySupported();

                        // Credit card number: look up or confirm the beneficiary bank
                        boolean npssBankFlow =
                                viewModel.isNpssCreditCardFlowEnabled()
                                        && !TextUtils.isEmpty(cleanedAccountNumber)
                                        && cleanedAccountNumber.length() <= accountConfig.getMaxLength()
                                        && (cleanedAccountNumber.length() == accountConfig.getCreditCardLength()
                                        || ((!(accountConfig.getMultiCreditCardLength() == null || accountConfig.getMultiCreditCardLength().isEmpty())
                                        && accountConfig.getMultiCreditCardLength().contains(cleanedAccountNumber.length()))))
                                        && !containsLetters(cleanedAccountNumber);


                        // Any non-empty number up to the max length in a supported country
                        // qualifies, letters included, so this catches IBANs that the two checks
                        // above reject.
                        boolean ibanNpssFlow =
                                !TextUtils.isEmpty(cleanedAccountNumber)
                                        && cleanedAccountNumber.length() <= accountConfig.getMaxLength()
                                        && config.isCountrySupported();


                        // The checks run in this order. With min 12, max 23 and card length 16,
                        // "123456789012" takes the internal path. A 16-digit number takes the bank
                        // path when the card flag is on. "AE070331234567890123456" has letters and
                        // goes to IBAN validation.
                        if (ibanFlow) {
                            // A second click after the internal account check has answered submits
                            // straight away.
                            if (!ibanChecked) {
                                viewModel.validateCitiAccount(adhocFieldData, "INTERNAL_DOMESTIC");
                            } else {
                                saveAndProceed();
                            }
                        } else if (npssBankFlow) {
                            // On the first bank-path click the list is fetched. Once it has
                            // arrived or its status failed, the click requests the status for the
                            // picked bank.
                            if (bankLookupPending) {
                                viewModel.requestBankStatus(getSelectedBankId());
                            } else {
                                viewModel.requestBeneficiaryBankDetails();
                            }
                        } else if (ibanNpssFlow && !ibanChecked) {
                            viewModel.validateIbanAccount(adhocFieldData, "EXTERNAL_DOMESTIC");
                        }
                    }

                } else if (ibanValid) {
                    if (viewModel.isNumericAccount(adhocFieldData)) {
                        showIbanSignedOffOverlay();
                    } else {
                        saveAndProceed();
                    }
                } else {
                    binding.crbNextArrow.setEnabled(false);
                    binding.crbNextArrow.setInProgress(false);
                }

            } else {
                super.submitTransfer();
            }

        }

        // The keyboards close and focus clears on every click, including clicks outside the
        // refresh flow.
        KeyboardListener.forceCloseKeyboard(binding.editAccountNumberAeRefresh.getEditText());
        KeyboardListener.forceCloseKeyboard(binding.editBankAeRefresh.getEditText());
        KeyboardListener.forceCloseKeyboard(binding.editUaeBranchLocalRefresh.getEditText());
        KeyboardListener.forceCloseKeyboard(binding.editBankAddress1UaeRefresh.getEditText());
        KeyboardListener.forceCloseKeyboard(binding.editBankAddress2UaeRefresh.getEditText());
        KeyboardListener.forceCloseKeyboard(binding.editBeneficialNameAeLocalRefresh.getEditText());

        clearAllFocus();

    }

    /**
     * The spinner stops and Next is disabled first. Responses whose currency differs from
     * payeeIdentifier go to the base class; a matching one fills the local bank fields.
     */
    @Override
    protected void handleAccountValidation(ValidateAccountResponse response) {

        binding.crbNextArrow.setInProgress(false);
        binding.crbNextArrow.setEnabled(false);

        // Reads adhocFieldData's currency, so the field data must exist before an account
        // validation result arrives.
        if (!adhocFieldData.getCurrency().equals(payeeIdentifier)) {
            super.handleAccountValidation(response);
        } else {
            ibanChecked = true;
            accountChecked = true;

            applyFieldRules(11);

            if (response != null) {
                String bankName;
                String bankCode;
                // After a valid IBAN, the bank name and route code come from its bank details, or
                // both are "" if the details are missing. Otherwise the internal bank name and
                // code come from content labels.
                if (ibanValid) {
                    if (ibanResponse != null && ibanResponse.getBankDetails() != null) {
                        bankName = ibanResponse.getBankDetails().getBankName();
                        bankCode = ibanResponse.getBankDetails().getBankRouteCode();
                    } else {
                        bankCode = "";
                        bankName = "";
                    }
                } else {
                    bankName = PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", "Lbl_InternalBankName", viewModel.content, "");
                    bankCode = PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", "Lbl_InternalBankCode", viewModel.content, "");
                }
                binding.editBankAeRefresh.getEditText().setText(bankName);

                List<CMCrbBankListResponse.BeneficiaryBankCodesItem> bankCodes = new ArrayList<CMCrbBankListResponse.BeneficiaryBankCodesItem>();
                bankCodes.add(new CMCrbBankListResponse.BeneficiaryBankCodesItem("", bankCode));
                CMCrbBankListResponse.BeneficiaryBankAddress address = new CMCrbBankListResponse.BeneficiaryBankAddress("", "", "");
                // The synthetic bank item has the same shape as the one in updateBankFromIban. The
                // validation response's selected and flagged flags are then copied onto it.
                CMCrbBankListResponse.BeneficiaryBankDetailsItem item = new CMCrbBankListResponse.BeneficiaryBankDetailsItem(bankName, bankName, bankCodes, address, true, false);

                if (response.getCitiAccountsValidationResponse() != null) {
                    item.setSelected(response.getCitiAccountsValidationResponse().isSelected());
                    item.setFlagged(response.getCitiAccountsValidationResponse().isFlagged());
                }

                viewModel.selectBeneficiaryBank(flowType, item, bankCode);

                // The primary channel type wins. The secondary is used only when the primary is
                // empty, and if both are empty channelType keeps its previous value.
                if (response.getCitiAccountsValidationResponse() != null) {
                    if (!TextUtils.isEmpty(response.getCitiAccountsValidationResponse().getPrimaryChannelType())) {
                        channelType = response.getCitiAccountsValidationResponse().getPrimaryChannelType();
                    } else if (!TextUtils.isEmpty(response.getCitiAccountsValidationResponse().getSecondaryChannelType())) {
                        channelType = response.getCitiAccountsValidationResponse().getSecondaryChannelType();
                    }
                }

            } else {
                showUnableToProceed("Err_P2PAdhoc300_VDAFailed");
            }
        }


    }

    /**
     * Marks the check as answered and failed, so an edit to the account number resets the state.
     * Errors show only in the refresh flow, and missingRemitterInformation passes false to
     * showErrorDialog where every other code passes true.
     */
    @Override
    protected void handleProcessError(ApplicationException exception) {
        setNextButtonProgress(false);
        ibanChecked = true;
        accountChecked = false;
        if (isRefreshFlow) {
            String analyticErrcode = PaymentUtils.getErrorCode(exception);
            if (exception != null) {
                if (analyticErrcode.equals("missingRemitterInformation")) {
                    showErrorDialog(analyticErrcode, false);
                } else {
                    showErrorDialog(analyticErrcode, true);
                }
            } else {
                showUnableToProceed("Err_P2PAdhoc300_VDAFailed");
            }
        }
    }

    /**
     * The account-number watcher, filters and label are rebuilt after the base refresh, because
     * the rule category can change with it.
     */
    @Override
    protected void onRefreshRequested() {
        super.onRefreshRequested();
        setupAccountNumberField();
    }

    @Override
    protected boolean isTransferTypeEnabled(int category) {
        return viewModel.isAdditionalAddressFieldsEnabled(category);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return viewModel.isCustomDisclaimerEnabled();
    }

    /**
     * transferType is refreshed before the guards. The AE local container replaces the other local
     * containers only in the refresh p2p flow for a country the rules support.
     */
    @Override
    protected void configureLayoutVisibility() {

        transferType = viewModel.resolveRuleCategory(flowType);

        if (!(isRefreshFlow && flowType.equals("p2p-flow"))) return;

        PaymentsRuleConfig config =
                viewModel.getRuleConfig(transferType);

        if (!(isRefreshFlow && config.isCountrySupported())) return;

        binding.editCountryDetailsRefresh.setVisibility(View.VISIBLE);

        binding.linearLayoutLocalParent.setVisibility(View.GONE);
        binding.linearLayoutLocalParentRefresh.setVisibility(View.GONE);
        binding.linearLayoutLocalRuParentRefresh.setVisibility(View.GONE);

        binding.linearLayoutLocalAeParentRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the screen to its state before any lookup: flags cleared, field data unlocked,
     * category 11, no selected bank, and bank and name fields emptied and hidden. adhocFieldData
     * must be non-null here.
     */
    public void resetRefreshState() {

        ibanChecked = false;
        accountChecked = false;
        requestDone = false;
        ibanValid = false;
        bankLookupPending = false;
        adhocFieldData.setLocked(false);
        transferType = 11;

        // Clearing the view model's selection stops saveAndProceed from reusing an earlier bank's
        // id and routing code.
        viewModel.selectBeneficiaryBank(flowType, null, null);

        clearAllFocus();
        clearBankFields();

        // Reopens the transfer-type and foreign bank pickers, undoing the locks set after a type
        // was chosen.
        if (viewModel.isTransferTypeSelectionAllowed()) {

            isReadOnly = false;
            setFieldEnabled(binding.editTransferTypeAeRefresh, true);
            setFieldEnabled(binding.editBankForeignRefresh, true);
            binding.editTransferTypeAeRefresh.setVisibility(View.GONE);
            binding.editTransferTypeForeignRefresh.setVisibility(View.GONE);
        }

        binding.editBankAeRefresh.setVisibility(View.GONE);
        binding.editUaeBranchLocalRefresh.setVisibility(View.GONE);
        binding.editBankAddress1UaeRefresh.setVisibility(View.GONE);
        binding.editBankAddress2UaeRefresh.setVisibility(View.GONE);
        binding.editBeneficialNameAeLocalRefresh.setVisibility(View.GONE);
        binding.editBeneficialMaskedNameLcyAeLocalRefresh.setVisibility(View.GONE);

        // Recomputed last, after every flag and field has been reset.
        updateNextButton();
    }

    /**
     * When an address update is required, the address field becomes a tap target that opens the
     * update screen. Otherwise it is restored to an ordinary editable text field.
     */
    @Override
    protected void resetFormHook() {

        if (isAddressUpdateRequired()) {

            // Name
            addressBorderEditText.getEditText().setText("");
            addressBorderEditText.setFlErrorText("");

            addressBorderEditText.getEditText().setFocusable(false);
            addressBorderEditText.getEditText().setClickable(true);
            addressBorderEditText.getEditText().setCursorVisible(false);
            addressBorderEditText.getEditText().setEnabled(true);
            // TYPE_NULL together with no focus keeps the keyboard away. Empty filters and the
            // removed addressWatcher stop typing rules from applying to a field that is never
            // typed into.
            addressBorderEditText.getEditText().setInputType(InputType.TYPE_NULL);
            addressBorderEditText.getEditText().setFilters(new InputFilter[]{});
            addressBorderEditText.getEditText().removeTextChangedListener(addressWatcher);
            addressBorderEditText.getEditText().setOnClickListener(this::onUpdateAddressClicked);
            // The name check runs when focus leaves the foreign account field, since the address
            // field can no longer be typed into.
            getForeignAccountEditText().setOnFocusChangeListener(this::onNameFocusChanged);
        } else {
            // Name
            addressBorderEditText.getEditText().setOnClickListener(null);
            addressBorderEditText.getEditText().setFocusable(true);
            addressBorderEditText.getEditText().setFocusableInTouchMode(true);
            addressBorderEditText.getEditText().setClickable(true);
            addressBorderEditText.getEditText().setCursorVisible(true);
            addressBorderEditText.getEditText().setEnabled(true);
            addressBorderEditText.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
            addressBorderEditText.getEditText().setText("");
            addressBorderEditText.hideError();
        }
    }

    /**
     * Gaining focus hides the name error. Losing it shows or hides the error from
     * isNameForeignValid, but only while an address update is required.
     */
    private void onNameFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            binding.editNameForeignRefresh.hideError();
        } else if (isAddressUpdateRequired()) {
            if (!isNameForeignValid()) {
                binding.editNameForeignRefresh.showError(getErrorText("Lbl_CRBAdhoc300_PayeeName_Invalid_Error"));
            } else {
                binding.editNameForeignRefresh.hideError();
            }
        }
    }

    /**
     * Stamps payeeData with the current rule category and the refresh marker, then passes the same
     * Bundle both to navigator.pushFragment and to the screen's newInstance.
     */
    private void onUpdateAddressClicked(View view) {
        getForeignAccountEditText().clearFocus();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
        this.payeeData.setTransferType(viewModel.resolveRuleCategory(flowType));
        this.payeeData.setFromRefreshFlow(true);
        bundle.putParcelable("payeeDescAccItem", payeeData);
        navigator.pushFragment(bundle, CRBRefreshUpdateAddressFragment.newInstance(bundle), CRBRefreshUpdateAddressFragment.class, "payTransfer");
    }

    /**
     * Listens for "update_address_fragment_result" on the activity's fragment manager with this
     * fragment as lifecycle owner. A later call for the same key replaces this listener.
     */
    private void registerAddressResultListener() {
        if (getActivity() != null) {
            getActivity()
                    .getSupportFragmentManager()
                    .setFragmentResultListener("update_address_fragment_result", this,
                            (String requestKey, Bundle bundle) -> {
                                onUpdateAddressResult(requestKey, bundle);
                            });
        }
    }

    /**
     * After the base reset, the AE container is hidden and the IBAN masked name, if any, goes into
     * the foreign field. The address result listener is registered again for the foreign address
     * flow.
     */
    @Override
    protected void resetForm() {
        super.resetForm();
        binding.linearLayoutLocalAeParentRefresh.setVisibility(View.GONE);
        if (ibanResponse != null) {
            setMaskedName(ibanResponse.getMaskedBeneficiaryName(), "FCT");
        }
        registerAddressResultListener();
    }

    /**
     * Applies the bold font to the AE refresh fields, including the transfer-type field when
     * selection is allowed. Nothing happens when the fragment has no context.
     */
    @Override
    protected void applyRefreshTypeface() {
        if (getContext() != null) {
            Typeface citiFont = ResourcesCompat.getFont(getContext(), AppResources.font.citiinterstatebold);

            binding.editAccountNumberAeRefresh.getEditText().setTypeface(citiFont);
            binding.editBankAeRefresh.getEditText().setTypeface(citiFont);
            binding.editUaeBranchLocalRefresh.getEditText().setTypeface(citiFont);
            binding.editBankAddress1UaeRefresh.getEditText().setTypeface(citiFont);
            binding.editBankAddress2UaeRefresh.getEditText().setTypeface(citiFont);
            binding.editBeneficialNameAeLocalRefresh.getEditText().setTypeface(citiFont);
            binding.editBeneficialMaskedNameLcyAeLocalRefresh.getEditText().setTypeface(citiFont);

            if (viewModel.isTransferTypeSelectionAllowed()) {
                binding.editTransferTypeAeRefresh.getEditText().setTypeface(citiFont);
            }

        }
    }

}
