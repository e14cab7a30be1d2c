/*
 * Bottom sheet that lists purposes for a postpaid bill payment, then turns the chosen purpose and
 * the view model's invoice details into the source accounts and payee details the enter-amount
 * screen needs. initView registers the invoice observer and reports an analytics state; a row
 * click stores the purpose, attaches observers to the view model's account groups and selected
 * account, and asks it to sort accountDataList. When invoice details arrive,
 * buildAccountsAndNavigate assembles a Bundle and navigates. getViewModel must run before
 * createViewModel or any method that uses viewModel, and the payee, menu and account fields must
 * be filled before initView and getItems.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view;

import navigation.DashboardNavigator;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.analytics2.AnalyticsTracker;
import app.payments.BillPayViewModelAlt;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillEligibilityResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillMerchantDetailResponse;
import com.renvetro.mobile.payment.id_payments.id_pay_bills.model.IDPayBillDestDetails;
import com.renvetro.mobile.payment.id_payments.id_pay_bills.view.IDPostPaidEnterAmountFragment;
import com.renvetro.mobile.payment.id_payments.id_pay_prepaid_voucher.view.IDPrepaidTopupEnterAmountFragment;
import com.renvetro.mobile.payment.id_payments.viewmodel.IDPayBaseFragmentViewModel;
import com.renvetro.mobile.payment.pay.paybills.data.billPayee.PayeeSourceAccountResponse;
import com.renvetro.mobile.pt3.starter.common.utils.QuaviTroHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class IDPostPayBillBottomSheetFragment extends IDBillBottomSheetFragment<BillPayViewModelAlt> {

    /**
     * Eligibility source accounts; buildAccountsAndNavigate keeps only those whose id appears in
     * the payee combination, in this list's order.
     */
    private ArrayList<IDPayBillEligibilityResponse.SourceAccounts> sourceAccounts;
    /**
     * Drawee accounts, appended after the matched source accounts and each tagged DRAWEE.
     */
    private ArrayList<PayeeSourceAccountResponse.DraweeSourceAccounts> draweeSourceAccounts;

    /**
     * Payee whose name feeds the analytics state in initView and which is passed to
     * dispatchPayeeFlow on account selection; initView dereferences it, so it must be non-null by
     * then.
     */
    private IDPayBillEligibilityResponse.PayeeSourceAccountCombinations payeeSourceAccountCombinations;

    private String headerTitle;
    /**
     * Each map supplies one row through its "title" and "subline" keys; the list must be non-null
     * when getItems runs.
     */
    private List<HashMap<String, String>> menuItems;
    /**
     * Headline of the last clicked row; null until a click, in which case initListener sends an
     * empty string instead.
     */
    private String selectedPurpose;
    /**
     * Sorted through the view model on each row click; invoice details are acted on only while it
     * is non-empty.
     */
    private List<AccountData> accountDataList;

    @Inject
    @Named("FRAGMENT")
    protected ViewModelProvider.Factory viewModelFactory;

    @Inject
    protected DashboardNavigator navigator;

    @Inject
    AnalyticsTracker analyticsTracker;

    /**
     * Null until getViewModel runs; createViewModel returns this field as it stands.
     */
    protected BillPayViewModelAlt viewModel;

    @Override
    public BillPayViewModelAlt createViewModel() {
        return viewModel;
    }

    @Override
    protected BillPayViewModelAlt getViewModel() {
        // ViewModelProviders scopes the instance to this fragment, so repeat calls return the same
        // BillPayViewModelAlt while the fragment's store lives.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BillPayViewModelAlt.class);
        return viewModel;
    }

    @Override
    public void initView() {
        super.initView();
        initListener();
        binding.currencySelectionHeader.setHeaderTitleText(headerTitle);
        // Sub-service name is the VALUE_SUB_SERVICE_NAME_EXISTING prefix plus the payee name, or
        // the nickname when the name is null or empty; e.g. name "" and nickname "Home" gives the
        // prefix followed by Home.
        analyticsTracker.trackState("id_bill_payment_adhoc_postpaid_select_purpose_of_payment",
                QuaviTroHelper.getInstance().getSubServiceNameParam(QuaviTroHelper.VALUE_SUB_SERVICE_NAME_EXISTING + (TextUtils.isEmpty(payeeSourceAccountCombinations.getPayeeName()) ? payeeSourceAccountCombinations.getPayeeNickName() : payeeSourceAccountCombinations.getPayeeName())));
    }

    @Override
    public List<CitiRecyclerItem> getItems() {
        // Clears and refills the inherited items list in place, so a list returned earlier changes
        // with it.
        items.clear();
        for (HashMap<String, String> item : menuItems) {
            String headline = item.get("title");
            String line = item.get("subline");
            // A row is marked selected when its headline equals the inherited selectedTitle;
            // TextUtils.equals also treats two nulls as equal.
            items.add(new CitiRecyclerDataItem(
                5, headline, line, " ", " ", " ",
                -1, -1, TextUtils.equals(headline, selectedTitle), false));
        }
        return items;
    }

    @Override
    public void onItemClick(CitiRecyclerItem item) {
        // The clicked row's headline becomes the purpose later sent in the bundle.
        selectedPurpose = item.getHeadline();
        refreshAccountData();
    }

    private void refreshAccountData() {
        // Observers go on before sortAccounts is asked to work on accountDataList, so they are
        // already attached to the view model's data when the sort runs.
        observeViewModelData();
        viewModel.stringProvider.sortAccounts(accountDataList, false);
    }

    @Override
    public void setUpContent() {
        // Adding the subscription to the view model's composite disposable ties its lifetime to
        // that container; only bus events whose type is 1316 pass the filter, and each one makes
        // the fragment call its own onStart.
        viewModel.getCompositeDisposable().add(
                EventBus.getInstance().listen(BusEvent.class)
                        .filter(IDPostPayBillBottomSheetFragment::isRefreshEvent)
                        .subscribeOn(SchedulerProvider.getScheduler())
                        .observeOn(SchedulerProvider.getScheduler())
                        .subscribe(this::onRefreshEvent));
    }

    private static boolean isRefreshEvent(BusEvent event) throws Throwable {
        return event.getType() == 1316;
    }

    private void onRefreshEvent(BusEvent event) throws Throwable {
        onStart();
    }

    private void observeViewModelData() {
        // Each account-groups update goes to updateAccountData; the selected-account observer
        // below ignores null and otherwise starts the payee flow with the stored combination.
        viewModel.stringProvider.accountGroups.observe(this, this::updateAccountData);
        viewModel.stringProvider.selectedAccount.observe(this, new Observer<AccountData>() {
            @Override
            public void onChanged(final AccountData accountData) {
                if (accountData != null) {
                    IDPostPayBillBottomSheetFragment.this.viewModel.dispatchPayeeFlow(IDPostPayBillBottomSheetFragment.this.payeeSourceAccountCombinations, accountData);
                }
            }
        });
    }

    private void updateAccountData(final Map balanceMap) {
        // Both the balance map and accountDataList are needed; if either is null no default
        // account is chosen.
        if (balanceMap != null && this.accountDataList != null) {
            this.viewModel.stringProvider.selectDefaultAccount(balanceMap, this.accountDataList, null);
        }
    }

    public void initListener() {
        viewModel.getInvoiceDetails().observe(this, new Observer<IDPayBaseFragmentViewModel.PostpaidInvoiceDetails>() {
            @Override
            public void onChanged(IDPayBaseFragmentViewModel.PostpaidInvoiceDetails postpaidInvoiceDetails) {
                if (postpaidInvoiceDetails != null && IDPostPayBillBottomSheetFragment.this.accountDataList != null && !IDPostPayBillBottomSheetFragment.this.accountDataList.isEmpty()) {
                    buildAccountsAndNavigate(
                            postpaidInvoiceDetails.getCombinations(),
                            postpaidInvoiceDetails.getMerchantDetail(),
                            !TextUtils.isEmpty(IDPostPayBillBottomSheetFragment.this.selectedPurpose) ? IDPostPayBillBottomSheetFragment.this.selectedPurpose : "");
                }
            }
        });
    }

    /**
     * The combinations and purpose parameters shadow the fields of the same names, so the
     * invoice's combinations, not the stored ones, decide the payee and the matching ids.
     */
    private void buildAccountsAndNavigate(IDPayBillEligibilityResponse.PayeeSourceAccountCombinations payeeSourceAccountCombinations, IDPayBillMerchantDetailResponse merchantDetailResponse, String selectedPurpose) {
        this.onStop();
        ArrayList<AccountData> payeeSourceAccountList = new ArrayList<AccountData>();
        // The guard checks accountDataList while the loop walks sourceAccounts, so sourceAccounts
        // must be non-null whenever accountDataList is.
        if (this.accountDataList != null) {
            for (IDPayBillEligibilityResponse.SourceAccounts sourceAccount : this.sourceAccounts) {
                for (IDPayBillEligibilityResponse.SourceAccountIds sourceAccountID : payeeSourceAccountCombinations.getSourceAccountIds()) {
                    // The break after a match adds each source account at most once even if its id
                    // repeats in the combination.
                    if (sourceAccountID.getSourceAccountId().equals(sourceAccount.getSourceAccountId())) {
                        final AccountData accountData = new AccountData();
                        accountData.setAccountHeader(sourceAccount.getAccountGroup());
                        accountData.setAccountDisplayNumber(sourceAccount.getDisplaySourceAccountNumber());
                        accountData.setAccountId(sourceAccount.getSourceAccountId());
                        if (!TextUtils.isEmpty(sourceAccount.getSubAccountGroup())) {
                            accountData.setSubAccountGroup(sourceAccount.getSubAccountGroup());
                        }
                        // Credit products use available credit when it is above zero, else the
                        // available balance; e.g. credit 0.0 and balance 150.0 gives 150.0, while
                        // credit 20.0 gives 20.0.
                        if (this.viewModel.isCreditProductType(sourceAccount.getAccountGroup())) {
                            if (sourceAccount.getAvailableCredit() > 0.0) {
                                accountData.setBalance(sourceAccount.getAvailableCredit());
                            }
                            else {
                                accountData.setBalance(sourceAccount.getAvailableBalance());
                            }
                        }
                        else {
                            accountData.setBalance(sourceAccount.getAvailableBalance());
                        }
                        accountData.setCurrencyCode(sourceAccount.getSourceAccountCurrencyCode());
                        accountData.setUuid(sourceAccount.getSourceAccountId());
                        accountData.setPaymentType(103);
                        // When the view model has a tab priority for the id, category, product
                        // type, names, logo and org code all come from that same id.
                        if (this.viewModel.getTabPriority(accountData.getAccountId()) != null) {
                            accountData.setAccountCategory(this.viewModel.getTabPriority(accountData.getAccountId()));
                            accountData.setProductType(this.viewModel.getTabTitle(accountData.getAccountId()));
                            accountData.setAccountName(this.viewModel.getTabLabel(accountData.getAccountId(), accountData.getAccountName()));
                            // Runs after accountName was replaced, so the product name's fallback
                            // is the label just set rather than the new object's initial name.
                            accountData.setProductName(this.viewModel.getTabLabel(accountData.getAccountId(), accountData.getAccountName()));
                            accountData.setCardLogo(this.viewModel.getTabIcon(accountData.getAccountId()));
                            accountData.setOrgCode(this.viewModel.getTabDescription(accountData.getAccountId()));
                        }
                        payeeSourceAccountList.add(accountData);
                        break;
                    }
                }
            }
        }
        if (this.draweeSourceAccounts != null && !this.draweeSourceAccounts.isEmpty()) {
            for (PayeeSourceAccountResponse.DraweeSourceAccounts draweeSourceAccount : this.draweeSourceAccounts) {
                final AccountData accountData2 = new AccountData();
                accountData2.setAccountDisplayNumber(draweeSourceAccount.getDisplayAccountNumber());
                accountData2.setAccountId(draweeSourceAccount.getDraweeId());
                // Bank name is set first so getTabLabel, keyed by the display number, can fall
                // back to it.
                accountData2.setAccountName(draweeSourceAccount.getBankDetails().getBankName());
                accountData2.setCurrencyCode(draweeSourceAccount.getCurrencyCode());
                accountData2.setUuid(draweeSourceAccount.getDraweeId());
                accountData2.setPaymentType(103);
                accountData2.setAccountName(this.viewModel.getTabLabel(accountData2.getAccountDisplayNumber(), accountData2.getAccountName()));
                // Drawee entries are marked by the DRAWEE header and category and always follow
                // the matched source accounts.
                accountData2.setAccountHeader("DRAWEE");
                accountData2.setAccountCategory("DRAWEE");
                payeeSourceAccountList.add(accountData2);
            }
        }
        final Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("payeeSourceAccountList", payeeSourceAccountList);
        final IDPayBillDestDetails payeeDescAccItem = new IDPayBillDestDetails();
        payeeDescAccItem.setPayeeName(payeeSourceAccountCombinations.getPayeeName());
        payeeDescAccItem.setPayeeId(payeeSourceAccountCombinations.getPayeeId());
        payeeDescAccItem.setPayeeNickName(payeeSourceAccountCombinations.getPayeeNickName());
        payeeDescAccItem.setCurrencyCode(payeeSourceAccountCombinations.getPayeeAccountCurrencyCode());
        payeeDescAccItem.setPayeeCurrencyCode(payeeSourceAccountCombinations.getPayeeAccountCurrencyCode());
        payeeDescAccItem.setFavourite(false);
        payeeDescAccItem.setPaymentType(103);
        final PayEnterAmountDestinationAccountData.BillerInfo billerInfo = new PayEnterAmountDestinationAccountData.BillerInfo();
        billerInfo.setBillerCode(payeeSourceAccountCombinations.getMerchantNumber());
        payeeDescAccItem.setBillerInfo(billerInfo);
        // Unlike the analytics name in initView, this checks only for null, so an empty payee name
        // is kept as the display name.
        payeeDescAccItem.setDisplayName((payeeSourceAccountCombinations.getPayeeName() != null) ? payeeSourceAccountCombinations.getPayeeName() : payeeSourceAccountCombinations.getPayeeNickName());
        payeeDescAccItem.setPayeeAccountNumber(payeeSourceAccountCombinations.getDisplayPayeeAccountNumber());
        payeeDescAccItem.setMerchantDetails(merchantDetailResponse);
        bundle.putParcelable("payeeDescAccItem", payeeDescAccItem);
        bundle.putDouble("preFillAmount", 0.0);
        bundle.putString("purpose", selectedPurpose);
        // The same bundle is both passed to the navigator and used to build the new enter-amount
        // fragment, with payBillPrePaid as the last argument.
        this.navigator.navigateToFragment(bundle, IDPostPaidEnterAmountFragment.newInstance(bundle, null), IDPrepaidTopupEnterAmountFragment.class, "payBillPrePaid");
    }
}
