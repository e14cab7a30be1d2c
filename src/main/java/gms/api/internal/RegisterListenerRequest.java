package gms.api.internal;

import com.google.android.gms.common.Feature;

import static kdkj.strings.StringIndexer._getString;

/**
 * Holds the methods that register and unregister a listener.
 *
 * <p>This class is immutable and can be constructed using a {@link RegistrationBuilder}.
 */
public class RegisterListenerRequest<A extends com.google.android.gms.common.api.Api.AnyClient, L> {

    public final RegistrationMethod<A, L> registrationMethod;
    public final TaskApiCall2 unregistrationMethod;
    public final Runnable clearAction;

    /**
     * registrationTag is accepted but not stored.
     */
    RegisterListenerRequest(RegistrationMethod registrationMethod, TaskApiCall2 unregistrationMethod, Runnable clearAction, RegistrationTag registrationTag) {
        this.registrationMethod = registrationMethod;
        this.unregistrationMethod = unregistrationMethod;
        this.clearAction = clearAction;
    }

    public static <A extends com.google.android.gms.common.api.Api.AnyClient, L> RegistrationBuilder<A, L> builder() {
        return new RegistrationBuilder<A, L>(null);
    }

    public static class RegistrationBuilder<A extends com.google.android.gms.common.api.Api.AnyClient, L> {
        private RemoteCall<A, com.google.android.gms.tasks.TaskCompletionSource<Void>> registerMethod;
        private RemoteCall<A, com.google.android.gms.tasks.TaskCompletionSource<Boolean>> unregisterMethod;
        private ListenerHolder<L> listenerHolder;
        /**
         * Defaults when not set: a no-op clear action and auto-resolve on.
         */
        private Runnable clearAction = EmptyRunnable.INSTANCE;
        private boolean autoResolve = true;
        private Feature[] features;
        private int featureVersion;

        /**
         * The tag argument is not used; builder() passes null.
         */
        RegistrationBuilder(CallBuilderTag callBuilderTag) {
        }

        static RemoteCall getRegisterMethod(RegistrationBuilder builder) {
            return builder.registerMethod;
        }

        static RemoteCall getUnregisterMethod(RegistrationBuilder builder) {
            return builder.unregisterMethod;
        }

        public RegisterListenerRequest<A, L> build() {
            com.google.android.gms.common.internal.Preconditions.checkArgument(registerMethod != null, _getString("5682"));
            com.google.android.gms.common.internal.Preconditions.checkArgument(unregisterMethod != null, _getString("5683"));
            // listenerHolder is tested before getKey() is called on it below.
            com.google.android.gms.common.internal.Preconditions.checkArgument(listenerHolder != null, _getString("5684"));
            // The key is taken at build time, so a holder cleared before build() yields a null key
            // here.
            ListenerHolder.ListenerKey<L> key = com.google.android.gms.common.internal.Preconditions.checkNotNull(listenerHolder.getKey(), _getString("5685"));
            // The unregister method is tied to the key captured above, not to the holder.
            return new RegisterListenerRequest<A, L>(
                    new SimpleRegistrationMethod(this, listenerHolder, features, autoResolve, featureVersion),
                    new SimpleUnregisterMethod(this, key),
                    clearAction, null);
        }

        /** Sets the call that registers the listener on the client. */
        public RegistrationBuilder<A, L> setRegisterMethod(RemoteCall<A, com.google.android.gms.tasks.TaskCompletionSource<Void>> registerMethod) {
            this.registerMethod = registerMethod;
            return this;
        }

        /** Sets the call that unregisters the listener on the client. */
        public RegistrationBuilder<A, L> setUnregisterMethod(RemoteCall<A, com.google.android.gms.tasks.TaskCompletionSource<Boolean>> unregisterMethod) {
            this.unregisterMethod = unregisterMethod;
            return this;
        }

        /** Sets the {@link ListenerHolder} to use for listening. */
        public RegistrationBuilder<A, L> setListenerHolder(ListenerHolder<L> listenerHolder) {
            this.listenerHolder = listenerHolder;
            return this;
        }

        /** Sets the {@link Feature Features} required for this request. If not set, none are required. */
        public RegistrationBuilder<A, L> setFeatures(Feature... features) {
            // The array is stored as given, without copying.
            this.features = features;
            return this;
        }

        /**
         * Sets whether this request is allowed to automatically resolve missing APIs and Features.
         * If not set explicitly, true will be assumed.
         */
        public RegistrationBuilder<A, L> setAutoResolve(boolean autoResolve) {
            this.autoResolve = autoResolve;
            return this;
        }

        /** Sets the specific feature version required for the request. */
        public RegistrationBuilder<A, L> setFeatureVersion(int featureVersion) {
            this.featureVersion = featureVersion;
            return this;
        }
    }
}
