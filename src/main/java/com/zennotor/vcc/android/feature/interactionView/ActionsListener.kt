package com.zennotor.vcc.android.feature.interactionView

/** The call-screen actions that the audio, video and presentation views offer. */
interface ActionsListener {
    fun onTakePhoto()

    fun onToggleChat()

    fun onOpenExchangedFiles()

    fun onPickFileFromStorage()
}
