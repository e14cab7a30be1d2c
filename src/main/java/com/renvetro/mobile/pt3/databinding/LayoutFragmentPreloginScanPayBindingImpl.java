/*
 * Binds the scan-and-pay layout by putting the ui model's page title into the header view.
 * setUiModel sets flag 0 and requests a rebind. executeBindings then takes and clears mDirtyFlags
 * under the lock, calls getPageTitle when the model is non-null, and passes the result to
 * setHeaderTitleText, or null when there is no model. No observable fields are registered, so
 * changes inside the model do not trigger a rebind; only another setUiModel call does.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginElvaVelTabViewUiModel;

public class LayoutFragmentPreloginScanPayBindingImpl extends LayoutFragmentPreloginScanPayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The header has no id entry here because it is found by tag in slot 1. The root takes
        // slot 0.
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutFragmentPreloginScanPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of binding slots, indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutFragmentPreloginScanPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable slots are used, which is consistent with onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.CitiTabLayout) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiViewPager) bindings[3]
            );
        this.headerScanpay.setTag(null);
        // The root ConstraintLayout is kept as mboundView0, and only its tag is touched.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, inside the 0x3 mask, so a full invalidate reapplies the title.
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
        // 24 is the only variable id accepted, the same id setUiModel passes to
        // notifyPropertyChanged. Other ids return false.
        if (24 == variableId) {
            setUiModel((PreLoginElvaVelTabViewUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiModel(@Nullable PreLoginElvaVelTabViewUiModel UiModel) {
        this.mUiModel = UiModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginElvaVelTabViewUiModel uiModel = mUiModel;
        java.lang.String uiModelPageTitle = null;

        // Example: setUiModel(null) sets 0x1, and 0x1 & 0x3 is nonzero. uiModel is null, so
        // uiModelPageTitle stays null and the header title is set to null.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiModel
        flag 1 (0x2L): null
    flag mapping end*/
}
