/*
 * Audio model carrying a single isActive flag for an upload request.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

data class UploadRequest(val isActive: Boolean) : AudioModel
