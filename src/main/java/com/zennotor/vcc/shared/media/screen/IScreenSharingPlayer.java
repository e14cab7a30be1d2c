package com.zennotor.vcc.shared.media.screen;

import com.zennotor.vcc.shared.media.IStreamPlayer;

/**
 * The player of the consultant's screen sharing stream: decodes the JPEG frames and shows them
 * through the registered renderer.
 */
public interface IScreenSharingPlayer extends IStreamPlayer {
    void registerScreenRenderer(IScreenRenderer screenRenderer);
}
