/*
 * Binds one EditableDistributedFieldUiModel to the editable distributed-field views. It sets the
 * title, the description EditText's text, hint, colors and visibility, the dividers, the root's
 * visibility, and hands the counter and character-set settings to shared adapters. A dirty mask
 * guarded by synchronizing on the binding links the calls. invalidateAll and setUiModel set bits
 * and request a rebind, and executeBindings copies and clears the mask under the lock, then writes
 * the views outside it. The constructor clears the lookup tags and calls invalidateAll, so the
 * first pass runs even without a model. Either bit rebinds everything at once.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.payment.BindingVariables;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshEditableDistributedField.EditableDistributedFieldUiModel;

public class KitWidgetNonRefreshEditableDistributedFieldBindingImpl extends KitWidgetNonRefreshEditableDistributedFieldBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The guideline, the description counter and the barrier are found by resource id and
        // placed in slots 5 to 7. The counter is only passed to an adapter, so it needs no binding
        // tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.guideline, 5);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.description_counter, 6);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.barrier, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public KitWidgetNonRefreshEditableDistributedFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are used: the root in slot 0, the four bound views in slots 1 to 4 and the
        // three views found by id in slots 5 to 7. No layouts are included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private KitWidgetNonRefreshEditableDistributedFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the order of the base constructor's parameters. For example,
        // descriptionCounter comes from slot 6, edtDescription from slot 3 and topDivider from
        // slot 1. The 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        // Only the views found by tag get their tag reset to null. descriptionCounter, guideline
        // and barrier were found by id and are not touched.
        this.bottomDivider.setTag(null);
        this.edtDescription.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.topDivider.setTag(null);
        // Stores this binding on the root so the binding can be looked up from the view.
        setRootTag(root);
        // Runs after all fields are assigned, so the requested pass sees every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending 0x1. That is harmless, because
                // executeBindings tests both bits together with 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means a change has been recorded that executeBindings has not applied
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than uiModel returns false and leaves the model unchanged. A value of the
        // wrong type throws ClassCastException at the cast.
        if (BindingVariables.uiModel == variableId) {
            setUiModel((com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshEditableDistributedField.EditableDistributedFieldUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiModel(@Nullable EditableDistributedFieldUiModel UiModel) {
        // The model is stored before the dirty bit is set, so the rebind requested below reads the
        // new model.
        this.mUiModel = UiModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the uiModel property are notified before the rebind is requested.
        notifyPropertyChanged(BindingVariables.uiModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step lets a concurrent setUiModel set a new
        // bit that its own rebind will handle.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is captured once, so every getter in this pass reads the same object.
        com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshEditableDistributedField.EditableDistributedFieldUiModel uiModel = mUiModel;
        java.lang.Boolean uiModelBottomDividerVisibility = null;
        java.lang.Integer uiModelMaxLength = null;
        java.lang.String uiModelEdtDescription = null;
        java.lang.String uiModelEdtDescriptionHint = null;
        java.lang.Boolean uiModelVisibility3 = null;
        boolean uiModelBottomDividerVisibilityBoolean = false;
        java.lang.Integer uiModelEdtDescriptionHintColor = null;
        boolean uiModelEdtDescriptionVisibilityBoolean = false;
        java.lang.Integer uiModelEdtDescriptionColor = null;
        boolean uiModelTopDividerVisibilityBoolean = false;
        int uiModelEdtDescriptionColorBoolean = 0;
        boolean uiModelTitleVisibility = false;
        boolean uiModelVisibility3Boolean1 = false;
        java.lang.String uiModelTitle = null;
        int uiModelEdtDescriptionHintColorBoolean = 0;
        java.lang.Boolean uiModelTitleVisibility1 = null;
        java.lang.Boolean uiModelTopDividerVisibility = null;
        java.lang.Boolean uiModelEdtDescriptionVisibility = null;
        java.lang.Boolean uiModelCounterVisibility = null;
        java.lang.String uiModelValidCharSet = null;


        // Worked example: setUiModel after construction leaves the mask at 0x3, and 0x3 & 0x3 is
        // nonzero, so the model is read. With the mask at 0, neither block runs.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model every boxed value stays null, so the flags unbox to false, the
            // colors to 0, and the texts and hint are set to null.
            if (uiModel != null) {
                uiModelEdtDescription = uiModel.getEdtDescription();
                uiModelMaxLength = uiModel.getMaxLength();
                uiModelBottomDividerVisibility = uiModel.getBottomDividerVisibility();
                uiModelValidCharSet = uiModel.getValidCharSet();
                // counterVisibility, maxLength and validCharSet are never unboxed, so nulls reach
                // the adapters as they are.
                uiModelCounterVisibility = uiModel.getCounterVisibility();
                uiModelTitle = uiModel.getTitle();
                uiModelEdtDescriptionVisibility = uiModel.getEdtDescriptionVisibility();
                uiModelTopDividerVisibility = uiModel.getTopDividerVisibility();
                uiModelEdtDescriptionHintColor = uiModel.getEdtDescriptionHintColor();
                uiModelEdtDescriptionHint = uiModel.getEdtDescriptionHint();
                uiModelEdtDescriptionColor = uiModel.getEdtDescriptionColor();
                uiModelVisibility3 = uiModel.getVisibility();
                uiModelTitleVisibility1 = uiModel.getTitleVisibility();
            }
            // null values unbox to false / 0
            uiModelBottomDividerVisibilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(uiModelBottomDividerVisibility);
            uiModelEdtDescriptionVisibilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(uiModelEdtDescriptionVisibility);
            uiModelTopDividerVisibilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(uiModelTopDividerVisibility);
            uiModelEdtDescriptionHintColorBoolean = androidx.databinding.ViewDataBinding.safeUnbox(uiModelEdtDescriptionHintColor);
            uiModelEdtDescriptionColorBoolean = androidx.databinding.ViewDataBinding.safeUnbox(uiModelEdtDescriptionColor);
            uiModelVisibility3Boolean1 = androidx.databinding.ViewDataBinding.safeUnbox(uiModelVisibility3);
            uiModelTitleVisibility = androidx.databinding.ViewDataBinding.safeUnbox(uiModelTitleVisibility1);
        }


        // Every view write uses the locals captured above and happens outside the lock.
        if ((dirtyFlags & 0x3L) != 0) {
            binding2.BindingAdaptersKt.setShowOrHide(this.bottomDivider, uiModelBottomDividerVisibilityBoolean);
            this.edtDescription.setHint(uiModelEdtDescriptionHint);
            // TextViewBindingAdapter.setText skips the write when the content is unchanged. When
            // the model's value differs from what the user typed, it replaces the typed text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtDescription, uiModelEdtDescription);
            this.edtDescription.setTextColor(uiModelEdtDescriptionColorBoolean);
            // The text color and the hint color are separate. A null value for either unboxes to
            // 0, which is fully transparent as an ARGB int.
            this.edtDescription.setHintTextColor(uiModelEdtDescriptionHintColorBoolean);
            binding2.BindingAdaptersKt.setShowOrHide(this.edtDescription, uiModelEdtDescriptionVisibilityBoolean);
            // Gets the EditText, the counter view and the boxed visibility and maxLength. Whatever
            // is shown in descriptionCounter is decided by this adapter alone.
            binding2.BindingAdaptersKt.bindCharacterCounter(this.edtDescription, uiModelCounterVisibility, this.descriptionCounter, uiModelMaxLength);
            // maxLength is passed here as well, so the same value reaches both the counter adapter
            // and the character-set adapter.
            binding2.BindingAdaptersKt.setEditTextValidCharSet(this.edtDescription, uiModelValidCharSet, uiModelMaxLength);
            // getVisibility is applied to the root layout mboundView0 rather than to a single
            // child view.
            binding2.BindingAdaptersKt.setShowOrHide(this.mboundView0, uiModelVisibility3Boolean1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, uiModelTitle);
            binding2.BindingAdaptersKt.setShowOrHide(this.title, uiModelTitleVisibility);
            binding2.BindingAdaptersKt.setShowOrHide(this.topDivider, uiModelTopDividerVisibilityBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiModel
        flag 1 (0x2L): null
    flag mapping end*/
}
