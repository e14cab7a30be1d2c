/*
 * Holds per-module enable flags plus kmmModuleStatus, all set once by the constructor. Only the
 * in-app, push-amp and cards flags are readable outside the class, while geofence, RTT and
 * kmmModuleStatus stay private. With no equals override, instances compare by identity.
 */
package app.config2

import com.moengage.core.internal.remoteconfig.a_2

class ModuleStatusConfig {
    val isInAppEnabled: Boolean

    private val isGeofenceEnabled: Boolean

    val isPushAmpEnabled: Boolean

    private val isRttEnabled: Boolean

    val isCardsEnabled: Boolean

    private val kmmModuleStatus: a_2

    constructor(
        isInAppEnabled: Boolean,
        isGeofenceEnabled: Boolean,
        isPushAmpEnabled: Boolean,
        isRttEnabled: Boolean,
        isCardsEnabled: Boolean,
        kmmModuleStatus: a_2
    ) {
        this.isInAppEnabled = isInAppEnabled
        this.isGeofenceEnabled = isGeofenceEnabled
        this.isPushAmpEnabled = isPushAmpEnabled
        this.isRttEnabled = isRttEnabled
        this.isCardsEnabled = isCardsEnabled
        this.kmmModuleStatus = kmmModuleStatus
    }
}
