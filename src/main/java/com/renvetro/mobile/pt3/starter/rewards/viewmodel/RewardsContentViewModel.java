/*
 * Loads rewards screen text from the content service into observable maps that data-bound views
 * and LiveEvent observers read. loadContent fetches the secured "RewardsRedeem" module into
 * rewardsContent and then fires fetchStatusLiveData and contentLiveData. fetchRewardsContent
 * fetches the "rewards" JSON into rewardsLabels once and pushes the done-button label. The two
 * loads fill separate maps and can run in either order. The remaining methods read a "page" query
 * value from a deep link and check a feature rule for the fraud chatbot deep link.
 */
package com.renvetro.mobile.pt3.starter.rewards.viewmodel;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.deeplink.DeepLinkParser;
import app.logging2.Logger2;

import rules.RulesManager;

import common.LiveEvent;
import common.SchedulerProvider;

import android.net.Uri;
import android.os.Bundle;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsContentViewModel extends BaseViewModel {

    private StorageSession sessionManager;
    private ContentApi contentRepository;
    /**
     * Fires with the rewardsContent instance itself after each successful secured load, so
     * observers get the same map the layout binds to.
     */
    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentLiveData = new LiveEvent<>();
    public ObservableMap<String, ObservableMap<String, String>> rewardsContent = new ObservableArrayMap<>();

    /**
     * Carries "Success" only after rewardsContent has been filled; nothing in this class posts a
     * failure value here.
     */
    public LiveEvent<String> fetchStatusLiveData = new LiveEvent<>();

    /**
     * Filled by fetchRewardsContent; once it holds anything, that method skips parsing.
     */
    public ObservableMap<String, ObservableMap<String, String>> rewardsLabels = new ObservableArrayMap<>();

    private LiveEvent<String> doneButtonTextLiveData = new LiveEvent<>();



    public RewardsContentViewModel(StorageSession sessionManager, ContentApi contentRepository) {
        this.sessionManager = sessionManager;
        this.contentRepository = contentRepository;
    }

    public void loadContent() {
        try {
            // The subscription joins the composite disposable, so it is disposed with the view
            // model. Checked exceptions thrown while building the request are only printed, and no
            // status is posted in that case.
            getCompositeDisposable().add(
                    contentRepository.fetchSecured("postlogin", "RewardsRedeem")
                            .subscribe(this::onContentLoaded, RewardsContentViewModel::onContentError));


        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception here is routed by RxJava to onContentError, so neither LiveEvent fires on bad
     * data. This includes getJSONObject throwing on a missing "content" or "RewardsRedeem" key.
     */
    private void onContentLoaded(JSONObject json) throws Throwable {
        Logger2.debug("Rewards Activity", "Module :" + json.toString());
        JSONObject contentModule = json.getJSONObject("content");

        //extracting Rewards content module
        JSONObject rewardsJson = contentModule.getJSONObject("RewardsRedeem");

        // putAll merges: keys from an earlier load that are absent now stay in the map, and keys
        // present in both are overwritten.
        rewardsContent.putAll(CommonBaseViewModel.toNestedMap(rewardsJson));
        // Set only after the map is filled, so an observer of the status can read rewardsContent
        // straight away.
        fetchStatusLiveData.setValue("Success");

        contentLiveData.setValue(rewardsContent);
    }

    private static void onContentError(Throwable error) throws Throwable {
        Logger2.error("Error in fetching content for Rewards and Offers Module");
    }

    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getContentLiveData() {
        return contentLiveData;
    }

    /**
     * The work runs on the io scheduler and callbacks run on the main thread, where setValue is
     * called. The subscription is not added to the composite disposable; the observer disposes
     * itself after its first callback, so only the first emitted JSON is used.
     */
    public void fetchRewardsContent() {
        try {
            contentRepository.fetchJson("rewards")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribeWith(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject responseJSON) {
                            try {
                                if (responseJSON != null) {
                                    // This guard makes the method a one-time parse: once labels
                                    // are stored, later responses are ignored.
                                    if(rewardsLabels.isEmpty()) {
                                        Logger2.debug(responseJSON.toString());
                                        JSONObject contentJSONObject;
                                        // The response may come wrapped in a "content" object or
                                        // bare; either way the inner object is flattened into
                                        // groups of string maps.
                                        if (responseJSON.has("content"))
                                            contentJSONObject = responseJSON.getJSONObject("content");
                                        else
                                            contentJSONObject = responseJSON;
                                        rewardsLabels.putAll(CommonBaseViewModel.toNestedMap(contentJSONObject));
                                        // The label is read from group "RewardsRedeem_115", key
                                        // "Txt_DoneButton". If that group is missing, get returns
                                        // null and the resulting exception lands in the catch
                                        // below, after the labels have already been stored.
                                        getDoneButtonTextLiveData().setValue(rewardsLabels.get("RewardsRedeem_115").get("Txt_DoneButton"));
                                    }
                                }
                            } catch (Exception e) {
                                Logger2.error("Error in fetching content.");
                            }
                            // Disposing after the first onNext stops any further emissions from
                            // reaching this observer.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable error) {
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

    public LiveEvent<String> getDoneButtonTextLiveData() {
        return doneButtonTextLiveData;
    }

    /**
     * Returns the "page" entry from the link's query values, as the deep-link parser puts them in
     * a Bundle. Returns an empty string when the entry is absent or when parsing throws.
     */
    public String getPageFromDeeplink(DeepLinkParser deepLinkParser, String deepLinkSource) {
        Uri uri = Uri.parse(deepLinkSource);
        String fraudDeeplinkPage = "";
        try {
            Bundle deepLinkBundle = deepLinkParser.parseQueryParams(uri);
            fraudDeeplinkPage = deepLinkBundle.getString("page", "");
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        return fraudDeeplinkPage;
    }

    public StorageSession getSessionManager() {
        return sessionManager;
    }

    /**
     * Delegates to RuleUtils with the "isFraudChatbotDeeplinkEnabled" rule key against the given
     * rules manager.
     */
    public boolean isFraudChatbotDeeplinkEnabled(RulesManager rulesManager) {
        return RuleUtils.isFeatureRuleEnable("isFraudChatbotDeeplinkEnabled", rulesManager);
    }
}
