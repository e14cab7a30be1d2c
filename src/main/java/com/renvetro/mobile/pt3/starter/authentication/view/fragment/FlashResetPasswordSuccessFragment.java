/*
 * Shows the password-reset success screen. newInstance sets the caller's bundle as arguments, and
 * onActivityCreated reads addBnplFuipFlag from it before initListener asks PasswordViewModel to
 * load content for that flag. Observing passwordState then fills the title, subtitle and button
 * label. A click pops the screen when the view model has no paired user id; otherwise
 * completeLogin may reset the login state and launches login with the arguments plus
 * PreLoginTermsAgreed and UserIdPaired. On enter the status bar is made translucent and white; on
 * exit it goes back to the theme's primaryColor.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.pt3.starter.R;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PasswordViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import app.imageloader.BnplFeatureChecker;
import app.login3.LoginNavigationControllerImpl;
import auth.api.AuthService;

import javax.inject.Inject;
import javax.inject.Named;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public class FlashResetPasswordSuccessFragment extends BaseFragment<PasswordViewModel> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    LoginNavigationControllerImpl navigator;

    @Inject
    AuthService tracker;

    @Inject
    BnplFeatureChecker dataHelper;

    private PasswordViewModel viewModel;

    private TextView titleView;
    private TextView subtitleView;
    private CUCiruclarProgressButton submitButton;

    /**
     * Stays false when no arguments were supplied; its value is passed to loadPasswordContent.
     */
    private boolean addBnplFuipFlag;

    /**
     * Caller's bundle. completeLogin extends it, so its existing extras go on to the login screen
     * as well.
     */
    private Bundle arguments;

    /**
     * Sets the given bundle as the fragment's arguments; onActivityCreated later reads
     * addBnplFuipFlag from it.
     */
    public static FlashResetPasswordSuccessFragment newInstance(Bundle intent) {
        FlashResetPasswordSuccessFragment fragment = new FlashResetPasswordSuccessFragment();
        fragment.setArguments(intent);
        return fragment;
    }

    /**
     * Caches the fragment-scoped view model in viewModel. initListener and the click handler
     * dereference that field, so this must have run first.
     */
    @Override protected PasswordViewModel getViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PasswordViewModel.class);
        return viewModel;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            arguments = getArguments();
            addBnplFuipFlag = arguments.getBoolean("addBnplFuipFlag");
        }
        initListener();
    }

    @Nullable @Override public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = LayoutInflater.from(getContext()).inflate(R.layout.flash_reset_password_success, container, false);

        titleView = root.findViewById(R.id.flashResetPasswordSuccessTitle);
        subtitleView = root.findViewById(R.id.flashResetPasswordSuccessSubTitle);
        submitButton = root.findViewById(R.id.flashResetPasswordSuccessOk);

        return root;
    }

    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());//Translucent status bar
        CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.app_color_white), false);
    }

    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit();
        CitiStatusBarUtil.setTranslucent(getActivity());//Translucent status bar
        setDarkStatusBar(resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.primaryColor));
    }

    private void initListener() {
        viewModel.loadPasswordContent(addBnplFuipFlag);
        viewModel.passwordState.observe(this,this::renderState);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty paired id only pops this screen; any other value goes through
                // completeLogin.
                if (TextUtils.isEmpty(viewModel.getPairedUserId())) {
                    navigator.popBackStack();
                } else {
                    completeLogin();
                }
            }
        });
    }

    /**
     * When the view model reports that a logout after reset is needed, onContinue and then
     * resetLoginState run first. A missing bundle is then created so the two login extras can be
     * added, and the screen is popped before login is launched.
     */
    private void completeLogin() {
        if (viewModel.isLogoutAfterNtbResetRequired()) {
            viewModel.onContinue();
            tracker.resetLoginState();
        }
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putBoolean("PreLoginTermsAgreed", true);
        arguments.putString("UserIdPaired", viewModel.getPairedUserId());

        navigator.popBackStack();
        navigator.launchLogin(arguments);
    }

    private void renderState(PasswordViewModel.PasswordText passwordState) {
        // TextUtils.isEmpty treats null and "" alike, so each missing text reaches its view as an
        // empty string.
        titleView.setText(TextUtils.isEmpty(passwordState.title) ? "" : passwordState.title);
        subtitleView.setText(TextUtils.isEmpty(passwordState.description) ? "" : passwordState.description);
        submitButton.setText(TextUtils.isEmpty(passwordState.doneLabel) ? "" : passwordState.doneLabel);
    }
}
