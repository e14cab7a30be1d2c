/*
 * Shows a paged, sortable list of saved P2P payee templates and turns a tapped template into the
 * data for the enter-amount step. Pages arrive through the view model's template list state. Each
 * page is appended to payeeTemplates, and the next page is requested until no next start index
 * comes back; then the view is built. A tap stores selectedTemplate and requests its details.
 * Internal domestic payees go through an account validation call first; then source account
 * eligibility is fetched. Each step answers through the LiveData observers registered in
 * observeTemplateData, so the handlers run as a chain rather than calling each other directly.
 */
package com.renvetro.mobile.payment.transfer.p2p.view.fragment;

import constants.PaymentConstants;
import app.payment.model.ObjectRecyclerItem;
import app.payment.p2p.P2PTransferViewModel;
import app.payment.qr.PaymentUtils;
import ui.sheet.PaymentListBottomSheet;
import ui.callback.OnTextListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.SortConfig;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.transfer.crb.data.request.CRBAccountValidationResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.CRBAdhocRefreshFragment;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PPayeeSourceAccountResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PTemplateDetailsResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.response.P2PTemplateListResponse;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class P2PPayeeTemplateListFragment extends P2PPayeeListFragment {
    /**
     * Sort settings from the view model, loaded in onActivityCreated; the sort control is only
     * made visible when this is non-null and its sorting feature is enabled.
     */
    private SortConfig        sortConfig;
    private P2PTransferViewModel transferViewModel;
    /**
     * All templates loaded so far across pages, in current display order; each page is appended
     * here and sorting reorders the list in place.
     */
    private List<P2PTemplateListResponse.PayeeTemplate> payeeTemplates = new ArrayList<>();
    /**
     * Active sort rule. It starts as alphabetical, is replaced by the config's default key if one
     * is set, and later by the user's pick in the sort sheet.
     */
    private String            sortKey = "ALPHABETICAL";
    /**
     * Template the user tapped; set before its details are requested and read by every later step
     * of the selection chain.
     */
    private P2PTemplateListResponse.PayeeTemplate        selectedTemplate;
    /**
     * Details of selectedTemplate, set when the details response arrives and updated in place by
     * account validation.
     */
    private P2PTemplateDetailsResponse                   templateDetails;

    /**
     * Last step before the source account request. The resident flag stays false unless the
     * details carry an internal domestic payee, whose flag handleAccountValidation may already
     * have updated. The answer comes back in handleSourceAccount.
     */
    private void loadPayeeDetails() {
        String payeeCurrencyCode = PaymentConstants.AccountCurrencyStrings.emptyValue;
        boolean isBeneficiaryResidentFlag = false;
        if (templateDetails.getInternalDomesticPayee() != null) {
            isBeneficiaryResidentFlag = templateDetails.getInternalDomesticPayee().getBeneficiaryResidentFlag();
            payeeCurrencyCode = templateDetails.getInternalDomesticPayee().getBeneficiaryCurrencyCode();
        }
        transferViewModel.fetchSourceAccountEligibility(isBeneficiaryResidentFlag, selectedTemplate.getPayeeType(), selectedTemplate.getPayeeId());
    }

    /**
     * Builds adapter rows. With no activity, or when checkPayeeListState reports true for the
     * list, it returns buildPayeeItems(true) alone. Otherwise it starts from
     * buildPayeeItems(false) and adds one row per template. Only DOMESTIC_NON_CITI and
     * DOMESTIC_INTER_CITI get rows; a null or any other type is skipped. Each row keeps the
     * template itself as its object, which startPayeeSelection reads back.
     */
    private List<CitiRecyclerItem> buildListItems(List<P2PTemplateListResponse.PayeeTemplate> payeeTemplate) {
        if (getActivity() != null && !checkPayeeListState(payeeTemplate)) {
            List<CitiRecyclerItem> payeeListDataItem = buildPayeeItems(false);
            // Mask symbol from content, used only for inter-Citi account numbers below.
            String maskedSymbol = PaymentUtils.getMapValueOrDefault("P2P_100", "Txt_MaskedSymbol", transferViewModel.contentMap, PaymentConstants.DefaultStrings.value);
            for (P2PTemplateListResponse.PayeeTemplate template : payeeTemplate) {
                if (template.getPayeeType() != null) {
                    String payeeType = template.getPayeeType();
                    switch (payeeType) {
                        case "DOMESTIC_NON_CITI":
                            // Non-Citi rows show the beneficiary bank name and the display account
                            // number without formatting.
                            payeeListDataItem.add(new ObjectRecyclerItem(getPayeeItemType(), template.getPayeeNickname(), CMUtils.getValidString(template.getBeneficiaryBankName()), template.getDisplayAccountNumber(), "",
                                    getNameInitials(template.getPayeeNickname()), "BILLPAYEE", -1, -1, template));
                            break;
                        case "DOMESTIC_INTER_CITI":
                            // Inter-Citi rows show a content label, falling back to the fixed bank
                            // name, and an account number formatted with the mask symbol.
                            payeeListDataItem.add(new ObjectRecyclerItem(getPayeeItemType(), template.getPayeeNickname(), PaymentUtils.getMapValueOrDefault("P2P_100", "Txt_P2P_Citibank", transferViewModel.contentMap, "Citibank Singapore"),
                                    PaymentUtils.formatMaskedAccountNumber(getActivity(), template.getDisplayAccountNumber(), PaymentUtils.maskIfEmpty(maskedSymbol)),
                                    "", getNameInitials(template.getPayeeNickname()), "BILLPAYEE", -1, -1, template));
                    }

                }
            }
            return (payeeListDataItem);
        }
        return buildPayeeItems(true);
    }

    /**
     * Returns the payee account currency code when non-empty, else the alternate currency code
     * when non-empty, else the empty-value constant. handleAccountValidation stores the result as
     * the beneficiary currency code.
     */
    private String resolvePayeeName(CRBAccountValidationResponse.CitiAccountsValidation citiAccountsValidation) {
		return !TextUtils.isEmpty(citiAccountsValidation.getPayeeAccountCurrencyCode()) ?
				citiAccountsValidation.getPayeeAccountCurrencyCode()
				: !TextUtils.isEmpty(citiAccountsValidation.getPayeeAlternateCurrencyCode()) ?citiAccountsValidation.getPayeeAlternateCurrencyCode()
				: PaymentConstants.AccountCurrencyStrings.emptyValue;
    }

    // Stores each template's position in the loaded list.
    private void updateTemplateIndexes() {
        // Renumbers the whole list on each call. For example, a first page of 3 and a second page
        // of 2 get positions 0 to 4, following the list order at that moment. The FREQUENCY sort
        // compares these numbers.
        for (int index = 0; index < payeeTemplates.size(); ++index)
            payeeTemplates.get(index).setPayeeFrequency(index);
    }

    private boolean hasSortOption() {
        return sortConfig != null && sortConfig.isSortingFeatureEnabled();
    }

    /**
     * Handles each template page. A null response with nothing loaded yet shows the unable-to-load
     * state. A null response after earlier pages just builds the view from what is already loaded.
     */
    private void handleTemplateList(P2PTemplateListResponse response) {
        if (response == null && payeeTemplates.isEmpty()) {
            showUnableToLoadState();
            return;
        }

        // Null when the response is null, which ends paging the same way an empty index does.
        String incomingIndex = (response != null) ? response.getNextStartIndex() : null;

        appendTemplates(response);

        // Keep requesting pages until no next start index is returned.
        if (TextUtils.isEmpty(incomingIndex)) {
            initView();
        } else {
            // The next page re-enters this handler through the template list state, so paging
            // loops here.
            loadPayeePage(incomingIndex);
        }
        // Reached for every page, so the empty message is hidden even while more pages are still
        // pending.
        binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
    }

    /**
     * Answer to fetchSourceAccountEligibility. The response is stored in the inherited
     * sourceAccountResponse before the template checks, because loadAccounts reads it from there.
     */
    private void handleSourceAccount(P2PPayeeSourceAccountResponse response) {
        clearLoadingState();
        if (response == null) {
            showUnableToProceedDialog();
            return;
        }
        sourceAccountResponse = response;
        if (selectedTemplate == null || templateDetails == null) {
            showUnableToProceedDialog();
            return;
        }
        // The payee type is mapped to a domestic account type and then to the recipient type,
        // which is used for both the destination data and the source accounts.
        int recipientType = transferViewModel.getRecipientType(transferViewModel.mapAccountTypeToDomestic(selectedTemplate.getPayeeType()));
        // GIRO is the only intended use passed for this flow.
        ArrayList<String> intendedUsed = new ArrayList<>();
        intendedUsed.add("GIRO");
        loadAccounts(recipientType,
                transferViewModel.buildDestinationAccountData(selectedTemplate, templateDetails, recipientType), templateDetails,
                intendedUsed);
    }

    /**
     * Answer to fetchPayeeTemplateDetails. Internal domestic payees are validated first and
     * continue in handleAccountValidation; others go straight to loadPayeeDetails. A missing
     * selection or response only clears the loading state.
     */
    private void handleTemplateDetails(P2PTemplateDetailsResponse response) {
        if (selectedTemplate != null && response != null) {
            templateDetails = response;
            if (templateDetails.getInternalDomesticPayee() != null) {
                transferViewModel.validateCitiAccount("INTERNAL_DOMESTIC", templateDetails.getInternalDomesticPayee().getPayeeName(), selectedTemplate.getPayeeId());
                return;
            }
            loadPayeeDetails();
        } else {
            clearLoadingState();
        }
    }

    /**
     * Copies the validation results into the internal domestic payee: the remitter and beneficiary
     * resident flags and the resolved currency code. It replaces the address lines only when the
     * beneficiary name and both currency codes are present. loadPayeeDetails runs afterwards even
     * with a null validation result, so the flow continues with the details as they were.
     */
    private void handleAccountValidation(CRBAccountValidationResponse.CitiAccountsValidation citiAccountsValidation) {
        if (citiAccountsValidation != null && templateDetails != null) {
            if (templateDetails.getInternalDomesticPayee() != null) {
                templateDetails.getInternalDomesticPayee().setRemitterResidencyStatus(citiAccountsValidation.getRemitterResidentFlag());
                templateDetails.getInternalDomesticPayee().setBeneficiaryCurrencyCode(resolvePayeeName(citiAccountsValidation));
                templateDetails.getInternalDomesticPayee().setBeneficiaryResidentFlag(citiAccountsValidation.getBeneficiaryResidentFlag());
                if (citiAccountsValidation != null && citiAccountsValidation.getBeneficiaryName() != null &&
                        citiAccountsValidation.getPayeeAlternateCurrencyCode() != null &&
                        citiAccountsValidation.getPayeeAccountCurrencyCode() != null) {
                    InternalPayeeDomesticPayeeAccountDetailsResponse.InternalDomesticPayee.PayeeAddressLines addressLines = new InternalPayeeDomesticPayeeAccountDetailsResponse.InternalDomesticPayee.PayeeAddressLines();
                    addressLines.setAddressLine1(citiAccountsValidation.getBeneficiaryName().getFullName());
                    addressLines.setAddressLine3(citiAccountsValidation.getPayeeAlternateCurrencyCode());
                    addressLines.setAddressLine2(citiAccountsValidation.getPayeeAccountCurrencyCode());
                    templateDetails.getInternalDomesticPayee().setAddress(addressLines);
                }
            }
        }
        loadPayeeDetails();
    }

    /**
     * Any error at the details stage clears the loading state and is passed to the shared error
     * handler.
     */
    private void handleError(ApplicationException applicationException) {
        clearLoadingState();
        errorHandler.handleError(getContext(), applicationException, false);
    }

    private void onSortClick(View view) {
        showSortDialog();
    }

    /**
     * Returns 0 for an unknown key or a null field on either template, which keeps that pair in
     * its current order.
     */
    private int compareTemplates(P2PTemplateListResponse.PayeeTemplate templateA, P2PTemplateListResponse.PayeeTemplate templateB) {
        // Text keys compare case-insensitively. FREQUENCY subtracts stored positions: positions 2
        // and 5 give -3, so the first template sorts earlier.
        switch (sortKey) {
            case "ALPHABETICAL":
                if (templateA.getPayeeNickname() != null && templateB.getPayeeNickname() != null) {
                    return templateA.getPayeeNickname().compareToIgnoreCase(templateB.getPayeeNickname());
                }
                break;
            case "PAYEE_TYPE":
                if (templateA.getPayeeType() != null && templateB.getPayeeType() != null) {
                    return templateA.getPayeeType().compareToIgnoreCase(templateB.getPayeeType());
                }
                break;
            case "FREQUENCY":
                if (templateA.getPayeeNickname() != null) {
                    return templateA.getPayeeFrequency() - templateB.getPayeeFrequency();
                }
        }
        return 0;
    }
    /**
     * Creates the fragment with the given bundle as its arguments.
     */
    public static P2PPayeeTemplateListFragment newInstance(Bundle bundle) {
        P2PPayeeTemplateListFragment p2PPayeeTemplateListFragment = new P2PPayeeTemplateListFragment();
        p2PPayeeTemplateListFragment.setArguments(bundle);
        return p2PPayeeTemplateListFragment;
    }
    /**
     * Opens the sort sheet with the current key preselected and the view model's labels as
     * options. It does nothing without a context or when there are no labels.
     */
    private void showSortDialog() {
        if (getContext() == null) return;

        if (isRefreshFlow) {
            analyticsTracker.trackEvent("payeelist_sortby_load", null);
        }

        Map<String, String> sortLabels = transferViewModel.getSortRuleLabels();
        if (sortLabels == null || sortLabels.isEmpty()) return;

        final PaymentListBottomSheet sheet = new PaymentListBottomSheet(getContext(), transferViewModel.getLocalizedLabel("Lbl_P2P100_SortBy"), sortKey, sortLabels);
        sheet.setListener(new OnTextListener() {
            @Override
            public void onTextChanged(String s) {
                // The picked key replaces sortKey before re-sorting, so both the list and the next
                // opening of the sheet use it.
                sortKey = s;
                sheet.dismiss();
                sortAndBuildList();
            }

            @Override
            public void onDismiss() {
                sheet.dismiss();
            }
        });
        sheet.setCanceledOnTouchOutside(true);
        sheet.show();
    }

    /**
     * A page without a template list adds nothing and leaves the stored positions as they are.
     */
    private void appendTemplates(P2PTemplateListResponse response) {
        if (response == null || response.getPayeeTemplateList() == null) return;
        payeeTemplates.addAll(response.getPayeeTemplateList());
        updateTemplateIndexes();
    }


    @Override
    protected P2PTransferViewModel getViewModel() {
        // This is the only place transferViewModel is assigned, so it must run before
        // onActivityCreated and the handlers use the field. The same instance is also handed to
        // the parent list.
        transferViewModel = ViewModelProviders.of(this, viewModelFactory).get(P2PTransferViewModel.class);
        super.setPayeeListViewModel(transferViewModel);
        return transferViewModel;
    }

    @Override
    protected void startPayeeSelection(CitiViewHolder citiViewHolder, CitiRecyclerDataItem citiRecyclerDataItem) {
        // Only rows built by buildListItems, which carry a PayeeTemplate, start a selection. The
        // row is marked loading and shows progress before the details request goes out.
        if (citiRecyclerDataItem instanceof ObjectRecyclerItem &&
                ((ObjectRecyclerItem) citiRecyclerDataItem).getObject() instanceof P2PTemplateListResponse.PayeeTemplate) {
            citiRecyclerDataItem.setLoading(true);
            citiViewHolder.showProgress();
            selectedTemplate = ((P2PTemplateListResponse.PayeeTemplate) ((ObjectRecyclerItem) citiRecyclerDataItem).getObject());
            transferViewModel.fetchPayeeTemplateDetails(selectedTemplate.getPayeeId());
        }
    }

    @Override
    protected void checkPayeeResidencyAlert() {
        // Pushes the refresh screen with the current arguments and refresh flag under the
        // payTransfer tag.
        CRBAdhocRefreshFragment crbAdhocRefreshFragment = CRBAdhocRefreshFragment.newInstance(this, isRefreshFlow);
        navigator.pushFragment(arguments, crbAdhocRefreshFragment, CRBAdhocRefreshFragment.class, "payTransfer");
    }

    /**
     * Each observer uses this fragment as its lifecycle owner, so the handlers receive updates
     * only while the fragment is at least started.
     */
    public void observeTemplateData() {
        transferViewModel.getTemplateListState().observe(this, this::handleTemplateList);
        transferViewModel.getPayeeSourceState().observe(this, this::handleSourceAccount);
        transferViewModel.getTemplateDetailsState().observe(this, this::handleTemplateDetails);
        transferViewModel.getAccountValidationState().observe(this, this::handleAccountValidation);
        transferViewModel.getDetailsErrorState().observe(this, this::handleError);
    }

    @Override
    protected void initView() {
        super.initView();
        // The sort control is only ever made visible here, and only when sorting is enabled;
        // nothing in this class hides it again.
        if (hasSortOption()) {
            binding.tvSearchSort.setVisibility(View.VISIBLE);
            binding.tvSearchSort.setOnClickListener(this::onSortClick);
        }
    }

    @Override
    public void loadPayeePage(String s) {
        // Results return through handleTemplateList.
        transferViewModel.fetchPayeeTemplateList(s);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Reads transferViewModel, so getViewModel must already have run. A non-empty default key
        // from the config replaces the alphabetical default before any sorting.
        sortConfig = transferViewModel.loadTransferSortConfig();
        if (sortConfig != null && !TextUtils.isEmpty(sortConfig.getDefaultSelectedKey())) {
            sortKey = sortConfig.getDefaultSelectedKey();
        }
        observeTemplateData();
    }

    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();
        if (hasSortOption()) {
            binding.tvSearchSort.setText(transferViewModel.getLocalizedLabel("Lbl_P2P100_Sort"));
        }
        binding.payeeListHeaderText.setText(transferViewModel.getLocalizedLabel("Txt_P2P_PayeeListHeader"));
    }

    /**
     * The selectedTemplate parameter is the details response, not the field of the same name. The
     * method builds source accounts from the stored source account response, replaces arguments
     * with the payee bundle, then moves on to amount entry with those accounts.
     */
    public void loadAccounts(int recipientType, PayEnterAmountDestinationAccountData selectedPayee, P2PTemplateDetailsResponse selectedTemplate, ArrayList<String> intendedFor) {
        ArrayList<AccountData> sourceAccounts = transferViewModel.buildSourceAccounts(recipientType, sourceAccountResponse, selectedTemplate);
        arguments = transferViewModel.buildPayeeBundle(selectedPayee, transferViewModel.buildPayeeDetailsResponse(recipientType, selectedTemplate), intendedFor, sourceAccounts);
        proceedToEnterAmount(sourceAccounts);
    }

    @Override
    protected void sortAndBuildList() {
        // A null key leaves the order as loaded. Collections.sort is stable, so pairs that compare
        // as 0 keep their relative order.
        if (sortKey != null)
            Collections.sort(payeeTemplates, (templateA, templateB) -> compareTemplates(templateA, templateB));
        setupAdapter(buildListItems(payeeTemplates));
        // The header is hidden when no templates are loaded.
        binding.payeeListHeaderText.setVisibility(com.google.android.gms.common.util.CollectionUtils.isEmpty(payeeTemplates) ? View.GONE : View.VISIBLE);
    }
}
