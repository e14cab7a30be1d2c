package gms.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

/**
 * Registers the listener held by a {@link ListenerHolder} with a client.
 */
public abstract class RegistrationMethod<A extends com.google.android.gms.common.api.Api.AnyClient, L> {

    private final ListenerHolder listenerHolder;
    private final Feature[] features;
    private final boolean autoResolve;
    private final int featureVersion;

    /** Creates a new registration method for a given listener holder. */
    protected RegistrationMethod(ListenerHolder<L> listenerHolder) {
        // Defaults: no features, no auto-resolve, feature version 0.
        this(listenerHolder, null, false, 0);
    }

    protected RegistrationMethod(ListenerHolder<L> listenerHolder, Feature[] features, boolean autoResolve, int featureVersion) {
        this.listenerHolder = listenerHolder;
        this.features = features;
        this.autoResolve = autoResolve;
        this.featureVersion = featureVersion;
    }

    /**
     * Clears the shared holder: its key becomes null and later notifications end in
     * onNotifyFailed().
     */
    public void clearListener() {
        listenerHolder.clear();
    }

    /**
     * Returns null once clearListener() has run, so such a registration is not recorded by
     * RegisterCall.
     */
    public ListenerHolder.ListenerKey<L> getListenerKey() {
        return listenerHolder.getKey();
    }

    public Feature[] getFeatures() {
        return features;
    }

    public final int getFeatureVersion() {
        return featureVersion;
    }

    public final boolean isAutoResolve() {
        return autoResolve;
    }

    /**
     * Register a listener with a client.
     *
     * @param client the client on which the listener is being registered.
     * @param completionSource the client is expected to resolve the completionSource when successful
     *     and fail it otherwise.
     */
    protected abstract void registerListener(A client, com.google.android.gms.tasks.TaskCompletionSource<Void> completionSource)
            throws RemoteException;
}
