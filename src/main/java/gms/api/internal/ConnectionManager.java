/*
 * Drives one API client on the GoogleApiManager's handler thread. Calls come in through enqueue
 * and are sent at once when the client is connected and offers their features. Otherwise they wait
 * in the queue until resumeConnected, run after onConnected, registers listeners again and drains
 * it. Every failure goes through handleConnectionResult, which stores the result for replay, fails
 * queued calls, passes the result to a resolution group or the manager, or arms a reconnect.
 * Suspension and error 18 set the connecting flag and post delayed messages keyed by apiKey, which
 * cancelReconnect withdraws; feature waits are tracked as ApiKey entries with their own delayed
 * messages.
 */
package gms.api.internal;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.UnsupportedApiCallException;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import kdkj.strings.StringIndexer;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Manages the connection and the queued calls of a single API client.
 */
public final class ConnectionManager implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks,
        com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {

    /**
     * State here is read and changed on the manager's handler thread; most methods assert this.
     * Callbacks that may arrive elsewhere (onConnected, onConnectionSuspended) are reposted to it.
     */
    private final com.google.android.gms.common.api.Api.Client apiClient;
    /**
     * Identity matters here. Every handler message this class posts carries this same instance,
     * and Handler.removeMessages matches the object by identity.
     */
    private final com.google.android.gms.common.api.internal.ApiKey apiKey;
    /**
     * Calls waiting for a connection or a feature, in arrival order. drainQueue works from a copy
     * because it removes sent calls as it goes.
     */
    private final Queue queue;
    /**
     * PendingConnectionResults waiting for the next connection outcome. Because it is a set, a
     * listener added twice is told once, and failAllListeners empties it after each delivery.
     */
    private final Set pendingListeners;
    /**
     * Live listener registrations keyed by ListenerHolder.ListenerKey. They are registered again
     * after every connect and their cleanup runs on suspension. While any exist, checkReady never
     * disconnects.
     */
    private final Map registrations;
    /**
     * ApiKey entries, each a client key plus a missing feature, for features that auto-resolving
     * calls are waiting on. It is a List searched with ApiKey.equals.
     */
    private final List featureRetries;
    /**
     * Sent with results to the client group and to the manager's isResolutionNeeded.
     */
    private final int clientId;
    final GoogleApiManager manager;
    private final SignInClient helper;
    /**
     * True while a reconnect is pending. Suspension and error 18 set it, and only cancelReconnect
     * clears it.
     */
    private boolean connecting;
    /**
     * The last failure, kept when it arrived with nothing queued, so a later enqueue can replay it
     * if it has a resolution; null otherwise.
     */
    private ConnectionResult connectionResult;
    /**
     * Raised by incrementAttempts and read by getAttemptCount; nothing in this class resets it.
     */
    private int attempts;
    /**
     * Tracks calls that have been sent. dispatchRequest registers each one, suspension fails them
     * all, disconnect cancels them, and checkReady keeps the connection while any remain.
     */
    private final PendingResultManager tracker;

    /**
     * The client is built on the handler's looper with this as its callback. The sign-in helper
     * exists only when apiClient.requiresSignIn() is true, which connect relies on.
     */
    public ConnectionManager(GoogleApiManager manager, com.google.android.gms.common.api.c_2 api) {
        this.manager = manager;
        this.queue = new LinkedList();
        this.pendingListeners = new HashSet();
        this.registrations = new HashMap();
        this.featureRetries = new ArrayList();
        this.connectionResult = null;
        this.attempts = 0;
        this.apiClient = api.t(GoogleApiManager.getHandler(manager).getLooper(), this);
        this.apiKey = api.n();
        this.tracker = new PendingResultManager();
        this.clientId = api.s();
        if (this.apiClient.requiresSignIn()) {
            this.helper = api.u(GoogleApiManager.getContext(manager), GoogleApiManager.getHandler(manager));
        } else {
            this.helper = null;
        }
    }

    /**
     * Package entry for CallbackRunnable, so the connected work runs on the handler thread while
     * resumeConnected stays private.
     */
    static void runConnected(ConnectionManager client) {
        client.resumeConnected();
    }

    /**
     * Does the same for SuspendRunnable and passes the cause through unchanged.
     */
    static void runSuspended(ConnectionManager client, int cause) {
        client.onSuspendedInternal(cause);
    }

    /**
     * Acts only while key is still in featureRetries and no reconnect is pending. When connected,
     * drainQueue checks each waiting call's features again. When disconnected, it calls connect(),
     * and the queue drains once onConnected leads to resumeConnected.
     */
    static void retryPending(ConnectionManager client, ApiKey key) {
        if (client.featureRetries.contains(key) && !client.connecting) {
            if (client.apiClient.isConnected()) {
                client.drainQueue();
            } else {
                client.connect();
            }
        }
    }

    /**
     * Gives up on one feature. If key was tracked, both delayed messages for it are withdrawn, and
     * every queued ApiCallBase whose required features include that feature fails with
     * UnsupportedApiCallException. An untracked key does nothing.
     */
    static void removeUnsupported(ConnectionManager client, ApiKey key) {
        if (client.featureRetries.remove(key)) {
            GoogleApiManager.getHandler(client.manager).removeMessages(15, key);
            GoogleApiManager.getHandler(client.manager).removeMessages(16, key);
            Feature feature = ApiKey.getFeature(key);
            // Matches are collected first and removed afterwards, because removing from the
            // LinkedList inside the for-each loop would throw ConcurrentModificationException.
            List apiCalls = new ArrayList(client.queue.size());
            for (ApiCall call : (Queue<ApiCall>) client.queue) {
                if (call instanceof ApiCallBase) {
                    ApiCallBase callBase = (ApiCallBase) call;
                    Feature[] requiredFeatures = callBase.getFeatures(client);
                    if (requiredFeatures != null && com.google.android.gms.common.util.ArrayUtils.contains(requiredFeatures, feature)) {
                        apiCalls.add(call);
                    }
                }
            }
            int size = apiCalls.size();
            for (int i = 0; i < size; i++) {
                ApiCall call = (ApiCall) apiCalls.get(i);
                client.queue.remove(call);
                call.setFailedException(new UnsupportedApiCallException(feature));
            }
        }
    }

    static boolean isConnecting(ConnectionManager client) {
        return client.connecting;
    }

    /**
     * Passes false, so a connected client with tracked work only reports false and no heartbeat is
     * scheduled.
     */
    static boolean retryAfterDisconnect(ConnectionManager client, boolean z){
        return client.checkReady(false);
    }

    static com.google.android.gms.common.api.Api.Client getClient(ConnectionManager client) {
        return client.apiClient;
    }

    static com.google.android.gms.common.api.internal.ApiKey getHandler(ConnectionManager client) {
        return client.apiKey;
    }

    static void failWithStatusStatic(ConnectionManager client, Status status) {
        client.failWithStatus(status);
    }

    /**
     * Returns the first required feature that the client lacks or offers with a smaller getVersion(), and
     * null if all are met. A null or empty requirement returns null, while a null client list
     * counts as empty. For example, offered p1 3 against required 4 returns the required feature.
     */
    private final Feature findUnsupportedFeature(Feature[] featureArr) {
        if (!(featureArr == null || featureArr.length == 0)) {
            Feature[] allFeatures = this.apiClient.getAvailableFeatures();
            if (allFeatures == null) {
                allFeatures = new Feature[0];
            }
            // Maps each offered name to its version so that each required feature is a single
            // lookup; if a name is offered twice, the later version wins.
            ArrayMap arrayMap = new ArrayMap(allFeatures.length);
            for (Feature feature : allFeatures) {
                arrayMap.put(feature.getName(), Long.valueOf(feature.getVersion()));
            }
            for (Feature feature2 : featureArr) {
                Long feature3 = (Long) arrayMap.get(feature2.getName());
                // Equal versions pass: offered 4 against required 4 does not match, while a name
                // that is not offered fails at once. The first failing requirement in array order
                // is returned.
                if (feature3 == null || feature3.longValue() < feature2.getVersion()) {
                    return feature2;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Each pending listener gets the result once, then the set is cleared. Only for
     * ConnectionResult.RESULT_SUCCESS is the client's getEndpointPackageName() text passed along; otherwise it is null.
     */
    private final void failAllListeners(ConnectionResult connectionResult) {
        for (PendingConnectionResults pendingConnectionResults : (Set<PendingConnectionResults>) this.pendingListeners) {
            String str = null;
            if (com.google.android.gms.common.internal.Objects.equal(connectionResult, ConnectionResult.RESULT_SUCCESS)) {
                str = this.apiClient.getEndpointPackageName();
            }
            pendingConnectionResults.setResult(this.apiKey, connectionResult, str);
        }
        this.pendingListeners.clear();
    }

    /**
     * Fails and removes every queued call, not only those with methodId 2.
     */
    private final void failWithStatus(Status status) {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        failPending(status, null, false);
    }

    /**
     * Pulling all pending API calls in queue and either setting status or exceptions on them.
     */
    private final void failPending(Status status, Exception exception, boolean z) {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        // Exactly one of status and exception must be non-null; passing both or neither throws
        // IllegalArgumentException.
        if ((status == null) == (exception == null)) {
            throw new IllegalArgumentException(StringIndexer._getString("6100"));
        }
        Iterator iterator = this.queue.iterator();
        while (iterator.hasNext()) {
            ApiCall next = (ApiCall) iterator.next();
            // With z true, only calls whose methodId is 2 are failed. The rest stay queued, which
            // handleConnectionResult relies on before it tries a resolution.
            if (!z || next.methodId == 2) {
                if (status != null) {
                    next.setFailedStatus(status);
                } else {
                    next.setFailedException(exception);
                }
                iterator.remove();
            }
        }
    }

    private final void drainQueue() {
        ArrayList arrayList = new ArrayList(this.queue);
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ApiCall call = (ApiCall) arrayList.get(i);
            // Stops at the first check that finds the client disconnected and leaves the remaining
            // calls queued in order. Calls for which tryDispatch returns false also stay queued.
            if (!this.apiClient.isConnected()) {
                return;
            }
            if (tryDispatch(call)) {
                this.queue.remove(call);
            }
        }
    }

    /**
     * The order matters. The old result is cleared and listeners hear success, then pending
     * reconnect messages are withdrawn and listeners are registered again. Only after that are
     * queued calls sent and the heartbeat started.
     */
    private final void resumeConnected() {
        clearResult();
        failAllListeners(ConnectionResult.RESULT_SUCCESS);
        cancelReconnect();
        Iterator it = this.registrations.values().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            RegistrationHolder holder = (RegistrationHolder) it.next();
            // A registration that needs a feature the client lacks is dropped for good, not kept
            // for a later connect.
            if (findUnsupportedFeature(holder.registrationMethod.getFeatures()) != null) {
                it.remove();
                continue;
            }
            try {
                holder.registrationMethod.registerListener(this.apiClient, new TaskCompletionSource<>());
            } catch (DeadObjectException e) {
                onConnectionSuspended(3);
                this.apiClient.disconnect(StringIndexer._getString("6101"));
                break;
            } catch (RemoteException e2) {
                // Any other remote failure drops only that registration, and the loop goes on.
                it.remove();
            }
        }
        drainQueue();
        scheduleHeartbeat();
    }

    /**
     * Registrations are kept so that resumeConnected can register them again; here only their
     * cleanup runs. Tracked results fail with the cause and the client's last disconnect message,
     * and messages 9 (after 5 s) and 11 (after 120 s) are posted for this key.
     */
    private final void onSuspendedInternal(int cause) {
        clearResult();
        this.connecting = true;
        this.tracker.failAll(cause, this.apiClient.getLastDisconnectMessage());
        com.google.android.gms.common.api.internal.ApiKey clientKey = this.apiKey;
        Handler handler = GoogleApiManager.getHandler(this.manager);
        GoogleApiManager googleApiManager = this.manager;
        handler.sendMessageDelayed(Message.obtain(GoogleApiManager.getHandler(googleApiManager), 9, clientKey), 5000);
        com.google.android.gms.common.api.internal.ApiKey clientKey2 = this.apiKey;
        Handler handler2 = GoogleApiManager.getHandler(this.manager);
        GoogleApiManager googleApiManager2 = this.manager;
        handler2.sendMessageDelayed(Message.obtain(GoogleApiManager.getHandler(googleApiManager2), 11, clientKey2), 120000);
        GoogleApiManager.getClientSettings(this.manager).zac();
        for (RegistrationHolder holder : (Collection<RegistrationHolder>) this.registrations.values()) {
            holder.cleanup.run();
        }
    }

    private final void scheduleHeartbeat() {
        com.google.android.gms.common.api.internal.ApiKey clientKey = this.apiKey;
        // Withdrawing first keeps at most one message 12 pending for this key; each send pushes it
        // back by getTimeoutMs.
        GoogleApiManager.getHandler(this.manager).removeMessages(12, clientKey);
        com.google.android.gms.common.api.internal.ApiKey clientKey2 = this.apiKey;
        Handler handler = GoogleApiManager.getHandler(this.manager);
        GoogleApiManager googleApiManager = this.manager;
        handler.sendMessageDelayed(GoogleApiManager.getHandler(googleApiManager).obtainMessage(12, clientKey2),
                GoogleApiManager.getTimeoutMs(this.manager));
    }

    private final void dispatchRequest(ApiCall call) {
        // The call is registered with the tracker before it runs, so checkReady counts it as
        // pending.
        call.notifyCompletion(this.tracker, supportsFeatures());
        try {
            call.execute(this);
        } catch (DeadObjectException e) {
            onConnectionSuspended(1);
            this.apiClient.disconnect(StringIndexer._getString("6102"));
        }
    }

    private final void cancelReconnect() {
        // Acts only while a reconnect is pending: it withdraws messages 11 and 9 for this key and
        // clears the flag.
        if (this.connecting) {
            GoogleApiManager googleApiManager = this.manager;
            com.google.android.gms.common.api.internal.ApiKey clientKey = this.apiKey;
            GoogleApiManager.getHandler(googleApiManager).removeMessages(11, clientKey);
            GoogleApiManager googleApiManager2 = this.manager;
            com.google.android.gms.common.api.internal.ApiKey clientKey2 = this.apiKey;
            GoogleApiManager.getHandler(googleApiManager2).removeMessages(9, clientKey2);
            this.connecting = false;
        }
    }

    /**
     * Returns true when the call leaves the queue, whether sent or failed, and false when it must
     * wait. Example: a call needs feature f version 4 and the client offers version 3. A warning
     * is logged. If the manager isEnabled and the call auto-resolves, it waits and false is
     * returned. Otherwise it fails with UnsupportedApiCallException and true is returned.
     */
    private final boolean tryDispatch(ApiCall apiCall) {
        if (!(apiCall instanceof ApiCallBase)) {
            dispatchRequest(apiCall);
            return true;
        }
        ApiCallBase apiCallBase = (ApiCallBase) apiCall;
        Feature findUnsupportedFeature = findUnsupportedFeature(apiCallBase.getFeatures(this));
        if (findUnsupportedFeature == null) {
            dispatchRequest(apiCall);
            return true;
        }
        String name = this.apiClient.getClass().getName();
        String o1 = findUnsupportedFeature.getName();
        long p1 = findUnsupportedFeature.getVersion();
        StringBuilder containerBuilder = new StringBuilder();
        containerBuilder.append(name);
        containerBuilder.append(StringIndexer._getString("6103"));
        containerBuilder.append(o1);
        containerBuilder.append(StringIndexer._getString("6104"));
        containerBuilder.append(p1);
        containerBuilder.append(StringIndexer._getString("6105"));
        Log.w(StringIndexer._getString("6106"), containerBuilder.toString());
        if (GoogleApiManager.isEnabled(this.manager) && apiCallBase.isAutoResolve(this)) {
            ApiKey apiKey = new ApiKey(this.apiKey, findUnsupportedFeature, null);
            int indexOf = this.featureRetries.indexOf(apiKey);
            if (indexOf >= 0) {
                // The stored instance is used rather than the new equal one, because
                // removeMessages compares by identity. A repeat only restarts the 5 s message 15
                // and leaves message 16 running.
                ApiKey apiKey2 = (ApiKey) this.featureRetries.get(indexOf);
                GoogleApiManager.getHandler(this.manager).removeMessages(15, apiKey2);
                Handler handler = GoogleApiManager.getHandler(this.manager);
                GoogleApiManager googleApiManager = this.manager;
                handler.sendMessageDelayed(Message.obtain(GoogleApiManager.getHandler(googleApiManager), 15, apiKey2), 5000);
            } else {
                // On the first wait for this feature, message 15 is posted after 5 s and message
                // 16 after 120 s, then a resolution is requested with a ConnectionResult of code
                // 2.
                this.featureRetries.add(apiKey);
                Handler handler2 = GoogleApiManager.getHandler(this.manager);
                GoogleApiManager googleApiManager2 = this.manager;
                handler2.sendMessageDelayed(Message.obtain(GoogleApiManager.getHandler(googleApiManager2), 15, apiKey), 5000);
                Handler handler3 = GoogleApiManager.getHandler(this.manager);
                GoogleApiManager googleApiManager3 = this.manager;
                handler3.sendMessageDelayed(Message.obtain(GoogleApiManager.getHandler(googleApiManager3), 16, apiKey), 120000);
                ConnectionResult connectionResult2 = new ConnectionResult(2, null);
                // A client group that lists this key takes the result first. Otherwise the
                // manager's isResolutionNeeded is called, and its answer is not used here.
                if (!notifyResolution(connectionResult2)) {
                    this.manager.isResolutionNeeded(connectionResult2, this.clientId);
                }
            }
            return false;
        }
        apiCallBase.setFailedException(new UnsupportedApiCallException(findUnsupportedFeature));
        return true;
    }

    private final boolean notifyResolution(ConnectionResult connectionResult) {
        // Under the manager's lock, returns true only when a current group exists and contains
        // this key; the result is then posted to that group with clientId.
        synchronized (GoogleApiManager.getLock()) {
            GoogleApiManager googleApiManager = this.manager;
            if (GoogleApiManager.getCurrentClientGroup(googleApiManager) == null || !GoogleApiManager.getClientGroupMembers(googleApiManager).contains(this.apiKey)) {
                return false;
            }
            GoogleApiManager.getCurrentClientGroup(this.manager).postResult(connectionResult, this.clientId);
            return true;
        }
    }

    /**
     * True only when connected with no registrations and nothing tracked; only then is
     * apiClient.disconnect() called. With z set, tracked work reschedules the heartbeat instead.
     */
    private final boolean checkReady(boolean z) {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        // A disconnected client or any live registration gives false and changes nothing.
        if (!this.apiClient.isConnected() || !this.registrations.isEmpty()) {
            return false;
        }
        if (!this.tracker.hasPending()) {
            this.apiClient.disconnect(StringIndexer._getString("6107"));
            return true;
        } else if (z) {
            scheduleHeartbeat();
            return false;
        } else {
            return false;
        }
    }

    public final void clearResult() {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        this.connectionResult = null;
    }

    /**
     * Does nothing while connected or while isConnecting() is true. A nonzero availability code is treated as
     * a failure and no connection is attempted.
     */
    public final void connect() {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        if (!this.apiClient.isConnected() && !this.apiClient.isConnecting()) {
            try {
                GoogleApiManager googleApiManager = this.manager;
                int availability = GoogleApiManager.getClientSettings(googleApiManager).zab(GoogleApiManager.getContext(googleApiManager),
                        this.apiClient);
                // Any nonzero code is logged and handled as a failed connection with no exception,
                // so it is stored for replay if nothing is queued.
                if (availability != 0) {
                    ConnectionResult connectionResult = new ConnectionResult(availability, null);
                    String name = this.apiClient.getClass().getName();
                    String valueOf = String.valueOf(connectionResult);
                    StringBuilder containerBuilder = new StringBuilder();
                    containerBuilder.append(StringIndexer._getString("6109"));
                    containerBuilder.append(name);
                    containerBuilder.append(StringIndexer._getString("6110"));
                    containerBuilder.append(valueOf);
                    Log.w(StringIndexer._getString("6108"), containerBuilder.toString());
                    handleConnectionResult(connectionResult, null);
                    return;
                }
            } catch (IllegalStateException e2) {
                // An IllegalStateException from the availability check becomes code 10 with the
                // exception attached, so any queued calls fail with that exception.
                handleConnectionResult(new ConnectionResult(10), e2);
                return;
            }
            GoogleApiManager googleApiManager = this.manager;
            com.google.android.gms.common.api.Api.Client client = this.apiClient;
            com.google.android.gms.common.api.internal.ApiKey clientKey = this.apiKey;
            ClientConnectionCallbacks callbacks = new ClientConnectionCallbacks(googleApiManager, client, clientKey);
            // Sign-in starts before connect() is called. checkNotNull holds because the constructor
            // built the helper whenever requiresSignIn() is true.
            if (client.requiresSignIn()) {
                com.google.android.gms.common.internal.Preconditions.checkNotNull(this.helper).startSignIn(callbacks);
            }
            try {
                this.apiClient.connect(callbacks);
            } catch (SecurityException e) {
                // A SecurityException from connect is handled the same way.
                handleConnectionResult(new ConnectionResult(10), e);
            }
        }
    }

    /**
     * When connected, the call is dispatched and the heartbeat restarts, or it is queued if it
     * waits for a feature. When disconnected, it is always queued first. A stored result with hasResolution()
     * true is replayed; otherwise a connection is started.
     */
    public final void enqueue(ApiCall call) {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        if (this.apiClient.isConnected()) {
            if (tryDispatch(call)) {
                scheduleHeartbeat();
                return;
            } else {
                this.queue.add(call);
                return;
            }
        }
        this.queue.add(call);
        ConnectionResult connectionResult = this.connectionResult;
        if (connectionResult == null || !connectionResult.hasResolution()) {
            connect();
        } else {
            handleConnectionResult(this.connectionResult, null);
        }
    }

    final void incrementAttempts() {
        this.attempts++;
    }

    /**
     * Sign-in is stopped first, then the stored result is cleared, zac is called on the client
     * settings and pending listeners are told. Only after that does the result decide what happens
     * to queued work.
     */
    public final void handleConnectionResult(ConnectionResult connectionResult, Exception exc) {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        SignInClient signInClient = this.helper;
        if (signInClient != null) {
            signInClient.stopSignIn();
        }
        clearResult();
        GoogleApiManager.getClientSettings(this.manager).zac();
        failAllListeners(connectionResult);
        // For the telemetry logging client with any code but 24, telemetry is disabled and message 19 is
        // posted after 300000 ms (5 min).
        if ((this.apiClient instanceof com.google.android.gms.common.internal.service.zap) && connectionResult.getErrorCode() != 24) {
            GoogleApiManager.setTelemetryDisabled(this.manager, true);
            Handler handler = GoogleApiManager.getHandler(this.manager);
            GoogleApiManager googleApiManager = this.manager;
            handler.sendMessageDelayed(GoogleApiManager.getHandler(googleApiManager).obtainMessage(19), 300000);
        }
        // Code 4 fails every queued call with the sign-out status, and nothing is stored.
        if (connectionResult.getErrorCode() == 4) {
            failWithStatus(GoogleApiManager.getSignOutStatus());
        } else if (this.queue.isEmpty()) {
            // With nothing queued, the result is kept so that the next enqueue can replay it when
            // hasResolution() is true.
            this.connectionResult = connectionResult;
        } else {
            // An attached exception fails every queued call with that exception.
            if (exc != null) {
                com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
                failPending(null, exc, false);
                return;
            }
            if (GoogleApiManager.isEnabled(this.manager)) {
                // Example: code 7 arrives with two queued calls, one with methodId 2. That one
                // fails with the error status. A client group or isResolutionNeeded may take over
                // the other; if neither does and no reconnect is pending, it fails too.
                failPending(GoogleApiManager.createErrorStatusStatic(this.apiKey, connectionResult), null, true);
                if (!this.queue.isEmpty() && !notifyResolution(connectionResult) && !this.manager.isResolutionNeeded(connectionResult, this.clientId)) {
                    // Code 18, or a reconnect already pending, keeps the calls queued and retries
                    // through message 9 after 5 s instead of failing them.
                    if (connectionResult.getErrorCode() == 18) {
                        this.connecting = true;
                    }
                    if (this.connecting) {
                        Handler handler2 = GoogleApiManager.getHandler(this.manager);
                        GoogleApiManager googleApiManager2 = this.manager;
                        Message obtain = Message.obtain(GoogleApiManager.getHandler(googleApiManager2), 9, this.apiKey);
                        handler2.sendMessageDelayed(obtain, 5000);
                        return;
                    }
                    failWithStatus(GoogleApiManager.createErrorStatusStatic(this.apiKey, connectionResult));
                }
            } else {
                // When the manager is not enabled, no resolution is tried and all queued calls
                // fail.
                failWithStatus(GoogleApiManager.createErrorStatusStatic(this.apiKey, connectionResult));
            }
        }
    }

    /**
     * Passes a message naming the client and result to apiClient.disconnect(), then runs the normal failure
     * path.
     */
    public final void failWithResult(ConnectionResult connectionResult) {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        com.google.android.gms.common.api.Api.Client client = this.apiClient;
        String name = client.getClass().getName();
        String valueOf = String.valueOf(connectionResult);
        StringBuilder containerBuilder = new StringBuilder();
        containerBuilder.append(StringIndexer._getString("6111"));
        containerBuilder.append(name);
        containerBuilder.append(StringIndexer._getString("6112"));
        containerBuilder.append(valueOf);
        client.disconnect(containerBuilder.toString());
        handleConnectionResult(connectionResult, null);
    }

    /**
     * The listener hears the next outcome once, through failAllListeners.
     */
    public final void addListener(PendingConnectionResults pendingConnectionResults) {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        this.pendingListeners.add(pendingConnectionResults);
    }

    /**
     * Acts only while a reconnect is pending; connect() itself ignores a client that is already
     * connected or connecting.
     */
    public final void reconnectIfNeeded() {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        if (this.connecting) {
            connect();
        }
    }

    /**
     * Queued calls fail first and tracked calls are cancelled. Then an UnregisterCall is enqueued
     * for each registration key, so those calls are not among the ones just failed. Listeners then
     * get a code 4 result, and a connected client is signed out with a ClientCallback.
     */
    public final void disconnect() {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        failWithStatus(GoogleApiManager.signInRequiredStatus);
        this.tracker.cancelAll();
        // A copy of the keys is iterated, so changes to registrations while the unregister calls
        // are enqueued cannot disturb the loop.
        ListenerHolder.ListenerKey[] listenerKeysForDeregister = (ListenerHolder.ListenerKey[]) this.registrations.keySet()
                .toArray(new ListenerHolder.ListenerKey[0]);
        for (ListenerHolder.ListenerKey listenerKey : listenerKeysForDeregister) {
            enqueue(new UnregisterCall(listenerKey, new TaskCompletionSource<>()));
        }
        failAllListeners(new ConnectionResult(4));
        if (this.apiClient.isConnected()) {
            this.apiClient.onUserSignOut(new ClientCallback(this));
        }
    }

    /**
     * Acts only while a reconnect is pending. Status 21 is used when availability isGooglePlayServicesAvailable() returns 18,
     * and 22 otherwise.
     */
    public final void handleUnavailable() {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        if (this.connecting) {
            cancelReconnect();
            Status status;
            GoogleApiManager googleApiManager = this.manager;
            if (GoogleApiManager.getAvailability(googleApiManager).isGooglePlayServicesAvailable(GoogleApiManager.getContext(googleApiManager)) == 18) {
                status = new Status(21, StringIndexer._getString("6113"));
            } else {
                status = new Status(22, StringIndexer._getString("6114"));
            }
            failWithStatus(status);
            this.apiClient.disconnect(StringIndexer._getString("6115"));
        }
    }

    final boolean isClientConnected() {
        return this.apiClient.isConnected();
    }

    public final boolean supportsFeatures() {
        return this.apiClient.requiresSignIn();
    }

    @ResultIgnorabilityUnspecified
    public final boolean checkReadyWithRetry() {
        return checkReady(true);
    }

    public final int getClientId() {
        return this.clientId;
    }

    final int getAttemptCount() {
        return this.attempts;
    }

    /**
     * The stored failure; null after any clearResult.
     */
    public final ConnectionResult getConnectionResult() {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        return this.connectionResult;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        // Runs directly when already on the handler's looper and otherwise reposts as a
        // CallbackRunnable, so state is only touched on that thread.
        if (Looper.myLooper() == GoogleApiManager.getHandler(this.manager).getLooper()) {
            resumeConnected();
        } else {
            GoogleApiManager.getHandler(this.manager).post(new CallbackRunnable(this));
        }
    }

    public final com.google.android.gms.common.api.Api.Client getApiClientInstance() {
        return this.apiClient;
    }

    public final Map getRegistrations() {
        return this.registrations;
    }

    /**
     * Suspension follows the same thread rule as onConnected().
     */
    @Override
    public final void onConnectionSuspended(int cause) {
        if (Looper.myLooper() == GoogleApiManager.getHandler(this.manager).getLooper()) {
            onSuspendedInternal(cause);
        } else {
            GoogleApiManager.getHandler(this.manager).post(new SuspendRunnable(this, cause));
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // Not reposted: handleConnectionResult asserts the handler thread, so this callback must
        // arrive there.
        handleConnectionResult(connectionResult, null);
    }
}
