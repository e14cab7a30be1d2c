package com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment;

import app.payment.qr.PaymentUtils;
import app.payment.qr.PaymentAnalytics;

import app.payment.qr2.QrReceiptLabelBinder;

import texts.ScanPayTexts;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.ui.views.span.CustomTypeFaceClickableSpan;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.QRISPaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseSummaryFragment;
import com.renvetro.mobile.payment.scanpay.view.fragment.ScanQRSummaryFragment;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Result screen for a QRIS scan-pay. showResult picks one of the success, suspect, decline,
 * fail or SDN-rejected layouts.
 */
public class QRISScanSummaryFragment extends ScanQRSummaryFragment {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    private QrReceiptLabelBinder qrisViewModel;
    /**
     * Fills summary_screen_title with the status text, the QRIS status, the account label and the
     * trimmed transaction id. Both pre-confirmation objects must be non-null. Callers pass a
     * status that ends in "\n".
     */
    private String formatSummaryTitle(String statusId){
        return String.format(getString(R.string.summary_screen_title),
                statusId,
                confirmationData.getQrisPreConfirmation().getStatus(),
                labels.getAccountLabel(),
                confirmationData.getPreConfirmation().getTransactionId().trim());
    }

    /**
     * The bundle is empty but non-null, so getArguments() never returns null. isFromAngbaoFlow
     * reads as false and UENNumber is absent.
     */
    public static QRISScanSummaryFragment newInstance() {
        Bundle args = new Bundle();
        QRISScanSummaryFragment fragment = new QRISScanSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Swaps the generic sub-content for the QRIS block. The QRIS pre-confirmation data must be
     * non-null.
     */
    private void bindQrisSummary(PayBaseSummaryValueData data) {
        binding.includeQrisSummary.setFragment(this);
        binding.includeQrisSummary.setViewModel(qrisViewModel);
        setVisibilityIfChanged(binding.llSubContentHolder, View.GONE);
        setVisibilityIfChanged(binding.llQrisSummary, View.VISIBLE);

        QRISPaymentPreConfirmationData qrisData = data.getQrisPreConfirmation();

        binding.includeQrisSummary.txtFrom.setText(qrisData.getAccountNumber());
        binding.includeQrisSummary.txtCustomerPan.setText(qrisData.getAmount());
        binding.includeQrisSummary.txtMerchantName.setText(qrisData.getCountryCode());
        binding.includeQrisSummary.txtMerchantLocation.setText(qrisData.getPayeeName());
        binding.includeQrisSummary.txtAcquiringName.setText(qrisData.getMerchantName());
        binding.includeQrisSummary.txtMerchantPane.setText(qrisData.getMerchantId());
        // An empty or null transaction type falls back to the city value.
        final String terminalId = TextUtils.isEmpty(qrisData.getTransactionType()) ? qrisData.getCity() : qrisData.getTransactionType();
        binding.includeQrisSummary.txtTerminalId.setText(terminalId);
        binding.includeQrisSummary.txtTransactionDateTime.setText(getConfirmationInfoData().getReferenceId());
        binding.includeQrisSummary.txtRetrievalReferenceNumber.setText(qrisData.getReference());
        binding.includeQrisSummary.txtInvoiceNumber.setText(qrisData.getMemo());
        // Optional rows hide the tag and the value together. Nothing here shows them again, so a
        // second bind keeps them hidden.
        if (TextUtils.isEmpty(qrisData.getMemo())) {
            setVisibilityIfChanged(binding.includeQrisSummary.txtInvoiceNumberTag, View.GONE);
            setVisibilityIfChanged(binding.includeQrisSummary.txtInvoiceNumber, View.GONE);
        }
        binding.includeQrisSummary.txtTransactionAmount.setText(getAmountWithCurrency());
        binding.includeQrisSummary.txtTips.setText(qrisData.getDateTime());
        if (TextUtils.isEmpty(qrisData.getDateTime())) {
            setVisibilityIfChanged(binding.includeQrisSummary.txtTipsTag, View.GONE);
            setVisibilityIfChanged(binding.includeQrisSummary.txtTips, View.GONE);

        }
        binding.includeQrisSummary.txtTipsPrecentageValue.setText(qrisData.getTerminalId());
        if (TextUtils.isEmpty(qrisData.getTerminalId())) {
            setVisibilityIfChanged(binding.includeQrisSummary.txtTipsPrecentageValueTag, View.GONE);
            setVisibilityIfChanged(binding.includeQrisSummary.txtTipsPrecentageValue, View.GONE);

        }
        // Takes the label from the content map and falls back to the bundled default when the key
        // is missing.
        binding.includeQrisSummary.txtTransactionType.setText(PaymentUtils.getMapValueOrDefault(qrisViewModel.getScreenKey(), "Txt_SnP_ScanQR_700_TxnTypeValue", qrisViewModel.contentMap, ScanPayTexts.Defaults.TRANSACTION_TYPE));
    }

    /**
     * Decline uses the error icon and error title, then binds the same QRIS rows as success.
     */
    private void showDeclinedState() {
        setTickIcon(R.drawable.error_icon);
        binding.confirmationView.setTitleColor(ContextCompat.getColor(requireContext(), R.color.header_item_color));
        String declineTitle = labels.getErrorTitle() + "\n";
        binding.confirmationView.setTitleText(formatSummaryTitle(declineTitle));
        showSummaryBody();
        PayBaseSummaryValueData data = getConfirmationInfoData();
        // Stops after the title and summary are set when confirmation data is absent.
        if (labels == null || data == null) return;
        bindQrisSummary(data);
    }

    private void showSdnRejectedState() {
        setTickIcon(R.drawable.error_icon);
        //Fail Title: <Fail title> <Fail Title 2>
        binding.confirmationView.setTitleText(getString(R.string.tripleTwoStringNewLine, labels.getErrorTitle(), labels.getErrorSubtitle()));
        //Fail Description <Fail Description>
        binding.confirmationView.setDescText(labels.getErrorDescription());
        // Fail Body: <Fail Body>
        binding.confirmationView.getTextViewBody().setVisibility(View.VISIBLE);
        binding.confirmationView.setBodyText(new SpannableStringBuilder(buildContactInfo()));

        setVisibilityIfChanged(binding.llSubContentHolder, View.GONE);

        binding.txtShare.setText(ScanPayTexts.Defaults.SHARE_TEXT);
    }

    /**
     * Calls setVisibility only when the value differs, so repeated binds don't touch views that
     * are already in the right state.
     */
    private void setVisibilityIfChanged(View view, int visibility) {
        if (view.getVisibility() != visibility) view.setVisibility(visibility);
    }

    /**
     * Chooses the non-success layout. For payment type 1 with a memo, the QRIS status string picks
     * the layout. Without QRIS data, only the SDN rejection reason gets its own layout.
     */
    private void showNonSuccessState() {
        if (confirmationData.getPaymentType() == 1 && confirmationData.getMemo() != null) {
            final String status = confirmationData.getQrisPreConfirmation().getPostalCode();
            // The match is case-sensitive, unlike the "success" check in showResult. A null
            // status throws NullPointerException at the switch.
            switch (status) {
                case "SUSPECT":
                    showSuspectState();
                    break;
                case "DECLINE":
                    showDeclinedState();
                    break;
                default:
                    showFailState();
            }
        } else if (confirmationData.getQrisPreConfirmation() == null) {
            if ("transactionRejectedDueToSDNHit".equals(confirmationData.getPreConfirmation().getRejectionReason())) {
                showSdnRejectedState();
            } else {
                showFailState();
            }
        } else {
            showFailState();
        }
    }

    /**
     * Suspect is shown as pending: a blue exclamation icon and the pending title.
     */
    private void showSuspectState() {
        setTickIcon(R.drawable.ic_blue_exclamation_big);
        binding.confirmationView.setTitleColor(ContextCompat.getColor(requireContext(), R.color.header_item_color));
        String suspectTitle = labels.getPendingTitle() + "\n";
        binding.confirmationView.setTitleText(formatSummaryTitle(suspectTitle));
        showSummaryBody();
        PayBaseSummaryValueData data = getConfirmationInfoData();
        if (labels == null || data == null) return;
        bindQrisSummary(data);
    }

    /**
     * The include gets the fragment and view model before the null check, so its bindings exist
     * even when data is missing.
     */
    private void showSuccessState() {
        binding.includeQrisSummary.setFragment(this);
        binding.includeQrisSummary.setViewModel(qrisViewModel);
        PayBaseSummaryValueData data = getConfirmationInfoData();

        // Returning here leaves the title and summary content unset.
        if (data == null) return;
        binding.confirmationView.setTitleColor(ContextCompat.getColor(requireContext(), R.color.header_item_color));
        String successTitle = labels.getSuccessTitle() + "\n";
        binding.confirmationView.setTitleText(formatSummaryTitle(successTitle));
        showSummaryBody();

        bindQrisSummary(data);
    }

    /**
     * Generic failure: the fail title, the error description and the contact-info body. The
     * sub-content is hidden.
     */
    private void showFailState() {
        //Set the tick icon
        setTickIcon(R.drawable.error_icon);

        //Fail Title: <Fail title>
        binding.confirmationView.setTitleText(labels.getFailTitle());
        // Fail Description <Fail Description>
        binding.confirmationView.setDescText(labels.getErrorDescription());
        // Fail Body: <Fail Body>
        binding.confirmationView.getTextViewBody().setVisibility(View.VISIBLE);
        binding.confirmationView.setBodyText(new SpannableStringBuilder(buildContactInfo()));

        setVisibilityIfChanged(binding.llSubContentHolder, View.GONE);

        binding.txtShare.setText(ScanPayTexts.Defaults.SHARE_TEXT);
    }

    /**
     * Sizes the tick image to its drawable and hides the overlay. The cast means the image's
     * parent must be a FrameLayout.
     */
    private void setTickIcon(@DrawableRes int res) {
        final View view = binding.confirmationView.findViewById(R.id.tick_layout);
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blackTransparent));
        binding.confirmationView.getTickimg().setImageResource(res);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.confirmationView.getTickimg().getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.confirmationView.getTickimg().setLayoutParams(layoutParams);
        binding.confirmationView.getTickOverlayView().setVisibility(View.GONE);
    }

    @Override
    protected String getBillReferenceNumber() {
        return confirmationData.getPreConfirmation().getBillReferenceNumber();
    }

    @Override
    protected int getRecipientIdVisibility() {
        // A missing or empty "UENNumber" argument hides the UEN row.
        return TextUtils.isEmpty(this
                .getArguments().getString("UENNumber"))
                ? View.GONE
                : View.VISIBLE;
    }

    @Override
    protected String getShareText() {
        // In the angbao flow, the share text is the angbao description, or "" when labels aren't
        // loaded.
        if (isFromAngbaoFlow)
            return (labels != null)
                    ? labels.getAngbaoDescription()
                    : "";
        return super.getShareText();
    }

    @Override
    protected boolean isCurrentAccount() {
        return qrisViewModel.isWalletTransferEnabled(
                confirmationData.getPreConfirmation().getSourceType(),
                confirmationData.getPreConfirmation().getTargetType());
    }

    /**
     * Builds the contact body: a bold, pressable payer name and a dialable phone number. Matching
     * uppercases both sides, so "Ann" finds "ANN". indexOf gives -1 when there is no match, and
     * setSpan rejects that, so the payer name must appear in the body.
     */
    @Override
    protected SpannableString buildContactInfo() {
        final Typeface customFontBold = ResourcesCompat.getFont(getContext(), com.renvetro.mobile.framework.ui.R.font.interstatebold);
        final Typeface customFontRegular = ResourcesCompat.getFont(getContext(), com.renvetro.mobile.framework.ui.R.font.interstateregular);
        String body = getString(R.string.summary_screen_title_received_pending, labels.getReceivedLabel(),
                labels.getPayerName(), labels.getAmountLabel(),
                labels.getPhoneNumber() + ".",
                labels.getPendingLabel(),
                labels.getFooterText());

        final String payerName = this.labels.getPayerName();
        final String phoneNumber = this.labels.getPhoneNumber();
        int payerNameIndex = body.toUpperCase().indexOf(payerName.toUpperCase());
        int phoneIndex = body.toUpperCase().indexOf(phoneNumber.toUpperCase());

        SpannableString spannableString = new SpannableString(body);

        PayBaseSummaryFragment.PressableClickableSpan payerSpan = new PayBaseSummaryFragment.PressableClickableSpan(
                resolveThemeColor(getContext().getTheme(), R.attr.citiActive), resolveThemeColor(
                getContext().getTheme(), R.attr.citiPressed)) {

            // The payer span only styles the text. A click does nothing.
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setTypeface(customFontBold);
            }
        };
        spannableString.setSpan(payerSpan, payerNameIndex, payerNameIndex + payerName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The phone span is skipped when the number is empty, so no -1 index reaches setSpan.
        if (!TextUtils.isEmpty(phoneNumber)) {
            CustomTypeFaceClickableSpan phoneSpan = new CustomTypeFaceClickableSpan(customFontRegular) {
                @Override
                public void onClick(@NonNull View widget) {
                    // "+" is prepended, so "123" dials "tel:+123". The stored number should have
                    // no leading plus.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + phoneNumber));
                    QRISScanSummaryFragment.this.startActivity(intent);
                }
            };
            spannableString.setSpan(phoneSpan, phoneIndex, phoneIndex + phoneNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @Override
    protected QrReceiptLabelBinder getViewModel() {
        // Each call creates a new instance through the factory and replaces qrisViewModel.
        qrisViewModel = viewModelFactory.create(QrReceiptLabelBinder.class);
        setViewModel(qrisViewModel);
        return qrisViewModel;
    }

    @Override
    protected String getRecipientName() {
        // Uses the nickname if set. Otherwise it uses the display name, or the default name when
        // the display name is empty. Without payee info it returns "".
        if (confirmationData.getPreConfirmation().getPayeeInfo() != null) {
            if (confirmationData.getPreConfirmation().getPayeeInfo().isNicknameSet()) {
                return confirmationData.getPreConfirmation().getPayeeInfo().getNickname();
            } else if (TextUtils.isEmpty(confirmationData.getPreConfirmation().getPayeeInfo().getDisplayName())) {
                return confirmationData.getPreConfirmation().getPayeeInfo().getDefaultName();
            } else {
                return confirmationData.getPreConfirmation().getPayeeInfo().getDisplayName();
            }
        }
        return "";
    }

    @Override
    protected int getDetailsVisibility() {
        return View.VISIBLE;
    }

    @Override
    protected void prepareShare() {
        // A detached fragment (null context) falls back to the parent logo even in the angbao
        // flow.
        if (isFromAngbaoFlow && getContext() != null) {
            analyticsTracker.trackStateWithData("angbaosummaryscreensharebuttonclick", PaymentAnalytics.getSharedInstance().angbaoTransactionSuccessEvents());
            logoHelper.shareViewWithLogo(
                    binding.getRoot().findViewById(R.id.parentSubLayout), -1, -1,
                    binding.confirmationView.getTextViewBody(),
                    ContextCompat.getColor(getContext(), R.color.angbao_bg_color_end),
                    ContextCompat.getColor(getContext(), R.color.angbao_bg_color_start)
            );
            // Runs right after setGradientBackground. Reordering the two changes what remains on
            // screen.
            logoHelper.shareImage();
        } else {
            super.prepareShare();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flag is read after super.onCreateView. Anything the parent's onCreateView calls
        // still sees the previous value, false by default.
        final View returnView = super.onCreateView(inflater, container, savedInstanceState);
        if (getArguments() != null) {
            isFromAngbaoFlow = getArguments().getBoolean("isFromAngbaoFlow", false);
        }

        return returnView;
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        // The angbao flow keeps a grey status bar both on enter and on exit.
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
        // Share and load tracking fire only when pre-confirmation data exists.
        if ((this.confirmationData != null) && (this.confirmationData.getPreConfirmation() != null)) {
            analyticsTracker.trackScreen("qr_is_summary_share_action");

        }
    }

    @Override
    protected void trackSummaryLoad() {
        if ((this.confirmationData != null) && (this.confirmationData.getPreConfirmation() != null)) {
            analyticsTracker.trackLinkWithData("qr_is_summary_state", PaymentAnalytics.getSharedInstance().elvaVelCompleteEvents());
        }
    }

    @Override
    protected void trackError(String error) {
        if ((this.confirmationData != null) && (this.confirmationData.getPreConfirmation() != null)) {
            // The error argument isn't sent. The event matches the one from trackSummaryLoad.
            analyticsTracker.trackLinkWithData("qr_is_summary_state", PaymentAnalytics.getSharedInstance().elvaVelCompleteEvents());
        }
    }

    @Override
    protected void updateConfirmationColors() {
        // Angbao theme colors apply only while attached. Otherwise the parent colors are used.
        if (getContext() != null && isFromAngbaoFlow) {
            //Set the colors (for the angbao theme)
            binding.confirmationView.setTitleColor(ContextCompat.getColor(getContext(), R.color.citiWhite));
            binding.confirmationView.setBodyTextColor(ContextCompat.getColor(getContext(), R.color.citiWhite));
            binding.confirmationView.setDescColor(ContextCompat.getColor(getContext(), R.color.citiWhite));
            binding.confirmationView.getTickOverlayView().setBackgroundResource(R.drawable.confirmation_tick_selector_redpacket);
            binding.confirmationView.getTickLayout().setBackgroundResource(R.drawable.confirmation_tick_selector_redpacket);
            binding.confirmationView.getTickimg().setColorFilter(ContextCompat.getColor(getContext(), R.color.angbao2021_bg_color), PorterDuff.Mode.SRC_IN);
        } else {
            super.updateConfirmationColors();
        }
    }

    @Override
    protected void showResult() {
        if (qrisViewModel.isQrisLogoEnabled()) {
            // The QRIS logo is drawn below the share text, as the bottom compound drawable.
            binding.txtShare.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.icon_id_qris_logo
            );
        }
        // Success requires arguments, payment type 1, a non-null memo, QRIS data and the status
        // "success" in any case. Anything else is tracked as "fail".
        if ((getArguments() != null && confirmationData.getPaymentType() == 1 && confirmationData.getMemo() != null && getConfirmationInfoData().getQrisPreConfirmation() != null) &&
                "success".equalsIgnoreCase(getConfirmationInfoData().getQrisPreConfirmation().getPostalCode())) {
            trackSummaryLoad();
            showSuccessState();
        } else {
            trackError("fail");
            showNonSuccessState();
        }
    }
}
