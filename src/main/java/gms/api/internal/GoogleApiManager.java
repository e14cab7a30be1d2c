/*
 * Process-wide singleton that moves connection work onto one handler thread. Public methods wrap
 * calls in QueuedCall messages stamped with the current generation and post them. handleMessage
 * then dispatches on message.what to create, connect, enqueue into, retry or tear down the
 * ConnectionManager kept for each ApiKey in clients. clearPendingRequests bumps the generation, so
 * managers that support features fail calls posted earlier with signInRequiredStatus. Telemetry
 * from completed tasks is batched in telemetryData through messages 18 and 17, while client-group
 * membership is guarded by the shared lock rather than by the handler thread.
 */
package gms.api.internal;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.compat.MainLooperHandler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.Task;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.common.internal.RootTelemetryConfigManager;
import com.google.android.gms.common.internal.TelemetryLogging;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kdkj.strings.StringIndexer;

public class GoogleApiManager implements Handler.Callback {
    /**
     * Built lazily under lock by getInstance and read under the same lock by clearPendingRequests.
     */
    private static GoogleApiManager instance;
    private final Context context;
    private final com.google.android.gms.common.GoogleApiAvailability availability;
    /**
     * Pending telemetry batch. Message 18 creates or extends it, and flushTelemetry sends it and
     * resets it to null; both run only from handleMessage.
     */
    private TelemetryData telemetryData;
    /**
     * Created on first use by getTelemetryClient.
     */
    private TelemetryLoggingClient telemetryClient;
    /**
     * Built with this object as its callback, so the messages posted here arrive in handleMessage.
     */
    private final Handler handler;
    private final com.google.android.gms.common.internal.zal clientSettings;
    /**
     * Code 4; handleMessage gives it to calls whose generation is stale.
     */
    public static final Status signInRequiredStatus = new Status(4, StringIndexer._getString("5928"));
    /**
     * Exposed to the package through getSignOutStatus.
     */
    private static final Status signOutStatus = new Status(4, StringIndexer._getString("5929"));
    /**
     * Shared monitor for instance creation, clearPendingRequests and the client-group fields;
     * other classes get it through getLock.
     */
    private static final Object lock = new Object();
    /**
     * Delay before each message 12 check. It is 10000 ms by default, and becomes 300000 ms when
     * message 1 carries false or when message 6 sees readCurrentStateIfPossible(true) return
     * false.
     */
    private long timeoutMs = 10000;
    /**
     * Set by setTelemetryDisabled and cleared by message 19; while it is true, shouldUseTelemetry
     * returns false.
     */
    private boolean telemetryDisabled = false;
    /**
     * Starts at 1, so nextRequestId hands out 1, 2, 3 and so on. getAndIncrement keeps the values
     * distinct across threads.
     */
    private final AtomicInteger requestIds = new AtomicInteger(1);
    /**
     * Each QueuedCall records this value when it is posted; clearPendingRequests increments it so
     * that handleMessage can spot calls posted before the clear.
     */
    private final AtomicInteger generation = new AtomicInteger(0);
    /**
     * One ConnectionManager per api key (ApiKey).
     */
    private final Map clients = new ConcurrentHashMap(5, 0.75f, 1);
    /**
     * Guarded by lock. It holds the ConnectionFragment whose api keys currently fill
     * clientGroupMembers.
     */
    private ConnectionFragment currentClientGroup = null;
    /**
     * Guarded by lock. It accumulates the api keys of currentClientGroup.
     */
    private final Set clientGroupMembers = new androidx.collection.ArraySet();
    /**
     * Keys of managers whose supportsFeatures is true, added by LocationChecker; message 10
     * removes and disconnects each of them and then empties the set.
     */
    private final Set pendingRemovals = new androidx.collection.ArraySet();
    /**
     * Set false at construction when DeviceProperties.isAuto(context) returns true. Read through isEnabled.
     */
    private volatile boolean enabled = true;

    /**
     * The first call builds the manager on the application context; later calls return that same
     * instance and ignore their own context.
     */
    @ResultIgnorabilityUnspecified
    public static GoogleApiManager getInstance(Context context) {
        GoogleApiManager googleApiManager;
        Object obj = lock;
        synchronized (obj) {
            if (instance == null) {
                // The looper comes from GmsClientSupervisor's handler thread, so handleMessage
                // runs on that thread and not on the caller's.
                Looper looper = com.google.android.gms.common.internal.GmsClientSupervisor.getOrStartHandlerThread().getLooper();
                instance = new GoogleApiManager(context.getApplicationContext(), looper, com.google.android.gms.common.GoogleApiAvailability.getInstance());
            }
            googleApiManager = instance;
        }
        return googleApiManager;
    }

    /**
     * Incrementing generation marks every call already posted as stale. Message 10 is placed at
     * the front of the queue, so pendingRemovals are torn down before queued work runs. Nothing
     * happens if no instance exists yet.
     */
    public static void clearPendingRequests() {
        Object obj = lock;
        synchronized (obj) {
            GoogleApiManager googleApiManager = instance;
            if (googleApiManager != null) {
                googleApiManager.generation.incrementAndGet();
                Handler handler = googleApiManager.handler;
                handler.sendMessageAtFrontOfQueue(handler.obtainMessage(10));
            }
        }
    }

    /**
     * Clears the group only when the given fragment is the current one; a different fragment
     * leaves the current group and its members untouched.
     */
    final void removeClientGroup(ConnectionFragment connectionFragment) {
        synchronized (lock) {
            if (this.currentClientGroup == connectionFragment) {
                this.currentClientGroup = null;
                this.clientGroupMembers.clear();
            }
        }
    }

    public final int nextRequestId() {
        return this.requestIds.getAndIncrement();
    }

    /**
     * When DeviceProperties.isAuto is true, enabled is set false. Message 6 is posted last, so
     * background-detector setup runs on the handler thread once the fields are set.
     */
    private GoogleApiManager(Context context, Looper looper, com.google.android.gms.common.GoogleApiAvailability availability) {
        this.context = context;
        Handler handler = new MainLooperHandler(looper, this);
        this.handler = handler;
        this.availability = availability;
        this.clientSettings = new com.google.android.gms.common.internal.zal(availability);
        if (com.google.android.gms.common.util.DeviceProperties.isAuto(context)) {
            this.enabled = false;
        }
        handler.sendMessage(handler.obtainMessage(6));
    }

    /**
     * Message 7 goes through LocationChecker, which creates the manager if needed and calls
     * connect.
     */
    public final void registerClient(com.google.android.gms.common.api.c_2 api) {
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(7, api));
    }

    /**
     * Any telemetry listener is attached through setResultFromTask before the UnregisterCall is
     * posted as message 13. The returned task belongs to the completion source handed to that
     * call.
     */
    public final Task submitTask(com.google.android.gms.common.api.c_2 api, ListenerHolder.ListenerKey listenerKey, int i) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        setResultFromTask(taskCompletionSource, i, api);
        UnregisterCall unregisterCall = new UnregisterCall(listenerKey, taskCompletionSource);
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(13, new QueuedCall(unregisterCall, this.generation.get(), api)));
        return taskCompletionSource.getTask();
    }

    /**
     * Posted as message 8. The RegisterCall bundles the registration method, featureSettings and
     * the runnable in a RegistrationHolder, and telemetry uses registrationMethod's feature
     * version.
     */
    public final Task submitRequest(com.google.android.gms.common.api.c_2 api, RegistrationMethod registrationMethod, TaskApiCall2 featureSettings, Runnable runnable) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        setResultFromTask(taskCompletionSource, registrationMethod.getFeatureVersion(), api);
        ApiCall apiCall = new RegisterCall(new RegistrationHolder(registrationMethod, featureSettings, runnable), taskCompletionSource);
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(8, new QueuedCall(apiCall, this.generation.get(), api)));
        return taskCompletionSource.getTask();
    }

    /**
     * Switching to a different fragment empties the member set first. Passing the same fragment
     * again only adds its api keys, so repeated calls accumulate keys.
     */
    public final void addClientGroup(ConnectionFragment connectionFragment) {
        synchronized (lock) {
            if (this.currentClientGroup != connectionFragment) {
                this.currentClientGroup = connectionFragment;
                this.clientGroupMembers.clear();
            }
            this.clientGroupMembers.addAll(connectionFragment.getApiKeys());
        }
    }

    /**
     * Message 3 clears the stored result of every known manager and calls connect on each.
     */
    public final void onStart() {
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(3));
    }

    /**
     * Runs on the handler's looper. It returns true for every what value handled below, and for
     * any other value it logs a warning and returns false.
     */
    @Override
    public final boolean handleMessage(Message message) {
        ConnectionManager connectionManager = null;
        switch (message.what) {
            case 1:
                // When message obj is true the delay is 10000 ms, otherwise 300000 ms. Pending
                // message 12 checks are dropped and one is rescheduled per known key with the new
                // delay.
                this.timeoutMs = true != ((Boolean) message.obj).booleanValue() ? 300000L : 10000L;
                this.handler.removeMessages(12);
                for (com.google.android.gms.common.api.internal.ApiKey apiKeyValue : (Set<com.google.android.gms.common.api.internal.ApiKey>) this.clients.keySet()) {
                    Handler handler = this.handler;
                    handler.sendMessageDelayed(handler.obtainMessage(12, apiKeyValue), this.timeoutMs);
                }
                return true;
            case 2:
                PendingConnectionResults pendingConnectionResults = (PendingConnectionResults) message.obj;
                // A missing client reports result code 13. A connected client reports success with
                // its endpoint package name. Otherwise the last failure is reported, or the results are parked
                // on the client and a connect is started.
                for (com.google.android.gms.common.api.internal.ApiKey apiKeyValue2 : (Set<com.google.android.gms.common.api.internal.ApiKey>) pendingConnectionResults.getKeys()) {
                    ConnectionManager connectionManager2 = (ConnectionManager) this.clients.get(apiKeyValue2);
                    if (connectionManager2 == null) {
                        pendingConnectionResults.setResult(apiKeyValue2, new ConnectionResult(13), null);
                        break;
                    }
                    if (connectionManager2.isClientConnected()) {
                        pendingConnectionResults.setResult(apiKeyValue2, ConnectionResult.RESULT_SUCCESS, connectionManager2.getApiClientInstance().getEndpointPackageName());
                    } else {
                        ConnectionResult connectionResult = connectionManager2.getConnectionResult();
                        if (connectionResult != null) {
                            pendingConnectionResults.setResult(apiKeyValue2, connectionResult, null);
                        } else {
                            connectionManager2.addListener(pendingConnectionResults);
                            connectionManager2.connect();
                        }
                    }
                }
                return true;
            case 3:
                for (ConnectionManager connectionManager3 : (Collection<ConnectionManager>) this.clients.values()) {
                    // Clearing the stored result first means a later message 2 waits for this new
                    // connect instead of reporting the old failure.
                    connectionManager3.clearResult();
                    connectionManager3.connect();
                }
                return true;
            case 4:
            case 8:
            case 13:
                // Messages 4, 8 and 13 share this path. When no manager exists for the call's key,
                // LocationChecker creates one and calls connect on it.
                QueuedCall request = (QueuedCall) message.obj;
                ConnectionManager connectionManager4 = (ConnectionManager) this.clients.get(request.api.n());
                if (connectionManager4 == null) {
                    connectionManager4 = LocationChecker(request.api);
                }
                // Only managers whose supportsFeatures is true compare generations. For example, a
                // call stamped 0 that arrives after one clearPendingRequests sees 1, gets
                // signInRequiredStatus, and its manager is disconnected.
                if (connectionManager4.supportsFeatures() && this.generation.get() != request.generation) {
                    request.call.setFailedStatus(signInRequiredStatus);
                    connectionManager4.disconnect();
                } else {
                    connectionManager4.enqueue(request.call);
                }
                return true;
            case 5:
                int i = message.arg1;
                ConnectionResult connectionResult2 = (ConnectionResult) message.obj;
                // Linear search by client id; arg1 carries the id that handleConnectionFailure put
                // in the message.
                for (ConnectionManager candidate : (Collection<ConnectionManager>) this.clients.values()) {
                    if (candidate.getClientId() == i) {
                        connectionManager = candidate;
                        break;
                    }
                }
                if (connectionManager != null) {
                    // Error code 13 becomes a status 17 built from the availability error string
                    // and the result's own message. Other codes go through createErrorStatus with
                    // the key returned by ConnectionManager.getHandler.
                    if (connectionResult2.getErrorCode() == 13) {
                        String errorString = this.availability.getErrorString(connectionResult2.getErrorCode());
                        String errorMessage = connectionResult2.getErrorMessage();
                        ConnectionManager.failWithStatusStatic(connectionManager, new Status(17, StringIndexer._getString("5934") + errorString + StringIndexer._getString("5935") + errorMessage));
                    } else {
                        ConnectionManager.failWithStatusStatic(connectionManager, createErrorStatus(ConnectionManager.getHandler(connectionManager), connectionResult2));
                    }
                } else {
                    // When no manager has that id, Log.wtf records it with a new Exception that
                    // supplies a stack trace.
                    Log.wtf(StringIndexer._getString("5932"), StringIndexer._getString("5936") + i + StringIndexer._getString("5937"), new Exception());
                }
                return true;
            case 6:
                // Background tracking needs an Application context; any other context type leaves
                // timeoutMs as it was and registers no ConnectionListener.
                if (this.context.getApplicationContext() instanceof Application) {
                    BackgroundDetector.initialize((Application) this.context.getApplicationContext());
                    BackgroundDetector.getInstance().addListener(new ConnectionListener(this));
                    if (!BackgroundDetector.getInstance().readCurrentStateIfPossible(true)) {
                        this.timeoutMs = 300000L;
                    }
                }
                return true;
            case 7:
                LocationChecker((com.google.android.gms.common.api.c_2) message.obj);
                return true;
            case 9:
                if (this.clients.containsKey(message.obj)) {
                    ((ConnectionManager) this.clients.get(message.obj)).reconnectIfNeeded();
                }
                return true;
            case 10:
                // Keys that are no longer in clients come back null from remove and are skipped.
                for (com.google.android.gms.common.api.internal.ApiKey apiKeyValue3 : (Set<com.google.android.gms.common.api.internal.ApiKey>) this.pendingRemovals) {
                    ConnectionManager connectionManager5 = (ConnectionManager) this.clients.remove(apiKeyValue3);
                    if (connectionManager5 != null) {
                        connectionManager5.disconnect();
                    }
                }
                // The set is emptied only after the loop has finished iterating it.
                this.pendingRemovals.clear();
                return true;
            case 11:
                if (this.clients.containsKey(message.obj)) {
                    ((ConnectionManager) this.clients.get(message.obj)).handleUnavailable();
                }
                return true;
            case 12:
                if (this.clients.containsKey(message.obj)) {
                    ((ConnectionManager) this.clients.get(message.obj)).checkReadyWithRetry();
                }
                return true;
            case 14:
                // The task receives false when the key has no manager; otherwise it receives the
                // value of retryAfterDisconnect(manager, false).
                PendingResult connectionCheck = (PendingResult) message.obj;
                com.google.android.gms.common.api.internal.ApiKey apiKeyValue4 = connectionCheck.getKey();
                if (!this.clients.containsKey(apiKeyValue4)) {
                    connectionCheck.getTaskSource().setResult(Boolean.FALSE);
                } else {
                    connectionCheck.getTaskSource().setResult(Boolean.valueOf(ConnectionManager.retryAfterDisconnect((ConnectionManager) this.clients.get(apiKeyValue4), false)));
                }
                return true;
            case 15:
                // The unqualified ApiKey here is this package's type and differs from the map's
                // key type; ApiKey.getKey extracts the map key from it.
                ApiKey featureRequest = (ApiKey) message.obj;
                if (this.clients.containsKey(ApiKey.getKey(featureRequest))) {
                    ConnectionManager.retryPending((ConnectionManager) this.clients.get(ApiKey.getKey(featureRequest)), featureRequest);
                }
                return true;
            case 16:
                ApiKey featureRequest2 = (ApiKey) message.obj;
                if (this.clients.containsKey(ApiKey.getKey(featureRequest2))) {
                    ConnectionManager.removeUnsupported((ConnectionManager) this.clients.get(ApiKey.getKey(featureRequest2)), featureRequest2);
                }
                return true;
            case 17:
                // Fired by the delayed message that message 18 schedules when it starts a new
                // batch.
                flushTelemetry();
                return true;
            case 18:
                TelemetryEntry potListUtils = (TelemetryEntry) message.obj;
                // A delayMillis of 0 logs this single invocation at once as its own TelemetryData
                // and bypasses shouldUseTelemetry; any other value joins the pending batch.
                if (potListUtils.delayMillis != 0) {
                    TelemetryData telemetryData = this.telemetryData;
                    if (telemetryData != null) {
                        List list = telemetryData.zab();
                        // Appends only when the batch version matches and it holds fewer than
                        // maxBatchSize entries, with a null list counting as empty. Otherwise the
                        // pending message 17 is removed and the batch is flushed, which nulls
                        // telemetryData. For example, with maxBatchSize 3 and three entries
                        // already held, the batch flushes and a new one starts holding this entry.
                        if (telemetryData.zaa() == potListUtils.version && (list == null || list.size() < potListUtils.maxBatchSize)) {
                            this.telemetryData.zac(potListUtils.methodInvocation);
                        } else {
                            this.handler.removeMessages(17);
                            flushTelemetry();
                        }
                    }
                    // A freshly started batch schedules its own flush after delayMillis; an
                    // appended entry relies on the timer that is already pending.
                    if (this.telemetryData == null) {
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(potListUtils.methodInvocation);
                        this.telemetryData = new TelemetryData(potListUtils.version, arrayList);
                        Handler handler2 = this.handler;
                        handler2.sendMessageDelayed(handler2.obtainMessage(17), potListUtils.delayMillis);
                    }
                } else {
                    TelemetryData telemetryData2 = new TelemetryData(potListUtils.version, Arrays.asList(potListUtils.methodInvocation));
                    getTelemetryClient().log(telemetryData2);
                }
                return true;
            case 19:
                // Lets shouldUseTelemetry pass its first check again after setTelemetryDisabled.
                this.telemetryDisabled = false;
                return true;
            default:
                Log.w(StringIndexer._getString("5932"), StringIndexer._getString("5933") + message.what);
                return false;
        }
    }

    /**
     * Reads the map directly instead of posting a message and returns null for an unknown key.
     */
    final ConnectionManager getClient(com.google.android.gms.common.api.internal.ApiKey apiKeyValue) {
        return (ConnectionManager) this.clients.get(apiKeyValue);
    }

    /**
     * Posted as message 4 with no telemetry listener; the ApiMethodImpl is wrapped with i in a
     * BasePendingResultCall.
     */
    public final void enqueueRequest(com.google.android.gms.common.api.c_2 api, int i, com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl apiMethod) {
        BasePendingResultCall basePendingResultCall = new BasePendingResultCall(i, apiMethod);
        Handler handler2 = this.handler;
        handler2.sendMessage(handler2.obtainMessage(4, new QueuedCall(basePendingResultCall, this.generation.get(), api)));
    }

    /**
     * Also posted as message 4. Telemetry is keyed on taskApiCall's feature version, and the
     * exceptionConverter travels with the UnaryCall.
     */
    public final void enqueueStreamingRequest(com.google.android.gms.common.api.c_2 api, int i, TaskApiCall taskApiCall, TaskCompletionSource taskCompletionSource, ExceptionConverter exceptionConverter) {
        setResultFromTask(taskCompletionSource, taskApiCall.getFeatureVersion(), api);
        UnaryCall unaryCall = new UnaryCall(i, taskApiCall, taskCompletionSource, exceptionConverter);
        Handler handler2 = this.handler;
        handler2.sendMessage(handler2.obtainMessage(4, new QueuedCall(unaryCall, this.generation.get(), api)));
    }

    /**
     * A zero i attaches nothing. TelemetryCompletionListener.create may return null, and then
     * nothing is attached either; otherwise the listener runs through handler::post, so it
     * executes on the handler thread.
     */
    private final void setResultFromTask(TaskCompletionSource taskCompletionSource, int i, com.google.android.gms.common.api.c_2 api) {
        if (i != 0) {
            TelemetryCompletionListener listener = TelemetryCompletionListener.create(this, i, api.n());
            if (listener != null) {
                taskCompletionSource.getTask().addOnCompleteListener(this.handler::post, listener);
            }
        }
    }

    /**
     * Posting message 18 keeps every read and write of telemetryData on the handler thread.
     */
    final void enqueueTelemetry(MethodInvocation methodInvocation, int i, long j, int i2) {
        TelemetryEntry potListUtils = new TelemetryEntry(methodInvocation, i, j, i2);
        Handler handler2 = this.handler;
        handler2.sendMessage(handler2.obtainMessage(18, potListUtils));
    }

    /**
     * Returns false when telemetry is disabled or the root configuration's getMethodInvocationTelemetryEnabled() is false.
     * Otherwise it depends on client availability for 203400000 being -1 or 0.
     */
    final boolean shouldUseTelemetry() {
        if (this.telemetryDisabled) {
            return false;
        }
        RootTelemetryConfiguration configuration = RootTelemetryConfigManager.getInstance().getConfig();
        if (configuration != null && !configuration.getMethodInvocationTelemetryEnabled()) {
            return false;
        }
        // Any code other than -1 or 0 turns telemetry off.
        int availabilityCode = this.clientSettings.zaa(this.context, 203400000);
        return availabilityCode == -1 || availabilityCode == 0;
    }

    @ResultIgnorabilityUnspecified
    final boolean isResolutionNeeded(ConnectionResult connectionResult, int i) {
        return this.availability.zah(this.context, connectionResult, i);
    }

    /**
     * Only when isResolutionNeeded returns false is message 5 posted, with the client id in arg1;
     * otherwise nothing is queued here.
     */
    public final void handleConnectionFailure(ConnectionResult connectionResult, int i) {
        if (!isResolutionNeeded(connectionResult, i)) {
            Handler handler = this.handler;
            handler.sendMessage(handler.obtainMessage(5, i, 0, connectionResult));
        }
    }

    /**
     * Called only from handleMessage. It gets or creates the manager for the api's key and records
     * the key in pendingRemovals when supportsFeatures is true, so the next message 10 tears it
     * down. It calls connect on every call, even when the manager already existed.
     */
    @ResultIgnorabilityUnspecified
    private final ConnectionManager LocationChecker(com.google.android.gms.common.api.c_2 api) {
        com.google.android.gms.common.api.internal.ApiKey apiKey = api.n();
        ConnectionManager connectionManager = (ConnectionManager) this.clients.get(apiKey);
        if (connectionManager == null) {
            connectionManager = new ConnectionManager(this, api);
            this.clients.put(apiKey, connectionManager);
        }
        if (connectionManager.supportsFeatures()) {
            this.pendingRemovals.add(apiKey);
        }
        connectionManager.connect();
        return connectionManager;
    }

    /**
     * These static accessors give other classes in this package reach into private fields and the
     * shared lock.
     */
    static Context getContext(GoogleApiManager googleApiManager) {
        return googleApiManager.context;
    }

    static Status getSignOutStatus() {
        return signOutStatus;
    }

    static ConnectionFragment getCurrentClientGroup(GoogleApiManager googleApiManager) {
        return googleApiManager.currentClientGroup;
    }

    static Handler getHandler(GoogleApiManager googleApiManager) {
        return googleApiManager.handler;
    }

    static Map getClients(GoogleApiManager googleApiManager) {
        return googleApiManager.clients;
    }

    static com.google.android.gms.common.internal.zal getClientSettings(GoogleApiManager googleApiManager) {
        return googleApiManager.clientSettings;
    }

    /**
     * Builds a Status that wraps the ConnectionResult, with a message joining two fixed strings,
     * apiKey.zaa() and the result's toString.
     */
    private static Status createErrorStatus(com.google.android.gms.common.api.internal.ApiKey apiKeyValue, ConnectionResult connectionResult) {
        String apiName = apiKeyValue.zaa();
        String resultText = String.valueOf(connectionResult);
        return new Status(connectionResult, StringIndexer._getString("5930") + apiName + StringIndexer._getString("5931") + resultText);
    }

    static Status createErrorStatusStatic(com.google.android.gms.common.api.internal.ApiKey apiKeyValue, ConnectionResult connectionResult) {
        return createErrorStatus(apiKeyValue, connectionResult);
    }

    /**
     * Called only on the handler thread, from flushTelemetry and message 18.
     */
    private final TelemetryLoggingClient getTelemetryClient() {
        if (this.telemetryClient == null) {
            this.telemetryClient = TelemetryLogging.getClient(this.context);
        }
        return this.telemetryClient;
    }

    /**
     * A batch with version zaa() above 0 is always sent; otherwise it is sent only when shouldUseTelemetry.
     * The batch is dropped either way.
     */
    private final void flushTelemetry() {
        TelemetryData telemetryData = this.telemetryData;
        if (telemetryData != null) {
            if (telemetryData.zaa() > 0 || shouldUseTelemetry()) {
                getTelemetryClient().log(telemetryData);
            }
            this.telemetryData = null;
        }
    }

    static boolean isEnabled(GoogleApiManager googleApiManager) {
        return googleApiManager.enabled;
    }

    /**
     * Others must hold this same monitor when they touch currentClientGroup or clientGroupMembers.
     */
    static Object getLock() {
        return lock;
    }

    static Set getClientGroupMembers(GoogleApiManager googleApiManager) {
        return googleApiManager.clientGroupMembers;
    }

    static long getTimeoutMs(GoogleApiManager googleApiManager) {
        return googleApiManager.timeoutMs;
    }

    static com.google.android.gms.common.GoogleApiAvailability getAvailability(GoogleApiManager googleApiManager) {
        return googleApiManager.availability;
    }

    /**
     * Makes shouldUseTelemetry return false until message 19 is handled.
     */
    static void setTelemetryDisabled(GoogleApiManager googleApiManager, boolean z) {
        googleApiManager.telemetryDisabled = true;
    }
}
