/*
 * Declares the typed view holder for the left-aligned, non-editable field layout. It holds seven
 * view references, set once by the constructor, and two nullable bindable models: one for
 * accessibility and one for UI. Callers get an instance from the static inflate or bind factories,
 * which all use the same layout resource. They then assign models through the abstract setters,
 * which a subclass implements to push the models into the views. The getters only return the last
 * value stored.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.pay.view.ui.CitiErrorView;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableLeftAlignedField;

/**
 * Abstract so that the setters, which must mark state dirty and schedule a rebind, come from the
 * Impl subclass. The view fields are public final and are never reassigned after construction.
 */
public abstract class KitWidgetNonRefreshNonEditableLeftAlignedFieldBinding extends ViewDataBinding {

    /**
     * No binding in the Impl subclass writes to the barrier; it is only exposed as a view
     * reference.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final View topDivider;
    @NonNull
    public final TextView widgetBasicFieldDescription;
    @NonNull
    public final CitiErrorView widgetBasicFieldErrorView;
    @NonNull
    public final TextView widgetBasicFieldSubDescription;
    @NonNull
    public final TextView widgetBasicFieldTitle;

    /**
     * Backing field for the accessibility variable. It is protected so the subclass setter can
     * write it directly, and it stays null until setAccessibilityModel is first called.
     */
    @Bindable
    @Nullable
    protected WidgetNonRefreshNonEditableLeftAlignedField.AccessibilityModel mAccessibilityModel;
    @Bindable
    @Nullable
    protected WidgetNonRefreshNonEditableLeftAlignedField.UiModel mUiModel;

    /**
     * _localFieldCount tells the base class how many observable fields to track. The views arrive
     * by position, so the subclass must pass them in exactly this parameter order.
     */
    protected KitWidgetNonRefreshNonEditableLeftAlignedFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier, View bottomDivider, View topDivider, TextView widgetBasicFieldDescription
        , CitiErrorView widgetBasicFieldErrorView, TextView widgetBasicFieldSubDescription
        , TextView widgetBasicFieldTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.bottomDivider = bottomDivider;
        this.topDivider = topDivider;
        this.widgetBasicFieldDescription = widgetBasicFieldDescription;
        this.widgetBasicFieldErrorView = widgetBasicFieldErrorView;
        this.widgetBasicFieldSubDescription = widgetBasicFieldSubDescription;
        this.widgetBasicFieldTitle = widgetBasicFieldTitle;
    }

    /**
     * The Impl subclass stores the value and schedules a rebind instead of changing the views
     * right away.
     */
    public abstract void setAccessibilityModel(@Nullable WidgetNonRefreshNonEditableLeftAlignedField.AccessibilityModel accessibilityModel);

    @Nullable
    public WidgetNonRefreshNonEditableLeftAlignedField.AccessibilityModel getAccessibilityModel() {
        return mAccessibilityModel;
    }

    public abstract void setUiModel(@Nullable WidgetNonRefreshNonEditableLeftAlignedField.UiModel uiModel);

    @Nullable
    public WidgetNonRefreshNonEditableLeftAlignedField.UiModel getUiModel() {
        return mUiModel;
    }

    @NonNull
    public static KitWidgetNonRefreshNonEditableLeftAlignedFieldBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static KitWidgetNonRefreshNonEditableLeftAlignedFieldBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<KitWidgetNonRefreshNonEditableLeftAlignedFieldBinding>inflateInternal(inflater, AppResources.layout.kit_widget_non_refresh_non_editable_left_aligned_field, root, attachToRoot, component);
    }
    
    @NonNull
    public static KitWidgetNonRefreshNonEditableLeftAlignedFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static KitWidgetNonRefreshNonEditableLeftAlignedFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent together with attachToRoot false leaves the returned root unattached.
        return ViewDataBinding.<KitWidgetNonRefreshNonEditableLeftAlignedFieldBinding>inflateInternal(inflater, AppResources.layout.kit_widget_non_refresh_non_editable_left_aligned_field, null, false, component);
    }
    
    /**
     * Wraps a view that is already inflated; that view is expected to come from the same layout
     * resource that inflate uses.
     */
    public static KitWidgetNonRefreshNonEditableLeftAlignedFieldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static KitWidgetNonRefreshNonEditableLeftAlignedFieldBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind receives this layout's resource id, and its result is cast to this type.
        return (KitWidgetNonRefreshNonEditableLeftAlignedFieldBinding)bind(component, view, AppResources.layout.kit_widget_non_refresh_non_editable_left_aligned_field);
    }
}
