/*
 * Extends VccService so that each chat message received from the consultant triggers a broadcast
 * restricted by the configured permission. The listener is attached to the injected chat component
 * in onCreate and detached in onDestroy, so broadcasts are sent only while the service lives.
 * onDestroy also removes the notification with id NEW_MESSAGE_ID, which has the same value, 1338,
 * as VccInitializationService.SERVICE_ID.
 */
package com.zennotor.vcc.android.service

import android.content.Intent
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.chat.callbacks.ConsultantMessagesListener
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import app.device2.BroadcastHelper
import app.di11.LivebankSdkBootstrap
import timber.log.Timber
import javax.inject.Inject

/**
 * Service that sends a broadcast for every chat message received from the consultant.
 */
class CitiVccService : VccService() {
    @Inject
    lateinit var chatComponent: ChatComponent

    @Inject
    lateinit var clientConfigurationProvider: IClientApplicationConfigurationProvider

    @Inject
    lateinit var interactionObject: IInteractionObject

    /**
     * Only the received callback acts. The intent carries no extras, so receivers are told only
     * that a message arrived, not what it says.
     */
    private val consultantMessageListener: ConsultantMessagesListener = object : ConsultantMessagesListener {
        override fun onConsultantChatMessageReceived(message: ChatMessage) {
            Timber.d("Message from consultant: ${message.text}")

            val newMessageIntent = Intent("com.ailleron.livebank.android.newmessage")
            BroadcastHelper.sendBroadcast(this@CitiVccService, newMessageIntent,
                clientConfigurationProvider.getBroadcastPermission())
        }

        override fun onConsultantChatMessageDeleted(message: ChatMessage) {
        }
    }

    override fun inject() {
        // Fills the @Inject fields from the SDK component. onCreate uses chatComponent right after
        // super.onCreate, so injection must have happened by then.
        LivebankSdkBootstrap.getComponent().injectCitiVccService(this)
    }

    override fun onCreate() {
        super.onCreate()
        chatComponent.attachConsultantMessagesListener(consultantMessageListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        chatComponent.detachConsultantMessagesListener(consultantMessageListener)
        notificationManager.cancel(NEW_MESSAGE_ID)
    }

    companion object {
        private const val NEW_MESSAGE_ID = 1338
    }
}
