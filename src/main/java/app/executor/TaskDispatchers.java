package app.executor;

import androidx.work.impl.utils.taskexecutor.SerialExecutor;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public interface TaskDispatchers {

    // Executor that runs tasks on the main thread
    Executor getMainThreadExecutor();

    // Executor that runs submitted tasks
    SerialExecutor getTaskExecutor();

    // Coroutine dispatcher backed by the task executor
    default CoroutineDispatcher getDispatcher() {
        // Wraps the task executor anew on every call; implementations can override this to reuse
        // one dispatcher.
        return ExecutorsKt.from(getTaskExecutor());
    }

    // Runs the runnable on the task executor
    default void postTask(Runnable runnable) {
        getTaskExecutor().execute(runnable);
    }
}
