package com.zennotor.vcc.android.feature.screensharing

/**
 * Activity callback used to start ScreenCapture or Proxy and its service.
 */
interface ScreenSharingActivityCallback {

    /**
     * Calls android Activity to display the Permission Dialog,
     * needed start screen sharing.
     */
    fun showScreenSharingPermissionDialog()

    /**
     * Calls android Activity to shoot screen before start sending it to agent.
     */
    fun shotScreenSharing()

    /**
     *
     * Calls android Activity to start screen sharing service.
     */
    fun startScreenSharing()

    /**
     * Calls android Activity to stop screen sharing service.
     */
    fun stopScreenSharing(stopSourceEnum: ScreenSharingStopSourceEnum)

    /**
     * Calls android Activity to handle error [throwable] during screen sharing session.
     */
    fun brakeScreenSharing(throwable: Throwable)


    /**
     * Calls android Activity to handle revoke start screen sharing and stay in the call.
     */
    fun revokeStartScreenSharing()
}
