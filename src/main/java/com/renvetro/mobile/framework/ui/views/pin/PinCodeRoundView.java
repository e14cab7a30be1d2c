/*
 * Renders a PIN entry as a row of dot images inside a RelativeLayout and tracks the typed digits
 * as a string. Construction inflates the layout and reads the empty and full dot drawables;
 * setPinLength then builds the dots, and setonCompletedListener resets the PIN and registers this
 * view with a KeyboardView. Each key press goes to onKeyboardClick, which edits mPinCode through
 * setPinCode, and refresh repaints the dots. Completion is reported from onRippleAnimationEnd once
 * the PIN reaches the set length. The error methods paint every dot with an error drawable, show
 * styled text and clear the PIN, and hideError undoes the text.
 */
package com.renvetro.mobile.framework.ui.views.pin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.KeyboardButtonClickedListener;
import com.renvetro.mobile.framework.ui.utils.OnPinRestarted;
import com.renvetro.mobile.framework.ui.utils.onPinCompleted;

import java.util.ArrayList;
import java.util.List;

/**
 * Round pin code view whose dots fill as the pin is typed
 */
public class PinCodeRoundView extends RelativeLayout implements KeyboardButtonClickedListener {
    private Context mContext;
    //Container Views
    private ViewGroup mRoundContainer;
    /**
     * Dot views in the same order as the children of mRoundContainer; refresh fills them by index.
     */
    private List<ImageView> mRoundViews;

    private Drawable mEmptyDotDrawableId;
    private Drawable mFullDotDrawableId;
    private int pinLength;
    private onPinCompleted onPinCompleted;
    private String mPinCode;
    private TextView errMsgTextView;
    private KeyboardView keyboardView;
    /**
     * Number of filled dots from the last refresh call.
     */
    private int mCurrentLength;
    private OnPinRestarted restarted;

    /**
     * Last error text shown, kept until hideError clears it.
     */
    private String errorMsg;
    private LinearLayout pinLayout;

    public PinCodeRoundView(Context context) {
        this(context, null);
    }

    public PinCodeRoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so every construction path runs initializeView.
     */
    public PinCodeRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initializeView(attrs, defStyleAttr);
    }

    /**
     * Applies one shared Drawable instance to every dot, which is how the error methods paint the
     * whole row at once.
     */
    private void changeAllBGDrawable(Drawable resId) {
        for (int i = 0; i < mRoundViews.size(); i++) {
            mRoundViews.get(i).setBackground(resId);
        }
    }

    /**
     * Only the clear key has an effect here; any other key returns without changing the PIN.
     */
    private void doBackKeyClick(KeyboardButtonEnum keyboardButtonEnum) {
        if (keyboardButtonEnum.getButtonValue() == KeyboardButtonEnum.BUTTON_CLEAR.getButtonValue()) {
            if (!mPinCode.isEmpty()) {
                hideError();
                // Hides any error before dropping the last digit, so an error stays visible until
                // the user edits a full PIN.
                setPinCode(mPinCode.substring(0, mPinCode.length() - 1));
            } else {
                setPinCode("");
            }
        }
    }

    //Init view with styling
    private void initializeView(AttributeSet attrs, int defStyleAttr) {
        // The containers and mRoundViews are set only on this path. Edit mode skips it.
        if (!isInEditMode()) {
            TypedArray a = mContext.getTheme().obtainStyledAttributes(attrs, AppResources.styleable.PinCodeView, defStyleAttr, 0);

            //Get attributes from XML
            mEmptyDotDrawableId = a.getDrawable(AppResources.styleable.PinCodeView_lp_empty_pin_dot);
            // If the theme gives no empty-dot drawable, the bg_in_active resource is used instead.
            if (mEmptyDotDrawableId == null) {
                mEmptyDotDrawableId = ContextCompat.getDrawable(getContext(), AppResources.drawable.bg_in_active);
            }

            // If the theme gives no full-dot drawable, the bg_active resource is used instead.
            mFullDotDrawableId = a.getDrawable(AppResources.styleable.PinCodeView_lp_full_pin_dot);
            if (mFullDotDrawableId == null) {
                mFullDotDrawableId = ContextCompat.getDrawable(getContext(), AppResources.drawable.bg_active);
            }

            //Recycle attributes
            a.recycle();

            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with this view as the attached root adds the layout's children to this
            // view and returns this view, so the cast holds.
            PinCodeRoundView view_round = (PinCodeRoundView) layoutInflater.inflate(AppResources.layout.view_round_pin_code, this);
            //Initialize Views
            mRoundContainer = view_round.findViewById(AppResources.ViewIds.round_container);
            mRoundViews = new ArrayList<>();
            errMsgTextView = (TextView) findViewById(AppResources.ViewIds.errorMsg);
            pinLayout = (LinearLayout) view_round.findViewById(AppResources.ViewIds.pin_layout);
        }
    }

    public int getCurrentLength() {
        return mCurrentLength;
    }

    public LinearLayout getPinLayout() {
        return pinLayout;
    }

    public int getPinLength() {
        return pinLength;
    }

    public void hideError() {
        // Acts only while the message is visible, so repeated calls notify the restart listener
        // once per shown error.
        if (errMsgTextView.getVisibility() == View.VISIBLE) {
            errMsgTextView.setText("");
            errMsgTextView.setVisibility(INVISIBLE);
            if (restarted != null)
                restarted.restartedToType();
            if (errorMsg != null)
                errorMsg = null; //reset errorMsg
        }
    }

    @Override
    public void onKeyboardClick(KeyboardButtonEnum keyboardButtonEnum) {
        // mPinCode is null until setonCompletedListener or setPinCode runs, so one of them must be
        // called before key clicks arrive.
        if (mPinCode.length() < getPinLength()) {
            int buttonValue = keyboardButtonEnum.getButtonValue();
            if (buttonValue == KeyboardButtonEnum.BUTTON_CLEAR.getButtonValue()) {
                // Clearing a non-empty PIN leaves any error text visible, while clearing an empty
                // one hides it.
                if (!mPinCode.isEmpty()) {
                    setPinCode(mPinCode.substring(0, mPinCode.length() - 1));
                } else {
                    hideError();
                    setPinCode("");
                }
            } else {
                hideError();
                // Digits are appended as the button's int value; with "12" and value 7 the PIN
                // becomes "127" and refresh(3) fills three dots.
                setPinCode(mPinCode + buttonValue);
            }
        } else if (mPinCode.length() == getPinLength()) {
            doBackKeyClick(keyboardButtonEnum);
        }
    }

    @Override
    public void onRippleAnimationEnd() {
        // Completion is reported after the key's ripple finishes rather than on the press itself,
        // and only at exactly the set length.
        if (mPinCode.length() == getPinLength()) {
            onPinCompleted.onDone(mPinCode, this);
        }
    }

    /**
     * @param pinLength Current pin code length
     */
    public void refresh(int pinLength) {
        mCurrentLength = pinLength;
        for (int i = 0; i < mRoundViews.size(); i++) {
            // Dot i is full when i < pinLength; for 2 typed digits out of 4, dots 0 and 1 are full
            // and 2 and 3 are empty.
            if ((pinLength - 1) >= i) {
                mRoundViews.get(i).setBackground(mFullDotDrawableId);
            } else {
                mRoundViews.get(i).setBackground(mEmptyDotDrawableId);
            }
        }
    }

    public void resetPin() {
        setPinCode("");
    }

    public void setContentDesc(String desc) {
        // The description is applied only while the app's accessibility flag is on.
        if (desc != null & AccessibilityManager.getAccessibilityEnabled())
            pinLayout.setContentDescription(desc);
    }

    public void setEmptyDotDrawable(int resourceId) {
        mEmptyDotDrawableId = ContextCompat.getDrawable(getContext(), resourceId);
    }

    public void setEmptyDotDrawable(Drawable drawable) {
        mEmptyDotDrawableId = drawable;
    }

    /**
     * The dots keep the error drawable until the next refresh, since clearing mPinCode here does
     * not repaint them.
     */
    public void setError(String errorText) {
        changeAllBGDrawable(ContextCompat.getDrawable(getContext(), AppResources.drawable.passcode_error_circle));
        showError(errorText);
        mPinCode = "";
    }

    public void setError(String lockoutError, String errorText) {
        // Stored as the plain concatenation, while the displayed text below adds a space and
        // styles each non-empty part separately.
        errorMsg = lockoutError + errorText;
        changeAllBGDrawable(ContextCompat.getDrawable(getContext(), AppResources.drawable.passcode_error_circle));
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (lockoutError != null && !lockoutError.isEmpty()) {
            SpannableString str1 = new SpannableString(lockoutError);
            // The lockout part gets the bold style and is followed by a space only when it is
            // present.
            str1.setSpan(new TextAppearanceSpan(getContext(), AppResources.style.citiEditTextErrorBold), 0, str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(str1);
            stringBuilder.append(" ");
        }
        if (errorText != null && !errorText.isEmpty()) {
            SpannableString str2 = new SpannableString(errorText);
            str2.setSpan(new TextAppearanceSpan(getContext(), AppResources.style.citiHRTTextError), 0, str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(str2);
        }
        errMsgTextView.setText(stringBuilder, TextView.BufferType.SPANNABLE);
        errMsgTextView.setVisibility(VISIBLE);
        // Moves accessibility focus to the message so that it is announced right away.
        if (AccessibilityManager.getAccessibilityEnabled())
            errMsgTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        mPinCode = "";
    }

    public void setFullDotDrawable(int resourceId) {
        mFullDotDrawableId = ContextCompat.getDrawable(getContext(), resourceId);
    }

    public void setFullDotDrawable(Drawable drawable) {
        mFullDotDrawableId = drawable;
    }

    //Set pin value and update the dot drawables
    public void setPinCode(String pinCode) {
        this.mPinCode = pinCode;
        refresh(pinCode.length());
    }

    //Create round view based on passed pinLength
    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;

        float defMargin;

        // Margins shrink as dots increase: 10 dots use size8dp, 8 use size10dp, and every other
        // length uses size17dp on both sides.
        if (pinLength == 10) {
            defMargin = this.getResources().getDimension(AppResources.dimen.size8dp);
        } else if (pinLength == 8) {
            defMargin = this.getResources().getDimension(AppResources.dimen.size10dp);
        } else {
            defMargin = this.getResources().getDimension(AppResources.dimen.size17dp);
        }
        ImageView imageView;
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Needs mRoundContainer from initializeView, so this must not be called in edit mode.
        mRoundContainer.removeAllViews();
        List<ImageView> tempRoundViews = new ArrayList<>(pinLength);

        for (int i = 0; i < pinLength; i++) {
            // Existing dot views are reused by index and only the missing ones are inflated; when
            // the length shrinks, the extra dots are dropped.
            if (i < mRoundViews.size()) {
                imageView = mRoundViews.get(i);
            } else {
                imageView = (ImageView) layoutInflater.inflate(AppResources.layout.view_round, mRoundContainer, false);
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins((int) defMargin, 0, (int) defMargin, 0);
            imageView.setLayoutParams(layoutParams);
            // Each dot is forced to a size20dp square, whatever the inflated layout specifies.
            imageView.getLayoutParams().height = (int) this.getResources().getDimension(AppResources.dimen.size20dp);
            imageView.getLayoutParams().width = (int) this.getResources().getDimension(AppResources.dimen.size20dp);
            mRoundContainer.addView(imageView);
            tempRoundViews.add(imageView);
        }
        // The new list is built separately because the loop above reads the old mRoundViews while
        // replacing it.
        mRoundViews.clear();
        mRoundViews.addAll(tempRoundViews);
        // A new length always starts with all dots empty, but mPinCode itself is not cleared here.
        refresh(0);
    }

    public void setPinRestartedListener(OnPinRestarted onPinCompleted) {
        // A null argument leaves the current listener in place, so this cannot remove the
        // listener.
        if (onPinCompleted != null)
            restarted = onPinCompleted;
    }

    public void setonCompletedListener(onPinCompleted pinCompleted, KeyboardView keyboardView) {
        // Resets the PIN so that onKeyboardClick has a non-null string to extend.
        mPinCode = "";
        this.onPinCompleted = pinCompleted;
        this.keyboardView = keyboardView;
        keyboardView.setKeyboardButtonClickedListener(this);
    }

    public void showError(String errorText) {
        if (errorText != null) {
            errorMsg = errorText;
            SpannableString str = new SpannableString(errorText);
            // Characters 0 to 4 get the bold style and index 6 onward the error style; shorter
            // text gets only the part that fits.
            str.setSpan(new TextAppearanceSpan(getContext(), AppResources.style.citiEditTextErrorBold), 0, Math.min(5, errorText.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // For a 10-character text, indices 0 to 4 are bold, index 5 is unstyled and indices 6
            // to 9 get the error style.
            if (errorText.length() > 6)
                str.setSpan(new TextAppearanceSpan(getContext(), AppResources.style.citiHRTTextError), 6, errorText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            errMsgTextView.setText(str, TextView.BufferType.SPANNABLE);
            errMsgTextView.setVisibility(VISIBLE);
            if (AccessibilityManager.getAccessibilityEnabled())
                errMsgTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        }
    }
}
