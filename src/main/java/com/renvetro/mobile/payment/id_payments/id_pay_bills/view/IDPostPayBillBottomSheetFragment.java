/*
 * Lists payment purposes for an existing payee and, once one is picked, builds the usable source
 * and drawee accounts and the payee description for the enter-amount screen. Picking a row stores
 * selectedPurpose and starts the account flow: stringProvider observers pick a default account
 * from the sorted groups, and each non-null selected account is dispatched with combinations. The
 * move to the next screen happens only when the invoice-details LiveData, observed from initView,
 * delivers a non-null value while accountList is non-empty.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_bills.view;

import app.analytics2.AnalyticsTracker;
import app.payments.BillPayViewModelAlt;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import navigation2.DashboardView;
import app.payment.qr.PaymentAnalytics;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillEligibilityResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillMerchantDetailResponse;
import com.renvetro.mobile.payment.id_payments.id_pay_bills.model.IDPayBillDestDetails;
import com.renvetro.mobile.payment.id_payments.id_pay_prepaid_voucher.view.IDPrepaidTopupEnterAmountFragment;
import com.renvetro.mobile.payment.id_payments.viewmodel.IDPayBaseFragmentViewModel;
import com.renvetro.mobile.payment.pay.paybills.data.billPayee.PayeeSourceAccountResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class IDPostPayBillBottomSheetFragment extends IDBillBottomSheetFragment<BillPayViewModelAlt> {
    @Inject
    @Named("FRAGMENT")
    protected ViewModelProvider.Factory viewModelFactory;
    @Inject
    protected DashboardView navigator;
    @Inject
    AnalyticsTracker analytics;
    protected BillPayViewModelAlt viewModel;
    /**
     * Accounts that are sorted and searched for a default; navigation is skipped while this is
     * null or empty.
     */
    private List<AccountData> accountList;
    /**
     * Payee and its allowed source account ids; read for the analytics label in initView and
     * passed to dispatchPayeeFlow.
     */
    private IDPayBillEligibilityResponse.PayeeSourceAccountCombinations combinations;
    private List<HashMap<String, String>> purposeItems;
    private String headerTitle;
    private String selectedPurpose;
    private ArrayList<IDPayBillEligibilityResponse.SourceAccounts> sourceAccounts;
    private ArrayList<PayeeSourceAccountResponse.DraweeSourceAccounts> draweeSourceAccounts;

    @Override
    protected BillPayViewModelAlt getViewModel() {
        // Caches the fragment-scoped BillPayViewModelAlt in viewModel; initListener,
        // observeLiveData and createViewModel read that field and see null until this has run.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BillPayViewModelAlt.class);
        return viewModel;
    }

    public void initListener() {
        // Observed with the fragment as lifecycle owner. The purpose falls back to "" when none
        // was chosen, so the next screen never gets a null purpose.
        viewModel.getInvoiceDetails().observe(this,
                new Observer<IDPayBaseFragmentViewModel.PostpaidInvoiceDetails>() {
                    @Override
                    public void onChanged(IDPayBaseFragmentViewModel.PostpaidInvoiceDetails invoice) {
                        if (null != invoice && null != accountList && !accountList.isEmpty()) {
                            navigateToEnterAmount(invoice.getCombinations(), invoice.getMerchantDetail(), !TextUtils.isEmpty(selectedPurpose) ? selectedPurpose : "");
                        }
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();
        initListener();
        binding.currencySelectionHeader.setHeaderTitleText(headerTitle);
        // Uses existingPayeePrefix and the combinations field, falling back to the nickname when
        // the name is null or empty; combinations must be non-null.
        analytics.trackLinkWithData("id_bill_payment_adhoc_postpaid_select_purpose_of_payment",
                PaymentAnalytics.getSharedInstance().subServiceEvents(PaymentAnalytics.existingPayeePrefix
                        + (TextUtils.isEmpty(combinations.getPayeeName()) ? combinations.getPayeeNickName() : combinations.getPayeeName())));

    }

    /**
     * The subscription lives in the view model's composite disposable and runs on
     * SchedulerProvider.defaultScheduler() for both subscribeOn and observeOn.
     */
    @Override
    public void onInitComplete() {
        // Reopens the sheet when the bus posts event 1316
        viewModel.getCompositeDisposable().add(EventBus.getInstance().listen(BusEvent.class)
                .filter(busEvent -> busEvent.getEventCode() == 1316).subscribeOn(SchedulerProvider.defaultScheduler()).observeOn(SchedulerProvider.defaultScheduler())
                .subscribe(this::onTargetEvent));
    }

    /**
     * Ignores the event object, since only the code-1316 filter decides. onStart undoes the onStop
     * done before navigation.
     */
    private void onTargetEvent(BusEvent e) throws Throwable {
        onStart();
    }

    @Override
    public List<CitiRecyclerItem> getCurrencyItems() {
        // Rebuilds the base class's shared items list from the title and subline keys, and a
        // missing key gives a null string. A row is preselected when its headline equals title;
        // for example, title "Water" marks only the "Water" row.
        items.clear();
        for (HashMap<String, String> item : purposeItems) {
            String headline = item.get("title");
            String subline = item.get("subline");
            items.add(new CitiRecyclerDataItem(5, headline, subline, " ", " ", " ", -1, -1, TextUtils.equals(headline, title), false));
        }
        return items;
    }

    private void loadSourceAccounts() {
        // Each call registers the two observers and then asks stringProvider to sort accountList;
        // the chain continues in onAccountMapChanged and the selectedAccount observer.
        observeLiveData();
        viewModel.stringProvider.sortAccounts(this.accountList, false);
    }

    private void observeLiveData() {
        viewModel.stringProvider.accountGroups.observe(this, this::onAccountMapChanged);
        viewModel.stringProvider.selectedAccount.observe(this, new Observer<AccountData>() {
            @Override
            public void onChanged(AccountData account) {
                // A null account is ignored; otherwise the payee combinations and the chosen
                // account go to dispatchPayeeFlow, and navigation itself waits for the invoice
                // observer in initListener.
                if (null != account)
                    viewModel.dispatchPayeeFlow(combinations, account);

            }
        });
    }

    private void onAccountMapChanged(Map resultItems) {
        // A null map or a null accountList skips default selection; the third argument is passed
        // as null.
        if (null != resultItems && null != accountList) {
            viewModel.stringProvider.selectDefaultAccount(resultItems, accountList, null);
        }
    }

    @Override
    public void onItemSelected(CitiRecyclerItem item) {
        selectedPurpose = item.getHeadline();
        loadSourceAccounts();
    }

    /**
     * Every input is stored as a plain field and setArguments is not called, so nothing here goes
     * through the arguments bundle.
     */
    public static IDPostPayBillBottomSheetFragment newInstance
            (List<AccountData> accountList, IDPayBillEligibilityResponse.PayeeSourceAccountCombinations combinations
                    , ArrayList<IDPayBillEligibilityResponse.SourceAccounts> sourceAccounts, ArrayList<PayeeSourceAccountResponse.DraweeSourceAccounts> draweeSourceAccounts
                    , List<HashMap<String, String>> items,
             String headerTitle, String title) {
        IDPostPayBillBottomSheetFragment fragment = new IDPostPayBillBottomSheetFragment();
        fragment.accountList = accountList;
        fragment.combinations = combinations;
        fragment.sourceAccounts = sourceAccounts;
        fragment.draweeSourceAccounts = draweeSourceAccounts;
        fragment.purposeItems = items;
        fragment.headerTitle = headerTitle;
        fragment.title = title;
        return fragment;
    }

    @Override
    public BillPayViewModelAlt createViewModel() {
        return viewModel;
    }

    /**
     * The combinations parameter shadows the field: inside this method it is the invoice's
     * combinations, so source-account filtering and the payee description use those values.
     */
    private void navigateToEnterAmount(IDPayBillEligibilityResponse.PayeeSourceAccountCombinations combinations
            , IDPayBillMerchantDetailResponse merchants, String purpose) {
        onStop();
        ArrayList<AccountData> selectedAccount = new ArrayList<>();
        // Source accounts allowed for this payee
        if(accountList!=null) {
            // For each eligible source account the allowed id list is scanned, and the first
            // matching id builds one AccountData. break stops the scan, so an account appears at
            // most once even if its id is listed twice; source accounts come before drawees in the
            // list.
            for (IDPayBillEligibilityResponse.SourceAccounts account : sourceAccounts) {
                for (IDPayBillEligibilityResponse.SourceAccountIds ids : combinations.getSourceAccountIds()) {
                    if (ids.getSourceAccountId().equals(account.getSourceAccountId())) {
                        AccountData accountData = new AccountData();
                        accountData.setAccountHeader(account.getAccountGroup());
                        accountData.setAccountDisplayNumber(account.getDisplaySourceAccountNumber());
                        accountData.setAccountId(account.getSourceAccountId());
                        if (!TextUtils.isEmpty(account.getSubAccountGroup()))
                            accountData.setSubAccountGroup(account.getSubAccountGroup());
                        // Credit products use available credit when it is above zero, else
                        // available balance; others always use available balance. A credit card
                        // with credit 0 and balance 150 gets 150, and with credit 2000 it gets
                        // 2000.
                        if (viewModel.isCreditProductType(account.getAccountGroup())) {
                            if (account.getAvailableCredit() > 0)
                                accountData.setBalance(account.getAvailableCredit());
                            else
                                accountData.setBalance(account.getAvailableBalance());
                        } else
                            accountData.setBalance(account.getAvailableBalance());
                        accountData.setCurrencyCode(account.getSourceAccountCurrencyCode());
                        accountData.setUuid(account.getSourceAccountId());
                        // The same payment type 103 is set on every source account, every drawee
                        // account and the payee description.
                        accountData.setPaymentType(103);
                        // Tab data is copied only when getTabPriority returns non-null for this
                        // id; otherwise category, product type, name, logo and org code stay
                        // unset. Name and product name get the same getTabLabel result.
                        if (viewModel.getTabPriority(accountData.getAccountId()) != null) {
                            accountData.setAccountCategory(viewModel.getTabPriority(accountData.getAccountId()));
                            accountData.setProductType(viewModel.getTabTitle(accountData.getAccountId()));
                            accountData.setAccountName(viewModel.getTabLabel(accountData.getAccountId(), accountData.getAccountName()));
                            accountData.setProductName(viewModel.getTabLabel(accountData.getAccountId(), accountData.getAccountName()));
                            accountData.setCardLogo(viewModel.getTabIcon(accountData.getAccountId()));
                            accountData.setOrgCode(viewModel.getTabDescription(accountData.getAccountId()));
                        }
                        selectedAccount.add(accountData);
                        break;
                    }
                }

            }
        }
        // Drawee accounts
        if(draweeSourceAccounts!=null&&!draweeSourceAccounts.isEmpty()) {
            // Every drawee account is appended with header and category DRAWEE, and getBankDetails
            // must be non-null for each one.
            for (PayeeSourceAccountResponse.DraweeSourceAccounts draweeAccount: draweeSourceAccounts){
                AccountData accountData = new AccountData();
                accountData.setAccountDisplayNumber(draweeAccount.getDisplayAccountNumber());
                accountData.setAccountId(draweeAccount.getDraweeId());
                accountData.setAccountName(draweeAccount.getBankDetails().getBankName());
                accountData.setCurrencyCode(draweeAccount.getCurrencyCode());
                accountData.setUuid(draweeAccount.getDraweeId());
                accountData.setPaymentType(103);
                // Replaces the bank name with getTabLabel keyed by display number, passing the
                // bank name as the second argument.
                accountData.setAccountName(viewModel.getTabLabel(accountData.getAccountDisplayNumber(), accountData.getAccountName()));
                accountData.setAccountHeader("DRAWEE");
                accountData.setAccountCategory("DRAWEE");
                selectedAccount.add(accountData);
            }
        }
        // A fresh bundle is used here, while the ad hoc sheet writes into its own arguments.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("payeeSourceAccountList", selectedAccount);
        IDPayBillDestDetails destDetails = new IDPayBillDestDetails();
        destDetails.setPayeeName(combinations.getPayeeName());
        destDetails.setPayeeId(combinations.getPayeeId());
        destDetails.setPayeeNickName(combinations.getPayeeNickName());
        destDetails.setCurrencyCode(combinations.getPayeeAccountCurrencyCode());
        destDetails.setDestinationCurrencyCode(combinations.getPayeeAccountCurrencyCode());
        destDetails.setSelected(false);
        destDetails.setPaymentType(103);
        PayEnterAmountDestinationAccountData.BillerInfo billerInfo = new PayEnterAmountDestinationAccountData.BillerInfo();
        billerInfo.setBillerCode(combinations.getMerchantNumber());
        destDetails.setBillerInfo(billerInfo);
        // Falls back to the nickname only when the name is null, so an empty name is kept; the
        // initView label also treats an empty name as missing.
        destDetails.setDisplayName(combinations.getPayeeName() != null ? combinations.getPayeeName() : combinations.getPayeeNickName());
        destDetails.setDestinationDisplayNumber(combinations.getDisplayPayeeAccountNumber());
        destDetails.setMerchantDetails(merchants);
        bundle.putParcelable("payeeDescAccItem", destDetails);
        // The amount prefill is 0, and the purpose is the value passed from the invoice observer,
        // which is at least an empty string.
        bundle.putDouble("preFillAmount", 0);
        bundle.putString("purpose", purpose);
        navigator.pushFragment(bundle, IDPostPaidEnterAmountFragment.newInstance(bundle, null), IDPrepaidTopupEnterAmountFragment.class, "payBillPrePaid");
    }
}
