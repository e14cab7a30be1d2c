/*
 * Concrete binding for the biometric registration sheet. mapBindings scans the inflated tree into
 * a 7-slot array, with sViewsWithIds placing the six views that have ids into slots 1 to 6 and
 * slot 0 holding the ConstraintLayout root. The private constructor then casts each slot into its
 * superclass field. The layout has no variables, so the dirty flag only tracks whether
 * executeBindings has run since the last invalidateAll.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

public class OdysseyBsBiometricUserRegistrationBindingImpl extends OdysseyBsBiometricUserRegistrationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.toggleSwitch goes to slot 3, which the private constructor casts to
        // CitiSwitch and passes on as toggleSwitch.
        sViewsWithIds.put(R.id.createImageView, 1);
        sViewsWithIds.put(R.id.txtEstatementTitle, 2);
        sViewsWithIds.put(R.id.toggleSwitch, 3);
        sViewsWithIds.put(R.id.txtEstatementDesc, 4);
        sViewsWithIds.put(R.id.termsAndConditions, 5);
        sViewsWithIds.put(R.id.registerAndContinue, 6);
    }

    public OdysseyBsBiometricUserRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count, covering slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OdysseyBsBiometricUserRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.renvetro.mobile.framework.ui.views.CitiSwitch) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0, which has no entry in sViewsWithIds, is the estatementLayout root; its tag is
        // reset to null before setRootTag records this binding on the root parameter.
        this.estatementLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with 1 before the first rebind is
                // requested.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id as set and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag and updates no views, because there is no bound data to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
