/*
 * Gives typed ways to inflate or bind the my-QR layout, which exposes no views or variables of its
 * own. Every inflate overload ends in inflateInternal with the fragment_pre_login_my_qr resource,
 * and the overloads without a component fill in DataBindingUtil's default one. bind casts the
 * library's result to this type.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPreLoginMyQrBinding extends ViewDataBinding {
    @SuppressWarnings("unchecked")
    protected FragmentPreLoginMyQrBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // The field count comes from the implementation class, which passes 0 because this layout
        // watches no observables.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentPreLoginMyQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPreLoginMyQrBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, the same as the four-argument form given
        // a null root and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPreLoginMyQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentPreLoginMyQrBinding>inflateInternal(inflater, com.renvetro.mobile.pt3.R.layout.fragment_pre_login_my_qr, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static FragmentPreLoginMyQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentPreLoginMyQrBinding>inflateInternal(inflater, com.renvetro.mobile.pt3.R.layout.fragment_pre_login_my_qr, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPreLoginMyQrBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPreLoginMyQrBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view having been inflated from fragment_pre_login_my_qr.
        return (FragmentPreLoginMyQrBinding)bind(bindingComponent, view, com.renvetro.mobile.pt3.R.layout.fragment_pre_login_my_qr);
    }
}
