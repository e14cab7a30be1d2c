package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.bridge.StorageSession;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;

/**
 * Login view model that passes both key-value stores to the base class and keeps storageSession in
 * its own field. The splash reads from it what the stores know about earlier runs: how many times
 * the app was started, whether an update is still to be handled, and which version wrote the
 * stored data.
 */
public class StoreBackedViewModel extends LoginBaseViewModel {
    private static final String LAUNCH_COUNT = "LaunchCount";
    private static final String APP_VERSION = "AppVersion";
    private static final String IS_APP_UPDATED = "IsAppUpdated";
    private static final String SESSION_STATE = "SessionState";

    private StorageSession storageSession;

    private final MutableLiveData<Integer> firstLaunchStatus = new MutableLiveData<>();
    private final MutableLiveData<Integer> upgradeStatus = new MutableLiveData<>();
    private final MutableLiveData<Integer> sessionStatus = new MutableLiveData<>();
    public final MutableLiveData<String> debugMessage = new MutableLiveData<>();

    public StoreBackedViewModel(IKeyValueStore store, IRoomKeyValueStore roomStore, StorageSession storageSession) {
        this.setStores(store, roomStore);
        this.storageSession = storageSession;
    }

    /** Posts how many times the app was started before this run (0 on the first start) and counts this one. */
    public void fetchFirstLaunchStatus() {
        getCompositeDisposable().add(keyValueStore.retrieveInteger(LAUNCH_COUNT, 0)
                .subscribe(count -> {
                    firstLaunchStatus.postValue(count);
                    keyValueStore.storeItem(LAUNCH_COUNT, count + 1).subscribe();
                }, throwable -> report("launch count", throwable)));
    }

    public MutableLiveData<Integer> getFirstLaunchStatus() {
        return firstLaunchStatus;
    }

    /** Posts 1 while an app update is still to be handled, else 0. */
    public void fetchUpgradeStatus() {
        getCompositeDisposable().add(keyValueStore.retrieveString(IS_APP_UPDATED, String.valueOf(false))
                .subscribe(updated -> upgradeStatus.postValue(Boolean.parseBoolean(updated) ? 1 : 0),
                        throwable -> report("upgrade status", throwable)));
    }

    public MutableLiveData<Integer> getUpgradeStatus() {
        return upgradeStatus;
    }

    /** Posts the version code of the app that wrote the stored data, or -1 when nothing is stored. */
    public void fetchSessionStatus() {
        getCompositeDisposable().add(keyValueStore.retrieveInteger(APP_VERSION, -1)
                .subscribe(sessionStatus::postValue, throwable -> report("session status", throwable)));
    }

    public MutableLiveData<Integer> getSessionStatus() {
        return sessionStatus;
    }

    /** Reports the stored session state the splash starts from. */
    public void fetchSplashData() {
        getCompositeDisposable().add(keyValueStore.retrieveInteger(SESSION_STATE, 0)
                .subscribe(state -> debugMessage.postValue("Splash session state " + state),
                        throwable -> report("splash data", throwable)));
    }

    public void setSessionState(int state) {
        keyValueStore.storeItem(SESSION_STATE, state).subscribe();
    }

    /** Records the version the stored data must now match, marking the update to be handled. */
    public void setRequiredVersion(int versionCode) {
        storeAppVersion(versionCode);
    }

    private void report(String what, Throwable throwable) {
        debugMessage.postValue("Cannot read " + what + ": " + throwable.getMessage());
    }
}
