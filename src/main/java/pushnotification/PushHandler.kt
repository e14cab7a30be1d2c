package pushnotification

import android.content.Context
import android.os.Bundle
import com.moengage.core.internal.a_2
import push.PushPayload
import app.richpush.RichPushNotification
import app.richpush.RichPushTemplateState
import model.SdkInstance as SdkInstance2

/**
 * Every method takes the SdkInstance2 it acts for, so one handler can serve several instances.
 */
internal interface PushHandler : a_2 {
    
    fun initialise(
        context: Context,
        sdkInstance: SdkInstance2
    )

    fun isPushHandled(
        context: Context,
        payload: PushPayload,
        sdkInstance: SdkInstance2
    ): Boolean

    /**
     * Builds a rich push notification from the given meta data.
     *
     * @param metaData Rich Push Template Type
     *
     * @param sdkInstance The SDK Instance that is associated with the call.
     */
    fun buildNotification(
        context: Context,
        metaData: RichPushNotification,
        sdkInstance: SdkInstance2
    ): RichPushTemplateState

    /**
     * This takes the raw Bundle, while isPushHandled takes a parsed PushPayload.
     */
    fun showNotification(
        context: Context,
        sdkInstance: SdkInstance2,
        payload: Bundle
    )

    fun onPayloadReceived(
        context: Context,
        payload: Bundle,
        sdkInstance: SdkInstance2
    )


    /**
     * It takes no payload and acts on the given instance as a whole.
     */
    fun clearPushState(
        context: Context,
        sdkInstance: SdkInstance2
    )

}
