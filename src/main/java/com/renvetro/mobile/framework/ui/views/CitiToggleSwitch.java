/*
 * Builds a labeled on/off switch by inflating toggle_switch_layout into this LinearLayout and
 * wiring its SwitchCompat and TextView in onFinishInflate. The XML constructors read the label and
 * the default selection from attributes before inflating, and inflation then calls
 * onFinishInflate. The Context-only constructor calls onFinishInflate itself, so the child views
 * are found before the setters use them. The label, color and size setters store the value and
 * push it straight to the TextView. Checked-state changes reach callers only through the listener
 * given to setToggleSwitchListener.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.renvetro.mobile.framework.ui.R;

public class CitiToggleSwitch extends LinearLayout {
    private SwitchCompat togglebutton;
    private String buttonText;
    private TextView toggle_text;
    private RelativeLayout linearLayout;
    private  int textSize;
    private  ColorStateList textColor;
    /**
     * Starts true, so the Context-only constructor, which reads no attributes, shows the switch
     * checked; readAttrs overwrites it with the attribute, which defaults to false.
     */
    private boolean toggle=true;
    View view;
    public String getButtonText() {
        return buttonText;
    }

    public CitiToggleSwitch(Context context) {
        super(context);
        initializeViews(context);
        // Inflating children into this view does not call onFinishInflate on this view, so it is
        // called by hand to look up the children.
        onFinishInflate();
      }
    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(R.layout.toggle_switch_layout, this);
        }
    }

    public CitiToggleSwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before inflating so buttonText and toggle are ready when
        // onFinishInflate applies them.
        readAttrs(attrs);
        initializeViews(context);
      }

    public CitiToggleSwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(attrs);
        initializeViews(context);
      }
    private void readAttrs(AttributeSet attrs) {
        // The typed array must be recycled after reading, and the finally block does so even if a
        // read throws.
        TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CitiToggleSwitch, 0, 0);
        try {
            buttonText = array.getString(R.styleable.CitiToggleSwitch_toggleSwitchText);
            toggle = array.getBoolean(R.styleable.CitiToggleSwitch_defaultSwitchSelection, false);
        } finally {
            array.recycle();
        }
    }
    public String getText() {
        return buttonText;
    }
    public int getTextSize() {
        return this.textSize;
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        togglebutton = (SwitchCompat) findViewById(R.id.toggle_switch);
        linearLayout = (RelativeLayout) findViewById(R.id.citi_toggle_switch);
        toggle_text = (TextView) findViewById(R.id.toggle_switch_text);
        toggle_text.setText(buttonText);
        // Only a true default is applied; otherwise the switch keeps whatever checked state the
        // layout gives it.
        if(toggle)
        {
            togglebutton.setChecked(toggle);
        }

    }
    public void setText(String text) {
        this.buttonText = text;
        toggle_text.setText(text);
    }

    public void setTextColor(ColorStateList paramColor) {
        this.textColor = paramColor;
        toggle_text.setTextColor(paramColor);
    }

    public void setTextSize(int paramSize) {
        this.textSize = paramSize;
        // The size is taken as raw pixels, not sp, so callers must convert; passing 16 gives 16 px
        // on every screen density.
        toggle_text.setTextSize(TypedValue.COMPLEX_UNIT_PX,paramSize);
    }
     public void setToggleSwitchListener(CompoundButton.OnCheckedChangeListener listener)
     {
         // The listener goes on the inner SwitchCompat, so it is called with that switch as the
         // button, not with this layout.
         togglebutton.setOnCheckedChangeListener(listener);
     }
}
