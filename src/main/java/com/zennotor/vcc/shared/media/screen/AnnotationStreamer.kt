package com.zennotor.vcc.shared.media.screen

import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator

/** Sends the client's annotation commands over the media channels of the interaction. */
class AnnotationStreamer(val mediaChannelsAggregator: MediaChannelsAggregator)
