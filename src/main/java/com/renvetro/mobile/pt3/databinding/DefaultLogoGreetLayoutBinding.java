/*
 * Holds references to the logo-and-greeting layout's six views, among them the greeting text, a
 * footer call-to-action button and its horizontal text variant. It also holds two bindable values:
 * the LoginFragment and the LoginFragmentViewModel. Static factories inflate or bind the
 * default_logo_greet_layout resource through ViewDataBinding, using
 * DataBindingUtil.getDefaultComponent() when no component is given. Subclasses implement both
 * setters.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.footer.FooterCTAButton;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.LoginFragment;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;

public abstract class DefaultLogoGreetLayoutBinding extends ViewDataBinding {
    public final ImageView citiLogo;
    public final ConstraintLayout defaultLogoGreetLayoutCl;
    public final LinearLayout tellUsLL;
    public final FooterCTAButton tellus;
    public final TextView tellusHorizontal;
    public final TextView tvGreetText;
    /**
     * Read back by getFragment; the subclass setter decides whether assigning it triggers any view
     * update.
     */
    @Bindable
    protected LoginFragment mFragment;
    @Bindable
    protected LoginFragmentViewModel mViewmodel;

    /**
     * Every view is supplied once by the subclass and kept final.
     */
    protected DefaultLogoGreetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView citiLogo, ConstraintLayout defaultLogoGreetLayoutCl, LinearLayout tellUsLL, FooterCTAButton tellus, TextView tellusHorizontal, TextView tvGreetText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.citiLogo = citiLogo;
        this.defaultLogoGreetLayoutCl = defaultLogoGreetLayoutCl;
        this.tellUsLL = tellUsLL;
        this.tellus = tellus;
        this.tellusHorizontal = tellusHorizontal;
        this.tvGreetText = tvGreetText;
    }

    public abstract void setFragment(LoginFragment fragment);

    public LoginFragment getFragment() {
        return mFragment;
    }

    /**
     * Implemented by the subclass alongside setFragment; getViewmodel returns the last stored
     * value.
     */
    public abstract void setViewmodel(LoginFragmentViewModel viewmodel);

    public LoginFragmentViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * attachToRoot true adds the layout to root; false uses root only for layout parameters.
     */
    public static DefaultLogoGreetLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the root view.
     */
    public static DefaultLogoGreetLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DefaultLogoGreetLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ((DefaultLogoGreetLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.default_logo_greet_layout, root, attachToRoot, component));
    }

    @Deprecated
    public static DefaultLogoGreetLayoutBinding inflate(LayoutInflater inflater, Object component) {
        return ((DefaultLogoGreetLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.default_logo_greet_layout, null, false, component));
    }

    /**
     * Wraps an already inflated view of this layout rather than inflating a new one.
     */
    public static DefaultLogoGreetLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DefaultLogoGreetLayoutBinding bind(View view, Object component) {
        return (DefaultLogoGreetLayoutBinding)ViewDataBinding.bind(component, view, R.layout.default_logo_greet_layout);
    }
}
