/*
 * Declares typed references to the biometric login body's buttons, links, greeting and welcome
 * texts and containers, plus a LoginFragmentViewModel kept in mViewmodel. Static inflate and bind
 * methods produce this binding for R.layout.biometric_login_body. The short overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call ViewDataBinding
 * and cast. The property is spelled Viewmodel, so callers use setViewmodel and getViewmodel.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;

public abstract class BiometricLoginBodyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button activatecardButton;
    @NonNull
    public final android.widget.RelativeLayout bodyLayout;
    @NonNull
    public final android.widget.TextView greetingMsg;
    @NonNull
    public final android.widget.TextView labelUserid;
    @NonNull
    public final android.widget.LinearLayout llCreateUserAndDifferentUser;
    @NonNull
    public final android.widget.Button loginButton;
    @NonNull
    public final android.widget.TextView openABankAccountLink;
    @NonNull
    public final android.widget.TextView openABankAccountLoginlink;
    @NonNull
    public final android.widget.TextView qrScanLogin;
    @NonNull
    public final android.widget.TextView registerLink;
    @NonNull
    public final android.widget.TextView welcomeMsg;
    /**
     * Written by a subclass through setViewmodel. getViewmodel returns it unchanged, so it may be
     * null.
     */
    @Bindable
    protected LoginFragmentViewModel mViewmodel;

    protected BiometricLoginBodyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button activatecardButton, android.widget.RelativeLayout bodyLayout
        , android.widget.TextView greetingMsg, android.widget.TextView labelUserid
        , android.widget.LinearLayout llCreateUserAndDifferentUser, android.widget.Button loginButton
        , android.widget.TextView openABankAccountLink, android.widget.TextView openABankAccountLoginlink
        , android.widget.TextView qrScanLogin, android.widget.TextView registerLink
        , android.widget.TextView welcomeMsg
        ) {
        // The eleven views are assigned in parameter order. Most share the TextView type, so a
        // subclass that swapped arguments would still compile but bind the wrong views.
        super(_bindingComponent, _root, _localFieldCount);
        this.activatecardButton = activatecardButton;
        this.bodyLayout = bodyLayout;
        this.greetingMsg = greetingMsg;
        this.labelUserid = labelUserid;
        this.llCreateUserAndDifferentUser = llCreateUserAndDifferentUser;
        this.loginButton = loginButton;
        this.openABankAccountLink = openABankAccountLink;
        this.openABankAccountLoginlink = openABankAccountLoginlink;
        this.qrScanLogin = qrScanLogin;
        this.registerLink = registerLink;
        this.welcomeMsg = welcomeMsg;
    }
    /**
     * Subclasses must store the argument in mViewmodel for getViewmodel to return it.
     */
    public abstract void setViewmodel(@Nullable LoginFragmentViewModel Viewmodel);
    @Nullable
    public LoginFragmentViewModel getViewmodel() {
        return mViewmodel;
    }
    @NonNull
    public static BiometricLoginBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot decides whether the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BiometricLoginBodyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BiometricLoginBodyBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BiometricLoginBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the binding created for biometric_login_body being a subclass of this
        // type.
        return (BiometricLoginBodyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.biometric_login_body, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static BiometricLoginBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (BiometricLoginBodyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.biometric_login_body, null, false, component);
    }
    @NonNull
    @Deprecated
    public static BiometricLoginBodyBinding bind(@NonNull View view, @Nullable Object component) {
        // Takes a view already inflated from biometric_login_body and returns its binding, cast to
        // this type.
        return (BiometricLoginBodyBinding)bind(component, view, R.layout.biometric_login_body);
    }
}
