/*
 * Holds the login screen's views, namely two frame containers, a loader view and a notification
 * popup, plus a PreLoginViewModel slot. It offers inflate and bind factories that go through the
 * data-binding library with layout activity_login. The library builds the concrete subclass, and
 * that subclass implements setViewModel.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.ui_helper.CitiNotificationPopup;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreLoginViewModel;

/**
 * Callers hold this abstract type and never construct it directly.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

    public final FrameLayout containerFl;

    /**
     * Typed as a plain View, so callers that need a specific widget type must cast it.
     */
    public final View loader;

    public final FrameLayout mfaContainerFl;

    public final CitiNotificationPopup notify;

    /**
     * Set only through setViewModel, and null until that has been called.
     */
    @Bindable
    protected PreLoginViewModel mViewModel;

    /**
     * The base uses _localFieldCount to size its observable slots.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout containerFl, View loader, FrameLayout mfaContainerFl,
        CitiNotificationPopup notify) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerFl = containerFl;
        this.loader = loader;
        this.mfaContainerFl = mfaContainerFl;
        this.notify = notify;
    }

    /**
     * Implementations must store the model and request a rebind so the views reflect it.
     */
    public abstract void setViewModel(PreLoginViewModel viewModel);

    public PreLoginViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component; attachToRoot decides whether the inflated tree is added to root.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the caller attaches the root view itself.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

    /**
     * Wraps an existing view inflated from activity_login, using the default component.
     */
    public static ActivityLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginBinding bind(View view, Object component) {
        return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
    }
}
