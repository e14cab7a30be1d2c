/*
 * Declares the eleven view fields and the view-model slot for the fragment_scan_password layout,
 * plus static methods that create its binding. inflate builds a new view tree from the layout, and
 * bind wraps one that is already inflated. The short overloads pass DataBindingUtil's default
 * component on to the deprecated overloads, which call into ViewDataBinding with the layout id and
 * cast the result. A subclass hands the views to the protected constructor already cast and
 * implements setViewModel.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class FragmentScanPasswordBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout editInputLayout;
    @NonNull
    public final com.renvetro.mobile.framework.ui.LineSpacingEditText editTextConfirmPassword;
    @NonNull
    public final android.widget.ImageView imageScanPasswordClose;
    @NonNull
    public final android.view.View lineUserPassword;
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiNextButton scanNextBtn;
    @NonNull
    public final android.widget.TextView textPasswordError;
    @NonNull
    public final android.widget.TextView textPasswordForgot;
    @NonNull
    public final android.widget.TextView textScanBody;
    @NonNull
    public final android.widget.TextView textScanTitle;
    @NonNull
    public final android.widget.TextView tvScanUser;
    @NonNull
    public final android.widget.TextView tvScanUserId;
    /**
     * Returned by getViewModel and may be null. Within this document, only
     * FragmentScanPasswordBindingImpl.setViewModel writes it.
     */
    @Bindable
    protected com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel mViewModel;

    /**
     * Views arrive already found and cast. _localFieldCount tells the base class how many
     * observables the subclass may register.
     */
    protected FragmentScanPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputLayout editInputLayout
        , com.renvetro.mobile.framework.ui.LineSpacingEditText editTextConfirmPassword
        , android.widget.ImageView imageScanPasswordClose
        , android.view.View lineUserPassword
        , com.renvetro.mobile.framework.ui.views.CitiNextButton scanNextBtn
        , android.widget.TextView textPasswordError
        , android.widget.TextView textPasswordForgot
        , android.widget.TextView textScanBody
        , android.widget.TextView textScanTitle
        , android.widget.TextView tvScanUser
        , android.widget.TextView tvScanUserId
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editInputLayout = editInputLayout;
        this.editTextConfirmPassword = editTextConfirmPassword;
        this.imageScanPasswordClose = imageScanPasswordClose;
        this.lineUserPassword = lineUserPassword;
        this.scanNextBtn = scanNextBtn;
        this.textPasswordError = textPasswordError;
        this.textPasswordForgot = textPasswordForgot;
        this.textScanBody = textScanBody;
        this.textScanTitle = textScanTitle;
        this.tvScanUser = tvScanUser;
        this.tvScanUserId = tvScanUserId;
    }

    /**
     * In FragmentScanPasswordBindingImpl this stores the value, raises its dirty bit and schedules
     * a rebind. That rebind fills the title, body, user-id label, forgot-password text and both
     * password hints.
     */
    public abstract void setViewModel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel ViewModel);

    @Nullable
    public com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentScanPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false and a non-null root, the root supplies layout parameters but the
        // new tree is not added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentScanPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent is given, so the inflated tree comes back unattached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentScanPasswordBinding bind(@NonNull android.view.View view) {
        // The view is expected to be the root of a fragment_scan_password tree.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentScanPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it.
        return androidx.databinding.ViewDataBinding.<FragmentScanPasswordBinding>inflateInternal(inflater, com.renvetro.mobile.pt3.R.layout.fragment_scan_password, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FragmentScanPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Same as above with no parent and attachToRoot false.
        return androidx.databinding.ViewDataBinding.<FragmentScanPasswordBinding>inflateInternal(inflater, com.renvetro.mobile.pt3.R.layout.fragment_scan_password, null, false, component);
    }
    @NonNull
    @Deprecated
    public static FragmentScanPasswordBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up or creates the binding for this view and layout, then casts it to this class.
        return (FragmentScanPasswordBinding)bind(component, view, com.renvetro.mobile.pt3.R.layout.fragment_scan_password);
    }
}
