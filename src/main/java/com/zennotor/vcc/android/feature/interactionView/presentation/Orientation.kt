/*
 * Presentation model wrapping a new sharing orientation for the view.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

data class Orientation(val orientation: PresentationOrientation) : PresentationModel
