package com.renvetro.mobile.payment.mivedex.view.widget;

import accessibility.AccessibilityManager2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.logging2.Logger2;

import com.bumptech.glide.Glide;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.mivedex.data.MiveDexTemplate;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

/**
 * @Class BaseMiveDexTemplateLayout
 * @ingroup Payments
 * @brief Abstract base class for share transaction template layout views.
 *
 * @details This class provides common functionality for different template
 * layout implementations used in share transaction features.
 * Subclasses should implement specific layouts for each template type.
 *
 * This base class includes:
 * - Template lifecycle handling (binding, initialization, update)
 * - Common EditText and ImageView management
 * - Keyboard visibility and focus control
 * - Accessibility support
 *
 * @see MiveDexTemplate
 * @see KeyboardListener
 */
public abstract class BaseMiveDexTemplateLayout extends RelativeLayout {

    /** Context used for inflating and resource access */
    protected Context context;

    /** Accessibility manager for owner-based visibility */
    protected AccessibilityManager2 focusPolicy;

    /** Holds the template data used during binding */
    private MiveDexTemplate templateData;

    /**
     * Returns the layout resource ID for inflating the layout XML.
     */
    protected abstract int getLayoutId();

    /**
     * Applies the given text color to the template's text fields.
     */
    public void changeTextColor(String textColor) {
        setTextColor2(textColor);
    }

    public abstract void closeKeyboards();

    public View getTemplateViewType() {
        return getTemplateView();
    }


    /**
     * Initializes view references. Called automatically after layout inflation.
     */
    protected abstract void initViews();

    /**
     * Constructs the view and inflates the layout.
     *
     * @param context The context to use
     * @param templateData The template data to bind (can be null if updated later)
     * @param focusOwnerBasedVisibility For accessibility, owner-based visibility check
     */
    protected BaseMiveDexTemplateLayout(Context context,
                                           MiveDexTemplate templateData,
                                           AccessibilityManager2 focusOwnerBasedVisibility)
    {
        // Views are found and listeners attached inside the delegated constructor, so the template
        // is stored and applied only after those views exist.
        this(context, null, 0, focusOwnerBasedVisibility);
        setMiveDexTemplateData(templateData);
    }

    /**
     * Inflates the layout, stores the context and accessibility manager and initializes the views.
     */
    protected BaseMiveDexTemplateLayout(Context context,
                                           AttributeSet attrs,
                                           int defStyleAttr,
                                           AccessibilityManager2 focusOwnerBasedVisibility)
    {
        super(context, attrs, defStyleAttr);
        // getLayoutId and initViews are subclass overrides that run before the subclass
        // constructor body and its field initializers. A subclass field with an initializer would
        // overwrite what initViews assigned.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        this.context = context;
        this.focusPolicy = focusOwnerBasedVisibility;
        initViews();
    }

    /**
     * Applies the provided template data to the view.
     *
     * @param data Template data
     */
    protected abstract void applyTemplate(MiveDexTemplate data);

    /**
     * Converts a Drawable to a Bitmap.
     *
     * @param drawable The source drawable.
     * @param view     The target view.
     * @return A Bitmap version of the drawable.
     */
    public static Bitmap toBitmap(Drawable drawable, View view) {
        // Returns the drawable's own bitmap when it has one, at that bitmap's size. Otherwise the
        // view must already be laid out, since createBitmap throws for a width or height of 0.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // You can use whatever Bitmap Config you desire.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable fills the whole bitmap, so a non-bitmap drawable is stretched to the view's
        // current size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Handles EditText touch events to enable editing and focus.
     *
     * @param listener KeyListener to restore
     * @param v        View being touched
     * @param event    Motion event
     * @return always false
     */
    private boolean onEditTextTouch(KeyListener listener, View v, MotionEvent event) {
        // Touching restores the saved key listener, so a field made read-only on focus loss
        // becomes editable again.
        setEditState((EditText) v, listener, true);
        // Returning false leaves the touch to the EditText itself, so cursor placement and the
        // keyboard still work.
        return false;
    }

    /**
     * Handles focus changes on EditText, updating keyboard and key listener.
     *
     * @param listener KeyListener to restore
     * @param v        The EditText
     * @param hasFocus Whether it has focus
     */
    private void onEditTextFocusChange(KeyListener listener, View v, boolean hasFocus) {
        // Losing focus closes the keyboard and removes the key listener. The field stays read-only
        // until it is touched again.
        if (!hasFocus) {
            closeKeyboardAndClearFocus(v);
            setEditState((EditText) v, listener, false);
        }
    }

    public void bindTemplate(MiveDexTemplate template) {
        // This does not replace the stored data. Amount text and image loading still read the
        // template last passed to setMiveDexTemplateData.
        applyTemplate(template);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initViews also runs from the constructor, so it must cope with being called twice: views
        // are found again and listeners reattached.
        initViews();
    }

    /**
     * Closes the keyboard and removes focus from the specified view.
     *
     * @param view Target view (usually EditText)
     */
    protected void closeKeyboardAndClearFocus(View view) {
        if (view != null) {
            KeyboardListener.forceCloseKeyboard(view);
            view.clearFocus();
        }
    }

    /**
     * Retrieves and formats main amount text.
     */
    protected String getAmountText() {
        // Empty when there is no template or no amount text. With "Pay [Amount]" and amount "$10"
        // the result is "Pay $10". With no amount to display, the placeholder stays in the text.
        String amountText = "";
        if(templateData != null && !TextUtils.isEmpty(templateData.getAmountText())){
            amountText = templateData.getAmountText();
            if(!TextUtils.isEmpty(templateData.getAmountToDisplay())){
                amountText = amountText.replace("[Amount]", templateData.getAmountToDisplay());
            }
        }
        return amountText;
    }

    // Other schedule types fall back to the plain amount text.
    protected String getAmountTextBasedOnScheduleType(){
        String amountText = getAmountText();
        if(templateData != null && !TextUtils.isEmpty(templateData.getPaymentScheduleType())){
            // Matching is exact and case-sensitive. Any other schedule type, or an empty one,
            // keeps the plain amount text.
            switch (templateData.getPaymentScheduleType()) {
                case "FUTURE_DATE":
                    amountText = getAmountTextWithFutureDate();
                    break;
                case "FUTURE_DATE_RECURRING":
                    // A recurring payment with no until-date text uses the until-cancelled
                    // wording.
                    amountText = TextUtils.isEmpty(templateData.getUntilDateText()) ? getAmountTextWithSIUntilCancelled() : getAmountTextWithSIAndUntilDate();
                    break;
            }
        }
        return amountText;
    }

    /**
     * Formats amount text with future date context.
     * Only called when paymentScheduleType == FUTURE_DATE (SWITCH).
     */
    protected String getAmountTextWithFutureDate() {
        String amountTextWithFutureDate = "";
        if(templateData != null && !TextUtils.isEmpty(templateData.getAmountTextWithFutureDate())){
            amountTextWithFutureDate = templateData.getAmountTextWithFutureDate();
            // Placeholders are filled only when an amount to display exists. Otherwise both
            // [Amount] and [Date] stay as written.
            if(!TextUtils.isEmpty(templateData.getAmountToDisplay())){
                if(amountTextWithFutureDate.contains("[Amount]")) {
                    amountTextWithFutureDate = amountTextWithFutureDate.replace("[Amount]", templateData.getAmountToDisplay());
                }
                if(amountTextWithFutureDate.contains("[Date]")) {
                    // [Date] becomes empty when there is no transfer date text.
                    amountTextWithFutureDate = amountTextWithFutureDate.replace("[Date]", getTransferDate());
                }
            }
        }
        return amountTextWithFutureDate;
    }

    /**
     * Formats amount text for Standing Instruction (until a specific date).
     */
    protected String getAmountTextWithSIAndUntilDate() {
        // For example, "[Amount] [Frequency] from [Date] until [Until_Date]" with amount "$50",
        // frequency "WEEKLY", transfer date D1 and until date D2 gives "$50 weekly from D1 until
        // D2".
        String amountTextWithFutureDate = "";
        if(templateData != null && !TextUtils.isEmpty(templateData.getAmountTextWithSIAndUntilDate())){
            amountTextWithFutureDate = templateData.getAmountTextWithSIAndUntilDate();
            if(!TextUtils.isEmpty(templateData.getAmountToDisplay())){
                if(amountTextWithFutureDate.contains("[Amount]")) {
                    amountTextWithFutureDate = amountTextWithFutureDate.replace("[Amount]", templateData.getAmountToDisplay());
                }
                if(amountTextWithFutureDate.contains("[Date]")) {
                    amountTextWithFutureDate = amountTextWithFutureDate.replace("[Date]", getTransferDate());
                }
                if(amountTextWithFutureDate.contains("[Frequency]")) {
                    // Frequency text must be non-null whenever the template contains [Frequency].
                    // It is lower-cased, so "MONTHLY" becomes "monthly".
                    amountTextWithFutureDate = amountTextWithFutureDate.replace("[Frequency]", templateData.getFrequencyText().toLowerCase());
                }
                amountTextWithFutureDate = replaceUntilDate(amountTextWithFutureDate);
            }
        }
        return amountTextWithFutureDate;
    }

    /**
     * Replaces [Until_Date] placeholder with actual until date text.
     */
    private String replaceUntilDate(String amountText) {
        // Until-date text must be non-null when the placeholder is present. The schedule switch
        // routes here only when that text is non-empty.
        return amountText.contains("[Until_Date]") ? amountText.replace("[Until_Date]", templateData.getUntilDateText()) : amountText;
    }

    /**
     * Formats amount text for Standing Instruction (until explicitly cancelled).
     */
    protected String getAmountTextWithSIUntilCancelled() {
        // Same as the until-date variant but without [Until_Date] handling. Such a placeholder
        // would remain in the text.
        String amountTextWithFutureDate = "";
        if(templateData != null && !TextUtils.isEmpty(templateData.getAmountTextWithSIUntilCancel())){
            amountTextWithFutureDate = templateData.getAmountTextWithSIUntilCancel();
            if(!TextUtils.isEmpty(templateData.getAmountToDisplay())){
                if(amountTextWithFutureDate.contains("[Amount]")) {
                    amountTextWithFutureDate = amountTextWithFutureDate.replace("[Amount]", templateData.getAmountToDisplay());
                }
                if(amountTextWithFutureDate.contains("[Date]")) {
                    amountTextWithFutureDate = amountTextWithFutureDate.replace("[Date]", getTransferDate());
                }
                if(amountTextWithFutureDate.contains("[Frequency]")) {
                    amountTextWithFutureDate = amountTextWithFutureDate.replace("[Frequency]", templateData.getFrequencyText().toLowerCase());
                }
            }
        }
        return amountTextWithFutureDate;
    }

    /**
     * Retrieves the currently bound template data.
     */
    protected MiveDexTemplate getMiveDexTemplateData(){
        return templateData;
    }

    /**
     * Enables the background overlay on the editable text fields.
     */
    public void enableBackgroundTextOverlay() {
        setBackgroundTextOverlay(true);
    }

    /**
     * Disables the background overlay on the text fields.
     */
    public void disableBackgroundTextOverlay() {
        setBackgroundTextOverlay(false);
    }

    /**
     * Toggles background overlay for EditTexts based on editability flags.
     */
    protected abstract void setBackgroundTextOverlay(boolean isBackgroundTextOverlayRequired);

    /**
     * Sets up an EditText with content, key listener, and state.
     *
     * @param editText  The EditText view
     * @param text      The text to set
     * @param listener  KeyListener for editing behavior
     * @param editable  Whether the field should be editable
     * @param maxLength Maximum input length
     */
    protected void setupEditText(EditText editText, String text, KeyListener listener, boolean editable, int maxLength) {
        if (editText != null) {
            // The length filter is set before the text so that setText is already cut to
            // maxLength. For example, a 40-character greeting with a limit of 30 keeps its first
            // 30 characters. A maxLength of 0 or less keeps the current filters.
            applyMaxLength(editText, maxLength);
            setTextSafely(editText, text);
            setEditState(editText, listener, editable);
            updateEditTextState(editText, editable);
        }
    }

    /**
     * Applies max length filter to an EditText view.
     */
    private void applyMaxLength(EditText editText, int maxLength) {
        if (editText != null && maxLength > 0) {
            // Replaces every existing filter on the field, not only earlier length filters.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    /**
     * Sets text safely to an EditText.
     */
    private void setTextSafely(EditText editText, String text) {
        if (editText != null) {
            editText.setText(text);
        }
    }

    /**
     * Configures edit state including KeyListener and focus behavior.
     *
     * @param editText    Target EditText
     * @param keyListener Listener to restore when editable
     * @param editable    Whether field is editable
     */
    private void setEditState(EditText editText, KeyListener keyListener, boolean editable) {
        if (editText != null) {
            if (editable) {
                editText.setKeyListener(keyListener);
                // With accessibility on, making a field editable leaves focus where it is.
                if (focusPolicy == null || !focusPolicy.isAccessibilityEnabled()) {
                    editText.requestFocus();
                }
            } else {
                // A null key listener makes the EditText ignore typed keys while still showing its
                // text.
                editText.setKeyListener(null);
                editText.clearFocus();
            }
        }
    }


    /**
     * Updates EditText interaction and background color based on editability.
     *
     * @param editText The EditText to update
     * @param editable Whether the field is editable
     */
    protected void updateEditTextState(EditText editText, boolean editable) {
        if(editText != null){
            // Editable fields get the grey background. Read-only ones are transparent and
            // disabled.
            editText.setBackgroundColor(ContextCompat.getColor(context, editable ? AppResources.color.share_trans_edit_text_grey_40 : android.R.color.transparent));
            editText.setEnabled(editable);
            if(!editable){
                editText.clearFocus();
            }
        }
    }

    /**
     * Gets the formatted transfer date or empty string if unavailable.
     */
    protected String getTransferDate(){
        // Never null: an empty string stands in for missing data, so placeholder replacement never
        // receives null.
        if(templateData != null && templateData.getTransferDateText() != null){
            return templateData.getTransferDateText();
        }
        return "";
    }

    /**
     * Configures EditText for touch and focus interaction.
     */
    protected void setEditTextView(EditText editText) {
        if(null != editText) {

            // The listener is captured here, before setupEditText may clear it for a read-only
            // field; touch restores this value later. This must run before the first
            // applyTemplate.
            KeyListener keyListener = editText.getKeyListener();

            editText.setOnTouchListener((v, event) -> onEditTextTouch(keyListener, v, event));

            // Accessibility is checked only once, here. Turning it on or off later neither adds
            // nor removes the focus listener.
            if (focusPolicy == null || !(focusPolicy.isAccessibilityEnabled())) {
                editText.setOnFocusChangeListener((v, hasFocus) ->
                        onEditTextFocusChange(keyListener, v, hasFocus));
            }

        }
    }

    protected abstract View getTemplateView();

    public void setMiveDexTemplateData(MiveDexTemplate templateData) {
        this.templateData = templateData;
        // Stored first because applyTemplate reads the stored data through the amount-text and
        // image helpers.
        applyTemplate(templateData);
    }

    public abstract void setTemplateBackground(Bitmap bitmap);

    /**
     * Loads image into view using Glide.
     *
     * @param view       View to apply image to
     * @param imageUrl   URL of the image
     */
    protected void loadImageIntoView(View view, String imageUrl) {
        // Nothing loads until template data has been stored. Glide is bound to the application
        // context, so the request follows the application lifecycle rather than this view's.
        if (view != null && templateData != null) {
            Glide.with(context.getApplicationContext())
                    .load(imageUrl)
                    .into(new SimpleTarget<Drawable>() {
                        // A failed or starting load leaves the view unchanged.
                        @Override
                        public void onLoadStarted(Drawable placeholder) {}

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {}

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // Conversion happens on delivery, so the view needs a non-zero size by
                            // then unless Glide delivers a BitmapDrawable.
                            if(view instanceof ImageView){
                                ((ImageView) view).setImageBitmap(toBitmap(resource, view));
                            }else{
                                view.setBackground(new BitmapDrawable(context.getResources(), toBitmap(resource, view)));
                            }
                        }
                    });
        }
    }

    /**
     * Loads a bitmap, scaled to the view's size, into the view.
     */
    protected void loadBitmapIntoView(View view, Bitmap bitmap) {
        if (view != null && templateData != null) {
            // Scaling happens immediately, at call time, not when Glide delivers.
            Glide.with(context.getApplicationContext())
                    .load(scaleBitmapToView(bitmap, view))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            Logger2.error("onLoadStarted");
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            Logger2.error("onLoadFailed");
                        }

                        @Override
                        public void onResourceReady(Drawable resource,
                                                    Transition<? super Drawable> transition) {

                            if (view instanceof ImageView) {
                                ((ImageView) view).setImageDrawable(resource);
                            } else {
                                view.setBackground(resource);
                            }
                        }

                    });
        }
    }

    /**
     * The view must already be laid out; createScaledBitmap throws for a width or height of 0.
     */
    private Bitmap scaleBitmapToView(Bitmap bitmap, View view) {
        return Bitmap.createScaledBitmap(bitmap, view.getWidth(), view.getHeight(), true);
    }

    /**
     * Shows or hides the view.
     */
    protected void setViewVisible(View view, boolean visible) {
        if (view != null) {
            // INVISIBLE keeps the view's space, so hiding it does not shift the other views.
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public abstract void setTextColor2(String textColor);
}
