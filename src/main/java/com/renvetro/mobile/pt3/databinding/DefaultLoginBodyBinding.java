/*
 * Exposes the login body layout's ten views as public final fields, including the two login input
 * fields and several link text views, along with the bindable LoginFragmentViewModel. The static
 * inflate and bind factories load or attach the default_login_body resource through
 * ViewDataBinding. Factories without a component argument fall back to
 * DataBindingUtil.getDefaultComponent(). The subclass implements setViewmodel and fills the view
 * references from its mapped view array.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiEditTextLogin;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;

public abstract class DefaultLoginBodyBinding extends ViewDataBinding {
    public final LinearLayout bodyLayOut;
    public final TextView fingerprintLoginLink;
    public final TextView greeting;
    public final CitiEditTextLogin inPassword;
    public final CitiEditTextLogin inUserid;
    public final TextView labelUserid;
    public final TextView learnmoreLink;
    public final LinearLayout llCreateUserAndDifferentUser;
    public final TextView openABankAccountLink;
    public final TextView troubleLoginLink;
    /**
     * Set only through the subclass setter and read back by getViewmodel; null is allowed, and the
     * subclass then binds null texts.
     */
    @Bindable
    protected LoginFragmentViewModel mViewmodel;

    /**
     * Takes the views in a fixed order; the subclass supplies each from a specific slot of its
     * mapped array, so reordering these parameters must be matched there.
     */
    protected DefaultLoginBodyBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bodyLayOut, TextView fingerprintLoginLink, TextView greeting, CitiEditTextLogin inPassword, CitiEditTextLogin inUserid, TextView labelUserid, TextView learnmoreLink, LinearLayout llCreateUserAndDifferentUser, TextView openABankAccountLink, TextView troubleLoginLink) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyLayOut = bodyLayOut;
        this.fingerprintLoginLink = fingerprintLoginLink;
        this.greeting = greeting;
        this.inPassword = inPassword;
        this.inUserid = inUserid;
        this.labelUserid = labelUserid;
        this.learnmoreLink = learnmoreLink;
        this.llCreateUserAndDifferentUser = llCreateUserAndDifferentUser;
        this.openABankAccountLink = openABankAccountLink;
        this.troubleLoginLink = troubleLoginLink;
    }

    public abstract void setViewmodel(LoginFragmentViewModel viewmodel);

    public LoginFragmentViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * attachToRoot true adds the inflated layout to root; false uses root only for layout
     * parameters.
     */
    public static DefaultLoginBodyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the returned root view still has to be attached by the caller.
     */
    public static DefaultLoginBodyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DefaultLoginBodyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ((DefaultLoginBodyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.default_login_body, root, attachToRoot, component));
    }

    @Deprecated
    public static DefaultLoginBodyBinding inflate(LayoutInflater inflater, Object component) {
        return ((DefaultLoginBodyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.default_login_body, null, false, component));
    }

    /**
     * Attaches to an already inflated view of this layout instead of inflating a new one.
     */
    public static DefaultLoginBodyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DefaultLoginBodyBinding bind(View view, Object component) {
        return (DefaultLoginBodyBinding)ViewDataBinding.bind(component, view, R.layout.default_login_body);
    }
}
