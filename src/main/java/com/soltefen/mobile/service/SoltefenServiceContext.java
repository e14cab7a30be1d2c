/*
 * Holds state shared by the requests a service handles: the request dispatcher, the last request
 * context, session tokens for two destinations, the session id and a device info provider.
 * processRequest rebuilds the dispatcher and its ServiceClient when there is none or the incoming
 * context's parameters differ from the previous ones, then dispatches and turns exceptions into a
 * failed or cancelled result. As a component registry it resolves integer ids to configuration,
 * device info, a challenge key provider, itself, the Android context or resolved settings; the
 * provider built for id 18 reads the request context stored by processRequest.
 */
package com.soltefen.mobile.service;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.soltefen.mobile.async.ScheduledTaskExecutor;
import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.event.process.BatchSizePolicy;
import com.soltefen.mobile.exceptions.ContextException;
import com.soltefen.mobile.exceptions.EncryptionException;
import com.soltefen.mobile.exceptions.InvalidCertificateException;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.model.DeviceInfo;
import com.soltefen.mobile.model.factory.DeviceInfoProvider;
import com.soltefen.mobile.service.RequestProcessor.RequestContext;
import com.soltefen.mobile.service.communication.JsonBuilder;
import com.soltefen.mobile.service.configuration.ChallengeKeyProvider;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.ConfigurationHolder;
import com.soltefen.mobile.service.configuration.ConfigurationUtils;
import com.soltefen.mobile.service.handlers.HandlerResult;
import com.soltefen.mobile.utils.AgentConfig;

import app.session4.ApplicationProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * PACKAGE - MOBILE-SDK
 * FILENAME - SoltefenServiceContext.java
 * <p/>
 * WHAT - context object shared between requests.
 */
public class SoltefenServiceContext implements ComponentRegistry, JsonBuilder {

    private static final Logger2 logger = LoggerFactory.getLogger(SoltefenServiceContext.class);

    private final Context context;
    /**
     * May be null when no application context was found at construction; getDeviceStats then
     * retries with the current application.
     */
    private DeviceInfoProvider deviceFactory; // Device info holder
    private Map<String, String> primarySessionTokens;
    private Map<String, String> secondarySessionTokens;
    private String sessionId;
    private RequestDispatcher dispatcher;
    private RequestContext requestContext;

    public SoltefenServiceContext(Context context, RequestDispatcher dispatcher, RequestContext initialContext) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.requestContext = initialContext;
        this.deviceFactory = createDeviceFactory(context);
    }

    @Override
    public void setSessionTokens(Map<String, String> sessionTokens, boolean primaryDestination) {
        logger.log('d', "Setting session tokens");
        if (primaryDestination) {
            // Copies the map, so the caller's later edits don't reach the stored tokens; a null
            // map makes the HashMap constructor throw NullPointerException.
            this.primarySessionTokens = new HashMap<>(sessionTokens);
        } else {
            this.secondarySessionTokens = new HashMap<>(sessionTokens);
        }
    }

    @Override
    public void setSessionId(String sessionId) {
        // Null or empty ids are ignored and the previous id stays.
        if (!TextUtils.isEmpty(sessionId)) {
            this.sessionId = sessionId;
        }
    }

    private DeviceInfoProvider createDeviceFactory(Context context) {
        Context applicationContext = ApplicationProvider.getApplicationContext(context);
        if (applicationContext != null) {
            AgentConfig config = new AgentConfig(new ScheduledTaskExecutor(), applicationContext);
            return DeviceInfoProvider.getInstance(applicationContext, config);
        }
        logger.log('e', "applicationContext returned NULL. Initialization of DeviceFactory failed.");
        // Returning null defers the failure to the first device info lookup instead of failing
        // construction.
        return null;
    }

    public HandlerResult processRequest(ServiceRequest<?> request, RequestContext context, BatchSizePolicy maxSize) {
        try {
            HandlerResult result;
            int type = request.getRequestType();
            // the dispatcher is rebuilt whenever the request parameters change
            if (this.dispatcher == null || !Objects.deepEquals(context.getParams(), this.requestContext.getParams())) {
                // Reached on the first request or when the parameters differ; deepEquals compares
                // arrays by content, and the null check comes first so the stored context is not
                // read before a dispatcher exists.
                logger.log('d', "instantiating service utils.");
                ServiceClient client = ServiceUtils.createServiceClient(context, this);
                this.dispatcher = RequestDispatcher.create(this.context, client);
            }
            // Stored before dispatching so a challenge key provider created during this request,
            // through component 18, sees this request's context.
            this.requestContext = context;
            result = dispatcher.dispatch(request);
            logger.log('d', "Work request status for %s is %b", type, result.isSuccess());
            return result;

        } catch (InvalidCertificateException | EncryptionException | SecurityException e) {
            // Certificate, encryption and security failures all produce a result marked cancelled
            // rather than merely failed; only the certificate case logs an error.
            if (e instanceof InvalidCertificateException) {
                logger.log('e', "Security breach !!, remote server invalid certificate. canceling request");
            }
            HandlerResult result = new HandlerResult(false);
            result.cancelled = true;
            return result;
        } catch (ContextException e) {
            logger.logException('e', "Sdk Internal error was caught for action %s", e, request);
            // Internal SDK errors and any other exception both return the shared FAILURE result
            // without the cancelled flag.
            return HandlerResult.FAILURE;
        } catch (Exception e) {
            logger.logException('e', "Exception when trying to perform action %s", e, request);
            return HandlerResult.FAILURE;
        }
    }

    public Map<String, String> getSecondarySessionTokens() {
        return secondarySessionTokens;
    }

    @Override
    public <T> T getComponent(int componentId) {
        // The cast is unchecked: a caller expecting the wrong type gets a ClassCastException where
        // the result is used, not here.
        return (T) resolveService(componentId);
    }

    private Object resolveService(int componentId) {
        switch (componentId) {
            case 11:
                return ConfigurationHolder.current();
            case 13:
                return getDeviceStats();
            case 18:
                // Goes through getComponent(11), so it uses the configuration current at this
                // moment.
                Configuration2 config = getComponent(11);
                // A new provider is built on each lookup.
                return new ChallengeKeyProvider(config, context, requestContext);
            case 15:
                return this;
            case 6:
                return context;
            case 20:
                Configuration2 configuration = getComponent(11);
                return ConfigurationUtils.resolveSettings(configuration);
            default:
                // Any other id, for example 12, throws IllegalArgumentException.
                throw new IllegalArgumentException(String.format("Service %s isn't supported for SoltefenService context", componentId));
        }

    }

    public String getSessionId() {
        return sessionId;
    }

    private DeviceInfo getDeviceStats() {
        if (deviceFactory != null) {
            return deviceFactory.getDeviceInfo();
        } else {
            logger.log('w', "DEVICE_STATS invoked but DeviceFactory is null. " +
                    "attempting to re-initialize DeviceFactory using ContextHelper.");

            // Falls back to the current application and stores the new provider, so later calls
            // skip this branch.
            Application currentApplication = ApplicationProvider.getCurrentApplication();
            if (currentApplication != null) {
                AgentConfig config = new AgentConfig(new ScheduledTaskExecutor(), currentApplication);
                deviceFactory = DeviceInfoProvider.getInstance(currentApplication, config);
                return deviceFactory.getDeviceInfo();
            } else {
                logger.log('e', "Attempt to recover DeviceFactory using ContextHelper failed! " +
                        "Application Context is inaccessible!");
                // With no application reachable the lookup fails with IllegalStateException; if
                // that happens inside a dispatched request, processRequest reports it as FAILURE.
                throw new IllegalStateException("Unable to initialize DeviceFactory because " +
                        "the application context is unavailable!");
            }
        }
    }

    public Map<String, String> getPrimarySessionTokens() {
        return primarySessionTokens;
    }
}
