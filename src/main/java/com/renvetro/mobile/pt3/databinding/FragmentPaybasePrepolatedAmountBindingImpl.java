/*
 * Binds the pay-amount layout, whose only bound content is the included amount-header layout. The
 * constructor maps seven slots, keeps the header's own binding and links it as a contained
 * binding. After that, invalidation, pending checks, the lifecycle owner and execution are each
 * passed on to the header. No observable fields are registered, and this binding sets its own
 * flags only in invalidateAll.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.renvetro.mobile.payment.databinding.LayoutEnterAmountHeaderBinding;
import com.renvetro.mobile.pt3.BR;

public class FragmentPaybasePrepolatedAmountBindingImpl extends FragmentPaybasePrepolatedAmountBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sizes the include table for seven slots: 0 parentPanel, 1 accountHolderView, 2 the
        // included header's binding, and 3 to 6 the views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The include sits inside the view at index 1, and its binding is stored at index 2, the
        // slot cast to LayoutEnterAmountHeaderBinding in the private constructor.
        sIncludes.setIncludes(1, 
            new String[] {"layout_enter_amount_header"},
            new int[] {2},
            new int[] {R.layout.layout_enter_amount_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header1, 3);
        sViewsWithIds.put(R.id.enteramountList, 4);
        sViewsWithIds.put(R.id.paynowNextArrowButton, 5);
        sViewsWithIds.put(R.id.disableViewHolder, 6);
    }
    // views
    @NonNull
    private final LayoutEnterAmountHeaderBinding mboundView1;

    public FragmentPaybasePrepolatedAmountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPaybasePrepolatedAmountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, since nothing here is observed. parentPanel is slot 0 and
        // accountHolderView slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.renvetro.mobile.framework.ui.views.CitiNextButton) bindings[5]
            );
        this.accountHolderView.setTag(null);
        this.mboundView1 = (LayoutEnterAmountHeaderBinding) bindings[2];
        // Links the header binding to this one as its parent binding.
        setContainedBinding(this.mboundView1);
        this.parentPanel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 alone. Together with the header's own invalidateAll, this makes the
                // next pass rebind both.
                mDirtyFlags = 0x2L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header's pending work counts as this binding's, so a caller waiting for no pending
        // bindings also waits for the header.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.renvetro.mobile.payment.pay.viewmodel.PayBaseEnterAmountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.renvetro.mobile.payment.pay.viewmodel.PayBaseEnterAmountViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included header observes with the same lifecycle as this
        // binding.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local field slots, every change report is declined.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags guard no work here, so they are cleared, and the header's pending bindings
            // then run in the same pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
