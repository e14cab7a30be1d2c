package binding;

import android.view.View;

import io.reactivex.rxjava3.core.Observable;

import kotlin.Unit;


/**
 * Clicks on a view as a stream (as RxBinding's RxView.clicks): each click emits Unit; the
 * view's click listener is removed when the subscription ends.
 */
public final class ViewClicks {

    private ViewClicks() {
    }

    public static Observable<Unit> clicks(View view) {
        return Observable.create(emitter -> {
            view.setOnClickListener(v -> emitter.onNext(Unit.INSTANCE));
            emitter.setCancellable(() -> view.setOnClickListener(null));
        });
    }
}
