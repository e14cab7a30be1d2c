/*
 * Carries a flag that the mapper copies into the updateMessage field.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

data class UpdateMessage(val isActive: Boolean) : AudioModel
