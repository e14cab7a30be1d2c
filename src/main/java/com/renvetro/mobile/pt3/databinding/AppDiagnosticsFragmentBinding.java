/*
 * Declares typed references to the app diagnostics fragment's header, diagnostic-data switch and
 * label, and the overseas-usage row with its label, plus a nullable ProfileContentViewModel
 * property. Static inflate and bind methods create or attach this binding for
 * R.layout.app_diagnostics_fragment. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which do the work and cast
 * the result. AppDiagnosticsFragmentBindingImpl implements setViewModel.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.dashboard.ProfileContentViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AppDiagnosticsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout LayoutSettingsActivationOverseasUsage;
    @NonNull
    public final android.widget.TextView LblSettingsActivationOverseasUsage;
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiHeaderView headerView;
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiSwitch swSendDiagnosticData;
    @NonNull
    public final android.widget.TextView txtSendDiagnosticData;
    @Bindable
    protected ProfileContentViewModel mViewModel;

    protected AppDiagnosticsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout LayoutSettingsActivationOverseasUsage
        , android.widget.TextView LblSettingsActivationOverseasUsage
        , com.renvetro.mobile.framework.ui.views.CitiHeaderView headerView
        , com.renvetro.mobile.framework.ui.views.CitiSwitch swSendDiagnosticData
        , android.widget.TextView txtSendDiagnosticData
        ) {
        // The subclass passes views in this parameter order. Swapping the two TextViews would
        // still compile but bind the wrong views.
        super(_bindingComponent, _root, _localFieldCount);
        this.LayoutSettingsActivationOverseasUsage = LayoutSettingsActivationOverseasUsage;
        this.LblSettingsActivationOverseasUsage = LblSettingsActivationOverseasUsage;
        this.headerView = headerView;
        this.swSendDiagnosticData = swSendDiagnosticData;
        this.txtSendDiagnosticData = txtSendDiagnosticData;
    }
    public abstract void setViewModel(@Nullable ProfileContentViewModel ViewModel);
    @Nullable
    public ProfileContentViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static AppDiagnosticsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppDiagnosticsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppDiagnosticsFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AppDiagnosticsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and adds it to root only when attachToRoot is true, then casts the
        // binding created for it.
        return (AppDiagnosticsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_diagnostics_fragment, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static AppDiagnosticsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attachment, the returned root view has no layout params from a
        // parent.
        return (AppDiagnosticsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_diagnostics_fragment, null, false, component);
    }
    @NonNull
    @Deprecated
    public static AppDiagnosticsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from app_diagnostics_fragment, cast to
        // this type.
        return (AppDiagnosticsFragmentBinding)bind(component, view, R.layout.app_diagnostics_fragment);
    }
}
