package analytics

import model.AccountDetails
import model.SdkInstance
import android.content.Context
import com.moengage.core.Properties
import com.moengage.core.internal.j_2
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.data.b
import com.moengage.core.internal.executor.d_2

object AnalyticsHelper {

    /**
     * Sets the unique id
     *
     * @param context Any valid Application context.
     * @param uniqueId Unique id for the current user.
     */
    @Deprecated(
        message = "This method is deprecated in favour of identifyUser(). This method will be removed in 15.00.00.",
        replaceWith = ReplaceWith("MoEAnalyticsHelper.identifyUser()"),
        level = DeprecationLevel.WARNING
    )
    /**
     * When SdkInstanceManager.e() returns null, the id is dropped without any error.
     */
    fun setUniqueId(context: Context, uniqueId: Any) {
        SdkInstanceManager.e()?.let { sdkInstance ->
            setUniqueIdAttribute(context, uniqueId, sdkInstance)
        }
    }

    /**
     * Set the unique id for the current user.
     *
     * @param context  Any valid Application context.
     * @param uniqueId Unique id for the current user.
     * @param sdkInstance SDK instance to update.
     */
    @Deprecated(
        message = "This method is deprecated in favour of identifyUser(). This method will be removed in 15.00.00.",
        replaceWith = ReplaceWith("MoEAnalyticsHelper.identifyUser()"),
        level = DeprecationLevel.WARNING
    )
    private fun setUniqueIdAttribute(
        context: Context,
        uniqueId: Any,
        sdkInstance: SdkInstance
    ) {
        // The attribute is stored under the fixed key "USER_ATTRIBUTE_UNIQUE_ID", and the third
        // argument is computed from the same value.
        val uniqueAtt = AccountDetails(
            "USER_ATTRIBUTE_UNIQUE_ID",
            uniqueId,
            b(uniqueId)
        )
        j_2.f(sdkInstance).v(context, uniqueAtt)
    }

    /**
     * Sets the user attribute to current user.
     *
     * @param context   Any valid Application context.
     * @param name      Name of the attribute to be stored.
     * @param value     Value of the attribute.
     * @param appId     App id of the SDK instance.
     */
    fun setUserAttribute(
        context: Context,
        name: String,
        value: Any,
        appId: String
    ) {
        // Unlike setUniqueId, this looks the instance up by appId, so an unknown appId makes the
        // call do nothing.
        SdkInstanceManager.f(appId)?.let { sdkInstance ->
            val userAttribute = AccountDetails(
                name,
                value,
                b(value)
            )
            pushUserAttribute(context, userAttribute, sdkInstance)
        }
    }

    /**
     * An Utility method to add event to the current user.
     *
     * @param context Any valid Context.
     * @param eventName Name of the event to be stored.
     * @param properties Properties which need to be set for the Event.
     */
    fun trackEvent(
        context: Context,
        eventName: String,
        properties: Properties
    ) {
        // The instance comes from SdkInstanceManager.e() here, while trackEventForApp looks it up
        // by appId. Both skip the event when the lookup gives null.
        SdkInstanceManager.e()?.let { sdkInstance ->
            trackEventAsync(context, eventName, properties, sdkInstance)
        }
    }

    fun trackEventForApp(
        context: Context,
        eventName: String,
        properties: Properties,
        appId: String
    ) {
        SdkInstanceManager.f(appId)?.let { sdkInstance ->
            trackEventAsync(context, eventName, properties, sdkInstance)
        }
    }

    private fun trackEventAsync(
        context: Context,
        eventName: String,
        properties: Properties,
        sdkInstance: SdkInstance
    ) {
        // The event is wrapped in a task tagged "TRACK_EVENT" and handed to the instance's task
        // handler, so the caller never runs trackEventOnInstance directly.
        sdkInstance.getTaskHandler().execute(d_2(
            "TRACK_EVENT", false,
            { trackEventOnInstance(sdkInstance, context, eventName, properties) }
        ))
    }

    private fun trackEventOnInstance(sdkInstance: SdkInstance, context: Context, eventName: String, properties: Properties) {
        j_2.f(sdkInstance).A(context, eventName, properties)
    }

    /**
     * Attributes are written on the calling thread, unlike events, which go through the task
     * handler.
     */
    private fun pushUserAttribute(
        context: Context,
        accountDetails: AccountDetails,
        instance: SdkInstance
    ) {
        j_2.f(instance).w(context, accountDetails)
    }
}
