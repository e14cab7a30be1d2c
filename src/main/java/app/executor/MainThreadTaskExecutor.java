package app.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutorImpl;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public class MainThreadTaskExecutor implements TaskDispatchers {

    // Task executor wrapping the provided executor
    private final SerialExecutorImpl taskExecutor;
    /**
     * Main-thread work goes through this one Handler. Handler.post always queues, so a command
     * runs later even when execute is called on the main thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    // custom executor that executes Runnable tasks on the main thread
    private final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Post the runnable to the handler associated with the main thread
            mainHandler.post(command);
        }
    };

    // Coroutine dispatcher backed by the task executor
    private final CoroutineDispatcher dispatcher;

    public MainThreadTaskExecutor(Executor backgroundExecutor) {
        this.taskExecutor = new SerialExecutorImpl(backgroundExecutor);
        // Built once here, so getDispatcher returns the same instance instead of the interface
        // default's new one on each call.
        this.dispatcher = ExecutorsKt.from(taskExecutor);
    }

    @Override
    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    @Override
    public CoroutineDispatcher getDispatcher() {
        return dispatcher;
    }

    @Override
    public SerialExecutorImpl getTaskExecutor() {
        return taskExecutor;
    }
}
