/*
 * Declares the public binding type for the FX amount-entry layout: three widget fields, one FX
 * rate conversion widget and two enter-amount inputs, plus static factories. Each factory ends in
 * ViewDataBinding's inflateInternal or bind call with this layout's id. The overloads without a
 * component supply DataBindingUtil's default component. A subclass fills the fields through the
 * protected constructor.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class KitWidgetNonRefreshFxAmountEntryBinding extends ViewDataBinding {
    /**
     * The sender and receiver fields share one widget type and are told apart only by the slot the
     * subclass passes for each.
     */
    @NonNull
    public final com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXRateConversion kitWidgetNonRefreshFx;
    @NonNull
    public final com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshEnterAmount kitWidgetNonRefreshRecieverInput;
    @NonNull
    public final com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshEnterAmount kitWidgetNonRefreshSenderInput;
    protected KitWidgetNonRefreshFxAmountEntryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXRateConversion kitWidgetNonRefreshFx
        , com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshEnterAmount kitWidgetNonRefreshRecieverInput
        , com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshEnterAmount kitWidgetNonRefreshSenderInput
    ) {
        // _localFieldCount sets how many observable fields the subclass may track; the
        // implementation for this layout passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.kitWidgetNonRefreshFx = kitWidgetNonRefreshFx;
        this.kitWidgetNonRefreshRecieverInput = kitWidgetNonRefreshRecieverInput;
        this.kitWidgetNonRefreshSenderInput = kitWidgetNonRefreshSenderInput;
    }

    @NonNull
    public static KitWidgetNonRefreshFxAmountEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the returned root is detached and the
     * caller must add it to a view hierarchy.
     */
    @NonNull
    public static KitWidgetNonRefreshFxAmountEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static KitWidgetNonRefreshFxAmountEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<KitWidgetNonRefreshFxAmountEntryBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.kit_widget_non_refresh_fx_amount_entry, null, false, component);
    }

    @NonNull
    @Deprecated
    public static KitWidgetNonRefreshFxAmountEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<KitWidgetNonRefreshFxAmountEntryBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.kit_widget_non_refresh_fx_amount_entry, root, attachToRoot, component);
    }

    /**
     * Binds a view already inflated from this layout; the result is cast to this type, so the view
     * must come from this layout.
     */
    public static KitWidgetNonRefreshFxAmountEntryBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static KitWidgetNonRefreshFxAmountEntryBinding bind(@NonNull View view, @Nullable Object component) {
        return (KitWidgetNonRefreshFxAmountEntryBinding)bind(component, view, com.renvetro.mobile.payment.AppResources.layout.kit_widget_non_refresh_fx_amount_entry);
    }
}
