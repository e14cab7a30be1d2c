/*
 * Holds typed references to the contact list footer's error view and share button, along with the
 * bindable PayNowViewModel. It also offers static factories that inflate or bind the
 * contact_list_footer_layout resource. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart, which does the work through
 * ViewDataBinding. A subclass implements setViewmodel and decides when the views refresh.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.payment.pay.view.ui.CitiErrorView;

import paynow.viewmodel.PayNowViewModel;

public abstract class ContactListFooterLayoutBinding extends ViewDataBinding {
    public final CitiErrorView errorView;
    public final CitiButton shareButton;
    /**
     * Written only by the subclass setter; getViewmodel returns whatever was last set, which may
     * be null.
     */
    @Bindable
    protected PayNowViewModel mViewmodel;

    /**
     * _localFieldCount is the number of observable objects the subclass tracks; both view
     * references stay fixed for the binding's lifetime.
     */
    protected ContactListFooterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, CitiErrorView errorView, CitiButton shareButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorView = errorView;
        this.shareButton = shareButton;
    }

    public abstract void setViewmodel(PayNowViewModel viewmodel);

    public PayNowViewModel getViewmodel() {
        return mViewmodel;
    }

    public static ContactListFooterLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent the layout is inflated detached, so the caller must add the root view itself.
     */
    public static ContactListFooterLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactListFooterLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ((ContactListFooterLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.contact_list_footer_layout, root, attachToRoot, component));
    }

    @Deprecated
    public static ContactListFooterLayoutBinding inflate(LayoutInflater inflater, Object component) {
        return ((ContactListFooterLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.contact_list_footer_layout, null, false, component));
    }

    public static ContactListFooterLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactListFooterLayoutBinding bind(View view, Object component) {
        return (ContactListFooterLayoutBinding)ViewDataBinding.bind(component, view, R.layout.contact_list_footer_layout);
    }
}
