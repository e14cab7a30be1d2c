/*
 * Loads app-rating and logout prompt content as JSON and exposes it, together with eligibility and
 * logout results, through LiveEvent fields that views observe. The constructor starts the loads at
 * once. When the remote data source is enabled, it subscribes to the eligibility source; otherwise
 * it resets the content store and fetches the "apprating" content. The "authentication" logout
 * prompt is fetched in both cases. Each subscription posts at most one value and disposes itself
 * on its first item, error or completion, while the rating state lives in two plain boolean flags.
 */
package app.apprating2;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.content.ContentStore;
import app.logging2.Logger2;
import app.model.IndexedLabel;
import app.remote.RemoteDataSource;

import rules.RulesManager;

import common.LiveEvent;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;

/**
 * Wrapper View model to manage and share data between Views
 */

public class AppRatingViewModel extends DrupalContentLoader {

    private RemoteDataSource view;
    private ContentApi configService;
    private ContentStore cacheManager;
    private RulesManager capabilityConfig;
    private StorageSession preferences;
    /**
     * Filled only on the disabled-source path, with the AppRatingPrompt_100 object or with null
     * when that key is missing or is not an object.
     */
    private LiveEvent<JSONObject> appRatingPrompt = new LiveEvent<>();
    private LiveEvent<JSONObject> logoutPrompt = new LiveEvent<>();
    /**
     * Filled only on the enabled-source path; a failed eligibility call posts nothing here.
     */
    private final LiveEvent<JSONObject> eligibilityResult = new LiveEvent<>();
    private final LiveEvent<JSONObject> logoutResult = new LiveEvent<>();

    public AppRatingViewModel(RemoteDataSource view, ContentApi configService, ContentStore cacheManager, RulesManager capabilityConfig, StorageSession preferences) {
        this.view = view;
        this.configService = configService;
        this.cacheManager = cacheManager;
        this.capabilityConfig = capabilityConfig;
        this.preferences = preferences;
        // Both calls are private and made only here, so one instance feeds either the eligibility
        // result or the app-rating prompt, never both.
        if(this.view.isEnabled()) {
            checkEligibility();
        } else {
            loadAppRatingPrompt();
        }
        loadLogoutPrompt();
    }

    private void checkEligibility() {
        eligibilityCallback(createContentSource(view));
    }

    private void loadAppRatingPrompt() {
        try {
            // The store is reset before the fetch on this path only; an exception from either call
            // is logged and nothing is posted.
            cacheManager.reset();
            getContentCallback(configService.fetchJson("apprating"));
        } catch (final Exception e) {
            Logger2.error("Exception " + e.getMessage());
        }
    }

    private void loadLogoutPrompt() {
        try {
            getContentResultCallback(configService.fetchJson("authentication"));
        } catch (final Exception e) {
            Logger2.error("Exception " + e.getMessage());
        }
    }

    private void eligibilityCallback(Observable<JSONObject> eligibilityCall) {
        // Disposing after the first item means any later emissions from the same source are
        // ignored.
        eligibilityCall.subscribe(new DisposableObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject response) {
                eligibilityResult.postValue(response);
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


    private void getContentCallback(Observable<JSONObject> getAppRatingContentCall) {
        getAppRatingContentCall.subscribe(new DisposableObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject response) {
                appRatingPrompt.postValue(response.optJSONObject("AppRatingPrompt_100"));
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

    private void getContentResultCallback(Observable<JSONObject> getLogoutContent) {
        getLogoutContent.subscribe(new DisposableObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject response) {
                // A null response posts nothing, so observers receive no value at all.
                if (response != null)
                    logoutPrompt.postValue(response.optJSONObject("Logout_200"));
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
    public LiveEvent<JSONObject> getEligibilityResult() {
        return eligibilityResult;
    }
    public LiveEvent<JSONObject> getAppRatingPromptResult() {
        return appRatingPrompt;
    }
    public LiveEvent<JSONObject> getLogoutPromptResult() {
        return logoutPrompt;
    }

    public boolean isAppRatingEligible() {
        // Only a Boolean counts: a missing entry, a string "true" or any other type gives false.
        if(capabilityConfig.getValue("productCapability","isAppRatingEligibilityApiEnabled") instanceof Boolean) {
            return (boolean) capabilityConfig.getValue("productCapability","isAppRatingEligibilityApiEnabled");
        }
        return false;
    }

    public boolean isAppRatingModeN() {
        // Example: a stored "N" gives true, while "R", any other string, a non-string value or no
        // entry gives false.
        String appRatingMode = getAppRatingMode();
        if (appRatingMode != null) {
            switch (appRatingMode) {
                case "N":
                    return true;
                case "R":
                    break;
            }
        }
        return false;
    }

    private String getAppRatingMode() {
        // Returns the stored value only when it is a String; any other value, or no entry, maps to
        // null.
        if (preferences.getStore().get("appRatingMode") != null && preferences.getStore().get("appRatingMode") instanceof String) {
            return (String) preferences.getStore().get("appRatingMode");
        }
        return null;
    }

    public boolean isNpsSupported() {
        // A null flag gives false instead of failing when it is unboxed.
        if(capabilityConfig.getFlag("isNPSSupported")!=null) {
            return capabilityConfig.getFlag("isNPSSupported");
        }
        return false;
    }

    private boolean ratingSubmitted;

    public void submitAppRating(int i, String s) {
        // The index and label travel together in one IndexedLabel; the flag is set only after
        // addListener returns, so if that call throws the flag stays false.
        IndexedLabel indexedLabel = new IndexedLabel(i, s);
        view.addListener(indexedLabel);
        ratingSubmitted = true;
    }

    public boolean isRatingSubmitted() {
        return ratingSubmitted;
    }

    private boolean ratingDeferred;

    /** A dismissed prompt defers the rating; the dismissal is taken once. */
    public void onRatingDismissed() {
        // No method in this class clears the flag again.
        ratingDeferred = true;
    }

    public boolean isRatingDeferred() {
        return ratingDeferred;
    }

    public LiveEvent<JSONObject> getLogoutResult() {
        return logoutResult;
    }

    public void logout() {
        // Runs through the inherited loader with the authentication key and the Logout_200 entry;
        // the outcome arrives on logoutResult.
        observableCallback(loadDrupalAndBauContent(view,configService,"authentication","Logout_200"));
    }
    public void openAppStore(){
        view.clearSession();
    }

    private void observableCallback(Observable<JSONObject> logoutUserObservable) {
        logoutUserObservable.subscribe(new DisposableObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject response) {
                logoutResult.postValue(response);
                dispose();
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the other subscribers, this one posts null on error, so observers learn
                // that the logout failed.
                logoutResult.postValue(null);
                dispose();
            }

            @Override
            public void onComplete() {
                dispose();
            }
        });
    }

}
