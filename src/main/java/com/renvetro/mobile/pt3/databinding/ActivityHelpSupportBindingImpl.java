/*
 * Finds the root coordinator layout and two views by id for the help-and-support layout and hands
 * the two views to the base. It has no data to bind, so executeBindings only clears the pending
 * bit.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public class ActivityHelpSupportBindingImpl extends ActivityHelpSupportBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds =    new SparseIntArray();
    static {
        // Slots 1 and 2 come from these ids, and slot 0 is the root.
        sViewsWithIds.put( com.renvetro.mobile.pt3.R.id.root , 1);
        sViewsWithIds.put( com.renvetro.mobile.pt3.R.id.container_fl , 2);

    }

    /**
     * All bits are set until invalidateAll narrows them to 0x1.
     */
    private long mDirtyFlags = -1L;

    /**
     * Kept to clear its tag; the base does not expose it.
     */
    private final CoordinatorLayout mboundView0;

    public ActivityHelpSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityHelpSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since no expression here watches a value.
        super(bindingComponent, root, 0
            , bindings[2] !=null? (android.widget.FrameLayout) bindings[2]: null
            , bindings[1] !=null? (android.widget.RelativeLayout) bindings[1]: null
            );

        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in use; hasPendingBindings stays true until the next pass
                // clears it.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
