/*
 * Carries the flag that the mapper copies into uploadRequestNotification on the view state.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

data class UploadRequestNotification(val isActive: Boolean) : AudioModel
