/*
 * Static helper that calls AuthModule.provideAuthViewModel with the given dependencies and passes
 * the result through Preconditions.checkNotNull with a message about non-@Nullable @Provides
 * methods.
 */
package app.authentication.di;

import app.di8.Preconditions;

import app.content.ContentApi;

import app.identity.IdentityServiceApi;

import app.bridge.StorageSession;

import app.identity2.IdentityCache;

import app.di8.Factory;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreloginViewModel2;

public final class AuthViewModelProvider implements Factory<PreloginViewModel2> {

    public static PreloginViewModel2 provideAuthViewModel(AuthModule instance, ContentApi contentApi, IdentityServiceApi identityServiceApi, StorageSession storageSession, IdentityCache identityCache) {
        // The module instance supplies the view model; this wrapper adds only the null check
        // around it.
        return Preconditions.checkNotNull(instance.provideAuthViewModel(contentApi, identityServiceApi, storageSession,identityCache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
