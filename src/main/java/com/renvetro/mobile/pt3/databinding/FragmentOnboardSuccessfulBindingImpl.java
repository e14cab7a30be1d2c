/*
 * Concrete binding for the success layout that maps its four views in one pass and keeps the dirty
 * flags for rebinding. executeBindings only clears those flags, so no view receives values from
 * the stored model. Every read and write of the flags locks on this instance.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.onboarding2.BiometricReenrollmentViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentOnboardSuccessfulBindingImpl extends FragmentOnboardSuccessfulBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.confirmationView, 1);
        sViewsWithIds.put(R.id.btnProceedLayout, 2);
        sViewsWithIds.put(R.id.continueButton, 3);
    }

    public FragmentOnboardSuccessfulBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 slots: the root at 0 and the table's three ids at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardSuccessfulBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields. R.id.btnProceedLayout was put at 2, so bindings[2] becomes
        // btnProceedLayout, and bindings[0], the root, is taken as rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiConfirmationView) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Drops the root's inflation tag, and setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first rebind.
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
        // Any other id returns false without touching the model.
        if (27 == variableId) {
            setViewmodel((BiometricReenrollmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable BiometricReenrollmentViewModel Viewmodel) {
        // Only stores the model; no flag is set and no rebind follows.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
