/*
 * Declares typed references to the registration screen's three edit texts, register button, switch
 * and text views, and a nullable LoginViewModel property. Static factories inflate or bind
 * R.layout.activity_user_registeration. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call into
 * ViewDataBinding and cast the result. ActivityUserRegisterationBindingImpl supplies setViewModel
 * and the code that copies model text into these views.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.auth.viewmodel.LoginViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserRegisterationBinding extends ViewDataBinding {
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText confirmPassword;
    @NonNull
    public final android.widget.TextView learnmore;
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText password;
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiButton registerBtn;
    @NonNull
    public final android.widget.TextView skip;
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiSwitch switchEnroll;
    @NonNull
    public final android.widget.TextView termsAndConditions;
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText userId;
    /**
     * Written only through the subclass's setViewModel and read back unchanged by getViewModel, so
     * it may be null.
     */
    @Bindable
    protected LoginViewModel mViewModel;

    protected ActivityUserRegisterationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText confirmPassword, android.widget.TextView learnmore
        , com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText password, com.renvetro.mobile.framework.ui.views.CitiButton registerBtn
        , android.widget.TextView skip, com.renvetro.mobile.framework.ui.views.CitiSwitch switchEnroll
        , android.widget.TextView termsAndConditions, com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText userId
        ) {
        // The parent keeps the count of observable fields the subclass may register. Views are
        // then assigned in parameter order, so the subclass must pass them in exactly this order.
        // Several share a type, so swapped arguments would still compile.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmPassword = confirmPassword;
        this.learnmore = learnmore;
        this.password = password;
        this.registerBtn = registerBtn;
        this.skip = skip;
        this.switchEnroll = switchEnroll;
        this.termsAndConditions = termsAndConditions;
        this.userId = userId;
    }
    public abstract void setViewModel(@Nullable LoginViewModel ViewModel);
    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityUserRegisterationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserRegisterationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserRegisterationBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUserRegisterationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Following the usual LayoutInflater rule, the inflated view is added to root only when
        // attachToRoot is true. The cast relies on the binding created for this layout being a
        // subclass of this type.
        return (ActivityUserRegisterationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_registeration, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ActivityUserRegisterationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false for attachToRoot, so the view comes back detached and without
        // parent layout params.
        return (ActivityUserRegisterationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_registeration, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ActivityUserRegisterationBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view already inflated from activity_user_registeration and returns its
        // binding, cast to this type.
        return (ActivityUserRegisterationBinding)bind(component, view, R.layout.activity_user_registeration);
    }
}
