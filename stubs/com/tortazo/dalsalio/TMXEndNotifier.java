// Stand-in for the device-profiling SDK's completion callback (no registry serves the SDK).
package com.tortazo.dalsalio;

public interface TMXEndNotifier {
    void complete(TMXProfilingHandle.Result result);
}
