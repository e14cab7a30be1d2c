/*
 * Holds the views of layout fragment_sto_site as final fields and offers static ways to get an
 * instance: inflate builds the view tree from the layout, and bind wraps a tree already inflated.
 * Both paths end in ViewDataBinding, which creates the concrete subclass. The fields are set only
 * through the protected constructor, so they never change after construction. Each overload
 * without a component argument forwards to one that takes it, passing
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.fragment_sto_site: the views its screen reads.
 */
public abstract class FragmentStoSiteBinding extends ViewDataBinding {

    @NonNull
    public final com.renvetro.mobile.pt3.starter.common.cordova.CitiWebView currencywebview;

    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiHeaderView header;

    @NonNull
    public final android.widget.LinearLayout parent;

    @NonNull
    public final android.widget.ImageView shimmerImageDown;

    @NonNull
    public final com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout shimmerLayout;

    @NonNull
    public final android.widget.RelativeLayout stoSiteLayout;

    /**
     * Receives each view already looked up by the subclass; _localFieldCount tells the base class
     * how many observable fields it must track.
     */
    protected FragmentStoSiteBinding(Object _bindingComponent, View _root, int _localFieldCount, com.renvetro.mobile.pt3.starter.common.cordova.CitiWebView currencywebview, com.renvetro.mobile.framework.ui.views.CitiHeaderView header, android.widget.LinearLayout parent, android.widget.ImageView shimmerImageDown, com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout shimmerLayout, android.widget.RelativeLayout stoSiteLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currencywebview = currencywebview;
        this.header = header;
        this.parent = parent;
        this.shimmerImageDown = shimmerImageDown;
        this.shimmerLayout = shimmerLayout;
        this.stoSiteLayout = stoSiteLayout;
    }

    @NonNull
    public static FragmentStoSiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentStoSiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Delegates to inflateInternal with this layout id; the explicit type argument gives the
        // return type, so no cast is needed.
        return ViewDataBinding.<FragmentStoSiteBinding>inflateInternal(inflater, R.layout.fragment_sto_site, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentStoSiteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentStoSiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the returned tree is detached and the caller must
        // add binding.getRoot() where it belongs.
        return ViewDataBinding.<FragmentStoSiteBinding>inflateInternal(inflater, R.layout.fragment_sto_site, null, false, component);
    }

    public static FragmentStoSiteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStoSiteBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up the binding for view under this layout id; the cast expects view
        // to be the root of a fragment_sto_site tree.
        return (FragmentStoSiteBinding) bind(component, view, R.layout.fragment_sto_site);
    }
}
