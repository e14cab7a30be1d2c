/*
 * Supplies a process-wide CpuProfiler that does nothing. A static initializer builds an anonymous
 * instance that returns null samples, ignores poll and never reports running, and getProfiler
 * returns that shared static field.
 */
package com.soltefen.mobile.utils.cpu;

import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;

import java.util.List;

public class CpuProfilerHolder {
    public static final Logger2 LOG = LoggerFactory.getLogger(
            CpuProfilerHolder.class);

    public static CpuProfiler profiler;

    static {
        try {
            // If building the profiler throws, the error is logged and profiler stays null.
            profiler = new CpuProfiler() {

                @Override
                public List<Integer> getSamples() {
                    return null;
                }

                @Override
                public void poll() {

                }

                @Override
                public boolean isRunning() {
                    return false;
                }
            };
        } catch (Exception e) {
            LOG.log('e', "Exception initializing profilers", e);
        }
    }

    public CpuProfiler getProfiler() {
        return profiler;
    }

}
