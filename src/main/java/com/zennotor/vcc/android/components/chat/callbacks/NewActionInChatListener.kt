package com.zennotor.vcc.android.components.chat.callbacks

/**
 * Listener called when a new action happens in the chat.
 */
interface NewActionInChatListener {
    /**
     * Called when a new action happens in the chat.
     *
     * @param type type of the chat action
     */
    fun onNewActionInChat(type: ActionType)

    /**
     * Types of actions that can appear in the chat.
     */
    enum class ActionType {
        // Reordering or inserting these constants changes each one's ordinal and compareTo result,
        // since both follow declaration order.
        UPLOAD_REQUEST_ACTIVE,

        UPLOAD_REQUEST_INACTIVE,

        UPLOAD_REQUEST_NOTIFICATION_ACTIVE,

        UPLOAD_REQUEST_NOTIFICATION_INACTIVE,

        TEXT,

        FILE_DOWNLOAD_INFO,

        FILE_DOWNLOAD_STARTED,

        FILE_DOWNLOAD_FINISHED,

        MESSAGE_UPDATED
    }
}
