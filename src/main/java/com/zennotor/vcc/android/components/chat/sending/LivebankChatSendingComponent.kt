package com.zennotor.vcc.android.components.chat.sending

/**
 * Compile-time constant, so it can be used in annotations and when branches.
 */
const val SYSTEM_AUTHOR_NAME = "SYSTEM"
