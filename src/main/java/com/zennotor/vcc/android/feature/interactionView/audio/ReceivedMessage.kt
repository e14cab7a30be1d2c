/*
 * AudioModel value with a single flag saying whether the received-message state is active.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

data class ReceivedMessage(
    val isActive: Boolean
) : AudioModel
