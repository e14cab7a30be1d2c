/*
 * Declares the seven view fields and the view-model slot for the fragment_scan_authenticate
 * layout, plus static methods that create its binding. inflate builds a new view tree from the
 * layout, while bind wraps a view that is already inflated. The short overloads pass
 * DataBindingUtil's default component on to the deprecated overloads, which call into
 * ViewDataBinding with the layout id and cast the result. A subclass supplies the views through
 * the protected constructor and implements setViewModel.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class FragmentScanAuthenticateBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiConfirmationView authViewConfirm;
    @NonNull
    public final android.widget.LinearLayout linearScan;
    @NonNull
    public final android.widget.LinearLayout linearScanParent;
    @NonNull
    public final android.widget.RelativeLayout relaParent;
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiHeaderView scanLoginHeader;
    @NonNull
    public final android.widget.TextView textDone;
    @NonNull
    public final android.widget.TextView textWhat;
    /**
     * Returned by getViewModel and may be null. Within this document, only
     * FragmentScanAuthenticateBindingImpl.setViewModel writes it.
     */
    @Bindable
    protected com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel mViewModel;

    /**
     * Each view arrives already found and cast. _localFieldCount tells the base class how many
     * observables the subclass may register.
     */
    protected FragmentScanAuthenticateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.renvetro.mobile.framework.ui.views.CitiConfirmationView authViewConfirm
        , android.widget.LinearLayout linearScan
        , android.widget.LinearLayout linearScanParent
        , android.widget.RelativeLayout relaParent
        , com.renvetro.mobile.framework.ui.views.CitiHeaderView scanLoginHeader
        , android.widget.TextView textDone
        , android.widget.TextView textWhat
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authViewConfirm = authViewConfirm;
        this.linearScan = linearScan;
        this.linearScanParent = linearScanParent;
        this.relaParent = relaParent;
        this.scanLoginHeader = scanLoginHeader;
        this.textDone = textDone;
        this.textWhat = textWhat;
    }

    /**
     * In FragmentScanAuthenticateBindingImpl this stores the value, raises its dirty bit and
     * schedules a rebind of the header title and done label.
     */
    public abstract void setViewModel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel ViewModel);

    @Nullable
    public com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentScanAuthenticateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false and a non-null root, the root supplies layout parameters but the
        // new tree is not added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentScanAuthenticateBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent is given, so the inflated tree comes back unattached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentScanAuthenticateBinding bind(@NonNull android.view.View view) {
        // The view is expected to be the root of a fragment_scan_authenticate tree; the binding
        // found for it is cast to this class.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentScanAuthenticateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it.
        return androidx.databinding.ViewDataBinding.<FragmentScanAuthenticateBinding>inflateInternal(inflater, com.renvetro.mobile.pt3.R.layout.fragment_scan_authenticate, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FragmentScanAuthenticateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentScanAuthenticateBinding>inflateInternal(inflater, com.renvetro.mobile.pt3.R.layout.fragment_scan_authenticate, null, false, component);
    }
    @NonNull
    @Deprecated
    public static FragmentScanAuthenticateBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up or creates the binding for this view and layout, then casts it to this class.
        return (FragmentScanAuthenticateBinding)bind(component, view, com.renvetro.mobile.pt3.R.layout.fragment_scan_authenticate);
    }
}
