/*
 * Exposes the identity repository under the IdentityService type: get() resolves
 * IdentityServiceApi from its provider and hands it to the module, which returns that same object.
 * The result goes through Preconditions.checkNotNull with the non-@Nullable @Provides message, and
 * this factory caches nothing.
 */
package service.di;

import identity.IdentityService;

import app.di8.d_2;
import app.di8.Preconditions;

import app.identity.IdentityServiceApi;

import javax.inject.Provider;

public final class ServiceBindingFactory implements d_2<IdentityService> {
    private final ServiceModule module;
    private final Provider<IdentityServiceApi> repositoryProvider;

    public ServiceBindingFactory(ServiceModule module, Provider<IdentityServiceApi> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static ServiceBindingFactory create(ServiceModule module, Provider<IdentityServiceApi> repositoryProvider) {
        return new ServiceBindingFactory(module, repositoryProvider);
    }

    public static IdentityService provideServiceBinding(ServiceModule instance, IdentityServiceApi repository) {
        return Preconditions.checkNotNull(instance.provideServiceBinding(repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IdentityService get() {
        return provideServiceBinding(module, repositoryProvider.get());
    }
}
