/*
 * Lists the user's postpaid bill payees and leads a tapped payee into payment. Eligibility
 * responses from the view model arrive in pages: while a response carries a next start index the
 * fragment asks for the next page, and only once none is left does it render the accumulated items
 * and register the invoice observers. A tap builds that payee's source accounts from the eligible
 * and drawee accounts kept from the first response, then either opens a purpose bottom sheet or
 * hands the accounts to the view model's payment router, whose selected account starts the payee
 * flow. Invoice search results open the confirm-review screen with a filled
 * PaymentPreConfirmationData, invoice details open the payee accounts screen, and the add-new cell
 * opens ad hoc biller selection. viewModel4 is assigned only in getViewModel, so createViewModel
 * and every observer rely on that call having run first.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_bills.view;

import constants.AppConstants;
import app.payment.request2.ListItemWithObject;
import navigation2.DashboardView;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import ui.callback.ActionCallback;
import app.payments.IDPayBillsViewModel;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableMap;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerAddNewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerAddNewItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillEligibilityResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillInvoiceSearchResponse;
import com.renvetro.mobile.payment.id_payments.id_pay_bills.model.IDPayBillDestDetails;
import com.renvetro.mobile.payment.id_payments.view.IDPaymentsBaseFragment;
import com.renvetro.mobile.payment.id_payments.viewmodel.IDPayBaseFragmentViewModel;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.paybills.data.billPayee.PayeeSourceAccountResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Lists the postpaid bill payees with their eligible source accounts and starts the payment flow for the selected one.
 */
public class IDPostPaidBillListFragment extends IDPaymentsBaseFragment<IDPayBillsViewModel> {
    /**
     * Injected factory, qualified as "FRAGMENT", that getViewModel uses to create the view model
     * instance.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Set only by getViewModel and returned again by createViewModel, so it is null until
     * getViewModel has run.
     */
    private IDPayBillsViewModel viewModel4;
    /**
     * Written by buildDestinationDetails and read by getDestinationCountryCode, so the transfer
     * type depends on the last payee whose destination was built.
     */
    protected PayEnterAmountDestinationAccountData destinationAccountData;

    @Inject
    DashboardView navigator;

    /**
     * Source accounts of the last tapped payee; may be null when buildSourceAccountList found
     * none, in which case applyAccountMap does nothing.
     */
    private List<AccountData> accountDataList;
    /**
     * Holder of the last accepted cell tap; every error and invoice observer hides its progress,
     * so those observers rely on a tap having set it first.
     */
    private CitiViewHolder viewHolder;
    /**
     * Filled only while empty, so once a page has supplied drawee accounts, later pages never
     * replace them.
     */
    private ArrayList<PayeeSourceAccountResponse.DraweeSourceAccounts> draweeSourceAccounts;
    /**
     * Starts empty and takes the first page's source accounts; for example, if page one lists
     * accounts A and B and page two lists C, only A and B are ever matched against payees.
     */
    private ArrayList<IDPayBillEligibilityResponse.SourceAccounts> eligibleSourceAccounts = new ArrayList<>();
    /**
     * Set at the start of navigateToConfirmation and read by resolveTransferType within the same
     * call.
     */
    private AccountData primaryAccount;

    /**
     * Payee combination of the last tapped cell, passed to dispatchPayeeFlow when the router
     * reports a selected account.
     */
    private IDPayBillEligibilityResponse.PayeeSourceAccountCombinations selectedCombinations;

    public IDPostPaidBillListFragment() {

    }

    public static IDPostPaidBillListFragment newInstance() {
        return new IDPostPaidBillListFragment();
    }

    @Override
    protected CommonBaseViewModel getViewModel() {
        // Each call asks the factory for a new instance and replaces viewModel4, so observers
        // registered earlier stay on the previous instance.
        viewModel4 = viewModelFactory.create(IDPayBillsViewModel.class);
        return viewModel4;
    }

    /**
     * Fed into setAmountFixed on the confirmation data, so postpaid amounts are sent as not fixed.
     */
    public boolean isAmountFixed() {
        return false;
    }

    @Override
    protected IDPayBaseFragmentViewModel createViewModel() {
        return viewModel4;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each emission either requests the next page or renders; items build up across pages
        // because buildRecyclerItems appends to the shared items list. For example, page one with
        // next index "20" adds its payees and triggers a fetch; page two with no next index adds
        // more and the whole list is shown.
        viewModel4.getEligibility().observe(this, new Observer<IDPayBillEligibilityResponse>() {
            @Override
            public void onChanged(IDPayBillEligibilityResponse eligibility) {
                List<CitiRecyclerItem> recyclerItems = new ArrayList<>();
                if (eligibility != null) {
                    recyclerItems = buildRecyclerItems(eligibility.getPayeeSourceAccountCombinations());
                    // The next start index doubles as the paging cursor; a null response clears it
                    // so no further page is requested.
                    searchText = eligibility.getNextStartIndex();
                    if (eligibleSourceAccounts == null || eligibleSourceAccounts.isEmpty()) {
                        eligibleSourceAccounts = eligibility.getSourceAccounts();
                    }
                    if (draweeSourceAccounts == null || draweeSourceAccounts.isEmpty()) {
                        draweeSourceAccounts = eligibility.getDraweeSourceAccounts();
                    }
                } else {
                    searchText = null;
                }
                // A non-empty cursor means more pages remain, so rendering is deferred until the
                // last page arrives.
                if (!TextUtils.isEmpty(searchText)) {
                    viewModel4.fetchEligibleSourceAccounts(searchText);
                } else if (recyclerItems != null && !recyclerItems.isEmpty() && TextUtils.isEmpty(searchText)) {
                    // Rendering happens only when at least one item exists; a null response leaves
                    // the list untouched.
                    updateSearchVisibility(recyclerItems);
                    updateEmptyState(recyclerItems);
                    showItems(recyclerItems);
                    // The invoice observers are registered only after the list is shown, since
                    // they act on taps made in it.
                    initListener();
                }
                // Tracked on every emission, including each intermediate page.
                eventTracker.trackState("id_bill_payment_postpaid_payee", null);
            }
        });

        viewModel4.getErrorLiveData().observe(this, new Observer<ApplicationException>() {
            @Override
            public void onChanged(ApplicationException applicationException) {
                // Clears the spinner on the tapped cell when the view model reports a general
                // error.
                viewHolder.hideProgress();
            }
        });
        viewModel4.getPaymentError().observe(this, new Observer<ApplicationException>() {
            @Override
            public void onChanged(ApplicationException applicationException) {
                // Same as above for payment errors, so a failed request never leaves the cell
                // spinning.
                viewHolder.hideProgress();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void showItems(List<CitiRecyclerItem> recyclerItems) {
        // A new adapter is built on every render and replaces the previous one, with one listener
        // for payee cells and one for the add-new cell.
        adapter = new CitiRecyclerAdaptor(getActivity(), recyclerItems, new CitiRecyclerViewClickListener() {
            @Override
            public void onCellClicked(CitiViewHolder holder, View view, int position, CitiRecyclerDataItem selectedItem) {
                // Debounces taps: a tap within 1000 ms of the last accepted one is dropped, and
                // timestamp only moves on accepted taps. For example, taps at 5000, 5600 and 6100
                // ms: 5600 is dropped (600 < 1000), 6100 is accepted (1100 since 5000).
                if ((SystemClock.elapsedRealtime() - timestamp) < 1000) {
                    return;
                }
                timestamp = SystemClock.elapsedRealtime();
                // Kept so the error and invoice observers can later hide this cell's progress.
                viewHolder = holder;
                viewHolder.showProgress();
                if (selectedItem instanceof ListItemWithObject) {
                    ListItemWithObject objectHolder = (ListItemWithObject) selectedItem;
                    if (objectHolder.getObject() instanceof IDPayBillEligibilityResponse.PayeeSourceAccountCombinations) {
                        IDPayBillEligibilityResponse.PayeeSourceAccountCombinations payeeSourceAccountCombinations =
                                (IDPayBillEligibilityResponse.PayeeSourceAccountCombinations) objectHolder.getObject();
                        // Built before choosing a branch, so when no accounts exist the error
                        // dialog appears even on the bottom-sheet path, and accountDataList
                        // becomes null.
                        ArrayList<AccountData> sourceAccountDatas = buildSourceAccountList(payeeSourceAccountCombinations);
                        selectedCombinations = payeeSourceAccountCombinations;
                        accountDataList = sourceAccountDatas;
                        String billerCode = payeeSourceAccountCombinations.getMerchantNumber();
                        String initial = selectedItem.getInitial();
                        // Since && binds tighter than ||, this reads as a non-empty biller code
                        // equal to "000021" or a non-empty initial equal to "RZ", both ignoring
                        // case.
                        if (!TextUtils.isEmpty(billerCode) && billerCode.equalsIgnoreCase("000021") || !TextUtils.isEmpty(initial) && initial.equalsIgnoreCase("RZ")) {
                            // The bottom-sheet path needs no server round trip, so progress is
                            // cleared right away.
                            viewHolder.hideProgress();
                            // Falls back to the "Bills_610" labels when "PayBills_320" is not loaded
                            ObservableMap<String, String> labels = viewModel4.content.get("PayBills_320") == null ?
                                    viewModel4.content.get("Bills_610") : viewModel4.content.get("PayBills_320");
                            // Without either label map no sheet is shown, and the tap ends with
                            // only the tracking call below.
                            if (labels != null) {
                                // Purpose rows and the header both come from the same label map
                                // chosen above.
                                List<HashMap<String, String>> purposeItems = viewModel4.buildZakatRows(labels);
                                String purposeHeader = labels.get("Hdr_PayBills_SelectPurpose");
                                showPayeeBottomSheet(accountDataList, selectedCombinations, eligibleSourceAccounts,
                                        draweeSourceAccounts, purposeItems, purposeHeader, "", viewModel4.content);
                            }
                        } else {
                            // Otherwise the router sorts the accounts and picks one; progress
                            // stays visible until an observer clears it.
                            if (sourceAccountDatas != null && !sourceAccountDatas.isEmpty()) {
                                refreshAccountList();
                            }
                        }
                    }
                    // Sent for every ListItemWithObject tap, even when its object is not a payee
                    // combination, using the headline behind the existing-payee prefix.
                    eventTracker.trackAction("id_bill_payment_postpaid_exist_payee_action",
                            PaymentAnalytics.getSharedInstance().subServiceEvents(PaymentAnalytics.existingPayeePrefix + objectHolder.getHeadline()));
                }

            }

        }, new CitiRecyclerAddNewClickListener() {
            @Override
            public void onAddNewViewClicked(View view, int pos) {
                // Hides the overlay and closes the keyboard before leaving for the ad hoc biller
                // selection screen.
                binding.overlayLayout.setVisibility(View.GONE);
                KeyboardListener.forceCloseKeyboard(binding.getRoot());
                // This fragment is handed to the new screen, and the same bundle with IsPrepaid
                // false is set as its arguments and passed to pushFragment.
                Fragment mFragment = IDPostPaidAdhocBillerSelectionFragment.newInstance(IDPostPaidBillListFragment.this);
                Bundle bundle = new Bundle();
                bundle.putBoolean("IsPrepaid", false);
                mFragment.setArguments(bundle);
                binding.overlayLayout.setVisibility(View.GONE);
                navigator.pushFragment(bundle, mFragment, IDPostPaidAdhocBillerSelectionFragment.class, "payBillCardLoans");
                eventTracker.trackAction("id_bill_payment_postpaid_new_payee_action");
            }
        });
        binding.billPayList.setAdapter(adapter);

    }

    /**
     * Classifies the transfer by whether the primary account's currency and the destination
     * currency are the default one; for example, a default-currency source with a non-default
     * destination gives "localToForeign". Requires primaryAccount to be set, which
     * navigateToConfirmation does before calling this.
     */
    private String resolveTransferType() {
        if (PaymentUtils.isDefaultCurrency(primaryAccount.getCurrencyCode()) &&
                PaymentUtils.isDefaultCurrency(getDestinationCountryCode())) {
            return "localToLocal";
        } else if (PaymentUtils.isDefaultCurrency(primaryAccount.getCurrencyCode())) {
            return "localToForeign";
        } else if (PaymentUtils.isDefaultCurrency(getDestinationCountryCode())) {
            return "foreignToLocal";
        } else {
            return "foreignToForeign";
        }
    }

    /**
     * Maps a payee combination onto an IDPayBillDestDetails, using the payee id as both payee id
     * and account id and payment type 101. Also stores the result in destinationAccountData, which
     * resolveTransferType later reads through getDestinationCountryCode.
     */
    private PayEnterAmountDestinationAccountData buildDestinationDetails(IDPayBillEligibilityResponse.PayeeSourceAccountCombinations payee) {
        PayEnterAmountDestinationAccountData destinationDetails = new IDPayBillDestDetails();
        destinationDetails.setPayeeName(payee.getPayeeName());
        destinationDetails.setBillerName(payee.getBillerName());
        destinationDetails.setPayeeAccountName(payee.getPayeeNickName());
        destinationDetails.setPayeeId(payee.getPayeeId());
        destinationDetails.setAccountId(payee.getPayeeId());
        destinationDetails.setNewPayee(false);
        destinationDetails.setPaymentType(101);

        PayEnterAmountDestinationAccountData.BillerInfo billerInfo = new PayEnterAmountDestinationAccountData.BillerInfo();
        // Only the merchant number is carried into the biller info; navigateToConfirmation reads
        // it to decide which invoice fields are visible.
        billerInfo.setBillerCode(payee.getMerchantNumber());
        destinationDetails.setBillerInfo(billerInfo);

        // Falls back to the nickname only when the payee name is null; an empty name is kept as
        // is.
        destinationDetails.setDisplayName(payee.getPayeeName() != null ? payee.getPayeeName() : payee.getPayeeNickName());
        destinationDetails.setCustomerNumber(payee.getDisplayPayeeAccountNumber());
        destinationAccountData = destinationDetails;
        return destinationDetails;
    }

    /**
     * Registers the router observers first and then sorts the tapped payee's accounts with false;
     * accountGroups updates go to applyAccountMap and a selected account starts the payee flow.
     */
    private void refreshAccountList() {
        observeAccountEvents();
        viewModel4.paymentRouter.sortAccounts(accountDataList, false);
    }

    /**
     * Builds the source accounts usable for the given payee from the eligible and drawee accounts.
     * Shows an error and returns null when there are none.
     */
    private ArrayList<AccountData> buildSourceAccountList(IDPayBillEligibilityResponse.PayeeSourceAccountCombinations payeeSourceAccountCombinations) {
        // Result order follows eligibleSourceAccounts, not the order of the payee's source account
        // ids.
        ArrayList<AccountData> sourceAccountDatas = new ArrayList<>();
        if (eligibleSourceAccounts != null) {
            for (IDPayBillEligibilityResponse.SourceAccounts sourceAccounts : eligibleSourceAccounts) {
                // For each eligible account the payee's ids are scanned, and the break on the
                // first match adds that account at most once.
                for (IDPayBillEligibilityResponse.SourceAccountIds sourceAccountIds : payeeSourceAccountCombinations.getSourceAccountIds()) {
                    if (sourceAccountIds.getSourceAccountId().equals(sourceAccounts.getSourceAccountId())) {
                        AccountData sourceAccountData = new AccountData();
                        sourceAccountData.setProductCode(sourceAccounts.getAccountGroup());
                        sourceAccountData.setAccountName(sourceAccounts.getDisplaySourceAccountNumber());
                        sourceAccountData.setAccountId(sourceAccounts.getSourceAccountId());
                        // Credit products show available credit when it is above zero and fall
                        // back to the available balance otherwise; for example, credit 0.0 and
                        // balance 2500 gives a balance of 2500.
                        if (viewModel4.isCreditProductType(sourceAccounts.getAccountGroup())) {
                            if (sourceAccounts.getAvailableCredit() > 0.0) {
                                sourceAccountData.setBalance(sourceAccounts.getAvailableCredit());
                            } else {
                                sourceAccountData.setBalance(sourceAccounts.getAvailableBalance());
                            }
                        } else {
                            sourceAccountData.setBalance(sourceAccounts.getAvailableBalance());
                        }
                        sourceAccountData.setCurrencyCode(sourceAccounts.getSourceAccountCurrencyCode());
                        sourceAccountData.setUuid(sourceAccounts.getSourceAccountId());
                        sourceAccountData.setPaymentType(101);
                        if (!TextUtils.isEmpty(sourceAccounts.getNickname())) {
                            sourceAccountData.setNickname(sourceAccounts.getNickname());
                        }
                        // Tab metadata is applied only when the product code has a tab priority;
                        // otherwise category, label, display name, logo and group stay unset.
                        if (viewModel4.getTabPriority(sourceAccountData.getProductCode()) != null) {
                            sourceAccountData.setProductCategory(viewModel4.getTabPriority(sourceAccountData.getProductCode()));
                            sourceAccountData.setProductDescription(viewModel4.getTabDescription(sourceAccountData.getProductCode()));
                            sourceAccountData.setAccountLabel(viewModel4.getTabLabel(sourceAccountData.getProductCode(), sourceAccountData.getAccountId()));
                            sourceAccountData.setDisplayName(viewModel4.getTabLabel(sourceAccountData.getProductCode(), sourceAccountData.getAccountId()));
                            sourceAccountData.setCardLogo(viewModel4.getTabIcon(sourceAccountData.getProductCode()));
                            sourceAccountData.setProductGroup(viewModel4.getTabTitle(sourceAccountData.getProductCode()));
                        }
                        sourceAccountDatas.add(sourceAccountData);
                        break;
                    }
                }
            }
        }

        // All drawee accounts are appended for every payee, with no matching against the payee's
        // source ids.
        if (draweeSourceAccounts != null && !draweeSourceAccounts.isEmpty()) {
            for (PayeeSourceAccountResponse.DraweeSourceAccounts draweeAcc : draweeSourceAccounts) {
                AccountData sourceAccountData = new AccountData();
                sourceAccountData.setAccountName(draweeAcc.getBankDetails().getBankName());
                sourceAccountData.setAccountId(draweeAcc.getDraweeId());
                sourceAccountData.setAccountLabel(draweeAcc.getAccountNickname());
                sourceAccountData.setCurrencyCode(draweeAcc.getCurrencyCode());
                sourceAccountData.setUuid(draweeAcc.getDraweeId());
                sourceAccountData.setPaymentType(101);
                // This label replaces the nickname set a few lines above, and it is looked up with
                // the bank name where other calls pass a product code.
                sourceAccountData.setAccountLabel(viewModel4.getTabLabel(sourceAccountData.getAccountName(), sourceAccountData.getAccountId()));
                // The "DRAWEE" category is what navigateToConfirmation checks to flag the payment
                // as drawing from a drawee account.
                sourceAccountData.setProductCode("DRAWEE");
                sourceAccountData.setProductCategory("DRAWEE");
                sourceAccountDatas.add(sourceAccountData);
            }
        }
        // With no usable account an error dialog is shown, labelled from
        // PayBills_120/Lbl_NoSourceAccnt or the fallback label, but only while attached to an
        // activity.
        if (sourceAccountDatas.isEmpty()) {
            if (getActivity() != null) {
                PaymentUtils.showSslErrorWithAction(getActivity(), PaymentUtils.getMapValueOrDefault("PayBills_120", "Lbl_NoSourceAccnt", viewModel4.content, AppConstants.DefaultStrings.FALLBACK_LABEL), new ActionCallback() {
                    @Override
                    public void onPrimaryAction() {
                        if (getActivity() == null || !isAdded()) {
                            return;
                        }
                    }

                    @Override
                    public void onSecondaryAction() {

                    }

                });
            }
            // Returns null rather than an empty list, so every caller checks for null before using
            // the result.
            return null;
        }

        return sourceAccountDatas;
    }

    private void initListener() {
        // An invoice search result rebuilds the payee's accounts and destination, then opens
        // confirmation with the result's own account data as the primary account.
        viewModel4.getInvoiceSearch().observe(this, new Observer<IDPayBaseFragmentViewModel.PostpaidInvoiceDetails>() {
            @Override
            public void onChanged(IDPayBaseFragmentViewModel.PostpaidInvoiceDetails postpaidInvoiceDetails) {
                viewHolder.hideProgress();
                if (postpaidInvoiceDetails != null) {
                    ArrayList<AccountData> sourceAccountList = buildSourceAccountList(postpaidInvoiceDetails.getCombinations());
                    if (sourceAccountList != null && !sourceAccountList.isEmpty()) {
                        PayEnterAmountDestinationAccountData destinationAccountData =
                                buildDestinationDetails(postpaidInvoiceDetails.getCombinations());
                        navigateToConfirmation(sourceAccountList, postpaidInvoiceDetails, destinationAccountData, postpaidInvoiceDetails.getAccountData());
                    }
                }
            }
        });

        // An invoice details result opens the payee accounts screen instead, passing the stored
        // eligible and drawee lists and this fragment.
        viewModel4.getInvoiceDetails().observe(this, new Observer<IDPayBaseFragmentViewModel.PostpaidInvoiceDetails>() {
            @Override
            public void onChanged(IDPayBaseFragmentViewModel.PostpaidInvoiceDetails billDetailsResponse) {
                viewHolder.hideProgress();
                if (billDetailsResponse != null) {
                    // Rebuilt only to check that the payee still has a usable account; the list
                    // itself is not passed on.
                    ArrayList<AccountData> sourceAccountList = buildSourceAccountList(billDetailsResponse.getCombinations());
                    if (sourceAccountList != null && !sourceAccountList.isEmpty()) {
                        viewModel4.openPayeeAccountsScreen(billDetailsResponse.getCombinations(),
                                billDetailsResponse.getMerchantDetail(), eligibleSourceAccounts, draweeSourceAccounts, navigator, IDPostPaidBillListFragment.this);
                    }
                }
            }
        });
    }

    private void observeAccountEvents() {
        // Each account group map from the router is passed to applyAccountMap to pick a default
        // account.
        viewModel4.paymentRouter.accountGroups.observe(this, accountMap -> applyAccountMap(accountMap));
        viewModel4.paymentRouter.selectedAccount.observe(this, new Observer<AccountData>() {
            @Override
            public void onChanged(AccountData accountData) {
                if (accountData != null) {
                    // Uses selectedCombinations, so the flow always runs for the most recently
                    // tapped payee.
                    viewModel4.dispatchPayeeFlow(selectedCombinations, accountData);
                }
            }
        });
    }

    /**
     * Fills a PaymentPreConfirmationData from the invoice fields, the primary account and the
     * destination, then pushes the confirm-review screen with everything in one bundle.
     */
    private void navigateToConfirmation(ArrayList<AccountData> sourceAccountDatas,
                                        IDPayBaseFragmentViewModel.PostpaidInvoiceDetails postpaidInvoiceDetails,
                                        PayEnterAmountDestinationAccountData destinationAccountData, AccountData primaryAccount) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("payeeSourceAccountList", sourceAccountDatas);
        PaymentPreConfirmationData confirmationData = new PaymentPreConfirmationData();
        // Stored before anything else because resolveTransferType below reads the field, not the
        // parameter.
        this.primaryAccount = primaryAccount;
        if (postpaidInvoiceDetails.getInvoiceSearch() != null && postpaidInvoiceDetails.getInvoiceSearch().getInvoiceDetails() != null) {
            boolean totalAmountFound = false;
            for (IDPayBillInvoiceSearchResponse.InvoiceDetails invoiceDetails : postpaidInvoiceDetails.getInvoiceSearch().getInvoiceDetails()) {
                // Evaluated per invoice entry: with an empty biller code no invoice field is
                // copied and every visibility flag stays unset.
                if (!TextUtils.isEmpty(destinationAccountData.getBillerInfo().getBillerCode())) {
                    // Each field has a long and a short type code; unknown types are ignored, and
                    // each visibility flag depends only on the biller code.
                    switch (invoiceDetails.getInvoiceIdentifierType()) {
                        case "WINDOWS_PERIOD":
                        case "WP":
                            confirmationData.setWindowPeriod(invoiceDetails.getInvoiceIdentifierValue());
                            confirmationData.setWindowsPeriodVisible(destinationAccountData.getBillerInfo().getBillerCode().equalsIgnoreCase("000011") || "000010".equalsIgnoreCase(destinationAccountData.getBillerInfo().getBillerCode()));
                            break;
                        case "CUSTOMER_NUMBER":
                        case "CN":
                            confirmationData.setCustomerNumber(invoiceDetails.getInvoiceIdentifierValue());
                            confirmationData.setCustomerNumberVisible(destinationAccountData.getBillerInfo().getBillerCode().equalsIgnoreCase("000002"));
                            break;
                        case "APPROVAL_CODE":
                        case "AC":
                            confirmationData.setApprovalCode(invoiceDetails.getInvoiceIdentifierValue());
                            confirmationData.setApprovalCodeVisible(destinationAccountData.getBillerInfo().getBillerCode().equalsIgnoreCase("000002"));
                            break;
                        case "BILL_REFERENCE_NUMBER":
                        case "BR":
                            confirmationData.setBillReferenceNumber(invoiceDetails.getInvoiceIdentifierValue());
                            confirmationData.setBillReferenceNumberVisible(destinationAccountData.getBillerInfo().getBillerCode().equalsIgnoreCase("000005") || destinationAccountData.getBillerInfo().getBillerCode().equalsIgnoreCase("000007") ||
                                    destinationAccountData.getBillerInfo().getBillerCode().equalsIgnoreCase("000010") || destinationAccountData.getBillerInfo().getBillerCode().equalsIgnoreCase("000012") ||
                                    destinationAccountData.getBillerInfo().getBillerCode().equalsIgnoreCase("000009") || destinationAccountData.getBillerInfo().getBillerCode().equalsIgnoreCase("000011"));
                            break;
                        case "BILL_AMOUNT":
                        case "BA":
                        case "VOUCHER_AMOUNT":
                        case "TOTAL_AMOUNT":
                        case "TA":
                        case "PA":
                        case "PENALTY_AMOUNT":
                            // Every amount code writes the same three amounts. Once a total amount
                            // entry is seen, later non-total amount entries are skipped; otherwise
                            // the last amount entry wins. For example, TOTAL_AMOUNT "150000"
                            // followed by PENALTY_AMOUNT "5000" leaves 150000 in all three. The
                            // value must parse as a decimal, or parseDouble throws.
                            boolean isTotalAmount = "TA".equals(invoiceDetails.getInvoiceIdentifierType()) || "TOTAL_AMOUNT".equals(invoiceDetails.getInvoiceIdentifierType());
                            if (totalAmountFound && !isTotalAmount) {
                                break;
                            }
                            totalAmountFound |= isTotalAmount;
                            confirmationData.setTransferAmount(Double.parseDouble(invoiceDetails.getInvoiceIdentifierValue()));
                            confirmationData.setFetchedBillAmount(Double.parseDouble(invoiceDetails.getInvoiceIdentifierValue()));
                            confirmationData.setTotalAmount(Double.parseDouble(invoiceDetails.getInvoiceIdentifierValue()));
                            break;
                        case "INSTALLMENT_NUMBER":
                        case "IN":
                            confirmationData.setInstallmentNumber(invoiceDetails.getInvoiceIdentifierValue());
                            confirmationData.setInstallmentNumberVisible(destinationAccountData.getBillerInfo().getBillerCode().equalsIgnoreCase("000012"));
                            break;
                        case "DUE_DATE":
                        case "DD":
                            confirmationData.setDueDate(invoiceDetails.getInvoiceIdentifierValue());
                            confirmationData.setDueDateVisible(destinationAccountData.getBillerInfo().getBillerCode().equalsIgnoreCase("000002") || destinationAccountData.getBillerInfo().getBillerCode().equalsIgnoreCase("000007") ||
                                    destinationAccountData.getBillerInfo().getBillerCode().equalsIgnoreCase("000012") || destinationAccountData.getBillerInfo().getBillerCode().equalsIgnoreCase("000009"));
                            break;
                        case "CUSTOMER_NAME":
                            // An empty customer name is replaced with the app's fallback name.
                            confirmationData.setCustomerName(TextUtils.isEmpty(invoiceDetails.getInvoiceIdentifierValue()) ? AppConstants.DefaultStrings.FALLBACK_NAME : invoiceDetails.getInvoiceIdentifierValue());
                            break;
                    }
                }
            }
        }
        // Amounts are in the destination currency, with no exchange rate id and a rate of -1.
        confirmationData.setAmountCurrencyType("DESTINATION_ACCOUNT_CURRENCY");
        confirmationData.setExchangeRateId("");
        confirmationData.setExchangeRate(-1);
        confirmationData.setAmountFixed(isAmountFixed());
        confirmationData.setSourceAccountId(this.primaryAccount.getAccountId());
        confirmationData.setSourceAccountNumber(this.primaryAccount.getAccountId());
        confirmationData.setSourceAccountName(this.primaryAccount.getAccountName());
        confirmationData.setSourceCurrencyCode(this.primaryAccount.getCurrencyCode());
        confirmationData.setSourceProductCode(this.primaryAccount.getProductCode());
        // The nickname wins when present, even if empty; only a null nickname falls back to the
        // account name.
        confirmationData.setSourceDisplayName(this.primaryAccount.getNickname() != null ? this.primaryAccount.getNickname() : this.primaryAccount.getAccountName());
        confirmationData.setSourceBalance(this.primaryAccount.getBalance());
        // True only for accounts built from the drawee list, whose category is "DRAWEE".
        confirmationData.setDraweeAccount(TextUtils.equals(this.primaryAccount.getProductCategory(), "DRAWEE"));
        confirmationData.setDestinationName(destinationAccountData.getDestinationName());
        confirmationData.setDestinationNickname(destinationAccountData.getDestinationNickname());
        // Only the last four digits of the destination account number are shown
        confirmationData.setMaskedDestinationAccountNumber(destinationAccountData.getAccountNumber().length() > 4 ? destinationAccountData.getAccountNumber().substring(destinationAccountData.getAccountNumber().
                length() - 4) : destinationAccountData.getAccountNumber());
        confirmationData.setDestinationCurrencyCode(destinationAccountData.getCurrencyCode());
        confirmationData.setDestinationType(destinationAccountData.getDestinationType());
        confirmationData.setDestinationAccountNumber(destinationAccountData.getAccountNumber());
        confirmationData.setDestinationBankName(destinationAccountData.getBankName());
        confirmationData.setTransferType(resolveTransferType());
        confirmationData.setDestinationCategory(destinationAccountData.getDestinationCategory());
        confirmationData.setPaymentType(101);
        confirmationData.setTransferMode(destinationAccountData.getTransferMode());
        // The raw invoice search response is wrapped so the confirmation screen can read the
        // fetched invoice.
        confirmationData.setPostPaidInvoiceDetails(new PaymentPreConfirmationData.PostPaidInvoiceDetails(postpaidInvoiceDetails.getInvoiceSearch()));

        // A new BillerInfo carrying only the biller code goes to the confirmation data.
        PayEnterAmountDestinationAccountData.BillerInfo billerInfo = new PayEnterAmountDestinationAccountData.BillerInfo();
        billerInfo.setBillerCode(destinationAccountData.getBillerInfo().getBillerCode());
        confirmationData.setBillerInfo(billerInfo);

        args.putParcelable("PreConfirmation", confirmationData);

        args.putParcelableArrayList("payeeSourceAccountList", sourceAccountDatas);
        args.putParcelable("payeeDescAccItem", destinationAccountData);
        args.putParcelable("primaryaccountdata", this.primaryAccount);
        if (postpaidInvoiceDetails.getInvoiceSearch() != null && postpaidInvoiceDetails.getInvoiceSearch().getInvoiceDetails() != null) {
            // Added only when the search returned invoice details, so the review screen must cope
            // with the key being absent.
            args.putParcelable("merchantInvoiceDetailsResponse", postpaidInvoiceDetails.getInvoiceSearch());
        }

        // The review screen gets this fragment as its flow listener and the same bundle as its
        // arguments.
        navigator.pushFragment(args, IDPostPaidBillsConfirmReviewFragment.newInstanceWithFlowListener(args, this),
                IDPostPaidBillsConfirmReviewFragment.class, "payBillPrePaid");
    }

    /**
     * Selects a default account only when both the map and the tapped payee's accounts exist.
     */
    private void applyAccountMap(Map accountMap) {
        if (accountMap != null && accountDataList != null) {
            viewModel4.paymentRouter.selectDefaultAccount(accountMap, accountDataList, null);
        }
    }

    /**
     * Appends to the inherited items list and returns that same list, which is why pages build up.
     * The add-new entry goes in only while the list is empty, so it stays first and appears once.
     */
    protected List<CitiRecyclerItem> buildRecyclerItems(List<IDPayBillEligibilityResponse.PayeeSourceAccountCombinations> payeeSourceAccountCombinationsList) {
        if (items.isEmpty()) {
            items.add(new CitiRecyclerAddNewItem(PaymentUtils.getMapValueOrDefault("PayBills_120", "Lbl_PayBills120_NewPayee", viewModel4.content, AppConstants.DefaultStrings.FALLBACK_LABEL)));
        }
        for (IDPayBillEligibilityResponse.PayeeSourceAccountCombinations payeeSourceAccountCombinations : payeeSourceAccountCombinationsList) {
            // Null entries and prepaid merchants are left out, and an empty payee name is shown as
            // a single space.
            if (payeeSourceAccountCombinations != null && !payeeSourceAccountCombinations.isMerchantPrepaidFlag()) {
                items.add(new ListItemWithObject(1,
                        TextUtils.isEmpty(payeeSourceAccountCombinations.getPayeeName()) ? " " : payeeSourceAccountCombinations.getPayeeName(),
                        payeeSourceAccountCombinations.getDisplayPayeeAccountNumber(), payeeSourceAccountCombinations.getPayeeNickName(),
                        "", getInitials(payeeSourceAccountCombinations.getPayeeName()), "BILLPAYEE", -1, -1, payeeSourceAccountCombinations));
            }
        }
        return items;
    }

    /**
     * Opens the bottom sheet for the tapped payee with its accounts, purpose rows and header,
     * using the child fragment manager.
     */
    public void showPayeeBottomSheet(List<AccountData> accountList,
                                     IDPayBillEligibilityResponse.PayeeSourceAccountCombinations selectedPayeeSourceCombos,
                                     ArrayList<IDPayBillEligibilityResponse.SourceAccounts> eligibleSourceAccounts,
                                     ArrayList<PayeeSourceAccountResponse.DraweeSourceAccounts> draweeSourceAccountsList,
                                     List<HashMap<String, String>> purposeItemsList, String title,
                                     String subtitle, ObservableMap<String, ObservableMap<String, String>> content) {
        IDPostPayBillBottomSheetFragment mBottomSheetDialogFragment = IDPostPayBillBottomSheetFragment.newInstance(accountList, selectedPayeeSourceCombos, eligibleSourceAccounts,
                draweeSourceAccountsList, purposeItemsList, title, subtitle);
        mBottomSheetDialogFragment.setWindowStyleAnimation(R.style.AnimationShowUPCloseDOWN);
        mBottomSheetDialogFragment.show(getChildFragmentManager(), mBottomSheetDialogFragment.getTag());
    }

    /**
     * Returns the built destination's currency code, or an empty string when no destination has
     * been built yet.
     */
    protected String getDestinationCountryCode() {
        if (destinationAccountData != null) {
            return destinationAccountData.getCurrencyCode();
        }
        return "";
    }
}
