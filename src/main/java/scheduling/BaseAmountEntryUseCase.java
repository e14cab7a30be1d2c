package scheduling;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** RxJava 2's Schedulers under the name LiveBank's link preview imports from this package. */
public final class BaseAmountEntryUseCase {

    private BaseAmountEntryUseCase() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }
}
