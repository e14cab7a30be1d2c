/*
 * Runs the enter-amount step of a postpaid bill payment on top of the base enter-amount fragment,
 * which supplies the view model, the insufficient-funds hint and the screen analytics. On a
 * transfer request it either stops with an error sheet, when the chosen account type is blocked
 * for this biller, or pushes the confirm-review fragment with the pre-confirmation data.
 * isMerchantCreditCardBlocked reads the rules config from the inherited viewModel field, so
 * getViewModel must have assigned that field before requestTransfer runs. newInstance keeps a
 * retry callback in a static field, and back navigation fires it.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_bills.view;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import app.mfa.MfaPresenter;
import navigation2.DashboardView;
import ui.callback.OnRetryListener;
import app.payments.PayBillsEnterAmountViewModel;
import constants.PaymentConstants;
import events.BusEvent;
import events.EventBus;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseEnterAmountFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

public class IDPostPaidEnterAmountFragment extends PayBaseEnterAmountFragment<PayBillsEnterAmountViewModel>
{

    /**
     * Factory qualified as "FRAGMENT"; getViewModel asks it for a new PayBillsEnterAmountViewModel
     * each time it is called.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardView navigator5;

    @Inject
    MfaPresenter analyticsHelper;

    /**
     * Static, so one callback is shared by every instance, and each newInstance call replaces it
     * for fragments that already exist.
     */
    static OnRetryListener enterAmountCallback;

    /**
     * The bundle becomes the fragment arguments, and requestTransfer later reads the "purpose"
     * string from them; the callback goes into the shared static field.
     */
    public static Fragment newInstance(Bundle argm, OnRetryListener callback)
    {
        Fragment fragment = new IDPostPaidEnterAmountFragment();
        fragment.setArguments(argm);
        enterAmountCallback = callback;
        return fragment;
    }

    @Override
    protected void onBackNavigation()
    {
        // The callback is optional; the bus event and the back-stack pop run whether or not it is
        // set.
        if(enterAmountCallback != null)
            enterAmountCallback.onRetry2();

        EventBus.getInstance().post(new BusEvent("dialog_show", 1316));
        navigator5.popBackStack();
    }

    @Override
    protected void executeTransfer(AccountData sourceAccount, PayEnterAmountDestinationAccountData targetAccount, double amount)
    {

    }

    @Override
    protected void executeConvertedTransfer(AccountData sourceAccount, PayEnterAmountDestinationAccountData targetAccount, double amount)
    {

    }

    /**
     * Picks the hint by how many source accounts there are: a null or empty list keeps the single
     * space, exactly one account gives the single-account message, and two or more give the
     * multiple-accounts message. For example, a list of 3 accounts returns
     * getMultipleAccountsInsufficientFundMessage().
     */
    @Override
    protected String getBlankSpacer() {
        String blankSpacer = " ";
        if (getSourceAccountList() != null && getSourceAccountList().size() == 1)
            blankSpacer = viewData.getSingleAccountInsufficientFundMessage();
        else if (getSourceAccountList() != null && getSourceAccountList().size() >1)
            blankSpacer = viewData.getMultipleAccountsInsufficientFundMessage();

        return blankSpacer;
    }

    @Override
    protected void requestTransfer(AccountData sourceAccount, PayEnterAmountDestinationAccountData targetAccount, boolean romiliLangUsed,
    double amount, double equivalentTransferAmount, double exchangeRate, String errorInfo)
    {

        // Check if merchant is blocked for credit card payment.
        boolean isCreditCardBlocked = isMerchantCreditCardBlocked();
        // All three sheet texts come from the "Error_100" content group, each with the default
        // string as fallback. The analytics call then repeats the title and message lookups and
        // reports ad-hoc payees under postpaidBillPayments and all other payees under
        // predefinedBillPayments.
        if (isCreditCardBlocked) {
            // Merchant is blocked for credit card payment.
            // Show error message with title, message and button.

                    showErrorSheet(getContext(), PaymentUtils.getMapValueOrDefault("Error_100", "Title_MerchantCannotUseCreditCards", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE),
                            PaymentUtils.getMapValueOrDefault("Error_100", "Msg_MerchantCannotUseCreditCards", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE),
                            PaymentUtils.getMapValueOrDefault("Error_100","Msg_Close", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE), null, true);

            analytics.trackLinkWithData(
                    "id_bill_payment_error_flow_scenario",
                     PaymentAnalytics.getSharedInstance().flowErrorEvents((
                            targetAccount.isAdhocPayee() ? PaymentAnalytics.postpaidBillPayments : PaymentAnalytics.predefinedBillPayments),
                            PaymentUtils.getMapValueOrDefault("Error_100", "Title_MerchantCannotUseCreditCards", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE),
                            PaymentUtils.getMapValueOrDefault("Error_100", "Msg_MerchantCannotUseCreditCards", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE), true)
            );


        } else {
            // Merchant is not blocked for credit card payment.
            // Proceed with the transaction.
            Bundle argm = new Bundle();
            // The bundle takes the accounts from getDestinationAccount() and getSelectedAccount(),
            // while the confirmation data below is built from the sourceAccount and targetAccount
            // parameters.
            argm.putParcelable("payeeDescAccItem", getDestinationAccount());
            argm.putParcelable("primaryaccountdata", getSelectedAccount());
            // This list always holds exactly one element, the selected account.
            ArrayList<AccountData> payeeSourceAccountList = new ArrayList<>();
            payeeSourceAccountList.add(getSelectedAccount());
            argm.putParcelableArrayList("payeeSourceAccountList", payeeSourceAccountList);


            // The DRAWEE flag is true only when the source category equals "DRAWEE" exactly,
            // because TextUtils.equals is case-sensitive. The purpose is read from the arguments,
            // or set to the default string when there are no arguments.
            PaymentPreConfirmationData confirmationData = ((PayBillsEnterAmountViewModel) viewModel).buildPreConfirmationData(sourceAccount, targetAccount,
                    romiliLangUsed, amount, equivalentTransferAmount, exchangeRate, null, isRefreshInput(), errorInfo, TextUtils.equals(sourceAccount.getAccountCategory(), "DRAWEE"), getArguments() == null ? PaymentConstants.DefaultStrings.DEFAULT_VALUE : getArguments().getString("purpose"));
            argm.putParcelable("PreConfirmation", confirmationData);

            navigator5.pushFragment(argm, IDPostPaidBillsConfirmReviewFragment.newInstance(), IDPostPaidBillsConfirmReviewFragment.class, "payBillPrePaid");

        }
    }


    @Override
    protected CommonBaseViewModel getViewModel()
    {
        // Assigns the inherited viewModel field, which requestTransfer and
        // isMerchantCreditCardBlocked read, so later calls see the same instance until this method
        // runs again.
        viewModel = viewModelFactory.create(PayBillsEnterAmountViewModel.class);
        return viewModel;
    }

    @Override
    protected void trackScreenLoad() {
        // The label is the new-payee prefix followed by the nickname, or by the payee name when
        // the nickname is empty.
        analytics.trackLinkWithData(
                "id_bill_payment_adhoc_postpaid_enter_amount",
                 PaymentAnalytics.getSharedInstance().subServiceEvents(
                        PaymentAnalytics.newPayeePrefix
                                + (TextUtils.isEmpty(destinationAccount.getNickname()) ? destinationAccount.getPayeeName() : destinationAccount.getNickname()))
        );
    }

    /**
     * Returns true on the first merchant filter whose biller code matches the destination
     * (ignoring case), that has credit-card blocking on, and whose blocked account types contain
     * the selected account's header. For example, filter code "abc" matches biller code "ABC", and
     * the result is then true only if the header appears in that filter's blocked list. It returns
     * false when there are no filters.
     */
    protected boolean isMerchantCreditCardBlocked()
    {
        PaymentsRuleConfig rulesConfig = viewModel.getConfig(destinationAccount.getPaymentType(), destinationAccount.isAdhocPayee());
        if (rulesConfig.getMerchantFilters() != null && rulesConfig.getMerchantFilters().size() > 0) {
            for (PaymentsRuleConfig.MerchantFilter mf : rulesConfig.getMerchantFilters()) {
                // An empty account header skips every filter, so the method returns false for such
                // an account.
                if (!TextUtils.isEmpty(selectedAccount.getAccountHeader())) {
                    // A predefined payee is matched through its billerInfo's biller code, and an
                    // ad-hoc payee through the destination's own billerCode.
                    if (!destinationAccount.isAdhocPayee()) {
                        if (destinationAccount.getBillerInfo() != null && destinationAccount.getBillerInfo().getBillerCode() != null && destinationAccount.getBillerInfo().getBillerCode().equalsIgnoreCase(mf.getBillerCode())) {
                            // A matching filter blocks only when its blocked-type list is
                            // non-empty and contains the header; a matching filter with an empty
                            // list does not block.
                            if (mf.isCreditCardBlocked() && mf.getBlockedAccountTypes() != null && mf.getBlockedAccountTypes().size() > 0
                                    && mf.getBlockedAccountTypes().contains(selectedAccount.getAccountHeader())) {
                                return true;
                            }
                        }

                    } else {
                        if (destinationAccount.getBillerCode() != null && !TextUtils.isEmpty(selectedAccount.getAccountHeader()) &&
                                destinationAccount.getBillerCode().equalsIgnoreCase(mf.getBillerCode())) {
                            if (mf.isCreditCardBlocked() && mf.getBlockedAccountTypes() != null && mf.getBlockedAccountTypes().size() > 0
                                    && mf.getBlockedAccountTypes().contains(selectedAccount.getAccountHeader())) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        // Merchant is not blocked for credit card payment.
        return false;
    }


}
