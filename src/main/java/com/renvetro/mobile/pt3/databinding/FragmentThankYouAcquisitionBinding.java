/*
 * Exposes the three views of layout fragment_thank_you_acquisition as final fields and supplies
 * static factories: inflate creates the view tree, and bind wraps an existing one. All of them end
 * in ViewDataBinding, which returns the concrete subclass. The fields are assigned once, in the
 * protected constructor. Overloads without a component forward to the ones that take it, using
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
 * Binding for R.layout.fragment_thank_you_acquisition: the views its screen reads.
 */
public abstract class FragmentThankYouAcquisitionBinding extends ViewDataBinding {

    @NonNull
    public final com.renvetro.mobile.pt3.starter.dashboard.view.widget.CitiCWPBannerWidget cwpBannerWidget;

    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiHeaderView headerView;

    @NonNull
    public final com.renvetro.mobile.pt3.starter.dashboard.view.widget.CitiThankYouAcquisitionWidget thankYouAcqWidget;

    /**
     * Called by the subclass with views it has already looked up; the ViewDataBinding constructor
     * runs first, and then the fields are set.
     */
    protected FragmentThankYouAcquisitionBinding(Object _bindingComponent, View _root, int _localFieldCount, com.renvetro.mobile.pt3.starter.dashboard.view.widget.CitiCWPBannerWidget cwpBannerWidget, com.renvetro.mobile.framework.ui.views.CitiHeaderView headerView, com.renvetro.mobile.pt3.starter.dashboard.view.widget.CitiThankYouAcquisitionWidget thankYouAcqWidget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cwpBannerWidget = cwpBannerWidget;
        this.headerView = headerView;
        this.thankYouAcqWidget = thankYouAcqWidget;
    }

    @NonNull
    public static FragmentThankYouAcquisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentThankYouAcquisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding, typed as this class through
        // the explicit type argument.
        return ViewDataBinding.<FragmentThankYouAcquisitionBinding>inflateInternal(inflater, R.layout.fragment_thank_you_acquisition, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentThankYouAcquisitionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentThankYouAcquisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the caller must attach binding.getRoot()
        // itself.
        return ViewDataBinding.<FragmentThankYouAcquisitionBinding>inflateInternal(inflater, R.layout.fragment_thank_you_acquisition, null, false, component);
    }

    public static FragmentThankYouAcquisitionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentThankYouAcquisitionBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves the binding for view under this layout id; because the result is
        // cast, view should be a root of this layout.
        return (FragmentThankYouAcquisitionBinding) bind(component, view, R.layout.fragment_thank_you_acquisition);
    }
}
