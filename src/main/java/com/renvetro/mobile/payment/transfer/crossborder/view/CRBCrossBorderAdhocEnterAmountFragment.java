/*
 * Enter-amount screen for an ad hoc cross-border transfer, built on CRBEnterAmountFragment by
 * filling in its hooks. onCreateView reads the indicative FX rate and payee account from the
 * fragment arguments. It sets the view model's use-source-currency flag from the payee's currency
 * list and applies the rate to the conversion input. The receiver-currency picker writes the
 * chosen currency into destinationAccount and the arguments bundle. requestTransfer adds the
 * conversion result and accounts to that same bundle before pushing
 * CRBCrossBorderEnterAmountFragment. Several timer, keyboard and selection hooks only clear the
 * insufficient-fund flag.
 */
package com.renvetro.mobile.payment.transfer.crossborder.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.transfer.crbadhoc.InternationalAdhocViewModel;
import app.billpay.messages.FourTextHolder;
import navigation2.DashboardView;
import constants.PaymentConstants.DefaultStrings;

import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentCurrencySelection;
import com.renvetro.mobile.payment.transfer.crb.view.CRBEnterAmountFragment;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CRBIndicativeResponse;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class CRBCrossBorderAdhocEnterAmountFragment extends CRBEnterAmountFragment {

    @Inject
    @Named("FRAGMENTCROSSENTER")
    ViewModelProvider.Factory fragmentViewModelFactory;
    @Inject
    DashboardView fragmentNavigator;

    /**
     * Set from the arguments in onCreateView; applyBulkFxRate takes the payee currency from its
     * currency list.
     */
    PayEnterAmountDestinationAccountData payeeAccountData;
    /**
     * The fragment's own arguments bundle, captured in onCreateView and written again by
     * requestTransfer and the currency picker. It is null when the fragment was created without
     * arguments.
     */
    Bundle arguments;
    /**
     * Read from the indicativeRate argument. It may be null, and then no rate is applied.
     */
    private CRBIndicativeResponse.BulkFxRate bulkFxRate;
    /**
     * Cached by getViewModel. onCreateView, showReceiverFlag and the currency picker use it
     * directly, so getViewModel must have created it before them.
     */
    private InternationalAdhocViewModel adhocViewModel;

    private void clearConversionError() {
        // Resets only the insufficient-fund flag; the message and border set by
        // setInsufficientVisible are left as they are.
        conversionInput.setInSufficientFund(false);
    }

    private void applyBulkFxRate() {
        CRBIndicativeResponse.BulkFxRate rate = bulkFxRate;
        // If the rate, the payee data, its currency list or the currency code is missing, the
        // update is skipped and the conversion input keeps its previous rate.
        if (rate == null || rate.getForeignExchangeRate() == null
                || payeeAccountData == null
                || payeeAccountData.getCurrencyList() == null
                || payeeAccountData.getCurrencyList().getCurrencyCode() == null) {
            return;
        }

        // The indicator, compared without case, decides which currency goes first. With
        // fromCurrency USD and payee currency EUR, DESTINATION_TO_SOURCE gives setFxRate(EUR,
        // rate, USD); any other or null indicator gives setFxRate(USD, rate, EUR).
        if (bulkFxRate.getForeignConversionIndicator() != null
                && bulkFxRate.getForeignConversionIndicator().equalsIgnoreCase("DESTINATION_TO_SOURCE")) {
            conversionInput.setFxRate(payeeAccountData.getCurrencyList().getCurrencyCode(),
                    bulkFxRate.getForeignExchangeRate(),
                    bulkFxRate.getFromCurrency());
        } else {
            conversionInput.setFxRate(bulkFxRate.getFromCurrency(),
                    bulkFxRate.getForeignExchangeRate(),
                    payeeAccountData.getCurrencyList().getCurrencyCode());
        }
    }

    private void applyFeatureFxRate() {
        // The feature toggle gates only this path; onCreateView applies the rate without checking
        // it.
        if (featureToggle != null && featureToggle.isEnabled()) {
            applyBulkFxRate();
        }
    }

    @Override
    protected String getDestinationCurrency() {
        // Returns empty text rather than null when there is no destination account.
        if (destinationAccount != null) {
            return destinationAccount.getCurrency();
        }
        return DefaultStrings.EMPTY_TEXT;
    }

    @Override
    protected void onResumeFlow() {
        // Shows the transfer-limit disclaimer when the view model turns on the amount check for
        // this payment type and new-payee flag; nothing here hides it again.
        if (destinationAccount != null && getViewModel().isAmountCheckEnabled(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee())) {
            binding.layoutDisclaimer.txtInfo.setText(getViewModel().getTransferLimitText());
            binding.layoutDisclaimer.llDisclaimerAmountEntry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onViewDataReady() {
        conversionInput.showCurrencyIndicatorTooltip(viewData.getHeaderText(), featureToggle);
        // The tooltip holder gets title, description and text in its third, second and fourth
        // slots; the first slot is not set.
        FourTextHolder textHolder = new FourTextHolder();
        textHolder.setThird(viewData.getIndicativeToolTipTitle());
        textHolder.setSecond(viewData.getIndicativeToolTipDesc());
        textHolder.setFourth(viewData.getIndicativeToolTipText());
        setupTooltip(textHolder);
    }

    @Override
    protected void onAccountSelectionUpdated() {
        clearConversionError();
    }

    @Override
    protected void requestTransfer(AccountData fromAccount, PayEnterAmountDestinationAccountData toAccount, boolean isSender, double transferAmount, double fxRate, double settlementAmount, String exchangeRate) {

        // These puts go into the bundle captured in onCreateView, so earlier entries such as
        // indicativeRate stay in it when it is handed to the navigator. A null bundle makes this
        // line throw.
        arguments.putParcelable("crb_fx_rate_conversion", fxResponse);
        arguments.putParcelable("payeeDescAccItem", toAccount);
        arguments.putParcelable("selected_source_account", selectedAccount);
        arguments.putBoolean("is_sender", isSender);
        // Sender flag and currency code are added only when sender input exists, so the next
        // screen may find them absent.
        if (senderInputData != null) {
            arguments.putInt("sender_country_flag", senderInputData.getFlagResId());
            arguments.putString("sender_currency_code", senderInputData.getRawValue());
        }
        fragmentNavigator.pushFragment(arguments,
                new CRBCrossBorderEnterAmountFragment(),
                CRBCrossBorderEnterAmountFragment.class,
                "payTransfer");
    }


    @Override
    protected InternationalAdhocViewModel getViewModel() {
        // The first call asks the factory once; later calls reuse that instance, and both
        // adhocViewModel and the base viewModel point to it.
        if (adhocViewModel == null) {
            adhocViewModel = fragmentViewModelFactory.create(InternationalAdhocViewModel.class);
        }
        viewModel = adhocViewModel;
        return adhocViewModel;
    }

    @Override
    protected boolean showReceiverFlag() {
        // True only for a non-null, non-empty map.
        Map<String, List<PaymentsRuleConfig.CurrencyList>> lists = adhocViewModel.splitCurrencyLists();
        return lists != null && lists.size() > 0;
    }

    @Override
    protected boolean hasReceiverAmount(double tempReceivedConverted) {
        // Strictly positive: a converted amount of 0 counts as no receiver amount.
        return tempReceivedConverted > 0;
    }

    @Override
    protected void onViewDataLoaded() {
        super.onViewDataLoaded();
        // Runs after the base step, and applies the bulk rate only when the toggle is on.
        applyFeatureFxRate();
    }

    @Override
    protected void setTimerState(int minutes, boolean shouldDisableTimer) {
        clearConversionError();
    }

    @Override
    protected void openReceiverCurrencySelection() {
        // Starts from the current destination currency and clears pendingZeroAmount; the dismiss
        // and select callbacks both set it back to true.
        currentCurrency = getDestinationCurrency();
        pendingZeroAmount = false;
        // Unlike showReceiverFlag, this path has no null check, so splitCurrencyLists must return
        // a map here. An absent key passes a null list to the picker.
        Map<String, List<PaymentsRuleConfig.CurrencyList>> lists = adhocViewModel.splitCurrencyLists();

        PaymentCurrencySelection selection = PaymentCurrencySelection.newInstanceWithPopular(viewModel.isCrbCurrencyBasedForTypeTwo(isRefreshFlow),
                lists.get("ALL_CURRENCY_LIST"),
                lists.get("POPULAR_CURRENCY_LIST"),
                isRefreshFlow,
                currentCurrency,
                new PaymentCurrencySelection.SelectionListener() {
                    @Override
                    public void onDismiss() {
                        pendingZeroAmount = true;
                    }

                    @Override
                    public void onCurrencySelected(PaymentsRuleConfig.CurrencyList item) {
                        selectedCurrency = item;
                        destinationAccount.setCurrencyCode(selectedCurrency.getCurrencyCode());
                        // Uses the currency's first country code, or empty text when its list is
                        // empty; with [DE, FR] the account gets DE.
                        destinationAccount.setCountryCode(!selectedCurrency.getCountryCode().isEmpty() ? selectedCurrency.getCountryCode().get(0) : "");
                        destinationAccount.setPaymentType(13);
                        destinationAccount.setUseSourceCurrency(item.isUseSourceCurrency());
                        destinationAccount.setCurrencyList(item);
                        // Keeps the view model's use-source-currency flag in step with the
                        // account, as onCreateView does for the initial payee.
                        adhocViewModel.setUseSourceCurrency(item.isUseSourceCurrency());
                        // Replaces the payee entry in the arguments bundle so it carries the newly
                        // chosen currency.
                        arguments.putParcelable("payeeDescAccItem", destinationAccount);
                        pendingZeroAmount = true;
                        setSenderEditingFlag(false);
                        applyCurrency(item);
                    }

                }, true);

        openCurrencySelection(selection);
    }

    @Override
    protected void setFxRateLayout() {
    }

    @Override
    protected void clearErrorBorder() {
        conversionInput.setErrorInsideBorder(true);
    }

    @Override
    protected void setKeyboardVisible(boolean listenToFxAndTime) {
        clearConversionError();
    }

    @Override
    protected void updateTimerValue(int minute, int second) {
        clearConversionError();
    }
    @Override
    protected void setInsufficientVisible(boolean visible) {
        // Only true has an effect: it hides the separate insufficient-fund view and shows the
        // message, error border and flag inside the conversion input. With false nothing changes;
        // clearing goes through clearConversionError.
        if(visible) {
            binding.insuficientFundErrorView.setVisibility(View.GONE);
            conversionInput.setInSufficientFundMessage(viewData.getInsufficientFundMessage());
            conversionInput.setErrorInsideBorder(visible);
            conversionInput.setInSufficientFund(visible);
        }
    }
    @Override
    protected void setInsufficientError() {
        setInsufficientVisible(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // adhocViewModel must be non-null after this call, since the lines below call it directly;
        // getViewModel is what creates it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        arguments = getArguments();
        if (arguments != null) {
            bulkFxRate = arguments.getParcelable("indicativeRate");
            payeeAccountData = arguments.getParcelable("payeeDescAccItem");

            // A payee with a currency list supplies its use-source-currency flag and turns
            // pendingZeroAmount on; otherwise both are set false.
            if (payeeAccountData != null && payeeAccountData.getCurrencyList() != null) {
                adhocViewModel.setUseSourceCurrency(payeeAccountData.getCurrencyList().isUseSourceCurrency());
                pendingZeroAmount = true;
            }else {
                adhocViewModel.setUseSourceCurrency(false);
                pendingZeroAmount = false;
            }
        }
        // Runs even without arguments. With a null bulkFxRate or null payee data, it returns at
        // its first check.
        applyBulkFxRate();
        return view;
    }


}
