/*
 * Callback that receives each presentation state change in a chat interaction.
 */
package com.zennotor.vcc.android.interaction.presentation

import com.zennotor.vcc.android.business.ServicesState

interface PresentationChatStateListener {
    fun onPresentationChatStateChanged(state: ServicesState)
}
