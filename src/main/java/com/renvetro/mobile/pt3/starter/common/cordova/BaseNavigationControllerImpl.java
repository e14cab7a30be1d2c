/*
 * Drives fragment navigation for an activity that hosts a Cordova web view. It adds the
 * CordovaFragment to the subclass's container, stacks native screens on the llSkip frame, and
 * hides or shows fragments so that either the web view or the native screens sit on top. Events
 * for the web side all end in notify, and most entry points first wait until the memory store
 * marks angular as loaded or a bus event coded 201 arrives. Several flags are static, so all
 * instances share them, including hybrid loading, tab bar on return, whitelisting done, keyboard
 * init sent and language switch. Hiding the overlays is recorded under the hideFragments
 * back-stack name, and the back handlers pop that name to undo it.
 */
package com.renvetro.mobile.pt3.starter.common.cordova;

import com.renvetro.mobile.pt3.R;
import io.reactivex.rxjava3.functions.Action;

import rules.RulesManager;

import app.remote.Readiness;

import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import features.FeatureFlags;

import navigation2.DashboardNavigator;

import bottomnav.BottomNavigationHost;

import telletro.selfie.TelletroFlowAndVerification;

import app.identity.verify.ErrorDataModel;

import ixtenex.IxteNexManager;

import app.oblavo.OblavoRequest;

import app.bridge.StorageSession;

import app.logging2.Logger2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renvetro.mobile.framework.common.error.ErrorAction;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.common.utils.NetworkUtils;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.odyssey.ota.view.OdysseyOTAIntroFragment;
import com.renvetro.mobile.pt3.odyssey.security_switch.view.SecureSwitchConfirmationFragment;
import com.renvetro.mobile.pt3.odyssey.oblavoError.OblavoErrorFragment;
import com.renvetro.mobile.pt3.odyssey4.telletro.ui.TelleTroAuthFragment;
import com.renvetro.mobile.pt3.odyssey4.syroTra.ui.SyroTraConsentBSDialog;
import com.renvetro.mobile.pt3.odyssey4.syroTra.ui.SyroTraFragment;
import com.renvetro.mobile.pt3.sqrVerification.view.InAppEvleRixFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.VeldeNorSuccessFragment;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.WebViewEventNameHolder;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.SplashFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMInvestWebViewFragment;
import com.renvetro.mobile.pt3.starter.education.view.fragment.FraudPreventionFragment;
import com.renvetro.mobile.pt3.starter.location.view.TelnoRexFragment;
import com.renvetro.mobile.pt3.starter.location.view.LocationDetailsFragment;
import com.renvetro.mobile.pt3.starter.veldenor.view.TransmitAuthFragment;
import com.renvetro.mobile.pt3.tellus.view.TellUsFragment;
import com.ralvirio.mobile.domain_common.apprating.view.NPSFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseActivity;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.apache.cordova.whitelist.WhitelistPlugin;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 *@Description BaseNavigationControllerImpl base class
 */


public abstract class BaseNavigationControllerImpl implements DashboardNavigator {
    /**
     * Set true by initM63Keyboard after its first send. Being static and protected, it is shared
     * by every instance and subclass, so the keyboard-init event goes out once unless a subclass
     * resets it.
     */
    protected static boolean initM63Keyboard = false;
    /**
     * Read through isDisplayTabbarOnReturn. True makes the return path show the bottom navigation.
     * False makes it clear the bottom-navigation back stack and reset the hybrid-loading flag.
     */
    private static boolean DisplayTabbarOnReturn = false;
    /**
     * Set true when an event is handed to the web view after angular has loaded. Set false when
     * the loader timeout fires or when the tab bar is not restored on return.
     */
    private static boolean isLoadingHybridEvent = false;
    /**
     * Set after the first full pass over decrypt_whitelist, so later UI events skip whitelisting.
     * A missing init string or a JSONException leaves it false, and the next UI event tries again.
     */
    private static boolean isWhitelistingDone = false;
    /**
     * While true, a pending wait in waitTillAngularIsLoaded drops its action when the 201 event
     * arrives instead of running it.
     */
    private static boolean isLanguageSwitchEvent = false;

    /*Used to identify if moved from Telletro auth flow or not.*/
    private boolean isFromTelletroAuthFlow = false;

    /**
     * Static setter, so the new value is seen by every controller instance at once.
     */
    public static void setIsLoadingHybridEvent(boolean isLoadingHybridEvent) {
        BaseNavigationControllerImpl.isLoadingHybridEvent = isLoadingHybridEvent;
    }
    public static boolean isLoadingHybridEvent() {
        return isLoadingHybridEvent;
    }

    /**
     * Instance method that writes the static field, so a call on one controller affects all of
     * them.
     */
    public void setIsLanguageSwitchEvent(boolean isLanguageSwitch) {
        isLanguageSwitchEvent = isLanguageSwitch;
    }

    /**
     * Back-stack name of the splash transaction that displaySplashScreen adds over the container.
     */
    private static final String TRANSACTION_BACKSTACK_SPLASH = "Splash";
    /**
     * Name under which hideFragmentsinTopOfStack records its hide transaction.
     * onHybridBackButtonClicked and hideCordovaShowNative pop this name inclusively to undo the
     * hide and bring the overlays back.
     */
    private static final String TRANSACTION_BACKSTACK_HIDE_FRAGMENTS = "hideFragments";
    /**
     * Name of the entry that adds the Cordova fragment. resetBackStack pops every entry before
     * adding a new one under this name.
     */
    protected static final String TRANSACTION_BACKSTACK_INIT = "init";
    /**
     * Manager of the activity given to the constructor. Every transaction here uses it except
     * showOblavoErrorScreen, which asks the activity again.
     */
    private FragmentManager mFragmentManager;
    /**
     * Cached when addCordovaFragment runs. If it is still null, notify fetches it from the
     * fragment found by tag.
     */
    private CordovaFragment.NotificationSource mNotificationSource;
    private final BaseActivity mContext;
    /**
     * Only set through setRulesManager, never by a constructor. displayErrorIfWebviewNotLoaded,
     * isDisplayNativeCardsDashboard and the PCL rule check read it, so it must be set before they
     * run.
     */
    protected RulesManager mRulesManager;

    protected Readiness mNpsLogoffManager;
    protected IxteNexManager mIxteNexManager;
    protected ErrorHandler mErrorHandler;
    protected IKeyValueStore mIKeyValueStore;
    /**
     * Queried through isOdysseyEnabled to choose the Odyssey branches of loader, status-bar, back
     * and web-view-visibility handling.
     */
    protected FeatureFlags mOdysseyManager;
    /**
     * Receives the WebView_Load entries written by pushWebviewLoadClientLogToServer for the
     * angular wait and the loader timeout.
     */
    private AppFlowPerfLogger mAppFlowPerfLogger;

    /**
     * Records whether a hybrid back click arrived while the activity was in the background.
     * onHybridBackButtonClicked writes true in that case and false otherwise.
     */
    public void setIsHybridBackButtonClick(boolean mIsHybridBackButtonClick) {
        this.mIsHybridBackButtonClick = mIsHybridBackButtonClick;
    }

    public boolean isIsHybridBackButtonClick() {
        return mIsHybridBackButtonClick;
    }

    public boolean isFromTelletroAuthFlow() {
        return isFromTelletroAuthFlow;
    }

    /*Used to set boolean value
     * true for Telletro Auth flow
     * false for other flows
     * */
    public void setIsFromTelletroAuthFlow(boolean isFromTelletroAuthFlow) {
        this.isFromTelletroAuthFlow = isFromTelletroAuthFlow;
    }

    private boolean mIsHybridBackButtonClick;

    /**
     * Matched as substrings, not exact names: any event containing one of these entries counts as
     * non-UI in isUITransitionEvent.
     */
    private String[] NON_UI_EVENT = {"initM63Keyboard", "fetchLocalStorage", "angular:logoff"};

    /**
     * Full constructor. Registering this as a back-stack listener compiles only because
     * DashboardNavigator makes this controller a FragmentManager.OnBackStackChangedListener.
     */
    public BaseNavigationControllerImpl(BaseActivity context, final IxteNexManager ixteNexManager,
                                        ErrorHandler errorHandler,
                                        final IKeyValueStore iKeyValueStore, FeatureFlags odysseyFeatureFlagManager,
                                        Readiness npsLogoffManager, AppFlowPerfLogger appFlowPerfLogger) {
        mContext = context;
        mIxteNexManager = ixteNexManager;
        mErrorHandler = errorHandler;
        mIKeyValueStore = iKeyValueStore;
        mFragmentManager = context.getSupportFragmentManager();
        // The registered callback, onBackStackChanged, has an empty body, so back-stack changes
        // trigger nothing here.
        mFragmentManager.addOnBackStackChangedListener(this);
        mOdysseyManager = odysseyFeatureFlagManager;
        mNpsLogoffManager = npsLogoffManager;
        mAppFlowPerfLogger = appFlowPerfLogger;
    }

    /**
     * Neither constructor sets the rules manager, so callers must invoke this before any
     * rule-reading method runs.
     */
    public void setRulesManager(RulesManager rulesManager) {
        mRulesManager = rulesManager;
    }

    /**
     * Light constructor. It sets only the context and the fragment manager and leaves the error
     * handler, key-value store, feature flags, IxteNex, readiness and perf-logger fields null.
     * Methods that use those fields need the full constructor.
     */
    public BaseNavigationControllerImpl(BaseActivity context) {
        mContext = context;
        mFragmentManager = context.getSupportFragmentManager();
        mFragmentManager.addOnBackStackChangedListener(this);
    }

    /**
     * Subclasses return the view id that holds the Cordova fragment and the splash. Native
     * overlays use R.id.llSkip instead.
     */
    protected abstract int getContainerId();

    /**
     * Add the cordova fragment to the container and to the back stack
     */
    private void addCordovaFragment(boolean displaySplashInitially) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        CordovaFragment cordovaFragment = CordovaFragment.newInstance(displaySplashInitially);
        mNotificationSource = cordovaFragment.getNotificationSource();
        // Tagged with the class's simple name. notify, the show/hide loops and
        // onHybridBackButtonClicked all find the fragment again by this tag.
        ft.add(getContainerId(), cordovaFragment, CordovaFragment.class.getSimpleName());
        ft.addToBackStack(TRANSACTION_BACKSTACK_INIT);
        ft.commit();
    }

    /**
     * Reset the current backstack and add the cordova fragment
     */
    public void resetBackStack(boolean displaySplashInitially) {
        // Popping with a null name and the inclusive flag removes every back-stack entry, and does
        // so synchronously. The new Cordova fragment therefore lands on an empty stack.
        mFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        addCordovaFragment(displaySplashInitially);
    }

    /**
     * Add the cordova fragment to the container
     */
    protected void setupLayout(boolean displaySplashInitially) {
        addCordovaFragment(displaySplashInitially);
    }

    /**
     * Goes through the two-argument overload, so it also stacks the splash screen.
     */
    protected void notifyCordova(String event) {
        notifyCordova(event, null);
    }

    /**
     * Show the splash screen and pass on the event the cordova fragment
     */
    protected void notifyCordova(String event, JSONObject msg) {
        // The event is sent first, then the splash is stacked over the web view under the Splash
        // name. clearSplashScreen removes it later and brings Cordova to the top.
        notify(event, msg);
        displaySplashScreen();
    }

    /**
     * Simply pass an event to the cordova without displaying the splash screen
     */
    public void notifyCordovaWithoutSplash(String event) {
        notifyCordovaWithoutSplash(event, null);
    }

    /**
     * Sends straight away, with no angular-loaded wait, no whitelisting and no splash.
     */
    public void notifyCordovaPreLogin(String event, JSONObject msg) {
        notify(event, msg);
    }

    /**
     * Pass the event to cordova fragment without displaying the loader
     */
    public void notifyCordovaWithoutSplash(String event, JSONObject msg) {
        // Runs now if angular is already loaded, otherwise on the first 201 bus event. In this
        // overload, whitelisting and the test-mode flag happen only after loading.
        waitTillAngularIsLoaded(() -> {
            performUrlWhitelisting(event);

            // Only this dashboard event in test mode marks a hybrid load as in progress before the
            // event is sent.
            if(event.equals("angular:m63MRCDashboard")
                    && mContext.isTestMode()) {
                isLoadingHybridEvent = true;
            }
            notify(event, msg);
        });
    }

    public void notifyCordovaWithoutSplashLoader(String event) {
        // Same wait with no loader toggling, no whitelisting and no language-switch check.
        waitTillAngularIsLoadedWithoutLoader(() -> {
            notify(event, null);

        });
    }

    /**
     * Check the connection, show the native loader and pass the event to cordova fragment once angular is loaded
     */
    @Override
    public void notifyCordovaWithoutSplash(String event, JSONObject msg, CommonBaseActivity activity) {
        // Example: "angular:logoff" is non-UI, so it skips the network check. A UI event with no
        // connection shows the default error, restores navigation and returns before any event is
        // sent.
        if (isUITransitionEvent(event) && !NetworkUtils.checkInternet((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))) {
            if(!activity.isFinishing() || !activity.isDestroyed()) {
                mErrorHandler.handleError(activity, getError(), true);
            }
            checkAndDisplayNavView();
            return;
        }
        // Worked cases: Odyssey on with a message whose isdashboardScreenForOdyssey is true shows
        // no loader. Odyssey on with that key missing shows it, because optBoolean defaults to
        // false. Odyssey on with msg null falls to the else branch and shows it. Odyssey off
        // always shows it.
        if(mOdysseyManager.isOdysseyEnabled() && msg != null) {
            if (!msg.optBoolean("isdashboardScreenForOdyssey")){
                displayNativeLoader(activity);
            }
        }else {
            displayNativeLoader(activity);
        }

        // Runs before the wait, unlike the two-argument overload, which whitelists only after
        // angular loads.
        performUrlWhitelisting(event);

        waitTillAngularIsLoaded(() -> {
            isLoadingHybridEvent = true;
            notify(event, msg);
            // Messages whose sourceApplication is PNInbox skip the loader-timeout watch, so no
            // timeout error can appear for them.
            if(msg != null && msg.optString("sourceApplication").equals("PNInbox")) {
                //Do nothing
            }else {
                displayErrorIfWebviewNotLoaded(activity, event);
             }
        });
    }

    private void displayNativeLoader(CommonBaseActivity activity){
        // The timeout path of displayErrorIfWebviewNotLoaded sets this back to false on the same
        // view model.
        activity.getViewModel().setIsLoading(true);
    }

    private void waitTillAngularIsLoaded(Action runnable) {
        // Only a Boolean true stored under angularLoaded takes the immediate path. A null or false
        // value falls through to the bus wait.
        Object obj = mContext.getViewBinding().getMemoryStore().getItem("angularLoaded");
        // shortcircuit if angular is already loaded
        if (obj != null && (boolean) obj) {
            try {
                // The keyboard-init event is sent before the action on every path, so the web side
                // gets it before the first real event.
                initM63Keyboard();
                runnable.run();
            } catch (Exception e) {
                // Exceptions from the action are only logged. Other Throwables, which Action.run
                // may also throw, are wrapped and rethrown.
                Logger2.error(e.getMessage());
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
            return;
        }
        // A Failure entry is logged whenever a wait is needed. The matching Success entry is
        // written when the 201 event arrives, so each wait produces two log pushes.
        pushWebviewLoadClientLogToServer("A_Angular",
                "Failure");

        // take(1), so the action runs only for the first 201 event after subscribing.
        mContext.getViewModel8().getCompositeDisposable().add(
                mContext.getAppConfig().observe(BusEvent.class)
                        .filter(busEvent -> busEvent.getCode() == 201)
                        .take(1)
                        .doOnSubscribe (event -> {
                            // The loader is shown on subscription only if the binding enables it.
                            // The success handler hides it under the same check.
                            if(mContext.getViewBinding().isLoaderEnabled()) {
                                mContext.getViewModel8().setIsLoading(true);
                            }
                        })
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(busEvent -> {
                            pushWebviewLoadClientLogToServer("A_Angular",
                                    "Success");

                            if(mContext.getViewBinding().isLoaderEnabled()) {
                                mContext.getViewModel8().setIsLoading(false);
                            }
                            // With the language-switch flag set, the action is dropped. Otherwise
                            // it runs and the flag is then written false.
                            if (!isLanguageSwitchEvent) {
                                try {
                                    initM63Keyboard();
                                    runnable.run();
                                } catch (Exception e) {
                                    // Unlike the immediate path, a failure here is printed with a
                                    // stack trace rather than logged through Logger2.
                                    e.printStackTrace();
                                }
                                setIsLanguageSwitchEvent(false);
                            }
                        })
        );
    }

    /**
     * Wait for angular to load without displaying splash screen and pass the event to cordova fragment
     */
    private void waitTillAngularIsLoadedWithoutLoader(Action runnable) {
        Object obj = mContext.getViewBinding().getMemoryStore().getItem("angularLoaded");
        // shortcircuit if angular is already loaded
        if (obj != null && (boolean) obj) {
            try {
                initM63Keyboard();
                runnable.run();
            } catch (Exception e) {
                Logger2.error(e.getMessage());
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
            return;
        }

        // The subscription below joins the same composite disposable as the loader variant, so
        // disposing the view model's disposables cancels a pending wait.
        pushWebviewLoadClientLogToServer("A_Angular",
                "Failure");

        mContext.getViewModel8().getCompositeDisposable().add(
                mContext.getAppConfig().observe(BusEvent.class)
                        .filter(busEvent -> busEvent.getCode() == 201)
                        .take(1)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(busEvent -> {
                            try {
                                pushWebviewLoadClientLogToServer("A_Angular",
                                        "Success");
                                initM63Keyboard();
                                runnable.run();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        })
        );
    }

    /**
     * Whitelist the urls configured in the init data
     */
    private void performUrlWhitelisting(String event) {
        // Runs once per process, and only for UI events. A non-UI event or a finished pass returns
        // without any work.
        if(isUITransitionEvent(event) && !isWhitelistingDone) {
            try {
                // A missing InitDataString leaves the done flag false, so a later UI event repeats
                // the attempt once init data exists.
                Object initDataObj = mContext.getViewBinding().getMemoryStore().getItem("InitDataString");
                if(initDataObj != null) {
                    JSONObject initDataJSONObject = new JSONObject(String.valueOf(mContext.getViewBinding().getMemoryStore().getItem("InitDataString")));
                    // Example: "a.com,b.com" yields two URLs, and Pattern.quote makes the comma
                    // match literally. A missing decrypt_whitelist key makes getString throw
                    // JSONException, which is caught below before the flag is set.
                    for (String url : initDataJSONObject.getString("decrypt_whitelist").split(Pattern.quote(","))){
                        // Each URL is passed, with false, to a on WhitelistPlugin.d,
                        // WhitelistPlugin.b and WhitelistPlugin.c in that order.
                        WhitelistPlugin.d.a(url,false);
                        WhitelistPlugin.b.a(url,false);
                        WhitelistPlugin.c.a(url,false);
                    }
                    isWhitelistingDone = true;
                    Logger2.debug("Done with whitelisting urls");
                }
            }catch (JSONException e){
                Logger2.debug("Error while whitelisting urls "+ e.getMessage());
            }
        }
    }

    private boolean isPclUrlWhiteListingRequired() {
        // Reads the isPclUrlWhitelistingRequired feature rule through RuleUtils, so it needs
        // mRulesManager set.
        return RuleUtils.isFeatureRuleEnable("isPclUrlWhitelistingRequired", mRulesManager);
    }

    /**
     * Checks that the event is not one of the non UI events
     */
    private boolean isUITransitionEvent(String event) {
        // Examples: "angular:logoff" and "fetchLocalStorageData" each contain a listed entry and
        // give false. "angular:snpqr" gives true, and so does a null event.
        if(event != null) {
            for (String nativeTransitionEvent : NON_UI_EVENT) {
                if (event.contains(nativeTransitionEvent)) {
                    return false;
                }
            }
        }
        return true;
    }

    public void displayTabbarOnReturnIfApplicable() {
        // The casts need this to be a BottomNavigationHost. Otherwise the ClassCastException is
        // caught and its message logged.
        try {
            if (isDisplayTabbarOnReturn()) {
                ((BottomNavigationHost) this).showBottomNavigationView();
            } else {
                ((BottomNavigationHost) this).clearBackStack();
                // Clearing the bottom-navigation back stack also ends the hybrid-loading state.
                setIsLoadingHybridEvent(false);
            }
        } catch (Exception e)
        {
            Logger2.error(e.getMessage());
        }
    }

    private void checkAndDisplayNavView() {
        // Same branch as displayTabbarOnReturnIfApplicable, but guarded by instanceof, so a
        // controller that is not a host does nothing.
        if (this instanceof BottomNavigationHost) {
            if (isDisplayTabbarOnReturn()) {
                ((BottomNavigationHost) this).showBottomNavigationView();
            } else {
                ((BottomNavigationHost) this).clearBackStack();
                setIsLoadingHybridEvent(false);
            }
        }
    }

    /**
     * Simply pass an event on to the cordova fragment
     */
    private void notify(String event, JSONObject msg) {
        // The current event name is recorded before delivery, including for the keyboard-init
        // event.
        WebViewEventNameHolder.setCurrentEventName(event);
        // Falls back to the fragment tagged with CordovaFragment's simple name. A Cordova fragment
        // must therefore have been added before the first notify on this instance.
        if(mNotificationSource == null){
            CordovaFragment cordovaFragment = (CordovaFragment) mFragmentManager.findFragmentByTag(CordovaFragment.class.getSimpleName());
            mNotificationSource = cordovaFragment.getNotificationSource();
        }
        // A null msg uses the single-argument Notification constructor instead of passing an empty
        // object.
        if (msg != null) {
            mNotificationSource.notify(new CordovaFragment.Notification(event, msg));
        } else {
            mNotificationSource.notify(new CordovaFragment.Notification(event));
        }
    }

    /**
     * Passes the event to cordova fragment and removes the other fragments
     */

    public void flashWeakOdysseyLinkOut(String event, JSONObject msg) {
        // Sends first, then keeps only the Cordova fragment. The removal is one back-stack
        // transaction.
        notify(event, msg);
        removeFragmentForOdysseyLinkOut();
    }

    /**
     * Display the splash screen fragment
     */
    private void displaySplashScreen() {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.setCustomAnimations(2130771986, 2130771989);
        // Added over the container of getContainerId, not llSkip, so it covers the web view until
        // clearSplashScreen removes it.
        ft.add(getContainerId(), SplashFragment.newInstance(), SplashFragment.class.getSimpleName());
        ft.addToBackStack(TRANSACTION_BACKSTACK_SPLASH);
        ft.commit();
    }

    /**
     * Show the cordova fragment and hide the fragments on top of it
     */
    public void bringCordovaFragmentToTop() {
        try {
            // Runs in order: the visibility event (Odyssey only), the status-bar permission
            // matching the Odyssey flag, hiding the overlays, then the card-only lookup passed to
            // the activity.
            observerWebViewVisibility(true);
            if(mOdysseyManager.isOdysseyEnabled()) {
                CitiStatusBarUtil.setCanChangeStatusBarColor(true);
            }else {
                CitiStatusBarUtil.setCanChangeStatusBarColor(false);
            }

            hideFragmentsinTopOfStack();

            try{
                // blockingGet waits on the calling thread until the store answers. A missing value
                // reads as "false".
                String isCardOnlyValue = (String) mIKeyValueStore.retrieveString("isCardOnly",
                                        "false")
                                        .blockingGet();

                Logger2.debug("isCardOnlyCustomer type is " + isCardOnlyValue);
                // parseBoolean gives true only for "true", ignoring case. Any other string, such
                // as "yes", gives false.
                boolean isCardOnly = Boolean.parseBoolean(isCardOnlyValue);
                mContext.onWebviewOpened(isCardOnly);
            }catch (Exception e){
                Logger2.error("Couldnt determine isCardOnlyCustomer from sharedpref");
            }
        }catch (Exception e){

        }
    }

    private void hideFragmentsinTopOfStack() {
        // Hides every tagged fragment other than the Cordova one, then shows that one with its web
        // view on. Untagged fragments are left as they are.
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.setCustomAnimations(2130771982, 2130771982, 2130771987, 2130771989);
        for (int i = 0; i < mFragmentManager.getFragments().size(); i++) {
            Fragment fragment = mFragmentManager.getFragments().get(i);
            // Tags are compared ignoring case against CordovaFragment's simple name.
            if (fragment != null && fragment.getTag() != null && !fragment.getTag().equalsIgnoreCase(CordovaFragment.class.getSimpleName())) {
                ft.hide(fragment);
            } else if (fragment != null && fragment.getTag() != null && fragment.getTag().equalsIgnoreCase(CordovaFragment.class.getSimpleName())) {
                if(fragment instanceof CordovaFragment) {
                    ((CordovaFragment) fragment).showWebView(true);
                }
                ft.show(fragment);
            }
        }
        // Example: Cordova plus one overlay gives a size of 2, so the hide goes on the back stack
        // as hideFragments and an inclusive pop of that name shows the overlay again. With the
        // Cordova fragment alone, the transaction commits without a back-stack entry.
        if (mFragmentManager.getFragments().size() > 1) {
            ft.addToBackStack(TRANSACTION_BACKSTACK_HIDE_FRAGMENTS);
        }
        ft.commit();
        // After the commit, a pending IxteNex causes execute_pending_deeplink to be posted with
        // code 818 on the app config bus.
        if (mIxteNexManager.hasPendingIxteNex()) {
            if(mContext != null) {
                mContext.getAppConfig().post(new BusEvent("execute_pending_deeplink",
                        818));
            }
        }
    }

    /**
     * Pop the fragments over the cordova fragment and show it again, or invoke the M63 dashboard
     * when the cordova fragment is the only one left
     */
    private void hideCordovaShowNative() {
        // Example: three fragments with a native one last pops back through hideFragments
        // inclusively. Cordova last pops just the top entry. Either way the Cordova fragment is
        // shown again a second later. One fragment that is Cordova posts invokeM63Dashboard
        // instead. No fragments does nothing.
        int fragments = mFragmentManager.getFragments().size();
        if (fragments > 1) {
            if (!(mFragmentManager.getFragments().get(fragments - 1) instanceof CordovaFragment)) {
                mFragmentManager.popBackStack(TRANSACTION_BACKSTACK_HIDE_FRAGMENTS, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }else{
                mFragmentManager.popBackStack();
            }
            reInitializeCordovaForOdyssey();
        } else if (fragments == 1 && mFragmentManager.getFragments().get(0) instanceof CordovaFragment) {
            invokeM63Dashboard();
        }
    }

    protected void displayErrorIfWebviewNotLoaded(CommonBaseActivity activity,
                                               String event){
        // The loader timeout races the SHOW_WEBVIEW event, which cancels the timer through an error
        Observable.merge(Observable.timer(mRulesManager.getIntegerRule("webViewLoaderTimeout").intValue(),
                TimeUnit.MILLISECONDS)
                .take(1),
                EventBus.getInstance().observe(BusEvent.class)
                    .filter(busEvent -> busEvent.getCode() == 131)
                    .map(busEvent -> 0L)
                    .flatMap(object -> {
                        // map to 0L only gives flatMap a value. The error it returns ends the
                        // merged stream, so the timer result never reaches onNext.
                        Logger2.debug("SHOW_WEBVIEW event received, cancelling displayErrorIfWebviewNotLoaded timer");
                        return Observable.error(new RuntimeException(
                                "SHOW_WEBVIEW event received"));
                    })
                    )
                .take(1)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(result -> {
                    //Got timeout, need to show error
                    isLoadingHybridEvent = false;
                    // Cleared on every timeout, whichever event started the watch.
                    setIsFromTelletroAuthFlow(false);
                    activity.getViewModel().setIsLoading(false);
                    if (!TextUtils.equals(event, "angular:snpqr") &&
                            !TextUtils.equals(event,"gm:qrElvaVelR63") &&
                            !TextUtils.equals(event,"gm:AppLinkAIA") &&
                            !TextUtils.equals(event,"angular:ODYSSEY_IDQR_OBNEZA")) {
                        displayTabbarOnReturnIfApplicable();
                        Logger2.debug("Showing error bs in displayErrorIfWebviewNotLoaded");
                        activity.onAlertShown(null, null, "");
                        try {
                            String isCardOnlyValue = (String) mIKeyValueStore.retrieveString("isCardOnly",
                                                    "false")
                                            .blockingGet();

                            Logger2.debug("isCardOnlyCustomer type is " + isCardOnlyValue);
                            boolean isCardOnly = Boolean.parseBoolean(isCardOnlyValue);
                            mContext.onWebviewOpenFailed(isCardOnly);
                            // Reached only if the card-only lookup and onWebviewOpenFailed did not
                            // throw, so a store failure skips the A_Timeout log.
                            pushWebviewLoadClientLogToServer("A_Timeout",
                                    "");
                        } catch (Exception e) {
                            Logger2.error("Couldnt determine isCardOnlyCustomer from sharedpref");
                        }
                    }
                },e->{
                         // Every error ends here, the 131 cancel included, and nothing is shown to
                         // the user.
                         Logger2.debug("Cancelled timer in displayErrorIfWebviewNotLoaded");
                        //Do nothing, timer was cancelled
                    }
                );

    }

    /**
     * Post the event that invokes the M63 dashboard
     */
    private void invokeM63Dashboard(){
        // Posted on the EventBus singleton with code 827. hideCordovaShowNative uses it when the
        // Cordova fragment is the only one left.
        EventBus.getInstance().post(new BusEvent("invokeM63Dashboard", 827));
    }

    /**
     * Empty, although both constructors register this controller as the back-stack listener.
     */
    @Override
    public void onBackStackChanged() {
    }

    /**
     * Removes only tagged DashboardFragment instances and leaves other fragments in place.
     * commitAllowingStateLoss lets the commit go through even after state is saved.
     */
    public void showOdysseyWebView(){
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.setCustomAnimations(2130771982, 2130772036);
        String fragmentStackInfo = "hideSplashStack===" + mFragmentManager.getFragments().size();
        Logger2.info(fragmentStackInfo);
        for (int i = 0; i < mFragmentManager.getFragments().size(); i++) {
            Fragment fragment = mFragmentManager.getFragments().get(i);
            if (fragment != null && fragment.getTag() != null && !fragment.getTag().equalsIgnoreCase(CordovaFragment.class.getSimpleName())) {
                if(fragment instanceof DashboardFragment){
                    ft.remove(fragment);
                }
            }
        }
         ft.commitAllowingStateLoss();
        // odyssey_webview_displayed (825) is posted before the pending deep-link event (818), so
        // listeners see them in that order.
        mContext.getAppConfig().post(new BusEvent("odyssey_webview_displayed", 825));
        if (mIxteNexManager.hasPendingIxteNex()){
            if(mContext != null) {
                mContext.getAppConfig().post(new BusEvent("execute_pending_deeplink",
                        818));
            }
        }
    }

    private void reInitializeCordovaForOdyssey(){
        // new Handler() binds to the calling thread's looper, so this must run on a thread with
        // one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            // Runs one second later and shows only the tagged Cordova fragment. The transaction is
            // not put on the back stack.
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            for (int i = 0; i < mFragmentManager.getFragments().size(); i++) {
                Fragment fragment = mFragmentManager.getFragments().get(i);
                if (fragment != null && fragment.getTag() != null && fragment.getTag().equalsIgnoreCase(CordovaFragment.class.getSimpleName())) {
                        ft.show(fragment);
                }
            }
            // commit throws once state is saved, so in the background the state-loss variant is
            // used instead.
            if(mContext != null && !mContext.isInBackground()) {
                ft.commit();
            }else{
                ft.commitAllowingStateLoss();
            }
        }, 1000);
    }



    /**
     * Show the Cordova fragment without changing the other fragments
     */
    public void hideFragmentInTop(){
        // Only shows the Cordova fragment with its web view on. Overlays stay visible and no
        // back-stack entry is added.
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.setCustomAnimations(2130772042, 2130771988, 2130771987, 2130771989);
        String fragmentStackInfo = "hideSplashStack==" + mFragmentManager.getFragments().size();
        Logger2.info(fragmentStackInfo);
        for (int i = 0; i < mFragmentManager.getFragments().size(); i++) {
            Fragment fragment = mFragmentManager.getFragments().get(i);
            if (fragment != null && fragment.getTag() != null && fragment.getTag().equalsIgnoreCase(CordovaFragment.class.getSimpleName())) {
                if(fragment instanceof CordovaFragment) {
                    ((CordovaFragment) fragment).showWebView(true);
                }
                ft.show(fragment);
                Logger2.info("hideSplashStack show==" + fragment.getTag());
            }
        }
        ft.commitAllowingStateLoss();
    }

    public void navigateToNPSFragment(Map<String, String> metaData){
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // Overlays go into R.id.llSkip rather than the container of getContainerId. The back-stack
        // name comes from NpsConstants.
        ft.add(R.id.llSkip, NPSFragment.newInstance(metaData), NPSFragment.class.getSimpleName());
        ft.addToBackStack(Constants.NpsConstants.NPS_BACK_STACK);
        ft.commit();
    }

    public void addSecureSwitchSuccessFragment() {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // The back-stack name is null, so only a plain pop or removal by tag takes this screen
        // off.
        ft.add(R.id.llSkip, new SecureSwitchConfirmationFragment(), SecureSwitchConfirmationFragment.class.getSimpleName());
        ft.addToBackStack(null);
        ft.commit();
    }

    public void addInAppEvleRixFragment(final OblavoRequest oblavoRequest) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // Tag and back-stack name are both the class's simple name, so a pop by that name reaches
        // this entry.
        ft.add(R.id.llSkip, InAppEvleRixFragment.newInstance(oblavoRequest), InAppEvleRixFragment.class.getSimpleName());
        ft.addToBackStack(InAppEvleRixFragment.class.getSimpleName());
        ft.commit();
    }

    public void addVeldeNorSuccessFragment(Bundle bundle) {
        // FraudPreventionFragment is removed first, and only if it is visible and added. That
        // removal is outside the back stack, so popping the success screen does not bring it back.
        removeFragmentByClassName(FraudPreventionFragment.class.getSimpleName());
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.add(R.id.llSkip, VeldeNorSuccessFragment.newInstance(bundle), VeldeNorSuccessFragment.class.getSimpleName());
        ft.addToBackStack(VeldeNorSuccessFragment.class.getSimpleName());
        ft.commit();
    }

    public void addEFRAuthFragment(Map<String, Object> arguments) {
        Logger2.debug("add fragment controllerImpl");
        // The flag is set before the add and stays true until the loader timeout clears it or a
        // caller resets it.
        setIsFromTelletroAuthFlow(true);
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.setCustomAnimations(2130771990, 2130771984);
        ft.add(R.id.llSkip, SyroTraFragment.Companion.newInstance(arguments), SyroTraFragment.class.getSimpleName());
        ft.addToBackStack(SyroTraFragment.class.getSimpleName());
        ft.commit();
    }

    public void addEFRConscentBottomSheet(Map<String, Object> arguments) {
        Logger2.debug("add fragment controllerImpl");
        setIsFromTelletroAuthFlow(true);
        // DialogFragment.show commits its own transaction without a back-stack entry, under the
        // class's simple name as tag.
        SyroTraConsentBSDialog.Companion.newInstance(arguments)
                .show(mFragmentManager, SyroTraConsentBSDialog.class.getSimpleName());
    }


    public void addTelletroAuthFragment(TelletroFlowAndVerification source, ErrorDataModel errorModel){
        // The Telletro flag is set before the add, as in addEFRAuthFragment.
        setIsFromTelletroAuthFlow(true);
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.setCustomAnimations(2130771990, 2130771984);
        ft.add(R.id.llSkip, TelleTroAuthFragment.newInstance(source, errorModel), TelleTroAuthFragment.class.getSimpleName());
        ft.addToBackStack(TelleTroAuthFragment.class.getSimpleName());
        ft.commit();
    }

    /**
     * Add the fragment, with the given arguments if any, on top of the content frame
     */
    @Override
    public void addFragmentFrmDashboard(Bundle bundle, Fragment fragment, Class classname,String backStackName) {
        // A null bundle keeps whatever arguments the fragment already has.
        if(bundle != null){
            fragment.setArguments(bundle);
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.setCustomAnimations(2130771990, 2130771984);
        // The tag comes from classname, while the back-stack name comes from the caller and may
        // differ from it or be null.
        ft.add(R.id.llSkip,fragment, classname.getSimpleName());
        ft.addToBackStack(backStackName);
        ft.commit();
    }

    public void navigateToLocateFragment() {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.setCustomAnimations(2130771986, 2130771988, 2130771986, 2130771989);
        // navigateToLocationDetailsFragment reuses this back-stack name, so an inclusive pop by it
        // can remove both screens.
        ft.add(R.id.llSkip, TelnoRexFragment.newInstance(), TelnoRexFragment.class.getSimpleName());
        ft.addToBackStack(TelnoRexFragment.class.getSimpleName());
        ft.commit();
    }

    public void removeCMInvestWebViewFragment() {
        Fragment cmInvestWebViewFragment = mFragmentManager.findFragmentByTag(CMInvestWebViewFragment.class.getSimpleName());
        // Only a visible fragment triggers the pop. The pop removes every entry above, and
        // including, the most recent dashboard_poc entry.
        if (cmInvestWebViewFragment != null && cmInvestWebViewFragment.isVisible()) {
            mFragmentManager.popBackStack("dashboard_poc",FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public void navigateToLocationDetailsFragment(Bundle bundle) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.setCustomAnimations(2130771986,2130771988,2130771986,2130771989);
        ft.add(R.id.llSkip, LocationDetailsFragment.newInstance(bundle), LocationDetailsFragment.class.getSimpleName());
        // Shares the TelnoRexFragment back stack name, so an inclusive pop by that name removes
        // both entries when they are adjacent.
        ft.addToBackStack(TelnoRexFragment.class.getSimpleName());
        ft.commit();
    }


    public void navigateToPDFViewImportantInfo(Bundle bundle) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.setCustomAnimations(2130771986,2130771988,2130771986,2130771989);
        // Same add as navigateToPrivacyPdf, except that this one sets custom transaction
        // animations.
        ft.add(R.id.llSkip, PDFViewFragment.newInstance(bundle), PDFViewFragment.class.getSimpleName());
        ft.addToBackStack(PDFViewFragment.class.getSimpleName());
        ft.commit();
    }

    public void removeTellUsWebViewFragment() {
        Fragment fragment = mFragmentManager.findFragmentByTag(TellUsFragment.class.getSimpleName());
        // Only a visible TellUs fragment is removed. The removal is not put on the back stack.
        if (fragment != null && fragment.isVisible()) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.remove(fragment);
            ft.commit();
        }
    }

    public void clearSplashScreen() {
        Fragment fragment = mFragmentManager.findFragmentByTag(SplashFragment.class.getSimpleName());
        // Only a visible splash is removed. Afterwards bringCordovaFragmentToTop hides the
        // overlays and shows the web view.
        if (fragment != null && fragment.isVisible()) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.setCustomAnimations(2130771986, 2130771989);
            ft.remove(fragment);
            ft.commit();
            bringCordovaFragmentToTop();
        }
    }

    public void setDisplayTabbarOnReturn(boolean displayTabbarOnReturn) {
        // Writes the static flag, so the choice applies to every instance's return path.
        DisplayTabbarOnReturn = displayTabbarOnReturn;
    }

    public boolean isDisplayTabbarOnReturn() {
        return DisplayTabbarOnReturn;
    }

    public LiveEvent<Boolean> getIsPopBackStack() {
        // Interface fields are implicitly static final, so every instance returns the same
        // LiveEvent.
        return DashboardNavigator.IS_POP_BACK_STACK;
    }

    public void clearIxteNex(){
        mIxteNexManager.clear();
    }

    public void onHybridBackButtonClicked(boolean forceClick) {
        // In the background, only the flag is set and the method returns. Otherwise the flag is
        // reset and the full close sequence runs.
        if(mContext != null && mContext.isInBackground()) {
            setIsHybridBackButtonClick(true);
            return;
        }else{
            setIsHybridBackButtonClick(false);
        }
        try {
            observerWebViewVisibility(false);
            CitiStatusBarUtil.setCanChangeStatusBarColor(true);
            // Adjust-resize soft input is restored before the native screens come back.
            mContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            checkAndDisplayNavView();
            // With Odyssey on, overlays are popped and Cordova is re-shown after a delay. With
            // Odyssey off, the hideFragments entry is popped inclusively, undoing
            // hideFragmentsinTopOfStack.
            if (mOdysseyManager.isOdysseyEnabled()) {
                hideCordovaShowNative();
            }else {
                this.mFragmentManager.popBackStack(TRANSACTION_BACKSTACK_HIDE_FRAGMENTS, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            ((CordovaFragment) mFragmentManager.findFragmentByTag(CordovaFragment.class.getSimpleName())).showWebView(false);
            // Called after the Cordova web view has been switched off.
            mContext.onWebviewClosed();
        }catch (Exception e){

        }
    }


    public void showOblavoErrorScreen(StorageSession storageSession) {
        // isNRICFlow is marked false in the session store, and the session is started before the
        // error screen is added.
        storageSession.getStore().setItem("isNRICFlow", "false");
        mContext.onSessionStart();
        FragmentTransaction ft = mContext.getSupportFragmentManager().beginTransaction();
        ft.add(R.id.llSkip, OblavoErrorFragment.newInstance(), OblavoErrorFragment.class.getSimpleName());
        ft.addToBackStack(OblavoErrorFragment.class.getSimpleName());
        ft.commit();
    }

    public void hideFragmentAndshowOdysseyWebView() {
        // One transaction both shows the Cordova fragment and removes tagged DashboardFragment
        // instances, then posts 825 and, if needed, 818.
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.setCustomAnimations(2130771982, 2130771982, 2130771987, 2130771989);
        String fragmentStackInfo = "hideSplashStack==" + mFragmentManager.getFragments().size();
        Logger2.info(fragmentStackInfo);
        for (int i = 0; i < mFragmentManager.getFragments().size(); i++) {
            Fragment fragment = mFragmentManager.getFragments().get(i);
            if (fragment != null && fragment.getTag() != null && fragment.getTag().equalsIgnoreCase(CordovaFragment.class.getSimpleName())) {
                if (fragment instanceof CordovaFragment) {
                    ((CordovaFragment) fragment).showWebView(true);
                }
                ft.show(fragment);
                Logger2.info("hideSplashStack show==" + fragment.getTag());
            }
            if (fragment != null && fragment.getTag() != null && !fragment.getTag().equalsIgnoreCase(CordovaFragment.class.getSimpleName())) {
                if (fragment instanceof DashboardFragment) {
                    ft.remove(fragment);
                }
            }
        }
        ft.commitAllowingStateLoss();
        mContext.getAppConfig().post(new BusEvent("odyssey_webview_displayed", 825));
        if (mIxteNexManager.hasPendingIxteNex()) {
            if (mContext != null) {
                mContext.getAppConfig().post(new BusEvent("execute_pending_deeplink",
                        818));
            }
        }
        // A plain string compare, so only the stored string "true" matches. The item is deleted
        // before 7100 is posted, so the click is replayed once.
        if ("true".equals(mContext.getViewBinding().getStore().getItem("zurichLayoutClicked"))) {
            mContext.getViewBinding().getStore().deleteItem("zurichLayoutClicked");
            mContext.getAppConfig().post(new BusEvent("click_zurich_layout", 7100));
        }
    }

    @Override
    public void popBackStack() {
        // Pops the top entry asynchronously, whatever its name.
        mFragmentManager.popBackStack();
    }

    public void navigateToPrivacyPdf(Bundle bundle) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // Same as navigateToPDFViewImportantInfo but without custom animations.
        ft.add(R.id.llSkip, PDFViewFragment.newInstance(bundle), PDFViewFragment.class.getSimpleName());
        ft.addToBackStack(PDFViewFragment.class.getSimpleName());
        ft.commit();
    }

    public void removeOdysseyOTAIntroWebViewFragment() {
        Fragment fragment = mFragmentManager.findFragmentByTag(OdysseyOTAIntroFragment.class.getSimpleName());
        // Only a visible fragment is removed, and the removal is not put on the back stack.
        if (fragment != null && fragment.isVisible()) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.remove(fragment);
            ft.commit();
        }
    }

    public void removeNPSFragment(){
        Fragment fragment = mFragmentManager.findFragmentByTag(NPSFragment.class.getSimpleName());
        // Also requires isAdded. commitAllowingStateLoss avoids throwing when state was already
        // saved.
        if (fragment != null && fragment.isVisible() && fragment.isAdded()) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Utility function to remove top fragment by tag eg TransmitAuthFragment
     */
    public void removeFragmentByClassName(String fragmentName){
        // Takes a tag. Fragments here are tagged with class simple names, so callers pass those.
        Fragment fragment = mFragmentManager.findFragmentByTag(fragmentName);
        if (fragment != null && fragment.isVisible() && fragment.isAdded()) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Keep only the cordova fragment and remove all the other tagged fragments
     */
    public void removeFragmentForOdysseyLinkOut() {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.setCustomAnimations(2130771982, 2130771982, 2130771987, 2130771989);
        for (int i = 0; i < mFragmentManager.getFragments().size(); i++) {
            Fragment fragment = mFragmentManager.getFragments().get(i);
            // Untagged fragments are neither shown nor removed. Every other tagged fragment,
            // including a non-Cordova one tagged like Cordova, is removed.
            if (fragment != null && fragment.getTag() != null) {
                if (fragment instanceof CordovaFragment
                        && fragment.getTag().equalsIgnoreCase(CordovaFragment.class.getSimpleName())) {
                    ft.show(fragment);
                } else {
                    ft.remove(fragment);
                }
            }
        }
        // Recorded with no name, so a plain pop restores the removed fragments and hides nothing.
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    public <T extends CommonBaseViewModel> void navigateToTransmitAuthFragment(T viewModel,Bundle bundle){
        // An existing TransmitAuthFragment is reused by handing it the bundle. Otherwise a new one
        // is added, with the view model passed only when it is a LoginFragmentViewModel and null
        // for any other type.
        Fragment fragment = mFragmentManager.findFragmentByTag(TransmitAuthFragment.class.getSimpleName());
        if (fragment instanceof TransmitAuthFragment) {
            ((TransmitAuthFragment) fragment).setPendingBundle(bundle);

        } else {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.add(R.id.llSkip, TransmitAuthFragment.newInstance(viewModel instanceof LoginFragmentViewModel ? (LoginFragmentViewModel) viewModel : null, bundle), TransmitAuthFragment.class.getSimpleName());
            ft.addToBackStack(TransmitAuthFragment.class.getSimpleName());
            ft.commitAllowingStateLoss();
        }

    }

    public void removeTransmitAuthFragment(){
        // popBackStack after state is saved throws IllegalStateException, so the method does
        // nothing then.
        if(mFragmentManager.isStateSaved()){
            return;
        }
         if (mFragmentManager.findFragmentByTag(TransmitAuthFragment.class.getSimpleName()) != null) {
            // An inclusive pop by the class name removes the entry added by
            // navigateToTransmitAuthFragment and every entry above it.
            mFragmentManager.popBackStack(TransmitAuthFragment.class.getSimpleName(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    private void observerWebViewVisibility(boolean visible) {
// Posts code 826 with the map key webViewVisibility, and only when Odyssey is enabled.
if(mOdysseyManager.isOdysseyEnabled()) {
    EventBus eventBus = EventBus.getInstance();
    Map<String, Object> keyValuePair = new HashMap<>();
    keyValuePair.put("webViewVisibility", visible);
    eventBus.post(new BusEvent("observe_webview_visibility", 826, keyValuePair));
}
    }

    public boolean isDisplayNativeCardsDashboard(Gson gson) {
        // Expects three nested dashboard levels, such as rule {"dashboard":{"dashboard":{...}}},
        // where Gson parses the innermost object into DashboardRules. A rule that is not a
        // JSONObject, or a missing middle level, gives false. A missing innermost level throws
        // JSONException, which is logged, and also gives false.
        Object dashboardRules = mRulesManager.getRule("dashboard");
        if(dashboardRules instanceof JSONObject) {
            JSONObject jsonObject = ((JSONObject) dashboardRules).optJSONObject("dashboard");
            if(jsonObject == null){
                return false;

            }
            try {
                return gson.fromJson(jsonObject.getJSONObject("dashboard").toString(), DashboardRules.class).isDisplayNativeCardsDashboard();
            } catch (JSONException e) {
                Logger2.error(e.getMessage());
            }
        }
        return false;
    }

    /**
     * Send the keyboard init event to cordova only once
     */
    private void initM63Keyboard(){
        // Because the flag is static, the first call from any instance sends the event and later
        // calls do nothing. It goes through notify, so it needs the Cordova fragment.
        if(!initM63Keyboard){
            notify("initM63Keyboard", null);
            initM63Keyboard = true;
        }
    }

    public Single<JSONObject> fetchLocalStorageContents() {
        // Reads html5localstorage with an empty object as the default. Only exceptions thrown
        // while building the Single fall back to an empty result.
        try {
            return mIKeyValueStore.retrieveJSONObject("html5localstorage", new JSONObject());
        } catch (Exception e) {
            return Single.just(new JSONObject());
        }
    }

    protected ModuleException getError() {
        // optString returns "" for missing keys, so absent default messages give empty text. The
        // exception message itself is empty, and its single action only logs.
        JSONObject defaultMessages = mContext.getViewModel8().getDefaultMessages();
        ModuleException moduleException = new ModuleException("");
        moduleException.setTitle(defaultMessages.optString("Title_Default"));
        moduleException.setContent(defaultMessages.optString("Msg_Default"));

        List<ErrorAction> mHandlers = new ArrayList<>();
        mHandlers.add(new ErrorAction(defaultMessages.optString("Txtok_Default"), () -> Logger2.debug("ERRR")));
        moduleException.setHandlers(mHandlers);
        return moduleException;
    }

    private void pushWebviewLoadClientLogToServer(String moduleName, String error){
        // Each call records an entry and pushes at once. An empty error leaves setError uncalled
        // for that entry.
        mAppFlowPerfLogger.setErrorModuleName("WebView_Load");
        mAppFlowPerfLogger.setErrorPageName(moduleName);
        if(!TextUtils.isEmpty(error)) {
            mAppFlowPerfLogger.setError(error);
        }
        mAppFlowPerfLogger.recordTheErrorLog();
        mAppFlowPerfLogger.pushLogsToServer(true);

    }

    /**
     * Callbacks that hide or show the bottom navigation view and the header. The header methods
     * take their configuration as a string.
     */
    public interface NavigationCallback {
        void hideBottomNavigationView();

        void hideHeader();

        void showBottomNavigationView();

        void showHeader(String headerConfig);

        void updateHeader(String headerConfig);
    }

}
