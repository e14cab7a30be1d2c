/*
 * Toggle control that wraps a SwitchCompat from cu_toggle_switch_layout and can also show a
 * disabled look, a loading spinner or a shimmer placeholder. XML attributes set three flags in the
 * constructor. onFinishInflate then looks up the child views and applies the flags in a fixed
 * order: disabled, checked state, loading, then shimmer. Afterwards callers drive the inner switch
 * through setChecked, the listeners and the accessibility setters, so those calls need
 * onFinishInflate to have run first. The flag setters only store values; setToggleSwitchLoading
 * and stopShimmer change the display directly.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout;

public class CuToggleSwitch extends RelativeLayout {

    private Boolean isChecked = false;
    public String toggleSwitchContentDesc;
    public String toggleSwitchRoleDesc;
    private Boolean isloading = false;
    private SwitchCompat toggle_switch;
    private SwitchCompat toggle_switch_loading;
    private SwitchCompat toggle_switch_shimmer;
    private CitiShimmerLayout shimmer_banner;
    private boolean switchIsDisabled;
    private FrameLayout frameLayout;
    private ImageView loader;
    private boolean isShimmered;


    /**
     * Reads no attributes, so all three flags keep their false defaults. Calling onFinishInflate
     * here finds the children that initializeViews has just added.
     */
    public CuToggleSwitch(Context context) {
        super(context);
        initializeViews(context);
        onFinishInflate();
    }

    public CuToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initializeViews(context);
    }

    public CuToggleSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(R.layout.cu_toggle_switch_layout, this, true);
        }
    }

    /**
     * Each flag defaults to false when its attribute is absent. If reading fails, the stack trace
     * is printed and the flags keep their previous values.
     */
    private void readAttributes(Context context, AttributeSet attrSet) {

        try {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrSet, R.styleable.CuToggleSwitch, 0, 0);
            switchIsDisabled = typedArray.getBoolean(R.styleable.CuToggleSwitch_cutoggleSwitchIsDisabled, false);
            isloading = typedArray.getBoolean(R.styleable.CuToggleSwitch_cutoggleswitchWithLoading, false);
            isShimmered = typedArray.getBoolean(R.styleable.CuToggleSwitch_cutoggleswitchWithShimmer, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the spinner animation from R.drawable.toggle_loader and fixes its duration at 2000 ms,
     * overriding any duration in the resource.
     */
    private Animation setAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.drawable.toggle_loader);
        animation.setDuration(2000);
        return animation;
    }

    /**
     * Swaps the real switch for a non-clickable shimmer copy and shows the shimmer banner.
     * stopShimmer reverses the first two steps but leaves the banner's visibility as it is.
     */
    private void setShimmer() {
        toggle_switch.setVisibility(GONE);
        toggle_switch_shimmer.setVisibility(VISIBLE);
        toggle_switch_shimmer.setClickable(false);
        shimmer_banner.setVisibility(VISIBLE);
    }

    public Boolean getIsloading() {
        return isloading;
    }

    public SwitchCompat getSwitchCompat() {
        return toggle_switch;
    }

    public String getToggleContentDesc() {
        return toggleSwitchContentDesc;
    }

    public String getToggleRoleDesc() {
        return toggleSwitchRoleDesc;
    }

    /**
     * Reads the live state of the inner switch, not the isChecked field.
     */
    public boolean isChecked() {
        return toggle_switch.isChecked();
    }

    public boolean isShimmered() {
        return isShimmered;
    }

    public boolean isSwitchIsDisabled() {
        return switchIsDisabled;
    }

    /**
     * Child references are looked up only here, which runs when this view is inflated from an XML
     * layout and is called directly by the one-argument constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        frameLayout = findViewById(R.id.switch_active_inactive);
        toggle_switch = findViewById(R.id.cutoggle_switch);
        toggle_switch_loading = findViewById(R.id.cutoggle_switch);
        toggle_switch_shimmer = findViewById(R.id.cutoggle_switch_shimmer);
        shimmer_banner = findViewById(R.id.shimmer_banner);
        loader = findViewById(R.id.imgSpinner);

        // Disabling also goes through the overridden setEnabled, which dims the whole view to 0.3
        // alpha.
        if (switchIsDisabled) {
            shimmer_banner.setVisibility(View.GONE);
            frameLayout.setClickable(false);
            this.setEnabled(false);
            toggle_switch.setEnabled(false);
        }
        if (isChecked) {
            toggle_switch.setChecked(true);
        } else {
            toggle_switch.setChecked(false);
        }
        if (isloading) {
            shimmer_banner.setVisibility(View.GONE);
            setToggleSwitchLoading();
        }
        // Shimmer is applied last, so when both the loading and shimmer flags are set, setShimmer
        // still hides toggle_switch after the loading step has run.
        if(isShimmered){
            setShimmer();
        }
    }

    public void setChecked(boolean value) {
        toggle_switch.setChecked(value);
    }

    public void setClickListener(OnClickListener listener) {
        toggle_switch.setOnClickListener(listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The view is fully opaque when enabled and at 30 percent opacity when disabled. The inner
        // switch is enabled or disabled along with the container.
        super.setEnabled(enabled);
        this.setAlpha(enabled ? 1f : 0.3f);
        toggle_switch.setEnabled(enabled);
    }

    /**
     * Only stores the flag, which is read in onFinishInflate. After inflation, call
     * setToggleSwitchLoading to show the loading state.
     */
    public void setIsloading(Boolean isloading) {
        this.isloading = isloading;
    }

    /**
     * Announces through the spinner view, and only when the text is non-null and
     * AccessibilityManager reports that accessibility is enabled.
     */
    public void setLoadingAnnouncement(String textToSpeech) {
        if (textToSpeech != null & AccessibilityManager.getAccessibilityEnabled()) {
            loader.announceForAccessibility(textToSpeech);
        }
    }

    public void setShimmered(boolean shimmered) {
        isShimmered = shimmered;
    }

    public void setSwitchIsDisabled(boolean switchIsDisabled) {
        this.switchIsDisabled = switchIsDisabled;
    }

    /**
     * When the text is null or accessibility is off, the previously stored description is
     * reapplied and the new text is not kept. That stored description is null if none was ever
     * stored.
     */
    public void setToggleSwitchContentDesc(String toggleSwitchContentDesc) {
        if (toggleSwitchContentDesc != null & AccessibilityManager.getAccessibilityEnabled()) {
            this.toggleSwitchContentDesc = toggleSwitchContentDesc;
            AccessibilityManager.addAccessInfoContentDesc(toggle_switch, toggleSwitchContentDesc);
            announceForAccessibility(toggleSwitchContentDesc);
        } else {
            AccessibilityManager.addAccessInfoContentDesc(toggle_switch, getToggleContentDesc());
        }
    }

    public void setToggleSwitchListener(CompoundButton.OnCheckedChangeListener listener) {
        toggle_switch.setOnCheckedChangeListener(listener);
    }

    /**
     * Dims the loading switch to half opacity. When the switch is checked, the spinner starts 200
     * ms later on a Handler bound to the calling thread's looper. When it is unchecked, any
     * running spinner animation is cleared and the spinner is hidden.
     */
    public void setToggleSwitchLoading() {
        shimmer_banner.setVisibility(GONE);
        toggle_switch_loading.setAlpha((float) 0.5);
        if (toggle_switch.isChecked()) {
            toggle_switch_loading.setVisibility(VISIBLE);
            new Handler().postDelayed(() -> {
                Animation anim = setAnimation();
                loader.startAnimation(anim);
                loader.setVisibility(VISIBLE);
            }, 200);
        } else {
            toggle_switch_loading.setVisibility(VISIBLE);
            loader.clearAnimation();
            loader.setVisibility(GONE);
        }
    }

    /**
     * Uses the same fallback as setToggleSwitchContentDesc, but makes no spoken announcement.
     */
    public void setToggleSwitchRoleDesc(String toggleSwitchRoleDesc) {
        if (toggleSwitchRoleDesc != null & AccessibilityManager.getAccessibilityEnabled()) {
            this.toggleSwitchRoleDesc = toggleSwitchRoleDesc;
            AccessibilityManager.addAccessInfoRoleDesc(toggle_switch, toggleSwitchRoleDesc);
        } else {
            AccessibilityManager.addAccessInfoRoleDesc(toggle_switch, getToggleRoleDesc());
        }
    }

    /**
     * Call after setShimmer to bring back the interactive switch.
     */
    public void stopShimmer() {
        toggle_switch.setVisibility(View.VISIBLE);
        toggle_switch_shimmer.setVisibility(GONE);
    }
}
