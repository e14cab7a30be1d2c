/*
 * Gives a screen typed access to the offers layout: a header view, a WebView and a nullable view
 * model slot of the dashboard acquisition type. Callers obtain it from an inflate overload, which
 * inflates the layout and builds the concrete binding together, or from bind on a view already
 * inflated from it. The subclass finds both views, hands them to the constructor and implements
 * setViewModel; this base only stores and returns them.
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
 * Binding for R.layout.fragment_webview_offers: the views its screen reads, and its layout variables.
 */
public abstract class FragmentWebviewOffersBinding extends ViewDataBinding {

    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiHeaderView backBtn;

    /**
     * Held as the platform WebView; the subclass casts slot 2 to this type.
     */
    @NonNull
    public final android.webkit.WebView offerWebview;

    /**
     * Null until setViewModel stores a model; getViewModel returns it unchanged.
     */
    @Bindable
    protected app.dashboard.AcquisitionViewModel mViewModel;

    protected FragmentWebviewOffersBinding(Object _bindingComponent, View _root, int _localFieldCount, com.renvetro.mobile.framework.ui.views.CitiHeaderView backBtn, android.webkit.WebView offerWebview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.offerWebview = offerWebview;
    }

    public abstract void setViewModel(@Nullable app.dashboard.AcquisitionViewModel viewModel);

    @Nullable
    public app.dashboard.AcquisitionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless one was installed.
     */
    @NonNull
    public static FragmentWebviewOffersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWebviewOffersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWebviewOffersBinding>inflateInternal(inflater, R.layout.fragment_webview_offers, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWebviewOffersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated variant that takes the component explicitly; with no parent, no parent layout
     * params apply and nothing is attached.
     */
    @NonNull
    @Deprecated
    public static FragmentWebviewOffersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWebviewOffersBinding>inflateInternal(inflater, R.layout.fragment_webview_offers, null, false, component);
    }

    public static FragmentWebviewOffersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of this layout as inflated; the layout id selects the binding
     * built for it.
     */
    @Deprecated
    public static FragmentWebviewOffersBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWebviewOffersBinding) bind(component, view, R.layout.fragment_webview_offers);
    }
}
