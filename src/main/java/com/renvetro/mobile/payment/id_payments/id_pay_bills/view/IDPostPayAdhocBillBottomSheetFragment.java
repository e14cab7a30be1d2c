/*
 * Shows a bottom sheet of payment purposes for a payee described by a
 * PayEnterAmountDestinationAccountData, then opens the enter-amount screen with the chosen
 * purpose. newInstance hands over the bundle, payee, purpose maps and titles, and getCurrencyItems
 * turns the maps into rows. onItemSelected writes payee, a zero amount and the purpose into that
 * same arguments bundle before pushing the next fragment.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_bills.view;

import app.analytics2.AnalyticsTracker;
import app.payments.BillPayViewModel;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import navigation2.DashboardView;
import app.payment.qr.PaymentAnalytics;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.id_payments.id_pay_prepaid_voucher.view.IDPrepaidTopupEnterAmountFragment;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class IDPostPayAdhocBillBottomSheetFragment extends IDBillBottomSheetFragment<BillPayViewModel> {
    @Inject
    @Named("FRAGMENT")
    protected ViewModelProvider.Factory viewModelFactory;
    @Inject
    protected DashboardView navigator;
    @Inject
    AnalyticsTracker analytics;
    protected BillPayViewModel viewModel;
    private List<HashMap<String, String>> purposeItems;
    private String headerTitle;
    private Bundle args;
    private PayEnterAmountDestinationAccountData payDestDetails;

    @Override
    protected BillPayViewModel getViewModel() {
        // Caches the fragment-scoped BillPayViewModel in viewModel; createViewModel and
        // onInitComplete read that field and see null until this has run.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BillPayViewModel.class);
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.args = getArguments();
    }

    @Override
    public void initView() {
        super.initView();
        binding.currencySelectionHeader.setHeaderTitleText(headerTitle);
        // The label ends in the payee name, or the nickname when the name is null or empty; for
        // name "" and nickname "Home" it is newPayeePrefix + "Home". payDestDetails must be
        // non-null here.
        analytics.trackLinkWithData("id_bill_payment_adhoc_postpaid_select_purpose_of_payment",
                PaymentAnalytics.getSharedInstance().subServiceEvents(PaymentAnalytics.newPayeePrefix + (TextUtils.isEmpty(payDestDetails.getPayeeName()) ? payDestDetails.getPayeeNickName() : payDestDetails.getPayeeName())));
    }

    /**
     * The subscription is held in the view model's composite disposable, and both subscribeOn and
     * observeOn use SchedulerProvider.defaultScheduler(), so onTargetEvent runs there.
     */
    @Override
    public void onInitComplete() {
        // Reopens the sheet when the bus posts event 1316
        viewModel.getCompositeDisposable().add(EventBus.getInstance().listen(BusEvent.class)
                .filter(busEvent -> busEvent.getEventCode() == 1316).subscribeOn(SchedulerProvider.defaultScheduler()).observeOn(SchedulerProvider.defaultScheduler())
                .subscribe(this::onTargetEvent));
    }

    private void onTargetEvent(BusEvent e) throws Throwable {
        onStart();
    }

    @Override
    public List<CitiRecyclerItem> getCurrencyItems() {
        // items is the base class's list, cleared first so repeated calls do not stack rows. A row
        // is preselected when its headline equals title; with title "Water" and purposes "Water"
        // and "Gas", only the first is marked.
        items.clear();
        for (HashMap<String, String> item : purposeItems) {
            String headline = item.get("title");
            String subline = item.get("subline");
            items.add(new CitiRecyclerDataItem(0, headline, subline, " ", " ", " ", -1, -1, TextUtils.equals(headline, title), false));
        }
        return items;
    }

    @Override
    public void onItemSelected(CitiRecyclerItem item) {
        navigateToEnterAmount(item.getHeadline());
    }

    private void navigateToEnterAmount(String purpose) {
        // Runs the sheet's onStop first; the 1316 listener later calls onStart to bring the sheet
        // back.
        onStop();
        // args is the fragment's own arguments bundle, so it must be non-null, which holds only
        // when newInstance received a non-null bundle.
        args.putParcelable("payeeDescAccItem", payDestDetails);
        args.putDouble("preFillAmount", 0);
        args.putString("purpose", purpose);
        navigator.pushFragment(args, IDPostPaidEnterAmountFragment.newInstance(args, null), IDPrepaidTopupEnterAmountFragment.class, "payBillPrePaid");
    }

    public static IDPostPayAdhocBillBottomSheetFragment newInstance
            (Bundle args, PayEnterAmountDestinationAccountData data, List<HashMap<String, String>> items
                    , String headerTitle, String title, BillBottomSheetMarker mType) {
        IDPostPayAdhocBillBottomSheetFragment fragment = new IDPostPayAdhocBillBottomSheetFragment();
        fragment.setArguments(args);
        fragment.payDestDetails = data;
        fragment.purposeItems = items;
        fragment.headerTitle = headerTitle;
        fragment.title = title;
        return fragment;
    }

    @Override
    public BillPayViewModel createViewModel() {
        return viewModel;
    }
}
