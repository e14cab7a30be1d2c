/*
 * Builds the payments-and-transfers dashboard. Menu rows from PaymentsViewModel are filtered by
 * switches and account state into primary, secondary, tertiary, quaternary and header groups, then
 * routed to payment flows through the navigator. A tap passes an ObneZa gate, an optional
 * paymentService.sendCode precheck and an optional LiveData deep-link check before a switch on the
 * menu key or a "target:event" URL. The isLoggedIn field, set in onCreateView, selects a refresh
 * mode that hides the inline layout, shows the menu in a bottom sheet and follows event-bus
 * events. initViews rebuilds lists, adapters and observers whenever payments are reported loaded.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import app.analytics2.AnalyticsTracker;

import app.ui.bottomsheet.CfcaBottomSheetDialog;

import constants.PaymentConstants;

import app.billpay.messages.PaymentDashboardResponse;

import dialogs.DialogListener;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import features.FeatureFlags;
import identity.IdentityService;

import dagger.Lazy;

import app.logging2.Logger2;

import listeners.TemplateSelectionListener;

import app.mfa.MfaPresenter;

import navigation2.DashboardNavigator;
import navigation2.DashboardView;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import paymentsummary.PaymentMenuAdapter;
import paymentsummary.DashboardRecyclerItem;
import paymentsummary.PaymentMenuModel;
import paymentsummary.PaymentMenuRenderer;

import rules.RulesManager;

import app.bridge.StorageSession;

import app.payment.tooltip.AnticipatoryTooltipDialog;
import app.payment.tooltip.TooltipView;

import app.payment.viewmodel.PaymentsViewModel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.common.error.ErrorAction;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.resmapper.AppResource;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.framework.ui.views.banner.adapter.BannerAdapter;
import com.renvetro.mobile.framework.ui.views.banner.model.BannerModel;
import com.renvetro.mobile.framework.ui.views.banner.viewpager.OnBannerPageSelected;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentPaymentsAndTransfersBinding;
import com.renvetro.mobile.payment.id_payments.view.IDPayBaseFragment;
import com.renvetro.mobile.payment.pay.dradelin.view.PayRefreshCardsAdhocFragment;
import com.renvetro.mobile.payment.pay.view.ui.PaymentDashboardBottomSheet;
import com.renvetro.mobile.payment.payid.view.fragment.PayIDContactListFragment;
import com.renvetro.mobile.payment.paynow.view.fragment.PayNowContactListFragment;
import com.renvetro.mobile.payment.lorvilin.view.fragment.LorviLinPayeeListFragment;
import com.renvetro.mobile.payment.scanpay.data.model.FPSViewData;
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionContentData;
import com.renvetro.mobile.paymentkit.common.extensions.ErrorDialogsKt;
import com.renvetro.mobile.paymentkit.presentation.model.PaymentEntryModel;
import com.renvetro.mobile.paymentkit.presentation.ui.error.PKFullScreenErrorFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.payment.panNowFeature.PayNowData;
import com.ralvirio.mobile.domain_common.common.utils.BuildConfigHelper;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.LiveBankUtils;
import com.ralvirio.mobile.domain_common.common.utils.SettingsUtil;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.ralvirio.mobile.domain_common.common.utils.WTMenuCTABottomSheet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentDashboardFragment extends CommonBaseBindingFragment<PaymentsViewModel, FragmentPaymentsAndTransfersBinding>
        implements PaymentMenuAdapter.Listener, OnBannerPageSelected {

    /**
     * Values of the "calling_screen" argument. The first two make handleIxteNexArguments route
     * straight into scan-and-pay or merchant-to-app. The third makes showGroupedQrOptions open the
     * grouped QR sheet once the menu is built.
     */
    private static final String CALLING_SCREEN_SCAN_AND_PAY_DEEPLINK = "ElvaVelIxteNex";
    private static final String CALLING_SCREEN_MERCHANT_TO_APP_DEEPLINK = "MerchantToAppIxteNex";
    private static final String CALLING_SCREEN_SCAN_AND_PAY_DEEPLINK_GROUPED_QROPTIONS = "ElvaVelIxteNexQROptions";
    /**
     * Argument keys written by the factory methods. onCreateView reads back the pay-card
     * eligibility and navigating-through-cards flags, while isCardOnly is taken from the key-value
     * store instead.
     */
    private static final String IS_CARD_ONLY = "isCardOnly";
    private static final String IS_USER_NAVIGATING_THROUGH_CARDS = "userNavigatingThroughCards";
    /**
     * Keys put into bundles handed to child screens, so they can tell they were opened from the
     * refresh dashboard or from the Angbao path.
     */
    private static final String IS_FROM_PAYMENT_REFRESH_FLOW = "isFromPaymentRefreshFlow";
    private static final String IS_FROM_ANGBAO_FLOW = "isFromAngbaoFlow";
    private static final String IS_ELIGIBLE_FOR_PAY_CARD = "isEligibleForPayCard";
    /**
     * Matched as a substring in openAction, so any URL containing it takes the one-bill route
     * instead of the generic deep link.
     */
    private static final String ONE_BILL_DEEP_LINK_KEY = "ONEBILL";
    /**
     * The error code that showError treats specially; every other code goes to the common error
     * handler.
     */
    private static final String ERROR_CODE_OBNEZA_NOT_ENROLLED = "ObneZaNotEnrolled";
    private static final String PAY_NOW_ANGBAO_KEY = "ANGBAO";

    /**
     * Event values compared against row events in openItemAtIndex and in the initViews filters;
     * JETCO_GROUPED_QRS_KEY marks the row whose bottom-sheet menu lists several QR services.
     */
    private static final String PAY_NOW_ANGBAO_ITEM_KEY = "pnt_eAngBao";
    private static final String PAY_NOW_ANGBAO_FPS_TRANSFER_DVP = "ANGBAOFPSTRANSFERDVP";
    private static final String JETCO_GROUPED_QRS_KEY = "JCW_AND_SNPQR";

    /**
     * Compared both as a bare URL in openAction's analytics chain and as a row event in
     * openItemAtIndex.
     */
    private static final String ODYSSEY_PAY_ALL_KEY = "ODYSSEY_PAYALL";

    /**
     * Factory qualified "FRAGMENT"; getViewModel uses it and also caches the result in the
     * viewModel field.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Persistent store for the Angbao sheet-seen counter and the card-only string read by
     * isCardOnlyMode; both reads block with blockingGet.
     */
    @Inject
    IKeyValueStore keyValueStore;
    /**
     * Holds the app and session caches used for one-shot flags such as scanpay_dispose, the TID
     * migration marker and the world-link closed marker.
     */
    @Inject
    StorageSession dataManager;
    @Inject
    AnalyticsTracker analytics;
    /**
     * Supplies isOdyssey, which picks the header setup path and the one-bill parameters, and
     * isMfaBypassed, which feeds isObneZaRequired.
     */
    @Inject
    FeatureFlags odysseyHelper;
    @Inject
    CommonErrorHandler errorHandler;
    /**
     * Source of string config through getValue and boolean switches through isEnabled, consulted
     * by the row filters, routing and currency setup.
     */
    @Inject
    RulesManager featureFlags;
    /**
     * Runs prechecks: sendCode takes a code plus a success callback, an error callback and a third
     * callback, and every path here clears the loading flag.
     */
    @Inject
    MfaPresenter paymentService;
    /**
     * Target of every navigation, dashboard reload and back-stack change made by this fragment.
     */
    @Inject
    DashboardView navigator;
    /**
     * Resolved only when isCheckoutReady is asked, which happens inside every ObneZa gate.
     */
    @Inject
    Lazy<IdentityService> checkoutProvider;

    /**
     * Built over the primaryItems list itself, so adapter positions are indices into primaryItems;
     * openItemAtIndexPublic depends on that.
     */
    private PaymentMenuAdapter dashboardAdapter;
    /**
     * Set by getViewModel; onCreateView must call getViewModel before any other use of this field.
     */
    private PaymentsViewModel viewModel;
    private FragmentPaymentsAndTransfersBinding binding;
    /**
     * Both loaders are created in initViews; the loading observers and several routes call loader,
     * so they expect initViews to have run.
     */
    private CitiFullScreenLoaderDialog loader;
    private CitiFullScreenLoaderDialog secondaryLoader;
    private FragmentManager fragmentManager;
    /**
     * Set in onAttach only when the host implements DashboardListener.
     */
    private DashboardListener dashboardListener;
    /**
     * Created at the start of initViews; the embedded tooltip callbacks in showSylaVo use it to
     * show the anticipatory bubble.
     */
    private AnticipatoryTooltipDialog tooltipHelper;
    /**
     * The refresh-mode bottom sheet from showWorldLinkDialog; dismissOptionsSheet closes it only
     * while it is showing.
     */
    private PaymentDashboardBottomSheet bottomSheetDialog;
    /**
     * lastItemClickTime guards menu taps. lastClickTime is shared by the header close icon and
     * both banners, so a quick tap on one can swallow a tap on another.
     */
    private long lastItemClickTime;
    private long lastClickTime;
    /**
     * State for the pending deep-link check: the URL or menu key that was tapped, and the check
     * key resolved from it. Read later, when the LiveData result arrives.
     */
    private String pendingAction;
    private String pendingDeepLink;
    /**
     * Despite its name, true when the view model enables the refresh dashboard for the current
     * card mode. Set once in onCreateView, it decides event subscriptions, layout visibility and
     * whether routes close the dashboard.
     */
    private boolean isLoggedIn;
    /**
     * Rebuilt by initViews from the config; openItemAtIndexPublic, the header sheet and the bottom
     * sheet all index into primaryItems, so its order must match what is displayed.
     */
    private ArrayList<PaymentDashboardResponse.DashboardRowItem> primaryItems = new ArrayList<>();
    private ArrayList<PaymentDashboardResponse.DashboardRowItem> secondaryItems = new ArrayList<>();
    /**
     * Keyed by the row's title key, so a later row with the same key replaces an earlier one, and
     * display order follows the HashMap rather than the config.
     */
    private Map<String, PaymentDashboardResponse.DashboardRowItem> tertiaryItems = new HashMap<>();
    /**
     * Header rows in config order; bindHeaderItems fills at most two icon slots from the front of
     * this list.
     */
    private ArrayList<PaymentDashboardResponse.DashboardRowItem> headerItems = new ArrayList<>();
    /**
     * Last non-hidden quaternary row seen; initViews overwrites it only when such a row exists.
     */
    private PaymentDashboardResponse.DashboardRowItem quaternaryItem;
    private boolean isCardOnly = false;
    private boolean eligibleForPayCard = false;
    private boolean navigatingThroughCards;
    private boolean hasManagePayees = false;
    /**
     * Delay in milliseconds before scheduleFragmentRefresh reloads the dashboard; a fast-refresh
     * event lowers it from 400 to 100 for the rest of this fragment's life.
     */
    private int animationDelay = 400;
    /**
     * isAngbaoLayout is set in onCreateView and both removes or keeps Angbao rows and picks the
     * status bar colour. isAngbaoPopupAccepted records acceptance of the Angbao info sheet for
     * analytics and the exit colour.
     */
    private boolean isAngbaoLayout = false;
    private boolean isAngbaoPopupAccepted = false;
    /**
     * Set only by openScanPayQr. It makes the pre-login scan and QRIS result handlers reset the QR
     * fields in the bundle they launch with.
     */
    private boolean isPreLogin = false;
    private boolean isStandInPayEnabled = false;
    /**
     * Read in onCreateView from the view model; it picks between the grid and list secondary
     * layouts and hides the manage-payee button.
     */
    private boolean useGridLayout;
    /**
     * One listener for both header icon slots; the row to open travels in the view's tag.
     */
    private View.OnClickListener headerClickListener = view -> onHeaderItemClick(view);

    public static PaymentDashboardFragment newInstance(boolean isCardOnly, boolean isEligibleForPayCard, boolean isNavigatingCards) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_CARD_ONLY, isCardOnly);
        bundle.putBoolean(IS_ELIGIBLE_FOR_PAY_CARD, isEligibleForPayCard);
        bundle.putBoolean(IS_USER_NAVIGATING_THROUGH_CARDS, isNavigatingCards);
        PaymentDashboardFragment dashboard = new PaymentDashboardFragment();
        dashboard.setArguments(bundle);
        return dashboard;
    }

    public static PaymentDashboardFragment newInstanceWithStandIn(boolean isCardOnly, boolean isEligibleForPayCard, boolean isNavigatingCards, boolean isStandInPayEnabled) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_CARD_ONLY, isCardOnly);
        bundle.putBoolean(IS_ELIGIBLE_FOR_PAY_CARD, isEligibleForPayCard);
        bundle.putBoolean(IS_USER_NAVIGATING_THROUGH_CARDS, isNavigatingCards);
        bundle.putBoolean("isStandInPayEnabled", isStandInPayEnabled);
        PaymentDashboardFragment dashboard = new PaymentDashboardFragment();
        dashboard.setArguments(bundle);
        return dashboard;
    }

    /**
     * Column count for the primary grid. One row gives 1. Otherwise 2 columns only when the count
     * is even and not a multiple of 3, else 3. For example, 4 rows gives 2, 6 gives 3, 5 gives 3
     * and an empty list gives 3.
     */
    private int getGridColumnCount() {
        if (primaryItems == null) {
            return 2;
        }
        if (primaryItems.size() == 1) {
            return 1;
        }
        return (primaryItems.size() % 3 != 0 && primaryItems.size() % 2 == 0) ? 2 : 3;
    }

    /**
     * Overwrites the static currency strings in PaymentConstants only with non-empty config
     * values, so an empty or missing value keeps the previous default for every screen that reads
     * them.
     */
    private void loadCurrencyConfig() {
        if (featureFlags != null) {
            if (featureFlags.getValue("defaultCurrency") != null && !TextUtils.isEmpty(featureFlags.getValue("defaultCurrency"))) {
                PaymentConstants.AccountCurrencyStrings.defaultCurrency = featureFlags.getValue("defaultCurrency");
            }
            if (featureFlags.getValue("currencySymbol") != null && !TextUtils.isEmpty(featureFlags.getValue("currencySymbol"))) {
                PaymentConstants.AccountCurrencyStrings.currencySymbol = featureFlags.getValue("currencySymbol");
            }
        }
    }

    /**
     * Marks the app cache while an HKJetcoQR precheck runs; submitPayment removes the mark on each
     * of its three callbacks.
     */
    private void setTidMigrationFlag() {
        dataManager.getAppCache().putItem("IS_TID_MIGRATION_FLOW", Boolean.TRUE);
    }

    private void removeTidMigrationFlag() {
        dataManager.getAppCache().deleteItem("IS_TID_MIGRATION_FLOW");
    }

    /**
     * Filters for the event bus streams. Each matches fixed codes on the event; they declare
     * throws Throwable to fit the RxJava functional interfaces that filter and subscribe take.
     */
    private static boolean isRefreshTimerEvent(BusEvent event) throws Throwable {
        return event.getEventCode() == 1313 || event.getEventCode() == 1314;
    }

    private static boolean isReloadEvent(BusEvent event) throws Throwable {
        return event.getEventCode() == 1315;
    }

    private static boolean isSessionEndEvent(BusEvent event) throws Throwable {
        return event.getEventCode() == 1317;
    }

    private static boolean isDismissEvent(BusEvent event) throws Throwable {
        return event.getEventCode() == 1319;
    }

    private static boolean isFastRefreshEvent(BusEvent event) throws Throwable {
        return event.getEventCode() == 1995;
    }

    private static boolean isShareTransactionEvent(BusEvent event) throws Throwable {
        return event.getEventCode() == 6300;
    }

    /**
     * All event-bus subscriptions are added to the view model's composite disposable, so their
     * disposal is tied to that container rather than to this view. These five are registered only
     * in refresh mode and deliver on an io thread.
     */
    private void observeRefreshTimerEvents() {
        viewModel.getCompositeDisposable().add(
                EventBus.getInstance().observe(BusEvent.class)
                        .filter(PaymentDashboardFragment::isRefreshTimerEvent)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.io())
                        .subscribe(this::onRefreshTimerEvent));
    }

    private void observeFastRefreshEvents() {
        viewModel.getCompositeDisposable().add(
                EventBus.getInstance().observe(BusEvent.class)
                        .filter(PaymentDashboardFragment::isFastRefreshEvent)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.io())
                        .subscribe(this::onFastRefresh));
    }

    private void observeReloadEvents() {
        viewModel.getCompositeDisposable().add(
                EventBus.getInstance().observe(BusEvent.class)
                        .filter(PaymentDashboardFragment::isReloadEvent)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.io())
                        .subscribe(this::onReloadEvent));
    }

    private void observeSessionEndEvents() {
        viewModel.getCompositeDisposable().add(
                EventBus.getInstance().observe(BusEvent.class)
                        .filter(PaymentDashboardFragment::isSessionEndEvent)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.io())
                        .subscribe(this::onSessionEnd));
    }

    private void observeDismissEvents() {
        viewModel.getCompositeDisposable().add(
                EventBus.getInstance().observe(BusEvent.class)
                        .filter(PaymentDashboardFragment::isDismissEvent)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.io())
                        .subscribe(this::onEventDismiss));
    }

    /**
     * Registered in both modes and delivered on a computation thread; it only hands the shared
     * content to the view model.
     */
    private void observeShareTransactionEvents() {
        viewModel.getCompositeDisposable().add(
                EventBus.getInstance().observe(BusEvent.class)
                        .filter(PaymentDashboardFragment::isShareTransactionEvent)
                        .subscribeOn(SchedulerProvider.computation())
                        .observeOn(SchedulerProvider.computation())
                        .subscribe(this::onShareTransactionEvent));
    }

    /**
     * Runs on an io thread; scheduleFragmentRefresh posts the reload to the main looper, so the
     * reset happens on the main thread.
     */
    private void onRefreshTimerEvent(BusEvent event) throws Throwable {
        if (isLoggedIn) {
            scheduleFragmentRefresh();
        }
    }

    /**
     * Shortens the delay before scheduling, so this refresh and every later one wait 100 ms
     * instead of 400 ms.
     */
    private void onFastRefresh(BusEvent event) throws Throwable {
        animationDelay = 100;
        if (isLoggedIn) {
            scheduleFragmentRefresh();
        }
    }

    private void onReloadEvent(BusEvent event) throws Throwable {
        if (isLoggedIn) {
            navigator.reloadDashboard();
        }
    }

    /**
     * Closes the options sheet before popping the dashboard and reporting it closed, so no sheet
     * is left over the previous screen.
     */
    private void onSessionEnd(BusEvent event) throws Throwable {
        if (isLoggedIn) {
            dismissOptionsSheet();
            navigator.popBackStack();
            navigator.onDashboardClosed();
        }
    }

    private void onEventDismiss(BusEvent event) throws Throwable {
        if (isLoggedIn) {
            dismissOptionsSheet();
        }
    }

    /**
     * Takes the SHARE_TRANS_CONTENT_DATA entry from the event's data map and passes it, cast, to
     * the view model.
     */
    private void onShareTransactionEvent(BusEvent event) throws Throwable {
        viewModel.setShareTransactionData((ShareTransactionContentData) event.getData().get("SHARE_TRANS_CONTENT_DATA"));
    }

    /**
     * Each entry point wraps a route name in a PaymentEntryModel with an empty bundle and opens
     * the payment kit with it.
     */
    private void navigateToScanPay() {
        navigateWithModel(new PaymentEntryModel("navigateToScanPay", new Bundle()));
    }

    private void navigateToPayNow() {
        navigateWithModel(new PaymentEntryModel("navigateToPayNow", new Bundle()));
    }

    private void navigateToPayNowAngbao() {
        navigateWithModel(new PaymentEntryModel("navigateToPayNowAngbao", new Bundle()));
    }

    private void navigateToPayNowScanPay() {
        navigateWithModel(new PaymentEntryModel("navigateToPayNowScanPay", new Bundle()));
    }

    /**
     * The payment kit receives the model under the "data" key of a new bundle.
     */
    private void navigateWithModel(PaymentEntryModel model) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", model);
        navigator.openPaymentKit(bundle);
    }

    private void navigateWithStandIn(PaymentEntryModel model) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", model);
        navigator.openPaymentKit(bundle);
    }

    /**
     * Needs FPS data in the arguments; without it nothing is launched. The first parameter is not
     * read here.
     */
    private void handleMerchantToApp(boolean isOdsyessy, Bundle argumentsBundle) {
        if (argumentsBundle != null && argumentsBundle.containsKey("FPS_EXTRA_BUNDLE")) {
            FPSViewData data = (FPSViewData) argumentsBundle.getParcelable("FPS_EXTRA_BUNDLE");
            if (data != null) {
                // Java groups this as (non-empty type AND type is APP_TO_APP) OR empty return URL.
                // For example, type WEB_TO_APP with a non-empty return URL goes to the callback
                // variant; any type with an empty return URL launches plainly.
                if (!TextUtils.isEmpty(data.getAppType()) && data.getAppType().equals("APP_TO_APP")
                        || TextUtils.isEmpty(data.getReturnUrl())) {
                    navigator.launchFlow("scanPay", argumentsBundle);
                } else {
                    navigator.launchFlowWithCallback("scanPay", argumentsBundle);
                }
            }
        }
    }

    private void observePayNowData() {
        viewModel.getPayNowData().observe(this, this::onPayNowLoaded);
    }

    /**
     * A null value leaves the loader as it is; any loaded data hides it.
     */
    private void onPayNowLoaded(PayNowData data) {
        if (data != null) {
            loader.hideLoading();
        }
    }

    private void observeLoadingDone() {
        viewModel.getLoadingCompleteEvent().observe(this, this::onLoadingDone);
    }

    /**
     * Only an explicit true hides the loader; null or false is ignored.
     */
    private void onLoadingDone(Boolean isDone) {
        if (isDone != null && isDone) {
            loader.hideLoading();
        }
    }

    private void observeRefreshState() {
        viewModel.getAdapterRefreshEvent().observe(this, this::refreshAdapter);
    }

    /**
     * The event value is not read; any emission refreshes the adapter if initViews has created it.
     */
    private void refreshAdapter(Boolean show) {
        if (dashboardAdapter != null) {
            dashboardAdapter.refresh();
        }
    }

    private void observeRefreshEvent() {
        viewModel.getDashboardRefreshEvent().observe(this, this::onRefreshResult);
    }

    /**
     * Any emission, including false, triggers refreshDashboard.
     */
    private void onRefreshResult(Boolean show) {
        refreshDashboard();
    }

    /**
     * Posts to the main looper, so it can be called from the io-thread bus handlers; the delay is
     * animationDelay at the time of posting.
     */
    private void scheduleFragmentRefresh() {
        new Handler(Looper.getMainLooper()).postDelayed(this::resetDashboard, animationDelay);
    }

    private void scheduleRefreshIfNeeded() {
        if (isLoggedIn) {
            scheduleFragmentRefresh();
        }
    }

    private void dismissOptionsSheet() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Reloads through the navigator, then clears the static loading state shared with
     * DashboardNavigator.
     */
    private void resetDashboard() {
        navigator.reloadDashboard();
        DashboardNavigator.loadingState.setValue(Boolean.FALSE);
    }

    /**
     * The visibility notice goes out only while the fragment is visible, but the analytics state
     * is tracked on every call, with a name that depends on the refresh mode.
     */
    public void refreshDashboard() {
        if (isVisible()) {
            navigator.onDashboardVisible();
        }
        analytics.trackState(isLoggedIn ? "refresh_payment_dashboard" : "paymentdashboard", null);
    }

    /**
     * null and false both hide the loader, so a cleared loading value never leaves it spinning.
     */
    private void showLoadingState(Boolean isLoading) {
        if (isLoading != null && isLoading) {
            loader.showLoading();
        } else {
            loader.hideLoading();
        }
    }

    /**
     * A null isSettings counts as false.
     */
    private void openPaymentManagement(Bundle argumentsBundle, Boolean isSettings) {
        navigator.prepareFlowNavigation();
        navigator.openManageFlow(argumentsBundle, "paymentManagement", isSettings != null && isSettings);
    }

    /**
     * Eligibility result for the logged-out scan path. On success the payment kit is used when its
     * scan-pay switch is on, else the older scan flow. On failure the manage-QR page opens
     * instead.
     */
    private void onScanPayResult(Boolean show) {
        if (show) {
            viewModel.setTransactionType("cbol transaction");
            if (viewModel.isScanPayKitEnabled()) {
                navigateToPayNowScanPay();
            } else {
                navigator.launchFlow("scanPay", null);
            }
        } else {
            navigator.navigateToUrl("angular:snpmanageqr", false);
        }
    }

    /**
     * Same shape as onScanPayResult but always uses the older scan flow on success.
     */
    private void onQrisResult(Boolean show) {
        if (show) {
            viewModel.setTransactionType("cbol transaction");
            navigator.launchFlow("scanPay", null);
        } else {
            navigator.navigateToUrl("angular:snpmanageqr", false);
        }
    }

    /**
     * Generic opener for "target:event" URLs. A URL needing a deep-link check goes to
     * handleDeepLinkUrl. Otherwise one-bill URLs get their own route, some URLs only add
     * analytics, the scheduled-payments widget URL may be rewritten, and "gm:pnt" can divert to
     * the CFCA signature check.
     */
    private void openAction(String url, boolean requiresLogin) {
        // Records the Angbao lets-go action only after the user accepted the Angbao sheet on an
        // Angbao layout.
        if (isAngbaoLayout && isAngbaoPopupAccepted) {
            analytics.trackAction("angbaopopupletsgoclick", PaymentAnalytics.getSharedInstance().buildAngbaoLetsGoData());
        }
        if (viewModel.isDeepLinkCheckEnabled() && viewModel.requiresDeepLinkCheck(url)) {
            handleDeepLinkUrl(url, requiresLogin);
        } else {
            // A null URL skips this test and reaches openDeepLink unchanged.
            if (url != null && url.contains(ONE_BILL_DEEP_LINK_KEY)) {
                // Pops the dashboard first, so the one-bill screen opens on top of what was under
                // it.
                navigator.popBackStack();
                navigator.openUrlWithParams("angular:m63Dashboard", buildOneBillParams());
            } else {
                // Analytics only; these branches do not change the URL or the route that follows.
                if (TextUtils.equals(url, "angular:ODYSSEY_ME2ME_REQUEST"))
                    analytics.trackAction("me2me_payment_transfer");
                else
                if (TextUtils.equals(url, ODYSSEY_PAY_ALL_KEY))
                    analytics.trackAction("pay_all_menu_click_action");
                else
                if (TextUtils.equals(url, "angular:ODYSSEY_PAYALL"))
                    analytics.trackAction("odyssey_payall_menu_click");
                else
                if (TextUtils.equals(url, "angular:ODYSSEY_MANAGE_NPSS_PROXY"))
                    analytics.trackAction("manage_npss_menu_click");
                else
                if (TextUtils.equals(url, "ODYSSEY_EDP"))
                    analytics.trackAction("electronic_deferred_payment_click", PaymentAnalytics.getSharedInstance().buildEdpData());

                // For example, "gm:widget_stw" becomes "angular:ODYSSEY_SCHEDULED_PAYMENTS" when
                // the view model enables scheduled payments, and then opens as a normal deep link.
                if (TextUtils.equals(url, "gm:widget_stw") && viewModel.isScheduledPaymentsOdyssey())
                    url = "angular:ODYSSEY_SCHEDULED_PAYMENTS";
                if (TextUtils.equals(url, "gm:pnt") && featureFlags.isEnabled("enable_gmref_cfca")) {
                    handleCfcaSignature(requiresLogin);
                } else {
                    navigator.openDeepLink(url, requiresLogin);
                }
            }
        }
    }

    /**
     * Parameters for the one-bill screen. A JSONException is only logged, so the caller may get a
     * partly filled object.
     */
    private JSONObject buildOneBillParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("showSplash", false);
            params.put("isOdyssey", odysseyHelper.isOdyssey());
            params.put("deepLinkKey", "ODYSSEY_ONEBILL");
            params.put("statusBarHeight", 0);
        } catch (JSONException e) {
            Logger2.debug("error while LINKOUT to onebill screen " + e);
        }
        return params;
    }

    /**
     * Unlike openAction, this runs the check unconditionally once the switch is on, without asking
     * requiresDeepLinkCheck.
     */
    private void handleDeepLinkIfEnabled(String url) {
        if (viewModel.isDeepLinkCheckEnabled()) {
            handleDeepLinkUrl(url, false);
        }
    }

    /**
     * The second parameter is the caller's login flag and shadows the field; it is passed on to
     * openDeepLink when the check succeeds.
     */
    private void handleDeepLinkUrl(String url, boolean isLoggedIn) {
        this.pendingAction = url;
        // An empty check key means no check is started and nothing opens for this URL.
        pendingDeepLink = viewModel.resolveDeepLinkKey(url);
        if (!TextUtils.isEmpty(pendingDeepLink)) {
            // The observer reads pendingAction and pendingDeepLink when the result arrives, not
            // when it was registered. It replaces the one from an earlier call before the check
            // runs, so this call's result goes to this call's observer.
            viewModel.getDeepLinkResult().removeObservers(this);
            viewModel.getDeepLinkResult().observe(this, success -> onDeepLinkResult(isLoggedIn, success));
            // The result is delivered to the observer above through getDeepLinkResult.
            viewModel.prepareDeepLink(pendingDeepLink);
        }
    }

    /**
     * Routes the pending action once the check answers. On success, "angular:snpqr" opens the kit
     * scanner, values without an "angular" or "gm" prefix are treated as menu keys for
     * routeAction, and prefixed values open as deep links. On failure, snpqr gets the full-screen
     * error and all others get showError with the action as breadcrumb.
     */
    private void onDeepLinkResult(boolean isLoggedIn, Boolean success) {
        if (success != null && success) {
            if (pendingAction.equals("angular:snpqr")) {
                navigateToScanPay();
            } else if (!pendingAction.startsWith("angular") && !pendingAction.startsWith("gm")) {
                // For example, menu key "QRIS" from openItem reaches routeAction("QRIS", FALSE,
                // null) here.
                openActionDefault(pendingAction);
            } else {
                navigator.openDeepLink(pendingAction, isLoggedIn);
            }
        } else {
            if (pendingAction.equals("angular:snpqr")) {
                showFullScreenError();
            } else {
                // The error key is derived from the check key, and the action doubles as
                // breadcrumb, so a failed "QRIS" check with the ObneZa code shows the ObneZa sheet
                // outside refresh mode.
                String errorKey = viewModel.resolveErrorKey(pendingDeepLink);
                showError(errorKey, pendingAction);
            }
        }
    }

    /**
     * The error screen's dismiss callback pops the back stack through
     * onRealTimeUnavailableDismiss.
     */
    private void showFullScreenError() {
        navigator.addFullScreenFragment(null, PKFullScreenErrorFragment.Companion.newInstance(viewModel.getFullScreenErrorContent(), this::onRealTimeUnavailableDismiss), PKFullScreenErrorFragment.class, "payTransfer", true);
    }

    /**
     * Returns null for Kotlin's Unit, as the Kotlin callback type requires.
     */
    private Unit onRealTimeUnavailableDismiss() {
        navigator.popBackStack();
        return null;
    }

    /**
     * Runs the menu-key switch as a tap, with the logged-in flag false and no bundle.
     */
    private void openActionDefault(String url) {
        routeAction(url, Boolean.FALSE, null);
    }

    @Override
    public void onMenuItemClick(View view, int position, int id) {
        // Adapter positions index primaryItems directly; the view and id are not used.
        openItemAtIndexPublic(position);
    }

    /**
     * Banner paging needs no action here.
     */
    @Override
    public void onPageSelected(int position) {
    }

    /**
     * Nothing is shown without a context. A logged-in ObneZa error shows the token-enrol sheet,
     * and a QRIS ObneZa error shows the ObneZa sheet. Anything else goes to the common
     * handler, with OK and Cancel actions added for EDDA.
     */
    private void showError(String errorCode, String breadcrumb) {
        Context context = getContext();

        if (context != null) {
            if (isLoggedIn && ERROR_CODE_OBNEZA_NOT_ENROLLED.equals(errorCode)) {
                showTokenEnrollSheet(context);
            } else if ("QRIS".equals(breadcrumb) && ERROR_CODE_OBNEZA_NOT_ENROLLED.equals(errorCode)) {
                showObneZaErrorSheet(context);
            } else {
                BaseException exception = createModuleException(errorCode);
                if ("edda".equals(breadcrumb) && ERROR_CODE_OBNEZA_NOT_ENROLLED.equals(errorCode)) {
                    List<ErrorAction> errorActions = new ArrayList<>();
                    errorActions.add(new ErrorAction("OK", () -> openManageMobileToken()));
                    errorActions.add(new ErrorAction("Cancel", () -> scheduleRefreshIfNeeded()));
                    exception.setHandlers(errorActions);
                }
                errorHandler.handleError(context, exception, false);
                // Scheduled after every common-handler error, so refresh mode reloads the
                // dashboard behind the error; for EDDA the Cancel action schedules it again.
                scheduleRefreshIfNeeded();
            }
        }
    }

    /**
     * Shows nothing when the error handler has no content loaded. Texts come from that content by
     * key; the accept button opens mobile-token management.
     */
    private void showObneZaErrorSheet(Context context) {
        if (errorHandler.getErrorContent() != null) {
            CMUtils.showBottomSheetDialog(context,
                    0,
                    "ERROR",
                    errorHandler.getErrorContent().optString("Title_ObneZaForQR"),
                    errorHandler.getErrorContent().optString("Msg_ObneZaForQR"),
                    R.drawable.ic_blue_exclamation_big,
                    errorHandler.getErrorContent().optString("Txtok_ObneZaForQR"),
                    errorHandler.getErrorContent().optString("Txtcancel_Default"),
                    this::onEnrollClick, null, null, null, false);
        }
    }

    private void onEnrollClick(View view) {
        openManageMobileToken();
    }

    /**
     * Posts a bus event asking another part of the app to open mobile-token management, flagged
     * with isObnezaEnrolled "N".
     */
    private void openManageMobileToken() {
        BusEvent event = new BusEvent("manage_mobile_token", 280);
        Map<String, String> data = new HashMap<>();
        data.put("isObnezaEnrolled", "N");
        event.setData(data);
        EventBus.getInstance().post(event);
    }

    /**
     * Entry for primary-grid and bottom-sheet taps by index. After the double-tap guard and the
     * ObneZa gate, rows with a payment type run submitPayment first; the others open directly.
     */
    public void openItemAtIndexPublic(int index) {
        if (UIUtils.checkDoubleClickEvent(lastItemClickTime)) return;
        // The time is stamped only for accepted taps, so a rejected tap does not extend the guard
        // window.
        lastItemClickTime = SystemClock.elapsedRealtime();

        // Reads the row at index before the range check below, so callers pass a valid index.
        if (primaryItems.get(index).getEvent().equalsIgnoreCase("INSTANTTRANSFER") &&
                primaryItems.get(index).getTitleInfo().getKey().equalsIgnoreCase("INSTANT_PAYMENT") &&
                BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString().equalsIgnoreCase("RU")) {
            analytics.trackState("instant_payment_memu", null);
        }
        if (index != -1 && primaryItems.size() > index) {
            // Same ObneZa gate as dispatchItemWithCheck. The error breadcrumb is the item's menu
            // key.
            if (primaryItems.get(index).isObneZaEnrollementNeeded() && !canProceedWithPayment() && !isCheckoutReady()) {
                showObneZaNotEnrolled(primaryItems.get(index));
            } else {
                // The product name is empty here, so after a successful precheck submitPayment
                // falls back to openItemAtIndex for any code other than HKJetcoQR, ScanPay and
                // EDDA.
                String paymentCode = primaryItems.get(index).getPaymentType();
                if (!TextUtils.isEmpty(paymentCode)) {
                    submitPayment(index, paymentCode, "");
                } else
                    openItemAtIndex(index);
            }
        }
    }

    /**
     * Branch order matters: eventTarget "core" and "cbol" win before any event value is compared,
     * then specific events, and all other rows open as "target:event" through openAction.
     */
    private void openItemAtIndex(int index) {
        if (TextUtils.equals(primaryItems.get(index).getEventTarget(), "core")) {
            openCoreItem(primaryItems.get(index));
        } else if (TextUtils.equals(primaryItems.get(index).getEventTarget(), "cbol")) {
            onCbolItem(primaryItems.get(index).getEvent());
        } else if (primaryItems.get(index).getEvent().equals("PAYCARD") ||
                primaryItems.get(index).getEvent().equals("PAYCARD_CARDSELECTION")) {
            // Without PAS the row's event is rewritten in place, so it stays PAYCARD_CARDSELECTION
            // for later taps. For example, target "gm" with event PAYCARD navigates to
            // "gm:PAYCARD_CARDSELECTION" with the non-PAS parameters.
            boolean isPasEnabled = viewModel.isPasEnabled();
            if (!isPasEnabled) {
                primaryItems.get(index).setEvent("PAYCARD_CARDSELECTION");
            }
            JSONObject jsonObject = viewModel.getPayCardParams(isPasEnabled);
            Logger2.debug(primaryItems.get(index).getEventTarget() + ":" + primaryItems.get(index).getEvent());
            navigator.navigateWithData(primaryItems.get(index).getEventTarget() + ":" + primaryItems.get(index).getEvent(), jsonObject);
        } else if (primaryItems.get(index).getEvent().equals("PAYBILL")) {
            JSONObject jsonObject = viewModel.getPayBillParams(primaryItems.get(index));
            Logger2.debug(primaryItems.get(index).getEventTarget() + ":" + primaryItems.get(index).getEvent());
            navigator.navigateWithData(primaryItems.get(index).getEventTarget() + ":" + primaryItems.get(index).getEvent(), jsonObject);
        } else if (primaryItems.get(index).getEvent().equals("DEPOSIT_PAY_VIA_CHECK")) {
            navigator.openDepositCheck();
        } else if (primaryItems.get(index).getEvent().equals(JETCO_GROUPED_QRS_KEY)) {
            showJetcoServiceSheet(index);
        } else if (primaryItems.get(index).getEvent().equals(PAY_NOW_ANGBAO_ITEM_KEY)) {
            analytics.trackAction("angbaomenuclick", PaymentAnalytics.getSharedInstance().buildAngbaoMenuData(getPlacementFor(primaryItems.get(index).getTitleInfo().getKey())));
            if (!hasSeenAngbaoSheet()) {
                showAngbaoInfoSheet(view -> onAngbaoItemClick(index, view));
            } else {
                openAction(primaryItems.get(index).getEventTarget() + ":" + primaryItems.get(index).getEvent(), true);
            }
        } else if (primaryItems.get(index).getEvent().equals(PAY_NOW_ANGBAO_FPS_TRANSFER_DVP)) {
            analytics.trackAction("angbaomenuclick", PaymentAnalytics.getSharedInstance().buildAngbaoMenuData(getPlacementFor(primaryItems.get(index).getTitleInfo().getKey())));
            if (!hasSeenAngbaoSheet()) {
                showAngbaoInfoSheet(view -> onAngbaoDvpClick(index, view));
            } else {
                openAction(primaryItems.get(index).getEventTarget() + ":" + primaryItems.get(index).getEvent(), true);
            }

        } else if (primaryItems.get(index).getEvent().equals(ODYSSEY_PAY_ALL_KEY)) {
            // Same "target:event" form as the default branch, built with String.format.
            openAction(String.format("%s:%s",
                    primaryItems.get(index).getEventTarget(),
                    primaryItems.get(index).getEvent()), true);
        } else {
            final String productCode = primaryItems.get(index).getEvent();
            if (!TextUtils.isEmpty(productCode)) {
                // Scan-to-pay analytics for IPQRPAY; the route itself is the generic one below.
                if (productCode.equals("IPQRPAY")) {
                    analytics.trackAction("scan_pay", PaymentAnalytics.getSharedInstance().buildScanPayData());
                }
            }
            openAction(primaryItems.get(index).getEventTarget() + ":" + primaryItems.get(index).getEvent(), true);
        }
    }

    /**
     * The sheet counts as seen only when the stored counter is exactly 1; a missing value reads as
     * the default 0.
     */
    private Boolean hasSeenAngbaoSheet() {
        Integer count = (Integer) keyValueStore.retrieveInteger("payment_dashboard_abgbao_bottomsheet_single_click", 0).blockingGet();
        return count != null && count.intValue() == 1;
    }

    /**
     * Texts fall back to the default string when the content map lacks them; the accept listener
     * decides where the user goes next.
     */
    private void showAngbaoInfoSheet(View.OnClickListener acceptListener) {
        analytics.trackState("paymentdashboardangbaoinfo", null);
        String title = CMUtils.getSpannedString(PaymentUtils.getMapValueOrDefault("PnT_PaymentDashboard_110", "Lbl_BottomSheet_Title", viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT));
        String message = PaymentUtils.getMapValueOrDefault("PnT_PaymentDashboard_110", "Lbl_BottomSheet_Desc", viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT);
        String buttonText = PaymentUtils.getMapValueOrDefault("PnT_PaymentDashboard_110", "Btn_BottomSheet_Done", viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT);

        if (getContext() != null) {
            CMUtils.showBottomSheetDialog(getContext(), R.style.citiRoundedCornerBottomSheetTheme,
                    "GREETING",
                    title, message, -1,
                    buttonText, null, acceptListener, null, null);
        }
        // Marked seen right after the show attempt, so the next tap skips the sheet even if the
        // user dismissed it.
        markAngbaoSheetSeen();
    }

    private void markAngbaoSheetSeen() {
        keyValueStore.storeItem("payment_dashboard_abgbao_bottomsheet_single_click", Integer.valueOf(1));
    }

    /**
     * Both Angbao accept handlers set the accepted flag before openAction, so openAction records
     * the lets-go analytics.
     */
    private void onAngbaoItemClick(int index, View view) {
        isAngbaoPopupAccepted = true;
        openAction(primaryItems.get(index).getEventTarget() + ":" + primaryItems.get(index).getEvent(), true);
    }

    private void onAngbaoDvpClick(int index, View view) {
        isAngbaoPopupAccepted = true;
        openAction(primaryItems.get(index).getEventTarget() + ":" + primaryItems.get(index).getEvent(), true);
    }

    /**
     * Logged-out scan path: clears payment data, starts the eligibility check and observes its
     * result with onScanPayResult. Each call adds another observer to the same LiveData.
     */
    private void openScanPayQr() {
        isPreLogin = true;
        viewModel.clearPaymentData();
        viewModel.checkScanPayEligibility();
        viewModel.getScanPayEligibility().observe(this, this::onScanPayResult);
    }

    /**
     * Deep-link scan path; the argument bundle is carried into onPreLoginScanResult.
     */
    private void startScanPayFlow(Bundle bundle) {
        viewModel.checkScanPayEligibility();
        viewModel.getScanPayEligibility().observe(this, isSuccess -> onPreLoginScanResult(bundle, isSuccess));
    }

    /**
     * Placement for analytics. When there are more rows than columns, a 1-based position beyond
     * the column count is "Middle", else "Top". For example, 7 rows give 3 columns, so position 5
     * is Middle and position 2 is Top. A missing key (-1) is Top.
     */
    private String getPlacementFor(String section) {
        int gridLimit = getGridColumnCount();
        if (!primaryItems.isEmpty() && primaryItems.size() > gridLimit) {
            int position = indexOfService(primaryItems, section);
            return position > gridLimit ? "Middle" : "Top";
        } else {
            return "Top";
        }
    }

    // Returns the 1-based position of the service, or -1 when it is missing.
    private int indexOfService(List<PaymentDashboardResponse.DashboardRowItem> services,
                               String targetService) {
        for (int i = 0; i < services.size(); i++) {
            if (services.get(i).getTitleInfo().getKey().equals(targetService)) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Header wiring used only on the isOdyssey path.
     */
    private void eventListeners() {
        binding.paymentsTransfersHeader.setRightIconOnClickListener(view -> onHeaderRightClick(view));
    }

    /**
     * Close icon. Taps within 1000 ms of the last accepted tap on this icon or a banner are
     * ignored; for example, taps at 5000 ms and 5600 ms open only once. An accepted tap clears the
     * selected source account and schedules a reload.
     */
    private void onHeaderRightClick(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        clearSourceAccountId();
        scheduleFragmentRefresh();
    }

    private void clearSourceAccountId() {
        // Clears the selected source account from the activity's session cache, so the reloaded
        // dashboard starts without one.
        getBaseActivity().getViewBinding().getSessionCache().deleteItem("sourceAccountId");
    }

    /**
     * Shows the close icon. When mass chat is on, the left icon becomes an FAQ help icon sized to
     * its content.
     */
    private void setupHeaderIcons() {
        binding.paymentsTransfersHeader.getHeaderRightActionIcon().setVisibility(View.VISIBLE);
        setupRightIconAccessibility();
        final boolean isLiveBankChatEnabled = isMasschatEnabled();
        if (isLiveBankChatEnabled) {
            binding.paymentsTransfersHeader.getHeaderLeftActionIcon().setImageResource(R.drawable.ic_help_faq);
            ViewGroup.LayoutParams layoutParams = binding.paymentsTransfersHeader.getHeaderLeftActionIcon().getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.paymentsTransfersHeader.getHeaderLeftActionIcon().setLayoutParams(layoutParams);
            binding.paymentsTransfersHeader.getHeaderLeftActionIcon().setVisibility(View.VISIBLE);
            setupJetcoFaqAccessibility();
        }
        binding.paymentsTransfersHeader.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same left icon opens the FAQ message dialog when mass chat is on, and
                // otherwise pops back to the card-only overview entry.
                if (isLiveBankChatEnabled) {
                    navigator.showMessageDialog("PaymentAndTransfer",
                            PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", "Lbl_Pmt100_WorkGroup_FAQID",
                                    viewModel.contentMap, ""));
                } else {
                    fragmentManager.popBackStack("card_only_dashboard_overview", 0);
                }
            }
        });
    }

    /**
     * Header icons carry their row in the tag; any other tag type is ignored.
     */
    private void onHeaderItemClick(View view) {
        if (view.getTag() instanceof PaymentDashboardResponse.DashboardRowItem) {
            openItemWithDefaults((PaymentDashboardResponse.DashboardRowItem) view.getTag());
        }
    }

    /**
     * Accessibility texts are set only while accessibility is enabled; the content map supplies
     * them with a default fallback.
     */
    private void setupSecondaryIconAccessibility() {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.paymentsTransfersHeader.getHeaderLeftActionSecIconLL().setContentDescription(
                    PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", "A11y_Pmt100_Manage", viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT));
            AccessibilityManager.addAccessInfoRoleDesc(binding.paymentsTransfersHeader.getHeaderLeftActionSecIconLL(),
                    PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", "A11y_Pmt100_Button", viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT));
        }
    }

    /**
     * Fills the secondary left slot from the row's image name and tags it with the row for
     * headerClickListener.
     */
    private void bindSecondaryHeaderIcon(PaymentDashboardResponse.DashboardRowItem item) {
        int iconId = AppResource.getInstance(getContext()).getDrawableId(item.getImageName());
        binding.paymentsTransfersHeader.getHeaderLeftActionSecIconLL().setVisibility(View.VISIBLE);
        binding.paymentsTransfersHeader.setHeaderLeftActionSecIconID(iconId);
        binding.paymentsTransfersHeader.getHeaderLeftActionSecIconLL().setTag(item);
        binding.paymentsTransfersHeader.getHeaderLeftActionSecIconLL().setOnClickListener(headerClickListener);
        setupSecondaryIconAccessibility();
    }

    /**
     * Same as the secondary slot but for the main left icon; the tag goes on its enclosing layout,
     * which receives the click.
     */
    private void bindPrimaryHeaderIcon(PaymentDashboardResponse.DashboardRowItem item) {
        int iconId = AppResource.getInstance(getContext()).getDrawableId(item.getImageName());
        binding.paymentsTransfersHeader.getHeaderLeftActionIcon().setVisibility(View.VISIBLE);
        binding.paymentsTransfersHeader.getHeaderLeftActionIcon().setImageResource(iconId);
        binding.paymentsTransfersHeader.getHeaderLeftActionIconLL().setTag(item);
        binding.paymentsTransfersHeader.getHeaderLeftActionIconLL().setOnClickListener(headerClickListener);
    }

    private void setupRightIconAccessibility() {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.paymentsTransfersHeader.getHeaderRightActionIcon().setContentDescription(
                    PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", "A11y_Pmt100_Close", viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT));
            AccessibilityManager.addAccessInfoRoleDesc(binding.paymentsTransfersHeader.getHeaderRightActionIcon(),
                    PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", "A11y_Pmt100_Button", viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT));
        }
    }

    private void setupJetcoFaqAccessibility() {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.paymentsTransfersHeader.getHeaderLeftActionIcon().setContentDescription(
                    PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", "A11y_Pmt100_FAQ", viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT));
            AccessibilityManager.addAccessInfoRoleDesc(binding.paymentsTransfersHeader.getHeaderLeftActionIcon(),
                    PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", "A11y_Pmt100_Button", viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT));
        }
    }

    /**
     * Service picker for a grouped QR row. Labels come from the content map keyed by each
     * sub-row's label, falling back to the sub-row's value; selection goes to
     * onJetcoSheetItemSelected with this row's index.
     */
    private void showJetcoServiceSheet(final int index) {
        if (getActivity() == null)
            return;

        List<String> services = new ArrayList<>();
        for (PaymentDashboardResponse.DashboardRowItem item : primaryItems.get(index).getBottomSheetMenu()) {
            services.add(PaymentUtils.getMapValueOrDefault("JetcoCW_ScanQR_100", item.getTitleInfo().getLabel(), viewModel.contentMap, item.getTitleInfo().getValue()));
        }

        String title = PaymentUtils.getMapValueOrDefault("JetcoCW_ScanQR_100", "Txt_JetcoCW_ScanQR_100_SelectAService", viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT);
        WTMenuCTABottomSheet bottomSheet = new WTMenuCTABottomSheet(getActivity());
        bottomSheet.setAccessibilityManager(mAccessibilityManager);
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            bottomSheet.setCloseText(PaymentUtils.getMapValueOrDefault("JetcoCW_ScanQR_100", "Lbl_JetcoCW_ScanQR_100_Close", viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT));
            bottomSheet.setTitle(title);
        }
        bottomSheet.constructCustomBottomSheet(getActivity(), title,
                services, (s, position) -> onJetcoSheetItemSelected(services, index, s, position));
        bottomSheet.show();
        // The close listener is attached after show().
        bottomSheet.setCloseButtonClickListener(view -> dismissSheet(bottomSheet, view));
    }

    private static void dismissSheet(WTMenuCTABottomSheet bottomSheet, View view1) {
        bottomSheet.dismiss();
    }

    /**
     * Handles a picked service. Only "angular:JCW" and "angular:snpqr" are acted on; any other
     * target:event pair is ignored.
     */
    private void onJetcoSheetItemSelected(List<String> services, int index, String product, int selectedPosition) {
        Logger2.debug("Scanner", product);
        // The position must be inside the list built for the sheet; -1 or a larger value does
        // nothing.
        if (selectedPosition != -1 && selectedPosition < services.size()) {
            final boolean req_digi =
                    primaryItems.get(index).getBottomSheetMenu().get(selectedPosition).isObneZaEnrollementNeeded();
            final String selectedProduct =
                    primaryItems.get(index).getBottomSheetMenu().get(selectedPosition).getEventTarget() + ":"
                            + primaryItems.get(index).getBottomSheetMenu().get(selectedPosition).getEvent();

            switch (selectedProduct) {
                case "angular:JCW":
                    // When ObneZa is needed and checkout is not ready, the precheck still runs
                    // if the token is enrolled; otherwise the error is shown.
                    if (req_digi && !isCheckoutReady()) {
                        if (canProceedWithPayment()) {
                            submitPayment(index, primaryItems.get(index).getBottomSheetMenu().get(
                                    selectedPosition).getPaymentType(), selectedProduct);
                        } else {
                            showObneZaNotEnrolled(primaryItems.get(index));
                        }
                    } else {
                        submitPayment(index, primaryItems.get(index).getBottomSheetMenu().get(
                                selectedPosition).getPaymentType(), selectedProduct);
                    }
                    break;
                case "angular:snpqr":
                    if (req_digi && !isCheckoutReady()) {
                        if (canProceedWithPayment()) {
                            submitPayment(index, primaryItems.get(index).getBottomSheetMenu().get(
                                            selectedPosition).getPaymentType(),
                                    selectedProduct);
                        } else {
                            showObneZaNotEnrolled(primaryItems.get(index));
                        }
                    } else {
                        submitPayment(index, primaryItems.get(index).getBottomSheetMenu().get(selectedPosition).getPaymentType(),
                                selectedProduct);
                    }
                    break;
            }
        }
    }

    /**
     * Runs the precheck for a product code and routes by code when it succeeds. The loading flag
     * is set first and cleared on each callback. The HKJetcoQR TID marker lives only while the
     * precheck runs.
     */
    private void submitPayment(final int index, final String productCode,
                               final String productName) {
        viewModel.setIsLoading(true);
        if (TextUtils.equals(productCode, "HKJetcoQR"))
            setTidMigrationFlag();

        paymentService.sendCode(productCode, () -> {
            viewModel.setIsLoading(false);
            if (TextUtils.equals(productCode, "HKJetcoQR")) {
                removeTidMigrationFlag();
                // For HKJetcoQR the marker is removed before navigating to the Jetco page.
                navigator.navigateToUrl("angular:JCW", true);
            } else if (TextUtils.equals(productCode, "ScanPay")) {
                // For ScanPay the product name is the URL opened, for example "angular:snpqr" from
                // the QR pickers.
                openScanPayWithUrl(productName, new Bundle());
            } else if (TextUtils.equals(productCode, "EDDA")) {
                openAction(productName, true);
            } else {
                // Any other code reopens the row at index, which repeats none of the ObneZa or
                // precheck steps.
                openItemAtIndex(index);
            }
        }, err -> {
            viewModel.setIsLoading(false);
            if (TextUtils.equals(productCode, "HKJetcoQR"))
                removeTidMigrationFlag();

            // In refresh mode, failures reload the dashboard.
            if (isLoggedIn)
                scheduleRefreshIfNeeded();
        }, () -> {
            viewModel.setIsLoading(false);
            if (TextUtils.equals(productCode, "HKJetcoQR"))
                removeTidMigrationFlag();

            if (isLoggedIn)
                scheduleRefreshIfNeeded();
        });
    }

    private void openCoreItem(PaymentDashboardResponse.DashboardRowItem item) {
        openItem(item, Boolean.FALSE, null);
    }

    /**
     * In refresh mode the loader is hidden and the dashboard closed before the other screen opens.
     */
    private void onCbolItem(String screen) {
        if (isLoggedIn) {
            loader.hideLoading();
            navigator.popBackStack();
            navigator.onDashboardClosed();
        }
        navigator.openCbolScreen(screen);
    }

    private void openItemWithDefaults(PaymentDashboardResponse.DashboardRowItem item) {
        dispatchItemWithCheck(item, Boolean.FALSE, null);
    }

    /**
     * Rows without a title key are ignored. The key is either checked first as a deep link or
     * passed straight to routeAction.
     */
    private void openItem(PaymentDashboardResponse.DashboardRowItem item, Boolean isLoggedIn, Bundle bundle) {

        if (item == null || item.getTitleInfo() == null || item.getTitleInfo().getKey() == null) {
            return;
        }
        String menuKey = item.getTitleInfo().getKey();

        if (viewModel.isDeepLinkCheckEnabled() && viewModel.requiresDeepLinkCheck(menuKey)) {
            handleDeepLinkUrl(menuKey, false);
        } else {
            routeAction(menuKey, isLoggedIn, bundle);
        }
    }

    /**
     * Switch on the menu key. The Boolean parameter shadows the field: this.isLoggedIn is the
     * screen's refresh mode, while isLoggedIn is the caller's flag, TRUE from deep-link arguments
     * and FALSE from taps.
     */
    private void routeAction(String menuKey, Boolean isLoggedIn, Bundle bundle) {
        // A tap in refresh mode closes the dashboard before routing, so the new screen is not
        // stacked over it.
        if (this.isLoggedIn && !isLoggedIn) {
            loader.hideLoading();
            // For scan keys, a dialog on top is dismissed instead, and a dashboard on top leaves
            // the stack as it is; only other tops are popped.
            if (menuKey.equals("SCANPAY") || menuKey.equals("QRIS")) {
                if (!dismissTopDialog()) {
                    navigator.popBackStack();
                    navigator.onDashboardClosed();
                }
            } else {
                navigator.popBackStack();
                navigator.onDashboardClosed();
            }
        }

        switch (menuKey) {
            case "MERCHANT_TO_APP":
                handleMerchantToApp(isLoggedIn, bundle);
                break;
            case "BILLS_CARDS_LOANS":
                // A weak-profile indicator posts a bus event and ends the case before analytics,
                // data clearing or navigation.
                if (navigator.getFlashWeakProfileIndicator()) {
                    BusEvent error = new BusEvent("weak_profile_event", 1456);
                    EventBus.getInstance().post(error);
                    break;
                }
                if (viewModel.isBillsLabelDynamic()) {
                    trackBillPaymentItems();
                } else {
                    analytics.trackAction("bill_payment_menu");
                }
                Bundle payCardRefreshBundle = new Bundle();
                payCardRefreshBundle.putBoolean(IS_FROM_PAYMENT_REFRESH_FLOW, this.isLoggedIn);
                payCardRefreshBundle.putBoolean("isOnlyBillsAllowed", viewModel.isOnlyBillsAllowed());
                viewModel.clearPaymentData();

                // The entry point is marked only when pay-to-card is on and the user has loans or
                // cards.
                if (viewModel.isPayToCardEnabled() && (viewModel.hasLoans() || viewModel.hasCards())) {
                    navigator.setEntryPoint("payToCard");
                }
                navigator.addFragmentFrmDashboard(payCardRefreshBundle, PayBaseFragment.newInstance(),
                        PayBaseFragment.class, "payBillCardLoans");
                break;
            case "TRANSFERS":
                // The transfer cases differ only in analytics and in the P2P, TBOA and
                // transfer-mode values handed to the transfer screen.
                viewModel.clearPaymentData();
                if (PaymentAnalytics.getSharedInstance().returnFlag(this.isLoggedIn)) {
                    analytics.trackAction("dashboard_transfer_to_paymentflow_click", PaymentAnalytics.getSharedInstance().buildTransferData(6, viewModel));
                }
                openTransferFlow(false, false);
                break;
            case "TRANSFERS_C2C":
                if (PaymentAnalytics.getSharedInstance().returnFlag(this.isLoggedIn)) {
                    analytics.trackAction("dashboard_transfer_to_paymentflow_click", PaymentAnalytics.getSharedInstance().buildTransferData(3, viewModel));
                }
                openPayCardRefresh();
                break;
            case "TRANSFERS_OWN_ACCOUNTS":
                if (PaymentAnalytics.getSharedInstance().returnFlag(this.isLoggedIn)) {
                    analytics.trackAction("dashboard_transfer_to_paymentflow_click", PaymentAnalytics.getSharedInstance().buildTransferData(5, viewModel));
                }
                openTransferFlow(false, true);
                break;
            case "TRANSFERS_OVERSEAS":
                if (viewModel.isSavedPayeeOverseasFlow()) {
                    analytics.trackAction("dashboard_save_payee_overseas_click");
                } else {
                    if (PaymentAnalytics.getSharedInstance().returnFlag(this.isLoggedIn)) {
                        analytics.trackAction("dashboard_transfer_to_paymentflow_click", PaymentAnalytics.getSharedInstance().buildTransferData(5, viewModel));
                    }
                }
                openTransferFlowWithMode(false, false, 2);
                break;
            case "TRANSFERS_P2P":
                if (PaymentAnalytics.getSharedInstance().returnFlag(this.isLoggedIn)) {
                    analytics.trackAction("dashboard_transfer_to_paymentflow_click", PaymentAnalytics.getSharedInstance().buildTransferData(6, viewModel));
                }
                openTransferFlow(true, false);
                break;
            case "TRANSFERS_LOCAL_INTERNAL":
                if (PaymentAnalytics.getSharedInstance().returnFlag(this.isLoggedIn)) {
                    analytics.trackAction("dashboard_transfer_to_paymentflow_click", PaymentAnalytics.getSharedInstance().buildTransferData(5, viewModel));
                }
                if (isStandInPayEnabled) {
                    analytics.trackState("real_time_local_transfer_unavailable_load", PaymentAnalytics.getSharedInstance().buildStandInLoadData());
                    ErrorDialogsKt.showAlertSheet(getContext(), viewModel.getStandInPayContent(), "", this::onStandInPayClick, this::onStandInCancelClick, PaymentDashboardFragment::noOpUnit);
                } else {
                    openTransferFlowWithMode(false, false, 1);
                }
                break;
            case "PAYID":
                viewModel.clearPaymentData();
                navigator.addFragmentFrmDashboard(null, PayIDContactListFragment.newInstance(),
                        PayIDContactListFragment.class, "paynow");
                break;
            case "MANAGE_PAYMENTS":
                analytics.trackAction("manage_payees_menu_action");
                // The flag passed is the inverse of the grid layout setting.
                viewModel.openManagePayments(!useGridLayout);
                break;
            case "PAYNOW":
                viewModel.clearPaymentData();
                // The kit switch decides between the payment kit and the contact list screen; the
                // Angbao case below follows the same split.
                if (viewModel.isPayNowKitEnabled()) {
                    navigateToPayNow();
                } else {
                    openPayNowContactList(false);
                }
                break;
            case PAY_NOW_ANGBAO_KEY:
                viewModel.clearPaymentData();
                if (viewModel.isPayNowKitEnabled()) {
                    openAngbaoMenu();
                } else {
                    handleAngbaoMenuClick();
                }
                break;
            case "SCANPAY":
                viewModel.clearPaymentData();
                // The caller's flag, not the field, picks the scan path: the deep-link path with
                // the bundle, or the logged-out path.
                if (isLoggedIn) {
                    startScanPayFlow(bundle);
                } else {
                    openScanPayQr();
                }
                break;
            case "ID_BILL_PAYMENT":
                viewModel.clearPaymentData();
                navigator.addFragmentFrmDashboard(null, IDPayBaseFragment.newInstance(),
                        IDPayBaseFragment.class, "payBillDashBoard");
                analytics.trackAction("id_bill_payment_bills_or_topup_menu");

                break;
            case "QRIS":
                // Deep-link QRIS carries the bundle into the pre-login result; the tap path uses
                // the simpler onQrisResult.
                if (isLoggedIn) {
                    openQrisPrelogin(bundle);
                } else {
                    analytics.trackAction("qr_is_payment_menu");
                    openQrisFlow();
                }
                break;
            case "LorviLin":
                analytics.trackAction("prompt_pay_menu");
                viewModel.clearPaymentData();
                navigator.addFragmentFrmDashboard(null, LorviLinPayeeListFragment.newInstance(),
                        LorviLinPayeeListFragment.class, "lorvilin");
                break;
            default:
                break;
        }
    }

    private static Unit noOpUnit() {
        return null;
    }

    /**
     * Uses the sheet's positive-button text in the click analytics; the cancel handler sends the
     * negative text.
     */
    private Unit onStandInPayClick() {
        navigateWithStandIn(new PaymentEntryModel("navigateToStandInPay", new Bundle()));
        analytics.trackAction("real_time_local_transfer_unavailable_click",
                PaymentAnalytics.getSharedInstance().buildStandInClickData(viewModel.getStandInPayContent().getPositiveButton()));
        return null;
    }

    private Unit onStandInCancelClick() {
        analytics.trackAction("real_time_local_transfer_unavailable_click",
                PaymentAnalytics.getSharedInstance().buildStandInClickData(viewModel.getStandInPayContent().getNegativeButton()));
        return null;
    }

    /**
     * Kit path for the Angbao key: shows the info sheet on first use, and the accept handler opens
     * the kit's Angbao route.
     */
    private void openAngbaoMenu() {
        analytics.trackAction("angbaomenuclick", PaymentAnalytics.getSharedInstance().buildAngbaoMenuData(getPlacementFor(PAY_NOW_ANGBAO_KEY)));
        if (!hasSeenAngbaoSheet()) {
            showAngbaoInfoSheet(view -> onAngbaoInfoAccept(view));
        } else {
            navigateToPayNowAngbao();
        }

    }

    private void onAngbaoInfoAccept(View view) {
        isAngbaoPopupAccepted = true;
        navigateToPayNowAngbao();
    }

    /**
     * Non-kit path for the Angbao key, with the contact list marked as opened from Angbao.
     */
    private void handleAngbaoMenuClick() {
        analytics.trackAction("angbaomenuclick", PaymentAnalytics.getSharedInstance().buildAngbaoMenuData(getPlacementFor(PAY_NOW_ANGBAO_KEY)));
        if (!hasSeenAngbaoSheet()) {
            showAngbaoInfoSheet(view -> onAngbaoPayNowAccept(view));
        } else {
            openPayNowContactList(true);
        }
    }

    private void onAngbaoPayNowAccept(View view) {
        isAngbaoPopupAccepted = true;
        openPayNowContactList(true);
    }

    /**
     * Clears the accepted flag before navigating, so onExitAnimationFinished uses the default exit
     * colour for this path; analytics for Angbao are sent here instead of in openAction.
     */
    private void openPayNowContactList(boolean isFromAngbao) {
        isAngbaoPopupAccepted = false;
        if (isFromAngbao) {
            analytics.trackAction("angbaopopupletsgoclick", PaymentAnalytics.getSharedInstance().buildAngbaoLetsGoData());
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_FROM_ANGBAO_FLOW, isFromAngbao);
        navigator.addFragmentFrmDashboard(bundle, PayNowContactListFragment.newInstance(), PayNowContactListFragment.class, "paynow");
    }

    /**
     * True only when the web- or app-to-app check passes for the FPS app type and calling_screen
     * is MerchantToAppIxteNex. Without FPS data the app type is "". Used to keep the
     * frequent-payment section off.
     */
    private boolean isMerchantToAppDeepLink() {
        FPSViewData data;
        String appType;
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("FPS_EXTRA_BUNDLE") && bundle.getParcelable("FPS_EXTRA_BUNDLE") != null
                && (data = (FPSViewData) bundle.getParcelable("FPS_EXTRA_BUNDLE")) != null
                && !TextUtils.isEmpty(data.getAppType())) {
            appType = data.getAppType();
        } else {
            appType = "";
        }
        // The app-type check receives "" when no FPS data exists, and the calling screen must be
        // present and equal, ignoring case, the merchant-to-app value.
        return PaymentUtils.isWebOrAppToAppEnabled(appType, featureFlags) && bundle != null && !TextUtils.isEmpty(bundle.getString("calling_screen")) &&
                CALLING_SCREEN_MERCHANT_TO_APP_DEEPLINK.equalsIgnoreCase(bundle.getString("calling_screen"));
    }

    /**
     * Requires the work-group switch plus either mass-chat channel; the result decides the FAQ
     * icon and how many header slots bindHeaderItems fills.
     */
    private boolean isMasschatEnabled() {
        return (featureFlags.isEnabled("MasschatWorkGroupPayment") &&
                (LiveBankUtils.isChatEnable("masschat_dvp", dataManager, featureFlags) ||
                        LiveBankUtils.isChatEnable("masschat", dataManager, featureFlags)));
    }

    /**
     * List and grid clicks both open the wrapped row through the ObneZa gate and optional
     * precheck; data of any other type is ignored.
     */
    private void onListItemClick(CitiViewHolder holder, View view, int posotion, CitiRecyclerDataItem data) {
        if (data instanceof DashboardRecyclerItem) {
            DashboardRecyclerItem item = (DashboardRecyclerItem) data;
            if (item.getObject() instanceof PaymentDashboardResponse.DashboardRowItem) {
                openItemWithDefaults((PaymentDashboardResponse.DashboardRowItem) item.getObject());
            }
        }
    }

    private void onGridItemClick(CitiViewHolder holder, View view, int posotion, CitiRecyclerDataItem data) {
        if (data instanceof DashboardRecyclerItem) {
            DashboardRecyclerItem item = (DashboardRecyclerItem) data;
            if (item.getObject() instanceof PaymentDashboardResponse.DashboardRowItem) {
                openItemWithDefaults((PaymentDashboardResponse.DashboardRowItem) item.getObject());
            }
        }
    }

    /**
     * The adapter is built with getContext() while the layout manager uses the passed context.
     */
    private void setupListAdapter(Context context, List<CitiRecyclerItem> items, RecyclerView recyclerView) {
        CitiRecyclerAdaptor adaptor = new CitiRecyclerAdaptor(getContext(), items,
                (holder, view, position, data) -> onListItemClick(holder, view, position, data));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adaptor);
        // Nested scrolling is turned off so the list scrolls with its parent layout rather than on
        // its own.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
    }

    private void setupGridAdapter(Context context, List<CitiRecyclerItem> items, RecyclerView recyclerView, int spanCount) {
        CitiRecyclerAdaptor adaptor = new CitiRecyclerAdaptor(getContext(), items,
                (holder, view, position, data) -> onGridItemClick(holder, view, position, data));

        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        recyclerView.setAdapter(adaptor);
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
    }

    /**
     * Embeds the frequent-payment view only when SylaVo applies to the current card mode and the
     * screen was not opened by a merchant-to-app deep link.
     */
    private void showSylaVo() {
        if (viewModel.isSylaVoEnabled(isCardOnly, navigatingThroughCards) && !isMerchantToAppDeepLink()) {
            navigator.addEmbeddedFragment("sylaVo",
                    R.id.container_frequent_payment, getChildFragmentManager(),
                    new TooltipView() {

                        @Override
                        public void show() {
                            // By these callbacks, show hides the secondary loader and
                            // setupDismissListener shows it, with colours taken from resources.
                            secondaryLoader.hideLoading();
                        }

                        @Override
                        public void setupDismissListener() {
                            secondaryLoader.showLoading(getResources().getColor(R.color.citiBlue),
                                    getResources().getColor(R.color.citiProgressLoading_bg_color));
                        }

                        @Override
                        public void positionBubble(int childY, int childX, int overlay) {
                            // Sets the tooltip texts before positioning, so the bubble is measured
                            // with its final content.
                            tooltipHelper.setHeaderAndDescription(PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", "SubHdr_toolTipPmt100_anticipatory", viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT),
                                    PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", "Txt_toolTipPmt100_anticipatoryDesc", viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT));
                            tooltipHelper.positionBubble(childY, childX, overlay);
                            tooltipHelper.show();
                        }
                    });
        }
    }

    private BannerModel buildNetworkErrorBanner() {
        return new BannerModel(-1,
                "",
                viewModel.getPaymentMenuText("Lbl_Pmt100_Due_to_network_issue"), "",
                null);
    }

    /**
     * Wraps each non-null secondary row with its localised title and subtitle; missing title or
     * subtitle info gives the EMPTY default instead of failing.
     */
    private List<CitiRecyclerItem> buildSecondaryItems() {
        List<CitiRecyclerItem> items = new ArrayList<>();
        if (secondaryItems.isEmpty()) {
            return items;
        }

        for (PaymentDashboardResponse.DashboardRowItem menu : secondaryItems) {
            if (menu == null) {
                continue;
            }

            String title = menu.getTitleInfo() != null
                    ? PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", menu.getTitleInfo().getLabel(), viewModel.contentMap, menu.getTitleInfo().getValue())
                    : PaymentConstants.DefaultStrings.EMPTY;

            String subtitle = menu.getSubTitleInfo() != null
                    ? PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", menu.getSubTitleInfo().getLabel(), viewModel.contentMap, menu.getSubTitleInfo().getValue())
                    : PaymentConstants.DefaultStrings.EMPTY;

            items.add(new DashboardRecyclerItem(60, title, subtitle, menu));
        }
        return items;
    }


    /**
     * Secondary rows as a fixed two-column grid with small horizontal padding; nothing is shown
     * without a context or rows.
     */
    private void populateGridItems() {
        if (getContext() == null) {
            return;
        }

        final List<CitiRecyclerItem> items = buildSecondaryItems();
        if (items.isEmpty()) {
            return;
        }

        int size0dp = (int) getResources().getDimension(R.dimen.size0dp);
        int gridMargin = (int) getResources().getDimension(R.dimen.size5dp);

        setupGridAdapter(getContext(), items, binding.rvNewSecondaryItems, 2);

        binding.rvNewSecondaryItems.setPadding(gridMargin, size0dp, gridMargin, size0dp);
        binding.rvNewSecondaryItems.setVisibility(View.VISIBLE);
    }

    /**
     * Secondary rows as a list with icons resolved from each row's image name; the list becomes
     * visible only when at least one row survives.
     */
    private void populateSecondaryGrid() {
        if (getContext() == null || secondaryItems.isEmpty()) {
            return;
        }

        final List<CitiRecyclerItem> items = new ArrayList<>();
        for (PaymentDashboardResponse.DashboardRowItem menu : secondaryItems) {
            if (menu == null) {
                continue;
            }

            String title = menu.getTitleInfo() != null
                    ? PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", menu.getTitleInfo().getLabel(), viewModel.contentMap, menu.getTitleInfo().getValue())
                    : "";

            String subtitle = menu.getSubTitleInfo() != null
                    ? PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", menu.getSubTitleInfo().getLabel(), viewModel.contentMap, menu.getSubTitleInfo().getValue())
                    : "";

            items.add(new DashboardRecyclerItem(39,
                    PaymentUtils.getDrawableIdByName(getContext(), menu.getImageName()),
                    title, subtitle, menu));
        }

        if (!items.isEmpty()) {
            setupListAdapter(getContext(), items, binding.rvNewSecondaryItems);
            binding.rvNewSecondaryItems.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tertiary rows as a list; rows without title info are skipped, and order follows the map's
     * iteration order.
     */
    private void populateTertiaryItems() {
        if (getContext() == null || tertiaryItems.isEmpty()) {
            return;
        }

        final List<CitiRecyclerItem> items = new ArrayList<>();
        int textPadding = (int) getResources().getDimension(R.dimen.size4dp);
        for (final Map.Entry<String, PaymentDashboardResponse.DashboardRowItem> menu : tertiaryItems.entrySet()) {
            PaymentDashboardResponse.DashboardRowItem menuItem = menu.getValue();
            if (menuItem == null || menuItem.getTitleInfo() == null) {
                continue;
            }

            String title = PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", menuItem.getTitleInfo().getLabel(),
                    viewModel.contentMap, menuItem.getTitleInfo().getValue());


            items.add(new DashboardRecyclerItem(38, title,
                    PaymentUtils.getDrawableIdByName(getContext(), menuItem.getImageName()),
                    -1, textPadding, menuItem));

        }

        if (!items.isEmpty()) {
            setupListAdapter(getContext(), items, binding.rvNewTertiaryItems);
            binding.llTertiary.setVisibility(View.VISIBLE);
        }
    }

    private String getGlobalCurrencyTitle() {
        return PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", "Txt_Pmt100_GlobalCurrency", viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT);
    }

    private String getGlobalCurrencyDesc() {
        return PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", "Txt_Pmt100_GlobalCurrencyDesc", viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT);
    }

    /**
     * Sends one analytics action per BILLS_CARDS_LOANS row, using the localised label chosen in
     * initViews.
     */
    private void trackBillPaymentItems() {
        for (PaymentDashboardResponse.DashboardRowItem item : primaryItems) {
            if (item == null || item.getTitleInfo() == null || TextUtils.isEmpty(item.getTitleInfo().getKey()))
                continue;

            if ("BILLS_CARDS_LOANS".equalsIgnoreCase(item.getTitleInfo().getKey())) {
                String menuTitle = PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100",
                        item.getTitleInfo().getLabel(),
                        viewModel.contentMap,
                        item.getTitleInfo().getValue());
                analytics.trackAction("card_bill_loan_payment_dashboard_action",
                        PaymentAnalytics.getSharedInstance().buildMenuClickData("card_bill_loan_payment_dashboard_action",
                                menuTitle));
            }
        }
    }

    /**
     * Global-currency banner; its click sends the navigator into flow navigation under the shared
     * click guard.
     */
    private BannerModel buildBanner() {
        return new BannerModel(-1, getGlobalCurrencyTitle(), getGlobalCurrencyDesc(),
                PaymentConstants.DefaultStrings.EMPTY,
                this::onWorldLinkBannerClick);
    }

    /**
     * Tax banner texts from the payment menu content; its click opens an information sheet.
     */
    private BannerModel buildTaxBanner() {
        return new BannerModel(-1,
                viewModel.getPaymentMenuText("Txt_Pmt100_TaxBannerTitle"),
                viewModel.getPaymentMenuText("Txt_Pmt100_TaxBannerDesc"),
                viewModel.getPaymentMenuText("Txt_Pmt100_TaxBannerDescBold"),
                this::onTaxBannerClick);
    }

    /**
     * Shares lastClickTime with the header close icon; a rejected tap does not update the time.
     */
    private void onWorldLinkBannerClick(View view, int position, BannerModel model) {
        if (!UIUtils.checkDoubleClickEvent(lastClickTime)) {
            lastClickTime = SystemClock.elapsedRealtime();
            navigator.setDashboardRefresh(false);
            navigator.prepareFlowNavigation();
        }
    }

    private void onTaxBannerClick(View view, int position, BannerModel model) {
        if (!UIUtils.checkDoubleClickEvent(lastClickTime)) {
            lastClickTime = SystemClock.elapsedRealtime();
            CMUtils.showBottomSheetDialog(getContext(), "QUESTION",
                    viewModel.getPaymentMenuText("Txt_Pmt100_TaxBottomSheetTitle"),
                    viewModel.getPaymentMenuText("Txt_Pmt100_TaxBottomSheetDesc"), -1,
                    PaymentConstants.DefaultStrings.EMPTY, viewModel.getPaymentMenuText("Txt_Pmt100_TaxBottomSheetClose"), null, null, null);
        }
    }

    /**
     * Fills header slots from the front of headerItems. Index 0 goes to the secondary slot and
     * index 1 to the main left icon. With mass chat on only one slot is filled, because the left
     * icon holds the FAQ.
     */
    private void bindHeaderItems() {
        final int rightIcons = getVisibleHeaderCount();
        if (headerItems.isEmpty()) {
            return;
        }

        for (int index = 0; index < Math.min(headerItems.size(), rightIcons); index++) {
            switch (index) {
                case 0:
                    bindSecondaryHeaderIcon(headerItems.get(index));
                    break;

                case 1:
                    bindPrimaryHeaderIcon(headerItems.get(index));
                    break;
            }
        }
    }

    private int getVisibleHeaderCount() {
        return isMasschatEnabled() ? 1 : 2;
    }

    /**
     * Returns null for rows without title info; showError then gets a null breadcrumb and falls to
     * the common handler.
     */
    private String getMenuKey(PaymentDashboardResponse.DashboardRowItem item) {
        return item.getTitleInfo() != null ? item.getTitleInfo().getKey() : null;
    }

    /**
     * An empty ObneZa visibility never hides the item. "No" hides it while ObneZa is enabled,
     * and "Yes" hides it while ObneZa is disabled. Any other value is ignored.
     */
    private boolean shouldHideByFlag(PaymentDashboardResponse.DashboardRowItem item) {
        boolean obnezaEnabled = viewModel.isObnezaEnabled();
        return !TextUtils.isEmpty(item.getObnezaVisibility())
                && ((obnezaEnabled && "No".equals(item.getObnezaVisibility())) || (!obnezaEnabled && "Yes".equals(item.getObnezaVisibility())));
    }

    /**
     * Soft-token visibility rule: "No" hides the row while soft token is on, "Yes" hides it while
     * soft token is off, and an empty or other value keeps it.
     */
    private boolean shouldHideBySecondaryFlag(PaymentDashboardResponse.DashboardRowItem item) {
        boolean softTokenEnabled = viewModel.isSoftTokenEnabled();
        return !TextUtils.isEmpty(item.getSoftTokenVisibility())
                && ((softTokenEnabled && "No".equals(item.getSoftTokenVisibility())) || (!softTokenEnabled && "Yes".equals(item.getSoftTokenVisibility())));
    }

    /**
     * Refresh-mode visibility rule: "No" hides the row in refresh mode and "Yes" hides it outside
     * refresh mode. For example, "Yes" keeps the row only on the refresh dashboard.
     */
    private boolean isHiddenByVisibility(PaymentDashboardResponse.DashboardRowItem item) {
        return !TextUtils.isEmpty(item.getShowForPaymentRefresh())
                && ((isLoggedIn && "No".equals(item.getShowForPaymentRefresh())) || (!isLoggedIn && "Yes".equals(item.getShowForPaymentRefresh())));
    }

    /**
     * ObneZa counts as required only when MFA is on and not bypassed; this feeds the MFA
     * visibility rules in initViews.
     */
    private boolean isObneZaRequired() {
        return viewModel.isMfaEnabled() && !odysseyHelper.isMfaBypassed();
    }

    /**
     * Scan pay counts as available for card mode when either card-only or navigating-through-cards
     * is set.
     */
    private boolean isPrimaryFlowEnabled() {
        return viewModel.isScanPayAvailable(isCardOnly || navigatingThroughCards);
    }


    /**
     * Runs in onCreateView before initViews, so the Angbao rows are already kept or dropped with
     * the right flag; the background needs a context.
     */
    private void applyAngbaoBackground() {
        if (viewModel.isAngbaoSeason() && !isCardOnly && !navigatingThroughCards) {
            isAngbaoLayout = true;
            if (getContext() != null) {
                binding.parentDashboard.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_angbao_payment_dashboard));
            }
        }
    }

    private void setupWorldLinkBanner() {
        BannerModel banner = buildBanner();
        if (!viewModel.isWorldLinkEnabled(isCardOnly || navigatingThroughCards)) {
            if (isStandInPayEnabled) {
                banner = buildNetworkErrorBanner();
                banner.setTextMaxLines(4);
            } else {
                if (viewModel.isTaxBannerEnabled()) {
                    banner = buildTaxBanner();
                }
            }
        }
        List<BannerModel> banners = new ArrayList<>();
        banners.add(banner);
        binding.worldLinkBanner.setViewPagerAdapter(getContext(), new BannerAdapter(getContext(), banners), this);
    }

    /**
     * Rebuilds the whole screen from the current config; it runs each time getPaymentsLoaded
     * emits, so all lists are cleared first. Deep-link arguments are handled before filtering, and
     * showGroupedQrOptions and autoOpenEddaIfNeeded run only after the filtered primary list
     * exists.
     */
    private void initViews() {
        tooltipHelper = new AnticipatoryTooltipDialog(getContext());
        primaryItems.clear();
        secondaryItems.clear();
        tertiaryItems.clear();
        headerItems.clear();

        showSylaVo();
        handleIxteNexArguments();
        // Rows are read from the view model each time; null means nothing is filtered and the
        // lists stay empty.
        PaymentDashboardResponse dashboard = viewModel.loadDashboardConfig(isCardOnly, navigatingThroughCards, isStandInPayEnabled);
        if (dashboard != null) {
            for (PaymentDashboardResponse.DashboardRowItem tempItem : dashboard.getPaymentDashboard().getRowItems()) {
                if (TextUtils.equals(tempItem.getSection(), "primary")) {
                    // Outside the dynamic-label mode, the label becomes bills-and-cards unless the
                    // user has loans or the row is a "pnt" row with soft token on. The dynamic
                    // mode below then overrides it, for example loans without cards gives the
                    // bills-and-loans label.
                    if (TextUtils.equals(tempItem.getTitleInfo().getKey(), "BILLS_CARDS_LOANS")) {
                        if (viewModel.hasLoans() || (viewModel.isSoftTokenEnabled() && TextUtils.equals(tempItem.getEvent(), "pnt"))) {

                        } else {
                            tempItem.getTitleInfo().setLabel("Lbl_Pmt100_BillsCards");
                        }
                    }
                    if (viewModel.isBillsLabelDynamic() && TextUtils.equals(tempItem.getTitleInfo().getKey(), "BILLS_CARDS_LOANS")) {
                        if (viewModel.hasLoans() && viewModel.hasCards()) {
                            tempItem.getTitleInfo().setLabel("Lbl_Pmt100_BillsCardsLoans");
                        } else if (!viewModel.hasLoans() && viewModel.hasCards()) {
                            tempItem.getTitleInfo().setLabel("Lbl_Pmt100_BillsCards");
                        } else if (viewModel.hasLoans() && !viewModel.hasCards()) {
                            tempItem.getTitleInfo().setLabel("Lbl_Pmt100_BillsLoans");
                        } else {
                            tempItem.getTitleInfo().setLabel("Lbl_Pmt100_PayBills");//Pay Bills For non Card Full
                        }
                    }

                    // A lorvilin row becomes a core row when the view model says so, which sends
                    // its taps through routeAction.
                    if (TextUtils.equals(tempItem.getEvent(), "lorvilin") && viewModel.isLorviLinCore())
                        tempItem.setEventTarget("core");

                    // Each primary row is added first and then tested by every rule; once one rule
                    // removes it, later matching removals find nothing to remove.
                    primaryItems.add(tempItem);

                    if (TextUtils.equals(tempItem.getTitleInfo().getKey(), "PAYID") && TextUtils.equals(tempItem.getEvent(), "core_payid") && !viewModel.isPayIdEnabled()) {
                        primaryItems.remove(tempItem);
                    }

                    if (TextUtils.equals(tempItem.getTitleInfo().getKey(), "ID_BILL_PAYMENT")
                            && TextUtils.equals(tempItem.getEvent(), "pnt")
                            && TextUtils.equals(tempItem.getEventTarget(), "core")
                            && !viewModel.isIdBillPaymentEnabled()) {
                        primaryItems.remove(tempItem);
                    }
                    // Jetco and scan-pay rows depend on two switches. Both on keeps only the
                    // grouped JETCOANDSCANPAY row. Only scan pay on keeps SCANPAY. Only Jetco on
                    // keeps JETCO. Both off drops all three.
                    if (TextUtils.equals(tempItem.getTitleInfo().getKey(), "SCANPAY") &&
                            ((TextUtils.equals(tempItem.getEvent(), "core_scanpay") ||
                                    TextUtils.equals(tempItem.getEvent(), "ELVAVEL") ||
                                    TextUtils.equals(tempItem.getEvent(), "snpqr")) && (!isPrimaryFlowEnabled() || viewModel.isJetcoEnabled()))) {
                        primaryItems.remove(tempItem);
                    }
                    if (TextUtils.equals(tempItem.getTitleInfo().getKey(), "QRIS") && TextUtils.equals(tempItem.getEvent(), "core_scanpay") && !viewModel.isQrisEnabled()) {
                        primaryItems.remove(tempItem);
                    }
                    if (TextUtils.equals(tempItem.getTitleInfo().getKey(), PAY_NOW_ANGBAO_KEY) && TextUtils.equals(tempItem.getEvent(), "core_angbao") && !isAngbaoLayout) {
                        primaryItems.remove(tempItem);
                    }

                    if (TextUtils.equals(tempItem.getTitleInfo().getKey(), PAY_NOW_ANGBAO_KEY) && TextUtils.equals(tempItem.getEvent(), PAY_NOW_ANGBAO_ITEM_KEY) && !isAngbaoLayout) {
                        primaryItems.remove(tempItem);

                    }
                    if (TextUtils.equals(tempItem.getTitleInfo().getKey(), "ANGBAOFPS") && TextUtils.equals(tempItem.getEvent(), PAY_NOW_ANGBAO_FPS_TRANSFER_DVP) && !isAngbaoLayout) {
                        primaryItems.remove(tempItem);

                    }
                    if (TextUtils.equals(tempItem.getTitleInfo().getKey(), "EDP") &&
                            TextUtils.equals(tempItem.getEvent(), "ODYSSEY_EDP") && !viewModel.isEdpEnabled()) {
                        primaryItems.remove(tempItem);
                    }
                    if (TextUtils.equals(tempItem.getTitleInfo().getKey(), "JETCO") &&
                            TextUtils.equals(tempItem.getEvent(), "JCW") && (!viewModel.isJetcoEnabled() || isPrimaryFlowEnabled())) {
                        primaryItems.remove(tempItem);
                    }
                    if (TextUtils.equals(tempItem.getTitleInfo().getKey(), "JETCOANDSCANPAY") &&
                            TextUtils.equals(tempItem.getEvent(), JETCO_GROUPED_QRS_KEY) && (!viewModel.isJetcoEnabled() || !isPrimaryFlowEnabled())) {
                        primaryItems.remove(tempItem);
                    }

                    // Pay-card eligibility comes from the fragment arguments, not from the view
                    // model.
                    if (TextUtils.equals(tempItem.getEvent(), "PAYCARD") && !eligibleForPayCard) {
                        primaryItems.remove(tempItem);
                    }

                    if (TextUtils.equals(tempItem.getEvent(), "moneyPuller") && !viewModel.isMoneyPullerEnabled()) {
                        primaryItems.remove(tempItem);
                    }

                    if (TextUtils.equals(tempItem.getEvent(), "IPQRPAY") && !featureFlags.isEnabled("isIpQrPayEnableInPaymentsM4")) {
                        primaryItems.remove(tempItem);
                    }

                    if (TextUtils.equals(tempItem.getEvent(), "INSTANTTRANSFER")
                            && !featureFlags.isEnabled("isInstantPayEnableInPayments")) {
                        primaryItems.remove(tempItem);
                    }

                    if (TextUtils.equals(tempItem.getEvent(), "lorvilin") && !viewModel.isLorviLinEnabled())
                        primaryItems.remove(tempItem);

                    if (tempItem.isCardsAvailableCheckRequired() && !viewModel.hasCards())
                        primaryItems.remove(tempItem);

                    if (tempItem.isCardsLoansAvailableCheckRequired() && !viewModel.hasCards() && !viewModel.hasLoans())
                        primaryItems.remove(tempItem);

                    // MFA visibility rule. An item marked "Yes" is dropped when ObneZa is
                    // required (MFA on and not bypassed). An item marked "No" is dropped when
                    // ObneZa is not required. Any other value keeps the item.
                    if ((!TextUtils.isEmpty(tempItem.getMfaVisibility())
                            && isObneZaRequired() && "Yes".equals(tempItem.getMfaVisibility()))
                            || (!isObneZaRequired() && "No".equals(tempItem.getMfaVisibility()))) {
                        primaryItems.remove(tempItem);
                    }

                    if (viewModel.isItemHidden(tempItem)) {
                        primaryItems.remove(tempItem);
                    }
                    if (isHiddenByVisibility(tempItem)) {
                        primaryItems.remove(tempItem);
                    }
                    if (TextUtils.equals(tempItem.getEvent(), "PAYMENTBLIK")
                            && !featureFlags.isEnabled("isBlikTransferInPayments")) {
                        primaryItems.remove(tempItem);
                    }

                    if (TextUtils.equals(tempItem.getEvent(), "BLIKCODEPOST")
                            && !featureFlags.isEnabled("isBlikCodeInPayments")) {
                        primaryItems.remove(tempItem);
                    }

                    if (TextUtils.equals(tempItem.getEvent(), "MANAGEBLIK")
                            && !featureFlags.isEnabled("isRefreshBlikSettingInPayments")) {
                        primaryItems.remove(tempItem);
                    }

                    if (TextUtils.equals(tempItem.getEvent(), "DEPOSIT_PAY_VIA_CHECK") && !featureFlags.isEnabled("isMCDServicingEnabled")) {
                        primaryItems.remove(tempItem);
                    }

                    // The currency-based switch swaps the transfer rows: when on, the
                    // local-internal and overseas rows stay and the generic transfers row goes;
                    // when off, the reverse.
                    if (TextUtils.equals(tempItem.getEvent(), "core_transfers_local_internal") && !featureFlags.isEnabled("isCurrencyBasedCRB")) {
                        primaryItems.remove(tempItem);
                    }

                    if (TextUtils.equals(tempItem.getEvent(), "core_transfers_overseas") && !featureFlags.isEnabled("isCurrencyBasedCRB")) {
                        primaryItems.remove(tempItem);
                    }

                    if (TextUtils.equals(tempItem.getEvent(), "core_transfers") && featureFlags.isEnabled("isCurrencyBasedCRB")) {
                        primaryItems.remove(tempItem);
                    }

                    if (shouldHideBySecondaryFlag(tempItem)) {
                        primaryItems.remove(tempItem);
                    }

                    if (shouldHideByFlag(tempItem)) {
                        primaryItems.remove(tempItem);
                    }
                } else if (TextUtils.equals(tempItem.getSection(), "secondary")) {
                    // PAYALL needs cards and the pay-all switch. PAYLATER needs its switch and
                    // either cards or pay-later eligibility. Other secondary rows are added and
                    // then filtered.
                    if (TextUtils.equals(tempItem.getTitleInfo().getKey(), "PAYALL")) {
                        if (viewModel.hasCards() && viewModel.isPayAllEnabled()) {
                            secondaryItems.add(tempItem);
                        }
                    } else if (TextUtils.equals(tempItem.getTitleInfo().getKey(), "PAYLATER")) {
                        if (viewModel.isPayLaterEnabled() && (viewModel.hasCards() || viewModel.isPayLaterEligible())) {
                            secondaryItems.add(tempItem);
                        }
                    } else {
                        secondaryItems.add(tempItem);
                    }

                    if (!viewModel.isPayLaterEnabled()) {
                        if (TextUtils.equals(tempItem.getTitleInfo().getKey(), "PAYLATER") && !(viewModel.hasCards() && viewModel.isPayLaterEligible())) {
                            secondaryItems.remove(tempItem);
                        }
                    }

                    if ((!TextUtils.isEmpty(tempItem.getMfaVisibility())
                            && isObneZaRequired() && "Yes".equals(tempItem.getMfaVisibility()))
                            || (!isObneZaRequired() && "No".equals(tempItem.getMfaVisibility()))) {
                        secondaryItems.remove(tempItem);
                    }
                    // eDDA setup needs its switch, and with the supplementary-only switch it is
                    // also dropped when the user has no cards, or when the summary is a
                    // credit-card account and the user is not the primary holder.
                    if (TextUtils.equals(tempItem.getEvent(), "eDDASetup")) {
                        if (!featureFlags.isEnabled("isEddaSetup")) {
                            secondaryItems.remove(tempItem);
                        }
                        // for supplementary only account, edda menu item will be suppressed based on feature flag
                        else if (featureFlags.isEnabled("isSupplementaryOnlyAccSuppressEDDA")
                                && !viewModel.hasCards()) {
                            secondaryItems.remove(tempItem);
                        }
                        // for supplementary only account, if parent account is CCA type, edda menu item will be suppressed
                        else if (featureFlags.isEnabled("isSupplementaryOnlyAccSuppressEDDA")
                                && viewModel.getAccountSummary() != null && viewModel.getAccountSummary().isCreditCardAccount() && !viewModel.isPrimaryAccountHolder()) {
                            secondaryItems.remove(tempItem);
                        }
                    }
                    if (isHiddenByVisibility(tempItem)) {
                        secondaryItems.remove(tempItem);
                    }
                    // remove One Bill menu item from secondary items
                    if (TextUtils.equals(tempItem.getEvent(), "ONEBILL") && (!viewModel.isOneBillEnabled() || !viewModel.isPrimaryAccountHolder())) {
                        secondaryItems.remove(tempItem);
                    }

                    if (viewModel.isItemHidden(tempItem)) {
                        secondaryItems.remove(tempItem);
                    }

                } else if (TextUtils.equals(tempItem.getSection(), "tertiary")) {
                    // put replaces any earlier row with the same key, and every removal below is
                    // by key, so it removes whichever row currently holds that key.
                    if (tempItem.getTitleInfo() != null) {
                        tertiaryItems.put(tempItem.getTitleInfo().getKey(), tempItem);
                    }

                    // A manage-payments row shows the standalone button only in the list layout,
                    // and records that manage payees exists for setupHeaderVisibility.
                    if (TextUtils.equals(tempItem.getEventTarget(), "core") && TextUtils.equals(tempItem.getEvent(), "core_managePayments")) {
                        if (useGridLayout)
                            binding.btnManagePayee.setVisibility(View.GONE);
                        else binding.btnManagePayee.setVisibility(View.VISIBLE);

                        hasManagePayees = true;
                    }
                    if (tempItem.getTitleInfo() != null) {
                        if (isHiddenByVisibility(tempItem)
                                || (viewModel.isSylaVoEnabled(isCardOnly, navigatingThroughCards)
                                && TextUtils.equals("SCHEDULED_PAYMENTS", tempItem.getTitleInfo().getKey()))) {
                            tertiaryItems.remove(tempItem.getTitleInfo().getKey());
                        }
                    }

                    if (viewModel.isItemHidden(tempItem) && tempItem.getTitleInfo() != null && tempItem.getTitleInfo().getKey() != null) {
                        tertiaryItems.remove(tempItem.getTitleInfo().getKey());
                    }
                    if (TextUtils.equals(tempItem.getEvent(), "MANAGEBLIK") &&
                            !featureFlags.isEnabled("isBlikSettingInPayments")) {
                        tertiaryItems.remove(tempItem.getTitleInfo().getKey());
                    }
                } else if (!isHiddenByVisibility(tempItem) && TextUtils.equals(tempItem.getSection(), "quaternary")) {
                    quaternaryItem = tempItem;
                } else if (!isHiddenByVisibility(tempItem) && viewModel.isItemHidden(tempItem)
                        && TextUtils.equals(tempItem.getSection(), "header")
                        && TextUtils.equals(tempItem.getEvent(), "core_managePayments")) {
                    headerItems.remove(tempItem);
                } else if (!isHiddenByVisibility(tempItem) && TextUtils.equals(tempItem.getSection(), "header")) {
                    headerItems.add(tempItem);
                }
            }

            // Channel-dependent BILLS_CARDS_LOANS "pnt" rows: the "gm" variant is dropped when
            // only bills are allowed or labels are dynamic, otherwise the "core" variant is
            // dropped. The loop walks a copy so removals do not disturb the iteration.
            if (primaryItems != null && primaryItems.size() > 0) {

                ArrayList<PaymentDashboardResponse.DashboardRowItem> loopItems = new ArrayList<>();
                loopItems.addAll(primaryItems);
                for (int position = 0; position < loopItems.size(); position++) {
                    if (loopItems.get(position).isChannelDependent()) {
                        if (viewModel.isOnlyBillsAllowed() || viewModel.isBillsLabelDynamic())
                        {
                            if (TextUtils.equals(loopItems.get(position).getEventTarget(), "gm")
                                    && TextUtils.equals(loopItems.get(position).getTitleInfo().getKey(), "BILLS_CARDS_LOANS")
                                    && TextUtils.equals(loopItems.get(position).getEvent(), "pnt"))
                            {
                                primaryItems.remove(position);
                            }
                        }
                        else if(TextUtils.equals(loopItems.get(position).getEventTarget(), "core")
                                && TextUtils.equals(loopItems.get(position).getTitleInfo().getKey(), "BILLS_CARDS_LOANS")
                                && TextUtils.equals(loopItems.get(position).getEvent(), "pnt"))
                        {
                            primaryItems.remove(position);
                        }
                    }
                }
            }
        }
        showGroupedQrOptions();
        autoOpenEddaIfNeeded();

        // Column count is taken after filtering; see getGridColumnCount for the numbers.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), getGridColumnCount());
        binding.paymentsTransfersRecyclerView.setLayoutManager(gridLayoutManager);

        // Secondary rows take one of three forms: the two-column grid when its switch is on, the
        // icon list in grid layout, or the custom renderer, whose click positions index
        // secondaryItems.
        if (viewModel.isSecondaryGridEnabled()) {
            populateGridItems();
        } else if (useGridLayout) {
            populateSecondaryGrid();
        } else {
            PaymentMenuRenderer menuRenderer = new PaymentMenuRenderer(getActivity(),
                    secondaryItems, binding.parentDashboard, viewModel.contentMap);
            menuRenderer.render();
            menuRenderer.setItemClickListener(new PaymentMenuRenderer.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (position >= 0 && secondaryItems.size() > position) {
                        openItemWithDefaults(secondaryItems.get(position));
                    }
                }
            });
        }

        // The adapter holds primaryItems itself, so adapter positions match indices used by
        // openItemAtIndexPublic.
        dashboardAdapter = new PaymentMenuAdapter(getContext(), primaryItems, viewModel.contentMap, mAccessibilityManager);
        dashboardAdapter.setListener(this);

        // An empty click listener makes the root clickable, so taps on blank space do not reach
        // views behind it.
        binding.parent.setOnClickListener(view -> onNoOpClick(view));
        binding.paymentsTransfersRecyclerView.setAdapter(dashboardAdapter);

        // Loaders exist only from here on; the observers registered next hide or show them.
        loader = new CitiFullScreenLoaderDialog(getActivity());
        secondaryLoader = new CitiFullScreenLoaderDialog(getActivity());
        viewModel.getIsLoading().observe(this, this::showLoadingState);
        Bundle settingsBundle = new Bundle();
        settingsBundle.putInt("MANAGE_FLOWS", 2);
        // The settings bundle is captured once and reused for every manage-payments event; a null
        // event value counts as not-settings.
        viewModel.getManagePaymentsEvent().observe(this, isSettings -> openPaymentManagement(settingsBundle, isSettings));
        observePayNowData();
        observeLoadingDone();
        observeRefreshState();
        observeRefreshEvent();
        // Odyssey builds gets the help and close icons; other builds use setupHeaderVisibility.
        if (odysseyHelper.isOdyssey()) {
            setupHeaderIcons();
        } else {
            setupHeaderVisibility();
        }


        if (useGridLayout)
            populateTertiaryItems();
        binding.paymentsTransfersHeader.setHeaderTitleText(PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", "Hdr_Pmt100_PnT", viewModel.contentMap, "Payments & Transfers"));

        if (!viewModel.isWorldLinkEnabled(isCardOnly || navigatingThroughCards) && !viewModel.isTaxBannerEnabled()) {
            binding.worldLinkBanner.setVisibility(View.GONE);
        } else {
            binding.worldLinkBanner.setVisibility(View.VISIBLE);
            if (!viewModel.isSylaVoEnabled(isCardOnly, navigatingThroughCards) && !isStandInPayEnabled) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.worldLinkBanner.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                binding.worldLinkBanner.setLayoutParams(layoutParams);
            }
        }
        setupWorldLinkBanner();

        if (odysseyHelper.isOdyssey()) {
            eventListeners();
        }


        // Refresh mode shows the menu in the bottom sheet; the inline screen fills its header
        // icons instead.
        if (isLoggedIn) {
            showWorldLinkDialog();
        } else {
            bindHeaderItems();
        }
        initData();
    }


    /**
     * Card-only entry reached through cards shows a back icon to the card overview; otherwise the
     * manage-payee button appears in list layout, or the left icon is hidden outside Odyssey
     * builds.
     */
    private void setupHeaderVisibility() {
        if (navigator.isCardOnlyEntry() && navigatingThroughCards) {
            binding.paymentsTransfersHeader.getHeaderLeftActionIcon().setVisibility(View.VISIBLE);
            binding.paymentsTransfersHeader.setLeftIconOnClickListener(this::onBackToOverview);

        } else if (hasManagePayees) {
            if (!useGridLayout) {
                binding.btnManagePayee.setVisibility(View.VISIBLE);
            }
        } else {
            if (!odysseyHelper.isOdyssey())
                binding.paymentsTransfersHeader.getHeaderLeftActionIcon().setVisibility(View.GONE);
        }
    }

    /**
     * Resets the card-only flow before popping to the overview entry, keeping that entry on the
     * stack.
     */
    private void onBackToOverview(View view) {
        navigator.resetCardOnlyFlow();
        fragmentManager.popBackStack("card_only_dashboard_overview", 0);
    }

    /**
     * Stores the contact-permission dialog texts and flags in shared preferences for another
     * screen to read; commit writes synchronously. When permission was denied the title uses the
     * fallback lookup with an empty default.
     */
    private void initData() {
        if (getContext() != null) {
            SharedPreferences.Editor editor = getContext().getSharedPreferences("citiLaunch", Context.MODE_PRIVATE).edit();
            editor.putBoolean("ALERT_CONTENT_NEED_CHANGE", (viewModel.isContactPermissionDenied() || viewModel.isContactAlertChangeRequired()));
            editor.putBoolean("ALERT_CONTENT_NEED_HIDE", viewModel.isContactAlertHidden());

            if (viewModel.isContactPermissionDenied()) {
                editor.putString("TITLE", PaymentUtils.getMapValueOrFallback("ContactsDeniedDialog",
                        "Txt_DeniedDialog_Title",
                        viewModel.contentMap, PaymentConstants.DefaultStrings.EMPTY));
            } else {
                editor.putString("TITLE", PaymentUtils.getMapValueOrDefault("ContactsDeniedDialog", "Txt_DeniedDialog_Title", viewModel.contentMap, "deniedTitle"));
            }
            editor.putString("CONTENT_DESCRIBE", PaymentUtils.getMapValueOrDefault("ContactsDeniedDialog", "Txt_DeniedDialog_Message", viewModel.contentMap, "deniedMessage"));
            editor.putString("POSTITIVE", PaymentUtils.getMapValueOrDefault("ContactsDeniedDialog", "Txt_DeniedDialog_Postitive", viewModel.contentMap, "Settings"));
            editor.putString("NAGATIVE", PaymentUtils.getMapValueOrDefault("ContactsDeniedDialog", "Txt_DeniedDialog_Nagative", viewModel.contentMap, "Cancel"));

            editor.commit();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before the amount-entry flag is stored; both change values that other screens read.
        loadCurrencyConfig();
        final boolean changeCrbInput = featureFlags.isEnabled("isAmountEntryInputFromLeft");
        // getContext() is used without a null check here, unlike initData.
        SharedPreferences.Editor editor = getContext().getSharedPreferences("citiLaunch", Context.MODE_PRIVATE).edit();
        editor.putBoolean("changeInput", changeCrbInput);
        editor.commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is optional here, but handleIxteNexArguments calls it for deep drops.
        if (context instanceof DashboardListener) {
            dashboardListener = (PaymentDashboardFragment.DashboardListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears any payment data left from an earlier flow as the fragment is created.
        viewModel.clearPaymentData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentPaymentsAndTransfersBinding.inflate(inflater,
                container, false);
        // getViewModel also stores the viewModel field, so this line must precede
        // viewModel.initialize below.
        binding.setViewmodel(getViewModel());

        // Used by the left-icon and back-to-overview handlers to pop to the card overview.
        fragmentManager = getActivity().getSupportFragmentManager();

        viewModel.initialize();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Card-only mode comes from the key-value store whenever arguments exist; without
            // arguments all mode flags keep their defaults.
            isCardOnly = isCardOnlyMode();
            eligibleForPayCard = bundle.getBoolean(PaymentDashboardFragment.IS_ELIGIBLE_FOR_PAY_CARD);
            navigatingThroughCards = bundle.getBoolean(PaymentDashboardFragment.IS_USER_NAVIGATING_THROUGH_CARDS, false);
            isStandInPayEnabled = bundle.getBoolean("isStandInPayEnabled", false);
        }

        // Fixed for this view. In refresh mode the inline layout is hidden and the five bus
        // subscriptions start; otherwise only the landing analytics state is tracked.
        isLoggedIn = viewModel.isRefreshDashboardEnabled(isCardOnly || navigatingThroughCards);
        if (isLoggedIn) {
            binding.parentDashboard.setVisibility(View.GONE);
            PaymentAnalytics.getSharedInstance().setRefreshFlow(isLoggedIn);
            observeRefreshTimerEvents();
            observeFastRefreshEvents();
            observeReloadEvents();
            observeSessionEndEvents();
            observeDismissEvents();
        } else {
            analytics.trackState("payment_dashboard_landing_M63", null);
        }

        observeShareTransactionEvents();

        // Must precede the observer below, because initViews filters Angbao rows by
        // isAngbaoLayout.
        applyAngbaoBackground();
        useGridLayout = viewModel.isGridLayoutEnabled(isCardOnly || navigatingThroughCards);
        // All header icons start hidden; initViews turns on only the ones that apply.
        binding.paymentsTransfersHeader.getHeaderLeftActionSecIconLL().setVisibility(View.GONE);
        binding.paymentsTransfersHeader.getHeaderLeftActionIcon().setVisibility(View.GONE);
        binding.paymentsTransfersHeader.getHeaderRightActionIcon().setVisibility(View.GONE);

        // Each emission rebuilds the screen through initViews; the emitted value is not read.
        viewModel.getPaymentsLoaded().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSessionEstablished) {
                initViews();
            }
        });

        return binding.getRoot();
    }

    /**
     * Keeps the inline layout hidden in refresh mode, restores the status bar colour based on
     * one-shot session flags, refreshes the dashboard, and re-embeds SylaVo when another screen
     * asked for it.
     */
    @Override
    public void onFragmentResumed() {
        if (isLoggedIn)
            binding.parentDashboard.setVisibility(View.GONE);

        if (dataManager != null) {
            // The scanpay_dispose flag is consumed once: it is reset to false, and show_webview
            // then decides whether the exit or the enter colour applies.
            if (dataManager.getSessionCache().getItem("scanpay_dispose") instanceof
                    Boolean && (Boolean) dataManager.getSessionCache().getItem("scanpay_dispose")) {
                dataManager.getSessionCache().putItem("scanpay_dispose", Boolean.FALSE);
                if (dataManager.getSessionCache().getItem("show_webview") instanceof
                        Boolean && (Boolean) dataManager.getSessionCache().getItem("show_webview")) {
                    setStatusBarColorWhenExit();
                } else {
                    updateStatusBarOnEnter();

                }
            } else {
                updateStatusBarOnEnter();
            }
        }
        refreshDashboard();
        if (dataManager != null) {
            // One-shot request to reload the frequent-payment section; the flag is cleared before
            // showSylaVo runs.
            if (dataManager.getSessionCache().getItem("referesh_frequent_payment") instanceof
                    Boolean && (Boolean) dataManager.getSessionCache().getItem("referesh_frequent_payment")) {
                dataManager.getSessionCache().putItem("referesh_frequent_payment", Boolean.FALSE);
                showSylaVo();
            }
        }

    }

    /**
     * On the Angbao layout the colour change waits for the platform's short animation time, so it
     * follows the transition.
     */
    private void updateStatusBarOnEnter() {
        if (isAngbaoLayout) {
            int PARENT_VIEW_DELAY = getResources().getInteger(android.R.integer.config_shortAnimTime);
            Handler delayHandler = new Handler();
            delayHandler.postDelayed(this::setStatusBarColorWhenEnter, PARENT_VIEW_DELAY);
        } else {
            setStatusBarColorWhenEnter();
        }
    }

    /**
     * After an accepted Angbao sheet the Angbao colour is applied once and the flag cleared;
     * otherwise the default exit colour applies.
     */
    @Override
    protected void onExitAnimationFinished() {
        if (getActivity() != null && isAngbaoPopupAccepted) {
            isAngbaoPopupAccepted = false;
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.angbao2021_bg_color), true);
        } else {
            super.setStatusBarColorWhenExit(true);
        }
    }

    protected ModuleException createModuleException(String message) {
        return new ModuleException(message);
    }

    /**
     * Each call fetches the view model from the provider and stores it in the field.
     */
    @Override
    protected PaymentsViewModel getViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PaymentsViewModel.class);
        return viewModel;
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        if (getActivity() != null && isAngbaoLayout) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.angbao2021_bg_color), true);
        } else {
            super.setStatusBarColorWhenEnter(true);
        }
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit(true);
    }

    /**
     * Texts come from the token content map. By the argument order, the first button schedules a
     * refresh, the second opens token management, and the remaining listener and dismiss callback
     * both schedule a refresh.
     */
    private void showTokenEnrollSheet(Context context) {
        String message = PaymentUtils.getMapValueOrDefault("CitiMobileToken_NotEnrolled_100", "Txt_CitiMobileToken_NotEnrolled_100_Desc1", viewModel.tokenContentMap, PaymentConstants.DefaultStrings.DEFAULT);
        String secondaryMessage = PaymentUtils.getMapValueOrDefault("CitiMobileToken_NotEnrolled_100", "Txt_CitiMobileToken_NotEnrolled_PSD2_100_Desc1", viewModel.tokenContentMap, PaymentConstants.DefaultStrings.EMPTY);
        String primaryLabel = PaymentUtils.getMapValueOrDefault("CitiMobileToken_NotEnrolled_100", "Lbl_cancel", viewModel.tokenContentMap, PaymentConstants.DefaultStrings.DEFAULT);
        String secondaryLabel = PaymentUtils.getMapValueOrDefault("CitiMobileToken_NotEnrolled_100", "Lbl_proceed", viewModel.tokenContentMap, PaymentConstants.DefaultStrings.DEFAULT);

        CMUtils.showBottomSheetDialog(context,
                R.style.citiRoundedCornerBottomSheetTheme,
                "PRIMARYSECONDARYBTN",
                message,
                secondaryMessage,
                R.drawable.downarrow,
                primaryLabel,
                secondaryLabel,
                this::onRetryClick, this::onLaterClick,
                this::onTokenLaterClick,
                () -> scheduleRefreshIfNeeded(),
                true);
    }

    private void onTokenLaterClick(View view) {
        scheduleRefreshIfNeeded();
    }

    private void onLaterClick(View view) {
        openManageMobileToken();
    }

    private void onRetryClick(View view) {
        scheduleRefreshIfNeeded();
    }

    /**
     * Enrolment is checked against the refresh-specific state in refresh mode and the general
     * state otherwise.
     */
    private boolean canProceedWithPayment() {
        return isLoggedIn ? viewModel.isTokenEnrolledForRefresh() : viewModel.isTokenEnrolled();
    }

    /**
     * Empty listener that only makes the root view consume taps.
     */
    private static void onNoOpClick(View view) {
    }

    /**
     * Implemented by the host activity to hear which deep-link calling screen opened the
     * dashboard.
     */
    public interface DashboardListener {
        void onDashboardAction(String source);
    }

    /**
     * An AUTOPAY calling screen starts the EDDA precheck at once; on success submitPayment opens
     * "gm:eDDA". The index 0 is not used on that path.
     */
    private void autoOpenEddaIfNeeded() {
        Bundle mArguments = getArguments();
        String callingScreen;
        if (mArguments != null) {
            callingScreen = mArguments.getString("calling_screen");
        } else {
            callingScreen = PaymentConstants.DefaultStrings.EMPTY;
        }
        if (!TextUtils.isEmpty(callingScreen) && callingScreen.equals("AUTOPAY")) {
            submitPayment(0, "EDDA", "gm:eDDA");
        }
    }

    /**
     * Passes the row's title key as breadcrumb, which decides between the token-enrol sheet, the
     * QRIS sheet and the common handler.
     */
    private void showObneZaNotEnrolled(PaymentDashboardResponse.DashboardRowItem item) {
        showError(ERROR_CODE_OBNEZA_NOT_ENROLLED, getMenuKey(item));
    }

    /**
     * Routes after the gate: core rows go through openItem, cbol rows open the other screen, and
     * all others open as "target:event", for example "gm:pnt".
     */
    private void dispatchItem(PaymentDashboardResponse.DashboardRowItem item, Boolean isLoggedIn, Bundle bundle) {
        // An item is blocked only when it needs ObneZa, the token is not enrolled for the
        // current mode and checkout is not ready.
        if (item.isObneZaEnrollementNeeded() && !canProceedWithPayment() && !isCheckoutReady()) {
            showObneZaNotEnrolled(item);
        } else if (TextUtils.equals(item.getEventTarget(), "core")) {
            openItem(item, isLoggedIn, bundle);
        } else if (TextUtils.equals(item.getEventTarget(), "cbol")) {
            onCbolItem(item.getEvent());
        } else {
            openAction(String.format("%s:%s", item.getEventTarget(), item.getEvent()), true);
        }
    }

    /**
     * ObneZa gate first, then precheck if the item has a precheck code, otherwise direct
     * dispatch.
     */
    private void dispatchItemWithCheck(PaymentDashboardResponse.DashboardRowItem item, Boolean loggedIn, Bundle bundle) {
        if (item.isObneZaEnrollementNeeded() && !canProceedWithPayment() && !isCheckoutReady()) {
            showObneZaNotEnrolled(item);
        } else {
            // A non-empty payment type means a precheck is needed before dispatch.
            String paymentCode = item.getPaymentType();
            if (!TextUtils.isEmpty(paymentCode)) {
                executePayment(paymentCode, item, loggedIn, bundle);
            } else dispatchItem(item, loggedIn, bundle);

        }
    }

    /**
     * Forces the lazy provider; a null provider or instance counts as not ready.
     */
    private boolean isCheckoutReady() {
        return checkoutProvider != null
                && checkoutProvider.get() != null
                && checkoutProvider.get().isReady();
    }

    /**
     * Precheck for a tapped item. On success it dispatches the item, which repeats the ObneZa
     * check before routing.
     */
    private void executePayment(String paymentCode, PaymentDashboardResponse.DashboardRowItem item,
                                Boolean isLoggedIn, Bundle bundle) {
        // The second parameter shadows the field, so the error paths below read this.isLoggedIn
        // for the refresh mode.
        viewModel.setIsLoading(true);

        paymentService.sendCode(paymentCode, () -> {
            viewModel.setIsLoading(false);
            dispatchItem(item, isLoggedIn, bundle);
        }, err -> {
            viewModel.setIsLoading(false);
            if (this.isLoggedIn) {
                dismissOptionsSheet();
                scheduleRefreshIfNeeded();
            }
        }, () -> {
            viewModel.setIsLoading(false);
            if (this.isLoggedIn) {
                dismissOptionsSheet();
                scheduleRefreshIfNeeded();
            }
        });
    }

    /**
     * Looks at the last fragment in the activity's manager. A dialog fragment on top is dismissed
     * allowing state loss and counts as handled. A dashboard on top also counts as handled without
     * closing anything. Any other top returns false, so routeAction closes the dashboard.
     */
    private boolean dismissTopDialog() {
        if (getActivity() != null) {
            int lastIndex = getActivity().getSupportFragmentManager().getFragments().size() - 1;
            Fragment fragment = getActivity().getSupportFragmentManager().getFragments().get(lastIndex);
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
                return true;
            }
            return fragment instanceof PaymentDashboardFragment;

        }
        return false;
    }

    /**
     * Refresh-mode menu in a bottom sheet built from the filtered lists. Cancelling by touching
     * outside pops the back stack.
     */
    private void showWorldLinkDialog() {
        if (getContext() == null)
            return;

        bottomSheetDialog =
                new PaymentDashboardBottomSheet(getContext(), buildMenuModel(), viewModel.contentMap);

        bottomSheetDialog.setListener(new TemplateSelectionListener() {
            @Override
            public void onStart() {
                // Marks world link closed in the session cache, so later menu models omit the
                // world-link block.
                dataManager.getSessionCache().putItem("isWorldLinkedClosed", Boolean.TRUE);
            }

            @Override
            public void onItemSelected(int index,
                                       PaymentDashboardResponse.DashboardRowItem item) {
                dismissOptionsSheet();
                // The sheet's index is a primaryItems index, so it runs through the same
                // double-tap guard, gate and precheck as a grid tap.
                openItemAtIndexPublic(index);
            }

            @Override
            public void onClear() {
                dismissOptionsSheet();
                navigator.popBackStack();
                // Closing the sheet pops the dashboard and tells the navigator whether a refresh
                // is needed.
                navigator.setDashboardRefresh(isLoggedIn);
            }

            @Override
            public void onItemRemoved(
                    PaymentDashboardResponse.DashboardRowItem item) {
                if (item != null) {
                    dismissOptionsSheet();
                    openItemWithDefaults(item);
                }
            }

            @Override
            public void onDismiss() {
                dismissOptionsSheet();
                navigator.popBackStack();
            }
        });

        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setOnCancelListener(dialogInterface -> onDismissSheet(dialogInterface));
        bottomSheetDialog.show();
        analytics.trackState("payment_dashboard_landing", null);
    }

    /**
     * Menu model for the bottom sheet. Grid counts are set only when configured, and world link is
     * included only while it is enabled and not marked closed.
     */
    private PaymentMenuModel buildMenuModel() {
        PaymentMenuModel m = new PaymentMenuModel();
        m.setTitle(PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", "Hdr_Pmt100_PnT", viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT));
        m.setPrimaryItems(primaryItems);
        m.setSecondaryItems(secondaryItems);
        m.setTertiaryItems(tertiaryItems);
        m.setQuaternaryItem(quaternaryItem);

        Integer pc = viewModel.getGridCount("PaymentPrimaryGridCount");
        Integer sc = viewModel.getGridCount("PaymentSecondaryGridCount");

        if (pc != null)
            m.setPrimaryGridCount(pc);

        if (sc != null)
            m.setSecondaryGridCount(sc);

        Object wlStoredValue = dataManager.getSessionCache().getItem("isWorldLinkedClosed");
        boolean wlIsClosed = wlStoredValue instanceof Boolean && (Boolean) wlStoredValue;

        if (!wlIsClosed && viewModel.isWorldLinkEnabled(isCardOnly || navigatingThroughCards)) {
            PaymentMenuModel.WorldLinkConfig wl = new PaymentMenuModel.WorldLinkConfig();
            wl.setTitle(getGlobalCurrencyTitle());
            wl.setDescription(getGlobalCurrencyDesc());
            wl.setLinkText(PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", "Link_Pmt100_WLEducation", viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT));
            m.setWorldLinkConfig(wl);
        }
        return m;
    }

    private void onDismissSheet(DialogInterface dialog) {
        navigator.popBackStack();
    }

    /**
     * QRIS eligibility for the tap path; the result goes to onQrisResult. Each call adds another
     * observer.
     */
    private void openQrisFlow() {
        viewModel.clearPaymentData();
        viewModel.checkQrisEligibility();
        viewModel.getQrisEligibility().observe(this, this::onQrisResult);
    }

    private void openQrisPrelogin(Bundle bundle) {
        viewModel.clearPaymentData();
        viewModel.checkQrisEligibility();
        viewModel.getQrisEligibility().observe(this, isSuccess -> onQrisPreLoginResult(bundle, isSuccess));
    }

    /**
     * Transfer screen without a transfer mode; openTransferFlowWithMode adds the integer mode to
     * the same bundle.
     */
    private void openTransferFlow(boolean isP2P, boolean isTBOA) {
        viewModel.clearPaymentData();

        Bundle transferBundle = new Bundle();
        transferBundle.putBoolean(IS_FROM_PAYMENT_REFRESH_FLOW, isLoggedIn);
        transferBundle.putBoolean("isShowOnlyP2P", isP2P);
        transferBundle.putBoolean("isShowOnlyTBOA", isTBOA);

        navigator.addFragmentFrmDashboard(transferBundle, CMTboaBaseFragment.newInstance(),
                CMTboaBaseFragment.class, "payTransfer");
    }

    private void openTransferFlowWithMode(boolean isP2P, boolean isTBOA, int transferMode) {
        viewModel.clearPaymentData();

        Bundle transferBundle = new Bundle();
        transferBundle.putBoolean(IS_FROM_PAYMENT_REFRESH_FLOW, isLoggedIn);
        transferBundle.putBoolean("isShowOnlyP2P", isP2P);
        transferBundle.putBoolean("isShowOnlyTBOA", isTBOA);
        transferBundle.putInt("transferMode", transferMode);

        navigator.addFragmentFrmDashboard(transferBundle, CMTboaBaseFragment.newInstance(),
                CMTboaBaseFragment.class, "payTransfer");
    }

    /**
     * With the scan precheck on, the URL goes through the deep-link check; otherwise it opens
     * directly. The bundle parameter is not read.
     */
    private void openScanPayWithUrl(String action, Bundle bundle) {
        if (viewModel.isScanPayPreCheckEnabled()) {
            handleDeepLinkIfEnabled(action);
        } else {
            navigator.navigateToUrl(action, true);
        }
    }

    private void openPayCardRefresh() {
        viewModel.clearPaymentData();
        Bundle payCardRefreshBundle = new Bundle();
        payCardRefreshBundle.putBoolean(IS_FROM_PAYMENT_REFRESH_FLOW, isLoggedIn);
        navigator.addFragmentFrmDashboard(payCardRefreshBundle, PayRefreshCardsAdhocFragment.newInstance(),
                PayRefreshCardsAdhocFragment.class, "payBillCardLoans");
    }

    /**
     * CFCA registration with a serial either shows the e-signature information dialog, when the
     * cached identity code is "true", or opens "gm:pnt". Without registration, two status values
     * show the enrol prompt and any other status opens enrolment directly.
     */
    private void handleCfcaSignature(boolean isLoggedIn) {
        if (SettingsUtil.isRegisteredForCFCA(getActivity())
                && !TextUtils.isEmpty(SettingsUtil.getCFCASerial(getActivity()))) {
            String esingStatus;
            // A non-String cache value counts as empty, so "gm:pnt" opens.
            if (dataManager.getSessionCache().getItem("esign_identityCode") instanceof String) {
                esingStatus = (String) dataManager.getSessionCache().getItem("esign_identityCode");
            } else {
                esingStatus = "";
            }
            if (!TextUtils.isEmpty(esingStatus) && esingStatus.equalsIgnoreCase("true")) {
                showESignatureDialog();
            } else {
                navigator.openDeepLink("gm:pnt", isLoggedIn);
            }
        } else {
            if (!TextUtils.isEmpty(viewModel.getESignatureStatus()) && ("NNN".equalsIgnoreCase(viewModel.getESignatureStatus())
                    || "NYN".equalsIgnoreCase(viewModel.getESignatureStatus()))) {
                showESignatureEnrollDialog();
            } else {
                navigator.openEsignatureEnroll(null);
            }
        }
    }

    /**
     * Enrol prompt from the profile content: confirm opens e-signature enrolment and dismisses,
     * dismiss only closes.
     */
    private void showESignatureEnrollDialog() {
        String title = PaymentUtils.getMapValueOrDefault("Profile_100", "Hdr_DemoUpdate_eSignature_Enroll", viewModel.profileContent, PaymentConstants.DefaultStrings.DEFAULT);
        String message = PaymentUtils.getMapValueOrDefault("Profile_100", "Txt_DemoUpdate_eSignature_Enroll_Mes1", viewModel.profileContent, PaymentConstants.DefaultStrings.DEFAULT);
        String primary = PaymentUtils.getMapValueOrDefault("Profile_100", "Txt_DemoUpdate_eSignature_EnrollNow", viewModel.profileContent, PaymentConstants.DefaultStrings.DEFAULT);
        String secondary = PaymentUtils.getMapValueOrDefault("Profile_100", "Txt_DemoUpdate_eSignature_Remind_Later", viewModel.profileContent, PaymentConstants.DefaultStrings.DEFAULT);
        CfcaBottomSheetDialog dialog = new CfcaBottomSheetDialog(getActivity(),
                title,
                message,
                primary, secondary);
        dialog.setListener(new DialogListener() {
            @Override
            public void onConfirm() {
                navigator.openEsignatureEnroll(null);
                dialog.dismiss();
            }

            @Override
            public void onDismiss() {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Information-only dialog; confirm just dismisses it.
     */
    public void showESignatureDialog() {
        String title = PaymentUtils.getMapValueOrDefault("Profile_100", "Txt_ID_Change_Title", viewModel.profileContent, PaymentConstants.DefaultStrings.DEFAULT);
        String message = PaymentUtils.getMapValueOrDefault("Profile_100", "Txt_ID_Change", viewModel.profileContent, PaymentConstants.DefaultStrings.DEFAULT);
        String text = PaymentUtils.getMapValueOrDefault("Profile_100", "Lbl_esignature_ok", viewModel.profileContent, PaymentConstants.DefaultStrings.DEFAULT);

        CfcaBottomSheetDialog dialog = new CfcaBottomSheetDialog(getContext(),
                title,
                message,
                text);
        dialog.setListener(new DialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }

            @Override
            public void onDismiss() {

            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Handles deep-link arguments before the menu is built. Scan-and-pay rescans the whole
     * unfiltered config and acts on every SCANPAY or QRIS row it finds. Merchant-to-app routes
     * straight to MERCHANT_TO_APP. Both notify dashboardListener first.
     */
    private void handleIxteNexArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (CALLING_SCREEN_SCAN_AND_PAY_DEEPLINK.equalsIgnoreCase(arguments.getString("calling_screen"))) {
                dashboardListener.onDashboardAction(arguments.getString("calling_screen"));
                PaymentDashboardResponse dashboard = viewModel.loadDashboardConfig(isCardOnly, navigatingThroughCards, isStandInPayEnabled);
                if (dashboard != null) {
                    for (PaymentDashboardResponse.DashboardRowItem item : dashboard.getPaymentDashboard().getRowItems()) {
                        if (TextUtils.equals(item.getTitleInfo().getKey(), "SCANPAY")) {
                            // An "angular" SCANPAY row opens "angular:snpqr" directly; other
                            // SCANPAY rows go through the gate and precheck with the logged-in
                            // flag TRUE and the arguments bundle.
                            if (TextUtils.equals(item.getEventTarget(), "angular")) {
                                openScanPayWithUrl("angular:snpqr", arguments);
                            } else {
                                dispatchItemWithCheck(item, Boolean.TRUE, arguments);
                            }
                        } else if (TextUtils.equals(item.getTitleInfo().getKey(), "QRIS")) {
                            // QRIS always uses the fixed "QRIS" precheck code after the ObneZa
                            // gate.
                            if (item.isObneZaEnrollementNeeded() && !canProceedWithPayment() && !isCheckoutReady()) {
                                showObneZaNotEnrolled(item);
                            } else {
                                executePayment("QRIS", item, true, arguments);
                            }
                        }
                    }
                }
            }
            if (CALLING_SCREEN_MERCHANT_TO_APP_DEEPLINK.equalsIgnoreCase(arguments.getString("calling_screen"))) {
                dashboardListener.onDashboardAction(arguments.getString("calling_screen"));
                // TRUE keeps routeAction from closing the dashboard, and the bundle may gain
                // web-to-app FPS data first.
                routeAction("MERCHANT_TO_APP", Boolean.TRUE, buildWebToAppBundle(arguments));
            }
        }
    }

    /**
     * Mutates and returns the same bundle. For a web-to-app landing it adds FPS data typed
     * WEB_TO_APP with the callback and pay request from the bundle.
     */
    private Bundle buildWebToAppBundle(Bundle bundle) {
        if (bundle.getBoolean("FPS_WEBTOAPP_LANDING")) {
            FPSViewData data = new FPSViewData();
            data.setAppType("WEB_TO_APP");
            data.setCallback(bundle.getString("callback"));
            data.setPayRequest(bundle.getString("pay_req_obj"));
            bundle.putParcelable("FPS_EXTRA_BUNDLE", data);
        }
        return bundle;
    }

    /**
     * Needs the grouped-QR calling screen, an activity and a non-empty primary list. It opens the
     * service picker for the first grouped QR row that survived filtering; texts come from
     * view-model helpers rather than direct map lookups.
     */
    private void showGroupedQrOptions() {
        Bundle bundle = getArguments();
        if (bundle == null || !CALLING_SCREEN_SCAN_AND_PAY_DEEPLINK_GROUPED_QROPTIONS
                .equalsIgnoreCase(bundle.getString("calling_screen"))
                || getActivity() == null || GMPAppUtils.isEmptyList(primaryItems)) {
            return;
        }

        int jetcoIndex = -1;

        for (PaymentDashboardResponse.DashboardRowItem item : primaryItems) {
            if (item.getEvent().equals(JETCO_GROUPED_QRS_KEY)) {
                jetcoIndex = primaryItems.indexOf(item);
                break;
            }
        }
        if (jetcoIndex == -1) {
            return;
        }

        List<String> services = new ArrayList<>();
        for (PaymentDashboardResponse.DashboardRowItem item : primaryItems.get(jetcoIndex).getBottomSheetMenu()) {
            services.add(viewModel.getJetcoCwText(item.getTitleInfo().getLabel(), item.getTitleInfo().getValue()));
        }

        String title = viewModel.getJetcoSelectServiceText();
        WTMenuCTABottomSheet bottomSheet = new WTMenuCTABottomSheet(getActivity());
        bottomSheet.setAccessibilityManager(mAccessibilityManager);
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            bottomSheet.setCloseText(viewModel.getJetcoCloseLabel());
            bottomSheet.setTitle(title);
        }
        // Captured as a final copy for the lambda, since jetcoIndex is reassigned above.
        int finalJetcoIndex = jetcoIndex;
        bottomSheet.constructCustomBottomSheet(getActivity(), title,
                services, (s, position) -> onQrOptionSelected(services, finalJetcoIndex, s, position));
        bottomSheet.show();
        bottomSheet.setCloseButtonClickListener(view -> dismissGroupedSheet(bottomSheet, view));
    }

    private static void dismissGroupedSheet(WTMenuCTABottomSheet bottomSheet, View view1) {
        bottomSheet.dismiss();
    }

    /**
     * Same routing as onJetcoSheetItemSelected, with the grouped row's index; other target:event
     * pairs are ignored.
     */
    private void onQrOptionSelected(List<String> services, int index, String s, int position) {

        if (position != -1 && position < services.size()) {
            final boolean req_digi =
                    primaryItems.get(index).getBottomSheetMenu().get(position).isObneZaEnrollementNeeded();
            final String selectedProduct =
                    primaryItems.get(index).getBottomSheetMenu().get(position).getEventTarget() + ":"
                            + primaryItems.get(index).getBottomSheetMenu().get(position).getEvent();

            switch (selectedProduct) {
                case "angular:JCW":
                    if (req_digi && !isCheckoutReady()) {
                        if (canProceedWithPayment()) {
                            submitPayment(index, primaryItems.get(index).getBottomSheetMenu().get(position).getPaymentType(), selectedProduct);
                        } else {
                            showObneZaNotEnrolled(primaryItems.get(index));
                        }
                    } else {
                        submitPayment(index, primaryItems.get(index).getBottomSheetMenu().get(position).getPaymentType(), selectedProduct);
                    }
                    break;
                case "angular:snpqr":
                    if (req_digi && !isCheckoutReady()) {
                        if (canProceedWithPayment()) {
                            submitPayment(index, primaryItems.get(index).getBottomSheetMenu().get(position).getPaymentType(), selectedProduct);
                        } else {
                            showObneZaNotEnrolled(primaryItems.get(index));
                        }
                    } else {
                        submitPayment(index, primaryItems.get(index).getBottomSheetMenu().get(position).getPaymentType(), selectedProduct);
                    }
                    break;
            }
        }
    }

    /**
     * A null result is ignored. Otherwise the options sheet closes first. Success launches the
     * scan flow with the bundle; failure opens the pre-login manage-QR page with the scanned
     * payload when the bundle is flagged pre-login, else the regular manage-QR page.
     */
    private void onPreLoginScanResult(Bundle qrScanBundle, Boolean isSuccess) {
        if (isSuccess == null) {
            return;
        }
        dismissOptionsSheet();
        if (isSuccess) {
            // After openScanPayQr, the bundle's QR fields are reset to an empty scan on the scan
            // page.
            if (isPreLogin) {
                qrScanBundle.putBoolean("is_from_prelogin", false);
                qrScanBundle.putString("qr_scan_content", "");
                qrScanBundle.putString("qr_scan_selected_page", "scan_qr");
            }
            viewModel.setTransactionType("Pre-login transaction");
            navigator.launchFlow("scanPay", qrScanBundle);
        } else {
            // opens the manage QR page with the scanned QR content
            if (qrScanBundle.getBoolean("is_from_prelogin", false))
                navigator.navigateToUrlWithParams("angular:snpmanageqrprelogin", false, buildScanQrPayload(qrScanBundle.getString("qr_scan_content", ""), qrScanBundle.getString("qr_scan_selected_page", "")));
            else
                navigator.navigateToUrl("angular:snpmanageqr", false);
        }
    }

    /**
     * QRIS counterpart of onPreLoginScanResult without the null check or the sheet dismissal.
     */
    private void onQrisPreLoginResult(Bundle qrScanBundle, Boolean isSuccess) {
        if (isSuccess) {
            if (isPreLogin) {
                qrScanBundle.putBoolean("is_from_prelogin", false);
                qrScanBundle.putString("qr_scan_content", "");
                qrScanBundle.putString("qr_scan_selected_page", "scan_qr");
            }
            viewModel.setTransactionType("Pre-login transaction");
            navigator.launchFlow("scanPay", qrScanBundle);
        } else if (qrScanBundle.getBoolean("is_from_prelogin", false)) {
            navigator.navigateToUrlWithParams("angular:snpmanageqrprelogin", false, buildScanQrPayload(qrScanBundle.getString("qr_scan_content", ""), qrScanBundle.getString("qr_scan_selected_page", "")));
        } else {
            navigator.navigateToUrl("angular:snpmanageqr", false);
        }
    }

    /**
     * Payload for the pre-login manage-QR page. A JSONException is logged and the partly filled
     * object is returned.
     */
    private JSONObject buildScanQrPayload(String qrString, String pageToOpen) {
        JSONObject object = new JSONObject();
        try {
            object.put("qrString", qrString);
            object.put("targetPage", pageToOpen);
        } catch (JSONException exception) {
            Logger2.error(exception.getMessage());
        }
        return object;
    }

    /**
     * Any stored value other than "false", ignoring case, counts as card-only. For example,
     * "FALSE" gives false and "true" gives true; the read blocks until the store answers.
     */
    private boolean isCardOnlyMode() {
        return !TextUtils.equals(((String) keyValueStore.retrieveString("isCardOnly", "false").blockingGet()).toLowerCase(), "false");
    }
}
