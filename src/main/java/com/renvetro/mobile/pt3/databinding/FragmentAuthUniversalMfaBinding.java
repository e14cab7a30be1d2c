/*
 * Declares the binding for the multi-factor PIN layout: final references to its views plus the
 * bound AutoAuthViewModel. Static inflate and bind methods resolve the fragment_auth_universal_mfa
 * layout through the data binding runtime and return the matching binding instance. Overloads
 * without a component pass DataBindingUtil's default one. Storing and rebinding a new view model
 * is left to the abstract setViewModel.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.fingerprint.AutoAuthViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.pin.KeyboardView;
import com.renvetro.mobile.framework.ui.views.pin.PinCodeRoundView;

/**
 * Each view field is public, final and set once by the constructor, so callers read views directly
 * from the binding.
 */
public abstract class FragmentAuthUniversalMfaBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout authRelaParent;
    @NonNull
    public final TextView universalAuthSmsMessage;
    @NonNull
    public final TextView universalMfaContent;
    @NonNull
    public final ImageView universalMfaIconLock;
    @NonNull
    public final PinCodeRoundView universalMfaPinCode;
    @NonNull
    public final TextView universalMfaTitle;
    @NonNull
    public final KeyboardView universalMfaViewKeyboard;
    @NonNull
    public final LinearLayout universalRelativeContainer;
    @NonNull
    public final View viewPlaceHolder;
    /**
     * getViewModel returns this field; the abstract setViewModel is where it gets written.
     */
    @Bindable
    protected AutoAuthViewModel mViewModel;

    protected FragmentAuthUniversalMfaBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout authRelaParent, TextView universalAuthSmsMessage, TextView universalMfaContent, ImageView universalMfaIconLock, PinCodeRoundView universalMfaPinCode, TextView universalMfaTitle, KeyboardView universalMfaViewKeyboard, LinearLayout universalRelativeContainer, View viewPlaceHolder) {
        // _localFieldCount tells the base class how many observables the concrete binding will
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.authRelaParent = authRelaParent;
        this.universalAuthSmsMessage = universalAuthSmsMessage;
        this.universalMfaContent = universalMfaContent;
        this.universalMfaIconLock = universalMfaIconLock;
        this.universalMfaPinCode = universalMfaPinCode;
        this.universalMfaTitle = universalMfaTitle;
        this.universalMfaViewKeyboard = universalMfaViewKeyboard;
        this.universalRelativeContainer = universalRelativeContainer;
        this.viewPlaceHolder = viewPlaceHolder;
    }

    public static FragmentAuthUniversalMfaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates under root, attaching to it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAuthUniversalMfaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAuthUniversalMfaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_auth_universal_mfa, root, attachToRoot, component);
    }

    public static FragmentAuthUniversalMfaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAuthUniversalMfaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attach false, the returned binding's root is unattached and must be
        // added to a container by the caller.
        return (FragmentAuthUniversalMfaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_auth_universal_mfa, (ViewGroup) null, false, component);
    }

    public static FragmentAuthUniversalMfaBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAuthUniversalMfaBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAuthUniversalMfaBinding) ViewDataBinding.bind(component, view, R.layout.fragment_auth_universal_mfa);
    }

    /**
     * Abstract, so the concrete binding decides how the model is stored and when views are
     * rebound.
     */
    public abstract void setViewModel(AutoAuthViewModel autoAuthViewModel);

    public AutoAuthViewModel getViewModel() {
        return this.mViewModel;
    }
}
