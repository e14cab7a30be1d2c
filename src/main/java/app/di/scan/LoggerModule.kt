package app.di.scan

import app.context2.LoggerSink
import app.elvolor.ElvoLorStarter
import javax.inject.Singleton

class LoggerModule {
    /**
     * Singleton scope, so one ElvoLorStarter wraps the injected LoggerSink for the whole app.
     */
    @Singleton
    fun provideLoggerService(loggerManager: LoggerSink): ElvoLorStarter {
        return ElvoLorStarter(loggerManager)
    }
}
