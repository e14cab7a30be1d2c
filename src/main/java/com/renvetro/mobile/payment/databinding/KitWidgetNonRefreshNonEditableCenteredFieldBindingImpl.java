/*
 * Maps the centered field's views, records which bound models changed in a bit mask, and copies
 * model values into the views when the library runs a rebind. Each setter stores its model, sets
 * that model's dirty bit and requests a rebind. executeBindings then snapshots and clears the mask
 * and refreshes only the groups of views whose bits are set. The UI model drives text, color,
 * typeface, size, line limit, top margin and visibility, and the accessibility model drives
 * content descriptions. Every access to the mask is synchronized on the binding, so a setter and a
 * rebind do not overwrite each other's bits.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.payment.BindingVariables;

import binding2.BindingAdaptersKt;

public class KitWidgetNonRefreshNonEditableCenteredFieldBindingImpl extends KitWidgetNonRefreshNonEditableCenteredFieldBinding {

    /**
     * There are no included layouts and no views located by id, so every bound view is found
     * through its binding tag.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public KitWidgetNonRefreshNonEditableCenteredFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the views array: the root sits at index 0, then the top divider,
        // title, description and bottom divider at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private KitWidgetNonRefreshNonEditableCenteredFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        // The tags used to locate the views are cleared once the views are held in fields.
        this.bottomDivider.setTag(null);
        this.descriptionField.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleField.setTag(null);
        this.topDivider.setTag(null);
        setRootTag(root);
        // Forces a first full bind so the views reflect the initial null models.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are assigned, not ORed, which replaces the initial all-ones value. Bit
                // 0x4 alone matches both the 0x5 and the 0x6 masks in executeBindings, so every
                // view group is still refreshed.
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
            setAccessibilityModel((com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField.AccessibilityModel) variable);
        }
        else if (BindingVariables.uiModel == variableId) {
            setUiModel((com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField.UiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccessibilityModel(@Nullable com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField.AccessibilityModel AccessibilityModel) {
        // The field is written before the bit is set under the lock, so a rebind that sees the bit
        // also sees the new model. Example: from a mask of 0, this leaves 0x1, which matches only
        // the 0x5 mask, so just the content descriptions are refreshed.
        this.mAccessibilityModel = AccessibilityModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding that this property changed, then schedules
        // the rebind.
        notifyPropertyChanged(BindingVariables.accessibilityModel);
        super.requestRebind();
    }
    @Override
    public void setUiModel(@Nullable com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField.UiModel UiModel) {
        // Example: a pending mask of 0x1 becomes 0x3, so the next rebind refreshes both view
        // groups.
        this.mUiModel = UiModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.uiModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and resetting under the lock means a setter that runs after this
            // point sets a fresh bit and requests another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each model is read once into a local, so every view in this pass uses the same instance.
        com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField.AccessibilityModel accessibilityModel = mAccessibilityModel;
        com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField.UiModel uiModel = mUiModel;

        // 0x5 selects the accessibility bit together with the invalidateAll bit.
        long dirtyFlagsForAccessibilityModel = dirtyFlags & 0x5L;
        java.lang.String descriptionFieldAccessibilityAccessibilityModelDescription = null;
        java.lang.String titleFieldAccessibilityAccessibilityModelTitle = null;
        if (dirtyFlagsForAccessibilityModel != 0) {
            // A null accessibility model leaves both descriptions null, which clears any content
            // descriptions set earlier.
            if (accessibilityModel != null) {
                // read AccessibilityModel.description
                descriptionFieldAccessibilityAccessibilityModelDescription = accessibilityModel.getDescriptionDesc();
                // read AccessibilityModel.title
                titleFieldAccessibilityAccessibilityModelTitle = accessibilityModel.getTitleDesc();
            }
        }
        // 0x6 selects the UI model bit together with the invalidateAll bit.
        long dirtyFlagsForUiModel = dirtyFlags & 0x6L;
        java.lang.String uiModelDescription = null;
        java.lang.Integer uiModelDescriptionSize = null;
        java.lang.String uiModelTitle = null;
        java.lang.Boolean uiModelDescriptionVisibility = null;
        java.lang.Integer uiModelDescriptionColor = null;
        android.graphics.Typeface uiModelDescriptionTypeface = null;
        java.lang.Integer uiModelDescriptionMaxLine = null;
        java.lang.Integer uiModelTitleTopMargin = null;
        java.lang.Integer uiModelTitleColor = null;
        java.lang.Boolean uiModelTitleVisibility = null;
        java.lang.Boolean uiModelBottomDividerVisibility = null;

        if (dirtyFlagsForUiModel != 0) {
            // With a null UI model every value stays null. Below, safeUnbox turns null Booleans
            // into false and null Integers into 0, so the texts clear, the visibility flags become
            // false and the text colors become 0, which Android treats as fully transparent.
            if (uiModel != null) {
                // read UiModel.bottomDividerVisibility
                uiModelBottomDividerVisibility = uiModel.getBottomDividerVisibility();
                // read UiModel.titleTopMargin
                uiModelTitleTopMargin = uiModel.getTitleTopMargin();
                // read UiModel.description
                uiModelDescription = uiModel.getDescription();
                // read UiModel.descriptionSize
                uiModelDescriptionSize = uiModel.getDescriptionSize();
                // read UiModel.title
                uiModelTitle = uiModel.getTitle();
                // read UiModel.descriptionTypeface
                uiModelDescriptionTypeface = uiModel.getDescriptionTypeface();
                // read UiModel.descriptionColor
                uiModelDescriptionColor = uiModel.getDescriptionColor();
                // read UiModel.titleColor
                uiModelTitleColor = uiModel.getTitleColor();
                // read UiModel.descriptionVisibility
                uiModelDescriptionVisibility = uiModel.getDescriptionVisibility();
                // read UiModel.descriptionMaxLine
                uiModelDescriptionMaxLine = uiModel.getDescriptionMaxLine();
                // read UiModel.titleVisibility
                uiModelTitleVisibility = uiModel.getTitleVisibility();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // both dividers follow the same visibility flag
            BindingAdaptersKt.setShowOrHide(this.bottomDivider, androidx.databinding.ViewDataBinding.safeUnbox(uiModelBottomDividerVisibility));
            // Size, typeface, line limit and top margin reach the adapters as nullable objects, so
            // how a null is handled there is up to each adapter, not safeUnbox.
            BindingAdaptersKt.setFontSize(this.descriptionField, uiModelDescriptionSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionField, uiModelDescription);
            this.descriptionField.setTextColor(androidx.databinding.ViewDataBinding.safeUnbox(uiModelDescriptionColor));
            BindingAdaptersKt.setFontFamily(this.descriptionField, uiModelDescriptionTypeface);
            BindingAdaptersKt.setShowOrHide(this.descriptionField, androidx.databinding.ViewDataBinding.safeUnbox(uiModelDescriptionVisibility));
            BindingAdaptersKt.setMaxLineLimit(this.descriptionField, uiModelDescriptionMaxLine);
            BindingAdaptersKt.setTopMargin(this.titleField, uiModelTitleTopMargin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleField, uiModelTitle);
            this.titleField.setTextColor(androidx.databinding.ViewDataBinding.safeUnbox(uiModelTitleColor));
            BindingAdaptersKt.setShowOrHide(this.titleField, androidx.databinding.ViewDataBinding.safeUnbox(uiModelTitleVisibility));
            BindingAdaptersKt.setShowOrHide(this.topDivider, androidx.databinding.ViewDataBinding.safeUnbox(uiModelBottomDividerVisibility));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Content descriptions are applied only when the build SDK level is at least 4; below
            // that the accessibility model has no effect.
            if (getBuildSdkInt() >= 4) {
                this.descriptionField.setContentDescription(descriptionFieldAccessibilityAccessibilityModelDescription);
                this.titleField.setContentDescription(titleFieldAccessibilityAccessibilityModelTitle);
            }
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
