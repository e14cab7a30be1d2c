/*
 * Gson-serialized container that keeps Histogram entries in insertion order under the JSON key
 * "histogram".
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AdaptationStatistics {
    /**
     * 1024 is only the starting capacity, and the list grows past it.
     */
    @SerializedName("histogram")
    List<Histogram> Histogram = new ArrayList<>(1024);

    public void pushHistogram(Histogram entry) {
        Histogram.add(entry);
    }
}
