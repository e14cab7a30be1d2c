/*
 * Turns the encoding parameters announced for an audio stream into a decoder. createDecoder
 * accepts only the Speex codec at version 1. It decodes the codec private data as UTF-8 text,
 * deserializes that text through the injected DataContractSerializer into SpeexEncodingParams, and
 * wraps the result in a SpeexDecoderAdapter. Any other codec id or version is rejected with a
 * VccSystemException before the private data is read.
 */
package com.zennotor.vcc.shared.media.audio;

import com.zennotor.vcc.android.VccSystemException;
import com.zennotor.vcc.android.rest.EncodingParamsDTO;
import com.zennotor.vcc.android.rest.SpeexEncodingParams;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;

import java.io.UnsupportedEncodingException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AudioDecoderFactory implements IAudioDecoderFactory
{
    private final DataContractSerializer dataSerializer;

    @Inject
    public AudioDecoderFactory(DataContractSerializer dataSerializer) {
        this.dataSerializer = dataSerializer;
    }

    /**
     * The bytes are read as UTF-8, the same charset AudioEncodingSettingsFactory uses when it
     * writes this header, so the two sides have to change together.
     */
    private SpeexEncodingParams deserializeEncodingParams(byte[] bytes)
    {
        try
        {
            String xmlString = new String(bytes, "UTF-8");
            return dataSerializer.deserialize(xmlString, SpeexEncodingParams.class);
        }
        catch (UnsupportedEncodingException e)
        {
            // The checked charset exception is rethrown as the unchecked VccSystemException, so
            // callers of createDecoder declare no checked exceptions.
            throw new VccSystemException("Couldn't deserialize audio encoding params. Cause: ", e);
        }
    }

    @Override
    public IAudioDecoder createDecoder(EncodingParamsDTO encodingParams)
    {
        int codecId = encodingParams.getCodec();

        // The codec id and version are checked first, so a header from an unsupported codec is
        // never handed to the Speex deserializer.
        if (codecId != AudioCodecs.Speex.getId())
        {
            throw new VccSystemException("Unsupported audio codec: " + encodingParams.getCodec());
        }

        int codecVersion = encodingParams.getCodecVersion();
        // Version 1 is the only version accepted, and it is also the only version
        // AudioEncodingSettingsFactory writes.
        if (codecVersion != 1)
        {
            throw new VccSystemException("Unsupported speex encoder version: " + encodingParams.getCodecVersion());
        }

        SpeexEncodingParams speexEncodingParams = deserializeEncodingParams(encodingParams.getCodecPrivateData());

        return new SpeexDecoderAdapter(speexEncodingParams);
    }
}
