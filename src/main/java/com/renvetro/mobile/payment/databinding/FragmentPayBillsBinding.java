/*
 * Declares the abstract binding for the bill-pay list layout, holding its views as public final
 * fields plus a bindable view model. Static inflate and bind factories create it through the
 * layout resource fragment_pay_bills. A subclass supplies the slot mapping and setViewModel.
 */
package com.renvetro.mobile.payment.databinding;

import app.billpay2.BillPayViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPayBillsBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View actionHolder;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView billPayList;
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiHeaderView citiHeaderPay;
    @NonNull
    public final android.widget.LinearLayout llParentList;
    @NonNull
    public final android.widget.RelativeLayout overlayLayout;
    @NonNull
    public final android.widget.RelativeLayout rlPayeelistEmptyMessage;
    @NonNull
    public final android.widget.RelativeLayout rlPayeelistErrorMessage;
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.search.CitiSearchView searchBarPay;
    /**
     * Written by the subclass's setViewModel and read back by getViewModel; it is null until set.
     */
    @Bindable
    protected BillPayViewModel mViewModel;

    /**
     * Stores each view reference once in a final field, so the views stay fixed for the life of
     * the binding. _localFieldCount tells the superclass how many observable slots the subclass
     * uses.
     */
    protected FragmentPayBillsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View actionHolder
        , androidx.recyclerview.widget.RecyclerView billPayList
        , com.renvetro.mobile.framework.ui.views.CitiHeaderView citiHeaderPay
        , android.widget.LinearLayout llParentList
        , android.widget.RelativeLayout overlayLayout
        , android.widget.RelativeLayout rlPayeelistEmptyMessage
        , android.widget.RelativeLayout rlPayeelistErrorMessage
        , com.renvetro.mobile.framework.ui.views.search.CitiSearchView searchBarPay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionHolder = actionHolder;
        this.billPayList = billPayList;
        this.citiHeaderPay = citiHeaderPay;
        this.llParentList = llParentList;
        this.overlayLayout = overlayLayout;
        this.rlPayeelistEmptyMessage = rlPayeelistEmptyMessage;
        this.rlPayeelistErrorMessage = rlPayeelistErrorMessage;
        this.searchBarPay = searchBarPay;
    }
    /**
     * Each subclass decides what storing a new model triggers.
     */
    public abstract void setViewModel(@Nullable BillPayViewModel viewModel);
    @Nullable
    public BillPayViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Fills in the default binding component from DataBindingUtil and defers to the deprecated
     * overload below.
     */
    @NonNull
    public static FragmentPayBillsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the new view is not attached anywhere.
     */
    @NonNull
    public static FragmentPayBillsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view that is already inflated instead of inflating a new one.
     */
    @NonNull
    public static FragmentPayBillsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPayBillsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_pay_bills under the given parent and returns the
        // binding typed as this class.
        return ViewDataBinding.<FragmentPayBillsBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.fragment_pay_bills, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentPayBillsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false.
        return ViewDataBinding.<FragmentPayBillsBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.fragment_pay_bills, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentPayBillsBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by fragment_pay_bills, and the cast expects a view inflated from
        // that layout.
        return (FragmentPayBillsBinding)bind(component, view, com.renvetro.mobile.payment.AppResources.layout.fragment_pay_bills);
    }
}
