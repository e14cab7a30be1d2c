/*
 * Abstract hook whose subclasses decide how a given RxJava Action runs.
 */
package app.events;

import io.reactivex.rxjava3.functions.Action;

public abstract class ActionDispatcher {
    public abstract void dispatch(Action action);
}
