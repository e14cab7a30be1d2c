/*
 * Client side of a link to a service. Events and event ids are written by the current
 * TransportFactory into a builder, tagged with a request code, the result receiver and the
 * metadata, and then sent. Each request code owns one slot in pendingCallbacks, so at most one
 * callback per task can wait at a time. A slot is freed when ServiceResultReceiver gets a reply
 * for it, when sending throws, or when onForeground clears all of them. The receiver exists only
 * after ServiceHandlerThread has prepared its looper, and load swaps the transport, picks RPC mode
 * and sets or clears the additional report URL.
 */
package com.soltefen.mobile.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import app.session4.SessionListenerProxy;

import com.soltefen.mobile.async.TaskExecutor;
import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.context.ViewStackManager;
import com.soltefen.mobile.event.process.EnabledProcessor;
import com.soltefen.mobile.event.process.EventDataImpl;
import com.soltefen.mobile.event.process.ParcelableEvent;
import com.soltefen.mobile.exceptions.MonitoringException;
import com.soltefen.mobile.lifecycle.AppLifecycleListener;
import com.soltefen.mobile.lifecycle.LifecycleManager;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSource;
import com.soltefen.mobile.utils.UrlUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Consumer;

public class CollectionUtils implements ConnectionState, ConnectionState.LooperCallback, AppLifecycleListener, FeatureSource {

    public static final Logger2 LOG = LoggerFactory.getLogger(CollectionUtils.class);
    public final BaseVerifier verifier;
    public final LifecycleManager lifecycleManager;
    public final ViewStackManager viewStackManager;
    public final ServiceMetadata metadata;
    public final SessionListenerProxy sessionListener;
    public final SecurityListener securityListener;

    /**
     * Background thread whose looper backs the result receiver; it is started in the constructor
     * and quit by onForeground.
     */
    public ServiceHandlerThread handlerThread;
    /**
     * Optional hook called with every non-empty "clse" value in a reply; an exception it throws is
     * logged and not rethrown.
     */
    public Consumer<String> clseCallback;
    /**
     * Null until the looper is ready and again after onForeground; newBuilder puts it into every
     * request so the service has somewhere to reply.
     */
    public ResultReceiver receiver;
    /**
     * Raw type so either factory kind can be held; it is replaced on every load, so requests built
     * afterwards use the new factory.
     */
    public TransportFactory transport;
    /**
     * Chooses between request code 0, with events inside the builder, and request code 5, with
     * events passed through FieldElementHolder.
     */
    public boolean useRpc = true;
    public final Context context;
    /**
     * One slot per TASK_NAMES entry, indexed by request code (six slots, 0 to 5); a non-null slot
     * means a callback is waiting for that task's reply.
     */
    public final AtomicReferenceArray<ResultCallback> pendingCallbacks;

    /**
     * The handler thread is started last, after every field its callbacks can reach has been set.
     */
    public CollectionUtils(Context context, ServiceMetadata metadata, BaseVerifier verifier, LifecycleManager lifecycleManager, ViewStackManager viewStackManager, TaskExecutor taskExecutor, SessionListenerProxy sessionListener, SecurityListener securityListener) {
        this.context = context;
        this.metadata = metadata;
        this.pendingCallbacks = new AtomicReferenceArray<>(TASK_NAMES.length);
        this.verifier = verifier;
        this.transport = verifier.createTransportFactory();
        this.lifecycleManager = lifecycleManager;
        this.viewStackManager = viewStackManager;
        this.sessionListener = sessionListener;
        this.securityListener = securityListener;
        this.handlerThread = new ServiceHandlerThread(taskExecutor);
        this.handlerThread.startWithCallback(this);
    }

    /**
     * Objects that are already Parcelable pass through unchanged, even when they are also an
     * EventDataImpl; a plain EventDataImpl is wrapped in a ParcelableEvent; any other type yields
     * null.
     */
    public static Parcelable toParcelable(EnabledProcessor d) {
        if (d instanceof Parcelable) {
            return (Parcelable) d;
        } else if (d instanceof EventDataImpl) {
            return new ParcelableEvent((EventDataImpl) d);
        }
        return null;
    }

    /**
     * The result can be shorter than the input: three events of which one converts to null give a
     * list of two, with one error logged.
     */
    public static ArrayList<Parcelable> toParcelables(List<? extends EnabledProcessor> data) {
        ArrayList<Parcelable> l = new ArrayList<>(data.size());
        for (EnabledProcessor d : data) {
            Parcelable p = toParcelable(d);
            if (null != p) {
                l.add(p);
            } else {
                LOG.log('e', "Converting Data from Model returned NULL!!");
            }
        }
        return l;
    }

    /**
     * Quits the handler thread and drops every waiting callback without calling it, then nulls the
     * receiver, so isConnected turns false and later requests carry a null receiver.
     */
    @Override
    public void onForeground() {
        if (null != handlerThread) {
            handlerThread.quit();
        }

        // clear all previous callbacks
        for (int i = 0; i < pendingCallbacks.length(); ++i) {
            pendingCallbacks.set(i, null);
        }

        receiver = null;
    }

    @Override
    public void onBackground() {
        // no-op
    }

    /**
     * Looper failure path: the message is logged and the throwable goes to the session listener,
     * and no receiver is created.
     */
    @Override
    public void onError(Throwable t) {
        final String msg = t.getMessage();
        LOG.log('s', msg);
        sessionListener.reportError(t);
    }

    /**
     * Called from the handler thread once its looper is prepared; replies to requests are then
     * delivered on that looper.
     */
    @Override
    public void onLooperReady(Looper looper) {
        receiver = new ServiceResultReceiver(new Handler(looper));
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.CAPABILITY_IDS;
    }

    /**
     * The slot is reserved before anything is built, so a second call with a callback while one is
     * still pending throws RejectedExecutionException and nothing is sent.
     */
    @Override
    public void sendEvents(List<? extends EnabledProcessor> events, ResultCallback callback) {
        final int requestCode = useRpc ? 0 : 5;
        reserveSlot(requestCode, callback);
        final TransportBuilder<?> builder = newBuilder(requestCode);
        // Every event in the batch gets the same flag: with a null server URL all of them are
        // marked disabled.
        boolean enable = null != metadata.getServerUrl();
        for (EnabledProcessor e : events){
            e.setEnabled(enable);
        }
        // without RPC the events are handed over through FieldElementHolder instead of the transport
        if (requestCode == 0) {
            builder.putParcelableList("events", toParcelables(events));
        } else {
            FieldElementHolder.events = events;
        }
        dispatch(requestCode, builder);
    }

    /**
     * Always uses request code 1; the ids are copied into a new ArrayList because the builder only
     * accepts ArrayList.
     */
    @Override
    public void sendEventIds(List<Integer> ids, String sessionId, ResultCallback callback) {
        reserveSlot(1, callback);
        final TransportBuilder<?> builder = newBuilder(1);
        builder.putIntegerList("event_ids", new ArrayList<>(ids));
        builder.putString("session", sessionId);
        dispatch(1, builder);
    }

    @Override
    public void onContextChanged(ComponentRegistry registry) {
        //ignore

    }

    /**
     * A null callback reserves nothing and never throws, so requests sent without a callback can
     * overlap. With a callback, compareAndSet only succeeds on an empty slot; for example, a
     * second sendEventIds with a callback before the first reply fails here.
     */
    public final void reserveSlot(int requestCode, ResultCallback callback) {
        if (null != callback && !pendingCallbacks.compareAndSet(requestCode, null, callback)) {
            throw new RejectedExecutionException(String.format("Service already processing task %s with registered service callback", requestCode));
        }
    }

    /**
     * Any exception from send frees the slot and passes the exception to its callback, if one was
     * registered; when send succeeds, the slot stays reserved until the receiver handles a reply
     * for that code.
     */
    public final void dispatch(int requestCode, TransportBuilder<?> builder) {
        try {
           transport.send(context, builder);
        } catch (Exception e) {
            final ResultCallback callback = pendingCallbacks.getAndSet(requestCode, null);
            if (null != callback) {
                callback.onError(e);
            }
        }
    }

    /**
     * True only while a callback waits in that slot; requests sent without a callback never show
     * as processing.
     */
    @Override
    public boolean isProcessing(int request) {
        return null != pendingCallbacks.get(request);
    }

    @Override
    public boolean isConnected() {
        return null != receiver;
    }

    /**
     * useRpc ends up false only when the config sets it to false and the verifier's RPC flag is
     * also off.
     */
    @Override
    public void load(Configuration2 config) {
        transport = verifier.createTransportFactory();
        useRpc = config.getOrDefault("useRpc", true) || verifier.isRpcEnabled();
        // A config of exactly one entry is read as the additionalReportUrl section; with RPC on,
        // it is ignored and the report URL is left as it was.
        if (config.size() == 1) {
            if (useRpc) {
                LOG.log('w', "additional host reporting is not permitted when useRpc is set to true");
                return;
            }
            // From here on, config refers to the section, so the keys below are looked up inside
            // it.
            config = config.getSection("additionalReportUrl");
            if (config.contains("reportUrl")) {
                String reportUrl = (String) config.get("reportUrl");
                // An invalid URL keeps the previous report URL; a section without reportUrl clears
                // it.
                if (!UrlUtils.isValidUrl(reportUrl)) {
                    LOG.log('w', "Received invalid url %s for additionalReportUrl config. ignoring...", reportUrl);
                    return;
                }
                String cuid = (String) config.get("cuid");
                if (cuid != null) {
                    // A non-null cuid is added through UrlUtils before the URL is stored.
                    reportUrl = UrlUtils.appendCuid(reportUrl, cuid);
                }
                metadata.setReportUrl(reportUrl);
            } else {
                metadata.setReportUrl(null);
            }
        } else if (config.getOrDefault("disableAdditionalReportUrl", false)) {
            metadata.setReportUrl(null);
        }
    }

    /**
     * When the version counts as changed, the key is removed from the caller's map, so storeTokens
     * later stores the map without it, and the lifecycle listener's onForeground runs; an
     * unchanged version stays in the map.
     */
    public final void handleConfigVersion(Map<String, String> tokenMap) {
        String cfgVer = tokenMap.get("_cls_cfgver");
        if (isConfigVersionChanged(cfgVer)) {
            tokenMap.remove("_cls_cfgver");
            lifecycleManager.getLifecycleListener().onForeground();
        }
    }

    /**
     * Null, empty or "0" never count as changed. Any other value counts as changed when there is
     * no screen name or the name differs: "7" against screen name "7" is unchanged, and "7" with
     * no screen name is changed.
     */
    public final boolean isConfigVersionChanged(String cfgVersion) {
        return (!TextUtils.isEmpty(cfgVersion) && !cfgVersion.equals("0"))
                && (viewStackManager.hasNoScreenName() || !viewStackManager.getScreenName().equals(cfgVersion));
    }

    /**
     * The receiver reads the slot index back from a reply's "Request" value. The metadata cast
     * means the ServiceMetadata in use must also be Parcelable, or a ClassCastException is thrown
     * before anything is sent.
     */
    public final TransportBuilder<?> newBuilder(int requestCode) {
        TransportBuilder builder = transport.createBuilder(context);
        builder.putInt("Request", requestCode);
        builder.putParcelable("receiver", receiver);
        builder.putParcelable("agentMetadata", (Parcelable) metadata);
        return builder;
    }

    /**
     * HandlerThread that hands its looper to a LooperCallback, or reports an error if preparation
     * takes longer than the LooperTimer task scheduled on the TaskExecutor.
     */
    public static class ServiceHandlerThread extends HandlerThread {

        public static final Logger2 LOG = LoggerFactory.getLogger(ServiceHandlerThread.class);
        private static final int LOOPER_TIMEOUT = 10000;
        public final TaskExecutor taskExecutor;
        public LooperCallback callback;
        public long startTime;

        public ServiceHandlerThread(TaskExecutor taskExecutor) {
            super("SoltefenService.Handler");
            this.taskExecutor = taskExecutor;
        }

        public final void onLooperTimeout() {
            callback.onError(new Throwable("Initializing ServiceReceiver failed, Looper preparation timed out!"));
        }

        /**
         * The timeout is scheduled before the thread starts, so it is already pending when
         * onLooperPrepared cancels it; startTime is used only for the duration log.
         */
        public void startWithCallback(LooperCallback callback) {
            this.callback = callback;
            startTime = System.currentTimeMillis();
            scheduleTimeout();
            super.start();
        }

        /**
         * If scheduling throws MonitoringException, the callback gets an error at once, yet the
         * thread still starts afterwards and can still report its looper.
         */
        public final void scheduleTimeout() {
            try {
                taskExecutor.schedule(this::onLooperTimeout, TaskExecutor.TaskType.LooperTimer, true, LOOPER_TIMEOUT);
            } catch (MonitoringException e) {
                LOG.logError('e', "Exception when attempting to register Task HandlerThread preparation timeout", e);
                callback.onError(new Throwable("Initializing ServiceReceiver failed, Looper preparation timed out!"));
            }
        }

        /**
         * Runs on the new thread before its loop begins; cancelling the timer first keeps the
         * timeout from firing after the looper is ready.
         */
        @Override
        public void onLooperPrepared() {
            taskExecutor.cancel(TaskExecutor.TaskType.LooperTimer);
            LOG.log('d', "Looper preparation duration: %s ms", System.currentTimeMillis() - startTime);
            Looper looper = getLooper();
            if (null == looper) {
                callback.onError(new Throwable("Initializing ServiceReceiver failed, Looper returned as NULL!"));
            } else {
                callback.onLooperReady(looper);
            }
        }
    }

    /**
     * Inner, non-static class, so replies can reach the enclosing pendingCallbacks, metadata and
     * listeners.
     */
    public class ServiceResultReceiver extends ResultReceiver {

        public ServiceResultReceiver(Handler handler) {
            super(handler);
        }

        @SuppressLint("NewApi")
        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            // Replies with any other result code are ignored entirely, and their slot stays
            // reserved.
            if (85492 == resultCode) {
                // A reply without "Request" yields -1, and the getAndSet calls below would then
                // throw IndexOutOfBoundsException.
                int requestCode = resultData.getInt("Request", -1);
                boolean secbreach = resultData.getBoolean("securityBreach", false);
                // On a security breach the listener is told and the slot is emptied without
                // calling its callback; tokens and clse are still processed afterwards.
                if (secbreach) {
                    final SecurityListener listener = securityListener;
                    if (listener != null) {
                        securityListener.onSecurityBreach();
                    }
                    pendingCallbacks.getAndSet(requestCode, null);
                }
                // Main tokens go through handleConfigVersion first, only when the map is not
                // empty, and are then stored with true; additional tokens skip the version check
                // and are stored with false. Both casts require the metadata to be a
                // BaseAmountEntryUseCase.
                Bundle tokens = resultData.getBundle("token");
                if (tokens != null) {
                    Map<String, String> tokenMap = new HashMap<>();
                    for (String k : tokens.keySet()) {
                        tokenMap.put(k, tokens.getString(k));
                    }
                    if (!tokenMap.isEmpty()){
                        handleConfigVersion(tokenMap);
                    }
                    ((BaseAmountEntryUseCase) metadata).storeTokens(tokenMap, true);
                }

                tokens = resultData.getBundle("additionalToken");
                if (tokens != null) {
                    Map<String, String> tokenMap = new HashMap<>();
                    for (String k : tokens.keySet()) {
                        tokenMap.put(k, tokens.getString(k));
                    }
                    ((BaseAmountEntryUseCase) metadata).storeTokens(tokenMap,false);
                }

                String cls = resultData.getString("clse");
                if (!TextUtils.isEmpty(cls)) {
                    metadata.setCls(cls);
                    Consumer<String> consumer = clseCallback;
                    if (null != consumer) {
                        try {
                            consumer.accept(cls);
                        } catch (Exception e) {
                            LOG.logError('e', "error calling clseCallback ", e);
                        }
                    }
                }
                // The callback runs last, after tokens and clse have been applied, so it sees the
                // updated metadata.
                ResultCallback callback = pendingCallbacks.getAndSet(requestCode, null);
                if (null != callback) {
                    callback.onResult(new BundleAdapter(resultData));
                }
            }
        }
    }

    /**
     * createBuilder makes a fresh builder for each request, and send delivers the value that
     * builder builds; ApiResult and ConfigModuleProviderImpl implement it.
     */
    public interface TransportFactory<T> {

        CollectionUtils.TransportBuilder<T> createBuilder(Context context);

        void send(Context context, TransportBuilder<T> builder);

    }

    /**
     * Named-value sink for one request; build returns the transport value that
     * TransportFactory.send passes on.
     */
    public interface TransportBuilder<TRANSPORT> {
        void putIntegerList(String name, ArrayList<Integer> integers);

        void putParcelableList(String name, ArrayList<Parcelable> list);

        void putParcelable(String name, Parcelable parcelable);

        TRANSPORT build();

        void putInt(String name, int value);

        void putString(String name, String value);
    }

    /**
     * Exposes a reply Bundle to ResultCallback; missing keys read as 0 and false, as Bundle does
     * by default.
     */
    public static class BundleAdapter implements BundleReader {

        public final Bundle bundle;

        public BundleAdapter(Bundle bundle) {
            this.bundle = bundle;
        }

        @Override
        public int getInt(String name) {
            return bundle.getInt(name);
        }

        @Override
        public boolean getBoolean(String name) {
            return bundle.getBoolean(name);
        }
    }
}
