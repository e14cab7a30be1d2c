/*
 * Fills the hooks of PayBaseSummaryFragment to render a finished PayNow transfer from the
 * confirmation data, labels and fragment arguments. onCreateView copies flags and codes from the
 * arguments into fields: the angbao flag, the save-favourite-payee outcome and the error codes.
 * The overridden getters then hand those fields back to the base class, so they hold their real
 * values only once onCreateView has run. When the angbao flag is set, the screen is restyled with
 * a red-packet background and white text, sharing renders a logo image, and analytics report
 * payment type 18 with angbao event keys. The view model comes from the injected factory through
 * getViewModel, or from either setter.
 */
package com.renvetro.mobile.payment.paynow.view.fragment;

import constants.PaymentConstants;

import rules.RulesManager;

import app.billpay.messages.BillPayStatus;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseSummaryFragment;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import navigation2.DashboardView;

import paynow.viewmodel.PayNow700ViewModel;

public class PayNowSummaryFragment extends PayBaseSummaryFragment<PayNow700ViewModel> {

    /**
     * getViewModel calls create on this factory directly rather than through ViewModelProvider, so
     * the instance it returns is not kept in the fragment's ViewModelStore.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Assigned by getViewModel, setViewModel or setViewModel2 and read by isLightTheme,
     * isCurrentAccount and updateFeeDisplay; it stays null until one of those assignments runs.
     */
    private PayNow700ViewModel viewModel;
    /**
     * Handed to PaymentUtils to decide whether favourite-payee saving and VPA proxies are switched
     * on.
     */
    @Inject
    protected RulesManager configProvider;



    /**
     * Set from the "isFromAngbaoFlow" argument in onCreateView. It switches theme, share text,
     * share rendering, status bar colour and analytics keys.
     */
    protected boolean isFromAngbaoFlow = false;

    /**
     * Read from "isPayNowSaveFavouritePayeeSuccessful" and returned by isPayeeSaved; false when
     * the argument is absent.
     */
    protected boolean saveFavouritePayeeSucceeded;

    /**
     * Read from "isPayNowSaveFavouritePayeeErrorCodeReturned" and returned by isPayeeSaveFailed.
     */
    private boolean saveFavouritePayeeErrorReturned;
    /**
     * Returned by getPayeeSaveStatus; it is "" when the argument is absent.
     */
    private String payNowSaveFavouriteErrorCode;

    /**
     * The fallback for getErrorCode when the confirmation data carries no status code.
     */
    protected String payNowErrorCode;

    /**
     * Used only by navigateBack.
     */
    @Inject
    protected DashboardView analyticsTracker;

    /**
     * A snapshot taken in onCreateView. showRestrictedError does nothing while this value, or its
     * pre-confirmation, is null.
     */
    private PayBaseSummaryValueData transactionData;

    /**
     * The whole string must match Android's Patterns.PHONE. A null argument throws from matcher.
     */
    private boolean isPhoneNumber(String phoneNumber) {
        return Patterns.PHONE.matcher(phoneNumber).matches();
    }

    // Nine characters: a letter, a phone number of seven characters, a letter
    private boolean isPrefixedPhoneNumber(String number) {
        // For example "A1234567B" has length 9 with letters at both ends, so only "1234567" goes
        // to isPhoneNumber. Any other length returns false without further checks.
        if (number.length() == 9) {
            if (isAlphabetic(number.charAt(0)) && isAlphabetic(number.charAt(8))) {
                return isPhoneNumber(number.substring(1, 8));
            }
        }
        return false;
    }

    private boolean isAlphabetic(char val) {
        // Compares code points against the ASCII ranges A–Z and a–z, so accented or non-Latin
        // letters such as 'é' count as non-letters, unlike Character.isLetter.
        int zero = (int) 'a';
        int zee = (int) 'z';
        int ZERO = (int) 'A';
        int ZEE = (int) 'Z';
        int num = (int) val;
        if ((ZERO <= num) && (num <= ZEE)) {
            return true;
        }
        return (zero <= num) && (num <= zee);
    }

    public static Fragment newInstance() {
        // The empty bundle guarantees non-null arguments, so onCreateView falls back to its
        // defaults and updateFeeDisplay and getRecipientIdVisibility can read getArguments()
        // without a null check.
        Bundle bundle = new Bundle();
        Fragment fragment = new PayNowSummaryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupRedPacketView() {
        // Runs from onCreateView after super.onCreateView has built the binding. It needs
        // confirmationData's pre-confirmation populated by then, and it does nothing while the
        // fragment has no context.
        if (getContext() != null) {
            binding.parentLayout.setBackground(ContextCompat.getDrawable(getContext(), AppResources.drawable.bg_angbao_payment_dashboard));
            binding.redpacketCardHolder.setImageResource(UIUtils.getDrawableResourceId(getContext(), "ic_redpacket_summary_card_bg"));
            binding.txtRecepientName.setTextColor(ContextCompat.getColor(getContext(), AppResources.color.citiWhite));
            binding.txtShare.setTextColor(ContextCompat.getColor(getContext(), AppResources.color.citiWhite));
            binding.txtRedpacketMessage.setTextColor(ContextCompat.getColor(getContext(), AppResources.color.citiWhite));
            binding.headerLayout.getHeaderRightActionTextView().setTextColor(ContextCompat.getColor(getContext(), AppResources.color.citiWhite));
            // Swaps the standard detail block for the red-packet card and content holders.
            binding.llSubContentHolder.setVisibility(View.GONE);
            binding.redpacketContentHolder.setVisibility(View.VISIBLE);
            binding.redpacketCardHolder.setVisibility(View.VISIBLE);
            // An empty message leaves txtRedpacketMessage at its layout visibility.
            if (!TextUtils.isEmpty(confirmationData.getPreConfirmation().getRedPacketMessage())) {
                binding.txtRedpacketMessage.setVisibility(View.VISIBLE);
                binding.txtRedpacketMessage.setText(confirmationData.getPreConfirmation().getRedPacketMessage());
            }
            // The error panel is recoloured too, so a failure shown on the red background stays
            // readable in white.
            setupErrorViewColors();
        }
    }

    private void setupErrorViewColors() {
        // Gives the five views inside errorInclude transparent backgrounds and white text or tint.
        // It is called only from setupRedPacketView.
        if (getContext() != null) {
            ImageView transactionErrorImg = binding.errorInclude.findViewById(AppResources.ViewIds.transactionErrorImg);
            TextView paymentStatus = binding.errorInclude.findViewById(AppResources.ViewIds.paymentStatus);
            TextView paymentStatusDesc = binding.errorInclude.findViewById(AppResources.ViewIds.paymentStatusDesc);
            TextView savePayeeStatusDesc = binding.errorInclude.findViewById(AppResources.ViewIds.savePayeeStatusDesc);
            TextView contactInfo = binding.errorInclude.findViewById(AppResources.ViewIds.contactInfo);
            paymentStatus.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            paymentStatus.setTextColor(ContextCompat.getColor(getContext(), AppResources.color.citiWhite));
            paymentStatusDesc.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            paymentStatusDesc.setTextColor(ContextCompat.getColor(getContext(), AppResources.color.citiWhite));
            savePayeeStatusDesc.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            savePayeeStatusDesc.setTextColor(ContextCompat.getColor(getContext(), AppResources.color.citiWhite));
            contactInfo.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            contactInfo.setTextColor(ContextCompat.getColor(getContext(), AppResources.color.citiWhite));
            transactionErrorImg.setColorFilter(ContextCompat.getColor(getContext(), AppResources.color.citiWhite));
        }
    }

    @Override
    protected PayNow700ViewModel getViewModel() {
        // Each call creates a new instance and overwrites the field, replacing any model injected
        // through the setters.
        viewModel = viewModelFactory.create(PayNow700ViewModel.class);
        return viewModel;
    }

    @Override
    protected String getTransactionIdText() {
        // The pre-confirmation reference number serves as the transaction id shown on the summary.
        return confirmationData.getPreConfirmation().getReferenceNumber();
    }

    /**
     * The cast is unchecked against the bound: a ViewModel that is not a PayNow700ViewModel throws
     * ClassCastException here.
     */
    protected <T extends ViewModel> void setViewModel(T model) {
        viewModel = (PayNow700ViewModel) model;
    }

    /**
     * A typed alternative to setViewModel that needs no cast.
     */
    protected void setViewModel2(PayNow700ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected PayNow700ViewModel getPaymentViewModel() {
        // Returns the field as it stands and never creates a model, so it is null before
        // getViewModel or a setter has run.
        return viewModel;
    }

    @Override
    protected boolean isLightTheme() {
        // The light theme needs both the view model's angbao switch and the argument flag, and
        // viewModel must already be set.
        return viewModel.isAngbaoThemeEnabled() && isFromAngbaoFlow;
    }

    @Override
    protected boolean isPayeeSaveFailed() {
        return saveFavouritePayeeErrorReturned;
    }

    @Override
    protected String getErrorCode() {
        // The pre-confirmation status code wins whenever it is non-empty. For example "E01" is
        // returned even if payNowErrorCode holds something else; an empty status code falls back
        // to the argument value, which is "" when absent.
        if (confirmationData != null && confirmationData.getPreConfirmation() != null && !TextUtils.isEmpty(confirmationData.getPreConfirmation().getStatusCode())) {
            return confirmationData.getPreConfirmation().getStatusCode();
        }
        return payNowErrorCode;
    }

    @Override
    protected String getStatusDescription() {
        // The last placeholder takes the primary remarks, else the secondary remarks, else "".
        String frequency = "";
        if (!TextUtils.isEmpty(confirmationData.getPreConfirmation().getPrimaryRemarks())) {
            frequency = confirmationData.getPreConfirmation().getPrimaryRemarks();
        } else if (!TextUtils.isEmpty(confirmationData.getPreConfirmation().getSecondaryRemarks())) {
            frequency = confirmationData.getPreConfirmation().getSecondaryRemarks();
        }
        // The angbao flow swaps the first two placeholders: it passes (amount, sender name)
        // instead of (recipient name, amount), followed by the amount text and the remarks.
        String accountRef = isFromAngbaoFlow ? getAmountWithCurrency() : labels.getRecipientDisplayName();
        String accountType = isFromAngbaoFlow ? labels.getSenderDisplayName() : getAmountWithCurrency();
        return String.format(getString(AppResources.string.summary_screen_title), accountRef, accountType, labels.getAmountText(), frequency);
    }

    @Override
    protected boolean isPayeeSaved() {
        return saveFavouritePayeeSucceeded;
    }

    @Override
    protected String getPayeeSaveStatus() {
        return payNowSaveFavouriteErrorCode;
    }

    @Override
    protected boolean isCurrentAccount() {
        // Answers through the view model's wallet-transfer check on the source and target account
        // info, so viewModel must be set.
        return viewModel.isWalletTransferEnabled(confirmationData.getPreConfirmation().getSourceAccountInfo(), confirmationData.getPreConfirmation().getTargetAccountInfo());
    }

    @Override
    protected String getRecipientIdLabel() {
        // Returns "" when labels or its recipient id text is null.
        return labels != null && labels.getRecipientIdText() != null ? labels.getRecipientIdText() : "";
    }

    @Override
    protected String getRecipientName() {
        // Chooses the display value in order. A saved favourite payee, with the feature on, shows
        // its favourite name. Otherwise the proxy's bank account number, mobile number or proxy
        // value is used. With the feature on and labels present, the value goes through
        // formatWithTrailingChars with 4 and the prefix size from the mask config; without them it
        // is shown raw. A null proxy yields "".
        String valueStr;
        String maxPrefixSize;
        String preValue;
        if (PaymentUtils.isSaveFavouritePayeeEnabled(configProvider) && confirmationData.getPreConfirmation().isSavedFavouritePayee()) {
            valueStr = confirmationData.getPreConfirmation().getFavouritePayeeName();
        } else {
            if (confirmationData.getPreConfirmation().getRecipientProxy() != null) {
                if (confirmationData.getPreConfirmation().getRecipientProxy().isBankAccount()) {
                    if (PaymentUtils.isSaveFavouritePayeeEnabled(configProvider) && labels != null) {
                        maxPrefixSize = PaymentUtils.getMaskPrefixSize(labels.getMaskConfig());
                        valueStr = PaymentUtils.formatWithTrailingChars(confirmationData.getPreConfirmation().getRecipientProxy().getAccountNumber(), 4, maxPrefixSize);
                    } else {
                        valueStr = confirmationData.getPreConfirmation().getRecipientProxy().getAccountNumber();
                    }
                } else if (!TextUtils.isEmpty(confirmationData.getPreConfirmation().getRecipientProxy().getMobileNumber())) {
                    if (PaymentUtils.isSaveFavouritePayeeEnabled(configProvider) && labels != null) {
                        maxPrefixSize = PaymentUtils.getMaskPrefixSize(labels.getMaskConfig());
                        valueStr = PaymentUtils.formatWithTrailingChars(confirmationData.getPreConfirmation().getRecipientProxy().getMobileNumber(), 4, maxPrefixSize);
                    } else {
                        valueStr = confirmationData.getPreConfirmation().getRecipientProxy().getMobileNumber();
                    }
                } else {
                    if (PaymentUtils.isSaveFavouritePayeeEnabled(configProvider) && labels != null) {
                        // A proxy value with no '#' is formatted whole with 4.
                        if (!confirmationData.getPreConfirmation().getRecipientProxy().getProxyValue().contains("#")) {
                            maxPrefixSize = PaymentUtils.getMaskPrefixSize(labels.getMaskConfig());
                            valueStr = PaymentUtils.formatWithTrailingChars(confirmationData.getPreConfirmation().getRecipientProxy().getProxyValue(), 4, maxPrefixSize);
                        } else {
                            // For example "A1234567B#x" splits into ["A1234567B", "x"]. The first
                            // segment is phone-like, so the whole proxy value, not just that
                            // segment, is formatted with 9. A value of just "#" splits into an
                            // empty array and yields "".
                            String[] recipientAlias = confirmationData.getPreConfirmation().getRecipientProxy().getProxyValue().split("#");
                            if (recipientAlias.length > 0) {
                                preValue = recipientAlias[0];
                                if (isPrefixedPhoneNumber(preValue) || isPhoneNumber(preValue)) {
                                    maxPrefixSize = PaymentUtils.getMaskPrefixSize(labels.getMaskConfig());
                                    valueStr = PaymentUtils.formatWithTrailingChars(confirmationData.getPreConfirmation().getRecipientProxy().getProxyValue(), 9, maxPrefixSize);
                                } else {
                                    // A first segment that is not phone-like leaves the whole
                                    // value unformatted.
                                    valueStr = confirmationData.getPreConfirmation().getRecipientProxy().getProxyValue();
                                }
                            } else {
                                valueStr = "";
                            }
                        }
                    } else {
                        valueStr = confirmationData.getPreConfirmation().getRecipientProxy().getProxyValue();
                    }
                }
            } else {
                valueStr = "";
            }
        }
        return valueStr;
    }

    @Override
    protected int getRecipientIdVisibility() {
        // A non-empty "UENNumber" argument shows the recipient id. Otherwise it shows only when
        // the VPA feature is on, the proxy type is exactly "VPAC" and proxy details exist.
        if (!TextUtils.isEmpty(getArguments().getString("UENNumber"))) {
            return View.VISIBLE;
        } else if (PaymentUtils.isVpaProxyEnabled(configProvider) && confirmationData != null
                && confirmationData.getPreConfirmation() != null && TextUtils.equals(confirmationData.getPreConfirmation().getProxyType(), "VPAC")
                && confirmationData.getPreConfirmation().getProxyDetails() != null) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    @Override
    protected int getTransferPaynowVisibility() {
        return View.VISIBLE;
    }

    @Override
    protected String getShareText() {
        if (isFromAngbaoFlow) {
            // Returns "" when labels is null.
            return labels != null ? labels.getAngbaoShareText() : "";
        }
        return super.getShareText();
    }

    @Override
    protected void onContactLinkClick(String mobileNumber) {
        if (!TextUtils.isEmpty(mobileNumber)) {
            // "+" is prepended, so a number stored as "12345678" dials "tel:+12345678".
            // ACTION_DIAL only opens the dialer with the number filled in, and null or empty
            // numbers are ignored.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + mobileNumber));
            startActivity(intent);
        }
    }

    @Override
    protected void navigateBack() {
        // Navigation is disabled before the "paynow" deep link is opened.
        analyticsTracker.disableNavigation();
        analyticsTracker.openDeepLink("paynow");
    }

    @Override
    protected void showRestrictedError() {
        if (transactionData != null && transactionData.getPreConfirmation() != null) {
            // The error panel replaces the summary container, and the share link, save-payee
            // status and default icon are hidden or reset first. Text is filled in only when
            // errorInfo carries a restricted-UEN message; without one, the panel keeps its
            // existing text.
            binding.errorInclude.setVisibility(View.VISIBLE);
            binding.container.setVisibility(View.GONE);
            binding.txtShare.setVisibility(View.GONE);
            ((TextView) binding.getRoot().findViewById(AppResources.ViewIds.savePayeeStatusDesc)).setVisibility(View.GONE);
            ((ImageView) binding.getRoot().findViewById(AppResources.ViewIds.transactionErrorImg)).setImageResource(AppResources.drawable.error_icon);

            if (errorInfo != null && errorInfo.getRestrictedUEN() != null) {
                BillPayStatus.PendingMessages message = errorInfo.getRestrictedUEN();
                ((TextView) binding.getRoot().findViewById(AppResources.ViewIds.paymentStatus)).setText(message.getLbl_Title());
                ((TextView) binding.errorInclude.findViewById(AppResources.ViewIds.paymentStatusDesc)).setText(message.getLbl_Details());
                // With a bank number link, the contact line is built by buildContactInfo and given
                // SpanTouchMovementMethod so its spans respond to taps; without one, the plain
                // details text is shown.
                if (!TextUtils.isEmpty(message.getLbl_BankNumberLink())) {
                    ((TextView) binding.getRoot().findViewById(AppResources.ViewIds.contactInfo)).setText(buildContactInfo());
                    binding.getRoot().findViewById(AppResources.ViewIds.contactInfo).setClickable(true);
                    ((TextView) binding.getRoot().findViewById(AppResources.ViewIds.contactInfo)).setMovementMethod(new PayBaseSummaryFragment.SpanTouchMovementMethod());
                } else {
                    ((TextView) binding.getRoot().findViewById(AppResources.ViewIds.contactInfo)).setText(message.getLbl_CitibankDetails());
                }
            }
        }
    }

    @Override
    protected void prepareShare() {
        // The angbao share tracks its click, renders parentSubLayout with the logo over the angbao
        // end and start colours, and then calls shareSummary. Without a context, or outside
        // angbao, the base share runs.
        if (isFromAngbaoFlow && getContext() != null) {
            eventTracker.trackAction("angbaosummaryscreensharebuttonclick", PaymentAnalytics.getSharedInstance().angbaoTransactionSuccessEvents());
            logoHelper.shareViewWithLogo(binding.getRoot().findViewById(AppResources.ViewIds.parentSubLayout),
                    -1, -1, binding.confirmationView.getTextViewBody(), ContextCompat.getColor(getContext(), AppResources.color.angbao_bg_color_end),
                    ContextCompat.getColor(getContext(), AppResources.color.angbao_bg_color_start));
            shareSummary();
        } else {
            super.prepareShare();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView runs first so binding exists before setupRedPacketView touches it.
        // With null arguments, every field keeps its initial value.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (getArguments() != null) {
            isFromAngbaoFlow = getArguments().getBoolean("isFromAngbaoFlow", false);
            saveFavouritePayeeSucceeded = getArguments().getBoolean("isPayNowSaveFavouritePayeeSuccessful", false);
            saveFavouritePayeeErrorReturned = getArguments().getBoolean("isPayNowSaveFavouritePayeeErrorCodeReturned", false);
            payNowSaveFavouriteErrorCode = getArguments().getString("payNowSaveFavouriteErrorCode", "");
            payNowErrorCode = getArguments().getString("payNowErrorCode", "");
            // Taken after super.onCreateView, the point where this fragment reads the confirmation
            // info.
            transactionData = this.getConfirmationInfoData();
            if (isFromAngbaoFlow) {
                setupRedPacketView();
            }
            if (getArguments().containsKey("updateSOFDefaultSuccess")) {
                // saveDefaultStatus changes only when the key exists. A key mapped to null sets it to
                // null.
                saveDefaultStatus = getArguments().getString("updateSOFDefaultSuccess");
            }
        }
        return view;
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        // Angbao uses the same colour on enter and on exit; other flows defer to the base class.
        if (isFromAngbaoFlow) {
            setAngbaoStatusBarColor();
        } else {
            super.setStatusBarColorWhenEnter();
        }
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        if (isFromAngbaoFlow) {
            setAngbaoStatusBarColor();
        } else {
            super.setStatusBarColorWhenExit();
        }
    }

    @Override
    protected void trackShareClick() {
        if (confirmationData != null && confirmationData.getPreConfirmation() != null) {
            // The angbao flow always reports type 18 in place of getTransactionType.
            int paymentType = isFromAngbaoFlow ? 18 : getTransactionType();
            HashMap<String, String> shareTransaction = PaymentAnalytics.getSharedInstance().shareTransactionEvents(paymentType, isSaveDefaultEnabled(), null);
            eventTracker.trackAction("Share This Transaction", shareTransaction);
        }
    }

    @Override
    protected void trackSummaryLoad() {
        if (confirmationData != null && confirmationData.getPreConfirmation() != null) {
            int paymentType = isFromAngbaoFlow ? 18 : getTransactionType();
            String eventKey = isFromAngbaoFlow ? "paymenttransactionsuccessfulangbao" : "pay_now_transaction_successful";
            // The fixed "" and the trailing nulls fill optional arguments of
            // transferCompleteEvents. Success loads are logged with trackState, while share clicks
            // use trackAction.
            HashMap<String, String> event = PaymentAnalytics.getSharedInstance().transferCompleteEvents(paymentType, confirmationData.getConfirmationData().isNewPayee(),
                    getPaymentType(), confirmationData.getPreConfirmation().getTargetAccountInfo(), confirmationData.getPreConfirmation().getTransactionCurrency(), "",
                    getRecurringFrequency(), isSummaryEligible(), isSaveDefaultEnabled(), confirmationData.getPreConfirmation(), null, null, null, null);
            eventTracker.trackState(eventKey, event);
        }
    }

    @Override
    protected void trackError(String errorCode) {
        if (confirmationData != null && confirmationData.getPreConfirmation() != null) {
            // Failures use the same type 18 rule as the other tracking methods, with angbao or
            // default event keys.
            int paymentType = isFromAngbaoFlow ? 18 : getTransactionType();
            String eventKey = isFromAngbaoFlow ? "transactionfailsangbao" : "transactionfails";
            HashMap<String, String> event = PaymentAnalytics.getSharedInstance().customErrorDefaultEvents(paymentType, errorCode);
            eventTracker.trackState(eventKey, event);
        }
    }

    @Override
    protected void updateFeeDisplay() {
        // A non-empty "UENNumber" argument relabels the recipient with the PayNow_700 content
        // entry, falling back to the default string. This needs viewModel set and relies on
        // non-null arguments.
        if (!TextUtils.isEmpty(getArguments().getString("UENNumber"))) {
            binding.txtRecepientLbl.setText(PaymentUtils.getMapValueOrDefault("PayNow_700", "Lbl_PayNow700_UEN", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        }
    }

    @Override
    protected void updateConfirmationColors() {
        // Angbao turns the confirmation texts white, swaps in the red-packet tick backgrounds and
        // tints the tick image with SRC_IN. Without a context, or outside angbao, the base colours
        // apply.
        if (getContext() != null && isFromAngbaoFlow) {
            binding.confirmationView.setTitleColor(ContextCompat.getColor(getContext(), AppResources.color.citiWhite));
            binding.confirmationView.setBodyTextColor(ContextCompat.getColor(getContext(), AppResources.color.citiWhite));
            binding.confirmationView.setDescColor(ContextCompat.getColor(getContext(), AppResources.color.citiWhite));
            binding.confirmationView.getTickOverlayView().setBackgroundResource(AppResources.drawable.confirmation_tick_selector_redpacket);
            binding.confirmationView.getTickLayout().setBackgroundResource(AppResources.drawable.confirmation_tick_selector_redpacket);
            binding.confirmationView.getTickimg().setColorFilter(ContextCompat.getColor(getContext(), AppResources.color.angbao2021_bg_color), PorterDuff.Mode.SRC_IN);
        } else {
            super.updateConfirmationColors();
        }
    }
}
