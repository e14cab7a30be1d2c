/*
 * Shows a bottom-sheet dialog for a payment error: the constructor inflates the layout, binds
 * views and click handlers, then fills the title, primary button label and a formatted message
 * from a PaymentSummary. In the message, the note text becomes a themed clickable span that opens
 * the dialer, and the type and code texts get clickable spans built with a bold typeface. A custom
 * movement method tracks which StateColorClickableSpan is under the finger, so that span draws in
 * its pressed color until the touch leaves it or ends. The close icon and primary button forward
 * to a SimpleDialogListener and do nothing until setListener has been called.
 */
package app.payment.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.list.model.PaymentSummary;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.span.CustomTypeFaceClickableSpan;
import com.renvetro.mobile.payment.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import listeners.SimpleDialogListener;

public class PaymentErrorBottomSheet extends BottomSheetDialog {

    private final Context context;
    private PaymentSummary errorData;
    /**
     * Set to true in the constructor before the views are bound, and visibility is applied only
     * once in bindViews, so the secondary button is always hidden; changing this field afterwards
     * has no effect.
     */
    private boolean hideSecondary;
    private SimpleDialogListener listener;

    private ImageView icon;
    private TextView title;
    private TextView message;
    private CitiButton primaryButton;
    private CitiButton secondaryButton;
    private SpannableString messageText;
    /**
     * Start offsets of the spans inside messageText. They stay 0 unless populateContent finds the
     * matching text, and both 0 and -1 (indexOf's miss value) mean no span is set.
     */
    private int phoneStart;
    private int linkOneStart;
    private int linkTwoStart;

    public PaymentErrorBottomSheet(Context context, PaymentSummary errorData) {
        super(context, R.style.citiRoundedCornerBottomSheetTheme);
        this.context = context;
        this.errorData = errorData;
        this.hideSecondary = true;
        // Runs after errorData and hideSecondary are assigned, because bindViews reads
        // hideSecondary and populateContent reads errorData.
        this.setUpLayout();
    }

    private void setUpLayout() {
        // Inflating with a null root means the root view's own layout attributes are not applied
        // at inflate time; setContentView attaches it afterwards.
        View parentView = this.getLayoutInflater().inflate(R.layout.layout_payment_error_bottom_sheet, null);
        this.bindViews(parentView);
        this.setContentView(parentView);
    }

    private void bindViews(View parentView) {
        this.icon = parentView.findViewById(R.id.iv_left_icon);
        this.title = parentView.findViewById(R.id.tv_title);
        this.message = parentView.findViewById(R.id.tv_message);
        this.primaryButton = parentView.findViewById(R.id.btn_primary);
        this.secondaryButton = parentView.findViewById(R.id.btn_secondary);
        this.secondaryButton.setVisibility(this.hideSecondary ? View.GONE : View.VISIBLE);

        this.bindClickListeners();
        this.bindData();
    }

    private void bindClickListeners() {
        this.icon.setOnClickListener(v -> onCloseClick(v));
        this.primaryButton.setOnClickListener(v -> onPrimaryClick(v));
    }

    private void bindData() {
        this.populateContent();
    }

    private void populateContent() {
        // With null errorData the views keep their layout defaults and no movement method is
        // installed, so the message is not clickable.
        if (this.errorData != null) {


            title.setText(errorData.getSourceId());
            primaryButton.setButtonText(errorData.getCurrency());


            String text;
            Typeface regularTypeface;
            Typeface boldTypeface;
            regularTypeface = ResourcesCompat.getFont(getContext(), com.renvetro.mobile.framework.ui.R.font.citiinterstateregular);
            boldTypeface = ResourcesCompat.getFont(getContext(), com.renvetro.mobile.framework.ui.R.font.citiinterstatebold);

            // The resource format string decides where each of the seven PaymentSummary values
            // lands. The span offsets below are found by searching this formatted result, so they
            // depend on that placement.
            text = String.format(context.getString(R.string.payment_refresh_error_daily_txn_limit_exceeded), errorData.getSourceName(), errorData.getStatus(), errorData.getTargetId(), errorData.getType(), errorData.getTargetName(), errorData.getCode(), errorData.getAmount());
            this.messageText = new SpannableString(text);

            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(errorData.getNote())) {
                // indexOf returns only the first occurrence; if the note text also appears earlier
                // in the message, the span lands there. Example: text "Call 555 now" with note
                // "555" gives phoneStart 5 and a span over offsets 5 to 8.
                phoneStart = text.indexOf(errorData.getNote());
            }

             // The > 0 test skips both a missing note (-1) and a match at offset 0.
             if (!TextUtils.isEmpty(text) && phoneStart > 0) {
                    // Normal and pressed colors come from the theme attributes citiActive and
                    // citiPressed and are resolved once, when the span is created.
                    messageText.setSpan(new StateColorClickableSpan(resolveThemeColor(getContext().getTheme(), R.attr.citiActive), resolveThemeColor(getContext().getTheme(), R.attr.citiPressed)) {
                        @Override
                        public void onClick(View view) {
                            // opens the dialer with the reference number
                            if (!TextUtils.isEmpty(errorData.getReference())) {
                                // The dialed number is the reference value, not the highlighted
                                // note text; the URI prefix comes from the telephone_uri string.
                                // An empty reference makes the tap do nothing.
                                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(context.getString(R.string.telephone_uri) + errorData.getReference())));
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // The superclass applies the normal or pressed color and removes the
                            // underline; the typeface is then forced to regular.
                            super.updateDrawState(ds);
                            ds.setTypeface(regularTypeface);
                        }
                    }, phoneStart, phoneStart + errorData.getNote().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }


            if (!TextUtils.isEmpty(text)) {

                if (!TextUtils.isEmpty(errorData.getType())) {
                    linkOneStart = text.indexOf(errorData.getType());
                }
                if (!TextUtils.isEmpty(errorData.getCode())) {
                    linkTwoStart = text.indexOf(errorData.getCode());
                }
            }

            // The type and code texts get spans built with the bold typeface. Their own onClick
            // runs no code, and each span is set only when its text is non-empty and found past
            // offset 0.
            if (!TextUtils.isEmpty(errorData.getType()) && linkOneStart > 0) {
                messageText.setSpan(new CustomTypeFaceClickableSpan(boldTypeface) {
                                        @Override
                                        public void onClick(View widget) {
                                        }
                                    }, linkOneStart,
                        linkOneStart + errorData.getType().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (!TextUtils.isEmpty(errorData.getCode()) && linkTwoStart > 0) {
                messageText.setSpan(new CustomTypeFaceClickableSpan(boldTypeface) {
                                        @Override
                                        public void onClick(View widget) {
                                        }
                                    }, linkTwoStart,
                        linkTwoStart + errorData.getCode().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            this.message.setTextColor(context.getResources().getColor(R.color.refresh_light_text_color));
            this.message.setText(this.messageText);
            message.setClickable(true);
            // setClickable lets the TextView take touches. The custom movement method dispatches
            // taps to the spans' onClick and drives the pressed color.
            message.setMovementMethod(new ClickableSpanMovementMethod());
        }
    }


    /**
     * Resolves a theme attribute with references followed and returns the raw data field, which
     * holds the color int when the attribute points at a color. If the attribute does not resolve,
     * the new TypedValue's default data of 0 is returned.
     */
    public int resolveThemeColor(Resources.Theme theme, int attrColor) {
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(attrColor, typedValue, true);
        return typedValue.data;
    }


    /**
     * Pressed state is a plain flag read at draw time. ClickableSpanMovementMethod sets it on
     * touch, and updateDrawState picks the matching color each time the text is drawn. Subclasses
     * still supply onClick.
     */
    public abstract static class StateColorClickableSpan extends ClickableSpan {

        private int normalColor;
        private int pressedColor;
        private boolean pressed;

        public StateColorClickableSpan(int normalColor, int pressedColor) {
            this.normalColor = normalColor;
            this.pressedColor = pressedColor;
        }

        public void setPressed(boolean pressed) {
            this.pressed = pressed;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            int color = pressed ? pressedColor : normalColor;
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Builds on LinkMovementMethod so its usual click dispatch still runs on touch-up, and adds
     * pressed tracking for StateColorClickableSpan only; findSpanAt ignores other span types.
     */
    public class ClickableSpanMovementMethod extends LinkMovementMethod {

        private StateColorClickableSpan pressedSpan;

        private StateColorClickableSpan findSpanAt(TextView textView, Spannable text, MotionEvent event) {
            // Converts the touch point from view coordinates to layout coordinates by removing
            // padding and adding scroll, then maps it to a line and a character offset. Example: a
            // touch at x 120 with 20 left padding and no scroll gives layout x 100.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();
            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);

            StateColorClickableSpan[] spans = text.getSpans(offset, offset, StateColorClickableSpan.class);
            // getSpans at a single offset can also return a span that only touches it. The check
            // keeps a span whose range holds the offset, inclusive at both ends, and only the
            // first match is used.
            if (spans.length > 0 && isOffsetInSpan(offset, text, spans[0])) {
                return spans[0];
            }
            return null;
        }

        private boolean isOffsetInSpan(int offset, Spannable text, Object span) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            return offset >= spanStart && offset <= spanEnd;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pressedSpan = findSpanAt(widget, buffer, event);
                if (pressedSpan != null) {
                    pressedSpan.setPressed(true);
                    // Selecting the span's range highlights it while the finger is down.
                    Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan),
                            buffer.getSpanEnd(pressedSpan));
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // 发现当前“落点”span和之前按下的span不同，取消pressed状态
                StateColorClickableSpan activeSpan = findSpanAt(widget, buffer, event);
                if (pressedSpan != null && activeSpan != pressedSpan) {
                    pressedSpan.setPressed(false);
                    pressedSpan = null;
                    Selection.removeSelection(buffer);
                }
            } else {
                // Any other action, including up and cancel, clears the pressed state and then
                // delegates, so LinkMovementMethod can fire onClick on up; the selection is
                // removed last.
                if (pressedSpan != null) {
                    pressedSpan.setPressed(false);
                }
                pressedSpan = null;
                super.onTouchEvent(widget, buffer, event);
                Selection.removeSelection(buffer);
            }
            // Returning true consumes every touch on the message, including touches outside any
            // span.
            return true;
        }
    }

    /**
     * Neither handler dismisses the dialog itself; both only notify the listener when one is set.
     */
    private void onCloseClick(View view) {
        if (this.listener != null) {
            this.listener.onDismiss();
        }
    }

    private void onPrimaryClick(View view) {
        if (this.listener != null) {
            this.listener.onAccept();
        }
    }

    public void setListener(SimpleDialogListener listener) {
        this.listener = listener;
    }
}
