/*
 * Lets callers attach and detach a current InteractionNavigator and check whether one is set.
 */
package com.zennotor.vcc.android.feature.interactionView.navigation

interface InteractionNavigatorProvider {

    fun attachInteractionNavigator(interactionNavigator: InteractionNavigator)

    fun detachInteractionNavigator(interactionNavigator: InteractionNavigator)

    fun isAvailable(): Boolean

    val interactionNavigator: InteractionNavigator
}
