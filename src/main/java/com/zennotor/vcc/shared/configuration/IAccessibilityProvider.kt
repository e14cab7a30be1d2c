/*
 * Declares the accessibility contract: one enabled flag, one camera announcement, and texts chosen
 * by a boolean state.
 */
package com.zennotor.vcc.shared.configuration

/**
 * Texts and announcements for accessibility services (TalkBack).
 */
interface IAccessibilityProvider {
    val isAccessibilityServiceEnabled: Boolean

    fun announceCameraSwap(isFrontCamera: Boolean)

    /**
     * Each description getter takes the control's current selected state and returns the text for
     * that state.
     */
    fun getCameraContentDescription(isSelected: Boolean): String

    fun getSpeakerContentDescription(isSelected: Boolean): String

    fun getMicrophoneContentDescription(isSelected: Boolean): String

    fun getChatWindowName(isChatAvailable: Boolean): String
}
