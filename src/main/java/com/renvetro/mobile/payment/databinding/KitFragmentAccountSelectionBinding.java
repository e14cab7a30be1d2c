/*
 * Declares the typed holder for the kit_fragment_account_selection layout: four views fixed at
 * construction and one bindable AccountSelectionUiModel. The concrete subclass implements
 * setUiModel to store the model and schedule a rebind, and getUiModel only reads back what was
 * last stored. The static inflate and bind overloads create or attach the holder, with the short
 * forms supplying DataBindingUtil's default component.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel;

public abstract class KitFragmentAccountSelectionBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayoutAccountSelection;
    @NonNull
    public final CitiHeaderView headerAccountSelection;
    @NonNull
    public final ConstraintLayout parentAccountSelection;
    @NonNull
    public final RecyclerView recyclerviewAccountSelection;
    /**
     * Written only through setUiModel; it may be null, and it stays null until a model is set.
     */
    @Bindable
    protected AccountSelectionUiModel mUiModel;

    /**
     * The subclass passes the views already cast from its mapped bindings array; _localFieldCount
     * is the number of observable fields it watches.
     */
    protected KitFragmentAccountSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayoutAccountSelection
        , CitiHeaderView headerAccountSelection
        , ConstraintLayout parentAccountSelection
        , RecyclerView recyclerviewAccountSelection
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayoutAccountSelection = frameLayoutAccountSelection;
        this.headerAccountSelection = headerAccountSelection;
        this.parentAccountSelection = parentAccountSelection;
        this.recyclerviewAccountSelection = recyclerviewAccountSelection;
    }
    /**
     * Implemented by the concrete holder, which stores the model in mUiModel and requests a
     * rebind.
     */
    public abstract void setUiModel(@Nullable AccountSelectionUiModel UiModel);

    @Nullable
    public AccountSelectionUiModel getUiModel() {
        return mUiModel;
    }

    public static KitFragmentAccountSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * root provides layout params and becomes the parent only when attachToRoot is true.
     */
    @Deprecated
    public static KitFragmentAccountSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<KitFragmentAccountSelectionBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.kit_fragment_account_selection, root, attachToRoot, component);
    }

    public static KitFragmentAccountSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KitFragmentAccountSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with no parent, so the caller must add the returned root view.
        return androidx.databinding.ViewDataBinding.<KitFragmentAccountSelectionBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.kit_fragment_account_selection, null, false, component);
    }

    public static KitFragmentAccountSelectionBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KitFragmentAccountSelectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a kit_fragment_account_selection layout.
        return (KitFragmentAccountSelectionBinding)bind(component, view, com.renvetro.mobile.payment.AppResources.layout.kit_fragment_account_selection);
    }
}
