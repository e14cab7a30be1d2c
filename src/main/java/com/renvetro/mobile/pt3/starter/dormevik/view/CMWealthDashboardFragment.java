/*
 * Shows a wealth dashboard: a total-asset summary with an as-of date above a recycler of cards,
 * all driven by LiveData from a presenter that an injected factory creates. onActivityCreated logs
 * a page view, shows the summary shimmer and asks the presenter to load data. It then subscribes
 * to the presenter's streams and sets up the views. Availability, theme, offer and
 * investment-detail emissions each rebuild the card list from the newest piece plus what the
 * presenter already caches. Deep-link events become JSON payloads for the navigator, promo events
 * open a bottom sheet built from content keys, and profile results decide whether navigation
 * continues. onCreateView binds whatever viewModel holds, so getViewModel must already have run
 * for the layout to see the presenter.
 */
package com.renvetro.mobile.pt3.starter.dormevik.view;

import navigation.DashboardNavigator;

import features.FeatureFlags;

import wealth.dashboard.CMWealthDashboardPresenter;

import app.analytics2.AnalyticsTracker;

import app.bridge.StorageSession;

import app.common.format.AnalyticsTags;
import app.common.format.FormatUtils;

import app.logging2.Logger2;

import app.ui.cards.CardItem;
import app.ui.cards.CardListAdapter;

import glassbox.GlassboxManager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.M63PDFUrlViewActivity;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentWtWealthDashboardBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.CasaOfferResponse;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.CustomerProfileResponse;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.InvestmentDetailResponse;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.MFThemeResponse;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base class is typed with the presenter and binding. mRulesManager, mAccessibilityManager,
 * mOdysseyManager, navigator, isGoldSegment and getProfileSegment all come from it.
 */
public class CMWealthDashboardFragment extends WTBaseFragment<CMWealthDashboardPresenter, FragmentWtWealthDashboardBinding> {
    /**
     * Only read in getViewModel, which calls create on it directly rather than going through a
     * ViewModelProvider.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    StorageSession userSession;
    /**
     * Receives the landing-page link in onActivityCreated and the unable-to-load tags from both
     * error paths.
     */
    @Inject
    AnalyticsTracker analyticsTracker;
    /**
     * Decides the Odyssey branches (tracking name, header menu icon, fade-in, some deep-link
     * payload values) and whether the status bar may be tinted.
     */
    @Inject
    FeatureFlags featureFlags;
    /**
     * After each bottom sheet is shown, this is passed with the sheet's root view to
     * GMPAppUtils.glassboxMaskUnmaskViews.
     */
    @Inject
    @Named("GcbGlassbox")
    protected GlassboxManager glassboxManager;

    /**
     * Assigned in onCreateView; every render method after that reads its views through it.
     */
    private FragmentWtWealthDashboardBinding binding;
    /**
     * Set only by getViewModel; onCreateView and every observer use this field, not a fresh
     * factory call.
     */
    private CMWealthDashboardPresenter viewModel;
    /**
     * Holds the last map from payloadEvent. Most deep-link branches turn it into a JSON payload,
     * so a link routed before any payload event uses whatever this holds then, null at first.
     */
    private Map<String, String> payloadMap;
    /**
     * Created in onActivityCreated before the observers are registered, so onLoadingChanged always
     * has a dialog to show or hide.
     */
    private CitiFullScreenLoaderDialog loaderDialog;
    /**
     * elapsedRealtime in milliseconds of the last menu click that was accepted. It starts at 0, so
     * the first click passes once the clock is past one second.
     */
    private long lastClickTime = 0;

    /**
     * Each call asks the factory for a presenter and overwrites the field, so later calls replace
     * what the binding and observers were given.
     */
    @Override
    protected CMWealthDashboardPresenter getViewModel() {
        viewModel = viewModelFactory.create(CMWealthDashboardPresenter.class);
        return viewModel;
    }

    /**
     * Inflates with attachToParent false because the fragment framework attaches the returned root
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWtWealthDashboardBinding.inflate(inflater, container, false);
        // Gives the layout's data-binding expressions the presenter; if getViewModel has not run
        // yet this passes null.
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The Odyssey landing link carries the dashboard page tags; the other landing link is sent
        // with no data.
        if(featureFlags.isOdysseyEnabled()){
            analyticsTracker.trackLinkWithData("wealth_odyssey_landing_page", (HashMap) AnalyticsTags.buildDashboardPageTags());
        }else {
            analyticsTracker.trackLinkWithData("wealth_landing_page", null);
        }

        loaderDialog = new CitiFullScreenLoaderDialog(requireContext());

        // Show shimmer
        binding.wealthSummary.setVisibility(View.INVISIBLE);
        binding.wealthSummaryShimmer.setVisibility(View.VISIBLE);
        binding.wealthSummaryShimmerLayer.setVisibility(View.VISIBLE);
        // false marks the first load; onSummaryLoading calls the same method with true when the
        // summary is refreshed.
        viewModel.loadWealthData(getContext(), false);

        // Observers are added after the load request. LiveData hands a newly added observer the
        // latest value once the owner is started, so anything posted in between is not lost.
        observeViewModel();
        // onActivityCreated runs before onStart and LiveData only delivers to started owners, so
        // the layout manager set here is in place before any card list arrives.
        initViews();
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        // The translucent bar and explicit color need both the feature flag and the presenter's
        // header setting; otherwise the base class applies its own color with true.
        if(featureFlags.isStatusBarTintSupported() && viewModel.isTranslucentHeaderEnabled()){
            CitiStatusBarUtil.setTranslucent(getActivity());
            CitiStatusBarUtil.setStatusBarColor(getActivity(), ContextCompat.getColor(requireContext(), 2131099825), true);
        }else
            super.setStatusBarColorWhenEnter(true);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit(true);
    }

    /**
     * Turning off change animations makes changed cards redraw in place instead of cross-fading.
     */
    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        RecyclerView.ItemAnimator itemAnimator = binding.wealthOverviewRecycler.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // With Odyssey on, the header's left icon becomes a menu button and the whole root fades
        // in; with it off the icon is removed from layout.
        if(featureFlags.isOdysseyEnabled())
        {
            binding.wealthHeader.getHeaderLeftActionIcon().setVisibility(View.VISIBLE);
            binding.wealthHeader.setLeftIconOnClickListener((View view) -> onMenuIconClick(view));
            Animation animFadein = AnimationUtils.loadAnimation(getContext(), 2130771986);
            binding.getRoot().startAnimation(animFadein);
        }
        else {
            binding.wealthHeader.getHeaderLeftActionIcon().setVisibility(View.GONE);
        }
        binding.wealthOverviewRecycler.setVisibility(View.VISIBLE);
        binding.wealthOverviewRecycler.setLayoutManager(layoutManager);
        // Keeps the recycler out of nested scrolling, so an enclosing scrolling parent handles the
        // scroll gestures.
        binding.wealthOverviewRecycler.setNestedScrollingEnabled(false);
        // The gold gradient layer follows the base class's segment check each time the views are
        // set up.
        if (isGoldSegment()) {
            binding.wealthGoldGradient.setVisibility(View.VISIBLE);
        } else {
            binding.wealthGoldGradient.setVisibility(View.GONE);
        }
    }


    /**
     * Most observers are tied to the fragment itself and stay until it is destroyed. The
     * error-sheet and privacy-mode observers use the view lifecycle owner, so they are dropped
     * with the view.
     */
    private void observeViewModel() {
        viewModel.getIsLoading().observe(this, this::onLoadingChanged);
        viewModel.getSummaryLoading().observe(this, this::onSummaryLoading);
        viewModel.getDashboardAvailable().observe(this, this::onDashboardStateChanged);
        viewModel.getMfThemeResponse().observe(this, this::renderMfTheme);
        viewModel.getCasaOfferResponse().observe(this, this::renderCasaOffer);
        viewModel.getInvestmentDetailResponse().observe(this, this::renderInvestmentDetail);
        viewModel.getOverviewItems().observe(this, this::renderOverviewList);
        viewModel.getSummaryItems().observe(this, this::renderSummaryList);
        viewModel.getDisclaimerEvent().observe(this, this::onDisclaimerRequested);
        viewModel.getOverviewError().observe(this, this::showErrorState);
        viewModel.getSectionError().observe(this, this::reloadDashboard);
        viewModel.tooltipEvent.observe(this, this::showTooltip);
        viewModel.getCustomerProfile().observe(this, this::onProfileLoaded);
        viewModel.getCustomerProfileError().observe(this, this::handleFailure);
        viewModel.getShowErrorSheet().observe(getViewLifecycleOwner(), this::onShowErrorSheet);
        viewModel.getPrivacyMode().observe(getViewLifecycleOwner(), this::onPrivacyModeChanged);
        // Deep-link, payload and promo streams are registered last, after all rendering observers.
        observeDeepLinks();
    }

    /**
     * setPayloadMap must run before routeDeepLink for a link to use the matching payload, because
     * routeDeepLink only reads payloadMap and never waits for it.
     */
    private void observeDeepLinks() {
        viewModel.payloadEvent.observe(this, this::setPayloadMap);
        viewModel.getDeepLinkEvent().observe(this, this::routeDeepLink);
        viewModel.promoLinkEvent.observe(this, this::onPromoLinkClicked);
    }

    /**
     * A null profile is ignored. A profile with the Greater Bay Area flag shows the error sheet
     * and stops there. Any other profile lets the presenter continue navigation.
     */
    private void onProfileLoaded(CustomerProfileResponse customerProfileResponse) {
        if (customerProfileResponse == null) {
            return;
        }
        if (customerProfileResponse.getGreaterBayAreaCustomerFlag()) {
            showErrorSheet();
            return;
        }
        viewModel.continueNavigation(getActivity());

    }

    /**
     * On true, the method sets the header title and starts the fetches the rules allow, then binds
     * the summary and builds cards from what the presenter already holds. renderMfTheme,
     * renderCasaOffer and renderInvestmentDetail rebuild the cards when those responses are
     * emitted. Null or false hides the list, shimmer, amount and date and shows the retry view.
     */
    private void onDashboardStateChanged(Boolean isAvailable) {
        if (isAvailable != null && isAvailable) {
            binding.wealthHeader.setHeaderTitleText(viewModel.getContent("Hdr_WealthInfo_Header"));
            if (RuleUtils.isFeatureRuleEnable("isNonDVPWdThemeStoryboardSupported", mRulesManager)) {
                viewModel.fetchMfThemes();
            }
            if (RuleUtils.isFeatureRuleEnable("isCasaOfferAvailable", mRulesManager)) {
                viewModel.fetchCasaOffer();
            }
            viewModel.fetchDashboardContent();
            // Exceptions here are printed and swallowed, so the header and tooltip accessibility
            // updates at the end still run.
            try {
                bindSummary(viewModel.getInvestmentDetail());
                viewModel.buildOverviewItems(getActivity(), viewModel.getInvestmentDetail(), viewModel.getMfTheme(), viewModel.getWealthContent(), viewModel.getCasaOffer(), viewModel.getWealthSettings());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.wealthOverviewRecycler.setVisibility(View.GONE);
            binding.wealthSummaryShimmer.setVisibility(View.GONE);
            binding.wealthSummaryAmount.setVisibility(View.INVISIBLE);
            binding.wealthAsOfDate.setVisibility(View.INVISIBLE);
            binding.retryErrorView.setVisibility(View.VISIBLE);
            binding.retryErrorView.setRetryClickListener(this::retryLoad);
            // Sent with a null link name and the unable-to-load tags built from 0, the same call
            // showErrorState makes.
            analyticsTracker.trackLinkWithData(null, AnalyticsTags.buildUnableToLoadTags(0));
        }
        updateHeaderAccessibility();
        updateTooltipAccessibility();
    }


    /**
     * Null is treated like false, so a cleared value hides the full-screen loader.
     */
    private void onLoadingChanged(Boolean isLoading) {
        if (isLoading != null && isLoading) {
            loaderDialog.showLoading();
        } else {
            loaderDialog.hideLoading();
        }
    }

    /**
     * Only true acts: the summary goes back to shimmer and data is reloaded with the refresh flag.
     * False or null leaves the view alone until bindSummary swaps the shimmer out.
     */
    private void onSummaryLoading(Boolean isLoading) {
        if (isLoading != null && isLoading) {
            binding.wealthSummary.setVisibility(View.INVISIBLE);
            binding.wealthSummaryShimmer.setVisibility(View.VISIBLE);
            binding.wealthSummaryShimmerLayer.setVisibility(View.VISIBLE);
            viewModel.loadWealthData(getContext(), true);
        }
    }

    /**
     * Uses the emitted theme instead of the cached getter. Any build failure is rethrown as a
     * RuntimeException, unlike the printed-and-swallowed failures in onDashboardStateChanged and
     * renderInvestmentDetail.
     */
    private void renderMfTheme(MFThemeResponse mfThemeResponse) {
        try {
            viewModel.buildOverviewItems(getActivity(), viewModel.getInvestmentDetail(), mfThemeResponse, viewModel.getWealthContent(), viewModel.getCasaOffer(), viewModel.getWealthSettings());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same rebuild as renderMfTheme, but with the emitted CASA offer in its slot; failures are
     * rethrown the same way.
     */
    private void renderCasaOffer(CasaOfferResponse casaOfferResponse) {
        try {
            viewModel.buildOverviewItems(getActivity(), viewModel.getInvestmentDetail(), viewModel.getMfTheme(), viewModel.getWealthContent(), casaOfferResponse, viewModel.getWealthSettings());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A null response returns at once, so the shimmer stays on screen until a non-null detail
     * arrives.
     */
    private void bindSummary(InvestmentDetailResponse investmentDetailResponse) {
        if (investmentDetailResponse == null) return;

        binding.wealthSummaryShimmer.setVisibility(View.GONE);
        binding.wealthSummary.setVisibility(View.VISIBLE);

        binding.wealthSummaryTitle.setText(viewModel.getContent("Txt_WealthInfo_TotalAssetValue"));
        // Formats the total asset amount to 2 decimal places in the response's local currency
        // code.
        String formattedAmount = FormatUtils.formatCurrencyWithDecimals(investmentDetailResponse.getInvestmentDetails().getLocalCurrencyCode(), investmentDetailResponse.getInvestmentDetails().getTotalAssetAmount(), 2);
        binding.wealthSummaryAmount.setText(formattedAmount);

        // The date line is the "as of" content label, a space, then the process date formatted
        // with a month name.
        binding.wealthAsOfDate.setText(String.format("%s %s", viewModel.getContent("Txt_WealthInfo_AsOf"), FormatUtils.formatDateWithMonthName(investmentDetailResponse.getProcessDate())));
        // %S upper-cases its arguments, so the spoken description reads the date line and the
        // button label in capitals.
        if (mAccessibilityManager.isAccessibilityEnabled())
            binding.wealthAsOfDate.setContentDescription(String.format("%S %S", binding.wealthAsOfDate.getText(), viewModel.getContent("Txt_Button")));

        // The as-of date and the tooltip icon both open the same data disclaimer with index 0; the
        // listeners are set again on every bind.
        binding.wealthAsOfDate.setOnClickListener(this::onAsOfDateClick);
        binding.wealthTooltip.setOnClickListener(this::onTooltipClick);
    }

    private void onAsOfDateClick(View view) {
        navigator.showDataDisclaimer("dataDisclaimerFragmentTag", 0);
    }

    private void onTooltipClick(View view) {
        navigator.showDataDisclaimer("dataDisclaimerFragmentTag", 0);
    }

    /**
     * Does nothing for a null or empty link or when the fragment has no activity. Otherwise it
     * starts the PDF viewer activity with the link as intent data and an empty "header" extra.
     */
    private void openPDF(String link) {
        if (!TextUtils.isEmpty(link) && getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("header", "");
            Intent intent = new Intent(getActivity().getApplicationContext(), M63PDFUrlViewActivity.class);
            intent.setData(Uri.parse(link));
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Binds the summary and rebuilds the cards from the emitted detail. Failures are printed, so a
     * bad detail leaves the previous list in place.
     */
    private void renderInvestmentDetail(InvestmentDetailResponse investmentDetailResponse) {
        try {
            bindSummary(investmentDetailResponse);
            viewModel.buildOverviewItems(getActivity(), investmentDetailResponse, viewModel.getMfTheme(), viewModel.getWealthContent(), viewModel.getCasaOffer(), viewModel.getWealthSettings());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each emission builds a new adapter and replaces the whole list, using the current segment
     * and this fragment's item-click callback.
     */
    private void renderOverviewList(List<CardItem> items) {
        CardListAdapter adapter = new CardListAdapter(getActivity(), items, isGoldSegment(), getProfileSegment(), this::onOverviewItemClick);
        binding.wealthOverviewRecycler.setAdapter(adapter);
    }

    /**
     * Uses the same recycler as renderOverviewList, so whichever list is emitted last is the one
     * shown. It also makes the amount visible again.
     */
    private void renderSummaryList(List<CardItem> items) {
        binding.wealthSummaryAmount.setVisibility(View.VISIBLE);
        CardListAdapter adapter = new CardListAdapter(getActivity(), items, isGoldSegment(), getProfileSegment(), this::onSummaryItemClick);
        binding.wealthOverviewRecycler.setAdapter(adapter);
    }

    /**
     * The Boolean value is not read; any emission, false included, opens the data disclaimer with
     * index 3.
     */
    private void onDisclaimerRequested(Boolean shouldShow) {
        navigator.showDataDisclaimer("dataDisclaimerFragmentTag", 3);
    }

    private void onOverviewItemClick(RecyclerView.ViewHolder holder, View view, int position, CardItem item) {
    }

    private void onSummaryItemClick(RecyclerView.ViewHolder holder, View view, int position, CardItem item) {
    }

    /**
     * Stores the reference as given; routeDeepLink reads it later.
     */
    private void setPayloadMap(Map<String, String> map) {
        payloadMap = map;
    }

    /**
     * The error object is not read. The recycler shows the presenter's default cards with a no-op
     * click handler, and the retry view appears. Amount, date and shimmer are set to GONE, so the
     * summary area collapses instead of keeping its space.
     */
    private void showErrorState(ApplicationException ignore) {
        CardListAdapter adapter = new CardListAdapter(getActivity(), viewModel.getDefaultOverviewItems(getContext()), isGoldSegment(), getProfileSegment(), (holder, view, position, item) -> {
        });
        binding.wealthOverviewRecycler.setAdapter(adapter);
        binding.retryErrorView.setVisibility(View.VISIBLE);
        binding.wealthSummaryAmount.setVisibility(View.GONE);
        binding.wealthAsOfDate.setVisibility(View.GONE);
        binding.wealthSummaryShimmer.setVisibility(View.GONE);
        binding.retryErrorView.setRetryClickListener(this::onRetryClick);
        analyticsTracker.trackLinkWithData(null, AnalyticsTags.buildUnableToLoadTags(0));
    }

    /**
     * Retry from the error state; retryLoad does the same for the unavailable state.
     */
    private void onRetryClick(View view) {
        viewModel.reloadData();
    }

    private void retryLoad(View view) {
        viewModel.reloadData();
    }

    /**
     * The section error is not read. The cards are rebuilt from the presenter's cached pieces, and
     * a build failure is rethrown as a RuntimeException.
     */
    private void reloadDashboard(ApplicationException baseModel) {
        try {
            viewModel.buildOverviewItems(getActivity(), viewModel.getInvestmentDetail(), viewModel.getMfTheme(), viewModel.getWealthContent(), viewModel.getCasaOffer(), viewModel.getWealthSettings());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads three entries from the raw map: descriptionText and titleText are cast to
     * CharSequence, and linkClose is cast to String for the last createBottomSheet argument. A
     * missing key leaves that text null; a value of another type throws ClassCastException.
     */
    private void showTooltip(HashMap map) {

        CitiBottomSheet tooltipBottomSheet = new CitiBottomSheet(getActivity());
        View layoutTooltip = getLayoutInflater().inflate(2131558522, null);
        TextView descriptionTextView = layoutTooltip.findViewById(R.id.description_text);
        TextView titleTextView = layoutTooltip.findViewById(R.id.custom_title_bar);

        descriptionTextView.setVisibility(View.VISIBLE);
        titleTextView.setVisibility(View.VISIBLE);
        descriptionTextView.setText((CharSequence) map.get("descriptionText"));
        titleTextView.setText((CharSequence) map.get("titleText"));
        descriptionTextView.setGravity(Gravity.CENTER);
        tooltipBottomSheet.createBottomSheet("TOOLTIP",
                null,
                layoutTooltip, -1,
                null,
                (String) map.get("linkClose"));

        // Only the secondary button is wired, and it dismisses; tapping outside the sheet also
        // closes it.
        tooltipBottomSheet.setSecondaryButtonClickListener(view -> {
            tooltipBottomSheet.dismiss();
        });
        tooltipBottomSheet.setCanceledOnTouchOutside(true);
        tooltipBottomSheet.show();
        GMPAppUtils.glassboxMaskUnmaskViews(glassboxManager,tooltipBottomSheet.getBottomSheetRootView(), "CitiBottomSheet");
    }

    /**
     * Loading is switched off first; onPromoConfirm switches it on, and this is where the shown
     * code clears it. Keys are compared ignoring case, and a null key stops after clearing the
     * loader.
     */
    private void routeDeepLink(String deepLinkKey) {
        viewModel.setIsLoading(false);
        if (deepLinkKey != null) {

            // With the rule on, gm:certificatesDeposit becomes angular:m63NativeMenu. That key
            // matches no branch below, so it goes to sendCordovaEvent with the payload built from
            // payloadMap.
            if (RuleUtils.isFeatureRuleEnable("isGMWEBSunsetSupportedForECD", mRulesManager)
                    && deepLinkKey.equalsIgnoreCase("gm:certificatesDeposit")) {
                deepLinkKey = "angular:m63NativeMenu";
            }
            // The first six branches start from the stored payload map and open
            // angular:m63MRCDashboard with the key minus its "angular:" prefix. Premium account,
            // EMF2 landing and CPS intro always send the Odyssey pref as true. EMF2 sets
            // requestFrom instead of entranceParams, and CPS sets neither.
            if (deepLinkKey.equalsIgnoreCase("angular:ODYSSEY_SETUP_PREMIUM_ACCOUNT")) {
                JSONObject payload = CMUtils.createPayloadMap(payloadMap);
                try {
                    payload.put(Constants.OdysseyFlagConstants.isOdysseyPrefKey, true);
                    payload.put("deepLinkKey", "ODYSSEY_SETUP_PREMIUM_ACCOUNT");
                    payload.put("entranceParams", "native");
                } catch (JSONException e) {
                    Logger2.debug("error while linkout to premium account , payload config issue: " + e);
                }
                navigator.openCordovaPage("angular:m63MRCDashboard", payload);
            } else if (deepLinkKey.equalsIgnoreCase("angular:ODYSSEY_EPA_HOLDINGSUMMARY")) {
                // Holdings summary, transaction history and info center copy the Odyssey pref from
                // featureFlags instead of forcing it to true.
                JSONObject payload = CMUtils.createPayloadMap(payloadMap);
                try {
                    payload.put(Constants.OdysseyFlagConstants.isOdysseyPrefKey, featureFlags.isOdysseyEnabled());
                    payload.put("deepLinkKey", "ODYSSEY_EPA_HOLDINGSUMMARY");
                    payload.put("entranceParams", "native");
                } catch (JSONException e) {
                    Logger2.debug("error while linkout to holdings summery , payload config issue: " + e);
                }
                navigator.openCordovaPage("angular:m63MRCDashboard", payload);
            } else if (deepLinkKey.equalsIgnoreCase("angular:ODYSSEY_EPA_TRANSACTIONHISTORY")) {
                JSONObject payload = CMUtils.createPayloadMap(payloadMap);
                try {
                    payload.put(Constants.OdysseyFlagConstants.isOdysseyPrefKey, featureFlags.isOdysseyEnabled());
                    payload.put("deepLinkKey", "ODYSSEY_EPA_TRANSACTIONHISTORY");
                    payload.put("entranceParams", "native");
                } catch (JSONException e) {
                    Logger2.debug("error while linkout to transaction history , payload config issue: " + e);
                }
                navigator.openCordovaPage("angular:m63MRCDashboard", payload);
            } else if (deepLinkKey.equalsIgnoreCase("angular:ODYSSEY_EPA_INFO_CENTER")) {
                JSONObject payload = CMUtils.createPayloadMap(payloadMap);
                try {
                    payload.put(Constants.OdysseyFlagConstants.isOdysseyPrefKey, featureFlags.isOdysseyEnabled());
                    payload.put("deepLinkKey", "ODYSSEY_EPA_INFO_CENTER");
                    payload.put("entranceParams", "native");
                } catch (JSONException e) {
                    Logger2.debug("error while linkout to info center , payload config issue: " + e);
                }
                navigator.openCordovaPage("angular:m63MRCDashboard", payload);
            } else if (deepLinkKey.equalsIgnoreCase("angular:ODY_EMF2_LANDING_100")) {
                JSONObject payload = CMUtils.createPayloadMap(payloadMap);
                try {
                    payload.put(Constants.OdysseyFlagConstants.isOdysseyPrefKey, true);
                    payload.put("deepLinkKey", "ODY_EMF2_LANDING_100");
                    payload.put("requestFrom", "native");
                } catch (JSONException e) {
                    Logger2.debug("error while linkout to emf mutual fund , payload config issue: " + e);
                }
                navigator.openCordovaPage("angular:m63MRCDashboard", payload);
            } else if (deepLinkKey.equalsIgnoreCase("angular:ODYSSEY_CPS_INTRO_PAGE")) {
                JSONObject payload = CMUtils.createPayloadMap(payloadMap);
                try {
                    payload.put(Constants.OdysseyFlagConstants.isOdysseyPrefKey, true);
                    payload.put("deepLinkKey", "ODYSSEY_CPS_INTRO_PAGE");
                } catch (JSONException e) {
                    Logger2.debug("error while linkout to CPS menu , payload config issue: " + e);
                }
                navigator.openCordovaPage("angular:m63MRCDashboard", payload);
            } else if(deepLinkKey.equalsIgnoreCase("ODY_STOCKSERVICES")) {
                JSONObject payload = new JSONObject();
                try {
                    payload.put(Constants.OdysseyFlagConstants.isOdysseyPrefKey, mOdysseyManager.isOdysseyEnabled());
                    payload.put("feature", "main");
                    payload.put("entranceParams","native");
                    payload.put("deepLinkKey", "ODY_STOCKSERVICES");
                } catch (JSONException exc) {
                    Logger2.error("Odyssey Stock services Navigation Exception", exc.getMessage());
                }
                navigator.openCordovaPage("angular:m63MRCDashboard", payload);

            }

            else if(deepLinkKey.equalsIgnoreCase("ODY_PRELOGIN_INVEST_MF")) {
                JSONObject payload = new JSONObject();
                try {
                    payload.put(Constants.OdysseyFlagConstants.isOdysseyPrefKey, mOdysseyManager.isOdysseyEnabled());
                    payload.put("feature", "main");
                    payload.put("entranceParams", "native");
                    payload.put("deepLinkKey", "ODY_PRELOGIN_INVEST_MF");
                } catch (JSONException exc) {
                    Logger2.error("Odyssey Stock services Navigation Exception", exc.getMessage());
                }
                navigator.openCordovaPage("angular:m63MRCDashboard", payload);
            }

            else if(deepLinkKey.equalsIgnoreCase("angular:ODYSSEY_WATCHLIST")) {
                JSONObject payload = new JSONObject();
                try {
                    payload.put(Constants.OdysseyFlagConstants.isOdysseyPrefKey, mOdysseyManager.isOdysseyEnabled());
                    payload.put("entranceParams","native");
                    payload.put("deepLinkKey", "ODYSSEY_WATCHLIST_GBA");
                } catch (JSONException exc) {
                    Logger2.error("Odyssey watchlist Navigation Exception", exc.getMessage());
                }
                navigator.openCordovaPage("angular:m63MRCDashboard", payload);
            }

            else
              navigator.sendCordovaEvent(deepLinkKey, CMUtils.createPayloadMap(payloadMap));
        }
    }

    private void onPromoLinkClicked(String deepLinkKey) {

        showPromoCodeSheet(deepLinkKey);
    }

    /**
     * A key equal to angular:mutualfundsearch, ignoring case, reads DIY content and user fields 6,
     * 7, 8 and 20. Any other key, null or empty included, reads PTF content with fields 2, 3, 4
     * and 19.
     */
    public void showPromoCodeSheet(String deepLinkKey) {
        String headerText;
        String headerTitle;
        String descriptionText;
        String deepLinkDescription;
        String contentPDF;
        String textlinkTnC;
        String textlinkTnCPdfUrl;
        String warningTitle;
        String primaryButtonText;


        if (!TextUtils.isEmpty(deepLinkKey) && deepLinkKey.equalsIgnoreCase("angular:mutualfundsearch")) {
            headerText = viewModel.getDiyContent("Txt_MFPromoCode_Header");
            headerTitle = viewModel.getDiyContent("Txt_MFPromoCode_Title");
            warningTitle = viewModel.getDiyContent("Txt_MFPromoCode_Warning_Title");
            descriptionText = String.format("%s\n%s", viewModel.getDiyContent("Txt_MFPromoCode_Desc"), viewModel.getDiyContent("Txt_OneTimeRSP_PromoCode_Desc"));
            // The promo warning picks the content text below and whether the sheet shows the
            // header title or the warning line.
            deepLinkDescription = viewModel.getPromoWarning("DIY");

            String cashOrRSP = viewModel.getUserField("USERFIELD_6", "DIY");
            // "LS" is tested before "RSP", so a field containing both takes an LS branch. The last
            // branch catches RSP with a warning and any value with neither. For example, field
            // "RSP" with a non-empty warning gets the three-line text; %S upper-cases the currency
            // label.
            if (cashOrRSP.contains("LS") && TextUtils.isEmpty(deepLinkDescription)) {
                contentPDF = String.format("%s %S %s %s %S %s",
                        viewModel.getDiyContent("Txt_MFPromoCode_OneTimeDetail"), viewModel.getDiyContent("Txt_MFPromoCode_Currency"), viewModel.getUserField("USERFIELD_7", "DIY"), viewModel.getDiyContent("Txt_MFPromoCode_OneTimeDetail2"), viewModel.getDiyContent("Txt_MFPromoCode_Currency"), viewModel.getUserField("USERFIELD_8", "DIY"));
            } else if (cashOrRSP.contains("LS") && !TextUtils.isEmpty(deepLinkDescription)) {
                contentPDF = String.format("%s %S %s %s %S %s\n%s %s",
                        viewModel.getDiyContent("Txt_MFPromoCode_OneTimeDetail"), viewModel.getDiyContent("Txt_MFPromoCode_Currency"), viewModel.getUserField("USERFIELD_7", "DIY"), viewModel.getDiyContent("Txt_MFPromoCode_OneTimeDetail2"), viewModel.getDiyContent("Txt_MFPromoCode_Currency"), viewModel.getUserField("USERFIELD_8", "DIY"), viewModel.getDiyContent("Txt_MFPromoCode_OneTimeDetail3"), viewModel.getPromoWarning("DIY"));
            } else if (cashOrRSP.contains("RSP") && TextUtils.isEmpty(deepLinkDescription)) {
                contentPDF = String.format("%s %S %s %s %S %s\n%s %s %s",
                        viewModel.getDiyContent("Txt_MFPromoCode_OneTimeDetail1"), viewModel.getDiyContent("Txt_MFPromoCode_Currency"), viewModel.getUserField("USERFIELD_7", "DIY"), viewModel.getDiyContent("Txt_MFPromoCode_OneTimeDetail4"), viewModel.getDiyContent("Txt_MFPromoCode_Currency"), viewModel.getUserField("USERFIELD_8", "DIY"), viewModel.getDiyContent("Txt_DVPPromoCode_MonthlyInstallment1"), viewModel.getUserField("USERFIELD_20", "DIY"), viewModel.getDiyContent("Txt_DVPPromoCode_MonthlyInstallment2"));
            } else {
                contentPDF = String.format("%s %S %s %s %S %s\n%s %s %s\n%s %s",
                        viewModel.getDiyContent("Txt_MFPromoCode_OneTimeDetail1"), viewModel.getDiyContent("Txt_MFPromoCode_Currency"), viewModel.getUserField("USERFIELD_7", "DIY"), viewModel.getDiyContent("Txt_MFPromoCode_OneTimeDetail4"), viewModel.getDiyContent("Txt_MFPromoCode_Currency"), viewModel.getUserField("USERFIELD_8", "DIY"), viewModel.getDiyContent("Txt_DVPPromoCode_MonthlyInstallment1"), viewModel.getUserField("USERFIELD_20", "DIY"), viewModel.getDiyContent("Txt_DVPPromoCode_MonthlyInstallment2"),

                        viewModel.getDiyContent("Txt_MFPromoCode_OneTimeDetail3"), viewModel.getPromoWarning("DIY"));
            }

            textlinkTnC = viewModel.getDiyContent("Link_MFPromoCode_TnC");
            textlinkTnCPdfUrl = viewModel.getDiyContent("Link_MFPromoCode_TnC_PdfUrl");
            primaryButtonText = viewModel.getDiyContent("Btn_PromoCode_DIYMF");


        } else {
            headerText = viewModel.getPtfContent("Txt_MFPromoCode_Header");
            headerTitle = viewModel.getPtfContent("Txt_MFPromoCode_Title");
            warningTitle = viewModel.getPtfContent("Txt_MFPromoCode_Warning_Title");
            descriptionText = String.format("%s\n%s", viewModel.getPtfContent("Txt_MFPromoCode_Desc"), viewModel.getPtfContent("Txt_OneTimeRSP_PromoCode_Desc"));
            deepLinkDescription = viewModel.getPromoWarning("PTF");

            String cashOrRSP = viewModel.getUserField("USERFIELD_2", "PTF");
            // Same four-way choice as the DIY branch, driven by field 2 and the PTF warning.
            if (cashOrRSP.contains("LS") && TextUtils.isEmpty(deepLinkDescription)) {
                contentPDF = String.format("%s %S %s %s %S %s",
                        viewModel.getPtfContent("Txt_MFPromoCode_OneTimeDetail"), viewModel.getPtfContent("Txt_MFPromoCode_Currency"), viewModel.getUserField("USERFIELD_3", "PTF"), viewModel.getPtfContent("Txt_MFPromoCode_OneTimeDetail2"), viewModel.getPtfContent("Txt_MFPromoCode_Currency"), viewModel.getUserField("USERFIELD_4", "PTF"));
            } else if (cashOrRSP.contains("LS") && !TextUtils.isEmpty(deepLinkDescription)) {
                contentPDF = String.format("%s %S %s %s %S %s\n%s %s",
                        viewModel.getPtfContent("Txt_MFPromoCode_OneTimeDetail"), viewModel.getPtfContent("Txt_MFPromoCode_Currency"), viewModel.getUserField("USERFIELD_3", "PTF"), viewModel.getPtfContent("Txt_MFPromoCode_OneTimeDetail2"), viewModel.getPtfContent("Txt_MFPromoCode_Currency"), viewModel.getUserField("USERFIELD_4", "PTF"), viewModel.getPtfContent("Txt_MFPromoCode_OneTimeDetail3"), viewModel.getPromoWarning("PTF"));
            } else if (cashOrRSP.contains("RSP") && TextUtils.isEmpty(deepLinkDescription)) {
                contentPDF = String.format("%s %S %s %s %S %s\n%s %s %s",
                        viewModel.getPtfContent("Txt_MFPromoCode_OneTimeDetail1"), viewModel.getPtfContent("Txt_MFPromoCode_Currency"), viewModel.getUserField("USERFIELD_3", "PTF"), viewModel.getPtfContent("Txt_MFPromoCode_OneTimeDetail4"), viewModel.getPtfContent("Txt_MFPromoCode_Currency"), viewModel.getUserField("USERFIELD_4", "PTF"), viewModel.getPtfContent("Txt_DVPPromoCode_MonthlyInstallment1"), viewModel.getUserField("USERFIELD_19", "PTF"), viewModel.getPtfContent("Txt_DVPPromoCode_MonthlyInstallment2"));
            } else {
                contentPDF = String.format("%s %S %s %s %S %s\n%s %s %s\n%s %s",
                        viewModel.getPtfContent("Txt_MFPromoCode_OneTimeDetail1"), viewModel.getPtfContent("Txt_MFPromoCode_Currency"), viewModel.getUserField("USERFIELD_3", "PTF"), viewModel.getPtfContent("Txt_MFPromoCode_OneTimeDetail4"), viewModel.getPtfContent("Txt_MFPromoCode_Currency"), viewModel.getUserField("USERFIELD_4", "PTF"), viewModel.getPtfContent("Txt_DVPPromoCode_MonthlyInstallment1"), viewModel.getUserField("USERFIELD_19", "PTF"), viewModel.getPtfContent("Txt_DVPPromoCode_MonthlyInstallment2"),

                        viewModel.getPtfContent("Txt_MFPromoCode_OneTimeDetail3"), viewModel.getPromoWarning("PTF"));
            }

            textlinkTnC = viewModel.getPtfContent("Link_MFPromoCode_TnC");
            textlinkTnCPdfUrl = viewModel.getPtfContent("Link_MFPromoCode_TnC_PdfUrl");
            primaryButtonText = viewModel.getPtfContent("Btn_PromoCode_Portfolio");
        }
        // The texts are built even when the fragment has no activity; only the sheet is skipped
        // then.
        if (getActivity() != null) {
            CitiBottomSheet citiBottomSheet = new CitiBottomSheet(getActivity());
            View layoutTooltip = getLayoutInflater().inflate(2131558527, null);
            CitiHeaderView headerView = layoutTooltip.findViewById(R.id.citi_header_view);
            TextView headertext = layoutTooltip.findViewById(R.id.promocode_header_text);
            TextView headerTitleTextView = layoutTooltip.findViewById(R.id.promocode_header_title);
            TextView promocode_content_pdf_text = layoutTooltip.findViewById(R.id.promocode_content_pdf_text);
            TextView promocode_header_desc = layoutTooltip.findViewById(R.id.promocode_header_desc);
            TextView promocode_warning_text = layoutTooltip.findViewById(R.id.promocode_warning_text);
            TextView promocode_textlinkTnC = layoutTooltip.findViewById(R.id.promocode_textlinkTnC);

            headertext.setText(headerText);
            headerTitleTextView.setText(headerTitle);
            promocode_header_desc.setText(descriptionText);
            promocode_content_pdf_text.setText(contentPDF);
            promocode_textlinkTnC.setText(textlinkTnC);
            promocode_warning_text.setText(warningTitle);
            // An empty warning shows the header title and hides the warning line; a non-empty
            // warning shows only the warning.
            if (TextUtils.isEmpty(deepLinkDescription)) {
                headerTitleTextView.setVisibility(View.VISIBLE);
                promocode_warning_text.setVisibility(View.GONE);
            } else {
                promocode_warning_text.setVisibility(View.VISIBLE);
                headerTitleTextView.setVisibility(View.GONE);
            }
            // Only with accessibility on does the close icon get the cross and button labels as
            // its spoken description.
            if (mAccessibilityManager.isAccessibilityEnabled())
                headerView.getHeaderRightActionIcon().setContentDescription(String.format("%s %s", viewModel.getContent("Txt_Cross"), viewModel.getContent("Txt_Button")));

            // An alert sheet with the primary button text and no secondary label; it can be closed
            // by tapping outside or by the header close icon.
            citiBottomSheet.createBottomSheet("ALERT",
                    null, layoutTooltip, -1, primaryButtonText, null);
            citiBottomSheet.setCanceledOnTouchOutside(true);
            citiBottomSheet.show();
            GMPAppUtils.glassboxMaskUnmaskViews(glassboxManager, citiBottomSheet.getBottomSheetRootView(), "CitiBottomSheet");
            headerView.getHeaderRightActionIcon().setOnClickListener(view -> {
                citiBottomSheet.dismiss();
            });
            // The primary button confirms the promo for the same deep-link key that built the
            // sheet.
            citiBottomSheet.setPrimaryButtonClickListener(view -> {
                onPromoConfirm(deepLinkKey, citiBottomSheet, view);
            });
            // The terms link opens the PDF URL chosen by the branch above; openPDF ignores an
            // empty URL.
            promocode_textlinkTnC.setOnClickListener(v -> {
                onPromoTermsClick(textlinkTnCPdfUrl, v);
            });
        }
    }

    private void onPromoTermsClick(String link, View view) {
        openPDF(link);
    }

    /**
     * Turns the loader on before confirming, then dismisses the sheet.
     */
    private void onPromoConfirm(String deepLinkKey, CitiBottomSheet citiBottomSheet, View view) {
        viewModel.setIsLoading(true);
        viewModel.confirmPromoCode(deepLinkKey);
        citiBottomSheet.dismiss();
    }

    /**
     * A profile error does not block; navigation continues just as for a profile without the
     * Greater Bay Area flag.
     */
    private void handleFailure(ApplicationException baseModel) {

        viewModel.continueNavigation(getActivity());
    }

    /**
     * Takes no arguments; the data comes from the presenter once the fragment is attached.
     */
    public static CMWealthDashboardFragment newInstance() {
        return new CMWealthDashboardFragment();
    }

    /**
     * Removes only the first fragment of the given class from the activity's fragment manager. The
     * removal is committed at once, allowing state loss. Any failure, such as having no activity,
     * is logged and swallowed.
     */
    private void removeExistingFragment(Class<? extends Fragment> fragmentClass) {
        try{
            List<Fragment> fragmentList = requireActivity().getSupportFragmentManager().getFragments();
            if(!fragmentList.isEmpty()){
                for (Fragment fragment : fragmentList){
                    if (fragmentClass.isInstance(fragment)) {
                        requireActivity().getSupportFragmentManager()
                                .beginTransaction().remove(fragment)
                                .commitNowAllowingStateLoss();
                        break;
                    }
                }
            }
        }catch (Exception e){
            Logger2.error("Error while removing extra fragment:"+e);
        }
    }

    /**
     * Clicks within 1000 ms of the last accepted click are dropped. With an accepted click at
     * 5000, one at 5600 is ignored (600 < 1000) and one at 6100 is accepted (1100).
     */
    private void onMenuIconClick(View view) {
        // Prevent rapid or duplicate clicks
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // Glide's SupportRequestManagerFragment is removed before the fade starts 100 ms later on
        // this thread's looper.
        removeExistingFragment(SupportRequestManagerFragment.class);
        new Handler().postDelayed(() -> {
            startFadeInAnimation();
        }, 100);
    }

    /**
     * When the fade ends, the listener asks the navigator to hide the splash.
     */
    private void startFadeInAnimation() {
        Animation fadeAnimation = AnimationUtils.loadAnimation(getContext(), 2130771989);
        fadeAnimation.setAnimationListener(new WealthDashboardAnimationListener(this));
        binding.getRoot().startAnimation(fadeAnimation);
    }

    /**
     * Only with accessibility on does the header's left icon get the back and button labels as its
     * spoken description.
     */
    private void updateHeaderAccessibility() {
        if (mAccessibilityManager.isAccessibilityEnabled())
            binding.wealthHeader.getHeaderLeftActionIcon().setContentDescription(String.format("%s %s", viewModel.getContent("Txt_Back"), viewModel.getContent("Txt_Button")));
    }

    private void updateTooltipAccessibility() {
        if (mAccessibilityManager.isAccessibilityEnabled())
            binding.wealthTooltip.setContentDescription(viewModel.getContent("Txt_Help"));
    }

    /**
     * Shown for a flagged profile and whenever the error-sheet stream emits true. Tapping outside
     * does not close it; the primary button dismisses it.
     */
    private void showErrorSheet() {
        CitiBottomSheet citiBottomSheet = new CitiBottomSheet(requireContext());
        citiBottomSheet.createBottomSheet("ERROR", viewModel.getContent("Txt_StockServices_GBAErrTitle"), viewModel.getContent("Txt_StockServices_GBAErrContent"), 2131231529, viewModel.getContent("Btn_StockServices_GBAErr"), "");
        citiBottomSheet.setCanceledOnTouchOutside(false);
        citiBottomSheet.show();
        citiBottomSheet.setPrimaryButtonClickListener(view -> {
            citiBottomSheet.dismiss();
        });
        citiBottomSheet.show();
        GMPAppUtils.glassboxMaskUnmaskViews(glassboxManager,citiBottomSheet.getBottomSheetRootView(), "CitiBottomSheet");    }

    /**
     * Null and false do nothing; the sheet is never closed from here.
     */
    private void onShowErrorSheet(Boolean isEnable) {
        if (isEnable != null && isEnable)
            showErrorSheet();

    }

    /**
     * Passes the emitted value, possibly null, straight to the navigator's portfolio trade view.
     */
    private void onPrivacyModeChanged(Boolean senstive){
        navigator.showPortfolioTrade(senstive);
    }
}
