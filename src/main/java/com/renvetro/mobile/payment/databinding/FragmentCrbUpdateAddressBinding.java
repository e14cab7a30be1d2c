/*
 * Defines the binding type for the fragment_crb_update_address layout. It holds eleven fixed
 * members: ten views and proceedCancelButton, the binding of an included layout. It also has a
 * bindable P2pCountryViewModel slot. Every static factory ends in ViewDataBinding.inflateInternal
 * or bind with that layout id, and uses DataBindingUtil's default component when none is passed.
 * The concrete subclass supplies setViewModel and all rebinding. Callers obtain an instance from a
 * factory, then call setViewModel; until they do, clicks on the country field reach no model.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.payment.AppResources;

import crb.viewmodel.P2pCountryViewModel;

public abstract class FragmentCrbUpdateAddressBinding extends ViewDataBinding {

    @NonNull
    public final CitiFloatingLabelEditText addressLine;

    @NonNull
    public final TextView addressLineCountText;

    @NonNull
    public final CitiFloatingLabelEditText country;

    @NonNull
    public final CitiFloatingLabelEditText currentAddress;

    @NonNull
    public final CitiHeaderView headerView;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final CitiNextButton nextArrowButton;

    /**
     * This is a nested binding for the included bottom layout, not a View, so the button views
     * inside it are reached through its own fields.
     */
    @NonNull
    public final LayoutBottomProceedSavePayeeBtnBinding proceedCancelButton;

    @NonNull
    public final NestedScrollView scrollview;

    @NonNull
    public final CitiFloatingLabelEditText townName;

    @NonNull
    public final TextView townNameCountText;

    /**
     * Stays null until setViewModel runs, and getViewModel returns it as-is, so a caller of
     * getViewModel must be ready for null.
     */
    @Bindable
    protected P2pCountryViewModel mViewModel;

    /**
     * _localFieldCount is how many observed slots the subclass tracks; the Impl passes 1, for the
     * included binding. The view arguments arrive already resolved from the inflated layout and
     * are stored once, so each field stays fixed for the binding's life.
     */
    protected FragmentCrbUpdateAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CitiFloatingLabelEditText addressLine, TextView addressLineCountText,
            CitiFloatingLabelEditText country, CitiFloatingLabelEditText currentAddress,
            CitiHeaderView headerView, TextView infoText, CitiNextButton nextArrowButton,
            LayoutBottomProceedSavePayeeBtnBinding proceedCancelButton, NestedScrollView scrollview,
            CitiFloatingLabelEditText townName, TextView townNameCountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressLine = addressLine;
        this.addressLineCountText = addressLineCountText;
        this.country = country;
        this.currentAddress = currentAddress;
        this.headerView = headerView;
        this.infoText = infoText;
        this.nextArrowButton = nextArrowButton;
        this.proceedCancelButton = proceedCancelButton;
        this.scrollview = scrollview;
        this.townName = townName;
        this.townNameCountText = townNameCountText;
    }

    /**
     * Implementations must also mark the binding dirty and request a rebind, so code outside the
     * class should call this rather than assigning mViewModel directly.
     */
    public abstract void setViewModel(@Nullable P2pCountryViewModel viewModel);

    @Nullable
    public P2pCountryViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The non-deprecated factories only fill in defaults. With no parent given, null and false are
     * used, and the component is always DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static FragmentCrbUpdateAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCrbUpdateAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view that is already inflated instead of inflating a new one; the layout id passed
     * in the two-argument form tells the library which layout the view must come from.
     */
    @NonNull
    public static FragmentCrbUpdateAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCrbUpdateAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
                                                  @Nullable Object component) {
        // inflateInternal is generic, so the explicit type argument plus the cast fix the result
        // to this class.
        return (FragmentCrbUpdateAddressBinding)ViewDataBinding.<FragmentCrbUpdateAddressBinding>inflateInternal(inflater, AppResources.layout.fragment_crb_update_address, parent, attachToParent, component);
    }
    @Deprecated
    @NonNull
    public static FragmentCrbUpdateAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentCrbUpdateAddressBinding)ViewDataBinding.<FragmentCrbUpdateAddressBinding>inflateInternal(inflater, AppResources.layout.fragment_crb_update_address, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentCrbUpdateAddressBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCrbUpdateAddressBinding)bind(component, view, AppResources.layout.fragment_crb_update_address);
    }
}
