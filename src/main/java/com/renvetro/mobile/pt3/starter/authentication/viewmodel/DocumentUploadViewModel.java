/*
 * Backs a document-upload screen: it loads the "incomeUpload" content, turns one of two mapper
 * arrays into a list of document mappings, and publishes the document names (and, in one mode,
 * named document sets) through LiveEvents. The filtered `documents` list it keeps is the shared
 * state read later by `getDocumentField`, `getRequestByValue` and `consumeKeyedList`, so those
 * calls rely on `loadDocumentList` having delivered its content first. Upload and submit calls go
 * through the repository on the io scheduler; each posts its response or an error code to its own
 * LiveEvent and toggles the inherited loading flag. Once `subscribeEvents` is called, bus events
 * of one type are re-published as a data map and a result map. `addToKeyedList` and
 * `consumeKeyedList` share a convention of storing value lists under "key_" plus a mapping's
 * request code.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import app.content.ContentApi;
import app.logging2.Logger2;
import auth.api.AuthService;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.authentication.data.model.DocumentUploadModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.DocumentUploadRequestModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.SubmitDocumentsModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.SubmitDocumentsRequestModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on the inherited `setIsLoading` and `getCompositeDisposable`; every Rx subscription here
 * except the content load is added to that composite.
 */
public class DocumentUploadViewModel extends LoginBaseViewModel {
    private ContentApi contentManager;
    private AuthService repository;
    /**
     * Filled by `loadDocumentList` from the nested content JSON; `getContentText` reads only its
     * "IncomeUpload_100" section.
     */
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();
    public LiveEvent<String> uploadStatus = new LiveEvent<>();
    /**
     * `dataMap2` and `resultMap` are always posted together by `onEventReceived`, and both get
     * null when an event lacks either map.
     */
    private LiveEvent<Map<String, Object>> dataMap2 = new LiveEvent<>();
    private LiveEvent<Map<String, String>> resultMap = new LiveEvent<>();
    public LiveEvent<List<String>> documentNames = new LiveEvent<>();
    /**
     * Posted only in the dependent-document mode of `loadDocumentList`; its keys are two content
     * labels, not request codes.
     */
    public LiveEvent<Map<String, List<String>>> documentSets = new LiveEvent<>();
    public LiveEvent<Boolean> navigateEvent = new LiveEvent<>();
    /**
     * Holds the "key_"-prefixed name that `consumeKeyedList` last matched, not the bare request
     * code.
     */
    private String selectedKey;
    public LiveEvent<LoginFragmentViewModel.FieldPair> loginState = new LiveEvent<>();
    /**
     * Null until content has loaded; the filtering modes then replace its contents in place with
     * the chosen subset.
     */
    private List<DocumentMapping> documents;
    private LiveEvent<ApiResponseWrapperAlt<DocumentUploadModel>> uploadResult = new LiveEvent<>();
    private LiveEvent<ApiResponseWrapper<SubmitDocumentsModel>> submitResult = new LiveEvent<>();
    private LiveEvent<String> submitError = new LiveEvent<>();
    private LiveEvent<String> uploadError = new LiveEvent<>();
    /**
     * Being final with literal initialisers, these are constant variables, which is what lets
     * `getDocumentField` use them as switch case labels.
     */
    private final String indexKey = "index";
    private final String valueKey = "value";
    private EventBus eventBus;
    private Gson gson24;

    public DocumentUploadViewModel(ContentApi contentManager, AuthService repository, EventBus eventBus, Gson gson) {
        this.repository = repository;
        this.contentManager = contentManager;
        this.eventBus = eventBus;
        this.gson24 = gson;
    }

    /**
     * Hooked through `doOnSubscribe`, so the loading flag turns on as soon as the submit call is
     * subscribed.
     */
    private void onSubmitSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }


    /**
     * `doOnTerminate` fires on both success and error, so the loading flag is cleared either way.
     */
    private void onSubmitTerminate() throws Throwable {
        setIsLoading(false);
    }

    /**
     * A null response is dropped, so observers of `submitResult` only ever receive non-null
     * wrappers.
     */
    private void onSubmitSuccess(ApiResponseWrapper res) throws Throwable {
        if (res != null) {
            submitResult.post(res);
        }
    }

    /**
     * Turns a failure into a code string on `submitError`: an `ApplicationException` is read as a
     * `BaseException` and posts its own code, while any other throwable, or null, posts the fixed
     * code "101".
     */
    private void onSubmitError(Throwable throwable) throws Throwable {
        if (throwable != null) {
            if (TextUtils.isEmpty(throwable.getMessage())) {
                Logger2.error("Error - " + throwable.getMessage());
            } else {
                Logger2.error("Error - ");
            }
            if (throwable instanceof ApplicationException) {
                Logger2.debug("Error - ApplicationException");
                BaseException baseException = ((BaseException) throwable);
                Logger2.debug("Error - BaseException");
                submitError.post(baseException.getCode());
            } else {
                submitError.post("101");
            }
            Logger2.error(throwable.getMessage());
        } else {
            submitError.post("101");
        }
    }


    private void onUploadSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }


    private void onUploadTerminate() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Same contract as `onSubmitSuccess`, but for the upload response wrapper.
     */
    private void onUploadSuccess(ApiResponseWrapperAlt res) throws Throwable {
        if (res != null) {
            uploadResult.post(res);
        }
    }

    /**
     * Mirrors `onSubmitError` and posts to `uploadError`: an `ApplicationException` posts its own
     * code, anything else posts "101".
     */
    private void onUploadError(Throwable throwable) throws Throwable {
        if (throwable != null) {
            if (TextUtils.isEmpty(throwable.getMessage())) {
                Logger2.error("Error - " + throwable.getMessage());
            } else {
                Logger2.error("Error - ");
            }
            if (throwable instanceof ApplicationException) {
                Logger2.debug("Error - ApplicationException");
                BaseException baseException = ((BaseException) throwable);
                Logger2.debug("Error - BaseException");
                uploadError.post(baseException.getCode());
            } else {
                uploadError.post("101");
            }
            Logger2.error(throwable.getMessage());
        } else {
            uploadError.post("101");
        }

    }

    /**
     * Used as the bus filter; only events whose type equals 1334 reach `onEventReceived`.
     */
    private static boolean isTargetEvent(BusEvent busEvent) throws Throwable {
        return ((busEvent.getEventType() == 1334));

    }

    private void onEventReceived(BusEvent busEvent) throws Throwable {
        if (busEvent != null && busEvent.getDataMap() != null && busEvent.getResultMap() != null) {
            dataMap2.post(busEvent.getDataMap());
            resultMap.post(busEvent.getResultMap());
        } else {
            dataMap2.post(null);
            resultMap.post(null);
        }
    }

    /**
     * Appends `value` to the list stored under "key_" + key and returns the same map, mutated. For
     * example, an empty map with key "A" and value "x" becomes {"key_A": ["x"]}, and a second call
     * with "y" makes it ["x", "y"]. A null map or an empty key returns the input untouched. Any
     * existing entry under that name must be a List<String>, or the unchecked cast fails.
     */
    public Map<String, Object> addToKeyedList(Map<String, Object> map, String key, String value) {
        List<String> valueList = new ArrayList<>();
        if (TextUtils.isEmpty(key) || map == null) {
            return map;
        }
        String keyName = "key_" + key;
        if (map.containsKey(keyName)) {
            // The stored list is changed in place; if the stored value is null, the put re-stores
            // null and `value` is not kept.
            valueList = (List<String>) map.get(keyName);
            if (valueList != null) {
                valueList.add(value);
            }
            map.put(keyName, valueList);
        } else {
            valueList.add(value);
            map.put(keyName, valueList);
        }
        return map;
    }

    /**
     * The returned disposable goes into the composite, so the request is cancelled along with the
     * view model's other subscriptions.
     */
    public void submitDocuments(SubmitDocumentsRequestModel documentRequestModel, String token) {
        // Both lifecycle hooks sit upstream of `subscribeOn` and `observeOn`; only the success and
        // error callbacks are moved to the ui scheduler.
        Disposable disposable = repository.submitDocuments(documentRequestModel, token).doOnSubscribe(this::onSubmitSubscribe)
                .doOnTerminate(this::onSubmitTerminate)
                .subscribeOn(SchedulerProvider.ioScheduler())
                .observeOn(SchedulerProvider.uiScheduler())
                .subscribe(this::onSubmitSuccess,

                        this::onSubmitError);
        getCompositeDisposable().add(disposable);
    }

    /**
     * Same pipeline as `submitDocuments`, routed to the upload callbacks.
     */
    public void uploadDocument(DocumentUploadRequestModel documentRequestModel, String token) {
        Disposable disposable = repository.uploadDocument(documentRequestModel, token).doOnSubscribe(this::onUploadSubscribe)
                .doOnTerminate(this::onUploadTerminate)
                .subscribeOn(SchedulerProvider.ioScheduler())
                .observeOn(SchedulerProvider.uiScheduler())
                .subscribe(this::onUploadSuccess,
                        this::onUploadError);
        getCompositeDisposable().add(disposable);
    }

    /**
     * Picks one of three modes, in this order. First, Telletro with a non-empty code list keeps
     * only the mappings whose request matches a code. Otherwise, a dependent code plus a non-empty
     * set-index list builds two labelled groups. Otherwise every mapping is listed. A Telletro
     * call with an empty code list still reads the Telletro mapper but falls through to the later
     * modes.
     */
    public void loadDocumentList(boolean isTelletro, List<String> telletroCodeList, String dependentDocCode, List<String> dependentDocSetIndexList) {
        try {
            // This subscription is not added to the composite; the observer disposes itself after
            // the first item, an error or completion.
            contentManager.getContent("incomeUpload")
                    .subscribeOn(SchedulerProvider.ioScheduler())
                    .observeOn(SchedulerProvider.uiScheduler())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject content) {
                            Logger2.debug(content.toString());
                            try {
                                // Uses the nested "content" object when there is one, so content
                                // with or without that wrapper is read the same way.
                                JSONObject updatedJson = content.has("content") ? content.getJSONObject("content") : content;
                                // `putAll` merges, so keys from an earlier load stay unless the
                                // new content overwrites them.
                                contentMap.putAll(CommonBaseViewModel.toNestedMap(updatedJson));
                                if (isTelletro) {
                                    // The mapper arrays are read from IncomeUpload_100 of the same
                                    // object that fills contentMap, the nested "content" object
                                    // when one exists.
                                    documents = gson24.fromJson(updatedJson.getJSONObject("IncomeUpload_100").getJSONArray("Txt_Telletro_proof_Upload_Document_Mapper").toString(), new TypeToken<List<DocumentMapping>>() {
                                    }.getType());
                                } else {
                                    documents = gson24.fromJson(updatedJson.getJSONObject("IncomeUpload_100").getJSONArray("Txt_Income_Upload_Document_Mapper").toString(), new TypeToken<List<DocumentMapping>>() {
                                    }.getType());
                                }
                                // Posted as soon as the mapper array parses, before any filtering;
                                // a parse failure skips it and goes to the catch.
                                uploadStatus.post("success");
                                if (documents != null && !documents.isEmpty()) {
                                    List<String> documentNamesLcl = new ArrayList<>();
                                    if (isTelletro && telletroCodeList != null && telletroCodeList.size() > 0) {
                                        List<DocumentMapping> docTelleTro = new ArrayList<>();
                                        // Filtering keeps the order of the mapper, not of
                                        // telletroCodeList, and the break keeps each mapping at
                                        // most once even if several codes match it.
                                        for (DocumentMapping obj : documents) {
                                            for (int i = 0; i < telletroCodeList.size(); i++) {
                                                if (obj.getRequest().equalsIgnoreCase(telletroCodeList.get(i))) {
                                                    documentNamesLcl.add(obj.getValue());
                                                    docTelleTro.add(obj);
                                                    break;
                                                }
                                            }
                                        }
                                        // Names are added in mapper order alongside `docTelleTro`,
                                        // so position i in `documentNames` is position i in the
                                        // refilled `documents`.
                                        documentNames.post(documentNamesLcl);
                                        // Refilled in place, so the index-based lookups that
                                        // follow see only the filtered mappings.
                                        documents.clear();
                                        documents.addAll(docTelleTro);
                                    } else if (!TextUtils.isEmpty(dependentDocCode) && dependentDocSetIndexList != null && !dependentDocSetIndexList.isEmpty()) {
                                        // Collects the mappings matching either the dependent code
                                        // or any set index; a mapping that matches both is added
                                        // twice.
                                        List<DocumentMapping> docDependentLink = new ArrayList<>();
                                        // Both names are content labels and become the keys of
                                        // `dependentDocs`. If neither key exists in the content,
                                        // both resolve to the same missing-content text, and the
                                        // later put of the set list replaces the dependent entry.
                                        documentNamesLcl.add(getContentText("Txt_Telletro_300_IncomeUpload_DependentDoc"));
                                        documentNamesLcl.add(getContentText("Txt_Telletro_300_IncomeUpload_DependentDocSet"));

                                        Map<String, List<String>> dependentDocs = new HashMap<>();
                                        List<String> setValues = new ArrayList<>();
                                        String key1 = !documentNamesLcl.isEmpty() ? documentNamesLcl.get(0) : Constants.UiStringConstants.missingContent;
                                        String key2 = documentNamesLcl.size() > 1 ? documentNamesLcl.get(1) : Constants.UiStringConstants.missingContent;

                                        for (DocumentMapping obj : documents) {
                                            // If several mappings match `dependentDocCode`, each
                                            // one replaces the key1 entry, so only the last value
                                            // stays in `dependentDocs`, although every match is
                                            // kept in `docDependentLink`.
                                            if (obj.getRequest() != null && obj.getRequest().equalsIgnoreCase(dependentDocCode)) {
                                                List<String> dependentList = new ArrayList<>();
                                                dependentList.add(obj.getValue());
                                                dependentDocs.put(key1, dependentList);
                                                docDependentLink.add(obj);
                                            }
                                            // The break stops after the first matching set index,
                                            // so each mapping adds at most one set value, in
                                            // mapper order.
                                            for (int i = 0; i < dependentDocSetIndexList.size(); i++) {
                                                if (obj.getRequest() != null && obj.getRequest().equalsIgnoreCase(dependentDocSetIndexList.get(i))) {
                                                    setValues.add(obj.getValue());
                                                    docDependentLink.add(obj);
                                                    break;
                                                }
                                            }
                                        }
                                        dependentDocs.put(key2, setValues);
                                        documentNames.post(documentNamesLcl);
                                        documentSets.post(dependentDocs);
                                        documents.clear();
                                        documents.addAll(docDependentLink);
                                    } else {
                                        // Default mode: all mapping values in mapper order, with
                                        // `documents` left unfiltered.
                                        for (DocumentMapping obj : documents) {
                                            documentNamesLcl.add(obj.getValue());
                                        }
                                        documentNames.post(documentNamesLcl);
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure while parsing or filtering ends up here, after which
                                // nothing further is posted for this load.
                                Logger2.error("Error in fetching content.");
                            }
                            // Disposing after the first item means later emissions from the
                            // content source are ignored.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    public LiveEvent<List<String>> getDocumentNames() {
        return documentNames;
    }

    /**
     * Looks up one attribute of the mapping at `index`. For example, (0, "value") gives the first
     * mapping's value. An unknown field name gives the empty constant, and not-yet-loaded
     * documents give the four-letter string "null". An index outside the list throws, as List.get
     * does.
     */
    public String getDocumentField(int index, String field) {
        String value;
        if (documents != null) {
            switch (field) {
                case indexKey:
                    value = documents.get(index).getIndex();
                    break;
                case valueKey:
                    value = documents.get(index).getValue();
                    break;
                case "request":
                    value = documents.get(index).getRequest();
                    break;
                case "docId":
                    value = documents.get(index).getDocId();
                    break;
                default:
                    value = Constants.UiStringConstants.empty;
                    break;
            }
        } else {
            value = "null";
        }
        return value;
    }

    public LiveEvent<String> getUploadError() {
        return uploadError;
    }

    /**
     * Falls back to the missing-content constant when the section or the key is absent, so callers
     * always get a string.
     */
    public String getContentText(String key) {
        return contentMap.containsKey("IncomeUpload_100") && contentMap.get("IncomeUpload_100").containsKey(key) ?
                contentMap.get("IncomeUpload_100").get(key) : Constants.UiStringConstants.missingContent;
    }

    public LiveEvent<Boolean> getNavigateEvent() {
        return navigateEvent;
    }

    public String getSelectedKey() {
        return selectedKey;
    }

    public LiveEvent<Map<String, Object>> getDataMap() {
        return dataMap2;
    }

    /**
     * Returns the request code of the first mapping whose value matches, ignoring case, or the
     * empty constant when `value` is empty or nothing matches. `documents` must already be loaded.
     */
    public String getRequestByValue(String value) {
        String request = Constants.UiStringConstants.empty;
        if (!TextUtils.isEmpty(value)) {
            for (DocumentMapping obj : documents) {
                if (value.equalsIgnoreCase(obj.getValue())) {
                    request = obj.getRequest();
                    break;
                }
            }
        }
        return request;
    }

    public LiveEvent<Map<String, List<String>>> getDocumentSets() {
        return documentSets;
    }

    /**
     * Reverse of `addToKeyedList`: walks `documents` in order and returns the stored list for the
     * first "key_" + request present in `map`, recording that key as `selectedKey`. With requests
     * [A, B] and only "key_B" present, it returns that list and sets "key_B". A null or empty map
     * returns a new empty list and leaves `selectedKey` unchanged.
     */
    public List<String> consumeKeyedList(Map<String, Object> map) {
        List<String> valueList = new ArrayList<>();
        if (map != null && map.size() > 0) {
            for (int i = 0; i < documents.size(); i++) {
                String keyName = "key_" + documents.get(i).getRequest();
                if (map.containsKey(keyName)) {
                    valueList = (List<String>) map.get(keyName);
                    setSelectedKey(keyName);
                    break;
                }
            }
        }
        return valueList;
    }

    public LiveEvent<String> getSubmitError() {
        return submitError;
    }

    public LiveEvent<ApiResponseWrapper<SubmitDocumentsModel>> getSubmitResult() {
        return submitResult;
    }

    public LiveEvent<ApiResponseWrapperAlt<DocumentUploadModel>> getUploadResult() {
        return uploadResult;
    }

    public LiveEvent<Map<String, String>> getResultMap() {
        return resultMap;
    }

    public void triggerNavigate() {
        navigateEvent.post(true);
    }
    /**
     * Makes the characters from `start` up to `end` a tap target that posts `navigateEvent`, drawn
     * bold in the given colour and size. `SPAN_EXCLUSIVE_INCLUSIVE` lets text inserted at the end
     * join the span. `start` and `end` must lie within `label`, or `setSpan` throws.
     */
    public SpannableString createClickableSpan(String label, float textSize, int color, int start, int end) {
        SpannableString spannable = new SpannableString(label);
        if (label != null){
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                triggerNavigate();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // Remove hyperlink-style underline
                ds.setColor(color);
                ds.setTypeface(Typeface.DEFAULT_BOLD);
                ds.setTextSize(textSize);
            }
        }, start, end, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
    }
        return spannable;
    }

    public void setSelectedKey(String selectedKey) {
        this.selectedKey = selectedKey;
    }

    /**
     * Gson fills this from the mapper arrays using the JSON keys "index", "value", "docId" and
     * "request". "value" is what gets shown in `documentNames`, and "request" is the code matched
     * against the code lists and used to build "key_" names.
     */
    public static class DocumentMapping {
        @SerializedName("index")
        private String index;
        @SerializedName("value")
        private String value;
        @SerializedName("docId")
        private String docId;
        @SerializedName("request")
        private String request;

        public String getDocId() {
            return docId;
        }

        public String getIndex() {
            return index;
        }

        public String getRequest() {
            return request;
        }

        public String getValue() {
            return value;
        }

    }

    /**
     * Must be called for bus events to arrive. It filters by event type, then delivers on the ui
     * scheduler, and the subscription is held in the composite.
     */
    public void subscribeEvents() {
        getCompositeDisposable().add(eventBus.toObservable(BusEvent.class)
                .filter(DocumentUploadViewModel::isTargetEvent)
                .subscribeOn(SchedulerProvider.eventScheduler())
                .observeOn(SchedulerProvider.uiScheduler())
                .subscribe(this::onEventReceived));
    }
}
