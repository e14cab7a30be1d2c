/*
 * Finds the header and web view of fragment_aia_site once, at construction, and stores them in the
 * base class fields. mapBindings walks the view tree into a three-slot array: the root at 0, the
 * header at 1 and the web view at 2, as sViewsWithIds directs. The layout has no variables, so the
 * dirty flag only records whether a rebind is pending, and executeBindings just clears it.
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
 * Binds R.layout.fragment_aia_site: each view found by its id; the layout has no variables.
 */
public class FragmentAiaSiteBindingImpl extends FragmentAiaSiteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.currencywebview, 2);
    }

    /**
     * The root LinearLayout of the layout.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAiaSiteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root plus the two views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentAiaSiteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once the root has been found.
        this.mboundView0.setTag(null);
        // Ties the root view to this binding, so later bind calls on that view return this
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit and means a rebind is pending; requestRebind then schedules
            // executeBindings.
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
        // There are no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind; clearing the flag makes hasPendingBindings return false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The all-ones start value is replaced by 1 in invalidateAll before the constructor returns.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
