/*
 * Presentation model reporting whether the microphone is currently enabled.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

data class Microphone(val isEnabled: Boolean) : PresentationModel
