/*
 * Routes service requests to handlers by their integer request type. create builds the table once:
 * types 0 and 5 share one foreground store callback, type 1 gets a background one, and each
 * StoreRequestHandler wraps the same ServiceClient. dispatch looks up the type and runs its
 * handler, or logs a warning and returns an unsuccessful HandlerResult when none is registered.
 * findAsyncHandler and getHandler read the same table.
 */
package com.soltefen.mobile.service;

import android.content.Context;

import com.soltefen.mobile.dal.ReportStoreFactory;
import com.soltefen.mobile.event.process.SessionInfo;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.service.configuration.ConfigurationHolder;
import com.soltefen.mobile.service.configuration.ConfigurationUtils;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.handlers.AsyncRequestHandler;
import com.soltefen.mobile.service.handlers.HandlerResult;
import com.soltefen.mobile.service.handlers.RequestHandler;
import com.soltefen.mobile.service.handlers.StoreRequestHandler;

import java.util.HashMap;
import java.util.Map;

public class RequestDispatcher implements RequestRouter {

    private static final Logger2 logger = LoggerFactory.getLogger(RequestDispatcher.class);

    /**
     * Keyed by request type; the map passed to the constructor is stored as given, not copied, so
     * later changes to it by the caller alter routing.
     */
    private final Map<Integer, RequestHandler> handlers;

    public RequestDispatcher(Map<Integer, RequestHandler> handlers) {
        this.handlers = handlers;
    }

    public static RequestDispatcher create(Context context, ServiceClient client) {
        Map<Integer, RequestHandler> handlers = new HashMap<>();

        logger.log('d', "populate request handlers map");

        // One instance serves both type 0 and type 5, so both route removed events through the
        // same non-background callback.
        EventStoreHandler foregroundStoreHandler = new EventStoreHandler(context, false);

        handlers.put(0, new StoreRequestHandler<>(client, foregroundStoreHandler));
        handlers.put(5, new StoreRequestHandler<>(client, foregroundStoreHandler));

        EventStoreHandler backgroundStoreHandler = new EventStoreHandler(context, true);

        handlers.put(1, new StoreRequestHandler<SessionInfo>(client, backgroundStoreHandler));

        return new RequestDispatcher(handlers);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public HandlerResult dispatch(ServiceRequest request) {
        RequestHandler handler = handlers.get(request.getRequestType());
        // An unregistered type, for example 3, yields HandlerResult(false) rather than an
        // exception.
        return handler != null ? handler.handle(request) :
                handlerFailure(request);
    }

    private HandlerResult handlerFailure(ServiceRequest<?> request) {
        logger.log('w', "No handler for request handler %s", request.getRequestType());
        return new HandlerResult(false);
    }

    /**
     * Store callback that deletes handled events from the report store; the flag only tells the
     * handler whether it runs in the background.
     */
    private static class EventStoreHandler implements StoreRequestHandler.StoreCallback<SessionInfo> {

        private final Context context;
        private final boolean background;

        private EventStoreHandler(Context context, boolean background) {
            this.context = context;
            this.background = background;
        }

        @Override
        public boolean isBackground() {
            return background;
        }

        @Override
        public void store(Iterable<SessionInfo> events) {
            // Reads the configuration current at call time and builds a fresh factory and store on
            // every call, so configuration changes between calls take effect.
            Configuration2 config = ConfigurationHolder.current();
            new ReportStoreFactory(context, ConfigurationUtils.resolveSettings(config), config).
                    createStore().removeEvents(events);
        }
    }

    @Override
    public AsyncRequestHandler findAsyncHandler(int requestType) {
        RequestHandler handler = getHandler(requestType);
        // Returns null both when no handler is registered and when the registered handler is not
        // asynchronous; for example, the handler for type 0 is returned only if
        // StoreRequestHandler implements AsyncRequestHandler.
        return handler instanceof AsyncRequestHandler ? (AsyncRequestHandler) handler : null;
    }

    public RequestHandler getHandler(int requestType) {
        return handlers.get(requestType);
    }
}
