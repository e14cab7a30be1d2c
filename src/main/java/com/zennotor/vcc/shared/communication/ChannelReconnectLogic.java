/*
 * Drives reconnection of one channel. On failure it schedules a reconnect with doubling delays,
 * aborting after too many tries, too many events per minute or a total timeout. On connect it
 * resets state and sends the peer a receiver report with the last received sequence number. When
 * the peer's report arrives, it resends buffered content the peer missed and only then allows
 * sending. initialize must run first, because most methods log or call through reconnectChannel.
 * Remote settings can replace the defaults after construction.
 */
package com.zennotor.vcc.shared.communication;

import com.zennotor.util.serializationstream.ByteSerializable;
import com.zennotor.util.serializationstream.WritableStream;
import com.zennotor.util.threading.CriticalSection;
import com.zennotor.util.threading.SyncObject;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ITimeProvider;
import com.zennotor.vcc.shared.transmission.MediaContent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class ChannelReconnectLogic implements IChannelReconnectLogic {

    /**
     * Both flags are public and read without the lock.
     */
    public boolean isSendingAllowed;
    public boolean isReadyToReceive;
    IInteractionObject interactionObject;
    private ITimeProvider timeProvider;
    private IReconnectChannel reconnectChannel;
    /**
     * Doubled by each attempt and capped by the remaining timeout; it starts at initialDelayMs
     * after a full reset.
     */
    private long currentDelayMs;

    // Delay time between first channel drop and first reconnect attempt (in milliseconds)
    private int initialDelayMs = 25;
    // Maximum number of an error happening on all channels within a minute after which reconnect is aborted
    private int maxReconnectingEventsPerMinute = 30;
    // Maximum number of an error happening on THIS channel without break after which reconnect is aborted
    private int maxTriesCount = 10;
    // Maximum time between two reconnects after which counters are reset, in miliseconds
    private int maxTimeBetweenReconnectsMs = 5000;
    /**
     * Zero means no reconnect attempt has started since the last reset.
     */
    private long firstReconnectMs = 0;
    /**
     * Measured with getTicksSinceZeroHour; it stays null until the first connection.
     */
    private Long lastConnectedTime;
    /**
     * Zero until remote settings arrive; with zero, the next delay computes to 0 and a reconnect
     * counts as timed out after one second.
     */
    private int reconnectTimeoutSec;

    /**
     * Wall-clock timestamps, trimmed to maxReconnectingEventsPerMinute entries; only those under
     * 60 s old are counted.
     */
    private List<Long> lastReconnectingEvents = new ArrayList<>();

    private int currentTriesCounter;
    private boolean isReconnecting;
    private SyncObject stateSyncObject = new SyncObject("stateSyncObject");
    private boolean isAborted;

    private ChannelBuffer channelBuffer = new ChannelBuffer();

    public ChannelReconnectLogic(ITimeProvider timeProvider, IClientApplicationConfigurationProvider clientApplicationConfigurationProvider, IInteractionObject interactionObject) {
        this.timeProvider = timeProvider;
        this.interactionObject = interactionObject;
        lastConnectedTime = null;
        // maxReconnectingEventsPerMinute is not part of the remote settings and keeps its default.
        clientApplicationConfigurationProvider.invokeWhenRemoteSettingsAvailable(settings -> {
            initialDelayMs = settings.getReconnectInitialDelayMs();
            maxTriesCount = settings.getReconnectMaxTriesCount();
            maxTimeBetweenReconnectsMs = settings.getReconnectMaxTimeBetweenReconnectsMs();
            reconnectTimeoutSec = settings.getReconnectTimeoutSec();
            Timber.d("ChannelReconnectLogic: updated params: initialDelayMs: %d, maxTriesCount: %d, maxTimeBetweenReconnectsMs: %d, reconnectTimeoutSec: %d", initialDelayMs, maxTriesCount, maxTimeBetweenReconnectsMs, reconnectTimeoutSec);
        });

    }

    /**
     * Uses System.currentTimeMillis, unlike the other timing code, which uses timeProvider.
     */
    private void addReconnectingMonitorEvent() {
        lastReconnectingEvents.add(System.currentTimeMillis());
        if (lastReconnectingEvents.size() > maxReconnectingEventsPerMinute) {
            lastReconnectingEvents.remove(0);
        }
    }

    /**
     * Runs on the timer thread. If a reset cleared isReconnecting in the meantime, no attempt is
     * made.
     */
    private void attemptReconnect() {
        CriticalSection cs = new CriticalSection(stateSyncObject);
        try {
            cs.lock();
            if (!isReconnecting) {
                return;
            }

            if (firstReconnectMs == 0) {
                firstReconnectMs = timeProvider.getMsSinceZeroHour();
            }
            // Clearing the flag lets the next failure schedule a new timer.
            isReconnecting = false;

            Timber.d("Attempting to reconnect %s after waiting %s ms (approach no. %s)", reconnectChannel.getContentType(), currentDelayMs, currentTriesCounter+1);
            Timber.d("Attempting to reconnect - global reconnecting events:%s/%s", getReconnectingMonitorEventCount(), maxReconnectingEventsPerMinute);

            currentDelayMs = getNextReconnectDelayMs();
            currentTriesCounter++;
            addReconnectingMonitorEvent();
        }
        catch (Exception e) {
            Timber.e(e, "error");
        }
        finally {
            cs.unlock();
        }

        // Called after the lock is released, so the channel's reconnect runs without the state
        // lock held.
        reconnectChannel.reconnect();
    }

    /**
     * Example with a 30 s timeout and currentDelayMs 50: at 10 s elapsed, min(100, 20000) gives
     * 100; at 29990 ms it gives 10; past the timeout the negative value clamps to 0.
     */
    private long getNextReconnectDelayMs() {
        long currentTimeMs = timeProvider.getMsSinceZeroHour();
        long delayToTimeoutMs = (reconnectTimeoutSec * 1000) - ( currentTimeMs - firstReconnectMs );
        return Math.max(0, Math.min(currentDelayMs*2, delayToTimeoutMs));
    }

    private int getReconnectingMonitorEventCount() {
        int counter = 0;
        for (long last : lastReconnectingEvents) {
            if (System.currentTimeMillis() - last < 60000) {
                counter++;
            }
        }
        Timber.d("Getting reconnecting monitor event count per last minute:%s (max:%s)", counter, maxReconnectingEventsPerMinute);
        return counter;
    }

    /**
     * Whole seconds, strictly greater: with a 30 s timeout, 30999 ms is not timed out and 31000 ms
     * is.
     */
    private boolean isReconnectingTimeouted() {
        if (firstReconnectMs == 0) {
            return false;
        }

        long nowMs = timeProvider.getMsSinceZeroHour();
        long currentIntervalMs = nowMs - firstReconnectMs;
        long currentIntervalSec = currentIntervalMs / 1000;
        boolean isTimeouted = currentIntervalSec > reconnectTimeoutSec;

        if (isTimeouted) {
            Timber.d("isReconnectingTimeouted: diffSec: %d, reconnectTimeoutSec: %d", currentIntervalSec, reconnectTimeoutSec);
        }

        return isTimeouted;
    }

    /**
     * With resetTriesCounter false the backoff delay and tries counter survive, so a link that
     * keeps dropping soon after connecting keeps escalating toward abort.
     */
    private void reset(boolean resetTriesCounter)
    {
        Timber.d("Reseting reconnect logic for: %s", reconnectChannel.getContentType());
        CriticalSection cs = new CriticalSection(stateSyncObject);
        try
        {
            cs.lock();
            firstReconnectMs = 0;
            isSendingAllowed = false;
            isReconnecting = false;
            isReadyToReceive = false;
            isAborted = false;
            TraceLog.trace("isReadyToReceive set to false");
            if (resetTriesCounter)
            {
                currentDelayMs = initialDelayMs;
                currentTriesCounter = 0;
            }
            Timber.d("Reseting reconnect logic. resetCounter:%s, currentDelayMs:%s, initialDelayMs:%s, currentTriesCounter:%s", resetTriesCounter, currentDelayMs, initialDelayMs, currentTriesCounter);
        }
        catch (Exception e)
        {
            Timber.e(e, "reset error");
        }
        finally
        {
            cs.unlock();
        }
    }

    @Override
    public void aboutToSendContent(MediaContent mediaContent)
    {
        // Every outgoing item is recorded so that it can be resent after the peer's receiver
        // report.
        channelBuffer.add(mediaContent);
    }

    @Override
    public void channelConnected()
    { // Connection established - with or without problems?
        if (lastConnectedTime == null)
        { // Connection was never established before. Total reset of ChannelReconnectLogic.
            Timber.d("Channel connected. Reset reconnect logic for %s.", reconnectChannel.getContentType());
            reset(true);
        }
        else
        {
            // Calculating time between current connection and last connection
            long timeBetweenReconnections = (timeProvider.getTicksSinceZeroHour() - lastConnectedTime)/1000;
            boolean resetConfiguration = timeBetweenReconnections > maxTimeBetweenReconnectsMs && timeBetweenReconnections > (currentDelayMs * 2);
            Timber.d("Channel connected. Reset reconnect logic for %s. TimeBetweenReconnects: %s, Reset counters: %s, CurrentDelayMs: %s",
                    reconnectChannel.getContentType(), timeBetweenReconnections, resetConfiguration, currentDelayMs);
            reset(resetConfiguration);
        }

        // Recorded after the reset, so the next connection measures from this one.
        lastConnectedTime = timeProvider.getTicksSinceZeroHour();

        // Tells the peer the highest sequence number received here, so it can resend what came
        // after it.
        MediaContentReceiverReport receiverReport = new MediaContentReceiverReport(channelBuffer.LastReceivedSequenceNo, reconnectChannel.getContentType());

        MediaContent reportContent = new MediaContent(MediaContent.MediaContentTypes.Control, reconnectChannel.getNextMetaSeqNo(), timeProvider.getTicksSinceZeroHour(), new ByteSerializable() {
            @Override
            public int serialize(WritableStream stream) {
                stream.put(receiverReport.toBytes(), 0, receiverReport.toBytes().length);
                return receiverReport.toBytes().length;
            }
        });

        Timber.d("Sending receiver report: %s for channel %s", receiverReport, reconnectChannel.getContentType());
        reconnectChannel.sendContent(reportContent);
    }

    @Override
    public void handleChannelFailure()
    {
        Timber.d("Initializing provider [ handleChannelFailure currentDelayMs:%s/%s ] on:%s, isReconnecting:%s, getReconnectingMonitorEventCount() >= maxReconnectingEventsPerMinute:%s, currentTriesCounter >= maxTriesCount:%s",  currentDelayMs, currentTriesCounter, reconnectChannel.getContentType(), isReconnecting, getReconnectingMonitorEventCount() >= maxReconnectingEventsPerMinute, currentTriesCounter >= maxTriesCount);
        boolean reconnectAbort = false;
        boolean tooManyReconnects = false;

        // Once aborted, further failures are ignored until channelConnected or initialize resets
        // the flag.
        if (isAborted) {
            return;
        }
        CriticalSection cs = new CriticalSection(stateSyncObject);
        try
        {
            cs.lock();
            // Only one timer may be pending; failures during the wait are absorbed.
            if (isReconnecting) {
                // A reconnect is already scheduled
                return;
            }
            tooManyReconnects = getReconnectingMonitorEventCount() >= maxReconnectingEventsPerMinute;
            // Uses greater-than: with maxTriesCount 10, an eleventh attempt is still scheduled,
            // and the next failure aborts.
            if (currentTriesCounter > maxTriesCount) {
                Timber.d("handleChannelFailure: tries count exceeded");
                reconnectAbort = true;
            }
            else if (isReconnectingTimeouted()) {
                Timber.d("handleChannelFailure: reconnect timeout");
                reconnectAbort = true;
            }
            else
            {
                isReconnecting = true;
            }
        }
        catch (Exception e)
        {
            Timber.e(e, "handleChannelFailure error");
        }
        finally {
            cs.unlock();
        }

        // Too many events also falls through to the abort below, so the channel is both notified
        // and aborted.
        if (tooManyReconnects)
        {
            Timber.w("Tried to reconnect channel %s too many times with no effect. Count: %s/%s", reconnectChannel.getContentType(), getReconnectingMonitorEventCount(), maxReconnectingEventsPerMinute);
            reconnectChannel.notifyAbortByTooManyReconnects();
        }

        if (!reconnectAbort && !tooManyReconnects)
        {
            // A new Timer per failure fires attemptReconnect once after the current delay.
            Timer tmpTimer =  new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    attemptReconnect();
                }
            };
            tmpTimer.schedule(timerTask, currentDelayMs);
            return;
        }

        Timber.w("Reconnecting for %s failed. Aborting", reconnectChannel.getContentType());
        isAborted = true;
        reconnectChannel.abort();
    }

    @Override
    public void handleReceiverReport(MediaContentReceiverReport receiverReport)
    {
        Timber.d("Got receiver report %s for channel %s", receiverReport, reconnectChannel.getContentType());
        // Buffered items newer than the peer's highest sequence number are resent oldest-first
        // before sending is allowed, so they reach the peer ahead of new content.
        isReadyToReceive = true;
        TraceLog.trace("isReadyToReceive set to true");
        // Send all frames that were not received by other side
        LinkedList<MediaContent> packets = channelBuffer.getSince(receiverReport.highestReceivedSeqNo);

        if (packets.size() > 0)
        {
            Timber.d("Sending %s packets not received by peer on channel %s", packets.size(), reconnectChannel.getContentType());
        }

        for (MediaContent packet : packets)
        {
            reconnectChannel.sendContent(packet);
        }

        Timber.d("Allowing to send packets on channel %s", reconnectChannel.getContentType());
        CriticalSection cs = new CriticalSection(stateSyncObject);
        try
        {
            cs.lock();
            isSendingAllowed = true;
        }
        catch (Exception e)
        {
            Timber.e(e, "handleReceiverReport error");
        }finally {
            cs.unlock();
        }
    }

    @Override
    public void initialize(IReconnectChannel reconnectChannel)
    {
        // Must precede the other calls, since they dereference reconnectChannel.
        this.reconnectChannel = reconnectChannel;
        Timber.d("Initializing Channel reconnect logic for %s with parameters: initialDelayMs: %d, maxTriesCount: %d, maxTimeBetweenReconnectsMs: %d, reconnectTimeoutSec: %d",
                reconnectChannel.getContentType(),
                initialDelayMs,
                maxTriesCount,
                maxTimeBetweenReconnectsMs,
                reconnectTimeoutSec);
        reset(true);
    }

    @Override
    public boolean isReadyToReceive()
    {
        TraceLog.trace("isReadyToReceive get value:%s", isReadyToReceive);
        return isReadyToReceive;
    }

    @Override
    public boolean isSendingAllowed()
    {
        return isSendingAllowed;
    }

    @Override
    public void receivedContent(MediaContent content)
    {
        // Overwritten with each arrival as-is, so an out-of-order lower number moves it backward.
        channelBuffer.LastReceivedSequenceNo = content.sequenceNo;
        TraceLog.trace("Setting lastReceivedSeqNo to:%s on channel:%s", content.sequenceNo, reconnectChannel.getContentType());
    }

    static void reconnectFromTimer(ChannelReconnectLogic channelReconnectLogic) {
        channelReconnectLogic.attemptReconnect();
    }
}
