/*
 * Produces the settings for outgoing audio. It probes AudioRecord for a usable sampling rate and
 * builds mono 16-bit PCM settings at that rate. It pairs them with an EncodingParamsDTO that names
 * Speex version 1 and carries the serialized SpeexEncodingParams as UTF-8 bytes in its private
 * data. Each getEncodingSettings call repeats both the probe and the serialization, and nothing is
 * cached. AudioDecoderFactory reads the same header format back.
 */
package com.zennotor.vcc.shared.media.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;

import com.zennotor.vcc.android.VccSystemException;
import com.zennotor.vcc.android.helpers.DeviceInfoHelper;
import com.zennotor.vcc.android.rest.EncodingParamsDTO;
import com.zennotor.vcc.android.rest.SpeexEncodingParams;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;

import java.io.UnsupportedEncodingException;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class AudioEncodingSettingsFactory implements IAudioEncodingSettingsFactory
{
    static final int VOIP_SAMPLE_RATE = 8000;

    private final DataContractSerializer dataSerializer;

    /**
     * These two constants feed both the PCM settings and the Speex header. The probe below
     * separately hardcodes CHANNEL_IN_MONO and ENCODING_PCM_16BIT, so changing one of these
     * constants does not change what is probed.
     */
    private final int CHANNELS = 1;
    private final int PCM_BITS_PER_SAMPLE = 16;

    @Inject
    public AudioEncodingSettingsFactory(DataContractSerializer dataSerializer)
    {
        this.dataSerializer = dataSerializer;
    }

    private AudioEncodingSettings createSpeexSettings()
    {
        int samplingRate = getSupportedSamplingRate();
        PcmAudioSettings pcmSettings = new PcmAudioSettings(samplingRate, CHANNELS, PCM_BITS_PER_SAMPLE);

        EncodingParamsDTO encodingParams = new EncodingParamsDTO();
        encodingParams.setCodec(AudioCodecs.Speex.getId());
        // Version 1 must stay in step with the version check in AudioDecoderFactory.createDecoder,
        // which rejects every other value.
        encodingParams.setCodecVersion(1);

        SpeexEncodingParams speexParams = new SpeexEncodingParams();
        speexParams.setSamplesPerSecond(samplingRate);
        speexParams.setChannels(CHANNELS);
        speexParams.setBitsPerSample(PCM_BITS_PER_SAMPLE);

        try
        {
            String codecHeader = dataSerializer.serialize(speexParams);
            // The header is encoded as UTF-8 so that AudioDecoderFactory can decode it with the
            // same charset.
            encodingParams.setCodecPrivateData(codecHeader.getBytes("UTF-8"));
        }
        catch (UnsupportedEncodingException e)
        {
            throw new VccSystemException("Couldn't serialize audio codec header", e);
        }
        AudioEncodingSettings settings = new AudioEncodingSettings(pcmSettings, encodingParams);
        return settings;

    }

    private int getSupportedSamplingRate()
    {
        // Candidate rates are tried in order, highest first. For example, if 32000 yields a
        // positive minimum buffer size, 32000 is returned and 16000 is never tested.
        int[] possibleSamplingRates = {32000, 16000};

        // Devices flagged as incompatible with the audio streamer fall back to 8 kHz.
        if(DeviceInfoHelper.checkDeviceAudioStreamerNoCompatibility())
        {
            possibleSamplingRates = new int[]{8000};
        }

        for (int samplingRate : possibleSamplingRates)
        {
            int bufferSize = AudioRecord.getMinBufferSize(samplingRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            Timber.d("getSupportedSamplingRate, testing sample rate: %s, buffer size: %s", samplingRate, bufferSize);
            // getMinBufferSize returns a negative error code for unsupported parameters, so only a
            // positive size counts as a supported rate.
            if (bufferSize > 0)
                return samplingRate;
        }
        // This is reached when every candidate rate fails the probe, including the single 8000
        // candidate on flagged devices.
        throw new VccSystemException("Device does not support required audio sample rate (32kHz or 16kHz)");
    }

    @Override
    public AudioEncodingSettings getEncodingSettings()
    {
        return createSpeexSettings();
    }
}
