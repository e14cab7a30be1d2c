/*
 * Concrete binding for the full-screen dialog. It resolves eleven slots from the inflated tree,
 * passes ten of them to the base class in its parameter order, and keeps the RelativeLayout root
 * for itself. The layout exposes no variables and no expressions, so the dirty-flag cycle only
 * moves between invalidateAll setting 0x1 and executeBindings clearing it. setVariable stores
 * nothing for any id.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;

public class KitFullscreenDialogBindingImpl extends KitFullscreenDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are the indices the private constructor reads. Slot 0 is the root and has
        // no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.scrollView_confirm_review, 1);
        sViewsWithIds.put(AppResources.ViewIds.imgIcon, 2);
        sViewsWithIds.put(AppResources.ViewIds.dialogTitle, 3);
        sViewsWithIds.put(AppResources.ViewIds.dialogDescription, 4);
        sViewsWithIds.put(AppResources.ViewIds.dialogDescriptionTwo, 5);
        sViewsWithIds.put(AppResources.ViewIds.timerLyt, 6);
        sViewsWithIds.put(AppResources.ViewIds.timerIcon, 7);
        sViewsWithIds.put(AppResources.ViewIds.secondTxt, 8);
        sViewsWithIds.put(AppResources.ViewIds.dialogPrimaryButton, 9);
        sViewsWithIds.put(AppResources.ViewIds.dialogSecondaryButton, 10);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything, so a caller cannot use the result to
        // detect an unknown variable.
        boolean variableSet = true;
        return variableSet;
    }

    public KitFullscreenDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private KitFullscreenDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[9]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        // The root is not exposed as a public field, so it is kept here, and its tag is cleared
        // once mapping is done.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-set initial flags to a single bit, so hasPendingBindings stays
                // true until the next pass.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Constructed with zero local fields, so there is nothing observable to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to apply, the pass only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Although it is declared after the constructors, it is initialized before any constructor
     * body continues, because Java runs field initializers right after super returns; all bits
     * start set.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
