/*
 * The two ways a transfer can end without success, carried by upload failure events.
 */
package com.zennotor.vcc.android.components.chat.files.events

enum class FileTransferFailedReason {
    CANCELLED, ERRORED
}
