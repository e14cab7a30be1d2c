/*
 * Lets subclasses push synthetic callback events into the shared callback provider's dispatch
 * path.
 */
package com.zennotor.vcc.shared.communication.callback

import com.zennotor.vcc.android.rest.CallbackDTO
import com.zennotor.vcc.shared.communication.ICallbackEventsProvider

abstract class CallbackEventsFakeEmitter(private val callbackEventsProvider: ICallbackEventsProvider) {

    /**
     * The event is dropped silently unless the provider is actually a CallbackEventsProvider.
     */
    protected fun emitEvent(callbackDTO: CallbackDTO) {
        (callbackEventsProvider as? CallbackEventsProvider)?.dispatchEvent(callbackDTO)
    }
}
