package gms.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

import static kdkj.strings.StringIndexer._getString;

/**
 * A call to a client whose result is delivered through a task completion source.
 */
public abstract class TaskApiCall<A extends com.google.android.gms.common.api.Api.AnyClient, ResultT> {
    private final Feature[] features;
    private final boolean autoResolve;
    private final int featureVersion;

    /**
     * Without features, this call never auto-resolves and has feature version 0.
     */
    @Deprecated
    public TaskApiCall() {
        features = null;
        autoResolve = false;
        featureVersion = 0;
    }

    protected TaskApiCall(Feature[] features, boolean autoResolve, int featureVersion) {
        this.features = features;
        // Auto-resolve needs features: with features null and autoResolve true, the stored value
        // is false. An empty array from setFeatures() with no arguments is non-null, so it keeps
        // true.
        this.autoResolve = features != null && autoResolve;
        this.featureVersion = featureVersion;
    }

    /**
     * Runs the call on the given client and completes the completion source with its result.
     */
    protected abstract void execute(A client, com.google.android.gms.tasks.TaskCompletionSource<ResultT> completionSource) throws RemoteException;

    /** Whether missing APIs and features may be resolved automatically; only when features are set. */
    public boolean isAutoResolve() {
        return autoResolve;
    }

    public static <A extends com.google.android.gms.common.api.Api.AnyClient, ResultT> TaskApiCallBuilder<A, ResultT> builder() {
        return new TaskApiCallBuilder<>(null);
    }

    /** The set of features that this call may use. */
    public final Feature[] getFeatures() {
        return features;
    }

    /** The minimum feature version required to utilize this method. */
    public final int getFeatureVersion() {
        return featureVersion;
    }

    public static class TaskApiCallBuilder<A extends com.google.android.gms.common.api.Api.AnyClient, ResultT> {
        private RemoteCall<A, com.google.android.gms.tasks.TaskCompletionSource<ResultT>> executeMethod;
        /**
         * Defaults to true, but only takes effect once setFeatures() has been called.
         */
        private boolean autoResolve = true;
        private Feature[] features;
        private int featureVersion = 0;

        /**
         * The constants argument is not used; builder() passes null.
         */
        TaskApiCallBuilder(ApiConstants constants) {
        }

        static RemoteCall getExecuteMethod(TaskApiCallBuilder builder) {
            return builder.executeMethod;
        }

        public TaskApiCall<A, ResultT> build() {
            // Only executeMethod is required; features, auto-resolve and feature version keep
            // their defaults.
            com.google.android.gms.common.internal.Preconditions.checkArgument(executeMethod != null, _getString("5830"));
            return new FeatureRequestMethod(this, features, autoResolve, featureVersion);
        }

        /** Sets the call that runs on the client. */
        public TaskApiCallBuilder<A, ResultT> setExecuteMethod(RemoteCall<A, com.google.android.gms.tasks.TaskCompletionSource<ResultT>> executeMethod) {
            this.executeMethod = executeMethod;
            return this;
        }

        /**
         * Sets whether this request is allowed to automatically resolve missing APIs and Features.
         * If not set explicitly, true will be assumed.
         */
        public TaskApiCallBuilder<A, ResultT> setAutoResolve(boolean autoResolve) {
            this.autoResolve = autoResolve;
            return this;
        }

        /** Sets the {@link Feature Features} required for this request. If not set, none are required. */
        public TaskApiCallBuilder<A, ResultT> setFeatures(Feature... features) {
            // Stored as given, without copying; calling with no arguments sets an empty, non-null
            // array.
            this.features = features;
            return this;
        }

        /** Sets the specific feature version required for the request. */
        public TaskApiCallBuilder<A, ResultT> setFeatureVersion(int featureVersion) {
            // Defaults to 0 when not set.
            this.featureVersion = featureVersion;
            return this;
        }
    }
}
