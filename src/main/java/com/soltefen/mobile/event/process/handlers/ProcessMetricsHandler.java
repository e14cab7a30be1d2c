/*
 * Attaches a PerformanceStats metadata object to every event except Debug, combining a memory
 * sample cached by a background task with CPU samples, battery level and per-event timings. load
 * reads the "monitorMetrics" configuration section, sets the cpu, memory and battery flags and
 * then calls scheduleProfiling. scheduleProfiling cancels earlier profiling tasks, resets the
 * cached sample and schedules repeating CPU polling and memory sampling on the task executor. The
 * memory task writes memoryState while process2 reads it, so the AtomicReference carries the
 * sample between threads.
 */
package com.soltefen.mobile.event.process.handlers;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.soltefen.mobile.async.TaskExecutor.TaskType;
import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.event.EventAction;
import com.soltefen.mobile.event.process.AnimationSegmentTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ProcessEventTypes;
import com.soltefen.mobile.exceptions.MonitoringException;
import com.soltefen.mobile.lifecycle.FeatureFlag;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.model.PerformanceStats;
import com.soltefen.mobile.monitoring.PageMetricsPair;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSource;
import com.soltefen.mobile.service.configuration.FeatureSwitches;
import com.soltefen.mobile.utils.JsonUtils;
import com.soltefen.mobile.utils.cpu.CpuProfiler;

import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

public class ProcessMetricsHandler extends EventProcessor implements FeatureSource {

    public static final Logger2 LOG = LoggerFactory.getLogger(ProcessMetricsHandler.class);
    public static final String TAG = ProcessMetricsHandler.class.getSimpleName();
    public static final Locale US_LOCALE = Locale.US;

    public final com.soltefen.mobile.utils.BatteryMonitor batteryMonitor;
    public final com.soltefen.mobile.async.TaskExecutor asyncExecutor;
    /**
     * Latest memory sample; -1 in every field means no sample has been taken since construction or
     * the last scheduleProfiling.
     */
    public final AtomicReference<MemoryState> memoryState;
    public final ActivityManager activityManager;
    public final CpuProfiler cpuProfiler;
    public final Context context2;
    public final FeatureSwitches configuration;
    /**
     * All three flags start TRUE, so every metric is collected until load replaces them from
     * configuration.
     */
    public Boolean cpuEnabled = Boolean.TRUE;
    public Boolean memoryEnabled = Boolean.TRUE;
    public Boolean batteryEnabled = Boolean.TRUE;

    public ProcessMetricsHandler(ComponentRegistry context, com.soltefen.mobile.utils.cpu.CpuProfiler cpuProfiler) {
        super(context);
        this.memoryState = new AtomicReference<>(new MemoryState(-1L, -1L, -1));
        this.cpuProfiler = cpuProfiler;
        this.batteryMonitor = context.getComponent(23);
        this.context2 = context.getComponent(6);
        this.activityManager = (ActivityManager) context2.getSystemService(Context.ACTIVITY_SERVICE);
        this.configuration = context.getComponent(12);
        this.asyncExecutor = context.getComponent(10);
    }

    @Override
    public ProcessResult process2(ProcessEventTypes.EventType eventType, EventInfo eventInfo, AnimationSegmentTracker animationSegmentTracker) {
        // Debug events get no metadata at all.
        if (ProcessEventTypes.EventType.Debug == eventType) {
            return ProcessResult.Processed;
        }
        MemoryState state = memoryState.get();
        // PerformanceStats receives level, usedMemory and freeNativeHeap in that order; before the
        // first sample these are -1, -1, -1.
        PerformanceStats stats = new PerformanceStats(state.level, state.usedMemory, state.freeNativeHeap);
        if (cpuEnabled) {
            stats.putCpu(cpuProfiler.collectSamples());
            // A start time of 0 or below adds no cpuTime entry.
            if (eventInfo.getStartTime() > 0) {
                com.soltefen.mobile.utils.JsonUtils.safePut(stats.metricsSection, "cpuTime", eventInfo.getStartTime());
            }
        }
        if (batteryEnabled) {
            Float batteryLevel = batteryMonitor.getLevel();
            JsonUtils.safePut(stats.metricsSection, "batteryLevel", batteryLevel);
        }
        // Only View and PageUnload add type-specific entries; there is no default branch, so other
        // types keep only the common stats.
        switch (eventType) {
            case View:
                // For a SetText view action, the event timestamp is stored as focusTime.
                if (eventInfo.getEventAction() == EventAction.SetText) {
                    JsonUtils.safePut(stats.metricsSection, "focusTime", eventInfo.getTimestamp());
                }
                break;
            case PageUnload:
                PageMetricsPair monitor = eventInfo.getMonitor();
                // renderTime comes from the pause metrics and dwellTime from the resume metrics,
                // each written only when positive; fragmentsMetrics is added even when the monitor
                // is null.
                if (monitor != null) {
                    long renderingTime = monitor.getPauseMetrics().getDuration();
                    if (renderingTime > 0) {
                        JsonUtils.safePut(stats.metricsSection, "renderTime", renderingTime);
                    }
                    long dwellTime = monitor.getResumeMetrics().getDuration();
                    if (dwellTime > 0) {
                        JsonUtils.safePut(stats.metricsSection, "dwellTime", dwellTime);
                    }
                }
                stats.putSection("fragmentsMetrics", eventInfo.getMonitors());
        }
        eventInfo.setMetadata(stats);
        return ProcessResult.Processed;
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.DEFAULT_CAPABILITIES;
    }

    /**
     * Device total RAM from ActivityManager.MemoryInfo.totalMem in bytes; it ends up as
     * MemoryState.level.
     */
    public final long readTotalMemory() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem;
    }

    /**
     * getTotalPss reports kilobytes, so multiplying by 1024 gives bytes, e.g. 150000 kB becomes
     * 153600000; the int result fits totals up to 2097151 kB.
     */
    public final int readProcessPss() {
        Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memoryInfo);
        // The detailed breakdown is formatted only when logging is enabled, avoiding the
        // String.format cost otherwise.
        if (LOG.isEnabled()) {
            String message = String.format(US_LOCALE, "[dalvikPss : %d; dalvikPrivateDirty : %d; dalvikSharedDirty : %d; nativePss : %d " +
                            "nativePrivateDirty : %d; nativeSharedDirty : %d; nativePrivateDirty : %d; nativeSharedDirty : %d ]",
                    memoryInfo.dalvikPss, memoryInfo.dalvikPrivateDirty, memoryInfo.dalvikSharedDirty,
                    memoryInfo.nativePss, memoryInfo.nativePrivateDirty, memoryInfo.nativeSharedDirty,
                    memoryInfo.nativePrivateDirty, memoryInfo.nativeSharedDirty);
            LOG.log('d', "Process Metrics for application %s is %s", context2.getPackageName(), message);
        }
        return memoryInfo.getTotalPss() * 1024;
    }

    /**
     * Cancelling first keeps repeated load calls from stacking duplicate repeating tasks, and the
     * reset makes stats report -1 until the new memory task runs.
     */
    public final void scheduleProfiling() {
        asyncExecutor.cancel(TaskType.ProfileCpu);
        asyncExecutor.cancel(TaskType.ProfileMemory);
        memoryState.set(new MemoryState(-1L, -1L, -1));
        // CPU polling needs both the flag and an available profiler. It uses delay 0 and period
        // 250, and memory sampling uses delay 5 and period 3000, in whatever units
        // scheduleRepeating takes. Scheduling failures are logged, not rethrown, so the memory
        // task is still attempted.
        if (cpuEnabled && cpuProfiler.isAvailable()) {
            try {
                asyncExecutor.scheduleRepeating(cpuProfiler::poll, TaskType.ProfileCpu, 0, 250);
            } catch (MonitoringException e) {
                LOG.logException('e', "Could not schedule cpu profiling task due to exception", e);
            }
        }

        if (memoryEnabled && activityManager != null) {
            try {
                asyncExecutor.scheduleRepeating(() -> {
                    // level is total device memory, freeNativeHeap is Debug.getNativeHeapFreeSize
                    // and usedMemory is the process PSS in bytes; the whole state is replaced in
                    // one atomic set.
                    MemoryState state = new MemoryState(readTotalMemory(), Debug.getNativeHeapFreeSize(), readProcessPss());
                    memoryState.set(state);
                    LOG.log('d', "calc state=%s", state);
                }, TaskType.ProfileMemory, 5, 3000);
            } catch (MonitoringException e) {
                LOG.logException('e', "Could not schedule memory profiling task due to exception", e);
            }
        }
    }


    @Override
    public void load(Configuration2 configuration) {
        final Configuration2 monitorMetrics = configuration.getSection("monitorMetrics");
        // CPU stays on only when both the config value and the cpuProfiling feature switch allow
        // it; a missing key defaults to TRUE.
        this.cpuEnabled = monitorMetrics.getBoolean("cpu", Boolean.TRUE) && this.configuration.isEnabled(FeatureFlag.cpuProfiling);
        this.memoryEnabled = monitorMetrics.getBoolean("memory", Boolean.TRUE);
        this.batteryEnabled = monitorMetrics.getBoolean("battery", Boolean.TRUE);
        // Rescheduling on every load applies new flags at once: a metric switched off stays off
        // because its task was cancelled and not scheduled again.
        scheduleProfiling();
    }

    @Override
    public String toString() {
        return TAG;
    }

    /**
     * Immutable, so a reader of memoryState always sees one sample's three values together.
     */
    public static class MemoryState {
        public final long level;
        public final long freeNativeHeap;
        public final int usedMemory;

        public MemoryState(long level, long freeNativeHeap, int usedMemory) {
            this.level = level;
            this.freeNativeHeap = freeNativeHeap;
            this.usedMemory = usedMemory;
        }

        @Override
        public String toString() {
            return "MemoryState{level=" + this.level + ", free=" + freeNativeHeap + ", used=" + usedMemory + "}";
        }
    }
}
