/*
 * Collects and checks the payee details for a domestic transfer inside the refresh payment flow,
 * on top of the shared CRBAdhocFragment screen. The user first enters an account number. The first
 * Next press runs an IBAN lookup. An "INTERNAL_DOMESTIC" result leads to an account check whose
 * answer arrives in handleAccountValidation and pre-fills a bank of type 11, while any other
 * outcome opens a bank picker of type 12. The bank picker calls configureFields, which installs a
 * TextFieldWatcher, a validator and a focus listener per field, and their callbacks write the
 * shared valid, error and required fields that updateNextButton reads. Once lookupDone is set, the
 * next press submits the collected data, and editing the account number afterwards calls
 * resetForm2, which returns the screen to its pre-lookup state.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment;

import app.payment.qr.PaymentUtils;
import constants.PaymentConstants;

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

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMAdhocFieldData;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbBankListResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbCountryListResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.ValidateAccountResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.ValidateIbanAccountResponse;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import ui.callback.OnRetryListener;

import java.util.ArrayList;
import java.util.List;

/**
 * CRBAdhocRefreshFragment - captures and validates adhoc beneficiary details in the refresh payment flow.
 *
 * Key features:
 * - Bank selection for RU payments
 * - Account number, Beneficiary name input with validation
 * - INN, KPP, UIP fields with backend-driven requirements
 */
public class CRBAdhocRefreshFragment extends CRBAdhocFragment {

    // Field validation states
    private boolean beneficiaryNameValid = false;
    /**
     * Written only by onAccountNumberResult from the account watcher, and read by
     * accountNumberValidator and updateNextButton, so it reflects the last text change rather than
     * a fresh check.
     */
    private boolean accountNumberValid = false;
    /**
     * Raw watcher results for the three extra fields. The isInnValid, isKppValid and isUipValid
     * methods combine them with the matching required flag, so an optional field counts as valid
     * whatever was typed.
     */
    private boolean innValid = false;
    private boolean kppValid = false;
    private boolean uipValid = false;

    // Dynamic required flags from backend
    private boolean innRequired = false;
    /**
     * Copied from the rule config each time configureFields handles a non-null config for the
     * field. When false, the matching isXValid method returns true.
     */
    private boolean kppRequired = false;
    /**
     * Also becomes true when the looked-up field name starts with one of the configured prefixes
     * (see matchesUipPrefix), even if the config itself does not mark UIP as mandatory.
     */
    private boolean uipRequired = false;

    // Validation error messages
    private String beneficiaryNameError = "";
    /**
     * Messages the validators display. The validators only show a message when the field is
     * invalid and the stored text is non-empty, so an empty string means no error is shown.
     */
    private String accountNumberError = "";
    private String innError = "";
    private String kppError = "";
    private String uipError = "";

    // Text watchers
    private TextWatcher beneficiaryNameWatcher;
    /**
     * Each watcher is kept so that reconfiguring a field can remove the previous listener before
     * adding a new one. Without the removal, every call to configureFields would stack another
     * watcher on the same field.
     */
    private TextWatcher accountNumberWatcher2;
    private TextWatcher innWatcher;
    private TextWatcher kppWatcher;
    private TextWatcher uipWatcher;

    // Bank state
    private int bankType = 11;
    /**
     * Stays false until the first Next press starts the IBAN lookup. While true, Next submits
     * instead of looking up again, and resetForm2 clears it.
     */
    private boolean lookupDone = false;
    /**
     * Passed to the bank list dialog as "isValidationAPISuccess". It is set true when an account
     * check result arrives, and cleared when the result is flagged, when a process error occurs,
     * or on reset.
     */
    private boolean validationApiSuccess = false;
    private final int initialCode = 0;

    // Field validators
    CitiBorderPaymentEditText.CitiEditTextValidator accountNumberValidator = new CitiBorderPaymentEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText text) {
            if (!accountNumberValid && !TextUtils.isEmpty(accountNumberError)) {
                binding.editAccountNumberRuRefresh.setFlErrorText(accountNumberError);
            } else {
                binding.editAccountNumberRuRefresh.hideError();
            }
            return accountNumberValid;
        }
    };

    CitiBorderPaymentEditText.CitiEditTextValidator beneficiaryNameValidator = new CitiBorderPaymentEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText text) {
            if (!beneficiaryNameValid && !TextUtils.isEmpty(beneficiaryNameError)) {
                binding.editBeneficialNameLocalRefresh.setFlErrorText(beneficiaryNameError);
            } else {
                binding.editBeneficialNameLocalRefresh.hideError();
            }
            return beneficiaryNameValid;
        }
    };

    /**
     * Uses isInnValid rather than innValid, so a non-required INN passes. For example, with
     * innRequired false and innValid false, this returns true and hides the error.
     */
    CitiBorderPaymentEditText.CitiEditTextValidator innValidator = new CitiBorderPaymentEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText text) {
            boolean valid = isInnValid();
            if (!valid && !TextUtils.isEmpty(innError)) {
                binding.editInnLocalRefresh.setFlErrorText(innError);
            } else {
                binding.editInnLocalRefresh.hideError();
            }
            return valid;
        }
    };

    CitiBorderPaymentEditText.CitiEditTextValidator kppValidator = new CitiBorderPaymentEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText text) {
            boolean valid = isKppValid();
            if (!valid && !TextUtils.isEmpty(kppError)) {
                binding.editKppLocalRefresh.setFlErrorText(kppError);
            } else {
                binding.editKppLocalRefresh.hideError();
            }
            return valid;
        }
    };

    CitiBorderPaymentEditText.CitiEditTextValidator uipValidator = new CitiBorderPaymentEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText text) {
            boolean valid = isUipValid();
            if (!valid && !TextUtils.isEmpty(uipError)) {
                binding.editUipLocalRefresh.setFlErrorText(uipError);
            } else {
                binding.editUipLocalRefresh.hideError();
            }
            return valid;
        }
    };

    /**
     * Create a new instance of the fragment
     * @param paymentFlowData OnRetryListener for flow data
     * @param isFromPaymentRefreshFlow whether the fragment is opened from the payment refresh flow
     * @return new CRBAdhocRefreshFragment instance
     */
    public static CRBAdhocRefreshFragment newInstance(OnRetryListener paymentFlowData,
                                                       boolean isFromPaymentRefreshFlow) {
        // Only the refresh flag travels in the arguments Bundle.
        Bundle args = new Bundle();
        args.putBoolean("isFromPaymentRefreshFlow", isFromPaymentRefreshFlow);
        CRBAdhocRefreshFragment fragment = new CRBAdhocRefreshFragment();
        fragment.setArguments(args);
        // The listener goes into a static field of the base class, so it is shared by every
        // instance, and creating another instance replaces it.
        CRBAdhocFragment.paymentFlowData = paymentFlowData;
        return fragment;
    }

    // --- Overridden Lifecycle ---

    @Override
    protected void initViews() {
        super.initViews();
        // The account number, INN and KPP fields get numeric keyboards, while the name and UIP
        // fields accept free text.
        binding.editAccountNumberRuRefresh.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.editBeneficialNameLocalRefresh.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        binding.editInnLocalRefresh.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.editKppLocalRefresh.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.editUipLocalRefresh.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);

        binding.editAccountNumberRuRefresh.setIsCopyPasteAllowed(true);
        binding.editBeneficialNameLocalRefresh.setIsCopyPasteAllowed(true);

        binding.crbNextArrow.setNextButtonClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spinner stays on until a response path turns it off, either through
                // resetNextButton or through handleAccountValidation.
                binding.crbNextArrow.setInProgress(true);
                // Rebuilt on every press from the current name and the trimmed account number,
                // with the last five arguments null. The submit branch below then fills in the
                // remaining data.
                adhocFieldData = viewModel.buildFieldData(flowType, getBeneficiaryNameInput2(), binding.editAccountNumberRuRefresh.getEditText().getText().toString().trim(), null, null, null, null, null);
                // The flag is set before the lookup request, so any later press takes the submit
                // branch until resetForm2 clears the flag.
                if (!lookupDone) {
                    lookupDone = true;
                    // A placeholder channel value. handleAccountValidation replaces it with the
                    // account holder name when a clean result arrives.
                    channelType = PaymentConstants.AccountCurrencyStrings.DEFAULT_CURRENCY;
                    viewModel.validateIbanAccount(adhocFieldData, "EXTERNAL_DOMESTIC");
                } else {
                    // INN, KPP and UIP are copied only for bank type 12. For type 11 they keep
                    // whatever buildFieldData set.
                    if (bankType == 12) {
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

                    // Overwrites the untrimmed name passed to buildFieldData with a trimmed copy.
                    if (binding.editBeneficialNameLocalRefresh.getEditText() != null && binding.editBeneficialNameLocalRefresh.getEditText().getText() != null) {
                        adhocFieldData.setBeneficiaryName(binding.editBeneficialNameLocalRefresh.getEditText().getText().toString().trim());
                    }

                    adhocFieldData.setPayeeType(bankType);
                    adhocFieldData.setChannelType(channelType);
                    // The bank id and routing code come from the bank chosen through
                    // selectBeneficiaryBank, either the pre-filled one or one picked in the
                    // dialog. They are skipped when no bank is selected.
                    if (viewModel.getSelectedBankDetails() != null) {
                        adhocFieldData.setBankId(viewModel.getSelectedBankDetails().getBankIdentificationCode());
                        adhocFieldData.setRoutingCode(viewModel.getSelectedBankDetails().getGlobalRoutingCode());
                    }

                    viewModel.submitAdhocFieldData(adhocFieldData);
                }

                // The keyboard is closed from every field, because the focused field is not
                // tracked.
                KeyboardListener.forceCloseKeyboard(binding.editAccountNumberRuRefresh.getEditText());
                KeyboardListener.forceCloseKeyboard(binding.editBankRuRefresh.getEditText());
                KeyboardListener.forceCloseKeyboard(binding.editBeneficialNameLocalRefresh.getEditText());
                KeyboardListener.forceCloseKeyboard(binding.editInnLocalRefresh.getEditText());
                KeyboardListener.forceCloseKeyboard(binding.editKppLocalRefresh.getEditText());
                KeyboardListener.forceCloseKeyboard(binding.editUipLocalRefresh.getEditText());

                // Passing false also clears focus from the account number field.
                clearInputFocus(false);
            }
        });

        // Observe ViewModel events
        viewModel.getIbanValidationResult().observe(this, this::onIbanResponse);
        // Both observers use this fragment as lifecycle owner. A lookup result goes to
        // onIbanResponse and a lookup failure goes to onLookupFailed.
        viewModel.getIbanValidationError().observe(this, this::onLookupFailed);
    }

    @Override
    protected void applyRuLayout() {
        // Outside the refresh flow nothing changes here. Inside it, only the RU refresh container
        // stays visible, and the country, other local containers and bottom text are hidden.
        if (isRefreshFlow) {
            binding.editCountryDetailsRefresh.setVisibility(View.GONE);
            binding.linearLayoutLocalParent.setVisibility(View.GONE);
            binding.linearLayoutLocalParentRefresh.setVisibility(View.GONE);
            binding.linearLayoutLocalRuParentRefresh.setVisibility(View.VISIBLE);
            binding.bottomTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRefreshRequested() {
        // A refresh only reinstalls the account number rules. The other fields are configured once
        // a bank type is known.
        configureAccountNumberField();
    }

    @Override
    protected void handleAccountValidation(ValidateAccountResponse item) {
        // The spinner stops and Next is disabled first. In the clean-result branch,
        // updateNextButton may enable Next again.
        validationApiSuccess = true;
        binding.crbNextArrow.setInProgress(false);
        binding.crbNextArrow.setEnabled(false);
        if (item != null) {
            // Falls back to the DEFAULT_CURRENCY constant when the response has neither a holder
            // name nor an account name.
            String accountName = getAccountHolderName(item);
            // A flagged account with a real name shows the "FCYAccountRestricted" module error.
            // Next stays disabled and the form is not filled.
            if (getContext() != null && item.getCitiAccountsValidationResponse() != null
                    && item.getCitiAccountsValidationResponse().isFlagged()
                    && !accountName.equalsIgnoreCase(PaymentConstants.AccountCurrencyStrings.DEFAULT_CURRENCY)) {
                validationApiSuccess = false;
                dialogHelper.handleError(
                        getContext(),
                        CMUtils.getModuleError(
                                "FCYAccountRestricted",
                                () -> noOp()
                        ),
                        false
                );
            } else {
                // Sets bank type 11, which makes the bank field read-only, and installs the rules
                // for that type.
                configureFields(11);
                // The name returned by the check is formatted, written into the name field, and
                // then both it and the account field are locked against edits.
                if (item.getCitiAccountsValidationResponse() != null && item.getCitiAccountsValidationResponse().getAccountName() != null) {
                    String displayName = PaymentUtils.formatDisplayName(item.getCitiAccountsValidationResponse().getAccountName(), null);
                    binding.editBeneficialNameLocalRefresh.getEditText().setText(displayName);
                    binding.editBeneficialNameLocalRefresh.getEditText().setEnabled(false);
                    binding.editAccountNumberRuRefresh.getEditText().setEnabled(false);
                }
                // The bank label comes from content, defaulting to an empty string, and the code
                // from the view model's internal prefix.
                String bankName = PaymentUtils.getMapValueOrDefault("P2P_Adhoc_BankList_310", "Lbl_InternalBankName", viewModel.content, "");
                String bankCode = viewModel.getInternalBankPrefix();
                binding.editBankRuRefresh.getEditText().setText(bankName);

                // Builds a one-code bank entry with an empty address and selects it. This lets the
                // submit branch read the bank id and routing code the same way it does for a bank
                // picked in the dialog.
                List<CMCrbBankListResponse.BeneficiaryBankCodesItem> codeList = new ArrayList<>();
                codeList.add(new CMCrbBankListResponse.BeneficiaryBankCodesItem("", bankCode));
                CMCrbBankListResponse.BeneficiaryBankAddress address = new CMCrbBankListResponse.BeneficiaryBankAddress("", "", "");
                CMCrbBankListResponse.BeneficiaryBankDetailsItem bankObj = new CMCrbBankListResponse.BeneficiaryBankDetailsItem(bankName, bankName, codeList, address, true, false);

                if (item.getCitiAccountsValidationResponse() != null) {
                    bankObj.setSelected(item.getCitiAccountsValidationResponse().isSelected());
                    bankObj.setFlagged(item.getCitiAccountsValidationResponse().isFlagged());
                }
                viewModel.selectBeneficiaryBank(flowType, bankObj, bankCode);
                // The holder name becomes the channel value sent on submit.
                channelType = accountName;
                // With type 11, Next is enabled as soon as the account number watcher last
                // reported valid.
                updateNextButton();
            }
        } else {
            // No response body: the bank picker is enabled as type 12 so the user can choose the
            // bank manually.
            configureBankField(12);
        }
    }

    @Override
    protected void applyRefreshTypeface() {
        // The font is only applied while a context is available.
        if (getContext() != null) {
            Typeface boldTypeface = ResourcesCompat.getFont(getContext(), AppResources.font.citiinterstatebold);
            binding.editAccountNumberRuRefresh.getEditText().setTypeface(boldTypeface);
            binding.editBankRuRefresh.getEditText().setTypeface(boldTypeface);
            binding.editBeneficialNameLocalRefresh.getEditText().setTypeface(boldTypeface);
            binding.editInnLocalRefresh.getEditText().setTypeface(boldTypeface);
            binding.editKppLocalRefresh.getEditText().setTypeface(boldTypeface);
            binding.editUipLocalRefresh.getEditText().setTypeface(boldTypeface);
        }
    }

    @Override
    protected void onBeforeSubmit() {
        // A country built only from the default code and currency is selected before submission.
        CMCrbCountryListResponse.PaymentCountryItem country = new CMCrbCountryListResponse.PaymentCountryItem();
        country.setCountryCode(viewModel.getDefaultCountryCode());
        country.setLocalCurrencyCode(viewModel.getDefaultCurrency());
        viewModel.selectCountry(country);
    }

    @Override
    protected void showDisclaimer() {
        // The base disclaimer runs first, and the header is then hidden on this screen.
        super.showDisclaimer();
        headerText.setVisibility(View.GONE);
    }

    @Override
    protected void handleProcessError(ApplicationException exception) {
        // Lock errors go through handleApiError, and its retry callback calls resetNextButton. All
        // other errors reset immediately, so both paths end with Next disabled and the bank picker
        // opened as type 12.
        validationApiSuccess = false;
        String errorMessage = getErrorMessage(exception);
        if ("accountLockedFor24Hrs".equals(errorMessage) || "accountTemporarilyLocked".equals(errorMessage)) {
            handleApiError(exception, this::onLockDialogRetry);
        } else {
            resetNextButton();
        }
    }

    // --- Field Configuration Logic ---

    private void configureAccountNumberField() {
        // The rules are installed only in the refresh flow for "p2p-flow", and only when the rule
        // category resolved for the flow has an account config.
        int flowCode = viewModel.resolveRuleCategory(flowType);
        if (isRefreshFlow && flowType.equals("p2p-flow")) {
            final PaymentsRuleConfig.AccountNumberConfig accountConfig = this.viewModel.getRuleConfig(flowCode).getAccountNumberConfig();
            if (accountConfig != null) {
                if (this.accountNumberWatcher2 != null) {
                    this.binding.editAccountNumberRuRefresh.getEditText().removeTextChangedListener(this.accountNumberWatcher2);
                }
                final String accountErrorMessage = PaymentUtils.getMapValueOrDefault("CRB_Adhoc_300", "Err_CRBAdhoc300_AccountNumberFieldValidation",
                        this.viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
                // The message is stored now so the validator can show it even before the watcher
                // has reported.
                this.accountNumberError = accountErrorMessage;
                // The watcher gets the mandatory flag, the minimum and maximum length, the error
                // text and the field label, and reports through onAccountNumberResult.
                this.accountNumberWatcher2 = new TextFieldWatcher(accountConfig.isMandatory(), accountConfig.getMinLength(), accountConfig.getMaxLength(),
                        accountErrorMessage, PaymentUtils.getMapValueOrDefault("CRB_Adhoc_300", "Lbl_CRBAdhoc300_AccountNumber", this.viewModel.content, ""), (valid, error) -> this.onAccountNumberResult(valid, error));
                this.binding.editAccountNumberRuRefresh.getEditText().addTextChangedListener(this.accountNumberWatcher2);
                this.binding.editAccountNumberRuRefresh.setValidation(this.accountNumberValidator);
                this.binding.editAccountNumberRuRefresh.setOnFocusChangeListener((view, hasFocus) -> this.onAccountNumberFocusChange(accountConfig, accountErrorMessage, view, hasFocus));
                // Input filters are set only when the config has a character set, a set type and a
                // positive maximum length. Otherwise the field's current filters stay in place.
                if (accountConfig.getValidCharSet() != null && accountConfig.getCharSetType() != null && accountConfig.getMaxLength() > 0) {
                    final InputFilter[] accountFilters = CRBAdhocFragment.getInputFilters(accountConfig.getValidCharSet(), accountConfig.getCharSetType(), accountConfig.getMaxLength());
                    this.binding.editAccountNumberRuRefresh.getEditText().setFilters(accountFilters);
                }
            }
        }
    }

    /**
     * The parameter shadows the bankType field. configureBankField stores it, and the four configs
     * are then read for that type.
     */
    private void configureFields(int bankType) {
        if (flowType.equals("p2p-flow")) {
            configureBankField(bankType);
            final PaymentsRuleConfig.PayeeNameConfig beneficiaryConfig = this.viewModel.getRuleConfig(bankType).getBeneficiaryNameConfig();
            final PaymentsRuleConfig.InnConfig innConfig = this.viewModel.getRuleConfig(bankType).getInnConfig();
            final PaymentsRuleConfig.KppConfig kppConfig = this.viewModel.getRuleConfig(bankType).getKppConfig();
            final PaymentsRuleConfig.UipConfig uipConfig = this.viewModel.getRuleConfig(bankType).getUipConfig();
            if (beneficiaryConfig != null) {
                if (this.beneficiaryNameWatcher != null) {
                    this.binding.editBeneficialNameLocalRefresh.getEditText().removeTextChangedListener(this.beneficiaryNameWatcher);
                }
                String beneficiaryNameError = PaymentUtils.getMapValueOrDefault("CRB_Adhoc_300", "Err_CRBAdhoc300_PayeeNameFieldValidation", this.viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
                this.beneficiaryNameError = beneficiaryNameError;
                this.beneficiaryNameWatcher = new TextFieldWatcher(beneficiaryConfig.isMandatory(),
                        beneficiaryConfig.getMinLength(), beneficiaryConfig.getMaxLength(), beneficiaryNameError, PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", "Lbl_P2PAdhoc300_BenName", this.viewModel.content, ""), (valid, error) -> this.onBeneficiaryNameInput(valid, error));
                this.binding.editBeneficialNameLocalRefresh.setVisibility(View.VISIBLE);
                this.binding.editBeneficialNameLocalRefresh.getEditText().addTextChangedListener(this.beneficiaryNameWatcher);
                this.binding.editBeneficialNameLocalRefresh.setValidation(this.beneficiaryNameValidator);
                this.binding.editBeneficialNameLocalRefresh.setOnFocusChangeListener((view, hasFocus) -> this.onBeneficiaryNameFocusChange(beneficiaryConfig, beneficiaryNameError, view, hasFocus));
                if (beneficiaryConfig.getValidCharSet() != null && beneficiaryConfig.getCharSetType() != null && beneficiaryConfig.getMaxLength() > 0) {
                    final InputFilter[] filters = CRBAdhocFragment.getInputFilters(beneficiaryConfig.getValidCharSet(), beneficiaryConfig.getCharSetType(), beneficiaryConfig.getMaxLength());
                    this.binding.editBeneficialNameLocalRefresh.getEditText().setFilters(filters);
                }
            } else {
                // Without a name config the field is still shown, but no watcher or validator is
                // attached, so beneficiaryNameValid keeps its last value.
                this.binding.editBeneficialNameLocalRefresh.setVisibility(View.VISIBLE);
            }
            if (innConfig != null) {
                if (this.innWatcher != null) {
                    this.binding.editInnLocalRefresh.getEditText().removeTextChangedListener(this.innWatcher);
                }
                this.innRequired = innConfig.isMandatory();
                final String innErrorMessage = PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", "Err_P2PAdhoc300_INNFieldValidation",
                        this.viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
                this.innError = innErrorMessage;
                this.innWatcher = new TextFieldWatcher(this.innRequired, innConfig.getMinLength(), innConfig.getMaxLength(),
                        innErrorMessage, PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", "Lbl_P2PAdhoc300_INN", this.viewModel.content, ""), (valid, error) -> this.onInnInput(valid, error));
                this.binding.editInnLocalRefresh.setVisibility(View.VISIBLE);
                this.binding.editInnLocalRefresh.getEditText().addTextChangedListener(this.innWatcher);
                this.binding.editInnLocalRefresh.setValidation(this.innValidator);
                this.binding.editInnLocalRefresh.setOnFocusChangeListener((view, hasFocus) -> this.onInnFocusChange(innConfig, innErrorMessage, view, hasFocus));
                if (innConfig.getValidCharSet() != null && innConfig.getCharSetType() != null && innConfig.getMaxLength() > 0) {
                    final InputFilter[] innFilters = CRBAdhocFragment.getInputFilters(innConfig.getValidCharSet(),
                            innConfig.getCharSetType(), innConfig.getMaxLength());
                    this.binding.editInnLocalRefresh.getEditText().setFilters(innFilters);
                }
            } else {
                // Each extra field is hidden when its config is missing for this bank type.
                this.binding.editInnLocalRefresh.setVisibility(View.GONE);
            }
            if (kppConfig != null) {
                if (this.kppWatcher != null) {
                    this.binding.editKppLocalRefresh.getEditText().removeTextChangedListener(this.kppWatcher);
                }
                this.kppRequired = kppConfig.isMandatory();
                final String kppErrorMessage = PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", "Err_P2PAdhoc300_KPPFieldValidation",
                        this.viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
                this.kppError = kppErrorMessage;
                this.kppWatcher = new TextFieldWatcher(this.kppRequired, kppConfig.getMinLength(), kppConfig.getMaxLength(),
                        kppErrorMessage, PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", "Lbl_P2PAdhoc300_KPP", this.viewModel.content, ""), (valid, error) -> this.onKppInput(valid, error));
                this.binding.editKppLocalRefresh.setVisibility(View.VISIBLE);
                this.binding.editKppLocalRefresh.getEditText().addTextChangedListener(this.kppWatcher);
                this.binding.editKppLocalRefresh.setValidation(this.kppValidator);
                this.binding.editKppLocalRefresh.setOnFocusChangeListener((view, hasFocus) -> this.onKppFocusChange(kppConfig, kppErrorMessage, view, hasFocus));
                if (kppConfig.getValidCharSet() != null && kppConfig.getCharSetType() != null && kppConfig.getMaxLength() > 0) {
                    final InputFilter[] kppFilters = CRBAdhocFragment.getInputFilters(kppConfig.getValidCharSet(), kppConfig.getCharSetType(), kppConfig.getMaxLength());
                    this.binding.editKppLocalRefresh.getEditText().setFilters(kppFilters);
                }
            } else {
                this.binding.editKppLocalRefresh.setVisibility(View.GONE);
            }
            if (uipConfig != null) {
                if (this.uipWatcher != null) {
                    this.binding.editUipLocalRefresh.getEditText().removeTextChangedListener(this.uipWatcher);
                }
                // For example, with the prefix list ["AB"] and the field name "AB123", UIP is
                // required even when the config's mandatory flag is false.
                this.uipRequired = (this.matchesUipPrefix(uipConfig) || uipConfig.isMandatory());
                final String uipErrorMessage = PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", "Err_P2PAdhoc300_UIPFieldValidation",
                        this.viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
                this.uipError = uipErrorMessage;
                this.uipWatcher = new TextFieldWatcher(this.uipRequired, uipConfig.getMinLength(), uipConfig.getMaxLength(),
                        uipErrorMessage, PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", "Lbl_P2PAdhoc300_UIP", this.viewModel.content, ""), (valid, error) -> this.onUipInput(valid, error));
                this.binding.editUipLocalRefresh.setVisibility(View.VISIBLE);
                this.binding.editUipLocalRefresh.getEditText().addTextChangedListener(this.uipWatcher);
                this.binding.editUipLocalRefresh.setValidation(this.uipValidator);
                this.binding.editUipLocalRefresh.setOnFocusChangeListener((view, hasFocus) -> this.onUipFocusChange(uipConfig, uipErrorMessage, view, hasFocus));
                if (uipConfig.getValidCharSet() != null && uipConfig.getCharSetType() != null && uipConfig.getMaxLength() > 0) {
                    final InputFilter[] uipFilters = CRBAdhocFragment.getInputFilters(uipConfig.getValidCharSet(), uipConfig.getCharSetType(), uipConfig.getMaxLength());
                    this.binding.editUipLocalRefresh.getEditText().setFilters(uipFilters);
                }
            } else {
                this.binding.editUipLocalRefresh.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the type for updateNextButton and the submit branch, then turns the bank field into a
     * read-only picker: it cannot take focus, shows no cursor and ignores long presses, while both
     * a tap and the icon open the bank list.
     */
    private void configureBankField(int bankType) {
        this.bankType = bankType;
        this.binding.editBankRuRefresh.setVisibility(View.VISIBLE);
        this.binding.editBankRuRefresh.setInputType(InputType.TYPE_CLASS_TEXT);
        this.binding.editBankRuRefresh.getEditText().setFocusable(false);
        this.binding.editBankRuRefresh.getEditText().setSingleLine(false);
        this.binding.editBankRuRefresh.getEditText().setFocusableInTouchMode(false);
        this.binding.editBankRuRefresh.getEditText().setCursorVisible(false);
        this.binding.editBankRuRefresh.getEditText().setLongClickable(false);
        this.binding.editBankRuRefresh.getEditText().setOnClickListener(view -> this.onBankFieldClicked(view));
        this.binding.editBankRuRefresh.setRightActionIconOnClickListener(view -> this.onBankIconClicked(view));
        // Type 11 passes 0 instead of the chevron and disables the text, so the pre-filled bank
        // cannot be changed. Any other type shows the chevron and enables the picker.
        if (this.bankType == 11) {
            this.binding.editBankRuRefresh.setRightActionIcon(0);
            this.binding.editBankRuRefresh.getEditText().setEnabled(false);
        } else {
            this.binding.editBankRuRefresh.setRightActionIcon(AppResources.drawable.ic_down_chevron_blue);
            this.binding.editBankRuRefresh.getEditText().setEnabled(true);
        }
    }

    private void showBankListDialog(int selectedBankType) {
        KeyboardListener.forceCloseKeyboard(binding.getRoot());
        CRBBankListDialogFragment bottomSheetDialogFragment = new CRBBankListDialogFragment();
        Bundle bundle = new Bundle();
        // The current bank and country are passed only when they are set, so the dialog can show
        // what is already selected.
        if (viewModel.getSelectedBankDetails() != null) {
            bundle.putParcelable("SelectedBank", viewModel.getSelectedBankDetails());
        }
        if (viewModel.getSelectedCountry() != null) {
            bundle.putParcelable("SelectedCountry", viewModel.getSelectedCountry());
        }
        bundle.putString("type", flowType);
        bundle.putInt("flowCode", viewModel.resolveRuleCategory(flowType));
        bundle.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
        bundle.putBoolean("isValidationAPISuccess", validationApiSuccess);
        bottomSheetDialogFragment.setBankSelectionListener(new CRBBankListDialogFragment.BankSelectionListener() {
            @Override
            public void onBankCodeSelected(CMCrbBankListResponse.BeneficiaryBankDetailsItem beneficiary, String bankCode) {
                viewModel.selectBeneficiaryBank(flowType, beneficiary, bankCode);
                // The display name is preferred over the bank name. A non-empty code is added on
                // its own line, so "Bank A" with code "123" shows as "Bank A" and then "123" below
                // it.
                String bankName = (beneficiary.getBeneficiaryBankDisplayName() != null) ? beneficiary.getBeneficiaryBankDisplayName() : beneficiary.getBeneficiaryBankName();
                StringBuilder bankText = new StringBuilder(bankName);
                if (!TextUtils.isEmpty(bankCode)) {
                    bankText.append(System.lineSeparator()).append(bankCode);
                }
                if (flowType.equals("p2p-flow")) {
                    binding.editBankRuRefresh.getEditText().setText(bankText.toString());
                    // A name that contains the fixed marker string once upper-cased reconfigures
                    // the fields as type 11. Every other bank uses type 12.
                    if (bankName.toUpperCase().contains("CITI")) {
                        configureFields(11);
                    } else {
                        configureFields(12);
                    }
                }
            }
        });

        navigator.addFragment(bundle, bottomSheetDialogFragment,
                CRBBankListDialogFragment.class,
                "payTransfer", true);
    }

    // --- Field Focus & Input Handling ---

    private void onAccountNumberFocusChange(PaymentsRuleConfig.AccountNumberConfig accountConfig, String errorMessage, View view, boolean hasFocus) {
        // Delegates to updateFieldError with the config's own mandatory flag.
        updateFieldError(hasFocus, accountConfig.isMandatory(), binding.editAccountNumberRuRefresh, errorMessage);
    }

    private void onAccountNumberResult(boolean valid, String errorMessage) {
        accountNumberValid = valid;
        accountNumberError = errorMessage;
        // Editing the account number after a lookup invalidates the looked-up details
        if (lookupDone) {
            // Clearing lookupDone means the next Next press runs the lookup again.
            resetForm2();
        }
    }

    private void onBankFieldClicked(View view) {
        // The tap on the field and the tap on its icon open the same dialog.
        showBankListDialog(bankType);
    }

    private void onBankIconClicked(View view) {
        showBankListDialog(bankType);
    }

    private void onBeneficiaryNameInput(boolean valid, String errorMessage) {
        // Only the flag and message are stored here. Next is re-evaluated later, when a field
        // loses focus or an account result arrives.
        beneficiaryNameValid = valid;
        beneficiaryNameError = errorMessage;
    }

    private void onBeneficiaryNameFocusChange(PaymentsRuleConfig.PayeeNameConfig nameConfig, String errorMessage, View view, boolean hasFocus) {
        updateFieldError(hasFocus, nameConfig.isMandatory(), binding.editBeneficialNameLocalRefresh, errorMessage);
    }

    private void onInnInput(boolean valid, String errorMessage) {
        innValid = valid;
        innError = errorMessage;
    }

    private void onInnFocusChange(PaymentsRuleConfig.InnConfig innConfig, String errorMessage, View view, boolean hasFocus) {
        updateFieldError(hasFocus, innConfig.isMandatory(), binding.editInnLocalRefresh, errorMessage);
    }

    private void onKppInput(boolean valid, String errorMessage) {
        kppValid = valid;
        kppError = errorMessage;
    }

    private void onKppFocusChange(PaymentsRuleConfig.KppConfig kppConfig, String errorMessage, View view, boolean hasFocus) {
        updateFieldError(hasFocus, kppConfig.isMandatory(), binding.editKppLocalRefresh, errorMessage);
    }

    private void onUipInput(boolean valid, String errorMessage) {
        uipValid = valid;
        uipError = errorMessage;
    }

    private void onUipFocusChange(PaymentsRuleConfig.UipConfig uipConfig, String errorMessage, View view, boolean hasFocus) {
        updateFieldError(hasFocus, uipConfig.isMandatory(), binding.editUipLocalRefresh, errorMessage);
    }

    /**
     * Focus hides the field's error. Leaving a required field empty shows its error message; the
     * Next button is then re-evaluated.
     */
    private void updateFieldError(boolean hasFocus, boolean required, CitiBorderPaymentEditText field, String errorMessage) {
        if (hasFocus) {
            field.hideError();
            return;
        }
        // Only emptiness is checked here. A non-empty value that breaks the length rules depends
        // on the field's validator to show its message.
        if (required && TextUtils.isEmpty(field.getEditText().getText())) {
            field.setFlErrorText(errorMessage);
        }
        updateNextButton();
    }

    // --- API Response Handling ---

    private void onLookupFailed(ApplicationException exception) {
        // A failed lookup leaves the user to choose the bank manually as type 12.
        resetNextButton();
    }

    private void onIbanResponse(ValidateIbanAccountResponse response) {
        if (response != null && response.getBankDetails() != null && response.getBankDetails().getSuppportedPaymentType() != null) {
            // This local variable shadows the channelType field, which this method leaves
            // unchanged.
            String channelType = viewModel.resolveIbanAccountType(response.getBankDetails().getSuppportedPaymentType());
            if ("INTERNAL_DOMESTIC".equals(channelType)) {
                // The spinner stays on while the account check runs, and its result arrives in
                // handleAccountValidation.
                viewModel.validateCitiAccount(adhocFieldData, "INTERNAL_DOMESTIC");
                return;
            }
        }
        // Reached when the response or its payment type is missing, or when any type other than
        // "INTERNAL_DOMESTIC" is returned.
        resetNextButton();
    }

    private void onLockDialogRetry() {
        resetNextButton();
    }

    /**
     * Callback for the restricted-account dialog, which needs no follow-up action.
     */
    private static void noOp() {
    }

    // --- Validation Logic ---

    @Override
    protected void updateNextButton() {
        // Outside the refresh flow the button is left as it is. Type 11 needs only a valid account
        // number, while type 12 also needs a valid name and each required extra field. For
        // example, type 12 with a required KPP that is invalid keeps Next disabled.
        if (isRefreshFlow) {
            if (bankType == 11 && accountNumberValid) {
                this.binding.crbNextArrow.setEnabled(true);
            } else if (bankType == 12) {
                if (accountNumberValid && beneficiaryNameValid && isFormComplete()) {
                    this.binding.crbNextArrow.setEnabled(true);
                } else {
                    this.binding.crbNextArrow.setEnabled(false);
                }
            } else {
                this.binding.crbNextArrow.setEnabled(false);
            }
        }
    }

    private boolean isFormComplete() {
        // All three checks must pass. Each one passes automatically when its field is not
        // required.
        return isInnValid() && isKppValid() && isUipValid();
    }

    private boolean isInnValid() {
        // The same pattern applies to all three fields: not required means valid, otherwise the
        // watcher's last result decides.
        return !innRequired || innValid;
    }

    private boolean isKppValid() {
        return !kppRequired || kppValid;
    }

    private boolean isUipValid() {
        return !uipRequired || uipValid;
    }

    private boolean matchesUipPrefix(PaymentsRuleConfig.UipConfig uipConfig) {
        // Returns false when there is no field data yet or when its field name is empty, which
        // happens before the first Next press builds adhocFieldData.
        if (adhocFieldData == null || TextUtils.isEmpty(adhocFieldData.getFieldName())) {
            return false;
        }

        List<String> prefixes = uipConfig.getAccountNumberPrefixMandateUIPList();
        if (com.google.android.gms.common.util.CollectionUtils.isEmpty(prefixes)) {
            return false;
        }

        // Uses a case-sensitive prefix match and returns on the first prefix that matches.
        for (String prefix : prefixes) {
            if (adhocFieldData.getFieldName().startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private String getAccountHolderName(ValidateAccountResponse response) {
        if (response.getCitiAccountsValidationResponse() != null) {
            // The holder name takes priority, then the account name, then the constant fallback.
            if (!TextUtils.isEmpty(response.getCitiAccountsValidationResponse().getAccountHolderName())) {
                return response.getCitiAccountsValidationResponse().getAccountHolderName();
            } else if (!TextUtils.isEmpty(response.getCitiAccountsValidationResponse().getAccountName())) {
                return response.getCitiAccountsValidationResponse().getAccountName();
            }
        }
        return PaymentConstants.AccountCurrencyStrings.DEFAULT_CURRENCY;
    }

    // --- Utility Methods ---

    private String getBeneficiaryNameInput2() {
        // Returns the untrimmed text. The submit branch later replaces it with a trimmed copy.
        EditText editText = this.binding.editBeneficialNameLocalRefresh.getEditText();
        if (editText != null && editText.getText() != null) {
            return editText.getText().toString();
        }
        return PaymentConstants.DefaultStrings.DEFAULT_TEXT;
    }

    public void resetForm2() {
        // Returns the screen to its pre-lookup state: type 11, no selected bank, extra fields
        // cleared and hidden. With only the account number left, Next depends only on
        // accountNumberValid.
        lookupDone = false;
        validationApiSuccess = false;
        bankType = 11;
        viewModel.selectBeneficiaryBank(flowType, null, null);
        // Passing true leaves the account number field focused, which matters because this reset
        // runs while the user is typing there.
        clearInputFocus(true);
        clearFields();
        binding.editBankRuRefresh.setVisibility(View.GONE);
        binding.editBeneficialNameLocalRefresh.setVisibility(View.GONE);
        binding.editInnLocalRefresh.setVisibility(View.GONE);
        binding.editKppLocalRefresh.setVisibility(View.GONE);
        binding.editUipLocalRefresh.setVisibility(View.GONE);
        updateNextButton();
    }

    private void resetNextButton() {
        // Stops the spinner, disables Next, and opens the bank picker as type 12 so the user can
        // pick the bank manually.
        binding.crbNextArrow.setInProgress(false);
        binding.crbNextArrow.setEnabled(false);
        configureBankField(12);
    }

    public void clearInputFocus(boolean clearAll) {
        // Only false clears the account number field as well. The bank, name, INN, KPP and UIP
        // fields always lose focus.
        if (!clearAll) {
            binding.editAccountNumberRuRefresh.clearFocus();
        }
        binding.editBankRuRefresh.clearFocus();
        binding.editBeneficialNameLocalRefresh.clearFocus();
        binding.editInnLocalRefresh.clearFocus();
        binding.editKppLocalRefresh.clearFocus();
        binding.editUipLocalRefresh.clearFocus();
    }

    public void clearFields() {
        // The account number is not cleared here, so the user's input survives a reset.
        binding.editBankRuRefresh.getEditText().setText(PaymentConstants.DefaultStrings.DEFAULT_TEXT);
        binding.editBeneficialNameLocalRefresh.getEditText().setText(PaymentConstants.DefaultStrings.DEFAULT_TEXT);
        binding.editInnLocalRefresh.getEditText().setText(PaymentConstants.DefaultStrings.DEFAULT_TEXT);
        binding.editKppLocalRefresh.getEditText().setText(PaymentConstants.DefaultStrings.DEFAULT_TEXT);
        binding.editUipLocalRefresh.getEditText().setText(PaymentConstants.DefaultStrings.DEFAULT_TEXT);
    }
}
