/*
 * Builds the spoken and labelled accessibility text for call controls and the chat window from
 * localized text resources, and posts spoken announcements through the system
 * AccessibilityManager. Each content-description getter picks one of two text keys by its boolean
 * and returns that key's text. announceCameraSwap and isAccessibilityServiceEnabled both look up
 * the manager again on every call and treat a missing or disabled manager as nothing to do or
 * false. No state is kept between calls.
 */
package com.zennotor.vcc.shared.configuration

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

import javax.inject.Inject

class AccessibilityProvider @Inject constructor(
    private val context: Context,
    private val textResourcesProvider: ITextResourcesProvider,
) : IAccessibilityProvider {
    override fun announceCameraSwap(isFrontCamera: Boolean) {
        // A safe cast gives null if the service is unavailable, so the let block and the
        // announcement are skipped.
        val accessibilityService = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        accessibilityService?.let {
            // This return leaves announceCameraSwap itself, because let is inline. Sending an
            // event while accessibility is off makes AccessibilityManager throw
            // IllegalStateException.
            if (!it.isEnabled) return

            val description = if (isFrontCamera) {
                textResourcesProvider.getText(ApplicationTextResourcesKey.WcagMobileFrontCameraChangeConfirmHint)
            } else {
                textResourcesProvider.getText(ApplicationTextResourcesKey.WcagMobileBackCameraChangeConfirmHint)
            }


            // TYPE_ANNOUNCEMENT makes a screen reader speak the text without moving focus.
            val event = AccessibilityEvent.obtain().apply {
                eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                text.add(description)
            }

            it.sendAccessibilityEvent(event)
        }
    }

    /**
     * True gives the plain camera label and false the turn-on label; the speaker and microphone
     * getters below follow the same pattern.
     */
    override fun getCameraContentDescription(isSelected: Boolean): String =
        textResourcesProvider.getText(
            if (isSelected) {
                ApplicationTextResourcesKey.WcagMobileCameraLabel
            } else {
                ApplicationTextResourcesKey.WcagMobileCameraTurnOnLabel
            }
        )

    override fun getSpeakerContentDescription(isSelected: Boolean): String =
        textResourcesProvider.getText(
            if (isSelected) {
                ApplicationTextResourcesKey.WcagMobileSpeakerLabel
            } else {
                ApplicationTextResourcesKey.WcagMobileSpeakerTurnOnLabel
            }
        )

    override fun getMicrophoneContentDescription(isSelected: Boolean): String =
        textResourcesProvider.getText(
            if (isSelected) {
                ApplicationTextResourcesKey.WcagMobileMicrophoneLabel
            } else {
                ApplicationTextResourcesKey.WcagMobileMicrophoneTurnOnLabel
            }
        )

    /**
     * When chat is unavailable, the result is the window name, then ". ", then the out-of-hours
     * message, so a screen reader reads both together.
     */
    override fun getChatWindowName(isChatAvailable: Boolean): String {
        var chatWindowInformation = textResourcesProvider.getText(ApplicationTextResourcesKey.WcagMobileChatWindowName)
        if (!isChatAvailable) {
            chatWindowInformation += ". " + textResourcesProvider.getText(ApplicationTextResourcesKey.MobileConversationChatOutOfWorkingHoursMessage)
        }

        return chatWindowInformation
    }

    /**
     * This is re-evaluated on each read, so it tracks the user turning accessibility on or off.
     */
    override val isAccessibilityServiceEnabled: Boolean
        get() {
            val accessibilityService = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
            return accessibilityService != null && accessibilityService.isEnabled
        }
}
