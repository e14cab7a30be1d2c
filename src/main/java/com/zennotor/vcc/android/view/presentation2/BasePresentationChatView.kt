/*
 * Ties a presentation chat view's presenter to the view's visibility. Each setVisibility call
 * attaches the presenter when the view becomes VISIBLE and detaches it otherwise, through
 * overridable hooks that subclasses extend. The presenter is not injected here, so a subclass must
 * inject it before visibility is first set. Rendering and notification clearing do nothing by
 * default.
 */
package com.zennotor.vcc.android.view.presentation2

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennotor.vcc.android.feature.interactionView.FilesButtonView
import com.zennotor.vcc.android.feature.interactionView.UploadFileView
import com.zennotor.vcc.android.feature.interactionView.presentationchat.presenter.PresentationChatPresenter
import com.zennotor.vcc.android.feature.interactionView.presentationchat.view.PresentationChatView
import com.zennotor.vcc.android.feature.interactionView.presentationchat.view.PresentationChatViewState
import javax.inject.Inject
import timber.log.Timber

open class BasePresentationChatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PresentationChatView {

    @Inject
    lateinit var presenter: PresentationChatPresenter

    override var uploadFileListener: UploadFileView.UploadFileListener? = null
    override var filesClickListener: FilesButtonView.FilesClickListener? = null

    protected open fun onViewVisible() {
        Timber.d("onViewVisible")
        presenter.attach(this)
    }

    protected open fun onViewHidden() {
        Timber.d("onViewGone")
        presenter.detach(this)
    }

    /**
     * Super runs first, so the hooks see the new visibility. INVISIBLE and GONE both count as
     * hidden, and a repeated call with the same value repeats the attach or detach.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        Timber.d("setVisibility, visibility: $visibility")

        if (visibility == VISIBLE) {
            onViewVisible()
        } else {
            onViewHidden()
        }
    }

    open fun clearNewChatMessageNotification() {}

    override fun render(viewState: PresentationChatViewState) {
        // Base implementation does nothing
    }
}
