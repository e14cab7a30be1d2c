/*
 * Base view model that keeps the loading state, a composite of Rx subscriptions and one set of
 * default dialog texts shared by every instance. Content helpers call ContentApi, unwrap an
 * optional "content" wrapper, pick out an optional section and emit it as a JSONObject, falling
 * back to an empty object when the fetch call throws synchronously. Rule helpers combine rule
 * values and rule-enabled checks from a RulesManager passed in. Error helpers turn default
 * messages into a dialog-style ModuleException, or proxy error JSON into an NGAErrorCode.
 */
package com.ralvirio.mobile.domain_common.common.base;

import rules.RulesManager;

import events.BusEvent;
import events.EventBus;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import io.reactivex.rxjava3.core.Observable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.content.ContentApi;
import app.logging2.Logger2;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.Error;
import com.renvetro.mobile.framework.common.error.ErrorAction;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import constants.Defaults;
import constants.DomainSuffixes;

import io.reactivex.rxjava3.core.ObservableSource;

public abstract class CommonBaseViewModel extends ViewModel {
    /**
     * Static, so setDefaultMessages on any instance changes the texts that buildErrorException
     * uses in every view model. It must not be null, because buildErrorException calls length() on
     * it.
     */
    private static JSONObject defaultMessages = new JSONObject();
    /**
     * Null until setIsLoading first runs. It is set at once, while loadingData is updated later
     * through postValue, so the two can briefly differ.
     */
    public Boolean loading;
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();
    protected io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    private MutableLiveData<Boolean> loadingData = new MutableLiveData<>();

    public CommonBaseViewModel() {
        // setValue must run on the main thread, so view models are expected to be created there.
        loadingData.setValue(false);
    }

    public static ObservableMap<String, String> toStringMap(JSONObject dataObject) throws JSONException {
        ObservableMap<String, String> dataMap = new ObservableArrayMap<>();
        for (Iterator<String> iter = dataObject.keys(); iter.hasNext(); ) {
            String key = iter.next();
            Object value = dataObject.get(key);
            // Strings are kept, nested objects and arrays are stored as their JSON text, and
            // numbers, booleans and JSON nulls are dropped. Example: {"a":"x","b":1,"c":{"d":"y"}}
            // gives a→"x" and c→"{\"d\":\"y\"}", with no entry for b.
            if (value instanceof String) {
                dataMap.put(key, (String) value);
            } else if (value instanceof JSONObject || value instanceof JSONArray) {
                dataMap.put(key, value.toString());
            }
        }
        return dataMap;
    }

    public static ObservableMap<String, ObservableMap<String, String>> toNestedMap(JSONObject dataObject) throws JSONException {
        ObservableMap<String, ObservableMap<String, String>> dataMap = new ObservableArrayMap<>();
        for (Iterator<String> iter = dataObject.keys(); iter.hasNext(); ) {
            String key = iter.next();
            Object value = dataObject.get(key);
            // Only top-level object values are kept, each flattened one level by toStringMap; any
            // other top-level value is skipped.
            if (value instanceof JSONObject) {
                dataMap.put(key, toStringMap((JSONObject) value));
            }
        }
        return dataMap;
    }

    private boolean isContentModuleVersionEnabled(RulesManager mRulesManager) {
        boolean isContentModuleVersionEnabled = false;
        // A missing or non-Boolean rule value counts as false, and the rule itself must also be
        // enabled.
        if (mRulesManager.getRuleValue("contentVersion", "isContentModuleVersionEnabled") instanceof Boolean) {
            isContentModuleVersionEnabled = (Boolean) mRulesManager.getRuleValue("contentVersion", "isContentModuleVersionEnabled");
        }
        return isContentModuleVersionEnabled && mRulesManager.isRuleEnabled("isContentModuleVersionEnabled");

    }

    private static ObservableSource getContentSingle(JSONObject dataObject) throws Throwable {
        JSONObject retVal = new JSONObject();
        if (dataObject != null) {
            // A "content" key that is present but not an object makes getJSONObject throw, which
            // reaches the subscriber as an error.
            retVal = dataObject.has("content") ? dataObject.getJSONObject("content") : dataObject;
        }
        return Observable.just(retVal);
    }

    private static ObservableSource getContentSection(String sac, JSONObject dataObject) throws Throwable {
        JSONObject retVal = new JSONObject();
        if (dataObject != null) {
            retVal = dataObject.has("content") ? dataObject.getJSONObject("content") : dataObject;

            // A section that is missing yields an empty object rather than an error; a null
            // payload also yields an empty object.
            return Observable.just(retVal.has(sac) ? retVal.getJSONObject(sac) : new JSONObject());
        }
        return Observable.just(retVal);
    }

    private static ObservableSource getSectionContent(String sac, JSONObject dataObject) throws Throwable {
        JSONObject retVal = new JSONObject();
        if (dataObject != null) {
            retVal = dataObject.has("content") ? dataObject.getJSONObject("content") : dataObject;
            return Observable.just(retVal.has(sac) ? retVal.getJSONObject(sac) : new JSONObject());
        }
        return Observable.just(retVal);
    }

    private static void onOkClicked() {
        Logger2.debug("Ok clicked");
    }

    private static void onCancelClicked() {
        Logger2.debug("Cancel clicked");

    }

    public String stripDomainSuffix(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.endsWith(DomainSuffixes.FIRST)) {
                // The first matching suffix wins; replace removes every occurrence of that string
                // in the URL, not only the trailing one.
                return url.replace(DomainSuffixes.FIRST, "");

            } else if (url.endsWith(DomainSuffixes.SECOND)) {
                return url.replace(DomainSuffixes.SECOND, "");

            } else if (url.endsWith(DomainSuffixes.THIRD)) {
                return url.replace(DomainSuffixes.THIRD, "");

            }
            return url;
        }
        // Null and empty input both return "".
        return "";
    }

    public void setDefaultMessages(JSONObject defaultMessages) {
        CommonBaseViewModel.defaultMessages = defaultMessages;
    }

    public void clearDisposables() {
        // clear disposes the current subscriptions but leaves the composite usable, unlike dispose
        // in onCleared.
        compositeDisposable.clear();
    }

    public io.reactivex.rxjava3.disposables.CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public LiveData<Boolean> getIsLoading() {
        return loadingData;
    }

    public String getValueOrDefault(ObservableMap<String, String> map, String key) {
        // A null map, a missing key and a null value all fall back to Defaults.DEFAULT_VALUE.
        if (map != null && map.get(key) != null) {
            return map.get(key);
        }
        return Defaults.DEFAULT_VALUE;
    }

    public Observable<JSONObject> fetchContentObject(ContentApi contentApi, String contentName) {
        try {
            // The catches only handle exceptions thrown while the fetch call sets up the stream;
            // errors emitted later by the stream go to the subscriber.
            return contentApi.fetchJson(contentName)
                    .flatMap(CommonBaseViewModel::getContentSingle);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
        return Observable.just(new JSONObject());
    }

    public Observable<JSONObject> fetchContentSection(ContentApi contentApi, String contentName, String sac) {
        try {
            return contentApi.fetchJson(contentName)
                    .flatMap(action -> getContentSection(sac, action));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
        return Observable.just(new JSONObject());
    }

    public void refreshIfContentVersionChanged(RulesManager mRulesManager, ContentApi contentApi) {
        if (isContentModuleVersionEnabled(mRulesManager)) {
            contentApi.refresh();
        }

    }

    public Observable<JSONObject> fetchSectionContent(ContentApi contentApi, String contentName, String sac) {
        try {
            // Uses the secured fetch with the section id, then still picks that section out of the
            // result, or an empty object if it is absent.
            return contentApi.fetchSecured(contentName, sac)
                    .flatMap(action -> getSectionContent(sac, action));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
        return Observable.just(new JSONObject());
    }

    public JSONObject getDefaultMessages() {
        return defaultMessages;
    }

    public Observable<JSONObject> fetchPreloginPermissions(ContentApi contentApi) {
        // Fixed content name and section id for the pre-login permission texts.
        return fetchContentSection(contentApi, "prelogin", "Permission_100");
    }

    public Observable<JSONObject> fetchContentSectionFor(ContentApi contentApi, String contentName, String sac) {
        return fetchContentSection(contentApi, contentName, sac);
    }

    public Observable<JSONObject> loadContent(ContentApi contentApi, String contentName, String sac) {
        return fetchContentSection(contentApi, contentName, sac);
    }

    @Override
    protected void onCleared() {
        // After dispose, any disposable added to the composite is disposed at once, so
        // subscriptions must not be added once the view model is cleared.
        compositeDisposable.dispose();
        super.onCleared();
    }

    public ModuleException buildErrorException(String errorCode, String description) {
        List<ErrorAction> actions = new ArrayList<>();

        // Literal fallbacks apply only when defaultMessages is empty; if it is non-empty but lacks
        // a key, optString returns "", so that button or title is blank.
        String okText = defaultMessages.length() != 0 ? defaultMessages.optString("Txtok_Default") : "Ok";
        String cancel = defaultMessages.length() != 0 ? defaultMessages.optString("Txtcancel_Default") : "Cancel";
        String title = defaultMessages.length() != 0 ? defaultMessages.optString("Title_Default") : "Error";

        // Both buttons only log when pressed; dismissing the dialog is left to the error display.
        actions.add(new ErrorAction(okText, CommonBaseViewModel::onOkClicked));
        actions.add(new ErrorAction(cancel, CommonBaseViewModel::onCancelClicked));

        ModuleException moduleException = new ModuleException(errorCode, title, description);
        moduleException.setHandlers(actions);
        moduleException.setDisplayType(Error.DisplayType.DIALOG);
        return moduleException;
    }

    protected NGAErrorCode toNgaErrorCode(Throwable throwable, String apiName) {
        // Assumes the throwable is an ApplicationException; any other type fails this cast with a
        // ClassCastException.
        ApplicationException applicationException = (ApplicationException) throwable;
        JsonObject jsonObject = applicationException.getProxyErrorJson();

        // Returns null when there is no proxy error JSON; the error field is set only when that
        // JSON has a "code".
        if (jsonObject != null) {
            NGAErrorCode errorCode = new NGAErrorCode();
            errorCode.setStatusCode(applicationException.getCode());

            if (jsonObject.has("code")) {
                errorCode.setError(jsonObject.get("code").getAsString());
            }

            errorCode.setPassedBy(apiName);
            return errorCode;
        }
        return null;
    }
    public void sendAppRatingEvent(String subAppId) {
        BusEvent appRatingEvent = new BusEvent("payment_success", 905);
        Map<String, String> subData = new HashMap<>();
        subData.put("APP_RATING_SUBAPPID", subAppId);
        appRatingEvent.setData(subData);
        // Posts to the shared EventBus singleton, with the sub-app id stored under
        // APP_RATING_SUBAPPID.
        EventBus.getInstance().post(appRatingEvent);
    }

    public void setIsLoading(boolean isLoading) {
        // postValue makes this safe to call from background threads; observers see the value only
        // after it is delivered to the main thread.
        loadingData.postValue(isLoading);
        this.loading = isLoading;
    }

    public boolean isCreditProductType(String type) {
        // Case-sensitive comparison; a null type throws.
        return (type.equals("LOANS") || type.equals("READY_CREDIT") || type.equals("CREDIT_CARD"));
    }

    public boolean isPermissionDescriptionEnabled(RulesManager mRulesManager) {
        boolean isEnabled = false;

        if (mRulesManager == null)
            return false;

        boolean isRuleEnabled = false;
        // Both the dashboard rule value and the services object's isPermissionDescEnabled must be
        // true. A non-Boolean rule value, a non-object services rule or a missing key each give
        // false.
        if (mRulesManager.getRuleValue("dashboard", "isPermissionDescEnabled") instanceof Boolean) {
            isRuleEnabled = (Boolean) mRulesManager.getRuleValue("dashboard", "isPermissionDescEnabled");
        }

        if (!isRuleEnabled)
            return false;

        Object serviceRule = mRulesManager.getRuleObject("services", null);

        if (serviceRule != null && serviceRule instanceof JSONObject) {
            JSONObject servicesValue = (JSONObject) serviceRule;
            isEnabled = servicesValue.optBoolean("isPermissionDescEnabled");
        }

        if (isEnabled && isRuleEnabled) {
            isEnabled = true;
        }
        return isEnabled;
    }

}
