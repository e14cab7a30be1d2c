/*
 * Shows a device-threat warning screen whose texts come from content entries chosen by the "type"
 * argument, and whose Continue and Exit buttons either go back or end the app. onCreateView
 * creates the view model through the factory and binds it. onActivityCreated then reads the
 * arguments, tells a LoginActivity host that the warning is shown, and observes preloginReady so
 * that showWarning runs once content is ready. showWarning sets Continue's visibility from
 * threatCategory and the view model's flags, may schedule an automatic exit, and fills title,
 * description, sub-description and button texts. Navigation works through either a
 * DashboardTabbarActivity or a LoginActivity host.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import rules.RulesManager;

import app.bridge.StorageSession;

import app.screenlock.LockScreenController;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.login3.LoginNavigationControllerImpl;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentUsbdebuggingWarningBinding;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreloginContentViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;

import app.payment.qr.PaymentUtils;

import navigation.DashboardNavigator;

import javax.inject.Inject;
import javax.inject.Named;

public class USBDebuggingWarningFragment extends BaseBindingFragment<PreloginContentViewModel, FragmentUsbdebuggingWarningBinding> {

    @Inject
    RulesManager dataStore;
    @Inject
    LockScreenController securityChecker;
    @Inject
    StorageSession logger;
    /**
     * Filled in initListeners and read by showWarning. If the fragment has no arguments, the
     * observer that calls showWarning is never registered.
     */
    private Bundle arguments;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory fragmentViewModelFactory;
    /**
     * Assigned in getViewModel during onCreateView, before initListeners and showWarning read it.
     */
    private PreloginContentViewModel viewModel;
    private FragmentUsbdebuggingWarningBinding binding;
    /**
     * These three strings hold the looked-up sub-description for their threat types. They are
     * computed for every type but read only in their own branch, where the error code is appended.
     */
    private String displayEventWarning;
    private String accessibilityWarning;
    private String unknownSourcesWarning;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Pops the back stack of the host's navigation controller, cast to the type that matches the
     * host. Any other host, or a detached fragment, results in no action.
     */
    private void navigateBack() {
        if (getActivity() != null && getActivity() instanceof DashboardTabbarActivity) {
            ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).popBackStack();

        } else if (getActivity() != null && getActivity() instanceof LoginActivity) {
            ((LoginNavigationControllerImpl) ((LoginActivity) getActivity()).getNavigationController()).popBackStack();
        }
    }

    /**
     * Pops the same way as navigateBack, finishes the host activity, and then ends the process.
     */
    private void exitApp() {
        if (getActivity() != null && getActivity() instanceof DashboardTabbarActivity) {
            ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).popBackStack();

        } else if (getActivity() != null && getActivity() instanceof LoginActivity) {
            ((LoginNavigationControllerImpl) ((LoginActivity) getActivity()).getNavigationController()).popBackStack();
        }
        if (getActivity() != null)
            getActivity().finish();
        // System.exit(0) ends the whole process, so the app closes even when the host is neither
        // of the two known activity types.
        System.exit(0);
    }


    /**
     * The loaded value is not read, so every preloginReady emission rebuilds the texts and button
     * visibility from the current content and arguments.
     */
    private void showWarning(Boolean loaded) {
        // Both buttons are made visible first, so each later check only needs to hide Continue.
        binding.continueButton.setVisibility(View.VISIBLE);
        binding.exitButton.setVisibility(View.VISIBLE);
        // The threatCategory "FPhantom" (compared case-insensitively) uses its own disable flag.
        // Every other category falls under the ADB/accessibility flag.
        if (arguments.getString("threatCategory") != null && (arguments.getString("threatCategory").equalsIgnoreCase("FPhantom"))) {
            if (viewModel.isContinueForFjordPhantomDisabled()) {
                binding.continueButton.setVisibility(View.GONE);
            }
        } else {
            if (viewModel.isContinueForAdbAndAccessibilityDisabled()) {
                binding.continueButton.setVisibility(View.GONE);
                // The automatic exit is scheduled only when Continue is hidden by the
                // ADB/accessibility flag and the type is ActiveADBDetected or
                // ActivePhoneCallDetected.
                if (arguments.getString("type") != null && (arguments.getString("type").equalsIgnoreCase("ActiveADBDetected") || arguments.getString("type").equalsIgnoreCase("ActivePhoneCallDetected"))) {
                    // Leave the app on its own after three seconds
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exitApp();
                        }
                    }, 3000);
                }
            }
        }
        // Each lookup passes a content section, an entry key, the content map and an argument
        // value as the default, here the "message" argument.
        displayEventWarning = PaymentUtils.getMapValueOrDefault("IllegalDisplayEventWarning_100", "Txt_InAppDetection_100_Desc2", viewModel.content, arguments.getString("message"));
        accessibilityWarning = PaymentUtils.getMapValueOrDefault("IllegalAccessibilityWarning_100", "Txt_InAppDetection_100_Desc2", viewModel.content, arguments.getString("message"));
        unknownSourcesWarning = PaymentUtils.getMapValueOrDefault("UnknownSourcesEnabled_100", "Txt_InAppDetection_100_Desc2", viewModel.content, arguments.getString("message"));


        // "type" must be present in the bundle, because its value is compared directly. A type
        // that matches no branch keeps the layout's own texts, with only button visibility
        // applied.
        if (arguments.getString("type").equalsIgnoreCase("ActiveADBDetected")) {
            binding.tvTitle.setText(PaymentUtils.getMapValueOrDefault("UsbDebugWarning_100", "Hdr_UsbDebugWarning_100", viewModel.content, arguments.getString("type")));
            binding.tvDesc.setText(PaymentUtils.getMapValueOrDefault("UsbDebugWarning_100", "Txt_UsbDebugWarning_100_Desc1", viewModel.content, arguments.getString("reasonData")));
            // Unlike the other detection branches, the ADB sub-description gets no error code
            // appended.
            binding.tvSubDesc.setText(PaymentUtils.getMapValueOrDefault("UsbDebugWarning_100", "Txt_UsbDebugWarning_100_Desc2", viewModel.content, arguments.getString("message")));
            binding.continueButton.setText(PaymentUtils.getMapValueOrDefault("UsbDebugWarning_100", "Btn_continue", viewModel.content, "Continue"));
            binding.exitButton.setText(PaymentUtils.getMapValueOrDefault("UsbDebugWarning_100", "Btn_exit", viewModel.content, "Exit"));

        } else if (arguments.getString("type").equalsIgnoreCase("IllegalDisplayEvent")) {
            binding.tvTitle.setText(PaymentUtils.getMapValueOrDefault("IllegalDisplayEventWarning_100", "Hdr_InAppDetection_100", viewModel.content, arguments.getString("type")));
            binding.tvDesc.setText(PaymentUtils.getMapValueOrDefault("IllegalDisplayEventWarning_100", "Txt_InAppDetection_100_Desc1", viewModel.content, arguments.getString("reasonData")));
            // String concatenation turns a missing reasonCode into "null". For example, reasonCode
            // "42" gives "... Error Code:42", and no reasonCode gives "... Error Code:null".
            displayEventWarning += " Error Code:" + arguments.getString("reasonCode");
            binding.tvSubDesc.setText(displayEventWarning);
            binding.continueButton.setText(PaymentUtils.getMapValueOrDefault("IllegalDisplayEventWarning_100", "Btn_continue", viewModel.content, "Continue"));
            binding.exitButton.setText(PaymentUtils.getMapValueOrDefault("IllegalDisplayEventWarning_100", "Btn_exit", viewModel.content, "Exit"));

        } else if (arguments.getString("type").equalsIgnoreCase("IllegalAccessibilityServiceEvent")) {
            binding.tvTitle.setText(PaymentUtils.getMapValueOrDefault("IllegalAccessibilityWarning_100", "Hdr_InAppDetection_100", viewModel.content, arguments.getString("type")));
            binding.tvDesc.setText(PaymentUtils.getMapValueOrDefault("IllegalAccessibilityWarning_100", "Txt_InAppDetection_100_Desc1", viewModel.content, arguments.getString("reasonData")));
            accessibilityWarning += " Error Code:" + arguments.getString("reasonCode");
            binding.tvSubDesc.setText(accessibilityWarning);
            binding.continueButton.setText(PaymentUtils.getMapValueOrDefault("IllegalAccessibilityWarning_100", "Btn_continue", viewModel.content, "Continue"));
            binding.exitButton.setText(PaymentUtils.getMapValueOrDefault("IllegalAccessibilityWarning_100", "Btn_exit", viewModel.content, "Exit"));

        } else if (arguments.getString("type").equalsIgnoreCase("UnknownSourcesEnabled")) {
            binding.tvTitle.setText(PaymentUtils.getMapValueOrDefault("UnknownSourcesEnabled_100", "Hdr_InAppDetection_100", viewModel.content, arguments.getString("type")));
            binding.tvDesc.setText(PaymentUtils.getMapValueOrDefault("UnknownSourcesEnabled_100", "Txt_InAppDetection_100_Desc1", viewModel.content, arguments.getString("reasonData")));
            unknownSourcesWarning += " Error Code:" + arguments.getString("reasonCode");
            binding.tvSubDesc.setText(unknownSourcesWarning);
            binding.continueButton.setText(PaymentUtils.getMapValueOrDefault("UnknownSourcesEnabled_100", "Btn_continue", viewModel.content, "Continue"));
            binding.exitButton.setText(PaymentUtils.getMapValueOrDefault("UnknownSourcesEnabled_100", "Btn_exit", viewModel.content, "Exit"));

        } else if (arguments.getString("type").equalsIgnoreCase("RunningInVirtualSpace")) {
            // These runtime-protection types take their title from Txt_CyvoTix_100_Title, not from
            // an Hdr_ key.
            binding.tvTitle.setText(PaymentUtils.getMapValueOrDefault("CyvoTix_RunningInVirtualSpace_100", "Txt_CyvoTix_100_Title", viewModel.content, arguments.getString("type")));
            // The CyvoTix branches build the sub-description inline from their own section rather
            // than from the precomputed warning fields.
            binding.tvDesc.setText(PaymentUtils.getMapValueOrDefault("CyvoTix_RunningInVirtualSpace_100", "Txt_CyvoTix_100_Desc1", viewModel.content, arguments.getString("reasonData")));
            String apDomeDesc2 = PaymentUtils.getMapValueOrDefault("CyvoTix_RunningInVirtualSpace_100", "Txt_CyvoTix_100_Desc2", viewModel.content, arguments.getString("message")) + " Error Code:" + arguments.getString("reasonCode");
            binding.tvSubDesc.setText(apDomeDesc2);
            binding.continueButton.setText(PaymentUtils.getMapValueOrDefault("CyvoTix_RunningInVirtualSpace_100", "Btn_continue", viewModel.content, "Continue"));
            binding.exitButton.setText(PaymentUtils.getMapValueOrDefault("CyvoTix_RunningInVirtualSpace_100", "Btn_exit", viewModel.content, "Exit"));

        } else if (arguments.getString("type").equalsIgnoreCase("CodeInjectionDetected")) {
            binding.tvTitle.setText(PaymentUtils.getMapValueOrDefault("CyvoTix_CodeInjectionDetected_100", "Txt_CyvoTix_100_Title", viewModel.content, arguments.getString("type")));
            binding.tvDesc.setText(PaymentUtils.getMapValueOrDefault("CyvoTix_CodeInjectionDetected_100", "Txt_CyvoTix_100_Desc1", viewModel.content, arguments.getString("reasonData")));
            String apDomeDesc2 = PaymentUtils.getMapValueOrDefault("CyvoTix_CodeInjectionDetected_100", "Txt_CyvoTix_100_Desc2", viewModel.content, arguments.getString("message")) + " Error Code:" + arguments.getString("reasonCode");
            binding.tvSubDesc.setText(apDomeDesc2);
            binding.continueButton.setText(PaymentUtils.getMapValueOrDefault("CyvoTix_CodeInjectionDetected_100", "Btn_continue", viewModel.content, "Continue"));
            binding.exitButton.setText(PaymentUtils.getMapValueOrDefault("CyvoTix_CodeInjectionDetected_100", "Btn_exit", viewModel.content, "Exit"));

        } else if (arguments.getString("type").equalsIgnoreCase("HookFrameworkDetected")) {
            binding.tvTitle.setText(PaymentUtils.getMapValueOrDefault("CyvoTix_HookFrameworkDetected_100", "Txt_CyvoTix_100_Title", viewModel.content, arguments.getString("type")));
            binding.tvDesc.setText(PaymentUtils.getMapValueOrDefault("CyvoTix_HookFrameworkDetected_100", "Txt_CyvoTix_100_Desc1", viewModel.content, arguments.getString("reasonData")));
            String apDomeDesc2 = PaymentUtils.getMapValueOrDefault("CyvoTix_HookFrameworkDetected_100", "Txt_CyvoTix_100_Desc2", viewModel.content, arguments.getString("message")) + " Error Code:" + arguments.getString("reasonCode");
            binding.tvSubDesc.setText(apDomeDesc2);
            binding.continueButton.setText(PaymentUtils.getMapValueOrDefault("CyvoTix_HookFrameworkDetected_100", "Btn_continue", viewModel.content, "Continue"));
            binding.exitButton.setText(PaymentUtils.getMapValueOrDefault("CyvoTix_HookFrameworkDetected_100", "Btn_exit", viewModel.content, "Exit"));

        } else if (arguments.getString("type").equalsIgnoreCase("SslNonSslConnection")) {
            // This type forces Continue visible again, which overrides any hiding done above by
            // the disable flags.
            binding.continueButton.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(PaymentUtils.getMapValueOrDefault("CyvoTix_SslNonSslConnection_100", "Txt_CyvoTix_100_Title", viewModel.content, arguments.getString("type")));
            binding.tvDesc.setText(PaymentUtils.getMapValueOrDefault("CyvoTix_SslNonSslConnection_100", "Txt_CyvoTix_100_Desc1", viewModel.content, arguments.getString("reasonData")));
            String apDomeDesc2 = PaymentUtils.getMapValueOrDefault("CyvoTix_SslNonSslConnection_100", "Txt_CyvoTix_100_Desc2", viewModel.content, arguments.getString("message")) + " Error Code:" + arguments.getString("reasonCode");
            binding.tvSubDesc.setText(apDomeDesc2);
            binding.continueButton.setText(PaymentUtils.getMapValueOrDefault("CyvoTix_SslNonSslConnection_100", "Btn_continue", viewModel.content, "Continue"));
            binding.exitButton.setText(PaymentUtils.getMapValueOrDefault("CyvoTix_SslNonSslConnection_100", "Btn_exit", viewModel.content, "Exit"));

        } else if (arguments.getString("type").equalsIgnoreCase("ActivePhoneCallDetected")) {

            // This branch sets no sub-description and no Continue text, so those views keep their
            // layout defaults.
            String title = PaymentUtils.getMapValueOrDefault("ActivePhoneCallDetectionWarning_100", "Hdr_InAppDetection_100", viewModel.content, arguments.getString("type"));
            String desc = PaymentUtils.getMapValueOrDefault("ActivePhoneCallDetectionWarning_100", "Txt_InAppDetection_100_Desc1", viewModel.content, arguments.getString("reasonData"));
            String exitbtn = PaymentUtils.getMapValueOrDefault("ActivePhoneCallDetectionWarning_100", "Btn_exit", viewModel.content, "Exit");

            binding.tvTitle.setText(title);
            binding.tvDesc.setText(desc);
            // Only this type centers the description text.
            binding.tvDesc.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            binding.exitButton.setText(exitbtn);
        }


    }


    /**
     * The bundle is read for "type", "threatCategory", "message", "reasonData" and "reasonCode".
     */
    public static USBDebuggingWarningFragment newInstance(Bundle bundle) {
        final USBDebuggingWarningFragment modal = new USBDebuggingWarningFragment();
        modal.setArguments(bundle);
        return modal;
    }

    @Override
    protected PreloginContentViewModel getViewModel() {
        // The factory is called directly rather than through ViewModelProviders, so a new instance
        // is created on each call and is not held in the fragment's ViewModelStore.
        viewModel = fragmentViewModelFactory.create(PreloginContentViewModel.class);
        return viewModel;
    }

    /**
     * Run from onActivityCreated. By then onCreateView has created the binding and the view model
     * that this method uses.
     */
    public void initListeners() {

        // Only a LoginActivity host is told that the warning is showing.
        if (getActivity() != null && getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).onWarningScreenShown();
        }
        arguments = getArguments();
        if (arguments != null) {

            // The fragment is the lifecycle owner here, so showWarning runs only while the
            // fragment is active, including once for a value emitted before this subscription.
            viewModel.preloginReady.observe(this, (loaded) -> {
                showWarning(loaded);
            });
        }
        // Exit always ends the process, through exitApp.
        binding.exitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                exitApp();
            }
        });

        // Continue only pops the back stack and leaves the app running.
        binding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateBack();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (FragmentUsbdebuggingWarningBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_usbdebugging_warning, container, false);
        // getViewModel assigns the viewModel field here, and the binding's viewmodel variable
        // refers to that same instance.
        binding.setViewmodel(getViewModel());
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
