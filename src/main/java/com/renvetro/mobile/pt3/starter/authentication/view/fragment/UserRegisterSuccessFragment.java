/*
 * Shows the screen that follows a successful registration and leads the user on to login. On
 * activity creation it fills the views with empty text, observes the view model's content map,
 * user ID and data-loaded signal, and wires the login tap. It then passes "VISITOR" to the
 * tracker, calls clearSession and reset on sessionManager, and starts the view model's load. A tap
 * made while loading is held and carried out once the data-loaded signal turns true.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.bridge.StorageSession;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentUserRegisterSuccessBinding;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.UserRegisterSuccessViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import app.api.ServiceApi;

import app.login3.LoginNavigationControllerImpl;

import javax.inject.Inject;
import javax.inject.Named;

public class UserRegisterSuccessFragment extends BaseBindingFragment<UserRegisterSuccessViewModel, FragmentUserRegisterSuccessBinding>
        implements LifecycleOwner {

    /**
     * These start empty, not null, so initView can run before content arrives and show blank text.
     */
    private String title = "";
    private String body = "";
    private String loginLabel = "";
    private String userId = "";
    // true until the view model reports completion; a login tap then waits for it
    private boolean loading = false;
    /**
     * Set by a tap made during loading; onLoadingChanged reads it to finish the deferred
     * navigation.
     */
    private boolean loginRequested = false;

    @Inject
    LoginNavigationControllerImpl navigator;

    @Inject
    StorageSession tracker;

    @Inject
    ServiceApi sessionManager;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    private FragmentUserRegisterSuccessBinding binding;
    private UserRegisterSuccessViewModel viewModel;

    /**
     * Builds the view model through viewModelFactory and caches it in viewModel. onCreateView
     * calls this first, so the methods that run later find viewModel set.
     */
    @Override
    protected UserRegisterSuccessViewModel getViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserRegisterSuccessViewModel.class);
        return viewModel;
    }

    /**
     * Runs after onCreateView, so binding and viewModel exist. initListener wires the observers
     * and the tap handler before trackAndLoad starts loading.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initListener();
        trackAndLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_register_success, container, false);
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    private void logScreenView() {
        tracker.select("VISITOR");
        sessionManager.clearSession();
        sessionManager.reset();
    }

    private void loadLoginData() {
        viewModel.loadData();
    }

    /**
     * PreLoginTermsAgreed is always true, and UserIdPaired is the last observed user ID, or "" if
     * none has arrived. The back stack is popped before login is launched.
     */
    private void navigateToLogin() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("PreLoginTermsAgreed", true);
        bundle.putString("UserIdPaired", userId == null ? "" : userId);
        navigator.popBackStack();
        navigator.launchLogin(bundle);
    }

    /**
     * Reads three strings from the nested map under "Userregistration_710", each defaulting to ""
     * when absent, then reapplies them through initView. A null map, or one without that key,
     * changes nothing.
     */
    private void populateTexts(ObservableMap data) {
        if (data != null && data.containsKey("Userregistration_710")) {
            title = ((ObservableMap) data.get("Userregistration_710")).get("Hdr_Registration_Successful") == null ? "" : (String) ((ObservableMap) data.get("Userregistration_710")).get("Hdr_Registration_Successful");
            body = ((ObservableMap) data.get("Userregistration_710")).get("Txt_Registration_Successful_Desc") == null ? "" : (String) ((ObservableMap) data.get("Userregistration_710")).get("Txt_Registration_Successful_Desc");
            loginLabel = ((ObservableMap) data.get("Userregistration_710")).get("Lnk_login") == null ? "" : (String) ((ObservableMap) data.get("Userregistration_710")).get("Lnk_login");
            initView();
        }
    }

    /**
     * True ends loading, sets the activity view model's loading flag to false and, if a tap was
     * waiting, navigates; false marks loading. For example, false arrives, a tap sets
     * loginRequested and raises the flag, and the later true navigates. A null value throws on
     * unboxing.
     */
    private void onLoadingChanged(Boolean isLoading) {
        if (isLoading) {
            loading = false;
            getBaseActivity().getViewModel().setIsLoading(false);
            if (loginRequested) navigateToLogin();
        } else {
            loading = true;
        }
    }

    private void trackAndLoad() {
        logScreenView();
        loadLoginData();
    }

    private void initListener() {
        viewModel.initialize();
        viewModel.getContentMap().observe(this, this::populateTexts);
        viewModel.userId.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                userId = s;
                binding.successUserId.setText(userId == null ? "" : userId);
            }
        });
        binding.registerLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loading starts false, so a tap made before any data-loaded value navigates at
                // once.
                if (!loading) {
                    navigateToLogin();
                } else {
                    loginRequested = true;
                    getBaseActivity().getViewModel().setIsLoading(true);
                }
            }
        });
        viewModel.getDataLoaded().observe(this, this::onLoadingChanged);
    }

    private void initView() {
        binding.registerSuccessConfirm.setTitleText(title);
        binding.registerSuccessConfirm.setTitleColor(Color.parseColor("#FF333333"));
        binding.registerSuccessConfirm.setBodyText(body);
        binding.registerSuccessConfirm.setBodyTextColor(Color.parseColor("#FF333333"));
        binding.registerLogin.setText(loginLabel);
    }

    @Override
    public Lifecycle getLifecycle() {
        return super.getLifecycle();
    }

    /**
     * Enter and exit apply the same styling: a translucent status bar, then a dark status bar
     * colored from the same theme attribute.
     */
    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());
        setDarkStatusBar(resolveThemeColorForStatusBar(getContext().getTheme(), 2130969114));
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit();
        CitiStatusBarUtil.setTranslucent(getActivity());
        setDarkStatusBar(resolveThemeColorForStatusBar(getContext().getTheme(), 2130969114));
    }
}
