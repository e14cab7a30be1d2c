/*
 * Fabricates a closing-interaction callback event for a tab switch and pushes it through the
 * inherited emitEvent, so it flows through the same path as callback events from the callback
 * events provider.
 */
package com.zennotor.vcc.shared.interaction

import com.zennotor.vcc.android.rest.CallbackDTO
import com.zennotor.vcc.shared.communication.ICallbackEventsProvider
import com.zennotor.vcc.shared.communication.callback.CallbackEventsFakeEmitter
import com.zennotor.vcc.shared.communication.callback.InteractionCallbackAction
import java.util.UUID
import javax.inject.Inject

class InteractionCallbackEventsFakeEmitter
    @Inject
    constructor(
        callbackEventsProvider: ICallbackEventsProvider,
    ) : CallbackEventsFakeEmitter(callbackEventsProvider), IInteractionCallbackEventsFakeEmitter {
        override fun emitInteractionClosingDueTabSwitch() {
            val event =
                CallbackDTO().apply {
                    // A fresh random id per call keeps repeated emissions distinct.
                    id = UUID.randomUUID().toString()
                    actionName = InteractionCallbackAction.InteractionClosing.id
                    sequenceNo = 29L
                    // JSON whose ReasonCode value is itself a JSON string, so its inner quotes are
                    // escaped twice.
                    serializedArgument = "{\"ReasonCode\":\"{\\\"MessageCode\\\":\\\"Disconnected_NewEngagementTabSwitch\\\",\\\"Parameters\\\":{}}\"}"
                }

            emitEvent(event)
        }
    }
