/*
 * Carries the SDK's tuning values in fifteen read-only fields, each set once by the constructor.
 * SdkConfigDefaults.defaultConfig builds the standard instance by passing them positionally, so
 * the constructor's parameter order is a contract with that factory. Value equality, hashing and a
 * labelled toString all cover the same fifteen fields.
 */
package app.config2

import kdkj.strings.StringIndexer

class SdkConfig {
    /**
     * defaultConfig supplies 1800000 here.
     */
    val dataSyncRetryInterval: Long

    /**
     * defaultConfig sets 60 here, paired with isPeriodicFlushEnabled true.
     */
    val periodicFlushTime: Long

    /**
     * An Int, unlike the Long timing fields; defaultConfig uses 30.
     */
    val eventBatchCount: Int

    val blackListedEvents: Set<String>

    /**
     * defaultConfig seeds this from a copy of c_2.a(), while its other string sets start empty.
     */
    val flushEvents: Set<String>

    /**
     * Shares the default 43200 with backgroundModeDataSyncInterval, so swapping those two
     * positional arguments would not show in the defaults.
     */
    val userAttributeCacheTime: Long

    /**
     * Kept as plain strings; nothing in this class compiles or checks them as patterns.
     */
    val blockUniqueIdRegex: Set<String>

    val blackListedUserAttributes: Set<String>


    val isPeriodicFlushEnabled: Boolean

    val whitelistedEvents: Set<String>

    val backgroundModeDataSyncInterval: Long

    /**
     * defaultConfig sets 1000.
     */
    val maxReportAddBatchRetry: Int

    /**
     * Defaults to false, with delayedAppCloseSyncInterval defaulting to 3.
     */
    val isInstantAppCloseSyncEnabled: Boolean

    val delayedAppCloseSyncInterval: Long

    /**
     * The only default built with emptySet() rather than a fresh HashSet; equality still treats it
     * like any empty set.
     */
    val identities: Set<String>

    /**
     * Each set reference is stored as given, so a caller that keeps and mutates a passed HashSet
     * changes what equals, hashCode and toString see later.
     */
    constructor(
        dataSyncRetryInterval: Long,
        periodicFlushTime: Long,
        eventBatchCount: Int,
        blackListedEvents: Set<String>,
        flushEvents: Set<String>,
        userAttributeCacheTime: Long,
        blockUniqueIdRegex: Set<String>,
        blackListedUserAttributes: Set<String>,
        isPeriodicFlushEnabled: Boolean,
        whitelistedEvents: Set<String>,
        backgroundModeDataSyncInterval: Long,
        maxReportAddBatchRetry: Int,
        isInstantAppCloseSyncEnabled: Boolean,
        delayedAppCloseSyncInterval: Long,
        identities: Set<String>
    ) {
        this.dataSyncRetryInterval = dataSyncRetryInterval
        this.periodicFlushTime = periodicFlushTime
        this.eventBatchCount = eventBatchCount
        this.blackListedEvents = blackListedEvents
        this.flushEvents = flushEvents
        this.userAttributeCacheTime = userAttributeCacheTime
        this.blockUniqueIdRegex = blockUniqueIdRegex
        this.blackListedUserAttributes = blackListedUserAttributes
        this.isPeriodicFlushEnabled = isPeriodicFlushEnabled
        this.whitelistedEvents = whitelistedEvents
        this.backgroundModeDataSyncInterval = backgroundModeDataSyncInterval
        this.maxReportAddBatchRetry = maxReportAddBatchRetry
        this.isInstantAppCloseSyncEnabled = isInstantAppCloseSyncEnabled
        this.delayedAppCloseSyncInterval = delayedAppCloseSyncInterval
        this.identities = identities
    }

    /**
     * Checks fields in declaration order and returns false at the first mismatch; sets compare by
     * content, so a HashSet and an emptySet() with the same elements are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SdkConfig) return false
        if (dataSyncRetryInterval != other.dataSyncRetryInterval) return false
        if (periodicFlushTime != other.periodicFlushTime) return false
        if (eventBatchCount != other.eventBatchCount) return false
        if (blackListedEvents != other.blackListedEvents) return false
        if (flushEvents != other.flushEvents) return false
        if (userAttributeCacheTime != other.userAttributeCacheTime) return false
        if (blockUniqueIdRegex != other.blockUniqueIdRegex) return false
        if (blackListedUserAttributes != other.blackListedUserAttributes) return false
        if (isPeriodicFlushEnabled != other.isPeriodicFlushEnabled) return false
        if (whitelistedEvents != other.whitelistedEvents) return false
        if (backgroundModeDataSyncInterval != other.backgroundModeDataSyncInterval) return false
        if (maxReportAddBatchRetry != other.maxReportAddBatchRetry) return false
        if (isInstantAppCloseSyncEnabled != other.isInstantAppCloseSyncEnabled) return false
        if (delayedAppCloseSyncInterval != other.delayedAppCloseSyncInterval) return false
        if (identities != other.identities) return false

        return true
    }

    /**
     * Folds the same fifteen fields as equals, so equal configs hash alike; with the defaults the
     * second step gives 31*1800000+60 = 55800060, and later steps may wrap on Int overflow.
     */
    override fun hashCode(): Int {
        var result = dataSyncRetryInterval.hashCode()
        result = 31 * result + periodicFlushTime.hashCode()
        result = 31 * result + eventBatchCount.hashCode()
        result = 31 * result + blackListedEvents.hashCode()
        result = 31 * result + flushEvents.hashCode()
        result = 31 * result + userAttributeCacheTime.hashCode()
        result = 31 * result + blockUniqueIdRegex.hashCode()
        result = 31 * result + blackListedUserAttributes.hashCode()
        result = 31 * result + isPeriodicFlushEnabled.hashCode()
        result = 31 * result + whitelistedEvents.hashCode()
        result = 31 * result + backgroundModeDataSyncInterval.hashCode()
        result = 31 * result + maxReportAddBatchRetry.hashCode()
        result = 31 * result + isInstantAppCloseSyncEnabled.hashCode()
        result = 31 * result + delayedAppCloseSyncInterval.hashCode()
        result = 31 * result + identities.hashCode()
        return result
    }

    /**
     * Alternates a StringIndexer label with each field value in declaration order and closes with
     * a parenthesis; sets print through their own toString.
     */
    override fun toString(): String {
        return StringIndexer._getString("1688") + dataSyncRetryInterval +
                StringIndexer._getString("1689") + periodicFlushTime +
                StringIndexer._getString("1690") + eventBatchCount +
                StringIndexer._getString("1691") + blackListedEvents +
                StringIndexer._getString("1692") + flushEvents + StringIndexer._getString("1693") +
                userAttributeCacheTime + StringIndexer._getString("1694") + blockUniqueIdRegex +
                StringIndexer._getString("1695") + blackListedUserAttributes +
                StringIndexer._getString("1696") + isPeriodicFlushEnabled +
                StringIndexer._getString("1697") + whitelistedEvents + StringIndexer._getString("1698") +
                backgroundModeDataSyncInterval + StringIndexer._getString("1699") + maxReportAddBatchRetry +
                StringIndexer._getString("1700") + isInstantAppCloseSyncEnabled + StringIndexer._getString("1701") +
                delayedAppCloseSyncInterval + StringIndexer._getString("1702") + identities +
                ")"
    }
}
