/*
 * Declares the exit-related events, from button presses to session expiry, that an implementation
 * maps to concrete exit actions.
 */
package com.zennotor.vcc.android.components.navigation.exitActions

interface ExitActionsNavigator {
    fun backButtonPressed()

    fun clientForced()

    fun disconnectPressed()

    fun exitButtonPressed()

    fun exitErrorScreenPressed()

    fun exitSummaryPressed()

    fun forceLivebankSessionExpired()

    fun screenSharingMinimize()

    fun sessionExpired()

    fun terminateLivebank()
}
