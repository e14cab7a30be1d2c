/*
 * Builds and sends the control frames around the outgoing video stream: the start with its
 * encoding parameters, state changes, and the end. Each public method fills a DTO and hands it to
 * send. send wraps the DTO in a ControlFrame with the shared serializer and puts it on the video
 * channel as Control content. The start frame's codec private data is a bitmap info header sized
 * from the streaming config when sendStartOfStream runs, so a later size change needs a new start
 * frame.
 */
package com.zennotor.vcc.shared.media.video;

import com.zennotor.vcc.android.media.control.DTO.BitmapInfoHeader;
import com.zennotor.vcc.android.media.control.DTO.VideoInfoHeader;
import com.zennotor.vcc.android.rest.BaseDTOControlFrame;
import com.zennotor.vcc.android.rest.EncodingParamsDTO;
import com.zennotor.vcc.android.rest.EndOfStreamDTO;
import com.zennotor.vcc.android.rest.StartOfStreamDTO;
import com.zennotor.vcc.android.rest.StreamState;
import com.zennotor.vcc.android.rest.StreamStateChangedDTO;
import com.zennotor.vcc.shared.communication.IChannel;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;
import com.zennotor.vcc.shared.media.controlframes.ControlFrame;
import com.zennotor.vcc.shared.transmission.MediaContent;

/**
 * Sends the control frames of the outgoing video stream on the video channel. The start-of-stream
 * frame carries a VideoInfoHeader of the streamed size as codec private data, the form the
 * receiving VideoPlayer reads back with VideoInfoHeader.fromEncParams.
 */
public class VideoStreamControlHelper {
    private static final int BITMAP_INFO_HEADER_SIZE = 40;
    /**
     * Packs the four characters V, P, 8, 0 with the first in the lowest byte, the usual FOURCC
     * layout.
     */
    private static final int VP8_FOURCC = 'V' | ('P' << 8) | ('8' << 16) | ('0' << 24);

    private final IChannel videoChannel;
    private final IVideoStreamingConfig videoStreamingConfig;
    private final DataContractSerializer dataContractSerializer;

    public VideoStreamControlHelper(IChannel videoChannel, IVideoStreamingConfig videoStreamingConfig, DataContractSerializer dataContractSerializer) {
        this.videoChannel = videoChannel;
        this.videoStreamingConfig = videoStreamingConfig;
        this.dataContractSerializer = dataContractSerializer;
    }

    public void sendStartOfStream() {
        BitmapInfoHeader bmiHeader = new BitmapInfoHeader();
        bmiHeader.Size = BITMAP_INFO_HEADER_SIZE;
        bmiHeader.Width = videoStreamingConfig.getWidth();
        bmiHeader.Height = videoStreamingConfig.getHeight();
        bmiHeader.Planes = 1;
        bmiHeader.BitCount = 12;
        bmiHeader.Compression = VP8_FOURCC;
        VideoInfoHeader videoInfoHeader = new VideoInfoHeader();
        videoInfoHeader.BmiHeader = bmiHeader;

        EncodingParamsDTO encodingParams = new EncodingParamsDTO();
        // The receiver parses these bytes back, so any field set on the header above changes what
        // it sees.
        encodingParams.setCodecPrivateData(videoInfoHeader.toByteArray());
        StartOfStreamDTO startOfStreamDTO = new StartOfStreamDTO();
        startOfStreamDTO.setEncodingParams(encodingParams);
        send(startOfStreamDTO);
    }

    public void sendStreamStateChange(StreamState state) {
        StreamStateChangedDTO streamStateChangedDTO = new StreamStateChangedDTO();
        streamStateChangedDTO.setState(state);
        send(streamStateChangedDTO);
    }

    public void sendEndOfStream() {
        send(new EndOfStreamDTO());
    }

    /**
     * All three message kinds go through here, so they share one channel and the Control content
     * type.
     */
    private void send(BaseDTOControlFrame message) {
        videoChannel.send(MediaContent.MediaContentTypes.Control, new ControlFrame(message, dataContractSerializer));
    }
}
