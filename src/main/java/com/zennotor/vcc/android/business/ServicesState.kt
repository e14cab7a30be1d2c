/*
 * A three-state service status; parse maps a boolean to RUNNING or STOPPED, never PAUSED.
 */
package com.zennotor.vcc.android.business

enum class ServicesState {
    RUNNING,
    PAUSED,
    STOPPED;

    companion object {

        fun parse(input: Boolean) =
                when(input) {
                    true -> RUNNING
                    false -> STOPPED
                }
    }
}
