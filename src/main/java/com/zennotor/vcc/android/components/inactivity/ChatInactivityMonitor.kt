package com.zennotor.vcc.android.components.inactivity

/**
 * Package-level log tag, visible to every file in this package.
 */
const val TAG = "[chat inactivity monitor]"
