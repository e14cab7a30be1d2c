/*
 * Pushes two optional models onto one button. The accessibility model's description becomes the
 * content description, and the UI model supplies the text and a Kotlin click callback handed to
 * setButtonOnClick. Each setter stores its model, raises its own dirty bit (0x1 for accessibility,
 * 0x2 for UI) and requests a rebind; invalidateAll raises 0x4. executeBindings takes and clears
 * the flags under the lock, then tests masks 0x5 and 0x6, so setting one model rewrites only its
 * own properties while a full invalidation rewrites both. A null model yields a null description,
 * text and action.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.BindingVariables;

import binding2.BindingAdaptersKt;

public class KitWidgetNonRefreshButtonBindingImpl extends KitWidgetNonRefreshButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public KitWidgetNonRefreshButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 2: the root layout in slot 0 and the button in slot 1; the id table is null,
        // so no views are located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private KitWidgetNonRefreshButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.widgetButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies in both masks, 0x5 and 0x6, so a full invalidation rewrites the
                // description, the text and the click action.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The ids are checked in turn; an id matching neither model returns false and stores
            // nothing.
            if (BindingVariables.accessibilityModel == variableId) {
                setAccessibilityModel((com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshButton.NonRefreshButtonAccessibilityModel) variable);
            }
            else if (BindingVariables.uiModel == variableId) {
                setUiModel((com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshButton.NonRefreshButtonUiModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setAccessibilityModel(@Nullable com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshButton.NonRefreshButtonAccessibilityModel AccessibilityModel) {
        // The model is stored before its flag is set, so the scheduled bind reads the new value.
        this.mAccessibilityModel = AccessibilityModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.accessibilityModel);
        super.requestRebind();
    }
    @Override
    public void setUiModel(@Nullable com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshButton.NonRefreshButtonUiModel UiModel) {
        this.mUiModel = UiModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        long dirtyFlags = 0;
        // Taking and clearing the flags in one step means a setter that runs meanwhile sets its
        // bit again afterwards, which guarantees another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshButton.NonRefreshButtonAccessibilityModel accessibilityModel = mAccessibilityModel;
        com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshButton.NonRefreshButtonUiModel uiModel = mUiModel;
        java.lang.String accessibilityModelButtonDesc = null;
        java.lang.String uiModelButtonText = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> uiModelButtonAction = null;

        // Mask 0x5 is the accessibilityModel bit 0x1 plus the invalidate bit 0x4; for example,
        // after only setUiModel the flags are 0x2, this test fails, and the content description is
        // left as it was.
        if ((dirtyFlags & 0x5L) != 0) {



                if (accessibilityModel != null) {
                    // read accessibilityModel.buttonDesc
                    accessibilityModelButtonDesc = accessibilityModel.getButtonDesc();
                }
        }
        // Mask 0x6 is the uiModel bit 0x2 plus 0x4; flags of 0x1 alone skip these reads.
        if ((dirtyFlags & 0x6L) != 0) {



                if (uiModel != null) {
                    // read uiModel.buttonText
                    uiModelButtonText = uiModel.getButtonText();
                    // read uiModel.buttonAction
                    uiModelButtonAction = uiModel.getButtonAction();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The content description is written only when getBuildSdkInt() is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.widgetButton.setContentDescription(accessibilityModelButtonDesc);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Text and click action are applied together, so a null UI model also passes a null
            // action to setButtonOnClick.
            this.widgetButton.setText(uiModelButtonText);

            BindingAdaptersKt.setButtonOnClick(this.widgetButton, uiModelButtonAction);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accessibilityModel
        flag 1 (0x2L): uiModel
        flag 2 (0x4L): null
    flag mapping end*/
}
