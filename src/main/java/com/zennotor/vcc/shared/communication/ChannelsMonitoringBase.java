package com.zennotor.vcc.shared.communication;

import com.zennotor.util.nio.EmptyListener;
import com.zennotor.util.threading.CriticalSection;
import com.zennotor.util.threading.SyncObject;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

/**
 * Class used to monitor isChannelActive lifecycle.
 * It determines whether monitored channels are active and eventually to what content types channels do belong.
 */
public abstract class ChannelsMonitoringBase {

    /**
     * Set of channels to monitor.
     */
    private HashSet<TransmissionContentTypes> channels;

    /**
     * Flag which indicates whether monitoring was stopped.
     */
    protected boolean isStopped = false;

    private SyncObject channelsSyncObject = new SyncObject("channelsSyncObject");

    /**
     * Flag which indicates whether event reconnecting started has been already raised.
     */
    private boolean eventReconnectingStartedRaised = false;

    protected boolean eventReconnectingFailedRaised = false;

    private SyncObject eventRaisedSyncObject = new SyncObject("eventRaisedSyncObject");

    private SyncObject eventReconnectingRaisedSyncObject = new SyncObject("eventReconnectingRaisedSyncObject");

    protected ChannelsMonitoringBase() {
    }

    /**
     * Runs when a channel reports that reconnecting failed. While monitored channels remain, it
     * re-runs itself every 5 seconds on a new Timer. Only when the set is empty does it raise
     * reconnectingFailed, and then at most once until monitorChannel clears the flag.
     */
    private void handleChannelReconnectingFailed(final TransmissionContentTypes contentType) {
        Timber.d("handleChannelReconnectingFailed");
        CriticalSection criticalSection = new CriticalSection(channelsSyncObject);
        try {
            criticalSection.lock();
            if (isStopped)
                return;

            initChannels();

            if (channels.size() == 0) {
                Timber.i("[%s] Reconnecting failed", this);
                // This flag is shared with the too-many-times path, so only one of
                // reconnectingFailed and reconnectingFailedTooManyTimes fires per monitoring
                // cycle.
                if (shouldRaiseReconnectingFailedEvent()) {
                    Timber.d("handleChannelReconnectingFailed: sending event");
                    reconnectingFailed();
                }
            } else {

                Timber.d("handleChannelReconnectingFailed: next reconnecting scheduled");

                // 1000 * 5 ms = 5 s. The retry runs on the timer thread and takes
                // channelsSyncObject again, and a stop made in the meantime ends the loop at the
                // isStopped check.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handleChannelReconnectingFailed(contentType);
                    }
                }, 1000 * 5);

            }

        } catch (Exception e) {
            Timber.e(e, "handleChannelReconnectingFailed.error");
        } finally {
            criticalSection.unlock();
        }
    }

    /**
     * Removes provided content type channel from observed list of channels and if no channels left trigger all channels closed event.
     * It also checks if no channels left and if interaction has not been shutdown then triggers reconnecting event.
     * It is executed when one of channels being monitored has disconnected.
     *
     * @param contentType - content type of disconnected channel
     */
    private void removeChannel(final TransmissionContentTypes contentType) {
        // Called from the closed listener of a monitored channel. The type is removed even after
        // stopMonitoring, so the set keeps shrinking, but no event is raised once stopped.
        CriticalSection criticalSection = new CriticalSection(channelsSyncObject);
        try {
            initChannels();

            criticalSection.lock();
            // Removing a type that is already gone leaves the set unchanged, so a repeated close
            // notification does not lower the count twice.
            channels.remove(contentType);
            Timber.d("removeChannel: %s. Channels left count: %d", contentType, channels.size());
            if (isStopped)
                return;

            if (channels.size() == 0) {
                Timber.i("removeChannel: All channels closed");
                // eventReconnectingStartedRaised is private and only ever set to true, so
                // allChannelsClosed fires at most once per instance, even across monitorChannel
                // calls.
                if (shouldRaiseEvent()) {
                    allChannelsClosed();
                }
            } else {

                // With channels still open, channelMalfunction runs 5 s later on a timer thread,
                // outside channelsSyncObject and without checking isStopped.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        channelMalfunction();
                    }
                }, 1000 * 5);

            }

        } catch (Exception e) {
            Timber.e(e, "removeChannel.error");
        } finally {
            criticalSection.unlock();
        }
    }

    /**
     * Hook for subclasses; it is called 5 s after a channel closes while others are still
     * monitored.
     */
    protected void channelMalfunction() {
        // do nothing by default
    }

    /**
     * Calculates channels left.
     * If method returns empty list all channels are most likely closed.
     *
     * @return - set of channels left
     */
    protected HashSet<TransmissionContentTypes> getChannelsLeft() {
        CriticalSection criticalSection = new CriticalSection(channelsSyncObject);
        try {
            initChannels();
            criticalSection.lock();
            // This is the live set that removeChannel shrinks, not a snapshot; on an exception
            // callers get null instead.
            return channels;
        } catch (Exception e) {
            Timber.e(e, "getChannelsLeft.error");
            return null;
        } finally {
            criticalSection.unlock();
        }
    }

    /**
     * Raised when channel has been reopened.
     *
     * @param contentType - content type of reopened channel
     */
    protected void handleChannelReconnectFinished(final TransmissionContentTypes contentType) {
    }

    /**
     * Raised when channel reconnecting starts.
     *
     * @param contentType - content type of reconnecting channel
     */
    protected void handleChannelReconnecting(final TransmissionContentTypes contentType) {
    }

    /**
     * Handles channel reconnecting failed too many times.
     *
     * @param contentType - channel content type
     */
    protected void handleChannelReconnectingFailedTooManyTimes(TransmissionContentTypes contentType) {
        // The event fires only if neither failure event has been raised since the last
        // monitorChannel call; nothing happens after stopMonitoring.
        CriticalSection criticalSection = new CriticalSection(channelsSyncObject);
        try {
            criticalSection.lock();
            if (isStopped) {
                Timber.d("handleChannelReconnectingFailedTooManyTimes: monitoring was stopped, not raising event");
                return;
            }

            initChannels();

            if (shouldRaiseReconnectingFailedEvent()) {
                Timber.d("handleChannelReconnectingFailedTooManyTimes: raising event");
                reconnectingFailedTooManyTimes();
            }
            else
                Timber.d("handleChannelReconnectingFailedTooManyTimes: event is not raised");

        } catch (Exception e) {
            Timber.e(e, "handleChannelReconnectingFailedTooManyTimes.error");
        } finally {
            criticalSection.unlock();
        }
    }

    /**
     * Only the first call reads getMonitoredContentTypes; later calls keep that same set, which
     * removals shrink. A null result would throw on size() and be caught by the caller's catch
     * block.
     */
    protected void initChannels() {
        if (channels == null) {
            channels = getMonitoredContentTypes();
            Timber.d("initChannels: monitoring %d channels", channels.size());
        }
    }

    /**
     * Sets channel handlers events listeners eg. disconnecting, isChannelActive lifecycle.
     *
     * @param channelToMonitor - channel which will be monitored
     * @param contentType      - content type of dependent channel
     */
    public void monitorChannel(IChannel channelToMonitor, final TransmissionContentTypes contentType) {

        Timber.d("Starting monitoring channel %s", contentType);

        // Clears a previous stopMonitoring, so the same instance can be reused for a new
        // monitoring cycle.
        isStopped = false;

        CriticalSection criticalSection = new CriticalSection(eventReconnectingRaisedSyncObject);
        try {
            criticalSection.lock();
            // Re-arms the reconnecting-failed event for the new cycle; the all-channels-closed
            // flag is not reset here.
            eventReconnectingFailedRaised = false;
        } catch (Exception e) {
            Timber.e(e, "monitorChannel.error");
        } finally {
            criticalSection.unlock();
        }


        // Each listener captures contentType, so a shared handler method knows which channel
        // fired.
        channelToMonitor.setMonitoringChannelClosedListener(new EmptyListener() {
            @Override
            public void handle() {
                removeChannel(contentType);
            }
        });

        channelToMonitor.setMonitoringChannelReconnectingListener(new EmptyListener() {
            @Override
            public void handle() {
                handleChannelReconnecting(contentType);
            }
        });

        channelToMonitor.setMonitoringChannelConnected(new EmptyListener() {
            @Override
            public void handle() {
                handleChannelReconnectFinished(contentType);
            }
        });

        channelToMonitor.setMonitoringChannelReconnectingFailedListener(new EmptyListener() {
            @Override
            public void handle() {
                handleChannelReconnectingFailed(contentType);
            }
        });

        channelToMonitor.setMonitoringChannelReconnectingFailedTooManyTimesListener(new EmptyListener() {
            @Override
            public void handle() {
                handleChannelReconnectingFailedTooManyTimes(contentType);
            }
        });
    }

    /**
     * Test-and-set under eventRaisedSyncObject: the first caller gets true and every later one
     * false. An exception also yields false, so the event is never raised twice.
     */
    protected boolean shouldRaiseEvent() {
        CriticalSection criticalSection = new CriticalSection(eventRaisedSyncObject);
        try {
            criticalSection.lock();

            if (eventReconnectingStartedRaised)
                return false;

            eventReconnectingStartedRaised = true;
            return true;

        } catch (Exception e) {
            Timber.e(e, "shouldRaiseEvent.error");
            return false;
        } finally {
            criticalSection.unlock();
        }
    }

    /**
     * Same test-and-set for the reconnecting-failed flag. Here the flag can be cleared again, but
     * only by monitorChannel.
     */
    protected boolean shouldRaiseReconnectingFailedEvent() {
        CriticalSection criticalSection = new CriticalSection(eventReconnectingRaisedSyncObject);
        try {
            criticalSection.lock();

            if (eventReconnectingFailedRaised)
                return false;

            eventReconnectingFailedRaised = true;
            return true;

        } catch (Exception e) {
            Timber.e(e, "shouldRaiseReconnectingFailedEvent.error");
            return false;
        } finally {
            criticalSection.unlock();
        }
    }

    protected abstract void allChannelsClosed();

    protected abstract void reconnectingFailed();

    protected abstract void reconnectingFailedTooManyTimes();

    /**
     * Only sets the flag. Pending retry timers still run and return at their isStopped checks.
     */
    public void stopMonitoring() {
        isStopped = true;

        Timber.d("stopMonitoring");
    }

    /**
     * Gives set of content types (channels) to monitor
     *
     * @return - set of content types
     */
    protected abstract HashSet<TransmissionContentTypes> getMonitoredContentTypes();
}
