/*
 * Shows a summary-screen panel with a button that fetches the chat summary files and shares them,
 * and a list of links taken from the consultant's messages in the current interaction.
 * Construction injects dependencies and inflates the layout, then, outside edit mode, sets texts
 * and the click handler, fills the link list and tints the controls. A tap on the download icon
 * starts a subscription to the downloader that swaps the icon for a progress wheel. It then hands
 * the resulting paths to a share chooser, or shows a dialog on error. Detaching from the window
 * disposes that subscription and clears the downloader.
 */
package com.zennotor.vcc.android.view.summary.resources

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.schedulers.Schedulers
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.util.extensions.bindView
import com.zennotor.util.extensions.isNotInEditMode
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.initializing.ProgressWheel
import com.zennotor.vcc.android.activities.summary.BaseResourcesView
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.helpers.HyperlinkHelper
import com.zennotor.vcc.android.view.chat.CitiChatAdapter
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.business.file.summary.ChatSummaryDownloader
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IResourceProvider
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import app.di11.LivebankSdkBootstrap
import java.io.File
import javax.inject.Inject
import io.reactivex.disposables.Disposable
import timber.log.Timber

class CitiResourcesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseResourcesView(context, attrs, defStyleAttr), CitiChatAdapter.OnLinkClickListener
{
    private val downloadHistoryLabel: TextView by bindView(R.id.download_history_label)

    private val downloadHistoryDescription: TextView by bindView(R.id.download_history_description)

    private val downloadHistory: ImageView by bindView(R.id.download_history)

    private val downloadHistoryProgress: ProgressWheel by bindView(R.id.download_history_progress)

    private val linksLabel: TextView by bindView(R.id.links_label)

    private val linksRecycler: RecyclerView by bindView(R.id.links_recycler)

    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    @Inject
    lateinit var chatSummaryDownloader: ChatSummaryDownloader

    @Inject
    lateinit var popupRenderingComponent: PopupRenderingComponent

    @Inject
    lateinit var chatComponent: ChatComponent

    @Inject
    lateinit var resourceProvider: IResourceProvider

    @Inject
    lateinit var styleProvider: IStyleProvider

    @Inject
    lateinit var applicationConfigurationProvider: IClientApplicationConfigurationProvider

    @Inject
    lateinit var filesManager: FilesManager

    // Holds the latest download subscription; each tap overwrites it, so detaching disposes only
    // the most recent one.
    private var disposable: Disposable? = null
    private lateinit var linksAdapter: CitiLinksAdapter

    // The panel counts as having content once any chat message has been sent or received, even if
    // it carried no links.
    override fun hasAnyContent(): Boolean = chatComponent.hasReceivedOrSentAnyMessage()

    init
    {
        // Injection must come first because every init step below reads the lateinit providers,
        // and reading one before injection throws UninitializedPropertyAccessException.
        LivebankSdkBootstrap.getComponent().inject(this)
        View.inflate(context, R.layout.citi_resources_view, this)

        // In the layout editor only the bare inflated layout is shown, without texts, links or
        // colors.
        if (isNotInEditMode)
        {
            initView()
            initLinks()
            setDynamicStyle()
        }
    }

    override fun initView()
    {
        downloadHistoryLabel.text = textResourcesProvider.getText(ApplicationTextResourcesKey.SummaryResourcesDownloadTitle)
        downloadHistoryDescription.text = textResourcesProvider.getText(ApplicationTextResourcesKey.SummaryResourcesDownloadSubtitle)

        linksLabel.text = textResourcesProvider.getText(ApplicationTextResourcesKey.SummaryResourcesLinksTitle)

        // The function reference fits View.OnClickListener because it takes the clicked View.
        downloadHistory.setOnClickListener(::downloadChatHistoryFile)
    }

    private fun downloadChatHistoryFile(view: View)
    {
        // Only the subscription and the download move to the IO scheduler; doOnEvent fires on both
        // success and error, so the icon comes back and the wheel is hidden either way.
        disposable = chatSummaryDownloader.getChatSummaryFiles().subscribeOn(Schedulers.io())
            .doOnSubscribe {
                downloadHistory.visibility = View.INVISIBLE
                downloadHistoryProgress.visibility = View.VISIBLE
            }
            .doOnEvent{_, _ ->
                downloadHistory.visibility = View.VISIBLE
                downloadHistoryProgress.visibility = View.GONE
            }
            .subscribeWithDefaults(
                { error ->
                    val title = textResourcesProvider.getText(ApplicationTextResourcesKey.SummaryScreenCloseApplicationTitle)
                    val message = textResourcesProvider.getText(ApplicationTextResourcesKey.SummaryScreenCloseApplicationMessage)
                    val button = textResourcesProvider.getText(ApplicationTextResourcesKey.SummaryScreenCloseApplicationButton)
                    popupRenderingComponent.showSimpleDialog(context, message, title, button) },
                { result ->
                    Timber.d("downloadChatHistoryFile: progress: $result" )
                    // The success value is a list of file paths, each shared as one stream.
                    shareFiles(result)
                })
    }


    // Creates the adapter before populateLinksAdapter runs, since that call writes to the lateinit
    // linksAdapter.
    private fun initLinks(): RecyclerView = linksRecycler.apply {
        linksAdapter = CitiLinksAdapter(
            context,
            this@CitiResourcesView,
            styleProvider,
            resourceProvider)

        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = linksAdapter

        populateLinksAdapter()
    }

    private fun openUrl(url: String)
    {
        Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .apply { context.startActivity(this) }
    }

    private fun populateLinksAdapter()
    {
        // A zero link count hides both the label and the list, so an empty section never shows.
        if (chatComponent.totalReceivedLinksCountFromCurrentInteraction == 0)
        {
            linksLabel.visibility = View.GONE
            linksRecycler.visibility = View.GONE
        }
        else
        {
            linksLabel.visibility = View.VISIBLE
            linksRecycler.visibility = View.VISIBLE

            // Each consultant message becomes a pair from its HTML text, and pairs with an empty
            // second part are dropped; for example, three consultant messages where one yields an
            // empty second part give two list items.
            val list = chatComponent.chatMessages
                .filter(ChatMessage::isSourceConsultant)
                .map { HyperlinkHelper.getHyperLinkFromHtml(it.text) }
                .filter { it.second.isNotEmpty() }
                .toList()

            linksAdapter.items.addAll(list)
        }
    }

    // Both controls use the client main color, but the icon takes the config value directly while
    // the progress bar needs it resolved through getColor.
    private fun setDynamicStyle() = with(styleProvider) {
        setImageViewColor(
            downloadHistory,
            fastCustomizationConfig.clientMainColor)

        downloadHistoryProgress.setBarColor(
            getColor(fastCustomizationConfig.clientMainColor))

    }

    // Casts the view's context to Activity, which holds only when the view is hosted directly by
    // one.
    private fun shareFiles(paths: List<String>)
    {
        (context as Activity).let { activity ->
            ShareCompat.IntentBuilder.from(activity).apply {
                paths.forEach {
                    // Each path is turned into a content URI under the FileProvider authority from
                    // DeviceInfoHelper, so the receiving app can read the file.
                    addStream(FileProvider.
                    getUriForFile(
                        context,
                        DeviceInfoHelper.getFileProviderAuthorities(),
                        File(it)))

                }
                // The wildcard type lets the chooser offer apps for any mix of file kinds.
                setType("*/*")
                context.startActivity(createChooserIntent())
            }
        }
    }

    override fun onDetachedFromWindow()
    {
        super.onDetachedFromWindow()
        // Disposing stops a pending download so its callbacks no longer touch this detached view,
        // and then the downloader's own state is cleared.
        disposable?.dispose()
        chatSummaryDownloader.clear()
    }

    // With the disclaimer enabled, the popup gets a lambda that opens the URL and then runs
    // onOpenAction. Without it, only openUrl runs, and onOpenAction is never called.
    override fun onLinkClicked(url: String, onOpenAction: () -> Unit)
    {
        val open = {

            openUrl(url)
            onOpenAction()
        }

        if (applicationConfigurationProvider.isDisplayingHyperlinkDisclaimer)
        {
            popupRenderingComponent.onLinkClicked(context, url, open)
        }
        else
        {
            openUrl(url)
        }
    }
}
