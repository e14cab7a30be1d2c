/*
 * Enum with exactly two constants, UPLOADS and DOWNLOADS.
 */
package com.zennotor.vcc.android.events.files

enum class TransferredFileType {
    UPLOADS,
    DOWNLOADS
}
