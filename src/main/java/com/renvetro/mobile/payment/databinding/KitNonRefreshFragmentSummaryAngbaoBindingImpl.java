/*
 * Binds the Angbao summary layout into a 9-slot array: an image view and a root ConstraintLayout
 * found by binding tag, and seven views found by id. The only binding expression loads a
 * country-based image into the image view, and it runs only when dirty bit 0x2 is set.
 * invalidateAll sets that bit and requests a rebind; executeBindings copies and clears the bits
 * under the lock, then does the load. setVariable routes the imageUiModel id to the setter and
 * reports false for any other id.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.BindingVariables;
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.AngbaoImageUiModel;

import binding2.BindingAdaptersKt;

public class KitNonRefreshFragmentSummaryAngbaoBindingImpl extends KitNonRefreshFragmentSummaryAngbaoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so the include table is null.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.header_summary, 2);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.scrollView_summary, 3);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.contentHolder, 4);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.header_order_layout, 5);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.confirmation_view, 6);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.message, 7);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.bottom_order_layout, 8);
    }

    public KitNonRefreshFragmentSummaryAngbaoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 the image view, and 2 to 8 the views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private KitNonRefreshFragmentSummaryAngbaoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (com.renvetro.mobile.framework.ui.views.CitiConfirmationView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            );
        // Both views were tagged only so mapping could find them; the tags are cleared once the
        // views are held in fields.
        this.bodyLayout.setTag(null);
        this.nonRefreshSummaryParent.setTag(null);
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
        if (BindingVariables.imageUiModel == variableId) {
            setImageUiModel((com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.AngbaoImageUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUiModel(@Nullable com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.AngbaoImageUiModel ImageUiModel) {
        // Only stores the model; no dirty bit is set and no pass is requested here.
        this.mImageUiModel = ImageUiModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and then zeroing inside the lock means a bit set by another thread during the
        // pass is kept for the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUiModelGetImageName = null;

        if ((dirtyFlags & 0x2L) != 0) {
                // the summary background is always the fixed image, not the bound model's
                imageUiModelGetImageName = AngbaoImageUiModel.SUMMARY_BACKGROUND_IMAGE.getImageName();
        }
        // Example: right after construction the flags are 0x2, so the first pass loads the image;
        // a later pass with flags 0 leaves the view untouched.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdaptersKt.loadCountryBasedImageAsSrc(this.bodyLayout, imageUiModelGetImageName);
        }
    }
    /**
     * invalidateAll is the only method here that sets a bit, so the image is reloaded only after a
     * full invalidation.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
