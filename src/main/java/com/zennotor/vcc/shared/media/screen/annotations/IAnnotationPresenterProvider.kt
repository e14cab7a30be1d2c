package com.zennotor.vcc.shared.media.screen.annotations

import com.zennotor.vcc.shared.media.screen.AnnotationCommandFrame

/**
 * Connects the annotation commands from the consultant to the presentation view that draws them.
 * The view registers a listener while it is shown; commands arriving while no view is registered
 * are kept (in order) and handed over on registration, so the drawing is complete when the view
 * appears. cleanup drops the listener and every kept command, at the end of a presentation.
 */
interface IAnnotationPresenterProvider {
    fun registerAnnotationCommandListener(listener: (AnnotationCommandFrame) -> Unit)

    fun unregisterAnnotationCommandListener()

    /** Hands a command to the registered view, or keeps it until one registers. */
    fun dispatch(annotationCommandFrame: AnnotationCommandFrame)

    fun cleanup()
}
