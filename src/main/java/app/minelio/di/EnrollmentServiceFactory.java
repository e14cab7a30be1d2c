/*
 * Gives a static way to obtain the ForeignExchangeViewModel binding. It forwards a MineLioModule
 * instance and seven dependencies to that module's provideEnrollmentService in the same order. The
 * result then passes through Preconditions.checkNotNull, with a message about non-@Nullable
 * @Provides methods.
 */
package app.minelio.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.network.api.CitiMobileApi;

import auth.api.AuthService;

import app.di8.d_2;
import app.di8.Preconditions;

import exchangerate.ForeignExchangeViewModel;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import rules.RulesManager;

/**
 * Holds no state, and its one shown member is static, so a caller needs the module instance and
 * every dependency in hand before calling it.
 */
public final class EnrollmentServiceFactory implements d_2<ForeignExchangeViewModel> {
    /**
     * Static entry that takes the module instance explicitly. Keep the argument order in line with
     * MineLioModule.provideEnrollmentService, since every value is passed straight through
     * in that order.
     */
    public static ForeignExchangeViewModel provideEnrollmentService(MineLioModule instance, AuthService segmentService,
                                                                    StorageSession sessionData,
                                                                    ContentApi contentService, CitiMobileApi proxyService,
                                                                    RulesManager rulesManager, Gson gson, IKeyValueStore keyValueStore
    ) {
        return Preconditions.checkNotNull(instance.provideEnrollmentService(segmentService, sessionData,
                contentService, proxyService, rulesManager, gson, keyValueStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
