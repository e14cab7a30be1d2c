/*
 * Holds typed references to the views of R.layout.fragment_user_registration and the bound
 * UserRegistrationFragmentViewModel, and offers factories that either inflate that layout or wrap
 * a view that is already inflated. A subclass fills the final view fields once through the
 * protected constructor and implements setViewModel. getViewModel only returns what that setter
 * stored. The inflate and bind overloads without a component argument pass DataBindingUtil's
 * default component to their deprecated counterparts, which do the actual inflating or binding.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.framework.ui.views.CitiSwitch;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.UserRegistrationFragmentViewModel;

public abstract class FragmentUserRegistrationBinding extends ViewDataBinding {

    // views declared in layout
    public final CitiFloatingLabelEditText userId;
    public final CitiFloatingLabelEditText password;
    public final CitiFloatingLabelEditText confirmPassword;

    public final View dividerHeightEStatement;
    public final View dividerHeightTermsAndConditions;

    public final LinearLayout termsAndConditionsLl;

    public final TextView header;
    /**
     * This is the binding of an included layout rather than a plain view; the Impl subclass
     * registers it as a contained binding so it rebinds together with this one.
     */
    public final LayoutRegisterInputSpittextBinding layoutRegisterInputSpittext;
    public final TextView learnmore;
    public final CitiNextButton nextBtn;
    public final TextView pswdDesc;
    public final CitiButton registerBtn;
    public final RelativeLayout rootLayout;
    public final ScrollView scrollView;
    public final LinearLayout scrollViewLl;
    public final CitiHeaderView skip;
    public final CitiSwitch switchEnroll;
    public final TextView termsAndConditions;
    public final View view;

    public final LinearLayout estatementLayout;

    /**
     * Read by getViewModel; the Impl subclass's setViewModel writes it and schedules a rebind.
     */
    @Bindable
    protected UserRegistrationFragmentViewModel mViewModel;

    /**
     * The view parameters arrive in alphabetical order, not layout order, and each is stored
     * exactly as passed. _localFieldCount is the number of observable sources the subclass may
     * register; the Impl passes 3.
     */
    protected FragmentUserRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              CitiFloatingLabelEditText confirmPassword, View dividerHeightEStatement, View dividerHeightTermsAndConditions, LinearLayout estatementLayout, TextView header, LayoutRegisterInputSpittextBinding layoutRegisterInputSpittext, TextView learnmore, CitiNextButton nextBtn, CitiFloatingLabelEditText password, TextView pswdDesc, CitiButton registerBtn, RelativeLayout rootLayout, ScrollView scrollView, LinearLayout scrollViewLl, CitiHeaderView skip, CitiSwitch switchEnroll, TextView termsAndConditions, LinearLayout termsAndConditionsLl, CitiFloatingLabelEditText userId, View view) {
        super(_bindingComponent, _root, _localFieldCount);

        this.confirmPassword = confirmPassword;
        this.dividerHeightEStatement = dividerHeightEStatement;
        this.dividerHeightTermsAndConditions = dividerHeightTermsAndConditions;
        this.estatementLayout = estatementLayout;
        this.header = header;
        this.layoutRegisterInputSpittext = layoutRegisterInputSpittext;
        this.learnmore = learnmore;
        this.nextBtn = nextBtn;
        this.password = password;
        this.pswdDesc = pswdDesc;

        this.registerBtn = registerBtn;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.scrollViewLl = scrollViewLl;
        this.skip = skip;
        this.switchEnroll = switchEnroll;
        this.termsAndConditions = termsAndConditions;
        this.termsAndConditionsLl = termsAndConditionsLl;
        this.userId = userId;
        this.view = view;
    }

    @NonNull
    public static FragmentUserRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is not attached to any parent, so the caller must add the root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUserRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the root stays detached.
        return ViewDataBinding.<FragmentUserRegistrationBinding>inflateInternal(inflater, R.layout.fragment_user_registration, null, false, component);
    }

    @NonNull
    public static FragmentUserRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot unchanged to the four-argument overload, together with the
        // default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUserRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentUserRegistrationBinding>inflateInternal(inflater, R.layout.fragment_user_registration, root, attachToRoot, component);
    }

    /**
     * Wraps a view already inflated from fragment_user_registration instead of inflating a new
     * one; the cast in the two-argument bind assumes the view came from that layout.
     */
    public static FragmentUserRegistrationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUserRegistrationBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentUserRegistrationBinding)bind(component, view, R.layout.fragment_user_registration);
    }

    /**
     * Returns null until setViewModel has stored a model.
     */
    public UserRegistrationFragmentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The Impl subclass stores the model, sets a dirty bit and requests a rebind, so the texts are
     * read again from the new model.
     */
    public abstract void setViewModel(@Nullable UserRegistrationFragmentViewModel viewModel);
}
