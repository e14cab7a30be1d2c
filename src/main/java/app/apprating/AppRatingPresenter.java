/*
 * Runs the in-app rating and survey flow: it decides whether to prompt, loads rating content,
 * submits answers, and turns each outcome into an EventBus event. setAuthToken chooses between a
 * remote eligibility check, whose handlers post a Play Store, dialog or logoff event, and a
 * stored-date check; clearSession writes that date and invalidate deletes it once it is older than
 * the configured number of days. requestEligibility is the only writer of subAppId, which
 * isEnabled, fetchStatus and loadDrupalContent read. The rating mode from an eligible response is
 * kept in the session store, and isNpsRatingMode reads it back to pick the content filters.
 */
package app.apprating;

import rules.RulesManager;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.interdiction.ApiService2;
import app.logging2.Logger2;
import app.model.AnalyticsEventRequest;
import app.model.BusinessRequest;
import app.model.IndexedLabel;
import app.model.RatingEligibility;
import app.model.RatingSubmitRequest;
import app.model.SubApplicationRequest;
import app.remote.Readiness;
import app.remote.RemoteDataSource;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import constants.AppRatingKeys;

import io.reactivex.rxjava3.core.Observable;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.ralvirio.mobile.domain_common.apprating.model.ProxyAppRatingEligibilityResponse;
import com.ralvirio.mobile.domain_common.apprating.model.ProxyAppRatingResponse;
import com.ralvirio.mobile.domain_common.apprating.service.AppRatingService;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AppRatingPresenter extends InterdictionBaseService implements RemoteDataSource {

    /**
     * Used only by buildRequestBody, to turn a RatingSubmitRequest into JSON before the survey
     * answers are added to it.
     */
    private final Gson gson;

    private StorageSession sessionManager;
    private RulesManager featureFlags;
    private IRoomKeyValueStore storage;
    private ContentApi contentService;
    private AppRatingService appRatingService;
    private ApiService2 apiExecutor;
    /**
     * Application id sent in both eligibility request variants and in the survey request.
     */
    private String appId;
    private EventBus eventDispatcher;
    /**
     * Its isReady result gates every "LOGOUT" branch: the logoff events are posted only when it
     * returns true.
     */
    private Readiness eligibilityChecker;
    /**
     * Null until requestEligibility stores the sub app id of the current check; each later check
     * overwrites it, so isEnabled and the content filters follow the most recent check.
     */
    private String subAppId;
    private PackageManager packageManager;
    private IndexedLabel view;

    public AppRatingPresenter(RulesManager featureFlagHolder, ContentApi contentInterface, IRoomKeyValueStore storageService,
                              ApiService2 apiService, AppRatingService appRatingService, EventBus eventBus, String appId, StorageSession sessionManager,
                              Readiness appRatingEligibilityChecker, Gson gson, PackageManager packageManager) {
        super(sessionManager);
        this.storage = storageService;
        this.appRatingService = appRatingService;
        this.apiExecutor = apiService;
        this.featureFlags = featureFlagHolder;
        this.contentService = contentInterface;
        this.eventDispatcher = eventBus;
        this.appId = appId;
        this.sessionManager = sessionManager;
        this.eligibilityChecker = appRatingEligibilityChecker;
        this.gson = gson;
        this.packageManager = packageManager;
    }

    @Override
    public boolean isEnabled() {
        boolean isDrupalRatingEnabled = false;

        // A null or empty subAppId, the state before requestEligibility has run, turns content
        // rating off, so showRatingDialog posts its event at once.
        if(TextUtils.isEmpty(subAppId)){
            return false;
        }
        // The per-sub-app key is the prefix plus the id, e.g. sub app "CARDS" gives
        // "isDrupalRatingEnabled_CARDS"; both that flag and the global one must be on.
        final String drupalFeatureKey = String.format("%s%s", "isDrupalRatingEnabled_", subAppId);
        isDrupalRatingEnabled = (isDrupalRatingEnabled() && featureFlags.isFeatureEnabled(drupalFeatureKey)) ? true : false;
        return isDrupalRatingEnabled;

    }

    @Override
    public Observable<ApiResponseWrapperAlt<ProxyAppRatingResponse>> fetchAppRating(String rating, String nonRatingSubAppId, String
            comment, String category, String ratingMode,
                                                                                     Map<String, String> drupalRatings) {

        // Submits the answers as a customer event: the rating mode selects the event id, which is
        // copied into all five id fields, and the answers travel as a list of name/value maps.
        AnalyticsEventRequest businessRequest = new AnalyticsEventRequest("NPS2",
                "customerEvents", "/GMP/REST/globalMobile/api/uris.jws/v1/communications/events");
        // Stays empty when ratingMode is null or neither "N" nor "R"; the comparisons are
        // case-sensitive.
        String eventId = "";
        if (ratingMode != null) {
            if (ratingMode.equals("N")) {
                eventId = "NPSSurveyCapture";
            } else if (ratingMode.equals("R")) {
                eventId = "AppRatingSurveyCapture";
            }
        }
        // The session URL is attached only with that flag on; if the setting is missing or not a
        // String, null is set.
        if (isGlassBoxEnabled()) {
            businessRequest.setGlassboxSessionUrl(sessionManager.getSettings().get("GlassboxSessionURL") instanceof String ?
                    (String) sessionManager.getSettings().get("GlassboxSessionURL") : null);
        }

        businessRequest.setEventId(eventId);


        businessRequest.setBusinessFunctionId(eventId);
        businessRequest.setFunctionId(eventId);
        businessRequest.setSubFunctionId(eventId);

        businessRequest.setBusinessId(eventId);
        businessRequest.setEventProducer("MBOL");
        businessRequest.setEventTransmitter("API");


        // Entries go in a fixed order: Comment, Rating, Category, SubAppID, then the
        // question/answer pairs; each entry is its own map with a "name" and a "value" key.
        List<Map<String, String>> additionalParameters = new ArrayList<>();


        Map<String, String> additionalParametersNpsComemnt = new HashMap<>();

        additionalParametersNpsComemnt.put("name", "Comment");
        additionalParametersNpsComemnt.put("value", comment);

        Map<String, String> additionalParametersNpsRatings = new HashMap<>();

        additionalParametersNpsRatings.put("name", "Rating");
        additionalParametersNpsRatings.put("value", rating);

        Map<String, String> additionalParametersNpsCategory = new HashMap<>();

        additionalParametersNpsCategory.put("name", "Category");
        additionalParametersNpsCategory.put("value", category);

        Map<String, String> additionalParametersSubAppID = new HashMap<>();

        additionalParametersSubAppID.put("name", "SubAppID");
        additionalParametersSubAppID.put("value", nonRatingSubAppId);

        additionalParameters.add(additionalParametersNpsComemnt);
        additionalParameters.add(additionalParametersNpsRatings);
        additionalParameters.add(additionalParametersNpsCategory);
        additionalParameters.add(additionalParametersSubAppID);
        // Appends question1/answer1, question2/answer2 and so on after the four fixed entries;
        // nothing is added for a null or empty map.
        addSurveyAnswers(additionalParameters, drupalRatings);

        businessRequest.setAdditionalAttributes(additionalParameters);
        return apiExecutor.fetchFresh(appRatingService.postProxyAppRatings(createConcurrentRequest(businessRequest)));
    }

    /**
     * Fetches the application rating content from Drupal
     *
     * @return Observable, or null if the request could not be built
     */
    @Override
    public Observable<JSONObject> fetchConfig() {
        // isRatingRequired checks for this null before any content is loaded.
        Observable<JSONObject> observableDrupal = null;
        try {
            final String apply = "apprating";
            final String filter = "&filter[application_domain.content_id]=odyssey";

            observableDrupal = contentService.fetchWithPayload("json_content", apply, filter);
        } catch (JSONException | CitiContentException e) {
            Logger2.debug("TestDrupal--error for drupal application content");
        }
        return observableDrupal;
    }

    /**
     * A failed date lookup is treated like a missing date, so the dialog is still requested, with
     * forceDialog false so the content path may run first.
     */
    private void onRatingDateError(String nonRatingSubAppId, Throwable throwable) throws Throwable {
        {
            Logger2.debug("No rating date found in db, displaying popup");
            showRatingDialog(nonRatingSubAppId, false);
        }
    }

    /**
     * Checks whether the rating should be shown, either through the eligibility API or through the stored rating date
     *
     * @param nonRatingSubAppId sub app the rating is requested for
     */
    @Override

    public void setAuthToken(String nonRatingSubAppId) {
        // With "isAppRatingsSupported" off the method does nothing; with the eligibility API and
        // NPS both on it asks the server, otherwise it falls back to the stored-date check.
        if (!featureFlags.getFlag("isAppRatingsSupported")) {
            return;
        }
        if (isEligibilityApiEnabled() && isNpsSupported()) {
            // A session value of "Y" in any case marks the dialog as already shown this session;
            // then only a "LOGOUT" request with a ready checker asks the server again.
            Object data = sessionManager.getStore().get("APP_RATING_DIALOG_ALREADY_SHOWN_IN_SESSION");
            if (data == null || ! "Y".equalsIgnoreCase(String.valueOf(data))) {
                requestEligibility(nonRatingSubAppId);
            } else if (eligibilityChecker.isReady() && nonRatingSubAppId != null && nonRatingSubAppId.equals("LOGOUT")) {
                requestEligibility(nonRatingSubAppId);
            }
        } else {
            final String nonRatingSubAppIdParam = nonRatingSubAppId;
            // The date path prompts only when no date is stored or the lookup fails; a stored date
            // keeps the prompt away until invalidate removes it.
            storage.retrieveString("APP_RATING_DATE").subscribe(date -> showPopupIfNoDate(nonRatingSubAppIdParam, date), error -> { onRatingDateError(nonRatingSubAppIdParam, error); });
        }
    }

    /**
     * A non-null date, written by clearSession, suppresses the dialog; only null leads to it.
     */
    private void showPopupIfNoDate(String nonRatingSubAppId, String ratingDate) throws Throwable {
        if (ratingDate == null) {
            Logger2.debug("No rating date found in db, displaying popup");
            showRatingDialog(nonRatingSubAppId, false);
        }
    }

    /**
     * Records today as dd/MM/yyyy under APP_RATING_DATE; checkRatingDateExceeded parses with the
     * same pattern, so changing one without the other makes every stored date fail to parse and
     * never expire.
     */
    @Override
    public void clearSession() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();
        String currentDateString = sdf.format(date);
        Logger2.debug("Current dateString = " + currentDateString);
        storage.storeItem("APP_RATING_DATE", currentDateString).subscribe();
    }

    /**
     * A payload of another type throws ClassCastException inside the map step, and a null payload
     * makes map fail because RxJava rejects null values; both end in onEligibilityError and are
     * treated as not eligible.
     */
    private static ProxyAppRatingEligibilityResponse toEligibilityResponse(ApiResponseWrapperAlt wrapper) throws Throwable {
        return (ProxyAppRatingEligibilityResponse) wrapper.getResponseData();
    }

    /**
     * Eligible means a non-null response, a true flag and a non-null mode. The mode is stored
     * first so later content requests use it; the Play Store event is posted only when the store
     * app is installed and enabled and isGooglePlayRatingEnabled accepts the mode, otherwise the
     * dialog is requested. Anything else goes to dispatchLogoutRating, which posts only for a
     * "LOGOUT" request.
     */
    private void handleEligibilityResponse(String nonRatingSubAppId, ProxyAppRatingEligibilityResponse response) throws Throwable {
        if (response != null && response.getEligibleFlag() && response.getRatingMode() != null) {
            storeRatingMode(response.getRatingMode());
            boolean playInstalled = isPlayStoreInstalled();
            boolean googlePlayEnabled = playInstalled && isGooglePlayRatingEnabled(response.getRatingMode());
            if (playInstalled && googlePlayEnabled) {
                displayGooglePlayStoreRating();
            } else {
                showRatingDialog(nonRatingSubAppId, false);
            }
        } else {
            dispatchLogoutRating(nonRatingSubAppId);
        }
    }

    /**
     * Errors are handled like an ineligible answer, so a "LOGOUT" request still posts its logoff
     * event, with the rating turned off.
     */
    private void onEligibilityError(String nonRatingSubAppId, Throwable throwable) throws Throwable {
        Logger2.error("Error occured " + throwable.getMessage());
        dispatchLogoutRating(nonRatingSubAppId);
    }

    /**
     * Same decision as handleEligibilityResponse, for the RatingEligibility type returned when the
     * NPS enhancement flag is off.
     */
    private void handleEligibilityResult(String nonRatingSubAppId, RatingEligibility response) throws Throwable {
        if (response != null && response.getEligible() && response.getRatingMode() != null) {
            storeRatingMode(response.getRatingMode());
            boolean playInstalled = isPlayStoreInstalled();
            boolean googlePlayEnabled = playInstalled && isGooglePlayRatingEnabled(response.getRatingMode());
            if (playInstalled && googlePlayEnabled) {
                displayGooglePlayStoreRating();
            } else {
                showRatingDialog(nonRatingSubAppId, false);
            }
        } else {
            dispatchLogoutRating(nonRatingSubAppId);
        }
    }

    /**
     * Mirrors onEligibilityError for the RatingEligibility path.
     */
    private void onEligibilityResultError(String nonRatingSubAppId, Throwable throwable) throws Throwable {
        Logger2.error("Error occured " + throwable.getMessage());
        dispatchLogoutRating(nonRatingSubAppId);
    }

    /**
     * Only mode "R" can go to the Play Store; "N" always gets the in-app dialog, whatever the flag
     * says.
     */
    private boolean isGooglePlayRatingEnabled(String mode) {
        return featureFlags.isFeatureEnabled("isGooglePlayStoreRating") && TextUtils.equals(mode, "R");
    }

    /**
     * Kept in the session store so isNpsRatingMode can choose the N or R content filter in
     * fetchUserInfo and fetchStatus.
     */
    private void storeRatingMode(String mode) {
        sessionManager.getStore().put("appRatingMode", mode);
    }

    private void requestEligibility(String nonRatingSubAppId) {
        // Set before the request so isEnabled, fetchStatus and loadDrupalContent see this sub app
        // when the response handlers call showRatingDialog.
        this.subAppId = nonRatingSubAppId;
        // The flag picks the request shape: a SubApplicationRequest to the proxy eligibility
        // endpoint keyed by "customerRatingEligibility", or a BusinessRequest sent with an
        // explicit content type.
        if (featureFlags.isFeatureEnabled("isNPSEnhancementEnable")) {
            SubApplicationRequest request = new SubApplicationRequest("NPS2", "customerRatingEligibility",
                    "/GMP/REST/globalMobile/api/uris.jws/v1/customerProfile/digitalApplicationRating/eligibility");
            SubApplicationRequest.SubApplicationRef subAppRef = new SubApplicationRequest.SubApplicationRef();
            subAppRef.setSubApplicationId(nonRatingSubAppId);
            request.setReqParam(subAppRef);
            // Work is subscribed on the subscribe scheduler and results are delivered on the
            // observe scheduler, so the handlers below run there.
            apiExecutor.fetchWithKey(appRatingService.postProxyAppRatingEligibility(createConcurrentRequest(request)), "customerRatingEligibility")
                    .map(wrapper -> toEligibilityResponse(wrapper))
                    .subscribeOn(SchedulerProvider.subscribeScheduler())
                    .observeOn(SchedulerProvider.observeScheduler())
                    .subscribe(response -> handleEligibilityResponse(nonRatingSubAppId, response),
                        error -> onEligibilityError(nonRatingSubAppId, error));
        } else {
            final String subAppIdForCallback = nonRatingSubAppId;
            final String contentType = getContentType();
            final BusinessRequest request = buildEligibilityRequest(nonRatingSubAppId);
            Observable<RatingEligibility> ratingEligibilityObservable = apiExecutor.fetchFresh(appRatingService.appRatingEligibility(contentType, request));
            ratingEligibilityObservable.subscribeOn(SchedulerProvider.subscribeScheduler())
                .observeOn(SchedulerProvider.observeScheduler())
                .subscribe(response -> handleEligibilityResult(subAppIdForCallback, response),
                    error -> onEligibilityResultError(subAppIdForCallback, error));
        }
    }

    /**
     * Only a "LOGOUT" request with a ready checker produces an event: logoffUserWithRating with
     * code 1312, the show-rating entry "false" and the sub app id; any other request ends without
     * an event.
     */
    private void dispatchLogoutRating(String nonRatingSubAppId) {
        if (eligibilityChecker.isReady() && nonRatingSubAppId != null && nonRatingSubAppId.equals("LOGOUT")) {
            BusEvent event = new BusEvent("logoffUserWithRating", 1312);
            Map<String, String> data = new HashMap<>();
            data.put(AppRatingKeys.showRatingKey, "false");
            data.put("APP_RATING_SUBAPPID", nonRatingSubAppId);
            event.setData(data);
            eventDispatcher.post(event);
        }
    }

    /**
     * With no stored date there is nothing to expire, so the error is only logged.
     */
    private static void onDateLookupError(Throwable throwable) throws Throwable {
        Logger2.debug("No rating date found in db, skip checkAppRatingsExceedDuration, no payment is done");
    }

    /**
     * A null date is skipped; any other value is checked for expiry.
     */
    private void checkRatingDuration(String ratingDateString) throws Throwable {
        if (ratingDateString != null) {
            Logger2.debug("No rating date found in db, check checkAppRatingsExceedDuration");
            checkRatingDateExceeded(ratingDateString);
        }
    }

    /**
     * The age in days is the millisecond difference divided by 86,400,000 and rounded, so a
     * one-hour daylight-saving shift still gives a whole day count. The limit is the "frequency"
     * integer, or 45 when it is null, and the date is deleted only when strictly older: with the
     * default, 46 days deletes it and 45 keeps it. An unparsable date is left in place, which
     * keeps the prompt suppressed.
     */
    private void checkRatingDateExceeded(String ratingDateString) {
        DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date storedDate = format.parse(ratingDateString);
            Date now = new Date();
            Logger2.debug("Stored date is " + storedDate + " ,Current date is " + now);
            long diffMillis = now.getTime() - storedDate.getTime();
            long days = Math.round((double) diffMillis / (1000 * 60 * 60 * 24));
            Logger2.debug("Diff in Stored date " + storedDate + " ,Current date " + now + " is " + days);
            Integer frequency = featureFlags.getInteger("frequency");
            int threshold = frequency == null ? 45 : frequency;
            if (days > threshold) {
                Logger2.debug("Days diff = " + days);
                // Deleting the date lets the next date-path check in setAuthToken prompt again;
                // the delete result and any error are ignored.
                storage.deleteItem("APP_RATING_DATE").subscribe(count -> onDeleteSuccess(count), thr -> onDeleteError(thr));
            }
        } catch (Exception e) {
            // Ignore parsing errors
        }
    }

    private static void onDeleteSuccess(Integer count) throws Throwable {
        // No-op
    }

    private static void onDeleteError(Throwable thr) throws Throwable {
        // No-op
    }

    private BusinessRequest buildEligibilityRequest(String nonRatingSubAppId) {

        // Starts with empty strings and lets one of the setters fill in the ids; the EAP variant
        // also passes "true".
        BusinessRequest businessRequest = new BusinessRequest("", "", "");
        if (isEapNpsEnabled()) {
            businessRequest.setBusinessSubappAndEap(appId, nonRatingSubAppId, "true");
        } else {
            businessRequest.setBusinessAndSubapp(appId, nonRatingSubAppId);
        }
        return businessRequest;

    }

    private RatingSubmitRequest buildSurveyRequest(String rating, String nonRatingSubAppId, String
            comment, String category, String ratingMode) {
        // Both variants set producer "MBOL", the ids, the answers and the mode; the session URL is
        // added only when its flag is on and the setting is a String, otherwise null.
        RatingSubmitRequest businessRequest = new RatingSubmitRequest("", "", "");
        String glassBoxUrl = null;
        if (isGlassBoxEnabled() && sessionManager.getSettings().get("GlassboxSessionURL") instanceof String) {
            glassBoxUrl = (String) sessionManager.getSettings().get("GlassboxSessionURL");
        }

        if (isEapNpsEnabled()) {
            businessRequest.setRatingDetailsWithEap("MBOL", appId, nonRatingSubAppId, rating, comment, category, ratingMode, "true", glassBoxUrl);
        } else {
            businessRequest.setRatingDetails("MBOL", appId, nonRatingSubAppId, rating, comment, category, ratingMode, glassBoxUrl);
        }

        return businessRequest;
    }

    /**
     * Each map entry becomes two list entries numbered from 1 in iteration order, e.g. {"Q1": "5"}
     * adds question1 = "Q1" and answer1 = "5"; with a HashMap argument that order is unspecified.
     */
    private void addSurveyAnswers(List<Map<String, String>> additionalParameters, Map<String, String> drupalRatings) {
        int index = 1;
        if (drupalRatings != null && !drupalRatings.isEmpty()) {
            for (Map.Entry<String, String> entry : drupalRatings.entrySet()) {
                Map<String, String> questionParameter = new HashMap<>();
                Map<String, String> answerParameter = new HashMap<>();
                questionParameter.put("name", String.format("%s%s", "question", index));
                questionParameter.put("value", entry.getKey());
                answerParameter.put("name", String.format("%s%s", "answer", index));
                answerParameter.put("value", entry.getValue());
                additionalParameters.add(questionParameter);
                additionalParameters.add(answerParameter);
                index++;
            }
        }
    }

    /**
     * Event code 917 is posted with no data, unlike the dialog and logoff events.
     */
    private void displayGooglePlayStoreRating() {
        BusEvent event = new BusEvent("displayGooglePlayStoreRating", 917);
        eventDispatcher.post(event);
    }

    /**
     * A missing or non-Boolean value counts as off.
     */
    private boolean isEligibilityApiEnabled() {
        return featureFlags.getNestedValue("productCapability", "isAppRatingEligibilityApiEnabled") instanceof Boolean ? (Boolean) featureFlags.getNestedValue("productCapability", "isAppRatingEligibilityApiEnabled") : false;
    }

    /**
     * Only the exact string "N" counts as NPS; a missing or other value selects the R filters.
     */
    private boolean isNpsRatingMode() {
        Object ratingMode = sessionManager.getStore().get("appRatingMode");
        return ratingMode instanceof String && TextUtils.equals((String) ratingMode, "N");
    }

    /**
     * The EAP variant adds the UTF-8 charset; buildRequestBody reads the same value for its
     * MediaType.
     */
    private String getContentType() {
        return !isEapNpsEnabled() ? "application/json" : "application/json; charset=utf-8";
    }

    /**
     * Needs config "productCapability" to be a JSONObject holding a nested "productCapability"
     * object; a missing level, or a missing "isEAP_NPS_Enable", gives false.
     */
    private boolean isEapNpsEnabled() {
        boolean isEAPNpsEnable = false;
        if (featureFlags.getConfig("productCapability") instanceof JSONObject) {
            JSONObject mTmxFromKV = (JSONObject) featureFlags.getConfig("productCapability");
            isEAPNpsEnable = mTmxFromKV.optJSONObject("productCapability") == null ? false : mTmxFromKV.optJSONObject("productCapability").optBoolean("isEAP_NPS_Enable");
        }
        return isEAPNpsEnable;
    }

    /**
     * A missing package throws NameNotFoundException and gives false; an installed but disabled
     * store also gives false through the enabled field.
     */
    private boolean isPlayStoreInstalled() {
        try {
            packageManager.getPackageInfo("com.android.vending", 0);
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.android.vending", 0);
            return applicationInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Unlike fetchAppRating, answers become flat top-level keys: the Gson JSON of the request is
     * reparsed and question1, answer1, question2 and so on are put beside its fields, replacing
     * any field of the same name. A JSONException returns null, which is then passed on as the
     * request body.
     */
    private RequestBody buildRequestBody(RatingSubmitRequest ratingRequest, Map<String, String> drupalRatings) {
        try {
            JSONObject requestObj = new JSONObject(gson.toJson(ratingRequest));

            if (drupalRatings != null && !drupalRatings.isEmpty()) {
                int index = 1;
                for (Map.Entry<String, String> entry : drupalRatings.entrySet()) {
                    requestObj.put(String.format("%s%s", "question", index), entry.getKey());
                    requestObj.put(String.format("%s%s", "answer", index), entry.getValue());
                    index++;
                }
            }

            MediaType mediaType = MediaType.get(getContentType());
            return RequestBody.create(requestObj.toString(), mediaType);
        } catch (JSONException e) {
            Logger2.error("Drupal generate request body error");
        }
        return null;
    }

    /**
     * Returns the "isEnhancedAppRatingEnabled" feature flag; no login state is read.
     */
    @Override
    public boolean isLoggedIn() {
        return (featureFlags.isFeatureEnabled("isEnhancedAppRatingEnabled")) ? true : false;
    }

    @Override
    public Observable<JSONObject> fetchUserInfo() {
        Observable<JSONObject> observableDrupal = null;
        try {
            final String apply = "rating";
            // Loads the default module's content for the stored rating mode: N when
            // isNpsRatingMode is true, otherwise R.
            final String filter = isNpsRatingMode() ? "&filter[module.code]=default&filter[rating_mode]=N&include=module,paragraphs.options," +
                    "media_document" : "&filter[module.code]=default&filter[rating_mode]=R&include=module,paragraphs.options,media_document";
            observableDrupal = contentService.fetchWithParams(apply, "", filter);

        } catch (JSONException | CitiContentException e) {
            Logger2.debug("TestDrupal--error for drupal default content");
        }
        return observableDrupal;
    }

    /**
     * A null flag counts as false.
     */
    public boolean isNpsSupported() {
        if (featureFlags.getFlag("isNPSSupported") != null) {
            return featureFlags.getFlag("isNPSSupported");
        }
        return false;
    }

    /**
     * Fetches the rating content for the current sub app from Drupal
     *
     * @return Observable, or null if the request could not be built
     */
    @Override
    public Observable<JSONObject> fetchStatus() {
        Observable<JSONObject> observableDrupal = null;
        try {
            final String apply = "rating";
            // The module code is the current subAppId, e.g. "CARDS" in N mode gives
            // "&filter[module.code]=CARDS&filter[rating_mode]=N&include=module,paragraphs.options,media_document";
            // a null subAppId is formatted as "null".
            final String filter = String.format("%s%s%s", "&filter[module.code]=", getSubAppId(), isNpsRatingMode() ? "&filter[rating_mode]=N&include=module," +
                    "paragraphs.options,media_document" : "&filter[rating_mode]=R&include=module,paragraphs.options,media_document");
            observableDrupal = contentService.fetchWithParams(apply, "", filter);
        } catch (JSONException | CitiContentException e) {
            Logger2.debug("TestDrupal--error for drupal dynamic content");
        }
        return observableDrupal;
    }

    @Override
    public void addListener(IndexedLabel rateAppView) {
        this.view = rateAppView;
    }

    @Override
    public boolean isRatingRequired() {

        // True only when all three content requests could be built; loadDrupalContent then calls
        // the three methods again to get the observables it zips.
        return (fetchStatus() != null && fetchConfig() != null && fetchUserInfo() != null) ? true : false;
    }

    @Override
    public Observable<String> fetchRatingText(String rating, String nonRatingSubAppId, String comment, String category, String ratingMode, Map<String, String> drupalRatings) {
        // With content rating on, the request is posted as a JSON body that includes the survey
        // answers; otherwise the plain survey request is posted and drupalRatings is not sent.
        // Either way the response body is read as a String.
        if (isEnabled()) {
            return apiExecutor.fetchFresh(appRatingService.postAppRatingsDrupal(getContentType(), buildRequestBody(buildSurveyRequest(rating, nonRatingSubAppId, comment, category, ratingMode),
                    drupalRatings))).map(ResponseBody::string);

        } else {
            return apiExecutor.fetchFresh(appRatingService.postAppRatings(getContentType(), buildSurveyRequest(rating, nonRatingSubAppId, comment, category, ratingMode))).map(ResponseBody::string);
        }
    }

    /**
     * return subAppId
     *
     * @return subAppId
     */
    public String getSubAppId() {
        return subAppId;
    }

    /**
     * Posts the in-app rating event, or loads the Drupal content first when Drupal rating is enabled
     *
     * @param nonRatingSubAppId sub app the rating is shown for; "LOGOUT" shows the rating on logoff
     * @param forceDialog       posts the rating event even when Drupal rating is enabled
     */
    public void showRatingDialog(String nonRatingSubAppId, boolean forceDialog) {
        Map<String, String> data = new HashMap<>();
        // forceDialog is what ends the content path: loadDrupalContent calls back with true,
        // whereas with false this method would reach loadDrupalContent again while isEnabled stays
        // true.
        if (!isEnabled() || forceDialog) {
            BusEvent event;
            // A "LOGOUT" request with a ready checker gets logoffUserWithRating (code 1312) with
            // the show-rating entry "true"; any other request gets display_app_ratings (code 906).
            // Both carry the sub app id.
            if (eligibilityChecker.isReady() && nonRatingSubAppId != null && nonRatingSubAppId.equals("LOGOUT")) {
                event = new BusEvent("logoffUserWithRating", 1312);
                data.put(AppRatingKeys.showRatingKey, "true");
            } else {
                event = new BusEvent("display_app_ratings", 906);
            }
            data.put("APP_RATING_SUBAPPID", nonRatingSubAppId);
            event.setData(data);

            eventDispatcher.post(event);
        } else {
            loadDrupalContent();
        }
    }

    private void loadDrupalContent() {
        if (isRatingRequired()) {
            // zip pairs the first item of each source and keeps only the first; the content is not
            // used here, the load only has to finish before the event. If a source completes
            // without emitting, only onComplete runs and no event is posted.
            Observable<JSONObject> drupalObervable = Observable.zip(fetchStatus(), fetchConfig(), fetchUserInfo(), (jsonObject, jsonObject2, jsonObject3) -> jsonObject);
            drupalObervable.subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject jsonObject) {
                    // Success and error both force the event, using the subAppId current at
                    // callback time, and dispose after the first signal.
                    showRatingDialog(subAppId, true);
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    showRatingDialog(subAppId, true);
                    dispose();
                }

                @Override
                public void onComplete() {
                    dispose();
                }
            });
        }else{
            // When any request could not be built, the event is forced at once.
            showRatingDialog(subAppId, true);
        }
    }

    public boolean isDrupalRatingEnabled() {
        return (featureFlags.isFeatureEnabled("isDrupalRatingEnabled")) ? true : false;
    }

    public boolean isGlassBoxEnabled() {
        return (featureFlags.isFeatureEnabled("isGlassBoxEnable")) ? true : false;
    }

    @Override
    public void invalidate() {
        final AppRatingPresenter presenter = this;
        // Expires the stored date once it is older than the frequency limit, through
        // checkRatingDuration.
        storage.retrieveString("APP_RATING_DATE").subscribe(ratingDate -> presenter.checkRatingDuration(ratingDate), error -> onDateLookupError(error));
        if (!(boolean) featureFlags.getFlag("isAppRatingsSupported").booleanValue()) {
            return;
        }
    }
}
