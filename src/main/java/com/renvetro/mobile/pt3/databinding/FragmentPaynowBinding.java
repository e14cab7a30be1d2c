/*
 * Declares typed access to the fragment_paynow layout: four buttons with ids, stored once from the
 * subclass constructor, plus the PaymentsViewModel that the subclass's click handling reads. The
 * inflate overloads end in inflateInternal with R.layout.fragment_paynow. The bind overloads wrap
 * a view already inflated from it, using DataBindingUtil's default component when none is given.
 */
package com.renvetro.mobile.pt3.databinding;

import app.payment.viewmodel.PaymentsViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.pt3.R;

/**
 * Binding for the `fragment_paynow` layout: holds the views with ids and the bound view model.
 * Instances come from the `inflate()` or `bind()` methods.
 */
public abstract class FragmentPaynowBinding extends ViewDataBinding {
    // views

    @NonNull
    public final CitiButton p2pButton;

    @NonNull
    public final CitiButton payButton;

    @NonNull
    public final CitiButton shareButton;

    @NonNull
    public final CitiButton transferButton;

    /**
     * Read on each tap by the subclass's click callback, so a null here makes taps do nothing.
     */
    @Bindable
    protected PaymentsViewModel mViewmodel;

    /**
     * The four buttons arrive already cast from the subclass's bindings array and are stored once.
     */
    protected FragmentPaynowBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CitiButton p2pButton
            , CitiButton payButton
            , CitiButton shareButton
            , CitiButton transferButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.p2pButton = p2pButton;
        this.payButton = payButton;
        this.shareButton = shareButton;
        this.transferButton = transferButton;
    }

    public abstract void setViewmodel(@Nullable PaymentsViewModel viewmodel);

    @Nullable
    public PaymentsViewModel getViewmodel() {
        // Returns the last view model written, or null if none was.
        return mViewmodel;
    }

    @NonNull
    public static FragmentPaynowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPaynowBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and attachToRoot false, so the caller attaches the root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPaynowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPaynowBinding>inflateInternal(inflater, R.layout.fragment_paynow, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentPaynowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPaynowBinding>inflateInternal(inflater, R.layout.fragment_paynow, null, false, component);
    }

    public static FragmentPaynowBinding bind(@NonNull View view) {
        // Expects the root of a fragment_paynow layout, and casts the result of bind to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPaynowBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPaynowBinding) bind(component, view, R.layout.fragment_paynow);
    }
}
