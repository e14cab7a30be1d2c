package analytics2

import com.renvetro.mobile.paymentkit.common.quavitro.entity.TagManagerModel

/**
 * Single entry point for tag-manager reporting; handleState may be called without a model.
 */
interface AnalyticsTracker {
    /**
     * Report state to tag manager
     */
    fun handleState(actionKey: String, model: TagManagerModel? = null)

    /**
     * Report action to tag manager
     */
    fun trackAction(actionKey: String)


    /**
     * Report event to tag manager
     */
    fun trackEvent(actionKey: String, model: TagManagerModel?)

    /**
     * The names the payment screens also report by: a state or screen load is a state, an action
     * that carries a model is reported as an event.
     */
    fun trackState(actionKey: String, model: TagManagerModel? = null) = handleState(actionKey, model)

    fun trackScreen(actionKey: String) = handleState(actionKey)

    fun trackAction(actionKey: String, model: TagManagerModel?) = trackEvent(actionKey, model)
}
