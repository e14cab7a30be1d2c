/*
 * Extends application start-up by setting up logging and VersionTrackerUtil's plain and secure
 * data stores, then recording crash-report keys from VersionTrackerUtil before the base onCreate
 * runs. The device id and launch time keys are set in a coroutine on VersionTrackerUtil.scope. The
 * version comparison and the version trace key run synchronously. Any exception in this setup is
 * logged and dropped, so start-up carries on.
 */
package com.renvetro.mobile.pt3.starter

import com.renvetro.mobile.framework.storage.datastore.CitiDataStore
import com.renvetro.mobile.framework.storage.datastore.SecureCitiDataStore
import com.renvetro.mobile.pt3.util.VersionTrackerUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import app.logging2.Logger2
import kdkj.strings.StringIndexer

class GMApplicationExt : GMApplication() {
    override fun onCreate() {
        Logger2.init(false, StringIndexer._getString("2161"))
        try {
            VersionTrackerUtil.citiDataStore = CitiDataStore(this)
            VersionTrackerUtil.secureCitiDataStore =
                SecureCitiDataStore(this, StringIndexer._getString("2162"))
            VersionTrackerUtil.scope.launch {
                // This inner try is needed because the launched block runs after launch returns,
                // outside the outer try.
                try {
                    FirebaseCrashlytics.getInstance().setCustomKey(StringIndexer._getString("2180"), VersionTrackerUtil.getDeviceId())
                    FirebaseCrashlytics.getInstance().setCustomKey(StringIndexer._getString("2181"), VersionTrackerUtil.updateAndReturnLaunchTime())
                } catch (e: Exception) {
                    Logger2.error(StringIndexer._getString("2182"))
                }
            }
            VersionTrackerUtil.compareAndUpdateVersion()
            FirebaseCrashlytics.getInstance()
                .setCustomKey(StringIndexer._getString("2163"), VersionTrackerUtil.getVersionTrace())
        } catch (e: Exception) {
            Logger2.error(StringIndexer._getString("2164"))
        }

        // Runs last and is reached even when the setup above threw.
        super.onCreate()
    }
}
