package com.zennotor.vcc.android.components.chat

/**
 * A single line feed, with no carriage return.
 */
private const val NEWLINE_CHAR = "\n"
