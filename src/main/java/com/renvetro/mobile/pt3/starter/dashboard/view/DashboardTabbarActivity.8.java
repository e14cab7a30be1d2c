package com.renvetro.mobile.pt3.starter.dashboard.view;

import app.analytics2.AnalyticsTracker;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import app.mfa.AuthStateHandler;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentDashboardFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.USBDebuggingWarningFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.renvetro.mobile.pt3.starter.common.utils.QuaviTroHelper;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.google.gson.Gson;
import contract.DashboardContract;
import deeplink.DeepDropManager;
import events.BusEvent;
import events.EventBus;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import app.logging2.Logger2;
import navigation.DashboardNavigator;
import kdkj.strings.StringIndexer;
import app.bridge.StorageSession;
import validation.DobValidator;
import app.dashboard.DashboardViewModel6;

import org.apache.cordova.CordovaInterface;
import org.json.JSONObject;

/**
 * Dashboard host with a bottom tab bar. It routes section selection, handles security and
 * device-state bus events, and holds the current language selection. The navigator and stores are
 * injected, so they are available only after injection has run.
 */
public class DashboardTabbarActivity extends BaseActivity<DashboardViewModel6>
        implements DashboardContract, DashboardNavigator.BottomNavigationHost, PaymentDashboardFragment.DashboardListener, CordovaInterface, DobValidator {


    /**
     * Last non-empty UCID seen in dispatchEvent. It is appended to the warning logs.
     */
    private String currentTag;
    private boolean debugWarningShown;
    private String pendingValue;
    @Inject
    DashboardNavigator presenter;


    /**
     * Both this field and dateFormatPattern are set only by storeLanguageSelection, and they stay
     * null until a selection arrives.
     */
    private String countrySpecificLocaleId;
    private String dateFormatPattern;

    @Inject
    AuthStateHandler accountService;

    @Inject
    StorageSession sessionStore;

    @Inject
    DeepDropManager appToAppStore;

    @Inject
    AnalyticsTracker analyticsTracker11;

    @Inject
    Gson gson26;


    /**
     * Decides what happens when a section is chosen, in priority order: bus event, error prompt,
     * confirm or request dialog, info dialog, and finally navigation behind a loader. The dialog
     * texts are fetched first because the confirm dialog needs them.
     */
    private void routeToPage(String viewKey) {
        String titleMsg = viewModel.getDisplayText(StringIndexer._getString("5270"));
        String descriptionTxt = viewModel.getDisplayText(StringIndexer._getString("5271"));
        String buttonChangeTxt = viewModel.getDisplayText(StringIndexer._getString("5272"));
        String buttonSkipTxt = viewModel.getDisplayText(StringIndexer._getString("5273"));
        String stateKey = StringIndexer._getString("5274");
        // When this state is valid, the bus event is posted instead of any dialog or navigation,
        // and the later checks are skipped.
        if (accountService.isValid(stateKey)) {
            BusEvent eventObj = new BusEvent(StringIndexer._getString("5275"), 1457);
            EventBus.getInstance().post(eventObj);
            return;
        }
        // The error prompt needs both conditions and also ends routing.
        if (viewModel.isErrorPromptEnabled() && isObneZaNotEnrolled()) {
            showError(StringIndexer._getString("5276"), true);
            return;
        }
        // The section is captured by the loader callback below and is used only once loading
        // completes.
        final String section = viewKey;
        // This branch always returns, so no navigation happens while the dialog flow applies.
        // Onboarding takes precedence over the request flow even when both are enabled.
        if (viewModel.isDialogFlowEnabled() && (viewModel.isRequestFlowEnabled() || needsOnboarding())) {
            if (needsOnboarding())
                showConfirmDialog(titleMsg, descriptionTxt, buttonChangeTxt, buttonSkipTxt, new Runnable() {
                    @Override
                    public void run() {
                        resetMenuState();
                    }
                });
            else if (viewModel.isRequestFlowEnabled())
                buildRequestParams();
            return;
        }


        String accountStatusKey = StringIndexer._getString("5277");
        Object accountStatusValue = sessionStore.getStore().getValue(accountStatusKey);
        String effectiveAccountStatus;
        // A missing or non-String stored value falls back to a default status rather than failing
        // the cast.
        if (accountStatusValue instanceof String)
            effectiveAccountStatus = (String) sessionStore.getStore().getValue(accountStatusKey);
        else
            effectiveAccountStatus = StringIndexer._getString("5278");
        // A status matching this value, ignoring case, shows the info dialog, and navigation does
        // not happen in that case.
        if (!TextUtils.isEmpty(effectiveAccountStatus) && effectiveAccountStatus.equalsIgnoreCase(StringIndexer._getString("5279"))) {
            showInfoDialog();
        } else {
            // Navigation runs only from the loader callback, which is keyed on the same state key
            // checked above.
            loadWithLoader(stateKey, new Runnable() {
                @Override
                public void run() {
                    navigateToSection(section);
                }
            });
        }
    }

    /**
     * Static entry point that forwards to the instance's buildWebBundle. The activity argument
     * must be non-null.
     */
    static Bundle buildWebBundle2(DashboardTabbarActivity dashboardTabbarActivity, WebView webView, String type, JSONObject jsonObj) {
        return dashboardTabbarActivity.buildWebBundle(webView, type, jsonObj);
    }

    /**
     * Routes a bus event by the type stored in its data map. Each known type is logged, some are
     * also tracked, and some open a warning screen at most once, remembered through a Boolean flag
     * in session settings. The first matching branch wins, and matching is exact and
     * case-sensitive. Unknown types fall through with no effect.
     */
    private void dispatchEvent(LoginResponse response, BusEvent obj) throws Throwable {

        String rootedPromptFlag = StringIndexer._getString("5280");
        String debugPromptFlag = StringIndexer._getString("5281");
        String rootedScreenFlag = StringIndexer._getString("5282");
        String rootedDataFallback = StringIndexer._getString("5283");
        String scWarningFlag = StringIndexer._getString("5284");
        String secondScWarningType = StringIndexer._getString("5285");
        String fourthPageEventType = StringIndexer._getString("5286");
        String rootedEventType = StringIndexer._getString("5287");
        String promptEventType = StringIndexer._getString("5288");
        String gatedWarningType = StringIndexer._getString("5289");
        String thirdPageEventType = StringIndexer._getString("5290");
        String secondPageEventType = StringIndexer._getString("5291");
        String firstPageEventType = StringIndexer._getString("5292");
        String scWarningType = StringIndexer._getString("5293");
        String detailLogType = StringIndexer._getString("5294");
        String rootedScreenType = StringIndexer._getString("5295");
        String debugPromptType = StringIndexer._getString("5296");
        String secondModeWarningType = StringIndexer._getString("5297");
        String modeWarningType = StringIndexer._getString("5298");
        // A null event, null data or an empty map is ignored silently.
        if (obj == null || obj.getData() == null || obj.getData().isEmpty())
            return;

        Map<String, Object> data = obj.getData();
        String eventTypeKey = StringIndexer._getString("5299");
        // A missing type key also ends here, so the toString() below never sees null.
        if (data.get(eventTypeKey) == null)
            return;

        String eventType = obj.getData().get(eventTypeKey).toString();
        // currentTag keeps its previous value when the response or its UCID is empty. Until a UCID
        // arrives it is null and prints as "null" in the log strings.
        if (response != null
                && !TextUtils.isEmpty(response
                .getUcid()))
            currentTag = response
                    .getUcid();
        Logger2.debug(StringIndexer._getString("5300") + eventType + StringIndexer._getString("5301") + obj
                .getData().toString());
        String shortPrefix = StringIndexer._getString("5302");
        String modeValue = StringIndexer._getString("5303");
        String modeKey = StringIndexer._getString("5304");
        String detailKey = StringIndexer._getString("5305");
        String detailLabel = StringIndexer._getString("5306");
        String rootedKey = StringIndexer._getString("5307");
        String tagLabel = StringIndexer._getString("5308");
        String typeKey = StringIndexer._getString("5309");
        String messagePrefix = StringIndexer._getString("5310");
        String separator = StringIndexer._getString("5311");
        String infoLabel = StringIndexer._getString("5312");
        String logCategory = StringIndexer._getString("5313");
        String fallback = StringIndexer._getString("5314");
        String extraKey = StringIndexer._getString("5315");
        String primaryKey = StringIndexer._getString("5316");
        String secondaryKey = StringIndexer._getString("5317");

        if (eventType.equals(modeWarningType)) {
            // Values missing from the map are concatenated as "null" into the message rather than
            // failing.
            viewModel.logEvent(logCategory, eventType, messagePrefix + obj.getData().get(primaryKey) + separator
                    + obj.getData().get(secondaryKey) + tagLabel + currentTag + infoLabel + viewModel.getSessionInfo());
            if (!getBooleanFlag(modeWarningType)) {
                Bundle bundle = new Bundle();
                bundle.putString(typeKey, eventType);
                bundle.putString(modeKey, modeValue);
                // Only String values are copied into the bundle. Missing or non-String entries
                // become the fallback text, so the fragment always receives a value for each key.
                bundle.putString(secondaryKey, obj.getData().get(secondaryKey) instanceof String ? obj.getData().get(secondaryKey).toString() : fallback);
                bundle.putString(primaryKey, obj.getData().get(primaryKey) instanceof String ? obj.getData().get(primaryKey).toString() : fallback);
                bundle.putString(extraKey, obj.getData().get(extraKey) instanceof String ? obj.getData().get(extraKey).toString() : fallback);
                presenter.openUsbDebuggingWarning(bundle, USBDebuggingWarningFragment
                        .newInstance(bundle), USBDebuggingWarningFragment.class);
                // The settings key here is the event type string itself, so each warning type is
                // shown at most once. The flag is written only after the fragment is opened.
                sessionStore.getSettings().putValue(modeWarningType, Boolean.TRUE);
            }
        } else if (eventType.equals(detailLogType)) {
            viewModel.logEvent(logCategory, detailLogType,
                    messagePrefix + obj.getData().get(primaryKey) + separator + obj.getData().get(secondaryKey)
                            + detailLabel + obj.getData().get(detailKey)
                            + StringIndexer._getString("5353") + obj.getData().get(StringIndexer._getString("5354"))
                            + infoLabel + viewModel.getSessionInfo());
        } else if (eventType.equals(StringIndexer._getString("5324")) || eventType.equals(rootedEventType)) {
            AnalyticsTracker tracker = this.analyticsTracker11;
            HashMap<String, String> rootedData = QuaviTroHelper.getInstance()
                    .getRootedData(obj.getData().get(rootedKey).toString(), obj.getData().get(primaryKey).toString(),
                            obj.getData().get(secondaryKey) instanceof String ? obj.getData().get(secondaryKey).toString() : rootedDataFallback);
            tracker.trackLinkWithData(StringIndexer._getString("5352"), rootedData);
            // The log uses rootedEventType even when the other accepted type matched. The bundle
            // below keeps the actual eventType.
            viewModel.logEvent(logCategory, rootedEventType, messagePrefix + obj.getData().get(primaryKey) + separator
                    + obj.getData().get(secondaryKey) + tagLabel + currentTag + infoLabel + viewModel.getSessionInfo());
            // Logging and tracking always run for both event types, but the prompt also needs the
            // rooted-alert feature flag on and its once-only flag unset. The rooted-key and
            // primary-key values must be non-null, since toString() is called on them directly and
            // a missing one throws.
            if (!getBooleanFlag(rootedPromptFlag) && FeatureFlags.isRootedAlertEnabled()) {
                Bundle bundle = new Bundle();
                bundle.putString(typeKey, eventType);
                bundle.putString(rootedKey, obj.getData().get(rootedKey).toString());
                bundle.putString(primaryKey, obj.getData().get(primaryKey).toString());
                presenter.openRootedFragment(bundle);
                sessionStore.getSettings().putValue(rootedPromptFlag, Boolean.TRUE);
            }
        } else if (eventType.equals(StringIndexer._getString("5323"))) {
            viewModel.logEvent(logCategory, eventType,
                    messagePrefix + obj.getData().get(primaryKey) + separator + obj.getData().get(secondaryKey)
                            + detailLabel + obj.getData().get(detailKey)
                            + StringIndexer._getString("5350") + obj.getData().get(StringIndexer._getString("5351"))
                            + infoLabel + viewModel.getSessionInfo());
        } else if (eventType.equals(secondModeWarningType)) {
            viewModel.logEvent(logCategory, eventType, messagePrefix + obj.getData().get(primaryKey) + separator
                    + obj.getData().get(secondaryKey) + tagLabel + currentTag + infoLabel + viewModel.getSessionInfo());
            if (!getBooleanFlag(secondModeWarningType)) {
                Bundle bundle = new Bundle();
                bundle.putString(typeKey, eventType);
                bundle.putString(modeKey, modeValue);
                bundle.putString(secondaryKey, obj.getData().get(secondaryKey) instanceof String ? obj.getData().get(secondaryKey).toString() : fallback);
                bundle.putString(primaryKey, obj.getData().get(primaryKey) instanceof String ? obj.getData().get(primaryKey).toString() : fallback);
                bundle.putString(extraKey, obj.getData().get(extraKey) instanceof String ? obj.getData().get(extraKey).toString() : fallback);
                presenter.openUsbDebuggingWarning(bundle, USBDebuggingWarningFragment
                        .newInstance(bundle), USBDebuggingWarningFragment.class);
                sessionStore.getSettings().putValue(secondModeWarningType, Boolean.TRUE);
            }
        } else if (eventType.equals(debugPromptType)) {
            // The debug-alert feature flag gates this whole branch, so when it is off nothing is
            // tracked, logged or shown.
            if (FeatureFlags.isDebugAlertEnabled()) {
                this.analyticsTracker11.trackLinkWithData(debugPromptType,
                        QuaviTroHelper.getInstance()
                                .getSCData(obj.getData().get(primaryKey).toString(),
                                        obj.getData().get(secondaryKey) instanceof String ? obj.getData().get(secondaryKey).toString()
                                                : StringIndexer._getString("5349")));
                viewModel.logEvent(logCategory, debugPromptType, shortPrefix + obj.getData().get(secondaryKey)
                        + tagLabel + currentTag + infoLabel + viewModel.getSessionInfo());
                if (!getBooleanFlag(debugPromptFlag)) {
                    Bundle bundle = new Bundle();
                    bundle.putString(typeKey, eventType);
                    bundle.putString(secondaryKey,
                            obj.getData().get(secondaryKey) instanceof String ? obj.getData().get(secondaryKey).toString() : fallback);
                    bundle.putString(primaryKey,
                            obj.getData().get(primaryKey) instanceof String ? obj.getData().get(primaryKey).toString() : fallback);
                    bundle.putString(extraKey,
                            obj.getData().get(extraKey) instanceof String ? obj.getData().get(extraKey).toString() : fallback);
                    presenter.openUsbDebuggingWarning(bundle, USBDebuggingWarningFragment
                            .newInstance(bundle), USBDebuggingWarningFragment.class);
                    sessionStore.getSettings().putValue(debugPromptFlag, Boolean.TRUE);
                }
            }
        } else if (eventType.equals(StringIndexer._getString("5322"))) {
            viewModel.logEvent(logCategory, eventType,
                    messagePrefix + obj.getData().get(primaryKey) + separator + obj.getData().get(secondaryKey)
                            + detailLabel + obj.getData().get(detailKey) + infoLabel + viewModel.getSessionInfo());
        } else if (eventType.equals(StringIndexer._getString("5321")) || eventType.equals(StringIndexer._getString("5319"))) {
            viewModel.logEvent(logCategory, eventType,
                    messagePrefix + obj.getData().get(primaryKey) + separator + obj.getData().get(secondaryKey)
                            + detailLabel + obj.getData().get(detailKey) + infoLabel + viewModel.getSessionInfo());
        } else if (eventType.equals(rootedScreenType)) {
            AnalyticsTracker tracker = this.analyticsTracker11;
            HashMap<String, String> rootedData = QuaviTroHelper.getInstance()
                    .getRootedData(obj.getData().get(rootedKey).toString(), obj.getData().get(primaryKey).toString(),
                            obj.getData().get(secondaryKey) instanceof String ? obj.getData().get(secondaryKey).toString() : rootedDataFallback);
            tracker.trackLinkWithData(StringIndexer._getString("5348"), rootedData);
            viewModel.logEvent(logCategory, rootedScreenType, messagePrefix + obj.getData().get(primaryKey) + separator
                    + obj.getData().get(secondaryKey) + tagLabel + currentTag + infoLabel + viewModel.getSessionInfo());
            // Unlike the other rooted branch, this prompt checks only the once-only flag, with no
            // feature flag.
            if (!getBooleanFlag(rootedScreenFlag)) {
                Bundle bundle = new Bundle();
                bundle.putString(typeKey, rootedScreenType);
                bundle.putString(rootedKey, obj.getData().get(rootedKey).toString());
                bundle.putString(primaryKey, obj.getData().get(primaryKey).toString());
                presenter.openRootedFragment(bundle);
                sessionStore.getSettings().putValue(rootedScreenFlag, Boolean.TRUE);
            }
        } else if (eventType.equals(scWarningType)) {
            AnalyticsTracker tracker = this.analyticsTracker11;
            HashMap<String, String> scData = QuaviTroHelper.getInstance()
                    .getSCData(obj.getData().get(primaryKey).toString(),
                            obj.getData().get(secondaryKey) instanceof String ? obj.getData().get(secondaryKey).toString()
                                    : StringIndexer._getString("5344"));
            tracker.trackLinkWithData(StringIndexer._getString("5345"), scData);
            viewModel.logEvent(logCategory, scWarningType,
                    messagePrefix + obj.getData().get(primaryKey) + separator + obj.getData().get(secondaryKey)
                            + StringIndexer._getString("5346") + obj.getData().get(StringIndexer._getString("5347"))
                            + tagLabel + currentTag + infoLabel + viewModel.getSessionInfo());
            if (!getBooleanFlag(scWarningFlag)) {
                Bundle bundle = new Bundle();
                bundle.putString(typeKey, eventType);
                bundle.putString(secondaryKey,
                        obj.getData().get(secondaryKey) instanceof String ? obj.getData().get(secondaryKey).toString() : fallback);
                bundle.putString(primaryKey,
                        obj.getData().get(primaryKey) instanceof String ? obj.getData().get(primaryKey).toString() : fallback);
                bundle.putString(extraKey,
                        obj.getData().get(extraKey) instanceof String ? obj.getData().get(extraKey).toString() : fallback);
                presenter.openUsbDebuggingWarning(bundle, USBDebuggingWarningFragment
                        .newInstance(bundle), USBDebuggingWarningFragment.class);
                sessionStore.getSettings().putValue(scWarningFlag, Boolean.TRUE);
            }
        } else if (eventType.equals(firstPageEventType)) {
            this.analyticsTracker11.trackLinkWithData(StringIndexer._getString("5342"), null);
            // The page events first send a link-tracking call with no data and then open the page
            // named by the second argument.
            launchPage(obj, StringIndexer._getString("5343"), firstPageEventType);
        } else if (eventType.equals(secondPageEventType)) {
            this.analyticsTracker11.trackLinkWithData(StringIndexer._getString("5340"), null);
            launchPage(obj, StringIndexer._getString("5341"), secondPageEventType);
        } else if (eventType.equals(thirdPageEventType)) {
            this.analyticsTracker11.trackLinkWithData(StringIndexer._getString("5338"), null);
            launchPage(obj, StringIndexer._getString("5339"), thirdPageEventType);
        } else if (eventType.equals(StringIndexer._getString("5320")) || eventType.equals(promptEventType)) {
            this.analyticsTracker11.trackLinkWithData(StringIndexer._getString("5334"), null);
            // The log always uses promptEventType, whichever of the two accepted types arrived.
            viewModel.logEvent(logCategory, promptEventType,
                    shortPrefix + obj.getData().get(secondaryKey) + StringIndexer._getString("5335")
                            + obj.getData().get(StringIndexer._getString("5336")) + tagLabel + currentTag
                            + infoLabel + viewModel.getSessionInfo());
            String flagKey = StringIndexer._getString("5337");
            if (!getBooleanFlag(flagKey)) {
                Bundle bundle = new Bundle();
                bundle.putString(typeKey, eventType);
                bundle.putString(secondaryKey,
                        obj.getData().get(secondaryKey) instanceof String ? obj.getData().get(secondaryKey).toString() : fallback);
                bundle.putString(extraKey,
                        obj.getData().get(extraKey) instanceof String ? obj.getData().get(extraKey).toString() : fallback);
                presenter.openUsbDebuggingWarning(bundle, USBDebuggingWarningFragment
                        .newInstance(bundle), USBDebuggingWarningFragment.class);
                sessionStore.getSettings().putValue(flagKey, Boolean.TRUE);
            }
        } else if (eventType.equals(gatedWarningType)) {
            viewModel.logEvent(logCategory, gatedWarningType,
                    StringIndexer._getString("5333") + obj.getData().get(primaryKey) + separator
                            + obj.getData().get(secondaryKey) + infoLabel + viewModel.getSessionInfo());
            // This warning has no persisted flag, so shouldShowDebugWarning() alone decides, and
            // it can appear on every matching event.
            if (shouldShowDebugWarning()) {
                Bundle bundle = new Bundle();
                bundle.putString(typeKey, eventType);
                bundle.putString(secondaryKey, obj.getData().get(secondaryKey) instanceof String ? obj.getData().get(secondaryKey).toString() : fallback);
                bundle.putString(extraKey, obj.getData().get(extraKey) instanceof String ? obj.getData().get(extraKey).toString() : fallback);
                presenter.openUsbDebuggingWarning(bundle, USBDebuggingWarningFragment
                        .newInstance(bundle), USBDebuggingWarningFragment.class);
            }
        } else if (eventType.equals(StringIndexer._getString("5318"))) {
            viewModel.logEvent(logCategory, eventType, messagePrefix + obj.getData().get(primaryKey) + separator
                    + obj.getData().get(secondaryKey) + tagLabel + currentTag + infoLabel + viewModel.getSessionInfo());
            String flagKey = StringIndexer._getString("5332");
            if (!getBooleanFlag(flagKey)) {
                Bundle bundle = new Bundle();
                bundle.putString(typeKey, eventType);
                bundle.putString(modeKey, modeValue);
                bundle.putString(secondaryKey,
                        obj.getData().get(secondaryKey) instanceof String ? obj.getData().get(secondaryKey).toString() : fallback);
                bundle.putString(primaryKey,
                        obj.getData().get(primaryKey) instanceof String ? obj.getData().get(primaryKey).toString() : fallback);
                bundle.putString(extraKey,
                        obj.getData().get(extraKey) instanceof String ? obj.getData().get(extraKey).toString() : fallback);
                presenter.openUsbDebuggingWarning(bundle, USBDebuggingWarningFragment
                        .newInstance(bundle), USBDebuggingWarningFragment.class);
                sessionStore.getSettings().putValue(flagKey, Boolean.TRUE);
            }
        } else if (eventType.equals(fourthPageEventType)) {
            this.analyticsTracker11.trackLinkWithData(StringIndexer._getString("5330"), null);
            launchPage(obj, StringIndexer._getString("5331"), fourthPageEventType);
        } else if (eventType.equals(secondScWarningType)) {
            AnalyticsTracker tracker = this.analyticsTracker11;
            HashMap<String, String> scData = QuaviTroHelper.getInstance()
                    .getSCData(obj.getData().get(primaryKey).toString(),
                            obj.getData().get(secondaryKey) instanceof String ? obj.getData().get(secondaryKey).toString()
                                    : StringIndexer._getString("5325"));
            tracker.trackLinkWithData(StringIndexer._getString("5326"), scData);
            viewModel.logEvent(logCategory, secondScWarningType,
                    messagePrefix + obj.getData().get(primaryKey) + separator + obj.getData().get(secondaryKey)
                            + StringIndexer._getString("5327") + obj.getData().get(StringIndexer._getString("5328"))
                            + tagLabel + currentTag + infoLabel + viewModel.getSessionInfo());
            String flagKey = StringIndexer._getString("5329");
            if (!getBooleanFlag(flagKey)) {
                Bundle bundle = new Bundle();
                bundle.putString(typeKey, eventType);
                bundle.putString(secondaryKey,
                        obj.getData().get(secondaryKey) instanceof String ? obj.getData().get(secondaryKey).toString() : fallback);
                bundle.putString(primaryKey,
                        obj.getData().get(primaryKey) instanceof String ? obj.getData().get(primaryKey).toString() : fallback);
                bundle.putString(extraKey,
                        obj.getData().get(extraKey) instanceof String ? obj.getData().get(extraKey).toString() : fallback);
                presenter.openUsbDebuggingWarning(bundle, USBDebuggingWarningFragment
                        .newInstance(bundle), USBDebuggingWarningFragment.class);
                sessionStore.getSettings().putValue(flagKey, Boolean.TRUE);
            }
        }
    }

    private void clearPendingNavigation(Boolean keepFlag) {
        presenter.showRateAppDialog();
    }

    private void openPrivacyPolicy() {
        // Does nothing when the view model or its help map is absent, so no screen opens in that
        // case.
        if (viewModel != null && ((DashboardViewModel6) viewModel).getHelpMap() != null)
            FileUtils.navigateToPrivacyPdf(((DashboardViewModel6) viewModel).getHelpMap(), presenter);
    }

    /**
     * Static entry point that forwards to the instance's buildTargetJson. The activity argument
     * must be non-null.
     */
    static JSONObject buildWebJson(DashboardTabbarActivity dashboardTabbarActivity, String type, String target) {
        return dashboardTabbarActivity.buildTargetJson(type, target);
    }

    /**
     * Starts the language load and then registers this activity for the result. Nothing happens
     * without a view model.
     */
    private void loadLanguages() {
        if (this.viewModel != null) {
            ((DashboardViewModel6) this.viewModel).loadLanguageSelection();
            ((DashboardViewModel6) this.viewModel).getLanguagesLive().i(this, languageSelection -> storeLanguageSelection(languageSelection));
        }
    }

    private void storeLanguageSelection(LanguageSelection.SupportedLanguages languageSelection) {
        // A null selection leaves the previously stored values untouched.
        if (languageSelection != null) {
            // The selection's key is what is stored as the date format pattern.
            this.dateFormatPattern = languageSelection.getKey();
            this.countrySpecificLocaleId = languageSelection.getCountrySpecificLocaleId();
        }
    }
}
