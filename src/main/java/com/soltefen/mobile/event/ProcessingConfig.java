/*
 * Extends FeatureSource with event-processing settings: the enabled processors, window info, an
 * enabled flag, and sampling values. It also adds or removes processors by EventInfo and registers
 * callback handlers by id. Both getters declare IllegalStateException, so callers should expect
 * it.
 */
package com.soltefen.mobile.event;

import android.util.Pair;

import java.util.List;

import com.soltefen.mobile.Callbacks;
import com.soltefen.mobile.event.process.EnabledProcessor;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.service.configuration.FeatureSource;

public interface ProcessingConfig extends FeatureSource {

    List<? extends EnabledProcessor> getProcessors() throws IllegalStateException;

    Pair<String, List<Integer>> getWindowInfo() throws IllegalStateException;

    boolean isEnabled();

    void setSampling(boolean breakValue, int position, int value);

    void addProcessor(EventInfo processorInfo);

    void removeProcessor(EventInfo processorInfo);

    boolean registerListener(String id, Callbacks.Handler handler);
}
