/*
 * Adapts the onboarding passcode screen for a pay-bills path hosted inside
 * DashboardTabbarActivity. It overrides the parent's hooks: setupViews swaps skip for a cancel
 * label, and both navigation hooks hand off to cordovaBridge with the same passcode key.
 * notifyOnboardingSuccess sends a fixed event string, and the status bar enter and exit hooks
 * repaint the passcode layouts grey. initNavigator must run before any navigation hook, because it
 * is the only place cordovaBridge is set.
 */
package com.renvetro.mobile.pt3.starter.onboard.view.fragment;

import navigation.DashboardNavigator;

import ui.dialog.ConfirmationDialog;

import android.os.BaseBundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import app.payment.qr.PaymentUtils;

public class PRPayBillsPasscodeFragment extends OnboardPasscodeFragment{

    /**
     * Set only by initNavigator, and only when the host activity is DashboardTabbarActivity;
     * otherwise it stays null.
     */
    DashboardNavigator cordovaBridge;

    @Override
    protected void setupViews() {
        super.setupViews();
        // Skip is hidden whenever arguments exist, while cancel is always shown with the "Cancel"
        // argument as its text.
        if (getArguments() != null) {
            binding.skip.setVisibility(View.GONE);
        }
        binding.cancel.setVisibility(View.VISIBLE);
        binding.cancel.setText(getArguments().getString("Cancel"));
    }

    @Override
    protected void navigateAfterEnroll() {
        // If no passcode ended up set, a dialog explains the failure before the hand-off. Each of
        // its four strings comes from the arguments when the key is present, else from the content
        // map, else from missingContent. For example, a bundle without "close" takes
        // PayBills_120/Btn_PayBills120_Close1 from contentMap.
        if (!(viewModel.isPasscodeSet())) {
            // With no passcode set and no arguments, this method takes no action.
            if (getArguments() != null) {
                BaseBundle bundle = getArguments();
                ConfirmationDialog confirmationDialog = new ConfirmationDialog(getContext(), 2, bundle.getString("close", PaymentUtils.getMapValueOrDefault("PayBills_120",
                        "Btn_PayBills120_Close1",
                        viewModel.contentMap, Constants.UiStringConstants.missingContent)), bundle.getString("UnableToProceedMessage",
                        PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100",
                                "Txt_Pmt100_UKUnableProceedMsg",
                                viewModel.contentMap, Constants.UiStringConstants.missingContent)), bundle.getString("UnableToProceed",
                        PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100",
                                "Txt_Pmt100_UKUnableProceed",
                                viewModel.contentMap, Constants.UiStringConstants.missingContent)), bundle.getString("SetUpFail",
                        PaymentUtils.getMapValueOrDefault("PayBills_120",
                                "Txt_PayBills120_setUpSuccessful", viewModel.contentMap,
                                Constants.UiStringConstants.missingContent)));
                // The dialog is shown only when it exists; its primary button dismisses it and
                // then makes the same hand-off as the passcode-set path.
                if (confirmationDialog.getDialog() != null) {
                    confirmationDialog.getDialog().findViewById(R.id.primary_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmationDialog.getDialog().dismiss();
                            cordovaBridge.openLoanPasscode("prBillsCardsLoanPassCode");
                        }
                    });
                    confirmationDialog.getDialog().show();
                }
            }
        } else {
            cordovaBridge.openLoanPasscode("prBillsCardsLoanPassCode");
        }
    }

    @Override
    protected void navigateAfterInit() {
        cordovaBridge.openLoanPasscode("prBillsCardsLoanPassCode");
    }

    @Override
    protected void notifyOnboardingSuccess() {
        cordovaBridge.notifyCordovaWithoutSplashLoader("angular:obnezaOnboardSuccess");
    }

    @Override
    protected void initNavigator() {
        FragmentActivity fragmentActivity = getActivity();
        // The host's navigation controller is cast to DashboardNavigator; any other host leaves
        // cordovaBridge unset.
        if (getActivity() != null && fragmentActivity instanceof DashboardTabbarActivity) {
            cordovaBridge = ((DashboardNavigator) ((DashboardTabbarActivity) fragmentActivity).getNavigationController());
        }
    }

    /**
     * The guard matters because getResources throws when the fragment is not attached. The same
     * grey is applied to the root, the scroll view, both the initial and confirm passcode layouts
     * with their keypad, dots and error views, and the status bar.
     */
    protected void applyPasscodeBackground() {
        if (getActivity() != null && isAdded()) {
            binding.getRoot().setBackgroundColor(getResources().getColor(R.color.paybills_grey_bg));
            binding.llScrollView.setBackgroundColor(getResources().getColor(R.color.paybills_grey_bg));
            binding.passcodeInitialLayout.llCitiPasscodeView.setBackgroundColor(getResources().getColor(R.color.paybills_grey_bg));
            binding.passcodeInitialLayout.passcodeViewInitial.setBackgroundColor(getResources().getColor(R.color.paybills_grey_bg));
            binding.passcodeInitialLayout.passcodeViewInitial.findViewById(R.id.keypad_passcode).setBackgroundColor(getResources().getColor(R.color.paybills_grey_bg));
            binding.passcodeInitialLayout.passcodeViewInitial.findViewById(R.id.passcode_dots).setBackgroundColor(getResources().getColor(R.color.paybills_grey_bg));
            binding.passcodeInitialLayout.passcodeViewInitial.findViewById(R.id.passcode_error_view).setBackgroundColor(getResources().getColor(R.color.paybills_grey_bg));
            binding.passcodeConfirmLayout.llCitiPasscodeView.setBackgroundColor(getResources().getColor(R.color.paybills_grey_bg));
            binding.passcodeConfirmLayout.passcodeViewConfirm.setBackgroundColor(getResources().getColor(R.color.paybills_grey_bg));
            binding.passcodeConfirmLayout.passcodeViewConfirm.findViewById(R.id.keypad_passcode).setBackgroundColor(getResources().getColor(R.color.paybills_grey_bg));
            binding.passcodeConfirmLayout.passcodeViewConfirm.findViewById(R.id.passcode_dots).setBackgroundColor(getResources().getColor(R.color.paybills_grey_bg));
            binding.passcodeConfirmLayout.passcodeViewConfirm.findViewById(R.id.passcode_error_view).setBackgroundColor(getResources().getColor(R.color.paybills_grey_bg));
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.paybills_grey_bg), false);
        }
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        applyPasscodeBackground();
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        applyPasscodeBackground();
    }

}
