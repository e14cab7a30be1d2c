/*
 * Shows a rounded bottom sheet with a title, two buttons and a message in which one substring can
 * be tapped to open a web page. The constructor stores every text and then inflates the layout,
 * finds the views, binds clicks and fills content in one pass, so all fields must be set before
 * inflateLayout runs. Taps on the left icon and the buttons are only forwarded to the
 * ShareDialogListener; the sheet does not dismiss itself. The link substring gets a PressableSpan,
 * and LinkTouchHandler tracks the finger so the span is drawn in a pressed colour and clicked on
 * release.
 */
package app.payment.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import app.logging2.Logger2;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.payment.AppResources;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import listeners.ShareDialogListener;

public class CreditCardDisclaimerSheet extends BottomSheetDialog {

    private final Context hostContext;
    private String titleText;
    private String linkText;
    private String primaryText;
    private String secondaryText;
    private String linkUrl;

    /**
     * Index of linkUrl inside linkText. It keeps its default 0 when either text is empty and
     * becomes -1 when linkUrl is not found, which blocks the span below.
     */
    private int linkStart;
    private SpannableString spannedMessage;

    private ImageView leftIcon;
    private TextView titleView;
    private TextView messageView;
    private CitiButton primaryButton;
    private CitiButton secondaryButton;
    /**
     * Usually set after construction, so every click handler checks it for null and does nothing
     * without one.
     */
    private ShareDialogListener actionListener;

    // ---- Constructor ----
    public CreditCardDisclaimerSheet(Context context, String titleText, String linkText, String primaryText, String secondaryText, String linkUrl) {
        super(context, AppResources.style.citiRoundedCornerBottomSheetTheme);
        this.hostContext = context;
        this.titleText = titleText;
        this.linkText = linkText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.linkUrl = linkUrl;
        inflateLayout();
    }

    private void bindClicks() {
        leftIcon.setOnClickListener(this::handleDismiss);
        primaryButton.setOnClickListener(this::handlePrimaryClick);
        secondaryButton.setOnClickListener(this::handleSecondaryClick);
    }

    private void initContent() {
        applyContent();
    }

    private void findViews(View root) {
        leftIcon = root.findViewById(AppResources.ViewIds.iv_left_icon);
        titleView = root.findViewById(AppResources.ViewIds.tv_title);
        messageView = root.findViewById(AppResources.ViewIds.tv_message);
        primaryButton = root.findViewById(AppResources.ViewIds.btn_primary);
        secondaryButton = root.findViewById(AppResources.ViewIds.btn_secondary);
        bindClicks();
        initContent();
    }

    private void handleDismiss(View v) {
        if (actionListener != null) actionListener.onDismiss();
    }

    /**
     * The primary button reports a cancel and the secondary button a confirm; neither closes the
     * sheet here.
     */
    private void handlePrimaryClick(View v) {
        if (actionListener != null) actionListener.onCancel();
    }

    private void handleSecondaryClick(View v) {
        if (actionListener != null) actionListener.onConfirm();
    }

    private void applyContent() {
        // Title
        titleView.setText(titleText);
        // Primary and Secondary buttons
        primaryButton.setButtonText(primaryText);
        secondaryButton.setButtonText(secondaryText);
        // ---- Create the span ----
        Typeface robotoRegular = ResourcesCompat.getFont(getContext(), com.renvetro.mobile.framework.ui.AppResources.font.citiinterstateregular);
        // Example: linkText "See terms here" with linkUrl "terms" gives linkStart 4, so the span
        // below covers offsets 4 to 9.
        if (!TextUtils.isEmpty(linkText) && !TextUtils.isEmpty(linkUrl))
            linkStart = linkText.indexOf(linkUrl);
        // The message is built whenever linkText is non-empty. A span is added only when the URL
        // is non-empty and found in it.
        if (!TextUtils.isEmpty(linkText))
            spannedMessage = new SpannableString(linkText);
        if (spannedMessage != null && !TextUtils.isEmpty(linkUrl) && linkStart >= 0) {
            // The normal and pressed colours come from the theme's active and pressed attributes
            // and are resolved once, when the content is applied.
            spannedMessage.setSpan(new PressableSpan(resolveColor(getContext().getTheme(), AppResources.attr.citiActive),
                                    resolveColor(getContext().getTheme(), AppResources.attr.citiPressed)) {
                                @Override
                                public void onClick(View widget) {
                                    try {
                                        if (!TextUtils.isEmpty(linkUrl)) {
                                            // A value without an http prefix is formatted into the
                                            // websiteURLString resource, and the field itself is
                                            // overwritten, so later taps reuse the formatted
                                            // address.
                                            if (!linkUrl.startsWith("http"))
                                                linkUrl = String.format(hostContext.getString(AppResources.string.websiteURLString), linkUrl);
                                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
                                            hostContext.startActivity(browserIntent);
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        Logger2.error("PaymentCreditCardDisclaimerBottomSheet setBottomSheetValues() method exception : ", e.getMessage());
                                    }
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    super.updateDrawState(ds);
                                    // Runs after the parent's colour choice, so the link keeps its
                                    // pressed or normal colour but is drawn in the resolved font.
                                    ds.setTypeface(robotoRegular);
                                }
                            }, linkStart, linkStart + linkUrl.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // ---- Apply to TextView ----
        messageView.setText(spannedMessage);
        messageView.setClickable(true);
        // The custom movement method takes over touch handling so the span's pressed state follows
        // the finger; when spannedMessage is null the view simply shows no text.
        messageView.setMovementMethod(new LinkTouchHandler());
    }

    private void inflateLayout() {
        View root = getLayoutInflater().inflate(AppResources.layout.layout_payment_credit_card_disclaimer_bottom_sheet, null);
        findViews(root);
        setContentView(root);
    }

    public int resolveColor(Resources.Theme context, int attrResId) {
        TypedValue typedValue = new TypedValue();
        // Passing true follows attribute references to the final value, so for a colour attribute
        // data holds the colour integer.
        context.resolveAttribute(attrResId, typedValue, true);
        return typedValue.data;
    }

    // ---- Public API ----
    public void setActionListener(ShareDialogListener listener) {
        this.actionListener = listener;
    }

    /**
     * Abstract so each use supplies onClick; the pressed flag only switches the drawing colour and
     * is flipped by LinkTouchHandler.
     */
    public abstract static class PressableSpan extends ClickableSpan {

        private int normalColor;
        private int pressedColor;
        private boolean pressed;

        public PressableSpan(int normalColor, int pressedColor) {
            this.normalColor = normalColor;
            this.pressedColor = pressedColor;
        }

        public void setPressed(boolean pressed) {
            this.pressed = pressed;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint tp) {
            super.updateDrawState(tp);
            // Picks the colour from the pressed flag on every redraw and turns off the underline
            // that ClickableSpan draws by default.
            int color = pressed ? pressedColor : normalColor;
            tp.setColor(color);
            tp.setUnderlineText(false);
        }
    }


    public class LinkTouchHandler extends LinkMovementMethod {
        /**
         * Span touched at ACTION_DOWN, kept until the finger lifts, the gesture is cancelled or
         * the finger moves off it.
         */
        private PressableSpan pressedSpan;

        private PressableSpan findSpanAt(TextView widget, Spannable buffer, MotionEvent event) {
            // Converts the touch point into layout coordinates by removing padding and adding
            // scroll; for example, a touch at x 50 with left padding 16 and no scroll maps to
            // layout x 34.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();

            android.text.Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);

            PressableSpan[] spans = buffer.getSpans(offset, offset, PressableSpan.class);
            // Only the first span at the offset is used. The end check is inclusive, so a touch
            // just past the span's last character still counts.
            return (spans.length > 0 && isWithinSpan(offset, buffer, spans[0])) ? spans[0] : null;
        }

        private boolean isWithinSpan(int offset, Spannable buffer, Object span) {
            return offset >= buffer.getSpanStart(span) && offset <= buffer.getSpanEnd(span);
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pressedSpan = findSpanAt(widget, buffer, event);

                if (pressedSpan != null) {
                    pressedSpan.setPressed(true);
                    // Selecting the span's range marks it while the finger is down.
                    android.text.Selection.setSelection(buffer,
                            buffer.getSpanStart(pressedSpan),
                            buffer.getSpanEnd(pressedSpan));
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                PressableSpan currentSpan = findSpanAt(widget, buffer, event);

                // Moving onto other text or onto a different span clears the press for good;
                // moving back does not re-arm it before the next ACTION_DOWN.
                if (pressedSpan != null && currentSpan != pressedSpan) {
                    // Finger moved off span -> cancel press
                    pressedSpan.setPressed(false);
                    pressedSpan = null;
                    android.text.Selection.removeSelection(buffer);
                }
            } else { // ACTION_UP or CANCEL
                if (pressedSpan != null) {
                    pressedSpan.setPressed(false);
                }
                pressedSpan = null;
                // On ACTION_UP over a ClickableSpan the base class fires the span's onClick, which
                // opens the link; the selection is removed afterwards.
                super.onTouchEvent(widget, buffer, event);
                android.text.Selection.removeSelection(buffer);
                return true;
            }

            // Every event is reported as consumed, so DOWN and MOVE never reach the base class.
            return true;
        }
    }
}
