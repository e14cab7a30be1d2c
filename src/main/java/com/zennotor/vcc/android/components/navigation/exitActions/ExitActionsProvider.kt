/*
 * Declares the concrete exit and navigation operations that an exit navigator chooses among, from
 * confirmation prompts to minimizing, picture-in-picture and termination.
 */
package com.zennotor.vcc.android.components.navigation.exitActions

interface ExitActionsProvider {
    fun askForCancelMessageSending()

    fun askForDisconnect()

    @Deprecated("Will be removed")
    fun closeTabSwitch()

    fun disconnectAndClose()

    fun exitCC()

    /**
     * The onFinished callback lets the caller chain a further step after the exit flow completes.
     */
    fun exitClientForced(onFinished: () -> Unit)

    fun exitError()

    fun exitInitialization()

    fun exitNWC()

    fun exitSessionExpired(onFinished: () -> Unit)

    fun exitSummary()

    fun minimizeLivebank()

    fun openInteractionView()

    fun openPreviousScreen()

    fun screenSharingMinimize()

    fun startPiP()

    fun terminateLivebank()
}
