/*
 * Maps chat-history startup modes to integer codes in two ways. Gson reads them from the quoted
 * digits given by @SerializedName. Lookups by raw int go through a sparse array filled once from
 * entries, and unknown codes yield null.
 */
package com.zennotor.vcc.android.rest

import androidx.collection.SparseArrayCompat
import com.google.gson.annotations.SerializedName

enum class ChatHistoryEntryStartupMode(val value: Int) {

    @SerializedName("0")
    Unknown(0),

    @SerializedName("1")
    BAU(1),

    @SerializedName("2")
    Alternative2Buttons(2),

    @SerializedName("3")
    Alternative3Buttons(3);

    companion object {
        private val map = SparseArrayCompat<ChatHistoryEntryStartupMode>(entries.size)

        init {
            for (mode in entries) map.put(mode.value, mode)
        }

        fun valueOf(status: Int): ChatHistoryEntryStartupMode? = map.get(status)
    }
}
