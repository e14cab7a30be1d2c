/*
 * Backs an app rating screen that runs in rating or NPS mode: construction starts the content
 * fetches, results are published through LiveEvent streams, and submitRating sends the rating
 * through RemoteDataSource. When api.isEnabled() is true, the source from createContentSource
 * feeds ratingData. Otherwise the "apprating" config fills the category and comment label lists
 * and then feeds promptData, and in both cases the "help" config sets the shared rate URL. Chosen
 * categories are turned back into keys on submit. maskSensitiveText stars out text matching email
 * and number patterns that come from the rules configuration.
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppRatingViewModel2 extends DrupalContentLoader {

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
    /**
     * Static, so every instance shares the last URL read from the "help" config; it stays empty
     * until that fetch emits.
     */
    private static String rateUrl = "";

    private RemoteDataSource api;
    private ContentApi configService;
    private RulesManager featureFlags;
    private StorageSession settings;
    private final LiveEvent<JSONObject> ratingData = new LiveEvent<>();
    /**
     * Maps a category's display text to the key sent on submit; loadCategories fills it and
     * submitRating reads it. A repeated display text keeps only the last key.
     */
    private Map<String, String> categoryKeys = new HashMap<>();

    private List<String> commentLabels = new ArrayList<>();
    private List<String> categoryLabels = new ArrayList<>();

    public AppRatingViewModel2(RemoteDataSource api, ContentApi configService, RulesManager featureFlags, StorageSession settings) {
        this.api = api;
        this.configService = configService;
        this.featureFlags = featureFlags;
        this.settings = settings;
        // The fetches start inside the constructor, before any caller can attach an observer.
        loadRatingConfig();
    }

    /**
     * Collects every match of the email pattern from the "Drupal_AppRating" configuration, then
     * replaces each with its masked form. An empty pattern or empty input comes back unchanged,
     * and a pattern that does not compile makes Pattern.compile throw PatternSyntaxException.
     */
    private String maskEmails(String data) {
        String patternString = featureFlags.getConfigValue("Drupal_AppRating", "regx_email");
        if (!TextUtils.isEmpty(patternString) && !TextUtils.isEmpty(data)) {
            Pattern pattern = Pattern.compile(patternString);
            Matcher matcher = pattern.matcher(data);

            List<String> emailMatches = new ArrayList<>();
            while (matcher.find()) {
                emailMatches.add(matcher.group());
            }

            // Longer matches are masked first, so a shorter match cannot alter them.
            Collections.sort(emailMatches, (a, b) -> b.length() - a.length());
            // String.replace changes every occurrence, so a duplicate match finds nothing left to
            // replace and the contains check skips it.
            for (String email : emailMatches) {
                if (data.contains(email)) {
                    data = data.replace(email, maskText(email));
                }
            }
        }

        return data;
    }

    /**
     * Follows the same steps as maskEmails, using the "regx_numbers_three_and_above" pattern.
     */
    private String maskNumbers(String data) {
        String patternString = featureFlags.getConfigValue("Drupal_AppRating", "regx_numbers_three_and_above");
        if (!TextUtils.isEmpty(patternString) && !TextUtils.isEmpty(data)) {
            Pattern pattern = Pattern.compile(patternString);
            Matcher matcher = pattern.matcher(data);

            List<String> numberMatches = new ArrayList<>();
            while (matcher.find()) {
                numberMatches.add(matcher.group());
            }

            // Longer matches are masked first, so a shorter match cannot alter them.
            Collections.sort(numberMatches, (a, b) -> b.length() - a.length());
            // With the matches "12345" and "123", "12345" becomes "1****" first, and "123" is then
            // no longer in the text, so it is skipped. In the reverse order, "123" would turn
            // "12345" into "1**45", leaving "45" visible.
            for (String number : numberMatches) {
                if (data.contains(number)) {
                    data = data.replace(number, maskText(number));
                }
            }
        }

        return data;
    }

    /**
     * Uses CategoryList_NPS in NPS mode and CategoryList otherwise. Each entry's "label" is a key
     * into the same object: for an entry {label: L, key: K} where the object maps L to "Billing",
     * categoryKeys gains "Billing" to K and categoryLabels gains "Billing". A missing or empty
     * array changes nothing.
     */
    private void loadCategories(JSONObject jsonObject) {
        JSONArray array = null;
        if (isNpsMode()) {
            array = jsonObject.optJSONArray("CategoryList_NPS");
        }else {
            array = jsonObject.optJSONArray("CategoryList");
        }
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject1 = array.optJSONObject(i);
                categoryKeys.put(getString(jsonObject,jsonObject1.optString("label")), jsonObject1.optString("key"));
                categoryLabels.add(getString(jsonObject,jsonObject1.optString("label")));
            }
        }
    }

    /**
     * Picks the list by mode like loadCategories and resolves each label the same way; entries are
     * appended, never cleared.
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

    /**
     * org.json's optString gives "" for a missing key, so an unresolved label becomes empty
     * display text.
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

    // Keeps the first character and replaces the rest with '*'.
    private String maskText(String input) {
        // Null or empty input is returned as is, and one character stays unchanged because the
        // loop starts at index 1; "abc" gives "a**".
        if (TextUtils.isEmpty(input)) return input;

        char[] chars = input.toCharArray();
        for (int i = 1; i < chars.length; i++) {
            chars[i] = '*';
        }
        return new String(chars);
    }

    public String[] getCategoryLabels() {
        return categoryLabels.toArray(new String[categoryLabels.size()]);
    }

    public String[] getCommentLabels() {
        return commentLabels.toArray(new String[commentLabels.size()]);
    }

    /**
     * Public, so it can be called again; each call appends to the label lists and starts fresh
     * subscriptions.
     */
    public void loadRatingConfig() {
        // An exception thrown while building or subscribing is logged, and any fetch later in this
        // block is then not started.
        try {
            if (api.isEnabled()) {
                // Each observer disposes after its first value, so only the first emission of a
                // source is used.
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
                configService.fetchJson("apprating").subscribe(new DisposableObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // The labels are filled before promptData fires, so its observers can read
                        // getCategoryLabels and getCommentLabels straight away.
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
     * Builds one LabelledTags per paragraph, titled by the paragraph's title or "" when it has no
     * attributes, listing the names of options that have attributes. A null item or no paragraphs
     * gives an empty list.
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
    private String getTitle(ContentItem helpItem) {
        return (helpItem != null && helpItem.getAttributes() != null && helpItem.getAttributes().getTitle() != null) ? helpItem.getAttributes().getTitle() : "";
    }

    private String getSubtitle(ContentItem helpItem) {
        return (helpItem != null && helpItem.getRelationships() != null && helpItem.getRelationships().getMediaDocument() != null && helpItem.getRelationships().getMediaDocument().getAttributes() != null && helpItem.getRelationships().getMediaDocument().getAttributes().getName() != null)
                ? helpItem.getRelationships().getMediaDocument().getAttributes().getName() : "";
    }

    /**
     * Prefixes the document's relative URL with the DrupalCloudUtil base, so base B and path
     * /img.png give B/img.png.
     */
    private String buildImageUrl(ContentItem helpItem) {
        return (helpItem != null && helpItem.getRelationships() != null && helpItem.getRelationships().getMediaDocument() != null && helpItem.getRelationships().getMediaDocument().getMeta() != null && helpItem.getRelationships().getMediaDocument().getMeta().getDocumentUri() != null && helpItem.getRelationships().getMediaDocument().getMeta().getDocumentUri().getUrl() != null)
                ? String.format("%s%s", DrupalCloudUtil.getDrupalCloudBaseUrl(), helpItem.getRelationships().getMediaDocument().getMeta().getDocumentUri().getUrl()) : "";
    }

    /**
     * Emails are masked before numbers, so the number pattern runs over text in which email
     * matches are already starred.
     */
    public String maskSensitiveText(String text) {
        return maskNumbers(maskEmails(text));
    }

    public String getRateUrl() {
        return rateUrl;
    }

    /**
     * Title, subtitle and image come from the content item. The hint, the done-button label and
     * the error message come from AppRatingPrompt_200.content, each "" when that object or key is
     * missing.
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

    /**
     * Only a stored "N" gives true; "R", any other string, no value or a non-string value give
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
     * The rating goes out as decimal text, so 9 becomes "9", and a null comment as "". A non-empty
     * category is swapped for its key from categoryKeys, so a label never loaded becomes null,
     * while an empty or null category is sent as given. The comment is sent as passed; masking
     * happens only if the caller used maskSensitiveText first.
     */
    public void submitRating(int rating, String suggestions, String comment, String category, String type, Map<String,String> headers) {
        String categoryValue = category;
        if (!TextUtils.isEmpty(category)) {
            categoryValue = categoryKeys.get(category);
        }
        String safeComment = (comment == null) ? "" : comment;
        // The NPS-enhancement flag decides the endpoint and the result handlers; only this path
        // adds its subscription to the composite disposable.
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
