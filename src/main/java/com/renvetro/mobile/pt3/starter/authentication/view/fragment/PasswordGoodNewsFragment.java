/*
 * Shows the screen that follows a successful reset, where the user either follows a link back into
 * the forgot-password flow or presses Done to log in. onActivityCreated reads the arguments, loads
 * the text content, observes the push-enrollment flag and takes the user id from NewPasswordInfo.
 * It may also reset re-enrollment counters in the key-value store and record the paired user id
 * through the view model. Both exits reset login state and write the paired id, the terms flag and
 * the push flag into the arguments before navigating.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.analytics2.AnalyticsTracker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.analytics4.PreLoginQuaviTroHelper;
import app.login3.LoginNavigationControllerImpl;
import auth.api.AuthService;
import features.FeatureFlags;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentPasswordGoodNewsBinding;
import com.renvetro.mobile.pt3.starter.authentication.data.model.NewPasswordInfo;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PasswordGoodNewsViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;

import javax.inject.Inject;
import javax.inject.Named;

public class PasswordGoodNewsFragment extends BaseBindingFragment<PasswordGoodNewsViewModel, FragmentPasswordGoodNewsBinding> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Handles both exits: openForgotPassword for the link and launchLogin for Done.
     */
    @Inject
    LoginNavigationControllerImpl navigator;

    @Inject
    AnalyticsTracker eventTracker;

    @Inject
    PreLoginQuaviTroHelper eventHelper;

    @Inject
    AuthService sessionManager;

    @Inject
    FeatureFlags featureToggles;

    @Inject
    IKeyValueStore keyValueStore;

    private PasswordGoodNewsViewModel viewModel;

    private FragmentPasswordGoodNewsBinding binding;

    /**
     * Set from loadUserIdAndConfigure, and "" when there are no arguments.
     */
    private String userIdPaired;
    private boolean isTroubleLogging = false;
    /**
     * Stays false until the push-enrolled LiveData emits, and clicks made before that send false.
     */
    private boolean enrolledPushNotification = false;
    private Bundle args;

    /**
     * When arguments exist they must carry a NewPasswordInfo, because it is dereferenced directly.
     * The side effects run only for a non-empty user id.
     */
    private String loadUserIdAndConfigure() {
        String userId = "";
        if (args != null) {
            NewPasswordInfo passwordInfo = args.getParcelable("NewPasswordInfo");

            userId = passwordInfo.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                // Written into the shared arguments, so the next screen receives the flag as
                // false.
                args.putBoolean("BioMetricsAvailable", false);
                // Re-enrollment starts over with the login count at 1 and the display count at 0.
                if (viewModel.isReEnrollmentRequired()) {
                    keyValueStore.storeItem("reEnrollmentLoginCount", 1);
                    keyValueStore.storeItem("reEnrollmentDisplayCount", 0);
                }
                // The third argument is false when the view model reports a pairing with the
                // cached value and true otherwise, while the fourth is always true.
                if (viewModel.isPairedWithCacheValue()) {
                    viewModel.storePairedUserIdAndCheck(userId, getContext(), false, true);
                } else
                    viewModel.storePairedUserIdAndCheck(userId, getContext(), true, true);
            }
        }
        return userId;
    }

    private void setPushEnrolled(Integer pushEnrolled) {
        // An emitted 0 sets the flag true, and any other value, such as 1, sets it false.
        enrolledPushNotification = pushEnrolled.equals(0);
    }


    /**
     * Unlike Done, it neither calls startNga nor sets "isCore", and it sets "FupLoadFromLogin"
     * false instead of "SlideSpalshLayout". Without arguments the navigator receives null.
     */
    private void onContinueClicked(View view) {

        sessionManager.resetLoginState();
        if (args != null) {
            args.putString("UserIdPaired", userIdPaired);
            args.putBoolean("PreLoginTermsAgreed", true);
            args.putBoolean("FupLoadFromLogin", false);
            args.putBoolean("UserSeenOnboarding", false);
            args.putBoolean("UserEnrolledPushNotification", enrolledPushNotification);
        }

        navigator.openForgotPassword(args);
    }

    /**
     * Same keys as the link path except "SlideSpalshLayout", and "isCore" is added only when the
     * core flag is on.
     */
    private void onDoneClicked(View view) {
        viewModel.startNga();
        sessionManager.resetLoginState();
        if (args != null) {
            args.putString("UserIdPaired", userIdPaired);
            args.putBoolean("PreLoginTermsAgreed", true);
            args.putBoolean("SlideSpalshLayout", false);
            args.putBoolean("UserSeenOnboarding", false);
            args.putBoolean("UserEnrolledPushNotification", enrolledPushNotification);
            if (featureToggles.isCoreEnabled())
                args.putString("isCore", "true");
        }
        navigator.launchLogin(args);
    }

    /**
     * Fills the three text slots of the tick view from the loaded content.
     */
    private void bindTickContent(PasswordGoodNewsViewModel.ForgotLoginTexts config) {
        binding.imgTick.setTitleText(config.title);
        binding.imgTick.setDescText(config.desc1);
        binding.imgTick.setBodyText(config.desc2);
    }

    private void setupListeners() {
        binding.ForgotloginLink.setOnClickListener(this::onContinueClicked);

        binding.doneButton.setRightTextOnClickListener(this::onDoneClicked);

        viewModel.getForgotLoginTexts().observe(this, this::bindTickContent);
    }

    @Override
    protected PasswordGoodNewsViewModel getViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PasswordGoodNewsViewModel.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must be read before loadUserIdAndConfigure uses them, and setupListeners
        // comes last so that clicks see the computed userIdPaired.
        super.onCreate(savedInstanceState);

        args = getArguments();
        if (args != null) {
            isTroubleLogging = args.getSerializable("FupPasswordResetState") == LoginActivity.PasswordResetState.IS_TROUBLE_LOGGING;
        }
        viewModel.loadForgotLoginContent();
        viewModel.getPushEnrolled().observe(this, this::setPushEnrolled);
        userIdPaired = loadUserIdAndConfigure();

        setupListeners();
        eventTracker.trackLinkWithData("forgotpassword_goodnews", eventHelper.getGoodNewsData(isTroubleLogging));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_password_good_news, container, false);
        binding.setViewmodel(getViewModel());

        // The label is passed through unchanged, with no fallback for empty or null values.
        viewModel.doneLabel.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.doneButton.setHeaderRightActionText(s);
            }
        });

        return binding.getRoot();

    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        // A light status bar is set on entering and a dark one on leaving.
        setLightStatusBar(getResources().getColor(R.color.citi_background));
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        setDarkStatusBar();
    }
}
