package com.renvetro.mobile.pt3.starter.dashboard.view;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import contract.DashboardContract;
import ixtenex.IxteNexManager;
import features.FeatureFlags;
import guard.FragmentStateGuard;
import app.logging2.Logger2;
import navigation.DashboardNavigator;
import app.device2.PreferenceUtils;
import kdkj.strings.StringIndexer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import rules.RulesManager;
import app.bridge.StorageSession;
import groups.ElementGroups;
import toggles.FeatureToggle;
import validation.DobValidator;
import app.dashboard.DashboardViewModel6;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.lifecycle.Observer;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiBottomNavigationView;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentDashboardFragment;
import com.renvetro.mobile.pt3.M63PDFUrlViewActivity;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.PartnerAuthFragment;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.renvetro.mobile.pt3.starter.education.view.fragment.EduMigrationBottomSheet;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseActivity;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.SettingsUtil;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.apache.cordova.CordovaInterface;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DashboardTabbarActivity - Contains the bottom navigation bar and manages tab content switching.
 */
public class DashboardTabbarActivity extends BaseActivity<DashboardViewModel6> implements DashboardContract,
        DashboardNavigator.BottomNavigationHost, PaymentDashboardFragment.DashboardFragmentListener, CordovaInterface, DobValidator {

    public static Intent createIntent(Context context) {
        return new Intent(context, DashboardTabbarActivity.class);
    }

    /**
     * Holds the subscriptions from subscribeEvents and subscribeAll.
     */
    CompositeDisposable disposables3 = new CompositeDisposable();

    private void handleCordovaData(BusEvent data) throws Throwable {
        // Events without a message are ignored.
        if (data.getMessage() != null) {
            presenter.showGlobalWebview(data.getMessage());
        }
    }

    private void handleM6Event(BusEvent data) throws Throwable {
        if (data.getMessage() != null) {
            presenter.openGlobalWebview(data.getMessage());
        }
    }

    @Inject
    EventBus eventBus5;

    @Inject
    ErrorHandler errorHandler22;

    @Inject
    RulesManager preferenceStore2;

    @Inject
    IxteNexManager appToAppStore;

    @Inject
    FragmentStateGuard accessChecker;

    @Inject
    DashboardNavigator presenter;

    @Inject
    FeatureFlags configManager;

    @Inject
    IKeyValueStore keyValueStore36;

    @Inject
    FeatureToggle featureFlags3;

    // Disposable to manage event bus subscriptions.
    Disposable disposable2;

    @Inject
    StorageSession sessionStore;

    /**
     * Bottom navigation bar view.
     */
    public CitiBottomNavigationView bottomNavigationView;

    private RelativeLayout rootLayout;

    private FrameLayout fragmentContainer;

    private ImageView avatarImage;

    private View placeholderView;

    private RelativeLayout contentLayout;

    /**
     * Tab titles array.
     */
    String[] menuTitles;

    /**
     * Tab icon IDs array.
     */
    int[] tabIconIds;

    // Cached menu-item labels used for tab switching
    private String menuTitleAccounts;
    private String accountType;
    private String accountNumber;
    private String accountStatus;
    private String accountBalance;
    private String menuTitleSettings;

    private String accountNumber2;

    private CitiBottomSheet bottomSheet2;
    private CitiBottomSheet bottomSheet4;
    private JSONObject cordovaParams;

    private void showPlaceholder() {
        placeholderView.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the avatar gives up its layout space to the placeholder.
        avatarImage.setVisibility(View.GONE);
    }

    private void onDismissClicked(View view) {
        dismissSheet(bottomSheet2);
    }

    private void showBottomOverlay() {
        showPlaceholder();

        Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), 2130772036);
        slideUp.setStartTime(1000);
        rootLayout.startAnimation(slideUp);

        // The listener is attached right after startAnimation in the same UI-thread turn, so it is
        // in place before the first frame and onAnimationEnd still fires.
        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                DashboardTabbarActivity.init(DashboardTabbarActivity.this);
                DashboardTabbarActivity.getBottomBarContainer(DashboardTabbarActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Empty implementation
            }
        });
    }

    private void hideTopOverlay() {
        Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), 2130772035);
        fragmentContainer.startAnimation(slideDown);

        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the slide-down ends, the container is hidden and the static sessionFlag is
                // cleared. The stored key is removed only when its value matches,
                // case-insensitively.
                DashboardTabbarActivity.getFragmentContainer(DashboardTabbarActivity.this).setVisibility(View.GONE);
                CommonBaseActivity.sessionFlag = false;
                DashboardTabbarActivity.setVisible(DashboardTabbarActivity.this, false);
                String overlayKey = StringIndexer._getString("5997");
                if (getViewBinding().getStore().getValue(overlayKey) != null && getViewBinding().getStore().getValue(overlayKey).toString().equalsIgnoreCase(
                        StringIndexer._getString("5998"))) {
                    getViewBinding().getStore().deleteItem(overlayKey);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Empty implementation
            }
        });
    }

    private void handleDeepLinkData(Map data) {
        Object deepLinkData = data.get(StringIndexer._getString("4919"));
        data.get(StringIndexer._getString("4920"));

        if (deepLinkData != null) {
            String actionKey = StringIndexer._getString("4921");
            // The substring test is a cheap filter before parsing. has() then confirms the key at
            // the top level. A parse failure is only logged, and no action runs.
            if (deepLinkData.toString().contains(actionKey)) {
                try {
                    JSONObject jsonObj = new JSONObject(deepLinkData.toString());

                    if (jsonObj.has(actionKey)) {
                        Bundle bundle = FileUtils.jsonobjectToBundle(jsonObj);
                        Logger2.info(StringIndexer._getString("4922") + jsonObj.toString());
                        appToAppStore.handleAction(jsonObj.get(actionKey).toString(), bundle);
                        // Runs only after the action was handed to the deep-drop manager.
                        presenter.refreshOnUiThread();
                    }
                } catch (JSONException e) {
                    Logger2.error(StringIndexer._getString("4923") + e.getMessage());
                }
            }
        }
    }

    private void toggleOverlay(String key) {
        // Does nothing unless the key is non-null and both overlay checks pass. A missing stored
        // value, or one that does not match, shows the bottom overlay.
        if (key != null && isOverlaySupported() && configManager.isEnabled()) {
            String overlayKey = StringIndexer._getString("4909");
            if (getViewBinding().getStore().getValue(overlayKey) != null && getViewBinding().getStore().getValue(overlayKey).toString().equalsIgnoreCase(
                    StringIndexer._getString("4910"))) {
                hideTopOverlay();
            } else {
                showBottomOverlay();
            }
        }
    }

    private boolean isFeatureEnabled2() {
        return RuleUtils.isFeatureRuleEnable(StringIndexer._getString("4943"), preferenceStore2);
    }

    private void openPdfUrl(String url) {

        // An empty URL or no host activity means nothing is launched.
        if (!TextUtils.isEmpty(url) && getActivity() != null) {
            Bundle b = new Bundle();
            b.putString(StringIndexer._getString("4911"), StringIndexer._getString("4912"));
            b.putBoolean(StringIndexer._getString("4913"), true);

            Intent pdfIntent = new Intent(getActivity().getApplicationContext(), M63PDFUrlViewActivity.class);
            pdfIntent.setData(Uri.parse(url));
            pdfIntent.putExtras(b);
            // The result comes back with request code 1551, and the result handler has to match
            // it.
            getActivity().startActivityForResult(pdfIntent, 1551);
        }
    }

    private boolean isObneZaNotEnrolled() {
        return SettingsUtil.isObneZaNotEnrolled(this);
    }

    private boolean needsOnboarding() {
        String prefsName = StringIndexer._getString("4914");
        SharedPreferences preferences = getSharedPreferences(prefsName, MODE_PRIVATE);
        String ruleKey = StringIndexer._getString("4915");
        String defaultValue = StringIndexer._getString("4916");
        // Onboarding is needed when the first value differs from the expected one
        // (case-insensitive) or the second is empty. Missing keys read as defaultValue.
        return !PreferenceUtils.getString(preferences, ruleKey, defaultValue).equalsIgnoreCase(StringIndexer._getString("4917"))
                || TextUtils.isEmpty(PreferenceUtils.getString(getSharedPreferences(prefsName, MODE_PRIVATE),
                StringIndexer._getString("4918"), defaultValue));
    }

    /**
     * Routes by comparing the item title with the cached labels, checking the balance label first.
     * A title matching none of them only marks the item checked. The method always returns false.
     */
    private boolean onMenuItemSelected(boolean skipSession, MenuItem menuItem) {
        menuItem.setChecked(true);
        // Bottom navigation menu clicks
        if (menuItem.getTitle().equals(accountBalance)) {
            presenter.showBalanceTab();
        } else {
            boolean isAccountsTab = menuItem.getTitle().equals(menuTitleAccounts);
            String defaultTarget = StringIndexer._getString("4969");
            if (isAccountsTab) {
                // With skipSession set, both account-style labels open the limited-access tab
                // instead of the accounts tab.
                if (skipSession) {
                    presenter.showLimitedAccessTab();
                } else if (!viewModel.getCustomerSegment().equals(StringIndexer._getString("4970"))
                        && !viewModel.getCustomerSegment().equals(StringIndexer._getString("4971"))
                        && !viewModel.getCustomerSegment().equals(StringIndexer._getString("4972"))) {
                    presenter.showAccountsTab(StringIndexer._getString("4973"));
                } else {
                    presenter.showAccountsTab(defaultTarget);
                }

            } else if (menuItem.getTitle().equals(accountType)) {
                if (skipSession) {
                    presenter.showLimitedAccessTab();
                } else {
                    presenter.showAccountsTab(defaultTarget);
                }
            } else if (menuItem.getTitle().equals(accountNumber)) {
                presenter.showAccountNumberTab();
            } else if (menuItem.getTitle().equals(accountStatus)) {
                presenter.showStatusTab(false, false);
            } else if (menuItem.getTitle().equals(menuTitleSettings)) {
                // This static flag is set before the settings tab opens and stays true for every
                // reader of Constants.OdysseyConstants.
                Constants.OdysseyConstants.defaultEnabled = true;
                presenter.showSettingsTab(false);
            }
        }
        return false;
    }

    private void handleCode1121(BusEvent data) throws Throwable {
        if (data != null && data.getCode() == 1121) {
            JSONObject params = cordovaParams;
            if (params != null) {
                // Writes into the shared cordovaParams object itself, so the value also goes out
                // with later sends such as sendPendingJson. JSONException propagates to the
                // caller.
                params.put(StringIndexer._getString("4965"), 0);
                presenter.notifyCordovaWithoutSplash(StringIndexer._getString("4966"), cordovaParams);
            }
        }
    }

    private void sendPendingJson() {
        if (viewModel.isMassChatOrDvpEnabled()) {
            viewModel.getHolderLive().load(viewModel.getContentLive(),
                    result -> handleNavigationResult(result));
        } else {
            presenter.notifyCordovaWithoutSplash(StringIndexer._getString("4974"), cordovaParams);
        }
    }

    private void handleJsonAction(JSONObject jsonObject) {
        // optString returns "" for a missing key, so a missing flag counts as not direct and goes
        // to observeNavigation, whose URL may then be "".
        boolean isDirect = jsonObject.optString(StringIndexer._getString("4961")).equalsIgnoreCase(StringIndexer._getString("4962"));
        String paramsKey = StringIndexer._getString("4963");
        if (isDirect) {
            presenter.showMicrositeAllowingStateLoss(StringIndexer._getString("4964"), jsonObject.optString(paramsKey), true);
        } else {
            observeNavigation(jsonObject.optString(paramsKey));
        }
    }

    // Turns off shifting mode on the bottom navigation items
    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView view) {
        // Assumes the first child of the view is the menu view; any other child type throws
        // ClassCastException, which is not caught here.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            // The field is looked up by name on the runtime class. If it is absent,
            // NoSuchFieldException returns early, before any item is touched, so the default
            // shifting behaviour stays in place.
            Field shiftingMode = menuView.getClass().getDeclaredField(StringIndexer._getString("4960"));
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            // Access is switched back off after the single write, so the field is only reachable
            // for this one assignment.
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                //noinspection RestrictedApi
                item.setShifting(false);
                // set once again checked value, so view will be updated
                //noinspection RestrictedApi
                item.setChecked(item.getItemData().isChecked());

            }

        } catch (NoSuchFieldException e) {
            // A missing field or refused access ends the method silently. The menu stays usable,
            // only with the library's default shifting.
            return;
        } catch (IllegalAccessException e) {
            return;
        }

    }

    private void dismissSheetOnEvent(BusEvent event) throws Throwable {
        if (bottomSheet4 != null && bottomSheet4.isShowing()) {
            dismissSheet(bottomSheet4);
        }
    }

    /**
     * An empty error consumer keeps a failed stream from reaching RxJava's global error handler.
     * The subscription still ends after the first error.
     */
    private static void ignoreError3(Throwable e) throws Throwable {
    }

    private static boolean isCreatedEvent(BusEvent event) throws Throwable {
        return event.getCode() == 201;
    }

    private void resetStoredValue(Throwable e) throws Throwable {
        keyValueStore36.storeItem(StringIndexer._getString("4967"), StringIndexer._getString("4968")).C();
    }

    private void resetCounter(Throwable e) throws Throwable {
        keyValueStore36.storeItem(StringIndexer._getString("4952"), 0).C();
    }

    private static boolean isCode210(BusEvent event) throws Throwable {
        return event.getCode() == 210;
    }

    private void onLoginCountChanged(Integer count) throws Throwable {
        // Unboxes the count, so a null value would throw. Zero or any value other than 1 does
        // nothing.
        if (count == 1) {
            String responseKey = StringIndexer._getString("4950");
            if (sessionStore.getStore().getValue(responseKey) instanceof LoginResponse) {
                LoginResponse response = (LoginResponse) sessionStore.getStore().getValue(responseKey);
                EduMigrationBottomSheet eduMigrationBottomSheet = new EduMigrationBottomSheet(this, viewModel.preloginContent,
                        getStoredCustomerId(), response.getEduContent()
                );
                eduMigrationBottomSheet.show();
            }

            // Writes 0 whether or not the sheet was shown. A missing or non-LoginResponse entry
            // still clears the value.
            keyValueStore36.storeItem(StringIndexer._getString("4951"), 0).C();
        }
    }

    private static boolean isCode2460(BusEvent event) throws Throwable {
        return event.getCode() == 2460;
    }

    private static boolean isCode5050(BusEvent event) throws Throwable {
        return event.getCode() == 5050;
    }

    private void subscribeEvents() {
        // Subscribes on the io scheduler and observes on the main thread, so navigateAfterError
        // can touch views.
        disposables3.add(eventBus5.toObservable(BusEvent.class)

                .filter(DashboardTabbarActivity::isCode817)

                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())

                .subscribe(this::navigateAfterError));
    }

    private void subscribeAll(String action) {
        // The session subscription is created only once and reused. Every call still adds it again
        // to the view model's composite.
        if (disposable2 == null) {
            disposable2 = eventBus5.toObservable(BusEvent.class)

                    .filter(DashboardTabbarActivity::isCode210)

                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(this::handleSessionEvent2, DashboardTabbarActivity::ignoreError3);
        }

        getViewModel8().getCompositeDisposable().add(disposable2);

        if (featureFlags3.isOn()) {

            keyValueStore36.storeItem(StringIndexer._getString("4975"), StringIndexer._getString("4976"));
            // Reads the counter with a default of 0. onLoginCountChanged acts only on a value of
            // 1, and a read error writes 0 back through resetCounter.
            disposables3.add(keyValueStore36.retrieveInteger(StringIndexer._getString("4977"), 0)
                    .subscribe(
                            this::onLoginCountChanged,
                            this::resetCounter
                    )
            );

            disposables3.add(keyValueStore36.retrieveString(StringIndexer._getString("4978"), StringIndexer._getString("4979"))
                    .subscribe(
                            this::onStringStored,
                            this::resetStoredValue
                    )
            );
        }
    }

    private void onStringStored(String s) throws Throwable {
        String expected = StringIndexer._getString("4956");
        // Only an exact, case-sensitive match shows the sheet and rewrites the stored string.
        if (s.contentEquals(expected)) {
            String responseKey = StringIndexer._getString("4957");
            if (sessionStore.getStore().getValue(responseKey) instanceof LoginResponse) {
                LoginResponse response = (LoginResponse) sessionStore.getStore().getValue(responseKey);
                EduMigrationBottomSheet eduMigrationBottomSheet = new EduMigrationBottomSheet(this,
                        viewModel.preloginContent,
                        expected, response.getEduContent()
                );
                eduMigrationBottomSheet.show();
            }
            keyValueStore36.storeItem(StringIndexer._getString("4958"), StringIndexer._getString("4959")).C();
        }
    }

    // Shows the partner auth confirmation when its fragment is on screen
    private boolean promptPartnerAuthIfVisible() {
        // The fragment is found only if it was added with its simple class name as tag. Returns
        // true when the confirmation took over the event.
        PartnerAuthFragment fragment = (PartnerAuthFragment) getSupportFragmentManager()
                .findFragmentByTag(PartnerAuthFragment.class.getSimpleName());
        if (fragment != null && fragment.isVisible()) {
            fragment.showExitConfirmation(view -> onPartnerAuthConfirmed(fragment, view), view -> onPartnerAuthCancelled(view), null);
            return true;
        }
        return false;
    }

    private void showErrorSheet(BusEvent event) throws Throwable {
        String defaultMessage = Constants.ErrorTexts.defaultMessage;
        CommonErrorHandler errorHandler = this.errorHandler22;
        // Falls back to the default message only when the handler or its content is null. A
        // missing key yields "" from optString, and the sheet then shows empty text.
        String content = errorHandler != null && errorHandler.getErrorContent() != null
                ? this.errorHandler22.getErrorContent().optString(StringIndexer._getString("4906")) : defaultMessage;
        (bottomSheet4 = new CitiBottomSheet(this)).setCancelable(false);
        CitiBottomSheet sheet = bottomSheet4;
        String buttonText = getString(2131951839);
        sheet.createBottomSheet(StringIndexer._getString("4907"), StringIndexer._getString("4908"), content, 2131231983, null, buttonText);
        bottomSheet4.setSecondaryButtonClickListener(this::onErrorSheetSecondaryClicked);
        bottomSheet4.show();
    }

    private void observeNavigation(String url) {
        // Each call adds another observer bound to this activity's lifecycle. Repeated calls stack
        // observers that all receive the same readiness value.
        getViewModel8().getNavigationState().getNavigationReady().observe(this, ready -> handleNavigation(url, ready));
    }

    private void buildBottomMenu(String tabSet) {
        // A null or empty tab set leaves the current menu, titles and icons untouched.
        if (!TextUtils.isEmpty(tabSet)) {
            if (TextUtils.equals(StringIndexer._getString("4924"), tabSet) || TextUtils.equals(StringIndexer._getString("4925"), tabSet)
                    || TextUtils.equals(StringIndexer._getString("4926"), tabSet)) {
                presenter.setSpecialTabSet(true);
            }
            ArrayList<String> titles = ElementGroups.getTitles(tabSet);
            ArrayList<Integer> icons = ElementGroups.getIcons(tabSet);
            // ArrayList.clone gives shallow copies, so the rule and hidden-tab passes below remove
            // entries from these copies and leave the lists from ElementGroups unchanged.
            ArrayList<String> tabTitles = (ArrayList<String>) titles.clone();
            ArrayList<Integer> tabIcons = (ArrayList<Integer>) icons.clone();
            applyTabRules(tabSet, tabTitles, tabIcons);
            removeHiddenTabs(tabTitles, tabIcons);
            if (viewModel.shouldHideExtraTab() && TextUtils.equals(StringIndexer._getString("4927"), tabSet)) {
                String extraTab = StringIndexer._getString("4928");
                // A title and its icon are removed together so the two lists stay parallel.
                // Integer.valueOf makes remove() match by value; a bare int would be taken as an
                // index.
                if (tabTitles.contains(extraTab) && tabIcons.contains(2131232394)) {
                    tabTitles.remove(extraTab);
                    tabIcons.remove(Integer.valueOf(2131232394));
                }
            }
            // Titles are mapped only when both lists still hold entries. With nothing left, the
            // empty lists go on to build an empty menu.
            if (tabTitles != null && !tabTitles.isEmpty() && tabIcons != null && !tabIcons.isEmpty()) {
                tabTitles = mapTabTitles(tabTitles);
            }
            // Both arrays are built in list order, so index i of menuTitles and tabIconIds belongs
            // to the same tab.
            tabTitles.toArray(menuTitles = new String[tabTitles.size()]);
            tabIconIds = new int[tabIcons.size()];
            // Each icon is unboxed here, so a null entry in tabIcons would throw
            // NullPointerException.
            for (int i = 0; i < tabIcons.size(); i++) {
                tabIconIds[i] = tabIcons.get(i);
            }
            bottomNavigationView.setMenu(menuTitles, tabIconIds);
            bottomNavigationView.enableAnimation(true);
            applyTabPadding();
            // Runs after setMenu and applyTabPadding, so the shifting flags are reset on the item
            // views present at that point.
            disableShiftMode(bottomNavigationView);
            selectDefaultTab(tabSet);
        }
    }

    private static boolean isEventCode817(BusEvent event) throws Throwable {
        return event.getCode() == 817;
    }

    private void handleSessionEvent2(BusEvent event) throws Throwable {
        // Session events that arrive before the presenter is ready are logged and dropped, not
        // queued.
        if (!presenter.isReady()) {
            Logger2.debug(StringIndexer._getString("4929"));
            return;
        }
        boolean partnerFlow = isPartnerFlow();
        // In the partner flow, a visible PartnerAuthFragment takes the event and shows its exit
        // confirmation. No further navigation happens.
        if (partnerFlow && promptPartnerAuthIfVisible()) {
            return;
        }
        Logger2.error(StringIndexer._getString("4930"));
        // Deep-link launches take a different path depending on whether the web view is ready.
        // Every other launch goes through handleNormalLaunch.
        if (isDeepLinkLaunch()) {
            if (!presenter.isWebViewReady()) {
                handleDeepLinkLaunch(partnerFlow);
            } else {
                presenter.notifyCordovaWithoutSplash(StringIndexer._getString("4931"));
                proceedAfterCordovaNotify();
            }
        } else {
            handleNormalLaunch(partnerFlow);
        }
    }

    private void handleRedirectEvent(BusEvent event) throws Throwable {
        // Locked access takes precedence, so the payload is not read at all.
        if (getViewModel8().isAccessLocked()) {
            handleRestrictedAccess();
        } else if (event != null && event.getPayload() != null) {
            // The payload value is cast to String, so a value of another type throws
            // ClassCastException. A missing or empty target does nothing.
            String target = (String) event.getPayload().get(StringIndexer._getString("4932"));
            if (!TextUtils.isEmpty(target)) {
                if (!target.equals(StringIndexer._getString("4933"))) {
                    if (!target.equals(StringIndexer._getString("4934"))) {
                        navigateTo(StringIndexer._getString("4935"), StringIndexer._getString("4936"));
                    } else if (viewModel.isNewRedirectEnabled()) {
                        navigateTo(StringIndexer._getString("4937"), StringIndexer._getString("4938"));
                    } else {
                        navigateTo(StringIndexer._getString("4939"), StringIndexer._getString("4940"));
                    }
                } else {
                    navigateTo(StringIndexer._getString("4941"), StringIndexer._getString("4942"));
                }
            }
        }
    }

    private void postUrlEvent(String url) {
        if (!TextUtils.isEmpty(url)) {
            Map<String, String> payload = new HashMap<>();
            payload.put(StringIndexer._getString("4944"), url);
            payload.put(StringIndexer._getString("4945"), StringIndexer._getString("4946"));
            BusEvent event = new BusEvent(StringIndexer._getString("4947"), 998);
            event.setPayload(payload);
            EventBus.getInstance().post(event);
        }
    }

    private boolean isDeepLinkLaunch() {
        LinkDetails details = appToAppStore.getLinkDetails();
        // Unlike hasAppToAppAccount, this assumes the extras bundle is present. A null bundle
        // throws NullPointerException.
        BaseBundle extras = details.extras;
        String launchKey = StringIndexer._getString("4948");
        return extras.getString(launchKey) != null
                && TextUtils.equals(details.extras.getString(launchKey), StringIndexer._getString("4949"));
    }

    private void observeViewModel() {
        viewModel.getRefreshLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                presenter.refreshData();
                presenter.refreshViews();
            }
        });
        viewModel.getStatusLive().observe(this, value -> onStatusChanged(value));
    }

    private boolean isTermsAvailable(String json) {
        try {
            // A malformed string or a missing key yields false. A null argument throws before the
            // try can catch it.
            return new JSONObject(json.toString()).optBoolean("isTermsAndConditionAvailable", false);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void observeOverlayState() {
        viewModel.getOverlayStateLive().observe(this, value -> onOverlayStateChanged(value));
    }

    // Stores the account number from the deep link extras when app-to-app is allowed
    private boolean hasAppToAppAccount() {
        BaseBundle extras = appToAppStore.getLinkDetails().extras;
        if (extras != null) {
            String linkType = extras.getString(StringIndexer._getString("4953"));
            if (!TextUtils.isEmpty(linkType) && linkType.equalsIgnoreCase(StringIndexer._getString("4954"))
                    && viewModel.isAppToAppEnabled()) {
                // Stores the extras value in accountNumber2 whenever the link type and app-to-app
                // checks pass, even a null or empty one. Returns true only for a non-empty value.
                return !TextUtils.isEmpty(accountNumber2 = extras.getString(StringIndexer._getString("4955")));
            }
        }
        return false;
    }

    private void dismissSheet(CitiBottomSheet sheet) {
        // Skips sheets that are null or already closed, and skips all dismissal while the activity
        // is finishing.
        if (!isFinishing() && sheet != null && sheet.isShowing()) {
            sheet.dismiss();
        }
    }
}
