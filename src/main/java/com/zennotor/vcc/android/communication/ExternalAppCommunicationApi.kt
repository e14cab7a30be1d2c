/*
 * Lists the events announced to the hosting app, such as closing results, user activity,
 * interaction and Sss changes, plus starting and stopping the monitoring of incoming broadcasts.
 */
package com.zennotor.vcc.android.communication

interface ExternalAppCommunicationApi {

    fun broadcastDeeplinkClicked(url: String)

    fun broadcastUserActivity(userIsActive: Boolean, isUserConnected: Boolean)

    fun broadcastCustomerWantsToReturn()

    fun broadcastSessionExtend()

    fun broadcastLivebankClosedSuccessfully()

    fun broadcastLivebankClosedWithError()

    fun broadcastLivebankTerminatedDueUserInactivity()

    fun broadcastLivebankHidden()

    fun broadcastLivebankMinimized()

    fun broadcastLivebankSessionClosed()

    fun broadcastInteractionStarted()

    fun broadcastInteractionStopped()

    fun broadcastSssStarted()

    fun broadcastSssStopped()

    fun broadcastSssRelaunch()

    /**
     * In LivebankDefaultExternalAppCommunicationApi the listener is stored here and cleared again
     * by stopIncomingBroadcastsMonitoring.
     */
    fun startIncomingBroadcastsMonitoring(listener: ExternalAppCommunicationApiListener)

    fun stopIncomingBroadcastsMonitoring()
}
