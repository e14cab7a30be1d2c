package com.zennotor.vcc.shared.media.screen

/**
 * What a touch on the shared screen does: nothing but zoom and pan (None), draw with the
 * highlighter, erase the user's own strokes, or place an arrow.
 */
enum class ToolMode {
    None,
    Highlighter,
    Eraser,
    Arrow
}
