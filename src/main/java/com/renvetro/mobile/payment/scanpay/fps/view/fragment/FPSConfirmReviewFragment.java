/*
 * Runs the review-and-confirm step of an FPS transfer on top of the inherited review screen.
 * onCreateView reads the source accounts, payee, FPS data and wallet top-up flag from the
 * arguments, then subscribes to the ProxyTransferViewModel streams. Picking a source account in
 * another currency starts an FX preprocess, whose result fills preConfirmationData. The main
 * preprocess response supplies controlFlowId and may first raise a rate-changed or priority sheet.
 * The transmit flow then asks MfaPresenter for a code, submitTransfer sends the transfer, and the
 * confirmation result opens FPSSummaryFragment. sourceAccount, preprocessResponse, accountChanged
 * and the inherited preConfirmationData are shared by all these steps.
 */
package com.renvetro.mobile.payment.scanpay.fps.view.fragment;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import app.payment.a2a.ProxyTransferViewModel;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.analytics2.AnalyticsTracker;
import app.mfa.MfaPresenter;
import constants.PaymentConstants;
import language.LanguageManager;
import logging.Logger;
import navigation2.DashboardView;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.Error;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionData;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentAccountSelectionFragment;
import com.renvetro.mobile.payment.paynow.view.fragment.PayNowConfirmReviewFragment;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersConfirmationResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersPreprocessResponse;
import com.renvetro.mobile.payment.scanpay.data.model.FPSViewData;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * FPS confirmation review screen.
 *
 * <p>Displays transaction details for review before submission,
 * including cross-currency conversion details, wallet top-up
 * disclaimers and priority payment prompts.</p>
 */
public class FPSConfirmReviewFragment extends PayNowConfirmReviewFragment {

    /**
     * Factory used only by getViewModel to build the ProxyTransferViewModel for this screen.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    AnalyticsTracker analyticsTracker;
    @Inject
    DashboardView navigator;
    /**
     * Runs the second-factor step: transmitTransfer hands it the operation name plus success,
     * error and cancel callbacks.
     */
    @Inject
    MfaPresenter requestHandler;

    /**
     * Empty until onTransferResponse stores the id from a preprocess response. onTransmitSuccess
     * sends whatever value it holds, so a submit that runs before any response sends an empty id.
     */
    private String controlFlowId = "";
    /**
     * Assigned only in getViewModel. The observe methods called from onCreateView dereference it,
     * so it must already exist by then.
     */
    private ProxyTransferViewModel viewModel;
    /**
     * Source accounts passed in the arguments. With more than one entry, initViews makes the
     * "from" row open account selection.
     */
    private ArrayList<AccountData> sourceAccountList;
    private PayEnterAmountDestinationAccountData destinationAccount;
    private AccountData sourceAccount;
    /**
     * True when the transfer needs currency conversion. It starts from
     * preConfirmationData.isForex(), is reset on each account selection by comparing currencies,
     * and is read through isForexConversion().
     */
    private boolean accountChanged;
    private PayBaseEnterAmountViewData enterAmountViewData;
    /**
     * Grouped source accounts for the selection screen. It stays null until the transfer manager
     * publishes groups to onAccountGroupsLoaded.
     */
    private Map<String, List<AccountData>> accountGroups;
    /**
     * Last FX preprocess result. populateRequestData reads its rate and credit amount only while
     * accountChanged is true.
     */
    private AccountProxyTransfersPreprocessResponse preprocessResponse;
    private FPSViewData fpsViewData;
    /**
     * Stays false unless the arguments carry the key. Together with the ECNY disclaimer setting,
     * it sends the confirm step through showPdfLink.
     */
    private boolean isWalletTopUp;

    public static FPSConfirmReviewFragment newInstance() {
        return new FPSConfirmReviewFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The base view is created first because binding, which is used below, is set up by the
        // parent.
        View view = super.onCreateView(inflater, parent, savedInstanceState);
        if (argumentsBundle != null) {
            if (preConfirmationData != null) {
                // With no pre-confirmation data, accountChanged keeps its default of false and the
                // conversion rows stay hidden.
                accountChanged = preConfirmationData.isForex();
            }
            sourceAccountList = argumentsBundle.getParcelableArrayList("payeeSourceAccountList");
            destinationAccount = (PayEnterAmountDestinationAccountData) argumentsBundle.getParcelable("payeeDescAccItem");
            sourceAccount = (AccountData) argumentsBundle.getParcelable("primaryaccountdata");
            // The back icon shows only when a payee is present and allows going back. INVISIBLE
            // keeps its space in the header.
            binding.headerLayout.getHeaderLeftActionIcon().setVisibility(
                    destinationAccount != null && destinationAccount.isBackEnabled() ? View.VISIBLE : View.INVISIBLE);
            fpsViewData = (FPSViewData) argumentsBundle.getParcelable("FPS_EXTRA_BUNDLE");
            if (argumentsBundle.containsKey("WalletTopUpTransaction")) {
                isWalletTopUp = argumentsBundle.getBoolean("WalletTopUpTransaction");
            }
        }
        // The observers use this fragment as lifecycle owner, so delivery stops when it is
        // destroyed.
        observeViewData();
        observeAccountGroups();
        observeTransferResponses();
        observeMakePayment();
        observePreprocessing();
        return view;
    }

    @Override
    protected CommonBaseViewModel getViewModel() {
        // Builds the view model, binds it to the parent, and keeps it in viewModel for every later
        // call in this class.
        super.bindViewModel(viewModel = viewModelFactory.create(ProxyTransferViewModel.class));
        return viewModel;
    }

    private void showPdfLink() {
        ImageSpan pdfIcon = new ImageSpan(getContext(), AppResources.drawable.ic_pdf, ImageSpan.ALIGN_CENTER);
        // The message is the disclaimer text followed by its clickable part, joined by the format
        // resource.
        String fullMessage = String.format(getString(AppResources.string.dualStringWithoutSpaceFormat),
                viewModel.getEcnyDisclaimerText(), viewModel.getEcnyDisclaimerClickable());
        String linkText = viewModel.getEcnyDisclaimerClickable();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fullMessage);
        if (!TextUtils.isEmpty(linkText)) {
            // The spans go on the first occurrence of the clickable text. For example, a link
            // starting at index 9 with 5 characters gets the icon over 9–10 and the click span
            // over 9–14. The icon replaces the link's first character.
            int start = fullMessage.indexOf(linkText);
            int end = start + linkText.length();
            spannableStringBuilder.setSpan(pdfIcon, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(createTermsSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The proceed button continues through onSummaryRetry. The cancel button is given
        // ignoreClick.
        PaymentUtils.showSpannableSheet(getContext(), viewModel.getEcnyDisclaimerLink(),
                viewModel.getEcnyDisclaimerPdfLink(), spannableStringBuilder,
                viewModel.getProceedButtonText(), viewModel.getCancelButtonText(),
                this::onSummaryRetry, FPSConfirmReviewFragment::ignoreClick);
    }

    /**
     * Used as the cancel handler of the disclaimer sheet, so that button adds no action of its
     * own.
     */
    private static void ignoreClick(View view) {
        // Nothing to do on the secondary action
    }

    /**
     * Calls the parent's showPdfOrConfirm directly, skipping this class's override so the
     * disclaimer sheet is not shown again.
     */
    private void onSummaryRetry(View view) {
        super.showPdfOrConfirm();
    }

    private ClickableSpan createTermsSpan() {
        // The URL is read once when the span is built, so later view-model changes do not affect a
        // span that is already set.
        final String disclaimerUrl = viewModel.getEcnyDisclaimerUrl();
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openPdf("", disclaimerUrl);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                styleLinkText(textPaint);
            }
        };
    }

    private void showAccountSelection(View view) {
        // The tag comes from the screen name for the product type and is handed to pushFragment
        // with the new fragment.
        String tag = viewModel.getTransferManager().getPaymentScreenName(getProductType());
        PaymentAccountSelectionData selectionData =
                new PaymentAccountSelectionData(sourceAccount, accountGroups, enterAmountViewData);
        // The region is copied from the payee so the selection screen can work with it.
        // destinationAccount must be non-null here.
        selectionData.setRegion(destinationAccount.getRegion());
        Bundle bundle = new Bundle();
        bundle.putParcelable("PaymentAccountSelectionData", selectionData);
        bundle.putParcelable("PAYMENT_ACCOUNT_SELECTION_VIEW_DATA", viewModel.createPaymentAccountSelection());
        PaymentAccountSelectionFragment fragment = PaymentAccountSelectionFragment.newInstance();
        navigator.pushFragment(bundle, fragment, PaymentAccountSelectionFragment.class, tag);
        // The listener is attached after the push. Done resumes this screen, and a pick is routed
        // to onAccountSelected.
        fragment.setListener(new PaymentAccountSelectionFragment.AccountSelectionListener() {
            @Override
            public void onDone() {
                FPSConfirmReviewFragment.this.onFragmentResumed();
            }

            @Override
            public void onAccountSelected(AccountData account) {
                FPSConfirmReviewFragment.this.onAccountSelected(account);
            }
        });
    }

    private void onAccountSelected(AccountData account) {
        // Labels are refreshed before the currency check, so the new account shows even while an
        // FX preprocess is pending.
        sourceAccount = account;
        updateAccountLabels();
        // Currencies differ, so the button spins and is disabled until onPreprocessResult enables
        // it again or leaves it off.
        if (!sourceAccount.getCurrency().equals(destinationAccount.getCurrency())) {
            // Currencies differ: a new FX preprocess is needed
            accountChanged = true;
            getPayButton().setLoading(true);
            getPayButton().setEnabled(false);
            viewModel.preprocessTransfer(sourceAccount, destinationAccount,
                    preConfirmationData.getAmount(),
                    preConfirmationData.getCurrencyType(),
                    false,
                    viewModel.getTransferManager().getFpsTransferType(fpsViewData));
        } else {
            // Currencies match, so the conversion rows are hidden and the request data is rebuilt
            // without FX values.
            accountChanged = false;
            getPayButton().setEnabled(true);
            setConversionViewsVisible(false);
            populateRequestData();
            // Only the same-currency branch checks the balance. Amount 500 against balance 300
            // disables pay and shows the insufficient-funds sheet. Amount 300 against balance 300
            // passes.
            if (preConfirmationData.getAmount() > sourceAccount.getBalance()) {
                getPayButton().setEnabled(false);
                PaymentUtils.showErrorSheet(getContext(),
                        viewModel.getInsufficientTitleText(),
                        viewModel.getInsufficientFundsText());
            }
        }
    }

    private void transmitTransfer() {
        // The pay button is hidden while the code step runs. Each of the three callbacks shows it
        // again.
        getPayButton().setVisibility(View.GONE);
        requestHandler.sendCode("accountProxyTransfersWithTransmit",
                this::onTransmitSuccess, this::onTransmitError, this::onTransmitCancelled);
    }

    private void onTransmitSuccess() throws Throwable {
        getPayButton().setVisibility(View.VISIBLE);
        // Submits with the control flow id from the last main preprocess. The result arrives on
        // the confirmation streams.
        viewModel.submitTransfer(controlFlowId);
    }

    private void onTransmitError(Throwable throwable) throws Throwable {
        // A failed code step clears the loader and submits nothing.
        getPayButton().setVisibility(View.VISIBLE);
        viewModel.setIsLoading(false);
    }

    private void onTransmitCancelled() throws Throwable {
        // A cancelled code step behaves like a failed one: the button returns and nothing is sent.
        getPayButton().setVisibility(View.VISIBLE);
        viewModel.setIsLoading(false);
    }

    private void initViews() {
        // Called from onRefreshComplete. It shows the balance and hides the generic FX, date,
        // due-date and recurring rows, which this flow does not use.
        binding.getRoot().findViewById(AppResources.ViewIds.txt_account_balance).setVisibility(View.VISIBLE);
        binding.getRoot().findViewById(AppResources.ViewIds.txt_total_fx_currency).setVisibility(View.GONE);
        binding.getRoot().findViewById(AppResources.ViewIds.txt_conversion_rate).setVisibility(View.GONE);
        binding.rlDate.setVisibility(View.GONE);
        binding.rlDueDate.setVisibility(View.GONE);
        binding.rlIsRecurring.setVisibility(View.GONE);

        // The scan-and-pay conversion rows follow accountChanged and are filled from
        // preConfirmationData.
        if (accountChanged) {
            setConversionViewsVisible(true);
            updateConversionRate();
        } else {
            setConversionViewsVisible(false);
        }

        // Changing the source is offered only when there is a real choice. The blue text marks the
        // row as tappable.
        if (sourceAccountList != null && sourceAccountList.size() > 1) {
            binding.rlParentFrom.setClickable(true);
            binding.rlParentFrom.setOnClickListener(this::showAccountSelection);
            fromAccountInfoView.setTextColor(ContextCompat.getColor(requireContext(), AppResources.color.blueTextColor));
        } else {
            binding.rlParentFrom.setClickable(false);
        }

        binding.llApprovalCode.setVisibility(View.GONE);
        binding.llCustomerNum.setVisibility(View.GONE);

        // The right header icon opens the cancel confirmation sheet.
        binding.headerLayout.getHeaderRightActionIcon().setOnClickListener(this::onHeaderActionClick);
        // updateAccountList runs last. It starts grouping, and the grouped result arrives later in
        // onAccountGroupsLoaded.
        updateTncText();
        updateAccountLabels();
        updateAccountList(sourceAccountList);
    }

    private void onHeaderActionClick(View view) {
        showCancelDialog();
    }

    private boolean isForexConversion() {
        return accountChanged;
    }

    private void updateConversionRate() {
        // Nothing is written without pre-confirmation data. The rate text is built from the
        // indicator, the rate, and the destination then source currency codes.
        if (preConfirmationData != null) {
            showFxAmount(preConfirmationData.getDestinationAmount());
            ((TextView) binding.getRoot().findViewById(AppResources.ViewIds.txt_scan_and_pay_conversion_rate))
                    .setText(formatFxValue(preConfirmationData.getForexConversionIndicator(),
                            preConfirmationData.getExchangeRate(),
                            preConfirmationData.getDestinationAmountCurrency(),
                            preConfirmationData.getSourceAmountCurrency()));
        }
    }

    private void setConversionViewsVisible(boolean visible) {
        // All four conversion views are switched together so they never show partly.
        binding.viewDividerHeight.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.rlParentYouSend.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.getRoot().findViewById(AppResources.ViewIds.txt_scan_and_pay_conversion_rate)
                .setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.getRoot().findViewById(AppResources.ViewIds.txt_scan_and_pay_total_fx_currency)
                .setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateTncText() {
        // The T&C row is used when T&C is enabled for the user and shown for this product.
        // Otherwise the same text goes into the guidelines view.
        if (viewModel.isUserTncEnabled() && viewModel.isTncDisplayed(getProductType(), preConfirmationData.isTransferAllowed())) {
            binding.rlParentTnc.setVisibility(View.VISIBLE);
            binding.tncTextview.setText(viewModel.getTncText());
        } else {
            binding.guidelinesTxtView.setVisibility(View.VISIBLE);
            binding.guidelinesTxtView.setText(viewModel.getTncText());
        }
    }

    private void observePreprocessing() {
        // The FX preprocess started by an account change reports through these secondary streams.
        viewModel.getSecondaryPreprocessLive().observe(this, this::onPreprocessResult);
        viewModel.getSecondaryErrorLive().observe(this, this::onPreprocessError);
    }

    private void onPreprocessResult(AccountProxyTransfersPreprocessResponse response) {
        // The spinner always stops. The generic FX rows are hidden because the scan-and-pay rows
        // carry the values.
        getPayButton().setLoading(false);
        binding.getRoot().findViewById(AppResources.ViewIds.txt_total_fx_currency).setVisibility(View.GONE);
        binding.getRoot().findViewById(AppResources.ViewIds.txt_conversion_rate).setVisibility(View.GONE);
        // A non-null response is stored, pay is enabled, and the rate and credit amount are shown.
        // The request data is then rebuilt so it carries the new rate and amount.
        if (response != null) {
            getPayButton().setEnabled(true);
            preprocessResponse = response;
            setConversionViewsVisible(true);
            ((TextView) binding.getRoot().findViewById(AppResources.ViewIds.txt_scan_and_pay_conversion_rate))
                    .setText(formatFxValue(response.getForexConversionIndicator(),
                            response.getForeignExchangeRate(),
                            response.getCreditDetails().getCurrencyCode(),
                            response.getDebitDetails().getCurrencyCode()));
            showFxAmount(response.getCreditDetails().getTransactionCreditAmount());
            populateRequestData();
            onHideKeyboard();
        } else {
            // No response leaves pay disabled and the conversion rows hidden.
            getPayButton().setEnabled(false);
            setConversionViewsVisible(false);
        }
    }

    private void showFxAmount(double amount) {
        ((TextView) binding.getRoot().findViewById(AppResources.ViewIds.txt_scan_and_pay_total_fx_currency))
                .setText(formatAccountAmount(amount));
    }

    private String formatAccountAmount(double amount) {
        // The label and decimal places both come from the source account. The currency constant's
        // code is swapped for its display name.
        String currency = sourceAccount.getCurrency();
        Object[] args = new Object[2];
        args[0] = currency.equals(PaymentConstants.AccountCurrencyStrings.code) ? PaymentConstants.AccountCurrencyStrings.name : currency;
        args[1] = PaymentUtils.formatAmountForDisplay(amount,
                viewModel.getTransferManager().getCurrencyDecimalPlaces(getProductType(), sourceAccount.getCurrency(), null));
        return String.format(getString(AppResources.string.acc_amount), args);
    }

    private void populateRequestData() {
        // The currency type is always set to the destination currency. onTransferResponse checks
        // this value when it picks the amount to display.
        preConfirmationData.setCurrencyType("DESTINATION_ACCOUNT_CURRENCY");

        // Without FX, or before any FX response, the indicator is empty and the rate is -1.0.
        preConfirmationData.setForexConversionIndicator(
                isForexConversion() && preprocessResponse != null
                        ? preprocessResponse.getForexConversionIndicator()
                        : "");

        preConfirmationData.setExchangeRate(
                isForexConversion() && preprocessResponse != null
                        ? preprocessResponse.getForeignExchangeRate()
                        : -1.0d);

        // From here on, the source fields copy the currently selected account. sourceAccount must
        // be non-null.
        preConfirmationData.setForex(isForexConversion());
        preConfirmationData.setSourceAccountName(sourceAccount.getAccountName());
        preConfirmationData.setSourceAccountNickname(sourceAccount.getNickname());
        preConfirmationData.setSourceAccountNumber(sourceAccount.getAccountNumber());
        preConfirmationData.setSourceCurrency(sourceAccount.getCurrency());
        preConfirmationData.setSourceAccountUuid(sourceAccount.getUuid());
        preConfirmationData.setSourceAccountDisplay(
                sourceAccount.getDisplayNumber() != null ? sourceAccount.getDisplayNumber() : sourceAccount.getAccountNumber());
        preConfirmationData.setSourceProductType(sourceAccount.getProductType());

        // Uses the preprocessed destination amount only when the currencies differ and a response
        // has been stored. Otherwise it falls back to the entered amount.
        preConfirmationData.setDestinationAmount(
                isForexConversion() && preprocessResponse != null
                        ? preprocessResponse.getCreditDetails().getTransactionCreditAmount()
                        : preConfirmationData.getAmount());

        // The drawee flag compares the account type. The title methods compare the relationship
        // type instead.
        preConfirmationData.setDrawee(TextUtils.equals(sourceAccount.getAccountType(), "DRAWEE"));

        preConfirmationData.setPayeeName(destinationAccount.getPayeeName());
        preConfirmationData.setPayeeCurrency(destinationAccount.getPayeeCurrency());
        // Keeps only the last four characters: "12345678" becomes "5678". Numbers of four or fewer
        // characters, or null, are copied as they are.
        preConfirmationData.setPayeeAccountLast4(
                destinationAccount.getAccountNumber() != null && destinationAccount.getAccountNumber().length() > 4
                        ? destinationAccount.getAccountNumber().substring(destinationAccount.getAccountNumber().length() - 4)
                        : destinationAccount.getAccountNumber());
        // Receives the payee currency, the same value getDestinationAccountId returns.
        preConfirmationData.setPayeeAccountId(destinationAccount.getCurrency());
        preConfirmationData.setPayeeType(destinationAccount.getPayeeType());
        preConfirmationData.setPayeeAccountNumber(destinationAccount.getAccountNumber());
        preConfirmationData.setTransferAmount(preConfirmationData.getAmount());
        preConfirmationData.setPayeeBank(destinationAccount.getBankName());
        preConfirmationData.setTransferType(resolveTransferType());
        preConfirmationData.setTransferPurpose(destinationAccount.getTransferPurpose());
        preConfirmationData.setPayeeAccountType(destinationAccount.getAccountType());
        // The page limit is fixed at 20.
        preConfirmationData.setPageLimit(20);
        preConfirmationData.setPurpose(destinationAccount.getRegion());
    }

    private String resolveTransferType() {
        // Checks run in order, so both default gives localToLocal. Default source with a foreign
        // destination gives localToForeign. Foreign source with a default destination gives
        // foreignToLocal. Anything else gives foreignToForeign.
        if (PaymentUtils.isDefaultCurrency(sourceAccount.getCurrency())
                && PaymentUtils.isDefaultCurrency(getDestinationAccountId())) {
            return "localToLocal";
        }
        if (PaymentUtils.isDefaultCurrency(sourceAccount.getCurrency())) {
            return "localToForeign";
        }
        if (PaymentUtils.isDefaultCurrency(getDestinationAccountId())) {
            return "foreignToLocal";
        }
        return "foreignToForeign";
    }

    private void observeAccountGroups() {
        // The grouping started in updateAccountList is delivered here.
        viewModel.getTransferManager().accountGroups.observe(this, this::onAccountGroupsLoaded);
    }

    private void onAccountGroupsLoaded(Map map) {
        // The raw Map is stored unchecked as the typed field.
        accountGroups = map;
        binding.getRoot().findViewById(AppResources.ViewIds.txt_total_fx_currency).setVisibility(View.GONE);
        binding.getRoot().findViewById(AppResources.ViewIds.txt_conversion_rate).setVisibility(View.GONE);
    }

    private void updateAccountList(List<AccountData> list) {
        // The payee currency is used as the preferred key when the payee is supported or active
        // for its scheme and region. Otherwise null is passed.
        String accountId = (viewModel.isPayeeSupported()
                || (destinationAccount != null && viewModel.getTransferManager().isPayeeActive(destinationAccount.getPaymentScheme(), destinationAccount.getRegion())))
                ? getDestinationAccountId()
                : null;
        // For a pinned scheme, grouping is by scheme and payee currency. Otherwise it uses the
        // preferred key, the default source key and the configured list.
        if (viewModel.getTransferManager().isAccountPinned(destinationAccount.getPaymentScheme())) {
            viewModel.getTransferManager().groupAccounts(list, true, destinationAccount.getPaymentScheme(), destinationAccount.getCurrency(), null);
        } else {
            viewModel.getTransferManager().groupAccounts(
                    list, true, accountId,
                    viewModel.getTransferManager().getDefaultSourceKey(destinationAccount.getPaymentScheme(), destinationAccount.getRegion()),
                    viewModel.getTransferManager().getConfigStringList(getProductType(), preConfirmationData.isTransferAllowed()));
        }
    }

    protected String getDestinationAccountId() {
        // Returns an empty string when no payee is known, so callers never get null.
        return destinationAccount != null ? destinationAccount.getCurrency() : "";
    }

    @Override
    protected void applyRecurring(PaymentRecurringSelectionData selectionData, boolean isAccountChanged) {
        try {
            // Index 0 (one-off) runs the main preprocess with the flag set to true. Any other
            // index only refreshes labels and request data locally.
            if (getRecurringSelectionIndex() == 0) {
                viewModel.preprocessTransfer(sourceAccount, destinationAccount,
                        preConfirmationData.getAmount(),
                        preConfirmationData.getCurrencyType(),
                        true,
                        viewModel.getTransferManager().getFpsTransferType(fpsViewData));
            } else {
                updateAccountLabelsAndRetry();
            }
        } catch (NumberFormatException e) {
            String message = e.getMessage();
            Objects.requireNonNull(message);
            Logger.debug(message);
        }
    }

    /**
     * 0 for a one-off payment, the only kind this screen offers (its date and repeat rows are
     * hidden); 1 when a repeat is selected.
     */
    private int getRecurringSelectionIndex() {
        return getRecurringSelection() != null && getRecurringSelection().isRepeatEnabled() ? 1 : 0;
    }

    private void updateAccountLabelsAndRetry() {
        // Labels go first, then populateRequestData copies the same account into the request.
        updateAccountLabels();
        populateRequestData();
    }

    /**
     * A failed preprocess stops the button spinner and the loader and shows the error.
     */
    private void onPreprocessError(ApplicationException exception) {
        // Also handles main preprocess errors, since observeTransferResponses registers it for
        // both streams.
        getPayButton().setLoading(false);
        viewModel.setIsLoading(false);
        errorHandler.handleError(getActivity(), exception, true);
    }

    private void onConfirmationError(ApplicationException exception) {
        // Confirmation errors go to the parent's handler.
        handleConfirmError((Throwable) exception);
    }

    private void updateAccountLabels() {
        // The balance line and the "from" title are rebuilt from sourceAccount. Accessibility text
        // is added only when the service is on.
        balanceTextView.setText(buildBalanceText());
        fromAccountInfoView.setText(getTitlePrefix());
        if (mAccessibilityManager.isEnabled()) {
            fromAccountInfoView.setContentDescription(getDisplayTitle());
            AccessibilityManager.addAccessInfoRoleDesc(balanceTextView,
                    paymentData.getAccessibilityContent().getBalanceRoleDescription());
        }
    }

    private String buildBalanceText() {
        // Returns null while either account is missing.
        if (sourceAccount == null || destinationAccount == null) {
            return null;
        }
        // The inner string pairs the currency label with the formatted balance. Decimal places are
        // looked up for the payee currency.
        String balanceText = String.format(getString(AppResources.string.enter_amount_available_balance),
                sourceAccount.getCurrency().equals(PaymentConstants.AccountCurrencyStrings.code)
                        ? PaymentConstants.AccountCurrencyStrings.name
                        : sourceAccount.getCurrency(),
                PaymentUtils.formatAmountForDisplay(sourceAccount.getBalance(),
                        viewModel.getTransferManager().getCurrencyDecimalPlaces(getProductType(), destinationAccount.getCurrency(), null)));
        // The same format resource is applied again, with the available-balance label and the
        // inner string.
        return String.format(getString(AppResources.string.enter_amount_available_balance),
                viewModel.getAvailableBalanceText(), balanceText);
    }

    private void observeTransferResponses() {
        // The main preprocess result and its errors arrive here, with errors going to the same
        // handler as the secondary stream.
        viewModel.getPreprocessResponseLive().observe(this, this::onTransferResponse);
        viewModel.getPrimaryErrorLive().observe(this, this::onPreprocessError);
    }

    private void onTransferResponse(AccountProxyTransfersPreprocessResponse response) {
        if (response != null) {
            // The id and priority are stored before any branch, so every later path can use them.
            controlFlowId = response.getControlFlowId();
            preConfirmationData.setPaymentPriority(response.getPaymentPriority());
            // The rate is compared with exact !=. Before any FX response the stored rate is -1.0,
            // so any real rate counts as changed. For example, 7.80 stored against 7.82 received
            // opens the rate sheet.
            if (isForexConversion() && response.getForeignExchangeRate() != preConfirmationData.getExchangeRate()) {
                // The rate changed since the review was shown
                preConfirmationData.setExchangeRate(response.getForeignExchangeRate());
                preConfirmationData.setDestinationAmount(response.getCreditDetails().getTransactionCreditAmount());
                preConfirmationData.setTransferAmount(response.getDebitDetails().getTransactionDebitAmount());
                // populateRequestData always sets the destination-currency type, so the debit
                // amount is what gets displayed.
                preConfirmationData.setSourceAmountDisplay(String.valueOf(
                        TextUtils.equals(preConfirmationData.getCurrencyType(),
                                "DESTINATION_ACCOUNT_CURRENCY")
                                ? response.getDebitDetails().getTransactionDebitAmount()
                                : response.getCreditDetails().getTransactionCreditAmount()));
                updateConversionRate();
                showRateChangedDialog();
            } else if (viewModel.isPriorityTransfer(response)) {
                showPriorityDialog(response.getPaymentPriority());
            } else {
                startTransmitFlow();
            }
        } else {
            // A null response is turned into a generic error, tracked, and routed to the specific
            // handler only when code handling is on and dual approval is off.
            ApplicationException exception = new ApplicationException("something_wrong", null, null, Error.DisplayType.DIALOG, null);
            analyticsTracker.trackLinkWithData(
                    "app_to_app_error_flow_scenario",
                    (HashMap) PaymentAnalytics.getSharedInstance()
                            .paymentsErrorEvents(getErrorMessage(exception), "something_wrong", false));
            if (PaymentUtils.isErrorCodeHandlingEnabled(customerProfile) && preConfirmationData != null && !viewModel.isDualApprovalEnabled(getProductType(), preConfirmationData.isTransferAllowed())) {
                handleSpecificError(exception, preConfirmationData, "defaultPreprocess", true);
            } else {
                errorHandler.handleError(getActivity(), exception, true);
            }
            // The loader is cleared on the error path whichever handler ran.
            viewModel.setIsLoading(false);
        }
    }

    private void showRateChangedDialog() {
        // Nothing is shown when the fragment is detached. OK continues to transmit, and the second
        // button has no handler.
        if (getContext() != null) {
            PaymentUtils.showErrorSheetWithDescription(
                    getContext(),
                    AppResources.drawable.ic_error_blue,
                    viewModel.getExchangeRateAttentionText(),
                    viewModel.getExchangeRateRefreshedText(),
                    viewModel.getExchangeRateOkText(),
                    viewModel.getTransacCancelLabel(),
                    this::onErrorPrimaryClick,
                    null,
                    mAccessibilityManager.isEnabled(),
                    paymentData != null && paymentData.getAccessibilityContent() != null
                            ? paymentData.getAccessibilityContent().getCloseLabel() : "");
        }
    }

    private void onErrorPrimaryClick(View view) {
        startTransmitFlow();
    }

    @Override
    protected void retryPreprocess() {
        // Reruns applyRecurring with the current selection. Its boolean argument is not read by
        // applyRecurring.
        applyRecurring(getRecurringSelection(), false);
    }

    private void showCancelDialog() {
        // Returns early when detached, so no analytics event is sent.
        if (getContext() == null) {
            return;
        }
        analyticsTracker.trackLinkWithData("app_to_app_review_and_confirm_cancel_transaction_screen_load_state", null);
        PaymentUtils.showErrorSheetWithDescription(
                getContext(),
                AppResources.drawable.ic_error_blue,
                viewModel.getCancelTransacHeader(),
                viewModel.getCancelContentByType(fpsViewData.getAppType()),
                viewModel.getTransacCancelText(),
                viewModel.getTransacConfirmText(),
                this::onCancelConfirmed,
                this::onCancelLogged,
                mAccessibilityManager.isEnabled(),
                paymentData != null && paymentData.getAccessibilityContent() != null
                        ? paymentData.getAccessibilityContent().getCloseLabel() : "");
    }

    private void onCancelConfirmed(View view) {
        analyticsTracker.trackStateWithData(
                "app_to_app_review_and_confirm_cancel_transaction_click_event",
                (HashMap) PaymentAnalytics.getSharedInstance()
                        .cancelOverlayEvents(viewModel.getTransacCancelText()));
        // The confirming button tracks the cancel label and hands fpsViewData with 0 to the
        // navigator. The other button only tracks.
        navigator.showItem(fpsViewData, 0);
    }

    private void onCancelLogged(View view) {
        analyticsTracker.trackStateWithData(
                "app_to_app_review_and_confirm_cancel_transaction_click_event",
                (HashMap) PaymentAnalytics.getSharedInstance()
                        .cancelOverlayEvents(viewModel.getTransacConfirmText()));
    }

    private void showPriorityDialog(String priority) {
        // For "CHATS", no prompt is shown and the default error summary opens directly.
        if (TextUtils.equals(priority, "CHATS")) {
            showDefaultErrorSummary();
        } else {
            // For other priorities, the sheet shows the contact text in bold within the count
            // text. Proceed transmits, "no thanks" opens the cancel sheet, and dismissal does
            // nothing.
            SpannableStringBuilder message = new SpannableStringBuilder(
                    PaymentUtils.highlightSubstring(
                            new StyleSpan(Typeface.BOLD),
                            viewModel.getUnavailableCountText(),
                            viewModel.getUnavailableContactText()));
            PaymentUtils.showSpannableErrorSheet(
                    getContext(),
                    AppResources.drawable.ic_blue_exclamation_big,
                    viewModel.getUnavailableTitle(),
                    message,
                    viewModel.getProceedText(),
                    viewModel.getNoThanksText(),
                    this::onPriorityPrimaryClick,
                    this::onPrioritySecondaryClick,
                    FPSConfirmReviewFragment::onDialogDismiss
            );
        }
    }

    private void onPriorityPrimaryClick(View view) {
        startTransmitFlow();
    }

    private void onPrioritySecondaryClick(View view) {
        markTooltipPending();
    }

    private static void onDialogDismiss(DialogInterface dialogInterface) {
    }

    private void observeMakePayment() {
        // The result of submitTransfer is delivered here.
        viewModel.getConfirmationLive().observe(this, this::onTransactionResult);
        viewModel.getConfirmationErrorLive().observe(this, this::onConfirmationError);
    }

    private void onTransactionResult(AccountProxyTransfersConfirmationResponse response) {
        Bundle extras = new Bundle();
        if (response != null) {
            PayBaseSummaryValueData overviewData = new PayBaseSummaryValueData();
            overviewData.setReferenceId(response.getTransactionReferenceId());

            // With dual approval, or with T&C hidden, the type is 1 whatever the status. Otherwise
            // SUCCESS gives 1, RECEIVED 3, TIMEOUT 5, and any other or empty status -1.
            if (viewModel.isDualApprovalEnabled(getProductType(), preConfirmationData.isTransferAllowed())
                    || !viewModel.isTncDisplayed(getProductType(), preConfirmationData.isTransferAllowed())) {
                overviewData.setPaymentType(1);
            } else if (!TextUtils.isEmpty(response.getTransactionStatus())) {
                switch (response.getTransactionStatus()) {
                    case "SUCCESS": {
                        overviewData.setPaymentType(1);
                        break;
                    }
                    case "RECEIVED": {
                        overviewData.setPaymentType(3);
                        break;
                    }
                    case "TIMEOUT": {
                        overviewData.setPaymentType(5);
                        break;
                    }
                    default: {
                        overviewData.setPaymentType(-1);
                        break;
                    }
                }
            } else {
                overviewData.setPaymentType(-1);
            }

            String language = LanguageManager.getInstance(getContext()).getLanguageCode();
            // Falls back to the US locale's language code when none is set.
            if (TextUtils.isEmpty(language)) {
                language = Locale.US.getLanguage();
            }
            String dateFormatTemplate = getString(AppResources.string.confirm_review_date_format);
            String valueTemplate = getString(AppResources.string.data_format);
            String formattedDate = new DateUtils().getCurrentDate(dateFormatTemplate, new Locale(language));
            overviewData.setDisplayAmount(
                    String.format(valueTemplate, viewModel.getDisplayDateText(), formattedDate));

            overviewData.setPayeeName(
                    viewModel.getPaymentTimingType(selectedDate, getRecurringSelection()));

            PaymentPreConfirmationData confirmationData = getPreConfirmationData();
            EditText messageField = binding.rlParentMessage.findViewById(AppResources.ViewIds.in_message);
            // The user's message is trimmed before it is stored as the remark.
            confirmationData.setRemark(messageField.getText().toString().trim());
            confirmationData.setPaymentDescription(getDefaultText());
            overviewData.setPreConfirmation(confirmationData);
            overviewData.setDisplayAmount(formatCalendarDate(selectedDate));

            extras.putParcelable("ConfirmationData", overviewData);
            extras.putParcelable("FPS_EXTRA_BUNDLE", fpsViewData);
        } else {
            // A null response still opens the summary, but with error data.
            extras.putParcelable("ConfirmationData", buildErrorSummary(null));
        }
        // The loader is cleared before navigating, on both paths.
        viewModel.setIsLoading(false);
        showSummary(extras);
    }

    private void observeViewData() {
        viewModel.getEnterAmountLive().observe(this, this::onViewDataChanged);
    }

    private void onViewDataChanged(PayBaseEnterAmountViewData viewData) {
        // Cached so showAccountSelection can pass it to the selection screen.
        enterAmountViewData = viewData;
    }

    @Override
    protected void trackReviewLoad() {
        analyticsTracker.trackLinkWithData("app_to_app_review_and_confirm_screen_load_state", null);
    }

    @Override
    protected void onRefreshComplete() {
        // The view setup runs only after the parent's refresh completes.
        initViews();
    }

    @Override
    protected void onHideKeyboard() {
        // Only with accessibility on and an FX transfer, the "you send" row becomes focusable. Its
        // rate view is described by the template filled with the shown rate text.
        if (mAccessibilityManager.isEnabled() && isForexConversion()) {
            binding.rlParentYouSend.setFocusable(true);
            if (paymentData != null && paymentData.getAccessibilityContent() != null) {
                binding.rlParentYouSend.findViewById(AppResources.ViewIds.txt_scan_and_pay_conversion_rate)
                        .setContentDescription(
                                PaymentUtils.formatCurrencyPairTemplate(
                                        paymentData.getAccessibilityContent().getConversionRateTemplate(),
                                        ((TextView) binding.rlParentYouSend.findViewById(AppResources.ViewIds.txt_scan_and_pay_conversion_rate))
                                                .getText().toString()));
            }
        }
    }

    @Override
    protected void onHelperTextBound(TextView helperTextView) {
        // The bottom margin is set from a dimension resource before the view is shown.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helperTextView.getLayoutParams();
        layoutParams.bottomMargin = (int) getResources().getDimension(AppResources.dimen.size10dp);
        helperTextView.setLayoutParams(layoutParams);
        helperTextView.setVisibility(View.VISIBLE);
        // Shows "label | description", or "label | fallback" when the description is empty. With
        // no label, or both texts empty, the text is left unchanged.
        if (paymentData.getMessageLabel() != null) {
            if (preConfirmationData.getDescription() != null && !TextUtils.isEmpty(preConfirmationData.getDescription())) {
                helperTextView.setText(paymentData.getMessageLabel().concat(" | ").concat(preConfirmationData.getDescription()));
            } else if (preConfirmationData.getFallbackDescription() != null
                    && !TextUtils.isEmpty(preConfirmationData.getFallbackDescription())) {
                helperTextView.setText(paymentData.getMessageLabel().concat(" | ").concat(preConfirmationData.getFallbackDescription()));
            }
        }
    }

    @Override
    protected void markDetailsShown() {
        super.markDetailsShown();
    }

    @Override
    protected void markTooltipPending() {
        // Here this opens the cancel sheet. The priority sheet's "no thanks" button relies on
        // that.
        showCancelDialog();
    }

    @Override
    protected void showPdfOrConfirm() {
        // The disclaimer sheet is shown only when it is enabled and this is a wallet top-up.
        // Otherwise confirmation goes through the parent.
        if (viewModel.getTransferManager().isEcnyDisclaimerEnabled() && isWalletTopUp) {
            showPdfLink();
        } else {
            super.showPdfOrConfirm();
        }
    }

    @Override
    protected void bindConfirmClickListener() {
        // Review state is reset before the parent binds the confirm click.
        resetReviewState();
        super.bindConfirmClickListener();
    }

    @Override
    protected void trackPayAction() {
        analyticsTracker.trackScreen("app_to_app_review_and_confirm_pay_button_click_event");
    }

    @Override
    protected void startTransmitFlow() {
        // Starts with the second-factor code step, not the submit.
        transmitTransfer();
    }

    @Override
    protected void openSummary(PayBaseSummaryValueData data) {
        Bundle extras = new Bundle();
        extras.putParcelable("ConfirmationData", data);
        // Both summary paths push the same summary fragment under the "paynow" tag.
        navigator.pushFragment(extras, FPSSummaryFragment.newInstance(), FPSSummaryFragment.class, "paynow");
    }

    @Override
    protected void showSummary(Bundle extras) {
        navigator.pushFragment(extras, FPSSummaryFragment.newInstance(), FPSSummaryFragment.class, "paynow");
    }

    @Override
    protected void showDefaultErrorSummary() {
        // The error summary carries the FPS data and a flag marking it as the default error.
        Bundle extras = new Bundle();
        extras.putParcelable("ConfirmationData", buildErrorSummary(null));
        extras.putParcelable("FPS_EXTRA_BUNDLE", fpsViewData);
        extras.putBoolean("FPS_DEFAULT_ERROR_DATA", true);
        showSummary(extras);
    }

    @Override
    protected void focusFromLayout() {
        // With accessibility on, the "from" row announces a click action labelled with the
        // change-account text, when that label exists.
        if (mAccessibilityManager.isEnabled()) {
            binding.rlParentFrom.setFocusable(true);
            ViewCompat.setAccessibilityDelegate(binding.rlParentFrom, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    if (FPSConfirmReviewFragment.this.paymentData != null
                            && FPSConfirmReviewFragment.this.paymentData.getAccessibilityContent() != null) {
                        info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                AccessibilityNodeInfo.ACTION_CLICK,
                                FPSConfirmReviewFragment.this.paymentData.getAccessibilityContent().getChangeAccountLabel()));
                    }
                }
            });
        }
    }

    @Override
    protected void onReviewStart() {
        // The message row is hidden when the review starts.
        binding.rlParentMessage.setVisibility(View.GONE);
    }

    @Override
    protected void onReviewShown() {
        setFooterVisible(false);
    }

    @Override
    protected String getPurposeText() {
        // No purpose text is supplied for this flow.
        return "";
    }

    @Override
    public void logConfirmError(ApplicationException exception) {
        // Tracks the mapped message together with the raw error code.
        analyticsTracker.trackLinkWithData(
                "app_to_app_error_flow_scenario",
                (HashMap) PaymentAnalytics.getSharedInstance()
                        .paymentsErrorEvents(getErrorMessage(exception), PaymentUtils.getErrorCode(exception), false));
    }

    @Override
    protected String getErrorMessage(ApplicationException exception) {
        // The daily limit code maps to its A2A-specific key. Every other code uses the parent's
        // mapping.
        if (PaymentUtils.getErrorCode(exception).equals("dailyTransactionAmountLimitReached")) {
            return "dailyTransactionAmountLimitReachedA2A";
        }
        return super.getErrorMessage(exception);
    }

    @Override
    protected String getDefaultText() {
        // Builds "recurring text | payment type": the recurring text is looked up by the type code
        // as a string, and the raw payment type is appended.
        String paymentType = String.valueOf(preConfirmationData.getPaymentType());
        return viewModel.getTransferManager().getRecurringText(String.valueOf(preConfirmationData.getPaymentTypeCode()))
                .concat(" | ")
                .concat(paymentType);
    }

    @Override
    protected String getDisplayTitle() {
        // Falls back to the placeholder when accessibility content or a source account is missing.
        if (paymentData != null && paymentData.getAccessibilityContent() != null) {
            if (sourceAccount != null) {
                String accountName = !TextUtils.isEmpty(sourceAccount.getAccountName()) ? sourceAccount.getAccountName() : "";
                String accountNumber = !TextUtils.isEmpty(sourceAccount.getAccountNumber()) ? sourceAccount.getAccountNumber() : "";
                // Drawee accounts use the nickname when the name is empty. Other accounts always
                // use the name, possibly empty.
                if (!TextUtils.isEmpty(sourceAccount.getRelationshipType())
                        && sourceAccount.getRelationshipType().equals("DRAWEE")) {
                    String displayName = accountName.isEmpty() && !TextUtils.isEmpty(sourceAccount.getNickname())
                            ? sourceAccount.getNickname()
                            : accountName;
                    return PaymentUtils.replaceAddressPlaceholders(
                            paymentData.getAccessibilityContent().getFromAccountTemplate(), displayName, accountNumber);
                }
                return PaymentUtils.replaceAddressPlaceholders(
                        paymentData.getAccessibilityContent().getFromAccountTemplate(), accountName, accountNumber);
            }
            return PaymentConstants.Defaults.placeholder;
        }
        return PaymentConstants.Defaults.placeholder;
    }

    @Override
    protected String getTitlePrefix() {
        // Returns the placeholder until a source account is chosen.
        if (sourceAccount == null) {
            return PaymentConstants.Defaults.placeholder;
        }
        // The separator is taken from the masked-symbol text and placed between the name and the
        // number.
        String separator = PaymentUtils.getMaskPrefixSize(viewModel.getFromMaskedSymbolText());
        String accountName = !TextUtils.isEmpty(sourceAccount.getAccountName()) ? sourceAccount.getAccountName() : "";
        String accountNumber = !TextUtils.isEmpty(sourceAccount.getAccountNumber()) ? sourceAccount.getAccountNumber() : "";
        if (!TextUtils.isEmpty(sourceAccount.getRelationshipType())
                && sourceAccount.getRelationshipType().equals("DRAWEE")) {
            String displayName = accountName.isEmpty() && !TextUtils.isEmpty(sourceAccount.getNickname())
                    ? sourceAccount.getNickname()
                    : accountName;
            return String.format(getString(AppResources.string.enter_amount_account_name_masking),
                    displayName, separator, accountNumber);
        }
        return String.format(getString(AppResources.string.enter_amount_account_name_masking),
                accountName, separator, accountNumber);
    }
}
