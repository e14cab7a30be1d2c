/*
 * Implements the account-selection holder, which maps four views and shows the model's
 * transfer-from text as the header title. setUiModel stores the model, sets dirty bit 0x1 and
 * requests a rebind. executeBindings later snapshots and clears the bits. If the model bit or the
 * invalidate bit 0x2 was set, it reads the text through a null-safe chain and passes it to the
 * header. No observable fields are tracked, so onFieldChange never causes work.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources.ViewIds;
import com.renvetro.mobile.payment.BindingVariables;
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel;
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionViewUiModel;

public class KitFragmentAccountSelectionBindingImpl extends KitFragmentAccountSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 and 3 are found by id; slots 0 and 1, the parent and the header, are found from
        // their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.frame_layout_account_selection, 2);
        sViewsWithIds.put(ViewIds.recyclerview_account_selection, 3);
    }

    public KitFragmentAccountSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private KitFragmentAccountSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Only the tag-mapped views need their tags cleared once mapBindings has read them.
        this.headerAccountSelection.setTag(null);
        this.parentAccountSelection.setTag(null);
        setRootTag(root);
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
        // Any id other than uiModel returns false; a value of the wrong type for uiModel fails the
        // cast with ClassCastException.
        if (BindingVariables.uiModel == variableId) {
            setUiModel((AccountSelectionUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiModel(@Nullable AccountSelectionUiModel UiModel) {
        this.mUiModel = UiModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told that uiModel changed before the rebind is scheduled.
        notifyPropertyChanged(com.renvetro.mobile.payment.BindingVariables.uiModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a concurrent setUiModel sets a fresh bit
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountSelectionUiModel uiModel = mUiModel;

        java.lang.String uiModelAccountSelectionViewUiModelTransferFrom = null;
        // 0x3 covers the model bit and the invalidate bit. Right after construction the flags are
        // 0x2, so the header is set even with no model; a null model or null view model gives a
        // null title.
        if ((dirtyFlags & 0x3L) != 0) {
                AccountSelectionViewUiModel uiModelAccountSelectionViewUiModel = null;
                if (uiModel != null) {
                    uiModelAccountSelectionViewUiModel = uiModel.getAccountSelectionViewUiModel();
                }
                if (uiModelAccountSelectionViewUiModel != null) {
                    uiModelAccountSelectionViewUiModelTransferFrom = uiModelAccountSelectionViewUiModel.getTransferFrom();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.headerAccountSelection.setHeaderTitleText(uiModelAccountSelectionViewUiModelTransferFrom);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiModel
        flag 1 (0x2L): null
    flag mapping end*/
}
