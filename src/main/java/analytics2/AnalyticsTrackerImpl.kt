/*
 * Forwards the tag-manager reports to a second tracker, turning any model into a string map first.
 * Each call maps to a different tracker method: states go to trackLinkWithData, plain actions to
 * trackScreen, and events to trackStateWithData.
 */
package analytics2

import com.renvetro.mobile.paymentkit.common.extensions.toStringMap
import com.renvetro.mobile.paymentkit.common.quavitro.entity.TagManagerModel
import app.analytics2.AnalyticsTracker as QuaviTroAnalyticsTracker

class AnalyticsTrackerImpl constructor(
    private val quaviTroManager: QuaviTroAnalyticsTracker
) : AnalyticsTracker {
    override fun handleState(actionKey: String, model: TagManagerModel?) {
        val stringMap = model.toStringMap()
        quaviTroManager.trackLinkWithData(actionKey, stringMap)
    }

    override fun trackAction(actionKey: String) {
        quaviTroManager.trackScreen(actionKey)
    }

    override fun trackEvent(actionKey: String, model: TagManagerModel?) {
        val stringMap = model.toStringMap()
        quaviTroManager.trackStateWithData(actionKey, stringMap)
    }
}
