/*
 * Declares the public binding type for the FX rate conversion layout: seven view fields and two
 * bindable variables, an accessibility model and a UI model. The view fields are a circular
 * progress view, the rate texts, an image, a divider, a tooltip and a timer. Callers inflate or
 * bind through the static factories, then pass both models to the abstract setters. The subclass
 * implements each setter by storing the value and scheduling a rebind; each getter only reads back
 * the last stored value.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class KitWidgetNonRefreshFxRateConversionBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the subclass's slot mapping; being public and final,
     * the views may be reached directly by callers.
     */
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiFxCircularProgressBar nonRefreshCircularProgress;
    @NonNull
    public final TextView nonRefreshConversionRate;
    @NonNull
    public final ImageView nonRefreshConversionRateImg;
    @NonNull
    public final View nonRefreshCurrencyDivider;
    @NonNull
    public final com.renvetro.mobile.payment.pay.view.ui.CitiToolTipView nonRefreshCurrencyIndicatorTooltip;
    @NonNull
    public final TextView nonRefreshTimer;
    @NonNull
    public final TextView nonRefreshTxtFinalRate;
    /**
     * Null until setAccessibilityModel runs; the subclass writes it there before marking it dirty.
     */
    @Bindable
    protected com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXRateConversion.AccessibilityModel mAccessibilityModel;
    /**
     * Holds the last model passed to setUiModel; the subclass's executeBindings reads every text
     * and visibility flag from it.
     */
    @Bindable
    protected com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXRateConversion.UiModel mUiModel;
    protected KitWidgetNonRefreshFxRateConversionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.renvetro.mobile.framework.ui.views.CitiFxCircularProgressBar nonRefreshCircularProgress
        , TextView nonRefreshConversionRate
        , ImageView nonRefreshConversionRateImg
        , View nonRefreshCurrencyDivider
        , com.renvetro.mobile.payment.pay.view.ui.CitiToolTipView nonRefreshCurrencyIndicatorTooltip
        , TextView nonRefreshTimer
        , TextView nonRefreshTxtFinalRate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nonRefreshCircularProgress = nonRefreshCircularProgress;
        this.nonRefreshConversionRate = nonRefreshConversionRate;
        this.nonRefreshConversionRateImg = nonRefreshConversionRateImg;
        this.nonRefreshCurrencyDivider = nonRefreshCurrencyDivider;
        this.nonRefreshCurrencyIndicatorTooltip = nonRefreshCurrencyIndicatorTooltip;
        this.nonRefreshTimer = nonRefreshTimer;
        this.nonRefreshTxtFinalRate = nonRefreshTxtFinalRate;
    }

    @NonNull
    public static KitWidgetNonRefreshFxRateConversionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with a null parent and attachToRoot false.
     */
    @NonNull
    public static KitWidgetNonRefreshFxRateConversionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static KitWidgetNonRefreshFxRateConversionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<KitWidgetNonRefreshFxRateConversionBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.kit_widget_non_refresh_fx_rate_conversion, null, false, component);
    }

    @NonNull
    @Deprecated
    public static KitWidgetNonRefreshFxRateConversionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<KitWidgetNonRefreshFxRateConversionBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.kit_widget_non_refresh_fx_rate_conversion, root, attachToRoot, component);
    }

    /**
     * Binds a view already inflated from this layout and casts the result to this type.
     */
    public static KitWidgetNonRefreshFxRateConversionBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static KitWidgetNonRefreshFxRateConversionBinding bind(@NonNull View view, @Nullable Object component) {
        return (KitWidgetNonRefreshFxRateConversionBinding)bind(component, view, com.renvetro.mobile.payment.AppResources.layout.kit_widget_non_refresh_fx_rate_conversion);
    }

    /**
     * Gets the accessibilityModel that was passed into the binding with {@link #setAccessibilityModel}.
     * @return The accessibilityModel or {@code null} if none was previously set.
     */
    @Nullable
    public com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXRateConversion.AccessibilityModel getAccessibilityModel() {
        return mAccessibilityModel;
    }
    /**
     * The subclass stores the model, sets its dirty bit and requests a rebind; a null model binds
     * null content descriptions.
     */
    public abstract void setAccessibilityModel(@Nullable com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXRateConversion.AccessibilityModel accessibilityModel);

    /**
     * Gets the uiModel that was passed into the binding with {@link #setUiModel}.
     * @return The uiModel or {@code null} if none was previously set.
     */
    @Nullable
    public com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXRateConversion.UiModel getUiModel() {
        return mUiModel;
    }
    /**
     * In the subclass, a null UI model binds null texts and passes false for every visibility.
     */
    public abstract void setUiModel(@Nullable com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXRateConversion.UiModel uiModel);
}
