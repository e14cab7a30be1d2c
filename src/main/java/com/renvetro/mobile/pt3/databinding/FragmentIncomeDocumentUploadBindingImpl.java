/*
 * Completes the income-document-upload binding by finding its sixteen views by slot: the root
 * RelativeLayout in slot 0 and fifteen id-mapped views in slots 1 to 15. No observable is
 * registered. setViewmodel only stores the view model without scheduling a pass, and
 * executeBindings just clears the flags, so binding never changes a view. The single dirty bit 0x2
 * comes from invalidateAll in the constructor and keeps hasPendingBindings true until the first
 * pass.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentIncomeDocumentUploadBindingImpl extends FragmentIncomeDocumentUploadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the fifteen view ids to slots 1 to 15 in layout order, leaving slot 0 for the root
        // held in mboundView0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.headerView, 1);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.ivTitleIcon, 2);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.lltHeaderContainer, 3);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.txtTitle, 4);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.ivProofOfIncome, 5);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.rltUploadedImageContainer, 6);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.txtFileName, 7);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.ivUploadedImage, 8);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.lltUploadedFileContainer, 9);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.txtUploadedDescTitle, 10);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.txtIncomeDesc, 11);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.txtDocumentTypeLabel, 12);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.txtDocumentType, 13);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.txtLaterBtn, 14);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.txtStartBtn, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 27 is accepted and routed to setViewmodel. Other ids return false and change
        // nothing.
        if (27 == variableId) {
            setViewmodel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.DocumentUploadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.DocumentUploadViewModel Viewmodel) {
        // Stores the field without setting a dirty bit or requesting a rebind, so the views are
        // not updated by this call.
        this.mViewmodel = Viewmodel;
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public FragmentIncomeDocumentUploadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root plus the fifteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentIncomeDocumentUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's field order, so slots are reordered; for example,
        // ivProofOfIncome comes from slot 5 and ivTitleIcon from slot 2. Local field count is 0.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        // The root RelativeLayout has its tag cleared before setRootTag links this binding to the
        // root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no observable change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, after which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
