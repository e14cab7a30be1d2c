/*
 * Drives the PayID review-and-confirm screen between amount entry and the summary screen.
 * onCreateView pulls the PreConfirmation data from the arguments; on confirm, applyRecurring
 * copies the form inputs into that data and asks the view model to pre-process. Observers
 * registered in onActivityCreated chain the steps: a pre-processing result triggers the transfer
 * with its control flow id, and the transfer result or error becomes summary data pushed to
 * PayIDSummaryFragment. Bus events with code 225 also end on the summary screen, with an error
 * summary.
 */
package com.renvetro.mobile.payment.payid.view.fragment;

import app.payment.qr.PaymentUtils;

import events.BusEvent;
import events.EventBus;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import language.LanguageManager;
import app.logging2.Logger2;
import constants.PaymentConstants;
import navigation2.DashboardView;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentPreConfirmationResponse;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseConfirmReviewFragment;
import com.renvetro.mobile.payment.payid.data.response.PaymentConfirmationResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;

import payid.PayIdReviewViewModel;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class PayIDConfirmReviewFragment extends PayBaseConfirmReviewFragment<PayIdReviewViewModel> {
    /**
     * Set by getViewModel; createViewModel and the observers read it, so getViewModel must run
     * first or they see null.
     */
    protected PayIdReviewViewModel viewModel12;
    @Inject
    @Named("FRAGMENT")
    protected ViewModelProvider.Factory viewModelFactory;
    @Inject
    protected CommonErrorHandler errorHandler9;
    protected Bundle arguments;
    /**
     * Filled from the arguments in onCreateView, then changed by applyRecurring and
     * showConfirmation before being handed on to the summary.
     */
    protected PaymentPreConfirmationData preConfirmationData5;
    @Inject
    protected DashboardView navigator16;
    private final String hideMarker;

    public PayIDConfirmReviewFragment() {
        hideMarker = "Hide";
    }

    /**
     * Ignores the event itself and navigates with an error summary built from no exception.
     */
    private void showEmptyConfirmation(BusEvent e) throws Throwable {
        onSummaryValueBound(buildErrorSummary(null));
    }

    @Override
    protected CommonBaseViewModel getViewModel() {
        // The instance is kept in this fragment's ViewModelStore, so it survives configuration
        // changes.
        viewModel12 = new ViewModelProvider(this, this.viewModelFactory).get(PayIdReviewViewModel.class);
        return viewModel12;
    }

    /**
     * Returns the instance cached by getViewModel without creating one; it is null if getViewModel
     * has not run yet.
     */
    @Override
    protected PayIdReviewViewModel createViewModel() {
        return viewModel12;

    }

    protected void navigateToSummary(Bundle bundle) {
        this.navigator16.pushFragment(bundle, PayIDSummaryFragment.newInstance(), PayIDSummaryFragment.class, "paynow");
    }

    /**
     * Copies the input text (only when fees are enabled), the note and a non-empty nickname into
     * the pre-confirmation data, then starts pre-processing.
     */
    @Override
    protected void applyRecurring(PaymentRecurringSelectionData recurringSelection, boolean forceSubmit) {
        if (isFeeEnabled()) {
            this.preConfirmationData5.setValueText(getInputText());
        }

        // Stores getAmountText's value as the note; showConfirmation later replaces it with the
        // trimmed message field.
        this.preConfirmationData5.setNote(getAmountText());
        // An empty nickname leaves any nickname already in the data untouched.
        if (!TextUtils.isEmpty(getNicknameText())) {
            this.preConfirmationData5.setNickname(getNicknameText());
        }

        viewModel12.submitPreConfirmation(preConfirmationData5, isFeeEnabled());
    }

    @Override
    protected PaymentsRuleConfig getRuleConfig() {
        // Rule config is keyed by the transfer type stored in the data (PayIDEnterAmountFragment
        // sets it) and by whether the transfer is domestic.
        return viewModel12.getConfig(preConfirmationData5.getTransferType(), preConfirmationData5.isDomesticTransfer());
    }

    @Override
    protected boolean canShowRuleDialog(PaymentsRuleConfig.TransmitConfig config) {
        // Both conditions must hold, so with fees disabled the dialog never shows, whatever the
        // base class decides.
        return isFeeEnabled() && super.canShowRuleDialog(config);
    }

    public static Fragment newInstance() {
        return new PayIDConfirmReviewFragment();
    }

    /**
     * Fixes the message container at size100dp tall and gives the message input a size40dp bottom
     * margin. Both casts assume these views sit in a RelativeLayout; otherwise a
     * ClassCastException is thrown.
     */
    @Override
    protected void adjustMessageLayout() {
        RelativeLayout messageLayout = (RelativeLayout)this.binding.rlParentMessage.findViewById(R.id.inc_layout_msg);
        RelativeLayout.LayoutParams messageLayoutParams = (RelativeLayout.LayoutParams)messageLayout.getLayoutParams();
        messageLayoutParams.height = (int)this.getResources().getDimension(R.dimen.size100dp);
        messageLayout.setLayoutParams(messageLayoutParams);
        View messageInput = messageLayout.findViewById(R.id.in_message);
        ViewGroup.MarginLayoutParams messageInputParams = (RelativeLayout.LayoutParams)messageInput.getLayoutParams();
        messageInputParams.setMargins(0, 0, 0, (int)this.getResources().getDimension(R.dimen.size40dp));
        messageInput.setLayoutParams(messageInputParams);
    }

    /**
     * A pre-processing result moves straight on to the transfer using its control flow id; a null
     * result shows the error sheet under the something_wrong key and stops there.
     */
    private void onPreConfirmation(PaymentPreConfirmationResponse response) {
        if (response != null) {
            this.viewModel12.submitTransfer(response.getControlFlowId(), this.isFeeEnabled());
        } else {
            PaymentUtils.showSslErrorSheet(this.getContext(), "something_wrong");
        }

    }

    private void observeConfirmation() {
        viewModel12.getConfirmationResult().observe(this, (registerResponse) -> {
            showConfirmation(registerResponse);
        });
    }

    /**
     * Reports through the injected error handler with an error module built from the exception;
     * the screen stays where it is.
     */
    private void showApiError(ApplicationException ex) {
        this.errorHandler9.handleError(this.getActivity(), this.buildErrorModule(ex), false);
    }

    /**
     * Registers four observers with this fragment as lifecycle owner, so they fire only while it
     * is at least started and are removed when it is destroyed.
     */
    private void observeViewModel() {
        this.viewModel12.getPreConfirmationResult().observe(this, (response) -> {
            this.onPreConfirmation(response);
        });
        this.viewModel12.getPreConfirmationError().observe(this, (ex) -> {
            this.showApiError(ex);
        });
        this.observeConfirmation();
        this.viewModel12.getConfirmationErrorResult().observe(this, error -> onValidationError(error));
    }

    /**
     * Each call to observeViewModel adds another set of observers, so it runs once here, after
     * super has set up the screen.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.observeViewModel();
    }

    /**
     * Two error codes stay on this screen through the error handler; any other code, or none, goes
     * to the summary screen with an error summary. For example, reason invalidLinkedAccount shows
     * the handler's message, while a null reason navigates away.
     */
    private void onValidationError(ApplicationException error) {
        String reason = PaymentUtils.getErrorCode(error);
        if ("dailyTransactionAmountLimitReached".equals(reason) || "invalidLinkedAccount".equals(reason)) {
            this.errorHandler9.handleError(this.getContext(), this.buildErrorModule(error), false);
            return;
        }

        this.onSummaryValueBound(this.buildErrorSummary(error));
    }

    /**
     * Reads the PreConfirmation parcelable that PayIDEnterAmountFragment.requestTransfer puts in
     * the arguments; with no arguments, getArguments returns null and the next line throws.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.arguments = this.getArguments();
        this.preConfirmationData5 = this.arguments.getParcelable("PreConfirmation");
        return view;
    }

    /**
     * A confirmation with a non-empty transaction reference id becomes full summary data; a null
     * response or an empty id sends an error summary instead. Either way the bundle goes to the
     * summary screen under ConfirmationData.
     */
    private void showConfirmation(PaymentConfirmationResponse data) {
        Bundle bundle = new Bundle();
        if (data != null && !TextUtils.isEmpty(data.getTransactionReferenceId())) {
            String languageCode = LanguageManager.get(this.getContext()).getLanguageCode();
            PayBaseSummaryValueData summaryData = new PayBaseSummaryValueData();
            summaryData.setMemo(data.getTransactionReferenceId());
            summaryData.setPaymentType(1);
            String defaultMessage = PaymentUtils.getMapValueOrDefault("PayID_600", "Display_Date", viewModel12.content, PaymentConstants.DefaultStrings.defaultValue);
            DateUtils df = new DateUtils();
            String format = this.getString(R.string.confirm_review_date_format);
            // With no app language set, dates format with the English locale taken from Locale.US.
            if (TextUtils.isEmpty(languageCode)) {
                languageCode = Locale.US.getLanguage();
            }

            summaryData.setReferenceId(String.format("%s%s", defaultMessage, df.getCurrentDate(format, new Locale(languageCode))));
            summaryData.setPayeeName(viewModel12.resolveTransferType(this.selectedDate, this.getRecurringSelection()));
            if (this.getRecurringSelection() != null) {
                summaryData.setStatusText(this.getRecurringSelection().getFrequency());
            }

            // The note passed on to the summary is the trimmed text of the message field at
            // confirmation time.
            EditText msgInput = this.binding.rlParentMessage.findViewById(R.id.in_message);
            this.preConfirmationData5.setNote(msgInput.getText().toString().trim());
            summaryData.setPreConfirmation(this.preConfirmationData5);
            summaryData.setReferenceId(this.formatCalendarDate(this.selectedDate));
            // The confirmed flag follows isFeeEnabled; PayIDSummaryFragment shows its details
            // block only when this flag is true.
            summaryData.setConfirmed(this.isFeeEnabled());
            // The enrollment status is carried as the confirmation number only when fees are
            // enabled and the status is non-empty.
            if(isFeeEnabled() && !TextUtils.isEmpty(data.getPayeeEnrollmentStatus())){
                
                summaryData.setConfirmationNumber(data.getPayeeEnrollmentStatus());
            }
            
            bundle.putParcelable("ConfirmationData", summaryData);
        } else {
            bundle.putParcelable("ConfirmationData", this.buildErrorSummary(null));
        }
        this.navigateToSummary(bundle);
    }

    /**
     * Static helpers for the Rx lambdas below; their throws Throwable clauses fit RxJava's
     * functional interfaces.
     */
    private static boolean isCode225(BusEvent x) throws Throwable {
        return x.getCode() == 225;
    }

    private static void logError(Throwable x) throws Throwable {
        Logger2.error(x.getMessage());
    }

    /**
     * The subscription is added to the view model's composite disposable, so it lives until that
     * disposable is cleared; an error is logged and ends the subscription.
     */
    private void subscribeToEvents() {
        // Events with code 225 lead to the summary screen with an empty confirmation
        this.viewModel12.getCompositeDisposable().add(EventBus.getDefault().ofType(BusEvent.class).filter(x -> isCode225(x)).subscribe((data) -> {
            this.showEmptyConfirmation(data);
        }, (x) -> {
            logError(x);
        }));
    }

    @Override
    protected boolean isAutoCompleteEnabled() {
        return this.preConfirmationData5 != null && this.preConfirmationData5.isAutoCompleteAllowed();
    }

    @Override
    protected void onSummaryValueBound(PayBaseSummaryValueData summaryData) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConfirmationData", summaryData);
        this.navigateToSummary(bundle);
    }

    /**
     * Returns the title text when present, else the fallback title; it expects the data from
     * onCreateView to be set.
     */
    @Override
    protected String getEmptyHint() {
        return this.preConfirmationData5.getTitleText() != null ? this.preConfirmationData5.getTitleText() : this.preConfirmationData5.getFallbackTitle();
    }

    @Override
    protected void setFormattedFieldText(String value, String accountName, int typeIndex, boolean isCommon) {
        this.setFieldText(value, typeIndex);
    }

    /**
     * After the base handling, locks navigation and reopens the paynow deep link.
     */
    @Override
    protected void markTooltipPending() {
        super.markTooltipPending();
        this.navigator16.disableNavigation();
        this.navigator16.openDeepLink("paynow");
    }

    @Override
    protected void markDetailsShown() {
        super.markDetailsShown();
        this.navigator16.popBackStack();
    }

    /**
     * Combines the account name, product name and subtype from the pre-confirmation data with the
     * formatted account number from the base class's payment data.
     */
    @Override
    protected String getHeaderTitle() {
        return PaymentUtils.formatMaskedAccountLabel(this.getActivity(), this.preConfirmationData5.getAccountName(), PaymentUtils.formatAccountNumber(this.getPaymentData().getAccountNumber()), this.preConfirmationData5.getProductName(), this.preConfirmationData5.getAccountSubtype());
    }

    /**
     * Falls back to an empty string when there is no summary data or its title is empty.
     */
    @Override
    protected String getPayeeNameTruncated() {
        return this.getSummaryData() != null && !TextUtils.isEmpty(this.getSummaryData().getSummaryTitle()) ? this.getSummaryData().getSummaryTitle() : "";
    }

    @Override
    protected int getMaxNicknameLength() {
        return 0;
    }

    /**
     * Terms show unless the data's marker equals Hide; when they show, the terms text is first
     * loaded from the content map.
     */
    @Override
    protected boolean isShowingTerms() {
        if (!TextUtils.equals(this.preConfirmationData5.getMarker(), "Hide")) {
            this.binding.tncTextview.setText(PaymentUtils.getMapValueOrDefault("PayID_600", "Txt_PayID600_reviewTnCPayID", this.viewModel12.content, PaymentConstants.DefaultStrings.defaultValue));
        }

        return !TextUtils.equals(this.preConfirmationData5.getMarker(), "Hide");
    }

    /**
     * The event subscription is set up before the base class binds the confirm click.
     */
    @Override
    protected void bindConfirmClickListener() {
        this.subscribeToEvents();
        super.bindConfirmClickListener();
    }

    @Override
    protected String getPurposeText2() {
        String note = this.preConfirmationData5.getPurposeText();
        return TextUtils.isEmpty(note) ? super.getPurposeText2() : note;
    }

    /**
     * payeeType is always present; the other six keys are added only when pre-confirmation data
     * exists.
     */
    @Override
    protected Map<String, Object> buildAnalyticsParams(PaymentsRuleConfig.TransmitConfig config) {
        Map<String, Object> analyticsData = new HashMap<>();
        analyticsData.put("payeeType", config.getPayeeType());
        if (this.preConfirmationData5 != null) {
            // A valid input gives the typed nickname; otherwise it gives the title that
            // getEmptyHint picks.
            analyticsData.put("payeeNickName", this.isInputValid() ? this.getInputText() : this.getEmptyHint());
            analyticsData.put("proxyAccountId", this.preConfirmationData5.getProxyAccountId());
            analyticsData.put("proxyAccountIdType", this.preConfirmationData5.getProxyAccountIdType());
            analyticsData.put("transactionAmount", PaymentUtils.formatAmountForDisplay(this.preConfirmationData5.getTransactionAmount(), this.viewModel12.getMaxAmountForType(this.getProductType(), this.preConfirmationData5.isDomesticTransfer(), this.preConfirmationData5.getCurrencyCode())));
            analyticsData.put("transactionCurrencyCode", this.preConfirmationData5.getCurrencyCode());
            // The pattern gives the date and time separated by a literal T, to the second, with no
            // zone field.
            analyticsData.put("requestDateTime", this.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss"));
        }

        return analyticsData;
    }
    
    
}
