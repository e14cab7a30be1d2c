/*
 * Binds the FX rate conversion layout from two variables: a UI model that supplies texts and
 * visibility flags, and an accessibility model that supplies content descriptions. Each setter
 * stores its value, sets its own bit in mDirtyFlags and requests a rebind. executeBindings takes a
 * snapshot of the bits and clears them. It then applies only the groups of views whose inputs
 * changed; a full invalidation covers both groups. No fields are observed, so rebinding comes only
 * from the setters or invalidateAll.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.BindingVariables;

public class KitWidgetNonRefreshFxRateConversionBindingImpl extends KitWidgetNonRefreshFxRateConversionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Dirty bits are 0x1 for the accessibility model, 0x2 for the UI model and 0x4 for a full
     * invalidation; the constructor replaces the initial -1L with 0x4.
     */
    private long mDirtyFlags = -1L;

    public KitWidgetNonRefreshFxRateConversionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Seven slots are mapped across several roots; roots[0] becomes the binding root and the
        // divider is read from slot 0.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private KitWidgetNonRefreshFxRateConversionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (com.renvetro.mobile.framework.ui.views.CitiFxCircularProgressBar) bindings[5]
            , (TextView) bindings[4]
            , (ImageView) bindings[2]
            , (android.view.View) bindings[0]
            , (com.renvetro.mobile.payment.pay.view.ui.CitiToolTipView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        this.nonRefreshCircularProgress.setTag(null);
        this.nonRefreshConversionRate.setTag(null);
        this.nonRefreshConversionRateImg.setTag(null);
        this.nonRefreshCurrencyDivider.setTag(null);
        this.nonRefreshCurrencyIndicatorTooltip.setTag(null);
        this.nonRefreshTimer.setTag(null);
        this.nonRefreshTxtFinalRate.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches both masks used in executeBindings, 0x6 and 0x5, so both
                // groups of views are rebound.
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
        // Sends generic variable ids to the typed setters; an unknown id returns false, so the
        // caller knows nothing was stored.
        if (BindingVariables.accessibilityModel == variableId) {
            setAccessibilityModel((com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXRateConversion.AccessibilityModel) variable);
        }
        else if (BindingVariables.uiModel == variableId) {
            setUiModel((com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXRateConversion.UiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccessibilityModel(@Nullable com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXRateConversion.AccessibilityModel AccessibilityModel) {
        // The field is written before the dirty bit is set under the lock, so the pass that reads
        // the flags and then the field sees this value.
        this.mAccessibilityModel = AccessibilityModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable changed, then schedules the pass that
        // applies it.
        notifyPropertyChanged(BindingVariables.accessibilityModel);
        super.requestRebind();
    }
    @Override
    public void setUiModel(@Nullable com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXRateConversion.UiModel UiModel) {
        this.mUiModel = UiModel;
        synchronized(this) {
            // 0x2 falls only inside the 0x6 mask, so a UI model change rebinds texts and
            // visibilities but leaves content descriptions as they were.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.uiModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields exist, because the count passed up is 0, so no field change
        // can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter running during this
            // pass sets its bit again and gets a pass of its own instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidStringInfoImgDesc = null;
        boolean viewModelConversionRateVisibilityBoolean = false;
        java.lang.String viewModelFxTimerText = null;
        // Both variables are read into locals once, so the whole pass works from one pair of
        // models.
        com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXRateConversion.UiModel uiModel = mUiModel;
        java.lang.String androidStringAnnounceInfoMobileKitNonRefreshTxtTimer = null;
        java.lang.String androidStringAanounceInfoMobileKitNonRefreshWidget = null;
        java.lang.String viewModelConversionRateText = null;
        java.lang.Boolean viewModelFinalRateVisibility = null;
        com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXRateConversion.AccessibilityModel accessibilityModel = mAccessibilityModel;
        java.lang.String androidStringAnnounceInfoMobileKitNonRefreshTimer = null;
        boolean viewModelDividerVisibilityBoolean = false;
        boolean viewModelConversionRateImgVisibilityBoolean = false;
        boolean viewModelFinalRateVisibilityBoolean = false;
        java.lang.Boolean viewModelCurrencyIndicatorTooltipVisibility = null;
        java.lang.Boolean viewModelDividerVisibility = null;
        boolean viewModelCurrencyIndicatorTooltipVisibilityBoolean = false;
        java.lang.Boolean viewModelFxTimerVisibility = null;
        boolean viewModelFxTimerVisibilityBoolean = false;
        java.lang.String viewModelFinalRateText = null;
        java.lang.Boolean viewModelConversionRateVisibility = null;
        java.lang.Boolean viewModelConversionRateImgVisibility = null;

        // Example: after setUiModel alone the flags are 0x2; 0x2 & 0x6 is 2, so this block runs,
        // while 0x2 & 0x5 is 0 and the accessibility block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model every text and Boolean stays null; safeUnbox then turns each
                // null Boolean into false, so every visibility binds as false.
                if (uiModel != null) {
                    // read uiModel.finalRateText
                    viewModelFinalRateText = uiModel.getFinalRateText();
                    // read uiModel.finalRateVisibility
                    viewModelFinalRateVisibility = uiModel.getFinalRateVisibility();
                    // read uiModel.conversionRateVisibility
                    viewModelConversionRateVisibility = uiModel.getConversionRateVisibility();
                    // read uiModel.conversionRateImgVisibility
                    viewModelConversionRateImgVisibility = uiModel.getConversionRateImgVisibility();
                    // read uiModel.currencyIndicatorTooltipVisibility
                    viewModelCurrencyIndicatorTooltipVisibility = uiModel.getCurrencyIndicatorTooltipVisibility();
                    // read uiModel.fxTimerText
                    viewModelFxTimerText = uiModel.getFxTimerText();
                    // read uiModel.conversionRateText
                    viewModelConversionRateText = uiModel.getConversionRateText();
                    // read uiModel.dividerVisibility
                    viewModelDividerVisibility = uiModel.getDividerVisibility();
                    // read uiModel.fxTimerVisibility
                    viewModelFxTimerVisibility = uiModel.getFxTimerVisibility();
                }


                // read uiModel.finalRateVisibility == true
                viewModelFinalRateVisibilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFinalRateVisibility);
                // read uiModel.conversionRateVisibility == true
                viewModelConversionRateVisibilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConversionRateVisibility);
                // read uiModel.conversionRateImgVisibility == true
                viewModelConversionRateImgVisibilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConversionRateImgVisibility);
                // read uiModel.currencyIndicatorTooltipVisibility == true
                viewModelCurrencyIndicatorTooltipVisibilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCurrencyIndicatorTooltipVisibility);
                // read uiModel.dividerVisibility == true
                viewModelDividerVisibilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDividerVisibility);
                // read uiModel.fxTimerVisibility == true
                viewModelFxTimerVisibilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFxTimerVisibility);
        }
        // Runs for an accessibility change (0x1) or a full invalidation (0x4); with a null model
        // all four descriptions stay null and are applied as null.
        if ((dirtyFlags & 0x5L) != 0) {



            if (accessibilityModel != null) {
                // read accessibilityModel.conversionRateImgDesc
                androidStringInfoImgDesc = accessibilityModel.getConversionRateImgDesc();
                // read accessibilityModel.conversionRateDesc
                androidStringAanounceInfoMobileKitNonRefreshWidget = accessibilityModel.getConversionRateDesc();
                // read accessibilityModel.finalRateDesc
                androidStringAnnounceInfoMobileKitNonRefreshTimer = accessibilityModel.getFinalRateDesc();
                // read accessibilityModel.timerDesc
                androidStringAnnounceInfoMobileKitNonRefreshTxtTimer = accessibilityModel.getTimerDesc();
            }

            // Content descriptions are set only when getBuildSdkInt() is at least 4; the
            // announcement adapter call after this block runs either way.
            if (getBuildSdkInt() >= 4) {

                this.nonRefreshConversionRate.setContentDescription(androidStringAanounceInfoMobileKitNonRefreshWidget);
                this.nonRefreshConversionRateImg.setContentDescription(androidStringInfoImgDesc);
                // The timer takes timerDesc, and the final-rate text on the next line takes
                // finalRateDesc.
                this.nonRefreshTimer.setContentDescription(androidStringAnnounceInfoMobileKitNonRefreshTxtTimer);
                this.nonRefreshTxtFinalRate.setContentDescription(androidStringAnnounceInfoMobileKitNonRefreshTimer);
            }
            // The conversion-rate description also goes to a project binding adapter, so this view
            // receives it whichever way the SDK check goes.
            binding2.BindingAdaptersKt.setInfoDescAnnouncement(this.nonRefreshConversionRate, androidStringAanounceInfoMobileKitNonRefreshWidget);
        }
        // Uses the same 0x6 mask as the read step, so values computed there are applied only in
        // the passes that computed them.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nonRefreshConversionRate, viewModelConversionRateText);
            // Each visibility reaches setShowOrHide as a primitive, so a flag missing from the
            // model arrives as false.
            binding2.BindingAdaptersKt.setShowOrHide(this.nonRefreshConversionRate, viewModelConversionRateVisibilityBoolean);
            binding2.BindingAdaptersKt.setShowOrHide(this.nonRefreshConversionRateImg, viewModelConversionRateImgVisibilityBoolean);
            binding2.BindingAdaptersKt.setShowOrHide(this.nonRefreshCurrencyDivider, viewModelDividerVisibilityBoolean);
            binding2.BindingAdaptersKt.setShowOrHide(this.nonRefreshCurrencyIndicatorTooltip, viewModelCurrencyIndicatorTooltipVisibilityBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nonRefreshTimer, viewModelFxTimerText);
            binding2.BindingAdaptersKt.setShowOrHide(this.nonRefreshTimer, viewModelFxTimerVisibilityBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nonRefreshTxtFinalRate, viewModelFinalRateText);
            binding2.BindingAdaptersKt.setShowOrHide(this.nonRefreshTxtFinalRate, viewModelFinalRateVisibilityBoolean);
        }
    }
}
