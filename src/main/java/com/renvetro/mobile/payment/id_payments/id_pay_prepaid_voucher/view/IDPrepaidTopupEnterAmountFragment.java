/*
 * Amount-entry screen for a prepaid top-up. After the base class settles the source account,
 * onAccountSettled reads the payee details passed in the arguments under payeeDescAccItem. It
 * turns the chosen merchant invoice detail's denominations into a pre-populated list of choices.
 * When the base class requests a transfer, requestTransfer packs pre-confirmation data from the
 * view model into a bundle and pushes the prepaid confirm-review fragment. A static retry
 * listener, set by whichever factory method was used, is notified before the back stack is popped.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_prepaid_voucher.view;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillMerchantDetailResponse;
import com.renvetro.mobile.payment.id_payments.id_pay_bills.model.IDPayBillDestDetails;
import com.renvetro.mobile.payment.pay.data.model.ObjectRecyclerDataItem;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseEnterAmountFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import app.billpay.messages.PaymentItemInfo;
import navigation2.DashboardView;
import paybills.viewmodel.PayEnterAmountViewModel;
import ui.callback.OnRetryListener;

public class IDPrepaidTopupEnterAmountFragment extends PayBaseEnterAmountFragment<PayEnterAmountViewModel> {
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    DashboardView navigator8;
    /**
     * Set from the arguments in onAccountSettled; stays null when the arguments carry no
     * IDPayBillDestDetails under payeeDescAccItem.
     */
    private IDPayBillDestDetails payeeDestDetails;

    /**
     * Clears the static listener, so a back press from any instance notifies nobody until
     * newInstanceWithListener sets one again.
     */
    public static Fragment newInstance(Bundle arg) {
        IDPrepaidTopupEnterAmountFragment enterAmountFragment = new IDPrepaidTopupEnterAmountFragment();
        enterAmountFragment.setArguments(arg);
        topupListener = null;
        return enterAmountFragment;
    }

    /**
     * Static, so every instance shares it: it holds whatever listener the most recent newInstance
     * or newInstanceWithListener call left.
     */
    static OnRetryListener topupListener;

    /**
     * Stores the listener statically; onBackNavigation calls its onRetry2 before popping the back
     * stack.
     */
    public static Fragment newInstanceWithListener(Bundle arg, OnRetryListener listener) {
        IDPrepaidTopupEnterAmountFragment enterAmountFragment = new IDPrepaidTopupEnterAmountFragment();
        enterAmountFragment.setArguments(arg);
        topupListener = listener;
        return enterAmountFragment;
    }
    @Override
    protected boolean hasFxInvolved() {
        return false;
    }

    @Override
    protected boolean isPrePopulatedList() {
        return true;
    }

    @Override
    protected void onItemSelected(ObjectRecyclerDataItem item) {

    }

    @Override
    protected CommonBaseViewModel getViewModel() {
        // Creates a new view model from the factory on each call and stores it in the inherited
        // viewModel field, which requestTransfer later casts to PayEnterAmountViewModel.
        return viewModel = viewModelFactory.create(PayEnterAmountViewModel.class);
    }

    @Override
    protected boolean isRefreshInput() {
        return false;
    }

    @Override
    protected void executeTransfer(AccountData selectedAccountData, PayEnterAmountDestinationAccountData selectedPayee, double amount) {
    }

    @Override
    protected void executeConvertedTransfer(AccountData selectedAccountData, PayEnterAmountDestinationAccountData payeeAccountData, double tranAmount) {

    }

    @Override
    protected void onBackNavigation() {
        // The listener is notified before the pop, so its onRetry2 runs while this fragment is
        // still on the back stack.
        if (topupListener!=null) {
            topupListener.onRetry2();
        }
        navigator8.popBackStack();

    }

    @Override
    protected void requestTransfer(AccountData sourceAccount, PayEnterAmountDestinationAccountData payeeAccount, boolean isTransferAll, double tranAmount, double tranAmountAfterFx, double fxFeeAmount, String exchangeRate) {

        // The last argument is true only when the source account's category is DRAWEE, the
        // category IDPrepaidTopupFragment gives every drawee account; isRefreshInput() always
        // contributes false here.
        Bundle bundle = new Bundle();
        bundle.putParcelable("PreConfirmation", ((PayEnterAmountViewModel) viewModel).buildPreConfirmationData(
                sourceAccount,
                payeeAccount,
                isTransferAll,
                tranAmount,
                tranAmountAfterFx,
                fxFeeAmount,
                null,
                isRefreshInput(),exchangeRate,
                TextUtils.equals(sourceAccount.getAccountCategory(), "DRAWEE")
        ));

        // The bundle goes to the navigator rather than into the new fragment's arguments; the tag
        // payBillPrePaid is the same one used when this screen was pushed.
        navigator8.pushFragment(bundle, IDPrepaidConfirmReviewFragment.newInstance(), IDPrepaidConfirmReviewFragment.class, "payBillPrePaid");
    }

    @Override
    protected void onAccountSettled() {
        // The base class runs first, then any adapter left from an earlier settle is dropped
        // before the list is rebuilt below.
        super.onAccountSettled();
        if( prePopulatedAdapter!=null){
            prePopulatedAdapter = null;
        }
        // Check if payee was selected and arguments contain payeeDescAccItem
        if (getArguments() != null && getArguments().containsKey("payeeDescAccItem") &&
                getArguments().getParcelable("payeeDescAccItem") instanceof IDPayBillDestDetails) {
            // The instanceof test in the condition also rejects null, so this only runs with a
            // real IDPayBillDestDetails.
            payeeDestDetails = getArguments().getParcelable("payeeDescAccItem");

            // Check if merchant details and merchant invoice details exist
            if (payeeDestDetails != null && payeeDestDetails.getMerchantDetails() != null
                    && payeeDestDetails.getMerchantDetails().getMerchantInvoiceDetails().size() > 0) {

                // Initialize the merchant detail and select the appropriate invoice detail
                IDPayBillMerchantDetailResponse.MerchantInvoiceDetails merchantDetails = payeeDestDetails.getMerchantDetails().getMerchantInvoiceDetails().get(0);
                // Starts from the first invoice detail and replaces it with each PACKAGE_CODE or
                // BC match, so the last match wins. For types [X, BC, PACKAGE_CODE] the
                // PACKAGE_CODE entry is used; with no match the first entry stays.
                for (IDPayBillMerchantDetailResponse.MerchantInvoiceDetails merchantDetail : payeeDestDetails.getMerchantDetails().getMerchantInvoiceDetails()) {
                    // Prefer "PACKAGE_CODE" and "BC" types for invoice details
                    if ("PACKAGE_CODE".equalsIgnoreCase(merchantDetail.getInvoiceIdentifierType()) || "BC".equalsIgnoreCase(merchantDetail.getInvoiceIdentifierType())) {
                        merchantDetails = merchantDetail;
                    }
                }

                // Initialize the list of payment item info objects
                List<PaymentItemInfo> merchantList = new ArrayList<>();

                // Loop through the merchant denominations and populate the payment item info list
                for (IDPayBillMerchantDetailResponse.DenominationDetails denominationInfo : merchantDetails.getDenominationDetails()) {
                    // One item per denomination, in list order. The prepaid value serves as both
                    // label and type, and every item carries the same identifier length and type
                    // from the chosen invoice detail.
                    PaymentItemInfo merchantInfo = new PaymentItemInfo();
                    merchantInfo.setSubtitle(denominationInfo.getActualAmount());
                    merchantInfo.setHint(denominationInfo.getCurrencyCode());
                    merchantInfo.setLabel(denominationInfo.getPrepaidValue());
                    merchantInfo.setType(denominationInfo.getPrepaidValue());
                    merchantInfo.setCount(merchantDetails.getInvoiceIdentifierLength());
                    merchantInfo.setCode(merchantDetails.getInvoiceIdentifierType());
                    merchantList.add(merchantInfo);
                }

                // Build the pre-populated list with the merchant items
                buildPrePopulatedList(merchantList);

            }

        }


    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Recorded on each onActivityCreated call, after the base class has run.
        analytics.trackState("id_bill_payment_adhoc_prepaid_from_account_selection", null);
    }

}
