/*
 * Declares the typed binding for fragment_settings_sub_menu, exposing three final view fields and
 * a ProfileSettingsViewModel variable. The constructor receives the three views from a concrete
 * subclass that located them in the inflated tree. All inflate and bind factories route through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, supplying
 * DataBindingUtil's default component when none is passed. The subclass implements setViewModel,
 * and getViewModel returns the stored field.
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
 * Binding for R.layout.fragment_settings_sub_menu: the views its screen reads, and its layout variables.
 */
public abstract class FragmentSettingsSubMenuBinding extends ViewDataBinding {

    /**
     * Filled from the view whose id is headerViewBackbtn, which the implementation maps to binding
     * slot 1.
     */
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiHeaderView headerViewBackbtn;

    /**
     * Taken from binding slot 0, which mapBindings reserves for the root. It is therefore the same
     * view as getRoot().
     */
    @NonNull
    public final android.widget.LinearLayout profilesettingsSubmenuRoot;

    /**
     * Filled from the view with id recyclerView. The binding sets no adapter or layout manager on
     * it, and a RecyclerView shows no items until both are set.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Its BR id is viewModel, the id that setVariable in the implementation matches.
     */
    @Bindable
    protected profilesettings.ProfileSettingsViewModel mViewModel;

    /**
     * Views are stored in parameter order: header, root, then list. A subclass must pass them in
     * that order or the fields get the wrong views.
     */
    protected FragmentSettingsSubMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, com.renvetro.mobile.framework.ui.views.CitiHeaderView headerViewBackbtn, android.widget.LinearLayout profilesettingsSubmenuRoot, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerViewBackbtn = headerViewBackbtn;
        this.profilesettingsSubmenuRoot = profilesettingsSubmenuRoot;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable profilesettings.ProfileSettingsViewModel viewModel);

    @Nullable
    public profilesettings.ProfileSettingsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSettingsSubMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. A null root makes attachToRoot have no effect.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSettingsSubMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component may be null; the binding keeps it for its binding adapters.
        return ViewDataBinding.<FragmentSettingsSubMenuBinding>inflateInternal(inflater, R.layout.fragment_settings_sub_menu, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSettingsSubMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSettingsSubMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent, so the caller adds the root view to a container.
        return ViewDataBinding.<FragmentSettingsSubMenuBinding>inflateInternal(inflater, R.layout.fragment_settings_sub_menu, null, false, component);
    }

    public static FragmentSettingsSubMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id tells the base bind which binding to create. The cast assumes the view came
     * from fragment_settings_sub_menu.
     */
    @Deprecated
    public static FragmentSettingsSubMenuBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSettingsSubMenuBinding) bind(component, view, R.layout.fragment_settings_sub_menu);
    }
}
