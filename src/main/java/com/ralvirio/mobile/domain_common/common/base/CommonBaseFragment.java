/*
 * Base fragment that ties together injected managers, a view model and lifecycle logging, and
 * handles screenshot protection, accessibility focus and status-bar styling. Dependencies are
 * injected in onCreate before the superclass call, and getViewModel then supplies viewModel;
 * onAttach keeps the host CommonBaseActivity until onDetach. Each onResume re-reads the screenshot
 * rules, which also refreshes the three public restriction fields, and sets or removes the window
 * secure flag unless the global warning mode is on. Entry and exit animations drive the status-bar
 * hooks, and the visibility callbacks give or remove accessibility focus when accessibility or
 * handicap mode is on.
 */
package com.ralvirio.mobile.domain_common.common.base;

import rules.RulesManager;

import features.FeatureFlags;
import managers.HandiCapManager;

import glassbox.GlassboxManager;

import accessibility.AccessibilityManager2;

import app.logging2.Logger2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.ralvirio.mobile.domain_common.R;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import injection.FragmentInjector;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class  CommonBaseFragment<V extends CommonBaseViewModel> extends InsetHandledFragment {

    /**
     * Null until onCreate runs; it then holds whatever getViewModel returned.
     */
    public V viewModel;

    @Inject
    protected RulesManager mRulesManager;

    @Inject
    public AccessibilityManager2 mAccessibilityManager;

    @Inject
    protected HandiCapManager mHandiCapManager;

    @Inject
    protected GlassboxManager mGlassboxManager;

    /**
     * Feature flags whose isOdysseyEnabled result decides how the status-bar helpers below behave.
     */
    @Inject
    protected FeatureFlags mOdysseyManager;


    /**
     * Written only as a side effect of isGlobalScreenShotWarningEnabled, so these three flags stay
     * false until that method first runs (normally from onResume), and
     * isGlobalScreenShotRestricted reflects the last such call.
     */
    public boolean isScreenshotRestrictionEnv;
    public boolean isScreenShotRestriction;
    public boolean isEnableMultiTaskingBlocking;
    /**
     * Called once from onCreate, after injection, so an implementation can use the injected
     * managers.
     */
    protected abstract V getViewModel();

    /**
     * Set only when the attaching context is a CommonBaseActivity, and cleared in onDetach.
     */
    private CommonBaseActivity mActivity;

    /**
     * Checks whether this screen is listed as enabled in the secure flag rule.
     */
    private boolean isSecureFlagEnabled() {
        // Any JSON error, such as an entry without "name" or "enabled", is caught below and the
        // method returns false.
        try {
            if (isSecureScreenEnabled()) {
                Object secureScreens = mRulesManager.getRuleObject("secureflag", "secureScreens");
                if (secureScreens instanceof JSONArray) {
                    for (int i = 0; i < ((JSONArray) secureScreens).length(); i++) {
                        JSONObject secureScreen = ((JSONArray) secureScreens).getJSONObject(i);
                        // Entries match on the concrete subclass's simple name. An entry with that
                        // name but enabled=false does not end the loop, so a later entry with the
                        // same name can still return true.
                        if (TextUtils.equals(this.getClass().getSimpleName(), secureScreen.getString("name"))) {
                            if (secureScreen.getBoolean("enabled")) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error("Error while isSecureFlagEnabled" + e);
        }

        return false;
    }

    /**
     * enables/disables the secureScreen feature based on the isSecureScreens rule
     */
    private boolean isSecureScreenEnabled() {
        return RuleUtils.isFeatureRuleEnable("isSecureScreens", mRulesManager);
    }

    /**
     * Called from onResume, so the flag is applied again each time the screen resumes and follows
     * rule changes between visits.
     */
    public void addSecureFlag() {
        if (isSecureFlagEnabled()) {
            GMPAppUtils.setSecureFlag(getActivity());
        } else {
            GMPAppUtils.removeSecureFlag(getActivity());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is for Voice over/Talkback android accessibility.
        getView().setFocusable(true);
        getView().setClickable(true);
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            AccessibilityManager.setAccessibility(Boolean.TRUE);
            // The delegate removes the click action and clickable state from the root's node, so
            // screen readers do not announce the root as a button even though it was made
            // clickable above.
            ViewCompat.setAccessibilityDelegate(getView(), new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                    info.setClickable(false);
                }
            });
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger2.debug("onAttach of " + getClass().getSimpleName());
        if (context instanceof CommonBaseActivity) {
            mActivity = (CommonBaseActivity) context;
            // Notifies the host during attach, before this fragment's onCreate runs.
            mActivity.onActivityReady();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection has to run before super.onCreate and getViewModel so the @Inject fields are
        // set when either uses them.
        FragmentInjector.inject(this);
        super.onCreate(savedInstanceState);
        Logger2.debug("onCreate of " + getClass().getSimpleName());
        viewModel = getViewModel();
    }

    @Override
    public void onDetach() {
        Logger2.debug("onDetach of " + getClass().getSimpleName());
        mActivity = null;
        super.onDetach();

    }

    protected void onExitAnimationFinished() {
    }

    public void onFragmentInvisible() {
        // Called by the host or subclass rather than the framework; focus is only changed when
        // either assistive mode is on.
        if (mHandiCapManager.isHandiCapEnabled() || mAccessibilityManager.isAccessibilityEnabled()) {
            clearAccessibilityAction();
        }
    }

    public void onFragmentResumed() {
    }


    public void onFragmentVisible() {
        if (mHandiCapManager.isHandiCapEnabled() || mAccessibilityManager.isAccessibilityEnabled()) {
            setAccessibilityAction();
        }
    }

    protected void setAccessibilityAction() {
        if (getView() != null) {
            // Marking the root important and then requesting focus moves the screen reader onto
            // this fragment's view.
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            getView().performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        }
    }

    protected void clearAccessibilityAction() {
        if (getView() != null) {
            // NO_HIDE_DESCENDANTS hides the whole subtree, not only the root, so a screen reader
            // skips the invisible fragment's content.
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            getView().performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
        }
    }

    /**
     * For fragments with animation/transactions involved,
     * set accessibility focus posted with a delay of 200 ms.
     */

    protected void setAccessibilityActionWithDelay() {
        if (getView() != null) {
            getView().postDelayed(() -> {
                // Checked again inside the runnable because the view may be destroyed during the
                // 200 ms wait.
                if (getView() != null) {
                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    getView().performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                }

            }, 200);

        }
    }

    /**
     * For fragments with animation/transactions involved,
     * clear accessibility focus posted with a delay of 200 ms.
     */

    protected void clearAccessibilityActionWithDelay() {
        if (getView() != null) {
            getView().postDelayed(() -> {
                // Checked again inside the runnable because the view may be destroyed during the
                // 200 ms wait.
                if (getView() != null) {
                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    getView().performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
                }
            }, 200);

        }
    }

    @Override
    public void onPause() {
        Logger2.debug("onPause of " + getClass().getSimpleName());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces a layout pass on the window's decor view when the fragment is added and not
        // hidden but not yet reported visible.
        if (!isVisible() && isAdded() && !isHidden()) {
            requireActivity().getWindow().getDecorView().requestLayout();
        }
        // When the global warning mode is active, per-screen secure flag handling is skipped
        // completely, so an earlier flag on the window is neither set nor removed here.
        if(!isGlobalScreenShotWarningEnabled()) {
            addSecureFlag();
        }
        Logger2.debug("onResume of " + getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.debug("onStart of " + getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        Logger2.debug("onStop of " + getClass().getSimpleName());
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            mGlassboxManager.trackView(view, getClass().getSimpleName());
        } catch (Exception ex) {
            Logger2.error("BaseBindingFragment", ex.getMessage());
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
        Animation animation = super.onCreateAnimation(transit, enter, nextAnim);
        // When the superclass supplies no animation and a non-zero animation resource id was
        // requested, that resource is loaded here.
        if (animation == null && nextAnim != 0) {
            animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        }

        if (animation != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // On exit the status bar changes as soon as the animation starts; on enter it
                    // waits until the animation ends (onAnimationEnd).
                    if (!enter) {
                        setStatusBarColorWhenExit();
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (enter) {
                        setStatusBarColorWhenEnter();
                    } else {
                        // onExitAnimationFinished runs only when an exit animation exists; an exit
                        // with no animation goes through the else branch below and never calls it.
                        onExitAnimationFinished();
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(animation);
        } else if (enter) {
            setStatusBarColorWhenEnter();
        } else {
            setStatusBarColorWhenExit();
        }
        return animation;
    }

    /**
     * Empty hooks called from onCreateAnimation; subclasses override them, often by calling the
     * boolean overloads below.
     */
    protected void setStatusBarColorWhenEnter() {

    }

    protected void setStatusBarColorWhenExit() {

    }

    protected void setStatusBarColorWhenEnter(boolean animation) {
        // Does nothing when the fragment is detached, since both activity and context are needed
        // to reach the window and theme.
        if(getActivity() != null && getContext() != null) {
            // Under the Odyssey flag, full-screen mode is turned off first, then the bar is made
            // translucent and tinted with the theme's citiBgStart colour.
            if(mOdysseyManager.isOdysseyEnabled()) {
                CitiStatusBarUtil.disableFullScreen(getActivity());
            }
            CitiStatusBarUtil.setTranslucent(getActivity());
            CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.citiBgStart), animation);
        }

    }

    protected void setStatusBarColorWhenExit(boolean animation) {
        if(getActivity() != null && getContext() != null) {
            if(mOdysseyManager.isOdysseyEnabled()) {
                // Under the Odyssey flag the bar is restyled only when the full-screen dashboard
                // feature is off; without the flag it is always restyled.
                if(!CitiStatusBarUtil.isFullScreenDashboardFeatureEnabled()) {
                    CitiStatusBarUtil.setTranslucent(getActivity());
                    CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.citiBgStart), animation);
                }
            }else{
                CitiStatusBarUtil.setTranslucent(getActivity());
                CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.citiBgStart), animation);
            }
        }

    }

    /**
     * Gets the background color defined in theme for screen.
     *
     * @param currentTheme Theme from the screen
     * @return color Color value
     */
    public int resolveThemeColorForStatusBar(Resources.Theme currentTheme, int colorId) {
        TypedValue color = new TypedValue();
        // resolveRefs=true follows attribute references down to the final value; if the attribute
        // is missing, data stays 0 as in a fresh TypedValue.
        currentTheme.resolveAttribute((colorId), color, true);
        return color.data;
    }

    /**
     * Set dark mode status bar with a transparent background.
     */
    public void setDarkStatusBar() {
        CitiStatusBarUtil.setTransparent(getActivity());
        CitiStatusBarUtil.setDarkMode(getActivity());
    }

    /**
     * Set light mode status bar if the the bg color is light.
     */
    protected void setLightStatusBar() {
        CitiStatusBarUtil.setTransparent(getActivity());
        CitiStatusBarUtil.setLightMode(getActivity());
    }
    /**
     * Set light mode status bar if the the bg color is light.
     */
    protected void setLightStatusBarForOdyssey() {
        CitiStatusBarUtil.setTransparent(getActivity());
        CitiStatusBarUtil.setLightModeForOdyssey(getActivity());
    }
    /**
     * Set dark mode status bar if the the bg color is dark.
     */
    protected void setDarkStatusBar(int colorId) {
        // Colours the bar directly with the given colour instead of making it transparent as the
        // no-argument variants do.
        CitiStatusBarUtil.setColor(getActivity(), colorId, 0);
        CitiStatusBarUtil.setDarkMode(getActivity());
    }

    /**
     * Set light mode status bar if the the bg color is light.
     */
    protected void setLightStatusBar(int colorId) {
        CitiStatusBarUtil.setColor(getActivity(), colorId, 0);
        CitiStatusBarUtil.setLightMode(getActivity());
    }
    /**
     * Set light mode status bar if the the bg color is light.
     */
    protected void setLightStatusBarForOdyssey(int colorId) {
        CitiStatusBarUtil.setColor(getActivity(), colorId, 0);
        CitiStatusBarUtil.setLightModeForOdyssey(getActivity());
    }

    public CommonBaseActivity getBaseActivity() {
        // Null before attach, after detach, or when the host is not a CommonBaseActivity.
        return mActivity;
    }



    /**
     * This checks the Screenshot restriction rule is enabled or not.
     */
    public boolean isGlobalScreenShotRestricted(){
        // Reads the fields refreshed by isGlobalScreenShotWarningEnabled and does not query the
        // rules itself.
        return isScreenShotRestriction && isScreenshotRestrictionEnv && isEnableMultiTaskingBlocking;
    }

    /**
     * Checks whether the global screenshot warning feature is enabled.
     */
    public boolean isGlobalScreenShotWarningEnabled() {
        boolean enableScreenShotWarning = RuleUtils.isFeatureRuleEnable("enableScreenshotWarning", mRulesManager);
         isScreenShotRestriction = RuleUtils.isFeatureRuleEnable("enableScreenshotRestriction", mRulesManager);
        // The environment rules come back as strings; Boolean.parseBoolean treats null or any text
        // other than "true" (ignoring case) as false.
        String screenshotRestrictionEnvRule = UIUtils.getEnviornmentRuleValue(mRulesManager, "enableScreenshotRestrictionEnv");
        String screenshotWarningEnvRule = UIUtils.getEnviornmentRuleValue(mRulesManager, "enableScreenshotWarningEnv");
        isScreenshotRestrictionEnv = Boolean.parseBoolean(screenshotRestrictionEnvRule);
        boolean isscreenshotWarningEnvEnabled = Boolean.parseBoolean(screenshotWarningEnvRule);
        isEnableMultiTaskingBlocking = RuleUtils.isFeatureRuleEnable("enableMultiTaskingBlocking", mRulesManager);

        // True when the warning is on in both rule and environment and the restriction is off in
        // either, or when restriction, its environment and multitasking blocking are all on.
        // Example: warning, warning env, restriction and restriction env true but multitasking
        // false gives false, so onResume then calls addSecureFlag.
        return (enableScreenShotWarning && isscreenshotWarningEnvEnabled &&
                (!isScreenShotRestriction || !isScreenshotRestrictionEnv))
                ||(isScreenShotRestriction && isScreenshotRestrictionEnv && isEnableMultiTaskingBlocking);
    }
}
