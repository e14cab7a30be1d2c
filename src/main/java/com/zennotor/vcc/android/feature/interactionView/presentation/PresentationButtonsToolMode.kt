/*
 * Drawing tool modes that the presentation buttons can switch between.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

enum class PresentationButtonsToolMode {
    Cursor,
    Eraser,
    Highlighter,
    Arrow
}
