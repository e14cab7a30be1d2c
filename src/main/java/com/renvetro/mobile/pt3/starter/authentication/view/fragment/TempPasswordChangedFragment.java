/*
 * Shows the confirmation screen after a temporary password change. On Done, it either resumes the
 * must-change-reset flow or logs in again with the paired user id. onCreateView binds the layout
 * and the Done text. onActivityCreated then reads the arguments, opens the citiLaunch preferences
 * and wires the observers, so arguments and preferences are ready before any result arrives. Login
 * results flow back through view-model LiveData: the response stores staff and segment data,
 * success hides the loader and routes by segment upgrade type and onboarding state, and errors
 * hide the loader and show the error.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.analytics2.AnalyticsTracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentTempPasswordChangedBinding;
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import app.login3.LoginNavigationControllerImpl;

import javax.inject.Inject;
import javax.inject.Named;

import app.analytics4.PreLoginQuaviTroHelper;

import app.imageloader.FeatureFlags;

import rules.RulesManager;

import app.auth.api.MasAuthManager;

public class TempPasswordChangedFragment extends BaseBindingFragment<LoginViewModel, FragmentTempPasswordChangedBinding> {
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    LoginNavigationControllerImpl navigator;

    @Inject
    AnalyticsTracker analytics;

    @Inject
    PreLoginQuaviTroHelper quaviTroHelper;
    @Inject
    FeatureFlags featureFlags;
    @Inject
    IKeyValueStore keyValueStore;

    @Inject
    RulesManager rulesManager;

    @Inject
    MasAuthManager authManager;

    private LoginViewModel viewModel;
    private FragmentTempPasswordChangedBinding binding;
    private CitiFullScreenLoader mLoader;
    private Bundle bundle;
    private String pairedUserId="";
    private boolean seenOnboarding=false;
    private String userId;
    private String segmentUpgradeType;

    private boolean isFromMustChangeReset;

    private SharedPreferences sharedPreferences;

    public static TempPasswordChangedFragment newInstance() {
        // Creates the fragment without arguments, so pairedUserId stays empty and both flags stay
        // false unless arguments are set afterwards.
        TempPasswordChangedFragment fragment = new TempPasswordChangedFragment();
        return fragment;
    }

    @Override
    protected LoginViewModel getViewModel() {
        // Also stores the view model in the field that the observers and click handler use;
        // onCreateView calls this first.
        viewModel = ViewModelProviders
                .of(this, viewModelFactory)
                .get(LoginViewModel.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bundle = getArguments();

        // Missing arguments leave the defaults: an empty paired id, onboarding not seen, and not
        // from a must-change reset.
        if (bundle != null) {
            pairedUserId = bundle.getString("UserIdPaired","");
            seenOnboarding = bundle.getBoolean("UserSeenOnboarding",false);
            isFromMustChangeReset = bundle.getBoolean("isFromMustChangeReset");
        }
        // Opened before setupViews registers observers, because onLoginResponse writes to it.
        sharedPreferences = getContext().getSharedPreferences("citiLaunch",Context.MODE_PRIVATE);
        // initViews must run first so mLoader exists before any observer or click shows or hides
        // it.
        initViews();
        setupViews();
    }

    private void initViews() {
        // getView is non-null here because onActivityCreated runs after onCreateView. Making the
        // loader clickable lets it take touches while it is shown, so taps do not reach the views
        // beneath.
        mLoader = getView().findViewById(R.id.loader);
        mLoader.setClickable(true);
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        // Enter and exit both set a white light status bar.
        final int color = getResources().getColor(R.color.white);
        setLightStatusBar(color);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        final int color = getResources().getColor(R.color.white);
        setLightStatusBar(color);
    }

    private void setupViews() {
        observeViewModel();
        binding.doneButton.setRightTextOnClickListener(this::onDoneClicked);
        // The tick view's title and body follow the view model's link messages.
        viewModel.getLinkMessagesState().observe(this, this::bindTickContent);
    }

    private void observeViewModel() {
        viewModel.getActiveUserIdState().observe(this, this::setUserId);

        viewModel.getSegmentUpgradeState().observe(this, this::setSegmentUpgradeType);

        viewModel.getLoginResponseState().observe(this, this::onLoginResponse);

        viewModel.getLoginSuccessState().observe(this, this::onLoginSuccess);

        viewModel.getErrorState().observe(this, this::onLoginError);
    }

    private void setUserId(String userId) {
        this.userId = userId;
    }

    private void setSegmentUpgradeType(String segmentUpgradeType) {
        this.segmentUpgradeType = segmentUpgradeType;
    }

    private void onLoginResponse(LoginResponse loginResponse) {
        // A null response is ignored. The staff flag goes to the citiLaunch preferences. The
        // segment is stored and applied as the theme only when present, and isFreshInstallForStaff
        // is reset to an empty string on every non-null response.
        if (loginResponse != null) {
            sharedPreferences.edit().putString("staffIndFlag", loginResponse.getStaffIndFlag()).apply();
            if (loginResponse.getCustomerSegment() != null) {
                keyValueStore.storeItem("CustomerSegmentOdysseySplash", loginResponse.getCustomerSegment());
                UIUtils.setThemeForSegment(getActivity(), loginResponse.getCustomerSegment(), rulesManager);
            }
            keyValueStore.storeItem("isFreshInstallForStaff", "");
        }
    }

    private void onPairedUserId(String pairedUserId){
        // Keeps the paired id both in the field, which the onboarding bundle uses, and in the
        // key-value store.
        this.pairedUserId = pairedUserId;
        keyValueStore.storeItem("PairedUserId", pairedUserId);
    }

    private void onLoginSuccess(LoginActivity.LoginSuccessState loginSuccessState) {
        mLoader.hideLoading();
        // If the LiveData already holds a value, this observer can update pairedUserId at once,
        // before the id is copied into the onboarding bundle below.
        viewModel.getPairedUserIdLive().observe(this, this::onPairedUserId);

        // Only the IS_CARDONLY_CUSTOMER state counts as card-only, and that flag is passed on
        // every route below.
        boolean isCardOnlyCustomer = loginSuccessState == LoginActivity.LoginSuccessState.IS_CARDONLY_CUSTOMER;

        // Routing order: UPGRADE and DOWNGRADE pop this screen and hand the user id to the
        // navigator. Otherwise, a user who has seen onboarding only gets swipe set. Anyone else
        // has onboarding reset to 0 and pending enrolments refreshed, then goes to onboarding
        // setup unless every pending flag is clear.
        if (segmentUpgradeType != null && segmentUpgradeType.equals("UPGRADE")) {
            navigator.popBackStack();
            navigator.noOpEvent(userId, isCardOnlyCustomer);
        } else if (segmentUpgradeType != null && segmentUpgradeType.equals("DOWNGRADE")) {
            navigator.popBackStack();
            navigator.noOpStatus(userId, isCardOnlyCustomer);
        } else if (seenOnboarding) {
            navigator.setSwipeEnabled(isCardOnlyCustomer);
        } else {
            viewModel.storeOnboardingLoaded(0);
            viewModel.updatePendingEnrolments(this.getContext(), false);

            if (viewModel.areAllPendingFlagsClear()) {
                navigator.setSwipeEnabled(isCardOnlyCustomer);
            }
            else {
                // The bundle reuses the UserIdPaired key read from this fragment's arguments and
                // adds IsCardHolder.
                Bundle bundleNew = new Bundle();
                bundleNew.putString("UserIdPaired",pairedUserId);
                bundleNew.putBoolean("IsCardHolder",isCardOnlyCustomer);
                navigator.popBackStack();
                navigator.openOnboardSetup(bundleNew);
            }
        }
    }

    private void onLoginError(BaseException e){
        // Hides the loader, then leaves presenting the error to the navigator.
        mLoader.hideLoading();
        navigator.showError(e, null);
    }

    private void bindTickContent(LoginViewModel.LinkMessages c) {
        binding.imgTick.setTitleText(c.title);
        binding.imgTick.setBodyText(c.confirmationText);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_temp_password_changed, container, false);
        binding.setViewmodel(getViewModel());
        // Keeps the Done header text in step with the view model's doneLinkText while this
        // fragment is the owner.
        viewModel.doneLinkText.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.doneButton.setHeaderRightActionText(s);
            }
        });
        return binding.getRoot();
    }

    private void onDoneClicked(View v) {
        // Marks login as in progress on the host when one is attached.
        if (getBaseActivity() != null) {
            getBaseActivity().setLoginInProgress(true);
        }
        // From a must-change reset, MAS authentication starts with an empty argument if
        // MASFlowType.OTHERS is supported; otherwise the view model resumes the flow. In any other
        // case the paired id becomes the login user, login runs with two empty strings, and the
        // loader stays shown until the success or error observer hides it.
        if(isFromMustChangeReset){
            if (authManager.isSupported(MASFlowType.OTHERS)) {
                getBaseActivity().startMasAuthentication("");
            } else {
                viewModel.resumeAfterPasswordReset();
            }
        }else{
            viewModel.setLoginUserId(pairedUserId);
            viewModel.login("", "");
            mLoader.showLoading();
        }
    }

}
