/*
 * Builds BackgroundTaskRunner instances from four javax.inject providers, for use as a Dagger
 * factory. The constructor or create stores the providers, and get pulls one value from each and
 * hands them to newInstance, which calls the runner's package-private constructor.
 */
package app.background;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import app.task.TaskRunner;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class BackgroundTaskRunner_Factory implements com.google.android.datatransport.runtime.dagger.internal.Factory<BackgroundTaskRunner> {

    /**
     * Each provider is read only inside get, so values are resolved when a runner is built, not
     * when the factory is made.
     */
    private final Provider<Executor> executorProvider;

    private final Provider<EventStore> dataSourceProvider;

    private final Provider<TaskScheduler> schedulerProvider;

    private final Provider<TaskRunner> dispatcherProvider;

    public BackgroundTaskRunner_Factory(Provider<Executor> executorProvider,
                                        Provider<EventStore> dataSourceProvider,
                                        Provider<TaskScheduler> schedulerProvider,
                                        Provider<TaskRunner> dispatcherProvider) {
        this.executorProvider = executorProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.schedulerProvider = schedulerProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static BackgroundTaskRunner_Factory create(Provider<Executor> executorProvider,
                                                      Provider<EventStore> dataSourceProvider,
                                                      Provider<TaskScheduler> schedulerProvider,
                                                      Provider<TaskRunner> dispatcherProvider) {
        return new BackgroundTaskRunner_Factory(executorProvider, dataSourceProvider, schedulerProvider, dispatcherProvider);
    }

    /**
     * Must stay in app.background: the runner's constructor has no access modifier, so only
     * same-package code can call it.
     */
    public static BackgroundTaskRunner newInstance(Executor executor,
                                                   EventStore dataSource,
                                                   TaskScheduler scheduler,
                                                   TaskRunner dispatcher) {
        return new BackgroundTaskRunner(executor, dataSource, scheduler, dispatcher);
    }

    /**
     * Calls every provider and constructs a new runner on each call, so the factory caches
     * nothing; the argument order must match the constructor: executor, event store, scheduler,
     * dispatcher.
     */
    @Override
    public BackgroundTaskRunner get() {
        return newInstance(executorProvider.get(), dataSourceProvider.get(), schedulerProvider.get(), dispatcherProvider.get());
    }
}
