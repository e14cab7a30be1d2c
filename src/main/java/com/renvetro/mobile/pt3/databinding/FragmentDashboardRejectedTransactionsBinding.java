/*
 * Holds final references to the four views of the rejected transactions layout: a header view, a
 * tab layout, a message text view and a view pager. Static inflate overloads create the layout and
 * return its binding, and bind overloads wrap an already inflated view. Each overload without a
 * component forwards DataBindingUtil's default component to its deprecated twin, which calls into
 * ViewDataBinding with R.layout.fragment_dashboard_rejected_transactions. A concrete subclass
 * looks the views up and hands them to the protected constructor.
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
 * Binding for R.layout.fragment_dashboard_rejected_transactions: the views its screen reads.
 */
public abstract class FragmentDashboardRejectedTransactionsBinding extends ViewDataBinding {

    /**
     * The four view fields are final and set only by the constructor, so they never change after
     * construction.
     */
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiHeaderView rejectedHeaderView;

    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiTabLayout rejectedTabLayout;

    @NonNull
    public final android.widget.TextView rejectedTransactionMsg;

    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiViewPager rejectedViewPager;

    /**
     * Parameters are in alphabetical order by name, which differs from the order the views are
     * mapped. The subclass reorders its slots to fit.
     */
    protected FragmentDashboardRejectedTransactionsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.renvetro.mobile.framework.ui.views.CitiHeaderView rejectedHeaderView, com.renvetro.mobile.framework.ui.views.CitiTabLayout rejectedTabLayout, android.widget.TextView rejectedTransactionMsg, com.renvetro.mobile.framework.ui.views.CitiViewPager rejectedViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rejectedHeaderView = rejectedHeaderView;
        this.rejectedTabLayout = rejectedTabLayout;
        this.rejectedTransactionMsg = rejectedTransactionMsg;
        this.rejectedViewPager = rejectedViewPager;
    }

    /**
     * When attachToRoot is true the layout is added to root; otherwise root only supplies layout
     * params.
     */
    @NonNull
    public static FragmentDashboardRejectedTransactionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDashboardRejectedTransactionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDashboardRejectedTransactionsBinding>inflateInternal(inflater, R.layout.fragment_dashboard_rejected_transactions, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attaches nothing, so the caller adds the returned root.
     */
    @NonNull
    public static FragmentDashboardRejectedTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDashboardRejectedTransactionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentDashboardRejectedTransactionsBinding>inflateInternal(inflater, R.layout.fragment_dashboard_rejected_transactions, null, false, component);
    }

    /**
     * Wraps a view inflated from this layout and casts the result to this binding type.
     */
    public static FragmentDashboardRejectedTransactionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component may be null when no default was ever set.
     */
    @Deprecated
    public static FragmentDashboardRejectedTransactionsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDashboardRejectedTransactionsBinding) bind(component, view, R.layout.fragment_dashboard_rejected_transactions);
    }
}
