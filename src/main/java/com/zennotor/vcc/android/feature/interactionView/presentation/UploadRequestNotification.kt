/*
 * Carries a single isActive flag as a PresentationModel; two instances are equal when their flags
 * match.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

data class UploadRequestNotification(val isActive: Boolean) : PresentationModel
