package com.zennotor.vcc.android.helpers

/**
 * Names of the session features this client cannot handle, sent with the create-session request.
 * No feature is known to be unsupported here, so the list is empty.
 */
fun checkUnsupportedFeatures(): Array<String> = emptyArray()
