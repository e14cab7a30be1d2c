/*
 * Runs the amount-entry screen for person-to-person transfers on top of a shared enter-amount base
 * fragment. onViewCreated reads payee details, payment types, validation ids and allowed currency
 * codes from the arguments, then observes the view model's preprocess response, which
 * handleFxResponse turns into rate and amount updates, disclaimers, a dialog or a new request. The
 * overridden hooks choose currency lists and the destination currency, and pick a preprocess call
 * by transfer type (11, 12 or 104) and adhoc flag. requestTransfer and submitAmount pass through a
 * fraud-warning sheet first, and openPreConfirmation packs all state into a bundle for the review
 * screen. isRefreshFlow changes thresholds, funding source and payment method throughout.
 */
package com.renvetro.mobile.payment.transfer.p2p.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import constants.PaymentConstants;
import app.payment.p2p.P2PEnterAmountViewModel;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseEnterAmountFragment;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentCallDepositCurrencySelection;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentCurrencySelection;
import com.renvetro.mobile.payment.transfer.crb.view.TransferModeFragment;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.SaveAdhocPayeeNameModel;
import com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.SavePayeeFragment;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PFxResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.android.gms.common.util.CollectionUtils;

import navigation2.DashboardView;
import ui.callback.OnRetryListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Most fields are filled once in onViewCreated from the arguments, except fxResponse and
 * payeeName, which change as preprocess responses arrive. Many methods still cast viewModel to
 * P2PEnterAmountViewModel to reach methods that only that type has.
 */
public class P2PEnterAmountFragment extends PayBaseEnterAmountFragment<P2PEnterAmountViewModel> {
    /**
     * Payment type strings from the "p2pPaymentDetails" argument, or null when that key is absent.
     * resolveCurrencySource, resolvePaymentMethod and getDefaultPaymentMethod read it, and
     * openPreConfirmation forwards a copy of it.
     */
    private ArrayList<String> paymentDetails;
    /**
     * Set only in handleFxResponse, from the response, when requiresVerification holds. Until then
     * it is null, so the optional prompt is null and the beneficiary name falls back to the
     * default empty string.
     */
    private String payeeName;
    private String payeeType;
    /**
     * Forwarded to the review screen only when the Cop validation check in openPreConfirmation
     * passes and the value is not empty.
     */
    private String copPayeeValidationId;
    private String suspiciousPayeeValidationId;
    private String billReferenceNumber;
    /**
     * Parcelable payee details from the arguments. They supply the bank network, the bank code,
     * the residency status and the payee account currencies. Each reader null-checks the chain,
     * except getCurrencyLists, which dereferences it only after isNpssEligible returns true.
     */
    private InternalPayeeDomesticPayeeAccountDetailsResponse payeeAccountDetails;
    /**
     * The latest preprocess response. It is null until handleFxResponse stores one, and
     * openPreConfirmation and refreshAfterRecalc read it later. A null response does not clear a
     * stored one.
     */
    private P2PFxResponse fxResponse;
    /**
     * Captured in onViewCreated so that the residency lookups in openPreConfirmation and
     * getBeneficiaryResidencyStatus can read extra keys later. Both null-check it.
     */
    Bundle arguments;
    /**
     * Starts as an empty list, but onViewCreated replaces it with the "currencyList" argument,
     * which may be null. It filters the configured currencies for transfer type 11.
     */
    private ArrayList<String> currencyList = new ArrayList<>();
    private String originalCurrency;
    /**
     * Read with Bundle.getBoolean, so it is false when the key is missing. It is copied into the
     * pre-confirmation data and into the save-payee model.
     */
    private boolean isCallDepositAccount;

    /**
     * True only when the view model exists, has the P2P type and reports payee accounts for
     * payeeAccountDetails. This check comes first in showReceiverFlag, hasFxInvolved,
     * openReceiverCurrencySelection and getCurrencyLists.
     */
    private boolean isNpssEligible(){
        return viewModel != null && viewModel instanceof P2PEnterAmountViewModel && ((P2PEnterAmountViewModel)viewModel).hasPayeeAccounts(payeeAccountDetails);
    }

    /**
     * The bundle must not be null, because onViewCreated reads keys from getArguments() without a
     * null check.
     */
    public static Fragment newInstance(Bundle args) {
        P2PEnterAmountFragment fragment = new P2PEnterAmountFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Stores the listener in a static field, so every instance shares it and it outlives this
     * fragment. onBackNavigation calls onRetry2 on it, and each call to this factory replaces the
     * previous listener.
     */
    public static Fragment newInstanceWithListener(Bundle args, OnRetryListener onRetryListener) {
        P2PEnterAmountFragment fragment = new P2PEnterAmountFragment();
        fragment.setArguments(args);
        p2pListener = onRetryListener;
        return fragment;
    }
    /**
     * Only newInstanceWithListener assigns this field. newInstance leaves any earlier listener in
     * place, so that listener still fires on back navigation.
     */
    static OnRetryListener p2pListener;

    /**
     * Calls the base submitAmount directly. Calling the override here would show the fraud-warning
     * check a second time and never reach the base logic.
     */
    private void continueAmountEntry(double amount) {
        super.submitAmount(amount);
    }

    @Override
    protected CommonBaseViewModel getViewModel() {
        // The factory's create builds a new instance on every call instead of reading from a
        // ViewModelStore. The result is kept in viewModel, which every other method reads. The
        // factory must already be injected when this runs.
        viewModel = viewModelFactory.create(P2PEnterAmountViewModel.class);
        return viewModel;
    }

    @Override
    protected boolean showReceiverFlag() {
        // Because && binds tighter than ||, the flag shows when the payee is NPSS-eligible, or
        // when the transfer type allows currency selection and the filtered currency list is not
        // empty. hasFxInvolved uses the same rule.
        return isNpssEligible() || viewModel.isCurrencySelectable(destinationAccount.getTransferType()) && !getCurrencyLists().isEmpty();
    }

    @Override
    protected void openReceiverCurrencySelection() {
        // Picks the selection screen in the same priority order as getCurrencyLists. The NPSS case
        // uses the call-deposit selection, the selectable-currency case uses the plain selection,
        // and any other case falls back to the base behaviour.
        if (isNpssEligible()) {
            trackCurrencyLoad();
            // The current destination currency is captured before the screen opens. Note that
            // getDestinationCurrency may overwrite the account currency as a side effect.
            currentCurrency = getDestinationCurrency();
            openCurrencySelection(PaymentCallDepositCurrencySelection.create(getCurrencyLists(), isRefreshFlow, getDestinationCurrency(), new PaymentCurrencySelection.SelectionListener() {
                        @Override
                        public void onDismiss() {
                        }

                        @Override
                        public void onCurrencySelected(PaymentsRuleConfig.CurrencyList selectedCurrency) {
                            // In the NPSS case the choice goes to the call-deposit currency, not
                            // to the account currency, so getDestinationCurrency keeps reading the
                            // original account currency.
                            destinationAccount.setCallDepositCurrency(selectedCurrency.getCurrencyCode());
                            // The qualified this reaches the fragment's field, because the
                            // callback parameter has the same name.
                            P2PEnterAmountFragment.this.selectedCurrency = selectedCurrency;
                            applyCurrency(selectedCurrency);
                        }
                    }, PaymentConstants.SectionKeys.DEFAULT_SECTION));
        } else if (viewModel.isCurrencySelectable(destinationAccount.getTransferType()) && !getCurrencyLists().isEmpty()) {
            currentCurrency = getDestinationCurrency();
            openCurrencySelection(PaymentCurrencySelection.newInstance(false, getCurrencyLists(), false, currentCurrency, new PaymentCurrencySelection.SelectionListener() {
                        @Override
                        public void onDismiss() {
                        }

                        @Override
                        public void onCurrencySelected(PaymentsRuleConfig.CurrencyList selectedCurrency) {
                            // In the plain selection case the account currency itself changes.
                            // Later calls to getDestinationCurrency and the submit calls see the
                            // new code.
                            destinationAccount.setCurrency(selectedCurrency.getCurrencyCode());
                            P2PEnterAmountFragment.this.selectedCurrency = selectedCurrency;
                            applyCurrency(selectedCurrency);
                        }
                    }));
        } else {
            super.openReceiverCurrencySelection();
        }

    }

    @Override
    protected void openCurrencySelection(Fragment callDepositCurrencySelection) {

        // In the refresh flow the selection screen replaces this fragment. Otherwise it is pushed,
        // so back navigation returns here. Both selection types register under the
        // PaymentCallDepositCurrencySelection class.
        if (isRefreshFlow) {
            navigator.replaceWithFragment(null, callDepositCurrencySelection, PaymentCallDepositCurrencySelection.class, "payTransfer");
        } else {
            navigator.pushFragment(null, callDepositCurrencySelection, PaymentCallDepositCurrencySelection.class,  "payTransfer");
        }

    }

    @Override
    protected List<PaymentsRuleConfig.CurrencyList> getCurrencyLists() {
        // Builds one of three lists. In the NPSS case it keeps the configured currencies that the
        // payee's accounts hold. Transfer type 12 gets the full configured list, and type 11 keeps
        // the configured currencies found in the currencyList argument. Every filtered result
        // keeps the configured order, so config [USD, EUR, GBP] with payee codes [GBP, USD] gives
        // [USD, GBP].
        List<PaymentsRuleConfig.CurrencyList> currencyLists = new ArrayList<>();
        if (isNpssEligible()) {
            List<String> currency = ((P2PEnterAmountViewModel)this.viewModel).getSortedPayeeAccounts(this.payeeAccountDetails.getPayeeDetailsResponse().getInternalDomesticPayee());
            List<PaymentsRuleConfig.CurrencyList> currencyLists1 = this.viewModel.getCurrencyList(this.destinationAccount.getTransferType(), this.destinationAccount.isAdhoc());
            // The NPSS result is empty when the payee has no sorted currencies or the config list
            // is empty. The screen still counts as NPSS-eligible in that case, so the receiver
            // flag stays on.
            if (currency != null && currency.size() > 0 && !currencyLists1.isEmpty()) {
                for (PaymentsRuleConfig.CurrencyList currencyList1 : currencyLists1) {
                    if (currency.contains(currencyList1.getCurrencyCode())) {
                        currencyLists.add(currencyList1);
                    }
                }
            }

            return currencyLists;
        }
        // Type 12 needs no filtering, so the configured list is returned as it is, even when it is
        // empty.
        if (this.viewModel.isCurrencySelectable(this.destinationAccount.getTransferType()) && this.destinationAccount.getTransferType() == 12) {
            return this.viewModel.getCurrencyList(this.destinationAccount.getTransferType(), this.destinationAccount.isAdhoc());
        }
        if (this.viewModel.isCurrencySelectable(this.destinationAccount.getTransferType()) && this.destinationAccount.getTransferType() == 11) {
            List<PaymentsRuleConfig.CurrencyList> currencyLists1 = this.viewModel.getCurrencyList(this.destinationAccount.getTransferType(), this.destinationAccount.isAdhoc());
            // A null or empty currencyList argument gives an empty result for type 11. This hides
            // the receiver flag unless the payee is NPSS-eligible.
            if (this.currencyList != null && this.currencyList.size() > 0 && !currencyLists1.isEmpty()) {
                for (PaymentsRuleConfig.CurrencyList currencyList1 : currencyLists1) {
                    if (this.currencyList.contains(currencyList1.getCurrencyCode())) {
                        currencyLists.add(currencyList1);
                    }
                }
            }

            return currencyLists;
        }
        // Any other transfer type, or a type whose currency is not selectable, uses the base list.
        return super.getCurrencyLists();
    }

    @Override
    protected String getDestinationCurrency() {
        // This override applies only when a destination account exists and has a currency.
        // Otherwise the base value is used.
        if (getDestinationAccount() != null && !TextUtils.isEmpty(getDestinationAccount().getCurrency())) {
            // Remember the payee's currency the first time it is resolved
            originalCurrency = TextUtils.isEmpty(originalCurrency) ? getDestinationAccount().getCurrency() : originalCurrency;
            List<PaymentsRuleConfig.CurrencyList> currencyLists = viewModel.getCurrencyList(destinationAccount.getTransferType(), destinationAccount.isAdhoc());
            if (!currencyLists.isEmpty()) {
                // A currency found in the configured list is kept. Otherwise selectFirstCurrency
                // also writes the first configured code into the account. For example, an account
                // in CHF with config [USD, EUR] becomes USD, and USD is returned.
                return containsSelectedCurrency(currencyLists) ? getDestinationAccount().getCurrency() : selectFirstCurrency(currencyLists);
            }
        }
        return super.getDestinationCurrency();
    }

    /**
     * Returns the external payee's bank network, or null when any link in the chain is missing.
     * resolveCurrencySource compares it with "CHATS", and the external preprocess call receives
     * it.
     */
    private String getPayeeIdentifier() {
        if (payeeAccountDetails != null && payeeAccountDetails.getPayeeDetailsResponse() != null && payeeAccountDetails.getPayeeDetailsResponse().getExternalDomesticPayee() != null) {
            return payeeAccountDetails.getPayeeDetailsResponse().getExternalDomesticPayee().getBeneficiaryBankNetwork();
        } else  {
            return null;
        }
    }

    @Override
    protected boolean isFxAllowedRefresh() {
        // Always true, so FX refresh is never suppressed on this screen.
        return true;
    }

    @Override
    protected void executeTransfer(AccountData sourceAccount, PayEnterAmountDestinationAccountData destinationAccount, double amount) {
        // The role must equal "DRAWEE" exactly. The null check covers only this flag, because the
        // submit calls below still dereference sourceAccount and so need a non-null source
        // account.
        boolean isDrawee = sourceAccount != null && sourceAccount.getAccountRole() != null && sourceAccount.getAccountRole().equals("DRAWEE");

        // Only types 11, 12 and 104 submit a preprocess. Any other type returns without a request.
        switch(destinationAccount.getTransferType()) {
            case 11:
                // The internal adhoc call takes its funding type from getBeneficiaryType. The
                // saved-payee call uses "SHARED". Both pass false where executeConvertedTransfer
                // passes true.
                if (destinationAccount.isAdhoc()) {
                    ((P2PEnterAmountViewModel) viewModel).submitInternalAdhocTransfer(false, getModuleName(), getPreprocessEndpoint(), sourceAccount.getAccountId(), String.valueOf(amount), destinationAccount.getAdhocPayeeDetails().getAccountNumber(), destinationAccount.getAdhocPayeeDetails().getPayeeName(), getBeneficiaryType(), destinationAccount.getAdhocPayeeDetails().getBankName(), destinationAccount.getAdhocPayeeDetails().getPayeeNickname(), destinationAccount.getAdhocPayeeDetails().getBankCode(), destinationAccount.getPurposeCode(), destinationAccount.getCurrency(), destinationAccount.getTransferType());
                } else {
                    ((P2PEnterAmountViewModel) viewModel).submitInternalPreprocess(getModuleName(), getPreprocessEndpoint(), destinationAccount.getPayeeId(), sourceAccount.getAccountId(), String.valueOf(amount), false, "SHARED", isDrawee, destinationAccount.getPayeeReference());
                }
                break;
            // Types 12 and 104 share the external path and the endpoint chosen by
            // getPreprocessEndpoint. Here the currency source defaults to
            // DESTINATION_ACCOUNT_CURRENCY.
            case 12:
            case 104:
                // Computed once for the saved-payee call. The adhoc call recomputes both values
                // inline from the same inputs, so the results match as long as the fields do not
                // change between the calls.
                String sourceType = resolveCurrencySource("DESTINATION_ACCOUNT_CURRENCY");
                String paymentMethod = resolvePaymentMethod(amount);
                if (destinationAccount.isAdhoc()) {
                    ((P2PEnterAmountViewModel) viewModel).submitExternalAdhocTransfer(false, getModuleName(), getPreprocessEndpoint(), sourceAccount.getAccountId(), String.valueOf(amount), destinationAccount.getAdhocPayeeDetails().getAccountNumber(), destinationAccount.getAdhocPayeeDetails().getPayeeName(), resolveCurrencySource("DESTINATION_ACCOUNT_CURRENCY"), destinationAccount.getAdhocPayeeDetails().getBankCode(), destinationAccount.getAdhocPayeeDetails().getBankName(), destinationAccount.getAdhocPayeeDetails().getPayeeNickname(), resolvePaymentMethod(amount), destinationAccount.getPurposeCode(), destinationAccount.getTransferType(), destinationAccount.getCurrency());
                } else {
                    ((P2PEnterAmountViewModel) viewModel).submitExternalPreprocess(getModuleName(), getPreprocessEndpoint(), destinationAccount.getPayeeId(), sourceAccount.getAccountId(), String.valueOf(amount), false, sourceType, getPayeeSecondaryIdentifier(), paymentMethod, isDrawee, destinationAccount.getTransferType(), destinationAccount.isAdhoc(), getPayeeIdentifier());
                }
                break;
            default:
        }

    }

    @Override
    protected void executeConvertedTransfer(AccountData sourceAccount, PayEnterAmountDestinationAccountData destinationAccount, double convertedAmount) {
        // Works like executeTransfer, but passes true and the converted amount, and defaults the
        // currency source to SOURCE_ACCOUNT_CURRENCY.
        boolean isDrawee = sourceAccount != null && sourceAccount.getAccountRole() != null && !TextUtils.isEmpty(sourceAccount.getAccountRole()) && sourceAccount.getAccountRole().equals("DRAWEE");

        // Only types 11 and 12 submit here. Type 104 and any other type return without a request,
        // even though executeTransfer handles 104.
        switch(destinationAccount.getTransferType()) {
            case 11:
                // The internal adhoc call takes its funding type from getSourceType, which is
                // "SHARED" outside the refresh flow. The saved-payee call uses "SOURCE".
                if (destinationAccount.isAdhoc()) {
                    ((P2PEnterAmountViewModel)this.viewModel).submitInternalAdhocTransfer(true, this.getModuleName(), this.getPreprocessEndpoint(), sourceAccount.getAccountId(), String.valueOf(convertedAmount), destinationAccount.getAdhocPayeeDetails().getAccountNumber(), destinationAccount.getAdhocPayeeDetails().getPayeeName(), this.getSourceType(), destinationAccount.getAdhocPayeeDetails().getBankName(), destinationAccount.getAdhocPayeeDetails().getPayeeNickname(), destinationAccount.getAdhocPayeeDetails().getBankCode(), destinationAccount.getPurposeCode(), destinationAccount.getCurrency(), destinationAccount.getTransferType());
                } else {
                    ((P2PEnterAmountViewModel)this.viewModel).submitInternalPreprocess(this.getModuleName(), this.getPreprocessEndpoint(), destinationAccount.getPayeeId(), sourceAccount.getAccountId(), String.valueOf(convertedAmount), true, "SOURCE", isDrawee, destinationAccount.getPayeeReference());
                }
                break;
            case 12:
                // With this default, resolveCurrencySource maps any non-FAST entry outside the
                // realtime refresh case to "BENEFICIARY".
                String type = this.resolveCurrencySource("SOURCE_ACCOUNT_CURRENCY");
                String paymentMethod = this.resolvePaymentMethod(convertedAmount);
                if (destinationAccount.isAdhoc()) {
                    ((P2PEnterAmountViewModel)this.viewModel).submitExternalAdhocTransfer(true, this.getModuleName(), this.getPreprocessEndpoint(), sourceAccount.getAccountId(), String.valueOf(convertedAmount), destinationAccount.getAdhocPayeeDetails().getAccountNumber(), destinationAccount.getAdhocPayeeDetails().getPayeeName(), this.resolveCurrencySource("SOURCE_ACCOUNT_CURRENCY"), destinationAccount.getAdhocPayeeDetails().getBankCode(), destinationAccount.getAdhocPayeeDetails().getBankName(), destinationAccount.getAdhocPayeeDetails().getPayeeNickname(), this.resolvePaymentMethod(convertedAmount), destinationAccount.getPurposeCode(), destinationAccount.getTransferType(), destinationAccount.getCurrency());
                } else {
                    ((P2PEnterAmountViewModel)this.viewModel).submitExternalPreprocess(this.getModuleName(), this.getPreprocessEndpoint(), destinationAccount.getPayeeId(), sourceAccount.getAccountId(), String.valueOf(convertedAmount), true, type, this.getPayeeSecondaryIdentifier(), paymentMethod, isDrawee, destinationAccount.getTransferType(), destinationAccount.isAdhoc(), this.getPayeeIdentifier());
                }
                break;
            default:
        }

    }

    private String resolveCurrencySource(String defaultSource) {
        // A null list returns "SOURCE". An empty list skips the loop, so it also returns "SOURCE".
        if (this.paymentDetails != null) {
            // Each entry before the first FAST_PAYMENT overwrites this value, so the last such
            // entry decides unless FAST_PAYMENT appears.
            String selectedType = "SOURCE";

            for (String type : this.paymentDetails) {
                // The first FAST_PAYMENT entry ends the loop. It gives "BENEFICIARY" only when the
                // CHATS bearer change is enabled and the payee network is "CHATS", and "SOURCE"
                // otherwise.
                if (TextUtils.equals(type, "FAST_PAYMENT")) {
                    if (this.viewModel.isChangeBearerForChatsEnabled() && TextUtils.equals(this.getPayeeIdentifier(), "CHATS")) {
                        selectedType = "BENEFICIARY";
                    } else {
                        selectedType = "SOURCE";
                    }
                    break;
                }

                // A non-FAST entry gives "SHARED" in the realtime refresh case. Otherwise it
                // depends on the default: SOURCE_ACCOUNT_CURRENCY gives "BENEFICIARY", and
                // anything else gives "SHARED". For example, ["GIRO"] with the destination default
                // outside refresh gives "SHARED", while ["GIRO", "FAST_PAYMENT"] ends as "SOURCE".
                if (!isRefreshFlow || !(this.viewModel instanceof P2PEnterAmountViewModel) || !((P2PEnterAmountViewModel)this.viewModel).supportsRealtimeTransfer(this.destinationAccount)) {
                    if (defaultSource.equalsIgnoreCase("SOURCE_ACCOUNT_CURRENCY")) {
                        selectedType = "BENEFICIARY";
                    } else {
                        selectedType = "SHARED";
                    }
                } else {
                    selectedType = "SHARED";
                }
            }

            return selectedType;
        } else {
            return "SOURCE";
        }
    }

    private String getBeneficiaryType() {
        // Supplies the funding type for unconverted internal adhoc transfers. The refresh flow
        // uses the base funding source, and every other case uses "BENEFICIARY".
        if (this.isRefreshFlow) {
            return this.getFundingSource();
        } else {
            return "BENEFICIARY";
        }
    }

    private String getSourceType() {
        // The converted counterpart of getBeneficiaryType. Outside the refresh flow it falls back
        // to "SHARED" instead of "BENEFICIARY".
        if (isRefreshFlow) {
            return getFundingSource();
        } else {
            return "SHARED";
        }
    }

    /**
     * Returns the external payee's bank code, or null. It is passed as the secondary identifier to
     * every saved external preprocess call.
     */
    private String getPayeeSecondaryIdentifier() {
        if (payeeAccountDetails != null && payeeAccountDetails.getPayeeDetailsResponse() != null && payeeAccountDetails.getPayeeDetailsResponse().getExternalDomesticPayee() != null) {
            return payeeAccountDetails.getPayeeDetailsResponse().getExternalDomesticPayee().getBeneficiaryBankCode();
        } else {
            return null;
        }
    }

    /**
     * Compares each code with the destination account's current currency and skips null entries.
     * It assumes a non-null destination account, which getDestinationCurrency has already checked.
     */
    private boolean containsSelectedCurrency(List<PaymentsRuleConfig.CurrencyList> currencyLists) {
        for (PaymentsRuleConfig.CurrencyList currencyList : currencyLists) {
            if (currencyList != null && TextUtils.equals(currencyList.getCurrencyCode(), this.getDestinationAccount().getCurrency())) {
                return true;
            }
        }
        return false;
    }

    private String selectFirstCurrency(List<PaymentsRuleConfig.CurrencyList> currencyLists) {
        // Returns null when the first entry is missing or has an empty code. In that case
        // getDestinationCurrency returns null instead of the base value.
        if (currencyLists != null && !currencyLists.isEmpty() && currencyLists.get(0) != null && !TextUtils.isEmpty(currencyLists.get(0).getCurrencyCode())) {
            if (this.getDestinationAccount() != null) {
                // This write is a side effect: after it, the account's currency is the first
                // configured code, and the submit calls use that code.
                this.getDestinationAccount().setCurrency(currencyLists.get(0).getCurrencyCode());
            }
            return currencyLists.get(0).getCurrencyCode();
        } else {
            return null;
        }
    }

    @Override
    protected boolean shouldShowHeader() {
        // False when no rules manager is present. Otherwise the result follows the
        // "changeDefaultSeparatorForAmountEntry" feature rule.
        return mRulesManager != null && RuleUtils.isFeatureRuleEnable("changeDefaultSeparatorForAmountEntry", mRulesManager);
    }

    // The last listed payment type decides the method unless FAST_PAYMENT fits within the limit
    private String resolvePaymentMethod(double amount) {
        // Stays "GIRO" only when paymentDetails is null. An empty list skips the loop and leaves
        // "FAST_PAYMENT".
        String paymentMethod = "GIRO";
        if (this.paymentDetails != null) {
            paymentMethod = "FAST_PAYMENT";

            // FAST_PAYMENT within the threshold ends the loop, and NON_FINANCIAL_INSTITUTION skips
            // the reset to "GIRO". Any other entry resets the value to "GIRO", and so does
            // FAST_PAYMENT when it is over the threshold or the limit rule is off. With a
            // threshold of 1000 and ["FAST_PAYMENT"], an amount of 500 gives FAST_PAYMENT and 1500
            // gives GIRO.
            for (String type : this.paymentDetails) {
                if (TextUtils.equals(type, "FAST_PAYMENT")) {
                    // The refresh flow compares against the destination's own limit config, while
                    // other flows use the view model's threshold.
                    if (this.isRefreshFlow) {
                        if (this.isLimitRuleEnabled() && amount <= this.getFastAmountThreshold()) {
                            paymentMethod = "FAST_PAYMENT";
                            break;
                        }
                    } else if (this.isLimitRuleEnabled() && amount <= this.viewModel.getFastAmountThreshold()) {
                        paymentMethod = "FAST_PAYMENT";
                        break;
                    }
                } else if (TextUtils.equals(type, "NON_FINANCIAL_INSTITUTION")) {
                    paymentMethod = "NON_FINANCIAL_INSTITUTION";
                    continue;
                }
                paymentMethod = "GIRO";
            }
        }

        // Only "GIRO" is upgraded to "CHATS". FAST_PAYMENT and NON_FINANCIAL_INSTITUTION pass
        // through unchanged.
        if (this.viewModel.isChatsAllowed() && "GIRO".equals(paymentMethod)) {
            paymentMethod = "CHATS";
        }

        // A realtime-capable destination in the refresh flow always returns "FAST_NPSS", whatever
        // the loop chose, and skips the limit adjustment.
        if (this.isRefreshFlow && this.viewModel instanceof P2PEnterAmountViewModel && ((P2PEnterAmountViewModel)this.viewModel).supportsRealtimeTransfer(this.destinationAccount)) {
            paymentMethod = "FAST_NPSS";
            return paymentMethod;
        } else {
            // Every other case can still be overridden by the amount limit for type 12.
            return this.adjustPaymentMethodForLimit(paymentMethod, amount);
        }
    }

    private String adjustPaymentMethodForLimit(String method, double amount) {
        boolean exceedsLimit;
        if (this.isRefreshFlow) {
            // Only transfer type 12 can exceed the limit here, so type 104 keeps the method
            // resolved earlier. The threshold source follows the same refresh-flow rule as
            // resolvePaymentMethod.
            exceedsLimit = this.getDestinationAccount() != null && this.getDestinationAccount().getTransferType() == 12 && amount > this.getFastAmountThreshold();
        } else {
            exceedsLimit = this.getDestinationAccount() != null && this.getDestinationAccount().getTransferType() == 12 && amount > this.viewModel.getFastAmountThreshold();
        }

        // For example, type 12 with a threshold of 1000 and an amount of 1200 turns FAST_PAYMENT
        // into "CHATS" when CHATS is allowed, and into "GIRO" otherwise.
        return exceedsLimit ? (this.viewModel.isChatsAllowed() ? "CHATS" : "GIRO") : method;
    }

    private String getDefaultPaymentMethod() {
        String paymentMethod = "GIRO";
        // Returns FAST_PAYMENT when the list contains it anywhere, without checking the amount.
        // onAmountUpdated uses this to decide whether an over-limit amount matters.
        if (!CollectionUtils.isEmpty(this.paymentDetails) && this.paymentDetails.contains("FAST_PAYMENT")) {
            paymentMethod = "FAST_PAYMENT";
        }

        return paymentMethod;
    }

    protected String getModuleName() {
        // Every submit call receives this module name.
        return "payments";
    }

    @Override
    protected void onBackNavigation() {
        // The shared static listener, when present, is notified before the back stack is popped.
        if (p2pListener != null) {
            p2pListener.onRetry2();
        }

        this.navigator.popBackStack();
    }

    @Override
    protected boolean shouldSkipRecheck(boolean isAdhoc) {
        // True only for saved payees in the refresh flow whose destination supports realtime
        // transfer. In handleFxResponse this keeps such responses out of the display branch.
        if (this.isRefreshFlow && !isAdhoc) {
            if (this.viewModel instanceof P2PEnterAmountViewModel && ((P2PEnterAmountViewModel)this.viewModel).supportsRealtimeTransfer(this.destinationAccount)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean requiresVerification() {
        // All three conditions must hold, including transfer type 104. When they do,
        // handleFxResponse takes the payee name from the response and proceeds at once instead of
        // updating the display.
        return this.isRefreshFlow && this.viewModel.isPayeeNameInquiryEnabled(this.destinationAccount.getTransferType()) && this.destinationAccount.getTransferType() == 104;
    }

    private void handleFxResponse(P2PFxResponse fxResponse) {
        // Refresh-input mode only stores the response and refreshes the balance. The amount fields
        // are not updated from it.
        if (this.isRefreshInputMode()) {
            this.setPayButtonProgress(false);
            this.fxResponse = fxResponse;
            this.refreshAvailableBalance();
        } else if (!this.viewModel.isCurrencyConversionAllowed(this.destinationAccount.getTransferType(), this.destinationAccount.isAdhoc()) && !this.shouldSkipRecheck(this.destinationAccount.isAdhoc()) && !this.viewModel.isSplitAllowed(this.destinationAccount.getTransferType(), this.destinationAccount.isAdhoc()) || this.isRefreshInput()) {
            if (fxResponse != null) {
                this.fxResponse = fxResponse;
                // The verification path stores the payee name and moves straight to proceed,
                // without updating rates or amounts.
                if (this.requiresVerification()) {
                    this.setPayButtonProgress(false);
                    this.payeeName = this.fxResponse.getPayeeName();
                    this.onProceedClicked();
                } else {
                    // The rate is updated first and the receiver amount before the sender amount.
                    // Then the display is redrawn, and onReceiverAmountChanged re-evaluates the
                    // NPSS disclaimer for the new credit amount.
                    this.updateFxRate(this.fxResponse.getForexConversionIndicator(), fxResponse.getForeignExchangeRate(), fxResponse.getForexType());
                    this.applyReceiverAmount(fxResponse.getCreditDetails().getTransactionCreditAmount());
                    this.onSenderAmountInput(fxResponse.getDebitDetails().getTransactionDebitAmount());
                    this.conversionInput.updateDisplay();
                    this.onReceiverAmountChanged(fxResponse.getCreditDetails().getTransactionCreditAmount());
                    // Status codes are copied only in the refresh flow for a saved payee with a
                    // non-empty IBAN.
                    if (this.isRefreshFlow && this.fxResponse != null && this.getDestinationAccount() != null && !this.getDestinationAccount().isAdhoc() && !TextUtils.isEmpty(this.getDestinationAccount().getIban())) {
                        this.getDestinationAccount().setRemitterBankStatusCode(this.fxResponse.getCitiBankStatusCode());
                        this.getDestinationAccount().setBeneficiaryBankStatusCode(this.fxResponse.getBeneficiaryBankStatusCode());
                    }
                }
            } else {
                // A null response clears the displayed rate with 0.0 but keeps the previously
                // stored fxResponse.
                this.updateFxRate(null, 0.0, null);
            }
        } else {
            // In this branch a null response only stops the progress indicator.
            this.setPayButtonProgress(false);
            if (fxResponse != null) {
                this.fxResponse = fxResponse;
                // PRIORITY_ONE_FAST requests again when the debited amount is positive and above
                // the threshold. With a threshold of 1000, a debit of 1200 calls
                // refreshAfterRecalc and a debit of 800 refreshes the balance.
                if (TextUtils.equals(fxResponse.getPaymentPriority(), "PRIORITY_ONE_FAST")) {
                    if (this.isRefreshFlow) {
                        if (this.fxResponse.getDebitDetails().getTransactionDebitAmount() > 0.0D && this.fxResponse.getDebitDetails().getTransactionDebitAmount() > this.getFastAmountThreshold()) {
                            this.refreshAfterRecalc();
                        } else {
                            this.refreshAvailableBalance();
                        }
                    } else if (this.fxResponse.getDebitDetails().getTransactionDebitAmount() > 0.0D && this.fxResponse.getDebitDetails().getTransactionDebitAmount() > this.viewModel.getFastAmountThreshold()) {
                        this.refreshAfterRecalc();
                    } else {
                        this.refreshAvailableBalance();
                    }
                } else if (TextUtils.equals(this.fxResponse.getPaymentPriority(), "PRIORITY_TWO_FAST")) {
                    this.refreshAvailableBalance();
                } else if (this.isRefreshFlow && this.fxResponse != null && this.getDestinationAccount() != null && !TextUtils.isEmpty(this.getDestinationAccount().getIban())) {
                    this.getDestinationAccount().setRemitterBankStatusCode(this.fxResponse.getCitiBankStatusCode());
                    this.getDestinationAccount().setBeneficiaryBankStatusCode(this.fxResponse.getBeneficiaryBankStatusCode());
                    if (this.viewModel instanceof P2PEnterAmountViewModel && ((P2PEnterAmountViewModel)this.viewModel).supportsRealtimeTransfer(this.destinationAccount)) {
                        if (((P2PEnterAmountViewModel)this.viewModel).isNpssTransferAllowed(this.getDestinationAccount()) && !this.destinationAccount.isAdhoc()) {
                            // true makes the dialog's proceed button refresh the balance instead
                            // of continuing with the base proceed.
                            this.showNpssIbanSignedOff(true);
                        } else {
                            this.refreshAvailableBalance();
                        }
                    } else {
                        this.refreshAvailableBalance();
                    }
                } else {
                    this.refreshAvailableBalance();
                }
            }

        }
    }

    @Override
    protected boolean hasFxInvolved() {
        // Uses the same rule as showReceiverFlag, so FX counts as involved exactly when the
        // receiver currency flag shows.
        return isNpssEligible() || viewModel.isCurrencySelectable(destinationAccount.getTransferType()) && !getCurrencyLists().isEmpty() ;
    }

    @Override
    public void onRetryCleared() {
        // Shows the limit-exceeded sheet only when a context is attached and the view model has
        // the P2P type. Its primary button leads to the save-payee screen.
        if (getContext() != null && viewModel instanceof P2PEnterAmountViewModel) {
            CMUtils.showBottomSheetDialog(getContext(), 0, "ALERT", ((P2PEnterAmountViewModel)viewModel).getLimitExceededHeader(), ((P2PEnterAmountViewModel)viewModel).getLimitExceededContent(), AppResources.drawable.error_icon, ((P2PEnterAmountViewModel)viewModel).getSavePayeeExitLabel(), ((P2PEnterAmountViewModel)viewModel).getSavePayeeCancelLabel(), view -> onSaveAsPayeeClicked(view), null, null, null, false);
        }

    }

    private void onSaveAsPayeeClicked(View view) {
        // The clicked view is ignored; the method only forwards to the save-payee navigation.
        onSavePayeeLimitExceeded();
    }

    protected String getPreprocessEndpoint() {

        // The destination account must be non-null. Types 13 and 14 get the same endpoint whether
        // or not they are adhoc, and any unknown type falls back to the saved internal endpoint.
        switch(this.getDestinationAccount().getTransferType()) {
            case 11:
                return this.getDestinationAccount().isAdhoc() ? "AdhocInternalDomesticTransfersPreprocessWithAddPayee" : "InternalDomesticTransferPreprocess";
            case 12:
            case 104:
                return this.getDestinationAccount().isAdhoc() ? "AdhocExtDmstcTransferPreprocessWithAddPayee" : "ExternalDomesticTransferPreprocess";
            case 13:
            case 14:
                return "InternationalTransfersPreprocess";
            default:
                return "InternalDomesticTransferPreprocess";
        }
    }

    private void proceedWithTransfer(AccountData sourceAccount, PayEnterAmountDestinationAccountData destinationAccount, boolean amount, double removedFee, double actualAmount, double origin, String sourceType) {
        // Forwards its arguments unchanged; requestTransfer uses it as the continuation after the
        // fraud check.
        this.openPreConfirmation(sourceAccount, destinationAccount, amount, removedFee, actualAmount, origin, sourceType);
    }

    @Override
    protected void requestTransfer(AccountData sourceAccount, PayEnterAmountDestinationAccountData destinationAccount, boolean amount, double removedFee, double actualAmount, double origin, String sourceType) {
        // The boolean parameter named amount chooses which value is checked against the fraud
        // limit: origin when true, removedFee when false. For example, true with origin 5000 and
        // removedFee 4990 checks 5000.
        this.showFraudWarningThen(amount ? origin : removedFee, () -> {
            this.proceedWithTransfer(sourceAccount, destinationAccount, amount, removedFee, actualAmount, origin, sourceType);
        });
    }

    @Override
    protected void submitAmount(double orgAmount) {
        // The base submitAmount runs only after the fraud check passes, either at once or from the
        // sheet's proceed button.
        this.showFraudWarningThen(orgAmount, () -> {
            continueAmountEntry(orgAmount);
        });
    }

    @Override
    protected void onEndOfTransaction() {
        // The summary screen receives only the refresh-flow flag.
        Bundle args = new Bundle();
        args.putBoolean("isFromPaymentRefreshFlow", this.isRefreshFlow);
        this.navigator.pushFragment(args, P2PSummaryFragment.newInstance(), P2PSummaryFragment.class, "payTransfer");
    }

    private void openPreConfirmation(AccountData sourceAccount, PayEnterAmountDestinationAccountData destinationAccount, boolean isAccountCurrency, double fee, double totalAmount, double orgAmount, String confirmDescText) {
        Bundle args = new Bundle();
        args.putBoolean("isFromPaymentRefreshFlow", this.isRefreshFlow);
        // The parameter named fee receives removedFee from requestTransfer and becomes the amount
        // shown for confirmation.
        PaymentPreConfirmationData taldaVanData = new PaymentPreConfirmationData();
        taldaVanData.setAmount(fee);
        double conversionFactor;
        // DESTINATION_TO_SOURCE takes the credit amount as the converted amount, and any other
        // indicator takes the debit amount. Without a response, or without an indicator, no
        // converted amount is set.
        if (this.fxResponse != null && this.fxResponse.getForexConversionIndicator() != null) {
            if (this.fxResponse.getForexConversionIndicator().equals("DESTINATION_TO_SOURCE")) {
                if (this.fxResponse.getCreditDetails() != null) {
                    conversionFactor = this.fxResponse.getCreditDetails().getTransactionCreditAmount();
                    taldaVanData.setConvertedAmount(conversionFactor);
                }
            } else if (this.fxResponse.getDebitDetails() != null) {
                conversionFactor = this.fxResponse.getDebitDetails().getTransactionDebitAmount();
                taldaVanData.setConvertedAmount(conversionFactor);
            }
        }

        // Maps the isAccountCurrency flag (the boolean requestTransfer received) to the currency
        // type label.
        taldaVanData.setAmountCurrencyType(isAccountCurrency ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
        taldaVanData.setForexConversionIndicator(this.fxResponse != null ? this.fxResponse.getForexConversionIndicator() : "");
        // -1.0 stays as the rate unless this is refresh input and a response exists.
        double forexRate = -1.0;
        if (this.isRefreshInput() && this.fxResponse != null) {
            forexRate = this.fxResponse.getForeignExchangeRate();
        }

        taldaVanData.setForeignExchangeRate(forexRate);
        taldaVanData.setRefreshInput(this.isRefreshInput());
        if (this.fxResponse != null) {
            taldaVanData.setTransactionFee(this.fxResponse.getTransactionFee());
        }

        taldaVanData.setSourceAccountName(sourceAccount.getAccountName());
        taldaVanData.setSourceDisplayName(sourceAccount.getAccountName());
        taldaVanData.setSourceAccountNumber(sourceAccount.getAccountNumber());
        taldaVanData.setSourceProductCode(sourceAccount.getProductCode());
        taldaVanData.setSourceAccountId(sourceAccount.getAccountId());
        // Falls back to the raw account number when no display number is present.
        taldaVanData.setSourceDisplayAccountNumber(sourceAccount.getDisplayAccountNumber() != null ? sourceAccount.getDisplayAccountNumber() : sourceAccount.getAccountNumber());
        taldaVanData.setSourceAccountType(sourceAccount.getAccountType());
        taldaVanData.setTotalAmount(totalAmount);
        taldaVanData.setSourceBalance(sourceAccount.getBalance());
        taldaVanData.setDraweeAccount(TextUtils.equals(sourceAccount.getAccountRole(), "DRAWEE"));
        taldaVanData.setPayeeName(destinationAccount.getPayeeName());
        taldaVanData.setPayeeNickname(destinationAccount.getPayeeNickname());
        // Unless the full number is allowed, only the last four characters are shown. For example,
        // "123456789" shows as "6789", and numbers of four characters or fewer are shown whole.
        // The account number must not be null here.
        if (this.viewModel.isFullAccountNumberShown(destinationAccount.getTransferType(), destinationAccount.isAdhoc())) {
            taldaVanData.setDisplayAccountNumber(destinationAccount.getAccountNumber());
        } else {
            taldaVanData.setDisplayAccountNumber(destinationAccount.getAccountNumber().length() > 4 ? destinationAccount.getAccountNumber().substring(destinationAccount.getAccountNumber().length() - 4) : destinationAccount.getAccountNumber());
        }

        taldaVanData.setPayeeCurrency(destinationAccount.getCurrency());
        taldaVanData.setPayeeReference(destinationAccount.getPayeeReference());
        taldaVanData.setPayeeId(destinationAccount.getPayeeId());
        taldaVanData.setPayeeAccountNumber(destinationAccount.getAccountNumber());
        taldaVanData.setOriginalAmount(orgAmount);
        taldaVanData.setTransferType(destinationAccount.getTransferType());
        taldaVanData.setTransferSubType(destinationAccount.getTransferSubType());
        // Residency status is set only for type 11. It comes from the internal payee when
        // available, and from the "beneficiaryResidencyStatus" argument otherwise.
        if (11 == destinationAccount.getTransferType()) {
            if (this.payeeAccountDetails != null && this.payeeAccountDetails.getPayeeDetailsResponse() != null && this.payeeAccountDetails.getPayeeDetailsResponse().getInternalDomesticPayee() != null) {
                taldaVanData.setBeneficiaryResidencyStatus(this.payeeAccountDetails.getPayeeDetailsResponse().getInternalDomesticPayee().getBeneficiaryResidencyStatus());
            } else {
                taldaVanData.setBeneficiaryResidencyStatus(this.getBeneficiaryResidencyStatus());
            }
        }

        taldaVanData.setSourceCurrency(sourceAccount.getCurrency());
        taldaVanData.setAdhoc(destinationAccount.isAdhoc());
        taldaVanData.setAdhocPayeeDetails(destinationAccount.getAdhocPayeeDetails());
        taldaVanData.setConfirmDescription(confirmDescText);
        taldaVanData.setPayeeBankName(destinationAccount.getBankName());
        taldaVanData.setVerificationStatus(destinationAccount.getVerificationStatus());
        taldaVanData.setPurposeCode(destinationAccount.getPurposeCode());
        taldaVanData.setSourceBranchCode(sourceAccount.getBranchCode());
        // For type 12 with the transfer flow enabled, this overrides the masked number set above
        // with the full account number.
        if (this.viewModel.isTransferFlowEnabled() && 12 == destinationAccount.getTransferType()) {
            taldaVanData.setDisplayAccountNumber(destinationAccount.getAccountNumber());
        }

        taldaVanData.setPayeeCategory(destinationAccount.getPayeeCategory());
        // Each refresh field is copied one by one into the pre-confirmation's own nested type.
        if (destinationAccount.getRefreshData() != null) {
            PaymentPreConfirmationData.PaymentRefreshData refreshData = new PaymentPreConfirmationData.PaymentRefreshData();
            refreshData.setCode(destinationAccount.getRefreshData().getRefreshId());
            refreshData.setStatus(destinationAccount.getRefreshData().getRefreshStatus());
            refreshData.setMessage(destinationAccount.getRefreshData().getRefreshMessage());
            refreshData.setTimestamp(destinationAccount.getRefreshData().getRefreshTimestamp());
            taldaVanData.setRefreshData(refreshData);
        }

        taldaVanData.setPayeeStatus(destinationAccount.getPayeeStatus());
        taldaVanData.setPayeeSource(destinationAccount.getPayeeSource());
        taldaVanData.setActivationDate(destinationAccount.getActivationDate());
        taldaVanData.setActivationTime(destinationAccount.getActivationTime());
        taldaVanData.setCallDepositAccount(this.isCallDepositAccount);
        taldaVanData.setPayeeAddressText(destinationAccount.getPayeeAddress());
        taldaVanData.setPayeeCountry(destinationAccount.getPayeeCountry());
        // Missing arguments or keys give empty strings.
        taldaVanData.setBeneficiaryResidency(this.arguments != null ? this.arguments.getString("beneficiaryResidency", "") : "");
        taldaVanData.setBeneficiaryTypeValue(this.arguments != null ? this.arguments.getString("beneficiaryTypeValue", "") : "");
        // The payment method is set only when a response exists. In the refresh flow it is
        // replaced by "FAST_NPSS" when the view model allows fast transfer for the fee amount.
        if (this.fxResponse != null) {
            taldaVanData.setPaymentMethod(this.fxResponse.getPaymentMethod());
            if (this.isRefreshFlow && this.viewModel instanceof P2PEnterAmountViewModel && ((P2PEnterAmountViewModel)this.viewModel).isFastTransferAllowed(destinationAccount, fee)) {
                taldaVanData.setPaymentMethod("FAST_NPSS");
            }
        }

        taldaVanData.setPayeeType(this.payeeType);
        // Falls back to the default empty string when verification never supplied a name.
        taldaVanData.setBeneficiaryName(!TextUtils.isEmpty(this.payeeName) ? this.payeeName : PaymentConstants.DefaultStrings.DEFAULT_EMPTY);
        taldaVanData.setIban(destinationAccount.getIban());
        taldaVanData.setPayeeEmail(destinationAccount.getPayeeEmail());
        taldaVanData.setPayeeMobile(destinationAccount.getPayeeMobile());
        taldaVanData.setCreditCard(destinationAccount.isCreditCard());
        args.putParcelable("p2pAccountDetails", this.payeeAccountDetails);
        args.putParcelable("PreConfirmation", taldaVanData);
        // Passes a new copy of the list so the review screen does not share this fragment's list,
        // or null when there is none.
        args.putStringArrayList("p2pPaymentDetails", this.paymentDetails != null ? new ArrayList<>(this.paymentDetails) : null);
        args.putParcelable("p2pPreprocessResponse", this.fxResponse);
        if (!TextUtils.isEmpty(this.suspiciousPayeeValidationId)) {
            args.putString("suspiciousPayeeValidationId", this.suspiciousPayeeValidationId);
        }

        // The Cop id and the bill reference are forwarded only when the config requires Cop
        // validation. The bill reference is put even when it is null, while the suspicious-payee
        // id above is forwarded independently of this check.
        PaymentsRuleConfig config = this.viewModel.getConfig(destinationAccount.getTransferType(), destinationAccount.isAdhoc());
        if (this.viewModel.isCopValidationRequiredAny(config, destinationAccount.getTransferType())) {
            if (!TextUtils.isEmpty(this.copPayeeValidationId)) {
                args.putString("copPayeeValidationId", this.copPayeeValidationId);
            }

            args.putString("BillReferenceNumber", this.billReferenceNumber);
        }

        // Types 13 and 14 open the transfer-mode screen, and all other types open the review
        // screen. Either push is skipped while the navigator reports a pending action.
        switch (this.getDestinationAccount().getTransferType()) {
            case 13:
            case 14:
                if (!this.navigator.hasPendingAction()) {
                    this.navigator.pushFragment(args, TransferModeFragment.newInstance(), P2PReviewConfirmFragment.class, "payTransfer");
                }
                break;
            default:
                if (!this.navigator.hasPendingAction()) {
                    this.navigator.pushFragment(args, P2PReviewConfirmFragment.newInstance(), P2PReviewConfirmFragment.class,"payTransfer");
                }
        }

    }

    private void showFraudWarningThen(Double amount, Runnable action) {
        // The primitive amounts from the callers are boxed into the Double parameter. At or above
        // the limit, the action waits for the sheet's proceed button; below it, the action runs at
        // once on the same call stack.
        if (this.viewModel.isAmountAtOrAboveLimit(this.destinationAccount.getTransferType(), amount)) {
            this.analytics.trackLoad("speed_bump_bottom_sheet_onload", PaymentAnalytics.getSharedInstance().disclaimerEvents(this.destinationAccount.getTransferType()));
            // Each text is looked up under the view model's error key with the default text
            // constant as the fallback.
            String header = PaymentUtils.getMapValueOrDefault(this.viewModel.getErrorKey(), "Hdr_P2P200_FraudwarningAlert", this.viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
            String message = PaymentUtils.getMapValueOrDefault(this.viewModel.getErrorKey(), "Txt_P2P200_FraudwarningAlert", this.viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
            String primaryButton = PaymentUtils.getMapValueOrDefault(this.viewModel.getErrorKey(), "Btn_P2P200_FraudwarningProceed", this.viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
            String secondaryButton = PaymentUtils.getMapValueOrDefault(this.viewModel.getErrorKey(), "Btn_P2P200_FraudwarningCancel", this.viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
            CitiBottomSheet sheet = this.viewModel.showBottomSheet(this.getContext(), header, message, primaryButton, secondaryButton);
            sheet.setPrimaryButtonClickListener((view) -> {
                this.onSpeedBumpProceed(sheet, action, view);
            });
            sheet.setSecondaryButtonClickListener((view) -> {
                this.onSpeedBumpCancel(sheet, view);
            });
        } else {
            action.run();
        }
    }

    /**
     * The sheet is dismissed before the action runs, so the next screen or request starts with the
     * sheet closed.
     */
    private void onSpeedBumpProceed(CitiBottomSheet sheet, Runnable action, View view) {
        this.analytics.trackAction("speed_bump_bottom_sheet_on_button_click", PaymentAnalytics.getSharedInstance().disclaimerClickEvents(this.destinationAccount.getTransferType(), "Proceed"));
        sheet.dismiss();
        action.run();
    }

    /**
     * Cancelling only logs the choice and closes the sheet, leaving the entered amount in place.
     */
    private void onSpeedBumpCancel(CitiBottomSheet sheet, View view) {
        this.analytics.trackAction("speed_bump_bottom_sheet_on_button_click", PaymentAnalytics.getSharedInstance().disclaimerClickEvents(this.destinationAccount.getTransferType(), "Cancel"));
        sheet.dismiss();
    }

    @Override
    protected void onErrorMessageShown(String errorMessage) {
        // Logs the shown error message together with the transfer type.
        this.analytics.trackLoad("p2p_insufficient_funds_err", PaymentAnalytics.getSharedInstance().errorEvents(this.destinationAccount.getTransferType(), errorMessage));
    }

    @Override
    protected void onSavePayeeLimitExceeded() {
        Bundle bundle = new Bundle();
        // Only adhoc payees with details fill the model. For a saved payee the save-payee screen
        // opens with an empty bundle.
        if (this.destinationAccount != null && this.destinationAccount.isAdhoc() && this.destinationAccount.getAdhocPayeeDetails() != null) {
            SaveAdhocPayeeNameModel saveAdhocModel = new SaveAdhocPayeeNameModel();
            saveAdhocModel.setAccountHolderName(this.destinationAccount.getAdhocPayeeDetails().getPayeeName());
            saveAdhocModel.setPayeeAccount(this.destinationAccount.getAdhocPayeeDetails().getAccountNumber());
            saveAdhocModel.setBankCode(this.destinationAccount.getAdhocPayeeDetails().getBankCode());
            saveAdhocModel.setBankName(this.destinationAccount.getAdhocPayeeDetails().getBankName());
            saveAdhocModel.setTransferType(String.valueOf(this.destinationAccount.getTransferType()));
            saveAdhocModel.setPayeeAddress(this.destinationAccount.getAdhocPayeeDetails().getPayeeAddress());
            saveAdhocModel.setPayeeNickname(this.destinationAccount.getAdhocPayeeDetails().getPayeeNickname());
            saveAdhocModel.setPayeeBranch(this.destinationAccount.getAdhocPayeeDetails().getBranchCode());
            // A missing currency is stored as an empty string instead of null.
            saveAdhocModel.setCurrencyCode(!TextUtils.isEmpty(this.destinationAccount.getCurrency()) ? this.destinationAccount.getCurrency() : "");
            saveAdhocModel.setCallDepositAccount(this.isCallDepositAccount);
            bundle.putParcelable("crb_adhoc_data", saveAdhocModel);
        }

        this.navigator.pushFragment(bundle, SavePayeeFragment.newInstance(), SavePayeeFragment.class, "payTransfer");
    }

    @Override
    protected void onProceedClicked() {
        // In the refresh flow, an adhoc credit-card payee above the configured limit gets the
        // max-limit error, and nothing else happens.
        if (this.isRefreshFlow && this.destinationAccount.isAdhoc() && this.destinationAccount.isCreditCard() && this.viewModel.isExceedingLimit(this.getEnteredAmount(), this.viewModel.getConfigDoubleValue(this.destinationAccount.getTransferType(), this.destinationAccount.isAdhoc()))) {
            this.showNpssCcMaxLimitError();
        } else if (this.isRefreshFlow && (this.isAmountSubmitted() || this.isRefreshInput()) && this.viewModel instanceof P2PEnterAmountViewModel && ((P2PEnterAmountViewModel)this.viewModel).supportsRealtimeTransfer(this.destinationAccount)) {
            if (((P2PEnterAmountViewModel)this.viewModel).isNpssTransferAllowed(this.getDestinationAccount()) && !this.destinationAccount.isAdhoc()) {
                // false makes the dialog's proceed button call the base onProceedClicked directly,
                // skipping the checks above.
                this.showNpssIbanSignedOff(false);
            } else {
                super.onProceedClicked();
            }
        } else {
            super.onProceedClicked();
        }
    }

    @Override
    protected void onAmountUpdated(PayEnterAmountDestinationAccountData dest, double amount, boolean isTransfer) {
        if (dest != null) {
            // The cast runs unconditionally, which holds because getViewModel always creates the
            // P2P view model. Nothing is shown until the view data has loaded.
            if (((P2PEnterAmountViewModel)this.viewModel).isPayeeCreationEnabled(dest.getTransferType(), dest.isAdhoc()) && this.getViewData() != null) {
                boolean isAmountGreaterThanFastLimit = false;
                // The threshold source follows the same refresh-flow rule as resolvePaymentMethod.
                double fastAmountThreshold = this.isRefreshFlow ? this.getFastAmountThreshold() : this.viewModel.getFastAmountThreshold();
                if (isTransfer && this.isLimitRuleEnabled()) {
                    if (amount > fastAmountThreshold) {
                        isAmountGreaterThanFastLimit = true;
                    }
                }

                // When conversion is not allowed, an over-limit amount counts only if the default
                // method is FAST_PAYMENT. For example, a threshold of 1000, an amount of 1500 and
                // no FAST_PAYMENT entry give false, so only the plain prompt shows.
                if (isAmountGreaterThanFastLimit && !this.viewModel.isCurrencyConversionAllowed(dest.getTransferType(), dest.isAdhoc())) {
                    isAmountGreaterThanFastLimit = "FAST_PAYMENT".equals(this.getDefaultPaymentMethod());
                }

                String content;
                // The refresh flow shows the fast-limit message as an FX error. Its flag is false
                // in refresh input and true otherwise.
                if (this.isRefreshFlow && isAmountGreaterThanFastLimit) {
                    content = this.getViewData().getFastLimitMessage();
                    if (this.isRefreshInput()) {
                        this.showFxError(false, content);
                    } else {
                        this.showFxError(true, content);
                    }
                } else {
                    // Outside the refresh flow, the highlighted background is set only when the
                    // amount is over the limit and a context is attached. The prompt itself is set
                    // in either case.
                    if (isAmountGreaterThanFastLimit && this.getContext() != null) {
                        this.binding.llCurrencyPrompt.setBackground(ContextCompat.getDrawable(this.getContext(), AppResources.drawable.bg_currency_prompt_notification));
                    }

                    content = this.getViewData().getCurrencyPromptText();
                    String clickable = this.getViewData().getCurrencyPromptLinkText();
                    this.setCurrencyPrompt(isAmountGreaterThanFastLimit, content, clickable);
                }
            }

        }
    }

    @Override
    protected void onViewDataLoaded() {
        if (this.destinationAccount != null) {
            // The customer limit is fetched only when it applies to this transfer type. The
            // disclaimer below is evaluated in every case.
            if (this.viewModel.isCustomerTransferLimitApplicable(this.destinationAccount.getTransferType(), this.destinationAccount.isAdhoc())) {
                this.viewModel.fetchCustomerTransactionLimit(((P2PEnterAmountViewModel)this.viewModel).getTransferTypeForCode(this.destinationAccount.getTransferType()), this.destinationAccount.isAdhoc());
            }
        }

        this.showLayoutDisclaimer();
    }

    @Override
    protected void onReceiverAmountChanged(double amount) {
        // 0 and 8 are View.VISIBLE and View.GONE. The disclaimer stays hidden except for
        // realtime-capable destinations in the refresh flow with loaded view data.
        if (this.isRefreshFlow && this.viewModel instanceof P2PEnterAmountViewModel && ((P2PEnterAmountViewModel)this.viewModel).supportsRealtimeTransfer(this.destinationAccount) && this.viewData != null) {
            this.styleInfoErrorView(this.binding.tvRefreshNpssDisclaimer);
            this.binding.tvRefreshNpssDisclaimer.setVisibility(0);
            if (this.isRefreshInput()) {
                // In refresh input, an amount over the limit with NPSS not allowed shows both
                // disclaimers joined by a newline. Otherwise only the general NPSS disclaimer
                // shows.
                if (this.viewModel.isExceedingLimit(amount, this.viewModel.getConfigDoubleValue(this.destinationAccount.getTransferType(), this.destinationAccount.isAdhoc())) && !((P2PEnterAmountViewModel)this.viewModel).isNpssTransferAllowed(this.getDestinationAccount())) {
                    this.binding.tvRefreshNpssDisclaimer.setErrorMsgText(String.format(this.getResources().getString(AppResources.string.two_strings_append_with_newline), this.viewData.getNpssDisclaimer(), this.viewData.getNpssLimitDisclaimer()));
                } else {
                    this.binding.tvRefreshNpssDisclaimer.setErrorMsgText(this.viewData.getNpssDisclaimer());
                }
            } else if (this.viewModel.isExceedingLimit(amount, this.viewModel.getConfigDoubleValue(this.destinationAccount.getTransferType(), this.destinationAccount.isAdhoc())) && !((P2PEnterAmountViewModel)this.viewModel).isNpssTransferAllowed(this.getDestinationAccount())) {
                this.binding.tvRefreshNpssDisclaimer.setErrorMsgText(this.viewData.getNpssLimitDisclaimer());
            } else {
                this.binding.tvRefreshNpssDisclaimer.setVisibility(8);
            }
        } else {
            this.binding.tvRefreshNpssDisclaimer.setVisibility(8);
        }

    }

    private void showNpssCcMaxLimitError() {
        // Without a context or view data, neither the analytics event nor the error dialog
        // happens.
        if (this.getContext() != null && this.viewData != null) {
            this.analytics.trackLoad("npss_cc_max_limit_overlay_on_load", (HashMap)PaymentAnalytics.getSharedInstance().transferErrorMessageEvents(this.viewData.getMaxLimitTitle(), true));
            this.errorContentHandler.showSingleButtonErrorMessage(this.getContext(), this.viewData.getMaxLimitTitle(), this.viewData.getMaxLimitMessage(), this.viewData.getMaxLimitButtonText(),  null, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base setup runs first. Then every field that handleFxResponse reads is set before
        // the observer is registered on the last line.
        super.onViewCreated(view, savedInstanceState);
        this.arguments = this.getArguments();
        // getArguments must be non-null here; see newInstance.
        this.payeeAccountDetails = (InternalPayeeDomesticPayeeAccountDetailsResponse)this.arguments.getParcelable("p2pAccountDetails");
        this.payeeType = this.arguments.getString("payee_type");
        this.paymentDetails = this.arguments.getStringArrayList("p2pPaymentDetails");
        this.copPayeeValidationId = this.arguments.getString("copPayeeValidationId");
        this.suspiciousPayeeValidationId = this.arguments.getString("suspiciousPayeeValidationId");
        this.billReferenceNumber = this.arguments.getString("BillReferenceNumber");
        // Replaces the empty default list, and becomes null when the key is missing.
        this.currencyList = this.arguments.getStringArrayList("currencyList");
        this.isCallDepositAccount = this.arguments.getBoolean("isCallDepositAccount");
        ((P2PEnterAmountViewModel)this.viewModel).fxResponse.observe(this, (response) -> {
            this.handleFxResponse(response);
        });
    }

    private void navigateToPaymentsDashboard() {
        // Navigation is disabled first. Then the two deep links open in this order.
        this.navigator.disableNavigation();
        this.navigator.openDeepLink("payTransfer");
        this.navigator.openDeepLink("dashboard_paymemnts");
    }

    private void onIbanSignedOffAction(boolean b) {
        // Logs the proceed text. Then true, from handleFxResponse, refreshes the balance, and
        // false, from onProceedClicked, continues with the base proceed.
        this.analytics.trackAction("npss_iban_signed_off_overlay_action", PaymentAnalytics.getSharedInstance().ctaClicksEvents(this.viewData.getIbanSignedOffProceedText()));
        if (b) {
            this.refreshAvailableBalance();
        } else {
            super.onProceedClicked();
        }

    }

    private void onIbanSignedOffCancel() {
        // Cancelling leaves the transfer flow and returns to the payments dashboard.
        this.analytics.trackAction("npss_iban_signed_off_overlay_action", PaymentAnalytics.getSharedInstance().ctaClicksEvents(this.viewData.getIbanSignedOffCancelText()));
        this.navigateToPaymentsDashboard();
    }

    private void showNpssIbanSignedOff(boolean b) {
        // Without a context or view data, the dialog is not shown and nothing is logged. The flag
        // b is passed to the proceed handler.
        if (this.getContext() != null && this.viewData != null) {
            this.analytics.trackLoad("npss_iban_signed_off_overlay_on_load", null);
            this.errorContentHandler.showDoubleButtonErrorMessage(this.getContext(), this.viewData.getIbanSignedOffTitle(), this.viewData.getIbanSignedOffMessage(), this.viewData.getIbanSignedOffProceedText(), () -> {
                this.onIbanSignedOffAction(b);
            }, this.viewData.getIbanSignedOffCancelText(), () -> {
                this.onIbanSignedOffCancel();
            }, false);
        }
    }
    /**
     * The refresh flow's FAST limit is the destination's own limit rule (the same one
     * isFastTransferAllowed checks).
     */
    private double getFastAmountThreshold() {
        // Looks up the value by the destination's limit key and group, not by transfer type. Every
        // refresh-flow threshold comparison in this class uses it.
        return ((P2PEnterAmountViewModel) this.viewModel).getConfigDoubleValue(this.destinationAccount.getLimitConfigKey(), this.destinationAccount.getLimitConfigGroup());
    }

    /**
     * Requests the preprocess again for the debited amount; above the FAST limit it resolves to
     * CHATS or GIRO (resolvePaymentMethod).
     */
    private void refreshAfterRecalc() {
        // Needs a stored response with debit details. Its only caller, handleFxResponse, has just
        // stored one. The debited amount is sent again as a converted transfer from the base's
        // selected account.
        this.executeConvertedTransfer(this.getSelectedAccount(), this.getDestinationAccount(), this.fxResponse.getDebitDetails().getTransactionDebitAmount());
    }

    private String getBeneficiaryResidencyStatus() {
        // Returns the default empty string when the arguments or the key are missing.
        return this.arguments != null ? this.arguments.getString("beneficiaryResidencyStatus", PaymentConstants.DefaultStrings.DEFAULT_EMPTY) : PaymentConstants.DefaultStrings.DEFAULT_EMPTY;
    }

    @Override
    protected String getOptionalPrompt() {
        // Null until a verification response sets the payee name.
        return this.payeeName;
    }

    /**
     * This factory must be injected before getViewModel runs.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    private void showLayoutDisclaimer(){
        // The disclaimer is only ever made visible here. When the amount check is disabled, the
        // view keeps whatever visibility the layout gives it.
        if (destinationAccount != null && getViewData()!=null){
            if (viewModel.isAmountCheckEnabled(destinationAccount.getTransferType(),destinationAccount.isAdhoc())){
                binding.layoutDisclaimer.llDisclaimerAmountEntry.setVisibility(View.VISIBLE);
                binding.layoutDisclaimer.txtInfo.setText(getViewData().getDisclaimerText());
            }
        }
    }

    /**
     * Every push, replace, pop and deep link in this class goes through this injected navigator.
     */
    @Inject
    DashboardView navigator;
}
