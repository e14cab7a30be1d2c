/*
 * Holds one network capture rule: a payload size cap, a sample rate, and the status codes, hosts,
 * content types and include and exclude URL patterns it covers. NetworkTracker.filterRequest
 * returns one of these for a matching request. InterceptedConnection then passes maxPayloadSize on
 * as the limit for recording the response stream. Fields are public and final, with matching
 * getters, and the collections are stored as passed rather than copied.
 */
package com.soltefen.mobile.event.network;

import java.util.Collection;
import java.util.regex.Pattern;

public class FiltersModel {
    /**
     * Passed as the limit to RecordingInputStream when a matched response stream is wrapped.
     */
    public final int maxPayloadSize;
    public final int sampleRate;
    public final Collection<Integer> statusCodes;
    public final Collection<String> hosts;
    public final Collection<String> contentTypes;
    public final Collection<Pattern> urlRegexToInclude;
    /**
     * Include and exclude patterns are kept as compiled Pattern objects, so building a rule
     * already requires valid regular expressions.
     */
    public final Collection<Pattern> urlRegexToExclude;


    public FiltersModel(int maxPayloadSize, int sampleRate,Collection<Integer> statusCodes, Collection<String> hosts, Collection<String> contentTypes, Collection<Pattern> urlRegexToInclude, Collection<Pattern> urlRegexToExclude) {
        this.maxPayloadSize = maxPayloadSize;
        this.sampleRate = sampleRate;
        this.statusCodes = statusCodes;
        this.hosts = hosts;
        this.contentTypes = contentTypes;
        this.urlRegexToInclude = urlRegexToInclude;
        this.urlRegexToExclude = urlRegexToExclude;
    }

    public Collection<String> getContentTypes() {
        return contentTypes;
    }

    public Collection<String> getHosts() {
        return hosts;
    }

    public int getMaxPayloadSize() {
        return maxPayloadSize;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public Collection<Integer> getStatusCodes() {
        return statusCodes;
    }

    public Collection<Pattern> getUrlRegexToExclude() {
        return urlRegexToExclude;
    }

    public Collection<Pattern> getUrlRegexToInclude() {
        return urlRegexToInclude;
    }

    @Override
    public String toString() {
        // Prints every field, including the full contents of each collection, for logging.
        return "FiltersModel{" +
                "maxPayLoadSize=" + maxPayloadSize +
                ", sampleRate=" + sampleRate +
                ", statusCodes=" + statusCodes +
                ", hosts=" + hosts +
                ", contentTypes=" + contentTypes +
                ", urlRegexToInclude=" + urlRegexToInclude +
                ", urlRegexToExclude=" + urlRegexToExclude +
                '}';
    }
}
