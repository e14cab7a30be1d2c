/*
 * Exposes the views of fragment_telletro_successful as typed fields, together with one bindable
 * TelletroFlowViewModel variable. The layout holds three panels: a progress panel, a success panel
 * and an unable-to-proceed panel. Callers either inflate the layout through the inflate overloads
 * or wrap an existing view with bind. The constructor stores each view once, and the viewmodel is
 * supplied through setViewmodel, which a subclass implements.
 */
package com.renvetro.mobile.pt3.databinding;

import app.telletro.viewmodel.TelletroFlowViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

/**
 * Binding for R.layout.fragment_telletro_successful. Each public field is a view with an id in
 * that layout. The subclass fills the text views and buttons from the viewmodel's content maps.
 */
public abstract class FragmentTelletroSuccessfulBinding extends ViewDataBinding {
    /**
     * View fields are assigned only in the constructor. Which inflated view lands in which field
     * depends on the order of arguments the subclass passes, so that order must match the
     * constructor's parameters.
     */
    @NonNull
    public final CUCiruclarProgressButton continueButton;

    @NonNull
    public final CUCiruclarProgressButton doneButton;

    @NonNull
    public final ImageView ivErrorImg;

    @NonNull
    public final ImageView ivLockImage;

    @NonNull
    public final RelativeLayout lytProgressview;

    @NonNull
    public final RelativeLayout lytSuccess;

    @NonNull
    public final RelativeLayout lytUnableToProceed;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvErrorDesc;

    @NonNull
    public final TextView tvPregressbar;

    @NonNull
    public final TextView tvProgressDesc;

    @NonNull
    public final TextView tvSuccess;

    @NonNull
    public final TextView tvUnableToProceed;

    /**
     * Read by getViewmodel and by the subclass's rebind pass. It stays null until setViewmodel
     * runs, and while it is null every bound text comes out empty.
     */
    @Bindable
    protected TelletroFlowViewModel mViewmodel;

    protected FragmentTelletroSuccessfulBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CUCiruclarProgressButton continueButton,
            CUCiruclarProgressButton doneButton, ImageView ivErrorImg, ImageView ivLockImage,
            RelativeLayout lytProgressview, RelativeLayout lytSuccess,
            RelativeLayout lytUnableToProceed, ProgressBar progressBar, TextView tvErrorDesc,
            TextView tvPregressbar, TextView tvProgressDesc, TextView tvSuccess,
            TextView tvUnableToProceed) {
        // The local field count sizes the base class's table of observed objects. The subclass
        // passes 4, one per content map it watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.doneButton = doneButton;
        this.ivErrorImg = ivErrorImg;
        this.ivLockImage = ivLockImage;
        this.lytProgressview = lytProgressview;
        this.lytSuccess = lytSuccess;
        this.lytUnableToProceed = lytUnableToProceed;
        this.progressBar = progressBar;
        this.tvErrorDesc = tvErrorDesc;
        this.tvPregressbar = tvPregressbar;
        this.tvProgressDesc = tvProgressDesc;
        this.tvSuccess = tvSuccess;
        this.tvUnableToProceed = tvUnableToProceed;
    }

    /**
     * The subclass stores the value, marks it dirty and schedules a rebind instead of updating the
     * views immediately.
     */
    public abstract void setViewmodel(@Nullable TelletroFlowViewModel viewmodel);

    @Nullable
    public TelletroFlowViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static FragmentTelletroSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component. The view is attached to root only if
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTelletroSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTelletroSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_telletro_successful and returns the binding built for it. When
        // attachToRoot is false, root is used only to supply layout params.
        return ViewDataBinding.<FragmentTelletroSuccessfulBinding>inflateInternal(inflater, R.layout.fragment_telletro_successful, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentTelletroSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false mean the root view comes back detached and without parent layout
        // params.
        return ViewDataBinding.<FragmentTelletroSuccessfulBinding>inflateInternal(inflater, R.layout.fragment_telletro_successful, null, false, component);
    }

    /**
     * Attaches to a view already inflated from fragment_telletro_successful instead of inflating
     * a new one.
     */
    public static FragmentTelletroSuccessfulBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTelletroSuccessfulBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base bind which binding to build for a view that has already
        // been inflated.
        return (FragmentTelletroSuccessfulBinding)bind(component, view, R.layout.fragment_telletro_successful);
    }
}
