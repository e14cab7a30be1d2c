/*
 * Hosts a rewards web page in a CUWebView inside a fragment, sends it request headers and hands
 * links that are not web pages to other apps. onCreate reads the page type, URL and city from the
 * arguments. onActivityCreated configures the web view, waits for rewards content when no city was
 * passed, then sets headers and loads the URL. Each page start records the new URL and rebuilds
 * the save and share buttons, whose state depends on the page type and remote rules. Saved offer
 * ids are kept in a cookie for the page's origin and copied to shared preferences, and that copy
 * is the store read back when deciding whether an offer is saved.
 */
package com.renvetro.mobile.pt3.starter.rewards.view.fragment;

import navigation.DashboardNavigator;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.context.SessionPrefs;
import app.device2.PreferenceUtils;
import app.login3.LoginNavigationControllerImpl;
import app.logging2.Logger2;
import app.rewards.analytics.RewardsAnalyticsMapper;
import rules.RulesManager;

import com.renvetro.mobile.framework.ui.utils.ShareUtils;
import com.renvetro.mobile.framework.ui.webview.CUWebView;
import com.renvetro.mobile.pt3.databinding.FragmentWebviewNgBinding;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.utils.AppConfigHelper;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.starter.rewards.data.model.ProgressValue;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsSaveOfferResponse;
import com.renvetro.mobile.pt3.starter.rewards.viewmodel.WebviewContentNGViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.JsonParseException;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Basic Implementation of CUWebview library
 * Loads a webpage from URL
 */
public class WebviewNGFragment extends BaseBindingFragment<WebviewContentNGViewModel, FragmentWebviewNgBinding> implements CUWebView.Listener {

    private static final String TAG = "WebviewNGFragment";

    /**
     * Filled by onCreate only when an LBURL argument is present, so otherwise all three stay empty
     * strings. url is overwritten on every onPageStarted, so save, share and close actions always
     * act on the page currently shown.
     */
    private String pageType = "", url = "", currentCity = "";

    /**
     * Copied from the LBL_CARD_ID argument in onCreate; nothing else in this class reads it.
     */
    private String cardId = "";

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    ErrorDialogUtil errorDialogUtil;

    @Inject
    RulesManager remoteConfig;

    @Inject
    DashboardNavigator navigator;

    @Inject
    AnalyticsTracker analytics;

    /**
     * Created in onCreateView, so view-touching callbacks and listeners must not run before that.
     */
    private FragmentWebviewNgBinding binding;
    /**
     * Assigned by getViewModel, which onCreateView calls before any listener or observer can read
     * this field.
     */
    private WebviewContentNGViewModel viewModel;

    /**
     * Looked up only in setRequestHeaders for near-me pages when fine location permission is
     * already granted.
     */
    private LocationManager locationManager;
    /**
     * Private preferences file holding the last cookie string for the page origin under
     * REWARDS_OFFER_SAVED; getSavedOfferIds parses it.
     */
    private SharedPreferences preferences;
    /**
     * Mirrors the save button state for the current offer; a successful save response flips it, so
     * it must match what the button shows when the request is sent.
     */
    private boolean offerSaved = false;
    private boolean isListingPage = false;
    /**
     * Chosen by resolveButtonVisibility; true routes button setup to setupSaveShareButtons, false
     * to setupSaveShareButtonsForOffer.
     */
    private boolean isSaveShareEnabled = false;
    private boolean showSaveButton = false;
    private boolean showShareButton = false;
    /**
     * Offer id of the most recent save click; the response observers read this field when a
     * response arrives, not the id captured at registration.
     */
    private String saveOfferId = "";

    /**
     * Bound to the layout and updated from onProgressChanged with the page load progress.
     */
    ProgressValue progressValue = new ProgressValue();

    public WebviewNGFragment() {
    }

    /**
     * Copies only the five known keys into a fresh Bundle, so extra keys in the input are dropped
     * and missing ones are stored as null. arguments must not be null, since getString is called
     * on it directly.
     */
    public static WebviewNGFragment newInstance(Bundle arguments) {
        WebviewNGFragment fragment = new WebviewNGFragment();

        Bundle args = new Bundle();
        args.putString("LBPageType", arguments.getString("LBPageType"));
        args.putString("LBURL", arguments.getString("LBURL"));
        args.putString("LBUserCurrentCity", arguments.getString("LBUserCurrentCity"));
        args.putString("LBL_CARD_ID", arguments.getString("LBL_CARD_ID"));
        args.putString("LBL_CARD_NAME", arguments.getString("LBL_CARD_NAME"));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks the package manager for the package and treats NameNotFoundException as not installed.
     * getContext must be attached, otherwise the first line throws.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getContext().getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        Logger2.error(TAG + "onPageError(errorCode = " + errorCode + // NON-NLS
                ",  description = " + description +  // NON-NLS
                ",  failingUrl = " + failingUrl + ")"); // NON-NLS
        // The screen is popped first; the dialog is shown only if the fragment still has a context
        // after that.
        closeScreen();
        if (getContext() != null) {
            errorDialogUtil.displayJSErrorDialog(getContext(), "rewardCommonError", "");
        }
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // Hides the web view for each new navigation; onProgressChanged shows it again once
        // progress passes 80, so partly loaded pages are not shown.
        binding.cuwebview.setVisibility(View.INVISIBLE);
        updateNavButtons();
        // Stores the new page URL before the button setup below, because both setup methods take
        // the offer id and the saved state from this field.
        this.url = url;
        if (isSaveShareEnabled) {
            setupSaveShareButtons();

        } else {
            setupSaveShareButtonsForOffer();
        }
    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    /**
     * Routes links the web view does not handle itself. Map links go to the maps app when
     * installed and resolvable, otherwise to the browser. Other URLs are sent by scheme to a
     * dialer or SENDTO intent, a web URL is opened in the browser, and anything else is only
     * logged. A URL with no scheme is ignored without a log entry.
     */
    @Override
    public void onExternalPageRequest(String url) {

        // Plain substring test, so any URL containing this text, for example in a query parameter,
        // takes the maps branch.
        if (url.contains("www.google.com/maps")) {
            Uri data = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, data);
            //check if google map installed
            if (isPackageInstalled("com.google.android.apps.maps")) {
                intent.setPackage("com.google.android.apps.maps");
                // resolveActivity guards against the package being installed while having no
                // activity for this view intent; in that case the link is only logged.
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(intent);
                } else {
                    Logger2.error(TAG + "error: can not open google map activity");
                }
            } else {
                //google map not installed, open in web
                CUWebView.Browsers.openUrl(getActivity(), url);
                Logger2.error(TAG + "error: google map not installed");
            }

        } else {
            //parse call back url to perform different method
            Uri data = Uri.parse(url);
            String scheme = data.getScheme();
            if (scheme != null) {
                Intent intent = null;
                // For example tel:123 opens the dialer with the number filled in, and mailto:a@b
                // opens a mail app with SENDTO; the user still confirms the call or message.
                if (scheme.equals("tel")) {
                    intent = new Intent(Intent.ACTION_DIAL, data);
                } else if (scheme.equals("sms")) {
                    intent = new Intent(Intent.ACTION_SENDTO, data);
                } else if (scheme.equals("mailto")) {
                    intent = new Intent(Intent.ACTION_SENDTO, data);
                } else if (scheme.equals("whatsapp")) {
                    intent = new Intent(Intent.ACTION_SENDTO, data);
                    // Limits the SENDTO intent to the named package; if that app is missing,
                    // startActivity throws ActivityNotFoundException, which is caught and logged
                    // below.
                    intent.setPackage("com.whatsapp");
                }
                if (intent != null) {
                    // NEW_TASK lets the intent start from the context returned by getContext.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger2.error(TAG + "error while startActivity" + e);
                    }
                } else if (Patterns.WEB_URL.matcher(url).matches()) {
                    //check valid web url
                    CUWebView.Browsers.openUrl(getActivity(), url);
                } else {
                    Logger2.error(TAG + "error while parse url:" + url);
                }
            }
        }
    }

    private String extractOrigin(String inputUrl) {
        try {
            URL url = new URL(inputUrl);
            return url.getProtocol() + "://" + url.getHost();
        } catch (Exception e) {
            Logger2.debug(TAG + " error while parsing url " + e);
        }
        return "";
    }

    /**
     * Puts the stored cookie string back into the cookie manager for the page origin, then appends
     * offerId to the saveOfferStore list, or creates the list with offerId alone. It finally
     * copies the whole cookie for that origin back into preferences. For example, stored ids a,b
     * and offerId c give saveOfferStore=a,b,c.
     */
    private void saveOfferToCookie(String offerId) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Read before the cookie is rewritten, from preferences rather than from the cookie
        // manager.
        List<String> currentOfferSaveDataInCookie = getSavedOfferIds();
        String url_origin = extractOrigin(url);
        String cookieString = PreferenceUtils.getString(preferences, "REWARDS_OFFER_SAVED", "");
        cookieManager.setCookie(url_origin, cookieString);
        // The inner size check always passes once this condition holds, so the else branch below
        // is never taken.
        if (currentOfferSaveDataInCookie != null && currentOfferSaveDataInCookie.size() != 0) {
            if (currentOfferSaveDataInCookie.size() > 0) {
                Logger2.debug(TAG + " append new offerId in cookie, currentOfferSaveDataInCookie=" + currentOfferSaveDataInCookie);
                currentOfferSaveDataInCookie.add(offerId);
                cookieManager.setCookie(url_origin, "saveOfferStore" + "=" + TextUtils.join(",", currentOfferSaveDataInCookie).trim());
            } else {
                Logger2.error(TAG + " error while reading currentOfferSaveDataInCookie currentOfferSaveDataInCookie=" + currentOfferSaveDataInCookie);
            }
        } else {
            Logger2.debug(TAG + " there is not offerId store before, allowcate a new field in cookie");
            cookieManager.setCookie(url_origin, "saveOfferStore" + "=" + offerId);
        }

        SharedPreferences.Editor editor = preferences.edit();
        // Stores whatever the cookie manager returns for the origin, which may hold other cookies
        // besides saveOfferStore; getSavedOfferIds copes by scanning each pair.
        editor.putString("REWARDS_OFFER_SAVED", cookieManager.getCookie(url_origin));
        editor.apply();
    }

    /**
     * Parses the cookie string kept in preferences. For example, "x=1; saveOfferStore=a,b" splits
     * on semicolons, the pair holding saveOfferStore gives "a,b", and the result is [a, b].
     * Returns null when nothing is stored or no pair matches, and the last matching pair wins. A
     * parse exception, such as a pair with no equals sign, is logged and whatever was collected is
     * returned.
     */
    private List<String> getSavedOfferIds() {
        List<String> saveOfferIds = null;
        try {
            String cookieString = PreferenceUtils.getString(preferences, "REWARDS_OFFER_SAVED", "");
            if (TextUtils.isEmpty(cookieString)) {
                Logger2.error(TAG + " error: no data in input cookie");
                return null;
            }
            for (String item : cookieString.split(";")) {
                if (item.contains("saveOfferStore")) {
                    String offerIdsString = item.split("=")[1];
                    // Wrapped in an ArrayList so callers can add and remove ids; the list from
                    // Arrays.asList has a fixed size.
                    saveOfferIds = new ArrayList<>(Arrays.asList(offerIdsString.split(",")));
                }
            }
            if (saveOfferIds == null || saveOfferIds.size() == 0) {
                Logger2.error(TAG + " error: no data with key=" + "saveOfferStore" + " in input cookie" + ", cookieString=" + cookieString + "#END#");
                return saveOfferIds;
            }
        } catch (Exception e) {
            Logger2.error(TAG + " error while parsing url, e=" + e);
        }
        return saveOfferIds;
    }

    /**
     * False both when the id is absent and when no saved list exists.
     */
    private boolean isOfferIdSaved(String offerId) {
        List<String> saveOfferIds = getSavedOfferIds();
        if (saveOfferIds != null) {
            return saveOfferIds.contains(offerId);
        }
        return false;
    }

    /**
     * The map argument is ignored; this only runs after content arrives or fails, so
     * setRequestHeaders can read the city from viewModel.offerContent before the page loads.
     */
    private void onPageMapLoaded(ObservableMap mapA) {
        setRequestHeaders(pageType);
        binding.cuwebview.loadUrl(url);
    }

    /**
     * On a success status, flips offerSaved, swaps the button background and adds the id to or
     * removes it from the cookie store, then asks the navigator to refresh saved offers. An error
     * status shows the common error dialog, and a null response or any other status is only
     * logged. In both failure cases offerSaved and the background are unchanged.
     */
    private void onSaveOfferResponse(String offerId, RewardsSaveOfferResponse rewardsSaveOfferResponse) {
        // Both outcomes first restore the button and hide the heart progress bar shown by the
        // click.
        binding.rewardsSaveBtn.setVisibility(View.VISIBLE);
        binding.progressBarHeart.setVisibility(View.INVISIBLE);
        if (rewardsSaveOfferResponse != null && "success".equalsIgnoreCase(rewardsSaveOfferResponse.getSaveOfferStatus())) {
            if (this.offerSaved) {
                this.offerSaved = false;
                binding.rewardsSaveBtn.setBackgroundResource(2131232601);
                removeOfferFromCookie(offerId);
            } else {
                this.offerSaved = true;
                binding.rewardsSaveBtn.setBackgroundResource(2131232602);
                saveOfferToCookie(offerId);
            }
            navigator.refreshSavedOffers();
        } else {
            if (rewardsSaveOfferResponse != null && "error".equalsIgnoreCase(rewardsSaveOfferResponse.getSaveOfferStatus())) {
                errorDialogUtil.displayJSErrorDialog(getContext(), "rewardCommonError", "");
            } else {
                Logger2.error(TAG + "error in response, rewardsSaveOfferResponse is null or save failed, rewardsSaveOfferResponse=" + rewardsSaveOfferResponse);
            }
        }
    }

    /**
     * The loading value is ignored: any emission from the error live data just restores the button
     * and hides the progress bar.
     */
    private void onSaveOfferLoading(Boolean loading) {
        binding.rewardsSaveBtn.setVisibility(View.VISIBLE);
        binding.progressBarHeart.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the progress bar in place of the button, then sends a save request for the last path
     * segment of the current URL. For example, a URL ending in /offer-details/42 gives 42. If no
     * separator is found, lastIndexOf returns -1 and the whole URL is used.
     */
    private void onSaveButtonClick(View view) {
        binding.rewardsSaveBtn.setVisibility(View.INVISIBLE);
        binding.progressBarHeart.setVisibility(View.VISIBLE);
        String offerLinkId = url.substring(url.lastIndexOf(Constants.UiStringConstants.slash) + 1);
        this.saveOfferId = offerLinkId;
        this.viewModel.saveOffer(offerLinkId);
        // This observer is registered once per view, with the view lifecycle as owner.
        if (!this.viewModel.getSaveOfferResponseLiveData().hasObservers()) {
            this.viewModel.getSaveOfferResponseLiveData().observe(getViewLifecycleOwner(), response -> onSaveOfferResponse(saveOfferId, response));
        }
        if (!this.viewModel.getSaveOfferErrorLiveData().hasObservers()) {
            this.viewModel.getSaveOfferErrorLiveData().observe(getViewLifecycleOwner(), loading -> onSaveOfferLoading(loading));
        }
    }

    private void onShareButtonClick(View view) {
        // Shares the current URL with every "mview2" replaced by "mshare"; a URL without that text
        // is shared unchanged.
        String shareUrl = url.replace("mview2", "mshare");
        ShareUtils.share(getContext(), shareUrl);
    }

    /**
     * helper method to remover offerId from saved offer list when try to unsave a saved offer
     */
    private void removeOfferFromCookie(String offerId) {
        // Reads the saved ids from preferences, drops offerId if present and writes the shortened
        // list back as the saveOfferStore cookie for the current origin. A missing id is only
        // logged, but preferences are still overwritten with the current cookie for the origin.
        CookieManager cookieManager = CookieManager.getInstance();
        List<String> tmpOfferIdList = getSavedOfferIds();
        String url_origin = extractOrigin(url);
        int offerIndex = tmpOfferIdList != null ? tmpOfferIdList.indexOf(offerId) : -1;
        if (offerIndex != -1) {
            // Removes by index, not by value, so only the first occurrence of a duplicated id is
            // removed.
            tmpOfferIdList.remove(tmpOfferIdList.indexOf(offerId));
            cookieManager.setCookie(url_origin, "saveOfferStore" + "=" + TextUtils.join(",", tmpOfferIdList).trim());
        } else {
            Logger2.error(TAG + " Error: can not find offerId in storage");
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("REWARDS_OFFER_SAVED", cookieManager.getCookie(url_origin));
        editor.apply();
    }

    /**
     * setup the share and save buttons of web page
     */
    private void setupSaveShareButtons() {

        // Used for page types chosen in resolveButtonVisibility; save needs both the page type
        // flag and the remote rule, while share depends only on the page type flag.
        boolean isOfferSaveButtonEnable = RuleUtils.isFeatureRuleEnable("isOfferSaveButtonEnabled", remoteConfig);

        if (showSaveButton && isOfferSaveButtonEnable) {
            binding.rewardsSaveBtn.setVisibility(View.VISIBLE);
            // Sets the initial saved state from the stored list, so a page revisited later shows
            // the saved background.
            String offerLinkId = url.substring(url.lastIndexOf(Constants.UiStringConstants.slash) + 1);
            if (isOfferIdSaved(offerLinkId)) {
                this.offerSaved = true;
                binding.rewardsSaveBtn.setBackgroundResource(2131232602);
            } else {
                this.offerSaved = false;
                binding.rewardsSaveBtn.setBackgroundResource(2131232601);
            }
            // A new listener is set on every page start, replacing the previous one.
            binding.rewardsSaveBtn.setOnClickListener(view -> onSaveButtonClick(view));

        } else {
            binding.rewardsSaveBtn.setVisibility(View.INVISIBLE);
        }

        if (showShareButton) {
            binding.rewardsShareBtn.setVisibility(View.VISIBLE);
            binding.rewardsShareBtn.setOnClickListener(view -> onShareButtonClick(view));

        } else {
            binding.rewardsShareBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Used when the page type has no save and share settings. Both buttons are hidden with GONE
     * unless the URL is an offer-details page and the save rule is on. Otherwise share is shown,
     * and save is shown unless this is a listing page with category saving disabled. The saved
     * state comes from the stored ids, and card benefit pages always count as saved.
     */
    private void setupSaveShareButtonsForOffer() {
        boolean isOfferSaveButtonEnable = RuleUtils.isFeatureRuleEnable("isOfferSaveButtonEnabled", remoteConfig);
        boolean isCategoryOfferSaveEnable = RuleUtils.isFeatureRuleEnable("IsCategoryOfferSaveButtonEnabled", remoteConfig);


        if (TextUtils.isEmpty(url) || !(url).contains("offer-details") || !isOfferSaveButtonEnable) {
            binding.rewardsShareBtn.setVisibility(View.GONE);
            binding.rewardsSaveBtn.setVisibility(View.GONE);
            return;
        }

        binding.rewardsShareBtn.setVisibility(View.VISIBLE);

        if (this.isListingPage && !isCategoryOfferSaveEnable) {
            binding.rewardsSaveBtn.setVisibility(View.INVISIBLE);
        } else {
            binding.rewardsSaveBtn.setVisibility(View.VISIBLE);
        }

        String offerLinkId = url.substring(url.lastIndexOf(Constants.UiStringConstants.slash) + 1);
        // For "Drupal Card Benefit" pages the button starts in the saved state whatever is stored,
        // so the first successful click takes the remove path.
        if (isOfferIdSaved(offerLinkId) || "Drupal Card Benefit".equals(pageType)) {
            this.offerSaved = true;
            binding.rewardsSaveBtn.setBackgroundResource(2131232602);
        } else {
            this.offerSaved = false;
            binding.rewardsSaveBtn.setBackgroundResource(2131232601);
        }
        // Holds its own copies of the response and loading handlers, identical to the fragment's
        // methods, and reads and writes the fragment's offerSaved and saveOfferId fields.
        binding.rewardsSaveBtn.setOnClickListener(new View.OnClickListener() {

            private void onSaveOfferResponse(String offerId, RewardsSaveOfferResponse rewardsSaveOfferResponse) {
                binding.rewardsSaveBtn.setVisibility(View.VISIBLE);
                binding.progressBarHeart.setVisibility(View.INVISIBLE);
                if (rewardsSaveOfferResponse != null && "success".equalsIgnoreCase(rewardsSaveOfferResponse.getSaveOfferStatus())) {
                    if (offerSaved) {
                        offerSaved = false;
                        binding.rewardsSaveBtn.setBackgroundResource(2131232601);
                        removeOfferFromCookie(offerId);
                    } else {
                        offerSaved = true;
                        binding.rewardsSaveBtn.setBackgroundResource(2131232602);
                        saveOfferToCookie(offerId);
                    }
                    navigator.refreshSavedOffers();
                } else {
                    if (rewardsSaveOfferResponse != null && "error".equalsIgnoreCase(rewardsSaveOfferResponse.getSaveOfferStatus())) {
                        errorDialogUtil.displayJSErrorDialog(getContext(), "rewardCommonError", "");
                    } else {
                        Logger2.error(TAG + "error in response, rewardsSaveOfferResponse is null or save failed, rewardsSaveOfferResponse=" + rewardsSaveOfferResponse);
                    }
                }
            }

            private void onSaveOfferLoading(Boolean loading) {
                binding.rewardsSaveBtn.setVisibility(View.VISIBLE);
                binding.progressBarHeart.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onClick(View view) {
                binding.rewardsSaveBtn.setVisibility(View.INVISIBLE);
                binding.progressBarHeart.setVisibility(View.VISIBLE);
                String offerLinkId = url.substring(url.lastIndexOf(Constants.UiStringConstants.slash) + 1);
                saveOfferId = offerLinkId;
                viewModel.saveOffer(offerLinkId);
                // If the fragment's onSaveButtonClick already registered observers for this view,
                // these checks skip registration and responses go to the fragment's handlers
                // instead.
                if (!viewModel.getSaveOfferResponseLiveData().hasObservers()) {
                    viewModel.getSaveOfferResponseLiveData().observe(getViewLifecycleOwner(), response -> onSaveOfferResponse(saveOfferId, response));
                }
                if (!viewModel.getSaveOfferErrorLiveData().hasObservers()) {
                    viewModel.getSaveOfferErrorLiveData().observe(getViewLifecycleOwner(), loading -> onSaveOfferLoading(loading));
                }
            }
        });

        binding.rewardsShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shareUrl = url.replace("mview2", "mshare");
                ShareUtils.share(getContext(), shareUrl);
            }
        });
    }

    /**
     * determine whether show the share and save button
     */

    private void resolveButtonVisibility() {

        // Guards the switch, which would throw on a null string; a null pageType leaves
        // isSaveShareEnabled false.
        if (pageType == null) {
            return;
        }
        switch (pageType) {
            case "NEARMEOFFER":
            case "EMP":
            case "DEALANDOFFER":
            case "CATEGORY":
                showSaveButton = false;
                showShareButton = true;
                isSaveShareEnabled = true;
                break;
            case "RECOMMENDOFFER":
                showSaveButton = true;
                showShareButton = true;
                isSaveShareEnabled = true;
                break;
            // Other types leave showSaveButton and showShareButton as they were, false unless an
            // earlier call set them.
            default:
                isSaveShareEnabled = false;
                Logger2.debug("no match page type when checking save/share button status");
        }
    }

    /**
     * Pops the back stack through the hosting activity's navigation controller; for any other
     * activity type nothing happens.
     */
    protected void closeScreen() {
        if (getActivity() instanceof DashboardTabbarActivity) {

            ((DashboardNavigator)((DashboardTabbarActivity) getActivity()).getNavigationController()).disableNavigation();
            ((DashboardNavigator)((DashboardTabbarActivity) getActivity()).getNavigationController()).popBackStack();
        } else if (getActivity() instanceof LoginActivity) {
            ((LoginNavigationControllerImpl) ((LoginActivity) getActivity()).getLoginNavigationController()).popBackStack();
        }
    }

    /**
     * Sets the headers sent with the page load: country from the app config, city, preferred
     * language and customer id, and for near-me pages the last known location. Several headers are
     * always sent empty.
     */
    protected void setRequestHeaders(String pageType) {
        String preferredLanguage;

        SessionPrefs sessionPrefs = SessionPrefs.getInstance(getContext());
        // Falls back to "en" when no session value is stored.
        if (sessionPrefs.getSavedValue() != null) {
            preferredLanguage = sessionPrefs.getSavedValue();
        } else {
            preferredLanguage = "en";
        }

        // Replaces the language with the rule value only when the rule exists and the session
        // language is "in"; other languages are never changed.
        if (null != this.remoteConfig.getRule("revampedRewards", "mviewPreferredLanguageOverwrite")
                && "in".equalsIgnoreCase(preferredLanguage)) {
            preferredLanguage = (String) this.remoteConfig.getRule("revampedRewards", "mviewPreferredLanguageOverwrite");
        }

        // Takes the city from the rewards content only if no city argument was given and content
        // with the EXCLUSIVE_OFFERS entry has loaded; otherwise the header is sent empty or null.
        if (TextUtils.isEmpty(currentCity) && viewModel.offerContent != null && viewModel.offerContent.get("EXCLUSIVE_OFFERS") != null) {
            currentCity = viewModel.offerContent.get("EXCLUSIVE_OFFERS").get("Txt_UserCurrentCity");
        }
        String country = AppConfigHelper.getCurrentCountryCode();
        binding.cuwebview.addHttpHeader("userOriginCountry", country); // NON-NLS
        binding.cuwebview.addHttpHeader("userCurrentCountry", country); // NON-NLS
        binding.cuwebview.addHttpHeader("userCurrentCity", currentCity); // NON-NLS
        binding.cuwebview.addHttpHeader("userCards", ""); // NON-NLS
        binding.cuwebview.addHttpHeader("preferredLanguage", preferredLanguage); // NON-NLS
        binding.cuwebview.addHttpHeader("ecid", ""); // NON-NLS
        binding.cuwebview.addHttpHeader("tokenizedCustomerNumber", ""); // NON-NLS
        binding.cuwebview.addHttpHeader("ccsid", viewModel.getCustomerId());

        if (TextUtils.equals("Nearme page", pageType) || TextUtils.equals(
                "NEARMEOFFER", pageType)) {

            // Without the permission, the screen is closed and the permission requested with
            // request code 800; the page is still loaded by the caller, without location headers.
            if (getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

                List<String> providers = locationManager.getProviders(true);

                // Shows the location error dialog when no provider is enabled or the GPS provider
                // is off, even if another provider could give a fix.
                if (providers == null || providers.size() == 0 || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    errorDialogUtil.displayJSErrorDialog(getContext(), "rewardLocationError", "");

                } else {

                    // Providers without a last known fix are skipped; each one that has a fix adds
                    // both headers in turn, in provider order.
                    for (String provider : providers) {
                        Location l = locationManager.getLastKnownLocation(provider);
                        if (l == null) {
                            continue;
                        }
                        Double lat = l.getLatitude();
                        Double lon = l.getLongitude();
                        binding.cuwebview.addHttpHeader("userLocationLatitude", lat.toString()); // NON-NLS
                        binding.cuwebview.addHttpHeader("userLocationLongitude", lon.toString()); // NON-NLS
                    }
                }
            } else {
                closeScreen();
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 800);
            }
        }

        Logger2.debug(TAG + "Header parameters: userOriginCountry=" + country + ";" + "userCurrentCountry=" + country + ";" +
                "userCurrentCity=" + currentCity + ";" + "userCards=" + ";" +
                "preferredLanguage=" + preferredLanguage + ";" +
                "ecid=" + ";" +
                "tokenizedCustomerNumber=" + ";" +
                "ccsid=" + viewModel.getCustomerId());
    }

    @Override
    protected WebviewContentNGViewModel getViewModel() {
        // Creates a new view model from the factory on every call and keeps the latest in the
        // field.
        viewModel = viewModelFactory.create(WebviewContentNGViewModel.class);
        return viewModel;
    }

    /**
     * Picks one of two backgrounds per arrow depending on whether the web view history allows
     * moving that way; called on page start and on each history update.
     */
    protected void updateNavButtons() {
        if (binding.cuwebview.canGoBack()) {
            binding.rewardsNavLeft.setBackgroundResource(2131232611);
        } else {
            binding.rewardsNavLeft.setBackgroundResource(2131232610);
        }

        if (binding.cuwebview.canGoForward()) {
            binding.rewardsNavRight.setBackgroundResource(2131232613);
        } else {
            binding.rewardsNavRight.setBackgroundResource(2131232612);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((DashboardNavigator)((DashboardTabbarActivity) getActivity()).getNavigationController()).clearBackStack();

        progressValue.setValue(0);

        binding.setProgressValue(progressValue);

        binding.cuwebview.setListener(getActivity(), this);

        // Web view setup: JavaScript on, geolocation, plugins and mixed content off, cookies
        // including third-party ones on, and cached content used before the network.
        binding.cuwebview.setGeolocationEnabled(false);
        binding.cuwebview.setMixedContentAllowed(false);
        binding.cuwebview.setCookiesEnabled(true);
        binding.cuwebview.setThirdPartyCookiesEnabled(true);
        binding.cuwebview.getSettings().setJavaScriptEnabled(true);
        binding.cuwebview.getSettings().setPluginState(WebSettings.PluginState.OFF);
        binding.cuwebview.getSettings().setLoadWithOverviewMode(true);
        binding.cuwebview.getSettings().setUseWideViewPort(true);
        binding.cuwebview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //set the initial scale of webview depends on the width of container
        binding.cuwebview.setInitialScale(0);
        // Turn OFF horizontal scrollbar
        binding.cuwebview.setHorizontalScrollBarEnabled(false);


        // Builds the list of permitted hostnames from the internalSites remote rule. Only a
        // JSONArray value is used, and any entry that can't be read as a string is logged and
        // skipped.
        ArrayList<String> allSupportInternalSite = new ArrayList<>();
        JSONArray jArray = null;
        if (remoteConfig.getRule("revampedRewards", "internalSites") instanceof JSONArray) {
            try {
                jArray = (JSONArray) remoteConfig.getRule("revampedRewards", "internalSites");
            } catch (JsonParseException e) {
                Logger2.debug("parsing rule to JSONArray error" + e);
            }
        }

        if (jArray != null) {
            for (int i = 0; i < jArray.length(); i++) {
                try {
                    allSupportInternalSite.add(jArray.getString(i));
                } catch (JSONException jsonExp) {
                    Logger2.debug("parsing support productCode error" + jsonExp);
                }
            }
        }
        for (String site : allSupportInternalSite) {
            binding.cuwebview.addPermittedHostname(site);
        }

        // Replaces the web view client with one that only refreshes the navigation arrows whenever
        // history changes, such as after back, forward or in-page navigation.
        binding.cuwebview.setWebViewClient(new WebViewClient() {

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                updateNavButtons();
            }
        });
        binding.cuwebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressValue.setValue(newProgress);
                // Reveals the page and removes the shimmer above 80 percent, so a page stuck at 80
                // or below stays hidden.
                if (newProgress > 80) {
                    binding.shimmerLayout.setVisibility(View.GONE);
                    binding.cuwebview.setVisibility(View.VISIBLE);
                }
            }
        });

        // Content loading starts here; the observers below react once it finishes.
        viewModel.loadRewardsContent();

        // Without a city argument, headers wait for the rewards content (or its failure), so
        // setRequestHeaders can take the city from offerContent. With one, the page loads at once.
        if (TextUtils.isEmpty(currentCity)) {
            this.viewModel.getContentLiveData().observe(this.getViewLifecycleOwner(), mapA -> onPageMapLoaded(mapA));
            // Without the content the city header stays empty, but the page still loads.
            this.viewModel.getContentErrorLiveData().observe(this.getViewLifecycleOwner(), error -> onPageMapLoaded(null));
        } else {
            setRequestHeaders(pageType);
            binding.cuwebview.loadUrl(url);
        }

        // Card benefit pages leave through the navigator: a page that is not offer-details pops
        // the back stack, and an offer-details page hides the splash and opens the dashboard.
        // Every other page type uses closeScreen.
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("Drupal Card Benefit".equals(pageType) && !url.contains("offer-details")) {
                    navigator.popBackStack();
                } else if ("Drupal Card Benefit".equals(pageType) && url.contains("offer-details")) {
                    navigator.hideSplash();
                    ((DashboardTabbarActivity) getActivity()).checkAccessAndOpenDashboard();
                } else {
                    closeScreen();
                }
            }
        });
        /*
         * go back page to last visited webpage
         */
        binding.rewardsNavLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.cuwebview.canGoBack()) {
                    binding.cuwebview.goBack();
                }
            }
        });

        /*
         * go forward to the webpage we have seen before
         */
        binding.rewardsNavRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.cuwebview.canGoForward()) {
                    binding.cuwebview.goForward();
                }
            }
        });
        // Must run before the setup call below, which reads isSaveShareEnabled set here.
        resolveButtonVisibility();

        // The share button is hidden or given a listener here, but the setup call below can change
        // its visibility and replace the listener again.
        if ("Nearme page".equals(pageType) || "Search form".equals(pageType) || TextUtils.isEmpty(
                url)) {
            binding.rewardsShareBtn.setVisibility(View.GONE);
        } else {
            binding.rewardsShareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String shareUrl = url.replace("mview2", "mshare");
                    ShareUtils.share(getContext(), shareUrl);
                }
            });
        }

        // Must be set before setupSaveShareButtonsForOffer, which hides save on listing pages when
        // category saving is off.
        if ("Nearme page".equals(pageType) || "Destination page".equals(pageType) || "Category Listing page".equals(pageType)) {
            isListingPage = true;
        } else {
            isListingPage = false;
        }

        if (this.isSaveShareEnabled) {
            setupSaveShareButtons();
        } else {
            setupSaveShareButtonsForOffer();
        }
        // Card benefit pages that are not offer details hide the navigation panel and send an
        // analytics event with the LBL_CARD_NAME argument.
        if (TextUtils.equals("Drupal Card Benefit", pageType) && !TextUtils.isEmpty(url) && !url.contains("offer-details")) {
            binding.navigatePanel.setVisibility(View.GONE);
            analytics.trackLinkWithData("revamped_reward", RewardsAnalyticsMapper.getInstance().cardBenefitsPage((this.getArguments().getString("LBL_CARD_NAME"))));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are read only when a non-empty URL is present; otherwise every field keeps its
        // empty default.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("LBURL"))) {
            pageType = bundle.getString("LBPageType");
            url = bundle.getString("LBURL");
            currentCity = bundle.getString("LBUserCurrentCity");
            cardId = bundle.getString("LBL_CARD_ID");
            Logger2.debug(TAG + " Webview initial, mLbPageType=" + pageType);
        }

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The view model is created here and the preferences are opened before any listener is
        // set, so getSavedOfferIds and the save handlers can use both.
        binding = FragmentWebviewNgBinding.inflate(layoutInflater, viewGroup, false);
        binding.setViewModel(getViewModel());
        preferences = getContext().getSharedPreferences("REWARDS_OFFER_SAVED_PREFERENCE", Context.MODE_PRIVATE);
        return binding.getRoot();

    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());
        CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(2131099825), true);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());
        CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(2131100764), true);
    }
}
