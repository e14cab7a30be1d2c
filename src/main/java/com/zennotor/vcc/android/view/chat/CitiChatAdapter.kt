/*
 * Renders a chat transcript in a RecyclerView by handing view-type lookup, holder creation and
 * binding to a delegate manager that holds one delegate per kind of message. The constructor takes
 * every provider, listener and callback the delegates need and passes each one only to the
 * delegates that use it. The adapter itself keeps only the optional onItemAdded callback.
 * RecyclerView calls getItemViewType for a position, then onCreateViewHolder for that type, then
 * onBindViewHolder. Each call is forwarded to the manager together with the message list held by
 * BaseChatAdapter. The three nested listener interfaces carry file, link and deeplink taps out of
 * the list.
 */
package com.zennotor.vcc.android.view.chat

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList
import com.zennotor.vcc.android.components.conference.ConferenceComponent
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.android.view.adapter.AdapterDelegateManager
import com.zennotor.vcc.android.view.chat.delegates.CitiDisclaimerAdapterDelegate
import com.zennotor.vcc.android.view.chat.delegates.CitiFileMessageAdapterDelegate
import com.zennotor.vcc.android.view.chat.delegates.CitiIsTypingDelegate
import com.zennotor.vcc.android.view.chat.delegates.CitiLinkAdapterDelegate
import com.zennotor.vcc.android.view.chat.delegates.CitiSeparatorAdapterDelegate
import com.zennotor.vcc.android.view.chat.delegates.CitiSurveyMessageAdapterDelegate
import com.zennotor.vcc.android.view.chat.delegates.CitiSystemMessageAdapterDelegate
import com.zennotor.vcc.android.view.chat.delegates.CitiWelcomeMessageAdapterDelegate
import com.zennotor.vcc.android.view.chat.delegates.UndefinedAdapterDelegate
import com.zennotor.vcc.android.view.chat.delegates.file.CitiClientFileMessageAdapterDelegate
import com.zennotor.vcc.android.view.chat.delegates.file.CitiConsultantFileMessageAdapterDelegate
import com.zennotor.vcc.android.view.chat.delegates.message.CitiClientMessageAdapterDelegate
import com.zennotor.vcc.android.view.chat.delegates.message.CitiConsultantMessageAdapterDelegate
import com.zennotor.vcc.android.view.chat.delegates.richcontent.CitiButtonsMessageAdapterDelegate
import com.zennotor.vcc.android.view.chat.delegates.richcontent.CitiQuickRepliesTypeIMessageAdapterDelegate
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager
import com.zennotor.vcc.shared.business.file.model.LiveBankFile
import com.zennotor.vcc.shared.configuration.IResourceProvider
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider

/**
 * onItemAdded defaults to null, and then an addition goes only through BaseChatAdapter's own
 * handling.
 */
class CitiChatAdapter(
    messages: ChatMessagesList,
    textResourcesProvider: ITextResourcesProvider,
    avatarProvider: AvatarProvider,
    applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    fileManager: FilesManager,
    onChatFileClickListener: OnChatFileClickListener,
    onLinkClickListener: OnLinkClickListener,
    onDeeplinkClickListener: OnDeeplinkClickListener,
    surveyApplyAction: (String) -> Unit,
    surveyCancelAction: (String) -> Unit,
    onRichContentSelectedCallback: (RichContentElement) -> Unit,
    conferenceComponent: ConferenceComponent,
    styleProvider: IStyleProvider,
    resourceProvider: IResourceProvider,
    fileDownloadManager: FileDownloadManager,
    private val onItemAdded: (() -> Unit)? = null
) : BaseChatAdapter(messages) {

    /**
     * Typed over List<ChatMessage>, so each lookup and bind receives the whole list plus a
     * position rather than a single message.
     */
    private val delegateManager = AdapterDelegateManager<List<ChatMessage>>()

    /**
     * Every delegate is registered here, before RecyclerView can call the adapter, so the manager
     * is filled by the first getItemViewType. They are added in the order below, and
     * UndefinedAdapterDelegate comes last, after every specific kind.
     */
    init {
        delegateManager.addDelegate(
            CitiLinkAdapterDelegate(
                avatarProvider,
                applicationConfigurationProvider,
                onLinkClickListener,
                onDeeplinkClickListener,
                conferenceComponent,
                styleProvider,
                resourceProvider
            )
        )
        delegateManager.addDelegate(
            CitiClientMessageAdapterDelegate(
                textResourcesProvider,
                applicationConfigurationProvider,
                styleProvider
            )
        )
        // Consultant text messages get no click listener, unlike the link and file delegates,
        // which receive the tap listeners passed to this adapter.
        delegateManager.addDelegate(
            CitiConsultantMessageAdapterDelegate(
                avatarProvider,
                textResourcesProvider,
                applicationConfigurationProvider,
                onClickListener = null,
                conferenceComponent,
                styleProvider
            )
        )
        delegateManager.addDelegate(
            CitiIsTypingDelegate(applicationConfigurationProvider)
        )
        delegateManager.addDelegate(
            CitiFileMessageAdapterDelegate(
                textResourcesProvider,
                applicationConfigurationProvider,
                styleProvider
            )
        )
        // The consultant file delegate gets the avatar and conference pieces as well as the file
        // and download managers. The client file delegate below gets the same file tools but no
        // avatar or conference.
        delegateManager.addDelegate(
            CitiConsultantFileMessageAdapterDelegate(
                avatarProvider,
                applicationConfigurationProvider,
                fileManager,
                onChatFileClickListener,
                conferenceComponent,
                styleProvider,
                fileDownloadManager
            )
        )
        delegateManager.addDelegate(
            CitiClientFileMessageAdapterDelegate(
                applicationConfigurationProvider,
                fileManager,
                onChatFileClickListener,
                styleProvider,
                fileDownloadManager
            )
        )
        delegateManager.addDelegate(
            CitiSystemMessageAdapterDelegate(
                textResourcesProvider
            )
        )
        delegateManager.addDelegate(CitiDisclaimerAdapterDelegate())
        delegateManager.addDelegate(CitiWelcomeMessageAdapterDelegate())
        // The survey delegate receives both survey actions, and each is called with a String.
        delegateManager.addDelegate(
            CitiSurveyMessageAdapterDelegate(
                textResourcesProvider,
                styleProvider,
                surveyApplyAction,
                surveyCancelAction
            )
        )
        delegateManager.addDelegate(
            CitiSeparatorAdapterDelegate(
                textResourcesProvider,
                styleProvider
            )
        )
        // Both rich-content delegates report the chosen element through the same
        // onRichContentSelectedCallback.
        delegateManager.addDelegate(
            CitiButtonsMessageAdapterDelegate(
                styleProvider,
                onRichContentSelectedCallback
            )
        )
        delegateManager.addDelegate(
            CitiQuickRepliesTypeIMessageAdapterDelegate(
                styleProvider,
                onRichContentSelectedCallback
            )
        )
        // Registered after every other delegate.
        delegateManager.addDelegate(UndefinedAdapterDelegate())
    }

    /**
     * Opening a file and downloading it are separate calls, and both receive the LiveBankFile of
     * the tapped message.
     */
    interface OnChatFileClickListener {
        fun onFileOpen(file: LiveBankFile)
        fun onFileDownload(file: LiveBankFile)
    }

    interface OnLinkClickListener {
        /**
         * onOpenAction defaults to an empty lambda, so implementers' callers may leave it out.
         */
        fun onLinkClicked(url: String, onOpenAction: () -> Unit = {})
    }

    interface OnDeeplinkClickListener {
        fun onDeeplinkClicked(url: String)
    }

    /**
     * True for 0 through size - 1. With 3 messages, positions 0, 1 and 2 pass, while 3 and -1
     * fail.
     */
    private fun isPositionIndex(index: Int): Boolean {
        return index in 0 until messages.size
    }

    /**
     * The position is not range-checked here, unlike in binding; the manager receives it as given.
     */
    override fun getItemViewType(position: Int): Int {
        return delegateManager.getViewType(messages, position)
    }


    /**
     * An out-of-range position returns without calling the manager, so the holder is left as it
     * was.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (!isPositionIndex(position))
            return
        delegateManager.onBindViewHolder(messages, holder, position)
    }

    /**
     * viewType is a value that getItemViewType earlier obtained from this same manager.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return delegateManager.onCreateViewHolder(parent, viewType)
    }

    /**
     * The base handling runs first, and the optional callback fires only after BaseChatAdapter has
     * handled the new position.
     */
    override fun onItemAdded(position: Int) {
        super.onItemAdded(position)
        onItemAdded?.invoke()
    }
}
