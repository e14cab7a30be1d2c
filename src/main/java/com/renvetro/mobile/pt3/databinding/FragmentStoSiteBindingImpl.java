/*
 * Completes FragmentStoSiteBinding. The public constructor runs mapBindings over the inflated
 * tree, and the private one casts each array slot to its field's type and then marks the binding
 * dirty. The layout has no variables and no observed fields, so setVariable and onFieldChange
 * always return false and executeBindings only clears mDirtyFlags.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.BR;
import com.renvetro.mobile.pt3.R;

/**
 * Binds R.layout.fragment_sto_site: each view found by its id; the layout has no variables.
 */
public class FragmentStoSiteBindingImpl extends FragmentStoSiteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so these values
        // run from 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.parent, 2);
        sViewsWithIds.put(R.id.currencywebview, 3);
        sViewsWithIds.put(R.id.shimmerLayout, 4);
        sViewsWithIds.put(R.id.shimmerImageDown, 5);
    }

    public FragmentStoSiteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the root plus five mapped ids; sIncludes is null because nothing is
        // included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentStoSiteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot numbers: currencywebview is slot
        // 3, header is slot 1, and stoSiteLayout is the root in slot 0.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.pt3.starter.common.cordova.CitiWebView) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.stoSiteLayout.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Its initializer runs before the constructor body, so the invalidateAll call there overwrites
     * this all-ones value with 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
