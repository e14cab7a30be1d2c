/*
 * Base for bottom sheet dialogs that injects dependencies, keeps a reference to the host
 * BaseActivity while attached, and gives subclasses keyboard, screen-size and drag-lock helpers.
 * On each resume it moves accessibility focus to the sheet when accessibility is on. It may also
 * mark the dialog window secure, based on the rule lookup in isSecureFlagEnabled. On pause it
 * hides the sheet's content from accessibility services. show catches IllegalStateException, so a
 * failing show call is logged instead of thrown.
 */
package com.renvetro.mobile.pt3.starter.common.ui.base;

import accessibility.AccessibilityManager2;

import rules.RulesManager;

import glassbox.GlassboxManager;

import injection.FragmentInjector;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentManager;

import app.logging2.Logger2;

import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseBottomSheetDialogFragment<V extends BaseViewModel> extends BottomSheetDialogFragment {

    private V mViewModel;
    /**
     * Set in onAttach only when the context is a BaseActivity and cleared in onDetach, so
     * getBaseActivity returns null outside that window.
     */
    private BaseActivity mActivity;

    @Inject
    protected AccessibilityManager2 mAccessibilityManager;

    @Inject
    protected RulesManager mRulesManager;

    @Inject
    @Named("GcbGlassbox")
    GlassboxManager mGlassboxManager;

    protected abstract V getViewModel();

    /**
     * The drag-lock flag and saved state are only stored here; subclasses read them through the
     * getters.
     */
    private boolean mBottomSheetLocked = false;
    private int mSavedState = 0;

    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    protected void hideKeypad(View view) {
        if(getActivity()!=null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Leaves mSavedState unchanged, unlike the two-argument overload.
     */
    protected void setBottomSheetDragLock(boolean isLocked) {
        mBottomSheetLocked = isLocked;
    }

    protected boolean isBottomSheetDragLocked() {
        return mBottomSheetLocked;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof BaseActivity) {
            mActivity = (BaseActivity)context;
            mActivity.onActivityReady();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate and before getViewModel, so injected fields are set
        // by the time either can use them.
        FragmentInjector.inject(this);
        super.onCreate(savedInstanceState);
        mViewModel = getViewModel();
        setHasOptionsMenu(false);
    }

    @Override
    public void onDetach() {
        mActivity = null;
        super.onDetach();
    }

    /**
     * Registers the view with the injected mGlassboxManager under the concrete class's simple
     * name; any failure is logged and ignored.
     */
    protected void setupDialog(View view) {
        try {
            mGlassboxManager.track(view, getClass().getSimpleName());
        }catch (Exception e){
            Logger2.error("BaseBottomSheetDialogFragment",e.getMessage());
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            super.show(fragmentManager, tag);
        } catch(IllegalStateException ex) {
            Logger2.error("Exception during show in BaseBottomSheetDialogFragment "+ex.getMessage());
        }
    }

    protected void forceCloseSoftKeyboard() {
        // Toggles only while the keyboard is visible, so the toggle closes it rather than opening
        // it.
        if (getActivity() != null && KeyboardListener.isKeyboardVisible(getActivity())) {
            InputMethodManager imm2 = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm2.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    protected int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        // Returns 0 when no activity is attached, since a new DisplayMetrics starts with all
        // fields at zero.
        return displayMetrics.heightPixels;
    }

    protected int getSavedState() {
        return mSavedState;
    }

    protected void setBottomSheetDragLock(boolean isLocked, int savedState) {
        mBottomSheetLocked = isLocked;
        mSavedState = savedState;
    }

    @Override
    public void onResume() {
        super.onResume();

        if(getView() != null && mAccessibilityManager != null && mAccessibilityManager.isEnabled()){
            // Re-enables accessibility for the root, undoing the hiding done in onPause.
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            getView().performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        }

        addSecureFlag();
    }

    private void addSecureFlag() {
        if (isSecureFlagEnabled()) {
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    // True when this screen's class name is listed and enabled in the "secureScreens" rule
    private boolean isSecureFlagEnabled() {
        try {
            if (isSecureScreenEnabled()) {
                final Object secureScreenRuleObj = mRulesManager.getRuleValue("secureflag", "secureScreens");
                // Any rule value other than a JSONArray gives false. Example: with entries
                // [{"name":"A","enabled":false},{"name":"MySheet","enabled":true}], a class whose
                // simple name is MySheet returns true at index 1. An entry missing "name" or
                // "enabled" throws JSONException, and the catch turns that into false even if a
                // later entry would match.
                if (secureScreenRuleObj instanceof JSONArray) {
                    final JSONArray secureScreens = (JSONArray) secureScreenRuleObj;
                    for (int index = 0; index < secureScreens.length(); index++) {
                        final JSONObject jsonObject = secureScreens.getJSONObject(index);
                        if (TextUtils.equals(getClass().getSimpleName(), jsonObject.getString("name"))
                                && jsonObject.getBoolean("enabled")) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception exception) {
            Logger2.error("Error while isSecureFlagEnabled" + exception);
        }
        return false;
    }

    private boolean isSecureScreenEnabled() {
        return RuleUtils.isFeatureRuleEnable("isSecureScreens", mRulesManager);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(getView() != null && mAccessibilityManager != null && mAccessibilityManager.isEnabled()){
            // Hides the root and its descendants from accessibility services while paused;
            // onResume reverses this.
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }
}
