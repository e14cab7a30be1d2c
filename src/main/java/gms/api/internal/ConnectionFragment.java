/*
 * Lifecycle callback on an activity's host that gathers the API keys whose resolution runs through
 * this activity, and keeps GoogleApiManager aware of it as a client group. attachTo looks up an
 * existing callback by tag or builds a new one, adds the key and registers the group. onStop and
 * onResume register it again only while it holds keys, and onDestroy removes it. Resolution
 * outcomes go back to the manager: a failure to handleConnectionFailure with its client id, and
 * success to onStart.
 */
package gms.api.internal;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;

import kdkj.strings.StringIndexer;

public final class ConnectionFragment extends ResolutionFragment {

    /**
     * API keys routed through this activity; being an ArraySet, it stores a key attached twice
     * only once.
     */
    private final androidx.collection.ArraySet callbacks = new androidx.collection.ArraySet<>();
    private final GoogleApiManager listener;

    ConnectionFragment(LifecycleFragmentHost lifecycleFragment, GoogleApiManager listener,
                       com.google.android.gms.common.GoogleApiAvailability apiAvailability) {
        super(lifecycleFragment, apiAvailability);
        this.listener = listener;
        lifecycle.addCallback(StringIndexer._getString("5635"), this);
    }

    public static void attachTo(Activity activity,
                                GoogleApiManager listener, com.google.android.gms.common.api.internal.ApiKey apiKey) {
        // fromActivity returns the host for this activity. A callback already present under the
        // lookup tag is reused; otherwise the constructor registers a new one.
        LifecycleFragmentHost fragment = LifecycleFragment.fromActivity(activity);

        ConnectionFragment callback =
                fragment.getCallbackOrNull(StringIndexer._getString("5636"),
                        ConnectionFragment.class);
        if (callback == null) {
            callback =
                    new ConnectionFragment(fragment, listener, com.google.android.gms.common.GoogleApiAvailability.getInstance());
        }
        // A null key throws here, before the set or the manager is touched.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(apiKey, StringIndexer._getString("5637"));
        callback.callbacks.add(apiKey);
        // Registered on every attach, including one that reuses an existing callback.
        listener.addClientGroup(callback);
    }

    final androidx.collection.ArraySet getApiKeys() {
        return callbacks;
    }

    /**
     * An empty set means nothing resolves through this activity, so there is nothing to register.
     */
    private final void notifyIfNeeded() {
        if (!callbacks.isEmpty()) {
            listener.addClientGroup(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        notifyIfNeeded();
    }

    @Override
    public final void onResume() {
        super.onResume();
        notifyIfNeeded();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        listener.removeClientGroup(this);
    }

    @Override
    protected final void onResolutionFailed(ConnectionResult connectionResult, int clientId) {
        listener.handleConnectionFailure(connectionResult, clientId);
    }

    @Override
    protected final void onResolved() {
        listener.onStart();
    }

    final androidx.collection.ArraySet getListeners() {
        return callbacks;
    }
}
