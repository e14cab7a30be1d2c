/*
 * Abstract ConstraintLayout base for presentation views that show a shared screen. Subclasses
 * supply the ScreenSharingView, and the injected renderer, player and annotation parts are wired
 * to it. Injection runs in the constructor. Wiring happens each time the view is attached to a
 * window, and renderer cleanup happens on detach. Visibility changes decide whether the presenter
 * is attached to this view.
 */
package com.zennotor.vcc.android.view.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennotor.libraries.photoview.PhotoViewAttacher
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationView
import com.zennotor.vcc.android.feature.interactionView.presentation.presenter.PresentationPresenter
import com.zennotor.vcc.android.helpers.PresentationArrowTranslator
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator
import com.zennotor.vcc.shared.media.screen.AnnotationSelfIdProvider
import com.zennotor.vcc.shared.media.screen.AnnotationStreamer
import com.zennotor.vcc.shared.media.screen.AnnotationsConfiguration
import com.zennotor.vcc.shared.media.screen.IScreenImageRenderer
import com.zennotor.vcc.shared.media.screen.IScreenRenderer
import com.zennotor.vcc.shared.media.screen.IScreenSharingPlayer
import com.zennotor.vcc.shared.media.screen.ScreenSharingView
import com.zennotor.vcc.shared.media.screen.StrokeBrushConfigurationProvider
import com.zennotor.vcc.shared.media.screen.annotations.AnnotationUiHandler
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationPresenterProvider
import app.di11.LivebankSdkBootstrap
import timber.log.Timber
import javax.inject.Inject

abstract class BasePresentationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), PresentationView {

    @Inject
    lateinit var screenRenderer: IScreenImageRenderer

    @Inject
    lateinit var screenSharingPlayer: IScreenSharingPlayer

    @Inject
    lateinit var applicationConfigurationProvider: IClientApplicationConfigurationProvider

    @Inject
    lateinit var annotationPresenterProvider: IAnnotationPresenterProvider

    @Inject
    lateinit var mediaChannelsAggregator: MediaChannelsAggregator

    @Inject
    lateinit var presenter: PresentationPresenter

    @Inject
    lateinit var presentationArrowTranslator: PresentationArrowTranslator

    /**
     * Read only from onAttachedToWindow onwards, never during construction, so a subclass may
     * build it in its own initialisation.
     */
    protected abstract val screenSharingView: ScreenSharingView

    init {
        LivebankSdkBootstrap.getComponent().inject(this)
    }

    private fun initScreenSharing() {
        Timber.d("initScreenSharing")
        // The abstract property is read once here for the renderer setup; initScreenSharingView
        // reads it again itself.
        val screenSharingView = screenSharingView
        val photoViewAttacher = screenSharingView.imageAttacher
        initScreenSharingComponents(screenSharingView, photoViewAttacher, screenRenderer)
        initScreenSharingView(mediaChannelsAggregator, annotationPresenterProvider, applicationConfigurationProvider, presentationArrowTranslator)
    }

    /**
     * The parameter shadows the field. The view is registered on the field's renderer, while the
     * player gets the parameter. Both are the same object because initScreenSharing passes the
     * field.
     */
    private fun initScreenSharingComponents(view: ScreenSharingView, attacher: PhotoViewAttacher, screenRenderer: IScreenRenderer) {
        this.screenRenderer.registerViewAndAttacher(
                view,
                attacher
        )
        screenSharingPlayer.registerScreenRenderer(screenRenderer)
    }

    private fun initScreenSharingView(mediaChannelsAggregator: MediaChannelsAggregator,
                                      annotationPresenterProvider: IAnnotationPresenterProvider,
                                      applicationConfigurationProvider: IClientApplicationConfigurationProvider,
                                      presentationArrowTranslator: PresentationArrowTranslator) {
        // Builds the annotation handler, brush settings and arrow drawing from the injected
        // configuration and channels. A new AnnotationSelfIdProvider is created for the handler,
        // and another one is passed directly.
        screenSharingView.initialize(
                annotationUiHandler = AnnotationUiHandler(AnnotationSelfIdProvider(), AnnotationStreamer(mediaChannelsAggregator), annotationPresenterProvider),
                strokeBrushConfigurationProvider = StrokeBrushConfigurationProvider(applicationConfigurationProvider.annotationHighlighterPenConfig),
                annotationsConfiguration = AnnotationsConfiguration(),
                annotationSelfIdProvider = AnnotationSelfIdProvider(),
                annotationPresenterProvider = annotationPresenterProvider,
                arrowSvgTextProvider = applicationConfigurationProvider.annotationArrowSvg,
                presentationArrowTranslator = presentationArrowTranslator)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so a view that is detached and attached again registers with the
        // renderer and player again.
        initScreenSharing()
    }

    override fun onDetachedFromWindow() {
        // Renderer cleanup runs before the base detach handling.
        screenRenderer.cleanup()
        super.onDetachedFromWindow()
    }

    protected open fun onViewVisible() {
        Timber.d("onViewVisible")
        presenter.attach(this)
    }

    protected open fun onViewHidden() {
        Timber.d("onViewGone")
        presenter.detach(this)
    }

    /**
     * Every call routes to a hook. VISIBLE attaches the presenter, and INVISIBLE or GONE both
     * detach it. Repeated calls with the same value repeat the attach or detach.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        Timber.d("setVisibility, visibility: $visibility")
        if (visibility == View.VISIBLE) {
            onViewVisible()
        } else {
            onViewHidden()
        }
    }
}
