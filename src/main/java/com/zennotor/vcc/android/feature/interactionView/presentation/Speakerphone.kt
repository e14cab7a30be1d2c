/*
 * A PresentationModel holding only whether isEnabled is true or false.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

data class Speakerphone(val isEnabled: Boolean) : PresentationModel
