/*
 * Lists the user actions that the video screen passes to a listener, plus a getter and setter pair
 * for whether chat is open.
 */
package com.zennotor.vcc.android.feature.interactionView.video

interface VideoViewListener
{
    fun onBackButtonClicked()
    fun onToggleMicrophone()
    fun onToggleCamera()
    fun onCameraSwap()
    fun onToggleChat()
    fun onTakePhoto()
    fun onEndCall()
    fun onPickFileFromStorage()
    fun onOpenExchangedFiles()

    fun isChatOpen(): Boolean
    fun setChatOpen(isOpen: Boolean)
}
