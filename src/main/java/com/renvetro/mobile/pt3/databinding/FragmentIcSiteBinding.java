/*
 * Exposes the two id-carrying views of fragment_ic_site as final fields: a custom web view and a
 * custom header view. The layout declares no variables. A subclass maps both views and passes them
 * to the constructor. Instances come from inflate, which builds a new tree from the layout
 * resource, or from bind, which wraps an existing root. The overloads without a component use
 * DataBindingUtil's default component.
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
 * Binding for R.layout.fragment_ic_site: the views its screen reads.
 */
public abstract class FragmentIcSiteBinding extends ViewDataBinding {

    /**
     * Custom web view type from the app's own package, typed as such so callers need no cast.
     */
    @NonNull
    public final com.renvetro.mobile.pt3.starter.common.cordova.CitiWebView currencywebview;

    /**
     * Custom header view from the app's framework package, exposed with its concrete type.
     */
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiHeaderView header;

    /**
     * The web view is assigned first and the header second, so a subclass must pass its mapped
     * views in that order.
     */
    protected FragmentIcSiteBinding(Object _bindingComponent, View _root, int _localFieldCount, com.renvetro.mobile.pt3.starter.common.cordova.CitiWebView currencywebview, com.renvetro.mobile.framework.ui.views.CitiHeaderView header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currencywebview = currencywebview;
        this.header = header;
    }

    @NonNull
    public static FragmentIcSiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentIcSiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root supplies only layout parameters, and the caller attaches
        // the returned view.
        return ViewDataBinding.<FragmentIcSiteBinding>inflateInternal(inflater, R.layout.fragment_ic_site, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentIcSiteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentIcSiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is used, so the root comes back detached and without container layout
        // parameters.
        return ViewDataBinding.<FragmentIcSiteBinding>inflateInternal(inflater, R.layout.fragment_ic_site, null, false, component);
    }

    public static FragmentIcSiteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentIcSiteBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of an inflated fragment_ic_site; a binding of another type
        // fails the cast.
        return (FragmentIcSiteBinding) bind(component, view, R.layout.fragment_ic_site);
    }
}
