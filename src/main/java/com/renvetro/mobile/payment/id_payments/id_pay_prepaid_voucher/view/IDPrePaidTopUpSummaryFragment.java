/*
 * Fills in the biller-specific parts of a payment result screen whose layout and flow come from
 * PayBaseSummaryFragment. Text is picked from the view model's content map by biller code, the
 * screen is set up for a success, failed or pending outcome, and a contact message with clickable
 * phone numbers is built. showResult drives this: it loads errorInfo from the view model, branches
 * on the payment type, and last sets the contact text from buildContactInfo, which reads errorInfo
 * and the link fields filled during that same call. getViewModel is the only place that assigns
 * viewModel, so it must run before any lookup that reads viewModel.contentMap. Biller matching
 * checks both getRecipientName() and the pre-confirmation biller code, so a match in either one
 * selects the text.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_prepaid_voucher.view;

import app.billpay.messages.BillPayStatus;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import app.payment.viewmodel.PaymentConfirmViewModel;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;
import com.renvetro.mobile.framework.ui.views.span.CustomTypeFaceClickableSpan;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseSummaryFragment;

import javax.inject.Inject;
import javax.inject.Named;

import constants.PaymentConstants;
import paybills.viewmodel.PayBillsDetailViewModel;

/**
 * The base class is typed on PaymentConfirmViewModel while the field is a PayBillsDetailViewModel,
 * so getPaymentViewModel compiles only because the latter is assignable to the former.
 */
public class IDPrePaidTopUpSummaryFragment extends PayBaseSummaryFragment<PaymentConfirmViewModel> {

    /**
     * The factory is injected under the "FRAGMENT" qualifier and is used only by getViewModel.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * This stays null until getViewModel runs. Every text lookup reads its contentMap, and
     * showResult and isCurrentAccount call into it.
     */
    private PayBillsDetailViewModel viewModel;

    /**
     * Used only by navigateBack.
     */
    @Inject
    DashboardView navigator7;

    /**
     * This starts as a single space and is rewritten only when errorInfo is present and the status
     * code is one of the four cases in buildContactInfo. Otherwise the contact line shows that
     * space or the text from an earlier call.
     */
    String summaryText = " ";
    /**
     * showResult assigns this on each call. While it is null, buildContactInfo leaves the texts
     * unchanged and the failed and pending branches show default text.
     */
    BillPayStatus errorInfo;
    /**
     * The three link fields are searched for inside summaryText. The second and third are also the
     * numbers that the dial spans call.
     */
    String firstLinkText3 = " ";
    String secondLinkText3 = " ";
    String thirdLinkText3 = " ";

    /**
     * showResult does nothing unless getArguments() is non-null, and this factory attaches no
     * Bundle, so arguments have to be set on the returned fragment elsewhere for the result to
     * render.
     */
    public static Fragment newInstance() {
        return new IDPrePaidTopUpSummaryFragment();
    }

    /**
     * Returns false if either code is 000008 or 000001, ignoring case. For example, selected
     * biller 000025 with biller code 000025 gives true, and selected biller 000001 gives false
     * whatever the biller code is. getRecipientName() must also be non-null.
     */
    @Override
    protected boolean showsBillReferenceForId() {
        // Auto refresh is off when either the selected biller's code or the plain biller code is
        // 000008 or 000001. getBillerCode() must be non-null here.
        return !getRecipientName().equalsIgnoreCase("000008")&&
                !getRecipientName().equalsIgnoreCase("000001") &&
                !confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase("000008") &&
                !confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase("000001");
    }

    @Override
    protected int getDetailsVisibility() {
        // The details block appears only for an ad hoc payment that is also confirmed. GONE rather
        // than INVISIBLE collapses its space in the layout.
        return (confirmationData.getPreConfirmation().isAdHocPayment() && confirmationData.isConfirmed() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected String getRecipientSubnameForId() {
        // Both the selected biller's code and the biller code are checked, ignoring case. The
        // first matching code in this order wins, and any other code gets the default text.
        // getBillerCode() must be non-null.
        if(getRecipientName().equalsIgnoreCase("000001") ||
                confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase("000001")) {
            // Each lookup reads a key under the "PayBills_700" group of viewModel.contentMap and
            // passes the default text as the fallback. viewModel must already be assigned.
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_XLPrepaidRecMessage", viewModel.contentMap, PaymentConstants.DefaultStrings.defaultText);
        } else if(getRecipientName().equalsIgnoreCase("000003")||
                confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase("000003")) {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_XLDataPacketRecMessage", viewModel.contentMap, PaymentConstants.DefaultStrings.defaultText);
        } else if(getRecipientName().equalsIgnoreCase("000006")||
                confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase("000006")) {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_IndosatDataPacketRecMessage", viewModel.contentMap, PaymentConstants.DefaultStrings.defaultText);
        } else if(getRecipientName().equalsIgnoreCase("000025")||
                confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase("000025")) {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_IndosatPrepaidRecMessage", viewModel.contentMap, PaymentConstants.DefaultStrings.defaultText);
        } else if(getRecipientName().equalsIgnoreCase("000008")||
                confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase("000008")) {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_SmartfrenPrepaidRecMessage", viewModel.contentMap, PaymentConstants.DefaultStrings.defaultText);
        }
        // Any code outside the five checked above, such as 000002, ends here.
        return PaymentConstants.DefaultStrings.defaultText;
    }

    @Override
    protected PaymentConfirmViewModel getPaymentViewModel() {
        // Returns the field as it stands, so this is null before getViewModel has run.
        return viewModel;
    }

    @Override
    protected String getStatusDescription() {
        // The arguments are given in the order amount label, amount, payee label, payee name, and
        // the placeholders in summary_screen_title must follow that order.
        return String.format(getString(R.string.summary_screen_title),
                labels.getAmountLabel(),
                confirmationData.getPreConfirmation().getAmount(),
                labels.getPayeeLabel(),
                confirmationData.getPreConfirmation().getPayeeName());
    }

    @Override
    protected boolean isCurrentAccount() {
        // The answer comes from the view model's wallet-transfer check on the source account
        // number and type, not from the account type alone.
        return viewModel.isWalletTransferEnabled(confirmationData.getPreConfirmation().getFromAccountNumber(), confirmationData.getPreConfirmation().getFromAccountType());
    }

    @Override
    protected SpannableString buildContactInfo() {
        // Both fonts are loaded again on every call, and getContext() must be non-null, so the
        // fragment has to be attached.
        Typeface boldTypeface = ResourcesCompat.getFont(getContext(), com.renvetro.mobile.framework.ui.R.font.interstatebold);
        Typeface regularTypeface = ResourcesCompat.getFont(getContext(), com.renvetro.mobile.framework.ui.R.font.interstateregular);
        if (errorInfo != null) {
            // A null status code would throw here, because switching on a String dereferences it.
            switch (confirmationData.getPreConfirmation().getStatusCode()) {
                case "Accepted":
                case "differentNamesOnBill":
                case "transactionPendingReview":
                case "invalidBillReferenceNumber":
                    // The result has the form "intro highlight. \ncall first separator second.".
                    // The space after the first period stays before the line break, and a single
                    // space separates each part.
                    summaryText = errorInfo.getFailure().getContactIntro().concat(" ").concat(errorInfo.getFailure().getContactHighlight()).concat(".").concat(" ")
                            .concat("\n").concat(errorInfo.getFailure().getContactCallText()).concat(" ").concat(errorInfo.getFailure().getFirstPhoneNumber()).concat(" ")
                            .concat(errorInfo.getFailure().getPhoneSeparator()).concat(" ").concat(errorInfo.getFailure().getSecondPhoneNumber()).concat(".");

                    // Any other status code keeps whatever summaryText already held, so a second
                    // call can show text built by an earlier one.
                    break;
                default:
                    break;
            }
            // The link texts come from the pending section even when the sentence was built from
            // the failure section. A link appears only if the pending strings occur word for word
            // in that sentence.
            firstLinkText3 = errorInfo.getPending().getHighlightText();
            secondLinkText3 = errorInfo.getPending().getFirstPhoneNumber();
            thirdLinkText3 = errorInfo.getPending().getSecondPhoneNumber();
        }
        // indexOf gives the first occurrence, or -1 when the text is absent, and -1 skips the
        // span. Example: with errorInfo null, summaryText and firstLinkText3 are both " ", so
        // yIndex is 0 and the span covers that one space.
        int yIndex = summaryText.indexOf(firstLinkText3);
        int zIndex = summaryText.indexOf(secondLinkText3);
        int aIndex = summaryText.indexOf(thirdLinkText3);


        SpannableString spannableString = new SpannableString(summaryText);
        // This span is shown in the active and pressed colours taken from the theme. Its empty
        // onClick means it only styles the highlight text and does nothing when tapped.
        final PressableClickableSpan clickableSpan = new PressableClickableSpan(
                resolveThemeColor(getContext().getTheme(), R.attr.citiActive),
                resolveThemeColor(getContext().getTheme(), R.attr.citiPressed)) {
            @Override
            public void onClick(View v) {
            }

            @Override
            public void updateDrawState(final TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // Setting the typeface after super makes bold override anything the parent span
                // sets on the paint.
                textPaint.setTypeface(boldTypeface);
            }
        };

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        if (yIndex >= 0) spannableString.setSpan(clickableSpan, yIndex, yIndex + firstLinkText3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The phone number spans open the dialer with the number
        CustomTypeFaceClickableSpan clickableSpan1 = new CustomTypeFaceClickableSpan(regularTypeface) {
            @Override
            public void onClick(View widget) {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call. "+" is prepended, so a stored "123" becomes "tel:+123" and the stored
                // value should not start with "+".
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + secondLinkText3));
                startActivity(intent);
            }
        };
        // If both numbers are the same string, zIndex and aIndex are equal and the second dial
        // span covers the same range as this one.
        if (zIndex >= 0) spannableString.setSpan(clickableSpan1, zIndex, zIndex + secondLinkText3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        CustomTypeFaceClickableSpan clickableSpan2 = new CustomTypeFaceClickableSpan(regularTypeface) {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + thirdLinkText3));
                startActivity(intent);
            }
        };
        if (aIndex >= 0) spannableString.setSpan(clickableSpan2, aIndex, aIndex + thirdLinkText3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // showResult sets this on contactInfo, together with a movement method so the spans
        // respond to taps.
        return spannableString;
    }

    @Override
    protected String getRecipientName() {
        String recipientName;

        // The code-matching methods use this too, so a missing selected biller falls back to the
        // biller code. The value returned is a code, not a display name.
        if (confirmationData.getPreConfirmation().getSelectedBiller() != null) {
            // Takes priority over the biller code even if the selected biller's code differs from
            // it.
            recipientName = confirmationData.getPreConfirmation().getSelectedBiller().getCode();
        } else {
            recipientName = confirmationData.getPreConfirmation().getBillerCode();
        }

        return recipientName;
    }


    @Override
    protected String getInfoMessageForId() {
        // Uses the same code order and fallback as getRecipientSubnameForId, but with the
        // information-message keys.
        if(getRecipientName().equalsIgnoreCase("000001") ||
                confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase("000001")) {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_XLPrepaidInformation", viewModel.contentMap, PaymentConstants.DefaultStrings.defaultText);
        } else if(getRecipientName().equalsIgnoreCase("000003")||
                confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase("000003")) {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_XLDatapacPrepaidInformation", viewModel.contentMap, PaymentConstants.DefaultStrings.defaultText);
        } else if(getRecipientName().equalsIgnoreCase("000006")||
                confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase("000006")) {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_IndosatDatapacPrepaidInformation", viewModel.contentMap, PaymentConstants.DefaultStrings.defaultText);
        } else if(getRecipientName().equalsIgnoreCase("000025")||
                confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase("000025")) {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_IndosatPrepaidInformation", viewModel.contentMap, PaymentConstants.DefaultStrings.defaultText);
        } else if(getRecipientName().equalsIgnoreCase("000008")||
                confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase("000008")) {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_SmartfrenPrepaidInformation", viewModel.contentMap, PaymentConstants.DefaultStrings.defaultText);
        }
        return PaymentConstants.DefaultStrings.defaultText;
    }

    @Override
    protected void navigateBack() {
        // Navigation is disabled first, then the "payBillDashBoard" deep link is opened.
        navigator7.disableNavigation();
        navigator7.openDeepLink("payBillDashBoard");
    }

    @Override
    protected String getBillReferenceLabelForId() {
        // Only three codes have a label, so 000001, 000008 and every other code return null and
        // callers must handle that.
        if (getRecipientName().equalsIgnoreCase("000003")||
                confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase("000003")) {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_ReferenceNumber", viewModel.contentMap, PaymentConstants.DefaultStrings.defaultText);
        }else if (getRecipientName().equalsIgnoreCase("000006")||
                confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase("000006")) {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_ReferenceCode", viewModel.contentMap, PaymentConstants.DefaultStrings.defaultText);
        }else if (getRecipientName().equalsIgnoreCase("000025")||
                confirmationData.getPreConfirmation().getBillerCode().equalsIgnoreCase("000025")) {
            return PaymentUtils.getMapValueOrDefault("PayBills_700", "Txt_Bills700_RefNumForBilling", viewModel.contentMap, PaymentConstants.DefaultStrings.defaultText);
        }else {
            return null;
        }
    }

    @Override
    protected void trackShareClick() {
        // Every share tap sends this same fixed action name, whatever the biller or outcome.
        eventTracker.trackAction("id_bill_payment_save_transaction_action");
    }

    @Override
    protected void trackSummaryLoad() {
        // Nothing is tracked without a pre-confirmation and a non-empty confirmation number, and
        // these guards also stop null dereferences below.
        if (confirmationData != null && confirmationData.getPreConfirmation() != null && !TextUtils.isEmpty(confirmationData.getConfirmationNumber())) {
            if (confirmationData.getPreConfirmation().isAdHocPayment()) {
                // For ad hoc payments the save-payee value is yes only when the confirmation
                // number equals "SUCCESS", ignoring case. For example, "success" gives yes and
                // "FAILED" gives no.
                eventTracker.trackState("id_bill_payment_adhoc_prepaid_confirm_summary", PaymentAnalytics.getSharedInstance().subServiceDetailEvents
                        (PaymentAnalytics.newPayeePrefix + confirmationData.getPreConfirmation().getPayeeName(),
                                PaymentAnalytics.savePayeePrefix + (confirmationData.getConfirmationNumber().equalsIgnoreCase("SUCCESS") ? PaymentAnalytics.yesLabel : PaymentAnalytics.noLabel)));
            } else {
                // Predefined payees were not newly saved, so the save-payee value is always no
                // here.
                eventTracker.trackState("id_bill_payment_predefined_confirm_summary", PaymentAnalytics.getSharedInstance().subServiceDetailEvents
                        (PaymentAnalytics.existingPayeePrefix + confirmationData.getPreConfirmation().getPayeeName(),
                                PaymentAnalytics.savePayeePrefix + PaymentAnalytics.noLabel));
            }
        }
    }

    @Override
    protected void trackError(String label) {
        // The same label is passed as both label arguments, and the category depends on the ad hoc
        // flag. getPreConfirmation() must be non-null.
        eventTracker.trackState("id_bill_payment_error_payment_scenario", PaymentAnalytics.getSharedInstance().
                flowErrorEvents(confirmationData.getPreConfirmation().isAdHocPayment() ?
                        PaymentAnalytics.prepaidBillPayments : PaymentAnalytics.predefinedBillPayments, label, label, true));
    }

    @Override
    protected void showResult() {
        // Without arguments the whole result screen stays as the layout left it.
        if (getArguments() != null) {
            // errorInfo is refreshed before the branches and buildContactInfo read it, so each
            // call reflects the current confirmation state and transaction type.
            errorInfo = viewModel.getPaymentLimitState(confirmationData.getPreConfirmation().isAdHocPayment(), confirmationData.isConfirmed(),
                    getTransactionType());
            TextView paymentState = binding.getRoot().findViewById(R.id.paymentStatus);
            TextView paymentStateDesc = binding.getRoot().findViewById(R.id.paymentStatusDesc);
            if (confirmationData != null) {
                // Success needs payment type 1 and a non-null memo. For example, type 1 with a
                // null memo goes to the pending branch below.
                if (confirmationData.getPaymentType() == 1 && confirmationData.getMemo() != null) {
                    trackSummaryLoad();
                    trackSummaryLoad();
                    showSuccessSummary();
                } else {
                    // Type 0 is the failed outcome, and every other type falls through to pending.
                    if (confirmationData.getPaymentType() == 0) {
                        trackError("fail");
                        // The error layout replaces the summary container, the share link and the
                        // card holder.
                        binding.errorInclude.setVisibility(View.VISIBLE);
                        binding.container.setVisibility(View.GONE);
                        binding.txtShare.setVisibility(View.GONE);
                        binding.redpacketCardHolder.setVisibility(View.GONE);
                        ImageView transactionErrorImg = binding.getRoot().findViewById(R.id.transactionErrorImg);
                        transactionErrorImg.setImageResource(R.drawable.error_icon);

                        // The failed title is read only when errorInfo is present; otherwise the
                        // branch below sets the default text.
                        if (errorInfo != null) paymentState.setText(errorInfo.getFailure().getFailedTitle());

                        if (errorInfo != null && confirmationData != null && confirmationData.getPreConfirmation() != null) {
                            // The status code selects a specific failure message, and unknown
                            // codes fall back to the default failure message.
                            switch (confirmationData.getPreConfirmation().getStatusCode()) {
                                case "reachedTopUpLimit":
                                    paymentStateDesc.setText(errorInfo.getFailure().getTopUpLimitMessage());
                                    break;
                                case "differentNamesOnBill":
                                    paymentStateDesc.setText(errorInfo.getFailure().getDifferentNamesMessage());
                                    break;
                                case "moreThanThreeUnpaidBills":
                                    paymentStateDesc.setText(errorInfo.getFailure().getUnpaidBillsMessage());
                                    break;
                                case "accountChannelNotRegistered":
                                    paymentStateDesc.setText(errorInfo.getFailure().getChannelNotRegisteredMessage());
                                    break;
                                case "phoneNumberBlocked":
                                    paymentStateDesc.setText(errorInfo.getFailure().getPhoneNumberBlockedMessage());
                                    break;
                                case "invalidBillReferenceNumber":
                                    paymentStateDesc.setText(errorInfo.getFailure().getInvalidReferenceMessage());
                                    break;
                                case "billAlreadyPaid":
                                    paymentStateDesc.setText(errorInfo.getFailure().getBillAlreadyPaidMessage());
                                    break;
                                case "voucherDoesNotExist":
                                    paymentStateDesc.setText(errorInfo.getFailure().getVoucherNotFoundMessage());
                                    break;
                                case "invalidPaymentAmount":
                                    paymentStateDesc.setText(errorInfo.getFailure().getInvalidAmountMessage());
                                    break;
                                case "invalidCustomerIDOrPaymentID":
                                    paymentStateDesc.setText(errorInfo.getFailure().getInvalidCustomerIdMessage());
                                    break;
                                default:
                                    paymentStateDesc.setText(errorInfo.getFailure().getDefaultFailureMessage());
                                    break;
                            }
                        } else {
                            paymentState.setText(PaymentConstants.DefaultStrings.defaultText);
                            paymentStateDesc.setText(PaymentConstants.DefaultStrings.defaultText);
                        }

                        // The save-payee failure note appears for a confirmed ad hoc payment whose
                        // confirmation number is not exactly "SUCCESS". This check is
                        // case-sensitive, unlike the one in trackSummaryLoad.
                        if(confirmationData.getPreConfirmation().isAdHocPayment() && confirmationData.isConfirmed() && !TextUtils.equals(confirmationData.getConfirmationNumber(), "SUCCESS")) {

                            binding.getRoot().findViewById(R.id.savePayeeStatusDesc).setVisibility(View.VISIBLE);
                            ((TextView) binding.getRoot().findViewById(R.id.savePayeeStatusDesc)).setText(labels.getSavePayeeFailedMessage());
                        } else {
                            binding.getRoot().findViewById(R.id.savePayeeStatusDesc).setVisibility(View.GONE);
                        }
                        // Contact info is shown only for these failures
                        binding.getRoot().findViewById(R.id.contactInfo).setVisibility(
                                "differentNamesOnBill".equalsIgnoreCase(confirmationData.getPreConfirmation().getStatusCode())
                                        || "invalidBillReferenceNumber".equalsIgnoreCase(confirmationData.getPreConfirmation().getStatusCode())
                                        ? View.VISIBLE : View.GONE);

                        showSavePayeeStatus();
                        // The failed path sends two error events: "fail" at the start and this one
                        // at the end.
                        trackError("Payment UnSuccessful");
                    } else {
                        // This branch is reached for any payment type other than 0 and 1, and also
                        // for type 1 without a memo.
                        trackError("fail");
                        binding.errorInclude.setVisibility(View.VISIBLE);
                        binding.container.setVisibility(View.GONE);
                        binding.txtShare.setVisibility(View.GONE);
                        binding.redpacketCardHolder.setVisibility(View.GONE);
                        ImageView transactionErrorImg = binding.getRoot().findViewById(R.id.transactionErrorImg);
                        // The pending icon is what tells this error layout apart from the failed
                        // one.
                        transactionErrorImg.setImageResource(R.drawable.pending_icon);

                        // Unlike the failed branch, this one checks getPending() for null before
                        // reading the title and description.
                        if (errorInfo != null && errorInfo.getPending() != null) {
                            ((TextView) binding.getRoot().findViewById(R.id.paymentStatus)).setText(errorInfo.getPending().getPendingTitle());
                            ((TextView) binding.getRoot().findViewById(R.id.paymentStatusDesc)).setText(errorInfo.getPending().getPendingDescription());
                        } else {
                            paymentState.setText(PaymentConstants.DefaultStrings.defaultText);
                            paymentStateDesc.setText(PaymentConstants.DefaultStrings.defaultText);
                        }

                        if(confirmationData.getPreConfirmation().isAdHocPayment() && confirmationData.isConfirmed() && !TextUtils.equals(confirmationData.getConfirmationNumber(), "SUCCESS")) {

                            binding.getRoot().findViewById(R.id.savePayeeStatusDesc).setVisibility(View.VISIBLE);
                            ((TextView) binding.getRoot().findViewById(R.id.savePayeeStatusDesc)).setText(labels.getSavePayeeFailedMessage());
                        } else {
                            binding.getRoot().findViewById(R.id.savePayeeStatusDesc).setVisibility(View.GONE);
                        }

                        // The contact line is always shown for pending payments, whatever the
                        // status code.
                        binding.getRoot().findViewById(R.id.contactInfo).setVisibility(View.VISIBLE);
                        showSavePayeeStatus();
                        trackError("Payment Pending");
                    }
                }
                ((TextView) binding.getRoot().findViewById(R.id.contactInfo)).setText(buildContactInfo());
                // The contact text is set after every branch, including success, where contactInfo
                // visibility is left as the layout set it. Making the view clickable and using
                // SpanTouchMovementMethod let the spans receive taps.
                binding.getRoot().findViewById(R.id.contactInfo).setClickable(true);
                ((TextView) binding.getRoot().findViewById(R.id.contactInfo)).setMovementMethod(new SpanTouchMovementMethod());
            }
        }
    }

    @Override
    protected PayBillsDetailViewModel getViewModel() {
            // Factory.create builds a new instance on every call and stores it in the field,
            // without going through a ViewModelProvider store, so repeated calls replace the
            // earlier view model.
            return viewModel = viewModelFactory.create(PayBillsDetailViewModel.class);
    }
}
