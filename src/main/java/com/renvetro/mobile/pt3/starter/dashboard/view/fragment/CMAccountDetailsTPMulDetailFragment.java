/*
 * Shows one account's detail screen. Its arguments give the account info, product type and
 * fallback title; it looks up the per-type layout config in the dashboard view model. From the
 * JSON the view model publishes, it fills a collapsing header, balance blocks, action buttons, a
 * key/value list, remarks and a disclaimer. onCreate reads the arguments, onCreateView inflates
 * and animates in, and onActivityCreated binds views, registers the live-data observers and
 * installs two scroll listeners. A request error or a missing config falls back to a plain balance
 * label. Buttons and links hand off to the navigator with "eventType:dataType" strings, and the
 * back icon animates out and pops the back stack 400 ms later.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import app.accounts.summary.SummaryConfig;

import rules.RulesManager;

import app.mfa.MfaPresenter;

import features.FeatureFlags;

import app.bridge.StorageSession;

import app.dashboard.DashboardViewModel2;

import app.logging2.Logger2;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CTAAmountButton;
import com.renvetro.mobile.framework.ui.views.CTAPrimaryButton;
import com.renvetro.mobile.framework.ui.views.CTATertiaryButton;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiChipView;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerModifierClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardAcTpMultipleBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsList;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.Balance;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment showing the details of a single account.
 */
public class CMAccountDetailsTPMulDetailFragment extends CommonBaseBindingFragment<DashboardViewModel2, FragmentDashboardAcTpMultipleBinding> {

    /**
     * View references looked up by id in initView from the included header layout. They stay null
     * until initView runs, so every render method depends on onActivityCreated having called it
     * first.
     */
    TextView firstSubBalanceView, secondSubBalanceView, gainLossView, valueView, promoText, secondaryBalanceView, balanceView, footnoteView, rmLabelView, headerTextView;
    CTAPrimaryButton speakToRmButton, efxBtn, tradeGoldButton, openTdButton, secondaryCta;
    CitiChipView gainChip, lossChip;
    ImageView tooltipIcon, headerIcon;
    CTAAmountButton amountButton;
    CTATertiaryButton tertiaryBtn;
    LinearLayout promoLayout;
    LinearLayout chipLayout, contentLayout;
    private LinearLayout eStatementsLyt;
    LinearLayout headerLeftLayout;
    LinearLayout scrollRecyclerView;
    LinearLayout gainContainer;
    LinearLayout balanceContainer;
    /**
     * Built in renderBalanceList when the config has at least one balance entry. Before that the
     * recycler holds the shimmer adapter or nothing.
     */
    CitiRecyclerAdaptor dataListAdapter;
    /**
     * These values belong to each instance of this fragment. The scroll and
     * accessibility code reads accountTitle and accountSubtitle after onActivityCreated has
     * written them.
     */
    String accountTitle, accountSubtitle, balanceText, fallbackTitle;
    /**
     * Tab display text from the view model for this account, appended to the currency note in
     * renderCurrencyNote.
     */
    String currencyLabel;
    /**
     * languageKey is filled by the supported-languages observer and passed to the formatter calls
     * that take a language; until the observer fires it is null. collapsedTitle and
     * collapsedSubtitle are written by renderBalance and shown in the header once the page scrolls
     * past the threshold computed in the header scroll listener.
     */
    private String currencySymbol, productCode, languageKey, collapsedTitle, collapsedSubtitle;

    private TextView eStatementsText;
    /**
     * Distance added to the header's bottom before the header collapses. It is recomputed on each
     * scroll change as the balance container's y plus the list's top margin, for example 120 + 40
     * = 160 px.
     */
    private float scrollOffset = 0;
    /**
     * Latest vertical scroll position of the main scroll view, stored by the header scroll
     * listener.
     */
    private int scrollPosition;
    /**
     * Per-type layout config from findAccountDetail. When no config matches it is null, which
     * makes renderDetails show only the default balance and keeps the shimmer from appearing.
     */
    private SummaryConfig.AccountConfig accountDetails;
    /**
     * Product type key from the arguments, read in onCreate. It selects the localized text bundle,
     * the config lookup, and the special styling and back behaviour for "AccountDetails_125".
     */
    private String accountType;
    /**
     * Kept so onDestroyView can pass the same listener instances to removeOnScrollChangedListener.
     */
    private ViewTreeObserver.OnScrollChangedListener offsetScrollListener, headerScrollListener;
    /**
     * Numeric index parsed from the account info's product type string. It is used for the config
     * lookup, the default balance text and dashboard-sourced balances.
     */
    int accountIndex;
    /**
     * Cloaked account number sent with the statement request and the loan-payment lookup. It is an
     * empty string until onActivityCreated sets it.
     */
    String accountKey = "";
    /**
     * Created in onCreateView; every view access goes through it or through the references
     * initView takes from it.
     */
    private FragmentDashboardAcTpMultipleBinding binding;
    /**
     * Assigned by getViewModel each time that method runs.
     */
    private DashboardViewModel2 viewModel;
    /**
     * Factory with the "FRAGMENT" qualifier. getViewModel calls create on it directly, so each
     * call yields the instance the factory returns rather than one cached by a ViewModelProvider.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Full-screen loader looked up from the root view in onActivityCreated and toggled by the
     * loading observer.
     */
    CitiFullScreenLoader loader;
    @Inject
    DashboardNavigator navigator;
    /**
     * Receives "pnt" actions from handleEntryAction together with the navigate, error and third
     * callbacks.
     */
    @Inject
    MfaPresenter flowController;
    @Inject
    FeatureFlags featureFlags;
    /**
     * Remote settings source read by isEStatementsSupported.
     */
    @Inject
    RulesManager remoteConfig;

    @Inject
    StorageSession serviceConfig;

    //Getting Remote Config Parameter isViewEStatementsSupported under microapp:dashboard
    private boolean isEStatementsSupported() {
        // Only a real Boolean counts. A missing value, null, or a string such as "true" all give
        // false, which keeps the e-statements link hidden.
        Object value = remoteConfig.getValue("dashboard", "isViewEStatementsSupported");
        if (value instanceof Boolean) {
            return (Boolean) value;
        } else {
            return false;
        }
    }

    /**
     * Success target of the "pnt" flow. It builds the same "key:type" status string as the direct
     * branch of handleEntryAction; event type "gm" with data type "pnt" becomes "gm:pnt".
     */
    private void navigateTo(String microAppKey, String dataType) throws Throwable {
        navigator.updateStatus(microAppKey + ":" + dataType, false);
    }

    /**
     * Error callback of the "pnt" flow; it logs a fixed tag and message and does not rethrow.
     */
    private static void logPntError(Throwable throwable) throws Throwable {
        Logger2.info("PNT_HRT", "failed");
    }

    /**
     * Third callback passed to the "pnt" flow; it does nothing.
     */
    private static void noOpAction() throws Throwable {
    }


    /**
     * @param accountInfoTab - account details
     * @param hardCodedTitle - fallback subtitle of the balance
     * @param productType    - product type
     * @return CMAccountDetailsTPMulDetailFragment
     */
    public static CMAccountDetailsTPMulDetailFragment newInstance(ObjAccountInfoTab accountInfoTab, String hardCodedTitle, String productType) {
        // The values go into the arguments bundle, which the fragment manager restores when it
        // recreates the fragment. onCreate and onActivityCreated read them back under the same
        // keys.
        Bundle args = new Bundle();
        // The account info must be Serializable. onActivityCreated casts it back and dereferences
        // it without a null check, so a missing value fails there.
        args.putSerializable("ACCINFO", accountInfoTab);
        // accountType and fallbackTitle are passed as bundle arguments, so each instance keeps
        // its own values.
        args.putString("PRODUCTTYPE", productType);
        args.putString("FALLBACKTITLE", hardCodedTitle);
        CMAccountDetailsTPMulDetailFragment fragment = new CMAccountDetailsTPMulDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Setting the default balance when the account details or the API response are unavailable.<br><br>
     */
    private void showDefaultBalance() {
        balanceContainer.setVisibility(View.VISIBLE);
        // The text comes from the view model by product type and account index, so this path does
        // not depend on the JSON response.
        String balance = viewModel.getBalanceText(accountType, accountIndex);
        balanceView.setText(balance);
        // The fallback title from the arguments fills the value line under the label.
        secondaryBalanceView.setText(fallbackTitle);
    }

    /**
     * Sets up click listeners for the header icons.<br><br>
     * @see #onRightIconClicked(View)
     * @see #onLeftIconClicked(View)
     */
    private void eventListeners() {
        // The right header icon is hidden, leaving the left one as the visible back control.
        binding.headerView.getHeaderRightActionIcon().setVisibility(View.GONE);
        binding.headerView.getHeaderLeftActionIcon().setVisibility(View.VISIBLE);
        binding.headerView.setRightIconOnClickListener(this::onRightIconClicked);
        binding.headerView.setLeftIconOnClickListener(this::onLeftIconClicked);
    }

    private void onRightIconClicked(View it) {
        // Starts the exit animation and posts the pop 400 ms later so the animation plays before
        // the fragment leaves. The no-argument Handler uses the calling thread's looper, here the
        // main thread.
        animateOut(binding.getRoot());
        new Handler().postDelayed(new BackNavigationRunnable(this), 400);
    }

    private void onLeftIconClicked(View it) {
        // The tab menu is refreshed only when the feature flag is on and the navigator's
        // top-of-stack check returns true.
        if (featureFlags.isTabMenuRefreshEnabled() && navigator.isCordovaOnTop()) {
            navigator.refreshTabMenu();
        }
        animateOut(binding.getRoot());
        int animId = getResources().getInteger(android.R.integer.config_longAnimTime);
        // Uses the same 400 ms delay as the right icon, so the exit animation runs before the pop.
        new Handler().postDelayed(new LeftBackNavigationRunnable(this), 400);
    }

    private void focusHeaderLeftIcon() {
        // Moves screen-reader focus to the container of the left header icon; setupAccessibility
        // calls this with a delay.
        binding.headerView.getHeaderLeftActionIconLL().performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    /**
     * Animates in the fragment's entry.<br><br>
     * @param it the root view
     */
    private void animateIn(View it) {
        // Loads the entry animation by resource id and runs it on the root right after inflation.
        Animation in = AnimationUtils.loadAnimation(getContext(), 2130771986);
        it.startAnimation(in);
    }

    /**
     * Animates out the fragment's exit.<br><br>
     * @param it the root view
     */
    private void animateOut(View it) {
        // Same mechanism as animateIn with the exit animation; the fragment stays until the
        // delayed runnable pops it.
        Animation out = AnimationUtils.loadAnimation(getContext(), 2130771989);
        it.startAnimation(out);
    }

    /**
     * Applies the theme colors of the "AccountDetails_125" account type.<br><br>
     * @see #accountType
     */
    private void applyThemeColors() {
        // Only the "AccountDetails_125" type gets these colors; other types keep the layout colors
        // and the white value color from initView. equals is called on accountType, so a missing
        // product type argument throws here.
        if (accountType.equals("AccountDetails_125")) {
            int bgPrimary = getResources().getColor(2131100575);
            int bgSecondary = getResources().getColor(2131100573);
            int bgPrimaryColor = getResources().getColor(2131099937);
            int bgSurfaceColor = getResources().getColor(2131100037);
            int bgOnPrimary = getResources().getColor(2131100611);
            int bgSecond = getResources().getColor(2131100028);
            // The root and content share the primary background, while the list area and recycler
            // use the surface color.
            binding.acDetailsRootLayout.setBackgroundColor(bgPrimary);
            balanceView.setTextColor(bgPrimaryColor);
            secondaryBalanceView.setTextColor(bgSecondary);
            gainLossView.setTextColor(bgPrimaryColor);
            valueView.setTextColor(bgSecondary);
            footnoteView.setTextColor(bgOnPrimary);
            promoText.setTextColor(bgSecondary);
            binding.headerView.getHeaderTitleTextView().setTextColor(bgOnPrimary);
            binding.headerView.getHeaderSubTitleTextView().setTextColor(bgOnPrimary);

            binding.headerView.getHeaderLeftActionIcon().setColorFilter(bgOnPrimary);
            binding.llAdSinglelistView.setBackgroundColor(bgSurfaceColor);
            binding.dashboardRecyclerView.setBackgroundColor(bgSurfaceColor);
            valueView.setTextColor(getResources().getColor(2131100573));
            contentLayout.setBackgroundColor(bgPrimary);
        }
    }

    /**
     * Handles CTA action clicks using event type and data.<br><br>
     * @param ccc CTA item configuration
     */
    private void handleEntryAction(SummaryConfig.CtaItem ccc) {
        // Both the event type and the event data type must be non-empty; otherwise the click does
        // nothing.
        if (!TextUtils.isEmpty(getEntryName(ccc)) && !TextUtils.isEmpty(getEntryType(ccc))) {
            String dataType = getEntryType(ccc);
            String microAppKey = getEntryName(ccc);
            // A "pnt" data type, in any case, goes through the flow controller, and navigation
            // happens only from its first callback. Any other data type navigates at once: event
            // type "gm" with data type "PAY" becomes "gm:PAY".
            if ("pnt".equalsIgnoreCase(dataType)) {
                flowController.sendCode("L2TransferHrt", () -> navigateTo(microAppKey, dataType),
                        throwable -> logPntError(throwable),
                        () -> noOpAction());
            } else {
                navigator.updateStatus(microAppKey + ":" + dataType, false);
            }
        }
    }

    /**
     * Returns data type from CTA config.<br><br>
     * @param ccc CTA config
     * @return dataType string
     */
    private String getEntryType(SummaryConfig.CtaItem ccc) {
        // Null becomes an empty string, so callers can use string methods on the result without a
        // null check.
        if (ccc.getEventDataType() != null) {
            return ccc.getEventDataType();
        }
        return "";
    }

    /**
     * Returns microapp key from CTA config.<br><br>
     * @param ccc CTA config
     * @return microApp key
     */
    private String getEntryName(SummaryConfig.CtaItem ccc) {
        // Same null-to-empty rule as getEntryType, applied to the event type that forms the first
        // half of the status string.
        if (ccc.getEventType() != null) {
            return ccc.getEventType();
        }
        return "";
    }

    /**
     * Stores the key of the selected language.<br><br>
     * @param sl Selected language
     */
    private void onLanguageSelected(LanguageSelection.SupportedLanguages sl) {
        // A null emission is ignored, so the previous language key stays.
        if (sl != null) {
            languageKey = sl.getKey();
        }
    }

    /**
     * Sets up observers for language loading and preference.<br><br>
     * @see #onLanguageSelected
     */
    private void setupObservers() {
        // Asks the view model to load the stored language. The observer then records its key for
        // the formatters, and both are registered in onActivityCreated before any response is
        // rendered.
        viewModel.loadSelectedLanguage();
        viewModel.getSupportedLanguagesData().observe(this, sl -> onLanguageSelected(sl));
    }

    /**
     * Launches pay loan enter amount screen when CTA clicked.<br><br>
     * @param pntData payment data
     */
    private void openPayBillCardLoans(Bundle pntData) {
        // Null data drops the request without navigating.
        if (pntData != null) {
            // The view model prepares link details for the named destination. When they exist, the
            // navigator replaces the current fragment with the tag "payBillCardLoans" and the view
            // model's flow is reset.
            viewModel.navigateTo("PAY_LOAN_ENTER_AMOUNT", pntData);
            LinkDetails pd = viewModel.getNavigator().getLinkDetails();
            if (pd != null) {
                navigator.replaceWithFragment(pd.arguments, pd.fragment, pd.fragment.getClass(), "payBillCardLoans");
                viewModel.resetFlow();
            }
        }
    }

    /**
     * Calls view model method to initiate pay flow.<br><br>
     * @param amt Amount
     * @see DashboardViewModel2#initiatePayment
     */
    private void startPaymentFlow(double amt) {
        // Looks up loan accounts for this account key and amount, and hands the resulting bundle
        // to openPayBillCardLoans.
        viewModel.fetchPersonalLoanAccounts(accountKey, amt, pntDataBundle -> openPayBillCardLoans(pntDataBundle));
    }

    /**
     * Show error bottom sheet with content.<br><br>
     * @param errorRes message to show
     */
    private void showErrorSheet(String errorRes) {
        // Creates and shows a bottom sheet with the given text and wires its secondary button to
        // dismiss it; the tooltip in renderMainBalance uses this too.
        CitiBottomSheet citiBottomSheet = new CitiBottomSheet(getActivity());
        citiBottomSheet.createBottomSheet("ERROR", "", errorRes, 2131100918, "", "Close");
        citiBottomSheet.show();
        citiBottomSheet.setSecondaryButtonClickListener(v -> {
            citiBottomSheet.dismiss();
        });
    }

    /**
     * Navigates when CTA button clicked.<br><br>
     * @see #handleEntryAction
     */
    private void onEfxClicked(SummaryConfig.CtaItem ccc, View view) {
        // Each of the four CTA handlers delegates to handleEntryAction with the item captured at
        // render time; the view argument is not used.
        handleEntryAction(ccc);
    }

    private void onTradeGoldClicked(SummaryConfig.CtaItem ccc, View view) {
        handleEntryAction(ccc);
    }

    private void onSpeakToRmClicked(SummaryConfig.CtaItem ccc, View view) {
        handleEntryAction(ccc);
    }

    private void onOpenTdClicked(SummaryConfig.CtaItem ccc, View view) {
        handleEntryAction(ccc);
    }

    /**
     * Shows shimmer while data is loading.<br><br>
     * @param load true when loading
     */
    private void showAdShimmer(Boolean load) {
        // Acts only on a true value with a loaded config; false does nothing here. The shimmer is
        // replaced later when renderBalanceList sets the real adapter or when the JSON error path
        // clears it.
        if (load && accountDetails != null) {
            List<SummaryConfig.BalanceItem> bl = accountDetails.getBalanceList();
            if (bl != null && bl.size() > 0) {
                binding.llAdSinglelistView.setVisibility(View.VISIBLE);
                // Placeholder adapter shown while loading; it stays until another adapter is set
                // on the recycler.
                binding.dashboardRecyclerView.setAdapter(new ShimmerAdapter(getContext(), 6, 5));
            } else {
                binding.llAdSinglelistView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles loader visibility.<br><br>
     * @param show true to show loader
     */
    private void setLoadingVisible(Boolean show) {
        // Mirrors the view model's loading flag onto the full-screen loader.
        if (show) {
            loader.showLoading();
        } else {
            loader.hideLoading();
        }
    }

    /**
     * Starts dashboard refresh via API for given account.<br><br>
     * @param it unused
     * @see DashboardViewModel2#fetchAccountDetails(String)
     */
    private void refreshAccount(String it) {
        // The emitted value is ignored; each dashboard-loaded emission asks the view model for
        // this account's statement by its cloaked key.
        viewModel.fetchStatement(accountKey);
    }

    /**
     * Renders details from API response: binds promo, balances, links, spans, etc.<br><br>
     * @param it raw JSON
     */
    private void renderDetails(String it) {
        // The details layout is hidden before parsing, and none of the render steps below shows it
        // again.
        contentLayout.setVisibility(View.GONE);
        try {
            // The payload sits under a wrapper key that CMUtils picks from the parsed object, and
            // every render step reads from that inner object.
            JSONObject data = new JSONObject(it);
            if (accountDetails != null) {
                String apiWrapper = CMUtils.getApiWrapper(data);
                JSONObject obj = data.getJSONObject(apiWrapper);
                // Order matters. renderHeaderBalance writes the secondary label into gainLossView,
                // and renderGainLoss may replace it with a gain or loss label. renderRemarks sets
                // the list to full height when there are no remarks, and renderDisclaimer then
                // switches it to wrap content if a disclaimer exists. setupAccessibility runs last
                // so it reads the header texts already set.
                renderPromo(obj);
                renderCurrencyNote(obj);
                renderBalance(obj);
                renderHeaderBalance(obj);
                renderSubBalances(obj);
                renderActions(obj);
                renderEStatements();
                renderBalanceList(obj);
                renderRemarks();
                renderDisclaimer();
                setupAccessibility();
            } else {
                // Without a config the screen shows only the default balance text.
                showDefaultBalance();
            }
        } catch (JSONException _ex) {
            // Unparseable JSON or a missing wrapper key lands here. Clearing the adapter also
            // removes any shimmer placeholder.
            showDefaultBalance();
            binding.dashboardRecyclerView.setAdapter(null);
        }
    }

    /**
     * Shows the configured balance label when loading the details fails.<br><br>
     * @param err the error
     */
    private void showFallbackBalance(BaseException err) {
        // Shows the balance block but hides the details and the list, so only the label and the
        // fallback title remain.
        balanceContainer.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        binding.llAdSinglelistView.setVisibility(View.GONE);
        if (accountDetails != null && accountDetails.getPrimaryBalanceKey() != null) {
            Balance bl = accountDetails.getPrimaryBalanceKey().getBalance();
            if (bl != null) {
                String balance;
                // The localized label wins when non-empty; otherwise the config's default text is
                // used. The render methods below follow the same pattern.
                if (!TextUtils.isEmpty(viewModel.getLocalizedText(accountType, bl.getContentId()))) {
                    balance = viewModel.getLocalizedText(accountType, bl.getContentId());
                } else {
                    balance = bl.getDefaultContent();
                }
                // The shown label is kept in balanceText.
                balanceText = balance;
                balanceView.setText(balanceText);
                secondaryBalanceView.setText(fallbackTitle);
            }
        } else {
            showDefaultBalance();
        }
    }

    /**
     * Static accessors let the anonymous listeners and inner runnables read and write the state of
     * a given instance; each takes the fragment explicitly.
     */
    private static FragmentDashboardAcTpMultipleBinding getBinding(CMAccountDetailsTPMulDetailFragment fragment) {
        return fragment.binding;
    }

    private String getAccountType() {
        return accountType;
    }

    private static DashboardViewModel2 getViewModelOf(CMAccountDetailsTPMulDetailFragment fragment) {
        return fragment.viewModel;
    }

    private static String getCollapsedTitle(CMAccountDetailsTPMulDetailFragment fragment) {
        return fragment.collapsedTitle;
    }

    private static String getCollapsedSubtitle(CMAccountDetailsTPMulDetailFragment fragment) {
        return fragment.collapsedSubtitle;
    }

    private static float getScrollOffset(CMAccountDetailsTPMulDetailFragment fragment) {
        return fragment.scrollOffset;
    }

    /**
     * These indirections let the payment button's anonymous listener run the CTA action, read the
     * event type and start a loan payment.
     */
    private static void runEntryAction(CMAccountDetailsTPMulDetailFragment fragment, SummaryConfig.CtaItem ctaItem) {
        fragment.handleEntryAction(ctaItem);
    }

    private static String resolveEntryName(CMAccountDetailsTPMulDetailFragment fragment, SummaryConfig.CtaItem ctaItem) {
        return fragment.getEntryName(ctaItem);
    }

    private static void startLoanPayment(CMAccountDetailsTPMulDetailFragment fragment, double amount) {
        fragment.startPaymentFlow(amount);
    }

    private static void showErrorFor(CMAccountDetailsTPMulDetailFragment fragment, String localizedError) {
        fragment.showErrorSheet(localizedError);
    }

    /**
     * Written by the header scroll listener with the scroll view's current y offset.
     */
    private static void setScrollPosition(CMAccountDetailsTPMulDetailFragment fragment, int scrollY) {
        fragment.scrollPosition = scrollY;
    }

    /**
     * Written twice per scroll event by the offset listener: first with the balance container's y,
     * then with that plus the list's top margin.
     */
    private static void setScrollOffset(CMAccountDetailsTPMulDetailFragment fragment, float h) {
        fragment.scrollOffset = h;
    }

    /**
     * Posted from onRightIconClicked after the exit animation has started.
     */
    class BackNavigationRunnable implements Runnable {
        final CMAccountDetailsTPMulDetailFragment fragment;

        BackNavigationRunnable(CMAccountDetailsTPMulDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // getAccountType reads the enclosing instance, while navigator comes from the captured
            // fragment; both are the same object because the constructor receives this. Types
            // other than "AccountDetails_125" disable navigation before the pop.
            if (!(getAccountType().equals("AccountDetails_125"))) {
                fragment.navigator.disableNavigation();
            }
            fragment.navigator.popBackStack();
        }
    }

    /**
     * Posted from onLeftIconClicked; it runs the same steps as BackNavigationRunnable.
     */
    class LeftBackNavigationRunnable implements Runnable {
        final CMAccountDetailsTPMulDetailFragment fragment;

        LeftBackNavigationRunnable(CMAccountDetailsTPMulDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            if (!(getAccountType().equals("AccountDetails_125"))) {
                fragment.navigator.disableNavigation();
            }
            fragment.navigator.popBackStack();
        }
    }

    /**
     * Renders action CTAs from config: RM, Trade, TD, EFX, Pay.<br><br>
     * @param obj API JSON
     * @see SummaryConfig.CtaItem
     */
    private void renderActions(JSONObject obj) {
        // Nothing renders without a CTA list. The non-DVP list replaces it only when that list
        // exists, the user is non-DVP and the DVP CTA flag is off.
        if (accountDetails.getCtaConfig() != null) {
            List<SummaryConfig.CtaItem> ctaDetails = accountDetails.getCtaConfig();

            if (accountDetails.getCtaConfigNonDVP() != null && this.viewModel.isNonDvpUser() && !featureFlags.isDvpCtaEnabled()) {
                ctaDetails = accountDetails.getCtaConfigNonDVP();
            }

            if (ctaDetails != null) {
                for (int i = 0; i < ctaDetails.size(); i++) {
                    // Null items are skipped. Each remaining item is matched by its key, and
                    // unknown keys reach the default branch without showing anything.
                    SummaryConfig.CtaItem ccc = ctaDetails.get(i);
                    if (ccc != null) {
                        if (!TextUtils.isEmpty(ccc.getContentId())) {
                            this.viewModel.getLocalizedText(accountType, ccc.getContentId());
                        }
                        String icon = "";
                        if (!TextUtils.isEmpty(ccc.getImageName())) {
                            icon = ccc.getImageName();
                        }

                        // The icon name may be empty; CMUtils resolves it to the drawable used as
                        // the button's icon.
                        Drawable _dr = CMUtils.getCTAImage(getActivity(), icon);

                        // A switch on a String throws NullPointerException for a null key, so each
                        // CTA item needs a key.
                        switch (ccc.getKey()) {
                            case "tradeGoldNow":
                                String tradend = "";
                                if (!TextUtils.isEmpty(this.viewModel.getLocalizedText(accountType, ccc.getContentId()))) {
                                    tradend = this.viewModel.getLocalizedText(accountType, ccc.getContentId());
                                } else {
                                    tradend = ccc.getDefaultContent();
                                }
                                tradeGoldButton.setVisibility(View.VISIBLE);
                                tradeGoldButton.setPrimaryButtonLabel(tradend);

                                tradeGoldButton.setRightIcon(_dr);
                                tradeGoldButton.setOnClickListener(v -> onTradeGoldClicked(ccc, v));

                                break;

                            case "speakToRM":
                                String speakendrm = "";
                                if (!TextUtils.isEmpty(this.viewModel.getLocalizedText(accountType, ccc.getContentId()))) {
                                    speakendrm = this.viewModel.getLocalizedText(accountType, ccc.getContentId());
                                } else {
                                    speakendrm = ccc.getDefaultContent();
                                }

                                // A disabled RM item shows only its text in the RM label; an
                                // enabled one becomes a clickable button.
                                if (ccc.isDisabled()) {
                                    rmLabelView.setVisibility(View.VISIBLE);
                                    rmLabelView.setText(speakendrm);
                                } else {
                                    speakToRmButton.setVisibility(View.VISIBLE);
                                    speakToRmButton.setPrimaryButtonLabel(speakendrm);
                                    speakToRmButton.setRightIcon(_dr);
                                    speakToRmButton.setOnClickListener(v -> onSpeakToRmClicked(ccc, v));
                                }
                                break;

                            case "openTD":
                                // When the view model hides the open-TD option, the button is
                                // forced gone and the rest of this item is skipped.
                                if (this.viewModel.isOpenTdHidden()) {
                                    openTdButton.setVisibility(View.GONE);
                                    break;
                                }
                                String tdstirng = "";
                                if (!TextUtils.isEmpty(this.viewModel.getLocalizedText(accountType, ccc.getContentId()))) {
                                    tdstirng = this.viewModel.getLocalizedText(accountType, ccc.getContentId());
                                } else {
                                    tdstirng = ccc.getDefaultContent();
                                }
                                openTdButton.setVisibility(View.VISIBLE);
                                openTdButton.setPrimaryButtonLabel(tdstirng);
                                openTdButton.setRightIcon(_dr);
                                openTdButton.setOnClickListener(v -> onOpenTdClicked(ccc, v));

                                break;

                            case "EFX":
                                String fxString = "";
                                if (!TextUtils.isEmpty(this.viewModel.getLocalizedText(accountType, ccc.getContentId()))) {
                                    fxString = this.viewModel.getLocalizedText(accountType, ccc.getContentId());
                                } else {
                                    fxString = ccc.getDefaultContent();
                                }

                                efxBtn.setVisibility(View.VISIBLE);
                                efxBtn.setPrimaryButtonLabel(fxString);
                                efxBtn.setRightIcon(_dr);
                                efxBtn.setOnClickListener(v -> onEfxClicked(ccc, v));

                                break;

                            case "monthlyPayment":
                                // The item must carry both an amount and a date config, because
                                // their balances are dereferenced directly.
                                SummaryConfig.AmountBalance amt = ccc.getAmount();
                                SummaryConfig.DateBalance dt = ccc.getDate();

                                Balance amountBalance = amt.getBalance();
                                Balance dateBalance = dt.getBalance();

                                String nextPaymentAmount = CMUtils.getApiValue(obj, "nextPaymentAmount");
                                String balanceValue = CMUtils.getApiValue(obj, amountBalance.getKey());

                                // The button appears only when the configured amount field parses
                                // to a number above zero. A non-numeric value makes parseDouble
                                // throw NumberFormatException, and renderDetails catches only
                                // JSONException.
                                if (!StringUtils.isNullOrEmpty(balanceValue)) {
                                    if (Double.parseDouble(balanceValue) > 0) {
                                        amountButton.setVisibility(View.VISIBLE);

                                        String formattedBalance = "";
                                        String countryCode = CMUtils.getCountryCode(obj);

                                        formattedBalance = CMUtils.productTypeFormatter(amountBalance, balanceValue, countryCode, "", languageKey);

                                        String date = "";

                                        String formattedDate = CMUtils.getApiValue(obj, dateBalance.getKey());
                                        date = CMUtils.productTypeFormatter(dateBalance, formattedDate, "", "", languageKey);

                                        // The "[Date]" placeholder is removed from the localized
                                        // due-on text, and the formatted date is appended after a
                                        // space.
                                        amountButton.setCtaTitle(this.viewModel.getLocalizedText(accountType, "Lbl_Mortgage_nextPayment"));
                                        amountButton.setAmount(formattedBalance);
                                        amountButton.setCtaSubTitle(this.viewModel.getLocalizedText(accountType, "Lbl_Mortgage_dueOn").replace("[Date]", "") + " " + date);

                                        // With a screen reader on, the button's role text is the
                                        // localized role label followed by the double-tap hint.
                                        if (mAccessibilityManager.isEnabled())
                                            amountButton.setButtonRoleText(this.viewModel.getLocalizedText("AccountDetails_105", Constants.btnRoleId) + " " + this.viewModel.getLocalizedText("AccountDetails_105", Constants.doubleTapText));
                                        amountButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Event type "core" starts the in-app loan payment.
                                                // "gm" and the other listed type go through
                                                // handleEntryAction, and any other event type does
                                                // nothing. The amount is zero when nextPaymentAmount
                                                // is empty, and otherwise the parsed configured
                                                // balance value.
                                                if (resolveEntryName(CMAccountDetailsTPMulDetailFragment.this, ccc).equalsIgnoreCase("core")) {
                                                    double amt = nextPaymentAmount.isEmpty() ? 0 : Double.valueOf(balanceValue);
                                                    startLoanPayment(CMAccountDetailsTPMulDetailFragment.this, amt);
                                                } else {
                                                    if (resolveEntryName(CMAccountDetailsTPMulDetailFragment.this, ccc).equalsIgnoreCase("gm")
                                                            || resolveEntryName(CMAccountDetailsTPMulDetailFragment.this, ccc).equalsIgnoreCase("angular")) {
                                                        runEntryAction(CMAccountDetailsTPMulDetailFragment.this, ccc);
                                                    }
                                                }
                                            }
                                        });
                                        // The payment icon is shown unless the
                                        // hide-payment-initiation setting is on and this product
                                        // code is listed, in which case the button is disabled.
                                        // The list is read only when the setting is on.
                                        if (!viewModel.isHidePaymentInitiationEnabled() || !ccc.getHidePaymentInitiationIcon().contains(productCode)) {
                                            amountButton.setCTAIcon(_dr);
                                        } else {
                                            amountButton.setEnabled(false);
                                        }
                                    }
                                }

                                break;
                            default:
                                break;
                        }

                    }
                }
            }

        }
    }

    /**
     * Renders gain/loss values if enabled in config.<br><br>
     * @param obj API JSON
     * @param bl  gain/loss balance
     */
    private void renderGainLoss(JSONObject obj, Balance bl) {
        // Runs only when the secondary config asks for a percentage, and the account-currency
        // total must be present and positive. The rate is gain divided by total: a gain of 50 on
        // 1000 gives 0.05 before formatting. The sign of the raw gain picks the chip, and zero
        // counts as a gain.
        if (accountDetails.getSecondaryBalanceKey().isDisplaySecondaryPercentage()) {
            String gainloss = CMUtils.getApiValue(obj, bl.getKey());
            String cyAmount = CMUtils.getApiValue(obj, "accountCurrencyTotalTransactionAmount");
            if (!TextUtils.isEmpty(gainloss) && !TextUtils.isEmpty(cyAmount) && Double.valueOf(cyAmount) > 0) {
                String cyRate = String.valueOf(Double.valueOf(gainloss) / Double.valueOf(cyAmount));

                if (Float.parseFloat(gainloss) >= 0) {
                    gainChip.setVisibility(View.VISIBLE);

                    cyRate = CMUtils.productTypeFormatter(bl, cyRate, "", "", languageKey);
                    // A formatted zero is shown without a sign; other non-negative rates get a
                    // leading "+ ".
                    if(cyRate.equals("0.00") || cyRate.equals("0.0")){
                        gainChip.setChipText(cyRate + " %");
                    }else {
                        gainChip.setChipText("+ " + cyRate + " %");
                    }

                    // The label key is derived from the balance content id; when it has no
                    // localized text, the generic unrealized gain label is used.
                    String key = buildGainLabelKey(bl.getContentId(), "Gain");
                    String localizedStr = viewModel.getLocalizedText("AccountDetails_125", key);
                    if (TextUtils.isEmpty(localizedStr)) {
                        localizedStr = viewModel.getLocalizedText("AccountDetails_125", "Lbl_MF_unrealizedGain");
                    }
                    gainLossView.setText(localizedStr);
                } else {
                    lossChip.setVisibility(View.VISIBLE);
                    // The loss chip text takes a fixed color resource, while the gain chip keeps
                    // its own.
                    lossChip.setTextColor(getResources().getColor(2131099825));

                    cyRate = CMUtils.productTypeFormatter(bl, cyRate, "", "", languageKey);
                    lossChip.setChipText(cyRate + " %");

                    String key = buildGainLabelKey(bl.getContentId(), "Loss");
                    String localizedLossText = viewModel.getLocalizedText("AccountDetails_125", key);
                    if (TextUtils.isEmpty(localizedLossText)) {
                        localizedLossText = viewModel.getLocalizedText("AccountDetails_125", "Lbl_MF_unrealizedLoss");
                    }
                    gainLossView.setText(localizedLossText);
                }
            }
        }
    }

    /**
     * "Gains" is removed before "Gain" so a plural id does not leave a stray "s". For example,
     * "Lbl_MF_unrealizedGains" becomes "Lbl_MF_unrealized" and then "Lbl_MF_unrealizedLoss" with
     * the "Loss" suffix. An empty or null id gives an empty key.
     */
    private String buildGainLabelKey(String contentId, String suffix) {
        if (!TextUtils.isEmpty(contentId)) {
            // remove "Gains" or "Gain" and append suffix
            String base = contentId.replace("Gains", "")
                    .replace("Gain", "");
            return base.concat(suffix);
        }
        return "";
    }

    /**
     * Renders disclaimer info from config.<br><br>
     */
    private void renderDisclaimer() {
        // A disclaimer makes the list area wrap its content and fills the disclaimer text. The
        // text is localized when available, otherwise the config default, both passed through
        // CMUtils.getSpannedString.
        SummaryConfig.Disclaimer dscm = accountDetails.getDisclaimer();
        if (dscm != null) {
            ViewGroup.LayoutParams params = binding.llAdSinglelistView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.llAdSinglelistView.setLayoutParams(params);
            binding.disclaimerLayout.setVisibility(View.VISIBLE);
            final String text = CMUtils.getSpannedString(viewModel.getLocalizedText(accountType, dscm.getContentId()));
            binding.disclaimerTv.setText(TextUtils.isEmpty(text) ? CMUtils.getSpannedString(dscm.getDefaultContent()) : text);
        }
    }

    /**
     * Renders balance details from config.<br><br>
     */
    private void renderBalanceList(JSONObject obj) {
        // Builds one key/value row for each configured balance whose value resolves to non-empty
        // text, then sets the result as the recycler's adapter in place of the shimmer. An empty
        // or missing config list leaves the recycler untouched.
        List<SummaryConfig.BalanceItem> bl = accountDetails.getBalanceList();
        if (bl != null && bl.size() > 0) {
            List<CMAccountDetailsList> balanceList = new ArrayList();
            for (int i = 0; i < bl.size(); i++) {
                CMAccountDetailsList cmBalanceList = new CMAccountDetailsList();
                Balance balance = bl.get(i).getBalance();
                if (balance != null) {
                    String req = "";
                    String key = "", value = "", countryCode = "";
                    if (!TextUtils.isEmpty(viewModel.getLocalizedText(accountType, balance.getContentId()))) {
                        req = viewModel.getLocalizedText(accountType, balance.getContentId());
                    } else {
                        req = balance.getDefaultContent();
                    }
                    // A blank label becomes a single space so the row still has a key.
                    if (TextUtils.isEmpty(CMUtils.getTrimmedString(req))) {
                        key = " ";
                    } else {
                        key = CMUtils.getTrimmedString(req);
                    }
                    // When the balance names a currency field, that field's value in the response
                    // is turned into a symbol; otherwise the response's country code is used.
                    if (balance.getCurrency() != null) {
                        countryCode = CMUtils.getCurrencySymbol(obj.optString(balance.getCurrency()));
                    } else {
                        countryCode = CMUtils.getCountryCode(obj);
                    }

                    // Rating keys read their values from the nested "creditRating" object. If that
                    // object is missing, the value stays empty and the row is dropped.
                    if ("moodyRating".equalsIgnoreCase(balance.getKey()) || "spRating".equalsIgnoreCase(balance.getKey())) {
                        if (obj.has("creditRating")) {
                            JSONObject creditRatingObj = obj.optJSONObject("creditRating");
                            if (creditRatingObj != null) {
                                value = CMUtils.productTypeFormatter(
                                        balance,
                                        creditRatingObj.optString(balance.getKey()),
                                        countryCode,
                                        "",
                                        languageKey
                                );
                            }
                        }
                    } else {
                        // --- Handle all other balances ---

                        if (obj.has("tenorPeriod") && balance.getKey().equalsIgnoreCase("tenorTerm")) {
                            // Tenor and payment-count rows pass the period or frequency and the
                            // content map to the formatter. Remaining-term rows pass the country
                            // code and language instead.
                            String tenorPeriodValue = obj.optString("tenorPeriod");
                            value = CMUtils.productTypeFormatter(
                                    balance,
                                    obj.optString(balance.getKey()),
                                    accountType,
                                    tenorPeriodValue,
                                    viewModel.contentMap
                            );
                        } else if (obj.has("paymentFrequency") && (balance.getKey().equalsIgnoreCase("remainingTermNumber") || balance.getKey().equalsIgnoreCase("totalPaymentCount"))) {
                            String paymentFrequencyValue = obj.optString("paymentFrequency");
                            if ("totalPaymentCount".equalsIgnoreCase(balance.getKey())) {
                                value = CMUtils.productTypeFormatter(
                                        balance,
                                        obj.optString(balance.getKey()),
                                        accountType,
                                        paymentFrequencyValue,
                                        viewModel.contentMap
                                );
                            } else
                                value = CMUtils.productTypeFormatter(balance, obj.optString(balance.getKey()), countryCode, paymentFrequencyValue, languageKey);
                        } else if (obj.has("renewalInstructions") && balance.getKey().equalsIgnoreCase("renewalInstructions") || balance.getType().equalsIgnoreCase("ContentBased") || "Instruction".equalsIgnoreCase(balance.getType())) {
                            value = CMUtils.productTypeFormatter(
                                    balance,
                                    obj.optString(balance.getKey()),
                                    countryCode,
                                    viewModel.contentMap,
                                    languageKey,
                                    accountType
                            );
                        } else {
                            // Plain balances are formatted only when the response has a non-empty
                            // value for their key.
                            if (!TextUtils.isEmpty(obj.optString(balance.getKey()))) {
                                value = CMUtils.productTypeFormatter(balance, obj.optString(balance.getKey()), countryCode, "", languageKey);
                            }
                        }
                    }

                    // Dashboard-sourced balances replace the value computed above with one read
                    // from the sign-on response by account key, index and balance key.
                    if (TextUtils.equals("BalanceFromDashboard", balance.getType())) {
                        String accountIndexVal = Integer.toString(accountIndex);
                        value = CMUtils.getBalanceFromSignOnResponse(getBaseActivity().getViewBinding(), accountKey, accountIndexVal, balance.getKey());
                    }
                    // Add the balance item to the list if the value is not empty
                    if (!TextUtils.isEmpty(value)) {
                        cmBalanceList.setKey(key);
                        cmBalanceList.setValue(value);
                        balanceList.add(cmBalanceList);
                    }

                }

            }
            // Each render that reaches this point creates a new adapter from the latest response.
            dataListAdapter = new CitiRecyclerAdaptor(getActivity(),
                    buildRecyclerItems(balanceList),
                    CMAccountDetailsTPMulDetailFragment::onRecyclerItemClicked,
                    (CitiRecyclerModifierClickListener) CMAccountDetailsTPMulDetailFragment::onRecyclerModifierClicked);
            binding.dashboardRecyclerView.setAdapter(dataListAdapter);
        }
    }

    private static void onRecyclerItemClicked(CitiViewHolder holder, View view, int position, CitiRecyclerDataItem item) {
    }

    private static void onRecyclerModifierClicked(View view, int position, int viewId, CitiRecyclerDataItem dataItem) {
    }

    /**
     * Converts each key/value pair into one recycler data item in the same order; an empty input
     * gives an empty list.
     */
    public List<CitiRecyclerItem> buildRecyclerItems(final List<CMAccountDetailsList> data) {
        List<CitiRecyclerItem> items = new ArrayList();
        int dataLength = data.size();
        for (int index = 0; index < dataLength; index++) {
            CMAccountDetailsList product = data.get(index);
            items.add(new CitiRecyclerDataItem(21, "" + product.getKey(), product.getValue()));

        }
        return items;
    }

    /**
     * Configures view for accessibility: roles, descriptions, focus order.<br><br>
     * @see AccessibilityManager
     */
    private void setupAccessibility() {
        // All accessibility changes apply only when mAccessibilityManager reports that it is
        // enabled.
        if (mAccessibilityManager.isEnabled()) {

            // set content description to the header text.
            binding.headerView.getHeaderTitleTextView().setContentDescription(
                    accountTitle + " " + viewModel.getLocalizedText("AccountDetails_105", Constants.lblHeadingLevel1Id));

            AccessibilityManager.addAccessInfoRoleDesc(binding.headerView.getHeaderLeftActionIcon(),
                    viewModel.getLocalizedText("AccountDetails_105", Constants.btnRoleId));

            binding.headerView.getHeaderLeftActionIcon().setContentDescription(
                    viewModel.getLocalizedText("AccountDetails_105", Constants.btnBackId));

            // hide the close button to avoid close button in voice over.
            LinearLayout rightActionLL = (LinearLayout) binding.headerView.getHeaderRightActionIcon().getParentForAccessibility();
            rightActionLL.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            // The recycler and, below, the root layout are also excluded from accessibility, so
            // focus goes through the header and the other views set here.
            binding.dashboardRecyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            // set the complete account number to the header text as a content description
            String accountNumber = accountSubtitle.replaceAll("", "$0 ");
            binding.headerView.getHeaderSubTitleTextView().setContentDescription(viewModel.getLocalizedText("AccountDetails_105", Constants.lblAccountReplaceBulletId) + " " + accountNumber);
            binding.acDetailsRootLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            // Traversal order puts the header title after the back icon and the promo text after
            // the subtitle.
            binding.headerView.getHeaderTitleTextView().setAccessibilityTraversalAfter(binding.headerView.getHeaderLeftActionIconLL().getId());
            promoText.setAccessibilityTraversalAfter(binding.headerView.getHeaderSubTitleTextView().getId());
            // Focus moves to the back icon 200 ms later rather than inline.
            new Handler().postDelayed(() -> focusHeaderLeftIcon(), 200);
        }
    }

    /**
     * Renders the remarks header, body and footer.<br><br>
     */
    private void renderRemarks() {
        // With remarks, this shows the header, the footer and one text view per body id. Without
        // them it stretches the list area to full height, which renderDisclaimer may shrink again.
        SummaryConfig.RemarksList remarksList = accountDetails.getRemarksList();
        if (remarksList != null) {
            Typeface typeface = ResourcesCompat.getFont(getActivity(), 2131296274);
            binding.remarksLayout.setVisibility(View.VISIBLE);
            binding.remarksHeaderTv.setText(viewModel.getLocalizedText(accountType, remarksList.getHeader()));
            binding.remarksFooterTv.setText(viewModel.getLocalizedText(accountType, remarksList.getFooter()));

            List<String> body = remarksList.getBody();
            if (body != null) {
                for (int i = 0; i < body.size(); i++) {
                    String remarks = "";
                    // Body lines have no default fallback, so a missing localization leaves an
                    // empty text view.
                    if (!TextUtils.isEmpty(viewModel.getLocalizedText(accountType, body.get(i)))) {
                        remarks = viewModel.getLocalizedText(accountType, body.get(i));
                    }
                    TextView textView = new TextView(getActivity());
                    textView.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    textView.setText(remarks);
                    // Padding values are in pixels, 10 on each side.
                    textView.setPadding(10, 10, 10, 10);
                    textView.setTextColor(getResources().getColor(2131100543));
                    textView.setTextAppearance(android.R.style.TextAppearance_DeviceDefault_Small);
                    // The typeface is set after the text appearance so the appearance does not
                    // replace it.
                    textView.setTypeface(typeface);
                    // Add the TextView to the LinearLayout
                    binding.remarksListLayout.addView(textView);
                }
            }
        } else {
            ViewGroup.LayoutParams params = binding.llAdSinglelistView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.llAdSinglelistView.setLayoutParams(params);
        }
    }

    /**
     * Sets background color for status bar on screen enter.<br><br>
     */
    @Override
    protected void setStatusBarColorWhenEnter() {
        // Makes the status bar translucent, then colors it: a fixed color for
        // "AccountDetails_125", otherwise a color resolved from a theme attribute.
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());
        if ("AccountDetails_125".equals(accountType)) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(2131100936), false);
        } else {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), 2130969114), true);
        }
    }

    /**
     * Resets background color for status bar on screen exit.<br><br>
     */
    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenEnter();
        // On exit the status bar returns to the theme-resolved color used for account types other
        // than "AccountDetails_125".
        CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), 2130969114), true);
    }

    /**
     * Provides view model instance for this screen.<br><br>
     * @return DashboardViewModel
     */
    @Override
    protected DashboardViewModel2 getViewModel() {
        // Creates the view model through the factory and stores it in viewModel;
        // binding.setViewModel and every observer in onActivityCreated read this field.
        viewModel = viewModelFactory.create(DashboardViewModel2.class);
        return viewModel;
    }

    /**
     * Binds the views and observes the view model's live data once the activity is created.<br><br>
     * @param savedInstanceState Saved states object
     * @see DashboardViewModel2#dashboardLoaded
     * @see DashboardViewModel2#getLanguageJson()
     * @see DashboardViewModel2#errorEvent4
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loader lives in the inflated root, so it is looked up only after the view exists.
        loader = getView().findViewById(R.id.acLoader);
        binding.setViewModel(viewModel);
        // Observers come first, then view lookup in initView, then header listeners. The argument
        // parsing below needs the view model, and all rendering needs the references initView
        // sets.
        setupObservers();
        initView();
        eventListeners();

        // get and bind account info
        ObjAccountInfoTab accountInfoTab = (ObjAccountInfoTab) getArguments().getSerializable("ACCINFO");
        // The product type string must be an integer; a non-numeric value makes parseInt throw
        // here.
        accountIndex = Integer.parseInt(accountInfoTab.getProductType());
        accountKey = accountInfoTab.getCloakedAccountNo();
        accountTitle = CMUtils.getSpannedString(accountInfoTab.getAccountName());
        accountSubtitle = accountInfoTab.getAccountNumber();
        currencyLabel = viewModel.getTabDisplayText(accountInfoTab);
        currencySymbol = CMUtils.getCurrencySymbol(accountInfoTab.getCurrency());
        productCode = accountInfoTab.getHostProductCode();
        // Uses the accountType read in onCreate. A null result is handled by renderDetails and
        // showFallbackBalance, which fall back to the default balance.
        accountDetails = viewModel.findAccountDetail(accountIndex, accountType);
        binding.headerView.setHeaderTitleText(accountTitle);
        // The header subtitle is a string resource prefix plus the account number; the header
        // scroll listener restores the same text when the page scrolls back.
        binding.headerView.setHeaderSubTitleText(getString(2131952095) + " " + accountSubtitle);
        // Loading flags drive the shimmer and the loader, dashboardLoaded triggers the statement
        // request, the language JSON renders the page, and a request error shows the fallback
        // balance. Each observer uses this fragment as lifecycle owner.
        viewModel.getIsLoading().observe(this, load -> showAdShimmer(load));
        viewModel.getLoading().observe(this, show -> setLoadingVisible(show));
        viewModel.dashboardLoaded.observe(this, it -> refreshAccount(it));
        viewModel.getLanguageJson().observe(this, json -> renderDetails(json));
        viewModel.requestError.observe(this, err -> showFallbackBalance(err));
        scrollRecyclerView
                .getViewTreeObserver()
                .addOnScrollChangedListener(offsetScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        // Two-step write: first the container's y, then that plus the list's top
                        // margin. For example, y 120 and margin 40 give an offset of 160.
                        setScrollOffset(CMAccountDetailsTPMulDetailFragment.this, balanceContainer.getY());
                        setScrollOffset(CMAccountDetailsTPMulDetailFragment.this, ((RelativeLayout.LayoutParams) scrollRecyclerView.getLayoutParams()).topMargin + getScrollOffset(CMAccountDetailsTPMulDetailFragment.this));
                    }
                });
        binding.adScrollView.getViewTreeObserver().addOnScrollChangedListener(headerScrollListener = new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {
                // Scroll callbacks can arrive after the fragment is detached; isAdded guards
                // getString, which needs an attached context.
                if (isAdded()) {
                    setScrollPosition(CMAccountDetailsTPMulDetailFragment.this, getBinding(CMAccountDetailsTPMulDetailFragment.this).adScrollView.getScrollY());

                    // The header collapses once the scroll passes the header's bottom plus the
                    // offset. With bottom 56 and offset 160 the threshold is 216, so scrollY 220
                    // shows the collapsed balance title and value, and 200 shows the account title
                    // and number.
                    if (getBinding(CMAccountDetailsTPMulDetailFragment.this).adScrollView.getScrollY() > getBinding(CMAccountDetailsTPMulDetailFragment.this).headerView.getBottom() + getScrollOffset(CMAccountDetailsTPMulDetailFragment.this)) {
                        getBinding(CMAccountDetailsTPMulDetailFragment.this).headerView.setHeaderTitleText(getCollapsedTitle(CMAccountDetailsTPMulDetailFragment.this));
                        getBinding(CMAccountDetailsTPMulDetailFragment.this).headerView.setHeaderSubTitleText(getCollapsedSubtitle(CMAccountDetailsTPMulDetailFragment.this));
                    } else {
                        getBinding(CMAccountDetailsTPMulDetailFragment.this).headerView.setHeaderTitleText(accountTitle);
                        getBinding(CMAccountDetailsTPMulDetailFragment.this).headerView.setHeaderSubTitleText(getString(2131952095) + " " + accountSubtitle);
                    }
                }

            }
        });
        // Runs last so the theme colors override the white value color set in initView.
        applyThemeColors();
    }

    /**
     * Inflates the fragment layout.<br><br>
     * @param inflater  LayoutInflater which inflates the UI
     * @param container Parent Viewgroup
     * @return Inflated view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept for the later lifecycle methods, and the entry animation starts on
        // the root before it is returned.
        binding = FragmentDashboardAcTpMultipleBinding.inflate(inflater, container, false);
        animateIn(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate, so accountType and fallbackTitle are set
        // before any later lifecycle step uses them.
        accountType = getArguments().getString("PRODUCTTYPE");
        fallbackTitle = getArguments().getString("FALLBACKTITLE");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Removes both saved listeners from the window's decor-view observer before the base class
        // tears down the view.
        ViewTreeObserver observer = getActivity().getWindow().getDecorView().getViewTreeObserver();
        observer.removeOnScrollChangedListener(offsetScrollListener);
        observer.removeOnScrollChangedListener(headerScrollListener);
        super.onDestroyView();
    }

    /**
     * Initialize all views and set common recycler view attributes.<br><br>
     */
    private void initView() {

        // Each reference comes from the included header layout by id; ids missing from that layout
        // leave the field null.
        headerLeftLayout = binding.adIncHeader.findViewById(R.id.header_left_action_ll);
        scrollRecyclerView = binding.adIncHeader.findViewById(R.id.scroll_list_layout);
        balanceContainer = binding.adIncHeader.findViewById(R.id.account_balance_layout);
        gainContainer = binding.adIncHeader.findViewById(R.id.gains_layout);
        headerTextView = binding.adIncHeader.findViewById(R.id.adTxCardTitle);
        headerIcon = binding.adIncHeader.findViewById(R.id.header_icon);
        footnoteView = binding.adIncHeader.findViewById(R.id.footnote_tv);
        balanceView = binding.adIncHeader.findViewById(R.id.child_balance_tv);
        secondaryBalanceView = binding.adIncHeader.findViewById(R.id.child_balance_phase_tv);
        gainLossView = binding.adIncHeader.findViewById(R.id.bal_header);
        valueView = binding.adIncHeader.findViewById(R.id.bal_date_tv);
        rmLabelView = binding.adIncHeader.findViewById(R.id.rm_label);

        gainChip = binding.adIncHeader.findViewById(R.id.total_chip);
        lossChip = binding.adIncHeader.findViewById(R.id.lost_chip);

        firstSubBalanceView = binding.adIncHeader.findViewById(R.id.sub_bal1_tv);
        secondSubBalanceView = binding.adIncHeader.findViewById(R.id.sub_bal2_tv);
        chipLayout = binding.adIncHeader.findViewById(R.id.chip_layout);
        speakToRmButton = binding.adIncHeader.findViewById(R.id.speak_to_rm_button);
        openTdButton = binding.adIncHeader.findViewById(R.id.open_td_button);
        amountButton = binding.adIncHeader.findViewById(R.id.amount_button);
        efxBtn = binding.adIncHeader.findViewById(R.id.efx_button);
        tradeGoldButton = binding.adIncHeader.findViewById(R.id.trade_gold_now_button);
        tertiaryBtn = binding.adIncHeader.findViewById(R.id.cta_tertiary_button);
        secondaryCta = binding.adIncHeader.findViewById(R.id.secondary_cta_rb);
        tooltipIcon = binding.adIncHeader.findViewById(R.id.tooltip_ml);
        contentLayout = binding.adIncHeader.findViewById(R.id.details_layout);
        promoText = binding.adIncHeader.findViewById(R.id.promo_tv);
        promoLayout = binding.adIncHeader.findViewById(R.id.promo_layout);
        eStatementsLyt = binding.adIncHeader.findViewById(R.id.eStateMents_layout);
        eStatementsText = binding.adIncHeader.findViewById(R.id.viewEStateMents_txt);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Change animations are turned off so updating rows does not cross-fade.
        RecyclerView.ItemAnimator animator = binding.dashboardRecyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        binding.dashboardRecyclerView.setLayoutManager(layoutManager);
        // Default value text color, which applyThemeColors may override.
        valueView.setTextColor(getResources().getColor(android.R.color.white));
    }

    /**
     * Renders the promo content if available in config.<br><br>
     * @param obj API JSON
     */
    private void renderPromo(JSONObject obj) {
        // The promo line appears only when the legal-entity key is configured and the response has
        // a non-empty value for it. That value is formatted with the account's currency symbol,
        // the content map and the language.
        SummaryConfig.LegalEntityBalanceKey legalEntityBalanceKey = accountDetails.getLegalEntityBalanceKey();
        if (legalEntityBalanceKey != null) {
            Balance bl = legalEntityBalanceKey.getBalance();
            if (bl != null) {
                String key = obj.optString(bl.getKey());
                if (!TextUtils.isEmpty(key)) {
                    String value = CMUtils.productTypeFormatter(bl, key, currencySymbol, viewModel.contentMap, languageKey, accountType);
                    promoLayout.setVisibility(View.VISIBLE);
                    promoText.setVisibility(View.VISIBLE);
                    promoText.setText(value);
                }
            }
        }
    }

    /**
     * Renders the configured note with the currency code and the currency label.<br><br>
     * @param obj API JSON
     */
    private void renderCurrencyNote(JSONObject obj) {
        // The note shows only when the config is supported and its text is non-empty. For example,
        // "Amount in [CCY]" with code "USD" and tab text "Savings" becomes "Amount in USD
        // Savings".
        SummaryConfig.PlacementNumberConfig pnc = accountDetails.getPlacementNumberConfig();
        if (pnc != null && pnc.isSupported()) {
            String note = "";
            if (!TextUtils.isEmpty(viewModel.getLocalizedText(accountType, pnc.getAccountNameContentId()))) {
                note = viewModel.getLocalizedText(accountType, pnc.getAccountNameContentId());
            } else {
                note = pnc.getDefaultContent();
            }
            String currency = CMUtils.getCountryCode(obj);

            if (!TextUtils.isEmpty(note)) {
                note = note.replace("[CCY]", currency);
                note = note.concat(" " + currencyLabel);
                footnoteView.setVisibility(View.VISIBLE);
                footnoteView.setText(note);
            }
        }
    }

    /**
     * Renders the primary balance label and value, which also serve as the collapsed header texts.<br><br>
     * @param obj API JSON
     */
    private void renderBalance(JSONObject obj) {
        // Sets the primary balance's label and formatted value and keeps both as the collapsed
        // header texts. An empty value shows the fallback title on screen, while the collapsed
        // subtitle keeps the empty value.
        SummaryConfig.PrimaryBalanceKey primaryBalanceKey = accountDetails.getPrimaryBalanceKey();
        if (primaryBalanceKey != null) {
            Balance bl = primaryBalanceKey.getBalance();
            if (bl != null) {
                balanceContainer.setVisibility(View.VISIBLE);
                String title;
                if (!TextUtils.isEmpty(viewModel.getLocalizedText(accountType, bl.getContentId()))) {
                    title = viewModel.getLocalizedText(accountType, bl.getContentId());
                } else {
                    title = bl.getDefaultContent();
                }
                collapsedTitle = title;
                balanceView.setText(title);
                // The local currency code is used only when the setting is on and the response
                // carries "lcyEquivalentValue"; otherwise the response's country code is used.
                String currency = viewModel.isLocalCurrencyEnabled() && obj != null && obj.has("lcyEquivalentValue")
                        ? CMUtils.getLocalCurrencyCode(obj) : CMUtils.getCountryCode(obj);
                String value = CMUtils.productTypeFormatter(bl, CMUtils.getApiValue(obj, bl.getKey()), currency, "", languageKey);
                secondaryBalanceView.setText(!TextUtils.isEmpty(value) ? value : fallbackTitle);
                collapsedSubtitle = value;
            }
        }
    }

    /**
     * Renders the secondary balance and its gain/loss, unless it is hidden because it equals the primary balance.<br><br>
     * @param obj API JSON
     */
    private void renderHeaderBalance(JSONObject obj) {
        // Here primaryBalanceKey holds the config's secondary key and primaryBl its balance, while
        // secondaryBl is the primary balance.
        SummaryConfig.SecondaryBalanceKey primaryBalanceKey = accountDetails.getSecondaryBalanceKey();
        if (primaryBalanceKey != null) {
            Balance primaryBl = primaryBalanceKey.getBalance();
            if (primaryBl != null) {
                SummaryConfig.PrimaryBalanceKey secondaryBalanceKey = accountDetails.getPrimaryBalanceKey();
                if (secondaryBalanceKey != null) {
                    Balance secondaryBl = secondaryBalanceKey.getBalance();
                    if (secondaryBl != null) {
                        // The block is skipped when the hide flag is set and both balances have
                        // equal response values, for example both "1000.00". Otherwise the block
                        // and its gain/loss render, including when the primary key or its balance
                        // is missing.
                        if (primaryBalanceKey.isHideSecondaryBalance() && CMUtils.getApiValue(obj, secondaryBl.getKey()).equals(CMUtils.getApiValue(obj, primaryBl.getKey()))) {
                            return;
                        }
                        renderMainBalance(obj, primaryBl);
                        renderGainLoss(obj, primaryBl);
                    } else {
                        renderMainBalance(obj, primaryBl);
                        renderGainLoss(obj, primaryBl);
                    }
                } else {
                    renderMainBalance(obj, primaryBl);
                    renderGainLoss(obj, primaryBl);
                }
            }
        }
    }

    /**
     * Renders the secondary balance label, value and tooltip.<br><br>
     * @param obj API JSON
     */
    private void renderMainBalance(JSONObject obj, Balance balance) {
        // Makes the secondary block visible, labels it, and formats its value with the response's
        // country code.
        gainContainer.setVisibility(View.VISIBLE);

        String title = "";
        String key = "", value = "", countryCode = "";
        if (!TextUtils.isEmpty(viewModel.getLocalizedText(accountType, balance.getContentId()))) {
            title = viewModel.getLocalizedText(accountType, balance.getContentId());
        } else {
            title = balance.getDefaultContent();
        }

        gainLossView.setText(title);

        key = CMUtils.getApiValue(obj, balance.getKey());
        countryCode = CMUtils.getCountryCode(obj);
        value = CMUtils.productTypeFormatter(balance, key, countryCode, "", languageKey);

        valueView.setText(value);

        // The tooltip opens the bottom sheet with the localized tooltip text for this account
        // type.
        if (accountDetails.getSecondaryBalanceKey().isDisplayToolTip()) {
            tooltipIcon.setVisibility(View.VISIBLE);
            tooltipIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showErrorFor(CMAccountDetailsTPMulDetailFragment.this, getViewModelOf(CMAccountDetailsTPMulDetailFragment.this).getLocalizedText(getAccountType(), "Txt_CA_ToolTip"));
                }

            });
        }
    }

    /**
     * Renders first and second subbalances, handles currency conversions and spans.<br><br>
     * @param obj API JSON
     * @see SummaryConfig.SubBalance
     */
    private void renderSubBalances(JSONObject obj) {
        // Only the first two configured sub-balances are used, and each shows only when its
        // response value parses to a number above zero.
        List<SummaryConfig.SubBalance> sbl = accountDetails.getSubBalances();
        if (sbl != null) {
            double doublePrice = 0d;
            for (int i = 0; i < sbl.size(); i++) {
                Balance bl = sbl.get(i).getBalance();
                if (bl != null) {
                    if (i == 0 || i == 1) {
                        String req = "", key = "", value = "", balance = "", countryCode = "";
                        String price = "";
                        key = CMUtils.getApiValue(obj, bl.getKey());
                        if (!TextUtils.isEmpty(key)) {
                            countryCode = CMUtils.getCountryCode(obj);
                            try {
                                doublePrice = Double.parseDouble(key);
                            } catch (NumberFormatException _ex) {
                                //Close it silently
                            }

                            // An optional secondary element adds a formatted amount, followed by a
                            // space, before the main balance.
                            if (bl.getDisplaySecondaryPart() != null && bl.getDisplaySecondaryPart().getSecondaryBalanceElement() != null) {
                                String currencyBal = "";
                                String currencyKey = bl.getDisplaySecondaryPart().getSecondaryBalanceElement().getKey();

                                currencyBal = CMUtils.getApiValue(obj, currencyKey);
                                price = CMUtils.productTypeFormatterForSecSubBalance(bl.getDisplaySecondaryPart(), currencyBal, "", "", languageKey);
                                price = price + " ";

                            }

                            balance = CMUtils.productTypeFormatter(bl, key, countryCode, "", languageKey);

                            if (!TextUtils.isEmpty(viewModel.getLocalizedText(accountType, bl.getContentId()))) {
                                req = viewModel.getLocalizedText(accountType, bl.getContentId());
                            } else {
                                req = bl.getDefaultContent();
                            }
                            // The "[CCY]", "[Amount]" and "[Date]" placeholders are removed rather
                            // than filled. Then the label, a space, the optional secondary part
                            // and the balance are joined.
                            req = req.replace("[CCY]", "").replace("[Amount]", "").replace("[Date]", "");
                            value = req + " " + price + balance;

                            if (i == 0) {
                                if (doublePrice > 0) {
                                    firstSubBalanceView.setVisibility(View.VISIBLE);
                                    // setTextWithSpan receives the full text and the balance
                                    // substring it contains.
                                    CMUtils.setTextWithSpan(firstSubBalanceView, value, balance);
                                }
                            } else {
                                if (doublePrice > 0) {
                                    secondSubBalanceView.setVisibility(View.VISIBLE);
                                    CMUtils.setTextWithSpan(secondSubBalanceView, value, balance);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the "view e-statements" link when it is configured and supported.<br><br>
     */
    private void renderEStatements() {
        // Needs a config, a link list and the remote switch. Only links keyed "viewEStatement" are
        // shown and links with an empty key are ignored; if several match, the last one's label
        // stays.
        if (accountDetails != null && accountDetails.getLinkCtaConfig() != null && isEStatementsSupported()) {
            for (SummaryConfig.LinkCtaConfig link : accountDetails.getLinkCtaConfig()) {
                if (link != null) {
                    String label = viewModel.getLocalizedText(accountType, link.getContentId());
                    if (TextUtils.isEmpty(label)) {
                        label = link.getDefaultContent();
                    }
                    String contentDescription = viewModel.getLocalizedText(accountType, "Lbl_ContentDesc_View_EStatements");
                    if (!TextUtils.isEmpty(link.getKey())) {
                        if (!link.getKey().equals("viewEStatement")) {
                            continue;
                        }
                        eStatementsLyt.setVisibility(View.VISIBLE);
                        eStatementsText.setText(label);
                        eStatementsText.setContentDescription(contentDescription);
                        // The click goes straight to the navigator with a fixed status string,
                        // bypassing handleEntryAction.
                        eStatementsText.setOnClickListener(v -> navigator.updateStatus("angular:BANKINGSTATEMENTS", false));
                    }
                }
            }
        }
    }

}
