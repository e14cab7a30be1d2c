package com.zennotor.vcc.shared.media.screen.annotations

import com.zennotor.vcc.shared.media.screen.AnnotationCommandFrame
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Passes each annotation command from the screen channel to the presentation view through the
 * presenter provider.
 */
@Singleton
class AnnotationStreamHandler @Inject constructor(
    private val annotationPresenterProvider: IAnnotationPresenterProvider
) : IAnnotationStreamHandler {
    override fun handleAnnotationCommand(annotationCommandFrame: AnnotationCommandFrame) {
        Timber.v("handleAnnotationCommand, type: %s, bytes: %d", annotationCommandFrame.commandType,
            annotationCommandFrame.content?.size ?: 0)
        annotationPresenterProvider.dispatch(annotationCommandFrame)
    }
}
