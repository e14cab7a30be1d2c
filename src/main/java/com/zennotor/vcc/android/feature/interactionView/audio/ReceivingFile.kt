/*
 * AudioModel value with a single flag saying whether the receiving-file state is active.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

data class ReceivingFile(
    val isActive: Boolean
) : AudioModel
