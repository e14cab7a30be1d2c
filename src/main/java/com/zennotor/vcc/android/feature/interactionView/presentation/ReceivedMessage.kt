/*
 * Wraps one isActive Boolean as a PresentationModel, with no other data.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

data class ReceivedMessage(val isActive: Boolean) : PresentationModel
