package com.zennotor.vcc.android

/**
 * Public top-level constant, so any file in this package sees it as TAG.
 */
const val TAG = "[enhanced examplebank interaction activity monitor]"
