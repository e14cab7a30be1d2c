/*
 * Wraps a Material TextInputLayout and its edit text in a composite LinearLayout that adds an
 * error label, a right-hand action text and icon, and accessibility handling. The constructors
 * read the hint, floating label and error strings from XML attributes. initializeViews then
 * inflates the layout, looks up the child views and installs the focus and pre-draw listeners.
 * onFinishInflate later pushes the stored error and label strings onto those views. The focus
 * listener, setErrorMsg and clearErrorBackground each swap the border drawable and re-run
 * updateHintPosition, which sets the layout's padding from the edit text's offset inside it.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

public class OdysseyTextInputEditText extends LinearLayout {

    private TextView rightActionText, lblErrorMsg;
    private ImageView rightActionIcon;
    /**
     * Stored with a leading space when the attribute is present, e.g. "Amount" becomes " Amount",
     * and as an empty string when it is absent; only getHintText reads it.
     */
    private String hintText;
    private String floatingLabelText;
    private String flErrorText;
    private TextInputLayout textInputLayout;
    private CitiMenuDisabledEditText textInputEditText;
    private FrameLayout mFrmRoot;
    private LinearLayout prtlyt;
    /**
     * Content description saved by setEditTextParentContentDesc; hideErrorMsg restores it after
     * setErrorMsg has replaced the parent's description with the error text.
     */
    private String prtlytDesc;

    /**
     * No attributes are read here, and onFinishInflate does not run for code-created views, so the
     * label, hint and error fields stay null until set.
     */
    public OdysseyTextInputEditText(Context context) {
        super(context);
        initializeViews();
    }

    public OdysseyTextInputEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet);
        initializeViews();
    }

    public OdysseyTextInputEditText(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        readAttributes(context, attributeSet);
        initializeViews();
    }

    public OdysseyTextInputEditText(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        readAttributes(context, attributeSet);
        initializeViews();
    }


    /**
     * Runs only after XML inflation, once the constructor has built the child views, so the error
     * and label read from attributes can be applied to them here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setAttributesToView();
        setDefaultlisteners();

    }

    /**
     * Absent attributes become empty strings, so setErrorMsg later receives "" and shows nothing;
     * any exception is logged and swallowed, leaving the fields as they were.
     */
    protected void readAttributes(Context context, AttributeSet attributeSet) {

        TypedArray typedArray = null;
        try {
            typedArray = context.getTheme().obtainStyledAttributes(attributeSet, AppResources.styleable.OdysseyTextInputEditText, 0, 0);

            hintText = typedArray.getString(AppResources.styleable.OdysseyTextInputEditText_ody_hintText) == null ? "" : " " + typedArray.getString(AppResources.styleable.OdysseyTextInputEditText_ody_hintText);
            floatingLabelText = typedArray.getString(AppResources.styleable.OdysseyTextInputEditText_ody_floatingLabelText) == null ? "" : typedArray.getString(AppResources.styleable.OdysseyTextInputEditText_ody_floatingLabelText);
            flErrorText = typedArray.getString(AppResources.styleable.OdysseyTextInputEditText_ody_errorText) != null ? typedArray.getString(AppResources.styleable.OdysseyTextInputEditText_ody_errorText) : "";

        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
        }

    }

    /**
     * Takes effect only while accessibility is enabled and name is non-null; otherwise neither the
     * saved nor the parent's description changes, which is also the result when hideErrorMsg
     * passes a description that was never set.
     */
    public void setEditTextParentContentDesc(String name) {
        if (AccessibilityManager.getAccessibilityEnabled()) {
            if (name != null) {
                this.prtlytDesc = name;
                prtlyt.setContentDescription(name);
            }
        }
    }

    private void initializeViews() {
        // Inflated with attachToRoot false and then added, so the inflated root becomes this
        // layout's first child and all lookups below search inside it.
        View view = LayoutInflater.from(getContext()).inflate(AppResources.layout.odyssey_text_input_edit_text, this, false);
        addView(view);
        mFrmRoot = findViewById(AppResources.ViewIds.frmRoot);
        textInputLayout = findViewById(AppResources.ViewIds.odyTextLayout);
        textInputEditText = findViewById(AppResources.ViewIds.odyEditText);
        lblErrorMsg = findViewById(AppResources.ViewIds.lblErrorMsg);
        rightActionText = findViewById(AppResources.ViewIds.rightActionText);
        rightActionIcon = findViewById(AppResources.ViewIds.rightActionIcon);
        prtlyt = findViewById(AppResources.ViewIds.parentRL);
        // With accessibility on, the parent row becomes the focusable, clickable node (importance
        // 1 is YES) and the edit text is hidden from accessibility (2 is NO), so a screen reader
        // treats the row as one item; a click re-hides the edit text, sends a TYPE_VIEW_CLICKED
        // event (1) and calls the subclass hook.
        if (AccessibilityManager.getAccessibilityEnabled()) {
            prtlyt.setFocusable(true);
            prtlyt.setClickable(true);
            prtlyt.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_NONE);
            prtlyt.setImportantForAccessibility(1);
            textInputEditText.setImportantForAccessibility(2);
            prtlyt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textInputEditText.setImportantForAccessibility(2);
                    textInputEditText.sendAccessibilityEvent(1);
                    onClickActionForTextInputEditText();
                }
            });
        }
        // Under the rule-only check the hint takes a fixed grey and the action text gets 8dp
        // padding on every side.
        if (AccessibilityManager.getAccessibilityRuleOnlyCheck()) {
            textInputLayout.setDefaultHintTextColor(getContext().getResources().getColorStateList(AppResources.color.citiGreyLightest_5C));
            rightActionText.setPadding(DisplayUtils.get8dpMarginSystem(getContext()), DisplayUtils.get8dpMarginSystem(getContext()),
                    DisplayUtils.get8dpMarginSystem(getContext()), DisplayUtils.get8dpMarginSystem(getContext()));
        }
        // Focus gets the focused border and blur the out-of-focus border; this also replaces an
        // error border set by setErrorMsg, while the error label stays visible.
        textInputEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                textInputLayout.setBackground(ContextCompat.getDrawable(getContext(), AppResources.drawable.edit_text_border_odyssey));
            } else {
                textInputLayout.setBackground(ContextCompat.getDrawable(getContext(), AppResources.drawable.edit_text_border_out_of_focus));
            }
            updateHintPosition(textInputEditText.hasFocus(), !TextUtils.isEmpty(textInputEditText.getText()), textInputLayout);
        });

        // Padding depends on the edit text's position, which is zero before layout, so this waits
        // for the first pre-draw with a non-zero height, removes itself so it runs once, and
        // returns false to cancel that frame so the next one draws with the new padding.
        textInputLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (textInputLayout.getHeight() > 0) {
                    textInputLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    updateHintPosition(textInputEditText.hasFocus(), !TextUtils.isEmpty(textInputEditText.getText()), textInputLayout);
                    return false;
                }
                return true;
            }
        });
        initializeViewsForChild();
    }

    /**
     * Left padding is always 30px. With focus or text, top padding is 30 and bottom is a quarter
     * of the edit text's offset; otherwise top is 0 and bottom is half. E.g. an offset of 40 gives
     * bottom 10 when focused and 20 when empty and unfocused.
     */
    protected void updateHintPosition(Boolean hasFocus, Boolean hasValue, TextInputLayout textInputLayout) {
        if (hasFocus || hasValue) {
            textInputLayout.setPadding(30, 30, 0, getTextInputLayoutTopSpace(textInputLayout) / 4);
        } else {
            textInputLayout.setPadding(30, 0, 0, getTextInputLayoutTopSpace(textInputLayout) / 2);
        }
    }

    /**
     * Sums getTop of the measured view and each ancestor up to, but not including, the first
     * ancestor whose id equals the layout's id, giving the view's vertical offset inside that
     * layout; e.g. edit text top 8 inside a frame at top 32 gives 40.
     */
    private int getTextInputLayoutTopSpace(View textInputLayout) {
        View viewCFCAEdittext = null;
        if (isSameTextInputLayout(textInputLayout) && getCFCASipEditText() != null) {
            viewCFCAEdittext = getCFCASipEditText();
        } else if (textInputLayout == this.textInputLayout) {
            viewCFCAEdittext = textInputEditText;
        }
        int y = 0;
        View currentView = viewCFCAEdittext;
        do {
            y += currentView.getTop();
            currentView = (View) currentView.getParent();
        } while (currentView.getId() != textInputLayout.getId());
        return y;
    }

    /**
     * Hook called at the end of initializeViews, after every child lookup; because it runs inside
     * the constructor, a subclass's own field initialisers have not run yet.
     */
    public void initializeViewsForChild() {
    }

    /**
     * Applies the attribute strings; an empty error leaves the error label as inflated.
     */
    private void setAttributesToView() {
        setErrorMsg(flErrorText);
        setFloatingLableHint(floatingLabelText);
    }

    /**
     * Clears any focus listener on this outer view only; the edit text's own focus listener from
     * initializeViews is untouched.
     */
    private void setDefaultlisteners() {
        setOnFocusChangeListener(null);
    }


    @Override
    public boolean onRequestSendAccessibilityEvent(View child, AccessibilityEvent event) {
        // Hover enter, hover exit and accessibility focus from any child close the keyboard.
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_HOVER_ENTER ||
                event.getEventType() == AccessibilityEvent.TYPE_VIEW_HOVER_EXIT ||
                event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            KeyboardListener.forceCloseKeyboard(child);
        }

        // Focus or click events, unless isNeedRequestSendAccessibilityEvent claims them, move
        // input focus to the edit text, request the keyboard and put the caret after the last
        // character.
        if (!isNeedRequestSendAccessibilityEvent(event) && (event.getEventType() == AccessibilityEvent.TYPE_VIEW_FOCUSED ||
                event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED)) {
            textInputEditText.requestFocus();
            InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.showSoftInput(textInputEditText, InputMethodManager.SHOW_IMPLICIT);
            textInputEditText.setSelection(textInputEditText.getText().length());
        }

        // Every event is still passed on to the parent's handling, whichever branch ran.
        return super.onRequestSendAccessibilityEvent(child, event);
    }

    /**
     * Subclass hook: returning true, together with a non-null getCFCASipEditText, makes
     * getTextInputLayoutTopSpace measure that view instead of the built-in edit text.
     */
    public boolean isSameTextInputLayout(View view) {
        return false;
    }

    /**
     * Subclass hook: returning true stops focus and click events from moving focus and the
     * keyboard to the edit text.
     */
    public boolean isNeedRequestSendAccessibilityEvent(AccessibilityEvent event) {
        return false;
    }

    /**
     * Hides the soft keyboard for the window holding the given view; throws if the service lookup
     * returns null.
     */
    private void hideKeypad(View view) {
        InputMethodManager inputMgr = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        Objects.requireNonNull(inputMgr).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public TextInputLayout getTextInputLayout() {
        return textInputLayout;
    }

    /**
     * Takes a color resource id, not a color value; 0 is ignored, and nothing changes unless the
     * rule-only check is on.
     */
    public void setHintColor(int color) {
        if (AccessibilityManager.getAccessibilityRuleOnlyCheck() && color != 0) {
            textInputLayout.setDefaultHintTextColor(getContext().getResources().getColorStateList(color));
        }
    }

    public CitiMenuDisabledEditText getTextInputEditText() {
        return textInputEditText;
    }

    /**
     * Called from the parent row's click listener, which exists only when accessibility was
     * enabled at construction; empty here.
     */
    public void onClickActionForTextInputEditText() {
    }

    /**
     * Returns null here, so the first branch of getTextInputLayoutTopSpace is taken only when a
     * subclass overrides this and isSameTextInputLayout.
     */
    public View getCFCASipEditText() {
        return null;
    }

    /**
     * Null or empty input does nothing, so it cannot hide the label; hideErrorMsg and
     * clearErrorBackground do that. With accessibility on, the error is announced and replaces the
     * parent's content description.
     */
    public void setErrorMsg(String error) {
        if (error != null && !TextUtils.isEmpty(error)) {
            lblErrorMsg.setVisibility(View.VISIBLE);
            lblErrorMsg.setText(error);
            textInputLayout.setBackground(ContextCompat.getDrawable(getContext(), AppResources.drawable.edit_text_border_error));
            updateHintPosition(textInputEditText.hasFocus(), !TextUtils.isEmpty(textInputEditText.getText()), textInputLayout);

            if (AccessibilityManager.getAccessibilityEnabled()) {
                lblErrorMsg.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                prtlyt.announceForAccessibility(error);
                prtlyt.setContentDescription(error);
            }
        }
    }

    /**
     * Only hides the label and restores the saved description; the error border stays until
     * clearErrorBackground or a focus change replaces it.
     */
    public void hideErrorMsg() {
        lblErrorMsg.setVisibility(GONE);
        if (AccessibilityManager.getAccessibilityEnabled()) {
            setEditTextParentContentDesc(prtlytDesc);
        }
    }

    public TextView getErrorMsg() {
        return lblErrorMsg;
    }

    /**
     * Stores the label without touching the layout's hint; setFloatingLableHint both stores and
     * applies it.
     */
    public void setFloatingLabelText(String label) {
        floatingLabelText = label;
    }

    /**
     * Null or empty text hides the action text rather than showing a blank one.
     */
    public void setRightActionText(String text) {

        if (text != null && !TextUtils.isEmpty(text)) {
            rightActionText.setVisibility(View.VISIBLE);
            rightActionText.setText(text);
        } else {
            rightActionText.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces every existing input filter with a single length limit, so filters set earlier are
     * dropped.
     */
    public void setMaxLength(int maxLength) {
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(maxLength);
        textInputEditText.setFilters(fArray);
    }

    /**
     * Controls both the custom copy-paste flag and long-press, since long-press opens the text
     * selection menu; does nothing if the edit text was not found.
     */
    public void setIsCopyPasteAllowed(boolean isCopyPasteAllowed)
    {
        if (textInputEditText != null)
        {
            textInputEditText.setCopyPasteOptionAllowed(isCopyPasteAllowed);
            textInputEditText.setLongClickable(isCopyPasteAllowed);
        }
    }

    public void setFloatingLableHint(String label) {
        this.floatingLabelText = label;

        textInputLayout.setHint(label);
    }

    public void setInputType(int inputType) {
        textInputEditText.setInputType(inputType);
    }

    /**
     * A null drawable hides the icon; a non-null one is set as the view's background, not its
     * image.
     */
    public void setRightActionIcon(Drawable icon) {
        if (icon != null) {
            rightActionIcon.setVisibility(View.VISIBLE);
            rightActionIcon.setBackground(icon);
        } else rightActionIcon.setVisibility(View.GONE);
    }

    /**
     * Restores the focused-style border whatever the current focus, then re-applies hint padding.
     */
    public void clearErrorBackground() {
        textInputLayout.setBackground(ContextCompat.getDrawable(getContext(), AppResources.drawable.edit_text_border_odyssey));
        updateHintPosition(textInputEditText.hasFocus(), !TextUtils.isEmpty(textInputEditText.getText()), textInputLayout);
    }

    public ImageView getRightActionIcon() {
        return rightActionIcon;
    }

    public TextView getRightActionText() {
        return rightActionText;
    }

    public String getHintText() {
        return hintText;
    }

    public LinearLayout getPrtlyt() {
        return prtlyt;
    }

    public FrameLayout getmFrmRoot()
    {
        return mFrmRoot;
    }
}
