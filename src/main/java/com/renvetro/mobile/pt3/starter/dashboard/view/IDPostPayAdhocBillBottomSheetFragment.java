/*
 * Bottom sheet that lists payment purposes for a post-paid bill. On a tap, it pushes the
 * enter-amount screen with the chosen purpose. Rows come from maps in purposeItems, and the row
 * whose title equals selectedTitle is marked selected. While open, it listens for bus event 1316
 * and reruns onStart when it arrives. It also logs an analytics link naming the biller when the
 * view is set up.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view;

import navigation.DashboardNavigator;

import events.EventBus;
import events.BusEvent;
import common.SchedulerProvider;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.analytics2.AnalyticsTracker;
import app.payments.BillPayViewModel;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.id_payments.id_pay_bills.view.IDPostPaidEnterAmountFragment;
import com.renvetro.mobile.payment.id_payments.id_pay_prepaid_voucher.view.IDPrepaidTopupEnterAmountFragment;
import com.renvetro.mobile.pt3.starter.common.utils.QuaviTroHelper;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class IDPostPayAdhocBillBottomSheetFragment extends IDBillBottomSheetFragment<BillPayViewModel> {

    /**
     * Taken from getArguments in onCreate, then filled with the selection and passed on to the
     * next screen.
     */
    private Bundle arguments;
    private String headerTitle;
    @Inject
    @Named("FRAGMENT")
    protected ViewModelProvider.Factory viewModelFactory;
    /**
     * Has the same name as the base class field; getViewModel sets this one, and createViewModel
     * hands it to the base.
     */
    protected BillPayViewModel viewModel;
    private PayEnterAmountDestinationAccountData destinationAccount;
    /**
     * Each map supplies a row's "title" and "subline"; it must be set before getItems runs,
     * because the loop dereferences it.
     */
    private List<HashMap<String, String>> purposeItems;

    @Inject
    protected DashboardNavigator navigator;

    @Inject
    AnalyticsTracker analytics;

    private void navigateToEnterAmount(String selectedPurpose) {
        onStop();
        // The destination account, a zero pre-fill amount and the purpose go into the same bundle
        // that is both given to the new fragment and pushed with it.
        arguments.putParcelable("payeeDescAccItem", destinationAccount);
        arguments.putDouble("preFillAmount", 0.0);
        arguments.putString("purpose", selectedPurpose);
        navigator.pushFragment(arguments,
                IDPostPaidEnterAmountFragment.newInstance(arguments, null),
                IDPrepaidTopupEnterAmountFragment.class, "payBillPrePaid");
    }

    @Override
    public void setUpContent() {
        // The view model must be non-null here, which holds once getViewModel has run.
        viewModel.getCompositeDisposable().add(
                EventBus.getInstance().listen(BusEvent.class)
                        .filter(event -> event.getEventId() == 1316)
                        .subscribeOn(SchedulerProvider.mainThread())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(event -> {
                            restartOnEvent(event);
                        }));
    }
    /**
     * Reruns onStart for the received event; the event's contents are not read.
     */
    private void restartOnEvent(BusEvent event) throws Throwable {
        onStart();
    }

    @Override
    public List<CitiRecyclerItem> getItems() {
        // Clears the shared list first, so repeated calls do not duplicate rows.
        items.clear();
        for (HashMap item : purposeItems) {
            String title = (String) item.get("title");
            String subLine = (String) item.get("subline");
            // Only the title, subline and selected flag vary from row to row. TextUtils.equals
            // treats two nulls as equal, so a row with no title is selected when selectedTitle is
            // also null.
            items.add(new CitiRecyclerDataItem(0, title, subLine, " ", " ", " ", -1, -1,
                    TextUtils.equals(title, selectedTitle),
                    false));
        }
        return items;
    }

    @Override
    public void onItemClick(CitiRecyclerItem item) {
        // The row's headline, which is the purpose title, is sent as the selected purpose.
        navigateToEnterAmount(item.getHeadline());
    }

    @Override
    public BillPayViewModel createViewModel() {
        // Returns the field set by getViewModel, so getViewModel must have run before onCreateView
        // calls this.
        return viewModel;
    }

    @Override
    protected BillPayViewModel getViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BillPayViewModel.class);
        return viewModel;
    }

    @Override
    public void initView() {
        super.initView();
        // Runs after the base setup has built the adapter. The analytics parameter appends the
        // nickname, or the biller name when the nickname is null or empty, so destinationAccount
        // must already be set.
        binding.currencySelectionHeader.setHeaderTitleText(headerTitle);
        analytics.trackLinkWithData("id_bill_payment_adhoc_postpaid_select_purpose_of_payment",
                QuaviTroHelper.getInstance().getSubServiceNameParam(QuaviTroHelper.VALUE_SUB_SERVICE_NAME_NEW
                        + (TextUtils.isEmpty(destinationAccount.getNickname()) ? destinationAccount.getBillerName()
                        : destinationAccount.getNickname())));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for navigateToEnterAmount, which writes into it before pushing the next screen.
        arguments = getArguments();
    }
}
