package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** RxJava 2's background (io) scheduler under the name LiveBank's chat sending imports. */
public final class BackgroundSchedulers {

    private BackgroundSchedulers() {
    }

    public static Scheduler background() {
        return Schedulers.io();
    }
}
