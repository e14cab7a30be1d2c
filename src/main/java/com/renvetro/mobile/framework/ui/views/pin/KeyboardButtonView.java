/*
 * A single keypad key that inflates its layout into itself, fills the inner label or image from
 * XML attributes, picks a text size from a screen density and height table, and listens for clicks
 * on the inner ripple layout. A ripple click becomes performClick on this view when accessibility
 * is on, which reaches the click listener a parent set on the key, and then calls the stored
 * listener's onRippleAnimationEnd if one is set.
 */
package com.renvetro.mobile.framework.ui.views.pin;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.KeyboardButtonClickedListener;

public class KeyboardButtonView extends RelativeLayout implements View.OnClickListener {

    private LinearLayout mRippleView;
    private KeyboardButtonClickedListener mKeyboardButtonClickedListener;
    private  Context mContext;


    public KeyboardButtonView(Context context) {
        this(context, null);
    }

    public KeyboardButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initializeView(attrs, defStyle);
    }

    private void initializeView(AttributeSet attrs, int defStyle) {

        // With no attributes or in the layout editor nothing is inflated, so no inner views or
        // ripple listener exist.
        if (attrs == null || isInEditMode()) {
            return;
        }

        TypedArray array = mContext.getTheme().obtainStyledAttributes(attrs, AppResources.styleable.KeyboardButtonView, defStyle, 0);

        String text = array.getString(AppResources.styleable.KeyboardButtonView_lp_keyboard_button_text);
        Drawable imageDrawable = array.getDrawable(AppResources.styleable.KeyboardButtonView_lp_keyboard_button_image);

        boolean rippleEnabled = array.getBoolean(AppResources.styleable.KeyboardButtonView_lp_keyboard_button_ripple_enabled, true);

        array.recycle();
        // Called for its effect on fontSize, which must be set before the label's size is applied
        // below; the return value is unused.
        setKeyboardHeight();

        LayoutInflater layoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        KeyboardButtonView rootView = (KeyboardButtonView) layoutInflater
                .inflate(AppResources.layout.view_keyboard_button, this);

        if (text != null) {
            TextView textView = rootView.findViewById(AppResources.ViewIds.keyboard_button_textview);
            if (textView != null)
            {
                textView.setText(text);
                // The one-argument TextView.setTextSize uses sp units, so fontSize is in sp.
                textView.setTextSize(fontSize);
            }
        }

        if (imageDrawable != null) {
            ImageView imageView = rootView.findViewById(AppResources.ViewIds.keyboard_button_imageview);

            if (imageView != null) {
                TextView textView = rootView.findViewById(AppResources.ViewIds.keyboard_button_textview);
                // An image replaces the label, and the text then serves only as the image's
                // content description under accessibility.
                textView.setVisibility(GONE);
                if (AccessibilityManager.getAccessibilityEnabled()) {
                    imageView.setContentDescription(text);
                }
                imageView.setImageDrawable(imageDrawable);
                imageView.setVisibility(View.VISIBLE);
            }
        }

        mRippleView = rootView.findViewById(AppResources.ViewIds.pin_code_keyboard_button_ripple);
        mRippleView.setOnClickListener(this);

        // INVISIBLE hides the inner layout but keeps its space in the key's layout.
        if (mRippleView != null && rippleEnabled == false) {
            mRippleView.setVisibility(INVISIBLE);
        }
    }
    /**
     * 18 is the starting value, kept whenever setKeyboardHeight's branch leaves it unchanged.
     */
    private int fontSize = 18;
    private int setKeyboardHeight() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        int density=displayMetrics.densityDpi;
        DisplayMetrics phoneMetrics = Resources.getSystem().getDisplayMetrics();
        int devicesTotalHeight = phoneMetrics.heightPixels;
        Log.i("height","" +devicesTotalHeight );
        // Heights are system display pixels. Low density under 500px gives 14 and otherwise keeps
        // the current value; medium gives 18 above 500px and 14 otherwise; high gives 18 above
        // 500px and 15 otherwise; the rest give 18, so a high-density screen 480px tall gets 15.
        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                if (devicesTotalHeight < 500 ) {
                    fontSize=14;
                }
                else if (devicesTotalHeight < 400  ){

                    fontSize=13;
                }
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                if (devicesTotalHeight > 500) {
                    fontSize=18;
                }
                else{
                    fontSize=14;
                }
                break;
            case DisplayMetrics.DENSITY_HIGH:
                if (devicesTotalHeight > 500) {
                    fontSize=18;
                }
                else{
                    fontSize=15;
                }
                break;
            case DisplayMetrics.DENSITY_XHIGH:
            case DisplayMetrics.DENSITY_560:
            case DisplayMetrics.DENSITY_XXHIGH:
            case DisplayMetrics.DENSITY_XXXHIGH:
                fontSize=18;
                break;
            default:
                fontSize=18;
        }
        Log.i("fontSize","" +fontSize);
        return fontSize;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Each touch also goes to this view's onTouchEvent, and returning false never intercepts,
        // so the inner views still receive every event.
        onTouchEvent(event);
        return false;
    }

    @Override
    public boolean performClick() {
        // super.performClick runs the click listener set on this key, such as KeyboardView, and
        // true is returned either way.
        super.performClick();
        return true;

    }

    @Override
    public void onClick(View v) {

        // Reached from the inner ripple layout; with accessibility off the key's own click
        // listener is not called from here, only onRippleAnimationEnd below.
        if(AccessibilityManager.getAccessibilityEnabled()) {
            performClick();
        }
        if (mKeyboardButtonClickedListener != null) {
            mKeyboardButtonClickedListener.onRippleAnimationEnd();
        }
    }

    public void setOnRippleAnimationEndListener(KeyboardButtonClickedListener keyboardButtonClickedListener) {
        this.mKeyboardButtonClickedListener = keyboardButtonClickedListener;
    }
}
