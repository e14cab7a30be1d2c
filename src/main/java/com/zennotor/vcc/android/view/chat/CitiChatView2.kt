/*
 * Chat screen view that inflates its layout, receives its collaborators by injection and connects
 * a message list, an input box with send and upload buttons, a consultant bar, a collapsible
 * disclaimer, a sliding notification bar and a last-read-message button. The presenter drives it:
 * it is attached in bindListeners and onViewVisible and detached when the view is hidden or leaves
 * the window. Each render call takes a CitiChatViewState and pushes agent state, notification,
 * disclaimer, upload and input-blocking flags into the widgets. User actions such as sending,
 * links, files, surveys and rich content flow back as presenter calls. The adapter, the item
 * decorator and the read-message detector share the same chatMessages list and report additions
 * and reads back through onItemAdded and the ReadMessageListener callbacks.
 */
package com.zennotor.vcc.android.view.chat

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.di11.LivebankSdkBootstrap
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList
import com.zennotor.vcc.android.components.conference.ConferenceComponent
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent
import com.zennotor.vcc.android.dialogs.material.dialog.alert.CitiAlertDialog
import com.zennotor.vcc.android.feature.interactionView.chat.BaseChatViewState
import com.zennotor.vcc.android.feature.interactionView.chat.CitiChatPresenter
import com.zennotor.vcc.android.feature.interactionView.chat.CitiChatViewState
import com.zennotor.vcc.android.feature.interactionView.chat.TypingAction
import com.zennotor.vcc.android.feature.interactionView.chat.presenter.ChatPresenter
import com.zennotor.vcc.android.feature.interactionView.navigation.ScreenType
import com.zennotor.vcc.android.feature.richContent.model.ButtonType
import com.zennotor.vcc.android.helpers.HtmlHelper
import com.zennotor.vcc.android.isNullOrBlank
import com.zennotor.vcc.android.rest.AgentState
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.android.util.debounce
import com.zennotor.vcc.android.view.chat.recycler.RecyclerViewReadMessageDetector
import com.zennotor.vcc.android.view.chat.recycler.VerticalSpacingDecorator
import com.zennotor.vcc.android.widget.CitiRmBarView
import com.zennotor.vcc.android.widget.LivebankRoundButton
import com.zennotor.vcc.android.widget.ParentInteractionButton
import com.zennotor.vcc.android.widget.chat.input.typing.TypingTextWatcher
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager
import com.zennotor.vcc.shared.business.file.model.LiveBankFile
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.CitiStyleProviderExtension
import com.zennotor.vcc.shared.configuration.IResourceProvider
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider
import timber.log.Timber
import javax.inject.Inject

/**
 * Implements the adapter's file, link and deeplink listener interfaces and the detector's read
 * listener, so init and initChatRecyclerView can pass this view itself as the callback target.
 */
class CitiChatView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseChatView(context, attrs, defStyleAttr), CitiChatAdapter.OnChatFileClickListener, CitiChatAdapter.OnLinkClickListener, CitiChatAdapter.OnDeeplinkClickListener,
    RecyclerViewReadMessageDetector.ReadMessageListener {

    /**
     * Receives the status text key for the agent. During one render it runs twice: once directly
     * in render and once from setConsultantStatus. For example, a render with Busy delivers
     * AgentRMStatusBusy twice.
     */
    var onAgentUpdateAction: ((ApplicationTextResourcesKey) -> Unit)? = null

    /**
     * Starts as SignedOff, which has no branch in getStatusKey. Before the first render, the
     * status key therefore resolves to the offline key.
     */
    private var agentState = AgentState.SignedOff

    @Inject
    override lateinit var presenter: ChatPresenter

    @Inject
    lateinit var applicationConfigurationProvider: IClientApplicationConfigurationProvider

    @Inject
    lateinit var chatMessages: ChatMessagesList

    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    @Inject
    lateinit var avatarProvider: AvatarProvider

    @Inject
    lateinit var filesManager: FilesManager

    @Inject
    lateinit var styleProvider: IStyleProvider

    @Inject
    lateinit var resourceProvider: IResourceProvider

    @Inject
    lateinit var typingTextWatcher: TypingTextWatcher

    @Inject
    lateinit var fileDownloadManager: FileDownloadManager

    @Inject
    lateinit var conferenceComponent: ConferenceComponent

    @Inject
    lateinit var popupRenderingComponent: PopupRenderingComponent

    /**
     * Built in init only after injection has run, because the constructor arguments read injected
     * lateinit fields.
     */
    override lateinit var chatAdapter: CitiChatAdapter

    override val chatRecycler: RecyclerView by bindView(R.id.citi_chat_recycler_view)

    private val btnSend: ImageView by bindView(R.id.btn_send)
    private val messageEditText: EditText by bindView(R.id.message_edit_text)
    /**
     * Reassigned on every initChatRecyclerView call. This happens once from init and again on each
     * bindListeners.
     */
    override lateinit var chatLayoutManager: LinearLayoutManager
    private val rmBar: CitiRmBarView by bindView(R.id.rm_bar)
    private val filesView: ImageView by bindView(R.id.btn_files)
    private val lastReadMessageButton: Button by bindView(R.id.show_last_read_message_button)
    private val returnToInteractionButton: ParentInteractionButton by bindView(R.id.btn_parent_interaction)
    /**
     * Last disclaimer state applied by setDisclaimerExpanded, which compares against it and skips
     * work when nothing changed.
     */
    private var isDisclaimerExpanded = false
    private val disclaimerLayout: View by bindView(R.id.disclaimer_layout)
    private val disclaimerText: TextView by bindView(R.id.disclaimer_text)
    private val disclaimerButton: TextView by bindView(R.id.disclaimer_button)
    private val inputLayout: ConstraintLayout by bindView(R.id.citi_input_layout)

    private val notificationBar: TextView by bindView(R.id.chat_notification_bar)
    private val notificationBarLayout: LinearLayout by bindView(R.id.chat_notification_bar_layout)
    private val autoScrollButton: LivebankRoundButton by bindView(R.id.scroll_button)

    private var sessionMode: SessionProvider.SessionMode? = null

    private var sentDialog: CitiAlertDialog? = null

    /**
     * Set from render. While true, the visibility callbacks leave the last-read button alone, and
     * setLastReadMessageButtonHidden keeps it gone.
     */
    private var lastReadMessageButtonHidden = false

    /**
     * URL buttons go through onLinkClicked, which may show a hyperlink disclaimer first, with the
     * presenter notification passed as the action to run on opening. Every other button type
     * notifies the presenter at once.
     */
    private val richContentListener: (RichContentElement) -> Unit = {
        Timber.d("Selected rich content: $it")
        if (ButtonType.getType(it.type) == ButtonType.URL) {
            onLinkClicked(it.payload) {
                presenter.onRichContentClicked(it)
            }
        } else {
            presenter.onRichContentClicked(it)
        }
    }

    init {
        // Injection must come first, because reading any lateinit field below before it is set
        // throws UninitializedPropertyAccessException.
        LivebankSdkBootstrap.getComponent().inject(this)
        // Inflating with attachToRoot true puts the layout's children inside this view, so the
        // bindView ids above resolve against it.
        LayoutInflater.from(context).inflate(R.layout.citi_chat_view, this, true)
        chatAdapter = CitiChatAdapter(
            messages = chatMessages,
            textResourcesProvider = textResourcesProvider,
            avatarProvider = avatarProvider,
            applicationConfigurationProvider = applicationConfigurationProvider,
            fileManager = filesManager,
            onChatFileClickListener = this,
            onLinkClickListener = this,
            onDeeplinkClickListener = this,
            surveyApplyAction = ::surveyApplyAction,
            surveyCancelAction = ::surveyCancelAction,
            onRichContentSelectedCallback = richContentListener,
            conferenceComponent = conferenceComponent,
            styleProvider = styleProvider,
            resourceProvider = resourceProvider,
            fileDownloadManager = fileDownloadManager,
            onItemAdded = ::onItemAdded
        )
        // Needs chatAdapter to be assigned already, since the recycler gets it as its adapter.
        initChatRecyclerView()
        btnSend.setOnClickListener(debounce(1000L) { onSendButtonClicked() })
        // Listeners are unbound before the presenter is told about the exit, so the view stops
        // reacting while the presenter handles leaving.
        rmBar.setOnBackButtonClickListener {
            unbindListeners()
            onExitButtonClicked()
        }
        rmBar.setOnFileManagerButtonClickListener {
            presenter.onOpenExchangedFiles()
        }
        filesView.setOnClickListener { openFileUploadBottomSheet() }
        // Hard cast: a presenter of any other type throws ClassCastException when this button is
        // tapped.
        returnToInteractionButton.setOnClickListener { (presenter as CitiChatPresenter).onReturnToInteractionClicked() }
        autoScrollButton.setOnClickListener { onScrollButtonClick() }
        disclaimerText.text = HtmlHelper.fromHtml(textResourcesProvider.getText(ApplicationTextResourcesKey.MobileDisclaimerMessage))
        messageEditText.setHint(textResourcesProvider.getText(ApplicationTextResourcesKey.MobileConversationChatInputWatermark))
        // LengthFilter truncates typed or pasted input at the configured maximum. For example,
        // with a limit of 500, pasting 600 characters keeps the first 500.
        messageEditText.filters = arrayOf(InputFilter.LengthFilter(applicationConfigurationProvider.getMaxMessageLength()))
        messageEditText.addTextChangedListener(typingTextWatcher)
        // Two watchers run on each edit. The injected typing watcher runs first, then this one
        // forwards the current text to the presenter.
        messageEditText.addTextChangedListener(MessageChangedWatcher { presenter.onMessageInputChanged(it) })
        // Regaining focus re-reports the existing text, so the presenter sees input that was
        // filled in while the box was unfocused.
        messageEditText.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) presenter.onMessageInputChanged(messageEditText.text) }
        lastReadMessageButton.text = textResourcesProvider.getText(ApplicationTextResourcesKey.UnreadMessagesButtonCaption)
        scrollToBottom()
        setDynamicStyle()
    }

    /**
     * Assigning inputType twice, first with the no-suggestions flag and then without it, makes the
     * keyboard restart its input. Suggestions left over from the sent text are dropped, and the
     * second value is the one that stays.
     */
    private fun clearMessageBox() {
        messageEditText.text.clear()
        messageEditText.inputType = InputType.TYPE_CLASS_TEXT.or(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
            .or(InputType.TYPE_TEXT_FLAG_MULTI_LINE).or(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        messageEditText.inputType = InputType.TYPE_CLASS_TEXT.or(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
            .or(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
    }

    /**
     * The default argument uses the current field. For example, AutoIn maps to the online key,
     * Busy and Away map to their own keys, and SignedOff or any other state maps to the offline
     * key.
     */
    fun getStatusKey(agentState: AgentState = this.agentState) = when (agentState) {
        AgentState.AutoIn -> ApplicationTextResourcesKey.AgentRMStatusOnline
        AgentState.Busy -> ApplicationTextResourcesKey.AgentRMStatusBusy
        AgentState.Away -> ApplicationTextResourcesKey.AgentRMStatusAway
        else -> ApplicationTextResourcesKey.AgentRMStatusOffilne
    }

    /**
     * Runs from init and again from every bindListeners. It replaces the layout manager and the
     * read detector each time. Decorations are added only once, guarded by the count check below.
     */
    private fun initChatRecyclerView() {
        chatLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            .apply { stackFromEnd = true }
        chatRecycler.apply {
            layoutManager = chatLayoutManager
            setHasFixedSize(true)
            adapter = chatAdapter
        }
        (chatRecycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        chatRecycler.addOnScrollListener(scrollListener)

        if (chatRecycler.itemDecorationCount <= 0) { // avoid adding the decorations again when initChatRecyclerView is called multiple times
            // Converts 4 dp into pixels for the current screen and truncates the result. At
            // density 2.0 this is 8 px; at density 2.625 it is 10.5, which becomes 10.
            val spacing = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4f,
                resources.displayMetrics
            ).toInt()
            chatRecycler.addItemDecoration(
                VerticalSpacingDecorator(
                    spacing
                )
            )
            chatRecycler.addItemDecoration(CitiChatItemDecorator(context, chatMessages))
        }
        // The new detector watches the same list the adapter shows. Reported read events arrive
        // through the ReadMessageListener overrides below.
        readMessageDetector =
            RecyclerViewReadMessageDetector(chatMessages, chatRecycler)
        readMessageDetector?.attachReadMessageListener(this)
    }

    private fun onExitButtonClicked() {
        presenter.onExitButtonClicked()
    }

    /**
     * A visible scroll button means the user has moved away from the bottom. In that case a new
     * item does not pull the list down; otherwise the list scrolls to the newest message. The
     * presenter then rechecks the last-read position either way.
     */
    internal fun onItemAdded() {
        if (!isScrollButtonVisible()) {
            scrollToBottom()
        }
        presenter.checkLastReadMessagePosition()
    }

    /**
     * Jumps to the newest message, clears the button's unread notification and hides the button
     * until showScrollButton brings it back.
     */
    private fun onScrollButtonClick() {
        scrollToBottom()
        val notificationText = textResourcesProvider.getText(ApplicationTextResourcesKey.WcagMobileScrollMessageButtonLabel)
        autoScrollButton.showNotification(
            false,
            notificationText,
            textResourcesProvider
        )
        autoScrollButton.visibility = View.GONE
    }

    /**
     * Blank input is ignored. The text is copied before clearMessageBox empties the editable, then
     * sent.
     */
    private fun onSendButtonClicked() {
        if (!messageEditText.isNullOrBlank()) {
            val text = messageEditText.text.toString()
            clearMessageBox()
            presenter.sendMessage(text)
        }
    }

    /**
     * Dialog position 0 takes a photo and 1 picks a file from storage. Any other position does
     * nothing.
     */
    private fun openFileUploadBottomSheet() {
        popupRenderingComponent.showFileUploadDialog(context) { position ->
            when (position) {
                0 -> presenter.onTakePhotoClicked()
                1 -> presenter.onPickFileFromStorageClicked()
            }
        }
    }

    /**
     * Updates both the external status callback and the consultant bar for the given state.
     */
    private fun setConsultantStatus(agentState: AgentState) {
        val key = getStatusKey(agentState)
        onAgentUpdateAction?.invoke(key)
        Timber.d("setConsultantStatus ${agentState.name}")
        rmBar.setConsultantStatus(agentState)
    }

    /**
     * Collapsed shows 2 lines and expanded shows all lines. The button caption switches between
     * the less and more texts to match.
     */
    private fun setDisclaimerExpanded(expanded: Boolean) {
        Timber.d("setDisclaimerExpanded: expanded: $expanded, current: $isDisclaimerExpanded")
        if (isDisclaimerExpanded != expanded) {
            isDisclaimerExpanded = expanded
            disclaimerText.maxLines = if (expanded) Int.MAX_VALUE else 2
            disclaimerButton.text = textResourcesProvider.getText(
                if (expanded) {
                    ApplicationTextResourcesKey.ChatDisclaimerLess
                } else {
                    ApplicationTextResourcesKey.ChatDisclaimerMore
                }
            )
        }
    }

    /**
     * The config is read before the try block. Inside it, an exception stops the remaining calls,
     * so any colours set before the failing call stay applied.
     */
    private fun setDynamicStyle() {
        val customizationConfig = CitiStyleProviderExtension.getCitiFastCustomizationConfig(styleProvider)
        try {
            styleProvider.setTextViewTextColor(disclaimerButton, customizationConfig.clientDisclaimerAccentColor)
            notificationBarLayout.setBackgroundColor(styleProvider.getColor(customizationConfig.clientNotificationBarBackgroundColor))
            notificationBar.setBackgroundColor(styleProvider.getColor(customizationConfig.clientNotificationBarBackgroundColor))
            styleProvider.setImageViewColor(btnSend, customizationConfig.clientSendButtonIconColor)
            styleProvider.setViewBackgroundColor(filesView, customizationConfig.clientSendButtonBackgroundColor)
            styleProvider.setButtonBackgroundTintColor(lastReadMessageButton, customizationConfig.clientBackToLastReadMessageButtonColor)
            styleProvider.setEnabledDisabledOvalBackground(btnSend, customizationConfig.clientSendButtonBackgroundColor, customizationConfig.clientSendButtonInactiveBackgroundColor)
        } catch (e: Exception) {
            // keep the default styling if the customization cannot be applied
        }
    }

    /**
     * Passing false only clears the flag and does not show the button. Showing is left to
     * lastReadMessagePosition and the visibility callbacks.
     */
    private fun setLastReadMessageButtonHidden(hidden: Boolean) {
        lastReadMessageButtonHidden = hidden
        if (hidden) {
            lastReadMessageButton.visibility = View.GONE
        }
    }

    /**
     * Posted to the view's queue, so it may be called from any thread. Enabled and clickable
     * always change together.
     */
    fun setSendBtn(isEnabled: Boolean) {
        post {
            btnSend.isEnabled = isEnabled
            btnSend.isClickable = isEnabled
        }
    }

    /**
     * The screen type is applied even when the button is being hidden.
     */
    private fun showBackToInteractionButton(visible: Boolean, screenType: ScreenType) {
        returnToInteractionButton.visibility = if (visible) View.VISIBLE else View.GONE
        returnToInteractionButton.setType(screenType)
    }

    /**
     * Acts only when visibility actually changes. The check is posted, so lineCount is read after
     * layout. A disclaimer of 2 lines or fewer hides the more/less toggle. Longer text is
     * collapsed to 2 lines, and a tap anywhere on the layout goes to the presenter.
     */
    private fun showDisclaimer(visible: Boolean) {
        val isDisplayed = disclaimerLayout.visibility == View.VISIBLE
        Timber.d("showDisclaimer: $visible, current state: $isDisplayed")
        if (visible != isDisplayed) {
            disclaimerLayout.visibility = if (visible) View.VISIBLE else View.GONE
            disclaimerText.post {
                if (disclaimerText.lineCount <= 2) {
                    disclaimerButton.visibility = View.GONE
                } else {
                    disclaimerButton.visibility = View.VISIBLE
                    disclaimerText.maxLines = 2
                    disclaimerButton.text = textResourcesProvider.getText(ApplicationTextResourcesKey.ChatDisclaimerMore)
                    disclaimerLayout.setOnClickListener { (presenter as CitiChatPresenter).onDisclaimerClicked() }
                }
            }
        }
    }

    /**
     * Runs on the view's queue and animates only on a real change.
     */
    private fun showNotification(visible: Boolean) {
        post {
            if (visible && notificationBarLayout.visibility != View.VISIBLE) {
                // Measuring with UNSPECIFIED gives the bar's natural height even while it is gone.
                // For example, at 48 px it starts at translationY -48 and slides to 0 over 200 ms.
                notificationBarLayout.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val fromTop = -notificationBarLayout.measuredHeight.toFloat()
                notificationBarLayout.translationY = fromTop
                notificationBarLayout.visibility = View.VISIBLE
                notificationBarLayout.animate().duration = 200L
                notificationBarLayout.animate().interpolator = AccelerateDecelerateInterpolator()
                notificationBarLayout.animate().translationY(0F).start()
            } else if (!visible && notificationBarLayout.visibility == View.VISIBLE) {
                notificationBarLayout.animate().duration = 200L
                notificationBarLayout.animate().interpolator = AccelerateDecelerateInterpolator()
                // The bar becomes GONE only when the slide-up ends. Its visibility stays VISIBLE
                // during the animation, so a new show request in that window is skipped by the
                // check above.
                notificationBarLayout.animate().withEndAction { notificationBarLayout.visibility = View.GONE }
                    .translationY(-notificationBarLayout.measuredHeight.toFloat())
                    .start()
            }
        }
    }

    /**
     * onItemAdded uses this visibility to tell whether the user has scrolled away from the bottom.
     */
    override fun isScrollButtonVisible(): Boolean = autoScrollButton.visibility == View.VISIBLE

    /**
     * Forwards the survey message id. This relies on the presenter being a CitiChatPresenter and
     * throws otherwise, as does the cancel action below.
     */
    internal fun surveyApplyAction(messageId: String) {
        (presenter as CitiChatPresenter).onOpenSurveyClicked(messageId)
    }

    internal fun surveyCancelAction(messageId: String) {
        (presenter as CitiChatPresenter).onCancelSurveyClicked(messageId)
    }

    /**
     * The two blocks are independent. Typing blocked disables the input box, and sending blocked
     * disables only the send button.
     */
    private fun validateInputMessage(viewState: BaseChatViewState) {
        Timber.d("validateInputMessage: sending blocked: ${viewState.isMessageSendingBlocked}, typing blocked: ${viewState.isMessageTypingBlocked}")
        messageEditText.isEnabled = !viewState.isMessageTypingBlocked
        btnSend.isEnabled = !viewState.isMessageSendingBlocked
    }

    /**
     * Called once every message has been read. It clears the unread notification on the scroll
     * button without changing the button's visibility.
     */
    protected override fun allMessagesRead() {
        val notificationText = textResourcesProvider.getText(ApplicationTextResourcesKey.WcagMobileScrollMessageButtonLabel)
        autoScrollButton.showNotification(false, notificationText, textResourcesProvider)
    }

    /**
     * Attaches the presenter first. The recycler is then rebuilt before the adapter starts
     * listening to list changes.
     */
    override fun bindListeners() {
        presenter.attach(this)
        initChatRecyclerView()
        chatAdapter.bindChatListChanges()
    }

    /**
     * The last-read click state is reset only for a CitiChatPresenter. Clearing the shared list
     * also empties what the decorator and detector see, and a full refresh follows.
     */
    override fun clearMessages() {
        Timber.d("clearMessages")
        (presenter as? CitiChatPresenter)?.resetLastReadMessageButtonClicked()
        chatAdapter.messages.clear()
        chatAdapter.notifyDataSetChanged()
    }

    /**
     * The cursor moves to the end of the new text. Passing null results in empty text, with the
     * cursor at 0.
     */
    override fun fillInputText(inputText: String?) {
        messageEditText.setText(inputText)
        messageEditText.setSelection(messageEditText.text.length)
    }

    /**
     * Only a valid index into chatMessages shows the button. For example, with 5 messages,
     * positions 0 to 4 qualify, while -1 or 5 hide it.
     */
    override fun lastReadMessagePosition(position: Int) {
        super.lastReadMessagePosition(position)
        if (position > -1 && position < chatMessages.size) {
            if (!lastReadMessageButtonHidden) {
                lastReadMessageButton.visibility = View.VISIBLE
            }
            // The listener is replaced on every call, so a tap always scrolls to the latest
            // reported position. Showing the scroll button first keeps onItemAdded from pulling
            // the list back to the bottom.
            lastReadMessageButton.setOnClickListener {
                showScrollButton(true)
                presenter.setLastConsultantMessageAsRead()
                chatRecycler.smoothScrollToPosition(position)
                lastReadMessageButton.visibility = View.GONE
                (presenter as? CitiChatPresenter)?.onLastReadMessageButtonClicked()
            }
        } else {
            lastReadMessageButton.visibility = View.GONE
        }
    }

    /**
     * Posted so the bar updates on the UI thread. The status is reapplied from the stored
     * agentState.
     */
    override fun onChangeConsultantInfo(name: String?, title: String?) {
        post {
            rmBar.setConsultantNameText(name)
            rmBar.setConsultantTitleText(title)
            setConsultantStatus(agentState)
        }
    }

    override fun onDeeplinkClicked(url: String) {
        presenter.onDeeplinkClicked(url)
    }

    /**
     * Mirrors the attach in bindListeners, so the presenter stops pushing to a view that is off
     * the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach(this)
    }

    override fun onExternalTokenExpired() {
        Timber.d("onExternalTokenExpired")
        popupRenderingComponent.onExternalTokenExpired(context)
    }

    /**
     * Only one download at a time: while any transfer is running, a new request is dropped with a
     * log.
     */
    override fun onFileDownload(file: LiveBankFile) {
        if (fileDownloadManager.currentTransfers.isNotEmpty()) {
            Timber.d("Downloading in progress - do not starting next download")
        } else {
            // When the config requires permission, only the dialog's accept button starts the
            // download, and deny just logs. Without the requirement, the download starts at once.
            if (applicationConfigurationProvider.isPermissionToDownloadFile()) {
                popupRenderingComponent.showDownloadFilePermissionDialog(context, {
                    Timber.d("openFile accept button isPermissionToDownloadFile:${applicationConfigurationProvider.isPermissionToDownloadFile()} File:$file")
                    presenter.downloadFile(file)
                }, {
                    Timber.d("openFile deny button isPermissionToDownloadFile:${applicationConfigurationProvider.isPermissionToDownloadFile()} File:$file")
                })
            } else {
                Timber.d("openFile isPermissionToDownloadFile:${applicationConfigurationProvider.isPermissionToDownloadFile()} File:$file")
                presenter.downloadFile(file)
            }
        }
    }

    override fun onFileOpen(file: LiveBankFile) {
        presenter.openFile(file)
    }

    override fun onLastReadMessageAppear() {
        lastReadMessageButton.visibility = View.GONE
    }

    /**
     * The button shows while the last read message is off screen and hides once it scrolls into
     * view, unless render has hidden it.
     */
    override fun onLastReadMessageVisible(visible: Boolean) {
        if (!lastReadMessageButtonHidden) {
            lastReadMessageButton.visibility = if (!visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * When the config asks for a hyperlink disclaimer, the popup receives the open step as its
     * confirm action; otherwise the URL opens at once.
     */
    override fun onLinkClicked(url: String, onOpenAction: () -> Unit) {
        if (applicationConfigurationProvider.isDisplayingHyperlinkDisclaimer()) {
            popupRenderingComponent.onLinkClicked(context, url, { openUrl(url, onOpenAction) })
        } else {
            openUrl(url, onOpenAction)
        }
    }

    /**
     * Typing scrolls to the bottom only if the last message is already visible, so a user reading
     * older messages is not moved.
     */
    override fun onTyping(action: TypingAction) {
        val isTyping = action.isTyping
        val lastMessageVisible = isLastMessageVisible()
        Timber.d("onTyping model.isTyping:$isTyping isLastMessageVisible():$lastMessageVisible")
        if (isTyping && lastMessageVisible) {
            Timber.d("onTyping model.isTyping call scrollToBottom")
            scrollToBottom()
        }
    }

    /**
     * A visible unread separator hides the button and is reported as if the button had been
     * clicked.
     */
    protected override fun onUnreadMessageSeparatorVisible(visible: Boolean) {
        if (!lastReadMessageButtonHidden) {
            lastReadMessageButton.visibility = if (!visible) View.VISIBLE else View.GONE
        }
        if (visible) {
            (presenter as? CitiChatPresenter)?.onLastReadMessageButtonClicked()
        }
    }

    /**
     * Detaches the presenter and dismisses any dialog, mirroring onViewVisible.
     */
    protected override fun onViewHidden() {
        super.onViewHidden()
        presenter.detach(this)
        sentDialog?.dismiss()
    }

    /**
     * Reattaching is followed by a full refresh, so rows reflect changes made while the view was
     * hidden.
     */
    protected override fun onViewVisible() {
        super.onViewVisible()
        presenter.attach(this)
        chatAdapter.notifyDataSetChanged()
    }

    override fun showScrollButton(show: Boolean) {
        autoScrollButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * A notification is shown only if the newest message is off screen.
     */
    override fun showScrollButtonNotification() {
        if (!isLastMessageVisible()) {
            val notificationText = textResourcesProvider.getText(ApplicationTextResourcesKey.WcagMobileScrollMessageButtonLabel)
            autoScrollButton.showNotification(true, notificationText, textResourcesProvider)
        }
    }

    /**
     * Changes only when visibility differs. The transition on inputLayout animates neighbouring
     * input views as the upload button appears or goes.
     */
    override fun showUploadButton(visible: Boolean) {
        val isDisplayed = filesView.visibility == View.VISIBLE
        if (visible != isDisplayed) {
            TransitionManager.beginDelayedTransition(inputLayout, AutoTransition())
            filesView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun unbindListeners() {
        sentDialog?.dismiss()
        super.unbindListeners()
    }

    /**
     * The base render runs first. The agent state is stored before setConsultantStatus reads it,
     * and input blocking and the last-read flag are applied last.
     */
    override fun render(viewState: BaseChatViewState) {
        super.render(viewState)
        Timber.d("render: $viewState")

        // Any other state type throws ClassCastException here. After this line, the compiler
        // treats viewState as CitiChatViewState.
        viewState as CitiChatViewState
        agentState = viewState.agentState
        onAgentUpdateAction?.invoke(getStatusKey(viewState.agentState))
        sessionMode = viewState.sessionMode
        notificationBar.text = viewState.notification
        showNotification(viewState.notificationVisible)
        showDisclaimer(viewState.disclaimerVisible)
        setDisclaimerExpanded(viewState.disclaimerExpanded)
        showBackToInteractionButton(viewState.backToInteractionVisible, viewState.backToInteractionScreenType)
        showUploadButton(viewState.uploadFileRequest)
        setConsultantStatus(agentState)
        rmBar.setConsultantStatusVisibility(viewState.agentStateVisibility)

        validateInputMessage(viewState)
        setLastReadMessageButtonHidden(viewState.lastReadMessageButtonHidden)
    }
}
