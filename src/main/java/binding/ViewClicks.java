package binding;

import android.view.View;

import io.reactivex.rxjava3.core.Observable;

import kotlin.Unit;

import yo.n_2;

/**
 * Clicks on a view as a stream (as RxBinding's RxView.clicks): each click emits Unit; the
 * view's click listener is removed when the subscription ends.
 */
public final class ViewClicks {

    private ViewClicks() {
    }

    public static n_2<Unit> clicks(View view) {
        return n_2.from(Observable.create(emitter -> {
            view.setOnClickListener(v -> emitter.onNext(Unit.INSTANCE));
            emitter.setCancellable(() -> view.setOnClickListener(null));
        }));
    }
}
