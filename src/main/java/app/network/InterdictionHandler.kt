/*
 * Recognises one network error as an MFA interdiction for the call adapter built in
 * ServiceFactory. matches returns true only for an ApplicationException whose code is "CGW_MFA",
 * and only after it has posted an event with the error's details to the bus.
 */
package app.network

import events.BusEvent
import events.EventBus
import com.renvetro.mobile.framework.cgw.util.InterdictionCallAdapter
import com.renvetro.mobile.framework.common.error.ApplicationException
import net.melvatra.ThrowableMatcher
import cgw.encoding.extractText
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InterdictionHandler @Inject constructor(
    private val rxBus: EventBus
) : ThrowableMatcher {

    override fun matches(t: Throwable): Boolean {
        try {
            if (t is ApplicationException) {
                return when (t.code) {
                    "CGW_MFA" -> {
                        println("CGW MFA Interdiction Detected")
                        val event = BusEvent("MFA_REQUIRED", 4321)
                        val detailsMap = t.detailsMap
                        // The error's details map gets one extra entry, the text extracted from
                        // the adapter flow, before it becomes the event's data.
                        detailsMap["INTERDICTION_CALL_ADAPTER"] =
                            extractText(InterdictionCallAdapter.Flow)
                        event.setData(detailsMap)
                        rxBus.post(event)
                        true
                    }
                    else -> false
                }
            }
        } catch (e: Exception) {
            println("Handle Exception: $e")
        }

        // Reached for any other throwable and whenever a step above throws, so a failed map update
        // or post reports no match.
        return false
    }
}
