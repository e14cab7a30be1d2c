/*
 * Asks whether fingerprint login should be allowed and writes the answer to the hosting
 * LoginActivity's login view model. onCreate retains the instance, sets the dialog theme and
 * fetches the view model; onCreateView inflates the binding, binds the view model, strips the
 * dialog title and background, then takes the two buttons from the binding and attaches their
 * handlers. Each handler may log an instrumentation line, tracks an analytics event, sets the
 * fingerprint flag to true or false, and dismisses.
 */
package com.renvetro.mobile.pt3.starter.onboard.view.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.P;

import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;
import app.onboarding2.OnboardingContentViewModel;
import analytics.perf.TransmitErrorUtils;
import rules.RulesManager;

import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentFingerPrintAllowDialogBinding;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingDialogFragment;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import javax.inject.Inject;
import javax.inject.Named;

@SuppressLint("ValidFragment")
public class FingerPrintAllowDialogFragment extends BaseBindingDialogFragment<OnboardingContentViewModel, FragmentFingerPrintAllowDialogBinding> {

  private OnboardingContentViewModel viewModel;
  private FragmentFingerPrintAllowDialogBinding binding;

  @Inject
  @Named("FRAGMENT")
  ViewModelProvider.Factory viewModelFactory;


  @Inject
  AnalyticsTracker analytics;

  @Inject
  PreLoginQuaviTroHelper authPreferences;

  private Button allowButton;
  private Button cancelButton;

  @Inject
  protected RulesManager instrumentationConfig;

  @Inject
  AppFlowPerfLogger perfLogger;

  @SuppressLint("ValidFragment")
  public FingerPrintAllowDialogFragment() {

  }

  /**
   * When instrumentationConfig enables login instrumentation, the ALLOW line is sent through
   * perfLogger before analytics; the activity cast requires the host to be a LoginActivity.
   */
  private void onAllowClicked(View view) {
    if (LogUtil.isLoginIntrumentationEnabled(instrumentationConfig)) {
      TransmitErrorUtils.logTransmitError(perfLogger,
          "Login_Instrumentation",
          "TouchId_FingerPrint",
          TransmitErrorUtils.buildLogLine("Login_Instrumentation",
              LogUtil.logMsg("biometric_login_intrumentation_Fingerprint onboard ALLOW"))
      );
    }
    // getFingerprintOnboardData(true) builds the event data for the allowed case; the cancel path
    // passes false.
    analytics.trackEvent("Onboard Fingerprint Allowed", authPreferences.getFingerprintOnboardData(true));

    ((LoginActivity) getActivity()).getLoginViewModel().setFingerprintAllowed(true);
    dismiss();
  }

  /**
   * Mirrors onAllowClicked with the CANCEL log line, the disallowed event and a false flag.
   */
  private void onCancelClicked(View view) {
    if (LogUtil.isLoginIntrumentationEnabled(instrumentationConfig)) {
      TransmitErrorUtils.logTransmitError(perfLogger,
          "Login_Instrumentation",
          "TouchId_FingerPrint",
          TransmitErrorUtils.buildLogLine("Login_Instrumentation",
              LogUtil.logMsg("Fingerprint onboard CANCEL")));
    }
    analytics.trackEvent("Onboard Fingerprint Disallowed", authPreferences.getFingerprintOnboardData(false));
    ((LoginActivity) getActivity()).getLoginViewModel().setFingerprintAllowed(false);
    dismiss();

  }

  /**
   * Must follow initViews, because both buttons are null until then.
   */
  private void bindClickListeners() {
    allowButton.setOnClickListener(view -> onAllowClicked(view));
    cancelButton.setOnClickListener(view -> onCancelClicked(view));
  }

  private void initViews() {
    // The allow action is bound to the binding's passcodeButton view.
    allowButton = binding.passcodeButton;
    cancelButton = binding.cancelButton;
  }


  @Override
  protected OnboardingContentViewModel getViewModel() {
    // Called from both onCreate and onCreateView, with viewModelFactory supplying the instance;
    // the field is reassigned on each call.
    viewModel = P.a(this, viewModelFactory).get(OnboardingContentViewModel.class);
    return viewModel;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keeps this fragment instance across configuration changes, so the injected fields and
    // viewModel are not recreated.
    setRetainInstance(true);
    setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
    getViewModel();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_finger_print_allow_dialog, container, false);
    binding.setViewmodel(getViewModel());
    // A window feature has to be requested before the dialog's content is shown, which this point
    // in onCreateView satisfies.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Replaces the window background with a transparent color so only the inflated layout draws.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    initViews();
    bindClickListeners();
    return binding.getRoot();
  }

}
