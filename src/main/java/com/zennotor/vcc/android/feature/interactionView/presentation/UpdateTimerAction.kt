/*
 * A PresentationActionModel carrying durationS as a Long, passed on unchanged.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

data class UpdateTimerAction(val durationS: Long) : PresentationActionModel
