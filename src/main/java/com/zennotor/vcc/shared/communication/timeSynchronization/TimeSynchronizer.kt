package com.zennotor.vcc.shared.communication.timeSynchronization

import jo.u_2

interface TimeSynchronizer {
    /**
     * Measures round trip to the server, then reports the computed tick offset.
     */
    fun computeRoundtripDelayAndSendSynchronizationInfo(): u_2<Boolean>
}
