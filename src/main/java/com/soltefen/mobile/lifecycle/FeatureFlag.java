/*
 * Enumerates feature flags, each carrying a fixed integer held in the public value field. all()
 * returns a new array of all fourteen constants in declaration order, so a caller may change its
 * array without affecting other callers.
 */
package com.soltefen.mobile.lifecycle;

public enum FeatureFlag {
    rawCapture(0),
    contentCapture(100),

    okhttpCapture(0),
    cpuProfiling(100),
    persistence(100),
    anrDetection(0),
    locationReporting(100),
    uploadByIds(0),
    batchReporting(100),
    clickmap(20),
    performanceThresholds(100),
    threadExecutor(0),
    maskingInfo(0),
    accessibility(100);

    public final int value;

    FeatureFlag(int value) { this.value = value; }

    public static FeatureFlag[] all() {
        return new FeatureFlag[]{
                rawCapture,
                contentCapture,

                okhttpCapture,
                cpuProfiling,
                persistence,
                anrDetection,
                locationReporting,
                uploadByIds,
                batchReporting,
                clickmap,
                performanceThresholds,
                threadExecutor,
                maskingInfo,
                accessibility
        };
    }
}
