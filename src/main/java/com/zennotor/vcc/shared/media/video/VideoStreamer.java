/*
 * Turns camera preview frames into a VP8 video stream and sends it on the media video channel
 * while the stream state is Streaming. Frames arrive from the streamer's own camera through
 * startCaptureIfReady, or from the online-legitimation path as byte arrays or Android Images. Each
 * accepted frame is handed to a one-thread executor, which scales it to the VP8 size, rotates it
 * into planar layout, encodes it and sends each packet. A busy flag drops new frames while one is
 * in flight, so the shared scale and rotate buffers are used by one task at a time. start, pause
 * and stop change the state under one lock and report each change through the stream control
 * helper, which exists only after initVideoChannel.
 */
package com.zennotor.vcc.shared.media.video;

import android.util.Pair;

import android.Manifest;
import android.content.Context;
import android.graphics.ImageFormat;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.libvpx.VpxCodecCxPkt;
import com.zennotor.util.Action1;
import com.zennotor.util.Action2;
import com.zennotor.util.Stopwatch;
import com.zennotor.util.nio.EmptyListener;
import com.zennotor.util.threading.CriticalSection;
import com.zennotor.util.threading.SyncObject;
import com.zennotor.vcc.android.business.ServicesState;
import com.zennotor.vcc.android.components.permissions.PermissionsComponent;
import com.zennotor.vcc.android.encoding.jpeg.common.ImageSize;
import com.zennotor.vcc.android.encoding.video.encoder.IVp8ConfigurationProvider;
import com.zennotor.vcc.android.encoding.video.encoder.Vp8VideoEncoder;
import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent;
import com.zennotor.vcc.android.events.device.CameraChangedEvent;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode;
import com.zennotor.vcc.android.helpers.CameraHelper;
import com.zennotor.vcc.android.helpers.DeviceInfoHelper;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.android.rest.StreamState;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.communication.IChannel;
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ITimeProvider;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;
import com.zennotor.vcc.shared.transmission.MediaContent;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import io.reactivex.Observable;

import timber.log.Timber;

public class VideoStreamer extends BaseVideoStreamer {

    /**
     * Timing for the trace statistics: reset on the capturing thread for each frame and read from
     * the executor task after the scale and rotate steps.
     */
    Stopwatch stopwatch;
    /**
     * True from the moment a frame is queued until its task finishes or fails; while set, incoming
     * frames are released and dropped.
     */
    private boolean isFrameBeingProcessed;
    /**
     * Assigned by initVideoChannel; encoded frames are sent here only while the state is
     * Streaming.
     */
    private IChannel videoChannel;

    private ThreadFactory threadFactory;

    private CameraWrapper camera;
    private ExecutorService threadExecutor;
    private VideoStreamControlHelper videoControlHelper;
    private Vp8VideoEncoder videoEncoder;
    /**
     * Degrees passed to the rotate step; 270 is what calculateInteractionVideoRotationDegree
     * yields for screen rotation 0 on the front camera with a zero offset.
     */
    private int rotationDegree = 270;
    /**
     * Initialised to NEAREST and not reassigned in this class, so scaling goes through the native
     * nearest-neighbour routine.
     */
    private Algorithm currentAlgorithm = Algorithm.NEAREST;
    /**
     * Set by start and cleared by pause; with isSurfaceInitialized it decides whether a surface
     * CREATE event starts capture.
     */
    private boolean isVideoInitialized = false;
    /**
     * Reused output buffers for the scale and rotate steps, sized by setupRotationBuffer and
     * shared by every executor task.
     */
    private byte[] scaledBytes;
    private byte[] rotatedBytes;
    /**
     * Lock shared by start, pause and stop so their state checks and changes do not interleave.
     */
    private SyncObject stateSyncObject = new SyncObject("stateSyncObject");
    /**
     * Tracks surface CREATE and DESTROY events from the preview renderer.
     */
    private boolean isSurfaceInitialized = false;

    /**
     * Frame count and summed milliseconds, updated only when TraceLog is enabled and logged as
     * averages every 30 frames.
     */
    private long collectedFrames = 0;
    private long collectedScaledTime = 0;
    private long collectedRotatedTime = 0;

    private final Context context;
    private final MediaChannelsAggregator mediaChannelsAggregator;
    private final IVideoStreamingConfig videoStreamingConfig;
    private final DataContractSerializer dataContractSerializer;
    private final IVccStatisticsAggregator statisticsAggregator;
    private final IVp8ConfigurationProvider vp8ConfigurationProvider;
    private final ITimeProvider timeProvider;
    private final IClientApplicationConfigurationProvider clientApplicationConfigurationProvider;
    private IVideoPreviewRenderer videoPreviewRenderer;

    public VideoStreamer(final Context context, final MediaChannelsAggregator mediaChannelsAggregator,
                         final IVideoStreamingConfig videoStreamingConfig, final DataContractSerializer dataContractSerializer,
                         final IVccStatisticsAggregator statisticsAggregator, final ICameraProvider cameraProvider,
                         final IVideoPreviewRenderer videoPreviewRenderer, final ThreadFactory threadFactory,
                         final Observable<CameraChangedEvent> cameraChangedEvents,
                         final Observable<ScreenOrientationChangedEvent> orientationChangedEvents,
                         final IVp8ConfigurationProvider vp8ConfigurationProvider, final IInteractionObject interactionObject,
                         final IClientApplicationConfigurationProvider clientApplicationConfigurationProvider,
                         final PermissionsComponent permissionsComponent) {
        super(context, cameraProvider, cameraChangedEvents, orientationChangedEvents, permissionsComponent);
        this.context = context;
        this.mediaChannelsAggregator = mediaChannelsAggregator;
        this.videoStreamingConfig = videoStreamingConfig;
        this.dataContractSerializer = dataContractSerializer;
        this.statisticsAggregator = statisticsAggregator;
        this.videoPreviewRenderer = videoPreviewRenderer;
        this.vp8ConfigurationProvider = vp8ConfigurationProvider;
        this.timeProvider = interactionObject.getTimeProvider();
        this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
        this.threadFactory = threadFactory;

        // Starts in Stopped, so the first start call takes the full startRecording path and sends
        // a start-of-stream message.
        changeState(StreamState.Stopped);
        initThreadExecutor();

        // Surface events can arrive at any time after construction; each one goes to
        // onPreviewSurfaceChanged.
        videoPreviewRenderer.registerForPreviewSurfaceChange(new Action1<Pair<SurfaceHolder, IVideoPreviewRenderer.SurfaceAction>>() {
            @Override
            public void call(final Pair<SurfaceHolder, IVideoPreviewRenderer.SurfaceAction> surfaceChange) {
                onPreviewSurfaceChanged(surfaceChange.first, surfaceChange.second);
            }
        });

        stopwatch = new Stopwatch();
    }

    /**
     * Maps the screen rotation to the frame rotation: screen 0, 90, 180 and 270 give 270, 0, 90
     * and 180. Any other value keeps the previous rotationDegree.
     */
    private void calculateInteractionVideoRotationDegree() {
        int screenRotationDegree = getScreenRotationAsDegrees();
        int rotOffset = clientApplicationConfigurationProvider.getMobileAndroidVp8RotationDegreeOffset();

        if (screenRotationDegree == 0) {
            rotationDegree = 270;
        } else if (screenRotationDegree == 90) {
            rotationDegree = 0;
        } else if (screenRotationDegree == 180) {
            rotationDegree = 90;
        } else if (screenRotationDegree == 270) {
            rotationDegree = 180;
        }

        // The back camera turns the other way, so 90 and 270 are swapped: screen 0 gives 270, then
        // (270 + 180) % 360 = 90.
        if (!isUsingFrontCamera() && (rotationDegree == 90 || rotationDegree == 270)) {
            rotationDegree = (rotationDegree + 180) % 360;
        }

        // The configured offset is added without a modulo, so front camera at screen 0 with offset
        // 90 gives 360. The rotate step treats a value other than 90, 180 or 270 as no rotation.
        if (isUsingFrontCamera()) {
            rotationDegree += rotOffset;
        }

        Timber.d("Calculating interaction video rotation degree:%d/%d/%d/front:%s", screenRotationDegree, rotationDegree, rotOffset, isUsingFrontCamera());

    }

    /**
     * Stores the facing reported by the online-legitimation flow first, because the rotation
     * depends on it.
     */
    private void calculateOLPVideoRotationDegree(final boolean wasFrontCamera) {
        setUsingFrontCamera(wasFrontCamera);
        Timber.d("Calculating olp video rotation degree:%s", wasFrontCamera);
        calculateInteractionVideoRotationDegree();
    }

    /**
     * Capture starts only when a preview surface exists and start has run since the last pause.
     * Either event alone does nothing, and whichever comes last triggers startCaptureIfReady.
     */
    private void cameraInitialize() {
        if (isSurfaceInitialized && isVideoInitialized) {
            startCaptureIfReady();
        }
    }

    /**
     * Splits the interleaved chroma of an NV21 buffer into two separate planes, in place. yv12 is
     * scratch space and must hold exactly width * height / 2 bytes.
     */
    static void convertNv21toYv12(byte[] nv21, byte[] yv12, int width, int height) {

        // For 4x2: ySize 8 and cSize 2, with chroma bytes at 8..11.
        int ySize = width * height;
        int cSize = ySize / 4;

        // With a 4-byte scratch: i = 0 takes nv21[8] to yv12[0] and nv21[9] to yv12[2]; i = 2
        // takes nv21[10] to yv12[1] and nv21[11] to yv12[3]. Even-offset bytes fill the first
        // plane and odd-offset bytes fill the second.
        for (int i = 0; i < yv12.length; i += 2) {
            yv12[i / 2] = nv21[ySize + i];
            yv12[i / 2 + cSize] = nv21[ySize + i + 1];
        }

        // Writes the two planes back over the chroma region of the input, so nv21 holds the result
        // afterwards.
        System.arraycopy(yv12, 0, nv21, ySize, yv12.length);

    }

    private int getScreenRotationAsDegrees() {
        return DeviceInfoHelper.getScreenRotationAsDegrees(context);
    }

    /**
     * A single worker runs the frame tasks in order; close shuts it down and startCaptureIfReady
     * creates a new one.
     */
    private void initThreadExecutor() {
        threadExecutor = Executors.newFixedThreadPool(1, threadFactory);
    }

    /**
     * Entry point for every frame. It decides here whether to process or drop the frame, and it
     * always gives the camera buffer back, either here or in the task's finally block.
     */
    private void onCapturedBytes(final CapturedCameraBytes capturedCameraBytes) {
        TraceLog.trace("onCapturedBytes previewSize:%s, previewFormat:%s", capturedCameraBytes.getPreviewSize(),
                capturedCameraBytes.getPreviewFormat(), false);
        try {
            // The stopwatch is reset per incoming frame, so the times added later run from frame
            // arrival, dropped frames included.
            if (TraceLog.ENABLED) {
                stopwatch.reset();
                ++collectedFrames;
            }

            // Only one frame is in flight at a time, which keeps scaledBytes and rotatedBytes from
            // being overwritten by a second task.
            if (!isFrameBeingProcessed && (this.getState() == StreamState.Streaming)) {
                setFrameBeingProcessed(true);
                threadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                        // The state is checked again on the worker because a pause or stop may
                        // have happened after the frame was queued.
                        if (VideoStreamer.this.getState() == StreamState.Streaming) {
                            scaleNv21(capturedCameraBytes.getCapturedBytes(), scaledBytes, capturedCameraBytes.getPreviewSize().getWidth(),
                                    capturedCameraBytes.getPreviewSize().getHeight(), vp8ConfigurationProvider.getWidth(),
                                    vp8ConfigurationProvider.getHeight());

                            if (TraceLog.ENABLED) {
                                collectedScaledTime += stopwatch.getCurrentMiliseconds();
                            }

                            rotateNv21AndConvertToY420(scaledBytes, rotatedBytes, vp8ConfigurationProvider.getWidth(),
                                    vp8ConfigurationProvider.getHeight(), rotationDegree,
                                    clientApplicationConfigurationProvider.isMobileAndroidIsVp8BatPreviewBlackListed());

                            if (TraceLog.ENABLED) {
                                collectedRotatedTime += stopwatch.getCurrentMiliseconds();
                            }

                            // A 90 or 270 rotation swaps the axes: for a 320x240 VP8 size the
                            // encoder gets 240x320.
                            final int width = (rotationDegree != 90) && (rotationDegree != 270) ? vp8ConfigurationProvider.getWidth() : vp8ConfigurationProvider.getHeight();
                            final int height = (rotationDegree != 90) && (rotationDegree != 270) ? vp8ConfigurationProvider.getHeight() : vp8ConfigurationProvider.getWidth();

                            processCapturedBytes(rotatedBytes, width, height);
                        }
                        } finally {
                        // Runs even when encoding throws, so the camera buffer is returned and the
                        // next frame is accepted.
                        releaseCameraInstanceBufferBytes(capturedCameraBytes.getCameraWrapper(), capturedCameraBytes.getCapturedBytes());
                        setFrameBeingProcessed(false);
                        }
                    }

                });
            } else {
                // A dropped frame returns its buffer at once so the camera can reuse it.
                releaseCameraInstanceBufferBytes(capturedCameraBytes.getCameraWrapper(), capturedCameraBytes.getCapturedBytes());
            }

        } catch (Exception e) {
            // If queueing itself throws, the flag is cleared here because no task will clear it.
            setFrameBeingProcessed(false);
            e.printStackTrace();
        } finally {

            // Stops the Stopwatch
            // Writes result
            if (TraceLog.ENABLED) {
                stopwatch.stop();

                // Logs about once per 30 frames counted while tracing is enabled.
                if (collectedFrames % 30 == 0) {
                    Timber.d("olpbytesproc AVG_SCALED:%s:, AVG_SCALED_ROTATED:%s, collectedScaledTime:%s, collectedRotatedTime:%s, collectedFrames%s",
                            (int) ((double) collectedScaledTime / collectedFrames), (int) ((double) collectedScaledTime / collectedFrames),
                            collectedScaledTime, collectedRotatedTime, collectedFrames);
                }
            }

        }
    }

    /**
     * Wrapper for the camera callback and the byte-array path; it logs failures so they do not
     * reach the caller.
     */
    private void onCapturedBytesFromInteraction(final CapturedCameraBytes capturedCameraBytes) {
        TraceLog.trace("onCapturedBytesFromInteraction");
        try {
            onCapturedBytes(capturedCameraBytes);
        } catch (Exception e) {
            Timber.e(e, "onCapturedBytesFromInteraction has failed");
        }
    }

    /**
     * Images with no size or no first plane are returned untouched. Formats other than NV21 and
     * YUV_420_888 are not handled.
     */
    private void onCapturedBytesFromOLP(Image image) {
        TraceLog.trace("OLP_VS onCapturedBytesFromOLP");
        if(image == null || image.getWidth() <= 0 || image.getHeight() <= 0 || image.getPlanes() == null
                || image.getPlanes().length == 0 || image.getPlanes()[0] == null)
            return;

        // Both handlers close the image in their finally blocks.
        switch (image.getFormat()) {
            case ImageFormat.NV21:
                processNV21(image);
                break;
            case ImageFormat.YUV_420_888:
                processYUV420(image);
                break;
        }
    }

    /**
     * Keeps isSurfaceInitialized in step with the renderer. It stops the camera when the holder
     * goes away and starts capture when a surface is created.
     */
    private void onPreviewSurfaceChanged(final SurfaceHolder surfaceHolder, final IVideoPreviewRenderer.SurfaceAction surfaceAction) {
        Timber.d("onPreviewSurfaceChanged, surfaceHolder:%s, state: %s, camera is null: %s, surfaceAction: %s",
                surfaceHolder == null, getState(), camera == null, surfaceAction);
        if (surfaceAction == IVideoPreviewRenderer.SurfaceAction.CREATE) {
            isSurfaceInitialized = true;
        } else if (surfaceAction == IVideoPreviewRenderer.SurfaceAction.DESTROY) {
            isSurfaceInitialized = false;
        }

        // A null holder with an existing camera stops the preview but keeps the camera open.
        if ((surfaceHolder == null) && (camera != null)) {
            Timber.d("onPreviewSurfaceChanged, camera.stop()");
            camera.stop();
        } else {
            // Capture starts only for an existing camera; cameraInitialize also requires that
            // start has run.
            if ((camera != null) && (surfaceAction == IVideoPreviewRenderer.SurfaceAction.CREATE)) {
                Timber.d("onPreviewSurfaceChanged, startCaptureIfReady()");
                cameraInitialize();
            }
        }
    }

    /**
     * Encodes one rotated planar frame and sends every packet the encoder returns, stamping all of
     * them with the same start time.
     */
    private void processCapturedBytes(final byte[] rotatedData, final int width, final int height) {
        final Stopwatch stopwatch = Stopwatch.createAndStart();
        final List<VpxCodecCxPkt> encodedList = videoEncoder.encode(rotatedData, width, height);
        statisticsAggregator.notifyVideoFrameEncoded(stopwatch.stop().getTotalMilliseconds());
        TraceLog.trace("Encoded video frames. Sending. %d", encodedList.size());

        // Taken once after encoding, so all packets from this frame share one start tick.
        final long now = timeProvider.getTicksSinceZeroHour();

        for (final VpxCodecCxPkt encodedFrame : encodedList) {
            // bit 0 of the packet flags marks a key frame
            boolean isKeyFrame = (encodedFrame.flags & 1) == 1;

            // The end time is the start plus the packet duration divided by 100: a duration of
            // 3000 gives now + 30.
            final VideoFrame videoFrame = new VideoFrame(isKeyFrame, now, now + encodedFrame.duration / 100L,
                    encodedFrame.buffer, encodedFrame.buffer.length, 200);

            // Checked per packet so packets produced after a pause or stop are not sent.
            if (this.getState() == StreamState.Streaming) {
                videoChannel.send(MediaContent.MediaContentTypes.Content, videoFrame);
            }
        }
    }

    /**
     * The image is closed once the frame has been handed to onCapturedBytes.
     */
    private void processNV21(final Image image) {
        try {
            onCapturedBytes(CapturedCameraBytes.Creator.create(image));
        } catch (Exception e) {
            Timber.e(e, "processNV21 error");
        } finally {
            // Closing in finally frees the image even when wrapping or queueing fails.
            image.close();
        }
    }

    /**
     * Copies the YUV_420_888 planes into arrays and has native code remove the row padding into
     * one tightly packed buffer. It then passes that buffer down the same path as NV21 frames.
     */
    private void processYUV420(final Image image) {
        try {
            final List<byte[]> planes = new ArrayList<>();
            Image.Plane[] imagePlanes = image.getPlanes();
            if (imagePlanes.length == 0)
                return;
            // Each plane's remaining bytes are copied out, so the data no longer depends on the
            // image after it is closed.
            for (int i = 0; i < imagePlanes.length; ++i) {
                ByteBuffer buffer = imagePlanes[i].getBuffer();
                byte[] plane = new byte[buffer.remaining()];
                buffer.get(plane);
                planes.add(plane);
            }
            int rowStride = imagePlanes[0].getRowStride();
            int width = image.getWidth();
            int height = image.getHeight();
            // Packed 4:2:0 size: 640x480 gives 460800 bytes.
            int bufferSize = width * height * 3 / 2;
            // Only planes 0 and 2 go to the native trim, together with the row stride of plane 0.
            byte[] yBytes = planes.get(0);
            byte[] vBytes = planes.get(2);

            byte[] output = new byte[bufferSize];
            // The native routine fills output with the trimmed frame.
            CameraHelper.trimYuv420888PaddingJNI(
                    yBytes, yBytes.length,
                    vBytes, vBytes.length,
                    rowStride, width, height, output, output.length);
            // No camera wrapper is attached, so no camera buffer is returned for this frame.
            CapturedCameraBytes capturedCameraBytes = new CapturedCameraBytes(null, output, new ImageSize(image.getWidth(), image.getHeight()), image.getFormat());
            onCapturedBytes(capturedCameraBytes);
        } catch (Exception e) {
            Timber.e(e, "processYUV420 error");
        } finally {
            image.close();
        }
    }

    /**
     * Returns a preview buffer to its camera so it can be filled again; it is skipped when there
     * is no wrapper or the wrapper is already released.
     */
    private void releaseCameraInstanceBufferBytes(final CameraWrapper cameraWrapper, final byte[] data) {
        if (cameraWrapper != null && !cameraWrapper.isReleased())
            cameraWrapper.releaseBuffer(data);
    }

    /**
     * Rescales an NV21 frame with the Java bilinear sampler, one plane at a time.
     */
    private void rescalePlane(int iw, int ih, byte[] input,  // input
                              int tw, int th, byte[] output) {

        // Luma plane, one byte per sample, from offset 0 to offset 0.
        rescalePlane(iw, ih, input, 0, tw, th, output, 0, 0, 1);

        // Chroma is half size in each axis and starts right after luma in both buffers. It is
        // scaled twice with step 2, once for the first byte and once for the second byte of each
        // pair, so the output stays interleaved; 640x480 to 320x240 reads chroma from 307200 and
        // writes from 76800.
        rescalePlane(iw / 2, ih / 2, input, iw * ih, tw / 2, th / 2, output, tw * th, 0, 2);
        rescalePlane(iw / 2, ih / 2, input, iw * ih, tw / 2, th / 2, output, tw * th, 1, 2);
    }

    private void resetStats() {
        collectedFrames = 0;
        collectedScaledTime = 0;
        collectedRotatedTime = 0;
    }

    /**
     * Downsamples NV21 by keeping every n-th sample in both axes, where n is inputWidth / width.
     * width must not exceed inputWidth, so the step is at least 1.
     */
    static void resizeNv21Image(byte[] input, byte[] output, int inputWidth, int inputHeight, int width, int height, boolean uvInterchanged) {
        int j = 0;

        // Integer division has already truncated, so 1280 / 640 gives a step of 2 and 1280 / 500
        // also gives 2.
        int divideColumns = (int) Math.floor(inputWidth / width);

        for (int i = 0; i < inputHeight; i += divideColumns) {
            for (int k = 0; k < inputWidth; k += divideColumns) {
                output[j++] = input[i * inputWidth + k];
            }
        }
        // Chroma is copied only when uvInterchanged is set. For each kept chroma row it copies
        // both bytes of every n-th pair: with step 2 it takes pairs 0, 2, 4 and so on.
        if (uvInterchanged) {
            for (int i = inputHeight; i < inputHeight * 1.5; i += divideColumns) {
                for (int k = 0; k < inputWidth / 2; k += divideColumns) {
                    output[j++] = input[i * inputWidth + k * 2];
                    output[j++] = input[i * inputWidth + k * 2 + 1];
                }
            }
        }
    }

  /**
   * Writes the luma plane rotated by 0, 90, 180 or 270 degrees. It then splits the NV21 chroma
   * pairs into two planes, with the first byte of each pair going to offset w*h and the second to
   * offset w*h*5/4. mirrorY inverts the vertical flip. Any other rotation value copies without
   * turning.
   */
  public static void rotateNv21AndConvertToY420(byte[] input, byte[] output, final int width, final int height, int rotation,
                                                    boolean mirrorY) {
        // 90 maps input (j, i) to (out_width - 1 - i, j) and 270 maps it to (i, out_height - 1 -
        // j); 180 flips both axes without swapping them.
        final boolean swap = rotation == 90 || rotation == 270;
        boolean yflip = rotation == 270 || rotation == 180;
        final boolean xflip = rotation == 90 || rotation == 180;

        // Inverting the vertical flip mirrors the output; at rotation 0 it turns the frame upside
        // down.
        if (mirrorY) {
            yflip = !yflip;
        }

        final int out_width = swap ? height : width;
        final int out_height = swap ? width : height;

        // Rotate and flip Y.
        final int tempPosDst = (int) (width * height * 1.25);
        // Walks every input luma pixel once; output luma uses out_width as its row length.
        for (int i = 0; i < height; ++i) {
            for (int j = 0; j < width; ++j) {
                final int nar = j + (width * i);
                int tx = swap ? i : j;
                int ty = swap ? j : i;
                if (yflip) {
                    ty = out_height - (ty + 1);
                }
                if (xflip) {
                    tx = out_width - (tx + 1);
                }
                final int nor = tx + (out_width * ty);
                output[nor] = input[nar];

                // Rotate and flip u and v
                if ((i % 2 == 0) && (j % 2 == 0)) {
                    // Each even (i, j) pixel owns one chroma pair at row i / 2 and byte j of the
                    // interleaved plane. For 4x2 at rotation 0, pixel (0, 2) reads bytes 10 and 11
                    // and writes output[9] and output[11].
                    final int tempPos = (width * i) / 2 + j + width * height;
                    final int nortx = tx / 2;
                    final int norty = ty / 2;
                    final int norx = width * height;
                    final int nor2tx = nortx + (norty * (out_width / 2));
                    output[norx + nor2tx] = input[tempPos];
                    output[nor2tx + tempPosDst] = input[tempPos + 1];
                }
            }
        }
    }

    /**
     * Writes the frame into scaled at the target size. When the sizes match it copies, so scaled
     * must be at least as long as the input.
     */
    private void scaleNv21(final byte[] nv21, final byte[] scaled, final int inputWidth, final int inputHeight, final int width,
                           final int height) {
        // Equal sizes copy the whole input, chroma included.
        if ((inputHeight == height) && (inputWidth == width)) {
            // no scaling needed
            System.arraycopy(nv21, 0, scaled, 0, nv21.length);
        } else {

            // The choice comes from currentAlgorithm, not from the frame.
            switch (currentAlgorithm) {
                case NEAREST:
                    CameraHelper.rescaleNV21NearestNeighbourJNI(inputWidth, inputHeight, nv21, // input
                            width, height, scaled // output
                    );
                    break;

                // Despite the name, this runs the Java bilinear sampler.
                case BICUBIC:
                    rescalePlane(inputWidth, inputHeight, nv21, // input
                            width, height, scaled // output
                    );
                    break;

                // NONE leaves scaled as it was, so the previous frame's data is encoded again.
                case NONE:
                    break;

                default:
                    throw new IllegalArgumentException("Wrong scaleNv21 algorithm specified!");
            }
        }
    }

    private void setCameraWrapper(final CameraWrapper cameraWrapper) {
        Timber.d("setCameraWrapper");
        this.camera = cameraWrapper;
    }

    /**
     * Written from the capturing thread, the executor task and the control methods alike.
     */
    private void setFrameBeingProcessed(final boolean frameBeingProcessed) {
        TraceLog.trace("Setting isFrameBeingProcessed from:%s to:%s", isFrameBeingProcessed, frameBeingProcessed);
        isFrameBeingProcessed = frameBeingProcessed;
    }

    /**
     * Both buffers get the same size, which must cover an NV21 frame at the VP8 size.
     */
    private void setupRotationBuffer(final int bufferSize) {
        scaledBytes = new byte[bufferSize];
        rotatedBytes = new byte[bufferSize];
    }

    /**
     * Closes any current camera, opens the one for the current facing and allocates the frame
     * buffers. It is called again whenever the camera changes.
     */
    private void setupVideoCapture() {
        Timber.d("setupVideoCapture");
        stopPreviewAndFreeCamera();
        setCameraWrapper(getCameraProvider().getCamera(isUsingFrontCamera()));

        // 4:3 preview aspect ratio
        camera.init(videoStreamingConfig.getWidth(), videoStreamingConfig.getHeight(), 4.0 / 3.0);

        // Twice the luma size: 320x240 gives 153600 bytes, above the 115200 an NV21 frame needs.
        setupRotationBuffer(2 * vp8ConfigurationProvider.getWidth() * vp8ConfigurationProvider.getHeight());
    }

    /**
     * Opens the camera if needed. Without a preview surface it re-posts itself on the main looper
     * every 3 s while the stream is Streaming, until one is available. The executor is recreated if
     * close() shut it down, and the rotation is recalculated once the camera has started.
     */
    private void startCaptureIfReady() {
        boolean isSurfaceAvailable = videoPreviewRenderer.isPreviewSurfaceAvailable();
        Timber.d("startCaptureIfReady, surfaceAvailable: %s", isSurfaceAvailable);

        // A missing or closed camera is opened before the surface check, so a retry finds it
        // ready.
        if (camera == null || camera.getCamera() == null) {
            setupVideoCapture();
        }

        // The retry is dropped once the state leaves Streaming; start sets Streaming right after
        // this call, so the first retry 3 s later sees it.
        if (!isSurfaceAvailable) {
            Timber.w("startCaptureIfReady, Video capture not started yet. Surface isn't ready");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (getState() == StreamState.Streaming) {
                    startCaptureIfReady();
                }
            }, 3000);
            return;
        } else {
            // close shuts the executor down; a new one is needed before frames arrive again.
            if (threadExecutor.isShutdown())
                initThreadExecutor();

            try {
                // Each preview buffer is wrapped with this camera so it can be returned after
                // processing.
                camera.start(videoPreviewRenderer.getPreviewSurface(), new Action1<byte[]>() {
                    @Override
                    public void call(byte[] obj) {
                        onCapturedBytesFromInteraction(CapturedCameraBytes.Creator.create(camera, obj));
                    }
                });

                // Done after start so the rotation matches the camera that was actually opened.
                calculateInteractionVideoRotationDegree();

            } catch (Exception e) {
                Timber.e(e, "startCaptureIfReady, can't start camera");
            }
        }
    }

    /**
     * Only the Stopped-to-start path creates an encoder, so a resumed stream keeps the old encoder
     * state.
     */
    private void startRecording(final SenderMode senderMode) {
        Timber.d("Starting video capture with senderMode: %s", senderMode);
        videoEncoder = new Vp8VideoEncoder(vp8ConfigurationProvider);
        setupVideoCapture();
    }

    /**
     * Clears the busy flag as well, otherwise a frame lost with the old camera would keep every
     * later frame dropped.
     */
    private void stopPreviewAndFreeCamera() {
        Timber.d("stopPreviewAndFreeCamera");

        if (camera != null) {
            camera.close();
        }

        setFrameBeingProcessed(false);
    }

    /**
     * Stops the preview without closing the camera and reports STOPPED; the stream state is left
     * as it is.
     */
    private void stopRecording() {
        Timber.d("stopRecording, camera: %s]", camera);

        if (camera != null) {
            camera.stop();
        }

        notifyVideoState(ServicesState.STOPPED, false, getSenderMode());
    }

    /**
     * Stops the stream, closes the camera and shuts down the executor before handing over to the
     * base class.
     */
    @Override
    public void close() {
        Timber.d("close, camera: %s", camera);

        stop();

        if (camera != null) {
            camera.close();
        }

        // Queued frame tasks still run; new frames after this need startCaptureIfReady to create a
        // new executor.
        threadExecutor.shutdown();

        notifyVideoState(ServicesState.STOPPED, false, getSenderMode());

        super.close();
    }

    /**
     * Must run before start, pause or stop, which all use videoControlHelper.
     */
    @Override
    public void initVideoChannel() {
        videoChannel = mediaChannelsAggregator.getVideoChannel();
        videoControlHelper = new VideoStreamControlHelper(videoChannel, videoStreamingConfig, dataContractSerializer);

        // When the channel closes, the camera stops and STOPPED is reported, but the stream state
        // does not change.
        videoChannel.setChannelClosedListener(new EmptyListener() {
            @Override
            public void handle() {
                VideoStreamer.this.stopRecording();
            }
        });
    }

    @Override
    public void notifyOlpVideoStarted() {
        Timber.d("OLP_VS once notifyOlpVideoStarted");
        super.notifyOlpVideoStarted();
    }

    @Override
    public void notifyOlpVideoStopped() {
        Timber.d("OLP_VS once notifyOlpVideoStopped");
        pause(false);
        super.notifyOlpVideoStopped();
    }

    /**
     * Used by the online-legitimation flow: it sets the facing and rotation, then switches to
     * Streaming without opening a camera here.
     */
    @Override
    public void notifyOlpVideoStreaming(boolean isFrontCamera) {
        Timber.d("OLP_VS once notifyOlpVideoStreaming, isFrontCamera:%s", isFrontCamera);
        calculateOLPVideoRotationDegree(isFrontCamera);
        changeState(StreamState.Streaming);
        videoControlHelper.sendStreamStateChange(StreamState.Streaming);
    }

    /**
     * Needs the camera permission; it recalculates the rotation and then has the camera adjust its
     * display orientation.
     */
    @Override
    public void onScreenOrientationChanged() {
        if (getPermissionsComponent().hasPermission(Manifest.permission.CAMERA)) {
            calculateInteractionVideoRotationDegree();
            if (camera != null) {
                camera.setCameraDisplayOrientation();
            }
        }
    }

    /**
     * PAUSED is reported on every call; the control message and state change happen only when the
     * stream is Streaming.
     */
    @Override
    public void pause(final boolean isSenderRemote) {
        Timber.d("Pausing video streamer begin. Current state is:%s", getState().name());
        final CriticalSection criticalSection = new CriticalSection(stateSyncObject);
        try {
            criticalSection.lock();
            notifyVideoState(ServicesState.PAUSED, isSenderRemote, getSenderMode());
            if (getState() == StreamState.Streaming) {
                Timber.d("Pausing video streamer");
                videoControlHelper.sendStreamStateChange(StreamState.Paused);
                // Cleared so a later surface CREATE does not restart capture while paused.
                isVideoInitialized = false;
                changeState(StreamState.Paused);
            }
        } catch (Exception e) {
            Timber.e(e, "pause.error");
        } finally {
            criticalSection.unlock();
        }
        Timber.d("Pausing video streamer end. Current state is:%s", getState().name());
    }

    /**
     * Adopts the caller's camera so later stop and close calls act on it, then processes the frame
     * like one from the streamer's own camera.
     */
    @Override
    public void processOnlineLegitimationVideoBytes(byte[] bytes, CameraWrapper cameraWrapper) {
        setCameraWrapper(cameraWrapper);
        onCapturedBytesFromInteraction(CapturedCameraBytes.Creator.create(cameraWrapper, bytes));
    }

    @Override
    public void releaseCamera() {
        stopPreviewAndFreeCamera();
    }

    /**
     * force is unboxed, so it must not be null. Without force, only the facing and rotation
     * change; with it, the camera is reopened and capture restarts when streaming. The callback
     * gets the current facing and an empty string.
     */
    @Override
    public void requestCameraChange(final boolean userFrontCamera, final Boolean force, final Action2<Boolean, String> callback) {
        Timber.d("requestCameraChange toFrontCamera: %s force: %s", userFrontCamera, force);

        setUsingFrontCamera(userFrontCamera);

        calculateInteractionVideoRotationDegree();

        if (force) {
            setupVideoCapture();
            if (getState() == StreamState.Streaming) {
                startCaptureIfReady();
            }
        }

        callback.call(isUsingFrontCamera(), "");
    }

    /**
     * Reports RUNNING, then chooses the control message from the current state. Afterwards it
     * marks video as initialised, tries to start capture and switches to Streaming; calling it
     * while already Streaming only reports RUNNING.
     */
    @Override
    public void start(final SenderMode senderMode) {
        super.start(senderMode);
        Timber.d("start, state: %s, senderMode:%s", getState().name(), senderMode);
        final CriticalSection criticalSection = new CriticalSection(stateSyncObject);
        try {
            criticalSection.lock();
            notifyVideoState(ServicesState.RUNNING, false, senderMode);
            Timber.d("Starting video streamer");
            // From Stopped, a new encoder and camera are set up and a start-of-stream message is
            // sent. From Paused, that message is sent only when a restart was requested; otherwise
            // a plain Streaming state change is sent.
            if (getState() != StreamState.Streaming) {
                if (getState() == StreamState.Stopped) {
                    Timber.d("Starting video streamer. Was Stopped");
                    startRecording(senderMode);
                    videoControlHelper.sendStartOfStream();
                } else if (getState() == StreamState.Paused && isRestartOfStreamNeeded()) {
                    Timber.d("Starting video streamer. Was Paused and checked isRestartOfStreamNeeded = true");
                    videoControlHelper.sendStartOfStream();
                    setRestartOfStreamNeeded(false);
                } else {
                    Timber.d("Starting video streamer. Else. ");
                    videoControlHelper.sendStreamStateChange(StreamState.Streaming);
                }
                Timber.d("Starting video streamer. Start capture if ready. Streaming");
                // Set before cameraInitialize, which starts capture only if the surface is also
                // ready.
                isVideoInitialized = true;
                cameraInitialize();
                changeState(StreamState.Streaming);
            }
        } catch (Exception e) {
            notifyVideoState(ServicesState.STOPPED, false, senderMode);
            Timber.e(e, "start.error");
        } finally {
            criticalSection.unlock();
        }
    }

    /**
     * wasFrontCamera is only logged. The busy flag is cleared and the statistics reset so the new
     * recording starts clean.
     */
    @Override
    public void startOlpVideoRecorder(boolean wasFrontCamera) {
        Timber.d("Starting onlinelegitimation video recorder. Was front camera:%s", wasFrontCamera);

        setFrameBeingProcessed(false);

        changeState(StreamState.Streaming);
        calculateInteractionVideoRotationDegree();
        videoControlHelper.sendStartOfStream();

        resetStats();
    }

    @Override
    public void stop() {
        Timber.d("stop, state: %s", getState().name());
        final CriticalSection criticalSection = new CriticalSection(stateSyncObject);
        try {
            criticalSection.lock();
            if (getState() != StreamState.Stopped) {
                stopRecording();
                videoControlHelper.sendEndOfStream();

                changeState(StreamState.Stopped);
            }
        } catch (Exception e) {
            Timber.e(e, "error");
        } finally {
            criticalSection.unlock();
        }
    }

    /**
     * Changes state and sends end-of-stream only; the camera and executor are left running.
     */
    @Override
    public void stopOlpVideoRecorder() {
        Timber.d("Stopping onlinelegitimation video recording");
        changeState(StreamState.Stopped);
        videoControlHelper.sendEndOfStream();
    }

    /**
     * Same as close but keeps the executor and does not close the base class, so the streamer can
     * be started again.
     */
    @Override
    public void stopPlaybackAndFreeDevice() {
        Timber.d("stopPlaybackAndFreeDevice, camera: %s", camera);

        stop();

        if (camera != null) {
            camera.close();
        }

        notifyVideoState(ServicesState.STOPPED, false, getSenderMode());
    }

    @Override
    public void processOnlineLegitimationVideoBytes(Image image) {
        onCapturedBytesFromOLP(image);
    }

    /**
     * Bilinear scaling of one plane in 10-bit fixed point with centre cropping. inc and offset let
     * it read and write one byte of each interleaved chroma pair.
     */
    private void rescalePlane(int iw, int ih, byte[] input, int iOffset,  // input
                              int tw, int th, byte[] output, int oOffset, int offset, int inc) {

        final int unit = 1024;
        float fwidth = iw;
        float fheight = ih;

        float ftw = tw;
        float fth = th;
        // Source pixels per target pixel: 640 to 320 gives 2.0.
        float ticksPerPixel = fwidth / ftw;
        final float ticksPerPixelY = fheight / fth;

        int startx = 0;
        int starty = 0;

        // crop the input to the target aspect ratio and scale uniformly
        if (ftw / fth < fwidth / fheight) {
            // Input wider than the target aspect: 640x480 to 240x240 uses 480 / 240 = 2 for both
            // axes and skips (640 - 480) / 2 = 80 columns on the left. In the other case, 640x480
            // to 320x180 keeps 2 and skips (480 - 360) / 2 = 60 rows.
            startx = (int) (fwidth - ftw * ticksPerPixelY) / 2;
            ticksPerPixel = ticksPerPixelY;
        } else {
            starty = (int) (fheight - fth * ticksPerPixel) / 2;
        }

        // One source row in bytes: for chroma, half the width times 2 interleaved bytes.
        final int stride = iw * inc;
        // fixed-point step with 10 fractional bits
        final int step = (int) (ticksPerPixel * unit);

        // Output starts at the plane offset plus the byte offset within a pair, and advances by
        // inc per sample.
        int nOut = oOffset + offset;
        int tmpY = 0;

        for (int i = 0; i < th; i++) {
            int tmpX = 0;
            for (int j = 0; j < tw; j++) {

                // BILINEAR SCALING
                final int fracX = tmpX - (tmpX >> 10 << 10);
                final int fracY = tmpY - (tmpY >> 10 << 10);

                // Index of the top-left source sample; the other three neighbours are one step
                // right and one row down.
                final int m = (((tmpY >> 10) + starty) * iw + ((tmpX >> 10) + startx)) * inc + offset + iOffset;
                final int topLeft = input[m] & 0xff;
                final int topRight = input[m + inc] & 0xff;
                final int bottomLeft = input[m + stride] & 0xff;
                final int bottomRight = input[m + stride + inc] & 0xff;

                final int invFracY = unit - fracY;
                // Both weights are scaled by 1024, so the sum is shifted right by 20. The largest
                // sum, 1024 * 255 * 1024, fits in an int.
                int r = (fracX * (topRight * invFracY + bottomRight * fracY)
                        + (unit - fracX) * (topLeft * invFracY + bottomLeft * fracY)) >> 20;
                if (r < 0) {
                    r = 0;
                }
                if (r > 255) {
                    r = 255;
                }

                // Writing at nOut with step inc keeps the other byte of each output chroma pair as
                // it was.
                output[nOut] = (byte) r;
                nOut += inc;

                tmpX += step;
            }
            tmpY += step;
        }
    }

    /**
     * Selects the scaleNv21 path: NEAREST uses the native nearest-neighbour routine, BICUBIC the
     * Java bilinear sampler, and NONE writes nothing.
     */
    private enum Algorithm {
        NEAREST, BICUBIC, NONE
    }
}
