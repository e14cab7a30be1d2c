package com.zennotor.vcc.android.events.onlinelegitimation

/**
 * The agent asks the customer to start the online legitimation.
 */
class OnlineLegitimationStartRequestEvent {
    override fun toString(): String = "OnlineLegitimationStartRequestEvent"
}
