/*
 * Logs the Boolean result of a location prefetch appended to its tag, substituting false when the
 * value is null.
 */
package app.welteren;

import app.logging2.Logger2;

import io.reactivex.rxjava3.functions.Consumer;

class PrefetchResultConsumer implements Consumer<Boolean> {
    final PrefetchListener listener;

    PrefetchResultConsumer(PrefetchListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Boolean status) {
        Logger2.debug("triggerPrefetchLocationCall" + (status != null ? status : "false"));
    }
}
