/*
 * Payee list for prepaid top-ups. Each eligibility response observed in onActivityCreated adds its
 * prepaid payees to the shared item list, and while a next start index comes back the view model
 * is asked for the following page. Once paging ends, the list is shown and the merchant observers
 * are registered. Tapping a payee shows progress on its row and dispatches the payee flow; the
 * merchant-details result hides that progress and calls navigateToEnterAmount. That method joins
 * the payee with its matching source accounts and every drawee account, then pushes the
 * amount-entry screen with this fragment as its retry listener.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_prepaid_voucher.view;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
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
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillEligibilityResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillMerchantDetailResponse;
import com.renvetro.mobile.payment.id_payments.id_pay_bills.model.IDPayBillDestDetails;
import com.renvetro.mobile.payment.id_payments.id_pay_bills.view.IDPostPaidAdhocBillerSelectionFragment;
import com.renvetro.mobile.payment.id_payments.view.IDPaymentsBaseFragment;
import com.renvetro.mobile.payment.id_payments.viewmodel.IDPayBaseFragmentViewModel;
import com.renvetro.mobile.payment.pay.paybills.data.billPayee.PayeeSourceAccountResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import constants.PaymentConstants;
import app.payment.request2.ListItemWithObject;
import navigation2.DashboardView;
import paybills.viewmodel.IDPayBillMerchantViewModel;
import ui.callback.ActionCallback;

public class IDPrepaidTopupFragment extends IDPaymentsBaseFragment<IDPayBillMerchantViewModel> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    DashboardView navigator;
    /**
     * Set only by getViewModel; createViewModel and every observer read it, so getViewModel has to
     * run before them.
     */
    private IDPayBillMerchantViewModel viewModel8;
    /**
     * Row of the last accepted tap. The merchant and error observers hide its progress, so it is
     * set in onCellClicked before dispatchPayeeFlow is called.
     */
    private CitiViewHolder currentHolder;
    /**
     * Filled from the first eligibility response that carries source accounts and kept across
     * later pages; navigateToEnterAmount matches payee source-account IDs against it.
     */
    private ArrayList<IDPayBillEligibilityResponse.SourceAccounts> sourceAccounts = new ArrayList<>();
    /**
     * Same rule as sourceAccounts, replaced only while null or empty; navigateToEnterAmount adds
     * each of its entries as a DRAWEE account.
     */
    private ArrayList<PayeeSourceAccountResponse.DraweeSourceAccounts> draweeSourceAccounts;

    public static IDPrepaidTopupFragment newInstance() {
        return new IDPrepaidTopupFragment();
    }


    /**
     * Each observer uses this fragment as lifecycle owner. A null merchant result or an error only
     * hides the row's progress, and the user stays on this screen.
     */
    private void initListener() {
        //Observe Merchant
        viewModel8.getMerchantDetails().observe(IDPrepaidTopupFragment.this, new Observer<IDPayBaseFragmentViewModel.MerchantCombinationDetails>() {
            @Override
            public void onChanged(IDPayBaseFragmentViewModel.MerchantCombinationDetails merchantCombinationDetails) {
                currentHolder.hideProgress();
                if (merchantCombinationDetails != null) {
                    navigateToEnterAmount(merchantCombinationDetails.getCombinations(), merchantCombinationDetails.getMerchantDetail());
                }
            }
        });
        viewModel8.getMerchantError().observe(IDPrepaidTopupFragment.this, new Observer<ApplicationException>() {
            @Override
            public void onChanged(ApplicationException b) {
                currentHolder.hideProgress();
            }
        });

        viewModel8.getPaymentError().observe(IDPrepaidTopupFragment.this, new Observer<ApplicationException>() {
            @Override
            public void onChanged(ApplicationException de) {
                currentHolder.hideProgress();
            }
        });

    }

    /**
     * Appends to the inherited items field, not a fresh list, so pages accumulate across calls.
     * The add-new row goes in only when that list is empty, and only combinations with the
     * merchant prepaid flag follow. Example: a first page with three combinations, one prepaid,
     * gives [add-new, that payee]; a second page with one prepaid payee makes three entries.
     */
    protected List<CitiRecyclerItem> buildRecyclerItems(List<IDPayBillEligibilityResponse.PayeeSourceAccountCombinations> payeeSourceAccountCombinations) {

        if (items.isEmpty()) {

            items.add(new CitiRecyclerAddNewItem(PaymentUtils.getMapValueOrDefault("PayBills_120", "Lbl_PayBills120_NewPayee", viewModel8.content, PaymentConstants.DefaultStrings.defaultValue)));

        }

        for (IDPayBillEligibilityResponse.PayeeSourceAccountCombinations payeeSourceAccountCombination : payeeSourceAccountCombinations) {
            // A blank payee name becomes a single-space headline, and the combination itself is
            // carried as the item's object for the tap handler.
            if (payeeSourceAccountCombination != null && payeeSourceAccountCombination.isMerchantPrepaidFlag())
                items.add(new ListItemWithObject(1, TextUtils.isEmpty(payeeSourceAccountCombination.getPayeeName()) ? " " : payeeSourceAccountCombination.getPayeeName(), payeeSourceAccountCombination.getDisplayPayeeAccountNumber(), payeeSourceAccountCombination.getPayeeNickName(), "", getInitials(payeeSourceAccountCombination.getPayeeName()), "BILLPAYEE", -1, -1, payeeSourceAccountCombination));
        }



        return items;
    }

    @Override
    protected CommonBaseViewModel getViewModel() {
        return viewModel8 = viewModelFactory.create(IDPayBillMerchantViewModel.class);
    }

    @Override
    protected IDPayBaseFragmentViewModel createViewModel() {
        return viewModel8;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //Observe Eligibility
        viewModel8.getEligibility().observe(IDPrepaidTopupFragment.this, new Observer<IDPayBillEligibilityResponse>() {

            @Override
            public void onChanged(IDPayBillEligibilityResponse idPayBillEligibilityResponse) {
                // This local list stays empty when the response is null, so a null response shows
                // nothing.
                List<CitiRecyclerItem> items = new ArrayList<>();
                if (idPayBillEligibilityResponse != null) {
                    items = buildRecyclerItems(idPayBillEligibilityResponse.getPayeeSourceAccountCombinations());
                    // The next start index serves as the paging cursor in searchText; null or
                    // empty marks the last page.
                    searchText = idPayBillEligibilityResponse.getNextStartIndex();
                    if (sourceAccounts == null||sourceAccounts.isEmpty()) {
                        sourceAccounts = idPayBillEligibilityResponse.getSourceAccounts();
                    }
                    if (draweeSourceAccounts == null||draweeSourceAccounts.isEmpty()) {
                        draweeSourceAccounts = idPayBillEligibilityResponse.getDraweeSourceAccounts();
                    }
                }else{
                    searchText = null;
                }

                // A non-empty index requests the next page, whose response comes back through this
                // same observer. Only the final page shows the accumulated list and registers the
                // merchant observers.
                if (!TextUtils.isEmpty(searchText))
                    viewModel8.fetchEligibleSourceAccounts(searchText);
                else if (items != null && !items.isEmpty() && TextUtils.isEmpty(searchText)) {
                    updateSearchVisibility(items);
                    updateEmptyState(items);
                    showItems(items);
                    initListener();
                }

                // Tracked on every emission, including each intermediate page.
                eventTracker.trackState("id_bill_payment_prepaid_payee", null);

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void showItems(List<CitiRecyclerItem> items) {
        // A new adapter is built over the given list on each call and set on the list view at the
        // end.
        adapter = new CitiRecyclerAdaptor(getActivity(), items,
                new CitiRecyclerViewClickListener() {

                    @Override
                    public void onCellClicked(CitiViewHolder holder, View convertView, int position, CitiRecyclerDataItem item) {
                        // Ignore taps within a second of the previous one
                        if (SystemClock.elapsedRealtime() - timestamp < 1000) {
                            return;
                        }
                        // timestamp moves only on accepted taps. Example: taps at 5000 ms and 5600
                        // ms differ by 600, so the second is dropped; a third at 6100 ms is 1100
                        // after the accepted one and goes through.
                        timestamp = SystemClock.elapsedRealtime();
                        currentHolder = holder;
                        currentHolder.showProgress();
                        if (item instanceof ListItemWithObject) {
                            ListItemWithObject withObject = (ListItemWithObject) item;
                            if (withObject.getObject() instanceof IDPayBillEligibilityResponse.PayeeSourceAccountCombinations) {
                                IDPayBillEligibilityResponse.PayeeSourceAccountCombinations combinations = (IDPayBillEligibilityResponse.PayeeSourceAccountCombinations) withObject.getObject();
                                //Get merchant details
                                viewModel8.dispatchPayeeFlow(combinations, null);
                            }
                            // The analytics action appends the row headline, which is the payee
                            // name or a single space.
                            eventTracker.trackAction("id_bill_payment_prepaid_exist_payee_action", PaymentAnalytics.getSharedInstance().
                                    subServiceEvents(PaymentAnalytics.existingPayeePrefix + withObject.getHeadline()));
                        }
                    }
                }, new CitiRecyclerAddNewClickListener() {

            @Override
            public void onAddNewViewClicked(View addNewView, int position) {
                binding.overlayLayout.setVisibility(View.GONE);

                View viewRoot = binding.getRoot();
                KeyboardListener.forceCloseKeyboard(viewRoot);

                // The biller selection fragment receives this fragment in newInstance. The same
                // bundle, with IsPrepaid true, goes both into its arguments and to the navigator.
                Fragment fragment = IDPostPaidAdhocBillerSelectionFragment.newInstance(IDPrepaidTopupFragment.this);
                Bundle bundle = new Bundle();
                bundle.putBoolean("IsPrepaid", true);
                fragment.setArguments(bundle);
                binding.overlayLayout.setVisibility(View.GONE);
                navigator.pushFragment(bundle, fragment, IDPostPaidAdhocBillerSelectionFragment.class, "payBillCardLoans");

                eventTracker.trackAction("id_bill_payment_prepaid_new_payee_action");
            }
        });

        binding.billPayList.setAdapter(adapter);
    }

    private void navigateToEnterAmount(IDPayBillEligibilityResponse.PayeeSourceAccountCombinations payeeSourceAccountCombination, IDPayBillMerchantDetailResponse merchantDetails) {
        // Source accounts keep the order of sourceAccounts, and drawee accounts follow them.
        List<AccountData> list = new ArrayList<>();
        if (sourceAccounts != null) {
            for (IDPayBillEligibilityResponse.SourceAccounts sourceAccount : sourceAccounts) {
                // The break after a match adds each source account at most once, even if the
                // combination lists its ID twice.
                for (IDPayBillEligibilityResponse.SourceAccountIds id : payeeSourceAccountCombination.getSourceAccountIds()) {
                    if (id.getSourceAccountId().equals(sourceAccount.getSourceAccountId())) {
                        AccountData data = new AccountData();
                        data.setAccountHeader(sourceAccount.getAccountGroup());
                        data.setAccountDisplayNumber(sourceAccount.getDisplaySourceAccountNumber());
                        data.setAccountId(sourceAccount.getSourceAccountId());
                        // Credit products show available credit when it is above zero, otherwise
                        // available balance. Example: credit 0, balance 500 shows 500. Other
                        // products always show available balance.
                        if (viewModel8.isCreditProductType(sourceAccount.getAccountGroup())) {
                            if (sourceAccount.getAvailableCredit() > 0) {
                                data.setBalance(sourceAccount.getAvailableCredit());
                            } else {
                                data.setBalance(sourceAccount.getAvailableBalance());
                            }
                        } else {
                            data.setBalance(sourceAccount.getAvailableBalance());
                        }
                        data.setCurrencyCode(sourceAccount.getSourceAccountCurrencyCode());
                        data.setUuid(sourceAccount.getSourceAccountId());
                        data.setPaymentType(102);

                        if (!TextUtils.isEmpty(sourceAccount.getSubAccountGroup())) {
                            data.setSubAccountGroup(sourceAccount.getSubAccountGroup());
                        }

                        // When the view model has a tab priority for the account ID, its priority,
                        // description, label and icon fill category, product type, names, card
                        // logo and org code; otherwise those are left unset.
                        if (viewModel8.getTabPriority(data.getAccountId()) != null) {
                            data.setAccountCategory(viewModel8.getTabPriority(data.getAccountId()));
                            data.setProductType(viewModel8.getTabDescription(data.getAccountId()));
                            data.setAccountName(viewModel8.getTabLabel(data.getAccountId(), data.getAccountName()));
                            data.setProductName(viewModel8.getTabLabel(data.getAccountId(), data.getAccountName()));
                            data.setCardLogo(viewModel8.getTabIcon(data.getAccountId()));
                            data.setOrgCode(viewModel8.getTabDescription(data.getAccountId()));
                        }

                        list.add(data);
                        break;
                    }
                }
            }
        }
        // For drawee accounts
        if (draweeSourceAccounts != null && !draweeSourceAccounts.isEmpty()) {
            // Every drawee account is added whatever the payee's source-account IDs are; the
            // DRAWEE category set here is what the amount screen's requestTransfer checks.
            for (PayeeSourceAccountResponse.DraweeSourceAccounts sourceAccount : draweeSourceAccounts) {
                AccountData data = new AccountData();
                data.setAccountDisplayNumber(sourceAccount.getDisplayAccountNumber());
                data.setAccountId(sourceAccount.getDraweeId());
                data.setAccountName(sourceAccount.getBankDetails().getBankName());
                data.setCurrencyCode(sourceAccount.getCurrencyCode());
                data.setUuid(sourceAccount.getDraweeId());
                data.setPaymentType(102);
                // The bank name set above is the fallback label here, and the lookup uses the
                // display number rather than the ID.
                data.setAccountName(viewModel8.getTabLabel(data.getAccountDisplayNumber(), data.getAccountName()));
                data.setAccountHeader("DRAWEE");
                data.setAccountCategory("DRAWEE");

                list.add(data);
            }
        }



        // With no usable account the user sees the no-source-account message and no navigation
        // happens.
        if (list.isEmpty()) {
            if (getActivity() != null) {
                PaymentUtils.showSslErrorWithAction(getActivity(), PaymentUtils.getMapValueOrDefault("PayBills_120", "Lbl_NoSourceAccnt", viewModel8.content, PaymentConstants.DefaultStrings.defaultValue), new ActionCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        if (getActivity() != null && isAdded()) {

                        }
                    }
                });
            }
            return;
        }

        // This local Bundle shadows the sourceAccounts field for the rest of the method. The cast
        // to ArrayList holds because the list was created as one above.
        Bundle sourceAccounts = new Bundle();
        sourceAccounts.putParcelableArrayList("payeeSourceAccountList", (ArrayList<AccountData>) list);
        IDPayBillDestDetails payeeDescAccItem = new IDPayBillDestDetails();
        payeeDescAccItem.setPayeeName(payeeSourceAccountCombination.getPayeeName());
        payeeDescAccItem.setPayeeId(payeeSourceAccountCombination.getPayeeId());
        payeeDescAccItem.setPayeeNickName(payeeSourceAccountCombination.getPayeeNickName());
        payeeDescAccItem.setPayeeCurrencyCode(payeeSourceAccountCombination.getPayeeAccountCurrencyCode());
        payeeDescAccItem.setDestinationCurrencyCode(payeeSourceAccountCombination.getPayeeAccountCurrencyCode());
        payeeDescAccItem.setInvoiceEnabled(false);
        payeeDescAccItem.setPaymentType(102);
        PayEnterAmountDestinationAccountData.BillerInfo biller = new PayEnterAmountDestinationAccountData.BillerInfo();
        biller.setBillerCode(payeeSourceAccountCombination.getMerchantNumber());
        payeeDescAccItem.setBillerInfo(biller);
        // Falls back to the nickname only when the payee name is null; an empty name is kept.
        payeeDescAccItem.setDisplayName(payeeSourceAccountCombination.getPayeeName() != null ? payeeSourceAccountCombination.getPayeeName() : payeeSourceAccountCombination.getPayeeNickName());
        payeeDescAccItem.setDestinationDisplayNumber(payeeSourceAccountCombination.getDisplayPayeeAccountNumber());
        // The merchant details travel inside this object; the amount screen reads their invoice
        // details and denominations in onAccountSettled.
        payeeDescAccItem.setMerchantDetails(merchantDetails);
        sourceAccounts.putParcelable("payeeDescAccItem", payeeDescAccItem);
        sourceAccounts.putDouble("preFillAmount", 0);

        // The same bundle is passed to the navigator and set as the new fragment's arguments. This
        // fragment becomes its static retry listener, called on back navigation.
        navigator.pushFragment(sourceAccounts, IDPrepaidTopupEnterAmountFragment.newInstanceWithListener(sourceAccounts,this), IDPrepaidTopupEnterAmountFragment.class, "payBillPrePaid");
    }
}
