/*
 * Drives a cross-sell offer list: it shows placeholder rows, waits for view-model LiveData
 * signals, then builds, sorts and shows offer rows, or an empty layout when there are none. A row
 * tap goes through onOfferItemClicked to at most one flow: hybrid event, TelleTro application, STO
 * page, insurance linkout, in-app service, ICLMF or one of the CTA paths. Several of these paths
 * report the user's answer through recordOfferAction. onCreateView must run before
 * onActivityCreated, because it creates the view model and captures the context that the loader
 * dialog and observers use. Engine data downloads and FCO progress replies go through RxJava and
 * the shared event bus, and the download status is kept in the FCO storage store.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import io.reactivex.rxjava3.functions.Action;

import io.reactivex.rxjava3.functions.Consumer;

import rules.RulesManager;

import features.FeatureFlags;

import events.BusEvent;

import events.EventBus;

import common.SchedulerProvider;

import app.analytics2.AnalyticsTracker;

import app.bridge.StorageSession;

import app.cookie2.CookieSettings;

import app.context.SessionPrefs;

import app.dashboard.CrossSellAcquisitionViewModel;

import app.dashboard.ui.BaseSessionViewModel;

import app.logging2.Logger2;

import app.mfa.MfaPresenter;

import app.ocr.OcrEngineDataManager;

import app.payment.qr.PaymentUtils;

import navigation.DashboardNavigator;

import io.reactivex.rxjava3.observers.DisposableObserver;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.framework.ui.views.loans.CitiLoansAcquistionAdapter;
import com.renvetro.mobile.framework.ui.views.loans.model.CitiLoansRecyclerItem;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.pt3.databinding.FragmentGetMoreBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.utils.QuaviTroHelper;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMGetMoreOdysseyLinkoutParams;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMGetMoreRuleModel;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMOffersResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMOffersModel;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMPendingAppInquiryResponse;
import com.renvetro.mobile.pt3.starter.dashboard.model.CMLoansRecyclerItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Get More" cross-sell screen.
 * <p>
 * Lists the available offers via {@link CitiLoansAcquistionAdapter} and handles the different
 * offer CTA paths: launching TelleTro (downloading the FCO engine data first if needed),
 * showing confirmation bottom sheets, CASA, DVP and acquisition flows, insurance linkout,
 * STO pages and ICLMF flows.
 */
public class CMGetMoreFragment extends BaseBindingFragment<CrossSellAcquisitionViewModel, FragmentGetMoreBinding> {

    /**
     * Injected factory qualified as FRAGMENT; getViewModel dereferences it, so it must be injected
     * before onCreateView runs.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Set only by getViewModel; observers and click handlers all read it, so nothing here works
     * before onCreateView has run.
     */
    private CrossSellAcquisitionViewModel viewModel;
    /**
     * Navigator behind every screen change here: popping, hiding the splash, linkouts, Cordova
     * events and the FCO page.
     */
    @Inject
    DashboardNavigator cardActions;
    @Inject
    CookieSettings offerRepository;
    /**
     * Used only by runHkFcoLogin, whose callbacks either open the FCO page or disable navigation.
     */
    @Inject
    MfaPresenter hkLoginHelper;
    @Inject
    AnalyticsTracker analytics;
    /**
     * Rows currently shown, in the same order as the adapter built from it, so a clicked position
     * indexes straight into this list; onOffersLoaded replaces it with a new list rather than
     * clearing it.
     */
    private List<CMLoansRecyclerItem> loanItems = new ArrayList<>();
    private FragmentGetMoreBinding binding;
    private CitiLoansAcquistionAdapter adapter;
    /**
     * Created in onActivityCreated and toggled by the isLoading observer; it must exist before
     * initObserver registers that observer.
     */
    CitiFullScreenLoaderDialog loaderDialog;
    @Inject
    OcrEngineDataManager engineDownloader;
    /**
     * Its store holds the FCO_SDK_DOWNLOADING_STATUS entry: DOWNLOADING while a download runs,
     * then SUCCESS or FAIL.
     */
    @Inject
    StorageSession fcoSdkStorage;
    /**
     * Supplies the getMore rule JSON that selects the insurance product, and the drawer flag that
     * picks its deep link key.
     */
    @Inject
    RulesManager remoteConfig;
    @Inject
    Gson gson;
    /**
     * Captured in initViews before setupRecycler, because the layout manager, the shimmer adapter
     * and later the loader dialog are built with it.
     */
    private Context context;
    /**
     * CTA content of the offer last sent into a CTA flow; onThankYouState hands it to its sheets
     * later, so it stays null until such a click happens.
     */
    CMOffersModel.OfferCtaContent pendingOfferConfig;
    /**
     * The activity's support fragment manager, used to pop back to the card-only dashboard
     * overview entry.
     */
    private FragmentManager fragmentManager;
    /**
     * Read from the arguments in onCreateView before initViews, which checks it to choose the back
     * button's target.
     */
    private boolean navigatingThroughCards;
    @Inject
    FeatureFlags featureFlags;
    /**
     * True between reloadOffers and the next finishLoading, so the view model is asked to hide the
     * shimmer once per reload.
     */
    private boolean shimmerShown = false;

    /**
     * Stores the flag under the same key that onCreateView reads back; when the key is missing, it
     * reads as false.
     */
    public static Fragment newInstance(boolean userNavigatingThroughCards) {
        Bundle args = new Bundle();
        args.putBoolean("userNavigatingThroughCards", userNavigatingThroughCards);
        Fragment fragment = new CMGetMoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Swaps in placeholder rows, asks the view model to reset its offers and marks the shimmer so
     * finishLoading hides it. Used after a thank-you sheet is confirmed and on a reload request.
     */
    private void reloadOffers() {
        showShimmer();
        viewModel.resetGetMoreOffers();
        shimmerShown = true;
    }

    private void showShimmer() {
        // Placeholder rows stay until onOffersLoaded binds the real adapter.
        ShimmerAdapter shimmerAdapter = new ShimmerAdapter(context, 5, 11);
        binding.loansRecycler.setAdapter(shimmerAdapter);
    }


    private void showInterestedSheet(CMOffersModel.OfferCtaContent offerConfig, CMOffersModel offer, CMOffersResponse.GenericOffer apiOffer) {
        // INTERESTED is recorded before the sheet appears, so it is sent even if the sheet is
        // closed without an answer; Yes then records ACCEPTED and No records DELIVERED.
        analytics.trackLinkWithData("get_more_pop_up", null);
        recordOfferAction("INTERESTED", offer, apiOffer);
        CitiBottomSheet citiBottomSheet = new CitiBottomSheet(context);
        citiBottomSheet.createBottomSheet(
                "QUESTION",
                offerConfig.getHeader(),
                offerConfig.getBodyContent(),
                -1,
                offerConfig.getYes(),
                offerConfig.getNo()
        );
        citiBottomSheet.show();
        // Both listeners capture the same offer pair, so each answer is recorded against the offer
        // that was tapped.
        citiBottomSheet.setPrimaryButtonClickListener(v -> onAcceptClicked(citiBottomSheet, offer, apiOffer, v));
        citiBottomSheet.setSecondaryButtonClickListener(v -> onDeclineClicked(citiBottomSheet, offer, apiOffer, v));
    }

    /**
     * Opens the TelleTro application page. When engine data is missing, a bottom sheet asks first,
     * and OK opens the page, marks the status DOWNLOADING and starts the download, so the page
     * opens while data is still arriving. When data is present, the status is set to SUCCESS and
     * the FCO progress listener is subscribed before the page opens.
     */
    private void launchTelleTro(String applicationId) {
        //first check if engine data already available
        if (!engineDownloader.isEngineDataAvailable()) {
            Logger2.debug("TelleTro Engine Data Downloader : Engine data will be downloaded");
            CitiBottomSheet citiBottomSheet = new CitiBottomSheet(getActivity());
            // Sheet text is looked up in the view model's content map through PaymentUtils, with
            // the English sentence as the default.
            citiBottomSheet.createBottomSheet("QUESTION", PaymentUtils.getMapValueOrDefault("", "", viewModel.contentMap, "On accessing this link, background download will be started. Please click OK to continue"), "", -1, "OK", "");
            citiBottomSheet.show();
            citiBottomSheet.setPrimaryButtonClickListener(v -> {
                openTelleTro(applicationId);
                // Written before the download starts, so readers see DOWNLOADING until the
                // observer in downloadEngineData writes SUCCESS or FAIL.
                fcoSdkStorage.getStore().put("FCO_SDK_DOWNLOADING_STATUS", "FCO_SDK_DOWNLOADING");
                downloadEngineData();
                citiBottomSheet.dismiss();
            });
        } else {
            Logger2.debug("TelleTro Engine Data Downloader : Engine data already available");
            fcoSdkStorage.getStore().put("FCO_SDK_DOWNLOADING_STATUS", "FCO_SDK_DOWNLOADING_SUCCESS");
            subscribeEngineEvents();
            openTelleTro(applicationId);
        }
    }

    /**
     * Registers the LiveData observers with this fragment as lifecycle owner, so they stop at
     * destroy. It needs loaderDialog, which is why onActivityCreated creates the dialog first.
     */
    private void initObserver() {
        viewModel.getIsLoading().observe(
                this,
                b1 -> {
                    // A null value counts as not loading and hides the loader.
                    if (b1 != null && b1) {
                        loaderDialog.showLoading();
                    } else {
                        loaderDialog.hideLoading();
                    }
                }
        );

        // Content load sets the header title and resets offers; offer responses go to
        // onOfferListLoaded, and the refreshed signal ends loading.
        viewModel.dashboardContentLoaded.observe(this, this::updateHeaderTitle);
        viewModel.getMoreOffersResponse().observe(this, this::onOfferListLoaded);
        viewModel.getOffersRefreshed().observe(
                this,
                this::onOffersRefreshed
        );

        viewModel.getPendingInquirySubject().observe(this, this::onPendingAppInquiry);

        viewModel.getOffersAvailable().observe(
                this,
                this::onOffersLoaded
        );
        // The success and loan-offer-updated signals share onThankYouState, so either one can open
        // the thank-you sheet.
        viewModel.getSuccessSubject().observe(this, this::onThankYouState);

        viewModel.getLoanOfferUpdated().observe(this, this::onThankYouState);

        // The emitted value is ignored; any emission disables navigation, resets its state and
        // pops the top entry at once.
        viewModel.getCloseScreen().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b1) {
                cardActions.disableNavigation();
                cardActions.resetNavigationState();
                cardActions.popTopImmediate();
            }
        });

        viewModel.getReloadRequest().observe(this, this::onReloadRequested);
    }

    /**
     * Sets up the list and header before onCreateView returns the view. It also subscribes to the
     * params subject, which starts the HK FCO login.
     */
    private void initViews() {
        context = getContext();
        setupRecycler();

        // In Odyssey mode a back icon wired to onBackClicked is shown and the whole screen slides
        // in; otherwise the left icon is hidden.
        if (featureFlags.isOdysseyEnabled()) {
            binding.headerView.getHeaderLeftActionIcon().setVisibility(View.VISIBLE);
            binding.headerView.getHeaderLeftActionIcon().setImageResource(2131231798);
            binding.headerView.setHeaderIconColor(getResources().getColor(2131100036));
            binding.headerView.setLeftIconOnClickListener(this::onBackClicked);

            Animation slideInAnimation = AnimationUtils.loadAnimation(
                    getContext(),
                    2130771986
            );
            binding.getRoot().startAnimation(slideInAnimation);
        } else {
            binding.headerView.getHeaderLeftActionIcon().setVisibility(View.GONE);
        }

        // When the screen is reached through the dashboard's card navigation, this replaces the
        // back listener so back pops to the card_only_dashboard_overview entry; flags 0 keep that
        // entry and remove only the ones above it. Icon visibility stays as the block above set
        // it.
        if (cardActions.isDashboardVisible() && navigatingThroughCards) {
            binding.headerView.getHeaderLeftActionIcon().setImageResource(2131231798);
            binding.headerView.setHeaderIconColor(getResources().getColor(2131100036));
            binding.headerView.setLeftIconOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cardActions.resetNavigationState();
                    fragmentManager.popBackStack("card_only_dashboard_overview", 0);
                }
            });
        }

        viewModel.getParamsSubject().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> data) {
                // Null data is ignored; otherwise the applicationID value goes to runHkFcoLogin,
                // and a missing key passes null.
                if (data != null) {
                    String applicationId = (String) data.get("applicationID");
                    runHkFcoLogin(applicationId);
                }
            }
        });
    }

    /**
     * Back navigation ends by hiding the splash layer through the navigator.
     */
    private void dismissScreen() {
        cardActions.hideSplash();
    }

    /**
     * Time of the last accepted back press on the elapsedRealtime clock, used for the one-second
     * debounce.
     */
    private long lastClickTime = 0L;

    private void onBackClicked(View view) {
        // Presses within 1000 ms of the last accepted one are dropped. With lastClickTime at 5000,
        // a press at 5600 gives 600 and is ignored, while one at 6100 is accepted and resets the
        // time.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
        lastClickTime = SystemClock.elapsedRealtime();
        Animation slideOutAnimation = AnimationUtils.loadAnimation(
                getContext(),
                2130771989
        );
        binding.getRoot().startAnimation(slideOutAnimation);

        //first let fragment animate, then pop the fragment after the animation plays
        new Handler().postDelayed(() -> {
            dismissScreen();
        }, 400);
    }

    /**
     * Ignores the incoming event and posts a new fco_flow_sdk_progress_sent event with code 809 on
     * the shared bus.
     */
    private static void sendFcoProgress(BusEvent event) throws Throwable {
        EventBus.getInstance().post(new BusEvent("fco_flow_sdk_progress_sent", 809));
    }

    /**
     * Picks out bus events with code 909, the ones subscribeEngineEvents answers.
     */
    private static boolean isProgressEvent(BusEvent event) throws Throwable {
        return event.getCode() == 909;
    }

    // Answers every bus event with code 909 by posting the FCO progress event
    private void subscribeEngineEvents() {
        // Filtering runs on the event scheduler, and the reply is posted from the result
        // scheduler.
        EventBus.getInstance().toObservable(BusEvent.class)
                .filter(event -> isProgressEvent(event))
                .subscribeOn(SchedulerProvider.eventScheduler())
                .observeOn(SchedulerProvider.resultScheduler())
                .subscribe(event -> sendFcoProgress(event));
    }

    /**
     * Routes a tapped row. The row must exist at this position and carry a CMOffersModel,
     * otherwise the click is dropped without tracking. When the row's API object is a
     * GenericOffer, it supplies the product code, status, campaign, wave and user fields for the
     * branches below.
     */
    private void onOfferItemClicked(RecyclerView.ViewHolder holder, View view, int position, CitiLoansRecyclerItem item) {
        if (loanItems == null || loanItems.size() <= position || !(loanItems.get(position).getOfferContentObject() instanceof CMOffersModel)) return;
        CMOffersModel offer = (CMOffersModel) loanItems.get(position).getOfferContentObject();
        CMOffersResponse.GenericOffer genericOffer = null;
        if (loanItems.get(position).getOfferAPIObject() instanceof CMOffersResponse.GenericOffer) {
            genericOffer = (CMOffersResponse.GenericOffer) loanItems.get(position).getOfferAPIObject();
            if (genericOffer != null) {
                String eligibilityCheck = genericOffer.getProductCode();

                // DVP_ELIGIBLE offers trigger a DVP side effect before the main routing below,
                // which still runs: status G posts fcoDVPInitialized, status K starts a DVP
                // session, and any other status does nothing here.
                if (eligibilityCheck != null && (TextUtils.equals(eligibilityCheck, "DVP_ELIGIBLE"))) {
                    //check user's current offer status for DVP card
                    if (genericOffer.getLatestOfferStatus() != null && TextUtils.equals(genericOffer.getLatestOfferStatus(), "G")) {
                        //send fcoDVPInitialized event via bus with campaign id and wave id
                        Map<String, Object> dvpEventMap = new HashMap<>();
                        // Empty strings are sent when the user fields lack USERFIELD_5 (offerId)
                        // or USERFIELD_3 (pcode); campaign and wave ids are sent as they are,
                        // including null.
                        String pcode = "";
                        String offerId = "";
                        if (getOfferIdParams(genericOffer).get("offerId") != null)
                            offerId = getOfferIdParams(genericOffer).get("offerId");
                        dvpEventMap.put("offerId", offerId);
                        if (getOfferIdParams(genericOffer).get("pcode") != null)
                            pcode = getOfferIdParams(genericOffer).get("pcode");
                        dvpEventMap.put("pcode", pcode);
                        String campaignId = genericOffer.getCampaignId();
                        dvpEventMap.put("cpid", campaignId);
                        String wvid = genericOffer.getWaveId();
                        dvpEventMap.put("wvid", wvid);
                        // Event code 1004 carries the four ids as its map payload.
                        EventBus.getInstance().post(new BusEvent("fcoDVPInitialized", 1004, dvpEventMap));

                    } else if (genericOffer.getLatestOfferStatus() != null && TextUtils.equals(genericOffer.getLatestOfferStatus(), "K")) {
                        viewModel.initDvpSession();
                    }
                }
            }
        }

        if (offer != null) {

            CMGetMoreRuleModel ruleModel = null;
            CMGetMoreRuleModel.SupportedProducts products = null;
            // The rule lookup runs only when the row has a GenericOffer with a product code and
            // the getMore rule is a JSONObject; only the insurance linkout branch below uses its
            // result.
            if (position != -1 && loanItems.get(position) != null && loanItems.get(position).getOfferAPIObject() instanceof CMOffersResponse.GenericOffer && ((CMOffersResponse.GenericOffer) loanItems.get(position).getOfferAPIObject()).getProductCode() != null && remoteConfig.getRule("getMore") instanceof JSONObject) {
                String productCode = (((CMOffersResponse.GenericOffer) loanItems.get(position).getOfferAPIObject()).getProductCode());
                Logger2.debug("producCode for insurance, producCode=" + productCode);
                try {
                    // The model sits under a nested getMore key. getJSONObject throws
                    // JSONException when that key is missing, which is caught below and leaves
                    // ruleModel null.
                    JSONObject ruleObject = (JSONObject) remoteConfig.getRule("getMore");
                    if (ruleObject != null && ruleObject.getJSONObject("getMore") != null) {
                        ruleModel = gson.fromJson(ruleObject.getJSONObject("getMore").toString(), CMGetMoreRuleModel.class);
                    } else {
                        Logger2.debug("No available rule config for insurance flow");
                    }
                    if (ruleModel != null && ruleModel.getSupportedProducts() != null) {
                        // The first supported product whose ECRM code equals the offer's product
                        // code wins; with no match, products stays null and the insurance branch
                        // is skipped.
                        for (CMGetMoreRuleModel.SupportedProducts supportedProducts : ruleModel.getSupportedProducts()) {
                            if (TextUtils.equals(productCode, supportedProducts.getProductCodeECRM())) {
                                products = supportedProducts;
                                break;
                            }
                        }
                    } else {
                        Logger2.debug("parsing rule to CMGetMoreRuleModel error");
                    }
                } catch (JSONException e) {
                    Logger2.debug("parsing rule to CMGetMoreRuleModel error" + e);
                }
            } else {
                Logger2.debug("No available product code for insurance flow");
            }
            // Branch order decides the flow when an offer qualifies for several, because the first
            // match wins: IXTENEX, then continue-application (unless this is a card cross-sell),
            // then the STO page, then the insurance linkout, INAPP, ICLMF, and finally the CTA
            // flows. Reordering changes which screen such an offer opens.
            if (TextUtils.equals("IXTENEX", offer.getOfferAction())) {
                viewModel.openOfferHybridEvent(offer);
            } else if (offer.isContinueApplicationEnabled() && !viewModel.isCrossSellOfferCC()) {
                launchTelleTro(offer.getApplicationId());
            } else if (viewModel.isStoGetMoreEnabled() && position != -1 && loanItems.get(position) != null && loanItems.get(position).getOfferAPIObject() instanceof CMOffersResponse.GenericOffer && ((CMOffersResponse.GenericOffer) loanItems.get(position).getOfferAPIObject()).getProductCode() != null && !TextUtils.isEmpty(viewModel.getSupportedStoProduct(((CMOffersResponse.GenericOffer) loanItems.get(position).getOfferAPIObject()).getProductCode()))) {
                // The STO page comes from the view model's product mapping. cardNo prefers the
                // display card number, falls back to the display account number, and is left out
                // when both are empty.
                CMOffersResponse.GenericOffer genericOfferSto = ((CMOffersResponse.GenericOffer) loanItems.get(position).getOfferAPIObject());
                Bundle bnd = new Bundle();
                bnd.putString("page", viewModel.getSupportedStoProduct(genericOfferSto.getProductCode()));
                bnd.putString("campaignId", genericOfferSto.getCampaignId());
                bnd.putString("waiveId", genericOfferSto.getWaveId());
                if (!TextUtils.isEmpty(genericOfferSto.getDisplayCardNumber())) {
                    bnd.putString("cardNo", genericOfferSto.getDisplayCardNumber());
                } else if (!TextUtils.isEmpty(genericOfferSto.getDisplayAccountNumber())) {
                    bnd.putString("cardNo", genericOfferSto.getDisplayAccountNumber());
                }
                cardActions.openStoSite(bnd);
            } else if (ruleModel != null && ruleModel.isAIAGetMoreEnabled() && products != null && position != -1 && loanItems.get(position) != null && loanItems.get(position).getOfferAPIObject() instanceof CMOffersResponse.GenericOffer) {
                // Insurance linkout: builds the params from the offer, picks the drawer or landing
                // deep link by the product's drawer flag, and opens the dashboard with the JSON
                // from buildLinkoutJson.
                CMOffersResponse.GenericOffer genericOfferSto = ((CMOffersResponse.GenericOffer) loanItems.get(position).getOfferAPIObject());

                CMGetMoreOdysseyLinkoutParams odysseyLinkoutParams = new CMGetMoreOdysseyLinkoutParams();
                odysseyLinkoutParams.setCampaignId(genericOfferSto.getCampaignId());
                // Every user field is scanned; when several carry the Insurance Product Code key,
                // the last one's value is kept.
                if (genericOfferSto.getUserFields() != null && genericOfferSto.getUserFields().size() > 0 && genericOfferSto.getUserFields().get(0) != null) {
                    for (int i = 0; i < genericOfferSto.getUserFields().size(); i++) {
                        if (TextUtils.equals(genericOfferSto.getUserFields().get(i).getUserFieldsKey(), "Insurance Product Code")) {
                            odysseyLinkoutParams.setProductCode(genericOfferSto.getUserFields().get(i).getUserFieldsValue());
                        }
                    }
                }
                odysseyLinkoutParams.setEcrmProductCode(genericOfferSto.getProductCode());
                odysseyLinkoutParams.setWaveId(genericOfferSto.getWaveId());
                odysseyLinkoutParams.setProductDesc(genericOfferSto.getProductDescription());
                // The saved language is upper-cased, so a saved zh becomes ZH; with no saved value
                // the default stays lower-case en.
                String languageCode = "en";
                SessionPrefs languageInstance = SessionPrefs.getInstance(getContext());
                if (languageInstance != null && languageInstance.getSavedValue() != null)
                    languageCode = languageInstance.getSavedValue().toUpperCase();
                odysseyLinkoutParams.setLanguageCode(languageCode);
                String deepLinkKey = null;
                if (remoteConfig.isFlagEnabled(products.getIsDrawerEnabledFlag())) {
                    deepLinkKey = products.getLinkOutDrawer();
                } else {
                    deepLinkKey = products.getLinkOutLanding();
                }
                Logger2.debug("processing odyssey linkout: deeplinkkey=" + deepLinkKey);
                analytics.trackStateWithData("get_more_landing", QuaviTroHelper.getInstance().getMoreInsuranceItemClick("HK"));
                // Marks the linkout so the generic click tracking at the end of this method is
                // skipped; the insurance click is tracked just above instead.
                linkoutLaunched = true;
                cardActions.hideSplash();
                cardActions.openDashboard(buildLinkoutJson(deepLinkKey, odysseyLinkoutParams));
            } else if (!TextUtils.isEmpty(offer.getNavigateTo()) && TextUtils.equals("INAPP", offer.getOfferAction())) {
                        // INAPP offers send the normalized navigateTo key as a Cordova event and
                        // record INTERESTED, using the row's GenericOffer or, failing that, the
                        // one found earlier.
                        String normalizedServiceKey =
                            BaseSessionViewModel.normalizeServiceKey(offer.getNavigateTo());
                    cardActions.sendCordovaEvent(normalizedServiceKey, null);
                    CMOffersResponse.GenericOffer apiOffer = loanItems.get(position).getOfferAPIObject() instanceof CMOffersResponse.GenericOffer ? (CMOffersResponse.GenericOffer) loanItems.get(position).getOfferAPIObject() : genericOffer;
                    recordOfferAction("INTERESTED", offer, apiOffer);
            } else if (!TextUtils.isEmpty(offer.getOfferAction()) && offer.getOfferAction().equalsIgnoreCase("ICLMF")) {
                // ICLMF needs both a non-empty flow and a non-empty contextId user field, or the
                // tap does nothing. The key match ignores case, the last matching field decides,
                // and an empty value clears an earlier one.
                String flow = offer.getFlow();
                String contextId = null;
                if (loanItems.get(position).getOfferAPIObject() instanceof CMOffersResponse.GenericOffer) {
                    final CMOffersResponse.GenericOffer genericOfferInvest = (CMOffersResponse.GenericOffer) loanItems.get(position).getOfferAPIObject();
                    if (genericOfferInvest != null && !TextUtils.isEmpty(flow)) {
                        List<CMOffersResponse.UserFields> userFields = genericOfferInvest.getUserFields();
                        if (userFields != null && !userFields.isEmpty()) {
                            for (CMOffersResponse.UserFields userField : userFields) {
                                if (!TextUtils.isEmpty(userField.getUserFieldsKey()) && userField.getUserFieldsKey().equalsIgnoreCase("contextId")) {
                                    if (!TextUtils.isEmpty(userField.getUserFieldsValue()))
                                        contextId = userField.getUserFieldsValue();
                                    else
                                        contextId = null;
                                }
                            }
                        }
                        // isFromGetMore tells the invest screen it was opened from this list.
                        if (!TextUtils.isEmpty(contextId)) {
                            try {
                                JSONObject params = new JSONObject();
                                params.put("flow", flow);
                                params.put("contextId", contextId);
                                params.put("isFromGetMore", true);
                                cardActions.openInvestCloud(params);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                // CTA flows: an offer without CTA content does nothing here. The config is stored
                // first so that the sheets later shown by onThankYouState use it.
                CMOffersModel.OfferCtaContent offerConfig = offer.getOfferCTAContent();
                if (offerConfig != null) {
                    pendingOfferConfig = offerConfig;
                    if (loanItems.get(position).getOfferAPIObject() instanceof CMOffersResponse.GenericOffer)
                        genericOffer = (CMOffersResponse.GenericOffer) loanItems.get(position).getOfferAPIObject();
                    // Checked in order: targeted acquisition, then DVP when it is supported and
                    // enabled for a targeted card offer, then targeted CASA cross-sell, else the
                    // interested sheet. genericOffer may be null here; the three handlers then do
                    // nothing, while the sheet's recording falls back to the product key.
                    if (viewModel.isAcquisitionEnabled() && offer.isOfferTargetted()) {
                        handleAcquisitionOffer(genericOffer);
                    } else if (viewModel.isDvpCrossSellSupported() && featureFlags.isDvpEnabled() && offer.isCCOfferTargeted()) {
                        handleDvpOffer(genericOffer);
                    } else if (viewModel.isCrossSellOfferCC() && offer.isOfferTargetted()) {
                        handleCasaOffer(genericOffer);
                    } else {
                        showInterestedSheet(offerConfig, offer, genericOffer);
                    }
                }
            }

        }

        // Generic tracking uses the row's button text and runs unless an insurance linkout has
        // already been launched from this fragment.
        if (!linkoutLaunched) {
            analytics.trackStateWithData("get_more_landing", QuaviTroHelper.getInstance().getMoreItemClick(item.getButtonText()));
        }
    }

    /**
     * The Yes answer is tracked, the sheet closes and ACCEPTED is recorded, which
     * recordOfferAction turns into an application for targeted offers.
     */
    private void onAcceptClicked(CitiBottomSheet sheet, CMOffersModel offer, CMOffersResponse.GenericOffer apiOffer, View view) {
        analytics.trackStateWithData("get_more_pop_up", QuaviTroHelper.getInstance().getMoreConfirmationClick("Yes"));
        sheet.dismiss();
        recordOfferAction("ACCEPTED", offer, apiOffer);
    }

    /**
     * The No answer records DELIVERED through the plain status update path.
     */
    private void onDeclineClicked(CitiBottomSheet sheet, CMOffersModel offer, CMOffersResponse.GenericOffer apiOffer, View view) {
        analytics.trackStateWithData("get_more_pop_up", QuaviTroHelper.getInstance().getMoreConfirmationClick("No, thanks"));
        sheet.dismiss();
        recordOfferAction("DELIVERED", offer, apiOffer);
    }

    /**
     * True shows the alert sheet, whose confirmation reloads the list; false or null shows the
     * confirmation sheet with a no-op callback. Both read pendingOfferConfig.
     */
    private void onThankYouState(Boolean showThankYou) {
        if (showThankYou != null && showThankYou) {
            analytics.trackLinkWithData("get_more_thank_you", null);
            viewModel.showAlertSheet(context, pendingOfferConfig, this::onThankYouConfirmed);
        } else {
            viewModel.showConfirmationSheet(context, pendingOfferConfig, CMGetMoreFragment::ignoreResult);
        }
    }

    /**
     * On a true signal, rows are rebuilt: view-model offers first, then DVP rows only in the DVP
     * onboarding flow, then sorted by the view model. Null, false or an empty result all end in
     * the empty layout; true with no offers and no DVP rows, for example, shows the empty state.
     */
    private void onOffersLoaded(Boolean b1) {
        if (b1 != null && b1) {
            loanItems = new ArrayList<>();
            loanItems.addAll(viewModel.buildOfferItems(context));
            List<CMLoansRecyclerItem> dvpItems = viewModel.isDvpOnboardingFlow() ? viewModel.buildDvpOffers() : new ArrayList<>();
            loanItems.addAll(dvpItems);
            if (!loanItems.isEmpty()) {
                // Sorting happens before the adapter is built, so click positions refer to the
                // sorted order.
                loanItems = viewModel.sortOffers(loanItems);
                showOffers();
                return;
            }
        }
        setEmptyState(true);
    }

    /**
     * The confirmation value is ignored; any confirmation reloads the offers.
     */
    private void onThankYouConfirmed(Boolean confirmed) throws Throwable {
        reloadOffers();
    }

    /**
     * No-op callback for the confirmation sheet.
     */
    private static void ignoreResult(Boolean b1) throws Throwable {
    }

    /**
     * Sends the user's answer for an offer. With an API offer, the ids, the USERFIELD_3 product
     * code, the USERFIELD_5 segment and a language pair come from it; without one, only campaign
     * and wave come from the split product key. An ACCEPTED answer on a targeted offer submits a
     * cross-sell application; every other case only updates the status.
     */
    private void recordOfferAction(String status, CMOffersModel offerMarker, CMOffersResponse.GenericOffer apiOffer) {
        String campaignId = "";
        String waveId = "";
        String productCode = "";
        String customerSeg = "";
        String languageCode1 = "";
        String languageCode2 = "";
        if (apiOffer != null) {
            campaignId = apiOffer.getCampaignId();
            waveId = apiOffer.getWaveId();
            List<CMOffersResponse.UserFields> userFields = apiOffer.getUserFields();
            if (userFields != null && !userFields.isEmpty()) {
                for (CMOffersResponse.UserFields userField : userFields) {
                    if ("USERFIELD_3".equalsIgnoreCase(userField.getUserFieldsKey())) {
                        productCode = userField.getUserFieldsValue();
                    } else if ("USERFIELD_5".equalsIgnoreCase(userField.getUserFieldsKey())) {
                        customerSeg = userField.getUserFieldsValue();
                    }
                }
            }

            // Language pair: saved en gives SE and WE, saved zh gives SC and WC, and any other or
            // missing value leaves both empty.
            if (SessionPrefs.getInstance(context).getSavedValue() != null && SessionPrefs.getInstance(context).getSavedValue().equalsIgnoreCase("en")) {
                languageCode1 = "SE";
                languageCode2 = "WE";
            } else if (SessionPrefs.getInstance(context).getSavedValue() != null && SessionPrefs.getInstance(context).getSavedValue().equalsIgnoreCase("zh")) {
                languageCode1 = "SC";
                languageCode2 = "WC";
            }
        } else {
            // A two-element result gives campaign as element 0 and wave as element 1; any other
            // length, or null, leaves both as empty strings.
            String[] ids = viewModel.splitOfferKey(offerMarker.getProductKey());
            if (ids != null && ids.length == 2) {
                campaignId = ids[0];
                waveId = ids[1];
            }
        }

        // offerMarker is dereferenced here for ACCEPTED, and above when apiOffer is null, so
        // callers pass a non-null offer.
        if ("ACCEPTED".equalsIgnoreCase(status) && offerMarker.isOfferTargetted()) {
            viewModel.submitCrossSellApplication(campaignId, waveId, status, productCode, customerSeg, languageCode1, languageCode2);
        } else
            viewModel.updateOfferStatus(campaignId, waveId, status);
    }

    /**
     * Subscribes the progress listener before starting the download, then downloads on the
     * download scheduler and handles results on the result scheduler. The first value emitted sets
     * the status to SUCCESS or FAIL and disposes the observer, so later emissions are not seen; an
     * error writes FAIL.
     */
    private void downloadEngineData() {
        subscribeEngineEvents();
        engineDownloader.downloadEngineData()
                .subscribeOn(SchedulerProvider.downloadScheduler())
                .observeOn(SchedulerProvider.resultScheduler())
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isDownloaded) {
                        Logger2.debug("TelleTro Engine Data Downloader : is Downloaded =" + isDownloaded);
                        if (isDownloaded) {
                            fcoSdkStorage.getStore().put("FCO_SDK_DOWNLOADING_STATUS", "FCO_SDK_DOWNLOADING_SUCCESS");
                        } else {
                            fcoSdkStorage.getStore().put("FCO_SDK_DOWNLOADING_STATUS", "FCO_SDK_DOWNLOADING_FAIL");
                        }
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        Logger2.debug("TelleTro Engine Data Downloader : Completed");
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.debug("TelleTro Engine Data Downloader : Exception - " + e.getMessage());
                        fcoSdkStorage.getStore().put("FCO_SDK_DOWNLOADING_STATUS", "FCO_SDK_DOWNLOADING_FAIL");
                        dispose();
                    }
                });
    }

    /**
     * Maps USERFIELD_3 to pcode and USERFIELD_5 to segCode, matching keys regardless of case. A
     * null field list gives an empty map, and a repeated key keeps the last value.
     */
    private Map<String, String> getOfferParams(CMOffersResponse.GenericOffer offer) {
        Map<String, String> offerParams = new HashMap<>();
        List<CMOffersResponse.UserFields> userFields = offer.getUserFields();
        if (userFields == null) return offerParams;
        for (CMOffersResponse.UserFields userField : userFields) {
            if (userField.getUserFieldsKey() != null && userField.getUserFieldsKey().equalsIgnoreCase("USERFIELD_3")) {
                offerParams.put("pcode", userField.getUserFieldsValue());
            }
            if (userField.getUserFieldsKey() != null && userField.getUserFieldsKey().equalsIgnoreCase("USERFIELD_5")) {
                offerParams.put("segCode", userField.getUserFieldsValue());
            }
        }
        return offerParams;
    }

    /**
     * Same scan as getOfferParams, but USERFIELD_5 is exposed as offerId for the DVP event.
     */
    private Map<String, String> getOfferIdParams(CMOffersResponse.GenericOffer offer) {
        Map<String, String> offerParams = new HashMap<>();
        List<CMOffersResponse.UserFields> userFields = offer.getUserFields();
        if (userFields == null) return offerParams;
        for (CMOffersResponse.UserFields userField : userFields) {
            if (userField.getUserFieldsKey() != null && userField.getUserFieldsKey().equalsIgnoreCase("USERFIELD_3")) {
                offerParams.put("pcode", userField.getUserFieldsValue());
            }
            if (userField.getUserFieldsKey() != null && userField.getUserFieldsKey().equalsIgnoreCase("USERFIELD_5")) {
                offerParams.put("offerId", userField.getUserFieldsValue());
            }
        }
        return offerParams;
    }

    /**
     * Vertical, non-reversed layout; the shimmer adapter is set right away so placeholders show
     * while offers load.
     */
    private void setupRecycler() {
        LinearLayoutManager loansManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.loansRecycler.setLayoutManager(loansManager);
        showShimmer();

    }

    /**
     * Opens the FCO Cordova page with the application id and the selected locale when the
     * HKFCOLoginFlow step succeeds; the error consumer and the second action only disable
     * navigation.
     */
    private void runHkFcoLogin(String applicationId) {
        hkLoginHelper.sendCode("HKFCOLoginFlow",
                new Action() {
                    @Override
                    public void run() throws Exception {
                        cardActions.openFcoCordova(applicationId, viewModel.getSelectedLocaleId(), Constants.UiStringConstants.empty);
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        cardActions.disableNavigation();
                    }
                },
                new Action() {
                    @Override
                    public void run() throws Exception {
                        cardActions.disableNavigation();
                    }
                }
        );
    }

    /**
     * Set by the insurance linkout branch of onOfferItemClicked; once it is true, generic click
     * tracking is skipped for later taps too.
     */
    private boolean linkoutLaunched = false;


    /**
     * The flag value is ignored; the header title comes from the view model, and the offers are
     * then reset.
     */
    private void updateHeaderTitle(Boolean b1) {
        binding.headerView.setHeaderTitleText(viewModel.getAcquisitionHeader());
        viewModel.resetGetMoreOffers();
    }

    /**
     * When the response holds a loan-over-phone offer, loan eligibility is fetched; otherwise, or
     * when the response or its list is null, loading finishes at once.
     */
    private void onOfferListLoaded(CMOffersResponse offerResponse) {
        if (offerResponse != null && offerResponse.getOfferListResponse() != null && offerResponse.getOfferListResponse().getLoanOverPhoneOffer() != null) {
            viewModel.fetchLoanEligibility();
        } else {
            finishLoading();
        }
    }

    private void onOffersRefreshed(Boolean b1) {
        finishLoading();
    }

    /**
     * The inquiry result itself is unused; its arrival starts a DVP session.
     */
    private void onPendingAppInquiry(CMPendingAppInquiryResponse pendingAppInquiry) {
        viewModel.initDvpSession();
    }

    private void onReloadRequested(Boolean b1) {
        reloadOffers();
    }

    /**
     * Shows exactly one of the two: the empty layout or the offers scroll view.
     */
    private void setEmptyState(boolean isEmpty) {
        binding.emptyOfferLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.nsvOffers.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * A new adapter is built on each load over the current list, with taps going to
     * onOfferItemClicked.
     */
    private void showOffers() {
        setEmptyState(false);
        adapter = new CitiLoansAcquistionAdapter(context, loanItems, this::onOfferItemClicked);
        binding.loansRecycler.setAdapter(adapter);
    }

    /**
     * Hides the shimmer only after a reload has marked it, then asks for the pending application
     * inquiry, whose result reaches onPendingAppInquiry.
     */
    private void finishLoading() {
        if (shimmerShown) {
            viewModel.hideShimmer();
            shimmerShown = false;
        }
        viewModel.loadPendingInquiry();
    }

    /**
     * A null status is read as empty. C or G open the CASA linkout with wave, campaign, pcode and
     * segCode; K starts a DVP session with the segment and the saved language; any other status
     * does nothing. Android's JSONObject.put drops a key whose value is null, so a missing user
     * field is left out.
     */
    private void handleCasaOffer(CMOffersResponse.GenericOffer offer) {
        if (offer != null) {
            JSONObject offerParams = new JSONObject();
            String offerStatus = !TextUtils.isEmpty(offer.getLatestOfferStatus()) ? offer.getLatestOfferStatus() : "";
            try {
                offerParams.put("segCode", getOfferParams(offer).get("segCode"));
                if (TextUtils.equals(offerStatus, "C") || TextUtils.equals(offerStatus, "G")) {
                    offerParams.put("wvid", offer.getWaveId());
                    offerParams.put("cpid", offer.getCampaignId());
                    offerParams.put("pcode", getOfferParams(offer).get("pcode"));
                    cardActions.openOdysseyLinkout(false, offerParams, viewModel.getCrossSellEventName("CASA", "C"));
                } else if (TextUtils.equals(offerStatus, "K")) {
                    viewModel.startDvpSession(getOfferParams(offer).get("segCode"), SessionPrefs.getInstance(getActivity().getApplicationContext()).getSavedValue());
                }
            } catch (JSONException e) {
                Logger2.error("error adding getmore params");
            }
        }
    }

    /**
     * Opens the DVP linkout with wave, campaign and pcode, under the event name the view model
     * returns for DVP with an empty second argument.
     */
    private void handleDvpOffer(CMOffersResponse.GenericOffer offer) {
        if (offer != null) {
            JSONObject offerParams = new JSONObject();

            try {
                offerParams.put("wvid", offer.getWaveId());
                offerParams.put("cpid", offer.getCampaignId());
                offerParams.put("pcode", getOfferParams(offer).get("pcode"));
                cardActions.openOdysseyLinkout(false, offerParams, viewModel.getCrossSellEventName("DVP", ""));
            } catch (JSONException e) {
                Logger2.error("error adding getmore params");
            }
        }
    }

    /**
     * Unlike the other handlers, this one defaults the segment and product package to empty
     * strings, and it opens the acquisition screen even if adding params throws, with whatever
     * params were added.
     */
    private void handleAcquisitionOffer(CMOffersResponse.GenericOffer offer) {
        if (offer != null) {
            JSONObject offerParams = new JSONObject();
            String productCode = "";
            String segCode = "";
            List<CMOffersResponse.UserFields> userFields = offer.getUserFields();
            if (userFields != null && !userFields.isEmpty()) {
                for (CMOffersResponse.UserFields userField : userFields) {
                    if ("USERFIELD_3".equalsIgnoreCase(userField.getUserFieldsKey())) {
                        productCode = userField.getUserFieldsValue();
                    } else if ("USERFIELD_5".equalsIgnoreCase(userField.getUserFieldsKey())) {
                        segCode = userField.getUserFieldsValue();
                    }
                }
            }

            try {
                offerParams.put("waveId", offer.getWaveId());
                offerParams.put("campaignId", offer.getCampaignId());
                offerParams.put("customerSegment", segCode);
                offerParams.put("productPackageName", productCode);
            } catch (JSONException e) {
                Logger2.error("error adding getmore ACQ params");
            }
            cardActions.openCasaGetMoreAcq(false, offerParams);
        }
    }

    /**
     * Clears the back stack and asks for the tab bar on return before sending the angular:telletro
     * event with the application id; any failure is only printed.
     */
    private void openTelleTro(String applicationId) {
        try {
            JSONObject json = new JSONObject();
            json.put("applicationId", applicationId);
            cardActions.clearBackStack();
            cardActions.setDisplayTabbarOnReturn(true);
            cardActions.notifyCordova2("angular:telletro", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the linkout payload: showSplash false and statusBarHeight 0, the Odyssey and DVP
     * flags and the deep link key, then the offer fields when params are given. A failure is
     * logged and the partly filled object is still returned.
     */
    public JSONObject buildLinkoutJson(String deepLinkKey, CMGetMoreOdysseyLinkoutParams linkoutParams) {
        JSONObject linkoutParamsJson = new JSONObject();
        try {
            new Gson().toJson(linkoutParams);
            linkoutParamsJson.put("showSplash", false);
            linkoutParamsJson.put("isOdyssey", featureFlags.isOdysseyEnabled());
            linkoutParamsJson.put("isDVP", featureFlags.isDvpEnabled() ? featureFlags.isDvpEnabled() : false);
            linkoutParamsJson.put("deepLinkKey", deepLinkKey);
            linkoutParamsJson.put("statusBarHeight", 0);
            if (linkoutParams != null) {
                linkoutParamsJson.put("campaignId", (linkoutParams.getCampaignId()));
                linkoutParamsJson.put("languageCode", (linkoutParams.getLanguageCode()));
                linkoutParamsJson.put("productCode", (linkoutParams.getProductCode()));
                linkoutParamsJson.put("ecrmProductCode", (linkoutParams.getEcrmProductCode()));
                linkoutParamsJson.put("waveId", (linkoutParams.getWaveId()));
                linkoutParamsJson.put("productDesc", (linkoutParams.getProductDesc()));
            }

        } catch (Exception e) {
            Logger2.debug("error while linkout to insurance screen " + e);
        }
        return linkoutParamsJson;
    }

    @Override
    protected CrossSellAcquisitionViewModel getViewModel() {
        // Assigns the field as a side effect; onCreateView calls this before initViews, which is
        // how viewModel gets set.
        return viewModel = viewModelFactory.create(CrossSellAcquisitionViewModel.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the context captured in initViews during onCreateView.
        loaderDialog = new CitiFullScreenLoaderDialog(context);
        binding.setViewModel(viewModel);
        initObserver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGetMoreBinding.inflate(inflater, container, false);
        binding.setViewModel(getViewModel());
        // Needs an attached activity at this point.
        fragmentManager = getActivity().getSupportFragmentManager();
        Bundle args = getArguments();
        // Without arguments, the flag keeps its default of false.
        if (args != null) {
            navigatingThroughCards = args.getBoolean("userNavigatingThroughCards");
        }
        // Runs last so that binding, view model, fragment manager and flag are all ready.
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onFragmentResumed() {
        super.onFragmentResumed();
        // Tracks the landing state on each resume, not only the first time the screen is shown.
        analytics.trackLinkWithData("get_more_landing", null);
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter(true);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit(true);
    }
}
