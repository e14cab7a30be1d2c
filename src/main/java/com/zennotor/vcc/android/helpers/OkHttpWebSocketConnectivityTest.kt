package com.zennotor.vcc.android.helpers

/**
 * Private top-level constant, visible only within this file.
 */
private const val FORCED_BAD_ADDRESS = "FORCE_BAD_ADDRESS"
