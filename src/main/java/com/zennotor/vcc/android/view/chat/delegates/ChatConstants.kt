/*
 * Holds the date format pattern for chat header dates.
 */
package com.zennotor.vcc.android.view.chat.delegates

object ChatConstants {
    const val CHAT_HEADER_DATE_PATTERN = "dd.MM.yyyy"
}
