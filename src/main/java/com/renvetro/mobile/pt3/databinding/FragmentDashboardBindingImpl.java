/*
 * Concrete binding for fragment_dashboard. The constructor maps four views out of the tree with
 * mapBindings and passes them to the parent constructor. It then clears the root's binding tag,
 * records itself on the root and marks itself dirty. No binding expressions exist, so
 * executeBindings only resets the dirty flags. The fragment reference is stored by setFragment and
 * never read in this class.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentDashboardBindingImpl extends FragmentDashboardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are found by view id. Slot 0, the root rytRoot, is absent because it is
        // located through its binding tag.
        sViewsWithIds.put(R.id.bottomView, 1);
        sViewsWithIds.put(R.id.imgLogo, 2);
        sViewsWithIds.put(R.id.odysseyLoginButton, 3);
    }

    public FragmentDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size, one more than the highest slot, 3, used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked example: rytRoot is slot 0, so bindings[0] is cast to RelativeLayout and passed
        // last, in the position the parent constructor expects for rytRoot.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Drops the root's binding tag now that the view is mapped. setRootTag then stores this
        // binding on the root for later lookup.
        this.rytRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned under the lock because executeBindings resets the same field.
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
        // Returns false for every id except the fragment's, so generic callers learn that this
        // layout declares no such variable. A wrong object type for id 7 throws
        // ClassCastException.
        boolean variableSet = true;
        // 7: fragment variable id
        if (7 == variableId) {
            setFragment((com.renvetro.mobile.pt3.starter.dashboard.view.DashboardFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.renvetro.mobile.pt3.starter.dashboard.view.DashboardFragment Fragment) {
        // Stores the reference only. No flag is set and no rebind is requested, because
        // executeBindings never reads it.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered (local field count 0), so there is no change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set, so the binding reads as pending even before invalidateAll replaces them
     * with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
