/*
 * Binding for the fragment_applink_layout layout, which exposes no views or variables beyond the
 * root that ViewDataBinding holds. Its static factories inflate the layout or bind a view that is
 * already inflated. The overloads without a component forward the default DataBindingComponent.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

/**
 * Binding for R.layout.fragment_applink_layout: the views its screen reads.
 */
public abstract class FragmentApplinkLayoutBinding extends ViewDataBinding {

    /**
     * The implementing subclass passes 0 for _localFieldCount.
     */
    protected FragmentApplinkLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentApplinkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the overload that takes a component, passing the default one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentApplinkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates into root, attaching only when attachToRoot is true, and returns the binding
        // for the inflated tree.
        return ViewDataBinding.<FragmentApplinkLayoutBinding>inflateInternal(inflater, R.layout.fragment_applink_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentApplinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentApplinkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return ViewDataBinding.<FragmentApplinkLayoutBinding>inflateInternal(inflater, R.layout.fragment_applink_layout, null, false, component);
    }

    /**
     * Binds a view that was already inflated from fragment_applink_layout.
     */
    public static FragmentApplinkLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentApplinkLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id choosing this binding type.
        return (FragmentApplinkLayoutBinding) bind(component, view, R.layout.fragment_applink_layout);
    }
}
