/*
 * Holds one recorded HTTP exchange: URL, method, status code, request and response payloads,
 * duration, start time and a code for the library that made the call.
 */
package com.soltefen.mobile.event.network;

public class NetworkEvent {

    public String url;
    public final String method;
    public final int statusCode;
    public final PayloadData request;
    public final PayloadData response;
    public final long duration;
    public final long startTime;
    public final int libraryType;

    public NetworkEvent(String url, String method, int statusCode, PayloadData request, PayloadData response, long duration, long startTime, int libraryType) {
        this.url = url;
        this.method = method;
        this.statusCode = statusCode;
        this.request = request;
        this.response = response;
        this.duration = duration;
        this.startTime = startTime;
        // 1 = javanet, 2 = okhttp, 3 = cronet
        if (libraryType != 1 && libraryType != 2 && libraryType != 3) {
            // Any value other than 1, 2 or 3 aborts construction, so a built event always carries
            // one of those codes.
            throw new IllegalArgumentException("Supporting only javanet, okhttp, and cronet");
        }
        this.libraryType = libraryType;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * url is the only non-final field, so a masked URL can replace the original after
     * construction.
     */
    public void setUrl(String maskedUrl) {
        url = maskedUrl;
    }

    public String getMethod() {
        return method;
    }

    public PayloadData getRequest() {
        return request;
    }

    public PayloadData getResponse() {
        return response;
    }

    public int getLibraryType() {
        return libraryType;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getUrl() {
        return url;
    }
    @Override
    public String toString() {
        // statusCode and libraryType are left out of this text; PayloadData has no toString, so
        // request and response print as class name and hash.
        return String.format("[url=%s; method=%s; request=%s; response=%s; duration=%d; startTime=%d]",url,method,request,response,duration,startTime);
    }
}
