/*
 * Builds the control frames for an audio stream: a start-of-stream frame carrying the current
 * encoding parameters, an end-of-stream frame, and a state-change frame. Each method creates a new
 * DTO and wraps it in a new ControlFrame together with the shared DataContractSerializer.
 */
package com.zennotor.vcc.shared.media.audio;

import com.zennotor.vcc.android.rest.EndOfStreamDTO;
import com.zennotor.vcc.android.rest.StartOfStreamDTO;
import com.zennotor.vcc.android.rest.StreamState;
import com.zennotor.vcc.android.rest.StreamStateChangedDTO;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;
import com.zennotor.vcc.shared.media.controlframes.ControlFrame;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AudioStreamControlFactory implements IAudioStreamControlFactory
{
    private final IAudioEncodingSettingsFactory audioEncodingSettingsFactory;
    private final DataContractSerializer dataSerializer;

    @Inject
    public AudioStreamControlFactory(IAudioEncodingSettingsFactory audioEncodingSettingsFactory, DataContractSerializer dataSerializer)
    {
        this.audioEncodingSettingsFactory = audioEncodingSettingsFactory;
        this.dataSerializer = dataSerializer;
    }

    @Override
    public ControlFrame getEndOfStreamFrame()
    {
        return new ControlFrame(new EndOfStreamDTO(), dataSerializer);
    }

    @Override
    public ControlFrame getStartOfStreamFrame()
    {
        // getEncodingSettings reprobes the sampling rate and reserializes the header on every
        // call. As a result, each start frame reflects the device at that moment and can throw
        // VccSystemException when no rate passes the probe.
        AudioEncodingSettings encodingSettings = audioEncodingSettingsFactory.getEncodingSettings();
        StartOfStreamDTO startOfStreamDTO = new StartOfStreamDTO();
        // Only the EncodingParamsDTO goes into the frame, and the PCM settings are dropped. This
        // is the same DTO type whose codec, version and private data
        // AudioDecoderFactory.createDecoder checks.
        startOfStreamDTO.setEncodingParams(encodingSettings.getEncodingParamsDTO());
        return new ControlFrame(startOfStreamDTO, dataSerializer);
    }

    @Override
    public ControlFrame getStreamStateChangeFrame(StreamState state)
    {
        StreamStateChangedDTO streamStateChangedDTO = new StreamStateChangedDTO();
        streamStateChangedDTO.setState(state);
        return new ControlFrame(streamStateChangedDTO, dataSerializer);
    }
}
