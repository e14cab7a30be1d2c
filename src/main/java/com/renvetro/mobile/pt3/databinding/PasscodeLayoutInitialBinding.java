/*
 * Declares the binding for the initial-passcode layout. It exposes the container and the passcode
 * view as final fields, holds the bindable view model, and provides static factories that either
 * inflate the layout or bind a view already inflated from it. All factories route through
 * ViewDataBinding with the same layout resource. The concrete subclass implements setViewmodel and
 * decides which views reach the constructor.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.onboarding2.ObnezaOnboardingViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiPasscodeView;

public abstract class PasscodeLayoutInitialBinding extends ViewDataBinding {
    /**
     * The two view fields are assigned once from the subclass's binding slots and are never
     * reassigned.
     */
    @NonNull
    public final LinearLayout llCitiPasscodeView;
    @NonNull
    public final CitiPasscodeView passcodeViewInitial;
    @Bindable
    protected ObnezaOnboardingViewModel mViewmodel;

    /**
     * _localFieldCount sets how many observables the subclass can register; the initial
     * implementation passes 2.
     */
    protected PasscodeLayoutInitialBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llCitiPasscodeView, CitiPasscodeView passcodeViewInitial) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llCitiPasscodeView = llCitiPasscodeView;
        this.passcodeViewInitial = passcodeViewInitial;
    }

    /**
     * The implementation stores the model, sets its dirty bit and requests a rebind so the title
     * is refreshed.
     */
    public abstract void setViewmodel(@Nullable ObnezaOnboardingViewModel viewmodel);

    @Nullable
    public ObnezaOnboardingViewModel getViewmodel() {
        // Returns null until setViewmodel has been called.
        return mViewmodel;
    }

    @NonNull
    public static PasscodeLayoutInitialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passes the app-wide default DataBindingComponent, which is null if none was installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PasscodeLayoutInitialBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root stays detached and takes no layout params from a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PasscodeLayoutInitialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and creates the binding for its root, adding the
        // root to the parent only when attachToRoot is true.
        return (PasscodeLayoutInitialBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.passcode_layout_initial, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PasscodeLayoutInitialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PasscodeLayoutInitialBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.passcode_layout_initial, null, false, component);
    }

    public static PasscodeLayoutInitialBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout rather than creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PasscodeLayoutInitialBinding bind(@NonNull View view, @Nullable Object component) {
        return (PasscodeLayoutInitialBinding) bind(component, view, R.layout.passcode_layout_initial);
    }
}
