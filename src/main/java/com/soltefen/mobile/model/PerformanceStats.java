/*
 * Accumulates a performance report in one JSONObject. The constructor stores three memory figures,
 * putSection adds named arrays of per-page timings, and putCpu adds CPU readings. putSection
 * relies on entryToJson, which turns each page's pause and resume durations into renderTime and
 * dwellTime and drops pages that have neither.
 */
package com.soltefen.mobile.model;

import com.soltefen.mobile.model.json.JsonSerializable;
import com.soltefen.mobile.monitoring.PageMetricsPair;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.JsonUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PerformanceStats implements JsonSerializable {

    public final JSONObject json = new JSONObject();

    public PerformanceStats(long totalMemoryBytes, int usedMemoryBytes, long freeMemoryBytes) {
        JsonUtils.safePut(json, "totalMemoryBytes", totalMemoryBytes);
        JsonUtils.safePut(json, "usedMemoryBytes", usedMemoryBytes);
        JsonUtils.safePut(json, "freeMemoryBytes", freeMemoryBytes);
    }

    /**
     * Returns null when both durations are zero or negative, so that putSection can skip the page.
     * The name is added only after that check, because adding it earlier would make length()
     * non-zero. For example, pause 120 and resume 0 give renderTime 120 plus the name.
     */
    public final JSONObject entryToJson(Map.Entry<String, PageMetricsPair> entry) {
        JSONObject json = new JSONObject();
        PageMetricsPair pair = entry.getValue();
        long duration = pair.getPauseMetrics().getDuration();
        if (duration > 0) {
            JsonUtils.safePut(json, "renderTime", duration);
        }
        duration = pair.getResumeMetrics().getDuration();
        if (duration > 0) {
            JsonUtils.safePut(json, "dwellTime", duration);
        }
        if (json.length() > 0) {
            JsonUtils.safePut(json, "name", entry.getKey());

            return json;
        } else {
            return null;
        }

    }

    /**
     * A null or empty map writes nothing. A non-empty map whose pages all lack timings still
     * writes an empty array under sectionName.
     */
    public void putSection(String sectionName, Map<String, PageMetricsPair> metrics) {
        if (!CollectionUtils.isEmpty(metrics)) {
            JSONArray pages = new JSONArray();
            for (Map.Entry<String, PageMetricsPair> entry : metrics.entrySet()) {
                JSONObject pageJson = entryToJson(entry);
                if (pageJson != null) {
                    pages.put(pageJson);
                }
            }
            JsonUtils.safePut(json, sectionName, pages);
        }
    }

    /**
     * Null or empty readings leave the cpu key out.
     */
    public void putCpu(List<Integer> cpuUsageReadings) {
        if (cpuUsageReadings != null && !cpuUsageReadings.isEmpty()) {
            JsonUtils.safePut(json, "cpu", new JSONArray(cpuUsageReadings));
        }
    }

    @Override
    public JSONObject toJson() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
