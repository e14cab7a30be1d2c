package ota;

import android.text.TextUtils;

import com.renvetro.mobile.framework.ota.util.OTAConstants;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

/**
 * The over-the-air version switch, kept in the key-value store: a newly downloaded version waits
 * under NEWLY_DOWNLOADED_VERSION until the switch makes it the ready-to-use version that the web
 * screens load; the version it replaces is marked to be deleted.
 */
public class OtaVersionManagerImpl implements OtaVersionManager {

    private final IKeyValueStore keyValueStore;

    public OtaVersionManagerImpl(IKeyValueStore keyValueStore) {
        this.keyValueStore = keyValueStore;
    }

    /** True when a downloaded version is waiting that is not the one in use. */
    @Override
    public boolean isVersionSwitched() {
        String downloaded = keyValueStore.retrieveString(OTAConstants.NEWLY_DOWNLOADED_VERSION, "").blockingGet();
        String inUse = keyValueStore.retrieveString(OTAConstants.READY_TO_USE_VERSION, "").blockingGet();
        return !TextUtils.isEmpty(downloaded) && !TextUtils.equals(downloaded, inUse);
    }

    /** Makes the downloaded version the one in use; nothing happens when none is waiting. */
    @Override
    public void switchVersion() {
        String downloaded = keyValueStore.retrieveString(OTAConstants.NEWLY_DOWNLOADED_VERSION, "").blockingGet();
        if (TextUtils.isEmpty(downloaded)) {
            return;
        }
        String inUse = keyValueStore.retrieveString(OTAConstants.READY_TO_USE_VERSION, "").blockingGet();
        keyValueStore.storeItem(OTAConstants.OLDER_VERSION_TO_BE_DELETED, inUse).blockingGet();
        keyValueStore.storeItem(OTAConstants.READY_TO_USE_VERSION, downloaded).blockingGet();
        keyValueStore.storeItem(OTAConstants.NEWLY_DOWNLOADED_VERSION, "").blockingGet();
    }
}
