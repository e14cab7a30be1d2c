/*
 * Read-only view of one HTTP exchange that HttpPayloadReporter and the filter rules use: method,
 * URL, headers, status, content lengths, captured request body and start and end times.
 */
package com.soltefen.mobile.event.network;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

public interface HttpRequestData {
    int getStatusCode() throws IOException;
    long getRequestContentLength();
    long getResponseContentLength();
    Map<String, List<String>> getRequestHeaders();
    Map<String, List<String>> getResponseHeaders();
    String getRequestMethod();
    CapturingOutputStream getBody();
    long getStartTime();
    long getEndTime();
    URL getUrl();
}
