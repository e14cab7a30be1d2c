/*
 * Maps a file extension to its enum constant, or to UNKNOWN when none matches.
 */
package com.zennotor.vcc.android.activities.widgets.dialogs.sentfiles

import timber.log.Timber

enum class SupportedFile {

    UNKNOWN,

    AAC,
    AIFF,
    AVI,
    BMP,
    DOC,
    DOCX,
    DOTX,
    DWG,
    GIF,
    HTML,
    JPG,
    JPEG,
    MP3,
    MP4,
    MPG,
    ODF,
    ODT,
    ODS,
    OTP,
    OTT,
    PDF,
    PNG,
    RAR,
    RTF,
    TGA,
    TGZ,
    TIFF,
    TXT,
    WAV,
    XLS,
    XLSX,
    ZIP;

    companion object {

        fun of(extension: String): SupportedFile {

            // Dots are dropped and the rest uppercased, so ".pdf" and "pdf" both give "PDF" for
            // the exact-name lookup.
            val clearedExtension = extension.replace(".", "").uppercase()

            return try {
                valueOf(clearedExtension)
            } catch (ex: IllegalArgumentException) {
                // Any unmatched name, such as "exe", makes valueOf throw; it is logged and mapped
                // to UNKNOWN.
                Timber.d(ex, "Unsupported file extension $clearedExtension")
                UNKNOWN
            }
        }
    }
}
