/*
 * Defines the binding type for the fragment_crb_update_address_refresh layout. It holds ten fixed
 * view references and a bindable P2pCountryViewModel slot. Unlike the update-address binding it
 * has no included button binding, and its four input fields use a different edit-text class. Every
 * static factory ends in ViewDataBinding.inflateInternal or bind with this layout id, using
 * DataBindingUtil's default component when none is passed. The concrete subclass implements
 * setViewModel and the rebinding, so callers create an instance here and then hand it the model.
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

import com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.payment.AppResources;

import crb.viewmodel.P2pCountryViewModel;

public abstract class FragmentCrbUpdateAddressRefreshBinding extends ViewDataBinding {

    @NonNull
    public final CitiBorderPaymentEditText addressLine;

    @NonNull
    public final TextView addressLineCountText;

    /**
     * The one view the subclass attaches a click listener to; clicks reach the view model only
     * after one has been set.
     */
    @NonNull
    public final CitiBorderPaymentEditText country;

    @NonNull
    public final CitiBorderPaymentEditText currentAddress;

    @NonNull
    public final CitiHeaderView headerView;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final CitiNextButton nextArrowButton;


    @NonNull
    public final NestedScrollView scrollview;

    @NonNull
    public final CitiBorderPaymentEditText townName;

    @NonNull
    public final TextView townNameCountText;

    /**
     * Null until setViewModel is called; getViewModel returns the value unchecked.
     */
    @Bindable
    protected P2pCountryViewModel mViewModel;

    /**
     * No included-binding argument is taken here; the Impl passes 0 for _localFieldCount, since
     * nothing is observed. The views are stored once and never reassigned.
     */
    protected FragmentCrbUpdateAddressRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CitiBorderPaymentEditText addressLine, TextView addressLineCountText,
            CitiBorderPaymentEditText country, CitiBorderPaymentEditText currentAddress,
            CitiHeaderView headerView, TextView infoText, CitiNextButton nextArrowButton,
            NestedScrollView scrollview,
            CitiBorderPaymentEditText townName, TextView townNameCountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressLine = addressLine;
        this.addressLineCountText = addressLineCountText;
        this.country = country;
        this.currentAddress = currentAddress;
        this.headerView = headerView;
        this.infoText = infoText;
        this.nextArrowButton = nextArrowButton;
        this.scrollview = scrollview;
        this.townName = townName;
        this.townNameCountText = townNameCountText;
    }

    /**
     * Implementations must also set a dirty bit and request a rebind, so callers should use this
     * method instead of writing mViewModel.
     */
    public abstract void setViewModel(@Nullable P2pCountryViewModel viewModel);

    @Nullable
    public P2pCountryViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The parent and attach flag are passed through unchanged. Only the component is defaulted.
     */
    @NonNull
    public static FragmentCrbUpdateAddressRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCrbUpdateAddressRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated view instead of inflating a new one; that view must come from the
     * refresh layout, the id the two-argument bind passes on.
     */
    @NonNull
    public static FragmentCrbUpdateAddressRefreshBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCrbUpdateAddressRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
                                                  @Nullable Object component) {
        // The explicit type argument and the cast fix inflateInternal's generic result to this
        // class.
        return (FragmentCrbUpdateAddressRefreshBinding)ViewDataBinding.<FragmentCrbUpdateAddressRefreshBinding>inflateInternal(inflater, AppResources.layout.fragment_crb_update_address_refresh, parent, attachToParent, component);
    }
    @Deprecated
    @NonNull
    public static FragmentCrbUpdateAddressRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentCrbUpdateAddressRefreshBinding)ViewDataBinding.<FragmentCrbUpdateAddressRefreshBinding>inflateInternal(inflater, AppResources.layout.fragment_crb_update_address_refresh, null, false, component);
    }
    /**
     * Passing the layout id lets the library pick the binding class that matches this layout.
     */
    @Deprecated
    @NonNull
    public static FragmentCrbUpdateAddressRefreshBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCrbUpdateAddressRefreshBinding)bind(component, view, AppResources.layout.fragment_crb_update_address_refresh);
    }
}
