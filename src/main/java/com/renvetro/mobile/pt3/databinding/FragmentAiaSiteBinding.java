/*
 * Gives typed access to the two views of the fragment_aia_site layout, a web view and a header,
 * plus static factories that inflate or bind that layout and return the binding. The implementing
 * subclass fills the fields from the view tree. The overloads without a component pass the default
 * DataBindingComponent to the overloads that take one.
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
 * Binding for R.layout.fragment_aia_site: the views its screen reads.
 */
public abstract class FragmentAiaSiteBinding extends ViewDataBinding {

    /**
     * The layout's web view, set once in the constructor.
     */
    @NonNull
    public final android.webkit.WebView currencywebview;

    /**
     * The layout's header view, set once in the constructor.
     */
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiHeaderView header;

    /**
     * Called by the implementing subclass with views it has already located; that subclass passes
     * 0 for _localFieldCount.
     */
    protected FragmentAiaSiteBinding(Object _bindingComponent, View _root, int _localFieldCount, android.webkit.WebView currencywebview, com.renvetro.mobile.framework.ui.views.CitiHeaderView header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currencywebview = currencywebview;
        this.header = header;
    }

    @NonNull
    public static FragmentAiaSiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the overload that takes a component, passing the default one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAiaSiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout into root, attaching it only when attachToRoot is true, and returns
        // the binding for the inflated tree.
        return ViewDataBinding.<FragmentAiaSiteBinding>inflateInternal(inflater, R.layout.fragment_aia_site, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAiaSiteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAiaSiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<FragmentAiaSiteBinding>inflateInternal(inflater, R.layout.fragment_aia_site, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from fragment_aia_site.
     */
    public static FragmentAiaSiteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAiaSiteBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id choosing this binding type.
        return (FragmentAiaSiteBinding) bind(component, view, R.layout.fragment_aia_site);
    }
}
