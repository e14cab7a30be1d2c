/*
 * Carries the speakerphone flag that the mapper copies into speakerphoneEnabled.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

data class Speakerphone(val isEnabled: Boolean) : AudioModel
