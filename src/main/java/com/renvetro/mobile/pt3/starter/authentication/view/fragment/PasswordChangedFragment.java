/*
 * Shows the screen that confirms a password change, filling its tick title and description and the
 * Done button label from the view model. onCreateView inflates the binding and obtains the view
 * model, so it must run before onActivityCreated, which reads the arguments, may show the user id,
 * wires listeners, logs an analytics event and sets accessibility focus. Done branches on
 * passwordConfirmMode: the confirm variant reports through the static validator and pops the
 * dashboard back stack, while the other resets login state and launches login with the received
 * arguments.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.analytics2.AnalyticsTracker;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.analytics4.PreLoginQuaviTroHelper;
import app.login3.LoginNavigationControllerImpl;
import auth.api.AuthService;
import navigation.DashboardNavigator;
import features.FeatureFlags;
import validation.FieldValidator;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentPasswordChangedBinding;
import com.renvetro.mobile.pt3.starter.authentication.data.model.NewPasswordInfo;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The injected fields are read from onCreateView onward, so injection must finish before the view
 * is created.
 */
public class PasswordChangedFragment extends BaseBindingFragment<CardViewModel, FragmentPasswordChangedBinding> {

    /**
     * Used only by getViewModel, under the "FRAGMENT" qualifier.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    AnalyticsTracker eventTracker;

    @Inject
    PreLoginQuaviTroHelper eventHelper;

    @Inject
    AuthService sessionManager;

    @Inject
    FeatureFlags featureToggles;

    private CardViewModel viewModel;

    private FragmentPasswordChangedBinding binding;

    private String userId = "";
    /**
     * True only when the "FupPasswordResetState" argument is IS_TROUBLE_LOGGING, and passed to the
     * analytics helper that builds the success event data.
     */
    private boolean isTroubleLogging = false;
    // Set by the factory methods: the confirm variant reports back and pops the dashboard back stack
    private static FieldValidator analyticsTracker;
    /**
     * Not kept in the arguments, so it survives recreation only through the "PasswordConfirmMode"
     * saved-state key, and a fragment rebuilt without saved state starts as false.
     */
    private boolean passwordConfirmMode = false;
    /**
     * The same Bundle that getArguments returns, so the keys Done writes into it also change this
     * fragment's own arguments.
     */
    private Bundle args;
    /**
     * Null when there are no arguments or no "NewPasswordInfo" entry, in which case
     * getDisplayUserId returns "".
     */
    private NewPasswordInfo passwordInfo;

    /**
     * Leaves the confirm flag of the new fragment cleared, so Done takes the login branch.
     */
    public static PasswordChangedFragment newInstance() {
        PasswordChangedFragment fragment = new PasswordChangedFragment();
        fragment.passwordConfirmMode = false;
        return fragment;
    }

    /**
     * The tracker goes into a static field shared by every instance, so a later call replaces it
     * for earlier fragments too, and a null tracker is allowed because onDoneClicked checks it.
     */
    public static PasswordChangedFragment newInstanceForConfirm(FieldValidator tracker) {
        final PasswordChangedFragment fragment = new PasswordChangedFragment();
        analyticsTracker = tracker;
        fragment.passwordConfirmMode = true;
        return fragment;
    }

    /**
     * Needs both binding and viewModel, so it can run only after onCreateView, and the observer is
     * tied to this fragment's lifecycle.
     */
    private void setupListeners() {
        binding.doneButton.setRightTextOnClickListener(this::onDoneClicked);

        viewModel.getPasswordTexts().observe(this, this::bindTickContent);

    }

    @Override
    protected CardViewModel getViewModel() {
        // Scoping to this fragment makes repeated calls return the same view model while the
        // fragment lives, and the field caches it for the other methods.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CardViewModel.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A saved value overrides the one the factory set, and the current field is the default
        // when the key is absent.
        if (savedInstanceState != null) {
            passwordConfirmMode = savedInstanceState.getBoolean("PasswordConfirmMode", passwordConfirmMode);
        }
        args = getArguments();
        if (args != null) {
            // A missing key gives null, which is not equal to the enum constant, so
            // isTroubleLogging stays false.
            isTroubleLogging = args.getSerializable("FupPasswordResetState") == LoginActivity.PasswordResetState.IS_TROUBLE_LOGGING;
            passwordInfo = args.getParcelable("NewPasswordInfo");
        }
        // Must come after passwordInfo is read, because getDisplayUserId depends on it, and
        // otherwise the label keeps its layout visibility.
        if (viewModel.isProOptionsApplicable()) {
            binding.tvUserid.setVisibility(View.VISIBLE);
            binding.tvUserid.setText(getDisplayUserId());
        }

        setupListeners();
        // Fires each time onActivityCreated runs, including after recreation.
        eventTracker.trackLinkWithData("forgotpassword_changesuccessful", eventHelper.getPasswordChangedData(isTroubleLogging));

        // When accessibility is on, the root is made non-clickable and non-focusable so that focus
        // goes to the Done text, and the focus request is posted with a 200 ms delay on this
        // thread's looper.
        if (mAccessibilityManager.isEnabled()) {
            if(this.getView()!=null) {
                this.getView().setClickable(false);
                this.getView().setFocusable(false);
            }
            new Handler().postDelayed(this::focusDoneText, 200);
            // Tapping the left text hides the left icon and its children from accessibility
            // services.
            binding.doneButton.setLeftTextOnClickListener(this::hideLeftIconFromAccessibility);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onActivityCreated so that the confirm variant keeps its Done behaviour
        // after recreation.
        outState.putBoolean("PasswordConfirmMode", passwordConfirmMode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_password_changed, container, false);

        binding.setViewmodel(getViewModel());

        // With accessibility on and a "Forgotlogin_200" content entry, the content description is
        // built from R.string.ada_button, the label (or the login string when it is empty) and
        // that entry's "Txt_Button" text. The visible text falls back the same way, so an emitted
        // "" or null shows R.string.login.
        viewModel.doneLabel.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (mAccessibilityManager.isEnabled()){
                    if(viewModel.contentMap!=null && viewModel.contentMap.containsKey("Forgotlogin_200")) {
                    binding.doneButton.getHeaderRightActionTextView()
                            .setContentDescription(String.format(getString(R.string.ada_button), TextUtils.isEmpty(s) ? getString(R.string.login) : s, viewModel.contentMap.get("Forgotlogin_200").get("Txt_Button")));
                }
                }
                if (s != null && s.length() > 0) {
                    binding.doneButton.setHeaderRightActionText(s);
                } else {
                    binding.doneButton.setHeaderRightActionText(getString(R.string.login));
                }
            }
        });

        return binding.getRoot();
    }

    /**
     * Prefers getClrUsrNm when it is non-empty and otherwise returns getUserId, so a record with
     * an empty first value and "u1" as its user id yields "u1".
     */
    private String getDisplayUserId() {
        String userId = "";
        if (passwordInfo != null) {
            if (!TextUtils.isEmpty(passwordInfo.getClrUsrNm())) {
                userId = passwordInfo.getClrUsrNm();
            } else {
                userId = passwordInfo.getUserId();
            }
        }
        return userId;
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        setLightStatusBar(getResources().getColor(R.color.citi_background));
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        setDarkStatusBar();
    }

    /**
     * Moves the accessibility focus to the right action text of the Done button.
     */
    private void focusDoneText() {
        binding.doneButton.getHeaderRightActionTextView().performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    private void hideLeftIconFromAccessibility(View view) {
        binding.doneButton.getHeaderLeftActionIcon().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    /**
     * The confirm variant never navigates to login, and the other variant never touches the
     * validator.
     */
    private void onDoneClicked(View view) {
        if (passwordConfirmMode) {
            if (analyticsTracker != null) analyticsTracker.validate("PASSWORD_CONFIRM", true);

            // Any other host gets only the validate call and no navigation.
            if (getActivity() instanceof DashboardTabbarActivity) {

                ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).popBackStack();
            }

        } else {
            // Login state is reset before the arguments are adjusted; "isCore" is added as the
            // string "true" only when the core flag is on, and nothing is added when there are no
            // arguments.
            viewModel.startNga();
            sessionManager.resetLoginState();
            if (args != null) {
                args.putBoolean("SlideSpalshLayout", false);
                if (featureToggles.isCoreEnabled())
                    args.putString("isCore", "true");
            }

            // Login is launched only when the host is LoginActivity, and any other host does
            // nothing more.
            if (getActivity() instanceof LoginActivity)
                ((LoginNavigationControllerImpl) ((LoginActivity) getActivity()).getNavigationController()).launchLogin(args);

        }
    }

    /**
     * Copies the emitted title and description into the tick view.
     */
    private void bindTickContent(CardViewModel.PasswordTexts config) {
        binding.imgTick.setTitleText(config.title);
        binding.imgTick.setDescText(config.description);
    }
}
