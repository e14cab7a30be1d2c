/*
 * Fills the web view screen's binding from an inflated hierarchy. No view is bound from data, so
 * executeBindings only clears the dirty flags. Construction maps the root into six slots, stores
 * the typed views through the parent constructor, clears the tags on the two views taken from
 * slots 0 and 1, and calls invalidateAll. That call sets bit 0x2 and schedules a pass that does
 * nothing except reset the flags.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.starter.common.cordova.CitiWebView;
import com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsContentViewModel;

public class FragmentWebviewBindingImpl extends FragmentWebviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 5 come from these ids. Slot 0 (the RelativeLayout root) and slot 1 (the
        // WebView) are filled by mapBindings without an id entry, and sIncludes is null because no
        // layout is included.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingLayout, 2);
        sViewsWithIds.put(R.id.webViewHeaderRewards, 3);
        sViewsWithIds.put(R.id.webViewHeaderHelp, 4);
        sViewsWithIds.put(R.id.citiwebview, 5);
    }

    public FragmentWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, which matches onFieldChange returning false for every input.
        super(bindingComponent, root, 0
            , (CitiWebView) bindings[5]
            , (RelativeLayout) bindings[0]
            , (View) bindings[2]
            , (CitiHeaderView) bindings[4]
            , (CitiHeaderView) bindings[3]
            , (WebView) bindings[1]
            );
        this.layout.setTag(null);
        this.webview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 26 is accepted and returns true; every other id returns false.
        if (26 == variableId) {
            setViewModel((RewardsContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable RewardsContentViewModel ViewModel) {
        // Only stores the reference for getViewModel; no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings return false after the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
