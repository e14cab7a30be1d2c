/*
 * Concrete binding for the cross-border enter-amount layout. The constructor resolves views from
 * the inflated tree into an array, passes them to the abstract parent and links the included
 * bottom button binding as a contained child. Pending work is tracked in mDirtyFlags under the
 * instance lock. invalidateAll sets a bit and requests a rebind, and a change to the child's
 * enabled property sets another bit through onFieldChange. executeBindings clears the flags and
 * runs the child's bindings, and invalidation and the lifecycle owner are both forwarded to the
 * child.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;

public class FragmentCrossBorderEneterAmountBindingImpl extends FragmentCrossBorderEneterAmountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots are resolved from the tree; slot 1, the inner RelativeLayout, holds an
        // include of layout_bottom_proceed_save_payee_btn whose binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"layout_bottom_proceed_save_payee_btn"},
            new int[] {2},
            new int[] {AppResources.layout.layout_bottom_proceed_save_payee_btn});
        // Maps view ids to slots 3 to 6; slots 0 and 1 are the root and inner layouts, located by
        // their tags instead of ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.enter_amount_frag_container, 3);
        sViewsWithIds.put(AppResources.ViewIds.adhoc_frag_container, 4);
        sViewsWithIds.put(AppResources.ViewIds.crb_cross_border_next_arrow, 5);
        sViewsWithIds.put(AppResources.ViewIds.disableViewHolderCrossBorder, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    private long mDirtyFlags = -1;
    public FragmentCrossBorderEneterAmountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCrossBorderEneterAmountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single observed object, the included binding,
        // handled as localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (com.renvetro.mobile.framework.ui.views.CitiNextButton) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (com.renvetro.mobile.payment.databinding.LayoutBottomProceedSavePayeeBtnBinding) bindings[2]
            );
        // Links the child to this binding so that rebind requests raised by the child are routed
        // through this parent.
        setContainedBinding(this.llProceedSavePayeeBtn);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes a full rebind also refresh the included layout.
        llProceedSavePayeeBtn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llProceedSavePayeeBtn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Not Used
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlProceedSavePayeeBtn((com.renvetro.mobile.payment.databinding.LayoutBottomProceedSavePayeeBtnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlProceedSavePayeeBtn(LayoutBottomProceedSavePayeeBtnBinding LlProceedSavePayeeBtn, int fieldId) {
        // Only the enabled property sets bit 0x1 and returns true, which lets ViewDataBinding
        // schedule a rebind; any other property id is ignored.
        if (fieldId == BindingVariables.enabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change arriving during the child's
            // bindings sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(llProceedSavePayeeBtn);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets lifecycle-aware data in the included layout observe the same
        // owner as this binding.
        llProceedSavePayeeBtn.setLifecycleOwner(lifecycleOwner);
    }
}
