package com.zennotor.vcc.android.feature.interactionView.audio

/**
 * The base mapper copies isEnabled into speakerphoneActive and leaves every other field alone.
 */
internal data class Speakerphone(val isEnabled: Boolean) : AudioModel
