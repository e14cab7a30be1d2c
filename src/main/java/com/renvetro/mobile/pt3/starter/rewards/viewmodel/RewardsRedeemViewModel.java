/*
 * Loads the RewardsRedeem content section as soon as the view model is built, merges it into an
 * observable map and signals success through redeemStatus and redeemContentResult. It also sends
 * offer status updates through rewardsService, whose outcome is only logged. Both subscriptions
 * are held in the inherited composite disposable.
 */
package com.renvetro.mobile.pt3.starter.rewards.viewmodel;

import id.Analytics2;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.logging2.Logger2;
import common.LiveEvent;
import common.SchedulerProvider;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsUpdateOfferRequest;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the UI content for Redeem rewards Screen
 */
public class RewardsRedeemViewModel extends BaseViewModel {

    private ContentApi contentFetcher;
    public ObservableMap<String, ObservableMap<String, String>> redeemContent = new ObservableArrayMap<>();
    public LiveEvent<String> redeemStatus = new LiveEvent<>();
    private Analytics2 rewardsService;
    private StorageSession contentManager;
    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> redeemContentResult = new LiveEvent<>();

    public RewardsRedeemViewModel(StorageSession contentManager, ContentApi contentFetcher, Analytics2 rewardsService) {
        this.contentManager = contentManager;
        this.contentFetcher = contentFetcher;
        this.rewardsService = rewardsService;
        // Fetching starts in the constructor, so content may be merged before the screen observes
        // the results.
        fetchRedeemContent();
    }

    private void onRedeemContentLoaded(JSONObject obj) throws Throwable {
        Logger2.debug("Rewards Activity", "Module :" + obj.toString());
        // A response without content.RewardsRedeem makes getJSONObject throw. RxJava then passes
        // the error to onRedeemContentError, which only logs, and neither event fires.
        redeemContent.putAll(CommonBaseViewModel.toNestedMap(obj.getJSONObject("content").getJSONObject("RewardsRedeem")));

        // redeemStatus fires before redeemContentResult, and always with the text Success.
        redeemStatus.setValue("Success");
        redeemContentResult.setValue(redeemContent);
    }

    private static void onRedeemContentError(Throwable e) throws Throwable {
        Logger2.error("Error in fetching content for Rewards and Offers Module");
    }

    private static void onOfferUpdateSuccess(ApiResponseWrapperAlt response) throws Throwable {
        Logger2.error("update offer status success");
    }

    private static void onOfferUpdateError(Throwable e) throws Throwable {
        Logger2.error("update offer status failed");
    }

    /**
     * Public and also called by the constructor. Each call adds another subscription and merges
     * into the same map, so repeated keys take the newest values.
     */
    public void fetchRedeemContent() {
        try {
            getCompositeDisposable().add(contentFetcher.fetchSecured("postlogin", "RewardsRedeem").
                    subscribe(obj -> onRedeemContentLoaded(obj), e -> onRedeemContentError(e)));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getRedeemContentResult() {
        return redeemContentResult;
    }

    /**
     * Neither outcome is exposed to observers and no loading flag is set; success and failure are
     * only logged.
     */
    public void updateOfferStatus(RewardsUpdateOfferRequest request) {
        Disposable disposable = rewardsService.updateOffer(request)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                        response -> onOfferUpdateSuccess(response),
                        e -> onOfferUpdateError(e)
                );

        getCompositeDisposable().add(disposable);
    }
}
