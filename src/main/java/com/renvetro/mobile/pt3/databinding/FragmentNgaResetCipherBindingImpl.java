/*
 * Builds the concrete binding for the fragment_nga_reset_cipher layout. A static table assigns
 * each view with an id a slot, mapBindings fills an array of 12 views from the inflated root, and
 * the constructor passes them to the superclass in its parameter order. Only variable id 27 is
 * accepted, and it is simply stored. executeBindings clears the dirty flags without touching any
 * view, so the binding's work is done once the views are looked up.
 */
package com.renvetro.mobile.pt3.databinding;

import app.registration.viewmodel.RegistrationTooltipViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public class FragmentNgaResetCipherBindingImpl extends FragmentNgaResetCipherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 come from this table, one id each, and slot 0 is the root, giving the 12
        // passed to mapBindings. Adding a view needs a new entry here, a larger count and a new
        // constructor argument.
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.tv_header, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
        sViewsWithIds.put(R.id.scrollview, 4);
        sViewsWithIds.put(R.id.user_id_layout, 5);
        sViewsWithIds.put(R.id.tv_user_id_subtitle, 6);
        sViewsWithIds.put(R.id.tv_user_id, 7);
        sViewsWithIds.put(R.id.etNewPwd, 8);
        sViewsWithIds.put(R.id.etConfirmPwd, 9);
        sViewsWithIds.put(R.id.tv_validation, 10);
        sViewsWithIds.put(R.id.btnContinue, 11);
    }

    public FragmentNgaResetCipherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentNgaResetCipherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot numbers. For example,
        // btnContinue is slot 11 but comes first, and the ConstraintLayout root is slot 0 but
        // comes fifth. A view whose type does not match its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (CUCiruclarProgressButton) bindings[11]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderLabelEditText) bindings[9]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderLabelEditText) bindings[8]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            );
        // this.root is the ConstraintLayout field. Its layout tag is cleared before setRootTag
        // stores this binding on the root view passed in.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 alone; executeBindings later resets it to zero.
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
        // Any other id returns false, telling the caller the variable was not taken. A value under
        // 27 that is not a RegistrationTooltipViewModel throws on the cast.
        if (27 == variableId) {
            setViewmodel((RegistrationTooltipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable RegistrationTooltipViewModel Viewmodel) {
        // Stored without setting a dirty bit or requesting a rebind, and executeBindings never
        // reads it.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll keeps hasPendingBindings consistent
            // with an invalidation from another thread.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
