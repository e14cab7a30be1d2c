/*
 * Shows the pre-login terms and routes the user once the view model reports acceptance.
 * onActivityCreated keeps the arguments and subscribes to the proceed stream, and also to the
 * content stream when accessibility is enabled. The content stream fills in spoken descriptions
 * and the title that onResume uses. On acceptance the fragment leaves the back stack, records
 * agreement and opens either the FPS merchant screen or the dashboard. The overridden
 * accessibility hooks switch the root between exposed and hidden for screen readers.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import rules.RulesManager;

import events.EventBus;

import events.BusEvent;

import deeplink.DeepLinkParserContract;

import app.analytics2.AnalyticsTracker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentPreLoginTermsBinding;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ContentStatusViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;

import app.login3.LoginNavigationControllerImpl;

import javax.inject.Inject;
import javax.inject.Named;

public class PreLoginTermsFragment extends BaseBindingFragment<ContentStatusViewModel, FragmentPreLoginTermsBinding> {

  @Inject
  @Named("FRAGMENT")
  ViewModelProvider.Factory viewModelFactory;

  @Inject
  LoginNavigationControllerImpl navigator;

  @Inject
  AnalyticsTracker analytics;

  @Inject
  RulesManager authManager;

  private ContentStatusViewModel viewModel;
  @Inject
  DeepLinkParserContract appLinkProvider;
  private Bundle arguments;

  private FragmentPreLoginTermsBinding binding;

  /**
   * Set from content in updateAccessibilityText. It stays null until then, so onResume can set a
   * null activity title.
   */
  private String titleText;

  /**
   * The proceed observer is always registered. The content observer is registered only if
   * accessibility is on when this runs, so turning accessibility on later does not attach it.
   */
  private void observeAccessibility() {
    viewModel.getProceedState().observe(this, this::onLandingRouting);
    if (mAccessibilityManager.isEnabled()) {
      viewModel.observeContentState().observe(this, this::updateAccessibilityText);
    }
  }

  /**
   * Pops first, then stores the agreement and flags the arguments bundle, so later readers of the
   * same bundle see PreLoginTermsAgreed and SlideSpalshLayout. A null bundle skips only the flags.
   */
  private void onLandingRouting(Boolean status) {
    navigator.popBackStack();
    viewModel.storePreLoginTermsAgreed(0);

    if (arguments != null) {
      arguments.putBoolean("PreLoginTermsAgreed", true);
      arguments.putBoolean("SlideSpalshLayout", true);
    }

    //Below condition is for to show fps merchant validation screen after accepting pre-login terms
    if ((getActivity() != null && getActivity().getIntent() != null && !TextUtils.isEmpty(getActivity().getIntent().getAction())
            && getActivity().getIntent().getAction().equals("hk.com.hkicl") && arguments != null
            && arguments.getParcelable("FPS_EXTRA_BUNDLE") != null) ||
            (!TextUtils.isEmpty(appLinkProvider.getDeepLinkAction()) && appLinkProvider.getDeepLinkAction().equals("FPS_WEBTOAPP_LANDING"))) {
      // Reached for either trigger: an intent with action hk.com.hkicl plus an FPS_EXTRA_BUNDLE
      // parcelable in the arguments, or the deep link action FPS_WEBTOAPP_LANDING. Every other
      // case goes to the dashboard.
      navigator.openFpsMerchant(arguments);
    } else {
      navigator.openDashboard();
    }
  }


  /**
   * The spoken title falls back from Txt_TnCTitle to Txt_ApplaunchTNC_100_Title, and an empty
   * heading becomes "Heading", giving for example "Terms,Heading". The logo and accept button read
   * from the view model's own contentMap rather than the map passed in.
   */
  private void updateAccessibilityText(ObservableMap contentMap) {
    if (mAccessibilityManager.isEnabled()) {
      this.titleText = (String) ((ObservableMap) contentMap.get("ApplaunchTNC_100")).get("Txt_TnCTitle");
      String contentHeading = (String) ((ObservableMap) contentMap.get("ApplaunchTNC_100")).get("Txt_Heading");
      contentHeading = TextUtils.isEmpty(contentHeading) ? "Heading" : contentHeading;
      String title = titleText;
      if (TextUtils.isEmpty(title)) {
        title = (String) ((ObservableMap) contentMap.get("ApplaunchTNC_100")).get("Txt_ApplaunchTNC_100_Title");
      }

      binding.tvTermsAndCondTitle.setContentDescription(title + "," + contentHeading);
      binding.ivCitiLogoBlue.setFocusable(true);
      binding.ivCitiLogoBlue.setContentDescription(viewModel.contentMap.get("JailBroken_200").get("Txt_CitiLogo"));

      // Fills the accessibility string resource with the accept label and the language-selection
      // button text.
      String acceptButtonLabel = String.format(getResources().getString(R.string.accessibility_button_on_correct_use), viewModel.contentMap.get("ApplaunchTNC_100").get("Lbl_ApplaunchTNC_100_Accept"), viewModel.contentMap.get("LanguageSelection_100").get("Txt_Button"));
      binding.acceptButton.setContentDescription(acceptButtonLabel);
    }
  }

  /**
   * No arguments are set here, so the arguments field is null unless a caller sets them
   * afterwards.
   */
  public static PreLoginTermsFragment newInstance() {
    return new PreLoginTermsFragment();
  }

  @Override
  protected ContentStatusViewModel getViewModel() {
    return viewModel = ViewModelProviders.of(this, viewModelFactory).get(ContentStatusViewModel.class);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pre_login_terms, container, false);
    binding.setViewmodel(getViewModel());

    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    arguments = getArguments();
    observeAccessibility();
    analytics.trackLinkWithData("prelogin_tnc", null);
  }

  @Override
  protected void setStatusBarColorWhenEnter() {
    super.setStatusBarColorWhenEnter();
    setLightStatusBar(getResources().getColor(R.color.white));
  }

  /**
   * With accessibility on, each resume posts event 4000 to reset focus and uses the stored title
   * as the activity title.
   */
  @Override public void onResume() {
    super.onResume();
    if (mAccessibilityManager.isEnabled()) {
      EventBus.getInstance().post(new BusEvent("resetParentChildFocus", 4000));
      if (getActivity() != null) {
        getActivity().setTitle(titleText);
      }
    }
  }

  @Override
  protected void setAccessibilityAction() {
    if (mAccessibilityManager.isEnabled()) {
      configureAccessibility();
      // Posting defers the focus request to the view's queue, so it runs after the importance
      // flags set just above.
      binding.getRoot().post(() -> {
        focusTitle();
      });
    }
  }

  @Override
  protected void clearAccessibilityAction() {
    if (mAccessibilityManager.isEnabled()) {
      // Hides the root and all of its children from accessibility services.
      binding.getRoot().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }
  }

  private void focusTitle() {
    binding.getRoot().performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
  }

  private void configureAccessibility() {
    // Exposes the root and the title to screen readers and excludes the logo.
    binding.getRoot().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    binding.tvTermsAndCondTitle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    binding.ivCitiLogoBlue.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The screen name is set only when the host is a LoginActivity.
    if (getActivity() instanceof LoginActivity) {
      ((LoginActivity) getActivity()).setScreenName("TnC_Screen");
    }
  }

}
