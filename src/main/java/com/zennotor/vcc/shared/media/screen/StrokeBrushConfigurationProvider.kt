package com.zennotor.vcc.shared.media.screen

/** Holds the highlighter pen configuration from the client application settings. */
class StrokeBrushConfigurationProvider(val highlighterPenConfig: String?)
