/*
 * Wraps SwitchCompat so listeners get a SwitchButton and the track can be tinted with checkedColor
 * while checked. The tint is reapplied on every drawable state change, which covers each toggle.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The design system's on/off switch. Its listener receives the SwitchButton itself; while on, the
 * track takes checkedColor (0 keeps the theme's colour).
 */
public class SwitchButton extends SwitchCompat {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public int checkedColor = 0;

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        if (listener == null) {
            // The cast picks the base overload; a bare null would be ambiguous between the two
            // setOnCheckedChangeListener methods.
            super.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
            return;
        }
        super.setOnCheckedChangeListener((buttonView, isChecked) -> listener.onCheckedChanged(SwitchButton.this, isChecked));
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (checkedColor != 0 && getTrackDrawable() != null) {
            // Null removes the tint while unchecked, so only the checked track takes checkedColor.
            setTrackTintList(isChecked() ? ColorStateList.valueOf(checkedColor) : null);
        }
    }
}
