/*
 * Decides whether device conditions allow recording and grades device performance.
 * accumulateNetworkSample and onSnapshot feed samples into a FrameCounters aggregator and push its
 * averages to the DeviceInfo reporter. isDeviceStateOk combines those averages with the battery
 * level into a score, reports it as a grade, and then applies the thresholds. load replaces the
 * thresholds and the device filter from configuration, so calls made before load use the defaults.
 */
package com.soltefen.mobile.monitoring;

import com.soltefen.mobile.lifecycle.FeatureFlag;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.model.DeviceInfo;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.DeviceFilter;
import com.soltefen.mobile.service.configuration.FeatureSource;
import com.soltefen.mobile.service.configuration.FeatureSwitches;
import com.soltefen.mobile.service.configuration.FilterParser;
import com.soltefen.mobile.utils.BatteryMonitor;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class will evaluate the device state and performance metrics and might halt the recording if needed.
 */
public class PerformanceMonitor implements FeatureSource {
    public static final Logger2 LOG = LoggerFactory.getLogger(PerformanceMonitor.class);

    /**
     * Defaults in use until load runs; cpuThreshold is compared with the average snapshot
     * duration, and bestNetworkLevelThreshold is the network value that score treats as best.
     */
    public int cpuThreshold = 200;
    public int networkLevelThreshold = 5;
    public int batteryLevelThreshold = 15;
    public int bestNetworkLevelThreshold = 400;

    public final FrameCounters aggregator;
    public final BatteryMonitor batteryMonitor;
    public final DeviceInfo metricsReporter;
    public final FeatureSwitches featureSwitch;
    public DeviceFilter deviceFilter;

    /**
     * Device fields that the configured filter may match on.
     */
    public static final Set<String> deviceInfoKeys = new HashSet<>(Arrays.asList("manufacturer", "osName", "model", "connection", "core", "ram"));

    public PerformanceMonitor(BatteryMonitor batteryMonitor, DeviceInfo metricsReporter, FeatureSwitches featureSwitch) {
        this.batteryMonitor = batteryMonitor;
        this.metricsReporter = metricsReporter;
        this.featureSwitch = featureSwitch;

        aggregator = new FrameCounters();
    }

    /**
     * Share of range left above val. A negative result becomes 0. For example, ratio(200,
     * 50) = 0.75 and ratio(200, 300) = 0.
     */
    public final double ratio(int range, int val) {
        double r = (double) (range - val) / (double) range;
        return r < 0 ? 0 : r;
    }

    /**
     * Adds a battery term, a CPU headroom term and a network term, then divides by three. With the
     * defaults, cpuLevel 100, network 200 and battery 50 give r1 = 1 − 0.5 + 0.5 = 1.0, r2 = 0.5,
     * r = 1 − 0.5 + 1.0 = 1.5, so the score is 0.5, reported as grade 50. More battery, shorter
     * snapshots and more network raise it.
     */
    public double score(int cpuLevel, int network, int batteryLevel) {
        double avgValuesWeight = 3.0;
        double r1 = 1.0 - ratio(100, batteryLevel) + ratio(cpuThreshold, cpuLevel);
        double r2 = ratio(bestNetworkLevelThreshold, network);
        double r = 1.0 - r2 + r1;
        return r / avgValuesWeight;
    }

    public void accumulateNetworkSample(int bitsPerMs) {
        LOG.log('d',"accumulateNetworkPerMsSum, bitsPerMs=%d",bitsPerMs);
        aggregator.addBits(bitsPerMs);
        metricsReporter.setAvgNetwork(aggregator.getAverageBits());
    }

    public void onSnapshot(long duration) {
        LOG.log('d',"onSnapshot, duration=%d",duration);
        aggregator.addDuration(duration);
        metricsReporter.setAvgCPU(aggregator.getAverageDuration());
        metricsReporter.setMemRatio(aggregator.getRatio());
    }

    public int getCpuThreshold() {
        return cpuThreshold;
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.PERFORMANCE_CAPABILITY_IDS;
    }

    public void reset() {
        aggregator.incrementFrames();
    }

    /**
     * This method is evaluating the device state and return its current state ( healthy/non-healthy ) according
     * to its current battery level, network transfers and internal computation of snapshots.
     *
     * @return true is device state is looking ok to capture a video.
     */
    public boolean isDeviceStateOk() {
        // The battery reading is multiplied by 100 and truncated, e.g. 0.147 becomes 14, which
        // fails the default threshold of 15.
        int batteryLevel = (int) (batteryMonitor.getBatteryLevel() * 100f);
        double performanceScore = score(aggregator.getAverageDuration(), aggregator.getAverageBits(), batteryLevel);
        // The grade is reported before the feature check, so it updates even when the thresholds
        // are switched off.
        metricsReporter.setPerformanceGrade((int)(performanceScore * 100));

        if (!featureSwitch.isEnabled(FeatureFlag.performanceThresholds)) {
            LOG.log('w',"performanceThresholds feature close - aggregator=%s",aggregator);
            return true;
        }

        // Checks run in this order, and the first one that fails returns false.
        if(batteryLevel < batteryLevelThreshold) {
            LOG.log('w',"low batteryLevel- aggregator=%s",aggregator);
            return false;
        }

        // Applies only once at least one network sample has been counted, so having no samples
        // never fails this check.
        if (aggregator.getNetCounter() > 0 &&
                aggregator.getAverageBits() < networkLevelThreshold) {
            LOG.log('w',"low getAvgBitsPerMs - aggregator=%s",aggregator);
            return false;
        }

        if (aggregator.getAverageDuration() > cpuThreshold) {
            LOG.log('w',"high AvgScreenshotDuration - aggregator=%s",aggregator);
            return false;
        }

        // A device that matches the filter is excluded.
        if(deviceFilter != null && deviceFilter.matches(metricsReporter, deviceInfoKeys)) {
            LOG.log('w', "filter aggregator=%s", aggregator);
            return false;
        }

        LOG.log('d',"Device state look just fine aggregator=%s",aggregator);
        return true;
    }

    @Override
    public void load(Configuration2 cfg) {
        Configuration2 dev = cfg.getSection("performanceThresholds");
        // Values are cast to Integer, so configured values must be Integers.
        cpuThreshold = (Integer) dev.getValue("cpuThreshold", 200);
        networkLevelThreshold = (Integer) dev.getValue("networkLevel", 5);
        batteryLevelThreshold = (Integer) dev.getValue("batteryLevel", 15);
        bestNetworkLevelThreshold = (Integer) dev.getValue("bestNetworkLevelThreshold", 400);

        Map<String, Map> filter = (Map) cfg.getObject("device");
        // Without a "device" object, any earlier filter stays in place.
        if (filter != null) {
            deviceFilter = new FilterParser().parse(filter);
        }

        LOG.log('d', "on config: snapshotDurationThreshold=%d, networkLevelThreshold=%d, batteryLevelThreshold=%d", cpuThreshold, networkLevelThreshold, batteryLevelThreshold);
    }
}
