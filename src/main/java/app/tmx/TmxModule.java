/*
 * Creates the TmxDBHelper and the ContentScreen used by the tmx factories: the helper comes from
 * TmxDBHelper.getInstance and the screen is a TmxManagerImpl built from eight dependencies, that
 * helper among them. Both methods carry javax.inject @Singleton.
 */
package app.tmx;

import android.content.Context;

import app.interdiction.ApiService2;

import com.renvetro.mobile.pt3.TmxDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AuthenticationService;
import com.renvetro.mobile.pt3.starter.tmx.managerImpl.TmxManagerImpl;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import javax.inject.Singleton;

import app.bridge.StorageSession;
import events.EventBus;
import rules.RulesManager;
import app.view.ContentScreen;

public class TmxModule {

    @Singleton
    TmxDBHelper provideTmxDBHelper(Context context) {
        // The helper is obtained through getInstance with the given Context rather than
        // constructed here.
        return TmxDBHelper.getInstance(context);
    }

    @Singleton
    ContentScreen provideTmxManager(
            StorageSession sessionManager,
            TmxDBHelper mTmxDBHelper,
            Context context,
            EventBus eventBus,
            RulesManager featureFlagHolder,
            ApiService2 apiService,
            AuthenticationService authenticationService,
            AppFlowPerfLogger appFlowPerfLogger
    ) {
        // Passes the eight dependencies to TmxManagerImpl in the order they are declared.
        return new TmxManagerImpl(sessionManager, mTmxDBHelper, context, eventBus, featureFlagHolder, apiService, authenticationService, appFlowPerfLogger);
    }

}
