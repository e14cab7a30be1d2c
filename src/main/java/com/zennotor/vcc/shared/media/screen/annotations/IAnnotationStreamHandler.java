package com.zennotor.vcc.shared.media.screen.annotations;

import com.zennotor.vcc.shared.media.screen.AnnotationCommandFrame;

/**
 * Receives the annotation commands (draw, undo, redo, reinitialize) that arrive on the screen
 * sharing channel next to the shared-screen frames.
 */
public interface IAnnotationStreamHandler {
    void handleAnnotationCommand(AnnotationCommandFrame annotationCommandFrame);
}
