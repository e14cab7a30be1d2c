package com.zennotor.vcc.shared.communication.timeSynchronization

import io.reactivex.Single

/**
 * Contract for one synchronization round, reported as a Boolean Single.
 */
interface TimeSynchronizer {
    fun computeRoundtripDelayAndSendSynchronizationInfo(): Single<Boolean>
}
