/*
 * Defines the binding type for the fragment_crbadhoc_currency_list layout. It holds five fixed
 * view references: a header, a title and description text, a RecyclerView and the root
 * RelativeLayout. It declares no bindable variables, so callers only get typed access to the views
 * and fill them themselves. Every static factory passes that layout id to
 * ViewDataBinding.inflateInternal or bind, using DataBindingUtil's default component when none is
 * given.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.payment.AppResources;

public abstract class FragmentCrbadhocCurrencyListBinding extends ViewDataBinding {

    @NonNull
    public final TextView currencyDesc;

    @NonNull
    public final CitiHeaderView currencyListHeader;

    /**
     * The binding only exposes this list; its adapter and contents are left to the caller.
     */
    @NonNull
    public final RecyclerView currencyRecylerView;

    @NonNull
    public final TextView currencyTitle;

    /**
     * This is the layout's root view; the Impl fills it from slot 0 of the mapped views.
     */
    @NonNull
    public final RelativeLayout parentLayout;

    /**
     * The views come in already resolved and are assigned once. The Impl passes 0 for
     * _localFieldCount, since nothing is observed.
     */
    protected FragmentCrbadhocCurrencyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView currencyDesc, CitiHeaderView currencyListHeader,
            RecyclerView currencyRecylerView, TextView currencyTitle,
            RelativeLayout parentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currencyDesc = currencyDesc;
        this.currencyListHeader = currencyListHeader;
        this.currencyRecylerView = currencyRecylerView;
        this.currencyTitle = currencyTitle;
        this.parentLayout = parentLayout;
    }

    /**
     * The parent and attach flag pass through unchanged, and the default component is supplied.
     */
    @NonNull
    public static FragmentCrbadhocCurrencyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCrbadhocCurrencyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an already inflated view from this layout instead of inflating a new one.
     */
    @NonNull
    public static FragmentCrbadhocCurrencyListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCrbadhocCurrencyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
                                                  @Nullable Object component) {
        // The explicit type argument and the cast narrow inflateInternal's generic result to this
        // class.
        return (FragmentCrbadhocCurrencyListBinding)ViewDataBinding.<FragmentCrbadhocCurrencyListBinding>inflateInternal(inflater, AppResources.layout.fragment_crbadhoc_currency_list, parent, attachToParent, component);
    }
    @Deprecated
    @NonNull
    public static FragmentCrbadhocCurrencyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentCrbadhocCurrencyListBinding)ViewDataBinding.<FragmentCrbadhocCurrencyListBinding>inflateInternal(inflater, AppResources.layout.fragment_crbadhoc_currency_list, null, false, component);
    }
    /**
     * The layout id passed on tells the library which binding class to create for the view.
     */
    @Deprecated
    @NonNull
    public static FragmentCrbadhocCurrencyListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCrbadhocCurrencyListBinding)bind(component, view, AppResources.layout.fragment_crbadhoc_currency_list);
    }
}
