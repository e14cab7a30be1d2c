/*
 * Shows web content inside the dashboard, either in an injected web view, in one of the two web
 * views from the layout binding, or as a PDF, depending on flags read from the fragment arguments.
 * onCreateView reads the Perx, chatbot and data-offer flags and, for those flows, points
 * citiWebView at the binding's perxCitiwebview before calling the base onCreateView. It then runs
 * initViews, which takes one of three paths: attach a supplied web view (with optional PDF and
 * offer buttons), post a navigation event, or load a URL with a session cookie. LiveData from
 * LoanOfferViewModel then drives the loading dialog, the offer-result dialogs, the back arrow and
 * PDF rendering. The inner web clients pass the parsed token to pages from the launch origin, and
 * route deep links and external-browser links away from the web view.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import app.dashboard.LoanOfferViewModel;

import features.FeatureFlags;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import app.cookie2.CookieSettings;
import app.dashboard.ui.BaseSessionViewModel;
import deeplink.DeepLinkParserContract;
import events.BusEvent;
import events.EventBus;
import app.logging2.Logger2;

import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentMicrositeBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.CitiWebView;
import com.renvetro.mobile.pt3.starter.common.cordova.WebCertPinningModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseWebviewFragment;
import com.renvetro.mobile.pt3.starter.common.utils.QuaviTroHelper;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMOffersResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMOffersModel;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base class is typed on LoanOfferViewModel, and the instance it works with comes from
 * getViewModel below.
 */
public class MicrositeFragment extends BaseWebviewFragment<LoanOfferViewModel> {

  /**
   * Assigned only in getViewModel; every observer and offer action below reads it, so it must be
   * set before onCreateView reaches initViews.
   */
  private LoanOfferViewModel viewModel41;
  @Inject
  @Named("FRAGMENT")
  ViewModelProvider.Factory viewModelFactory;
  @Inject
  DashboardNavigator dashboardNavigator;
  @Inject
  Gson gson;
  @Inject
  CookieSettings cookieProvider;
  @Inject
  FeatureFlags odysseyChecker;
  @Inject
  AnalyticsTracker analytics;
  @Inject
  StorageSession preferenceManager;
  @Inject
  DeepLinkParserContract deepLinkManager;
  /**
   * Same type as dashboardNavigator but kept separate; only popBackStack2, the deep-link callback,
   * uses it.
   */
  @Inject
  DashboardNavigator backNavigator;
  /**
   * Set only by newInstanceForUrlFlag, directly on the field rather than in the arguments.
   */
  private boolean usePerx;
  private boolean fromPerx;
  /**
   * Parsed from the responseObj argument in initViews; it stays null when no responseObj is given,
   * and a non-null value is what enables the JS bridges and the onPageFinished calls.
   */
  private String token;
  /**
   * Filled by newInstance, newInstanceWithViews or the chatbot branch of initViews; setupWebView
   * and createCertPinningModel read this field, while two branches of initViews use a local url of
   * their own.
   */
  private String url;
  /**
   * Read from the offer JSON; "OK" makes the positive button submit INTERESTED, and any other
   * value makes it submit ACCEPTED.
   */
  private String ctaAction;
  private boolean fromTncPage;
  private String chatbotRule;
  private String pluginName;
  private boolean showChatBotForOdyssey;
  private boolean dataOffer;
  private boolean chatbotFlow;
  private boolean displayLeftBackButton;
  private RelativeLayout container;
  private FragmentMicrositeBinding binding;
  private CitiFullScreenLoaderDialog loadingDialog;
  private Context context;
  /**
   * Reset to empty by bindOfferButtons and then filled from the offer response before any offer
   * status is submitted.
   */
  String accountId = "";
  String cardId = "";
  private WebView legacyWebView;
  private CitiWebView citiWebView;

  private boolean isExternalBrowserUrl(String url) {
    try {
      String host = Uri.parse(url).getHost();
      Object urlsObj = mRulesManager.getRule("services", "externalBrowserURLs");
      if (urlsObj instanceof JSONArray) {
        JSONArray urls = (JSONArray) urlsObj;
        for (int i = 0; i < urls.length(); i++) {
          Uri uri = Uri.parse(urls.get(i).toString());
          if (uri != null && TextUtils.equals(host, uri.getHost())) {
            return true;
          }
        }
      }
    } catch (JSONException e) {
      Logger2.error(e.getMessage());
    }
    return false;
  }
  private boolean isLaunchOrigin(String origin) {
    String launchUrl = getArguments() != null ? getArguments().getString("Url") : null;
    if (TextUtils.isEmpty(launchUrl) || TextUtils.isEmpty(origin)) {
      return false;
    }
    Uri launch = Uri.parse(launchUrl);
    Uri requester = Uri.parse(origin);
    return launch.getScheme() != null && launch.getHost() != null
            && launch.getScheme().equalsIgnoreCase(requester.getScheme())
            && launch.getHost().equalsIgnoreCase(requester.getHost())
            && launch.getPort() == requester.getPort();
  }

  /**
   * Returns true only when it actually hid a visible keyboard; onChatbotCloseClicked uses that
   * result to decide whether to close.
   */
  private boolean hideKeyboardIfVisible() {
    if (getActivity() != null && KeyboardListener.isKeyboardVisible(getActivity())) {
      InputMethodManager imm = (InputMethodManager)
              getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
      return true;
    }
    return false;
  }

  private void onInterestedClicked(String campaignId, String waveId, View v) {
    // Copies the map into a HashMap when needed, so that the cast passed to trackStateWithData
    // below cannot fail.
    Map<String, String> nboMap =
            QuaviTroHelper.getInstance().getNBOOfferButtonClickActionMap();
    // Convert to HashMap<String, Object> if needed
    if (!(nboMap instanceof HashMap)) {
      nboMap = new HashMap<>(QuaviTroHelper.getInstance().getNBOOfferButtonClickActionMap());
    }
    analytics.trackStateWithData("NBO Offer Interested Button Clicked", (HashMap<String, String>) nboMap);

    // When the CTA action is "OK", the single button means the user is interested; otherwise the
    // button means ACCEPTED.
    if (TextUtils.equals("OK", ctaAction)) {
      viewModel41.submitOfferStatus(campaignId, waveId, accountId, cardId,
              "INTERESTED");
    } else {
      viewModel41.submitOfferStatus(campaignId, waveId, accountId, cardId,
              "ACCEPTED");
    }
    // Offer status is first sent through the view model, and only then are Odyssey listeners
    // notified.
    refreshIfOdyssey();
  }

  private void onNotInterestedClicked(String campaignId, String waveId, View v) {
    Map<String, String> nboMap =
            QuaviTroHelper.getInstance().getNBOOfferButtonClickActionMap();
    if (!(nboMap instanceof HashMap)) {
      nboMap = new HashMap<>(QuaviTroHelper.getInstance().getNBOOfferButtonClickActionMap());
    }
    analytics.trackStateWithData("NBO Offer Declined Button Clicked", (HashMap<String, String>) nboMap);

    viewModel41.submitOfferStatus(campaignId, waveId, accountId, cardId,
            "DECLINED");
    refreshIfOdyssey();
  }

  /**
   * The injected legacyWebView takes over history navigation whenever it exists, and the binding's
   * web view is used only when it does not.
   */
  private void onNavBackClicked(View v) {
    if (legacyWebView != null) {
      if (legacyWebView.canGoBack()) {
        legacyWebView.goBack();
      }
    } else if (binding.currencywebview.canGoBack()) {
      binding.currencywebview.goBack();
    }
  }

  private void onNavForwardClicked(View v) {
    if (legacyWebView != null) {
      if (legacyWebView.canGoForward()) {
        legacyWebView.goForward();
      }
    } else if (binding.currencywebview.canGoForward()) {
      binding.currencywebview.goForward();
    }
  }

  private void onPerxCloseClicked(View v) {
    dashboardNavigator.disableNavigation();
    dashboardNavigator.popBackStack();
    // Destroys the same view that setupWebView filled for this flow, which is the pinned Perx view
    // when pinning is needed.
    if (fromPerx && mViewModel.isCertificatePinningNeeded()) {
      binding.perxCitiwebview.destroy();
    } else {
      binding.currencywebview.destroy();
    }
  }

  private void onChatbotCloseClicked(View v) {
    // Short-circuit order matters: the keyboard is hidden first. The fragment closes unless that
    // call hid a keyboard while a DashboardTabbarActivity with its feature enabled is showing, in
    // which case the tap only dismisses the keyboard.
    if (!hideKeyboardIfVisible() || !(getActivity() instanceof DashboardTabbarActivity)
            || !((DashboardTabbarActivity) getActivity()).isFeatureEnabled()) {
      dashboardNavigator.disableNavigation();
      dashboardNavigator.popBackStack();
      if (chatbotFlow) {
        binding.perxCitiwebview.destroy();
      } else {
        binding.currencywebview.destroy();
      }
    }
  }

  private void navigateTo(String screenName) {
    dashboardNavigator.sendCordovaEvent(screenName, null);
  }

  /**
   * The Perx and data-offer flows render in perxCitiwebview, so that view is the one destroyed
   * there; all other flows destroy currencywebview.
   */
  private void closeFragment() {
    dashboardNavigator.disableNavigation();
    dashboardNavigator.popBackStack();
    if (!usePerx && !dataOffer) {
      binding.currencywebview.destroy();
    } else {
      binding.perxCitiwebview.destroy();
    }
  }

  private void onBackArrowClicked(View v) {
    // NAVIGATE_TO fragments never show their own content, so they skip the slide-out animation.
    if (!getArguments().containsKey("NAVIGATE_TO")) {
      slideOutView(binding.getRoot());
    }
    // The 400 ms delay lets the slide-out animation run before the fragment is popped and its web
    // view destroyed.
    new Handler().postDelayed(this::closeFragment, 400L);
  }

  private void toggleLoading(Boolean show) {
    // A null value from LiveData is treated the same as false and hides the dialog.
    if (show != null && show) {
      loadingDialog.showLoading();
    } else {
      loadingDialog.hideLoading();
    }
  }

  private void handleOfferResult(Boolean success) {
    // The offer JSON from the arguments is parsed on every result, because both dialogs need the
    // model.
    CMOffersModel offerModel = new Gson().fromJson(getOfferJson(), CMOffersModel.class);
    // A null result counts as failure, so the user sees the offer dialog again instead of the
    // status dialog.
    if (success != null && success) {
      viewModel41.publishOfferRefresh();
      viewModel41.showOfferStatusDialog(getContext(), offerModel);
    } else {
      viewModel41.showOfferDialog(getContext(), offerModel);
    }
  }

  private void triggerBackArrow(Boolean should) {
    if (should != null && should) {
      binding.updatebackArrow.getHeaderLeftActionIcon().performClick();
    }
  }

  private void updatePageIndicator(int current, int total) {
    TextView pageTv = (TextView) binding.getRoot().findViewById(R.id.main_tv_page_indicator);
    pageTv.setVisibility(View.VISIBLE);
    // The page index is zero-based, so the first of five pages shows "1 / 5".
    pageTv.setText((current + 1) + " / " + total);
  }

  private void showPdfViewer(Boolean whitelisted) {
    // Runs only when the view model reports the URL as whitelisted; the bytes it renders come from
    // loadPageAsync, which openPdf starts.
    if (whitelisted != null && whitelisted) {
      PDFView pdfView = binding.getRoot().findViewById(R.id.main_pdf_pdfview);
      // The lambda that receives the current page and page count updates the page indicator on
      // each page change.
      pdfView.u(viewModel41.getPageBytes())
              .a(0)
              .b(true)
              .f((page, pageCount) -> updatePageIndicator(page, pageCount))
              .c();
    }
  }

  private void popBackStack2() {
    backNavigator.popBackStack();
  }

  /**
   * Copies the Url argument into the url field as well, so setupWebView can load it without
   * reading the arguments.
   */
  public static MicrositeFragment newInstance(Bundle bundle) {
    MicrositeFragment microsite = new MicrositeFragment();
    microsite.setArguments(bundle);

    if (bundle != null) {
      microsite.url = bundle.getString("Url");
    }

    return microsite;
  }

  /**
   * Supplies an external WebView; url is not copied here, so only the arguments carry it.
   */
  public static MicrositeFragment newInstanceWithWebView(Bundle bundle, WebView webView) {
    MicrositeFragment microsite = new MicrositeFragment();
    microsite.setArguments(bundle);
    microsite.legacyWebView = webView;
    return microsite;
  }

  /**
   * Sets both injected views; setupWebView later moves whichever one the flow uses into this
   * fragment's container.
   */
  public static MicrositeFragment newInstanceWithViews(Bundle bundle, CitiWebView citiWebView, WebView webView) {
    MicrositeFragment microsite = new MicrositeFragment();
    microsite.setArguments(bundle);
    microsite.citiWebView = citiWebView;
    microsite.legacyWebView = webView;

    if (bundle != null) {
      microsite.url = bundle.getString("Url");
    }

    return microsite;
  }

  public static MicrositeFragment newInstanceForUrl(String title, String url) {
    Bundle args = new Bundle();
    MicrositeFragment microsite = new MicrositeFragment();
    args.putString("Url", url);
    args.putString("title", title);
    microsite.setArguments(args);
    return microsite;
  }

  /**
   * No Url is set, so initViews takes the NAVIGATE_TO path and forwards serviceName as a
   * navigation event.
   */
  public static MicrositeFragment newInstanceForOffer(String title, String serviceName, String action) {
    Bundle args = new Bundle();
    MicrositeFragment microsite = new MicrositeFragment();
    args.putString("OFR_ACTION", action);
    args.putString("title", title);
    args.putString("NAVIGATE_TO", serviceName);
    microsite.setArguments(args);
    return microsite;
  }

  /**
   * Factory method for URL navigation with usePerx flag
   */
  public static MicrositeFragment newInstanceForUrlFlag(String title, String url, boolean usePerx) {
    Bundle args = new Bundle();
    MicrositeFragment microsite = new MicrositeFragment();
    args.putString("Url", url);
    args.putString("title", title);
    microsite.usePerx = usePerx;
    microsite.setArguments(args);
    return microsite;
  }

  private void setupDeepLinkHandling() {
    // Only set up deeplink handling when a CitiWebView is present
    if (citiWebView != null) {
      citiWebView.setDeepLinkManager(deepLinkManager);
      citiWebView.setIOnDeepLinkEvent(this::popBackStack2);
    }
  }

  private void initViews() {
    // The loading dialog in onCreateView is built from this context, so initViews must run before
    // it.
    context = getContext();

    // Handle Perx flow
    if (fromPerx) {
      // Unlike the chatbot branch, this one reads the arguments without a null check and catches
      // any exception. A missing "token" key gives "", while a parse failure leaves token null.
      if (getArguments().containsKey("responseObj")) {
        String responseObj = getArguments().getString("responseObj");
        try {
          JSONObject jsonObject = new JSONObject(responseObj);
          token = jsonObject.optString("token", "");
        } catch (Exception e) {
          Logger2.debug("Perx Token Exception");
        }
      }

      binding.updatebackArrow.setVisibility(View.GONE);
      binding.imgClose.setVisibility(View.VISIBLE);
      binding.imgClose.setOnClickListener(this::onPerxCloseClicked);
    }
    // Handle Chatbot plugin flow
    else if (chatbotFlow) {
      if (getArguments() != null && getArguments().containsKey("responseObj")) {

        String responseObj = getArguments().getString("responseObj");
        try {
          JSONObject jsonObject = new JSONObject(responseObj);
          token = jsonObject.optString("samlToken", "");

        } catch (JSONException e) {
          Logger2.debug("ChatBot Token Exception");
        }
      }
      if (getArguments() != null && getArguments().containsKey("chatbotRule")) {
        String chatbotRuleObj = getArguments().getString("chatbotRule");
        try {
          // Throws, and so leaves chatbotRule null, when the JSON lacks a chatbotRule key.
          chatbotRule = new JSONObject(chatbotRuleObj).getString("chatbotRule");
        } catch (JSONException e) {
          Logger2.debug("Rule Exception");
        }
      }
      if (getArguments() != null && getArguments().containsKey("Url")) {
        url = getArguments().getString("Url");
      }
      if (getArguments() != null && getArguments().containsKey("pluginName")) {
        pluginName = getArguments().getString("pluginName");
      }
      if (getArguments() != null && getArguments().containsKey("isDisplayLeftBackButton")) {
        displayLeftBackButton = getArguments().getBoolean("isDisplayLeftBackButton", false);
      }
      if (getArguments() != null && getArguments().containsKey("isFromTNCPage")) {
        fromTncPage = getArguments().getBoolean("isFromTNCPage", false);
      }
      if (getArguments() != null && getArguments().containsKey("isShowChatBotForOdysessyPlugin")) {
        showChatBotForOdyssey = getArguments().getBoolean("isShowChatBotForOdysessyPlugin", false);
      }

      binding.updatebackArrow.setVisibility(View.GONE);
      binding.imgClose.setVisibility(View.VISIBLE);
      binding.imgClose.setOnClickListener(this::onChatbotCloseClicked);
      // The close icon becomes a back arrow placed at the left, but it keeps the same close
      // handler.
      if (displayLeftBackButton) {
        binding.imgClose.setImageResource(R.drawable.ic_back);
        binding.imgCloseLayout.setGravity(Gravity.LEFT);
      }
      // Hook for subclasses, called once the close button has its final look and listener.
      onCloseButtonReady(binding.imgClose);
    }

    // Setup navigation panel visibility (back/forward buttons)
    if (getArguments().containsKey("wbHistoryTab") &&
            getArguments().getString("wbHistoryTab").equalsIgnoreCase("true")) {
      binding.navigatePanel.setVisibility(View.VISIBLE);
    } else {
      binding.navigatePanel.setVisibility(View.GONE);
    }

    // Handle different navigation scenarios
    String title;
    // Case 1: Plain web view content
    if (getArguments().containsKey("webViewContent")) {
      // Case 1 renders a view supplied through a factory method rather than loading a URL itself.
      title = getArguments().getString("title");
      String url = "";
      if (getArguments().containsKey("Url")) {
        url = getArguments().getString("Url");
      }

      // setupWebView must run before openPdf, because openPdf hides the container that
      // setupWebView assigns.
      setupWebView();
      setupDeepLinkHandling();

      // Open PDF URLs that pass the view model check in the PDF viewer
      if (!TextUtils.isEmpty(url) && viewModel41.isUrlWhitelisted(url)) {
        if (url.endsWith(".pdf")) {
          openPdf(url);
        }
      }

      // Handle NBO offer CTAs
      String offerJsonString = getOfferJson();
      String response = getArguments().getString("responseObj");

      if (!TextUtils.isEmpty(offerJsonString)) {
        try {
          JSONObject offerCmModel = new JSONObject(offerJsonString);
          // Offer buttons appear only for STATIC_WITH_UPDATE offers; other offer actions leave the
          // CTA layout hidden.
          if (TextUtils.equals(offerCmModel.optString("OFR_ACTION"),
                  "STATIC_WITH_UPDATE")) {
            binding.ctaButtonLayout.setVisibility(View.VISIBLE);
            ctaAction = offerCmModel.optString("CTA_AVAILABLE_ACTION");
            String yesString = offerCmModel.optString("CTA_YES");
            String noString = offerCmModel.optString("CTA_NO");
            String okString = offerCmModel.optString("CTA_OK");

            if (TextUtils.equals("OK", ctaAction)) {
              binding.interestedBtn.setButtonText(okString);
            } else {
              binding.interestedBtn.setButtonText(yesString);
            }
            binding.notInterestedBtn.setButtonText(noString);

            // INTERESTED or OK shows only the positive button, NOT_INTERESTED shows only the
            // negative one, and BOTH shows both. Any other value keeps both buttons hidden, though
            // their listeners are still bound.
            if (TextUtils.equals("INTERESTED", ctaAction) ||
                    TextUtils.equals("OK", ctaAction)) {
              binding.interestedBtn.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("NOT_INTERESTED", ctaAction)) {
              binding.notInterestedBtn.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("BOTH", ctaAction)) {
              binding.interestedBtn.setVisibility(View.VISIBLE);
              binding.notInterestedBtn.setVisibility(View.VISIBLE);
            }

            bindOfferButtons(response);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
    // Case 2: Navigate to another screen via event
    else if (getArguments().containsKey("NAVIGATE_TO")) {
      // The service key is normalized before it is sent, and the 400 ms delay lets this fragment
      // finish being set up before navigation leaves it.
      String infoKey = BaseSessionViewModel.normalizeServiceKey(
              getArguments().getString("NAVIGATE_TO"));

      new Handler().postDelayed(() -> {
        navigateTo(infoKey);
      }, 400L);
      viewModel41.clearPending();
      // A single space keeps the header title blank for this screen, which has no content of its
      // own.
      title = " ";
    }
    // Case 3: Load URL in web view
    else {
      String url = getArguments().getString("Url");
      title = getArguments().getString("title");

      // Case 3 loads the URL directly into a binding web view, choosing the Perx view only for
      // usePerx.
      binding.setViewModel(viewModel41);

      if (usePerx) {
        binding.perxCitiwebview.setWebViewClient(new MicrositeWebViewClient());
        binding.perxCitiwebview.setWebChromeClient(new MicrositeChromeClient());
        binding.perxCitiwebview.getSettings().setJavaScriptEnabled(true);
        binding.perxCitiwebview.getSettings().setDomStorageEnabled(true);
        setupDeepLinkHandling();
      } else {
        binding.currencywebview.setWebViewClient(new MicrositeWebViewClient());
        binding.currencywebview.setWebChromeClient(new MicrositeChromeClient());
        binding.currencywebview.getSettings().setJavaScriptEnabled(true);
        binding.currencywebview.getSettings().setDomStorageEnabled(true);
      }

      // Enable cookies and set the cookie for the GMP host
      CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.setAcceptCookie(true);
      // All existing cookies are cleared first, so the page starts with only the cookie set here.
      cookieManager.removeAllCookie();
      try {
        URL gmpUrl = new URL("https://mobile.bank.example/GMP/JSO/presignon/launch.action");
        cookieManager.setCookie(gmpUrl.getProtocol() + "://" + gmpUrl.getHost(),
                this.cookieProvider.getCookieValue());
      } catch (MalformedURLException e) {
        e.printStackTrace();
      }

      // The URL loads only after the cookie is set, so the first request already carries it.
      if (usePerx) {
        binding.perxCitiwebview.loadUrl(url);
      } else {
        binding.currencywebview.loadUrl(url);
      }
    }

    // These listeners are bound after every branch, so the header and history buttons work in all
    // three cases.
    binding.updatebackArrow.setHeaderTitleText(title);
    binding.updatebackArrow.getHeaderLeftActionIcon().setOnClickListener((this::onBackArrowClicked));
    binding.rewardsNavLeft.setOnClickListener(this::onNavBackClicked);
    binding.rewardsNavRight.setOnClickListener(this::onNavForwardClicked);
  }

  private void slideInView(final View v) {
    Animation animation = AnimationUtils.loadAnimation(getContext(),
            R.anim.right_to_left);
    v.startAnimation(animation);
  }

  private void slideOutView(final View v) {
    Animation animation = AnimationUtils.loadAnimation(getContext(),
            R.anim.left_to_right);
    v.startAnimation(animation);
  }

  private void refreshIfOdyssey() {
    if (odysseyChecker.isEnabled()) {
      dashboardNavigator.notifyNboOfferStatusUpdate();
    }
  }

  private void openPdf(String url) {
    // Anything that is not a ".pdf" URL pops this screen immediately instead of showing an empty
    // viewer.
    if (!TextUtils.isEmpty(url) && url.endsWith(".pdf")) {
      RelativeLayout pdfContainer = binding.getRoot().findViewById(R.id.main_content_pdf);
      pdfContainer.setVisibility(View.VISIBLE);
      container.setVisibility(View.GONE);
      viewModel41.loadPageAsync(url);
    } else {
      dashboardNavigator.popTopImmediate();
    }
  }

  private void bindOfferButtons(String response) {
    accountId = "";
    cardId = "";
    // Without a response no listeners are bound, so the visible CTA buttons do nothing.
    if (!TextUtils.isEmpty(response)) {
      CMOffersResponse.GenericOffer genericOffer = gson.fromJson(response, CMOffersResponse.GenericOffer.class);
      if (genericOffer != null) {
        String campaignId = genericOffer.getCampaignId();
        String waveId = genericOffer.getWaveId();
        accountId = genericOffer.getAccountId();
        cardId = genericOffer.getCardId();
        CMOffersResponse.CustomerAccountDetails accountDetails = genericOffer.getCustomerAccountDetails();
        // Account and card IDs from the nested account details, when present, replace those on the
        // offer itself.
        if (accountDetails != null) {
          accountId = accountDetails.getAccountId();
          cardId = accountDetails.getCardId();
        }
        binding.interestedBtn.setOnClickListener((v) -> {
          onInterestedClicked(campaignId, waveId, v);
        });
        binding.notInterestedBtn.setOnClickListener((v) -> {
          onNotInterestedClicked(campaignId, waveId, v);
        });
      }
    }
  }

  private String getOfferJson() {
    // With arguments present but no offerObj key, this returns null, not ""; callers check it with
    // TextUtils.isEmpty or pass it to Gson.
    if (getArguments() != null) {
      return getArguments().getString("offerObj");
    } else {
      return "";
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void setupWebView() {
    RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    container = binding.getRoot().findViewById(R.id
            .main_perx_web_view);

    // Clears any view attached earlier so that only one web view sits in the container.
    if (container.getChildCount() >= 1) {
      container.removeAllViews();
    }

    // Priority: Perx > Data Offer > Chatbot > Legacy
    if (fromPerx && mViewModel.isCertificatePinningNeeded()) {
      if (citiWebView != null) {
        // A View can have only one parent, and addView throws if the view is still attached
        // elsewhere, so it is detached first.
        if (citiWebView.getParent() != null) {
          ((ViewGroup) citiWebView.getParent()).removeView(citiWebView);
        }
        container.addView(citiWebView, rp);
        // The bridge is added only when a token was parsed; otherwise the page gets no native
        // interface.
        if (token != null) {
          citiWebView.getSettings().setJavaScriptEnabled(true);
          citiWebView.addJavascriptInterface(new AppJsBridge(getActivity(), token), Constants.JsInterface.NAME);
        }
        citiWebView.setWebViewClient(new MicrositeWebViewClient());
        citiWebView.loadUrl(url);
      }
    } else if (dataOffer) {
      if (citiWebView != null) {
        if (citiWebView.getParent() != null) {
          ((ViewGroup) citiWebView.getParent()).removeView(citiWebView);
        }
        container.addView(citiWebView, rp);
        citiWebView.setWebViewClient(new MicrositeWebViewClient());
        citiWebView.loadUrl(url);
      }
    } else if (chatbotFlow) {
      if (citiWebView != null) {
        if (citiWebView.getParent() != null) {
          ((ViewGroup) citiWebView.getParent()).removeView(citiWebView);
        }
        container.addView(citiWebView, rp);
        if (token != null) {
          citiWebView.getSettings().setJavaScriptEnabled(true);
          // The interface is exposed under pluginName when one was given, and under the default
          // name otherwise.
          citiWebView.addJavascriptInterface(new ChatBotJsBridge(this, getActivity(), token, chatbotRule, showChatBotForOdyssey),
                  TextUtils.isEmpty(pluginName) ? Constants.JsInterface.NAME : pluginName);
        }
        // Subclass hook, called after the bridge is added and before the client is set and the URL
        // loaded.
        onWebViewReady(citiWebView, url);
        citiWebView.setWebViewClient(new MicrositeWebViewClient());
        citiWebView.loadUrl(url);
      }
    } else {
      // Default: use legacy WebView
      if (legacyWebView != null) {
        if (legacyWebView.getParent() != null) {
          ((ViewGroup) legacyWebView.getParent()).removeView(legacyWebView);
        }
        container.addView(legacyWebView, rp);
        if (token != null) {
          legacyWebView.getSettings().setJavaScriptEnabled(true);
          legacyWebView.addJavascriptInterface(new AppJsBridge(getActivity(), token), Constants.JsInterface.NAME);
        }
        // No URL is loaded here; the legacy view keeps whatever page it already shows.
        legacyWebView.setWebViewClient(new MicrositeWebViewClient());
      }
    }
  }


  /**
   * In the chatbot flow, let the deep link manager try to handle the URL.
   *
   * @param url website URL
   * @return true if the deep link manager handled the URL
   */
  private Boolean tryOpenExternalApp(String url) {
    // Outside the chatbot flow this always returns false, so shouldOverrideUrlLoading never hands
    // URLs to the deep link manager there.
    if (chatbotFlow) {
      Uri websiteUri = Uri.parse(url);
      Intent websiteIntent = new Intent();
      websiteIntent.setData(websiteUri);
      return deepLinkManager != null && deepLinkManager.handleIntent(websiteIntent, getContext());
    } else {
      return false;
    }
  }

  /**
   * Allow webview to create class to manage cert pinning model
   *
   * @return created webcertpinningmodel class
   */
  @Override
  protected WebCertPinningModel createCertPinningModel() {
    // The key, one-unit interval and bundled certificate are fixed values; only the enable flag
    // changes with the flow.
    WebCertPinningModel model = new WebCertPinningModel();
    model.setCertPinKey("perx");
    model.setHostUrl(url);
    model.setTimeInterval(String.valueOf(1));
    model.setBundleCert("true");
    // Pinning follows the view model unless the flow is chatbot or usePerx; for example, a chatbot
    // flow with pinning needed still gets "false".
    if (mViewModel.isCertificatePinningNeeded()) {
      model.setEnableCertPinning("true");
    } else {
      model.setEnableCertPinning("false");
    }
    if (chatbotFlow || usePerx)
      model.setEnableCertPinning("false");

    return model;
  }

  /**
   * Allow webview to create own web view
   *
   * @return created webview class
   */
  @Override
  protected CitiWebView createWebView() {
    // Returns the view chosen in onCreateView before the base onCreateView runs, or the injected
    // one.
    return citiWebView;
  }

  protected void updateNavButtons() {
    // Each arrow shows as enabled if either currencywebview or legacyWebView can move in that
    // direction.
    if (!binding.currencywebview.canGoBack()) {
      // Check legacy WebView
      if (legacyWebView != null && legacyWebView.canGoBack()) {
        binding.rewardsNavLeft.setBackgroundResource(R.drawable.ic_back);
      } else {
        binding.rewardsNavLeft.setBackgroundResource(R.drawable.ic_back_disable);
      }
    } else {
      binding.rewardsNavLeft.setBackgroundResource(R.drawable.ic_back);
    }

    if (!binding.currencywebview.canGoForward()) {
      // Check legacy WebView
      if (legacyWebView != null && legacyWebView.canGoForward()) {
        binding.rewardsNavRight.setBackgroundResource(R.drawable.ic_forward);
      } else {
        binding.rewardsNavRight.setBackgroundResource(R.drawable.bg_forward_disabled);
      }
    } else {
      binding.rewardsNavRight.setBackgroundResource(R.drawable.ic_forward);
    }
  }

  /**
   * Empty here; called after each page finishes, so a subclass can react to loaded content.
   */
  protected void onPageContentLoaded(WebView view) {
  }

  protected void onCloseButtonReady(ImageView closeButton) {
  }

  protected void onWebViewReady(CitiWebView webView, String url) {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    binding = FragmentMicrositeBinding.inflate(inflater, container, false);

    // The slide-in starts on the new root, and onBackArrowClicked later plays the matching
    // slide-out.
    slideInView(binding.getRoot());

    // Handle special flows: Perx, Chatbot, Data offer
    if (getArguments() != null && getArguments().containsKey("isFromPerx") &&
            getArguments().getBoolean("isFromPerx")) {
      fromPerx = true;
    }
    // Each special flow points citiWebView at the binding's Perx view before the base
    // onCreateView, which gets it through createWebView, and swaps which view is visible.
    if (getArguments() != null && getArguments().containsKey("ischatbotFlow") &&
            getArguments().getBoolean("ischatbotFlow")) {
      chatbotFlow = true;
      citiWebView = binding.perxCitiwebview;
      super.onCreateView(inflater, container, savedInstanceState);
      binding.currencywebview.setVisibility(View.GONE);
      binding.perxCitiwebview.setVisibility(View.VISIBLE);
    }

    if (getArguments() != null && getArguments().containsKey("dataOffer") &&
            getArguments().getBoolean("dataOffer")) {
      dataOffer = true;
      citiWebView = binding.perxCitiwebview;
      super.onCreateView(inflater, container, savedInstanceState);
      binding.currencywebview.setVisibility(View.GONE);
      binding.perxCitiwebview.setVisibility(View.VISIBLE);
    }

    // This flag is read in the block above, and this check runs after it, so fromPerx is already
    // known here.
    if (fromPerx && mViewModel.isCertificatePinningNeeded()) {
      citiWebView = binding.perxCitiwebview;
      super.onCreateView(inflater, container, savedInstanceState);
      binding.currencywebview.setVisibility(View.GONE);
      binding.perxCitiwebview.setVisibility(View.VISIBLE);
    }

    // usePerx can only come from newInstanceForUrlFlag, which sets it before the fragment is
    // added.
    if (usePerx) {
      citiWebView = binding.perxCitiwebview;
      citiWebView.setFromPNFlow(true);
      super.onCreateView(inflater, container, savedInstanceState);
      binding.currencywebview.setVisibility(View.GONE);
      binding.perxCitiwebview.setVisibility(View.VISIBLE);
    }

    // initViews needs the flags and citiWebView chosen above, and it sets context for the dialog
    // below.
    initViews();

    // Initialize loading dialog
    loadingDialog = new CitiFullScreenLoaderDialog(context);

    // Setup observers
    viewModel41.getIsLoading().observe(this, this::toggleLoading);
    viewModel41.getUpdateResult().observe(this, this::handleOfferResult);
    viewModel41.getRefreshTrigger().observe(this, this::triggerBackArrow);
    viewModel41.getWhitelistResult().observe(this, this::showPdfViewer);

    return binding.getRoot();
  }

  /**
   * WebChromeClient that grants geolocation prompts from the origin of the launched URL and keeps the default JS alert handling.
   */
  public class MicrositeChromeClient extends WebChromeClient {

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
      // Permission is granted only to the origin of the launch Url, and passing false means the
      // decision is not remembered.
      callback.invoke(origin, isLaunchOrigin(origin), false);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      return super.onJsAlert(view, url, message, result);
    }
  }

  /**
   * WebViewClient that handles page events and URL overrides for the microsite web views.
   */
  public class MicrositeWebViewClient extends WebViewClient {

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
      super.doUpdateVisitedHistory(view, url, isReload);

      if (!fromPerx || !dataOffer) {
        updateNavButtons();
      }
    }

    /**
     * On page finished load listener
     *
     * @param view The WebView that is initiating the callback.
     * @param url The url to be loaded.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);

      // JSONObject.quote turns each value into a quoted, escaped JS string; a token abc becomes
      // readFromApp("abc"), and a null chatbotRule is sent as the string "null".
      if (chatbotFlow && token != null && isLaunchOrigin(url)) {
        // Invoke the function in the HTML with parameters
        String javascriptCall = "readChatBotFromApp(" +
                JSONObject.quote(token) + "," + JSONObject.quote(String.valueOf(chatbotRule)) + ")";
        // In the chatbot flow the call goes to citiWebView, the view carrying the chatbot bridge,
        // rather than to the view passed to this callback.
        citiWebView.evaluateJavascript(javascriptCall, null);
      } else if (token != null && isLaunchOrigin(url)) {
        // Outside the chatbot flow the token is passed only when one was parsed. This call goes
        // to the view that finished loading.
        view.evaluateJavascript("readFromApp(" + JSONObject.quote(token) + ")", null);
      }

      onPageContentLoaded(view);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);

      if (!fromPerx || !dataOffer) {
        updateNavButtons();
      }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

      // When the deep link manager takes the URL, the fragment pops itself, hands on the URI,
      // records the deep-link flag and posts an event. Returning true stops the web view from
      // loading that URL.
      if (tryOpenExternalApp(url)) {
        // Opened from a T&C page, the navigator is told that a web view is open before the pop.
        if(fromTncPage){
          dashboardNavigator.setWebviewOpen(true);
        }
        dashboardNavigator.popBackStack();
        deepLinkManager.handleUri(Uri.parse(url));
        preferenceManager.getStore().put("isDeeplinkOrIxtenexFlow", Boolean.TRUE);
        eventBus.post(new BusEvent("deeplink_activated", 210));
        return true;
      } else if (chatbotFlow && isExternalBrowserUrl(url)) {
        citiWebView.openLinkInExternalBrowser(url);
        return true;
      }
      return super.shouldOverrideUrlLoading(view, url);
    }
  }

  public static class AppJsBridge {

    /**
     * Held only so the bridge keeps the values it was built with; readFromApp does not read them.
     */
    Context context;
    String token;

    AppJsBridge(Context context, String token) {
      this.context = context;
      this.token = token;
    }

    /**
     * Exposed to the page's JavaScript; intentionally does nothing on the app side.
     *
     * @param str value passed from the page
     */
    @JavascriptInterface
    public void readFromApp(String str) {
    }
  }

  public static class ChatBotJsBridge {

    Context context;
    String token;
    String chatbotRule;

    boolean showChatBotForOdyssey;
    Fragment fragment;


    /**
     * Constructor for ChatBotJsBridge
     *
     * @param fragment                The calling Fragment
     * @param context                 The context from the Fragment
     * @param token
     * @param chatbotRule
     * @param showChatBotForOdyssey
     */
    public ChatBotJsBridge(Fragment fragment, Context context, String token, String chatbotRule,
                           boolean showChatBotForOdyssey) {
      this.fragment = fragment;
      this.context = context;
      this.token = token;
      this.chatbotRule = chatbotRule;
      this.showChatBotForOdyssey = showChatBotForOdyssey;
    }

    /**
     * Exposed to the page's JavaScript; intentionally does nothing on the app side.
     */
    @JavascriptInterface
    public void readChatBotFromApp(String str, String strChatbotRule) {
    }

    @JavascriptInterface
    public void openLiveBank(boolean autoSession) {
      openLiveBank(autoSession, null);
    }

    @JavascriptInterface
    public void openLiveBank(boolean autoSession, String message) {
      // autoSession is always sent. For a message {"subjectID":"S1"} the params become autoSession
      // and subjectID=S1, and empty or missing IDs are left out.
      Map<String, String> params = new HashMap<>();
      params.put("autoSession", String.valueOf(autoSession));

      if (message != null) {
        try {
          JSONObject messageObj = new JSONObject(message);
          String subjectId = messageObj.optString("subjectID", "");
          String chatEntryId = messageObj.optString("chatEntryID", "");
          if (!TextUtils.isEmpty(subjectId))
            params.put("subjectID", subjectId);
          if (!TextUtils.isEmpty(chatEntryId))
            params.put("chatEntryID", chatEntryId);
        } catch (JSONException e) {
          Logger2.error(e.getMessage());
        }
      }

      BusEvent liveBankEvent = new BusEvent("open_live_BANK", 5051);
      liveBankEvent.setParams(params);
      EventBus.getInstance().post(liveBankEvent);

      // The same params are posted again as a callback event when the Odyssey chatbot flag is set.
      if (showChatBotForOdyssey) {
        BusEvent liveBankEventCallBack = new BusEvent("chat_call_back_event", 918);
        liveBankEventCallBack.setParams(params);
        EventBus.getInstance().post(liveBankEventCallBack);
      }

      // JavascriptInterface methods run off the UI thread, so the pop is posted to the activity's
      // UI thread.
      if(context!=null && context instanceof BaseActivity && context instanceof DashboardTabbarActivity){
        DashboardTabbarActivity activity = (DashboardTabbarActivity) context;
        activity.runOnUiThread(() -> activity.getNavigationController().popBackStack());
      }

    }
  }

  @Override
  public void onDestroy() {
    // Both injected or chosen views are destroyed with the fragment, whichever flow created them.
    if (legacyWebView != null) {
      legacyWebView.destroy();
    }
    if (citiWebView != null) {
      citiWebView.destroy();
    }
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();

    // Each view is paused on pause. citiWebView is left untouched while the
    // dashboard tab feature is active.
    if (legacyWebView != null) {
      legacyWebView.onPause();
    }

    if (citiWebView != null) {
      // While the dashboard tab feature is active, returning early leaves citiWebView running.
      if (isDashboardTabShown()) {
        return;
      }
      citiWebView.onPause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    if (legacyWebView != null) {
      legacyWebView.onResume();
    }

    if (citiWebView != null) {
      citiWebView.onResume();
    }

    // With the dashboard tab feature active, the window resizes for the soft keyboard so page
    // inputs stay visible.
    if (isDashboardTabShown()) {
      getActivity().getWindow()
              .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
  }

  /**
   * set status bar color and text color
   */
  @Override
  protected void setStatusBarColorWhenEnter() {

    // NAVIGATE_TO fragments leave the status bar unchanged because they only forward to another
    // screen.
    if (!getArguments().containsKey("NAVIGATE_TO")) {
      super.setStatusBarColorWhenEnter();
      if (odysseyChecker.isEnabled()) {
        setLightStatusBarForOdyssey(getResources().getColor(R.color.background));
      } else {
        setLightStatusBar(getResources().getColor(R.color.background));
      }
    }
  }

  /**
   * set status bar color and text color
   */
  @Override
  protected void setStatusBarColorWhenExit() {
    super.setStatusBarColorWhenEnter();

    // On exit the status bar turns translucent and takes the theme's primary_background color.
    CitiStatusBarUtil.setTranslucent(getActivity());
    // Define UI Color
    CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(
            getContext().getTheme(), R.attr.primary_background),
            true);
  }

  /**
   * Returns null here, so getViewModel falls back to the injected factory; protected so a subclass
   * can supply its own model.
   */
  protected LoanOfferViewModel createViewModel() {
    return null;
  }

  @Override
  protected LoanOfferViewModel getViewModel() {
    // Whichever model is chosen is also stored in viewModel41 for the rest of the fragment.
    viewModel41 = (createViewModel() != null) ? createViewModel() :
            viewModelFactory.create(LoanOfferViewModel.class);
    return viewModel41;
  }

  protected boolean isDashboardTabShown() {
    // True only for a DashboardTabbarActivity whose feature is enabled; a detached fragment gives
    // false.
    return (getActivity() != null
            && getActivity() instanceof DashboardTabbarActivity
            && ((DashboardTabbarActivity) getActivity()).isFeatureEnabled());
  }

}
