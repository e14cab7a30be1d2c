/*
 * Binds a LinearLayout root that holds four included summary layouts (plain, dynamic, angbao and
 * refresh) and keeps their rebinds in step with its own. The static tables tell mapBindings where
 * each include sits, and the constructors cast the mapped array into the superclass fields,
 * register each child as contained, then call invalidateAll. A child's change sets its bit in
 * mDirtyFlags through onFieldChange, and executeBindings clears the bits and runs every child's
 * pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner likewise pass through
 * to all four children.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class KitBaseFragmentSummaryBindingImpl extends KitBaseFragmentSummaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: slot 0 is the root view and slots 1 to 4 are the includes below; this count
        // must match the 5 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // All includes sit inside the slot 0 view, and the three parallel arrays pair each layout
        // name with its slot and resource, so kit_non_refresh_fragment_summary lands in slot 1 and
        // kit_refresh_fragment_summary in slot 4.
        sIncludes.setIncludes(0,
            new String[] {"kit_non_refresh_fragment_summary", "kit_non_refresh_fragment_summary_dynamic", "kit_non_refresh_fragment_summary_angbao", "kit_refresh_fragment_summary"},
            new int[] {1, 2, 3, 4},
            new int[] {com.renvetro.mobile.payment.AppResources.layout.kit_non_refresh_fragment_summary,
                com.renvetro.mobile.payment.AppResources.layout.kit_non_refresh_fragment_summary_dynamic,
                com.renvetro.mobile.payment.AppResources.layout.kit_non_refresh_fragment_summary_angbao,
                com.renvetro.mobile.payment.AppResources.layout.kit_refresh_fragment_summary});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public KitBaseFragmentSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private KitBaseFragmentSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, matching cases 0 to 3 in onFieldChange. The
        // casts follow the slots from sIncludes (1 plain, 2 dynamic, 3 angbao, 4 refresh), but the
        // argument order is the superclass's, so bindings[3] comes before bindings[2]; changing
        // one side without the other throws ClassCastException.
        super(bindingComponent, root, 4
            , (com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentSummaryBinding) bindings[1]
            , (com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentSummaryAngbaoBinding) bindings[3]
            , (com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentSummaryDynamicBinding) bindings[2]
            , (com.renvetro.mobile.payment.databinding.KitRefreshFragmentSummaryBinding) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already used the root's tag, so it is cleared before setRootTag stores
        // this binding on the root.
        this.rootLayout.setTag(null);
        // Registering each child as contained links it to this binding, so a rebind the child
        // requests is routed through here.
        setContainedBinding(this.nonRefreshBaseSummary);
        setContainedBinding(this.nonRefreshBaseSummaryAngbao);
        setContainedBinding(this.nonRefreshBaseSummaryDynamic);
        setContainedBinding(this.refreshBaseSummary);
        setRootTag(root);
        // The field initializer starts with every dirty bit set, and invalidateAll narrows that to
        // flag 4 and also invalidates each child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, which no child owns; it marks this binding dirty without
                // recording that any child changed.
                mDirtyFlags = 0x10L;
        }
        nonRefreshBaseSummary.invalidateAll();
        nonRefreshBaseSummaryDynamic.invalidateAll();
        nonRefreshBaseSummaryAngbao.invalidateAll();
        refreshBaseSummary.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked under the lock first, then each child is polled,
            // and the first one with pending work makes the result true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (nonRefreshBaseSummary.hasPendingBindings()) {
            return true;
        }
        if (nonRefreshBaseSummaryDynamic.hasPendingBindings()) {
            return true;
        }
        if (nonRefreshBaseSummaryAngbao.hasPendingBindings()) {
            return true;
        }
        if (refreshBaseSummary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables; every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        nonRefreshBaseSummary.setLifecycleOwner(lifecycleOwner);
        nonRefreshBaseSummaryDynamic.setLifecycleOwner(lifecycleOwner);
        nonRefreshBaseSummaryAngbao.setLifecycleOwner(lifecycleOwner);
        refreshBaseSummary.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids do not follow the constructor's argument order: 0 is refresh, 1 plain, 2
        // dynamic, 3 angbao; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshBaseSummary((com.renvetro.mobile.payment.databinding.KitRefreshFragmentSummaryBinding) object, fieldId);
            case 1 :
                return onChangeNonRefreshBaseSummary((com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentSummaryBinding) object, fieldId);
            case 2 :
                return onChangeNonRefreshBaseSummaryDynamic((com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentSummaryDynamicBinding) object, fieldId);
            case 3 :
                return onChangeNonRefreshBaseSummaryAngbao((com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentSummaryAngbaoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefreshBaseSummary(com.renvetro.mobile.payment.databinding.KitRefreshFragmentSummaryBinding RefreshBaseSummary, int fieldId) {
        // Only a change to the child as a whole (BindingVariables._all) sets a bit; any other
        // field id returns false and requests no rebind.
        if (fieldId == com.renvetro.mobile.payment.BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNonRefreshBaseSummary(com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentSummaryBinding NonRefreshBaseSummary, int fieldId) {
        if (fieldId == com.renvetro.mobile.payment.BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNonRefreshBaseSummaryDynamic(com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentSummaryDynamicBinding NonRefreshBaseSummaryDynamic, int fieldId) {
        if (fieldId == com.renvetro.mobile.payment.BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNonRefreshBaseSummaryAngbao(com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentSummaryAngbaoBinding NonRefreshBaseSummaryAngbao, int fieldId) {
        if (fieldId == com.renvetro.mobile.payment.BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because this binding sets no values
            // itself; its only work is running the children's pending bindings in the order below.
            mDirtyFlags = 0;
        }
        executeBindingsOn(nonRefreshBaseSummary);
        executeBindingsOn(nonRefreshBaseSummaryDynamic);
        executeBindingsOn(nonRefreshBaseSummaryAngbao);
        executeBindingsOn(refreshBaseSummary);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): RefreshBaseSummary
        flag 1 (0x2L): NonRefreshBaseSummary
        flag 2 (0x4L): NonRefreshBaseSummaryDynamic
        flag 3 (0x8L): NonRefreshBaseSummaryAngbao
        flag 4 (0x10L): null
    flag mapping end*/
}
