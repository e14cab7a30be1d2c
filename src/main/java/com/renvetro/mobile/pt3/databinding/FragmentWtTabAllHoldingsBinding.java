/*
 * Declares the three views of the all-holdings tab layout that callers reach through a binding,
 * and the static ways to get one. The inflate forms build the layout under an optional parent or
 * standalone, and bind attaches to a view that is already inflated. The forms without a component
 * pass DataBindingUtil's default component on to the deprecated forms. Those forms end in
 * ViewDataBinding with this layout's resource id. A subclass supplies the views through the
 * protected constructor.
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
 * Binding for R.layout.fragment_wt_tab_all_holdings: the views its screen reads.
 */
public abstract class FragmentWtTabAllHoldingsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScrollViewAllHoldings;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewAllHoldings;

    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiErrorWithRetryView retryErrorView;

    /**
     * _localFieldCount is the number of observables the subclass watches; the views arrive already
     * cast from its mapped array.
     */
    protected FragmentWtTabAllHoldingsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.core.widget.NestedScrollView nestedScrollViewAllHoldings, androidx.recyclerview.widget.RecyclerView recyclerViewAllHoldings, com.renvetro.mobile.framework.ui.views.CitiErrorWithRetryView retryErrorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nestedScrollViewAllHoldings = nestedScrollViewAllHoldings;
        this.recyclerViewAllHoldings = recyclerViewAllHoldings;
        this.retryErrorView = retryErrorView;
    }

    @NonNull
    public static FragmentWtTabAllHoldingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWtTabAllHoldingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root; with false, root only
        // supplies layout parameters, as with LayoutInflater.
        return ViewDataBinding.<FragmentWtTabAllHoldingsBinding>inflateInternal(inflater, R.layout.fragment_wt_tab_all_holdings, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWtTabAllHoldingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWtTabAllHoldingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the tree is neither attached nor sized by a container.
        return ViewDataBinding.<FragmentWtTabAllHoldingsBinding>inflateInternal(inflater, R.layout.fragment_wt_tab_all_holdings, null, false, component);
    }

    public static FragmentWtTabAllHoldingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWtTabAllHoldingsBinding bind(@NonNull View view, @Nullable Object component) {
        // view is expected to be the root inflated from this layout, or the cast to this type
        // cannot hold.
        return (FragmentWtTabAllHoldingsBinding) bind(component, view, R.layout.fragment_wt_tab_all_holdings);
    }
}
