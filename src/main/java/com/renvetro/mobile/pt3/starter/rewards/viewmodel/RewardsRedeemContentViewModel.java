/*
 * Fetches the secured "RewardsRedeem" content module as soon as it is constructed, flattens it
 * into rewardsContent and then posts "success" on loadStatusLiveData. Failures are only logged, so
 * observers see no status when the fetch or parsing fails.
 */
package com.renvetro.mobile.pt3.starter.rewards.viewmodel;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.logging2.Logger2;

import common.LiveEvent;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsRedeemContentViewModel extends BaseViewModel {

    private StorageSession sessionManager;
    private ContentApi contentRepository;
    public ObservableMap<String, ObservableMap<String, String>> rewardsContent = new ObservableArrayMap<>();
    public LiveEvent<String> loadStatusLiveData = new LiveEvent<>();

    private ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();


    public RewardsRedeemContentViewModel(StorageSession sessionManager,
                              ContentApi contentRepository) {


        this.sessionManager = sessionManager;
        this.contentRepository = contentRepository;
        // Called from the constructor, so each new instance starts one fetch, and no public method
        // reloads it.
        loadContent();

    }

    /**
     * The subscription is tracked by the composite disposable. Exceptions thrown while creating
     * the request are printed and leave loadStatusLiveData unset.
     */
    private void loadContent() {
        try {
            getCompositeDisposable().add(
                    contentRepository.fetchSecured("postlogin", "RewardsRedeem")
                            .subscribe(this::onContentLoaded, RewardsRedeemContentViewModel::onContentError));


        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        } catch (OnErrorNotImplementedException ex) {
            ex.printStackTrace();
        }
    }

    private void onContentLoaded(JSONObject json) throws Throwable {
        // A null payload is skipped silently and posts no status.
        if (null != json) {
            Logger2.debug("Reward ", "Module :" + json.toString());
            // A missing "content" or "RewardsRedeem" key throws here, and RxJava hands the
            // exception to onContentError.
            JSONObject contentModule = json.getJSONObject("content");

            //extracting Rewards content module
            JSONObject rewardsJson = contentModule.getJSONObject("RewardsRedeem");

            rewardsContent.putAll(CommonBaseViewModel.toNestedMap(rewardsJson));

            // Posted after putAll, so observers reacting to "success" see the new values in
            // rewardsContent. The value is lowercase, unlike the other rewards view model.
            loadStatusLiveData.setValue("success");

        }
    }

    private static void onContentError(Throwable error) throws Throwable {
        Logger2.error("Error in fetching content");
    }
}
