/*
 * Data event tagged with one of two Type constants, PERMISSION or ERROR.
 */
package com.zennotor.vcc.android.events.files

data class ConsultantFileEvent(
    val type: Type
) {
    enum class Type {
        PERMISSION, ERROR
    }
}
