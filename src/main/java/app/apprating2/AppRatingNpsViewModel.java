/*
 * Backs an app rating screen in Net Promoter Score style: construction starts the content fetches,
 * results are published through LiveEvent streams, and submitRating sends the user's rating
 * through RemoteDataSource. loadRatingConfig picks one source by api.isEnabled(). When it is true,
 * the source built by createContentSource feeds ratingData. Otherwise the "apprating" config first
 * fills the category and comment label lists and then feeds promptData, and in both cases the
 * "help" config sets the shared rate URL. submitRating turns a chosen category's display text back
 * into its key through the map that loadCategories filled, so a category only resolves after that
 * fetch has emitted.
 */
package app.apprating2;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.model.AppRatingPrompt;
import app.model.ContentItem;
import app.model.ContentRelationships;
import app.model.LabelledTags;
import app.logging2.Logger2;
import app.remote.RemoteDataSource;

import rules.RulesManager;

import common.LiveEvent;
import common.SchedulerProvider;

import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.ralvirio.mobile.domain_common.common.utils.DrupalCloudUtil;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppRatingNpsViewModel extends DrupalContentLoader {

    /**
     * Fires true after a successful submit on either endpoint; failures go to submitError instead.
     */
    private LiveEvent<Boolean> submitted = new LiveEvent<>();
    /**
     * Carries the ApplicationException code from the enhanced endpoint, or the literal "Error" for
     * any other failure.
     */
    private LiveEvent<String> submitError = new LiveEvent<>();
    private LiveEvent<JSONObject> promptData = new LiveEvent<>();
    private LiveEvent<JSONObject> npsData = new LiveEvent<>();
    private LiveEvent<JSONObject> npsPromptData = new LiveEvent<>();
    private LiveEvent<JSONObject> npsRateData = new LiveEvent<>();
    /**
     * Static, so every instance of this class shares the last URL read from the "help" config; it
     * stays empty until that fetch emits a value.
     */
    private static String rateUrl = "";

    private RemoteDataSource api;
    private ContentApi configService;
    private RulesManager featureFlags;
    private StorageSession settings;
    private final LiveEvent<JSONObject> ratingData = new LiveEvent<>();
    /**
     * Maps each category's display text to the key sent on submit; loadCategories fills it and
     * submitRating reads it. When two entries resolve to the same display text, only the last key
     * is kept.
     */
    private Map<String, String> categoryKeys = new HashMap<>();

    private List<String> commentLabels = new ArrayList<>();
    private List<String> categoryLabels = new ArrayList<>();
    /**
     * Package-visible and replaced by getCategories on every paragraph, so afterwards it holds the
     * options of the last paragraph; an item with no paragraphs leaves it as it was.
     */
    List<String> selectedCategoryOptions = new ArrayList<>();

    public AppRatingNpsViewModel(RemoteDataSource api, ContentApi configService, RulesManager featureFlags, StorageSession settings) {
        this.api = api;
        this.configService = configService;
        this.featureFlags = featureFlags;
        this.settings = settings;
        // The fetches start inside the constructor, before any caller can attach an observer to
        // the streams.
        loadRatingConfig();
    }

    /**
     * Reads only CategoryList_NPS, whatever the rating mode. Each entry's "label" is itself a key
     * into the same object: for an entry {label: L, key: K} where the object maps L to "Billing",
     * categoryKeys gains "Billing" to K and categoryLabels gains "Billing". A missing or empty
     * array leaves both untouched, and a repeated call appends again.
     */
    private void loadCategories(JSONObject jsonObject) {
        JSONArray array = null;
        array = jsonObject.optJSONArray("CategoryList_NPS");
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject1 = array.optJSONObject(i);
                categoryKeys.put(getString(jsonObject,jsonObject1.optString("label")), jsonObject1.optString("key"));
                categoryLabels.add(getString(jsonObject,jsonObject1.optString("label")));
            }
        }
    }

    /**
     * Uses CommentList_NPS in NPS mode and CommentList otherwise, then resolves each entry's label
     * through the object the same way loadCategories does.
     */
    private void loadComments(JSONObject jsonObject) {
        JSONArray array = null;
        if (isNpsMode()) {
            array = jsonObject.optJSONArray("CommentList_NPS");
        }else {
            array = jsonObject.optJSONArray("CommentList");
        }
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject1 = array.optJSONObject(i);
                commentLabels.add(getString(jsonObject,jsonObject1.optString("label")));
            }
        }
    }

    private void loadRatingConfig() {
        // An exception thrown while building or subscribing is logged, and any fetch later in this
        // block is then not started.
        try {
            if (api.isEnabled()) {
                // Both branches subscribe identically, so the login state does not change what is
                // fetched.
                if (api.isLoggedIn()) {
                    // Each observer disposes after its first value, so only the first emission of
                    // a source is used.
                    createContentSource(api).subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            ratingData.setValue(jsonObject);
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });
                } else {
                    createContentSource(api).subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            ratingData.setValue(jsonObject);
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });
                }
            } else {
                configService.fetchJson("apprating").subscribe(new DisposableObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // The label lists are filled before promptData fires, so an observer of
                        // promptData can read getCategoryLabels and getCommentLabels straight
                        // away.
                        loadCategories(jsonObject.optJSONObject("AppRatingPrompt_200"));
                        loadComments(jsonObject.optJSONObject("AppRatingPrompt_200"));
                        promptData.setValue(jsonObject);
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
            }

            // Runs whether or not the rating API is enabled.
            configService.fetchJson("help").subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject jsonObject) {
                    rateUrl = jsonObject.optJSONObject("RateMobileApp100").optString("Url_RateMobileAndroid");
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    dispose();
                }

                @Override
                public void onComplete() {
                    dispose();
                }
            });
        } catch (Exception e) {
            Logger2.error("Exception " + e.getMessage());
        }
    }

    /**
     * Resolves a label through the given object; org.json's optString gives "" for a missing key,
     * so an unknown label becomes empty display text.
     */
    private String getString(JSONObject jsonObject,String key){
        return jsonObject.optString(key);
    }

    private void onSubmitSuccess(ApiResponseWrapperAlt apiResponseWrapperAlt) throws Throwable {
        Logger2.debug("App ratings Successfully submitted");
        submitted.setValue(true);
    }

    /**
     * Used by the enhanced endpoint: an ApplicationException passes its code on, and any other
     * failure becomes "Error".
     */
    private void onSubmitFailure(Throwable throwable) throws Throwable {
        Logger2.debug("App ratings not submitted");
        if (throwable instanceof ApplicationException)
            submitError.setValue(((ApplicationException) throwable).getCode());
        else
            submitError.setValue("Error");
    }

    /**
     * Used by the plain endpoint; the returned string is not inspected.
     */
    private void onSubmitSuccessResult(String acknowledgement) throws Throwable {
        Logger2.debug("App ratings Successfully submitted");
        submitted.setValue(true);
    }

    private void onSubmitFailureDefault(Throwable throwable) throws Throwable {
        Logger2.debug("App ratings not submitted");
        submitError.setValue("Error");
    }

    public String[] getCategoryLabels() {
        return categoryLabels.toArray(new String[categoryLabels.size()]);
    }

    public String[] getSelectedCategoryOptions() {
        return selectedCategoryOptions.toArray(new String[selectedCategoryOptions.size()]);
    }

    public String[] getCommentLabels() {
        return commentLabels.toArray(new String[commentLabels.size()]);
    }

    /**
     * Builds one LabelledTags per paragraph of the item. Each is titled by the paragraph's title,
     * or "" when the paragraph has no attributes, and lists the names of those options that have
     * attributes. A null item or an empty paragraph list gives an empty result.
     */
    public List<LabelledTags> getCategories(ContentItem helpItem) {
        List<LabelledTags> labelledTags = new ArrayList<>();
        if (helpItem != null && helpItem.getRelationships() != null &&
                helpItem.getRelationships().getParagraphs() != null &&
                !helpItem.getRelationships().getParagraphs().isEmpty()) {
            List<ContentRelationships.Paragraph> paragraphList = helpItem.getRelationships().getParagraphs();
            for (ContentRelationships.Paragraph paragraph : paragraphList) {
                List<String> options = new ArrayList<>();
                String label = (paragraph.getAttributes() != null) ? paragraph.getAttributes().getTitle() : "";
                if (paragraph.getRelationships() != null && paragraph.getRelationships().getOptions() != null && !paragraph.getRelationships().getOptions().isEmpty()) {
                    for (ContentRelationships.Paragraph.ParagraphRelationships.ParagraphOption option : paragraph.getRelationships().getOptions()) {
                        if (option.getAttributes() != null) options.add(option.getAttributes().getName());
                    }
                }
                labelledTags.add(new LabelledTags(label, options));
                selectedCategoryOptions = options;
            }
        }
        return labelledTags;
    }

    public LiveEvent<JSONObject> getRatingDataLiveData() {
        return ratingData;
    }

    /**
     * Returns "" when any link in the chain is null; getSubtitle and buildImageUrl follow the same
     * rule.
     */
    public String getTitle(ContentItem helpItem) {
        return (helpItem != null && helpItem.getAttributes() != null && helpItem.getAttributes().getTitle() != null) ? helpItem.getAttributes().getTitle() : "";
    }

    public String getSubtitle(ContentItem helpItem) {
        return (helpItem != null && helpItem.getRelationships() != null && helpItem.getRelationships().getMediaDocument() != null && helpItem.getRelationships().getMediaDocument().getAttributes() != null && helpItem.getRelationships().getMediaDocument().getAttributes().getName() != null)
                ? helpItem.getRelationships().getMediaDocument().getAttributes().getName() : "";
    }

    /**
     * Prefixes the document's relative URL with the DrupalCloudUtil base, so base B and path
     * /img.png give B/img.png.
     */
    public String buildImageUrl(ContentItem helpItem) {
        return (helpItem != null && helpItem.getRelationships() != null && helpItem.getRelationships().getMediaDocument() != null && helpItem.getRelationships().getMediaDocument().getMeta() != null && helpItem.getRelationships().getMediaDocument().getMeta().getDocumentUri() != null && helpItem.getRelationships().getMediaDocument().getMeta().getDocumentUri().getUrl() != null)
                ? String.format("%s%s", DrupalCloudUtil.getDrupalCloudBaseUrl(), helpItem.getRelationships().getMediaDocument().getMeta().getDocumentUri().getUrl()) : "";
    }


    public String getRateUrl() {
        return rateUrl;
    }

    /**
     * Title, subtitle and image come from the content item. The hint, the done-button label and
     * the error message come from AppRatingPrompt_200.content, and each stays "" when that object
     * or its key is missing.
     */
    public AppRatingPrompt buildPromptContent(ContentItem helpItem, JSONObject appRatingPrompt) {
        String title = getTitle(helpItem);
        String subtitle = getSubtitle(helpItem);
        String imageUrl = buildImageUrl(helpItem);
        String othersHint = "";
        String completeCtaLabel = "";
        String errorMessage = "";
        if (appRatingPrompt != null && appRatingPrompt.length() > 0  && appRatingPrompt.optJSONObject("AppRatingPrompt_200") != null) {
            JSONObject inner = appRatingPrompt.optJSONObject("AppRatingPrompt_200");
            Objects.requireNonNull(inner);
            // The three reads fetch the same content object again each time, so all three see the
            // same values.
            if (inner.optJSONObject("content") != null) {
                JSONObject itemJsonObject = appRatingPrompt.optJSONObject("AppRatingPrompt_200");
                Objects.requireNonNull(itemJsonObject);
                JSONObject contentJsonObject = itemJsonObject.optJSONObject("content");
                Objects.requireNonNull(contentJsonObject);
                othersHint = contentJsonObject.optString("Txt_AppRating200_OthersWMoptional");
                itemJsonObject = appRatingPrompt.optJSONObject("AppRatingPrompt_200");
                Objects.requireNonNull(itemJsonObject);
                contentJsonObject = itemJsonObject.optJSONObject("content");
                Objects.requireNonNull(contentJsonObject);
                completeCtaLabel = contentJsonObject.optString("Btn_AppRating200_NPS_Done");
                itemJsonObject = appRatingPrompt.optJSONObject("AppRatingPrompt_200");
                Objects.requireNonNull(itemJsonObject);
                contentJsonObject = itemJsonObject.optJSONObject("content");
                Objects.requireNonNull(contentJsonObject);
                errorMessage = contentJsonObject.optString("ErrMsg_AppRating200_CommentNotEntered");
            }
        }
        return new AppRatingPrompt(othersHint, title, subtitle, imageUrl, completeCtaLabel, errorMessage);
    }

    public LiveEvent<JSONObject> getPromptLiveData() {
        return promptData;
    }

    public LiveEvent<String> getSubmitErrorLiveData() {
        return submitError;
    }

    public LiveEvent<Boolean> getSubmitSuccessLiveData() {
        return submitted;
    }

    public boolean isCommentMandatory() {
        return featureFlags.isFeatureEnabled("isDetractorsCommentMandatory");
    }

    public boolean isRatingEnabled() {
        return api.isEnabled();
    }

    public boolean isEnhancedRatingEnabled() {
        return featureFlags.isFeatureEnabled("isEnhancedAppRatingEnabled");
    }

    /**
     * Only a stored "N" gives true; "R", any other string, no value or a non-string value all give
     * false.
     */
    public boolean isNpsMode() {
        String ratingMode = getAppRatingMode();
        if (ratingMode != null) {
            switch (ratingMode) {
                case "N":
                    return true;
                case "R":
                    return false;
            }
        }
        return false;
    }

    public boolean isNpsEnhancementEnabled() {
        return featureFlags.isFeatureEnabled("isNPSEnhancementEnable");
    }

    /**
     * A stored value that is not a String is treated as absent, giving null.
     */
    public String getAppRatingMode() {
        Object obj = settings.getStore().get("appRatingMode");
        String mode = null;
        if (obj != null) {
            if (obj instanceof String) {
                mode = (String) obj;
            }
        }
        return mode;
    }

    public boolean shouldCommitToStore() {
        return RuleUtils.isFeatureRuleEnable("shouldCommitAppRatingToStore", featureFlags);
    }

    /**
     * The rating is sent as decimal text, so 9 becomes "9", and a null comment is sent as "". A
     * non-empty category is swapped for its key from categoryKeys, so a label that was never
     * loaded becomes null; an empty or null category is sent as given. The NPS-enhancement flag
     * decides the endpoint and the result handlers, and only the enhanced path adds its
     * subscription to the composite disposable.
     */
    public void submitRating(int rating, String suggestions, String comment, String category, String type, Map<String,String> headers) {
        String categoryValue = category;
        if (!TextUtils.isEmpty(category)) {
            categoryValue = categoryKeys.get(category);
        }
        String safeComment = (comment == null) ? "" : comment;
        if (isNpsEnhancementEnabled()) {
            getCompositeDisposable().add(
                    api.fetchAppRating("" + rating, suggestions, safeComment, categoryValue, type,headers).subscribeOn(SchedulerProvider.io())
                            .observeOn(SchedulerProvider.mainThread())
                            .subscribe(this::onSubmitSuccess, this::onSubmitFailure)
            );
        } else {
            api.fetchRatingText("" + rating, suggestions, safeComment, categoryValue, type,headers)
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(this::onSubmitSuccessResult, this::onSubmitFailureDefault);
        }
    }

}
