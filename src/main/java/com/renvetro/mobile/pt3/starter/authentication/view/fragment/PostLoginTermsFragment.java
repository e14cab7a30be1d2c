/*
 * Shows the post-login terms in a WebView and drives what happens after the user accepts or
 * declines them. onActivityCreated reads the launch flags from the arguments, loads the terms
 * page, then subscribes to the view model's LiveData streams, and the navigation steps run from
 * those callbacks. Acceptance either sends a consent request or loads the profile. The login
 * result then goes to handleTermsCheck, which ends in an event-bus result, the FCO language and
 * consent path, or routeToNextScreen. The loader dialog, user id and card-holder flag are fields
 * shared by these callbacks.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.mfa.MfaPresenter;

import events.EventBus;

import events.BusEvent;

import app.analytics2.AnalyticsTracker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentPostLoginTermsBinding;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ConsentTermsRequest;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginViewModel2;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.NetWorkUtils;

import app.login3.LoginNavigationControllerImpl;

import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import app.analytics4.PreLoginQuaviTroHelper;

import app.ocr.OcrEngineDataManager;

import app.bridge.StorageSession;

public class PostLoginTermsFragment extends BaseBindingFragment<LoginViewModel2, FragmentPostLoginTermsBinding> {

  @Inject @Named("FRAGMENT")
  ViewModelProvider.Factory viewModelFactory;
  @Inject LoginNavigationControllerImpl navigator;
  @Inject ErrorHandler errorHandler;
  @Inject MfaPresenter personalInfoConsent;
  @Inject AnalyticsTracker analytics;
  @Inject PreLoginQuaviTroHelper dataHelper;
  @Inject OcrEngineDataManager featureFlags;
  @Inject StorageSession fcoSdkProvider;

  private LoginViewModel2 viewModel;
  private FragmentPostLoginTermsBinding binding;
  private Bundle arguments;
  private CitiFullScreenLoaderDialog loaderDialog;
  private WebView webView;
  /**
   * Launch flags are copied from the arguments in onActivityCreated. isCardHolder and userIdPaired
   * are later overwritten by the view model's login-success and login-response streams.
   */
  private boolean seenOnboarding;
  private boolean pushNotificationEnrolled;
  private boolean isCardHolder;
  private String userIdPaired;
  private String controlFlowId;
  private boolean isVeldeNorFlow;


  /**
   * Registers the observer before calling fetchLanguageSelection so the fetched selection reaches
   * onLanguagesLoaded. It is reached only from handleTermsCheck, when the view model reports an
   * FCO flow.
   */
  private void observeLanguages() {
    viewModel.getSelectedLanguage().observe(this, (LanguageSelection.SupportedLanguages languages) -> {
      onLanguagesLoaded(languages);
    });

    viewModel.fetchLanguageSelection();
  }

  /**
   * The first callback opens the FCO Cordova screen with the application id, the given locale and
   * the default source. The error callback and the last callback both fall back to
   * routeToNextScreen, so the user still moves on when consent is not sent.
   */
  private void submitPersonalInfoConsent(boolean cardHolder, String locale) {
    personalInfoConsent.sendCode(
        "personalInfo",
        () -> {
          navigator.openFcoCordova(viewModel.getApplicationId(), locale, Constants.Defaults.fcoSource);
        },
        (err) -> {
          routeToNextScreen();
        },
        () -> {
          routeToNextScreen();
        }
    );
  }

  /**
   * Clears the FCO flag first, starts listening for the extra-data status, records the SDK status,
   * then submits consent. A null language gives an empty locale string instead of failing.
   */
  private void onLanguagesLoaded(LanguageSelection.SupportedLanguages lang) {
    viewModel.setFcoFlow(false);
    observeStatus();
    reportFcoStatus();
    String locale = lang != null ? lang.getCountrySpecificLocaleId() : "";
    submitPersonalInfoConsent(isCardHolder, locale);
  }

  /**
   * Each stream maps to one handler. They are registered in onActivityCreated after initViews, so
   * loaderDialog already exists when toggleLoader runs.
   */
  private void observeViewModel() {
    viewModel.getNavigationState().observe(this, this::hideProgress);
    viewModel.getLoginResultState().observe(this, this::handleTermsCheck);
    viewModel.getProceedState().observe(this, this::onTermsAccepted);
    viewModel.getFcoState().observe(this, this::onTermsDeclined);
    viewModel.getIsLoading().observe(this, this::toggleLoader);
    viewModel.getLoginResponseState().observe(this, this::storeUserId);
    viewModel.getLoginSuccessState().observe(this, this::storeCardHolderState);
  }

  /**
   * The status value is ignored: any emission sends the host to the empty navigation target, and
   * the cast requires the host to be a BaseActivity.
   */
  private void hideProgress(Boolean status) {
    ((BaseActivity) getActivity()).navigateTo("");
  }

  /**
   * A true value picks the first matching path in order. The IS_PUSH_AUTH_FLOW argument posts
   * result code 402 and pops this fragment; an FCO flow fetches languages first; any other case
   * routes on directly. A false value navigates the host to the empty target.
   */
  private void handleTermsCheck(Boolean isOnboarded) {
    if (isOnboarded) {
      if (isVeldeNorFlow) {
        EventBus.getInstance().post(new BusEvent("TRANSMIT_AUTH_FRAGMENT_EVENT", 402));
        if (getBaseActivity() != null) {
          getBaseActivity().getSupportFragmentManager().popBackStack();
        }
      } else if (viewModel.isFcoFlow()) {
        observeLanguages();
      } else {
        routeToNextScreen();
      }
    } else {
      ((BaseActivity) getActivity()).navigateTo("");
    }
  }

  /**
   * The analytics call always runs first. A controlFlowId that is not blank (whitespace only
   * counts as blank) sends a consent request built from it and the push-auth flag; otherwise the
   * profile load and login run instead.
   */
  private void onTermsAccepted(Boolean status) {
    analytics.trackStateWithData("PostLogin TnC Accepted", dataHelper.getTncConsentData(true));
    if (controlFlowId != null && controlFlowId.trim().length() > 0) {
      viewModel.acceptPostLoginTerms(ConsentTermsRequest.createConsentRequest(controlFlowId, isVeldeNorFlow));
    } else {
      viewModel.loadProfileAndLogin();
    }
  }

  /**
   * Follows handleTermsCheck's push-auth branch but posts code 400 instead of 402, and outside
   * that flow navigates the host to the empty target.
   */
  private void onTermsDeclined(Boolean status) {
    analytics.trackStateWithData("PostLogin TnC Declined", dataHelper.getTncConsentData(false));
    if (isVeldeNorFlow) {
      EventBus.getInstance().post(new BusEvent("TRANSMIT_AUTH_FRAGMENT_EVENT", 400));
      if (getBaseActivity() != null) {
        getBaseActivity().getSupportFragmentManager().popBackStack();
      }
    } else {
      ((BaseActivity) getActivity()).navigateTo("");
    }
  }

  private void toggleLoader(Boolean status) {
    // A null status is treated as false and hides the loader.
    if (status != null && status) {
      loaderDialog.showLoading();
    } else {
      loaderDialog.hideLoading();
    }
  }

  /**
   * A null response keeps the previous user id, which started as the UserIdPaired argument.
   */
  private void storeUserId(LoginResponse response) {
    if (response != null) {
      userIdPaired = viewModel.resolveActiveUserId(response);
    }
  }

  private void storeCardHolderState(LoginActivity.LoginSuccessState success) {
    // Only IS_CARDONLY_CUSTOMER sets the flag. Any other state, including null, clears it and
    // replaces the IsCardHolder argument.
    isCardHolder = success == LoginActivity.LoginSuccessState.IS_CARDONLY_CUSTOMER;
  }

  /**
   * Reached only through onLanguagesLoaded, so the extra-data status is handled only on the FCO
   * path.
   */
  private void observeStatus() {

    viewModel.getExtraData().observe(this, new Observer<Map<String, Object>>() {
      @Override
      public void onChanged(@Nullable Map<String, Object> responseMap) {
        // A null map is ignored. Telletro is opened only when status matches case-insensitively
        // and eventType holds a non-empty URL. Otherwise normal routing continues.
        if (responseMap != null) {
          String status = (String) responseMap.get("status");
          String urlString = (String) responseMap.get("eventType");
          // The SDK status is recorded again for every non-null map before routing.
          reportFcoStatus();

          if (status.equalsIgnoreCase("TELLETRO") && !TextUtils.isEmpty(urlString)) {
            navigator.openTelleTro(urlString);
          } else {
            routeToNextScreen();
          }
        }
      }
    });
  }

  /**
   * If onboarding was already seen, users who are DP enrolled and have a fingerprint modality get
   * event 814 on the bus, and then swipe is set from the card-holder flag.
   */
  private void routeToNextScreen() {
    if (seenOnboarding) {
      if (viewModel.isDpEnrolled() && viewModel.hasFingerprintModality()) {
        EventBus.getInstance().post(new BusEvent("webview", 814));
      }
      navigator.setSwipeEnabled(isCardHolder);
    } else {
      // On the first-time path, onboarding is marked as loaded and pending enrolments are
      // refreshed with the push flag before the checks below.
      viewModel.storeOnboardingLoaded(0);
      viewModel.updatePendingEnrolments(getContext(), pushNotificationEnrolled);
      // Example: DP enrolled with both fingerprint and none modality gives true && (false ||
      // false), so this branch is skipped and the pending-flag check decides. DP enrolled without
      // fingerprint opens onboarding setup here.
      if (viewModel.isDpEnrolled() && (!viewModel.hasFingerprintModality() || !viewModel.hasNoneModality())) {
        Bundle bundle = new Bundle();
        bundle.putString("UserIdPaired", userIdPaired);
        bundle.putBoolean("IsCardHolder", isCardHolder);
        navigator.openOnboardSetup(bundle);
      } else if (viewModel.areAllPendingFlagsClear()) {
        navigator.setSwipeEnabled(isCardHolder);
      } else {
        Bundle bundle = new Bundle();
        bundle.putString("UserIdPaired", userIdPaired);
        bundle.putBoolean("IsCardHolder", isCardHolder);
        navigator.openOnboardSetup(bundle);
      }
    }
  }

  /**
   * The bundle carries the keys read in onActivityCreated. A null bundle leaves every flag at its
   * default.
   */
  public static PostLoginTermsFragment newInstance(Bundle params) {
    PostLoginTermsFragment frag = new PostLoginTermsFragment();
    frag.setArguments(params);
    return frag;
  }

  @Override
  protected LoginViewModel2 getViewModel() {
    // Assigns the field as a side effect. onCreateView calls this, which sets viewModel before
    // onActivityCreated and the observers use it.
    return viewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel2.class);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_post_login_terms, container, false);
    binding.setViewmodel(getViewModel());

    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Without arguments the flags stay false and the strings stay null, so onTermsAccepted takes
    // the loadProfileAndLogin branch.
    arguments = getArguments();
    if (arguments != null) {
      seenOnboarding = arguments.getBoolean("UserSeenOnboarding", false);
      pushNotificationEnrolled = arguments.getBoolean("UserEnrolledPushNotification", false);
      isCardHolder = arguments.getBoolean("IsCardHolder", false);
      userIdPaired = arguments.getString("UserIdPaired", "");
      controlFlowId = arguments.getString("controlFlowId", "");
      isVeldeNorFlow = arguments.getBoolean("IS_PUSH_AUTH_FLOW", false);
    }
    initViews();
    observeViewModel();
    analytics.trackLinkWithData("postlogin_tnc", null);
  }

  @Override
  protected void setStatusBarColorWhenEnter() {
    super.setStatusBarColorWhenEnter();
    setLightStatusBar(getResources().getColor(R.color.white));
  }

  /**
   * Marks the SDK download as successful in the session store only when engine data is available.
   * Any exception is printed and swallowed, so routing continues.
   */
  private void reportFcoStatus() {
    try {
      if (featureFlags.isEngineDataAvailable()) {
        fcoSdkProvider.getStore().put("FCO_SDK_DOWNLOADING_STATUS", "FCO_SDK_DOWNLOADING_SUCCESS");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void initViews() {
    webView = binding.wvTermsAndCondContent;
    // Starts zoomed out to 50 percent; with overview mode and a wide viewport the page width fits
    // the screen.
    webView.setInitialScale(50);
    WebSettings settings = webView.getSettings();
    settings.setLoadWithOverviewMode(true);
    settings.setUseWideViewPort(true);
    String currentLanguage = viewModel.getCurrentLanguage();
    // When online, a non-English language is inserted before the extension: "fr" gives
    // /m63/assets/retail/html/EULA_fr.html, while English loads EULA.html. When offline, a bundled
    // asset page is shown instead.
    if(NetWorkUtils.isNetworkConnected(getActivity())) {
      if(!Locale.ENGLISH.getLanguage().equalsIgnoreCase(currentLanguage)) {
        String termsAndCondPreUrl = "/m63/assets/retail/html/EULA.html";
        String termsAndCondUrl =
                termsAndCondPreUrl.replace(
                        ".html", "_" + currentLanguage + ".html");
        webView.loadUrl("https://app.example" + termsAndCondUrl);
      } else {
        webView.loadUrl("https://app.example" + "/m63/assets/retail/html/EULA.html");
      }
    } else {
      webView.loadUrl("file:///android_asset/help/help_licencing_agreement.html");
    }
    loaderDialog = new CitiFullScreenLoaderDialog(getContext());
  }
}
