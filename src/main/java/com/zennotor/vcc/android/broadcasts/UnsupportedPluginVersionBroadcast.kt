/*
 * An Intent whose action is fixed at construction, ready to broadcast as-is.
 */
package com.zennotor.vcc.android.broadcasts

import android.content.Intent

class UnsupportedPluginVersionBroadcast : Intent() {
    init {
        action = ACTION
    }
    companion object {
        const val ACTION = "com.livebank.broadcast.unsupported_version"
    }
}
