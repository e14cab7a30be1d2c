/*
 * Binds the layout fragment_transmit_efr_error to typed view fields and one bindable
 * ContentViewModel variable. Callers get an instance from an inflate overload, which builds the
 * view tree, or from bind, which wraps a tree already inflated. Every path reaches ViewDataBinding
 * with the same layout id. A subclass must implement setViewmodel.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

import app.auth2.ContentViewModel;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public abstract class FragmentSyroTraErrorBinding extends ViewDataBinding {
    @NonNull
    public final CUCiruclarProgressButton continueButton;

    @NonNull
    public final ImageView ivErrorImg;

    @NonNull
    public final RelativeLayout lytUnableToProceed;

    @NonNull
    public final TextView tvErrorDesc;

    @NonNull
    public final TextView tvUnableToProceed;

    @Bindable
    protected ContentViewModel mViewmodel;

    protected FragmentSyroTraErrorBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CUCiruclarProgressButton continueButton, ImageView ivErrorImg,
            RelativeLayout lytUnableToProceed, TextView tvErrorDesc, TextView tvUnableToProceed) {
        // The base constructor records the binding component, the root view and how many
        // observable slots the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.ivErrorImg = ivErrorImg;
        this.lytUnableToProceed = lytUnableToProceed;
        this.tvErrorDesc = tvErrorDesc;
        this.tvUnableToProceed = tvUnableToProceed;
    }

    /**
     * A subclass implements this. Because getViewmodel reads mViewmodel, a subclass that never
     * assigns that field makes getViewmodel return null.
     */
    public abstract void setViewmodel(@Nullable ContentViewModel viewmodel);

    @Nullable
    public ContentViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static FragmentSyroTraErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the library's default binding component so callers need not pass one. The view
        // is added to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSyroTraErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload below, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSyroTraErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding the library builds for it.
        // The same layout id is used by every inflate and bind path in this class.
        return ViewDataBinding.<FragmentSyroTraErrorBinding>inflateInternal(inflater, R.layout.fragment_transmit_efr_error, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentSyroTraErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentSyroTraErrorBinding>inflateInternal(inflater, R.layout.fragment_transmit_efr_error, null, false, component);
    }

    public static FragmentSyroTraErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSyroTraErrorBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Casts the result of the base bind for this layout id, so the view passed in must have
        // been inflated from that layout.
        return (FragmentSyroTraErrorBinding)bind(component, view, R.layout.fragment_transmit_efr_error);
    }
}
