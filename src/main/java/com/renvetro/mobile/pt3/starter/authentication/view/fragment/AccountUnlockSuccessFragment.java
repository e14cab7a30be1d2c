/*
 * Shows the screen after an account unlock, where the user picks between logging in now and
 * resetting the password before tapping proceed. Arguments read in onActivityCreated supply the
 * user details and a flag. Together with the injected feature toggle, that flag sends the reset
 * choice through a regex-validation fetch on the view model; otherwise reset goes straight to
 * create-password. The two selection handlers keep the selection flags, the proceed button's
 * enabled state and the row borders in step. Close and log-in-now both end in completeUnlock,
 * which relaunches login with the same arguments bundle.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import features.FeatureFlags;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentAccountUnlockSuccessBinding;
import com.renvetro.mobile.pt3.odyssey.model.NGARegexValidationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.NewPasswordInfo;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ContentViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;

import app.login3.LoginNavigationControllerImpl;
import app.imageloader.BnplFeatureChecker;
import auth.api.AuthService;

import javax.inject.Inject;
import javax.inject.Named;

public class AccountUnlockSuccessFragment extends BaseBindingFragment<ContentViewModel, FragmentAccountUnlockSuccessBinding> {

    /**
     * getViewModel uses this factory to build a ContentViewModel scoped to this fragment.
     */
    @Inject
    @Named(value = "FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    LoginNavigationControllerImpl navigator;

    @Inject
    AuthService analyticsTracker;

    @Inject
    FeatureFlags userSession;

    @Inject
    BnplFeatureChecker featureToggle;

    private ContentViewModel viewModel;
    private FragmentAccountUnlockSuccessBinding mBinding;
    private Bundle fragmentArguments;
    private NewPasswordInfo newPasswordInfo;
    private boolean logInNowSelected = false;
    private boolean resetPasswordSelected = false;
    private CitiFullScreenLoader loader;
    /**
     * This is true only when the arguments carry addBnplFuipFlag. Loader setup and the validation
     * path both require it together with featureToggle.isEnabled().
     */
    private boolean bnplFuipEnabled = false;

    @Inject
    PreLoginFlashErrorHandler flashErrorHandler;

    /**
     * Returns the value from getClrUsrNm when it is non-empty and falls back to getUserId
     * otherwise. Returns an empty string when no NewPasswordInfo was passed.
     */
    private String getUserName() {
        if (newPasswordInfo != null) {
            if (!TextUtils.isEmpty(newPasswordInfo.getClrUsrNm())) {
                return newPasswordInfo.getClrUsrNm();
            }
            return newPasswordInfo.getUserId();
        }
        return "";
    }

    /**
     * Runs on each content-state change and rebuilds spoken descriptions only while accessibility
     * is on. Section Forgotlogin_200 supplies the close label and the generic button word. Section
     * Forgotlogin_705 supplies the proceed label, the screen title and the title and description
     * of each option.
     */
    private void updateAccessibilityDescriptions(ObservableMap contentMap) {
        if (mAccessibilityManager.isAccessibilityEnabled() && contentMap != null) {
            if (contentMap.containsKey("Forgotlogin_200")) {
                String buttonDesc = String.format(getString(R.string.accessibility_button),
                        ((ObservableMap) contentMap.get("Forgotlogin_200")).get("Txt_Close"),
                        ((ObservableMap) contentMap.get("Forgotlogin_200")).get("Txt_Button"));
                mBinding.closeButton.setHeaderRightActionIconDesc(buttonDesc);
            }
            if (contentMap.containsKey("Forgotlogin_705")) {
                String buttonDesc = viewModel.getText("Forgotlogin_200", "Txt_Button");
                String singleTapDesc = viewModel.getText("Forgotlogin_705", "Txt_TapSelect");
                mBinding.btnProceed.setContentDescription(String.format(getString(R.string.accessibility_button),
                        viewModel.getText("Forgotlogin_705", "Lbl_Proceed"), buttonDesc));
                mBinding.rootlayout.setContentDescription(viewModel.getText("Forgotlogin_705", "Txt_Forgotlogin_705_Title"));

                // Each option row is described as one unit from its title, its description, the
                // button word and the tap hint. This is why initViews hides the row's own text
                // views from accessibility.
                String logInNowContent = String.format(getString(R.string.accessibility_select),
                        viewModel.getText("Forgotlogin_705", "Opt_Forgotlogin_705_Title1"),
                        viewModel.getText("Forgotlogin_705", "Opt_Forgotlogin_705_Desc1"), buttonDesc, singleTapDesc);

                String resetPassword = String.format(getString(R.string.accessibility_select),
                        viewModel.getText("Forgotlogin_705", "Opt_Forgotlogin_705_Title2"),
                        viewModel.getText("Forgotlogin_705", "Opt_Forgotlogin_705_Desc2"), buttonDesc, singleTapDesc);
                mBinding.llLogInNow.setContentDescription(logInNowContent);
                mBinding.llResetMyPassword.setContentDescription(resetPassword);
            }
        }
    }

    private static void doNothing() {
        // No operation here
    }

    private void showNGAInvalidError(NGAErrorCode code) {
        // Passing doNothing means that closing the alert triggers no further action.
        flashErrorHandler.showTransmitErrorAlert(getContext(), code, AccountUnlockSuccessFragment::doNothing);
    }

    @Override
    protected ContentViewModel getViewModel() {
        // Also caches the view model in the field, which initViews and the click handlers read
        // later.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ContentViewModel.class);
        return viewModel;
    }

    public boolean isLogInNowSelected() {
        return logInNowSelected;
    }

    public void setLogInNowSelected(boolean logInNowSelected) {
        this.logInNowSelected = logInNowSelected;
    }

    public void setResetPasswordSelected(boolean resetPasswordSelected) {
        this.resetPasswordSelected = resetPasswordSelected;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Arguments must be read before initViews, which uses both the user name and the flag for
        // the loader.
        fragmentArguments = getArguments();
        if (fragmentArguments != null) {
            newPasswordInfo = fragmentArguments.getParcelable("NewPasswordInfo");
            bnplFuipEnabled = fragmentArguments.getBoolean("addBnplFuipFlag", false);
        }
        initViews();
        bindClickListeners();
    }

    public static AccountUnlockSuccessFragment newInstance() {
        return new AccountUnlockSuccessFragment();
    }

    private void initViews() {
        // Proceed stays disabled until one of the two options is tapped, so onProceedClicked sees
        // one selection flag set.
        mBinding.btnProceed.setEnabled(false);
        mBinding.tvUserid.setText(getUserName());
        // The loader is looked up only under this condition. observeValidationResult relies on the
        // same condition holding in onProceedClicked before it touches the loader.
        if (bnplFuipEnabled && featureToggle.isEnabled()) {
            loader = getView().findViewById(R.id.citi_full_screen_loader);
            // Making the loader clickable lets it absorb touches while it is showing.
            loader.setClickable(true);
        }
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            mBinding.tickImageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            mBinding.tvAccountUnlocked.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            // Moves screen-reader focus to the root layout, whose description becomes the screen
            // title once content arrives.
            mBinding.rootlayout.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
            mBinding.tvLogInNow.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            mBinding.tvLogInNowDesc.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            mBinding.tvResetMyPassword.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            mBinding.tvResetMyPasswordDesc.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

        viewModel.getContentState().observe(this,this::updateAccessibilityDescriptions);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_unlock_success, container, false);
        mBinding.setViewmodel(getViewModel());
        return mBinding.getRoot();
    }

    /**
     * Entering the screen sets a light status bar in white, but only while the fragment is
     * attached. Leaving restores the dark style.
     */
    @Override
    protected void setStatusBarColorWhenEnter() {
        if (getActivity() != null && isAdded()) {
            int color = getResources().getColor(R.color.white);
            setLightStatusBar(color);
        }
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        setDarkStatusBar();
    }

    private void bindClickListeners() {
        mBinding.llLogInNow.setOnClickListener(this::onLogInNowSelected);
        mBinding.llResetMyPassword.setOnClickListener(this::onResetPasswordSelected);
        mBinding.closeButton.setOnClickListener(this::onCloseClicked);
        mBinding.btnProceed.setOnClickListener(this::onProceedClicked);
    }

    protected void showGenericErrorAlert() {
        // Nothing is shown when the view model or its generic error content is missing.
        if (viewModel != null && viewModel.getGenericErrorContent() != null)
            flashErrorHandler.showFlashErrorAlert(getContext(), viewModel.getGenericErrorContent().genericErrorTitle,
                    viewModel.getGenericErrorContent().genericErrorMsg, viewModel.getGenericErrorContent().genericErrorButtonText,
                    true,  null);
    }

    /**
     * The two selection handlers mirror each other: each sets one flag, clears the other, enables
     * proceed and gives the chosen row the selection border.
     */
    private void onLogInNowSelected(View view) {
        setLogInNowSelected(true);
        setResetPasswordSelected(false);
        mBinding.btnProceed.setEnabled(true);
        mBinding.llLogInNow.setBackground(getResources().getDrawable(R.drawable.unlock_selection_border));
        mBinding.llResetMyPassword.setBackground(getResources().getDrawable(R.drawable.unlock_border));
    }

    private void onResetPasswordSelected(View view) {
        setResetPasswordSelected(true);
        setLogInNowSelected(false);
        mBinding.btnProceed.setEnabled(true);
        mBinding.llLogInNow.setBackground(getResources().getDrawable(R.drawable.unlock_border));
        mBinding.llResetMyPassword.setBackground(getResources().getDrawable(R.drawable.unlock_selection_border));
    }

    private void onCloseClicked(View view) {
        completeUnlock();
    }

    private void onProceedClicked(View view) {
        if (isLogInNowSelected()) {
            completeUnlock();
        } else if (resetPasswordSelected) {
            if (featureToggle.isEnabled() && bnplFuipEnabled) {
                observeValidationResult();
            } else {
                navigator.popBackStack();
                navigator.openCreatePassword(fragmentArguments);
            }
        }
    }

    private void observeValidationResult() {
        // Observers are attached before fetchRegexValidations starts, and the loader stays up
        // until one of them fires.
        loader.showLoading();
        viewModel.getRegexValidation().observe(this, this::onValidationSuccess);
        viewModel.getNgaError().observe(this, this::onValidationError);
        viewModel.fetchRegexValidations();
    }

    private void onValidationSuccess(NGARegexValidationResponse nGARegexValidationResponse) {
        loader.hideLoading();
        // Both outcomes leave this screen first. A non-null response opens the reset-password
        // sheet with the user id from NewPasswordInfo, and a null response falls back to the
        // generic alert.
        navigator.popBackStack();

        if (nGARegexValidationResponse != null) {
            navigator.showResetPasswordSheet(bnplFuipEnabled, newPasswordInfo.getUserId(), nGARegexValidationResponse, fragmentArguments);
        } else {
            showGenericErrorAlert ();
        }
    }

    private void onValidationError(NGAErrorCode nGAErrorCode) {
        loader.hideLoading();
        // A non-null NGA error code shows its own alert, and a null code falls back to the generic
        // one.
        navigator.popBackStack();

        if (nGAErrorCode != null) {
            showNGAInvalidError(nGAErrorCode);
        } else {
            showGenericErrorAlert ();
        }

    }

    private void completeUnlock() {
        // Runs the view model's continue step and resets the login state on the injected service.
        // It then sets SlideSpalshLayout to false in the shared arguments bundle, when present,
        // before launchLogin receives that bundle.
        viewModel.onContinue();
        analyticsTracker.resetLoginState();
        if (fragmentArguments != null) {
            fragmentArguments.putBoolean("SlideSpalshLayout", false);
        }
        navigator.launchLogin(fragmentArguments);
    }
}
