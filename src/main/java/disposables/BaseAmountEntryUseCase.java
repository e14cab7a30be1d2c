package disposables;

import io.reactivex.disposables.CompositeDisposable;

/** RxJava 2's CompositeDisposable under the name LiveBank's WebRTC initializer imports from this package. */
public class BaseAmountEntryUseCase extends CompositeDisposable {
}
