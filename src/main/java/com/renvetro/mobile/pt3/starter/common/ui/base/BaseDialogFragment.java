/*
 * Base for dialog fragments that injects dependencies at create time and tracks the host
 * BaseActivity while attached. It toggles accessibility importance when the fragment is reported
 * visible or invisible. show logs any exception instead of throwing it.
 */
package com.renvetro.mobile.pt3.starter.common.ui.base;

import accessibility.AccessibilityManager2;

import injection.FragmentInjector;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.fragment.app.FragmentManager;

import app.logging2.Logger2;

import com.ralvirio.mobile.domain_common.common.base.InsetHandledDialogFragment;

import javax.inject.Inject;

public abstract class BaseDialogFragment<V extends BaseViewModel> extends InsetHandledDialogFragment {

    private V mViewModel;
    /**
     * Non-null only between onAttach and onDetach, and only when the host is a BaseActivity.
     */
    private BaseActivity mActivity;

    @Inject
    protected AccessibilityManager2 mAccessibilityManager;

    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    protected abstract V getViewModel();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
            mActivity.onActivityReady();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so mAccessibilityManager is set before getViewModel or any
        // later callback.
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
     * Both visibility hooks dereference mAccessibilityManager, so they must be called only after
     * onCreate has injected it.
     */
    public void onFragmentVisible() {
        if(mAccessibilityManager.isEnabled()) {
            setAccessibilityAction();
        }
    }

    public void onFragmentInvisible() {
        if(mAccessibilityManager.isEnabled() && getView() != null) {
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    protected void setAccessibilityAction() {
        // Does nothing before the view exists or after it is destroyed.
        if(getView() != null) {
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            getView().performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            // Catches every Exception, which is wider than the IllegalStateException caught in the
            // bottom sheet base.
            super.show(fragmentManager, tag);
        } catch (Exception ex) {
            Logger2.error("Exception during show in BaseDialogFragment "+ex.getMessage());
        }
    }
}
