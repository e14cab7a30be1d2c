/*
 * Maps the eleven views of the distributed field layout, records which bound models changed in a
 * bit mask, and copies model values into the views when a rebind runs. Each setter stores its
 * model, sets that model's dirty bit and requests a rebind. executeBindings snapshots and clears
 * the mask under a lock, then updates the UI group, the accessibility group or both, depending on
 * which bits were set. The UI model drives the texts, visibilities, timer progress and the
 * tooltip's header text and click action. The accessibility model drives content descriptions and
 * whether the root container can take focus.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.payment.BindingVariables;

import binding2.BindingAdaptersKt;

public class KitWidgetNonRefreshNonEditableDistributedFieldBindingImpl extends KitWidgetNonRefreshNonEditableDistributedFieldBinding {

    /**
     * There are no included layouts; only the guideline is located by id.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The guideline carries no binding tag, so it is found by its view id and stored at index
        // 10 of the views array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.guideline, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public KitWidgetNonRefreshNonEditableDistributedFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 11 slots: the root at index 0, the tagged views at 1 to 9 and the guideline at
        // 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private KitWidgetNonRefreshNonEditableDistributedFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.renvetro.mobile.payment.pay.view.ui.CitiToolTipView) bindings[5]
            , (android.view.View) bindings[1]
            );
        // Binding tags are cleared after mapping. The guideline is skipped because it was found by
        // id and never tagged.
        this.bottomDivider.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.subDescription.setTag(null);
        this.timerGroup.setTag(null);
        this.timerText.setTag(null);
        this.title.setTag(null);
        this.tooltipView.setTag(null);
        this.topDivider.setTag(null);
        setRootTag(root);
        // Forces a first full bind so the views reflect the initial null models.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are assigned, not ORed, which replaces the initial all-ones value. Bit
                // 0x4 alone matches both the 0x5 and the 0x6 masks, so both view groups refresh.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the variable id. An unknown id returns false, and a known id given an
        // object of the wrong class fails the cast.
        boolean variableSet = true;
        if (BindingVariables.accessibilityModel == variableId) {
            setAccessibilityModel((com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableDistributedField.AccessibilityModel) variable);
        }
        else if (BindingVariables.uiModel == variableId) {
            setUiModel((com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableDistributedField.UiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccessibilityModel(@Nullable com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableDistributedField.AccessibilityModel AccessibilityModel) {
        // The field is written before the bit is set, so a rebind that sees the bit also sees the
        // new model. Example: a mask of 0 becomes 0x1, which matches only 0x5, so only the
        // descriptions and root focusability are refreshed.
        this.mAccessibilityModel = AccessibilityModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.accessibilityModel);
        super.requestRebind();
    }
    @Override
    public void setUiModel(@Nullable com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableDistributedField.UiModel UiModel) {
        // Example: a mask of 0 becomes 0x2, which matches only 0x6, so the accessibility values
        // are left as they were.
        this.mUiModel = UiModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.uiModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change
        // ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and resetting under the lock means a setter running after this
            // point sets a fresh bit and requests another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each model is read once into a local, so every view in this pass uses the same instance.
        com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableDistributedField.AccessibilityModel accessibilityModel = mAccessibilityModel;
        com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableDistributedField.UiModel uiModel = mUiModel;

        // 0x5 selects the accessibility bit together with the invalidateAll bit.
        long dirtyFlagsForAccessibilityModel = dirtyFlags & 0x5L;
        java.lang.String descriptionFieldAccessibilityAccessibilityModelDescription = null;
        java.lang.String subDescriptionFieldAccessibilityAccessibilityModelSubDescription = null;
        java.lang.String timerTextFieldAccessibilityAccessibilityModelTimerText = null;
        java.lang.Boolean parentViewAccessibilityAccessibilityModelParentIsFocusable = null;
        java.lang.String titleFieldAccessibilityAccessibilityModelTitle = null;
        // A clear accessibility bit or a null model leaves all five values null, and the apply
        // step below then clears the descriptions and the root focusability.
        if ((dirtyFlagsForAccessibilityModel != 0) && (accessibilityModel != null)) {
            // read AccessibilityModel.description
            descriptionFieldAccessibilityAccessibilityModelDescription = accessibilityModel.getDescriptionDesc();
            // read AccessibilityModel.subDescription
            subDescriptionFieldAccessibilityAccessibilityModelSubDescription = accessibilityModel.getSubDescriptionDesc();
            // read AccessibilityModel.timerText
            timerTextFieldAccessibilityAccessibilityModelTimerText = accessibilityModel.getTimerTextDesc();
            // read AccessibilityModel.parentIsFocusable
            parentViewAccessibilityAccessibilityModelParentIsFocusable = accessibilityModel.getParentIsFocusable();
            // read AccessibilityModel.title
            titleFieldAccessibilityAccessibilityModelTitle = accessibilityModel.getTitleDesc();
        }
        // 0x6 selects the UI model bit together with the invalidateAll bit.
        long dirtyFlagsForUiModel = dirtyFlags & 0x6L;
        java.lang.String uiModelDescription = null;
        java.lang.String uiModelSubDescription = null;
        java.lang.Boolean uiModelSubDescriptionVisibility = null;
        java.lang.String uiModelTimerText = null;
        java.lang.Boolean uiModelTimerTextVisibility = null;
        java.lang.String uiModelToolTipText = null;
        java.lang.Boolean uiModelToolTipVisibility = null;
        java.lang.Integer uiModelTimerProgress = null;
        java.lang.Boolean uiModelTimerProgressBarVisibility = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> uiModelToolTipClickAction = null;
        java.lang.String uiModelTitle = null;
        java.lang.Boolean uiModelTimerGroupVisibility = null;
        java.lang.Boolean uiModelDescriptionVisibility = null;
        java.lang.Boolean uiModelBottomDividerVisibility = null;
        java.lang.Boolean uiModelTitleVisibility = null;
        java.lang.Boolean uiModelTopDividerVisibility = null;

        if (dirtyFlagsForUiModel != 0) {
            // With a null UI model every value stays null, so the texts clear, safeUnbox turns
            // each visibility flag into false and the progress into 0, and the tooltip receives a
            // null header and a null click action.
            if (uiModel != null) {
                // read UiModel.bottomDividerVisibility
                uiModelBottomDividerVisibility = uiModel.getBottomDividerVisibility();
                // read UiModel.subDescriptionVisibility
                uiModelSubDescriptionVisibility = uiModel.getSubDescriptionVisibility();
                // read UiModel.toolTipText
                uiModelToolTipText = uiModel.getToolTipText();
                // read UiModel.description
                uiModelDescription = uiModel.getDescription();
                // read UiModel.title
                uiModelTitle = uiModel.getTitle();
                // read UiModel.timerGroupVisibility
                uiModelTimerGroupVisibility = uiModel.getTimerGroupVisibility();
                // read UiModel.toolTipVisibility
                uiModelToolTipVisibility = uiModel.getToolTipVisibility();
                // read UiModel.topDividerVisibility
                uiModelTopDividerVisibility = uiModel.getTopDividerVisibility();
                // read UiModel.subDescription
                uiModelSubDescription = uiModel.getSubDescription();
                // read UiModel.timerProgress
                uiModelTimerProgress = uiModel.getTimerProgress();
                // read UiModel.timerText
                uiModelTimerText = uiModel.getTimerText();
                // read UiModel.timerTextVisibility
                uiModelTimerTextVisibility = uiModel.getTimerTextVisibility();
                // read UiModel.descriptionVisibility
                uiModelDescriptionVisibility = uiModel.getDescriptionVisibility();
                // read UiModel.toolTipClickAction
                uiModelToolTipClickAction = uiModel.getToolTipClickAction();
                // read UiModel.titleVisibility
                uiModelTitleVisibility = uiModel.getTitleVisibility();
                // read UiModel.timerProgressBarVisibility
                uiModelTimerProgressBarVisibility = uiModel.getTimerProgressBarVisibility();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox maps a null Boolean to false before the adapter decides whether to show or
            // hide the view.
            BindingAdaptersKt.setShowOrHide(this.bottomDivider, androidx.databinding.ViewDataBinding.safeUnbox(uiModelBottomDividerVisibility));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, uiModelDescription);
            BindingAdaptersKt.setShowOrHide(this.description, androidx.databinding.ViewDataBinding.safeUnbox(uiModelDescriptionVisibility));
            // A null timer progress unboxes to 0. ProgressBar clamps any value outside its own
            // range.
            this.progressBar.setProgress(androidx.databinding.ViewDataBinding.safeUnbox(uiModelTimerProgress));
            BindingAdaptersKt.setShowOrHide(this.progressBar, androidx.databinding.ViewDataBinding.safeUnbox(uiModelTimerProgressBarVisibility));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subDescription, uiModelSubDescription);
            BindingAdaptersKt.setShowOrHide(this.subDescription, androidx.databinding.ViewDataBinding.safeUnbox(uiModelSubDescriptionVisibility));
            // The group, the timer text and the progress bar each take their visibility from a
            // separate flag, applied in this order within the pass.
            BindingAdaptersKt.setShowOrHide(this.timerGroup, androidx.databinding.ViewDataBinding.safeUnbox(uiModelTimerGroupVisibility));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timerText, uiModelTimerText);
            BindingAdaptersKt.setShowOrHide(this.timerText, androidx.databinding.ViewDataBinding.safeUnbox(uiModelTimerTextVisibility));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, uiModelTitle);
            BindingAdaptersKt.setShowOrHide(this.title, androidx.databinding.ViewDataBinding.safeUnbox(uiModelTitleVisibility));
            // Header text, visibility and click action go to the tooltip through the custom
            // adapters; a null click action is passed through unchanged.
            BindingAdaptersKt.setHeaderText(this.tooltipView, uiModelToolTipText);
            BindingAdaptersKt.setShowOrHide(this.tooltipView, androidx.databinding.ViewDataBinding.safeUnbox(uiModelToolTipVisibility));
            BindingAdaptersKt.setOnToolTipClick(this.tooltipView, uiModelToolTipClickAction);
            BindingAdaptersKt.setShowOrHide(this.topDivider, androidx.databinding.ViewDataBinding.safeUnbox(uiModelTopDividerVisibility));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Content descriptions are applied only when the build SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.description.setContentDescription(descriptionFieldAccessibilityAccessibilityModelDescription);
                this.subDescription.setContentDescription(subDescriptionFieldAccessibilityAccessibilityModelSubDescription);
                this.timerText.setContentDescription(timerTextFieldAccessibilityAccessibilityModelTimerText);
                this.title.setContentDescription(titleFieldAccessibilityAccessibilityModelTitle);
            }
            // Root focusability is set outside the SDK check. A null model or a null flag unboxes
            // to false, so the root container is made not focusable.
            this.mboundView0.setFocusable(androidx.databinding.ViewDataBinding.safeUnbox(parentViewAccessibilityAccessibilityModelParentIsFocusable));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accessibilityModel
        flag 1 (0x2L): uiModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
