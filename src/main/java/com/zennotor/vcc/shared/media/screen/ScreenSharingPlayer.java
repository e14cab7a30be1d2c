/*
 * Receives screen sharing samples, decodes their JPEG video frames for display, and hands
 * annotation commands to the annotation handler. A video sample needs registerScreenRenderer,
 * which builds the preview processor around the renderer, and configure, which creates the
 * decoder. start makes the view visible but only marks the running presentation event as pending;
 * it is published when a later frame decodes and the renderer is visible. pause and stop hide the
 * view and publish their event at once, and stop also blanks the image. close stops, then drops
 * the renderer, decoder and processor.
 */
package com.zennotor.vcc.shared.media.screen;

import android.util.Log;

import com.zennotor.vcc.android.VccSystemException;
import com.zennotor.vcc.android.activities.widgets.preview.VccImagePreviewProcessor;
import com.zennotor.vcc.android.business.ServicesState;
import com.zennotor.vcc.android.encoding.jpeg.VccJpegCodecException;
import com.zennotor.vcc.android.encoding.jpeg.common.IVideoDecoder;
import com.zennotor.vcc.android.encoding.jpeg.common.Image;
import com.zennotor.vcc.android.encoding.jpeg.decoder.JpegImageDecoder;
import com.zennotor.vcc.android.encoding.jpeg.decoder.JpegVideoDecoder;
import com.zennotor.vcc.android.events.presentation.PresentationEvent;
import com.zennotor.vcc.android.exceptions.VccApplicationException;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.android.rest.EncodingParamsDTO;
import com.zennotor.vcc.android.rest.StreamState;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.media.MediaSample;
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationStreamHandler;
import com.zennotor.vcc.shared.media.video.incoming.IncomingVideoBandwidthMonitor;

import java.io.ByteArrayInputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class ScreenSharingPlayer implements IScreenSharingPlayer
{
    /**
     * Set by showPlayer and cleared by the first decoded frame after it, so the running event is
     * published once per start, and only after an image has arrived.
     */
    private boolean sendScreenSharingEventDelayed;

    private final IInteractionEventAggregator interactionEventAggregator;
    private IAnnotationStreamHandler annotationStreamHandler;
    private VccImagePreviewProcessor sharingViewProcessor;
    private IncomingVideoBandwidthMonitor monitor;
    private IScreenRenderer screenRenderer;
    private IVideoDecoder videoDecoder;

    @Inject
    public ScreenSharingPlayer(IInteractionEventAggregator interactionEventAggregator, IAnnotationStreamHandler annotationStreamHandler)
    {
        this.interactionEventAggregator = interactionEventAggregator;
        this.annotationStreamHandler = annotationStreamHandler;
    }

    /**
     * The dropped references must be set again through registerScreenRenderer and configure before
     * the next video sample.
     */
    private void closePlayer()
    {
        Timber.i("close screen sharing player");

        screenRenderer = null;
        videoDecoder = null;
        sharingViewProcessor = null;
    }

    @Override
    public void close()
    {
        stop();
        closePlayer();
    }

    @Override
    public void configure(EncodingParamsDTO params)
    {
        Timber.i("configure screen sharing player");

        // The parameters are not read; each call replaces the decoder with a new JPEG decoder.
        videoDecoder = new JpegVideoDecoder(new JpegImageDecoder());
    }

    /**
     * Stopping blanks the view through the null-frame path; a codec exception is logged rather
     * than raised, so hiding still finishes.
     */
    private void hadleStopScreenSharingPlayer()
    {
        try
        {
            handleVideoFrame(null);
        }
        catch (VccJpegCodecException exc)
        {
            Timber.e(exc, "error on hadleStopScreenSharingPlayer");
        }
    }

    private void handleVideoFrame(ScreenSharingFrame screenSharingFrame) throws VccJpegCodecException
    {
        // A null frame means reset: the processor blanks the shown image instead of decoding
        // anything.
        if ( screenSharingFrame == null)
        {
            sharingViewProcessor.resetImage();
        }
        else
        {
            TraceLog.trace(Log.INFO, "handle screen sharing player video frame:%s", screenSharingFrame.toString());

            // The encoded bytes are whatever remains in the video frame's buffer, wrapped in a
            // stream for the decoder.
            byte[] encodedBytes = screenSharingFrame.getVideoFrame().getDataBuffer().getRemaining();
            ByteArrayInputStream in = new ByteArrayInputStream(encodedBytes);

            Image image = videoDecoder.DecodeFromStream(in);

            // When no image is decoded, the pending event stays pending until a later frame
            // succeeds.
            if (image != null)
            {
                sharingViewProcessor.displayImage(image, screenSharingFrame.getFrameOffsetX(), screenSharingFrame.getFrameOffsetY(), screenSharingFrame.getFrameToReferenceScaleRatio());

                if (sendScreenSharingEventDelayed)
                {
                    sendScreenSharingEventDelayed = false;

                    // If the renderer was hidden in the meantime, the flag is still cleared and
                    // this start publishes no running event.
                    if (screenRenderer != null && screenRenderer.isVisible())
                    {
                        interactionEventAggregator.publish(new PresentationEvent(ServicesState.RUNNING));
                        Timber.i("publishing show screen sharing player");
                    }
                }
            }
        }
    }

    private void hidePlayer(ServicesState serviceState)
    {
        Timber.i("hide screen sharing player");
        // Without a registered renderer, nothing is hidden and no event is published.
        if (screenRenderer == null)
        {
            return;
        }
        screenRenderer.setVisibility(false);
        // The event carries the given state, PAUSED or STOPPED; only STOPPED also resets the
        // image.
        interactionEventAggregator.publish(new PresentationEvent(serviceState));

        if (serviceState.equals(ServicesState.STOPPED))
            hadleStopScreenSharingPlayer();

        Timber.i("publishing hide screen sharing player");
    }

    private void showPlayer(ServicesState serviceState)
    {
        Timber.i("show screen sharing player");
        if (screenRenderer == null)
        {
            return;
        }
        screenRenderer.setVisibility(true);
        // Publishing the running event is left to handleVideoFrame, once a frame has decoded.
        sendScreenSharingEventDelayed = true;
    }

    @Override
    public StreamState getState()
    {
        return null;
    }

    @Override
    public void newSample(MediaSample sample)
    {
        try
        {
            // Parses the sample data as a content frame; its type byte selects the video or
            // annotation branch below.
            ScreenSharingContentFrame screenSharingFrame = new ScreenSharingContentFrame(sample.getData());
            TraceLog.trace(Log.INFO, "new screen sharing player sample:%s,content:%s", sample.toString(), screenSharingFrame.toString());

            switch (screenSharingFrame.getContentType())
            {
                case Video:
                    ScreenSharingFrame videoContentFrame = screenSharingFrame.getContent(ScreenSharingFrame.class);
                    handleVideoFrame(videoContentFrame);
                    break;
                case Annotation:
                    AnnotationCommandFrame annotationCommandFrame = screenSharingFrame.getContent(AnnotationCommandFrame.class);
                    annotationStreamHandler.handleAnnotationCommand(annotationCommandFrame);
                    break;
                default:
                    // Reached only by a content type that has no case above.
                    throw new VccSystemException("Error occurred during screen sharing frame processing");
            }
        }
        catch (VccApplicationException e)
        {
            // Application exceptions raised while parsing or handling are rethrown as system
            // exceptions, with the cause attached.
            throw new VccSystemException("Error occurred during screen sharing frame processing", e);
        }
    }

    @Override
    public void pause()
    {
        hidePlayer(ServicesState.PAUSED);
    }

    @Override
    public void registerScreenRenderer(IScreenRenderer screenRenderer)
    {
        Timber.i("register screen renderer");

        this.screenRenderer = screenRenderer;
        // Each registration builds a new preview processor around the renderer and replaces any
        // earlier one.
        this.sharingViewProcessor = new VccImagePreviewProcessor(screenRenderer);
    }

    @Override
    public void setMonitor(IncomingVideoBandwidthMonitor monitor)
    {
        this.monitor = monitor;
    }

    @Override
    public void start()
    {
        showPlayer(ServicesState.RUNNING);
    }

    @Override
    public void stop()
    {
        hidePlayer(ServicesState.STOPPED);
    }
}
