package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;

/**
 * <DL>
 * <DT><B>Class Description:</B></DT>
 * <DT><I>This class is responsible for loading the button from the style attributes & the button text, text color,
 * text size, progress color.</I></DT>
 */
public class CitiButton extends RelativeLayout {

    /**
     * Zero doubles as the "not set" marker, so a progress color of 0 (fully transparent) or a text
     * size of 0 is treated as absent and never applied in onFinishInflate.
     */
    private static final int UNDEFINED = 0;
    private String buttonRoleText;
    private String buttonText;
    private boolean inProgress;
    private boolean isLocked;
    private int progressColor;
    private ProgressBar progressWheel;
    private int progressWidth;
    private ColorStateList textColor;
    private int textSize;
    private TextView textTV;
    private RelativeLayout btnLayout;

    /**
     * This constructor skips readAttrs, so text, color, size and progress color keep their
     * defaults and onFinishInflate applies none of them.
     */
    public CitiButton(Context context) {
        super(context);
        initializeViews(context);
    }

    public CitiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before inflating so the fields are filled by the time
        // onFinishInflate copies them onto the child views.
        readAttrs(attrs);
        initializeViews(context);
    }

    public CitiButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttrs(attrs);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(AppResources.layout.progress_button_layout, this);
        }
        textTV = findViewById(AppResources.ViewIds.component_progress_button_text_view);
        progressWheel = findViewById(AppResources.ViewIds.component_progress_button_loading);
        btnLayout = findViewById(AppResources.ViewIds.parentRL);
    }

    /**
     * This method is responsible for Reading XML attributes with the help of {@link TypedArray}.
     *
     * @param attrs Attribute set
     */
    private void readAttrs(AttributeSet attrs) {
        // Both default style arguments are 0, so values come only from the XML attributes and the
        // theme; the defStyle passed to the constructor is not used here.
        final TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, AppResources.styleable.CitiButton, UNDEFINED, UNDEFINED);

        try {
            buttonText = a.getString(AppResources.styleable.CitiButton_buttonText);
            textColor = a.getColorStateList(AppResources.styleable.CitiButton_progressTextColor);
            textSize = a.getDimensionPixelSize(AppResources.styleable.CitiButton_progressTextSize, UNDEFINED);
            progressColor = a.getColor(AppResources.styleable.CitiButton_progressColor, UNDEFINED);
        } finally {
            // Recycled in finally so the TypedArray is released even if a getter throws.
            a.recycle();
        }
    }

    public String getButtonRoleText() {
        return buttonRoleText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public int getProgressWidth() {
        return progressWidth;
    }

    public String getText() {
        return buttonText;
    }

    public ColorStateList getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public boolean isLocked() {
        return isLocked;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views are looked up after inflation in initializeViews and again here;
        // onFinishInflate runs only when this view is inflated from XML.
        textTV = findViewById(AppResources.ViewIds.component_progress_button_text_view);
        progressWheel = findViewById(AppResources.ViewIds.component_progress_button_loading);
        btnLayout = findViewById(AppResources.ViewIds.parentRL);
        textTV.setText(buttonText);

        if (textColor != null) {
            textTV.setTextColor(textColor);
        }
        if (progressColor != UNDEFINED) {
            // SRC_IN keeps the drawable's shape and replaces its color with progressColor.
            final PorterDuffColorFilter mColorFilter = new PorterDuffColorFilter(progressColor, PorterDuff.Mode.SRC_IN);
            progressWheel.getIndeterminateDrawable().setColorFilter(mColorFilter);
        }
        if (textSize != UNDEFINED) {
            // Pixel units because the size was read with getDimensionPixelSize; the default SP
            // unit would scale it a second time.
            textTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // Forcefully adding role info to button if accessibility enabled
        if (AccessibilityManager.getAccessibilityEnabled() && TextUtils.isEmpty(getButtonRoleText())) {
            // Checked once at inflation; turning accessibility on later does not add the role.
            AccessibilityManager.addAccessInfoRoleDesc(textTV, "Button");
        }

    }

    public void setBtnSize(int btnwith, int btnheight) {
        setBtnheigt(btnheight);
        setBtnWidth(btnwith);
    }

    public void setBtnWidth(int wi) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btnLayout.getLayoutParams();
        lp.width = wi;
        btnLayout.setLayoutParams(lp);
    }

    public void setBtnheigt(int height) {

        // Layout params are null until this view has a parent or has been given params.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Height is taken in dp, e.g. 45 at density 1.5 gives 67.5, truncated to 67 px below.
        float dpAsPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());
        // Every call also forces this view's width to MATCH_PARENT.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) dpAsPixels;
        setLayoutParams(layoutParams);
    }

    public void setButtonRoleText(String buttonRoleText) {
        this.buttonRoleText = buttonRoleText;
        setButtonRoledesc(buttonRoleText);
    }

    public void setButtonRoledesc(String buttonRoleText) {
        // Accessibility role text for button
        if (!TextUtils.isEmpty(getButtonText()) && !TextUtils.isEmpty(buttonRoleText)) {
            // The check reads the argument but the text uses the stored field; through
            // setButtonRoleText both are the same. "Pay" with "button" gives "Pay,button".
            AccessibilityManager.addAccessInfoContentDesc(textTV, getButtonText() + "," + getButtonRoleText());
        } else {// send only button text
            AccessibilityManager.addAccessInfoContentDesc(textTV, getButtonText());
        }
    }

    /**
     * Method which sets the text of button
     *
     * @param buttonText String text.
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        textTV.setText(buttonText);
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
    }

    /**
     * Method which enable or disables the button.
     *
     * @param enabled Boolean value.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // textTV can still be null here if the layout was not inflated.
        if(textTV != null) {
            textTV.setEnabled(enabled);
        }
    }

    /**
     * Method which sets the button is loading or not.
     *
     * @param inProgress Boolean value.
     */
    public void setLoading(boolean inProgress) {
        // While loading, the text is hidden and the wheel shown; activated lets state selectors
        // style the loading look.
        textTV.setVisibility(inProgress ? GONE : VISIBLE);
        this.inProgress = inProgress;
        setActivated(inProgress);
        // setLocked writes the same clickable and activated flags, so the later call wins;
        // setLocked(true) then setLoading(false) makes the button clickable again.
        setClickable(!inProgress);
        if (textTV != null) {
            textTV.setActivated(inProgress);
        }
        progressWheel.setVisibility(inProgress ? VISIBLE : GONE);
    }

    public void setLoadingAnnouncement(String text) {
        if (text != null & AccessibilityManager.getAccessibilityEnabled()) {
            progressWheel.announceForAccessibility(text);
        }
    }

    /**
     * Method which sets the button is Locked or not.
     *
     * @param locked Boolean value.
     */
    public void setLocked(boolean locked) {
        isLocked = locked;
        setActivated(locked);
        setClickable(!locked);
        // Locking always hides the wheel but leaves inProgress and the text visibility as they
        // were.
        progressWheel.setVisibility(GONE);
        if (textTV != null) {
            textTV.setActivated(locked);
        }
    }

    /**
     * Method which sets the progress color
     *
     * @param progressColor Integer.
     */
    public void setProgressColor(int progressColor) {
        // Only stored; the wheel is tinted from this value in onFinishInflate.
        this.progressColor = progressColor;
    }

    public void setProgressSize(int wi, int he) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) progressWheel.getLayoutParams();
        lp.width = wi;
        lp.height = he;

    }

    /**
     * Method which sets the progress width.
     *
     * @param progressWidth Integer
     */
    public void setProgressWidth(int progressWidth) {
        this.progressWidth = progressWidth;
    }

    /**
     * Method which sets text of text view
     *
     * @param text String text
     */
    public void setText(String text) {
        buttonText = text;
        textTV.setText(text);
    }

    /**
     * Method which sets text color.
     *
     * @param buttonTextColor ColorStateList
     */
    public void setTextColor(ColorStateList buttonTextColor) {
        this.textColor = buttonTextColor;
        textTV.setTextColor(buttonTextColor);
    }

    /**
     * Setting the text size
     *
     * @param textSize Integer which is text size
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // Pixel units, matching the value read from attributes.
        textTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

}
