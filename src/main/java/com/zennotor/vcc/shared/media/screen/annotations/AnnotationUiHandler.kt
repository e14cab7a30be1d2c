package com.zennotor.vcc.shared.media.screen.annotations

import com.zennotor.vcc.shared.media.screen.AnnotationSelfIdProvider
import com.zennotor.vcc.shared.media.screen.AnnotationStreamer

/** Joins the annotation layer of the presentation view with the streamer and the presenter provider. */
class AnnotationUiHandler(
    val annotationSelfIdProvider: AnnotationSelfIdProvider,
    val annotationStreamer: AnnotationStreamer,
    val annotationPresenterProvider: IAnnotationPresenterProvider
)
