/*
 * Implements the from-field binding by recording which models changed in a bit mask and copying
 * their values into six views on the next rebind. Each setter stores its model, ORs in its bit
 * under the object lock, notifies observers and requests a rebind. executeBindings then takes a
 * snapshot of the mask, clears it, and applies the text and visibility group for 0x2 or the
 * content-description group for 0x1. Bit 0x4 from invalidateAll selects both groups, and the
 * constructor ends with it so the first rebind fills every view.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renvetro.mobile.payment.BindingVariables;

import binding2.BindingAdaptersKt;

public class KitWidgetNonRefreshNonEditableLeftAlignedFromFieldBindingImpl extends KitWidgetNonRefreshNonEditableLeftAlignedFromFieldBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts at -1, with every bit set, so a pending rebind is reported even before invalidateAll
     * narrows the mask to 0x4.
     */
    private long mDirtyFlags = -1L;

    public KitWidgetNonRefreshNonEditableLeftAlignedFromFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is the root ConstraintLayout and 1 to 6 are the tagged children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private KitWidgetNonRefreshNonEditableLeftAlignedFromFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by position: slot 1 is topDivider, 2 title, 3 description, 4
        // subDescription, 5 optionalDescription, 6 bottomDivider. Reordering these casts would
        // swap views.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        // Clears the tags mapBindings used to find each view; here every mapped view, the root
        // included, had one.
        this.bottomDivider.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.optionalDescription.setTag(null);
        this.subDescription.setTag(null);
        this.title.setTag(null);
        this.topDivider.setTag(null);
        setRootTag(root);
        // Must follow the field assignments, because the rebind it schedules writes to those
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x5 and 0x6 tests in executeBindings, so the next pass
                // rewrites every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x4, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BindingVariables.accessibilityModel == variableId) {
            setAccessibilityModel((com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableLeftAligned.AccessibilityModel) variable);
        }
        else if (BindingVariables.uiModel == variableId) {
            setUiModel((com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableLeftAligned.UiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccessibilityModel(@Nullable com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableLeftAligned.AccessibilityModel AccessibilityModel) {
        // Stored before the bit is set, so the rebind requested below reads the new model.
        this.mAccessibilityModel = AccessibilityModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.accessibilityModel);
        super.requestRebind();
    }
    @Override
    public void setUiModel(@Nullable com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableLeftAligned.UiModel UiModel) {
        this.mUiModel = UiModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.uiModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change that needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during the pass sets a fresh bit
        // and triggers its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the pass consistent if a setter swaps a model while it runs.
        com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableLeftAligned.AccessibilityModel mAccessibilityModel = this.mAccessibilityModel;
        com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableLeftAligned.UiModel mUiModel = this.mUiModel;

        // Defaults used when a model is null: all visibility flags false and all texts null, so a
        // cleared model hides and empties its views.
        boolean uiModelOptionalDescriptionVisible = false;
        java.lang.String accessibilityModelOptionalDescription = null;
        java.lang.String accessibilityModelSubDescription = null;
        boolean uiModelSubDescriptionVisible = false;
        java.lang.String uiModelSubDescription = null;
        java.lang.String accessibilityModelTitle = null;
        boolean uiModelDescriptionVisible = false;
        java.lang.String accessibilityModelDescription = null;
        boolean uiModelBottomDividerVisible = false;
        boolean uiModelTopDividerVisible = false;
        java.lang.String uiModelDescription = null;
        java.lang.String uiModelTitle = null;
        boolean uiModelTitleVisible = false;
        java.lang.String uiModelOptionalDescription = null;

        // Example: after setAccessibilityModel alone the mask is 0x1. Since 0x1 & 0x5 is 1,
        // descriptions are read; since 0x1 & 0x6 is 0, texts and visibility are left untouched.
        if ((dirtyFlags & 0x5L) != 0) {



                if (mAccessibilityModel != null) {
                    // read accessibilityModel.subDescription
                    accessibilityModelSubDescription = mAccessibilityModel.getSubDescriptionDesc();
                    // read accessibilityModel.description
                    accessibilityModelDescription = mAccessibilityModel.getDescriptionDesc();
                    // read accessibilityModel.optionalDescription
                    accessibilityModelOptionalDescription = mAccessibilityModel.getOptionalDescriptionDesc();
                    // read accessibilityModel.title
                    accessibilityModelTitle = mAccessibilityModel.getTitleDesc();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // safeUnbox maps a null Boolean to false, so a missing visibility flag passes
                // false.
                if (mUiModel != null) {
                    // read uiModel.optionalDescriptionVisible
                    uiModelOptionalDescriptionVisible = safeUnbox(mUiModel.getOptionalDescriptionVisibility());
                    // read uiModel.subDescriptionVisible
                    uiModelSubDescriptionVisible = safeUnbox(mUiModel.getSubDescriptionVisibility());
                    // read uiModel.subDescription
                    uiModelSubDescription = mUiModel.getSubDescription();
                    // read uiModel.descriptionVisible
                    uiModelDescriptionVisible = safeUnbox(mUiModel.getDescriptionVisibility());
                    // read uiModel.bottomDividerVisible
                    uiModelBottomDividerVisible = safeUnbox(mUiModel.getBottomDividerVisibility());
                    // read uiModel.topDividerVisible
                    uiModelTopDividerVisible = safeUnbox(mUiModel.getTopDividerVisibility());
                    // read uiModel.description
                    uiModelDescription = mUiModel.getDescription();
                    // read uiModel.title
                    uiModelTitle = mUiModel.getTitle();
                    // read uiModel.titleVisible
                    uiModelTitleVisible = safeUnbox(mUiModel.getTitleVisibility());
                    // read uiModel.optionalDescription
                    uiModelOptionalDescription = mUiModel.getOptionalDescription();
                }
        }
        // Each of the six views gets its visibility through setShowOrHide, and each text view also
        // gets its text. optionalDescription is handled like the others, through its own flag and
        // text.
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdaptersKt.setShowOrHide(this.bottomDivider, uiModelBottomDividerVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, uiModelDescription);
            BindingAdaptersKt.setShowOrHide(this.description, uiModelDescriptionVisible);
            BindingAdaptersKt.setShowOrHide(this.optionalDescription, uiModelOptionalDescriptionVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionalDescription, uiModelOptionalDescription);
            BindingAdaptersKt.setShowOrHide(this.subDescription, uiModelSubDescriptionVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subDescription, uiModelSubDescription);
            BindingAdaptersKt.setShowOrHide(this.title, uiModelTitleVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, uiModelTitle);
            BindingAdaptersKt.setShowOrHide(this.topDivider, uiModelTopDividerVisible);
        }
        // Runs for the accessibility bit or the full-invalidate bit. A null accessibility model
        // clears all four content descriptions.
        if ((dirtyFlags & 0x5L) != 0) {

            // The four setContentDescription calls happen only when getBuildSdkInt reports 4 or
            // higher.
            if (getBuildSdkInt() >= 4) {
                // api target 4

                this.description.setContentDescription(accessibilityModelDescription);
                this.optionalDescription.setContentDescription(accessibilityModelOptionalDescription);
                this.subDescription.setContentDescription(accessibilityModelSubDescription);
                this.title.setContentDescription(accessibilityModelTitle);
            }
        }
    }
}
