/*
 * Runs the Scan QR review step before payment: it shows the payee, the source account and its
 * balance, and an FX section, and lets the user switch the source account. onCreateView reads the
 * source account list, destination data and starting account from the arguments, then registers
 * three LiveData observers: the enter-amount observer builds the views through initViews, the
 * account-group observer caches groups for the picker, and the verify observer passes results to
 * onVerifyResult. Picking an account from the picker calls onSourceAccountSelected, which either
 * sends a verify request when currencies differ or checks the balance directly. A successful
 * verify or a same-currency pick then runs updatePreConfirmation, which copies source, payee and
 * FX values into the inherited preConfirmationData. pendingCasVerification and the stored
 * verifyResponse decide whether the FX values come from the verify response or from defaults.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import app.payment.scan.PayNowEnterAmountViewModel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.payment.model3.AccountDetails2;
import app.transfer.model2.TransferResponse;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionData;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentAccountSelectionFragment;
import com.renvetro.mobile.payment.paynow.view.fragment.PayNowConfirmReviewFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import navigation2.DashboardView;
import app.analytics2.AnalyticsTracker;
import constants.PaymentConstants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class ScanQRConfirmReviewFragment extends PayNowConfirmReviewFragment implements View.OnClickListener {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    protected DashboardView navigator;
    @Inject
    AnalyticsTracker analyticsTracker;
    /**
     * Account groups from the scan-pay view model, kept so onClick can hand them to the account
     * picker; null until the first emission.
     */
    protected Map<String, List<AccountData>> groupedAccounts;
    protected ArrayList<AccountData> sourceAccountList;
    protected AccountData sourceAccount;
    protected PayEnterAmountDestinationAccountData destinationAccountData;
    protected PayNowEnterAmountViewModel payNowViewModel;
    protected PayBaseEnterAmountViewData enterAmountViewData;
    protected View contentView;
    /**
     * True while the source and payee currencies differ, so a verify call is needed; onCreateView
     * restores it from preConfirmationData.isFxTransfer.
     */
    protected boolean pendingCasVerification;
    protected TextView accountBalanceText;
    protected TextView totalFxCurrencyText;
    private View dividerView;
    private TextView conversionRateText;
    protected TextView fxRateText;
    protected CitiButton payButton;
    /**
     * Last verify response whose status was "success"; updatePreConfirmation reads FX and debit
     * values from it only while pendingCasVerification is true.
     */
    private TransferResponse verifyResponse;

    private RelativeLayout fromLayout;
    protected TextView fromAccountInfoText;

    private TextView fxTotalText;
    private RelativeLayout youSendLayout;

    /**
     * Returns the value of the first field whose key contains the text, or "" when none matches; a
     * null list throws on the loop.
     */
    private String findForexConversionIndicator(List<TransferResponse.FieldItem> fieldItemList) {
        for (TransferResponse.FieldItem fieldItem : fieldItemList) {
            if (fieldItem.getFieldKey() != null && fieldItem.getFieldKey().contains("forexConversionIndicator")) {
                return fieldItem.getFieldValue();
            }
        }
        return "";
    }

    /**
     * Same substring search for the rate; Double.valueOf throws NumberFormatException if the value
     * is not numeric, and 0.0 is returned when no key matches, which showFxRate treats as "no
     * rate".
     */
    private Double findExchangeRate(List<TransferResponse.FieldItem> fieldItemList) {
        for (TransferResponse.FieldItem fieldItem : fieldItemList) {
            if (fieldItem.getFieldKey() != null && fieldItem.getFieldKey().contains("ExchangeRate")) {
                return Double.valueOf(fieldItem.getFieldValue());
            }
        }
        return 0.0;
    }

    /**
     * Builds the balance line from the label text plus the formatted balance, with decimal places
     * taken from the source payment type and the destination transfer mode and currency; returns
     * null when either account is missing.
     */
    private String buildAvailableBalanceText() {
        if (sourceAccount != null && destinationAccountData != null) {
            String currencySymbol = sourceAccount.getCurrencyCode();
            // The raw currency code is swapped for its display form only for the label; the
            // decimal-place lookup still uses the destination currency.
            if (currencySymbol.equals(PaymentConstants.AccountCurrencyStrings.RAW_CODE)) {
                currencySymbol = PaymentConstants.AccountCurrencyStrings.DISPLAY_CODE;
            }
            String formattedBalance = String.format(getString(R.string.enter_amount_available_balance), currencySymbol, PaymentUtils.formatAmountForDisplay(sourceAccount.getBalance(), payNowViewModel.getCurrencyDecimalPlaces(sourceAccount.getPaymentType(), destinationAccountData.getTransferMode(), destinationAccountData.getCurrency())));
            String label = PaymentUtils.getMapValueOrDefault("PayNow_600", "Lbl_PayNow600_From_Account_AvblBalance", payNowViewModel.contentMap, "Available Balance ");
            return label.concat(" ").concat(formattedBalance);
        }
        return null;
    }

    /**
     * Finds the debit amount in the verify fields, with the same substring match and 0.0 fallback
     * as findExchangeRate.
     */
    private Double findDebitAmount(List<TransferResponse.FieldItem> fieldItemList) {
        for (TransferResponse.FieldItem fieldItem : fieldItemList) {
            if (fieldItem.getFieldKey() != null && fieldItem.getFieldKey().contains("debitAmount")) {
                return Double.valueOf(fieldItem.getFieldValue());
            }
        }
        return 0.0;
    }

    /**
     * Handles each verify emission: the loading state ends and the older FX labels are hidden
     * first, then the status decides whether pay is enabled.
     */
    private void onVerifyResult(TransferResponse verifyResponse) {
        payButton.setLoading(false);
        totalFxCurrencyText.setVisibility(View.GONE);
        conversionRateText.setVisibility(View.GONE);
        String status = "success";
        // Only an exact "success" status is accepted; on success the response is stored before
        // showFxRate and updatePreConfirmation read it.
        if (verifyResponse != null && TextUtils.equals(verifyResponse.getStatus(), status)) {
            payButton.setEnabled(true);
            this.verifyResponse = verifyResponse;
            youSendLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            showFxRate(findForexConversionIndicator(this.verifyResponse.getFieldTypes()),
                    findExchangeRate(this.verifyResponse.getFieldTypes()),
                    findForexRateIndicator(this.verifyResponse.getFieldTypes()));
            updateFxTotal(findDebitAmount(this.verifyResponse.getFieldTypes()));
            updatePreConfirmation();
        } else {
            payButton.setEnabled(false);
            // A null indicator makes showFxRate return at once, so fxRateText keeps whatever text
            // it had; the section is hidden instead.
            showFxRate(null, 0, null);
            youSendLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            // An error sheet appears only for the insufficient-funds error code; other failures
            // just leave the pay button disabled.
            if (verifyResponse != null && (TextUtils.equals("CAS_Insufficient_funds", verifyResponse.getErrorCode()))) {
                PaymentUtils.showErrorSheet(getContext(), PaymentUtils.getMapValueOrDefault("PayNow_600", "Txt_SnP_ScanQR_900_ErrDesc9", payNowViewModel.contentMap, "Unable to proceed"), PaymentUtils.getMapValueOrDefault("PayNow_600", "Txt_SnP_ScanQR_900_ErrDesc10", payNowViewModel.contentMap, "Your account have insufficient fund. Please select another account."));
            }
        }
    }

    /**
     * Returns the expiry label followed by the date argument, or "" when the arguments or the date
     * are missing.
     */
    private String buildQrExpiryText() {
        if (arguments != null && arguments.getString("QRExpiryDate") != null) {
            String expiryDate = arguments.getString("QRExpiryDate");
            String label = PaymentUtils.getMapValueOrDefault("PayNow_600", "Lbl_PayNow600_QRCodeExpiryText", payNowViewModel.contentMap, "QR code expires on");
            return label.concat(" ").concat(expiryDate);
        }
        return "";
    }

    /**
     * Refills the "you send" total and the rate line from preConfirmationData, used when the
     * screen is rebuilt while an FX transfer is pending.
     */
    private void populatePreConfirmation() {
        if (preConfirmationData != null) {
            fxTotalText.setText(PaymentUtils.formatAmountWithCurrency(preConfirmationData.getSourceCurrency(), preConfirmationData.getDebitAmount(),
                    payNowViewModel.getCurrencyDecimalPlaces(preConfirmationData.getPaymentType(), preConfirmationData.getSourceCurrency(), null)));
            fxRateText.setText(formatFxValue(preConfirmationData.getForexConversionIndicator(), preConfirmationData.getExchangeRate(), preConfirmationData.getSourceCurrency(), preConfirmationData.getPayeeCurrency()));
        }
    }

    public static Fragment newInstance() {
        return new ScanQRConfirmReviewFragment();
    }

    /**
     * Sends the review event only when both the product type and the prefilled amount are in the
     * arguments.
     */
    @Override
    protected void trackReviewLoad() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("ScanQrProductType") &&
                arguments.containsKey("preFillAmount")) {
            analyticsTracker.trackLinkWithData("scanqrreviewconfirm",
                    PaymentAnalytics.getSharedInstance().selfServDetailEvents(payNowViewModel.getQuaviTroCategory(), "Scan QR : " + PaymentUtils.getPaymentTypeDescription(arguments.getString("ScanQrProductType"), arguments.getDouble("preFillAmount")), ""));
        }
    }

    /**
     * Casts the bound view model, so binding any type other than PayNowEnterAmountViewModel throws
     * ClassCastException.
     */
    @Override
    protected <T extends ViewModel> void bindViewModel(T viewModel) {
        super.bindViewModel(viewModel);
        payNowViewModel = (PayNowEnterAmountViewModel) viewModel;
    }

    /**
     * Adds a bill-reference line only for UEN payees; it expects arguments and preConfirmationData
     * to be non-null.
     */
    @Override
    protected String getOptionalHeader() {
        if (!TextUtils.isEmpty(arguments.getString("UENNumber"))) {
            String billRefString = PaymentUtils.getMapValueOrDefault("PayNow_600", "Lbl_payNow_billRef", payNowViewModel.contentMap, "Bill ref");
            return String.format(getString(R.string.payNow_uen_confirm_review), billRefString, preConfirmationData.getBillReference());
        }
        return "";
    }

    /**
     * In the scan flow it posts an empty result under the scan key, blocks navigation, then opens
     * three deep links in a fixed order; otherwise only the payments deep link is opened.
     */
    @Override
    protected void markTooltipPending() {
        if (getActivity() != null && payNowViewModel.isScanQrFlow()) {
            getActivity().getSupportFragmentManager().setFragmentResult("scan_qr_fragment_result", null);
            navigator.disableNavigation();
            navigator.openDeepLink("paynow");
            navigator.openDeepLink("scanPay");
            navigator.openDeepLink("dashboard_paymemnts");
        } else {
            navigator.openDeepLink("paynow");
        }
    }

    /**
     * Empty body: no event is sent for a cancel on this screen.
     */
    @Override
    protected void trackCancelClick() {

    }

    /**
     * Formats an amount in the source currency for the "you send" total; decimal places come from
     * the source payment type, the transfer mode and the source currency, and it needs both
     * accounts non-null.
     */
    protected String buildAccountAmountText(double amount) {
        String currencySymbol = sourceAccount.getCurrencyCode();
        if (currencySymbol.equals(PaymentConstants.AccountCurrencyStrings.RAW_CODE)) {
            currencySymbol = PaymentConstants.AccountCurrencyStrings.DISPLAY_CODE;
        }
        return String.format(getString(R.string.acc_amount), currencySymbol, PaymentUtils.formatAmountForDisplay(amount, payNowViewModel.getCurrencyDecimalPlaces(sourceAccount.getPaymentType(), destinationAccountData.getTransferMode(), sourceAccount.getCurrencyCode())));
    }

    /**
     * Classifies the pair by whether each side is the default currency; for example, a
     * default-currency source and a foreign payee give "localToForeign", and a foreign source with
     * a default-currency payee gives "foreignToLocal".
     */
    public String getCurrencyTransferType() {
        if (PaymentUtils.isDefaultCurrency(sourceAccount.getCurrencyCode())) {
            if (PaymentUtils.isDefaultCurrency(getDestinationCurrency())) {
                return "localToLocal";
            } else {
                return "localToForeign";
            }
        }
        if (PaymentUtils.isDefaultCurrency(getDestinationCurrency())) {
            return "foreignToLocal";
        }
        return "foreignToForeign";
    }

    /**
     * Returns "" rather than null when there is no destination, so currency checks do not throw.
     */
    protected String getDestinationCurrency() {
        if (destinationAccountData != null) {
            return destinationAccountData.getCurrency();
        } else {
            return "";
        }
    }

    @Override
    protected String getPurposeText() {
        return "";
    }

    /**
     * Unlike the other lookups, this returns null when no key matches.
     */
    protected String findForexRateIndicator(List<TransferResponse.FieldItem> fieldItemList) {
        for (TransferResponse.FieldItem fieldItem : fieldItemList) {
            if (fieldItem.getFieldKey() != null && fieldItem.getFieldKey().contains("forexRateIndicator")) {
                return fieldItem.getFieldValue();
            }
        }
        return null;
    }

    /**
     * Chooses the payee line: a UEN argument comes first, then VPA QR proxies, and otherwise the
     * mobile label and the payee display value joined with " | ".
     */
    @Override
    protected String getDefaultText() {
        if (!TextUtils.isEmpty(arguments.getString("UENNumber"))) {
            String uenString = PaymentUtils.getMapValueOrDefault("PayNow_600", "Lbl_payNow_UEN", payNowViewModel.contentMap, "UEN");
            return String.format(getString(R.string.payNow_uen_confirm_review), uenString, arguments.getString("UENNumber"));
        }
        // Proxy types VPAC and VPAR, in any letter case, show the payee display value alone, but
        // only when VPA QR is enabled.
        if (payNowViewModel.isVpaQrEnabled() && preConfirmationData.getQrProxyType() != null && (preConfirmationData.getQrProxyType().equalsIgnoreCase("VPAC") || preConfirmationData.getQrProxyType().equalsIgnoreCase("VPAR"))) {
            return preConfirmationData.getPayeeDetails().getDisplayValue();

        } else {
            String mobileText = PaymentUtils.getMapValueOrDefault("PayNow_600", "Lbl_PayNow_Contact_PhoneTextI", payNowViewModel.contentMap, "Mobile No.");
            return mobileText.concat(" | ").concat(preConfirmationData.getPayeeDetails().getDisplayValue());
        }
    }

    /**
     * Passes the summary data together with the QR product type and the prefilled amount to the
     * summary screen, so it can send its own analytics.
     */
    @Override
    protected void onSummaryValueBound(PayBaseSummaryValueData summaryValueData) {
        Bundle summaryArgs = new Bundle();
        summaryArgs.putParcelable("ConfirmationData", summaryValueData);
        summaryArgs.putDouble("preFillAmount", arguments.getDouble("preFillAmount"));
        summaryArgs.putString("ScanQrProductType", arguments.getString("ScanQrProductType"));
        // The extra flag is added only when fields are enabled and the payment type's source of
        // funds is the default one.
        if (fieldsEnabled && payNowViewModel.isSourceOfFundDefault(preConfirmationData.getPaymentType())) {
            summaryArgs.putString("updateSOFDefaultSuccess", "DEFAULT_EOT_ERROR");
        }
        navigator.pushFragment(summaryArgs, ScanQRSummaryFragment.newInstance(), ScanQRSummaryFragment.class, "paynow");

    }

    /**
     * Saves the list in the scan-pay view model, tagged with the payee category; the true flag is
     * passed as given.
     */
    protected void updateSourceAccounts(List<AccountData> sourceAccountList) {
        payNowViewModel.getScanPayViewModel().saveSourceAccounts(sourceAccountList, true, destinationAccountData.getPayeeCategory());
    }

    public boolean isPendingCasVerification() {
        return pendingCasVerification;
    }

    public boolean isDisplayAmountRequired() {
        return false;
    }

    /**
     * When the profile has VPA QR enabled, the inherited switch is turned off after the config is
     * applied.
     */
    @Override
    protected void onConfigApplied(PaymentsRuleConfig ruleConfig) {
        if (PaymentUtils.isElvaVelVpaQrEnabled(customerProfile)) {
            setSwitchState(false);
        }
    }

    /**
     * Runs when the picker returns an account: the account text is refreshed first, then the
     * currency comparison picks between the verify call and the local balance check.
     */
    protected void onSourceAccountSelected(AccountData accountData) {
        sourceAccount = accountData;
        updateAccountDetails(sourceAccount);
        // The comparison is exact and case-sensitive; any difference counts as FX and needs a
        // verify before pay.
        if (!sourceAccount.getCurrencyCode().equals(destinationAccountData.getCurrency())) {
            pendingCasVerification = true;
            payButton.setLoading(true);
            payButton.setEnabled(true);
            // Packs the verify request values (source uuid, amount, source currency, currency
            // basis) into AccountDetails2 fields; the reply comes back through observeVerifyResult
            // into onVerifyResult, which also ends the loading state.
            AccountDetails2 accountDetails = new AccountDetails2();
            accountDetails.setAccountNumber("verifyCASTransfer");
            accountDetails.setBankName(sourceAccount.getUuid());
            accountDetails.setBranchCode(String.valueOf(preConfirmationData.getAmount()));
            accountDetails.setIban("OTHR");
            accountDetails.setCurrency("test");
            accountDetails.setSwiftCode("Y");
            accountDetails.setAccountType(sourceAccount.getCurrencyCode());
            accountDetails.setHolderName("DESTINATION_ACCOUNT_CURRENCY");
            payNowViewModel.getScanPayViewModel().loadAccounts(accountDetails);
        } else {
            pendingCasVerification = false;
            payButton.setEnabled(true);
            youSendLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            updatePreConfirmation();
            // Only a balance strictly below the amount blocks pay; for example, a balance of 50
            // against an amount of 80 disables the button and shows the error sheet, while 80
            // against 80 is allowed.
            if (sourceAccount.getBalance() < preConfirmationData.getAmount()) {
                payButton.setEnabled(false);
                PaymentUtils.showErrorSheet(getContext(), PaymentUtils.getMapValueOrDefault("PayNow_600", "Txt_SnP_ScanQR_900_ErrDesc9", payNowViewModel.contentMap, "Unable to proceed"), PaymentUtils.getMapValueOrDefault("PayNow_600", "Txt_SnP_ScanQR_900_ErrDesc10", payNowViewModel.contentMap, "Your account have insufficient fund. Please select another account."));
            }
        }
    }

    /**
     * The formatted text is replaced by "" when the rate is empty, so no half-filled rate line is
     * shown.
     */
    public void showFxValue(String fromCurrency, String fxRate, String toCurrency) {
        fxRateText.setText(String.format(getContext().getString(R.string.fxValue), fromCurrency, fxRate, toCurrency));
        if (TextUtils.isEmpty(fxRate)) {
            fxRateText.setText("");
        }
    }

    /**
     * Shows nothing when the indicator is empty or the rate is zero or negative; the rate
     * indicator argument is accepted but not read.
     */
    protected void showFxRate(String forexConversionIndicator, double exchangeRate, String forexRateIdicator) {
        if (forexConversionIndicator == null || TextUtils.isEmpty(forexConversionIndicator)) {
            return;
        } else if (exchangeRate > 0) {
            if (forexConversionIndicator.equals("SOURCE_TO_DESTINATION") || forexConversionIndicator.equals("M")) {
                showFxValue(sourceAccount.getCurrencyCode(), String.valueOf(exchangeRate), destinationAccountData.getCurrency());
            } else {
                // The rate is quoted the other way round, so show its inverse
                double fxRate = 1 / exchangeRate;
                // Rounds the inverse to six places, half up; for example, a rate of 0.74 gives
                // 1.3513513… and is shown as 1.351351.
                Double fxFormattedRate = BigDecimal.valueOf(fxRate)
                        .setScale(6, RoundingMode.HALF_UP)
                        .doubleValue();
                showFxValue(sourceAccount.getCurrencyCode(), String.valueOf(fxFormattedRate), destinationAccountData.getCurrency());
            }
        }
    }

    /**
     * Each new enter-amount value is stored before initViews runs, because updateAccountDetails
     * reads its masking config.
     */
    protected void observeEnterAmount() {
        payNowViewModel.getEnterAmountData().observe(this, new Observer<PayBaseEnterAmountViewData>() {
            @Override
            public void onChanged(PayBaseEnterAmountViewData payBaseEnterAmountViewData) {
                enterAmountViewData = payBaseEnterAmountViewData;
                initViews();
            }
        });
    }

    @Override
    protected void onReviewShown() {
        setFooterVisible(false);
    }

    /**
     * Every response from the scan-pay accounts LiveData is treated as a verify result.
     */
    protected void observeVerifyResult() {
        payNowViewModel.getScanPayViewModel().getAccountsLiveData().observe(this, new Observer<TransferResponse>() {
            @Override
            public void onChanged(TransferResponse verifyResponse) {
                onVerifyResult(verifyResponse);
            }
        });
    }

    /**
     * Caches the latest grouping for the picker and hides the older FX labels again.
     */
    protected void observeAccounts() {
        payNowViewModel.getScanPayViewModel().accountGroups.observe(this, new Observer<Map<String, List<AccountData>>>() {
            @Override
            public void onChanged(Map<String, List<AccountData>> groupedAccounts) {
                ScanQRConfirmReviewFragment.this.groupedAccounts = groupedAccounts;
                totalFxCurrencyText.setVisibility(View.GONE);
                conversionRateText.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Copies source, payee and FX values into preConfirmationData; it needs sourceAccount,
     * destinationAccountData and the payee account number non-null.
     */
    protected void updatePreConfirmation() {
        preConfirmationData.setCurrencyBasis("DESTINATION_ACCOUNT_CURRENCY");
        // FX values come from the verify response only when a verify is pending and a response is
        // stored; otherwise the indicator is "" and the rate is -1.0.
        preConfirmationData.setForexConversionIndicator(isPendingCasVerification() && verifyResponse != null ? findForexConversionIndicator(verifyResponse.getFieldTypes()) : "");
        preConfirmationData.setExchangeRate(isPendingCasVerification() && verifyResponse != null ? findExchangeRate(verifyResponse.getFieldTypes()) : -1.0);
        preConfirmationData.setFxTransfer(isPendingCasVerification());
        preConfirmationData.setSourceAccountName(sourceAccount.getAccountName());
        preConfirmationData.setSourceAccountNickName(sourceAccount.getAccountNickName());
        preConfirmationData.setSourceAccountDisplayNumber(sourceAccount.getAccountDisplayNumber());
        preConfirmationData.setSourceCurrency(sourceAccount.getCurrencyCode());
        preConfirmationData.setSourceAccountUuid(sourceAccount.getUuid());
        preConfirmationData.setSourceAccountFullNumber(sourceAccount.getAccountFullNumber() != null ? sourceAccount.getAccountFullNumber() : sourceAccount.getAccountDisplayNumber());
        preConfirmationData.setSourceProductType(sourceAccount.getProductType());
        // Uses the debit amount from the stored verify response while an FX transfer is pending,
        // else the entered amount.
        preConfirmationData.setDebitAmount(isPendingCasVerification() && verifyResponse != null ? findDebitAmount(verifyResponse.getFieldTypes()) : preConfirmationData.getAmount());
        preConfirmationData.setDraweeAccount(TextUtils.equals(sourceAccount.getAccountCategory(), "DRAWEE"));
        preConfirmationData.setPayeeName(destinationAccountData.getPayeeName());
        preConfirmationData.setPayeeNickName(destinationAccountData.getPayeeNickName());
        // Keeps only the last four characters of longer numbers; for example, "123456789" becomes
        // "6789", and numbers of four or fewer characters are kept whole.
        preConfirmationData.setPayeeAccountLastDigits(destinationAccountData.getAccountNumber().length() > 4 ? destinationAccountData.getAccountNumber().substring(destinationAccountData.getAccountNumber().length() - 4) : destinationAccountData.getAccountNumber());
        preConfirmationData.setPayeeCurrency(destinationAccountData.getCurrency());
        preConfirmationData.setPayeeBankName(destinationAccountData.getBankName());
        preConfirmationData.setPayeeAccountNumber(destinationAccountData.getAccountNumber());
        // The credit amount is always the entered amount as text, whatever the debit side is.
        preConfirmationData.setCreditAmount(String.valueOf(preConfirmationData.getAmount()));
        preConfirmationData.setPayeeBankCode(destinationAccountData.getBankCode());
        // Stores the classification from getCurrencyTransferType, so the currencies set above must
        // already be final.
        preConfirmationData.setTransferType(getCurrencyTransferType());
        preConfirmationData.setProxyType(destinationAccountData.getProxyType());
        preConfirmationData.setProxyValue(destinationAccountData.getProxyValue());
        preConfirmationData.setFlowType(1);
        preConfirmationData.setTransferMode(destinationAccountData.getTransferMode());
    }

    /**
     * For DRAWEE accounts the nickname is shown when it is not empty, otherwise the name; other
     * accounts always show the name, with the mask prefix size taken from enterAmountViewData.
     */
    protected void updateAccountDetails(AccountData account) {
        if (account.getAccountHeader().equals("DRAWEE")) {
            fromAccountInfoText.setText(String.format(getString(R.string.enter_amount_account_name_masking), (account.getAccountNickName() != null && !TextUtils.isEmpty(account.getAccountNickName())) ? account.getAccountNickName() : account.getAccountName(), PaymentUtils.getMaskPrefixSize(enterAmountViewData.getMaskingConfig()), account.getAccountDisplayNumber()));
        } else {
            fromAccountInfoText.setText(String.format(getString(R.string.enter_amount_account_name_masking), account.getAccountName(), PaymentUtils.getMaskPrefixSize(enterAmountViewData.getMaskingConfig()), account.getAccountDisplayNumber()));
        }

        // Also refreshes the balance line, which can be null when the destination is missing.
        accountBalanceText.setText(buildAvailableBalanceText());
    }

    protected void updateFxTotal(double totalAmount) {
        fxTotalText.setText(buildAccountAmountText(totalAmount));
    }

    /**
     * Creates the view model through the injected factory and registers it with the base class
     * before returning it.
     */
    @Override
    protected CommonBaseViewModel getViewModel() {
        payNowViewModel = viewModelFactory.create(PayNowEnterAmountViewModel.class);
        super.setViewModel(payNowViewModel);
        return payNowViewModel;
    }

    /**
     * Looks up and resets every view on each enter-amount emission; it does nothing before
     * onCreateView has set contentView.
     */
    protected void initViews() {
        if (contentView != null) {
            fromAccountInfoText = contentView.findViewById(R.id.txt_from_account_info);
            TextView qrExpiryText = contentView.findViewById(R.id.txt_qr_expiry_date);
            qrExpiryText.setVisibility(View.VISIBLE);
            qrExpiryText.setText(buildQrExpiryText());
            conversionRateText = contentView.findViewById(R.id.txt_conversion_rate);
            conversionRateText.setVisibility(View.GONE);
            totalFxCurrencyText = contentView.findViewById(R.id.txt_total_fx_currency);
            totalFxCurrencyText.setVisibility(View.GONE);
            fxTotalText = contentView.findViewById(R.id.txt_scan_and_pay_total_fx_currency);
            fxRateText = contentView.findViewById(R.id.txt_scan_and_pay_conversion_rate);
            fromLayout = contentView.findViewById(R.id.rl_parent_from);
            fromLayout.setVisibility(View.VISIBLE);
            dividerView = contentView.findViewById(R.id.view_divider_height);
            youSendLayout = contentView.findViewById(R.id.rl_parent_you_send);
            accountBalanceText = contentView.findViewById(R.id.txt_account_balance);
            accountBalanceText.setVisibility(View.VISIBLE);
            payButton = contentView.findViewById(R.id.paynow_pay_button);
            // A restored FX transfer shows the "you send" section again and refills it from
            // preConfirmationData.
            if (pendingCasVerification) {
                dividerView.setVisibility(View.VISIBLE);
                youSendLayout.setVisibility(View.VISIBLE);
                populatePreConfirmation();
            } else {
                dividerView.setVisibility(View.GONE);
                youSendLayout.setVisibility(View.GONE);
                fromLayout.setVisibility(View.VISIBLE);
            }
            // The source row can be tapped only when there is more than one source account; then
            // it is tinted blue and opens the picker.
            if (sourceAccountList != null && sourceAccountList.size() > 1) {
                fromLayout.setClickable(true);
                fromLayout.setOnClickListener(this);
                fromAccountInfoText.setTextColor(ContextCompat.getColor(getContext(), R.color.blueTextColor));
            } else {
                fromLayout.setClickable(false);
            }

            // Both calls assume sourceAccount came in through the arguments; updateSourceAccounts
            // also needs destinationAccountData.
            updateAccountDetails(sourceAccount);
            updateSourceAccounts(sourceAccountList);

            // In the scan flow the back icon is shown only when the destination allows back
            // navigation, and is otherwise kept invisible so the header layout does not shift.
            if (payNowViewModel.isScanQrFlow()) {
                binding.headerLayout.getHeaderLeftActionIcon().setVisibility((destinationAccountData != null && destinationAccountData.isBackNavigationEnabled()) ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * Opens the account picker with the current account, the cached groups and the enter-amount
     * data, replacing this screen.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_parent_from) {
            String payeeName = payNowViewModel.getPaymentScreenName(getProductType());
            PaymentAccountSelectionData paymentAccountSelectionData = new PaymentAccountSelectionData(sourceAccount, groupedAccounts, enterAmountViewData);
            paymentAccountSelectionData.setSelected(destinationAccountData.isAddNewPayee());
            Bundle accountSelectionBundle = new Bundle();
            accountSelectionBundle.putParcelable("PaymentAccountSelectionData", paymentAccountSelectionData);
            accountSelectionBundle.putParcelable("PAYMENT_ACCOUNT_SELECTION_VIEW_DATA", payNowViewModel.getScanPayViewModel().getAccountSelection());
            accountSelectionBundle.putBoolean("IS_IDQR_DISPLAY_AMOUNT_REQUIRE", isDisplayAmountRequired());
            PaymentAccountSelectionFragment fragment = PaymentAccountSelectionFragment.newInstance();
            navigator.replaceWithFragment(accountSelectionBundle, fragment, PaymentAccountSelectionFragment.class, payeeName);
            // The listener is set after the replace call; the picker's account choice goes to
            // onSourceAccountSelected and its done action to onFragmentResumed.
            fragment.setListener(new PaymentAccountSelectionFragment.AccountSelectionListener() {
                @Override
                public void onDone() {
                    onFragmentResumed();
                }

                @Override
                public void onAccountSelected(AccountData account) {
                    onSourceAccountSelected(account);
                }
            });
        }
    }

    /**
     * The super call must run first: it creates the view and, with it, the arguments and
     * preConfirmationData that are read next.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // With no arguments, the accounts stay null and initViews will fail on
        // updateAccountDetails.
        if (arguments != null) {
            if (preConfirmationData != null) {
                pendingCasVerification = preConfirmationData.isFxTransfer();
            }
            sourceAccountList = arguments.getParcelableArrayList("payeeSourceAccountList");
            destinationAccountData = arguments.getParcelable("payeeDescAccItem");
            sourceAccount = arguments.getParcelable("primaryaccountdata");
        }
        // Views are built only when the enter-amount observer fires, not here.
        observeEnterAmount();
        observeAccounts();
        observeVerifyResult();
        return contentView;
    }

    /**
     * Adds the QR product type and the prefilled amount to the base bundle before pushing the
     * summary screen.
     */
    @Override
    protected void showSummary(Bundle bundle) {
        bundle.putDouble("preFillAmount", arguments.getDouble("preFillAmount"));
        bundle.putString("ScanQrProductType", arguments.getString("ScanQrProductType"));
        navigator.pushFragment(bundle, ScanQRSummaryFragment.newInstance(), ScanQRSummaryFragment.class, "paynow");
    }

    /**
     * Empty: no analytics event is sent for pay on this screen.
     */
    protected void trackPayClick() {

    }

    /**
     * Empty: no analytics event is sent for back on this screen.
     */
    protected void trackBackClick() {

    }


}
