/*
 * Runs the review-and-confirm step of a card payment, on top of the shared pay review screen. In
 * onCreateView it reads the pre-confirmation data from the arguments and takes the refresh flag
 * and page content from the view model. The overrides fill the screen's texts, analytics and error
 * handling, choosing each by money movement type (3, 15 or other), by whether the payee is ad hoc,
 * and by the refresh flow. Preprocessing sends an ad hoc or a regular card request to the view
 * model, and observers registered in onActivityCreated receive the response and store its control
 * flow id. Confirmation first sends an MFA code, then posts that id, and every confirm result
 * opens PayCardSummaryFragment in the "payBillCardLoans" flow.
 */
package com.renvetro.mobile.payment.pay.dradelin.view;

import app.payment.qr.PaymentUtils;
import app.payment.qr.PaymentAnalytics;
import payutils.PayUtils;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import dradelin.DradeLinViewModel;


import app.mfa.MfaPresenter;


import constants.AppConstants;


import payee.SavePayeeSuccessData;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.NetworkResource;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentPreConfirmationResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.request.AdhocCardPaymentPreprocessRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.CardPaymentPreprocessRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.CardConfirmationRequest;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseConfirmReviewFragment;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.SaveAdhocPayeeNameModel;
import com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.SavePayeeFragment;
import com.renvetro.mobile.payment.transfer.p2p.view.fragment.SavePayeeSummaryFragment;
import com.renvetro.mobile.payment.transfer.p2p.data.request.RepeatInfo;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The base class is typed on DradeLinViewModel, and both getViewModel and createViewModel hand it
 * the instance held in dradeLinViewModel.
 */
public class DradeLinConfirmReviewFragment extends PayBaseConfirmReviewFragment<DradeLinViewModel> {

    /**
     * Used only by confirmPayment, which asks it to send a code for getApiId() and builds the
     * confirmation request in its first callback.
     */
    @Inject
    MfaPresenter paymentAuthenticator;
    /**
     * The "FRAGMENT" qualifier selects which injected factory getViewModel uses to create the view
     * model.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Null until getViewModel runs. Almost every method here reads it, so none of them may run
     * before that call.
     */
    DradeLinViewModel dradeLinViewModel;

    /**
     * Set from getArguments() in onCreateView, so the fragment must be given an arguments Bundle
     * before its view is created.
     */
    private Bundle fragmentArguments;
    /**
     * Read from the arguments under "PreConfirmation". It is changed in place on a successful
     * confirm (remarks, date text, and in the refresh flow the exchange rate and converted amount)
     * before it goes to the summary.
     */
    private PaymentPreConfirmationData paymentData;
    /**
     * Written only by the preprocess-result observer and read only by confirmPayment. It stays
     * null until a preprocess response has arrived, and each new preprocess response replaces it.
     */
    private String controlFlowId;
    /**
     * A snapshot of the view model's refresh flag taken in onCreateView. Other overrides read the
     * inherited isRefreshFlow field or call dradeLinViewModel.isRefreshFlow() instead.
     */
    private boolean refreshFlow;
    /**
     * Fetched once in onCreateView. Display text, currency, terms, footer and payee titles in the
     * refresh flow all come from this object.
     */
    private DradeLinViewModel.PaymentContent paymentContent;

    /**
     * Sets no arguments, so the caller must add a Bundle with a "PreConfirmation" parcelable
     * before the view is created.
     */
    public static Fragment newInstance() {
        return new DradeLinConfirmReviewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is built first; this fragment's own fields are set after it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        fragmentArguments = getArguments();
        // getParcelable returns null if the key is missing. Most methods below then use
        // paymentData without a null check, isSavePayeeEnabled being the one that checks.
        paymentData = fragmentArguments.getParcelable("PreConfirmation");
        // dradeLinViewModel is only assigned inside getViewModel(), so that call must already have
        // happened before this line. refreshFlow is read once here; other methods call
        // isRefreshFlow() each time.
        refreshFlow = dradeLinViewModel.isRefreshFlow();
        paymentContent = dradeLinViewModel.getPaymentContent();
        return view;
    }

    /**
     * Unlike paymentContent this is not cached, so each call goes back to the view model.
     * formatPayeeField is the only caller that checks the result for null.
     */
    private DradeLinViewModel.CardContent getCardContent() {
        return dradeLinViewModel.getCardContent();
    }

    @Override
    protected DradeLinViewModel getViewModel() {
        // The assignment sits inside the return, so each call asks the factory for an instance and
        // stores it in the field; whatever instance was stored last is the one every other method
        // uses.
        return dradeLinViewModel = viewModelFactory.create(DradeLinViewModel.class);
    }


    @Override
    protected String getSourceAccountText() {
        // Type 15 with an ad hoc payee builds the visible text with the content-description
        // formatter and mask text, preferring the nickname. Type 15 without ad hoc, and the
        // default branch, use the account name. Type 3 prefers the nickname. For example, type 3
        // with a nickname gives formatAccountText(countryCode, nickname, number, type).
        int i = paymentData.getMoneyMovementType();
        switch (i) {
            case 15:
                return paymentData.isAdhocPayee() ? (paymentData.hasSourceAccountNickname() ? PayUtils.formatAccountContentDescription(getActivity(), paymentData.getSourceAccountNickname(), PayUtils.toMaskText(getCardContent().getMaskSymbol()), paymentData.getSourceAccountNumber(), paymentData.getSourceAccountType())
                        : PayUtils.formatAccountContentDescription(getActivity(), paymentData.getSourceAccountName(), PayUtils.toMaskText(getCardContent().getMaskSymbol()), paymentData.getSourceAccountNumber(), paymentData.getSourceAccountType())) :

                        PayUtils.formatAccountText(paymentContent.getCountryInfo().getCountryCode(), paymentData.getSourceAccountName(),
                                paymentData.getSourceAccountNumber(), paymentData.getSourceAccountType());

            case 3:
                return paymentData.hasSourceAccountNickname() ? PayUtils.formatAccountText(paymentContent.getCountryInfo().getCountryCode(), paymentData.getSourceAccountNickname(),
                        paymentData.getSourceAccountNumber(), paymentData.getSourceAccountType()) : PayUtils.formatAccountText(paymentContent.getCountryInfo().getCountryCode(), paymentData.getSourceAccountName(),
                        paymentData.getSourceAccountNumber(), paymentData.getSourceAccountType());
            default:
                return PayUtils.formatAccountText(paymentContent.getCountryInfo().getCountryCode(), paymentData.getSourceAccountName(),
                        paymentData.getSourceAccountNumber(), paymentData.getSourceAccountType());
        }
    }

    @Override
    protected String getSourceAccountContentDescription() {
        // Every branch uses the content-description formatter with the card mask text. The
        // nickname is preferred for type 3 and for an ad hoc type 15; type 15 without ad hoc and
        // all other types use the account name.
        int i = paymentData.getMoneyMovementType();
        switch (i) {
            case 3:
                return paymentData.hasSourceAccountNickname() ? PayUtils.formatAccountContentDescription(getActivity(), paymentData.getSourceAccountNickname(), PayUtils.toMaskText(getCardContent().getMaskSymbol()), paymentData.getSourceAccountNumber(), paymentData.getSourceAccountType()) : PayUtils.formatAccountContentDescription(getActivity(), paymentData.getSourceAccountName(), PayUtils.toMaskText(getCardContent().getMaskSymbol()), paymentData.getSourceAccountNumber(), paymentData.getSourceAccountType());
            case 15:
                return paymentData.isAdhocPayee() ? (paymentData.hasSourceAccountNickname() ? PayUtils.formatAccountContentDescription(getActivity(), paymentData.getSourceAccountNickname(), PayUtils.toMaskText(getCardContent().getMaskSymbol()), paymentData.getSourceAccountNumber(), paymentData.getSourceAccountType()) : PayUtils.formatAccountContentDescription(getActivity(), paymentData.getSourceAccountName(), PayUtils.toMaskText(getCardContent().getMaskSymbol()), paymentData.getSourceAccountNumber(), paymentData.getSourceAccountType())) : PayUtils.formatAccountContentDescription(getActivity(), paymentData.getSourceAccountName(), PayUtils.toMaskText(getCardContent().getMaskSymbol()), paymentData.getSourceAccountNumber(), paymentData.getSourceAccountType());
            default:
                return PayUtils.formatAccountContentDescription(getActivity(), paymentData.getSourceAccountName(), PayUtils.toMaskText(getCardContent().getMaskSymbol()), paymentData.getSourceAccountNumber(), paymentData.getSourceAccountType());
        }
    }

    @Override
    protected String getPayeeContentDescription() {
        // The variable is named fromName, but it holds the payee's description.
        String fromName = "";
        // For an ad hoc payee the plain name is returned, falling back to the alias when the name
        // is null. No account or card formatting applies, so the result is null when both are
        // null.
        if (paymentData.isAdhocPayee()) {
            if (paymentData.getPayeeName() != null) {
                fromName = paymentData.getPayeeName();
            } else {
                fromName = paymentData.getPayeeAlias();
            }
        } else {
            int i = paymentData.getMoneyMovementType();
            switch (i) {
                case 3:
                    fromName =
                            PayUtils.formatAccountContentDescription(getActivity(), paymentData.getPayeeName(), PayUtils.toMaskText(getCardContent().getMaskSymbol()), paymentData.getPayeeAccountNumber(), paymentData.getPayeeAccountType());
                    break;
                // Type 15 describes the payee by card name and masked card number rather than by
                // account.
                case 15:
                    fromName = PayUtils.formatCardDescription(paymentData.getCardDetails().getCardName(), PayUtils.maskCardNumber(paymentData.getCardDetails().getCardNumber()));
                    break;
                default:
                    fromName =
                            PayUtils.formatAccountContentDescription(getActivity(), paymentData.getPayeeName(), PayUtils.toMaskText(getCardContent().getMaskSymbol()), paymentData.getPayeeAccountNumber(), paymentData.getPayeeAccountType());
                    break;
            }
        }
        return fromName;
    }

    @Override
    protected String getPayeeText() {
        String toName = "";
        // Same choice as getPayeeContentDescription, but it builds visible text with the country
        // code. Payee names go through CMUtils.getSpannedString before formatting.
        if (paymentData.isAdhocPayee()) {
            if (paymentData.getPayeeName() != null) {
                toName = paymentData.getPayeeName();
            } else {
                toName = paymentData.getPayeeAlias();
            }
        } else {
            int i = paymentData.getMoneyMovementType();
            switch (i) {
                case 3:
                    toName =
                            PayUtils.formatAccountText(paymentContent.getCountryInfo().getCountryCode(), CMUtils.getSpannedString(paymentData.getPayeeName()), paymentData.getPayeeAccountNumber(), paymentData.getPayeeAccountType());
                    break;
                case 15:
                    // For type 15 the card name and masked card number are formatted with the
                    // country code from paymentContent.
                    toName = PayUtils.formatCardText(paymentContent.getCountryInfo().getCountryCode(), paymentData.getCardDetails().getCardName(), PayUtils.maskCardNumber(paymentData.getCardDetails().getCardNumber()));
                    break;
                default:
                    toName =
                            PayUtils.formatAccountText(paymentContent.getCountryInfo().getCountryCode(), CMUtils.getSpannedString(paymentData.getPayeeName()), paymentData.getPayeeAccountNumber(), paymentData.getPayeeAccountType());
                    break;
            }
        }
        return toName;
    }

    @Override
    protected String getPayeeCardText() {
        // Only ad hoc payees get card text; for any other payee this returns an empty string.
        if (paymentData.isAdhocPayee())
            return PayUtils.formatCardDescription(paymentData.getCardDetails().getCardName(), PayUtils.maskCardNumber(paymentData.getCardDetails().getCardNumber()));
        else
            return "";
    }

    @Override
    protected String getPayeeCardLabel() {
        // Same card description as getPayeeCardText for ad hoc payees, but non-ad-hoc payees get a
        // single space here instead of an empty string.
        if (paymentData.isAdhocPayee())
            return PayUtils.formatCardDescription(paymentData.getCardDetails().getCardName(), PayUtils.maskCardNumber(paymentData.getCardDetails().getCardNumber()));
        else
            return " ";
    }

    @Override
    protected String getPayeePrimaryAccount() {
        return "";
    }

    @Override
    protected String getDisplayCurrency() {
        // The refresh flag is read live from the view model, but the currency comes from the
        // paymentContent snapshot taken in onCreateView.
        return dradeLinViewModel.isRefreshFlow() ? paymentContent.getCurrency() : super.getDisplayCurrency();
    }

    @Override
    protected void trackReviewState() {
        // In the refresh flow this replaces the base tracking with a card-bill state whose page
        // data is "Pay to Card" with every other argument null.
        if (refreshFlow) {
            analyticsTracker.trackState("card_bill_loan_review_and_confirm_state", PaymentAnalytics.getSharedInstance().buildPageData("Pay to Card", null, null, null, null, null));
        } else
            super.trackReviewState();

    }

    @Override
    protected void trackChangeDateAction() {
        if (refreshFlow) {
            analyticsTracker.trackAction("card_bill_loan_review_and_confirm_change_date_action");
        } else
            super.trackChangeDateAction();

    }

    @Override
    public void onTransferFailure(ApplicationException error) {
        // Only a refresh-flow failure with a non-null error is tracked here, and the error code is
        // passed for both code arguments. In that case the base handler does not run; with a null
        // error the base handler runs even in the refresh flow.
        if (refreshFlow && error != null) {
            analyticsTracker.trackState("card_bill_loan_transfer_failure_state", PaymentAnalytics.getSharedInstance().buildFailureData("Pay Card Bill Loan", PaymentUtils.getErrorCode(error), PaymentUtils.getErrorCode(error), true));
        } else
            super.onTransferFailure(error);

    }

    @Override
    protected void onConfirmError(ApplicationException exception) {
        // In the refresh flow, the codes unAuthorized, invalidRequest and serverUnavailable
        // (matched without case, so "ServerUnavailable" also matches) skip the base handling and
        // go straight to the summary with an error. Any other code, a null code, or the normal
        // flow goes to the base handler.
        if (dradeLinViewModel.isRefreshFlow()) {
            if (PaymentUtils.getErrorCode(exception) != null) {
                if ("unAuthorized".equalsIgnoreCase(PaymentUtils.getErrorCode(exception)) || "invalidRequest".equalsIgnoreCase(PaymentUtils.getErrorCode(exception)) || "serverUnavailable".equalsIgnoreCase(PaymentUtils.getErrorCode(exception))) {
                    navigateToSummary(buildErrorSummary(exception));
                } else {
                    super.onConfirmError(exception);
                }
            } else {
                super.onConfirmError(exception);
            }
        } else {
            super.onConfirmError(exception);
        }
    }

    @Override
    protected void trackFaqAction() {
        if (refreshFlow) {
            analyticsTracker.trackAction("card_bill_loan_review_and_confirm_frequently_question_action");
        } else
            super.trackFaqAction();
    }

    @Override
    protected void trackRecurringState() {
        if (refreshFlow) {
            analyticsTracker.trackState("card_bill_loan_set_recurring_state", PaymentAnalytics.getSharedInstance().buildPageData("Pay to Card", null, null, null, null, null));
        } else
            super.trackRecurringState();

    }

    @Override
    protected void preprocessWithPayeeInquiry() {
        // The true flag marks this preprocess as carrying the add-payee account inquiry.
        preprocessPayment(getRecurringSelection(), true);
    }

    @Override
    protected void retryPreprocess() {
        // A retry repeats the preprocess with the current recurring selection but without the
        // add-payee inquiry flag.
        preprocessPayment(getRecurringSelection(), false);
    }

    @Override
    protected void proceedToConfirm() {
        // Reached from the preprocess observer once no FX check is needed. controlFlowId must
        // already be set by then.
        confirmPayment();
    }

    /**
     * Builds the saved-payee result from the current payment and opens the save-payee summary,
     * then drops the card-payment flow.
     */
    @Override
    protected void onPayeeAdded(String referenceNo, boolean isPaymentConfirmed, boolean hasProcessingFeeInfo) {
        SavePayeeSuccessData.Builder builder = SavePayeeSuccessData.Builder.newBuilder();
        PaymentRecurringSelectionData data = getRecurringSelection();
        PaymentPreConfirmationData preConfirmationData = getPreConfirmationData();

        // An ad hoc payee gets the nickname only when the save toggle is on, otherwise an empty
        // nickname.
        if (paymentData.isAdhocPayee()) {
            if (isSaveToggleChecked()) {
                builder.setNickname(getNicknameText());
            } else {
                builder.setNickname("");
            }
        }

        // Mode is derived as in preprocessPayment. A date of today gives "IMMEDIATE". A later date
        // with no selection gives "FUTURE_DATE", and a recurring selection gives
        // "FUTURE_DATE_RECURRING". A non-recurring selection on a later date leaves the mode as
        // "".
        String repeat = "";
        if (isPaymentToday()) {
            repeat = "IMMEDIATE";
        } else if (data == null) {
            repeat = "FUTURE_DATE";
        } else if (data.isRecurring()) {
            repeat = "FUTURE_DATE_RECURRING";
        }

        // The recurring flag is true whenever buildTransferRequest returns a non-null request for
        // the selection.
        builder.setRecurring(!(buildTransferRequest(data) == null));
        builder.setTransferMode(repeat);
        builder.setPayeeType("EXTERNAL");
        builder.setReferenceNumber(referenceNo);
        builder.setSourceAccountId(preConfirmationData.getSourceAccountId());
        builder.setIssuerCode(preConfirmationData.getIssuerCode());
        builder.setPayeeName(paymentData.getPayeeName());
        // Spaces are removed from the account number, so "1234 5678" becomes "12345678". A null
        // account number throws here.
        builder.setAccountNumber(paymentData.getPayeeAccountNumber().replaceAll(" ", ""));
        builder.setNickname(getNicknameText());
        builder.setFavourite(false);
        builder.setInternational(false);
        builder.setBankCode(paymentData.getBankDetails().getBankCode());
        builder.setPayeeCategory(paymentData.getPayeeCategory());
        showPayeeAddedResult(builder.build());
        // The card-payment flow is removed after the summary fragment has been pushed under
        // "payTransfer".
        navigator.removeFlow("payBillCardLoans");
    }

    @Override
    protected void navigateToSummary(PayBaseSummaryValueData valueData) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConfirmationData", valueData);
        bundle.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
        navigator.pushFragment(bundle, PayCardSummaryFragment.newInstance(), PayCardSummaryFragment.class, "payBillCardLoans");
    }

    @Override
    protected String getDisplayDate() {
        // Looks up the "Display_Date" entry for the view model's page in its content, with
        // AppConstants.Display.DATE_FORMAT as the fallback argument.
        return PaymentUtils.getMapValueOrDefault(dradeLinViewModel.getPageName(), "Display_Date", dradeLinViewModel.content, AppConstants.Display.DATE_FORMAT);
    }

    @Override
    protected boolean isSavePayeeAvailable() {
        // The view model decides whether saving is allowed; only the ad hoc flag is passed to it.
        return dradeLinViewModel.isSavePayeeAllowed(paymentData.isAdhocPayee());
    }

    @Override
    protected void updatePotText() {
        ((TextView) binding.getRoot().findViewById(R.id.txt_pot))
                .setText(paymentContent.getPotText());
    }

    @Override
    protected String getErrorMessage(ApplicationException applicationException, String finalDate) {
        // In the refresh flow the raw error code is returned as the message, and finalDate is not
        // used. The code may be null.
        if (dradeLinViewModel.isRefreshFlow())
            return PaymentUtils.getErrorCode(applicationException);
        else
            return super.getErrorMessage(applicationException, finalDate);
    }

    @Override
    protected void buildTermsText(SpannableStringBuilder spannableStringBuilder) {
        // In the refresh flow the text is terms start, currency and terms end joined by the
        // three-string format. getValidString is applied to each part first.
        String bottomQuestions = null;
        if (dradeLinViewModel.isRefreshFlow()) {
            bottomQuestions = String.format
                    (getString(R.string.three_str_formate_commmon), CMUtils.getValidString(paymentContent.getTermsStart()),
                            CMUtils.getValidString(paymentContent.getCurrency()),
                            CMUtils.getValidString(paymentContent.getTermsEnd()));
            // A link that is null, empty or only whitespace gets no PDF icon.
            if (!TextUtils.isEmpty(paymentContent.getTermsLink()) && !TextUtils.isEmpty(paymentContent.getTermsLink().trim())) {
                ImageSpan imageSpan = new ImageSpan(getContext(), R.drawable.pdf_icon);
                // The icon covers the last character position of bottomQuestions, measured by its
                // length, but the span is set on the caller's builder. That builder must therefore
                // already hold at least that many characters, or setSpan throws.
                spannableStringBuilder.setSpan(imageSpan, bottomQuestions.length() - 1, bottomQuestions.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // The notice views are hidden when the title or the text is missing. This method never
            // makes them visible again.
            if (TextUtils.isEmpty(paymentContent.getNoticeTitle()) || TextUtils.isEmpty(paymentContent.getNoticeText())) {
                binding.llRefreshReviewConfirm.findViewById(R.id.refreshImportantNoticeDesc).setVisibility(View.GONE);
                binding.llRefreshReviewConfirm.findViewById(R.id.refreshImportantNoticeTitle).setVisibility(View.GONE);
            }
        } else {
            super.buildTermsText(spannableStringBuilder);
        }
    }

    @Override
    protected void setupRepeatDateAccessibility() {
        // Nothing changes when accessibility is off.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.rlSetRepeat.setFocusable(true);
            binding.rlSetRepeat.findViewById(R.id.txt_set_repeat_date).setFocusable(true);
            ViewCompat.setAccessibilityDelegate(binding.rlSetRepeat.findViewById(R.id.txt_set_repeat_date), new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    // Removing the click action and clickable state stops a screen reader from
                    // announcing the repeat-date text as a button while it stays focusable.
                    info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                    info.setClickable(false);
                }
            });
        }
    }

    @Override
    protected void setupRecurringAccessibility() {
        // When accessibility is on, both the row and its switch can take focus.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.rlIsRecurring.setFocusable(true);
            binding.rlIsRecurring.findViewById(R.id.sw_is_recurring).setFocusable(true);
        }
    }

    @Override
    protected void setupScrollAccessibility() {
        // With IMPORTANT_FOR_ACCESSIBILITY_NO the scroll container is not reported itself, but its
        // children are still reported.
        binding.scrollView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override
    protected PaymentsRuleConfig getRuleConfig() {
        // Rules are chosen by money movement type and ad hoc flag together.
        return dradeLinViewModel.getRuleConfig(paymentData.getMoneyMovementType(), paymentData.isAdhocPayee());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null response stops loading and shows the generic error. Any other response starts
        // either the FX check or confirmation.
        dradeLinViewModel.getPreprocessResult().observe(this, new Observer<PaymentPreConfirmationResponse>() {
            @Override
            public void onChanged(PaymentPreConfirmationResponse paymentPreConfirmationResponse) {
                if (paymentPreConfirmationResponse != null) {
                    // The switch has only a default branch, so ad hoc payees and every movement
                    // type take the same path.
                    switch (paymentData.isAdhocPayee() ? 0 : paymentData.getMoneyMovementType()) {
                        default:
                            // The id is stored before any confirm step, because confirmPayment
                            // sends it in the confirmation request.
                            DradeLinConfirmReviewFragment.this.controlFlowId = paymentPreConfirmationResponse.getControlFlowId();
                            // On the FX path this observer does not call proceedToConfirm. It
                            // updates the rate timer and validates the rate against the debit and
                            // credit amounts and the currency option.
                            if (paymentData.isForexPayment() && !isExchangeRateSkipped()) {
                                DradeLinConfirmReviewFragment.this.updateFxTimer(paymentPreConfirmationResponse.getForeignExchangeRate(), paymentPreConfirmationResponse.getForexType());
                                DradeLinConfirmReviewFragment.this.validateFxRate(paymentPreConfirmationResponse.getForeignExchangeRate(), paymentPreConfirmationResponse.getDebitDetails().getTransactionDebitAmount(),
                                        paymentPreConfirmationResponse.getCreditDetails().getTransactionCreditAmount(),
                                        paymentData.getCurrencyOption());
                            } else {
                                DradeLinConfirmReviewFragment.this.proceedToConfirm();
                            }
                    }
                } else {
                    // Loading is cleared before the dialog is shown; no other reset happens on
                    // this path.
                    DradeLinConfirmReviewFragment.this.dradeLinViewModel.setIsLoading(false);
                    PayUtils.showErrorDialog(getContext(), "Generic_Error_Msg", errorHandler.getErrorContent());
                }
            }
        });
        // A null response is ignored. Otherwise the credit amount is passed for both credit
        // arguments and the debit amount for both debit arguments, together with the rate, forex
        // type and conversion indicator.
        dradeLinViewModel.getAmountRefreshResult().observe(this, new Observer<PaymentPreConfirmationResponse>() {
            @Override
            public void onChanged(PaymentPreConfirmationResponse dradeLinPaymentPreProcessResponse) {
                if (dradeLinPaymentPreProcessResponse != null) {
                    DradeLinConfirmReviewFragment.this.applyTimerRefresh(dradeLinPaymentPreProcessResponse.getCreditDetails().getTransactionCreditAmount(), dradeLinPaymentPreProcessResponse.getCreditDetails().getTransactionCreditAmount(),
                            dradeLinPaymentPreProcessResponse.getDebitDetails().getTransactionDebitAmount(), dradeLinPaymentPreProcessResponse.getDebitDetails().getTransactionDebitAmount(),
                            dradeLinPaymentPreProcessResponse.getForeignExchangeRate(), dradeLinPaymentPreProcessResponse.getForexType(),
                            dradeLinPaymentPreProcessResponse.getForexConversionIndicator());
                }
            }
        });
        dradeLinViewModel.getPreprocessError().observe(this, new Observer<ApplicationException>() {
            @Override
            public void onChanged(ApplicationException e) {
                // Goes to onPreprocessError, which clears loading and passes the error on to the
                // error handler.
                DradeLinConfirmReviewFragment.this.onPreprocessError(e);
            }
        });
        dradeLinViewModel.getConfirmError().observe(this, this::onConfirmError);
        // Every emission ends with PayCardSummaryFragment pushed, carrying either a full success
        // summary or an error summary.
        dradeLinViewModel.getConfirmResult().observe(this, new Observer<NetworkResource<PaymentConfirmationResponse>>() {
            @Override
            public void onChanged(NetworkResource<PaymentConfirmationResponse> paymentConfirmationResponseResource) {
                Bundle bundle = new Bundle();
                PayBaseSummaryValueData valueData;
                // A null resource or a non-success state both lead to the error branch below.
                if (paymentConfirmationResponseResource != null && paymentConfirmationResponseResource.getState().isSuccess()) {
                    valueData = new PayBaseSummaryValueData();
                    PaymentConfirmationResponse data = paymentConfirmationResponseResource.getData();
                    valueData.setTransactionReferenceId(data.getTransactionReferenceId());
                    // 1 is set only on success; the error branches use buildErrorSummary.
                    valueData.setResultStatus(1);
                    valueData.setPaymentStatus(data.getStatus());
                    valueData.setTransactionStatus(data.getTransactionStatus());
                    if (dradeLinViewModel.isRefreshFlow()) {
                        if (data.getExchangeDetails() != null) {
                            // paymentData is updated in place, and it is the same object put into
                            // the summary below, so the summary shows the rate and converted
                            // amount from the confirmation.
                            paymentData.setExchangeRate(data.getExchangeDetails().getExchangeRate());
                            paymentData.setConvertedAmount(data.getExchangeDetails().getConvertedAmount());
                        }
                    }
                    paymentData.setRemarks(getRemarkText());
                    paymentData.setPaymentDateText(getPaymentDateText());
                    valueData.setPreConfirmationData(paymentData);
                    valueData.setTransferDate(PaymentUtils.formatCalendarDefault(DradeLinConfirmReviewFragment.this.selectedDate));
                    valueData.setRepeatDescription(dradeLinViewModel.getRepeatDescription(DradeLinConfirmReviewFragment.this.selectedDate, getRecurringSelection()));
                    valueData.setTransferPurpose(getPurpose());
                    // Frequency and end date are added only when a recurring selection exists, and
                    // the end date only when it is non-null.
                    if (getRecurringSelection() != null) {
                        valueData.setFrequency(getRecurringSelection().getFrequency());
                        if (getRecurringSelection().getEndDate() != null) {
                            valueData.setEndDate(PaymentUtils.formatCalendarDefault(getRecurringSelection().getEndDate()));
                        }
                    }
                    // Nickname, save flag and enrollment status are recorded only for an ad hoc
                    // payee with the save toggle on.
                    if (paymentData.isAdhocPayee()) {
                        if (isSaveToggleChecked()) {
                            paymentData.setPayeeNickname(getNicknameText());
                            valueData.setSavePayee(isSaveToggleChecked());
                            valueData.setPayeeEnrollmentStatus(data.getPayeeEnrollmentStatus());
                        }
                    }
                    valueData.setExchangeRateSkipped(isExchangeRateSkipped());
                    bundle.putParcelable("ConfirmationData", valueData);

                } else if (paymentConfirmationResponseResource == null
                        || !paymentConfirmationResponseResource.getState().isSuccess()) {
                    // buildErrorSummary receives null, so the response's own error is not passed
                    // to the summary.
                    ApplicationException error = null;
                    valueData = buildErrorSummary(error);
                    bundle.putParcelable("ConfirmationData",
                            valueData);
                }
                // Same keys and flow as navigateToSummary, so the summary screen reads both paths
                // alike.
                bundle.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
                navigator.pushFragment(bundle, PayCardSummaryFragment.newInstance(), PayCardSummaryFragment.class, "payBillCardLoans");
            }
        });
        // The ad hoc result gives a shorter summary than the regular one: no payment or
        // transaction status, remarks, repeat or frequency, and paymentData is not updated.
        dradeLinViewModel.getAdhocConfirmResult().observe(this, new Observer<NetworkResource<PaymentConfirmationResponse>>() {
            @Override
            public void onChanged(NetworkResource<PaymentConfirmationResponse> responseResource) {
                Bundle bundle = new Bundle();
                PayBaseSummaryValueData valueData;
                if (responseResource != null) {
                    if (responseResource.getState().isSuccess()) {
                        //SUCCESS scenario
                        valueData = new PayBaseSummaryValueData();
                        PaymentConfirmationResponse data = responseResource.getData();
                        valueData.setTransactionReferenceId(data.getTransactionReferenceId());
                        valueData.setResultStatus(1);
                        valueData.setPreConfirmationData(paymentData);
                        valueData.setTransferDate(PaymentUtils.formatCalendarDefault(DradeLinConfirmReviewFragment.this.selectedDate));
                        valueData.setExchangeRateSkipped(isExchangeRateSkipped());
                        bundle.putParcelable("ConfirmationData", valueData);
                    } else if (!responseResource.getState().isSuccess()) {
                        //FAILURE SCENARIO
                        ApplicationException error = null;
                        valueData = buildErrorSummary(error);
                        bundle.putParcelable("ConfirmationData",
                                valueData);
                    }
                } else {
                    // A null resource is handled the same way as a failed state.
                    ApplicationException error = null;
                    valueData = buildErrorSummary(error);
                    bundle.putParcelable("ConfirmationData",
                            valueData);
                }
                bundle.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
                navigator.pushFragment(bundle, PayCardSummaryFragment.newInstance(), PayCardSummaryFragment.class, "payBillCardLoans");
            }
        });
    }

    @Override
    protected String formatPayeeField(CitiRefreshFieldLayout citiRefreshFieldLayout, String value) {
        String fValue = value;
        // With masking on, card content present and a non-empty value, the field shows the card
        // number title and a masked number. The value must hold at least four characters after
        // trimming, or substring throws. For example, "4111 1111 1111 1234" keeps "1234" after
        // three mask groups.
        if (dradeLinViewModel.isCardMaskingEnabled() && getCardContent() != null && value.length() > 0) {
            citiRefreshFieldLayout.setTitleText((getCardContent().getCardNumberTitle()));
            String maskText = PayUtils.toMaskText(getCardContent().getMaskSymbol());
            fValue = String.format(getString(R.string.summary_screen_card_number_with_masked), maskText,
                    maskText, maskText, value.trim().substring(value.trim().length() - 4));
        } else if (dradeLinViewModel.isRefreshFlow()) {
            super.formatPayeeField(citiRefreshFieldLayout, value);
        }
        return fValue;
    }

    @Override
    protected void preprocessPayment(PaymentRecurringSelectionData data, boolean isAddPayeeAccInqRequest) {
        // Stays empty; it becomes the repeat details of a recurring request.
        String additionalRequest = "";
        // An invalid form shows the review error state and sends nothing.
        if (isFormValid()) {
            if (getPreConfirmationData().isAdhocPayee()) {
                preprocessAdhocPayment(data, isAddPayeeAccInqRequest);
            } else {
                CardPaymentPreprocessRequest cardPayments = new CardPaymentPreprocessRequest("payments", "coreCardPaymentsPreprocess", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/cardPayments/preprocess");
                CardPaymentPreprocessRequest.PaymentData requestData = new CardPaymentPreprocessRequest.PaymentData();

                // getPayeeRole must not be null. A "DRAWEE" payee is sent by payee id as EXTERNAL
                // with a purpose code; any other role sends the payee id as the destination
                // account id, typed INTERNAL.
                boolean isDrawee = paymentData.getPayeeRole().equals("DRAWEE");
                if (isDrawee) {
                    requestData.setPayeeId(paymentData.getPayeeId());
                    requestData.setPayeeType("EXTERNAL");
                    requestData.setTransferPurpose(getPurposeCode());
                } else {
                    requestData.setDestinationAccountId(paymentData.getPayeeId());
                    requestData.setPayeeType("INTERNAL");
                }

                // This may set the purpose a second time for a drawee; both calls use
                // getPurposeCode().
                if (dradeLinViewModel.isTransferPurposeRequired(
                        getFlowType(), paymentData.isAdhocPayee())) {
                    requestData.setTransferPurpose(getPurposeCode());
                }

                requestData.setCurrencyOption(paymentData.getCurrencyOption());
                requestData.setRemarks(getRemarkText());

                // Type 15 sends the amount as externalAmount. Other types send amount, plus the
                // issuer code when the view model requires it.
                if (getPreConfirmationData().getMoneyMovementType() == 15) {
                    requestData.setExternalAmount(paymentData.getAmount());
                } else {
                    requestData.setAmount(paymentData.getAmount());
                    if (dradeLinViewModel.isIssuerCodeRequired())
                        requestData.setIssuerCode(paymentData.getIssuerCode());
                }
                requestData.setSourceAccountId(String.valueOf(paymentData.getSourceAccountId()));

                // Paying in the source account currency puts the charges on the source; any other
                // option, including null, gives "SHARED".
                if (TextUtils.equals(paymentData.getCurrencyOption(), "SOURCE_ACCOUNT_CURRENCY")) {
                    requestData.setChargeBearer("SOURCE");
                } else {
                    requestData.setChargeBearer("SHARED");
                }

                // Today gives IMMEDIATE. A later date with no selection gives FUTURE_DATE,
                // repeating once on the selected date. A recurring selection gives
                // FUTURE_DATE_RECURRING with empty details and the built recurring request. A
                // non-recurring selection on a later date sets no transfer mode.
                if (isPaymentToday()) {
                    requestData.setTransferMode("IMMEDIATE");
                } else if (data == null) {
                    requestData.setTransferMode("FUTURE_DATE");
                    requestData.setRepeatInfo(getFutureDateRepeatInfo());
                } else if (data.isRecurring()) {
                    requestData.setTransferMode("FUTURE_DATE_RECURRING");
                    RepeatInfo repeatinfo = new RepeatInfo();
                    repeatinfo.setDetails(additionalRequest);
                    requestData.setRepeatInfo(repeatinfo);
                    requestData.setRecurringDetails(buildTransferRequest(data));
                }
                // The linked-card flag is sent only when true.
                if (paymentData.isLinkedCardPayment()) {
                    requestData.setLinkedCardPayment(paymentData.isLinkedCardPayment());
                }
                cardPayments.setData(requestData);
                // The response comes back through the preprocess result or error observers
                // registered in onActivityCreated.
                dradeLinViewModel.preprocessCardPayment(cardPayments, isAddPayeeAccInqRequest);
            }

        } else {
            showReviewErrorState();
        }

    }

    @Override
    protected boolean isCrossCurrencyPayment() {
        // Returns true only outside the refresh flow, and only when the view model reports the
        // payee id and currency as cross-currency.
        if (!dradeLinViewModel.isRefreshFlow() && dradeLinViewModel.isCrossCurrencyPayee(
                paymentData.getPayeeId(), paymentData.getPayeeCurrency()))
            return true;
        return false;
    }

    /**
     * Builds the ad hoc preprocess request that also creates the payee, then hands it to the view
     * model. The bank country is fixed to "SINGAPORE".
     */
    private void preprocessAdhocPayment(PaymentRecurringSelectionData data, boolean isAddPayeeAccInqRequest) {
        PaymentPreConfirmationData preConfirmationData = getPreConfirmationData();
        String additionalRequest = "";

        AdhocCardPaymentPreprocessRequest cpAdhoc = new AdhocCardPaymentPreprocessRequest("payments", "adhocCardPaymentPreprocessWithAddPayee", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/cardpayments/preprocess/adhocWithPayeeCreation");
        AdhocCardPaymentPreprocessRequest.Payee requestData = new AdhocCardPaymentPreprocessRequest.Payee();
        // The account number goes without spaces; the name is sent as entered.
        requestData.setAccountNumber(preConfirmationData.getPayeeAccountNumber().replaceAll(" ", ""));
        requestData.setName(preConfirmationData.getPayeeName());
        // Save flag and nickname are added only when the save toggle is on.
        if (isSaveToggleChecked()) {
            requestData.setSavePayee(true);
            requestData.setNickname(getNicknameText());
        }
        // A card reference is sent only for a linked-card payment whose reference is non-empty.
        if (preConfirmationData.isLinkedCardPayment() && !TextUtils.isEmpty(preConfirmationData.getCardReference())) {
            requestData.setCardReference(preConfirmationData.getCardReference());
        }
        AdhocCardPaymentPreprocessRequest.Bank adHocDetails = new AdhocCardPaymentPreprocessRequest.Bank();
        adHocDetails.setName(preConfirmationData.getBankDetails().getBankName());
        adHocDetails.setCode(preConfirmationData.getBankDetails().getBankCode());
        adHocDetails.setCountry("SINGAPORE");
        requestData.setBank(adHocDetails);

        cpAdhoc.setPayee(requestData);
        cpAdhoc.setPayeeId(preConfirmationData.getPayeeId());
        // IMMEDIATE is a default that the date logic below may replace. A non-recurring selection
        // on a later date keeps it, while the regular request in that case gets no mode.
        cpAdhoc.setTransferMode("IMMEDIATE");
        cpAdhoc.setRemarks(getRemarkText());
        if (TextUtils.equals(preConfirmationData.getCurrencyOption(), "SOURCE_ACCOUNT_CURRENCY")) {
            cpAdhoc.setChargeBearer("SOURCE");
        } else {
            cpAdhoc.setChargeBearer("SHARED");
        }
        cpAdhoc.setSourceAccountId(String.valueOf(preConfirmationData.getSourceAccountId()));
        cpAdhoc.setCurrencyOption(preConfirmationData.getCurrencyOption());
        if (dradeLinViewModel.isTransferPurposeRequired(
                getFlowType(), preConfirmationData.isAdhocPayee())) {
            cpAdhoc.setTransferPurpose(getPurposeCode());
        }

        // Same date rules as preprocessPayment: today, a later date with no selection, or a
        // recurring selection.
        if (isPaymentToday()) {
            cpAdhoc.setTransferMode("IMMEDIATE");
        } else {
            if (data == null) {
                cpAdhoc.setTransferMode("FUTURE_DATE");
                cpAdhoc.setRepeatInfo(getFutureDateRepeatInfo());
            } else if (data.isRecurring()) {
                cpAdhoc.setTransferMode("FUTURE_DATE_RECURRING");
                RepeatInfo repeatinfo = new RepeatInfo();
                repeatinfo.setDetails(additionalRequest);
                cpAdhoc.setRepeatInfo(repeatinfo);
                cpAdhoc.setRecurringDetails(buildTransferRequest(data));
            }
        }
        dradeLinViewModel.preprocessAdhocCardPayment(cpAdhoc, isAddPayeeAccInqRequest);
    }

    @Override
    protected String getPayeeTitle() {
        // A null or empty content title falls back to the base title.
        return TextUtils.isEmpty(paymentContent.getPayeeTitle()) ? super.getPayeeTitle() : paymentContent.getPayeeTitle();
    }

    @Override
    protected String getPayeeSubtitle() {
        // Same fallback as getPayeeTitle, for the subtitle.
        return TextUtils.isEmpty(paymentContent.getPayeeSubtitle()) ? super.getPayeeSubtitle() : paymentContent.getPayeeSubtitle();
    }

    @Override
    protected DradeLinViewModel createViewModel() {
        // Returns the field as set by getViewModel, and null before that call.
        return dradeLinViewModel;
    }

    @Override
    protected boolean isSavePayeeEnabled() {
        // Saving is offered only when the feature is on, the inherited isRefreshFlow is false, and
        // the payee is ad hoc. Before paymentData is set the base answer is used.
        if (paymentData != null)
            return (dradeLinViewModel.isSavePayeeFeatureEnabled() && (!isRefreshFlow && (paymentData.isAdhocPayee())));
        else
            return super.isSavePayeeEnabled();
    }

    private void confirmPayment() {
        // The pay button stays hidden until one of the three callbacks shows it again.
        getPayButton().setVisibility(View.GONE);
        paymentAuthenticator.sendCode(getApiId(), new Action() {
            @Override
            public void run() throws Exception {
                String action = null;
                // The action depends on the ad hoc flag first. An ad hoc payee of type 3 therefore
                // posts "coreAdhocExternalCardPayments", while getApiId gives "coreCardPayments"
                // for that payment.
                if (paymentData.isAdhocPayee()) {
                    action = "coreAdhocExternalCardPayments";
                } else if (15 == paymentData.getMoneyMovementType()) {
                    action = "coreExternalCardPayments";
                } else {
                    action = "coreCardPayments";
                }
                getPayButton().setVisibility(View.VISIBLE);
                CardConfirmationRequest cardPayments = new CardConfirmationRequest("payments", action, "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/cardPayments");
                CardConfirmationRequest.ControlFlow request = new CardConfirmationRequest.ControlFlow();
                // Sends the id from the latest preprocess response; confirming before any
                // preprocess response sends null.
                request.setControlFlowId(controlFlowId);
                cardPayments.setCardConfirmationWrapper(request);
                dradeLinViewModel.confirmCardPayment(cardPayments, paymentData.isAdhocPayee());
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // On a send failure the button comes back, but loading is not cleared here.
                getPayButton().setVisibility(View.VISIBLE);
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                // This callback also clears loading, which the success callback leaves alone.
                getPayButton().setVisibility(View.VISIBLE);
                dradeLinViewModel.setIsLoading(false);

            }
        });
    }

    @Override
    protected void navigateBack() {
        // The base back handling runs first, then one navigator entry is popped.
        super.navigateBack();
        navigator.popBackStack();
    }

    @Override
    protected void cancelSavePayee() {
        // Tracks "Exit" before cancelling. The base cancel runs, then the back stack is cleared
        // and the card-payment flow removed.
        analyticsTracker.trackAction("confirm_review_save_payee_bottomsheet_cancel",
                PaymentAnalytics.getSharedInstance().buildSavePayeeData(getFlowType(), isRefreshFlow, "Exit"));
        super.cancelSavePayee();
        navigator.clearBackStack();
        navigator.removeFlow("payBillCardLoans");
    }

    @Override
    protected void savePayee() {
        // Tracks "Save"; the flag is the inherited isRefreshFlow.
        analyticsTracker.trackAction("confirm_review_save_payee_bottomsheet_save",
                PaymentAnalytics.getSharedInstance().buildSavePayeeData(getFlowType(), isRefreshFlow, "Save"));
        Bundle bundle = new Bundle();
        // Only ad hoc payees get a prefilled model; any other payee opens the save screen with an
        // empty bundle.
        if (paymentData != null && paymentData.isAdhocPayee()) {
            SaveAdhocPayeeNameModel model = new SaveAdhocPayeeNameModel();
            model.setAccountHolderName(paymentData.getPayeeName());
            // "\\s" removes every whitespace character, so "12 34\t56" becomes "123456". Other
            // places here remove only spaces.
            model.setPayeeAccount(paymentData.getPayeeAccountNumber().replaceAll("\\s", ""));
            model.setBankName(paymentData.getBankDetails().getBankName());
            model.setBankCode(paymentData.getBankDetails().getBankCode());
            // The transfer type is the movement type as text, such as "15".
            model.setTransferType(String.valueOf(paymentData.getMoneyMovementType()));
            model.setBeneficiaryCode(paymentData.getIssuerCode());
            bundle.putParcelable("crb_adhoc_data", model);
        }
        navigator.pushFragment(bundle, SavePayeeFragment.newInstance(), SavePayeeFragment.class, "payTransfer");
    }

    @Override
    public void showSavePayeeSheet() {
        // Without a context no sheet can be shown, so the base cancel runs instead, without this
        // screen's tracking, back-stack clearing or flow removal.
        if (getContext() != null) {
            String title = dradeLinViewModel.getLabel("Lbl_DradeLin600_Attention_hdr");
            String desc = dradeLinViewModel.getLabel("Lbl_DradeLin600_Attention_cnt");
            String neutralBtnTxt = dradeLinViewModel.getLabel("Btn_DradeLin600_Cancel");
            String positiveBtnTxt = dradeLinViewModel.getLabel("Btn_DradeLin600_Attention_knowpayee");
            DradeLinConfirmReviewFragment mContext = this;
            // Positive calls savePayee and neutral calls cancelSavePayee; the labels come from the
            // view model by key.
            CMUtils.showBottomSheetDialog(getContext(), 0, "ALERT", title, desc, R.drawable.ic_error_blue, positiveBtnTxt, neutralBtnTxt, view -> mContext.onSaveClick(view), view -> mContext.onCancelClick(view), null, null, false);
            // The sheet state is tracked after the sheet is requested, with the flow type and ad
            // hoc flag.
            analyticsTracker.trackState("confirm_review_save_payee_bottomsheet", PaymentAnalytics.getSharedInstance().buildSavePayeeSheetData(getFlowType(), paymentData.isAdhocPayee()));
        } else {
            skipSavePayee();
        }
    }

    private void onSaveClick(View view) {
        savePayee();
    }

    private void onCancelClick(View view) {
        cancelSavePayee();

    }

    /**
     * Matches year, month and day in the device's default calendar and time zone, so any time
     * later the same day counts as today. selectedDate must not be null.
     */
    private boolean isPaymentToday() {
        Calendar currentDate = Calendar.getInstance();
        return selectedDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) && selectedDate.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH) && selectedDate.get(Calendar.DAY_OF_MONTH) == currentDate.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onInvalidPaymentDate(ApplicationException exception) {
        if (dradeLinViewModel.isRefreshFlow()) {
            DateUtils dateUtils = new DateUtils();
            Date errorDate = dateUtils.getDateFromString(getErrorDate(exception),
                    "yyyy-MM-dd", CMUtils.getAppSelectedLangLocale(getContext()));
            DradeLinConfirmReviewFragment fragment = this;
            showDateErrorDialog(() -> fragment.onErrorDateSelected(errorDate), null, PaymentUtils.reformatDate(getErrorDate(exception),
                    "yyyy-MM-dd", "dd MMM yyyy",
                    CMUtils.getAppSelectedLangLocale(getContext())));
        } else {
            super.onInvalidPaymentDate(exception);
        }
    }

    private void onErrorDateSelected(Date errorDate) {
        // Gives the dialog's lambda one private entry point into the date change.
        onPaymentDateChanged(errorDate);
    }

    @Override
    protected String getFooterNote() {
        // In the refresh flow the footer is a newline, the line prefix and the content's footer
        // text joined by the three-string format.
        return dradeLinViewModel.isRefreshFlow() ? String.format(getResources().getString(R.string.three_str_formate_commmon), "\n", AppConstants.Display.LINE_PREFIX, paymentContent.getRefreshFooter()) : super.getFooterNote();
    }

    private void onPaymentDateChanged(Date errorDate) {
        DateUtils dateUtils = new DateUtils();
        // The date is changed before the recurring selection is rebuilt and before preprocessing,
        // because both read selectedDate.
        selectedDate.setTime(errorDate);
        // A selection with a repeat type is applied again with the view model's recurring view
        // data. Otherwise a visible date field shows the new date in the full-day format.
        if (getRecurringSelection() != null && getRecurringSelection().getRepeatType() != null) {
            applyRecurringSelection(getRecurringSelection(), dradeLinViewModel.buildRecurringViewData());
        } else if (isPaymentDateShown() && selectedDate != null) {
            String fullDayFormat = getString(R.string.confirm_review_full_day);
            dateUtils.getFormattedDate(fullDayFormat,
                    CMUtils.getAppSelectedLangLocale(getContext()), new Date(selectedDate.getTimeInMillis()));
            dateField.setDesc1Text(dateUtils.getFormattedDate(fullDayFormat, CMUtils.getAppSelectedLangLocale(getContext()), new Date(selectedDate.getTimeInMillis())));
        }
        // Always sends a new preprocess without the inquiry flag, so a new control flow id is
        // stored for the new date.
        preprocessPayment(getRecurringSelection(), false);
    }

    @Override
    public void onTermsClick() {
        // Unlike the other tracking overrides, the base handler runs after tracking in every case.
        if (refreshFlow) {
            analyticsTracker.trackAction("card_bill_loan_review_and_confirm_terms_and_condition_action");
        }
        super.onTermsClick();
    }

    @Override
    protected void trackPayAction() {
        if (refreshFlow) {
            analyticsTracker.trackAction("card_bill_loan_review_and_confirm_pay_button_action");
        } else
            super.trackPayAction();

    }

    @Override
    protected void showTimeTooltip(View targetView) {
        // The tooltip is always shown by the base class; the refresh flow adds a tracking state.
        super.showTimeTooltip(targetView);
        if (refreshFlow) {
            analyticsTracker.trackState("card_bill_loan_review_and_confirm_time_take_tooltip_state", PaymentAnalytics.getSharedInstance().buildPageData("Pay to Card", null, null, null, null, null));
        }
    }


    /**
     * Passed to sendCode in confirmPayment. Only type 15 tells ad hoc and saved payees apart;
     * every other type gives "coreCardPayments".
     */
    public String getApiId() {
        // 15 is the external card payment type
        if (paymentData.getMoneyMovementType() != 15) {
            return "coreCardPayments";
        } else {
            if (paymentData.isAdhocPayee()) {
                return "coreAdhocExternalCardPayments";
            } else {
                return "coreExternalCardPayments";
            }
        }
    }

    private boolean isPaymentDateShown() {
        // False when the date field is null or not VISIBLE, including INVISIBLE.
        return dateField != null && dateField.getVisibility() == View.VISIBLE;
    }

    private boolean isExchangeRateSkipped() {
        // Uses the refreshFlow snapshot from onCreateView.
        return dradeLinViewModel.isFxSkipped(refreshFlow);
    }

    private String getPaymentDateText() {
        // The same text as the transfer date in the summary, both formatted from selectedDate.
        return PaymentUtils.formatCalendarDefault(selectedDate);
    }

    @Override
    protected void applyRecurring(PaymentRecurringSelectionData recurringSelectionData, boolean b) {
        // Preprocessing runs with the selection just chosen, not with the one
        // getRecurringSelection returns, and without the inquiry flag.
        preprocessPayment(recurringSelectionData, false);
    }

    private void onPreprocessError(ApplicationException exception) {
        // Loading is cleared before the handler takes over, matching the null-response branch of
        // the preprocess observer.
        dradeLinViewModel.setIsLoading(false);
        errorHandler.handleError(getActivity(), buildErrorModule(exception), false);
    }

    /** A one-off future-dated payment repeats once, on the selected date. */
    private RepeatInfo getFutureDateRepeatInfo() {
        RepeatInfo repeatInfo = new RepeatInfo();
        // Details carry the selected date in the default format used for the summary date.
        repeatInfo.setDetails(PaymentUtils.formatCalendarDefault(selectedDate));
        return repeatInfo;
    }

    /** Leaves the save-payee step without saving (the base cancel, without this screen's exit). */
    private void skipSavePayee() {
        super.cancelSavePayee();
    }

    /** Opens the save-payee summary for the payee that was added with the payment. */
    private void showPayeeAddedResult(SavePayeeSuccessData result) {
        // Copies name, account, nickname, bank code, category and payee type from the result. The
        // summary reads the model under "ConfirmationData".
        SaveAdhocPayeeNameModel model = new SaveAdhocPayeeNameModel();
        model.setAccountHolderName(result.getPayeeName());
        model.setPayeeAccount(result.getAccountNumber());
        model.setPayeeNickname(result.getNickname());
        model.setBankCode(result.getBankCode());
        model.setPayeeCategory(result.getPayeeCategory());
        model.setPayeeType(result.getPayeeType());
        Bundle data = new Bundle();
        data.putParcelable("ConfirmationData", model);
        // Pushed under "payTransfer"; onPayeeAdded then removes "payBillCardLoans".
        navigator.pushFragment(data, SavePayeeSummaryFragment.newInstance(), SavePayeeSummaryFragment.class, "payTransfer");
    }
}
