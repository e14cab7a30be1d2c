/*
 * Builds a bottom-sheet dialog that shows either a plain title and description, or an important
 * notice whose description has up to two tappable links. Every constructor first runs the
 * single-argument one, which inflates the layout, finds the views and hooks the icon click. The
 * plain constructor then writes the stored strings into the views. The notice constructor stores a
 * launcher and calls bindNotice, which formats the disclaimer and attaches the link spans. A tap
 * on a link notifies the dismiss listener and then opens either a PDF screen or a web-view
 * request, depending on the target's suffix.
 */
package com.renvetro.mobile.payment.pay.view.ui;

import app.billpay.messages.EightTextHolder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.pt3.PDFViewActivity;
import com.ralvirio.mobile.domain_common.common.model.IPaymentToolTipListener;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import navigation2.DashboardView;

public class PaymentTooltipBottomSheet extends BottomSheetDialog {
    private TextView titleView;
    private TextView descriptionView;
    private ImageView iconView;
    private String titleText;
    private String descriptionText;
    /**
     * Kept so openPdf can start PDFViewActivity; openPdf does nothing when this is null.
     */
    private Context context;
    /**
     * Only the notice constructor sets this, so in the plain title/description sheet openWebView
     * builds its bundle but never hands it anywhere.
     */
    private DashboardView webViewLauncher;
    /**
     * Optional; every notify path checks it for null, so a sheet with no listener just ignores
     * icon and link taps.
     */
    private IPaymentToolTipListener dismissListener;

    public PaymentTooltipBottomSheet(Context context) {
        super(context, AppResources.style.citiRoundedCornerBottomSheetTheme);
        this.context = context;
        // The layout is inflated without a parent, and setContentView on the dialog then supplies
        // the container.
        View view = getLayoutInflater().inflate(AppResources.layout.layout_tooltip_bottom_sheet, null);
        // Views are bound before setContentView, and the icon listener is attached there, so both
        // later constructors can write to the views right after this(context) returns.
        bindViews(view);
        setContentView(view);
    }

    /**
     * Sends the notice target to one of two screens: a target ending in ".pdf" opens the PDF
     * viewer with the sixth value as its header, and any other target goes through openWebView.
     * The caller has already checked that the eighth value is not null.
     */
    private void handleNoticeClick(EightTextHolder noticeModel, boolean isRefreshFlow) {

        // The match is case-sensitive and on the suffix only, so "doc.PDF" or "doc.pdf?x=1" takes
        // the web-view path.
        if (noticeModel.getEighth().endsWith(".pdf")) {
            openPdf(noticeModel.getSixth(), noticeModel.getEighth(), isRefreshFlow);
        } else {
            openWebView(noticeModel.getEighth(), isRefreshFlow);
        }
    }

    private void notifyDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    private String getValidNoticeValueD(EightTextHolder noticeModel) {
        return CMUtils.getValidString(noticeModel.getThird());
    }

    private String getValidNoticeValueE(EightTextHolder noticeModel) {
        return CMUtils.getValidString(noticeModel.getSeventh());
    }

    private void setupClickListeners() {
        iconView.setOnClickListener(this::onIconClick);
    }

    private void populateViews() {
        populateTitle();
        populateDescription();
    }

    private void bindViews(View view) {
        iconView = view.findViewById(AppResources.ViewIds.iv_left_icon);
        titleView = view.findViewById(AppResources.ViewIds.tool_tip_title);
        descriptionView = view.findViewById(AppResources.ViewIds.tool_tip_desc);
        setupClickListeners();
    }

    /**
     * Only forwards to the listener; this method does not close the sheet, so closing is up to
     * whoever registered the listener.
     */
    private void onIconClick(View view) {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * The URL goes in as the intent data, and the header and refresh flag go in as extras under
     * the keys "header" and "isFromPaymentRefreshFlow".
     */
    private void openPdf(String header, String url, boolean isRefreshFlow) {
        if (context != null) {
            Intent i = new Intent(context, PDFViewActivity.class);
            i.setData(Uri.parse(url));
            Bundle bundle = new Bundle();
            bundle.putString("header", header);
            bundle.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
            i.putExtras(bundle);
            context.startActivity(i);
        }
    }

    /**
     * Does not start anything itself: it packs the URL, the refresh flag and closeWebView=true
     * into a bundle and passes it to the launcher's saveState, and only when a launcher was
     * supplied.
     */
    private void openWebView(String url, boolean isRefreshFlow) {
        Bundle saveBundle = new Bundle();
        saveBundle.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
        saveBundle.putBoolean("closeWebView", true);
        saveBundle.putString("URL", url);

        if (webViewLauncher != null) {
            webViewLauncher.saveState(saveBundle);
        }
    }

    /**
     * The first value becomes the title. The second, third, fourth and seventh values fill the
     * disclaimer format in that order. The third and seventh values are then made clickable where
     * they first occur in the formatted text. A null notice leaves both views blank.
     */
    private void bindNotice(EightTextHolder noticeModel, boolean isRefreshFlow) {
        if (noticeModel != null) {
            titleView.setText(noticeModel.getFirst());
            ClickableSpan clickableRawSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The listener is notified before navigating, so it runs even when there is no
                    // target to open.
                    notifyDismiss();
                    if (noticeModel.getEighth() != null) {
                        handleNoticeClick(noticeModel, isRefreshFlow);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    styleLink(ds);
                }
            };

            ClickableSpan clickableLinkSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    notifyDismiss();
                    // The fifth value is the URL for the seventh-value link; if it is empty, the
                    // tap only notifies the listener.
                    if (!TextUtils.isEmpty(noticeModel.getFifth())) {
                        openWebView(noticeModel.getFifth(), isRefreshFlow);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    styleLink(ds);
                }
            };

            // Null parts are passed through CMUtils.getValidString before formatting, while the
            // span search below uses the raw third and seventh values, and only when they are
            // non-empty.
            String disclaimer = String.format(getContext().getString(AppResources.string.importantNoticeDisclaimerDesc),
                    CMUtils.getValidString(noticeModel.getSecond()),
                    getValidNoticeValueD(noticeModel),
                    CMUtils.getValidString(noticeModel.getFourth()),
                    getValidNoticeValueE(noticeModel));
            SpannableStringBuilder builder = new SpannableStringBuilder(disclaimer);

            if (!TextUtils.isEmpty(noticeModel.getThird())) {
                // The span covers the first occurrence in the text. For example, a third value
                // "terms" inside "Read terms now" gives idx3 = 5 and a span from 5 to 10. An
                // earlier duplicate of the same word would get the link instead.
                int idx3 = disclaimer.indexOf(noticeModel.getThird());
                builder.setSpan(clickableRawSpan, idx3, idx3 + noticeModel.getThird().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            if (!TextUtils.isEmpty(noticeModel.getSeventh())) {
                int idx7 = disclaimer.indexOf(noticeModel.getSeventh());
                builder.setSpan(clickableLinkSpan, idx7, idx7 + noticeModel.getSeventh().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // Subclasses get the finished builder before it is shown and can add or change spans.
            onNoticeTextSet(builder);
            descriptionView.setText(builder);
            // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight stops the default press color from filling the tapped link.
            descriptionView.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * Shared by both spans: it drops the underline and applies the link color and regular font
     * after the default link drawing state is set.
     */
    private void styleLink(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(ContextCompat.getColor(getContext(), AppResources.color.refresh_right_icon_text_color));
        ds.setTypeface(ResourcesCompat.getFont(getContext(), AppResources.font.citiinterstateregular));
    }

    private void populateDescription() {
        descriptionView.setText(descriptionText);
    }

    private void populateTitle() {
        titleView.setText(titleText);
    }

    /**
     * Empty in this class; it exists only as the hook called from bindNotice.
     */
    protected void onNoticeTextSet(SpannableStringBuilder builder) {
    }

    public void setDismissListener(IPaymentToolTipListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Shows a plain title and description
     */
    public PaymentTooltipBottomSheet(Context context, String title, String desc) {
        // Runs the base constructor first so the views exist before populateViews writes the title
        // and description.
        this(context);
        titleText = title;
        descriptionText = desc;
        populateViews();
    }

    /**
     * Shows the important notice with its links in the refresh flow
     */
    public PaymentTooltipBottomSheet(Context context, EightTextHolder importantNotice, DashboardView webViewLauncher) {
        this(context);
        this.webViewLauncher = webViewLauncher;
        // This constructor always passes true, so every PDF or web-view request from a notice is
        // tagged as coming from the refresh flow.
        bindNotice(importantNotice, true);
    }
}
