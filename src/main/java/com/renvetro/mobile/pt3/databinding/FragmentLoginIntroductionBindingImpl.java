/*
 * Concrete binding for fragment_login_introduction: it finds the carousel and the root by id,
 * keeps the IntroViewModel given through setViewmodel or setVariable, and marks itself dirty when
 * created. The layout binds no expressions, so executeBindings only clears mDirtyFlags.
 * invalidateAll, hasPendingBindings and executeBindings share that flag under the object's lock.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

public class FragmentLoginIntroductionBindingImpl extends FragmentLoginIntroductionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the carousel has an id mapping; slot 0 holds the root.
        sViewsWithIds.put(R.id.viewPagerWithDots, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Every bit is set until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentLoginIntroductionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and viewPagerWithDots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentLoginIntroductionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiViewPagerCarousel) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the bit invalidateAll sets here; any nonzero value keeps
                // hasPendingBindings true until executeBindings runs.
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
        // Only id 27 is accepted, and the value is cast to IntroViewModel: a value of another type
        // throws ClassCastException, while null passes the cast.
        if (27 == variableId) {
            setViewmodel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.IntroViewModel) variable);
        }
        else {
            // Other ids return false, so the caller knows this binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.IntroViewModel Viewmodel) {
        // Stores the reference that getViewmodel returns.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists to report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression reads the viewmodel, so clearing the flags is the whole batch.
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
