package usecase;

import io.reactivex.disposables.CompositeDisposable;

/** RxJava 2's CompositeDisposable under the name LiveBank's send-icon watcher imports from this package. */
public class BaseAmountEntryUseCase extends CompositeDisposable {
}
