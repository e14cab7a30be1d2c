/*
 * Estimates incoming bandwidth in kilobits per second from a sliding time window of packet sizes.
 * addPacketInfo records each packet with its arrival time, drops entries older than the window and
 * recalculates; the getters recalculate on demand under the same lock. Each recalculation also
 * feeds the current estimate, keyed by seconds since construction, into a
 * WindowedBandwidthChangeApproximator, which getBandwidthChangeRateKbpsPerSecond reads. Estimates
 * come back null until one second of window exists and five seconds have passed since the first
 * packet.
 */
package com.zennotor.vcc.shared.media;

import com.zennotor.vcc.shared.media.adaptation.WindowedBandwidthChangeApproximator;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BandwidthApproximatorWithQueue {
    /**
     * Null until the first addPacketInfo. While it is null, getWindowMs returns 0, so
     * calculateBandwidthNow exits before it would unbox this field.
     */
    private Long firstPacketArrival;
    private int movingTimeAverageWindowMs;
    private List<ApproximationPacket> packetsQueue = new LinkedList();
    /**
     * Guards packetsQueue and firstPacketArrival. Every call to calculateBandwidthNow happens
     * while this lock is held.
     */
    private final Object queuesynchronizeder = new Object();
    private WindowedBandwidthChangeApproximator bandwidthRateChange;
    private long startTime;

    public BandwidthApproximatorWithQueue(int movingTimeAverageWindowMs, int changeRateWindow) {
        this.movingTimeAverageWindowMs = movingTimeAverageWindowMs;
        this.bandwidthRateChange = new WindowedBandwidthChangeApproximator(changeRateWindow);
        this.startTime = System.currentTimeMillis();
    }

    private Integer calculateBandwidthNow() {
        if (this.getWindowMs() == 0L) {
            return null;
        } else {
            // Keeps only packets strictly newer than the border. Pruning in addPacketInfo uses >=,
            // so a packet exactly at the border stays queued but is left out of this sum.
            long border = System.currentTimeMillis() - (long)this.movingTimeAverageWindowMs;
            List packetsSubList = new LinkedList();
            Iterator queueIterator = this.packetsQueue.iterator();

            while(queueIterator.hasNext()) {
                ApproximationPacket packet = (ApproximationPacket)queueIterator.next();
                if (packet.arrivalTimeMs > border) {
                    packetsSubList.add(packet);
                }
            }

            int sumBytes = 0;

            ApproximationPacket packet;
            for(Iterator subListIterator = packetsSubList.iterator(); subListIterator.hasNext(); sumBytes = (int)((long)sumBytes + packet.sizeBytes)) {
                packet = (ApproximationPacket)subListIterator.next();
            }

            // Converts bytes to kilobits and divides by the window in seconds. For example, 64,000
            // bytes over a 2000 ms window gives 64000*8/1024 = 500 kilobits, divided by 2.0, which
            // is 250 kbps.
            int bandwidth = (int)((double)sumBytes * 8.0D / 1024.0D / (double)((float)this.getWindowMs() / 1000.0F));
            // Recorded even when the result below is withheld, so the change-rate approximator
            // receives points as soon as getWindowMs is nonzero, before five seconds have passed.
            this.bandwidthRateChange.addEstimation((System.currentTimeMillis() - this.startTime) / 1000.0, bandwidth);
            return System.currentTimeMillis() - this.firstPacketArrival < TimeUnit.SECONDS.toMillis(5L) ? null : bandwidth;
        }
    }

    /**
     * Returns the elapsed time since the first packet, capped at movingTimeAverageWindowMs, or 0
     * when there is no packet yet or the span is under one second. With a 3000 ms window: first
     * packet 600 ms ago gives 0, 1500 ms ago gives 1500, 10 s ago gives 3000. A window below 1000
     * ms always yields 0.
     */
    private long getWindowMs() {
        if (this.firstPacketArrival == null) {
            return 0L;
        } else {
            long currentTimeFromFirst = Math.min(System.currentTimeMillis() - this.firstPacketArrival, (long)this.movingTimeAverageWindowMs);
            return currentTimeFromFirst < TimeUnit.SECONDS.toMillis(1L) ? 0L : currentTimeFromFirst;
        }
    }

    /**
     * The packet is stamped with the time read before waiting for the lock.
     */
    public void addPacketInfo(long frameNumber, long sizeBytes) {
        long timeMs = System.currentTimeMillis();
        synchronized(this.queuesynchronizeder) {
            if (this.firstPacketArrival == null) {
                this.firstPacketArrival = System.currentTimeMillis();
            }

            this.packetsQueue.add(new ApproximationPacket(timeMs, sizeBytes));
            // Prunes relative to this packet's time. The rebuilt list replaces packetsQueue, but
            // the iterator keeps walking the old list.
            long border = timeMs - (long)this.movingTimeAverageWindowMs;
            List newPacketsQueue = new LinkedList();

            Iterator queueIterator;
            ApproximationPacket packet;
            for(queueIterator = this.packetsQueue.iterator(); queueIterator.hasNext(); this.packetsQueue = newPacketsQueue) {
                packet = (ApproximationPacket)queueIterator.next();
                if (packet.arrivalTimeMs >= border) {
                    newPacketsQueue.add(packet);
                }
            }

            // The returned estimate is discarded; the call runs so the change-rate approximator
            // gets a point for every packet.
            this.calculateBandwidthNow();
        }
    }

    /**
     * Returns the same value as getBandWidthKbps, with no separate averaging.
     */
    public Integer getAverageBandWidthKbps() {
        return this.getBandWidthKbps();
    }

    public Integer getBandWidthKbps() {
        synchronized(this.queuesynchronizeder) {
            return this.calculateBandwidthNow();
        }
    }

    /**
     * Forces a fresh estimate first so the rate includes the current moment, then reads the
     * approximator after the lock is released.
     */
    public double getBandwidthChangeRateKbpsPerSecond() {
        synchronized(this.queuesynchronizeder) {
            this.calculateBandwidthNow();
        }

        return this.bandwidthRateChange.getChangeRateKbpsPerSecond();
    }

    /**
     * One packet's wall-clock arrival time in milliseconds and its size in bytes.
     */
    static class ApproximationPacket {
        public final long arrivalTimeMs;
        public final long sizeBytes;

        public ApproximationPacket(long arrivalTimeMs, long sizeBytes) {
            this.arrivalTimeMs = arrivalTimeMs;
            this.sizeBytes = sizeBytes;
        }
    }
}
