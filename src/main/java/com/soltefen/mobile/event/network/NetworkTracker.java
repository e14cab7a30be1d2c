/*
 * Base for trackers that decide whether an HTTP request should be captured. It owns a
 * NetworkEventFilter loaded from configuration and returns the matching FiltersModel; callers
 * treat a null result as no match.
 */
package com.soltefen.mobile.event.network;

import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.Configuration2;

import java.io.IOException;
import java.net.URL;

public abstract class   NetworkTracker {
    public static final Logger2 LOG = LoggerFactory.getLogger(NetworkTracker.class);
    public NetworkEventFilter filter ;

    public NetworkTracker(Configuration2 configuration) {
        filter = new NetworkEventFilter();
        // Rules load during construction; configure() is synchronized and can be called again to
        // reload them.
        configure(configuration);
    }
    public FiltersModel filterRequest(HttpRequestData request) throws IOException {
        return filter.findMatchingRule(request);
    }
    public FiltersModel filterUrl(URL url) {
        return filter.findRuleForUrl(url);
    }

    public synchronized void configure(Configuration2 configuration){
        filter.load(configuration);
    }
}
