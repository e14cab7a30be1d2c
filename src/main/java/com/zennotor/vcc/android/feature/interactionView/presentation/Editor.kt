/*
 * Presentation model announcing which drawing tool mode to select.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

data class Editor(val buttonsToolMode: PresentationButtonsToolMode) : PresentationModel
