/*
 * A PresentationModel carrying just an isActive flag; equality compares that flag.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

data class ReceivingFile(val isActive: Boolean) : PresentationModel
