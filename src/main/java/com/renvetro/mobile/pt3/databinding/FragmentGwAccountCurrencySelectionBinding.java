/*
 * Holds typed references to the three views of the account currency selection layout, plus one
 * bindable view model slot. Static factories either inflate that layout or bind an already
 * inflated view to produce an instance. The short inflate and bind overloads add the default
 * binding component and forward to the deprecated overloads. Those overloads pass the layout
 * resource to the library and cast the result to this type. A subclass passes the views to the
 * protected constructor and implements setViewModel, and getViewModel only reads the protected
 * field that setter writes.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;

import app.melmevel.GWAccountSelectionViewModel;

public abstract class FragmentGwAccountCurrencySelectionBinding extends ViewDataBinding {
    public final CitiHeaderView accountCurrencySelectionHeader;

    public final TextView accountCurrencySelectionHeaderTitle;

    public final RecyclerView accountCurrencySelectionRecyclerView;

    /**
     * Null until a subclass's setViewModel stores a value; getViewModel returns whatever was last
     * stored, without copying it.
     */
    @Bindable
    protected GWAccountSelectionViewModel mViewModel;

    protected FragmentGwAccountCurrencySelectionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CitiHeaderView accountCurrencySelectionHeader,
            TextView accountCurrencySelectionHeaderTitle,
            RecyclerView accountCurrencySelectionRecyclerView) {
        // The views arrive already located and cast by the caller, so each field is final and is
        // fixed for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.accountCurrencySelectionHeader = accountCurrencySelectionHeader;
        this.accountCurrencySelectionHeaderTitle = accountCurrencySelectionHeaderTitle;
        this.accountCurrencySelectionRecyclerView = accountCurrencySelectionRecyclerView;
    }

    public static FragmentGwAccountCurrencySelectionBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false the inflated root is not added to root, which then only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentGwAccountCurrencySelectionBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public GWAccountSelectionViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(GWAccountSelectionViewModel viewModel);

    @Deprecated
    public static FragmentGwAccountCurrencySelectionBinding bind(View inflated,
            Object component) {
        // The layout resource id tells the library which binding type to build for the inflated
        // view; the result is cast to this type.
        return (FragmentGwAccountCurrencySelectionBinding) ViewDataBinding.bind(component, inflated, R.layout.fragment_gw_account_currency_selection);
    }

    @Deprecated
    public static FragmentGwAccountCurrencySelectionBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (FragmentGwAccountCurrencySelectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gw_account_currency_selection, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentGwAccountCurrencySelectionBinding inflate(
            LayoutInflater inflater, Object component) {
        return (FragmentGwAccountCurrencySelectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gw_account_currency_selection, null, false, component);
    }

    /**
     * Uses whatever component DataBindingUtil currently holds as default, so adapters set there
     * also apply to this binding.
     */
    public static FragmentGwAccountCurrencySelectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
