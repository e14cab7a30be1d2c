/*
 * Extends the Livebank audio interactor so the audio header names the agent and, once an agent
 * guest joins, both agents. Both the room-party callback and validateConferenceState lead into
 * onGuestConnected or onNoGuestJoined. Each of these reads the agent's name from the conference
 * component, fills a localized text template and emits a ConferenceStarted model on the inherited
 * publisher. getHeaderText returns the same single-agent header directly, so the presenter can
 * build its initial model before any event arrives. A missing party or display name becomes an
 * empty string rather than failing.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

import com.zennotor.vcc.android.components.audio.AudioComponent
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.chat.receiving.FilesReceivingComponent
import com.zennotor.vcc.android.components.conference.ConferenceComponent
import com.zennotor.vcc.android.components.conference.RoomActivePartiesChangedListener
import com.zennotor.vcc.android.components.conference.model.PartyData
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.android.feature.interactionView.audio.interactor.LivebankAudioInteractor
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingComponent
import com.zennotor.vcc.android.rest.PartyRole
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.events.FileUploadEventsProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * As a singleton, one instance serves every presenter that injects it. Only conferenceComponent
 * and textResourcesProvider are kept as fields; every other dependency goes straight to the base
 * class.
 */
@Singleton
class CitiAudioInteractor @Inject constructor(
    interactionNavigatorProvider: InteractionNavigatorProvider,
    exitActionsNavigator: ExitActionsNavigator,
    userInteractorProvider: UserInteractorProvider,
    audioComponent: AudioComponent,
    videoComponent: VideoComponent,
    filesUploadStream: FileUploadEventsProvider,
    avatarProvider: AvatarProvider,
    chatComponent: ChatComponent,
    private val conferenceComponent: ConferenceComponent,
    private val textResourcesProvider: ITextResourcesProvider,
    interactionObject: IInteractionObject,
    filesManager: FilesManager,
    filesReceivingComponent: FilesReceivingComponent,
    selectiveRecordingComponent: SelectiveRecordingComponent
) : LivebankAudioInteractor(
    interactionNavigatorProvider,
    userInteractorProvider,
    audioComponent,
    videoComponent,
    filesUploadStream,
    avatarProvider,
    chatComponent,
    conferenceComponent,
    interactionObject,
    exitActionsNavigator,
    filesManager, filesReceivingComponent, selectiveRecordingComponent) {

    /**
     * Produces the same text onNoGuestJoined publishes, but returns it instead of emitting it.
     * With no agent party, the template is filled with an empty name.
     */
    fun getHeaderText(): String {
        val agentPartyData = conferenceComponent.getPartyData(PartyRole.Agent)
        val agentFullName = agentPartyData?.displayName ?: ""
        return textResourcesProvider.getText(ApplicationTextResourcesKey.MobileConversationAudioHeader, agentFullName)
    }

    /**
     * On JOINED, partyData is used as the guest's data. LEFT reverts to the single-agent header
     * whatever partyData holds. Any other change type publishes nothing.
     */
    override fun roomActiveAgentGuestChanged(partyChange: RoomActivePartiesChangedListener.ChangeType, partyData: PartyData?) {
        Timber.d("roomActivePartiesChanged: changeType: $partyChange, agentPublicId: $partyData")

        when (partyChange) {
            RoomActivePartiesChangedListener.ChangeType.JOINED -> {
                onGuestConnected(partyData)
            }

            RoomActivePartiesChangedListener.ChangeType.LEFT -> {
                onNoGuestJoined()
            }

            else -> {
            }
        }
    }

    /**
     * Derives the header from the current conference state rather than from an event, so it emits
     * the same ConferenceStarted model a JOINED or LEFT callback would.
     */
    override fun validateConferenceState() {
        if (conferenceComponent.isAgentGuestPresent) {
            val agentGuestPartyData = conferenceComponent.getPartyData(PartyRole.AgentGuest)
            onGuestConnected(agentGuestPartyData)
        } else {
            onNoGuestJoined()
        }
    }

    /**
     * Example: an agent named A and a guest named B fill the conference-call template with A, then
     * B. A null guest gives an empty second name, but the model is still published with true.
     */
    private fun onGuestConnected(agentGuestPartyData: PartyData?) {
        val agentPartyData = conferenceComponent.getPartyData(PartyRole.Agent)
        val agentFullName = agentPartyData?.displayName ?: ""
        val agentGuestFullName =  agentGuestPartyData?.displayName ?: ""
        val headerText = textResourcesProvider.getText(ApplicationTextResourcesKey.MobileAudioConferenceCallDescription, agentFullName, agentGuestFullName)
        publisher.onNext(ConferenceStarted(true, headerText))
    }

    /**
     * Publishes false so downstream state shows no conference, while the header still carries the
     * agent's name.
     */
    private fun onNoGuestJoined() {
        val agentPartyData = conferenceComponent.getPartyData(PartyRole.Agent)
        val agentFullName = agentPartyData?.displayName ?: ""
        publisher.onNext(ConferenceStarted(false, textResourcesProvider.getText(ApplicationTextResourcesKey.MobileConversationAudioHeader, agentFullName)))
    }
}
