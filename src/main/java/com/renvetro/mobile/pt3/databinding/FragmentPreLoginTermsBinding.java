/*
 * Declares the typed view fields and the viewmodel slot for the pre-login terms layout, along with
 * static inflate and bind helpers. The constructor stores each view handed over by
 * FragmentPreLoginTermsBindingImpl, which takes them from its bindings array. setViewmodel is left
 * abstract so that class can mark its dirty flags and schedule a rebind, while getViewmodel only
 * returns the stored field. Every inflate overload ends in inflateInternal with
 * fragment_pre_login_terms, using DataBindingUtil's default component when none is given.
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

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ContentStatusViewModel;

public abstract class FragmentPreLoginTermsBinding extends ViewDataBinding {
    @SuppressWarnings("unchecked")
    protected FragmentPreLoginTermsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.renvetro.mobile.framework.ui.views.CitiButton acceptButton
        , android.widget.LinearLayout btnAcceptLayout
        , android.widget.ImageView ivCitiLogoBlue
        , android.widget.ScrollView svTermsAndCondPre
        , android.widget.TextView tvTermsAndCondContent
        , android.widget.TextView tvTermsAndCondTitle
        ) {
        // The view arguments arrive in the order the implementation casts them from its array;
        // swapping the two TextViews there would put the description into the title view and the
        // title into the content view.
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptButton = acceptButton;
        this.btnAcceptLayout = btnAcceptLayout;
        this.ivCitiLogoBlue = ivCitiLogoBlue;
        this.svTermsAndCondPre = svTermsAndCondPre;
        this.tvTermsAndCondContent = tvTermsAndCondContent;
        this.tvTermsAndCondTitle = tvTermsAndCondTitle;
    }
    //variables
    public final com.renvetro.mobile.framework.ui.views.CitiButton acceptButton;
    public final android.widget.LinearLayout btnAcceptLayout;
    public final android.widget.ImageView ivCitiLogoBlue;
    public final android.widget.ScrollView svTermsAndCondPre;
    public final android.widget.TextView tvTermsAndCondContent;
    public final android.widget.TextView tvTermsAndCondTitle;
    /**
     * Holds the current viewmodel, possibly null; the implementation reads it on each binding pass
     * and on every accept click.
     */
    @Bindable
    protected ContentStatusViewModel mViewmodel;
    //methods
    public abstract void setViewmodel(@Nullable ContentStatusViewModel viewmodel);
    //bindable getters
    public ContentStatusViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static FragmentPreLoginTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPreLoginTermsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPreLoginTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentPreLoginTermsBinding>inflateInternal(inflater, com.renvetro.mobile.pt3.R.layout.fragment_pre_login_terms, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static FragmentPreLoginTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentPreLoginTermsBinding>inflateInternal(inflater, com.renvetro.mobile.pt3.R.layout.fragment_pre_login_terms, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPreLoginTermsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPreLoginTermsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view having been inflated from fragment_pre_login_terms.
        return (FragmentPreLoginTermsBinding)bind(bindingComponent, view, com.renvetro.mobile.pt3.R.layout.fragment_pre_login_terms);
    }
}
