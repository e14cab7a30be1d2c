/*
 * Runs the dashboard overview screen. It binds the account list, builds a pager of offer banners
 * from several offer sources, and loads offer pages in off-screen web views before passing the
 * loaded view to the navigator. Data comes in through view model LiveData observed in
 * onViewCreated and through two event bus subscriptions. The handlers then rebuild adapters,
 * change banner visibility or route through the injected navigator. Handlers share banner state
 * through bannerEnabled, bannerVisible and banners, and scroll and fling gestures on the account
 * list hide or restore the banner. Offer details and values derived from them are also written to
 * the activity's session store under fixed keys.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import app.dashboard.DashboardViewModel8;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import app.analytics2.AnalyticsTracker;
import app.cookie2.CookieSettings;
import app.logging2.Logger2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.ui.utils.RecyclerViewSwipeListener;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.banner.adapter.BannerAdapter;
import com.renvetro.mobile.framework.ui.views.banner.listener.BannerCTAClickListener;
import com.renvetro.mobile.framework.ui.views.banner.model.BannerModel;
import com.renvetro.mobile.framework.ui.views.banner.viewpager.OnBannerPageSelected;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerViewAdapterPool;
import com.renvetro.mobile.framework.ui.views.list.comp.DashboardAccountsCategoryAdapter;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.DashboardAccountClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.DashboardCategoryAccountClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.DashboardGroupExpandCollapseListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.Accounts;
import com.renvetro.mobile.framework.ui.views.list.comp.model.Category;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.pt3.PDFViewActivity;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardOverviewBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.QuaviTroHelper;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMALOPResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMOffersResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMPSNResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMUpdateOfferRequest;
import com.renvetro.mobile.pt3.starter.dashboard.model.AccountsModel;
import com.renvetro.mobile.pt3.starter.dashboard.model.DashboardBannerModel;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import kdkj.webview.TouchWebView;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Implements OnBannerPageSelected so the banner pager can report page changes back to
 * onPageSelected, which reports the banner now shown.
 */
public class CMDashboardOverviewFragment extends BaseBindingFragment<DashboardViewModel8, FragmentDashboardOverviewBinding>
        implements OnBannerPageSelected {
    /**
     * getViewModel() uses this factory directly, so the view model exists only after
     * getViewModel() has run.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    DashboardNavigator navigator;
    @Inject
    EventBus eventBus;
    @Inject
    AnalyticsTracker analytics;
    /**
     * Supplies the cookie value that buildYwcBanners puts into the shared CookieManager before a
     * YWC banner is created.
     */
    @Inject
    CookieSettings cookieHelper;
    /**
     * Static, so every instance shares it and it outlives any one fragment. Only the right header
     * icon's click handler writes it, and only to true.
     */
    public static boolean rightIconClicked = false;
    /**
     * Looked up in onViewCreated. Each web-view helper shows it before loading and hides it on
     * that load's first onPageFinished.
     */
    CitiFullScreenLoader loader;
    /**
     * Holds the last non-null offers response. refreshBanners reads it, so an error callback
     * rebuilds banners from the previous successful response rather than clearing them.
     */
    CMOffersResponse offersResponse;
    private FragmentDashboardOverviewBinding binding;

    /**
     * Assigned only in getViewModel(). Every handler and observer here dereferences it, so
     * onViewCreated depends on getViewModel() having run first.
     */
    private DashboardViewModel8 viewModel;

    /**
     * Set when the banner is shown so that showBannerAndAlert can restore it after a scroll or an
     * expanded group has hidden it. It is cleared when offers are refetched.
     */
    private boolean bannerVisible;

    /**
     * showBannerAndAlert reads this to decide whether to make the alert view visible again.
     */
    private boolean alertShown;

    /**
     * Replaced on each categories emission. The static accessors below can also read or swap it.
     */
    private DashboardAccountsCategoryAdapter categoryAdapter;

    /**
     * Cached in onViewCreated because banner adapters built later, including inside event bus
     * callbacks, need a Context.
     */
    private Context context;
    /**
     * Cleared together with bindDisposables in onDestroyView.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Becomes true once a non-null PSN response arrives. From then on the right-icon handler skips
     * fetching PSN details and goes straight to permission routing.
     */
    private boolean psnReceived = false;
    /**
     * The last loan-over-phone response. buildLopBanners stores it, and every account-detail
     * navigation forwards it. It stays null until LOP banners have been built once.
     */
    CMALOPResponse alopResponse = null;

    /**
     * For handling scroll up direction.
     */
    private static int scrollUpDirection = -1;

    /**
     * The alert and banner heights are measured in updateBannerLayout and kept here.
     */
    private int alertHeight = 0;
    private int bannerHeight = 0;
    /**
     * Main switch for showing banners. It is false while an account group is expanded or when the
     * view model reports banners as disabled. Both show methods and the scroll and fling handlers
     * do nothing while it is false.
     */
    private boolean bannerEnabled = true;
    /**
     * Becomes true the first time a banner is shown, so refreshAlertView can make the banner
     * visible again after a session refresh.
     */
    private boolean bannerDisplayed = false;
    /**
     * Each of the three page-loading flags guards one web-view helper. The flag is reset before
     * the load and set on the first onPageFinished, so the page is passed to the navigator only
     * once, even if the callback fires again, for example after a redirect.
     */
    private boolean offerPageLoading = false;
    private boolean staticPageLoading = false;
    /**
     * Holds the event bus subscriptions. clear() in onDestroyView disposes them but keeps the
     * container usable, so the next onViewCreated can add fresh subscriptions.
     */
    CompositeDisposable bindDisposables = new CompositeDisposable();
    /**
     * Banners currently bound to the offers pager.
     */
    List<BannerModel> banners = new ArrayList<>();

    private boolean urlPageLoading = false;

    /**
     * The raw offer content and response JSON strings from the last showOfferContent call. Each
     * call resets them to empty, and they are passed unchanged to the microsite screen.
     */
    private String offerObject = "";
    private String responseObject = "";
    /**
     * Attaches an empty argument bundle. This class reads no arguments from it.
     */
    public static CMDashboardOverviewFragment newInstance() {
        Bundle flags = new Bundle();
        CMDashboardOverviewFragment fragment = new CMDashboardOverviewFragment();
        fragment.setArguments(flags);
        return fragment;
    }

    /**
     * Hides the alert view and puts a placeholder shimmer adapter into the account list while data
     * loads. The emitted string only triggers the swap. The next categories or accounts emission
     * replaces this adapter.
     */
    private void showAlertShimmer(String str) {
        binding.alertView.setVisibility(View.GONE);
        binding.accountsRecycler.setAdapter(new ShimmerAdapter(getContext(), 6, 5));
    }

    /**
     * Does the same adapter swap without hiding the alert. The header title emission triggers it,
     * and its value is ignored.
     */
    private void showAccountsShimmer(String str) {
        binding.accountsRecycler.setAdapter(new ShimmerAdapter(getContext(), 0, 5));
    }

    /**
     * Passes the bundle straight on. A null bundle leaves the parsed JSON empty inside
     * showOfferContent.
     */
    private void onOfferContentReceived(Bundle content){
       showOfferContent(content);
    }

    /**
     * After a session refresh it rebuilds the categories, re-enables batch banners and refreshes
     * the alert view, in that order.
     */
    private void onSessionRefreshed(String str) {
        viewModel.buildDashboardCategories(getContext());
        viewModel.enableBatchBanner();
        refreshAlertView();
    }

    /**
     * Shows the notice only when the event carries true. A false emission does nothing.
     */
    private void onNoticeRequested(Boolean aBoolean) {
        if (aBoolean) {
            showImportantNotice();
        }
    }

    /**
     * Needs both the URL and TITLE keys, and does nothing if either is missing. The back stack is
     * cleared before the page load starts.
     */
    private void onLinkReceived(HashMap HashMap) {
        if (HashMap != null && HashMap.containsKey("URL") && HashMap.containsKey("TITLE")) {
            String url = HashMap.get("URL").toString();
            String strTitle = HashMap.get("TITLE").toString();
            navigator.clearBackStack();
            openWebPage(strTitle, url);
        }
    }

    /**
     * Click handler for YWC banners. It records the click, then loads the campaign page built from
     * the offer's wave id and the configured path.
     */
    private void onOfferBannerClicked(String title, String link, CMOffersResponse.GenericOffer mData, String campId, String path, View view, int position, BannerModel model) {
        trackOfferBanner(title, link, true);
        openCampaignPage(mData, campId, path);
    }

    /**
     * Click handler for pay-all banners. It records the click, then passes the view model's
     * pay-all route to the navigator.
     */
    private void onPayAllClicked(String title, String link, View view, int position, BannerModel model) {
        trackOfferBanner(title, link, true);
        navigator.updateStatus(viewModel.getPayAllAngularRoute(), true);
    }

    /**
     * Any emission opens wallet enrolment, whatever value it carries.
     */
    private void onRefreshRequested(Boolean aBoolean) {
        navigator.openGWalletEnroll();
    }

    /**
     * Opens the mutual fund flow with an entryPoint payload that marks the dashboard segment-offer
     * banner as the source.
     */
    private void onMutualFundClicked(View view, int d, BannerModel bannerModel) {
        navigator.openMutualFund(CMUtils.createPayloadPair("entryPoint", "dashboardBannerSegmentOffer"));
    }

    /**
     * A null response is ignored, so the fields and banners stay as they were. A non-null one is
     * stored in the field and in the session store. If a loan-over-phone offer is present, the
     * view model is asked to reload. Otherwise banners are built at once without LOP entries.
     */
    private void onOffersLoaded(CMOffersResponse offersResponse) {
        if (offersResponse != null) {
            this.offersResponse = offersResponse;
            ((BaseActivity) getBaseActivity()).getSession().getStore().putValue("CustomerOffers",offersResponse);
            if (offersResponse.getOfferListResponse() != null && offersResponse.getOfferListResponse().getLoanOverPhoneOffer() != null) {
                viewModel.loadOffersAndRefresh(false);
            } else {
                refreshBanners(null);
            }
        }
    }
    /**
     * On a load failure, banners are rebuilt from the last stored offersResponse without LOP
     * banners. If nothing was ever stored, no banner is bound, but the refresh event is still
     * posted.
     */
    private void onOffersError(BaseException e) {
        refreshBanners(null);
    }
    /**
     * A null emission counts as disabled. Only an explicit true enables banners.
     */
    private void onBannerEnabledChanged(Boolean aBoolean) {
        bannerEnabled = aBoolean != null && aBoolean;
    }

    /**
     * Any category chip emission opens the add-currency flow, whatever value it carries.
     */
    private void onBannerRequested(Boolean aBoolean) {
        navigator.openMelmeVelAddCurrency();
    }


    /**
     * Loads the campaign page off screen and passes the loaded WebView to the navigator. The link
     * is the fixed host plus path, then campId, a percent-encoded '*' (%2A) and the wave id. For
     * example, campId ABC and wave 7 give ...campId=ABC%2A7. The path has to end in a query
     * separator, because campId= is appended directly after it.
     */
    private void openCampaignPage(CMOffersResponse.GenericOffer mData, String campId, String path) {
        offerPageLoading = false;
        String pageLink = "https://mobile.northbank.example" + path + "campId=" + campId + "%2A" + mData.getWaveId();
                WebView microsite;
                microsite = new TouchWebView(getActivity(), 0);
                microsite.getSettings().setJavaScriptEnabled(true);
                loader.showLoading();
                microsite.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageStarted(WebView webview, String url, Bitmap favicon) {
                        super.onPageStarted(webview, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                                    // Runs on the first finish only. It hides the loader, saves
                                    // the WebView state into a bundle and passes the bundle and
                                    // the live view to the navigator under a fixed title.
                                    if (!offerPageLoading) {
                                        offerPageLoading = true;
                                        loader.hideLoading();

                                        Bundle bundle = new Bundle();
                                        ((WebView) view).saveState(bundle);
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putString("Url", url);
                                        bundle1.putString("title", "Northbank Year Offer");
                                        bundle1.putBundle("webViewContent", bundle);
                                        navigator.showMicrositeForWebView(bundle1, (WebView)view);
                                    }
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                    }

                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        super.onReceivedHttpError(view, request, errorResponse);
                    }

                    // Calls the default handler, which cancels the load when an SSL error occurs.
                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        super.onReceivedSslError(view, handler, error);
                    }
                });

                String postData = pageLink;
                microsite.loadUrl(postData);

    }

    /**
     * Dismisses the given sheet. The clicked view is ignored.
     */
    private static void dismissSheet(CitiBottomSheet citiBottomSheet, View v) {
        citiBottomSheet.dismiss();
    }

    /**
     * Follows the same load-then-hand-off steps as openCampaignPage, guarded by urlPageLoading.
     * Only the title goes into the argument bundle, and the live WebView is passed with it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void openWebPage(String title, String bannerUrl) {
        urlPageLoading = false;
        WebView microsite;
        microsite = new TouchWebView(getActivity(), 0);
        microsite.getSettings().setJavaScriptEnabled(true);
        loader.showLoading();
        microsite.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webview, String url, Bitmap favicon) {
                super.onPageStarted(webview, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                            if (!urlPageLoading) {
                                urlPageLoading = true;
                                loader.hideLoading();

                                Bundle bundle = new Bundle();
                                ((WebView) view).saveState(bundle);

                                Bundle bundle1 = new Bundle();
                                bundle1.putString("TITLE", title);

                                navigator.openWebviewOffers(bundle1,(WebView)view);
                            }

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });

        String postData = bannerUrl;
        microsite.loadUrl(postData);
    }

    /**
     * Restores the banner if one was shown earlier, then sets the alert button text from the
     * Activate Now label. Finally it hides the alert and detaches it from the root layout. After
     * that, visibility changes on binding.alertView no longer affect the screen, and repeated
     * calls find no child to remove.
     */
    private void refreshAlertView() {
        if (bannerDisplayed) {
            binding.offersBanner.setVisibility(View.VISIBLE);
        }
        viewModel.lookupLabel("Dashboard_100", "Txt_Dashboard_Alert");
        viewModel.lookupLabel("Dashboard_100", "Txt_Dashboard_Alert2");
        String lblActivateNow = viewModel.lookupLabel("Dashboard_100", "Txt_Alert_ActivateNow");

        // Rewrites the view model's pendingCardName in place, so later readers see the display
        // name. Any value other than the two codes is left as it is.
        if (TextUtils.equals(viewModel.pendingCardName, "CID_DC_CARDNAME")) {
            viewModel.pendingCardName = "Debit Card";
        } else if (TextUtils.equals(viewModel.pendingCardName, "CID_CC_CARDNAME")) {
            viewModel.pendingCardName = "Credit Card";
        }

        binding.alertView.setButtonText(lblActivateNow);
        binding.alertView.setVisibility(View.GONE);
        binding.relativelayoutRoot.removeView(binding.alertView);
    }

    /**
     * Accounts in category code 4 mark the account list for refresh before the navigator runs.
     * getCategoryCode() must not be null. The dashboard flag and the last LOP response are passed
     * along with the route.
     */
    private void openAccountDetails(ObjAccountInfoTab accountInfo, String accountAmount) {
        if (accountInfo.getCategoryCode().equals("4")) {
            viewModel.markAccountRefresh();
        }
        boolean flag = viewModel.isDashboardFlagEnabled();
        navigator.routeAccountTab(accountInfo, accountAmount, alopResponse, flag, null);
    }

    /**
     * Opens static offer content described by the bundle's contentObj JSON. The OFR_BODY_CONTENT
     * value picks between the PDF viewer activity and an off-screen web view that is passed to the
     * navigator once loaded.
     */
    private void showOfferContent(Bundle bundle) {
        JSONObject staticJsonObj = new JSONObject();
        offerObject = "";
        responseObject = "";
            if(bundle != null) {

                offerObject = bundle.getString("contentObj");
                responseObject = bundle.getString("responseObj");
            try {
                // A parse failure is only printed. staticJsonObj stays empty, so both optString
                // reads below return empty strings.
                staticJsonObj = new JSONObject(offerObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        // Reset before the load so that this call's first onPageFinished can pass the page on.
        staticPageLoading = false;
        String htmlJsonUrl = staticJsonObj.optString("OFR_BODY_CONTENT");
        String headerJsonUrl = staticJsonObj.optString("OFR_HEADER_CONTENT");

        Log.i("URL", "STATIC : " + htmlJsonUrl);
        // A body URL ending in .pdf opens the PDF viewer activity instead. The check is
        // case-sensitive, so a URL ending in .PDF still goes down the web view path.
        if(htmlJsonUrl.endsWith(".pdf")) {

            // Navigation is disabled before the PDF activity starts. The header text travels as
            // the "header" extra and the URL as the intent data.
            navigator.disableNavigation();

            Intent microsite = new Intent(getContext(), PDFViewActivity.class);
            microsite.setData(Uri.parse(htmlJsonUrl));
            Bundle extras = new Bundle();
            extras.putString("header", headerJsonUrl);
            microsite.putExtras(extras);
            getContext().startActivity(microsite);

        } else {
            WebView microsite;
            microsite = new TouchWebView(getActivity(), 0);
            microsite.getSettings().setJavaScriptEnabled(true);
            loader.showLoading();
            microsite.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView webview, String url, Bitmap favicon) {
                    super.onPageStarted(webview, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                                // Url is set to the requested body URL, not to the url argument.
                                // After a redirect the navigator therefore still receives the
                                // original address, together with the raw offer and response
                                // strings.
                                if (!staticPageLoading) {
                                    staticPageLoading = true;
                                    loader.hideLoading();
                                    Bundle bundle = new Bundle();
                                    ((WebView) view).saveState(bundle);
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("Url", htmlJsonUrl);
                                    bundle1.putString("title", headerJsonUrl);
                                    bundle1.putBundle("webViewContent", bundle);
                                    bundle1.putString("offerObj",offerObject);
                                    bundle1.putString("responseObj",responseObject);
                                    navigator.showMicrositeForWebView(bundle1,(WebView)view);
                                }

                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                }
            });

            microsite.loadUrl(htmlJsonUrl);
        }


    }

    /**
     * Builds every banner list and groups the non-empty ones under type keys. It then joins them
     * in the order given by viewModel.getOfferKeys(), and types not in that order are dropped. For
     * example, keys [LOP, PAYALL] with pay-all and YWC banners present give only the pay-all
     * banners. An exception anywhere skips the rest of the method, including the event post.
     */
    private void refreshBanners(CMALOPResponse alop) {
        try {
            List<BannerModel> offers = new ArrayList<>();
            HashMap<String, List<DashboardBannerModel>> offersByType = new HashMap<>();
            List<DashboardBannerModel> segmentOffers = new ArrayList<>();
            List<DashboardBannerModel> payAllOffers = new ArrayList<>();
            List<DashboardBannerModel> ywcOffers = new ArrayList<>();
            List<DashboardBannerModel> mutualFundOffers = new ArrayList<>();
            // Without a stored offers response, only LOP banners can appear.
            if (offersResponse != null) {
                segmentOffers = buildSegmentBanners(offersResponse.getOfferListResponse().getCustomerSegmentChangeOffer());
                payAllOffers = buildPayAllBanners(offersResponse.getOfferListResponse().getGenericOffer());
                ywcOffers = buildYwcBanners(offersResponse.getOfferListResponse().getGenericOffer());
                mutualFundOffers = buildMutualFundBanners(offersResponse.getOfferListResponse().getGenericOffer());
            }
            if (segmentOffers.size() > 0) {
                offersByType.put("COPSSEGMENT", segmentOffers);
            }
            if (payAllOffers.size() > 0) {
                offersByType.put("PAYALL", payAllOffers);
            }
            if (ywcOffers.size() > 0) {
                offersByType.put("YWCPRELOGIN", ywcOffers);
            }
            if (mutualFundOffers.size() > 0) {
                offersByType.put("MUTUAL_FUND_OFFER", mutualFundOffers);
            }
            // LOP banners are built only when a loan-over-phone response is passed in.
            // buildLopBanners also stores that response in alopResponse for account navigation.
            if (alop != null) {
                List<DashboardBannerModel> lopOffers = buildLopBanners(alop);
                if (lopOffers.size() > 0) {
                    offersByType.put("LOP", lopOffers);
                }
            }
            // Banners are shown in the order configured by the view model.
            for (String offerType : viewModel.getOfferKeys()) {
                if (offersByType.containsKey(offerType)) {
                    offers.addAll(offersByType.get(offerType));
                }
            }
            if (!offers.isEmpty()) {
                // The adapter gets the application context and the pager gets the cached fragment
                // context. This fragment receives the pager's page-selection callbacks.
                binding.offersBanner.setViewPagerAdapter(context, new BannerAdapter(context.getApplicationContext(), offers), this);
                // Assigned together with the adapter so that onPageSelected indexes the same list
                // that the pager shows.
                banners = offers;
                // Does nothing while bannerEnabled is false, so an expanded group keeps the banner
                // hidden even after new offers arrive.
                showBannerIfNeeded(offers);
            }
            // Posted on every run that reaches this point, whether or not any banner was bound.
            eventBus.post(new BusEvent("alop_rc_refresh", 136));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an error-style bottom sheet from dashboard labels. An empty close label falls back to
     * the default CLOSE text, and the secondary button only dismisses the sheet.
     */
    private void showImportantNotice() {
        String title = viewModel.lookupLabel("Dashboard_100", "Err_Hdr_ImpNotice");
        String message = viewModel.lookupLabel("Dashboard_100", "Err_NoticeInfo");
        String closeLabel = viewModel.lookupLabel("Dashboard_100", "Err_Close");
        CitiBottomSheet sheet = new CitiBottomSheet(getContext());
        sheet.createBottomSheet("ERROR", title, message, 0, null,
                TextUtils.isEmpty(closeLabel) ? Constants.DefaultLabels.CLOSE : closeLabel);
        sheet.setSecondaryButtonClickListener(v -> dismissSheet(sheet, v));
        sheet.show();
    }

    /**
     * Rebuilds the category list and refreshes the alert view, like a session refresh but without
     * re-enabling batch banners.
     */
    private void onLoginResponse(LoginResponse loginResponse) {
        viewModel.buildDashboardCategories(getContext());
        refreshAlertView();
    }

    /**
     * A non-null response records the enrolment flags and marks PSN as received. Both branches
     * then call handleNotificationPermission, so a null response still triggers the routing.
     */
    private void onPsnResponse(CMPSNResponse psnResponse) {
        if (psnResponse != null) {
            psnReceived = true;
            viewModel.updatePsnEnrolment(psnResponse.getIsDeviceAvailableForPSN(),
                    psnResponse.getIsnewuserforpsn(),
                    psnResponse.isAllowInboxMessageDisplay());
            handleNotificationPermission();
        } else {
            handleNotificationPermission();
        }
    }

    /**
     * PSN enrolment comes first and opens the inbox. Otherwise manage-alerts opens only when
     * isPlayServicesAvailable reports true. If neither applies, nothing happens.
     */
    private void handleNotificationPermission() {
        if (viewModel.shouldShowPsnEnrolment()) {
            navigator.openInbox();
        } else if (viewModel.isPlayServicesAvailable(getActivity())) {
            navigator.openManageAlerts(null, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = FragmentDashboardOverviewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are cleared before super so that no event bus callback reaches the binding
        // after the view has been torn down.
        disposables.clear();
        bindDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        mViewModel.getCompositeDisposable().clear();
        super.onDetach();
    }

    @Override
    public void onFragmentResumed() {
        super.onFragmentResumed();

        // Each resume reports a dashboard link event with no extra data.
        analytics.trackLinkWithData("dashboard",null);

        try {
            // refetchOffers is put into the session store when an opt-in segment banner is
            // clicked. When it is set, the banner is hidden and offers are reloaded. A null value
            // is ignored. A value of another type throws ClassCastException, which is caught and
            // printed.
            Boolean refetchOffers = (Boolean) ((BaseActivity) getBaseActivity()).getSession().getStore().getValue("refetchOffers");
            if (refetchOffers != null && refetchOffers) {
                bannerVisible = false;
                binding.offersBanner.setVisibility(View.GONE);
                viewModel.loadOffersOrRecommendations();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When this static CMUtils flag is on, loan offers are also refreshed on every resume.
        if (CMUtils.MRC_OFFERBANNER_REFRESH_DESIDER_ONRESUME) {
            viewModel.refreshLoanOffers();
        }
    }


    @Override
    public void onPageSelected(int position) {
        // The bounds check stops a stale position from indexing past banners after a shorter list
        // has replaced it. The banner shown is reported with the click flag false.
        if (banners != null && !banners.isEmpty() && banners.size() > position) {
            BannerModel model = banners.get(position);
            viewModel.trackOfferClick(model.getTitelText(), model.getCtaLinkText(), false);
        }
    }

    /**
     * The loader and context are cached first because later handlers use them. The bus
     * subscriptions and view model wiring follow. eventListeners runs near the end because it
     * reads view model flags and observes PSN state. Observers use the fragment as lifecycle
     * owner, except the login response, which uses the view lifecycle owner.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loader = (CitiFullScreenLoader) getView().findViewById(R.id.full_screen_loader);
        context = getContext();
        binding.setViewModel(viewModel);
        subscribeBusEvents();
        viewModel.setCustomerType("MRC_CUSTOMER");
        // Turning off change animations makes updated items redraw in place instead of
        // cross-fading.
        RecyclerView.ItemAnimator itemAnimator = binding.accountsRecycler.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        binding.accountsRecycler.setLayoutManager(mLayoutManager);
        viewModel.getShimmerState().observe(this, this::showAlertShimmer);
        ViewGroup overviewRootLayout = binding.overviewRootLayout;

        // The root layout must have a LayoutTransition. getLayoutTransition() returns null
        // otherwise, and this call would then fail.
        if (overviewRootLayout != null) {
            overviewRootLayout.getLayoutTransition().enableTransitionType(4);
        }

        viewModel.sessionRefreshEvent.observe(this, this::onSessionRefreshed);
        viewModel.getNoticeRequest().observe(this, this::onNoticeRequested);
        viewModel.getOfferContentEvent().observe(this, this::onOfferContentReceived);
        viewModel.getLinkEvent().observe(this, this::onLinkReceived);
        viewModel.getOffersState().observe(this, this::onOffersLoaded);
        viewModel.getExceptionState().observe(this, this::onOffersError);
        viewModel.getBannerEnabledState().observe(this, this::onBannerEnabledChanged);
        viewModel.headerTitle.observe(this, this::showAccountsShimmer);
        viewModel.getCategoryChipState().observe(this,this::onBannerRequested);
        viewModel.getTurnOnLinkState().observe(this,this::onRefreshRequested);


        // Each emission takes a new category adapter from the pool and replaces whatever adapter
        // the list had, including a shimmer placeholder. Only AccountsModel clicks open account
        // details.
        viewModel.getCategoriesState().observe(this, new Observer<List<Category>>() {
            @Override
            public void onChanged(final List<Category> categories) {
                categoryAdapter = CitiRecyclerViewAdapterPool.getDashboardAccountsCategoryAdapter(categories, new DashboardCategoryAccountClickListener() {
                    @Override
                    public void onAccountsViewClicked(View view, int groupPosition, int childPosition, Accounts accounts) {
                        if (accounts instanceof AccountsModel) {
                            ObjAccountInfoTab accountInfo = ((AccountsModel) accounts).getAccountInfo();
                            openAccountDetails(accountInfo, accounts.getAccountAmount());
                        }
                    }
                });
                binding.accountsRecycler.setAdapter(categoryAdapter);
                // Expanding any group hides the banner and alert and disables banner handling, so
                // scroll gestures cannot bring them back. Collapsing every group restores them,
                // re-enables banners and shows the current banners list again.
                categoryAdapter.setDashboardGroupExpandCollapseListener(new DashboardGroupExpandCollapseListener() {
                    @Override
                    public void onAllGroupCollapsed() {
                        showBannerAndAlert();
                        bannerEnabled = true;
                        showBannerIfNeeded(banners);
                    }

                    @Override
                    public void onGroupExpanded() {
                        hideBanners();
                        bannerEnabled = false;
                    }
                });

            }
        });
        // The flat accounts list replaces the adapter in the same way. Clicks on items that are
        // not AccountsModel are ignored.
        viewModel.getAccountsState().observe(this, new Observer<List<Accounts>>() {
            @Override
            public void onChanged(final List<Accounts> accounts) {
               binding.accountsRecycler.setAdapter(CitiRecyclerViewAdapterPool.getDashboardAccountsAdapter(accounts, new DashboardAccountClickListener() {
                    @Override
                    public void onAccountsViewClicked(View view, int position, Accounts dashboardBaseModel) {
                        if (dashboardBaseModel instanceof AccountsModel) {
                            ObjAccountInfoTab accountInfo = ((AccountsModel) dashboardBaseModel).getAccountInfo();
                            openAccountDetails(accountInfo, dashboardBaseModel.getAccountAmount());
                        }
                    }
                }));
            }
        });

        eventListeners();
        viewModel.getLoginResponseState().observe(getViewLifecycleOwner(), this::onLoginResponse);

    }

    /**
     * Builds at most one banner, from the first loan after sortLoansByAmount. The offer text is
     * split on ':'. For example, "Quick cash: Up to S$[Amount] ..." gives the title "Quick cash:"
     * and a message with [Amount] replaced by the formatted maximum amount. Text without ':' or a
     * non-numeric priority throws, and the catch then returns an empty list.
     */
    public List<DashboardBannerModel> buildLopBanners(CMALOPResponse alopResponse) {
        this.alopResponse = alopResponse;
        List<DashboardBannerModel> alopOffers = new ArrayList<>();
        try {
            ((BaseActivity) getActivity()).getSession().getStore().putValue("getAlopOffer",alopResponse);
            List<CMALOPResponse.LoanEligibilityDetails> loans = viewModel.sortLoansByAmount(alopResponse.getLoaneligibilitydetails());
            if (loans.size() > 0) {
                String loanIs = CMUtils.get1000SeparatorAmountWithoutFraction(loans.get(0).getMaximumeligibleloanamount());
                String titleAndMsg[] = viewModel.getText("Txt_offer_LOP").split(":");
                // READY_CREDIT and CREDIT_CARD loans use their own label, falling back to a
                // built-in sentence when the label is empty. Any other account group keeps the
                // generic Txt_offer_LOP text.
                if (TextUtils.equals(loans.get(0).getLopSupportedAccountGroup(), "READY_CREDIT")) {
                    if (!TextUtils.isEmpty(viewModel.getText("Txt_offer_LOP_RC"))) {
                        titleAndMsg = viewModel.getText("Txt_offer_LOP_RC").split(":");
                    } else {
                        titleAndMsg = "Ready Credit PayLite: Enjoy a pre-approved loan of S$[Amount] from your available credit limit. ".split(":");
                    }
                } else if (TextUtils.equals(loans.get(0).getLopSupportedAccountGroup(), "CREDIT_CARD")) {
                    if (!TextUtils.isEmpty(viewModel.getText("Txt_offer_LOP_CC"))) {
                        titleAndMsg = viewModel.getText("Txt_offer_LOP_CC").split(":");
                    } else {
                        titleAndMsg = "Quick cash: Up to S$[Amount] of your credit limit is instantly approved for you. ".split(":");
                    }
                }
                String title = titleAndMsg[0] + ":";
                String message = titleAndMsg[1].replace("[Amount]", loanIs);
                String link = viewModel.getText("Link_lopOffer_getItNow");

                alopOffers.add(new DashboardBannerModel(R.drawable.dots_camera,
                        title,
                        message,
                        link,
                        new BannerCTAClickListener() {
                            @Override
                            public void onBannerCTAClicked(View view, int position, BannerModel bannerModel) {

                                // On click it marks LOP data for refresh and builds the payload
                                // from the first loan. The amounts are converted with
                                // e2LongString, offerIndicator is taken from the account group,
                                // and selectedCard is fixed at "0". It then records the click and
                                // opens the LOP page.
                                viewModel.markAlopRefresh();
                                String accountid = loans.get(0).getAccountid();
                                String displayAccountnumber = loans.get(0).getDisplayaccountnumber();
                                loans.get(0).getOfferindicator();
                                String minimumEligibleLoanAmount = loans.get(0).getMinimumeligibleloanamount();
                                String maximumEligibleLoanAmount = loans.get(0).getMaximumeligibleloanamount();
                                String lopSupportedAccountGroup = loans.get(0).getLopSupportedAccountGroup();

                                JSONObject object = new JSONObject();
                                try {
                                    object.put("minimumEligibleLoanAmount", CMUtils.e2LongString(minimumEligibleLoanAmount));
                                    object.put("maximumEligibleLoanAmount", CMUtils.e2LongString(maximumEligibleLoanAmount));
                                    object.put("accountId", accountid);
                                    object.put("displayAccountNumber", displayAccountnumber);
                                    object.put("offerIndicator", lopSupportedAccountGroup);
                                    object.put("selectedCard","0");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                trackOfferBanner(title,link,true);

                                navigator.openAlopPage(object);
                            }
                        }, TextUtils.isEmpty(loans.get(0).getOfferPriority()) ? 0 : Integer.parseInt(loans.get(0).getOfferPriority())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alopOffers;
    }

    /**
     * Builds at most one segment-change banner, from the first offer only. It chooses the text,
     * title, link and secondary texts from the offer code and stores them and a progress
     * percentage in the session store. It reports the offer as delivered and attaches a click
     * handler that opens the segment flow.
     */
    public List<DashboardBannerModel> buildSegmentBanners(final List<CMOffersResponse.CustomerSegmentChangeOffer> copsSegmentOffers) {
        List<DashboardBannerModel> segmentOffers = new ArrayList<>();

        try {
            // Returns an empty list for a null or empty list or a first offer without a code. This
            // guarantees that scOffer and its code are non-null further down, including in the
            // switch.
            if (copsSegmentOffers == null || copsSegmentOffers.size() <= 0 || copsSegmentOffers.get(0).getSegmentChangeOfferCode()==null)
                return segmentOffers;

            final CMOffersResponse.CustomerSegmentChangeOffer scOffer = copsSegmentOffers.get(0);
            String titleAndMsg1 = "";
            String link = "";
            String title = "";
            String msg2 = "";
            String link2 = "";

            if (scOffer != null && scOffer.getSegmentChangeOfferCode() != null) {
                // Upgrade codes. Each sets the main text and link, and some also set a title
                // header. Codes with a target amount store a percentage computed as 100 minus
                // amount divided by target, times 100. Opt-in codes store 100.
                if (scOffer.getSegmentChangeOfferCode().equals("CBUSC2") || scOffer.getSegmentChangeOfferCode().equals("CBUSC3") || scOffer.getSegmentChangeOfferCode().equals("CBUSC4")
                        || scOffer.getSegmentChangeOfferCode().equals("CBUSC5") || scOffer.getSegmentChangeOfferCode().equals("CBUSC6") || scOffer.getSegmentChangeOfferCode().equals("CBUSC7")
                        || scOffer.getSegmentChangeOfferCode().equals("CBUSC8") || scOffer.getSegmentChangeOfferCode().equals("CBUSC9") || scOffer.getSegmentChangeOfferCode().equals("CPUSC1")
                        || scOffer.getSegmentChangeOfferCode().equals("CPUSC2") || scOffer.getSegmentChangeOfferCode().equals("CPUSC3") || scOffer.getSegmentChangeOfferCode().equals("CPUSC4")
                        || scOffer.getSegmentChangeOfferCode().equals("CPUSC5") || scOffer.getSegmentChangeOfferCode().equals("CPUSC6") || scOffer.getSegmentChangeOfferCode().equals("CPUSC7")
                        || scOffer.getSegmentChangeOfferCode().equals("CGUSC1")) {
                    if (scOffer.getSegmentChangeOfferCode().equals("CBUSC2")) {
                        titleAndMsg1 = viewModel.getText("Txt_segmentOffer_CBUSC2");
                        title = viewModel.getText("Hdr_Citi_Priority") + ":";
                        link = viewModel.getText("Link_segmentOffer_learnMore");
                        try {
                            if (scOffer.getTargetTrbDifferenceAmount() != null) {
                                // Worked example for CBUSC2: an amount of "35000" gives 100 -
                                // (35000 / 70000 * 100) = 50.0. A parse failure is swallowed and
                                // leaves any earlier stored value in place.
                                String ctaAmt = scOffer.getTargetTrbDifferenceAmount();
                                ((BaseActivity) getBaseActivity()).getSession().getStore().putValue("SelectedSegmentOfferTransitionPerc",new Float((100) - (((Float.parseFloat(ctaAmt) / 70000) * 100))));
                            }
                        } catch (Exception e) {
                        }
                    }
                    if (scOffer.getSegmentChangeOfferCode().equals("CBUSC3")) {
                        titleAndMsg1 = viewModel.getText("Txt_segmentOffer_CBUSC3");
                        msg2 = viewModel.getText("Txt_segmentOffer_CBUSC2");
                        title = viewModel.getText("Hdr_Citi_Priority") + ":";
                        link = viewModel.getText("Link_segmentOffer_tellMeMore");
                        try {
                            if (scOffer.getTargetTrbDifferenceAmount() != null) {
                                String ctaAmt = scOffer.getTargetTrbDifferenceAmount();
                                ((BaseActivity) getBaseActivity()).getSession().getStore().putValue("SelectedSegmentOfferTransitionPerc",new Float((100) - (((Float.parseFloat(ctaAmt) / 70000) * 100))));
                            }
                        } catch (Exception e) {
                        }
                    }
                    if (scOffer.getSegmentChangeOfferCode().equals("CBUSC4")) {
                        titleAndMsg1 = viewModel.getText("Txt_segmentOffer_CBUSC4");
                        link = viewModel.getText("Link_segmentOffer_optIn");
                        ((BaseActivity) getBaseActivity()).getSession().getStore().putValue("SelectedSegmentOfferTransitionPerc",new Float(100));
                    }
                    if (scOffer.getSegmentChangeOfferCode().equals("CBUSC5")) {
                        titleAndMsg1 = viewModel.getText("Txt_segmentOffer_CBUSC5");
                        link = viewModel.getText("Link_segmentOffer_optIn");
                        ((BaseActivity) getBaseActivity()).getSession().getStore().putValue("SelectedSegmentOfferTransitionPerc",new Float(100));
                    }
                    if (scOffer.getSegmentChangeOfferCode().equals("CBUSC6")) {
                        titleAndMsg1 = viewModel.getText("Txt_segmentOffer_CBUSC6");
                        title = viewModel.getText("Hdr_Citi_Gold") + ":";
                        link = viewModel.getText("Link_segmentOffer_learnMore");
                        try {
                            if (scOffer.getTargetTrbDifferenceAmount() != null) {
                                // Here the divisor is 250000. For example, "100000" gives 100 - 40
                                // = 60.0.
                                String ctaAmt = scOffer.getTargetTrbDifferenceAmount();
                                ((BaseActivity) getBaseActivity()).getSession().getStore().putValue("SelectedSegmentOfferTransitionPerc",new Float((100) - (((Float.parseFloat(ctaAmt) / 250000) * 100))));
                            }
                        } catch (Exception e) {
                        }
                        // The second link is a fixed sentence, not a label lookup.
                        link2 = "Tell me more about Northbank Premier";
                    }
                    if (scOffer.getSegmentChangeOfferCode().equals("CBUSC7")) {
                        titleAndMsg1 = viewModel.getText("Txt_segmentOffer_CBUSC7");
                        title = viewModel.getText("Hdr_Citi_Gold") + ":";
                        link = viewModel.getText("Link_segmentOffer_learnMore");
                        try {
                            if (scOffer.getTargetTrbDifferenceAmount() != null) {
                                String ctaAmt = scOffer.getTargetTrbDifferenceAmount();
                                ((BaseActivity) getBaseActivity()).getSession().getStore().putValue("SelectedSegmentOfferTransitionPerc",new Float((100) - (((Float.parseFloat(ctaAmt) / 250000) * 100))));
                            }
                        } catch (Exception e) {
                        }
                        link2 = "Tell me more about Northbank Premier";
                    }
                    if (scOffer.getSegmentChangeOfferCode().equals("CBUSC8")) {
                        titleAndMsg1 = viewModel.getText("Txt_segmentOffer_CBUSC8");
                        link = viewModel.getText("Link_segmentOffer_optIn");
                        ((BaseActivity) getBaseActivity()).getSession().getStore().putValue("SelectedSegmentOfferTransitionPerc",new Float(100));
                    }
                    if (scOffer.getSegmentChangeOfferCode().equals("CBUSC9")) {
                        titleAndMsg1 = viewModel.getText("Txt_segmentOffer_CBUSC9");
                        link = viewModel.getText("Link_segmentOffer_optIn");
                        ((BaseActivity) getBaseActivity()).getSession().getStore().putValue("SelectedSegmentOfferTransitionPerc",new Float(100));
                    }
                    if (scOffer.getSegmentChangeOfferCode().equals("CPUSC1")) {
                        titleAndMsg1 = viewModel.getText("Txt_segmentOffer_CPUSC1");
                        title = viewModel.getText("Hdr_Citi_Gold") + ":";
                        link = viewModel.getText("Link_segmentOffer_tellMeMore");
                        try {
                            if (scOffer.getTargetTrbDifferenceAmount() != null) {
                                String ctaAmt = scOffer.getTargetTrbDifferenceAmount();
                                ((BaseActivity) getBaseActivity()).getSession().getStore().putValue("SelectedSegmentOfferTransitionPerc",new Float((100) - (((Float.parseFloat(ctaAmt) / 250000) * 100))));
                            }
                        } catch (Exception e) {
                        }
                        link2 = "Tell me more about Northbank Premier";
                    }
                    if (scOffer.getSegmentChangeOfferCode().equals("CPUSC2")) {
                        titleAndMsg1 = viewModel.getText("Txt_segmentOffer_CPUSC2");
                        title = viewModel.getText("Hdr_Citi_Gold") + ":";
                        link = viewModel.getText("Link_segmentOffer_tellMeMore");
                        try {
                            if (scOffer.getTargetTrbDifferenceAmount() != null) {
                                String ctaAmt = scOffer.getTargetTrbDifferenceAmount();
                                ((BaseActivity) getBaseActivity()).getSession().getStore().putValue("SelectedSegmentOfferTransitionPerc",new Float((100) - (((Float.parseFloat(ctaAmt) / 250000) * 100))));
                            }
                        } catch (Exception e) {
                        }
                        link2 = "Tell me more about Northbank Premier";
                    }
                    if (scOffer.getSegmentChangeOfferCode().equals("CPUSC3")) {
                        titleAndMsg1 = viewModel.getText("Txt_segmentOffer_CPUSC3");
                        msg2 = viewModel.getText("Txt_segmentOffer_CPUSC2");
                        title = viewModel.getText("Hdr_Citi_Gold") + ":";
                        link = viewModel.getText("Link_segmentOffer_tellMeMore");
                        try {
                            if (scOffer.getTargetTrbDifferenceAmount() != null) {
                                String ctaAmt = scOffer.getTargetTrbDifferenceAmount();
                                ((BaseActivity) getBaseActivity()).getSession().getStore().putValue("SelectedSegmentOfferTransitionPerc",new Float((100) - (((Float.parseFloat(ctaAmt) / 250000) * 100))));
                            }
                        } catch (Exception e) {
                        }
                        link2 = "Tell me more about Northbank Premier";
                    }
                    if (scOffer.getSegmentChangeOfferCode().equals("CPUSC4")) {
                        titleAndMsg1 = viewModel.getText("Txt_segmentOffer_CPUSC4");
                        link = viewModel.getText("Link_segmentOffer_optIn");
                        ((BaseActivity) getBaseActivity()).getSession().getStore().putValue("SelectedSegmentOfferTransitionPerc",new Float(100));
                    }
                    if (scOffer.getSegmentChangeOfferCode().equals("CPUSC5")) {
                        titleAndMsg1 = viewModel.getText("Txt_segmentOffer_CPUSC5");
                        link = viewModel.getText("Link_segmentOffer_optIn");
                        ((BaseActivity) getBaseActivity()).getSession().getStore().putValue("SelectedSegmentOfferTransitionPerc",new Float(100));
                    }
                    if (scOffer.getSegmentChangeOfferCode().equals("CPUSC6")) {
                        titleAndMsg1 = viewModel.getText("Txt_segmentOffer_CPUSC6");
                        // Only this code puts a leading space before its link text.
                        link = " " + viewModel.getText("Link_segmentOffer_optIn");
                        ((BaseActivity) getBaseActivity()).getSession().getStore().putValue("SelectedSegmentOfferTransitionPerc",new Float(100));
                    }
                    if (scOffer.getSegmentChangeOfferCode().equals("CPUSC7")) {
                        titleAndMsg1 = viewModel.getText("Txt_segmentOffer_CPUSC7");
                        link = viewModel.getText("Link_segmentOffer_optIn");
                        ((BaseActivity) getBaseActivity()).getSession().getStore().putValue("SelectedSegmentOfferTransitionPerc",new Float(100));
                    }
                    if (scOffer.getSegmentChangeOfferCode().equals("CGUSC1")) {
                        titleAndMsg1 = viewModel.getText("Txt_segmentOffer_CGUSC1");
                        title = viewModel.getText("Hdr_Cpc") + ":";
                        link = viewModel.getText("Link_segmentOffer_learnMore");
                        msg2 = viewModel.getText("Txt_segmentOffer_CGUSC1");
                        link2 = viewModel.getText("Link_segmentOffer_tellMeMore");

                        try {
                            if (scOffer.getTargetTrbDifferenceAmount() != null) {
                                // The divisor is 300000. "150000" gives 50.0, and an amount above
                                // the divisor goes negative, for example 350000 gives about -16.7.
                                String ctaAmt = scOffer.getTargetTrbDifferenceAmount();
                                ((BaseActivity) getBaseActivity()).getSession().getStore().putValue("SelectedSegmentOfferTransitionPerc",new Float((100) - (((Float.parseFloat(ctaAmt) / 300000) * 100))));
                            }
                        } catch (Exception e) {
                        }
                    }

                } else if (scOffer.getSegmentChangeOfferCode().equals("CPSSC1") || scOffer.getSegmentChangeOfferCode().equals("CPSSC2") || scOffer.getSegmentChangeOfferCode().equals("CPSSC3")
                        || scOffer.getSegmentChangeOfferCode().equals("CPSSC3A") || scOffer.getSegmentChangeOfferCode().equals("CGSSC1") || scOffer.getSegmentChangeOfferCode().equals("CGSSC2")
                        || scOffer.getSegmentChangeOfferCode().equals("CGSSC3") || scOffer.getSegmentChangeOfferCode().equals("CGSSC3A")) {
                    // Service codes set only the text and link. The title stays empty and no
                    // percentage is stored.
                    if (scOffer.getSegmentChangeOfferCode().equals("CPSSC1")) {
                        titleAndMsg1 = viewModel.getText("Txt_segmentOffer_CPSSC1");
                        link = viewModel.getText("Link_segmentOffer_learnMore");
                    }
                    if (scOffer.getSegmentChangeOfferCode().equals("CPSSC2")) {
                        titleAndMsg1 = viewModel.getText("Txt_segmentOffer_CPSSC2");
                        link = viewModel.getText("Link_segmentOffer_needHelp");
                    }
                    if (scOffer.getSegmentChangeOfferCode().equals("CPSSC3")) {
                        titleAndMsg1 = viewModel.getText("Txt_segmentOffer_CPSSC3");
                        link = viewModel.getText("Link_segmentOffer_reviewBenefits");
                    }
                    if (scOffer.getSegmentChangeOfferCode().equals("CPSSC3A")) {
                        titleAndMsg1 = viewModel.getText("Txt_segmentOffer_CPSSC3A");
                        link = viewModel.getText("Link_segmentOffer_reviewBenefits");
                    }
                    if (scOffer.getSegmentChangeOfferCode().equals("CGSSC1")) {
                        titleAndMsg1 = viewModel.getText("Txt_segmentOffer_CGSSC1");
                        link = viewModel.getText("Link_segmentOffer_learnMore");
                    }
                    if (scOffer.getSegmentChangeOfferCode().equals("CGSSC2")) {
                        titleAndMsg1 = viewModel.getText("Txt_segmentOffer_CGSSC2");
                        link = viewModel.getText("Link_segmentOffer_needHelp");
                    }
                    if (scOffer.getSegmentChangeOfferCode().equals("CGSSC3")) {
                        titleAndMsg1 = viewModel.getText("Txt_segmentOffer_CGSSC3");
                        link = viewModel.getText("Link_segmentOffer_reviewBenefits");
                    }
                    if (scOffer.getSegmentChangeOfferCode().equals("CGSSC3A")) {
                        titleAndMsg1 = viewModel.getText("Txt_segmentOffer_CGSSC3A");
                        link = viewModel.getText("Link_segmentOffer_reviewBenefits");
                    }
                } else {
                    // Unknown segment codes get no banner.
                    return segmentOffers;
                }
            }
            // [Amount] in the main text is replaced with the formatted target amount. Text without
            // the placeholder is kept as it is.
            if (scOffer != null && scOffer.getTargetTrbDifferenceAmount() != null && titleAndMsg1.contains("[Amount]")) {
                String ctaAmt = scOffer.getTargetTrbDifferenceAmount();
                titleAndMsg1 = titleAndMsg1.replace("[Amount]", CMUtils.get1000SeparatorAmountWithoutFraction(ctaAmt));
            }
            // The secondary text gets the same replacement. It uses the target amount without
            // checking it for null.
            if (scOffer != null && msg2 != null && msg2.contains("[Amount]")) {
                String ctaAmt = scOffer.getTargetTrbDifferenceAmount();
                msg2 = msg2.replace("[Amount]", CMUtils.get1000SeparatorAmountWithoutFraction(ctaAmt));
            }

            // Reports the first offer as DELIVERED every time its banner is built, so each rebuild
            // sends the update again. Any failure is ignored.
            try {
                String wavedId = copsSegmentOffers.get(0).getWaveId();
                String campId = copsSegmentOffers.get(0).getCampaignId();
                CMUpdateOfferRequest offerRequest = new CMUpdateOfferRequest("copsOffers", "offersStatus", "/GMP/REST/globalMobile/api/uris.jws/v1/offers/status");
                offerRequest.setCampaignId(campId);
                offerRequest.setWaveId(wavedId);
                offerRequest.setOfferStatus("DELIVERED");
                viewModel.updateOfferStatus(offerRequest);
            } catch (Exception e) {
            }

            ((BaseActivity) getBaseActivity()).getSession().getStore().putValue("selectedSegmentOfferMsg",titleAndMsg1);
            ((BaseActivity) getBaseActivity()).getSession().getStore().putValue("selectedSegmentOfferLink",link);
            // These session values hold the chosen text, link and code for whichever screen reads
            // them later.
            if (scOffer != null) {
                ((BaseActivity) getBaseActivity()).getSession().getStore().putValue("selectedSegmentOfferCode",scOffer.getSegmentChangeOfferCode());
            }
            ((BaseActivity) getBaseActivity()).getSession().getStore().putValue("selectedSegmentOfferMsgForSettings",msg2);
            ((BaseActivity) getBaseActivity()).getSession().getStore().putValue("selectedSegmentOfferLinkForSettings",link2);

            // Copied into final locals so the click listener can record the click with the same
            // title and link.
            final String activityFlow = link;
            final String msg = title;
            DashboardBannerModel bannerModel = new DashboardBannerModel(-1, title, titleAndMsg1, link,
                new BannerCTAClickListener() {
                    @Override
                    public void onBannerCTAClicked(View view, int position, BannerModel model) {

                        try {
                            // Opt-in codes put refetchOffers into the session store and hide the
                            // banner on click, so the next onFragmentResumed reloads offers.
                            if (copsSegmentOffers.get(0).getSegmentChangeOfferCode()!=null && (copsSegmentOffers.get(0).getSegmentChangeOfferCode().equals("CBUSC4") || copsSegmentOffers.get(0).getSegmentChangeOfferCode().equals("CBUSC5") ||
                                    copsSegmentOffers.get(0).getSegmentChangeOfferCode().equals("CBUSC8") || copsSegmentOffers.get(0).getSegmentChangeOfferCode().equals("CBUSC9") ||
                                    copsSegmentOffers.get(0).getSegmentChangeOfferCode().equals("CPUSC4") || copsSegmentOffers.get(0).getSegmentChangeOfferCode().equals("CPUSC5") ||
                                    copsSegmentOffers.get(0).getSegmentChangeOfferCode().equals("CPUSC6") || copsSegmentOffers.get(0).getSegmentChangeOfferCode().equals("CPUSC7"))) {
                                ((BaseActivity) getBaseActivity()).getSession().getStore().putValue("refetchOffers",true);
                                bannerVisible = false;
                                binding.offersBanner.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                        // The payload carries the code, the target amount, the current segment,
                        // the campaign and wave ids, and a fixed banner location.
                        JSONObject object = new JSONObject();
                        try {
                            object.put("scenario", copsSegmentOffers.get(0).getSegmentChangeOfferCode());
                            object.put("targetTrbDifferenceAmount", copsSegmentOffers.get(0).getTargetTrbDifferenceAmount());
                            object.put("segmentCategory", copsSegmentOffers.get(0).getCurrentCustomerSegment());
                            object.put("campaignId", copsSegmentOffers.get(0).getCampaignId());
                            object.put("waveId", copsSegmentOffers.get(0).getWaveId());
                            object.put("bannerLocation", "Dashboard_Bottom_Nav");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        trackOfferBanner(msg,activityFlow,true);
                        navigator.openCopsSegment(object);
                    }
                }, !TextUtils.isEmpty(copsSegmentOffers.get(0).getOfferPriority()) ? Integer.parseInt(copsSegmentOffers.get(0).getOfferPriority()) : 0);
                // Only these codes get segmented artwork. Every other code keeps a plain banner.
                switch (scOffer.getSegmentChangeOfferCode()) {
                    case "CBUSC2":
                        bannerModel.setSegmented(true, getResources().getDrawable(R.drawable.dots_none));
                        break;
                    case "CBUSC6":
                    case "CBUSC7":
                    case "CPUSC1":
                    case "CPUSC2":
                        bannerModel.setSegmented(true, getResources().getDrawable(R.drawable.concentric_light));
                        break;
                    case "CGUSC1":
                        bannerModel.setSegmented(true, getResources().getDrawable(R.drawable.iconium));
                        break;
                    default:
                        break;
                }
            segmentOffers.add(bannerModel);
        } catch (Exception e) {
            // Any exception is logged. The list returned can then be empty even for a known code.
            Logger2.errorWithCause(e, e.getMessage());
            e.printStackTrace();
        }

        return segmentOffers;
    }

    /**
     * Each offer whose upper-cased campaign id contains MAC produces one banner and sets
     * mutualFundSegmentOfferFlag in the session store, so two matching offers give two identical
     * banners. Priority is fixed at 1, and missing labels fall back to the built-in defaults.
     */
    public List<DashboardBannerModel> buildMutualFundBanners(final List<CMOffersResponse.GenericOffer> genericOffer) {
        /* Mutual Fund Offer List */
        List<DashboardBannerModel> mutualFundBanner = new ArrayList<>();

        if (genericOffer == null) {
            return mutualFundBanner;
        }
        for (int i = 0; i < genericOffer.size(); i++) {
            CMOffersResponse.GenericOffer mData = genericOffer.get(i);
            if (mData != null) {
                final String campId = mData.getCampaignId().toUpperCase();
                if (campId.contains("MAC")) {
                    ((BaseActivity) getBaseActivity()).getSession().getStore().putValue("mutualFundSegmentOfferFlag","true");
                    String title = "";
                    String msg = viewModel.getTextOrDefault("Txt_offer_MutualFund","Make your money work harder. Try investing with Northbank");
                    // A space is put before the link, so the default label "today" becomes "
                    // today".
                    String link = String.format(" %s",viewModel.getTextOrDefault("Link_mutualfundOffer_today","today"));
                    DashboardBannerModel model = new DashboardBannerModel(R.drawable.ic_cammera_button,
                            title,
                            msg,
                            link,
                            new BannerCTAClickListener() {
                                @Override
                                public void onBannerCTAClicked(View view, int position, BannerModel bannerModel) {
                                    onMutualFundClicked(view,position,bannerModel);
                                }
                            },1);

                    mutualFundBanner.add(model);
                }
            }
        }
        return mutualFundBanner;
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        // Makes the status bar translucent and colours it with the theme's ddsTopBarColor
        // attribute.
        CitiStatusBarUtil.setTranslucent(getActivity());
        CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.ddsTopBarColor), true);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenEnter();
        // The activity calls are skipped when the fragment has no activity or is not added.
        if (getActivity() != null && isAdded()) {
            CitiStatusBarUtil.setTranslucent(getActivity());
            CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.ddsTopBarColor), true);
        }
    }


    /**
     * Matches any offer whose upper-cased campaign id contains PAYALL, and each match gives one
     * banner with the same texts. Txt_offer_PayAll has to contain ':'. Without it the index-1
     * access throws, nothing here catches it, and refreshBanners' catch abandons the whole
     * rebuild.
     */
    public List<DashboardBannerModel> buildPayAllBanners(final List<CMOffersResponse.GenericOffer> genericOffer) {
        List<DashboardBannerModel> payAllOffers = new ArrayList<>();
        if (genericOffer == null) {
            return payAllOffers;
        }

        for (int i = 0; i < genericOffer.size(); i++) {
            CMOffersResponse.GenericOffer mData = genericOffer.get(i);
            if (mData != null) {
                final String campId = mData.getCampaignId().toUpperCase();
                if (campId.contains("PAYALL")) {

                    String titleAndMsg[] = viewModel.getText("Txt_offer_PayAll").split(":");
                    String title = titleAndMsg[0] + ":";
                    String message = titleAndMsg[1];
                    String link = viewModel.getText("Link_payAllOffer_setPayment");

                    payAllOffers.add(new DashboardBannerModel(-1, title,
                            message,
                            link,
                            new BannerCTAClickListener() {
                                @Override
                                public void onBannerCTAClicked(View view, int position, BannerModel bannerModel) {
                                    onPayAllClicked(title,link,view,position,bannerModel);
                                }
                            },
                            TextUtils.isEmpty(mData.getOfferPriority()) ? 0 : Integer.parseInt(mData.getOfferPriority())));
                }
            }
        }
        return payAllOffers;
    }

    /**
     * Needs a campaign id equal to YWCPRELOGIN, ignoring case, and isYwcSupported() to return
     * true. Each match resets the shared cookie store and sets the session cookie before the
     * banner is created, so the campaign web view opened on click can send it.
     */
    public List<DashboardBannerModel> buildYwcBanners(final List<CMOffersResponse.GenericOffer> genericOffer) {
        List<DashboardBannerModel> YwcOffers = new ArrayList<>();
        if (genericOffer == null)
            return YwcOffers;

        for (int i = 0; i < genericOffer.size(); i++) {
            CMOffersResponse.GenericOffer mData = genericOffer.get(i);
            if (mData != null) {
                final String campId = mData.getCampaignId().toUpperCase();
                if (campId.equalsIgnoreCase("YWCPRELOGIN") && viewModel.isYwcSupported()) {
                    String titleAndMessage[] = viewModel.getText("Txt_offer_YWC").split(":");
                    String title = titleAndMessage[0] + ":";
                    String message = titleAndMessage[1];
                    String link = viewModel.getText("Link_YWC_relive");
                    final String path = viewModel.getText("Link_YWC_path");

                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptCookie(true);
                    // All cookies are removed first, so the cookie set below is the only one the
                    // store holds for that origin afterwards.
                    cookieManager.removeAllCookie();
                    try {
                        URL url = new URL("https://mobile.northbank.example/GMP/JSO/presignon/launch.action");
                        cookieManager.setCookie(url.getProtocol() + "://" + url.getHost(), cookieHelper.getCookieValue());
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    DashboardBannerModel model = new DashboardBannerModel(-1, title,
                            message,
                            link,
                            new BannerCTAClickListener() {
                                @Override
                                public void onBannerCTAClicked(View view, int position, BannerModel bannerModel) {
                                    onOfferBannerClicked(title,link,mData,campId,path,view,position,bannerModel);

                                }
                            },
                            TextUtils.isEmpty(mData.getOfferPriority()) ? 0 : Integer.parseInt(mData.getOfferPriority()));
                    YwcOffers.add(model);
                }

            }
        }
        return YwcOffers;
    }


    /**
     * Used by the offer-list bus event. Unlike showBannerIfNeeded, it also hides the pager for an
     * empty list and calls updateBannerLayout to attach scroll and fling handlers. Nothing changes
     * while bannerEnabled is false.
     */
    private void updateOffersBanner(List<BannerModel> offers) {

        if (bannerEnabled) {
            if (offers != null && !offers.isEmpty()) {
                bannerDisplayed = true;
                binding.offersBanner.setVisibility(View.VISIBLE);
                updateBannerLayout();
                bannerVisible = true;
            } else {
                binding.offersBanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only ever shows the pager. A null or empty list leaves visibility unchanged, and so does a
     * disabled banner.
     */
    private void showBannerIfNeeded(List<BannerModel> offers){
        if (bannerEnabled) {
            if (offers != null && offers.size() > 0) {
                bannerDisplayed = true;
                binding.offersBanner.setVisibility(View.VISIBLE);
                bannerVisible = true;
            }
        }
    }

    /**
     * Static accessors over private state. The anonymous listeners in this class reach the
     * enclosing instance through isPsnReceived, isBannerEnabled, getBinding, getScrollUpDirection
     * and handlePermissionAction.
     */
    static boolean isPsnReceived(CMDashboardOverviewFragment fragment){
        return fragment.psnReceived;
    }

    static FragmentDashboardOverviewBinding getBinding(CMDashboardOverviewFragment fragment){
        return fragment.binding;
    }

    static boolean isBannerEnabled(CMDashboardOverviewFragment fragment){
        return fragment.bannerEnabled;
    }

    static DashboardAccountsCategoryAdapter getCategoryAdapter(CMDashboardOverviewFragment fragment){
        return fragment.categoryAdapter;
    }

    static void setCategoryAdapter(CMDashboardOverviewFragment fragment, DashboardAccountsCategoryAdapter adapter){
        fragment.categoryAdapter = adapter;
    }

    static void setBannerEnabled(CMDashboardOverviewFragment fragment, boolean bool){
        fragment.bannerEnabled = bool;
    }


    static void setStaticPageLoading(CMDashboardOverviewFragment fragment, boolean bool){
        fragment.staticPageLoading = bool;
    }

    static void setOfferPageLoading(CMDashboardOverviewFragment fragment, boolean bool){
        fragment.offerPageLoading = bool;
    }

    static void setBannerVisible(CMDashboardOverviewFragment fragment, boolean visible){
        fragment.bannerVisible = visible;
    }

    static boolean isStaticPageLoading(CMDashboardOverviewFragment fragment){
        return fragment.staticPageLoading;
    }

    static boolean isUrlPageLoading(CMDashboardOverviewFragment fragment){
        return fragment.urlPageLoading;
    }

    static boolean isOfferPageLoading(CMDashboardOverviewFragment fragment){
        return fragment.offerPageLoading;
    }

    static String getResponseObject(CMDashboardOverviewFragment fragment){
        return fragment.responseObject;
    }

    static String getOfferObject(CMDashboardOverviewFragment fragment){
        return fragment.offerObject;
    }

    static void setUrlPageLoading(CMDashboardOverviewFragment fragment, boolean bool){
        fragment.urlPageLoading = bool;
    }

    static void trackBannerClick(CMDashboardOverviewFragment fragment,String title, String link, boolean tracking){
        fragment.trackOfferBanner(title,link,tracking);
    }

    static void openAccount(CMDashboardOverviewFragment fragment,ObjAccountInfoTab obj, String amt){
        fragment.openAccountDetails(obj,amt);
    }

    static DashboardViewModel8 getViewModelOf(CMDashboardOverviewFragment fragment){
        return fragment.viewModel;
    }

    static void handlePermissionAction(CMDashboardOverviewFragment fragment){
        fragment.handleNotificationPermission();
    }
    /**
     * A direction of -1 asks canScrollVertically whether the list can still scroll up, that is,
     * whether it is scrolled away from the top.
     */
    static int getScrollUpDirection(){
        return scrollUpDirection;
    }
    static void showBanner(CMDashboardOverviewFragment fragment,List list){
        fragment.showBannerIfNeeded(list);
    }

    /**
     * Builds the identifier "title:link:Bottom_Nav". The title "Quick cash:" and link "Get it now"
     * give "Quick cash::Get it now:Bottom_Nav", with a double colon because built titles already
     * end in ':'. Clicks go to trackStateWithData and impressions to trackLinkWithData.
     */
    private void trackOfferBanner(String title, String link, boolean isClicked) {
        String bannerCmp = new StringBuilder(title).append(":").append(link).append(":Bottom_Nav").toString();
        if (isClicked) {
            analytics.trackStateWithData("offerbanner",QuaviTroHelper.getInstance().getOfferBannerDetails(bannerCmp, link, "click"));
        } else {
            analytics.trackLinkWithData("offerbanner",QuaviTroHelper.getInstance().getOfferBannerDetails(bannerCmp, link, "impression"));
        }
    }

    // Reacts to offer list (222) and hide-banner (223) events from the event bus.
    private void subscribeBusEvents() {
        // Subscribes on the io scheduler and observes on the main thread, so the binding and
        // adapter are touched on the main thread. The cast to List is unchecked, so wrong element
        // types only show up when the adapter or onPageSelected reads them. Empty lists are
        // ignored and leave the current banners in place.
        bindDisposables.add(eventBus.ofType(BusEvent.class)
                .filter(busEvent -> busEvent.getCode() == 222)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(busEvent -> {
                    Object obj = busEvent.getPayload().get("offerList");
                    if (obj != null && obj instanceof List) {
                        List List = (List) obj;
                        if (!List.isEmpty()) {
                            banners = List;
                            binding.offersBanner.setViewPagerAdapter(context, new BannerAdapter(context.getApplicationContext(), List), CMDashboardOverviewFragment.this);
                            updateOffersBanner(List);
                        }
                    }

                }));
        // Hides the pager without clearing bannerVisible, so a later swipe down at the top can
        // show it again through showBannerAndAlert.
        bindDisposables.add(eventBus.ofType(BusEvent.class)
                .filter(busEvent -> busEvent.getCode() == 223)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(busEvent -> {
                    binding.offersBanner.setVisibility(View.GONE);
                }));
    }

    /**
     * Wires the header icons, the PSN observer, the optional chat icon and the alert button. It
     * runs from onViewCreated after the view model is bound, because it reads view model flags.
     */
    public void eventListeners() {
        binding.appBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.showProfileSettings(false);
            }
        });

        // Profile and Settings
        if (viewModel.isProfileAndSettingsEnabled()) {
            binding.appBar.setRightIconOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rightIconClicked = true;
                    // With app notifications off, a permission alert replaces all PSN routing.
                    // With them on, PSN details are fetched only when the skip-signon feature
                    // applies, signon is not skipped and no response has arrived yet. The result
                    // comes back through the getPsnState observer and onPsnResponse.
                    if(NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()){
                        if (viewModel.isTwPsnSkipSignon() && !viewModel.isSkipPsnSignon() && !isPsnReceived(CMDashboardOverviewFragment.this)){
                            viewModel.fetchPsnDetails();
                        } else {
                            handlePermissionAction(CMDashboardOverviewFragment.this);
                        }
                    } else {
                        ((BaseActivity) getActivity()).onAlertShown("", "APP_PERMISSION","");
                    }

                }
            });

        } else {
            // When profile and settings are disabled, the right icon is hidden instead of being
            // given a handler.
            binding.appBar.getHeaderRightActionIcon().setVisibility(View.GONE);
        }

        viewModel.getPsnState().observe(this,this::onPsnResponse);


        // Requires the host activity to be DashboardTabbarActivity, and any other host throws
        // ClassCastException here. Enabling chat also sets the static defaultEnabled flag in
        // Constants, which code outside this fragment can see.
        if (((DashboardTabbarActivity) getActivity()).getViewModel8().isMassChatOrDvpEnabled()) {
            binding.appBar.setChatIconID(R.drawable.icon_headset_new);

            Constants.OdysseyConstants.defaultEnabled = true;
            binding.appBar.setChatIconOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigator.openHelpSupport();
                }
            });
        }

        binding.alertView.setAlertButtonClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account list is marked for refresh before the navigation, so it reloads when
                // the user returns.
                viewModel.markAccountRefresh();
                navigator.navigateToCrda(true);
            }
        });



    }

    /**
     * Records the measured heights, then attaches the gesture handlers only when the banner
     * overlaps the list. Both handlers do nothing while bannerEnabled is false.
     */
    public void updateBannerLayout() {
        alertHeight = binding.alertView.getMeasuredHeight();
        bannerHeight = binding.offersBanner.getMeasuredHeight();

        // The list's bottom edge lying below the banner's top means they overlap. Each call that
        // passes this check adds another scroll listener, whereas setOnFlingListener replaces the
        // previous fling listener.
        if (binding.accountsRecycler.getBottom() > binding.offersBanner.getTop()) {

            binding.accountsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (isBannerEnabled(CMDashboardOverviewFragment.this)) {
                        LinearLayoutManager myLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // Returns NO_POSITION (-1) when no item is fully visible, which also
                        // counts as scrolled and hides the banner.
                        int firstVisibleItemPosition = myLayoutManager.findFirstCompletelyVisibleItemPosition();
                        if (firstVisibleItemPosition != 0) {
                            // scrolled content
                            hideBanners();
                        }
                    }
                }
            });
            binding.accountsRecycler.setOnFlingListener(new RecyclerViewSwipeListener(true) {
                @Override
                public void onSwipeDown() {
                    if (isBannerEnabled(CMDashboardOverviewFragment.this)) {
                        // A downward swipe shows the banner and alert only when the list cannot
                        // scroll further up, meaning it is at the top. Anywhere else it hides
                        // them.
                        if (!getBinding(CMDashboardOverviewFragment.this).accountsRecycler.canScrollVertically(getScrollUpDirection())) {
                            showBannerAndAlert();
                        } else {
                            // scrolled content
                            hideBanners();
                        }
                    }

                }

                @Override
                public void onSwipeUp() {
                    // An upward swipe always hides the banner while banners are enabled. Left and
                    // right swipes are ignored.
                    if (isBannerEnabled(CMDashboardOverviewFragment.this)) {
                        hideBanners();
                    }

                }

                @Override
                public void onSwipeLeft() {

                }

                @Override
                public void onSwipeRight() {

                }
            });
        }
    }

    /**
     * Restores only what was shown before: the banner if bannerVisible is set and the alert if
     * alertShown is set.
     */
    public void showBannerAndAlert() {
        if (bannerVisible) {
            binding.offersBanner.setVisibility(View.VISIBLE);
        }
        if (alertShown) {
            binding.alertView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves bannerVisible untouched so that showBannerAndAlert can bring the banner back later.
     */
    public void hideBanners(){
        binding.offersBanner.setVisibility(View.GONE);
        binding.alertView.setVisibility(View.GONE);
    }

    @Override
    protected DashboardViewModel8 getViewModel() {
        // Calls the factory directly rather than through a ViewModelProvider, so each call creates
        // a new instance and overwrites the field.
        viewModel = viewModelFactory.create(DashboardViewModel8.class);
        return viewModel;
    }
}
