/*
 * Supplies the session manager singleton and builds an error handler from a Lazy logger, so the
 * logger is obtained only if the handler calls get on it.
 */
package app.di2;

import javax.inject.Singleton;

import app.context2.LoggerSink;
import session.SessionManager;
import com.renvetro.mobile.framework.common.error.ServiceExceptionHandler;
import dagger.Lazy;

public class AppModule {
    SessionManager provideSessionManager() {
        return SessionManager.getInstance();
    }

    @Singleton
    ServiceExceptionHandler provideErrorHandler(Lazy<LoggerSink> loggerProvider) {
        return new ServiceExceptionHandler(loggerProvider);
    }
}
