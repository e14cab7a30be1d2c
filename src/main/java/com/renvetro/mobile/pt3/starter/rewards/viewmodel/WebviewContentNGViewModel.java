/*
 * Backs a web-view rewards screen: it loads the secured "RewardsRedeem" content module into
 * offerContent and sends save-offer requests through the carousel service. Both flows run on the
 * io scheduler and deliver results on the main thread. Both raise the shared loading flag on
 * subscribe and lower it on finish. Each reports through its own LiveEvents for content, content
 * errors, save responses and save errors. getCustomerId reads the logged-in profile from the
 * session store.
 */
package com.renvetro.mobile.pt3.starter.rewards.viewmodel;

import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.logging2.Logger2;

import common.LiveEvent;
import common.SchedulerProvider;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsSaveOfferRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsSaveOfferResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

import rewards.RewardsCarouselService;

import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class WebviewContentNGViewModel extends BaseViewModel {

    private StorageSession sessionManager;
    private ContentApi contentRepository;
    private AnalyticsTracker analyticsHelper;
    private RewardsCarouselService offerRepository;
    private String logTag = WebviewContentNGViewModel.class.getSimpleName();
    /**
     * Fires with offerContent itself once the content module has been merged into it.
     */
    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentLiveData = new LiveEvent<>();
    public ObservableMap<String, ObservableMap<String, String>> offerContent = new ObservableArrayMap<>();
    private LiveEvent<RewardsSaveOfferResponse> saveOfferResponseLiveData = new LiveEvent<>();
    private ErrorDialogContent errorDialogContent = null;
    private LiveEvent<Boolean> loadingLiveData = new LiveEvent<>();
    /**
     * Set true both when starting the request throws and when the stream fails.
     */
    private LiveEvent<Boolean> contentErrorLiveData = new LiveEvent<>();
    private LiveEvent<Boolean> saveOfferErrorLiveData = new LiveEvent<>();

    public WebviewContentNGViewModel(StorageSession sessionManager,
                                     ContentApi contentRepository,
                                     AnalyticsTracker analyticsHelper,
                                     RewardsCarouselService offerRepository) {

        this.sessionManager = sessionManager;
        this.contentRepository = contentRepository;
        this.analyticsHelper = analyticsHelper;
        this.offerRepository = offerRepository;
    }

    //Content
    public void loadRewardsContent() {
        // doOnSubscribe and doFinally wrap the fetch, so the loading flag goes true when
        // subscribed and false on success, error or disposal. observeOn makes the callbacks, which
        // set LiveEvent values, run on the main thread.
        try {
            getCompositeDisposable().add(
                    contentRepository.fetchSecured("postlogin", "RewardsRedeem")
                            .doOnSubscribe(this::onContentFetchStart)
                            .doFinally(this::onContentFetchFinish)
                            .subscribeOn(SchedulerProvider.io())
                            .observeOn(SchedulerProvider.mainThread())
                            .subscribe(this::onContentLoaded, this::onContentError));
        } catch (JSONException | CitiContentException e) {
            // Synchronous failures while building the request never reach onContentError, so they
            // raise the content error flag here as well.
            Logger2.error(logTag + "Error in parsing mContent json, e=" + e.getMessage());
            contentErrorLiveData.setValue(true);
        } catch (Exception e) {
            Logger2.error(logTag + "Generic Error in parsing mContent json, e=" + e.getMessage());
            contentErrorLiveData.setValue(true);
        }
    }

    private void onContentFetchStart(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onContentFetchFinish() throws Throwable {
        setIsLoading(false);
    }

    /**
     * getJSONObject throws if either key is missing; RxJava passes that to onContentError, which
     * sets the error flag instead of the content event.
     */
    private void onContentLoaded(JSONObject skillsJson) throws Throwable {
        if (skillsJson != null) {
            JSONObject contentJson = skillsJson.getJSONObject("content");
            contentJson = contentJson.getJSONObject("RewardsRedeem");
            // putAll merges into the existing map, so a repeated load overwrites matching keys and
            // keeps older ones.
            offerContent.putAll(CommonBaseViewModel.toNestedMap(contentJson));
            contentLiveData.setValue(offerContent);
        }
    }

    private void onContentError(Throwable error) throws Throwable {
        Logger2.error(logTag + "Error in fetching mContent" + error.getMessage());
        contentErrorLiveData.setValue(true);
    }

    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getContentLiveData() {
        return contentLiveData;
    }

    public LiveEvent<Boolean> getContentErrorLiveData() {
        return contentErrorLiveData;
    }

    //save offer
    public void saveOffer(String rewardsID) {
        // The request names module "rewardsRedeem" and action "saveOffer" with an empty third
        // value. It then carries the given offer ID and the fixed type "USAGE".
        RewardsSaveOfferRequest saveOfferRequest = new RewardsSaveOfferRequest("rewardsRedeem", "saveOffer", "");
        saveOfferRequest.setOfferId(rewardsID);
        saveOfferRequest.setOfferType("USAGE");

        try {
            // Uses the same loading flag as the content load, so if both are in flight, whichever
            // finishes first sets it false while the other is still running.
            getCompositeDisposable().add(
                    offerRepository.toggleSaveOffer(saveOfferRequest)
                            .doOnSubscribe(this::onSaveOfferStart)
                            .doFinally(this::onSaveOfferFinish)
                            .subscribeOn(SchedulerProvider.io())
                            .observeOn(SchedulerProvider.mainThread())
                            .subscribe(this::onSaveOfferSuccess, this::onSaveOfferError));
        } catch (Exception e) {
            Logger2.error(logTag + "Error in parsing toggleSaveOffer response json, e=" + e.getMessage());
            saveOfferErrorLiveData.setValue(true);
        }

    }

    private void onSaveOfferStart(Disposable disposable) throws Throwable {

        setIsLoading(true);
    }

    private void onSaveOfferFinish() throws Throwable {

        setIsLoading(false);
    }

    /**
     * Logs the response and hands it to observers of getSaveOfferResponseLiveData.
     */
    private void onSaveOfferSuccess(RewardsSaveOfferResponse saveOfferResponse) throws Throwable {
        Logger2.debug(logTag + " success in viewmodel toggleSaveOffer saveOfferResponse=" + saveOfferResponse.toString());
        if (saveOfferResponseLiveData != null) {
            saveOfferResponseLiveData.setValue(saveOfferResponse);
        }
    }

    private void onSaveOfferError(Throwable error) throws Throwable {
        Logger2.error(logTag + " error happen in viewmodel toggleSaveOffer e=" + error.getMessage());
        if (saveOfferErrorLiveData != null) {
            saveOfferErrorLiveData.setValue(true);
        }
    }

    public LiveEvent<RewardsSaveOfferResponse> getSaveOfferResponseLiveData() {
        return saveOfferResponseLiveData;
    }

    /**
     * Returns the customer ID from the stored profile. When no profile or no ID is stored, it logs
     * an error and returns an empty string.
     */
    public String getCustomerId() {
        String customerID = "";
        if (getLoginResponse() != null && getLoginResponse().getCustomerID() != null) {
            customerID = getLoginResponse().getCustomerID();
        } else {
            Logger2.error(logTag + " can not get customerID from SessionManager");
            return customerID;
        }
        return customerID;
    }

    /**
     * Casts whatever the session store holds under "ProfileData". A value of another type would
     * throw ClassCastException; a missing one gives null, which getCustomerId handles.
     */
    protected LoginResponse getLoginResponse() {
        return (LoginResponse) sessionManager.getStore().getValue("ProfileData");
    }

    public LiveEvent<Boolean> getSaveOfferErrorLiveData() {
        return saveOfferErrorLiveData;
    }

    /**
     * Plain holder for an error dialog's title, description and close-button text.
     */
    public static class ErrorDialogContent {
        public String mErrorTitle;
        public String mErrorDescription;
        public String mClose;

        public ErrorDialogContent(String errorTitle, String errorDescription, String close) {
            mErrorTitle = errorTitle;
            mErrorDescription = errorDescription;
            mClose = close;
        }
    }
}
