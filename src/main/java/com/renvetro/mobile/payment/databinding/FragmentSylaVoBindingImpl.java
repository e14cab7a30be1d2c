/*
 * Wires the ten views of one layout into the typed fields of its binding. A static table maps each
 * view id to slots 1 to 10, and the constructor fills an array from the root view and passes those
 * slots to the superclass. No layout is included and no expression reads the view model, so
 * invalidateAll only sets a single dirty bit and executeBindings only clears it.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.R;

/**
 * Binding of fragment_frequent_payment: its views are looked up by id; it has no expressions, so a pass only clears
 * the dirty flags (and those of the layouts it includes).
 */
public class FragmentSylaVoBindingImpl extends FragmentSylaVoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        // Null because the layout includes no other layout, so mapBindings creates no child
        // binding.
        sIncludes = null;
        // Slot 0 is the root, found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must match the index the constructor reads for that view's field.
        sViewsWithIds.put(R.id.citi_tab_layout_fp, 1);
        sViewsWithIds.put(R.id.header_anticipatory_payees, 2);
        sViewsWithIds.put(R.id.rl_anticipatory_header, 3);
        sViewsWithIds.put(R.id.rl_anticipatory_payments, 4);
        sViewsWithIds.put(R.id.rl_fp, 5);
        sViewsWithIds.put(R.id.rl_frequent_payments, 6);
        sViewsWithIds.put(R.id.rv_anticipatory_payments, 7);
        sViewsWithIds.put(R.id.rv_frequent_payees, 8);
        sViewsWithIds.put(R.id.tooltip, 9);
        sViewsWithIds.put(R.id.tv_empty_lists, 10);
    }

    public FragmentSylaVoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 covers the root at slot 0 up to the highest mapped slot, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentSylaVoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields. The casts must match the real classes in the
        // layout, or construction throws a ClassCastException.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiTabLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        // Recorded after the root's lookup tag is cleared, so later lookups of the root find this
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough, since nothing is observed. The field starts with all bits set, so
            // the binding is pending even before this runs.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Only the superclass is told, as there is no included binding to pass the owner to.
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel returns true. A non-null object of another type fails the cast with a
        // ClassCastException.
        if (com.renvetro.mobile.payment.BR.viewModel == variableId) {
            setViewModel((pay.menu.PaymentMenuViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Sets no dirty bit and requests no rebind, so a new model leaves the views untouched.
     */
    @Override
    public void setViewModel(@Nullable pay.menu.PaymentMenuViewModel viewModel) {
        // Nothing in the layout reads it; it is kept for the getter.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock as invalidateAll and hasPendingBindings keeps their reads
        // of the flag consistent.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
