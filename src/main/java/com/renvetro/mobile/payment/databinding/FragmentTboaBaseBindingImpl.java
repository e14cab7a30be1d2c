package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.BR;
import com.renvetro.mobile.payment.R;
import app.payment.viewmodel.P2pTransferViewModel;

public class FragmentTboaBaseBindingImpl extends FragmentTboaBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Starting at all bits set marks the binding dirty before the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        
        // Ids 1 to 6 map to array slots. Slot 0 is the root, parent, which has no entry here and
        // is located by its tag instead.
        sViewsWithIds = new android.util.SparseIntArray();

        sViewsWithIds.put(R.id.citi_header_pay, 1);
        
        sViewsWithIds.put(R.id.llTabHolder, 2);
        
        sViewsWithIds.put(R.id.citiTabLayoutPay, 3);
        
        sViewsWithIds.put(R.id.citiTabLayoutPayToggle, 4);
        
        sViewsWithIds.put(R.id.citiViewPager, 5);

        sViewsWithIds.put(R.id.citiTabLayoutShimmer, 6);
    }

    public FragmentTboaBaseBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 7 must exceed the highest slot used, which is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTboaBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not the slot numbers. For example, slot 3
        // comes before slot 5, and slot 0 comes last as parent.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.CitiTabLayout) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.CitiTabLayoutToggle) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.renvetro.mobile.framework.ui.views.CitiViewPager) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // The tag used to find the root view is cleared before setRootTag records the binding on
        // the root.
        this.parent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value means a rebind is pending. requestRebind schedules
                // executeBindings, which resets it.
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
        if (BR.viewModel == variableId) {
            setViewModel((P2pTransferViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable P2pTransferViewModel ViewModel) {
        // The model is stored without touching the dirty flags, since nothing in the layout reads
        // from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound expressions; only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
