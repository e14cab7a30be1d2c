/*
 * Immutable request naming the optional module APIs to install, with an optional status listener
 * and executor. The builder collects APIs. The package-private constructor requires the list to be
 * non-null and non-empty, and it rejects an executor set without a listener.
 */
package moduleinstall;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.api.OptionalModuleApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class ModuleInstallRequest {
    private final List<OptionalModuleApi> apis;
    private final ModuleInstallStatusListener listener;
    private final Executor executor;

    public static Builder builder() {
        return new Builder();
    }

    ModuleInstallRequest(List<OptionalModuleApi> apis, ModuleInstallStatusListener listener, Executor executor, boolean enabled, ModuleInstallHelper helper) {
        Preconditions.checkNotNull(apis, "APIs must not be null.");
        // Building without any addApi call therefore throws IllegalArgumentException.
        Preconditions.checkArgument(!apis.isEmpty(), "APIs must not be empty.");
        // A listener without an executor is allowed; only the reverse is rejected.
        if (executor != null) {
            Preconditions.checkNotNull(listener, "Listener must not be null when listener executor is set.");
        }

        // The list is stored by reference, so a request shares its builder's list, and later
        // addApi calls on that builder show up in it.
        this.apis = apis;
        this.listener = listener;
        this.executor = executor;
    }

    public List<OptionalModuleApi> getApis() {
        return this.apis;
    }

    public ModuleInstallStatusListener getListener() {
        return this.listener;
    }

    public Executor getExecutor() {
        return this.executor;
    }

    public static class Builder {
        private final List<OptionalModuleApi> apis = new ArrayList<>();
        /**
         * The builder has no setters for these, so both stay null in every built request.
         */
        private ModuleInstallStatusListener listener;
        private Executor executor;

        public Builder() {
        }

        public Builder addApi(OptionalModuleApi api) {
            this.apis.add(api);
            return this;
        }

        public ModuleInstallRequest build() {
            // Passing a null listener and executor always satisfies the listener check.
            return new ModuleInstallRequest(this.apis, this.listener, this.executor, true, (ModuleInstallHelper) null);
        }
    }
}
