/*
 * AudioModel value with a single flag saying whether the received-file state is active.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

data class ReceivedFile(
    val isActive: Boolean
) : AudioModel
