package com.zennotor.vcc.android.events.files

/**
 * The server's antivirus rejected the file being uploaded.
 */
class ErrorFromAntivirusCheckerEvent {
    override fun toString(): String = "ErrorFromAntivirusCheckerEvent"
}
