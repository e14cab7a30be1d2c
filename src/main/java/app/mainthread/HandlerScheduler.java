/*
 * RxJava Scheduler that runs work by posting messages to an Android Handler, so tasks execute on
 * that handler's looper thread. Each task is wrapped in a ScheduledRunnable, which is both the
 * message callback and the Disposable handed back; disposing it removes its pending callback.
 * Workers set themselves as the message token so one dispose drops all their pending messages,
 * while scheduleDirect posts without a token. The async flag marks every posted message
 * asynchronous, which lets it pass synchronization barriers in the looper's queue.
 */
package app.mainthread;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import kdkj.strings.StringIndexer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;

final class HandlerScheduler extends Scheduler {

    private final Handler handler;
    /**
     * When true, messages are marked asynchronous; setAsynchronous needs a newer API level, hence
     * the lint suppression on the scheduling methods.
     */
    private final boolean async;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;

    }

    @Override public Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    @SuppressLint("NewApi")
    @Override public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        // A null task or unit is rejected up front with a NullPointerException.
        if (run == null) throw new NullPointerException(StringIndexer._getString("7542"));
        if (unit == null) throw new NullPointerException(StringIndexer._getString("7541"));

        // The RxJavaPlugins hook may replace or wrap the task before it is posted.
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
            ScheduledRunnable scheduled = new ScheduledRunnable(handler, decoratedRun);
            Message message = Message.obtain(handler, scheduled);
            if (async) {
                message.setAsynchronous(true);
            }
            // Delay is converted to milliseconds, e.g. 2 SECONDS becomes 2000; finer units
            // truncate, so 500 MICROSECONDS posts with a 0 ms delay.
            handler.sendMessageDelayed(message, unit.toMillis(delay));
            return scheduled;


    }

    private static final class ScheduledRunnable implements Runnable, Disposable {
        private final Handler handler;
        private final Runnable delegate;

        private volatile boolean disposed; // Tracked solely for isDisposed().

        ScheduledRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override public void dispose() {
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override public boolean isDisposed() {
            return disposed;
        }

        /**
         * Errors from the task are routed to RxJavaPlugins.onError instead of propagating to the
         * looper.
         */
        @Override public void run() {
            try {
                delegate.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }

        }

    }

    private static final class HandlerWorker extends Scheduler.Worker {
        private final Handler handler;
        private final boolean async;

        private volatile boolean disposed;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint("NewApi")
        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException(StringIndexer._getString("7688"));
            if (unit == null) throw new NullPointerException(StringIndexer._getString("7687"));

            // A disposed worker accepts nothing and returns an already disposed Disposable.
            if (disposed) {
                return io.reactivex.disposables.Disposables.disposed();
            }

            Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
            ScheduledRunnable scheduled = new ScheduledRunnable(handler, decoratedRun);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
            if (async) {
                message.setAsynchronous(true);
            }
            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removal in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return io.reactivex.disposables.Disposables.disposed();
            }
            return scheduled;

        }

        /**
         * The flag is set before removal so a concurrent schedule sees it in its re-check and
         * removes what it posted.
         */
        @Override public void dispose() {
            disposed = true;
            handler.removeCallbacksAndMessages(this);
        }

        @Override public boolean isDisposed() {
            return disposed;
        }
    }
}
