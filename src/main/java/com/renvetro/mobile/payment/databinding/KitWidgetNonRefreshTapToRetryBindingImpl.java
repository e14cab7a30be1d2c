/*
 * Concrete binding for the tap-to-retry widget: it maps the inflated layout's three views, records
 * which models changed as bits in mDirtyFlags, and on the next rebind copies model values into the
 * views. Each setter stores its model, sets its bit, notifies observers and requests a rebind.
 * executeBindings then takes and clears the bits under the object lock and updates only the view
 * properties tied to those bits. The constructor ends with invalidateAll, so the first pass binds
 * everything even when no model has been set.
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

public class KitWidgetNonRefreshTapToRetryBindingImpl extends KitWidgetNonRefreshTapToRetryBinding {

    /**
     * Both stay null: mapBindings is given no included layouts and no extra id-to-index map.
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
     * mapBindings fills an array of three slots (0 root layout, 1 text view, 2 progress bar). It
     * runs in the this(...) argument because Java requires that call first, and super needs the
     * views.
     */
    public KitWidgetNonRefreshTapToRetryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Local field count 0: no observable fields are tracked, which matches onFieldChange always
     * returning false.
     */
    private KitWidgetNonRefreshTapToRetryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags on all three mapped views are cleared once mapping is done, since the binding now
        // holds direct references.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nonRefreshFieldProgressBar.setTag(null);
        this.nonRefreshFieldTapToRetry.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Must stay last: it marks everything dirty and schedules the first executeBindings only
        // after every view field is assigned.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 rather than OR-ing. 0x4 on its own already matches both masks in
     * executeBindings (0x4 & 0x5 and 0x4 & 0x6 are non-zero), so every view property is rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is, between a setter or invalidateAll and the
     * executeBindings pass that clears them.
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
     * Routes a generic variable id to the typed setter. An object of the wrong type fails in the
     * cast with ClassCastException; an unknown id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.accessibilityModel == variableId) {
            setAccessibilityModel((com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshTapToRetry.AccessibilityModel) variable);
        }
        else if (BindingVariables.uiModel == variableId) {
            setUiModel((com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshTapToRetry.UiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored before the bit is set, so the scheduled pass reads the new model. Null
     * is accepted and later produces null content descriptions.
     */
    @Override
    public void setAccessibilityModel(@Nullable com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshTapToRetry.AccessibilityModel AccessibilityModel) {
        this.mAccessibilityModel = AccessibilityModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.accessibilityModel);
        // No equality check: setting the same model again still marks it dirty and requests
        // another pass.
        super.requestRebind();
    }
    @Override
    public void setUiModel(@Nullable com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshTapToRetry.UiModel UiModel) {
        this.mUiModel = UiModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.uiModel);
        super.requestRebind();
    }

    /**
     * With no observable fields registered, a change inside a model object never triggers a rebind
     * by itself; only a setter or invalidateAll does.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock, so a setter running during this pass sets a
     * fresh bit and gets another rebind instead of being lost. Mask 0x5 means accessibility model
     * or invalidate-all; 0x6 means UI model or invalidate-all. Example: after only setUiModel the
     * flags are 0x2, so 0x2 & 0x5 is 0 and the descriptions are left alone, while 0x2 & 0x6 is 2
     * and the loader and title are updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshTapToRetry.AccessibilityModel accessibilityModel = mAccessibilityModel;
        com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshTapToRetry.UiModel uiModel = mUiModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxUiModelLoaderVisibility = false;
        java.lang.Boolean uiModelLoaderVisibility = null;
        java.lang.String uiModelTitle = null;
        java.lang.Boolean uiModelTitleVisibility = null;
        java.lang.String accessibilityModelLoaderDesc = null;
        java.lang.String accessibilityModelTitleDesc = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxUiModelTitleVisibility = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null accessibility model both descriptions stay null but are still
                // written below, which clears any earlier description.
                if (accessibilityModel != null) {
                    // read accessibilityModel.loaderDesc
                    accessibilityModelLoaderDesc = accessibilityModel.getLoaderDesc();
                    // read accessibilityModel.titleDesc
                    accessibilityModelTitleDesc = accessibilityModel.getTitleDesc();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null UI model the boxed values stay null. safeUnbox then turns each null
                // Boolean into false, so both visibility arguments are false and the title text is
                // set to null.
                if (uiModel != null) {
                    // read uiModel.loaderVisibility
                    uiModelLoaderVisibility = uiModel.getLoaderVisibility();
                    // read uiModel.title
                    uiModelTitle = uiModel.getTitle();
                    // read uiModel.titleVisibility
                    uiModelTitleVisibility = uiModel.getTitleVisibility();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(uiModel.loaderVisibility)
                androidxDatabindingViewDataBindingSafeUnboxUiModelLoaderVisibility = androidx.databinding.ViewDataBinding.safeUnbox(uiModelLoaderVisibility);
                // read androidx.databinding.ViewDataBinding.safeUnbox(uiModel.titleVisibility)
                androidxDatabindingViewDataBindingSafeUnboxUiModelTitleVisibility = androidx.databinding.ViewDataBinding.safeUnbox(uiModelTitleVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // View.setContentDescription exists from API level 4, hence the SDK check.
            if(getBuildSdkInt() >= 4) {
                this.nonRefreshFieldProgressBar.setContentDescription(accessibilityModelLoaderDesc);
                this.nonRefreshFieldTapToRetry.setContentDescription(accessibilityModelTitleDesc);
            }
        }
        // The progress bar and title each get their own unboxed flag through
        // BindingAdaptersKt.setShowOrHide; the title text goes through
        // TextViewBindingAdapter.setText.
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdaptersKt.setShowOrHide(this.nonRefreshFieldProgressBar, androidxDatabindingViewDataBindingSafeUnboxUiModelLoaderVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nonRefreshFieldTapToRetry, uiModelTitle);
            BindingAdaptersKt.setShowOrHide(this.nonRefreshFieldTapToRetry, androidxDatabindingViewDataBindingSafeUnboxUiModelTitleVisibility);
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
