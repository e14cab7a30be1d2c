/*
 * Builds the fragment_template_edit binding by resolving ten view slots from a root view and
 * handing them to the parent constructor. The class declares no variable fields and registers no
 * observables. A binding pass therefore only resets mDirtyFlags and writes nothing to views.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;

public class FragmentTemplateEditBindingImpl extends FragmentTemplateEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 9; slot 0 is the root ConstraintLayout, which is located by its
        // binding tag rather than by an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.id.rl_header, 1);
        sViewsWithIds.put(AppResources.id.tv_adjust, 2);
        sViewsWithIds.put(AppResources.id.iv_camera_adjust, 3);
        sViewsWithIds.put(AppResources.id.cutterImageView, 4);
        sViewsWithIds.put(AppResources.id.cutterImageView_footer, 5);
        sViewsWithIds.put(AppResources.id.tv_drag_drop, 6);
        sViewsWithIds.put(AppResources.id.footerTemplateLayout, 7);
        sViewsWithIds.put(AppResources.id.btn_edit_cancel, 8);
        sViewsWithIds.put(AppResources.id.btn_done, 9);
    }

    private long mDirtyFlags = -1L;

    public FragmentTemplateEditBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 10 is the slot count and must stay one above the highest index in sViewsWithIds, or
        // mapBindings would write past the end of the array for slot 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentTemplateEditBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Argument order follows the parent constructor: slot 9 goes to btnDone, slot 8 to
        // btnEditCancel, and so on down the list.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[9]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[8]
            , (com.renvetro.mobile.framework.ui.overlaycropper.CutterImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.parentTemplateLayout.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x1 and requests a rebind, so the first executeBindings runs on a
        // later frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction until the first executeBindings clears the flag.
     */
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clearing the flags is needed, after which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
