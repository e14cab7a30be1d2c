/*
 * Gathers media and video timing statistics for one interaction and reports them. The constructor
 * only posts creation of the statistics clock to the worker handler. init then builds the value
 * producers, wraps them in aggregators and starts that clock, so it relies on the posted task
 * having already run. The notify methods feed the producers and do nothing before init or after
 * stop. logSummary writes each aggregator's text to the log and sends the per-channel bucket
 * counts to the server as JSON.
 */
package com.zennotor.vcc.shared.statistics;

import dagger.Lazy;

import android.os.Handler;

import com.google.gson.Gson;
import com.zennotor.util.StringUtils;
import com.zennotor.util.di.AndroidWorkerHandler;
import com.zennotor.vcc.android.repository.LogRepository;
import com.zennotor.vcc.android.rest.InteractionType;
import com.zennotor.vcc.android.rest.LogInfoDTO;
import com.zennotor.vcc.android.rest.LoggerLevel;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ITimeProvider;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import io.reactivex.CompletableObserver;

import io.reactivex.disposables.Disposable;

import timber.log.Timber;

@Singleton
public class VccStatisticsAggregator implements IVccStatisticsAggregator {
    /**
     * Bucket boundaries shared by every per-channel aggregator created in
     * addMediaChannelBucketAggregator.
     */
    public static final float[] BUCKETS = new float[]{5, 10, 25, 50, 100, 250, 500, 1000, 5000, 10000};
    private final Lazy<Gson> gson;
    private final LogRepository logRepository;
    List<IOutputAggregator> outputAggregators;
    /**
     * Per-channel bucket aggregators keyed by lower-cased channel and measurement names; the same
     * objects are also in outputAggregators, but only these go into the media stats JSON.
     */
    Map<ChannelStatsInfo, IBucketAggregator> mediaStatsAggregators;
    private final ITimeProvider timeProvider;
    ValueProducer videoFrameDecodedSource;
    ValueProducer videoFrameDroppedSource;
    ValueProducer videoFrameEncodedSource;
    Map<TransmissionContentTypes, ValueProducer> mediaContentReadySources;
    Map<TransmissionContentTypes, ValueProducer> mediaTicksDifferencesSources;
    TimeProducer videoFrameRenderedSource;
    private boolean isInitialized;
    private final IInteractionObject interactionObject;

    private StatisticsClock schedulerClock;

    @Inject
    public VccStatisticsAggregator(IInteractionObject interactionObject,
                                   @Named("gson_default") Lazy<Gson> gson,
                                   LogRepository logRepository,
                                   @AndroidWorkerHandler final Handler handler
    ) {
        this.gson = gson;
        this.logRepository = logRepository;
        timeProvider = interactionObject.getTimeProvider();
        this.interactionObject = interactionObject;
        // The clock is built on the handler's thread rather than here, so schedulerClock stays
        // null until that task runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                schedulerClock = new StatisticsClock(timeProvider, 200);
            }
        });
    }

    enum Measurement {
        ContentReady,
        TicksDiff
    }

    private void addMediaChannelBucketAggregator(Measurement measurementType, TransmissionContentTypes channel) {
        BucketizingAggregator bucketAggregator;

        // Both measurement types wrap their channel's producer the same way; only the source map
        // and the label differ.
        if (measurementType == Measurement.ContentReady) {
            bucketAggregator = new BucketizingAggregator(new DifferenceModifier(mediaContentReadySources.get(channel)), BUCKETS, "Media content ready stats for channel " + channel.name());
        } else {
            bucketAggregator = new BucketizingAggregator(new DifferenceModifier(mediaTicksDifferencesSources.get(channel)), BUCKETS, "Ticks differences stats for channel " + channel.name());
        }

        outputAggregators.add(bucketAggregator);
        // Example: TicksDiff on Audio is keyed as channel "audio" and measurement "ticksdiff", the
        // names later passed into each MediaChannelStat.
        mediaStatsAggregators.put(new ChannelStatsInfo(channel.name().toLowerCase(), measurementType.name().toLowerCase()), bucketAggregator);
    }

    private boolean isAudioAvailable() {
        InteractionType interactionType = interactionObject.getInteractionType();
        // Audio counts as available for both audio and video interactions; video counts only for
        // video ones.
        return interactionType == InteractionType.Audio || interactionType == InteractionType.Video;
    }

    private boolean isVideoAvailable() {
        return interactionObject.getInteractionType() == InteractionType.Video;
    }

    private void logMediaStatsInfo() {
        // Without an interaction id the report is skipped, because each report carries that id.
        if (StringUtils.isNullOrEmpty(interactionObject.getInteractionId())) {
            return;
        }
        MediaStat mediaStat = new MediaStat(interactionObject.isRawTCPConnectionAvailable(), "android", interactionObject.getInteractionId());
        // One channel stat per registered aggregator; after init that is eight, four channels
        // times two measurements.
        for (Map.Entry entry : mediaStatsAggregators.entrySet()) {

            int[] buckets = ((IBucketAggregator) entry.getValue()).getRawBuckets();
            MediaChannelStat mediaChannelStat = new MediaChannelStat(((ChannelStatsInfo) entry.getKey()).getChannel(), ((ChannelStatsInfo) entry.getKey()).getMeasurement(), buckets);
            mediaStat.addMediaChannelStat(mediaChannelStat);
        }
        String mediaStatsJson = gson.get().toJson(mediaStat);
        // The same prefixed line goes both to the local log and, as an Info entry, to the log
        // repository.
        String msg = "##MEDIA_STATS## " + mediaStatsJson;
        Timber.i(msg);
        LogInfoDTO logInfo = new LogInfoDTO();
        logInfo.setLevel(LoggerLevel.Info);
        logInfo.setLogData(msg);
        // The upload runs on the I/O scheduler. A failure only logs a warning, and the
        // subscription is not kept, so it cannot be cancelled from here.
        io.reactivex.Completable.fromObservable(logRepository.log(logInfo)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onError(Throwable e) {
                Timber.w("Couldn't send media stats info to server");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private long msToTicks(int value) {
        // Uses 10,000 ticks per millisecond, so 1000 ms becomes 10,000,000 ticks; the long literal
        // makes the product long.
        return value * 10000L;
    }

    private float ticksToMs(long value) {
        // Example: 25,000 ticks gives 2.5 ms.
        return (float) value / 10000;
    }

    @Override
    public void init() {
        videoFrameDecodedSource = new ValueProducer();
        videoFrameEncodedSource = new ValueProducer();
        videoFrameRenderedSource = new TimeProducer();
        videoFrameDroppedSource = new ValueProducer();

        // Each of the four channel types gets its own producer in both maps, so
        // notifyPacketReceived can look up any of them.
        mediaContentReadySources = new HashMap();
        mediaContentReadySources.put(TransmissionContentTypes.Audio, new ValueProducer());
        mediaContentReadySources.put(TransmissionContentTypes.Video, new ValueProducer());
        mediaContentReadySources.put(TransmissionContentTypes.Screen, new ValueProducer());
        mediaContentReadySources.put(TransmissionContentTypes.Callback, new ValueProducer());

        mediaTicksDifferencesSources = new HashMap();
        mediaTicksDifferencesSources.put(TransmissionContentTypes.Audio, new ValueProducer());
        mediaTicksDifferencesSources.put(TransmissionContentTypes.Video, new ValueProducer());
        mediaTicksDifferencesSources.put(TransmissionContentTypes.Screen, new ValueProducer());
        mediaTicksDifferencesSources.put(TransmissionContentTypes.Callback, new ValueProducer());

        outputAggregators = new ArrayList();
        mediaStatsAggregators = new HashMap();

        // Rendered frames are counted over one-second windows (10,000,000 ticks) driven by the
        // scheduler clock, giving frames per second.
        outputAggregators.add(new BasicStatisticsAggregator(new TimeCountingWindowModifier(msToTicks((int) 1000), schedulerClock, videoFrameRenderedSource), "Rendered frames per second"));
        outputAggregators.add(new BucketizingAggregator(videoFrameDecodedSource, new float[]{5, 10, 25, 50, 100, 1000}, "Video frames decoding"));
        outputAggregators.add(new BucketizingAggregator(videoFrameEncodedSource, new float[]{5, 10, 25, 50, 100, 1000}, "Video frames encoding"));
        outputAggregators.add(new BucketizingAggregator(videoFrameDroppedSource, new float[]{1, 2, 3, 4, 5, 10, 15, 20, 25, 50, 100, 1000}, "Video frames dropped"));

        addMediaChannelBucketAggregator(Measurement.TicksDiff, TransmissionContentTypes.Audio);
        addMediaChannelBucketAggregator(Measurement.TicksDiff, TransmissionContentTypes.Video);
        addMediaChannelBucketAggregator(Measurement.TicksDiff, TransmissionContentTypes.Callback);
        addMediaChannelBucketAggregator(Measurement.TicksDiff, TransmissionContentTypes.Screen);

        addMediaChannelBucketAggregator(Measurement.ContentReady, TransmissionContentTypes.Audio);
        addMediaChannelBucketAggregator(Measurement.ContentReady, TransmissionContentTypes.Video);
        addMediaChannelBucketAggregator(Measurement.ContentReady, TransmissionContentTypes.Callback);
        addMediaChannelBucketAggregator(Measurement.ContentReady, TransmissionContentTypes.Screen);

        // From here on the notify methods feed the producers.
        isInitialized = true;

        // Needs the clock created by the task the constructor posted to the handler.
        schedulerClock.start();
    }

    @Override
    public void logSummary() {
        // Before init the aggregator collections do not exist yet, and after stop nothing is
        // reported.
        if (!isInitialized) {
            return;
        }
        for (IOutputAggregator aggregator : outputAggregators) {
            Timber.i(aggregator.toString());
        }
        logMediaStatsInfo();
    }

    @Override
    public void notifyPacketReceived(long contentReadyTicks, TransmissionContentTypes channel) {
        if (!isInitialized) {
            return;
        }

        // Both values are converted from ticks to ms. The second is the content's age: with now at
        // 1,000,050,000 ticks and ready at 1,000,000,000, it feeds 5.0 ms.
        mediaContentReadySources.get(channel).produce(ticksToMs(contentReadyTicks));
        mediaTicksDifferencesSources.get(channel).produce(ticksToMs(timeProvider.getTicksSinceZeroHour() - contentReadyTicks));
    }

    @Override
    public void notifyVideoFrameDecoded(float value) {
        if (!isInitialized) {
            return;
        }
        videoFrameDecodedSource.produce(value);
    }

    @Override
    public void notifyVideoFrameDropped(long value) {
        if (!isInitialized) {
            return;
        }
        videoFrameDroppedSource.produce(value);
    }

    @Override
    public void notifyVideoFrameEncoded(float value) {
        if (!isInitialized) {
            return;
        }
        videoFrameEncodedSource.produce(value);
    }

    @Override
    public void notifyVideoFrameRendered() {
        if (!isInitialized) {
            return;
        }
        // Feeds the current tick time to the render-time producer behind the frames-per-second
        // aggregator.
        videoFrameRenderedSource.produce(timeProvider.getTicksSinceZeroHour());
    }

    @Override
    public void stop() {
        // Stops the clock and clears the flag, so later notify calls and logSummary return without
        // effect until init runs again.
        schedulerClock.stop();
        isInitialized = false;
    }
}
