/*
 * Binds a ManageLimitUiModel to four text views under a ConstraintLayout root: three stacked lines
 * and a view-or-edit label. setUiModel, called directly or through setVariable with
 * BindingVariables.uiModel, stores the model, sets dirty bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x2 instead. executeBindings later takes and clears the flags under the
 * lock, reads each model property once, and writes text, gravity and visibility to the views when
 * either bit is set. A null model leaves every read at its default: null texts, gravity 0, and
 * false passed to setShowOrHide.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.BindingVariables;

import binding2.BindingAdaptersKt;

public class KitWidgetManageLimitBindingImpl extends KitWidgetManageLimitBinding  {

    /**
     * Both tables are null because this layout includes no other layouts and has no views that are
     * found only by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The 5 is the size of the bindings array: slot 0 holds the root layout and slots 1 to 4 hold
     * the text views passed to the superclass.
     */
    public KitWidgetManageLimitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * After capturing the views it clears their binding tags, marks the root as belonging to this
     * binding, and calls invalidateAll so the first pass binds everything.
     */
    private KitWidgetManageLimitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.kitTxtFirstLine.setTag(null);
        this.kitTxtSecondLine.setTag(null);
        this.kitTxtThirdLine.setTag(null);
        this.kitTxtViewOrEdit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are overwritten rather than ORed; bit 0x2 alone is enough because
        // executeBindings tests mask 0x3, which covers this bit and the model bit.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still owed, including the all-ones start value before
            // the constructor's invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns false for any id other than uiModel, so the caller can tell the variable
            // does not belong to this layout.
            if (BindingVariables.uiModel == variableId) {
                setUiModel((com.renvetro.mobile.paymentkit.presentation.widgets.WidgetManageLimit.ManageLimitUiModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setUiModel(@Nullable com.renvetro.mobile.paymentkit.presentation.widgets.WidgetManageLimit.ManageLimitUiModel UiModel) {
        // The model is stored before bit 0x1 is raised, so the bind that requestRebind schedules
        // reads the new value; the lock covers only the flag write.
        this.mUiModel = UiModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.uiModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags in one locked step means a setUiModel that races with this
        // call marks the binding dirty again instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.renvetro.mobile.paymentkit.presentation.widgets.WidgetManageLimit.ManageLimitUiModel uiModel = mUiModel;
        android.text.SpannableString viewOrEditTextValue = null;
        int uiModelViewGravity = 0;
        android.text.SpannableString uiModelSecondLineText = null;
        boolean viewOrEditVisibilityGetValue = false;
        java.lang.Boolean uiModelViewOrEditVisibility = null;
        android.text.SpannableString uiModelFirstLineText = null;
        android.text.SpannableString uiModelThirdLineText = null;

        // Mask 0x3 is the uiModel bit (0x1) plus the invalidateAll bit (0x2); either one rereads
        // all six properties, since they all come from one model.
        if ((dirtyFlags & 0x3L) != 0) {



                if (uiModel != null) {
                    // read uiModel.viewOrEditText
                    viewOrEditTextValue = uiModel.getViewOrEditText();
                    // read uiModel.secondLineText
                    uiModelSecondLineText = uiModel.getSecondLineText();
                    // read uiModel.viewGravity
                    uiModelViewGravity = uiModel.getViewGravity();
                    // read uiModel.firstLineText
                    uiModelFirstLineText = uiModel.getFirstLineText();
                    // read uiModel.thirdLineText
                    uiModelThirdLineText = uiModel.getThirdLineText();
                    // read uiModel.viewOrEditVisibility
                    uiModelViewOrEditVisibility = uiModel.getViewOrEditVisibility();
                }


                // unbox uiModel.viewOrEditVisibility, treating null as false
                viewOrEditVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(uiModelViewOrEditVisibility);
        }
        // Uses the same 0x3 mask, so views are written only when their values were just read;
        // every view gets the same gravity, and only the view-or-edit label goes through
        // TextViewBindingAdapter.setText instead of showTextWhenAvailable.
        if ((dirtyFlags & 0x3L) != 0) {

            this.kitTxtFirstLine.setGravity(uiModelViewGravity);

            BindingAdaptersKt.showTextWhenAvailable(this.kitTxtFirstLine, uiModelFirstLineText);
            this.kitTxtSecondLine.setGravity(uiModelViewGravity);

            BindingAdaptersKt.showTextWhenAvailable(this.kitTxtSecondLine, uiModelSecondLineText);
            this.kitTxtThirdLine.setGravity(uiModelViewGravity);

            BindingAdaptersKt.showTextWhenAvailable(this.kitTxtThirdLine, uiModelThirdLineText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.kitTxtViewOrEdit, viewOrEditTextValue);

            BindingAdaptersKt.setShowOrHide(this.kitTxtViewOrEdit, viewOrEditVisibilityGetValue);
            this.kitTxtViewOrEdit.setGravity(uiModelViewGravity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiModel
        flag 1 (0x2L): null
    flag mapping end*/
}
