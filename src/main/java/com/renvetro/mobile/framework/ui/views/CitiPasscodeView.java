/*
 * Builds a vertical PIN screen in code: a title, a row of filled or hollow circles, a hidden error
 * line and a numeric password field that takes the digits. Each edit of that field runs
 * onDigitsChanged, which redraws the circles and hands the PIN to the listener once the length is
 * reached; setPinLength, reset and showError all feed back through that path.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.R;

/**
 * PIN entry: a title, one dot per digit typed, an error line and the digit keypad (a number field).
 * When as many digits as the PIN length are typed, the listener gets the PIN.
 */
public class CitiPasscodeView extends LinearLayout {

    public interface PinEnteredListener {
        void onPinEntered(String pin);
    }

    private final TextView titleView;
    private final TextView dotsView;
    private final TextView errorView;
    private final EditText keypad;
    /**
     * Defaults to 6; setPinLength changes both the filter and the circle count together.
     */
    private int pinLength = 6;
    private PinEnteredListener pinEnteredListener;

    public CitiPasscodeView(Context context) {
        this(context, null);
    }

    public CitiPasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        dotsView = new TextView(context);
        dotsView.setId(R.id.passcode_dots);
        errorView = new TextView(context);
        errorView.setId(R.id.passcode_error_view);
        errorView.setVisibility(View.GONE);
        keypad = new EditText(context);
        keypad.setId(R.id.keypad_passcode);
        keypad.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The LengthFilter stops typing past pinLength, so the field holds no more digits than
        // there are circles.
        keypad.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        keypad.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onDigitsChanged(s.toString());
            }
        });
        addView(titleView);
        addView(dotsView);
        addView(errorView);
        addView(keypad);
    }

    private void onDigitsChanged(String digits) {
        StringBuilder dots = new StringBuilder();
        // One circle per PIN place, filled for each typed digit; e.g. 2 digits of 6 give two
        // filled and four hollow.
        for (int i = 0; i < pinLength; i++) {
            dots.append(i < digits.length() ? '\u25CF' : '\u25CB');
        }
        dotsView.setText(dots);
        // Fires on each change that leaves exactly pinLength digits; with no listener set, a full
        // PIN is ignored.
        if (digits.length() == pinLength && pinEnteredListener != null) {
            pinEnteredListener.onPinEntered(digits);
        }
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        keypad.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        // Existing text is not cut by the new filter, so typed digits longer than the new length
        // show every circle filled and fire nothing, while an exact match fires the listener here.
        onDigitsChanged(keypad.getText().toString());
    }

    public void setPinEnteredListener(PinEnteredListener listener) {
        this.pinEnteredListener = listener;
    }

    /** Clears the digits typed and the error. */
    public void reset() {
        // Setting empty text runs afterTextChanged, which redraws every circle hollow.
        keypad.setText("");
        errorView.setVisibility(View.GONE);
    }

    /** Shows the error and clears the digits, so the PIN is typed again. */
    public void showError(String message) {
        keypad.setText("");
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setContentDesc(String description) {
        keypad.setContentDescription(description);
    }
}
