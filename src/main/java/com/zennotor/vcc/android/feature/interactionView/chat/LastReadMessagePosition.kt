package com.zennotor.vcc.android.feature.interactionView.chat

/**
 * Action indicating that last read message position been changed.
 */
internal data class LastReadMessagePosition(
    val position: Int
) : ChatActionModel {
    companion object {
        /**
         * Sentinel for no valid position; below any zero-based index.
         */
        const val INVALID_POSITION = -1
    }
}
