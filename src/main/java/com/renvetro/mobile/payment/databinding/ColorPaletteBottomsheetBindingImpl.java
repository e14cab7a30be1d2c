/*
 * Builds the concrete binding for the color palette bottom sheet. It finds the layout's views by
 * id, hands them to the parent's typed fields, and tracks a single dirty flag. The layout declares
 * no variables and no observable fields, so a rebind only clears the flag. A binding counts as
 * pending from construction until its first executeBindings runs.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ColorPaletteBottomsheetBindingImpl extends ColorPaletteBottomsheetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view,
        // so the id-mapped views take slots 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.container, 1);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.iv_left_icon, 2);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.tv_title, 3);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.rv_color_palette, 4);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.btn_cancel, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ColorPaletteBottomsheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root plus the five id-mapped views. mapBindings walks the view tree
        // once and fills the array by these slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ColorPaletteBottomsheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means nothing is observed. The arguments follow the parent's
        // field order, not slot order: the view mapped to slot 5 becomes btnCancel, the first
        // argument, while slot 1 goes second as container.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag on the root after the views have been mapped.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that a later bind call on the same view can
        // find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag. Setting it marks the binding pending, and requestRebind
                // schedules executeBindings, which clears it again.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings write it
            // under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and value without storing them and always reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is pushed to the views. Zeroing the flags is the whole effect, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
