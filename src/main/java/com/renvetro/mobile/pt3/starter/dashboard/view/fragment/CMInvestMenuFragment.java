/*
 * Builds an invest or wealth menu from a JSON content object that the view model supplies, hides
 * sections and rows according to feature rules and view-model flags, and sends taps on rows to
 * navigation or analytics. onCreate subscribes to the content and to unhandled-link results.
 * populateMenu picks the header and lists by the "type" argument and merges extra invest lists,
 * then calls buildMenuItems, which appends section headers and tagged rows to the shared items
 * list and attaches an InvestMenuItem describing each row's target. setupRecyclerAdapter installs
 * an adapter whose click listener reads that InvestMenuItem, records analytics and picks a
 * navigation path. Targets it does not recognise go through routeAngularLink, with the row payload
 * kept in pendingPayload until handleLinkResult forwards it.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import app.dashboard.WealthDashboardViewModel;

import app.mfa.MfaPresenter;

import features.FeatureFlags;

import app.analytics2.AnalyticsTracker;

import app.ui.recycler.TaggedRecyclerItem;

import app.dashboard.ui.BaseSessionViewModel;

import app.common.format.AnalyticsTags;

import app.logging2.Logger2;

import app.tracking2.PageTrackingConfig;

import rules.RulesManager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiMoreButtonClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerSectionItem;
import com.renvetro.mobile.pt3.PDFViewActivity;
import com.renvetro.mobile.pt3.databinding.FragmentInvestMenuBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * investMenuViewModel is assigned only in getViewModel, so onCreate, onCreateView, isRuleEnabled
 * and buildMenuItems all depend on getViewModel having run before them.
 */
public class CMInvestMenuFragment extends BaseBindingFragment<WealthDashboardViewModel, FragmentInvestMenuBinding> {

    /**
     * Set in onCreateView. onActivityCreated, populateMenu and the click handling all read it, so
     * they only work once the view has been inflated.
     */
    private FragmentInvestMenuBinding binding;
    private WealthDashboardViewModel investMenuViewModel;

    @Named("FRAGMENT")
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardNavigator navigator;

    @Inject
    RulesManager featureRules;

    @Inject
    AnalyticsTracker analytics;

    @Inject
    MfaPresenter odysseyNavigator;
    /**
     * Section headers and rows handed to the adapter. populateMenu replaces it with a new list for
     * each non-null content object, and buildMenuItems appends to it in order, so the list order
     * is the screen order.
     */
    private List<CitiRecyclerItem> items;
    /**
     * Read from the arguments in onActivityCreated. populateMenu compares it with "invest" and
     * "wealth", and any other value builds no lists.
     */
    private String type;
    /**
     * Labels for the expandable overflow group built in buildMenuItems. They come from the content
     * with fixed English defaults.
     */
    private String moreOptionsText, lessOptionsText;
    @Inject
    FeatureFlags odysseyChecker;

    /**
     * Payload of the last row routed through routeAngularLink. handleLinkResult sends it along
     * with the link name the view model reports back.
     */
    private JSONObject pendingPayload;
    /**
     * Collects the rows past the third in a long section and is handed to a more/less section item
     * at the section's last row. A new list is created only when that handover happens, so rows
     * left here carry into the next section that reaches it.
     */
    private List<CitiRecyclerDataItem> dataItems=new ArrayList<>();
    
    /**
     * Returns true only when the rule name is non-empty and its trimmed form is enabled in
     * featureRules. For the add-currency rule, global wealth enrolment is also required: with that
     * rule on and no enrolment, the result is false.
     */
    private boolean isRuleEnabled(String rule) {
        if (!TextUtils.isEmpty(rule) && RuleUtils.isFeatureRuleEnable(rule.trim(), featureRules)) {
            // Compared on the trimmed name and ignoring case, so "
            // ISEFXAddCurrencyInvestWealthEnabled " still takes this extra check.
            if ("isEFXAddCurrencyInvestWealthEnabled".equalsIgnoreCase(rule.trim())) {
                return investMenuViewModel.isGlobalWealthEnrolled();
            }
            return true;
        }
        return false;
    }


    /**
     * Returns a new array holding the first array's elements followed by the second's, in their
     * original order; neither input is changed. A null array counts as empty, and any element for
     * which opt returns null is skipped. Example: [a, b] merged with [c] gives [a, b, c].
     */
    private JSONArray mergeArrays(JSONArray array1, JSONArray array2) {
        JSONArray mergedArray = new JSONArray();

        // Add the elements from the first array to the merged array
        if (array1 != null) {
            for (int i = 0; i < array1.length(); i++) {
                if (array1.opt(i) != null) {
                    mergedArray.put(array1.opt(i));
                }
            }
        }

// Add the elements from the second array to the merged array
        if (array2 != null) {
            for (int i = 0; i < array2.length(); i++) {
                if (array2.opt(i) != null) {
                    mergedArray.put(array2.opt(i));
                }
            }
        }



        return mergedArray;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The base lifecycle call runs first so the fragment's view and binding exist before the
        // list is configured below.
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // newInstance stores this value with putSerializable; since it is a String, getString
            // reads it back. With no arguments, type stays null.
            type = bundle.getString("type");

        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Change animations are turned off so that rows updated in place by the adapter are
        // redrawn without the default cross-fade. Other animators are left as they are.
        RecyclerView.ItemAnimator animator = binding.investRecyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        binding.investRecyclerView.setLayoutManager(layoutManager);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The observers below are tied to this fragment's lifecycle. LiveData delivers only while
        // the owner is started, which is after onCreateView has set binding, so populateMenu can
        // use binding safely.
        super.onCreate(savedInstanceState);
        // Created here so the null-content branch of populateMenu always has a list to add its
        // placeholder to.
        items = new ArrayList<>();
        // Each emission of content rebuilds the whole menu and installs a new adapter.
        investMenuViewModel.fetchInvestWealthContent().observe(this, aJsonObject -> populateMenu(aJsonObject));

        observeLinkResult();
    }

    private void observeLinkResult() {
        // Receives the link name the view model could not route itself after routeAngularLink. It
        // pairs with the fallback branch of the click handler.
        investMenuViewModel.getUnhandledLink().observe(this, linkName -> {
            handleLinkResult(linkName);
        });
    }

    /**
     * Per-row data attached to each TaggedRecyclerItem by buildMenuItems. target picks the branch
     * in the click handler, url carries the address or event name for gm:url, native and cbol
     * targets, tag marks rows that need special handling, and payload is sent with routed links.
     * An empty title marks a row the click handler ignores.
     */
    class InvestMenuItem {
        String title;
        JSONObject payload;
        public String getTag() {
            return tag;
        }
        String tag;
        String target;

        String url;


        public void setPayload(JSONObject payload) {
            this.payload = payload;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getTarget() {
            return target;
        }
        public JSONObject getPayload() {
            return payload;
        }
        public void setTag(String tag) {
            this.tag = tag;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned root itself.
        binding = FragmentInvestMenuBinding.inflate(inflater, container, false);
        // Binding the view model lets layout expressions read its state, such as the loading flag
        // that the click handler and handleLinkResult toggle.
        binding.setViewModel(investMenuViewModel);

        return binding.getRoot();
    }

    /**
     * Scans the rows for one whose "event" equals the given name, ignoring case. A row that is not
     * an object or has no "event" throws JSONException, which is logged and skipped so the scan
     * carries on. An empty array returns false.
     */
    private boolean containsEvent(JSONArray rowItems, String event) {
        for (int i = 0; i < rowItems.length(); i++) {
            try {
                JSONObject jsonObject = rowItems.getJSONObject(i);
                if (event.equalsIgnoreCase(jsonObject.getString("event"))) {
                    return true;
                }
            } catch (JSONException jsonException) {
                Logger2.error("Item already exist Exception", jsonException.getMessage());
            }
        }
        return false;
    }

    /**
     * Completes the fallback route from the click handler. It always clears the loading state set
     * there, and sends an event only for a non-null link name.
     */
    private void handleLinkResult(String linkName) {

        investMenuViewModel.setIsLoading(false);

        if(linkName!=null) {
            // pendingPayload holds the payload of the most recent routed row, so the event goes
            // out with that row's data.
            navigator.sendCordovaEvent(linkName,pendingPayload);
        }
    }


    private void navigateBackAfterAnimation() {

        // Hiding the splash is the whole back action for the header's left icon.
        navigator.hideSplash();

    }

    private void onLeftIconClicked(View view) {
        // The animation resource is loaded by its numeric id and played on the whole root view
        // before navigation.
        Animation shrinkAnimation = AnimationUtils.loadAnimation(getContext(), 2130771989);
        binding.getRoot().startAnimation(shrinkAnimation);

// Delay the actual navigation until the animation completes
        new android.os.Handler().postDelayed(() -> {
            navigateBackAfterAnimation();
        }, 400);
    }
    /**
     * Rebuilds items from one content object and always reinstalls the adapter afterwards. A
     * missing required key such as Hdr_Wealth, Hdr_Invest or InvestList throws JSONException and
     * ends the try block, so rows added before the failure remain and analytics for the page is
     * not sent.
     */
    private void populateMenu(JSONObject jsonObject) {
        if (jsonObject != null) {
            items = new ArrayList<>();
            try {
                String headerTextForWealth = jsonObject.getString("Hdr_Wealth");
                String headerTextForInvest = jsonObject.getString("Hdr_Invest");
                // Both labels fall back to fixed English text when the content lacks them, so the
                // overflow group always has button text.
                moreOptionsText = jsonObject.has("Link_MoreOptions") ? jsonObject.getString("Link_MoreOptions") : "More Options";
                lessOptionsText = jsonObject.has("Link_LessOptions") ? jsonObject.getString("Link_LessOptions") : "Less Options";
                // Compared with equals, so only the exact lowercase values "invest" and "wealth"
                // pick a branch.
                if (type.equals("invest")) {
                    binding.headerViewInvestWealth.setHeaderTitleText(headerTextForInvest);
                    JSONArray investList = jsonObject.getJSONArray("InvestList");

                    // Extra invest lists are added only when brokerage or mutual-fund menus are
                    // enabled. InvestList_STO wins when present, and InvestList_NEW_STO is used
                    // only if it is absent, so at most one is merged.
                    if (investMenuViewModel.isBrokerageMenuEnabled() || investMenuViewModel.isMfMenuEnabled()) {
                        if (jsonObject.optJSONArray("InvestList_STO") != null) {
                            investList = mergeArrays(investList, jsonObject.optJSONArray("InvestList_STO"));
                        } else if (jsonObject.optJSONArray("InvestList_NEW_STO") != null) {
                            investList = mergeArrays(investList, jsonObject.optJSONArray("InvestList_NEW_STO"));
                        }
                    }

                    // With both flags false, sections marked wealthRepeat are kept and the wealth
                    // prompt never hides headers or plain rows.
                    buildMenuItems(investList, false, false);
                } else if (type.equals("wealth")) {
                    binding.headerViewInvestWealth.setHeaderTitleText(headerTextForWealth);
                    // WealthList is optional and is built first with both flags true. Sections
                    // marked wealthRepeat are skipped, and while the wealth prompt is shown,
                    // generic headers and plain rows are left off the screen.
                    if (jsonObject.has("WealthList")) {
                        JSONArray wealthList = jsonObject.getJSONArray("WealthList");
                        buildMenuItems(wealthList, true, true);
                    }
                    JSONArray investList = jsonObject.getJSONArray("InvestList");

                    if (investMenuViewModel.isBrokerageMenuEnabled() || investMenuViewModel.isMfMenuEnabled()) {
                        if (jsonObject.optJSONArray("InvestList_STO") != null) {
                            investList = mergeArrays(investList, jsonObject.optJSONArray("InvestList_STO"));
                        } else if (jsonObject.optJSONArray("InvestList_NEW_STO") != null) {
                            investList = mergeArrays(investList, jsonObject.optJSONArray("InvestList_NEW_STO"));
                        }

                    }
                    // The invest list follows the wealth rows. isWealthMenu is true, so
                    // wealthRepeat sections are skipped here as well, but the wealth prompt is not
                    // consulted.
                    buildMenuItems(investList, true, false);
                }
                // The page name comes from the header text just set, so invest and wealth screens
                // are tracked under their own titles.
                analytics.trackLinkWithData("invest landing page", new HashMap<>(AnalyticsTags.buildPageNameTags(binding.headerViewInvestWealth.getHeaderTitleText())));
            } catch (JSONException e) {
            }
        } else {
            // Unlike the non-null path, items is not replaced here, so the placeholder row is
            // added after whatever the list already holds.
            items.add(new CitiRecyclerDataItem(10, "No Records Found", null,null,null,-1,-1));
        }

        // A fresh adapter is built over the current items on every call, rather than reusing and
        // notifying the old one.
        setupRecyclerAdapter();
        binding.investRecyclerView.invalidate();
        // The left header icon is shown and wired to the shrink-and-hide action only when
        // odysseyChecker reports the flag on. Otherwise it is hidden and no listener is set here.
        if(odysseyChecker.isOdysseyEnabled()){
            binding.headerViewInvestWealth.getHeaderLeftActionIcon().setVisibility(View.VISIBLE);
            binding.headerViewInvestWealth.setLeftIconOnClickListener(this::onLeftIconClicked);
            // A second animation resource, also loaded by numeric id, is played on the root when
            // the menu appears.
            Animation fadeAnimation = AnimationUtils.loadAnimation(getContext(), 2130771986);
            binding.getRoot().startAnimation(fadeAnimation);
        }else{
            binding.headerViewInvestWealth.getHeaderLeftActionIcon().setVisibility(View.GONE);
        }
    }

    /**
     * Factory for the fragment. The type string is passed through the arguments so it is present
     * again when the fragment is re-created, and onActivityCreated reads it back.
     */
    public static CMInvestMenuFragment newInstance(String type) {
        Bundle args = new Bundle();
        CMInvestMenuFragment fragment = new CMInvestMenuFragment();
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerAdapter() {
        // The more-button callback is empty, so nothing in this class reacts to expanding the
        // overflow group.
        binding.investRecyclerView.setAdapter(new CitiRecyclerAdaptor(getContext(), items, new CitiMoreButtonClickListener() {
            @Override
            public void onMoreClicked(int groupPosition, CitiRecyclerAdaptor citiRecyclerAdaptor) {

            }
        }, new CitiRecyclerViewClickListener() {
            @Override
            public void onCellClicked(CitiViewHolder caller, View clickedView, int clickIndex, CitiRecyclerDataItem dataItem) {
                // Only rows built as TaggedRecyclerItem carry an InvestMenuItem. Section headers
                // and the placeholder row are not TaggedRecyclerItem, so taps on them do nothing
                // here.
                if (dataItem instanceof TaggedRecyclerItem) {
                    InvestMenuItem investMenuItem = (InvestMenuItem) (((TaggedRecyclerItem) dataItem).getObject());
                    {
                        // Rows whose event or eventTarget was empty got an empty title in
                        // buildMenuItems, so a tap on them sends neither analytics nor navigation.
                        if (!StringUtils.isNullOrEmpty(investMenuItem.getTitle())) {
                            // The first if-chain only picks analytics tags; navigation is a
                            // separate chain below. A gm:url target comes from eventTarget "gm"
                            // and event "url" joined as "gm:url".
                            if (investMenuItem.getTarget().equalsIgnoreCase("gm:url")&&TextUtils.equals(investMenuItem.getTag(), "isCitiWealthInsightsSupported")) {
                                analytics.trackStateWithData(null, AnalyticsTags.buildWealthInsightsTags());
                            }
                            else if (investMenuItem.getTarget().equalsIgnoreCase("native") && investMenuItem.getUrl().equalsIgnoreCase("selneTo")) {
                                analytics.trackStateWithData("localMutualFundMenu", PageTrackingConfig.getInstance().buildParams());
                            }
                            else if ("angular:CPCVELOCITY".equals(investMenuItem.getTarget())) {
                                analytics.trackStateWithData(null,AnalyticsTags.buildCpcExclusiveResearchTags());
                            }
                            else {
                                // Every other target is tracked with the current header text and
                                // the row's title.
                                analytics.trackStateWithData(null, new HashMap<>(AnalyticsTags.buildBankingLandingTags(binding.headerViewInvestWealth.getHeaderTitleText(), investMenuItem.getTitle())));
                            }
                            // Navigation branches are tried in order and the first match wins.
                            // Targets matching none of them, or whose feature rule is off, reach
                            // the routed fallback at the end.
                            if (investMenuItem.getTarget().equalsIgnoreCase("gm:url")) {
                                // The suffix check is case-sensitive, so only a url ending in
                                // lowercase ".pdf" opens the in-app PDF viewer, with the row title
                                // as its header. Any other gm:url opens the microsite.
                                if (investMenuItem.getUrl().endsWith(".pdf")) {
                                    Intent intent = new Intent(getContext(), PDFViewActivity.class);
                                    intent.setData(Uri.parse(investMenuItem.getUrl()));
                                    Bundle bundle = new Bundle();
                                    bundle.putString("header", investMenuItem.getTitle());
                                    intent.putExtras(bundle);
                                    getContext().startActivity(intent);
                                } else
                                {
                                   navigator.showCurrencyMicrosite(investMenuItem.getTitle(), investMenuItem.getUrl());
                                }

                            } else if (investMenuItem.getTarget().equalsIgnoreCase("native")) {
                                // Only selneTo is handled for native targets. Any other native
                                // url gets analytics but no navigation.
                                if (investMenuItem.getUrl().equalsIgnoreCase("selneTo")) {
                                   navigator.showSelneToOtp(null);
                                }

                            } else if (investMenuItem.getTarget().equalsIgnoreCase("cbol")) {
                                // For cbol targets, buildMenuItems stored the row's event in url,
                                // so that event name is the section that opens.
                                navigator.openSection(investMenuItem.getUrl());
                            } else if (TextUtils.equals(investMenuItem.getTarget(), Constants.MediaStoConstants.angularPrefix + Constants.MediaStoConstants.stoEbrkKey)) {

                                    Bundle bundle = new Bundle();
                                    bundle.putString("page", "EBRK");
                                    navigator.openStoSite(bundle);

                            } else if (TextUtils.equals(investMenuItem.getTarget(), Constants.MediaStoConstants.angularPrefix + Constants.MediaStoConstants.stoMfKey)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("page", "MF");
                                navigator.openStoSite(bundle);

                            } else if ("gm:fxrates".equalsIgnoreCase(investMenuItem.getTarget()) && RuleUtils.isFeatureRuleEnable("enable_gmref_fxrates", featureRules)) {
                                JSONObject strOdysseyPayload = new JSONObject();
                                try {
                                    strOdysseyPayload.put("isOdyssey", odysseyChecker.isOdysseyEnabled());
                                    strOdysseyPayload.put("deepLinkKey", "ODYSSEY_FXRATES");
                                }  catch (JSONException jsonException) {
                                    Logger2.error("FxRates Linkout Exception", jsonException.getMessage());
                                }
                                navigator.openCordovaPage("angular:m63MRCDashboard", strOdysseyPayload);
                                // A second rule decides whether this menu is also popped off the
                                // back stack after the page opens.
                                if (RuleUtils.isFeatureRuleEnable("enable_gmref_fxrates_back_handle", featureRules))
                                    navigator.popBackStack();
                            } else if (RuleUtils.isFeatureRuleEnable("enable_gmref_cod", featureRules) && "gm:cod".equalsIgnoreCase(investMenuItem.getTarget())) {
                                JSONObject strOdysseyPayload = new JSONObject();
                                try {
                                    strOdysseyPayload.put("isOdyssey", odysseyChecker.isOdysseyEnabled());
                                    strOdysseyPayload.put("deepLinkKey", "ODYSSEY_GMREFRESH_COD");
                                }  catch (JSONException jsonException) {
                                    Logger2.error("Credtificate of Deposit Linkout Exception", jsonException.getMessage());
                                }
                                navigator.openCordovaPage("angular:m63MRCDashboard", strOdysseyPayload);
                            } else if (RuleUtils.isFeatureRuleEnable("enable_gmref_timedeposit", featureRules) && "gm:otd".equalsIgnoreCase(investMenuItem.getTarget())) {
                                JSONObject strOdysseyPayload = new JSONObject();
                                try {
                                    strOdysseyPayload.put("isOdyssey", odysseyChecker.isOdysseyEnabled());
                                }  catch (JSONException jsonException) {
                                    Logger2.error("Linkout Exception", jsonException.getMessage());
                                }
                                if (TextUtils.equals(investMenuItem.getTag(), "enable_gmref_timedeposit_manage")) {
                                    try {
                                        strOdysseyPayload.put("deepLinkKey", "ODYSSEY_GMREFRESH_TIME_DEPOSIT_MANAGE");
                                    }  catch (JSONException jsonException) {
                                        Logger2.error("Time Deposit Manage Linkout Exception", jsonException.getMessage());
                                    }
                                } else {
                                    try {
                                        strOdysseyPayload.put("deepLinkKey", "ODYSSEY_GMREFRESH_TIME_DEPOSIT");
                                    }  catch (JSONException jsonException) {
                                        Logger2.error("Time Deposit Linkout Exception", jsonException.getMessage());
                                    }
                                }
                                navigator.openCordovaPage("angular:m63MRCDashboard", strOdysseyPayload);

                            } else if ("angular:ODY_STOCKSERVICES".equalsIgnoreCase(investMenuItem.getTarget())){
                                // Unlike the other deep-link payloads, this one also carries
                                // feature "main", and the page opens only from sendCode's first
                                // callback.
                                JSONObject strOdysseyPayload = new JSONObject();
                                String mfDeeplinkKey = "ODY_STOCKSERVICES";
                                try {
                                    strOdysseyPayload.put(Constants.OdysseyFlagConstants.isOdysseyPrefKey, mOdysseyManager.isOdysseyEnabled());
                                    strOdysseyPayload.put("feature", "main");
                                    strOdysseyPayload.put("entranceParams", "native");
                                    strOdysseyPayload.put("deepLinkKey", mfDeeplinkKey);

                                } catch(JSONException jsonException){
                                    Logger2.error("Odyssey Stock services Navigation Exception Exception", jsonException.getMessage());
                                }
                                // Error and completion callbacks need no handling here
                                odysseyNavigator.sendCode("odysseyStockServices", () -> {
                                    navigator.openCordovaPage("angular:m63MRCDashboard", strOdysseyPayload);
                                }, throwable -> {
                                }, () -> {
                                });
                            }  else  if ("angular:ODY_MUTUALFUND_SEARCH_BUY".equalsIgnoreCase(investMenuItem.getTarget())){
                                JSONObject strOdysseyPayload = new JSONObject();
                                String mODYMfDeeplinkKey = "ODY_MUTUALFUND_SEARCH_BUY";

                                try {
                                    strOdysseyPayload.put(Constants.OdysseyFlagConstants.isOdysseyPrefKey, mOdysseyManager.isOdysseyEnabled());
                                    strOdysseyPayload.put("entranceParams", "native");
                                    strOdysseyPayload.put("deepLinkKey", mODYMfDeeplinkKey);

                                } catch(JSONException jsonException){
                                    Logger2.error("Odyssey mutual fund search buy Navigation Exception", jsonException.getMessage());
                                }

                                navigator.openCordovaPage("angular:m63MRCDashboard", strOdysseyPayload);
                            } else if ("angular:CGWEFXBUYSELL".equalsIgnoreCase(investMenuItem.getTarget()) && RuleUtils.isFeatureRuleEnable("isEFXBuySellInvestWealthEnabled", featureRules)){
                                JSONObject strOdysseyPayload = new JSONObject();
                                String mCGWEFXDeeplinkKey = "CGWEFXBUYSELL_WEALTH_INVEST";

                                try {
                                    strOdysseyPayload.put(Constants.OdysseyFlagConstants.isOdysseyPrefKey, mOdysseyManager.isOdysseyEnabled());
                                    strOdysseyPayload.put("entranceParams", "native");
                                    strOdysseyPayload.put("deepLinkKey", mCGWEFXDeeplinkKey);

                                } catch(JSONException jsonException){
                                    Logger2.error("Odyssey EFX Buy Sell Navigation Exception", jsonException.getMessage());
                                }

                                navigator.openCordovaPage("angular:m63MRCDashboard", strOdysseyPayload);
                            } else if ("angular:CGWEFXVIEWORDER".equalsIgnoreCase(investMenuItem.getTarget()) && RuleUtils.isFeatureRuleEnable("isEFXViewOrderInvestWealthEnabled", featureRules)){
                                JSONObject strOdysseyPayload = new JSONObject();
                                String mCGWEFXDeeplinkKey = "CGWEFXVIEWORDER_WEALTH_INVEST";

                                try {
                                    strOdysseyPayload.put(Constants.OdysseyFlagConstants.isOdysseyPrefKey, mOdysseyManager.isOdysseyEnabled());
                                    strOdysseyPayload.put("entranceParams", "native");
                                    strOdysseyPayload.put("deepLinkKey", mCGWEFXDeeplinkKey);

                                } catch(JSONException jsonException){
                                    Logger2.error("Odyssey EFX View Order Navigation Exception", jsonException.getMessage());
                                }

                                navigator.openCordovaPage("angular:m63MRCDashboard", strOdysseyPayload);
                            } else if ("angular:CGWEFXADDCURRENCY".equalsIgnoreCase(investMenuItem.getTarget()) && RuleUtils.isFeatureRuleEnable("isEFXAddCurrencyInvestWealthEnabled", featureRules)) {
                                JSONObject strOdysseyPayload = new JSONObject();
                                String mCGWEFXDeeplinkKey = "CGWEFXADDCURRENCY_WEALTH_INVEST";

                                try {
                                    strOdysseyPayload.put(Constants.OdysseyFlagConstants.isOdysseyPrefKey, mOdysseyManager.isOdysseyEnabled());
                                    strOdysseyPayload.put("entranceParams", "native");
                                    strOdysseyPayload.put("deepLinkKey", mCGWEFXDeeplinkKey);

                                } catch (JSONException jsonException) {
                                    Logger2.error("Odyssey EFX Add Currency Navigation Exception", jsonException.getMessage());
                                }

                                navigator.openCordovaPage("angular:m63MRCDashboard", strOdysseyPayload);

                            }
                            else {
                                // The payload is stored before routing so that handleLinkResult
                                // can send it when the view model reports the link back. Loading
                                // is switched on here and cleared there.
                                pendingPayload=investMenuItem.getPayload();
                                investMenuViewModel.setIsLoading(true);
                                investMenuViewModel.routeAngularLink(investMenuItem.getTarget());
                            }


                        }
                    }

                }
            }


        }));
    }

    /**
     * Appends headers and rows for each section object to items. One section's JSONException
     * abandons the rest of that section, possibly leaving its header already added, and processing
     * goes on with the next section. Only rows for which hasOffer returns true are ever shown or
     * tagged.
     */
    public void buildMenuItems(JSONArray investArray, boolean isWealthMenu, boolean isWealthTile) {
        for (int i = 0; i < investArray.length(); i++) {
            try {
                JSONObject object = investArray.getJSONObject(i);
                // Sections marked wealthRepeat appear once: they are dropped from wealth-menu
                // builds and kept in the invest-only build.
                if (isWealthMenu && object.has("wealthRepeat") && "true".equals(object.getString("wealthRepeat"))) {
                    continue;
                }
                // The "Fixed Income" match is exact and case-sensitive. The header is added for
                // two or more rows, or for exactly one row when getAccountSummaryId returns
                // "true". Example: one row with "false" gives no header, and zero rows never give
                // one.
                if(object.getString("sectionTitle").equals("Fixed Income")){
                    if(object.getJSONArray("rowItems").length()>1||(object.getJSONArray("rowItems").length()==1&&investMenuViewModel.getAccountSummaryId().equals("true"))){
                        items.add(new CitiRecyclerSectionItem(object.getString("sectionTitle")));
                    }

                }else if(object.getString("sectionTitle").equalsIgnoreCase("Stock services")){
                    // The Stock services and Mutual Funds headers depend only on their feature
                    // rules, not on the wealth prompt.
                    if(RuleUtils.isFeatureRuleEnable("isStockServicesEnabledV2",featureRules)){
                        items.add(new CitiRecyclerSectionItem(object.getString("sectionTitle")));
                    }
                }
                else if(object.getString("sectionTitle").equalsIgnoreCase("Mutual Funds")){
                    if(RuleUtils.isFeatureRuleEnable("isMfEntrypointEnabled",featureRules)){
                        items.add(new CitiRecyclerSectionItem(object.getString("sectionTitle")));
                    }
                }
                else if (!isWealthTile || !investMenuViewModel.shouldShowWealthPrompt()){
                    items.add(new CitiRecyclerSectionItem(object.getString("sectionTitle")));
                }

                // Rows added below are put into this array inside the content object itself, so
                // they stay there for as long as that object is kept. containsEvent stops a later
                // build over the same object from adding the same event twice.
                JSONArray rowItems = object.getJSONArray("rowItems");

                JSONArray additionalRowItems = object.optJSONArray("additionalRowItems");

                if(additionalRowItems != null) {
                    for(int j=0;j< additionalRowItems.length();j++){
                        JSONObject additionalItemObj = additionalRowItems.getJSONObject(j);
                        // An extra row is added only when it names a non-empty rule, isRuleEnabled
                        // accepts it, and no existing row has the same event. A missing "rule" or
                        // "event" key throws and ends the section.
                        if(!TextUtils.isEmpty(additionalItemObj.getString("rule")) && isRuleEnabled(additionalItemObj.getString("rule")) && !containsEvent(rowItems,additionalItemObj.getString("event"))) {
                            rowItems.put(additionalItemObj);
                        }
                    }
                }

                for (int j = 0; j < rowItems.length(); j++) {
                    JSONObject rowObject = rowItems.getJSONObject(j);
                    TaggedRecyclerItem item=null;
                    // optString returns an empty string when the key is absent, so rows without a
                    // campaign id are still passed to hasOffer.
                    String offerCampaignId = rowObject.optString("offerCampaignId");
                    if (investMenuViewModel.hasOffer(offerCampaignId)) {
                        // Sections with more than three rows show the first three directly and
                        // collect the rest into dataItems. Example: five rows give rows 0 to 2 in
                        // items and rows 3 and 4 inside one more/less group added after row 4.
                        // Exactly three rows take the per-event branch below.
                        if (rowItems.length() > 3) {
                            if (j < 3) {
                                item = new TaggedRecyclerItem(10, rowObject.getString("title"), null,null,null,-1,-1);
                                items.add(item);
                            } else {

                                item = new TaggedRecyclerItem(10, rowObject.getString("title"), null, null,null,-1,-1);
                                dataItems.add(item);
                            }
                            if (j == rowItems.length() - 1) {
                              items.add(new CitiRecyclerSectionItem(20, moreOptionsText,lessOptionsText, dataItems));
                              dataItems = new ArrayList<>();

                            }
                        } else {
                            // Sections of three rows or fewer gate each row by its event, segment
                            // or rule. The certificates-of-deposit row is shown only when
                            // getAccountSummaryId returns "true".
                            if (TextUtils.equals(rowObject.getString("event"), "certificatesDeposit")) {
                                if (investMenuViewModel.getAccountSummaryId().equals("true")) {
                                    item = new TaggedRecyclerItem(10, rowObject.getString("title"), null, null,null,-1,-1);
                                    items.add(item);
                                }
                            } else if (TextUtils.equals(rowObject.getString("event"), Constants.MediaStoConstants.stoEbrkKey)) {
                                if (investMenuViewModel.isBrokerageMenuEnabled()) {
                                    item = new TaggedRecyclerItem(10, rowObject.getString("title"), null, null,null,-1,-1);
                                    items.add(item);
                                } else if (rowItems.length() == 1) {

                                    // Removes the last entry of items. When this section's header
                                    // was just added, that entry is the header, so a one-row
                                    // section whose only row is hidden leaves no empty header
                                    // behind.
                                    items.remove(items.size() - 1);
                                }

                            } else if (TextUtils.equals(rowObject.getString("event"), Constants.MediaStoConstants.stoMfKey)) {
                                if (investMenuViewModel.isMfMenuEnabled()) {
                                    item = new TaggedRecyclerItem(10, rowObject.getString("title"), null, null,null,-1,-1);
                                    items.add(item);

                                } else if (rowItems.length() == 1) {
                                    items.remove(items.size() - 1);
                                }
                            } else if (TextUtils.equals(rowObject.optString("segment"), "CITI_CPC")) {
                                if (investMenuViewModel.isCpcExclusiveResearchEnabled()) {
                                    item = new TaggedRecyclerItem(10, rowObject.getString("title"), null, null,null,-1,-1);
                                    items.add(item);

                                } else if (!investMenuViewModel.isWealthInsightsEnabled()) {
                                    items.remove(items.size() - 1);
                                }


                            } else if (TextUtils.equals(rowObject.optString("rule"), "isCitiWealthInsightsSupported")) {
                                if (investMenuViewModel.isWealthInsightsEnabled()) {
                                    item = new TaggedRecyclerItem(10, rowObject.getString("title"), null, null,null,-1,-1);
                                    items.add(item);

                                }
                            } else if(TextUtils.equals(rowObject.optString("event"), "ODY_STOCKSERVICES")){

                                if(RuleUtils.isFeatureRuleEnable("isStockServicesEnabledV2", featureRules)) {
                                    item = new TaggedRecyclerItem(10, rowObject.getString("title"), null, null,null,-1,-1);
                                    items.add(item);
                                }
                            } else if(TextUtils.equals(rowObject.optString("event"), "ODY_MUTUALFUND_SEARCH_BUY")){

                                if(RuleUtils.isFeatureRuleEnable("isMfEntrypointEnabled", featureRules)) {
                                    item = new TaggedRecyclerItem(10, rowObject.getString("title"), null, null,null,-1,-1);
                                    items.add(item);
                                }
                            } else {
                                // The generic row is built even when the wealth prompt keeps it
                                // off screen, so it still receives an InvestMenuItem below.
                                item = new TaggedRecyclerItem(10, rowObject.getString("title"), null, null,null,-1,-1);
                                if (!isWealthTile || !investMenuViewModel.shouldShowWealthPrompt()){
                                    items.add(item);
                                }

                            }
                        }

                        // Both keys are required at this point. If either is missing, getString
                        // throws and ends the section, after the row may already have been added
                        // to items.
                        String event = rowObject.getString("event");
                        String eventTarget = rowObject.getString("eventTarget");

                        // An empty event or target produces an InvestMenuItem with an empty title,
                        // which the click handler treats as a row to ignore.
                        if (StringUtils.isNullOrEmpty(event) || StringUtils.isNullOrEmpty(eventTarget)) {
                            InvestMenuItem investMenuItem = new InvestMenuItem();
                            investMenuItem.setTitle("");
                            if (item != null) {
                                item.setObject(investMenuItem);
                            }
                        } else if (event.equalsIgnoreCase("url")) {
                            InvestMenuItem investMenuItem = new InvestMenuItem();
                            investMenuItem.setTarget(eventTarget + ":" + event);
                            investMenuItem.setTitle(rowObject.getString("title"));
                            investMenuItem.setUrl(rowObject.getString("url"));
                            if(item != null) {
                                item.setObject(investMenuItem);
                            }
                            if(TextUtils.equals(rowObject.optString("rule"), "isCitiWealthInsightsSupported")) {
                                // The tag lets the click handler send the wealth-insights
                                // analytics tags for this url row.
                                investMenuItem.setTag("isCitiWealthInsightsSupported");
                            }

                        } else if (eventTarget.equalsIgnoreCase("cbol") || eventTarget.equalsIgnoreCase("native")) {
                            InvestMenuItem investMenuItem = new InvestMenuItem();
                            investMenuItem.setTarget(eventTarget);
                            investMenuItem.setUrl(event);
                            investMenuItem.setTitle(rowObject.getString("title"));
                            if(item != null) {
                                item.setObject(investMenuItem);
                            }
                        } else  if (TextUtils.equals(rowObject.optString("tag"), "enable_gmref_timedeposit_manage")) {
                            InvestMenuItem investMenuItem = new InvestMenuItem();
                            // The target is "eventTarget:event" passed through mapServiceName with
                            // the feature rules. The tag then makes the click handler choose the
                            // manage deep link.
                            investMenuItem.setTarget(BaseSessionViewModel.mapServiceName(featureRules, String.format("%s:%s", eventTarget, event)));
                            investMenuItem.setTitle(rowObject.getString("title"));
                            investMenuItem.setTag("enable_gmref_timedeposit_manage");
                            if (item != null) {
                                item.setObject(investMenuItem);
                            }
                        } else {
                            InvestMenuItem investMenuItem = new InvestMenuItem();
                            // Same mapping as above. The result is matched against the click
                            // handler's angular and gm branches, or is routed through the fallback
                            // when none match.
                            investMenuItem.setTarget(BaseSessionViewModel.mapServiceName(featureRules, String.format("%s:%s", eventTarget, event)));
                            investMenuItem.setTitle(rowObject.getString("title"));
                            if (item != null) {
                                item.setObject(investMenuItem);
                            }
                            Map<String, String> propsMap = new HashMap<>();
                            // Two mapped targets, compared ignoring case, get entryPoint
                            // "wealthMenu". Offer details for the row's campaign are merged in
                            // after that, so a key they share would replace it.
                            if("angular:mutualfundsearch".equalsIgnoreCase(investMenuItem.getTarget())){
                                propsMap.put("entryPoint", "wealthMenu");
                            }else if("angular:portfoliobuy".equalsIgnoreCase(investMenuItem.getTarget())){
                                propsMap.put("entryPoint", "wealthMenu");
                            }
                            propsMap.putAll(investMenuViewModel.getOfferDetails(offerCampaignId));
                            // A payload is attached only when the map has entries. Otherwise it
                            // stays null, and a routed link then sends a null payload.
                            if(!propsMap.isEmpty()) {
                                investMenuItem.setPayload(CMUtils.createPayloadMap(propsMap));
                            }

                        }
                    }
                }
            } catch (JSONException e) {
                // The failure is printed and the outer loop continues with the next section
                // object.
                e.printStackTrace();
            }
        }
    }




    /**
     * Returns without changing anything when the fragment is not attached, since both status bar
     * calls need the activity.
     */
    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        if (getActivity() == null || !isAdded()) {
            return;
        }
        CitiStatusBarUtil.setTranslucent(getActivity());

        // The color is resolved from the current theme using an attribute referenced by its
        // numeric id, and that color is applied to the status bar.
        CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), 2130969114), true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenEnter();
        // Applies the same theme-resolved color as the entry path when the fragment is left.
        CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), 2130969114), true);
    }

    /**
     * Calls the factory directly instead of going through a ViewModelProvider, so no
     * ViewModelStore caching applies. The field holds whatever the latest call returned.
     */
    @Override
    protected WealthDashboardViewModel getViewModel() {
        investMenuViewModel = viewModelFactory.create(WealthDashboardViewModel.class);
        return investMenuViewModel;
    }
}
