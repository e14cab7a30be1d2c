/*
 * Writes adaptation and bandwidth events as one-line text records to a per-monitor file in the
 * app's private files directory. Each notify method checks isDisabled, formats a labelled
 * JSON-like body with a scaled timestamp, and passes it to writeToFile. On the first event,
 * writeToFile opens the file and writes a header of adaptation settings; after that it only
 * appends and flushes lines. isDisabled is set by a remote-settings callback registered in the
 * constructor, so events that arrive before that callback runs are still written.
 */
package com.zennotor.vcc.shared.media.video.incoming;

import android.content.Context;

import com.zennotor.util.Action1;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.configuration.IAdaptationConfiguration;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.media.adaptation.AdaptationStatisticsSummary;
import com.zennotor.vcc.shared.media.adaptation.IAdaptationStatisticsMonitor;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileAdaptationStatisticsMonitor implements IAdaptationStatisticsMonitor {
    /**
     * Used only to put the interaction id into the file name.
     */
    private final IInteractionObject interactionObject;
    /**
     * Holds the same object that the constructor receives as the client configuration provider;
     * only writeFileHeader reads it.
     */
    private IAdaptationConfiguration adaptationConfiguration;
    /**
     * Starts false and is only ever set to true, by configureMonitor; once it is set, every notify
     * method that checks it returns without writing.
     */
    private boolean isDisabled;

    /**
     * Each format yields a line such as
     * IncomingBandwidthEst:{"TimeStamp":50000,"Slope":0.123,"BandwidthKbps":800}; the label before
     * the colon is what a reader of the file sees, and for the downgrade and packet formats it
     * differs from the constant name.
     */
    private static final String OUTGOING_BANDWIDTH_EST_FORMAT = "OutgoingBandwidthEst:{\"TimeStamp\":%s,\"Slope\":%.3f,\"BandwidthKbps\":%s}";
    private static final String INCOMING_BANDWIDTH_EST_FORMAT = "IncomingBandwidthEst:{\"TimeStamp\":%s,\"Slope\":%.3f,\"BandwidthKbps\":%s}";
    private static final String PROBING_STARTED_FORMAT = "ProbingStarted:{\"TimeStamp\":%s,\"BandwidthKbps\":%s,\"Length\":%s}";
    private static final String PROBING_SAMPLE_RECEIVED_FORMAT = "ProbingSampleReceived:{\"TimeStamp\":%s,\"SizeBytes\":%s}";
    private static final String FILE_TRANSMISSION_CHUNK_COMPLETED_FORMAT = "FileTransmissionChunkCompleted:{\"TimeStamp\":%s,\"ChunkSizeBytes\":%s}";
    private static final String FILE_TRANSMISSION_CHUNK_SIZE_CHANGED_FORMAT = "FileTransmissionChunkSizeChanged:{\"TimeStamp\":%s,\"ChunkSizeBytes\":%s}";
    private static final String BANDWIDTH_DOWNGRADE_REQUEST_FORMAT = "BandwidthChangeRequests:{\"TimeStamp\":%s,\"Value\":%s}";
    private static final String PACKET_RECEIVED_FORMAT = "PacketsReceived:{\"TimeStamp\":%s,\"Value\":%s}";

    /**
     * Shared by all instances and used only for the file name, giving a local timestamp of year,
     * month, day, then hours, minutes and seconds.
     */
    private static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd_HHmmss");

    /**
     * Null until the first event is written; once writeToFile has opened it, it is never replaced,
     * so one monitor writes at most one file.
     */
    private BufferedWriter fileWriter;
    private Context context;

    @Inject
    public FileAdaptationStatisticsMonitor(IInteractionObject interactionObject, IClientApplicationConfigurationProvider adaptationConfiguration, Context context) {
        this.context = context;
        this.interactionObject = interactionObject;
        this.adaptationConfiguration = adaptationConfiguration;
        this.isDisabled = false;
        // The disable decision is deferred to this callback, which runs when remote settings are
        // available rather than during construction.
        adaptationConfiguration.invokeWhenRemoteSettingsAvailable(new Action1<IClientApplicationConfigurationProvider>() {
            @Override
            public void call(IClientApplicationConfigurationProvider clientApplicationConfigurationProvider) {
                configureMonitor(clientApplicationConfigurationProvider);
            }
        });
    }

    private void configureMonitor(IClientApplicationConfigurationProvider applicationConfigurationProvider) {
        // Writing is turned off when the customer does not allow debug options; a true value
        // leaves the flag unchanged.
        if (!applicationConfigurationProvider.getCustomerAllowDisplayDebugOptions()) {
            this.isDisabled = true;
        }
    }

    /**
     * Writes the adaptation settings as one name:value line each, once and before the first event
     * line, so each file records the configuration its events were logged under.
     */
    private void writeFileHeader() throws IOException {
        this.fileWriter.write(String.format("BandwidthStableChangeRateMarginKbps:%s%n",
                this.adaptationConfiguration.getBandwidthStableChangeRateMarginKbps()));
        this.fileWriter.write(String.format("BandwidthDowngradeReservePercent:%s%n",
                this.adaptationConfiguration.getBandwidthDowngradeReservePercent()));
        this.fileWriter.write(String.format("DowngradeDecisionMaximumWaitMs:%s%n",
                this.adaptationConfiguration.getDowngradeDecisionMaximumWaitMs()));
        this.fileWriter.write(String.format("ConsecutiveDowngradeTimeOutMs:%s%n",
                this.adaptationConfiguration.getConsecutiveDowngradeTimeOutMs()));
        this.fileWriter.write(String.format("MovingTimeAverageWindowMs:%s%n",
                this.adaptationConfiguration.getMovingTimeAverageWindowMs()));
        this.fileWriter.write(String.format("BandwidthApproximationWindowSize:%s%n",
                this.adaptationConfiguration.getBandwidthApproximationWindowSize()));
    }

    private void writeToFile(String data) {
        if (this.fileWriter == null) {
            try {
                // The file name combines the current time with the interaction id, so files from
                // separate monitors do not clash unless both values match.
                String fileName = String.format("adapt-%s-%s.txt", TIME_FORMAT.format(new Date()), this.interactionObject.getInteractionId());
                File path = this.context.getFilesDir();
                // Creates the files directory only if it is missing.
                if (!path.exists())
                {
                    path.mkdirs();
                }

                this.fileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(path, fileName))));
                writeFileHeader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the stream opened but the header failed, the writer is non-null and the event is
            // still written below.
            if (this.fileWriter == null) {
                return;
            }
        }

        try {
            // Each record gets its own line and is flushed at once, so it reaches the file
            // immediately. A write failure loses only that line.
            this.fileWriter.write(data);
            this.fileWriter.newLine();
            this.fileWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public AdaptationStatisticsSummary getSummary() {
        return null;
    }

    @Override
    public void notifyProbingStarted(long timeStamp, int bandwidth, int sampleSize) {
        if (this.isDisabled) {
            return;
        }
        // Each timestamp is multiplied by 10000 before it is written; for example, 5 becomes
        // 50000. An input above Long.MAX_VALUE / 10000 would overflow.
        writeToFile(String.format(PROBING_STARTED_FORMAT, timeStamp * 10000, bandwidth, sampleSize));
    }

    @Override
    public void notifyProbingSampleReceived(long timeStamp, int packetSize) {
        if (this.isDisabled) {
            return;
        }
        writeToFile(String.format(PROBING_SAMPLE_RECEIVED_FORMAT, timeStamp * 10000, packetSize));
    }

    @Override
    public void notifyIncomingBandwidthEstimated(long timeStamp, int bandwithKbps, double slope) {
        if (this.isDisabled) {
            return;
        }
        // Locale.ENGLISH keeps a decimal point in the %.3f slope, so 0.12345 prints as 0.123
        // whatever the device locale; the formats without a floating value are called without a
        // locale.
        writeToFile(String.format(Locale.ENGLISH, INCOMING_BANDWIDTH_EST_FORMAT, timeStamp * 10000, slope, bandwithKbps));
    }

    @Override
    public void notifyOutgoingBandwidthEstimated(long timeStamp, int bandwithKbps, double slope) {
        if (this.isDisabled) {
            return;
        }
        writeToFile(String.format(Locale.ENGLISH, OUTGOING_BANDWIDTH_EST_FORMAT, timeStamp * 10000, slope, bandwithKbps));
    }

    @Override
    public void notifyFileTransmissionChunkCompleted(long timeStamp, int actualSize) {
        if (this.isDisabled) {
            return;
        }
        writeToFile(String.format(FILE_TRANSMISSION_CHUNK_COMPLETED_FORMAT, timeStamp * 10000, actualSize));
    }

    @Override
    public void notifyFileTransmissionChunkSizeChanged(long timeStamp, int newSize) {
        if (this.isDisabled) {
            return;
        }
        writeToFile(String.format(FILE_TRANSMISSION_CHUNK_SIZE_CHANGED_FORMAT, timeStamp * 10000, newSize));
    }

    @Override
    public void notifyBandwidthDowngradeRequest(long timeStamp, int value) {
        if (this.isDisabled) {
            return;
        }
        writeToFile(String.format(BANDWIDTH_DOWNGRADE_REQUEST_FORMAT, timeStamp * 10000, value));
    }

    @Override
    public void notifyPlaybackSmoothness(long timeStamp, double plannedFrameInterval, double actualFrameInterval) {

    }

    @Override
    public void notifyGap() {
        if (this.isDisabled) {
            return;
        }
        // Written as a fixed line with no timestamp.
        writeToFile("VideoSmoothness:(null)");
    }

    @Override
    public void notifyOutgoingPacketReceived(long timeStamp, int value) {
        if (this.isDisabled) {
            return;
        }
        writeToFile(String.format(PACKET_RECEIVED_FORMAT, timeStamp * 10000, value));
    }
}
