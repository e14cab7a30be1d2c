/*
 * Builds a switch control from switch_layout that shows either a SwitchButton or a SwitchCompat,
 * with a progress bar that takes the visible switch's place while work runs. Constructors read XML
 * attributes and inflate the layout; onFinishInflate then finds the children and applies the
 * stored checked state, theme colour, progress tint, disabled flag and optional thumb drawable.
 * setInProgress, setViewValues and setEnabled call one another in a fixed order so that progress,
 * switch visibility and alpha stay in step. Other setters forward checked state, listeners and
 * descriptions to one or both inner switches.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;

/**
 * Wraps two interchangeable switches, a SwitchButton and a SwitchCompat, plus a progress bar from
 * switch_layout. isSwitchWithIcon picks which switch setInProgress hides and shows. Child fields
 * are assigned in onFinishInflate, which the one-argument constructor also calls.
 */
public class CitiSwitch extends RelativeLayout {

    /**
     * Zero means "none" here: no default style attribute or resource when reading attributes, and
     * the fallback colour meaning no progress tint was given.
     */
    private static final int UNDEFINED = 0;
    private boolean defaultBlueTheme;
    private boolean defaultGoldTheme;
    private FrameLayout frameLayout;
    /**
     * True while the progress bar replaces the switch; setEnabled reads it to keep full opacity
     * during progress.
     */
    private boolean inProgress;
    /**
     * Picks the switch that setInProgress hides; both icon setters set it to true, and no shown
     * code sets it back to false.
     */
    private boolean isSwitchWithIcon = false;
    private ProgressBar progressBar;
    private SwitchButton aSwitch;

    private boolean switchIsDisabled;
    /**
     * Holds the checked state last set from XML or setSwitchOn; isSwitchOn returns it, and user
     * taps don't update it in this class.
     */
    private boolean switchOn;
    private int switchProgressBarColor;
    private SwitchCompat toggle_switch;
    /**
     * Thumb drawable from XML; when it is non-null, onFinishInflate makes the SwitchCompat visible
     * with this thumb.
     */
    private Drawable withOutTickIcon;

    public CitiSwitch(Context context) {
        super(context);
        initializeViews(context);
        // The framework calls onFinishInflate only after XML inflation, so without this call the
        // child fields would stay null.
        onFinishInflate();
    }

    public CitiSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before inflation so that onFinishInflate, which runs after
        // construction, sees the XML values.
        readAttributes(context, attrs);
        initializeViews(context);
    }

    public CitiSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // attachToRoot true adds the layout's views as children of this view, so findViewById
            // in onFinishInflate can find them.
            inflater.inflate(R.layout.switch_layout, this, true);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // If a read throws, the stack trace is printed and any fields not yet assigned keep their
        // defaults of false, 0 and null.
        try {
            TypedArray style = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CitiSwitch, UNDEFINED, UNDEFINED);
            switchIsDisabled = style.getBoolean(R.styleable.CitiSwitch_switchIsDisabled, false);
            switchOn = style.getBoolean(R.styleable.CitiSwitch_switchOn, false);
            // A colour of 0 cannot be told apart from UNDEFINED, so an explicit fully transparent
            // colour is treated as no tint.
            switchProgressBarColor = style.getColor(R.styleable.CitiSwitch_switchProgressBarColor, UNDEFINED);
            defaultBlueTheme = style.getBoolean(R.styleable.CitiSwitch_defaultBlueTheme, false);
            defaultGoldTheme = style.getBoolean(R.styleable.CitiSwitch_defaultGoldTheme, false);
            withOutTickIcon = style.getDrawable(R.styleable.CitiSwitch_switchWithoutTickIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setClickListener(OnClickListener l) {
        aSwitch.setOnClickListener(l);
        toggle_switch.setOnClickListener(l);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Dims to half opacity only when disabled outside progress; while in progress the view is
        // disabled but stays at 1.0.
        setAlpha(!inProgress && !enabled ? 0.5f : 1.0f);
        aSwitch.setEnabled(enabled);
        toggle_switch.setEnabled(enabled);
    }

    /**
     * inProgress is stored before setViewValues so setEnabled sees the new value. For example,
     * setInProgress(true) hides the chosen switch, shows the progress bar and disables the view at
     * full opacity; setInProgress(false) reverses all three and re-enables the view.
     */
    public void setInProgress(boolean inProgress) {
        if (isSwitchWithIcon) {
            toggle_switch.setVisibility(inProgress ? View.GONE : View.VISIBLE);
        } else {
            aSwitch.setVisibility(inProgress ? View.GONE : View.VISIBLE);
        }
        this.inProgress = inProgress;
        setViewValues();
    }

    public void setOnCheckedChangeListener(SwitchButton.OnCheckedChangeListener l) {
        // Only the SwitchButton gets this listener; setToggleSwitchListener covers the
        // SwitchCompat.
        aSwitch.setOnCheckedChangeListener(l);
    }

    public void setSwitchIsDisabled(boolean switchIsDisabled) {
        // Only stores the flag; onFinishInflate is the only shown code that reads it to disable
        // views.
        this.switchIsDisabled = switchIsDisabled;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
        // Both switches are set so that whichever one is visible shows the same state.
        aSwitch.setChecked(this.switchOn);
        toggle_switch.setChecked(this.switchOn);
    }

    public void setSwitchProgressBarColor(int switchProgressBarColor) {
        // Only stores the colour; the tint itself is applied in onFinishInflate alone.
        this.switchProgressBarColor = switchProgressBarColor;
    }

    public void setSwitchWithIcon() {
        isSwitchWithIcon = true;
        aSwitch.setVisibility(View.GONE);
        toggle_switch.setVisibility(View.VISIBLE);
    }

    public void setSwitchWithOutIcon(Drawable icon) {
        // Besides replacing the thumb, this makes the SwitchCompat the visible switch, the same
        // way setSwitchWithIcon does.
        isSwitchWithIcon = true;
        aSwitch.setVisibility(View.GONE);
        toggle_switch.setThumbDrawable(icon);
        toggle_switch.setVisibility(View.VISIBLE);
    }

    public void setSwtichButtonDesc(String desc) {
        // The non-short-circuit & evaluates both sides; the description is set only when it is
        // non-null and accessibility is enabled.
        if (desc != null & AccessibilityManager.getAccessibilityEnabled()) {
            aSwitch.setContentDescription(desc);

        }
    }

    public void setSwtichcompactDesc(String desc) {
        if (desc != null & AccessibilityManager.getAccessibilityEnabled()) {
            toggle_switch.setContentDescription(desc);

        }
    }

    public void setToggleSwitchListener(CompoundButton.OnCheckedChangeListener l) {
        toggle_switch.setOnCheckedChangeListener(l);
    }

    private void setViewValues() {
        setEnabled(!inProgress);
        progressBar.setVisibility(inProgress ? View.VISIBLE : View.GONE);
    }

    public SwitchButton getSwitch() {
        return aSwitch;
    }

    public int getSwitchProgressBarColor() {
        return this.switchProgressBarColor;
    }

    public SwitchCompat getToggleSwitch() {
        return toggle_switch;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public boolean isSwitchIsDisabled() {
        return switchIsDisabled;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressBar = findViewById(R.id.progress_bar);
        aSwitch = findViewById(R.id.switch_btn);
        frameLayout = findViewById(R.id.switch_active_inactive);
        toggle_switch = findViewById(R.id.toggle_switch_1);
        if (defaultBlueTheme) {
            // Blue wins when both theme flags are set; with neither, checkedColor keeps the
            // SwitchButton's own value.
            aSwitch.checkedColor = ContextCompat.getColor(getContext(), R.color.citiSwitchBlueActive);
        } else if (defaultGoldTheme) {
            aSwitch.checkedColor = ContextCompat.getColor(getContext(), R.color.citiSwitchGoldActive);
        }
        aSwitch.setChecked(switchOn);
        toggle_switch.setChecked(switchOn);
        if (switchProgressBarColor != UNDEFINED) {
            // mutate gives this progress bar its own drawable state, so the tint does not spread
            // to other views that share the drawable.
            progressBar.getIndeterminateDrawable().mutate().setColorFilter(switchProgressBarColor, PorterDuff.Mode.SRC_IN);
        }
        if (switchIsDisabled) {
            // Only the inner views are disabled here; this view's own enabled state and alpha stay
            // unchanged.
            frameLayout.setClickable(false);
            aSwitch.setEnabled(false);
            toggle_switch.setEnabled(false);
        }
        if (withOutTickIcon != null) {
            // Runs after the checked state and disabled flag are applied, so both already hold on
            // the SwitchCompat it reveals.
            setSwitchWithOutIcon(withOutTickIcon);
        }
        if (AccessibilityManager.getAccessibilityEnabled()) {

            // Only the SwitchButton gets the role description, and only if accessibility is on at
            // inflation time.
            AccessibilityManager.addAccessInfoRoleDesc(aSwitch, "Switch");
        }
    }
}
