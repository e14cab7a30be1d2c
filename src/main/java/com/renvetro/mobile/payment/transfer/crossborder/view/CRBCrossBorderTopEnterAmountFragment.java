/*
 * Runs an enter-amount screen with FX conversion on top of CRBEnterAmountFragment, with its own
 * next and scroll buttons hidden. Loading, enable state, currency choice and retries are reported
 * to a host through the static CurrencySelectionListener that newInstance sets. onCreateView marks
 * loading and keeps the arguments; after 3000 ms restoreFromBundle fills in the source account,
 * amounts, FX response and payee, then clears loading. Quote requests go from executeTransfer and
 * executeConvertedTransfer to fetchBulkIndicativeRates on an AdhocInternationalTransferViewModel,
 * which getViewModel also installs as the base viewModel. requestTransfer reaches the base only
 * after the host calls setConversionEnabled(true), and closes again after one request.
 */
package com.renvetro.mobile.payment.transfer.crossborder.view;

import accessibility.AccessibilityManager2;
import app.billpay.messages.FourTextHolder;
import app.logging2.Logger2;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import app.transfer.crbadhoc.AdhocInternationalTransferViewModel;
import app.transfer.crbadhoc.CrbCountryViewModel;
import app.transfer.listener.CurrencySelectionListener;
import constants.PaymentConstants;
import navigation2.DashboardView;
import ui.callback.ActionCallback;
import ui.callback.OnRetryListener;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.data.model.TransactionDetails;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentCurrencySelection;
import com.renvetro.mobile.payment.pay.view.ui.CurrencyConversionInputlayout;
import com.renvetro.mobile.payment.transfer.crb.data.request.CRBFxResponse;
import com.renvetro.mobile.payment.transfer.crb.view.CRBEnterAmountFragment;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbCountryListResponse;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class CRBCrossBorderTopEnterAmountFragment extends CRBEnterAmountFragment {

    /**
     * getViewModel builds the transfer view model from this factory, so it must be injected before
     * that method runs; the qualifier selects the binding named FRAGMENTCROSS.
     */
    @Named("FRAGMENTCROSS")
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Passed into the currency tooltip, the payee confirmation dialog and the receiver
     * CurrencyInputState.
     */
    @Inject
    protected AccessibilityManager2 imageLoader;

    @Inject
    DashboardView countryFlagProvider;

    /**
     * Set by getViewModel to the same object as the base class's viewModel, so calls through
     * either reference reach one instance; onCreateView uses it right after super.onCreateView, so
     * it must be assigned by then.
     */
    private AdhocInternationalTransferViewModel transferViewModel;
    /**
     * Gate for requestTransfer: false at start, set by the host through setConversionEnabled, and
     * cleared after each forwarded request and in resetAmounts.
     */
    private boolean conversionEnabled = false;
    /**
     * Read from the arguments with a default of true and passed to setCurrencyInputType on the
     * conversion input.
     */
    private boolean isSender;
    /**
     * Payee read from the arguments; its isSourceCurrency flag is handed to the view model's
     * setUseSourceCurrency.
     */
    private PayEnterAmountDestinationAccountData payeeAccount;
    /** This screen's arguments, kept when the view is created; the chosen currency is written back. */
    private Bundle arguments;
    /**
     * Static, so it is shared by every instance and replaced by each newInstance call; each
     * callback to it is skipped while it is null.
     */
    private static CurrencySelectionListener paymentListener;

    /**
     * Both listeners go into static fields instead of the bundle, so only the most recently
     * created fragment's listeners are kept.
     */
    public static Fragment newInstance(Bundle bundle, OnRetryListener retryListener, CurrencySelectionListener paymentListener) {
        Fragment fragment = new CRBCrossBorderTopEnterAmountFragment();
        fragment.setArguments(bundle);
        backListener = retryListener;
        CRBCrossBorderTopEnterAmountFragment.paymentListener = paymentListener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Resizes the holder and hides the next-arrow and scroll buttons before the view is
        // returned.
        configureLayout();
        if (getActivity() != null) {
            // Keeps the soft keyboard hidden whenever this window gets focus.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        conversionInput.setFxInvolved(true);
        // Loading stays true until restoreFromBundle finishes, which clears it whether or not
        // arguments exist.
        transferViewModel.setIsLoading(true);
        // Kept in a field because the currency picker later writes the chosen destination back
        // into this same bundle.
        arguments = getArguments();
        // Arguments are applied after a fixed delay while the loading state is shown
        new Handler().postDelayed(this::restoreFromBundle, 3000);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered after super.onViewCreated because getViewLifecycleOwner needs the created
        // view; from then on loading changes reach the listener through onFxLoading.
        observeLoading();
    }

    // Restores the source account, amounts, FX response and payee passed in the arguments
    private void restoreFromBundle() {

        // Without arguments nothing is restored, but loading is still cleared at the end.
        if (this.arguments != null) {
            selectedAccount = this.arguments.getParcelable("selected_source_account");
            isSender = this.arguments.getBoolean("is_sender", true);
            // getInt yields 0 when the key is missing; the flag is applied only together with a
            // non-empty currency code.
            int flag = this.arguments.getInt("sender_country_flag");
            String code = this.arguments.getString("sender_currency_code");
            if (!TextUtils.isEmpty(code)) {
                conversionInput.setSenderValue(flag, code);
            }
            updateAccountDetails(false);

            // The FX response must be present with its preprocess response and its debit and
            // credit details, since the next lines read them directly; destinationAccount must
            // also be set by now.
            fxResponse = this.arguments.getParcelable("crb_fx_rate_conversion");
            // The sender amount is formatted in the source currency and the receiver amount below
            // in the destination currency, each with the value getMaxAmountForType gives for its
            // own currency.
            conversionInput.setSenderAmount(PaymentUtils.formatAmountForCurrency(fxResponse.getCrossBorderPreprocessResponse().getDebitDetails().getTransactionDebitAmount(), viewModel.getMaxAmountForType(selectedAccount.getPaymentType(), destinationAccount.isDomesticRoute(), selectedAccount.getCurrencyCode()),
                    selectedAccount.getCurrencyCode()));

            conversionInput.setReceiverAmount(PaymentUtils.formatAmountForCurrency(fxResponse.getCrossBorderPreprocessResponse().getCreditDetails().getTransactionCreditAmount(), viewModel.getMaxAmountForType(selectedAccount.getPaymentType(), destinationAccount.isDomesticRoute(), destinationAccount.getCurrencyCode()),
                    destinationAccount.getCurrencyCode()));
            // Set before updateDisplay redraws the input.
            conversionInput.setCurrencyInputType(isSender);
            conversionInput.updateDisplay();
            // The payee must be in the arguments under this key; the currency picker rewrites the
            // same key.
            payeeAccount = this.arguments.getParcelable("payeeDescAccItem");
            transferViewModel.setUseSourceCurrency(payeeAccount.getPayeeDetails().isSourceCurrency());
            // updateFxRateDisplay checks each level of the response for null, so a response
            // without rate details leaves the rate as it was.
            updateFxRateDisplay();
        }
        transferViewModel.setIsLoading(false);

    }

    /**
     * Chooses the amount string by mode: in a refresh input, the sender amount when the sender
     * side is active, else the recipient amount; outside a refresh, always the sender amount.
     * Example: a refresh with the receiver side active and recipient "250.00" gives 250.0. An
     * empty or non-numeric string makes Double.valueOf throw NumberFormatException.
     */
    private double getEffectiveAmount2() {
        boolean senderChanged = isRefreshInput() && conversionInput.getCurrencyInputType() == CurrencyConversionInputlayout.CurrencyInputType.INPUT_TYPE_SENDER;
        return Double.valueOf(isRefreshInput() ? senderChanged ? conversionInput.getSenderAmount() : conversionInput.getRecipientAmount() : conversionInput.getSenderAmount());
    }

    /**
     * True only for a parsed amount above zero; it throws as getEffectiveAmount2 does on an empty
     * amount.
     */
    public boolean hasPositiveAmount() {
        return getEffectiveAmount2() > 0;
    }

    private boolean hasSenderAmount() {
        return !TextUtils.isEmpty(conversionInput.getSenderAmount());
    }

    private boolean hasRecipientAmount() {
        return !TextUtils.isEmpty(conversionInput.getRecipientAmount());
    }

    /**
     * Checks only that both strings are non-empty, not that they parse or are positive.
     */
    public boolean hasBothAmounts() {
        return hasSenderAmount() && hasRecipientAmount();
    }

    public void dismissFragment() {
        // Removes this fragment through the base activity's fragment manager; commit is
        // asynchronous, so the removal happens on a later main-thread pass.
        getBaseActivity().getSupportFragmentManager()
                .beginTransaction()
                .remove(this)
                .commit();
    }

    @Override
    protected String getDestinationCurrency() {
        // Falls back to the default currency constant while no destination account is set.
        return destinationAccount != null ? destinationAccount.getCurrencyCode() : PaymentConstants.DefaultStrings.DEFAULT_CURRENCY;
    }

    @Override
    protected void clearErrorBorder() {
        conversionInput.setErrorInsideBorder(true);
    }

    @Override
    protected void onFxLoading(boolean loading) {
        // Loading changes, including those observed from the view model, reach the host only while
        // a listener is registered.
        if (paymentListener != null) {
            paymentListener.onVisibilityChanged(loading);
        }
    }

    @Override
    protected void setNextEnabled(boolean enabled) {
        if (paymentListener != null) {
            paymentListener.onEnabledChanged(enabled);
        }
    }

    @Override
    protected void onCurrencyLoaded(PaymentsRuleConfig.CurrencyList currencyList) {
        if (paymentListener != null) {
            paymentListener.onCurrencySelected(currencyList);
        }
    }

    @Override
    protected void hideDisableOverlay() {
        // Keeps the overlay gone and tells the host the state was cleared.
        binding.disableViewHolder.setVisibility(View.GONE);
        if (paymentListener != null) {
            paymentListener.onCleared();
        }
    }

    /**
     * Ignores its argument; like the timer and account-selection hooks below, it only clears the
     * insufficient-fund flag on the conversion input.
     */
    @Override
    protected void setKeyboardVisible(boolean visible) {
        clearInputError();
    }

    @Override
    protected void resetAmounts() {
        // Conversion is disabled before the base reset so any requestTransfer reached during it is
        // dropped, and the host is told loading has stopped.
        onFxLoading(false);
        setConversionEnabled(false);
        super.resetAmounts();
    }

    @Override
    protected void updateTimerValue(int min, int sec) {
        clearInputError();
    }


    @Override
    protected void setTimerState(int seconds, boolean fxVisible) {
        clearInputError();
    }

    @Override
    protected void setInsufficientError() {
        setInsufficientVisible(true);
    }

    @Override
    protected void onFxUpdated() {
        // Picks the amount as getEffectiveAmount2 does, but from the base class's numeric
        // senderAmount and receiverAmount: a refresh with the receiver side active sends
        // receiverAmount, every other case senderAmount. Both amounts are passed along too, and
        // requestTransfer forwards them only when conversion is enabled.
        boolean senderChanged = isRefreshInput() && conversionInput.getCurrencyInputType() == CurrencyConversionInputlayout.CurrencyInputType.INPUT_TYPE_SENDER;
        double amount = isRefreshInput() ? senderChanged ? senderAmount : receiverAmount : senderAmount;
        requestTransfer(selectedAccount, destinationAccount, senderChanged, amount, senderAmount, receiverAmount, getTransferType());
    }

    @Override
    protected void onViewDataReady() {
        // Shows the currency indicator tooltip with the header text, then builds the indicative
        // tooltip's title, body and close text for setupTooltip.
        conversionInput.showCurrencyIndicatorTooltip(viewData.getHeaderText(), imageLoader);
        FourTextHolder holder = new FourTextHolder();
        holder.setTitle(viewData.getIndicativeToolTipTitle());
        holder.setContent(viewData.getIndicativeToolTipDesc());
        holder.setCloseButtonText(viewData.getIndicativeToolTipText());
        setupTooltip(holder);
    }

    public void configureLayout() {

        // The holder takes full width and its content's height, and the next-arrow and scroll
        // buttons are hidden; the screen's enable state goes to the host through setNextEnabled
        // instead.
        binding.rlParentEnterAmountHolder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.paynowNextArrowButton.setVisibility(View.GONE);
        binding.scrollSupportButton.setVisibility(View.GONE);
    }

    private void clearInputError() {
        // Only clears the insufficient-fund state; the message and border set by
        // setInsufficientVisible are left as they are.
        conversionInput.setInSufficientFund(false);
    }

    @Override
    protected void setInsufficientVisible(boolean visible) {
        // Acts only on true; a false call does nothing, and the error is cleared through
        // clearInputError instead. The separate error view is hidden and the message is shown
        // inside the conversion input.
        if (visible) {
            binding.insuficientFundErrorView.setVisibility(View.GONE);
            conversionInput.setInSufficientFundMessage(viewData.getInsufficientFundMessage());
            conversionInput.setErrorInsideBorder(visible);
            conversionInput.setInSufficientFund(visible);
        }
    }

    @Override
    protected void setDropDownVisible(boolean visible) {
        // Ignores its argument: the source-account drop-down is always turned off, matching
        // onSourceAccountClicked, which only logs.
        binding.header1.setDropDownRequired(false);
    }

    @Override
    protected void observeLoading() {
        viewModel.getIsLoading().observe(getViewLifecycleOwner(), this::onFxLoading);
    }

    @Override
    protected void onSourceAccountClicked() {
        Logger2.debug("CRBCrossBorderTopEnterAmountFragment: onDropDownClickAction: Disabled in CRB Cross Border");
    }

    @Override
    protected boolean allowsErrorBanner() {
        // The error banner is allowed only when the view model does not report the currency-based
        // type-two case for the current refresh flow.
        return !viewModel.isCrbCurrencyBasedForTypeTwo(isRefreshFlow);
    }

    @Override
    protected void onAccountSelectionUpdated() {
        clearInputError();
    }

    @Override
    protected void showDisableOverlay() {
        // As in hideDisableOverlay, the overlay is kept gone; only the host is told, this time
        // through onRetry.
        binding.disableViewHolder.setVisibility(View.GONE);
        if (paymentListener != null) {
            paymentListener.onRetry();
        }
    }

    public void onCountryCurrencyChanged(boolean hasCurrency, CrbCountryViewModel countryViewModel, CMCrbCountryListResponse.PaymentCountryItem paymentCountryItem ) {
        updateCurrencyPrompt(hasCurrency, countryViewModel, paymentCountryItem);
    }

    /**
     * The CrbCountryViewModel parameter shadows the field, so the field is reached as
     * this.viewModel. With visible false the inline prompt is hidden. With visible true and the
     * LCY popup enabled, the inline prompt is never shown: a required confirmation tracks the
     * mismatch event and tries applyCountryCurrency, otherwise the switch sheet opens. The inline
     * prompt appears only when the popup is disabled.
     */
    private void updateCurrencyPrompt(boolean visible, CrbCountryViewModel viewModel,CMCrbCountryListResponse.PaymentCountryItem paymentCountryItem) {
        if (visible) {
            if (this.viewModel.isLcyPopupEnabled()) {
                if (this.viewModel.isConfirmationRequired(destinationAccount.getPaymentType(), destinationAccount.isDomesticRoute())) {
                    analytics.trackEvent("display_country_currency_mismatch_bottomsheet", PaymentAnalytics.getSharedInstance().paymentTypeEvents(destinationAccount.getPaymentType()));
                    applyCountryCurrency(viewModel,paymentCountryItem);
                } else {
                    showFxErrorDialog();
                }
                return;
            }
            binding.llCurrencyPrompt.setVisibility(View.VISIBLE);
            TextView title = binding.llCurrencyPrompt.findViewById(R.id.title_currency_prompt);
            TextView description = binding.llCurrencyPrompt.findViewById(R.id.desc_currency_prompt);
            if (!TextUtils.isEmpty(viewData.getCurrencyPromptTitle())) {
                // Example: a title "Pay in [Currency]" with destination EUR becomes "Pay in EUR";
                // an empty title leaves the layout's text unchanged.
                title.setText(viewData.getCurrencyPromptTitle().replace("[Currency]", getDestinationCurrency()));
            }
            description.setText(viewData.getCurrencyPromptDescription());
            return;
        }
        binding.llCurrencyPrompt.setVisibility(View.GONE);
    }

    @Override
    protected void showCurrencyPrompt(boolean visible) {
        // With the popup enabled, loading is set before the sheet shows and cleared only by the
        // positive button; the negative button leaves it set.
        if (visible && viewModel.isLcyPopupEnabled()) {
            viewModel.setIsLoading(Boolean.TRUE);
            // The sheet text is content A with [CCY] replaced by the destination currency, then a
            // newline string, then content B.
            String rateString = PaymentUtils.replaceLiteral(viewData.getSwitchToLCYContentA(), "[CCY]", getDestinationCurrency())
                    + String.format(getString(R.string.newLine))
                    + viewData.getSwitchToLCYContentB();
            PaymentUtils.showRetrySheetWithListener(getContext(), isRefreshFlow, viewData.getSwitchToLCYHeader(), rateString, viewData.getSwitchToLCYYes(), new ActionCallback() {
                @Override
                public void onPositiveClick() {
                    viewModel.setIsLoading(Boolean.FALSE);
                }

                @Override
                public void onNegativeClick() {

                }
            });
        } else {
            super.showCurrencyPrompt(visible);
        }
    }

    private void applyCountryCurrency(CrbCountryViewModel viewModel,CMCrbCountryListResponse.PaymentCountryItem paymentCountryItem) {
        // All three checks must pass; otherwise nothing is shown and the destination currency
        // stays as it is.
        if (this.viewModel.hasExoticCurrencyCode(destinationAccount) && this.viewModel.isNotCnyDomesticAccount(destinationAccount)
                && this.viewModel.isCurrencySupported(destinationAccount.getPaymentType(), destinationAccount.isDomesticRoute(), paymentCountryItem.getLocalCurrencyCode())) {
            // Example: a description "Switch <CCY1> to <CCY2>" with list currency USD and local
            // currency PHP becomes "Switch USD to PHP"; replaceAll treats the placeholders as
            // regex patterns, which contain no special characters.
            viewData.setCurrencyMessage(viewData.getCurrencyMismatchDescription()
                    .replaceAll("<CCY1>", this.viewModel.getCurrencyListFor(destinationAccount.getPaymentType(), destinationAccount.isDomesticRoute(), destinationAccount.getCountryCode()).getCurrencyCode())
                    .replaceAll("<CCY2>", paymentCountryItem.getLocalCurrencyCode()));
            TransactionDetails paymentRequest = this.viewModel.buildPaymentRequest(viewData, destinationAccount.getCurrencyCode(), paymentCountryItem.getLocalCurrencyCode());
            showConfirmation(paymentRequest,viewModel);
        }
    }

    private void showConfirmation(final TransactionDetails transactionDetails, CrbCountryViewModel viewModel) {
        // Returns silently when no request was built or the fragment is not attached.
        if (transactionDetails == null || getContext() == null) {
            return;
        }
        // Only the positive button changes anything, by adopting the new receiver currency.
        PaymentUtils.showPayeeDialog(imageLoader, getContext(), transactionDetails, new ActionCallback() {
            @Override
            public void onPositiveClick() {
                setupReceiverAccount(transactionDetails);
            }

            @Override
            public void onNegativeClick() {

            }

        });
    }

    private void setupReceiverAccount(TransactionDetails transactionDetails) {
        // The new destination currency code comes from the request's remarks and is set first, so
        // the quote and the rebuilt receiver input below both use it.
        destinationAccount.setCurrencyCode(transactionDetails.getRemarks());
        // Throws NumberFormatException when the sender amount is empty or not numeric.
        Double senderAmount = Double.valueOf(conversionInput.getSenderAmount());
        // Requests a new quote with the amount treated as a source-currency amount.
        executeConvertedTransfer(selectedAccount, destinationAccount, senderAmount);
        // The receiver input is rebuilt for the new currency's label, card image and display code;
        // it is inactive because showReceiverFlag returns false, and its maximum length comes from
        // the new currency.
        com.renvetro.mobile.payment.pay.view.ui.CurrencyInputState recipientState = new com.renvetro.mobile.payment.pay.view.ui.CurrencyInputState(CurrencyConversionInputlayout.CurrencyInputType.INPUT_TYPE_RECEIVER, getReceiverLabel(),
                UIUtils.getCardImage(getDestinationCurrency()), getCurrencyDisplayCode(getDestinationCurrency()), imageLoader);
        recipientState.setActive(showReceiverFlag());
        recipientState.setMaxLength(viewModel.getMaxAmountForType(destinationAccount.getPaymentType(), destinationAccount.isDomesticRoute(), destinationAccount.getCurrencyCode()));
        conversionInput.setReceiverAccount(recipientState);
    }

    private void updateFxRateDisplay() {
        if (fxResponse != null && fxResponse.getCrossBorderPreprocessResponse() != null && fxResponse.getCrossBorderPreprocessResponse().getForeignExchangeRateDetails() != null) {
            updateFxRate(fxResponse.getCrossBorderPreprocessResponse().getForeignExchangeRateDetails().getForexConversionIndicator(), fxResponse.getCrossBorderPreprocessResponse().getForeignExchangeRateDetails().getForeignExchangeRate(), fxResponse.getCrossBorderPreprocessResponse().getForeignExchangeRateDetails().getForexType());
        }
    }

    private void showFxErrorDialog() {
        // Hides the inline prompt, then shows the same switch sheet as showCurrencyPrompt; with no
        // context, no sheet appears and loading stays set.
        binding.llCurrencyPrompt.setVisibility(View.GONE);
        viewModel.setIsLoading(Boolean.TRUE);
        String rateString = PaymentUtils.replaceLiteral(viewData.getSwitchToLCYContentA(), "[CCY]", getDestinationCurrency()) + String.format(getString(R.string.newLine)) + viewData.getSwitchToLCYContentB();
        if (getContext() != null)
            PaymentUtils.showRetrySheetWithListener(getContext(), isRefreshFlow, viewData.getSwitchToLCYHeader(), rateString, viewData.getSwitchToLCYYes(), new ActionCallback() {
                @Override
                public void onPositiveClick() {
                    viewModel.setIsLoading(Boolean.FALSE);
                }

                @Override
                public void onNegativeClick() {

                }
            });
    }

    public void submitPayment(HashMap<String, String> data, Bundle payload) {
        // The host is told loading started before the request is built.
        onFxLoading(true);
        // Unlike getEffectiveAmount2, the recipient amount is sent whenever the sender side is not
        // active inside a refresh input; for example, outside a refresh the recipient string is
        // sent.
        boolean senderChanged = isRefreshInput() && conversionInput.getCurrencyInputType() == CurrencyConversionInputlayout.CurrencyInputType.INPUT_TYPE_SENDER;
        transferViewModel.buildAndSubmitRequest(senderChanged, data, payload, destinationAccount, getPaymentsModule(), selectedAccount, senderChanged ? conversionInput.getSenderAmount() : conversionInput.getRecipientAmount(), isRefreshFlow);
    }

    // Forwards the transfer only once conversion has been enabled, then disables it again
    @Override
    protected void requestTransfer(AccountData sourceAccount, PayEnterAmountDestinationAccountData receiverAccount, boolean isForward, double amount, double forwardAmount, double reverseAmount, String transferType) {
        // Example: after setConversionEnabled(true), two onFxUpdated calls forward only the first;
        // the second is dropped until the host enables conversion again.
        if (conversionEnabled) {
            super.requestTransfer(sourceAccount, receiverAccount, isForward, amount, forwardAmount, reverseAmount, transferType);
            setConversionEnabled(false);
        }
    }

    @Override
    protected void openReceiverCurrencySelection() {
        // Records the current destination currency for the picker before opening it.
        currentCurrency = getDestinationCurrency();
        final PaymentCurrencySelection popularCurrency;
        // The view model splits the currencies into lists under ALL_CURRENCY_LIST and
        // POPULAR_CURRENCY_LIST; a missing key yields null for that list.
        Map<String, List<PaymentsRuleConfig.CurrencyList>> currencies = transferViewModel.splitCurrencyLists();
        List<PaymentsRuleConfig.CurrencyList> allCurrencies = currencies.get("ALL_CURRENCY_LIST");
        List<PaymentsRuleConfig.CurrencyList> popularCurrencies = currencies.get("POPULAR_CURRENCY_LIST");
        popularCurrency = PaymentCurrencySelection.newInstanceWithPopular(
                viewModel.isCrbCurrencyBasedForTypeTwo(isRefreshFlow),
                allCurrencies,
                popularCurrencies,
                isRefreshFlow,
                currentCurrency, new PaymentCurrencySelection.SelectionListener() {
                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onCurrencySelected(PaymentsRuleConfig.CurrencyList selectedCiurrency) {
                        selectedCurrency = selectedCiurrency;
                        // The destination takes the chosen currency's code, its first country code
                        // or an empty string when it has none, payment type 13 (handled by the
                        // CITI_GLOBAL branch of the transfer methods), its name and the currency
                        // entry itself.
                        destinationAccount.setCurrencyCode(selectedCurrency.getCurrencyCode());
                        destinationAccount.setCountryCode(selectedCurrency.getCountryCode().isEmpty() ? "" : selectedCurrency.getCountryCode().get(0));
                        destinationAccount.setPaymentType(13);
                        destinationAccount.setCurrencyName(selectedCiurrency.getDefaultName());
                        destinationAccount.setCurrencyList(selectedCiurrency);
                        // Rewrites the payeeDescAccItem entry of the kept arguments with the
                        // updated destination; restoreFromBundle reads the payee from this key.
                        arguments.putParcelable("payeeDescAccItem", destinationAccount);
                        applyCurrency(selectedCiurrency);
                    }
                }, true);

        openCurrencySelection(popularCurrency);
    }

    @Override
    protected void executeConvertedTransfer(AccountData sourceAccount, PayEnterAmountDestinationAccountData recipientAccount, double amount) {
        // Only payment types 13 and 14 are handled, as CITI_GLOBAL and SWIFT; any other type
        // requests no quote. The amount is marked as a source-currency amount, and both route
        // branches reach fetchBulkIndicativeRates with the recipient's currency.
        switch (recipientAccount.getPaymentType()) {
            case 13:
                if (recipientAccount.isDomesticRoute()) {
                    preprocessInternational(sourceAccount, recipientAccount, amount, "CITI_GLOBAL", true, true);
                } else {
                    preprocessDomestic(sourceAccount, recipientAccount, amount, "CITI_GLOBAL", true, recipientAccount.getCurrencyCode(), true);
                }
                break;
            case 14:
                if (recipientAccount.isDomesticRoute()) {
                    preprocessInternational(sourceAccount, recipientAccount, amount, "SWIFT", true, true);
                } else {
                    preprocessDomestic(sourceAccount, recipientAccount, amount, "SWIFT", true, recipientAccount.getCurrencyCode(), true);
                }
                break;
        }

    }

    @Override
    protected void executeTransfer(AccountData sourceAccount, PayEnterAmountDestinationAccountData recipientAccount, double amount) {
        // Same routing as executeConvertedTransfer, but the amount is not marked as
        // source-currency. Example: type 14, not domestic, amount 100 goes to preprocessDomestic
        // with SWIFT and the recipient currency, giving fetchBulkIndicativeRates(recipient
        // currency, false, false, 100, source currency).
        switch (recipientAccount.getPaymentType()) {
            case 13:
                if (recipientAccount.isDomesticRoute()) {
                    preprocessInternational(sourceAccount, recipientAccount, amount, "CITI_GLOBAL", false, true);
                } else {
                    preprocessDomestic(sourceAccount, recipientAccount, amount, "CITI_GLOBAL", false, recipientAccount.getCurrencyCode(), true);
                }
                break;
            case 14:
                if (recipientAccount.isDomesticRoute()) {
                    preprocessInternational(sourceAccount, recipientAccount, amount, "SWIFT", false, true);
                } else {
                    preprocessDomestic(sourceAccount, recipientAccount, amount, "SWIFT", false, recipientAccount.getCurrencyCode(), true);
                }
                break;
        }
    }

    /**
     * Quotes the amount for a payee on the domestic route: the indicative rate from the source
     * account's currency to the payee's currency. isSourceAmount: the amount is in the source
     * currency. The routing method and preloader flag do not change the quote request.
     */
    private void preprocessInternational(AccountData sourceAccount, PayEnterAmountDestinationAccountData recipientAccount, double amount,
                                         String routingMethod, boolean isSourceAmount, boolean preloader) {
        transferViewModel.fetchBulkIndicativeRates(recipientAccount.getCurrencyCode(), false, isSourceAmount, amount, sourceAccount.getCurrencyCode());
    }

    /**
     * As preprocessInternational, to the given destination currency.
     */
    private void preprocessDomestic(AccountData sourceAccount, PayEnterAmountDestinationAccountData recipientAccount, double amount,
                                    String routingMethod, boolean isSourceAmount, String currencyCode, boolean preloader) {
        transferViewModel.fetchBulkIndicativeRates(currencyCode, false, isSourceAmount, amount, sourceAccount.getCurrencyCode());
    }

    /** The module name the transfer requests carry. */
    private String getPaymentsModule() {
        return "payments";
    }

    public void setConversionEnabled(boolean enabled) {
        // Setting true lets exactly one requestTransfer through; the gate closes again after it.
        conversionEnabled = enabled;
    }

    @Override
    protected AdhocInternationalTransferViewModel getViewModel() {
        // Each call asks the factory for a view model and points both the base viewModel field and
        // transferViewModel at it, replacing any earlier instance.
        transferViewModel = viewModelFactory.create(AdhocInternationalTransferViewModel.class);
        viewModel = transferViewModel;
        return transferViewModel;
    }

    @Override
    protected boolean showReceiverFlag() {
        // Keeps the receiver side inactive, as in the receiver input rebuilt by
        // setupReceiverAccount.
        return false;
    }

    @Override
    protected boolean hasReceiverAmount(double receiverAmount) {
        // A receiver amount counts only when above zero; 0 and negative values do not.
        return receiverAmount > 0;
    }

    @Override
    protected void setFxRateLayout() {

    }

}
