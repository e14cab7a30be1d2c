/*
 * Static helper that builds the PreLoginViewModel by delegating to
 * EnhancedSecurityModule.provideService. It passes arg0 to arg3 in parameter order (content API,
 * identity API, storage session, identity cache) and checks the result through
 * Preconditions.checkNotNull.
 */
package app.security.module;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.startup.PreLoginViewModel;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class EnhancedSecurityServiceFactory implements Factory<PreLoginViewModel> {
    public static PreLoginViewModel provideService(
            EnhancedSecurityModule module,
            ContentApi arg0,
            IdentityServiceApi arg1,
            StorageSession arg2,
            IdentityCache arg3
    ) {
        return Preconditions.checkNotNull(
                module.provideService(arg0, arg1, arg2, arg3), "Cannot return null from a non-@Nullable @Provides method");
    }
}
