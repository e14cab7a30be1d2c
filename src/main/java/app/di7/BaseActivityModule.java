package app.di7;

import accessibility.AccessibilityHelper;
import accessibility.AccessibilityManager2;

import android.content.Context;

import app.bridge.StorageSession;
import app.face.verification.SdkBridge;
import app.flags.ToggleFlag;
import app.interdiction.ApiService2;
import app.rallenor.OblavoCallback;
import app.remote.RemoteDataSource;
import app.share.ImageShareHelper;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.telletro.enginedata.base.EngineDownloadService;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.a_2;

import events.EventListener;

import share.NoOpShareHandler;

import network.RequestTracker;

import ota.OtaVersionManager;
import ota.OtaVersionManagerImpl;

import rating.AppRatingManager;

import rules.ApiClient;

/**
 * App-wide bindings the activities' fields need: the tree's implementations of the Oblavo callback,
 * the face-verification bridge and the accessibility switch, the process-wide toggle flag, the
 * crash reporter in the form the activities call it, and the tree's classes behind the request
 * tracker, the API client reset, the rating prompt, the OTA version switch and the share helper.
 */
public class BaseActivityModule {

    OblavoCallback provideOblavoCallback() {
        return new EventListener();
    }

    SdkBridge provideSdkBridge() {
        return new NoOpShareHandler();
    }

    AccessibilityHelper provideAccessibilityHelper(AccessibilityManager2 accessibilityManager) {
        return accessibilityManager;
    }

    ToggleFlag provideToggleFlag() {
        return ToggleFlag.getInstance();
    }

    a_2 provideCrashReporter(FirebaseCrashlytics crashlytics) {
        return new a_2(crashlytics);
    }

    /** The last request is the one on top of the API client's stack of interdicted calls. */
    RequestTracker provideRequestTracker(ApiService2 apiService) {
        return apiService::buildRequest;
    }

    /** The reset on sign-off clears what the API client holds for the session. */
    ApiClient provideApiClient(ApiService2 apiService) {
        return apiService::clearAll;
    }

    /**
     * The rating prompt as the activities call it, run by the app rating presenter: its isLoggedIn
     * reports the enhanced rating flag, setAuthToken starts the check for a sub-app, and clearSession
     * records the rating date.
     */
    AppRatingManager provideAppRatingManager(RemoteDataSource appRatingPresenter) {
        return new AppRatingManager() {
            @Override
            public boolean useAlternateRatingFlow() {
                return appRatingPresenter.isLoggedIn();
            }

            @Override
            public void showAppRating(String subAppId) {
                appRatingPresenter.setAuthToken(subAppId);
            }

            @Override
            public void onDialogCancelled() {
                appRatingPresenter.clearSession();
            }
        };
    }

    OtaVersionManager provideOtaVersionManager(IKeyValueStore keyValueStore) {
        return new OtaVersionManagerImpl(keyValueStore);
    }

    /** The web screens' share helper: the app's image share helper. */
    context.ContextHolder provideShareHelper(Context appContext, StorageSession storageSession, ApiService2 apiService2,
                                             EngineDownloadService engineDownloadService) {
        return new ImageShareHelper(appContext, storageSession, apiService2, engineDownloadService);
    }
}
