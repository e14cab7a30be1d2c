package com.zennotor.vcc.shared.communication.queueing;

import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

/**
 * Makes the channel modifier for a content type.
 */
public interface ITcpChannelModifierFactory {
    ITcpChannelModifier create(TransmissionContentTypes transmissionContentType);
}
