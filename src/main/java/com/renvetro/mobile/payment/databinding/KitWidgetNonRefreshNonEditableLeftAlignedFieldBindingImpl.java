/*
 * Implements the field binding by recording which models changed in a bit mask and copying their
 * values into the views on the next rebind. Each setter stores its model, ORs in its own bit under
 * the object lock, announces the property and requests a rebind. executeBindings later takes a
 * snapshot of the mask, clears it, reads the models, and applies only the view groups whose bits
 * are set. Bit 0x1 stands for the accessibility model and 0x2 for the UI model. Bit 0x4, set by
 * invalidateAll, forces both groups.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;

import binding2.BindingAdaptersKt;

public class KitWidgetNonRefreshNonEditableLeftAlignedFieldBindingImpl extends KitWidgetNonRefreshNonEditableLeftAlignedFieldBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.barrier, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before the
     * constructor reaches invalidateAll, which then narrows the mask to 0x4.
     */
    private long mDirtyFlags = -1L;

    public KitWidgetNonRefreshNonEditableLeftAlignedFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: index 0 is the root ConstraintLayout, 1 through 6 are the tagged views, and
        // 7 is the barrier found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private KitWidgetNonRefreshNonEditableLeftAlignedFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. Slots are cast by
        // position (slot 1 becomes topDivider, 2 title, 3 description, 4 subDescription, 5 the
        // error view, 6 bottomDivider), so reordering these casts would swap views.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.renvetro.mobile.payment.pay.view.ui.CitiErrorView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find each view. The barrier is skipped
        // because it was found by id, not by tag.
        this.bottomDivider.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topDivider.setTag(null);
        this.widgetBasicFieldDescription.setTag(null);
        this.widgetBasicFieldErrorView.setTag(null);
        this.widgetBasicFieldSubDescription.setTag(null);
        this.widgetBasicFieldTitle.setTag(null);
        // Marks the root view as belonging to this binding.
        setRootTag(root);
        // Must run after every field is assigned, because the rebind it schedules writes to those
        // fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it. 0x4 passes both the 0x5 and 0x6
                // tests in executeBindings, so every view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x4 from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false, so the caller can tell the variable does not belong to this
        // layout. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BindingVariables.accessibilityModel == variableId) {
            setAccessibilityModel((com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableLeftAlignedField.AccessibilityModel) variable);
        }
        else if (BindingVariables.uiModel == variableId) {
            setUiModel((com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableLeftAlignedField.UiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccessibilityModel(@Nullable com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableLeftAlignedField.AccessibilityModel AccessibilityModel) {
        // The field is written before the bit is set, so the rebind requested below reads the new
        // value.
        this.mAccessibilityModel = AccessibilityModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of this binding; the view update itself waits for
        // executeBindings.
        notifyPropertyChanged(BindingVariables.accessibilityModel);
        super.requestRebind();
    }
    @Override
    public void setUiModel(@Nullable com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableLeftAlignedField.UiModel UiModel) {
        this.mUiModel = UiModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.uiModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this path never reports a change that needs a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock. A setter that runs during this pass
        // therefore sets a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the whole pass consistent if a setter replaces a model while it runs.
        com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableLeftAlignedField.AccessibilityModel mAccessibilityModel = this.mAccessibilityModel;
        com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableLeftAlignedField.UiModel mUiModel = this.mUiModel;

        // These defaults apply when a model is null: every visibility flag becomes false and every
        // text null. Clearing a model therefore hides and empties its views instead of leaving old
        // content.
        boolean uiModelTopDividerVisible = false;
        java.lang.String accessibilityModelDescription = null;
        java.lang.String uiModelTitle = null;
        java.lang.String accessibilityModelSubDescription = null;
        boolean uiModelTitleVisible = false;
        boolean uiModelErrorVisible = false;
        boolean uiModelBottomDividerVisible = false;
        boolean uiModelSubDescriptionVisible = false;
        boolean uiModelDescriptionVisible = false;
        java.lang.String accessibilityModelTitle = null;
        java.lang.String uiModelErrorText = null;
        java.lang.String uiModelDescription = null;
        java.lang.String uiModelSubDescription = null;

        // Example: after only setUiModel, the mask is 0x2. Since 0x2 & 0x5 is 0, the accessibility
        // reads are skipped; since 0x2 & 0x6 is 2, the UI values are read and applied.
        if ((dirtyFlags & 0x5L) != 0) {



                if (mAccessibilityModel != null) {
                    // read accessibilityModel.description
                    accessibilityModelDescription = mAccessibilityModel.getDescriptionDesc();
                    // read accessibilityModel.title
                    accessibilityModelTitle = mAccessibilityModel.getTitleDesc();
                    // read accessibilityModel.subDescription
                    accessibilityModelSubDescription = mAccessibilityModel.getSubDescriptionDesc();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // safeUnbox turns a null Boolean into false, so a visibility flag that was never
                // set passes false.
                if (mUiModel != null) {
                    // read uiModel.topDividerVisible
                    uiModelTopDividerVisible = safeUnbox(mUiModel.getTopDividerVisibility());
                    // read uiModel.titleVisible
                    uiModelTitleVisible = safeUnbox(mUiModel.getTitleVisibility());
                    // read uiModel.errorVisible
                    uiModelErrorVisible = safeUnbox(mUiModel.getErrorVisibility());
                    // read uiModel.bottomDividerVisible
                    uiModelBottomDividerVisible = safeUnbox(mUiModel.getBottomDividerVisibility());
                    // read uiModel.subDescriptionVisible
                    uiModelSubDescriptionVisible = safeUnbox(mUiModel.getSubDescriptionVisibility());
                    // read uiModel.descriptionVisible
                    uiModelDescriptionVisible = safeUnbox(mUiModel.getDescriptionVisibility());
                    // read uiModel.title
                    uiModelTitle = mUiModel.getTitle();
                    // read uiModel.errorText
                    uiModelErrorText = mUiModel.getErrorText();
                    // read uiModel.description
                    uiModelDescription = mUiModel.getDescription();
                    // read uiModel.subDescription
                    uiModelSubDescription = mUiModel.getSubDescription();
                }
        }
        // Each text view gets its text through TextViewBindingAdapter.setText. The error view
        // instead gets its text through setErrorText, and all six views get their flag through
        // setShowOrHide.
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdaptersKt.setShowOrHide(this.bottomDivider, uiModelBottomDividerVisible);
            BindingAdaptersKt.setShowOrHide(this.topDivider, uiModelTopDividerVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.widgetBasicFieldDescription, uiModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.widgetBasicFieldSubDescription, uiModelSubDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.widgetBasicFieldTitle, uiModelTitle);
            BindingAdaptersKt.setErrorText(this.widgetBasicFieldErrorView, uiModelErrorText);
            BindingAdaptersKt.setShowOrHide(this.widgetBasicFieldDescription, uiModelDescriptionVisible);
            BindingAdaptersKt.setShowOrHide(this.widgetBasicFieldErrorView, uiModelErrorVisible);
            BindingAdaptersKt.setShowOrHide(this.widgetBasicFieldSubDescription, uiModelSubDescriptionVisible);
            BindingAdaptersKt.setShowOrHide(this.widgetBasicFieldTitle, uiModelTitleVisible);
        }
        // Content descriptions are written only when the accessibility bit or the full-invalidate
        // bit is set. A null accessibility model clears all three descriptions.
        if ((dirtyFlags & 0x5L) != 0) {

            // setContentDescription is called only when getBuildSdkInt reports 4 or higher.
            if (getBuildSdkInt() >= 4) {
                // api target 4

                this.widgetBasicFieldDescription.setContentDescription(accessibilityModelDescription);
                this.widgetBasicFieldSubDescription.setContentDescription(accessibilityModelSubDescription);
                this.widgetBasicFieldTitle.setContentDescription(accessibilityModelTitle);
            }
        }
    }
}
