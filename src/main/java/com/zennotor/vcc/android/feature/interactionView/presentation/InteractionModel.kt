/*
 * Presentation model carrying the interaction type for the view state.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

import com.zennotor.vcc.android.rest.InteractionType

data class InteractionModel(val interactionType: InteractionType) : PresentationModel
