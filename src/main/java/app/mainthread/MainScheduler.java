/*
 * Provides the app's main-thread RxJava Scheduler: a HandlerScheduler on the main looper, created
 * lazily through the holder class when the callable given to RxAndroidPlugins runs, and passed
 * through RxAndroidPlugins.onMainThreadScheduler on every getScheduler call so an installed hook
 * can substitute it.
 */
package app.mainthread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

public final class MainScheduler {

    private static final Scheduler scheduler =
            RxAndroidPlugins.initMainThreadScheduler(
                new Callable<Scheduler>() {
                    @Override public Scheduler call() throws Exception {
                        return MainSchedulerHolder.scheduler;

                    }
                }
            );

    public static Scheduler getScheduler() {
        return RxAndroidPlugins.onMainThreadScheduler(scheduler);
    }

    private static final class MainSchedulerHolder {

        static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()),
                false);
    }
}
