/*
 * Holds the views of R.layout.fragment_wt_data_disclaimer in final, typed fields and offers the
 * ways to get a binding for it: inflate creates the view tree, and bind wraps one that already
 * exists. Both routes pass through ViewDataBinding, which builds the concrete subclass; that
 * subclass finds each view and hands it to the constructor here. The view model is the only field
 * that changes after construction.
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
 * Binding for R.layout.fragment_wt_data_disclaimer: the views its screen reads, and its layout variables.
 */
public abstract class FragmentWtDataDisclaimerBinding extends ViewDataBinding {

    /**
     * Header and description texts come in four pairs numbered 1 to 4. Each field holds the
     * TextView found under the id of the same name.
     */
    @NonNull
    public final android.widget.TextView desc1Disclaimer;

    @NonNull
    public final android.widget.TextView desc2Disclaimer;

    @NonNull
    public final android.widget.TextView desc3Disclaimer;

    @NonNull
    public final android.widget.TextView desc4Disclaimer;

    @NonNull
    public final android.widget.TextView header1Disclaimer;

    @NonNull
    public final android.widget.TextView header2Disclaimer;

    @NonNull
    public final android.widget.TextView header3Disclaimer;

    @NonNull
    public final android.widget.TextView header4Disclaimer;

    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiHeaderView wealthDisclaimerHeaderView;

    /**
     * Holds the last value handed to setViewModel and is null until then. The subclass's
     * setVariable reaches it under BR.viewModel.
     */
    @Bindable
    protected wealth.dashboard.WealthDashboard200ViewModel mViewModel;

    /**
     * Parameters arrive in alphabetical order, not in the order the views were found, so the
     * subclass must pass each view in the slot of its own name. The subclass passes 0 for
     * _localFieldCount.
     */
    protected FragmentWtDataDisclaimerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView desc1Disclaimer, android.widget.TextView desc2Disclaimer, android.widget.TextView desc3Disclaimer, android.widget.TextView desc4Disclaimer, android.widget.TextView header1Disclaimer, android.widget.TextView header2Disclaimer, android.widget.TextView header3Disclaimer, android.widget.TextView header4Disclaimer, com.renvetro.mobile.framework.ui.views.CitiHeaderView wealthDisclaimerHeaderView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.desc1Disclaimer = desc1Disclaimer;
        this.desc2Disclaimer = desc2Disclaimer;
        this.desc3Disclaimer = desc3Disclaimer;
        this.desc4Disclaimer = desc4Disclaimer;
        this.header1Disclaimer = header1Disclaimer;
        this.header2Disclaimer = header2Disclaimer;
        this.header3Disclaimer = header3Disclaimer;
        this.header4Disclaimer = header4Disclaimer;
        this.wealthDisclaimerHeaderView = wealthDisclaimerHeaderView;
    }

    public abstract void setViewModel(@Nullable wealth.dashboard.WealthDashboard200ViewModel viewModel);

    @Nullable
    public wealth.dashboard.WealthDashboard200ViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * root and attachToRoot keep their LayoutInflater meaning, and the default
     * DataBindingComponent is used.
     */
    @NonNull
    public static FragmentWtDataDisclaimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWtDataDisclaimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWtDataDisclaimerBinding>inflateInternal(inflater, R.layout.fragment_wt_data_disclaimer, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attaching, so the caller adds the returned root view itself.
     */
    @NonNull
    public static FragmentWtDataDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWtDataDisclaimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWtDataDisclaimerBinding>inflateInternal(inflater, R.layout.fragment_wt_data_disclaimer, null, false, component);
    }

    /**
     * Wraps a view tree that was inflated without data binding. The view given must be the root of
     * this layout.
     */
    public static FragmentWtDataDisclaimerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * ViewDataBinding.bind returns the base type, and the layout id passed here is what makes the
     * cast hold.
     */
    @Deprecated
    public static FragmentWtDataDisclaimerBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWtDataDisclaimerBinding) bind(component, view, R.layout.fragment_wt_data_disclaimer);
    }
}
