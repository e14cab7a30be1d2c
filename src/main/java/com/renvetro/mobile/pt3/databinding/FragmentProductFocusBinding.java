/*
 * Exposes the product-focus layout's RecyclerView as a typed field and offers static helpers to
 * inflate or bind that layout. The constructor stores the list view passed in by
 * FragmentProductFocusBindingImpl, which takes it from slot 1 of its bindings array; the layout
 * has no variables, so the class carries no viewmodel. Each inflate overload ends in
 * inflateInternal with fragment_product_focus, using DataBindingUtil's default component when none
 * is given.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentProductFocusBinding extends ViewDataBinding {
    @SuppressWarnings("unchecked")
    protected FragmentProductFocusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerProductFocus
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once from the constructor argument; the field is final, so it names the same
        // RecyclerView for the whole life of the binding.
        this.recyclerProductFocus = recyclerProductFocus;
    }
    //variables
    public final androidx.recyclerview.widget.RecyclerView recyclerProductFocus;

    @NonNull
    public static FragmentProductFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProductFocusBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProductFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentProductFocusBinding>inflateInternal(inflater, com.renvetro.mobile.pt3.R.layout.fragment_product_focus, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static FragmentProductFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentProductFocusBinding>inflateInternal(inflater, com.renvetro.mobile.pt3.R.layout.fragment_product_focus, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentProductFocusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProductFocusBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view having been inflated from fragment_product_focus.
        return (FragmentProductFocusBinding)bind(bindingComponent, view, com.renvetro.mobile.pt3.R.layout.fragment_product_focus);
    }
}
