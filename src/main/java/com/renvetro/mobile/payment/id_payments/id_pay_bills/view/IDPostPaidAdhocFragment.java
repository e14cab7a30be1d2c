/*
 * Runs the Indonesian ad hoc bill flow on top of the shared ad hoc payee screen. Choosing a biller
 * applies that merchant's rule config: a length limit, an allowed-character filter and live format
 * checks on the reference field. Prepaid billers get invoice key and length details attached and
 * go to the top-up amount screen. Postpaid billers store the bundle and sort source accounts, and
 * the router picks a default account. Picking that account starts an invoice fetch, whose result
 * is turned into pre-confirmation data for the review screen or, for one merchant, a purpose
 * sheet. Private state is reached from the anonymous observers through the package-level static
 * accessors.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_bills.view;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.ObservableMap;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import ui.callback.OnRetryListener;
import constants.PaymentConstants;
import navigation2.DashboardView;
import payments.AddBillPayeeAdhocViewModel;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillInvoiceSearchResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillMerchantDetailResponse;
import com.renvetro.mobile.payment.id_payments.id_pay_bills.model.IDPayBillDestDetails;
import com.renvetro.mobile.payment.id_payments.id_pay_prepaid_voucher.view.IDPrepaidTopupEnterAmountFragment;
import com.renvetro.mobile.payment.id_payments.viewmodel.IDPayBaseFragmentViewModel;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantListResponseData;
import com.renvetro.mobile.payment.pay.paybills.view.fragment.AddBillPayeeAdhocFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * A hybrid fragment for Indonesia Bills payment.
 * <p>
 * This fragment serves dual purposes:
 * 1. Allows new Bill Payee addition with organization selection, reference number entry, and source account selection.
 * 2. Handles the process of paying prepaid bills.
 */
public class IDPostPaidAdhocFragment extends AddBillPayeeAdhocFragment {
    /**
     * Assigned only in getViewModel and read through getViewModelOf inside the anonymous
     * observers.
     */
    private AddBillPayeeAdhocViewModel viewModel;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    DashboardView navigator;
    @Inject
    CommonErrorHandler commonErrorHandler;
    @Inject
    AnalyticsTracker analyticsTracker;
    /**
     * The API field key of the rule-config entry matching the selected merchant; it is the
     * fallback key for the invoice fetch when billerCode is empty.
     */
    private String billReferenceFormat;
    /**
     * Set only in the postpaid branch of navigateToEnterAmount. populatePreConfirmation reads the
     * payee item from it and writes its results back into it, so it must be set before any invoice
     * details arrive.
     */
    private Bundle savedBundle;
    /**
     * Reset before every invoice fetch, from the first merchant invoice detail's identifier type,
     * or to null when there are none.
     */
    private String billerCode;

    private void populatePreConfirmation(AccountData data, IDPayBaseFragmentViewModel.PostpaidInvoiceDetails details) {
        // The destination payee placed in the bundle under "payeeDescAccItem" before
        // navigateToEnterAmount ran.
        PayEnterAmountDestinationAccountData destData = savedBundle.getParcelable("payeeDescAccItem");

        PaymentPreConfirmationData preConfirmation = new PaymentPreConfirmationData();

        if (details.getInvoiceSearch() != null && details.getInvoiceSearch().getInvoiceDetails() != null) {
            String invAmount;
            // Lets a total-amount item take priority over bill, penalty and voucher amounts,
            // whatever order they arrive in.
            boolean totalAmountFound = false;
            for (IDPayBillInvoiceSearchResponse.InvoiceDetails invoiceField : details.getInvoiceSearch().getInvoiceDetails()) {
                // An empty merchant code skips every invoice field, so no invoice values or show
                // flags are set.
                if (!TextUtils.isEmpty(destData.getMerchantCode())) {
                    // Both the short and the long identifier forms map to the same setter. For the
                    // listed fields the value is always stored, and the merchant code only decides
                    // its show flag. For example, a due date is stored for every merchant but is
                    // flagged for display only under codes 000002, 000007, 000012 and 000009.
                    // Types not listed here are ignored.
                    switch(invoiceField.getInvoiceIdentifierType()) {
                        case "CN":
                        case "CUSTOMER_NUMBER":
                            preConfirmation.setCustomerNumber(invoiceField.getInvoiceIdentifierValue());
                            preConfirmation.setShowCustomerNumber((destData.getMerchantCode().equalsIgnoreCase("000002")));
                            break;
                        case "BR":
                        case "BILL_REFERENCE_NUMBER":
                            preConfirmation.setBillReferenceNumber(invoiceField.getInvoiceIdentifierValue());
                            preConfirmation.setShowBillReferenceNumber(destData.getMerchantCode().equalsIgnoreCase("000005")
                                    || destData.getMerchantCode().equalsIgnoreCase("000007")
                                    || destData.getMerchantCode().equalsIgnoreCase("000010")
                                    || destData.getMerchantCode().equalsIgnoreCase("000012")
                                    || destData.getMerchantCode().equalsIgnoreCase("000009")
                                    || destData.getMerchantCode().equalsIgnoreCase("000011"));
                            break;
                        case "APPROVAL_CODE":
                        case "AC":
                            preConfirmation.setApprovalCode(invoiceField.getInvoiceIdentifierValue());
                            preConfirmation.setShowApprovalCode(destData.getMerchantCode().equalsIgnoreCase("000002"));
                            break;
                        case "DD":
                        case "DUE_DATE":
                            preConfirmation.setDueDate(invoiceField.getInvoiceIdentifierValue());
                            preConfirmation.setShowDueDate((destData.getMerchantCode().equalsIgnoreCase("000002")
                                            || destData.getMerchantCode().equalsIgnoreCase("000007")
                                            || destData.getMerchantCode().equalsIgnoreCase("000012")
                                            || destData.getMerchantCode().equalsIgnoreCase("000009")));
                            break;
                        case "IN":
                        case "INSTALLMENT_NUMBER":
                            preConfirmation.setInstallmentNumber(invoiceField.getInvoiceIdentifierValue());
                            preConfirmation.setShowInstallmentNumber(destData.getMerchantCode().equalsIgnoreCase("000012"));
                            break;
                        case "WP":
                        case "WINDOWS_PERIOD":
                            preConfirmation.setWindowPeriod(invoiceField.getInvoiceIdentifierValue());
                            preConfirmation.setShowWindowPeriod(destData.getMerchantCode().equalsIgnoreCase("000011")
                                    || destData.getMerchantCode().equalsIgnoreCase("000010"));
                            break;
                        // Every amount-type key writes the same three values. Once a total amount
                        // item is seen, later non-total amount items are skipped; otherwise the last
                        // amount item wins. For example, TA "150000" followed by PA "5000" leaves the
                        // amount at 150000.0. Double.parseDouble throws
                        // NumberFormatException on a non-numeric value.
                        case "TA":
                        case "TOTAL_AMOUNT":
                        case "BA":
                        case "BILL_AMOUNT":
                        case "PA":
                        case "PENALTY_AMOUNT":
                        case "VOUCHER_AMOUNT":
                            boolean isTotalAmount = "TA".equals(invoiceField.getInvoiceIdentifierType()) || "TOTAL_AMOUNT".equals(invoiceField.getInvoiceIdentifierType());
                            if (totalAmountFound && !isTotalAmount) {
                                break;
                            }
                            totalAmountFound |= isTotalAmount;
                            invAmount = invoiceField.getInvoiceIdentifierValue();
                            preConfirmation.setAmount(Double.parseDouble(invAmount));
                            preConfirmation.setFetchedBillAmount(Double.parseDouble(invAmount));
                            preConfirmation.setTotalAmount(Double.parseDouble(invAmount));
                            break;
                        case "CUSTOMER_NAME":
                            // An empty customer name is replaced by the shared default
                            // placeholder.
                            preConfirmation.setCustomerName(TextUtils.isEmpty(invoiceField.getInvoiceIdentifierValue()) ? PaymentConstants.DefaultStrings.DEFAULT_VALUE : invoiceField.getInvoiceIdentifierValue());
                            break;
                    }
                }
            }
        }
        // The amount is expressed in the destination currency, with the FX fields set to their
        // not-applicable values.
        preConfirmation.setAmountCurrencyType("DESTINATION_ACCOUNT_CURRENCY");
        preConfirmation.setFxRateLabel("");
        preConfirmation.setFxRate(-1.0);
        preConfirmation.setFxApplicable(false);

        preConfirmation.setSourceAccountName(data.getAccountName());
        preConfirmation.setSourceAccountDisplayName(data.getAccountName());
        preConfirmation.setSourceAccountNumber(data.getAccountNumber());
        preConfirmation.setSourceCurrency(data.getCurrency());
        preConfirmation.setSourceProductType(data.getProductType());
        // The display number falls back to the raw account number when the account has none.
        preConfirmation.setSourceDisplayNumber(data.getDisplayNumber() != null ? data.getDisplayNumber() : data.getAccountNumber());
        preConfirmation.setSourceBalance(data.getBalance());

        // Wraps the whole invoice search response so that the review screen receives all fetched
        // fields, not just the ones copied above.
        PaymentPreConfirmationData.PostPaidInvoiceDetails conversionDetails = new PaymentPreConfirmationData.PostPaidInvoiceDetails(details.getInvoiceSearch());

        preConfirmation.setPostPaidInvoiceDetails(conversionDetails);
        // Only an account whose relationship is exactly "DRAWEE" is marked as a drawee account.
        preConfirmation.setDraweeAccount(TextUtils.equals(data.getRelationship(), "DRAWEE"));
        // A nickname takes priority over the payee name when one exists.
        preConfirmation.setPayeeName(destData.getNickname() != null ? destData.getNickname() : destData.getPayeeName());
        preConfirmation.setPayeeDescription(destData.getPayeeDescription());
        // Keeps the last four characters of the merchant code, for example "123456" gives "3456".
        // Codes of four characters or fewer are used whole.
        preConfirmation.setPayeeLastDigits(destData.getMerchantCode().length() > 4 ? destData.getMerchantCode().substring(destData.getMerchantCode().length() - 4) : destData.getMerchantCode());
        preConfirmation.setPayeeCategory(destData.getPayeeCategory());
        preConfirmation.setPayeeAccountType(destData.getPayeeAccountType());
        preConfirmation.setPayeeMerchantCode(destData.getMerchantCode());
        preConfirmation.setPayeeBankCode(destData.getPayeeBankCode());
        // Derived only from the source account's currency as checked by
        // PaymentUtils.isDefaultCurrency.
        String transferType = resolveTransferType(data);
        preConfirmation.setTransferType(transferType);
        preConfirmation.setPaymentCategory(destData.getPaymentCategory());
        preConfirmation.setPayeeType(101);

        PayEnterAmountDestinationAccountData.BillerInfo billerInfo = new PayEnterAmountDestinationAccountData.BillerInfo();
        // The biller name comes from the payee's ad hoc details, and the code comes from the field
        // set just before the invoice fetch.
        billerInfo.setBillerName(destData.getAdHocDetails().getBillerName());
        billerInfo.setBillerCode(billerCode);

        preConfirmation.setBillerInfo(billerInfo);
        preConfirmation.setAdditionalFields(destData.getAdditionalFields());

        // The review screen or purpose sheet receives this same bundle, so these two keys carry
        // the built data forward.
        savedBundle.putParcelable("PreConfirmation", preConfirmation);
        savedBundle.putParcelable("primaryaccountdata", data);

        // This merchant asks for a payment purpose before the review screen.
        if (selectedMerchant.getMerchantNumber().equalsIgnoreCase("000021")) {
            showPurposeSheet(savedBundle, destData);
        } else {
            // The review screen is pushed with no flow listener, under the "payBillPrePaid" tag.
            navigator.pushFragment(savedBundle, IDPostPaidBillsConfirmReviewFragment.newInstanceWithFlowListener(savedBundle, null), IDPostPaidBillsConfirmReviewFragment.class, "payBillPrePaid");
        }
    }

    /**
     * The listener goes into a static field on the base class, so it is shared by every instance
     * and the latest call wins.
     */
    public static IDPostPaidAdhocFragment newInstance(OnRetryListener listener) {
        AddBillPayeeAdhocFragment.pendingCallback = listener;
        return new IDPostPaidAdhocFragment();
    }

    /**
     * Installs the length cap and the character filter together, replacing any filters the field
     * already had.
     */
    private void applyReferenceFilter(String allowedChars, int maxLength) {
        InputFilter charFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int st, int end, Spanned spanned, int dstart, int dend) {
                // Empty replacement text, as in a deletion, passes through unchanged because null
                // keeps the edit.
                if (!TextUtils.isEmpty(charSequence)) {
                    // Only the last character of the inserted text is checked. If it is not in
                    // allowedChars, returning "" rejects the entire insertion.
                    String result = charSequence.toString().substring(end - 1, end);
                    if (!allowedChars.contains("" + result)) {
                        return "";
                    }
                }
                return null;
            }
        };
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(maxLength), charFilter};
        binding.editBillReferenceNumber.getEditText().setFilters(filters);
    }

    /**
     * Wires the postpaid chain: account groups lead to default-account selection, the selected
     * account leads to the invoice fetch, and the invoice details lead to the pre-confirmation
     * build.
     */
    private void observeViewModel(ArrayList<AccountData> list) {
        // The original source list is captured here so that it can be paired with the grouped
        // accounts when they arrive.
        viewModel.router.accountGroups.observe(this, (map) -> handleAccountsLoaded(list, map));

        viewModel.getErrorEvent().observe(this, new Observer<ApplicationException>() {
            @Override
            public void onChanged(ApplicationException appException) {
                // Stops the Next button's progress state on any view-model error, so the user can
                // try again.
                binding.billOrganizationNextArrow.setInProgress(false);
            }
        });

        viewModel.router.selectedAccount.observe(this, new Observer<AccountData>() {
            @Override
            public void onChanged(AccountData accountData) {
                // For every non-null selected account, this registers the invoice observer, resets
                // billerCode and starts a fetch with the currently typed reference number.
                if (accountData != null) {
                    getViewModelOf(IDPostPaidAdhocFragment.this).getInvoiceDetailsEvent().observe(IDPostPaidAdhocFragment.this, new Observer<IDPayBaseFragmentViewModel.PostpaidInvoiceDetails>() {
                        @Override
                        public void onChanged(IDPayBaseFragmentViewModel.PostpaidInvoiceDetails postpaidInvoiceDetails) {
                            if (postpaidInvoiceDetails != null) {
                                populateFromDetails(IDPostPaidAdhocFragment.this, postpaidInvoiceDetails.getAccountData(), postpaidInvoiceDetails);
                            }
                        }
                    });
                    // billerCode is taken from the first invoice detail key only when that list is
                    // non-empty. Otherwise it is cleared.
                    if (selectedMerchant != null && selectedMerchant.getIdPayBillDetail() != null && selectedMerchant.getIdPayBillDetail().getMerchantInvoiceDetails() != null && selectedMerchant.getIdPayBillDetail().getMerchantInvoiceDetails().size() > 0) {
                        IDPostPaidAdhocFragment.setBillerCode(IDPostPaidAdhocFragment.this,
                                (selectedMerchant.getIdPayBillDetail().getMerchantInvoiceDetails().get(0)).getInvoiceIdentifierType());
                    } else {
                        IDPostPaidAdhocFragment.setBillerCode(IDPostPaidAdhocFragment.this, null);
                    }
                    // The last argument uses billerCode when it is non-empty and the stored
                    // reference format key otherwise.
                    getViewModelOf(IDPostPaidAdhocFragment.this).fetchInvoiceDetails(selectedMerchant.getMerchantNumber(),
                            binding.editBillReferenceNumber.getEditText().getText().toString(),
                            accountData.getAccountId(), accountData,
                            TextUtils.isEmpty(getBillerCode(IDPostPaidAdhocFragment.this)) ? getBillReferenceFormat(IDPostPaidAdhocFragment.this) : getBillerCode(IDPostPaidAdhocFragment.this));
                }
            }
        });
    }

    private void showPurposeSheet(Bundle bundle, PayEnterAmountDestinationAccountData data) {
        // Uses the "PayBills_320" content section when it exists and falls back to "Bills_610"
        // otherwise.
        String section = viewModel.contentMap.get("PayBills_320") != null ? "PayBills_320" : "Bills_610";
        ObservableMap<String, String> map = (ObservableMap<String, String>) viewModel.contentMap.get(section);
        // If the chosen section has no map, no sheet is shown and the flow does not move on from
        // this screen.
        if (map != null) {
            showBillPurposeSheet(bundle, data, viewModel.buildBillCategories(map), map.get("Hdr_PayBills_SelectPurpose"), "", viewModel.contentMap);
        }
    }

    /**
     * The reference checks read error text from the content map, so they wait until content is
     * ready when the map is null or empty.
     */
    private void loadReferenceFormat(String merchantNumber, String billerCode, String referenceFormat) {
        if (viewModel.contentMap == null || viewModel.contentMap.size() == 0) {
            // Any emission goes ahead, including false, because the Boolean value is not checked.
            viewModel.getContentReady().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean bool) {
                    observeReferenceFormatFor(IDPostPaidAdhocFragment.this, merchantNumber, billerCode, referenceFormat);
                }
            });
            // The fetch is started only after the observer is attached, so the ready signal is not
            // missed.
            viewModel.fetchContent2();
        } else {
            observeReferenceFormat(merchantNumber, billerCode, referenceFormat);
        }
    }

    /**
     * Shows the merchant's label and description once the payee item arrives, and validates each
     * edit. Empty input disables Next and clears the error. An empty format, or a format outside
     * the listed ones, leaves the button state untouched. Under a numeric format, input is accepted
     * only if it is all digits; under an alphanumeric format, letters and digits are accepted.
     */
    private void observeReferenceFormat(String merchantNumber, String billerCode, String referenceFormat) {
        viewModel.getPayeeItemEvent().observe(this, new Observer<AddBillPayeeAdhocViewModel.PayeeItem>() {
            @Override
            public void onChanged(final AddBillPayeeAdhocViewModel.PayeeItem payeeItem) {
                if (payeeItem != null) {
                    // The payee description is used both as the hint and as the floating label.
                    binding.editBillReferenceNumber.setHintText(payeeItem.getDescription());
                    binding.editBillReferenceNumber.setFloatingLabelText(payeeItem.getDescription());
                    binding.txtBillRefDesc.setText(payeeItem.getMerchantName());
                }
            }
        });
        // The watcher is added on each call. Clearing the field in onMerchantChosen also runs any
        // watchers already attached.
        binding.editBillReferenceNumber.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                String string = editable.toString();
                if (TextUtils.isEmpty(string)) {
                    binding.billOrganizationNextArrow.setEnabled(false);
                    binding.editBillReferenceNumber.hideError();
                    return;
                }

                // The error text falls back to the shared default message when the content key is
                // missing.
                String errorText = PaymentUtils.getMapValueOrDefault("PayBills_AdhocBill_300", "Err_PayBillsAdhoc300_WrongFormatBillRefNo", getViewModelOf(IDPostPaidAdhocFragment.this).contentMap, PaymentConstants.DefaultStrings.DEFAULT_MESSAGE);
                if (TextUtils.isEmpty(referenceFormat)) {
                    return;
                }
                if (!"ALPHANUMERIC".equalsIgnoreCase(referenceFormat) && !"ALPHA_NUMERIC".equalsIgnoreCase(referenceFormat) && !"ALPHA_NUMERIC".equalsIgnoreCase(referenceFormat) && !"AN".equalsIgnoreCase(referenceFormat) && !"N".equalsIgnoreCase(referenceFormat) && !"NUMERIC".equalsIgnoreCase(referenceFormat)) {
                    return;
                }

                // For example, "AB12" matches under "AN" and enables Next, while under "N" it
                // fails the digits-only pattern, so Next is disabled and the error is shown.
                String referenceRegex = "N".equalsIgnoreCase(referenceFormat) || "NUMERIC".equalsIgnoreCase(referenceFormat) ? "^[0-9]*$" : "^[A-Za-z0-9]*$";
                if (Pattern.compile(referenceRegex).matcher(string).matches()) {
                    binding.billOrganizationNextArrow.setEnabled(true);
                    binding.editBillReferenceNumber.hideError();
                    return;
                }
                binding.billOrganizationNextArrow.setEnabled(false);
                binding.editBillReferenceNumber.showError(errorText);
            }
        });
        // Merchant details are requested only after the payee observer and the watcher are
        // attached.
        viewModel.loadMerchantDetails(merchantNumber, billerCode);
    }

    /**
     * The static accessors below give the anonymous observer classes access to this fragment's
     * private state and methods.
     */
    static String getBillReferenceFormat(IDPostPaidAdhocFragment fragment) {
        return fragment.billReferenceFormat;
    }

    static String getBillerCode(IDPostPaidAdhocFragment fragment) {
        return fragment.billerCode;
    }

    static AddBillPayeeAdhocViewModel getViewModelOf(IDPostPaidAdhocFragment fragment) {
        return fragment.viewModel;
    }

    static void setBillerCode(IDPostPaidAdhocFragment fragment, String billerCode) {
        fragment.billerCode = billerCode;
    }

    static void populateFromDetails(IDPostPaidAdhocFragment fragment, AccountData accountData, IDPayBaseFragmentViewModel.PostpaidInvoiceDetails invoiceDetails) {
        fragment.populatePreConfirmation(accountData, invoiceDetails);
    }

    static void observeReferenceFormatFor(IDPostPaidAdhocFragment fragment, String merchantNumber, String billerCode, String referenceFormat) {
        fragment.observeReferenceFormat(merchantNumber, billerCode, referenceFormat);
    }

    /**
     * Returns a transfer-type string from the source currency, using only
     * PaymentUtils.isDefaultCurrency.
     */
    private String resolveTransferType(AccountData accountData) {
        if (PaymentUtils.isDefaultCurrency(accountData.getCurrency())) {
            return "localToLocal";
        }
        if (PaymentUtils.isDefaultCurrency(accountData.getCurrency())) {
            return "localToForeign";
        }
        return "foreignToForeign";
    }

    /**
     * Registers the observers first, then asks the router to sort the list. The sorted groups come
     * back through accountGroups.
     */
    private void loadSourceAccounts(ArrayList<AccountData> accountList) {
        observeViewModel(accountList);
        viewModel.router.sortAccounts(accountList, false);
    }

    private void handleAccountsLoaded(ArrayList<AccountData> fromAccounts, Map<String, List<AccountData>> toAccounts) {

        // A null group map or a null source list stops the chain here, so no account is selected
        // and no invoice is fetched.
        if (toAccounts != null && fromAccounts != null) {
            viewModel.router.selectDefaultAccount(toAccounts, fromAccounts, null);
        }
    }

    @Override
    protected void updateReferenceVisibility(Boolean isFlowTypeAdhocPostpaid) {
        // The reference field is only ever made visible here, never hidden; it is shown when the
        // display config is both supported and set to display on screen.
        final PaymentsRuleConfig config = viewModel.getPaymentsRuleConfig();
        if (config.getFieldDisplayConfig() != null) {
            List<PaymentsRuleConfig.AdhocInputFieldConfig> configFields = config.getFieldDisplayConfig().getAdhocInputScreenFieldConfig();
            if (config.getFieldDisplayConfig().isSupported() && config.getFieldDisplayConfig().isDisplayOnScreen()) {
                binding.editBillReferenceNumber.setVisibility(View.VISIBLE);
            }
            if (configFields != null) {
                for (PaymentsRuleConfig.AdhocInputFieldConfig inputField : configFields) {

                    // Only config entries whose merchant ID equals the selected merchant number
                    // apply. If more than one matches, each one reapplies the filters and the
                    // format.
                    if (TextUtils.equals(inputField.getMerchantID(), selectedMerchant.getMerchantNumber())) {
                        String allowedPattern, billerReferenceFormat, inputLengthFormat, billerReferenceRegex = " ";
                        List<Integer> list = new ArrayList<>();
                        int maxLength = 0;
                        allowedPattern = inputField.getValidCharSet();
                        // Lengths of all invoice fields are collected. The last field whose type
                        // matches the entry's API key sets the max length and the data type, and
                        // an empty data type counts as "NUMERIC".
                        for (IDPayBillMerchantDetailResponse.MerchantInvoiceDetails details : selectedMerchant.getIdPayBillDetail().getMerchantInvoiceDetails()) {
                            list.add(details.getInvoiceIdentifierLength());
                            if(details.getInvoiceIdentifierType().equalsIgnoreCase(inputField.getApiFieldKey())) {
                                maxLength = details.getInvoiceIdentifierLength();
                                if(TextUtils.isEmpty(details.getInvoiceIdentifierDataType())){
                                    billerReferenceRegex = "NUMERIC";
                                } else{
                                    billerReferenceRegex = details.getInvoiceIdentifierDataType();
                                }
                            }
                        }
                        // Fall back to the longest invoice field when no field matches.
                        if (maxLength == 0) {
                            // For example, lengths [12, 20] with no matching key give 20. An empty
                            // list makes Collections.max throw NoSuchElementException.
                            maxLength = Collections.max(list);
                        }
                        applyReferenceFilter(allowedPattern, maxLength);
                        billerReferenceFormat = inputField.getApiFieldKey();
                        // A non-empty config type overrides the data type. If no key matched and
                        // the type is empty, the format stays " ", which is not empty and not a
                        // listed format, so typing never changes the Next button.
                        inputLengthFormat = TextUtils.isEmpty(inputField.getType()) ? billerReferenceRegex : inputField.getType();
                        loadReferenceFormat(selectedMerchant.getMerchantNumber(), billerReferenceFormat, inputLengthFormat);
                        billReferenceFormat = billerReferenceFormat;
                    }
                }
            }
        }
    }

    @Override
    protected void openBillerSelection() {
        // Bundle allows passing selected merchant data and payment type to the nested fragment.
        Bundle args = new Bundle();
        // The biller screen receives the current merchant and the prepaid flag from this
        // fragment's arguments.
        args.putParcelable("SelectedBiller", selectedMerchant);
        if (getArguments() != null) {
            args.putBoolean("IsPrepaid", getArguments().getBoolean("IsPrepaid"));
        }

        IDPostPaidAdhocBillerSelectionFragment billerListFragment = new IDPostPaidAdhocBillerSelectionFragment();
        // This fragment is the selection listener, so the choice comes back through
        // onMerchantChosen.
        billerListFragment.setSelectionListener(this);

        // Push the biller selection screen onto the navigation stack.
        navigator.pushFragment(args, billerListFragment, AddBillPayeeAdhocFragment.class, "payBillCardLoans");
    }

    @Override
    public void onMerchantChosen(MerchantListResponseData.Merchants selected, Bundle result) {
        selectedMerchant = selected;
        // The result bundle replaces this fragment's arguments, so later prepaid checks read its
        // "IsPrepaid" value.
        setArguments(result);
        binding.editBillOrganization.getEditText().setText(selectedMerchant.getMerchantName());
        viewModel.setMerchantNumber(selectedMerchant.getMerchantNumber());
        // Reset the reference number field for the newly chosen biller.
        binding.editBillReferenceNumber.getEditText().setText("");
        binding.editBillReferenceNumber.requestFocus();
        // Reapplies the new merchant's filters and format before leaving the biller screen.
        updateReferenceVisibility(Boolean.TRUE);
        navigator.popBackStack();
    }

    @Override
    protected AddBillPayeeAdhocViewModel getViewModel() {
        // Calling the factory directly builds a new view model on each call. The same instance is
        // stored here and handed to the base class.
        viewModel = viewModelFactory.create(AddBillPayeeAdhocViewModel.class);
        super.setViewModel(viewModel);
        return viewModel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        // The link name depends on the prepaid flag. When arguments exist, selectedMerchant must
        // already be set for the merchant name lookup.
        if (getArguments() != null) {
            if (getArguments().getBoolean("IsPrepaid")) {
                analyticsTracker.trackLinkWithData("id_bill_payment_adhoc_prepaid_new_bill_organization", PaymentAnalytics.getSharedInstance().subServiceEvents(PaymentAnalytics.newPayeePrefix + selectedMerchant.getMerchantName()));
            } else {
                analyticsTracker.trackLinkWithData("id_bill_payment_adhoc_postpaid_new_bill_organization", PaymentAnalytics.getSharedInstance().subServiceEvents(PaymentAnalytics.newPayeePrefix + selectedMerchant.getMerchantName()));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void onEditBillerClick() {
        openBillerSelection();
    }

    public void showBillPurposeSheet(Bundle args, PayEnterAmountDestinationAccountData accountData, List<HashMap<String, String>> spinnerKeyValue, String header, String selectedPurposeId, ObservableMap<String, ObservableMap<String, String>> lookupData) {
        // The header and the category list come from the content map. The selected purpose id and
        // the final argument passed here are fixed.
        IDPostPayAdhocBillBottomSheetFragment fragment = IDPostPayAdhocBillBottomSheetFragment.newInstance(args, accountData, spinnerKeyValue, header, selectedPurposeId, null);
        fragment.setWindowStyleAnimation(AppResources.style.AnimationShowUPCloseDOWN);
        fragment.show(getChildFragmentManager(), fragment.getTag());
    }

    @Override
    protected void navigateToEnterAmount(Bundle bundle) {
        // Only a true "IsPrepaid" argument takes the top-up path. Missing arguments or a false
        // flag take the postpaid account-selection path.
        if (getArguments() != null && getArguments().getBoolean("IsPrepaid")) {
            IDPayBillDestDetails destdetailsData = bundle.getParcelable("payeeDescAccItem");
            // Without a payee item or merchant invoice details, the bundle is forwarded without
            // the ad hoc invoice data.
            if (destdetailsData != null && selectedMerchant.getIdPayBillDetail() != null && selectedMerchant.getIdPayBillDetail().getMerchantInvoiceDetails() != null && selectedMerchant.getIdPayBillDetail().getMerchantInvoiceDetails().size() > 0) {

                // Prefer the last package code (or BC) invoice field, else the first one.
                IDPayBillMerchantDetailResponse.MerchantInvoiceDetails selectedDetails = selectedMerchant.getIdPayBillDetail().getMerchantInvoiceDetails().get(0);
                for (IDPayBillMerchantDetailResponse.MerchantInvoiceDetails invoiceDetails : selectedMerchant.getIdPayBillDetail().getMerchantInvoiceDetails()) {
                    if ("PACKAGE_CODE".equalsIgnoreCase(invoiceDetails.getInvoiceIdentifierType()) || "BC".equalsIgnoreCase(invoiceDetails.getInvoiceIdentifierType())) {
                        selectedDetails = invoiceDetails;
                    }
                }
                // The payee's ad hoc details are changed in place and then set back, after the
                // merchant's full invoice detail is attached.
                destdetailsData.setPaymentType(102);
                destdetailsData.setMerchantDetails(selectedMerchant.getIdPayBillDetail());
                PayEnterAmountDestinationAccountData.AdHocDetails adhocDetails = destdetailsData.getAdHocDetails();
                adhocDetails.setInvoiceKey(selectedDetails.getInvoiceIdentifierType());
                adhocDetails.setInputLength(selectedDetails.getInvoiceIdentifierLength());
                destdetailsData.setAdHocDetails(adhocDetails);
            }
            bundle.putParcelable("payeeDescAccItem", destdetailsData);
            // The top-up amount screen starts from a prefilled amount of 0.0.
            bundle.putDouble("preFillAmount", 0.0);
            navigator.pushFragment(bundle, IDPrepaidTopupEnterAmountFragment.newInstance(bundle), IDPrepaidTopupEnterAmountFragment.class, "payBillPrePaid");
        } else {
            ArrayList<AccountData> sourceAccountList = bundle.getParcelableArrayList("payeeSourceAccountList");
            // Must be stored before loading accounts, because the invoice result later reads the
            // payee from this bundle and writes into it.
            savedBundle = bundle;
            loadSourceAccounts(sourceAccountList);
        }
    }
}
