/*
 * Review-and-confirm screen for a transfer: it shows the prepared payment, and after the user
 * confirms it runs a preprocess call, a code-verification step and the final submission, then
 * opens a summary screen. onCreateView reads the "PreConfirmation" data and the
 * "tboaPreprocessResponse" FX data from the arguments, then registers observers on the view model.
 * applyRecurring builds the preprocess request. handlePreConfirmation either refreshes the FX rate
 * or calls loadPreConfirmation, which runs flowLoader.sendCode and submits the transfer with the
 * stored controlFlowId. handleConfirmation or the error handlers then fill a bundle that
 * openSummary passes to a new summary fragment. The flow flags isTopUpFlow and isMelmeVelFlow come
 * from public setters and change the view model, fee display, exit behaviour and status bar
 * colour.
 */
package com.renvetro.mobile.payment.transfer.tboa.view.fragment;

import app.payment.qr.PaymentUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseConfirmReviewFragment;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout;
import com.renvetro.mobile.payment.pay.view.ui.CitiToolTipView;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMTboaConfirmationResponse;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMTboaPreConfirmationResponse;
import com.renvetro.mobile.payment.transfer.tboa.data.request.ScheduledTransferRequest;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.MelmeVelQuaviTroHelper;

import app.payments.tboa.TboaConfirmReviewViewModel;

import navigation2.DashboardView;

import app.payment.viewmodel.PaymentViewModel2;

import ui.callback.OnRetryListener;

import app.mfa.MfaPresenter;

import features.FeatureFlags;

import app.billpay.messages.FourTextHolder;

import io.reactivex.functions.Consumer;

import java.util.Calendar;

import javax.inject.Inject;
import javax.inject.Named;

import static constants.PaymentConstants.ContentDefaults.DEFAULT_VALUE;

/**
 * Binds the shared review screen to TboaConfirmReviewViewModel; most overrides below switch
 * between transfer-specific behaviour and the base behaviour on view-model checks such as
 * isGbaAndFlagEnabled.
 */
public class CMTboaConfirmReviewFragment extends PayBaseConfirmReviewFragment<TboaConfirmReviewViewModel> {

    /**
     * Used only by getViewModel, which calls create on it directly.
     */
    @Inject @Named("FRAGMENT") ViewModelProvider.Factory viewModelFactory;
    @Inject protected DashboardView navigator;
    /**
     * Runs the verification step in loadControlFlow; the transfer is submitted only from its first
     * callback.
     */
    @Inject MfaPresenter flowLoader;
    @Inject FeatureFlags featureFlags;
    /**
     * Only used on the non-top-up exit path, where the two shared-transfer entries are deleted
     * before leaving.
     */
    @Inject IKeyValueStore keyValueStore;

    private Bundle argumentsBundle;
    /**
     * Assigned by getViewModel and returned by createViewModel, so createViewModel yields null
     * until getViewModel has run at least once.
     */
    protected TboaConfirmReviewViewModel viewModel;
    private PaymentPreConfirmationData preConfirmationData;
    private Fragment summaryFragment;
    /**
     * Static, so one listener is shared by every instance and is replaced on each
     * newInstanceWithListener call; onExitConfirmed calls it if it is set.
     */
    protected static OnRetryListener exitListener;
    /**
     * Set from the preprocess response and from each top-up refresh result, and passed to
     * submitTransfer once verification succeeds; the most recent response wins.
     */
    String controlFlowId;

    protected boolean isTopUpFlow;
    protected boolean isMelmeVelFlow;

    /**
     * Set only in onExitConfirmed on the add-currency exit; setStatusBarColorWhenExit reads it to
     * pick the themed colour.
     */
    protected boolean currencyAdded;

    /**
     * Read from the "tboaPreprocessResponse" argument; when it is absent, the fee label falls back
     * to "0.00" and the debit and currency strings become null.
     */
    private FxResponse fxResponse;

    /**
     * Holds the last non-null preprocess response so the FX values can be read from it again.
     */
    protected ApiResponseWrapperAlt<CMTboaPreConfirmationResponse> preConfirmationResult;

    /**
     * Constant passed to flowLoader.sendCode to identify the transfer type.
     */
    private String getTransferTypeName() {
        return "PersonalDomesticTransfer";
    }

    /**
     * Maps the fee-bearer rule value to a label: "SHARED" gives the shared label, "BENEFICIARY"
     * gives the beneficiary label, and "SOURCE", any other value or a null rule all give the
     * source label.
     */
    private String getFeesBearerLabel() {
        String label;
        if (conditionalRule != null) {
            switch (conditionalRule.getValue()) {
                case "SHARED":
                    label = paymentData.getSharedLabel();
                    break;
                case "SOURCE":
                    label = paymentData.getSourceLabel();
                    break;
                case "BENEFICIARY":
                    label = paymentData.getBeneficiaryLabel();
                    break;
                default:
                    label = paymentData.getSourceLabel();
                    break;
            }
        } else {
            label = paymentData.getSourceLabel();
        }
        return label;
    }

    // Fast payment only applies to same-day, non-recurring transfers within the allowed amount
    private String resolveFastPaymentMethod(String purpose, double actualAmount) {
        // Returns "FAST_PAYMENT" or null. Beyond the existing rule, the screen must not be
        // editable, the refresh flow or GBA flag must apply, isRuleAllowed must pass, and the
        // payer type must not be "DRAWEE". Example: purpose "FAST_PAYMENT", amount 500,
        // getMaxAmount() 1000, today, no recurrence, payer type other than "DRAWEE" gives
        // "FAST_PAYMENT"; the same request with amount 1500 gives null.
        return !isEditable && purpose != null && android.text.TextUtils.equals(purpose, "FAST_PAYMENT")  && (isRefreshFlow || viewModel.isGbaAndFlagEnabled(preConfirmationData.isRecurring()))
                && preConfirmationData != null && isRuleAllowed() && actualAmount <= getMaxAmount() && getRecurringSelection() == null && isDateToday() && !preConfirmationData.getPayerType().equals("DRAWEE") ? "FAST_PAYMENT": null;

    }
    /**
     * Hides the pay button while verification runs so the user cannot submit twice. Each of the
     * three callbacks shows it again, but only the first one submits the transfer with the stored
     * controlFlowId.
     */
    private void loadControlFlow() {
        getPayButton().setVisibility(View.GONE);
        flowLoader.sendCode(getTransferTypeName(), () -> {
            getPayButton().setVisibility(View.VISIBLE);
            viewModel.submitTransfer(controlFlowId);
        }, throwable -> getPayButton().setVisibility(View.VISIBLE), () -> {
            getPayButton().setVisibility(View.VISIBLE);
            viewModel.setIsLoading(false);
        });
    }

    /**
     * Compares year, month and day of month with the current default-time-zone calendar, so the
     * time of day is ignored: a selected date late tonight still counts as today.
     */
    private boolean isDateToday() {
        Calendar now = Calendar.getInstance();
        return selectedDate.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && selectedDate.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                && selectedDate.get(Calendar.DATE) == now.get(Calendar.DATE);
    }

    /**
     * A null response stops loading and shows the generic error from content. Otherwise the
     * response and its control-flow id are stored before branching.
     */
    private void handlePreConfirmation(ApiResponseWrapperAlt<CMTboaPreConfirmationResponse> response) {
        if (response != null) {
            preConfirmationResult = response;
            controlFlowId = response.getResponseData().getControlFlowId();
            // FX-eligible transfers that are not recurring restart the rate timer and validate the
            // rate against the response's credit and debit amounts. On this path the verification
            // flow is not started here. Every other transfer goes straight to loadPreConfirmation,
            // and through it to loadControlFlow.
            if (preConfirmationData.isFxEligible() && !isRecurringEnabled()) {
                updateFxTimer(preConfirmationResult.getResponseData().getForeignExchangeRate(), preConfirmationResult.getResponseData().getForexType());
                validateFxRate(preConfirmationResult.getResponseData().getForeignExchangeRate(), preConfirmationResult.getResponseData().getCreditDetails().getTransactionCreditAmount(), preConfirmationResult.getResponseData().getDebitDetails().getTransactionDebitAmount(), preConfirmationData.getFxRateSource());
            } else {
                loadPreConfirmation();
            }

        } else {
            viewModel.setIsLoading(false);
            PaymentUtils.showErrorFromContent(getContext(), "Generic_Error_Msg", errorHandler.getErrorContent());
        }
    }

    /**
     * The summary opens on every path. Only a true status builds full confirmation data; null
     * responses and a false status get an error summary.
     */
    private void handleConfirmation(ApiResponseWrapperAlt<CMTboaConfirmationResponse> response) {
        Bundle bundleData = new Bundle();
        if (response != null) {
            if (response.getResponse().getStatus()) {
                // In the refresh flow the amount text is used as the message; otherwise the
                // trimmed text of the message field is used.
                String displayMessage = isRefreshFlow ? getAmountText() : ((EditText) binding.rlParentMessage.findViewById(R.id.in_message)).getText().toString().trim();
                // A non-empty nickname replaces the memo before the summary data is built, so the
                // summary shows it.
                if(!TextUtils.isEmpty(getNicknameText()))
                    preConfirmationData.setMemo(getNicknameText());
                PayBaseSummaryValueData confirmationData = viewModel.buildConfirmationSummary(response, preConfirmationData, selectedDate, displayMessage);
                // Both fields are filled only when a fee rule exists and is supported, and are
                // null otherwise.
                confirmationData.setToAccount(getFeeRule() != null && getFeeRule().isSupported() ? getFromAccountLabel() : null);
                confirmationData.setScheduledDate(getFeeRule() != null && getFeeRule().isSupported() ? getToAccountLabel() : null);
                // The schedule type is worked out from the selected date and the recurring
                // selection.
                confirmationData.setPayeeName(viewModel.getScheduleType(selectedDate, getRecurringSelection()));
                // A recurring selection adds its status text, and its scheduled date is formatted
                // for display when present.
                if(getRecurringSelection()!=null) {
                    confirmationData.setStatusText(getRecurringSelection().getStatusText());
                    if (getRecurringSelection().getScheduledDate() != null) {
                        confirmationData.setDisplayAmount(PaymentUtils.formatDateForDisplay(getRecurringSelection().getScheduledDate()));
                    }
                }
                confirmationData.setEditEnabled(isRecurringEnabled());
                preConfirmationData.setAccountName(getAccountName());
                confirmationData.setPreConfirmation(preConfirmationData);
                // The formatted selected date is stored as the reference id.
                confirmationData.setReferenceId(formatCalendarDate(selectedDate));
                // Under the GBA flag the summary also carries the recurring flag, a fee note when
                // a fee rule is set, and the fee bearer in the bundle, which falls back to
                // "BENEFICIARY" when there is no rule.
                if(viewModel.isGbaAndFlagEnabled(preConfirmationData.isRecurring())) {
                    confirmationData.setRecurring(preConfirmationData.isRecurring());
                    if(conditionalRule!=null){
                        confirmationData.setNote(viewModel.getCrbFeeText(conditionalRule.getLabel(), conditionalRule.getValue()));
                    }
                   bundleData.putString("feesPaidBy", getFeeBearer());
                }
                // Hook called before the data is bundled; it does nothing here, so subclasses can
                // react to a successful confirmation.
                onConfirmationLoaded(response);
                bundleData.putParcelable("ConfirmationData", confirmationData);
            } else {
                bundleData.putParcelable("ConfirmationData", buildErrorSummary(null));
            }
        } else {
            bundleData.putParcelable("ConfirmationData", buildErrorSummary(null));
        }
        openSummary(bundleData);
    }

    /**
     * Handles the top-up preprocess error the same way as the plain preprocess error, through the
     * base handleConfirmError.
     */
    private void handleConfirmationError(ApplicationException applicationException) {
        handleConfirmError(applicationException);
    }

    /**
     * Observes with the fragment as lifecycle owner. The preprocess result goes to
     * handlePreConfirmation, a top-up refresh result updates amounts and the control-flow id, the
     * confirmation goes to handleConfirmation, both preprocess errors go to handleConfirmError,
     * and generic errors open an error summary.
     */
    private void initListener() {
        viewModel.getTaldaVanResult().observe(this, this::handlePreConfirmation);
        viewModel.getTaldaVanTopUpResult().observe(this, new Observer<ApiResponseWrapperAlt<CMTboaPreConfirmationResponse>>() {
            @Override
            public void onChanged(ApiResponseWrapperAlt<CMTboaPreConfirmationResponse> response) {
                // Unlike handlePreConfirmation, a null top-up result or one without response data
                // is ignored, with no error shown.
                if(response!=null) {
                    if (response.getResponseData() != null) {
                        // Passes debit, local debit, credit and local credit amounts, then the
                        // rate, forex type and conversion indicator, in the order the base
                        // applyTimerRefresh expects.
                        applyTimerRefresh(
                                response.getResponseData().getDebitDetails().getTransactionDebitAmount(), response.getResponseData().getDebitDetails().getLocalCurrencyTransactionDebitAmount(), response.getResponseData().getCreditDetails().getTransactionCreditAmount(), response.getResponseData().getCreditDetails().getLocalCurrencyTransactionCreditAmount(),
                                response.getResponseData().getForeignExchangeRate(), response.getResponseData().getForexType(), response.getResponseData().getForexConversionIndicator()
                        );
                        controlFlowId = response.getResponseData().getControlFlowId();
                    }
                }
            }
        });


        viewModel.getConfirmResult().observe(this, this::handleConfirmation);
        viewModel.getTopUpTaldaVanError().observe(this, this::handleConfirmationError);
        viewModel.getTaldaVanError().observe(this, this::handleConfirmError);
        viewModel.getGenericError().observe(this, this::handleConfirmationFailure);
        // The analytics event is sent only when the feature flag is on and the screen is in the
        // top-up flow.
        if(featureFlags.isEnabled() && isTopUpFlow) {
            analyticsTracker.trackEvent("melmeVelReviewConfirmOdyssey", MelmeVelQuaviTroHelper.getReviewConfirmrackState(viewModel.getAccountType()));
        }
    }

    /**
     * Builds an error summary from the exception and opens it, so generic failures still end on
     * the summary screen.
     */
    private void handleConfirmationFailure(ApplicationException applicationException) {

        Bundle bundleData = new Bundle();
        bundleData.putParcelable("ConfirmationData", buildErrorSummary(applicationException));
        openSummary(bundleData);
    }

    /**
     * Closes the sheet; the clicked view is not used.
     */
    private static void dismissSheet(CitiBottomSheet sheet, View v) {
        sheet.dismiss();
    }

    /**
     * In the MelmeVel flow, when all currencies are active, this marks the currency as added,
     * disables navigation and opens the add-currency link. Otherwise it opens the transfer link.
     * In both cases it then notifies the shared listener and closes the sheet.
     */
    private void onExitConfirmed(CitiBottomSheet sheet,View v) {
        if(viewModel.isAllCurrencyActive() && isMelmeVelFlow) {
            currencyAdded = true;
            navigator.disableNavigation();
            navigator.openDeepLink("melmeVelAddCurrency");
        } else {
            navigator.openDeepLink("payTransfer");
        }
        if(exitListener !=null){
            exitListener.onRetry2();
        }
        sheet.dismiss();
    }

    /**
     * Replays the submission with the current recurring selection and flag; applyRecurring's retry
     * count decides whether a new request is built or checkAndRefresh runs.
     */
    private void retrySubmit() {
        applyRecurring(getRecurringSelection(), isRecurringEnabled());
    }

    /**
     * Gives the base error handler retrySubmit as the retry action.
     */
    private void handleRetryError(ApplicationException applicationException) {
        handleErrorAndRetry(applicationException, this::retrySubmit);
    }

    /**
     * Adds the fee label, total debit, fee amount, refresh flag and conversion rate to the
     * caller's bundle. navigateToSummary then creates the fragment that is actually pushed.
     */
    private void openSummary(Bundle bundleData) {
        summaryFragment = CMTboaSummaryFragment.newInstance();
        ((CMTboaSummaryFragment) summaryFragment).setMelmeVel(isTopUpFlow);
        ((CMTboaSummaryFragment) summaryFragment).setAddCurrency(isMelmeVelFlow);
        // With fxResponse present this is the local currency code, a space and the fee formatted
        // by formatAmountForDisplay with 2; without it, "0.00".
        bundleData.putString("TBOA_FEES_DETAILS",getFeesLabelPrefix());
        bundleData.putString("TOTAL_DEBIT_AMOUNT", getPlaceholder());
        bundleData.putString("CURRENCY_TRANSACTION_FEES", getDefaultCurrency());
        bundleData.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
        bundleData.putString("TRADING_RATE_STRING_FORMAT", currencyConversionLayout.getConversionRate());
        navigateToSummary(bundleData);
    }

    /**
     * Sets an empty arguments bundle. Callers must add "PreConfirmation", and may add
     * "tboaPreprocessResponse", before the view is created, because onCreateView reads them and
     * most overrides dereference preConfirmationData.
     */
    public static Fragment newInstance() {
        Bundle fragmentArgument = new Bundle();
        Fragment fragment = new CMTboaConfirmReviewFragment();
        fragment.setArguments(fragmentArgument);
        return fragment;
    }

    /**
     * Stores the listener in the static field before creating the fragment, so it also applies to
     * any instance created earlier.
     */
    public static Fragment newInstanceWithListener(OnRetryListener listener) {
        exitListener = listener;
        return newInstance();
    }

    @Override
    protected void trackReviewLoad() {
        // Sends the GBA-specific load event only when account linkage is supported and the GBA
        // flag applies; otherwise the base event is sent.
        if(viewModel.isGbaAccountLinkageSupported() && viewModel.isGbaAndFlagEnabled(preConfirmationData.isRecurring()))
            analyticsTracker.trackEvent("rc_to_gba_customer_review_and_confirm_screen_load_state",null);
        else
            super.trackReviewLoad();
    }
    @Override
    protected void onDetailsRefresh() {
        // Under the GBA flag the date becomes read-only and black, the recurring option is hidden,
        // and the pot row is shown with its content text.
        if(viewModel.isGbaAndFlagEnabled(preConfirmationData.isRecurring())){
            binding.rlDate.findViewById(R.id.txt_current_date).setClickable(false);
            ((TextView)binding.rlDate.findViewById(R.id.txt_current_date)).setTextColor(getResources().getColor(R.color.citiBlack));

            getRecurringHolder().setVisibility(View.GONE);
            binding.rlPot.setVisibility(View.VISIBLE);
            ((TextView)binding.rlPot.findViewById(R.id.txt_pot)).setText(paymentData.getPotText());
        }
    }

    @Override
    protected void showFeesRow() {
        // Only ever makes the fees row visible; it never hides it.
        if(viewModel.isGbaAndFlagEnabled(preConfirmationData.isRecurring()))
            binding.rlFees.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isOverrideEnabled() {
        // Decided by the wallet-transfer check on the source account number and currency.
        return viewModel.isWalletTransferEnabled(preConfirmationData.getSourceAccountNumber(),preConfirmationData.getSourceCurrency());
    }

    @Override
    protected boolean isAmountLocked() {
        return viewModel.isGbaAndFlagEnabled(preConfirmationData.isRecurring());
    }

    /**
     * The refresh-flow country case and the GBA case produce the same label, with name and number
     * combined through the acc_number format. Any other case passes the account name alone.
     */
    @Override
    protected String getEmptyHint() {
        if(isRefreshFlow && viewModel.isCountryEnabled(preConfirmationData.getCountryCode()))
            return PaymentUtils.formatMaskedAccountLabel(getActivity(),String.format(getString(R.string.acc_number),preConfirmationData.getAccountName(),preConfirmationData.getAccountNumber()), PaymentUtils.formatAccountNumber(getPaymentData().getAccountNumberValue()), preConfirmationData.getRoutingNumber(), preConfirmationData.getBankCode());
        else if(viewModel.isGbaAndFlagEnabled(preConfirmationData.isRecurring()))
            return PaymentUtils.formatMaskedAccountLabel(getActivity(),String.format(getString(R.string.acc_number),preConfirmationData.getAccountName(),preConfirmationData.getAccountNumber()), PaymentUtils.formatAccountNumber(getPaymentData().getAccountNumberValue()), preConfirmationData.getRoutingNumber(), preConfirmationData.getBankCode());
        return PaymentUtils.formatMaskedAccountLabel(getActivity(),preConfirmationData.getAccountName(), PaymentUtils.formatAccountNumber(getPaymentData().getAccountNumberValue()), preConfirmationData.getRoutingNumber(), preConfirmationData.getBankCode());
    }


    @Override
    protected void markDetailsShown() {
        super.markDetailsShown();
        // Pops this screen after the base handling.
        navigator.popBackStack();
    }

    @Override
    protected String getSecondaryLabel() {
        // Same three cases as getEmptyHint, built with maskAccountNumber and the bank name from
        // the tooltip content.
        if(isRefreshFlow && viewModel.isCountryEnabled(preConfirmationData.getCountryCode()))
            return PaymentUtils.maskAccountNumber(paymentData.getTooltipContent().getBankName(),String.format(getString(R.string.acc_number),preConfirmationData.getAccountName(),preConfirmationData.getAccountNumber()), preConfirmationData.getRoutingNumber(), preConfirmationData.getBankCode());
        else if(viewModel.isGbaAndFlagEnabled(preConfirmationData.isRecurring()))
            return PaymentUtils.maskAccountNumber(paymentData.getTooltipContent().getBankName(),String.format(getString(R.string.acc_number),preConfirmationData.getAccountName(),preConfirmationData.getAccountNumber()), preConfirmationData.getRoutingNumber(), preConfirmationData.getBankCode());

        return PaymentUtils.maskAccountNumber(paymentData.getTooltipContent().getBankName(),preConfirmationData.getAccountName(), preConfirmationData.getRoutingNumber(), preConfirmationData.getBankCode());
    }

    @Override
    protected void markTooltipPending() {
        super.markTooltipPending();
        if(isTopUpFlow){
            CitiBottomSheet citiBottomSheet = new CitiBottomSheet(getContext());
            citiBottomSheet.createBottomSheet("ERROR",PaymentUtils.getMapValueOrDefault("TBOA_600","Txt_ExitTopUp_Title", viewModel.content,DEFAULT_VALUE),PaymentUtils.getMapValueOrDefault("TBOA_600","Txt_ExitTopUp_Desc", viewModel.content,DEFAULT_VALUE),R.drawable.error_icon,PaymentUtils.getMapValueOrDefault("TBOA_600","Btn_ExitTopUp_Yes", viewModel.content,DEFAULT_VALUE),PaymentUtils.getMapValueOrDefault("TBOA_600","Link_ExitTopUp_Yes", viewModel.content,DEFAULT_VALUE));
            citiBottomSheet.setSecondaryButtonClickListener(v -> dismissSheet(citiBottomSheet,v));
            citiBottomSheet.setPrimaryButtonClickListener(v -> onExitConfirmed(citiBottomSheet,v));
            citiBottomSheet.show();
        }else {
            // The two stored shared-transfer entries are removed before leaving, so they are not
            // reused.
            keyValueStore.deleteItem("SHARE_TRANS_TEMPLATE");
            keyValueStore.deleteItem("SHARE_TRANS_CONTENT_DATA");
            navigator.disableNavigation();
            navigator.openDeepLink("payTransfer");
        }
    }

    @Override
    public void refreshAfterUpdate() {
        // The pay-button action is tracked only outside the refresh flow and only when GBA linkage
        // is supported, before the base refresh runs.
        if(!isRefreshFlow && viewModel.isGbaAccountLinkageSupported())
            analyticsTracker.trackAction("gba_review_and_confirm_pay_button_action");
        super.refreshAfterUpdate();

    }

    @Override
    protected boolean shouldShowFxNote() {
        // True only when the country check and the GBA check both pass.
        return viewModel.isCountryEnabled(preConfirmationData.getCountryCode()) && viewModel.isGbaAndFlagEnabled(preConfirmationData.isRecurring());
    }

    @Override
    protected int getMaxNicknameLength() {
        // A limit of 0 applies outside the refresh flow when recurrence is allowed.
        if(!isRefreshFlow && isRecurringAllowed())
            return 0;
        return super.getMaxNicknameLength();
    }

    @Override
    protected String getPurposeDisplayText() {
        // International transfers show the purpose code and the grouped card number joined by a
        // pipe. Domestic ones return an empty string.
        if(preConfirmationData.isInternational()) {
            return PaymentUtils.appendWithPipe(preConfirmationData.getPurposeDetails().getPurposeCode(), PaymentUtils.formatCardNumberGroups(preConfirmationData.getPurposeDetails().getPurposeCardNumber()));
        }
        return "";
    }

    @Override
    protected String getFooterText() {
        // Same text as getPurposeDisplayText, but it checks for null data and falls back to a
        // single space instead of an empty string.
        if(preConfirmationData!=null && preConfirmationData.isInternational()) {
            return PaymentUtils.appendWithPipe(preConfirmationData.getPurposeDetails().getPurposeCode(), PaymentUtils.formatCardNumberGroups(preConfirmationData.getPurposeDetails().getPurposeCardNumber()));
        }
        return " ";
    }

    @Override
    protected void onTooltipBound(FourTextHolder holder) {
        // Under the GBA flag the second text comes from the flow's "Lbl_Tboa_Daydisplay" content,
        // and the same text is used for the date subtitle tooltip.
        if(viewModel.isGbaAndFlagEnabled(preConfirmationData.isRecurring())){
            holder.setSecond(viewModel.getPaymentTextOrDefault(viewModel.getFlowKey(), "Lbl_Tboa_Daydisplay"));
            ((CitiToolTipView) binding.rlDate.findViewById(R.id.txt_date_subtitle)).setStrToolTip(holder.getSecond());}
    }

    @Override
    protected String getDefaultText() {
        return "";
    }

    /**
     * Wraps the already-built summary data and opens the summary through openSummary.
     */
    @Override
    protected void onSummaryValueBound(PayBaseSummaryValueData confirmationData) {
        Bundle bundleData = new Bundle();
        bundleData.putParcelable("ConfirmationData", confirmationData);
        openSummary(bundleData);
    }

    @Override
    protected void showCutOffExceeded(ApplicationException applicationException) {
        // Reformats the error date from the "yyyy-MM-dd" pattern to "dd MMM yyyy" in the app's
        // selected language. The retry action replays the submission through handleRetryError.
        showDateErrorDialog(()-> this.handleRetryError(applicationException), null, PaymentUtils.reformatDate(getErrorDate(applicationException),"yyyy-MM-dd", "dd MMM yyyy", CMUtils.getAppSelectedLangLocale(getContext())));
    }

    protected void onConfirmationLoaded(ApiResponseWrapperAlt<CMTboaConfirmationResponse> response){
    }

    @Override
    protected PaymentViewModel2 createViewModel() {
        return viewModel;
    }

    @Override
    protected String getEmptyDisplay() {
        // Reads "Display_Date" from the content for the current flow key, or DEFAULT_VALUE when it
        // is missing.
        return PaymentUtils.getMapValueOrDefault(viewModel.getFlowKey(), "Display_Date", viewModel.content,DEFAULT_VALUE);

    }

    @Override
    protected String getFeesLabelPrefix(){
        if(fxResponse!=null){
            return fxResponse.getLocalCurrencyCode()+" "+ PaymentUtils.formatAmountForDisplay(fxResponse.getTransactionFee(), 2);
        }
        return "0.00";
    }

    @Override
    protected void onShowKeyboard() {
        // Only with TalkBack enabled: it makes the fee texts focusable, orders the tooltip icon
        // before its subtitle, and gives the shared-fee view a role description and a labelled
        // click action.
        if(mAccessibilityManager.isTalkBackEnabled()) {
            binding.rlFees.findViewById(R.id.txt_fees).setFocusable(true);
            binding.rlFees.findViewById(R.id.txt_fees_subtitle).setFocusable(true);

            ((CitiToolTipView) binding.rlFees.findViewById(R.id.txt_fees_subtitle)).getCitiToolTipImageView().setAccessibilityTraversalBefore(binding.rlFees.findViewById(R.id.txt_fees_subtitle).getId());
            ViewCompat.setAccessibilityDelegate(binding.rlFees.findViewById(R.id.txt_shared), new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(v, info);
                    // The role and action are added only when tooltip content exists.
                    if(paymentData.getTooltipContent() != null) {
                        info.setRoleDescription(paymentData.getTooltipContent().getRoleDescription());
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat accessInfo = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, paymentData.getTooltipContent().getActionLabel());
                        info.addAction(accessInfo);
                    }
                }
            });

            ((CitiToolTipView) binding.rlFees.findViewById(R.id.txt_fees_subtitle)).getCitiToolTipImageView().setContentDescription(paymentData.getTooltipContent().getContentDescription());
            AccessibilityManager.addAccessInfoRoleDesc(((CitiToolTipView) binding.rlFees.findViewById(R.id.txt_fees_subtitle)).getCitiToolTipImageView(),paymentData.getTooltipContent().getRoleDescription());
        }
    }

    @Override
    protected boolean isNicknameRequired() {
        // Required only in the refresh flow and only when the rule config marks the payee nickname
        // as mandatory; a missing config or nickname config means not required.
        return isRefreshFlow && getRuleConfig()!=null && getRuleConfig().getPayeeNickNameConfig()!=null && getRuleConfig().getPayeeNickNameConfig().isMandatory() ;
    }

    @Override
    protected String getSelectedFeeText() {
        // Same mapping as getFeesBearerLabel but with the fee labels. A null rule is switched as
        // an empty string and falls to the default source fee label.
        if(viewModel.isFeeDisplayEnabled() && viewModel.isGbaAndFlagEnabled(preConfirmationData.isRecurring())){
            String feeText;
            switch (conditionalRule != null ? conditionalRule.getValue() : ""){
                case "SHARED":
                    feeText = paymentData.getSharedFeeLabel();
                    break;
                case "SOURCE":
                    feeText = paymentData.getSourceFeeLabel();
                    break;
                case "BENEFICIARY":
                    feeText=  paymentData.getBeneficiaryFeeLabel();
                    break;
                default:
                    feeText=  paymentData.getSourceFeeLabel();
                    break;
            }
            return feeText;
        }
        return super.getSelectedFeeText();
    }

    @Override
    protected String getDefaultCurrency() {
        // The formatted transaction fee, or null without fxResponse.
        return fxResponse!=null ? PaymentUtils.formatAmountForDisplay(fxResponse.getTransactionFee(), 2) : null;
    }

    @Override
    protected String getPlaceholder() {
        // Debit currency code, a space and the formatted debit amount. It is null when fxResponse
        // or its debit details are missing.
        return fxResponse!=null && fxResponse.getDebitDetails()!=null ? fxResponse.getDebitDetails().getCurrencyCode()+" "+ PaymentUtils.formatAmountForDisplay(fxResponse.getDebitDetails().getTransactionDebitAmount(),2): null;
    }

    @Override
    protected void onFeeReady() {
        // Makes the recurring row and its switch focusable for TalkBack.
        if(mAccessibilityManager.isTalkBackEnabled()) {
            binding.rlIsRecurring.setFocusable(true);
            binding.rlIsRecurring.findViewById(R.id.sw_is_recurring).setFocusable(true);
        }
    }

    @Override
    protected TboaConfirmReviewViewModel getViewModel() {
        // Calls the factory directly instead of going through a ViewModelProvider, replacing the
        // field on each call. The top-up flag is copied at creation, so setTopUpFlow must be
        // called before this runs.
        viewModel = viewModelFactory.create(TboaConfirmReviewViewModel.class);
        viewModel.setTopUp(isTopUpFlow);
        return viewModel;
    }

    @Override
    protected void applyRecurring(PaymentRecurringSelectionData recurringSelection, boolean isRecurringEnabled) {
        // Locks input while a recurring submission is in progress.
        viewModel.setInputLocked(isRecurringEnabled);

        // The first attempt builds and sends a new preprocess request; later attempts only run
        // checkAndRefresh.
        if(getRetryCount() == 0) {
            String displayMessage = isRefreshFlow ? getAmountText() : ((EditText) binding.rlParentMessage.findViewById(R.id.in_message)).getText().toString().trim();
            // The message is combined with the currency by prefixWithCurrency, using the message
            // field config.
            String amountWithCurrency = viewModel.prefixWithCurrency(displayMessage, getRuleConfig().getMessageFieldConfig());
            // Under the GBA flag the fee bearer and payment method are written into
            // preConfirmationData, so the request and the later summary carry them. The payment
            // method may be null when fast payment does not apply.
            if(viewModel.isGbaAndFlagEnabled(preConfirmationData.isRecurring())) {
                preConfirmationData.setFeesPaidBy(getFeeBearer());
                preConfirmationData.setPaymentMethod(getPurpose());
            }
            // The fee rule value and key are passed only when a supported fee rule exists, and
            // null otherwise.
            ScheduledTransferRequest request = viewModel.buildPreprocessRequest(preConfirmationData, amountWithCurrency, selectedDate, recurringSelection, buildP2pRequest(), buildTransferRequest(recurringSelection), getFeeRule()!=null && getFeeRule().isSupported() ? getFeeRule().getValue(): null, getFeeRule()!=null && getFeeRule().isSupported() ? getFeeRule().getKey(): null);
            // On an editable screen the payment method is cleared on both the request and the
            // stored data, overriding the GBA step above.
            if(isEditable){
                request.setPaymentMethod(null);
                preConfirmationData.setPaymentMethod(null);
            }
            // A non-empty nickname is sent as the end-to-end id.
            if(!TextUtils.isEmpty(getNicknameText()))
                request.setEndToEndId(getNicknameText());
            viewModel.runTaldaVan(request,isRecurringEnabled);
        } else {
            checkAndRefresh();
        }

    }

    @Override
    protected void loadPreConfirmation() {
        // In this screen, moving on to pre-confirmation means running the verification flow.
        loadControlFlow();
    }

    @Override
    protected void retryPreprocess() {
        // Retries always send the request as non-recurring; submitRecurring below sends it as
        // recurring.
        applyRecurring(getRecurringSelection(), false);
    }

    @Override
    protected PaymentsRuleConfig getRuleConfig() {
        // Looked up by product type and whether the transfer is international.
        return viewModel.getConfig(getProductType(), preConfirmationData.isInternational());
    }

    @Override
    protected void submitRecurring() {
        applyRecurring(getRecurringSelection(), true);
    }

    @Override
    protected boolean isFeeShownForRules(PaymentsRuleConfig rule) {
        // Outside the GBA flag fees are never shown for a rule; under it the rule's GBA display
        // setting decides.
        if(viewModel.isGbaAndFlagEnabled(preConfirmationData.isRecurring()))
            return rule.isDisplayFeeForGBA();
        else
            return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is created first, then the arguments are read. initListener runs last and
        // uses viewModel, so the field must already be set when super.onCreateView returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        argumentsBundle = getArguments();
        preConfirmationData = argumentsBundle.getParcelable("PreConfirmation");
        fxResponse = argumentsBundle.getParcelable("tboaPreprocessResponse");

        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Creates a fresh summary fragment with both flow flags and pushes it with the bundle under
     * the "payTransfer" tag.
     */
    protected void navigateToSummary(Bundle bundleData) {
        summaryFragment = CMTboaSummaryFragment.newInstance();
        ((CMTboaSummaryFragment) summaryFragment).setMelmeVel(isTopUpFlow);
        ((CMTboaSummaryFragment) summaryFragment).setAddCurrency(isMelmeVelFlow);
        navigator.pushFragment(bundleData,summaryFragment, CMTboaSummaryFragment.class, "payTransfer");
    }

    @Override
    protected void setBalanceDescriptions(CitiRefreshFieldLayout layoutFrom, CitiRefreshFieldLayout layoutTo) {
        // Balances are shown only when the rule config asks for card balance in review and both
        // the pre-confirmation data and the payment data exist.
        PaymentsRuleConfig ruleConfig = getRuleConfig();
        if(ruleConfig!=null && ruleConfig.isShowCardBalanceInReview()) {
            if(preConfirmationData!=null && getPaymentData()!=null) {
                if (Double.valueOf(preConfirmationData.getSourceAmount())!=null) {
                    // The source amount goes to the from-layout and the destination amount to the
                    // to-layout. Each is formatted using a value from getMaxAmountForType for its
                    // own currency, and both use the payment data's account name.
                    String amount = PaymentUtils.formatAmountForDisplay(preConfirmationData.getSourceAmount(), viewModel.getMaxAmountForType(getProductType(),preConfirmationData.isInternational(),preConfirmationData.getSourceCurrency()));
                    layoutFrom.setDesc2Text(String.format(getString(R.string.review_account_balance), getPaymentData().getAccountName(), preConfirmationData.getSourceCurrency(), amount));
                }
                if (preConfirmationData.getDestinationAmount()!=null) {
                    String amount = PaymentUtils.formatAmountForDisplay(preConfirmationData.getDestinationAmount(), viewModel.getMaxAmountForType(getProductType(),preConfirmationData.isInternational(),preConfirmationData.getDestinationCurrency()));
                    layoutTo.setDesc2Text(String.format(getString(R.string.review_account_balance), getPaymentData().getAccountName(),  preConfirmationData.getDestinationCurrency(), amount));
                }
            }
        }
    }

    @Override
    protected boolean isFeeInfoHidden(){
        // Top-up always hides fee info; otherwise the wallet-transfer check on the destination
        // account and currency decides.
        if(isTopUpFlow)
            return true;
        else
           return viewModel.isWalletTransferEnabled(preConfirmationData.getDestinationAccountNumber(),preConfirmationData.getDestinationCurrency());
    }

    @Override
    protected void bindFeesTooltip() {
        // Under both fee flags it sets the fees title and a right-aligned tooltip holding the
        // fee-bearer label; otherwise the base binding runs.
        if(viewModel.isFeeDisplayEnabled() && viewModel.isGbaAndFlagEnabled(preConfirmationData.isRecurring())) {
            ((TextView) binding.getRoot().findViewById(R.id.txt_fees)).setText(paymentData.getFeesText());
            String feeText = getFeesBearerLabel();
            ((CitiToolTipView) binding.rlFees.findViewById(R.id.txt_fees_subtitle)).setGravityEnd();
            ((CitiToolTipView) binding.rlFees.findViewById(R.id.txt_fees_subtitle)).setStrToolTip(feeText);
        }else{
            super.bindFeesTooltip();
        }
    }

    @Override
    protected void updateFeesTooltip() {
        // Only replaces the tooltip text; the title and alignment set by bindFeesTooltip stay.
        if(viewModel.isFeeDisplayEnabled() && viewModel.isGbaAndFlagEnabled(preConfirmationData.isRecurring())){
            String feeText =  getFeesBearerLabel();
            ((CitiToolTipView)binding.rlFees.findViewById(R.id.txt_fees_subtitle)).setStrToolTip(feeText);
        }else{
            super.updateFeesTooltip();
        }
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        // After the base colour, top-up exits use the themed background colour when a currency was
        // just added. They use white when only the MelmeVel flag is set, and otherwise keep the
        // base colour.
        super.setStatusBarColorWhenExit();

        if (isTopUpFlow) {
            if(currencyAdded) {
                CitiStatusBarUtil.setStatusBarColor(getActivity(),
                        resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.citiBgStart),
                        true);
            } else if(isMelmeVelFlow) {
                CitiStatusBarUtil.setStatusBarColor(getActivity(),
                        getResources().getColor(R.color.white),
                            false);
            }
        }
    }

    /**
     * Must be set before getViewModel runs so the view model gets the flag.
     */
    public void setTopUpFlow(boolean isTopUpFlow) {
        this.isTopUpFlow = isTopUpFlow;
    }

    /**
     * Controls the add-currency exit and is passed to the summary fragment.
     */
    public void setMelmeVelFlow(boolean melmeVelFlow) {
        isMelmeVelFlow = melmeVelFlow;
    }
    @Override
    protected void trackFeeScreenLoad() {
        // The GBA fee-screen event replaces the base one only outside the refresh flow.
        if(!isRefreshFlow && viewModel.isGbaAndFlagEnabled(preConfirmationData.isRecurring()))
            analyticsTracker.trackEvent("gba_select_fees_bearer_screen_load_state", null);
        else
            super.trackFeeScreenLoad();
    }
    @Override
    protected void trackFeesBearer() {
        // Outside the refresh flow under the GBA flag, no fee-bearer tracking is sent.
        if(isRefreshFlow || !viewModel.isGbaAndFlagEnabled(preConfirmationData.isRecurring()))
            super.trackFeesBearer();
    }

    @Override
    protected void updateCounter(int length) {
        // Outside the refresh flow, when recurrence is allowed, the counter uses the two-value
        // overload with the amount text length.
        if(!isRefreshFlow && isRecurringAllowed())
            updateCounter(getAmountText().length(),length);
        else
            super.updateCounter(length);
    }

    @Override
    protected String getTitlePrefix() {
        // In the refresh flow with the country rule, a present fee account number is combined with
        // the beneficiary account through acc_number; without it, only the beneficiary account is
        // masked.
        if(isRefreshFlow && viewModel.isCountryRuleEnabled(preConfirmationData.getCountryCode())){
            return preConfirmationData.getFeeAccountNumber() != null ?
                    PaymentUtils.maskAccountNumber(paymentData.getTooltipContent().getBankName(), String.format(getString(R.string.acc_number), preConfirmationData.getFeeAccountNumber(),preConfirmationData.getBeneficiaryAccount()), preConfirmationData.getBeneficiaryBranch(),
                            preConfirmationData.getBeneficiaryBankCode()) : PaymentUtils.maskAccountNumber(paymentData.getTooltipContent().getBankName(), preConfirmationData.getBeneficiaryAccount(), preConfirmationData.getBeneficiaryBranch(),
                    preConfirmationData.getBeneficiaryBankCode());
        }

      // All other cases mask only the beneficiary account, branch and bank code.
      return PaymentUtils.maskAccountNumber(paymentData.getTooltipContent().getBankName(), preConfirmationData.getBeneficiaryAccount(), preConfirmationData.getBeneficiaryBranch(), preConfirmationData.getBeneficiaryBankCode());
    }

    @Override
    protected void resetPotState() {
        // Shows the fee percentage only when every condition holds; it never hides the field when
        // they fail.
        if(viewModel.isFeeVisibilityEnabled() && getTransferType() != null && getPreConfirmationData()!=null && viewModel.isPayerTypeEnabled(getPreConfirmationData().getPayerType())) {
            TextView control = (TextView) binding.llRefreshReviewConfirm.findViewById(R.id.tvFeePercentage);
            control.setText(getTransferType().getFeePercentageText());
            control.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getHeaderTitle() {
        // Same cases as getTitlePrefix, built with formatMaskedAccountLabel and the payment data's
        // formatted account number.
        if(isRefreshFlow && viewModel.isCountryRuleEnabled(preConfirmationData.getCountryCode())){
            return preConfirmationData.getFeeAccountNumber() != null ?
                    PaymentUtils.formatMaskedAccountLabel(getActivity(),String.format(getString(R.string.acc_number),preConfirmationData.getFeeAccountNumber(),preConfirmationData.getBeneficiaryAccount()),PaymentUtils.formatAccountNumber(getPaymentData().getAccountNumberValue()), preConfirmationData.getBeneficiaryBranch(), preConfirmationData.getBeneficiaryBankCode()): PaymentUtils.formatMaskedAccountLabel(getActivity(),preConfirmationData.getBeneficiaryAccount(), PaymentUtils.formatAccountNumber(getPaymentData().getAccountNumberValue()), preConfirmationData.getBeneficiaryBranch(), preConfirmationData.getBeneficiaryBankCode());
        }

       return PaymentUtils.formatMaskedAccountLabel(getActivity(),preConfirmationData.getBeneficiaryAccount(), PaymentUtils.formatAccountNumber(getPaymentData().getAccountNumberValue()), preConfirmationData.getBeneficiaryBranch(), preConfirmationData.getBeneficiaryBankCode());
    }

    @Override
    protected String getFeeBearer(){
        // Under the GBA flag with no rule selected, the beneficiary pays by default; otherwise the
        // base decides.
        if(conditionalRule==null && viewModel.isGbaAndFlagEnabled(preConfirmationData.isRecurring()))
            return "BENEFICIARY";
        return super.getFeeBearer();
    }

    @Override
    protected String getPurpose(){
        // In the refresh or GBA case, when a payment method code exists, the result comes from
        // resolveFastPaymentMethod and is either "FAST_PAYMENT" or null. Otherwise the base
        // purpose is used.
        return (isRefreshFlow || viewModel.isGbaAndFlagEnabled(preConfirmationData.isRecurring()) )&& preConfirmationData!=null && preConfirmationData.getPaymentMethodCode() != null?
                resolveFastPaymentMethod(preConfirmationData.getPaymentMethodCode(), preConfirmationData.getAmount()) : super.getPurpose();
    }
}
