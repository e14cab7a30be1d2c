/*
 * Shared holder for whichever InteractionNavigator was attached most recently. Reading
 * interactionNavigator while none is attached throws UninitializedPropertyAccessException, so
 * callers should check isAvailable first.
 */
package com.zennotor.vcc.android.feature.interactionView.navigation

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LivebankInteractionNavigatorProvider @Inject constructor(): InteractionNavigatorProvider {

    private var interactionNavigatorWrapper: InteractionNavigator? = null

    override val interactionNavigator: InteractionNavigator
        get() = interactionNavigatorWrapper ?: throw UninitializedPropertyAccessException()

    override fun attachInteractionNavigator(interactionNavigator: InteractionNavigator) {
        interactionNavigatorWrapper = interactionNavigator
    }

    override fun detachInteractionNavigator(interactionNavigator: InteractionNavigator) {
        // Clears only when the navigator being detached equals the held one, so a late detach from
        // an old navigator can't drop a newer one that is already attached.
        if(interactionNavigatorWrapper == interactionNavigator) {
            interactionNavigatorWrapper = null
        }

    }

    override fun isAvailable(): Boolean {
        return interactionNavigatorWrapper != null
    }

}
