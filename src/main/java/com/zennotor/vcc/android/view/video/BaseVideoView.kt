/*
 * Ties a video view's presenter link to its visibility: becoming VISIBLE attaches the view to the
 * injected presenter, and any other visibility detaches it. Subclasses must have presenter
 * injected before visibility first changes. Otherwise reading the lateinit property throws
 * UninitializedPropertyAccessException.
 */
package com.zennotor.vcc.android.view.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennotor.vcc.android.feature.interactionView.video.AvatarType
import com.zennotor.vcc.android.feature.interactionView.video.VideoView
import com.zennotor.vcc.android.feature.interactionView.video.presenter.VideoPresenter
import com.zennotor.vcc.shared.interaction.avatars.AvatarData
import javax.inject.Inject
import timber.log.Timber

abstract class BaseVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
), VideoView {

    @Inject
    lateinit var presenter: VideoPresenter

    override fun onChangeConsultantInfo(name: String?, title: String?) {

    }

    override fun setVisibility(visibility: Int) {
        // The super call comes first, so the view's visibility is already updated when the hooks
        // run.
        super.setVisibility(visibility)

        // INVISIBLE and GONE both count as hidden and lead to detach.
        if (visibility == View.VISIBLE) {
            onViewVisible()
        } else {
            onViewHidden()
        }
    }

    open fun onViewHidden() {
        Timber.d("onViewHidden")

        presenter.detach(this)
    }

    open fun onViewVisible() {
        Timber.d("onViewVisible")

        presenter.attach(this)
    }
}
