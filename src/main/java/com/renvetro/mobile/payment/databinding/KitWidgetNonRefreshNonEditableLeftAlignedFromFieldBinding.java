/*
 * Declares the typed view holder for the from-field variant of the left-aligned, non-editable
 * layout. It has six view references, including an optional description line, plus nullable
 * accessibility and UI models of the WidgetNonRefreshNonEditableLeftAligned types. The static
 * inflate and bind factories all use one layout resource. A subclass supplies the setters that
 * push the models into the views, and the getters return only the last stored value.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableLeftAligned;

/**
 * Unlike the field binding, this holder has no barrier and no error view, and its text views are
 * named title, description, subDescription and optionalDescription.
 */
public abstract class KitWidgetNonRefreshNonEditableLeftAlignedFromFieldBinding extends ViewDataBinding {

    @NonNull
    public final View bottomDivider;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView optionalDescription;
    @NonNull
    public final TextView subDescription;
    @NonNull
    public final TextView title;
    @NonNull
    public final View topDivider;

    /**
     * Null until setAccessibilityModel is first called; protected so the subclass setter can write
     * it directly.
     */
    @Bindable
    @Nullable
    protected WidgetNonRefreshNonEditableLeftAligned.AccessibilityModel mAccessibilityModel;
    @Bindable
    @Nullable
    protected WidgetNonRefreshNonEditableLeftAligned.UiModel mUiModel;

    /**
     * Views arrive by position, so the subclass must pass them in exactly this parameter order.
     */
    protected KitWidgetNonRefreshNonEditableLeftAlignedFromFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bottomDivider, TextView description, TextView optionalDescription
        , TextView subDescription, TextView title, View topDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.description = description;
        this.optionalDescription = optionalDescription;
        this.subDescription = subDescription;
        this.title = title;
        this.topDivider = topDivider;
    }

    /**
     * The Impl subclass stores the value, marks it dirty and requests a rebind rather than
     * updating views at once.
     */
    public abstract void setAccessibilityModel(@Nullable WidgetNonRefreshNonEditableLeftAligned.AccessibilityModel accessibilityModel);

    @Nullable
    public WidgetNonRefreshNonEditableLeftAligned.AccessibilityModel getAccessibilityModel() {
        return mAccessibilityModel;
    }

    public abstract void setUiModel(@Nullable WidgetNonRefreshNonEditableLeftAligned.UiModel uiModel);

    @Nullable
    public WidgetNonRefreshNonEditableLeftAligned.UiModel getUiModel() {
        return mUiModel;
    }

    @NonNull
    public static KitWidgetNonRefreshNonEditableLeftAlignedFromFieldBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static KitWidgetNonRefreshNonEditableLeftAlignedFromFieldBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Same as above, but with a caller-chosen component passed to inflateInternal.
        return ViewDataBinding.<KitWidgetNonRefreshNonEditableLeftAlignedFromFieldBinding>inflateInternal(inflater, AppResources.layout.kit_widget_non_refresh_non_editable_left_aligned_from_field, root, attachToRoot, component);
    }
    
    @NonNull
    public static KitWidgetNonRefreshNonEditableLeftAlignedFromFieldBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static KitWidgetNonRefreshNonEditableLeftAlignedFromFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false leave the returned root unattached.
        return ViewDataBinding.<KitWidgetNonRefreshNonEditableLeftAlignedFromFieldBinding>inflateInternal(inflater, AppResources.layout.kit_widget_non_refresh_non_editable_left_aligned_from_field, null, false, component);
    }
    
    /**
     * Wraps a view that is already inflated, using the default binding component.
     */
    public static KitWidgetNonRefreshNonEditableLeftAlignedFromFieldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static KitWidgetNonRefreshNonEditableLeftAlignedFromFieldBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind receives this layout's resource id, and its result is cast to this type.
        return (KitWidgetNonRefreshNonEditableLeftAlignedFromFieldBinding)bind(component, view, AppResources.layout.kit_widget_non_refresh_non_editable_left_aligned_from_field);
    }
}
