package com.zennotor.vcc.android.feature.screensharing

import com.zennotor.vcc.android.rest.InvitationInfoDto
import com.zennotor.vcc.shared.events.EventsSubscriber
import io.reactivex.Single

/**
 * Manages screen sharing.
 */
interface ScreenSharingComponent : EventsSubscriber {

    /**
     * Returns screen share invitation info.
     */
    fun getScreenShareInvitationInfo(): Single<InvitationInfoDto>

    /**
     * Attach new screen sharing listener to notify and handle event from outside world.
     */
    fun attachScreenSharingExternalListener(listener: ScreenSharingListener)

    /**
     * Detach [listener] from notify and handle event.
     */
    fun detachScreenSharingExternalListener(listener: ScreenSharingListener)

    /**
     * Start screen sharing.
     */
    fun startScreenSharing()

    /**
     * Stop screen sharing.
     */
    fun stopScreenSharingExternal()

    /**
     * Sets callback that is used to start ScreenCapture or Proxy and its service.
     */
    fun setActivityCallback(listener: ScreenSharingActivityCallback)

    /**
     * Android lifecycle callback used to mark screen sharing component as started.
     */
    fun activityResumed()

    /**
     * Android lifecycle callback used to mark screen sharing component as stopped.
     */
    fun activityPaused()

    /**
     * Indicates if screen capturing is on.
     */
    fun isRunning(): Boolean

    /**
     * Denies to share screen when user reject permission.
     */
    fun denyScreenSharingPermission()

    /**
     * Notify component that banking app is hidden.
     */
    fun onBankingAppMinimized()

    /**
     * Notify component that banking app is maximized.
     */
    fun onBankingAppMaximized()

}
