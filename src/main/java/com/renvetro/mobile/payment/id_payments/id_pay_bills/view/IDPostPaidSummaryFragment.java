/*
 * Shows the outcome of a postpaid bill payment and fills in the text hooks of the base summary
 * fragment. Most text lookups pick a content key by comparing both getRecipientName() and the
 * pre-confirmation's billerCode against fixed biller codes, read that key from viewModel.content,
 * and fall back to the default string. showResult decides between success, failure and pending
 * from the payment status, and loads errorInfo before it calls buildContactInfo, which reads
 * errorInfo and the link-text fields to build clickable contact text. getViewModel must run before
 * the other methods, because they read the viewModel field it sets.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_bills.view;

import app.billpay.messages.BillPayStatus;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import app.payment.viewmodel.PaymentConfirmViewModel;
import app.payments.PayBills700ViewModel;
import navigation2.DashboardView;
import constants.PaymentConstants;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.ui.views.span.CustomTypeFaceClickableSpan;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseSummaryFragment;

import javax.inject.Inject;
import javax.inject.Named;

public class IDPostPaidSummaryFragment extends PayBaseSummaryFragment<PaymentConfirmViewModel>
{
    /**
     * Set only by getViewModel; getPaymentViewModel and every content lookup read it, so it stays
     * null until getViewModel has run.
     */
    private PayBills700ViewModel viewModel;
    /**
     * Starts as a single space and is replaced only when buildContactInfo sees one of its listed
     * status codes with errorInfo present.
     */
    String summaryText = " ";
    /**
     * Filled by showResult from getPaymentLimitState; buildContactInfo reads it, so it is null if
     * showResult has not yet run with arguments present.
     */
    BillPayStatus errorInfo;
    /**
     * Defaults to a single space, like the two fields below. When summaryText is also the default,
     * indexOf returns 0, so each span covers the range 0 to 1 of " ".
     */
    String firstLinkText2 = " ";
    String secondLinkText2 = " ";
    String thirdLinkText2 = " ";

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardView navigator6;

    /**
     * No arguments are set here, and showResult does nothing while getArguments() is null, so the
     * caller must supply them.
     */
    public static Fragment newInstance()
    {
        Fragment fragment = new IDPostPaidSummaryFragment ();
        return fragment;
    }


    /**
     * Auto-refresh is off when either the biller object's code or billerCode matches one of the
     * five listed codes, ignoring case. getBillerCode() must be non-null here; otherwise the
     * call throws NullPointerException.
     */
    @Override
    protected boolean showsBillReferenceForId() {
        // getRecipientName() returns the biller object's code when there is one and billerCode
        // otherwise, so without a biller object both sides of each pair test the same value. The
        // method returns false if either value equals any of the five codes.
        return !getRecipientName().equalsIgnoreCase ("000009")
                && !confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase ("000009")
                && !getRecipientName().equalsIgnoreCase ("000010")
                && !confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase ("000010")
                && !getRecipientName().equalsIgnoreCase ("000007")
                && !confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase ("000007")
                && !getRecipientName().equalsIgnoreCase ("000013")
                && !confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase ("000013")
                && !getRecipientName().equalsIgnoreCase ("000012")
                && !confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase ("000012");
    }

    @Override
    protected PayBills700ViewModel getViewModel()
    {
        viewModel = viewModelFactory.create(PayBills700ViewModel.class);
        return viewModel;
    }

    @Override
    protected int getDetailsVisibility() {
        // The details section is visible only for an ad-hoc payee whose save-payee flag is set; in
        // every other case it is GONE.
        if (confirmationData.getPreConfirmation().isAdhocPayee() && confirmationData.isSavePayee())
        {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    @Override
    protected String getRecipientSubnameForId() {
        // The checks run top to bottom and the first match wins. For example, with biller object
        // code "000005" and billerCode "000002", the first branch already matches through
        // billerCode, so the "000002" message is returned. Codes with no branch return the default
        // string.
        if (getRecipientName().equalsIgnoreCase ("000002")
                || confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase ("000002"))
        {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_XLpostpaidRecieptMessage", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        }
        else if (getRecipientName().equalsIgnoreCase ("000005")
                || confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase ("000005"))
        {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_IndosatpostpaidRecMessage", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        }
        else if (getRecipientName().equalsIgnoreCase ("000007")
                || confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase ("000007"))
        {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_SamrtfrenpostpaidInformation", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        }
        else if (getRecipientName().equalsIgnoreCase ("000010")
                || confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase ("000010"))
        {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_IndovisionpostpaidRecMessage", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        }
        else if (getRecipientName().equalsIgnoreCase ("000012")
                || confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase ("000012"))
        {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_MNCFinpostpaidRecMessage", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        }
        else if (getRecipientName().equalsIgnoreCase ("000011")
                || confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase ("000011"))
        {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_PlayMedpostpaidRecMessage", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        }
        else if (getRecipientName().equalsIgnoreCase ("000013")
                || confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase ("000013"))
        {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_MNCShoppostpaidRecMessage", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        }
        else if (getRecipientName().equalsIgnoreCase ("000021")
                || confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase ("000021"))
        {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_RumahZakatRecMessage", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        }
        else if (getRecipientName().equalsIgnoreCase ("000009")
                || confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase ("000009"))
        {
                return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_MNCLifepostpaidRecMessage", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        }
        return PaymentConstants.DefaultStrings.DEFAULT_VALUE;


    }

    @Override
    protected PaymentConfirmViewModel getPaymentViewModel ()
    {
        // Returns the PayBills700ViewModel field rather than creating one, so it is null until
        // getViewModel has run.
        return viewModel;
    }

    @Override
    protected String getStatusDescription() {
        // Fills the summary_screen_title format with four arguments in order: the paid label, the
        // display amount, the to label and getBillerDisplayName().
        return String.format(getString(R.string.summary_screen_title),
                labels.getPaidLabel(),
                confirmationData.getPreConfirmation().getDisplayAmount(),
                labels.getToLabel(),
                getBillerDisplayName());
    }

    @Override
    protected boolean isCurrentAccount() {
        // Delegates to the view model, which decides from the source account category and product
        // code.
        return viewModel.isWalletTransferEnabled(confirmationData.getPreConfirmation().getSourceAccountCategory(), confirmationData.getPreConfirmation().getSourceProductCode()) ;
    }

    @Override
    protected SpannableString buildContactInfo()
    {
        final Typeface interstateBoldTypeface = androidx.core.content.res.ResourcesCompat.getFont(getContext(),
                com.renvetro.mobile.framework.ui.R.font.interstatebold);
        final Typeface interstateRegularTypeface = androidx.core.content.res.ResourcesCompat.getFont(getContext(),
                com.renvetro.mobile.framework.ui.R.font.interstateregular);
        // The summary text and link texts change only when errorInfo exists and the status code is
        // one of the four listed cases; any other case keeps the single-space defaults.
        if (errorInfo != null) {
            switch (confirmationData.getPreConfirmation().getStatusCode()){
                case"differentNamesOnBill":
                case"invalidBillReferenceNumber":
                case"transactionPendingReview":
                case"Accepted":
                    summaryText = errorInfo.getFailure().getContactIntro().concat(" ").concat(errorInfo.getFailure().getContactHighlight()).concat(".").concat(" ").concat("\n").concat(errorInfo.getFailure().getCallIntro()).concat(" ").concat(errorInfo.getFailure().getPrimaryNumber()).concat(" ").concat(errorInfo.getFailure().getNumberSeparator()).concat(" ").concat(errorInfo.getFailure().getSecondaryNumber()).concat(".");
                    firstLinkText2 = errorInfo.getPending().getHighlightText();
                    secondLinkText2 = errorInfo.getPending().getPrimaryPhone();
                    thirdLinkText2 = errorInfo.getPending().getSecondaryPhone();
                    break;
                default:
                    break;
            }
        }
        // indexOf finds the first occurrence of each link text, so a link text that also appears
        // earlier in the summary gets its span at that earlier position.
        int firstLinkIndex = summaryText.indexOf(firstLinkText2);
        int secondLinkIndex = summaryText.indexOf(secondLinkText2);
        int thirdLinkIndex = summaryText.indexOf(thirdLinkText2);
        SpannableString ss = new SpannableString(summaryText);
        // The first span has no click action; it only applies the active and pressed theme colours
        // and sets the bold typeface in updateDrawState.
        ss.setSpan(new PayBaseSummaryFragment.PressableClickableSpan(resolveThemeColor(getContext().getTheme(), R.attr.citiActive),
                resolveThemeColor(getContext().getTheme(), R.attr.citiPressed)) {
            @Override
            public void onClick(@NonNull final View widget)
            {

            }

            @Override
            public void updateDrawState(@NonNull final TextPaint ds)
            {
                super.updateDrawState(ds);
                ds.setTypeface(interstateBoldTypeface);
            }
        }, firstLinkIndex, firstLinkIndex + firstLinkText2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new CustomTypeFaceClickableSpan(interstateRegularTypeface)
        {
            @Override
            public void onClick(@NonNull View widget)
            {
                // Dials "tel:+" followed by the link text; with the example "123" the URI is
                // "tel:+123".
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + secondLinkText2)));
            }


        }, secondLinkIndex, secondLinkIndex + secondLinkText2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new CustomTypeFaceClickableSpan(interstateRegularTypeface)
        {
            @Override
            public void onClick(@NonNull View widget)
            {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + thirdLinkText2)));
            }

        }, thirdLinkIndex, thirdLinkIndex + thirdLinkText2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }

    @Override
    protected String getRecipientIdLabel() {
        // Only code "000007", matched through either code source, gets the receipt-title key;
        // every other biller gets the receipt-details key.
        if (getRecipientName().equalsIgnoreCase ("000007")
                || confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase ("000007"))
        {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_ReceiptTitle", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        }

        return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_ReceiptDetails", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
    }

    @Override
    protected String getRecipientName()
    {
        // The biller object's code takes precedence over billerCode; the other methods compare
        // both values, which covers either source.
        if (confirmationData.getPreConfirmation().getBiller() != null) {
            return confirmationData.getPreConfirmation().getBiller().getCode();
        } else {
            return confirmationData.getPreConfirmation().getBillerCode();
        }
    }

    @Override
    protected String getInfoMessageForId() {
        // Same first-match-wins chain as getRecipientSubnameForId, but with its own key set and
        // order; codes with no branch return the default string.
        if (getRecipientName().equalsIgnoreCase ("000002")
                || confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase ("000002"))
        {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_XLpostpaidInformation", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        } else if (getRecipientName().equalsIgnoreCase ("000005")
                || confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase ("000005"))
        {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_IndopostpaidInformation", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        }
        else if (getRecipientName().equalsIgnoreCase ("000010")
                || confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase ("000010"))
        {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_IndovisionpostpaidInformation", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        }

        else if (getRecipientName().equalsIgnoreCase ("000007")
                || confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase ("000007"))
        {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_SamrtfrenpostpaidInformation", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        }


        else if (getRecipientName().equalsIgnoreCase ("000011")
                || confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase ("000011"))
        {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_PlayMedpostpaidInformation", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        }

        else if (getRecipientName().equalsIgnoreCase ("000009")
                || confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase ("000009"))
        {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_MNClifepostpaidInformation", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        }


        else if (getRecipientName().equalsIgnoreCase ("000012")
                || confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase ("000012"))
        {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_MNCFinpostpaidInformation", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        }

        else if (getRecipientName().equalsIgnoreCase ("000013")
                || confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase ("000013"))
        {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_MNCshoppostpaidInformation", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        }
        else if (getRecipientName().equalsIgnoreCase ("000021")
                || confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase ("000021"))
        {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_RumahZakatInformation", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        }
        return PaymentConstants.DefaultStrings.DEFAULT_VALUE;
    }

    @Override
    protected void navigateBack()
    {
        // Navigation is disabled before the deep link to "payBillDashBoard" is opened.
        navigator6.disableNavigation();
        navigator6.openDeepLink("payBillDashBoard");
    }

    @Override
    protected String getBillReferenceLabelForId() {
        // Only codes "000021" and "000002" have a bill reference label; every other code returns
        // null.
        if (getRecipientName().equalsIgnoreCase ("000021")
                || confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase ("000021"))
        {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_ReffPaymentNumber", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        }

        else if (getRecipientName().equalsIgnoreCase ("000002")
                || confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase ("000002"))
        {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_RefNoForBilling", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        }
        else {
            return null;
        }
    }

    @Override
    protected void trackShareClick() {
        eventTracker.trackScreen("id_bill_payment_save_transaction_action");
    }

    @Override
    protected void trackSummaryLoad() {
        // Nothing is tracked unless confirmationData, its pre-confirmation and a non-empty
        // save-payee status are all present.
        if (confirmationData != null && confirmationData.getPreConfirmation() != null && !TextUtils.isEmpty(confirmationData.getSavePayeeStatus())) {
            if (confirmationData.getPreConfirmation().isAdhocPayee()) {
                // For an ad-hoc payee, the save flag reports yes only when the save-payee status
                // equals "SUCCESS" (ignoring case); predefined payees always report no.
                eventTracker.trackLinkWithData(
                        "id_bill_payment_adhoc_postpaid_confirm_summary",
                         PaymentAnalytics.getSharedInstance().subServiceDetailEvents(
                                PaymentAnalytics.newPayeePrefix + getBillerDisplayName(),
                                PaymentAnalytics.savePayeePrefix + (confirmationData.getSavePayeeStatus().equalsIgnoreCase("SUCCESS") ? PaymentAnalytics.yesLabel : PaymentAnalytics.noLabel))
                );
            } else {
                eventTracker.trackLinkWithData(
                        "id_bill_payment_predefined_confirm_summary",
                         PaymentAnalytics.getSharedInstance().subServiceDetailEvents(
                                        PaymentAnalytics.existingPayeePrefix + getBillerDisplayName(),
                                        PaymentAnalytics.savePayeePrefix + PaymentAnalytics.noLabel)
                );
            }
        }
    }

    @Override
    protected void trackError(String trackerMessage) {
        // Runs the base tracking first, then logs a flow error that uses the same message as both
        // title and text. The category depends on whether the payee is ad-hoc.
        super.trackError(trackerMessage);
        eventTracker.trackLinkWithData(
                "id_bill_payment_error_payment_scenario",
                 PaymentAnalytics.getSharedInstance().flowErrorEvents(
                        (confirmationData.getPreConfirmation().isAdhocPayee() ? PaymentAnalytics.postpaidBillPayments : PaymentAnalytics.predefinedBillPayments),
                        trackerMessage, trackerMessage, true ));
    }

    @Override
    protected void showResult()
    {
        if (getArguments() != null)
        {
            // errorInfo must be loaded here, before the branches below and before
            // buildContactInfo, because both read it.
            errorInfo = viewModel.getPaymentLimitState(confirmationData.getPreConfirmation().isAdhocPayee(), confirmationData.isSavePayee(), getTransactionType());
            TextView paymentStatusTV = binding.getRoot().findViewById(R.id.paymentStatus);
            TextView paymentStatusDescTV = binding.getRoot().findViewById(R.id.paymentStatusDesc);

            if (confirmationData != null)
            {
                // 1: success, 0: failure, anything else is shown as pending
                if (TextUtils.equals(confirmationData.getPaymentStatus(), "1") && confirmationData.getPaymentResult() != null) {
                    trackSummaryLoad();
                    showSuccessSummary();

                }
                else if (TextUtils.equals(confirmationData.getPaymentStatus(), "0")) {
                    // This branch calls trackError twice, first with "fail" and then with "Payment
                    // UnSuccessful" at its end.
                    trackError("fail");
                    // Shows the error block and hides the summary container, the share link and
                    // the card holder.
                    binding.errorInclude.setVisibility(View.VISIBLE);
                    binding.container.setVisibility(View.GONE);
                    binding.txtShare.setVisibility(View.GONE);
                    binding.redpacketCardHolder.setVisibility(View.GONE);

                    ((ImageView)binding.getRoot().findViewById(R.id.transactionErrorImg)).setImageResource(R.drawable.error_icon);

                    // Without errorInfo or pre-confirmation data, both texts fall back to the
                    // default string. Otherwise the title is the failure title and the description
                    // is chosen by status code, with the generic failure message for unlisted
                    // codes.
                    if (errorInfo != null && confirmationData != null && confirmationData.getPreConfirmation() != null) {
                        paymentStatusTV.setText(errorInfo.getFailure().getFailureTitle());
                        //set payment status title and description based on different conditions
                        switch (confirmationData.getPreConfirmation().getStatusCode()) {
                            case "invalidBillReferenceNumber":
                                paymentStatusDescTV.setText(errorInfo.getFailure().getInvalidBillReferenceMessage());
                                break;
                            case "invalidPaymentAmount":
                                paymentStatusDescTV.setText(errorInfo.getFailure().getInvalidAmountMessage());
                                break;
                            case "invalidCustomerIDOrPaymentID":
                                paymentStatusDescTV.setText(errorInfo.getFailure().getInvalidCustomerIdMessage());
                                break;
                            case "differentNamesOnBill":
                                paymentStatusDescTV.setText(errorInfo.getFailure().getDifferentNamesMessage());
                                break;
                            case "phoneNumberBlocked":
                                paymentStatusDescTV.setText(errorInfo.getFailure().getPhoneNumberBlockedMessage());
                                break;
                            case "billAlreadyPaid":
                                paymentStatusDescTV.setText(errorInfo.getFailure().getBillAlreadyPaidMessage());
                                break;
                            case "moreThanThreeUnpaidBills":
                                paymentStatusDescTV.setText(errorInfo.getFailure().getUnpaidBillsMessage());
                                break;
                            case "reachedTopUpLimit":
                                paymentStatusDescTV.setText(errorInfo.getFailure().getTopUpLimitMessage());
                                break;
                            case "accountChannelNotRegistered":
                                paymentStatusDescTV.setText(errorInfo.getFailure().getChannelNotRegisteredMessage());
                                break;
                            case "voucherDoesNotExist":
                                paymentStatusDescTV.setText(errorInfo.getFailure().getVoucherNotFoundMessage());
                                break;
                            default:
                                paymentStatusDescTV.setText(errorInfo.getFailure().getGenericFailureMessage());
                                break;
                        }
                    } else {
                        paymentStatusTV.setText(PaymentConstants.DefaultStrings.DEFAULT_VALUE);
                        paymentStatusDescTV.setText(PaymentConstants.DefaultStrings.DEFAULT_VALUE);
                    }
                    // The save-payee failure note appears only when an ad-hoc payee was meant to
                    // be saved and the save status is not exactly "SUCCESS".
                    if (confirmationData.getPreConfirmation().isAdhocPayee() && confirmationData.isSavePayee()
                            && !TextUtils.equals(confirmationData.getSavePayeeStatus(), "SUCCESS"))
                    {
                        binding.getRoot().findViewById(R.id.savePayeeStatusDesc).setVisibility(View.VISIBLE);
                        ((TextView)binding.getRoot().findViewById(R.id.savePayeeStatusDesc)).setText(labels.getSavePayeeFailedMessage());
                    }
                    else
                    {
                        binding.getRoot().findViewById(R.id.savePayeeStatusDesc).setVisibility(View.GONE);
                    }
                    // On failure, the contact info is shown only for the two status codes that can
                    // be fixed by contacting support, compared ignoring case.
                    binding.getRoot().findViewById(R.id.contactInfo).setVisibility("differentNamesOnBill".equalsIgnoreCase(confirmationData.getPreConfirmation().getStatusCode()) || "invalidBillReferenceNumber".equalsIgnoreCase(confirmationData.getPreConfirmation().getStatusCode()) ? View.VISIBLE : View.GONE);
                    showSavePayeeStatus();
                    trackError("Payment UnSuccessful");
                }
                else //payment pending review
                {
                    // The pending branch mirrors the failure layout, but uses the pending icon and
                    // the pending texts from errorInfo.
                    trackError("fail");
                    binding.errorInclude.setVisibility(View.VISIBLE);
                    binding.container.setVisibility(View.GONE);
                    binding.txtShare.setVisibility(View.GONE);
                    binding.redpacketCardHolder.setVisibility(View.GONE);


                    ((ImageView)binding.getRoot().findViewById(R.id.transactionErrorImg)).setImageResource(R.drawable.pending_icon);

                    if (errorInfo != null && errorInfo.getPending() != null) {
                        ((TextView)binding.getRoot().findViewById(R.id.paymentStatus)).setText(errorInfo.getPending().getPendingTitle());
                        ((TextView)binding.getRoot().findViewById(R.id.paymentStatusDesc)).setText(errorInfo.getPending().getPendingMessage());
                    } else {
                        paymentStatusTV.setText(PaymentConstants.DefaultStrings.DEFAULT_VALUE);
                        paymentStatusDescTV.setText(PaymentConstants.DefaultStrings.DEFAULT_VALUE);
                    }
                    if (confirmationData.getPreConfirmation().isAdhocPayee() && confirmationData.isSavePayee() && !TextUtils.equals(confirmationData.getSavePayeeStatus(), "SUCCESS"))
                    {
                        binding.getRoot().findViewById(R.id.savePayeeStatusDesc).setVisibility(View.VISIBLE);
                        ((TextView)binding.getRoot().findViewById(R.id.savePayeeStatusDesc)).setText(labels.getSavePayeeFailedMessage());
                    }
                    else
                    {
                        binding.getRoot().findViewById(R.id.savePayeeStatusDesc).setVisibility(View.GONE);
                    }
                    // Unlike the failure branch, pending always shows the contact info.
                    binding.getRoot().findViewById(R.id.contactInfo).setVisibility(View.VISIBLE);
                    showSavePayeeStatus();
                    trackError("Payment Pending");
                }

                ((TextView)binding.getRoot().findViewById(R.id.contactInfo)).setText(buildContactInfo());
                // The contact text is rebuilt after every branch, including success. The
                // span-aware movement method is needed for the clickable spans set by
                // buildContactInfo to respond to touches.
                binding.getRoot().findViewById(R.id.contactInfo).setClickable(true);
                ((TextView)binding.getRoot().findViewById(R.id.contactInfo)).setMovementMethod(new PayBaseSummaryFragment.SpanTouchMovementMethod());
            }

        }
    }

    protected String getBillerDisplayName()
    {
        // An empty remark becomes a single space, so the format always receives three arguments:
        // name, " : " and remarks.
        PaymentPreConfirmationData confirmationData1 = confirmationData.getPreConfirmation();
        String remarks = TextUtils.isEmpty (confirmationData1.getRemarks ()) ? " " : confirmationData1.getRemarks ();

        // An ad-hoc payee prefers a non-null nickname and otherwise uses the biller name; a
        // predefined payee prefers a non-null biller name and otherwise uses the nickname. For
        // example, an ad-hoc payee with nickname "Home" and no remarks is formatted with "Home", "
        // : " and " ".
        if (confirmationData1.isAdhocPayee()) {
            return confirmationData1.getNickname() != null ?
                    String.format(getResources().getString(R.string.biller_name_format), confirmationData1.getNickname(), " : ", remarks) :
                    String.format(getResources().getString(R.string.biller_name_format), confirmationData1.getBillerName(), " : ", remarks);
        } else {
            String billerName = confirmationData1.getBillerName();
            Resources resources = getResources();
            return billerName != null ?
                    String.format(resources.getString(R.string.biller_name_format), confirmationData1.getBillerName(), " : ", remarks) :
                    String.format(resources.getString(R.string.biller_name_format), confirmationData1.getNickname(), " : ", remarks);
        }
    }


}
