/*
 * Handles one service request delivered as a map. handleRequest reads the ResultReceiver and
 * builds a ServiceRequest through parseRequest, which may load stored events through loadEvents
 * and a lazily created EventDatabase. It then reads the request metadata, runs the request through
 * the coordinator and reports the HandlerResult with sendResult as a Bundle. init must run first:
 * it sets the initialized and enabled flags and may load the stored configuration, and while
 * initialized is false every request is answered with a failure result. The Context is held
 * weakly, so every method that needs it checks whether it is still present.
 */
package app.session4;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.soltefen.mobile.dal.EventDatabase;
import com.soltefen.mobile.dal.ReportStoreFactory;
import com.soltefen.mobile.event.process.EnabledProcessor;
import com.soltefen.mobile.event.process.ParcelableEvent;
import com.soltefen.mobile.event.process.SessionInfo;
import com.soltefen.mobile.event.process.SizeBasedBatchPolicy;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.RequestProcessor.RequestContext;
import com.soltefen.mobile.service.SoltefenServiceConfig;
import com.soltefen.mobile.service.SoltefenServiceContext;
import com.soltefen.mobile.service.ServiceRequest;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.ConfigurationHolder;
import com.soltefen.mobile.service.configuration.ConfigurationUtils;
import com.soltefen.mobile.service.handlers.HandlerResult;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.KeyValueStore2;
import com.soltefen.mobile.utils.MiscUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkRequestHandler {

    public static final Logger logger = LoggerFactory.getLogger(WorkRequestHandler.class);
    public WeakReference<Context> contextRef;
    public Class contextClass;
    public EventDatabase dataAccess;
    public boolean initialized = false;
    public boolean enabled = false;

    public SoltefenServiceContext coordinator;


    /**
     * The context's runtime class is kept so init can pass it to the service config; a null
     * context leaves contextRef, contextClass and coordinator unset.
     */
    public WorkRequestHandler(Context context) {

        if(context != null){
            this.contextRef = new WeakReference<Context>(context);
            contextClass = context.getClass();
            this.coordinator = new SoltefenServiceContext(context,null,null);
        }
    }

    public void sendResult(ResultReceiver resultCallback, HandlerResult out, Map<String, String> primarySessionTokens,Map<String, String> secondarySessionTokens, String clse, int requestType) {
        // Nothing is sent when either the receiver or the result is null; only an error is logged.
        if (resultCallback != null && out != null) {
            Bundle o = new Bundle();
            boolean success = out.isSuccess();
            o.putBoolean("result", success);
            // The securityBreach key is written only when true, so receivers must treat its
            // absence as false.
            if(out.isSecurityBreach()){
                o.putBoolean("securityBreach", true);
            }
            o.putInt("completedEvents", out.getCompletedEvents());
            o.putInt("duration", out.getDuration());
            o.putInt("size", out.getSize());
            o.putInt("Request", requestType);
            // Each token map becomes a nested Bundle, and only when it is non-empty; with an empty
            // primary map, for example, the token key is absent.
            if(primarySessionTokens != null && !primarySessionTokens.isEmpty()) {
                Bundle bundle = toBundle(primarySessionTokens);
                o.putBundle("token", bundle);
            }
            if(secondarySessionTokens !=null && !secondarySessionTokens.isEmpty()){
                Bundle bundle = toBundle(secondarySessionTokens);
                o.putBundle("additionalToken",bundle);
            }
            if(!TextUtils.isEmpty(clse)) {
                o.putString("clse", clse);
            }
            String customData = out.getCustomData();
            if(!TextUtils.isEmpty(customData)) {
                o.putString("customData",customData);
            }
            // The Bundle is sent with a fixed result code, together with the request type stored
            // under the Request key.
            resultCallback.send(85492, o);
        } else {
            logger.log('e', "Can't send result response resultReceiver is NULL ");
        }
    }

    public static Bundle toBundle(Map<String, String> primarySessionTokens) {
        Bundle bundle = new Bundle();
        // Each entry is copied as a String pair; callers check the map for null first, because
        // iterating a null map would throw.
        for(Map.Entry<String, String> entry: primarySessionTokens.entrySet()){
            bundle.putString(entry.getKey(),entry.getValue());
        }
        return bundle;
    }

    public ServiceRequest<EnabledProcessor> parseRequest(Map<String, Object> dataMap) {
        // A missing Request entry becomes -1, which matches no branch below and yields a request
        // with an empty event list.
        Integer requestType = (Integer)dataMap.get("Request");
        if (requestType == null) {
            requestType = -1;
        }
        // Type 2 returns at once through the single-argument constructor, so no event list is
        // built.
        if (requestType == 2) {
            return new ServiceRequest<EnabledProcessor>(2);
        }
        List<EnabledProcessor> events = new ArrayList<EnabledProcessor>();
        if(requestType == 0) {
            Object o = dataMap.get("events");
            // A value that is not a List is ignored and leaves the list empty; unrecognised
            // Parcelables still add an entry, because toEvent returns null for them.
            if(o instanceof List) {
                for(Parcelable p : ((List<Parcelable>) o)) {
                    events.add(toEvent(p));
                }
            }
        }
        else if(requestType == 5){
            // The static shared list is taken and then cleared in finally, so it is consumed by
            // one request even if addAll throws.
            try {
                List<? extends EnabledProcessor> sharedItems = ServiceRequest.sharedItems;
                if( sharedItems != null){
                    events.addAll(sharedItems);
                }
            }finally{
                ServiceRequest.sharedItems = null;
            }
        }

        else if (requestType == 1) {
            // Type 1 needs a non-empty event_ids list and a String session, and any gap returns
            // null, which handleRequest answers with a failure. For example, Request 1 with
            // event_ids [3, 7] and session "s" loads those two events from the store.
            Object eventIds = dataMap.get("event_ids");
            if (!(eventIds instanceof List)) {
                logger.log('w', "can't work with empty eventIds");
                return null;
            }
            List<Integer> ids = (List<Integer>)eventIds;
            if (ids.isEmpty()) {
                logger.log('w', "can't work with empty eventIds");
                return null;
            }
            Object sessionId = dataMap.get("session");
            if (!(sessionId instanceof String)) {
                logger.log('w', "can't work with empty sessionId");
                return null;
            }
            List<SessionInfo> x = this.loadEvents((String)sessionId, ids);
            if (x != null) {
                events.addAll(x);
            }
        }
        return new ServiceRequest<EnabledProcessor>(requestType, events);
    }

    /**
     * Accepts an event that is itself EnabledProcessor or unwraps a ParcelableEvent; any other
     * Parcelable gives null.
     */
    public static EnabledProcessor toEvent(Parcelable p) {
        if(p instanceof EnabledProcessor){
            return (EnabledProcessor)p;
        }
        else if(p instanceof ParcelableEvent){
            return ((ParcelableEvent)p).getEvent();
        }
        return null;
    }

    public final List<SessionInfo> loadEvents(String sessionId, List<Integer> eventsIdsToLoad) {
        EventDatabase storeAccess = this.getDataAccess();
        // With no store, because the context is gone before one was created, null is returned and
        // parseRequest adds no events.
        if (storeAccess != null) {
            return (List) storeAccess.getEventsByIds(sessionId, eventsIdsToLoad);
        }
        return null;
    }

    public final EventDatabase getDataAccess() {
        Context context = contextRef.get();
        // The store is built once, from the store settings in the current configuration, and
        // cached; later calls return the same instance even after the context is collected.
        if (this.dataAccess == null && context != null) {
            Configuration2 configuration = ConfigurationHolder.current();
            ReportStoreFactory factory = new ReportStoreFactory(context,ConfigurationUtils.getStoreSettings(configuration), configuration);
            this.dataAccess = factory.createStore();
        }
        return this.dataAccess;
    }

    public void init() {
        try {
            Context ctx = contextRef.get();
            if (ctx != null) {
                logger.log('d', "%s Init", this.getClass().getSimpleName());
                SoltefenServiceConfig config = new SoltefenServiceConfig(ctx, contextClass, new HashMap<String, Object>(), null);
                // enabled records whether this runs in a remote process, and it decides, with the
                // app-context state, whether the stored configuration is loaded.
                enabled = config.isRemoteProcess();
                // The stored configuration is loaded in a remote process, or when the shared app
                // context has not been cleared; in both cases the app context is set first.
                if(this.isEnabled() || !ContextHolder.isAppContextCleared()) {
                    ContextHolder.setAppContext(ctx);
                    this.loadStoredConfiguration();
                }
                logger.log('d', "%s init successfully", this.getClass().getSimpleName());
                // initialized becomes true whenever a context was present, even if loading the
                // configuration failed, because loadStoredConfiguration catches its own
                // exceptions.
                this.initialized = true;
            }
            else {
                if (ctx == null) {
                    logger.log('d', "Failed init %s, context is null", this.getClass().getSimpleName());
                }
                if (coordinator == null){
                    logger.log('d', "Failed init %s, coordinator(TransactionCoordinator) is NULL!", this.getClass().getSimpleName());
                }
                this.initialized = false;
            }
        } catch (Exception e) {
            logger.logException('e', "Failed init %s", e, this.getClass().getSimpleName());
            this.initialized = false;
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public final void loadStoredConfiguration() {
        logger.log('i', "Creating user configuration from storage");
        try {
            Context context = contextRef.get();
            if (context != null) {
                KeyValueStore2 storage = new KeyValueStore2(context);
                String o = storage.getString("soltefen_configuration", null);
                // A missing or empty stored string returns early, leaving the default
                // configuration in place.
                if (TextUtils.isEmpty(o)) {
                    logger.log('w', "No Configuration on preference storage, using default.");
                    return;
                }
                ConfigurationHolder configuration = new ConfigurationHolder();
                configuration.loadConfiguration(o, 1);
            }
            else {
                logger.log('w', "context is null, using default config.");
            }
        } catch (Exception e) {
            logger.log('e', "Exception %s when building configuration, using default config", e.getMessage());
        }
    }

    /**
     * Parses the service request from the data map, processes it and reports the outcome
     * to the result receiver found in the same map.
     *
     * @param dataMap serialized form of the service request data
     */
    public void handleRequest(Map<String, Object> dataMap) {

        ResultReceiver resultCallback;
        ServiceRequest<EnabledProcessor> request;
        // Reading the receiver and parsing share one try, so a parse exception is rethrown as a
        // NullPointerException and no result is sent at all.
        try {
            resultCallback = CollectionUtils.get(dataMap, "receiver", null);
            request = parseRequest(dataMap);
        } catch (Exception e) {
            logger.logException('e', "Failed parsing work request using dataMap %s", e, MiscUtils.mapToString(dataMap));
            throw new NullPointerException();
        }
        if (request == null) {
            logger.log('e', "cant parse work request using dataMap %s", MiscUtils.mapToString(dataMap));
            // The request type here is read straight from the map, because no parsed request
            // exists to supply it.
            sendResult(resultCallback, HandlerResult.FAILURE, coordinator.getPrimarySessionTokens(),coordinator.getSecondarySessionTokens(), coordinator.getSessionId(), (Integer) dataMap.get("Request"));
            return;
        }
        RequestContext metadata = null;
        try {
            metadata = CollectionUtils.get(dataMap, "agentMetadata", null);
        } catch (Exception e) {
            logger.logException('e', "Exception when trying to parse dataMap %s", e, MiscUtils.mapToString(dataMap));
        }
        // A missing receiver also lands here; sendResult then only logs, since it has nowhere to
        // send.
        if (metadata == null||resultCallback == null) {
            logger.log('e', "cant parse agent metadata and resultReceiver using dataMap %s", MiscUtils.mapToString(dataMap));
            sendResult(resultCallback, HandlerResult.FAILURE, coordinator.getPrimarySessionTokens(),coordinator.getSecondarySessionTokens(), coordinator.getSessionId(), request.getRequestType());
            return;
        }
        try {
            if(initialized){
                // The batch policy is rebuilt for every request from the coordinator's current
                // configuration component, before processRequest runs.
                SizeBasedBatchPolicy batchPolicy = SizeBasedBatchPolicy.fromConfig((Configuration2) coordinator.getComponent(11));
                HandlerResult res = coordinator.processRequest(request, metadata,batchPolicy);
                sendResult(resultCallback, res, coordinator.getPrimarySessionTokens(),coordinator.getSecondarySessionTokens(), coordinator.getSessionId(), request.getRequestType());
            }
            else{
                logger.log('w', "Glassbox Job initialization process failed aborting service request...");
                sendResult(resultCallback, HandlerResult.FAILURE,coordinator.getPrimarySessionTokens(),coordinator.getSecondarySessionTokens(),  coordinator.getSessionId(), request.getRequestType());
            }
        } catch (Exception e) {
            logger.logException('e', "Exception when trying to perform action %s", e, request.getRequestType());
            // Failures during processing are reported with the same tokens and session id as
            // successes, so the receiver always gets a complete Bundle.
            sendResult(resultCallback, HandlerResult.FAILURE,coordinator.getPrimarySessionTokens(),coordinator.getSecondarySessionTokens(), coordinator.getSessionId(), request.getRequestType());
        }
    }

}
