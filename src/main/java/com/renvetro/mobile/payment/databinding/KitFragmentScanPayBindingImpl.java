/*
 * Binds the scan-and-pay fragment layout. It resolves the root, header, tab and pager views once,
 * then keeps one UI model whose page title is pushed into the header. Setters and invalidation set
 * bits in a shared dirty mask under the object's lock and request a rebind. executeBindings later
 * takes and clears that mask, and updates the header only if a relevant bit was set.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.BR;
import com.renvetro.mobile.payment.R;

public class KitFragmentScanPayBindingImpl extends KitFragmentScanPayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Indexes 2 and 3 of the bindings array are filled by view id with the tab layout and
        // pager. Index 0 is the root, and index 1 is the header, which mapBindings finds by its
        // tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so the binding counts as dirty before its first pass.
     */
    private long mDirtyFlags = -1L;

    public KitFragmentScanPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,  sIncludes, sViewsWithIds));
    }
    private KitFragmentScanPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings ) {
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.CitiTabLayout) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiViewPager) bindings[3]
            );
        this.headerScanpay.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means full refresh. Plain assignment drops a pending model bit, which is
                // harmless because executeBindings treats both bits alike.
                mDirtyFlags = 2L;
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
        if (BR.uiModel == variableId) {
            setUiModel((com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ElvaVelTabViewUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiModel(@Nullable com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ElvaVelTabViewUiModel UiModel) {
        this.mUiModel = UiModel;
        synchronized(this) {
            // Bit 0x1 marks the model as changed. ORing keeps any pending full-refresh bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.uiModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A setter racing with this pass then sets a fresh bit
        // and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ElvaVelTabViewUiModel uiModel = mUiModel;
        java.lang.String uiModelPageTitle = null;

        // Mask 0x3 covers both bits. After construction the flags are 0x2, and setUiModel makes
        // them 0x3; either way the title is read. A null model leaves the title null, and that
        // null is still written to the header.
        if ((dirtyFlags & 0x3L) != 0) {



                    if (uiModel != null) {
                        // read uiModel.pageTitle
                        uiModelPageTitle = uiModel.getPageTitle();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.headerScanpay.setHeaderTitleText(uiModelPageTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): uiModel
        flag 1 (0x2L): null
    flag mapping end*/

}
