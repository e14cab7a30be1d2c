/*
 * Concrete binding for the two-action widget: it maps the root layout, primary button and
 * secondary text view, and keeps a bitmask of which models changed. Each setter stores its model,
 * sets a bit, notifies observers and asks for a rebind. executeBindings reads and clears the bits
 * under the lock, pulls values from whichever models are flagged, and applies them through
 * BindingAdaptersKt helpers and CitiButton.setButtonText. The UI model drives text, visibility,
 * click actions and colour; the accessibility model supplies only the secondary action's role
 * description.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.BindingVariables;

import binding2.BindingAdaptersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class KitWidgetNonRefreshTwoActionButtonBindingImpl extends KitWidgetNonRefreshTwoActionButtonBinding {

    /**
     * Null for both, meaning mapBindings gets neither included layouts nor an id-only view map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Three slots are mapped: 0 root ConstraintLayout, 1 primary CitiButton, 2 secondary TextView.
     * This is the reverse index order of the tap-to-retry binding, so casts must match this
     * layout.
     */
    public KitWidgetNonRefreshTwoActionButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Zero local fields are passed because the binding watches no observable fields.
     */
    private KitWidgetNonRefreshTwoActionButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears tags on all three mapped views once they are held as fields.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        // Records this binding on the root view so it can be retrieved from that view.
        setRootTag(root);
        // Called last so the first scheduled pass sees every view field assigned and all bindings
        // dirty.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x4, which is enough because 0x4 & 0x5 and 0x4 & 0x6 are both
     * non-zero, so every block in executeBindings runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true whenever a bit is set, that is, after any setter or invalidateAll until
     * executeBindings clears them.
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

    /**
     * Maps a variable id to its typed setter. A mismatched object type throws ClassCastException
     * in the cast, and an unrecognised id returns false with no change.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.accessibilityModel == variableId) {
            setAccessibilityModel((com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshTwoActionButtons.AccessibilityModel) variable);
        }
        else if (BindingVariables.uiModel == variableId) {
            setUiModel((com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshTwoActionButtons.UiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores first, then sets bit 0x1, so the rebind this schedules reads the new reference. Null
     * is allowed and yields a null role description.
     */
    @Override
    public void setAccessibilityModel(@Nullable com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshTwoActionButtons.AccessibilityModel AccessibilityModel) {
        this.mAccessibilityModel = AccessibilityModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.accessibilityModel);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2 even if the same UiModel instance is passed again, so re-setting it forces a
     * full refresh of the UI-driven properties.
     */
    @Override
    public void setUiModel(@Nullable com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshTwoActionButtons.UiModel UiModel) {
        this.mUiModel = UiModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.uiModel);
        super.requestRebind();
    }

    /**
     * Always false: a mutation inside a model never triggers a rebind on its own, only a setter or
     * invalidateAll does.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and zeroed atomically, so a setter called during this pass raises a new
     * bit and gets another rebind. 0x5 selects accessibility or invalidate-all; 0x6 selects UI or
     * invalidate-all. Example: only setAccessibilityModel gives 0x1; 0x1 & 0x6 is 0, so texts,
     * actions and colour are untouched, while 0x1 & 0x5 is 1, so only the role description is
     * rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshTwoActionButtons.AccessibilityModel accessibilityModel = mAccessibilityModel;
        com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshTwoActionButtons.UiModel uiModel = mUiModel;
        java.lang.Boolean uiModelPrimaryTextVisibility = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxUiModelSecondaryTextVisibility = false;
        Function0<Unit> uiModelPrimaryTextAction = null;
        java.lang.String uiModelSecondaryText = null;
        java.lang.String accessibilityModelRoleDescSecondaryText = null;
        java.lang.Integer uiModelSecondaryTextColor = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxUiModelPrimaryTextVisibility4 = false;
        Function0<Unit> uiModelSecondaryTextAction = null;
        java.lang.String uiModelPrimaryText = null;
        java.lang.Boolean uiModelSecondaryTextVisibility = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // If the accessibility model is null, the role description stays null and is still
                // passed to setInfoRoleDesc.
                if (accessibilityModel != null) {
                    // read accessibilityModel.roleDescSecondaryText
                    accessibilityModelRoleDescSecondaryText = accessibilityModel.getRoleDescSecondaryText();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null UI model, all seven values stay null. safeUnbox turns both null
                // Booleans into false, and null actions, texts and colour are passed on as they
                // are.
                if (uiModel != null) {
                    // read uiModel.primaryText
                    uiModelPrimaryText = uiModel.getPrimaryText();
                    // read uiModel.secondaryTextVisibility
                    uiModelSecondaryTextVisibility = uiModel.getSecondaryTextVisibility();
                    // read uiModel.secondaryText
                    uiModelSecondaryText = uiModel.getSecondaryText();
                    // read uiModel.primaryTextVisibility
                    uiModelPrimaryTextVisibility = uiModel.getPrimaryTextVisibility();
                    // read uiModel.primaryTextAction
                    uiModelPrimaryTextAction = uiModel.getPrimaryTextAction();
                    // read uiModel.secondaryTextAction
                    uiModelSecondaryTextAction = uiModel.getSecondaryTextAction();
                    // read uiModel.secondaryTextColor
                    uiModelSecondaryTextColor = uiModel.getSecondaryTextColor();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(uiModel.secondaryTextVisibility)
                androidxDatabindingViewDataBindingSafeUnboxUiModelSecondaryTextVisibility = androidx.databinding.ViewDataBinding.safeUnbox(uiModelSecondaryTextVisibility);
                // read androidx.databinding.ViewDataBinding.safeUnbox(uiModel.primaryTextVisibility)
                androidxDatabindingViewDataBindingSafeUnboxUiModelPrimaryTextVisibility4 = androidx.databinding.ViewDataBinding.safeUnbox(uiModelPrimaryTextVisibility);
        }
        // Primary-button steps run before the secondary text view's, and the role description in
        // the next block comes after these UI values in the same pass.
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdaptersKt.setButtonOnClick(this.primaryButton, uiModelPrimaryTextAction);
            this.primaryButton.setButtonText(uiModelPrimaryText);
            BindingAdaptersKt.setShowOrHide(this.primaryButton, androidxDatabindingViewDataBindingSafeUnboxUiModelPrimaryTextVisibility4);
            BindingAdaptersKt.setTextOnClick(this.secondaryButton, uiModelSecondaryTextAction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryButton, uiModelSecondaryText);
            // The colour is a boxed Integer handed to setLinkTextColor as is, so it can be null
            // when the UI model is null.
            BindingAdaptersKt.setLinkTextColor(this.secondaryButton, uiModelSecondaryTextColor);
            BindingAdaptersKt.setShowOrHide(this.secondaryButton, androidxDatabindingViewDataBindingSafeUnboxUiModelSecondaryTextVisibility);
        }
        // Runs when the accessibility bit or invalidate-all is set; only the secondary action
        // receives an accessibility value.
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdaptersKt.setInfoRoleDesc(this.secondaryButton, accessibilityModelRoleDescSecondaryText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accessibilityModel
        flag 1 (0x2L): uiModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
