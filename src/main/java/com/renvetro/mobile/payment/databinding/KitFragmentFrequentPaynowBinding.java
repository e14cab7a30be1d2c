/*
 * Declares the typed binding for the frequent pay-now layout, exposing its only named view, the
 * loading overlay. The static `inflate` and `bind` methods either inflate
 * `kit_fragment_frequent_paynow` or bind an existing view. Each variant without a component
 * argument passes `DataBindingUtil`'s default component to the matching component-taking variant,
 * which hands the work to `ViewDataBinding` and casts the result to this type.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;

public abstract class KitFragmentFrequentPaynowBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and never reassigned; it is the view the subclass finds through
     * the layout id.
     */
    @NonNull
    public final View transparentOverlayLoading;

    /**
     * Subclasses pass the view they located; the local field count goes straight to
     * `ViewDataBinding`.
     */
    protected KitFragmentFrequentPaynowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View transparentOverlayLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.transparentOverlayLoading = transparentOverlayLoading;
    }
    @NonNull
    public static KitFragmentFrequentPaynowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component so that callers do not need to supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static KitFragmentFrequentPaynowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and takes no layout params from a
        // container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static KitFragmentFrequentPaynowBinding bind(@NonNull View view) {
        // The view must be the root of this layout, because `ViewDataBinding.bind` checks it
        // against the layout id.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static KitFragmentFrequentPaynowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because `inflateInternal` returns the binding that is registered for this
        // layout id.
        return (KitFragmentFrequentPaynowBinding) ViewDataBinding.inflateInternal(inflater, AppResources.layout.kit_fragment_frequent_paynow, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static KitFragmentFrequentPaynowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and `attachToRoot` false, which matches the one-argument `inflate`
        // above.
        return (KitFragmentFrequentPaynowBinding) ViewDataBinding.inflateInternal(inflater, AppResources.layout.kit_fragment_frequent_paynow, null, false, component);
    }

    @NonNull
    @Deprecated
    public static KitFragmentFrequentPaynowBinding bind(@NonNull View view, @Nullable Object component) {
        // Note the argument order: the component comes first, then the view and the layout id.
        return (KitFragmentFrequentPaynowBinding) ViewDataBinding.bind(component, view, AppResources.layout.kit_fragment_frequent_paynow);
    }
}
