/*
 * Links the scan-and-pay layout's views to the fields of FragmentScanPayBinding without binding
 * any data to them. The constructor maps the tree, clears the root's tag and schedules one rebind.
 * executeBindings only clears mDirtyFlags, and with a local field count of 0 no observable is
 * registered, so nothing the view model does changes the views.
 */
package com.renvetro.mobile.payment.databinding;

import app.payment.scan.ScanPayFeatureViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.BR;
import com.renvetro.mobile.payment.R;

public class FragmentScanPayBindingImpl extends FragmentScanPayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every view except the root is found by id and takes one of slots 1 to 6 of the bindings
        // array; slot 0 is the root RelativeLayout.
        sViewsWithIds.put(R.id.citi_header_scanpay, 1);
        sViewsWithIds.put(R.id.imageTitle, 2);
        sViewsWithIds.put(R.id.spTabLayout, 3);
        sViewsWithIds.put(R.id.spViewPager, 4);
        sViewsWithIds.put(R.id.overlay_scan_fragment, 5);
        sViewsWithIds.put(R.id.loading, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentScanPayBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentScanPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.renvetro.mobile.framework.ui.views.CitiTabLayout) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.CitiViewPager) bindings[4]
            );
        // The root has no public field, so it is kept here to clear its binding tag.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only makes hasPendingBindings true until the next executeBindings, and that pass
                // sets nothing on the views.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ScanPayFeatureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference for getViewModel without setting a flag or requesting a rebind, since
     * executeBindings reads nothing from it.
     */
    public void setViewModel(@Nullable ScanPayFeatureViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, no change ever arrives here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
