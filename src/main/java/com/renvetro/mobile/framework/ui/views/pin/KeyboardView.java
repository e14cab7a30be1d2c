/*
 * A PIN keypad that inflates its layout into itself, gathers the eleven keys for digits 0 to 9 and
 * clear, and gives each a height from a screen density and height table. It is each key's click
 * listener, maps the clicked key's id to a KeyboardButtonEnum value for the stored listener and,
 * for clear, announces a settable description when accessibility is on.
 * setKeyboardButtonClickedListener also hands that listener to every key, which calls its
 * onRippleAnimationEnd on inner ripple clicks.
 */
package com.renvetro.mobile.framework.ui.views.pin;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.KeyboardButtonClickedListener;

import java.util.ArrayList;
import java.util.List;

public class KeyboardView extends LinearLayout implements View.OnClickListener {

    private KeyboardButtonClickedListener mKeyboardButtonClickedListener;
    private Context mContext;
    private List<KeyboardButtonView> mButtons;
    /**
     * Starts as 50 with no unit conversion, so it is pixels; setKeyboardHeight replaces it with a
     * dp-based value except on low-density screens 400px tall or more.
     */
    private int keyboardHeight = 50;
    /**
     * Spoken when clear is pressed under accessibility; replaced through setDeleteButtonDesc.
     */
    private String deleteBtnDesc="Delete";
    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;

        initializeView(attrs, defStyle);
    }

    private void initializeView(AttributeSet attrs, int defStyle) {


        // In the layout editor nothing is inflated and mButtons stays null, so
        // setKeyboardButtonClickedListener needs a view built outside edit mode.
        if (!isInEditMode()) {

            LayoutInflater layoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            KeyboardView view = (KeyboardView) layoutInflater
                    .inflate(AppResources.layout.view_keyboard, this);

            initKeyboardButtons(view);
        }
    }

    private void initKeyboardButtons(KeyboardView view) {
        mButtons = new ArrayList<>();

        // Each id must resolve to a KeyboardButtonView in the inflated layout; a missing one adds
        // null, which the loop below dereferences.
        mButtons.add((KeyboardButtonView) view.findViewById(AppResources.ViewIds.pin_code_button_0));
        mButtons.add((KeyboardButtonView) view.findViewById(AppResources.ViewIds.pin_code_button_1));
        mButtons.add((KeyboardButtonView) view.findViewById(AppResources.ViewIds.pin_code_button_2));
        mButtons.add((KeyboardButtonView) view.findViewById(AppResources.ViewIds.pin_code_button_3));
        mButtons.add((KeyboardButtonView) view.findViewById(AppResources.ViewIds.pin_code_button_4));
        mButtons.add((KeyboardButtonView) view.findViewById(AppResources.ViewIds.pin_code_button_5));
        mButtons.add((KeyboardButtonView) view.findViewById(AppResources.ViewIds.pin_code_button_6));
        mButtons.add((KeyboardButtonView) view.findViewById(AppResources.ViewIds.pin_code_button_7));
        mButtons.add((KeyboardButtonView) view.findViewById(AppResources.ViewIds.pin_code_button_8));
        mButtons.add((KeyboardButtonView) view.findViewById(AppResources.ViewIds.pin_code_button_9));
        mButtons.add((KeyboardButtonView) view.findViewById(AppResources.ViewIds.pin_code_button_clear));

        // Each key gets this keyboard as click listener and a fixed height; setKeyboardHeight runs
        // once per key and returns the same value each time, since its inputs do not change during
        // the loop.
        for (View item : mButtons) {
            item.setOnClickListener(this);
            ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) item.getLayoutParams();
            params.height = setKeyboardHeight();
            item.setLayoutParams(params);
        }
    }

    private int setKeyboardHeight() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int density=displayMetrics.densityDpi;
        DisplayMetrics phoneMetrics = Resources.getSystem().getDisplayMetrics();
        int devicesTotalHeight = phoneMetrics.heightPixels;
        Log.i("height","" +devicesTotalHeight );

        // Each branch converts dp through applyDimension and truncates to int: at density 1.5,
        // 50dp gives 75px and 40dp gives 60px. Low density under 400px tall uses 30dp; low density
        // at 400px or more leaves keyboardHeight as it was.
        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                if(devicesTotalHeight < 400){
                    keyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,30,getResources().getDisplayMetrics());
                }
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                if (devicesTotalHeight > 500) {
                    keyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                }
                else{
                    keyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,40,getResources().getDisplayMetrics());
                }
                break;
            case DisplayMetrics.DENSITY_HIGH:
                // High density uses a 400px threshold where medium uses 500px, so a high-density
                // screen 450px tall gets 50dp.
                if (devicesTotalHeight > 400) {
                    keyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                }
                else{
                    keyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,40,getResources().getDisplayMetrics());
                }
                break;
            case DisplayMetrics.DENSITY_XHIGH:
            case DisplayMetrics.DENSITY_560:
            case DisplayMetrics.DENSITY_XXHIGH:
            case DisplayMetrics.DENSITY_XXXHIGH:
                 keyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,50,getResources().getDisplayMetrics());
                break;
            default:
                 keyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,50,getResources().getDisplayMetrics());

        }
        Log.i("keyboardHeight","" +keyboardHeight);
        return keyboardHeight;

    }

    @Override
    public void onClick(View v) {
        // Without a listener nothing happens, including the clear announcement.
        if (mKeyboardButtonClickedListener == null) {
            return;
        }
        // Keys are told apart by view id, not by list position, so the order of mButtons does not
        // matter here.
        int id = v.getId();
        if (id == AppResources.ViewIds.pin_code_button_0) {
            mKeyboardButtonClickedListener.onKeyboardClick(KeyboardButtonEnum.BUTTON_0);
        }else  if (id == AppResources.ViewIds.pin_code_button_1) {
            mKeyboardButtonClickedListener.onKeyboardClick(KeyboardButtonEnum.BUTTON_1);
        }else  if (id == AppResources.ViewIds.pin_code_button_2) {
            mKeyboardButtonClickedListener.onKeyboardClick(KeyboardButtonEnum.BUTTON_2);
        }else  if (id == AppResources.ViewIds.pin_code_button_3) {
            mKeyboardButtonClickedListener.onKeyboardClick(KeyboardButtonEnum.BUTTON_3);
        }else  if (id == AppResources.ViewIds.pin_code_button_4) {
            mKeyboardButtonClickedListener.onKeyboardClick(KeyboardButtonEnum.BUTTON_4);
        }else  if (id == AppResources.ViewIds.pin_code_button_5) {
            mKeyboardButtonClickedListener.onKeyboardClick(KeyboardButtonEnum.BUTTON_5);
        }else  if (id == AppResources.ViewIds.pin_code_button_6) {
            mKeyboardButtonClickedListener.onKeyboardClick(KeyboardButtonEnum.BUTTON_6);
        }else  if (id == AppResources.ViewIds.pin_code_button_7) {
            mKeyboardButtonClickedListener.onKeyboardClick(KeyboardButtonEnum.BUTTON_7);
        }else  if (id == AppResources.ViewIds.pin_code_button_8) {
            mKeyboardButtonClickedListener.onKeyboardClick(KeyboardButtonEnum.BUTTON_8);
        }else  if (id == AppResources.ViewIds.pin_code_button_9) {
            mKeyboardButtonClickedListener.onKeyboardClick(KeyboardButtonEnum.BUTTON_9);
        }else  if (id == AppResources.ViewIds.pin_code_button_clear) {
            mKeyboardButtonClickedListener.onKeyboardClick(KeyboardButtonEnum.BUTTON_CLEAR);
            // The announcement follows the listener call, so it is spoken after the listener has
            // handled the clear.
            if (AccessibilityManager.getAccessibilityEnabled()) {
                announceForAccessibility(deleteBtnDesc);
            }
        }


    }

    public void setDeleteButtonDesc(String desc) {
        this.deleteBtnDesc = desc;
    }

    /**
     * Sets this view again as each key's click listener, as initKeyboardButtons already did, and
     * gives every key the same listener for its ripple callback, so one listener receives both
     * onKeyboardClick and onRippleAnimationEnd.
     */
    public void setKeyboardButtonClickedListener(KeyboardButtonClickedListener keyboardButtonClickedListener) {
        this.mKeyboardButtonClickedListener = keyboardButtonClickedListener;
        for (KeyboardButtonView view : mButtons) {
            view.setOnClickListener(this);
            view.setOnRippleAnimationEndListener(mKeyboardButtonClickedListener);
        }
    }
}
