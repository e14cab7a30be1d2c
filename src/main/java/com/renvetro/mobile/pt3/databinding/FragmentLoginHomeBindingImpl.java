/*
 * Concrete binding for fragment_login_home: the constructor finds the views by id, stores them in
 * the parent's fields and marks everything dirty. The layout has no variables and no observed
 * fields, so executeBindings only clears mDirtyFlags. invalidateAll, hasPendingBindings and
 * executeBindings all read or write that flag under the object's lock.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

public class FragmentLoginHomeBindingImpl extends FragmentLoginHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root.
        sViewsWithIds.put(R.id.rytRoot, 1);
        sViewsWithIds.put(R.id.bottomView, 2);
        sViewsWithIds.put(R.id.imgLogo, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set; invalidateAll in the constructor replaces that with 0x1L, and any
     * nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentLoginHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 4 slots: the root plus the three ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentLoginHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: bottomView is slot 2,
        // imgLogo slot 3 and rytRoot slot 1.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's tag is cleared, setRootTag records this binding on the root so it can
        // be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now; the flag set above keeps
        // hasPendingBindings true until it runs.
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
            // No variables are declared, so nothing is stored and true is returned for any id.
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is no observed field to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate; clearing the flags is all it takes for
            // hasPendingBindings to return false.
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
