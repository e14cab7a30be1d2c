/*
 * Builds ApiModuleProviderImpl from nine javax.inject providers. The constructor or create stores
 * the providers, and get resolves each one and passes the values by position to newInstance, which
 * calls the ApiModuleProviderImpl constructor. Nothing is cached, so each get yields a newly
 * constructed object built from whatever the providers return at that moment.
 */
package app.background;

import android.content.Context;

import app.data.DataSource;
import app.data.TaskWorker;
import app.registry.TaskRegistry;
import app.task.TaskRunner;
import app.time.Clock;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class BackgroundWorker_Factory implements Sg.b_2<ApiModuleProviderImpl> {
    /**
     * Fields pair with constructor parameters by position, not by name: taskSchedulerProvider
     * supplies a TaskRegistry and runnerProvider a TaskScheduler, so keep types and order aligned
     * when editing.
     */
    private final Provider<Context> contextProvider;

    private final Provider<TaskRegistry> taskSchedulerProvider;

    private final Provider<DataSource> dataProvider;

    private final Provider<TaskScheduler> runnerProvider;

    private final Provider<Executor> executorProvider;

    private final Provider<TaskRunner> dispatcherProvider;

    /**
     * Two providers share the Clock type, so only position tells them apart: clockProvider feeds
     * the seventh argument and logClockProvider the eighth, and swapping them still compiles.
     */
    private final Provider<Clock> clockProvider;

    private final Provider<Clock> logClockProvider;

    private final Provider<TaskWorker> workerProvider;

    public BackgroundWorker_Factory(Provider<Context> contextProvider,
                                    Provider<TaskRegistry> taskSchedulerProvider,
                                    Provider<DataSource> dataProvider,
                                    Provider<TaskScheduler> runnerProvider,
                                    Provider<Executor> executorProvider,
                                    Provider<TaskRunner> dispatcherProvider,
                                    Provider<Clock> clockProvider,
                                    Provider<Clock> logClockProvider,
                                    Provider<TaskWorker> workerProvider) {
        this.contextProvider = contextProvider;
        this.taskSchedulerProvider = taskSchedulerProvider;
        this.dataProvider = dataProvider;
        this.runnerProvider = runnerProvider;
        this.executorProvider = executorProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.clockProvider = clockProvider;
        this.logClockProvider = logClockProvider;
        this.workerProvider = workerProvider;
    }

    /**
     * Same as the constructor, exposed as a static entry point that takes the nine providers in
     * the same order.
     */
    public static BackgroundWorker_Factory create(Provider<Context> contextProvider,
                                                  Provider<TaskRegistry> taskSchedulerProvider,
                                                  Provider<DataSource> dataProvider,
                                                  Provider<TaskScheduler> runnerProvider,
                                                  Provider<Executor> executorProvider,
                                                  Provider<TaskRunner> dispatcherProvider,
                                                  Provider<Clock> clockProvider,
                                                  Provider<Clock> logClockProvider,
                                                  Provider<TaskWorker> workerProvider) {
        return new BackgroundWorker_Factory(contextProvider, taskSchedulerProvider, dataProvider, runnerProvider, executorProvider, dispatcherProvider, clockProvider, logClockProvider, workerProvider);
    }

    /**
     * Static so ready values can be passed without providers; this argument order is the only
     * mapping to the ApiModuleProviderImpl constructor, which receives them unchanged.
     */
    public static ApiModuleProviderImpl newInstance(Context context,
                                                    TaskRegistry taskScheduler,
                                                    DataSource data,
                                                    TaskScheduler runner,
                                                    Executor executor,
                                                    TaskRunner dispatcher,
                                                    Clock clock,
                                                    Clock logClock,
                                                    TaskWorker worker) {
        return new ApiModuleProviderImpl(context, taskScheduler, data, runner, executor, dispatcher, clock, logClock, worker);
    }

    /**
     * Calls all nine providers in field order on each invocation; if any provider throws, no
     * object is built and the exception reaches the caller.
     */
    @Override
    public ApiModuleProviderImpl get() {
        return newInstance(contextProvider.get(), taskSchedulerProvider.get(), dataProvider.get(), runnerProvider.get(), executorProvider.get(), dispatcherProvider.get(), clockProvider.get(), logClockProvider.get(), workerProvider.get());
    }
}
